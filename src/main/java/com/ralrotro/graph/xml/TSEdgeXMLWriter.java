package com.ralrotro.graph.xml;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Implements methods to write Tom Sawyer edges to a DOM element.
 */
public class TSEdgeXMLWriter extends TSXMLWriter
{
    /**
     * Edge being saved.
     */
    private TSEdge edge;
    
    /**
     * Writer for the graph object's attributes.
     */
    TSAttributeXMLWriter attributeWriter;

    /**
     * Create a TSEdgeXMLWriter with the capability to write edges and
     * their attributes to a DOM element.
     */
    public TSEdgeXMLWriter()
    {
        setTagName( "edge" );
        // newAttributeXMLWriter is called from the constructor, so an override runs before the
        // subclass's own fields are initialized.
        setAttributeWriter( newAttributeXMLWriter() );
    }

    /**
     * Create an attribute writer with the capability to write a
     * graph object's attributes. Override this method to 
     * replace the attribute writer with your own implementation.
     *
     * @return  Attribute writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter()
    {
        return new TSAttributeXMLWriter();
    }

    /**
     * Get the object that writes this edge's attributes.
     *
     * @return  Object that writes attributes.
     */
    public TSAttributeXMLWriter getAttributeWriter()
    {
        return attributeWriter;
    }

    /** 
     * Set the object that writes this edge's attributes.
     *
     * @param  attributeWriter Object that writes attributes.
     */
    public void setAttributeWriter( TSAttributeXMLWriter attributeWriter )
    {
        this.attributeWriter = attributeWriter;
        // The writer is made a child of this writer; a null argument throws NullPointerException
        // here.
        this.attributeWriter.setParent( this );
    }
    
    /**
     * Get the edge being written.
     *
     * @return  Edge being written.
     */
    public TSEdge getEdge()
    {
        return edge;
    }

    /** 
     * Set the edge being written.
     *
     * @param  edge Edge to write.
     */
    public void setEdge( TSEdge edge )
    {
        this.edge = edge;
    }

    /**
     * Write the DOM element of a Tom Sawyer edge with its
     * attributes to a DOM element.
     *
     * @see com.ralrotro.util.xml.TSXMLWriter#populateDOMElement(org.w3c.dom.Element)
     */
    public void populateDOMElement( Element domElement )
    {
    	TSEdge edge = getEdge();
    	// The tag is written before the attributes, the same order TSEdgeXMLReader reads them.
    	GraphObjectXMLUtilities.writeTag( edge, domElement, this );    
    	GraphObjectXMLUtilities.writeAttributes( edge, getAttributeWriter(), domElement, this );    
    }
}
