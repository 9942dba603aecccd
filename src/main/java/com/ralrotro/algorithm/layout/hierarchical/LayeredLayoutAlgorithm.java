package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;

import java.util.List;

/**
 * Abstract base class for layered layout algorithms.
 */
public abstract class LayeredLayoutAlgorithm extends OrthogonalEdgeRouter
{
    /**
     * Returns the node list of the layered layout context.
     */
    protected List getNodeList()
    {
        // Every accessor casts the context, so the context must be a LayeredLayoutContext.
        return ((LayeredLayoutContext)getInput()).getNodeList();
    }

    /**
     * Returns the layered directed graph.
     */
    protected LayeredGraph getLayeredGraph()
    {
        return ((LayeredLayoutContext)getInput()).getLayeredGraph();   
    }
    
    /**
     * Returns the spacing parameters.
     */
    protected SpacingModel getSpacing()
    {
        // This reads the spacing of LayeredLayoutContext, which is a separate field from the one
        // set on HierarchicalLayoutSettings.
        return ((LayeredLayoutContext)getInput()).getSpacing();
    }
}
