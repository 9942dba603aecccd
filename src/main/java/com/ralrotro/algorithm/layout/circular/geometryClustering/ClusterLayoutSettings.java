/*
 * Carries the settings for the geometry clustering: the drawing graph to cluster, an optional list
 * of layout constraints, cluster size bounds and a flag that switches special handling of edgeless
 * nodes on.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.drawing.TSDGraph;

import java.util.List;

public class ClusterLayoutSettings
    extends DrawingGraphParameters
{
  private List constraints;
  private int maxClusterSize;
  private int minClusterSize;
  private boolean enabled;
  
  public ClusterLayoutSettings( TSDGraph g )
  {
    super();
    setDrawingGraph( g );
    
    setDefaults();
  }
  /**
   * Defaults allow clusters from 1 up to Integer.MAX_VALUE/2 nodes; enabled is not set here, so it
   * keeps Java's default of false.
   */
  private void setDefaults()
  {
    constraints = null;

    minClusterSize = 1;
    maxClusterSize = Integer.MAX_VALUE/2;
  }

  public List getConstraints()
  {
    return constraints;
  }

  public void setConstraints( List list )
  {
    constraints = list;
  }

  /**
   * @return Returns the minClusterSize.
   */
  public int getMinClusterSize()
  {
    return minClusterSize;
  }
  /**
   * @return Returns the maxClusterSize.
   */
  public int getMaxClusterSize()
  {
    return maxClusterSize;
  }
  /**
   * @param maxClusterSize The maxClusterSize to set.
   */
  public void setMaxClusterSize(int maxClusterSize)
  {
    this.maxClusterSize = maxClusterSize;
  }

  /**
   * @param minClusterSize The minClusterSize to set.
   */
  public void setMinClusterSize( int minClusterSize )
  {
    this.minClusterSize = minClusterSize;
  }
  public boolean isEnabled()
  {
    return enabled;
  }
  /**
   * When true, GeometryClusterLayout sets aside edgeless nodes that no group constraint names and
   * gathers them into one extra cluster.
   */
  public void setEnabled( boolean enabled )
  {
    this.enabled = enabled;
  }
  
}
