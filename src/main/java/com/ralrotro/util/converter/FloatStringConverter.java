/*
 * Converts between Float and String in either direction, picked by the exact class of the input;
 * strings are read with the default locale's number format, null input returns null, and other
 * classes raise UndefinedConversionException.
 */
package com.ralrotro.util.converter;

import java.text.NumberFormat;

/**
 * Converter implementation converting between class <code>Float</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Float</code>
 * to <code>String</code>, and from <code>String</code> to <code>Float</code>.
 */
public class FloatStringConverter implements Converter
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
                    // A new locale number format is built on each call, and parse reads only the
                    // leading number, so in an English locale "1,234.5" gives 1234.5 and "12abc"
                    // gives 12.0; any failure becomes ConversionException.
                    result = new Float (NumberFormat.getNumberInstance ().parse ((String) object).floatValue ());
                }
                catch (Exception e)
                {
                    throw new ConversionException ("Input string does not contain parsable float.");
                }
            }
            else if (objClass == Float.class)
            {
                if (object instanceof Float)
                {
                    Float doubleObject = (Float)object;
                    // Infinite values go through the locale number format so they come out as its
                    // infinity symbol; finite values and NaN use Float.toString, e.g. 1.5f gives
                    // "1.5".
                    if (doubleObject.isInfinite ())
                        result = NumberFormat.getNumberInstance ().format (doubleObject.doubleValue ());
                    else
                        result = object.toString ();
                }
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
