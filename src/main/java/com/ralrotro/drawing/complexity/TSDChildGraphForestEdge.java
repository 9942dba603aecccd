package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSChildGraphForestEdge;
import com.ralrotro.graph.TSChildGraphForestNode;

/**
 * A child graph forest edge that can carry an expanded node extension.
 */
public class TSDChildGraphForestEdge extends TSChildGraphForestEdge
{

   /**
    * Non-null marks the graph member as expanded. The forest reads it for collapse and for
    * ancestor walks.
    */
   private TSExpandedNodeExtension expandedNodeExtension;

   /**
    * Initializes the graph object and clears the expanded node extension.
    *
    */
   protected void initGraphObject()
   {
      super.initGraphObject();
      // Cleared so a reinitialized edge never carries an earlier extension.
      expandedNodeExtension = null;
   }

   /**
    * Allocates the TSExpandedNodeExtension associated with this
    * nesting edge if its graph member is a drawing node.
    */
   public void allocateExpandedNodeExtension()
   {
      // Members that are not drawing nodes get no new extension, and any previous one is left as
      // is.
      if (getGraphMember() instanceof TSDNode)
      {
         TSDNode node = (TSDNode) getGraphMember();
         expandedNodeExtension = null;
         // The new extension captures the node's current size and shape at allocation.
         expandedNodeExtension
         = TSNestingManager.getManager((TSDGraphManager) node.getOwnerGraph().getOwnerGraphManager()).newExpandedNodeExtension(node);
      }
   }

   /**
    * Is there an expanded node extension attached to this edge.
    *
    */
   public boolean hasExpandedNodeExtension()
   {
      boolean hasNodeExtension = false;
      if (getExpandedNodeExtension() != null)
      {
         hasNodeExtension = true;
      }
      return hasNodeExtension;
   }

   /**
    * Return the TSExpandedNodeExtension associated with this nesting edge.
    */
   public TSExpandedNodeExtension getExpandedNodeExtension()
   {
      return expandedNodeExtension;
   }

   /**
    * Discards the opaque object association to the TSExpandedNodeExtension
    * associated to this edge.
    *
    */
   public void discardExpandedNodeExtension()
   {
      expandedNodeExtension = null;
   }

   /**
    * Connects this edge with its source and target nodes, unless the
    * target's graph is hidden.
    */
   protected void connect()
   {
      TSChildGraphForestNode source = (TSChildGraphForestNode) getSourceNode();
      TSChildGraphForestNode target = (TSChildGraphForestNode) getTargetNode();
      boolean doCnnct = true;

      TSDGraph targetGraph = (TSDGraph) target.getGraph();
      // Edges whose target lies in a hidden graph are not connected. Nor are edges that are
      // already connected or have an endpoint that cannot connect.
      if (targetGraph != null && targetGraph.isHideGraph())
      {
         doCnnct = false;
      }

      if (doCnnct && (!isConnected()) && canConnect(source)
          && canConnect(target))
      {
         super.connect();
      }
   }
}
