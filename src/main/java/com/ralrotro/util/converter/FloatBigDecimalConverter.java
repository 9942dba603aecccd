package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converts between floats and big decimals.
 *  
 **/
public class FloatBigDecimalConverter implements Converter {

    /**
     * Converts the given floats to big decimal and vice versa.
     * @param value a float or big decimal object to convert as needed.
     * @return converted big decimal or float; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Float.class) {
                // Widened to double first, so 0.1f becomes the long exact binary value, not 0.1.
                asNumber = new BigDecimal(((Float) value).floatValue());
            } else if (clazz == BigDecimal.class) {
                // Values beyond the float range become infinity.
                asNumber = new Float(((BigDecimal) value).floatValue());
            } else {
                // Only exact Float and BigDecimal inputs are handled.
                throw new UndefinedConversionException("Conversion is not defined for input class: ", clazz);
            }
        }

        return asNumber;
    }

    /**
     * Not supported; always throws an <tt>UnsupportedOperationException</tt>.
     */
    public Object convert(Object arg1, Object arg2) throws ConversionException {
        throw new UnsupportedOperationException("This converter is not customizable.");
    }

}
