package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.xml.TSGraphXMLHelper;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Writes TSConnector objects into <connector> elements within the XML document.
 */
public class TSConnectorXMLWriter extends TSXMLWriter {

	TSConnector connector;

	TSConnectorLabelXMLWriter connectorLabelWriter;

	/**
	 * Initialize this TSConnectorXMLWriter.
	 */
	public TSConnectorXMLWriter() {
		// The tag name must match TSConnectorXMLReader.
		setConnectorLabelWriter(newConnectorLabelXMLWriter());
		setTagName("connector");
	}

	/**
	 * Creates a new TSConnectorLabelXMLWriter object for writing connector
	 * labels.
	 */
	protected TSConnectorLabelXMLWriter newConnectorLabelXMLWriter() {
		return new TSConnectorLabelXMLWriter();
	}

	/**
	 * Returns the TSConnectorLabelXMLWriter object used to write the connector
	 * labels.
	 */
	public TSConnectorLabelXMLWriter getConnectorLabelWriter() {
		return connectorLabelWriter;
	}

	/**
	 * Sets the TSConnectorLabelXMLWriter object for writing connector labels.
	 * 
	 * @param cw
	 *            TSConnectorLabelXMLWriter to use for writing.
	 */
	public void setConnectorLabelWriter(TSConnectorLabelXMLWriter cw) {
		connectorLabelWriter = cw;
		// A null writer throws a NullPointerException here.
		connectorLabelWriter.setParent(this);
	}

	/**
	 * Returns the TSConnector object that is being written.
	 */
	public TSConnector getConnector() {
		return connector;
	}

	/**
	 * Sets the TSConnector object that is being written.
	 * 
	 * @param c
	 *            TSConnector object to write.
	 */
	public void setConnector(TSConnector c) {
		connector = c;
	}

	/**
	 * Adds connector specific child elements to the <connector> element of
	 * the XML document through a DOM representation.
	 * 
	 * @param element
	 *            The DOM representation of the <connector> element.
	 */
	public void populateDOMElement(Element element) {
		TSConnector connector = getConnector();
		TSGraphXMLHelper.writeObject(connector, element, this);
		TSXMLHelper.writeSolidGeometricObject(connector, element);

		// Both offset elements are always written, even when the offsets are zero.
		Element propOffsetElement = TSXMLUtilities.createElement(
				"proportionalOffset", element);
		TSXMLHelper.writePoint(new TSPoint(connector
				.getProportionalXOffset(), connector.getProportionalYOffset()),
				propOffsetElement);

		Element constOffsetElement = TSXMLUtilities.createElement(
				"constantOffset", element);
		// It is written with writeSize, while the reader parses it with parsePoint.
		TSXMLHelper.writeSize(new TSSize(connector
				.getConstantXOffset(), connector.getConstantYOffset()),
				constOffsetElement);
		// Drawing-object data is written after the offsets; the reader finds elements by name, so
		// the order does not matter for reading.
		TSXMLHelper.writeDrawingObject(connector, this, element);

		TSXMLHelper.writeChildren(connector.labels(),
				getConnectorLabelWriter(), element,
				"connectorLabels");
	}

}
