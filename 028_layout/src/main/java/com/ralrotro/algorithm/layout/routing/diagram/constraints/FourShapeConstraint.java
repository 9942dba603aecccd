/*
 * Stores four diagram nodes and a separation value, and hands all five to the visitor's four-shape
 * separation call when the first node's axis matches the pass. Only the first node's axis is
 * tested; the other three are never checked against it.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;

public class FourShapeConstraint extends Constraint {
   private DiagramNode first, second, third, fourth;
   private double separation;

   public FourShapeConstraint( DiagramNode a, DiagramNode b, DiagramNode c, DiagramNode d, double separation ) {
      this.first = a;
      this.second = b;
      this.third = c;
      this.fourth = d;
      this.separation = separation;
   }

   public DiagramNode getFirst() { return first;}

   public DiagramNode getSecond() { return second;}

   public DiagramNode getThird() { return third;}

   public DiagramNode getFourth() { return fourth;}
   
   public double getSeparation() { return separation; }

   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean applied = false;
      // setup selects the axis being solved: the constraint is forwarded only in the pass whose
      // value equals the first node's horizontal flag, and the return value reports whether that
      // happened.
      if ( getFirst().isHorizontal() == setup ) {
         applied = true;
         visitor.addFourShapeSeparation( getFirst(),
                                       getSecond(),
                                       getThird(),
                                       getFourth(), separation );
      }
      return applied;
   }

   public boolean isActive() {
      return getFirst().isHorizontal();
   }
}
