package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.util.DoublyLinkedList;

import java.io.Serializable;
import java.util.List;

/**
 * The class responsible for managing all the complexity actions performed
 * on a graph.  Each graph is associated with a graph manager and each graph
 * manager with a complexity manager.
 */
public class TSComplexityManager implements Serializable
{
   List resultNodeList;
   List resultEdgeList;
   protected TSDGraphManager graphManager;

   /**
    * Creates a new instance of <code>TSComplexityManager</code> class with the
    * specified graph owner.
    *
    * @param _gm The specified graph owner.
    */
   protected TSComplexityManager(TSDGraphManager _gm)
   {
      // A null graph manager is rejected here, whereas setGraphManager ignores null and keeps the
      // current manager and lists.
      if (_gm != null)
      {
         graphManager = _gm;
      }
      else
      {
         throw new NullPointerException(
            "Cannot create complexity manager, graph manager is null");
      }
      // The lists must exist before reset, because reset clears them.
      resultNodeList = new DoublyLinkedList();
      resultEdgeList = new DoublyLinkedList();
      reset();
   }

   /**
    * Reset current complexity manager.
    */
   protected void reset()
   {
       clearResultLists();
   }

   /**
    * Clears the list of nodes and edges attached to this complexity manager.
    */
   public void clearResultLists()
   {
      resultNodeList.clear();
      resultEdgeList.clear();
   }

   /**
    * Returns the list of affected nodes in a routing or layout action, if
    * any.
    *
    * @return The list of affected nodes.
    */
   public List getResultNodeList()
   {
      // Returns the live list, so a later clearResultLists empties what callers hold.
      return resultNodeList;
   }

   /**
    * Returns the list of affected edges in a routing or layout action, if
    * any.
    *
    * @return The list of affected edges.
    */
   public List getResultEdgeList()
   {
      return resultEdgeList;
   }

   /**
    * Set the graph manager of this complexity manager.
    * @param graphManager new graph manager.
    */
   public void setGraphManager(TSDGraphManager graphManager)
   {
      if (graphManager != null)
      {
         this.graphManager = graphManager;
         // Switching managers clears both result lists.
         reset();
      }
   }

   /**
    * This method returns the graph manager currently being operated.
    *
    * @return The graph manager currently being operated.
    */
   public TSDGraphManager getGraphManager()
   {
      return graphManager;
   }

   /**
    * Replaces the list object itself. Later clears act on whichever list is installed.
    */
   void setResultNodeList(List resultNodeList)
   {
      this.resultNodeList = resultNodeList;
   }

   void setResultEdgeList(List resultEdgeList)
   {
      this.resultEdgeList = resultEdgeList;
   }
}
