/*
 * Walks the interior path nodes of one TSDEdge in order, from the source edge's target node to the
 * node that feeds the target edge. remove is not supported.
 */
package com.ralrotro.drawing;

import com.ralrotro.graph.TSEdge;

import java.util.Iterator;
import java.util.NoSuchElementException;

class TSPathNodeIterator implements Iterator
{
	TSPNode nextNode;
	TSDEdge edge;
	
	public TSPathNodeIterator()
	{
		this(null);
	}
	public TSPathNodeIterator(TSDEdge newEdge)
	{
		super();
		init(newEdge);
	}
	public void init(TSDEdge newEdge)
	{
		// A path with at most one path edge has no interior nodes, so the iterator starts empty.
		if (newEdge != null && newEdge.numberOfPathEdges() > 1)
		{
			nextNode = (TSPNode)newEdge.getSourceEdge().getTargetNode();
		}
		else
		{
			nextNode = null;
		}
		
		edge = newEdge;
	}
	public Object next()
	{
		if (!hasNext())
		{
			throw(new NoSuchElementException());
		}
		
		TSPNode tmp = nextNode;
		
		// Iteration ends at a node that has no out-edge, or whose out-edge is the owner's target
		// edge; that node is the last one returned.
		if (nextNode.hasOutEdge())
		{
			TSEdge outEdge = nextNode.getOutEdge();
			if (outEdge != edge.getTargetEdge())
			{
				nextNode = (TSPNode)outEdge.getTargetNode();
			} else
			{
				nextNode = null;
			}
		} else
		{
			nextNode = null;
		}
		
		return tmp;
	}
	public boolean hasNext()
	{
		return nextNode != null;
	}
	public void remove()
	{
		throw(new RuntimeException("Operation not supported"));
	}
}
