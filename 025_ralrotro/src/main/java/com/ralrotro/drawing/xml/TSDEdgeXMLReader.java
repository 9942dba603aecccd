/*
 * Reads a drawing edge from XML on top of the plain edge reader. After the base reader has handled
 * the element, and only when the edge is a TSDEdge, it resolves source and target connector IDs to
 * objects and sets them on the edge, then applies clipping points and bend points. Last, it hands
 * the edge's labels to the edge label reader, which the constructor installs with this reader as
 * its parent. Elements that are absent are skipped, so the edge keeps its current values for them.
 */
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

/**
 * A reader for drawing edges.
 */
public class TSDEdgeXMLReader extends TSEdgeXMLReader {

	/**
	 * Edge label reader.
	 */
	TSEdgeLabelXMLReader edgeLabelReader;

	/**
	 * Constructs a edge reader.
	 */
	public TSDEdgeXMLReader() {
		// The label reader is installed through the setter, not the field, so it also gets this
		// reader as its parent.
		super();
		// Init edge label reader.
		setEdgeLabelReader(newEdgeLabelReader());
	}

	/**
	 * Creates a new edge label reader.
	 */
	protected TSEdgeLabelXMLReader newEdgeLabelReader() {
		return new TSEdgeLabelXMLReader();
	}

	/** 
	 * Returns the edge label reader.
	 */
	public TSEdgeLabelXMLReader getEdgeLabelReader() {
		return edgeLabelReader;
	}

	/** 
	 * Sets the edge label reader.
	 */
	public void setEdgeLabelReader(TSEdgeLabelXMLReader edgeLabelReader) {
		this.edgeLabelReader = edgeLabelReader;
		// A null reader fails here with a NullPointerException, because setParent is called on it.
		this.edgeLabelReader.setParent(this);
	}

	/** 
	 * Parses the XML description of the edge.
	 */
	public void processDOMElement(Element e) throws TSObjectNotFoundException {
		super.processDOMElement(e);

		// Edges that are not TSDEdge get only the base processing, and every drawing-specific
		// child element is ignored.
		if (getEdge() instanceof TSDEdge) {
			TSDEdge drawingEdge = (TSDEdge)getEdge();

			Element sourceConnectorElement = TSXMLUtilities.findElement(e, "sourceConnector");

			if (sourceConnectorElement != null) {
				String sourceConnectorID = TSXMLUtilities.parseStringValue(sourceConnectorElement);
                // The text of the element is an object ID; if the object found is not a
                // TSConnector, the cast throws ClassCastException.
                TSConnector sourceConnector =
                    (TSConnector) getObject(sourceConnectorID);

				// When getObject returns null for the ID, reading stops with
				// TSObjectNotFoundException before any connector is set.
				if (sourceConnector == null) {
					throw new TSObjectNotFoundException(sourceConnectorID);
				}
				drawingEdge.setSourceConnector(sourceConnector);
			}

			Element targetConnectorElement = TSXMLUtilities.findElement(e, "targetConnector");

			if (targetConnectorElement != null) {
				String targetConnectorID = TSXMLUtilities.parseStringValue(targetConnectorElement);
                TSConnector targetConnector =
                    (TSConnector) getObject(targetConnectorID);

				if (targetConnector == null) {
					throw new TSObjectNotFoundException(targetConnectorID);
				}
				drawingEdge.setTargetConnector(targetConnector);
			}

			// read source clipping	    
			Element sourceClippingElement = findElement(e, "sourceClipping");

			// The writer always emits a clipping element but gives it attributes only when
			// clipping is specified, so an attribute-less element leaves the edge's clipping
			// unchanged.
			if ((sourceClippingElement != null) && sourceClippingElement.hasAttributes()) {
				TSConstPoint sourceClipping = TSGeometryXMLUtilities.readPoint(sourceClippingElement);
				drawingEdge.setSourceClipping(sourceClipping.getX(), sourceClipping.getY(), true);
			}

			// read target clipping        
			Element targetClippingElement = findElement(e, "targetClipping");

			if ((targetClippingElement != null) && targetClippingElement.hasAttributes()) {
				TSConstPoint targetClipping = TSGeometryXMLUtilities.readPoint(targetClippingElement);
				drawingEdge.setTargetClipping(targetClipping.getX(), targetClipping.getY(), true);
			}

			// read bend points
			processBends(
				TSXMLUtilities.findElement(e, "bends"));

			// read edge labels
			TSGeometryXMLUtilities.readLabels(
				e, getEdgeLabelReader(), drawingEdge, "edgeLabels");
		}
	}

	private void processBends(Element bendsElement) {
		// With no bends element, no path nodes are added.
		if (bendsElement != null) {
			List<Element> children = TSXMLUtilities.getChildrenByName("point", bendsElement);
			
			for(Element pointElement : children) {
				processBendPoint(pointElement);
			}
		}
	}

	private void processBendPoint(Element pointElement) {
		TSDEdge edge = (TSDEdge)getEdge();
		
		TSPoint point = TSGeometryXMLUtilities.readPoint(pointElement);
		
		// Each point is added against getTargetEdge(), one call per point element in document
		// order, so the bends keep the order they were written in.
		edge.addLocalPathNode(edge.getTargetEdge(), point);
	}

}
