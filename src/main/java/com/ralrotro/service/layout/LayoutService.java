package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.service.ServiceDataCodec;
import com.ralrotro.service.ServiceLayout;
import com.ralrotro.service.ServiceDefinition;
import com.ralrotro.service.layout.xml.TSConstraintEnumerationTable;
import com.ralrotro.service.layout.xml.TSLayoutConstraintXMLWriter;
import com.ralrotro.service.layout.xml.LayoutConstraintXMLReader;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
import com.ralrotro.service.xml.ConstraintXMLReader;
import com.ralrotro.service.xml.ConstraintXMLWriter;
import com.ralrotro.service.xml.ConstraintManagerXMLReader;
import com.ralrotro.util.xml.TSMappingTable;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Element;

public class LayoutService extends ServiceDefinition
{
    /**
     * The serializer is created before the instance, so static initialization sets up the codec
     * before the service.
     */
    static transient ServiceDataCodec serializer = new LayoutInputDataSerializer();
    public static transient ServiceDefinition instance = new LayoutService();
    static transient ServiceLayout options = new ServiceLayout( "/com/ralrotro/service/layout/options.xml");
    
	/**
	 * Returns the data serializer.
	 */
	public ServiceDataCodec getCodec ()  {
		return serializer;
	}


	/**
	 * Returns the option definitions loaded from options.xml.
	 */
	public ServiceLayout getLayout ()  {
		return options;
	}


	/**
	 * Returns the name of this service as used in the serialized input data.
	 * @return "layout".
	 */
	public String getServiceName(){
		return "layout";
	}

	
	/**
	 * Reads the constraints of the element into the constraint manager of its
	 * parent object, creating a constraint manager for a graph manager that has none.
	 */
	public void readInputData(Element element, TSServiceInputDataXMLReader surr){
		// The parent attribute names an object already read into the surrounding reader; an
		// unknown name fails with TSObjectNotFoundException.
		String parentStr = TSXMLUtilities.parseStringAttribute ("parent", element);
		Object parent = surr.getObject(parentStr);
		if (parent == null){
			throw new TSObjectNotFoundException(parentStr);
		}
		LayoutConstraintManager constraintManager = (LayoutConstraintManager)surr.getServiceInputData().getValue(parent, GraphManagerOptions.constraintManager);
		// Only a graph manager gets a new constraint manager; for other parents constraintManager
		// may stay null and is passed on as is.
		if ((parent instanceof TSDGraphManager) && (constraintManager == null)){
			constraintManager = new LayoutConstraintManager();
			constraintManager.setGraphManager((TSDGraphManager)parent);
			surr.getServiceInputData().setOption(parent, GraphManagerOptions.constraintManager, constraintManager);
		}
		
		// This check comes after element has already been read for its parent attribute, so a null
		// element would have failed earlier.
		if (element != null){
			ConstraintManagerXMLReader constraintReader = new ConstraintManagerXMLReader();
			constraintReader.setParent(surr);
			// Despite its name, getXmlWriterFactory returns the constraint reader.
			constraintReader.setConstraintXMLReader(getXmlWriterFactory());
			constraintReader.setConstraintManager(constraintManager);		
			constraintReader.processDOMElement(element);
		}
	}

	/**
	 * Returns a string representation of the specified value of the specified 
	 * type. The types {@code TSPoint}, {@code TSSize} and {@code List<TSPoint>}
	 * are handled here; all other types are passed to the superclass.
	 *
	 * @param type         the type of the attribute
	 * @param value        the value to convert
	 * @param xmlWriter    the XML writer to which the XML is written
	 * @return             the formatted string
	 */
	public String formatValue(String type, Object value, TSXMLWriter xmlWriter) {

		String result = null;
		if ("TSPoint".equals(type)) {
			TSConstPoint pt = (TSConstPoint) value;
			// A point is written as "x y" with a single space, for example "1.5 2.0"; parseValue
			// splits at that space.
			result = "" + pt.getX() + ' ' + pt.getY();
		} else if ("TSSize".equals(type)) {
			TSConstSize sz = (TSConstSize) value;
			result = "" + sz.getWidth() + ' ' + sz.getHeight();
		} else if ("List<TSPoint>".equals(type)){
			if (value != null){
				// Points are written as "(x,y)" pairs separated by spaces, for example "(1.0,2.0)
				// (3.0,4.0)"; a null list gives a null result.
				result = "";
				for (Iterator<TSConstPoint> iter = ((List<TSConstPoint>)value).iterator(); iter.hasNext(); ){
					TSConstPoint pt = iter.next();
					result += '(' + String.valueOf(pt.getX()) + ',' + String.valueOf(pt.getY()) + ") ";
				}
				result = result.trim();
			}
		}else {
			result = super.formatValue(type, value, xmlWriter);
		}

		return result;
	}

	
	/** 
	 * Parses the specified value of the specified type. The types
	 * {@code TSPoint}, {@code TSSize} and {@code List<TSPoint>} are handled
	 * here; all other types are passed to the superclass.
	 *
	 * @param key         the type of the value
	 * @param value       the string to parse
	 * @param reader      the XML reader from which the XML is read
	 * @return            the parsed object
	 */
	public Object parseValue(String key, String value, TSXMLReader reader) {

		Object result = null;
		if ("TSPoint".equals(key)) {
			// The value must contain a space; indexOf returns -1 otherwise, and substring then
			// throws.
			double x = Double.parseDouble(value.substring(0, value.indexOf(" ")));
			double y =  Double.parseDouble(value.substring(value.indexOf(" ") + 1));
			result = new TSConstPoint(x,y);
		} else if (  "TSSize".equals(key)) {
			double x = Double.parseDouble(value.substring(0, value.indexOf(" ")));
			double y =  Double.parseDouble(value.substring(value.indexOf(" ") + 1));
			result = new TSConstSize(x,y);
		}
		else if ("List<TSPoint>".equals(key)){
			// An empty list is returned even when the value is null.
			result = new LinkedList();
			if (value != null){
				// Parentheses, commas and spaces all act as separators, so tokens alternate
				// between x and y. A trailing lone x is dropped.
				StringTokenizer strTok = new StringTokenizer(value," (),");
				int pos = 0;
				double x = 0.;
				while (strTok.hasMoreTokens()) {
					String temp = strTok.nextToken();
					if (pos == 0) {
						x = Double.parseDouble(temp);
						pos = 1;
					} else {
						double y = Double.parseDouble(temp);
						((LinkedList)result).add(new TSConstPoint(x,y));
						pos = 0;
					}
				}
			}				
		} else {
			result = super.parseValue(key, value, reader);
		}
		
		return result;
	}
	
	
	/**
	 * Names the drawing types that the superclass does not know, using the same names as the
	 * labeling option keys; other unknown types stay null.
	 */
	public String getObjectTypeName(Object object) {

		String typeName = super.getObjectTypeName(object);

		if (typeName == null) {
			if (object instanceof TSConnector) {
				typeName = "connector";
			} else if (object instanceof TSNodeLabel) {
				typeName = "nodeLabel";
			} else if (object instanceof TSEdgeLabel) {
				typeName = "edgeLabel";
			} else if (object instanceof TSConnectorLabel) {
				typeName = "connectorLabel";
			}
		} 
		return typeName;
	} 

	/**
	 * Return the name of this service.
	 *
	 * @return the service name.
	 */
	public String getServiceDescription(){
		return "TSLayoutService";
	}
	
	/**
	 * Returns the fully qualified class name associated with this service.
	 *
	 * @return the class name.
	 */
	public String getServiceCategory(){
		return "com.ralrotro.service.layout.server.cx";
	}
	
	/**
	 * Returns the object that does the encoding of the layout constraints.
	 */
    public ConstraintXMLWriter getXmlReaderFactory(){
    	// Despite its name, getXmlReaderFactory returns the constraint writer.
    	return new TSLayoutConstraintXMLWriter();
    }
    
    
    /**
     * Returns the object that does the decoding of the layout constraints.
     */
    public ConstraintXMLReader getXmlWriterFactory(){
    	return new LayoutConstraintXMLReader();
    }

	public TSMappingTable getMappingTable() {
		return TSConstraintEnumerationTable.getTable();
	}
    
}
