package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSNodeLabel;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSNodeLabelXMLWriter
// ----------------------------------------------------------------------------
/**
 *   Writes a node label to an output stream. The Node Label is represented
 *  by <nodeLabel>
 *
 */
public class TSNodeLabelXMLWriter extends TSLabelXMLWriter
{
    // ----------------------------------------------------------------------------
    // Synopsis
    // ----------------------------------------------------------------------------

    /**
     * Instantiates a new TSNodeLabelXMLWriter object
     */
    public TSNodeLabelXMLWriter()
    {
        // Uses the same tag as TSNodeLabelXMLReader so files round-trip.
        setTagName(TSDXMLTagConstants.NODE_LABEL);
    }

    public TSNodeLabel getNodeLabel()
    {
        return (TSNodeLabel)super.getLabel();
    }

    public void populateDOMElement(Element tagNameElement)
    {
        // The shared label data is written before the node-label-specific data, in the same order
        // the reader reads it.
        super.populateDOMElement(tagNameElement);
        ak.a(getNodeLabel(), tagNameElement);

    }
}
