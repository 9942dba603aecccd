package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.LinkedList;
import java.util.List;

/**
 * Base class of the boxes (nodes, connectors and points) of the routing
 * diagram.
 * 
 */
public abstract class RoutingBox extends OrthogonalBox implements DiagramObject {
	/** The connection segments attached to this box. */
	public List children = null;

	/** The environment cost of the box. */
	public double environment = 0.0;

	/** The left margin  of routing box. */
	public double leftMargin = 0.0;;

	/** The right margin  of routing box. */
	public  double rightMargin = 0.0;

	/** The bottom margin  of routing box. */
	public  double bottomMargin = 0.0;

	/** The top margin  of routing box. */
	public double topMargin = 0.0;

	// Extra spacing
	/** The gap size. */
	private TSSize gapSize = null;

	/** The extra size. */
	private TSSize extraSize = null;

	/** The owner of the current box. */
	public RoutingBox owner = null;

	/**
	 * Instantiates a new routing box.
	 *
	 * @param bounds the bounds of the routing box
	 */
	protected RoutingBox(TSConstRect bounds) {
		// The host and size start unset so the side segments can be built first; subclasses assign
		// size and call setOwner after this constructor returns.
		host = null;
		size = null;

		// initialize four sides with no connections
		TSPoint point = new TSPoint(0.0, 0.0);
		// All four sides start as zero-length segments at the origin, added in the order up,
		// right, down, left, so the side index used elsewhere (0 up, 1 right, 2 down, 3 left)
		// matches this order.
		addSegment(point, point, Direction.UP);
		addSegment(point, point, Direction.RIGHT);
		addSegment(point, point, Direction.DOWN);
		addSegment(point, point, Direction.LEFT);
		checkClosed();

		// Bounds are applied only after the outline is closed, so the segments exist when setMinX
		// and the other setters move them.
		setBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
	}

	/**
	 *  Sets the bounds of the box. <br>
	 *  <br>
	 *  Throws an assertion if the Left is greater than the Right OR the Bottom is
	 *  greater than the Top.
	 *
	 * @param Left
	 *            the left x - coordinate
	 * @param Bottom
	 *            the bottom y - coordinate
	 * @param Right
	 *            the right x - coordinate
	 * @param Top
	 *            the top y - coordinate
	 */
	public void setBounds(double Left, double Bottom, double Right, double Top) {
		// Callers must pass ordered coordinates; a degenerate box with Left equal to Right or
		// Bottom equal to Top is allowed, as PointBox relies on.
		TSSystem.tsAssert(Left <= Right);
		TSSystem.tsAssert(Bottom <= Top);

		setMinX(Left);
		setMaxX(Right);
		setMinY(Bottom);
		setMaxY(Top);
	}

	/**
	 * Grows the size of the box using the specified TSConstSize.
	 *
	 * @param Size the size
	 */
	public void growToFit(TSConstSize Size) {
		// Each dimension only grows: a size of 10 by 4 fitted to 6 by 8 becomes 10 by 8. The size
		// must already be set by the subclass, or this throws.
		size.setHeight(Math.max(size.getHeight(), Size.getHeight()));
		size.setWidth(Math.max(size.getWidth(), Size.getWidth()));
	}

	/**
	 * Sets the extra size.
	 * 
	 * @param extraWidth
	 *            the extra width
	 * @param extraHeight
	 *            the extra height
	 */
	public void setExtraSize(double extraWidth, double extraHeight) {
		extraSize = new TSSize(extraWidth, extraHeight);
	}

	/**
	 * Returns the min coordinate of the side that corresponds to the input
	 * direction. The direction is 0 (up), 1 (right), 2 (down) or 3 (left).
	 * Some sides return a negated coordinate.
	 * 
	 * @param direction
	 *            the side of this shape
	 * @return the min coordinate
	 */
	public double getSideCoordinate(int direction) {
		double Coord;
		switch (direction) {
		case 0:
			Coord = getMinX();
			break;
		case 1:
			// Sides 1 and 2 return negated coordinates so that, for every side, a smaller value
			// means further along the same rotated axis and callers can compare sides uniformly.
			Coord = -getMaxY();
			break;
		case 2:
			Coord = -getMaxX();
			break;
		case 3:
			Coord = getMinY();
			break;
		default:
			// An unknown direction yields 0.0 after the assertion, so code that continues past a
			// disabled assertion still gets a number.
			Coord = 0.0;
			TSSystem.tsAssert(false);
			break;
		}
		return Coord;
	}

	/**
	 * Gets the opposite side coordinate to the one specified by the parameter.
	 * 
	 * @param direction
	 *            the side of this shape
	 * @return the opposite side coordinate
	 */
	public double getOppositeSideCoordinate(int direction) {
		double coord;
		switch (direction) {
		case 0:
			coord = getMaxX();
			break;
		case 1:
			coord = -getMinY();
			break;
		case 2:
			coord = -getMinX();
			break;
		case 3:
			coord = getMaxY();
			break;
		default:
			coord = 0.0;
			TSSystem.tsAssert(false);
			break;
		}
		return coord;
	}

	/**
	 *  Returns the distance/length for the side that corresponds to the input direction. The direction is
	 *  0 (up), 1 (right), 2 (down) or 3 (left). Some sides return a negated length.
	 *
	 * @param direction
	 *            the side of this shape
	 * @return the side distance
	 */
	public double getSideDistance(int direction) {
		double Length = 0.0;
		switch (direction) {
		case 0:
			// The two negated sides follow the same rule as getSideCoordinate: for a box from x 2
			// to 8, side 3 returns -2.
			Length = getMaxY();
			break;
		case 1:
			Length = getMaxX();
			break;
		case 2:
			Length = -getMinY();
			break;
		case 3:
			Length = -getMinX();
			break;
		default:
			TSSystem.tsAssert(false);
			break;
		}
		return Length;
	}

	/**
	 *  Returns the width of the box. <br>
	 *  <br>
	 *  If the box is a connector it returns the TSConnectors width.<br>
	 *  If the box is a nested graph it returns the width of the graph.<br>
	 *  Otherwise it returns the difference of the max and min y coordinates.
	 *
	 * @return the width
	 */
	public double getWidth2() {
		if (isConnector()) {
			return ((TSConnector) attachment).getWidth();
		} else if (isNestedGraph()) {
			return ((TSDGraph) attachment).getWidth();
		} else {
			// For plain boxes the width is measured along y and the height along x, the reverse of
			// connectors and nested graphs, so callers must not mix these with getMaxX minus
			// getMinX.
			return getMaxY() - getMinY();
		}
	}

	/**
	 *  Returns the height of the box. <br>
	 *  <br>
	 *  If the box is a connector it returns the TSConnectors height.<br>
	 *  If the box is a nested graph it returns the height of the graph.<br>
	 *  Otherwise it returns the difference of the max and min x coordinates.
	 *
	 * @return the height
	 */
	public double getHeight2() {
		if (isConnector()) {
			return ((TSConnector) attachment).getHeight();
		} else if (isNestedGraph()) {
			return ((TSDGraph) attachment).getHeight();
		} else {
			return getMaxX() - getMinX();
		}
	}

	/**
	 *  This method snaps the point to the closest side of the box. <br>
	 *  <br>
	 *  The point is clamped into the box and then moved onto the side with the
	 *  lowest weighted distance.
	 *  Returns an int that describes the side that the point is being snapped to.
	 *
	 * @param point
	 *            represents the point that is being snapped to the side
	 * @param bendCost
	 *            the initial side distances
	 * @return an int that describes the side that the point is being snapped to
	 */
	public int snapPointToSide(TSPoint point, SideDistances bendCost) {
		int           Side     = 0;
		SideDistances Distance = new SideDistances(bendCost);
		// The point is clamped into the box first, so every distance below is zero or positive.
		point.setX(RoutingGeometry.clamp(point.getX(), getMinX(), getMaxX()));
		point.setY(RoutingGeometry.clamp(point.getY(), getMinY(), getMaxY()));

		// make the penalty for free directions proportional to size of box:
		double BendCost = Math.min(getMaxX() - getMinX(), getMaxY() - getMinY()) / 5.0;

		// The indices pair each side with the edge it lies on: 0 top, 1 right, 2 bottom, 3 left.
		// The coordinate moved in the switch below must keep the same pairing.
		Distance.addValue(0, (getMaxY() - point.getY()) / BendCost);
		Distance.addValue(1, (getMaxX() - point.getX()) / BendCost);
		Distance.addValue(2, (point.getY() - getMinY()) / BendCost);
		Distance.addValue(3, (point.getX() - getMinX()) / BendCost);

		// On a tie the choice rests on SideDistances.minIndex.
		Side = Distance.minIndex();

		switch (Side) {
		case 0:
			point.setY(getMaxY());
			break;
		case 1:
			point.setX(getMaxX());
			break;
		case 2:
			point.setY(getMinY());
			break;
		case 3:
			point.setX(getMinX());
			break;
		default:
			break;
		}

		return Side;
	}

	/**
	 * Applies the result of routing.
	 * 
	 * @param results
	 *            the results
	 */
	public abstract void applyRoutingResult(EdgeRoutingSettings results);

	/**
	 * Finds the closest common ancestor of this box and the given box.
	 *
	 * @param NodeBox
	 *            the node box
	 * @return the routing box
	 */
	public RoutingBox commonAncestor(RoutingBox NodeBox) {
		RoutingBox Node = this;

		// bring both boxes to the same depth, then climb together
		while (NodeBox != null && NodeBox.depth > Node.depth) {
			NodeBox = (RoutingBox) NodeBox.getHost();
		}
		while (NodeBox != null && Node != null && Node.depth > NodeBox.depth) {
			Node = (RoutingBox) Node.getHost();
		}
		// The result is null when the two boxes share no ancestor.
		while (NodeBox != null && Node != null && NodeBox != Node) {
			NodeBox = (RoutingBox) NodeBox.getHost();
			Node = (RoutingBox) Node.getHost();
		}

		return (NodeBox);
	}

	/**
	 *  Returns true if the Box bounds have no area. The following expression returns false if the boxes dimension are 
	 *  greater than 0.0.
	 *
	 * @return true, if is empty
	 */
	public boolean isEmpty() {
		// Only a box with zero width and zero height counts as empty; a flat line segment box is
		// not empty.
		return (Math.abs(getMaxX() - getMinX()) <= 0.0) && (Math.abs(getMaxY() - getMinY()) <= 0.0);
	}

	/**
	 * Sets the owner of this node.
	 * 
	 * @param Owner
	 *            the new owner
	 */
	protected void setOwner(RoutingBox Owner) {
		// The host and the owner are set to the same box. Any existing connection list is dropped,
		// and depth stays unchanged for a root box.
		host = Owner;
		owner = Owner;
		children = null;

		if (host != null) {
			depth = Owner.depth + 1;
		}
	}

	/**
	 *  This returns the total routing environment of the box and all its
	 *  ancestors.
	 *
	 * @return the double
	 */
	public double totalEnvironment() {
		RoutingBox Node  = this;
		double     Level = 0.0;

		while (Node != null) {
			Level += Node.environment;

			// The walk follows host links, so the environment of every enclosing box adds to the
			// total: 5, 3 and 0 sum to 8.
			Node = Node.getNext();
		}

		return Level;
	}

	/**
	 *  Tests if the bounds of the input box is completely within the bounds of the
	 *  parent box. Returns "true" if it is within the bounds of the parent box.
	 *
	 * @param otherBox
	 *            specifies another box
	 * @return true if bounds of input is completely within parent, otherwise
	 *         false.
	 */
	public boolean contains(RoutingBox otherBox) {
		// Shared edges still count as contained.
		return ((otherBox.getMinX() >= getMinX()) && (otherBox.getMaxX() <= getMaxX()) && (otherBox.getMinY() >= getMinY())
		    && (otherBox.getMaxY() <= getMaxY()));
	}

	/**
	 * Overlaps of the point box.
	 *
	 * @param point1
	 *            represents the point 1
	 * @param point2
	 *            represents the point 2
	 * @return true, if successful otherwise false
	 */
	private boolean overlaps(TSPoint point1, TSPoint point2) {
		// Construct a bounding box from the two points
		double Left   = Math.min(point1.getX(), point2.getX());
		double Right  = Math.max(point1.getX(), point2.getX());
		double Bottom = Math.min(point1.getY(), point2.getY());
		double Top    = Math.max(point1.getY(), point2.getY());

		// Test overlap
		return Left <= getMaxX() && Right >= getMinX() && Bottom <= getMaxY() && Top >= getMinY();
	}

	/**
	 * Gets the bounds of this box.<br>
	 *
	 * @return the bounds
	 */
	public TSRect getBounds() {
		return new TSRect(getMinX(), getMinY(), getMaxX(), getMaxY());
	}

	/**
	 * Gets the center point of this box.<br>
	 *
	 * @return the center
	 */
	public TSPoint getCenter() {
		return new TSPoint((getMinX() + getMaxX()) / 2.0, (getMinY() + getMaxY()) / 2.0);
	}

	/**
	 * Gets the bounds expanded by the routing margins of this box.<br>
	 *
	 * @return the expanded bounds
	 */
	public TSRect getExpandedBounds() {
		return new TSRect(getMinX() - leftMargin, getMinY() - bottomMargin, getMaxX() + rightMargin,
		    getMaxY() + topMargin);
	}

	/**
	 *  Distance to the other box. <br>
	 *  No distance is 'infinity'.
	 *
	 * @param otherBox
	 *            specifies another box
	 * @return the distance to the box, 'infinity' if the other box is null.
	 * 
	 */
	public double distanceTo(RoutingBox otherBox) {
		double TotalDistance;
		double Dist         = Double.POSITIVE_INFINITY;

		if (otherBox == null)
			return (Dist);

		double X1Src        = getMinX();
		double X2Src        = getMaxX();
		double Y1Src        = getMinY();
		double Y2Src        = getMaxY();

		double X1Tar        = otherBox.getMinX();
		double X2Tar        = otherBox.getMaxX();
		double Y1Tar        = otherBox.getMinY();
		double Y2Tar        = otherBox.getMaxY();

		// Each axis takes the smallest gap between any pair of edges, not the gap between facing
		// edges, so boxes with x ranges 0 to 10 and 3 to 5 give XDiff 3.
		double XDiff        = Math.min(Math.min(Math.abs(X1Src - X1Tar), Math.abs(X1Src - X2Tar)),
		    Math.min(Math.abs(X2Src - X1Tar), Math.abs(X2Src - X2Tar)));
		double YDiff        = Math.min(Math.min(Math.abs(Y1Src - Y1Tar), Math.abs(Y1Src - Y2Tar)),
		    Math.min(Math.abs(Y2Src - Y1Tar), Math.abs(Y2Src - Y2Tar)));
		TotalDistance = XDiff + YDiff;

		/*
		 * if any part of the sides overlap, then the distance is only the size
		 * of the gap on other side.
		 */
		if (X2Src > X1Tar && X1Src < X2Tar) {
			TotalDistance = Math.min(TotalDistance, YDiff);
		}

		if (Y2Src > Y1Tar && Y1Src < Y2Tar) {
			TotalDistance = Math.min(TotalDistance, XDiff);
		}

		return (TotalDistance);
	}

	/**
	 * Used for debugging - dumps box to output.
	 * 
	 * @param indentLevel
	 *            the indent level
	 */
	public void dumpDebug(int indentLevel) {
		TSSystem.print("TBox", indentLevel);
		TSSystem.print(" Id:" + getId(), indentLevel);
		TSSystem.print(" X0,Y0: " + getMinX() + "," + getMinY(), indentLevel);
		TSSystem.print(" X1,Y1: " + getMaxX() + "," + getMaxY(), indentLevel);
		TSSystem.print(" Mode: " + getKind(), indentLevel);
		TSSystem.print(" Depth: " + depth, indentLevel);
		TSSystem.print(" Environment: " + environment, indentLevel);
		TSSystem.print(" Owner:", indentLevel);
		if (getOwner() == null) {
			TSSystem.print("null", indentLevel);
		} else {
			TSSystem.print(getOwner().getId(), indentLevel);
		}
		TSSystem.println(indentLevel);
	}

	/**
	 * Gets the owner of this box.
	 * 
	 * @return RoutingBox - Returns the owner
	 */
	public RoutingBox getOwner() {
		return (owner);
	}


	/**
	 * Gets the host box of this box.
	 * 
	 * @return RoutingBox - Returns the host box
	 */
	public RoutingBox getNext() {
		return (RoutingBox) getHost();
	}

	/**
	 * Update margins.
	 *
	 * @param diagram the diagram
	 * @param graph the graph
	 * @return true, if margins are updated successfully otherwise false
	 */
	public boolean updateMargins(RoutingDiagram diagram, DiagramGraph graph) {
		// Ensure proper spacing to the owner's boundaries.
		boolean isNested = (getOwner() != null && getOwner().isNestedGraph());

		// Only boxes owned by a nested graph get spacing toward the graph's edges: at least the
		// tailor margin plus this box's margin, and at most that plus the diagram spacing.
		if (isNested) {

			TSGraphTailor tailor = graph.getGraph().getTailor();

			diagram.addCheckedRangedSpacing(graph.getLeftSegment(), getLeftSegment(), tailor.getOriginalLeftMargin() + leftMargin,
				tailor.getOriginalLeftMargin() + leftMargin + diagram.getTolerance(), true);
			diagram.addCheckedRangedSpacing(graph.getBottomSegment(), getBottomSegment(), tailor.getOriginalBottomMargin()
				+ bottomMargin, tailor.getOriginalBottomMargin() + bottomMargin + diagram.getTolerance(), true);
			diagram.addCheckedRangedSpacing(getRightSegment(), graph.getRightSegment(), tailor.getOriginalRightMargin()
				+ rightMargin, tailor.getOriginalRightMargin() + rightMargin + diagram.getTolerance(), true);
			diagram.addCheckedRangedSpacing(getTopSegment(), graph.getTopSegment(), tailor.getOriginalTopMargin() + topMargin,
				tailor.getOriginalTopMargin() + topMargin + diagram.getTolerance(), true);
		}

		return isNested;
	}

	/**
	 * The main method to handle the draw operation in the routing diagram
	 * 
	 * @param Context
	 *            represents the context
	 * @param diagram represents the diagram
	 */
	public void draw(RoutingContext2 Context, RoutingDiagram diagram) {
		renderTo(diagram);

		// Handles the gap size..
		if (gapSize != null) {
			// The gap is applied as a negative bound between opposite sides in reverse order, so
			// the sides may cross by up to the gap size.
			diagram.addRangedSpacing(getTopSegment(), getBottomSegment(), 0.0, -gapSize.getHeight());
			diagram.addRangedSpacing(getRightSegment(), getLeftSegment(), 0.0, -gapSize.getWidth());
		}

		// Handle the extra size
		if (extraSize != null) {
			// The extra size fixes the distance between opposite sides to exactly the given
			// amount.
			diagram.addRangedSpacing(getBottomSegment(), getTopSegment(), extraSize.getHeight(),
				extraSize.getHeight());
			diagram.addRangedSpacing(getLeftSegment(), getRightSegment(), extraSize.getWidth(),
				extraSize.getWidth());
		}

		// Determine the order of the shape's segment..
		diagram.addOrderedEdge(this.getLeftSegment(), this.getRightSegment());
		diagram.addOrderedEdge(this.getBottomSegment(), this.getTopSegment());
	}

	/**
	 * Adds the segments of the given path as connections.
	 * 
	 * @param path
	 *            the path
	 */
	public void updateSizeFrom(OrthogonalPath path) {
		addConnections(path.getSegments());
	}

	/**
	 * Adds a connection.
	 * 
	 * @param connections
	 *            the connections
	 */
	public void addConnections(List connections) {
		for (OrientedSegment segment : (List < OrientedSegment >) connections) {
			addConnection(segment);
		}
	}

	/**
	 * Adds a connection.
	 * 
	 * @param connection
	 *            the connection
	 */
	public void addConnection(OrientedSegment connection) {
		if (children == null) {
			children = new LinkedList();
			// The list is created before the box's own segments are added, so they become its
			// first connections; this happens only once per list.
			updateSizeFrom(this);
		}

		children.add(connection);
	}

	/**
	 * Creates the connection list if it does not exist yet.
	 */
	public void initConnections() {
		if (children == null) {
			children = new LinkedList();
			updateSizeFrom(this);
		}
	}

	/**
	 * Adds the segments of this box to the diagram according to its mode.
	 * 
	 * @param diagram
	 *            the diagram
	 */
	public void renderTo(RoutingDiagram diagram) {
		// Case 3 falls through to default after adding the segments, with the first segment added
		// a second time. Connections are added for every mode.
		switch (index) {

		case 1:
			initConnections();
			break;

		case 2:
			updateSizeFrom(owner);
			break;

		case 3:
			diagram.connectAll(getSegments());
			diagram.containsAnchor(getFirstSegment());

		default:
			break;
		}

		if (children != null) {
			diagram.connectAll(children);
		}
	}

	/**
	 * Resets the node information.
	 */
	public void reset() {
		attachment = null;
		if (children != null) {
			children.clear();
		}
		// The list is cleared before being dropped, so any caller still holding the old list sees
		// it empty.
		children = null;
	}

	/**
	 * Checks if is connector.
	 *
	 * @return true, if is connector
	 */
	public abstract boolean isConnector();

	/**
	 * Gets the kind.
	 *
	 * @return kind
	 */
	public abstract int getKind();

	/**
	 * Checks if is nested graph.
	 *
	 * @return true, if is nested graph
	 */
	public abstract boolean isNestedGraph();

	/**
	 * Checks if is leaf.
	 *
	 * @return true, if is leaf
	 */
	public abstract boolean isLeaf();

}
