/*
 * Reads the grid spacing from preference data on every call and snaps coordinates to the nearest
 * grid line. Subclasses use the same spacing and snapping methods while drawing, so a spacing
 * change shows in both snapping and drawing without any cached state.
 */
package com.ralrotro.graphicaldrawing.grid;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graphicaldrawing.awt.TSEGraphics;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * The grid of a canvas: cells of "grid:spacingX" by "grid:spacingY" world units (10 when not set)
 * from the world origin. Points are aligned to the nearest grid line; subclasses draw the grid
 * as lines or as points.
 */
public abstract class TSGrid {

    /**
     * May be null, in which case both spacings fall back to 10.
     */
    private TSPreferenceData preferenceData;

    public TSPreferenceData getPreferenceData() {
        return this.preferenceData;
    }

    public void setPreferenceData(TSPreferenceData preferenceData) {
        this.preferenceData = preferenceData;
    }

    private double getSpacing(String key) {
        Object value = this.preferenceData != null ? this.preferenceData.getValue(null, key) : null;
        // A missing or non-numeric preference value falls back to 10.
        double spacing = value instanceof Number ? ((Number) value).doubleValue() : 10.0;
        // Zero or negative spacing also becomes 10, so the snapping division and the drawing loops
        // never step by zero or backwards.
        return spacing > 0 ? spacing : 10.0;
    }

    public double getSpacingX() {
        return getSpacing(PreferenceKeys.GRID_SPACING_X);
    }

    public double getSpacingY() {
        return getSpacing(PreferenceKeys.GRID_SPACING_Y);
    }

    /**
     * The x of the vertical grid line nearest to x.
     */
    public double getNearestGridX(double x) {
        double spacing = getSpacingX();
        // Rounds to the nearest multiple of the spacing: with spacing 10, x = 23 gives round(2.3)
        // * 10 = 20 and x = 25 gives round(2.5) * 10 = 30, since Math.round sends halves up.
        return Math.round(x / spacing) * spacing;
    }

    /**
     * The y of the horizontal grid line nearest to y.
     */
    public double getNearestGridY(double y) {
        double spacing = getSpacingY();
        return Math.round(y / spacing) * spacing;
    }

    /**
     * Draws the grid over the given world area.
     */
    public abstract void draw(TSEGraphics graphics, TSConstRect bounds);
}
