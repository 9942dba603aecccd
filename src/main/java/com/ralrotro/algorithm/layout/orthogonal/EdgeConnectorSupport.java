package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class supports algorithms that operate on edges and their geometry.
 * 
 */
public abstract class EdgeConnectorSupport {

    /** Stores the added connectors as connectors list for each graph. */
    private Map connectorsByGraph = new HashMap();


    /**
     * Creates a new instance.
     */
    public EdgeConnectorSupport() {
        super();
    }


    /**
     * Forgets the connectors recorded for all graphs.
     *
     */
    public void clear() {
        connectorsByGraph.clear();
    }


    /**
     * Discards all connectors defined on this object for the given graph. The
     * connectors are discarded from their respective nodes.
     *
     * @param  graph
     */
    public void discardConnectors(
        final TSDGraph graph) {

        // Each connector is discarded from the node that owns it, and the recorded list is then
        // emptied, so a second call for the same graph discards nothing more.
        for (TSConnector connector : (List<TSConnector>) getConnectorList(graph)) {
            ((TSDNode) connector.getOwner()).discard(connector);
        }
        getConnectorList(graph).clear();
    }


    /**
     * Adds connectors to the ends of the edges and of the intergraph edges of
     * the given graph.
     *
     * @param  graph
     */
    public void addConnectors(
        final TSDGraph graph) {

        // Fetching the list creates and registers it on first use, so connectors from repeated
        // calls for one graph build up in a single list.
        List connectorList = getConnectorList(graph);

        for (TSDEdge edge : (List<TSDEdge>) graph.edges()) {
            addEdgeConnectors(edge, connectorList);
        }

        // Intergraph edges go into the same list as the graph's own edges, so one call to
        // discardConnectors removes both kinds.
        for (TSDEdge edge : (List<TSDEdge>) GraphUtils.getIntergraphEdges(graph)) {
            addEdgeConnectors(edge, connectorList);
        }
    }


    /**
     * Attaches the ends of the given edge that have preferred sides to new
     * connectors placed on those sides of their nodes, and records the
     * connectors in the given list.
     *
     * @param edge
     * The edge to attach.
     */
    public void addEdgeConnectors(
        final TSDEdge edge,
        final List connectorList) {

        // Both points are worked out before any connector is added, so adding the source connector
        // cannot change the target's result.
        TSConstPoint sourceCenter = getConnectorPoint(edge, true);
        TSConstPoint targetCenter = getConnectorPoint(edge, false);

        // A null point means this end already has a connector or its side mask gives no direction,
        // so the end is left as it is.
        if (sourceCenter != null) {
            TSConnector sourceConnector = ((TSDNode) edge.getSourceNode()).addConnector();
            edge.setSourceConnector(sourceConnector);
            sourceConnector.setLocalCenter(sourceCenter);
            connectorList.add(sourceConnector);
        }

        if (targetCenter != null) {
            TSConnector targetConnector = ((TSDNode) edge.getTargetNode()).addConnector();
            edge.setTargetConnector(targetConnector);
            targetConnector.setLocalCenter(targetCenter);
            connectorList.add(targetConnector);
        }
    }


    /**
     * Returns the connector center point to attach to the edge.
     *
     * @param  edge
     * @param  source
     *
     * @return  the connector center point to attach to the edge, or null if
     * the edge end already has a connector or has no preferred side.
     */
    private TSConstPoint getConnectorPoint(
        final TSDEdge edge,
        final boolean source) {

        // map the preferred sides of the edge end to a point on the node boundary

        TSConstPoint connectorPoint = null;

        // An end that already has a connector is never given another, which keeps repeated calls
        // from stacking connectors on the same end.
        if ((source && (edge.getSourceConnector() != null)) || (!source && (edge.getTargetConnector() != null))) {
            return connectorPoint;
        }

        TSDNode node;

        if (source) {
            node = (TSDNode) edge.getSourceNode();
        }
        else {
            node = (TSDNode) edge.getTargetNode();
        }

        int sides;

        if (source) {
            sides = getSourceSides(edge);
        }
        else {
            sides = getTargetSides(edge);
        }

        int xDirection = 0;
        int yDirection = 0;

        // Bit 1 moves left and bit 2 moves right. If both are set they cancel, so mask 3 gives no
        // horizontal offset.
        if ((sides & 1) != 0) {
            xDirection--;
        }

        if ((sides & 2) != 0) {
            xDirection++;
        }

        // Bit 8 adds +1 in y and bit 4 adds -1, so setting both cancels just as in x.
        if ((sides & 8) != 0) {
            yDirection++;
        }

        if ((sides & 4) != 0) {
            yDirection--;
        }

        // A node 40 wide centered at x 100 with mask 2 gives x 120, its right edge. Masks 2 and 8
        // together give the corner. A zero mask gives no point.
        if ((xDirection != 0) || (yDirection != 0)) {
            connectorPoint =
                new TSConstPoint(
                    node.getLocalCenterX() + ((xDirection * node.getLocalWidth()) / 2.0),
                    node.getLocalCenterY() + ((yDirection * node.getLocalHeight()) / 2.0));
        }

        return connectorPoint;
    }


    /**
     * Return the list associated with the given graph.
     *
     * @param  graph
     *
     * @return  the list associated with the given graph.
     */
    private List getConnectorList(
        TSDGraph graph) {

        // Lists are keyed by graph identity as defined by the graph's own equals and hashCode.
        List list = (List) connectorsByGraph.get(graph);

        if (list == null) {
            list = new ArrayList();
            connectorsByGraph.put(graph, list);
        }

        return list;
    }


    /**
     * Return the preferred source sides of the edge as a bit mask.
     *
     * @param  edge
     *
     * @return  the preferred source sides of the edge.
     */
    protected abstract int getSourceSides(
        TSDEdge edge);


    /**
     * Return the preferred target sides of the edge as a bit mask.
     *
     * @param  edge
     *
     * @return  the preferred target sides of the edge.
     */
    protected abstract int getTargetSides(
        TSDEdge edge);
}
