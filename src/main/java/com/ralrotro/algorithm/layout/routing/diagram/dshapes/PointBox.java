package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 *  A {@code PointBox} defines a placeholder box in the
 *  orthogonal structure. A point does not correspond to
 *  an existing object, such as a node, edge, or connector.
 *
 */
public class PointBox extends RoutingBox {

	/**
	 * Instantiates a new point box.
	 *
	 * @param xCoord
	 *            the x coord
	 * @param yCoord
	 *            the y coord
	 * @param owner
	 *            the owner
	 */
	public PointBox(double xCoord, double yCoord, DiagramGraph owner) {
		// A zero-area rectangle at the given point, allowed by setBounds since Left equals Right
		// and Bottom equals Top.
		super(new TSConstRect(xCoord, yCoord, xCoord, yCoord));

		attachment = null;
		size = new TSSize(0.0, 0.0);
		// Mode 2, like a connector: rendering uses the owner's size, and the owner must be a
		// DiagramGraph.
		index=2;
		this.owner=owner;
		setOwner(owner);
	}

	public void draw(RoutingContext2 Context, RoutingDiagram diagram) {
		super.draw(Context, diagram);
	}

	public void applyRoutingResult(EdgeRoutingSettings Result) {
		// A point adds nothing to the environment total of boxes nested inside it.
		environment = 0;
	}

	public boolean isLeaf() {
		return (false);
	}

	public int getKind() {
		return (4);
	}

	public boolean isConnector() {
		return (false);
	}

	public boolean isNestedGraph() {
		return (false);
	}

	public boolean isFixed() {
		return false;
	}

	public boolean isSpecial() {
		return false;
	}


}
