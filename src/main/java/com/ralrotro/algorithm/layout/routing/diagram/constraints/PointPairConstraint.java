/*
 * Base for constraints between two nodes on one axis; it keeps the nodes as shapes for the
 * subclasses' apply methods.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.util.TSSystem;

public abstract class PointPairConstraint extends Constraint {
   private DiagramShape first, second;
   
   /**
    * Both owners must be valid and both nodes must lie on the same axis. Each node must also be a
    * DiagramShape, or the casts throw ClassCastException.
    */
   public PointPairConstraint( DiagramNode a, DiagramNode b ) {
      super();
      TSSystem.tsAssert( a.getOwner().isValid() );
      TSSystem.tsAssert( b.getOwner().isValid() );
      TSSystem.tsAssert( a.isHorizontal() == b.isHorizontal() );
      first = (DiagramShape)a;
      second = (DiagramShape)b;
   }
   
   public boolean isActive() {
      return ( getFirst().isHorizontal() );
   }

   public DiagramShape getFirst() { return first;}
   public DiagramShape getSecond() { return second;}
}
