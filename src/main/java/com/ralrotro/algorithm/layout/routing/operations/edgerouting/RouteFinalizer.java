/*
 * Keeps a list given at construction and, when executed, passes each element in list order to the
 * diagram's addConstraintGroup with the flag true; execute returns true on every path, including
 * an empty list.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;

import java.util.Iterator;
import java.util.List;

/**
 * Adds the segment sequences of the routed bundles (one ShapeSequence per bundle part and port
 * path, as EdgeRouter2.getSegments lists them) to the routing diagram as constraint groups, so the
 * segments of one bundle stay together in the operations that follow the edge routing.
 */
public final class RouteFinalizer implements RoutingOperation {
   private final List segments;

   public RouteFinalizer(List segments) {
      // The list is kept by reference, so elements added to it before execute runs are registered
      // as well.
      this.segments = segments;
   }

   public final String getName() {
      return "Route finalizer";
   }

   public final boolean execute(RoutingDiagram diagram) {
      Iterator iterator = this.segments.iterator();

      while(iterator.hasNext()) {
         // Each element must be a ShapeSequence, or the cast throws ClassCastException and the
         // remaining elements are not registered.
         diagram.addConstraintGroup((ShapeSequence)iterator.next(), true);
      }

      return true;
   }
}
