/*
 * Runs the inherited compaction first along x, then along y, with unit scale factors and the input
 * margin as the gap. Both builders give every rectangle target 0.0 with weight 1.0 and use a
 * solver tolerance of 0.01.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.drawing.geometry.TSRect;

import java.util.List;

public class DensityLayout extends RectangleCompactionAlgorithm {
    @Override
    protected void execute() {
        this.yFactor = 1.0;
        this.xFactor = 1.0;
        RectangleCompactionInput input = (RectangleCompactionInput)this.getInput();
        this.gap = input.getMargin();
        this.rectangles = input.getRectangles();
        // The builders size their LinearSystem with count, one entry per rectangle.
        this.count = this.rectangles.size();
        this.compactHorizontally();
        this.compactVertically();
    }

    @Override
    protected LinearSystem buildHorizontalConstraints() {
        LinearSystem system = new LinearSystem(this.count);
        system.setTolerance(0.01);
        for (TSRect rect : (List<TSRect>) this.rectangles) {
            system.addWeightedTarget(rect, 0.0, 1.0);
        }
        return system;
    }

    @Override
    protected LinearSystem buildVerticalConstraints() {
        LinearSystem system = new LinearSystem(this.count);
        system.setTolerance(0.01);
        for (TSRect rect : (List<TSRect>) this.rectangles) {
            system.addWeightedTarget(rect, 0.0, 1.0);
        }
        return system;
    }
}
