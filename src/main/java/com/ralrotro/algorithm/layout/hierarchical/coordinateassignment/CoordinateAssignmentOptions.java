/*
 * Holds options for coordinate assignment on top of LayeredLayoutContext: a
 * ConstraintSolverWrapper, a second node list, two boolean switches and three integer mode codes.
 * Setters are public and getters package-private, so values can be set from anywhere but read only
 * within this package. Defaults are useBalancing true, alignment mode 0, orientation mode 3,
 * separation mode 2, strict mode false, and null for the solver and the list.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutContext;

import java.util.List;

public class CoordinateAssignmentOptions extends LayeredLayoutContext {
   private ConstraintSolverWrapper solver = null;
   private List nodeList2 = null;
   private boolean useBalancing = true;
   private int alignmentMode = 0;
   private int orientationMode = 3;
   private int separationMode = 2;
   private boolean strictMode = false;

   public CoordinateAssignmentOptions() {
   }

   public void setSolver(ConstraintSolverWrapper solver) {
      this.solver = solver;
   }

   ConstraintSolverWrapper getSolver() {
      return this.solver;
   }

   public void setNodeList2(List nodeList2) {
      this.nodeList2 = nodeList2;
   }

   List getNodeList2() {
      return this.nodeList2;
   }

   /**
    * setVariableLevelSpacing and isVariableLevelSpacing write and read useBalancing.
    */
   public void setVariableLevelSpacing(boolean useBalancing) {
      this.useBalancing = useBalancing;
   }

   boolean isVariableLevelSpacing() {
      return this.useBalancing;
   }

   public void setLevelAlignment(int alignmentMode) {
      this.alignmentMode = alignmentMode;
   }

   int getLevelAlignment() {
      return this.alignmentMode;
   }

   /**
    * The level direction is stored in orientationMode.
    */
   public void setLevelDirection(int orientationMode) {
      this.orientationMode = orientationMode;
   }

   int getLevelDirection() {
      return this.orientationMode;
   }

   /**
    * The routing mode is stored in separationMode.
    */
   public void setRoutingMode(int separationMode) {
      this.separationMode = separationMode;
   }

   int getRoutingMode() {
      return this.separationMode;
   }

   public void setStrictMode(boolean strictMode) {
      this.strictMode = strictMode;
   }

   boolean isStrictMode() {
      return this.strictMode;
   }
}
