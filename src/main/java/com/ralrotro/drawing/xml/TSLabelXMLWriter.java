package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.xml.TSAttributeXMLWriter;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLWriter;

import org.w3c.dom.Element;

/**
 * Visits label data to create corresponding XML structure.
 * The <code>TSLabelXMLWriter</code> class is the base XML writer class for
 * mapping label related data into XML structure.
 */
public abstract class TSLabelXMLWriter
    extends TSXMLWriter {
    /**
     * Label to write from.
     */
    TSLabel label;

    /**
     * Attribute sub-writer.
     */
    TSAttributeXMLWriter attributeWriter;

    /*-------------------------------------------------------------------
     * Constructors
     *-----------------------------------------------------------------*/

    /**
     * Default constructor.
     */
    public TSLabelXMLWriter() {
        // Sets up the attribute sub-writer so that populateDOMElement never finds it unset.
        setAttributeWriter(newAttributeXMLWriter());
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/
    /**
     * Factory method to create attribute writers; subclasses may override it
     * to use a custom writer instead of the default.
     *
     * @return the attribute xml writer.
     */
    protected TSAttributeXMLWriter newAttributeXMLWriter() {
        return new TSAttributeXMLWriter();
    }

    /**
     * Gets the attribute writer of this object.
     * @return returns the attribute writer.
     */
    public TSAttributeXMLWriter getAttributeWriter() {
        return attributeWriter;
    }

    /**
     * Sets the attribute writer of this object as the given value.
     *
     * @param attributeWriterToSet the attribute writer value to set for this
     * object.
     */
    public void setAttributeWriter(TSAttributeXMLWriter attributeWriterToSet) {
        attributeWriter = attributeWriterToSet;
        // A null argument throws. The parent link gives the attribute writer this writer's
        // context.
        attributeWriter.setParent(this);
    }

    /**
     * Gets the label.
     * @return the label.
     */
    public TSLabel getLabel() {
        return label;
    }

    /**
     * Sets the label.
     * @param labelToSet the label to hold the label writing data.
     */
    public void setLabel(TSLabel labelToSet) {
        // A label must be set before populateDOMElement is called, or the writes below act on
        // null.
        label = labelToSet;
    }

    /**
     * Populates the XML element with the given name with the label data.
     *
     * @param labelNode The XML element to populate with the label data.
     */
    public void populateDOMElement(Element labelNode) {
        // Tag, attributes and size are written in the order the label reader reads them.
        GraphObjectXMLUtilities.writeTag(getLabel(), labelNode, this);
        GraphObjectXMLUtilities.writeAttributes(getLabel(), getAttributeWriter(),
            labelNode, this);

        // The size is always written, so the reader can restore it on every label.
        DrawingXmlSerializer.writeSize(getLabel(), labelNode);
    }


}
