package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Reads a node object from xml.
 */
public class TSNodeXMLReader extends TSXMLReader {
    // Variables:
    private TSNode node;


    // Constructors:
    /**
     * Constructs a <code>TSNodeXMLReader</code> with the default settings.
     */
    public TSNodeXMLReader() {
        // The tag name is what the graph writer uses to name node elements.
        setTagName(TSGraphXMLTagConstants.NODE);
    }
    
    
    /**
     * Returns the node object to read from xml.
     *
     * @return The node object to read from xml.
     */
    public TSNode getNode() {
        return this.node;
    }
    
    
    /**
     * Sets the node object to read from xml.
     *
     * @param node The node object to read from xml.
     */
    public void setNode(TSNode node) {
        this.node = node;
    }
    
    
    /**
     * Processes the input XML document.
     * 
     * @param ele The root XML element.
     * @throws TSObjectNotFoundException Thrown if an object that was referenced
     *                                   by ID was encountered and was not 
     *                                   already constructed.
     */
    public void processDOMElement(Element ele) throws TSObjectNotFoundException {
        // The node must be set with setNode before this is called; the element's attributes are
        // read into that node.
        al.a(getNode(), ele, this);
    }

    
}
