package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Routing operation that identifies edges where connectors were used, and creates
 * ConnectorBox objects to represent them in the routing model. These
 * ConnectorBox objects are connected to the edge shapes of the affected routes.
 * <p>
 * Additionally, a constraint group is created for each new ConnectorBox that
 * keeps the end segment of the edge between the sides of the box.
 */
public class EndpointPortInserter implements RoutingOperation {
    private ConnectorFilter options;
    private RoutingDiagram diagram;
    private boolean snap;

    /**
     * Creates a new instance of the operation.
     *
     * @param options Reference to an option objects with options for which ports
     *    should be added to the new model.
     * @param snap switches between two operation modes. When <code>false</code>,
     *    port locations are clamped to the connector bounds and the end segments
     *    are split at the new location.
     */
    public EndpointPortInserter(ConnectorFilter options, boolean snap) {
        this.options = options;
        this.diagram = null;
        this.snap = snap;
    }

    /**
     * Retrieves the descriptive name of the routing operation for diagnostic
     * displays.
     *
     * @return Descriptive name of the operation..
     */
    public String getName() {
        return "Default operation";
    }

    /**
     * Applies the operation to a routing model.
     *
     * @param diagram The edge routing model to modify and/or use for
     * constraint generation.
     */
    public boolean execute(RoutingDiagram diagram) throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();

        // Helper methods read the model from this field, so it has to be set before any of them
        // runs. It is cleared again at the end of the pass.
        this.diagram = diagram;

        // ensure that information about the layout is up-to-date
        // prior to processing.
        diagram.ensureUpToDate();

        // temporarily disable automatic updates.
        boolean autoUpdating = diagram.isAutoUpdate();
        // Automatic updates stay off while shapes are added and edges are split, and the previous
        // mode is restored at the end. An exception thrown by the loops skips that restore and
        // leaves updates off.
        diagram.setAutoUpdate(false);

        // for each edge shape,
        Iterator iter = diagram.getEdgeShapes().iterator();
        while (iter.hasNext()) {
            RoutedEdge shape = (RoutedEdge) iter.next();

            // determine if any end uses a port. If so, crate a ConnectorBox
            // object to represent the port connection point and connect it to
            // relevant route segments.
            insertPortsForEdge(shape);
        }

        // for each node,
        if (this.diagram.getContext() != null) {
            iter = diagram.getNodeShapes().iterator();
            while (iter.hasNext()) {
                RouteBox shape = (RouteBox) iter.next();

                // if this node is a connection point, it must also
                // be recognized by the context if options indicate
                // that it should.
                if (shape.isAnchored()) {
                    ConnectorBox anchor = (ConnectorBox) shape;
                    // Only anchored node shapes that the options accept become context ports. This
                    // loop also covers connector boxes created by the edge loop above.
                    if (options.accepts(anchor.getConnector())) {
                        this.diagram.getContext().excludePorts(anchor.getSegments());
                    }
                }
            }
        }

        // as a simple memory management precaution, clear the reference to
        // the drawing after processing is complete.
        this.diagram = null;

        // restore the previous auto update mode.
        diagram.setAutoUpdate(autoUpdating);

        return true;
    }

    /**
     * Adds a constraint group keeping the given segment between the sides of
     * the anchor shape.
     *
     * @param anchor The <code>ConnectorBox</code> anchor shape defining the new location.
     * @param segmentInside Edge segment enclosing the new shape that cannot be
     *     swapped along the routing axis.
     */
    private void addPortConstraint(ConnectorBox anchor, OrientedSegment segmentInside) {
        // Builds a three-member order: near side, segment, far side. The side pair is chosen to
        // match the segment's axis, so the end segment stays between the two opposite sides of the
        // box.
        List list = new ArrayList(3);

        // add anchor variables along axes parallel to that of 'inside' segment.
        if (segmentInside.isHorizontal()) {
            list.add(anchor.getTopSegment());
            list.add(segmentInside);
            list.add(anchor.getBottomSegment());
        } else {
            list.add(anchor.getLeftSegment());
            list.add(segmentInside);
            list.add(anchor.getRightSegment());
        }

        // add sequence.
        diagram.addConstraintGroup(new ShapeSequence(list, 100, 2), true);
    }

    /**
     * Identifies ports on an edge representation, and adds ConnectorBox objects
     * as required by the operation options.
     *
     * @param shape Edge shape in the routing model.
     */
    private void insertPortsForEdge(RoutedEdge shape) {
        // Segment numbering is refreshed before the end segments are read. Both ends are handled,
        // so an edge with connectors at both ends gets two boxes.
        TSDEdge edge = shape.renumberSegments();

        // check source endpoint.
        TSNode node = edge.getSourceNode();
        TSConnector source = edge.getSourceConnector();

        if (source != null && node != null) {
            insertPort(source, shape, false);

        }

        // check target endpoint.
        node = edge.getTargetNode();
        TSConnector target = edge.getTargetConnector();

        if (target != null && node != null) {
            insertPort(target, shape, true);
        }
    }

    /**
     * Examines an endpoint of a routed edge, and generates a <code>ConnectorBox</code> shape
     * and required connectivity constraints if a port is used at this location.
     *
     * @param conn Connector representing the endpoint.
     * @param shape Existing edge shape to insert the new node into.
     * @param target Boolean value indicating whether the endpoint is the target point.
     */
    private void insertPort(TSConnector conn, RoutedEdge shape, boolean target) {
        // The null test on conn comes after conn has already been dereferenced, so it never guards
        // this line. The owner is cast to TSDNode.
        TSDNode node = (TSDNode) conn.getOwner();

        if (conn != null && node != null) {
            // do not create more than one port for each connector.
            RouteBox owner = (RouteBox) diagram.getShapeFor(node);
            // A connector that already has a shape is skipped. This keeps each connector to one
            // box even when several edges share it.
            ConnectorBox anchor = (ConnectorBox) diagram.getShapeFor(conn);

            // if target port not plotted, create it.
            if (anchor == null && owner != null) {
                // filter out connectors that we do not wish to process.
                if (options.excludes(conn)) {
                    return;
                }

                TSPoint portLoc = new TSPoint();
                // The box starts as a single point at the connector center. In the non-split mode
                // below it is later moved to the segment end point.
                anchor = new ConnectorBox(conn, owner, new TSRect(conn.getCenter(), conn.getCenter()));
                ((ShapeNode) anchor).kind = 1;
                anchor.markNeedsUpdate();

                // segment to subdivide and its orientation.
                OrientedSegment insideSegment = null;
                Direction orient = null;

                // disconnect edge at specified location.
                if (target) {
                    insideSegment = shape.getLastSegment();
                    // The orientation is always taken as pointing away from the box. A target
                    // segment runs toward the box, so its direction is reversed.
                    orient = insideSegment.getDirection().opposite();
                    insideSegment.fillEndPoint(portLoc);
                } else {
                    insideSegment = shape.getFirstSegment();
                    orient = insideSegment.getDirection();
                    insideSegment.fillStartPoint(portLoc);
                }

                // adjust port location if not in snap mode.
                if (!snap) {
                    portLoc = snapPoint(portLoc, anchor);

                    if (target) {
                        insideSegment = shape.extendAtEnd(portLoc);
                        orient = insideSegment.getDirection().opposite();
                    } else {
                        insideSegment = shape.extendAtStart(portLoc);
                        orient = insideSegment.getDirection();
                    }
                }

                // The box is moved to a zero-size point at the final port location, which is the
                // segment end point or its clamped copy.
                anchor.setBounds(portLoc.getX(), portLoc.getY(), portLoc.getX(), portLoc.getY());
                diagram.addShapeWithOptions(anchor, false, false);
                anchor.initDrawing(diagram);

                // create connections between new segments and edge shape.
                if (target) {
                    shape.connectTarget(diagram, anchor);
                } else {
                    shape.connectSource(diagram, anchor);
                }

                // complete connections between sides.
                anchor.attachTo(orient);

                // reset the end type if not in snap mode.
                if (!snap) {
                    // End type 0 is set only for split edges. In snap mode the end type set by the
                    // constructor is left unchanged.
                    anchor.endType = 0;
                }

                // draw the newly created segments.
                int moves = 0;

                // Snap mode draws with 3 moves and split mode with 0. The meaning of the count
                // lies in drawSegments.
                if (snap) {
                    moves = 3;
                }

                anchor.drawSegments(diagram, moves);

                // insert sequence to avoid permutation of key variables.
                addPortConstraint(anchor, insideSegment);
            }
        }
    }

    /**
     * Clamps a given point to the bounds of the anchor shape.
     *
     * @param portLoc The tentative point location to snap to a port.
     * @param anchor The <tt>ConnectorBox</tt> representing the port's attach point.
     */
    private TSPoint snapPoint(TSPoint portLoc, ConnectorBox anchor) {
        // The point passed in is not modified, only a copy is clamped.
        TSRect bounds = anchor.getRect(diagram);
        // clamp a copy of the location to the anchor bounds.
        TSPoint actualLoc = new TSPoint(portLoc);
        RoutingGeometry.clampPointToRect(actualLoc, bounds);

        return actualLoc;
    }
}
