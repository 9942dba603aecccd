/*
 * Labeling input plus a flag, true by default, that makes CompoundLabelingAlgorithm skip setting
 * label bounds and restoring margins for the drawing graph itself.
 */
package com.ralrotro.algorithm.layout.labeling;

public class CompoundLabelingInput extends LabelingAlgorithmInput
{
  private boolean skipRootGraph = true;
  
  public void setSkipRootGraph(boolean skip)
  {
    skipRootGraph = skip;     
  }
  
  public boolean isSkipRootGraph()
  {
    return skipRootGraph;
  }
}
