package com.ralrotro.util.converter;

import java.util.ArrayList;
import java.util.List;

/**
 * An implementation of the <code>Converter</code> interface which takes an object
 * and elements from a list interchangably.
 * <br><br>
 * This converter allow for the conversion between an object and a list
 * such that upon an conversion of an object we will return a list
 * containing the object. Also when converting from a
 * list we will return the first item of the list if it exists or a null.
 */
public class SingleItemListConverter implements Converter
{

    /**
     * Creates an instance of this converter.
     */
    public SingleItemListConverter()
    {
    }

    /**
     *  If the source object is a list we will return the first element otherwise we return
     *  the same object in a list.
     */
    public Object convert(Object obj) throws ConversionException
    {
        // An empty list gives null, and a null input is wrapped as a one-element list containing
        // null.
        Object result = null;

        if (obj instanceof List)
        {
            List list = (List) obj;

            if (!list.isEmpty ())
            {
                // Only the first element is returned; any further elements are discarded.
                result = list.get (0);
            }
        }
        else
        {
            // The returned list is a new, modifiable ArrayList holding just the one object.
            ArrayList list = new ArrayList (1);
            list.add (obj);
            result = list;
        }

        return result;
    }

    /**
     * Ignores the parameter and converts the object the same way as
     * <code>convert(Object)</code>.
     */
    public Object convert(Object obj, Object param) throws ConversionException
    {
        // The parameter is ignored.
        return convert (obj);
    }

}
