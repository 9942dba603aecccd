/*
 * Declares the trace and log calls an object makes on its own log. Entries take one to three
 * arguments, exits take one result, and logMessage adds a severity. ECLLog implements it.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * The trace log of one object: entries and exits of its methods, messages and exceptions.
 * Arguments are written with their toString().
 */
public interface ECLLogInterface
{
    public void traceEntry(String className, String method, Object arg);

    public void traceEntry(String className, String method, Object arg1, Object arg2);

    public void traceEntry(String className, String method, Object arg1, Object arg2, Object arg3);

    public void traceExit(String className, String method, Object result);

    public void traceMessage(String message);

    public void traceMessage(String className, String message);

    /**
     * In ECLLog the severity becomes the event's message type.
     */
    public void logMessage(String className, int severity, String message);

    public void logException(String className, Throwable exception);
}
