package com.ralrotro.graph;

/**
 * The view of a graph object that the drawing and the interactive tools
 * use when they only need to know where an object belongs: its id, owner,
 * owner graph, tag and visibility.
 */
public interface TSAbstractGraphObject
{
    /**
     * Returns the id of the object.
     */
    long getID();

    /**
     * Returns the object that owns this object, or null.
     */
    TSGraphObject getOwner();

    /**
     * Returns the graph that owns this object, or null.
     */
    TSGraph getOwnerGraph();

    /**
     * Returns the tag of the object.
     */
    Object getTag();

    /**
     * Returns true if the object is visible.
     */
    boolean isVisible();
}
