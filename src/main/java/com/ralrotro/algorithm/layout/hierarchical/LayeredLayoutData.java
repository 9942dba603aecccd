/*
 * Extends the hierarchical input with a node order, a layered graph and a separate spacing model,
 * all starting null and held through plain getters and setters.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.SpacingModel;

import java.util.List;

/**
 * Hierarchical layout data that also holds a node order,
 * a layered graph and its own spacing.
 */
public class LayeredLayoutData extends HierarchicalLayoutData
{


    private List nodeOrder = null;
    private LayeredGraph layeredGraph = null;
    private SpacingModel spacing2;


    public List getNodeOrder()
    {
        return nodeOrder;
    }


    public LayeredGraph getLayeredGraph()
    {
        return layeredGraph;
    }


    /**
     * Overrides the parent's package-private getter with a public one returning spacing2, so
     * reading spacing through this object never sees the parent's field.
     */
    @Override
    public SpacingModel getSpacing()
    {
        return spacing2;
    }


    public void setNodeOrder( List nodeOrder )
    {
        this.nodeOrder = nodeOrder;
    }


    public void setLayeredGraph( LayeredGraph layeredGraph )
    {
        this.layeredGraph = layeredGraph;
    }


    /**
     * This also overrides the parent's setter, so spacing set here leaves the parent's field
     * untouched.
     */
    public void setSpacing( SpacingModel spacing2 )
    {
        this.spacing2 = spacing2;
    }




}
