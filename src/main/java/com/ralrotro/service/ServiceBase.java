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
 * Base class for the service specific helpers. It gives access to the service
 * description, the serializer and the constraint XML handling, and converts
 * option values to and from strings.
 */
public abstract class ServiceBase implements Serializable {
	
	/**
	 * Returns the service description.
	 * 
	 * @return The service description.
	 */
    abstract public ServiceDescription getServiceDescription();

    /**
     * @return The service serializer for this service.
     */
    abstract public ServiceSerializer getSerializer();
    
    /**
     * @return The default name for this service.
     */
    abstract public String getDefaultName();
    
    /**
     * @return The name of the service that this class is for.
     */
	abstract public String getServiceClassName();
	
	/**
     * @return The fully qualified name of the service that this class is for.
     */
    abstract public String getServiceFullClassName();

    /**
     * @return The instance of the constraint xml writer.
     */
    abstract public ConstraintXMLWriter getConstraintWriter();

    /**
     * Reads the constraint manager from the XML map.
     * @param constraintManagerElem The XML element containing the constraint 
     * manager.
     * @param inputReader The XML reader for the input data.
     */
    abstract public void readConstraintManager(Element constraintManagerElem, 
            TSServiceInputDataXMLReader inputReader);
	
	/**
     * @return The instance of ConstraintXMLReader.
	 */
	abstract public ConstraintXMLReader getConstraintReader();
   

    /**
     * @return The enumeration TSMappingTable object for this service.
     */
    abstract public TSMappingTable getEnumerationTable();
    
    
	/**
	 * Converts the given object to a String according to the given type. This
	 * method can be used by Sub-classes that extend and add more datatypes that
	 * needs to be exposed to the final user.
	 * 
	 * @param type The name of the type.
	 * @param data The value to convert.
	 * @param control The writer that provides the object IDs.
	 * @return The converted String.
	 */
	public String convertValueToString(String type, Object data,
			TSXMLWriter control) {
		// The type name decides the format: graph object types become a single ID, nested lists
		// become groups of IDs separated by " | ", flat lists become space-separated IDs, and
		// anything else uses toString().
		String retVal = null;

		if (type.equals("TSDGraphManager") || type.equals("TSGraph")
				|| type.equals("TSNode") || type.equals("TSEdge")) {
			retVal = control.getID(data);
		} else if (type.startsWith("List<List")) {
			retVal = new String();
			List list = (List) data;
			if (!list.isEmpty()) {
				for (Iterator it = list.iterator(); it.hasNext();) {
					List each = (List) it.next();
					// Each group is prefixed with " | ", so two groups [a b] and [c] give " | a b
					// | c" before the leading separator is cut.
					retVal = retVal + " | " + writeIds(each, control);
				}
				// Drops the first three characters, the leading " | ", so the example becomes "a b
				// | c". An empty outer list stays "".
				retVal = retVal.substring(3);
			}
		} else if (type.startsWith("List<")) {
			retVal = writeIds((List) data, control);
		} 
		else {
			// A null value for any other type name throws here.
			retVal = data.toString();
		}
		return retVal;
	}

	/**
	 * Writes a list of objects into the control as IDs.
	 * 
	 * @param list
	 *            to be written
	 * @param tsxw
	 *            TSXMLWriter
	 * @return String of IDs from the list
	 */
	private String writeIds(List list, TSXMLWriter tsxw) {
		String retVal = new String();
		for (Iterator it = list.iterator(); it.hasNext();) {
			Object o = it.next();
			boolean writeIt = true;
			// Graph objects that are not owned are skipped, so the string only names objects that
			// still belong to a graph.
			if (o instanceof com.ralrotro.graph.TSGraphObject) {
				if (!((TSGraphObject) o).isOwned()) {
					writeIt = false;
				}
			} 
			// Edges are skipped when they are neither intergraph edges nor connected.
			if (o instanceof com.ralrotro.graph.TSEdge) {
				if (!((TSEdge) o).isIntergraphEdge() && !((TSEdge) o).isConnected()) {
					writeIt = false;
				}
			}
			if (writeIt)
				retVal = retVal + " " + tsxw.getID(o);
		}
		// Each ID is prefixed with a space, so trim removes the leading one. A list with nothing
		// written gives "".
		return retVal.trim();
	}
	
    /**
     * Converts the value in the string into a java class type. 
     * @param type The name of the type.
     * @param value The string value.
     * @param reader The object table reader.
     * @return The object referenced by the string value.
     */
    public Object convertStringToValue(String type, String value, 
            TSXMLReader reader) {
        // Stays null for an unknown type name, for a list value of null, and for an Integer text
        // that parses neither as int nor as double.
        Object dataValue = null;
        if (type.equals("TSDGraphManager") || type.equals("TSGraph")
                || type.equals("TSNode") || type.equals("TSEdge")) {
            dataValue = reader.getObject(value);
            // A graph object ID that the reader cannot resolve is treated as an error, not as a
            // null value.
            if (dataValue == null)
                throw new TSObjectNotFoundException(value);
        } 
        else if (type.equals("Boolean")) {
            dataValue = Boolean.valueOf(value);
        } 
        else if (type.equals("Integer")) {
            try {
                // Integer text such as "12.6" fails the integer parse and falls back to rounding
                // the double, giving 13.
                dataValue = new Integer(value);
            }
            catch (NumberFormatException e) {
                try {
                    double d = Double.parseDouble(value);
                    dataValue = new Integer((int) Math.round(d));
                }
                catch (NumberFormatException ex2) {
                }
            }
        } 
        else if (type.equals("Double")) {
            dataValue = new Double(value);
        } 
        else if (type.equals("String")) {
            dataValue = value;
        }
        else if (type.startsWith("List<List")) {
            List embedded = new LinkedList();
            if (value != null) {
                StringTokenizer outerST = new StringTokenizer(value, " ");
                List edges = new LinkedList();
                String obj;
                while (outerST.hasMoreTokens()) {
                    obj = outerST.nextToken();
                    // A "|" token closes the current group. Text such as "a b | c" becomes [[a,
                    // b], [c]].
                    if (obj.equals("|")) {
                        embedded.add(edges);
                        edges = new LinkedList();
                    } 
                    else {
                        Object obji = reader.getObject(obj);
                        if (obji == null)
                            throw new TSObjectNotFoundException(obj);
                        edges.add(obji);
                    }
                }
                // The last group has no closing "|" and is added here. An empty string therefore
                // gives one empty inner list, not an empty outer list.
                embedded.add(edges);
            }
            dataValue = embedded;
        } 
        else if (type.startsWith("List<")) {
            if (value != null) {
                List ids = new LinkedList();
                // IDs are separated by spaces, matching writeIds. An unknown ID throws instead of
                // being skipped.
                StringTokenizer st = new StringTokenizer(value, " ");
                while (st.hasMoreTokens()) {
                    String id = st.nextToken();
                    Object o = reader.getObject(id);
                    if (o == null)
                        throw new TSObjectNotFoundException(id);
                    ids.add(o);
                }
                dataValue = ids;
            }
        }
        return dataValue;
    }

    /**
     * Returns the type of the given data.
     * 
     * @param data
     *            The data that need a type.
     * @return The type of the given data.
     */
    public String getTypeString(Object data) {
        // Returns null for any object that is not a graph manager, graph, node or edge.
        String dataString = null;
        // The graph manager check comes first, so any object that is also a graph manager is
        // reported as "graphManager".
        if (data instanceof TSGraphManager)
            dataString = "graphManager";
        else if (data instanceof TSGraph)
            dataString = "graph";
        else if (data instanceof TSNode)
            dataString = "node";
        else if (data instanceof TSEdge)
            dataString = "edge";
        return dataString;
    }

}
