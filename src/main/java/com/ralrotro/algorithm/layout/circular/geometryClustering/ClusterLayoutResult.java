/*
 * Holds the outcome of the geometry clustering: a list of clusters, each a list of nodes, with one
 * center point and one radius per cluster in the same order. Clusters are addressed by a 1-based
 * index. buildNodeIndex must run after setClusters before getClusterIndex can answer.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The result of the geometry cluster layout.
 */
public class ClusterLayoutResult
    extends Copyable
{

  /** The list of clusters */
  private List clusters;

  private Map nodeToCluster;

  private List radii;
  private List centers;

  ClusterLayoutResult()
  {
    reset();
  }

  private void reset()
  {
    clusters = null;
  }
  
  public List getClusters()
  {
    return clusters;
  }
  
  void setClusters( List clusters )
  {
    this.clusters = clusters;
  }

  /**
   * Needs buildNodeIndex to have run and the node to belong to some cluster; otherwise the lookup
   * yields null and unboxing it fails with a NullPointerException.
   */
  public int getClusterIndex( TSNode node )
  {
    return ((Integer)nodeToCluster.get( node )).intValue();
  }

  void buildNodeIndex()
  {
    nodeToCluster = new HashMap();
    // Counting starts at 1, so the first list gets index 1; a node listed in two clusters keeps
    // the later index because put overwrites.
    int clusterIndex = 1;

    for( Iterator i1 = clusters.iterator(); i1.hasNext(); )
    {
      List l1 = (List)i1.next();

      for( Iterator i2 = l1.iterator(); i2.hasNext(); )
        nodeToCluster.put( (TSNode)i2.next(), new Integer( clusterIndex ) );
      clusterIndex++;
    }
  }
  
  protected String describeState()
  {
    int count = 0;
    if( clusters!=null )
    {
      count = clusters.size();
    }
    return "edge list has "+count+" elements";
  }

  public double getRadius( int clusterIndex )
  {
    // Subtracts 1 to turn the 1-based cluster index into a list position, so cluster 3 reads
    // element 2.
    return ((Double)radii.get( clusterIndex-1 )).doubleValue();
  }

  public TSConstPoint getCenter( int clusterIndex )
  {
    return (TSConstPoint)centers.get( clusterIndex-1 );
  }
  void setCenters( List cc )
  {
    this.centers = cc;
  }
  
  void setRadii( List br )
  {
    this.radii = br;
  }
  
}
