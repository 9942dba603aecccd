/*
 * Builds a constraint graph for placing drawing nodes along one axis, where an edge from source to
 * target with weight w means the target's coordinate must be at least the source's plus w. Each
 * constrained drawing node gets up to four proxy nodes, one per side, which are created on first
 * request and cached in per-side maps. Auxiliary nodes carry shared bounds for separation and
 * range constraints. applyConstraints builds left/right edges and applyReversedConstraints builds
 * bottom/top edges from the same fulfilled constraints. verifyConstraints then computes the
 * auxiliary positions in topological order and checks every edge against the current node
 * coordinates.
 */
package com.ralrotro.algorithm.layout.routing.constraints;

import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class provides the methods to build a constraint graph and also perform derived
 * graph operations.
 */
public class ConstraintGraph extends TSGraph 
{

	/**
	 * Constructor
	 */	
	public ConstraintGraph()
	{
		// One map per side, keyed by drawing node, so repeated requests for the same side reuse
		// one proxy node instead of adding duplicates.
		leftNodes = new HashMap();
		rightNodes = new HashMap();
		bottomNodes = new HashMap();
		topNodes = new HashMap();
	}

	// Node types: 0 auxiliary, 1 left, 2 right, 3 top, 4 bottom.

    public ConstraintNode getLeftNode( TSDNode nodeToConstrain )
	{
		// Lazily creates the left proxy; later calls with the same drawing node return the cached
		// instance, so edges from several constraints meet at one node.
		ConstraintNode leftNode = (ConstraintNode)leftNodes.get( nodeToConstrain );
		if ( leftNode == null )
		{
			leftNode = (ConstraintNode)addNode();
			leftNode.setConstrainedNode(nodeToConstrain);
			leftNode.setType(1);
			leftNodes.put( nodeToConstrain, leftNode );
		}
		return leftNode;
	}

    public ConstraintNode getRightNode( TSDNode nodeToConstrain )
	{
		ConstraintNode rightNode = (ConstraintNode)rightNodes.get( nodeToConstrain );
		if ( rightNode == null )
		{
			rightNode = (ConstraintNode)addNode();
			rightNode.setConstrainedNode(nodeToConstrain);
			rightNode.setType(2);
			rightNodes.put( nodeToConstrain, rightNode );
		}
		return rightNode;
	}

    public ConstraintNode getBottomNode( TSDNode nodeToConstrain )
	{
		ConstraintNode bottomNode = (ConstraintNode)bottomNodes.get( nodeToConstrain );
		if ( bottomNode == null )
		{
			bottomNode = (ConstraintNode)addNode();
			bottomNode.setConstrainedNode(nodeToConstrain);
			bottomNode.setType(4);
			bottomNodes.put( nodeToConstrain, bottomNode );
		}
		return bottomNode;
	}

    public ConstraintNode getTopNode( TSDNode nodeToConstrain )
	{
		ConstraintNode topNode = (ConstraintNode)topNodes.get( nodeToConstrain );
		if ( topNode == null )
		{
			topNode = (ConstraintNode)addNode();
			topNode.setConstrainedNode(nodeToConstrain);
			topNode.setType(3);
			topNodes.put( nodeToConstrain, topNode );
		}
		return topNode;
	}

	public ConstraintNode addAuxiliaryNode()
	{
		ConstraintNode auxiliaryNode = (ConstraintNode)addNode();
		auxiliaryNode.setConstrainedNode(null);
		auxiliaryNode.setType(0);
		return auxiliaryNode;
	}

	/**
	 * The weight is the minimum gap the target must keep from the source; it may be negative, as
	 * in the range constraint.
	 */
	public ConstraintEdge addWeightedEdge(ConstraintNode sourceNode, ConstraintNode targetNode, double spacing)
	{
		ConstraintEdge edge = (ConstraintEdge)addEdge(sourceNode, targetNode);
		edge.setWeight(spacing);
		return edge;
	}

	/**
	 * Used for alignment chains, where the weight is left unspecified rather than given a spacing.
	 */
	public ConstraintEdge addUnsetEdge(ConstraintNode sourceNode, ConstraintNode targetNode)
	{
		ConstraintEdge edge = (ConstraintEdge)addEdge(sourceNode, targetNode);
		edge.setWeightUnspecified();
		return edge;
	}

	/**
	 * Counts nodes of type 0, which only addAuxiliaryNode assigns.
	 */
	public int countAuxiliaryNodes()
	{
		int count = 0;
		Iterator i;
		for ( i = nodes().iterator(); i.hasNext(); )
		{
			ConstraintNode node = (ConstraintNode)i.next();
			if ( node.getType() == 0 )
			{
				++count;
			}
		}
		return count;
	}

	public void applyConstraints( AbstractConstraintEventHandler constraintManager )
	{
		// Uses the natural axis, so constraint endpoints map to left and right proxies.
		applyConstraintSet(constraintManager, true);
	}

	public void applyReversedConstraints( AbstractConstraintEventHandler constraintManager )
	{
		// Uses the reversed axis, so constraint endpoints map to bottom and top proxies.
		applyConstraintSet(constraintManager, false);
	}

	protected TSNode newNode()
	{
		// Factory override; the casts of addNode results throughout this class assume it returns
		// ConstraintNode.
		return new ConstraintNode();
	}

	protected TSEdge newEdge()
	{
		return new ConstraintEdge();
	}

	// Private routines begin here 

	private void applyConstraintSet( AbstractConstraintEventHandler constraintManager, boolean useNatural )
	{
		// Generate the graph corresponding to the constraints
		Iterator i;
		// Only fulfilled constraints add edges, and types other than the four tested here are
		// skipped.
		for ( i = constraintManager.getConstraints().iterator(); i.hasNext(); )
		{
			TSConstraint constraint = (TSConstraint)i.next();
			if ( constraint.isFulfilled() )
			{
				if ( constraint instanceof TSAlignmentConstraint )
				{
					applyAlignment((TSAlignmentConstraint) constraint, useNatural);
				}
				else if ( constraint instanceof TSSeparationConstraint )
				{
					applySeparation((TSSeparationConstraint) constraint, useNatural);
				}
				else if ( constraint instanceof TSSequenceConstraint )
				{
					applySequence((TSSequenceConstraint) constraint, useNatural);
				}
				else if ( constraint instanceof TSWithinRangeConstraint )
				{
					applyWithinRange((TSWithinRangeConstraint) constraint, useNatural);
				}
			}
		}
	}

	private void applyAlignment( TSAlignmentConstraint constraint, boolean useNatural )
	{
		// The XOR selects which axis pass handles a constraint: with useNatural true only
		// orientations other than 1 pass, and with it false only orientation 1 passes. Alignment
		// value 0 adds nothing.
		if ( constraint.getAlignment() != 0
			&&  (constraint.getOrientation() == 1) ^ useNatural )
		{
			ConstraintNode previous;
			// Picks the low side (left or bottom) for orientation 0 with alignment 1 or
			// orientation 1 with alignment 2; every other non-zero alignment uses the high side.
			boolean left = constraint.getOrientation() == 0
				&&  constraint.getAlignment() == 1
				||  constraint.getOrientation() == 1
				&&  constraint.getAlignment() == 2;
			// Expects a non-empty list, because next() is called once before any hasNext() check.
			Iterator i = ((TSNodeListConstraint) constraint).getNodeList().iterator();
			if ( left )
			{
				previous = getLeftOrBottomNode((TSDNode)i.next(), useNatural);
			}
			else
			{
				previous = getRightOrTopNode((TSDNode)i.next(), useNatural);
			}
			while ( i.hasNext() )
			{
				TSDNode node = (TSDNode)i.next();
				ConstraintNode current;
				if ( left )
				{
					current = getLeftOrBottomNode(node, useNatural);
				}
				else
				{
					current = getRightOrTopNode(node, useNatural);
				}
				// Chains the proxies of consecutive nodes; for nodes A, B, C this adds A to B and
				// B to C rather than linking every pair.
				addUnsetEdge(previous, current);
				previous = current;
			}
		}
	}

	private void applySeparation( TSSeparationConstraint constraint, boolean useNatural )
	{
		// Directions 1 and 3 are handled in the reversed pass and the others in the natural pass.
		if ( (constraint.getDirection() == 1
			||  constraint.getDirection() == 3) ^ useNatural )
		{
			ConstraintNode auxiliaryNode = addAuxiliaryNode();
			List firstList = ((TSTwoNodeListsConstraint)constraint).getFirstNodeList();
			List secondList = ((TSTwoNodeListsConstraint)constraint).getSecondNodeList();
			if ( constraint.getDirection() == 2
				||  constraint.getDirection() == 3 )
			{
				// For directions 2 and 3 the lists swap roles, so firstList is always the side
				// that must come before secondList.
				List temp = firstList;
                firstList = secondList;
                secondList = temp;
			}
            // If either list has one node or the
			// total number of nodes is less than 6, we 
			// generate direct constraints between the lists. 
			if ( firstList.size() == 1
				||  secondList.size() == 1
				||  firstList.size() + secondList.size() < 6 )
			{
				// Example: lists of 2 and 3 nodes total 5, so 6 direct edges are added; with 3 and
				// 3 nodes the total is 6 and the pair goes only through the auxiliary node, which
				// needs 6 edges instead of 9.
				connectNodeLists(firstList, secondList, constraint.getSpacing(), useNatural);
			}
			// The lists are always connected through the auxiliary node as well
			connectNodeListToNode(firstList, auxiliaryNode, 0.0, useNatural);
			// Together with the previous line this gives high side of any first-list node ≤ aux
			// and aux + spacing ≤ low side of any second-list node, so every pair is separated by
			// at least the spacing.
			connectNodeToList(auxiliaryNode, secondList, constraint.getSpacing(), useNatural);
		}
	}

	private void connectNodeLists( List firstList, List secondList, double weight, boolean useNatural )
	{
		// A single-node first list needs only its high side linked to each low side of the second
		// list.
		if ( firstList.size() == 1 )
		{
			connectNodeToList(getRightOrTopNode((TSDNode)firstList.get(0), useNatural), secondList, weight, useNatural);
		}
		else if ( secondList.size() == 1 )
		{
			connectNodeListToNode(firstList, getLeftOrBottomNode((TSDNode)secondList.get(0), useNatural), weight, useNatural);
		}
		else
		{
			Iterator i;
			// General case: one edge from every high side in the first list to every low side in
			// the second, which is first size times second size edges.
			for ( i = firstList.iterator(); i.hasNext(); )
			{
				ConstraintNode sourceNode = getRightOrTopNode((TSDNode)i.next(), useNatural);
				for ( Iterator j = secondList.iterator(); j.hasNext(); )
				{
					ConstraintNode targetNode = getLeftOrBottomNode((TSDNode)j.next(), useNatural);
					addWeightedEdge(sourceNode, targetNode, weight);
				}
			}
		}
	}

	private void connectNodeListToNode( List nodeList, ConstraintNode node, double weight, boolean useNatural )
	{
		Iterator i;
		for ( i = nodeList.iterator(); i.hasNext(); )
		{
			// Edges run from each node's high side (right or top) into the shared node.
			addWeightedEdge(getRightOrTopNode((TSDNode)i.next(), useNatural), node, weight);
		}
	}

	private void connectNodeToList( ConstraintNode node, List nodeList, double weight, boolean useNatural )
	{
		Iterator i;
		for ( i = nodeList.iterator(); i.hasNext(); )
		{
			// Edges run from the shared node into each node's low side (left or bottom).
			addWeightedEdge(node, getLeftOrBottomNode((TSDNode)i.next(), useNatural), weight);
		}
	}

	private void applySequence( TSSequenceConstraint constraint, boolean useNatural )
	{
		if ( (constraint.getDirection() == 1
			||  constraint.getDirection() == 3) ^ useNatural )
		{
			TSDNode previous = null;
			// Copies the list so that reversing it for directions 2 and 3 does not reorder the
			// constraint's own list.
			List nodes = new ArrayList(((TSNodeListConstraint) constraint).getNodeList());
			if ( constraint.getDirection() == 2
				||  constraint.getDirection() == 3 )
			{
				Collections.reverse(nodes);
			}
			Iterator i;
			for ( i = nodes.iterator(); i.hasNext(); )
			{
				TSDNode current = (TSDNode)i.next();
				if ( previous != null )
				{
					// Consecutive pairs only: high side of the earlier node plus spacing must not
					// exceed the low side of the next.
					addWeightedEdge(getRightOrTopNode(previous, useNatural), getLeftOrBottomNode(current, useNatural), constraint.getSpacing());
				}
				previous = current;
			}
		}
	}

	private void applyWithinRange( TSWithinRangeConstraint constraint, boolean useNatural )
	{
		// Orientation 0 is handled in the reversed pass and every other orientation in the natural
		// pass.
		if ( (constraint.getOrientation() == 0) ^ useNatural )
		{
			ConstraintNode auxiliaryNode = addAuxiliaryNode();
			Iterator i;
			for ( i = ((TSNodeListConstraint)constraint).getNodeList().iterator(); i.hasNext(); )
			{
				TSDNode node = (TSDNode)i.next();
				addWeightedEdge(auxiliaryNode, getLeftOrBottomNode(node, useNatural), 0.0);
				// The two edges give aux ≤ low side of every node and high side of every node −
				// distance ≤ aux, so any node's high side is at most distance beyond any node's
				// low side. Example: distance 100 and a node's left at 20 force every node's right
				// to be at most 120.
				addWeightedEdge(getRightOrTopNode(node, useNatural), auxiliaryNode, -constraint.getDistance());
			}
		}
	}

	private ConstraintNode getLeftOrBottomNode( TSDNode nodeToConstrain, boolean useNatural )
	{
		ConstraintNode node = null;
		// The natural axis maps the low side to left, the reversed axis maps it to bottom.
		if ( useNatural )
		{
			node = getLeftNode(nodeToConstrain);
		}
		else
		{
			node = getBottomNode(nodeToConstrain);
		}
		return node;
	}

	private ConstraintNode getRightOrTopNode( TSDNode nodeToConstrain, boolean useNatural )
	{
		ConstraintNode node = null;
		if ( useNatural )
		{
			node = getRightNode(nodeToConstrain);
		}
		else
		{
			node = getTopNode(nodeToConstrain);
		}
		return node;
	}

	public void verifyConstraints()
	{
		// Only auxiliary nodes are ordered, because every other node's position is read from its
		// drawing node.
		List nodeList = sortNodesTopologically();
		Map offsets = new HashMap();
		// Find the position of each auxiliary node.
		Iterator i;
		for ( i = nodeList.iterator(); i.hasNext(); )
		{
			ConstraintNode current = (ConstraintNode)i.next();
			// Starts at negative infinity, so an auxiliary node with no incoming edges keeps that
			// offset.
			double offset = Double.NEGATIVE_INFINITY;
			Iterator j;
			for ( j = current.inEdges().iterator(); j.hasNext(); )
			{
				ConstraintEdge edge = (ConstraintEdge) j.next();
				ConstraintNode previous = (ConstraintNode) edge.getSourceNode();
				double nodePosition;
				if ( previous.isAuxiliary() )
				{
					// Safe lookup only because the topological order places every auxiliary
					// predecessor before this node.
					nodePosition = ((Double)offsets.get(previous)).doubleValue();
				}
				else
				{
					nodePosition = getNodePosition(previous);
				}
				// Takes the largest lower bound, giving the least position that meets every
				// incoming edge; for example in-edges of weight 0 from right sides at 40 and 55
				// give 55.
				offset = Math.max(nodePosition + edge.getWeight(), offset);
			}
			offsets.put(current, new Double(offset));
		}

		// Now verify that the difference between the positions of adjacent nodes is at least
		// the edge weight.
		for ( i = edges().iterator(); i.hasNext(); )
		{
			ConstraintEdge edge = (ConstraintEdge)i.next();
			ConstraintNode sourceNode = (ConstraintNode)edge.getSourceNode();
			ConstraintNode targetNode = (ConstraintNode)edge.getTargetNode();
			double firstPosition;
			if ( sourceNode.isAuxiliary() )
			{
				firstPosition = ((Double)offsets.get(sourceNode)).doubleValue();
			}
			else
			{
				firstPosition = getNodePosition(sourceNode);
			}
			double secondPosition;
			if ( targetNode.isAuxiliary() )
			{
				secondPosition = ((Double)offsets.get(targetNode)).doubleValue();
			}
			else
			{
				secondPosition = getNodePosition(targetNode);
			}
			// Positive error means the gap is smaller than the weight; for example weight 10,
			// source at 0 and target at 8 give error 2, which is printed and then fails the
			// assertion, as only errors up to 1e-05 are tolerated.
			double error = edge.getWeight() - secondPosition + firstPosition;
			if ( error > 0.0 )
			{
				TSSystem.println("error = " + error, 2);
				TSSystem.tsAssert(error <= 1e-05);
			}
		}
	}

	private List sortNodesTopologically()
	{
        // Builds a separate plain graph holding only auxiliary nodes and the edges between them;
        // the map links nodes in both directions.
        TSGraph graph = new TSGraph();
        Map map = new HashMap();

        for (ConstraintNode constraintNode : (List<ConstraintNode>) nodes())
        {	
            if (constraintNode.isAuxiliary())
            {
                TSNode node = graph.addNode();
                map.put(node, constraintNode);
                map.put(constraintNode, node);
            }	
        }	
        
        TSEdge edge;

        // Add edges that connect auxiliary nodes.
        for (Object o : edges())
        {	
            edge = (TSEdge) o;
        
            ConstraintNode sourceNode = (ConstraintNode) edge.getSourceNode();
            ConstraintNode targetNode = (ConstraintNode) edge.getTargetNode();
        
            if (sourceNode.isAuxiliary() && targetNode.isAuxiliary())
                graph.addEdge((TSNode) map.get(sourceNode),
					      (TSNode) map.get(targetNode));
        }	
            
        AnalysisAlgorithm algorithm = new TopologicalSortAlgorithm();
        TopologicalSortInput input = new TopologicalSortInput(graph);
        TopologicalSortResult output = new TopologicalSortResult();

        algorithm.setInput(input);
        algorithm.setOutput(output);
        algorithm.run();

        // Every edge between auxiliary nodes must lie on no cycle, otherwise no order can provide
        // predecessor offsets.
        TSSystem.tsAssert(output.isAcyclic());

        List topSortedNodes = new ArrayList();
        TSNode node;
        
        for (Object o : output.getNodeList())
        {  
            node = (TSNode) o;
            // Converts sorted plain nodes back to their constraint nodes through the shared map.
            topSortedNodes.add(map.get(node));
        }
        
        return topSortedNodes;
	}

	private double getNodePosition( ConstraintNode node )
	{
		double position;
		// Only valid for side proxies; auxiliary nodes have no constrained node.
		TSDNode wrappedNode = node.getConstrainedNode();
		// Read the side of the wrapped node that matches the constraint node's type.
		position = wrappedNode.getLocalLeft();
		if ( node.getType() == 2 )
		{
			position = wrappedNode.getLocalRight();
		}
		else if ( node.getType() == 4 )
		{
			position = wrappedNode.getLocalBottom();
		}
		else if ( node.getType() == 3 )
		{
			position = wrappedNode.getLocalTop();
		}
		return position;
	}

	private Map leftNodes;
	private Map rightNodes;
	private Map bottomNodes;
	private Map topNodes;
};
