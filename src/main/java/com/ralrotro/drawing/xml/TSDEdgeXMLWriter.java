package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.RelativeOffset;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Writes a simple regular edge to XML.
 */
public class TSDEdgeXMLWriter extends TSEdgeXMLWriter{

    /**
     * The field is typed as TSLabelXMLWriter, so any label writer can be set, although the default
     * is a TSEdgeLabelXMLWriter.
     */
    TSLabelXMLWriter edgeLabelWriter;

    /**
     * Constructor for the regular edge XML writer.
     */
    public TSDEdgeXMLWriter(){
        setEdgeLabelWriter(newEdgeLabelXMLWriter());
    }

    /**
     * Creates a new instance of the edge label XML writer.
     * 
     * @return The newly created edge label XML writer.
     */
    protected TSEdgeLabelXMLWriter newEdgeLabelXMLWriter(){
        return new TSEdgeLabelXMLWriter();
    }

    public void populateDOMElement(Element element){
        // The base edge data is written first. Connectors, clipping, bends and labels are written
        // only for a TSDEdge.
        super.populateDOMElement(element);
        if( getEdge() instanceof TSDEdge ){
            TSDEdge edge = (TSDEdge)getEdge();
            
            // Only write references to connectors if this writer has a parent.
            if( getParent() != null ){
                // Write to the XML document the connector reference attached to each
                // side of the edge.
                if( edge.getSourceConnector() != null ){
                    // The value is the connector's serialization ID, and TSDEdgeXMLReader resolves
                    // it with getObject. That reader throws if the ID is not registered when the
                    // edge is read.
                    Element sourceConnectorElement = TSXMLUtilities.createElement(
                        "sourceConnector", 
                        element
                    );
                    TSXMLUtilities.writeValue(
                        String.valueOf(getID(edge.getSourceConnector())), 
                        sourceConnectorElement
                    );
                }
                
                if( edge.getTargetConnector() != null ){
                    Element targetConnectorElement = TSXMLUtilities.createElement(
                        "targetConnector", 
                        element
                    );
                    TSXMLUtilities.writeValue(
                        String.valueOf(getID(edge.getTargetConnector())), 
                        targetConnectorElement
                    );
                }
            }
            
            // Write clipping point on the source side.
            RelativeOffset sourceClipping = edge.getSourceClipping();
            // The element is created even when the clipping is not calculated. It then stays
            // empty, and the reader skips an element with no attributes.
            Element sourceClippingElement = TSXMLUtilities.createElement(
                "sourceClipping", 
                element
            );
            
            if( sourceClipping.isCalculated() ){
                DrawingXmlSerializer.writePoint(
                    new TSPoint(sourceClipping.getXOffset(), sourceClipping.getYOffset()), 
                    sourceClippingElement
                );
            }

            // Write clipping point on the target side.
            RelativeOffset targetClipping = edge.getTargetClipping();
            // Same rule as the source side: the element is empty unless the clipping is
            // calculated.
            Element targetClippingElement = TSXMLUtilities.createElement(
                "targetClipping", 
                element
            );
            
            if( targetClipping.isCalculated() ){
                DrawingXmlSerializer.writePoint(
                    new TSPoint(targetClipping.getXOffset(), targetClipping.getYOffset()), 
                    targetClippingElement
                );
            }
            
            // The bends element is omitted when there are no path nodes, and the reader treats its
            // absence as no bends.
            if (edge.numberOfPathNodes() > 0) {
                writeBends(TSXMLUtilities.createElement("bends", element));
            }

            // Write labels attached to the edge.
            DrawingXmlSerializer.writeLabels(
                ((TSDEdge)getEdge()).labels(), 
                getEdgeLabelWriter(), 
                element, 
                "edgeLabels"
            );
        }
    }

    private void writeBends(Element bends) {
        List nodes = ((TSDEdge) getEdge()).pathNodes();
        Iterator iter = nodes.iterator();
        while (iter.hasNext()) {
            TSPNode node = (TSPNode) iter.next();
            // Local centers are written in pathNodes order, which is the order addBends restores
            // them.
            DrawingXmlSerializer.writePoint(node.getLocalCenter(),
                TSXMLUtilities.createElement("point", bends));
        }
    }

    /**
     * Gets the edge label XML writer.
     * <p>
     * The edge label XML writer is used to write
     * out the edge labels.
     * 
     * @return The edge label XML writer.
     */
    public TSLabelXMLWriter getEdgeLabelWriter(){
        return edgeLabelWriter;
    }

    /**
     * Specifies the edge label XML writer.
     * <p>
     * The edge label XML writer is used to write
     * out the edge labels.
     * 
     * @param edgeLabelWriter The edge label XML writer.
     */
    public void setEdgeLabelWriter(TSLabelXMLWriter edgeLabelWriter){
        this.edgeLabelWriter = edgeLabelWriter;
        // A null writer throws NullPointerException here.
        this.edgeLabelWriter.setParent(this);
    }
}
