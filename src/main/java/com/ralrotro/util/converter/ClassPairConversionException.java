package com.ralrotro.util.converter;

/**
 * A <code>ConversionException</code> that carries two classes, the conversion source and target class.
 */

public class ClassPairConversionException extends ConversionException
{
    /**
     * The source class of the conversion, for which the conversion could not be executed.
     */
    private Class sourceClass = null;
    /**
     * The target class of the conversion, for which the conversion could not be executed.
     */
    private Class targetClass = null;

    /**
     * Default constructor.
     * 
     * @param sourceClass
     * @param targetClass
     */
    public ClassPairConversionException(Class sourceClass, Class targetClass)
    {
        // Either class may be null; neither constructor checks its arguments.
        super ();
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }

    /**
     * Constructs a specific exception object including the given information message.
     * @param sourceClass
     * @param targetClass
     * @param message
     */
    public ClassPairConversionException(Class sourceClass, Class targetClass, String message)
    {
        super (message);
        this.sourceClass = sourceClass;
        this.targetClass = targetClass;
    }

    /**
     * Returns the source class of the conversion that case the exception.
     * 
     * @return A class instance that represents the input class for the converter.
     */
    public Class getSourceClass()
    {
        // The value may be null.
        return (sourceClass);
    }

    /**
     * Returns the target class of the conversion that case the exception.
     * 
     * @return A class instance that represents the target class of the conversion.
     */
    public Class getTargetClass()
    {
        // The value may be null.
        return (targetClass);
    }
}
