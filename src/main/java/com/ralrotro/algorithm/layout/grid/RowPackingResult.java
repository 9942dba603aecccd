package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * Acts as an interface between the row packing algorithm and the grid layout algorithm.
 */
public class RowPackingResult extends Copyable {
    /**
     * A list of non-empty node lists, one per row; null until the row packer runs.
     */
    private List rows;

    public List getRows() {
        return rows;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }
}

/* RowPackingResult.java */
