/*
 * Serves as the input for ConstrainedCoordinateAssigner, whose execute casts getInput to this
 * type. It carries the layers as lists of nodes, a direction code, the layer alignment code, the
 * user constraints and the SpacingModel used for layer gaps. Setters are public and getters
 * package-private.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;

import java.util.Collections;
import java.util.List;

public class CoordinateAssignmentSettings extends AbstractLayoutStep {
   /**
    * Layers and constraints default to the immutable empty list, so a run with neither set adds no
    * constraints.
    */
   private List layers = Collections.EMPTY_LIST;
   private int direction = 3;
   private int alignment = 0;
   private List constraints = Collections.EMPTY_LIST;
   /**
    * Has no default. It must be set before a run with any layer, because each layer's gap is
    * requested from it.
    */
   private SpacingModel layoutGraph;

   public CoordinateAssignmentSettings() {
   }

   public void setLayers(List layers) {
      this.layers = layers;
   }

   public void setDirection(int direction) {
      this.direction = direction;
   }

   public void setAlignment(int alignment) {
      this.alignment = alignment;
   }

   public void setConstraints(List constraints) {
      this.constraints = constraints;
   }

   public void setLayoutGraph(SpacingModel layoutGraph) {
      this.layoutGraph = layoutGraph;
   }

   List getLayers() {
      return this.layers;
   }

   int getDirection() {
      return this.direction;
   }

   int getAlignment() {
      return this.alignment;
   }

   List getConstraints() {
      return this.constraints;
   }

   SpacingModel getLayoutGraph() {
      return this.layoutGraph;
   }
}
