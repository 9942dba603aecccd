/*
 * Placement input that adds a per-label piece list to the labeling settings; a later
 * setLabelPieces replaces the earlier list, and an unset label returns null.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LabelPlacementInput extends LabelingAlgorithmInput
{
  private Map labelPieces;
  
  public LabelPlacementInput()
  {
    labelPieces = new HashMap();
  }
  
  public void setLabelPieces(TSLabel label, List pieces)
  {
    labelPieces.put(label, pieces);
  }
  
  public List getLabelPieces(TSLabel label)
  {
    return (List) labelPieces.get(label); 
  }
}
