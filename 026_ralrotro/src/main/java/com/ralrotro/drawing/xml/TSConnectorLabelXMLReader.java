package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * Reads TSConnectorLabel objects from <connectorLabel> elements within the XML
 * document.
 */
public class TSConnectorLabelXMLReader extends TSLabelXMLReader {

	// ========================================================================
	// Constructors
	// ========================================================================

	/**
	 * Initialize this TSConnectorLabelXMLReader.
	 */
	public TSConnectorLabelXMLReader() {
		// The tag name selects which XML elements this reader handles.
		setTagName("connectorLabel");
	}

	// ========================================================================
	// Methods
	// ========================================================================

	/**
	 * Returns the connector label being read by this object.
	 */
	public TSConnectorLabel getConnectorLabel() {
		// The cast assumes that labels read here are always created by addLabel below, so they are
		// TSConnectorLabel instances.
		return (TSConnectorLabel) super.getLabel();
	}

	// Overrides the super method. Adds the label to the given owner, which
	// must be a connector.

	@Override
	protected TSLabel addLabel(TSGraphObject owner) {
		// A ClassCastException is thrown if the owner is not a TSConnector.
		return ((TSConnector) owner).addLabel();
	}

	// Overrides the super method. Also reads the connector label properties.

	@Override
	public void processDOMElement(Element element)
			throws TSObjectNotFoundException {
		// The base class creates and reads the label first, so getConnectorLabel refers to it when
		// its properties are read.
		super.processDOMElement(element);
		TSXMLHelper.readLabelProperties(getConnectorLabel(), element, this);
	}
}
