package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converter implementation converting between class <code>BigDecimal</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>BigDecimal</code>
 * to <code>String</code>, and from <code>String</code> to <code>BigDecimal</code>.
 */
public class BigDecimalStringConverter implements Converter
{

    /* (non-Javadoc)
     * @see com.ralrotro.util.converter.Converter#convert(java.lang.Object)
     */
    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                try
                {
                    // The BigDecimal string syntax is used, not a locale format, so "1,5" is
                    // rejected and "1E3" is accepted.
                    result = new BigDecimal ((String) object);
                }
                catch (NumberFormatException e)
                {
                    // The original NumberFormatException is not chained, so its detail message is
                    // lost.
                    throw new ConversionException ("Input string does not contain parsable big decimal.");
                }
            }
            else if (objClass == BigDecimal.class)
            {
                // toString may use scientific notation, and the result parses back to an equal
                // BigDecimal.
                result = object.toString ();
            }
            else
            {
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }

    /**
     * This converter takes no parameter, so the two-argument form always throws.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
