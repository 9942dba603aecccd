package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Collects the nested graphs involved in an edge routing computation, starting from the root graph of the context.
 */
public class GraphDepthCounter {
    private Set visited;
    private ConnectorFilter context;


    /**
     * Marks the graph and its unvisited enclosing graphs as visited.
     * 
     * @return the number of graphs that were newly visited
     */
    private int countDepth(TSDGraph graph) {
        // Recursion stops at a graph already in the set; the constructor adds the root, so every
        // chain ends there.
        TSSystem.tsAssert(graph != null);
        int level = 0;
        if (!visited.contains(graph)) {
            // Parents are visited before the graph itself is added, for example a graph two levels
            // under the root yields 2 on the first call and 0 after.
            level = countDepth(TSNestingManager.nestedWithinGraph(graph)) + 1;
            visited.add(graph);
        }
        return level;
    }


    /**
     * Visit each graph of the collection.
     * 
     */
    public void visitAll(Collection graphs) {
        Iterator graphIter = graphs.iterator();
        while (graphIter.hasNext()) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            visit(graph);
        }
    }


    /**
     * Visit the graph and the graphs it is nested in.
     * 
     */
    public void visit(TSDGraph graph) {
        countDepth(graph);
    }


    /**
     * Visit the graphs of the given edges.
     * 
     * @return the number of graphs that were newly visited
     */
    public int countEdges(Collection edges) {
        int count = 0;
        Iterator edgeIter = edges.iterator();
        while (edgeIter.hasNext()) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            count += countEdge(edge);
        }
        return count;
    }


    /**
     * Visit the graphs of the edge's end nodes and of its edge nodes.
     * 
     * @return the number of graphs that were newly visited
     */
    public int countEdge(TSDEdge edge) {
        int localCount = 0;
        // Counts only newly visited graphs, so edges in graphs seen before add 0.
        localCount += countDepth((TSDGraph) ((TSEdge) edge).getSourceNode().getOwnerGraph());
        localCount += countDepth((TSDGraph) ((TSEdge) edge).getTargetNode().getOwnerGraph());
        List context = this.context.getEdgeNodes(edge);
        // Expects a non-null list of edge nodes from the context.
        for (TSDNode node : (List<TSDNode>) context) {
            // An expanded edge node adds its nested graph; a collapsed one adds the graph that
            // owns it.
            if (node.isExpanded()) {
                localCount += countDepth(TSNestingManager.getNestedGraph(node));
            }
            else {
                localCount += countDepth((TSDGraph) ((TSNode) node).getOwnerGraph());
            }
        }
        return localCount;
    }


    public Set getVisited() {
        return visited;
    }


    /**
     * Initialize the set of visited graphs to include the root graph of the context.
     * 
     */
    public GraphDepthCounter(ConnectorFilter context) {
        visited = new HashSet();
        this.context = context;
        // The root is visited from the start, so it never counts toward the returned totals.
        visited.add(context.getRoot());
    }


    public boolean isVisited(TSDGraph graph) {
        return visited.contains(graph);
    }

}
