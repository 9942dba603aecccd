/*
 * Converts between Integer and String in either direction, chosen by the exact class of the input;
 * null returns null and other classes raise UndefinedConversionException.
 */
package com.ralrotro.util.converter;

import java.text.NumberFormat;

/**
 * Converter implementation converting between class <code>Integer</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Integer</code>
 * to <code>String</code>, and from <code>String</code> to <code>Integer</code>.
 */
public class IntegerStringConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                try
                {
                    // Parses with the default locale's number format, then keeps only the integer
                    // part, so "1,234" gives 1234 in an English locale and "3.7" gives 3; text
                    // after a leading number is ignored.
                    result = new Integer (NumberFormat.getNumberInstance ().parse ((String) object).intValue ());
                }
                catch (Exception e)
                {
                    // Any parse failure, such as text with no leading number, is reported as
                    // ConversionException without keeping the cause.
                    throw new ConversionException ("Input string does not contain parsable integer.");
                }
            }
            else if (objClass == Integer.class)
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

    public Object convert(Object object, Object parameter) throws ConversionException
    {
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
