/*
 * Holds a pair of double coordinates and measures plain or squared Euclidean distance to another
 * point or to a raw coordinate pair. The point overloads unpack the other point and pass its
 * coordinates to the raw-coordinate forms. The static variant returns NaN for a null argument
 * instead of failing.
 */
package com.ralrotro.drawing.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class TSConstPoint implements Cloneable, Serializable {
    /**
     * Prints one decimal with an explicit sign, so toString shows the point (1.5, -3) as "+1.5
     * -3.0".
     */
    static final NumberFormat formatter = new DecimalFormat("+0.0;-0.0");
    double x;

    double y;

    public TSConstPoint(TSConstPoint otherPoint) {
        this(otherPoint.getX(), otherPoint.getY());
    }

    public TSConstPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public final double getX() {
        return x;
    }

    public final double getY() {
        return y;
    }

    public double distanceSquared(TSConstPoint otherPoint) {
        return this.distanceSquared(otherPoint.getX(), otherPoint.getY());
    }

    /**
     * Skips the square root that distance takes, yet orders points by nearness the same way.
     */
    public double distanceSquared(double ax, double ay) {
        double dx = x - ax;
        double dy = y - ay;
        return dx * dx + dy * dy;
    }

    public double distance(TSConstPoint otherPoint) {
        return this.distance(otherPoint.getX(), otherPoint.getY());
    }

    public double distance(double ax, double ay) {
        double dx = x - ax;
        double dy = y - ay;
        return Math.sqrt(dx * dx + dy * dy);
    }

    // Returns NaN if either point is null.
    public static double distanceSquared(TSConstPoint p1, TSConstPoint p2) {
        double ret = Double.NaN;
        if (p1 != null && p2 != null) {
            ret = p1.distanceSquared(p2);
        }
        return ret;
    }

    /**
     * A shallow copy is enough because the only state is two doubles; the catch cannot fire since
     * the class implements Cloneable.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new InternalError(e.getMessage());
        }
    }

    /**
     * Compares coordinates with ==, so 0.0 and -0.0 match while a NaN coordinate never matches,
     * not even against itself.
     */
    public boolean equals(Object obj) {
        boolean ret = false;
        if (obj instanceof TSConstPoint) {
            TSConstPoint tsConstPoint = (TSConstPoint) obj;
            ret = ((tsConstPoint.getX() == getX()) && (tsConstPoint.getY() == getY()));
        }
        return ret;
    }

    public String toString() {
        return new StringBuffer().append(formatter.format(getX())).append(" ").append(formatter.format(getY())).toString();
    }
}
