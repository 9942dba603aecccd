package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSClipping;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.xml.TSEdgeXMLWriter;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.List;

import org.w3c.dom.Element;

public class TSDEdgeXMLWriter extends TSEdgeXMLWriter {

	TSLabelXMLWriter edgeLabelWriter;

	/**
	 * Initialize this TSDEdgeXMLWriter.
	 */
	public TSDEdgeXMLWriter() {
		// Links the label writer to this writer as its parent.
		setEdgeLabelWriter(newEdgeLabelXMLWriter());
	}

	/**
	 * Returns a new TSEdgeLabelXMLWriter object for writing edge labels.
	 */
	protected TSEdgeLabelXMLWriter newEdgeLabelXMLWriter() {
		return new TSEdgeLabelXMLWriter();
	}

	/**
	 * Adds child elements to the <edge> element of the XML document through a
	 * DOM representation of the document.
	 * 
	 * @param element
	 *            Origin node of DOM tree where child nodes are added to.
	 */
	@Override
	public void populateDOMElement(Element element) {
		super.populateDOMElement(element);
		if (getEdge() instanceof TSDEdge) {
			TSDEdge dedge = (TSDEdge) getEdge();
			// Connector IDs are written only when this writer has a parent, which presumably
			// supplies the IDs.
			if (getParent() != null) {
				if (dedge.getSourceConnector() != null) {
					Element sourceConnector = TSXMLUtilities.createElement(
							"sourceConnector", element);
					TSXMLUtilities.writeValue(String.valueOf(getID(dedge
							.getSourceConnector())),
							sourceConnector);
				}
				if (dedge.getTargetConnector() != null) {
					Element targetConnector = TSXMLUtilities.createElement(
							"targetConnector", element);
					TSXMLUtilities.writeValue(String.valueOf(getID(dedge
							.getTargetConnector())),
							targetConnector);
				}
			}
			TSClipping sourceClipping = dedge.getSourceClipping();
			// The clipping element is always created, and left empty when the clipping is not set,
			// which the reader relies on.
			Element sourceClip = TSXMLUtilities.createElement(
					"sourceClipping", element);
			if (sourceClipping.isSet()) {
				TSXMLHelper.writePoint(new TSPoint(sourceClipping.getX(),
						sourceClipping.getY()), sourceClip);
			}
			TSClipping targetClipping = dedge.getTargetClipping();
			Element targetClip = TSXMLUtilities.createElement(
					"targetClipping", element);
			if (targetClipping.isSet()) {
				TSXMLHelper.writePoint(new TSPoint(targetClipping.getX(),
						targetClipping.getY()), targetClip);
			}
			// The bends element is omitted entirely when the edge has no path nodes.
			if (dedge.numberOfPathNodes() > 0) {
				createBends(TSXMLUtilities.createElement("bends",
						element));
			}

			TSXMLHelper.writeChildren(((TSDEdge) getEdge()).labels(),
					getEdgeLabelWriter(), element,
					"edgeLabels");
		}
	}

	private void createBends(Element bendsElement) {
		// write the list of path nodes.
		for (TSPNode pathNode : (List<TSPNode>) ((TSDEdge) getEdge())
				.pathNodes()) {
			// Local centers are written, matching addLocalPathNode in the reader.
			TSXMLHelper.writePoint(pathNode.getLocalCenter(),
					TSXMLUtilities.createElement("point",
							bendsElement));
		}

	}

	/**
	 * Returns the writer used to write edge labels.
	 */
	public TSLabelXMLWriter getEdgeLabelWriter() {
		return edgeLabelWriter;
	}

	/**
	 * Sets the writer for writing edge labels.
	 * 
	 * @param lw
	 *            TSLabelXMLWriter to use for writing edge labels.
	 */
	public void setEdgeLabelWriter(TSLabelXMLWriter lw) {
		edgeLabelWriter = lw;
		// A null writer throws a NullPointerException here.
		edgeLabelWriter.setParent(this);
	}

}
