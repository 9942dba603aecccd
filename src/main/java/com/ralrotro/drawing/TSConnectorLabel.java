package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.TSSystem;

/**
 * <p>
 * This class represents a label owned by a connector. Connector labels
 * belong to the same graph as their owner connectors. You can find the graph
 * of a given label by using the <I>getOwnerGraph()</I> method.
 * <P>
 * <B>Positioning a label</B>
 * <P>
 * You can position a label relative to a side of its owner connector
 * by using the <I>setOffset()</I> and <I>setLocalOffset()</I> methods.
 * 
 * @see TSConnector
 */
public class TSConnectorLabel extends TSRectangularObjectLabel
{
    /**
     * Initializes the label.
     */
    protected TSConnectorLabel()
    {
        super();
    }
    
    /**
     * Initializes the label.
     * 
     * @param connector  the connector that owns this label.
     */
    protected TSConnectorLabel(TSGraphObject connector)
    {
        super();
        setOwner(connector);
    }
    
    /**
     * Sets the new offset of this label relative to the specified side of
     * the owner connector.
     * 
     * @param side  the side of the owner connector on which to position 
     *              this label.
     * @param offset  the distance to offset this label from the
     *                corresponding connector side.
     */
    public void setOffset(String side, double offset)
    {
        super.setOffset(side, offset);
    }
    
    /**
     * Sets the local offset of this label relative to the specified side
     * of the owner connector. The side is compared case-insensitively with
     * TSConnector.CONNECTOR_BOTTOM, TSConnector.CONNECTOR_LEFT,
     * TSConnector.CONNECTOR_RIGHT and TSConnector.CONNECTOR_TOP; for any
     * other value the default offset is applied.
     * 
     * @param side  the side of the owner connector on which to position 
     *              this label.
     * @param offset  the local distance to offset this label from the
     *                corresponding connector side.
     */
    public void setLocalOffset(String side, double offset)
    {
        // side must not be null.
        String sideCopy = side.toLowerCase();
        
        if (sideCopy.equals(TSConnector.CONNECTOR_BOTTOM)){
            // The vector points away from the chosen side and the bias moves the label by offset
            // along it. For the bottom side y is -1 and the bias is -offset.
            setLocalOffset(
            		  0, //xVector
            		 -1, //yVector
            		  0, //xBias
            		-1*offset);  //yBias
        }
        else if (sideCopy.equals(TSConnector.CONNECTOR_LEFT)){
        	setLocalOffset(
        			 -1, //xVector
        			  0, //yVector
        			-1*offset, //xBias
        			  0);  //yBias
        }
            
        else if (sideCopy.equals(TSConnector.CONNECTOR_RIGHT)){
            setLocalOffset(
              	      1, //xVector
              		  0, //yVector
              		 offset, //xBias
              		  0);  //yBias
        }
        else if (sideCopy.equals(TSConnector.CONNECTOR_TOP)){
            setLocalOffset(
            		  0, //xVector
            		  1, //yVector
            		  0, //xBias
            		  offset);  //yBias
        }
            
        else    
            setDefaultOffset();
    }

    /**
     * Sets the default offset of this label.
     */
    public void setDefaultOffset()
    {
        // Requires an owner that is a TSConnector. The connector's default direction goes back
        // through setLocalOffset.
        setLocalOffset(((TSConnector)getOwner()).getDefaultLabelDirection(), 
                       ((TSConnector)getOwner()).getDefaultLabelDistance());
    }
    
     
    /**
     * Gets the point at which the line intended for attaching the label to the corresponding connector
     * meets the border of the connector.
     * 
     * @return A point on the border of the connector at which the line intended for attaching the label
     * to the corresponding connector intersects the connector.
     */ 
    public TSConstPoint getLocalAttachmentPoint() {
        TSConnector connector = (TSConnector)getOwner();        
        TSConstPoint attachmentPoint = null;

        // A label whose center lies inside the connector shape attaches at the connector center.
        if(connector.getShape().contains(this.getLocalCenter(), connector.getLocalCenterX(), connector.getLocalCenterY(), connector.getLocalWidth(), connector.getLocalHeight())
          ){
            return connector.getLocalBounds().getCenter();
        }
        else {
            // A zero width or height leaves no outline to intersect, so the label center is
            // clamped into the connector's extent. Example: left 0, right 10, zero height at y 5
            // and a label at (12, 8) give (10, 5).
            if(connector.getLocalWidth() == 0.0 || connector.getLocalHeight() == 0.0) {
                // a connector without width or height: clamp the label center to the connector
                double attachmentPointX = connector.getLocalWidth() == 0.0 ? 
                        connector.getLocalCenterX() : 
                        this.getLocalCenterX() - connector.getLocalLeft() <= 0.0 ? connector.getLocalLeft() : 
                                this.getLocalCenterX() - connector.getLocalRight() >= 0.0 ? connector.getLocalRight() : this.getLocalCenterX();
                double attachmentPointY = connector.getLocalHeight() == 0.0 ? 
                        connector.getLocalCenterY() : 
                        this.getLocalCenterY() - connector.getLocalBottom() <= 0.0 ? connector.getLocalBottom() : 
                                this.getLocalCenterY() - connector.getLocalTop() >= 0.0 ? connector.getLocalTop() : this.getLocalCenterY();
                attachmentPoint = new TSConstPoint(attachmentPointX, attachmentPointY);
            }
            else {
                // Otherwise the segment from the connector center to the label center is cut with
                // the shape outline.
                attachmentPoint = connector.getShape().intersection(
                        connector.getLocalCenterX(), connector.getLocalCenterY(),
                        this.getLocalCenterX(), this.getLocalCenterY(),
                        connector.getLocalCenterX(), connector.getLocalCenterY(),
                        connector.getLocalWidth(), connector.getLocalHeight());
            }
        }
            
        return attachmentPoint;
    }
    
    /**
    * Notifies the owner connector that this label was moved.
    */
    void notifyOwnerOnMove(TSConstRect oldBounds)
    {
        // An unowned label has no connector to update.
        if (isOwned())
            ((TSConnector)getOwner()).updateOwnerGraphOnMove(oldBounds, getLocalBounds());
    }

    /**
    * Notifies the owner connector that this label was resized.
    */
    void notifyOwnerOnResize(TSConstRect oldBounds)
    {
        if (isOwned())
            ((TSConnector)getOwner()).updateOwnerGraphOnResize(oldBounds, getLocalBounds());
    }    

    /**
     * Fires a label moved event with the previous bounds specified.
     */
    protected void fireLabelMovedEvent(TSConstRect oldBounds)
    {
        // Fires only when the connector's owner has an owner graph, and only when the center
        // actually moved.
        if (getOwner() != null && 
            getOwner().getOwner() != null &&
            getOwner().getOwner().getOwnerGraph() != null &&
            !getLocalCenter().equals(oldBounds.getCenter()))
        {
            getOwner().getOwner().getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(
                    8192L,
                    new TSDrawingChangeEventData(
                        this, 
                        oldBounds, 
                        getLocalBounds())));
        }
    }

    /**
     * Fires a label resized event with the previous bounds specified.
     */
    protected void fireLabelResizedEvent(TSConstRect oldBounds)
    {
        // Fires only when the connector's owner has an owner graph, and only when the size
        // actually changed.
        if (getOwner() != null && 
            getOwner().getOwner() != null &&
            getOwner().getOwner().getOwnerGraph() != null &&
            !getLocalSize().equals(oldBounds.getSize()))
        {
            getOwner().getOwner().getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(
                    131072L,
                    new TSDrawingChangeEventData(
                        this, 
                        oldBounds, 
                        getLocalBounds())));
        }
    }

    /**
     * Returns the graph this connector label belongs to.
     * 
     * @return  the graph this connector label belongs to.
     */
    public TSGraph getOwnerGraph()
    {
        TSGraphObject owner = getOwner();

        // Goes from label to connector to the connector's owner and returns that owner's owner.
        // Returns null when the label or the connector is detached.
        if (owner != null && owner.getOwner() != null)
            return (TSGraph)owner.getOwner().getOwner();
        else
            return null;
    }

    /**
     * Sets an attribute for this label.
     * 
     * @param name  the name of this attribute.
     * @param value  the value of this attribute.
     */
    public void setAttribute(String name, Object value)
    {
        Object oldValue = super.getAttributeValue(name);

        // An unchanged value is neither stored again nor reported.
        if (!TSSystem.equals(oldValue, value))
        {
            super.setAttribute(name, value);
            
            // The event is fired after the value is stored and carries both the old and the new
            // pair.
            if (getOwner() != null && 
                getOwner().getOwner() != null &&
                getOwner().getOwner().getOwnerGraph() != null)
            {
                getOwner().getOwner().getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                        33554432L,
                        new TSDrawingChangeEventData(
                            this, 
                            new TSNameValuePair(name, oldValue), 
                            new TSNameValuePair(name, value))));
            }
        }
    }
    
    /**
     * Removes the attribute from this label.
     * 
     * @param name  the name of the attribute to be removed.
     * 
     * @return  the attribute value.
     */
    public Object removeAttribute(String name)
    {
        Object attributeValue = null;
        
        // A detached label removes the attribute without firing an event.
        if (getOwner() == null || 
            getOwner().getOwner() == null ||
            getOwner().getOwner().getOwnerGraph() == null)
            attributeValue = super.removeAttribute(name);
        else
        if (hasAttribute(name))
        {
            // When attached, an absent name is left alone and null is returned. The old value is
            // read before removal so that the event can carry it, with null as the new value.
            Object oldValue = super.getAttributeValue(name);
            attributeValue = super.removeAttribute(name);
            
            getOwner().getOwner().getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(
                    33554432L,
                    new TSDrawingChangeEventData(
                        this, 
                        new TSNameValuePair(name, oldValue), 
                        new TSNameValuePair(name, null))));
        }
        
        return attributeValue;
    }
}
