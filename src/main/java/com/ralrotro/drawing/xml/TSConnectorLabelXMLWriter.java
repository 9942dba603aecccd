package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnectorLabel;

import org.w3c.dom.Element;

/**
 * XML writer for a connector label.
 */
public class TSConnectorLabelXMLWriter extends TSLabelXMLWriter{

    /**
     * Default constructor.
     */
    public TSConnectorLabelXMLWriter(){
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

    @Override
    public void populateDOMElement(Element element){
        // The base label content is written first and the placement offsets are added to the same
        // element afterwards.
        super.populateDOMElement(element);

        // Write placement offsets.
        DrawingXmlSerializer.writeLabelOffsets(
            getConnectorLabel(),
            element);
    }
}
