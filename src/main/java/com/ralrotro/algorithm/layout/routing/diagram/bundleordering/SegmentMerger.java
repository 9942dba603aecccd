package com.ralrotro.algorithm.layout.routing.diagram.bundleordering;

import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentEdge;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentGraph;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentGroup;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentNode;
import com.ralrotro.util.TSNoDuplicateList;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The Class SegmentMerger. merges nodes of a pair of SegmentNode into one node, while recording 
 * newly created groups.
 * 
 */
public class SegmentMerger
{
	
	/** The node to set. */
	private Map nodeToSet;
	
	/** The sets. */
	private TSNoDuplicateList sets;
	
	/** The removed groups. */
	private List removedGroups;
	
	/** The removed nodes. */
	private List removedNodes;
	
	/** The created groups. */
	private List createdGroups;
	
	/** The segment collection. */
	private SegmentGraph segmentCollection;
	
	/** The added nodes. */
	private List addedNodes;

	/**
	 * Instantiates a new segment merger.
	 * 
	 * @param segmentCollection the Graph containing segments
	 * @param node1 the first node
	 * @param node2 the second node
	 */
	public SegmentMerger(SegmentGraph segmentCollection,
						  SegmentNode node1,
						  SegmentNode node2)
	{
		this.segmentCollection = segmentCollection;
		nodeToSet = new HashMap();
		createdGroups = new ArrayList();
		addedNodes = new ArrayList();
		removedGroups = new ArrayList();
		removedNodes = new ArrayList();
		sets = new TSNoDuplicateList();
		// All balancing, including the recursive union of neighbor pairs, runs in the constructor;
		// process() only carries out the merges it planned.
		balanceEdges(node1,node2);
	}
	
	/**
	 * Merge nodes.
	 */
	public void process()
	{
		for (final Iterator itr = sets.iterator(); itr.hasNext();)
		{
			SegmentChain set = (SegmentChain)itr.next();
			// Chains are merged forward only; the backward list is kept but never merged here.
			mergeChain(set, false);
		}
		// After process() the merger holds only its change records, so calling process() again
		// merges nothing.
		nodeToSet.clear();
		sets.clear();
	}
	
	/**
	 * Merges all nodes of a chain into its first node.
	 * 
	 * @param set the Chain
	 * @param reverse if set to <code>true</code> then merge nodes in backward direction.
	 * @return <code>true</code>, if the chain has at least two nodes
	 */
	private boolean mergeChain(SegmentChain set, boolean reverse)
	{
		LinkedList list = set.forward;
		if (reverse)
		{
			list = set.backward;
		}
		// A chain with a single node needs no merge and is not reported as removed.
		boolean result = list.size() >= 2;
		if (result)
		{
			Iterator itr = list.iterator();
			SegmentNode node1 = (SegmentNode)itr.next();
			while (itr.hasNext())
			{
				// remove neighbor
				SegmentNode nextNode = (SegmentNode)itr.next();
				// Each later node is folded into the first, so the first node ends up holding
				// every item in chain order.
				segmentCollection.mergeNodesRecorded(node1, nextNode, this);
				addedNodes.add(nextNode);
			}
			removedNodes.add(list.getFirst());
		}
		
		return result;
	}

	/**
	 * Balance edges to avoid crossings..
	 * 
	 * @param node1 the node1
	 * @param node2 the node2
	 */
	private void balanceEdges(SegmentNode node1, SegmentNode node2)
	{
		// Balance to avoid crossings.
		// Consider all possible pairs of nodes that are adjacent to nodes being merged
		// and that belong to the same Group.
		// and balance accordingly.
		
		boolean united = unionNodes(node1,node2);
		
		// When both nodes are already in one chain nothing is balanced, which also ends the
		// recursion on cycles.
		if (united)
		{
			for (Iterator itr1 = node1.getEdges().iterator(); itr1.hasNext();)
			{
				SegmentEdge edge1 = (SegmentEdge)itr1.next();
				SegmentNode neighbor1 = edge1.opposite(node1);
				
				// find nodes belonging to same Group of neighbor1.
				
				int bestBalance = 0;
				SegmentNode betterNeighbor = null;
				
				// Candidates are the nodes adjacent to node2 that share a group with neighbor1.
				final Iterator neighborGroups = node2.groupIterator(neighbor1);
				for (SegmentNode owner = node2.findOwner(neighborGroups);
					 owner != null;
					 owner = node2.findOwner(neighborGroups))
				{
					final SegmentEdge edgeToNeighbor2 = node2.edgeTo(owner);
					TSSystem.tsAssert(edgeToNeighbor2 != null);
					int balance = edgeCost(node1, node2, edge1, edgeToNeighbor2);
					// Only a strictly larger magnitude wins, so a zero balance never chooses a
					// neighbor and an earlier tie wins.
					if (Math.abs(balance) > Math.abs(bestBalance))
					{
						bestBalance = balance;
						betterNeighbor = owner;
					}
				}
				// The sign sets which neighbor comes first in the joined chain, and so which one
				// keeps the merged items.
				if (bestBalance > 0)
				{
					balanceEdges(neighbor1,betterNeighbor);
				}
				else if (bestBalance < 0)
				{
					balanceEdges(betterNeighbor,neighbor1);
				}
			}
		}
	}
	
	/**
	 * Edge cost.
	 * 
	 * @param node1 the node1
	 * @param node2 the node2
	 * @param edge1 the edge1
	 * @param edge2 the edge2
	 * @return the int
	 */
	private int edgeCost(SegmentNode node1, SegmentNode node2, SegmentEdge edge1, SegmentEdge edge2)
	{
		int bestBalance;
		final SegmentNode neighbor1 = edge1.opposite(node1);
		final SegmentNode neighbor2 = edge2.opposite(node2);
		final int neighbor1Weight = edge1.weightFrom(neighbor1);
		final int neighbor2Weight = edge2.weightFrom(neighbor2);
		// Cost is the negated sum of both neighbor weights, so neighbors that prefer to lie to the
		// right give a negative value.
		bestBalance = (-neighbor1Weight - neighbor2Weight);
		return bestBalance;
	}

	/**
	 * Returns <code>true</code> if the nodes were in different chains, <code>false</code> otherwise.
	 * If they were in different chains then the chains get merged into one Chain.
	 * 
	 * @param node1 the node1
	 * @param node2 the node2
	 * @return <code>true</code>, if the nodes were unioned.
	 */
	private boolean unionNodes(SegmentNode node1, SegmentNode node2)
	{
		boolean result = true;
		
		SegmentChain set1 = setOf(node1);
		SegmentChain set2 = setOf(node2);
		
		if (set1 == set2)
		{
			result = false;
		}
		else
		{
			for(Iterator itr=set2.forward.iterator(); itr.hasNext();)
			{
				SegmentNode node = (SegmentNode)itr.next();
				// Every node of set2 is pointed at set1 before absorb empties set2, so no node
				// maps to an empty chain.
				nodeToSet.put(node,set1);
			}
			set1.absorb(set2);
		}
		return result;
	}


	/**
	 * Gets the Chain of segments for a node.
	 * 
	 * @param node1 the node1
	 * @return the Chain
	 */
	private SegmentChain setOf(SegmentNode node1)
	{
		SegmentChain result = (SegmentChain)nodeToSet.get(node1);
		if (result == null)
		{
			result = new SegmentChain(node1);
			nodeToSet.put(node1,result);
			// Each chain is added once, when it is first made, so absorbed chains stay in sets
			// with empty lists.
			sets.add(result);
		}
		return result;
	}


	/**
	 * Returns the created groups.
	 * 
	 * @return the created groups
	 */
	public List getCreatedGroups()
	{
		return createdGroups;
	}


	/**
	 * Returns the removed groups.
	 * 
	 * @return the removed groups
	 */
	public List getRemovedGroups()
	{
		return removedGroups;
	}


	/**
	 * Returns the added nodes.
	 * 
	 * @return the added nodes
	 */
	public List getAddedNodes()
	{
		return addedNodes;
	}


	/**
	 * Returns the removed nodes.
	 * 
	 * @return the removed nodes
	 */
	public List getRemovedNodes()
	{
		return removedNodes;
	}


	/**
	 * Adds a created node.
	 * 
	 * @param node the created node
	 */
	public void addNode(SegmentNode node)
	{
		addedNodes.add(node);
	}


	/**
	 * Adds a removed node.
	 * 
	 * @param node the removed node
	 */
	public void addRemovedNode(SegmentNode node)
	{
		removedNodes.add(node);
	}


	/**
	 * Adds a created Group.
	 * 
	 * @param group
	 *            the created group
	 */
	public void addCreatedGroup(SegmentGroup group)
	{
		createdGroups.add(group);
	}


	/**
	 * Adds a removed Group.
	 * 
	 * @param group
	 *            the removed group
	 */
	public void addRemovedGroup(SegmentGroup group)
	{
		removedGroups.add(group);
	}
}
