package com.ralrotro.util.converter;

/**
 * Converts between floats and shorts.
 *
 **/
public class FloatShortConverter implements Converter {

    /**
     * Converts the given floats to short and vice versa.
     * @param value a float or short object to convert as needed.
     * @return converted short or float; <tt>null</tt> if the value is <tt>null</tt>.
     * @exception ConversionException if value class is not supported.
     */
    public Object convert(final Object value) throws ConversionException {
        Number asNumber = null;

        if (value != null) {
            Class clazz = value.getClass();

            if (clazz == Float.class) {
                // Goes through int and keeps the low 16 bits, so 70000f gives 4464.
                asNumber = new Short(((Float) value).shortValue());
            } else if (clazz == Short.class) {
                asNumber = new Float(((Short) value).floatValue());
            } else {
                // Only exact Float and Short inputs are handled.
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
