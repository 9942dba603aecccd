/*
 * Builds a graph with one node per input point, joining two points when their distance is at most
 * the sum of their nearest-neighbour distances times 1/scale. A KdTree answers both the
 * nearest-neighbour and the radius queries, and the result keeps the graph with a two-way
 * point-to-node map.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.geometric.KdTree;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ProximityGraphBuilder
    extends Algorithm
{

  /**
   * @see com.ralrotro.algorithm.Algorithm#run()
   */
  protected void run()
  {
    ProximityInput in = (ProximityInput)getInput();
    List points = in.getPoints();
    double scale = in.getScale();
    if( scale<0 )
      scale = 0;

    // A scale of 0, including negatives clamped to 0, uses a factor of 1E10, so practically every
    // pair within reach is joined; otherwise the factor is 1/scale.
    double scanScale = 1E10;
    if( scale>0 )
      scanScale = 1/scale;

    KdTree kdTree = new KdTree();
    kdTree.build( points );

    TSGraph g = new TSGraph();
    Map radiusMap = new HashMap();
    Map pointNodeMap = new HashMap();

    for( Iterator loads = points.iterator(); loads.hasNext(); )
    {
      TSConstPoint pt = (TSConstPoint)loads.next();
      TSNode n = g.addNode();
      pointNodeMap.put( pt, n );
      pointNodeMap.put( n, pt );

      TSConstPoint p2 = kdTree.findNearestTo( pt );
      if( p2!=null )
        radiusMap.put( pt, new Double( pt.distance( p2 ) ) );
    }

    // Make edges if the distance of p1 and p2 is at most the scaled sum of their nearest neighbor distances
    if( points.size()>=2 )
    {
      for( Iterator loads = points.iterator(); loads.hasNext(); )
      {
        TSConstPoint p1 = (TSConstPoint)loads.next();
        TSNode n1 = (TSNode)pointNodeMap.get( p1 );
        double r1 = ((Double)radiusMap.get( p1 )).doubleValue();

        // A pair is always found from the endpoint with the larger nearest distance, since r1+r2
        // is at most twice that distance. With factor 1, r1=3, r2=6 and points 8 apart, p1
        // searches only 6, but p2 searches 12 and joins them because 8 <= 9.
        List l2 = kdTree.findInRadius( p1.getX(), p1.getY(), r1*2*scanScale );
        for( Iterator l2i = l2.iterator(); l2i.hasNext();  )
        {
          TSConstPoint p2 = (TSConstPoint)l2i.next();

          if( p2!=p1 )
          {
            double r2 = ((Double)radiusMap.get( p2 )).doubleValue();

            if( p1.distance( p2 )<=(r1+r2)*scanScale )
            {
              TSNode n2 = (TSNode)pointNodeMap.get( p2 );

              // Skips a pair already joined while scanning from the other point, so each pair gets
              // a single edge.
              if( !g.hasEdge( n2, n1 ) )
                g.addEdge( n1, n2 );
            }
          }
        }
      }
    }    
    ProximityGraphResult res = new ProximityGraphResult();

    res.setGraph( g );
    res.setNodeMap( pointNodeMap );

    setOutput( res );
  }

}
