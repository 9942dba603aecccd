package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * A connector writer.
 */
public class TSConnectorXMLWriter extends TSXMLWriter {

	/**
	 * Connector to write.
	 */
	TSConnector connector;
	
	/**
	 * Connector label writer.
	 */
	TSConnectorLabelXMLWriter connectorLabelWriter;
	
	/**
	 * Constructs a connector writer.
	 */
	public TSConnectorXMLWriter() {
		super();
		// Init label writer.
		setConnectorLabelWriter(newConnectorLabelXMLWriter());
		// Set XML element name.
		setTagName("connector");		
	}
	
	/**
	 * Creates a new connector label writer.
	 */
	protected TSConnectorLabelXMLWriter newConnectorLabelXMLWriter() {
		return new TSConnectorLabelXMLWriter();
	}
	
	/**
	 * Returns the label writer.
	 */
	public TSConnectorLabelXMLWriter getConnectorLabelWriter() {
		return connectorLabelWriter;
	}
	
	/**
	 * Sets the label writer.
	 */
	public void setConnectorLabelWriter(TSConnectorLabelXMLWriter connectorLabelWriter) {
		this.connectorLabelWriter = connectorLabelWriter;
		// The writer passed in must not be null. The label writer gets this writer as its parent.
		this.connectorLabelWriter.setParent(this);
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
     * Populates the DOM element for the connector being written.
	 * 
     * @param parentElement the XML element being populated.
	 */
    public void populateDOMElement(Element parentElement) {
        // setConnector must have been called before this runs.
        TSConnector connector = getConnector();
        
        GraphObjectXMLUtilities.writeObjectName(connector, parentElement, this);
        
		TSGeometryXMLUtilities.writeSolidGeometricObject(connector, parentElement);
        
        // write proportional offsets                
        Element proportionalOffsetElement =
            TSXMLUtilities.createElement("proportionalOffset", parentElement);

        // Proportional offsets are written as a point, matching the readPoint call in
        // TSConnectorXMLReader.
        TSGeometryXMLUtilities.writePoint(
            new TSPoint(connector.getProportionalXOffset(), connector.getProportionalYOffset()),
            proportionalOffsetElement);

         // write constant offsets                
         Element constantOffsetElement =
            TSXMLUtilities.createElement("constantOffset", parentElement);

         // The constant offsets are written with writeSize, while the reader uses readPoint. Both
         // must use the same element layout to round-trip.
         TSGeometryXMLUtilities.writeSize(
            new TSSize(connector.getConstantXOffset(), connector.getConstantYOffset()),
            constantOffsetElement);   
        
        TSGeometryXMLUtilities.writeConnectorProperties(connector, this, parentElement);

        // write connector labels
        TSGeometryXMLUtilities.writeLabels(
            connector.labels(), getConnectorLabelWriter(), parentElement,
            "connectorLabels");
    }
}
