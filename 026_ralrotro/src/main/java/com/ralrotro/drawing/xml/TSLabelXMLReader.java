package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSLabelXMLReader
// ----------------------------------------------------------------------------
/**
 *      Abstract base class that reads the label. This is not used to read label
 *      but other readers extend from this abstract class
 *
 */
public abstract class TSLabelXMLReader extends TSXMLReader
{
    // ----------------------------------------------------------------------------
    // Referenced classes
    // ----------------------------------------------------------------------------

    TSLabel label;

    /**
     * gets the label
     */
    public TSLabel getLabel()
    {
        // setLabel must be called before processDOMElement, since processing reads into this
        // label.
        return label;
    }

    /**
     * set the label type to be loaded by this label reader.
     *
     */
    public void setLabel(TSLabel la)
    {
        // The label is not cleared after processing, so one reader can be reset for each label in
        // turn.
        label = la;
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter reading
    // ----------------------------------------------------------------------------

    /**
     * Adds a new label to the specified graph object.
     */
    protected abstract TSLabel addLabel(TSGraphObject graphObject);

    // ----------------------------------------------------------------------------
    // Instance protected methods - path parameter reading
    // ----------------------------------------------------------------------------

    /**
     * Processes the specified source DOM element.
     *
     * @param elem    A source DOM Element to process.
     */
    public void processDOMElement(Element elem) throws
        TSObjectNotFoundException
    {
        //read label properties and value
        al.a(getLabel(), elem, this);

        //read label size
        ak.a((TSSolidGeometricObject)getLabel(), elem, (TSXMLReader) this);

    }

}
