package com.ralrotro.util.converter;

/**
 * 
 * <p>
 * The <code>ConversionException</code> represents any exception that could occur during a conversion attempt. 
 */
public class ConversionException extends Exception
{

    /**
     * Default constructor.
     * 
     */
    public ConversionException()
    {
        // No message and no cause are set.
        super ();
    }

    /**
     * Constructs a specific exception object including the given information message.
     * 
     * @param message the message passed to parent exception.
     */
    public ConversionException(String message)
    {
        // The message may be null.
        super (message);
    }
}
