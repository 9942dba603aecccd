/*
 * Holds one point-like node on an edge's path, joining consecutive path edges, with geometry taken
 * from a single center point and fixed WIDTH and HEIGHT constants of 0.0. Each public geometry
 * method takes graph coordinates, maps them into the local frame with the transform graph's
 * inverse expanded transform when there is one, and then calls its "locally" counterpart, which
 * compares against getLocalBounds. Moving the center through setLocalCenter updates the point and
 * recomputes incident clipping points. When notification is on, it also updates the owner edge's
 * geometry, and it fires a drawing change event when the center actually moved. In- and out-edges
 * come first from the connected edge lists and then from disconnected edges that end or start
 * here.
 */
package com.ralrotro.drawing;

import com.ralrotro.drawing.event.TSDrawingChangeEvent;
import com.ralrotro.drawing.event.TSDrawingChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class TSPNode extends TSGNode
{
	/**
	 * The local center coordinates of this node.
	 */
	TSPoint centerPoint;
	
	/**
	 * The width of this node.
	 */
	public static final double		WIDTH	= 0.0;
	
	/**
	 * The height of this node.
	 */
	public static final double		HEIGHT	= 0.0;
	
	/**
	 * The center x-coordinate of this node.
	 */
	public static final double		CENTER_X= 0.0;
	
	/**
	 * The center y-coordinate of this node.
	 */
	public static final double		CENTER_Y= 0.0;
	
	/**
	 * Constructor for TSPNode.
	 */
	protected TSPNode()
	{
		super();
	}
	
	/**
	 * Constructs a node geometry with the given owner.
	 */
	protected TSPNode(TSGraphObject owner)
	{
		super();
		setOwner(owner);
	}	
	
	/**
	 * Initializes this object.
	 */
	protected void initGraphObject()
	{
		super.initGraphObject();
		// The center starts at (CENTER_X, CENTER_Y), which is (0, 0); getLocalCenter hands out
		// this same object, so a caller holding it sees later moves.
		centerPoint = new TSPoint(CENTER_X, CENTER_Y);
	}
	
	/**
	 * Returns <code>true</code> if this node is viewable.
	 *
	 * @return      <code>true</code> if this node is viewable; <code>false</code>
	 *              otherwise.
	 */
	public boolean isViewable() {
		// An unowned node is never viewable; the isOwned check comes first so getOwner is only
		// asked when there is an owner.
		return isOwned() && getOwner().isViewable();
	}
	
	/**
	 * Returns the in-edge incident to this PNode.
	 *
	 * @return TSPEdge
	 */
	public TSPEdge getInEdge()
	{
		// Callers should test hasInEdge first, since a node with no in-edge makes this throw
		// NoSuchElementException.
		TSPEdge e = findInEdge();
		if (e != null)
		{
			return e;
		}
		else
		{
			throw (new NoSuchElementException());
		}
	}
	/**
	 * Returns <code>true</code> if this node has an in-edge,
	 * and <code>false</code> if not.
	 *
	 * @return boolean
	 */
	public boolean hasInEdge()
	{
		return findInEdge() != null;
	}
	/**
	 * Only the first connected in-edge is returned. A disconnected edge is absent from inEdges, so
	 * those edges are scanned for one whose target is this node. Every incident edge is cast to
	 * TSPEdge, so all of them must be path edges.
	 */
	TSPEdge findInEdge()
	{
		if (!inEdges().isEmpty())
		{
			return (TSPEdge)inEdges().get(0);
		}
		
		for(Iterator i = disconnectedEdges().iterator(); i.hasNext();)
		{
			TSPEdge e = (TSPEdge)i.next();
			if (e.getTargetNode() == this)
			{
				return e;
			}
		}
		return null;
	}
	/**
	 * Returns a reference to the out-edge incident to this node.
	 *
	 *  @return TSPEdge
	 */
	public TSPEdge getOutEdge()
	{
		TSPEdge e = findOutEdge();
		if (e != null)
		{
			return e;
		}
		else
		{
			throw (new NoSuchElementException());
		}
	}
	/**
	 * Returns <code>true</code> if this node has an out-edge,
	 * and <code>false</code> if not.
	 *
	 * @return boolean
	 */
	public boolean hasOutEdge()
	{
		return findOutEdge() != null;
	}
	/**
	 * Mirrors findInEdge: the first connected out-edge wins, otherwise the first disconnected edge
	 * whose source is this node, otherwise null.
	 */
	TSPEdge findOutEdge()
	{
		if (!outEdges().isEmpty())
		{
			return (TSPEdge)outEdges().get(0);
		}
		for(Iterator i = disconnectedEdges().iterator(); i.hasNext();)
		{
			TSPEdge e = (TSPEdge)i.next();
			if (e.getSourceNode() == this)
			{
				return e;
			}
		}
		return null;
	}
	
	
	public boolean inside(TSConstRect r)
	{
		// The caller's rectangle is copied so that the inverse transform does not change it.
		TSRect newR = new TSRect(r);
		
		// With no transform graph, the coordinates are already local and are used unchanged.
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyInside(newR);
	}


	/**
	 * True when the node's whole local bounds lie within r.
	 */
	public boolean locallyInside(TSConstRect r)
	{
		return r.contains(getLocalBounds());
	}


	public boolean contains(double x, double y)
	{
		TSPoint newP = new TSPoint(x, y);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformPoint(newP);
		
		return locallyContains(newP.getX(), newP.getY());
	}


	public boolean locallyContains(double x, double y)
	{
		return getLocalLeft() <= x && x <= getLocalRight() &&
			getLocalBottom() <= y && y <= getLocalTop();
	}


	/**
	 * True only when the given rectangle lies wholly within the node's bounds, after mapping it to
	 * local coordinates.
	 */
	public boolean contains(double left, double bottom, double right, double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyContains(newR.getLeft(), newR.getBottom(), newR.getRight(), newR.getTop());
	}


	public boolean locallyContains(double left, double bottom, double right, double top)
	{
		return left >= getLocalLeft() &&
			bottom >= getLocalBottom() &&
			right <= getLocalRight() &&
			top <= getLocalTop();
	}


	public boolean intersects(double left, double bottom, double right,	double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyIntersects(newR.getLeft(), newR.getBottom(), newR.getRight(), newR.getTop());
	}


	/**
	 * The intervals overlap on both axes, and touching counts. For example, bounds with local
	 * right 2 and a rectangle with left 2 give 2 >= 2, so they intersect.
	 */
	public boolean locallyIntersects(double left, double bottom, double right, double top)
	{
		return right >= getLocalLeft() &&
			getLocalRight() >= left &&
			top >= getLocalBottom() &&
			getLocalTop() >= bottom;
	}
	
	
	public double distanceTo(double left, double bottom, double right, double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = null;
		// Here the mapping depends on the node and its owner both being owned, not on a null check
		// of the transform graph.
		if(isOwned() && getOwner().isOwned())
		{
			g = (TSDGraph)getTransformGraph();
			
			g.inverseExpandedTransformRect(newR);
		}
		return localDistanceTo(newR.getLeft(), newR.getBottom(), newR.getRight(), newR.getTop());
	}


	public double localDistanceTo(double left, double bottom, double right, double top)
	{
		// The rectangle passed in is local, so it is compared with the local bounds.
		return getLocalBounds().distanceToRect(left, bottom, right, top);
	}
	
	
	/**
	 * This works in the opposite direction from the hit tests: local bounds are mapped out to
	 * graph coordinates with the forward expanded transform.
	 */
	public TSConstRect getBounds()
	{
		TSRect r = new TSRect(getLocalBounds());
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
		{
			g.expandedTransformRect(r);
		}
		
		return r;
	}


	public TSConstRect getLocalBounds()
	{
		return new TSConstRect(getLocalLeft(), getLocalBottom(), getLocalRight(), getLocalTop());
	}


	public double getCenterX()
	{
		double x = getLocalCenterX();

		TSDGraph g = (TSDGraph)getTransformGraph();
		// Unlike getBounds, the center is left untransformed when the transform graph is the main
		// display graph.
		if(g != null && !g.isMainDisplayGraph())
		{
			x = g.expandedTransformX(x);
		}

		return x;
	}


	public double getLocalCenterX()
	{
		return centerPoint.getX();
	}


	public double getCenterY()
	{
		double y = getLocalCenterY();
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null && !g.isMainDisplayGraph())
		{
			y = g.expandedTransformY(y);
		}

		return y;
	}


	public double getLocalCenterY()
	{
		return centerPoint.getY();
	}


	/**
	 * Width and height are returned as they are in both frames; no transform is applied to them.
	 */
	public double getHeight()
	{
		return getLocalHeight();
	}


	public double getLocalHeight()
	{
		return HEIGHT;
	}


	public double getWidth()
	{
		return getLocalWidth();
	}


	public double getLocalWidth()
	{
		return WIDTH;
	}


	/**
	 * The requested graph-frame center is mapped to the local frame before it is stored.
	 */
	public void setCenter(double centerX,double centerY)
	{
		TSPoint newP = new TSPoint(centerX, centerY);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformPoint(newP);
		
		setLocalCenter(newP.getX(), newP.getY());
	}

	
	public void setLocalCenter(double x, double y)
	{
		// The old bounds must be taken before assignCenter, because getLocalBounds reads
		// centerPoint, which assignCenter changes in place. They feed both the owner edge update
		// and the event's old value.
		TSConstRect localBounds = getLocalBounds();
		assignCenter(x, y);
		
		TSGraphObject owner = getOwner();
		// Owner edge geometry is updated only when this node is owned, its owner is owned, and
		// that owner's owner, a TSDGraph, has geometry change notification turned on.
		if(isOwned() && owner.isOwned() &&
			((TSDGraph)owner.getOwner()).isGeometryChangeNotified())
		{
			updateOwnerEdgeGeometry(localBounds);
		}
		
		// The event fires only when the new center differs from the old bounds' center, so setting
		// the same center is silent.
		if (getOwner() != null && getOwner().getOwnerGraph() != null &&
			!getLocalCenter().equals(localBounds.getCenter()))
		{
			getOwner().getOwnerGraph().fireEvent(new TSDrawingChangeEvent(16384L,
				new TSDrawingChangeEventData(this, localBounds, getLocalBounds())));
		}
	}
	
	
	public TSConstPoint getLocalCenter()
	{
		return centerPoint;
	}
	
	
	public void setBounds(double left, double bottom, double right, double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		setLocalBounds(newR.getLeft(), newR.getBottom(), newR.getRight(), newR.getTop());
	}


	public void setLocalBounds(double left, double bottom, double right, double top)
	{
		// Only the rectangle's center is kept. For example, (0, 0, 4, 2) gives the center (2, 1),
		// and the node's size does not change.
		setLocalCenter((left + right)/2.0, (bottom + top)/2.0);
	}


	public void setSize(TSConstSize newSize)
	{
	}


	public void setLocalSize(TSConstSize newSize)
	{
	}


	public void setSize(double width, double height)
	{
	}


	public void setLocalSize(double width, double height)
	{
	}


	public void setWidth(double width)
	{
	}


	public void setLocalWidth(double width)
	{
	}


	public void setHeight(double height)
	{
	}


	public void setLocalHeight(double height)
	{
	}
	
	
	/**
	 * The owner edge gets the old and new local bounds, and then the incident clipping points are
	 * recomputed for the new position.
	 */
	void updateOwnerEdgeGeometry(TSConstRect oldBounds)
	{
		if (isOwned())
		{
			((TSDEdge)getOwner()).onPathNodeBoundsChange(oldBounds, getLocalBounds());
			
			recomputeIncidentClippingPoints();
		}
	}
	
	/**
	 * TSPEdge.isAttachableTo relies on this to require that a path-node end belongs to the same
	 * owner edge.
	 */
	public boolean isPathNode()
	{
		return true;
	}
	
	
	/**
	 * Overwrites the data members of this object with the data members of the given
	 * object; the center is cloned from the given node.
	 * 
	 * @param   obj     object to be copied.
	 * @param   deep    depth of copy.
	 */
	public void copy(Object obj, boolean deep)
	{
		super.copy(obj, deep);
		
		// Cloning keeps the two nodes from sharing one center object, so that moving one does not
		// move the other; obj must be a TSPNode.
		centerPoint = (TSPoint)((TSPNode)obj).getLocalCenter().clone();
	}
	
	
	/**
	 * Changes the center in place and recomputes clipping points, but fires no event and leaves
	 * the owner edge alone; setLocalCenter adds those steps.
	 */
	public void assignCenter(double x, double y)
	{
		centerPoint.setX(x);
		centerPoint.setY(y);
		
		recomputeIncidentClippingPoints();
	}	
	
	/**
	 * Disposes of this node: an owned node is discarded through its
	 * owner edge, otherwise it is discarded unless it already is.
	 */
	public void dispose()
	{
		if (isOwned())
		{
			((TSDEdge)getOwner()).discard(this);
		} else if (!isDiscarded())
		{
			onDiscard(getOwner());
		}
	}
	
	public boolean isVisible()
	{
		// The owner must be non-null here, because visibility is read only from it.
		return getOwner().isVisible();
	}
	
	public void onInsert(TSGraphObject newOwner)
	{
		super.onInsert(newOwner);
		
	}
	
	public void onRemove(TSGraphObject oldowner)
	{
		// The removal event is fired through the old owner's graph before the superclass detaches
		// the node.
		oldowner.getOwnerGraph().fireEvent(new TSDrawingChangeEvent(32L,
	               new TSDrawingChangeEventData(this, oldowner, null)));
		super.onRemove(oldowner);
	}
	
	public void onDiscard(TSGraphObject oldowner)
	{
		// The discard event is sent only while an owner graph is still reachable, and before the
		// superclass discards the node.
		if (getOwnerGraph() != null)
		{
			getOwnerGraph().fireEvent(new TSDrawingChangeEvent(256L,
					new TSDrawingChangeEventData(this, oldowner, null)));
		}
		super.onDiscard(oldowner);
	}

}
