package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.ld;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.a5;

import java.util.HashMap;
import java.util.Map;

public class CircularLayoutData extends ld
{
    /**
     * Defaults used when the factory does not supply a node spacing or cluster spacing.
     */
    private double nodeSpacing = 10;
    private double clusterSpacing = 50;
    private boolean useClusterGraphLayout = false;;
    
	private int minNumberOfClusters;
	private int maxNumberOfClusters;
	private double quality;
	private double balance = 1.0;

    
	/**
	 * Keyed by node; a node with no entry reads as weight 1.
	 */
	Map nodeWeights;
	/**
	 * Keyed by edge; an edge with no entry reads as cost 1.
	 */
	Map edgeCosts;
	
	/**
	 * Constructor.
	 */
	public CircularLayoutData(  )
	{
		// The no-argument constructor skips the superclass graph and style setup and only
		// initializes the maps and cluster limits.
		this.initialize();
	}
	
	/**
	 * Constructor.
	 */
	public CircularLayoutData( TSDGraph inGraph, a5 inLayStyle )
	{
		super( inGraph, inLayStyle );
		this.initialize();
	}
	
	public double getNodeSpacing()
    {
        return nodeSpacing;
    }

    public void setNodeSpacing( double nodeSpacing )
    {
        this.nodeSpacing = nodeSpacing;
    }

    public double getClusterSpacing()
    {
        return clusterSpacing;
    }

    public void setClusterSpacing( double clusterSpacing )
    {
        this.clusterSpacing = clusterSpacing;
    }

    public boolean isUseClusterGraphLayout()
    {
        return useClusterGraphLayout;
    }

    public void setUseClusterGraphLayout( boolean useClusterGraphLayout )
    {
        this.useClusterGraphLayout = useClusterGraphLayout;
    }

    /**
	 * Initializes the layout data for use by the clusterer.
	 */
	private void initialize()
	{
		minNumberOfClusters = 1;
		// Half of the int range is used as an effectively unlimited cap, which leaves room for
		// small additions without overflowing.
		maxNumberOfClusters = Integer.MAX_VALUE / 2;
		quality = 1.0;
		nodeWeights = new HashMap();
		edgeCosts = new HashMap();
	}
	
	/**
	 * Gets the minimum number of clusters. The default is 1.
	 *
	 * @return the minimum number of clusters.
	 */
	public int getMinNumberOfClusters()
	{
		return(minNumberOfClusters);
	}
	
	/**
	 * Gets the maximum number of clusters. The default is
	 * Integer.MAX_VALUE / 2.
	 *
	 * @return the maximum number of clusters.
	 */
	public int getMaxNumberOfClusters()
	{
		return this.maxNumberOfClusters;
	}
	
	/**
	 * Sets the maximum number of clusters. The default is
	 * Integer.MAX_VALUE / 2. If a value equal or less than 0 is supplied,
	 * it is changed to the default Integer.MAX_VALUE / 2.
	 *
	 * @param inNumClusters the maximum number of clusters.
	 */
	public void setMaxNumberOfClusters( int inNumClusters )
	{
		if ( inNumClusters > 0 )
		{
			maxNumberOfClusters = inNumClusters;
		}
		else
		{
			maxNumberOfClusters = Integer.MAX_VALUE / 2;
		}
	}
	
	/**
	 * Sets the minimum number of clusters. The default is 1.
	 *
	 * @param inNumClusters the number of clusters.
	 */
	public void setMinNumberOfClusters( int inNumClusters )
	{
		// The value is stored without any check, so zero, a negative value, or a value above the
		// maximum is kept as given.
		minNumberOfClusters = inNumClusters;
	}
	
	/**
	 * Sets the value used to determine when traversal is stopped.
	 * The default is 1.
	 *
	 * @param inValue the value used to determine when to stop traversing.
	 */
	public void setQuality( double inValue )
	{
		quality = inValue;
	}
	
	/**
	 * Gets the value used to determine when traversal is stopped.
	 * The default is 1.
	 *
	 * @return the value used to determine when to stop traversing.
	 */
	public double getQuality()
	{
		return(quality);
	}
    
    /**
     * Gets the balance. The default is 1.
     * 
     * @return the balance.
     */
    public double getBalance()
    {
        return this.balance;
    }
    
    /**
     * Sets the balance.
     * 
     * @param balance the balance to set.
     *            
     * @see #getBalance()         
     */
    public void setBalance( double balance )
    {
        this.balance = balance;
    }
    
	/**
	 * Gets the cost associated with the given edge. The default cost is 1.
	 * 
	 * @param edge the edge from which to get the cost.
	 */    
    public int getCost( TSDEdge edge )
    {
        Integer cost = (Integer)this.edgeCosts.get( edge );
        // A missing entry gives the default cost of 1, not 0.
        return cost != null ? cost.intValue() : 1;
    }
    
	/**
	 * Sets the cost associated with the given edge.
	 *
	 * @param edge the edge for which to set the cost.
	 * @param cost the cost to associate with the specified edge.
	 */    
    public void setCost( TSDEdge edge, int cost )
    {
        this.edgeCosts.put( edge, new Integer( cost ) );
    }

	/**
	 * Sets the weight of the given node. The default weight is 1.
	 *
	 * @param node the node for which to set the weight.
	 * @param weight the weight to associate with the specified node.
	 */    
    public void setWeight( TSDNode node, int weight )
    {
        this.nodeWeights.put( node, new Integer( weight ) );
    }
    
	/**
	 * Gets the weight of the given node.
	 *
	 * @param node the node from which to get the weight.
	 */    
    public int getWeight( TSDNode node )
    {
        Integer weight = (Integer)this.nodeWeights.get( node );
        // A missing entry gives the default weight of 1.
        return weight != null ? weight.intValue() : 1;
    }
}
