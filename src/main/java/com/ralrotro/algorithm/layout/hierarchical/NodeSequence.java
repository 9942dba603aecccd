/*
 * Pairs an ordered list of TSNode objects with a double offset, starting as an empty LinkedList
 * and 0.0.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.graph.TSNode;

import java.util.LinkedList;
import java.util.List;

public class NodeSequence {
   private List nodes = new LinkedList();
   private double offset;

   public void addNode(TSNode node) {
      this.nodes.add(node);
   }

   public List getNodes() {
      return this.nodes;
   }

   /**
    * Replaces the list reference, so later addNode calls append to the list that was passed in.
    */
   public void setNodes(List nodes) {
      this.nodes = nodes;
   }

   public void setOffset(double offset) {
      this.offset = offset;
   }

   public double getOffset() {
      return this.offset;
   }
}
