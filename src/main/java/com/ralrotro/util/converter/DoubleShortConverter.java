package com.ralrotro.util.converter;

/**
 * Converts between doubles and shorts.
 *  
 **/
public class DoubleShortConverter implements Converter {

    /**
     * Converts the given doubles to short and vice versa.
     * @param value a double or short object to convert as needed.
     * @return converted short or double; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Double.class) {
                // Goes through int, then drops the high bits, so 40000.0 gives -25536 rather than
                // saturating.
                asNumber = new Short(((Double) value).shortValue());
            } else if (clazz == Short.class) {
                asNumber = new Double(((Short) value).doubleValue());
            } else {
                // Only exact Double and Short inputs are handled.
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
