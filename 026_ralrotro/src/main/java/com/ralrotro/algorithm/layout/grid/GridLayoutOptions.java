package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

/**
 * This context contains parameters for the GridLayout algorithm.
 *
 */
public class GridLayoutOptions extends LayoutContext2 {

    /**
     * A flag indicating whether or not to separate nodes from edges.
     */
    private boolean includeEdges;

    /**
     * A flag indicating whether or not to solve the spacing with constraints.
     */
    private boolean solveConstraints;

    /**
     * Flag indicating whether or not to place the nodes with a symmetric layout.
     */
    private boolean symmetric;

    /**
     * Flag indicating whether or not to group rows away from each other.
     */
    private boolean groupRows;

    /**
     * Horizontal spacing amount.
     */
    private double horizontalSpacing;

    /**
     * Vertical spacing amount.
     */
    private double verticalSpacing;


    // Constructors.

    /**
     * Public constructor.
     *
     * @param graph Graph.
     * @param restrictions Graph restrictions.
     */
    public GridLayoutOptions(TSDGraph graph, AbstractConstraintEventHandler restrictions) {
        super(graph, restrictions);

        this.includeEdges = false;
        // By default spacing is solved with constraints and nodes placed symmetrically.
        this.solveConstraints = true;
        this.symmetric = true;
        this.groupRows = false;
        this.horizontalSpacing = 20;
        this.verticalSpacing = 20;
    }


    /**
     * Returns whether or not to place the nodes with a symmetric layout.
     *
     * @return Whether or not to place the nodes with a symmetric layout.
     */
    public boolean isSymmetric() {
        return this.symmetric;
    }

    /**
     * Sets whether or not to place the nodes with a symmetric layout.
     *
     * @param value Whether or not to place the nodes with a symmetric layout.
     */
    public void setSymmetric(boolean value) {
        this.symmetric = value;
    }


    /**
     * Returns whether or not to separate nodes from edges.
     *
     * @return Whether or not to separate nodes from edges.
     */
    public boolean isIncludeEdges() {
        return this.includeEdges;
    }

    /**
     * Sets whether or not to separate nodes from edges.
     *
     * @param value Whether or not to separate nodes from edges.
     */
    public void setIncludeEdges(boolean value) {
        this.includeEdges = value;
    }


    /**
     * Returns whether or not to solve the spacing with constraints.
     *
     * @return Whether or not to solve the spacing with constraints.
     */
    public boolean isSolveConstraints() {
        return this.solveConstraints;
    }

    /**
     * Sets whether or not to solve the spacing with constraints.
     *
     * @param value Whether or not to solve the spacing with constraints.
     */
    public void setSolveConstraints(boolean value) {
        this.solveConstraints = value;
    }


    /**
     * Returns whether or not to group rows away from each other.
     *
     * @return Whether or not to group rows away from each other.
     */
    public boolean isGroupRows() {
        return this.groupRows;
    }

    /**
     * Sets whether or not to group rows away from each other.
     *
     * @param value Whether or not to group rows away from each other.
     */
    public void setGroupRows(boolean value) {
        this.groupRows = value;
    }


    /**
     * Returns the horizontal spacing amount.
     *
     * @return Horizontal spacing amount.
     */
    public double getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    /**
     * Sets the horizontal spacing amount.
     *
     * @param value Horizontal spacing amount.
     */
    public void setHorizontalSpacing(double value) {
        this.horizontalSpacing = value;
    }


    /**
     * Returns the vertical spacing amount.
     *
     * @return Vertical spacing amount.
     */
    public double getVerticalSpacing() {
        return this.verticalSpacing;
    }

    /**
     * Sets the vertical spacing amount.
     *
     * @param value Vertical spacing amount.
     */
    public void setVerticalSpacing(double value) {
        this.verticalSpacing = value;
    }

}
