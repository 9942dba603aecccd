/*
 * Rectangle built from the given one that also carries its node, which is fixed at construction
 * and only read after that.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * This stores bounds of a node.
 */

public class RectWithNode extends TSConstRect
{
  private TSDNode node; 
  
  public RectWithNode(TSConstRect rect, TSDNode node)
  {
    super(rect);   
    this.node = node;
  }
  
  public TSDNode getNode()
  {
    return node; 
  }  
}
