/*
 * Models one straight piece of a TSDEdge's path, running between its two end nodes. The first
 * piece starts at the owner edge's local source point and the last piece ends at its local target
 * point. Every other end sits at the center of the adjacent node. Hit and distance tests map a
 * graph-frame rectangle into the local frame with the inverse expanded transform and then test it
 * against that segment. Attachment, connection and disposal are checked against, or routed
 * through, the owner edge.
 */
package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

public class TSPEdge extends TSGEdge
{
	protected TSPEdge() {
		super();
	}
	
	
	public TSConstRect getBounds()
	{
		TSRect r = new TSRect(getLocalBounds());
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.expandedTransformRect(r);
		
		return r;
	}
	
	
	public TSConstRect getLocalBounds()
	{
		// The bounds are the rectangle spanned by the two local endpoints.
		return new TSConstRect(getLocalSourcePoint(), getLocalTargetPoint());
	}
	
	
	public TSConstPoint getLocalSourcePoint()
	{
		TSDEdge ownerEdge = (TSDEdge)getOwner();
		
		// A path with only one path edge makes that edge both the source and the target edge, so
		// both of its ends come from the owner edge's own points.
		return (this == ownerEdge.getSourceEdge() ? ownerEdge.getLocalSourcePoint() : ((TSGNode)getSourceNode()).getLocalCenter());
	}
	
	
	public TSConstPoint getLocalTargetPoint()
	{
		TSDEdge ownerEdge = (TSDEdge)getOwner();
		
		return (this == ownerEdge.getTargetEdge() ? ownerEdge.getLocalTargetPoint() : ((TSGNode)getTargetNode()).getLocalCenter());
	}
	
	
	public boolean intersects(TSConstRect r)
	{
		TSRect newR = new TSRect(r);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyIntersects(newR);
	}
	
	
	public boolean locallyIntersects(TSConstRect r)
	{
		TSConstPoint p1 = getLocalSourcePoint();
		TSConstPoint p2 = getLocalTargetPoint();
		
		// The test uses the actual segment, not its bounding box, so a diagonal edge whose box
		// overlaps r can still miss it.
		return r.intersectsLine(
			p1.getX(),
			p1.getY(),
			p2.getX(),
			p2.getY());
	}
	
	
	public boolean intersects(double left, double bottom, double right, double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyIntersects(newR);
	}
	
	
	public boolean locallyIntersects(double left, double bottom, double right, double top)
	{
		TSConstPoint p1 = getLocalSourcePoint();
		TSConstPoint p2 = getLocalTargetPoint();
		
		return TSConstRect.intersectsLine(
			left,
			bottom,
			right,
			top,
			p1.getX(),
			p1.getY(),
			p2.getX(),
			p2.getY());
	}
	
	
	public boolean inside(TSConstRect r)
	{
		TSRect newR = new TSRect(r);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return locallyInside(newR);
	}
	
	
	public boolean locallyInside(TSConstRect r)
	{
		// Containment uses the endpoint box; because a segment lies within its endpoints' box,
		// this equals testing both ends.
		return r.contains(getLocalBounds());
	}
	
	
	public double distanceTo(double left, double bottom, double right, double top)
	{
		TSRect newR = new TSRect(left, bottom, right, top);
		
		TSDGraph g = (TSDGraph)getTransformGraph();
		if(g != null)
			g.inverseExpandedTransformRect(newR);
		
		return localDistanceTo(newR.getLeft(), newR.getBottom(), newR.getRight(), newR.getTop());
	}
	
	
	public double localDistanceTo(double left, double bottom, double right, double top)
	{
		TSConstPoint p1 = getLocalSourcePoint();
		TSConstPoint p2 = getLocalTargetPoint();
		
		// The distance is measured from the rectangle to the segment between the two endpoints.
		return TSConstRect.distanceToSegment(
			left,
			bottom,
			right,
			top,
			p1.getX(),
			p1.getY(),
			p2.getX(),
			p2.getY());
	}
	
	
	/**
	 * Returns true if this edge can be attached to the given
	 * object without violating the drawing rules.
	 */
	protected boolean isAttachableTo(TSGraphObject newOwner)
	{
		// Both end nodes must exist and be owned, and this edge must already be owned by newOwner.
		// A path-node end must belong to newOwner, and any other end must be newOwner's own source
		// or target node. newOwner is cast to TSDEdge.
		TSGNode sourceNode = (TSGNode)getSourceNode();
		TSGNode targetNode = (TSGNode)getTargetNode();
		
		if(sourceNode == null || !sourceNode.isOwned())
		{
			return false;
		}
		else if(targetNode == null || !targetNode.isOwned())
		{
			return false;
		}
		else if(!isOwned() || getOwner() != newOwner)
		{
			return false;
		}
		
		if(sourceNode.isPathNode())
		{
			if(sourceNode.getOwner() != newOwner)
			{
				return false;
			}
		}
		else if(sourceNode != ((TSDEdge)newOwner).getSourceNode())
		{
			return false;
		}
		
		if(targetNode.isPathNode())
		{
			if(targetNode.getOwner() != newOwner)
			{
				return false;
			}
		}
		else if(targetNode != ((TSDEdge)newOwner).getTargetNode())
		{
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns the actual length of the line segment for this edge.
	 *
	 * @return      the length of the line segment.
	 */
	public	double	length() {
		return Math.sqrt(lengthSquared());
	}
	
	/**
	 * Returns the square of the actual length of the line segment for this edge.
	 *
	 * @return      the square of the length of the line segment.
	 */
	public	double	lengthSquared() {
		// The length comes from the local endpoints, so it ignores any graph transform.
		return TSConstPoint.distanceSquared(getLocalSourcePoint(),
											getLocalTargetPoint());
	}
	
	public boolean isPathEdge()
	{
		return true;
	}
	
	/**
	 * Connects the edge to its incident nodes.
	 */
	public void connect()
	{
		if (!isConnected())
		{
			if (getSourceNode() != null)
			{
				getSourceNode().onEdgeBecomesConnected(this);
			}
			// For a self-loop, the shared node is notified once rather than twice.
			if (getTargetNode() != null && getSourceNode() != getTargetNode())
			{
				getTargetNode().onEdgeBecomesConnected(this);
			}
			
			// The flag is set after the nodes are notified, and the isConnected guard makes a
			// repeated call do nothing.
			setConnected(true);
		}
	}
	
	/**
	 * Disconnects the edge from its incident nodes.
	 */
	public void disconnect()
	{
		if (isConnected())
		{
			if (getSourceNode() != null)
			{
				getSourceNode().onEdgeBecomesDisconnected(this);
			}
			if (getTargetNode() != null && getSourceNode() != getTargetNode())
			{
				getTargetNode().onEdgeBecomesDisconnected(this);
			}
			
			setConnected(false);
		}
	}
	
	/**
	 * Disposes of this edge: an owned edge is discarded through its
	 * owner edge, otherwise it is discarded unless it already is.
	 */
	public void dispose()
	{
		if (isOwned())
		{
			((TSDEdge)getOwner()).discardPathEdge(this);
		} else if (!isDiscarded())
		{
			onDiscard(getOwner());
		}
	}
	
	public boolean isVisible()
	{
		// Visibility is read only from the owner, which must be non-null.
		return getOwner().isVisible();
	}
	
	public void fireEndNodeChangedEvent(Object oldNode, Object newNode)
	{		
	}
	
}
