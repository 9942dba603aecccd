package com.ms.lang;

/*
 * Stand-in for a vendor JVM's registry error: a key or value could not be read.
 */
public class RegKeyException extends RuntimeException
{
    public RegKeyException(String message)
    {
        super(message);
    }
}
