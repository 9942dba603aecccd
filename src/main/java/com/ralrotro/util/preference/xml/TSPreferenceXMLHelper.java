package com.ralrotro.util.preference.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.preference.AbstractPreferenceDescription;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A TSPreferenceXMLHelper is a helper class that reads/writes a single preference from/to an XML file.
 */
public class TSPreferenceXMLHelper
{
    //CONSTRUCTORS

    /**
     * Creates a new instance.
     * May be overridden by subclasses as needed.
     */
    protected TSPreferenceXMLHelper()
    {
    }

    /**
     * Creates a TSPreferenceXMLHelper object.
     * May be overridden by subclasses as needed.
     *
     * @return A new TSPreferenceXMLHelper object.
     */
    public TSPreferenceXMLHelper newInstance()
    {
        return new TSPreferenceXMLHelper();
    }

    //XML READING/WRITING

    /**
     * Write presentationPreference as presentationParentElement's child.
     * If not a primitive type, subclasses of TSPreferenceXMLHelper needs to override this method.
     *
     * @param preferenceName          The preference name.
     * @param preference              The preference object.
     * @param presentationParentElement The parent DOM element.
     * @return true if the preference is primitive, false otherwise.
     */
    public boolean writePreference(String           preferenceName,
                                   Object           preference,
                                   Element presentationParentElement)
    {
        boolean processed = false;

        // Only these five wrapper and string types count as primitive; anything else, including
        // null, falls through and returns false so a subclass can handle it.
        if (preference instanceof Boolean
            || preference instanceof Integer
            || preference instanceof Long
            || preference instanceof Double
            || preference instanceof String)
        {
            // The value is written as its toString form, so a Double is written as, for example,
            // "1.5" and a Boolean as "true" or "false".
            String preferenceValue = preference.toString();

            // Simply write out the value.
            //

            Element preferenceElement = TSXMLUtilities.createElement("preference", presentationParentElement);
            TSXMLUtilities.writeStringAttribute("name", preferenceName, preferenceElement);
            TSXMLUtilities.writeValue(preferenceValue, preferenceElement);

            processed = true;
        }

        return processed;
    }

    /**
     * Read an instance object from the XML document.
     *
     * May be overridden by subclasses as needed.
     *
     * @param presentationParentElement DOM element that contains the instance
     * @param typeString                The type of object being read.
     * @return A new instance of the object represented by the DOM element.
     */
    public Object readObject(Element presentationParentElement, String typeString)
    {
        NodeList list = presentationParentElement.getElementsByTagName("attribute");
        String nameFilterString = null;

        for (int i = 0; i < list.getLength(); i++)
        {
            Element attributeElement = (Element)list.item(i);
            String name = attributeElement.getAttribute("name");

            // The match compares the attribute's value with the literal "name", so when a match is
            // found the message shows the word "name" and not a preference name.
            if (name.equals("name"))
            {
                nameFilterString = name;
                break;
            }
        }

        String message;

        if (nameFilterString != null)
        {
            message = "Preference " +
                nameFilterString +
                " of type " +
                typeString +
                " cannot be read.";
        }
        else
        {
            message = "Preference of type " + typeString + " cannot be read.";
        }

        // This base helper can read no type at all; every call ends in this exception, and
        // subclasses must override to read anything.
        throw new TSPreferenceException(message);
    }

    /**
     * If the helperName does not correspond to an existing class, tries to use
     * the parent preference ID.
     *
     * @param helperName The name of the helper to search for.
     * @return The TSPreferenceXMLHelper that corresponds to the helper name.
     */
    public static TSPreferenceXMLHelper getXMLHelper(String helperName)
    {
        // A null or empty name ends the parent-chain recursion by falling back to this base
        // helper.
        if (helperName == null || helperName.equals(""))
        {
            return new TSPreferenceXMLHelper();
        }

        TSPreferenceXMLHelper helper = null;
        AbstractPreferenceDescription desc = new AbstractPreferenceDescription(helperName);

        if (desc == null)
        {
            return new TSPreferenceXMLHelper();
        }

        String descShortName = desc.getName();
        String classPrefix = null;
        String packagePrefix = "";
        int index = helperName.lastIndexOf("/");

        if (index != -1)
        {
            // The substring starts at 1, skipping the leading character, and keeps the trailing
            // slash. For example "/a/b/grid" gives "a.b." as the package prefix.
            packagePrefix = replaceChar(helperName.substring(1, index + 1), '/', '.');
        }

        // The first letter of the short name is upper-cased and wrapped, so "grid" becomes
        // "TSGridPreferenceXMLHelper".
        classPrefix = "TS" + descShortName.substring(0, 1).toUpperCase() + descShortName.substring(1);
        String helperClassName = packagePrefix + classPrefix + "PreferenceXMLHelper";

        try
        {
            // Register the known helper classes for reflection access
            // before looking up the requested class.
            //

            TSSystem.useReflection("com.ralrotro.canvas.image.gif.TSGIFImageCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.image.jpeg.TSJPEGImageCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.image.pdf.TSPDFImageCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.image.png.TSPNGImageCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.image.svg.TSSVGImageCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.printer.page.TSPagePreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.printer.TSPrinterCanvasPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.grid.TSGridPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.graphicaldrawing.xml.TSEPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.util.preference.xml.TSPreferenceXMLHelper");
            TSSystem.useReflection("com.ralrotro.canvas.image.gif.TSGIFImageCanvasPreferenceXMLHelper");

            // Now use Class.forName() to get the class we want.
            //

            TSSystem.checkReflection(helperClassName);

            // Class.forName needs the fully qualified name, so the package prefix built above must
            // end with a dot.
            helper = (TSPreferenceXMLHelper)Class.forName(helperClassName).newInstance();
        }
        catch (Exception e)
        {
            // Any failure (no such class, wrong type, no access) retries with the parent
            // description. The recursion stops only when a parent name is null or empty.
            helper = getXMLHelper(desc.getParent());
        }

        return (helper);
    }

    /**
     * Replaces any occurrence of "oldChar" with "newChar" in the string
     * "source".
     *
     * @param source  The original String.
     * @param oldChar The char to replace (search for).
     * @param newChar The char to replace with.
     * @return The new string with oldChar replaced by newChar.
     */
    static String replaceChar(String source, char oldChar, char newChar)
    {
        // Works on a char array copy, so the source string is left unchanged. An empty source
        // gives an empty string.
        char[] array = source.toCharArray();

        for (int i = 0; i < array.length; ++i)
        {
            if (array[i] == oldChar)
            {
                array[i] = newChar;
            }
        }

        return new String(array);
    }
}
