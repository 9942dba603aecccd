package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.routing.EdgeRouterBase;

import java.util.Collections;

/**
 * Adapter for the Orthogonal Labeling Algorithm
 * 
 */
public class OrthogonalLabelingTask extends EdgeRouterBase
{
    
    /**
     * Pass the context data ({@link OrthogonalLabelingContext}) to the 
     * the actual algorithm (delegate)
     * 
     */
    protected void routeAll()
    {
        OrthogonalLabelingContext olc = (OrthogonalLabelingContext)getInput();
        // Adds the graph being routed; a graph already in the context is not added or initialized
        // again.
        olc.addGraph(getGraph());
        // Default options are applied to the target graph only when none were set for it, so
        // explicit per-graph options win.
        if (olc.getLabelingOptions() != null
            && olc.getLabeling(olc.getTargetGraph()) == null)
        {
            olc.putLabeling(olc.getTargetGraph(), olc.getLabelingOptions());
        }
        
        // The context is passed in both argument positions.
        LabelPlacement placement = new LabelPlacement(olc, olc);
        // Bounds are computed before running the placement.
        computeBounds(Collections.singletonList(placement));
        placement.run();
    }

}
