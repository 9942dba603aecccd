package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSSystem;

/**
 * Holds the state of a spanning tree search: node and edge data, an edge
 * counter and the partial tree.
 */
class TreeSearchState extends DisconnectedNodesResult {

    /**
     * The number of edges processed up to now.
     */
    private int edgeCounter;

    /**
     * The "partial tree" as a set of nodes containing the nodes already
     * in the partial tree.
     */
    private OrderedObjectSet partialTree;


    /**
     * Default constructor. Initializes all the instance variables.
     */
    TreeSearchState() {

        super();
        initialize();
    }

    /**
     * Initialization.
     */
    private void initialize() {
        // The partial tree is ordered by node value, with ties broken by ID. A node's value must
        // not change while the node is in the set, or the set's order breaks.
        partialTree = new OrderedObjectSet(new NodeOrderComparator(this));
        edgeCounter = 0;
    }
    
    /**
     * Constructs an un-shared node info object. Overrides superclass method.
     * @param node The node for which this data is to be constructed.
     * @return The node info object.
     */
    NodeOwnerInfo createNodeData(TSNode node) {
        // The data lookups below cast to ParentSearchNode, so the node data must be created here.
        return new ParentSearchNode(node,this);
    }
    
    /**
     * Constructs an edge info object. Overrides superclass method.
     * @param edge The edge for which this data is to be constructed.
     * @return The edge info object.
     */
    EdgeRecord createEdgeData(TSEdge edge) {
        // The edge casts below rely on this type; any other edge data makes them throw
        // ClassCastException.
        return new TreeEdgeAnalysis(edge,this);
    }
    
    /**
     * Returns the node touched flag.
     *
     * @param node the node in question.
     */
    boolean isNodeMarked(TSNode node) {
        // Every accessor casts the result of getData. A node or edge whose data was not created by
        // this class causes a ClassCastException.
        return ((ParentSearchNode)getData(node)).touched;
    }


    /**
     * Sets/resets the node touched flag.
     *
     * @param node the node in question.
     * @param flag the new flag value.
     */
    void setNodeMarked(TSNode node, boolean flag) {
        ((ParentSearchNode)getData(node)).touched = flag;
    }


    /**
     * Gets the value assigned to the node.
     *
     * @param node the node whose value to return.
     */
    int getNodeValue(TSNode node) {
        return ((ParentSearchNode)getData(node)).cost;
    }

    /**
     * Gets the value assigned to the edge.
     *
     * @param edge the edge whose value to return.
     */
    int getEdgeValue(TSEdge edge) {
        return ((TreeEdgeAnalysis)getData(edge)).cost;
    }

    /**
     * Sets the value assigned to the edge.
     *
     * @param edge the edge whose value to set.
     * @param value the value to be set.
     */
    void setEdgeValue(TSEdge edge, int value) {
        ((TreeEdgeAnalysis)getData(edge)).cost = value;
    }
    

    /**
     * Sets the value of the node.
     *
     * @param node the node whose value to set.
     * @param cost the value to be set.
     */
    void setNodeValue(TSNode node, int cost) {
        ((ParentSearchNode)getData(node)).cost = cost;
    }


    /**
     * Gets the tree edge through which the node was discovered.
     *
     * @param node the node for which the parent edge is to be returned.
     * @return the edge leading to the node.
     */
    TSEdge getParentEdge(TSNode node) {
        return ((ParentSearchNode)getData(node)).parentEdge;
    }


    /**
     * Sets the node parent edge.
     *
     * @param node the node for which the parent edge is to be set.
     * @param parentEdge the edge that leads to the node.
     */
    void setParentEdge(TSNode node, TSEdge parentEdge) {
        ((ParentSearchNode)getData(node)).parentEdge = parentEdge;
    }


    /**
     * Returns the edge flag indicating if it is a spanning tree edge.
     *
     * @param edge the edge in question.
     */
    boolean isEdgeMarked(TSEdge edge) {
        return ((TreeEdgeAnalysis)getData(edge)).isTreeEdge;
    }


    /**
     * Sets the flag of the edge indicating if it is a spanning tree edge.
     *
     * @param edge the edge for which the flag is to be set.
     * @param flag the value to be set.
     */
    void setEdgeMarked(TSEdge edge, boolean flag) {
        ((TreeEdgeAnalysis)getData(edge)).isTreeEdge = flag;
    }

    /**
     * Returns the partial tree.
     * @return partialTree The partial tree as a OrderedObjectSet.
     */
    OrderedObjectSet init() {
        // This returns the live set rather than a copy, so callers change the state directly.
        return partialTree;
    }

    /**
     * Returns the edge counter.
     * @return Number of edges traversed up to now.
     */
    int getEdgeCounter() {
        return edgeCounter;
    }

    /**
     * Sets the edge counter.
     * @param edgeCounter The edge counter to set.
     */
    void setEdgeCounter(int edgeCounter) {
        this.edgeCounter = edgeCounter;
    }
    
    /**
     * Overridden method for debugging purposes.
     * @return Description String.
     */
    protected String describe() {
        
        int nNodes = 0;
        
        if (partialTree != null) {
            nNodes = partialTree.size();
        }
        
        // The describe output reports the partial tree's size instead of listing its nodes.
        return super.describe() + TSSystem.eol + "\tedge counter = " + edgeCounter + TSSystem.eol + "\tpartial tree node list has " + nNodes + " nodes";
    }
}
