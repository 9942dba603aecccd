package com.ralrotro.util.preference.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.dj;
import com.ralrotro.util.option.dk;
import com.ralrotro.util.option.dl;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.preference.do_;
import com.ralrotro.util.preference.dp;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 * This class is a DOM (Document Object Model) - based XML writer that is used
 * in writing/saving <em>user preference</em> XML data out from a
 * <code>TSPreferenceData</code> structure.
 * <p>
 * The values set in the preference data are written out first; all other
 * preferences known to the description files are written out with their
 * default values.
 *
 * @see TSPreferenceDataXMLReader
 */
public class TSPreferenceDataXMLWriter
    extends TSTopLevelXMLWriter
{
    /**
     * The preference data that this structure writes out to the XML file.
     * It gets set on {@link #setObjectToWrite(Object)}.
     */
    TSPreferenceData preferenceData;


    /**
     * Creates a preference data XML writer.
     */
    public TSPreferenceDataXMLWriter()
    {
        init();
    }

    /**
     * Creates a preference data XML writer with the given XML writer.
     *
     * @param xmlWriter  the output writer for writing XML
     */
    public TSPreferenceDataXMLWriter(Writer xmlWriter)
    {
        super(xmlWriter);
        init();
    }

    /**
     * Creates a preference data XML writer with the given XML file.
     *
     * @param xmlFile  the output file for writing XML
     * @throws FileNotFoundException
     */
    public TSPreferenceDataXMLWriter(File xmlFile)
        throws FileNotFoundException
    {
        super(xmlFile);
        init();
    }

    /**
     * Creates a preference data XML writer with the given XML file name.
     *
     * @param xmlFileName  the name of the output file for writing XML
     * @throws FileNotFoundException
     */
    public TSPreferenceDataXMLWriter(String xmlFileName)
        throws FileNotFoundException
    {
        super(xmlFileName);
        init();
    }

    /**
     * Creates a preference data XML writer with the given XML file,
     * and with the ability to append to the end of the file.
     *
     * @param xmlFile  the output file for writing XML
     * @param append  whether the new XML data will be appended to an existing file.
     * @param useDTD  whether DTD info will be written out or not.
     * @throws FileNotFoundException
     */
    public TSPreferenceDataXMLWriter(File xmlFile, boolean append, boolean useDTD)
        throws FileNotFoundException
    {
        super(xmlFile, append, useDTD);
        init();
    }

    /**
     * Creates a preference data XML writer with the given XML file name,
     * and with the ability to append to the end of the file.
     *
     * @param xmlFileName  the name of the output file for writing XML
     * @param append  whether the new XML data will be appended to an existing file.
     * @param useDTD  whether DTD info will be written out or not.
     * @throws FileNotFoundException
     */
    public TSPreferenceDataXMLWriter(String xmlFileName, boolean append, boolean useDTD)
        throws FileNotFoundException
    {
        super(xmlFileName, append, useDTD);
        init();
    }


    //
    // DEFAULT CONFIGURATION
    //

    private void init()
    {
        // First, set the main tag name
        setTagName("preferences");
    }

    //
    // OVERRIDES: TSDOMSupport
    //

    /**
     * Writes this object's properties to its DOM element.
     * @param  domElement  the DOM Element node holding this object's data
     */
    public void populateDOMElement(Element domElement)
    {
        // The incoming domElement is a top-level
        // container for the rest of the preferences.

        // Need to write out options in this list first
        // then, only write out options that have not
        // already been written out.

        Map optionNames = new TreeMap();
        // Maps each described preference to the helper of its description file; a name missing
        // here cannot be written.
        Map preferenceHelperObjects = new TreeMap();

        // Get options from the list first and add option name/value pairs to the map...
        dk optionValues = null;
        // Explicitly set values go in first so that the description defaults below never override
        // them.
        for (Iterator i = getPreferenceData().getAllValueList().iterator(); i.hasNext();)
        {
            optionValues = (dk)i.next();
            optionNames.put(optionValues.b(), optionValues.c());
        }

        // Get options from all descriptions that are not already
        // in the list and add option name/value pairs to the map...
        List dblockFileNames = dp.b();
        for (Iterator i = dblockFileNames.iterator(); i.hasNext();)
        {

            String fileName = (String)i.next();
            // Every registered description file is visited, so the output lists all known
            // preferences, not just the ones that were changed.
            dl mgr = do_.a(fileName).f();

            TSPreferenceXMLHelper helper = TSPreferenceXMLHelper.getXMLHelper(fileName);
            for (Iterator j = mgr.a().iterator(); j.hasNext();)
            {
                dj dblock = (dj)j.next();

                String prefName = dblock.a();

                if (!optionNames.containsKey(prefName))
                {
                    // Only unset preferences take the description's default value.
                    Object value = dblock.j();

                    // Mark values set to null for easy reading
                    if (value == null)
                        value = "none";

                    optionNames.put(prefName, value);
                }
                // Recorded even for names set explicitly, so a value set by the user still gets
                // its file's helper.
                preferenceHelperObjects.put(prefName, helper);
            }
        }

        // Now write them all out...
        for (Iterator i = optionNames.keySet().iterator(); i.hasNext();)
        {
            // TreeMap iteration writes the preferences in sorted name order, so the output is
            // deterministic.
            String key = i.next().toString();

            try
            {
                // It is possible that an option has no helper
                // object defined on it.  For these options,
                // no value will be written out.

                if (optionNames.containsKey(key) && preferenceHelperObjects.containsKey(key))
                {
                    Object value = optionNames.get(key);
                    TSPreferenceXMLHelper helper =
                        (TSPreferenceXMLHelper) preferenceHelperObjects.get(key);

                    // The object wrote out some valid info
                    // or it was successfully written out.
                    if (!helper.writePreference(key, value, domElement))
                    {
                        // Since there were no errors,
                        // but the object does not write itself with
                        // standard primitive wrappers, then the helper
                        // object must have failed for some reason, but there
                        // are no exceptions to pass out...

                        String str = value.getClass().getName();
                        // Shortens the fully qualified class name for the message, for example
                        // java.awt.Color becomes Color.
                        int index = str.lastIndexOf(".");
                        if (index > -1)
                            str = str.substring(index + 1, str.length());

                        throw new TSPreferenceException(
                            "Could not write out objects of type " + str);
                    }
                }
                else
                {
                    // The option is not defined so we cannot write out
                    // values for them as preferences...
                    throw new TSPreferenceException("Preference " + key + " not defined.");
                }
            }
            catch(RuntimeException e)
            {
                // This is a safety catch for writing out preferences.
                // If a few preferences cannot be written, the rest
                // are still written out.

                TSSystem.println("Preference " + key + " could not be written.",
                    2);
                // One failed preference is logged and skipped; the rest are still written.
                TSSystem.printException(e, 2);
            }
        }
    }

    //
    // OVERRIDES: TSObjectXMLWriter
    //

    protected void setObjectToWrite(Object o)
    {
        if (o instanceof TSPreferenceData)
            setPreferenceData((TSPreferenceData)o);
    }

    //
    // ACCESSORS
    //

    /**
     * Gets the {@link TSPreferenceData} that this writer gets its information from
     *
     * @return The <code>TSPreferenceData</code> instance that is set to get information
     * from.
     */
    public TSPreferenceData getPreferenceData()
    {
        return preferenceData;
    }

    public void setPreferenceData(TSPreferenceData newPreferenceData)
    {
        preferenceData = newPreferenceData;
    }
}
