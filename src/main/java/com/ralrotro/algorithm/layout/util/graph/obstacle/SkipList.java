/*
 * Keeps objects in comparator order across linked levels under a head node. A hash map from object
 * to node lets remove, successorOf and predecessorOf reach a node directly; only insert searches
 * the levels.
 */
package com.ralrotro.algorithm.layout.util.graph.obstacle;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

// ordered list with randomly chosen levels; nodes maps each value to its node
class SkipList {
    private SkipListNode head;

    private Map nodes;

    private Comparator comparator;

    private Random random;

    /**
     * Height of the head and cap on any node's height; a node reaches it only after 31 successful
     * coin flips in a row.
     */
    private final static int MAX_LEVEL = 32;


    public SkipList(Comparator comparator) {
        this.comparator = comparator;
        head = new SkipListNode(MAX_LEVEL);
        nodes = new HashMap();
        // The fixed seed gives the same level sequence, and so the same list shape, on every run.
        random = new Random(0);
    }


    public void insert(Object obj) {
        // An object already in the map is ignored, so objects equal by equals are stored once.
        if (!nodes.containsKey(obj)) {

            int newNodeLevels = randomLevel();
            SkipListNode newNode = new SkipListNode(obj, newNodeLevels);
            nodes.put(obj, newNode);

            SkipListNode predecessor = head;
            SkipListNode successor;
            // Works from the top level down: move right while obj compares greater than the next
            // value, otherwise link the new node here if it reaches this level and drop a level.
            // obj thus lands before any value it compares equal to.
            for (int level = MAX_LEVEL - 1; level >= 0;) {
                if (!predecessor.hasNext(level)) {
                    if (newNode.getLevels() > level) {
                        predecessor.setNext(level, newNode);
                        newNode.setPrev(level, predecessor);
                    }
                    level--;
                } else {
                    successor = predecessor.getNext(level);
                    if (comparator.compare(obj, successor.getValue()) <= 0) {
                        if (newNode.getLevels() > level) {
                            newNode.setNext(level, successor);
                            successor.setPrev(level, newNode);
                            predecessor.setNext(level, newNode);
                            newNode.setPrev(level, predecessor);
                        }
                        level--;
                    } else {
                        predecessor = successor;
                    }
                }
            }
        }
    }


    public void remove(Object obj) {
        SkipListNode node = (SkipListNode) nodes.get(obj);
        if (node != null) {
            // A linked node's prev at each of its levels is the head or another node, never null,
            // so it is relinked directly.
            for (int level = 0; level < node.getLevels(); level++) {
                SkipListNode prev = node.getPrev(level);
                SkipListNode next = null;
                if (node.hasNext(level)) {
                    next = node.getNext(level);
                }
                prev.setNext(level, next);
                if (next != null) {
                    next.setPrev(level, prev);
                }
            }
        }
    }


    public Object successorOf(Object obj) {
        Object result = null;
        SkipListNode node = (SkipListNode) nodes.get(obj);
        if (node != null && node.hasNext(0)) {
            result = node.getNext(0).getValue();
        }
        return result;
    }


    // the head node holds no value, so the first element yields null
    public Object predecessorOf(Object obj) {
        Object result = null;
        SkipListNode node = (SkipListNode) nodes.get(obj);
        if (node != null) {
            result = node.getPrev(0).getValue();
        }
        return result;
    }


    private int randomLevel() {
        int levels = 1;
        // Each extra level has chance one half, giving 1 level half the time and 2 levels a
        // quarter of the time.
        while (levels < MAX_LEVEL && random.nextInt(2) == 0) {
            levels++;
        }
        return levels;
    }

}
