package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSDChildGraphForestEdge;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.graph.xml.TSNodeXMLWriter;
import com.ralrotro.graph.xml.al;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.Iterator;

import org.w3c.dom.Element;

// ----------------------------------------------------------------------------
// class TSDNodeXMLWriter
// ----------------------------------------------------------------------------
/**
 *      Implementation of TSXMLWriter that writes a node to an output stream.
 */

public class TSDNodeXMLWriter extends TSNodeXMLWriter {
  //------------------------------------------------------------------------------------------------------------
  // Synopsis
  //------------------------------------------------------------------------------------------------------------

  /**
   * Used to set up the node label writer and the connector writer.
   */
  public TSDNodeXMLWriter() {
    // The setters call setParent on the new writers, so the factory methods must not return null.
    setNodeLabelWriter(newNodeLabelXMLWriter());
    setConnectorWriter(newConnectorXMLWriter());
  }


    protected TSNodeLabelXMLWriter newNodeLabelXMLWriter() {
        return new TSNodeLabelXMLWriter();
    }


    protected TSConnectorXMLWriter newConnectorXMLWriter() {
        return new TSConnectorXMLWriter();
    }

    //------------------------------------------------------------------------------------------------------------
  // Instance public methods - path parameter writing
  //------------------------------------------------------------------------------------------------------------

  /**
   * Called to allow a writer to populate the specified DOM element
   * representation of an object it writes.  This implementation
   * creates a new element representing the specified object.
   *
   * @param elem A DOM element to populate.
   */
  public void populateDOMElement(Element elem) {
    super.populateDOMElement(elem);

    // For a plain node only the base graph data is written.
    if (!(getNode() instanceof TSDNode))
      return;

    TSDNode dnode = (TSDNode) getNode();
    Element tagNameElement = null;

    //write out local center
    tagNameElement = TSXMLUtilities.createElement(TSDXMLTagConstants.CENTER, elem);
    // The center element is always written, while the reader treats it as optional.
    ak.a(dnode.getLocalCenter(), tagNameElement);

    //an expanded node stores its pre-expand sizes
    if (!dnode.isExpanded())
    {
        ak.a(dnode, elem);

        //write original size
          tagNameElement =  TSXMLUtilities.createElement(TSDXMLTagConstants.ORIGINAL_SIZE, elem);
          ak.a(dnode.getLocalOriginalSize(), tagNameElement);

    }
    else
    {
        // This assumes every expanded node has a child-graph forest edge of this type that carries
        // an expanded-node extension.
        TSDChildGraphForestEdge etg =
                (TSDChildGraphForestEdge)dnode.getChildGraphForestEdge();
        TSExpandedNodeExtension nodeExtension =
                etg.getExpandedNodeExtension();
        //write size, but use preExpandSize instead.
        tagNameElement = TSXMLUtilities.createElement(TSDXMLTagConstants.SIZE, elem);
        ak.a(nodeExtension.getPreExpandSize(), tagNameElement);
        tagNameElement =  TSXMLUtilities.createElement(TSDXMLTagConstants.ORIGINAL_SIZE, elem);
        ak.a(nodeExtension.getPreExpandOriginalSize(), tagNameElement);
    }

    //write node shape
    ak.a(dnode, this, elem);

    createConnectors(elem);
    //write nodeLabels of dnode to <nodeLabels> tag to specified DOM element.

      ak.a(dnode.labels(), getNodeLabelWriter(), elem, TSDXMLTagConstants.NODE_LABELS);
  }

    private void createConnectors(Element parent)
    {
        // The connectors element is left out entirely when the node has no connectors. The reader
        // treats it as optional.
        if(((TSDNode)getNode()).numberOfConnectors() > 0)
        {
            Element connectorsParent =
                TSXMLUtilities.createElement(TSDXMLTagConstants.CONNECTORS, parent);
            Iterator it = ((TSDNode)getNode()).connectors().iterator();

            String tagName = connectorWriter.getTagName();
              for (
              ; it.hasNext();
                  )
              {
                TSConnector connector = (TSConnector)it.next();
                Element connectorElem = TSXMLUtilities.createElement(tagName, connectorsParent);
                // Connector ids are written only when this writer has a parent.
                if(getParent() != null)
                {
                //write out id
                al.a(getID(connector), connectorElem);
                }
                // One shared connector writer is reset for each connector, so connectors are
                // written one at a time.
                connectorWriter.setConnector(connector);
                connectorWriter.populateDOMElement(connectorElem);
              }
          }
    }

    /**
   * Used to write the labels of the node.
   */
    TSLabelXMLWriter nodeLabelWriter;
    /**
     * @return Returns the nodeLabelWriter.
     */
    public TSLabelXMLWriter getNodeLabelWriter() {
        return nodeLabelWriter;
    }
    /**
     * @param nodeLabelWriter The nodeLabelWriter to set.
     */
    public void setNodeLabelWriter(TSLabelXMLWriter nodeLabelWriter) {
        this.nodeLabelWriter = nodeLabelWriter;
        // The label writer gets this writer as its parent.
        this.nodeLabelWriter.setParent(this);
    }

    /**
    * Used to write the connector of the node.
    */
    TSConnectorXMLWriter connectorWriter;

    public TSConnectorXMLWriter getConnectorWriter(){return connectorWriter;}
    public void setConnectorWriter(TSConnectorXMLWriter connectorWriter)
    {
        this.connectorWriter = connectorWriter;
        // The parent is set on the argument, which is the same object as the field just assigned.
        connectorWriter.setParent(this);
    }

}
