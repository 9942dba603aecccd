package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

/**
 * Writes the XML for an edge label.
 */
public class TSEdgeLabelXMLWriter
    extends TSLabelXMLWriter {
    /**
     * Default constructor.
     */
    public TSEdgeLabelXMLWriter() {
        // This tag name must match the reader's tag for a round trip to work.
        setTagName(TSDXMLTagConstants.EDGE_LABEL);
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/
    /**
     * Gets the edge label
     *
     * @return edgeLabel the edge label to serialize to XML.
     */
    public TSEdgeLabel getEdgeLabel() {
        return (TSEdgeLabel) super.getLabel();
    }

    /**
     * Writes the XML element for a label.
     *
     * @param label XML element representing the label.
     */
    public void populateDOMElement(Element label) {
        super.populateDOMElement(label);
        Element _offset = TSXMLUtilities.createElement(TSDXMLTagConstants.
            CONSTANT_OFFSET, label);
        // The local offset is a width/height pair written as a point's x and y. For example, an
        // offset of 5 by -3 is written as the point (5, -3).
        DrawingXmlSerializer.writePoint(new TSPoint(getEdgeLabel().
            getLocalOffset().getWidth(),
                                                    getEdgeLabel().
                                                    getLocalOffset().
                                                    getHeight()), _offset);
        Element _distanceFromSource = TSXMLUtilities.createElement(
            TSDXMLTagConstants.DISTANCE_FROM_SOURCE, label);
        // The distance is written as text from String.valueOf, so it must be in a form that
        // parseDoubleValue can read back.
        TSXMLUtilities.writeValue(String.valueOf(getEdgeLabel().
                                                 getDistanceFromSource()),
                                  _distanceFromSource);
    }
}
