/*
 * Extends the compaction input with a scale, default 1.0, and an offset, default 0; RectPacker
 * uses them as the cell aspect ratio and the growth per unit of size.
 */
package com.ralrotro.algorithm.layout.util;

public class ScaleParams extends RectangleCompactionInput {
    private double scale = 1.0;
    private double offset;

    public void setScale(double s) {
        this.scale = s;
    }

    public double getScale() {
        return this.scale;
    }

    public void setOffset(double offset) {
        this.offset = offset;
    }

    public double getOffset() {
        return this.offset;
    }
}
