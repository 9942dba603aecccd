package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.ComponentLayoutStep;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * Preprocessing step that carries the constraints for the graph copy.
 */
class ConstraintGraphAdapter extends ComponentLayoutStep
{
    /**
     * Constructs with the given source graph.
     * @param graph Graph to copy.
     */
    public ConstraintGraphAdapter(TSDGraph graph)
    {
        // The graph given here is the source graph to copy; constraints are set separately.
        super(graph);
    }

    public AbstractConstraintEventHandler getConstraints()
    {
        // Null until setConstraints is called, which the builder treats as having no constraints.
        return constraints;
    }

    /**
     * Sets the constraints.
     */
    public void setConstraints(AbstractConstraintEventHandler constraints)
    {
        this.constraints = constraints;
    }

    /** A set of constraints for the system */
    private AbstractConstraintEventHandler constraints;
}
