package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSChildGraphForest;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.TSSystem;

import java.util.List;
import java.util.ListIterator;

/**
 * Hierarchy graph forest.
 */
public class TSDChildGraphForest extends TSChildGraphForest
{
	/**
	 * Create a new edge of class TSDChildGraphForestEdge.
	 */

	protected TSEdge newEdge(int flags)
    {
    	// Both overloads must make the drawing-specific edge type, because the casts below rely on
    	// it.
    	return new TSDChildGraphForestEdge();
    }

    protected TSEdge newEdge()
    {
    	return new TSDChildGraphForestEdge();
    }  
 
    /**
	 * Expand the node.
	 */

	public void actOnExpand(TSDNode node, TSDGraph ownerGraph)
	{
		TSDChildGraphForestEdge theEdge =
				(TSDChildGraphForestEdge)node.getChildGraphForestEdge();

		// A fresh extension is allocated on each expand, before it captures the node's current
		// size and shape.
		theEdge.allocateExpandedNodeExtension();
        theEdge.getExpandedNodeExtension().exchangeContents(false);
	}

	/**
	 * Collapse the node.
	 */

	public void actOnCollapse(TSDNode node)
	{
		TSDChildGraphForestEdge theEdge =
				(TSDChildGraphForestEdge)node.getChildGraphForestEdge();
        // Restore must run before the extension is discarded, since the extension holds the saved
        // state.
        theEdge.getExpandedNodeExtension().exchangeContents(true);
        theEdge.discardExpandedNodeExtension();
	}

	/**
	 * Collapse all nodes whose forest edge has an expanded node extension.
	 */

	public void actOnCollapseAll()
	{
		List edges = edges();
		for(ListIterator it = edges.listIterator();it.hasNext();)
		{
   			TSDChildGraphForestEdge edge = (TSDChildGraphForestEdge)it.next();
   			if (edge.hasExpandedNodeExtension())
   				actOnCollapse ((TSDNode)edge.getGraphMember());
   		}
	}
	/**
	 * Find the least common ancestor in the graph nesting hierarchy shared by node1 and node2,
	 * following only nesting edges that have an expanded node extension.
	 * Returns null if one of the nodes is null or no such ancestor is found.
	 * @param node1 one of the nodes to be considered for locating a least common ancestor.
	 * @param node2 one of the nodes to be considered for locating a least common ancestor.
	 */
	public TSChildGraphForestNode leastCommonNestedAncestor(TSChildGraphForestNode node1, TSChildGraphForestNode node2)
	{
		// Ancestor steps are followed only across edges that carry an expanded extension, so
		// collapsed nesting levels cut the search off.
		TSChildGraphForestNode leastCandidate = null;
		if (node1 == node2)
			return node1; // node1 == node2

		if ((node1 == null) || (node2 == null))
		{
			return leastCandidate; // one or both are null and not ==
		}
		TSNode nextNode = node1;
		// Marks node1 and each reachable ancestor as visited; the first visited node found on
		// node2's chain is the answer.
		nextNode.setVisited(true);
		while (!nextNode.isRoot() && ((TSChildGraphForestEdge)nextNode.inEdge()).hasExpandedNodeExtension())
		{
			nextNode = (TSChildGraphForestNode) (nextNode.inEdge().getSourceNode());
			nextNode.setVisited(true);
		}
		nextNode = node2;
		if (nextNode.isVisited())
			leastCandidate = (TSChildGraphForestNode) nextNode;
		while ((leastCandidate == null) && !nextNode.isRoot() && ((TSChildGraphForestEdge)nextNode.inEdge()).hasExpandedNodeExtension())
		{
			nextNode = (TSChildGraphForestNode) (nextNode.inEdge().getSourceNode());
			if (nextNode.isVisited())
				leastCandidate = (TSChildGraphForestNode) nextNode;
		}

		// Restore the visited flags set on node1's ancestors.
		nextNode = node1;
		nextNode.setVisited(false);
		while (!nextNode.isRoot() && nextNode.inEdge().getSourceNode().isVisited())
		{
			nextNode = (TSChildGraphForestNode) (nextNode.inEdge().getSourceNode());
			nextNode.setVisited(false);
		}
		return leastCandidate;
	} 
	
	@Override
	public void discard(TSEdge edge) {
		TSDChildGraphForestEdge tmpEdge = (TSDChildGraphForestEdge)edge;
		
		TSSystem.tsAssert( tmpEdge != null );
		TSSystem.tsAssert( tmpEdge.getGraphMember() != null );
		
		TSGraphMember graphMember = tmpEdge.getGraphMember();
		
		// An expanded member is collapsed before its forest edge is removed, so the saved geometry
		// is restored first.
		if ( tmpEdge.isConnected() && (graphMember != null) && TSNestingManager.isExpanded(graphMember) ) {
			// Called only for its side effect of fetching or creating the nesting manager for this
			// graph manager before collapse.
			TSNestingManager.getManager( (TSDGraphManager) getOwnerGraphManager() );
			TSNestingManager.collapse( (TSDNode) graphMember );
		}
		
		super.discard(tmpEdge);
	}
}
