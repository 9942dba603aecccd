/*
 * Sets a lower bound, and optionally an upper bound, on the distance between two nodes on the same
 * axis, and picks the matching visitor call in the pass for their axis.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;
import com.ralrotro.util.TSSystem;

public class SeparationConstraint extends PointPairConstraint {
   double minDistance;
   double maxDistance;

   public SeparationConstraint( DiagramNode firstNode, DiagramNode secondNode, double minDistance ) {
      super( firstNode, secondNode );
      this.minDistance = minDistance;
      // A maximum of negative infinity marks a minimum-only constraint, and apply relies on that
      // marker.
      this.maxDistance = Double.NEGATIVE_INFINITY;
   }
   
   /**
    * The maximum comes before the minimum here, the reverse of the field order.
    */
   public SeparationConstraint( DiagramNode firstNode, DiagramNode secondNode, double maxDistance, double minDistance ) {
      super( firstNode, secondNode );
      this.minDistance = minDistance;
      this.maxDistance = maxDistance;
   }

   public double getMaxDistance() { return maxDistance; }
   public double getMinDistance() { return minDistance; }
   public void setMinDistance(double minDistance) { this.minDistance = minDistance;}
   public void setMaxDistance(double maxDistance) { this.maxDistance = maxDistance;}

   
   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean relevant = false;
      if ( getFirst().isHorizontal() == setup ) {
         relevant = true;
         // An infinite maximum must be the negative marker, so positive infinity fails the
         // assertion. Any finite maximum, even one below the minimum, goes unchanged to the
         // two-sided call.
         if ( Double.isInfinite( maxDistance ) ) {
            TSSystem.tsAssert( maxDistance < 0 );
            visitor.addMinSeparation( getFirst(), getSecond(),
                  minDistance );
         } else {
             visitor.addSeparation( getFirst(), getSecond(),
                  minDistance, maxDistance );            
         }
      }
      return relevant;
   }
}
