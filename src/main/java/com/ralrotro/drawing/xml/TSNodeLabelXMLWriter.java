package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSNodeLabel;

import org.w3c.dom.Element;

/**
 * Writes the XML data for a node label.
 */
public class TSNodeLabelXMLWriter extends TSLabelXMLWriter {
    /**
     * Constructs a <code>TSNodeLabelXMLWriter</code> object and initializes
     * the <code>tagName</code> field.
     */
    public TSNodeLabelXMLWriter() {
        // This tag name must match TSNodeLabelXMLReader for a round trip to work.
        setTagName(TSDXMLTagConstants.NODE_LABEL);
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/
    /**
     * Returns the label of a given node.
     * @return The label of a node.
     */
    public TSNodeLabel getNodeLabel() {
        return (TSNodeLabel) super.getLabel();
    }

    /**
     * Writes the XML element for a label.
     *
     * @param element XML element representing the label.
     */
    public void populateDOMElement(Element element) {
        super.populateDOMElement(element);
        // Offsets go after the base tag, attributes and size, the order in which
        // TSNodeLabelXMLReader reads them.
        DrawingXmlSerializer.writeLabelOffsets(getNodeLabel(), element);
    }
}
