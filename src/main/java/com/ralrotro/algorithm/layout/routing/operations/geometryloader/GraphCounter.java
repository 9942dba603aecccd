/*
 * Records which nested graphs have been visited and counts how many each call newly visits.
 * Starting from the routing context's root graph, which is marked visited at construction, each
 * request walks a graph's ancestors until it reaches one already visited and marks all of them.
 */
package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 *  This keeps track of the nested graphs visited so far and counts the
 *  graphs that are newly visited.
 */
public class GraphCounter {

    // objects
    private Set visitedGraphs;
    private RoutingContext context;

    // ****************************************
    // ********* Construction Methods *********
    // ****************************************

    public GraphCounter(RoutingContext context) {
        // Because the root graph is visited from the start, the ancestor walk in countNestedGraphs
        // stops at the root for any graph nested under it.
        this.visitedGraphs = new HashSet();

        this.context = context;

        visitedGraphs.add(context.getGraph());
    }

    /**
     * Counts the parent graph first, then this graph. For example, with R visited, G nested in R
     * and H nested in G, calling it on H returns 2 and marks G and H, and a second call on H
     * returns 0.
     */
    private int countNestedGraphs(TSDGraph graph) {
        int count = 0;

        if (!visitedGraphs.contains(graph)) {
            count += countNestedGraphs(TSNestingManager.nestedWithinGraph(graph)) + 1;
            visitedGraphs.add(graph);
        }

        return count;
    }

    public void visitGraphs(Collection graphs) {
        for (final Object graph : graphs) {
            visitGraph((TSDGraph) graph);
        }
    }

    public void visitGraph(TSDGraph graph) {
        countNestedGraphs(graph);
    }

    public int countEdges(Collection edges) {
        int count = 0;

        for (final Object edge : edges) {
            count += countEdgeGraphs((TSDEdge) edge);
        }

        return count;
    }

    /**
     * Counts the graphs owning the source and target nodes, plus each path node's nested graph if
     * it is expanded or its owner graph otherwise. The return value covers only graphs not visited
     * before this call.
     */
    public int countEdgeGraphs(TSDEdge edge) {
        int count = 0;

        count += countNestedGraphs((TSDGraph) edge.getSourceNode().getOwnerGraph());
        count += countNestedGraphs((TSDGraph) edge.getTargetNode().getOwnerGraph());

        List pathNodes = context.getPathNodes(edge);
        for (final Object pathNode : pathNodes) {
            TSDNode p = (TSDNode) pathNode;
            if (p.isExpanded()) {
                count += countNestedGraphs(TSNestingManager.getNestedGraph(p));
            } else {
                count += countNestedGraphs((TSDGraph) p.getOwnerGraph());
            }
        }

        return count;
    }

    /**
     * Returns the live set itself, so callers see later visits and can change it.
     */
    public Set getVisitedGraphs() {
        return visitedGraphs;
    }

    public boolean isVisited(TSDGraph graph) {
        if (visitedGraphs.contains(graph)) {
            return true;
        } else {
            return false;
        }
    }
}
