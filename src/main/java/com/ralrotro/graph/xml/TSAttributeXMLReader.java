package com.ralrotro.graph.xml;

import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import org.w3c.dom.Element;

/**
 * This class implements methods to read Tom Sawyer
 * attribute values from a DOM element.
 */
public class TSAttributeXMLReader extends TSXMLReader
{
    /**
     * Name of the attribute to read.
     */
    private String name = "";
    
    /**
     * Value of the attribute to read.
     */
    private Object value = null;

    /**
     * Index of the attribute.
     */
    private int index = -1;
    
    /**
     * Create a TSAttributeXMLReader with the capability to read
     * attribute values from a DOM element.
     */
    public TSAttributeXMLReader()
    {
        // Must match the tag written by TSAttributeXMLWriter so that written elements can be read
        // back.
        setTagName( "attribute" );        
    }
    
    
    /**
     * Get the name of the attribute.
     *
     * @return  The name of this attribute.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name of the attribute.
     *
     * @param  name - The name of the attribute.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Get the value of the attribute.
     *
     * @return  The value of this attribute.
     */
    public Object getValue()
    {
        return value;
    }

    /**
     * Set the value of the attribute.
     *
     * @param  value - The value of the attribute.
     */
    public void setValue( Object value )
    {
        this.value = value;
    }

    /**
     * Get the index of the attribute.
     *
     * @return  The index of this attribute.
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * Set the index of the attribute.
     *
     * @param  index The index of the attribute.
     */
    public void setIndex( int index )
    {
        this.index = index;
    }
        
    /**
     * Sets the name, index, and value of this attribute from the DOM element.
     *
     * @see com.ralrotro.util.xml.TSXMLReader#processDOMElement(org.w3c.dom.Element)
     */
    public void processDOMElement( Element domElement ) throws TSObjectNotFoundException
    {
        // The name must be parsed first because parseAttributeValue takes it as an argument.
        parseNameAndIndex( domElement );
        value = GraphObjectXMLUtilities.parseAttributeValue( name, domElement );
    }

    /**
     * Parses the name and (optional) index of the attribute, by looking
     * up its attributes.
     *
     * @param  domElement - Element of this attribute.
     */
    protected void parseNameAndIndex( Element domElement )
    {
        name = TSXMLUtilities.parseStringAttribute( "name", domElement );
        // The index is optional; when it is absent the field keeps its previous value, which is -1
        // on a new reader.
        if (domElement.hasAttribute( "index" ))
        {
            index = TSXMLUtilities.parseIntAttribute( "index", domElement );
        }
    }    
}
