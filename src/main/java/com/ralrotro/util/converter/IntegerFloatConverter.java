package com.ralrotro.util.converter;

/**
 * Converts between integers and floats.
 *  
 **/
public class IntegerFloatConverter implements Converter {

    /**
     * Converts the given integers to float and vice versa.
     * @param value an integer or float object to convert as needed.
     * @return converted float or integer; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Integer.class) {
                // Ints above 2^24 may round; 16777217 becomes 16777216.0f.
                asNumber = new Float(((Integer) value).floatValue());
            } else if (clazz == Float.class) {
                // Truncates toward zero and saturates at the int range.
                asNumber = new Integer(((Float) value).intValue());
            } else {
                // Only exact Integer and Float inputs are handled.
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
