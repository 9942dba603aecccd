/*
 * Label rectangle record for an edge label that also keeps a distance value and the TSPEdge it
 * refers to; both are set once in the constructor and only read after that.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

class EdgeLabelInfo extends LabelRect
{
  private double distance;
  private TSPEdge edge;
  
  public EdgeLabelInfo(TSConstPoint ptOnSide, TSLabel label, TSConstPoint edgeSideStartPt,
      int edgeSide, double distance, TSPEdge edge)
  {
    super(ptOnSide, label, edgeSideStartPt, edgeSide);    
    this.distance = distance;
    this.edge = edge;
  }
  
  double getDistance()
  {
    return distance;    
  }
  
  TSPEdge getEdge()
  {
    return edge; 
  }
}
