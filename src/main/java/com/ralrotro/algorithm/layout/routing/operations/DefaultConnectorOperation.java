/*
 * Gives each routed edge end that attaches to a single-edge connector its own zero-size connector
 * box, then splices these boxes into the segment chains of their owners' sides. execute stores the
 * diagram and the router, and creates the per-run maps. It turns automatic routing off, attaches
 * connectors for every routed edge, runs adjustBends, reroutes each connector the policy marks as
 * routable, and finally clears the run state and restores the routing flag. connectorMaps maps
 * each owner side segment to a map from edge end segment to connector box. pendingPoints lists
 * those sides in the order they were first used.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorPolicy;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RouteFactory;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSNoDuplicateList;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class attaches routing edges to connectors and adjusts their boundaries.
 */
public class DefaultConnectorOperation implements RoutingOperation
{
    private ConnectorPolicy context;
    private RouteFactory router;
    private RoutingDiagram diagram;
    /**
     * The keys are owner side segments, and each value maps an edge end segment to the
     * ConnectorBox attached there. It is only valid during execute.
     */
    private Map connectorMaps;
    private TSNoDuplicateList pendingPoints;

    /**
     * Constructor.
     */
    public DefaultConnectorOperation(ConnectorPolicy context) {
        this.context = context;
        diagram = null;
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Default operation";
    }

    /**
     * Attaches connectors to the routed edges, links the segments around
     * them and reroutes the routable connectors.
     */
    public boolean execute(RoutingDiagram diagram) {

        router = diagram.getRouteFactory();
        this.diagram = diagram;
        pendingPoints = new TSNoDuplicateList();
        connectorMaps =  new HashMap();

        diagram.resetShapes();

        // disable automatic routing
        boolean routeFlag = diagram.isAutoRouting();
        // The previous routing flag is saved and restored at the end. An exception in between
        // would leave automatic routing off.
        diagram.setAutoRouting(false);

        // attach connectors.
        List connections = diagram.getRoutedEdges();
        for (Iterator it = connections.iterator(); it.hasNext();) {
            RoutedEdgePath connection = (RoutedEdgePath)it.next();
            attachConnectors(connection);
        }

        // link the segments around the attached connectors
        adjustBends();

        // reroute
        if (router != null) {
            List boxes = diagram.getObjects();
            for (Iterator iter = boxes.iterator(); iter.hasNext();) {
                RoutingBox routingBox = (RoutingBox) iter.next();

                if (routingBox.isConnector()) {
                    ConnectorBox connector =  (ConnectorBox)routingBox;

                    if (context.isRoutable(connector.getConnector())) {
                        // Only connector boxes are rerouted, and only when a route factory exists
                        // and the policy marks their connector routable.
                        router.routeConnection(connector.getSegments());
                    }
                }
            }
        }

        // reset
        this.diagram = null;
        pendingPoints = null;
        connectorMaps = null;
        diagram.setAutoRouting(routeFlag);
        return true;
    }

    private void adjustBends() {

        boolean enlarge;

        for (Iterator iter = pendingPoints.iterator(); iter.hasNext();) {
            OrientedSegment curr, next;
            OrientedSegment start = (OrientedSegment)iter.next();
            Map connectors = (Map)connectorMaps.get(start);
            // Walks the segment chain of one side. next holds the exit segment of the previous
            // element, which is the top or right side of its connector if it has one, and
            // otherwise the segment itself.
            List subPoints = diagram.getSegmentChain(start);
            next = start.getNeighborForward();

            enlarge = false;
            for (Iterator it2 = subPoints.iterator(); it2.hasNext();) {
                curr = (OrientedSegment)it2.next();

                boolean newEnlarge = connectors.containsKey(curr);
                // A link is needed whenever the previous or current element has a connector.
                // Example: with chain [p, q] and only q having a connector, p's own segment is
                // linked to q's bottom or left side, and q's top or right side is then linked to
                // the start neighbour.
                if (enlarge ||  newEnlarge)  {
                    diagram.linkSegments(next, getPrevPoint(curr, connectors));
                }
                enlarge = newEnlarge;
                next = getNextPoint(curr, connectors);
            }
            // close the chain at the start neighbor
            if (enlarge) {
                // A connector at the end of the chain is linked back to the side's start
                // neighbour.
                diagram.linkSegments(next, start.getStartNeighbor());
            }
        }
    }

    /**
     * Get the prev point before curr.
     */
    public OrientedSegment getPrevPoint(OrientedSegment curr, Map _connectors) {

        // Returns the entry side of curr's connector: bottom for a horizontal segment, left
        // otherwise. It returns curr itself when no connector is mapped.
        OrthogonalBox box = (ConnectorBox)_connectors.get(curr);
        OrientedSegment result = curr;

        if (box != null) {
            if (curr.isHorizontal()) {
                result = box.getBottomSegment();
            } else {
                result = box.getLeftSegment();
            }
        }
        return result;
    }

    /**
     * Get the next point after curr.
     */
    public OrientedSegment getNextPoint(OrientedSegment curr, Map _connectors) {
        // Returns the exit side of curr's connector, the counterpart of getPrevPoint: top for a
        // horizontal segment, right otherwise.
        OrthogonalBox box = (ConnectorBox)_connectors.get(curr);
        OrientedSegment result = curr;

        if (box != null) {
            if (curr.isHorizontal()) {
                result = box.getTopSegment();
            } else {
                result = box.getRightSegment();
            }
        }
        return result;
    }

    /**
     * Attach connectors to ends.
     */
    private void attachConnectors(RoutedEdgePath connection) {

        // Each end is handled only if it has both a connector and a node.
        TSDEdge edge = connection.initialize();

        TSNode source = edge.getSourceNode();
        TSConnector conn = edge.getSourceConnector();
        if (conn != null && source != null) {
            attachConnector(conn, connection, false);
        }

        TSNode target = edge.getTargetNode();
        conn = edge.getTargetConnector();
        if (conn != null && target != null) {
            attachConnector(conn, connection, true);
        }
    }

    /**
     * Attach connectors to chain.
     */
    private void attachConnector(TSConnector conn, RoutedEdgePath connection,
        boolean isEnd)
    {
        TSDNode source = (TSDNode)conn.getOwner();

        if (conn != null && source != null) {

            RoutingBox owner = (RoutingBox)diagram.getBox(source);
            ConnectorBox connector = (ConnectorBox)diagram.getBox(conn);

            // Skipped when the connector already has a box, when its owning node has no box, or
            // when the policy reports several edges on the connector.
            if (connector != null || owner == null || context.hasMultipleEdges(conn)) {
                return;
            }

            TSPoint end = new TSPoint();
            OrientedSegment curr;
            Direction dir;

            if (isEnd) {
                curr = connection.getLastSegment();
                // At the target end the last segment runs into the node, so the opposite of its
                // direction gives the side facing outward.
                dir = curr.getDirection().opposite();
                curr.fillEndPoint(end);
            } else {
                curr = connection.getFirstSegment();
                dir = curr.getDirection();
                curr.fillStartPoint(end);
            }

            // create the connector box
            OrientedSegment side = owner.getSideSegment(dir.next());
            // The box starts as the single end point of the path and is grown later by draw.
            connector = new ConnectorBox(conn, owner, new TSRect(end, end));

            diagram.addBox(connector, false, false);

            // connect the edge path to the connector
            if (isEnd) {
                connection.connectEnd(diagram, connector);
            } else {
                connection.connectStart(diagram, connector);
            }
            connector.setSide(dir);

            // Without a route factory, draw receives a null routing context.
            connector.draw(router != null ? router.getRoutingContext() : null, diagram);
            getOrCreateMap(side).put(curr, connector);
        }
    }

    // get or build a 2 dim map
    private Map getOrCreateMap(OrientedSegment side)
    {
        // A side is added to pendingPoints only when its map is first created, so each side is
        // processed once.
        Map map = (Map) connectorMaps.get(side);
        if (map == null) {
            map = new HashMap();
            pendingPoints.add(side);
            connectorMaps.put(side, map);
        }
        return map;
    }

}
