package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSObjectList;

import java.util.List;

/**
 * This class provides implementation for <code>TSDepthFirstSearchAlgorithm</code> output
 * data object.
 */
public class TSDepthFirstSearchOutputData extends TSAlgorithmOutputData {
    public TSDepthFirstSearchOutputData() {
        init();
    }

    private void init() {
        nodeList = new TSObjectList();
    }

    /**
     * Returns a new instance of <code>TSNodeAnalysisExtension</code>
     * to be associated with the specified node.
     *
     * @param node node to which the <code>TSNodeAnalysisExtension</code>
     * instance must be associated with.
     * @return newly created instance of the extension.
     */
    TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode node) {
        // The node extension is read as both DfsNodeExtension and CompletionNodeExtension, so it
        // must be of both types.
        return new CompletionNodeExtension(node, this);
    }

    /**
     * Creates an instance of of the <code>TSEdgeAnalysisExtension</code> subclass.
     *
     * @param edge edge to which the
     *   <code>TSEdgeAnalysisExtension</code> instance must be associated with.
     * @return newly created instance of the extension.
     */
    TSEdgeAnalysisExtension newEdgeAnalysisExtension(TSEdge edge) {
        // Edge types are 0 when unset, 1 for parent, 2 for descendant, 3 for cycle transverse, and
        // 4 for cross, as the algorithm assigns them.
        return new TypedEdgeExtension(edge, this);
    }

    /**
     * Returns order number of the specified node.
     * @param node node.
     * @return order number of the specified node.
     */
    public int getOrderNumber(TSNode node) {
        return ((DfsNodeExtension) analysisExtension(node)).orderNumber;
    }

    /**
     * Sets order number for the specified node.
     * @param node node.
     * @param number order number for the specified node.
     */
    void setOrderNumber(TSNode node, int number) {
        ((DfsNodeExtension) analysisExtension(node)).orderNumber = number;
    }

    /**
     * Returns list of nodes.
     * @return list of nodes.
     */
    public List getNodeList() {
        // The live list is returned, not a copy, and the algorithm clears it and appends to it
        // directly.
        return (List) nodeList;
    }

    /**
     * Returns completion number for the specified node.
     * @param node node.
     * @return completion number for the specified node.
     */
    public int getCompletionNumber(TSNode node) {
        return ((CompletionNodeExtension) analysisExtension(node)).completionNumber;
    }

    /**
     * Sets completion number for the specified node.
     * @param node node.
     * @param number completion number for the specified node.
     */
    void setCompletionNumber(TSNode node, int number) {
        ((CompletionNodeExtension) analysisExtension(node)).completionNumber = number;
    }

    /**
     * Returns parent node.
     * @param node node.
     * @return parent node.
     */
    public TSNode getParentNode(TSNode node) {
        return ((CompletionNodeExtension) analysisExtension(node)).parentNode;
    }

    /**
     * Sets the parent node for the specified node.
     * @param node node.
     * @param parent parent node.
     */
    void setParentNode(TSNode node, TSNode parent) {
        ((CompletionNodeExtension) analysisExtension(node)).parentNode = parent;
    }

    /**
     * Returns the edge type.
     * @param edge edge.
     * @return the edge type.
     */
    public int getEdgeType(TSEdge edge) {
        return ((TypedEdgeExtension) analysisExtension(edge)).edgeType;
    }

    /**
     * Sets the edge type.
     * @param edge edge.
     * @param edgeType edge type.
     */
    void setEdgeType(TSEdge edge, int edgeType) {
        ((TypedEdgeExtension) analysisExtension(edge)).edgeType = edgeType;
    }

    /**
     * This method returns the string of attributes that will be placed into the
     * <code>toString()</code> method.
     *
     * @return String to be displayed for this algorithm in <code>toString()</code>.
     */
    protected String getAttributeString() {
        int c = 0;
        // The null guard lets toString work even before init has set up the list.
        if(nodeList != null) {
            c = nodeList.size();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("\tnode list has ").append(c).append(" nodes");
        return sb.toString();
    }

    private TSObjectList nodeList;
}
