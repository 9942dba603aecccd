package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;

/**
 * Represents a Connector label.
 * <p>
 * You must use one of the TSConnectorLabel attached methods instead of calling
 * the constructor directly.<p>You must use one of the TSConnectorLabel attached
 * methods instead of calling the constructor directly.
 *
 * @see TSConnector
 * @see TSObjectLabel
 */

public class TSConnectorLabel extends TSRectangularObjectLabel
{
    /**
     * Constructor.
     */
    protected TSConnectorLabel()
    {
        // Nothing to do, call the super constructor.
    }

    /**
     * Constructor with a specified owner.
     *
     * @param owner The graph object that is the owner of this label.
     */
    protected TSConnectorLabel(TSGraphObject owner)
    {
        // The owner is set after the no-argument constructor has run.
        this();
        setOwner(owner);
    }

    /**
     * See superclass.
     */
    public void setOffset(String position, double distance)
    {
        super.setOffset(position, distance);
    }

    /**
     * Sets the label offsets based on the given direction and distance from the connector position.
     *
     * @param position The direction and distance based on the current orientation of the Connector position and against
     * the way it is drawn.
     * @param distance The distance in pixels from the Connector position.
     */
    public void setLocalOffset(String position, double distance)
    {
        // The match ignores case, but only when the TSConnector constants are lower case. Any
        // unknown position falls back to the connector's default. A null position throws
        // NullPointerException.
        position = position.toLowerCase();

        if (position.equals(TSConnector.CONNECTOR_BOTTOM))
        {
            // The first pair of arguments is a unit direction and the second is the offset scaled
            // by distance. Bottom and left use negative values.
            setLocalOffset(0, -1, 0, -distance);
        }
        else if (position.equals(TSConnector.CONNECTOR_LEFT))
        {
            setLocalOffset(-1, 0, -distance, 0);
        }
        else if (position.equals(TSConnector.CONNECTOR_RIGHT))
        {
            setLocalOffset(1, 0, distance, 0);
        }
        else if (position.equals(TSConnector.CONNECTOR_TOP))
        {
            setLocalOffset(0, 1, 0, distance);
        }
        else
        {
            // This recurses back into setLocalOffset with the owner's default direction. It loops
            // forever if that default is not one of the four known positions.
            setDefaultOffset();
        }

    }

    /**
     * See superclass.
     */
    public void setDefaultOffset()
    {
        // The owner must be a TSConnector, or the cast fails.
        setLocalOffset(
            ((TSConnector)getOwner()).getDefaultLabelDirection(),
            ((TSConnector)getOwner()).getDefaultLabelDistance());
    }

    /**
     * Returns the point, in the local coordinate system, where this label attaches to its owner Connector.
     * <p>
     * If the label center lies inside the shape of the owner Connector, the center of the Connector's bounds is used.
     * Otherwise, if the Connector has a nonzero width and height, the intersection of the Connector's shape with the
     * line from the Connector center to the label center is used. Otherwise, the label center is clamped to the
     * Connector's bounds.
     *
     * @return The local attachment point.
     */
    public TSConstPoint getLocalAttachmentPoint()
    {
        // By default, the attachment point is the intersection of the line
        // from the Connector center to the label center and the Connector shape.
        TSConstPoint point = null;
        TSConnector connector = (TSConnector)getOwner();

        // Is the label center contained within the Connector shape?
        if (connector.getShape().contains(
                getLocalCenter(),
                connector.getLocalCenterX(),
                connector.getLocalCenterY(),
                connector.getLocalWidth(),
                connector.getLocalHeight()))
        {
            // When the label center lies inside the connector, it attaches at the center of the
            // connector's bounds.
            point = connector.getLocalBounds().getCenter();
        }
        else
        if ((connector.getLocalWidth() != 0) &&
            (connector.getLocalHeight() != 0))
        {
            // This needs a nonzero width and height; a degenerate shape leaves intersection
            // undefined. The result may be null if the segment does not reach the outline.
            point = connector.getShape().intersection(
                connector.getLocalCenterX(), connector.getLocalCenterY(),
                getLocalCenterX(),   getLocalCenterY(),
                connector.getLocalCenterX(), connector.getLocalCenterY(),
                connector.getLocalWidth(), connector.getLocalHeight());
        }
        else
        {
            // For a zero-size axis the center is used. Otherwise the label's coordinate is clamped
            // to the connector's bounds on that axis.
            double centerX;
            if (connector.getLocalWidth() == 0)
            {
                centerX = connector.getLocalCenterX();
            }
            else
            {
                if ((getLocalCenterX() - connector.getLocalLeft()) <= 0)
                {
                    centerX = connector.getLocalLeft();
                }
                else if ((getLocalCenterX() - connector.getLocalRight()) >= 0)
                {
                    centerX = connector.getLocalRight();
                }
                else
                {
                    centerX = getLocalCenterX();
                }
            }

            double centerY;
            if (connector.getLocalHeight() == 0)
            {
                centerY = connector.getLocalCenterY();
            }
            else
            {
                if ((getLocalCenterY() - connector.getLocalBottom()) <= 0)
                {
                    centerY = connector.getLocalBottom();
                }
                else if ((getLocalCenterY() - connector.getLocalTop()) >= 0)
                {
                    centerY = connector.getLocalTop();
                }
                else
                {
                    centerY = getLocalCenterY();
                }
            }

            point = new TSConstPoint(centerX, centerY);
        }

        return point;
    }

    /**
     * See superclass.
     */
    void updateOwnerPosition( TSConstRect oldBox )
    {
        // The owner is told only while the label is attached. The owner then keeps the label
        // anchored, including when the label is larger than the connector.
        if ( isOwned() )
        {
            // Indicate to the owner Connector that we want to keep the label
            // anchored to it.  This is required in case the label
            // is larger than the Connector.
            ( (TSConnector)getOwner() ).updateLabelPosition( oldBox, getLocalBounds() );
        }
    }

    /**
     * See superclass.
     */
    void updateOwnerSize( TSConstRect oldBox )
    {
        if ( isOwned() )
        {
            // Indicate to the owner Connector that we want to keep the label
            // anchored to it.  This is required in case the label
            // is larger than the Connector.
            ( (TSConnector)getOwner() ).updateLabelSize( oldBox, getLocalBounds() );
        }
    }

    /**
     * See superclass.
     */
    protected void fireLabelMovedEvent(TSConstRect changes)
    {
        // The event is fired only when the full ownership chain up to a graph exists and the
        // center has actually moved.
        if ((getOwner() != null) &&
            (getOwner().getOwner() != null) &&
            (getOwner().getOwner().getOwnerGraph() != null) &&
            !getLocalCenter().equals(changes.getCenter()))
        {
            getOwner().getOwner().getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(8192L,
                    new TSDrawingChangeEventData(this,
                        changes, getLocalBounds())));
        }
    }

    /**
     * See superclass.
     */
    protected void fireLabelResizedEvent(TSConstRect changes)
    {
        // The event is fired only when the size has actually changed and the label reaches a
        // graph.
        if ((getOwner() != null) &&
            (getOwner().getOwner() != null) &&
            (getOwner().getOwner().getOwnerGraph() != null) &&
            !getLocalSize().equals(changes.getSize()))
        {
            getOwner().getOwner().getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(131072L,
                    new TSDrawingChangeEventData(this,
                        changes, getLocalBounds())));
        }
    }

    /**
     * Returns the graph to which this Connector label belongs, or null if this
     * Connector label does not belong to any graph.
     *
     * @return The graph to which this Connector label belongs, or null if this
     * Connector label does not belong to any graph.
     */
     public TSGraph getOwnerGraph()
     {
         // Goes from the label to its connector, then to the connector's owner, then to the graph.
         // Null at any step gives null.
         TSGraph graph = null;
         TSGraphObject graphObject = getOwner();
         if (graphObject != null)
         {
               graphObject = graphObject.getOwner();
               if (graphObject != null)
               {
                   graph = (TSGraph)graphObject.getOwner();
               }
         }
         return graph;
     }
}
