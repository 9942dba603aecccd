package com.ralrotro.algorithm.layout.routing.diagram.bundleordering;

import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentNode;

import java.util.LinkedList;

/**
 * The Class Chain. Represents a sequence of SegmentNode from left to right and a
 * sequence of SegmentNode from right to left.
 */
class SegmentChain
{
	
	/**
	 * The list of nodes being merged. from left to Right.
	 */
	LinkedList forward;
	
	/**
	 * The list of nodes being merged. from right to left.
	 */
	LinkedList backward;

	/**
	 * Instantiates a new chain.
	 * 
	 * @param node1
	 *            the node1
	 */
	SegmentChain(SegmentNode node1)
	{
		forward = new LinkedList();
		forward.add(node1);
		backward = new LinkedList();
		backward.add(node1);
	}

	/**
	 * Absorb nodes from another Chain. The other Chain becomes empty.
	 * 
	 * @param other
	 *            the other Chain.
	 */
	void absorb(SegmentChain other)
	{
		// forward gets other's nodes appended in order; backward gets them prepended in reverse,
		// so backward stays the exact reverse of forward.
		while (!other.forward.isEmpty())
		{
			SegmentNode node = (SegmentNode)other.forward.removeFirst();
			forward.addLast(node);
		}
		while (!other.backward.isEmpty())
		{
			SegmentNode node = (SegmentNode)other.backward.removeLast();
			backward.addFirst(node);
		}
	}
}
