/*
 * Turns each trace or log call into an ECLTraceEvent carrying this log's producer and correlator,
 * then passes it to ECLTrace.processEvent. The event type number picks the kind of record: 2
 * entry, 3 exit, 4 message, 5 exception, 6 message with severity.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * The log of one object, tied to its component's producer; every record goes to the
 * registered trace listeners (or the console) through ECLTrace.
 */
class ECLLog implements ECLLogInterface
{
    /**
     * Copied into every event so that the records of one object can be grouped.
     */
    private String correlator;
    private ECLTraceProducer producer;

    ECLLog(String correlator, ECLTraceProducer producer)
    {
    this.correlator = correlator;
    this.producer = producer;
    }

    private void send(int type, String className, String method, String text)
    {
    ECLTrace.processEvent(new ECLTraceEvent(type, producer, correlator, className, method, text));
    }

    private static String str(Object o)
    {
    // A null argument becomes "null" instead of failing.
    return String.valueOf(o);
    }

    public void traceEntry(String className, String method, Object arg)
    {
    send(2, className, method, str(arg));
    }

    public void traceEntry(String className, String method, Object arg1, Object arg2)
    {
    // Several arguments are joined with ", ".
    send(2, className, method, str(arg1) + ", " + str(arg2));
    }

    public void traceEntry(String className, String method, Object arg1, Object arg2, Object arg3)
    {
    send(2, className, method, str(arg1) + ", " + str(arg2) + ", " + str(arg3));
    }

    public void traceExit(String className, String method, Object result)
    {
    send(3, className, method, str(result));
    }

    public void traceMessage(String message)
    {
    // Messages carry no method name, and this one no class name either.
    send(4, null, null, message);
    }

    public void traceMessage(String className, String message)
    {
    send(4, className, null, message);
    }

    public void logMessage(String className, int severity, String message)
    {
    ECLTraceEvent e = new ECLTraceEvent(6, producer, correlator, className, null, message);
    // The severity is set after construction and before dispatch, so listeners see it.
    e.SetMsgType(severity);
    ECLTrace.processEvent(e);
    }

    public void logException(String className, Throwable exception)
    {
    // The event text is the exception's string form, which is "null" for a null exception.
    ECLTraceEvent e = new ECLTraceEvent(5, producer, correlator, className, null, String.valueOf(exception));
    e.SetException(exception);
    ECLTrace.processEvent(e);
    }
}
