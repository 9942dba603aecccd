/*
 * Reads an edge label element into the label held by this reader. The base label reader first
 * fills in the common label properties and size, then this class applies the optional
 * distance-from-source and constant-offset child elements to the same label. addLabel supplies new
 * labels by adding them to a TSDEdge.
 */
package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSEdgeLabelXMLReader
// ----------------------------------------------------------------------------
/**
 *      XML reader representing the edge label.
 *
 */
public class TSEdgeLabelXMLReader extends TSLabelXMLReader
{
    // ----------------------------------------------------------------------------
    // Synopsis
    // ----------------------------------------------------------------------------

    public TSEdgeLabelXMLReader()
    {
        // The tag name is fixed to EDGE_LABEL ("edgeLabel") so this reader is paired with edge
        // label elements.
        setTagName(TSDXMLTagConstants.EDGE_LABEL);
    }

    // ----------------------------------------------------------------------------
    // Instance public methods
    // ----------------------------------------------------------------------------
    public TSEdgeLabel getEdgeLabel()
    {
        // The label set on this reader must be a TSEdgeLabel; any other label type fails this cast
        // with a ClassCastException.
        return (TSEdgeLabel)super.getLabel();
    }


    protected TSLabel addLabel(TSGraphObject object)
    {
        // The graph object passed in must be a TSDEdge, or the cast fails.
        return ((TSDEdge)object).addLabel();
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter reading
    // ----------------------------------------------------------------------------

    /**
     * Processes the specified source DOM element.
     *
     * @param elem    A source DOM Element to process.
     */
    public void processDOMElement(Element elem) throws TSObjectNotFoundException
    {
        // The base call runs first, so the label's properties and size are set before the
        // edge-specific fields below.
        super.processDOMElement(elem);

        //read distance from Source
        Element tagNameElement = findElement(elem,
                                             TSDXMLTagConstants.DISTANCE_FROM_SOURCE);

        // Each child element is optional; when it is absent, the label keeps its current value.
        if (tagNameElement != null)
            getEdgeLabel().setDistanceFromSource(
                                                       TSXMLUtilities.parseDoubleValue(tagNameElement));

        //read constant offset
        tagNameElement = findElement(elem, TSDXMLTagConstants.CONSTANT_OFFSET);
        if (tagNameElement != null)
        {
            TSConstPoint p = ak.a(tagNameElement);
            // The point's x and y become the offset. TSEdgeLabelXMLWriter stores the offset's
            // width and height as this point, so the values round-trip.
            getEdgeLabel().setLocalOffset(p.getX(),p.getY());
        }
    }

}
