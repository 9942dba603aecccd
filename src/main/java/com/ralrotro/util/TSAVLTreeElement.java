package com.ralrotro.util;

/**
 * A simple container implementation to maintain a single element of data
 * in an AVL tree.
 */
class TSAVLTreeElement
{
    public TSAVLTreeElement() { this(null); }
    
    
    public TSAVLTreeElement(Object value) { super(); this.value = value; }
    
    
    void updateHeight()
    {
        // A leaf gets height 0 because getHeight() returns -1 for each null child, giving max(-1,
        // -1) + 1 = 0.
        height = Math.max(getHeight(left), getHeight(right)) + 1;
    }
    
    
    Object getValue() { return value; }
    
    
    TSAVLTreeElement getLeft() { return left; }
    
    
    TSAVLTreeElement getRight() { return right; }
    
    
    TSAVLTreeElement getNext() { return next; }
    
    
    TSAVLTreeElement getPrevious() { return previous; }
    
    
    /**
     * Get the height of the given element, i.e. the number of edges on the
     * longest path from it down to a leaf; -1 for a null element.
     */
    static int getHeight(TSAVLTreeElement _el)
    {
        // Returning -1 for null keeps the balance factor of a node with one missing child correct:
        // a child of height 1 against a null gives a difference of 2.
        return _el != null ? _el.height : -1;
    }
    
    
    Object value;
    TSAVLTreeElement left,
    right;
    TSAVLTreeElement next;
    TSAVLTreeElement previous;
    int height;
}
