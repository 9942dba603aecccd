/*
 * Holds the proximity graph and one map that links each input point to its node and each node back
 * to its point; getNodeForPoint and getPointForNode both read that map.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Map;

public class ProximityGraphResult
    extends Copyable
{

  private TSGraph graph;

  private Map nodeMap;

  public ProximityGraphResult()
  {
    super();
  }

  public TSGraph getGraph()
  {
    return graph;
  }

  void setGraph( TSGraph graph )
  {
    this.graph = graph;
  }

  void setNodeMap( Map nodeMap )
  {
    this.nodeMap = nodeMap;
  }

  public TSNode getNodeForPoint( TSConstPoint point )
  {
    return (TSNode)nodeMap.get( point );
  }

  public TSConstPoint getPointForNode( TSNode node )
  {
    return (TSConstPoint)nodeMap.get( node );
  }

}
