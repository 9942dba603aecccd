package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

/**
 * State for depth first search algorithms.
 * <p>
 */
class NumberingSearchState extends GraphTraversalState {

    /** The next unused Completion Number. */
    private int nextCompNumber;


    /**
     * Constructor. Initializes the members with default data.
     */
    NumberingSearchState() {
        super();
        init();
    }

    private void init() {

        // Completion numbers start at 1.
        nextCompNumber = 1;

    }

    /**
     * Utility for overriding create an owned node data instance of
     * type CompletionNode.
     *
     * @param owner the node to be owned.
     */
    NodeOwnerInfo createNodeData(TSNode owner) {
        // The getters below cast to CompletionNode; a subclass that overrides this must return a
        // subtype of it.
        return new CompletionNode(owner, this);
    }


    int getNumber(TSNode node) {
        return ((CompletionNode)getOwnedInfo(node)).completionNumber;
    }

    void setNumber(TSNode node, int value) {
        ((CompletionNode)getOwnedInfo(node)).completionNumber = value;
    }

    /**
     * The low link is stored in the firedNumber field of the node record.
     */
    int getLowLink(TSNode node) {
        return ((CompletionNode)getOwnedInfo(node)).firedNumber;
    }

    void setLowLink(TSNode node, int value) {
        ((CompletionNode)getOwnedInfo(node)).firedNumber = value;
    }

    int getNextCompNumber() {
        return nextCompNumber;
    }

    void setNextCompNumber(int value) {
        nextCompNumber = value;
    }


    // utility
    // ------------------------------------------------------------
    protected String describe() {
        return "\tnext comp number = " + nextCompNumber;
    }
}
