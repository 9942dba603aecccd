package com.ralrotro.graph;

import java.util.Hashtable;
import java.util.Map;

/**
 * Copies a graph into another graph and keeps the mapping between the
 * original and the copied objects.
 */
public class TSGraphCopy {
    /**
     * The graph to be copied.
     */
    TSGraph source;

    /**
     * The graph that keeps the copied entities.
     */
    TSGraph target;

    /**
     * Maps original objects to their copies.
     */
    Map oldToNew;

    /**
     * Maps copied objects to their originals.
     */
    Map newToOld;

    /**
     * Used internally to indicate that the copying is complete.
     */
    boolean finished;

    /**
     * Constructor.
     * 
     * @param source
     *            The source graph to be copied.
     * @param target
     *            The target graph which is to contain the entities from the
     *            source.
     */
    public TSGraphCopy(TSGraph source, TSGraph target) {
        this.source = source;
        this.target = target;
        // Hashtable rejects null keys, so looking up a null object throws NullPointerException.
        oldToNew = new Hashtable();
        newToOld = new Hashtable();
        finished = false;
    }

    /**
     * Main method which runs the algorithm.
     */
    public void run() {
        // The copy fills both maps.
        target.copy(source, false, oldToNew, newToOld, true, true);
        // The source's utility object is cleared only after the copy has been made.
        source.nullifyUtilityObject();
        finished = true;
    }

    /**
     * Retrieves the copy of an object from the source graph.
     * 
     * @param object
     *            The original object.
     * @return The copy of the object.
     */
    public TSGraphObject getCopyObject(TSGraphObject object) {
        // Lookups are refused until run() has completed. Objects that were not copied give null.
        if (!finished) {
            throw new RuntimeException("Copy has not been completed");
        }

        return (TSGraphObject) oldToNew.get(object);
    }

    /**
     * Retrieves the original of an object from the target graph.
     * 
     * @param object
     *            The copied object.
     * @return The original of the object.
     */
    public TSGraphObject getOriginalObject(TSGraphObject object) {
        if (!finished) {
            throw new RuntimeException("Copy has not been completed");
        }

        return (TSGraphObject) newToOld.get(object);
    }
}
