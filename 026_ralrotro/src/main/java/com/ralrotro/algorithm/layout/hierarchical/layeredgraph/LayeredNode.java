/*
 * Models a node of the layered graph, which is either a copy of a drawing node or a dummy placed
 * on an intermediate layer of a long edge. It stores the node's layer index, its position within
 * the layer and the flags that LayeredGraph sets during construction. From its current in and out
 * edges, the node derives neighbor and port lists for each direction constant of LayeredGraph.
 * initNeighbors and initPorts fill these caches and must run after the edges exist, and again
 * after edges change. Until then getNeighbors, countNeighbors and getPortPoints see null lists.
 */
package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingPoint;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A node in the layered graph, holding cached neighbor and port lists for each direction.
 */
public class LayeredNode
   extends TSNode
{

   private int layer = 0;

   /**
    * Stays null for dummy nodes, because LayeredGraph sets it only on copies of drawing nodes.
    */
   private TSDNode drawNode = null;

   private boolean dummy = false;

   /**
    * Starts true. LayeredGraph clears it for the listed nodes, for the dummy nodes of the listed
    * edges and for every anchor node.
    */
   private boolean active = true;

   /**
    * Set only together with clearing active, for anchor nodes.
    */
   private boolean locked = false;

   private boolean inLeft = false;

   private boolean inRight = false;

   /**
    * Coordinate within the layer. getPortAt adds it to a port's barycenter to give that port's x.
    */
   private double position = 0;

   /**
    * Cache built by initNeighbors; null until that call.
    */
   private ArrayList neighbors;

   private ArrayList leftFarNeighbors;

   private ArrayList leftNeighbors;

   private ArrayList sameLayerNeighbors;

   private ArrayList rightNeighbors;

   private ArrayList rightFarNeighbors;

   /**
    * Cache built by initPorts; null until that call. Entries line up index by index with the
    * neighbor list of the same direction, provided the edges did not change between the two init
    * calls.
    */
   private ArrayList ports;

   private ArrayList leftFarPorts;

   private ArrayList leftPorts;

   private ArrayList sameLayerPorts;

   private ArrayList rightPorts;

   private ArrayList rightFarPorts;

   public boolean isDummy()
   {
      return dummy;
   }

   public boolean isActive()
   {
      return active;
   }

   public boolean isLocked()
   {
      return locked;
   }

   public boolean isInLeft()
   {
      return inLeft;
   }

   public boolean isInRight()
   {
      return inRight;
   }

   public TSDNode getDrawNode()
   {
      return drawNode;
   }

   public int getLayer()
   {
      return layer;
   }

   public void setPosition(double position)
   {
      this.position = position;
   }

   public double getPosition()
   {
      return position;
   }

   /**
    * Retrieves the number of neighbors in the requested direction.
    */
   public int countNeighbors(int direction)
   {
      // Throws NullPointerException if initNeighbors has not run or if direction is not one of the
      // six constants, since getNeighbors then returns null.
      return getNeighbors(direction).size();
   }

   /**
    * Retrieves the neighbors in the requested direction.
    */
   public ArrayList getNeighbors(int direction)
   {
      ArrayList neighbors = null;
      // Any direction outside LEFT_FAR through ALL_NEIGHBORS matches no case and yields null.
      switch (direction)
      {
         case LayeredGraph.LEFT_FAR:
            neighbors = leftFarNeighbors;
            break;
         case LayeredGraph.LEFT_NEAR:
            neighbors = leftNeighbors;
            break;
         case LayeredGraph.SAME_LAYER:
            neighbors = sameLayerNeighbors;
            break;
         case LayeredGraph.RIGHT_NEAR:
            neighbors = rightNeighbors;
            break;
         case LayeredGraph.RIGHT_FAR:
            neighbors = rightFarNeighbors;
            break;
         case LayeredGraph.ALL_NEIGHBORS:
            neighbors = this.neighbors;
            break;
      }
      return neighbors;
   }

   /**
    * Retrieves the node at the other end of the first incoming edge for LEFT_FAR or of the
    * first outgoing edge for RIGHT_FAR; null otherwise.
    */
   public LayeredNode getAdjacentNode(int direction)
   {
      LayeredNode node = null;
      // Only the first edge in the list is consulted. A dummy node created by LayeredGraph has
      // exactly one in edge and one out edge, so for dummies the result is unambiguous. Any
      // direction other than LEFT_FAR or RIGHT_FAR returns null.
      if (direction == LayeredGraph.LEFT_FAR
          && !inEdges().isEmpty())
      {
         node = (LayeredNode)((LayeredEdge)inEdges().get(0)).
            getSourceNode();
      }
      else if (direction == LayeredGraph.RIGHT_FAR
               && !outEdges().isEmpty())
      {
         node = (LayeredNode)((LayeredEdge)outEdges().get(0)).
            getTargetNode();
      }
      return node;
   }

   public void initNeighbors()
   {
      neighbors = collectNeighbors(LayeredGraph.ALL_NEIGHBORS);
      leftFarNeighbors = collectNeighbors(LayeredGraph.LEFT_FAR);
      leftNeighbors = collectNeighbors(LayeredGraph.LEFT_NEAR);
      sameLayerNeighbors = collectNeighbors(LayeredGraph.SAME_LAYER);
      rightNeighbors = collectNeighbors(LayeredGraph.RIGHT_NEAR);
      rightFarNeighbors = collectNeighbors(LayeredGraph.RIGHT_FAR);
   }

   public ArrayList getPortPoints(int direction)
   {
      ArrayList ports = null;
      switch (direction)
      {
         case LayeredGraph.LEFT_FAR:
            ports = leftFarPorts;
            break;
         case LayeredGraph.LEFT_NEAR:
            ports = leftPorts;
            break;
         case LayeredGraph.SAME_LAYER:
            ports = sameLayerPorts;
            break;
         case LayeredGraph.RIGHT_NEAR:
            ports = rightPorts;
            break;
         case LayeredGraph.RIGHT_FAR:
            ports = rightFarPorts;
            break;
         case LayeredGraph.ALL_NEIGHBORS:
            ports = this.ports;
            break;
      }
      // Recomputes every port's x on each call, from the position of the object its getLayer
      // returns plus its barycenter, so the returned list reflects current positions. A null list
      // (no initPorts, or an unknown direction) fails here.
      for (int i = 0; i < ports.size(); i++)
      {
         OrderingPoint port = (OrderingPoint)ports.get(i);
         port.setX(port.getLayer().getPosition() +
            port.getBarycenter());
      }
      return ports;
   }

   /**
    * Retrieves the port point at the other end of the first incoming edge for LEFT_FAR or of the
    * first outgoing edge for RIGHT_FAR, updating its x coordinate; null otherwise.
    */
   public OrderingPoint getPortAt(int direction)
   {
      OrderingPoint port = null;
      if (direction == LayeredGraph.LEFT_FAR
          && !inEdges().isEmpty())
      {
         LayeredEdge edge = (LayeredEdge)inEdges().get(0);
         LayeredNode opp = (LayeredNode)edge.getSourceNode();
         port = edge.getSourcePort();
         // The x is derived from the opposite node's position. For example, position 10 and
         // barycenter 2.5 give x 12.5.
         port.setX(opp.getPosition() + port.getBarycenter());
      }
      else if (direction == LayeredGraph.RIGHT_FAR
               && !outEdges().isEmpty())
      {
         LayeredEdge edge = (LayeredEdge)outEdges().get(0);
         LayeredNode opp = (LayeredNode)edge.getTargetNode();
         port = edge.getTargetPort();
         port.setX(opp.getPosition() + port.getBarycenter());
      }
      return port;
   }

   public void initPorts()
   {
      // Each list is built by its own pass over the edges, so the six lists are independent copies
      // and not views of one another.
      ports = collectPorts(LayeredGraph.ALL_NEIGHBORS);
      leftFarPorts = collectPorts(LayeredGraph.LEFT_FAR);
      leftPorts = collectPorts(LayeredGraph.LEFT_NEAR);
      sameLayerPorts = collectPorts(LayeredGraph.SAME_LAYER);
      rightPorts = collectPorts(LayeredGraph.RIGHT_NEAR);
      rightFarPorts = collectPorts(LayeredGraph.RIGHT_FAR);
   }

   /**
    * These setters are package-private, so only code in this package, such as LayeredGraph while
    * building the graph, can change layer, drawing node and flags.
    */
   void setLayer(int layer)
   {
      this.layer = layer;
   }

   void setDrawNode(TSDNode drawNode)
   {
      this.drawNode = drawNode;
   }

   void setDummy(boolean isDummy)
   {
      this.dummy = isDummy;
   }

   void setActive(boolean active)
   {
      this.active = active;
   }

   void setLocked(boolean locked)
   {
      this.locked = locked;
   }

   void setInLeft(boolean inLeft)
   {
      this.inLeft = inLeft;
   }

   void setInRight(boolean inRight)
   {
      this.inRight = inRight;
   }

   private ArrayList collectNeighbors(int direction)
   {
      // The comparison is against this node's layer. LEFT_NEAR and RIGHT_NEAR also include equal
      // layers, so a same-layer neighbor lands in three lists. For example, with this node on
      // layer 3, a neighbor on layer 2 goes to LEFT_FAR and LEFT_NEAR, while one on layer 3 goes
      // to LEFT_NEAR, SAME_LAYER and RIGHT_NEAR.
      int layerID = getLayer();
      ArrayList successorList = new ArrayList();
      // iterate over input edges
      for (
              Iterator iter = inEdges().iterator();
              iter.hasNext();
              )
      {
         LayeredEdge edge = (LayeredEdge)iter.next();
         LayeredNode source = (LayeredNode)edge.getSourceNode();
         // Self-loops are skipped, so a node never lists itself as a neighbor.
         if (source != this)
         {
            if ( (direction == LayeredGraph.ALL_NEIGHBORS)
                || (direction == LayeredGraph.LEFT_FAR &&
                    source.getLayer() < layerID)
                || (direction == LayeredGraph.LEFT_NEAR &&
                    source.getLayer() <= layerID)
                || (direction == LayeredGraph.SAME_LAYER &&
                    layerID == source.getLayer())
                || (direction == LayeredGraph.RIGHT_NEAR &&
                    layerID <= source.getLayer())
                || (direction == LayeredGraph.RIGHT_FAR &&
                    layerID < source.getLayer()))
            {
               // Parallel edges to the same node add it once per edge, so the list can hold
               // duplicates.
               successorList.add(source);
            } // end if in desired direction
         } // end if not a self-loop
      } // end for all input edges
      // iterate over outgoing edges
      for (
              Iterator iter = outEdges().iterator();
              iter.hasNext();
              )
      {
         LayeredEdge edge = (LayeredEdge)iter.next();
         LayeredNode target = (LayeredNode)edge.getTargetNode();
         if (target != this)
         {
            if ( (direction == LayeredGraph.ALL_NEIGHBORS)
                || (direction == LayeredGraph.LEFT_FAR &&
                    target.getLayer() < layerID)
                || (direction == LayeredGraph.LEFT_NEAR &&
                    target.getLayer() <= layerID)
                || (direction == LayeredGraph.SAME_LAYER &&
                    layerID == target.getLayer())
                || (direction == LayeredGraph.RIGHT_NEAR &&
                    layerID <= target.getLayer())
                || (direction == LayeredGraph.RIGHT_FAR &&
                    layerID < target.getLayer()))
            {
               successorList.add(target);
            } // end if in desired direction
         } // end if not a self-loop
      } // end for all output edges
      // Neighbors reached through in edges come first, then those reached through out edges.
      // collectPorts keeps the same order, which keeps positions in the two lists aligned.
      return successorList;

   }

   private ArrayList collectPorts(int direction)
   {
      int layerID = getLayer();
      // Uses exactly the same edge walk and direction tests as collectNeighbors, so that port i
      // belongs to neighbor i.
      ArrayList successorList = new ArrayList();
      // iterate over input edges
      for (
              Iterator iter = inEdges().iterator();
              iter.hasNext();
              )
      {
         LayeredEdge edge = (LayeredEdge)iter.next();
         LayeredNode source = (LayeredNode)edge.getSourceNode();
         if (source != this)
         {
            if ( (direction == LayeredGraph.ALL_NEIGHBORS)
                || (direction == LayeredGraph.LEFT_FAR &&
                    source.getLayer() < layerID)
                || (direction == LayeredGraph.LEFT_NEAR &&
                    source.getLayer() <= layerID)
                || (direction == LayeredGraph.SAME_LAYER &&
                    layerID == source.getLayer())
                || (direction == LayeredGraph.RIGHT_NEAR &&
                    layerID <= source.getLayer())
                || (direction == LayeredGraph.RIGHT_FAR &&
                    layerID < source.getLayer()))
            {
               // For an in edge the stored point is the source port, meaning the port at the
               // neighbor's end rather than at this node.
               successorList.add(edge.getSourcePort());
            } // end if in desired direction
         } // end if not a self-loop
      } // end for all input edges
      // iterate over outgoing edges
      for (
              Iterator iter = outEdges().iterator();
              iter.hasNext();
              )
      {
         LayeredEdge edge = (LayeredEdge)iter.next();
         LayeredNode target = (LayeredNode)edge.getTargetNode();
         if (target != this)
         {
            if ( (direction == LayeredGraph.ALL_NEIGHBORS)
                || (direction == LayeredGraph.LEFT_FAR &&
                    target.getLayer() < layerID)
                || (direction == LayeredGraph.LEFT_NEAR &&
                    target.getLayer() <= layerID)
                || (direction == LayeredGraph.SAME_LAYER &&
                    layerID == target.getLayer())
                || (direction == LayeredGraph.RIGHT_NEAR &&
                    layerID <= target.getLayer())
                || (direction == LayeredGraph.RIGHT_FAR &&
                    layerID < target.getLayer()))
            {
               // Likewise, for an out edge the target port at the neighbor's end is stored.
               successorList.add(edge.getTargetPort());
            } // end if in desired direction
         } // end if not a self-loop
      } // end for all output edges
      return successorList;
   }
}
