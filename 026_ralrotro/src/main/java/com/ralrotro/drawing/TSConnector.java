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
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;
import com.ralrotro.util.c7;
import com.ralrotro.util.c9;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This is the super class for fixed points on a node's boundary.
 * Node connectors are control points that determine the endpoints
 * of edges incident to nodes.
 */
public class TSConnector extends TSGraphObject implements TSSolidGeometricObject, TSHasShape {
	
	/**Size of this connector */
	protected TSSize connectorSize;
	
	/**The proportional offset in x direction */
	double proportionalOffsetX;
	
	/**The proportional offset in y direction */
	double proportionalOffsetY;
	
	/**The constant offset in x direction */
	double constantOffsetX;
	
	/**The constant offset in y direction */
	double constantOffsetY;
	
	/**The set containing labels */
	c7 labelSet;
	
	/** The shape that represents this connector. */
	TSAbstractShape connectorShape;
	
	/**Indicates the left direction of this connector */
	public static String CONNECTOR_LEFT = "left";
	
	/**Indicates the right direction of this connector */
	public static String CONNECTOR_RIGHT = "right";
	
	/**Indicates the top direction of this connector */
	public static String CONNECTOR_TOP = "top";
	
	/**Indicates the bottom direction of this connector */
	public static String CONNECTOR_BOTTOM = "bottom";

	/**
	 * Initializes certain fields of this connector. This method is called
	 * from the constructor of this connector to carry out the initialization
	 * operation.
	 *  
	 */
	protected void initGraphObject() {
		// Defaults: oval shape, zero size and all offsets zero, so a new connector sits at its
		// node's center.
		super.initGraphObject();
		connectorShape = new TSOvalShape();
		connectorSize = new TSSize(0.0, 0.0);
		proportionalOffsetX = 0.0;
		proportionalOffsetY = 0.0;
		constantOffsetX = 0.0;
		constantOffsetY = 0.0;
		this.labelSet = new c7();
	}

	/**
	 * Constructs an unowned connector of default size. The default
	 * connector shape is an oval, and its default size is 0.
	 * 
	 */
	protected TSConnector() {
	}

	/**
	 * Checks whether this connector is viewable.
	 * To be viewable, this connector
	 * needs to be owned by a viewable node.
	 * 
	 * @return Returns <code>true</code> if
	 * this connector is currently viewable;
	 * <code>false</code> otherwise.
	 */
	public boolean isViewable() {
		// An unowned connector is never viewable. getOwner is checked only after isOwned succeeds.
		return isOwned() && getOwner().isViewable();
	}

	/**
	 * Gets the graph that owns this connector's owner node.
	 * 
	 * @return Returns the graph that owns this connector's node.
	 * @see TSGraph
	 * @see TSNode
	 */
	public TSGraph getOwnerGraph() {
		TSDGraph graph = null;
		
		// Returns null for an unowned connector. The node's owner must be a TSDGraph, or the cast
		// fails.
		if(this.getOwner() != null) {
			graph = (TSDGraph)this.getOwner().getOwner();
		}
		
		return graph;
	}
	
	/**
	 * Gets the graph transforming to the device Graphics surface.
	 * 
	 * @return Returns <code>TSDGraph</code> if this node
	 * belongs to a <code>TSDGraph</code> or
	 * <code>null</code> if the node or edge does not belong
	 * to a graph or belongs to a non-<code>TSDGraph</code> graph.
	 * @see TSDNode
	 */
	public TSDGraph getTransformGraph()
	{
		return (TSDGraph)getOwnerGraph();
	}
	
	/**
	 * Gets the constant part of the horizontal offset from the center of this connector to the center of its node.
	 * This offset is the sum of the constant offset distance to the center of the
	 * node and the proportional offset distance the size of the node.
	 * 
	 * @return Returns the constant part of the horizontal offset from the center
	 * of this connector to the center of its node.
	 * @see #setConstantXOffset(double)
	 * @see #getLocalConstantXOffset()
	 */
	public double getConstantXOffset() {
		return getLocalConstantXOffset();
	}

	/**
	 * Gets the horizontal constant offset distance from the center of this connector to
	 * the center of its node in local coordinates.
	 * 
	 * @return Returns the horizontal constant offset distance from the center of
	 * this connector to the center of its node in local coordinates
	 * @see #setConstantXOffset(double)
	 * @see #setLocalConstantXOffset(double)
	 */
	public double getLocalConstantXOffset() {
		return this.constantOffsetX;
	}

	/**
	 * Gets the constant part of the vertical offset from the center of this connector to the center of its node.
	 * This offset is the sum of the constant offset distance to the center of the
	 * node and the proportional offset distance the size of the node.
	 * 
	 * @return Returns the constant part of the vertical offset from the center of
	 * this connector to the center of its node.
	 * @see #setConstantYOffset(double)
	 * @see #getLocalConstantYOffset()
	 */
	public double getConstantYOffset() {
		return getLocalConstantYOffset();
	}

	/**
	 * Gets the vertical constant offset distance from the center of this connector to
	 * the center of its node in local coordinates.
	 * 
	 * @return Returns the vertical constant offset distance from the center of
	 * this connector to the center of its node in local coordinates.
	 * @see #setConstantYOffset(double)
	 * @see #setLocalConstantYOffset(double)
	 */
	public double getLocalConstantYOffset() {
		return this.constantOffsetY;
	}

	/**
	 * Gets the portion of the horizontal offset from the center of this connector to the center of its node
	 * determined by the size of the node.
	 * 
	 * @return Returns the portion of the horizontal offset from the center of
	 * this connector to the center of its node determined by the size of the
	 * node, as a proportion of the node's width.
	 * @see #setProportionalXOffset(double)
	 * @see #getConstantXOffset()
	 * @see #getLocalConstantXOffset()
	 */
	public double getProportionalXOffset() {
		return this.proportionalOffsetX;
	}

	/**
	 * Gets the portion of the vertical offset from the center of this connector to the center of its node
	 * determined by the size of the node.
	 * 
	 * @return Returns the portion of the vertical offset from the center of this
	 * connector to the center of its node determined by the size of the node, as
	 * a proportion of the node's height.
	 * @see #setProportionalYOffset(double)
	 * @see #getConstantYOffset()
	 * @see #getLocalConstantYOffset()
	 */
	public double getProportionalYOffset() {
		return this.proportionalOffsetY;
	}

	/**
	 * Sets the constant part of the horizontal offset from the center of this connector to the center of its node.
	 * 
	 * @param offset The new constant part of the horizontal offset from the center
	 *            of this connector to the center of its node.
	 * @see #setLocalConstantXOffset(double)
	 * @see #getConstantXOffset()
	 */
	public void setConstantXOffset(double offset) {
		setLocalConstantXOffset(offset);
	}

	/**
	 * Sets the horizontal constant offset distance from the center of this connector to
	 * the center of its node in local coordinates.
	 * 
	 * @param constantOffset The new horizontal constant offset distance from the center of
	 * this connector to the center of its node in local coordinates.
	 * @see #getLocalConstantXOffset()
	 * @see #setConstantXOffset(double)
	 */
	public void setLocalConstantXOffset(double constantOffset) {
		// The bounds with labels (flag 7) are captured before the change, so the owner is told the
		// area the connector used to cover.
		TSConstRect previousBounds = getLocalBounds(7);
		this.constantOffsetX = constantOffset;
		notifyOwnerOnMove(previousBounds);
	}

	/**
	 * Sets the constant part of the vertical offset from the center of this connector to the center of its node.
	 * 
	 * @param offset The new constant part of the vertical offset from the center of
	 *            this connector to the center of its node.
	 * @see #setLocalConstantYOffset(double)
	 * @see #getConstantYOffset()
	 */
	public void setConstantYOffset(double offset) {
		setLocalConstantYOffset(offset);
	}

	/**
	 * Sets the vertical constant offset distance from the center of this connector to
	 * the center of its node in local coordinates.
	 * 
	 * @param constantOffset The new vertical constant offset distance from the center of
	 * this connector to the center of its node in local coordinates.
	 * @see #getLocalConstantYOffset()
	 * @see #setConstantYOffset(double)
	 */
	public void setLocalConstantYOffset(double constantOffset) {
		TSConstRect previousBounds = getLocalBounds(7);
		this.constantOffsetY = constantOffset;
		notifyOwnerOnMove(previousBounds);
	}

	/**
	 * Sets the portion of the horizontal offset from the center of this connector to the center of its node 
	 * determined by the size of the node.
	 * 
	 * @param offset The new portion of the horizontal offset from the center of
	 *            this connector to the center of its node determined by the size
	 *            of the node, as a proportion of the node's width.
	 * @see #getProportionalXOffset()
	 */
	public void setProportionalXOffset(double offset) {
		// When the value is unchanged the method returns early and sends no notification. The
		// constant-offset setters notify on every call.
		if (getProportionalXOffset() != offset) {
			TSConstRect previousBounds = getLocalBounds(7);
			this.proportionalOffsetX = offset;
			notifyOwnerOnMove(previousBounds);
		}
	}

	/**
	 * Sets the portion of the vertical offset from the center of this connector to the center of its node
	 * determined by the size of the node.
	 * 
	 * 
	 * @param offset The new portion of the vertical offset from the center of this
	 *            connector to the center of its node determined by the size of
	 *            the node, as a proportion of the node's height.
	 * @see #getProportionalYOffset
	 */
	public void setProportionalYOffset(double offset) {
		if (getProportionalYOffset() != offset) {
			TSConstRect previousBounds = getLocalBounds(7);
			this.proportionalOffsetY = offset;
			notifyOwnerOnMove(previousBounds);
		}
	}

	/**
	 * Creates a new connector label.
	 * 
	 * @return Returns the newly created label.
	 * @see TSLabel
	 */
	protected TSConnectorLabel newLabel() {
		return new TSConnectorLabel();
	}

	/**
	 * Creates a label and inserts it into this connector.
	 * 
	 * @return Returns the newly created label.
	 * @see TSLabel
	 * @see #discard(TSLabel)
	 */
	public TSConnectorLabel addLabel() {
		TSConnectorLabel newLabel = newLabel();
		insert(newLabel);
		return newLabel;
	}
	
	/**
	 * Returns the direction string for the default connector label. The direction
	 * is the direction where the label resides with respect to the connector.
	 * The default direction is the bottom direction.
	 * @return Returns the direction string for the default connector label; the
	 * default is the bottom direction.
	 */
	public String getDefaultLabelDirection() {
		return CONNECTOR_BOTTOM;
	}
	
	/**
	 * Returns the default distance for the default connector label. The distance
	 * is where the label resides with respect to the connector.
	 * The default distance is 10 units.
	 * @return Returns the distance for the default connector label; the
	 * default is 10 units.
	 */
	public double getDefaultLabelDistance() {
		// A fixed distance of 10 units.
		return 10;
	}

	/**
	 * Discards an owned label of this connector from the owner graph if any and
	 * from the list of labels. If the owner graph is firing events,
	 * this method turns off the firing of events before removing the label
	 * and then turns it on after removing the label so that events generated
	 * for removing from list of labels are not fired.
	 * 
	 * @param label The label to be removed.
	 * @see TSLabel
	 * @see #insert(TSConnectorLabel)
	 * @see #remove(TSLabel)
	 * @see #emptyTopology()
	 * @see #addLabel()
	 * @see TSGraph#setFireEvents(boolean)
	 */
	public void discard(TSLabel label) {
		// Preconditions: the label is non-null and is currently owned by this connector.
		TSSystem.tsAssert(label != null);
		TSSystem.tsAssert(label.isOwned());
		TSSystem.tsAssert(label.getOwner() == this);
		// Events are switched off only while remove runs, so the label-removal events are not
		// fired. They are switched back on only if they were on before. onDiscard runs afterwards
		// in both branches.
		if ((this.getOwnerGraph() != null) && this.getOwnerGraph().isFiringEvents()) {
			(this.getOwnerGraph()).setFireEvents(false);
			this.remove(label);
			(this.getOwnerGraph()).setFireEvents(true);
		} else {
			this.remove(label);
		}
		label.onDiscard(this);
	}

	/**
	 * Deletes all labels of this connector from the owner graph if any and
	 * from the list of labels.
	 * 
	 * @see #emptyTopology
	 * @see #discard(TSLabel)
	 */
	public void discardAllLabels() {
		c9 elmt = this.labelSet.a();

		while (elmt != null) {
			// The next element is read before discard, because discard takes the current label out
			// of labelSet.
			c9 nextElmt = elmt.a();
			discard((TSConnectorLabel)elmt.b());
			elmt = nextElmt;
		}
	}

	/**
	 * Counts the labels for this connector.
	 * 
	 * @return Returns the number of labels for this connector.
	 * @see TSConnectorLabel
	 */
	public int numberOfLabels() {
		// Returns 0 when labelSet is null.
		if (this.labelSet == null) {
			return 0;
		}
		return this.labelSet.size();
	}

	/**
	 * Inserts a label for this connector to the owner graph if any and
	 * adds the label to the list of labels.
	 * 
	 * @param label The label to insert.
	 * @see TSConnectorLabel
	 */
	public void insert(TSConnectorLabel label) {
		// The label must not already be owned; a label belongs to at most one owner at a time.
		TSSystem.tsAssert(label != null);
		TSSystem.tsAssert(!label.isOwned());
		
		// Add it to the list of labels.
		this.labelSet.add(label);
		TSDGraph ownerGraph = (TSDGraph)this.getOwnerGraph();
		// Increment the label count.
		if (this.isOwned() && ((this.getOwner() != null) && this.getOwner().isOwned())) {
			ownerGraph.connectorLabelCount++;
		}
		
		// Inform the label that it has been inserted.
		label.onInsert(this);
		// Shift the label's bounds.
		label.ltShiftBounds();
		
		// Notify the graph of this insertion if necessary.
		if (this.isOwned() && ownerGraph != null && ownerGraph.isGeometryChangeNotified()) {
			((TSDNode) getOwner()).notifyGraphOnInsert(label.getLocalBounds());
		}
	}

	/**
	 * Gets a list of the labels of this connector.
	 * 
	 * @return Returns a list of the labels of this connector.
	 * @see TSConnectorLabel
	 * @see #numberOfLabels()
	 */
	public List labels() {
		// Returns labelSet itself, not a copy, so changes made through the list affect this
		// connector.
		return this.labelSet;
	}

	/**
	 * Removes the given label from the list
	 * associated with this connector.
	 * @param label The label to disconnect.
	 * @see TSLabel
	 */
	public void remove(TSLabel label) {
		TSSystem.tsAssert(label != null);
		TSSystem.tsAssert(label.isOwned());
		TSSystem.tsAssert(label.getOwner() == this);
		// The bounds are captured before removal, so the graph is told the area the label used to
		// cover.
		TSConstRect previousBounds = label.getLocalBounds();
		this.labelSet.remove(label);
		label.onRemove(this);
		// This mirrors the increment in insert. The count and the notification change only when
		// connector and node are both owned.
		if (this.isOwned() && ((this.getOwner() != null) && this.getOwner().isOwned())) {
			TSDGraph ownerGraph = (TSDGraph)this.getOwner().getOwner();
			ownerGraph.connectorLabelCount--;
			
			if (ownerGraph.isGeometryChangeNotified()) {
				((TSDNode) getOwner()).notifyGraphOnRemove(previousBounds);
			}
		}
	}

	/**
	 * Removes all the labels for this connector.
	 * 
	 * @see TSConnectorLabel
	 * @see #labels()
	 */
	public void emptyTopology() {
		discardAllLabels();
	}

	/**
	 * Returns a collection containing the labels associated with
	 * this connector that are at least partially contained within
	 * the given bounds. This method takes transform into account if this
	 * connector is inside a <code>TSDGraph</code>.
	 * 
	 * @param externalBounds The bounds to check for containment.
	 * @param labels An optional collection to which the labels are added.
	 * @return Returns a collection containing the labels associated with
	 * this connector that are at least partially contained within the
	 * given bounds.
	 * @see TSConnectorLabel
	 */
	public List getLabelsTouchingBounds(TSConstRect externalBounds, List labels) {
		TSRect bounds = new TSRect(externalBounds);
		
		TSDNode node = (TSDNode)this.getOwner();
		TSDGraph graph = null;
		if(node != null) {
			graph = (TSDGraph)node.getOwner();
		}

		if(graph != null) {
			// The inverse transform brings the external bounds into the local coordinates that the
			// label tests use.
			graph.inverseExpandedTransformRect(bounds);
		}
		
		return getLocalLabelsTouchingBounds(bounds, labels);
	}
	
	/**
	 * Gets a collection containing the labels associated with
	 * this connector that are at least partially contained within
	 * the given local bounds.
	 * 
	 * @param bounds The bounds to check for containment.
	 * @param labels An optional collection to which the labels are added.
	 * @return Returns a collection containing the labels associated with
	 * this connector that are at least partially contained within the
	 * given bounds.
	 * @see TSConnectorLabel
	 */
	public List getLocalLabelsTouchingBounds(TSConstRect bounds, List labels) {
		if (labels == null) {
			labels = new Vector();
		}
		for (c9 elmt = this.labelSet.a(); elmt != null; elmt = elmt.a()) {
			TSConnectorLabel label = (TSConnectorLabel) elmt.b();
			if (label.isVisible()) {
				if(label.locallyIntersects(bounds)) {
				// Each match is inserted at index 0, so results come out in reverse label order.
				// They are also placed ahead of anything already in a caller-supplied list.
				labels.add(0, label);
				}
			}
		}
		return labels;
	}

	/**
	 * Gets the first label in list order that is at least partially contained
	 * within the given bounds and associated with this connector.
	 * 
	 * @param externalBounds The bounds to check for containment.
	 * @param startLabel The label with which to start; use <code>null</code>
	 * to start with the first label.
	 * @return Returns the first label in list order that is at least partially
	 * contained within the given bounds and associated with this connector.
	 * @see TSConnectorLabel
	 */
	public TSConnectorLabel getFirstLabelTouchingBounds(TSConstRect externalBounds, Object startLabel) {
		TSRect bounds = new TSRect(externalBounds);
		
		TSDNode node = (TSDNode)this.getOwner();
		TSDGraph graph = null;
		if(node != null) {
			graph = (TSDGraph)node.getOwner();
		}

		if(graph != null) {
			graph.inverseExpandedTransformRect(bounds);
		}
		
		return getLocalFirstLabelTouchingBounds(bounds, startLabel);
	}
	
	/**
	 * Gets the first label in list order that is at least partially contained
	 * within the given local bounds and associated with this connector.
	 * 
	 * @param bounds The bounds to check for containment.
	 * @param startLabel The label with which to start; use <code>null</code>
	 * to start with the first label.
	 * @return Returns the first label in list order that is at least partially
	 * contained within the given bounds and associated with this connector.
	 * @see TSConnectorLabel
	 */
	TSConnectorLabel getLocalFirstLabelTouchingBounds(TSConstRect bounds, Object startLabel) {
		// With a null startLabel the first visible intersecting label is returned. Otherwise
		// startLabel itself is skipped and the next match after it is returned. If startLabel is
		// not itself visible and intersecting, it is never recognized and the result is null.
		boolean foundIt = (startLabel == null);
		for (c9 elmt = this.labelSet.a(); 
				elmt != null; 
				elmt = elmt.a()) {
			TSConnectorLabel label = (TSConnectorLabel)elmt.b();
			
			if (label.isVisible()) {
				
				if(label.locallyIntersects(bounds)) {
					if(foundIt) {
						return label;
					} else if(label.equals(startLabel)) {
						foundIt = true;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gets the first label in reverse list order that is at least
	 * partially contained within the given bounds and associated
	 * with this connector.
	 * 
	 * @param externalBounds The bounds to check for containment.
	 * @param startLabel The label with which to start; use null to start with
	 * the first label in reverse order.
	 * @return Returns the first label in reverse list order that is at least
	 * partially contained within the given bounds and associated with this
	 * connector.
	 * @see TSConnectorLabel
	 */
	public TSConnectorLabel getLastLabelTouchingBounds(TSConstRect externalBounds, Object startLabel) {
		TSRect bounds = new TSRect(externalBounds);
		
		TSDNode node = (TSDNode)this.getOwner();
		TSDGraph graph = null;
		if(node != null) {
			graph = (TSDGraph)node.getOwner();
		}

		if(graph != null) {
			graph.inverseExpandedTransformRect(bounds);
		}
		
		return getLocalLastLabelTouchingBounds(bounds, startLabel);
	}
	
	/**
	 * Gets the first label in reverse list order that is at least
	 * partially contained within the given bounds and associated
	 * with this connector.
	 * 
	 * @param bounds The bounds to check for containment.
	 * @param startLabel The label with which to start; use null to start with
	 * the first label in reverse order.
	 * @return Returns the first label in reverse list order that is at least
	 * partially contained within the given bounds and associated with
	 * this connector.
	 * @see TSConnectorLabel
	 */
	public TSConnectorLabel getLocalLastLabelTouchingBounds(TSConstRect bounds, Object startLabel) {
		// This uses the same start-label rule as getLocalFirstLabelTouchingBounds, but walks the
		// labels in reverse list order.
		boolean foundIt = (startLabel == null);
		for (c9 elmt = this.labelSet.b(); 
				elmt != null; 
				elmt = elmt.d()) {
		    TSConnectorLabel label = (TSConnectorLabel)elmt.b();
			
			if (label.isVisible()) {
				
				if(label.locallyIntersects(bounds)) {
					if(foundIt) {
						return label;
					} else if(label.equals(startLabel)) {
						foundIt = true;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Returns a collection of the labels associated with this connector
	 * that are contained within the given bounds. This method takes transform
	 * into account if this connector belongs to a <code>TSDGraph</code>.
	 * 
	 * @param externalBounds The bounds in which to check for containment.
	 * @param labels (Optional) a collection in which to store the labels
	 * @return Returns the labels associated with this connector that are
	 * contained within the given bounds.
	 * @see TSConnectorLabel
	 */
	public List getLabelsInsideBounds(TSConstRect externalBounds, List labels) {
		TSRect bounds = new TSRect(externalBounds);
		
		TSDNode node = (TSDNode)this.getOwner();
		TSDGraph graph = null;
		if(node != null) {
			graph = (TSDGraph)node.getOwner();
		}

		if(graph != null) {
			graph.inverseExpandedTransformRect(bounds);
		}
		
		return getLocalLabelsInsideBounds(bounds, labels);
	}
	
	/**
	 * Gets a collection of the labels associated with this connector
	 * that are contained within the given local bounds.
	 * 
	 * @param bounds The bounds in which to check for containment.
	 * @param labels (Optional) a collection in which to store the labels
	 * @return Returns the labels associated with this connector that are
	 * contained within the given bounds.
	 * @see TSConnectorLabel
	 */
	public List getLocalLabelsInsideBounds(TSConstRect bounds, List labels) {
		if (labels == null) {
			labels = new Vector();
		}
		for (c9 elmt = this.labelSet.a(); elmt != null; elmt = elmt.a()) {
			TSConnectorLabel label = (TSConnectorLabel) elmt.b();
			if (label.isVisible()) {
				if(label.locallyInside(bounds)) {
				// Prepends, like the touching-bounds search: results are in reverse label order,
				// ahead of any existing entries.
				labels.add(0, label);
			}
		}
		}
		return labels;
	}

	/**
	 * Update bounds of labels associated with this connector. 
	 * @see TSConnectorLabel#updateBounds()
	 */
	void updateBoundsOfLabels() {
		for (c9 elmt = labelSet.a(); 
		     elmt != null; 
		     elmt = elmt.a()) {
			((TSConnectorLabel)elmt.b()).updateBounds();
		}
	}
	
	/**
	 * Updates all labels' bounds. Since labels' bounds
	 * store their absolute positions relative to their parent object,
	 * they have to be updated to always keep their positions up-to-date
	 * in respect to the position of this parent node's connector.
	 * 
	 * @see #ltUpdateBoundsOfLabels(boolean)
	 * @see TSConnectorLabel#ltShiftBounds()
	 */
	public void ltUpdateBoundsOfLabels() {
		ltUpdateBoundsOfLabels(false);
	}

	/**
	 * Updates all labels' bounds. Since labels' bounds
	 * store their absolute positions relative to their parent object,
	 * they have to be updated to always keep their positions up-to-date in
	 * respect to the position of this parent node's connector.
	 * 
	 * @param fireEvents Indicates whether to fire an event indicating a
	 * label has moved.
	 * @see #ltUpdateBoundsOfLabels()
	 * @see TSConnectorLabel#ltShiftBounds()
	 */
	public void ltUpdateBoundsOfLabels(boolean fireEvents) {
		TSGraphObject parentNode = (TSDNode)this.getOwner();
		for (c9 elmt = 
				this.labelSet.a();
				elmt != null; elmt = elmt.a()) {
			TSConnectorLabel label = (TSConnectorLabel)elmt.b();
			// The old center is taken before the shift, so the event carries the before and after
			// positions of each label.
			TSConstPoint oldLabelCenterPt = label.getLocalCenter();
			label.ltShiftBounds();
			// A move event is fired per label only on request, and only when the node is owned and
			// a graph exists to receive it.
			if(fireEvents && parentNode != null && parentNode.isOwned() && this.getOwnerGraph() != null) {
				this.getOwnerGraph().fireEvent(
					new TSDrawingChangeEvent(
						8192L,
						new TSDrawingChangeEventData(label, oldLabelCenterPt, 
						label.getLocalCenter())));
			}
		}
	}

	/**
	 * Called after moving an existing label of the connector.
	 * 
	 * @param oldLabelBounds Low and high extents of the label's old bounding box.
	 * @param newLabelBounds Low and high extents of the label's new bounding box.
	 * @see TSConnectorLabel
	 */
	void updateConnectorBoundsOnLabelMove(TSConstRect oldLabelBounds, TSConstRect newLabelBounds) {
		// Graph bounds are updated only when the connector and its node are both owned. Otherwise
		// there is no graph to adjust.
		if (this.isOwned()) {

			TSDNode node = (TSDNode)this.getOwner();
			TSDGraph graph = null;
			if (node != null && node.isOwned()) {
				graph = (TSDGraph)node.getOwner();
			}

			if (graph != null) {
				graph.updateGraphBoundsOnMove(oldLabelBounds, newLabelBounds);
			}
		}
	}

	/**
	 * Called after resizing an existing label of the connector.
	 * 
	 * @param oldLabelBounds Low and high extents of the label's old bounding box.
	 * @param newLabelBounds Low and high extents of the label's new bounding box.
	 * @see TSConnectorLabel
	 */
	void updateConnectorBoundsOnLabelResize(TSConstRect oldLabelBounds, TSConstRect newLabelBounds) {
		if (this.isOwned()) {

			TSDNode node = (TSDNode)this.getOwner();
			TSDGraph graph = null;
			if (node != null && node.isOwned()) {
				graph = (TSDGraph)node.getOwner();
			}

			if (graph != null) {
				graph.updateGraphBoundsOnResize(oldLabelBounds, newLabelBounds);
			}
		}
	}

	/**
	 * Checks whether a point is over any visible label belonging to this connector.
	 * @param point The point to be checked inside the labels bounds.
	 * @return Returns <code>true</code> if the point is inside any label; <code>false</code>
	 * otherwise.
	 * @see TSLabel
	 */
	public boolean isOverLabel(TSConstPoint point) {
		TSPoint localPoint = new TSPoint(point);
		TSDGraph graph = (TSDGraph)this.getOwnerGraph();
		
		if(graph != null) {
			graph.inverseExpandedTransformPoint(localPoint);
		}
		
		return isLocallyOverLabel(localPoint);
	}
	
	/**
	 * Checks whether a point is over any visible label belonging to this connector.
	 * @param localPoint The point to be checked inside the labels bounds.
	 * This point is not transformed.
	 * @return Returns <code>true</code> if the point is inside any label; <code>false</code>
	 * otherwise.
	 * @see TSLabel
	 */
	public boolean isLocallyOverLabel(TSConstPoint localPoint) {
		TSConnectorLabel label;

		for (c9 elmt = 
				this.labelSet.a();
				elmt != null; elmt = elmt.a()) {
			label = (TSConnectorLabel)elmt.b();
			if (label.isVisible()) {
				if(label.locallyContains(localPoint)) {
				return true;
			}
		}
		}
		return false;
	}

	/**
	 * Assigns IDs to this connector and to its labels and creates a correspondence
	 * between these IDs and the connector and its labels.
	 * The correspondence is stored in a table. The initial ID for this
	 * connector is determined by <code>nextID</code>; if it is negative,
	 * the connector's current ID is used.
	 * @param table The table to associate the ID of this Connector with the
	 * Connector itself.
	 * @param nextID The initial ID assigned to this Connector.
	 * @return Returns the next ID to assign.
	 * @see TSConnector#getID()
	 * @see TSGraphObjectTable
	 */
	public long assignIDs(TSGraphObjectTable table, long nextID) {
		
		// A non-negative nextID is consumed and advanced: with 5, this connector gets 5 and 6 is
		// passed on to the first label. A negative nextID keeps this connector's own ID and is
		// passed to the labels unchanged.
		if (nextID >= 0) {
			table.put(nextID++, this);
		} else {
			table.put(this.getID(), this);
		}
		TSConnectorLabel label;
		
		for (c9 elmt = 
				this.labelSet.a();
				elmt != null; elmt = 
				elmt.a()) {
			label = (TSConnectorLabel)elmt.b();
			nextID = label.assignIDs(table, nextID);
		}
		return nextID;
	}
	
	/**
	 * Returns true if this connector has a user object or
	 * any of its labels have user objects.
	 * @return Returns true if this connector has a user object or
	 * any of its labels have user objects.
	 */
	public boolean userObjectInUse() {
		boolean isUserObjectInUse = super.userObjectInUse();
		
		Iterator labelIterator = labels().iterator();
		// The check stops at the first label that reports a user object.
		while(!isUserObjectInUse && labelIterator.hasNext()) {
			isUserObjectInUse = ((TSConnectorLabel)labelIterator.next()).userObjectInUse();
		}
		
		return isUserObjectInUse;
	}
	
	/**
	 * Removes references to user objects.
	 * @see #userObjectInUse()
	 */
	public void nullifyUserObject() {
		super.nullifyUserObject();
		
		Iterator labelIterator = labels().iterator();
		while(labelIterator.hasNext()) {
			((TSConnectorLabel)labelIterator.next()).nullifyUserObject();
		}
	}

	/**
	 * Returns true if this connector has a utility object or
	 * any of its labels have utility objects.
	 * @return Returns true if this connector has a utility object or
	 * any of its labels have utility objects.
	 */
	public boolean utilityObjectInUse() {
		boolean isUtilityObjectInUse = super.utilityObjectInUse();
		
		Iterator labelIterator = labels().iterator();
		while(!isUtilityObjectInUse && labelIterator.hasNext()) {
			isUtilityObjectInUse = ((TSConnectorLabel)labelIterator.next()).utilityObjectInUse();
		}
		
		return isUtilityObjectInUse;
	}
	
	/**
	 * Removes references to utility objects.
	 * @see #utilityObjectInUse()
	 */
	public void nullifyUtilityObject() {
		super.nullifyUtilityObject();

		for(c9 elmt = 
					this.labelSet.a();
				elmt != null; 
				elmt = elmt.a()) {
			((TSConnectorLabel)elmt.b()).nullifyUtilityObject();
		}
	}

	/**
	 * Marks or unmarks this connector and all of its labels.
	 * @param marked <code>true</code> to mark each object,
	 * <code>false</code> to unmark each object.
	 */
	public void setAllMarked(boolean marked)
	{
	    // Labels are set with setMarked, not setAllMarked.
	    super.setAllMarked(marked);
		
		for(c9 elmt = 
					this.labelSet.a();
				elmt != null; 
				elmt = elmt.a()) {
			((TSConnectorLabel)elmt.b()).setMarked(marked);
		}
	}
	
	/**
	 * Returns true if this <code>TSConnector</code>
	 * or any of its <code>TSConnectorLabel</code>s
	 * are marked.
	 * @return Returns true if this <code>TSConnector</code>
	 * or any of its <code>TSConnectorLabel</code>s
	 * are marked.
	 */
	public boolean hasMarkedObject()
	{
		boolean isMarked = isMarked();
		
		Iterator labelIterator = this.labelSet.iterator();
		// Stops at the first marked label. The connector's own mark is checked first.
		while(!isMarked && labelIterator.hasNext()) {
			isMarked = ((TSConnectorLabel)labelIterator.next()).isMarked();
		}
			
		return isMarked;
	}

	/**
	 * Gets the center of this connector, expressed in the parent graph's
	 * coordinate system.
	 * @return the center of this connector.
	 * @see #getLocalCenter
	 */
	public TSConstPoint getCenter()
	{
		// The local center is mapped by the expanded transform when the connector has a graph.
		// Without one, local and graph coordinates are the same.
		TSPoint retVal = new TSPoint(getLocalCenter());

		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.expandedTransformPoint(retVal);
		}
		return retVal;
	}
	
	/**
	 * Gets the center of this connector, expressed in local coordinates.
	 * @return The center of this connector in local coordinates
	 */
	public TSConstPoint getLocalCenter() {
		
		// Both coordinates are 0 when there is no owner node.
		return new TSConstPoint(getLocalCenterX() , getLocalCenterY());
	}
	
	/**
	 * Sets the x-coordinate of the center of this connector
	 * expressed in the parent graph coordinate system.
	 * @param xCoord the x-coordinate of the
	 * center of this connector in the parent graph coordinate system.
	 * @see #getCenterX
	 * @see #getLocalCenterX
	 */
	public void setCenterX(double xCoord)
	{
		TSPoint localCoordPoint = new TSPoint(xCoord, xCoord);
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			// The inverse transform turns graph coordinates into the local ones that
			// setLocalCenterX expects.
			graph.inverseExpandedTransformPoint(localCoordPoint);
		}
		setLocalCenterX(localCoordPoint.getX());
	}
	
	/**
	 * Sets the x-coordinate of the center of this connector
	 * expressed in local coordinates.
	 * @param localCoordXCoord the x-coordinate of the
	 * center of this connector in local coordinates.
	 * @see #getCenterX
	 * @see #getLocalCenterX
	 */
	public void setLocalCenterX(double localCoordXCoord)
	{
		 setLocalCenter(localCoordXCoord, getLocalCenterY());
	}
	
	/**
	 * Sets the y-coordinate of the center of this connector
	 * expressed in the parent graph coordinate system.
	 * @param yCoord the y-coordinate of the
	 * center of this connector in the parent graph coordinate system.
	 * @see #getCenterY
	 * @see #getLocalCenterY
	 */
	public void setCenterY(double yCoord)
	{
		TSPoint localCoordPoint = new TSPoint(yCoord, yCoord);
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformPoint(localCoordPoint);
		}
		setLocalCenterY(localCoordPoint.getY());
	}
	
	/**
	 * Sets the y-coordinate of the center of this connector
	 * expressed in local coordinates.
	 * @param localCoordYCoord the y-coordinate of the
	 * center of this connector in local coordinates.
	 * @see #getCenterY
	 * @see #getLocalCenterY
	 */
	public void setLocalCenterY(double localCoordYCoord)
	{
		setLocalCenter(getLocalCenterX(), localCoordYCoord);
	}
	
	/**
	 * Sets the center of this connector
	 * expressed in the parent graph
	 * coordinate system.
	 * @param newCenter the center of this
	 * connector in the parent graph coordinate system.
	 * @see #getCenter
	 * @see #getLocalCenter
	 */
	public void setCenter(TSConstPoint newCenter)
	{
		TSPoint localCoordCenter = new TSPoint(newCenter);
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformPoint(localCoordCenter);
		}
		setLocalCenter(localCoordCenter.getX(), localCoordCenter.getY());
	}

	/**
	 * Sets the x and y-coordinates of the center of this connector
	 * expressed in the parent graph coordinate system.
	 * @param xCoord the x-coordinate of the
	 * center of this connector in the parent graph coordinate system.
	 * @param yCoord the y-coordinate of the
	 * center of this connector in the parent graph coordinate system.
	 * @see #getCenterX
	 * @see #getCenterY
	 * @see #getLocalCenterX
	 * @see #getLocalCenterY
	 */
	public void setCenter(double xCoord, double yCoord)
	{
	    TSPoint localCoordPoint = new TSPoint(xCoord, yCoord);
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformPoint(localCoordPoint);
		}
	    setLocalCenter(localCoordPoint.getX(), localCoordPoint.getY());
	}

	/**
	 * Sets the center of this connector
	 * expressed in local coordinates.
	 * @param localCenter the center of this
	 * connector in local coordinates.
	 * @see #getLocalCenter
	 */
	public void setLocalCenter(TSConstPoint localCenter) {
		
	    setLocalCenter(localCenter.getX(), localCenter.getY());	
	}

	/**
	 * Sets the x and y-coordinates of the center of this connector
	 * expressed in local coordinates.
	 * @param xCoord the x-coordinate of the
	 * center of this connector in local coordinates.
	 * @param yCoord the y-coordinate of the
	 * center of this connector in local coordinates.
	 * @see #getLocalCenterX
	 * @see #getLocalCenterY
	 */
	public void setLocalCenter(double xCoord, double yCoord)
	{
		// Stores a new center by rewriting both offset pairs, not by moving a point. Nothing
		// happens when the connector has no owner node or when the center is unchanged. Per axis,
		// a point on or past a node edge is pinned to that edge (proportional ±0.5) and the
		// overshoot goes into the constant part. A point strictly inside becomes a pure proportion
		// of the node size. For example, with node left 0 and right 100, x = 75 gives proportional
		// (75 - 50) / 100 = 0.25 and constant 0, while x = 120 gives proportional 0.5 and constant
		// 20.
		TSDNode node = (TSDNode)this.getOwner();
		double currentX = getLocalCenterX();
		double currentY = getLocalCenterY();
		
		if(node != null) {
			if (xCoord != currentX || yCoord != currentY) {
				TSConstRect oldBounds = getLocalBounds(7);
				TSConstRect nodeBounds = node.getLocalBounds();

				// The middle branch runs only when left < x < right, so the width divisor there is
				// never zero. A zero-width node always falls into one of the edge branches.
				if (xCoord >= nodeBounds.getRight()) {
					this.proportionalOffsetX = 0.5;
					this.constantOffsetX = xCoord - nodeBounds.getRight();
				} else if (xCoord <= nodeBounds.getLeft()) {
					this.proportionalOffsetX = -0.5;
					this.constantOffsetX = xCoord - nodeBounds.getLeft();
				} else {
					this.proportionalOffsetX = (xCoord - nodeBounds.getCenterX()) / nodeBounds.getWidth();
					this.constantOffsetX = 0.0;
				}

				// The y axis grows upward here: top is the larger value, so y >= top pins the
				// connector to the top edge with proportional 0.5.
				if (yCoord >= nodeBounds.getTop()) {
					this.proportionalOffsetY = 0.5;
					this.constantOffsetY = yCoord - nodeBounds.getTop();
				} else if (yCoord <= nodeBounds.getBottom()) {
					this.proportionalOffsetY = -0.5;
					this.constantOffsetY = yCoord - nodeBounds.getBottom();
				} else {
					this.proportionalOffsetY = (yCoord - nodeBounds.getCenterY()) / nodeBounds.getHeight();
					this.constantOffsetY = 0.0;
				}

				// The bounds captured above (flag 7, which includes labels) describe the pre-move
				// area. This call realigns labels and tells the graph and edges about the move.
				notifyOwnerOnMove(oldBounds);
			}
		}
	}

	/**
	 * Gets the x-coordinate of the center of this connector
	 * expressed in coordinates of the parent graph coordinate system.
	 * @return the x-coordinate of the center of this connector in
	 * the parent graph coordinate system.
	 * @see #getCenterY
	 * @see #getLocalCenterX
	 * @see #getLocalCenterY
	 */
	public double getCenterX()
	{
		double centerXInParentGraph = getLocalCenterX();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			// The x value goes through the expanded transform only when a graph owns the node.
			centerXInParentGraph = graph.expandedTransformX(centerXInParentGraph);
		}
		return centerXInParentGraph;
	}
	
	/**
	 * Gets the x-coordinate of the center of this connector
	 * expressed in local coordinates.
	 * @return the x-coordinate of the center of this connector in
	 * local coordinates.
	 * @see #getLocalCenterY
	 * @see #getCenterX
	 * @see #getCenterY
	 */
	public double getLocalCenterX()
	{
		TSDNode node = (TSDNode)this.getOwner();
		double proportionalXOffset = 0.0;
		
		if(node != null) {
			// Center = node center + constant offset + proportional offset × node width. For
			// example, node center 50, width 100, constant 20 and proportional 0.5 give 50 + 20 +
			// 50 = 120. An unowned connector always reports 0.
			proportionalXOffset = getProportionalXOffset() * node.getLocalWidth();
			return (node.getLocalCenterX() + getLocalConstantXOffset() + proportionalXOffset);
		}
		
		return 0.0;
	}

	/**
	 * Gets the y-coordinate of the center of this connector
	 * expressed in coordinates of the parent graph coordinate system.
	 * @return the y-coordinate of the center of this connector in
	 * the parent graph coordinate system.
	 * @see #getCenterX
	 * @see #getLocalCenterX
	 * @see #getLocalCenterY
	 */
	
	public double getCenterY()
	{
		double centerYInParentGraph = getLocalCenterY();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			centerYInParentGraph = graph.expandedTransformY(centerYInParentGraph);
		}
		return centerYInParentGraph;
	}
	
	/**
	 * Gets the y-coordinate of the center of this connector
	 * expressed in local coordinates.
	 * @return the y-coordinate of the center of this connector in
	 * local coordinates.
	 * @see #getLocalCenterX
	 * @see #getCenterX
	 * @see #getCenterY
	 */
	
	public double getLocalCenterY()
	{
		TSDNode node = (TSDNode)this.getOwner();
		double proportionalYOffset = 0.0;
		
		if(node != null) {
			// Same formula as the x axis, using the node height: node center + constant offset +
			// proportional offset × height.
			proportionalYOffset = getProportionalYOffset() * node.getLocalHeight();
			return (node.getLocalCenterY() + getLocalConstantYOffset() + proportionalYOffset);
		}
		
		return 0.0;
	}

	/**
	 * Checks whether a given point is contained within the connector.
	 * @param p the point to check for containment.
	 * @return <code>true</code> if <code>p</code> is contained within
	 * this connector.
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double, double, double)
	 */
	public boolean contains(TSConstPoint p)
	{
	    return contains(p.getX(), p.getY());
	}

	/**
	 * Checks whether a given point is contained within the connector.
	 * @param p the point to check for containment.
	 * @return <code>true</code> if <code>p</code> is contained within
	 * this connector.
	 * @see #contains(double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double, double, double)
	 */
	public boolean locallyContains(TSConstPoint p)
	{
	    return locallyContains(p.getX(), p.getY());
	}

	/**
	 * Checks whether a point is contained within the connector.
	 * @param x The x-coordinate of the point to be checked.
	 * @param y The y-coordinate of the point to be checked.
	 * @return Returns <code>true</code> if this point is inside
	 * the object; <code>false</code> otherwise.
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double, double, double)
	 */
	public boolean contains(double x, double y)
	{
		TSPoint point = new TSPoint(x, y);
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			// The point is brought into local coordinates before the local containment test.
			graph.inverseExpandedTransformPoint(point);
		}
		return locallyContains(point.getX(), point.getY());
	}

	/**
	 * Checks whether a point is contained within the connector.
	 * This method does not transform the given point.
	 * @param x The x-coordinate of the point to be checked.
	 * @param y The y-coordinate of the point to be checked.
	 * @return Returns <code>true</code> if this point is inside
	 * the object; <code>false</code> otherwise.
	 * @see #contains(double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double, double, double)
	 */
	public boolean locallyContains(double x, double y)
	{
	    boolean isContained = false;
	    
	    // The rectangular bounds test is a quick filter. The shape is consulted only for points
	    // inside it.
	    if(getLocalBounds().contains(x, y))
	    {
	        //Bounds check is positive. 
	        // Now, test against the actual shape:
	        isContained = getShape().contains(x, y);
	    }
	    return isContained;
	}

	/**
	 * Checks whether this connector contains a given rectangle.
	 * @param r The rectangle to be checked containment of.
	 * @return Returns <code>true</code> if the given rectangle is contained
	 * within this connector.
	 * @see #contains(TSConstPoint)
	 * @see #contains(double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #contains(double, double, double, double)
	 */
	public boolean contains(TSConstRect r)
	{
		return contains(r.getLeft(),
				r.getBottom(),
				r.getRight(),
				r.getTop());
	}

	/**
	 * Checks whether this connector contains a given rectangle.
	 * @param r The rectangle to be checked containment of.
	 * @return Returns <code>true</code> if the given rectangle is contained
	 * within this connector.
	 * @see #contains(TSConstPoint)
	 * @see #contains(double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #contains(double, double, double, double)
	 */
	public boolean locallyContains(TSConstRect r)
	{
		return locallyContains(r.getLeft(),
				r.getBottom(),
				r.getRight(),
				r.getTop());
	}

	/**
	 * Checks whether this connector contains a rectangle.
	 * @param left The left coordinate of the rectangle to be checked.
	 * @param bottom The bottom coordinate of the rectangle to be checked.
	 * @param right The right coordinate of the rectangle to be checked.
	 * @param top The top coordinate of the rectangle to be checked.
	 * @return Returns <code>true</code> if the given rectangle is contained
	 * within this connector.
	 * @see #contains(TSConstPoint)
	 * @see #contains(double, double)
	 * @see #contains(TSConstRect)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(TSConstRect)
	 * @see #locallyContains(double, double, double, double)
	 */
	public boolean contains(double left, double bottom, double right, double top)
	{
		TSRect rect = new TSRect(left, bottom, right, top);
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformRect(rect);
		}
		return locallyContains(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}

	/**
	 * Checks whether this connector contains a rectangle.
	 * @param left The left coordinate of the rectangle to be checked.
	 * @param bottom The bottom coordinate of the rectangle to be checked.
	 * @param right The right coordinate of the rectangle to be checked.
	 * @param top The top coordinate of the rectangle to be checked.
	 * @return Returns <code>true</code> if the given rectangle is contained
	 * within this connector.
	 * @see #contains(TSConstPoint)
	 * @see #contains(double, double)
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double, double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(TSConstRect)
	 */
	public boolean locallyContains(double left, double bottom, double right, double top)
	{
	    boolean isContained = false;
	    if(getLocalBounds().contains(left, bottom, right, top))
	    {
	        //Bounds check is positive. 
	        // Now, test against the actual shape:
	        isContained = getShape().contains(left, bottom, right, top);
	    }
	    
	    return isContained;
	}

	/**
	 * Gets the size of this connector,
	 * expressed in the parent graph's coordinate system.
	 * @return The size of this connector.
	 * 
	 * @see #setSize(TSConstSize)
	 * @see #setWidth(double)
	 * @see #getWidth
	 * @see #setHeight(double)
	 * @see #getHeight()
	 */
	public TSConstSize getSize()
	{
		return getLocalSize();
	}
	
	/**
	 * Gets the size of this connector,
	 * expressed in local coordinates.
	 * @return The size of this connector in local coordinates.
	 * @see #getSize()
	 */
	public TSConstSize getLocalSize()
	{
		return this.connectorSize;
	}

	/**
	 * Gets the width of this connector,
	 * expressed in the parent graph's coordinate system.
	 * @return The width of this connector.
	 * @see #setSize(TSConstSize)
	 * @see #getSize()
	 * @see #setHeight(double)
	 * @see #getHeight()
	 * @see #setWidth(double)
	 */
	public double getWidth()
	{
		return getLocalWidth();
	}
	
	/**
	 * Gets the width of this connector,
	 * expressed in local coordinates.
	 * @return The width of this connector in local coordinates.
	 * @see #getWidth()
	 * @see #getSize()
	 * @see #setSize(TSConstSize)
	 * @see #setWidth(double)
	 */
	public double getLocalWidth()
	{
		return this.connectorSize.getWidth();
	}

	/**
	 * Gets the height of this connector, expressed
	 * in the parent graph's coordinate system.
	 * @return The height of this connector.
	 * @see #getLocalHeight()
	 * @see #getSize()
	 * @see #setSize(TSConstSize)
	 * @see #getWidth()
	 * @see #setWidth(double)
	 * @see #setHeight(double)
	 */
	public double getHeight()
	{
		return getLocalHeight();
	}

	/**
	 * Gets the height of this connector, expressed in local
	 * coordinates.
	 * @return The height of this connector in local coordinates.
	 * @see #getHeight()
	 * @see #getSize()
	 * @see #setSize(TSConstSize)
	 * @see #getWidth()
	 * @see #setWidth(double)
	 * @see #setHeight(double)
	 */
	public double getLocalHeight()
	{
		return this.connectorSize.getHeight();
	}

	/**
	 * Sets the size of this connector, in the parent graph's coordinate system.
	 * @param size The new size of this connector.
	 * @see #getSize()
	 * @see #setWidth(double)
	 * @see #getWidth()
	 * @see #setHeight(double)
	 * @see #getHeight()
	 */
	public void setSize(TSConstSize size)
	{
		setLocalSize(size);
	}
	
	/**
	 * Sets the size of this connector, in local coordinates.
	 * @param size The new size of this connector.
	 * @see #getLocalSize()
	 * @see #setSize(TSConstSize)
	 */
	public void setLocalSize(TSConstSize size)
	{
		setLocalSize(size.getWidth(), size.getHeight());
	}
	
	/**
	 * Sets the size of this connector,
	 * in the parent graph's coordinate system.
	 * @param width The width of this connector.
	 * @param height The height of this connector.
	 * @see #setLocalSize(double, double)
	 * @see #getSize()
	 * @see #setWidth(double)
	 * @see #getWidth()
	 * @see #setHeight(double)
	 * @see #getHeight()
	 */
	public void setSize(double width, double height)
	{
		setLocalSize(width, height);
	}

	/**
	 * Sets the size of this connector, in local coordinates.
	 * @param width The width of this connector in local coordinates.
	 * @param height The height of this connector in local coordinates.
	 * @see #setSize(double, double)
	 */
	public void setLocalSize(double width, double height)
	{
		// Unchanged sizes do nothing, so no notifications or events are sent.
		if(this.connectorSize.getWidth() != width ||
				this.connectorSize.getHeight() != height)
		{
			// Both sets of bounds are taken before resizing: the one with labels (flag 7) feeds
			// the owner notification, and the plain one feeds the event.
			TSConstRect previousBounds = getLocalBounds(7);
			TSConstRect oldBounds = getLocalBounds();
			// The size and edge clipping change even when the graph does not want notifications.
			// Only label realignment, the owner notification and the event depend on the
			// conditions below.
			assignSize(width, height);
			
			TSDGraph graph = (TSDGraph)getOwnerGraph();
	
			if(graph != null && this.isOwned() && (this.getOwner().isOwned()) && graph.isGeometryChangeNotified()) {
				if (graph.isGeometryChangeNotified()) {
					ltUpdateBoundsOfLabels();
					notifyOwnerOnResize(previousBounds);
				}
				
				graph.fireEvent(new TSDrawingChangeEvent(262144L, new TSDrawingChangeEventData(this, oldBounds, getLocalBounds())) );
			}
		}
	}

	/**
	 * Sets the width of this connector,
	 * in the parent graph's coordinate system.
	 * @param width The new width of this connector in the
	 * parent graph's coordinate system.
	 * @see #setSize(TSConstSize)
	 * @see #getSize()
	 * @see #getWidth()
	 * @see #setHeight(double)
	 * @see #getHeight()
	 */
	public void setWidth(double width)
	{
		setLocalWidth(width);
	}
	
	/**
	 * Sets the width of this connector,
	 * expressed in local coordinates.
	 * @param width The width of this connector in local coordinates.
	 * @see #getWidth()
	 * @see #setWidth(double)
	 * @see #getLocalWidth()
	 */
	public void setLocalWidth(double width)
	{
		setLocalSize(width, getLocalHeight());
	}

	/**
	 * Sets the height of this connector,
	 * in the parent graph's coordinate system.
	 * @param height The new height of this connector, in
	 * the parent graph's coordinate system.
	 * @see #getHeight()
	 * @see #getLocalHeight()
	 * @see #setHeight(double)
	 * @see #setSize(TSConstSize)
	 * @see #getSize()
	 * @see #setWidth(double)
	 * @see #getWidth()
	 */
	public void setHeight(double height)
	{
		setLocalHeight(height);
	}

	/**
	 * Sets the height of this connector, expressed
	 * in local coordinates.
	 * @param height The new height of this connector in local coordinates.
	 * @see #getHeight()
	 * @see #getLocalHeight()
	 * @see #setSize(TSConstSize)
	 * @see #getSize()
	 * @see #setWidth(double)
	 * @see #getWidth()
	 */
	public void setLocalHeight(double height)
	{
		setLocalSize(getLocalWidth(), height);
	}

	/**
	 * Sets the bounds of this connector, expressed in the parent graph
	 * coordinate system. The size of this connector is set according to the
	 * given rectangular bounding box and its location is also set
	 * accordingly.
	 * @param bounds The new bounds of this connector.
	 * @see #getBounds()
	 * @see #getSize()
	 * @see #getLocalBounds()
	 */
	public void setBounds(TSConstRect bounds)
	{
	    TSRect localCoordBounds = new TSRect(bounds);
	    TSDGraph graph = (TSDGraph)getOwnerGraph();
	    if(graph != null)
	    {			
	        graph.inverseExpandedTransformRect(localCoordBounds);
	    }
	    setLocalBounds(localCoordBounds);
	}
	
	/**
	 * Sets the bounds of this connector, expressed in local coordinates.
	 * The size of this connector is set according to the
	 * given rectangular bounding box and its location
	 * is also set accordingly.
	 * @param localCoordinatesBounds The new local coordinates bounds of this connector.
	 * @see #getLocalBounds()
	 * @see #setBounds(TSConstRect)
	 */
	public void setLocalBounds(TSConstRect localCoordinatesBounds)
	{
		setLocalBounds(localCoordinatesBounds.getLeft(),
				localCoordinatesBounds.getBottom(),
				localCoordinatesBounds.getRight(),
				localCoordinatesBounds.getTop());
	}

	/**
	 * Sets the bounds of this connector, expressed in the parent graph
	 * coordinate system. The four values that determine the bounds
	 * are <code>left</code>, <code>bottom</code>, <code>right</code>,
	 * and <code>top</code>. The size and location of this connector
	 * are set accordingly.
	 * 
     * @param left
     *            The left extremity value of this connector's bounds.
     * @param bottom
     *            The bottom extremity value of this connector's bounds.
     * @param right
     *            The right extremity value of this connector's bounds.
     * @param top
     *            The top extremity value of this connector's bounds.
	 * @see #getBounds()
	 * @see #getSize()
	 * @see #getLocalBounds()
	 * @see #setLocalBounds(double, double, double, double)
	 */
	public void setBounds(double left, double bottom, double right, double top)
	{
		TSRect localCoordBounds = new TSRect(left, bottom, right, top);
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformRect(localCoordBounds);
		}
		setLocalBounds(localCoordBounds.getLeft(), localCoordBounds.getBottom(),
				localCoordBounds.getRight(), localCoordBounds.getTop());		
	}
	
	/**
	 * Sets the bounds of this connector, expressed in local coordinates.
	 * The size of this connector is set according to the
	 * given rectangular bounding box and its location
	 * is also set accordingly.
	 * 
     * @param left
     *            The left extremity value of this connector's bounds.
     * @param bottom
     *            The bottom extremity value of this connector's bounds.
     * @param right
     *            The right extremity value of this connector's bounds.
     * @param top
     *            The top extremity value of this connector's bounds.
	 * @see #getLocalBounds()
	 * @see #setBounds(TSConstRect)
	 * @see #setBounds(double, double, double, double)
	 */
	public void setLocalBounds(double left, double bottom, double right, double top)
	{
		// The absolute values give a non-negative size even when the corners are swapped. For
		// example, left 10, right 30, bottom 0 and top 20 give a 20 × 20 connector centered at
		// (20, 10).
		setLocalSize(Math.abs(right - left), Math.abs(top - bottom));
		// The center is set after the size. For an unowned connector the size still changes, but
		// the center call does nothing.
		setLocalCenter((left + right) / 2.0, (bottom + top) / 2.0);
	}
	
	/**
	 * Moves this connector by the given distance in the width and height dimensions.
	 * The distance is expressed in the parent graph coordinate system.
	 * @param delta The size object containing width and height values by which the
	 * object is moved.
	 * @see #getBounds()
	 * @see #setBounds(double, double, double, double)
	 * @see #getLocalBounds()
	 * @see #setLocalBounds(double, double, double, double)
	 * @see #setLocalBounds(TSConstRect)
	 * @see #moveByLocal(TSConstSize)
	 */
	public void moveBy(TSConstSize delta)
	{
		moveBy(delta.getWidth(), delta.getHeight());
	}
	
	/**
	 * Moves this connector by the given distance in the width and height dimensions.
	 * The distance is expressed in local coordinates.
	 * @param delta The size object containing width and height values by which to move
	 * the object.
	 * @see #getBounds()
	 * @see #setBounds(double, double, double, double)
	 * @see #getLocalBounds()
	 * @see #setLocalBounds(double, double, double, double)
	 * @see #setLocalBounds(TSConstRect)
	 * @see #moveBy(TSConstSize)
	 */
	public void moveByLocal(TSConstSize delta)
	{
		// Moves go through setLocalCenter, so an unowned connector does not move. A move also
		// re-derives both offset pairs.
		setLocalCenter(getLocalCenterX() + delta.getWidth(), getLocalCenterY() + delta.getHeight());		
	}
	
	/**
	 * Moves this connector by the given distances in the width
	 * and height dimensions given as <code>dwidth</code>
	 * and <code>dheight</code> respectively.  The distances
	 * are expressed in the parent graph coordinate system.
	 * @param dWidth The width by which to move this connector.
	 * @param dHeight The height by which to move this connector.
	 * @see #getBounds()
	 * @see #setBounds(double, double, double, double)
	 * @see #getLocalBounds()
	 * @see #setLocalBounds(double, double, double, double)
	 * @see #moveBy(TSConstSize)
	 * @see #moveByLocal(double, double)
	 */
	public void moveBy(double dWidth, double dHeight)
	{
		moveByLocal(dWidth, dHeight);
	}
	
	/**
	 * Moves this connector by the given distances in the width
	 * and height dimensions given as <code>dwidth</code>
	 * and <code>dheight</code> respectively.  The distances
	 * are expressed in local coordinates.
	 * @param dWidth The width by which to move this connector.
	 * @param dHeight The height by which to move this connector.
	 * @see #getBounds()
	 * @see #setBounds(double, double, double, double)
	 * @see #getLocalBounds()
	 * @see #setLocalBounds(double, double, double, double)
	 * @see #moveByLocal(TSConstSize)
	 * @see #moveBy(double, double)
	 */
	public void moveByLocal(double dWidth, double dHeight)
	{
		setLocalCenter(getLocalCenterX() + dWidth, getLocalCenterY() + dHeight);		
	}

	/**
	 * Checks whether any part of this connector is contained within
	 * a given rectangle.
	 * @param r The rectangle to be checked whether it contains any
	 * part of this connector.
	 * @return <code>true</code> if <code>r</code> contains
	 * any part of this connector.
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double)
	 * @see #contains(double, double, double, double)
	 * @see #contains(TSConstPoint)
	 * @see #locallyContains(TSConstRect)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(double, double, double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyIntersects(TSConstRect)
	 */
	public boolean intersects(TSConstRect r)
	{
		return intersects(r.getLeft(),
				r.getBottom(),
				r.getRight(),
				r.getTop());
	}

	/**
	 * Checks whether any part of this connector is contained within
	 * a given rectangle.
	 * @param r The rectangle to be checked whether it contains any
	 * part of this connector.
	 * @return <code>true</code> if <code>r</code> contains
	 * any part of this connector.
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double)
	 * @see #contains(double, double, double, double)
	 * @see #contains(TSConstPoint)
	 * @see #locallyContains(TSConstRect)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(double, double, double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #intersects(TSConstRect)
	 */
	public boolean locallyIntersects(TSConstRect r)
	{
		return locallyIntersects(r.getLeft(),
				r.getBottom(),
				r.getRight(),
				r.getTop());
	}

	/**
	 * Checks whether any part of this connector is contained within
	 * a given rectangle.
	 * @param rectLeft The left coordinate of the rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectBottom The bottom coordinate of the rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectRight The right coordinate of the rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectTop The top coordinate of the rectangle to
	 * be checked whether it contains any part of this connector.
	 * @return <code>true</code> if the rectangle contains
	 * any part of this connector.
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double)
	 * @see #contains(double, double, double, double)
	 * @see #contains(TSConstPoint)
	 * @see #locallyContains(TSConstRect)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(double, double, double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyIntersects(TSConstRect)
	 */
	public boolean intersects(double rectLeft, double rectBottom, double rectRight, double rectTop)
	{
		TSRect rect = new TSRect(rectLeft, rectBottom, rectRight, rectTop);
		TSDGraph graph = (TSDGraph)getOwner().getOwner();
		if(graph != null)
		{			
			graph.inverseExpandedTransformRect(rect);
		}
		return locallyIntersects(rect.getLeft(), rect.getBottom(), rect.getRight(), rect.getTop());
	}
	
	/**
	 * Checks whether any part of this connector is contained within
	 * a given rectangle.
	 * @param rectLeft The left coordinate of the local rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectBottom The bottom coordinate of the local rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectRight The right coordinate of the local rectangle to
	 * be checked whether it contains any part of this connector.
	 * @param rectTop The top coordinate of the local rectangle to
	 * be checked whether it contains any part of this connector.
	 * @return <code>true</code> if the rectangle contains
	 * any part of this connector.
	 * @see #contains(TSConstRect)
	 * @see #contains(double, double)
	 * @see #contains(double, double, double, double)
	 * @see #contains(TSConstPoint)
	 * @see #locallyContains(TSConstRect)
	 * @see #locallyContains(double, double)
	 * @see #locallyContains(double, double, double, double)
	 * @see #locallyContains(TSConstPoint)
	 * @see #intersects(double, double, double, double)
	 */
	public boolean locallyIntersects(double rectLeft, double rectBottom, double rectRight, double rectTop)
	{
	    boolean isIntersects;
	    
	    // A rectangle with no width and no height is treated as a point and handled by the point
	    // test.
	    if(rectLeft == rectRight && rectTop == rectBottom) {
	        // it's a point check.
	        isIntersects = locallyContains(rectLeft, rectBottom);
	    } else if(!getLocalBounds().intersects(rectLeft, rectBottom, rectRight, rectTop)) {
	        isIntersects = false;
	    } else {
	        //bounds intersects, now get shape to do better test.
	        isIntersects = getShape().intersects(rectLeft, rectBottom, rectRight, rectTop);
	    }
	    return isIntersects;
	}

	/**
	 * Checks whether this connector is completely contained within a given rectangle.
	 * For containment, all parts of this connector must be inside the given rectangle.
	 * @param r The rectangle to be checked whether it completely contains this connector.
	 * @return <code>true</code> if <code>r</code> completely contains this connector.
	 * @see #contains(TSConstRect)
	 * @see #locallyInside(TSConstRect)
	 */
	public boolean inside(TSConstRect r)
	{
		TSRect rect = new TSRect(r);
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			graph.inverseExpandedTransformRect(rect);
		}
		return locallyInside(rect);
	}
	
	/**
	 * Checks whether this connector is completely contained within a given rectangle.
	 * For containment, all parts of this connector must be inside the given rectangle.
	 * @param r The rectangle to be checked whether it completely contains this connector.
	 * @return <code>true</code> if <code>r</code> completely contains this connector.
	 * @see #contains(TSConstRect)
	 * @see #inside(TSConstRect)
	 */
	public boolean locallyInside(TSConstRect r)
	{        
		// Only the rectangular bounds are tested here, not the shape: the whole bounding box must
		// lie inside r.
		return r.contains(getLocalBounds());
	}

	/**
	 * Gets the bounds of this connector
	 * in the parent graph coordinate system.
	 * @return the connector's bounds.
	 * @see #getSize()
	 * @see #setBounds(TSConstRect)
	 * @see #getLocalBounds()
	 */
	public TSConstRect getBounds()
	{
	    TSRect internalRect = new TSRect(getLocalBounds());
	    TSDGraph graph = (TSDGraph)getOwner().getOwner();
	    if(graph != null) {
	        graph.expandedTransformRect(internalRect);
	    }
	    
	    return internalRect;
	}

	/**
	 * Gets the bounds of this connector expressed in local coordinates.
	 * @return the connector's bounds.
	 * @see #getBounds
	 */
	public TSConstRect getLocalBounds()
	{
		double localCenterX = getLocalCenterX();
		double localCenterY = getLocalCenterY();
		// Bounds are centered on the local center. For example, center (50, 20) and size 10 × 6
		// give left 45, bottom 17, right 55, top 23.
		return new TSConstRect(localCenterX - getLocalWidth() / 2.0,
				localCenterY - getLocalHeight() / 2.0,
				localCenterX + getLocalWidth() / 2.0,
				localCenterY + getLocalHeight() / 2.0);
	}

	/**
	 * Gets the bottom extremity of this connector in the parent graph coordinate system.
	 * @return the value of the bottom extremity of this connector.
	 * @see #getBounds()
	 * @see #getTop
	 * @see #getLeft
	 * @see #getRight
	 * @see #getLocalBottom
	 * @see #getLocalLeft
	 * @see #getLocalRight
	 * @see #getLocalTop
	 */
	public double getBottom()
	{
	    double local = getLocalBottom();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			local = graph.expandedTransformY(local);
		}
		
		return local;
	}

	/**
	 * Gets the bottom extremity of this connector expressed in local coordinates.
	 * @return the value of the bottom extremity of this connector.
	 * @see #getLocalBounds
	 * @see #getBottom
	 * @see #getLocalRight
	 * @see #getLocalLeft
	 * @see #getLocalTop
	 * @see #getLeft
	 * @see #getRight
	 * @see #getTop
	 */
	public double getLocalBottom()
	{
		return getLocalCenterY() - getLocalHeight() / 2.0;
	}
	
	/**
	 * Gets the left extremity of this connector in the parent graph coordinate system.
	 * @return the value of the left extremity of this connector.
	 * @see #getLocalLeft
	 * @see #getBounds
	 * @see #getBottom
	 * @see #getTop
	 * @see #getRight
	 * @see #getLocalBottom
	 * @see #getLocalBounds
	 * @see #getLocalBottom
	 * @see #getLocalRight
	 * @see #getLocalTop
	 */
	public double getLeft()
	{
	    double local = getLocalLeft();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			local = graph.expandedTransformX(local);
		}
		
		return local;
	}

	/**
	 * Gets the left extremity of this connector expressed in local coordinates.
	 * @return The value of the left extremity of this connector
	 * expressed in local coordinates.
	 * @see #getLocalBounds
	 * @see #getLeft
	 * @see #getRight
	 * @see #getTop
	 * @see #getBottom
	 * @see #getLocalRight
	 * @see #getLocalBottom
	 * @see #getLocalTop
	 */
	public double getLocalLeft()
	{
		return getLocalCenterX() - getLocalWidth() / 2.0;
	}

	/**
	 * Gets the right extremity of this connector in the parent graph coordinate system.
	 * @return The value of the right extremity of this connector.
	 * @see #getLocalRight
	 * @see #getBounds
	 * @see #getLocalBounds
	 * @see #getLeft
	 * @see #getTop
	 * @see #getBottom
	 * @see #getLocalLeft
	 * @see #getLocalBottom
	 * @see #getLocalTop
	 */
	public double getRight()
	{
	    double local = getLocalRight();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			local = graph.expandedTransformX(local);
		}
		
		return local;
	}

	/**
	 * Gets the right extremity of this connector expressed in local coordinates.
	 * @return The value of the right extremity of this connector
	 * expressed in local coordinates.
	 * @see #getLocalBounds
	 * @see #getRight
	 * @see #getLeft
	 * @see #getTop
	 * @see #getBottom
	 * @see #getLocalLeft
	 * @see #getLocalBottom
	 * @see #getLocalTop
	 */
	public double getLocalRight()
	{
		return getLocalCenterX() + getLocalWidth() / 2.0;
	}
	
	/**
	 * Gets the top extremity of this connector in the parent graph coordinate system.
	 * @return The value of the top extremity of this connector.
	 * @see #getLocalTop
	 * @see #getBounds
	 * @see #getLocalBounds
	 * @see #getRight
	 * @see #getLeft
	 * @see #getBottom
	 * @see #getLocalRight
	 * @see #getLocalLeft
	 * @see #getLocalBottom
	 */
	public double getTop()
	{
	    double local = getLocalTop();
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null)
		{			
			local = graph.expandedTransformY(local);
		}
		
		return local;
	}

	/**
	 * Gets the top extremity of this connector expressed in local coordinates.
	 * @return The value of the top extremity of this connector
	 * expressed in local coordinates.
	 * @see #getLocalBounds
	 * @see #getTop
	 * @see #getBottom
	 * @see #getLeft
	 * @see #getRight
	 * @see #getLocalLeft
	 * @see #getLocalRight
	 * @see #getLocalBottom
	 */
	public double getLocalTop()
	{
		return getLocalCenterY() + getLocalHeight() / 2.0;
	}

	/**
	 * Gets the bounds of this connector in the parent graph
	 * coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the bounds of this connector.
	 * @see #getLocalBounds(int)
	 */
	public TSConstRect getBounds(int boundsToSend)
	{
		// Local bounds, with labels when bit 2 is set, are mapped into graph coordinates by the
		// expanded transform.
		TSRect r = new TSRect(getLocalBounds(boundsToSend));
		
		TSDGraph graph = (TSDGraph)getOwnerGraph();
		if(graph != null) {
			graph.expandedTransformRect(r);
		}
		
		return r;
	}
	
	/**
	 * Gets the bounds of this connector, expressed
	 * in local coordinates.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the bounds of this connector.
	 * @see #getBounds(int)
	 * @see #mergeLocalBounds(TSRect)
	 * @see #mergeLocalBounds(TSRect, int)
	 */
	public TSConstRect getLocalBounds(int boundsToSend) {
		
		TSRect r = new TSRect(getLocalBounds());
		
		// Bit value 2 pulls label bounds into the result. 7, used by the offset and center
		// setters, has this bit set.
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				((TSConnectorLabel)elmt.b()).mergeLocalBounds(r);
			}
		}
			
		return r;
	}

	/**
	 * Modifies the specified bounds to include the local bounds of this connector.
	 * 
	 * @param r The bounds to merge this connector's bounds with.
	 * @see #getBounds(int)
	 * @see #getLocalBounds(int)
	 * @see #mergeLocalBounds(TSRect, int)
	 */
	public void mergeLocalBounds(TSRect r)
	{
		double localCenterX = getLocalCenterX();
		double localCenterY = getLocalCenterY();
		
		r.merge(localCenterX - getLocalWidth() / 2.0,
				localCenterY - getLocalHeight() / 2.0,
				localCenterX + getLocalWidth() / 2.0,
				localCenterY + getLocalHeight() / 2.0);
	}
	
	/**
	 * Modifies the specified bounds to include the local bounds of this
	 * connector.
	 * 
	 * @param r The bounds to merge this connector's bounds with.
	 * 
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @see #getBounds(int)
	 * @see #getLocalBounds(int)
	 * @see #mergeLocalBounds(TSRect)
	 */
	public void mergeLocalBounds(TSRect r, int boundsToSend)
	{
		// The connector's own box is always merged. Label boxes are merged only when bit 2 is set.
		mergeLocalBounds(r);
		
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				((TSConnectorLabel)elmt.b()).mergeLocalBounds(r);
			}
		}
	}

	/**
	 * Gets the minimum y-coordinate of this object's bounds
	 * in the parent graph coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the bottom extremity of this connector
	 * in the parent graph coordinate system.
	 * @see #getLocalBottom(int)
	 * @see #getLeft(int)
	 * @see #getLocalLeft(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 * @see #getLocalBottom
	 * @see #getLocalTop
	 * @see #getLocalLeft
	 * @see #getLocalRight
	 */
	public double getBottom(int boundsToSend)
	{
	    double local = getLocalBottom(boundsToSend);
	    TSDGraph graph = (TSDGraph)getOwnerGraph();
	    // For the main display graph the local value is returned untransformed. Only other graphs
	    // apply the expanded transform.
	    if(graph != null && (! graph.isMainDisplayGraph())) {
	        local = graph.expandedTransformY(local);
	    }
		
		return local;
	}
	
	/**
	 * Gets the minimum y-coordinate of this object's bounds
	 * defined with respect to local coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the bottom extremity of this connector
	 * defined with respect to local coordinate system.
	 * @see #getLocalBottom()
	 * @see #getBottom()
	 * @see #getLocalLeft(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 * @see #getLeft()
	 */
	public double getLocalBottom(int boundsToSend) {
		
		double localBottom = getLocalBottom();
			
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				double labelLocalBottom =
					((TSConnectorLabel)elmt.b()).getLocalBottom();
				// Takes the smallest bottom over the connector and its labels. The left, right and
				// top variants take the minimum or maximum in the same way.
				if(labelLocalBottom < localBottom) {
					localBottom = labelLocalBottom;
				}
			}
		}
		return localBottom;
	}
	
	/**
	 * Gets the minimum x-coordinate of this object's bounds
	 * in the parent graph coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the left extremity of this connector
	 * in the parent graph coordinate system.
	 * @see #getLeft()
	 * @see #getLocalLeft(int)
	 * @see #getBottom(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 */
	public double getLeft(int boundsToSend)
	{
	    double local = getLocalLeft(boundsToSend);
	    TSDGraph graph = (TSDGraph)getOwnerGraph();
	    if(graph != null && (! graph.isMainDisplayGraph())) {
	        local = graph.expandedTransformX(local);
	    }
		
		return local;
	}
	
	/**
	 * Gets the minimum x-coordinate of this object's bounds
	 * defined with respect to local coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the left extremity of this connector
	 * defined with respect to local coordinate system.
	 * @see #getLocalLeft()
	 * @see #getLeft()
	 * @see #getBottom(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 */
	public double getLocalLeft(int boundsToSend) {
		
		double localLeft = getLocalLeft();
			
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				double labelLocalLeft =
					((TSConnectorLabel)elmt.b()).getLocalLeft();
				if(labelLocalLeft < localLeft) {
					localLeft = labelLocalLeft;
				}
			}
		}
		return localLeft;
	}
	
	/**
	 * Gets the maximum x-coordinate of this object's bounds
	 * in the parent graph coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the right extremity of this connector
	 * in the parent graph coordinate system.
	 * @see #getRight()
	 * @see #getLocalRight(int)
	 * @see #getBottom(int)
	 * @see #getLocalBottom(int)
	 * @see #getLeft(int)
	 * @see #getLocalLeft(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 */
	public double getRight(int boundsToSend)
	{
	    double local = getLocalRight(boundsToSend);
	    TSDGraph graph = (TSDGraph)getOwnerGraph();
	    if(graph != null && (! graph.isMainDisplayGraph())) {
	        local = graph.expandedTransformX(local);
	    }
		
		return local;
	}
	
	/**
	 * Gets the maximum x-coordinate of this object's bounds
	 * defined with respect to local coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the right extremity of this connector
	 * defined with respect to local coordinate system.
	 * @see #getLocalRight()
	 * @see #getRight()
	 * @see #getBottom(int)
	 * @see #getLocalBottom(int)
	 * @see #getLeft(int)
	 * @see #getLocalLeft(int)
	 * @see #getTop(int)
	 * @see #getLocalTop(int)
	 */
	public double getLocalRight(int boundsToSend) {
		
		double localRight = getLocalRight();
			
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				double labelLocalRight =
					((TSConnectorLabel)elmt.b()).getLocalRight();
				if(labelLocalRight > localRight) {
					localRight = labelLocalRight;
				}
			}
		}
		return localRight;
	}
	
	/**
	 * Gets the maximum y-coordinate of this object's bounds
	 * in the parent graph coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the top extremity of this connector
	 * in the parent graph coordinate system.
	 * @see #getTop()
	 * @see #getLocalTop
	 * @see #getBottom(int)
	 * @see #getLocalBottom(int)
	 * @see #getLeft(int)
	 * @see #getLocalLeft(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 */
	public double getTop(int boundsToSend)
	{
	    double local = getLocalTop(boundsToSend);
	    TSDGraph graph = (TSDGraph)getOwnerGraph();
	    if(graph != null && (! graph.isMainDisplayGraph())) {
	        local = graph.expandedTransformY(local);
	    }
		
		return local;
	}
	
	/**
	 * Gets the maximum y-coordinate of this object's bounds
	 * defined with respect to local coordinate system.
	 * @param boundsToSend Flags selecting which bounds are taken into
	 * account; if the bit with value 2 is set, the bounds of the labels
	 * are included.
	 * @return Returns the top extremity of this connector
	 * defined with respect to local coordinate system.
	 * @see #getLocalTop()
	 * @see #getTop()
	 * @see #getBottom(int)
	 * @see #getLocalBottom(int)
	 * @see #getLeft(int)
	 * @see #getLocalLeft(int)
	 * @see #getRight(int)
	 * @see #getLocalRight(int)
	 */
	public double getLocalTop(int boundsToSend) {
		
		double localTop = getLocalTop();
			
		if((boundsToSend & 2) != 0) {
			for(c9 elmt =
						this.labelSet.a();
					elmt != null;
					elmt = elmt.a()) {
				double labelLocalTop =
					((TSConnectorLabel)elmt.b()).getLocalTop();
				if(labelLocalTop > localTop) {
					localTop = labelLocalTop;
				}
			}
		}
		return localTop;
	}

	/**
	 * Builds and returns a list of edges connected to this connector.
	 * @param selCriterion A criterion for selecting the incident edges;
	 * b<sub>0</sub> : only direct (non-intergraph) edges,
	 * b<sub>1</sub> : only inter-graph edges,
	 * b<sub>2</sub> : only meta edges,
	 * b<sub>3</sub> : only non-meta edges,
	 * b<sub>4</sub> : only viewable edges,
	 * b<sub>5</sub> : only non-viewable edges,
	 * b<sub>6</sub> : only reachable edges,
	 * b<sub>7</sub> : only unreachable edges.
	 * @return A list of edges selected and connected to this connector.
	 * @see #incidentEdges()
	 */
	public List buildIncidentEdges(int selCriterion) {
		// An unowned connector yields an empty list.
		List edgeList = new c7();
		TSNode node = (TSDNode)this.getOwner();
		
		if(node == null) {
			return edgeList;
		}
		
		List loopEdges = new Vector();
		TSDEdge edge;
		// Only edges whose connector at the matching end is this connector are collected. Other
		// edges of the same node are skipped.
		for(Iterator edges = node.inEdges().iterator(); edges.hasNext();) {
			edge = (TSDEdge)edges.next();
			if(edge.getTargetConnector() == this) {
				loopEdges.add(edge);
			}
		}
		
		for(Iterator edges = node.outEdges().iterator(); edges.hasNext();) {
			edge = (TSDEdge)edges.next();
			if(edge.getSourceConnector() == this) {
				loopEdges.add(edge);
			}
		}
		
			// getOwnerGraph is null for a connector whose node has no graph. This call expects an
			// owned node.
			TSGraph graph = getOwnerGraph();
			TSGraphManager manager = graph.getOwnerGraphManager();
			// Intergraph edges are not among the node's in and out edges, so they are gathered
			// from the graph manager. This happens only when queryIntergraph returns a value.
			if(manager != null && manager.queryIntergraph() != null) {
				for(Iterator edges = manager.intergraphEdges().iterator();
						edges.hasNext();) {
					edge = (TSDEdge)edges.next();
					if(edge.getSourceConnector() == this ||
							edge.getTargetConnector() == this) {
						loopEdges.add(edge);
					}
				}
			}
		
		for(Iterator edgeIterator = loopEdges.iterator(); edgeIterator.hasNext();) {
			edge = (TSDEdge)edgeIterator.next();
			// Each set bit of selCriterion adds one filter, and an edge is kept only if it passes
			// every filter whose bit is set. A criterion of 0 keeps every collected edge. 0x11
			// keeps only viewable, non-intergraph edges. Setting both bits of a contradictory
			// pair, such as 1 and 2, or 0x10 and 0x20, keeps nothing.
			if(((selCriterion & 1) != 0 &&
					!edge.isIntergraphEdge()) ||
					(selCriterion & 1) == 0) {
				if(((selCriterion & 2) != 0 &&
					edge.isIntergraphEdge()) ||
					(selCriterion & 2) == 0) {
					if(((selCriterion & 4) != 0 &&
						edge.isMetaEdge()) ||
						(selCriterion & 4) == 0) {
						if(((selCriterion & 8) != 0 &&
							!edge.isMetaEdge()) ||
							(selCriterion & 8) == 0) {
							if(((selCriterion & 0x10) != 0 &&
								edge.isViewable()) ||
								(selCriterion & 0x10) == 0) {
								if(((selCriterion & 0x20) != 0 &&
									!edge.isViewable()) ||
									(selCriterion & 0x20) == 0) {
									if(((selCriterion & 0x40) != 0 &&
										edge.isReachable()) ||
										(selCriterion & 0x40) == 0) {
										if(((selCriterion & 0x80) != 0 &&
											!edge.isReachable()) ||
											(selCriterion & 0x80) == 0) {
									edgeList.add(edge);
								}
							}
						}
					}
				}
			}
		}
		}
		}
		return edgeList;
	}

	/**
	 * Returns the number of edges incident to this connector. The number of
	 * incident edges includes only connected edges.
	 * @return Returns the number of edges incident to this connector.
	 * @see #incidentEdges()
	 * @see #buildIncidentEdges(int)
	 */
	public int degree() {
		// Counts only connected in and out edges of the node that end at this connector.
		// Disconnected and intergraph edges are not included.
		return incidentEdges().size();
	}
	
	/**
	 * Returns a list of the disconnected edges of this connector's
	 * owner node whose source or target connector is this connector.
	 * @return Returns the disconnected edges that refer to this connector.
	 */
	public List disconnectedEdges()
	{
		List edges = new Vector();
		TSDNode node = (TSDNode)this.getOwner();
		if(node != null)
		{
           for(final Iterator iter = node.disconnectedEdges().iterator();
               iter.hasNext();)
           {
            TSDEdge currentEdge = (TSDEdge)iter.next();
        	// An edge counts if either end names this connector.
        	if(currentEdge.getTargetConnector() == this ||
        	        currentEdge.getSourceConnector() == this)
        	{
        	   edges.add(currentEdge);
    }
		}
		}
		return edges;
	}

	/**
	 * Gets a list of edges connected to this connector.
	 * @return A list of edges connected to this connector.
	 * @see #buildIncidentEdges(int)
	 * @see #degree()
	 */
	public List incidentEdges() {
		List edgeList = new Vector();
		TSNode node = (TSDNode)this.getOwner();
		
		if(node == null) {
			return edgeList;
		}
		
		TSDEdge edge;
		
		// An edge is listed when its target connector is this one (for in-edges) or its source
		// connector is this one (for out-edges).
		for(Iterator edges = node.inEdges().iterator();
				edges.hasNext();) {
			edge = (TSDEdge)edges.next();
			if(edge.getTargetConnector() == this) {
				edgeList.add(edge);
			}
		}
		
		for(Iterator edges = node.outEdges().iterator();
				edges.hasNext();) {
			edge = (TSDEdge)edges.next();
			if(edge.getSourceConnector() == this) {
				edgeList.add(edge);
			}
		}
		return edgeList;
	}
	
	/**
	 * Checks if this connector is visible.
	 * @return Returns <code>true</code> if this connector is visible;
	 * <code>false</code> otherwise.
	 * @see #setVisible(boolean)
     */
	public boolean isVisible()
    {
        return super.isVisible();
    }

	/**
	 * Sets whether this connector is visible.
	 * @param value Set this value to <code>true</code> to make this connector visible;
	 * otherwise, <code>false</code>.
	 * @see #isVisible()
	 */
	public void setVisible(boolean value)
    {
	    super.setVisible(value);
    }
	
	/**
	 * Notifies owner that this connector has been moved.
	 * 
	 * @param previousBounds the previous bounds.
	 */
	void notifyOwnerOnMove(TSConstRect previousBounds)
	{
		TSDNode node = (TSDNode)this.getOwner();
		// The connector's ownership is checked first; node is used only after that succeeds. The
		// node's owner must be a TSDGraph for the cast.
		if (this.isOwned() && node.isOwned() && 
		        ((TSDGraph) node.getOwner()).isGeometryChangeNotified()) {
			// Labels are realigned before the graph is notified, so the graph sees the new label
			// positions. Edges are notified next, and the event comes last.
			ltUpdateBoundsOfLabels();
			node.notifyGraphOnMove(previousBounds);
		     node.notifyEdgesOnGeometryChange();
	    	if(node != null && node.isOwned() && node.getOwnerGraph()!=null)
	    	{
	    	    //This is a move on center point. So we can post
	    	    // center change event for this.
	    	    if(!this.getCenter().equals(previousBounds.getCenter()))
	    	    {
	    	        node.getOwnerGraph().fireEvent(
	    	                new TSDrawingChangeEvent(
	    	                        32768L,
	    	                        new TSDrawingChangeEventData(
								this,
	    	                        		previousBounds, getLocalBounds())));
		}
		}
		}
	}

	/**
	 * Notifies owner that this connector has been resized.
	 * 
	 * @param previousBounds the previous bounds.
	 */
	void notifyOwnerOnResize(TSConstRect previousBounds)
	{
		TSDNode node = (TSDNode)this.getOwner();
		if (this.isOwned() && node.isOwned() && 
		        ((TSDGraph) node.getOwner()).isGeometryChangeNotified()) {
				// Same order as a move: labels first, then the graph's resize handling, then the
				// edges.
				ltUpdateBoundsOfLabels();
				node.notifyGraphOnResize(previousBounds);
			node.notifyEdgesOnGeometryChange();
	    	if(node != null && node.isOwned() && node.getOwnerGraph()!=null)
	    	{
	    	    // The resize event is posted only when the center changed.
	    	    if(!this.getCenter().equals(previousBounds.getCenter()))
	    	    {
	    	        node.getOwnerGraph().fireEvent(
	    	                new TSDrawingChangeEvent(
	    	                        262144L,
	    	                        new TSDrawingChangeEventData(
									this, previousBounds, getLocalBounds())));
					}
				}
		}
		}
	
    /**
	 * Called after this connector has been inserted into a node.
	 * This method fires connector created event.
     * @param container the node into which this connector was inserted.
	 */
	public void onInsert(TSGraphObject container)
	{
	    // A connector may only be inserted into a TSDNode; onConnectorBecomesInserted needs that
	    // type.
	    TSSystem.tsAssert(container != null);
	    TSSystem.tsAssert(container instanceof TSDNode);
	    
		// Base insertion runs first, then the node is informed, and the creation event is fired
		// last.
		super.onInsert(container);
	    
	    ((TSDNode)container).onConnectorBecomesInserted(this);
	             
	    if(container.isOwned() && container.getOwnerGraph() != null)
	    {
			container.getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                            8L,
                            new TSDrawingChangeEventData(this, null, container)));
	    }
	}

    /**
	 * Called after this connector has been removed from a node.
	 * This method fires connector deletion event.
     * @param container the container from which this object was removed.
	 */
	public void onRemove(TSGraphObject container)
	{
	    TSDEdge edge;
	    
        // Edges that refer to this connector are detached at both ends. This covers both connected
        // and disconnected edges.
        for(Iterator i = this.incidentEdges().iterator();
                i.hasNext();) {
            edge = (TSDEdge)i.next();
            if(edge.getTargetConnector() == this) {
                edge.setTargetConnector(null);
            }
            if(edge.getSourceConnector() == this) {
                edge.setSourceConnector(null);
            }
        }
        
        for(Iterator i = this.disconnectedEdges().iterator();
                i.hasNext();) {
            edge = (TSDEdge)i.next();
            if(edge.getTargetConnector() == this) {
                edge.setTargetConnector(null);
            }
            if(edge.getSourceConnector() == this) {
                edge.setSourceConnector(null);
            }
        }
        
        
        ((TSDNode)container).onConnectorBecomesRemoved(this);

		// The removal event fires only when the node is owned, after the node has been informed of
		// the removal.
		if (container.isOwned() && container.getOwner() != null) {
			container.getOwnerGraph().fireEvent(
                    new TSDrawingChangeEvent(
                            64L,
                            new TSDrawingChangeEventData(this, container, null)));
		}

		// incidentEdges and disconnectedEdges find edges through getOwner(), and they are walked
		// above, ahead of this call. The node's clipping is recomputed last.
		super.onRemove(container);

		((TSDNode)container).recomputeClippingPoints();
	}
	
	/**
	 * Called before this connector is discarded.
	 * This method fires connector discarded event.
     * @param container the container from which this object was removed.
	 */
	public void onDiscard(TSGraphObject container)
    {
	    TSGraph graph = getOwnerGraph();
	    // The discard event is fired before super.onDiscard, while the connector and node are
	    // still owned.
	    if(graph != null && isOwned() && getOwner().isOwned())
	    {
			graph.fireEvent(
                    new TSDrawingChangeEvent(
                            512L,
                            new TSDrawingChangeEventData(this, container, null)));
	    }
	    super.onDiscard(container);
	}

	/**
	 * Copies a connector's properties to this connector.
	 * The labels of a given connector are copied as well.
	 * When cloning, each label of the given connector is cloned.
	 * When not cloning, a new label is created for each label of the
	 * given connector, and the utility object reference of that label
	 * is set to the new label.
	 * 
	 * @param from The connector being copied.
	 * @param clone true if the copy object represents a clone object.
	 * @see TSGraphObject#getUtilityObject()
	 * @see TSGraphObject#setUtilityObject(Object)
	 */
	public void copy(Object from, boolean clone) {
		super.copy(from, clone);
		if(from instanceof TSConnector) {
			TSConnector connector = (TSConnector)from;
		    
		    if(connector.connectorShape != null) {
		        // The source shape is cloned and re-owned, so the two connectors never share one
		        // shape object.
		        TSAbstractShape shape = (TSAbstractShape)connector.connectorShape.clone();
		        shape.setOwner(this);
		        setShape(shape);
		    }
		    
		    setLocalSize(connector.getLocalSize());
		    
			// Offsets go through the setters, so each change notifies the owner as usual. Equal
			// proportional values are skipped.
			setLocalConstantXOffset(connector.getLocalConstantXOffset());
			setLocalConstantYOffset(connector.getLocalConstantYOffset());
			setProportionalXOffset(connector.getProportionalXOffset());
			setProportionalYOffset(connector.getProportionalYOffset());
			TSConnectorLabel label;
			
			TSConnectorLabel copy;
			c9 elmt = connector.labelSet.a();
			
			while(elmt != null) {
				label = (TSConnectorLabel)elmt.b();
				// Without cloning, a fresh label is made and the source label's utility object is
				// pointed at it. createMapping later reads that link. With cloning, the source
				// label's clone is used instead.
				if(!clone) {
					copy = newLabel();
					label.setUtilityObject(copy);
				} else {
					copy = (TSConnectorLabel)label.clone(true);
				}
				// The copy is inserted before its properties are copied, so it is already owned
				// when copy runs.
				insert(copy);
				copy.copy(label, clone);
				elmt = elmt.a();
				}
		}
	}

	/**
	 * Creates mapping between objects of this connector and given connector.
	 * This method creates mapping between this connector and the other given
	 * connector as well as between the labels of this connector and the labels
	 * of the other given connector.
	 * 
	 * @param graphMapping Mapping between objects of graphs.
	 * @param utilMapping Mapping whose mapping elements are initialized
	 * with utility objects.
	 * 
	 * @see TSGraph#map(TSGraphObject, TSGraphObject, Map, Map)
	 */
	protected void createMapping(Map graphMapping,
	                             Map utilMapping)
	{
	    TSConnector cnctr;
	    
	    // Mapping uses the utility-object links set during copy. Objects whose utility object is
	    // of another type are left unmapped.
	    if(getUtilityObject() instanceof TSConnector)
	    {
	        cnctr = (TSConnector)getUtilityObject();
	        TSGraph.map(this, cnctr, graphMapping, utilMapping);
	    }
	    
	    TSConnectorLabel cl; 
	    for(Iterator i = this.labels().iterator();
	        i.hasNext();)
	    {
	        cl = (TSConnectorLabel)i.next();
	        if(cl.getUtilityObject() instanceof TSConnectorLabel)
	        {
		    TSGraph.map(cl, (TSConnectorLabel)cl.getUtilityObject(), graphMapping, utilMapping);
	        }
	    }
	}
	
	/**
	 * Discards this connector from its owner if connected.
	 * Otherwise, this connector just calls onDiscard.
	 * @see TSGraphObject#onDiscard(TSGraphObject)
	 */
	public void dispose(){
		// An owned connector is discarded through its node. An unowned one that is not yet
		// discarded gets onDiscard directly, with a null container.
		if (isOwned()){
			TSDNode owner = (TSDNode)getOwner();
			owner.discard(this);
		} else if (!isDiscarded())
			onDiscard(getOwner());
	}
	/**
	 * Returns the shape of the connector.
	 * @see #setShape(TSShape)
	 * @see TSAbstractShape
	 */
	public TSShape getShape() {
	    //we should not have a case when the shape
	    // of the connector is null.
	    if(connectorShape == null)
	    {
	        // Reached only when connectorShape is null, which fails the assertion.
	        TSSystem.tsAssert(connectorShape != null);
	    }
	    return connectorShape;
	}
	/**
	 * Sets the shape of this connector. A <code>null</code> shape is
	 * replaced by an oval shape. The clipping points of edges at this
	 * connector are recomputed.
	 * @see #getShape
	 */
	public void setShape(TSShape newShape) {
	    
	    // Setting the same shape instance returns early: no clipping recomputation and no event.
	    if(newShape == this.connectorShape)
	        return;
	    
	    TSAbstractShape oldShape = connectorShape;
	    TSAbstractShape shape = (TSAbstractShape)newShape;
	    //if the connector shape is null, set it 
	    // to be oval shape.
	    if(shape == null)
	    {
	        shape = new TSOvalShape();
	    }
	    
	    connectorShape = shape;
	    shape.setOwner(this);
	    // Edge clipping depends on the connector's shape, so it is recomputed before the change
	    // event.
	    recomputeClippingPoints();
	    
	    if(this.isOwned() && getOwner().isOwned()
	            && getOwnerGraph() != null) {
	        getOwnerGraph().fireEvent(new TSDrawingChangeEvent(
	                        1048576L,
	                        new TSDrawingChangeEventData(this, oldShape, connectorShape)));
	    }
	    
	}
	
	/**
	 * Assigns the size of this connector.
	 * @param x the x dimension of the connector's size.
	 * @param y the y dimension of the connector's size.
	 * @see #getSize()
	 */
	public void assignSize(double x, double y)
	{
	    // Only the size and edge clipping change here. Use setLocalSize for label realignment,
	    // owner notification and events.
	    connectorSize.setSize(x,y);
	    recomputeClippingPoints();
	}

	/**
	 * Recalculates clipping points of incident and disconnected edges
	 * of this connector. Called when the size or shape of the connector
	 * changes.
	 */
	public void recomputeClippingPoints()
	{
	    // Both connected and disconnected edges are recomputed, since either kind can end at this
	    // connector.
	    for(final Iterator i = this.incidentEdges().iterator();
	        i.hasNext();)
	    {
	      TSDEdge edge = (TSDEdge)i.next();
	      edge.recomputeClippingPoints();   
	    }
	    
	    for(final Iterator i = this.disconnectedEdges().iterator();
	        i.hasNext();)
	    {
	        TSDEdge edge = (TSDEdge)i.next();
	        edge.recomputeClippingPoints();        
	    }
	}

	/**
	 * Adjusts clippings of edges at this connector.
	 */
	public void adjustIncidentClippings() {
		for(final Iterator i = this.incidentEdges().iterator(); i.hasNext();) {
			TSDEdge edge = (TSDEdge)i.next();
			
			// The flag passed to adjustClipping tells which end of the edge is at this connector:
			// true for the source, false for the target.
			if(edge.getSourceConnector() == this) {
				edge.adjustClipping(true);
			} else if(edge.getTargetConnector() == this) {
				edge.adjustClipping(false);
			}
		}
		
		for(final Iterator i = this.disconnectedEdges().iterator(); i.hasNext();) {
			TSDEdge edge = (TSDEdge)i.next();

			if(edge.getSourceConnector() == this) {
				// A disconnected edge keeps adjusted clipping only if it is a viewable intergraph
				// edge. Otherwise its calculated clipping at this end is discarded.
				if(edge.isIntergraphEdge() && edge.isViewable())
					edge.adjustClipping(true);
				else {
					edge.discardCalculatedSourceClipping();
				}
			} else if(edge.getTargetConnector() == this) {
				if(edge.isIntergraphEdge() && edge.isViewable())
					edge.adjustClipping(false);
				else {
					edge.discardCalculatedTargetClipping();
				}
			}
		}
	}
    
    /**
	* Sets a user-defined tag to identify the connector;
	* does not impose any constraints on the object's type.
     * @param tag the new tag object.
	* @see #getTag()
	*/
	public void setTag(Object tag) {
    	Object oldTag = getTag();
    	super.setTag(tag);
    
		// The tag event fires only when a graph exists and the tag really changed under
		// TSSystem.equals.
		if (getOwnerGraph() != null && !TSSystem.equals(oldTag, tag)) {
			getOwnerGraph().fireEvent(new TSDrawingChangeEvent(2048L,
                    new TSDrawingChangeEventData(this, oldTag, tag)));
		}
    }
}
