package com.ralrotro.util.converter;

/**
 * Converter implementation converting between class <code>Integer</code> and class <code>Long</code>.
 * This implementation handles both directions, that is both conversion from <code>Integer</code>
 * to <code>Long</code>, and from <code>Long</code> to <code>Integer</code>.
 */
public class IntegerLongConverter implements Converter
{
    /**
     * Converts the passed in object, wich is required to be of type <code>Integer</code> or <code>Long</code>, into
     * the other of the two types.
     * @param object the object to be converted, it must be an <code>Integer</code> or a <code>Long</code> class.
     * @throws ConversionException
     */
    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Number result = null;

        if (object != null)
        {
            Class objClass = object.getClass();
            // The class is matched exactly, so subclasses and other Number types are rejected.
            if (objClass == Integer.class)
            {
                result = new Long (((Integer) object).longValue ());
            }
            else if (objClass == Long.class)
            {
                // Narrowing keeps only the low 32 bits, so out-of-range longs wrap; 4294967297L
                // becomes 1.
                result = new Integer (((Long) object).intValue ());
            }
            else
            {
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }

    /**
     * Unsupported operation.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        // This converter takes no parameter, so the two-argument form always throws.
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
