package com.ralrotro.service;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.xml.ConstraintXMLReader;
import com.ralrotro.service.xml.ConstraintXMLWriter;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.util.xml.TSMappingTable;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLWriter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

/**
 * Defines the data an operation takes as its input and the type of data
 * it returns--not just a simple XML type as in <b>WSDL</b>, but the very
 * model of input and output of the operation.<br>
 * In short, this class define a model of service. An instance of this class
 * is passed every time a logical operation is invoked in the service. 
 * It also converts option values to and from their string form.
 */
public abstract class ServiceDefinition implements Serializable{

    
    /**
     * Creates a new instance of ServiceDefinition.
     */
    public ServiceDefinition() {
    }
    
    /**
     *  Retrieves service layout and corresponding options.
     *
     **/
    public abstract ServiceLayout getLayout();
    
    /**
     * Provides data compression and decompression for this
     * ServiceDefinition.
     **/
    public abstract ServiceDataCodec getCodec();
    
    /**
     * Returns the name of the service.
     */
    public abstract String getServiceName();
    
    /**
     * Returns a short (one line) description of the service suitable for
     * a tooltip or a docking title.
     **/
    public abstract String getServiceDescription();
    
    /**
     * Returns an arbitrary service category or <code>null</code> if is is not
     * categorized.
     **/
    public abstract String getServiceCategory();

    /**
     * Creates and returns appropriate customized reader factory.
     */
    public abstract ConstraintXMLWriter getXmlReaderFactory();
    
    /**
     * Creates and returns appropriate customized writer factory.
     */
    public abstract ConstraintXMLReader getXmlWriterFactory();
   
    /** 
     * Reads input.
     */
    public abstract void readInputData(
        Element element, 
        TSServiceInputDataXMLReader reader);
    
    /**
     * Get the mapping table use to store relations between object/type names and tags.
     */
    public abstract TSMappingTable getMappingTable();
    
   
            
    /**
     * Adds @symbol value strings to base type names they represent, returns 
     * resulting string.
     * 
     * @param typeName 
     *           the name/ @symbol of the type.
     * @param value 
     *           the object for which to return string.
     * @param writer
     *           the writer instance responsible for node and edge IDs.
     * @return
     *           string value of the object.
     */
    public String formatValue(String typeName, Object value, TSXMLWriter writer) {
        String result = null;
        // Only these four types are written as a single writer ID; the list check below also uses
        // them.
        if (typeName.equals("TSDGraphManager") ||
            typeName.equals("TSGraph") ||
            typeName.equals("TSNode") ||
            typeName.equals("TSEdge")) {
                result = writer.getID(value);
        } else {
            // Nested lists are joined with " | ". Each one is prefixed and then the leading 3
            // characters are cut off, so [[a,b],[c]] becomes "a b | c". An empty outer list gives
            // "".
            if (typeName.startsWith("List<List")){
                result = new String();
                List nodeLists = (List)value;
                if (!nodeLists.isEmpty()) {
                    for (Iterator it = nodeLists.iterator(); it.hasNext();){
                        result += " | " + formatIdList((List)it.next(), writer);
                    }
                    result = result.substring(3);
                }
            } else if (typeName.startsWith("List<")) {
                result = formatIdList((List)value, writer);
            } else {
                result = value.toString();
            }
        }
        return result;
    }

    
    /**
     * Returns string of IDs for the specified list of
     * graph objects.
     */
    private String formatIdList(List list, TSXMLWriter writer){
        boolean isOwned;
        String currentString = new String();
        Object currentObj;
        // Graph objects that are not owned are skipped, so their IDs never reach the output.
        // Non-graph objects are always written.
        for(Iterator it = list.iterator(); it.hasNext();) {
            isOwned = true;
            currentObj = it.next();
            if (currentObj instanceof TSGraphObject){
                if (!((TSGraphObject)currentObj).isOwned()){
                    isOwned = false;
                }
            }
            if (isOwned){
                currentString += " " + writer.getID(currentObj);
            }
        }
        return currentString.trim();
    }

    /**
     * Associates value strings with @symbols representing their base types,
     * returning the resulting object obtained from the specified XMLreader.
     */
    public Object parseValue(String typeName, String value, TSXMLReader reader) {
        Object result = null;
        if (typeName.equals("Boolean")) {
                result = new Boolean(value);
        } else {
            // An integer that does not parse is retried as a double and rounded, so "2.6" gives 2.
            // If both attempts fail, the result is null.
            if (typeName.equals("Integer")) {
                    try{
                        result = new Integer(value);
                    }catch(NumberFormatException ex){
                        try{
                            double d = Double.parseDouble(value);
                            result = new Integer((int)Math.round(d));
                        }catch(NumberFormatException nfe){
                            // do nothing
                        }
                    }
            } else {
                if (typeName.equals("Double")) {
                        result = new Double(value);
                } else {
                    if (typeName.equals("String")) {
                            result = value;
                    } else {
                        if (typeName.equals("TSDGraphManager") ||
                            typeName.equals("TSGraph") ||
                            typeName.equals("TSNode") ||
                            typeName.equals("TSEdge")) {
                                result = reader.getObject(value);
                                if(result == null){
                                    throw new TSObjectNotFoundException(value);
                                }
                        } else if (typeName.startsWith("List<List")) {
                            List lists = new LinkedList(); 
                            StringTokenizer st1 = new StringTokenizer(value, " ");
                            List nodeList = new LinkedList();
                            String currentToken;
                            Object currentObj;
                            // "|" tokens must stand alone, separated by spaces, to split the inner
                            // lists. The last list is always added, so an empty value gives one
                            // empty inner list.
                            while(st1.hasMoreTokens()) {
                                currentToken = st1.nextToken();
                                if (currentToken.equals("|")){
                                    lists.add(nodeList);
                                    nodeList = new LinkedList();
                                } else {
                                   currentObj = reader.getObject(currentToken);
                                    if(currentObj != null){
                                        nodeList.add(currentObj);
                                    }else{
                                        throw new TSObjectNotFoundException(currentToken);
                                    }
                                }
                            }
                            lists.add(nodeList);
                            result = lists;
                            
                        } else if (typeName.startsWith("List<")){
                            List nodes = new LinkedList(); 
                            StringTokenizer st1 = new StringTokenizer(value, " ");
                            String currentToken;
                            Object currentObj;
                            while(st1.hasMoreTokens()) {
                                currentToken = st1.nextToken();
                                // An ID that does not resolve aborts parsing with
                                // TSObjectNotFoundException rather than being skipped.
                                currentObj = reader.getObject(currentToken);
                                if(currentObj != null){
                                    nodes.add(currentObj);
                                }else{
                                    throw new TSObjectNotFoundException(currentToken);
                                }
                            }
                            result = nodes;
                        }
                    }
                }
            }
        }
        // Types not handled above yield null.
        return result;
    }
    
    
    /**
     * Returns a string representing the type of the specified object.
     */
    public String getObjectTypeName(Object obj){
        // Subclass checks come before broader ones. A type other than these four returns null.
        String name = null;
        if(obj instanceof TSGraphManager){
            name = "graphManager";
        }else if(obj instanceof TSGraph){
            name = "graph";
        }else if(obj instanceof TSNode){
            name = "node";
        }else if(obj instanceof TSEdge){
            name = "edge";
        }
        return name;
    }


}
