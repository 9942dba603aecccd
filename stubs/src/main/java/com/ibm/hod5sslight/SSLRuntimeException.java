package com.ibm.hod5sslight;

/*
 * Stand-in for the runtime error of an old SSL toolkit, carrying its error code.
 */
public class SSLRuntimeException extends RuntimeException
{
    private final int code;

    public SSLRuntimeException()
    {
        this(0);
    }

    public SSLRuntimeException(int code)
    {
        super("SSL error " + code);
        this.code = code;
    }

    public int getCode()
    {
        return code;
    }
}
