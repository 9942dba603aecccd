/*
 * Holds a minimum and a maximum gap between two nodes on the same axis, and passes both to the
 * visitor's pair range call in the pass whose axis flag matches the first node.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;

public class PairRangeConstraint extends PointPairConstraint {

   private double minGap;
   private double maxGap;

   public PairRangeConstraint( DiagramNode a, DiagramNode b,
                               double minGap, double maxGap ) {
      super( a, b );
      this.minGap = minGap;
      this.maxGap = maxGap;
   }

   public double getMaxGap() { return maxGap; }
   public double getMinGap() { return minGap; }

   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean applied = false;
      // Returns true only when the gap range was forwarded to the visitor.
      if ( getFirst().isHorizontal() == setup) {
         applied = true;
         visitor.addPairRange( getFirst(), getSecond(),
                                       minGap, maxGap );
      }
      return applied;
   }
}
