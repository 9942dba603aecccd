/*
 * Describes the layout service to the service framework: its name, its class names, its option
 * description, its constraint XML reader and writer, and the conversions between layout values and
 * their XML strings. readConstraintManager attaches a constraint dispatcher to a graph manager
 * from input data and fills it from XML. convertValueToString and convertStringToValue use
 * matching formats, so a written value can be read back, and types they do not handle go to
 * ServiceBase.
 */
package com.ralrotro.service.layout;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.service.ServiceBase;
import com.ralrotro.service.ServiceDescription;
import com.ralrotro.service.ServiceSerializer;
import com.ralrotro.service.layout.xml.TSConstraintEnumerationTable;
import com.ralrotro.service.layout.xml.TSLayoutConstraintXMLReader;
import com.ralrotro.service.layout.xml.TSLayoutConstraintXMLWriter;
import com.ralrotro.service.xml.ConstraintListXMLReader;
import com.ralrotro.service.xml.ConstraintXMLReader;
import com.ralrotro.service.xml.ConstraintXMLWriter;
import com.ralrotro.service.xml.TSServiceInputDataXMLReader;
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

public class TSLayoutServiceName extends ServiceBase {

	public TSLayoutServiceName() {
	}

	public ServiceSerializer getSerializer() {
		return serializer;
	}

	public ServiceDescription getServiceDescription() {
		return serviceDescription;
	}

	public String getDefaultName() {
		return "layout";
	}

	/**
	 * Finds the object named by the element's parent attribute and throws
	 * TSObjectNotFoundException if the reader has none, then takes that object's constraint
	 * dispatcher from the input-data option. A graph manager without one gets a new dispatcher,
	 * stored back under the same key so later reads share it.
	 */
	public void readConstraintManager(Element element, TSServiceInputDataXMLReader tsserviceinputdataxmlreader) {
		String s = TSXMLUtilities.parseStringAttribute("parent", element);
		Object obj = tsserviceinputdataxmlreader.getObject(s);
		if (obj == null)
			throw new TSObjectNotFoundException(s);
		ConstraintEventDispatcher constrainteventdispatcher = (ConstraintEventDispatcher) tsserviceinputdataxmlreader
				.getServiceInputData().getValue(obj, "all:all:graphManager:constraintManager");
		if ((obj instanceof TSDGraphManager) && constrainteventdispatcher == null) {
			constrainteventdispatcher = new ConstraintEventDispatcher();
			constrainteventdispatcher.setGraphManager((TSDGraphManager) obj);
			tsserviceinputdataxmlreader.getServiceInputData().setOption(obj, "all:all:graphManager:constraintManager",
					constrainteventdispatcher);
		}
		// The XML constraints are read into that dispatcher, each call using a fresh layout
		// constraint reader.
		if (element != null) {
			ConstraintListXMLReader constraintlistxmlreader = new ConstraintListXMLReader();
			constraintlistxmlreader.setParent(tsserviceinputdataxmlreader);
			constraintlistxmlreader.setConstraintReader(getConstraintReader());
			constraintlistxmlreader.setConstraints(constrainteventdispatcher);
			constraintlistxmlreader.processDOMElement(element);
		}
	}

	public String convertValueToString(String s, Object obj, TSXMLWriter tsxmlwriter) {
		String s1 = null;
		// Points and sizes are written as two numbers split by one space; for example, x 1.5 and y
		// 2.0 give "1.5 2.0".
		if ("TSPoint".equals(s)) {
			TSConstPoint tsconstpoint = (TSConstPoint) obj;
			s1 = (new StringBuilder()).append("").append(tsconstpoint.getX()).append(' ')
					.append(tsconstpoint.getY()).toString();
		} else if ("TSSize".equals(s)) {
			TSConstSize tsconstsize = (TSConstSize) obj;
			s1 = (new StringBuilder()).append("").append(tsconstsize.getWidth()).append(' ')
					.append(tsconstsize.getHeight()).toString();
		} else if ("List<TSPoint>".equals(s)) {
			if (obj != null) {
				String s2 = "";
				for (Iterator iterator = ((List) obj).iterator(); iterator.hasNext();) {
					TSConstPoint tsconstpoint1 = (TSConstPoint) iterator.next();
					s2 = (new StringBuilder()).append(s2).append('(')
							.append(String.valueOf(tsconstpoint1.getX())).append(',')
							.append(String.valueOf(tsconstpoint1.getY())).append(") ").toString();
				}

				s1 = s2.trim();
			}
		} else {
			s1 = super.convertValueToString(s, obj, tsxmlwriter);
		}
		return s1;
	}

	public Object convertStringToValue(String s, String s1, TSXMLReader tsxmlreader) {
		Object obj = null;
		if ("TSPoint".equals(s)) {
			// Splits at the first space, which is the format convertValueToString writes.
			double d = Double.parseDouble(s1.substring(0, s1.indexOf(" ")));
			double d1 = Double.parseDouble(s1.substring(s1.indexOf(" ") + 1));
			obj = new TSConstPoint(d, d1);
		} else if ("TSSize".equals(s)) {
			double d2 = Double.parseDouble(s1.substring(0, s1.indexOf(" ")));
			double d3 = Double.parseDouble(s1.substring(s1.indexOf(" ") + 1));
			obj = new TSConstSize(d2, d3);
		} else if ("List<TSPoint>".equals(s)) {
			// A null string still gives an empty list rather than null.
			obj = new LinkedList();
			if (s1 != null) {
				// Spaces, parentheses and commas are all delimiters, so "(1.0,2.0) (3.0,4.0)"
				// yields the tokens 1.0, 2.0, 3.0 and 4.0. i toggles between reading x and reading
				// y, which makes two points, and an unpaired last number is dropped.
				StringTokenizer stringtokenizer = new StringTokenizer(s1, " (),");
				int i = 0;
				double d4 = 0.0D;
				while (stringtokenizer.hasMoreTokens()) {
					String s2 = stringtokenizer.nextToken();
					if (i == 0) {
						d4 = Double.parseDouble(s2);
						i = 1;
					} else {
						double d5 = Double.parseDouble(s2);
						((LinkedList) obj).add(new TSConstPoint(d4, d5));
						i = 0;
					}
				}
			}
		} else {
			obj = super.convertStringToValue(s, s1, tsxmlreader);
		}
		return obj;
	}

	public String getTypeString(Object obj) {
		String s = super.getTypeString(obj);
		// These names are tried only when the base class knows no type string, in the order shown;
		// any other object keeps null.
		if (s == null)
			if (obj instanceof TSConnector)
				s = "connector";
			else if (obj instanceof TSNodeLabel)
				s = "nodeLabel";
			else if (obj instanceof TSEdgeLabel)
				s = "edgeLabel";
			else if (obj instanceof TSConnectorLabel)
				s = "connectorLabel";
		return s;
	}

	public String getServiceClassName() {
		return "TSLayoutService";
	}

	public String getServiceFullClassName() {
		return "com.ralrotro.service.layout.server.TSLayoutService";
	}

	public ConstraintXMLWriter getConstraintWriter() {
		return new TSLayoutConstraintXMLWriter();
	}

	public ConstraintXMLReader getConstraintReader() {
		return new TSLayoutConstraintXMLReader();
	}

	public TSMappingTable getEnumerationTable() {
		return TSConstraintEnumerationTable.getTable();
	}

	static transient ServiceSerializer serializer = new ServiceInputDataCodec();
	public static transient ServiceBase TYPE = new TSLayoutServiceName();
	static transient ServiceDescription serviceDescription;

	static {
		// The option description is loaded once, when the class initialises, from this resource
		// path.
		serviceDescription = new ServiceDescription("/com/ralrotro/service/layout/options.xml");
	}
}
