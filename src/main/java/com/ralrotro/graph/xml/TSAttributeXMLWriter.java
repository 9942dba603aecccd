package com.ralrotro.graph.xml;

import com.ralrotro.util.TSAttributedObject;
import com.ralrotro.util.xml.TSXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Implements methods to write Tom Sawyer attributes to a DOM element.
 */
public class TSAttributeXMLWriter extends TSXMLWriter
{
    /**
     * Attributed object to save.
     */
    private TSAttributedObject attributedObject = null;

    /**
     * Name of the attribute to save.
     */
    private String name = "";
    
    /**
     * Value of the attribute to save.
     */
    private Object value = null;

    /**
     * Index of the attribute.
     */
    private int index = -1;
    
    /**
     * Create a TSAttributeXMLWriter with the capability to write
     * attribute values to a DOM element.
     */
    public TSAttributeXMLWriter()
    {
        // Same tag as TSAttributeXMLReader, so elements written here can be read back by it.
        setTagName( "attribute" );        
    }
    
    
    /**
     * Get the attributed object whose attribute we are trying to save.
     *
     * @return The TSAttributedObject to save.
     */
    public TSAttributedObject getAttributedObject()
    {
        return attributedObject;
    }

    /**
     * Set the attributed object whose attribute we are trying to save.
     *
     * @param object TSAttributedObject to save.
     */
    public void setAttributedObject( TSAttributedObject object )
    {
        this.attributedObject = object;
    }

    /**
     * Get the name of the attribute in the attributedObject.
     *
     * @return  The name of the attribute to save.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Set the name of the attribute in the attributedObject.
     *
     * @param  name Name of the attribute to save.
     */
    public void setName( String name )
    {
        this.name = name;
    }

    /**
     * Get the value of the attribute.
     *
     * @return  The value of the attribute to save.
     */
    public Object getValue()
    {
        return value;
    }

    /**
     * Set the value of the attribute.
     *
     * @param  value Value of the attribute to save.
     */
    public void setValue( Object value )
    {
        // The value is written together with its type by writeTypedValue, so the reader can
        // rebuild it from name and element.
        this.value = value;
    }

    /**
     * Get the index of the attribute.
     *
     * @return  The index of the attribute.
     */
    public int getIndex()
    {
        return index;
    }

    /**
     * Set the index of the attribute.
     *
     * @param  index Index of the attribute.
     */
    public void setIndex( int index )
    {
        // populateDOMElement always writes the index, so the default -1 appears in the output
        // unless it is set; the reader treats index as optional.
        this.index = index;
    }
        
    /**
     * Populates the DOM element with tags for the attribute's name and value.
     *
     * <br><br>
     *   <table cellpadding="5" cellspacing="5">
     *     <tr valign="top">
     *        <td colspan=2>
     *          XML code appended:<br>
     *          &lt;attribute name="name" index="index" type="type" value="value"&gt;
     *        </td>
     *    </tr>
     *   </table>
     *
     * @param  xmlElement DOM element to write to.
     */
    public void populateDOMElement( Element xmlElement )
    {
        //write name
        TSXMLUtilities.writeStringAttribute( "name", name, xmlElement);
        //write type and value
        GraphObjectXMLUtilities.writeTypedValue(value, xmlElement );
        //write index
        TSXMLUtilities.writeIntAttribute( "index", index, xmlElement );
    }    
}
