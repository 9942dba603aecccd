/*
 * Layout input that adds an initialized flag and per-node positions. Positions are stored in the
 * weight field of each node's data. IterativeLayoutSolver skips its random start positions when
 * initialize() returns true.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

public class LayoutGraph extends LayoutAnalysisData 
{

	// ***************************************
	// 	Fields:
	// ***************************************

	boolean initialized;

	
	
	public LayoutGraph( TSGraph graph )
	{
		super( graph );
		reset2();
	}


	private void reset2()
	{
		initialized = false;
	}

	
	
	public void setInitialized( boolean value )
	{
		initialized = value;
	}

	
	public boolean initialize()
	{
		return initialized;
	}
	
	
	public double getPosition( TSNode n )
	{
		return getNodeData( n).weight;
	}

	
	public void setPosition( TSNode n, double v )
	{
		getNodeData( n).weight = v;
	}
}
