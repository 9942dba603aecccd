package com.ralrotro.util.converter;

/**
 * Converter implementation converting between class <code>Long</code> and class <code>Short</code>.
 * This implementation handles both directions, that is both conversion from <code>Long</code>
 * to <code>Short</code>, and from <code>Short</code> to <code>Long</code>.
 */
public class LongShortConverter implements Converter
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
                // Narrowing keeps only the low 16 bits, so out-of-range longs wrap; 65536L becomes
                // 0.
                result = new Short (((Long) object).shortValue ());
            }
            else if (objClass == Short.class)
            {
                result = new Long (((Short) object).longValue ());
            }
            else
            {
                // Only exact Long or Short classes are accepted; anything else is reported with
                // its class.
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
