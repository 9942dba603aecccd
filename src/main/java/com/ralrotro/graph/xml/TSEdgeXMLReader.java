package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Implements methods to read Tom Sawyer edges from a DOM element.
 */
public class TSEdgeXMLReader extends TSXMLReader
{
    /**
     * Edge being read.
     */
    private TSEdge edge;
    
    /**
     * Reader for the graph object's attributes.
     */
    TSAttributeXMLReader attributeReader;

    /**
     * Create a TSEdgeXMLReader with the capability to read edges and
     * their attributes from a DOM element.
     */
    public TSEdgeXMLReader()
    {
        setTagName( "edge" );
        // newAttributeXMLReader is called from the constructor, so an override runs before the
        // subclass's own fields are initialized.
        setAttributeReader( newAttributeXMLReader() );
    }

    /**
     * Create a attribute reader with the capability to read a
     * graph object's attributes. Override this method to 
     * replace the attribute reader with your own implementation.
     *
     * @return  TSAttributeXMLReader object.
     */
    protected TSAttributeXMLReader newAttributeXMLReader()
    {
        return new TSAttributeXMLReader();
    }

    /**
     * Get the object that reads this edge's attributes.
     *
     * @return  TSAttributeXMLReader object which reads attributes.
     */
    public TSAttributeXMLReader getAttributeReader()
    {
        return attributeReader;
    }

    /**
     * Set the object that reads this edge's attributes to a specific
     * TSAttributeXMLReader.
     *
     * @param  attributeReader Object to read attributes.
     */
    public void setAttributeReader( TSAttributeXMLReader attributeReader )
    {
        this.attributeReader = attributeReader;
        // The reader is made a child of this reader; a null argument throws NullPointerException
        // here.
        this.attributeReader.setParent( this );
    }
    
    /**
     * Get the edge being read.
     *
     * @return  TSEdge edge.
     */
    public TSEdge getEdge()
    {
        return edge;
    }

    /**
     * Set the edge being read.
     *
     * @param  edge TSEdge to set.
     */
    public void setEdge( TSEdge edge )
    {
        this.edge = edge;
    }

    /**
     * Read the DOM element of a Tom Sawyer edge, and read all of its
     * attributes.
     *
     * @see com.ralrotro.util.xml.TSXMLReader#processDOMElement(org.w3c.dom.Element)
     */
    public void processDOMElement( Element domElement ) throws TSObjectNotFoundException
    {
    	// The tag is read before the attributes; setEdge must have been called first, as
    	// TSGraphManagerXMLReader does for each edge element.
    	GraphObjectXMLUtilities.readTag( getEdge(), domElement, this );
    	GraphObjectXMLUtilities.readAttributes( getEdge(), getAttributeReader(), domElement, this );
    }
}
