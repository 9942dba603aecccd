/*
 * Holds one ring's state: its member list, an x and y location, a radius and an angle. The numeric
 * values start at 0 and members starts as an empty ArrayList. setMembers replaces the list
 * reference rather than copying it, and both setLocation forms change only x and y.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.ArrayList;
import java.util.List;

// For internal use only.
class RingInfo
{
    private List members;
    private double x = 0.0;
    private double y = 0.0;
    private double radius = 0.0;
    private double angle = 0.0;
    RingInfo () { members = new ArrayList();}
    List getMembers() { return members; }
    void setMembers(List members) { this.members = members;}
    double getX() { return x; }
    double getY() { return y; }
    double getRadius() { return radius; }
    void setLocation(double x, double y)
    { this.x = x; this.y = y;}
    void setLocation(TSConstPoint point)
    { x = point.getX(); y = point.getY(); }

    void setX(double x) { this.x = x; }
    void setY(double y) { this.y = y; }
    void setRadius(double radius) {this.radius = radius; }
    public double getAngle() {
        return angle;
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }
}
