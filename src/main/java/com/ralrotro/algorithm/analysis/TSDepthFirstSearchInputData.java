package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

/**
 * This class provides implementation for the input data of
 * <code>TSDepthFirstSearchAlgorithm</code>.
 */
public class TSDepthFirstSearchInputData extends TSAlgorithmInputData {
    public TSDepthFirstSearchInputData(TSGraph graph) {
        super(graph);
        init();
    }

    private void init() {
        // Defaults to a directed search with no start node.
        directed = true;
        startNode = null;
    }

    /**
     * Creates an instance of of a specific <code>TSEdgeAnalysisExtension</code>
     * subclass to be associated with the specified edge.
     *
     * @param edge The edge to which the
     *   <code>TSEdgeAnalysisExtension</code> instance must be associated with.
     * @return The newly created instance of the extension.
     */
    TSEdgeAnalysisExtension newEdgeAnalysisExtension(TSEdge edge) {
        // Each edge gets a directed-flag extension, which the per-edge undirected overloads cast
        // to.
        return new DirectedEdgeExtension(edge, this);
    }

    /**
     * Returns true, depth-first search can process undirected graphs.
     * @return Always true.
     */
    boolean hasUndirected() {
        return true;
    }

    /**
     * Returns true if the graph is undirected.
     * @return true if the graph is undirected.
     */
    public boolean isUndirected() {
        // Only a directed flag is stored, so undirected is always its inverse.
        return !directed;
    }

    /**
     * Sets the undirected flag.
     * @param flag The undirected flag.
     */
    public void setUndirected(boolean flag) {
        directed = !flag;
    }

    /**
     * Returns true, depth-first search uses start nodes.
     *
     * @return Always true.
     */
    boolean hasStartNode() {
        return true;
    }

    /**
     * Returns starting node.
     * @return starting node.
     */
    public TSNode getStartNode() {
        return startNode;
    }

    /**
     * Sets starting node.
     * @param node starting node.
     */
    public void setStartNode(TSNode node) {
        startNode = node;
    }

   /**
    * Returns true, depth-first search can process undirected edges.
    * @return Always true.
    */
    boolean hasEdgeUndirected() {
        return true;
    }

   /**
    * Sets the undirected flag for the edge.
    * @param edge edge.
    * @param flag undirected flag for the edge.
    */
    public void setUndirected(TSEdge edge, boolean flag) {
        ((DirectedEdgeExtension) analysisExtension(edge)).directed = !flag;
    }

    /**
     * Returns true if the specified edge is undirected.
     * @param edge edge.
     * @return true if the specified edge is undirected.
     */
    public boolean isUndirected(TSEdge edge) {
        // The cast requires the edge extension to have been created by newEdgeAnalysisExtension of
        // this class.
        return !((DirectedEdgeExtension) analysisExtension(edge)).directed;
    }

    /**
     * This method returns the string of attributes that will be placed into the
     * <code>toString()</code> method.
     *
     * @return String to be displayed for this algorithm in <code>toString()</code>.
     */
    protected String getAttributeString() {
        String n = "";
        if(startNode != null) {
            // A null start node shows as an empty string rather than throwing.
            n = ((TSGraphObject) startNode).getTagString();
        }
        StringBuffer sb = new StringBuffer();
        sb.append("\t undirected = ").append(!directed).append(TSSystem.eol);
        sb.append("\tstart node = ").append(n);
        return sb.toString();
    }

    private boolean directed;
    private TSNode startNode;
}
