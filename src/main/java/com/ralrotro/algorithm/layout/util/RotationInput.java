package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Layout context carrying a spacing, default 0, and an origin, default (0,0).
 */
public class RotationInput extends LayoutContext2 {
  
  double spacing = 0;
  TSConstPoint origin = new TSConstPoint(0,0);
  
  public RotationInput() {}
  
  public RotationInput(TSDGraph g) {
    this.setGraph(g);
  }

  /**
   * @return the spacing
   */
  public double getSpacing() {
    return this.spacing;
  }

  /**
   * @param spacing the spacing to set
   */
  public void setSpacing(double spacing) {
    this.spacing = spacing;
  }

  /**
   * @return the origin
   */
  public TSConstPoint getOrigin() {
    return this.origin;
  }

  /**
   * @param origin the origin to set
   */
  public void setOrigin(TSConstPoint origin) {
    // Stores the given point itself.
    this.origin = origin;
  }

  

}
