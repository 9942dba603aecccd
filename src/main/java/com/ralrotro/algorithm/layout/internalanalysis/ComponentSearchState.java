/*
 * Holds the working state for a depth first search that sorts nodes into components: two node
 * stacks, a list of found components, and the number for the next component, which starts at 1.
 * Per-node flags live in UnfinishedNode records made by createNodeData. The flag accessors cast
 * each node's owned info to that type, so they depend on that override. The list getters return
 * the live lists, so callers push, pop and append on them in place.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.ObjectList;

/**
 * State for depth first search algorithms.
 * <p>
 */
class ComponentSearchState extends NumberingSearchState {

    private ObjectList unfinishedStack;

    private ObjectList rootStack;

    private int nextComponentNumber;

    private ObjectList componentList;

    /**
     * Constructor. Initializes the members with default data.
     */
    ComponentSearchState() {
        super();
        initialize();
    }

    private void initialize() {
        this.unfinishedStack = new ObjectList();
        // initially empty

        this.rootStack = new ObjectList();
        // initially empty;

        this.componentList = new ObjectList();
        // initally empty

        this.nextComponentNumber = 1;
    }


    /**
     * Utility for overriding create an owned data instance
     * for nodes of type UnfinishedNode.
     * @param owner the node to be owned.
     */
    NodeOwnerInfo createNodeData(TSNode owner) {
        // Replaces the CompletionNode record from NumberingSearchState, so that the UnfinishedNode
        // casts in isMarked, setMarked, isRoot and setRoot succeed.
        return new UnfinishedNode(owner, this);
    }


    ObjectList getUnfinishedStack() {
        return unfinishedStack;
    }

    ObjectList getRootStack() {
        return rootStack;
    }

    boolean isMarked(TSNode node) {
        // The mark is the record's inUnfinished field, which setMarked writes.
        return ((UnfinishedNode)getOwnedInfo(node)).inUnfinished;
    }

    void setMarked(TSNode node, boolean value) {
        ((UnfinishedNode)getOwnedInfo(node)).inUnfinished = value;
    }

    boolean isRoot(TSNode node) {
        // Root status is kept in the record's touched field, which setRoot writes.
        return ((UnfinishedNode)getOwnedInfo(node)).touched;
    }

    void setRoot(TSNode node, boolean value) {
        ((UnfinishedNode)getOwnedInfo(node)).touched = value;
    }

    int getNextComponentNumber() {
        // Starts at 1 after construction; callers advance it through setNextComponentNumber.
        return nextComponentNumber;
    }

    void setNextComponentNumber(int value) {
        nextComponentNumber = value;
    }

    ObjectList getComponentList() {
        return componentList;
    }


    // utility
    // ------------------------------------------------------------
    protected String describe() {

        int unfinishedCount = 0;
        int rootCount = 0;
        int componentCount = 0;
        // The null checks make describe report a count of zero for any list that is null, instead
        // of failing.
        if (unfinishedStack != null) {
            unfinishedCount = unfinishedStack.size();
        }
        if (rootStack != null) {
            rootCount = rootStack.size();
        }
        if (componentList != null) {
            componentCount = componentList.size();
        }

        return "\tunfinished stack has " + unfinishedCount
               + " nodes"
               + TSSystem.eol
               + "\troot stack has " + rootCount
               + " nodes"
               + TSSystem.eol
               + "\tcomponent list has " + componentCount
               + " components"
               + TSSystem.eol
               + "\tnext component number = " + nextComponentNumber;

    }

}
