package com.ralrotro.util.converter;

/**
 * Converter implementation converting between class <code>Long</code> and class <code>Float</code>.
 * This implementation handles both directions, that is both conversion from <code>Long</code>
 * to <code>Float</code>, and from <code>Float</code> to <code>Long</code>.
 */
public class LongFloatConverter implements Converter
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
                // A float has 24 bits of precision, so large longs are rounded; 16777217 becomes
                // 16777216.0.
                result = new Float (((Long) object).floatValue ());
            }
            else if (objClass == Float.class)
            {
                // The fraction is truncated toward zero, NaN becomes 0, and infinities clamp to
                // Long.MIN_VALUE or Long.MAX_VALUE.
                result = new Long (((Float) object).longValue ());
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
