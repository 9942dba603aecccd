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
  /**
   * Rectangles (TSConstRect) no label piece may overlap nor have its anchor in; null for none.
   */
  private List nodeRegions;
  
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

  /**
   * Sets the regions excluded from the label placement.
   */
  public void setNodeRegions(List regions)
  {
    nodeRegions = regions;
  }

  public List getNodeRegionsOrNull()
  {
    return nodeRegions;
  }
}
