package com.ibm.xml.b2b.hod.util;

/**
 * This interface is implemented by Error reporters for
 * XML processors.
 */
public interface ErrorReporter {

    /**
     * Report a warning condition.
     *
     * @param messageKey The key to a message.
     * @param minorCode  A minor code (may be property ID) or UNKNOWN.
     * @param args       Arguments to the message (may be null).
     */
    public void reportWarning(String messageKey, int minorCode, Object[] args);

    /**
     * Report a recoverable error condition.
     *
     * @param messageKey The key to a message.
     * @param minorCode  A minor code (may be property ID) or UNKNOWN.
     * @param args       Arguments to the message (may be null).
     */
    public void reportRecoverableError(String messageKey, int minorCode, Object[] args);

    /**
     * Report a fatal error condition.
     *
     * @param messageKey The key to a message.
     * @param minorCode  A minor code (may be property ID) or UNKNOWN.
     * @param args       Arguments to the message (may be null).
     */
    public void reportFatalError(String messageKey, int minorCode, Object[] args);

} // interface ErrorReporter
