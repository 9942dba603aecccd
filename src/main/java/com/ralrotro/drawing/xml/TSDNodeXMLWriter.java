package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

/**
 * Creates and populates the XML element holding the drawn node data.
 */
public class TSDNodeXMLWriter
    extends TSNodeXMLWriter {

    /**
     * Node label sub-writer.
     */
    TSLabelXMLWriter nodeLabelWriter;
    /**
     * Connector sub-writer.
     */
    TSConnectorXMLWriter connectorWriter;

    /*-------------------------------------------------------------------
     * Constructors
     *-----------------------------------------------------------------*/
    /**
     * Default constructor.
     */
    public TSDNodeXMLWriter() {
        // The label writer is created before the connector writer; each setter makes this writer
        // the parent of its sub-writer.
        setNodeLabelWriter(newNodeLabelXMLWriter());
        setConnectorWriter(newConnectorXMLWriter());
    }

    /**
     * Factory method to create label writers, can be overridden by sub-classes
     * to use different label writers.
     *
     * @return the label xml writer.
     */
    protected TSNodeLabelXMLWriter newNodeLabelXMLWriter() {
        return new TSNodeLabelXMLWriter();
    }

    /**
     * Factory method to create connector writers.
     *
     * @return the connector xml writer.
     */
    protected TSConnectorXMLWriter newConnectorXMLWriter() {
        return new TSConnectorXMLWriter();
    }

    /**
     * Populates the given XML element with the node data.
     *
     * @param parent The XML element to populate with the node data.
     */
    public void populateDOMElement(Element parent) {
        super.populateDOMElement(parent);
        if (getNode() instanceof TSDNode) {
            TSDNode n = (TSDNode) getNode();
            // write the center
            Element _center;
            // The center is always written, whether or not the node is expanded.
            _center = TSXMLUtilities.createElement(TSDXMLTagConstants.CENTER, parent);
            DrawingXmlSerializer.writePoint(n.getLocalCenter(),
                                            _center);
            // A collapsed node writes its current size. An expanded node instead writes the size
            // it had before expansion, so the element holds the collapsed dimensions under the
            // same tags.
            if (!n.isExpanded()) {
                // write the size
                DrawingXmlSerializer.writeSize(n, parent);
                Element original = TSXMLUtilities.createElement(
                    TSDXMLTagConstants.ORIGINAL_SIZE, parent);
                DrawingXmlSerializer.writeDimensions(n.getLocalOriginalSize(),
                    original);
            }
            else {
                // write the size of the node pre-expansion.
                TSDChildGraphForestEdge forestEdge = (TSDChildGraphForestEdge)
                    n.getChildGraphForestEdge();
                TSExpandedNodeExtension expandNode = forestEdge.getExpandedNodeExtension();
                // SIZE is written by hand here, unlike the collapsed branch, because the value
                // comes from the extension and not from the node.
                Element _size = TSXMLUtilities.createElement(TSDXMLTagConstants.SIZE,
                    parent);
                DrawingXmlSerializer.writeDimensions(expandNode.
                    getPreExpandSize(),
                    _size);
                Element _originalSize = TSXMLUtilities.createElement(
                    TSDXMLTagConstants.ORIGINAL_SIZE, parent);
                DrawingXmlSerializer.writeDimensions(expandNode.
                    getPreExpandOriginalSize(), _originalSize);
            }
            DrawingXmlSerializer.writeShapeOf(n, this, parent);
            // Connectors are written before labels, matching the order in which the reader
            // processes them.
            writeConnectors(parent);
            DrawingXmlSerializer.writeLabels(n.labels(),
                                             getNodeLabelWriter(), parent,
                                             TSDXMLTagConstants.NODE_LABELS);
        }
    }

    /**
     * Writes all connectors associated with this node to the given xml element.
     *
     * @param parent The XML element to add the connectors element to.
     */
    private void writeConnectors(Element parent) {
        // No connectors element is created for a node without connectors; the reader accepts the
        // element being absent.
        if (((TSDNode) getNode()).numberOfConnectors() > 0) {
            Element _connectors = TSXMLUtilities.createElement(TSDXMLTagConstants.
                CONNECTORS, parent);
            for (Iterator iter =
                 ((TSDNode) getNode()).connectors().iterator();
                 iter.hasNext(); ) {
                TSConnector connector = (TSConnector) iter.next();
                Element _connector = TSXMLUtilities.createElement(connectorWriter.getTagName(),
                    _connectors);
                // write the connector id only when this writer has a parent
                if( getParent() != null ) {
                    GraphObjectXMLUtilities.writeId(getID(connector),_connector);
                }

                // The one connector sub-writer is retargeted for each connector.
                connectorWriter.setConnector(connector);
                connectorWriter.populateDOMElement(_connector);
            }
        }
    }

    /**
     * Gets the label XML writer for the node labels.
     *
     * @return the XML writer for the node labels.
     */
    public TSLabelXMLWriter getNodeLabelWriter() {
        return nodeLabelWriter;
    }

    /**
     * Sets the label XML writer for the node labels.
     *
     * @param nodeLabelWriterToSet the label XML writer for the node labels.
     */
    public void setNodeLabelWriter(TSLabelXMLWriter nodeLabelWriterToSet) {
        nodeLabelWriter = nodeLabelWriterToSet;
        // A null argument throws, so a writer must always be supplied.
        nodeLabelWriter.setParent(this);
    }

    /**
     * Gets the connector XML writer for this node.
     *
     * @return the connector XML writer for this node.
     */
    public TSConnectorXMLWriter getConnectorWriter() {
        return connectorWriter;
    }

    /**
     * Sets the connector XML writer for this node.
     *
     * @param _connectorWriter the connector XML writer for this node.
     */
    public void setConnectorWriter(TSConnectorXMLWriter _connectorWriter) {
        connectorWriter = _connectorWriter;
        connectorWriter.setParent(this);
    }
}
