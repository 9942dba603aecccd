/*
 * Adds a rotation angle and a rotation center to the graph held by LayoutContextBase, as input for
 * RotateGraphLayout. Both constructors start at angle zero about the origin, so running with no
 * changes leaves the layout in place.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;

public class RotationContext extends LayoutContextBase {
    /**
     * The angle is in radians and only reaches cos and sin, so values outside 0..2pi act the same
     * as their wrapped equivalents.
     */
    double angle;
    TSConstPoint center;

    /**
     * Constructs a context object by providing the specified graph.
     */
    public RotationContext(TSDGraph g) {
        super();
        this.angle = 0.d;
        this.center = new TSConstPoint(0, 0);
        setGraph(g);
    }

    /**
     * Constructs a context object.
     */
    public RotationContext() {
        super();
        this.angle = 0.d;
        this.center = new TSConstPoint(0, 0);
    }

    public double getAngle() {
        return this.angle;
    }

    public void setAngle(double theta) {
        this.angle = theta;
    }

    public TSConstPoint getCenter() {
        return this.center;
    }

    public void setCenter(TSConstPoint p) {
        this.center = p;
    }
}
