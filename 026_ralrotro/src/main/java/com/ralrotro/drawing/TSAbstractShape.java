package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSegment;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.util.TSProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

/**
 * Abstract implementation of the {@link TSShape TSShape} drawing concept.
 * Automatically updates itself to correspond to the size of its owner, whenever
 * possible. Direct subclasses of this class need to provide implementations for
 * the {@link #contains(double, double) contains} method and the
 * {@link #intersection(double, double, double, double) intersection} method.
 */
public abstract class TSAbstractShape implements TSShape, Cloneable, Serializable
{

    /**
     * The default width for shapes when there is no owner.
     */
    public static final double WIDTH = 100.0;

    /**
     * The default height for shapes when there is no owner.
     */
    public static final double HEIGHT = 100.0;

    /**
     * Owner of this shape.
     */
    TSSolidGeometricObject ownerObject;

    /**
     * Copies all the data from the given shape object to this shape object. It
     * is to be used by the clone() method and not intended to be called
     * by application developers.
     *
     * @param shape
     *            A {@link TSAbstractShape}.
     */
    protected void copy(TSAbstractShape shape)
    {
        // Clearing the owner here is what gives every clone a null owner; the caller must attach
        // the clone to its new owner afterwards, or its bounds fall back to the 0..100 defaults.
        setOwner(null);
    }

    /**
     * Overridden to create a copy of this shape object with a <code>null</code> value
     * for its owner. This is important since we don't know the owner of the clone at
     * this point (the owner may not have been created yet). All constructors
     * for shapes must create a clone of the original object.
     *
     * @return A clone of this shape.
     */
    public Object clone()
    {
        // Cloneable is implemented, so super.clone() cannot throw here; the catch exists only
        // because the checked exception must be handled.
        try
        {
            // super.clone() is a shallow field copy, so the clone briefly shares ownerObject with
            // this shape until copy() resets it.
            TSAbstractShape shape = (TSAbstractShape)super.clone();
            shape.copy(this);
            return shape;
        }
        catch (CloneNotSupportedException cnse)
        {
            // Reaching this branch would mean the Cloneable contract is broken, so it is reported
            // as an internal error and not a recoverable one.
            throw new InternalError(cnse.getMessage());
        }
    }

    /**
     * Returns the object that owns this shape.
     *
     * @return A {@link TSSolidGeometricObject} specifying the owner of this
     *         shape, or {@code null} if this shape has no owner.
     */
    public TSSolidGeometricObject getOwner()
    {
        return ownerObject;
    }

    /**
     * Sets the object that owns this shape to the given solid geometric object.
     * Note that this method only sets the owner of the shape, but does not also
     * set the shape of the owner. Therefore, if a shape is first created and
     * then set onto a solid geometric object (node of label), this method
     * should not be explicitly invoked. When the definition of the geometric
     * object's shape changes post the node's existence, then a new shape object
     * should be created by the creator.
     *
     * @param go
     *            A {@link TSSolidGeometricObject}, or {@code null}.
     */
    public void setOwner(TSSolidGeometricObject go)
    {
        // Only the back reference is set; the owner's own shape field is left unchanged, so the
        // two can disagree if this is called alone.
        ownerObject = go;
    }

    /**
     * Determines whether the shape of this object contains the given point. This
     * method is based on the <code>contains(double,double)</code> method, which needs to
     * be implemented by a subclass. That method determines how the shape
     * contains points in general. Although the subclass's
     * <code>contains(double,double)</code> method is likely to be called
     * from this method, any implementation of <code>contains(TSConstPoint)</code>
     * must check whether the given point is <code>null</code>. If the given point
     * is <code>null</code>, <code>false</code> is returned.
     *
     * @param p
     *            A {@link TSConstPoint} to check for containment, or
     *            {@code null}.
     *
     * @return {@code true} if the given point is not {@code null} and
     *         the shape of this object contains the given point, or
     *         {@code false} otherwise.
     */
    public boolean contains(TSConstPoint p)
    {
        boolean rv = false;

        // NOTE
        //
        // Note, from the documentation: "If the point is null
        // then false is returned."

        if (p != null)
        {
            // A subclass's contains(double, double) never receives a null point, because the null
            // check is done here.
            rv = this.contains(p.getX(), p.getY());
        }

        return rv;
    }

    /**
     * Determines whether the shape of this object contains the given rectangle.
     * This method is based on the <code>contains(double,double)</code> method, which
     * needs to be implemented by a subclass. That method determines how the
     * shape contains points in general. If the given rectangle is
     * <code>null</code>, this method returns <code>false</code>.
     *
     * @param r
     *            A {@link TSConstRect} to check for containment, or
     *            {@code null}.
     *
     * @return {@code true} if the given rectangle is not {@code null}
     *         and the shape of this object contains the given rectangle, or
     *         {@code false} otherwise.
     */
    public boolean contains(TSConstRect r)
    {
        boolean rv = false;

        // NOTE
        //
        // Note, from the documentation: "If the rectangle is null
        // then false is returned."

        if (r != null)
        {
            // All four corners are read so that containment can be tested corner by corner.
            double l = r.getLeft();
            double r_ = r.getRight();
            double t = r.getTop();
            double b = r.getBottom();

            // Testing only the corners assumes the shape is convex; a concave shape can contain
            // all four corners without containing the edges between them. The && chain stops at
            // the first corner that falls outside.
            rv = this.contains(l, t) &&
                this.contains(r_, t) &&
                this.contains(r_, b) &&
                this.contains(l, b);
        }

        return rv;
    }

    /**
     * This method determines whether the shape of this object contains the
     * rectangle whose lower left point and top right point are specified in the
     * arguments list. The order of specifying 'l' and 'r', as well as 'b' and
     * 't' doesn't matter.
     *
     * @param l
     *            The minimum X coordinate of the given rectangle.
     * @param b
     *            The minimum Y coordinate of the given rectangle.
     * @param r
     *            The maximum X coordinate of the given rectangle.
     * @param t
     *            The maximum Y coordinate of the given rectangle.
     *
     * @return {@code true} if the shape of this object contains the given
     *         rectangle, or {@code false} otherwise.
     */
    public boolean contains(double l, double b, double r, double t)
    {
        // The corners are the same whichever way l/r and b/t are ordered, which is why swapped
        // arguments give the same result.
        return this.contains(l, t) &&
            this.contains(r, t) &&
            this.contains(r, b) &&
            this.contains(l, b);
    }

    /**
     * Determines whether the shape of this object contains the given point. This
     * is a pure abstract method that needs to be implemented by subclasses.
     *
     * @param x
     *            The x coordinate of the point to check for containment.
     * @param y
     *            The y coordinate of the point to check for containment.
     *
     * @return {@code true} if the shape of this object contains the given
     *         point, or {@code false} otherwise.
     */
    public abstract boolean contains(double x, double y);

    /**
     * Determines whether the shape of this object interesects the given
     * rectangle. This method is based on the <code>contains(double,double)</code>
     * method, which needs to be implemented by a subclass. That method
     * determines how the shape contains points in general. If the
     * given rect is <code>null</code>, this method returns <code>false</code>.
     *
     * @param r
     *            A {@link TSConstRect}, or {@code null}.
     *
     * @return {@code true} if the given rectangle is not {@code null}
     *         and the shape of this object intersects the given
     *         rectangle, or {@code false} otherwise.
     */
    public boolean intersects(TSConstRect r)
    {
        boolean rv = false;

        // NOTE
        //
        // Note, from the documentation: "If the rect is null
        // then false is returned."

        if (r != null)
        {
            // The arguments are passed in left, bottom, right, top order to match
            // intersects(double, double, double, double).
            rv = this.intersects(
                r.getLeft(),
                r.getBottom(),
                r.getRight(),
                r.getTop());
        }

        return rv;
    }

    /**
     * Determines whether the shape of this object intersects the
     * rectangle whose left, bottom, right, and top are likewise specified in
     * the arguments list. The shape intersects the rectangle if it lies fully
     * inside it, if any of the rectangle's sides crosses the shape, or if the
     * shape contains the rectangle.
     *
     * @param l
     *            The minimum X coordinate of the given rectangle.
     * @param b
     *            The minimum Y coordinate of the given rectangle.
     * @param r
     *            The maximum X coordinate of the given rectangle.
     * @param t
     *            The maximum Y coordinate of the given rectangle.
     *
     * @return {@code true} if the shape of this object
     *         intersects the given rectangle, or {@code false} otherwise.
     */
    public boolean intersects(double l, double b, double r, double t)
    {
        boolean rv = false;

        // This is a cheap bounding-box rejection. Touching edges count as overlapping because the
        // comparisons use >=. For example, a rect spanning 100..150 still passes against the
        // default 0..100 bounds.
        if (r >= getLeft() && getRight() >= l && t >= getBottom() && getTop() >= b)
        {
            // TSConstRect is built only after the box test passes, so fully disjoint rectangles
            // allocate nothing.
            TSConstRect r_ = new TSConstRect(l, b, r, t);

            // If the shape's bounding box lies inside the rectangle, the shape itself must too, so
            // no segment tests are needed.
            if (r_.contains(getLeft(), getBottom(), getRight(), getTop()))
            {
                // when fully inside the given rect
                rv = true;
            }
            else
            {
                // left-side
                if (this.intersection(l, t, l, b) != null)
                {
                    rv = true;
                }
                else
                {
                    // top-side
                    if (this.intersection(l, t, r, t) != null)
                    {
                        rv = true;
                    }
                    else
                    {
                        // right-side
                        if (this.intersection(r, t, r, b) != null)
                        {
                            rv = true;
                        }
                        else
                        {
                            // bottom-side
                            if (this.intersection(r, b, l, b) != null)
                            {
                                rv = true;
                            }
                            else
                            {
                                // No side crosses the outline, so the rectangle is either wholly
                                // inside the shape or outside it; the corner test tells which.
                                if (this.contains(l, b, r, t))
                                {
                                    rv = true;
                                }
                            }
                        }
                    }
                }
            }
        }

        return rv;
    }

    /**
     * Determines the intersection point between the given segment and the
     * edge of the shape of this object. If the given segment is {@code null},
     * {@code null} is returned.
     *
     * @param s
     *            A {@link TSConstSegment} to intersect with the shape of this
     *            object.
     *
     * @return A {@link TSConstPoint} object which represents the coordinates of
     *         the intersection point, or {@code null} if no intersection exists.
     */
    public TSConstPoint intersection(TSConstSegment s)
    {
        if (s == null)
        {
            return null;
        }

        // The segment's endpoint order is kept, so any direction-dependent choice in a subclass is
        // preserved.
        return intersection(s.getX1(), s.getY1(), s.getX2(), s.getY2());
    }

    /**
     * Implement this method to determine whether there is an intersection with
     * a line formed between the two given points, and the edge of the shape of
     * the object. Returns a {@link TSConstPoint} representing the coordinates of
     * the intersection point, or {@code null} if no intersection exists.
     *
     * @param x1
     *            The X coordinate of the first point of the segment to
     *            intersect.
     * @param y1
     *            The Y coordinate of the first point of the segment to
     *            intersect.
     * @param x2
     *            The X coordinate of the second point of the segment to
     *            intersect.
     * @param y2
     *            The Y coordinate of the second point of the segment to
     *            intersect.
     *
     * @return A {@link TSConstPoint object} which represents the coordinates of
     *         the intersection point, or {@code null} if no intersection exists.
     */
    public abstract TSConstPoint intersection(double x1, double y1,
        double x2, double y2);

    /**
     * Returns the smallest rectangle that contains this shape. If the shape has
     * an owner, then this method invokes the <code>getLocalBounds</code> method
     * on its owner. If the shape is not owned, then it returns a default bounds
     * rectangle with lower left corner coordinates 0,0, and width and height
     * 100.0.
     *
     * @return A {@link TSConstRect} which represents the bounds' coordinates.
     */
    public TSConstRect getBounds()
    {
        if (getOwner() == null)
        {
            // An unowned shape uses a 0,0 origin with WIDTH by HEIGHT, which is consistent with
            // getLeft/getRight/getTop/getBottom below.
            return new TSConstRect(0.0, 0.0, WIDTH, HEIGHT);
        }
        else
        {
            // With an owner, the bounds are in the owner's local coordinates, not in graph
            // coordinates.
            return getOwner().getLocalBounds();
        }
    }

    /**
     * Returns the X coordinate of the left edge of the smallest rectangle that
     * contains this shape. If the shape has an owner, then this method invokes
     * the <code>getLocalLeft</code> method on its owner. If the shape is not
     * owned, then it returns the value 0.0.
     *
     * @return The X coordinate of the left edge of the smallest rectangle that
     *         contains this shape.
     */
    public double getLeft()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalLeft();
        }
        else
        {
            return 0.0;
        }
    }

    /**
     * Returns the X coordinate of the right edge of the smallest rectangle that
     * contains this shape. If the shape has an owner, then this method invokes
     * the <code>getLocalRight</code> method on its owner. If the shape is not
     * owned, then it returns the value 100.0.
     *
     * @return The X coordinate of the right edge of the smallest rectangle that
     *         contains this shape.
     */
    public double getRight()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalRight();
        }
        else
        {
            return WIDTH;
        }
    }

    /**
     * Returns the Y coordinate of the top edge of the smallest rectangle that
     * contains this shape. If the shape has an owner, then this method invokes
     * the <code>getLocalTop</code> method on its owner. If the shape is not
     * owned, then it returns the value 100.0.
     *
     * @return The Y coordinate of the top edge of the smallest rectangle that
     *         contains this shape.
     */
    public double getTop()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalTop();
        }
        else
        {
            return HEIGHT;
        }
    }

    /**
     * Returns the Y coordinate of the bottom edge of the smallest rectangle
     * that contains this shape. If the shape has an owner, then this method
     * invokes the <code>getLocalBottom</code> method on its owner. If the shape
     * is not owned, then it returns the value 0.0.
     *
     * @return The Y coordinate of the bottom edge of the smallest rectangle
     *         that contains this shape.
     */
    public double getBottom()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalBottom();
        }
        else
        {
            return 0.0;
        }
    }

    /**
     * Returns the width of the smallest rectangle that contains this shape. If
     * the shape has an owner, then this method invokes the getLocalWidth method
     * on its owner. If the shape is not owned, then it returns the value 100.0.
     *
     * @return The width of the smallest rectangle that contains this shape.
     */
    public double getWidth()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalWidth();
        }
        else
        {
            return WIDTH;
        }
    }

    /**
     * Returns the height of the smallest rectangle that contains this shape. If
     * the shape has an owner, then this method invokes the getLocalHeight method
     * on its owner. If the shape is not owned, then it returns the value 100.0.
     *
     * @return The height of the smallest rectangle that contains this shape.
     */
    public double getHeight()
    {
        if (getOwner() != null)
        {
            return getOwner().getLocalHeight();
        }
        else
        {
            return HEIGHT;
        }
    }

    /**
     * @return An empty vector to indicate no properties changed.
     */
    public List getChangedProperties()
    {
        // A fresh Vector is returned on each call, so callers may change it without affecting
        // anything else.
        return new Vector();
    }

    /**
     * Properties are ignored, which is consistent with getChangedProperties always reporting no
     * changes.
     */
    public void setProperty(TSProperty p) {
    }

    /**
     * Returns the parent event source. The parent
     * event source will always be the owner.
     */
    public Object getParentEventSource(){
        // Events from the shape bubble up to its owner; the result is null when the shape is
        // unowned.
        return (Object) getOwner();
    }
}
