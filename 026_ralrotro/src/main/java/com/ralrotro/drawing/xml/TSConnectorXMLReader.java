package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.xml.TSGraphXMLHelper;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Reads TSConnector objects from <connector> elements within the XML document.
 */
public class TSConnectorXMLReader extends TSXMLReader {

	TSConnector connector;

	TSConnectorLabelXMLReader connectorLabelReader;

	/**
	 * Initialize this TSConnectorXMLReader.
	 */
	public TSConnectorXMLReader() {
		// setConnectorLabelReader links the child reader to this one as its parent. An overriding
		// newConnectorLabelReader must not return null.
		setConnectorLabelReader(newConnectorLabelReader());
		setTagName("connector");
	}

	/**
	 * Creates a new TSConnectorLabelXMLReader object for reading connector
	 * labels.
	 */
	protected TSConnectorLabelXMLReader newConnectorLabelReader() {
		return new TSConnectorLabelXMLReader();
	}

	/**
	 * Returns the TSConnectorLabelXMLReader object used to construct labels for
	 * this connector.
	 */
	public TSConnectorLabelXMLReader getConnectorLabelReader() {
		return connectorLabelReader;
	}

	/**
	 * Sets the TSConnectorLabelXMLReader object for reading connector labels.
	 * 
	 * @param cr
	 *            The TSConnectorLabelXMLReader object to use.
	 */
	public void setConnectorLabelReader(TSConnectorLabelXMLReader cr) {
		connectorLabelReader = cr;
		// The parent link is set on every assignment. A null argument throws a
		// NullPointerException here.
		connectorLabelReader.setParent(this);
	}

	/**
	 * Returns the TSConnector that is being read.
	 */
	public TSConnector getConnector() {
		return connector;
	}

	/**
	 * Sets the connector that is being read.
	 * 
	 * @param c
	 *            The connector that is being read.
	 */
	public void setConnector(TSConnector c) {
		connector = c;
	}

	/**
	 * Read the data from a <connector> element and place it into the
	 * TSConnector managed by this reader.
	 * 
	 * @param element
	 *            The DOM Element for the <connector> element.
	 */
	public void processDOMElement(Element element)
			throws TSObjectNotFoundException {
		// A connector must be set with setConnector beforehand; this reader creates none.
		TSConnector connector = getConnector();

		TSGraphXMLHelper.readObject(connector, element, this);
		TSXMLHelper.readSolidGeometricObject(connector, element, this);
		TSXMLHelper.readDrawingObject(element, connector, this);

		// Both offset elements are optional. When one is missing, the connector keeps its current
		// offsets.
		Element propOffset = findElement(element,
				"proportionalOffset");
		if (propOffset != null) {
			TSConstPoint propOffsetPt = TSXMLHelper
					.parsePoint(propOffset);

			connector.setProportionalXOffset(propOffsetPt.getX());
			connector.setProportionalYOffset(propOffsetPt.getY());

		}
		Element constOffset = findElement(element,
				"constantOffset");
		if (constOffset != null) {
			// The constant offset is read as a point, but the writer stores it as a size; both
			// forms must give the same x and y values.
			TSConstPoint constOffsetPt = TSXMLHelper.parsePoint(constOffset);

			connector.setConstantXOffset(constOffsetPt.getX());
			connector.setConstantYOffset(constOffsetPt.getY());
		}

		// read the labels
		TSXMLHelper.readChildren(element, getConnectorLabelReader(),
				getConnector(), "connectorLabels");
	}

}
