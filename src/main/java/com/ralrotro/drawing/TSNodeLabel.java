package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.event.TSNameValuePair;
import com.ralrotro.util.TSSystem;

/**
 * A label attached to a node, positioned relative to one of the node's
 * sides.
 * 
 */

public class TSNodeLabel extends TSRectangularObjectLabel

{
	
	// ///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Initializes a new node label.
	 * 
	 */
	
	protected TSNodeLabel(){
	}
	
	
	/**
	 * Initializes a new label attached to the given object.
	 * 
	 */
	
	protected TSNodeLabel( TSGraphObject owner ){
		setOwner(owner);
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// ACCESSORS
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Sets the offset of this label from the given side at the given
	 * distance.
	 * 
	 * @see #setLocalOffset(String, double)
	 * 
	 */
	
	public void setOffset( String side, double distance ){
		super.setOffset(side, distance);
	}
	
	
	/**
	 * Sets the local offset of this label to the given side of the node
	 * (compared case-insensitively) at the given distance. Any other side
	 * uses the default offset.
	 * 
	 * @param side the side of the node at which to place this label
	 * @param distance the distance of this label from that side
	 * @see #setDefaultOffset()
	 * @see #setOffset(String, double)
	 * 
	 */
	
	public void setLocalOffset( String side, double distance ){
		// The side is lowercased before it is compared, so the side constants are expected to be
		// lowercase, and a null side throws here.
		side = side.toLowerCase();
		if (side.equals(TSDNode.NODE_BOTTOM)){
			// The first two arguments pick the side of the node, as a unit direction, and the last
			// two give the distance along that direction. Bottom and left use negative values.
			setLocalOffset(0, -1, 0, -distance);
		}else if (side.equals(TSDNode.NODE_LEFT)){
			setLocalOffset(-1, 0, -distance, 0);
		}else if (side.equals(TSDNode.NODE_RIGHT)){
			setLocalOffset(1, 0, distance, 0);
		}else if (side.equals(TSDNode.NODE_TOP)){
			setLocalOffset(0, 1, 0, distance);
		}else{
			// An unknown side falls back to the node's default direction and distance. That
			// default direction must be a known side, or this recursion never ends.
			setDefaultOffset();
		}
	}
	
	
	/**
	 * Sets the default offset for this node's label.
	 * 
	 * @see #setOffset(String, double)
	 * 
	 */
	
	public void setDefaultOffset(){
		// The owner must be a drawing node; an unowned label or any other owner makes this fail.
		setLocalOffset(((TSDNode)getOwner()).getDefaultLabelDirection(),
				((TSDNode)getOwner()).getDefaultLabelDistance());
	}
	
	
	/**
	 * Overrides {@link TSRectangularObjectLabel#getLocalAttachmentPoint()}
	 * to account for the node shape. If the node's shape contains the
	 * label's center, the center of the node's bounds is used. Otherwise
	 * the point where the line from the node's center to the label's
	 * center meets the node's shape is used; for a node of zero width or
	 * height, the label's center is clamped to the node's bounds.
	 * 
	 */
	
	public TSConstPoint getLocalAttachmentPoint(){
		TSConstPoint point;
		TSDNode owner = (TSDNode)getOwner();
		if (owner.getShape().contains(getLocalCenter(),
				owner.getLocalCenterX(), owner.getLocalCenterY(),
				owner.getLocalWidth(), owner.getLocalHeight())){
			// The label's center lies inside the node's shape, so there is no crossing point on
			// the outline, and the node's center is used instead.
			point = owner.getLocalBounds().getCenter();
		}else{
			// Line intersection is only used for a node with non-zero width and height. A flat
			// node is handled below by clamping instead.
			if ((owner.getLocalWidth() != 0) &&
					(owner.getLocalHeight() != 0)){
				point =
						owner.getShape().intersection(owner.getLocalCenterX(),
						owner.getLocalCenterY(), getLocalCenterX(),
						getLocalCenterY(), owner.getLocalCenterX(),
						owner.getLocalCenterY(), owner.getLocalWidth(),
						owner.getLocalHeight());
			}else{
				// node of zero width or height
				double x =
						((owner.getLocalWidth() == 0) ? owner.getLocalCenterX()
						: (((getLocalCenterX() - owner.getLocalLeft()) <= 0) ?
							owner.getLocalLeft()
							: (((getLocalCenterX() - owner.getLocalRight()) >= 0) ?
								owner.getLocalRight() : getLocalCenterX())));
				// For example, a node from bottom 0 to top 10 and a label center y of 15 clamps to
				// 10, and a center y of -3 clamps to 0. A zero height uses the node's center y.
				double y =
						((owner.getLocalHeight() == 0) ? owner.getLocalCenterY()
						: (((getLocalCenterY() - owner.getLocalBottom()) <= 0) ?
							owner.getLocalBottom()
							: (((getLocalCenterY() - owner.getLocalTop()) >= 0) ?
								owner.getLocalTop() : getLocalCenterY())));
				point = new TSConstPoint(x, y);
			}
		}
		
		return point;
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// UTILITIES
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Passes the given rectangle and this label's local bounds to the
	 * owning node.
	 * 
	 */
	
	void notifyOwnerOnMove( TSConstRect rect ){
		if (isOwned())
			((TSDNode)getOwner()).updateOwnerBoundsOnMoveBetween(rect,
					getLocalBounds());
	}
	
	
	/**
	 * Passes the given rectangle and this label's local bounds to the
	 * owning node.
	 * 
	 */
	
	void notifyOwnerOnResize( TSConstRect rect ){
		if (isOwned())
			((TSDNode)getOwner()).updateOwnerBoundsOnResizeBetween(rect,
					getLocalBounds());
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// ATTRIBUTES
	// ///////////////////////////////////////////////////////////////////////////
	
	public void setAttribute( String name, Object value ){
		Object oldValue = super.getAttributeValue(name);
		
		// Setting an equal value does nothing and fires no event.
		if (!TSSystem.equals(oldValue, value)){
			super.setAttribute(name, value);
			// The event fires only when the owner belongs to a graph, but the attribute is stored
			// even when it does not.
			if (getOwner() != null && getOwner().getOwnerGraph() != null)
				getOwner()
				.getOwnerGraph()
				.fireEvent(
						new TSDrawingChangeEvent(
								33554432L,
								new TSDrawingChangeEventData(this, 
										new TSNameValuePair(name, oldValue),
										new TSNameValuePair(name, value))));
		}
	}
	
	
	public Object removeAttribute( String name ){
		Object old = null;
		// With no owner graph the attribute is removed without an event. Otherwise an event fires
		// only when the attribute was present, carrying a null new value.
		if (getOwner() != null && getOwner().getOwnerGraph() != null){
			if (hasAttribute(name)){
				Object oldValue = super.getAttributeValue(name);
				old = super.removeAttribute(name);
				getOwner()
				.getOwnerGraph()
				.fireEvent(
						new TSDrawingChangeEvent(
								33554432L,
								new TSDrawingChangeEventData(this, 
										new TSNameValuePair(name, oldValue),
										new TSNameValuePair(name, null))));
			}
		} else {
			old = super.removeAttribute(name);
		}
		return old;
	}
	
}
