package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 *  Analysis module for marking articulation nodes
 *      by finding cut-points in the connectivity graph.
 */

public class ArticulationFinder extends AnalysisAlgorithm {

    /**
     * Returns 1 when the input is missing, 3 when the output is missing
     *      and 0 otherwise.
     */
    protected int validate() {
        int resultState = 0;
        AnalysisData source = getInput();
        AnalysisData result = getOutput();
        if (source == null) {
            resultState = 1;
        } else if (result == null) {
            resultState = 3;
        }
        return resultState;
    }

    /**
     * Clears the output lists in place, so earlier references to them see the reset.
     */
    protected void reset() {
        ComponentResult result = (ComponentResult)getOutput();
        result.getComponents().clear();
        result.getArticulationNodes().clear();
    }


    /**
     * Runs an undirected depth-first search that collects the biconnected
     *      components and the articulation nodes of the input graph.
     */
    protected int compute() {
        // The input must be a DefaultAnalysisGraph or the cast fails.
        AnalysisGraph source = (DefaultAnalysisGraph)getInput();
        ComponentResult result = (ComponentResult)getOutput();
        Set articulationSet = new HashSet();
        AnalysisAlgorithm analyzer = new ArticulationVisitor(result, articulationSet);
        DepthFirstSearchInput orderer = new DepthFirstSearchInput(source.getGraph());
        NodeEdgeIndex index = new NodeEdgeIndex();
        orderer.setUndirected(true);
        analyzer.setInput(orderer);
        analyzer.setOutput(index);
        analyzer.run();
        // Walks the graph's node order, not the search order, so articulation nodes come out in
        // graph order and each only once, because the set removes duplicates.
        Iterator iter = source.getGraph().nodes().iterator();
        while (iter.hasNext()) {
            TSNode n = (TSNode)iter.next();
            if (articulationSet.contains(n)) {
                result.getArticulationNodes().add(n);
            }
        }
        return 0;
    }

    /**
     * Do nothing here when the computation is finished.
     */
    protected void finish() {
    }

    /**
     * Depth-first search that splits the graph into biconnected components
     *      and collects the articulation nodes.
     */
    private class ArticulationVisitor extends DepthFirstSearch {


        ComponentResult result;

        Set articulationSet;


        // Visited nodes whose component has not been emitted yet.
        private LinkedList stack = new LinkedList();


        // Lowest depth-first number reachable from each node.
        private Map lowMap = new HashMap();

        // Whether a component containing the current root was already emitted.
        private boolean rootFlag = false;

        public ArticulationVisitor(ComponentResult result, Set articulationSet) {
            super();
            this.result = result;
            this.articulationSet = articulationSet;
        }

        protected void visitNode(TSNode node) {
            super.visitNode(node);
            // An empty stack means a new search tree is starting, so the per-root flag is cleared.
            if (stack.isEmpty()) {
                rootFlag = false;
            }
            stack.addLast(node);
            lowMap.put(node, new Integer(getDfsNumber(node)));
        }

        protected void visitBackEdge(TSEdge edge, TSNode node) {
            super.visitBackEdge(edge, node);
            // A back edge can lower this node's low value to the depth-first number of the
            // ancestor it reaches.
            int low = getDfsNumber(edge.getOtherNode(node));
            if(low < ((Integer)lowMap.get(node)).intValue()) {
                lowMap.put(node, new Integer(low));
            }
        }

        protected void finishNode(TSNode node) {
            super.finishNode(node);
            // Only the root remains: if no component was emitted for it, it is isolated and
            // becomes a component of its own.
            if (stack.size() == 1) {
                if (!rootFlag) {
                    result.getComponents().add(Collections.singletonList(node));
                    rootFlag = true;
                }
                stack.removeLast();
            } else if (node == stack.get(1)) {
                if (rootFlag) {
                    articulationSet.add(stack.getFirst());
                }
                List component = popComponent(node);
                // The root stays on the stack because later child subtrees still need it.
                component.add(stack.getFirst());
                result.getComponents().add(component);
                rootFlag = true;
            } else {
                TSNode parent = getParent(node);
                int low = ((Integer)lowMap.get(node)).intValue();
                // No back edge from this subtree rises above the parent, so the parent separates
                // it and the subtree with the parent forms one component.
                if (low >= getDfsNumber(parent)) {
                    articulationSet.add(parent);
                    List component = popComponent(node);
                    component.add(parent);
                    result.getComponents().add(component);
                } else if(low < ((Integer)lowMap.get(parent)).intValue()) {
                    lowMap.put(parent, new Integer(low));
                }
            }
        }


        /**
         * Removes the nodes from the top of the stack down to and including the given node.
         */
        private List popComponent(TSNode node) {
            List component = new ArrayList();
            TSNode top;
            do {
                // Assumes node is on the stack; otherwise removeLast would empty it and throw.
                top = (TSNode)stack.removeLast();
                component.add(top);
            } while (top != node);
            return component;
        }
    }
}
