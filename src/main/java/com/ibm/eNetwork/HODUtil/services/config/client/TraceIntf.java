package com.ibm.eNetwork.HODUtil.services.config.client;

/**
 * A sink for trace messages and exceptions.
 */
public interface TraceIntf {
    /**
     * logMessage - logs a message
     */
    public void logMessage(String msgType, String messageString);

    /**
     * logException - logs an exception
     */
    public void logException(String whereReason, Exception ex);
}
