/*
 * Represents one segment of an original drawing edge inside the layered graph. It records which
 * drawing edge the segment belongs to and whether that edge's ends were swapped. It also holds one
 * port point for each end, which LayeredNode collects when it builds its port lists.
 */
package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingPoint;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.graph.TSEdge;

/**
 * An edge in the layered graph, holding its original edge and its source and target port points.
 */
public class LayeredEdge
   extends TSEdge
{

   private TSDEdge drawEdge = null;

   /**
    * True when the drawing edge ran from a higher layer to a lower one, so LayeredGraph swapped
    * its ends to make this segment start on the lower layer.
    */
   private boolean reversed = false;

   private OrderingPoint sourcePort = new OrderingPoint();

   private OrderingPoint targetPort = new OrderingPoint();

   public boolean isReversed()
   {
      return reversed;
   }

   public TSDEdge getDrawEdge()
   {
      return drawEdge;
   }

   public void setSourcePort(OrderingPoint port)
   {
      sourcePort = port;
   }

   public void setTargetPort(OrderingPoint port)
   {
      targetPort = port;
   }

   public OrderingPoint getSourcePort()
   {
      return sourcePort;
   }

   public OrderingPoint getTargetPort()
   {
      return targetPort;
   }

   // non-public methods
   void setDrawEdge(TSDEdge drawEdge)
   {
      this.drawEdge = drawEdge;
   }

   void setReversed(boolean reversed)
   {
      this.reversed = reversed;
   }

}
