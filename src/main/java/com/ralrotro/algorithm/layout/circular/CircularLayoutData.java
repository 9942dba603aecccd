/*
 * Holds the settings of the circular layout on top of the nested layout input. These settings are
 * spacings, cluster count bounds, quality and balance, a labeling flag, and per-node weights and
 * per-edge costs kept as Integer values in hash maps. Both constructors call initDefaults after
 * the superclass constructor, so the cluster bounds, quality and both maps are set whichever one
 * is used. A further group of settings keeps fixed defaults and has getters but, apart from
 * geometry clustering and cluster mode, no setters.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.HashMap;
import java.util.Map;

public class CircularLayoutData extends NestedLayoutInput {

	/**
	 * Default only; the builder overwrites both spacings from the circular tailor.
	 */
	private double nodeSpacing = 10d;

	private double clusterSpacing = 50d;

	private boolean circularClusterStyle = false;

	/**
	 * Set in initDefaults to 1 and to Integer.MAX_VALUE >> 1 (1073741823), not by field
	 * initializers.
	 */
	private int minNumberOfClusters;
	private int maxNumberOfClusters;

	private double quality;
	private double balance = 1d;
    
	/**
	 * Package-private, so other classes in this package can read the maps directly; absent keys
	 * are answered with 1 by the getters below.
	 */
	Map nodeWeights;
	Map edgeCosts;
	private boolean performLabeling = true;

	/**
	 * Settings of the circular layout that the service does not set (its tailor has no such
	 * options), so they keep these defaults: clusters by constraint partitioning, no scaling
	 * from the connectors, no fixed drawing size.
	 */
	private boolean geometryClustering = false;
	private int clusterMode = 1;
	private boolean gatherIsolatedNodes = true;
	private double scaleFactor = 0.0;
	private boolean fixedSize = false;
	private double minWidth = 0.0;
	private double minHeight = 0.0;
	/**
	 * Margin and tolerance of the force layout that arranges a cluster of isolated nodes.
	 */
	private double springConstant = 20.0;
	private double temperature = 0.1;

  public CircularLayoutData() {
    super();
    initDefaults();
  }
	
	public CircularLayoutData(TSDGraph g, AbstractConstraintEventHandler handler) {
		super(g,handler);
		initDefaults();
	}

    public double getNodeSpacing() {
        return nodeSpacing;
    }

    public void setNodeSpacing(double nodeSpacing) {
        this.nodeSpacing = nodeSpacing;
    }

    public double getClusterSpacing() {
        return clusterSpacing;
    }

    public void setClusterSpacing(double clusterSpacing) {
        this.clusterSpacing = clusterSpacing;
    }

    public boolean isCircularClusterStyle() {
        return circularClusterStyle;
    }

    public void setCircularClusterStyle(boolean circularClusterStyle) {
        this.circularClusterStyle = circularClusterStyle;
    }
	
	//install defaults for all our parameters
	private void initDefaults() {
		minNumberOfClusters = 1;
		// Half of Integer.MAX_VALUE, 1073741823, used as the unbounded maximum.
		maxNumberOfClusters = Integer.MAX_VALUE >> 1;
		quality = 1d;

		nodeWeights = new HashMap();
		edgeCosts = new HashMap();
	}
  	
  public int getMinNumberOfClusters() {
    return minNumberOfClusters;
  }
  
  public int getMaxNumberOfClusters() {
    return maxNumberOfClusters;
  }
  

  public void setMaxNumberOfClusters(int maxNumberOfClusters)
  {
    // Zero or a negative value resets the maximum to 1073741823; for example,
    // setMaxNumberOfClusters(0) gives 1073741823, while 3 is kept as 3.
    if (maxNumberOfClusters>0)
      this.maxNumberOfClusters = maxNumberOfClusters;
    else
      this.maxNumberOfClusters = Integer.MAX_VALUE >> 1;
  }


  public void setMinNumberOfClusters(int minNumberOfClusters)
  {
    // Unlike the maximum, the minimum is stored without a range check, so it may be zero, negative
    // or above the maximum.
    this.minNumberOfClusters = minNumberOfClusters;

  }


  public void setQuality(double quality) {
    this.quality = quality;
  }

  public double getQuality() {
    return quality;
  }

  public double getBalance()
  {
    return balance;
  }
  
  public void setBalance(double balance)
  {
    this.balance = balance;
  }
  
	/**
	 * An edge without a stored cost yields 1; the stored value is cast to Integer, as setEdgeCost
	 * always stores.
	 */
	public int getEdgeCost(TSDEdge e) {
		Integer val = (Integer) edgeCosts.get(e);
		int rc = 1;
		if(val != null) rc = val.intValue();
		return rc;
	}

	public void setEdgeCost(TSDEdge e, int val) {
		edgeCosts.put(e,new Integer(val));
	}
	
	public void setNodeWeight(TSDNode n, int w) {
		nodeWeights.put(n,new Integer(w));
	}
	
	/**
	 * A node without a stored weight yields 1, the same rule as for edge costs.
	 */
	public int getNodeWeight(TSDNode n) {
		Integer val = (Integer) nodeWeights.get(n);
		int rc = 1;
		if(val != null) rc = val.intValue();
		return rc;
	}

    public void setPerformLabeling(boolean performLabeling) {
        this.performLabeling = performLabeling;
    }

    public boolean isPerformLabeling() {
        return performLabeling;
    }

    public boolean isGeometryClustering() {
        return geometryClustering;
    }

    /**
     * Unlike the other fixed defaults, geometry clustering can be changed after construction.
     */
    public void setGeometryClustering(boolean geometryClustering) {
        this.geometryClustering = geometryClustering;
    }

    /**
     * The partition mode of the clustering (0 or 2; any other value keeps the partitioner's).
     */
    public int getClusterMode() {
        return clusterMode;
    }

    /**
     * Stored without a check; a value other than 0 or 2 leaves the partitioner's own mode in
     * place.
     */
    public void setClusterMode(int clusterMode) {
        this.clusterMode = clusterMode;
    }

    /**
     * Whether unconstrained nodes without edges are gathered into clusters of their own.
     */
    public boolean isGatherIsolatedNodes() {
        return gatherIsolatedNodes;
    }

    /**
     * A positive value scales the layout to the connector positions.
     */
    public double getScaleFactor() {
        return scaleFactor;
    }

    public boolean hasFixedSize() {
        return fixedSize;
    }

    public double getMinWidth() {
        return minWidth;
    }

    public double getMinHeight() {
        return minHeight;
    }

    public double getSpringConstant() {
        return springConstant;
    }

    public double getTemperature() {
        return temperature;
    }
}
