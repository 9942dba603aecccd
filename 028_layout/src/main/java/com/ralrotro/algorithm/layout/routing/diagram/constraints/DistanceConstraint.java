package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;

/**
 * The class <code>DistanceConstraint</code> represents a  relationship between two 
 * shapes along the specified axis.
 */
public class DistanceConstraint extends PointPairConstraint {
   private double distance;
   
   /**
    * Construct a distance constraint for the diagram.
    * @param a  first node
    * @param b  second node
    * @param distance distance between nodes
    */
   public DistanceConstraint( DiagramNode a, DiagramNode b, double distance ) {
      super( a,b );
      this.distance = distance;
   }

   /** Returns the distance specified for the constraint. */
   public double getDistance() { return distance; }

   /**
    * Adds the distance only in the pass matching the first node's orientation; otherwise returns
    * false.
    */
   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean applied = false;
      if ( getFirst().isHorizontal() == setup ) {
          applied = true;
          visitor.addDistance( getFirst(), getSecond(),
              distance );
      }
      return applied;
  }

}
