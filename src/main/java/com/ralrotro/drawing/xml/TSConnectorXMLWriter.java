package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.graph.xml.TSAttributeXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Writes a connector to XML.
 */
public class TSConnectorXMLWriter extends TSXMLWriter{

    TSConnector connector;
    TSConnectorLabelXMLWriter connectorLabelWriter;
    TSAttributeXMLWriter attributeWriter;

    /**
     * Constructs and initializes a Tom Sawyer drawing connector writer.
     */
    public TSConnectorXMLWriter(){
        // Each setter parents its child writer to this one.
        setConnectorLabelWriter(newConnectorLabelXMLWriter());
        setTagName("connector");
        setAttributeWriter(newAttributeXMLWriter());
    }

    /**
     * Creates a new instance of the connector label XML writer.
     * 
     * @return The newly created connector label XML writer.
     */
    protected TSConnectorLabelXMLWriter newConnectorLabelXMLWriter(){
        return new TSConnectorLabelXMLWriter();
    }

    /**
     * Gets the connector label XML writer.
     * 
     * @return The connector XML label writer.
     */
    public TSConnectorLabelXMLWriter getConnectorLabelWriter(){
        return connectorLabelWriter;
    }

    /**
     * Specifies the connector label XML writer.
     * 
     * @param connectorLabelWriter The connector label XML writer.
     */
    public void setConnectorLabelWriter(TSConnectorLabelXMLWriter connectorLabelWriter){
        this.connectorLabelWriter = connectorLabelWriter;
        this.connectorLabelWriter.setParent(this);
    }

    /**
     * Creates a new instance of the attribute XML writer.
     * 
     * @return The attribute XML writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter() {
        return new TSAttributeXMLWriter();
    }
    
    /**
     * Gets the attribute XML writer.
     * 
     * @return The attribute XML writer.
     */
    public TSAttributeXMLWriter getAttributeWriter() {
        return attributeWriter;
    }

    /**
     * Specifies the attribute XML writer.
     * 
     * @param aw The attribute XML writer.
     */
    public void setAttributeWriter(TSAttributeXMLWriter aw) {
        attributeWriter = aw;
        // A null writer throws NullPointerException here.
        attributeWriter.setParent(this);
    }

    /**
     * Gets the connector.
     * 
     * @return The connector.
     */
    public TSConnector getConnector() {
        return connector;
    }

    /**
     * Sets the connector.
     * 
     * @param connector The connector.
     */
    public void setConnector(TSConnector connector) {
        this.connector = connector;
    }
    
    /**
     * setConnector must be called first. Children are written in this order: tag, attributes,
     * size, proportionalOffset, constantOffset, shape, then connectorLabels.
     */
    public void populateDOMElement(Element element){
        TSConnector connector = getConnector();
        
        // Write the ID from the connector to the XML document.
        GraphObjectXMLUtilities.writeTag(
            connector, 
            element, 
            this
        );

        // Add the application attributes to the connector.
        GraphObjectXMLUtilities.writeAttributes(
            connector, 
            getAttributeWriter(), 
            element, 
            this
        );
        
        // Write the size and location of the connector.
        DrawingXmlSerializer.writeSize(connector, element);

        // Write proportional offset.
        Element proportionalOffsetElement = TSXMLUtilities.createElement(
            "proportionalOffset", 
            element
        );
        
        // Both offset elements are always written, even when the offsets are zero, so a connector
        // written here always carries them.
        DrawingXmlSerializer.writePoint(
            new TSPoint(
                connector.getProportionalXOffset(), 
                connector.getProportionalYOffset()
            ), 
            proportionalOffsetElement
        );
        
        // Write constant offset.
        Element constantOffsetElement = TSXMLUtilities.createElement(
            "constantOffset", 
            element
        );
        
        // The constant offset is written as a size (width, height) rather than a point.
        DrawingXmlSerializer.writeOffset(
            new TSSize(
                connector.getConstantXOffset(), 
                connector.getConstantYOffset()
            ), 
            constantOffsetElement
        );
        
        // Write the shape of the connector.
        DrawingXmlSerializer.writeShapeOf(
            connector, 
            this, 
            element
        );

        // Write the labels attached to the connector.
        DrawingXmlSerializer.writeLabels(
            connector.labels(), 
            getConnectorLabelWriter(), 
            element, 
            "connectorLabels"
        );
    }
}
