package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * Supports the labeling algorithm. Wraps a constant rectangle
 * with label information. 
 */

public class RectWithLabelInfo extends TSConstRect
{
  private LabelRect labelInfo; 
  
  /**
   * Copies the rectangle through TSConstRect and keeps the label info by reference.
   */
  public RectWithLabelInfo(TSConstRect rect, LabelRect info)
  {
    super(rect);   
    this.labelInfo = info;
  }   
  
  public LabelRect getLabelInfo()
  {
    return labelInfo; 
  }  
}
