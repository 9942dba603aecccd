package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converter implementation converting between class <code>Short</code> and class <code>BigDecimal</code>.
 * This implementation handles both directions, that is both conversion from <code>Short</code>
 * to <code>BigDecimal</code>, and from <code>BigDecimal</code> to <code>Short</code>.
 */
public class ShortBigDecimalConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Number result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == Short.class)
            {
                // Every short is represented exactly, with scale zero.
                result = new BigDecimal (((Short) object).shortValue ());
            }
            else if (objClass == BigDecimal.class)
            {
                // Any fraction is dropped and the integer part keeps only its low 16 bits, so
                // 70000.5 becomes 4464.
                result = new Short (((BigDecimal) object).shortValue ());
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
