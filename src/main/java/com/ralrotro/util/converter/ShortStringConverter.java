/*
 * Converts between Short and String in either direction, chosen by the exact class of the input;
 * null returns null and other classes raise UndefinedConversionException.
 */
package com.ralrotro.util.converter;

import java.text.NumberFormat;

/**
 * Converter implementation converting between class <code>Short</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Short</code>
 * to <code>String</code>, and from <code>String</code> to <code>Short</code>.
 */
public class ShortStringConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        Object result = null;
        // A null input skips every class check and is returned as null.
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                try
                {
                    // Parses with the default locale's number format, then narrows the result with
                    // shortValue, dropping any fraction so "12.9" gives 12.
                    result = new Short (NumberFormat.getNumberInstance ().parse ((String) object).shortValue ());
                }
                catch (Exception e)
                {
                    throw new ConversionException ("Input string does not contain parsable long.");
                }
            }
            else if (objClass == Short.class)
            {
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
     * Always throws the unchecked UnsupportedOperationException; this converter takes no
     * parameter.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
