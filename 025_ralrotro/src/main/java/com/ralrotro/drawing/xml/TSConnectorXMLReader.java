package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * A connector reader.
 */
public class TSConnectorXMLReader extends TSXMLReader {
    
    /**
     * Connector to read.
     */
    TSConnector connector;
    
    /**
     * Connector label reader.
     */
    TSConnectorLabelXMLReader connectorLabelReader;
    
    
    /**
     * Constructs a connector reader.
     */
    public TSConnectorXMLReader() {
        super();
        // Init label reader.
        setConnectorLabelReader(newConnectorLabelReader());
        // Set XML element name.
        setTagName("connector");
    }
    
    /**
     * Creates a new connector label reader.
     */
    protected TSConnectorLabelXMLReader newConnectorLabelReader() {
        return new TSConnectorLabelXMLReader();
    }
    
    /**
     * Returns the connector label reader.
     */
    public TSConnectorLabelXMLReader getConnectorLabelReader() {
        return connectorLabelReader;
    }
    
    /**
     * Sets the connector label reader.
     */
    public void setConnectorLabelReader(TSConnectorLabelXMLReader connectorLabelReader) {
        this.connectorLabelReader = connectorLabelReader;
        // The reader passed in must not be null. The label reader is linked back to this reader so
        // it can resolve referenced objects through its parent.
        this.connectorLabelReader.setParent(this);
    }
    
    /**
     * Returns the associated connector.
     */
    public TSConnector getConnector() {
        return connector;
    }
    
    /**
     * Sets the connector.
     */
    public void setConnector(TSConnector connector) {
        this.connector = connector;
    }
    
    /**
     * This methods parses the XML representation for the connector.
     */
    public void processDOMElement(Element e) throws TSObjectNotFoundException {
        // setConnector must be called before processing, because every step below uses this
        // connector.
        TSConnector connector = getConnector();
        
        GraphObjectXMLUtilities.readObjectName(connector, e, this);

        // The cast assumes the connector is a TSSolidGeometricObject.
        TSGeometryXMLUtilities.readSolidGeometricObject((TSSolidGeometricObject)connector, e, this);
        
        TSGeometryXMLUtilities.readConnectorProperties(e, connector, this);
        
        // read proportional offsets
        Element proportionalOffsetElement = findElement(e, "proportionalOffset");

        // A missing offset element leaves the connector's current offsets unchanged.
        if (proportionalOffsetElement != null) {
        	// The offsets are stored as a point: x is the X offset and y is the Y offset.
        	TSConstPoint proportionalOffsets = TSGeometryXMLUtilities.readPoint(proportionalOffsetElement);
            connector.setProportionalXOffset(proportionalOffsets.getX());
            connector.setProportionalYOffset(proportionalOffsets.getY());
        }        

        // read constant offsets
        Element constantOffsetElement = findElement(e, "constantOffset");

        if (constantOffsetElement != null) {
        	// The constant offsets are read as a point, while the writer stores them through
        	// writeSize. Both forms must lay out the values the same way.
        	TSConstPoint constantOffsets = TSGeometryXMLUtilities.readPoint(constantOffsetElement);
            connector.setConstantXOffset(constantOffsets.getX());
            connector.setConstantYOffset(constantOffsets.getY());
        }  
        
        // read connector labels
    	TSGeometryXMLUtilities.readLabels(
            e, getConnectorLabelReader(), getConnector(),
            "connectorLabels");
    }

}
