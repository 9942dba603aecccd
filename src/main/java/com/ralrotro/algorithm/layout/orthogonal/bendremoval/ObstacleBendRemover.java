package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleEdgeBuilder;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Removes bends using a sweep line algorithm. Any edge segment that can
 * be moved without being blocked by other obstacles is shifted so that it
 * lines up with the adjacent edge segments.
 */
public class ObstacleBendRemover extends BendRemovalBase 
{
	/**
	 * The input of the bend removal.
	 */
	private BendRemovalSettings settings;

	/**
	 * A <code>List</code> of path nodes to discard after a sweep.
	 */
	private List pendingNodes = new ArrayList();

	protected void performLayout() throws CloneNotSupportedException 
	{
		/**
		 * Gives fields default values and prepares for a new
		 * layout session.
		 */
		initSettings();
		settings = (BendRemovalSettings) getInput();
		TSDGraph g = getGraph();

		// Set this graph as the anchor graph temporarily.
		TSDGraphManager manager = (TSDGraphManager) g.getOwnerGraphManager();
		TSDGraph oldAnchor = manager.getAnchorGraph();
		// The helpers read coordinates relative to the anchor graph, so this graph must be the
		// anchor during the sweeps; the old anchor is restored at the end.
		manager.setAnchorGraph(g);

		// Directions 0 and 2 sweep the vertical positions of x-spaced segments in opposite orders,
		// then 1 and 3 do the same for y; each sweep rebuilds the obstacles from the geometry left
		// by the previous one.
		sweepDirection(0);
		sweepDirection(2);
		sweepDirection(1);
		sweepDirection(3);

		// Move the labels.
		EdgeLayoutHelper.moveGraphLabels(g);

		// Update the transform bounds.
		g.updateBounds();

		// Restore anchor graph.
		manager.setAnchorGraph(oldAnchor);
	}

	/**
	 * Performs the sweep algorithm for a single direction.
	 * 
	 * @param direction one of the four sweep directions, from 0 to 3.
	 */
	private void sweepDirection(int direction) throws CloneNotSupportedException 
	{
		List obstacles = collectObstacles(direction);
		sortByPosition(obstacles, direction);
		ObstacleGraph g = computeIntervals(obstacles);

		// Clear node list from previous sweep.
		pendingNodes.clear();

		for (Iterator i = obstacles.iterator(); i.hasNext();) 
		{
			Obstacle o = (Obstacle) i.next();
			if (o instanceof BendSegment) 
			{
				BendSegment segment = (BendSegment) o;

				// Only process segments of edges that belong to this graph.
				if ((segment.getBendKind() != 2)
						&& (segment.getEdge().getTransformGraph()) == getGraph()) 
				{
					shiftSegment(segment, g, direction);
				}
			}
		}

		// Get rid of the node bend points.
		for (Iterator i = pendingNodes.iterator(); i.hasNext();) 
		{
			TSPNode node = (TSPNode) i.next();
			TSDEdge parent = (TSDEdge) node.getOwner();
			parent.discard(node);
		}
	}

	/**
	 * Collects a list of obstacles for a given obstacle direction.
	 * 
	 * @param direction the integer value of the direction.
	 * 
	 * @return a <code>List</code> of {@link Obstacle}s.
	 */
	private List collectObstacles(int direction) 
	{
		List obstacles = new ArrayList();

		// Are we sweeping vertically?
		boolean vertical = ((direction == 0)
				|| (direction == 2));

		// For all the graphs...
		for (Iterator j = settings.getGraphs().iterator(); j.hasNext();) 
		{
			TSDGraph g = (TSDGraph) j.next();
			double s = settings.getXSpacing(g);
			double a = settings.getAltXSpacing(g);

			// Switch as appropriate.
			if (vertical) 
			{
				s = settings.getYSpacing(g);
				a = settings.getAltYSpacing(g);
			}

			// Spacings are shrunk by 1% so obstacles that sit exactly one spacing apart do not
			// count as overlapping; for example 10 becomes 9.9.
			s -= (s * MARGIN_RATIO);
			a -= (a * MARGIN_RATIO);

			// For all the nodes...
			for (Iterator it = g.nodes().iterator(); it.hasNext();) 
			{
				TSDNode node = (TSDNode) it.next();

				// Add obstacles.
				obstacles.add(new NodeObstacle(node, NodeObstacle.SIDE_START,
						direction, s));
				obstacles.add(new NodeObstacle(node, NodeObstacle.SIDE_END,
						direction, s));
			}

			// For all the bend segments...
			for (Iterator it = g.edges().iterator(); it.hasNext();) 
			{
				TSDEdge edge = (TSDEdge) it.next();
				List pathEdges = edge.pathEdges();
				for (Iterator it2 = pathEdges.iterator(); it2.hasNext();) 
				{
					TSPEdge pathEdge = (TSPEdge) it2.next();
					// In a vertical sweep (0 or 2) only non-horizontal path edges are collected,
					// and in a horizontal sweep only horizontal ones.
					if (vertical ^ isHorizontal(pathEdge)) 
					{
						obstacles.add(new BendSegment(pathEdge, direction, a));
					}
				}
			}
		}

		// For all the intergraph edges...
		List intergraphEdges = EdgeLayoutHelper
				.intergraphEdgesOfGraphs(new HashSet(settings
						.getGraphs()));
		for (Iterator it = intergraphEdges.iterator(); it.hasNext();) 
		{
			TSDEdge edge = (TSDEdge) it.next();
			// Intergraph edges take the largest alternate spacing of every graph they cross,
			// across the axis opposite to the sweep.
			double s = maxSpacing(edge, !vertical);
			s -= (s * MARGIN_RATIO);

			List pathEdges = edge.pathEdges();
			for (Iterator it2 = pathEdges.iterator(); it2.hasNext();) 
			{
				TSPEdge pathEdge = (TSPEdge) it2.next();
				if (vertical ^ isHorizontal(pathEdge)) 
				{
					obstacles.add(new BendSegment(pathEdge, direction, s));
				}
			}
		}

		return obstacles;
	}

	/**
	 * Sorts a <code>List</code> of {@link Obstacle}s into a specified
	 * direction, based on their {@link Obstacle#getPosition()} value.
	 * 
	 * @param l the <code>List</code> to sort.
	 * 
	 * @param direction the direction to sort it in, as an integer.
	 * 
	 * @see #collectObstacles(int)
	 */
	private void sortByPosition(List l, final int direction) 
	{
		ListSorter.sort(l, new Comparator() 
		{
			public int compare(Object o1, Object o2) 
			{
				Obstacle a = (Obstacle) o1;
				Obstacle b = (Obstacle) o2;

				int cmp = 0;

				// If a < b
				if (a.getPosition() < b.getPosition()) 
				{
					cmp = -1;
				}
				// or a > b
				else if (a.getPosition() > b.getPosition()) 
				{
					cmp = 1;
				}

				return cmp;
			}

		});

		// The comparator sorts ascending by position; directions 2 and 3 reverse it so the sweep
		// runs from the far side. Ties keep the sorter's order.
		if ((direction == 2)
				|| (direction == 3)) 
		{
			Collections.reverse(l);
		}
	}

	/**
	 * Computes the intervals for the given obstacles.
	 */
	private ObstacleGraph computeIntervals(List obstacles)
			throws CloneNotSupportedException 
	{
		// Compute obstacle graph. The obstacles are already sorted by position, the order the edge
		// builder sweeps them in; only the nearest visible obstacles get an edge.
		LayoutAlgorithm obstacleSolver = new ObstacleEdgeBuilder();
		ObstacleInput ifc = new ObstacleInput();
		ifc.setObjects(obstacles);
		ifc.setIncludeAll(false);
		ifc.setBounds(new ObstacleBounds() 
		{
			public double getLow(Object value) 
			{
				return ((Obstacle) value).getMin();
			}

			public double getHigh(Object value) 
			{
				return ((Obstacle) value).getMax();
			}

		});
		obstacleSolver.setInput(ifc);
		obstacleSolver.run();
		ObstacleGraphResult ifcResult = (ObstacleGraphResult) obstacleSolver
				.getOutput();

		// Store the result.
		return ifcResult.getGraph();
	}

	/**
	 * Shifts a segment onto the position of one of its neighbouring
	 * segments if no obstacle blocks the move.
	 * 
	 * @param bendSegment The segment to shift.
	 * @param g The obstacle graph representing the blockage for other
	 *            segments.
	 * @param direction One of the sweep directions, as an integer.
	 */
	private void shiftSegment(BendSegment bendSegment, ObstacleGraph g,
			int direction) 
	{
		// Get direction and swap properties.
		boolean horizontal = ((direction == 0)
				|| (direction == 2));
		// swap is true for directions 0 and 1, and decides which side of the obstacle counts as
		// "before" when measuring distance.
		boolean swap = ((direction == 0) || (direction == 1));

		TSPEdge e1 = (TSPEdge) bendSegment.getEdge().getSourceNode().inEdge();
		TSPEdge e2 = (TSPEdge) bendSegment.getEdge().getTargetNode().outEdge();
		double p1 = e1.getSourceX();
		double p2 = e2.getTargetX();
		if (!horizontal) 
		{
			p1 = e1.getSourceY();
			p2 = e2.getTargetY();
		}

		// Determine the position we will try to move the segment to.
		double pos = Math.max(p1, p2);
		// The target is the neighbouring segment's coordinate on the side given by the sweep and
		// bend kind: the minimum of p1 and p2 when exactly one of swap and kind 0 holds, otherwise
		// the maximum.
		if (swap
				^ (bendSegment.getBendKind() == 0)) 
		{
			pos = Math.min(p1, p2);
		}

		// Determine the first and last edges of this segment.
		TSDEdge edge = (TSDEdge) bendSegment.getEdge().getOwner();
		TSPEdge first = null;
		TSPEdge last = null;
		// first and last are the segments two steps away; they join the target line, so they are
		// not treated as blockers.
		if (e1 != edge.getSourceEdge()) 
		{
			first = (TSPEdge) e1.getSourceNode().inEdge();
		}
		if (e2 != edge.getTargetEdge()) 
		{
			last = (TSPEdge) e2.getTargetNode().outEdge();
		}

		// Is the move blocked by any of the preceding obstacles?
		boolean blockage = false;
		for (Iterator it = g.getNode(bendSegment).inEdges().iterator(); !blockage && it.hasNext();) 
		{
			TSEdge oEdge = (TSEdge) it.next();
			Obstacle before = (Obstacle) ((ObstacleGraphNode) oEdge.getSourceNode()).getObject();

			// Ignore adjacent edges.
			if ((before.getGraphObject() == first)
					|| (before.getGraphObject() == last)) 
			{
				continue;
			}

			// dist is the gap toward the preceding obstacle; a move is blocked when it drops below
			// the summed clearance of both sides.
			double dist = pos - before.getPosition();

			if (!swap) 
			{
				// Swap if we switch positions.
				dist = before.getPosition() - pos;
			}

			// Does this segment have enough space to move?
			if (dist < requiredClearance(before, bendSegment, horizontal)) 
			{
				blockage = true;
			}
		}

		TSPNode node1 = (TSPNode) bendSegment.getEdge().getSourceNode();
		TSPNode node2 = (TSPNode) bendSegment.getEdge().getTargetNode();

		// If the destination is unblocked and the position defined by the
		// original coordinates of the edges aren't the same.
		if ((blockage == false)
				&& ((p1 != pos) || (node1.inEdge() != edge.getSourceEdge()))
				&& ((p2 != pos) || (node2.outEdge() != edge.getTargetEdge()))) 
		{
			// Move the edge.
			if (!horizontal) 
			{
				node1.setCenterY(pos);
				node2.setCenterY(pos);
			} 
			else 
			{
				node1.setCenterX(pos);
				node2.setCenterX(pos);
			}

			// Update the obstacle position.
			bendSegment.setPosition(pos);

			// Mark the nodes for deletion.
			if (p1 == pos) 
			{
				// Add current node.
				pendingNodes.add(node1);

				// Add previous node.
				pendingNodes.add(node1.inEdge().getSourceNode());
			}
			if (p2 == pos) 
			{
				// Add current node.
				pendingNodes.add(node2);

				// Add next node.
				pendingNodes.add(node2.outEdge().getTargetNode());
			}
		}
	}

	/**
	 * Determines the required clearance between an obstacle and a bend segment.
	 * May span multiple graphs.
	 */
	private double requiredClearance(Obstacle obstacle, BendSegment bendSegment,
			boolean horizontal) 
	{
		// Clearance needed by the obstacle.
		double obstacleDist = 0;

		// If it's a node-obstacle and it's an end obstacle.
		if (obstacle instanceof NodeObstacle) 
		{
			NodeObstacle nodeObstacle = (NodeObstacle) obstacle;
			// Only the far side of a node needs node spacing; a start side gives 0, so the
			// segment's own clearance is all that is needed.
			if (nodeObstacle.getSide() == NodeObstacle.SIDE_END) 
			{
				if (horizontal) 
				{
					obstacleDist = settings.getXSpacing((TSDGraph) nodeObstacle
							.getNode().getOwnerGraph());
				} 
				else 
				{
					obstacleDist = settings.getYSpacing((TSDGraph) nodeObstacle
							.getNode().getOwnerGraph());
				}
			}
		} 
		else 
		{
			// Compute clearance of obstacle edge.
			TSDEdge edge = (TSDEdge) obstacle.getGraphObject().getOwner();

			// Find max spacing by looking at affected graphs.
			obstacleDist = maxSpacing(edge, horizontal);
		}

		// Compute clearance to bend segment.
		TSDEdge edge = (TSDEdge) bendSegment.getEdge().getOwner();

		// Find max spacing by looking at affected graphs.
		double bendDist = maxSpacing(edge, horizontal);

		// Add the two up together.
		return obstacleDist + bendDist;
	}
	
}
