/*
 * Converts between Long and String in either direction, chosen by the exact class of the input;
 * null returns null and other classes raise UndefinedConversionException.
 */
package com.ralrotro.util.converter;

import java.text.NumberFormat;

/**
 * Converter implementation converting between class <code>Long</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Long</code>
 * to <code>String</code>, and from <code>String</code> to <code>Long</code>.
 */
public class LongStringConverter implements Converter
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
                    // Reads the leading number with the default locale's number format and drops
                    // any fraction, so "12.9" gives 12 and "-7 kg" gives -7.
                    result = new Long (NumberFormat.getNumberInstance ().parse ((String) object).longValue ());
                }
                catch (Exception e)
                {
                    throw new ConversionException ("Input string does not contain parsable long.");
                }
            }
            else if (objClass == Long.class)
            {
                // Long.toString writes plain digits with no grouping, e.g. 1234 gives "1234", so
                // the output can differ from the grouped locale form the parse side also accepts.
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
