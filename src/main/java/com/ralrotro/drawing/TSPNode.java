package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.List;
import java.util.NoSuchElementException;

/**
 * The basic class represents a path node.
 */
public class TSPNode extends TSGNode
{
    /**
     * The width of the node.
     */
    public final static double WIDTH = 0;

    /**
     * The height of the node.
     */
    public final static double HEIGHT = 0;

    /**
     * The center (x) of the node.
     */
    public final static double CENTER_X = 0;

    /**
     * The center (y) of the node.
     */
    public final static double CENTER_Y = 0;

    /**
     * The center of the node.
     */
    TSPoint center;

    /**
     * Constructs a new <i>TSPNode</i> object.
     *
     */
    protected TSPNode()
    {
        super();
    }

    /**
     * Constructs a new <i>TSPNode</i> object.
     * @param  naturalOwner The reference to the owner of this class.
     *
     */
    protected TSPNode(TSGraphObject naturalOwner)
    {
        setOwner(naturalOwner);
    }

    /**
     * Gets called by constructor so that implementor can
     * do additional work.  Invokes the inherited version
     * of this method, then sets the <code>center</code>.
     *
     */
    protected void initGraphObject()
    {
        super.initGraphObject();
        // Every new node starts at (CENTER_X, CENTER_Y), both 0. The point is later changed in
        // place by assignCenter, so it must belong to this node alone.
        this.center = new TSPoint(TSPNode.CENTER_X, TSPNode.CENTER_Y);
    }

    /**
     * Returns true only when the <i>TSPNode</i>'s owner is a viewable
     * edge.
     * @return Boolean result.
     */
    public boolean isViewable()
    {
        // isOwned() is tested first, so getOwner() is never asked about viewability on an unowned
        // node.
        return isOwned() && getOwner().isViewable();
    }

    /**
     * Indicates whether the owner of this node is a part of the graph under
     * the anchor node.
     * @return True if the owner is a part of the graph under the anchor
     * node, false otherwise.
     */
    public boolean isUnderAnchorGraph()
    {
        // Same short-circuit as isViewable: an unowned node is never under the anchor graph.
        return isOwned() && getOwner().isUnderAnchorGraph();
    }

    /**
     * Returns the edge that has this node as the target.
     * @return The reference to the inedge.
     * @exception NoSuchElementException When no inedges exist.
     */
    public TSPEdge getInEdge()
    {
        // findInEdge() returns null when nothing is found; this accessor turns that into an
        // exception, so callers not sure an in-edge exists should use hasInEdge() first.
        TSPEdge inEdge = findInEdge();
        if (inEdge != null)
        {
            return inEdge;
        }
        throw new NoSuchElementException();
    }

    /**
     * Checks whether this path node has an in edge.
     * @return True in case there is a in edge, false otherwise.
     */
    public boolean hasInEdge()
    {
        return findInEdge() != null;
    }

    /**
     * Returns the edge that has this node as the target.
     * @return The reference to the inedge or null if no in-edge is found.
     */
    TSPEdge findInEdge()
    {
        // Only the first in-edge is returned. A connected in-edge always wins over a disconnected
        // one.
        if (!inEdges().isEmpty())
        {
            return (TSPEdge)inEdges().get(0);
        }

        // Otherwise look at the disconnected edges for a path edge
        // which has the node as target
        for (TSPEdge theInEdge : (List<TSPEdge>) disconnectedEdges())
        {
            // Disconnected edges carry no in/out direction for this node, so the target is
            // compared by identity to pick only edges ending here.
            if (theInEdge.getTargetNode() == this)
            {
                return theInEdge;
            }
        }
        return null;
    }

    /**
     * Returns the edge that has this node as the source.
    * @return The reference to the outedge.
    * @exception NoSuchElementException When no outedges exist.
     */
    public TSPEdge getOutEdge()
    {
        // Throws instead of returning null; see hasOutEdge() for a non-throwing test.
        TSPEdge outEdge = findOutEdge();
        if (outEdge != null)
        {
            return outEdge;
        }
        throw new NoSuchElementException();
    }

    /**
     * Checks whether this path node has an out edge.
     * @return True in case there is a out edge, false otherwise.
     */
    public boolean hasOutEdge()
    {
        return findOutEdge() != null;
    }

    /**
     * Returns the edge that has this node as the source.
     * @return The reference to the outedge or null if no out-edge is found.
     */
    TSPEdge findOutEdge()
    {
        // Only the first out-edge is returned, with the same precedence as findInEdge().
        if (!outEdges().isEmpty())
        {
            return (TSPEdge)outEdges().get(0);
        }

        // Otherwise look at the disconnected edges for a path edge
        // which has the node as source
        for (TSPEdge theOutEdge : (List<TSPEdge>) disconnectedEdges())
        {
            // Identity test on the source keeps edges that end here from being taken as out-edges.
            if (theOutEdge.getSourceNode() == this)
            {
                return theOutEdge;
            }
        }
        return null;
    }

    /**
     * Returns true only when this <i>TSPNode</i> instance is totally
     * inside the specified <i>TSRect</i>.
     * @param  rectangle The reference to the <i>TSRect</i> class.
     * @return Boolean value.
     */
    public boolean inside(TSConstRect rectangle)
    {
        // The rectangle is copied before the inverse transform, so the caller's rectangle is never
        // changed. Without a transform graph it is tested as given.
        TSRect rc = new TSRect(rectangle);
        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformRect(rc);
        }
        return locallyInside(rc);
    }

    /**
     * Returns true only when this <i>TSPNode</i> instance is totally
     * inside the specified <i>TSRect</i>.
     * @param  rectangle The reference to the <i>TSRect</i> class.
     * @return Boolean value.
     */
    public boolean locallyInside(TSConstRect rectangle)
    {
        // contains the rectangle of the node
        return rectangle.contains(getLocalBounds());
    }

    /**
     * Returns true only when the coordinates are inside the
     * <i>TSPNode</i>  instance.
     * @param  x The x coordinate of the point to check.
     * @param  y The y coordinate of the point to check.
     * @return Boolean value.
     */
    public boolean contains(double x, double y)
    {
        TSPoint pointToTest = new TSPoint(x, y);
        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformPoint(pointToTest);
        }

        return locallyContains(pointToTest.getX(), pointToTest.getY());
    }

    /**
     * Returns true only when the coordinates are inside the
     * <i>TSPNode</i>  instance.
     * @param  x The x coordinate of the point to check.
     * @param  y The y coordinate of the point to check.
     * @return Boolean value.
     */
    public boolean locallyContains(double x, double y)
    {
        // Comparisons are inclusive, so a point exactly on the node's border counts as contained.
        // The y axis grows upward: bottom <= y <= top.
        return getLocalLeft() <= x && x <= getLocalRight() &&
            getLocalBottom() <= y && y <= getLocalTop();
    }

    /**
     * Returns true only when the given rectangle is totally contained
     * within the <i>TSPNode</i>'s rectangle.
     * @param  left The left point of the rectangle.
     * @param  bottom The bottom point of the rectangle.
     * @param  right The right point of the rectangle.
     * @param  top The top point of the rectangle.
     * @return Boolean value.
     */
    public boolean contains(double left, double bottom,
        double right, double top)
    {
        // contains the rectangle of the node
        TSRect rc = new TSRect(left, bottom, right, top);

        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformRect(rc);
        }

        // The rectangle is mapped to local coordinates first, then it must lie wholly within the
        // node's local rectangle, borders included.
        return locallyContains(rc.getLeft(), rc.getBottom(),
            rc.getRight(), rc.getTop());
    }

    /**
     * Returns true only when the given rectangle is totally contained
     * within the <i>TSPNode</i>'s rectangle.
     * @param  left The left point of the rectangle.
     * @param  bottom The bottom point of the rectangle.
     * @param  right The right point of the rectangle.
     * @param  top The top point of the rectangle.
     * @return Boolean value.
     */
    public boolean locallyContains(double left, double bottom,
        double right, double top)
    {
        // contains the rectangle of the node
        return (left >= getLocalLeft() && bottom >= getLocalBottom()) &&
            (right <= getLocalRight() && top <= getLocalTop());
    }

   /**
    * Returns true only when the given rectangle intersects
    * the <i>TSPNode</i>'s rectangle.
    * @param  left The left point of the rectangle.
    * @param  bottom The bottom point of the rectangle.
    * @param  right The right point of the rectangle.
    * @param  top The top point of the rectangle.
    * @return Boolean value.
    */
    public boolean intersects(double left, double bottom,
        double right, double top)
    {
        // determines if the given rectangle intersects the
        // rectangle of the node
        TSRect rc = new TSRect(left, bottom, right, top);

        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformRect(rc);
        }

        // The tests use >=, so a rectangle that only touches the node's border counts as
        // intersecting.
        return locallyIntersects(rc.getLeft(), rc.getBottom(),
            rc.getRight(), rc.getTop());
    }

       /**
     * Returns true only when the given rectangle intersects
     * the <i>TSPNode</i>'s rectangle.
     * @param  left The left point of the rectangle.
     * @param  bottom The bottom point of the rectangle.
     * @param  right The right point of the rectangle.
     * @param  top The top point of the rectangle.
     * @return Boolean value.
     */
    public boolean locallyIntersects(double left, double bottom,
        double right, double top)
    {
        // determines if the given rectangle intersects the
        // rectangle of the node
        return right >= getLocalLeft() && getLocalRight() >= left &&
            top >= getLocalBottom() && getLocalTop() >= bottom;
    }

    /**
     * Returns the distance to the rectangle defined by left, bottom, right top.
     *
     * @param left left x-coordinate of rectangle.
     * @param bottom bottom y-coordinate of rectangle.
     * @param right right x-coordinate of rectangle.
     * @param top top y-coordinate of rectangle.
     * @return the distance to the rectangle defined by left, bottom, right and top.
     */
    public double distanceTo(double left, double bottom, double right, double top)
    {
        TSRect rc = new TSRect(left, bottom, right, top);

        // The inverse transform is applied only when the owning edge is itself owned. Otherwise
        // the rectangle is used as given.
        if (isOwned() && ( getOwner().isOwned() ) )
        {
            TSDGraph graph = (TSDGraph)getTransformGraph();

            graph.inverseExpandedTransformRect(rc);
        }

        return localDistanceTo(rc.getLeft(), rc.getBottom(), rc.getRight(), rc.getTop());
    }

    /**
     * Returns the distance from rectangle represented by left, top, right, bottom.
     *
     * @param left left x-coordinate of rectangle.
     * @param bottom bottom y-coordinate of rectangle.
     * @param right right x-coordinate of rectangle.
     * @param top top y-coordinate of rectangle.
     * @return the distance to the rectangle defined by left, bottom, right and top.
     */
    public double localDistanceTo(double left, double bottom, double right, double top)
    {
        return getLocalBounds().distanceToRect(left, bottom, right, top);
    }

    /**
     * Returns the bounding box of the <i>TSPNode</i> instance, scaled
     * according to the expanded transform, if there is one, of the
     * <i>TSDGraph</i> object owning the node.
     * @return The reference to the <i>TSRect</i> instance.
     */
    public TSConstRect getBounds()
    {
        // Local bounds go through the expanded transform. With no transform graph the local bounds
        // are returned unchanged.
        TSRect rc = new TSRect(getLocalBounds());

        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.expandedTransformRect(rc);
        }
        return rc;
    }

    /**
     * Returns the bounding box of the <i>TSPNode</i> instance.
     * @return The reference to the <i>TSRect</i> instance.
     */
    public TSConstRect getLocalBounds()
    {
        return new TSConstRect(getLocalLeft(), getLocalBottom(), getLocalRight(), getLocalTop());
    }

    /**
     * Returns the <i>TSPNode</i>'s center x-coordinate, scaled
     * according to the expanded transform, if there is one, of the
     * <i>TSDGraph</i> object owning the node.
     * @return Double value.
     */
    public double getCenterX()
    {
        double x = getLocalCenterX();
        TSDGraph graph = (TSDGraph)getTransformGraph();
        // Unlike getBounds(), the center is left untransformed when the transform graph is the
        // anchor graph.
        if (graph != null && !graph.isAnchorGraph())
        {
            x = graph.expandedTransformX(x);
        }
        return x;
    }

    /**
     * Returns the <i>TSPNode</i>'s center x-coordinate.
     * @return Double value.
     */
    public double getLocalCenterX()
    {
        return this.center.getX();
    }

    /**
     * Returns the <i>TSPNode</i>'s center y-coordinate, scaled
     * according to the expanded transform, if there is one, of the
     * <i>TSDGraph</i> object owning the node.
     * @return Double value.
     */
    public double getCenterY()
    {
        double y = getLocalCenterY();
        TSDGraph graph = (TSDGraph)getTransformGraph();
        // Same anchor-graph exception as getCenterX().
        if (graph != null && !graph.isAnchorGraph())
        {
            y = graph.expandedTransformY(y);
        }
        return y;
    }

    /**
     * Returns the <i>TSPNode</i>'s center y-coordinate.
     * @return Double value.
     */
    public double getLocalCenterY()
    {
        return this.center.getY();
    }

   /**
    * Returns the <i>TSPNode</i>'s height.
    * @return The <i>TSPNode</i>'s height.
    */
    public double getHeight()
    {
        // Width and height ignore any transform and always return the fixed HEIGHT and WIDTH
        // constants.
        return getLocalHeight();
    }

   /**
    * Returns the <i>TSPNode</i>'s height.
    * @return Double value.
    */
    public double getLocalHeight()
    {
        return TSPNode.HEIGHT;
    }

    /**
     * Returns the <i>TSPNode</i>'s width.
     * @return The <i>TSPNode</i>'s width.
     */
    public double getWidth()
    {
        return getLocalWidth();
    }

   /**
    * Returns the width of a <i>TSPNode</i> instance.
    * @return The width.
    */
    public double getLocalWidth()
    {
        return TSPNode.WIDTH;
    }

    /**
     * Assigns the <i>TSPNode</i>'s center x and y-coordinates,
     * scaled according to the expanded transform of the <i>TSDGraph</i>
     * object owning the <i>TSPNode</i>.
     * @param  x The x coordinate of the <i>TSPNode</i> instance.
     * @param  y The y coordinate of the <i>TSPNode</i> instance.
     */
    public void setCenter(double x, double y)
    {
        // this insures absolute coordinates are used
        TSPoint pt = new TSPoint(x, y);

        // Maps the point back to local coordinates. Owner bounds and the change event are handled
        // by setLocalCenter.
        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformPoint(pt);
        }
        setLocalCenter(pt.getX(), pt.getY());
    }

    /**
     * Assigns the <i>TSPNode</i>'s local center x and y-coordinates.
     * It also updates the edge bounds of the owner of the node.
     * @param  x The x coordinate value.
     * @param  y The y coordinate value.
     */
    public void setLocalCenter(double x, double y)
    {
	    // The old bounds must be taken before assignCenter moves the point. Both the owner edge
	    // update and the change event need the pre-move rectangle.
	    TSConstRect rcOldBounds = getLocalBounds();
	    
        assignCenter(x, y);

        TSGraphObject owner = getOwner();

        // Edge bounds are updated only when the edge's owner graph notifies geometry changes, as
        // updateOwnerEdgeBounds requires.
        if (isOwned() && owner.isOwned())
        {
    		TSDGraph graph = (TSDGraph)(owner.getOwner());

    		if(graph.isGeometryChangeNotified())
    		{
    		    updateOwnerEdgeBounds(rcOldBounds);
    		}
    	}
        
        // If the old center is different than the new center,
        // fire a path node center change event to the owner graph
        if(getOwner() != null && getOwner().getOwnerGraph() != null)
	     {
	         // The new center is compared with the center of the old bounds, so a move to the same
	         // position fires no event. The event carries the old and new local bounds.
	         if(!getLocalCenter().equals(rcOldBounds.getCenter()))
	         {
	 			getOwner().getOwnerGraph().fireEvent(
		 			new TSDrawingChangeEvent(16384L,
		 				new TSDrawingChangeEventData(this, rcOldBounds, getLocalBounds())));
	         }
	     }
    }

    /**
     * Returns the <code>TSPNode</code>'s local center point.
     * @return The reference to the <code>TSPNode</code>'s center point.
     */
    public TSConstPoint getLocalCenter()
    {
        return this.center;
    }

    /**
     * Assigns the <code>TSPNode</code>'s bounds, scaled according
     * to the expanded transform of the <code>TSDGraph</code> object
     * owning the <code>TSPNode</code>.
     * @param  left Double value.
     * @param  bottom Double value.
     * @param  right Double value.
     * @param  top Double value.
     */
    public void setBounds(double left, double bottom, double right, double top)
    {
        // this insures absolute coordinates are used
        TSRect rc = new TSRect(left, bottom, right, top);

        TSDGraph graph = (TSDGraph)getTransformGraph();
        if (graph != null)
        {
            graph.inverseExpandedTransformRect(rc);
        }
        setLocalBounds(rc.getLeft(), rc.getBottom(), rc.getRight(), rc.getTop());
    }

    /**
     * Assigns the <code>TSPNode</code>'s local bounds by moving its
     * center to the center of the given bounds.
     * @param  left Double value.
     * @param  bottom Double value.
     * @param  right Double value.
     * @param  top Double value.
     */
    public void setLocalBounds(double left, double bottom, double right, double top)
    {
        // Only the midpoint is used; the size of the given bounds is dropped because a path node's
        // size is fixed. Example: left 10, right 30, bottom 0, top 20 give center (20, 10).
        setLocalCenter(((right + left) / 2), ((top + bottom) / 2));
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  size The new size of the <code>TSPNode</code> instance.
     */
    public void setSize(TSConstSize size)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  size The new size of the <code>TSPNode</code> instance.
     */
    public void setLocalSize(TSConstSize size)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  width The width of the node.
     * @param  height The height of the node.
     */
    public void setSize(double width, double height)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  width The width of the node.
     * @param  height The height of the node.
     */
    public void setLocalSize(double width, double height)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  width The width of the node.
     */
    public void setWidth(double width)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  width The width of the node.
     */
    public void setLocalWidth(double width)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  height The height of the <code>TSPNode</code> instance.
     */
    public void setHeight(double height)
    {
    }

    /**
     * Has no effect on a <code>TSPNode</code> instance.
     * @param  height The height of the <code>TSPNode</code> instance.
     */
    public void setLocalHeight(double height)
    {
    }

    /**
     * Updates the owner edge's rectangle.
     * This method should only be called when the <code>TSDGraph</code> object has
     * geometry change notification turned on.
     * @param rcOldLocalBounds The rectangle before change.
     */
    void updateOwnerEdgeBounds(TSConstRect rcOldLocalBounds)
    {
        // The owner is cast to TSDEdge, whose bounds are moved from the old to the new local
        // bounds. Clipping points on incident edges are then recomputed.
        if (isOwned())
	    {
	        ((TSDEdge)getOwner()).updateBoundsOnMoveTo(rcOldLocalBounds,
	            getLocalBounds());
	        recomputeIncidentClippingPoints();
	    }
    }

    /**
     * Returns true since this is a <code>TSPNode</code> instance.
     * @return Boolean result.
     */
    public boolean isPathNode()
    {
        return true;
    }

    /**
     * Copies specified attribute values belonging to
     * the <code>TSPNode</code> that's specified as an argument, to the
     * current <code>TSPNode</code> instance.
     * @param  obj A reference to <code>TSPNode</code> instance that
     *         contains the target attribute values.
     * @param  incudingDecoration If user interface decorations have to be copied.
     */
    public void copy(Object obj, boolean incudingDecoration)
    {
        super.copy(obj, incudingDecoration);
        // The center is cloned so the two nodes never share one mutable point; otherwise
        // assignCenter on one would move the other.
        this.center = (TSPoint)((TSPNode)obj).getLocalCenter().clone();
    }

    /**
     * Assigns the <code>TSPNode</code> instance's center point.
     * @param  x The x coordinate of the center point.
     * @param  y The y coordinate of the center point.
     */
    public void assignCenter(double x, double y)
    {
        // The point is changed in place, so a reference from getLocalCenter() sees the new values.
        // This step alone neither updates owner edge bounds nor fires an event; setLocalCenter
        // does both.
        this.center.setX(x);
        this.center.setY(y);
        recomputeIncidentClippingPoints();
    }

    /**
     * Discards the <code>TSPNode</code> instance from its owning edge.
     * If the node is not owned and not yet discarded,
     * <code>onDiscard</code> is called instead.
     */
    public void dispose()
    {
        // An owned node is discarded through its owning edge. An unowned node gets onDiscard
        // directly, but only if it is not already discarded.
        if (isOwned())
        {
            ((TSDEdge)getOwner()).discard(this);
        }

        else if (!isDiscarded())
        {
            onDiscard(getOwner());
        }
    }

    /**
     * Returns true only if the <code>TSPNode</code>'s owning
     * edge is visible.
     * @return Boolean result.
     */
    public boolean isVisible()
    {
        return getOwner().isVisible();
    }

    /**
     * Executes any processing necessary when <code>TSGraphObject</code>
     * instance is inserted. Calls the inherited version of this method.
     * @param sender The <code>TSGraphObject</code> instance passed with
     *               the event.
     */
    public void onInsert(TSGraphObject sender)
    {
        super.onInsert(sender);
    }

    /**
     * Gets called when the <code>TSGraphObject</code> is removed.
     * Fires a path node remove event to the sender's owner graph and
     * calls the inherited version of this method.
     * @param sender The <code>TSGraphObject</code> instance passed with the event.
     */
    public void onRemove(TSGraphObject sender)
    {
        // The event is fired before the inherited removal runs, so listeners see the node before
        // that processing. The sender must have an owner graph here.
        sender.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(
            32L, new TSDrawingChangeEventData(
            this, sender, null)));
        super.onRemove(sender);
    }

    /**
     * Gets called when the <code>TSGraphObject</code> is discarded.
     * Fires a path node discard event to the owner graph, if there is one,
     * and calls the inherited version of this method.
     * @param sender The <code>TSGraphObject</code> instance passed with the event.
     */
    public void onDiscard(TSGraphObject sender)
    {
        // With no owner graph no event is fired, but the inherited discard always runs.
        if (this.getOwnerGraph() != null)
        {
            this.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(
                256L,
                new TSDrawingChangeEventData(this, sender, null)));
        }
        super.onDiscard(sender);
    }
}
