/*
 * Analysis step that grows a spanning tree over the working graph by linking nodes through their
 * cheapest known edge, and records it in a PathResult. validate checks that input and output
 * exist, reset clears the result, buildIndex copies each edge's cost from the EdgeCostStore into
 * the TreeSearchState context, compute grows the tree, and finish copies the chosen edges and
 * their summed cost into the result. Edge direction is ignored: both incoming and outgoing edges
 * extend the tree.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;
import com.ralrotro.util.OrderedObjectSet;

import java.util.Iterator;

public class ShortestPathSolver extends AnalysisAlgorithm {

    public ShortestPathSolver() {
        initialize();
    }

    private void initialize() {
    }

    protected int validate() {
        // 1 when the input is missing, 3 when the output is missing
        int status = 0;
        AnalysisData input = getInput();
        AnalysisData output = getOutput();
        if (input == null) {
            status = 1;
        } else if (output == null) {
            status = 3;
        }
        return status;
    }

    protected void reset() {
        PathResult result = (PathResult) getOutput();
        TSGraph graph = result.getGraph();
        // Clearing the list, zeroing the cost and unflagging every edge lets a result object be
        // reused across runs; with no graph, only the list and cost are reset.
        result.getEdgeList().clear();
        result.setCost(0);
        if (graph != null) {
            for (Iterator i = graph.edges().iterator(); i.hasNext(); ) {
                result.setOnPath((TSEdge) i.next(), false);
            }
        }
    }

    protected void buildIndex() {
        EdgeCostStore store = (EdgeCostStore) getInput();
        TreeSearchState state = (TreeSearchState) getContext();
        for (Iterator i = getGraph().edges().iterator(); i.hasNext(); ) {
            TSEdge e = (TSEdge) i.next();
            // Costs are read from the input edge that getMappedEdge pairs with each working edge.
            state.setEdgeValue(e, store.getEdgeCost(state.getMappedEdge(e)));
        }
    }

    // grows a minimum spanning tree from the first node, Prim style
    protected int compute() {
        TSGraph graph = getGraph();
        TreeSearchState state = (TreeSearchState) getContext();
        // An empty graph skips the search entirely.
        if (graph.numberOfNodes() > 0) {
            OrderedObjectSet queue = state.init();
            TSNode topNode;
            TSNode node = (TSNode) graph.nodes().get(0);
            queue.add(node);
            state.setNodeMarked(node, true);
            state.setNodeValue(node, 0);
            while (queue.size() > 0) {
                topNode = (TSNode) queue.first();
                // The first queued node is taken out and fixed; its parent edge, if any, joins the
                // tree and raises the tree-edge counter.
                queue.remove(topNode);
                TSEdge topEdge = state.getParentEdge(topNode);
                state.setNodeMarked(topNode, true);
                if (topEdge != null) {
                    state.setEdgeMarked(topEdge, true);
                    state.setEdgeCounter(state.getEdgeCounter() + 1);
                }
                TSEdge e;
                for (Iterator i = topNode.inEdges().iterator(); i.hasNext(); ) {
                    e = (TSEdge) i.next();
                    TSNode source = e.getSourceNode();
                    // Only unfixed neighbours whose current value is above the connecting edge's
                    // cost are updated.
                    if (!state.isNodeMarked(source) && (state.getNodeValue(source) > state.getEdgeValue(e))) {
                        // A value below Integer.MAX_VALUE means the neighbour is already queued,
                        // so it is taken out before being re-added with its lower value and new
                        // parent edge.
                        if (state.getNodeValue(source) < Integer.MAX_VALUE) {
                            queue.remove(source);
                        }
                        state.setNodeValue(source, state.getEdgeValue(e));
                        state.setParentEdge(source, e);
                        queue.add(source);
                    }
                }
                for (Iterator i = topNode.outEdges().iterator(); i.hasNext(); ) {
                    e = (TSEdge) i.next();
                    TSNode target = e.getTargetNode();
                    if (!state.isNodeMarked(target) && (state.getNodeValue(target) > state.getEdgeValue(e))) {
                        if (state.getNodeValue(target) < Integer.MAX_VALUE) {
                            queue.remove(target);
                        }
                        state.setNodeValue(target, state.getEdgeValue(e));
                        state.setParentEdge(target, e);
                        queue.add(target);
                    }
                }
            }
        }
        return state.getCost();
    }

    protected void finish() {
        PathResult result = (PathResult) getOutput();
        TreeSearchState state = (TreeSearchState) getContext();
        TSGraph graph = getGraph();
        // The default cost is set first and is overwritten only when the tree is complete.
        result.setCost(state.getDefaultCost());
        ObjectList edgeList = (ObjectList) result.getEdgeList();
        int totalCost = 0;
        int numberOfNodes = graph.numberOfNodes();
        // Edges are copied only when the tree spans the graph: n nodes need n - 1 tree edges, so 4
        // nodes need 3, and otherwise nothing is added to the list. A single node passes with 0
        // edges and cost 0; an empty graph never passes, since 0 differs from -1.
        if (state.getEdgeCounter() == numberOfNodes - 1) {
            TSEdge e;
            for (Iterator i = graph.edges().iterator(); i.hasNext(); ) {
                e = (TSEdge) i.next();
                if (state.isEdgeMarked(e)) {
                    edgeList.add(state.getMappedEdge(e));
                    totalCost += state.getEdgeValue(e);
                    result.setOnPath(state.getMappedEdge(e), true);
                }
            }
            result.setCost(totalCost);
        }
    }

    void runSteps() {
        clearFields();
        collectParallelEdges();
    }

    /**
     * Among all edges joining this edge's end nodes in either direction, returns the one with the
     * lowest stored cost; the strict comparison keeps the first of equal costs, so for costs 5, 3,
     * 3 the first 3 wins. The given edge is returned when no candidate costs less than
     * Integer.MAX_VALUE.
     */
    TSEdge mapEdge(TSEdge edge) {
        TreeSearchState state = (TreeSearchState) getContext();
        TSEdge resultEdge = edge;
        int minCost = Integer.MAX_VALUE;
        TSNode source = edge.getSourceNode();
        TSNode target = edge.getTargetNode();
        TSEdge e;
        for (Iterator i = source.outEdges().iterator(); i.hasNext(); ) {
            e = (TSEdge) i.next();
            if ((e.getTargetNode() == target) && (state.getEdgeValue(e) < minCost)) {
                resultEdge = e;
                minCost = state.getEdgeValue(e);
            }
        }
        for (Iterator i = source.inEdges().iterator(); i.hasNext(); ) {
            e = (TSEdge) i.next();
            if ((e.getSourceNode() == target) && (state.getEdgeValue(e) < minCost)) {
                resultEdge = e;
                minCost = state.getEdgeValue(e);
            }
        }
        return resultEdge;
    }

    boolean isBidirectional() {
        return false;
    }

    DisconnectedNodesResult createContext() {
        return new TreeSearchState();
    }

}
