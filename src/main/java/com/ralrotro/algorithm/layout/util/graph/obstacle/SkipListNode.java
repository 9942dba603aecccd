/*
 * Skip list node holding a value and, for each level, links to the next and previous node; its
 * height is fixed by the array length at construction.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

class SkipListNode {

    private SkipListNode next[];
    private SkipListNode prev[];
    private Object value;


    public SkipListNode(Object obj, int levels) {
        value = obj;
        next = new SkipListNode[levels];
        prev = new SkipListNode[levels];
        for (int i = 0; i < levels; i++) {
            next[i] = null;
            prev[i] = null;
        }
    }


    /**
     * Head node form: it has no value, so predecessorOf reports null for the first element.
     */
    public SkipListNode(int levels) {
        this(null, levels);
    }


    public Object getValue() {
        return value;
    }


    public int getLevels() {
        return next.length;
    }


    /**
     * Accepts any level and returns false above the node's height; getNext and getPrev index the
     * arrays directly and throw ArrayIndexOutOfBoundsException past it.
     */
    public boolean hasNext(int level) {
        return getLevels() > level && next[level] != null;
    }


    public void setNext(int level, SkipListNode node) {
        next[level] = node;
    }


    public SkipListNode getNext(int level) {
        return next[level];
    }


    public void setPrev(int level, SkipListNode node) {
        prev[level] = node;
    }


    public SkipListNode getPrev(int level) {
        return prev[level];
    }

}
