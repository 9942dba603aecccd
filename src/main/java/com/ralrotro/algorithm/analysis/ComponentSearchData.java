package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * A class that contains the various data structures necessary for algorithm
 * processing.
 */
class ComponentSearchData extends NumberedTraversalData {
    /**
     * Unfinished node list used to implement Strong Components algorithm.
     */
    private ObjectList unfinishedStack;


    /**
     * List used to implement Strong Components algorithm.
     */
    private ObjectList rootStack;


    /**
     * Component number used to implement Strong Components algorithm.
     */
    private int nextComponentNumber2;


    /**
     * Component list used to implement Strong Components algorithm.
     */
    private ObjectList componentList;


    ComponentSearchData() {
        // The superclass constructors run first, so the inherited traversal fields are already
        // initialised here.
        initFields3();
    }

    private void initFields3() {
        unfinishedStack = new ObjectList();
        rootStack = new ObjectList();
        componentList = new ObjectList();

        // Numbering starts at 1, so a value of 0 can stand for a node not yet assigned to a
        // component.
        nextComponentNumber2 = 1;
    }

    @Override
    TSNodeAnalysisExtension newNodeAnalysisExtension(TSNode forNode) {
        // This replaces the node extension type chosen by NumberedTraversalData, so its component
        // and stack number accessors need NodeVisitState to extend CompletionNodeExtension.
        return new NodeVisitState(forNode, this);
    }

    /**
     * Returns the unfinished stack used to implement several algorithms.
     * 
     * @return The unfinished stack.
     */
    ObjectList getUnfinishedStack() {
        return unfinishedStack;
    }

    /**
     * Returns the root stack used to implement several algorithms.
     * 
     * @return The root stack.
     */
    ObjectList getRootStack() {
        return rootStack;
    }

    /**
     * Checks if a node is in the unfinished stack.
     * 
     * @param node The node.
     * @return <code>true</code> If the node in the unfinished stack,<br>
     *         <code>false</code> otherwise.
     */
    boolean isInStack(TSNode node) {
        // Kept as a flag so membership tests avoid scanning the unfinished stack.
        return ((NodeVisitState) analysisExtension(node)).inUnfinished;
    }

    /**
     * Sets whether the node is in unfinished stack.
     * 
     * @param node The node.
     * @param inStack Whether the node is in the unfinished stack.
     */
    void setInStack(TSNode node, boolean inStack) {
        ((NodeVisitState) analysisExtension(node)).inUnfinished = inStack;
    }

    /**
     * Checks if a node has been finished.
     * 
     * @param node The node.
     * @return <code>true</code> If the node has finished 
     *          being processed,<br>
     *         <code>false</code> otherwise.
     */
    boolean isFinished(TSNode node) {
        // The finished state is kept in the field named touched.
        return ((NodeVisitState) analysisExtension(node)).touched;
    }

    /**
     * Sets whether the node has finished visiting.
     * 
     * @param node The node.
     * @param finished <code>true</code> If the node has finished 
     *          being processed,<br>
     *        <code>false</code> otherwise.
     */
    void setFinished(TSNode node, boolean finished) {
        ((NodeVisitState) analysisExtension(node)).touched = finished;
    }

    /**
     * Gets the next component number for the root stack used to implement
     * several algorithms.
     * 
     * @return The next number.
     */
    int getNextComponentNumber2() {
        return nextComponentNumber2;
    }

    /**
     * Sets the next component number for the root stack used to implement
     * several algorithms.
     * 
     * @param numberToSet The number.
     */
    void setNextComponentNumber2(int numberToSet) {
        nextComponentNumber2 = numberToSet;
    }

    /**
     * Returns a list of lists of nodes. Each list of nodes is a component.
     * 
     * @return The list of lists of nodes.
     */
    ObjectList getComponentList() {
        return componentList;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    protected String getAttributeString() {
        int unfinishedStackSize = 0;
        int rootStackSize = 0;
        int componentListSize = 0;

        if (unfinishedStack != null)
            unfinishedStackSize = unfinishedStack.size();
        if (rootStack != null)
            rootStackSize = rootStack.size();
        if (componentList != null)
            componentListSize = componentList.size();

        // The inherited attributes are not included, unlike in TraversalData.
        return "\tunfinished stack has " + unfinishedStackSize + " nodes"
               + TSSystem.eol + "\troot stack has " + rootStackSize + " nodes"
               + TSSystem.eol + "\tcomponent list has " + componentListSize
               + " components" + TSSystem.eol + "\tnext component number = "
               + nextComponentNumber2;
    }

}
