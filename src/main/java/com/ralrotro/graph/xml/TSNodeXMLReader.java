package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Utility class for reading a node's tag and attributes from XML. Note that
 * nodes are created by the {@link com.ralrotro.graph.xml.TSGraphXMLReader}
 * class.
 * 
 */
public class TSNodeXMLReader extends TSXMLReader {

    // ********************* Variables ********************* //

    // Node for which this reader parses XML.
    private TSNode node;

    // Reader used to parse attributes.
    TSAttributeXMLReader attributeReader;
    

    /**
     * Creates a new TSNodeXMLReader.
     */
    public TSNodeXMLReader() {
        super();
        // The tag is set before the attribute reader so that the reader is fully configured once
        // the constructor returns.
        setTagName(TSGraphXMLTagConstants.NODE);
        // The attribute reader is created in the constructor, so getAttributeReader never returns
        // null unless it is replaced.
        setAttributeReader(newAttributeXMLReader());
    }

    /**
     * Returns the node being read into and constructed from the XML.
     * 
     * @return the node being read into.
     */
    public TSNode getNode() {
        return node;
    }

    /**
     * Sets the node being read into and constructed from the XML.
     * 
     * @param pNode the node being read into.
     */
    public void setNode(TSNode pNode) {
        // The node must be set before processDOMElement, since the tag and attributes are read
        // into this node.
        this.node = pNode;
    }

    /**
     * Populates the node as represented by the given DOM element.
     * 
     * @param nodeElement DOM element representing a node.
     * @throws TSObjectNotFoundException on error.
     */
    public void processDOMElement(Element nodeElement)
        throws TSObjectNotFoundException {

        // Read tag.
        GraphObjectXMLUtilities.readTag(getNode(), nodeElement, this);

        // Read attributes.
        GraphObjectXMLUtilities.readAttributes(
            getNode(),
            getAttributeReader(),
            nodeElement,
            this);
    }

    /**
     * Creates a new attribute XML reader.
     * 
     * @return the newly created reader.
     */
    protected TSAttributeXMLReader newAttributeXMLReader() {
        return new TSAttributeXMLReader();
    }
    

    /**
     * Returns the reader that reads the node's attributes from the XML.
     * 
     * @return the attribute reader.
     */
    public TSAttributeXMLReader getAttributeReader() {
        return attributeReader;
    }

    /**
     * Sets the reader that reads the node's attributes from the XML.
     * 
     * @param attributeReader the attribute reader to set.
     */
    public void setAttributeReader(TSAttributeXMLReader attributeReader) {
        this.attributeReader = attributeReader;
        // The parent link ties the attribute reader to this node reader; a null argument throws
        // here.
        this.attributeReader.setParent(this);
    }
}
