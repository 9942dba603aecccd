package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Reads an XML fragment into a {@link TSEdge}.
 */
public class TSEdgeXMLReader extends TSXMLReader 
{

    public TSEdgeXMLReader()
    {
        // The tag name is fixed at construction. Parent readers match child elements named "edge"
        // against it.
        setTagName("edge");
    }

    /**
     * @see TSXMLReader#processDOMElement(Element)
     */
    public void processDOMElement(Element element) throws TSObjectNotFoundException 
    {
        // Only the object name is read here. The edge must already be set through setEdge, because
        // getEdge supplies the target, and endpoints and IDs are handled by the caller.
        GraphObjectXMLUtilities.readObjectName(getEdge(), element, this);
    }



    /**
     * Set by {@link #setEdge}.
     * 
     * @see #getEdge
     */
    private TSEdge edge;


    /**
     * Returns the edge referenced by this reader.
     * 
     * @return The edge referenced.
     * @see #setEdge
     */
    public TSEdge getEdge() 
    {
        return edge;
    }

    /**
     * Sets the edge referenced by this reader.
     * 
     * @param edge
     *            The edge referred by this reader.
     * @see #getEdge
     */
    public void setEdge(TSEdge edge) 
    {
        this.edge = edge;
    }

}
