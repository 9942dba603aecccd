package com.ralrotro.util.preference.xml;

import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.preference.dn;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <p>
 * This class provides a primitive framework for writing Tom Sawyer preference
 * objects to a DOM.  It can also reconstruct Tom Sawyer preference objects
 * from a DOM.  Subclasses of this class are used by the
 * {@link TSPreferenceDataXMLWriter} and {@link TSPreferenceDataXMLReader}
 * classes.
 * <p>
 * For boolean, integer, long, double and string values this class provides
 * the writing functionality.  Subclasses can extend the read and write
 * methods for more complex data types.
 *
 */

public class TSPreferenceXMLHelper
{

    /**
     * Creates a generic preference XML helper.
     */
    protected TSPreferenceXMLHelper() {}


    /**
     * Creates a new instance of this helper object.  For
     * each preference object processed, there should be a unique instance of
     * one of these helper objects (or a subclass of these).
     */
    public TSPreferenceXMLHelper newInstance()
    {
        // Always builds the base class, so a subclass must override this method to return its own
        // type.
        return new TSPreferenceXMLHelper();
    }

    /**
     * Writes out the data as a &lt;preference&gt; element under the DOM
     * element <i>root</i>.  <i>preferenceName</i> denotes the name
     * of the preference.  During a read, use this same name to get the
     * preference value.
     *
     * @param preferenceName the name of the preference that will be used to
     * retrieve the preference value.
     * @param value the preference value to write out.
     * @param root the node in the DOM tree the will be added to.
     * @return a boolean value is returned indicating whether the object
     * was successfully written or not to the DOM.
     */
    public boolean writePreference(String preferenceName, Object value, Element root)
    {
        boolean success = false;

        // Only these wrapper types are written; any other value, including null, returns false so
        // the caller can report it.
        if(value instanceof Boolean ||
           value instanceof Integer ||
           value instanceof Long ||
           value instanceof Double ||
           value instanceof String)
        {
            String valueStr = value.toString();
            Element pref =
                TSXMLUtilities.createElement("preference", root);
            TSXMLUtilities.writeStringAttribute(
                "name", preferenceName, pref);
            // The text is stored as the element's value, which the reader reads back from the
            // "value" attribute.
            TSXMLUtilities.writeValue(valueStr, pref);

            success = true;
        }

        return success;
    }

    /**
     * Reads the data from the given root DOM node and returns the resulting
     * object.  Preferences that are supposed to be read out need to have
     * nodes in the DOM tree of the form
     * <pre>
     *   &lt;preference name="HintPreference"&gt;  location to read data  &lt;preference&gt;
     * </pre>
     * where the location "location to read data" is the family of nodes
     * in the DOM tree that are used by the preference to persist its value.
     * This method must be overriden in subclasses of this class to implement
     * the desired read behaviour for specific preference settings; this
     * implementation always throws a <code>TSPreferenceException</code>.
     * <p>
     * The <code>root</code> element is supposed to be a &lt;preference&gt;
     * element.
     *
     * @param root the node in the DOM tree that is holding the data for this
     * preference.  Any necessary subelements are read from this element.
     * @param preferenceName the type of the preference value that is used
     * to reconstruct the object.
     * @return the preference object that has been successfully read.
     */
    public Object readObject(Element root, String preferenceName)
    {
        // This method must be provided by subclasses...

        String name = null;
        // This searches all descendants, not only direct children.
        NodeList attrs = root.getElementsByTagName("attribute");

        for ( int i=0; i < attrs.getLength(); i++)
        {
            String key = ((Element)attrs.item(i)).getAttribute("name");

            if (key.equals("name"))
            {
                // Stores the key, which here is always the literal "name", so the message never
                // contains the attribute's own value.
                name = key;
                // break
                i = attrs.getLength();
            }
        }

        String msg=null;

        if (name != null)
            msg = "Preference " + name + " of type " + preferenceName+ " cannot be read.";
        else
            msg = "Preference of type " + preferenceName + " cannot be read.";

        // Exceptions are not handled in the read methods.  Since it is
        // impossible to piggy back exceptions onto a DOM, this one
        // cannot be gracefully handled.  Instead, the entire read operation
        // must be cancelled.

        throw new TSPreferenceException(msg);
    }


    /**
     * Gets the correct XML helper for processing XML preference info
     * for the given description file name.
     * <p>
     * If a specific helper class cannot be instantiated, the helper for the
     * related description file is looked up instead; a generic XML helper is
     * returned when no description file name is given.
     * <p>
     * This factory method essentially automates some of linkage between
     * the preferences and their helper classes by using classpath sensitive strings
     * for class names.
     *
     * @param fileName  the name of the file for a description manager whose options
     * will be helped by the XML helper class.
     * @return A <code>com.ralrotro.util.preference.xml.TSPreferenceXMLHelper</code> object
     *  that will be used to read and write preference values into XML files.
     */
    public static TSPreferenceXMLHelper getXMLHelper(String fileName)
    {
        TSPreferenceXMLHelper helper=null;

        // A null or empty name ends the fallback recursion in the generic helper.
        if(fileName ==null || fileName.equals(""))
        {
            helper = new TSPreferenceXMLHelper();
        }
        else
        {
            dn nameHelper = new dn(fileName);
            // This is never true straight after a constructor call, so this branch does not run.
            if(nameHelper ==null)
            {
                helper = new TSPreferenceXMLHelper();
            }
            else
            {
                String name = nameHelper.b();
                String packageName = null;
                String className = null;

                // This loads up the current directory by default.
                packageName = "";

                int index = fileName.lastIndexOf("/");

                if(index != -1)
                {
                    // Drops the first character, taken to be a leading slash, and keeps the
                    // trailing slash so that after replacement the package ends in a dot. Example:
                    // "/a/b/x" gives "a.b.".
                    packageName = (fileName.substring(1,index+1));

                    // Ensure that slashes use dots to separate package names
                    packageName = replaceAll(packageName, '/', '.');
                }

                // capitalize the first character...
                className = "TS" + name.substring(0,1).toUpperCase() + name.substring(1) + "PreferenceXMLHelper";

                // Add the package string to beginning of class name
                className = packageName + className;

                // Any failure to load, instantiate or cast the class leads to the fallback.
                try
                {
                    // Check to see if a specialised class for this
                    // object has been provided.
                    helper = (TSPreferenceXMLHelper)(Class.forName(className).newInstance());
                }
                catch(Exception e)
                {
                    // Fall back to the helper of the related description file
                    helper = getXMLHelper(nameHelper.d());
                }
            }

        }

        return helper;
    }

    /**
     * Replaces every occurrence of a single character without a regular expression; an empty
     * string comes back empty.
     */
    static String replaceAll(String target, char original, char replacement)
    {
        char[] array = target.toCharArray();

        for(int i = 0; i < array.length; i++)
        {
            if(array[i] == original)
                array[i] = replacement;
        }

        return new String(array);
    }
}
