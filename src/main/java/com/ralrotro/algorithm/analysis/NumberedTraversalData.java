package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSNode;

/**
 * A class that contains the various data structures necessary for algorithm
 * processing.
 */
class NumberedTraversalData extends TraversalData {
    /**
     * Next available component number.
     */
    private int nextComponentNumber;


    NumberedTraversalData() {
        // This private initFields2 does not override TraversalData's method of the same name; each
        // constructor runs its own.
        initFields2();
    }

    private void initFields2() {
        nextComponentNumber = 1;
    }

    @Override
    TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode forNode) {
        // Overrides DfsNodeExtension, so the DFS accessors in TraversalData need
        // CompletionNodeExtension to be a subclass of it.
        return new CompletionNodeExtension(forNode, this);
    }

    /**
     * Gets the component number of a node.
     * 
     * @param node The node.
     * @return The component number.
     */
    int getComponentNumber(TSNode node) {
        return ((CompletionNodeExtension) analysisExtension(node)).completionNumber;
    }

    /**
     * Sets the component number of a node.
     * 
     * @param node The node.
     * @param compNumber The component number to set.
     */
    void setComponentNumber(TSNode node, int compNumber) {
        ((CompletionNodeExtension) analysisExtension(node)).completionNumber = compNumber;
    }

    /**
     * Gets the next available component number.
     * 
     * @return The next available component number.
     */
    int getNextComponentNumber() {
        return nextComponentNumber;
    }

    /**
     * Sets the next available component number.
     * 
     * @param compNumber The component number to set.
     */
    void setNextComponentNumber(int compNumber) {
        nextComponentNumber = compNumber;
    }

    /**
     * Gets the stack number of a node.
     * 
     * @param node The node.
     * @return Stack number of the node.
     */
    int getStackNumber(TSNode node) {
        return ((CompletionNodeExtension) analysisExtension(node)).firedNumber;
    }

    /**
     * Sets the stack number of a node.
     * 
     * @param node The node.
     * @param stackNumber The stack number to set.
     */
    void setStackNumber(TSNode node, int stackNumber) {
        ((CompletionNodeExtension) analysisExtension(node)).firedNumber = stackNumber;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    protected String getAttributeString() {
        // Reports only this class's field and omits all inherited attributes.
        return "\tnext comp number = " + nextComponentNumber;
    }

}
