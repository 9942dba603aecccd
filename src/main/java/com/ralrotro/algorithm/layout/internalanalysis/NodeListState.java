package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ObjectList;

import java.util.List;

/**
 * State holding a node list together with per-node and per-edge values.
 * <p>
 */
public class NodeListState extends AbstractAnalysisResult {


    /** The list of nodes. */
    private ObjectList nodeList;


    /**
     * Constructor. Initializes the members with default data.
     */
    public NodeListState() {
        super();
        initialize();
    }

    private void initialize() {
        this.nodeList = new ObjectList();
        //initially the list is empty
    }

    /**
     * Utility for overriding create an owned node data instance of
     * type CompletionNode.
     *
     * @param owner the node to be owned.
     * @return the owned data.
     */
    NodeOwnerInfo createNodeData(TSNode owner) {
        // CompletionNode is created here, but getIndex and setIndex cast to CounterNodeInfo. Their
        // casts only succeed if CompletionNode is a CounterNodeInfo.
        return new CompletionNode(owner, this);
    }

    /**
     * Utility for overriding create an edge data instance of type
     * TypedEdgeInfo.
     *
     * @param owner the edge to be owned.
     * @return the data that is always of the correct type.
     */
    EdgeRecord createEdgeData(TSEdge owner) {
        return new TypedEdgeInfo(owner, this);
    }

    /**
     * Gets the index number.
     *
     * @param node node to check.
     * @return index number.
     */
    public int getIndex(TSNode node) {
        // ConstrainedLayout treats this as a cluster number starting at 1 and subtracts 1 to index
        // getNodeList().
        return ((CounterNodeInfo)getData(node)).orderNumber;
    }

    /**
     * Sets the node's index number.
     *
     * @param node node to give a number to.
     * @param value new index number.
     */
    void setIndex(TSNode node, int value) {
        ((CounterNodeInfo)getData(node)).orderNumber = value;
    }

    /**
     * Retrieves the list of nodes.
     *
     * @return the node list.
     */
    public List getNodeList() {
        // The live list is returned, so callers change it directly; ConstrainedLayout reads it as
        // a list of clusters, each a list of nodes.
        return nodeList;
    }

    /**
     * Retrieves the order value.
     *
     * @param node node to check for.
     * @return order value.
     */
    public int getOrder(TSNode node) {
        return ((CompletionNode)getData(node)).completionNumber;
    }

    /**
     * Sets the node's order value.
     *
     * @param node node to set.
     * @param value new order value.
     */
    void setOrder(TSNode node, int value) {
        ((CompletionNode)getData(node)).completionNumber = value;
    }


    /**
     * Retrieves the root node.
     *
     * @param node node to check for.
     * @return root node.
     */
    public TSNode getRoot(TSNode node) {
        // The root node is stored in the CompletionNode record.
        return ((CompletionNode)getData(node)).rootNode;
    }

    /**
     * Sets the node's root node.
     *
     * @param node node to set.
     * @param value new root node.
     */
    void setRoot(TSNode node, TSNode value) {
        ((CompletionNode)getData(node)).rootNode = value;
    }

    /**
     * Checks the edge index.
     *
     * @param edge edge to check.
     * @return edge index.
     */
    public int getEdgeIndex(TSEdge edge) {
        // The edge index is stored in the edgeType field.
        return ((TypedEdgeInfo)getData(edge)).edgeType;
    }

    /**
     * Sets the edge index.
     *
     * @param edge edge to set on.
     * @param value new edge index.
     */
    void setEdgeIndex(TSEdge edge, int value) {
        ((TypedEdgeInfo)getData(edge)).edgeType = value;
    }

    // utility
    // ------------------------------------------------------------
    protected String describe() {

        int nodeCount = 0;
        if (nodeList != null) {
            nodeCount = nodeList.size();
        }

        return "\tnode list has " + nodeCount + " nodes";
    }
}
