/*
 * Extends the node store with a fast-mode flag, off by default, and keeps each node's position as
 * the value in its node data.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

public class LayoutGraph extends NodeStore {
   /**
    * Read by ForceDirectedLayout, which keeps the input positions in fast mode.
    */
   boolean fastMode;

   public LayoutGraph(TSGraph graph) {
      super(graph);
      this.setDefaults();
   }

   private void setDefaults() {
      this.fastMode = false;
   }

   public void setFastMode(boolean fastMode) {
      this.fastMode = fastMode;
   }

   public boolean isFastMode() {
      return this.fastMode;
   }

   public double getPosition(TSNode node) {
      return this.getNodeData(node).value;
   }

   public void setPosition(TSNode node, double pos) {
      this.getNodeData(node).value = pos;
   }
}
