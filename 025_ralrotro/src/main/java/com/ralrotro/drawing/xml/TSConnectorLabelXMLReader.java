package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * A label reader used by {@link com.ralrotro.drawing.xml.TSConnectorXMLReader}.
 */
public class TSConnectorLabelXMLReader extends TSLabelXMLReader {

	/**
	 * Constructs a label reader.
	 */
	public TSConnectorLabelXMLReader() {
		setTagName("connectorLabel");
	}

	/**
	 * Returns the Connector Label.
	 * 
	 * @return the Connector Label.
	 */
	public TSConnectorLabel getConnectorLabel() {
		// The cast assumes the label came from addLabel on a TSConnector, which returns that
		// connector's own label type.
		return (TSConnectorLabel)super.getLabel();
	}
	
	/**
	 * Adds a label to the given connector.
	 * 
	 * @param o the connector.
	 * @return the new label.
	 */
	protected TSLabel addLabel(TSGraphObject o) {
		// The object handed in must be a TSConnector, otherwise this throws ClassCastException.
		TSConnector connector = (TSConnector)o;
		
		return connector.addLabel();
	}
	
	/**
	 * Processes the reader associated with the specified XML document element.
	 * 
	 * @param e the reader XML document element.
	 * @throws TSObjectNotFoundException if a referenced object was not found.
	 */
	public void processDOMElement(Element e) throws TSObjectNotFoundException {
		super.processDOMElement(e);
		// Base label fields are read first. Connector-specific data is applied afterwards to the
		// label created for this reader.
		TSGeometryXMLUtilities.readConnectorLabel(getConnectorLabel(), e, this);
	}
	
}
