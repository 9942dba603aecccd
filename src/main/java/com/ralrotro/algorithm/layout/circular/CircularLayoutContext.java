package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Data about nodes and edges specific to circular layouts.
 **/
public class CircularLayoutContext extends LayoutContext2
{
	// Node weights and edge costs are 1 by default.
	private double nodeSpacing2 = 10.0;
	private double clusterSpacing = 50.0;
	private boolean clusterGraphStyle = false;
	/**
	 * minClusters, maxClusters and quality get their defaults in initialize(), which both
	 * constructors call.
	 */
	private int minClusters;
	private int maxClusters;
	private double quality;
	private double balance = 1.0;
	/**
	 * Keyed by node, with Integer values. A node with no entry reads as weight 1.
	 */
	Map nodeWeights;
	/**
	 * Keyed by edge, with Integer values. An edge with no entry reads as cost 1.
	 */
	Map edgeCosts;


	public CircularLayoutContext ()
	{
		initialize();
	}

	public CircularLayoutContext (TSDGraph graph, AbstractConstraintEventHandler constraintManager)
	{
		super(graph,constraintManager);
		initialize();
	}

	public double getNodeSpacing2()
	{
		return nodeSpacing2;
	}

	public void setNodeSpacing2(double nodeSpacing)
	{
		this.nodeSpacing2 = nodeSpacing;
	}

	public double getClusterSpacing()
	{
		return clusterSpacing;
	}

	public void setClusterSpacing(double clusterSpacing)
	{
		this.clusterSpacing = clusterSpacing;
	}

	public boolean getClusterGraphStyle()
	{
		return clusterGraphStyle;
	}

	public void setClusterGraphStyle(boolean clusterGraphStyle)
	{
		this.clusterGraphStyle = clusterGraphStyle;
	}

	private void initialize()
	{
		minClusters = 1;
		// Integer.MAX_VALUE/2 is 1073741823, large enough to act as no upper limit.
		maxClusters = Integer.MAX_VALUE/2;
		quality = 1.0;
		nodeWeights = new HashMap();
		edgeCosts = new HashMap();
	}

	/**
	 * Gets the minClusters attribute of the CircularLayoutContext object
	 *
	 * @return    The minClusters value
	 */
	public int getMinClusters()
	{
		return minClusters;
	}


	/**
	 * Gets the maxClusters attribute of the CircularLayoutContext object
	 *
	 * @return    The maxClusters value
	 */
	public int getMaxClusters()
	{
		return maxClusters;
	}


	/**
	 * Sets the maxClusters attribute of the CircularLayoutContext object.
	 * A value that is not positive resets it to the default.
	 *
	 * @param maxClusters  The new maxClusters value
	 */
	public void setMaxClusters(int maxClusters)
	{
		// Zero or a negative value restores the default. For example, setMaxClusters(0) gives
		// 1073741823.
		if (maxClusters > 0)
		{
			this.maxClusters = maxClusters;
		}
		else
		{
			this.maxClusters = Integer.MAX_VALUE/2;
		}
	}


	/**
	 * Sets the minClusters attribute of the CircularLayoutContext object
	 *
	 * @param minClusters  The new minClusters value
	 */
	public void setMinClusters(int minClusters)
	{
		// No check here: values below 1 or above maxClusters are kept as given.
		this.minClusters = minClusters;
	}


	/**
	 * Sets the quality attribute of the CircularLayoutContext object
	 *
	 * @param quality  The new quality value
	 */
	public void setQuality(double quality)
	{
		this.quality = quality;
	}


	/**
	 * Gets the quality attribute of the CircularLayoutContext object
	 *
	 * @return    The quality value
	 */
	public double getQuality()
	{
		return this.quality;
	}



	/**
	 * Gets the balance attribute of the CircularLayoutContext object
	 *
	 * @return    The balance value
	 */
	public double getBalance()
	{
		return balance;
	}


	/**
	 * Sets the balance attribute of the CircularLayoutContext object
	 *
	 * @param balance  The new balance value
	 */
	public void setBalance(double balance)
	{
		this.balance = balance;
	}

	/**
	 * Gets the edge cost. This returns with a cost of 1 if
	 * the cost was not set.
	 *
	 * @param    edge
	 * @return   The cost value
	 */
	public int getEdgeCost(TSDEdge edge)
	{
		// The cast holds because setEdgeCost stores only Integer values.
		Integer cost = (Integer) edgeCosts.get(edge);
		int val = 1;

		if (cost != null)
		{
			val = cost.intValue();
		}

		return val;
	}


	/**
	 * Sets the cost attribute of an edge
	 *
	 * @param edge  The edge.
	 * @param cost         The new cost value
	 */
	public void setEdgeCost(TSDEdge edge, int cost)
	{
		// A later call for the same edge replaces the earlier cost.
		edgeCosts.put(edge, new Integer(cost));
	}



	/**
	 * Sets an integer weight for a node.
	 *
	 * @param node  The nodes to sets the weight of.
	 * @param w     The weight.
	 */
	public void setNodeWeight(TSDNode node, int w)
	{
		// Setting the same node twice keeps only the last weight. A copied node needs its own
		// entry.
		nodeWeights.put(node, new Integer(w));
	}


	/**
	 * Gets the weight of a node. This returns 1 if the weight was not set.
	 *
	 * @param node  The node whose weight is returned.
	 * @return      The weight.
	 */
	public int getNodeWeight(TSDNode node)
	{
		// Nodes with no entry, including nodes of other graphs, read as weight 1.
		Integer val = (Integer) nodeWeights.get(node);
		int ival = 1;

		if (val != null)
		{
			ival = val.intValue();
		}

		return ival;
	}
}
