/*
 * Forest edge that holds a node's expansion state. A non-null extension marks the node as
 * expanded, and the forest checks this when collapsing or searching ancestors. The extension is
 * created on expand and dropped on collapse. Connection is refused when the target node's graph is
 * hidden.
 */
package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;

/**
 * Hierarchy graph forest edge.
 */
public class TSDChildGraphForestEdge extends TSChildGraphForestEdge
{
	/**
	 * The expanded node extension used for node expansion.
	 */
	private TSExpandedNodeExtension expandedNodeExtension;

	 /*-----------------------------------------------------------------------
	=  Intialization methods                                                  =
	-----------------------------------------------------------------------*/

	/*=======================================================================
		initGraphObject protected instance method
	=======================================================================*/
	protected void initGraphObject()
	{
		super.initGraphObject();
		// Clears the extension after super's initialisation, so a fresh edge reads as not
		// expanded.
		expandedNodeExtension = null;
	}

		 /**
	 * Allocate the expanded node extension to store the node's contents
	 * upon expansion.
	 */
	public void allocateExpandedNodeExtension()
	{
		if (getGraphMember() instanceof TSDNode)
		{
			TSDNode ownerNode = (TSDNode)getGraphMember();
			expandedNodeExtension = null;
			// Replaces any earlier extension. The extension is built by the nesting manager of the
			// node's owner graph manager and is left unchanged when the member is not a TSDNode.
			expandedNodeExtension = TSNestingManager.getManager((TSDGraphManager)ownerNode.getOwnerGraph().getOwnerGraphManager()).newExpandedNodeExtension(ownerNode);
		}
	}

	public boolean hasExpandedNodeExtension()
	{
		boolean result = false;
		if (getExpandedNodeExtension() != null)
			result = true;
		return result;
	}
	/**
	 * Get the expanded node extension.
	 */

	public TSExpandedNodeExtension getExpandedNodeExtension()
	{
		return expandedNodeExtension;
	}
	public void discardExpandedNodeExtension()
	{
		expandedNodeExtension = null;
	}


	protected void connect()
	{
		TSChildGraphForestNode sourceNode = (TSChildGraphForestNode)getSourceNode();
		TSChildGraphForestNode targetNode = (TSChildGraphForestNode)getTargetNode();
		
		TSDGraph targetGraph = (TSDGraph)targetNode.getGraph();
		boolean canDo=true;
		// A hidden target graph blocks connection even when both endpoints could otherwise
		// connect.
		if ((targetGraph!=null) && targetGraph.isHideGraph())
		{
			canDo = false;
		}
		// Connects only when not already connected, so repeated calls have no effect.
		if (canDo && !isConnected() && canConnect(sourceNode) && canConnect(targetNode))
		{
			super.connect();
		}
	}

}
