package com.ralrotro.util.converter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Converter implementation converting between class <code>String</code> and a list of 
 * <code>String</code> objects. This converter allows to, for example, form a <code>String</code> containing the words 
 * in a passed <code>List</code> separated by a space, or to parse the words in a <code>String</code> into
 * individual items in a <code>List</code>.
 * In order to create an instance of this converter the desired delimiter should be set.
 */
public class StringListConverter implements Converter
{

    /**
     * The delimieter used to separate words in a <code>String</code>.
     */
    private String delimiter = null;

    /**
     * Creates an instance of this converter setting the delimeter used when converting
     * the a <code>String</code> into a <code>List</code> of <code>String</code>s, and viseversa.
     * When converting a <code>String</code> into a <code>List</code> the passed in 
     * <code>delimiter</code> is used to split the input string into multiple words. When converting a 
     * <code>List</code> into a <code>String</code> the passed in <code>delimiter</code> is used to separate
     * the words in the list.
     *  
     * @param delimiter the delimiter to use for string parsing or appending.
     */
    public StringListConverter(String delimiter)
    {
        // A null delimiter is allowed; splitting a String then yields an empty list.
        this.delimiter = delimiter;
    }

    /**
     * Uses the preset delimiter to split or join the <code>String</code> parts. 
     */
    public Object convert(Object object) throws ConversionException
    {
        // The delimiter given to the constructor is used.
        return splitOrJoin (object, delimiter);
    }

    /**
     * Uses the given delimiter to split or join the <code>String</code> parts.
     */
    public Object convert(Object object, Object parameter) throws ConversionException
    {
        // The parameter must be a String or null, or a ClassCastException is thrown.
        return splitOrJoin (object, (String) parameter);
    }

    /* 
     * Based on the argument type, either parses the <code>String</code> object into parts separated
     * by the the delimieter, or creates one <code>String</code> object by connecting its arguments using
     * the delimiter.
     */
    private Object splitOrJoin(Object object, String delimiter) throws UndefinedConversionException
    {
        // A null input yields a null result instead of an exception.
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                // Any String input always yields a list, possibly empty, and never null.
                List parts = new ArrayList ();
                if (delimiter != null)
                {
                    // replace possible backslash characters "\" with a double backslash in the delimiter
                    // before quoting it.
                    String newdelim = delimiter.replaceAll ("\\\\", "\\\\\\\\");
                    // \Q...\E quotes the delimiter so regex metacharacters in it match literally;
                    // for example "a.b" split on "." gives [a, b].
                    String[] tmp = ((String) object).split ("\\Q" + newdelim + "\\E");

                    for (int i = 0; i < tmp.length; i++)
                    {
                        // Empty pieces are dropped, so ",a,,b," split on "," gives [a, b] and
                        // joining again loses the empty positions.
                        if (tmp[i].length () != 0)
                        {
                            parts.add (tmp[i]);
                        }
                    }
                }
                result = parts;
            }
            else if (object instanceof List)
            {
                StringBuffer asText = new StringBuffer ();
                Iterator it = ((List) object).iterator ();
                String thisOne;
                while (it.hasNext ())
                {
                    Object item = it.next ();
                    thisOne = null;
                    try
                    {
                        // Each item goes through the registry, so non-String items need a
                        // registered converter to String.
                        thisOne = (String) ConverterRegistry.convert (item, String.class);
                    }
                    catch (ConversionException e)
                    {
                        // Null items reach the registry, and a null item here would make getClass
                        // throw NullPointerException.
                        throw new UndefinedConversionException (
                                "Input list includes non String-convertible object: ",
                                item.getClass ());
                    }
                    // Items that convert to null are skipped without adding a delimiter.
                    if (thisOne != null)
                    {
                        if (asText.length () == 0)
                        {
                            asText.append (thisOne);
                        }
                        else
                        {
                            // A null delimiter is appended as the text "null".
                            asText.append (delimiter).append (thisOne);
                        }
                    }
                }
                // An empty list, or a list whose items all convert to null, gives an empty string.
                result = asText.toString ();
            }
            else
            {
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }
}
