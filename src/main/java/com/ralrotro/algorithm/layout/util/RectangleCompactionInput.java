/*
 * Holds the rectangle list and margin read by RectangleCompactionAlgorithm; the list is kept by
 * reference, so the algorithm moves the caller's rectangles.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.List;

/**
 * This class implements a rectangle compaction layout data class.
 */

public class RectangleCompactionInput extends LayoutData {
    /**
     * Read as the gap: each required separation adds twice this value.
     */
    private double margin = 1;
    private List rectangles;

    public void setMargin(double m) {
        margin = m;
    }

    public void setRectangles(List r) {
        rectangles = r;
    }

    public List getRectangles() {
        return rectangles;
    }

    public double getMargin() {
        return margin;
    }
}
