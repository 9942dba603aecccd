package com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.TSSystem;

/**
 * SegmentEdge represents an edge in a segment Graph, which joins 2 segments in 
 * a bundle (i.e. adjacent segments). 
 */
public class SegmentEdge
{

	/** The number of forward crosses.. */
	int forwardCross;
	
	/** The number of both crosses. */
	int bothCross;
	
	/** The number of no crosses. */
	int noCross;
	
	/** The number of reverse crosses. */
	int reverseCross;
	
	/** The source node number of left weights. */
	int leftWeight;
	
	/** The target node number of right weights. */
	int rightWeight;

	/**
	 * One node of the edge.
	 */
	SegmentNode sourceNode;

	/**
	 * Another node of the edge.
	 */
	SegmentNode targetNode;

	/**
	 * Instantiates a new segment edge.
	 * 
	 * @param node1 the node1
	 * @param node2 the node2
	 */
	SegmentEdge(SegmentNode node1, SegmentNode node2)
	{
		// Edges may only join single-segment nodes, so every edge is built before any merge.
		TSSystem.tsAssert(node2.itemCount() == 1);
		TSSystem.tsAssert(node1.itemCount() ==1);
		
		// The terminal node always becomes the source, whichever order the arguments come in.
		if (node1.isTerminal())
		{
			TSSystem.tsAssert(!node2.isTerminal());
			targetNode = node2;
			sourceNode = node1;
		}
		else
		{
			TSSystem.tsAssert(node2.isTerminal());
			sourceNode = node2;
			targetNode = node1;
		}

		// Calculate crossing.
		
		forwardCross = 0;
		noCross = 0;
		bothCross = 0;
		reverseCross = 0;
		leftWeight = 0;
		rightWeight = 0;
		
		// see what adjacent points are from positions in bundles 
		// or equivalently if edges cross each other
		
		OrientedSegment nodeItem2 = targetNode.lastItem();
		OrientedSegment nodeItem1 = sourceNode.lastItem();
		boolean forward2 = nodeItem2.getDirection().isForward();
		boolean forward1 = nodeItem1.getDirection().isForward();
		// The direction of whichever segment comes second along the route is flipped before the
		// crossing type is chosen.
		if (nodeItem2.getPrevious() == nodeItem1)
		{
			// ordering 2,1
			forward2 = !forward2;
		}
		else if (nodeItem1.getPrevious() == nodeItem2)
		{
			// ordering 1,2
			forward1 = !forward1;
		}
		else
		{
			// this is not possible.
			TSSystem.tsAssert(false);
		}
		
		// crossings:
		// both crossing: forward2 && forward1
		// reverse crossing: forward2 && !forward1
		// forward crossing: !forward2 && forward1
		// no crossing: !forward2 && !forward1
		
		if (forward2 && forward1)
		{
			bothCross++;
		}
		else if (forward2 && !forward1)
		{
			reverseCross++;
		}
		else if (forward1)
		{
			forwardCross++;
		}
		else
		{
			noCross++;
		}
	}


	
	/**
	 * @param node the node the opposite of which is looked up
	 * @return the opposite node, or <code>null</code> if the node is not an end of this edge
	 */
	public SegmentNode opposite(SegmentNode node)
	{
		SegmentNode result = null;
		if (node == targetNode)
		{
			result = sourceNode;
		}
		else if (node == sourceNode)
		{
			result = targetNode;
		}
		return result;
	}

	/**
	 * @param sourceNode the source node
	 * @return the weight of the egde when looking from sourceNode
	 * positive weight edge prefers to be to right of the node.
	 * negative weight edge prefers to be to left of the node.
	 */
	public int weightFrom(SegmentNode sourceNode)
	{
		int weight = 0;
		if (sourceNode == this.sourceNode)
		{
			// Both branches give the same value, so the weight does not depend on which end asks;
			// a node that is on neither end gets 0.
			weight = forwardCross + reverseCross - bothCross - noCross;
		}
		else if (sourceNode == this.targetNode)
		{
			weight = -bothCross - noCross + forwardCross + reverseCross;
		}
		return weight;
	}


	
}
