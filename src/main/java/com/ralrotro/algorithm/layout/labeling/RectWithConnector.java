/*
 * Rectangle built from the given one that also carries the connector it belongs to; the connector
 * is set at construction and only read after that.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.geometry.TSConstRect;

/**
 * This stores bounds of a connector.
 */

public class RectWithConnector extends TSConstRect
{
  private TSConnector connector; 
  
  public RectWithConnector(TSConstRect rect, TSConnector connector)
  {
    super(rect);   
    this.connector = connector;
  }
  
  public TSConnector getConnector()
  {
    return connector; 
  }  
}
