package com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection;

import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.SegmentMerger;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSNoDuplicateList;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;

/**
 * The Graph collecting several segements into a Graph In this Graph each node
 * represents segments, while each Group represents several segments.
 * 
 */
public class SegmentGraph
{
	
	/**
	 * The list of segment nodes.
	 */
	private TSNoDuplicateList nodes;
	
	/**
	 * The set of Groups. Groups are sorted by the number of nodes in groups.
	 */
	private OrderedObjectSet groups;

	/**
	 * Instantiates a new segment Graph.
	 */
	public SegmentGraph()
	{
		nodes = new TSNoDuplicateList();
		groups = createGroupSet();
	}


	/**
	 * Creates the Group set. Groups are sorted by the number of nodes in them,
	 * then by their position. 
	 *
	 * @return the new created group set
	 */
	private OrderedObjectSet createGroupSet()
	{
		// Groups that compare equal are seen as the same entry, so the position tie-break keeps
		// groups of equal size apart.
		return new OrderedObjectSet(new Comparator()
		{
			public int compare(Object first, Object second)
			{
				int result = 0;
				SegmentGroup group1 = (SegmentGroup) first;
				SegmentGroup group2 = (SegmentGroup) second;
				int size1 = group1.nodeCount();
				int size2 = group2.nodeCount();
				
				if (size1 < size2)
				{
					result = -1;
				}
				else if (size1 > size2)
				{
					result = 1;
				}
				else if (group1.getPosition() < group2.getPosition())
				{
					result = -1;
				}
				else if (group1.getPosition() > group2.getPosition())
				{
					result = 1;
				}
				
				return result;
			}
		});
	}


	/**
	 * Creates a node and add it to the Graph.
	 * 
	 * @param segment
	 *            the segment
	 * @return the new node
	 */
	public SegmentNode createNode(OrientedSegment segment)
	{
		SegmentNode result = new SegmentNode(segment);
		nodes.add(result);
		return result;
	}


	/**
	 * Connects two segment nodes with a SegmentEdge.
	 * 
	 * @param segment1
	 *            the Segment1
	 * @param segment2
	 *            the Segment2
	 * @return the new edge
	 */
	public SegmentEdge connect(SegmentNode segment1, SegmentNode segment2)
	{
		SegmentEdge result = new SegmentEdge(segment1, segment2);
		
		result.targetNode.edges.add(result);
		result.sourceNode.edges.add(result);
		result.targetNode.edgeByNode.put(result.sourceNode, result);
		result.sourceNode.edgeByNode.put(result.targetNode, result);
		
		// Each end learns which neighbor holds its groups; since groups are made later, sets
		// present here are usually empty.
		result.targetNode.assignGroups(result.sourceNode.groups, result.sourceNode);
		result.sourceNode.assignGroups(result.targetNode.groups, result.targetNode);
		return result;
	}


	/**
	 * Creates a Group of segments from a list and add it into the Graph. No
	 * Group is created for fewer than two nodes.
	 * 
	 * @param segmentList
	 *            a list of segments represented by nodes..
	 * @return the created group, or <code>null</code>
	 */
	public SegmentGroup createGroup(Collection segmentList)
	{
		SegmentGroup result = null;
		
		if (segmentList.size() > 1)
		{
			result = new SegmentGroup(0);
			// Position is the count of groups at creation; it can repeat once groups have been
			// removed from the set.
			result.setPosition(groups.size());
			for (Iterator itr = segmentList.iterator(); itr.hasNext();)
			{
				SegmentNode node = (SegmentNode) itr.next();
				result.addNode(node);
				node.addGroup(result);
				for (Iterator itr2 = node.getEdges().iterator(); itr2.hasNext();)
				{
					SegmentEdge edge = (SegmentEdge) itr2.next();
					// Each neighbor of a group member records that member as the owner of the new
					// group.
					edge.opposite(node).assignGroup(result, node);
				}
			}
			groups.add(result);
		}
		
		return result;
	}


	/**
	 * Merge two nodes. after the method is called the first node contains all
	 * segments of the second node.
	 * 
	 * @param node1
	 *            the node to keep
	 * @param node2
	 *            the node to be removed
	 * @return always <code>true</code>
	 */
	public boolean mergeNodes(SegmentNode node1, SegmentNode node2)
	{
		return mergeNodesRecorded(node1, node2, null);
	}


	/**
	 * merges two nodes, while recording group changes.
	 * after the method is called the first node contains all segments of the second node
	 * 
	 * @param node1 the node to keep
	 * @param node2 the node to be removed
	 * @param recorder the recorder to record changes, may be <code>null</code>
	 * @return always <code>true</code>
	 */
	public boolean mergeNodesRecorded(SegmentNode node1, 
									  SegmentNode node2,
									  SegmentMerger recorder)
	{
		// merge items.
		
		while (!node2.items.isEmpty())
		{
			OrientedSegment port2 = (OrientedSegment) node2.items.removeFirst();
			// node2's items are appended after node1's, which keeps the left-to-right order used
			// in assignPositions.
			node1.items.addLast(port2);
		}
		
		// Remove node from its groups.
		// Add node1 to all groups if need be.
		
		for (Iterator itr = node2.groups.iterator(); itr.hasNext();)
		{
			SegmentGroup group = (SegmentGroup) itr.next();
			// The group is taken out and put back because its node count, which is its sort key,
			// changes.
			groups.remove(group);
			group.removeNode(node2);
			group.addNode(node1);
			groups.add(group);
			// A group reduced to one node no longer constrains ordering and is dropped, yet it is
			// reported as created.
			if (group.getNodes().size() == 1)
			{
				groups.remove(group);
				group.removeNode(node1);
				node1.removeGroup(group);
				if (recorder != null)
				{
					recorder.addCreatedGroup(group);
				}
			}
			else
			{
				node1.addGroup(group);
				if (recorder != null)
				{
					recorder.addRemovedGroup(group);
				}
			}
		}
		
		// Merge edges.
		// Reassing each edge from node2 to node1.
		
		for (Iterator itr = node2.edges.iterator(); itr.hasNext();)
		{
			SegmentEdge edge = (SegmentEdge) itr.next();
			// The neighbor is taken from node2's side of the edge.
			SegmentNode adjacentNode = edge.opposite(node2);
			// Removing through the iterator keeps it valid while combineEdges and reattachEdge
			// edit the same collections.
			itr.remove();
			SegmentEdge edge1 = (SegmentEdge) node1.edgeByNode.get(adjacentNode);
			if (edge1 != null)
			{
				combineEdges(edge, edge1);
			}
			else
			{
				// move the edge to node1
				reattachEdge(edge, node2, node1);
			}
		}
		// node2 is emptied and dropped from the graph; callers must not use it after the merge.
		node2.edges.clear();
		node2.groups.clear();
		node2.edgeByNode.clear();
		nodes.remove(node2);
		
		return true;
	}


	/**
	 * Change edge endpoint from node2 to node1.
	 * 
	 * @param edge
	 *            the edge
	 * @param node2
	 *            existing node
	 * @param node1
	 *            the node1
	 */
	private void reattachEdge(SegmentEdge edge, SegmentNode node2, SegmentNode node1)
	{
		if (node2 == edge.targetNode)
		{
			node2.edges.remove(edge);
			node2.edgeByNode.remove(edge.sourceNode);
			edge.targetNode = node1;
			node1.edges.add(edge);
			node1.edgeByNode.put(edge.sourceNode, edge);
			edge.sourceNode.edgeByNode.remove(node2);
			edge.sourceNode.edgeByNode.put(node1, edge);
			edge.sourceNode.releaseGroups(node2.groups);
			edge.sourceNode.assignGroups(node1.groups, node1);
			node1.assignGroups(edge.sourceNode.groups, edge.sourceNode);
		}
		else if (node2 == edge.sourceNode)
		{
			node2.edges.remove(edge);
			node2.edgeByNode.remove(edge.targetNode);
			edge.sourceNode = node1;
			node1.edges.add(edge);
			node1.edgeByNode.put(edge.targetNode, edge);
			edge.targetNode.edgeByNode.remove(node2);
			edge.targetNode.edgeByNode.put(node1, edge);
			edge.targetNode.releaseGroups(node2.groups);
			edge.targetNode.assignGroups(node1.groups, node1);
			node1.assignGroups(edge.targetNode.groups, edge.targetNode);
		}
	}


	/**
	 * Combine edges of opposite endpoints. One edge gets its weight updated.
	 * The other edge gets removed.
	 * 
	 * @param edge
	 *            the edge to be removed
	 * @param edge1
	 *            the edge to be updated
	 */
	private void combineEdges(SegmentEdge edge, SegmentEdge edge1)
	{
		// Crossing counts always add up, while the side weights add only where the edges share
		// that end.
		edge1.forwardCross += edge.forwardCross;
		edge1.bothCross += edge.bothCross;
		edge1.noCross += edge.noCross;
		edge1.reverseCross += edge.reverseCross;
		
		if (edge1.targetNode == edge.targetNode)
		{
			edge1.rightWeight += edge.rightWeight;
			edge.sourceNode.edges.remove(edge);
			edge.sourceNode.edgeByNode.remove(edge.targetNode);
			edge.targetNode.edges.remove(edge);
			edge.targetNode.edgeByNode.remove(edge.sourceNode);
			edge1.targetNode.assignGroups(edge.sourceNode.groups, edge1.sourceNode);
		}
		else
		{
			// When the ends differ, the weight falls back to the smaller of the two.
			edge1.rightWeight = Math.min(edge1.rightWeight, edge.rightWeight);
		}
		
		if (edge1.sourceNode == edge.sourceNode)
		{
			edge1.leftWeight += edge.leftWeight;
			edge.targetNode.edges.remove(edge);
			edge.targetNode.edgeByNode.remove(edge.sourceNode);
			edge.sourceNode.edges.remove(edge);
			edge.sourceNode.edgeByNode.remove(edge.targetNode);
			edge1.sourceNode.assignGroups(edge.targetNode.groups, edge1.targetNode);
		}
		else
		{
			edge1.leftWeight = Math.min(edge1.leftWeight, edge.leftWeight);
		}
	}


	/**
	 * Gets the nodes.
	 * 
	 * @return the nodes
	 */
	public TSNoDuplicateList getNodes()
	{
		return nodes;
	}

	/**
	 * Gets the groups.
	 * 
	 * @return the groups
	 */
	public OrderedObjectSet getGroups()
	{
		return groups;
	}
}
