package com.ralrotro.util.converter;

/**
 * Converts between doubles and longs.
 *  
 **/
public class DoubleLongConverter implements Converter {

    /**
     * Converts the given doubles to long and vice versa.
     * @param value a double or long object to convert as needed.
     * @return converted long or double; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Double.class) {
                // Truncates toward zero, saturating at the long range; NaN gives 0.
                asNumber = new Long(((Double) value).longValue());
            } else if (clazz == Long.class) {
                // Longs above 2^53 may not be exact as a double.
                asNumber = new Double(((Long) value).doubleValue());
            } else {
                // Only exact Double and Long inputs are handled.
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
