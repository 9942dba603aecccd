/*
 * Runs an iterative depth-first search and writes its results into a NodeEdgeIndex output. compute
 * picks the start nodes. search keeps an explicit stack instead of recursing, so a long path does
 * not grow the call stack. discover numbers a node, stores its parent and depth and calls
 * visitNode. Finishing a node appends it to the ordering and calls finishNode. The dfsNumbers map
 * and the finished set are the state shared by these steps, and reset must empty them before a new
 * run.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Depth-first search over the graph of a DepthFirstSearchInput, started
 * from the input's roots in order and then from every node not reached yet
 * in graph order. The output,
 * a NodeEdgeIndex, receives the nodes in visiting order (node list), the
 * nodes in finishing order (ordering), the depth-first number of each node
 * (from 1), its parent and depth in the search tree, and the class of each
 * traversed edge: 1 tree edge, 2 forward edge, 3 back edge, 4 cross edge.
 * Subclasses follow the search through visitNode, visitBackEdge and
 * finishNode.
 */

public class DepthFirstSearch extends AnalysisAlgorithm {

    // Depth-first numbers of the visited nodes.
    private Map dfsNumbers = new HashMap();

    // Nodes whose search is complete.
    private Set finished = new HashSet();

    /**
     * Returns 1 when the input is missing, 3 when the output is missing
     *      and 0 otherwise.
     */
    protected int validate() {
        int resultState = 0;
        // The input is checked before the output, so a run missing both reports 1.
        if (getInput() == null) {
            resultState = 1;
        } else if (getOutput() == null) {
            resultState = 3;
        }
        return resultState;
    }

    /**
     * Without clearing the two maps, a second run would treat every node as already numbered and
     * search nothing.
     */
    protected void reset() {
        ((NodeEdgeIndex)getOutput()).clear();
        dfsNumbers.clear();
        finished.clear();
    }

    /**
     * Searches from every unvisited root, then from every unvisited node.
     */
    protected int compute() {
        DepthFirstSearchInput input = (DepthFirstSearchInput)getInput();
        NodeEdgeIndex output = (NodeEdgeIndex)getOutput();
        TSGraph graph = input.getGraph();
        boolean undirected = input.isUndirected();

        // A root also listed among the graph's nodes is searched only once: at its later
        // occurrence it already has a number and is skipped.
        List roots = new ArrayList(input.getRoots());
        roots.addAll(graph.nodes());
        for (Iterator iter = roots.iterator(); iter.hasNext();) {
            TSNode root = (TSNode)iter.next();
            if (!dfsNumbers.containsKey(root)) {
                search(root, undirected, output);
            }
        }
        return 0;
    }

    /**
     * Iterative search from one root; each stack entry holds a node, the
     *      edge that reached it and the iterator over its remaining edges.
     */
    private void search(TSNode root, boolean undirected, NodeEdgeIndex output) {
        LinkedList stack = new LinkedList();
        discover(root, null, 0, output);
        // The root is numbered before it is pushed and has no reaching edge, so none of its edges
        // is skipped by the tree-edge test.
        stack.addLast(new Object[] {root, null, edgesOf(root, undirected)});

        while (!stack.isEmpty()) {
            Object[] top = (Object[])stack.getLast();
            TSNode node = (TSNode)top[0];
            TSEdge treeEdge = (TSEdge)top[1];
            Iterator edges = (Iterator)top[2];

            // Each loop step handles one edge of the top node, and the node stays on the stack
            // until its iterator is exhausted; this gives the same visiting and finishing order as
            // a recursive search.
            if (edges.hasNext()) {
                TSEdge edge = (TSEdge)edges.next();
                // The edge that reached the node is not walked back.
                if (edge == treeEdge) {
                    // In undirected mode the reaching edge also appears among the child's in-edges
                    // and would otherwise be classified as a back edge to the parent.
                    continue;
                }
                TSNode other = edge.getOtherNode(node);
                if (!dfsNumbers.containsKey(other)) {
                    output.setEdgeIndex(edge, 1);
                    // Depth is the parent's depth plus one, so with roots at depth 0 a node
                    // reached over two tree edges gets depth 2.
                    discover(other, node, output.getNodeDepth(node) + 1, output);
                    stack.addLast(new Object[] {other, edge, edgesOf(other, undirected)});
                } else if (!finished.contains(other)) {
                    // The other node is an ancestor on the search path.
                    output.setEdgeIndex(edge, 3);
                    visitBackEdge(edge, node);
                } else if (!undirected) {
                    // Discovery numbers tell the two cases apart. A finished node numbered after
                    // the current one was found inside its subtree, so the edge is a forward edge.
                    // An earlier number means another branch or tree, so the edge is a cross edge.
                    // Example: an edge from node 2 to finished node 5 is forward, and from node 5
                    // to finished node 2 is cross.
                    if (getDfsNumber(node) < getDfsNumber(other)) {
                        output.setEdgeIndex(edge, 2);
                    } else {
                        output.setEdgeIndex(edge, 4);
                    }
                }
                // Undirected: a finished neighbour is a descendant whose edge
                // was already classified from its side.
            } else {
                // Popping gives the finishing order: a node is finished only after every node
                // discovered from it.
                stack.removeLast();
                finished.add(node);
                output.getOrdering().add(node);
                finishNode(node);
            }
        }
    }

    private void discover(TSNode node, TSNode parent, int depth, NodeEdgeIndex output) {
        // Numbers run on across all searches of a run, because the map keeps the nodes of earlier
        // roots.
        int number = dfsNumbers.size() + 1;
        dfsNumbers.put(node, new Integer(number));
        output.getNodeList().add(node);
        output.setNodeIndex(node, number);
        output.setNodeDepth(node, depth);
        output.setNodeParent(node, parent);
        visitNode(node);
    }

    private Iterator edgesOf(TSNode node, boolean undirected) {
        // The edges are copied into a new list, so the iterator kept on the stack walks a fixed
        // snapshot; in undirected mode out-edges come before in-edges.
        List edges = new ArrayList(node.outEdges());
        if (undirected) {
            edges.addAll(node.inEdges());
        }
        return edges.iterator();
    }

    /**
     * Called when the search reaches a node for the first time; its
     *      depth-first number and parent are set.
     */
    protected void visitNode(TSNode node) {
    }

    /**
     * Called for an edge from the given node to one of its ancestors.
     */
    protected void visitBackEdge(TSEdge edge, TSNode node) {
    }

    /**
     * Called when all the edges of the node have been searched.
     */
    protected void finishNode(TSNode node) {
    }

    /**
     * Returns the depth-first number of a visited node (from 1), 0 for a
     *      node not visited yet.
     */
    protected int getDfsNumber(TSNode node) {
        Integer number = (Integer)dfsNumbers.get(node);
        // Because real numbers start at 1, a result of 0 also marks a node as not yet visited.
        return number == null ? 0 : number.intValue();
    }

    /**
     * Returns the parent of the node in the search tree, null for a root.
     */
    protected TSNode getParent(TSNode node) {
        return ((NodeEdgeIndex)getOutput()).getNodeParent(node);
    }

    protected void finish() {
    }
}
