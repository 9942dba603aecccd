package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a Tom Sawyer drawing edge (regular edge) from XML.
 */
public class TSDEdgeXMLReader extends TSEdgeXMLReader{

    TSEdgeLabelXMLReader edgeLabelReader;

    /**
     * Constructor for the simple regular edge XML reader.
     */
    public TSDEdgeXMLReader(){
        setEdgeLabelReader(newEdgeLabelReader());
    }

    /**
     * Creates a new instance of the edge label XML reader.
     * 
     * @return The newly created edge label XML reader.
     */
    protected TSEdgeLabelXMLReader newEdgeLabelReader(){
        return new TSEdgeLabelXMLReader();
    }

    /**
     * Gets the edge label reader.
     * <p>
     * The edge label reader is used to read the edge labels.
     * 
     * @return The edge label reader.
     */
    public TSEdgeLabelXMLReader getEdgeLabelReader(){
        return edgeLabelReader;
    }

    /**
     * Specifies the edge label reader.
     * <p>
     * The edge label reader is used to read the edge labels.
     * 
     * @param edgeLabelReader The edge label reader.
     */
    public void setEdgeLabelReader(TSEdgeLabelXMLReader edgeLabelReader){
        this.edgeLabelReader = edgeLabelReader;
        this.edgeLabelReader.setParent(this);
    }


    /**
     * The base edge data is read first. Connectors, clipping, bends and labels are read only when
     * the edge is a TSDEdge, and other edges get base handling only.
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException{
        super.processDOMElement(element);
        if( getEdge() instanceof TSDEdge ){
            TSDEdge tsdEdge = (TSDEdge)getEdge();

                // Read in the connectors attached to the edge.
                
                // Start with source connector.
                Element sourceConnectorElement = TSXMLUtilities.findElement(
                    element, 
                    "sourceConnector"
                );

                // The connector is looked up by ID, so it must already be registered with this
                // reader before the edge is read. An unknown ID throws TSObjectNotFoundException.
                // An object of another type throws ClassCastException at the cast.
                if( sourceConnectorElement != null ){
                	String connectorId = TSXMLUtilities.parseStringValue(sourceConnectorElement);

                	// Get the connector.
	                TSConnector connector = (TSConnector)getObject(connectorId);
	                
	                // Make sure we got a connector.
	                if( connector == null ){
	                	throw new TSObjectNotFoundException(connectorId);
	                }
	                
	                // Attach the connector to the edge.
	                tsdEdge.setSourceConnector(connector);
                }
                
                // Target connector.
                Element targetConnectorElement = TSXMLUtilities.findElement(
                    element, 
                    "targetConnector"
                );

                // Same lookup rule as the source connector. Either side may be absent
                // independently.
                if( targetConnectorElement != null ){
                	String connectorId = TSXMLUtilities.parseStringValue(targetConnectorElement);
                	
                	// Get the connector.
	                TSConnector connector = (TSConnector)getObject(connectorId);
	                
	                // Make sure we got a connector.
	                if( connector == null ){
	                	throw new TSObjectNotFoundException(connectorId);
	                }
	                
	                // Attach the connector to the edge.
	                tsdEdge.setTargetConnector(connector);
                }
            
            // Read the source clipping point.
            Element sourceClippingElement = findElement(
                element,
                "sourceClipping"
            );
    
            // The writer always emits this element but fills it only when the clipping was
            // calculated. An element with no attributes therefore means no clipping, and the
            // edge's current clipping is left alone.
            if (sourceClippingElement != null && sourceClippingElement.hasAttributes()){
                TSConstPoint point = DrawingXmlSerializer.parsePoint(sourceClippingElement);
                tsdEdge.setSourceClipping(point.getX(), point.getY(), true);
            }
    
            // Read the target clipping point.
            Element targetClippingElement = findElement(
                element,
                "targetClipping"
            );
    
            // Same rule as the source clipping: an empty element is skipped.
            if (targetClippingElement != null && targetClippingElement.hasAttributes()){
                TSConstPoint point = DrawingXmlSerializer.parsePoint(targetClippingElement);
                tsdEdge.setTargetClipping(point.getX(), point.getY(), true);
            }
    
            // Create path nodes (bends) for this edge.
            addBends(TSXMLUtilities.findElement(element, "bends"));
            
            // Read labels for the edge.
            DrawingXmlSerializer.readLabels(
                element, 
                getEdgeLabelReader(), 
                tsdEdge, 
                "edgeLabels"
            );
        }
    }

    /**
     * A missing bends element means no bends are added. Only children named point are used, in
     * document order.
     */
    private void addBends(Element bends) {
        if (bends != null) {
            List children = TSXMLUtilities.getChildrenByName("point", bends);
            Iterator iter = children.iterator();
            while (iter.hasNext()) {
                addBendPoint((Element) iter.next());
            }
        }
    }

    private void addBendPoint(Element elem) {
        TSDEdge edge = (TSDEdge) getEdge();
        TSPoint point = DrawingXmlSerializer.parsePoint(elem);
        // Each point is passed the edge's current target edge, so bends are added in the order
        // writeBends emitted them. The coordinates are local centers, as the writer stores them.
        edge.addLocalPathNode(edge.getTargetEdge(), point);
    }

}
