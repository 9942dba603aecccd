/*
 * Collects the options for a grid placement on top of GridLayoutSettings, which receives the graph
 * and constraint handler from the constructor. Grid spacing has no field of its own:
 * setConstantGridSpacing writes one value to the parent's horizontal and vertical spacing. The
 * proportional spacings, component spacing and the packing, alignment, routing and cell-size flags
 * live here. packComponents and uniformCellSize start true, the other flags false, the numbers
 * zero, and movableConnectors starts as the shared empty set.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.Collections;
import java.util.Set;

/**
 * The input of {@link GridLayoutAlgorithm} when it places whole components (hierarchical
 * component stage) or the nodes of a grid-style graph (GeneralLayout): the grid settings plus
 * the component packing options the callers pass. The grid spacing is the cell spacing of the
 * grid settings.
 */
public class GridLayoutInput extends GridLayoutSettings {

    private boolean packComponents = true;
    private boolean componentSpacingSpecified;
    private boolean gridSpacingSpecified;
    private double constantComponentSpacing;
    private double proportionalComponentSpacing;
    private double proportionalGridSpacing;
    private int gridAlignment;
    private boolean edgeRoutingEnabled;
    private boolean uniformCellSize = true;
    private boolean preserveNodeSizes;
    private Set movableConnectors = Collections.EMPTY_SET;

    public GridLayoutInput() {
        // Delegates with a null graph and a null constraint handler, so the parent receives both
        // as null.
        this(null, null);
    }

    public GridLayoutInput(TSDGraph graph, AbstractConstraintEventHandler constraints) {
        super(graph, constraints);
    }

    public void setPackComponents(boolean packComponents) {
        this.packComponents = packComponents;
    }

    public void setComponentSpacingSpecified(boolean componentSpacingSpecified) {
        this.componentSpacingSpecified = componentSpacingSpecified;
    }

    public void setGridSpacingSpecified(boolean gridSpacingSpecified) {
        this.gridSpacingSpecified = gridSpacingSpecified;
    }

    public void setConstantComponentSpacing(double constantComponentSpacing) {
        this.constantComponentSpacing = constantComponentSpacing;
    }

    public void setProportionalComponentSpacing(double proportionalComponentSpacing) {
        this.proportionalComponentSpacing = proportionalComponentSpacing;
    }

    /**
     * The constant grid spacing is the spacing added to a cell in both directions.
     */
    public void setConstantGridSpacing(double constantGridSpacing) {
        // Both axes receive the same value, so 10 yields a horizontal and a vertical spacing of
        // 10; a later call replaces both.
        setHorizontalSpacing(constantGridSpacing);
        setVerticalSpacing(constantGridSpacing);
    }

    public void setProportionalGridSpacing(double proportionalGridSpacing) {
        this.proportionalGridSpacing = proportionalGridSpacing;
    }

    public void setGridAlignment(int gridAlignment) {
        this.gridAlignment = gridAlignment;
    }

    public void setEdgeRoutingEnabled(boolean edgeRoutingEnabled) {
        this.edgeRoutingEnabled = edgeRoutingEnabled;
    }

    public void setUniformCellSize(boolean uniformCellSize) {
        this.uniformCellSize = uniformCellSize;
    }

    public void setPreserveNodeSizes(boolean preserveNodeSizes) {
        this.preserveNodeSizes = preserveNodeSizes;
    }

    /**
     * Stored by reference; a null argument replaces the empty-set default with null.
     */
    public void setMovableConnectors(Set movableConnectors) {
        this.movableConnectors = movableConnectors;
    }
}
