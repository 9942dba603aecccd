package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.geometric.intersections.RectIntersectionSweep;
import com.ralrotro.algorithm.geometric.intersections.RectPairIntersectionSweep;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements a bend removal algorithm which looks at axis-aligned bounding
 * rectangles in order to detect overlaps.
 */
public class RectangleBendRemover extends BendRemovalBase 
{
	/**
	 * The input of the bend removal.
	 */
	private BendRemovalSettings settings;
	
	/**
	 * A <code>List</code> of {@link TSConstRect} objects, describing
	 * obstacles that cannot be overlapped.
	 */
	private List rectangles;
	
	/**
	 * A <code>List</code> of rectangles describing
	 * other edge segments that should not overlap the bend region.
	 */
	private List segmentRects;
	
	/**
	 * A <code>List</code> of {@link TSRect} objects, describing
	 * segments that are incident on nodes.
	 */
	private List endRects;
	
	/**
	 * Maps nodes to their end segment rectangles and back.
	 */
	private Map nodeEndRect;
	
	/**
	 * A <code>List</code> of {@link TSRect} objects, describing
	 * the bend regions next to the nodes.
	 */
	private LinkedList bendRects;
	
	/**
	 * Maps nodes to their bend rectangles and back.
	 */
	private Map nodeBendRect;
	
	/**
	 * Maps bend rectangles to the edges they were built for.
	 */
	private Map bendRectEdges;
	
	/**
	 * Maps nodes to the rectangle of the third segment of their edge.
	 */
	private Map nodeSecondRect;
	
	/**
	 * A map of bend rects to the rects they overlap.
	 */
	private Map overlaps;
	
	/**
	 * A map of rectangles to nodes.
	 */
	private Map rectNodes;

	protected void performLayout() throws CloneNotSupportedException 
	{
		/**
		 * Gives fields default values and prepares for a new layout session.
		 */
		initSettings();
		settings = (BendRemovalSettings) getInput();
		rectNodes = new HashMap();

		TSDGraph g = getGraph();

		// Set this graph as the anchor graph temporarily.
		TSDGraphManager manager = (TSDGraphManager) g.getOwnerGraphManager();
		TSDGraph oldAnchor = manager.getAnchorGraph();
		manager.setAnchorGraph(g);

		// Node rectangles are built once, then reused by all four side passes, although each pass
		// rebuilds the segment rectangles.
		collectRectangles();
		processSegments(settings.getRightNodes(),
				0);
		processSegments(settings.getLeftNodes(),
				1);
		processSegments(settings.getTopNodes(),
				2);
		processSegments(settings.getBottomNodes(),
				3);

		// Restore anchor graph.
		manager.setAnchorGraph(oldAnchor);
	}

	/**
	 * Collects all <code>TSConstRect</code>s for every node, which must
	 * not contain any overlapping segments.
	 */
	private void collectRectangles() 
	{
		// Nodes listed for any side are left out of the node rectangles, so their own bend regions
		// are not blocked by themselves.
		Set exceptions = new HashSet(settings.getRightNodes());
		exceptions.addAll(settings.getLeftNodes());
		exceptions.addAll(settings.getTopNodes());
		exceptions.addAll(settings.getBottomNodes());
		this.rectangles = new ArrayList();
		for (Iterator j = settings.getGraphs().iterator(); j.hasNext();) 
		{
			TSDGraph g = (TSDGraph) j.next();
			double xSpacing = settings.getXSpacing(g);
			double ySpacing = settings.getYSpacing(g);

			xSpacing -= (xSpacing * MARGIN_RATIO);
			ySpacing -= (ySpacing * MARGIN_RATIO);

			for (Iterator it = g.nodes().iterator(); it.hasNext();) 
			{
				TSDNode node = (TSDNode) it.next();

				// Ignore exceptions.
				if (exceptions.contains(node)) 
				{
					continue;
				}

				// Node rectangle grown by the reduced spacing on every side, e.g. a node at x
				// 0..20 with spacing 10 spans -9.9..29.9.
				TSConstRect rect = new TSConstRect(
						node.getLeft()    - xSpacing,
						node.getBottom() - ySpacing,
						node.getRight()  + xSpacing,
						node.getTop()     + ySpacing);
				rectangles.add(rect);
				rectNodes.put(rect, node);
			}
		}
	}

	/**
	 * Processes all segments for nodes in the specified <code>List</code>.
	 * 
	 * @param nodes a <code>List</code> of {@link TSDNode}s.
	 * 
	 * @param direction the direction of nodes in the <code>List</code>,
	 * from 0 to 3.
	 */
	private void processSegments(List nodes, int direction) 
			throws CloneNotSupportedException 
	{
		boolean horizontal = (direction == 0 ||
				direction == 1);

		/**
		 * Performs a filter by creating multiple lists of
		 * rectangles and filtering 'discontinuous' edges.
		 */
		buildRectangles(nodes, horizontal);
		// The order matters: overlaps are filtered before widening, intersections are found after
		// widening, and pruning needs both the sort and the intersection map.
		removeOverlaps();
		widenRects(!horizontal);
		findIntersections();
		sortRects(direction);
		pruneRects();
		for (Iterator it = bendRects.iterator(); it.hasNext();) 
		{
			// Remove bend area.
			TSConstRect rect = (TSConstRect) it.next();
			TSDNode node = (TSDNode) nodeBendRect.get(rect);
			// The edge the bend rectangle was built for.
			TSDEdge edge = (TSDEdge) bendRectEdges.get(rect);
			List pathNodes = new ArrayList(edge.pathNodes());
			if (edge.getTargetNode() == node) 
			{
				// Reversing puts the path nodes nearest this node first, so n1 and n2 are the two
				// bends next to it.
				Collections.reverse(pathNodes);
			}
			TSPNode n1 = (TSPNode) pathNodes.get(0);
			TSPNode n2 = (TSPNode) pathNodes.get(1);

			// Fix point to be straight.
			if (horizontal) 
			{
				// The node moves onto the line of the third segment, so the first two bends become
				// redundant.
				node.setLocalCenterY(n2.getLocalCenterY());
			} 
			else 
			{
				node.setLocalCenterX(n2.getLocalCenterX());
			}

			// Discard the extra bend points.
			edge.discard(n1);
			edge.discard(n2);

			if (edge.getSourceNode() == node) 
			{
				// Clipping at the moved end is stale and has to be recomputed.
				edge.discardCalculatedSourceClipping();
			} 
			else 
			{
				edge.discardCalculatedTargetClipping();
			}
		}
	}

	/**
	 * Builds a list of rectangles corresponding to the segments in a set of
	 * nodes. Actually builds several lists depending on what kind of segment.
	 * Please refer to class fields to see these lists.
	 * 
	 * @param nodes a <code>List</code> of nodes.
	 * 
	 * @param horizontal a <code>boolean</code> flag which if set to
	 * <code>true</code> will generate the rectangles from vertical segments,
	 * otherwise horizontal.
	 */
	private void buildRectangles(List nodes, boolean horizontal) 
	{
		segmentRects = new ArrayList();
		endRects = new ArrayList();
		nodeEndRect = new HashMap();
		bendRects = new LinkedList();
		nodeBendRect = new HashMap();
		bendRectEdges = new HashMap();
		nodeSecondRect = new HashMap();
		List graphEdges = new ArrayList();
		for (Iterator j = settings.getGraphs().iterator(); j.hasNext();) 
		{
			TSDGraph g = (TSDGraph) j.next();
			graphEdges.addAll(g.edges());
		}
		graphEdges.addAll(EdgeLayoutHelper
				.intergraphEdgesOfGraphs(new HashSet(settings
						.getGraphs())));
		Set horizontalNodes = new HashSet(nodes);

		for (Iterator it = graphEdges.iterator(); it.hasNext();) 
		{
			TSDEdge edge = (TSDEdge) it.next();
			double xSpacing = maxSpacing(edge, true);
			double ySpacing = maxSpacing(edge, false);

			xSpacing -= (xSpacing * MARGIN_RATIO);
			ySpacing -= (ySpacing * MARGIN_RATIO);

			// Edges of at least three segments that end at one of the
			// given nodes get a bend region.
			if ((edge.numberOfPathEdges() >= 3) && 
				(horizontalNodes.contains(edge.getSourceNode()) ||
					horizontalNodes.contains(edge.getTargetNode()))) 
			{
				List path = new ArrayList(edge.pathEdges());
				TSDNode startNode = (TSDNode) edge.getSourceNode();
				if (horizontalNodes.contains(edge.getTargetNode())) 
				{
					Collections.reverse(path);
					startNode = (TSDNode) edge.getTargetNode();
				}
				TSPEdge e1 = (TSPEdge) path.get(0);
				TSPEdge e3 = (TSPEdge) path.get(2);
				for (Iterator it2 = path.iterator(); it2.hasNext();) 
				{
					TSPEdge pathEdge = (TSPEdge) it2.next();

					// horizontal true keeps vertical path edges, false keeps horizontal ones.
					if (horizontal ^ !isHorizontal(pathEdge)) 
					{
						TSRect rect = new TSRect(
								pathEdge.getLeft()    - xSpacing,
								pathEdge.getBottom() - ySpacing,
								pathEdge.getRight()  + xSpacing,
								pathEdge.getTop()     + ySpacing);

						// Are we at the end?
						if (pathEdge == e1) 
						{
							endRects.add(rect);
							// nodeEndRect is filled both ways (node to rect and rect to node), so
							// one map covers both lookups; nodeBendRect works the same way.
							nodeEndRect.put(startNode, rect);
							nodeEndRect.put(rect, startNode);
						}
						// We're in the middle.
						else 
						{
							segmentRects.add(rect);
							if (pathEdge == e3) 
							{
								nodeSecondRect.put(startNode, rect);
							}
						}
					}
				}
				TSRect newRect;
				if (horizontal) 
				{
					// The bend region spans from the end segment across to the third segment,
					// covering the two bends to be removed.
					newRect = new TSRect(
							e1.getLeft()    - xSpacing,
							e3.getBottom() - ySpacing,
							e1.getRight()  + xSpacing,
							e3.getTop()     + ySpacing);
				} 
				else 
				{
					newRect = new TSRect(
							e3.getLeft()    - xSpacing,
							e1.getBottom() - ySpacing,
							e3.getRight()  + xSpacing,
							e1.getTop()     + ySpacing);
				}
				bendRects.add(newRect);
				nodeBendRect.put(startNode, newRect);
				nodeBendRect.put(newRect, startNode);
				bendRectEdges.put(newRect, edge);
			} 
			else 
			{
				List pathEdges = edge.pathEdges();
				for (Iterator it2 = pathEdges.iterator(); it2.hasNext();) 
				{
					TSPEdge pathEdge = (TSPEdge) it2.next();

					if (horizontal ^ !isHorizontal(pathEdge)) 
					{
						TSConstRect rect = new TSConstRect(
								pathEdge.getLeft()    - xSpacing,
								pathEdge.getBottom() - ySpacing,
								pathEdge.getRight()  + xSpacing,
								pathEdge.getTop()     + ySpacing);
						segmentRects.add(rect);
					}
				}
			}
		}
	}

	/**
	 * Discards bend rectangles that intersect any of the other rectangles,
	 * except the one of their own third segment.
	 */
	private void removeOverlaps() throws CloneNotSupportedException 
	{
		// Find intersections.
		HashSet b = new HashSet(bendRects);
		RectPairIntersectionSweep sweep = 
				new PairOverlapFilter(b);
		List otherRects = new ArrayList(segmentRects);
		otherRects.addAll(rectangles);
		// A bend rect is dropped on any overlap except with its own third segment, which it must
		// touch.
		sweep.findOverlaps(bendRects, otherRects);

		// Remove the intersecting rects.
		bendRects.retainAll(b);
	}

	/**
	 * Widens the bend and end rectangles to the default spacing if it is
	 * more than twice the alternate spacing.
	 */
	private void widenRects(boolean horizontal) 
	{
		// Compare the nested spacing (the minimum node gap) with the alternate spacing.
		double n = settings.getHorizontalNestedSpacing();
		double m = settings.getAltXSpacing(getGraph());
		if (!horizontal) 
		{
			n = settings.getVerticalNestedSpacing();
			m = settings.getAltYSpacing(getGraph());
		}
		// Widening happens only when the default spacing exceeds twice the alternate spacing; it
		// is measured on this graph alone.
		if (n > (m * 2)) 
		{
			n -= (n * MARGIN_RATIO);

			List rects = new ArrayList(bendRects);
			rects.addAll(endRects);
			for (Iterator it = rects.iterator(); it.hasNext();) 
			{
				TSRect rect = (TSRect) it.next();
				if (horizontal) 
				{
					rect.setWidth(n);
				} 
				else 
				{
					rect.setHeight(n);
				}
			}
		}
	}

	/**
	 * Determines all intersections between bend rects and all other rects.
	 */
	private void findIntersections() throws CloneNotSupportedException 
	{
		overlaps = new HashMap();

		// Find intersections.
		HashSet b = new HashSet(bendRects);
		RectIntersectionSweep sweep = new OverlapCollector(b);
		List queries = new ArrayList(bendRects);
		queries.addAll(endRects);
		// End rects are also queried so that conflicts between a bend region and another node's
		// end segment are recorded.
		sweep.findOverlaps(queries);
	}

	/**
	 * Adds an overlap to the map for client retrieval.
	 * 
	 * @param r1 the first rectangle to map.
	 * 
	 * @param r2 the second rectangle to map.
	 */
	private void addOverlap(TSConstRect r1, TSConstRect r2) 
	{
		List l = (List) overlaps.get(r1);
		if (l == null) 
		{
			l = new ArrayList();
			overlaps.put(r1, l);
		}
		l.add(r2);
	}

	/**
	 * Sorts the rectangle <code>List</code> by their right, left, top or
	 * bottom side, according to a specified direction.
	 * 
	 * @param direction one of the four directions, from 0 to 3.
	 */
	private void sortRects(final int direction) 
	{
		ListSorter.sort(bendRects, new Comparator() 
		{
			public int compare(Object o1, Object o2) 
			{
				TSConstRect r1 = (TSConstRect) o1;
				TSConstRect r2 = (TSConstRect) o2;

				double c1 = 0;
				double c2 = 0;

				if (direction == 0) 
				{
					c1 = r1.getRight();
					c2 = r2.getRight();
				} 
				else if (direction == 1) 
				{
					c1 = r1.getLeft();
					c2 = r2.getLeft();
				} 
				else if (direction == 2) 
				{
					c1 = r1.getTop();
					c2 = r2.getTop();
				} 
				else if (direction == 3) 
				{
					c1 = r1.getBottom();
					c2 = r2.getBottom();
				}

				int cmp = 0;

				// If c1 < c2
				if (c1 < c2) 
				{
					cmp = -1;
				}
				// or c1 > c2
				else if (c1 > c2) 
				{
					cmp = 1;
				}

				return cmp;
			}

		});

		// Reverse the list if necessary.
		if ((direction == 1) || (direction == 3)) 
		{
			Collections.reverse(bendRects);
		}
	}

	/**
	 * Prunes the list of bend rectangles so that no remaining bend rectangle
	 * intersects a rectangle that was already kept. For every removed bend
	 * rectangle, the end rectangle of its node is kept instead.
	 */
	private void pruneRects() 
	{
		Set set = new HashSet();
		Set bendRectSet = new HashSet(bendRects);

		// Add all the end rects whose bend rectangle was discarded.
		for (Iterator it = endRects.iterator(); it.hasNext();) 
		{
			TSConstRect r = (TSConstRect) it.next();
			TSDNode n = (TSDNode) nodeEndRect.get(r);
			// End rects whose bend rect was already removed are fixed in place before pruning
			// starts.
			if (!bendRectSet.contains(nodeBendRect.get(n))) 
			{
				set.add(r);
			}
		}

		// For all the bend rectangles...
		for (Iterator it = bendRects.iterator(); it.hasNext();) 
		{
			TSConstRect r = (TSConstRect) it.next();
			TSDNode n = (TSDNode) nodeBendRect.get(r);
			List list = (List) overlaps.get(r);

			// If it intersects something in the set
			boolean found = false;
			if (list != null) 
			{
				for (Iterator it2 = list.iterator(); !found && it2.hasNext();) 
				{
					TSConstRect r2 = (TSConstRect) it2.next();
					if (set.contains(r2)) 
					{
						found = true;
					}
				}
			}

			// Earlier bend rects in sort order win; a later one that conflicts is dropped and its
			// end rect becomes fixed instead.
			if (found) 
			{
				// Remove bend rectangle.
				it.remove();

				// Pick up the end rectangle.
				Object r3 = nodeEndRect.get(n);
				set.add(r3);
			} 
			else 
			{
				set.add(r);
			}
		}
	}
	
	private class OverlapCollector extends RectIntersectionSweep 
	{
		
		protected OverlapCollector(Set rects) 
		{
			super();
			this.rects = rects;
		}
		
		protected void reportOverlap(TSConstRect o1, TSConstRect o2) 
		{
			// Only bend rects become keys; an overlap between two bend rects is recorded in both
			// directions.
			if (rects.contains(o1)) 
			{
				addOverlap(o1, o2);
			}
			if (rects.contains(o2)) 
			{
				addOverlap(o2, o1);
			}
		}
		
		private Set rects;
		
	}
	
	private class PairOverlapFilter extends RectPairIntersectionSweep 
	{
		
		protected PairOverlapFilter(Set rects) 
		{
			super();
			this.rects = rects;
		}
		
		protected void reportOverlap(TSConstRect o1, TSConstRect o2) 
		{
			TSDNode n = (TSDNode) nodeBendRect.get(o1);
			// Only removal from the set counts here; the caller filters bendRects with retainAll
			// afterwards.
			if (nodeSecondRect.get(n) != o2) 
			{
				rects.remove(o1);
			}
        }
		
		private Set rects;
		
	}
}
