package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;

/**
 * This interface defines the operations required to obtain the size and
 * position of an object on the screen.
 */
public interface TSSolidGeometricObject extends TSGeometricObject
{
    /**
     * Returns the center point of the bounding box of this geometric object in
     * graph coordinates.
     * 
     * @return The center point of the bounding box of this
     *         geometric object in graph coordinates.
     * @see #getLocalCenter()
     * @see #setCenter(TSConstPoint)
     * @see #getCenterX
     * @see #getCenterY
     */
    public TSConstPoint getCenter();

    /**
     * Returns the center point of the bounding box of this geometric object in
     * local coordinates.
     * 
     * @return The center point of the bounding box of this
     *         object in local coordinates.
     * @see #getLocalCenterX
     * @see #getLocalCenterY
     * @see #getCenter()
     */
    public TSConstPoint getLocalCenter();

    /**
     * Sets the point that marks the center of this geometric object's bounding
     * box in graph coordinates.
     * 
     * @param center
     *        The new center.
     * @see #setLocalCenter(TSConstPoint)
     * @see #setCenter(double,double)
     * @see #getCenter()
     */
    public void setCenter(TSConstPoint center);

    /**
     * Sets the point that marks the center of this geometric object's bounding
     * box in local coordinates.
     * 
     * @param center
     *        The new local center.
     * @see #setCenter(TSConstPoint)
     * @see #setLocalCenter(double,double)
     * @see #getLocalCenter()
     */
    public void setLocalCenter(TSConstPoint center);
    
    /**
     * Sets the point that marks the center of this geometric object's bounding
     * box in graph coordinates.
     * 
     * @param centerX
     *        The new center x-coordinate.
     * @param centerY
     *        The new center y-coordinate.
     * @see #setCenter(TSConstPoint)
     * @see #getCenter()
     */
    public void setCenter(double centerX, double centerY);

    /**
     * Sets the point that marks the center of this geometric object's bounding
     * box in local coordinates.
     * 
     * @param centerX
     *        The new local center x-coordinate.
     * @param centerY
     *        The new local center y-coordinate.
     * @see #setLocalCenter(TSConstPoint)
     */
    public void setLocalCenter(double centerX, double centerY);

    /**
     * Returns the x part of the center point of the bounding box of this
     * geometric object in graph coordinates.
     * 
     * @return The x part of the center point of the bounding box of this
     *         geometric object in graph coordinates.
     * @see #getCenter()
     * @see #getCenterY
     */
    public double getCenterX();

    /**
     * Returns the x part of the center point of the bounding box of this
     * geometric object in local coordinates.
     * 
     * @return The x part of the center point of the bounding box of this
     *         geometric object in local coordinates.
     * @see #getLocalCenter()
     * @see #getLocalCenterY
     */
    public double getLocalCenterX();

    /**
     * Returns the y part of the center point of the bounding box of this
     * geometric object in graph coordinates.
     * 
     * @return The y part of the center point of the bounding box of this
     *         geometric object in graph coordinates.
     * @see #getCenter()
     * @see #getCenterX
     */
    public double getCenterY();

    /**
     * Returns the y part of the center point of the bounding box of this
     * geometric object in local coordinates.
     * 
     * @return The y part of the center point of the bounding box of this
     *         geometric object in local coordinates.
     * @see #getLocalCenter()
     * @see #getLocalCenterX
     */
    public double getLocalCenterY();

    /**
     * Checks whether the given point is located within the bounding region of
     * this geometric object.
     * 
     * @param p
     *        A point in graph coordinates.
     * @return True if the given point is within the bounding region of this
     *         geometric object, otherwise false.
     * @see #locallyContains(TSConstPoint)
     * @see #contains(double,double)
     * @see #contains(TSConstRect)
     */
    public boolean contains(TSConstPoint p);

    /**
     * Checks whether the given point is located within the bounding region of
     * this geometric object.
     * 
     * @param p
     *        A point in local coordinates.
     * @return True if the given point is within the bounding region of this
     *         geometric object, otherwise false.
     * @see #locallyContains(TSConstRect)
     * @see #contains(TSConstPoint)
     * @see #locallyContains(double,double)
     */
    public boolean locallyContains(TSConstPoint p);
    
    /**
     * Checks whether the given point is located within the bounding region of
     * this geometric object. The given coordinates are in graph coordinates.
     * 
     * @param x
     *        The x-coordinate of a point.
     * @param y
     *        The y-coordinate of a point.
     * @return True if the given point is within the bounding region of this
     *         geometric object, otherwise false.
     * @see #locallyContains(double,double)
     * @see #contains(TSConstPoint)
     */
    public boolean contains(double x, double y);

    /**
     * Checks whether the given point is located within the bounding region of
     * this geometric object. The given coordinates are in local coordinates.
     * 
     * @param x
     *        The x-coordinate, in local coordinates, of a point.
     * @param y
     *        The y-coordinate, in local coordinates, of a point.
     * @return True if the given point is within the bounding region of this
     *         geometric object, otherwise false.
     * @see #contains(double,double)
     * @see #locallyContains(TSConstPoint)
     */
    public boolean locallyContains(double x, double y);
    
    /**
     * Checks whether the given rectangle is contained within the bounds of this
     * geometric object.
     * 
     * @param r
     *        A rectangle in graph coordinates.
     * @return True if the given rectangle is within the bounding box of this
     *         geometric object, otherwise false.
     * @see #locallyContains(TSConstRect)
     * @see #contains(double,double)
     */
    public boolean contains(TSConstRect r);

    /**
     * Checks whether the given rectangle is contained within the bounds of this
     * geometric object.
     * 
     * @param r
     *        A rectangle defined in local coordinates.
     * @return True if the given rectangle is within the bounding box of this
     *         geometric object, otherwise false.
     * @see #contains(TSConstRect)
     * @see #locallyContains(double,double)
     */
    public boolean locallyContains(TSConstRect r);
    
    /**
     * Checks whether the given rectangle is contained within the bounds of this
     * geometric object.
     * 
     * @param left The x coordinate of the lower left corner of the rectangle.
     * @param bottom The y coordinate of the lower left corner of the rectangle.
     * @param right The x coordinate of the upper right corner of the rectangle.
     * @param top The y coordinate of the upper right corner of the rectangle.
     * @return True if the given rectangle is within the bounding box of this
     *         geometric object, otherwise false.
     * @see #locallyContains(double,double,double,double)
     * @see #contains(TSConstRect)
     */
    public boolean contains(double left, double bottom, double right, double top);

    /**
     * Checks whether the given rectangle, in local coordinates, is contained
     * within the bounds of this geometric object.
     * 
     * @param left The x coordinate of the lower left corner of the rectangle.
     * @param bottom The y coordinate of the lower left corner of the rectangle.
     * @param right The x coordinate of the upper right corner of the rectangle.
     * @param top The y coordinate of the upper right corner of the rectangle.
     * @return True if the given rectangle is within the bounding box of this
     *         geometric object, otherwise false.
     * @see #locallyContains(TSConstRect)
     * @see #contains(double,double,double,double)
     */
    public boolean locallyContains(double left, double bottom, double right, double top);
    
    /**
     * Returns the size of the bounding box of this geometric object, in graph
     * coordinates.
     * 
     * @return The size of the bounding box of this geometric object, in graph
     *         coordinates.
     * @see #getWidth
     * @see #getHeight
     */
    public TSConstSize getSize();

    /**
     * Returns the size of the bounding box of this geometric object, in local
     * coordinates.
     * 
     * @return The size of the bounding box of this geometric object, in local
     *         coordinates.
     * @see #getLocalWidth
     * @see #getLocalHeight
     */
    public TSConstSize getLocalSize();
    
    /**
     * Returns the width of the bounding box of this geometric object, in graph
     * coordinates.
     * 
     * @return The width of the bounding box of this geometric object, in graph
     *         coordinates.
     * @see #getHeight
     * @see #getSize()
     * @see #getLocalWidth
     */
    public double getWidth();

    /**
     * Returns the width of the bounding box of this geometric object, in local
     * coordinates.
     * 
     * @return The width of the bounding box of this geometric object, in local
     *         coordinates.
     * @see #getLocalHeight
     * @see #getLocalSize()
     * @see #getWidth
     */
    public double getLocalWidth();
    
    /**
     * Returns the height of the bounding box of this geometric object, in graph
     * coordinates.
     * 
     * @return The height of the bounding box of this geometric object, in graph
     *         coordinates.
     * @see #getWidth
     * @see #getSize()
     * @see #getLocalHeight
     */
    public double getHeight();

    /**
     * Returns the height of the bounding box of this geometric object, in local
     * coordinates.
     * 
     * @return The height of the bounding box of this geometric object, in local
     *         coordinates.
     * @see #getLocalWidth
     * @see #getLocalSize()
     * @see #getHeight
     */
    public double getLocalHeight();
    
    /**
     * Sets the size of the bounding box of this geometric object in graph
     * coordinates.
     * 
     * @param s
     *        The new size.
     * @see #setLocalSize(TSConstSize)
     * @see #setSize(double,double)
     * @see #getSize()
     */
    public void setSize(TSConstSize s);

    /**
     * Sets the size of the bounding box of this geometric object in local
     * coordinates.
     * 
     * @param s
     *        The new local size.
     * @see #setLocalSize(double,double)
     * @see #setSize(TSConstSize)
     * @see #getLocalSize()
     */
    public void setLocalSize(TSConstSize s);
    
    /**
     * Sets the size of the bounding box of this geometric object in graph
     * coordinates.
     * 
     * @param width
     *        The new width of the bounding box.
     * @param height
     *        The new height of the bounding box.
     * @see #setLocalSize(double,double)
     * @see #setSize(TSConstSize)
     * @see #getSize()
     */
    public void setSize(double width, double height);

    /**
     * Sets the size of the bounding box of this geometric object in local
     * coordinates.
     * 
     * @param width
     *        The new local width of the bounding box.
     * @param height
     *        The new local height of the bounding box.
     * @see #setLocalSize(TSConstSize)
     * @see #setSize(double,double)
     * @see #getLocalSize()
     */
    public void setLocalSize(double width, double height);
    
    /**
     * Sets the width of the bounding box of this geometric object in graph
     * coordinates.
     * 
     * @param w
     *        The new width of the bounding box, in graph coordinates.
     * @see #setLocalWidth
     * @see #setHeight(double)
     * @see #setSize(TSConstSize)
     * @see #getWidth
     */
    public void setWidth(double w);

    /**
     * Sets the width of the bounding box of this geometric object in local
     * coordinates.
     * 
     * @param width
     *        The new width of the bounding box.
     * @see #setWidth
     * @see #setLocalHeight
     * @see #setLocalSize(double,double)
     * @see #getLocalWidth
     */
    public void setLocalWidth(double width);
    
    /**
     * Sets the height of the bounding box of this geometric object in graph
     * coordinates.
     * 
     * @param h
     *        The new height of the bounding box, in graph coordinates.
     * @see #setLocalHeight
     * @see #setWidth(double)
     * @see #setSize(TSConstSize)
     * @see #getHeight
     */
    public void setHeight(double h);

    /**
     * Sets the height of the bounding box of this geometric object in local
     * coordinates.
     * 
     * @param height
     *        The new height of the bounding box.
     * @see #setHeight
     * @see #setLocalSize(double,double)
     * @see #getLocalHeight
     * @see #setLocalWidth
     */
    public void setLocalHeight(double height);
    
    /**
     * Sets the bounds of this geometric object to the given rectangle in
     * graph coordinates.
     * 
     * @param r
     *        The new bounds.
     * @see #setLocalBounds(TSConstRect)
     * @see #setBounds(double,double,double,double)
     * @see #setCenter(TSConstPoint)
     */
    public void setBounds(TSConstRect r);

    /**
     * Sets the bounds of this geometric object to the given rectangle in
     * local coordinates.
     * 
     * @param r
     *        The new local bounds.
     * @see #setLocalBounds(double,double,double,double)
     * @see #setBounds(TSConstRect)
     * @see #setLocalCenter(TSConstPoint)
     */
    public void setLocalBounds(TSConstRect r);
    
    /**
     * Sets the bounds of this geometric object using the given graph
     * coordinates.
     * 
     * @param left
     *        The new left X-coordinate of the bounding box.
     * @param bottom
     *        The new bottom Y-coordinate of the bounding box.
     * @param right
     *        The new right X-coordinate of the bounding box.
     * @param top
     *        The new top Y-coordinate of the bounding box.
     * @see #setBounds(TSConstRect)
     * @see #setLocalBounds(double,double,double,double)
     * @see #setCenter(TSConstPoint)
     */
    public void setBounds(double left, double bottom, double right, double top);

    /**
     * Sets the bounds of this geometric object using the given local
     * coordinates.
     * 
     * @param left
     *        The new left X-coordinate of the bounding box.
     * @param bottom
     *        The new bottom Y-coordinate of the bounding box.
     * @param right
     *        The new right X-coordinate of the bounding box.
     * @param top
     *        The new top Y-coordinate of the bounding box.
     * @see #setBounds(double,double,double,double)
     * @see #setLocalBounds(TSConstRect)
     * @see #setLocalCenter(TSConstPoint)
     */
    public void setLocalBounds(double left, double bottom, double right, double top);
    
    /**
     * Moves this object by the amount delta in graph coordinates.
     * 
     * @param delta
     *        The distance to move the position of this object.
     * @see #moveByLocal(TSConstSize)
     * @see #moveBy(double,double)
     * @see #moveByLocal(double,double)
     */
    public void moveBy(TSConstSize delta);

    /**
     * Moves this object by the amount delta in local coordinates.
     * 
     * @param delta
     *        The distance to move the position of this object.
     * @see #moveBy(TSConstSize)
     * @see #moveBy(double,double)
     * @see #moveByLocal(double,double)
     */
    public void moveByLocal(TSConstSize delta);
    
    /**
     * Moves this object by the amount <code>dx</code>, <code>dy</code> in
     * graph coordinates.
     * 
     * @param dx
     *        The horizontal distance to move the position of this object.
     * @param dy
     *        The vertical distance to move the position of this object.
     * @see #moveBy(TSConstSize)
     * @see #moveByLocal(TSConstSize)
     * @see #moveByLocal(double,double)
     */
    public void moveBy(double dx, double dy);

    /**
     * Moves this object by the amount <code>dx</code>, <code>dy</code> in
     * local coordinates.
     * 
     * @param dx The horizontal distance to move the position of this object.
     * @param dy The vertical distance to move the position of this object.
     * @see #moveByLocal(TSConstSize)
     * @see #moveBy(double,double)
     */
    public void moveByLocal(double dx, double dy);
    
} // end interface TSSolidGeometricObject.
