package com.ralrotro.drawing.geometry;

import java.io.Serializable;

/**
 * 3-dimensional points.
 */
public class Point3D implements Cloneable, Serializable {

	/**
	 * the point's coordinates.
	 */
	double coordX;
	/**
	 * Package-private so MutablePoint3D can write the fields; Point3D itself never changes them
	 * after construction.
	 */
	double coordY;
	double coordZ;

	/**
	 * Constructs the point by given point and z coordinate.
	 * 
	 * @param p
	 *            the 2D point.
	 * @param z
	 *            the z coordinate.
	 */
	public Point3D(TSConstPoint p, double z) {
		this(p.getX(), p.getY(), z);
	}

	/**
	 * Constructs the point.
	 * 
	 * @param x
	 *            the x coordinate.
	 * @param y
	 *            the y coordinate.
	 * @param z
	 *            the z coordinate.
	 */
	public Point3D(double x, double y, double z) {
		coordX = x;
		coordY = y;
		coordZ = z;
	}

	/**
	 * Copy constructor.
	 * 
	 * @param p3d
	 *            the other point.
	 */
	public Point3D(Point3D p3d) {
		// Goes through the getters, so a subclass overriding getCoordZ supplies the copied z.
		this(p3d.getCoordX(), p3d.getCoordY(), p3d.getCoordZ());
	}

	// ----------------------------
	// interface
	// ----------------------------

	/**
	 * Gets the x coordinate of this point.
	 * 
	 * @return The x coordinate of this point.
	 */
	public final double getCoordX() {
		return coordX;
	}

	/**
	 * Gets the y coordinate of this point.
	 * 
	 * @return The y coordinate of this point.
	 */
	public final double getCoordY() {
		return coordY;
	}

	/**
	 * Gets the z coordinate of this point.
	 * 
	 * @return the z coordinate of this point.
	 */
	public double getCoordZ() {
		// Not final, unlike the x and y getters, so a subclass may override the z value it
		// reports.
		return coordZ;
	}

}
