package com.ralrotro.util.converter;

/**
 * Converts between doubles and floats.
 *  
 **/
public class DoubleFloatConverter implements Converter {

    /**
     * Converts the given doubles to float and vice versa.
     * @param value a double or float object to convert as needed.
     * @return converted float or double; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Double.class) {
                // Narrowing may lose precision, and doubles beyond the float range become
                // infinity.
                asNumber = new Float(((Double) value).floatValue());
            } else if (clazz == Float.class) {
                asNumber = new Double(((Float) value).doubleValue());
            } else {
                // Only the exact Double and Float classes are handled.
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
