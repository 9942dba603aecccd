package com.ralrotro.algorithm.layout.labeling;

import java.util.Collections;
import java.util.List;

/**
 * Options specific to the label optimizing algorithm
 */

public class LabelingOptions extends LabelingData
{
  private boolean includeNestedGraphs = false;
  private boolean includeNodeLabels = true;
  private boolean includeEdgeLabels = true;
  private boolean includeConnectorLabels = true;
  /**
   * The default is an immutable empty list, so no label is excluded unless setExcludedLabels is
   * called.
   */
  private List excludedLabels = Collections.EMPTY_LIST;  
  
  /**
   * Sets whether the labels of nested graphs are included.
   */
  
  public void setIncludeNestedGraphs(boolean b)
  {
    includeNestedGraphs = b; 
  }
  
  /**
   * Sets whether node labels are included for each graph.
   */
  
  public void setIncludeNodeLabels(boolean b)
  {
    includeNodeLabels = b; 
  }
  
  public void setIncludeEdgeLabels(boolean b)
  {
    includeEdgeLabels = b; 
  }
  
  public void setIncludeConnectorLabels(boolean b)
  {
    includeConnectorLabels = b; 
  }
  
  /**
   * Sets the list of labels which will be ignored.
   */
  
  public void setExcludedLabels(List l)
  {
    excludedLabels = l;
  }
  
  /**
   * The include flags and the excluded list are package-private, so only the labeling package
   * reads them.
   */
  boolean isIncludeNestedGraphs()
  {
    return includeNestedGraphs;
  }
  
  boolean isIncludeNodeLabels()
  {
    return includeNodeLabels;
  }
  
  boolean isIncludeEdgeLabels()
  {
    return includeEdgeLabels;
  }
  
  boolean isIncludeConnectorLabels()
  {
    return includeConnectorLabels;
  }
  
  /**
   * Returns the list of labels which will be excluded.
   */
  
  List getExcludedLabels()
  {
    return excludedLabels;
  }
}
