package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * Computes the bounds of the owner node shrunk by half of the label's
 * width and height on each side.
 */

class NodeLabelRects
{
  /**
   * The result is the rectangle available to a label's center inside its node. For a node 10 wide
   * and a label 4 wide, it spans 6, from left + 2 to right - 2.
   */
  static TSConstRect computeRect(TSNodeLabel nodeLabel)
  {           
    TSDNode node = (TSDNode) nodeLabel.getOwner();
    
    return new TSConstRect(node.getLeft() + (nodeLabel.getWidth() / 2), 
        node.getBottom() + (nodeLabel.getHeight() / 2), 
        node.getRight() - (nodeLabel.getWidth() / 2), 
        node.getTop() - (nodeLabel.getHeight() / 2));  
  }
}
