package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

/**
 * Represents labels on the connectors of nodes in a
 * drawing.
 * <p>
 * The owner of a <code>TSConnectorLabel</code> is a <code>TSConnector</code>.
 * <p>
 * The local coordinate system of a <code>TSConnectorLabel</code> object is
 * centered at the center of the owner <code>TSConnector</code> object.
 *
 * @see TSConnector
 *
 *
 */
public class TSConnectorLabel extends TSRectangularObjectLabel
{

    /**
     * Protected constructor for deserialization.
     *
     */
    protected TSConnectorLabel()
    {
    }

    /**
     * For internal use. Instantiates a label with the given owner.
     *
     * @param owner
     *            A {@link TSGraphObject}, or <code>null</code>.
     *
     */
    protected TSConnectorLabel(TSGraphObject owner)
    {
        // The owner is expected to be a TSConnector; later methods cast getOwner() to TSConnector
        // without checking.
        setOwner(owner);
    }

    /**
     * Sets a label offset, based on the given direction. When specifying a
     * direction, use the static constants provided by the <code>TSConnector</code>
     * class.
     *
     * @param direction
     *            A <code>java.lang.String</code> that represents a direction:
     *            top, bottom, left, or right. Use the static
     *            constants provided by the <code>TSConnector</code> class.
     * @param distance
     *            A <code>double</code> value that specifies the distance of the
     *            label from the center of the connector owning this label.
     *
     * @see TSConnector
     *
     *
     */
    public void setLocalOffset(String direction, double distance)
    {
        // This local variable is unused; the cast would still throw ClassCastException if the
        // owner were not a TSConnector.
        TSConnector connector = (TSConnector)getOwner();

        // Lower-casing makes the match case-insensitive, assuming the TSConnector constants are
        // lower case. A null direction throws NullPointerException here.
        direction = direction.toLowerCase();
        if (direction.equals(TSConnector.CONNECTOR_BOTTOM))
        {
            // The first two arguments form a unit direction and the last two the offset in that
            // direction; for example, bottom with distance 5 gives (0,-1) and (0,-5).
            setLocalOffset(0.0, -1.0, 0.0, -distance);
        }
        else if (direction.equals(TSConnector.CONNECTOR_LEFT))
        {
            setLocalOffset(-1.0, 0.0, -distance, 0.0);
        }
        else if (direction.equals(TSConnector.CONNECTOR_RIGHT))
        {
            setLocalOffset(1.0, 0.0, distance, 0.0);
        }
        else if (direction.equals(TSConnector.CONNECTOR_TOP))
        {
            setLocalOffset(0.0, 1.0, 0.0, distance);
        }
        else
        {
            // if the arguments passed in aren't recognized, set
            // using the connector's defaults
            setDefaultOffset();
        }
    }

    /**
     * Sets the offset of the label using the default label offset values
     * specified by its connector.
     *
     *
     */
    public void setDefaultOffset()
    {
        setLocalOffset(
                ((TSConnector)getOwner()).getDefaultLabelDirection(),
                ((TSConnector)getOwner()).getDefaultLabelDistance());
    }

    /**
     * This method determines the attachment point on the attachment edge of
     * this object's owner.
     *
     * @return The connecting point.
     *
     */
    public TSConstPoint getLocalAttachmentPoint()
    {
        TSSystem.tsAssert(getOwner() != null);

        TSConstPoint rv = null;
        TSConnector connector = (TSConnector)getOwner();

        // The label's center being inside the connector is checked first, so a degenerate
        // connector that contains the center still returns its center.
        if (connector.getShape().contains(this.getLocalCenter()))
        {
            // we are inside the connector and connection should be
            // just straight line
            rv = connector.getLocalBounds().getCenter();
        }
        else if (connector.getLocalWidth() == 0.0 ||
                connector.getLocalHeight() == 0.0)
        {
            // zero width or zero height connector: clamp the label
            // center to the connector's extent
            double x, y;

            if (connector.getLocalWidth() == 0.0)
            {
                x = connector.getLocalCenterX();
            }
            else
            {
                // Clamping example: with left 0, right 10 and a label center at x=-3, the result
                // is x=0; at x=4 it stays 4.
                if (this.getLocalCenterX() - connector.getLocalLeft() <= 0.0)
                {
                    x = connector.getLocalLeft();
                }
                else if (this.getLocalCenterX() - connector.getLocalRight() >=
                        0.0)
                {
                    x = connector.getLocalRight();
                }
                else
                {
                    x = this.getLocalCenterX();
                }
            }

            if (connector.getLocalHeight() == 0.0)
            {
                y = connector.getLocalCenterY();
            }
            else
            {
                if (this.getLocalCenterY() - connector.getLocalBottom() <= 0.0)
                {
                    y = connector.getLocalBottom();
                }
                else if (this.getLocalCenterY() - connector.getLocalTop() >= 0.0)
                {
                    y = connector.getLocalTop();
                }
                else
                {
                    y = this.getLocalCenterY();
                }
            }

            rv = new TSConstPoint(x, y);
        }
        else
        {
            // A segment from the connector center to the label center must cross the edge because
            // the center lies outside the shape; intersection() can still return null, for example
            // when the label center lies exactly on the edge.
            rv = connector.getShape().intersection(
                    connector.getLocalBounds().getCenterX(),
                    connector.getLocalBounds().getCenterY(),
                    this.getLocalCenterX(), this.getLocalCenterY());
        }

        return rv;
    }

    /**
     * Notifies the owner connector that this label is moving from the given
     * bounds. Note that this method only has an effect if there is an owner for
     * this object.
     *
     * @param beforeBounds
     *            A <code>TSConstRect</code> representing the bounds of this
     *            connector label before a <code> setLocalBounds</code>
     *            operation is performed on the connector label.
     */
    void notifyOwnerOnMove(TSConstRect beforeBounds)
    {
        // isOwned() is checked before the owner is cast, so an unowned label does not notify
        // anything.
        if (isOwned())
        {
            TSSystem.tsAssert(getOwner() != null);

            ((TSConnector)getOwner()).updateConnectorBoundsOnLabelMove(
                    beforeBounds, getLocalBounds());
        }
    }

    /**
     * Notifies the owner connector that this label is resizing from the given
     * bounds. Note that this method only has an effect if there is an owner for
     * this object.
     *
     * @param beforeBounds
     *            A <code>TSConstRect</code> representing the bounds of this
     *            connector label before a <code> setLocalBounds</code>
     *            operation is performed on the connector label.
     */
    void notifyOwnerOnResize(TSConstRect beforeBounds)
    {
        if (isOwned())
        {
            TSSystem.tsAssert(getOwner() != null);

            ((TSConnector)getOwner()).updateConnectorBoundsOnLabelResize(
                    beforeBounds, getLocalBounds());
        }
    }

    /**
     * Fires a "connector label moved" event. This method only performs an
     * operation if this label's owner and its owner graph are not null and
     * if this label's center coordinates have changed.
     *
     * @param beforeBounds
     *            Bounds of this connector label before any movement was applied
     *            to it (represents "old values").
     */
    protected void fireLabelMovedEvent(TSConstRect beforeBounds)
    {
        // Walking label to connector to node to graph needs every link to be non-null, and the
        // event fires only when the center has actually moved, so pure resizes do not raise move
        // events.
        if (getOwner() != null &&
                getOwner().getOwner() != null &&
                getOwner().getOwner().getOwnerGraph() != null &&
                !this.getLocalCenter().equals(beforeBounds.getCenter()))
        {
            // 8192L is the event type code passed with a label move.
            getOwner().getOwner().getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                            8192L,
                            new TSDrawingChangeEventData(
                                    this,
                                    beforeBounds,
                                    this.getLocalBounds())));
        }
    }

    /**
     * Fires a "connector label resized" event. This method only performs an
     * operation if this label's owner and its owner graph are not null and
     * if this label's size has changed.
     *
     * @param beforeBounds
     *            Bounds of this connector label before any resizing was applied
     *            to it (represents "old values").
     */
    protected void fireLabelResizedEvent(TSConstRect beforeBounds)
    {
        // A resize event fires only when the size differs; a move with an unchanged size fires
        // nothing here.
        if (getOwner() != null &&
                getOwner().getOwner() != null &&
                getOwner().getOwner().getOwnerGraph() != null &&
                !this.getLocalSize().equals(beforeBounds.getSize()))
        {
            // 131072L is the event type code passed with a label resize.
            getOwner().getOwner().getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                            131072L,
                            new TSDrawingChangeEventData(
                                    this,
                                    beforeBounds,
                                    this.getLocalBounds())));
        }
    }

    /**
     * Gets the <code>TSGraph</code> to which this
     * <code>TSConnectorLabel</code> belongs.
     *
     * @return The <code>TSGraph</code> to which this
     *         label belongs or <code>null</code> if not established.
     *
     */
    public TSGraph getOwnerGraph()
    {
        TSGraphObject owner = getOwner();

        if (owner != null && owner.getOwner() != null)
        {
            // This climbs connector to node to graph; the cast throws if the node's owner is not a
            // TSGraph, and the result is null when the node has no owner.
            return (TSGraph)owner.getOwner().getOwner();
        }

        return null;
    }
}
