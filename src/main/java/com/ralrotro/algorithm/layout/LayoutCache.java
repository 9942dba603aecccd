/*
 * Two maps, one from node to level and one from node to group, are filled through the maps the
 * getters return; these are the live maps, not copies. The number lookups read them back.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * The output of {@link NestedGraphLayout}: the level index of each node of the hierarchical
 * graphs and the group (cluster) index of each node of the circular graphs that were laid out.
 */
public class LayoutCache extends Copyable {

    private Map levelIndices = new HashMap();

    private Map groupIndices = new HashMap();

    /**
     * Returns the map of nodes to their level (Integer) in a hierarchical layout.
     */
    public Map getLevelIndices() {
        return levelIndices;
    }

    /**
     * Returns the map of nodes to their group (Integer) in a circular layout.
     */
    public Map getGroupIndices() {
        return groupIndices;
    }

    /**
     * Returns the level of the given node, or -1 if it has none.
     */
    public int getLevelNumber(TSNode node) {
        Object level = levelIndices.get(node);
        // Any Number value is accepted. A node that is absent or mapped to null gives -1, which
        // cannot be told apart from a stored -1.
        return (level != null) ? ((Number) level).intValue() : -1;
    }

    /**
     * Returns the group of the given node, or -1 if it has none.
     */
    public int getClusterNumber(TSNode node) {
        Object group = groupIndices.get(node);
        return (group != null) ? ((Number) group).intValue() : -1;
    }
}
