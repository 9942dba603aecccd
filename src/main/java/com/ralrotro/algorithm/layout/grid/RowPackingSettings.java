package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.drawing.TSDGraph;

/**
 * Options class for the row packing algorithm.
 */
public class RowPackingSettings extends DrawingGraphParameters {
    /**
     * A node joins the current row if its left is at most the row's right edge plus minGap.
     */
    private double minGap = 2.0;
    private boolean ordered = true;

    public RowPackingSettings(TSDGraph graph) {
        // The nodes of this graph are grouped into rows.
        setDrawingGraph(graph);
    }

    /**
     * Gets the horizontal distance within which a Node still joins the current row.
     *
     * @return the horizontal distance within which a Node still joins the current row.
     */
    public double getMinGap() {
        return minGap;
    } // getMinGap()

    public void setMinGap(double minGap) {
        this.minGap = minGap;
    }

    /**
     * Gets the ordered switch.
     *
     * @return the ordered switch.
     */
    public boolean getOrdered() {
        return ordered;
    } // getOrdered()

    public void setOrdered(boolean ordered) {
        this.ordered = ordered;
    }
}

/* RowPackingSettings.java */
