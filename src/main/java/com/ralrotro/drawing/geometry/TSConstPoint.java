package com.ralrotro.drawing.geometry;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Point with two coordinates and read-only public access.
 *
 */
public class TSConstPoint implements Cloneable, Serializable{
	
	/**
	 * Format that represents the floating point number (string).
	 */
	final static NumberFormat format = new DecimalFormat("+0.0;-0.0");

	/**
	 * X coordinate.
	 */
	double x;
	/**
	 * Y coordinate.
	 */
	double y;
	
	/**
	 * Standard copy constructor.
	 * @param point point to copy.
	 */
	public TSConstPoint(TSConstPoint point){
		// A null argument throws NullPointerException here. Only the static distanceSquared
		// overload handles null.
		this(point.getX(), point.getY());
	}

	/**
	 * Standard constructor.
	 * Creates point with given coordinates.
	 * @param _x is X coordinate.
	 * @param _y is Y coordinate.
	 */
	public TSConstPoint(double _x, double _y) {
		x = _x;
		y = _y;
	}
	
	/**
	 * Gets value of x coord.
	 * @return value of x coord.
	 */
	public final double getX(){
		return x;
	}
	
    /**
	 * Gets value of y coord.
	 * @return value of y coord.
	 */
	public final double getY(){
		return y;
	}
	
	/**
	 * Computes squared distance from argument.
	 * @param point other point.
	 * @return squared distance from argument.
	 */
	public double distanceSquared(TSConstPoint point){
		return distanceSquared(point.getX(), point.getY());
	}
	
	/**
	 * Computes squared distance from point with given coordinates.
	 * @param x x coordinate of other point.
	 * @param y y coordinate of other point.
	 * @return squared distance from argument.
	 */
	public double distanceSquared(double x, double y){
		// The parameters shadow the fields, so this.x and this.y are the receiver's coordinates.
		// For example, (3,4) measured to (0,0) gives 9+16 = 25.
		double dx = this.x - x;
        double dy = this.y - y;
        return dx*dx+dy*dy;
	}
	
	/**
	 * Computes distance from argument.
	 * @param point other point.
	 * @return distance from argument.
	 */
	public double distance(TSConstPoint point){
		return distance(point.getX(), point.getY());
	}
	
	/**
	 * Computes distance from point with given coordinates.
	 * @param x x coordinate of other point.
	 * @param y y coordinate of other point.
	 * @return distance from argument.
	 */
	public double distance(double x, double y){
		double dx = this.x - x;
        double dy = this.y - y;
		// This is the square root of the squared form, so (3,4) to (0,0) gives 5. Use
		// distanceSquared when only comparing distances, to avoid the root.
		return Math.sqrt(dx*dx+dy*dy);
	}
	
	/**
	 * Computes squared distance between two points.
	 * @param point1 first point.
	 * @param point2 second point.
	 * @return squared distance between given points,
	 * <code>Double.NaN</code> if the either point is <code>null</code>.
	 */
	public static double distanceSquared(TSConstPoint point1, TSConstPoint point2){
		// NaN serves as the "no result" value for a null point. NaN compares false with
		// everything, so a caller's "smaller than" tests quietly fail instead of throwing.
		double result = Double.NaN;
		if (point1 != null && point2 != null){
			result = point1.distanceSquared(point2);
		}

		return result;
	}
	
	/**
	 * Computes squared distance between two points with given coordinates.
	 * @param x1 x coordinate of first point.
	 * @param y1 y coordinate of first point.
	 * @param x2 x coordinate of second point.
	 * @param y2 y coordinate of second point.
	 * @return squared distance between given points.
	 */
	public static double distanceSquared(double x1, double y1, double x2, double y2){
		double dx = x1 - x2;
        double dy = y1 - y2;
        return dx*dx+dy*dy;
	}
	
	/**
	 * Computes distance between two points with given coordinates.
	 * @param x1 x coordinate of first point.
	 * @param y1 y coordinate of first point.
	 * @param x2 x coordinate of second point.
	 * @param y2 y coordinate of second point.
	 * @return distance.
	 */
	public static double distance(double x1, double y1, double x2, double y2){
		return Math.sqrt(distanceSquared(x1, y1, x2, y2));
	}

	/**
	 * Standard clone method, which creates an identical copy of
	 * this <code>TSConstPoint</code>.
	 * @return a clone of this point.
	 */
	public Object clone() {
		try {
	        // A shallow copy is enough because the only state is two primitive doubles.
	        return super.clone();
		} catch (CloneNotSupportedException e){
			throw new InternalError(e.getMessage());
		}
	}
	
	/**
	 * Compares two points for equality.
	 * @param point1 first point.
	 * @return <code>true</code> if all coordinates are equal; <code>false</code> otherwise.
	 */
	public boolean equals(Object point1){
		boolean equal = false;
		if (point1 instanceof TSConstPoint){
			TSConstPoint point = (TSConstPoint)point1;
			// This is exact double comparison, so points that differ by rounding are unequal. NaN
			// coordinates never compare equal, not even with themselves. A subclass instance can
			// equal a plain TSConstPoint. hashCode is not overridden to match.
			equal = point.getX() == getX() && point.getY() == getY();
		}
		return equal;
	}

	/**
	 * Converts point into a string.
	 * @return point  as string with coordinates  in order x, y.
	 */
    public String toString(){
        // Each coordinate is signed and has one decimal, so (2, -0.25) prints as "+2.0 -0.2" or
        // similar, following DecimalFormat's half-even rounding. Precision is lost, so this text
        // is not suitable for reparsing.
        return new StringBuffer().append(
            format.format(getX())).append(" ").append(
                format.format(getY())).toString();
    }

}
