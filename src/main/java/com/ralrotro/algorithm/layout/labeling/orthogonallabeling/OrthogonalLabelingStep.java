package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.routing.OrthogonalEdgeRouter;

import java.util.Collections;

/**
 * Routing step that runs the orthogonal labeler on the drawing graph.
 * 
 * 
 */
public class OrthogonalLabelingStep extends OrthogonalEdgeRouter {

    //====================================================================
    // Operation Overrides
    //====================================================================

    /**
     * Runs the labeling operation and then the final label placement.
     * The input object must be an instance of
     * <code>OrthogonalLabelingContext</code>.
     * 
     * 
     */
    protected void performLayout()
        throws CloneNotSupportedException
    {
        // The cast fails with ClassCastException unless the input is an OrthogonalLabelingContext.
        OrthogonalLabelingContext input = (OrthogonalLabelingContext) getInput();
        
        // The drawing graph is registered before labeling; addGraph ignores it if it is already
        // present.
        input.addGraph(getDrawingGraph());
        
        // If the root graph does not have a labeling object applied to it,
        // and there is a labeling option set, apply it to the root graph.
        if (input.getLabelingInput() != null) {
            // An explicit per-graph setting on the root graph takes precedence over the general
            // labeling options.
            if (input.getLabelFor(input.getGraph()) == null) {
                input.setLabelFor(input.getGraph(), input.getLabelingInput());
            }
        }
        
        // The context serves both as the parent settings and as the labeling context.
        OrthogonalLabeler labeler = new OrthogonalLabeler(input, input);
        
        // The router calls the labeler's execute, which fills the unplaced list that runPlacement
        // consumes next, so this order must be kept.
        routeEdges(Collections.singletonList(labeler));
        labeler.runPlacement();
    }
}
