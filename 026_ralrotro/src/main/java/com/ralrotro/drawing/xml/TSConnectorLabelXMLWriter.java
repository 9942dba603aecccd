package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnectorLabel;

import org.w3c.dom.Element;

/**
 * Writes TSConnectorLabel objects into <connectorLabel> elements within the XML
 * document.
 */
public class TSConnectorLabelXMLWriter extends TSLabelXMLWriter {

	// ========================================================================
	// Constructors
	// ========================================================================

	/**
	 * Initialize this TSConnectorLabelXMLWriter.
	 */
	public TSConnectorLabelXMLWriter() {
		// This must match the tag name used by TSConnectorLabelXMLReader for round-tripping.
		setTagName("connectorLabel");
	}

	// ========================================================================
	// Methods
	// ========================================================================

	/**
	 * Returns the connector label being written by this object.
	 */
	public TSConnectorLabel getConnectorLabel() {
		// The cast assumes this writer is only given connector labels.
		return (TSConnectorLabel) super.getLabel();
	}

	// Overrides the super method. This method adds label specific
	// information to the DOM element from the TSConnectorLabel.

	@Override
	public void populateDOMElement(Element element) {
		// The base label content is written first, and the connector-label properties are appended
		// after it.
		super.populateDOMElement(element);
		TSXMLHelper.writeLabelProperties(getConnectorLabel(), element);
	}

}
