/*
 * Writes a drawing edge to XML after the plain edge writer has written its part. For a TSDEdge it
 * adds connector IDs, but only when this writer has a parent. It then writes clipping elements,
 * bend points and labels. Its output mirrors what the matching reader expects: clipping elements
 * are always created but filled only when clipping is specified, and bends are listed in path-node
 * order.
 */
package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSEdgeClipping;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.List;

import org.w3c.dom.Element;

/**
 * A writer for drawing edges.
 */
public class TSDEdgeXMLWriter extends TSEdgeXMLWriter {
	
	/**
	 * Edge label writer.
	 */
	TSLabelXMLWriter edgeLabelWriter;

	/**
	 * Constructs a edge writer.
	 */
	public TSDEdgeXMLWriter() {
		// The label writer is installed through the setter so it gets this writer as its parent.
		super();
		// Init edge label writer.
		setEdgeLabelWriter(newEdgeLabelXMLWriter());
	}

	/**
	 * Creates a new edge label writer.
	 */
	protected TSEdgeLabelXMLWriter newEdgeLabelXMLWriter() {
		return new TSEdgeLabelXMLWriter();
	}


	/**
	 * Populates the DOM element for the edge being written.
	 * 
     * @param parentElement the XML element being populated.
	 */
	public void populateDOMElement(Element parentElement) {
		super.populateDOMElement(parentElement);

		if (getEdge() instanceof TSDEdge) {
			TSDEdge drawingEdge = (TSDEdge)getEdge();

			// connector IDs are written only when this writer has a parent
			if (getParent() != null) {
				// A side whose connector is null gets no element, and the reader then leaves that
				// connector unset.
				if (drawingEdge.getSourceConnector() != null) {
					Element sourceConnectorElement = TSXMLUtilities.createElement("sourceConnector", parentElement);
					TSXMLUtilities.writeValue(String.valueOf(getID(drawingEdge.getSourceConnector())), sourceConnectorElement);
				}

				if (drawingEdge.getTargetConnector() != null) {
					Element targetConnectorElement = TSXMLUtilities.createElement("targetConnector", parentElement);
					TSXMLUtilities.writeValue(String.valueOf(getID(drawingEdge.getTargetConnector())), targetConnectorElement);
				}
			}
			
			TSEdgeClipping sourceClipping = drawingEdge.getSourceClipping();
			// The element is created even when clipping is not specified; it then stays empty, and
			// the reader skips an element with no attributes.
			Element sourceClippingElement = TSXMLUtilities.createElement("sourceClipping", parentElement);

			if (sourceClipping.isSpecified()) {
				TSGeometryXMLUtilities.writePoint(
					new TSPoint(sourceClipping.getX(), sourceClipping.getY()),
					sourceClippingElement);
			}

			TSEdgeClipping targetClipping = drawingEdge.getTargetClipping();
			Element targetClippingElement = TSXMLUtilities.createElement("targetClipping", parentElement);

			if (targetClipping.isSpecified()) {
				TSGeometryXMLUtilities.writePoint(
					new TSPoint(targetClipping.getX(), targetClipping.getY()),
					targetClippingElement);
			}

			// An edge with no path nodes gets no bends element at all.
			if (drawingEdge.numberOfPathNodes() > 0) {
				Element bendsElement = TSXMLUtilities.createElement("bends", parentElement);
				writeBends(bendsElement);
			}
			
			TSGeometryXMLUtilities.writeLabels(
				((TSDEdge)getEdge()).labels(),
				getEdgeLabelWriter(), parentElement, "edgeLabels");
		}
	}
	
	private void writeBends(Element bendsElement) {
		TSDEdge edge = (TSDEdge)getEdge();
		
		// Each path node is written as its local center, in the order pathNodes returns them; the
		// reader appends them back in that same order.
		for (TSPNode node : (List<TSPNode>) edge.pathNodes()) {
			Element pointElement = TSXMLUtilities.createElement("point", bendsElement);
			
			TSGeometryXMLUtilities.writePoint(node.getLocalCenter(), pointElement);
		}
	}
	
	/** 
	 * Returns the edge label writer.
	 */
	public TSLabelXMLWriter getEdgeLabelWriter() {
		return edgeLabelWriter;
	}

	/** 
	 * Sets the edge label writer.
	 */
	public void setEdgeLabelWriter(TSLabelXMLWriter edgeLabelWriter) {
		this.edgeLabelWriter = edgeLabelWriter;
		// A null writer fails here with a NullPointerException, because setParent is called on it.
		this.edgeLabelWriter.setParent(this);
	}

}
