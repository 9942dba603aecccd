/*
 * Extends the per-node and per-edge values of NodeEdgeAttributes with layout settings: an item
 * list, a level range, an enabled flag, x and y scale factors and a mode. All are set and read
 * through plain accessors without range checks.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

import java.util.List;

/**
 * Parameters and other attributes that control the layout analysis.
 */

public class LayoutSettings extends NodeEdgeAttributes {

    /**
     * Null until setItems is called, so getItems can return null.
     */
    private List items;

    private int minLevel;

    private int maxLevel;

    private boolean enabled;

    private double xScale;

    private double yScale;
    /**
     * The clustering mode: 0, 1 or 2.
     */
    private int mode;

    /**
     * mode is not set in initialize, so it starts at the int default 0.
     */
    public LayoutSettings(TSGraph graph) {
        super(graph);
        initialize();
    }

    private void initialize() {
        this.items = null;
        this.minLevel = 1;
        // Levels default to the range 1 through Integer.MAX_VALUE / 2, which is 1073741823. The
        // setters do not keep minLevel at or below maxLevel.
        this.maxLevel = Integer.MAX_VALUE / 2;
        this.enabled = true;
        // Both scale factors start at 1.0 through a chained assignment.
        this.xScale = this.yScale = 1.0;

    }


    public List getItems() {
        return items;
    }

    public void setItems(List value) {
        items = value;
    }

    public int getMinLevel() {
        return minLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int value) {
        maxLevel = value;
    }

    public void setMinLevel(int value) {
        minLevel = value;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setXScale(double value) {
        xScale = value;
    }

    public double getXScale() {return xScale;}

    public void setYScale(double value) {
        yScale = value;
    }

    public double getYScale() {return yScale;}

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }
}
