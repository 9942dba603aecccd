/*
 * A node of an AVL search tree: it wraps one stored object, links to a left and a right child,
 * carries next and prev links, and caches the height of its subtree. The static height helper
 * treats a missing child as -1, so updateHeight gives a leaf height 0 and gives every parent one
 * more than its taller child.
 */
package com.ralrotro.util;

/**
 * The element stored in a generic AVL search tree.
 */
class TSAVLTreeElement {
    
    TSAVLTreeElement leftChild = null;
    TSAVLTreeElement rightChild = null;
    /**
     * Plain link fields read through getNext and getPrev; nothing in this class assigns them.
     */
    TSAVLTreeElement next = null;
    TSAVLTreeElement prev = null;
    
    /**
     * cache the height of the sub tree rooted by this node
     */
    int height = 0;
    
    /** 
     * the actual data that is stored in the element of the tree
     */
    Object obj = null;
    
    /** 
     * Default constructor.
     */
    public TSAVLTreeElement() {
        this(null);
    }
    
    /** 
     * Constructs a new tree element with a given object.
     *
     * @param obj the object that this tree element is storing.
     */
    public TSAVLTreeElement(Object obj) {
        super();
        this.obj = obj;
    }
    
    /** 
     * Update the height of this node in the tree
     */
    void updateHeight() {
        // Both children must already hold current heights, so after a structural change this has
        // to run bottom-up. Example: a leaf gives max(-1, -1) + 1 = 0, and a node whose only child
        // is that leaf gives max(0, -1) + 1 = 1.
        height = Math.max(height(leftChild), height(rightChild)) + 1;
    }
    
    /** 
     * Retrieves the wrapped object.
     *
     * @return The wrapped object.
     */
    Object getObject() {
        return obj;
    }
    
    /** 
     * Returns the element's left child.
     *
     * @return The element's left child.
     */
    TSAVLTreeElement getLeftChild() {
        return leftChild;
    }
    
    /** 
     * Returns the element's right child.
     *
     * @return The element's right child.
     */
    TSAVLTreeElement getRightChild() {
        return rightChild;
    }
    
    /** 
     * Returns the element's next link.
     *
     * @return The element's next link.
     */
    TSAVLTreeElement getNext() {
        return next;
    }
    
    /** 
     * Returns the element's previous link.
     *
     * @return The element's previous link.
     */
    TSAVLTreeElement getPrev() {
        return prev;
    }
    
    /** 
     * Returns the height of the tree rooted by <em>node</em>.
     *
     * @param node The root of the tree for which we want to determine the height.
     * @return The height of the tree rooted by <em>node</em>.
     */
    static int height(TSAVLTreeElement node) {
        // An empty subtree counts as -1, one below a leaf.
        return node != null ? node.height : -1;
    }
}
