/*
 * A graph node that also holds a circle's center and radius as mutable doubles, all zero until
 * set; MinAreaRotation reads them and writes rotated centers back.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.graph.TSNode;

public class CircleNode extends TSNode {
    private double x;
    private double y;
    private double radius;

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getRadius() {
        return this.radius;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }

    public void setRadius(double radius) {
        this.radius = radius;
    }
}
