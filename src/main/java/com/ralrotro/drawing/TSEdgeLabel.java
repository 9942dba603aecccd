package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.TSSystem;

/**
 * An edge label aligned to a position on the owner edge.  The position is
 * given by <code>distanceFromSource</code>, a fraction of the edge length
 * measured from the source point.  The label's center is kept at an offset
 * from that attachment point; the offset is stored in local coordinates.
 * The label may also be resized.
 */
public class TSEdgeLabel
    extends TSLabel {

    /**
     * Label offset from alignment point, stored as deltas in each
     * dimension between alignment point and box center, label-local.
     */
    double localOffsetX;

    /**
     * Label offset from alignment point, stored as deltas in each
     * dimension between alignment point and box center, label-local.
     */
    double localOffsetY;

    /**
     * Float from 0 to 1 representing alignment of this label, as a linear
     * interpolation in the range of source point to target point, label-local.
     */
    double distanceFromSource;

    /**
     * Constructs an unowned label.
     */
    protected TSEdgeLabel() {
    }

    /**
     *  Constructor for creating an edge label.
     */
    protected TSEdgeLabel(TSGraphObject owner) {
        setOwner(owner);
    }

    //=================  start graph object methods, initializers  ====================
    /**
     * Initializes the edge label's bounds to (-width/2,-height/2)  to
     * (width/2,height/2) where width and height are the default label dimensions
     * of this graph element.
     * @see TSGraphObject#initGraphObject()
     */
    protected void initGraphObject() {
        super.initGraphObject();

        distanceFromSource = 0;
        localOffsetX = 0;
        localOffsetY = 0;

        // Ensures that the label's bounds are centered at the origin and
        // based on the default label dimensions
        double halfWidth = getLocalDefaultWidth() / 2;
        double halfHeight = getLocalDefaultHeight() / 2;
        assignBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);

    }
    //=================  end graph object methods, initializers  ======================


    //=================  start geometry methods  ======================================
    public void setLocalSize(double width, double height) {
        // Bounds are taken before the resize so that both the owner update and the resize event
        // get the before and after rectangles.
        TSConstRect oldBounds = getLocalBounds();
        assignSize(width, height);

        TSGraphObject owner = getOwner();

        // The owner edge is refit only when the label and its edge are both owned and the graph
        // has geometry change notification on. The checks short-circuit left to right, so the cast
        // is reached only when an owner graph exists. The resize event below is fired either way.
        if ((isOwned()) && (owner.isOwned()) && (((TSDGraph) owner.getOwner()).isGeometryChangeNotified())) {
            updateOwnerSize(oldBounds);
        }

        // Fire a label sized event if needed
        fireLabelResizedEvent(oldBounds);
    }
    /**
     * Moves the label's center to the given local point.
     *
     * @param x The new local x-coordinate of the center.
     * @param y The new local y-coordinate of the center.
     *
     * @see #getLocalCenter()
     * @see #getLocalCenterX()
     * @see #getLocalCenterY()
     */
    public void setLocalCenter(double x, double y) {
        // Old bounds are taken first because the override of assignCenter also recomputes the
        // distance from source and the offset from the new center.
        TSConstRect oldBounds = getLocalBounds();
        assignCenter(x, y);

        if ((isOwned()) && (getOwner().isOwned()) &&
                (((TSDGraph) getOwner().getOwner()).isGeometryChangeNotified())) {
            updateOwnerBounds(oldBounds);
        }

        // Fire a label moved event if needed.
        fireLabelMovedEvent(oldBounds);
    }
    //=================  end geometry methods  ========================================

    //=================  start offset methods  ========================================
    /**
     *  Sets the offset vector between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public void setOffset(TSConstSize size) {
            setLocalOffset(size);  
    }
    /**
     *  Sets the offset vector between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public void setLocalOffset(TSConstSize size) {
        setLocalOffset(size.getWidth(), size.getHeight());
    }
    /**
     *  Sets the x and y offsets between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public void setOffset(double offsetX, double offsetY) {
    		setLocalOffset(offsetX, offsetY);
    }
    /**
     *  Sets the x and y offsets between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public void setLocalOffset(double offsetX, double offsetY) {
        TSConstRect oldBounds = getLocalBounds();

        // storeOffset moves the center at once, so the old bounds taken above are the only record
        // of the previous position for the owner update and the move event.
        storeOffset(offsetX, offsetY);

        TSGraphObject owner = getOwner();

        if ((isOwned()) && (owner.isOwned()) && (((TSDGraph) owner.getOwner()).isGeometryChangeNotified())) {
            updateOwnerBounds(oldBounds);
        }

        // Fire a label moved event if needed.
        fireLabelMovedEvent(oldBounds);
    }
    /**
     *  Sets the x offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public void setOffsetX(double offsetX) {
        setLocalOffsetX(offsetX);
    }
    /**
     *  Sets the x offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public void setLocalOffsetX(double offsetX) {
        // Goes through the two-value setter, so the owner update and the event happen only once.
        setLocalOffset(offsetX, getLocalOffsetY());
    }
    /**
     *  Sets the y offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public void setOffsetY(double offsetY) {
        setLocalOffsetY(offsetY);
    }
    /**
     *  Sets the y offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public void setLocalOffsetY(double offsetY) {
        setLocalOffset(getLocalOffsetX(), offsetY);
    }

    /**
     *  Sets the distance of this label from its source edge point.
     *  @param distance A value from 0 to 1 representing how far along the edge
     *  (sourcePoint to targetPoint) to offset this label from the sourcePoint.
     *  @exception  IllegalArgumentException if distance given is <0 or >1.
     */ 
    public void setDistanceFromSource(double distance) {

        // Only fractions in [0,1] are accepted, and the rejected value is reported in the
        // exception message.
        if (distance < 0 || distance > 1)
            throw new IllegalArgumentException(Double.toString(distance));

        // An unchanged value returns with no bounds shift, no owner update and no event.
        if (distance != distanceFromSource) {
            // shift the bounds and notify the owner of move
            TSConstRect oldBounds = getLocalBounds();

            storeDistanceFromSource(distance);

            TSGraphObject owner = getOwner();

            if ((isOwned()) && (owner.isOwned()) && (((TSDGraph) owner.getOwner()).isGeometryChangeNotified())) {
                updateOwnerBounds(oldBounds);
            }

            fireLabelMovedEvent(oldBounds);
        }
    }
    //=================  end offset methods  ==========================================

    //=================  start attachment point methods  ==============================
    /**
     * Gets the attachment point in a graph's coordinates.
     */
    public TSConstPoint getAttachmentPoint() {
        TSPoint point = new TSPoint(getLocalAttachmentPoint());

        // The point is transformed into graph coordinates only when the label and its edge are
        // both owned. Otherwise the local point is returned as is.
        if (isOwned() && getOwner().isOwned())
            getTransformGraph().expandedTransformPoint(point);

        return point;
    }
    /**
     * Gets the attachment point in local coordinates.
     */
    public TSConstPoint getLocalAttachmentPoint() {
        TSConstPoint point;
        TSDEdge owner = (TSDEdge) getOwner();

        // The exact end values use the edge's source and target points directly and skip the walk
        // over path edges.
        if (getDistanceFromSource() == 0) {
            point = owner.getLocalSourcePoint();
        } else if (getDistanceFromSource() == 1) {
            point = owner.getLocalTargetPoint();
        } else {
            // find the outgoing path edge where the label
            // should be placed.
            // distanceFromSource is 0 for source point and 1 for target point.
            // This means the graph iterator must count edge lengths until it
            // reaches the (getDistanceFromSource() * owner.length())
            // measuring from source point having distance 0.
            double distance = owner.length() * getDistanceFromSource();

            // traverse the outgoing path edges by
            // measuring their lengths and adding to cumulative distance
            TSPEdge pathEdge = owner.getSourceEdge();
            double edgeLength = pathEdge.length();

            // Walks the path edges from the source, subtracting each length, until the remaining
            // distance fits in the current edge or the target edge is reached. For example, path
            // edges of 30, 50 and 20 with a fraction of 0.5 give a distance of 50. The first edge
            // leaves 20, which fits in the second, so localDist is 20/50 = 0.4.
            while ((pathEdge != owner.getTargetEdge()) && (!(edgeLength >= distance))) {
                distance -= edgeLength;
                pathEdge = ((TSPNode) pathEdge.getTargetNode()).
                               getOutEdge();
                edgeLength = pathEdge.length();
            }

            // This is what we want, the distance along
            // the length of pathEdge from its local source to where we want
            // the label attached in local coordinates.
            double localDist = 0;

            // avoid divide by zero
            if (edgeLength > 0)
                localDist = distance / edgeLength;

            // Distance left over past the target edge gives a fraction above 1, which
            // getLocalPointOnEdge clamps to that edge's target point. A zero-length edge yields
            // its source point.
            point = pathEdge.getLocalPointOnEdge(localDist);
        }

        return point;
    }

    /**
     * Gets the x-coordinate of the attachment point in a graph's coordinates.
     */
    public double getAttachmentX() {
        return getAttachmentPoint().getX();
    }

    public double getLocalAttachmentX() {
        return getLocalAttachmentPoint().getX();
    }

    /**
     * Get the y-coordinate of the attachment point in a graph's coordinates.
     */
    public double getAttachmentY() {
        return getAttachmentPoint().getY();
    }

    public double getLocalAttachmentY() {
        return getLocalAttachmentPoint().getY();
    }

    //=================  end attachment point methods  ================================
    public TSConstPoint getDrawableAttachmentPoint() {

        TSDEdge owner = (TSDEdge) getOwner();

        TSGNode source = (TSDNode) owner.getSourceNode();
        TSGNode target = (TSDNode) owner.getTargetNode();

        TSConstPoint alignPoint = getLocalAttachmentPoint();

        // When the attachment point lies inside the source or target node, the matching clipping
        // point of the edge is used instead. A new point is returned in every case.
        if (source.contains(alignPoint)) {
            alignPoint = owner.getSourceClippingPoint();
        } else if (target.contains(alignPoint)) {
            alignPoint = owner.getTargetClippingPoint();
        }

        return new TSConstPoint(alignPoint);

    }

    /**
     *  Gets the distance from source point of this label as a float from 0 to
     *  1.  A value of 0 means at the sourcePoint; 1 is at the targetPoint; .5 is
     *  half way. 
     */
    public double getDistanceFromSource() {
        return distanceFromSource;
    }

    /**
     *  Gets the offset vector between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public TSConstSize getOffset() {
        return getLocalOffset();
    }

    /**
     *  Gets the offset vector between the center of the label and the attached
     *  point of this label on the owner edge.
     */
    public TSConstSize getLocalOffset() {
        return new TSConstSize(localOffsetX, localOffsetY);
    }
    /**
     *  Gets the x offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public double getOffsetX() {
        return getLocalOffsetX();
    }
    /**
     *  Gets the x offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public double getLocalOffsetX() {
        return localOffsetX;
    }

    /**
     *  Gets the y offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public double getOffsetY() {
        return getLocalOffsetY();
    }

    /**
     *  Gets the y offset between the center of the label and the attached point
     *  of this label on the owner edge.
     */
    public double getLocalOffsetY() {
        return localOffsetY;
    }
    //=================  end direct getters, setters  ===================================

    //=================  start virtual methods, event firing  ===========================
    /**
     * Returns the graph that is to be used for performing coordinate system
     * transformations of the geometric coordinates associated with this graph object.
     *
     * The transform graph geometrically derives from the owner edge of this label.
     * @return The edge label's owner's transform graph.
     * @see TSDEdge#getTransformGraph()
     */
    public TSDGraph getTransformGraph() {
        return (TSDGraph) ((TSDEdge) getOwner()).getTransformGraph();
    }
    /**
     * Copies this edge label from an existing edge label.
     */
    public void copy(Object oldObject, boolean fullCopy) {
        super.copy(oldObject, fullCopy);

        // The source object must be a TSEdgeLabel; any other type throws ClassCastException.
        TSEdgeLabel e = (TSEdgeLabel) oldObject;
        localOffsetX = e.localOffsetX;
        localOffsetY = e.localOffsetY;
        distanceFromSource = e.distanceFromSource;
    }
    //=================  end virtual methods  ===========================================

    //=================  start internal, private, protected methods  ====================
    void updateOwnerBounds(TSConstRect oldBounds) {
        // Does nothing for an unowned label, and the owner must be a TSDEdge.
        if (isOwned()) {
            ((TSDEdge) getOwner()).updateBoundsOnMove(oldBounds, getLocalBounds());
        }
    }

    void updateOwnerSize(TSConstRect oldBounds) {
        if (isOwned()) {
            ((TSDEdge) getOwner()).updateBoundsOnResizeTo(oldBounds, getLocalBounds());
        }
    }

    /**
     * Maintains the offset between the edge attachment point and the label's
     * center.  Assumes that the distance from source and the offset have
     * remained the same, but the attachment point may have moved.  Nothing is
     * changed if the label's center is already at the expected position.
     *
     * @return true if bounds updated, else false.
     */
    boolean adjustCenterToAttachment() {
        TSConstPoint alignPoint = getLocalAttachmentPoint();

        double alignPointX = alignPoint.getX();
        double alignPointY = alignPoint.getY();

        // new bounds are anchored on new attachment point with
        // the same offset
        double newCenterX = alignPointX + getLocalOffsetX();
        double newCenterY = alignPointY + getLocalOffsetY();

        // The comparison is exact, so any difference in either coordinate counts as a move.
        if ((getLocalCenterX() == newCenterX) && (getLocalCenterY() == newCenterY)) {
            return false;
        }

        TSConstRect oldBounds = getLocalBounds();
        // Bypasses this class's assignCenter, so the stored offset and
        // distance from source are kept.
        super.assignCenter(newCenterX, newCenterY);

        // Unlike the public setters, this always updates the owner and does not check the graph's
        // geometry change notification.
        updateOwnerBounds(oldBounds);

        fireLabelMovedEvent(oldBounds);

        return true;
    }


    /**
     * Moving the center also repositions the attachment. The label is reattached at the nearest
     * point on the edge path, and the offset becomes the remainder. With no owner, only the center
     * is set.
     */
    public void assignCenter(double x, double y) {
        TSDEdge dEdge = (TSDEdge)getOwner();
        
        if (dEdge != null) {
            TSConstPoint targetPoint = new TSConstPoint(x,y);
            double currentTotalDistance = 0.0; //distance of current edge from source node
            double lowestDistance = Double.POSITIVE_INFINITY;
            TSPoint projectedPoint = new TSPoint();
            double totalDistance = 0.0;
            
            
            //go through all path edges  //find the closest path edge
            TSPathEdgeIterator edgeIt = new TSPathEdgeIterator(dEdge);
            // Squared distances are enough for the comparison, and strict less-than keeps the
            // first path edge on ties. totalDistance is the path length from the source to the
            // projection on the closest edge.
            while (edgeIt.hasNext()) {
                TSPEdge currentEdge = (TSPEdge)edgeIt.next();
                
                //get the projection point on the current edge,
                //and its distance from target point
                double projectionDist = currentEdge.getLocalProjectionPoint(targetPoint,projectedPoint);
                double dx = targetPoint.getX() - projectedPoint.getX();
                double dy = targetPoint.getY() - projectedPoint.getY();
                double currentDistance = (dx*dx + dy*dy);  // compare with squares
                // for speed
                if (currentDistance < lowestDistance) {
                    // record new lowest distance
                    lowestDistance = currentDistance;
                    totalDistance = currentTotalDistance + projectionDist;
                }
                currentTotalDistance += currentEdge.length();
            }
            // perform the assignment
            if (currentTotalDistance == 0) {
                distanceFromSource = 0;
            }
            else {
                distanceFromSource =
                Math.min(1.0,totalDistance/currentTotalDistance);
            }
            //The offset is the vector from the attachment point to the new center.
            TSConstPoint pathPoint = getLocalAttachmentPoint(); //compute offset
            // The attachment point here already reflects the new distanceFromSource, so the
            // remainder is the offset. storeOffset also shifts the center, which the superclass
            // call below then sets to (x, y).
            storeOffset(x - pathPoint.getX(),y - pathPoint. getY());
        }

        super.assignCenter(x, y);
    }

    /**
     * Store both x and y offset between the attachment point and the center of
     * the label and update the label bounds accordingly.
     */
    void storeOffset(double offsetX, double offsetY) {
        localOffsetX = offsetX;
        localOffsetY = offsetY;

        // The center follows at once, but no owner update or event happens here. Callers take the
        // old bounds first and notify afterwards.
        ltShiftBounds();
    }
    /**
     * Store new distance from source value and update the label bounds
     * accordingly.
     */
    void storeDistanceFromSource(double distance) {
        distanceFromSource = distance;

        ltShiftBounds();
    }

    /**
     * Move center to the attached point and offset by the local offset.
     */
    public void ltShiftBounds() {
        TSConstPoint attachPoint = getLocalAttachmentPoint();
        // Only the center is written, which bypasses assignCenter and its recomputation of the
        // offset and the distance from source.
        center.setLocation(attachPoint.getX() + getLocalOffsetX(),
                           attachPoint.getY() + getLocalOffsetY());
    }
    /**
     * Fires a label-moved event.
     */
    protected void fireLabelMovedEvent(TSConstRect oldBounds) {

        // There is no event without an owner graph, and none when the center did not move, so
        // size-only changes are not reported as moves.
        if (getOwner() == null || getOwner().getOwnerGraph() == null)
            return;
        if (!getLocalCenter().equals(oldBounds.getCenter()))
            getOwner().getOwnerGraph().fireEvent
                    (new TSDrawingChangeEvent
                     (8192L,
                      new TSDrawingChangeEventData
                      (this, oldBounds, getLocalBounds())));
    }

    /**
     * Fires a label-resized event.
     */
    protected void fireLabelResizedEvent(TSConstRect oldBounds) {
        if (getOwner() == null || getOwner().getOwnerGraph() == null)
            return;
        // Reported only when the size actually changed.
        if (!getLocalSize().equals(oldBounds.getSize()))
            getOwner().getOwnerGraph().fireEvent
                    (new TSDrawingChangeEvent
                     (131072L,
                      new TSDrawingChangeEventData
                      (this, oldBounds, getLocalBounds())));
    }
    

    //=================  end internal, private, protected methods  ======================

    //======= extra methods to support label coloring via style sheets  ================

    /** Sets the specified attribute to have the specified value.
     *  @param attrName the name of the attribute whose value is to be set.
     *  @param value the new value of the named attribute.
     */
    public void setAttribute(String attrName, Object value) {
    	// Get old value for attribute.
        Object oldValue = super.getAttributeValue(attrName);
        // If value unchanged then exit method.
        if (TSSystem.equals(oldValue, value)) {
            // An unchanged value sets nothing and fires no event.
            return;
        }
        // Set new value for attribute.
        super.setAttribute(attrName, value);
        // Fire attribute changed event
        if (getOwner() != null && getOwner().getOwnerGraph() != null) {
            getOwner().getOwnerGraph().fireEvent
            (new TSDrawingChangeEvent
            (33554432L,
            new TSDrawingChangeEventData
            (this, new TSNameValuePair(attrName, oldValue),
            		new TSNameValuePair(attrName, value))));
        }
    }
    
    /**
     *  Removes the specified attribute from the <code>TSConstAttributeMap</code>
     *  corresponding to the graph manager.
     *  @param attrName the name of the attribute that needs to be removed.
     */
    public Object removeAttribute(String attrName) {
        Object oldValue = null;
        if (getOwner() != null && getOwner().getOwnerGraph() != null) {
  		    // Removing an absent attribute does nothing and returns null. The value is read before
  		    // removal so the event can report it as the old value; the new value is reported as
  		    // null.
  		    if (hasAttribute(attrName)) {
                // Get value of attribute.
            	Object attributeValue = super.getAttributeValue(attrName);
                // Remove attribute.
            	oldValue = super.removeAttribute(attrName);
                // Fire attribute removed event
                getOwner().getOwnerGraph().fireEvent
                (new TSDrawingChangeEvent
                (33554432L,
                new TSDrawingChangeEventData
                (this, new TSNameValuePair(attrName, attributeValue),
                		new TSNameValuePair(attrName, null))));
            }
        }
        else {
            // If there is no owner graph, then just perform the removal.
        	oldValue = super.removeAttribute(attrName);
        }

        return oldValue;
    }
    //============ end extra methods to retain style sheet label coloring ================
}
