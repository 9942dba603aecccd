/*
 * Numbers graph nodes and edges and keeps, per node, a depth and a parent, plus a node list and an
 * ordering list. ArticulationFinder passes an instance as the output of its depth-first search.
 * The setters are package-private, so only analysis code in this package fills the index, while
 * the getters are public.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.LinkedNodeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Result of an indexing product, which numbers graph nodes
 *      and edges for easier retrieval.
 */

public class NodeEdgeIndex extends AnalysisData {
    private LinkedNodeList nodeList;

    private List ordering;


    /**
     * The maps are created at declaration; the two lists are created in initialize.
     */
    private Map nodeIndex = new HashMap();


    private Map nodeDepth = new HashMap();

    private Map edgeIndex = new HashMap();

    private Map nodeParent = new HashMap();

    public NodeEdgeIndex() {
        super();
        initialize();
    }

    private void initialize() {
        this.nodeList = new LinkedNodeList();
        this.ordering = new ArrayList();
    }


    /**
     * Empties all six collections but keeps the objects, so lists already handed out by
     * getNodeList or getOrdering are cleared too.
     */
    public void clear() {
        this.nodeList.clear();
        this.ordering.clear();
        this.nodeDepth.clear();
        this.edgeIndex.clear();
        this.nodeIndex.clear();
        this.nodeParent.clear();
    }


    /**
     * An unindexed node yields 0, which cannot be told apart from a node stored with index 0.
     */
    public int getNodeIndex(TSNode node) {
        int result = 0;
        Integer index = (Integer)nodeIndex.get(node);
        if (index != null) {
            result = index.intValue();
        }
        return result;
    }

    void setNodeIndex(TSNode node, int index) {
        nodeIndex.put(node, new Integer(index));
    }


    public List getNodeList() {
        return nodeList;
    }


    public List getOrdering() {
        return this.ordering;
    }

    /**
     * Like the index lookup, a node with no recorded depth yields 0.
     */
    public int getNodeDepth(TSNode node) {
        int result = 0;
        Integer index = (Integer)nodeDepth.get(node);
        if (index != null) {
            result = index.intValue();
        }
        return result;
    }

    void setNodeDepth(TSNode node, int depth) {
        nodeDepth.put(node, new Integer(depth));
    }


    /**
     * Returns null for a node with no recorded parent, which includes a node never visited.
     */
    public TSNode getNodeParent(TSNode node) {
        return (TSNode)nodeParent.get(node);
    }
    void setNodeParent(TSNode node, TSNode parent) {
        nodeParent.put(node, parent);
    }

    /**
     * An unindexed edge yields 0, as with nodes.
     */
    public int getEdgeIndex(TSEdge edge) {
        int result = 0;
        Integer index = (Integer)edgeIndex.get(edge);
        if (index != null) {
            result = index.intValue();
        }
        return result;
    }

    void setEdgeIndex(TSEdge edge, int index) {
        edgeIndex.put(edge, new Integer(index));
    }


    /**
     * Reports only the node list size; the maps and the ordering are not described.
     */
    protected String describe() {
        int nodeListSize = 0;
        if (nodeList != null) {
            nodeListSize = nodeList.size();
        }
        String nodeListString = "\tnode list has " + nodeListSize + " nodes";
        return nodeListString;

    }

}
