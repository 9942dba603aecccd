package com.ralrotro.drawing.xml;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.xml.TSEdgeXMLReader;
import com.ralrotro.util.xml.TSObjectNotFoundException;
import com.ralrotro.util.xml.TSXMLUtilities;

import java.util.List;

import org.w3c.dom.Element;

public class TSDEdgeXMLReader extends TSEdgeXMLReader {

	TSEdgeLabelXMLReader edgeLabelReader;

	/**
	 * Initialize this TSDEdgeXMLReader.
	 */
	public TSDEdgeXMLReader() {
		// Links the label reader to this reader as its parent.
		setEdgeLabelReader(newEdgeLabelReader());
	}

	/**
	 * Creates a new TSEdgeLabelXMLReader object for reading edge labels.
	 */
	protected TSEdgeLabelXMLReader newEdgeLabelReader() {
		return new TSEdgeLabelXMLReader();
	}

	/**
	 * Returns the TSEdgeLabelXMLReader object used to construct labels for this
	 * edge.
	 */
	public TSEdgeLabelXMLReader getEdgeLabelReader() {
		return edgeLabelReader;
	}

	/**
	 * Sets the TSEdgeLabelXMLReader object for reading edge labels.
	 * 
	 * @param lr
	 *            TSEdgeLabelXMLReader object used to construct labels for this
	 *            edge.
	 */
	public void setEdgeLabelReader(TSEdgeLabelXMLReader lr) {
		edgeLabelReader = lr;
		edgeLabelReader.setParent(this);
	}

	/**
	 * Read the data from an <edge> element and place it into the TSDEdge
	 * managed by this reader.
	 * 
	 * @param element
	 *            The DOM Element for the <edge> element.
	 */
	public void processDOMElement(Element element)
			throws TSObjectNotFoundException {
		// The base reader creates or looks up the edge first. The drawing-specific data below is
		// read only for a TSDEdge.
		super.processDOMElement(element);
		if (getEdge() instanceof TSDEdge) {
			TSDEdge dedge = (TSDEdge) getEdge();

			Element sourceConnector = TSXMLUtilities.findElement(element,
					"sourceConnector");
			if (sourceConnector != null) {
				String connectorID = TSXMLUtilities.parseStringValue(sourceConnector);

				// The ID must name a connector that has already been read. A missing or unknown ID
				// throws TSObjectNotFoundException, and a non-connector object causes a
				// ClassCastException.
				TSConnector connector = (TSConnector) getObject(connectorID);
				if (connector != null) {
					dedge.setSourceConnector(connector);
				} else {
					throw new TSObjectNotFoundException(connectorID);
				}
			}
			Element targetConnector = TSXMLUtilities.findElement(element,
					"targetConnector");
			if (targetConnector != null) {
				String connectorID = TSXMLUtilities.parseStringValue(targetConnector);
				TSConnector connector = (TSConnector) getObject(connectorID);
				if (connector != null) {
					dedge.setTargetConnector(connector);
				} else {
					throw new TSObjectNotFoundException(connectorID);
				}
			}

			Element sourceClip = findElement(element,
					"sourceClipping");

			// An element with no attributes means the clipping was not set; the writer always
			// emits the element.
			if (sourceClip != null && sourceClip.hasAttributes()) {
				TSConstPoint sourcePt = TSXMLHelper.parsePoint(sourceClip);
				// The final true marks the clipping as set.
				dedge.setSourceClipping(sourcePt.getX(), sourcePt.getY(),
						true);
			}

			Element targetClip = findElement(element,
					"targetClipping");

			if (targetClip != null && targetClip.hasAttributes()) {
				TSConstPoint targetPt = TSXMLHelper.parsePoint(targetClip);
				dedge.setTargetClipping(targetPt.getX(), targetPt.getY(),
						true);
			}
			// Bends are read after the clippings and connectors. A missing bends element adds no
			// bends.
			processBends(TSXMLUtilities.findElement(element,
					"bends"));

			TSXMLHelper.readChildren(element, getEdgeLabelReader(),
					dedge, "edgeLabels");
		}
	}

	/**
	 * Reads list of bends.
	 * 
	 * @param bendsElement
	 *            Root element of the sequence of <point> elements
	 *            representing bend coordinates.
	 */
	private void processBends(Element bendsElement) {
		if (bendsElement != null) {
			// Bends are appended in document order, which keeps the order of the written path
			// nodes.
			for (Element bendElement : (List<Element>) TSXMLUtilities
					.getChildrenByName("point", bendsElement)) {
				processBend(bendElement);
			}
		}
	}

	/**
	 * Reads a bend.
	 * 
	 * @param bendElement
	 *            The element specifying the bend coordinate.
	 */
	private void processBend(Element bendElement) {
		TSDEdge ownerEdge = (TSDEdge) getEdge();
		TSPoint bendCoordinate = TSXMLHelper.parsePoint(bendElement);

		// Each new path node is inserted before the edge's target edge, so it lands after the
		// bends added earlier.
		ownerEdge.addLocalPathNode(ownerEdge.getTargetEdge(), bendCoordinate);

	}

}
