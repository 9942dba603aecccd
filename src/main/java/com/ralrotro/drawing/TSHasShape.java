package com.ralrotro.drawing;

import com.ralrotro.drawing.geometry.TSShape;

/**
 * Classes that implement this interface have a shape that can be read and
 * replaced.
 * 
 */
public interface TSHasShape
{		
  /**
   * The shape can be replaced through this setter and read back through getShape.
   */
  public void setShape(TSShape aShape);
  public TSShape getShape();
}
