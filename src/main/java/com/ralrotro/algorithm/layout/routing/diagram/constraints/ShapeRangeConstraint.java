package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.util.ConstraintVisitor;

/**
 * The class <code>ShapeRangeConstraint</code> represents a  range constraint for
 * a shape.
 */

public class ShapeRangeConstraint extends ShapeConstraint {
  private double lowerBound;
  private double upperBound;

  /**
   * Construct a shape bound constraint for the diagram.
   *
   * @param a  shape
   * @param lowerBound lower bound
   * @param upperBound upper bound
   */
  public ShapeRangeConstraint( DiagramShape a, double lowerBound, double upperBound ) {
     super( a );
     this.lowerBound = lowerBound;
     this.upperBound = upperBound;
  }

  /** Returns the low range specified for the constraint. */
   public double getLowerBound() {return lowerBound;}
   /** Returns the high range specified for the constraint. */
   public double getUpperBound() {return upperBound;}

   /**
    * Adds the range only in the pass matching the shape's orientation and returns whether it did.
    */
   public boolean apply( ConstraintVisitor visitor, boolean setup ) {
      boolean relevant = false;
      if ( getShape().isHorizontal() == setup ) {
         relevant = true;
         visitor.addShapeRange( getShape(), lowerBound, upperBound );
      }
      return relevant;
   }
}
