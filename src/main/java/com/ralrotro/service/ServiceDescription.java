package com.ralrotro.service;

import com.ralrotro.util.OrderedHashMap;
import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.option.CountedOption;
import com.ralrotro.util.option.OptionRegistry;
import com.ralrotro.util.xml.XMLDocumentHelper;

import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class represents the description of the layout. It reads the description
 * and saves it. it provides methods to access it but only at runtime. No static
 * information in this class.
 */
public class ServiceDescription {
	
    private String layoutName;
    private OptionRegistry inputOptions;
    private OptionRegistry outputOptions;
    /** The layout description to load. */
    private String description;

    /**
     * Initializes this service layoutDescription.
     * 
     * @param description
     *            The layout description to load.
     */
    public ServiceDescription(String description) {
        // The description is parsed at once, so a bad description fails here in the constructor
        // and no partly built object is returned.
        this.description = description;
        parseDescription();
    }

    /**
     * @return the layoutName
     */
    public String getLayoutName() {
        return layoutName;
    }
    
    /**
     * @return the inputOptions
     */
    public OptionRegistry getInputOptions() {
        return inputOptions;
    }

    /**
     * @return the outputOptions
     */
    public OptionRegistry getOutputOptions() {
        return outputOptions;
    }

    /**
     * Parses the layout service descriptions.
     */
    private void parseDescription() {
        try {
            // Any failure while loading or parsing, including a missing element or a bad number,
            // is wrapped in a TSRuntimeException that keeps the cause.
            Document doc = XMLDocumentHelper.loadDocument(description, false,
                    false);
            parseDocument(doc);
        }
        catch (Exception ex) {
            final TSRuntimeException e = new TSRuntimeException(
                    "Exception occured while reading layout description.");
            e.setOriginalException(ex);
            throw e;
        }
    }

    /**
     * This method will parse the text in the given node.
     * 
     * @param node
     * @return java.lang.String
     */
    private String getElementText(Element node) {
        // The element's first child must be a text node. An empty element, or one that starts with
        // a child element, fails here.
        Text t = (Text) node.getFirstChild();
        return t.getData();
    }

    /**
     * Extracts the information and saves it into the object.
     * 
     * @param doc
     *            Document
     */
    private void parseDocument(Document doc) {
        Element root = doc.getDocumentElement();
        // The layout name is the leading text of the root element.
        layoutName = getElementText(root);

        // Only the first "input" and "output" elements are used. If either is missing, item(0) is
        // null and parsing fails.
        NodeList input = doc.getDocumentElement()
                .getElementsByTagName("input");
        NodeList output = doc.getDocumentElement().getElementsByTagName(
                "output");

        parseInputOptions((Element) input.item(0));
        parseOutputOptions((Element) output.item(0));
    }

    /**
     * Parses the Input options from the node and puts them into inputOptions
     * OptionRegistry.
     * 
     * @param element
     *            Element
     */
    private void parseInputOptions(Element element) {
        inputOptions = new OptionRegistry();

        NodeList options = element.getElementsByTagName("option");
        for (int i = 0; i < options.getLength(); i++) {
            Element option = (Element) options.item(i);
            String name = option.getAttribute("name");
            String context = option.getAttribute("context");
            String type = option.getAttribute("type");
            // getAttribute returns "" for a missing attribute, so unexposed and deprecated default
            // to false.
            String unexposed = option.getAttribute("unexposed");
            String deprecated = option.getAttribute("deprecated");
            // The arity must be given. It holds one or more numbers separated by dots, and the
            // last part may be "n".
            String arity = option.getAttribute("arity");
            String defaultVal = option.getAttribute("default");
            String valueRange = option.getAttribute("range");
            String enums = option.getAttribute("enums");
            OrderedHashMap valueMap = parseEnumTable(enums);

            CountedOption newOption = new CountedOption(name, context, type,
                    getElementText(option), valueMap, 
                    // Set the exposed state for the option.
                    !unexposed.equals("true"),
                    // Set the deprecated attribute for option
                    // If the deprecated attribute is true, the options 
                    // is deprecated.
                    deprecated.equals("true"),
                    parseMajorVersion(arity), // Part of the option's arity
                    parseMaxArity(arity), 
                    parseDefaultValue(name, type, defaultVal, valueMap),
                    valueRange);

            inputOptions.addItem(newOption);
        }
    }

    /**
     * This method will extract the number before the first dot of the arity given.
     * @param arity The description of the arity for an Input Option.
     * @return The first number of the arity description.
     */
    private int parseMajorVersion(String arity) {
        // Only the first dot-separated part is used, so "1.3" gives 1. An empty arity throws.
        StringTokenizer tokens = new StringTokenizer(arity, ".");
        String major = tokens.nextToken();
        int version = Integer.parseInt(major);
        return version;
    }

    /**
     * This method will extract the maximum arity number from the arity string given
     * @param arity The description of the arity for an Input Option.
     * @return The maximum arity number for the option.
     */
    private int parseMaxArity(String arity) {
        // The last dot-separated part is the upper bound, so "1.3" gives 3 and "2" gives 2.
        StringTokenizer tokens = new StringTokenizer(arity, ".");
        //The last token is supposed to be the max arity number
        String maxArity = null;
        while (tokens.hasMoreTokens())
            maxArity = tokens.nextToken();
        
        //This means we don't have a limit on the arity number
        int retArity = Integer.MAX_VALUE;
        
        // "n" means no upper limit and maps to Integer.MAX_VALUE.
        if (null != maxArity && !maxArity.equals("n"))
            retArity = Integer.parseInt(maxArity);
        return retArity;
    }
    
    /**
     * @param optionName
     * @param type
     * @param def
     * @param eTable
     * @return a define value or the default enumeration.
     */
    private Object parseDefaultValue(String optionName, String type,
            String def, OrderedHashMap eTable) {
        Object retDef = null;
        // "none" means no default and yields null. Any other text must convert, or the option is
        // rejected.
        if (!def.equals("none")) {
            // For an enumerated option, the default is a name in the enum table, looked up to its
            // integer value.
            if (null != eTable)
                retDef = eTable.get(def);
            else if (type.equals("Boolean"))
                retDef = Boolean.valueOf(def);
            else if (type.equals("Integer") || type.equals("Short")
                    || type.equals("Long")) {
                // "+Inf" stands for Integer.MAX_VALUE. Short and Long defaults are stored as
                // Integer too.
                if (def.equals("+Inf"))
                    // Maximum integer
                    retDef = new Integer(Integer.MAX_VALUE);
                else
                    retDef = new Integer(def);
            } 
            else if (type.equals("Double"))
                retDef = new Double(def);
            else if (type.equals("String"))
                retDef = def;
            // Also reached when an enum name is not in the table or the type is not listed above.
            if (retDef == null)
                throw new TSServiceException(
                        "No default value for the option " + optionName);
        }
        return retDef;
    }

    /**
     * This method will read the enumeration table and put it into the map.
     * @param table String that represents the enumeration table.
     * @return The enumeration table as Map.
     */
    private OrderedHashMap parseEnumTable(String table) {
        OrderedHashMap retVal = null;
        // An empty enums attribute gives a null table, and the option is then treated as not
        // enumerated.
        if (!table.equals("")) {
            retVal = new OrderedHashMap();
            // Tokens alternate name, value. "a=1, b=2" maps a to 1 and b to 2. An odd token count
            // throws, and values must be integers.
            StringTokenizer st = new StringTokenizer(table, "=, \t\r\n");
            while (st.hasMoreTokens()) {
                String name = st.nextToken();
                // The map keeps the order of the entries as written in the attribute.
                String val = st.nextToken();
                retVal.put(name, new Integer(val));
            }
        }
        return retVal;
    }

    /**
     * Parses the Output options from the node and puts them into outputOptions
     * OptionRegistry.
     * 
     * @param element Element
     */
    private void parseOutputOptions(Element element) {
        outputOptions = new OptionRegistry();

        NodeList options = element.getElementsByTagName("option");

        for (int i = 0; i < options.getLength(); i++) {
            Element option = (Element) options.item(i);
            String name = option.getAttribute("name");
            String context = option.getAttribute("context");
            String type = option.getAttribute("type");
            String unexposed = option.getAttribute("unexposed");
            OrderedHashMap enums = parseEnumTable(option
                    .getAttribute("enums"));

            // Output options use only the name, context, type, description, enum table and exposed
            // flag. Other attributes are ignored.
            OutputOption newOption = new OutputOption(name, context, type,
                    getElementText(option), enums, // Set the exposed attribiute
                    // of the option
                    !unexposed.equals("true")
            // the rest of the input
            // attributes are not important for the output
            );

            outputOptions.addItem(newOption);
        }
    }
}
