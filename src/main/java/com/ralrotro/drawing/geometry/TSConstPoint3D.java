package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * Represents a constant point that has x and y coordinates along with an
 * additional z coordinate.
 *
 * <p>
 * The <code>TSConstPoint3D</code> class extends the 2D point by a third
 * coordinate. A point is represented by x, y, and z coordinates.
 * This class provides no methods to change the coordinate values.
 * </p>
 *
 * @see TSPoint3D
 */
public class TSConstPoint3D implements Cloneable, Serializable {
	
	/**
	 * X coordinate of this point.
	 */
	double x;
	
	/**
	 * Y coordinate of this point.
	 */
	double y;
	
	/**
	 * Z coordinate of this point.
	 */
	double z;
	
	/**
	 * Constructor. Constructs and initializes a point from an existing point
	 * and an explicit z coordinate.
	 *
	 * @param location the 2D representation of the new point.
	 *
	 * @param newZ the z coordinate of the new point.
	 */
	public TSConstPoint3D(TSConstPoint location, double newZ) {
		// Delegates to the coordinate constructor, so every constructor assigns the fields in one
		// place.
		this(location.getX(), location.getY(), newZ);
	}
	
	/**
	 * Constructor. Constructs and initializes a point with the specified
	 * x, y, and z coordinates.
	 *
	 * @param newX the x coordinate of the point to be constructed.
	 *
	 * @param newY the y coordinate of the point to be constructed.
	 *
	 * @param newZ the z coordinate of the point to be constructed.
	 */
	public TSConstPoint3D(double newX, double newY, double newZ) {
		x = newX;
		y = newY;
		z = newZ;
	}
	
	/**
	 * Constructor. Constructs and initializes a 3D point from an existing
	 * one.
	 *
	 * @param p the 3D point from which to copy the coordinates.
	 */
	public TSConstPoint3D(TSConstPoint3D p) {
		this(p.getX(), p.getY(), p.getZ());
	}

	/**
	 * Returns the x coordinate of this point.
	 *
	 * @return the x coordinate value.
	 */
	public final double getX() {
		// getX and getY are final, so subclasses cannot change them. getZ is not final and can be
		// overridden.
		return x;
	}
	
	/**
	 * Returns the y coordinate of this point.
	 *
	 * @return the y coordinate value.
	 */
	public final double getY() {
		return y;
	}
	
	/**
	 * Returns the z coordinate of this point.
	 *
	 * @return the z coordinate value.
	 */
	public double getZ() {
		return z;
	}

}
