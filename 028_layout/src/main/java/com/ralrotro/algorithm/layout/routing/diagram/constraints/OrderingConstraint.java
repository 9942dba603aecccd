/*
 * Records that one node must not come after another on their shared axis, and can check that
 * against current coordinates at construction. Equality and hashing make instances usable as set
 * or map keys.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;
import com.ralrotro.util.TSSystem;

public class OrderingConstraint extends PointPairConstraint {
   public OrderingConstraint( DiagramNode a, DiagramNode b ) {
      super( a, b );
   }
   
   public OrderingConstraint( DiagramShape a, DiagramShape b, boolean checkCoords ) {
      super( a, b );

      // With checkCoords, the first shape's coordinate must be at least the second's. With the
      // first at 10 and the second at 12, diff is -2, which is printed before the assertion fails.
      if ( checkCoords ) {
         double diff = ( getFirst().getCoordinate() - getSecond().getCoordinate() );
         if ( diff < 0 ) {
            TSSystem.print( diff, 1 );
            TSSystem.tsAssert( false, "Ordering contradicts coordinates." );
         }
      }
   }

   /**
    * XOR is symmetric, so (a, b) and (b, a) get the same hash but are not equal.
    */
   public int hashCode() {
      return getFirst().hashCode() ^ getSecond().hashCode();
   }
   
   public boolean equals( Object that ) {
      // Compares shapes by identity rather than by value.
      if ( !( that instanceof OrderingConstraint ) ) {
         return false;
      }
      OrderingConstraint c = (OrderingConstraint) that;
      return c.getFirst() == getFirst()
          && c.getSecond() == getSecond();
   }

   /**
    * Passes nothing to the visitor and always reports that it was not applied.
    */
   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      return false;
   }
}
