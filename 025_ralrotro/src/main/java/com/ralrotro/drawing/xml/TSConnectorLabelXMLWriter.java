package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnectorLabel;

import org.w3c.dom.Element;

/**
 * A label writer used by
 * {@link com.ralrotro.drawing.xml.TSConnectorXMLWriter}.
 */
public class TSConnectorLabelXMLWriter extends TSLabelXMLWriter {

	/**
	 * Constructs a label writer.
	 */
	public TSConnectorLabelXMLWriter() {
		setTagName("connectorLabel");
	}

	/**
	 * Returns the Connector Label.
	 * 
	 * @return the Connector Label.
	 */
	public TSConnectorLabel getConnectorLabel() {
		// The label being written must be a TSConnectorLabel, otherwise the cast fails.
		return (TSConnectorLabel)super.getLabel();
	}
	
	/**
	 * Populates the DOM element for the label being written.
	 * 
	 * @param parentElement the XML element being populated.
	 */
	public void populateDOMElement(Element parentElement) {
    	super.populateDOMElement(parentElement);
		// Connector-specific data is added after the base label content, into the same element.
		TSGeometryXMLUtilities.writeConnectorLabel(getConnectorLabel(), parentElement);
	}

}
