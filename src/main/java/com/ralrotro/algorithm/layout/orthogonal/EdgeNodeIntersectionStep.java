/*
 * Selects the edges to route and removes any edge whose path segments overlap a node the edge is
 * not allowed to cross. The remaining edges are passed on as constraints of a ConstraintAlgorithm.
 * The input must be an OrthogonalRoutingContext: its nodes are the obstacles, and its per-edge
 * obstacle sets list the nodes an edge may overlap.
 */
package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.geometric.intersections.RectangleIntersectionFinder;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.ConstraintAlgorithm;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This step selects the edges to route and drops those whose path crosses a
 * node that is neither allowed for the edge nor the node at the end of the
 * crossing segment.
 * 
 */
public class EdgeNodeIntersectionStep extends OrthogonalEdgeRouter {

    /**
     * Runs primary steps.
     *
     */
    protected void execute() {

        List filteredEdges = getRoutableEdges();
        // computeBounds removes entries from filteredEdges in place, so it must run before the
        // list is handed to the constraint algorithm.
        computeBounds(filteredEdges);

        ConstraintAlgorithm constraintAlgorithm = new ConstraintAlgorithm();
        constraintAlgorithm.setConstraints(filteredEdges);

        runAlgorithm(constraintAlgorithm);
    }


    private List getRoutableEdges() {

        OrthogonalRoutingContext context = (OrthogonalRoutingContext) getInput();
        List filteredEdges = DGraphGeometryLoader.filterEdges(context.getEdges(), getConnectorSet());

        return filteredEdges;
    }


    /**
     * Removes from the given list the edges whose segments intersect a
     * disallowed node.
     */
    private void computeBounds(
        List filteredEdges) {

        OrthogonalRoutingContext oContext = (OrthogonalRoutingContext) getInput();

        // 1. get nodes and node bounds.
        final Map ownerByBounds = new HashMap();
        final List nodeBounds = new ArrayList();

        List nodes = oContext.getNodes();

        for (TSDNode node : (List<TSDNode>)nodes) {
            TSConstRect bounds = node.getBounds();
            nodeBounds.add(bounds);
            ownerByBounds.put(bounds, node);
        }

        // 2. get relevant edges and their bounds.
        List edgeBounds = new ArrayList();

        for (TSDEdge edge : (List<TSDEdge>) filteredEdges) {
            for (Iterator segments = edge.pathIterator(); segments.hasNext();) {
                TSPEdge segment = (TSPEdge) segments.next();
                TSConstRect bounds = segment.getBounds();
                edgeBounds.add(bounds);
                ownerByBounds.put(bounds, segment);
            }
        }

        final Set conflictEdges = new HashSet();
        final OrthogonalRoutingContext routingContext = oContext;

        final RectangleIntersectionFinder ridFinder = new RectangleIntersectionFinder() {

            // The callback treats its first rectangle as a segment's and its second as a node's,
            // matching the casts below.
            @Override
            protected void onIntersect(
                TSConstRect edgeBounds,
                TSConstRect shapeBounds) {

                TSPEdge segment = (TSPEdge) ownerByBounds.get(edgeBounds);
                TSDEdge edge = (TSDEdge) segment.getOwner();

                // Once an edge is marked as conflicting, further intersections of its segments are
                // ignored.
                if (conflictEdges.contains(edge)) {
                    return;
                }

                TSDNode node = (TSDNode) ownerByBounds.get(shapeBounds);
                Set obstacles = routingContext.getObstacles(edge);

                // An edge with no recorded obstacles gets an empty set here, so every node it
                // crosses counts unless one of the end rules below applies.
                if (obstacles.contains(node)) {
                    return;
                }

                // Only the first segment may touch the source node and only the last may touch the
                // target node; any other segment crossing an end node still makes the edge
                // conflict.
                if (segment == edge.getSourceEdge() && node == edge.getSourceNode()) {
                    return;
                }

                if (segment == edge.getTargetEdge() && node == edge.getTargetNode()) {
                    return;
                }

                conflictEdges.add(edge);
            }
        };

        ridFinder.findIntersections(edgeBounds, nodeBounds);

        for (Iterator edges = filteredEdges.iterator(); edges.hasNext();) {
            TSDEdge edge = (TSDEdge) edges.next();

            if (conflictEdges.contains(edge)) {
                // Removing through the iterator keeps the loop valid while it shrinks the list.
                edges.remove();
            }
        }
    }
}
