package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraintEdge;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.ShapeConstraint;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramItem;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingBend;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleRouteBuilder;
import com.ralrotro.algorithm.layout.routing.util.RouteDirection;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtil;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Represents a poly-line path.
 */
public class RoutedEdgeShape extends RoutedShape implements DiagramItem {

    /**
     * Constraints on the route segments of this edge.
     */
    private List constraints;



    /**
     * Constructor.
     * @param e edge instance represented
     * @param owner container node box
     * @param r list of path nodes
     */
    public RoutedEdgeShape(TSDEdge e, ShapeBox owner, LinkedList r) {
        super();
        edge = e;
        this.owner = owner;
        setPathNodeList(r);
        state = 0;
        constraints = new ArrayList();
    }

    /**
     * Obtains the edge of this edge shape.
     * @return the edge
     */
    public TSDEdge getEdge() {
        return (TSDEdge) edge;
    }

    /**
     * Returns the constraints on this edge.
     * @return a list of ShapeConstraint Object
     */
    @Override
	public List getConstraints() {
        return constraints;
    }

    /**
     * Add a constraint for the route segments of this edge
     * @param c the constraint to be added
     */
    public void addConstraint(ShapeConstraintEdge c) {
        constraints.add(c);
    }

    // Method........: compareX
    // Description...: Compares two points based on their x coordinates
    // Parameter(s)..: p1,p2 - the points to compare
    // Returns.......: 1 if p1.x < p2.x, 0 if the coordinates are equal,
    // -1 if p1.x > p2.x
    private static int compareX(final TSConstPoint p1, final TSConstPoint p2) {
        int result = 0;
        if (p1.getX() < p2.getX()) {
            result = 1;
        } else if (p1.getX() > p2.getX()) {
            result = -1;
        }

        return result;
    }

    // Method........: compareY
    // Description...: Compares two points based on their y coordinates
    // Parameter(s)..: p1,p2 - the points to compare
    // Returns.......: 1 if p1.y < p2.y, 0 if the coordinates are equal,
    // -1 if p1.y > p2.y
    private static int compareY(final TSConstPoint p1, final TSConstPoint p2) {
        int result = 0;
        if (p1.getY() < p2.getY()) {
            result = 1;
        } else if (p1.getY() > p2.getY()) {
            result = -1;
        }

        return result;
    }

    // Method........: compareXWithTolerance
    // Description...: Compares two points based on their x coordinates
    // Parameter(s)..: a,b - the points to compare, eps - the tolerance
    // Returns.......: 1 if a.x + eps < b.x, -1 if a.x > b.x + eps,
    // 0 otherwise
    private int compareXWithTolerance(TSConstPoint a, TSConstPoint b,
                                      double eps) {
        int result = 0;

        if (a.getX() + eps < b.getX()) {
            result = 1;
        }
        if (a.getX() > b.getX() + eps) {
            result = -1;
        }

        return result;
    }

    // Method........: compareYWithTolerance
    // Description...: Compares two points based on their y coordinates
    // Parameter(s)..: p1,p2 - the points to compare, eps - the tolerance
    // Returns.......: 1 if p1.y + eps < p2.y, -1 if p1.y > p2.y + eps,
    // 0 otherwise
    private int compareYWithTolerance(final TSConstPoint p1, final TSConstPoint p2,
                                      double eps) {
        int result = 0;

        if (p1.getY() + eps < p2.getY()) {
            result = 1;
        }
        if (p1.getY() > p2.getY() + eps) {
            result = -1;
        }

        return result;
    }

    // Method........: classifySegment
    // Description...: Returns the side to which the given segment points
    // based upon the given direction and tolerance.
    // Parameter(s)..: p1, p2 - segment points in 2D, direction - horizontal or
    // vertical axis, eps - the tolerance
    // Returns.......: EdgeSide.LEFT or EdgeSide.RIGHT for a horizontal segment,
    // EdgeSide.BOTTOM or EdgeSide.TOP for a vertical segment, EdgeSide.NONE if
    // the segment is not aligned with the given direction.
    private EdgeSide classifySegment(final TSConstPoint p1, final TSConstPoint p2,
                                     RouteDirection direction, double eps) {
        EdgeSide side = EdgeSide.NONE;

        if (direction == RouteDirection.HORIZONTAL) {
            final int compare = compareYWithTolerance(p1, p2, eps);
            if (compare != 0) {
                return side;
            }
            int x = compareX(p1, p2);
            side = x == -1 ? EdgeSide.LEFT : (x == 1 ? EdgeSide.RIGHT : EdgeSide.RIGHT);
        } else if (direction == RouteDirection.VERTICAL) {
            int compare = compareXWithTolerance(p1, p2, eps);
            if (compare != 0) {
                return side;
            }
            int y = compareY(p1, p2);
            side = y == -1 ? EdgeSide.BOTTOM : (y == 1 ? EdgeSide.TOP : EdgeSide.TOP);
        }
        return side;
    }

    /**
     * Returns the source box of this edge.
     * @return the source box
     */
    @Override
	public RoutingNode getSourceShape() {
        return getSourceEnd().getShape();
    }

    /**
     * Returns the source box of this edge.
     * @return the source box
     */
    @Override
	public ShapeBox getSourceBox() {
        return (ShapeBox)getSourceEnd().getShape();
    }

    /**
     * Returns the target box of this edge.
     * @return the target box
     */
    @Override
	public RoutingNode getTargetShape() {
        return getTargetEnd().getShape();
    }

    /**
     * Returns the target box of this edge.
     * @return the target box
     */
    @Override
	public ShapeBox getTargetBox() {
        return (ShapeBox)getTargetEnd().getShape();
    }

    /**
     * Returns the points of the edge path without the leading and trailing
     * points inside the end nodes, with the end points clamped to the node
     * bounds.
     * @param box1 source node
     * @param box2 target node
     * @return the clipped points, or null if a point is undefined or fewer
     * than two points remain
     */
    public TSPoint[] clipPathPoints(ShapeBox box1, ShapeBox box2) {
        Iterator iter = getEdge().pathIterator();
        int pointIdx = 0;
        // Copy points from edge route
        TSPoint[] pointArr = new TSPoint[getEdge().numberOfPathNodes() + 2];

        TSPEdge pEdge = (TSPEdge)iter.next();
        pointArr[pointIdx] = new TSPoint(pEdge.getSourcePoint());
        ++pointIdx;
        pointArr[pointIdx] = new TSPoint(pEdge.getTargetPoint());
        ++pointIdx;

        while (iter.hasNext()) {
            pEdge = (TSPEdge)iter.next();
            pointArr[pointIdx] = new TSPoint(pEdge.getTargetPoint());
            ++pointIdx;
        }

        // Check and return if point is undefined
        for (int i = 0; i < pointArr.length; ++i) {
            if (Double.isNaN(pointArr[i].getX()) ||
                    Double.isNaN(pointArr[i].getY())) {
                return null;
            }
        }

        // Find index for starting non-trivial point
        int s1 = 0;
        // Skips leading points while the current point and the next one lie in box1.
        // Stopping at length - 2 keeps at least two points after this loop.
        while (s1 < pointArr.length - 2 &&
               box1.containsPoint((TSConstPoint)pointArr[s1]) &&
               box1.containsPoint((TSConstPoint)pointArr[s1 + 1])) {
            ++s1;
        }
        // Find index for ending non-trivial point
        int s2 = pointArr.length - 1;
        // The trailing scan tests box2 for both points and stays above s1, so s2 never passes s1.
        while (s2 - 1 > s1 &&
               box2.containsPoint((TSConstPoint)pointArr[s2]) &&
               box2.containsPoint((TSConstPoint)pointArr[s2 - 1])) {
            --s2;
        }

        // Create new point array if points are not trivial
        if (s2 - s1 + 1 < 2) {
            return null;
        }
        TSPoint[] newPointArr = new TSPoint[s2 - s1 + 1];
        for (int i = s1; i <= s2; i++) {
            newPointArr[i - s1] = pointArr[i];
        }


        // Clamp points to boundaries of containing nodes
        TSPoint p1 = newPointArr[0];
        p1.setX(RoutingGeometry.clamp(p1.getX(), box1.getMinX(), box1.getMaxX()));
        p1.setY(RoutingGeometry.clamp(p1.getY(), box1.getMinY(), box1.getMaxY()));

        TSPoint p2 = newPointArr[newPointArr.length - 1];
        p2.setX(RoutingGeometry.clamp(p2.getX(), box2.getMinX(), box2.getMaxX()));
        p2.setY(RoutingGeometry.clamp(p2.getY(), box2.getMinY(), box2.getMaxY()));

        return newPointArr;
    }

    /**
     *
     * Adjust the given point's coordinate to be in bound of the given node
     * based upon the given side.
     * @param toAdjust the point to adjust
     * @param another another point
     * @param node bounding box of the node
     * @param side EdgeSide.TOP, EdgeSide.RIGHT, EdgeSide.BOTTOM, EdgeSide.LEFT, or EdgeSide.NONE
     */
    static void clampEndpoint(TSPoint toAdjust, TSPoint another,
                              ShapeBox node, EdgeSide side) {
        if (side == EdgeSide.TOP) {
            // Make sure the ToAdjust point is inside the node
            if (another.getY() >= node.getMaxY()) {
                toAdjust.setY(node.getMaxY());
            } else if (another.getY() >= node.getMinY()) {
                toAdjust.setY(node.getMinY());
            }
        } else if (side == EdgeSide.RIGHT) {
            if (another.getX() >= node.getMaxX()) {
                toAdjust.setX(node.getMaxX());
            } else if (another.getX() >= node.getMinX()) {
                toAdjust.setX(node.getMinX());
            }
        } else if (side == EdgeSide.BOTTOM) {
            if (another.getY() <= node.getMinY()) {
                toAdjust.setY(node.getMinY());
            } else if (another.getY() <= node.getMaxY()) {
                toAdjust.setY(node.getMaxY());
            }
        } else if (side == EdgeSide.LEFT) {
            if (another.getX() <= node.getMinX()) {
                toAdjust.setX(node.getMinX());
            } else if (another.getX() <= node.getMaxX()) {
                toAdjust.setX(node.getMaxX());
            }
        }
    }

    /**
     * Copies the given RoutedEdgeShape to this RoutedEdgeShape
     * @param r the RoutedEdgeShape to copy from
     * @return false if this shape is locked
     */
    public boolean copyFrom(RoutedEdgeShape r) {
        if (locked) {
            return false;
        }

        Map map = new HashMap();

        for (Iterator i = r.getSegments().iterator(); i.hasNext();) {
            RoutingPort port = (RoutingPort)i.next();
            RoutingEdge e =
                new RoutingEdge(port.getStartPoint(), port.getEndPoint(),
                                port.getSide());
            addSegment(e);
            // Map original to new to update constraints
            map.put(port, e);
        }

        setSourceEnd(r.getSourceEnd());
        setTargetEnd(r.getTargetEnd());

        setPathNodeList(new LinkedList(r.getPathNodeList()));
        setGraphBox(r.getGraphBox());

        validateAndUpdate();

        // Map ports back from original to new to restore constraints
        for (Iterator i = r.getConstraints().iterator(); i.hasNext();) {
            ShapeConstraint c = (ShapeConstraintEdge)i.next();
            RoutingEdge from = c.getFrom();
            RoutingEdge to = c.getTo();
            if (map.containsKey(from)) {
                from = (RoutingEdge)map.get(from);
            }
            if (map.containsKey(to)) {
                to = (RoutingEdge)map.get(to);
            }
            addConstraint(new ShapeConstraintEdge(from, to));
        }


        return true;
    }

    /**
     * Returns false when the end bounds of the edge overlap and every path
     * node lies within one of them, true otherwise.
     * @param e the edge
     * @return whether the edge has a clear path
     */
    private boolean hasClearPath(TSDEdge e) {
        TSDNode sourceNode = (TSDNode)e.getSourceNode();
        TSDNode targetNode = (TSDNode)e.getTargetNode();
        boolean result = true;

        TSConstRect sourceRect = sourceNode.getBounds();
        TSConstRect targetRect = targetNode.getBounds();

        // Shrink rectangles to connectors if present
        if (e.getSourceConnector() != null) {
            TSConnector c = e.getSourceConnector();
            if (!GeometryUtil.containsWithTolerance(sourceRect, c.getCenter(),
                                                    1e-07)) {
                TSConstPoint p = c.getCenter();
                sourceRect = new TSRect(p, p);
            }
        }
        if (e.getTargetConnector() != null) {
            TSConnector c = e.getTargetConnector();
            if (!GeometryUtil.containsWithTolerance(targetRect, c.getCenter(),
                                                    1e-07)) {
                TSConstPoint p = c.getCenter();
                targetRect = new TSRect(p, p);
            }
        }

        if (sourceRect.intersects(targetRect)) {
            result = false;
            for (Iterator i = e.pathNodes().iterator(); i.hasNext(); ) {
                TSPNode pnode = (TSPNode)i.next();
                final boolean sCont =
                    GeometryUtil.containsWithTolerance
                    (sourceRect, pnode.getCenter(), 1e-07);
                final boolean tCont =
                    GeometryUtil.containsWithTolerance
                    (targetRect, pnode.getCenter(), 1e-07);
                if (sCont) {
                    // Skip
                } else if (tCont) {
                    // Skip
                } else {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /**
     *
     * Reconnect the edgeshape base on the edgeshape pass in as a parameter
     * while keeping the original segements.
     * @param source source node container
     * @param target target node container
     * @param r shape prototype
     * @throws IllegalArgumentException if this shape is locked or the edges
     * do not match
     */
    public boolean reconnectFrom(ShapeBox source, ShapeBox target,
                                 RoutedEdgeShape r) {
        // A locked shape also raises this exception, not only mismatched edges.
        if (locked || r == null || r.getEdge() != getEdge()) {
            throw new IllegalArgumentException("Edges do not match");
        }

        for (Iterator it = r.getSegments().iterator(); it.hasNext(); ) {
            RoutingEdge segment = (RoutingEdge)it.next();

            RoutingEdge seg = new RoutingEdge(segment.getStartPoint(),
                                              segment.getEndPoint(),
                                              segment.getSide());
            addSegment(seg);
        }

        RoutingPort sourcePort = source.getPort(r.getSourceEnd().getSide());
        getSourcePort().setIndex(sourcePort.getIndex());
        attachSource(sourcePort);
        RoutingPort targetPort = target.getPort(r.getTargetEnd().getSide());
        getTargetPort().setEndIndex(targetPort.getIndex());
        attachTarget(targetPort);

        if (validateAndUpdate()) {
            BundleRouteBuilder.addConnectorSegments(this, constraints, false);
            return true;
        }

        return false;
    }

    /**
     *
     * Recreates the given route. It is used when the source and/or the target
     * nodes have been collapsed to a point or resized. To make existing routes
     * collapse nicely we have to recompute them.
     * @param source source node
     * @param target target node
     * @return boolean True if successfully routed
     */
    public boolean routeEdge(final ShapeBox source,
                             final ShapeBox target) {

        if (locked) {
            return false;
        }

        TSDEdge edge = getEdge();

        if (!hasClearPath(edge)) {
            return false;
        }

        // Clip edge route to node boundaries
        TSPoint[] pointArray = clipPathPoints(source, target);

        if (pointArray == null) {
            return false;
        }

        // Manipulate the points such that the path is orthogonal
        RoutingEdge routeSegment = null;

        RouteDirection segType = RouteDirection.NONE;
        EdgeSide currentSide = EdgeSide.NONE;
        EdgeSide previousSide = EdgeSide.NONE;
        EdgeSide endPathEdge = currentSide;

        int i;
        int numPoints = pointArray.length;

        TSPoint lastPoint;
        TSPoint segmetrA;
        TSPoint segmetrB;

        // Tolerance of one ten-thousandth of the path length
        double noise = 0;
        for (i = 0; i < numPoints - 1; i++) {
            noise += pointArray[i].distance(pointArray[i + 1]);
        }
        noise = noise / 10000.0;

        // Find the orientation of the first segment that exceeds the tolerance
        i = 0;
        // Scans segments until one moves beyond the tolerance along exactly one axis. A segment
        // that moves along both axes is diagonal, so no orthogonal shape can be built from it.
        while ((i < numPoints - 1) && (segType == RouteDirection.NONE)) {
            i++;

            if (compareXWithTolerance(pointArray[i - 1], pointArray[i],
                                      noise) != 0) {
                segType = RouteDirection.HORIZONTAL;
            }

            if (compareYWithTolerance(pointArray[i - 1], pointArray[i],
                                      noise) != 0) {
                if (segType.isHorizontal()) {
                    return false; //not possible to create proper shape
                }
                segType = RouteDirection.VERTICAL;
            }
        }

        if (segType == RouteDirection.NONE) {
            return false; //nodes are exactly on top of each other
        }

        //segType has been set, up it to the next segment based on index
        //i.e. segment starting at i+1 is the next after what we have already
        segType = segType.forIndex(i + 1);

        // Create edge route
        lastPoint = pointArray[0];

        // A self-loop on a single box needs at least four points, that is three alternating
        // segments, to leave the box and come back.
        if (source == target && numPoints < 4) {
            return false;
        }

        for (i = 1; i < numPoints; i++) {
            segmetrA = lastPoint;
            segmetrB = pointArray[i];
            previousSide = currentSide;

            currentSide = classifySegment(segmetrA, segmetrB, segType, noise);

            // Fail if the segment is not orthogonal or runs in the same
            // direction as the previous one
            if (currentSide == EdgeSide.NONE ||
                previousSide.getDirection() == currentSide.getDirection()) {
                return false;
            }

            // The first and last points are clamped onto a box side that depends on where the
            // neighbouring point lies. This keeps the end segments attached to the node border.
            if (i == 1) {
                // Handle starting points
                clampEndpoint(segmetrA, segmetrB, source,
                              currentSide);
            }
            if (i == numPoints - 1) {
                // Handle end points
                clampEndpoint(segmetrB, segmetrA, target,
                              currentSide.opposite());
            }

            endPathEdge = currentSide;

            // Create a new routing segment
            if (currentSide.getDirection() == RouteDirection.HORIZONTAL) {
                if (segmetrA.getY() == segmetrB.getY()) {
                    // Segment is straight
                    routeSegment =
                        new RoutingEdge(segmetrA, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else if (i < numPoints - 1 ||
                           (segmetrA.getY() >= target.
                            getMinY() &&
                            segmetrA.getY() <=
                            target.getMaxY())) {
                    // Adjust segment length to the end point
                    segmetrB = new TSPoint(segmetrB.getX(),
                                           segmetrA.getY());
                    routeSegment =
                        new RoutingEdge(segmetrA, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else if (i > 1 || (segmetrB.getY() >=
                                     source.getMinY() &&
                                     segmetrB.getY() <=
                                     source.getMaxY())) {
                    // reset previous segment end point
                    // follow the start point
                    TSPoint endPointOfIntermediateYSeg = new TSPoint(segmetrA.
                        getX(),
                        segmetrB.
                        getY());
                    if (routeSegment != null) {
                        routeSegment.setEnd(
                            (TSConstPoint)
                            endPointOfIntermediateYSeg);
                        routeSegment.commit();
                    }
                    routeSegment = new RoutingEdge
                        (endPointOfIntermediateYSeg,
                         segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else {
                    // this is the first segment and it cannot
                    // extended vertically
                    // (2) break horizontal line in the center
                    TSConstPoint yA =
                        new TSPoint
                        ((segmetrA.
                          getX() +
                          segmetrB.
                          getX()) /
                         2.0,
                         segmetrA.
                         getY());
                    TSConstPoint yB =
                        new TSPoint
                        ((segmetrA.
                          getX() +
                          segmetrB.
                          getX()) /
                         2.0,
                         segmetrB.
                         getY());

                    //Create the base segment which is connected to root nodes
                    routeSegment =
                        new RoutingEdge(segmetrA, yA, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);

                    // Create middle segment
                    if (yA.getY() > yB.getY()) {
                        routeSegment = new RoutingEdge(yA, yB,
                            EdgeSide.BOTTOM);
                    } else {
                        routeSegment = new RoutingEdge(yA, yB,
                            EdgeSide.TOP);
                    }
                    routeSegment.finish();
                    addSegment(routeSegment);

                    // Create the finishing segment
                    routeSegment =
                        new RoutingEdge(yB, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                }
            } else if (currentSide.getDirection() == RouteDirection.VERTICAL) {
                // Generate the new route segments between the two clipped
                // points
                if (segmetrA.getX() == segmetrB.getX()) {
                    // Segment is straight
                    routeSegment =
                        new RoutingEdge(segmetrA, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else if (i < numPoints - 1 ||
                           (segmetrA.getX() >= target.
                            getMinX() &&
                            segmetrA.getX() <=
                            target.getMaxX())) {
                    // Adjust segment length to the end point
                    segmetrB = new TSPoint(segmetrA.getX(),
                                           segmetrB.getY());
                    routeSegment =
                        new RoutingEdge(segmetrA, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else if (i > 1 || (segmetrB.getX() >=
                                     source.getMinX() &&
                                     segmetrB.getX() <=
                                     source.getMaxX())) {
                    // reset previous segment end point
                    // follow the start point
                    TSPoint endPointOfIntermediateXSeg = new TSPoint(
                        segmetrB.getX(),
                        segmetrA.getY());
                    if (routeSegment != null) {
                        routeSegment.setEnd(
                            (TSConstPoint)
                            endPointOfIntermediateXSeg);
                        routeSegment.commit();
                    }
                    routeSegment = new RoutingEdge
                        (endPointOfIntermediateXSeg,
                         segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                } else {
                    // Set base vertical line
                    TSConstPoint yA =
                        new TSPoint
                        (segmetrA.
                         getX(),
                         (segmetrA.
                          getY() +
                          segmetrB.
                          getY()) /
                         2.0);
                    TSConstPoint yB =
                        new TSPoint
                        (segmetrB.
                         getX(),
                         (segmetrA.
                          getY() +
                          segmetrB.
                          getY()) /
                         2.0);

                    //Create the base segment which is connected to root nodes
                    routeSegment =
                        new RoutingEdge(segmetrA, yA, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);

                    // Create middle segment
                    if (yA.getX() > yB.getX()) {
                        routeSegment = new RoutingEdge(yA, yB,
                            EdgeSide.LEFT);
                    } else {
                        routeSegment = new RoutingEdge(yA, yB,
                            EdgeSide.RIGHT);
                    }
                    routeSegment.finish();
                    addSegment(routeSegment);

                    // Create the finishing segment
                    routeSegment =
                        new RoutingEdge(yB, segmetrB, endPathEdge);
                    routeSegment.finish();
                    addSegment(routeSegment);
                }
            }

            // Alternates the expected direction for the following segment.
            segType = segType.next();

            //Set last point again
            lastPoint = segmetrB;
        }

        // Last segment, reset endpoints
        alignEndpoints(source, target);
        validateAndUpdate();
        BundleRouteBuilder.addConnectorSegments(this, constraints, false);

        return true;
    }

    /**
     * Attaches the end segments to the ports of the source and target nodes
     * that match the positions of the end points.
     * @param source source node
     * @param target target node
     * @return always 0
     */
    public int alignEndpoints(ShapeBox source, ShapeBox target) {
        EdgeSide side = this.getSourcePort().getSide();
        TSConstPoint p = this.getPoint(0);
        if (side.isVertical()) {
            if (source.getMaxX() == source.getMinX()) { /* point */
                this.attachSource(source.getPort(side.toSourceSide()));
            } else if (p.getX() == source.getMinX()) {
                this.attachSource(source.getLeftPort());
            } else if (p.getX() == source.getMaxX()) {
                this.attachSource(source.getRightPort());
            }
        } else if (side.isHorizontal()) {
            if (source.getMaxY() == source.getMinY()) { /* point */
                this.attachSource(source.getPort(side.toSourceSide()));
            } else if (p.getY() == source.getMinY()) {
                this.attachSource(source.getBottomPort());
            } else if (p.getY() == source.getMaxY()) {
                this.attachSource(source.getTopPort());
            }
        }

        // Update last segment
        side = this.getTargetPort().getSide();
        p = this.getPoint(this.getLastIndex());

        if (side.isVertical()) {
            if (target.getMaxX() == target.getMinX()) { /* point */
                this.attachTarget(target.getPort(side.toTargetSide()));
            } else if (p.getX() == target.getMinX()) {
                this.attachTarget(target.getLeftPort());
            } else if (p.getX() == target.getMaxX()) {
                this.attachTarget(target.getRightPort());
            }
        } else if (side.isHorizontal()) {
            if (target.getMaxY() == target.getMinY()) { /* point */
                this.attachTarget(target.getPort(side.toTargetSide()));
            } else if (p.getY() == target.getMinY()) {
                this.attachTarget(target.getBottomPort());
            } else if (p.getY() == target.getMaxY()) {
                this.attachTarget(target.getTopPort());
            }
        }
        return 0;
    }

    /**
     * Returns true only if every point lies in rect. An edge with no points also returns true.
     */
    public boolean isWithin(TSConstRect rect) {
        boolean result = true;
        for (int i = 0; i <= getLastIndex(); ++i) {
            result &= rect.contains(getPoint(i));
        }
        return result;
    }

    /**
     * Print out the edge path
     * @param destID the output destination
     */
    public void printPath(int destID) {
        TSSystem.println("Path:", destID);
        for (int i = 0; i <= getLastIndex(); ++i) {
            TSSystem.print("P", destID);
            TSSystem.print(i, destID);
            TSSystem.print(":X=", destID);
            TSSystem.print(getPoint(i).getX(), destID);
            TSSystem.print(";Y=", destID);
            TSSystem.println(getPoint(i).getY(), destID);
        }
    }

    public void printSegment(RoutingEdge e, int destID) {
        if (e != null) {
            TSSystem.println("order " + e.getOrder() + "; ", destID);
            e.print(true, destID);
            e.getShape().print(true, destID);
        }
    }

    /**
     * Make sure the endpoints of this edgeShape are inside the corresponding
     * source and target container
     */
    public boolean checkEndpoints() {
        // Assert that segments are inside their corresponding containers
        boolean result = true;
        if (!getSourceBox().getRect().contains(getPoint(0))) {
            result = false;
            TSSystem.println("Error:first segment out of source node bounds", 1);
            TSSystem.println("Edge:", 1);
            printPath(1);
            TSSystem.println("Node:", 1);
            getSourceBox().printBox(1);
        }
        if (!getTargetBox().getRect().contains(getPoint(getLastIndex()))) {
            result = false;
            TSSystem.println("Error:last segment out of target node bounds", 1);
            TSSystem.println("Edge:", 1);
            printPath(1);
            TSSystem.println("Node:", 1);
            getTargetBox().printBox(1);
        }

        return result;
    }

    /**
     * Rebuilds the edge path based on the edge shape's points.
     */
    public int rebuildPath() {
        if (edge == null) {
            return -1;
        }
        int lastIndex = getLastIndex() + 1;

        if (lastIndex < 2) {
            return -1;
        }
        TSDEdge d = (TSDEdge)edge;

        TSPEdge p0 = d.getSourceEdge();

        d.discardAllPathNodes();

        // add path nodes for the inner points
        for (int i = 1; i < lastIndex - 1; ++i) {
            p0 = d.addPathNode(p0, new TSPoint(getPoint(i))).
                getOutEdge();
        }

        ConnectorFilter.bindSource((ShapeBox)getSourceEnd().
                                   getShape(), d, getSegment(0));

        ConnectorFilter.bindTarget((ShapeBox)getTargetEnd().
                                   getShape(), d, getSegment(lastIndex - 2));

        getEdge().recomputeClippingPoints();

        return 0;
    }

    /**
     *
     * Links the given port segment between the opposite segments of the
     * connector.
     * @param d the diagram
     * @param connector the connector
     * @param portSeg the port segment
     */
    public void linkSegment(RoutingDiagram d, ConnectorShape connector,
                            RoutingPort portSeg) {
        RoutingEdge incoming;
        RoutingEdge outgoing;
        if (portSeg.isHorizontal()) {
            incoming = connector.getLeftSegment();
            outgoing = connector.getRightSegment();

        } else {
            incoming = connector.getBottomSegment();
            outgoing = connector.getTopSegment();
        }
        // Link edges and connector ports
        d.linkPort(incoming, portSeg);
        d.linkPort(portSeg, outgoing);
        // Connect edges together
        d.linkEdges(incoming, portSeg);
        d.linkEdges(portSeg, outgoing);
    }

    /**
     *
     * Add source segment.
     * @param diagram
     * @param connector
     */
    public void linkSourceSegment(RoutingDiagram diagram,
                                  ConnectorShape connector) {
        RoutingPort port = getSourcePort();
        linkSegment(diagram, connector, port);
        RoutingPort nextPort = port.getNextPort();
        RoutingPort srcPort = connector.addPort(port.getSide().toSourceSide());
        attachSource(srcPort);
        if (port.getSide().isForward()) {
            diagram.linkEdges(srcPort, nextPort);
        } else {
            diagram.linkEdges(nextPort, srcPort);
        }
    }

    /**
     *
     * Add target segment.
     * @param diagram
     * @param connector
     */
    public void linkTargetSegment(RoutingDiagram diagram,
                                  ConnectorShape connector) {
        RoutingPort port = getTargetPort();
        linkSegment(diagram, connector, port);
        RoutingPort prevPort = port.getPreviousPort();
        RoutingPort tgtPort = connector.addPort(port.getSide().toTargetSide());
        attachTarget(tgtPort);
        if (port.getSide().isForward()) {
            diagram.linkEdges(prevPort, tgtPort);
        } else {
            diagram.linkEdges(tgtPort, prevPort);
        }
    }

    /**
     *
     * Attach to given source node. This method only uses the source node as
     * parameter in order to retain current given port.
     * @param shape
     */
    public void attachSource(final ShapeBox shape) {
        attachSource(shape.
                     getPort(getSourcePort().getSide().toSourceSide()));
    }

    /**
     *
     * Attach to given target node. This method only uses the target node as
     * parameter in order to retain current given port.
     * @param node
     */
    public void attachTarget(ShapeBox node) {
        attachTarget(node.getPort(getTargetPort().getSide().toTargetSide()));
    }


    /**
     *
     * Link adjacent bend
     * @param diagram
     * @param current
     * @param next
     * @param bend
     * @param prevBend
     * @param nextBend
     */
    private void linkAdjacentSegments(RoutingDiagram diagram,
                                      RoutingPort current, RoutingPort next,
                                      RoutingBend bend, RoutingBend prevBend,
                                      RoutingBend nextBend) {
        if (bend != null) {
            final RoutingBend nextAdjacentBend = bend.getNext();
            if (nextAdjacentBend != null &&
                nextAdjacentBend.getNext() == prevBend) {
                RoutingPort adjcentPort =
                    nextAdjacentBend.getPort(current.getSide().
                                             toSourceSide());
                if (current.getSide().isForward()) {
                    diagram.linkPorts(adjcentPort, next, 0, 0, true);
                } else {
                    diagram.linkPorts(next, adjcentPort, 0, 0, true);
                }
            }
        }
        if (nextBend != null) {
            final RoutingBend nextAdjacentBend = nextBend.getNext();
            if (nextAdjacentBend != null &&
                nextAdjacentBend.getNext() == prevBend) {
                RoutingPort adjcentPort =
                    nextAdjacentBend.getPort(next.getSide().toTargetSide());
                if (next.getSide().isForward()) {
                    diagram.linkPorts(current, adjcentPort, 0, 0, true);
                } else {
                    diagram.linkPorts(adjcentPort, current, 0, 0, true);
                }
            }
        }

    }

    /**
     * Sets up topological dependencies between edges that cross at bend points.
     * Requires that edges have been connected by boxes before calling this
     * method or box positions will not be correctly propagated to edge ports.
     * @throws CloneNotSupportedException
     */

    public void linkBends(RoutingDiagram diagram) throws
            CloneNotSupportedException {
        diagram.beginEdgeUpdate();

        final Map portToBends = diagram.mapEdgeSegments(this);

        RoutingBend prevNextBend = null;
        RoutingBend bend = null;
        RoutingEdge prevPort = null;
        for (Iterator iter = getSegments().iterator(); iter.hasNext(); ) {
            RoutingEdge nextPort = (RoutingEdge)iter.next();
            LinkedList bends = (LinkedList)portToBends.get(nextPort);
            RoutingBend nextBend = null;
            if (bend != null) {
                RoutingBend prevBend = (RoutingBend)bends.getFirst();
                nextBend = null;
                if (bends.size() > 1) {
                    nextBend = (RoutingBend)bends.get(1);
                }
                linkAdjacentSegments(diagram, prevPort, nextPort, prevNextBend,
                                     prevBend, nextBend);
            }

            if (bends.size() > 1) {
                prevNextBend = (RoutingBend)bends.get(bends.size() - 2);
            } else {
                prevNextBend = null;
            }
            bend = ((RoutingBend)bends.getLast());
            prevPort = nextPort;
        }

    }

    /**
     * Links the segments of each constraint of this edge in the given diagram.
     */
    private void linkConstraints(RoutingDiagram diagram) {
        for (Iterator iter = constraints.iterator(); iter.hasNext(); ) {
            ShapeConstraintEdge c = (ShapeConstraintEdge)iter.next();
            RoutingEdge e1 = c.getFrom();
            RoutingEdge e2 = c.getTo();
            diagram.linkEdges(e1, e2);
        }
    }

    /**
     * Includes the edge segments in the given diagram: links the constraints,
     * keeps the segments within the margins of the enclosing graph box, adds
     * the segments of bundled edges and groups the end ports of collapsed end
     * nodes.
     */
    public void attach(RoutingDiagram diagram) {

        linkConstraints(diagram);

        // Add according to edge segments
        if (getGraphBox() != null) {
            GraphBox graphBox = (GraphBox)getGraphBox();
            Iterator iter = getSegments().iterator();
            TSGraphTailor tailor =
                graphBox.getGraph().getTailor();
            while (iter.hasNext()) {
                RoutingEdge segment = (RoutingEdge)iter.next();
                // Add gaps for bend ports
                if (segment.isHorizontal()) {

                    double canvasLeftOffset =
                        tailor.getOriginalLeftMargin();
                    double canvasRightOffset =
                        tailor.getOriginalRightMargin();

                    diagram.linkPorts(graphBox.getLeftPort(), segment,
                                      canvasLeftOffset,
                                      canvasLeftOffset + diagram.getTolerance(),
                                      true);

                    diagram.linkPorts(segment, graphBox.getRightPort(),
                                      canvasRightOffset,
                                      canvasRightOffset + diagram.getTolerance(),
                                      true);
                } else {

                    double canvasBottomOffset =
                        tailor.getOriginalBottomMargin();
                    double canvasTopOffset = tailor.getOriginalTopMargin();

                    diagram.linkPorts(graphBox.getBottomPort(), segment,
                                      canvasBottomOffset,
                                      canvasBottomOffset + diagram.getTolerance(),
                                      true);

                    diagram.linkPorts(segment, graphBox.getTopPort(),
                                      canvasTopOffset,
                                      canvasTopOffset + diagram.getTolerance(),
                                      true);
                }
            }
        }


        // For a bundled edge, all segments are grouped together, and the source port and the
        // second segment are also registered.
        if (diagram.getOptions().getBundling().
            isBundled((TSDEdge)edge)) {
            diagram.addGroup(getSegments());
            diagram.addPort(getSourcePort());
            if (getSegments().size() > 1) {
                diagram.addSegment(getSegment(1));
            }
        }


        // Group the end ports of collapsed end nodes
        linkPortSegments(diagram);
    }

    /**
     * Groups each end port with the opposite sides of its end node when that
     * node is collapsed to a line.
     * @param diagram
     */
    private void linkPortSegments(RoutingDiagram diagram) {
        ShapeBox sourceBox = (ShapeBox)getSourceEnd().getShape();
        if (sourceBox.state == 1 ||
            sourceBox.state == 2) {
            RoutingPort sourcePort = getSourcePort();
            if (sourcePort.isVertical() &&
                sourceBox.getMinY() == sourceBox.getMaxY()) {
                List group = new ArrayList(3);
                group.add(sourcePort);
                group.add(sourceBox.getTopPort());
                group.add(sourceBox.getBottomPort());
                diagram.addGroup(group);
            } else if (sourcePort.isHorizontal() &&
                       sourceBox.getMinX() == sourceBox.getMaxX()) {
                List group = new ArrayList(3);
                group.add(sourcePort);
                group.add(sourceBox.getLeftPort());
                group.add(sourceBox.getRightPort());
                diagram.addGroup(group);
            }
        }
        ShapeBox targetBox = (ShapeBox)getTargetEnd().getShape();
        if (targetBox.state == 1 ||
            targetBox.state == 2) {
            RoutingPort targetPort = getTargetPort();
            if (targetPort.isVertical() &&
                targetBox.getMinY() == targetBox.getMaxY()) {
                List group = new ArrayList(3);
                group.add(targetPort);
                group.add(targetBox.getTopPort());
                group.add(targetBox.getBottomPort());
                diagram.addGroup(group);
            } else if (targetPort.isHorizontal() &&
                       targetBox.getMinX() == targetBox.getMaxX()) {
                List group = new ArrayList(3);
                group.add(targetPort);
                group.add(targetBox.getLeftPort());
                group.add(targetBox.getRightPort());
                diagram.addGroup(group);
            }
        }
    }

    /**
     * Sets up topological dependencies between an edge and any foreign nodes it
     * may cross.
     * Requires that edges have been connected by boxes before calling this
     * method or box positions will not be correctly propagated to edge ports.
     * @throws CloneNotSupportedException
     */
    public void relinkCrossings(RoutingDiagram diagram) throws
            CloneNotSupportedException {
        diagram.beginEdgeUpdate();

        final Map boundsToSegment = diagram.mapEdgeSegments(this);

        for (Iterator iter = getSegments().iterator();
             iter.hasNext(); ) {
            RoutingEdge segment = (RoutingEdge)iter.next();
            List crossingNodes = (List)boundsToSegment.get(segment);
            // Link up the segment to the crossing nodes
            for (Iterator it = crossingNodes.iterator(); it.hasNext(); ) {
                GraphBox nodeBox = (GraphBox)it.next();
                if (!nodeBox.isAdjusted()) {
                    // Group the anchors of the crossed node with the segment
                    List group = new ArrayList(3);
                    group.add(nodeBox.yAnchor);
                    group.add(nodeBox.xAnchor);
                    group.add(segment);
                    diagram.addGroup(group);
                    nodeBox.setBounds = false;
                }
            }

        }
    }

    /**
     * @return Always return false
     */
    @Override
	public boolean isVisible() {
        return false;
    }

    /**
     * Indicates that the shape is not movable. <code>true</code>
     * @return Always return true
     */
    @Override
	public boolean isLocked() {
        return true;
    }

    /**
     * Returns the type of the shape.
     * @return Always return 3
     */
    @Override
	public int getKind() {
        return 3;
    }

    /**
     * @return Always return false
     */
    @Override
	public boolean isRoutable() {
        return false;
    }

    /**
     * @return Always return false
     */
    @Override
	public boolean isNested() {
        return false;
    }

    /**
     * @return Always return false
     */
    @Override
	public boolean isFloating() {
        return false;
    }
}
