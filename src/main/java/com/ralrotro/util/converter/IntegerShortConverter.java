package com.ralrotro.util.converter;

/**
 * Converter implementation converting between class <code>Integer</code> and class <code>Short</code>.
 * This implementation handles both directions, that is both conversion from <code>Integer</code>
 * to <code>Short</code>, and from <code>Short</code> to <code>Integer</code>.
 */
public class IntegerShortConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Number result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == Integer.class)
            {
                // Narrowing keeps only the low 16 bits, so 65537 becomes 1 and 40000 becomes
                // -25536.
                result = new Short (((Integer) object).shortValue ());
            }
            else if (objClass == Short.class)
            {
                result = new Integer (((Short) object).intValue ());
            }
            else
            {
                // Only exact Integer or Short classes are accepted; anything else is reported with
                // its class.
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }

    public Object convert(Object object, Object parameter) throws ConversionException
    {
        // This converter takes no parameter, so the two-argument form always throws.
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }

}
