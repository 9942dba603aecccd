/*
 * Gives subclasses typed access to a LayeredLayoutData input by casting the result of getInput in
 * each getter; any other input type makes these calls throw ClassCastException.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.SpacingModel;

import java.util.List;

/**
 * Provides convenience methods accessing the LayeredLayoutData input.
 */
public abstract class LayeredLayoutAccessor extends com.ralrotro.algorithm.layout.RoutingBase
{


    protected List getNodeOrder()
    {
        return ((LayeredLayoutData)getInput()).getNodeOrder();
    }


    protected LayeredGraph getLayeredGraph()
    {
        return ((LayeredLayoutData)getInput()).getLayeredGraph();
    }


    /**
     * Resolves to LayeredLayoutData's override, so it reads that class's spacing field.
     */
    protected SpacingModel getSpacing()
    {
        return ((LayeredLayoutData)getInput()).getSpacing();
    }


}
