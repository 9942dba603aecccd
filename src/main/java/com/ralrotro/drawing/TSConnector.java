package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSShape;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.NodeList2;
import com.ralrotro.util.ListNode;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Vector;

/**
 * A connector on a {@link TSDNode}, to which {@link TSDEdge edges} attach.
 * The center of a connector is given relative to its owner node by a
 * proportional and a constant offset in each direction. A connector has
 * a size and a shape (an oval by default) and can carry
 * {@link TSConnectorLabel connector labels}.
 */

public class TSConnector extends TSGraphObject
                         implements TSSolidGeometricObject, TSHasShape {

    protected TSConnector() {
    }

    /**
     * Initializes the graph object and its attributes, providing a kind of
     * default initialization.
     */
    protected void initGraphObject() {
        super.initGraphObject();
        // Defaults: oval shape, zero size and all offsets zero, so a new connector sits on its
        // node's center.
        connectorShape = TSOvalShape.getInstance();
        connectorSize = new TSSize(0 , 0);
        proportionalXOffset = proportionalYOffset = 0.0;
        constantXOffset = constantYOffset = 0.0;
        labelList = new NodeList2();
        visited = false;
    }

    /**
     * Redirect call to owner node to see if node is viewable.
     */
    public boolean isViewable() {
        // An unowned connector is never viewable.
        return isOwned() && getOwner().isViewable();
    }
    public boolean isUnderAnchorGraph() {
        return isOwned() && getOwner().isUnderAnchorGraph();
    }

    public TSGraph getOwnerGraph() {
        TSDGraph ownerGraph = null;
        if (getOwner() != null) {
            // The node's owner is expected to be a TSDGraph. Null is returned for a connector with
            // no node.
            ownerGraph = (TSDGraph)getOwner().getOwner();
        }
        return ownerGraph;
    }

    public TSDGraph getTransformGraph(){
        return    (TSDGraph)getOwnerGraph();
    }

    /**
     * Checks if the connector has been visited by a layout algorithm.
     *
     * @return <code>true</code> if the connector is visited;
     *    <code>false</code>, otherwise.
     */
    public boolean isVisited() {
        return visited;
    }

    /**
     * Sets the visited flag for the connector.
     *
     * @param visitedFlag <code>true</code> to flag the connector as visited;
     *     <code>false</code>, otherwise.
     */
    public void setVisited(boolean visitedFlag) {
        visited = visitedFlag;
    }

    /**
     * Returns the local attachment point for the connector. The
     * attachment point is used by all the edges attached to the node.
     *
     * @return The attachment point.
     */
    public TSConstPoint getLocalAttachmentPoint() {
        TSConstPoint attachmentPoint;
        TSDNode tempNode = (TSDNode)getOwner();
        // Requires an owner node, because tempNode is used without a null check. There are three
        // cases. A center inside the node shape attaches at the node center. A node with real area
        // attaches where its shape intersects the line between the two centers. A node that is
        // flat on either axis clamps the connector center into the node's extent, one axis at a
        // time.
        if (tempNode.getShape().contains(getLocalCenter(),
                                         tempNode.getLocalCenterX(),
                                         tempNode.getLocalCenterY(),
                                         tempNode.getLocalWidth(),
                                         tempNode.getLocalHeight()) == true
           ) {
            // connector lies inside the node shape, use the node center
            attachmentPoint = tempNode.getLocalBounds().getCenter();
        }
        else if (tempNode.getLocalWidth() != 0 &&
                 tempNode.getLocalHeight() != 0) {
            attachmentPoint = tempNode.getShape().intersection(
                tempNode.getLocalCenterX(),
                tempNode.getLocalCenterY(),
                getLocalCenterX(),
                getLocalCenterY(),
                tempNode.getLocalCenterX(),
                tempNode.getLocalCenterY(),
                tempNode.getLocalWidth(),
                tempNode.getLocalHeight());
        }
        else {
            // One of width or height is zero
            double xCoord;
            double yCoord;
            // A flat axis always uses the node center. Otherwise the coordinate is clamped to
            // [left, right], or to [bottom, top] for y. For a node spanning x 0 to 40 with zero
            // height, a connector at x = 55 attaches at x = 40 on the node's center line.
            if (tempNode.getLocalWidth() == 0) {
                xCoord = tempNode.getLocalCenterX();
            }
            else if ((getLocalCenterX() - tempNode.getLocalLeft()) <= 0) {
                xCoord = tempNode.getLocalLeft();
            }
            else if ((getLocalCenterX() - tempNode.getLocalRight()) >= 0) {
                xCoord = tempNode.getLocalRight();
            }
            else {
                xCoord = getLocalCenterX();
            }
            if (tempNode.getLocalHeight() == 0) {
                yCoord = tempNode.getLocalCenterY();
            }
            else if ((getLocalCenterY() - tempNode.getLocalBottom()) <= 0) {
                yCoord = tempNode.getLocalBottom();
            }
            else if ((getLocalCenterY() - tempNode.getLocalTop()) >= 0) {
                yCoord = tempNode.getLocalTop();
            }
            else {
                yCoord = getLocalCenterY();
            }
            attachmentPoint = new TSConstPoint(xCoord, yCoord);
        }

        return attachmentPoint;
    }

    /**
     * Returns the absolute attachment point for the connector. The
     * attachment point is used by all the edges attached to the node.
     *
     * @return The attachment point.
     */
    public TSConstPoint getAttachmentPoint(){
        TSPoint ret = new TSPoint(getLocalAttachmentPoint());
        // The local point is copied and mapped in place. Without an owner graph, local coordinates
        // are returned as absolute.
        if (getOwnerGraph() != null){
             ((TSDGraph)getOwnerGraph()).expandedTransformPoint(ret);
        }
        return ret;
    }

    /**
     * Returns the absolute attachment X coordinate associated with
     * this connector.
     *
     * @return The X coordinate of the attachment point.
     */
    public double getAttachmentX() {
        return getAttachmentPoint().getX();
    }

    /**
     * Returns the local attachment X coordinate associated with
     * this connector.
     *
     * @return The X coordinate of the attachment point.
     */
    public double getLocalAttachmentX() {
        return getLocalAttachmentPoint().getX();
    }

    /**
     * Returns the absolute attachment Y coordinate associated with
     * this connector.
     *
     * @return The Y coordinate of the attachment point.
     */
    public double getAttachmentY() {
        return getAttachmentPoint().getY();
    }

    /**
     * Returns the local attachment Y coordinate associated with
     * this connector.
     *
     * @return The Y coordinate of the attachment point.
     */
    public double getLocalAttachmentY() {
        return getLocalAttachmentPoint().getY();
    }

    /**
     * Returns the local attachment point for the connector. The
     * attachment point is used by all the edges attached to the node.
     *
     * @return The attachment point.
     */
    public TSConstPoint getDrawableAttachmentPoint() {
        // Returns the local point, not the absolute one.
        return getLocalAttachmentPoint();
    }

    /**
     * Returns the constant X offset used to compute the local center.
     *
     * @return The offset.
     *
     * @see #getLocalConstantXOffset
     */
    public double getConstantXOffset() {
        // Offsets are not transformed, so the absolute and local values are the same.
        return getLocalConstantXOffset();
    }

    /**
     * Returns the constant X offset used to compute the relative local
     * center.
     *
     * @return The offset.
     *
     * @see #getConstantXOffset
     */
    public double getLocalConstantXOffset() {
        return constantXOffset;
    }

    /**
     * Returns the constant Y offset used to compute the local center.
     *
     * @return The offset.
     *
     * @see #getLocalConstantYOffset
     */
    public double getConstantYOffset() {
        return getLocalConstantYOffset();
    }

    /**
     * Returns the constant Y offset used to compute the relative local
     * center.
     *
     * @return The offset.
     *
     * @see #getConstantYOffset
     */
    public double getLocalConstantYOffset() {
        return constantYOffset;
    }

    /**
     * Returns the proportional X offset used to compute the local
     * center.
     *
     * @return The offset, which is generally in the range of -0.5 to 0.5.
     */
    public double getProportionalXOffset() {
        return proportionalXOffset;
    }

    /**
     * Returns the proportional Y offset used to compute the local
     * center.
     *
     * @return The offset, which is generally in the range of -0.5 to 0.5.
     */
    public double getProportionalYOffset() {
        return proportionalYOffset;
    }

    /**
     * Sets the constant X offset used to compute the local center. This
     * method is a wrapper for the {@link #setLocalConstantXOffset} method.
     *
     * @param newConstantXOffset The new offset.
     *
     * @see #setLocalConstantXOffset
     */
    public void setConstantXOffset(double newConstantXOffset) {
        setLocalConstantXOffset(newConstantXOffset);
    }

    /**
     * Sets the constant X offset used to compute the relative local
     * center. The local center is calculated relative to the local center
     * of the node the connector belongs to.
     *
     * @param newConstantXOffset The new offset.
     *
     * @see #setConstantXOffset
     */
    public void setLocalConstantXOffset(double newConstantXOffset) {
        // Old bounds, labels included, are taken before the change so the owner can update its
        // bounds from the old extent to the new one. Unlike the proportional setters, an unchanged
        // value is not skipped. updateOwnerOnMove still fires no move event when the center ends
        // up the same.
        TSConstRect oldLocalBounds = getLocalBounds(7);
        constantXOffset        = newConstantXOffset;
        updateOwnerOnMove(oldLocalBounds);
    }

    /**
     * Sets the constant Y offset used to compute the local center. This
     * method is a wrapper for the {@link #setLocalConstantYOffset} method.
     *
     * @param newConstantYOffset The new offset.
     *
     * @see #setLocalConstantYOffset
     */
    public void setConstantYOffset(double newConstantYOffset) {
        setLocalConstantYOffset(newConstantYOffset);
    }

    /**
     * Sets the constant Y offset used to compute the relative local
     * center. The local center is calculated relative to the local center
     * of the node the connector belongs to.
     *
     * @param newConstantYOffset The new offset.
     *
     * @see #setConstantYOffset
     */
    public void setLocalConstantYOffset(double newConstantYOffset) {
        TSConstRect oldLocalBounds = getLocalBounds(7);

        constantYOffset = newConstantYOffset;
        updateOwnerOnMove(oldLocalBounds);
    }

    /**
     * Sets the proportional X offset used to compute the local center.
     *
     * @param newProportionalXOffset The new offset, which should in generally
     *        be a value between -0.5 and 0.5.
     */
    public void setProportionalXOffset(double newProportionalXOffset) {
        // Setting the current value is a no-op: no bounds update, edge recompute or event.
        if(getProportionalXOffset() != newProportionalXOffset) {
            TSConstRect oldLocalBounds = getLocalBounds(7);
            proportionalXOffset = newProportionalXOffset;
            updateOwnerOnMove(oldLocalBounds);
        }
    }

    /**
     * Sets the proportional Y offset used to compute the local center.
     *
     * @param newProportionalYOffset The new offset, which should in generally
     *        be a value between -0.5 and 0.5.
     */
    public void setProportionalYOffset(double newProportionalYOffset) {
        if(getProportionalYOffset() != newProportionalYOffset) {
            TSConstRect oldLocalBounds = getLocalBounds(7);
            proportionalYOffset = newProportionalYOffset;
            updateOwnerOnMove(oldLocalBounds);
        }
    }

    /**
     * Creates and returns a new label.
     *
     * @return The new label.
     */
    protected TSConnectorLabel newLabel() {
        return new TSConnectorLabel();
    }

    /**
     * Creates and adds a new label to the connector-label list.
     *
     * @return The new label.
     *
     * @see #newLabel
     */
    public TSConnectorLabel addLabel() {
        TSConnectorLabel label = newLabel();
        insert(label);
        return label;
    }

    /**
     * Returns the default label direction relative to the side of the node.
     *
     * @return The label direction.
     */
    public String getDefaultLabelDirection() {
        // Labels are placed on the bottom side by default.
        return CONNECTOR_BOTTOM;
    }

    /**
     * Returns the default label distance from the side of the node.
     *
     * @return The label distance.
     */
    public double getDefaultLabelDistance() {
        // A default distance of 10.0 local units from the node side.
        return 10.0;
    }

    /**
     * Disposes of a label, burying it as an orphan object.
     *
     * @param label The label to dispose of.
     */
    public void discard(TSLabel label) {
        // Firing is suspended only if it was on, and it is then switched back on. The removal
        // itself runs silently, while label.onDiscard runs afterwards with the earlier setting
        // restored.
        if (getOwnerGraph() != null && getOwnerGraph().isFiringEvents() == true) {
            getOwnerGraph().setFireEvents(false);
            remove(label);
            getOwnerGraph().setFireEvents(true);
        } else {
            remove(label);
        }
        label.onDiscard(this);
    }

    /**
     * Disposes all labels on the connector, burying them as an orphan
     * objects.
     */
    public void discardAllLabels() {
        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            // The next node is read first because discard removes the current node from labelList.
            ListNode nextLabelNode = labelNode.getNext();
            discard((TSConnectorLabel)labelNode.getValue());
            labelNode = nextLabelNode;
        }
    }

    /**
     * Returns the number of labels attached to the connector.
     *
     * @return The number of labels.
     */
    public int numberOfLabels() {
        // Guards a null list, so the result is 0 before initGraphObject has run. The other label
        // methods assume labelList is set.
        return labelList == null ? 0 : labelList.size();
    }

    /**
     * Inserts a label into the connector-label list.
     *
     * @param label The label to insert.
     */
    public void insert(TSConnectorLabel label) {
        labelList.add(label);
        TSDGraph og = (TSDGraph)getOwnerGraph();
        // The graph's label count changes only when the connector sits on a node that sits in a
        // graph. remove applies the same condition, so the two stay paired.
        if (isOwned() == true && getOwner() != null && getOwner().isOwned() == true) {
            og.connectorLabelCount++;
        }
        label.onInsert(this);
        // Shifted after onInsert, so the label is positioned against this connector before its
        // bounds are merged into the node.
        label.ltShiftBounds();
        if ( isOwned() == true && og != null &&
            og.isGeometryChangeNotified()) {
            // got to update bounds
            ((TSDNode)getOwner()).updateOwnerBoundsOnInsert(label.getLocalBounds());
        }
    }

    /**
     * Returns the label list.
     *
     * @return The list of labels.
     */
    public List labels() {
        return labelList;
    }

    /**
     * Removes the given label from the connector-label list.
     *
     * @param label The label.
     *
     * @see #insert
     */
    public void remove(TSLabel label) {
        // Label bounds are read before the removal, so the owner shrinks by where the label
        // actually was.
        TSConstRect oldBounds = label.getLocalBounds();
        labelList.remove(label);
        label.onRemove(this);
        if (isOwned() == true && getOwner() != null && getOwner().isOwned() == true) {
            TSDGraph og = (TSDGraph)getOwner().getOwner();
            og.connectorLabelCount--;
            if (og.isGeometryChangeNotified()) {
                // got to update bounds
                ((TSDNode)getOwner()).updateOwnerBoundsOnRemove(oldBounds);
            }
        }
    }

    /**
     * Removes all the labels attached to this connector, burying
     * them as an orphan objects.
     *
     * @see #discardAllLabels
     */
    public void emptyTopology() {
        discardAllLabels();
    }

    /**
     * Returns a list of all labels that touch the given bounding box. The
     * result list can be empty   if no labels touch the box.
     *
     * @param bounds The given bounding box.
     * @param result The result list.
     *
     * @return A list of the labels touching the given bounding box.
     *
     * @see #getLocalLabelsTouchingBounds
     */
    public List getLabelsTouchingBounds(TSConstRect bounds, List result) {
        // The caller's rectangle is copied, then mapped from absolute to local coordinates through
        // the owner graph. With no graph it is used as given.
        TSRect tempBounds = new TSRect(bounds);
        TSDNode node = (TSDNode)this.getOwner();
        TSDGraph graph = null;

        if (node != null) graph = (TSDGraph)node.getOwner();
        if (graph != null) graph.inverseExpandedTransformRect(tempBounds);
        return getLocalLabelsTouchingBounds(tempBounds, result);
    }

    /**
     * Returns a list of all labels that touch the given bounding box. The
     * result list can be empty if no labels touch the box.
     *
     * @param bounds The given bounding box.
     * @param result The result list.
     *
     * @return A list of the labels touching the given bounding box.
     *
     * @see #getLabelsTouchingBounds
     */
    public List getLocalLabelsTouchingBounds(TSConstRect bounds, List result) {
        if (result == null) {
            result = new Vector<TSConnectorLabel>();
        }

        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            TSConnectorLabel label = (TSConnectorLabel)labelNode.getValue();
            if (label.isVisible() == true &&
                label.locallyIntersects(bounds) == true) {
                // Matches are prepended, so they end up in reverse list order and ahead of
                // anything already in a caller-supplied list. A null result gets a new Vector.
                // Invisible labels never match.
                result.add(0, label);
            }
            labelNode = labelNode.getNext();
        }
        return result;
    }

    /**
     * Returns the first label, or if after is not <code>null</code>,
     * then the next label following the label after, which touch the
     * given bounding box (in the connector's coordinate system). If no
     * more labels in the list touch the given bounding box, <code>null</code>
     * is returned.
     *
     * @param bounds The given bounding box.
     * @param after The after label.
     *
     * @return The next label touching the given bounding box.
     *
     * @see #firstLabelTouching
     */
    public TSConnectorLabel getFirstLabelTouchingBounds(TSConstRect bounds, Object after) {
        TSRect tempBounds = new TSRect(bounds);
        TSDNode node = (TSDNode)this.getOwner();
        TSDGraph graph = null;

        if (node != null) graph = (TSDGraph)node.getOwner();
        if (graph != null) graph.inverseExpandedTransformRect(tempBounds);
        return firstLabelTouching(tempBounds, after);
    }

    /**
     * Returns the first label, or if after is not <code>null</code>,
     * then the next label following the label after, which touch the
     * given bounding box (in the connectors' coordinate system). This
     * method is an auxiliary method for getting the first label.
     *
     * @param bounds The given bounding box.
     * @param after The after label.
     *
     * @return The next label touching the given bounding box.
     *
     * @see #getFirstLabelTouchingBounds
     */
    TSConnectorLabel firstLabelTouching(TSConstRect bounds, Object after) {
        // With a non-null after, matching labels are skipped up to and including the one equal to
        // after, and the next match is returned. If after never matches, because it is absent,
        // invisible or outside bounds, the result is null.
        boolean afterFound = (after == null);

        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            TSConnectorLabel label = (TSConnectorLabel)labelNode.getValue();
            if (label.isVisible() == true &&
                label.locallyIntersects(bounds) == true) {
                if (afterFound == true) {
                    return label;
                }
                else {
                    afterFound = label.equals(after);
                }
            }
            labelNode = labelNode.getNext();
        }
        return null;
    }

    /**
     * Returns the last label, or if before is not <code>null</code>,
     * then the previous label following the label before, which touch
     * the given bounding box. If no more labels in the list touch the
     * given bounding box, null is returned.
     *
     * @param bounds The given bounding box.
     * @param before The before label.
     *
     * @return The next label touching the given bounding box.
     *
     * @see #getLocalLastLabelTouchingBounds
     */
    public TSConnectorLabel getLastLabelTouchingBounds(TSConstRect bounds, Object before) {
        TSRect tempBounds = new TSRect(bounds);
        TSDNode node = (TSDNode)this.getOwner();
        TSDGraph graph = null;

        if (node != null) graph = (TSDGraph)node.getOwner();
        if (graph != null) graph.inverseExpandedTransformRect(tempBounds);
        return getLocalLastLabelTouchingBounds(tempBounds, before);
    }

    /**
     * Returns the last label, or if before is not null, then the previous
     * label following the label before, which touch the given bounding
     * box (in the connector's coordinate system). If no more labels in
     * the list touch the given bounding box, null is returned.
     *
     * @param bounds The given bounding box.
     * @param before The before label.
     *
     * @return The next label touching the given bounding box.
     *
     * @see #getLastLabelTouchingBounds
     */
    public TSConnectorLabel getLocalLastLabelTouchingBounds(TSConstRect bounds, Object before) {
        // Mirrors firstLabelTouching, walking from the tail toward the head.
        boolean beforeFound = (before == null);

        ListNode labelNode = labelList.getTailNode();
        while (labelNode != null) {
            TSConnectorLabel label = (TSConnectorLabel)labelNode.getValue();
            if (label.isVisible() == true &&
                label.locallyIntersects(bounds) == true) {
                if (beforeFound == true) {
                    return label;
                }
                else {
                    beforeFound = label.equals(before);
                }
            }
            labelNode = labelNode.getPrev();
        }
        return null;
    }

    /**
     * Returns a list of all labels which all points inside the given
     * bounding box. The result list can be empty if no labels touch
     * the box.
     *
     * @param bounds The given bounding box.
     * @param result The result list.
     *
     * @return A list of the labels touching the given bounding box.
     *
     * @see #getLocalLabelsInsideBounds
     */
    public List getLabelsInsideBounds (TSConstRect bounds, List result) {
        TSRect tempBounds = new TSRect(bounds);
        TSDNode node = (TSDNode)this.getOwner();
        TSDGraph graph = null;

        if (node != null) graph = (TSDGraph)node.getOwner();
        if (graph != null) graph.inverseExpandedTransformRect(tempBounds);

        return getLocalLabelsInsideBounds(tempBounds, result);
    }

    /**
     * Returns a list of all labels which all points inside the given
     * bounding box (in the connector's coordinate system). The result
     * list can be empty if the no labels touch the box.
     *
     * @param bounds The given bounding box.
     * @param result The result list.
     *
     * @return A list of the labels touching the given bounding box.
     *
     * @see #getLabelsInsideBounds
     */
    public List getLocalLabelsInsideBounds(TSConstRect bounds, List result) {
        if (result == null) {
            result = new Vector<TSConnectorLabel>();
        }
        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            TSConnectorLabel label = (TSConnectorLabel)labelNode.getValue();
            if (label.isVisible() == true &&
                label.locallyInside(bounds) == true) {
                result.add(0, label);
            }
            labelNode = labelNode.getNext();
        }
        return result;
    }

    /**
     * Ensures that the bounds of all labels are correct.
     */
    void refreshLabels() {
        ListNode labelNode = this.labelList.getHeadNode();
        while (labelNode != null) {
            ((TSConnectorLabel)labelNode.getValue()).updateBounds();
            labelNode = labelNode.getNext();
        }
    }

    /**
     * Updates bounding boxes for all labels.
     */
    public void ltUpdateBoundsOfLabels() {
        // Never fires events. Use the boolean form to get them.
        ltUpdateBoundsOfLabels(false);
    }

    /**
     * Updates bounding boxes for all labels. Fires an event if
     * <code>fireEvent</code> to <code>true</code>.
     *
     * @param fireEvent If <code>true</code>, an event is created;
     *     otherwise, no event is created.
     */
    public void ltUpdateBoundsOfLabels(boolean fireEvent) {
        TSDNode node = (TSDNode)getOwner();
        ListNode labelNode = this.labelList.getHeadNode();
        while (labelNode != null) {
            TSConnectorLabel label = (TSConnectorLabel)labelNode.getValue();
            TSConstPoint oldCenter = label.getLocalCenter();
            label.ltShiftBounds();

            if (fireEvent == true &&
                node != null && node.isOwned() == true &&
                getOwnerGraph() != null) {
                // The old center is captured before ltShiftBounds, so the event carries the
                // label's before and after positions. The event needs a node that is in a graph.
                getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                        8192L,
                        new TSDrawingChangeEventData(
                            label,
                            oldCenter,
                            label.getLocalCenter())));
            }

            labelNode = labelNode.getNext();
        }
    }

    /**
     * Updates before and after bounds of graph if the node from
     * which this connector is was was contained in graph while
     * the node is moving.
     *
     * @param oldBounds The old bounds before moving.
     * @param newBounds The new bounds after moving.
     */
    void updateOwnerGraphOnMove(TSConstRect oldBounds,TSConstRect newBounds) {
        // Propagates only when the connector's node is itself in a graph.
        if (isOwned() == true) {
            TSDNode node = (TSDNode)getOwner();
            if (node != null && node.isOwned() == true) {
                ((TSDGraph)node.getOwner()).updateGraphBoundsOnMove(oldBounds,newBounds);
            }
        }
    }

    /**
     * Updates before and after bounds of graph if the node from
     * which this connector is was was contained in graph while
     * the node is ressizing.
     *
     * @param oldBounds The old bounds before resizing.
     * @param newBounds The new bounds after resizing.
     */
    void updateOwnerGraphOnResize(TSConstRect oldBounds,TSConstRect newBounds) {
        if (isOwned() == true) {
            TSDNode node = (TSDNode)getOwner();
            if (node != null && node.isOwned() == true) {
                ((TSDGraph)node.getOwner()).updateGraphBoundsOnResize(oldBounds,newBounds);
            }
        }
    }

    /**
     * Checks if the given point (in world coordinates) is on a label.
     *
     * @param point The given point.
     *
     * @return True if point on label; false otherwise.
     */
    public boolean isOverLabel(TSConstPoint point) {
        TSPoint tempPoint = new TSPoint(point);
        TSDGraph graph = (TSDGraph)this.getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(tempPoint);
        return isLocallyOverLabel(tempPoint);
    }

    /**
     * Checks if the given point (in the connector's coordinate system)
     * is on a label.
     *
     * @param point The given point.
     *
     * @return True if point on label; false otherwise.
     */
    public boolean isLocallyOverLabel(TSConstPoint point) {
        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            TSLabel label = (TSConnectorLabel)labelNode.getValue();
            if (label.isVisible() == true &&
                label.locallyContains(point) == true) {
                return true;
            }
            labelNode = labelNode.getNext();
        }
        return false;
    }

    /**
     * Returns the largest ID number that this connector and all of its
     * labels were assigned.
     *
     * @param map The graph object table.
     * @param id The starting ID number.
     *
     * @return The last assigned ID number.
     */
    public long assignIDs(TSGraphObjectTable map, long id) {
        if (id >= 0) {
            // A non-negative id numbers the connector first and hands the following ids on to the
            // labels in list order. A negative id keeps the connector's existing ID. With no
            // labels, id 10 maps the connector to 10 and returns 11, while id -1 returns -1.
            map.put(id++, this);
        }
        else {
            map.put(this.getID(), this);
        }

        ListNode labelNode = this.labelList.getHeadNode();
        while (labelNode != null) {
            id = ((TSConnectorLabel)labelNode.getValue()).assignIDs(map, id);
            labelNode = labelNode.getNext();
        }
        return id;
    }

    /**
     * Checks whether the user object is in use. Examines labels.
     * @return <code>true</code> if the user object is in use, <code>false</code>
     * otherwise.
     */
    public boolean userObjectInUse() {
        boolean userObjectInUse = super.userObjectInUse();
        Iterator labelsIt = labels().iterator();
        // Stops at the first label that reports the object in use.
        while (!userObjectInUse && labelsIt.hasNext()) {
            userObjectInUse = ((TSConnectorLabel)labelsIt.next()).userObjectInUse();
        }
        return userObjectInUse;
    }

    /**
     * Nullifies all user object references.
     * Nullifies labels.
     */
    public void nullifyUserObject() {
        super.nullifyUserObject();
        for (TSConnectorLabel cl : (List<TSConnectorLabel>) labels()) {
            cl.nullifyUserObject();
        }
    }

    /**
     * Checks whether the utility object is in use.
     * Examines labels.
     * @return <code>true</code> if the utility object is in use,
     * <code>false</code> otherwise.
     */
    public boolean utilityObjectInUse() {
        boolean utilityObjectInUse = super.utilityObjectInUse();
        Iterator labelsIt = labels().iterator();
        while (!utilityObjectInUse && labelsIt.hasNext()) {
            utilityObjectInUse = ((TSConnectorLabel)labelsIt.next()).utilityObjectInUse();
        }
        return utilityObjectInUse;
    }

    /**
     * Nullifies the values of all attached utility objects.
     * Nullifies labels.
     */
    public void nullifyUtilityObject() {
        super.nullifyUtilityObject();
        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            ((TSConnectorLabel)labelNode.getValue()).nullifyUtilityObject();
            labelNode = labelNode.getNext();
        }
    }

    /**
     * Sets the all mark for the connector and its labels.
     *
     * @param newMarked The new mark.
     */
    public void setAllMarked(boolean newMarked) {
        super.setAllMarked(newMarked);
        // Labels get setMarked, not setAllMarked.
        ListNode labelNode = labelList.getHeadNode();
        while (labelNode != null) {
            ((TSConnectorLabel)labelNode.getValue()).setMarked(newMarked);
            labelNode = labelNode.getNext();
        }
    }

    /**
     * Checks whether the connector or any of its labels is marked.
     *
     * @return True if the connector or any of its labels is marked;
     *    false otherwise.
     */
    public boolean hasMarkedObject() {
        boolean markedFound = this.isMarked();
        Iterator it = labelList.iterator();
        // Stops at the first marked label.
        while (markedFound == false && it.hasNext()) {
            markedFound = ((TSConnectorLabel)it.next()).isMarked();
        }
        return markedFound;
    }

    /**
     * Returns the absolute center of this connector.
     * @return Absolute center of this connector.
     *
     * @see #getLocalCenter
     */
    public TSConstPoint getCenter() {
        TSPoint center = new TSPoint(getLocalCenter());
        TSDGraph g = (TSDGraph)getOwnerGraph();
        if  (g != null) {
              g.expandedTransformPoint(center);
        }
        return center;
    }

     /**
     * Returns the absolute X coordinate of the center of this connector.
     * @return Absolute X coordinate of this connector.
     *
     * @see #getLocalCenterX
     */
    public double  getCenterX() {
        double x = getLocalCenterX();
        TSDGraph g = (TSDGraph)getOwnerGraph();
        if  (g != null) {
            x = g.expandedTransformX(x);
        }
        return x;
    }

    /**
     * Returns the Y coordinate of the center of this connector.
     * @return Absolute Y  coordinate of this connector.
     *
     * @see #getLocalCenterY
     */
    public double  getCenterY() {
        double y = getLocalCenterY();
        TSDGraph g = (TSDGraph)getOwnerGraph();
        if  (g != null) {
            y = g.expandedTransformY(y);
        }
        return y;
    }

    /**
     * Returns the  center of this connector.
     *
     * @return Local (relative) center point of the connector.
     *
     * @see #getLocalCenterX
     */
    public TSConstPoint getLocalCenter() {
        return new TSConstPoint(getLocalCenterX(), getLocalCenterY());
    }

    /**
     * Sets the center of this connector to the given absolute center X coordinate.
     *
     * @param newCenterX New absolute X coordinate of the center of this connector.
     *
     * @see #setLocalCenterX
     */
    public void setCenterX(double newCenterX) {
        TSPoint newCenter = new TSPoint(newCenterX, newCenterX);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(newCenter);
        setLocalCenterX(newCenter.getX());
    }

    /**
     * Sets the center of this connector to the given local center X coordinate.
     *
     * @param newCenterX New local (relative) X coordinate of the center of this connector.
     *
     * @see #setCenterX
     */
    public void setLocalCenterX(double newCenterX) {
        setLocalCenter(newCenterX, getLocalCenterY());
    }

    /**
     * Sets the center of this connector to the given absolute center Y coordinate.
     *
     * @param newCenterY New absolute Y coordinate of the center of this connector.
     *
     * @see #setLocalCenterY
     */
    public void setCenterY(double newCenterY) {
        TSPoint newCenter = new TSPoint(newCenterY, newCenterY);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(newCenter);
        setLocalCenterY(newCenter.getY());
    }

    /**
     * Sets the center of this connector to the given local center Y coordinate.
     *
     * @param newCenterY New local (relative) Y coordinate of the center of this connector.
     *
     * @see #setCenterY
     */
    public void setLocalCenterY(double newCenterY) {
        setLocalCenter(getLocalCenterX(), newCenterY);
    }

    /**
     * Sets the center of this connector to the given point.
     *
     * @param newCenter Absolute coordinates of the center of this connector.
     *
     * @see #setLocalCenter
     */
    public void setCenter(TSConstPoint newCenter) {
        TSPoint newCen = new TSPoint(newCenter);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(newCen);
        setLocalCenter(newCen.getX(), newCen.getY());
    }

    /**
     * Sets the center of this connector to the point created from the given
     * absolute coordinates.
     *
     * @param newCenterX New X coordinate of the center of this connector.
     * @param newCenterY New Y coordinate of the center of this connector.
     *
     * @see #setLocalCenter(double,double)
     */
    public void setCenter(double newCenterX, double newCenterY) {
        TSPoint newCenter = new TSPoint(newCenterX, newCenterY);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(newCenter);
        setLocalCenter(newCenter.getX(), newCenter.getY());
    }

    /**
     * Sets the center of this connector to the given local center.
     *
     * @param newCenter New local (relative) coordinates of the center of this connector.
     *
     * @see #setCenter
     */
    public void setLocalCenter(TSConstPoint newCenter) {
        setLocalCenter(newCenter.getX(), newCenter.getY());
    }

    /**
     * Sets the center of this connector to the point created from the given
     * coordinates.
     *
     * @param newCenterX New local (relative) X coordinate of the center of this connector.
     * @param newCenterY New local (relative) Y coordinate of the center of this connector.
     *
     * @see #setLocalCenter(TSConstPoint)
     */
    public void setLocalCenter(double newCenterX, double newCenterY) {
        // Adjust for offset and proportion.
        TSDNode owner = (TSDNode)getOwner();
        double oldCenterX = getLocalCenterX();
        double oldCenterY = getLocalCenterY();
        // A connector without an owner node, or one asked to stay where it is, is left untouched.
        // The old bounds are only needed when something actually moves.
        if (owner != null && (newCenterX != oldCenterX || newCenterY != oldCenterY)) {
            // Bounds including labels, captured before assignCenter rewrites the offsets.
            TSConstRect oldBounds = getLocalBounds(7);
            assignCenter(newCenterX, newCenterY);
            updateOwnerOnMove(oldBounds);
        }
    }

    /**
     * Returns the local center X coordinate of this connector.
     *
     * @return Local (relative) X coordinate of the connector center.
     *
     * @see #getCenterX
     */
    public double getLocalCenterX() {
        double localCenterX = 0.0;
        TSDNode tempRootNode = (TSDNode)getOwner();
        if (tempRootNode != null) {
            // The center is always derived from the owner node: node center + constant offset +
            // proportional offset * node width. For a node centered at 50 with width 100,
            // proportional -0.5 and constant -5 give 50 - 5 - 50 = -5. Without an owner the center
            // is 0.0.
            localCenterX = tempRootNode.getLocalCenterX() + getLocalConstantXOffset() + getProportionalXOffset() *
                           tempRootNode.getLocalWidth();
        }
        return localCenterX;
    }

    /**
     * Returns the local center Y coordinate of this connector.
     *
     * @return Local (relative) Y coordinate of the connector center.
     *
     * @see #getCenterY
     */
    public double getLocalCenterY() {
        double localCenterY = 0.0;
        TSDNode tempRootNode = (TSDNode)getOwner();
        if (tempRootNode != null) {
            // Same rule on the vertical axis, using the node height. Here y grows upward, since
            // top is center + height / 2.
            localCenterY = tempRootNode.getLocalCenterY() + getLocalConstantYOffset() + getProportionalYOffset() *
                           tempRootNode.getLocalHeight();
        }
        return localCenterY;
    }

    /**
     * Checks if the given absolute, expanded point is contained in this
     * connector.
     *
     * @param point The absolute point to check.
     *
     * @return True if point is contained; false otherwise.
     *
     * @see #locallyContains
     */
    public boolean contains(TSConstPoint point) {
        return contains(point.getX(), point.getY());
    }

    /**
     * Checks if the given local point is contained in this connector.
     *
     * @param point The local point to check.
     *
     * @return True if point is contained; false otherwise.
     *
     * @see #contains(TSConstPoint)
     */
    public boolean locallyContains(TSConstPoint point) {
        return locallyContains(point.getX(), point.getY());
    }

    /**
     * Checks if the given absolute, expanded point is contained in this
     * connector.
     *
     * @param x The X coordinate of the point to check.
     * @param y The Y coordinate of the point to check.
     *
     * @return True if point is contained; false otherwise.
     *
     * @see #locallyContains(double,double)
     */
    public boolean contains(double x, double y) {
        TSPoint p = new TSPoint(x, y);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformPoint(p);
        return locallyContains(p.getX(), p.getY());
    }

    /**
     * Checks if the local point (in the node's
     * coordinate system) is contained in this connector.
     *
     * @param x The X coordinate of the point to check.
     * @param y The Y coordinate of the point to check.
     *
     * @return True if point is contained; false otherwise.
     *
     * @see #contains(double,double)
     */
    public boolean locallyContains(double x, double y) {
        return internalLocallyContains(x, y);
    }

    public boolean internalLocallyContains(double x, double y) {
        // A point must lie in both the bounding box and the shape. The box test rules out far
        // points before the shape is asked.
        return getLocalBounds().contains(x, y) && getShape().contains(x,
            y,  getLocalCenterX(), getLocalCenterY(), getLocalWidth(), getLocalHeight());
    }

    public boolean internalLocallyContains(TSConstPoint point) {
        return this.internalLocallyContains(point.getX(), point.getY());
    }


    /**
     * Checks if this connector is totally contained within the given, absolute
     * rectangle.
     *
     * @param rect The rectangle to check.
     *
     * @return True if connector is totally contained; false otherwise.
     *
     * @see #locallyContains(TSConstRect)
     */
    public boolean contains(TSConstRect rect) {
        return contains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Checks if this connector is totally contained within the given, local
     * rectangle.
     *
     * @param rect The rectangle to check.
     *
     * @return True if connector is totally contained; false otherwise.
     *
     * @see #contains(TSConstRect)
     */
    public boolean locallyContains(TSConstRect rect) {
        return locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Checks if this connector is totally contained within the given, absolute
     * rectangle.
     *
     * @param left The left coordinate of the rectangle to check.
     * @param bottom The bottom coordinate of the rectangle to check.
     * @param right The right coordinate of the rectangle to check.
     * @param top The top coordinate of the rectangle to check.
     *
     * @return True if connector is totally contained; false otherwise.
     *
     * @see #locallyContains(double,double,double,double)
     */
    public boolean contains(double left, double bottom, double right, double top) {
        TSRect bounds = new TSRect(left, bottom, right, top);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformRect(bounds);
        return locallyContains(bounds.getLeft(), bounds.getBottom(), bounds.getRight(), bounds.getTop());
    }

    /**
     * Checks if this connector is totally contained within the given, local
     * rectangle.
     *
     * @param left The left coordinate of the rectangle to check.
     * @param bottom The bottom coordinate of the rectangle to check.
     * @param right The right coordinate of the rectangle to check.
     * @param top The top coordinate of the rectangle to check.
     *
     * @return True if connector is totally contained; false otherwise.
     *
     * @see #contains(double,double,double,double)
     */
    public boolean locallyContains(double left, double bottom, double right, double top) {
        boolean result = false;
        if (getLocalBounds().contains(left, bottom, right, top)) {
            result = (getShape().contains(left, bottom, right, top, getLocalCenterX(), getLocalCenterY(),
                getLocalWidth(), getLocalHeight()));
        }
        return result;
    }

    /**
     * Returns the absolute size of this connector.
     * @return The absolute size of this connector.
     *
     * @see #getLocalWidth
     * @see #getLocalHeight
     * @see #getLocalSize
     */
    public TSConstSize getSize() {
        // Size is not transformed either, so absolute size equals local size.
        return getLocalSize();
    }

    /**
     * Returns the local size of this connector.
     * @return The local size of this connector.
     *
     * @see #getLocalWidth
     * @see #getLocalHeight
     * @see #getSize
     */
    public TSConstSize getLocalSize() {
        return connectorSize;
    }

    /**
     * Returns the absolute width of this connector.
     *
     * @return The absolute width of this connector.
     *
     * @see #getHeight
     * @see #getSize
     * @see #getLocalWidth
     */
    public double getWidth() {
        return getLocalWidth();
    }

    /**
     * Returns the local width of this connector.
     *
     * @return The local width of this connector.
     *
     * @see #getLocalHeight
     * @see #getLocalSize
     * @see #getWidth
     */
    public double getLocalWidth() {
        return connectorSize.getWidth();
    }

    /**
     * Returns the absolute height of this connector.
     *
     * @return The absolute height of this connector.
     *
     * @see #getWidth
     * @see #getSize
     * @see #getLocalHeight
     */
    public double getHeight() {
        return getLocalHeight();
    }

    /**
     * Returns the local height of this connector.
     *
     * @return The local height of this connector.
     *
     * @see #getLocalWidth
     * @see #getLocalSize
     * @see #getHeight
     */
    public double getLocalHeight() {
        return connectorSize.getHeight();
    }

    /**
     * Sets the size of this connector to the given absolute size.
     *
     * @param newSize The new absolute size to assign to this connector.
     *
     * @see #setLocalSize(TSConstSize)
     * @see #setLocalSize(double,double)
     */
    public void setSize(TSConstSize newSize) {
        setLocalSize(newSize);
    }

    /**
     * Sets the size of this connector to the given local size.
     *
     * @param newSize The new local size to assign to this connector.
     *
     * @see #setSize(TSConstSize)
     * @see #setLocalSize(double,double)
     */
    public void setLocalSize(TSConstSize newSize) {
        setLocalSize(newSize.getWidth(), newSize.getHeight());
    }

    /**
     * Sets the size of this connector to the size created by the given absolute coordinates.
     *
     * @param newWidth The new absolute width to assign the the connector.
     * @param newHeight The new absolute height to assign to the connector.
     *
     * @see #setSize(TSConstSize)
     * @see #setLocalSize(TSConstSize)
     */
    public void setSize(double newWidth, double newHeight) {
        setLocalSize(newWidth, newHeight);
    }

    /**
     * Sets the size of this connector to the size created by the given local
     * coordinates.
     *
     * @param newWidth The new local width to assign the the connector.
     * @param newHeight The new local height to assign to the connector.
     *
     * @see #setSize(double,double)
     * @see #setLocalSize(TSConstSize)
     */
    public void setLocalSize(double newWidth, double newHeight) {
        // An unchanged size returns early, without clipping recompute or events. Two old
        // rectangles are kept: the label-inclusive one feeds updateOwnerOnResize, and the plain
        // one goes into the fired event.
        if (connectorSize.getWidth() != newWidth ||
            connectorSize.getHeight() != newHeight) {
            TSConstRect oldBounds = getLocalBounds(7);
            TSConstRect oldLocalBounds = getLocalBounds();

            // The size is stored even for an unowned connector. Only the propagation below depends
            // on ownership and notification.
            assignSize(newWidth, newHeight);

            TSDGraph ownerGraph = (TSDGraph)getOwnerGraph();
            if (ownerGraph != null &&
                isOwned() == true &&
                getOwner().isOwned() == true &&
                ownerGraph.isGeometryChangeNotified()) {
                if (ownerGraph.isGeometryChangeNotified()) {
                    ltUpdateBoundsOfLabels();
                    updateOwnerOnResize(oldBounds);
                }
                ownerGraph.fireEvent(
                    new TSDrawingChangeEvent(
                        262144L,
                        new TSDrawingChangeEventData(
                            this,
                            oldLocalBounds,
                            getLocalBounds())));
            }
        }
    }

    /**
     * Sets the width of this connector.
     *
     * @param newWidth The new width to give to the connector.
     *
     * @see #getLocalWidth
     * @see #setLocalSize
     * @see #setLocalHeight
     * @see #setLocalWidth
     */
    public void setWidth(double newWidth) {
        setLocalWidth(newWidth);
    }

    /**
     * Sets the local width of this connector to the given local width.
     *
     * @param newWidth The new local width of the connector.
     */
    public void setLocalWidth(double newWidth) {
        setLocalSize(newWidth, getLocalHeight());
    }

    /**
     * Sets the height of this connector.
     *
     * @param newHeight The new height to give to the connector.
     *
     * @see #getHeight
     * @see #setWidth
     * @see #setLocalHeight
     */
    public void setHeight(double newHeight) {
        setLocalHeight(newHeight);
    }

    /**
     * Sets the local height of this connector to the given local height.
     *
     * @param newHeight The new local height of the connector.
     */
    public void setLocalHeight(double newHeight) {
        setLocalSize(getLocalWidth(), newHeight);
    }

    /**
     * Sets the bounding box of this connector to the given absolute bounding
     * box.
     *
     * @param newBounds The absolute bounding box.
     *
     * @see #contains(TSConstRect)
     * @see #locallyContains(TSConstRect)
     * @see #setLocalBounds(TSConstRect)
     */
    public void setBounds(TSConstRect newBounds) {
        TSRect bounds = new TSRect(newBounds);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformRect(bounds);
        setLocalBounds(bounds);
    }

    /**
     * Set the bounding box of this connector to the given local bounding
     * box coordinates.
     *
     * @param rect The local bounding box.
     *
     * @see #setBounds(TSConstRect)
     * @see #setLocalBounds
     */
    public void setLocalBounds(TSConstRect rect) {
        setLocalBounds(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Sets the bounding box of this connector to the given absolute coordinates.
     *
     * @param left The left absolute bounding box coordinate.
     * @param bottom The bottom absolute bounding box coordinate.
     * @param right The right absolute bounding box coordinate.
     * @param top The top absolute bounding box coordinate.
     *
     * @see #setBounds(TSConstRect)
     */
    public void setBounds(double left, double bottom, double right, double top) {
        TSRect bounds = new TSRect(left, bottom, right, top);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.inverseExpandedTransformRect(bounds);
        setLocalBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(),
            bounds.getTop());
    }

    /**
     * Set the bounding box of this connector to the given local bounding
     * box coordinates.
     *
     * @param left The left local bounding box coordinate.
     * @param bottom The bottom local bounding box coordinate.
     * @param right The right local bounding box coordinate.
     * @param top The top local bounding box coordinate.
     *
     * @see #setLocalBounds(TSConstRect)
     * @see #setBounds
     */
    public void setLocalBounds(double left, double bottom, double right, double top) {
        // Recalculate center and size.
       setLocalSize(Math.abs(right - left), Math.abs(top - bottom));
       // Size is set before center. An absolute-value span accepts flipped edges. For left 10,
       // right 30, bottom 0 and top 8, the size becomes 20 by 8 and the center (20, 4). For an
       // unowned connector only the size takes effect.
       setLocalCenter((left + right) / 2.0,  (bottom + top) / 2.0);
    }

    /**
     * Moves this connector by the given absolute displacement size.
     *
     * @param displacement The absolute displacement.
     *
     * @see #moveByLocal(TSConstSize)
     * @see #moveByLocal(double,double)
     */
    public void moveBy(TSConstSize displacement) {
        moveBy(displacement.getWidth(), displacement.getHeight());
    }

    /**
     * Moves this connector by the given local displacement size.
     *
     * @param displacement The local displacement.
     *
     * @see #moveBy(TSConstSize)
     */
    public void moveByLocal(TSConstSize displacement) {
        // Moves are expressed as a new local center, so they go through the same no-op and
        // propagation rules as setLocalCenter.
        setLocalCenter(getLocalCenterX() + displacement.getWidth(), getLocalCenterY() + displacement.getHeight());
    }

    /**
     * Moves this connector by the given relative absolute displacement size.
     *
     * @param deltaX The relative absolute X displacement size.
     * @param deltaY The relative absolute Y displacement size.
     *
     * @see #moveByLocal(double,double)
     */
    public void moveBy(double deltaX, double deltaY) {
        moveByLocal(deltaX, deltaY);
    }

    /**
     * Moves this connector by given the relative local displacement size.
     *
     * @param deltaX The relative local X displacement size.
     * @param deltaY The relative local Y displacement size.
     *
     * @see #moveByLocal(TSConstSize)
     * @see #moveBy(double,double)
     */
    public void moveByLocal(double deltaX, double deltaY) {
        setLocalCenter(getLocalCenterX() + deltaX, getLocalCenterY() + deltaY);
    }

    /**
     * Checks if the connector intersects the given absolute bounding box.
     *
     * @param rect The absolute bounding box.
     *
     * @return True if the connector intersects the given box; false otherwise.
     *
     * @see #locallyIntersects(TSConstRect)
     */
    public boolean intersects(TSConstRect rect) {
        return intersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Checks if the connector intersects the given local bounding box.
     *
     * @param rect The local bounding box.
     *
     * @return True if the connector intersects the given box; false otherwise.
     *
     * @see #intersects(TSConstRect)
     */
    public boolean locallyIntersects(TSConstRect rect) {
        return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
    }

    /**
     * Checks if the connector intersects the given absolute (expanded)
     * bounding box.
     *
     * @param left The left absolute bounding box coordinate.
     * @param bottom The bottom absolute bounding box coordinate.
     * @param right The right absolute bounding box coordinate.
     * @param top The top absolute bounding box coordinate.
     *
     * @return True if the connector intersects the given box; false otherwise.
     *
     * @see #locallyIntersects(double,double,double,double)
     */
    public boolean intersects(double left, double bottom, double right, double top) {
        TSRect transformedRect = new TSRect(left, bottom, right, top);
        // Requires an owner node, because getOwner() is dereferenced without a null check.
        // getBounds() has the same precondition.
        TSDGraph graph = (TSDGraph)getOwner().getOwner();
        if (graph != null) {
            graph.inverseExpandedTransformRect(transformedRect);
        }
        return locallyIntersects(transformedRect.getLeft(), transformedRect.getBottom(), transformedRect.getRight(),
            transformedRect.getTop());
    }

    /**
     * Checks if this connector intersect with the rectangular
     * region specified by (left, bottom, right, top) in the node's
     * local coordinates.
     *
     * @param left  The coordinate of the left side of the rectangular region.
     * @param bottom  The coordinate of the bottom side of the rectangular region.
     * @param right The coordinate of the right side of the rectangular region.
     * @param top The coordinate of the top side of the rectangular region.
     *
     * @return True if the two overlaps; otherwise, false.
     *
     * @see #intersects
     */
    public boolean locallyIntersects(double left, double bottom, double right,
        double top) {
        // If rectangle has no area, use contains.
        if ((left == right) && (top == bottom)) {
            return locallyContains(left, bottom); // Point test.
        }

        // A rectangle that is a single point goes through the point test above. A zero-width but
        // tall rectangle still takes this path. The cheap box test runs before the shape test.
        return getLocalBounds().intersects(left, bottom, right, top) &&
               getShape().intersects(left, bottom, right, top, getLocalCenterX(), getLocalCenterY(),
            getLocalWidth(), getLocalHeight());
    }

    /**
     * Checks if this connector is totally contained within the given,
     * absolute bounding rectangle.
     *
     * @param rect The absolute rectangle to perform containment checking on.
     *
     * @return True if connector is totally contained
     * within the given bounding rectangle; otherwise, false.
     *
     * @see #locallyInside
     */
    public boolean inside(TSConstRect rect) {
        TSRect transformedRect = new TSRect(rect);
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) {
            graph.inverseExpandedTransformRect(transformedRect);
        }
        return locallyInside(transformedRect);
    }

    /**
     * Checks if the connector is totally contained within the given,
     * local bounding rectangle.
     *
     * @param rect The local rectangle to perform containment checking on.
     *
     * @return True if connector is totally contained
     * within the given bounding rectangle; otherwise, false.
     *
     * @see #inside
     */
    public boolean locallyInside(TSConstRect rect) {
        // Only the bounding box is compared, not the shape.
        return rect.contains(getLocalBounds());
    }

    /**
     * Determines the orthogonal (shortest) distance from the connector to the
     * given absolute bounding box.
     *
     * @param left The left absolute bounding box coordinate.
     * @param bottom The bottom absolute bounding box coordinate.
     * @param right The right absolute bounding box coordinate.
     * @param top The top absolute bounding box coordinate.
     *
     * @return The orthogonal distance, or 0.0 if the connector overlaps the given
     *     box.
     */
    public double distanceTo(double left, double bottom, double right, double top) {
        TSRect tempBounds = new TSRect(left, bottom, right, top);
        // Bounds are mapped only when the node is itself in a graph. Otherwise they are treated as
        // local.
        if (isOwned() == true && getOwner().isOwned() == true) {
            getTransformGraph().inverseExpandedTransformRect(tempBounds);
        }
        return localDistanceTo(tempBounds.getLeft(), tempBounds.getBottom(), tempBounds.getRight(), tempBounds.getTop());
    }

    /**
     * Determines the orthogonal (shortest) distance from this connector's
     * shape to the given local bounding box.
     *
     * @param left The left local bounding box coordinate.
     * @param bottom The bottom local bounding box coordinate.
     * @param right The right local bounding box coordinate.
     * @param top The top local bounding box coordinate.
     *
     * @return The orthogonal distance, or 0.0 if the connector shape
     *     overlaps the given box.
     */
    public double localDistanceTo(double left, double bottom, double right, double top) {
        return getShape().distanceToRect(left, bottom, right, top, getLocalCenterX(), getLocalCenterY(),
        getLocalWidth(), getLocalHeight());
    }

    /**
     * @return Absolute bounds of this connector.
     */
    public TSConstRect getBounds() {
        TSRect tempRectangle = new TSRect(getLocalBounds());
        TSDGraph owner =(TSDGraph)getOwner().getOwner();
        if (owner  != null) {
             owner.expandedTransformRect(tempRectangle);
        }
        return tempRectangle;
    }

    /**
     * @return Local bounds of this connector.
     */
    public TSConstRect getLocalBounds() {
        double centerX = getLocalCenterX();
        double centerY = getLocalCenterY();
        return new TSConstRect(centerX - getLocalWidth() / 2.0,
                               centerY - getLocalHeight() / 2.0,
                               centerX + getLocalWidth() / 2.0,
                               centerY + getLocalHeight() / 2.0);
    }

    /**
     * @return Absolute bottom of this connector.
     */
    public double getBottom() {
        double y = getLocalBottom();
        TSDGraph owner =(TSDGraph)getOwnerGraph();
        if (owner  != null) {
             y = owner.expandedTransformY(y);
        }
        return  y;
    }

    /**
     * @return Local bottom of this connector.
     */
    public double getLocalBottom() {
        return getLocalCenterY() - getLocalHeight() / 2.0;
    }

    /**
     * @return Absolute left of this connector.
     */
    public double getLeft() {
       double x = getLocalLeft();
        TSDGraph owner =(TSDGraph)getOwnerGraph();
        if (owner  != null) {
             x = owner.expandedTransformX(x);
        }
        return  x;
    }

    /**
     * @return Local left of this connector.
     */
    public double getLocalLeft() {
        return getLocalCenterX() - getLocalWidth() / 2.0;
    }

    /**
     * @return Absolute right of this connector.
     */
    public double getRight() {
        double x = getLocalRight();
        TSDGraph owner =(TSDGraph)getOwnerGraph();
        if (owner  != null) {
             x = owner.expandedTransformX(x);
        }
        return  x;
    }

    /**
     * @return Local right of this connector.
     */
    public double getLocalRight() {
        return getLocalCenterX() + getLocalWidth() / 2.0;
    }

    /**
     * @return Absolute top of this connector.
     */
    public double getTop() {
        double y = getLocalTop();
        TSDGraph owner =(TSDGraph)getOwnerGraph();
        if (owner  != null) {
             y = owner.expandedTransformY(y);
        }
        return  y;
    }

    /**
     * @return Local top of this connector.
     */
    public double getLocalTop() {
        return getLocalCenterY() + getLocalHeight() / 2.0;
    }

    /*
     * Returns the geometric bounds of this graph object, given the
     * specified bit mask, relative to the world coordinate system.
     *
     * @param flags The bit mask determining geometric category.
     */
    public TSConstRect getBounds(int flags) {
        TSRect tempBounds = new TSRect(getLocalBounds(flags));
        // Local bounds, labels included when bit 2 is set, mapped through the owner graph if there
        // is one.
        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null) graph.expandedTransformRect(tempBounds);
        return tempBounds;
    }

    /*
     * Returns the geometric bounds of this graph object, given the
     * specified bit mask, relative to the local coordinate system.
     * Bit 2 of the mask includes the labels.
     *
     * @param flags The bit mask determining geometric category.
     */
    public TSConstRect getLocalBounds(int flags) {
        TSRect tempBounds = new TSRect(getLocalBounds());

        // Only bit 2 is consulted. The flag value 7 used by the setters has bit 2 set, so their
        // "old bounds" include every label.
        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                ((TSConnectorLabel)labelNode.getValue()).mergeLocalBounds(
                    tempBounds);
                labelNode = labelNode.getNext();
            }
        }
        return tempBounds;
    }

    /*
     * Merges the bounds of the object into the given rectangle.
     *
     * @param rect The rectangle to merge the bounds into.
     */
    public void mergeLocalBounds(TSRect rect) {
        double centerX = getLocalCenterX();
        double centerY = getLocalCenterY();
        rect.merge(centerX - getLocalWidth() / 2.0,
                   centerY - getLocalHeight() / 2.0,
                   centerX + getLocalWidth() / 2.0,
                   centerY + getLocalHeight() / 2.0);
    }

    /**
     * Merges the bounds, given the specified bit mask, of this object into
     * the given rectangle.
     *
     * @param rect The rectangle to merge the bounds into.
     * @param flags The bit mask determining geometric category.
     */
    public void mergeLocalBounds(TSRect rect, int flags) {
        mergeLocalBounds(rect);

        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                ((TSConnectorLabel)labelNode.getValue())
                .mergeLocalBounds(rect);
                labelNode = labelNode.getNext();
            }
        }
    }

    /**
     * Returns the absolute bottom, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getBottom(int flags) {
        double bottom = getLocalBottom(flags);

        TSDGraph graph = (TSDGraph)getOwnerGraph();
        // Unlike getBottom(), an anchor graph skips the transform and returns the local value.
        // getLeft, getRight and getTop(int) follow the same rule.
        if (graph != null && graph.isAnchorGraph() == false) {
            bottom = graph.expandedTransformY(bottom);
        }
        return bottom;
    }

    /**
     * Returns the local bottom, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getLocalBottom(int flags) {
        double bottom = getLocalBottom();

        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                double labelBottom =
                ((TSConnectorLabel)labelNode.getValue()).getLocalBottom();
                // Labels can only widen the extent. Bottom takes the minimum because y grows
                // upward.
                if (labelBottom < bottom) bottom = labelBottom;
                labelNode = labelNode.getNext();
            }
        }
        return bottom;
    }

    /**
     * Returns the absolute left, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getLeft(int flags) {
        double left = getLocalLeft(flags);

        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null && graph.isAnchorGraph() == false) {
            left = graph.expandedTransformX(left);
        }
        return left;
    }

    /**
     * Returns the local left, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getLocalLeft(int flags) {
        double left = getLocalLeft();

        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                double labelLeft =
                ((TSConnectorLabel)labelNode.getValue()).getLocalLeft();
                if (labelLeft < left) left = labelLeft;
                labelNode = labelNode.getNext();
            }
        }
        return left;
    }

    /**
     * Returns the absolute right, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getRight(int flags) {
        double right = getLocalRight(flags);

        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null && graph.isAnchorGraph() == false) {
            right = graph.expandedTransformX(right);
        }
        return right;
    }

    /**
     * Returns the local right, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getLocalRight(int flags) {
        double right = getLocalRight();

        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                double labelRight =
                ((TSConnectorLabel)labelNode.getValue()).getLocalRight();
                if (labelRight > right) right = labelRight;
                labelNode = labelNode.getNext();
            }
        }
        return right;
    }

    /**
     * Returns the absolute top, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getTop(int flags) {
        double top = getLocalTop(flags);

        TSDGraph graph = (TSDGraph)getOwnerGraph();
        if (graph != null && graph.isAnchorGraph() == false) {
            top = graph.expandedTransformY(top);
        }
        return top;
    }

    /**
     * Returns the local top, given the specified bit mask.
     *
     * @param flags The bit mask determining geometric category.
     */
    public double getLocalTop(int flags) {
        double top = getLocalTop();

        if ((flags & 2) != 0) {
            ListNode labelNode = labelList.getHeadNode();
            while (labelNode != null) {
                double labelTop =
                ((TSConnectorLabel)labelNode.getValue()).getLocalTop();
                if (labelTop > top) top = labelTop;
                labelNode = labelNode.getNext();
            }
        }
        return top;
    }

    /**
     * Returns a new list of the in- and out-edge of this connector's root
     * node, with specific properties given by the bit mask.
     *
     * @param flags The bit mask that identifies the properties of the
     *     edges that are returned.
     *
     * @return  A new list of the incident edges.
     *
     * @see #incidentEdges
     */
    public List buildIncidentEdges(int flags) {
        List<TSDEdge> incident = new NodeList2();

        TSDNode node = (TSDNode)getOwner();
        if (node != null) {
            // Ordinary hierarchy edges.
            List<TSDEdge> incidentEdges = new Vector<TSDEdge>();
            // An edge whose source and target are both this connector is in both the in and out
            // lists of the node, so it is added twice. degree() counts it twice as well.
            for (TSDEdge e : (List<TSDEdge>) node.inEdges()) {
                if (e.getTargetConnector() == this) incidentEdges.add(e);
            }
            for (TSDEdge e : (List<TSDEdge>) node.outEdges()) {
                if (e.getSourceConnector() == this) incidentEdges.add(e);
            }

            // Intergraph edges.
            TSGraphManager gm = getOwnerGraph().getOwnerGraphManager();
            // Intergraph edges are not in the node's in and out lists. They are collected
            // separately from the graph manager, and only when an intergraph is present.
            if (gm != null && gm.queryIntergraph() != null) {
                for (TSDEdge e : (List<TSDEdge>) gm.intergraphEdges()) {
                    if ((e.getSourceConnector() == this) || (e.getTargetConnector() == this)) incidentEdges.add(e);
                }
            }

            // Check filters: every set flag must be satisfied.
            for (TSDEdge e : incidentEdges) {
                // Each set bit adds one required condition, and a zero flags value keeps every
                // edge. The bits come in opposing pairs, such as 0x1 and 0x2, or 0x10 and 0x20.
                // Setting both bits of a pair asks for an edge and its opposite at once, so no
                // edge can pass.
                if (
                    ((flags & 0x1) != 0 &&
                     e.isIntergraphEdge() == false ||
                     (flags & 0x1) == 0) &&

                    ((flags & 0x2) != 0 &&
                     e.isIntergraphEdge() ||
                     (flags & 0x2) == 0) &&

                    ((flags & 0x4) != 0 &&
                     e.isMetaEdge() ||
                     (flags & 0x4) == 0) &&

                    ((flags & 0x8) != 0 &&
                     e.isMetaEdge() == false ||
                     (flags & 0x8) == 0) &&

                    ((flags & 0x10) != 0 &&
                     e.isViewable() ||
                     (flags & 0x10) == 0) &&

                    ((flags & 0x20) != 0 &&
                     e.isViewable() == false ||
                     (flags & 0x20) == 0) &&

                    ((flags & 0x40) != 0 &&
                     e.isReachable() ||
                     (flags & 0x40) == 0) &&

                    ((flags & 0x80) != 0 &&
                     e.isReachable() == false ||
                     (flags & 0x80) == 0) &&

                    ((flags & 0x1000) != 0 &&
                     e.isUnderAnchorGraph() ||
                     (flags & 0x1000) == 0) &&

                    ((flags & 0x2000) != 0 &&
                     e.isUnderAnchorGraph() == false ||
                     (flags & 0x2000) == 0)) {

                    incident.add(e);
                }
            }
        }
        return incident;
    }

    /**
     * Returns the degree of this connector.
     *
     * @return The degree.
     */
    public int degree() {
        // Counts incidentEdges only, so intergraph and disconnected edges are not included.
        return incidentEdges().size();
    }

    /**
     * Returns a list of the disconnected edges of the owner node that are
     * attached to this connector.
     *
     * @return Disconnected edges.
     */
    public List disconnectedEdges() {
        List<TSDEdge> list = new Vector<TSDEdge>();

        TSDNode node = (TSDNode)getOwner();
        if (node != null) {
            // Keeps only the node's disconnected edges that have this connector at either end.
            ListIterator<TSDEdge> ie = node.disconnectedEdges().listIterator();
            TSDEdge curEdge;

            while (ie.hasNext()) {
                curEdge = ie.next();
                if (curEdge.getTargetConnector() == this ||
                    curEdge.getSourceConnector() == this) {
                    list.add(curEdge);
                }
            }
        }

        return list;
    }

    /**
     * Returns a new list of the incoming and outgoing connected edges.
     * This does not apply to disconnected edges.
     *
     * @return The new list of the incoming and outgoing connected edges.
     */
    public List incidentEdges() {
        // Excludes intergraph edges and disconnected edges. buildIncidentEdges covers intergraph
        // edges.
        List<TSDEdge> incidentEdges = new Vector<TSDEdge>();

        TSDNode node = (TSDNode)getOwner();
        if (node != null) {
            for (TSDEdge e : (List<TSDEdge>) node.inEdges()) {
                if (e.getTargetConnector() == this) incidentEdges.add(e);
            }
            for (TSDEdge e : (List<TSDEdge>) node.outEdges()) {
                if (e.getSourceConnector() == this) incidentEdges.add(e);
            }
        }
        return incidentEdges;
    }

    /**
     * Checks if this connector is visible to the general graph user.
     *
     * @return True if the connector is visible; otherwise false.
     */
    public boolean isVisible() {
        return super.isVisible();
    }

    /**
     * Specifies whether this connector is visible to the general graph user.
     *
     * @param newVisible True if the connector is visible; otherwise, false.
     */
    public void setVisible(boolean newVisible) {
        super.setVisible(newVisible);
    }

    /**
     * Update the node's bounds and recompute its incident edges.
     */
    void updateOwnerOnMove( TSConstRect oldLocalBounds){
        TSDNode owner = (TSDNode)this.getOwner();
        // Nothing is propagated unless the connector, its node and the node's graph all exist and
        // the graph is notifying geometry changes. Labels are shifted first, so the owner's bounds
        // update sees the labels at their new positions. Edges are recomputed after that.
        if (this.isOwned() == true &&
            owner.isOwned() == true &&
            ((TSDGraph)owner.getOwner()).isGeometryChangeNotified()){
            this.ltUpdateBoundsOfLabels();
            owner.updateOwnerBoundsOnMove(oldLocalBounds);
            owner.recomputeIncidentEdges();
            // The move event fires only when getCenter() differs from the center of
            // oldLocalBounds.
            if (owner != null &&
                owner.isOwned() == true &&
                owner.getOwnerGraph() != null &&
                !this.getCenter().equals(oldLocalBounds.getCenter())) {
                owner.getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                    32768L,
                    new TSDrawingChangeEventData(this,
                        oldLocalBounds, getLocalBounds())));
            }
        }
   }

    /**
     * Notifies the owner node of a resize and recomputes its incident edges.
     */
    void updateOwnerOnResize( TSConstRect oldLocalBounds){
        TSDNode owner = (TSDNode)this.getOwner();
        // Same guard and order as updateOwnerOnMove, but the graph is told about a resize. The
        // event type matches the one fired by setLocalSize.
        if (this.isOwned() == true &&
            owner.isOwned() == true &&
            ((TSDGraph)owner.getOwner()).isGeometryChangeNotified()){
            this.ltUpdateBoundsOfLabels();
            owner.notifyGraphOnResize(oldLocalBounds);
            owner.recomputeIncidentEdges();
            if (owner != null &&
                owner.isOwned() == true &&
                owner.getOwnerGraph() != null &&
                !this.getCenter().equals(oldLocalBounds.getCenter())) {
                owner.getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                    262144L,
                    new TSDrawingChangeEventData(this,
                        oldLocalBounds, getLocalBounds())));
            }
        }
    }

     /**
     * Performs processing on insertion of graph object to node.
     */
    public void onInsert(TSGraphObject object) {
        super.onInsert(object);

        // The object must be a TSDNode. The label count is added to it before the insertion event
        // fires.
        TSDNode owner = (TSDNode)object;
        owner.addConnectorLabelCount(this);

        // Notify the graph.
        if( object.isOwned()  == true &&
            object.getOwnerGraph() != null) {
            object.getOwnerGraph()
            .fireEvent(
                new TSDrawingChangeEvent(
                    8L,
                    new TSDrawingChangeEventData(this, null, object))
            );
        }
    }

     /**
     * Performs processing on removal of graph object from owning node.
     */
    public void onRemove(TSGraphObject object) {
        // Detach all incident edges from this connector.
        Iterator edgeIter = incidentEdges().iterator();
        // Edges are found through getOwner(), so they are detached here, before super.onRemove.
        // Both the connected and the disconnected edges of the node lose any end that points at
        // this connector.
        TSDEdge edge;
        while (edgeIter.hasNext()) {
            edge = (TSDEdge)edgeIter.next();
            if (edge.getTargetConnector() == this) edge.setTargetConnector(null);
            if (edge.getSourceConnector() == this) edge.setSourceConnector(null);
        }

        edgeIter = disconnectedEdges().iterator();
        while (edgeIter.hasNext()) {
            edge = (TSDEdge)edgeIter.next();
            if (edge.getTargetConnector() == this) edge.setTargetConnector(null);
            if (edge.getSourceConnector() == this) edge.setSourceConnector(null);
        }

        TSDNode owner = (TSDNode)object;
        owner.removeConnectorLabelCount(this);

        // Notify the graph.
        if( object.isOwned() == true &&
            object.getOwner() != null ) {
            object.getOwnerGraph().fireEvent(
                new TSDrawingChangeEvent(
                    64L,
                    new TSDrawingChangeEventData(this, object, null)
                )
            );
        }

        // Clipping points of the node are recomputed after the connector is gone, so they no
        // longer account for it.
        super.onRemove(object);

        // Recompute the connectors clipping points
        ((TSDNode)object).recomputeClippingPoints();
   }

    /**
     * Discards this connector from its objects context, and buries the
     * connector as an orphan.
     *
     * @param object The graph object to discard from.
     */
    public void onDiscard(TSGraphObject object) {
        TSGraph graph = getOwnerGraph();
        // The event fires before super.onDiscard, while this connector's ownership can still be
        // checked.
        if(graph != null && isOwned() && getOwner().isOwned()) {
            TSDrawingChangeEvent changeEvent = new TSDrawingChangeEvent(512L,
                                                                          new TSDrawingChangeEventData(this, object, null));
            graph.fireEvent(changeEvent);
        }
        super.onDiscard(object);
    }

    public void setAttribute(String name, Object value) {
        Object oldValue = super.getAttributeValue(name);

        // An event fires only for an actual change and only when there is an owner graph. The old
        // value is read before it is overwritten.
        if(TSSystem.equals(oldValue, value) == false) {
            super.setAttribute(name, value);
            if(getOwnerGraph() != null) {
                TSDrawingChangeEventData eventData =
                new TSDrawingChangeEventData(
                                             this,
                                             new TSNameValuePair(name, oldValue),
                                             new TSNameValuePair(name, value)
                                             );
                TSDrawingChangeEvent changeEvent =
                new TSDrawingChangeEvent(
                                         67108864L,
                                         eventData
                                         );
                getOwnerGraph().fireEvent(changeEvent);
            }
        }
    }

    public Object removeAttribute(String name) {
        Object oldValue = null;
        if(getOwnerGraph() != null) {
            // With a graph, an absent attribute is not passed on to super and yields null. Without
            // a graph, the call goes straight to super and no event fires.
            if(hasAttribute(name) == true) {
                oldValue = super.getAttributeValue(name);
                Object result = super.removeAttribute(name);

                TSDrawingChangeEventData eventData =
                new TSDrawingChangeEventData(
                        this,
                        new TSNameValuePair(name, oldValue),
                        new TSNameValuePair(name, null)
                        );
                TSDrawingChangeEvent changeEvent =
                new TSDrawingChangeEvent(
                        67108864L,
                        eventData
                        );
                getOwnerGraph().fireEvent(changeEvent);

                return result;
            }
        }
        else {
            return super.removeAttribute(name);
        }
        return oldValue;
    }

    /**
     * Copies the values of the graph object.
     *
     * @param object The graph object to obtain the values from.
     * @param useCloneOfUserObject If true, the labels are cloned; otherwise,
     *        new labels are created.
     */
    public void copy(Object object, boolean useCloneOfUserObject) {
        super.copy(object, useCloneOfUserObject);

        if (object instanceof TSConnector) {
            TSConnector conn = (TSConnector)object;

            // Copying goes through the public setters, so an owned connector updates bounds and
            // fires events just as a user edit would.
            setShape(conn.getShape());
            setLocalSize(conn.getLocalSize());
            setLocalConstantXOffset(conn.getLocalConstantXOffset());
            setLocalConstantYOffset(conn.getLocalConstantYOffset());
            setProportionalXOffset(conn.getProportionalXOffset());
            setProportionalYOffset(conn.getProportionalYOffset());

            // Copy labels.
            ListNode labelNode = conn.labelList.getHeadNode();
            while (labelNode != null) {
                TSConnectorLabel labelFrom = (TSConnectorLabel)labelNode.getValue();
                TSConnectorLabel labelTo;

                // Without cloning, a fresh label is made and recorded as the source label's
                // utility object. createMapping relies on that link.
                if (useCloneOfUserObject == false) {
                    labelTo = newLabel();
                    labelFrom.setUtilityObject(labelTo);
                }
                else {
                    labelTo = (TSConnectorLabel)labelFrom.clone(true);
                }

                // Inserted before copying, so the label already has this connector as owner when
                // copy runs. Copied labels are appended after any labels this connector already
                // has.
                insert(labelTo);
                labelTo.copy(labelFrom, useCloneOfUserObject);

                labelNode = labelNode.getNext();
            }
        }
    }

    /**
     * Creates the mapping from the utility source connector to the utility
     * destination connector, and from the utility source labels to the utility
     * destination labels, using the utility objects.
     *
     * @param cloneMap The map that holds the connectors
     * <code>TSConnector</code> to their copies, traversed by clone.
     * @param receiverMap The map that holds the connectors
     * <code>TSConnector</code> to the clients of their copies.
     */
    protected void createMapping(Map cloneMap, Map receiverMap) {
        // Pairs this connector and each of its labels with the copy stored as its utility object.
        // Entries without such a copy are skipped.
        if (getUtilityObject() instanceof TSConnector) {
            TSGraph.map(this, (TSConnector)getUtilityObject(), cloneMap,
                   receiverMap);
        }

        Iterator labelsIt = labels().iterator();
        while (labelsIt.hasNext()) {
            TSConnectorLabel cl = (TSConnectorLabel)labelsIt.next();
            if (cl.getUtilityObject() instanceof TSConnectorLabel) {
                TSGraph.map(cl, (TSConnectorLabel)cl.getUtilityObject(), cloneMap,
                       receiverMap);
            }
        }
    }

    /**
     * Returns this connector to an unused state by discarding it from its
     * owner node.
     */
    public void dispose() {
        // An owned connector is discarded through its node. An unowned one not yet discarded runs
        // onDiscard directly, with getOwner() as the argument.
        if (isOwned()) {
            ((TSDNode)getOwner()).discard(this);
        } else {
            if (!isDiscarded()) {
                onDiscard(getOwner());
            }
        }
    }

     /**
     * @return The shape of this connector.
     */
    public TSShape getShape() {
        if (connectorShape == null) {
        }
        return connectorShape;
    }

     /**
     * Assigns a shape to this connector.
     *
     * @param newShape The shape that is assigned to this connector. If
     * this method is called for the same reference shape and with same
     * shape, no action occurs and no event is called.
     */
    public void setShape(TSShape newShape) {
        TSAbstractShape oldShape = connectorShape;
        // Shapes are compared by reference. A null argument falls back to the oval. Because null
        // never equals the current shape, passing null while already oval still reassigns and
        // fires an event with identical old and new shapes. Any non-null shape must be a
        // TSAbstractShape.
        if(newShape != oldShape) {
            TSAbstractShape shape = (TSAbstractShape)newShape;
            // a null shape falls back to the oval shape
            if( shape == null)
                shape = TSOvalShape.getInstance();
            connectorShape = shape;
            // Clipping is recomputed before the event, so listeners see updated edges.
            recomputeClippingPoints();

            if(isOwned() && getOwner().isOwned() && getOwnerGraph() != null) {
                TSDrawingChangeEventData eventData =
                new TSDrawingChangeEventData(
                        this,
                        oldShape,
                        shape
                        );
                TSDrawingChangeEvent changeEvent =
                    new TSDrawingChangeEvent(1048576L,
                        eventData);
                getOwnerGraph().fireEvent(changeEvent);
            }
        }
    }

    /**
     * Assigns the size to this connector.
     *
     * @param width New width of this connector.
     * @param height New height of this connector.
     *
     * @see #assignCenter(double, double)
     */
    public void assignSize(double width, double height) {
        // Low-level: no bounds propagation and no event, only a clipping recompute. Callers such
        // as setLocalSize do the notification.
        connectorSize.setSize(width, height);
        recomputeClippingPoints();
    }

    /**
     * Assign center proportional values to this connector.
     *
     * @param x New center x coordinate of this connector.
     * @param y New center y coordinate of this connector.
     *
     * @see #assignSize(double, double)
     */
    public void assignCenter(double x, double y) {
       // Requires an owner node. Each axis is split the same way: a point beyond a node side is
       // stored as the side's proportional value plus a constant overhang, and a point strictly
       // inside is stored as a pure fraction of the node size. For a node spanning left 0 to right
       // 100 (center 50), x = 75 gives proportional 0.25 and constant 0, while x = 120 gives
       // proportional 0.5 and constant 20. Either way, getLocalCenterX reproduces 120 as 50 + 20 +
       // 0.5 * 100.
       TSConstRect localBounds = ((TSDNode)getOwner()).getLocalBounds();

        // Calculate proportional location of connector.
        if (x >= localBounds.getRight()) {
            proportionalXOffset = .5;
            constantXOffset = x - localBounds.getRight();
        }
        else if (x <= localBounds.getLeft()) {
            proportionalXOffset = -.5;
            constantXOffset = x - localBounds.getLeft();
        }
        else {
            // There is no division by zero here. When the node width is zero, left equals right,
            // so every x has already matched one of the two branches above.
            proportionalXOffset = (x - localBounds.getCenterX()) / localBounds.getWidth();
            constantXOffset = 0.0;
        }
        if (y >= localBounds.getTop()) {
            proportionalYOffset = .5;
            constantYOffset = y - localBounds.getTop();
        }
        else if (y <= localBounds.getBottom()) {
            proportionalYOffset = -.5;
            constantYOffset = y - localBounds.getBottom();
        }
        else {
            proportionalYOffset = (y - localBounds.getCenterY()) / localBounds.getHeight();
            constantYOffset = 0.0;
        }
        recomputeClippingPoints();
    }

    /*
     * Recomputes the clipping points of the incident and disconnected edges
     * attached to this connector.
     */
    public void recomputeClippingPoints() {
        // Covers both connected and disconnected edges attached here.
        Iterator it = this.incidentEdges().iterator();
        while (it.hasNext()) {
            ((TSDEdge)it.next()).recomputeClippingPoints();
        }

        it = this.disconnectedEdges().iterator();
        while (it.hasNext()) {
            ((TSDEdge)it.next()).recomputeClippingPoints();
        }
    }

    /**
     * Readjusts the floating clipping points of all incident edges. For
     * example, if the clipping point of a node loses its intersection with
     * the node, adjustIncidentClippings will update the clipping point to
     * now touch the node, but without changing the interior angle and length
     * ratio.
     */
    public void adjustIncidentClippings() {
        TSDEdge e;
        Iterator it = incidentEdges().iterator();
        while (it.hasNext()) {
            e = (TSDEdge)it.next();

            // Source is checked first, so an edge attached at both ends to this connector has only
            // its source clipping adjusted.
            if (e.getSourceConnector() == this) {
                e.adjustClipping(true);
            }
            else if (e.getTargetConnector() == this) {
                e.adjustClipping(false);
            }
        }

        it = disconnectedEdges().iterator();
        while (it.hasNext()) {
            e = (TSDEdge)it.next();

            // For disconnected edges, only viewable intergraph edges keep an adjusted clipping.
            // Every other disconnected edge has its calculated clipping discarded.
            if (e.getSourceConnector() == this) {
                if (e.isIntergraphEdge() == true &&
                    e.isViewable()) {
                    e.adjustClipping(true);
                }
                else {
                    e.discardCalculatedSourceClipping();
                }
            }
            else if (e.getTargetConnector() == this) {
                if (e.isIntergraphEdge() == true &&
                    e.isViewable()) {
                    e.adjustClipping(false);
                }
                else {
                    e.discardCalculatedTargetClipping();
                }
            }
        }
    }

    /**
     * Sets an association between this graph object and the specified
     * tag object. Additionally notifies the graph of change.
     *
     * @param tagObject The object to be associated with this graph
     *        object.
     */
    public void setTag(Object tagObject) {
        Object oldTag = getTag();
        super.setTag(tagObject);

        // The tag is always stored. The event fires only on a change and only with an owner graph.
        if(getOwnerGraph() != null && TSSystem.equals(oldTag, tagObject)
                == false) {
            TSDrawingChangeEventData eventData =
            new TSDrawingChangeEventData(this, oldTag, tagObject);
            TSDrawingChangeEvent changeEvent =
            new TSDrawingChangeEvent(
                                         2048L,
                                         eventData);
            getOwnerGraph().fireEvent(changeEvent);
        }
    }

    // connector shape
    public TSAbstractShape connectorShape;

    /**
     * Created in initGraphObject and changed in place by assignSize.
     */
    protected TSSize connectorSize;

    /**
     * Position is stored only relative to the owner node, as offsets. The connector has no center
     * of its own, so it follows the node when the node moves or resizes.
     */
    double proportionalXOffset;
    double proportionalYOffset;

    double constantXOffset;
    double constantYOffset;

    /**
     * Holds TSConnectorLabel values. Created in initGraphObject, and every label method except
     * numberOfLabels assumes it is non-null.
     */
    NodeList2 labelList;
    // for algorithms purpose
    boolean visited;

    // connector position
    public static String CONNECTOR_LEFT      = "left";
    /**
     * Non-final, so these values can be reassigned at run time.
     */
    public static String CONNECTOR_RIGHT     = "right";
    public static String CONNECTOR_TOP       = "top";
    public static String CONNECTOR_BOTTOM    = "bottom";
}
