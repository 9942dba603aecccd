/*
 * Layout output that maps each node to a value and records the final cost, which
 * IterativeLayoutSolver sets after optimizing.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

public class NodeValues extends EdgeListIndex
{

	// **************************************
	// Fields:
	// **************************************
	private double finalCost;
	private Map values;

	// **************************************
	// Public Operations
	// **************************************
	
	public NodeValues()
	{
		init();
	}


	
	private void init()
	{
		finalCost = 0;
		values = new HashMap();
	}


	public double getFinalCost()
	{
		return finalCost;
	}


	void setFinalCost( double cost )
	{
		finalCost = cost;
	}

	
	/**
	 * Lazily creates the entry, so reading a node that has never been set also adds a fresh
	 * NodeData to the map.
	 */
	protected NodeData getOrCreateNodeValue( TSNode node )
	{
		NodeData value = (NodeData) values.get( node );
		
		if ( value == null )
		{
			value = new NodeData();
			values.put( node, value );
		}
		
		return value;
	}
	
	public double getValue( TSNode node )
	{
		return getOrCreateNodeValue( node).weight;
	}
	
	
	public void setValue( TSNode node, double value )
	{
		getOrCreateNodeValue( node ).weight = value;
	}
}
