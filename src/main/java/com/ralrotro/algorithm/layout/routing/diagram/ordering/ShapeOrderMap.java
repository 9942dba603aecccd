/*
 * Looks up the order value of a shape segment through its SegmentOrderNode. setOrderByShape must
 * be called first, and the segment must be a key of the map, or getOrder dereferences null.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;

import java.util.Map;

public class ShapeOrderMap extends LayoutData
{
   private Map orderByShape = null;
  
   public int getOrder(ShapeSegment shapeSegment)
   {
      return ((SegmentOrderNode)orderByShape.get(shapeSegment)).getOrder();
   }

   void setOrderByShape(Map shpOrderByMap)
   {
      orderByShape = shpOrderByMap;
   }

}
