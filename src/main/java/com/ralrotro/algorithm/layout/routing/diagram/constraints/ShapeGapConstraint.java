/*
 * Keeps a shape a non-negative gap away from a fixed position, on the side chosen by the order of
 * the constructor arguments.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;
import com.ralrotro.util.TSSystem;

public class ShapeGapConstraint extends ShapeConstraint {
   double position;
   double gap;
   /**
    * True when the shape was passed before the position. apply then calls the shape-to-position
    * method, and otherwise the position-to-shape method.
    */
   boolean shapeFirst;

   public ShapeGapConstraint( double position, DiagramShape shape, double gap ) {
      super( shape );

      // A negative gap fails this assertion; zero is allowed.
      TSSystem.tsAssert( gap >= 0 );
      this.position = position;
      this.gap = gap;
      this.shapeFirst = false;
   }

   public ShapeGapConstraint( DiagramShape shape, double position, double gap ) {
      super( shape );

      TSSystem.tsAssert( gap >= 0 );
      this.position = position;
      this.gap = gap;
      this.shapeFirst = true;
   }

   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean applied = false;
      // The pass is chosen by the shape's horizontal flag, the same flag isActive reports.
      if ( getShape().isHorizontal() == setup ) {
         if ( shapeFirst ) {
            visitor.addShapeToPositionGap( getShape(), position, gap );
         } else {
            visitor.addPositionToShapeGap( position, getShape(), gap );
         }
         applied = true;
      }
      return applied;
   }


   /** Returns the gap specified for the constraint. */
   public double getGap() {return gap;}

   public double getPosition() {return position;}

}
