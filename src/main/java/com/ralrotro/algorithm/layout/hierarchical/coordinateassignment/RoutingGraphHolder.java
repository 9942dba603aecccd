/*
 * Provides LayoutData carrying one ConstraintGraph. It can be read from anywhere, can be set only
 * from this package, and is null until set.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;

public class RoutingGraphHolder extends LayoutData {
   private ConstraintGraph routingGraph = null;

   public RoutingGraphHolder() {
   }

   public ConstraintGraph getRoutingGraph() {
      return this.routingGraph;
   }

   void setRoutingGraph(ConstraintGraph routingGraph) {
      this.routingGraph = routingGraph;
   }
}
