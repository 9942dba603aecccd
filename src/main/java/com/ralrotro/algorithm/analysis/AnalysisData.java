package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * A class that contains the various data structures necessary for algorithm
 * processing.
 */
class AnalysisData extends TSPrivateAlgorithmData {
    /**
     * Nodes without any edges that were removed from the working graph
     * during preprocessing.
     */
    private ObjectList disconnectedNodes;


    /**
     * The original graph used for this algorithm.
     */
    private TSGraph originalGraph;


    /**
     * The return code of the algorithm.
     */
    private int returnCode;


    /**
     * Starts with no associated graph and no original graph; both are set when the algorithm
     * initializes, before any per-object extension is read.
     */
    AnalysisData() {
        initFields();

        setAssociatedGraph(null);
        originalGraph = null;
    }

    private void initFields() {
        disconnectedNodes = new ObjectList();
        returnCode = 0;
    }

    @Override
    TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode forNode) {
        // Node extensions of this data carry both copy/original links and the reflexive edge list,
        // so every node accessor below casts to this type.
        return new ReflexiveNodeExtension(forNode, this);
    }

    @Override
    TSEdgeAnalysisExtension newEdgeAnalysisExtension(TSEdge forEdge) {
        return new AnalysisEdgeExtension(forEdge, this);
    }

    TSEdge getCopyEdge(TSEdge edge) {
        // Throws ClassCastException if a subclass supplies a different edge extension type; every
        // edge accessor here relies on AnalysisEdgeExtension being in the hierarchy.
        return ((AnalysisEdgeExtension) analysisExtension(edge)).copyEdge;
    }

    void setCopyEdge(TSEdge edge, TSEdge copyEdge) {
        ((AnalysisEdgeExtension) analysisExtension(edge)).copyEdge = copyEdge;
    }

    TSEdge getOriginalEdge(TSEdge edge) {
        return ((AnalysisEdgeExtension) analysisExtension(edge)).originalEdge;
    }

    void setOriginalEdge(TSEdge edge, TSEdge originalEdge) {
        ((AnalysisEdgeExtension) analysisExtension(edge)).originalEdge = originalEdge;
    }

    /**
     * Returns the copy node for the specified original node.
     * 
     * @param originalNode The original node.
     * @return The copy node.
     */
    TSNode getCopyNode(TSNode originalNode) {
        // Queried with an original-graph node; the link is stored on the original node's own
        // extension.
        return ((ReflexiveNodeExtension) analysisExtension(originalNode)).copyNode;
    }

    /**
     * Sets the copy node for the specified original node.
     * 
     * @param originalNode The original node.
     * @param copyNode The copy node.
     */
    void setCopyNode(TSNode originalNode, TSNode copyNode) {
        ((ReflexiveNodeExtension) analysisExtension(originalNode)).copyNode = copyNode;
    }

    /**
     * Returns the original node for the specified copy node.
     * 
     * @param copyNode The copy node.
     * @return The original node.
     */
    TSNode getOriginalNode(TSNode copyNode) {
        // Queried with a copy-graph node; the reverse link lives on the copy node's extension, so
        // each direction needs its own setter call.
        return ((ReflexiveNodeExtension) analysisExtension(copyNode)).originalNode;
    }

    /**
     * Sets the original node for the specified copy node.
     * 
     * @param copyNode The copy node.
     * @param originalNode The original node.
     */
    void setOriginalNode(TSNode copyNode, TSNode originalNode) {
        ((ReflexiveNodeExtension) analysisExtension(copyNode)).originalNode = originalNode;
    }

    /**
     * Checks whether the original edge was defined as directed in the graph.
     * 
     * @param copyEdge The copy edge.
     * @return <code>true</code> If the original edge is directed,<br>
     *         <code>false</code> otherwise.
     */
    boolean isDirected(TSEdge copyEdge) {
        // Defaults to true in the edge extension, so an edge counts as undirected only after it is
        // set to false.
        return ((AnalysisEdgeExtension) analysisExtension(copyEdge)).directed;
    }

    /**
     * Sets whether the original edge associated with the copy edge is directed.
     * 
     * @param copyEdge The copy edge.
     * @param flag <code>true</code> If the original edge is directed,<br>
     *        <code>false</code> otherwise.
     */
    void setDirected(TSEdge copyEdge, boolean flag) {
        ((AnalysisEdgeExtension) analysisExtension(copyEdge)).directed = flag;
    }

    /**
     * Checks whether this is an artificially added dummy edge.
     * 
     * @param copyEdge The copy edge.
     * @return <code>true</code> If this is an artificially added dummy edge,<br>
     *         <code>false</code> otherwise.
     */
    boolean isDummy(TSEdge copyEdge) {
        return ((AnalysisEdgeExtension) analysisExtension(copyEdge)).dummy;
    }

    /**
     * Sets whether this is an artificially added dummy edge.
     * 
     * @param copyEdge The copy edge.
     * @param isDummy <code>true</code> If this is an artificially added dummy edge,<br>
     *        <code>false</code> otherwise.
     */
    void setDummy(TSEdge copyEdge, boolean isDummy) {
        ((AnalysisEdgeExtension) analysisExtension(copyEdge)).dummy = isDummy;
    }

    /**
     * Checks whether the copy edge is removed as a multi-edge for the other
     * edges.
     * 
     * @param copyEdge The copy edge.
     * @return <code>true</code> If the copy edge is removed as a multi-edge,<br>
     *         <code>false</code> otherwise.
     */
    boolean isRemovedAsMultiEdge(TSEdge copyEdge) {
        return ((AnalysisEdgeExtension) analysisExtension(copyEdge)).removedAsMultiEdge;
    }

    /**
     * Sets whether the copy edge needs to be removed as a multi-edge for the
     * other edges.
     * 
     * @param copyEdge The copy edge.
     * @param flag <code>true</code> If this is a multi-edge.
     */
    void setRemovedAsMultiEdge(TSEdge copyEdge, boolean flag) {
        ((AnalysisEdgeExtension) analysisExtension(copyEdge)).removedAsMultiEdge = flag;
    }

    /**
     * Gets the list of reflexive edges for the copy node.
     * 
     * @param nodeCopy The copy node.
     * @return The list of reflexive edges if there are any.
     */
    ObjectList getReflexiveEdges(TSNode nodeCopy) {
        // The returned list is live; callers add removed self-loops to it directly and later
        // reinsert from it.
        return ((ReflexiveNodeExtension) analysisExtension(nodeCopy)).reflexiveEdgeList;
    }

    /**
     * Gets the original (unaltered) graph used for this algorithm.
     * 
     * @return The original graph.
     */
    TSGraph getOriginalGraph() {
        return originalGraph;
    }

    /**
     * Sets the original graph used for this algorithm.
     * 
     * @param graph The original graph.
     */
    void setOriginalGraph(TSGraph graph) {
        originalGraph = graph;
    }

    /**
     * Gets the list of multi-edges to be removed for a representative edge.
     * 
     * @param copyEdge The representative edge.
     * @return The list of multi-edge that will be removed in favor of a
     *         representative edge.
     */
    ObjectList getMultiEdges(TSEdge copyEdge) {
        // Live list owned by the representative edge's extension; it stays empty for edges that
        // are not representatives.
        return ((AnalysisEdgeExtension) analysisExtension(copyEdge)).multiEdges;
    }

    /**
     * Gets the list of isolated nodes that were found in the process of
     * preprocessing the graph.
     * 
     * @return The list whose elements were disconnected from any other node.
     */
    ObjectList getDisconnectedNodes() {
        return disconnectedNodes;
    }

    /**
     * Gets the return code of the algorithm.
     * 
     * @return The return code.
     */
    int getReturnCode() {
        return returnCode;
    }

    /**
     * Sets the return code of the algorithm.
     * 
     * @param code The return code.
     */
    void setReturnCode(int code) {
        this.returnCode = code;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    protected String getAttributeString() {
        // The list is created in the constructor, but the null check keeps this safe if it is
        // called after disposal.
        int disconnected = 0;
        if (disconnectedNodes != null) {
            disconnected = disconnectedNodes.size();
        }

        return "\tdisconnected node list has " + disconnected + " nodes"
               + TSSystem.eol + "\treturn code = " + returnCode;
    }

}
