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
        return ((LayeredLayoutData)getLayoutInput()).getNodeOrder();
    }


    protected LayeredGraph getLayeredGraph()
    {
        return ((LayeredLayoutData)getLayoutInput()).getLayeredGraph();
    }


    protected SpacingModel getSpacing()
    {
        return ((LayeredLayoutData)getLayoutInput()).getSpacing();
    }


}
