package com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.TSNoDuplicateList;
import com.ralrotro.util.TSSystem;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Represents a segment in a segment Graph.
 * 
 */
public class SegmentNode
{
	/**
	 * The items of the node. Initially it is a list with a single item.
	 * When nodes are merged, the items of the removed node are appended.
	 */
	LinkedList items;
	
	/**
	 * The groups.
	 */
	Collection groups;
	
	/**
	 * The edges.
	 */
	Collection edges;
	
	/**
	 * The edge by node.
	 */
	Map edgeByNode;

	/**
	 * A map of groups to the adjacent nodes that belong to them. Each group
	 * maps to at most one node; a later assignment replaces an earlier one.
	 */
	private Map groupOwner;

	/**
	 * Default constructor - will create attributes for a SegmentNode. 
	 * 
	 * @param node
	 *            the node
	 */
	SegmentNode(OrientedSegment node)
	{
		this.groups = new TSNoDuplicateList();
		this.items = new LinkedList();
		this.edges = new TSNoDuplicateList();
		this.edgeByNode = new HashMap();
		groupOwner = new HashMap();
		// A new node always holds exactly one segment; SegmentEdge asserts this when an edge is
		// made.
		this.items.addFirst(node);
	}
	
	/**
	 * Returns the number of items in this segment node. 
	 * 
	 * @return the item count
	 */
	public int itemCount()
	{
		return items.size();
	}
	
	/**
	 * Returns the first item in the item list.
	 * 
	 * @return the first item
	 */
	public OrientedSegment firstItem()
	{
		TSSystem.tsAssert(!items.isEmpty());
		return (OrientedSegment) items.getFirst();
	}


	/**
	 * Returns the last item of the item list.
	 * 
	 * @return the last item
	 */
	public OrientedSegment lastItem()
	{
		TSSystem.tsAssert(!items.isEmpty());
		return (OrientedSegment) items.getLast();
	}


	/**
	 * Adds a Group to the node. Returns false if node already belongs to group.
	 * 
	 * @param group
	 *            the Group
	 * @return true, if successful
	 */
	boolean addGroup(SegmentGroup group)
	{
		return groups.add(group);
	}

	/**
	 * Removes a Group from the node. Returns false if the node was not in group.
	 * 
	 * @param group
	 *            the Group
	 * @return true, if successful
	 */
	boolean removeGroup(SegmentGroup group)
	{
		return groups.remove(group);
	}

	/**
	 * Releases groups assigned to another node.
	 * 
	 * @param list
	 *            the node's groups
	 */
	void releaseGroups(Collection list)
	{
		for (Iterator itr = list.iterator(); itr.hasNext();)
		{
			SegmentGroup group = (SegmentGroup) itr.next();
			groupOwner.remove(group);
		}
	}


	/**
	 * Assign groups of a node to the node. Existing assignments for these
	 * groups are replaced.
	 * 
	 * @param list
	 *            the new groups
	 * @param fromNode
	 *            the node owning the groups in the list
	 */
	void assignGroups(Collection list, SegmentNode fromNode)
	{
		TSSystem.tsAssert(fromNode != this);
		for (Iterator itr = list.iterator(); itr.hasNext();)
		{
			SegmentGroup group = (SegmentGroup) itr.next();
			TSSystem.tsAssert(fromNode.groups.contains(group));
			// A later owner for the same group overwrites the earlier one, so each group maps to
			// one neighbor at most.
			groupOwner.put(group, fromNode);
		}
	}


	/**
	 * Assign group to another node. An existing assignment for the group is
	 * replaced.
	 * 
	 * @param group
	 *            the Group
	 * @param node
	 *            the node
	 */
	void assignGroup(SegmentGroup group, SegmentNode node)
	{
		TSSystem.tsAssert(node != this);
		TSSystem.tsAssert(node.groups.contains(group));
		groupOwner.put(group, node);
	}


	/**
	 * Returns an iterator over the list of groups the node belongs to.
	 * 
	 * @param node
	 *            the other node
	 * @return the iterator over groups of the node
	 */
	public Iterator groupIterator(SegmentNode node)
	{
		// Iterates the groups of the given node, not of this node, so findOwner checks the other
		// node's groups against this node's owners.
		return node.groups.iterator();
	}


	/**
	 * Returns the node that owns one of elements of the iterator if there is
	 * one.
	 * 
	 * @param iter
	 *            the iter
	 * @return node that owns the Group
	 */
	public SegmentNode findOwner(Iterator iter)
	{
		SegmentNode result = null;
		// The shared iterator moves forward with each call, so repeated calls yield one owner per
		// matching group and then null.
		while (iter.hasNext() && result == null)
		{
			SegmentGroup group = (SegmentGroup) iter.next();
			SegmentNode owner = (SegmentNode) groupOwner.get(group);
			if (owner != null)
			{
				result = owner;
			}
		}
		return result;
	}
	
	/**
	 * Checks if node overlaps with another node, i.e. if they both
	 * contain a shared group.
	 *
	 * @param other the other node
	 * @return true, if successful
	 */
	public boolean overlaps(SegmentNode other)
	{
		boolean result = false;
		// The node with fewer groups iterates, so the cost follows the smaller set.
		if (groups.size() > other.groups.size())
		{
			result = other.overlaps(this);
		}
		else
		{
			for(Iterator itr = groups.iterator(); itr.hasNext() && !result;)
			{
				SegmentGroup group = (SegmentGroup)itr.next();
				result = other.groups.contains(group);
			}
		}
		return result;
	}


	/**
	 * Checks if the node is terminal, based on its last item.
	 * 
	 * @return true, if is terminal
	 */
	public boolean isTerminal()
	{
		// Only vertical-ended nodes count as terminal; SegmentEdge expects exactly one terminal
		// end.
		return lastItem().isVertical();
	}


	/**
	 * returns the current edges.
	 * 
	 * @return the edges
	 */
	public Collection getEdges()
	{
		return edges;
	}


	/**
	 * return the items..
	 * 
	 * @return the items
	 */
	public LinkedList getItems()
	{
		return items;
	}


	/**
	 * Edge to another segment node.
	 * 
	 * @param node2
	 *            the other node
	 * @return SegmentEdge object corresponding to an edge to the other node
	 */
	public SegmentEdge edgeTo(SegmentNode node2)
	{
		return (SegmentEdge) edgeByNode.get(node2);
	}
}
