package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * This class contains a list of the rows.
 *
 */
public class RowGroupingResult extends LayoutData {

    /**
     * The rows. A list of the rows.
     */
    private List rows;


    /**
     * Gets the list of the rows.
     *
     * @return The list of the rows.
     */
    public List getRows() {
        // Null until RowGrouper runs; afterwards a list of node lists, one per row.
        return this.rows;
    }

    /**
     * Sets the list of the rows.
     *
     * @param value The list of the rows.
     */
    public void setRows(List value) {
        this.rows = value;
    }

}
