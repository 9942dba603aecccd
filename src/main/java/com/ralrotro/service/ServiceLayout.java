package com.ralrotro.service;

import com.ralrotro.util.TSRuntimeException;
import com.ralrotro.util.option.DefaultableOption;
import com.ralrotro.util.option.OptionList;
import com.ralrotro.util.xml.XMLDocumentParser;

import java.util.Hashtable;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * ServiceLayout encapsulates auxiliary information and rules
 * required to assign appropriate values to individual options.
 */
public class ServiceLayout {

    private String layoutName;

    private OptionList inputOptions;
    private OptionList outputOptions;

    /**
     * Copy of the XML data describing the options.
     */
    private String source;

    /**
     * Creates a new instance of ServiceLayout with the specified source XML.
     * Parses the contents of the source XML and generates the options and
     * descriptions associated with both the input and the output.
     *
     * @param srcXML the XML source.
     */
    public ServiceLayout(String srcXML) {
        source = srcXML;
        parseSource();
    }

    /**
     * Get the name of the layout service to use.
     */
    public String getLayoutName() {
        return layoutName;
    }

    /**
     * Returns the service input options.
     *
     * @return the service input options.
     */
    public OptionList getInputOptions() {
        return inputOptions;
    }

    /**
     * Returns the output options produced by the service.
     *
     * @return the service output options.
     */
    public OptionList getOutputOptions() {
        return outputOptions;
    }






    /**
     * Parses the XML contained in the default source.  If the XML
     * is read correctly from its default source, the contents and
     * descriptions of both the input and output are generated and
     * stored in this ServiceLayout object.
     */
    private void parseSource() {

        try{

            Document structureDescDoc = XMLDocumentParser.parse(source, false, false);
            readDocument(structureDescDoc);

        }catch(Exception ex){

            TSRuntimeException re =
                new TSRuntimeException("Exception occured while reading layout description.");
            re.setOriginalException(ex);
            throw re;
        }
    }

    /**
     * Reads and returns the first child value of the specified Element.
     * Assumes all XMLElements contain <b>Text</b> objects as their first child.
     */
    private String readText(Element el) {
        // Throws ClassCastException if the first child is not a Text node, and
        // NullPointerException if the element has no children.
        return ((Text)(el.getFirstChild())).getData();
    }

    /**
     * Reads the layout document and processes the input and output options
     * of a specified service.
     */
    private void readDocument(Document layoutDoc) {
        // The layout name is the first text child of the root element, and only the first input
        // element and the first output element are read; a missing element leads to a null being
        // passed on.
        layoutName = readText(layoutDoc.getDocumentElement());
        NodeList inputs = layoutDoc.getDocumentElement().getElementsByTagName("input");
        NodeList outputs = layoutDoc.getDocumentElement().getElementsByTagName("output");
        readInputOptions((Element)inputs.item(0));
        readOutputOptions((Element)outputs.item(0));
    }

    /**
     * Retrieves input options contained in the source XML document and
     * generates objects representing the options and their associated
     * descriptions.
     */
    private void readInputOptions(Element structure) {
        inputOptions = new OptionList();
        NodeList optionList = structure.getElementsByTagName("option");

        for(int i = 0; i < optionList.getLength(); i++){
            Element option = (Element)optionList.item(i);
            String optionName = option.getAttribute("name");
            String context = option.getAttribute("context");
            String type = option.getAttribute("type");
            String unexposed = option.getAttribute("unexposed");
            String arity = option.getAttribute("arity");
            String value = option.getAttribute("default");
            String range = option.getAttribute("range");
            Hashtable enums = parseEnums(option.getAttribute("enums"));

            inputOptions.addOption(
               new DefaultableOption(
                  optionName,
                  context,
                  type,
                  readText(option),
                  enums,
                  (!unexposed.equals("true")),
                  parseMajorVersion(arity),
                  parseUpperBound(arity),
                  parseDefaultValue(optionName, type, value, enums),
                  range));

        }
    }


    /**
     * Returns the first dot-separated token of the arity attribute; for example, "0..n" gives 0.
     */
    private int parseMajorVersion(String multiplicity){
        StringTokenizer st = new StringTokenizer(multiplicity, ".");
        String majorVersion = st.nextToken();
        return Integer.parseInt(majorVersion);
    }

    /**
     * Returns the last dot-separated token of the arity attribute, where "n" means no limit; for
     * example, "1..n" gives Integer.MAX_VALUE and "0..3" gives 3.
     */
    private int parseUpperBound(String multiplicity){
       StringTokenizer st = new StringTokenizer(
            multiplicity, ".");
        String upperBound = null;
        while(st.hasMoreTokens()){
            upperBound = st.nextToken();
        }
        int bound = Integer.MAX_VALUE;

        if(!upperBound.equals("n")){
            bound = Integer.parseInt(upperBound);
        }
        return bound;
    }

    /**
     * "none" means the option has no default and null is returned. Any other default must resolve
     * to a value, or a TSServiceException is thrown.
     */
    private Object parseDefaultValue(String optionName, String type, String def, Hashtable enums){
        Object value = null;

        if(!def.equals("none")){
            // For an enumerated option the default is looked up by tag; an unknown tag yields null
            // and triggers the exception below.
            if(enums != null){
                value = enums.get(def);
            }else{
                if(type.equals("Boolean")){
                    value = new Boolean(def);
                }else
                    if(type.equals("Integer") ||
                       type.equals("Short") ||
                       type.equals("Long")
                ){
                        // Short and Long defaults are also stored as Integer, and "+Inf" maps to
                        // Integer.MAX_VALUE.
                        if(def.equals("+Inf")){
                            value = new Integer(Integer.MAX_VALUE);
                        }else{
                            value = new Integer(def);
                        }
                }else
                    if(type.equals("Double")){
                    value = new Double(def);
                }else
                    if(type.equals("String")){
                    value = def;
                }
            }

            if(value == null){
                throw new TSServiceException("No default value " +
                    "for the option " + optionName);
            }
        }

        return value;
    }

    /**
     * Parses "tag=value" pairs separated by commas or whitespace into a table from tag to Integer;
     * for example, "a=1, b=2" gives {a:1, b:2}. An empty attribute returns null rather than an
     * empty table.
     */
    private Hashtable parseEnums(String enums){
        Hashtable table = null;
        if(!enums.equals("")){
            table = new Hashtable();
            StringTokenizer st = new StringTokenizer(enums, "=, \t\r\n");
            while(st.hasMoreTokens()){
                String tag = st.nextToken();
                String value = st.nextToken();
                table.put(tag, new Integer(value));
            }
        }
        return table;
    }

    /**
     * Retrieves output options contained in the source XML document and
     * generates objects representing the options and their associated
     * descriptions.
     */
    private void readOutputOptions(Element structure) {
        outputOptions = new OptionList();

        NodeList optionList = structure.getElementsByTagName("option");
        for(int i = 0; i < optionList.getLength(); i++){
            Element option = (Element)optionList.item(i);
            String optionName = option.getAttribute("name");
            String context = option.getAttribute("context");
            String type = option.getAttribute("type");
            String unexposed = option.getAttribute("unexposed");
            Hashtable enums = parseEnums(option.getAttribute("enums"));
            outputOptions.addOption(new ServiceOption(
                optionName,
                context,
                type,
                readText(option),
                enums,
                (!unexposed.equals("true"))));
        }
    }

}
