package com.ralrotro.algorithm.layout.hierarchical.layeredgraph;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The graph data structure used by the hierarchical layout. The nodes and edges
 * in this data structure have a one-to-one mapping with the nodes and edges in the original
 * non-hierarchical graph to be laid out. If an edge spans multiple layers, then there is a
 * one-to-one mapping of the entire multi-layer edge onto the original edge.
 */
public class LayeredGraph
   extends TSGraph
{

   private TSDGraph drawingGraph;

   private Map nodeMap;

   private int layerCount;

   private ArrayList[] layers;

   private Map edgeMap;

   public static final int LEFT_FAR = -2;

   public static final int LEFT_NEAR = -1;

   public static final int SAME_LAYER = 0;

   public static final int RIGHT_NEAR = 1;

   public static final int RIGHT_FAR = 2;

   public static final int ALL_NEIGHBORS = 3;

   /**
    * Constructs the layered graph.
    * @param drawingGraph graph containing all of the elements in the layered graph
    * @param layerAssignment mapping of all of the elements in the layered graph to their layer numbers
    */
   public LayeredGraph(TSDGraph drawingGraph, Map layerAssignment,
                       boolean makeProper, List nodeList, List edgeList,
                       int edgeDirection, List anchorNodes, List anchorNodes2,
                       List anchorNodes3, List anchorNodes4)
   {
      super();
      this.drawingGraph = drawingGraph;

      nodeMap = new HashMap();
      edgeMap = new HashMap();

      // Node copies must exist before edges are created, edges before layers are bucketed so dummy
      // nodes land in their layers, and layers before the marks, because the mark steps look up
      // nodes and edge chains built here.
      initNodes(layerAssignment);
      createEdges(makeProper, edgeList);
      buildLayers();
      resetMarks(nodeList, edgeList);
      applyDirectionFlags(edgeDirection, anchorNodes, anchorNodes2,
                          anchorNodes3, anchorNodes4);
   }

   /**
    * Gets the number of layers in this layered graph.
    * @return the number of layers
    */
   public int getLayerCount()
   {
      return layerCount;
   }

   /**
    * Gets the set of nodes assigned to the given layer.
    * @param i index of the layer
    * @return nodes in the i'th layer
    */
   public List getLayer(int i)
   {
      // The list is returned as is, so changes by the caller alter this layer.
      return layers[i];
   }

   public void setLayer(int i, ArrayList al)
   {
      layers[i] = al;
   }

   /**
    * Gets the corresponding <code>LayeredNode</code> for the given <code>TSDNode</code>.
    * @param drawNode node in the original <code>TSDGraph</code>
    * @return corresponding node in this graph
    */
   public LayeredNode getLayeredNode(TSDNode drawNode)
   {
      return (LayeredNode)nodeMap.get(drawNode);
   }

   /**
    * Gets all of the edges in the layered graph which map to the given edge in the original graph.
    * @param drawEdge edge in the original <code>TSDGraph</code>
    * @return list of all edges in the corresponding edge chain
    */
   public List getEdgeChain(TSDEdge drawEdge)
   {
      List edgeChain = new LinkedList();
      // A TSDEdge that was never copied into this graph gives null here, and the loop below then
      // throws.
      TSEdge edge = (LayeredEdge)edgeMap.get(drawEdge);
      edgeChain.add(edge);
      // Follows the single out edge of each dummy until a real node is reached; this relies on
      // every dummy having exactly one outgoing edge, which createEdges ensures.
      while ( ( (LayeredNode)edge.getTargetNode()).isDummy())
      {
         edge = (LayeredEdge)edge.getTargetNode().outEdge();
         edgeChain.add(edge);
      }
      return edgeChain;
   }

   /**
    * Gets all of the dummy nodes in this layered graph which correspond to the given edge in the
    * original graph.
    * @param edge edge in the original <code>TSDGraph</code>
    * @return dummy nodes corresponding to the given edge
    */
   public List getDummyNodes(TSDEdge edge)
   {
      List dummyNodeList = new LinkedList();
      // Starts at the target of the chain head; an edge without dummies yields an empty list.
      LayeredNode node = ( (LayeredNode) ( (LayeredEdge)edgeMap.get(edge)).
              getTargetNode());
      while (node.isDummy())
      {
         dummyNodeList.add(node);
         node = (LayeredNode)node.outEdge().getTargetNode();
      }
      return dummyNodeList;
   }

   /**
    * Creates new empty node of the LayeredNode type.
    * @return new node
    */
   protected TSNode newNode()
   {
      return new LayeredNode();
   }

   /**
    * Creates new empty edge of the LayeredEdge type.
    * @return new edge
    */
   protected TSEdge newEdge()
   {
      return new LayeredEdge();
   }

   /**
    * Creates copy nodes of the original nodes.
    * @param layerAssignment mapping of all of the elements in the layered graph to their layer numbers
    */
   private void initNodes(Map layerAssignment)
   {
      List nodes = drawingGraph.nodes();

      // node loop
      for (
              Iterator iter = nodes.iterator();
      iter.hasNext();
      )
      {
         TSDNode drawNode = (TSDNode)iter.next();

         // Every node of the drawing graph must have an Integer entry in layerAssignment, or this
         // unboxing throws.
         int layerNum = ( (Integer)layerAssignment.get(drawNode)).intValue();

         LayeredNode layeredNode = (LayeredNode)addNode();
         nodeMap.put(drawNode, layeredNode);

         layeredNode.setLayer(layerNum);
         layeredNode.setDrawNode(drawNode);
         layeredNode.setDummy(false);
      }
   }

   /**
    * Creates copy edges of the original edges, and dummy nodes and edges to build a "proper" graph.
    * @param makeProper whether to make the graph proper or not
    * @param edgeList edges that are made proper even if makeProper is false
    */
   private void createEdges(boolean makeProper, List edgeList)
   {
      List edges = drawingGraph.edges();

      // Despite its name this set holds the edges from edgeList; any edge in it gets dummy nodes
      // even when makeProper is false.
      Set selfLoops = new HashSet(edgeList);

      for (Iterator iter = edges.iterator(); iter.hasNext(); )
      {
         TSDEdge drawEdge = (TSDEdge)iter.next();

         LayeredNode sourceNode = (LayeredNode)nodeMap.get(
            ( (TSEdge)drawEdge).getSourceNode());
         LayeredNode targetNode = (LayeredNode)nodeMap.get(
            ( (TSEdge)drawEdge).getTargetNode());

         boolean reverse = false;
         // Each copied edge runs from the lower layer to the higher; an edge drawn the other way
         // is swapped here and flagged as reversed on every piece, so the direction can be
         // restored later.
         if (sourceNode.getLayer() > targetNode.getLayer())
         {
            LayeredNode temp = sourceNode;
            sourceNode = targetNode;
            targetNode = temp;
            reverse = true;
         }

         LayeredNode left = sourceNode;

         boolean isFirst = false;
         if (makeProper || selfLoops.contains(drawEdge))
         {
            // One dummy node per layer strictly between the ends: an edge from layer 1 to layer 4
            // gets dummies in layers 2 and 3 and becomes three edges. Edges in one layer or in
            // adjacent layers get none.
            for (int i = sourceNode.getLayer() + 1; i < targetNode.getLayer(); i++)
            {
               LayeredNode succ = (LayeredNode)addNode();
               succ.setLayer(i);
               succ.setDummy(true);
               LayeredEdge left2succ = (LayeredEdge)addEdge(left, succ);
               left2succ.setDrawEdge(drawEdge);
               left2succ.setReversed(reverse);
               // edgeMap keeps only the first piece of each chain, the one leaving the lower-layer
               // end; the chain walks below start from it.
               if (!isFirst)
               {
                  edgeMap.put(drawEdge, left2succ);
                  isFirst = true;
               }
               // substitute node for next iteration
               left = succ;
            }
         }
         LayeredEdge left2target = (LayeredEdge)addEdge(left, targetNode);
         left2target.setDrawEdge(drawEdge);
         left2target.setReversed(reverse);
         // Reached when no dummy was made, so the single direct edge is the chain head.
         if (!isFirst)
         {
            edgeMap.put(drawEdge, left2target);
         }
      }
   }

   /**
    * Builds up the layers containing the nodes.
    */
   private void buildLayers()
   {
      // The layer count is the largest layer number plus one, so layer numbers are taken to start
      // at 0; a gap in the numbering leaves an empty layer list.
      layerCount = 0;

      // get the number of layers
      List nodes = this.nodes();
      for (Iterator iter = nodes.iterator(); iter.hasNext(); )
      {
         LayeredNode layeredNode = (LayeredNode)iter.next();
         if (layeredNode.getLayer() >= layerCount)
         {
            layerCount = layeredNode.getLayer() + 1;
         }
      }

      // set up a layer list for each layer
      layers = new ArrayList[layerCount];
      for (int i = 0; i < layerCount; i++)
      {
         layers[i] = new ArrayList();
      }

      // add the nodes to their respective layers
      for (Iterator iter = nodes.iterator(); iter.hasNext(); )
      {
         LayeredNode layeredNode = (LayeredNode)iter.next();
         layers[layeredNode.getLayer()].add(layeredNode);
      }
   }

   /**
    * Marks the given nodes and the dummy nodes of the given edges as inactive.
    * @param nodeList nodes in the original graph
    * @param edgeList edges in the original graph
    */
   private void resetMarks(List nodeList, List edgeList)
   {
      Iterator iter = nodeList.iterator();
      while (iter.hasNext())
      {
         // Every node listed must be in the drawing graph; an unknown node gives null and the call
         // throws.
         LayeredNode node = getLayeredNode( (TSDNode)iter.next());
         {
            node.setActive(false);
         }
      }
      iter = edgeList.iterator();
      while (iter.hasNext())
      {
         TSDEdge edge = (TSDEdge)iter.next();
         // Only the dummy nodes of these edges are made inactive; their real end nodes stay active
         // unless listed in nodeList.
         List dummies = getDummyNodes(edge);
         Iterator dummyIter = dummies.iterator();
         while (dummyIter.hasNext())
         {
            LayeredNode dummy = (LayeredNode)dummyIter.next();
            dummy.setActive(false);
         }
      }
   }

   private void applyDirectionFlags(int edgeDirection, List anchorNodes,
                                    List anchorNodes2, List anchorNodes3,
                                    List anchorNodes4)
   {
      // All four anchor lists lock their nodes and make them inactive; they differ only in which
      // side flag is set, and only for certain edgeDirection values.
      Iterator iter = anchorNodes.iterator();
      while (iter.hasNext())
      {
         LayeredNode node = getLayeredNode( (TSDNode)iter.next());
         {
            node.setLocked(true);
            node.setActive(false);
            // For the first two lists a side flag is set only for ALL_NEIGHBORS or RIGHT_NEAR; for
            // any other direction the nodes are just locked.
            if (edgeDirection == ALL_NEIGHBORS ||
                edgeDirection == RIGHT_NEAR)
            {
               node.setInLeft(true);
            } // end if
         }
      }
      iter = anchorNodes2.iterator();
      while (iter.hasNext())
      {
         LayeredNode node = getLayeredNode( (TSDNode)iter.next());
         {
            node.setLocked(true);
            node.setActive(false);
            if (edgeDirection == ALL_NEIGHBORS ||
                edgeDirection == RIGHT_NEAR)
            {
               node.setInRight(true);
            } // end if
         }
      }
      iter = anchorNodes3.iterator();
      while (iter.hasNext())
      {
         LayeredNode node = getLayeredNode( (TSDNode)iter.next());
         {
            node.setLocked(true);
            node.setActive(false);
            // For the last two lists a side flag is set only for SAME_LAYER or RIGHT_FAR.
            if (edgeDirection == SAME_LAYER ||
                edgeDirection == RIGHT_FAR)
            {
               node.setInLeft(true);
            } // end if
         }
      }
      iter = anchorNodes4.iterator();
      while (iter.hasNext())
      {
         LayeredNode node = getLayeredNode( (TSDNode)iter.next());
         {
            node.setLocked(true);
            node.setActive(false);
            if (edgeDirection == SAME_LAYER ||
                edgeDirection == RIGHT_FAR)
            {
               node.setInRight(true);
            } // end if
         }
      }
   }

   /**
    * Mirrors a direction left to right: LEFT_FAR and RIGHT_FAR swap, as do LEFT_NEAR and
    * RIGHT_NEAR. SAME_LAYER, ALL_NEIGHBORS and unknown values come back unchanged.
    */
   public int reverseDirection(int edgeDirection)
   {
      int ret = edgeDirection;
      if (edgeDirection == LEFT_FAR)
      {
         ret = RIGHT_FAR;
      }
      else if (edgeDirection == LEFT_NEAR)
      {
         ret = RIGHT_NEAR;
      }
      else if (edgeDirection == RIGHT_NEAR)
      {
         ret = LEFT_NEAR;
      }
      else if (edgeDirection == RIGHT_FAR)
      {
         ret = LEFT_FAR;
      }
      return ret;
   }

}
