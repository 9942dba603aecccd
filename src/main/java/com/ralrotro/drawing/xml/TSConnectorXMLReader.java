package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.graph.xml.TSAttributeXMLReader;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Reads a connector from XML.
 */
public class TSConnectorXMLReader extends TSXMLReader{

    TSConnector connector;
    TSConnectorLabelXMLReader connectorLabelReader;
    TSAttributeXMLReader attributeReader;

    /**
     * Constructs and initializes a Tom Sawyer drawing connector reader.
     */
    public TSConnectorXMLReader(){
        // Both setters call setParent, so a reader swapped in later through a setter is parented
        // the same way as these defaults.
        setConnectorLabelReader(newConnectorLabelReader());
        setAttributeReader(newAttributeXMLReader());
        setTagName("connector");
    }

    /**
     * Creates a new instance of the attribute XML reader.
     * 
     * @return The attribute XML reader.
     */
    protected TSAttributeXMLReader newAttributeXMLReader() {
    	return new TSAttributeXMLReader();
    }

    /**
     * Gets the attribute reader.
     * <p>
     * The attribute reader is useful in case you want to
     * set the object that will read attribute elements.
     * 
     * @return The attribute reader.
     */
    public TSAttributeXMLReader getAttributeReader() {
        return attributeReader;
    }

    /**
     * Sets the attribute reader.
     * <p>
     * The attribute reader is useful in case you want to
     * set the object that will read attribute elements.
     * 
     * @param r The attribute reader.
     */
    public void setAttributeReader(TSAttributeXMLReader r) {
        attributeReader = r;
        // The reader is parented to this connector reader. Passing null throws
        // NullPointerException here.
        attributeReader.setParent(this);
    }

    /**
     * Creates a new instance of the connector label XML reader.
     *
     * @return The newly created connector label XML reader.
     */
    protected TSConnectorLabelXMLReader newConnectorLabelReader(){
        return new TSConnectorLabelXMLReader();
    }

    /**
     * Gets the connector label reader.
     * <p>
     * The connector label reader is used to read connector labels.
     * 
     * @return The connector label reader.
     */
    public TSConnectorLabelXMLReader getConnectorLabelReader(){
        return connectorLabelReader;
    }

    /**
     * Specifies the connector label reader.
     * <p>
     * The connector label reader is used to read connector labels.
     * 
     * @param connectorLabelReader The connector label reader.
     */
    public void setConnectorLabelReader(TSConnectorLabelXMLReader connectorLabelReader){
        this.connectorLabelReader = connectorLabelReader;
        // Same parenting rule as setAttributeReader. A null reader fails here instead of being
        // stored.
        this.connectorLabelReader.setParent(this);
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
     * setConnector must be called first. Every step below writes into that connector, and the
     * labels are read onto the same object through getConnector.
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException{
        // First, get the connector.
        TSConnector connector = getConnector();

        // Read the ID and apply it to the connector.
        GraphObjectXMLUtilities.readTag(
            connector,
            element, 
            this
        );

        // Add the application attributes to the connector.
        GraphObjectXMLUtilities.readAttributes(
            connector, 
            getAttributeReader(), 
            element, 
            this
        );

        // Get the size and location of the connector.
        DrawingXmlSerializer.readSize(
            (TSSolidGeometricObject)connector, 
            element, 
            this
        );

        // Read the shape of the connector.
        DrawingXmlSerializer.readShape(
            element, 
            connector, 
            this
        );

        // Read proportional offset.
        Element proportionalOffsetElement = findElement(
            element, 
            "proportionalOffset"
        );

        // Both offset elements are optional. When one is absent, the connector keeps the offsets
        // it already had.
        if( proportionalOffsetElement != null ){
            TSConstPoint point = DrawingXmlSerializer.parsePoint(proportionalOffsetElement);
            connector.setProportionalXOffset(point.getX());
            connector.setProportionalYOffset(point.getY());
        }
        
        // Read constant offset.
        Element constantOffsetElement = findElement(
            element, 
            "constantOffset"
        );
        
        // The constant offset is read the same way as the proportional one, as a point whose x and
        // y go to the two setters.
        if( constantOffsetElement != null ){
            TSConstPoint point = DrawingXmlSerializer.parsePoint(constantOffsetElement);
            connector.setConstantXOffset(point.getX());
            connector.setConstantYOffset(point.getY());
        }

        // Now, read in the labels attached to the connector.
        DrawingXmlSerializer.readLabels(
            element,
            getConnectorLabelReader(),
            getConnector(),
            "connectorLabels"
        );
    }
}
