package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

/**
 * A NodeBox represents a node in the routing diagram.
 *
 */
public class NodeBox extends RoutingBox {

	/**
	 * Instantiates a new node box.
	 *
	 * @param node
	 *            the node
	 * @param owner
	 *            the owner
	 * @param bound
	 *            the bound
	 */
	public NodeBox(TSDNode node, RoutingBox owner, TSConstRect bound) {
		super(bound);
		TSSystem.tsAssert(owner != null);

		// An expanded node starts at zero size and a collapsed one at its original size; growToFit
		// can only enlarge these.
		if (node.isExpanded()) {
			size = new TSSize(0.0, 0.0);
		} else {
			size = new TSSize(node.getOriginalSize());
		}

		attachment = node;
		index = 0;
		// setOwner runs after the attachment is set and sets depth to one more than the owner's.
		setOwner(owner);
	}

	/**
	 *  Compute nested size. This method computes the size of the
	 *  node based on the size of its expanded subgraph.
	 *
	 * @param Node
	 *            the node
	 * @return the size
	 */
	private static TSSize computeNestedSize(TSDNode Node) {
		TSSize Size = new TSSize(Node.getOriginalSize());

		if (Node.isExpanded()) {
			TSDGraph        Graph  = TSNestingManager.getNestedGraph(Node);
			TSGraphTailor tailor = Graph.getTailor();

			// The width adds the graph width plus both nested view spacings and both original
			// margins: a graph 100 wide with spacings 5 and 5 and margins 2 and 2 gives 114.
			Size.setWidth(Graph.getWidth() + tailor.getLeftNestedViewSpacing()
			    + tailor.getRightNestedViewSpacing() + tailor.getOriginalLeftMargin() + tailor.getOriginalRightMargin());
			Size.setHeight(Graph.getHeight() + tailor.getBottomNestedViewSpacing() + tailor.getTopNestedViewSpacing()
			    + tailor.getOriginalBottomMargin() + tailor.getOriginalTopMargin());
		}

		return Size;
	}

	/**
	 * Copies the bounds of the box back to a collapsed node.
	 *
	 * @return always 0
	 */
	public int initialize() {
		// Bounds are copied back only for collapsed nodes outside mode 3; an expanded node keeps
		// the bounds of its nested graph.
		if (index != 3) {
			TSDNode Node = (TSDNode) attachment;
			TSRect  Box  = getBounds();

			if (!Node.isExpanded()) {
				Node.setBoundsInternal(Box);
			}
		}
		return 0;
	}

	public void draw(RoutingContext2 Context, RoutingDiagram diagram) {
		getNode();
		diagram.getFactory();

		super.draw(Context, diagram);
		// Margins are set after the base draw, so the owner must be a DiagramGraph or the cast
		// fails.
		updateMargins(diagram, (DiagramGraph) owner);
	}

	public void applyRoutingResult(EdgeRoutingSettings Result) {
		environment = Result.bendWeight;
	}

	/**
	 * Gets the node.
	 *
	 * @return the node.
	 */
	public TSDNode getNode() {
		return (TSDNode) attachment;
	}

	public boolean isLeaf() {
		return true;
	}

	public boolean isFixed() {
		return false;
	}

	public int getKind() {
		return 0;
	}

	public boolean isConnector() {
		return false;
	}

	public boolean isNestedGraph() {
		return false;
	}

	public boolean isSpecial() {
		return false;
	}

}
