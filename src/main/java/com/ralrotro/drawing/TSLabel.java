package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSGraphObjectTable;
import com.ralrotro.util.TSSystem;

/**
 * A label that can be attached to nodes and edges.
 * 
 */

public abstract class TSLabel extends TSGraphObject implements TSSolidGeometricObject

{
	
	// ///////////////////////////////////////////////////////////////////////////
	// ATTRIBUTES
	// ///////////////////////////////////////////////////////////////////////////
	
	protected TSPoint center;
	private TSSize size;
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	// ///////////////////////////////////////////////////////////////////////////
	
	protected TSLabel(){
	}
	
	
	protected TSLabel( TSGraphObject owner ){
		setOwner(owner);
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// INITIALIZERS
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Initializes the label.
	 * 
	 */
	
	protected void initGraphObject(){
		super.initGraphObject();
		
		// The center and size objects must exist before assignBounds runs, because it writes into
		// them rather than replacing them.
		center = new TSPoint();
		size = new TSSize();
		
		// The default bounds are centered on the local origin. For example, with the defaults of
		// 16 by 10 the label spans -8 to 8 in x and -5 to 5 in y.
		double halfWidth = getLocalDefaultWidth() / 2.0;
		double halfHeight = getLocalDefaultHeight() / 2.0;
		
		assignBounds(-halfWidth, -halfHeight, halfWidth, halfHeight);
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// NOTIFICATIONS
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Overrides {@link TSGraphObject#onInsert(TSGraphObject)} to fire a
	 * drawing change event when the owner belongs to a graph.
	 * 
	 */
	
	protected void onInsert( TSGraphObject owner ){
		// The superclass is called first, so the label is already attached when listeners receive
		// the insert event; the event data carries no old owner and the new owner.
		super.onInsert(owner);
		if (owner.getOwnerGraph() != null)
			owner
			.getOwnerGraph()
			.fireEvent(
					new TSDrawingChangeEvent(2L,
							new TSDrawingChangeEventData(this, null, owner)));
	}
	
	
	/**
	 * Overrides {@link TSGraphObject#onRemove(TSGraphObject)} to fire a
	 * drawing change event when the owner belongs to a graph.
	 * 
	 */
	
	protected void onRemove( TSGraphObject owner ){
		// The removal event is fired before the superclass detaches the label, so listeners still
		// see the label attached to its owner.
		if (owner.getOwnerGraph() != null){
			owner
			.getOwnerGraph()
			.fireEvent(
					new TSDrawingChangeEvent(16L,
							new TSDrawingChangeEventData(this, owner, null)));
		}
		super.onRemove(owner);
	}
	
	
	/**
	 * Overrides {@link TSGraphObject#onDiscard(TSGraphObject)} to fire a
	 * drawing change event.
	 * 
	 */
	
	protected void onDiscard( TSGraphObject owner ){
		// The event is skipped when there is no owner or, as in onInsert and onRemove, no owner
		// graph.
		if (owner != null && owner.getOwnerGraph() != null)
			owner
			.getOwnerGraph()
			.fireEvent(
					new TSDrawingChangeEvent(128L,
							new TSDrawingChangeEventData(this, owner, null)));
		super.onDiscard(owner);
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// ACCESSORS
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Answers whether this object is viewable. This object is viewable if
	 * it is owned and its owner is viewable. Otherwise, this object is not
	 * viewable.
	 * 
	 * @return <code>true</code> if this object is viewable;
	 *  <code>false</code> otherwise
	 * 
	 */
	
	public boolean isViewable(){
		return isOwned() && getOwner().isViewable();
	}
	
	
	/**
	 * Overrides
	 * {@link com.ralrotro.graph.TSGraphObject#isUnderAnchorGraph()} to
	 * check if the owner is under the anchor graph.
	 * 
	 * @return <code>true</code> if this label is owned and its owner is
	 *  under the anchor graph; <code>false</code> otherwise
	 * 
	 */
	
	public boolean isUnderAnchorGraph(){
		return isOwned() && getOwner().isUnderAnchorGraph();
	}
	
	
	/**
	 * Answers whether this object falls completely within the specified
	 * rectangle. This object has to be <i>owned</i> in order for this test
	 * to work properly.
	 * 
	 * @param rect  the rectangle against which to test whether this object
	 *  falls completely within it
	 * @return <code>true</code> if this object is determined to fall
	 *  completely within the specified rectangle; <code>false</code>
	 *  otherwise
	 * @see #locallyInside(TSConstRect)
	 * 
	 */
	
	public boolean inside( TSConstRect rect ){
		// The given rectangle is copied, so the caller's rectangle is never modified by the
		// inverse transform.
		TSRect rect2 = new TSRect(rect);
		// The transform is applied only when the owner itself is owned, so getTransformGraph()
		// does not return null here. Otherwise the input is treated as already local.
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect2);
		
		return locallyInside(rect2);
	}
	
	
	/**
	 * Answers whether this object falls completely within the specified
	 * rectangle. This object is assumed to have already been transformed
	 * such that it matches the specified rectangle "locally".
	 * 
	 * @param rect  the rectangle against which to test whether this object
	 *  falls completely within it (in local coordinates)
	 * @return <code>true</code> if this object is determined to fall
	 *  completely within the specified rectangle; <code>false</code>
	 *  otherwise
	 * @see #inside(TSConstRect)
	 * 
	 */
	
	public boolean locallyInside( TSConstRect rect ){
		return rect.contains(getLocalBounds());
	}
	
	
	/**
	 * Answers whether this object contains the specified point. This object
	 * has to be <i>owned</i> in order for this test to work properly.
	 * 
	 * @param point  the point to test against this object's extent
	 * @return <code>true</code> if this object contains the specified
	 *  point, and <code>false</code> otherwise
	 * @see #locallyContains(TSConstPoint)
	 * @see #locallyContains(double,double)
	 * 
	 */
	
	public boolean contains( TSConstPoint point ){
		TSPoint point2 = new TSPoint(point.getX(), point.getY());
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformPoint(point2);
		
		return locallyContains(point2);
	}
	
	
	/**
	 * Answers whether this object contains the specified point. This object
	 * is assumed to have already been transformed such that it matches the
	 * specified point "locally".
	 * 
	 * @param point  the local point to test against this object's extent
	 * @return <code>true</code> if this object contains the specified
	 *  local point, and <code>false</code> otherwise
	 * @see #contains(TSConstPoint)
	 * @see #contains(double,double)
	 * @see #locallyContains(double,double)
	 * 
	 */
	
	public boolean locallyContains( TSConstPoint point ){
		return locallyContains(point.getX(), point.getY());
	}
	
	
	/**
	 * Answers whether this object contains the point (<i>x</i>,<i>y</i>).
	 * This object has to be <i>owned</i> in order for this test to work
	 * properly.
	 * 
	 * @param x  the x coordinate of the point to test against this object's
	 *  extent
	 * @param y  the y coordinate of the point to test against this object's
	 *  extent
	 * @return <code>true</code> if this object contains the point
	 *  specified by the given coordinates, and <code>false</code>
	 *  otherwise
	 * @see #locallyContains(double,double)
	 * 
	 */
	
	public boolean contains( double x, double y ){
		TSPoint point = new TSPoint(x, y);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformPoint(point);
		
		return locallyContains(point.getX(), point.getY());
	}
	
	
	/**
	 * Answers whether this object contains the point (<i>x</i>,<i>y</i>).
	 * This object is assumed to have already been transformed such that it
	 * matches the specified point "locally".
	 * 
	 * @param x  the x coordinate of the point to test against this object's
	 *  extent
	 * @param y  the y coordinate of the point to test against this object's
	 *  extent
	 * @return <code>true</code> if this object contains the local point
	 *  specified by the given coordinates, and <code>false</code>
	 *  otherwise
	 * @see #contains(double,double)
	 * 
	 */
	
	public boolean locallyContains( double x, double y ){
		// The edges are inclusive, so a point exactly on a side counts as contained.
		return (getLocalLeft() <= x) && (getLocalRight() >= x) &&
		(getLocalBottom() <= y) && (getLocalTop() >= y);
	}
	
	
	/**
	 * Answers whether this object contains the specified rectangle. This
	 * object has to be <i>owned</i> in order for this test to work
	 * properly.
	 * 
	 * @param rect  the rectangle to test against this object's extent
	 * @return <code>true</code> if this object contains the specified
	 *  rectangle, and <code>false</code> otherwise
	 * @see #contains(double,double,double,double)
	 * @see #locallyContains(TSConstRect)
	 * 
	 */
	
	public boolean contains( TSConstRect rect ){
		TSRect rect2 = new TSRect(rect);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect2);
		
		return locallyContains(rect2);
	}
	
	
	/**
	 * Answers whether this object contains the specified rectangle. This
	 * object is assumed to have already been transformed such that it
	 * matches the specified rectangle "locally".
	 * 
	 * @param rect  the rectangle to test against this object's extent (in
	 *  local coordinates)
	 * @return <code>true</code> if this object contains the specified
	 *  local rectangle, and <code>false</code> otherwise
	 * @see #contains(TSConstRect)
	 * @see #contains(double,double,double,double)
	 * @see #locallyContains(double,double,double,double)
	 * 
	 */
	
	public boolean locallyContains( TSConstRect rect ){
		return locallyContains(rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}
	
	
	/**
	 * Answers whether this object contains the rectangle described by the
	 * specified bounds. This object has to be <i>owned</i> in order for
	 * this test to work properly.
	 * 
	 * @param left  the x coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param bottom  the y coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param right  the x coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @param top  the y coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @return <code>true</code> if this object contains the specified
	 *  bounds, and <code>false</code> otherwise
	 * @see #contains(TSConstRect)
	 * @see #locallyContains(double,double,double,double)
	 * 
	 */
	
	public boolean contains( double left, double bottom, double right,
			double top ){
		TSRect rect = new TSRect(left, bottom, right, top);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect);
		
		return locallyContains(rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}
	
	
	/**
	 * Answers whether this object contains the rectangle described by the
	 * specified bounds. This object is assumed to have already been
	 * transformed such that it matches those bounds "locally".
	 * 
	 * @param left  the local x coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param bottom  the local y coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param right  the local x coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @param top  the local y coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @return <code>true</code> if this object contains the specified
	 *  local bounds, and <code>false</code> otherwise
	 * @see #contains(TSConstRect)
	 * @see #locallyContains(TSConstRect)
	 * @see #contains(double,double,double,double)
	 * 
	 */
	
	public boolean locallyContains( double left, double bottom, double right,
			double top ){
		// The given corners must be ordered so that left is at most right and bottom is at most
		// top; reversed corners are not normalized before they are compared.
		return (getLocalLeft() <= left) && (getLocalRight() >= right) &&
		(getLocalBottom() <= bottom) && (getLocalTop() >= top);
	}
	
	
	/**
	 * Answers whether this object intersects the specified rectangle. This
	 * object has to be <i>owned</i> in order for this test to work
	 * properly.
	 * 
	 * @param rect  the rectangle to test against this object's extent
	 * @return <code>true</code> if this object intersects the specified
	 *  rectangle, and <code>false</code> otherwise
	 * @see #locallyIntersects(TSConstRect)
	 * @see #locallyIntersects(double,double,double,double)
	 * 
	 */
	
	public boolean intersects( TSConstRect rect ){
		TSRect rect2 = new TSRect(rect);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect2);
		
		return locallyIntersects(rect2);
	}
	
	
	/**
	 * Answers whether this object intersects the specified local rectangle.
	 * This object is assumed to have already been transformed such that it
	 * matches the specified rectangle "locally".
	 * 
	 * @param rect  the rectangle to test against this object's extent (in
	 *  local coordinates)
	 * @return <code>true</code> if this object intersects the specified
	 *  local rectangle, and <code>false</code> otherwise
	 * @see #intersects(TSConstRect)
	 * @see #intersects(double,double,double,double)
	 * @see #locallyIntersects(double,double,double,double)
	 * 
	 */
	
	public boolean locallyIntersects( TSConstRect rect ){
		return locallyIntersects(rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}
	
	
	/**
	 * Answers whether this object intersects the rectangle described by the
	 * specified bounds. This object has to be <i>owned</i> in order for
	 * this test to work properly.
	 * 
	 * @param left  the x coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param bottom  the y coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param right  the x coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @param top  the y coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @return <code>true</code> if this object intersects the specified
	 *  bounds, and <code>false</code> otherwise
	 * @see #intersects(TSConstRect)
	 * @see #locallyIntersects(double,double,double,double)
	 * 
	 */
	
	public boolean intersects( double left, double bottom, double right,
			double top ){
		TSRect rect = new TSRect(left, bottom, right, top);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect);
		
		return locallyIntersects(rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}
	
	
	/**
	 * Answers whether this object intersects the local rectangle described
	 * by the specified bounds. This object is assumed to have already been
	 * transformed such that it matches the specified bounds "locally".
	 * 
	 * @param left  the local x coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param bottom  the local y coordinate of the lower-left corner of the
	 *  rectangle to test against this object's extent
	 * @param right  the local x coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @param top  the local y coordinate of the upper-right corner of the
	 *  rectangle to test against this object's extent
	 * @return <code>true</code> if this object intersects the specified
	 *  local bounds, and <code>false</code> otherwise
	 * @see #intersects(TSConstRect)
	 * @see #locallyIntersects(TSConstRect)
	 * @see #intersects(double,double,double,double)
	 * 
	 */
	
	public boolean locallyIntersects( double left, double bottom, double right,
			double top ){
		// Rectangles that only touch along an edge count as intersecting, because only strict
		// separation on some axis returns false.
		return !((getLocalRight() < left) || (getLocalLeft() > right) ||
				(getLocalTop() < bottom) || (getLocalBottom() > top));
	}
	
	
	/**
	 * Answers the distance between this object and the specified rectangle.
	 * This object must be <i>owned</i> in order for this method to work
	 * properly.
	 * 
	 * @param left  the x coordinate of the lower-left corner of the
	 *  rectangle from which to determine this object's distance
	 * @param bottom  the y coordinate of the lower-left corner of the
	 *  rectangle from which to determine this object's distance
	 * @param right  the x coordinate of the upper-right corner of the
	 *  rectangle from which to determine this object's distance
	 * @param top  the y coordinate of the upper-right corner of the
	 *  rectangle from which to determine this object's distance
	 * @return the distance between the specified rectangle and this
	 *  object
	 * @see #localDistanceTo(double,double,double,double)
	 * 
	 */
	
	public double distanceTo( double left, double bottom, double right,
			double top ){
		TSRect rect = new TSRect(left, bottom, right, top);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(rect);
		
		return localDistanceTo(rect.getLeft(), rect.getBottom(),
				rect.getRight(), rect.getTop());
	}
	
	
	/**
	 * Answers the distance between this object and the specified local
	 * rectangle. This object is assumed to have already been transformed
	 * such that it matches the specified rectangle "locally".
	 * 
	 * @param left  the local x coordinate of the lower-left corner of the
	 *  rectangle from which to determine this object's distance
	 * @param bottom  the local y coordinate of the lower-left corner of the
	 *  rectangle from which to determine this object's distance
	 * @param right  the local x coordinate of the upper-right corner of the
	 *  rectangle from which to determine this object's distance
	 * @param top  the local y coordinate of the upper-right corner of the
	 *  rectangle from which to determine this object's distance
	 * @return the distance between the specified local rectangle and this
	 *  object
	 * 
	 */
	
	public double localDistanceTo( double left, double bottom, double right,
			double top ){
		return getLocalBounds().distanceToRect(left, bottom, right, top);
	}
	
	
	/**
	 * Sets the width of this label. This method is an alias of
	 * {@link #setLocalWidth(double)}.
	 * 
	 * @param width  the new width of this label (in local coordinates)
	 * @see #setLocalWidth(double)
	 * @see #setLocalHeight(double)
	 * @see #setHeight(double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * 
	 */
	
	public void setWidth( double width ){
		setLocalWidth(width);
	}
	
	
	/**
	 * Sets the width of this label.
	 * 
	 * @param width  the new width of this label (in local coordinates)
	 * @see #setWidth(double)
	 * @see #setHeight(double)
	 * @see #setLocalHeight(double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * 
	 */
	
	public void setLocalWidth( double width ){
		setLocalSize(width, getLocalHeight());
	}
	
	
	/**
	 * Sets the height of this label. This method is an alias of
	 * {@link #setLocalHeight(double)}.
	 * 
	 * @param height  the new height of this label (in local coordinates)
	 * @see #setLocalHeight(double)
	 * @see #setLocalWidth(double)
	 * @see #setWidth(double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * 
	 */
	
	public void setHeight( double height ){
		setLocalHeight(height);
	}
	
	
	/**
	 * Sets the height of this label.
	 * 
	 * @param height  the new height of this label (in local coordinates)
	 * @see #setHeight(double)
	 * @see #setWidth(double)
	 * @see #setLocalWidth(double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * 
	 */
	
	public void setLocalHeight( double height ){
		setLocalSize(getLocalWidth(), height);
	}
	
	
	/**
	 * Sets the size of this label. This method is an alias of
	 * {@link #setLocalSize(TSConstSize)}.
	 * 
	 * @param size  the new size of this label (in local coordinates)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * @see #setWidth(double)
	 * @see #setLocalWidth(double)
	 * @see #setHeight(double)
	 * @see #setLocalHeight(double)
	 * 
	 */
	
	public void setSize( TSConstSize size ){
		setLocalSize(size);
	}
	
	
	/**
	 * Sets the size of this label.
	 * 
	 * @param size  the new size of this label (in local coordinates)
	 * @see #setSize(TSConstSize)
	 * @see #setSize(double,double)
	 * @see #setLocalSize(double,double)
	 * @see #setWidth(double)
	 * @see #setLocalWidth(double)
	 * @see #setHeight(double)
	 * @see #setLocalHeight(double)
	 * 
	 */
	
	public void setLocalSize( TSConstSize size ){
		setLocalSize(size.getWidth(), size.getHeight());
	}
	
	
	/**
	 * Sets the size of this label. This method is an alias of
	 * {@link #setLocalSize(double,double)}.
	 * 
	 * @param width  the new width of this label (in local coordinates)
	 * @param height  the new height of this label (in local coordinates)
	 * @see #setLocalSize(double,double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setWidth(double)
	 * @see #setLocalWidth(double)
	 * @see #setHeight(double)
	 * @see #setLocalHeight(double)
	 * 
	 */
	
	public void setSize( double width, double height ){
		setLocalSize(width, height);
	}
	
	
	/**
	 * Sets the size of this label.
	 * 
	 * @param width  the new width of this label (in local coordinates)
	 * @param height  the new height of this label (in local coordinates)
	 * @see #setSize(double,double)
	 * @see #setSize(TSConstSize)
	 * @see #setLocalSize(TSConstSize)
	 * @see #setWidth(double)
	 * @see #setLocalWidth(double)
	 * @see #setHeight(double)
	 * @see #setLocalHeight(double)
	 * 
	 */
	
	public void setLocalSize( double width, double height ){
		assignSize(width, height);
	}
	
	
	/**
	 * Sets the bounds of this label.
	 * 
	 * @param rect  a rectangle that specifies the bounds to which this
	 *  label should be set
	 * @see #setLocalBounds(TSConstRect)
	 * @see #setBounds(double,double,double,double)
	 * @see #setLocalBounds(double,double,double,double)
	 * 
	 */
	
	public void setBounds( TSConstRect rect ){
		TSRect bounds = new TSRect(rect);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(bounds);
		
		setLocalBounds(bounds);
	}
	
	
	/**
	 * Sets the bounds of this label.
	 * 
	 * @param rect  a rectangle that specifies the local bounds to which
	 *  this label should be set
	 * @see #setBounds(TSConstRect)
	 * @see #setBounds(double,double,double,double)
	 * @see #setLocalBounds(double,double,double,double)
	 * 
	 */
	
	public void setLocalBounds( TSConstRect rect ){
		// The size is set before the center, and the two are independent, so the resulting bounds
		// do not depend on this order.
		setLocalSize(rect.getWidth(), rect.getHeight());
		setLocalCenter(rect.getCenterX(), rect.getCenterY());
	}
	
	
	/**
	 * Sets the bounds of this label.
	 * 
	 * @param left  the x coordinate of the lower-left corner of the bounds
	 *  to which this label should be set
	 * @param bottom  the y coordinate of the lower-left corner of the bounds
	 *  to which this label should be set
	 * @param right  the x coordinate of the upper-right corner of the bounds
	 *  to which this label should be set
	 * @param top  the y coordinate of the upper-right corner of the bounds
	 *  to which this label should be set
	 * @see #setBounds(TSConstRect)
	 * @see #setLocalBounds(TSConstRect)
	 * @see #setLocalBounds(double,double,double,double)
	 * 
	 */
	
	public void setBounds( double left, double bottom, double right, double top ){
		TSRect bounds = new TSRect(left, bottom, right, top);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformRect(bounds);
		
		setLocalBounds(bounds.getLeft(), bounds.getBottom(),
				bounds.getRight(), bounds.getTop());
	}
	
	
	/**
	 * Sets the bounds of this label.
	 * 
	 * @param left  the local x coordinate of the lower-left corner of the
	 *  bounds to which this label should be set
	 * @param bottom  the local y coordinate of the lower-left corner of the
	 *  bounds to which this label should be set
	 * @param right  the local x coordinate of the upper-right corner of the
	 *  bounds to which this label should be set
	 * @param top  the local y coordinate of the upper-right corner of the
	 *  bounds to which this label should be set
	 * @see #setBounds(TSConstRect)
	 * @see #setLocalBounds(TSConstRect)
	 * @see #setBounds(double,double,double,double)
	 * 
	 */
	
	public void setLocalBounds( double left, double bottom, double right, double top ){
		// Reversed corners give a negative width or height here, because this path does not go
		// through assignBounds, which would swap them.
		setLocalSize(right - left, top - bottom);
		setLocalCenter((left + right) / 2, (bottom + top) / 2);
	}
	
	
	/**
	 * Sets the center of this label.
	 * 
	 * @param point  a point that specifies the center point to which this
	 *  label should be set
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenterX(double)
	 * @see #setLocalCenterX(double)
	 * @see #setCenterY(double)
	 * @see #setLocalCenterY(double)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setCenter( TSConstPoint point ){
		TSPoint point2 = new TSPoint(point);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformPoint(point2);
		
		setLocalCenter(point2);
	}
	
	
	/**
	 * Sets the center of this label.
	 * 
	 * @param point  a point that specifies the local center point to which
	 *  this label should be set
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenterX(double)
	 * @see #setCenterX(double)
	 * @see #setLocalCenterY(double)
	 * @see #setCenterY(double)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setLocalCenter( TSConstPoint point ){
		setLocalCenter(point.getX(), point.getY());
	}
	
	
	/**
	 * Sets the x coordinate of the center of this label.
	 * 
	 * @param x  the new local x coordinate to which the x coordinate of the
	 *  center of this label should be set
	 * @see #setCenterX(double)
	 * @see #setCenterY(double)
	 * @see #setLocalCenterY(double)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setLocalCenterX( double x ){
		setLocalCenter(x, getLocalCenterY());
	}
	
	
	/**
	 * Sets the y coordinate of the center of this label.
	 * 
	 * @param y  the new local y coordinate to which the y coordinate of the
	 *  center of this label should be set
	 * @see #setCenterY(double)
	 * @see #setCenterX(double)
	 * @see #setLocalCenterX(double)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setLocalCenterY( double y ){
		setLocalCenter(getLocalCenterX(), y);
	}
	
	
	/**
	 * Sets the x coordinate of the center of this label.
	 * 
	 * @param x  the new x coordinate to which the x coordinate of the
	 *  center of this label should be set
	 * @see #setLocalCenterX(double)
	 * @see #setLocalCenterY(double)
	 * @see #setCenterY(double)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setCenterX( double x ){
		// The current center is read in transformed coordinates, so both axes are
		// inverse-transformed again inside setCenter.
		setCenter(x, getCenterY());
	}
	
	
	/**
	 * Sets the y coordinate of the center of this label.
	 * 
	 * @param y  the new y coordinate to which the y coordinate of the
	 *  center of this label should be set
	 * @see #setLocalCenterY(double)
	 * @see #setLocalCenterX(double)
	 * @see #setCenterX(double)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(double,double)
	 * 
	 */
	
	public void setCenterY( double y ){
		setCenter(getCenterX(), y);
	}
	
	
	/**
	 * Sets the center of this label.
	 * 
	 * @param x  the x coordinate to which the x coordinate of the center of
	 *  this label should be set
	 * @param y  the y coordinate to which the y coordinate of the center of
	 *  this label should be set
	 * @see #setLocalCenter(double,double)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenterX(double)
	 * @see #setLocalCenterX(double)
	 * @see #setCenterY(double)
	 * @see #setLocalCenterY(double)
	 * 
	 */
	
	public void setCenter( double x, double y ){
		TSPoint point = new TSPoint(x, y);
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().inverseExpandedTransformPoint(point);
		
		setLocalCenter(point.getX(), point.getY());
	}
	
	
	/**
	 * Sets the center of this label.
	 * 
	 * @param x  the x coordinate to which the x coordinate of the center of
	 *  this label should be set (in local coordinates)
	 * @param y  the y coordinate to which the y coordinate of the center of
	 *  this label should be set (in local coordinates)
	 * @see #setCenter(double,double)
	 * @see #setLocalCenter(TSConstPoint)
	 * @see #setCenter(TSConstPoint)
	 * @see #setLocalCenterX(double)
	 * @see #setCenterX(double)
	 * @see #setLocalCenterY(double)
	 * @see #setCenterY(double)
	 * 
	 */
	
	public void setLocalCenter( double x, double y ){
		assignCenter(x, y);
	}
	
	
	/**
	 * Moves this label by the specified displacement amounts.
	 * 
	 * @param size  the displacements along the x and y axes (<i>x</i>,
	 *  <i>y</i>) by which to move this label
	 * @see #moveBy(double,double)
	 * @see #moveByLocal(TSConstSize)
	 * @see #moveByLocal(double,double)
	 * 
	 */
	
	public void moveBy( TSConstSize size ){
		moveBy(size.getWidth(), size.getHeight());
	}
	
	
	/**
	 * Moves this label by the specified displacement amounts.
	 * 
	 * @param size  the displacements along the x and y axes (<i>x</i>,
	 *  <i>y</i>) by which to move this label (in local coordinates)
	 * @see #moveByLocal(double,double)
	 * @see #moveBy(TSConstSize)
	 * @see #moveBy(double,double)
	 * 
	 */
	
	public void moveByLocal( TSConstSize size ){
		moveByLocal(size.getWidth(), size.getHeight());
	}
	
	
	/**
	 * Moves this label by the specified displacement amounts. This method
	 * is an alias of {@link #moveByLocal(double,double)}.
	 * 
	 * @param dx  the displacement along the x axis by which to move this
	 *  label
	 * @param dy  the displacement along the y axis by which to move this
	 *  label
	 * @see #moveByLocal(double,double)
	 * @see #moveBy(TSConstSize)
	 * @see #moveByLocal(TSConstSize)
	 * 
	 */
	
	public void moveBy( double dx, double dy ){
		moveByLocal(dx, dy);
	}
	
	
	/**
	 * Moves this label by the specified displacement amounts.
	 * 
	 * @param dx  the displacement along the x axis by which to move this
	 *  label (in local coordinates)
	 * @param dy  the displacement along the y axis by which to move this
	 *  label (in local coordinates)
	 * @see #moveBy(double,double)
	 * @see #moveBy(TSConstSize)
	 * @see #moveByLocal(TSConstSize)
	 * 
	 */
	
	public void moveByLocal( double dx, double dy ){
		// The move is always in local coordinates; moveBy is the same operation.
		setLocalCenter(getLocalCenterX() + dx, getLocalCenterY() + dy);
	}
	
	
	/**
	 * Answers the bounds of this label. The bounds represent the diagonal
	 * delimited by the following points: ({@link #getLeft()},
	 * {@link #getBottom()}) and ({@link #getRight()}, {@link #getTop()}).
	 * 
	 * @return a rectangle that represents the bounds of this label
	 * @see #getLocalBounds()
	 * @see #mergeLocalBounds(TSRect)
	 * @see #getLeft()
	 * @see #getLocalLeft()
	 * @see #getBottom()
	 * @see #getLocalBottom()
	 * @see #getRight()
	 * @see #getLocalRight()
	 * @see #getTop()
	 * @see #getLocalTop()
	 * 
	 */
	
	public TSConstRect getBounds(){
		// The local bounds are transformed only when the owner is itself owned, so an unattached
		// label reports its local bounds unchanged.
		TSRect bounds = new TSRect(getLocalBounds());
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().expandedTransformRect(bounds);
		
		return bounds;
	}
	
	
	/**
	 * Answers the bounds of this label expressed in local coordinates.
	 * 
	 * @return a local rectangle that represents the bounds of this label
	 * @see #getBounds()
	 * @see #mergeLocalBounds(TSRect)
	 * @see #getLeft()
	 * @see #getLocalLeft()
	 * @see #getBottom()
	 * @see #getLocalBottom()
	 * @see #getRight()
	 * @see #getLocalRight()
	 * @see #getTop()
	 * @see #getLocalTop()
	 * 
	 */
	
	public TSConstRect getLocalBounds(){
		return new TSConstRect(getLocalLeft(), getLocalBottom(),
				getLocalRight(), getLocalTop());
	}
	
	
	/**
	 * Merges the local bounds of this object into the given rectangle.
	 * 
	 * @param rect the rectangle to be merged with the local bounds of this
	 *  object. After a call to this method, this rectangle will be merged
	 *  with the local bounds of this object.
	 * 
	 */
	
	public void mergeLocalBounds( TSRect rect ){
		rect
		.merge(getLocalLeft(), getLocalBottom(), getLocalRight(),
				getLocalTop());
	}
	
	
	/**
	 * Answers the center of this label.
	 * 
	 * @return a point that specifies the center of this label
	 * @see #getLocalCenter()
	 * @see #getCenterX()
	 * @see #getLocalCenterX()
	 * @see #getCenterY()
	 * @see #getLocalCenterY()
	 * @see #getAttachmentPoint()
	 * @see #getLocalAttachmentPoint()
	 * 
	 */
	
	public TSConstPoint getCenter(){
		// The point returned by getLocalCenter is copied again before it is transformed, so the
		// stored center is never changed.
		TSPoint point = new TSPoint(getLocalCenter());
		if (isOwned() && getOwner().isOwned())
			getTransformGraph().expandedTransformPoint(point);
		
		return point;
	}
	
	
	/**
	 * Answers the local center of this label.
	 * 
	 * @return a point that specifies the local center of this label
	 * @see #getCenter()
	 * @see #getLocalCenterX()
	 * @see #getCenterX()
	 * @see #getLocalCenterY()
	 * @see #getCenterY()
	 * @see #getLocalAttachmentPoint()
	 * @see #getAttachmentPoint()
	 * 
	 */
	
	public TSConstPoint getLocalCenter(){
		// A copy is returned, so callers cannot move the label by changing the returned point.
		return new TSConstPoint(center);
	}
	
	
	/**
	 * Answers the size of this label.
	 * 
	 * @return a size object that represents the width and height of this
	 *  label
	 * @see #getLocalSize()
	 * @see #getWidth()
	 * @see #getLocalWidth()
	 * @see #getHeight()
	 * @see #getLocalHeight()
	 * 
	 */
	
	public TSConstSize getSize(){
		// The size is never transformed, unlike the center and bounds, so getSize and getLocalSize
		// always agree.
		return getLocalSize();
	}
	
	
	/**
	 * Answers the local size of this label.
	 * 
	 * @return a size object that represents the local width and height of
	 *  this label
	 * @see #getSize()
	 * @see #getLocalWidth()
	 * @see #getWidth()
	 * @see #getLocalHeight()
	 * @see #getHeight()
	 * 
	 */
	
	public TSConstSize getLocalSize(){
		return new TSConstSize(size);
	}
	
	
	/**
	 * Answers the coordinates of the attachment point of this label.
	 * THIS METHOD NEEDS OVERRIDE TO BE USED.
	 * 
	 * @return the attachment point of this label
	 * @see #getLocalAttachmentPoint()
	 * 
	 */
	
	public abstract TSConstPoint getAttachmentPoint();
	
	
	/**
	 * Answers the coordinates of the attachment point of this label in
	 * local coordinates.
	 * THIS METHOD NEEDS OVERRIDE TO BE USED.
	 * 
	 * @return the local attachment point of this label
	 * @see #getAttachmentPoint()
	 * 
	 */
	
	public abstract TSConstPoint getLocalAttachmentPoint();
	
	
	/**
	 * Answers the coordinates of the drawable attachment point of this
	 * label.
	 * THIS METHOD NEEDS OVERRIDE TO BE USED.
	 * 
	 * @return the drawable attachment point of this label
	 * @see #getLocalAttachmentPoint()
	 * 
	 */
	
	public abstract TSConstPoint getDrawableAttachmentPoint();
	
	
	/**
	 * Answers the y coordinate of the bottom side of this label.
	 * 
	 * @return the bottom side of this label, measured along the y axis
	 * @see #getLocalBottom()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getBottom(){
		double bottom = getLocalBottom();
		if (isOwned() && getOwner().isOwned())
			bottom = getTransformGraph().expandedTransformY(bottom);
		
		return bottom;
	}
	
	
	/**
	 * Answers the y coordinate of the bottom side of this label expressed
	 * in local coordinates.
	 * 
	 * @return the local bottom side of this label, measured along the y
	 *  axis
	 * @see #getBottom()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getLocalBottom(){
		// Every local side is the center plus or minus half the size. For example, a center y of 5
		// and a height of 10 give a bottom of 0 and a top of 10.
		return center.getY() - (size.getHeight() / 2);
	}
	
	
	/**
	 * Answers the x coordinate of the center of this label.
	 * 
	 * @return the x coordinate of the center of this label
	 * @see #getLocalCenterX()
	 * @see #getCenter()
	 * @see #getLocalCenter()
	 * 
	 */
	
	public double getCenterX(){
		double centerX = getLocalCenterX();
		if (isOwned() && getOwner().isOwned())
			centerX = getTransformGraph().expandedTransformX(centerX);
		
		return centerX;
	}
	
	
	/**
	 * Answers the x coordinate of the center of this label expressed in
	 * local coordinates.
	 * 
	 * @return the local x coordinate of the center of this label
	 * @see #getCenterX()
	 * @see #getCenter()
	 * @see #getLocalCenter()
	 * 
	 */
	
	public double getLocalCenterX(){
		return center.getX();
	}
	
	
	/**
	 * Answers the y coordinate of the center of this label.
	 * 
	 * @return the y coordinate of the center of this label
	 * @see #getLocalCenterY()
	 * @see #getCenter()
	 * @see #getLocalCenter()
	 * 
	 */
	
	public double getCenterY(){
		double centerY = getLocalCenterY();
		if (isOwned() && getOwner().isOwned())
			centerY = getTransformGraph().expandedTransformY(centerY);
		
		return centerY;
	}
	
	
	/**
	 * Answers the y coordinate of the center of this label in local
	 * coordinates.
	 * 
	 * @return the local y coordinate of the center of this label
	 * @see #getCenterY()
	 * @see #getCenter()
	 * @see #getLocalCenter()
	 * 
	 */
	
	public double getLocalCenterY(){
		return center.getY();
	}
	
	
	/**
	 * Answers the height of this label.
	 * 
	 * @return the height of this label
	 * @see #getLocalHeight()
	 * @see #getSize()
	 * @see #getLocalSize()
	 * 
	 */
	
	public double getHeight(){
		return getLocalHeight();
	}
	
	
	/**
	 * Answers the local height of this label.
	 * 
	 * @return the local height of this label
	 * @see #getHeight()
	 * @see #getSize()
	 * @see #getLocalSize()
	 * 
	 */
	
	public double getLocalHeight(){
		return size.getHeight();
	}
	
	
	/**
	 * Answers the x coordinate of the left side of this label.
	 * 
	 * @return the left side of this label, measured along the x axis
	 * @see #getLocalLeft()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getLeft(){
		double left = getLocalLeft();
		if (isOwned() && getOwner().isOwned())
			left = getTransformGraph().expandedTransformX(left);
		
		return left;
	}
	
	
	/**
	 * Answers the x coordinate of the local left side of this label.
	 * 
	 * @return the local left side of this label, measured along the x axis
	 * @see #getLeft()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getLocalLeft(){
		return center.getX() - (size.getWidth() / 2);
	}
	
	
	/**
	 * Answers the x coordinate of the right side of this label.
	 * 
	 * @return the right side of this label, measured along the x axis
	 * @see #getLocalRight()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getRight(){
		double right = getLocalRight();
		if (isOwned() && getOwner().isOwned())
			right = getTransformGraph().expandedTransformX(right);
		
		return right;
	}
	
	
	/**
	 * Answers the local x coordinate of the right side of this label.
	 * 
	 * @return the local right side of this label, measured along the x axis
	 * @see #getRight()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getLocalRight(){
		return center.getX() + (size.getWidth() / 2);
	}
	
	
	/**
	 * Answers the y coordinate of the top side of this label.
	 * 
	 * @return the top side of this label, measured along the y axis
	 * @see #getLocalTop()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getTop(){
		double top = getLocalTop();
		if (isOwned() && getOwner().isOwned())
			top = getTransformGraph().expandedTransformY(top);
		
		return top;
	}
	
	
	/**
	 * Answers the y coordinate of the top side of this label expressed in
	 * local coordinates.
	 * 
	 * @return the local top side of this label, measured along the y axis
	 * @see #getTop()
	 * @see #getLocalBounds()
	 * 
	 */
	
	public double getLocalTop(){
		return center.getY() + (size.getHeight() / 2);
	}
	
	
	/**
	 * Answers the width of this label.
	 * 
	 * @return the width of this label
	 * @see #getLocalWidth()
	 * @see #getSize()
	 * @see #getLocalSize()
	 * 
	 */
	
	public double getWidth(){
		return getLocalWidth();
	}
	
	
	/**
	 * Answers the local width of this label.
	 * 
	 * @return the local width of this label
	 * @see #getWidth()
	 * @see #getSize()
	 * @see #getLocalSize()
	 * 
	 */
	
	public double getLocalWidth(){
		return size.getWidth();
	}
	
	
	/**
	 * Answers the default width of this label, used for its initial
	 * bounds.
	 * 
	 * @return the default width of this label
	 * 
	 */
	
	public double getLocalDefaultWidth(){
		return 16;
	}
	
	
	/**
	 * Answers the default height of this label, used for its initial
	 * bounds.
	 * 
	 * @return the default height of this label
	 * 
	 */
	
	public double getLocalDefaultHeight(){
		return 10;
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// DRAWING GRAPH ASSOCIATIONS
	// ///////////////////////////////////////////////////////////////////////////
	
	
	/**
	 * Provides access to the transformable graph associated with this
	 * object. Returns <code>null</code> if this object has no owner.
	 * 
	 * @return the transformable graph associated with this object, or
	 *  <code>null</code> if this object has no owner
	 * @see #getOwnerGraph()
	 * 
	 */
	
	public TSDGraph getTransformGraph(){
		// The cast assumes that the owner graph is a drawing graph; it returns null when there is
		// no owner.
		return (TSDGraph)getOwnerGraph();
	}
	
	
	/**
	 * Provides access to the graph that owns this label's owner.
	 * 
	 * @return the graph associated with this object, or
	 *  <code>null</code> if this object has no owner
	 * @see #getTransformGraph()
	 * 
	 */
	
	public TSGraph getOwnerGraph(){
		// The owner graph is the owner's owner, so a label owned by a node or an edge reports the
		// graph that holds that node or edge. The cast fails if the owner's owner is not a graph.
		TSGraphObject owner = getOwner();
		return (owner == null) ? null
				: ((TSGraph)(owner.getOwner()));
	}
	
	
	// ///////////////////////////////////////////////////////////////////////////
	// UTILITIES
	// ///////////////////////////////////////////////////////////////////////////
	
	/**
	 * Overrides {@link TSGraphObject#copy(Object, boolean)} to copy the
	 * center and size of another label to this label.
	 * 
	 */
	
	public void copy( Object element, boolean undoManagement ){
		super.copy(element, undoManagement);
		
		// The element must be a label, or this cast throws after the superclass copy has already
		// run.
		TSLabel label = (TSLabel)element;
		// The center and size go through the setters, so subclasses that override setLocalCenter
		// or setLocalSize also take part in the copy.
		setLocalCenter(label.getLocalCenter());
		setLocalSize(label.getLocalSize());
	}
	
	
	public void assignCenter(double x, double y){
		center.setLocation(x, y);
	}
	
	
	public void assignSize(double w, double h){
		size.setSize(w,h);
	}
	
	
	/**
	 * The corners may arrive in either order; each axis is swapped so that width and height come
	 * out non-negative. For example, (4, 0, -2, 6) becomes x from -2 to 4 and y from 0 to 6,
	 * giving size 6 by 6 and center (1, 3).
	 */
	public void assignBounds(double x0, double y0, double x1, double y1){
		
		if (x1 < x0){
			double t = x0;
			x0 = x1;
			x1 = t;
		}
		
		if (y1 < y0){
			double t = y0;
			y0 = y1;
			y1 = t;
		}
		
		// Size is stored before the center, but both come from the same sorted corners, so the
		// order does not matter here; only center and size are kept, and every side is derived
		// from them.
		size.setSize(x1 - x0, y1 - y0);
		center.setLocation((x0 + x1) / 2, (y0 + y1) / 2);
	}
	
	
	/**
	 * Answers a rectangle centered on the given bounds whose size is
	 * given by {@link #adjustSize(double,double,TSSize)}.
	 * 
	 * @param x0 the left x
	 * @param y0 the bottom y
	 * @param x1 the right x
	 * @param y1 the top y
	 * @param clip the rectangle to fill, or <code>null</code> to create one
	 * @return the adjusted rectangle
	 */
	
	public TSRect adjustBounds( double x0, double y0, double x1, double y1, TSRect clip ){
		// The result is written into the given rectangle when one is passed, so a caller can reuse
		// one instance; a null clip yields a new rectangle.
		if (clip == null)
			clip = new TSRect();
		
		// Only the center comes from the given corners, and the size always comes from adjustSize,
		// so a rectangle of any size is centered at its midpoint with this label's size.
		clip.setSize(adjustSize(x1 - x0, y1 - y0, null));
		clip.setCenter((x0 + x1) / 2, (y0 + y1) / 2);
		return clip;
	}
	
	
	/**
	 * The requested width, height and defaults are ignored here, and the current local size is
	 * always returned; an override may use them. A null clip gets a new size object, and otherwise
	 * the given one is filled and returned.
	 */
	public TSSize adjustSize(double w, double h, double defaultWidth, double defaultHeight, TSSize clip){
		
		if (clip == null)
			clip = new TSSize();
		
		clip.setSize(getLocalSize());
		return clip;
	}
	
	
	public TSSize adjustSize(double w, double h, TSSize clip){
		return adjustSize(w,h,getLocalWidth(),getLocalHeight(),clip);
	}
	
	
	/**
	 * Determines if this label is visible.
	 * 
	 * @return <code>true</code> if this label is visible, 
	 *  <code>false</code> otherwise.
	 * 
	 */
	
	public boolean isVisible(){
		return super.isVisible();
	}
	
	
	/**
	 * Sets whether this label should be visible.
	 * 
	 * @param visible  <code>true</code> if this label should be visible,
	 *  <code>false</code> otherwise
	 * 
	 */
	
	public void setVisible( boolean visible ){
		super.setVisible(visible);
	}
	
	
	/**
	 * Set label text.
	 * 
	 */
	
	public void setText( String value ){
		setTag(value);
	}
	
	
	/**
	 * Overrides {@link com.ralrotro.graph.TSGraphObject#setTag(Object)}
	 * to fire a drawing change event when the tag changes.
	 * 
	 */
	
	public void setTag( Object tag ){
		// The old tag is read before the superclass replaces it, so the event can carry both
		// values. No event fires when the tag does not change or when the label has no owner
		// graph.
		Object oldTag = getTag();
		super.setTag(tag);
		if ((getOwnerGraph() != null) && !TSSystem.equals(oldTag, tag)){
			getOwnerGraph().fireEvent(
					new TSDrawingChangeEvent(1024L,
							new TSDrawingChangeEventData(this, oldTag, tag)));
		}
	}
	
	
	/**
	 * An owned label is discarded through its edge or node owner, which then runs the owner's own
	 * discard steps; an owner of any other type leaves the label as it is. An unowned label that
	 * is not yet discarded only gets the discard notification.
	 */
	public void dispose(){
		if (isOwned()){
			TSGraphObject owner = getOwner();
			if (owner instanceof TSDEdge){
				((TSDEdge)owner).discard(this);
			}else if (owner instanceof TSDNode){
				((TSDNode)owner).discard(this);
			}
		}else if (!isDiscarded()){
			// getOwner() is null on this path, because the label is not owned.
			onDiscard(getOwner());
		}
	}
	
	
	/**
	 * Overrides
	 * {@link com.ralrotro.graph.TSGraphObject#assignIDs(com.ralrotro.graph.TSGraphObjectTable, long)}
	 * to add this object to the specified object table.
	 * 
	 */
	
	public long assignIDs( TSGraphObjectTable table, long nextID ){
		// A non-negative nextID gives this label a new ID and advances the counter by one. A
		// negative nextID keeps the existing ID and returns the negative value unchanged, so later
		// objects also keep their IDs.
		if (nextID >= 0){
			table.put(nextID++, this);
		}else{
			table.put(getID(), this);
		}
		return nextID;
	}
	
}
