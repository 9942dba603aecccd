package com.ralrotro.util.preference.xml;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.option.OptionEntry;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.preference.PreferenceDescription;
import com.ralrotro.util.preference.PreferenceRegistry;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceException;
import com.ralrotro.util.xml.TSTopLevelXMLWriter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Writer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.w3c.dom.Element;

/**
 <p>
 * Writer of preference data in XML format.  By preference we mean options for
 * exposed pieces of code.
  */
public class TSPreferenceDataXMLWriter extends TSTopLevelXMLWriter {
    
    /**
     <p>
     * The data to be written.
     */
    TSPreferenceData preferenceData;
    
    /**
     <p>
     * Initialize a XML Writer with no associated output.
     */
    public TSPreferenceDataXMLWriter() {
        super();
        configure();
    }
    
    /**
     <p>
     * Initializes a writer to write to *writer*.
     */
    public TSPreferenceDataXMLWriter(Writer writer) {
        super(writer);
        configure();
    }

     /**
     <p>
     * Initialize XML writer to write to the given file.
     * @param  xmlfile XML file to write to.
     * @param  appendFile true if content is to be appended to an existing file.
     * @param  suppressHeader if true suppress generation of XML header string.
     * @exception FileNotFoundException Thrown if the file can't be found.
     */
    public TSPreferenceDataXMLWriter(File xmlfile, 
                                     boolean appendFile,
                                     boolean suppressHeader) throws FileNotFoundException {
        super(xmlfile, appendFile, suppressHeader);
        configure();
    }
    
    /**
     <p>
     * Initialize XML writer to write to the given file.
     * @param  xmlFile XML file to write to.
     * @exception FileNotFoundException Thrown if the file can't be found.
     */
    public TSPreferenceDataXMLWriter(File xmlFile) throws FileNotFoundException {
        super(xmlFile);
        configure();
    }
    
    /**
     <p>
     * Initialize XML writer to write to the given file.
     * @param  xmlFileName Name of XML file to write to.
     * @param  appendFile true if content is to be appended to an existing file.
     * @param  suppressHeader if true suppress generation of XML header string.
     * @exception FileNotFoundException Thrown if the file can't be found.
     */
    public TSPreferenceDataXMLWriter(String xmlFileName,
                                     boolean appendFile,
                                     boolean suppressHeader) throws FileNotFoundException {
        super(xmlFileName, appendFile, suppressHeader);   
        configure();
    }

    /**
     <p>
     * Initialize XML writer to write to the given file.
     *
     * @param  xmlFileName Name of XML file to write to.
     *
     * @exception FileNotFoundException Thrown if the file can't be found.
     */
    public TSPreferenceDataXMLWriter(String xmlFileName) 
	throws FileNotFoundException
    {
        super(xmlFileName);
        configure();
    }

    /**
     <p>
     * Set up the writer.
     */
    private void configure() {
        setTagName("preferences");
    }
    
    /**
     <p>
     * DOM write (output) of this object. It is invoked with the correct DOM element to 
     * write to as an argument to itself.
     * @param  element DOM element to write to. 
     */
    public void populateDOMElement(Element element) {

        // TreeMaps keep the output sorted by qualified name, so written files are stable across
        // runs.
        Map preferences = new TreeMap();
        Map readers = new TreeMap();

        for (OptionEntry entry : (List<OptionEntry>)getPreferenceData().getAllValueList()) {           
            // Explicit values are stored first, so the default pass below never overwrites them.
            preferences.put(entry.getName(), entry.getValue());
        }

        for (String path : (List<String>)PreferenceRegistry.getPreferenceFilePaths()) {
            PreferenceDescription defaultPreferences = PreferenceDescription.getInstance(path);
            OptionRegistry options = defaultPreferences.getOptions();
            TSPreferenceXMLHelper handler = TSPreferenceXMLHelper.getXMLHelper(path);
            
            // Assumes every registry item is a CountedOption; other items would throw
            // ClassCastException.
            for (CountedOption definition : (Collection<CountedOption>)options.getItems()) {
                String name = definition.getKey();

                if (!preferences.containsKey(name)) {
                    Object defaultValue = definition.getDefaultValue();

                    if (defaultValue == null) {
                        // A null default is written as "none", which the readers parse back as
                        // null.
                        defaultValue = "none";
                    }
                    
                    preferences.put(name, defaultValue);
                }
                
                // Remember who to let write out the object.
                readers.put(name, handler);
            }
        }
        
        for (String name : (Set<String>)preferences.keySet()) {
            String namestr = name.toString();
            
            try {
                // Values set for names in no description file take the else branch and are
                // reported, not written.
                if (preferences.containsKey(name) && readers.containsKey(name)) {
                    Object object = preferences.get(name);
                    TSPreferenceXMLHelper handler =
                        (TSPreferenceXMLHelper)readers.get(name);

                    // A false return means no helper wrote this type; the short class name goes
                    // into the error.
                    if (!handler.writePreference(namestr, object, element)) {
                        String className = object.getClass().getName();
                        int dot = className.lastIndexOf(".");

                        if (dot > -1) {
                            className = className.substring(dot + 1,
                                                           className.length());
                        }
                        
                        throw new TSPreferenceException("Could not write out " +
                                                        "objects of type " +
                                                        className);
                    }
                } else {
                    throw new TSPreferenceException("Preference "
                                                    + name
                                                    + " not defined.");
                }
            } catch (RuntimeException e) {
                TSSystem.println("Preference " + name + " could not be written.",
                                 2);
                TSSystem.printException(e, 2);
            }
        }
    }
    
    /**
     <p>
     * Sets the object to write to be a TSPreferenceData object.
     */
    protected void setObjectToWrite(Object obj) {
        // Objects of other types are ignored, leaving any earlier data in place.
        if (obj instanceof TSPreferenceData)
            setPreferenceData((TSPreferenceData)obj);
    }
     
    /**
     <p>
     * Gets the preference data.
     */
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }
    
    /**
     <p>
     * Sets the preference data.
     */
    public void setPreferenceData(TSPreferenceData preferenceData) {
        this.preferenceData = preferenceData;
    }
}
