/*
 * Walks the path edges of one TSDEdge in order, starting at its source edge and going from each
 * edge's target node to that node's out-edge until the target edge is returned. remove is not
 * supported.
 */
package com.ralrotro.drawing;

import java.util.Iterator;
import java.util.NoSuchElementException;

class TSPathEdgeIterator implements Iterator
{
	TSPEdge nextEdge;
	TSDEdge edge;
	
	
	public TSPathEdgeIterator()
	{
		this(null);
	}
	
	public TSPathEdgeIterator(TSDEdge newEdge)
	{
		super();
		init(newEdge);
	}
	
	public void init(TSDEdge newEdge)
	{
		if (newEdge != null)
		{
			// A null edge leaves the iterator empty.
			nextEdge = newEdge.getSourceEdge();
		}
		else
		{
			nextEdge = null;
		}
		edge = newEdge;
	}
	public Object next()
	{
		if (!hasNext())
		{
			throw(new NoSuchElementException());
		}
		TSPEdge tmp = nextEdge;
		
		// Iteration stops right after the owner's target edge, even if the chain goes on beyond
		// it.
		if (nextEdge == edge.getTargetEdge())
		{
			nextEdge = null;
		}
		else
		{
			// getOutEdge throws NoSuchElementException if a node in the chain has no out-edge.
			nextEdge = ((TSPNode)nextEdge.getTargetNode()).getOutEdge();
		}
		
		return tmp;
	}
	public boolean hasNext()
	{
		return nextEdge != null;
	}
	public void remove()
	{
		throw(new RuntimeException("Operation not supported"));
	}
}
