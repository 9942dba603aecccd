/*
 * Converts a String to a Boolean, or a Boolean to its String text, choosing the direction by the
 * exact runtime class of the input; null gives null and any other class raises
 * UndefinedConversionException.
 */
package com.ralrotro.util.converter;

/**
 * Converter implementation converting between class <code>Boolean</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Boolean</code>
 * to <code>String</code>, and from <code>String</code> to <code>Boolean</code>.
 */
public class BooleanStringConverter implements Converter
{

    public Object convert(Object object) throws ConversionException
    {
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                String stringObject = (String) object;
                // Only true or false in any letter case is accepted, because Boolean.valueOf alone
                // would turn any other text, such as "yes", into FALSE instead of failing.
                if (stringObject.equalsIgnoreCase ("true") || stringObject.equalsIgnoreCase ("false"))
                {
                    result = Boolean.valueOf ((String) object);
                }
                else
                {
                    throw new ConversionException ("Input string does not contain parsable Boolean.");
                }
            }
            else if (objClass == Boolean.class)
            {
                result = object.toString ();
            }
            else
            {
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }

    /**
     * Always throws the unchecked UnsupportedOperationException rather than a ConversionException,
     * so callers catching only ConversionException will not see it.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        throw new UnsupportedOperationException ("This converter is not customizable.");
    }
}
