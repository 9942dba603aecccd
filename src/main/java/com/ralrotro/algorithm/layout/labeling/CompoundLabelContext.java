package com.ralrotro.algorithm.layout.labeling;

/**
 * Context for labeling compound graphs.
 */
public class CompoundLabelContext extends LabelingInput
{
    // When set, no label bounds are assigned to labels of the root graph.
    private boolean skipRootLabels = true;
    
    /**
     * Starts with skipRootLabels true, so root graph labels get no bounds unless the flag is
     * cleared.
     */
    public CompoundLabelContext()
    {
    }

    /**
     * Read in runPlacement both before and after placement, so it should not change while
     * placement runs.
     */
    public void setSkipRootLabels (boolean flag)
    {
        this.skipRootLabels = flag;
    }

    public boolean isSkipRootLabels()
    {
        return skipRootLabels;
    }
    
}
