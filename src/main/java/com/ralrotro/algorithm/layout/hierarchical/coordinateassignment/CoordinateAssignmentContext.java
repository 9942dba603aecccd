/*
 * Carries the result of ConstrainedCoordinateAssigner.execute: the solver with all added
 * constraints, one anchor object per layer, the routing graph, the groups aligned with alignment
 * 0, and a flag that is false when some user constraint was rejected. Getters are public. The
 * setters for solver, layers, routing graph and alignment lists are package-private, so only this
 * package fills them; feasible has a public setter.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;

import java.util.Collections;
import java.util.List;

public class CoordinateAssignmentContext extends LayoutData {
   private SeparationConstraintSolver solver = null;
   /**
    * Stays null until setLayers is called.
    */
   private List layers;
   private ConstraintGraph routingGraph = null;
   /**
    * Starts as the shared immutable empty list until setAlignmentLists replaces it.
    */
   private List alignmentLists = Collections.EMPTY_LIST;
   private boolean feasible;

   public CoordinateAssignmentContext() {
   }

   public SeparationConstraintSolver getSolver() {
      return this.solver;
   }

   public List getLayers() {
      return this.layers;
   }

   public ConstraintGraph getRoutingGraph() {
      return this.routingGraph;
   }

   public List getAlignmentLists() {
      return this.alignmentLists;
   }

   void setSolver(SeparationConstraintSolver solver) {
      this.solver = solver;
   }

   void setLayers(List layers) {
      this.layers = layers;
   }

   void setRoutingGraph(ConstraintGraph routingGraph) {
      this.routingGraph = routingGraph;
   }

   void setAlignmentLists(List alignmentLists) {
      this.alignmentLists = alignmentLists;
   }

   public boolean isFeasible() {
      return this.feasible;
   }

   public void setFeasible(boolean feasible) {
      this.feasible = feasible;
   }
}
