/*
 * Works out which node sides each routed edge end may use and at what cost, and places edge end
 * points and connectors where a routed segment meets a node or connector shape. adjustEdges passes
 * each EdgeRoutingSettings to adjustEdgeEndpoints. That method costs each end through
 * computeConnectorCosts and computeSideCost, narrows the sides of self-loops whose two connectors
 * both carry several edges, and merges the result into the settings' bounds. Routability comes
 * from the shared ConnectorFilter plus the marked-connector set, so marks must be set before
 * adjusting and last until clearMarks. clipSource, clipTarget and placeConnector intersect a path
 * segment with the shape through intersectWithShape and clamp the result into the object's bounds.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGeometricObject;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ConnectorClipper {
    /**
     * Filter that answers routability and holds the per-edge connector lists returned by
     * getEdgeConnectors.
     */
    private ConnectorFilter routingGraph;
    /**
     * Connectors marked with markConnector or markAllConnectors; a marked connector counts as not
     * routable until clearMarks empties the set.
     */
    private Set clippedConnectors;

    /**
     * OR of the four side bits below, 8|4|2|1 = 15; side masks are formed by subtracting or
     * clearing bits from it.
     */
    public static final int ALL_SIDES_MASK = 15;
    public static final int TOP_SIDE_BIT = 8;
    public static final int RIGHT_SIDE_BIT = 4;
    public static final int LEFT_SIDE_BIT = 1;
    public static final int BOTTOM_SIDE_BIT = 2;

    /**
     * Clearance added to the bound sides of a self-loop, scaled by 0.3 when that end's connector
     * carries several edges.
     */
    public static final double MIN_CLEARANCE = 25;
    /**
     * Cap on each corner-proximity term of computeSideCost, and the ratio at which the cap takes
     * over.
     */
    public static final double NEAR_NODE_DISTANCE = 30;
    /**
     * Scale of the cost for a connector lying behind a node side.
     */
    public static final double CLEARANCE_STEP = 15;

    public ConnectorClipper(ConnectorFilter filter) {
	this.routingGraph = filter;
	this.clippedConnectors = new HashSet();
    }

    /**
     * Builds its own filter from the given connectors; both constructors start with no marks.
     */
    public ConnectorClipper(Set connectors) {
	this.routingGraph = new ConnectorFilter();
	this.routingGraph.addConnectors(connectors);
	this.clippedConnectors = new HashSet();
    }

    /**
     * Never returns null: an edge the filter has no list for yields a new empty list, so callers
     * may iterate without a check.
     */
    public List getEdgeConnectors(TSDEdge edge) {
	List val = this.routingGraph.getEdgeList(edge);
	if (val == null)
	    val = new ArrayList(0);
	return val;
    }

    public ConnectorFilter getRoutingGraph() {
	return routingGraph;
    }

    /**
     * Returns null for a null connector; isMultiEdgeConnector only calls it after ruling null out.
     */
    public static List incidentEdges(TSConnector connector) {
	List edges = null;
	if (connector != null) {
	    edges = connector.buildIncidentEdges(0);
	}
	return edges;
    }

    /**
     * A null connector counts as routable, so computeConnectorCosts skips it without dereferencing
     * it.
     */
    public boolean isRoutable(TSConnector connector) {
	return connector == null || (
		this.routingGraph.isRoutable(connector) && !this.clippedConnectors.contains(connector));
    }

    public void markConnector(TSConnector connector) {
	this.clippedConnectors.add(connector);
    }

    public void markAllConnectors() {
	this.clippedConnectors.addAll(this.routingGraph.getConnectors());
    }

    public void clearMarks() {
	this.clippedConnectors.clear();
    }

    public boolean hasMultipleEdges(TSConnector connector) {
	return isMultiEdgeConnector(connector, false);
    }

    /**
     * Null is never multi-edge. With markReserved set, any other connector is treated as
     * multi-edge. Otherwise a reserved (non-routable) connector is, and a routable one is only
     * when its incident edge count is not exactly 1, so a connector with 0 edges also returns
     * true.
     */
    public boolean isMultiEdgeConnector(
	    TSConnector c, boolean markReserved) {
	boolean ret;

	if (c == null) {
	    ret = false;
	} else {
	    if (markReserved) {
		ret = true;
	    } else {
		if (!isRoutable(c)) {
		    // Reserved connectors might be multi-edge
		    ret = true;
		} else {
		    if (incidentEdges(c).size() != 1) {
			// Unreserved multi-connectors
			ret = true;
		    } else {
			ret = false;
		    }
		}
	    }
	}
	return ret;
    }

    /**
     * Builds a 4-entry cost set that leaves only the given side free: side 2 gives infinity,
     * infinity, 0, infinity. Used to force one end of a self-loop onto a single side.
     */
    public static SideDistances createSidePenalties(int side) {
	TSSystem.tsAssert(side >= 0);
	TSSystem.tsAssert(side <= 4);

	SideDistances arr = new SideDistances(4);
	arr.fillAll(Double.POSITIVE_INFINITY);
	arr.setValue(side, 0.0);
	return arr;
    }

    public static SideDistances createSidePenalties(Direction direction) {
	return createSidePenalties(direction.getValue());
    }

    /**
     * Maps a single side bit to its index: TOP 0, BOTTOM 1, RIGHT 2, LEFT 3; combined masks or any
     * other value give -1.
     */
    public static int sideIndex(int bit) {
	int index = -1;

	if (bit == TOP_SIDE_BIT)
	    index = 0;
	else if (bit == BOTTOM_SIDE_BIT)
	    index = 1;
	else if (bit == RIGHT_SIDE_BIT)
	    index = 2;
	else if (bit == LEFT_SIDE_BIT)
	    index = 3;

	return index;
    }

    /**
     * Here cx, cy are the node's half-width and half-height and x, y the connector's offset from
     * the node center. Both are turned into the frame of the given side, so one component runs
     * along the side and the other across it. The cost sums a penalty for sitting behind the side
     * line and two terms that grow as the connector nears either end of the side.
     */
    private double computeSideCost(
	    double cx, double cy, double x, double y, double min, int side) {
	double radParl = Math.abs(
		RoutingGeometry.getInverseRotatedComponent(side, cx, cy));
	double radPerp = Math.abs(
		RoutingGeometry.getInverseRotatedOtherComponent(side, cx, cy));
	double offsetParl = RoutingGeometry.getInverseRotatedComponent(side, x, y);
	double offsetPerp = RoutingGeometry.getInverseRotatedOtherComponent(side, x, y);

	double cost = 0;

	// The penalty grows with depth behind the side and shrinks with min: radPerp 40, offsetPerp 10
	// and min 20 add (40 - 10) / 20 * 15 = 22.5. With min 0 or less, only a connector exactly on
	// the side line escapes an infinite cost.
	if (offsetPerp < radPerp)	// Behind?
	{
	    if (min > 0) {
		// Behind small nodes is very expensive, behind large
		// cheap
		cost += (radPerp - offsetPerp) / min * CLEARANCE_STEP;
	    } else if (offsetPerp != radPerp) {
		// No clearance behind center points
		cost += Double.POSITIVE_INFINITY;
	    }
	}

	// Distance to the corner at -radParl. When distance * 30 <= min the term is capped at 30,
	// which also avoids dividing by zero on the corner itself; otherwise it is min / distance,
	// e.g. min 20, radParl 50, offsetParl 0 adds 20 / 50 = 0.4.
	if (Math.abs(
		offsetParl + radParl) * NEAR_NODE_DISTANCE <= min) {
	    cost += NEAR_NODE_DISTANCE;
	} else {
	    cost += min / Math.abs(radParl + offsetParl);
	}

	// At corner
	if (Math.abs(
		offsetParl - radParl) * NEAR_NODE_DISTANCE <= min) {
	    // Same rule for the corner at +radParl: offsetParl 49.5 with radParl 50 and min 20 gives
	    // 0.5 * 30 = 15 <= 20, so the capped 30 is added.
	    cost += NEAR_NODE_DISTANCE;
	} else {
	    cost += min / Math.abs(offsetParl - radParl);
	}

	return cost;
    }

    /**
     * Only connectors that are not routable (reserved or marked) get costs; for a routable or null
     * connector the fresh SideDistances is returned as constructed. The connector's owner must be
     * a TSDNode.
     */
    private SideDistances computeConnectorCosts(
	    TSConnector c, EdgeRoutingSettings settings) {
	SideDistances arr = new SideDistances(4);

	if (!isRoutable(c)) {
	    TSDNode n = (TSDNode) ((TSGraphObject) c).getOwner();
	    TSSystem.tsAssert(n != null, "Bad connecotor");

	    double cx = c.getCenterX() - n.getCenterX();
	    double cy = c.getCenterY() - n.getCenterY();

	    double width = n.getWidth() / 2;
	    double height = n.getHeight() / 2;

	    // A connector further out than the half extents plus the upperCost margins is treated as
	    // outside the node and gets a side mask instead of per-side costs. Each bit test drops the
	    // side facing away: cx > width keeps TOP|BOTTOM|RIGHT and drops LEFT. Several tests may
	    // fire, and their masks are ORed.
	    if (Math.abs(
		    cx) > width + ((RoutingParams) settings).upperCost.getMin() || Math.abs(
			    cy) > height + ((RoutingParams) settings).upperCost.getMax()) {
		int sideBits = 0;
		if (cx > width) {
		    sideBits |= (TOP_SIDE_BIT | BOTTOM_SIDE_BIT | RIGHT_SIDE_BIT);
		}
		if (-cx > width) {
		    sideBits |= (TOP_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT);
		}
		if (cy > height) {
		    sideBits |= (TOP_SIDE_BIT | RIGHT_SIDE_BIT | LEFT_SIDE_BIT);
		}
		if (-cy > height) {
		    sideBits |= (BOTTOM_SIDE_BIT | LEFT_SIDE_BIT | RIGHT_SIDE_BIT);
		}
		if (sideBits > 0) {
		    arr.fillMissingSides(sideBits);
		}
	    } else {
		// Inside the margins each side gets an added cost from computeSideCost, with the node's
		// nested spacing as the scale min.
		for (int j = 0; j < 4; ++j) {
		    arr.addValue(j, computeSideCost(
			    width, height, cx, cy, getNestedSpacing(n, j), j));
		}
	    }
	}

	return arr;
    }

    /**
     * Starts from the smaller half extent. For an expanded node it is further capped by the nested
     * graph tailor's spacing for the side, mapping 0 to top, 1 right, 2 bottom, 3 left; other side
     * values keep the half extent.
     */
    private double getNestedSpacing(TSDNode n, int side) {
	double spacing = Math.min(n.getWidth() / 2, n.getHeight() / 2);
	if (n.isExpanded()) {
	    TSGraphTailor tailor = TSNestingManager.getNestedGraph(
		    n).getTailor();
	    switch (side) {
		case 0:
		    spacing = Math.min(spacing, tailor.getTopNestedViewSpacing());
		    break;
		case 1:
		    spacing = Math.min(spacing, tailor.getRightNestedViewSpacing());
		    break;
		case 2:
		    spacing = Math.min(spacing, tailor.getBottomNestedViewSpacing());
		    break;
		case 3:
		    spacing = Math.min(spacing, tailor.getLeftNestedViewSpacing());
		    break;
	    }
	}
	return spacing;
    }

    /**
     * Source-end data starts from lowerBounds and is merged with tryMergeUpper; target-end data
     * starts from upperBounds and is merged with tryMergeLower. Self-loops also get clearance
     * added to both bound sets.
     */
    public void adjustEdgeEndpoints(EdgeRoutingSettings settings) {
	TSDEdge edge = settings.routedEdge;

	TSConnector sourceConn = edge.getSourceConnector();
	TSConnector targetConn = edge.getTargetConnector();

	SideDistances srcCosts = computeConnectorCosts(sourceConn, settings);
	SideDistances trgCosts = computeConnectorCosts(targetConn, settings);

	// Subtracting an infinite-side mask within 0..15 from 15 clears exactly its bits, e.g.
	// infinite TOP|LEFT = 9 leaves 6 = RIGHT|BOTTOM as the sides still allowed.
	int sourceS = ALL_SIDES_MASK - settings.lowerBounds.getInfiniteSides();
	int targetS = ALL_SIDES_MASK - settings.upperBounds.getInfiniteSides();

	// Only reached when both ends have connectors, since a null connector is never multi-edge.
	if (hasMultipleEdges(sourceConn) && hasMultipleEdges(targetConn)) {
	    if (((TSEdge) edge).getSourceNode()
		    == ((TSEdge) edge).getTargetNode()) {
		TSConstRect sb = edge.getSourceConnector().getBounds();
		TSConstRect tb = edge.getTargetConnector().getBounds();

		// Lefts within upperCost.getMin and bottoms within upperCost.getMax means the two
		// connectors of the self-loop nearly coincide.
		if (Math.abs(sb.getLeft() - tb.getLeft()) < ((RoutingParams) settings).upperCost.getMin()) {
		    if (Math.abs(sb.getBottom() - tb.getBottom()) < ((RoutingParams) settings).upperCost.getMax()) {
			TSConstRect na = ((TSDNode) (((TSEdge) edge).getSourceNode())).getBounds();
			double minLeft = Math.min(sb.getLeft(), tb.getLeft());
			double minBottom = Math.min(sb.getBottom(), tb.getBottom());
			double maxRight = Math.max(sb.getRight(), tb.getRight());
			double maxTop = Math.max(sb.getTop(), tb.getTop());

			// Picks the node side nearest to the union of both connector bounds, numbering sides
			// here 3 top, 2 right, 1 bottom, 0 left. A later test wins only when strictly closer,
			// so ties keep the earlier side.
			int side = 3;
			double distance = na.getTop() - maxTop;
			if (na.getRight() - maxRight < distance) {
			    distance = na.getRight() - maxRight;
			    side = 2;
			}
			if (minBottom - na.getBottom() < distance) {
			    distance = minBottom - na.getBottom();
			    side = 1;
			}
			if (minLeft - na.getLeft() < distance) {
			    double leftDistance = minLeft - na.getLeft();
			    side = 0;
			}

			// One connector is given the chosen side alone, e.g. on side 0 the one with the
			// smaller left edge. The other end is barred from that side, so the two ends cannot
			// share it.
			boolean sourceFirst = false;
			switch (side) {
			    case 0:
				sourceFirst = sb.getLeft() < tb.getLeft();
				break;
			    case 1:
				sourceFirst = sb.getBottom() < tb.getBottom();
				break;
			    case 2:
				sourceFirst = sb.getRight() > tb.getRight();
				break;
			    case 3:
				sourceFirst = sb.getTop() > tb.getTop();
				break;
			    default:
				TSSystem.tsAssert(false);
			}

			if (sourceFirst) {
			    srcCosts = createSidePenalties(side);
			    trgCosts.setValue(side, Double.POSITIVE_INFINITY);
			} else {
			    trgCosts = createSidePenalties(side);
			    srcCosts.setValue(side, Double.POSITIVE_INFINITY);
			}
		    } else {
			// Lefts aligned, bottoms apart: a source with the smaller bottom gives up TOP and the
			// target gives up RIGHT; otherwise the source gives up RIGHT and the target TOP. A
			// mask emptied by this is reset to the three-sided set, so each end keeps at least one
			// side.
			if (sb.getBottom() < tb.getBottom()) {
			    sourceS &= RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    if (sourceS == 0) {
				sourceS |= RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			    targetS &= TOP_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    if (targetS == 0) {
				targetS |= TOP_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			} else {
			    sourceS &= TOP_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    if (sourceS == 0) {
				sourceS |= TOP_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			    targetS &= RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    if (targetS == 0) {
				targetS |= RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			}
		    }
		} else {
		    // Bottoms aligned, lefts apart: a source with the smaller left gives up BOTTOM and the
		    // target LEFT; otherwise the source gives up LEFT and the target BOTTOM, with the same
		    // reset on an empty mask. When lefts and bottoms both differ, no mask is narrowed.
		    if (Math.abs(sb.getBottom() - tb.getBottom()) < ((RoutingParams) settings).upperCost.getMax()) {
			if (sb.getLeft() < tb.getLeft()) {
			    sourceS &= TOP_SIDE_BIT | RIGHT_SIDE_BIT | LEFT_SIDE_BIT;
			    if (sourceS == 0) {
				sourceS |= TOP_SIDE_BIT | RIGHT_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			    targetS &= TOP_SIDE_BIT | RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT;
			    if (targetS == 0) {
				targetS |= TOP_SIDE_BIT | RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT;
			    }
			} else {
			    sourceS &= TOP_SIDE_BIT | RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT;
			    if (sourceS == 0) {
				sourceS |= TOP_SIDE_BIT | RIGHT_SIDE_BIT | BOTTOM_SIDE_BIT;
			    }
			    targetS &= TOP_SIDE_BIT | RIGHT_SIDE_BIT | LEFT_SIDE_BIT;
			    if (targetS == 0) {
				targetS |= TOP_SIDE_BIT | RIGHT_SIDE_BIT | LEFT_SIDE_BIT;
			    }
			}
		    }
		}
	    }
	}

	// Applies the allowed-side masks to both cost sets before they are merged into the settings.
	srcCosts.fillMissingSides(sourceS);
	trgCosts.fillMissingSides(targetS);

	settings.tryMergeUpper(srcCosts);
	settings.tryMergeLower(trgCosts);

	// Self-loops get extra clearance: 25 on lowerBounds sides 1, 2, 3, 25 on upperBounds sides 0
	// and 2, and 12.5 on upper side 3. A multi-edge connector at that end scales its share by 0.3,
	// e.g. 25 * 0.3 = 7.5.
	if (((TSEdge) settings.routedEdge).getSourceNode()
		== ((TSEdge) settings.routedEdge).getTargetNode()) {
	    double factor = 1;

	    TSDEdge ee = settings.routedEdge;
	    if (hasMultipleEdges(ee.getSourceConnector())) {
		factor = 0.3;
	    }

	    settings.lowerBounds.addValue(
		    1, MIN_CLEARANCE * factor);
	    settings.lowerBounds.addValue(
		    2, MIN_CLEARANCE * factor);
	    settings.lowerBounds.addValue(3, MIN_CLEARANCE * factor);

	    factor = 1;
	    if (hasMultipleEdges(ee.getTargetConnector())) {
		factor = 0.3;
	    }
	    settings.upperBounds.addValue(0, MIN_CLEARANCE * factor);
	    settings.upperBounds.addValue(2, MIN_CLEARANCE * factor);
	    settings.upperBounds.addValue(3, MIN_CLEARANCE * factor / 2);
	}
    }

    /**
     * Runs adjustEdgeEndpoints on each element, which must be an EdgeRoutingSettings; returns 0
     * whatever the list holds.
     */
    public int adjustEdges(List edges) {
	Iterator it = edges.iterator();
	int result = 0;

	while (it.hasNext()) {
	    EdgeRoutingSettings settings = (EdgeRoutingSettings) it.next();
	    adjustEdgeEndpoints(settings);
	}

	return result;
    }

    /**
     * Copies the point and moves it onto the given side of the owner's bounds, keeping the
     * coordinate along that side; any direction other than the four trips the assertion.
     */
    private static TSPoint sidePoint(
	    TSConstPoint point, Direction side, TSSolidGeometricObject owner) {
	TSPoint midpoint = new TSPoint(point);
	if (side == Direction.UP) {
	    midpoint.setY(owner.getTop());
	} else if (side == Direction.RIGHT) {
	    midpoint.setX(owner.getRight());
	} else if (side == Direction.DOWN) {
	    midpoint.setY(owner.getBottom());
	} else if (side == Direction.LEFT) {
	    midpoint.setX(owner.getLeft());
	} else {
	    TSSystem.tsAssert(false);
	}
	return midpoint;
    }

    /**
     * Finds where a segment meets the object's shape; the segment runs from the query point's
     * projection onto the given side to the query point itself. Returns null for a null or
     * unsupported owner and when the shape reports no intersection.
     */
    private static TSPoint intersectWithShape(
	    TSSolidGeometricObject owner, TSConstPoint p, Direction side) {
	TSDNode n = null;
	TSSolidGeometricObject solid = null;	// the object whose shape is intersected
	TSDGraph owningGraph = null;
	TSShape shape = null;
	TSPoint queryPoint = new TSPoint(p);
	TSPoint midpoint = null;
	TSPoint intersection = null;	// store result here
	TSConstPoint tempPoint = null;

	if (owner == null) {
	    return null;
	}

	if (owner instanceof TSDNode) {
	    n = (TSDNode) owner;
	    solid = n;
	    shape = n.getShape();
	    midpoint = sidePoint(queryPoint, side, n);
	} else if (owner instanceof TSConnector) {
	    TSConnector c = (TSConnector) owner;
	    n = (TSDNode) ((TSGraphObject) c).getOwner();
	    solid = c;
	    shape = c.getShape();
	    midpoint = sidePoint(queryPoint, side, c);
	} else {
	    return null;
	}
	// Transforms use the graph that owns the node; for a connector that is its owner node's graph.
	owningGraph = (TSDGraph) ((TSGraphObject) n).getOwner();

	if (owningGraph != null) {
	    // transform the points to the top level coordinate system if owningGraph
	    // is an expanded graph.
	    owningGraph.inverseExpandedTransformPoint(midpoint);
	    owningGraph.inverseExpandedTransformPoint(queryPoint);
	}

	// Intersects using the object's local center and size; a found point is mapped back with
	// expandedTransformPoint before it is returned.
	tempPoint = shape.intersection(midpoint.getX(), midpoint.getY(), queryPoint.getX(), queryPoint.getY(),
	    solid.getLocalCenterX(), solid.getLocalCenterY(), solid.getLocalWidth(), solid.getLocalHeight());
	if (tempPoint != null) {
	    intersection = new TSPoint(tempPoint);
	}

	if (owningGraph != null && intersection != null) {
	    owningGraph.expandedTransformPoint(intersection);
	}

	return intersection;
    }

    /**
     * Anchors the source end on its connector, or on the source node when there is none, by
     * intersecting from the segment's end point against the side opposite the segment's direction.
     * Without an intersection the segment's start point is used; either way the result is clamped
     * into that object's bounds.
     */
    private static TSPoint sourceAnchorPoint(
	    TSDEdge e, OrientedSegment fc) {
	TSSolidGeometricObject sourceObj = (TSDNode) ((TSEdge) e).getSourceNode();
	TSGeometricObject bounds = (TSDNode) ((TSEdge) e).getSourceNode();
	TSConnector sourceConnector;

	sourceConnector = e.getSourceConnector();
	if (sourceConnector != null) {
	    bounds = sourceConnector;
	    sourceObj = sourceConnector;
	}

	Direction side = fc.getDirection();
	side = side.opposite();

	TSPoint p = new TSPoint();
	fc.fillEndPoint(p);
	TSPoint midpoint = intersectWithShape(sourceObj, p, side);
	if (midpoint == null) {
	    midpoint = new TSPoint();
	    fc.fillStartPoint(midpoint);
	}
	RoutingGeometry.clampPointToRect(
		midpoint, bounds.getBounds());
	return midpoint;
    }

    /**
     * Mirror of sourceAnchorPoint for the target: the side is the segment's own direction, the
     * query is the start point and the fallback is the end point.
     */
    private static TSConstPoint targetAnchorPoint(
	    TSDEdge e, OrientedSegment fc) {
	TSSolidGeometricObject targetObj = (TSDNode) ((TSEdge) e).getTargetNode();
	TSGeometricObject bounds = (TSDNode) ((TSEdge) e).getTargetNode();
	TSConnector targetConnector;

	targetConnector = e.getTargetConnector();
	if (targetConnector != null) {
	    bounds = targetConnector;
	    targetObj = targetConnector;
	}

	Direction side = fc.getDirection();

	TSPoint p = new TSPoint();
	fc.fillStartPoint(p);
	TSPoint midpoint = intersectWithShape(targetObj, p, side);
	if (midpoint == null) {
	    midpoint = new TSPoint();
	    fc.fillEndPoint(midpoint);
	}
	RoutingGeometry.clampPointToRect(
		midpoint, bounds.getBounds());
	return midpoint;
    }

    /**
     * Moves the connector's center to where the segment meets its owner node. Side, query point
     * and fallback are chosen as the anchor-point methods choose them for a source or target end,
     * then the point is clamped into the node's bounds.
     */
    public static void placeConnector(
	    TSConnector connector, OrientedSegment fc, boolean isSource) {
	TSDNode owner = (TSDNode) ((TSGraphObject) connector).getOwner();
	Direction side = fc.getDirection();

	TSPoint p = new TSPoint();
	if (isSource) {
	    side = side.opposite();
	    fc.fillEndPoint(p);
	} else {
	    fc.fillStartPoint(p);
	}

	TSPoint midpoint = intersectWithShape(owner, p, side);
	if (midpoint == null) {
	    midpoint = new TSPoint();
	    if (isSource) {
		fc.fillStartPoint(midpoint);
	    } else {
		fc.fillEndPoint(midpoint);
	    }
	}
	RoutingGeometry.clampPointToRect(midpoint, owner.getBounds());
	connector.setCenter(midpoint);
    }

    /**
     * Returns -1 for a missing argument, a box of kind 4, or a box attached to something other
     * than this edge's source connector or node. On -1 the current clipping point is re-applied
     * unchanged. The box may be any path shape; its attachment is the connector or node.
     */
    public static int clipSource(OrthogonalPath box, TSDEdge edge, OrientedSegment segment) {
	// On 0 the clipping is recomputed from the segment; with a null edge nothing is changed.
	int result = 0;
	if ((segment == null) || (edge == null) || (box == null)
	    || ((box instanceof DiagramObject) && (((DiagramObject) box).getKind() == 4))) {
	    result = -1;
	} else {
	    TSConnector connector = edge.getSourceConnector();
	    TSDNode s = (TSDNode) ((TSEdge) edge).getSourceNode();
	    if (connector != null) {
		if ((box.attachment != connector) && (box.attachment != s)) {
		    result = -1;
		}
	    } else if (box.attachment != s) {
		result = -1;
	    }
	}

	if (result == 0) {
	    edge.setSourceClipping(sourceAnchorPoint(edge, segment), true);
	} else if (edge != null) {
	    edge.setSourceClipping(edge.getSourceClippingPoint(), true);
	}

	return result;
    }

    /**
     * Target counterpart of clipSource with the same -1 rules, checked against the target
     * connector and node. On 0 the target clipping becomes targetAnchorPoint; on -1 the current
     * point is set again, unless the edge is null.
     */
    public static int clipTarget(OrthogonalPath box, TSDEdge edge, OrientedSegment segment) {
	int result = 0;

	if ((segment == null) || (edge == null) || (box == null)
	    || ((box instanceof DiagramObject) && (((DiagramObject) box).getKind() == 4))) {
	    result = -1;
	} else {
	    TSConnector connector = edge.getTargetConnector();
	    TSDNode t = (TSDNode) ((TSEdge) edge).getTargetNode();
	    if (connector != null) {
		if ((box.attachment != connector) && (box.attachment != t)) {
		    result = -1;
		}
	    } else if (box.attachment != t) {
		result = -1;
	    }
	}

	if (result == 0) {
	    edge.setTargetClipping(targetAnchorPoint(edge, segment), true);
	} else if (edge != null) {
	    edge.setTargetClipping(edge.getTargetClippingPoint(), true);
	}

	return result;
    }
}
