/*
 * Holds the switches and spacings GridLayoutAlgorithm.run reads, along with the graph and
 * constraint handler passed to the constructor.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * The inputs to the algorithm that arranges constrained Nodes into a grid.
 */
public class GridLayoutSettings extends NestedLayoutInput {
    /**
     * Default false; when true, both axes of the first solver pass also get node sweeps and edge
     * constraints.
     */
    private boolean compactRows = false;
    /**
     * Default true, choosing the constraint solver over the sorted grid.
     */
    private boolean balanced = true;
    /**
     * Default true, choosing a symmetric layout plus rotation over an unsorted grid as the
     * starting placement; ignored when centers are preserved.
     */
    private boolean optimizeLayout = true;
    /**
     * Default false; when true, consecutive packed rows are separated as groups instead of
     * sweeping all nodes apart.
     */
    private boolean preserveOrder = false;
    private double horizontalSpacing = 20.0;
    private double verticalSpacing = 20.0;

    public GridLayoutSettings(TSDGraph graph, AbstractConstraintEventHandler constraints) {
        super(graph, constraints);
    }

    public boolean getOptimizeLayout() {
        return optimizeLayout;
    }

    public void setOptimizeLayout(boolean optimizeLayout) {
        this.optimizeLayout = optimizeLayout;
    }

    public boolean getCompactRows() {
        return compactRows;
    }

    public void setCompactRows(boolean compactRows) {
        this.compactRows = compactRows;
    }

    public boolean getBalanced() {
        return balanced;
    }

    public void setBalanced(boolean balanced) {
        this.balanced = balanced;
    }

    public boolean getPreserveOrder() {
        return preserveOrder;
    }

    public void setPreserveOrder(boolean preserveOrder) {
        this.preserveOrder = preserveOrder;
    }

    public double getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(double horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public double getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(double verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}

/* GridLayoutSettings.java */
