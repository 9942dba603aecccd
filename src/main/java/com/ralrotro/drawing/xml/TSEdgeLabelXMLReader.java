package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

/**
 * Reads the XML for an edge label.
 */
public class TSEdgeLabelXMLReader
    extends TSLabelXMLReader {
    /**
     * Default constructor.
     */
    public TSEdgeLabelXMLReader() {
        // The tag name selects which child elements this reader handles.
        setTagName(TSDXMLTagConstants.EDGE_LABEL);
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/
    /**
     * Gets the edge label this reader fills in.
     * @return the edge label.
     */
    public TSEdgeLabel getEdgeLabel() {
        return (TSEdgeLabel) super.getLabel();
    }

    /**
     * Adds a label to a graph objext
     * @param obj The object to add the label too.
     * @return A new label.
     */
    protected TSLabel addLabel(TSGraphObject obj) {
        // The cast assumes the owner is a drawn edge; any other owner type throws
        // ClassCastException.
        return ((TSDEdge) obj).addLabel();
    }

    /**
     * Processes the label information.
     *
     * @param label XML element representing the label information.
     * @throws TSObjectNotFoundException If a referenced object cannot be found.
     */
    public void processDOMElement(Element label)
        throws TSObjectNotFoundException {
        // The base reader fills tag, attributes and size before the edge-specific values.
        super.processDOMElement(label);
        Element _distanceFromSource = findElement(label,
                                                  TSDXMLTagConstants.
                                                  DISTANCE_FROM_SOURCE);
        // Missing elements leave the label's existing distance and offset unchanged.
        if (_distanceFromSource != null) {
            getEdgeLabel().setDistanceFromSource(TSXMLUtilities.
                parseDoubleValue(_distanceFromSource));
        }

        Element _offset = findElement(label, TSDXMLTagConstants.CONSTANT_OFFSET);
        if (_offset != null) {
            TSConstPoint p = DrawingXmlSerializer.parsePoint(_offset);
            // The offset is stored as a point, and its x and y map onto the label's local offset.
            getEdgeLabel().setLocalOffset(p.getX(), p.getY());
        }
    }

}
