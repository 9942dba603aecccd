package com.ralrotro.util.preference;

import com.ralrotro.util.TSSystem;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.preference.xml.TSPreferenceXMLHelper;
import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.xml.XMLDocumentHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 <p>
 * Instances of this class describe the preferences defined in a preference
 * description file.
 * </p>
 */
public class PreferenceDescription extends AbstractPreferenceDescription {
    
    /**
     <p>
     * Registry of the option definitions.
     */
    private OptionRegistry options;
    
    /**
     <p>
     * Instances for individual preference files.
     */
    private static Map instances = new HashMap();

    /**
     <p>
     * Provides access to the instance of <code>PreferenceDescription</code>
     * for a specific preference file.
     * </p>
     * @param filePath the path of the preference description file. 
     * @return PreferenceDescription for the file.
     */
    public static PreferenceDescription getInstance(String filePath) {
	// Same unsynchronized per-path cache pattern as PreferenceRegistry.getInstance.
	PreferenceDescription instance = null;
	
	if (instances.containsKey(filePath)) {
	    instance = (PreferenceDescription) instances.get(filePath);
	} else {
	    instance = new PreferenceDescription(filePath);
	    instances.put(filePath, instance);
	}
	
	return instance;
    }
    
    /**
     <p>
     * Initializes the object with the preference description.
     * </p>
     * @param filePath the path of the preference file.
     */
    private PreferenceDescription(String filePath) {
	// The superclass constructor calls load(), which dispatches to this class's override while
	// options is still unset; load() therefore runs twice, and the second run below replaces
	// everything the first one built.
	super(filePath);
	// Set again because the superclass stores filePath before calling load; the reassignment keeps
	// the value explicit before the second load.
	this.filePath = filePath;
	// A failure here throws TSPreferenceException out of the constructor, so getInstance caches
	// nothing for that path.
	load();
	
    }
    
    /**
     <p>
     * Returns all the options specified in the 
     * <code>PreferenceDescription</code> object.
     * </p>
     * @return the registry of option definitions.
     */
    public OptionRegistry getOptions() {
	return options;
    }
    
    /**
     <p>
     * Loads the XML file.
     */
    protected void load() {
        try {
            // The two false flags are passed straight to XMLDocumentHelper; their meaning is
            // defined there.
            Document doc = XMLDocumentHelper.loadDocument(filePath, false, false);
            Element root = doc.getDocumentElement();
            // The root's first child must be a text node, or the cast in readText throws and load
            // reports the file as unreadable.
            description = readText(root);
            name = root.getAttribute("name");
            this.parent = root.getAttribute("parent");
            // A fresh registry each load, so the duplicate load from construction does not add
            // options twice.
            options = new OptionRegistry();
            
            readPreferences(root);
        } 
	catch (Exception e) {
            String errorMessage = "(Caused by: " + e.getClass().getName() + ": " +
				  e.getMessage() + ")";
            errorMessage = "Exception occured while reading preference description file " +
			   filePath + ".\n" + errorMessage;
            // Wraps any cause, including a missing file, so callers see one exception type that
            // names the file.
            throw new TSPreferenceException(errorMessage);
    	}
    }
    
    /**
     <p>
     * Reads out the text from an element.
     * </p>
     * @param element from which to read text
     */
    String readText(Element element) {
	// Only the first child is read, so text split by a comment or CDATA section is cut short, and
	// an element with no children throws.
	return ((Text) element.getFirstChild()).getData();
    }
    
    /**
     <p>
     * Reads in an element and parses it into preferences.  Called recursively.
     * </p>
     * @param element to be parsed into preferences.
     */
    private void readPreferences(Element element) throws Exception {
      // getElementsByTagName searches all descendants, not only direct children, so nested
      // preference elements are also collected.
      NodeList nl = element.getElementsByTagName("preference");

      Element preference;
      for (int i = 0; i < nl.getLength(); i++) {
         // A bad entry is printed and skipped so the remaining preferences of the file still load.
         try {
            Object defaultVal;

            preference = (Element) nl.item(i);
            String name = preference.getAttribute("name");
            String context = preference.getAttribute("context");
            String type = preference.getAttribute("type");
            String isHidden = preference.getAttribute("unexposed");
            String isDeprecated = preference.getAttribute("deprecated");
	    String range = preference.getAttribute("range");

            // Parse out enumerated values.
            OrderedHashMap valueMap = parseEnums(preference.getAttribute("enums"));
            defaultVal = readDefault(preference);
            
            // Visibility is the negation of "unexposed", and an absent attribute reads as "", so
            // preferences are visible and not deprecated unless the attribute says "true".
            CountedOption option = new CountedOption(name, context, type,
					      readText(preference),
					      valueMap,
					      !isHidden.equals("true"),
                                              //true == isVisible, so negate
                                              isDeprecated.equals("true"),
					      0,
					      1,
					      defaultVal,
                                              range);
            // Entries from a parent file are added to the same registry after this file's entries.
            options.addItem(option);
         } 
	 catch (RuntimeException e) {
            TSSystem.printException(e, 2);
	 }
      }
	
      // getAttribute returns "" when the attribute is absent, which ends the recursion; a file
      // whose parent chain loops back to itself recurses without end.
      String parent = element.getAttribute("parent");
      if ((parent != null) && !(parent.equals(""))) {
        // Parent documents are loaded directly and are not cached, so shared parents are parsed
        // once per child file.
        Document doc = XMLDocumentHelper.loadDocument(parent, false, false);
        Element root = doc.getDocumentElement();
        readPreferences(root);
      }

    }
    
    /**
     <p>
     * Reads in the default value of a preference.
     * </p>
     * @param element
     * @return default value of the preference element.
     */
    private Object readDefault(Element element) {

	String defaultVal = element.getAttribute("default");
	OrderedHashMap enums = parseEnums(element.getAttribute("enums"));
	String type = element.getAttribute("type");

	Object result;

	// The literal "none" marks an explicit null default, checked before any type parsing.
	if (defaultVal.equals("none")) {
	    result = null;
	} else if (enums != null) {
	    // For an enum the default is its integer value, and a name not among the enums gives null.
	    result = enums.get(defaultVal);
	}  else if (type.equals("Boolean")) {
	    result = Boolean.valueOf(defaultVal);
	} else if (type.equals("Integer") || 
		   type.equals("Short") || 
		   type.equals("Long")) {
	    // Short and Long defaults are also stored as Integer, so values outside the int range
	    // throw NumberFormatException.
	    result = new Integer(defaultVal);
	} else if (type.equals("Double")) {
	    result = new Double(defaultVal);
	} else if (type.equals("String")) {
	    result = defaultVal;
	} else {
	    // Any other type is read from a nested default element rather than the attribute; with no
	    // such element, item(0) is null and the helper receives null.
	    Element objectElement = (Element) element.getElementsByTagName("default").
		item(0);
	    result = TSPreferenceXMLHelper.
		getXMLHelper(getFilePath()).
		readObject(objectElement, type);
	}

	return result;
    }
    
    /**
     <p>
     * Parses the enumeration value.  The *stringForm* passed in
     * should be in the form of "STRING_NAME1 = INTEGER1,
     * STRING_NAME2 = INTEGER2".
     * </p>
     * @param stringForm string that needs to be parsed in 
     *         order to retrieve the enum value(s).
     * @return a parsed value of the enumerations. 
     */
    private OrderedHashMap parseEnums(String stringForm) {
    	OrderedHashMap enums = null;

	// An absent enums attribute reads as "" and yields null, which readDefault and the XML reader
	// treat as "not an enum".
	if (!stringForm.equals("")) {
	    enums = new OrderedHashMap();

	    // Equals signs, commas and spaces are all delimiters, so "A = 1, B = 2" tokenizes to
	    // A,1,B,2; an odd token count makes nextToken throw NoSuchElementException.
	    StringTokenizer st = new StringTokenizer(stringForm, "=, ");

	    while (st.hasMoreTokens()) {
		String name = st.nextToken();
		String valueStr = st.nextToken();
		// A non-integer value throws NumberFormatException, which fails the whole preference
		// entry.
		Integer value = new Integer(valueStr);
		enums.put(name, value);
	    }
	}
	return enums;
    }
}
