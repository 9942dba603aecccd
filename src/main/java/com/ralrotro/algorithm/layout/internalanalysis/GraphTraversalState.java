package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * State for depth first search algorithms.
 * <p>
 */

class GraphTraversalState extends DisconnectedNodesResult {

    /** List of candidate edges. */
    private ObjectList candidateEdges;

    /** List of untraversed edges. */
    private ObjectList untraversedEdges;

    /** List of traversed edges. */
    private ObjectList traversedEdges;

    /** List of visited nodes. */
    private ObjectList visitedNodes;

    /** List of unvisited nodes. */
    private ObjectList unvisitedNodes;

    /** The traversal order number. */
    private int traversalOrder;

    /** Indicates whether the graph was made directed by the algorithm. */
    private boolean madeDirected;

    /** It is true if the graph is a directed graph, and false if the graph is
        is an undirected graph. */
    private boolean directed;

    /** Specifies the source node to start the search from. */
    private TSNode startNode;


    /**
     * Constructor. Initializes the members with default data.
     */
    GraphTraversalState() {
        super();
        init();
    }

    private void init() {
        this.candidateEdges = new ObjectList();
        //initially the list is empty

        this.untraversedEdges = new ObjectList();
        // initially the list is empty

        this.traversedEdges = new ObjectList();
        // initially the list is empty

        this.visitedNodes = new ObjectList();
        // initially empty

        this.unvisitedNodes = new ObjectList();
        // initially empty

        this.traversalOrder = 1;

        this.madeDirected = false;

        this.directed = true;

        this.startNode = null;

    }

    /**
     * Utility for overriding create an owned node data instance.
     *
     * @param owner the node to be owned.
     */
    NodeOwnerInfo createNodeData(TSNode owner) {
        // The node accessors cast to CounterNodeInfo. Subclasses that override this must keep
        // returning a subtype of it, or those casts fail.
        return new CounterNodeInfo(owner, this);
    }

    /**
     * Utility for overriding create an edge data instance of type
     * TraversalEdgeInfo.
     *
     * @param owner the edge to be owned.
     */
    EdgeRecord createEdgeData(TSEdge owner) {
        // The edge accessors cast to TraversalEdgeInfo, so edge records must be of that type.
        return new TraversalEdgeInfo(owner, this);
    }

    int getDfsNumber(TSNode node) {
        return ((CounterNodeInfo)getData(node)).counter;
    }

    void setDfsNumber(TSNode node, int value) {
        ((CounterNodeInfo)getData(node)).counter = value;
    }

    /**
     * The low number is stored in the orderNumber field.
     */
    int getLowNumber(TSNode node) {
        return ((CounterNodeInfo)getData(node)).orderNumber;
    }

    void setLowNumber(TSNode node, int value) {
        ((CounterNodeInfo)getData(node)).orderNumber = value;
    }

    TSNode getParent(TSNode node) {
        return ((CounterNodeInfo)getData(node)).parentNode;
    }

    void setParent(TSNode node, TSNode value) {
        ((CounterNodeInfo)getData(node)).parentNode = value;
    }

    boolean isTraversed(TSEdge edge) {
        return ((TraversalEdgeInfo)getData(edge)).traversed;
    }

    void setTraversed(TSEdge edge, boolean value) {
        ((TraversalEdgeInfo)getData(edge)).traversed = value;
    }

    /**
     * The tree edge flag is stored in the dummyReversedEdge field of the edge record.
     */
    boolean isTreeEdge(TSEdge edge) {
        return ((TraversalEdgeInfo)getData(edge)).dummyReversedEdge;
    }

    void setTreeEdge(TSEdge edge, boolean value) {
        ((TraversalEdgeInfo)getData(edge)).dummyReversedEdge = value;
    }

    ObjectList getCandidateEdges() {
        return candidateEdges;
    }

    ObjectList getUntraversedEdges() {
        return untraversedEdges;
    }

    ObjectList getTraversedEdges() {
        return traversedEdges;
    }

    ObjectList getVisitedNodes() {
        return visitedNodes;
    }

    ObjectList getUnvisitedNodes() {
        return unvisitedNodes;
    }

    /**
     * Traversal order numbers start at 1.
     */
    int getTraversalOrder() {
        return traversalOrder;
    }

    void setTraversalOrder(int value) {
        traversalOrder = value;
    }

    boolean isMadeDirected() {
        return madeDirected;
    }

    void setMadeDirected(boolean value) {
        madeDirected = value;
    }

    boolean isDirected() {
        return directed;
    }

    void setDirected(boolean value) {
        directed = value;
    }

    TSNode getStartNode() {
        return startNode;
    }

    void setStartNode(TSNode value) {
        startNode = value;
    }


    // utility
    // ------------------------------------------------------------
    protected String describe() {
        String startTag = "";
        if (startNode != null) {
            startTag = startNode.getTagString();
        }

        int candidateCount = 0;
        int untraversedCount = 0;
        int traversedCount = 0;
        int visitedCount = 0;
        int unvisitedCount = 0;
        if (candidateEdges != null) {
            candidateCount = candidateEdges.size();
        }
        if (untraversedEdges != null) {
            untraversedCount = untraversedEdges.size();
        }
        if (traversedEdges != null) {
            traversedCount = traversedEdges.size();
        }
        if (visitedNodes != null) {
            visitedCount = visitedNodes.size();
        }
        if (unvisitedNodes != null) {
            unvisitedCount = unvisitedNodes.size();
        }

        // The parent's text comes first; this class appends its own lists and flags after it.
        return super.describe()
               + TSSystem.eol
               + "\tcandidate edge list has " + candidateCount
               + " edges"
               + TSSystem.eol
               + "\tuntraversed edge list has " + untraversedCount
               + " edges"
               + TSSystem.eol
               + "\ttraversed edge list has " + traversedCount
               + " edges"
               + TSSystem.eol
               + "\tvisited node list has " + visitedCount
               + " nodes"
               + TSSystem.eol
               + "\tunvisited node list has " + unvisitedCount + " nodes"
               + TSSystem.eol
               + "\ttraversal order number = " + traversalOrder
               + TSSystem.eol
               + "\twas made directed = " + madeDirected
               + TSSystem.eol
               + "\tdirected = " + directed
               + TSSystem.eol
               + "\tstart node = " + startTag;
    }

}
