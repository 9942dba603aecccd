package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSLabelXMLWriter
// ----------------------------------------------------------------------------
/**
 *      Abstract base class  which writes out a tag to represent a label. This
 *      must be overridden by subclasses
 *
 */
public abstract class TSLabelXMLWriter extends TSXMLWriter
{
    // ----------------------------------------------------------------------------
    // Referenced classes
    // ----------------------------------------------------------------------------

    TSLabel label;

    /**
     * gets the label write to a stream
     */
    public TSLabel getLabel()
    {
        // setLabel must be called before populateDOMElement.
        return label;
    }

    /**
     * sets the label to write to a stream.
     */
    public void setLabel(TSLabel la)
    {
        // Reassigned per label, so one writer instance serves a whole label collection.
        label = la;
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter writing
    // ----------------------------------------------------------------------------

    /**
     * Called to allow a writer to populate the specified DOM element
     * representation of an object it writes.  This implementation
     * creates a new element representing the specified object.
     *
     * @param elem                  A DOM element to populate.
     */
    public void populateDOMElement(Element elem)
    {
        //write label properties and value for the label
        al.a(getLabel(), elem, this);

        //write out size of the label
        ak.a(getLabel(), elem);

    }
}
