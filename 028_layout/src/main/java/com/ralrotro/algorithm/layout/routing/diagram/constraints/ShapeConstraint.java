/*
 * Base for constraints on a single shape; the shape's horizontal flag decides whether the
 * constraint is active.
 */
package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;

public abstract class ShapeConstraint extends Constraint {
   private DiagramShape m_shape;
   public ShapeConstraint( DiagramShape a ) {
      m_shape = a;
   }
   public DiagramShape getShape() { return m_shape; }
   public boolean isActive() { return ( getShape().isHorizontal() ); }
}
