package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSEdgeLabelXMLWriter
// ----------------------------------------------------------------------------
/**
 *      XML writer representing the Edge Label.
 *
 */
public class TSEdgeLabelXMLWriter extends TSLabelXMLWriter
{
    // ----------------------------------------------------------------------------
    // Synopsis
    // ----------------------------------------------------------------------------

    /**
     * Instantiates a new TSEdgeLabelXMLWriter object
     */
    public TSEdgeLabelXMLWriter()
    {
        // Uses the same tag as TSEdgeLabelXMLReader so the two stay symmetric.
        setTagName(TSDXMLTagConstants.EDGE_LABEL);
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter writing
    // ----------------------------------------------------------------------------
    public TSEdgeLabel getEdgeLabel()
    {
        return (TSEdgeLabel)super.getLabel();
    }

    /**
     * Called to allow a writer to populate the specified DOM element
     * representation of an object it writes.  This implementation
     * creates a new element representing the specified object.
     *
     * @param elem A DOM element to populate.
     */
    public void populateDOMElement(Element elem)
    {
        super.populateDOMElement(elem);

        //write localOffset in <constantOffset>
        Element tagNameElement = TSXMLUtilities.createElement(
                                           TSDXMLTagConstants.CONSTANT_OFFSET, elem);
        // The local offset's width and height are written as a point's x and y, matching how the
        // reader unpacks it.
        ak.a(new TSPoint(getEdgeLabel().
                                                 getLocalOffset().getWidth(),
                                                 getEdgeLabel().getLocalOffset().getHeight()), tagNameElement);

        //write <distanceFromSource>
        tagNameElement = TSXMLUtilities.createElement(
                                   TSDXMLTagConstants.DISTANCE_FROM_SOURCE, elem);
        // The distance is written as element text through String.valueOf, and the reader parses it
        // back as a double.
        TSXMLUtilities.writeValue(String.valueOf(getEdgeLabel().getDistanceFromSource()), tagNameElement);

    }
}
