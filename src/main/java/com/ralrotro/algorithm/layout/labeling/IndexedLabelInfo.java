/*
 * Adds an integer index, fixed at construction, to the point, label, side start point and side
 * passed through to LabelRect.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstPoint;

/**
 * Label information which also carries an index.
 */

class IndexedLabelInfo extends LabelRect
{
  private int index;
  
  public IndexedLabelInfo(TSConstPoint p, TSLabel label, TSConstPoint sideStartPt, int side, int index)
  {
    super(p, label, sideStartPt, side);
    this.index = index;  
  }
  
  public int getIndex()
  {
    return index;
  }
}
