/*
 * Holds the Delaunay graph and node map, which only classes in this package can set. As
 * DelaunayTriangulation fills it, the map links each input point to its node and each node back to
 * a point, which is what nodeOf and vertexOf read.
 */
package com.ralrotro.algorithm.geometric.triangulation;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.util.IntPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Map;

@SuppressWarnings("unchecked")
public class TriangulationResult extends Copyable
{
   private TSGraph graph;
   private Map nodeMap;

   public TriangulationResult()
   {
      super();
   }
   
   public TSGraph getGraph()
   {
      return graph;
   }
   
   void setGraph(TSGraph graph)
   {
      this.graph = graph;
   }

   public Map getNodeMap()
   {
      return nodeMap;
   }
   
   public IntPoint vertexOf(TSNode node)
   {
      return (IntPoint)nodeMap.get(node);
   }
   
   public TSNode nodeOf(IntPoint vertex)
   {
      return (TSNode)nodeMap.get(vertex); 
   }
   
   void setNodeMap(Map nodeMap)
   {
      this.nodeMap = nodeMap;
   }
}
