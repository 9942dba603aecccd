package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

import java.util.List;

/**
 * Layout settings that store data used by the subclasses of the
 * <code>LayeredLayoutAlgorithm</code>.
 */
public class LayeredLayoutContext extends HierarchicalLayoutSettings
{
    /**
     * List of nodes in the layered directed graph.
     */
    private List nodeList = null;
    
    /**
     * LayeredGraph.
     */
    private LayeredGraph layeredGraph = null;
    
    /**
     * Spacing.
     */
    private SpacingModel spacing;
    
    /**
     * Returns the list of nodes in the layered directed graph.
     */
    public List getNodeList()
    {
        return nodeList;
    }
    
    /**
     * Returns the layered graph.
     */
    public LayeredGraph getLayeredGraph()
    {
        return layeredGraph;
    }
    
    /**
     * Returns the spacing.
     */
    public SpacingModel getSpacing()
    {
        // Null until setSpacing is called on this class.
        return spacing;
    }
    
    /**
     * Sets the node list.
     */
    public void setNodeList(List nodeList)
    {
        this.nodeList = nodeList;
    }
    
    /**
     * Sets the layered directed graph.
     */
    public void setLayeredGraph(LayeredGraph lg)
    {
        this.layeredGraph = lg;
    }
    
    /**
     * Sets the spacing.
     */
    public void setSpacing(SpacingModel spacing)
    {
        // Stored in a field of this class, so the parent's private spacing is left unchanged.
        this.spacing = spacing;
    }
}
