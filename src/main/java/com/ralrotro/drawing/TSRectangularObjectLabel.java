package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraphObject;

/**
 * Implements functionality common to all rectangular labels.
 */
public abstract class TSRectangularObjectLabel extends TSLabel
{

    // FIELDS
    /**
     * Defines an additional constant <code>x</code>-offset position used
     * for placing a label across multiple scales and/or different scale policies.
     */
    double dx;

    /**
     * Defines an additional constant <code>y</code>-offset position used
     * for placing a label across multiple scales and/or different scale policies.
     */
    double dy;

    /**
     * Defines a proportional <code>x</code>-offset used for placing a label
     * in relation to its owner's size. It represents the ratio of the
     * distance between the label's center and the owner's center
     * <code>x</code>-coordinate to half the width of the owner's bounding box.
     * A value of 0.0 means that the label is placed at the horizontal center
     * of the owner. A value of -1.0 means that it is placed at the left of the
     * owner. A value of 1.0 means that it is placed at the right of the owner.
     */
    double fx;

    /**
     * Defines a proportional <code>y</code>-offset used for placing a label
     * in relation to its owner's size. It represents the ratio of the
     * distance between the label's center and the owner's center
     * <code>y</code>-coordinate to half the height of the owner's bounding box.
     * A value of 0.0 means that the label is placed at the vertical center
     * of the owner. A value of -1.0 means that it is placed at the bottom of
     * the owner. A value of 1.0 means that it is placed at the top of the owner.
     */
    double fy;

    // CONSTRUCTORS

    /**
     * Creates a label with default settings.
     */
    protected TSRectangularObjectLabel()
    {
    }

    /**
     * Creates a label for a specified <code>TSGraphObject</code>
     * and with default settings.
     * 
     * @param owner
     *        The owner of this label.
     */
    protected TSRectangularObjectLabel(TSGraphObject owner)
    {
        // The owner is set before anything else, so the owner-relative offsets and bounds can
        // refer to it.
        setOwner(owner);
    }

    /**
     * Initializes the data structures of this graph object.
     */
    protected void initGraphObject()
    {
        super.initGraphObject();
        dx = 0.0;
        dy = 0.0;
        fx = 0.0;
        fy = 0.0;
        // The label starts centered on the local origin, with the default width and height.
        double halfWidth = getLocalDefaultWidth() / 2.0;
        double halfHeight = getLocalDefaultHeight() / 2.0;
        // The bounds are assigned directly here. No owner notification or event is fired.
        assignBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
    } // end initGraphObject().

    // IMPLEMENT GEOMETRIC OBJECT INTERFACE

    /**
     * Sets the local size of this label and notifies the owner and
     * listeners of the change.
     * 
     * @param width
     *        The new bounding box width.
     * @param height
     *        The new bounding box height.
     * @see #getSize
     * @see #setCenter(double, double)
     */
    public void setLocalSize(double width, double height)
    {
        // The old bounds must be captured before the change, because the owner notification and
        // the event both compare against them.
        TSConstRect oldBounds = getLocalBounds();
        assignSize(width, height);
        if (getOwnerGraph() != null)
        {
            if (((TSDGraph)getOwnerGraph()).isGeometryChangeNotified())
            {
                // The owner is notified only when the graph reports geometry-change notification.
                // Listeners get the event either way.
                notifyOwnerOnResize(oldBounds);
            }
        }
        // The event fires only if the size actually changed.
        fireLabelResizedEvent(oldBounds);

    } // end setLocalSize().

    /**
     * Sets the point that marks the center of this label's bounding
     * box in local coordinates and notifies the owner and listeners of the
     * move.
     * 
     * @param centerX
     *        The new local center x-coordinate.
     * @param centerY
     *        The new local center y-coordinate.
     * @see #getCenter
     */
    public void setLocalCenter(double centerX, double centerY)
    {
        // The old bounds are taken before assignCenter, which also recomputes the offsets from the
        // new center.
        TSConstRect oldBounds = getLocalBounds();
        assignCenter(centerX, centerY);
        if (getOwnerGraph() != null)
        {
            if (((TSDGraph)getOwnerGraph()).isGeometryChangeNotified())
            {
                notifyOwnerOnMove(oldBounds);
            }
        }
        // The event fires only if the center actually moved.
        fireLabelMovedEvent(oldBounds);
    } // end setLocalCenter().
    
    /**
     * Changes the offset of the label relative to the center of its owner.
     * The proportional offsets are ratios of half the <code>width</code> and
     * half the <code>height</code> of the bounding box of the owner.
     * 
     * @param drx
     *        The relative offset representing a proportion of the width.
     * @param dry
     *        The relative offset representing a proportion of the height.
     * @param dx The additional constant x offset.
     * @param dy The additional constant y offset.
     */
    public void setOffset(double drx, double dry, double dx, double dy)
    {
        setLocalOffset(drx, dry, dx, dy);
    }

    /**
     * Changes the offset of the label relative to the center of its owner.
     * The proportional offsets are ratios of half the <code>width</code> and
     * half the <code>height</code> of the bounding box of the owner.
     * 
     * @param drx
     *        The relative offset representing a proportion of the width.
     * @param dry
     *        The relative offset representing a proportion of the height.
     * @param dx The additional constant x offset.
     * @param dy The additional constant y offset.
     */
    public void setLocalOffset(double drx, double dry, double dx, double dy)
    {
        // The old bounds must be read before center is changed.
        TSConstRect oldBounds = getLocalBounds();
        this.dx = dx;
        this.dy = dy;
        fx = drx;
        fy = dry;
        // A null owner, or one that does not implement TSSolidGeometricObject, fails here.
        TSSolidGeometricObject obj = (TSSolidGeometricObject)getOwner();
        // center = owner center + half the owner size * proportional offset + constant offset. For
        // example, center x 100, width 40, fx 1, dx 5 gives 100 + 20 + 5 = 125. center is written
        // directly, so the offsets just stored are not recomputed by assignCenter.
        center.setLocation(obj.getLocalCenterX() + obj.getLocalWidth() / 2.0 * fx
                + this.dx, obj.getLocalCenterY() + obj.getLocalHeight() / 2.0 * fy
                + this.dy);
        if (getOwnerGraph() != null)
        {
            if (((TSDGraph)getOwnerGraph()).isGeometryChangeNotified())
            {
                notifyOwnerOnMove(oldBounds);
            }
        }
        fireLabelMovedEvent(oldBounds);
    } // end setLocalOffset().

    /**
     * Sets the offset of the label's center point relative to the center point
     * of its owner. The offset can be measured along one axis or along both
     * axes, specified using parameter coordinates.
     * 
     * @param coordinates
     *        A string that specifies the axis or axes for which the offset is
     *        measured.
     * @param a
     *        The proportional offset for <code>coordinates</code>.
     */
    public void setOffset(String coordinates, double a)
    {
        setLocalOffset(coordinates, a);
    } // end setOffset().

    /**
     * Sets the offset of the label's center point relative to the center point
     * of its owner. The offset can be measured along one axis or along both
     * axes, specified using parameter coordinates.
     * 
     * @param coordinates
     *        A string that specifies the axis or axes for which the offset is
     *        measured.
     * @param a
     *        The proportional offset for <code>coordinates</code>.
     */
    public abstract void setLocalOffset(String coordinates, double a);    
    
    /**
     * Places the label at the center of its owner, with no proportional or
     * constant offset.
     */
    public void setDefaultOffset()
    {
        setLocalOffset(0.0, 0.0, 0.0, 0.0);
    } // end setDefaultOffset().
    
    /**
     * Sets the constant offset of the label, keeping its proportional offset.
     * 
     * @param x
     *        The constant offset in x axis.
     * @param y
     *        The constant offset in y axis.
     */
    public void setConstantOffset(double x, double y)
    {
        setLocalConstantOffset(x, y);
    } // end setConstantOffset().

    /**
     * Sets the constant offset of the label's center point, keeping its
     * proportional offset.
     * 
     * @param x
     *        The offset for the x-coordinate of the label's center.
     * @param y
     *        The offset for the y-coordinate of the label's center.
     * @see #setConstantOffset(double,double)
     */
    public void setLocalConstantOffset(double x, double y)
    {
        // The current proportional offset is passed through, so only the constant part changes.
        setLocalOffset(fx, fy, x, y);
    } // end setLocalConstantOffset().

    /**
     * Sets the proportional offset of the label's center point relative to
     * the center point of its owner, keeping its constant offset.
     * 
     * @param x
     *        The offset ratio for the x-coordinate.
     * @param y
     *        The offset ratio for the y-coordinate.
     */
    public void setProportionalOffset(double x, double y)
    {
        // The current constant offset is passed through, so only the proportional part changes.
        setOffset(x, y, dx, dy);
    } // end setProportionalOffset().

    /**
     * Returns the graph attachment point for this label.
     * 
     * @return The graph attachment point for this label.
     */
    public TSConstPoint getAttachmentPoint()
    {
        // A copy is made, so the transform below never alters the local point.
        TSPoint p = new TSPoint(getLocalAttachmentPoint());
        if (getOwnerGraph() != null)
        {
            ((TSDGraph)getOwnerGraph()).expandedTransformPoint(p);
        }
        return p;
    } // end getAttachmentPoint().

    /**
     * Returns the local-coordinate attachment point for this label.
     * 
     * @return The local-coordinate attachment point for this label.
     * @see #getLocalAttachmentX
     * @see #getLocalAttachmentY
     */
    public abstract TSConstPoint getLocalAttachmentPoint();

    /**
     * Returns the graph-coordinate <code>X</code> attachment value for this
     * label.
     * 
     * @return The graph-coordinate <code>X</code> attachment value for this
     *         label.
     * @see #getAttachmentPoint
     */
    public double getAttachmentX()
    {
        return getAttachmentPoint().getX();
    } // end getAttachmentX().

    /**
     * Returns the local-coordinate <code>X</code> attachment value for this
     * label.
     * 
     * @return The local-coordinate <code>X</code> attachment value for this
     *         label.
     * @see #getLocalAttachmentPoint
     */
    public double getLocalAttachmentX()
    {
        return getLocalAttachmentPoint().getX();
    } // end getLocalAttachmentX().

    /**
     * Returns the graph-coordinate <code>Y</code> attachment value for this
     * label.
     * 
     * @return The graph-coordinate <code>Y</code> attachment value for this
     *         label.
     * @see #getAttachmentPoint
     */
    public double getAttachmentY()
    {
        return getAttachmentPoint().getY();
    } // end getAttachmentY().

    /**
     * Returns the local-coordinate <code>Y</code> attachment value for this
     * label.
     * 
     * @return The local-coordinate <code>Y</code> attachment value for this
     *         label.
     * @see #getLocalAttachmentPoint
     */
    public double getLocalAttachmentY()
    {
        return getLocalAttachmentPoint().getY();
    } // end getLocalAttachmentY().

    /**
     * Returns the drawable attachment point for this label.
     * 
     * @return The drawable attachment point for this label.
     * @see #getAttachmentPoint
     */
    public TSConstPoint getDrawableAttachmentPoint()
    {
        // This returns local coordinates, with no graph transform applied.
        return getLocalAttachmentPoint();
    } // end getDrawableAttachmentPoint().

    /**
     * Returns the constant offsets of this label.
     * 
     * @return The constant offsets of this label.
     */
    public TSConstSize getConstantOffset()
    {
        return getLocalConstantOffset();
    }

    /**
     * Returns the local-coordinate constant offset values of this label. 
     * These values define how much this label will be moved from its owner's  
     * center in the x and y direction.
     * 
     * @return The local-coordinate constant offset values of this label.
     * @see #setLocalConstantOffset
     */
    public TSConstSize getLocalConstantOffset()
    {
        return new TSConstSize(dx, dy);
    } // end getLocalConstantOffset().

    /**
     * Returns the graph-coordinate constant positioning offset value (i.e.
     * <code>DX</code>).
     * 
     * @return The graph-coordinate constant positioning offset value.
     */
    public double getConstantOffsetX()
    {
        return getLocalConstantOffsetX();
    } // end getConstantOffsetX().

    /**
     * Returns the local-coordinate constant positioning offset value (i.e.
     * <code>DX</code>).
     * 
     * @return The local-coordinate constant positioning offset value.
     * @see #getLocalConstantOffset
     */
    public double getLocalConstantOffsetX()
    {
        return dx;
    } // end getLocalConstantOffsetX().

    /**
     * Returns the graph-coordinate constant positioning offset value (i.e.
     * <code>DY</code>).
     * 
     * @return The graph-coordinate constant positioning offset value.
     */
    public double getConstantOffsetY()
    {
        return getLocalConstantOffsetY();
    } // end getConstantOffsetY().

    /**
     * Returns the local-coordinate constant positioning offset value (i.e.
     * <code>DY</code>).
     * 
     * @return The local-coordinate constant positioning offset value.
     * @see #getLocalConstantOffset
     */
    public double getLocalConstantOffsetY()
    {
        return dy;
    } // end getLocalConstantOffsetY().

    /**
     * Returns the proportional offset of this label.
     * 
     * @return The proportional offset of this label.
     */
    public TSConstPoint getProportionalOffset()
    {
        return new TSConstPoint(fx, fy);
    } // end getProportionalOffset().

    /**
     * Returns the proportional positioning offset value (i.e.
     * units of half the object width).
     * 
     * @return The proportional positioning offset value.
     */
    public double getProportionalOffsetX()
    {
        return fx;
    } // end getProportionalOffsetX().

    /**
     * Returns the proportional positioning offset value (i.e.
     * units of half the object height).
     * 
     * @return The proportional positioning offset value.
     */
    public double getProportionalOffsetY()
    {
        return fy;
    } // end getProportionalOffsetY().

    /**
     * Sets the settings of this label equal to those of the input object.
     * 
     * @param other
     *        The item from which settings are being copied.
     * @param info
     *        Passed on to the superclass copy.
     * @see #fx
     * @see #fy
     * @see #dx
     * @see #dy
     */
    public void copy(Object other, boolean info)
    {
        // A non-label argument fails the cast below, after super.copy has already run.
        super.copy(other, info);
        TSRectangularObjectLabel g = (TSRectangularObjectLabel)other;
        dx = g.dx;
        dy = g.dy;
        fx = g.fx;
        fy = g.fy;
    } // end copy().

    /**
     * Notifies the label's owner that the label has moved.
     * 
     * @param oldBounds
     *        The bounding box of this label before it moved. The caller must
     *        retrieve these settings before updating the label's position.
     * @see #notifyOwnerOnResize
     */
    abstract void notifyOwnerOnMove(TSConstRect oldBounds);

    /**
     * Notifies the label's owner that this label has been resized.
     * 
     * @param oldBounds
     *        The bounding box of this label before it was resized. The
     *        caller must retrieve these settings before updating the settings
     *        of the label.
     * @see #notifyOwnerOnMove
     */
    abstract void notifyOwnerOnResize(TSConstRect oldBounds);

    /**
     * Updates the position of this label based on that of its owner.
     * 
     * @return True if the label's center has changed, otherwise false.
     * @see #assignCenter
     * @see #getLocalCenterX
     * @see #getLocalCenterY
     */
    boolean updateBounds()
    {
        TSSolidGeometricObject obj = (TSSolidGeometricObject)getOwner();
        double centerX = obj.getLocalCenterX();
        double centerY = obj.getLocalCenterY();
        // This uses the same formula as setLocalOffset. For example, width 40, fx -0.5, dx 0 puts
        // the center 10 left of the owner's center.
        double newCenterX = centerX + obj.getLocalWidth()
            * getProportionalOffsetX() / 2.0 + getLocalConstantOffsetX();
        double newCenterY = centerY + obj.getLocalHeight()
            * getProportionalOffsetY() / 2.0 + getLocalConstantOffsetY();
        // Exact equality means that when nothing changed, no owner notification and no offset
        // recomputation take place.
        if (getLocalCenterX() == newCenterX && getLocalCenterY() == newCenterY)
        {
            return false;
        }
        TSConstRect oldLocalBounds = getLocalBounds();
        // assignCenter recomputes the offsets from the new center, so repeated updates can shift
        // how the offset is split between fx and dx. The owner is notified here without checking
        // the graph's notification setting.
        assignCenter(newCenterX, newCenterY);
        notifyOwnerOnMove(oldLocalBounds);
        return true;
    } // end updateBounds().

    /**
     * Assigns the center of this label and updates proportional and
     * constant offsets.
     * 
     * @param centerX
     *        The new value for the center's x-coordinate.
     * @param centerY
     *        The new value for the center's y-coordinate.
     * @see #updateBounds
     */
    public void assignCenter(double centerX, double centerY)
    {
        // The center is stored first, and the offsets are then derived so the label's position
        // relative to the owner can be recomputed when the owner changes.
        super.assignCenter(centerX, centerY);
        TSSolidGeometricObject owner = (TSSolidGeometricObject)getOwner();
        if (owner != null)
        {
            // outside the owner the proportional offset sticks to the
            // nearest side and the rest becomes the constant offset
            if (centerX > owner.getLocalRight())
            {
                // For example, owner right 100 and centerX 130 give dx 30 with fx 1, so the label
                // stays 30 past the right side.
                dx = centerX - owner.getLocalRight();
                fx = 1.0;
            }
            else if (centerX < owner.getLocalLeft())
            {
                dx = centerX - owner.getLocalLeft();
                fx = -1.0;
            }
            else
            {
                dx = 0.0;
                // A zero-width owner would divide by zero, so the proportional offset falls back
                // to the center.
                if (owner.getLocalWidth() == 0.0)
                {
                    fx = 0.0;
                }
                else
                {
                    // For example, owner center 50, width 40, centerX 60 gives fx = 10 * 2 / 40 =
                    // 0.5.
                    fx = (centerX - owner.getLocalCenterX()) * 2.0
                        / owner.getLocalWidth();
                }
            }
            if (centerY > owner.getLocalTop())
            {
                dy = centerY - owner.getLocalTop();
                fy = 1.0;
            }
            else if (centerY < owner.getLocalBottom())
            {
                dy = centerY - owner.getLocalBottom();
                fy = -1.0;
            }
            else
            {
                dy = 0.0;
                // A zero-height owner would divide by zero, so the proportional offset falls back
                // to the center.
                if (owner.getLocalHeight() == 0.0)
                {
                    fy = 0.0;
                }
                else
                {
                    fy = (centerY - owner.getLocalCenterY()) * 2.0
                        / owner.getLocalHeight();
                }
            }
        }
        else
        {
            // Without an owner there is nothing to be relative to, so all offsets are reset.
            dx = 0.0;
            dy = 0.0;
            fx = 0.0;
            fy = 0.0;
        }
    } // end assignCenter().

    /**
     * Shifts the bounding box of this label.  This method calculates the new bounding
     * box of the label based on the settings specified for the label.
     */
    public void ltShiftBounds()
    {
        TSSolidGeometricObject owner = (TSSolidGeometricObject)getOwner();
        // The center is recomputed from the stored offsets, and assignCenter then renormalizes
        // them. No owner notification or event is fired here.
        assignCenter(owner.getLocalCenterX() + getProportionalOffsetX() * owner.getLocalWidth() / 2.0 + getLocalConstantOffsetX(),
            	     owner.getLocalCenterY() + getProportionalOffsetY() * owner.getLocalHeight() / 2.0 + getLocalConstantOffsetY());
    } // end ltShiftBounds().

    /**
     * Fires an event notifying listeners that this label just moved from its previous layout.
     *
     * @param oldBounds the previous local bounds of this label.
     */
    protected void fireLabelMovedEvent(TSConstRect oldBounds)
    {
        // The event is skipped when there is no owner graph or when the center did not change.
        if (getOwner() != null && getOwner().getOwnerGraph() != null &&
                !getLocalCenter().equals(oldBounds.getCenter()))
        {
            // 8192 is the label moved event type
            getOwner().getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(8192L,
                        new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
        }
    } // end fireLabelMovedEvent().

    /**
     * Fires an event notifying listeners that this label just changed size from its previous size.
     *
     * @param oldBounds the previous local bounds of this label.
     */
    protected void fireLabelResizedEvent(TSConstRect oldBounds)
    {
        // The event is skipped when there is no owner graph or when the size did not change.
        if (getOwner() != null && getOwner().getOwnerGraph() != null &&
                !getLocalSize().equals(oldBounds.getSize()))
        {
            // 131072 is the label resized event type
            getOwner().getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(131072L,
                        new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())));
        }
    } // end fireLabelResizedEvent().

} // end class TSRectangularObjectLabel.
