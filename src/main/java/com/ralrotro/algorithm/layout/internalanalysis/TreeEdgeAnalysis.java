/*
 * Edge record that adds a tree-edge flag and an integer cost, both starting at false and 0.
 * describeState appends each on its own tab-indented line after the parent's text.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

class TreeEdgeAnalysis extends MultiEdgeRecord
{
	boolean isTreeEdge;
	int cost;
	
	
	TreeEdgeAnalysis( TSEdge edge, DisconnectedNodesResult context )
	{
		super( edge, context );
		init();
	}

	
	private void init()
	{
		isTreeEdge = false;
		cost = 0;
	}

	
	String describeState()
	{
		return new StringBuffer().append( super.describeState() )
			.append( TSSystem.eol )
			.append( "\tisTreeEdge = " )
			.append( isTreeEdge )
			.append( TSSystem.eol )
			.append( "\tcost = " )
			.append( cost )
			.toString();
	}
	
}
