package com.ralrotro.util.converter;

/**
 * Converts between doubles and integers.
 *  
 **/
public class DoubleIntegerConverter implements Converter {

    /**
     * Converts the given doubles to integer and vice versa.
     * @param value a double or integer object to convert as needed.
     * @return converted integer or double; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Double.class) {
                // Truncates toward zero and saturates, so 2.9 gives 2 and 1e10 gives
                // Integer.MAX_VALUE; NaN gives 0.
                asNumber = new Integer(((Double) value).intValue());
            } else if (clazz == Integer.class) {
                asNumber = new Double(((Integer) value).doubleValue());
            } else {
                // Only exact Double and Integer inputs are handled.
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
