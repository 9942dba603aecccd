package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Represents the input to any of the bend removal algorithms. 
 */
public class BendRemovalSettings extends NestedLayoutInput 
{
	/**
	 * Maps graphs to their x-spacing.
	 */
	private Map xSpacing = new HashMap();
	
	/**
	 * Maps graphs to their y-spacing.
	 */
	private Map ySpacing = new HashMap();
	
	/**
	 * Maps graphs to their alternate x-spacing.
	 */
	private Map altXSpacing = new HashMap();
	
	/**
	 * Maps graphs to their alternate y-spacing.
	 */
	private Map altYSpacing = new HashMap();

	/**
	 * Gets the graphs for which bend removal will be performed.
	 */
	public List getGraphs() 
	{
		return graphs;
	}

	/**
	 * Sets the graphs for which bend removal will be performed.
	 * 
	 * @param graphs a <code>List</code> of {@link TSDGraph}s.
	 */
	public void setGraphs(List graphs) 
	{
		this.graphs = graphs;
	}

	/**
	 * Gets the x-spacing of the specified graph, or 10 if none was set.
	 */
	public double getXSpacing(TSDGraph graph) 
	{
		// A graph with no stored spacing gets 10; a stored 0 is returned as 0, not replaced by the
		// default.
		Double x = (Double) xSpacing.get(graph);
		double sp = 10;
		if (x != null) 
			sp = x.doubleValue();
		return sp;
	}

	/**
	 * Sets the x-spacing of the specified graph.
	 */
	public void setXSpacing(TSDGraph graph, double spacing) 
	{
		// Keys are compared by the graph's equals/hashCode, so setting the same graph twice keeps
		// only the last value.
		xSpacing.put(graph, new Double(spacing));
	}

	/**
	 * Gets the y-spacing of the specified graph, or 10 if none was set.
	 */
	public double getYSpacing(TSDGraph graph) 
	{
		Double x = (Double) ySpacing.get(graph);
		double sp = 10;
		if (x != null) 
			sp = x.doubleValue();
		return sp;
	}

	/**
	 * Sets the y-spacing of the specified graph.
	 */
	public void setYSpacing(TSDGraph graph, double spacing) 
	{
		ySpacing.put(graph, new Double(spacing));
	}

	/**
	 * Gets the alternate x-spacing of the specified graph, or 10 if none
	 * was set.
	 */
	public double getAltXSpacing(TSDGraph graph) 
	{
		// The alternate spacings feed maxSpacing and bend-segment margins; like the others they
		// fall back to 10 when unset.
		Double x = (Double) altXSpacing.get(graph);
		double sp = 10;
		if (x != null) 
			sp = x.doubleValue();
		return sp;
	}

	/**
	 * Sets the alternate x-spacing of the specified graph.
	 */
	public void setAltXSpacing(TSDGraph graph, double spacing) 
	{
		altXSpacing.put(graph, new Double(spacing));
	}

	/**
	 * Gets the alternate y-spacing of the specified graph, or 10 if none
	 * was set.
	 */
	public double getAltYSpacing(TSDGraph graph) 
	{
		Double x = (Double) altYSpacing.get(graph);
		double sp = 10;
		if (x != null) 
			sp = x.doubleValue();
		return sp;
	}

	/**
	 * Sets the alternate y-spacing of the specified graph.
	 */
	public void setAltYSpacing(TSDGraph graph, double spacing) 
	{
		altYSpacing.put(graph, new Double(spacing));
	}
    
    // The graphs for which bend removal will be performed.
    private List graphs = Collections.EMPTY_LIST;
};
