package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSChildGraphForest;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.TSNode;

import java.util.Iterator;
import java.util.List;

/**
 * A child graph forest that creates drawing-aware forest edges and
 * handles expanding and collapsing of nested nodes.
 */
public class TSDChildGraphForest extends TSChildGraphForest
{
   /**
    * Creates a new child graph forest edge.
    * 
    */
   protected TSEdge newEdge(int index)
   {
      return new TSDChildGraphForestEdge();
   }

   /**
    * Creates a new child graph forest edge.
    * 
    */
   protected TSEdge newEdge()
   {
      return new TSDChildGraphForestEdge();
   }

   /**
    * Method to actually expand a particular node.
    *
    * @param node The node to expand.
    * @param graph The graph that contains the node to expand.
    */
   public void actOnExpand(TSDNode node, TSDGraph graph)
   {
      // The extension is allocated before exchangeContents(false), which records the node's size
      // and shape into it and then clears the shape. The cast holds for edges made by newEdge
      // here.
      TSDChildGraphForestEdge edge = (TSDChildGraphForestEdge) node.getChildGraphForestEdge();
      edge.allocateExpandedNodeExtension();
      edge.getExpandedNodeExtension().exchangeContents(false);
   }

   /**
    * Method to actually collapse a particular node.
    *
    * @param node The node to collapse.
    */
   public void actOnCollapse(TSDNode node)
   {
      TSDChildGraphForestEdge edge = (TSDChildGraphForestEdge) node.getChildGraphForestEdge();
      // The extension is taken before being detached so it can still restore size and shape. Once
      // detached, hasExpandedNodeExtension reports false.
      TSExpandedNodeExtension extension = edge.getExpandedNodeExtension();
      edge.discardExpandedNodeExtension();
      extension.exchangeContents(true);
   }

   public void actOnCollapseAll()
   {
      TSDChildGraphForestEdge edge = null;
      // Collapses every forest edge that currently carries an extension. edges() must be a List.
      for (Iterator iter = this.edges().iterator(); iter.hasNext();)
      {
         edge = (TSDChildGraphForestEdge) iter.next();
         if (edge.hasExpandedNodeExtension())
         {
            actOnCollapse((TSDNode) edge.getGraphMember());
         }
      }
   }

   /**
    * Returns the least common nested ancestor of two nodes.
    *
    * @param _firstNode The first node.
    * @param _secondNode The second node
    * @return The least common ancestor.
    */
   public TSChildGraphForestNode leastCommonNestedAncestor(
      TSChildGraphForestNode _firstNode,
      TSChildGraphForestNode _secondNode)
   {
      TSChildGraphForestNode lca = null;
      // Identical arguments, including both null, are their own ancestor.
      if (_firstNode == _secondNode)
      {
         lca = _firstNode;
      }
      else if (_firstNode != null && _secondNode != null)
      {
         // Marks the first node and each ancestor reachable through parent links that carry an
         // expanded extension. The climb stops at a root or at a link without one.
         TSNode u = _firstNode;
         u.setVisited(true);
         while (!u.isRoot() &&
                (((TSChildGraphForestEdge) u.inEdge()).hasExpandedNodeExtension()))
         {
            u = (TSChildGraphForestNode) u.inEdge().getSourceNode();
            u.setVisited(true);
         }
         // Climbs from the second node the same way and stops at the first marked node. The result
         // stays null if the two chains never meet.
         TSChildGraphForestNode v = _secondNode;
         if (v.isVisited())
         {
            lca = v;
         }
         while (lca == null &&
                !v.isRoot() &&
                (((TSChildGraphForestEdge) v.inEdge()).hasExpandedNodeExtension()))
         {
            v = (TSChildGraphForestNode) v.inEdge().getSourceNode();
            if (v.isVisited())
            {
               lca = v;
            }
         }
         // Unmarks the first chain by climbing while the parent is marked. This relies on no node
         // being marked visited before the call.
         u = _firstNode;
         u.setVisited(false);
         while (!u.isRoot() &&
                (u.inEdge().getSourceNode().isVisited()))
         {
            u = (TSChildGraphForestNode) u.inEdge().getSourceNode();
            u.setVisited(false);
         }
      }
      return lca;
   }

   /**
    * Removes this edge's source and target references. Discards the edge.
    */
   public void discard(TSEdge edge)
   {
      TSDChildGraphForestEdge cgfe= (TSDChildGraphForestEdge)edge;
      
      // need to collapse nested node if it's expanded
      Object o = cgfe.getGraphMember();
      // An expanded nested node is collapsed before the edge goes away, so its stored size and
      // shape are restored first.
      if (cgfe.isConnected() && o != null)
      {
         if (TSNestingManager.isExpanded((TSGraphMember) o))
         {
            TSNestingManager.getManager(
               (TSDGraphManager) getOwnerGraphManager());
            TSNestingManager.collapse((TSDNode) o);
         }
      }
      
      super.discard(cgfe);
   }
}
