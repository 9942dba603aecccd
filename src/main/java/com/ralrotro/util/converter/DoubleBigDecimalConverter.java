package com.ralrotro.util.converter;

import java.math.BigDecimal;

/**
 * Converts between doubles and big decimals.
 *
 **/
public class DoubleBigDecimalConverter implements Converter {

    /**
     * Converts the given doubles to big decimal and vice versa.
     * @param value a double or big decimal object to convert as needed.
     * @return converted big decimal or double; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Double.class) {
                // The double constructor keeps the exact binary value; for example 0.1 becomes
                // 0.1000000000000000055511151231257827....
                asNumber = new BigDecimal(((Double) value).doubleValue());
            } else if (clazz == BigDecimal.class) {
                asNumber = new Double(((BigDecimal) value).doubleValue());
            } else {
                // Only exact classes match; a subclass of BigDecimal reached through a superclass
                // lookup ends up here.
                throw new UndefinedConversionException("Conversion is not defined for input class: ", clazz);
            }
        }

        return asNumber;
    }

    /**
     * Not supported; always throws an <tt>UnsupportedOperationException</tt>.
     */
    public Object convert(Object arg1, Object arg2) throws ConversionException {
        // Any non-null argument passed to convert reaches this method and fails.
        throw new UnsupportedOperationException("This converter is not customizable.");
    }

}
