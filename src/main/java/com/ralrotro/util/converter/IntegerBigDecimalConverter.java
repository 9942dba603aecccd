package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converts between integers and big decimals.
 *  
 **/
public class IntegerBigDecimalConverter implements Converter {

    /**
     * Converts the given integers to big decimals and vice versa.
     * @param value an integer or big decimal object to convert as needed.
     * @return converted big decimal or integer; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Integer.class) {
                asNumber = new BigDecimal(((Integer) value).intValue());
            } else if (clazz == BigDecimal.class) {
                // Drops the fraction and keeps the low 32 bits, so large values wrap instead of
                // failing.
                asNumber = new Integer(((BigDecimal) value).intValue());
            } else {
                // Only exact Integer and BigDecimal inputs are handled.
                throw new UndefinedConversionException("Conversion is not defined for input class: ", clazz);
            }
        }

        return asNumber;
    }

    /**
     * Not supported; always throws an <tt>UnsupportedOperationException</tt>.
     */
    public Object convert(Object arg1, Object arg2) throws ConversionException {
        // Rejects every argument-based conversion.
        throw new UnsupportedOperationException("This converter is not customizable.");
    }

}
