package com.ralrotro.util.converter;

/**
 * 
 * <p>
 * The <code>UndefinedConversionException</code> represents the error that rises when a conversion between certain classes
 * is required but is not defined. This exception provides additional information, the class
 * for which a conversion is not defined.
 * 
 */

public class UndefinedConversionException extends ConversionException
{
    /**
     * The input class to the converter, for which the conversion is not defined.
     */
    private Class inputClass;

    /**
     * Default constructor.
     * 
     * @param inputClass
     */
    public UndefinedConversionException(Class inputClass)
    {
        // No message is set; the input class may be null.
        super ();
        this.inputClass = inputClass;
    }

    /**
     * Constructs a specific exception object including the given information message.
     * 
     * @param message the message passed to super class.
     * @param inputClass
     */
    public UndefinedConversionException(String message, Class inputClass)
    {
        // The input class is kept apart from the message, so callers read it through getInputClass
        // rather than from the text.
        super (message);
        this.inputClass = inputClass;
    }

    /**
     * Returns the input class for the converter that cause this exception.
     * 
     * @return A class instance that represents the input class for the converter.
     */
    public Class getInputClass()
    {
        // The value may be null if the exception was built with a null class.
        return inputClass;
    }
}
