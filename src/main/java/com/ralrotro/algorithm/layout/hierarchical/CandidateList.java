/*
 * Holds a mutable list of nodes, starting as an empty LinkedList; setNodes replaces the reference
 * and does not copy the list.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import java.util.LinkedList;
import java.util.List;

public class CandidateList {
   private List nodes = new LinkedList();

   public CandidateList() {
   }

   public List getNodes() {
      return this.nodes;
   }

   public void setNodes(List nodes) {
      this.nodes = nodes;
   }
}
