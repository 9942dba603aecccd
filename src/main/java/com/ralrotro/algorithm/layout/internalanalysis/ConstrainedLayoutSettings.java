/*
 * Holds the settings for the constrained layout on top of the graph data in LayoutAnalysisData: an
 * optional constraint list, a minimum and maximum component size, and horizontal and vertical
 * spacing. ConstrainedLayout.validate returns 21 when the minimum exceeds the maximum or the
 * maximum is negative.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

import java.util.List;

/**
 * Settings for the constrained layout.
 * <p>
 */
public class ConstrainedLayoutSettings extends LayoutAnalysisData {


    /**
     * The list is stored as given, without a copy, so later changes made by the caller are visible
     * here.
     */
    private List constraints;

    private int minSize;

    private int maxSize;

    private double spacingX;

    private double spacingY;

    /**
     * Constructor that associates a graph with the configuration
     * information.
     *
     * @param graph the graph to be assocated with the state.
     */
    public ConstrainedLayoutSettings(TSGraph graph) {
        super(graph);
        initDefaults();
    }


    private void initDefaults() {
        // A null list means no constraints; ConstrainedLayout checks for null before each pass
        // over it.
        constraints = null;
        minSize = 1;
        // Shifting right by one halves Integer.MAX_VALUE to 1073741823, a very large default
        // bound. ConstrainedLayout subtracts the count of removed groups from it before use.
        maxSize = Integer.MAX_VALUE >> 1;

        spacingY = 1;
        spacingX = 1;
    }


    public List getConstraints() {
        return constraints;
    }


    public void setConstraints(List constraints) {
        this.constraints = constraints;
    }


    public int getMinSize() {
        return minSize;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setMinSize(int minSize) {
        this.minSize = minSize;
    }

    public void setSpacingX(double spacingX) {
        this.spacingX = spacingX;
    }

    public double getSpacingX() {
        return spacingX;
    }

    public void setSpacingY(double spacingY) {
        this.spacingY = spacingY;
    }

    public double getSpacingY() {
        return spacingY;
    }


}
