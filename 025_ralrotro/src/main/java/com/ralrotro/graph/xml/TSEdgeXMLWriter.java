package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Writes an {@link TSEdge} to an XML fragment.
 */
public class TSEdgeXMLWriter extends TSXMLWriter 
{

    public TSEdgeXMLWriter()
    {
        // The tag must match the one TSEdgeXMLReader expects, or written edges cannot be read
        // back.
        setTagName("edge");
    }



    /**
     * @see TSXMLWriter#populateDOMElement(Element)
     */
    public void populateDOMElement(Element element) 
    {
        // Only the name is written. The ID, source, target and type attributes are added by the
        // parent writer before this call.
        GraphObjectXMLUtilities.writeObjectName(getEdge(), element, this);
    }



    /**
     * Set by {@link #setEdge}.
     * 
     * @see #getEdge
     */
    private TSEdge edge;

    /**
     * Returns the edge referenced by this writer.
     * 
     * @return The edge referenced.
     * @see #setEdge
     */
    public TSEdge getEdge() 
    {
        return edge;
    }

    /**
     * Sets the edge referenced by this writer.
     * 
     * @param edge
     *            The edge referenced by this writer.
     * @see #getEdge
     */
    public void setEdge(TSEdge edge) 
    {
        this.edge = edge;
    }
}
