package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.graph.xml.TSNodeXMLReader;
import com.ralrotro.graph.xml.GraphObjectXMLUtilities;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Reads a drawn node XML element and sets it to this object.
 */
public class TSDNodeXMLReader extends TSNodeXMLReader {
    /**
     * A reader for connector XML elements.
     */
    TSConnectorXMLReader connectorReader;

    /**
     * Reader for node label XML elements.
     */
    TSNodeLabelXMLReader nodeLabelReader;

    /**
     * Default constructor.
     */
    public TSDNodeXMLReader() {
        // The connector reader is created before the label reader, but neither depends on the
        // other; each setter links its sub-reader back to this reader as parent.
        setConnectorReader(newConnectorReader());
        setNodeLabelReader(newNodeLabelReader());
    }

    /**
     * Factory method to create the node label reader.
     */
    protected TSNodeLabelXMLReader newNodeLabelReader() {
        return new TSNodeLabelXMLReader();
    }

    /**
     * Gets the node label reader of this node reader.
     * @return the node label reader.
     */
    public TSNodeLabelXMLReader getNodeLabelReader() {
        return nodeLabelReader;
    }

    /**
     * Sets the node label reader of this node reader to the given value.
     *
     * @param readerToSet the node label reader for this node reader.
     */
    public void setNodeLabelReader(TSNodeLabelXMLReader readerToSet) {
        nodeLabelReader = readerToSet;
        // A null argument throws here, so callers must always pass a reader.
        nodeLabelReader.setParent(this);
    }

    /**
     * Factory method to create the connector reader.
     */
    protected TSConnectorXMLReader newConnectorReader() {
        return new TSConnectorXMLReader();
    }

    /**
     * Gets the connector reader on this node.
     * @return the connector reader.
     */
    public TSConnectorXMLReader getConnectorReader() {
        return connectorReader;
    }

    /**
     * Sets the connector reader on this node.
     *
     * @param readerToSet the connector reader for this node.
     */
    public void setConnectorReader(TSConnectorXMLReader readerToSet) {
        connectorReader = readerToSet;
        // Linking the parent lets the connector reader share this reader's id lookups, so
        // connectors and edges that reference them resolve to the same objects.
        connectorReader.setParent(this);
    }

    /**
     * Fills in the information for the node based on the given XML element.
     *
     * @param node the XML element for a node.
     */
    public void processDOMElement(Element node) throws TSObjectNotFoundException {
        // The base reader runs first so that getNode() is set before the drawing-specific data is
        // applied.
        super.processDOMElement(node);
        // Nodes that are not drawn nodes keep only the base graph data; every drawing element
        // below is skipped for them.
        if (getNode() instanceof TSDNode) {
            TSDNode n = (TSDNode) getNode();

            Element _center = findElement(node, TSDXMLTagConstants.CENTER);
            // A missing center element leaves the node's current center unchanged.
            if (_center != null) {
                n.setLocalCenter(DrawingXmlSerializer.parsePoint(_center));
            }

            DrawingXmlSerializer.readSize(n, node, this);

            Element _size = findElement(node, TSDXMLTagConstants.ORIGINAL_SIZE);
            if (_size != null) {
                // Original size is read after size, matching the order in which the writer emits
                // them.
                n.setLocalOriginalSize(DrawingXmlSerializer.parseSize(_size));
            }

            DrawingXmlSerializer.readShape(node, n, this);
            // An absent connectors element gives null, which processConnectors treats as having no
            // connectors.
            processConnectors(TSXMLUtilities.findElement(node, TSDXMLTagConstants.CONNECTORS));
            DrawingXmlSerializer.readLabels(node, getNodeLabelReader(), getNode(),
                                            TSDXMLTagConstants.NODE_LABELS);
        }
    }

    /*-------------------------------------------------------------------
     * Private methods
     *-----------------------------------------------------------------*/
    /**
     * Processes the connector XML elements.
     *
     * @param n the XML element representing the connectors on a node.
     */
    private void processConnectors(Element n) {
        if (n != null) {

            List children = TSXMLUtilities.getChildrenByName(TSDXMLTagConstants.
                CONNECTOR, n);
            for (Iterator iter = children.iterator(); iter.hasNext(); ) {
                Element child = (Element) iter.next();
                processConnector(child);
            }
        }
    }

    /**
     * Processes a given connector XML element and fills in the information
     * for the given connector.
     *
     * @param n the XML element representing a connector on a node.
     */
    private void processConnector(Element n) {
        // This cast assumes processDOMElement has already checked that the node is a TSDNode.
        TSDNode node = (TSDNode) getNode();
        // try to work out whether we've already processed it
        String id = GraphObjectXMLUtilities.readId(n);
        // If the id is already registered, for example from an earlier pass or a forward
        // reference, that connector is reused instead of adding a duplicate.
        TSConnector connector = (TSConnector) getObject(id);
        if (connector == null) {
            // add a new connector
            connector = node.addConnector();
            setID(id, connector);
        }
        // tell sub reader which connector to use
        getConnectorReader().setConnector(connector);
        getConnectorReader().processDOMElement(n);
    }

}
