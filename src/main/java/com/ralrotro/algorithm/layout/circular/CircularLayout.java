package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.GraphMarginResult;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.List;

/**
 * This class represents the circular layout algorithm. It runs the inner
 * circular layout, then separates the edges and builds the labels.
 */
public class CircularLayout extends RoutingBase
{
  /** Lower bound for the horizontal and vertical spacing values. */
  private static final int MIN_SIZE = 12;

  
  /**
   * Offsets and path nodes are cleared before the inner layout runs, and spacing and edge
   * separation come after it, so they act on its positions.
   */
  protected void performLayout() throws CloneNotSupportedException
  {
    CircularLayoutData data = (CircularLayoutData)getInput();

    TSDGraph ag = getGraph();

    EdgeLayoutHelper.clearGraphOffsets(ag, this.getExcludedConnectors());

    // Clear out path nodes.
    EdgeLayoutHelper.discardPathNodes(ag);
    
    Algorithm innerLayout = new CircularLayout2();
    innerLayout.setInput(data);
    innerLayout.execute();
    GraphMarginResult result = (CircularLayoutResult)innerLayout.getOutput();
    setOutput( result);
    // The side nodes are aligned with gaps clamped up to MIN_SIZE in both directions.
    setSpacings(data.getLeftMargin(), data.getRightMargin(), data.getTopMargin(), data.getBottomMargin(),
        Math.max(data.getHorizontalNestedSpacing(), MIN_SIZE), Math.max(data.getVerticalNestedSpacing(), MIN_SIZE));

    // Separate the edges.
    EdgeLayoutHelper.separateEdges(ag, 5.0, this.getExcludedConnectors());
    
    // Margins come from the input, replacing any the inner layout set.
    result.setTopMargin(data.getTopMargin());
    result.setBottomMargin(data.getBottomMargin());
    result.setLeftMargin(data.getLeftMargin());
    result.setRightMargin(data.getRightMargin());
    
    // Build node and edge labels.
    List labels = Collections.EMPTY_LIST;
    if(data.isPerformLabeling()) {
      // Labels start from the node list so edge labels can be appended; when labeling is off the
      // immutable empty list is used and is never appended to.
      labels = ag.buildNodeLabels(0);
      labels.addAll(ag.buildEdgeLabels(0));
    }
    result.setLabels(labels);
    // Bounds are refreshed last, after spacing, separation and labels have moved things.
    ag.updateBounds();
    
  }
  


}
