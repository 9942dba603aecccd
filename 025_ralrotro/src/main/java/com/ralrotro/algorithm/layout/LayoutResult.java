package com.ralrotro.algorithm.layout;

import java.util.Map;

/**
 * The output provided by the {@link com.ralrotro.algorithm.layout.GeneralLayoutAlgorithm
 * GeneralLayoutAlgorithm}. In addition to the values kept by
 * {@link com.ralrotro.algorithm.layout.LayoutResultBase LayoutResultBase},
 * this result provides a node mapping and an edge mapping of the layout.
 */
public class LayoutResult extends LayoutResultBase
{
    /**
     * Both maps are null until a setter is called. They are stored and returned as given.
     */
    private Map nodeMap;
    private Map edgeMap;

    /**
     * The node mapping produced by the layout algorithm.
     */
    public Map getNodeMap()
    {
        return nodeMap;
    }

    /**
     * The edge mapping produced by the layout algorithm.
     */
    public Map getEdgeMap()
    {
        return edgeMap;
    }

    /**
     * Package-private, so only classes in this package set the mappings.
     */
    void setNodeMap(Map nodeMap)
    {
        this.nodeMap = nodeMap;
    }

    void setEdgeMap(Map edgeMap)
    {
        this.edgeMap = edgeMap;
    }
}
