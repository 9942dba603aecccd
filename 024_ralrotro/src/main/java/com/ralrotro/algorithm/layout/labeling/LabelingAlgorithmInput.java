package com.ralrotro.algorithm.layout.labeling;

import java.util.List;

/**
 * Input object for the LabelPlacementAlgorithm
 */

public class LabelingAlgorithmInput extends LabelingData
{
  /**
   * The label list is stored by reference, not copied.
   */
  private List labels;  
  private boolean placeLabels = true;
  
  public void setLabels(List labels)
  {
    this.labels = labels; 
  }
  
  List getLabels()
  {
    return labels; 
  }
  
  public boolean isPlaceLabels()
  {
    return placeLabels;
  }
  
  /**
   * Sets whether the labels will actually get moved.
   */
  
  public void setPlaceLabels(boolean b)
  {
    placeLabels = b;
  }
}
