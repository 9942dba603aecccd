/*
 * Reads a nodeLabel element into the node label held by this reader. The base class first reads
 * the common label properties and size, then node-label-specific properties are applied to the
 * same label. addLabel creates new labels on a TSDNode.
 */
package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSNodeLabelXMLReader
// ----------------------------------------------------------------------------
/**
 *      Reads a <nodeLabel> Node Label Xml  into a TSNodeLabel object
 *
 */
public class TSNodeLabelXMLReader extends TSLabelXMLReader
{
    // ----------------------------------------------------------------------------
    // Synopsis
    // ----------------------------------------------------------------------------

    /**
     * Sets the tag name that this reader will process.
     */
    public TSNodeLabelXMLReader()
    {
        setTagName(TSDXMLTagConstants.NODE_LABEL);
    }

    public TSNodeLabel getNodeLabel()
    {
        // The label set on this reader must be a TSNodeLabel, or this cast fails.
        return (TSNodeLabel)super.getLabel();
    }

    protected TSLabel addLabel(TSGraphObject graphObjectForLabel)
    {
        // The graph object must be a TSDNode, or the cast fails.
        return ((TSDNode)graphObjectForLabel).addLabel();
    }

    public void processDOMElement(Element tagNameElement) throws
        TSObjectNotFoundException
    {
           // Common fields are read first, so the node-specific step below works on a label that
           // already has its base properties and size.
           super.processDOMElement(tagNameElement);
        //read node label properties
        ak.a(getNodeLabel(), tagNameElement, this);
    }

}
