package com.ralrotro.util.converter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converter implementation converting between class <code>Date</code> and class <code>String</code>.
 * This implementation handles both directions, that is both conversion from <code>Date</code>
 * to <code>String</code>, and from <code>String</code> to <code>Date</code>.
 */
public class DateStringConverter implements Converter
{

    /**
     * The <code>SimpleDateFormat</code> used to parse string representation of a date with a given pattern. 
     */
    private SimpleDateFormat dateFormat;

    /**
     * Converts the passed in object, wich is required to be of type <code>String</code> or <code>Date</code>, into
     * the other of the two types.
     * <p>
     * @param object the object to be converted, it must be a <code>Date</code> or a <code>String</code> class.
     * @throws ConversionException
     */
    public Object convert(Object object) throws ConversionException
    {
        // A null input yields a null result instead of an exception.
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                // Strings are parsed by trying every default style, not a fixed pattern.
                result = parseDateLenient (object.toString ());
            }
            else if (objClass == java.util.Date.class)
            {
                // use the medium default date/time format.
                result = SimpleDateFormat.getDateTimeInstance (SimpleDateFormat.MEDIUM, SimpleDateFormat.MEDIUM)
                        .format ((java.util.Date) object);
            }
            else
            {
                // Only exact String or java.util.Date classes are accepted, so subclasses such as
                // java.sql.Timestamp throw.
                throw new UndefinedConversionException ("Conversion is not defined for input class: ", objClass);
            }
        }
        return result;
    }

    /* 
     * Leniently parses the passed in string to create a date object, trying the default
     * date and date/time formats of every style.
     */
    private java.util.Date parseDateLenient(String strDate) throws UndefinedConversionException
    {

        // The style constants run from FULL = 0 up to SHORT = 3, so both loops count down from
        // SHORT to FULL.
        java.util.Date date = null;
        // tries the formatter styles from short to full, quietly ignoring parse failures,
        // to seek a matching format.
        for (int i = DateFormat.SHORT; i >= DateFormat.FULL; i--)
        {
            // try date first, if null then the date/time formats, if null then move on to the next style.
            if (date == null)
            {
                try
                {
                    // The default date instances are lenient, so out-of-range fields such as month
                    // 13 roll over rather than fail.
                    ParsePosition pos = new ParsePosition (0);
                    date = SimpleDateFormat.getDateInstance (i).parse (strDate, pos);
                    if (pos.getIndex () != strDate.length ())
                    {
                        // Only a match of the whole string counts, so a trailing time is not lost.
                        date = null;
                        throw new ParseException (strDate, pos.getIndex ());
                    }
                }
                catch (ParseException e)
                {
                }
            }
            // A date-only match stops the search before any date/time format is tried for this
            // style.
            if (date != null)
            {
                break;
            }

            // For each date style i, every time style j is tried, giving 16 combinations in total.
            for (int j = DateFormat.SHORT; j >= DateFormat.FULL; j--)
            {
                try
                {
                    date = SimpleDateFormat.getDateTimeInstance (i, j).parse (strDate);
                }
                catch (ParseException e)
                {
                    continue;
                }
                // A successful parse leaves only the inner loop; the outer loop then skips parsing
                // and breaks at the next style.
                break;
            }
        }
        // An empty date means no format matched the string.
        if (date == null)
        {
            // The reported class is Date, not the input class.
            throw new UndefinedConversionException ("Invalid date specified: " + strDate, Date.class);
        }
        return date;
    }

    /**
     * Helper method to format a <code>Date</code> to a <code>String</code> using the 
     * <code>ConverterRegistry</code>.
     * 
     * @param date
     * @return The string representation.
     */
    public static String formatDate(java.util.Date date)
    {
        // The formatter is looked up from the registry, so the output depends on whichever
        // converter is registered for Date to String.
        try
        {
            // A null result from the registry would throw NullPointerException here, because it is
            // not a ConversionException.
            return ConverterRegistry.convert (date, String.class).toString ();
        }
        catch (ConversionException e)
        {
            // A failed conversion gives null instead of an exception.
            return null;
        }
    }

    /**
     * Helper method to parse a formatted string to produce a <code>Date</code> object using 
     * the <code>ConverterRegistry</code>.
     * 
     * @param strDate
     * @return The <code>Date</code> object.
     */
    public static java.util.Date parseDate(String strDate)
    {
        try
        {
            // A failed conversion gives null instead of an exception.
            return (java.util.Date) ConverterRegistry.convert (strDate, Date.class);
        }
        catch (ConversionException e)
        {
            return null;
        }
    }

    public Object convert(Object object, Object parameter) throws ConversionException
    {
        // A null input yields a null result; inputs that are neither String nor Date also give
        // null, not an exception.
        Object result = null;
        if (object != null)
        {
            Class objClass = object.getClass();
            if (objClass == String.class)
            {
                // The cached format is shared between calls and its pattern is replaced each time,
                // so concurrent use of one instance is not synchronized.
                if (dateFormat == null)
                {
                    dateFormat = new SimpleDateFormat ();
                }
                // The parameter must be a pattern string; a null or non-String parameter throws a
                // runtime exception here.
                dateFormat.applyPattern ((String) parameter);

                try
                {
                    result = dateFormat.parse ((String) object);
                }
                catch (ParseException e)
                {
                    // The ParseException is not chained, so the failing position is lost.
                    throw new ConversionException ("Malformated date");
                }
            }
            else if (objClass == java.util.Date.class)
            {
                // A new formatter is built for each call, so this path does not touch the cached
                // format.
                result = new SimpleDateFormat ((String) parameter).format ((java.util.Date) object);
            }
        }
        return result;
    }
}
