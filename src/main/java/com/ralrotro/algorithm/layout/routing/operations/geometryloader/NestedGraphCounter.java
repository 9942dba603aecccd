package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.RoutableEdgeCollector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class is used to count the cost of adding objects using
 * DGraphGeometryLoader employing a particular GeometryFilter
 * (specifically, the number of graphs).
 */
public class NestedGraphCounter {

    /**
     * Graphs already counted. The anchor graph is added at construction, so it never contributes
     * to a count and ends any upward walk.
     */
    private Set visited;

    public NestedGraphCounter(RoutableEdgeCollector routing) {
        visited = new HashSet();
        this.routingContext = routing;
        visited.add(routing.getGraph());
    }


    private RoutableEdgeCollector routingContext;


    /**
     * Walks outward through enclosing graphs until it meets one already visited, returning how
     * many new graphs it marked. If two graphs share a parent, the second walk stops at that
     * parent and counts 1.
     */
    private int countNestedGraphs(TSDGraph graph) {
        int result = 0;
        if(!visited.contains(graph)) {
            TSDGraph nested = TSNestingManager.nestedWithinGraph(graph);
            result = countNestedGraphs(nested) + 1;
            // The graph is marked only after its parents are counted. The walk relies on reaching
            // a visited ancestor, such as the anchor, to end.
            visited.add(graph);
        }
        return result;
    }


    /**
     * Counts all nested graphs
     */
    public void countGraphs(Collection graphs) {
        // The raw collection is cast element by element, so a non-graph element fails here with a
        // ClassCastException.
        for (TSDGraph g : (Collection<TSDGraph>) graphs) {
            countGraph(g);
        }
    }


    /**
     * Counts a single graph and any graphs nested within it.
     * @param graph
     */
    public void countGraph(TSDGraph graph) {
        countNestedGraphs(graph);
    }


    /**
     * Returns the cost of adding the routing diagram geometry
     * from a collection of edges
     */
    public int countEdges(Collection edges) {
        int total = 0;
        // Each edge adds only graphs no earlier edge or call has counted, so the total depends on
        // order and on earlier calls.
        for (TSDEdge e : (Collection<TSDEdge>) edges) {
            total += countEdge(e);
        }
        return total;
    }

    /**
     * Counts the cost of a single edge and any graphs associated with the edge.
     */
    public int countEdge(TSDEdge edge) {
        int total = 0;
        // Count the source and target graphs.
        total += countNestedGraphs((TSDGraph)edge.getSourceNode().getOwnerGraph());
        // The same owner graph as the source adds 0 here, because the source call already marked
        // it.
        total += countNestedGraphs((TSDGraph)edge.getTargetNode().getOwnerGraph());
        // Count the intermediate graphs.
        List points = routingContext.getEdgeList(edge);
        for (TSDNode node : (List<TSDNode>)points) {
            // An expanded node stands for its nested graph, while a collapsed node stands for the
            // graph that holds it.
            if (node.isExpanded()) {
                total += countNestedGraphs(TSNestingManager.getNestedGraph(node));
            } else {
                total += countNestedGraphs((TSDGraph) node.getOwnerGraph());
            }
        }
        return total;
    }


    /**
     * Returns the live set, so changes made by the caller affect later counts and isVisited
     * results.
     */
    public Set getVisited() {
        return visited;
    }

    public boolean isVisited(TSDGraph graph) {
        return visited.contains(graph);
    }
}
