package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Base class of the layout algorithms (circular, grid, symmetric, orthogonal, hierarchical,
 * cluster, ...). run() calls performLayout(); a layout overrides one of the two. The graph and the
 * constraint handler come from the input, a NestedLayoutInput (or DrawingGraphParameters).
 */
public abstract class RoutingBase extends Algorithm {
    /**
     * The connectors whose edges the layout may adjust (offsets, clippings).
     */
    private Set excludedConnectors = new HashSet();

    /**
     * True when only the basic layout runs (no node resizing, no labeling pass).
     */
    private boolean basicLayout;

    /**
     * Spacings set by the last call of setSpacings: left, right, top, bottom, horizontal and
     * vertical.
     */
    private double[] spacings = new double[6];

    @Override
    protected void run() throws CloneNotSupportedException {
        this.performLayout();
    }

    /**
     * Lays out the graph of the input. Layouts that override run() leave it empty.
     */
    protected void performLayout() throws CloneNotSupportedException {
    }

    /**
     * The drawing graph of the input, or null when the input holds none.
     */
    public TSDGraph getGraph() {
        Object input = this.getInput();

        if (input instanceof NestedLayoutInput) {
            return ((NestedLayoutInput) input).getGraph();
        } else if (input instanceof DrawingGraphParameters) {
            return ((DrawingGraphParameters) input).getDrawingGraph();
        }

        return null;
    }

    public TSDGraph getDrawingGraph() {
        return this.getGraph();
    }

    /**
     * The constraint handler of the input, or null.
     */
    public AbstractConstraintEventHandler getEventHandler() {
        Object input = this.getInput();

        return input instanceof NestedLayoutInput ? ((NestedLayoutInput) input).getConstraintHandler() : null;
    }

    /**
     * The nodes the input names, or all nodes of the graph when it names none.
     */
    public Set getNodeSet() {
        Object input = this.getInput();
        List nodes = input instanceof NestedLayoutInput ? ((NestedLayoutInput) input).getNodes() : null;

        if (nodes == null && this.getGraph() != null) {
            nodes = this.getGraph().nodes();
        }

        return nodes != null ? new LinkedHashSet(nodes) : new LinkedHashSet();
    }

    public Set getExcludedConnectors() {
        return this.excludedConnectors;
    }

    public void setExcludedConnectors(Set excludedConnectors) {
        this.excludedConnectors = excludedConnectors != null ? excludedConnectors : new HashSet();
    }

    public boolean isBasicLayout() {
        return this.basicLayout;
    }

    public void setBasicLayout(boolean basicLayout) {
        this.basicLayout = basicLayout;
    }

    /**
     * True when the thread running the layout was interrupted (the flag is not cleared).
     */
    public boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    public void setSpacings(double left, double right, double top, double bottom, double horizontal, double vertical) {
        this.spacings = new double[] {left, right, top, bottom, horizontal, vertical};
    }
}
