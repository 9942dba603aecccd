/*
 * Wraps one oriented segment of an orthogonal diagram as a node that an orderer can rank against
 * other segment nodes. Its queries read the segment's owner, its neighbor segments and the
 * connector boxes at its ends to find its coordinates, side directions and box alignment.
 * comparePosition gives a strict positional order, while compareWith ranks segments by their left
 * box boundary and then their right one. Nodes are chained through previous and next2, which
 * callers set, and getPrevSegment and getNextSegment walk those links.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.TSSystem;

/**
 * Returns true from isSegment and itself from asSegment, so callers holding an OrderNode can tell
 * it is a segment node and reach it without a cast.
 */
public class SegmentOrderNode extends OrderNode {
	/**
	 * The wrapped segment; most queries return false, UNDEFINED or null when it is null, but the
	 * coordinate accessors and comparePosition dereference it directly.
	 */
	private OrientedSegment port;

	private SegmentOrderNode previous;

	/**
	 * Forward link set through setNext2 and read by getNextSegment, kept apart from the inherited
	 * next link.
	 */
	private SegmentOrderNode next2;

	public SegmentOrderNode(SegmentOrderer orderer, OrientedSegment port) {
		super(orderer);

		this.port = port;

		previous = null;
		next2 = null;
	}

	/**
	 * True only for a segment owned by a connection; hasLeftEdge and canSwap rely on this to
	 * separate connection segments from box sides.
	 */
	public boolean hasLeftNeighbor() {
		boolean yes = false;

		if (port != null) {
			yes = port.getOwner().isConnection();
		}

		return yes;
	}

	/**
	 * True only for a segment owned by a box.
	 */
	public boolean hasRightNeighbor() {
		boolean yes = false;

		if (port != null) {
			yes = port.getOwner().isBox();
		}

		return yes;
	}

	/**
	 * Swappable if it is a connection segment aligned with an edge of its connector box, or a box
	 * side on the box boundary.
	 */
	public boolean canSwap() {
		// The OrthogonalBox cast is reached only after hasRightNeighbor has confirmed that the
		// owner is a box, because the && evaluates left to right.
		return ((port != null) && (getOwnerShape() != null) && (((hasLeftNeighbor() && port
				.isConnectionSegment()) && (isLeftAligned() || isRightAligned())) || (hasRightNeighbor() && (((OrthogonalBox) getOwnerShape())
				.isOnBoundary(isVertical())))));
	}

	/**
	 * Throws on a null port, unlike the neighbor and side queries.
	 */
	public boolean isVertical() {
		return port.isVertical();
	}

	public final OrthogonalPath getOwnerShape() {
		return port.getOwner();
	}

	public final OrientedSegment getPort() {
		return port;
	}

	public final SegmentOrderNode getPrevious() {
		return previous;
	}

	public final void setPrevious(SegmentOrderNode previous) {
		this.previous = previous;
	}

	public final SegmentOrderNode getNext2() {
		return next2;
	}

	public final void setNext2(SegmentOrderNode segOrderNode) {
		next2 = segOrderNode;
	}

	public SegmentOrderNode asSegment() {
		return this;
	}

	public double getMinCoord() {
		return port.getLow();
	}

	public double getMaxCoord() {
		return port.getHigh();
	}

	/**
	 * The fixed coordinate is the second sort key in comparePosition, right after orientation.
	 */
	public double getCoordinate() {
		return port.getFixed();
	}

	public boolean isSegment() {
		return true;
	}

	/**
	 * UNDEFINED when there is no backward neighbor or it belongs to a different kind of shape; the
	 * direction is flipped for a decreasing segment.
	 */
	public final Direction getLeftSide() {
		Direction result = Direction.UNDEFINED;

		OrientedSegment seg = port;

		if (seg != null) {
			OrientedSegment neighbor = seg.getNeighborBackward();

			// A neighbor owned by the other kind of shape is treated the same as a missing one.
			boolean differ = (((neighbor == null) || (!(seg.getOwner().isConnection() == neighbor
					.getOwner().isConnection()))));

			// A segment that is neither increasing nor decreasing keeps UNDEFINED.
			if (!differ && seg.isIncreasing()) {
				result = neighbor.getDirection();
			} else if (!differ && seg.isDecreasing()) {
				result = neighbor.getDirection().opposite();
			}
		}

		return result;
	}

	public final Direction getRightSide() {
		Direction result = Direction.UNDEFINED;

		OrientedSegment seg = port;

		if (seg != null) {
			// Mirrors getLeftSide but reads the end neighbor, with the same rules for a missing
			// neighbor, a neighbor of the other kind, and flipping for a decreasing segment.
			OrientedSegment neighbor = seg.getEndNeighbor();

			boolean differ = (((neighbor == null) || (!(seg.getOwner().isConnection() == neighbor
					.getOwner().isConnection()))));

			if (!differ && seg.isDecreasing()) {
				result = neighbor.getDirection().opposite();
			} else if (!differ && seg.isIncreasing())
				result = neighbor.getDirection();

		}

		return result;
	}

	/**
	 * Like getLeftSide, yields false when there is no backward neighbor.
	 */
	public boolean isLeftNeighborEnd() {
		// True when the backward neighbor belongs to the same kind of shape and runs in the same
		// sense as this segment, both increasing or both decreasing.
		boolean result = false;

		OrientedSegment seg = port;

		if (port != null) {
			OrientedSegment neighbor = seg.getNeighborBackward();

			boolean matches = ((neighbor != null) && (seg.getOwner().isConnection() == neighbor.getOwner()
					.isConnection()));

			if (matches && seg.isIncreasing()) {
				result = neighbor.isIncreasing();
			} else if (matches && seg.isDecreasing()) {
				result = neighbor.isDecreasing();
			}
		}

		return result;
	}

	/**
	 * Same test as isLeftNeighborEnd, applied to the end neighbor.
	 */
	public boolean isRightNeighborEnd() {
		boolean result = false;

		OrientedSegment seg = port;

		if (port != null) {
			OrientedSegment neighbor = port.getEndNeighbor();

			boolean matches = ((neighbor != null) && (seg.getOwner().isConnection() == neighbor.getOwner()
					.isConnection()));

			if (matches && seg.isIncreasing()) {
				result = neighbor.isIncreasing();
			} else if (matches && seg.isDecreasing()) {
				result = neighbor.isDecreasing();
			}
		}

		return result;
	}

	/**
	 * The connector where travel begins is the start connector for an increasing segment and the
	 * end connector for a decreasing one; it must be present on a connection segment.
	 */
	public boolean hasLeftEdge() {
		return hasLeftNeighbor()
				&& ((port.isIncreasing() && (port.getStartConnector() != null)) || (port
						.isDecreasing() && (port.getEndConnector() != null)));
	}

	/**
	 * Checks the connector where travel ends: the end connector when increasing, the start
	 * connector when decreasing.
	 */
	public boolean hasRightEdge() {
		return hasLeftNeighbor()
				&& ((port.isDecreasing() && (port.getStartConnector() != null)) || (port
						.isIncreasing() && (port.getEndConnector() != null)));
	}

	/**
	 * True when the port lies exactly on one of the two parallel sides of the connector box at its
	 * start in travel direction.
	 */
	public boolean isLeftAligned() {
		boolean result = false;

		if (hasLeftEdge()) {
			OrthogonalBox edgeShape = null;
			boolean vert = port.isVertical();

			if (port.isDecreasing()) {
				edgeShape = (OrthogonalBox) port.getEndConnector().getOwner();
			} else if (port.isIncreasing()) {
				edgeShape = (OrthogonalBox) port.getStartConnector().getOwner();
			}

			// Uses exact double equality, and the connector's owner must be an OrthogonalBox or
			// the cast throws.
			result = ((edgeShape != null) && ((port.getFixed() == edgeShape
					.getFirstSegment(vert).getFixed()) || (port.getFixed() == edgeShape
					.getSecondSegment(vert).getFixed())));
		}

		return result;
	}

	/**
	 * Same test as isLeftAligned, against the box at the connector where travel ends.
	 */
	public boolean isRightAligned() {
		boolean result = false;

		if (hasRightEdge()) {
			OrthogonalBox edgeShape = null;
			boolean vert = port.isVertical();

			if (port.isDecreasing()) {
				edgeShape = (OrthogonalBox) port
						.getStartConnector().getOwner();
			} else if (port.isIncreasing()) {
				edgeShape = (OrthogonalBox) port.getEndConnector()
						.getOwner();
			}

			result = ((edgeShape != null) && ((port.getFixed() == edgeShape
					.getFirstSegment(vert).getFixed()) || (port.getFixed() == edgeShape
					.getSecondSegment(vert).getFixed())));
		}

		return result;
	}

	/**
	 * Returns the box side that isLeftAligned matched, or null when there is no left edge or no
	 * side matches.
	 */
	public ShapeSegment getLeftBoundary() {
		ShapeSegment boundary = null;

		if (hasLeftEdge()) {
			OrthogonalBox edgeShape = null;
			boolean vert = port.isVertical();

			if (port.isDecreasing()) {
				edgeShape = (OrthogonalBox) port.getEndConnector().getOwner();
			} else if (port.isIncreasing()) {
				edgeShape = (OrthogonalBox) port.getStartConnector().getOwner();
			}

			if (edgeShape != null) {
				// If both sides share the port's coordinate, the first segment wins.
				if (port.getFixed() == edgeShape.getFirstSegment(vert)
						.getFixed()) {
					boundary = edgeShape.getFirstSegment(vert);
				} else if (port.getFixed() == edgeShape.getSecondSegment(vert)
						.getFixed()) {
					boundary = edgeShape.getSecondSegment(vert);
				}
			}
		}

		return boundary;
	}

	/**
	 * Mirror of getLeftBoundary for the box at the travel end.
	 */
	public ShapeSegment getRightBoundary() {
		ShapeSegment boundary = null;

		if (hasRightEdge()) {
			OrthogonalBox edgeShape = null;
			boolean vert = port.isVertical();

			if (port.isDecreasing()) {
				edgeShape = (OrthogonalBox) port
						.getStartConnector().getOwner();
			} else if (port.isIncreasing()) {
				edgeShape = (OrthogonalBox) port.getEndConnector()
						.getOwner();
			}

			if (edgeShape != null) {
				if (port.getFixed() == edgeShape.getFirstSegment(vert)
						.getFixed()) {
					boundary = edgeShape.getFirstSegment(vert);
				} else if (port.getFixed() == edgeShape.getSecondSegment(vert)
						.getFixed()) {
					boundary = edgeShape.getSecondSegment(vert);
				}
			}
		}

		return boundary;
	}

	/**
	 * A linked node with no assigned order (Integer.MIN_VALUE) is skipped by stepping to its next
	 * node; assumes linked nodes are SegmentOrderNode.
	 */
	public OrderNode getPrevSegment() {
		OrderNode result = getPrevious();

		if ((result != null)
				&& (!(((SegmentOrderNode) result).hasCoordinate()))) {
			result = result.getNext();
		}

		return result;
	}

	/**
	 * Follows next2 instead of the previous link, with the same skip rule as getPrevSegment.
	 */
	public OrderNode getNextSegment() {
		OrderNode result = getNext2();

		if ((result != null)
				&& (!(((SegmentOrderNode) result).hasCoordinate()))) {
			result = result.getNext();
		}

		return result;
	}

	private final boolean hasCoordinate() {
		return (getOrder() != java.lang.Integer.MIN_VALUE);
	}

	/**
	 * Only a null port makes a node invalid.
	 */
	public boolean isValid() {
		return (getPort() != null);
	}

	/**
	 * Total ordering by orientation (vertical first), fixed coordinate, low end, high end, then
	 * neighbor directions; 0 only when all match.
	 */
	public int comparePosition(SegmentOrderNode source) {
		int result = 0;

		// For example, a vertical node compared with a horizontal one returns -1. For two vertical
		// nodes at the same coordinate with low ends 1 and 3, the first returns -1.
		if (port.isVertical() != source.port.isVertical()) {
			if (port.isVertical()) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getCoordinate() != source.getCoordinate()) {
			if (getCoordinate() < source.getCoordinate()) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getMinCoord() != source.getMinCoord()) {
			if (getMinCoord() < source.getMinCoord()) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getMaxCoord() != source.getMaxCoord()) {
			if (getMaxCoord() < source.getMaxCoord()) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getLeftSide() != source.getLeftSide()) {
			// Differing side directions are ranked by their numeric getValue, so UNDEFINED takes
			// its place by that value as well.
			if ((getLeftSide().getValue()) < (source.getLeftSide().getValue())) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getRightSide() != source.getRightSide()) {
			if ((getRightSide().getValue()) < (source.getRightSide().getValue())) {
				result = -1;
			} else {
				result = 1;
			}
		}

		return result;
	}

	/**
	 * compareByDirection runs only when compareByBoundary returns 0, breaking the boundary
	 * tie.
	 */
	public int compareWith(SegmentOrderNode source) {
		int result = 0;

		// A node compared with itself returns 0 without running either pass.
		if (!(this == source)) {
			result = compareByBoundary(source);

			if (result == 0) {
				result = compareByDirection(source);
			}
		}

		return result;
	}

	/**
	 * Ranks two nodes by their left box boundary. Boundaries are compared by reference, so two
	 * nodes on the same non-null side tie with 0.
	 */
	private final int compareByBoundary(SegmentOrderNode source) {
		int result = 0;

		ShapeSegment boundaryA = getLeftBoundary();
		ShapeSegment boundaryB = source.getLeftBoundary();

		if (boundaryA != boundaryB) {
			// Different left boundaries: the node with the larger low end sorts first, ties broken
			// by id.
			if (getMinCoord() != source.getMinCoord()) {
				if (getMinCoord() < source.getMinCoord()) {
					result = 1;
				} else {
					result = -1;
				}
			} else if (getId() < source.getId()) {
				result = -1;
			} else {
				result = 1;
			}
		} else if (getLeftBoundary() == null) {
			// Both nodes have no left boundary, so a node whose left neighbor is an end sorts
			// first.
			boolean leftEndA = isLeftNeighborEnd();
			boolean leftEndB = source.isLeftNeighborEnd();

			if (leftEndA != leftEndB) {
				if (leftEndA) {
					result = -1;
				} else {
					result = 1;
				}
			} else if (getMinCoord() != source.getMinCoord()) {
				// With equal end status, a left neighbor end reverses which low end sorts first.
				if (leftEndA == ((getMinCoord()) < (source.getMinCoord()))) {
					result = 1;
				} else {
					result = -1;
				}
			}
		}

		return result;
	}

	/**
	 * Ranks two nodes by their right box boundary, mirroring compareByBoundary.
	 */
	private final int compareByDirection(SegmentOrderNode source) {
		int result = 0;

		ShapeSegment boundaryA = getRightBoundary();
		ShapeSegment boundaryB = source.getRightBoundary();

		if (boundaryA != boundaryB) {
			// With different right boundaries, the smaller high end sorts first. When the high
			// ends are equal, the larger id sorts first, the reverse of the id tie in
			// compareByBoundary.
			if (getMaxCoord() != source.getMaxCoord()) {
				if (getMaxCoord() < source.getMaxCoord()) {
					result = -1;
				} else {
					result = 1;
				}
			} else if (getId() < source.getId()) {
				result = 1;
			} else {
				result = -1;
			}
		} else if (getRightBoundary() == null) {
			boolean rightEndA = this.isRightNeighborEnd();
			boolean rightEndB = source.isRightNeighborEnd();

			// A node whose right neighbor is an end sorts last here.
			if (rightEndA != rightEndB) {
				if (rightEndA) {
					result = 1;
				} else {
					result = -1;
				}
			} else if (getMaxCoord() != source.getMaxCoord()) {
				// For example, if neither node is an end and the high ends are 4 and 9, the test
				// is false != true, so the result is 1 and the larger high end sorts first. If
				// both are ends, the smaller high end sorts first.
				if (rightEndA != ((getMaxCoord()) < (source.getMaxCoord()))) {
					result = 1;
				} else {
					result = -1;
				}
			}
		}

		return result;
	}

	/**
	 * Prints the inherited header and then the port's dump at the same indent. It ends with an
	 * empty line only when newline is set.
	 */
	public void printState(boolean newline, int indent) {
		printHeader(indent);

		port.dump(false, indent);

		if (newline) {
			TSSystem.println("", indent);
		}
	}
}
