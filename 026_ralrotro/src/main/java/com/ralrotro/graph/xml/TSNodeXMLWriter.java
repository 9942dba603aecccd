package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Writes out a {@link com.ralrotro.graph.TSNode} object to XML.
 */
public class TSNodeXMLWriter extends TSXMLWriter {
    // Variables:
    private TSNode node;
    
    
    // Constructors:
    /**
     * Constructs a <code>TSNodeXMLWriter</code> with the default settings.
     */
    public TSNodeXMLWriter() {
        // The graph writer reads this tag name when it creates each node element.
        setTagName(TSGraphXMLTagConstants.NODE);
    }

    
    /**
     * Returns the node object that is being written out to XML.
     * 
     * @return The node object that is being written out to XML.
     */
    public TSNode getNode() {
        return this.node;
    }

    
    /**
     * Sets the node object that is being written out to XML.
     * 
     * @param node The node object that is being written out to XML.
     */
    public void setNode(TSNode node) {
        this.node = node;
    }

    
    /**
     * Populates the specified DOM element with the data of the node.
     * 
     * @param ele The DOM element.
     */
    public void populateDOMElement(Element ele) {
        // The node must be set with setNode before this is called; only that node's data is
        // written.
        al.a(getNode(), ele, this);
    }
    
}
