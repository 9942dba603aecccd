package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converter implementation converting between class <code>Long</code> and class <code>BigDecimal</code>.
 * This implementation handles both directions, that is both conversion from <code>Long</code>
 * to <code>BigDecimal</code>, and from <code>BigDecimal</code> to <code>Long</code>.
 */
public class LongBigDecimalConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Number result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == Long.class)
            {
                // Every long is represented exactly, with scale zero.
                result = new BigDecimal (((Long) object).longValue ());
            }
            else if (objClass == BigDecimal.class)
            {
                // Any fraction is discarded, and values outside the long range keep only the low
                // 64 bits, so 2.9 becomes 2.
                result = new Long (((BigDecimal) object).longValue ());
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
