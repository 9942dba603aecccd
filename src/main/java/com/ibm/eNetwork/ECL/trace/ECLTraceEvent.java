/*
 * Carries one trace record from a log to the listeners: its type, producer and text, and for log
 * records its correlator, class, method, exception and severity. All fields are set at
 * construction except the exception and severity, which only this package can set afterwards.
 */
package com.ibm.eNetwork.ECL.trace;

/**
 * One trace record. Types: 0 a component is announced, 2 method entry, 3 method exit,
 * 4 message, 5 exception, 6 message with severity, 12 a trace level changed.
 */
public class ECLTraceEvent
{
    private int type;
    private ECLTraceProducer producer;
    private String traceString;
    private String className;
    private String method;
    private String correlator;
    private Throwable exception;
    private int msgType;
    private String threadID;

    public ECLTraceEvent(int type, ECLTraceProducer producer, String traceString)
    {
    this.type = type;
    this.producer = producer;
    this.traceString = traceString;
    // The name of the thread that creates the event, not of any thread that later delivers it.
    this.threadID = Thread.currentThread().getName();
    }

    ECLTraceEvent(int type, ECLTraceProducer producer, String correlator, String className,
                  String method, String traceString)
    {
    // The public constructor leaves correlator, class and method null.
    this(type, producer, traceString);
    this.correlator = correlator;
    this.className = className;
    this.method = method;
    }

    public int GetType()
    {
    return type;
    }

    public ECLTraceProducer GetTraceProducer()
    {
    return producer;
    }

    public String GetTraceString()
    {
    return traceString;
    }

    public String GetClassName()
    {
    return className;
    }

    public String GetMethod()
    {
    return method;
    }

    public String GetCorrelator()
    {
    return correlator;
    }

    public Throwable GetException()
    {
    return exception;
    }

    void SetException(Throwable t)
    {
    exception = t;
    }

    public int GetMsgType()
    {
    // Stays 0 unless SetMsgType was called.
    return msgType;
    }

    void SetMsgType(int t)
    {
    msgType = t;
    }

    public String GetThreadID()
    {
    return threadID;
    }
}
