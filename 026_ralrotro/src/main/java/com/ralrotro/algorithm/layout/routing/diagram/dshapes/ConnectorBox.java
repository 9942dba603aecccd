package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.RouteFactory;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

/**
 * A ConnectorBox represents a connector within the routing diagram.
 * 
 *
 */
public class ConnectorBox extends RoutingBox {
	
	/** The Connection side of the connection shape. */
	public OrientedSegment connection = null;
	
	/** The value could be -1 (positive direction), 0 (between) and 1 (negative direction). */
	public int direction = 0;
	
	/** The Pending flag to check. */
	boolean pending;

	/**
	 * Constructor for ConnectorBox.
	 * @param connector Connector
	 * @param owner RoutingBox
	 * @param bounds TSConstRect
	 */
	public ConnectorBox(TSConnector connector, RoutingBox owner, TSConstRect bounds) {
		super(bounds);
		TSSystem.tsAssert(owner != null);

		size = new TSSize(0.0, 0.0);

		// Each margin is half the connector size, so a 10 by 6 connector reserves 5 units left and
		// right and 3 units above and below its center.
		leftMargin=(connector.getWidth()/2.0);
		rightMargin=(connector.getWidth()/2.0);
		bottomMargin=(connector.getHeight()/2.0);
		topMargin=(connector.getHeight()/2.0);

		attachment = connector;
		// Mode 2 makes the box take its owner's size when rendered; setSide later switches it to
		// mode 1.
		index=2;
		this.owner=owner;
		setOwner(owner);

		pending = false;
	}

	/**
	 * Initializes the instance.
	 *
	 * @return always 0
	 */
	public int initialize() {
		// The connector's center is written back only when a side is assigned (pending, or mode 1)
		// or in mode 0.
		if (pending || index == 1 || index == 0) {
			((TSConnector)attachment).setCenter(getCenter());
			if (getConnection() != null) {
				// clip the connector along a short ray from its center
				Direction Axis = getConnection().getDirection().previous();
				TSPoint P1 = new TSPoint(getCenter());
				RoutingGeometry.movePoint(P1, Axis, 10.0);
				ShapeSegment Ray      = new ShapeSegment(getCenter(), P1, Axis);
				boolean               Dir      = true;
				ConnectorClipper.placeConnector(getConnector(), Ray, Dir);
			}
		}
		return 0;
	}

	/**
	 * Sets the side of the connection box.
	 * @param side Direction a value which represents the side.
	 */
	public void setSide(Direction side) {
		// A side facing away from the owner edge the box lies on is flipped, unless the owner is
		// flat along that axis, where both edges coincide.
		if (side == Direction.UP && getMaxY() == getOwner().getMinY()
		        && getMaxY() != getOwner().getMaxY()) {
			side = side.opposite();
		} else if (side == Direction.DOWN && getMaxY() == getOwner().getMaxY()
		        && getMaxY() != getOwner().getMinY()) {
			side = side.opposite();
		} else if (side == Direction.RIGHT && getMaxX() == getOwner().getMinX()
		        && getMaxX() != getOwner().getMaxX()) {
			side = side.opposite();
		} else if (side == Direction.LEFT && getMaxX() == getOwner().getMaxX()
		        && getMaxX() != getOwner().getMinX()) {
			side = side.opposite();
		}
		TSSystem.tsAssert(getHost() != null, "Error - movable connector outside owner node");
		TSSystem.tsAssert(getHost().getHost() != null, "Error - node has no owner");

		OrthogonalBox OwnerNode = getOwner();

		index = 1;

		// The segment for the next direction is taken as the connection, matching the previous
		// direction used in initialize.
		connection = (OwnerNode).getSegmentFor(side.next());

		// Positive sides get -1 and the others 1; draw reads the sign to order the connector
		// against the connection segment.
		if (side.isPositive()) {
			this.direction = -1;
		} else {
			this.direction = 1;
		}
		pending = true;
	}

	/**
	 *  Indicate that updates which check on side must be propagated on to the connection segment in the orthogonal 
	 *  structure.
	 */
	public void markPending() {
		pending = true;
	}

	/**
	 *  Draws the box into the orthogonal structure, placing it on the connection
	 *  segment if assigned to a side.
	 *
	 * @param Context
	 *            represents the context.
	 * @param diagram represents the diagram.
	 */
	public void draw(RoutingContext2 Context, RoutingDiagram diagram) {
		RouteFactory          sfct    = diagram.getFactory();
		DiagramGraph          tGraph  = (DiagramGraph)
				diagram.lookupObject(((TSConnector)attachment).getOwnerGraph());
		TSGraphTailor tailor  = (tGraph.getGraph()).getTailor();

		if (connection != null) {
			ShapeSegment segBack   = (ShapeSegment)connection.getNeighborBackward();
			ShapeSegment segFront  = (ShapeSegment)connection.getEndNeighbor();
			ShapeSegment segLeft   = (ShapeSegment)getLeftSegment();
			ShapeSegment segRight  = (ShapeSegment)getRightSegment();
			// Bottom and top are taken from the opposite sides on purpose; for vertical
			// connections the axes are swapped below.
			ShapeSegment segBottom = (ShapeSegment)getTopSegment();
			ShapeSegment segTop    = (ShapeSegment)getBottomSegment();

			if (connection.getDirection().isVertical()) {
				segLeft   = getBottomSegment();
				segRight  = getTopSegment();
				segBottom = getRightSegment();
				segTop    = getLeftSegment();
			}

			diagram.placeBetween(connection, segTop);
			diagram.placeBetween(connection, segBottom);

			if (this.direction > 0) {
				diagram.orderSegments(connection, segTop);
			} else if (this.direction < 0) {
				diagram.orderSegments(segBottom, connection);
			} else {
				// 0 indicates between
				diagram.orderSegments(segTop, connection);
				diagram.orderSegments(connection, segBottom);
			}

			// The connection's neighbors are pinned exactly to the box's sides, so the connector
			// spans the connection between them.
			diagram.alignSegments(segBack, segLeft, 0.0, 0.0, true);
			diagram.alignSegments(segRight, segFront, 0.0, 0.0, true);
		}

		// A box on a side (mode 1) may reach the graph margin with no minimum gap; otherwise the
		// minimum equals the full spacing, which fixes the distance exactly.
		int Offset = 1;
		if (index == 1) {
			if (connection == null) {
				// connection end (single connection)
				OrthogonalBox OwnerNode = (OrthogonalBox)getOwner();
				diagram.alignSegments(OwnerNode.getLeftSegment(), getLeftSegment(),    0.0, 0.0, true);
				diagram.alignSegments(OwnerNode.getBottomSegment(), getBottomSegment(), 0.0, 0.0, true);
				diagram.alignSegments(getRightSegment(), OwnerNode.getRightSegment(),  0.0, 0.0, true);
				diagram.alignSegments(getTopSegment(), OwnerNode.getTopSegment(), 0.0, 0.0, true);
			}
			// A mode 1 box without a connection is held exactly inside its owner on all four
			// sides.
			Offset = 0;
		}

		double leftSpacing  = getLeftOffset(tailor);
		diagram.alignSegments(tGraph.getLeftSegment(), getLeftSegment(), Offset * leftSpacing, leftSpacing, true);

		double lowerSpacing = getBottomOffset(tailor);
		diagram.alignSegments(tGraph.getBottomSegment(), getBottomSegment(), Offset * lowerSpacing, lowerSpacing, true);

		double rightSpacing = getRightOffset(tailor);
		diagram.alignSegments(getRightSegment(), tGraph.getRightSegment(), Offset * rightSpacing, rightSpacing, true);

		double upperSpacing = getTopOffset(tailor);
		diagram.alignSegments(getTopSegment(), tGraph.getTopSegment(), Offset * upperSpacing, upperSpacing, true);

		sfct.addSegments(getSegments());
		tGraph.applyMargins(diagram, getConnector().getWidth(), getConnector().getHeight());
		super.draw(Context, diagram);
	}

	/**
	 * Gets the left offset.
	 * @param tailor
	 *            the tailor.
	 * @return double - the left offset
	 */
	public double getLeftOffset(TSGraphTailor tailor) {
		// The offset adds half the connector size to the graph's original margin: half width 5 and
		// margin 3 give 8.
		return leftMargin + tailor.getOriginalLeftMargin();
	}

	/**
	 * Gets the right Offset.
	 * @param tailor
	 *            the tailor.
	 * @return double - the right offset
	 */
	public double getRightOffset(TSGraphTailor tailor) {
		return rightMargin + tailor.getOriginalRightMargin();
	}

	/**
	 * Gets the bottom Offset.
	 * @param tailor
	 *            the tailor.
	 * @return double - the bottom offset
	 */
	public double getBottomOffset(TSGraphTailor tailor) {
		return bottomMargin + tailor.getOriginalBottomMargin();
	}

	/**
	 * Gets the top offset.
	 * @param tailor
	 *            TSGraphTailor
	 * @return the top offset
	 */
	public double getTopOffset(TSGraphTailor tailor) {
		return topMargin + tailor.getOriginalTopMargin();
	}

	/**
	 * Gets the connection side.
	 * @return OrientedSegment
	 */
	public OrientedSegment getConnection() {
		return connection;
	}

	/**
	 * Applies the routing result to the connector box.
	 * @param Result
	 *            the result.
	 */
	public void applyRoutingResult(EdgeRoutingSettings Result) {
		// Every connector box gets the same environment cost of 100, whatever the routing result.
		environment = 100;
	}

	/**
	 * Gets the connector.
	 *
	 * @return associated connector.
	 */
	public TSConnector getConnector() {
		return (TSConnector)attachment;
	}

	public boolean isLeaf() {
		return (false);
	}

	public int getKind() {
		return (1);
	}

	public boolean isConnector() {
		return (true);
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
