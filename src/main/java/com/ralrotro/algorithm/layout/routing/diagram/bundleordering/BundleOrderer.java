package com.ralrotro.algorithm.layout.routing.diagram.bundleordering;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.IndexedList;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentGraph;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentGroup;
import com.ralrotro.algorithm.layout.routing.diagram.bundleordering.segmentcollection.SegmentNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.util.TSNoDuplicateList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The Class BundleOrderer is used to fix partial ordering of segments imposed by
 * the fact that those segments can come from the same Group of segments.
 *
 */
public class BundleOrderer
{
	/** The bundles of segments. */
	private List bundles;
	
	/** The nodes. */
	private List nodes;

	/** The collection. */
	private SegmentGraph collection = null;
	
	/** The segments selected for ordering. */
	private List selected;

	/**
	 * The entry point.
	 */
	public void order()
	{
		// Order matters: groups are only meaningful once the segment graph exists, and positions
		// are read from nodes only after merging has collapsed each group into a single node.
		buildSegments();
		mergeSegmentGroups();
		assignPositions();
	}
	
	/**
	 * Sets the bundles.
	 *
	 * @param bundles the new bundles
	 */
	public void setBundles(List bundles)
	{
		this.bundles = bundles;
	}


	/**
	 * Gets the nodes.
	 *
	 * @return the nodes
	 */
	public List getNodes()
	{
		return nodes;
	}


	/**
	 * Sets the nodes.
	 *
	 * @param segments the new nodes
	 */
	public void setNodes(List segments)
	{
		this.nodes = segments;
	}


	/**
	 * Builds the segment Graph. Each segment is mapped to a node of the segment
	 * Graph. Adjacent segments are mapped to edges of the Graph.
	 * Segments in the same group are assigned to common groups to which
	 * the corresponding nodes of the Graph are assigned.
	 */
	private void buildSegments()
	{
		selected = new ArrayList();
		for (Iterator iterator = nodes.iterator(); iterator.hasNext();)
		{
			// Every element of nodes must be a ShapeSegment; any other type fails this cast.
			OrientedSegment segment = (ShapeSegment) iterator.next();
			
			// Segments whose owner is not included get no graph node, so the lookups in
			// segment2node below return null for them.
			if (((DiagramObject)segment.getOwner()).isIncluded())
			{
				selected.add(segment);
			}
		}
		
		Map segment2node = new HashMap();
		collection = new SegmentGraph();
		for (Iterator iterator = selected.iterator(); iterator.hasNext();)
		{
			OrientedSegment segment = (OrientedSegment) iterator.next();
			// Every selected segment gets a graph node before any edge is made, so the connect
			// loop below finds both of its ends.
			segment2node.put(segment, collection.createNode(segment));
		}
		
		for (Iterator iterator = selected.iterator(); iterator.hasNext();)
		{
			OrientedSegment segment = (OrientedSegment) iterator.next();
			SegmentNode node = (SegmentNode) segment2node.get(segment);
			
			// Each segment links only to its next segment, so a route of n selected segments
			// yields n - 1 edges.
			OrientedSegment next = segment.getNextSegment();
			if (next != null)
			{
				// If next was not selected, neighbor is null here and is passed to connect as is.
				SegmentNode neighbor = (SegmentNode) segment2node.get(next);
				collection.connect(node, neighbor);
			}
		}
		
		for (Iterator iterator = bundles.iterator(); iterator.hasNext();)
		{
			IndexedList group = (IndexedList) iterator.next();
			
			List oneGroup = new ArrayList();
			Map segments = new HashMap();
			
			for (Iterator it = group.getItems().iterator(); it.hasNext();)
			{
				OrientedSegment segment = (OrientedSegment) it.next();
				SegmentNode node = (SegmentNode) segment2node.get(segment);
				// Segments in one bundle are split by their exact fixed coordinate; for example
				// fixed values 2.0, 2.0 and 5.0 make one line of two nodes and one line of one
				// node.
				Double rounded = new Double(segment.getFixed());
				List line = (List) segments.get(rounded);
				if (line == null)
				{
					line = new ArrayList();
					segments.put(rounded, line);
					// oneGroup keeps lines in order of first appearance, so group positions follow
					// bundle item order rather than hash order.
					oneGroup.add(line);
				}
				line.add(node);
			}
			for (Iterator it = oneGroup.iterator(); it.hasNext();)
			{
				// createGroup ignores lines with fewer than two nodes, so a one-segment line never
				// becomes a group.
				collection.createGroup((List) it.next());
			}
		}
	}


	/**
	 * Merges connected groups, sorting them and merging nodes in each group.
	 */
	private void mergeSegmentGroups()
	{
		
		// Order segments in each group.
		
		for(Iterator itr=collection.getGroups().iterator(); itr.hasNext();)
		{
			SegmentGroup group = (SegmentGroup) itr.next();
			ArrayList sorted = new ArrayList(group.getNodes());
			// Nodes are sorted by the mean order of their segments, so node 0 and node 1 of each
			// group are the two lowest-ordered nodes.
			Collections.sort(sorted, new Comparator()
			{
				public int compare(Object first, Object second)
				{
					int result = 0;
					SegmentNode node1 = (SegmentNode) first;
					SegmentNode node2 = (SegmentNode) second;
					
					double avg1 = averagePosition(node1);
					double avg2 = averagePosition(node2);
					
					if (avg1 < avg2)
					{
						result = -1;
					}
					else if (avg1 > avg2)
					{
						result = 1;
					}
					
					return result;
				}
			});
			
			// The list is refilled in place because the graph and its nodes refer to this same
			// list object.
			group.getNodes().clear();
			group.getNodes().addAll(sorted);
		}

		// Now all nodes are sorted inside each group.
		// While a group has more than one node, merge its first two nodes.
		
		while (!collection.getGroups().isEmpty())
		{
			TSNoDuplicateList segmentNodeGroups = new TSNoDuplicateList();
			// first() is taken from a set sorted by node count, so work starts on the smallest
			// group.
			SegmentGroup group = (SegmentGroup) collection.getGroups().first();
			segmentNodeGroups.add(group);
			while(!segmentNodeGroups.isEmpty())
			{
				// Each merge removes a node from this group; the loop stops once one node is left,
				// when the graph drops the group.
				if (group.nodeCount() > 1)
				{
					// merge nodes
					SegmentNode node1 = (SegmentNode)group.getNodes().get(0);
					SegmentNode node2 = (SegmentNode)group.getNodes().get(1);
					SegmentMerger merger = new SegmentMerger(collection,
															  node1,
															  node2);
					merger.process();
					for (Iterator itr=merger.getRemovedGroups().iterator(); itr.hasNext();)
					{
						SegmentGroup removed = (SegmentGroup)itr.next();
						// Groups that still hold more than one node after the merge stay queued
						// for later merges.
						if (removed.nodeCount() > 1)
						{
							segmentNodeGroups.add(removed);
						}
					}
					for (Iterator itr=merger.getCreatedGroups().iterator(); itr.hasNext();)
					{
						SegmentGroup created = (SegmentGroup)itr.next();
						// Groups reported as created have dropped to a single node and left the
						// graph, so they need no more merging.
						segmentNodeGroups.remove(created);
					}
				}
				else
				{
					segmentNodeGroups.remove(group);
					// Returns null once the queue is empty; the inner loop then exits before group
					// is read again.
					group = smallestGroup(segmentNodeGroups);
				}
				
			}
		}
	}


	/**
	 * Returns the group with the smallest number of nodes in a list.
	 *
	 * @param segmentNodeGroups the segment node groups
	 * @return the smallest group
	 */
	private SegmentGroup smallestGroup(List segmentNodeGroups)
	{
		// Groups with 100000 or more nodes are never picked here.
		int min = 100000;
		SegmentGroup smallestGroup = null;
		for(Iterator itr = segmentNodeGroups.iterator(); itr.hasNext();)
		{
			SegmentGroup group = (SegmentGroup)itr.next();
			if (group.nodeCount() < min)
			{
				min = group.nodeCount();
				smallestGroup = group;
			}
		}
		return smallestGroup;
	}


	/**
	 * The average of  the ordering indexes of segments in a node.
	 *
	 * @param node the node
	 * @return the double
	 */
	private double averagePosition(SegmentNode node)
	{
		double sum = 0;
		
		for (Iterator iterator = node.getItems().iterator(); iterator.hasNext();)
		{
			OrientedSegment segment = (OrientedSegment) iterator.next();
			sum += segment.getOrder();
		}
		
		// itemCount is at least one for a live node, so there is no division by zero.
		return sum / node.itemCount();
	}


	/**
	 * Affects position to each segment in the Graph.
	 */
	private void assignPositions()
	{
		// All input segments are sorted, including those left out of the graph, which keep their
		// own order.
		final List ordered = new ArrayList(nodes);
		
		final Map segmentNode = new HashMap();
		final Map segmentIndex = new HashMap();
		
		for(Iterator itr = collection.getNodes().iterator(); itr.hasNext();)
		{
			SegmentNode node = (SegmentNode)itr.next();
			
			int index = 0;
			
			for (Iterator itr2= node.getItems().iterator(); itr2.hasNext();)
			{
				OrientedSegment segment = (OrientedSegment)itr2.next();
				segmentNode.put(segment,node);
				// The index is the segment's place inside its merged node, and that order decides
				// ties within the node.
				segmentIndex.put(segment, new Integer(index));
				++index;
			}
			
		}
		
		Collections.sort(ordered, new Comparator()
		{
			public int compare(Object first, Object second)
			{
				int result = 0;
				OrientedSegment segment1 = (OrientedSegment) first;
				OrientedSegment segment2 = (OrientedSegment) second;
				
				SegmentNode node1 = (SegmentNode)segmentNode.get(segment1);
				SegmentNode node2 = (SegmentNode)segmentNode.get(segment2);
				
				// Two segments that share a merged node keep their sequence inside the node;
				// anything else falls back to the old order value.
				if (node1 == node2 && node1 != null)
				{
					Integer val1 = (Integer) segmentIndex.get(segment1);
					Integer val2 = (Integer) segmentIndex.get(segment2);
					result = val1.intValue() - val2.intValue();
				}
				else
				{
					if (segment1.getOrder() < segment2.getOrder())
					{
						result = -1;
					}
					else if (segment1.getOrder() > segment2.getOrder())
					{
						result = 1;
					}
				}
				
				return result;
			}
		});
		
		// Make orders range from 0 to ordered.size() - 1.
		
		int index = 0;
		
		for (Iterator itr=ordered.iterator(); itr.hasNext();)
		{
			ShapeSegment segment = (ShapeSegment)itr.next();
			segment.setOrder(index);
			++index;
		}
		
		for (Iterator itr=ordered.iterator(); itr.hasNext();)
		{
			ShapeSegment segment = (ShapeSegment) itr.next();
		
			// Normalizing runs only after every segment has its new order, so it sees final values
			// for all of them.
			segment.normalize();
		}
		
	}
}
