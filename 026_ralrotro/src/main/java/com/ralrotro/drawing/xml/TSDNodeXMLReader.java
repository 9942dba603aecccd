package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.graph.xml.TSNodeXMLReader;
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLReader;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSDNodeXMLReader
// ----------------------------------------------------------------------------
/**
 *      XML reader for TSDNode types. This is the implementation of the
 * TSNodeXMLReader.
 */
public class TSDNodeXMLReader extends TSNodeXMLReader
{
    // ----------------------------------------------------------------------------
    // Synopsis
    // ----------------------------------------------------------------------------

    /**
     * Creates a new instance of this reader.
     */
    public TSDNodeXMLReader()
    {
        // Both sub-readers are set in the constructor. Their setters call setParent on the
        // argument at once, so a factory override that returns null fails here.
        setConnectorReader(newConnectorReader());
        setNodeLabelReader(newNodeLabelReader());
    }

    protected TSNodeLabelXMLReader newNodeLabelReader()
    {
        return new TSNodeLabelXMLReader();
    }

    // ----------------------------------------------------------------------------
    // Referenced classes
    // ----------------------------------------------------------------------------

    /**
     * Used to read the node labels for the node being read in.
     */
    TSNodeLabelXMLReader nodeLabelReader;

    /**
     * Returns the node label reader.
     *
     * @return    The node label reader.
     */
    public TSNodeLabelXMLReader getNodeLabelReader()
    {
        return nodeLabelReader;
    }

    /**
     * Sets the node label reader.
     *
     * @param reader    The node label reader.
     */
    public void setNodeLabelReader(TSNodeLabelXMLReader reader)
    {
        nodeLabelReader = reader;
        // The label reader is tied to this reader as its parent, presumably so it shares this
        // reader's id lookups.
        nodeLabelReader.setParent(this);
    }

    protected TSConnectorXMLReader newConnectorReader()
    {
        return new TSConnectorXMLReader();
    }

    /**
     * Used to read the connectors for the node being read in.
     */
    TSConnectorXMLReader connectorReader;

    /**
     * Returns the connector reader.
     *
     * @return    The connector reader.
     */
    public TSConnectorXMLReader getConnectorReader()
    {
        return connectorReader;
    }

    /**
     * Sets the connector reader.
     *
     * @param reader    The connector reader.
     */
    public void setConnectorReader(TSConnectorXMLReader reader)
    {
        connectorReader = reader;
        // The connector reader is tied to this reader as its parent in the same way.
        connectorReader.setParent(this);
    }

    // ----------------------------------------------------------------------------
    // Instance public methods - path parameter reading
    // ----------------------------------------------------------------------------

    /**
     * Processes the specified source DOM element.
     *
     * @param element    A source DOM Element to process.
     */
    public void processDOMElement(Element element)
            throws TSObjectNotFoundException
    {
        // Base node data is read first, so getNode() is populated before the drawing-specific
        // parts below.
        super.processDOMElement(element);

        if (getNode() instanceof TSDNode)
        {
            TSDNode node = (TSDNode) getNode();

            Element tagNameElement = findElement(element,
                    TSDXMLTagConstants.CENTER);
            // Center is optional; without it the node keeps its current local center.
            if (tagNameElement != null)
                node.setLocalCenter(ak.a(tagNameElement));

            // read in the size of this node
            ak.a((TSSolidGeometricObject) node, element, (TSXMLReader) this);

            tagNameElement = findElement(element,
                                    TSDXMLTagConstants.ORIGINAL_SIZE);

            // Original size is read after the general size, so a stored original size is applied
            // on top of the size just read.
            if (tagNameElement != null)
                node.setLocalOriginalSize(ak.b(tagNameElement));

            // read in the node shape
            ak.a(element, node, this);

            // Read the connectors
            processConnectors(
                TSXMLUtilities.findElement(
                element,
                TSDXMLTagConstants.CONNECTORS
                                          )
                                );

            // Read the node labels
            ak.a(
                        element,
                        getNodeLabelReader(),
                        getNode(),
                        TSDXMLTagConstants.NODE_LABELS
                                          );
        }
    }

    // ----------------------------------------------------------------------------
    // Instance private methods - path parameter reading
    // ----------------------------------------------------------------------------

    private void processConnectors(
        Element element
                                  )
    {
        // A null element means the node has no connectors element, and nothing is added.
        if (element != null)
        {
            for (

                Iterator it = TSXMLUtilities.getChildrenByName(
                    TSDXMLTagConstants.CONNECTOR, element).iterator(); it.hasNext();
            )
                processConnector((Element) it.next());
        }
    }

    private void processConnector(Element element)
    {
        TSDNode node = (TSDNode) getNode();

        // A connector already registered under this id is reused; otherwise a new one is added to
        // the node and registered, so later references by id resolve to it.
        String id = al.c(element);
        TSConnector connector = (TSConnector) getObject(id);

        if (connector == null)
        {
            connector = node.addConnector();
            setID(id, connector);
        }

        // One shared connector reader is reset for each connector element, so connectors are
        // processed one at a time.
        getConnectorReader().setConnector(connector);
        getConnectorReader().processDOMElement(element);
    }
}
