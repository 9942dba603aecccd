package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.util.c8;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the node and edge lists produced by complexity operations, bound to one graph manager.
 */
public class TSComplexityManager implements Serializable
{
	/**
	 * The list of result nodes
	 */
	List resultNodeList;

	/**
	 * The list of result edges
	 */
	List resultEdgeList;

	/**
	 * The graph manager
	 */
	protected TSDGraphManager graphManager;

	/**
	 * Constructor. A graph manager must be defined.
	 * @param graphManager the graph manager.
	 */
	protected TSComplexityManager(TSDGraphManager graphManager)
	{
		// A null graph manager is rejected here, while setGraphManager ignores null silently.
		if (graphManager != null)
		{
			this.graphManager = graphManager;
			this.resultNodeList = new c8();
			this.resultEdgeList = new c8();
			reset();
		}
		else
			throw new NullPointerException("Cannot create complexity manager, " +
											"graph manager is null");
	}

	/**
	 * Reset the complexity manager.
	 */
	protected void reset()
	{
		clearResultLists();
	}

	/**
	 * Remove the contents of the result lists.
	 */
	public void clearResultLists()
	{
		this.resultNodeList.clear();
		this.resultEdgeList.clear();
	}

	/**
	 * Retrieve the list of result nodes.
	 * @return the list of result nodes.
	 */
	public List getResultNodeList()
	{
		// Returns the live list rather than a copy; callers that change it change the manager's
		// state.
		return this.resultNodeList;
	}

	/**
	 * Retrieve the list of result edges.
	 * @return the list of result edges.
	 */
	public List getResultEdgeList()
	{
		return this.resultEdgeList;
	}

	/**
	 * Set the graph manager. Resets the complexity manager when set.
	 * @param graphManager the graph manager for the complexity manager.
	 */
	public void setGraphManager(TSDGraphManager graphManager)
	{
		if (graphManager != null)
		{
			this.graphManager = graphManager;
			// Switching managers clears results, because those results belong to the previous
			// graph.
			reset();
		}
	}

	/**
	 * Retrieve the graph manager.
	 * @return the graph manager.
	 */
	public TSDGraphManager getGraphManager()
	{
		return this.graphManager;
	}

	/**
	 * Set the result node list. This setter method takes a generic
	 * java.util.List object.
	 * @param nodeList the result node list.
	 */
	void setResultNodeList(List nodeList)
	{
		this.resultNodeList = nodeList;
	}

	/**
	 * Set the result edge list. This setter method takes a generic
	 * java.util.List object.
	 * @param edgeList the result edge list.
	 */
	void setResultEdgeList(List edgeList)
	{
		this.resultEdgeList = edgeList;
	}
}
