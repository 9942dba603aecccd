package com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.AVLSortedSet;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class CoordinateAssigner {
	
	private List clusters;
	private CoordinateGraph graph;
	private Map clusterByNode;
	
	/**
		 * Constructs the coordinate assigner for a graph.
		 *
		 * @param graph the graph whose edge coordinates are assigned
		 */
		public CoordinateAssigner(CoordinateGraph graph)
		{
			this.graph = graph;
		}
	
	/**
		 * Computes and assigns coordinates for the edge bundles in the graph.
		 *
		 * @throws CloneNotSupportedException if an exception occurs
		 */
		public final void assignCoordinates() throws CloneNotSupportedException 
		{
			// The order matters. Indices feed the comparators, clusters must exist before solving,
			// and positions are set before edges are checked.
			assignIndices();
			buildClusters();
			solveCoordinates();
			removeReversedEdges();
		}
		
		
		
		
		// Reloads the bounds of the nodes and numbers them in order. The numbers
		// break ties in the comparators.
		private void assignIndices()
		{
			// Slot numbers follow graph.nodes() order. The comparators use them as the last
			// tie-break.
			int index = 0;
			for (CoordinateNode node : (List<CoordinateNode>) graph.nodes()) {
				node.reloadBounds();
				node.slot = index++;
			}
		}
		
		
		
		// Go through the node endpoints sorted by coordinate and creates 'clusters'
		// with the clusters being the collection of edges with overlapping spans.
		// Each cluster has 'low' and 'high' values. From the set of all actual
		// edges with overlapping spans (i.e. the overlapping sub-spans) the
		// greatest 'low' value defines the cluster's 'low' coordinate. The least
		// 'high' value defines the cluster's 'high' coordinate.
		//
		// This will be used in the following sections to determine coordinates.
		private void buildClusters() 
		{
			clusters = new ArrayList();
			clusterByNode = new HashMap();
			
			// Each node adds at most two endpoints, its left and its right slot.
			List sorted = new ArrayList(graph.nodes().size() * 2);
			for (CoordinateNode node : (List<CoordinateNode>) graph.nodes())
			{
				// Skip nodes whose bundle starts and ends at the same index.
				if (node.getBundle().getLowerBound().getOrder() != node.getBundle().getUpperBound().getOrder()) 
				{
					// Create the node's slots and decide its direction.
					node.createSlots();
					// The mark decides which endpoints take part in the sweep below.
					assignDirection(node);
					if (node.mark != 1) {
						sorted.add(node.leftSlot);
					}
					sorted.add(node.rightSlot);
				}
			}
			// Sweep order is coordinate, then scaled index, then node slot number, so equal
			// coordinates get a fixed order.
			ListSorter.sort(sorted, spanComparator);
			
			AVLSortedSet clusterSet = new AVLSortedSet(startComparator);
			// Reused search keys that never enter the set. Only their upperSlot is read, by
			// startComparator.
			Cluster start = new Cluster(null);
			Cluster end = new Cluster(null);
			for (CoordinateNode.NodeSlot endpoint : (List<CoordinateNode.NodeSlot>) sorted)
			{
				if (!clusterByNode.containsKey(endpoint.node))
				{
					// These are 'dummy' clusters, used for searching purposes only.
					start.upperSlot = endpoint.node.upperSpan;
					end.upperSlot = endpoint.node.lowerSpan;
					
					// Get all the clusters that begin (on the top) in between the
					// start and end (on the bottom) of this span so we can check
					// for overlapping.
					AVLSortedSet matches = clusterSet.subSet(start, end);
					// The head set holds clusters that start strictly before this span's upper
					// slot. Only its last element is checked.
					AVLSortedSet stack = clusterSet.headSet(start);
					List overlaps = new ArrayList();
					if (stack.size() > 0) {
						Cluster last = (Cluster) stack.last();
						// The last cluster that starts before this span can still reach into it.
						// It counts as an overlap only if its lower slot orders after the span's
						// upper slot.
						if (orderComparator.compare(last.lowerSlot, endpoint.node.upperSpan) > 0) {
							overlaps.add(last);
						}
					}
					overlaps.addAll(matches);
					// A cluster is built only at the endpoint on the node's mark side, or at its
					// left endpoint when the mark is 0. With mark 1 only the right slot was
					// queued, so that is where the node's cluster forms.
					boolean create = (endpoint.side == endpoint.node.mark || (endpoint.side == -1 && endpoint.node.mark == 0));
					// If the span we just hit is the end, we don't want
					// to make a cluster yet.
					if (create)
					{
						Cluster next = null;
						for (int idx = 0; idx < overlaps.size(); idx++)
						{
							Cluster test = (Cluster) overlaps.get(idx);
							
							// We have to remove any span we are testing, because
							// this could be a 'wide' span that would overlap
							// different sections of clusters. We will either
							// merge it with another cluster containing this span
							// or we will make a new cluster and add this span to it.
							clusterSet.remove(test);
							if (test.overlaps(endpoint.node))
							{
								if (next == null) {
									next = test;
								} else {
									// Two candidates are merged only if their ranges also overlap
									// each other. Otherwise the earlier one is finalized as it
									// stands.
									if (next.overlaps(test)) {
										// merge may return the other cluster, so always keep the
										// returned value.
										next = next.merge(test);
									} else {
										// A cluster that leaves the set here is finalized and is
										// no longer searched for later spans.
										registerCluster(test);
									}
								}
							} else {
								registerCluster(test);
							}
						}
						if (next == null) {
							next = new Cluster(endpoint.node);
						} else {
							next.add(endpoint.node);
						}
						// The combined or new cluster goes back into the set under its possibly
						// widened upper slot.
						clusterSet.add(next);
					}
				}
			}
			
			// Clusters still in the set after the sweep are finalized here, in startComparator
			// order.
			for (Iterator it = clusterSet.iterator(); it.hasNext();) 
			{
				Cluster next = (Cluster) it.next();
				registerCluster(next);
			}
		}
		
		private void registerCluster(Cluster cluster)
		{
			for (CoordinateNode node : (List<CoordinateNode>) cluster.nodes) {
				clusterByNode.put(node, cluster);
			}
			clusters.add(cluster);
		}
		
		
		
		//////////////////////// Solver Methods ////////////////////////////////
		//
		
		
		/**
		 * Assigns a position to each cluster. Each cluster first gets a starting
		 * position within its low-high range and a mark telling on which side of
		 * its adjacent nodes it lies. An obstacle graph of the clusters is then
		 * built. Going through the clusters in order, each cluster marked 1 is
		 * placed at the least position above its predecessors in that graph;
		 * going through them in reverse order, each cluster marked -1 is placed
		 * at the greatest position below its successors. These positions are
		 * kept within the cluster's low-high range.
		 *
		 * Finally, we assign each cluster to each of its edges.
		 */
		private void solveCoordinates() throws CloneNotSupportedException
		{
			// Store the starting position and side of each cluster.
			for (Cluster cluster : (List<Cluster>) clusters) {
				assignClusterDirection(cluster);
			}
			
			// Build the obstacle graph of the clusters.
			LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();
			SortedObstacleInput settings = new SortedObstacleInput();
			// The obstacle graph orders clusters by their starting positions. Equal positions
			// compare as 0.
			settings.setComparator(positionComparator);
			// The obstacle graph keeps one node per cluster (it does not merge nodes); that is
			// handled below.
			settings.setObjects(this.clusters);
			settings.setBounds(new ClusterCoordinates());
			algorithm.setInput(settings);
			algorithm.run();
			ObstacleGraph obstacleGraph = ((ObstacleGraphResult)algorithm.getOutput()).getGraph();
			
			// Move all the clusters marked 1 so that they are in their final position.
			for (Cluster cluster : (List<Cluster>) this.clusters)
			{
				if (cluster.mark == 1)
				{
					double newPosition = cluster.low;
					
					// Make sure that the adjusted cluster 
					// wouldn't be moved past its preceding neighbors.
					for (TSEdge edge : (List<TSEdge>) obstacleGraph.getNode(cluster).inEdges()) {
						// The next representable double above the predecessor keeps this cluster
						// strictly above it, not equal to it.
						newPosition = Math.max(newPosition, RoutingGeometry.nextUp(((Cluster) ((ObstacleGraphNode) edge.getSourceNode())
										.getObject()).position));
					}
					// The upper bound of the range wins over the obstacle constraint. A cluster
					// never leaves its low-high range, even when that means touching a neighbor.
					cluster.position = Math.min(newPosition, cluster.high);
				}
			}
			
			// Now move all the clusters marked -1 
			// to their final position.
			for (ListIterator it = this.clusters.listIterator(this.clusters.size()); it.hasPrevious();)
			{
				Cluster cluster = (Cluster) it.previous();
				if (cluster.mark == -1)
				{
					double newPosition = cluster.high;
					
					// Make sure that the adjusted cluster 
					// wouldn't be moved past its following neighbors.
					for (TSEdge edge : (List<TSEdge>) obstacleGraph.getNode(cluster).outEdges()) {
						newPosition = Math.min(newPosition, RoutingGeometry.nextDown(((Cluster) ((ObstacleGraphNode) edge.getTargetNode())
										.getObject()).position));
					}
					// The lower bound wins over the neighbor constraint, for the same reason as
					// the upper bound in the forward pass.
					cluster.position = Math.max(newPosition, cluster.low);
				}
			}
			
			for (Cluster cluster : (List<Cluster>) clusters) {
				cluster.assignPosition();
			}
		}
		
		// Assign each cluster a starting location based on which side its
		// adjacent nodes are on.
		private void assignClusterDirection(Cluster cluster)
		{
			double minAbove = Double.POSITIVE_INFINITY;
			double maxBelow = Double.NEGATIVE_INFINITY;
			for (CoordinateNode node : (List<CoordinateNode>) cluster.nodes)
			{
				for (Iterator it = node.adjacentNodeIterator(); it.hasNext();)
				{
					CoordinateNode other = (CoordinateNode) it.next();
					double testLow = other.low;
					double testHigh = other.high;
					
					Cluster otherCluster = (Cluster) clusterByNode.get(other);
					if (otherCluster != null)
					{
						testLow = otherCluster.low;
						testHigh = otherCluster.high;
					}
					
					minAbove = Math.min(minAbove, testLow);
					maxBelow = Math.max(maxBelow, testHigh);
				}
			}
			
			// The start is the midpoint of the range. For example, low 10 and high 20 give 15.
			double position = 1.0D /2.0D *(cluster.low + cluster.high);
			
			if (maxBelow != Double.NEGATIVE_INFINITY && maxBelow < position)
			{
				// The cluster moves toward the neighbor below, just above it, but stays within its
				// range. For example, with range 10..20 and maxBelow 12, the position becomes the
				// next double above 12.
				position = Math.min(position, Math.max(cluster.low, RoutingGeometry.nextUp(maxBelow)));
				cluster.mark = -1;
			} else if (minAbove != Double.POSITIVE_INFINITY && minAbove > position) {
				// This mirrors the case above. With range 10..20 and minAbove 18, the position
				// becomes the next double below 18.
				position = Math.max(position, Math.min(cluster.high, RoutingGeometry.nextDown(minAbove)));
				cluster.mark = 1;
			} else {
				// Neighbors on both sides, or none: the cluster stays at the midpoint with no
				// side.
				cluster.mark = 0;
			}
			
			cluster.position = position;
		}
		
		private void assignDirection(CoordinateNode node)
		{
			double minAbove = Double.POSITIVE_INFINITY;
			double maxBelow = Double.NEGATIVE_INFINITY;
			for (Iterator it = node.adjacentNodeIterator(); it.hasNext();)
			{
				CoordinateNode other = (CoordinateNode) it.next();
				double testLow = other.low;
				double testHigh = other.high;
				
				Cluster otherCluster = (Cluster) clusterByNode.get(other);
				if (otherCluster != null)
				{
					testLow = otherCluster.low;
					testHigh = otherCluster.high;
				}
				
				minAbove = Math.min(minAbove, testLow);
				maxBelow = Math.max(maxBelow, testHigh);
			}
			
			double position = 1.0D /2.0D *(node.low + node.high);
			
			if (maxBelow != Double.NEGATIVE_INFINITY && maxBelow < position) {
				node.mark = -1;
			} else if (minAbove != Double.POSITIVE_INFINITY && minAbove > position) {
				node.mark = 1;
			} else {
				node.mark = -1;
			}
		}
		
		private void removeReversedEdges() 
		{
			List removeFlips = new ArrayList();
			for (CoordinateEdge edge : (List<CoordinateEdge>) graph.edges()) 
			{
				if (edge.getSource().position > edge.getTarget().position) {
					removeFlips.add(edge);
				}
			}
			
			for (CoordinateEdge edge : (List<CoordinateEdge>) removeFlips) {
				graph.discard(edge);
			}
		}
	
	
	
	
		private final static Comparator spanComparator = new Comparator() 
		{
			public final int compare(Object o1, Object o2) 
			{
				int rc = 0;
				if (o1 == o2) 
				{
					rc = 0;
				} 
				else 
				{
					CoordinateNode.NodeSlot a = (CoordinateNode.NodeSlot) o1;
					CoordinateNode.NodeSlot b = (CoordinateNode.NodeSlot) o2;
					double coordinateA = a.getCoordinate();
					double coordinateB = b.getCoordinate();
					int indexA = a.getScaledIndex();
					int indexB = b.getScaledIndex();
					
					if (coordinateA < coordinateB) {
						rc = -1;
					} else if (coordinateA > coordinateB) {
						rc = 1;
					} else if (indexA < indexB) {
						rc = -1;
					} else if (indexA > indexB) {
						rc = 1;
					} else if (a.side == 1 && b.side == 1) {
						// When both endpoints are right slots, they are ordered by their nodes'
						// left slots in reverse, so spans that nest close in reverse of the order
						// they opened.
						rc = -compare(a.node.leftSlot, b.node.leftSlot);
					} else if (a.node.slot > b.node.slot) {
						rc = 1;
					} else if (a.node.slot < b.node.slot) {
						rc = -1;
					} else {
						rc = 0;
					}
					
				}
				return rc;
			}
		};
		
		
		
		
		/**
		 * Orders slots by slot index and node index.
		 */
		private final static Comparator orderComparator = new Comparator() 
		{
			public final int compare(Object o1, Object o2) 
			{
				int rc = 0;
				if (o1 == o2) {
					rc = 0;
				} else {
					CoordinateNode.NodeSpan scn1 = (CoordinateNode.NodeSpan) o1;
					CoordinateNode.NodeSpan scn2 = (CoordinateNode.NodeSpan) o2;
					int slotIndex1 = scn1.getSlotIndex();
					int slotIndex2 = scn2.getSlotIndex();
					
					if (slotIndex1 < slotIndex2) {
						// If scn1 has lower slot index than scn2,
						// put scn1 before scn2.
						rc = -1;
					} else if (slotIndex1 > slotIndex2) {
						// If scn1 has higher slot index than scn2,
						// put scn2 before scn1.
						rc = 1;
					} else if (scn1.node.slot > scn2.node.slot) {
						// If the slot index is equal,
						// put the node with the higher index as higher.
						// If scn1 has higher index than scn2,
						// put scn2 before scn1.
						rc = 1;
					} else if (scn1.node.slot < scn2.node.slot) {
						// If scn1 has lower index than scn2,
						// put scn1 before scn2.
						rc = -1;
					} else {
						// scn1 and scn2 have the same
						// slot index and node index.
						rc = 0;
					}
					
				}
				return rc;
			}
		};
		
		// Gives the clusters access to the slot order.
		static Comparator getOrderComparator() {
			return orderComparator;
		}
		
		
		
		
		// Orders clusters by position.
		private final static Comparator positionComparator = new Comparator() 
		{
			public int compare(Object o1, Object o2) 
			{
				Cluster cluster1 = (Cluster)o1;
				Cluster cluster2 = (Cluster)o2;
				int rc = 0;
				
				if ( cluster1.position > cluster2.position )
				{
					rc = 1;
				}
				else if ( cluster1.position < cluster2.position )
				{
					rc = -1;
				}
				
				return rc;
			}
		};
		
		// Orders clusters by the slot index of their upper slot.
		private final static Comparator startComparator = new Comparator() 
		{
			public int compare(Object o1, Object o2) 
			{
				int rc = 0;
				Cluster previous = (Cluster)o1;
				Cluster next = (Cluster)o2;
				
				int indexA = previous.upperSlot.getSlotIndex();
				int indexB = next.upperSlot.getSlotIndex();
				
				if ( indexA < indexB )
				{
					rc = -1;
				}
				else if ( indexA > indexB )
				{
					rc = 1;
				}
				
				return rc;
			}
		};
		
		
		
		
		
		
	
	private class Cluster 
	{
			
			public List nodes;
			public CoordinateNode.NodeSpan upperSlot;
			public CoordinateNode.NodeSpan lowerSlot;
			public double low;
			public double high;
			
			// 1: below, -1: above or 0: mark was not decided (i.e. element
			// of its cluster is on both sides of the cluster)
			public int mark;
			/**
			 * Most ideal value for cluster, before overlapping.
			 */
			public double position;
			
			public Cluster(CoordinateNode node)
			{			
				this.nodes = new ArrayList();
				if (node != null) 
				{
					this.nodes.add(node);
					this.upperSlot = node.upperSpan;
					this.lowerSlot = node.lowerSpan;
					this.low = node.low;
					this.high = node.high;
				}
			}
			
			
			
			// Returns true if 'span' overlaps the range of coordinates represented
			// by this cluster.
			public boolean overlaps(CoordinateNode span) {
				// The bounds are inclusive, so ranges that only touch at an edge count as
				// overlapping.
				return (low <= span.high && high >= span.low);
			}
			
			public boolean overlaps(Cluster other) {
				return (low <= other.high && high >= other.low);
			}
			
			// Adds a span to this cluster. Widens the slot range of this cluster
			// if necessary.
			public void add(CoordinateNode span)
			{
				nodes.add(span);
				// The slot range is the union of the spans, in orderComparator order: the upper
				// slot takes the earliest slot and the lower slot takes the latest.
				if (CoordinateAssigner.getOrderComparator().compare(upperSlot, span.upperSpan) > 0) {
					upperSlot = span.upperSpan;
				}
				if (CoordinateAssigner.getOrderComparator().compare(lowerSlot, span.lowerSpan) < 0) {
					lowerSlot = span.lowerSpan;
				}
				
				// The cluster range is the intersection of its spans, so low only rises and high
				// only falls. For example, 0..10 plus 4..12 gives 4..10.
				if (low < span.low) {
					low = span.low;
				}
				if (high > span.high) {
					high = span.high;
				}
			}
			
			// Merge in all spans from the specified cluster.
			public Cluster merge(Cluster cluster) 
			{
				Cluster next;
				// The smaller cluster is always folded into the larger one. On equal sizes, this
				// cluster is kept.
				if (nodes.size() >= cluster.nodes.size())
				{
					for (CoordinateNode node : (List<CoordinateNode>) cluster.nodes) {
						add(node);
					}
					
					next = this;
				}
				else
				{
					// If the cluster we are merging with is larger than us,
					// merge in the reverse direction so there is less
					// overhead.
					next = cluster.merge(this);
				}
				return next;
			}
			
			// Assigns the position of this cluster to each span
			// contained within.
			public void assignPosition()
			{
				for (CoordinateNode node : (List<CoordinateNode>) nodes)
				{
					// Every span in the cluster, and its bundle, gets the same single position.
					node.position = position;
					node.getBundle().setPosition(position);
				}
			}
		}
		
		
		private final class ClusterCoordinates implements ObstacleBounds 
		{
			public double getLow(Object cluster) 
			{
				// The obstacle graph works in slot indices, not coordinates. A cluster covers
				// upperSlot through lowerSlot.
				return ((Cluster)cluster).upperSlot.getSlotIndex();
			}
			
			public double getHigh(Object cluster) 
			{
				return ((Cluster)cluster).lowerSlot.getSlotIndex();
			}
		}
	
}
