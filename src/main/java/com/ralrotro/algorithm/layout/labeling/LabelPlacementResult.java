/*
 * Holds the outcome of label placement for each label: a point, a placement mode, the edge path
 * for edge labels and the side for node labels, plus the list of labels. The setters are
 * package-private, so only this package fills it, while the getters are public.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LabelPlacementResult extends Copyable
{
  private Map points = new HashMap();
  private Map placementModes = new HashMap();
  private Map edgePaths = new HashMap();
  private Map nodeSides = new HashMap();
  private List labels = null;
  
  /**
   * Null for a label with no stored point.
   */
  public TSConstPoint getPoint(TSLabel label)
  {
    return (TSConstPoint) points.get(label);   
  }

  /**
   * Returns 8 when no mode was stored for the label.
   */
  public int getPlacementMode(TSLabel label)
  {
    int returnValue = 8;

    Integer modeObj = (Integer) placementModes.get(label);
    if (modeObj != null)
      returnValue = modeObj.intValue();

    return returnValue;
  }

  public TSPEdge getEdgePath(TSEdgeLabel edgeLabel)
  {
    return (TSPEdge)edgePaths.get(edgeLabel);
  }
  
  /**
   * Returns 0 when no side was stored for the node label.
   */
  public int getNodeSide(TSNodeLabel nodeLabel)
  {
    int returnValue = 0;

    Integer sideObj = (Integer) nodeSides.get(nodeLabel);
    if (sideObj != null)
      returnValue = sideObj.intValue();
    
    return returnValue;
  }
  
  /**
   * Null until setLabels is called.
   */
  public List getLabels()
  {
    return labels;   
  }

  void setPoint(TSLabel label, TSConstPoint pt)
  {
    points.put(label, pt);
  }

  void setPlacementMode(TSLabel label, int mode)
  {
    placementModes.put(label, new Integer(mode));
  }

  void setEdgePath(TSEdgeLabel label, TSPEdge edge)
  {
    edgePaths.put(label, edge);
  }

  void setNodeSide(TSNodeLabel nodeLabel, int side)
  {
    nodeSides.put(nodeLabel, new Integer(side));
  }

  void setLabels(List toLabels)
  {
    this.labels = toLabels;
  }
}
