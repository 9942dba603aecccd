package com.ralrotro.drawing.geometry;

/**
 * Mutable 3-dimensional points.
 */
public class MutablePoint3D extends Point3D {

	// ----------------------------
	// construction
	// ----------------------------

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
	public MutablePoint3D(double x, double y, double z) {
		// No extra state is added, so a MutablePoint3D equals a Point3D with the same coordinates
		// in every respect but mutability.
		super(x, y, z);
	}

	/**
	 * Constructs the point by given point and z coordinate.
	 * 
	 * @param p
	 *            the 2D point.
	 * @param z
	 *            the z coordinate.
	 */
	public MutablePoint3D(TSConstPoint p, double z) {
		super(p, z);
	}

	/**
	 * Copy constructor.
	 * 
	 * @param p3d
	 *            the other point.
	 */
	public MutablePoint3D(Point3D p3d) {
		// Reads through the getters, so a subclass overriding getCoordZ supplies the z copied
		// here.
		super(p3d.getCoordX(), p3d.getCoordY(), p3d.getCoordZ());
	}

	// ----------------------------
	// interface
	// ----------------------------

	/**
	 * Sets the x and y coordinates of this point to those of the specified point. The z coordinate
	 * is not affected.
	 * 
	 * @param p
	 *            the point to set the location to
	 */
	public void setPoint(TSConstPoint p) {
		setXY(p.getX(), p.getY());
	}

	/**
	 * Sets the x and y coordinates of this point. The z coordinate is not affected.
	 * 
	 * @param x
	 *            the new x coordinate
	 * @param y
	 *            the new y coordinate
	 */
	public void setXY(double x, double y) {
		// Writes the inherited fields directly, so z is left unchanged.
		coordX = x;
		coordY = y;
	}

	/**
	 * Translates this point by the width and height of the given size. The z coordinate is not
	 * affected.
	 * 
	 * @param dimension
	 *            the size specifying the amounts for translation
	 */
	public void translateBy(TSConstSize dimension) {
		translateXY(dimension.getWidth(), dimension.getHeight());
	}

	/**
	 * Moves this point by the specified amounts.
	 * 
	 * @param widthAmount
	 *            the amount to move along the x axis
	 * @param heightAmount
	 *            the amount to move along the y axis
	 */
	public void translateXY(double widthAmount, double heightAmount) {
		// Plain addition; an infinite amount makes the coordinate infinite.
		coordX += widthAmount;
		coordY += heightAmount;
	}

	/**
	 * Sets the x coordinate of this point.
	 * 
	 * @param x
	 *            - the new x coordinate
	 */
	public void setCoordX(double x) {
		coordX = x;
	}

	/**
	 * Sets the y coordinate of this point.
	 * 
	 * @param y
	 *            - the new y coordinate
	 */
	public void setCoordY(double y) {
		coordY = y;
	}

	/**
	 * Sets the z coordinate of this point.
	 * 
	 * @param z
	 *            - the new z coordinate
	 */
	public void setCoordZ(double z) {
		coordZ = z;
	}
}
