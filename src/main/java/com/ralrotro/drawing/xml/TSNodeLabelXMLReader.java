package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.xml.TSObjectNotFoundException;

import org.w3c.dom.Element;

/**
 * Reads the XML for a node label.
 */
public class TSNodeLabelXMLReader extends TSLabelXMLReader {
    /**
     * Constructs a <code>TSNodeLabelXMLReader</code> object and initializes
     * the <code>tagName</code> field.
     */
    public TSNodeLabelXMLReader() {
        // The tag name must match the node label writer's tag for labels to be read back.
        setTagName(TSDXMLTagConstants.NODE_LABEL);
    }

    /*-------------------------------------------------------------------
     * Public methods
     *-----------------------------------------------------------------*/

    /**
     * Returns the the label XML information associated with a node.
     *
     * @return The node label XML information.
     */
    public TSNodeLabel getNodeLabel() {
        return (TSNodeLabel) super.getLabel();
    }

    /**
     * Adds a label to the the given graph object.
     *
     * @param n the object to which to add the label.
     * @return a new label specifically designed for the object.
     */
    protected TSLabel addLabel(TSGraphObject n) {
        // The cast assumes the owner is a drawn node, which TSDNodeXMLReader guarantees when it
        // calls this.
        return ( (TSDNode) n).addLabel();
    }

    /**
     * Processes the label information.
     *
     * @param label XML element representing the label information.
     * @throws TSObjectNotFoundException If a referenced object cannot be found.
     */
    public void processDOMElement(Element label) throws
        TSObjectNotFoundException {
        super.processDOMElement(label);
        // Offsets are read after the base data, matching the order in which the writer appends
        // them.
        DrawingXmlSerializer.readLabelOffsets(getNodeLabel(), label, this);
    }

}
