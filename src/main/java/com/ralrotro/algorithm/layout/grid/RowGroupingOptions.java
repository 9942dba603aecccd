package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.drawing.TSDGraph;

/**
 * This class holds the parameters for the RowGrouper algorithm.
 *
 */
public class RowGroupingOptions extends AbstractLayoutStep {

    /**
     * The distance by which a node may lie beyond the bound of the current row and still join it. The default value is two (2).
     */
    private double rowGap;

    /**
     * The sortRows flag. The default value is true.
     */
    private boolean sortRows;


    // Constructors.

    /**
     * Public constructor that uses the values for the gap amount and the sort rows flag from their defaults.
     * <p>
     * The default gap amount is two (2), and the default sort rows is true.
     *
     * @param g Graph whose nodes are grouped.
     */
    public RowGroupingOptions(TSDGraph g) {
        super();
        // Gap of 2 lets a node whose left side lies up to 2 units past the row bound still join
        // that row.
        this.rowGap = 2.0;
        this.sortRows = true;
        this.setGraph(g);
    }


    /**
     * Gets the amount by which you separate rows.
     *
     * @return The amount by which you separate rows.
     */
    public double getRowGap() {
        return this.rowGap;
    }

    /**
     * Sets the amount by which you separate rows.
     *
     * @param value The amount by which you separate rows.
     */
    public void setRowGap(double value) {
        this.rowGap = value;
    }


    /**
     * Gets the Sort Rows flag.
     *
     * @return The Sort Rows flag.
     */
    public boolean isSortRows() {
        return this.sortRows;
    }

    /**
     * Sets the Sort Rows flag.
     *
     * @param value The new setting for the Sort Rows flag.
     */
    public void setSortRows(boolean value) {
        this.sortRows = value;
    }

}
