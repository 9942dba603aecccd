package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * 
 * Utility class to write a node's tag and attributes as XML.
 * 
 */
public class TSNodeXMLWriter extends TSXMLWriter {

    // ********************* Variables ********************* //

    // The TS node that is to be written into XML.
    private TSNode node;

    /**
     * Attribute writer. This writer can be set individually in case it is
     * necessary to use a different writer class. This variable cannot be
     * <code>null</code>.
     */
    TSAttributeXMLWriter attributeWriter;

    /**
     * Creates a new TSNodeXMLWriter.
     */
    public TSNodeXMLWriter() {
        super();
        // The tag set here is the name the graph writer uses for every node element it creates.
        setTagName(TSGraphXMLTagConstants.NODE);
        // The attribute writer is created in the constructor, so the getter is non-null unless it
        // is replaced.
        setAttributeWriter(newAttributeXMLWriter());
    }

    /**
     * Returns the node that the writer writes into XML.
     * 
     * @return the node that the writer writes into XML.
     */
    public TSNode getNode() {
        return node;
    }

    /**
     * Sets the node itself to be written into XML by the writer.
     * 
     * @param pNode the node itself to be written into XML by the writer.
     */
    public void setNode(TSNode pNode) {
        // The node must be set before populateDOMElement; the graph writer resets it for each
        // node.
        this.node = pNode;
    }

    // ********************* XML Writing ********************* //

    /**
     * Populates the DOM element with an XML representation of the node stored
     * in the writer.
     * 
     * @param nodeElement The element to populate with the node's tag and
     * attributes.
     */
    public void populateDOMElement(Element nodeElement) {
        // Write tag and the node attributes.
        GraphObjectXMLUtilities.writeTag(getNode(), nodeElement, this);
        // Only the tag and attributes are written here; the graph writer has already written the
        // ID and type.
        GraphObjectXMLUtilities.writeAttributes(
            getNode(),
            getAttributeWriter(),
            nodeElement,
            this);
    }

    /**
     * Creates a new attribute XML writer.
     * 
     * @return the attribute XML writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter() {
        return new TSAttributeXMLWriter();
    }
    

    /**
     * Returns the writer that writes the node's attributes into the XML.
     * 
     * @return the attribute writer.
     */
    public TSAttributeXMLWriter getAttributeWriter() {
        return attributeWriter;
    }

    /**
     * Sets the writer that writes the node's attributes into the XML.
     * 
     * @param attributeWriter the attribute writer to set.
     */
    public void setAttributeWriter(TSAttributeXMLWriter attributeWriter) {
        this.attributeWriter = attributeWriter;
        // A null argument throws here, keeping the non-null rule on this field.
        this.attributeWriter.setParent(this);
    }
}
