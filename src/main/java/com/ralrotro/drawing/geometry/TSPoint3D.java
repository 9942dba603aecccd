package com.ralrotro.drawing.geometry;

/**
 * Represents a point that has x and y coordinates along with an additional
 * z coordinate.
 *
 * <p>
 * The <code>TSPoint3D</code> class extends the 2D point by a third coordinate.
 * A point is represented by x, y, and z coordinates. This class also provides
 * the ability to move a point by a TSSize.
 * </p>
 *
 * @see TSConstPoint3D
 */
public class TSPoint3D extends TSConstPoint3D {
    
    /**
     * Constructor. Constructs and initializes a point with the specified
     * x, y, and z coordinates.
     *
     * @param x the x coordinate of the point to be constructed.
     *
     * @param y the y coordinate of the point to be constructed.
     *
     * @param z the z coordinate of the point to be constructed.
     */
    public TSPoint3D(double x, double y, double z) {
        super(x, y, z);
    }
    
    /**
     * Constructor. Constructs and initializes a point from an existing point
     * and an explicit z coordinate.
     *
     * @param location the 2D representation of the new point.
     *
     * @param z the z coordinate of the new point.
     */
    public TSPoint3D(TSConstPoint location, double z) {
        super(location, z);
    }
    
    /**
     * Constructor. Constructs and initializes a 3D point from an existing
     * one.
     *
     * @param p the 3D point from which to copy the coordinates.
     */
    public TSPoint3D(TSConstPoint3D p) {
        // Only the coordinate values are copied, so the new point does not share state with p.
        super(p.getX(), p.getY(), p.getZ());
    }
    
    /**
     * Sets the location of this point to the specified 2D coordinates.
     *
     * @param newLocation the 2D representation of the new location.
     */
    public void setLocation(TSConstPoint newLocation) {
        setLocation(newLocation.getX(), newLocation.getY());
    }
    
    /**
     * Sets the location of this point to the specified 2D coordinates.
     *
     * @param newX the x coordinate of this point's new location.
     *
     * @param newY the y coordinate of this point's new location.
     */
    public void setLocation(double newX, double newY) {
        // Only x and y change. z keeps its previous value.
        x = newX;
        y = newY;
    }
    
    /**
     * Moves this point relative to its current location by the specified
     * width and height.
     *
     * @param m the width and height to move this point.
     */
    public void moveBy(TSConstSize m) {
        moveBy(m.getWidth(), m.getHeight());
    }
    
    /**
     * Moves this point relative to its current location by the specified
     * width and height.
     *
     * @param dx the amount to move this point along the x axis.
     *
     * @param dy the amount to move this point along the y axis.
     */
    public void moveBy(double dx, double dy) {
        // The move is in the plane only. z is unchanged.
        x += dx;
        y += dy;
    }
    
    /**
     * Modifies the x coordinate of this point to the new specified value.
     *
     * @param nx the new x coordinate.
     */
    public void setX(double nx) {
        x = nx;
    }
    
    /**
     * Modifies the y coordinate of this point to the new specified value.
     *
     * @param ny the new y coordinate.
     */
    public void setY(double ny) {
        y = ny;
    }
    
    /**
     * Modifies the z coordinate of this point to the new specified value.
     *
     * @param nz the new z coordinate.
     */
    public void setZ(double nz) {
        z = nz;
    }

}
