package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.xml.TSAttributeXMLReader;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;

import org.w3c.dom.Element;

/**
 * Provides a base class for processing the label XML information.
 */
public abstract class TSLabelXMLReader
    extends TSXMLReader {
    /**
     * Label to read into.
     */
    TSLabel label;
    /**
     * Attribute sub-reader.
     */
    TSAttributeXMLReader attributeReader;

    /**
     * Default constructor.
     */
    public TSLabelXMLReader() {
        // Sets up the attribute sub-reader at construction so that processDOMElement never finds
        // it unset.
        setAttributeReader(newAttributeXMLReader());
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/
    /**
     * Gets the label.
     *
     * @return the label this reader is to fill information into.
     */
    public TSLabel getLabel() {
        // This is null until a label is set; callers must set the label before processing an
        // element.
        return label;
    }

    /**
     * Sets the label.
     *
     * @param labelToSet the label this reader is to fill information into.
     */
    public void setLabel(TSLabel labelToSet) {
        label = labelToSet;
    }

    /**
     * Adds a label to the given object.
     *
     * @param gobj the object to add the new label to.
     * @return a new label on the object
     */
    protected abstract TSLabel addLabel(TSGraphObject gobj);

    /**
     * Factory method to create attribute readers; subclasses may override it
     * to use a custom reader instead of the default.
     *
     * @return the attribute xml reader.
     */
    protected TSAttributeXMLReader newAttributeXMLReader() {
        return new TSAttributeXMLReader();
    }

    /**
     * Gets the attribute reader of this object.
     * @return returns the attribute reader.
     */
    public TSAttributeXMLReader getAttributeReader() {
        return attributeReader;
    }

    /**
     * Sets the attribute reader of this object as the given value.
     *
     * @param attributeReaderToSet the attribute reader value to set for this
     * object.
     */
    public void setAttributeReader(
        TSAttributeXMLReader attributeReaderToSet) {
        attributeReader = attributeReaderToSet;
        // A null argument throws. The parent link gives the attribute reader this reader's
        // context.
        attributeReader.setParent(this);
    }

    /**
     * Processes the label information.
     *
     * @param labelNode XML element representing the label information.
     * @throws TSObjectNotFoundException If a referenced object cannot be found.
     */
    public void processDOMElement(Element labelNode)
        throws TSObjectNotFoundException {
        // Tag, attributes and size are read in the same order the writer emits them.
        GraphObjectXMLUtilities.readTag(getLabel(), labelNode, this);
        GraphObjectXMLUtilities.readAttributes(getLabel(),
            getAttributeReader(), labelNode, this);
        // Assumes every label is a TSSolidGeometricObject; this cast fails otherwise.
        DrawingXmlSerializer.readSize((TSSolidGeometricObject) getLabel(), labelNode, (TSXMLReader) this);
    }
}
