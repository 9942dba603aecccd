package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSAbstractGraphObject;

/**
 * Defines the interface for all objects that occupy space in the graph space
 * during graph drawing and viewing. Examples include graph vertices and edges and
 * edge labels.
 * 
 */
public interface TSGeometricObject extends TSAbstractGraphObject
{
	// Bounds.
	
	/**
	 * Returns the bounds of the object.
	 * 
	 * @return the bounding rectangle of the object.
	 */
	public TSConstRect	getBounds();
	
	/**
	 * Returns the local bounds of this object.
	 * @return
	 */
	public TSConstRect getLocalBounds() ;
	
	/**
	 * Returns the bottom y pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and not 
	 * the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getBottom();
	
	/**
	 * Returns the local bottom y pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and not 
	 * the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalBottom() ;
	
	/**
	 * Returns the left x pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLeft();
	
	/**
	 * Returns the local left x pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalLeft() ;
	
	/**
	 * Returns the right x pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getRight();
	
	/**
	 * Returns the local right x pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalRight() ;
	
	/**
	 * Returns the top y pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getTop();
	
	/**
	 * Returns the local top y pixel coordinate of the bounding rectangle of 
	 * this object. This returns the abstract graph metric coordinate and 
	 * not the world coordinate dependent on the graph's scale and center.
	 * @return
	 */
	public double getLocalTop() ;
	
	/**
	 * Returns the width of this object.
	 * @return
	 */
	public double getWidth();
	
	/**
	 * Returns the local width of this object.
	 * @return
	 */
	public double getLocalWidth() ;
	
	/**
	 * Returns the height of this object.
	 * @return
	 */
	public double getHeight();
	
	/**
	 * Returns the local height of this object.
	 * @return
	 */
	public double getLocalHeight() ;
	
	// Intersection related methods.
	
	/**
	 * Checks intersection of <code>otherBounds</code> with the bounds of this object.
	 * @param otherBounds the bounds to check against the
	 * <code>bounds</code> of <code>this</code>.
	 * @return <code>true</code> if <code>otherBounds</code> intersects,
	 * <code>false</code> otherwise.
	 */
	public boolean				intersects(TSConstRect otherBounds);
	

	/**
	 * Checks intersection of <code>otherBounds</code> with the local bounds of this object.
	 * @param otherBounds the bounds to check against the local
	 * <code>bounds</code> of <code>this</code>.
	 * @return <code>true</code> if <code>otherBounds</code> intersects,
	 * <code>false</code> otherwise.
	 */
	public boolean				locallyIntersects(TSConstRect otherBounds);

	/**
	 * Checks intersection of the bounds of this object with a general
	 * rectangle represented in terms of its composite corner coordinates.
	 * @param l - left of general rectangle
	 * @param b - bottom
	 * @param r - right
	 * @param t - top
	 * @return
	 */
	public boolean intersects(double l, double b, double r, double t) ;

	/**
	 * Checks intersection of the local bounds of this object with a general
	 * rectangle represented in terms of its composite corner coordinates.
	 * @param l left x coordinate.
	 * @param b bottom y coordinate.
	 * @param r right x coordinate.
	 * @param t top y coordinate.
	 * @return
	 */
	public boolean locallyIntersects(double l, double b, double r, double t) ;
}
