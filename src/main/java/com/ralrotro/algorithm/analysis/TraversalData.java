package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * A class that contains the various data structures necessary for algorithm
 * processing.
 */
class TraversalData extends AnalysisData {
    /**
     * List of edges that can be traversed.
     */
    private ObjectList candidateEdges;


    /**
     * List of edges determined as untraversed.
     */
    private ObjectList untraversedEdges;


    /**
     * List of edges determined to be traversed.
     */
    private ObjectList traversedEdges;


    /**
     * List of visited nodes.
     */
    private ObjectList visitedNodes;


    /**
     * List of unvisited nodes.
     */
    private ObjectList unvisitedNodes;


    /**
     * Node order number.
     */
    private int traversalOrderNumber;


    /**
     * Whether the graph was made directed.
     */
    private boolean wasMadeDirected;


    /**
     * Whether the algorithm should treat the graph as directed.
     */
    private boolean directed;


    /**
     * Which node to start traversal from.
     */
    private TSNode startNode;


    TraversalData() {
        initFields2();
    }

    private void initFields2() {
        candidateEdges = new ObjectList();
        untraversedEdges = new ObjectList();
        traversedEdges = new ObjectList();
        visitedNodes = new ObjectList();
        unvisitedNodes = new ObjectList();

        // Order numbers start at 1, so 0 can mark a node not yet numbered.
        traversalOrderNumber = 1;
        wasMadeDirected = false;
        // Traversals treat the graph as directed unless a caller turns this off.
        directed = true;
        startNode = null;
    }

    @Override
    TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode forNode) {
        // Replaces the ReflexiveNodeExtension used by AnalysisData, so the copy-node and
        // reflexive-edge accessors only work if DfsNodeExtension extends it.
        return new DfsNodeExtension(forNode, this);
    }

    @Override
    TSEdgeAnalysisExtension newEdgeAnalysisExtension(TSEdge forEdge) {
        // TraversedEdgeExtension extends AnalysisEdgeExtension, so the inherited edge accessors
        // still cast successfully.
        return new TraversedEdgeExtension(forEdge, this);
    }

    /**
     * Gets the DFS number for traversals.
     * 
     * @param node The node.
     * @return The DFS number of a node.
     */
    int getDfsNumber(TSNode node) {
        return ((DfsNodeExtension) analysisExtension(node)).counter;
    }

    /**
     * Sets the DFS number for traversals.
     * 
     * @param node The node.
     * @param counter DFS number of a node to set.
     */
    void setDfsNumber(TSNode node, int counter) {
        ((DfsNodeExtension) analysisExtension(node)).counter = counter;
    }

    /**
     * Gets the low number for traversals.
     * 
     * @param node The node.
     * @return The low number of a node.
     */
    int getLowNumber(TSNode node) {
        // The low number is stored in the field named orderNumber.
        return ((DfsNodeExtension) analysisExtension(node)).orderNumber;
    }

    /**
     * Sets the low number for traversals.
     * 
     * @param node The node.
     * @param orderNumber The order number of a node to set.
     */
    void setLowNumber(TSNode node, int orderNumber) {
        ((DfsNodeExtension) analysisExtension(node)).orderNumber = orderNumber;
    }

    /**
     * Gets the parent node of a given node.
     * 
     * @param node The node.
     * @return The parent node.
     */
    TSNode getParentNode(TSNode node) {
        return ((DfsNodeExtension) analysisExtension(node)).parentNode;
    }

    /**
     * Sets the parent node of a given node.
     * 
     * @param node The node.
     * @param parentNode The parent node to set.
     */
    void setParentNode(TSNode node, TSNode parentNode) {
        ((DfsNodeExtension) analysisExtension(node)).parentNode = parentNode;
    }

    /**
     * Gets whether an edge has already been traversed in an algorithm.
     * 
     * @param edge Edge to check.
     * @return <code>true</code> If the edge has already been traversed in the
     *         algorithm,<br>
     *         <code>false</code> otherwise.
     */
    boolean isTraversed(TSEdge edge) {
        return ((TraversedEdgeExtension) analysisExtension(edge)).traversed;
    }

    /**
     * Sets whether an edge has been traversed in an algorithm.
     * 
     * @param edge The edge to set.
     * @param flag <code>true</code> to set the edge to traversed<br>
     *        <code>false</code> when resetting the algorithm.
     */
    void setTraversed(TSEdge edge, boolean flag) {
        ((TraversedEdgeExtension) analysisExtension(edge)).traversed = flag;
    }

    /**
     * Checks if an edge is a dummy edge for an algorithm.
     * 
     * @param edge The edge to check.
     * @return <code>true</code> When the edge is considered a
     *         dummy edge.<br>
     *         <code>false</code> When this edge is not a dummy
     *         edge.
     */
    boolean isDummyReversedEdge(TSEdge edge) {
        // This flag is separate from the dummy flag in AnalysisEdgeExtension; setting one does not
        // change the other.
        return ((TraversedEdgeExtension) analysisExtension(edge)).dummyReversedEdge;
    }

    /**
     * Sets whether an edge is considered a dummy edge for an algorithm.
     * 
     * @param edge The edge.
     * @param flag <code>true</code> When setting dummy marker,<br>
     *        <code>false</code> when resetting dummy marker.
     */
    void setDummyReversedEdge(TSEdge edge, boolean flag) {
        ((TraversedEdgeExtension) analysisExtension(edge)).dummyReversedEdge = flag;
    }

    /**
     * Gets the candidate edges.
     * 
     * @return The list of candidate edges.
     */
    ObjectList getCandidateEdges() {
        return candidateEdges;
    }

    /**
     * Gets the untraversed edges.
     * 
     * @return The list of untraversed edges.
     */
    ObjectList getUntraversedEdges() {
        return untraversedEdges;
    }

    /**
     * Gets the traversed edges.
     * 
     * @return The list of traversed edges.
     */
    ObjectList getTraversedEdges() {
        return traversedEdges;
    }

    /**
     * Gets the visited nodes.
     * 
     * @return The list of visited nodes.
     */
    ObjectList getVisitedNodes() {
        return visitedNodes;
    }

    /**
     * Gets the unvisited nodes.
     * 
     * @return The list of unvisited nodes.
     */
    ObjectList getUnvisitedNodes() {
        return unvisitedNodes;
    }

    /**
     * Returns the traversal order number.
     * 
     * @return The traversal order number.
     */
    int getTraversalOrderNumber() {
        return traversalOrderNumber;
    }

    /**
     * Sets the traversal order number.
     * 
     * @param number The traversal order number.
     */
    void setTraversalOrderNumber(int number) {
        traversalOrderNumber = number;
    }

    /**
     * Returns whether a graph was made directed
     * 
     * @return <code>true</code> If the graph was made directed,<br>
     *         <code>false</code> otherwise.
     */
    boolean isWasMadeDirected() {
        return wasMadeDirected;
    }

    /**
     * Sets whether a graph was made directed.
     * 
     * @param value <code>true</code> If the graph was made directed,<br>
     *        <code>false</code> otherwise.
     */
    void setWasMadeDirected(boolean value) {
        wasMadeDirected = value;
    }

    /**
     * Returns whether a graph should be considered directed for the
     * purposes of this algorithm.
     * 
     * @return <code>true</code> If this is a directed algorithm,<br>
     *         <code>false</code> otherwise.
     */
    boolean isDirected() {
        // This is a graph-wide setting and differs from the per-edge isDirected(TSEdge) inherited
        // from AnalysisData.
        return directed;
    }

    /**
     * Sets whether a graph should be considered directed for the
     * purposes of this algorithm.
     * 
     * @param value <code>true</code> If this is a directed algorithm,<br>
     *        <code>false</code> otherwise.
     */
    void setDirected(boolean value) {
        directed = value;
    }

    /**
     * Returns the starting node of the traversal.
     * 
     * @return The starting node.
     */
    TSNode getStartNode() {
        return startNode;
    }

    /**
     * Sets the starting node of the traversal.
     * 
     * @param node The starting node.
     */
    void setStartNode(TSNode node) {
        startNode = node;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    protected String getAttributeString() {
        String startNodeTag = "";
        if (startNode != null) {
            // Left as an empty string when no start node is set, so the output never holds "null".
            startNodeTag = ((TSGraphObject) startNode).getTagString();
        }

        int candidateEdgesSize = 0;
        int untraversedEdgesSize = 0;
        int traversedEdgesSize = 0;
        int visitedNodesSize = 0;
        int unvisitedNodesSize = 0;
        if (candidateEdges != null)
            candidateEdgesSize = candidateEdges.size();
        if (untraversedEdges != null)
            untraversedEdgesSize = untraversedEdges.size();
        if (traversedEdges != null)
            traversedEdgesSize = traversedEdges.size();
        if (visitedNodes != null)
            visitedNodesSize = visitedNodes.size();
        if (unvisitedNodes != null)
            unvisitedNodesSize = unvisitedNodes.size();

        // Appends to the AnalysisData attribute text so the disconnected-node count and return
        // code appear as well.
        return super.getAttributeString() + TSSystem.eol
               + "\tcandidate edge list has " + candidateEdgesSize + " edges"
               + TSSystem.eol + "\tuntraversed edge list has "
               + untraversedEdgesSize + " edges" + TSSystem.eol
               + "\ttraversed edge list has " + traversedEdgesSize + " edges"
               + TSSystem.eol + "\tvisited node list has " + visitedNodesSize
               + " nodes" + TSSystem.eol
               + "\tunvisited node list has " + unvisitedNodesSize + " nodes"
               + TSSystem.eol + "\ttraversal order number = " + traversalOrderNumber
               + TSSystem.eol + "\twas made directed = " + wasMadeDirected
               + TSSystem.eol + "\tdirected = " + directed
               + TSSystem.eol + "\tstart node = " + startNodeTag;
    }
}
