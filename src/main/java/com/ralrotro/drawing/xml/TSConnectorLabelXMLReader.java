package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * XML reader for a connector label.
 */
public class TSConnectorLabelXMLReader extends TSLabelXMLReader{

    /**
     * Default constructor.
     */
    public TSConnectorLabelXMLReader(){
        setTagName("connectorLabel");
    }

    /**
     * Gets the connector label.
     * 
     * @return The connector label.
     */
    public TSConnectorLabel getConnectorLabel(){
        return (TSConnectorLabel)super.getLabel();
    }
    
    /**
     * Adds a label to the specified graph object.
     * 
     * @param owner The graph object.
     * @return The label.
     */
    protected TSLabel addLabel(TSGraphObject owner) {
    	// The owner must be a TSConnector, or this cast throws ClassCastException. The new label
    	// is created on that connector.
    	return ((TSConnector) owner).addLabel();
    }

    public void processDOMElement(Element element) throws TSObjectNotFoundException{
        // Offsets go onto the label that getConnectorLabel returns, so the base reader must
        // process the element before they are read.
        super.processDOMElement(element);

        // Read placement offsets.
        DrawingXmlSerializer.readLabelOffsets(
            getConnectorLabel(),
            element,
            this);
    }
}
