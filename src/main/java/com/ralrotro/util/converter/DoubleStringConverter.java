package com.ralrotro.util.converter;

import java.text.NumberFormat;

/**
 * Converter implementation converting between class <code>Double</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Double</code>
 * to <code>String</code>, and from <code>String</code> to <code>Double</code>.
 */
public class DoubleStringConverter implements Converter
{

    /**
     * The <code>NumberFormat</code> used to parse string representation of a double. 
     */
    private NumberFormat numberFormat;

    /**
     * Converts the passed in object, wich is required to be of type <code>String</code> or <code>Double</code>, into
     * the other of the two types.
     * <p>
     * @param object the object to be converted, it must be a <code>Double</code> or a <code>String</code> class.
     * @throws ConversionException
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
                    // The format is created lazily and then cached, so parsing uses the default
                    // locale as it was at the first call.
                    if (numberFormat == null)
                    {
                        // create a number format using the default locale.
                        numberFormat = NumberFormat.getNumberInstance ();
                    }
                    // NumberFormat.parse stops at the first character it cannot use, so "12abc"
                    // yields 12.0; with a US locale "1,234.5" yields 1234.5.
                    result = new Double (numberFormat.parse ((String) object).doubleValue ());
                }
                catch (Exception e)
                {
                    // Every failure, including a ParseException from text with no leading number,
                    // is reported the same way.
                    throw new ConversionException ("Input string does not contain parsable double.");
                }
            }
            else if (objClass == Double.class)
            {
                // Formatting uses Double.toString, not the locale format, so a comma-grouping
                // locale may not parse this output back the same way.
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
     * Unsupported operation.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        // This converter takes no parameter, so the two-argument form always throws.
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
