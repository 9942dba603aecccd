/*
 * Describes one side of a routing box, or one routing edge, in a frame turned toward one of four
 * directions. It is stored as a direction code 0 to 3, an interval from originX to originY along
 * that side, and the side's offset in extent. Values are set by setFromShape, setFromEdgeEnd or
 * setFromNode. The copy and to methods turn them into points, either left in the local frame or
 * mapped back through GeometryUtil.toWorld.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtil;
import com.ralrotro.drawing.geometry.TSPoint;

public final class DirectedCoordinate {
   public int direction;
   public double originX;
   public double originY;
   public double extent;

   DirectedCoordinate() {
   }

   DirectedCoordinate(EdgeEnd end) {
      this.setFromEdgeEnd(end);
   }

   final void setFromEdgeEnd(EdgeEnd end) {
      this.setFromShape(end.edge);
      // Orientation 1 reads the edge from its other end: rotate90 reverses the interval and moves
      // the direction two steps.
      if (end.orientation == 1) {
         this.rotate90();
      }

   }

   final void setFromShape(RoutingEdge edge) {
      // The sign pattern matches setFromNode: start and end are negated for directions 1 and 2,
      // and the position is negated for directions 2 and 3.
      this.direction = GeometryUtil.directionOf(edge.getGeometry().getVector());
      switch (this.direction) {
         case 0:
            this.originX = edge.getStart();
            this.originY = edge.getEnd();
            this.extent = edge.getPosition();
            break;
         case 1:
            this.originX = -edge.getStart();
            this.originY = -edge.getEnd();
            this.extent = edge.getPosition();
            break;
         case 2:
            this.originX = -edge.getStart();
            this.originY = -edge.getEnd();
            this.extent = -edge.getPosition();
            break;
         case 3:
            this.originX = edge.getStart();
            this.originY = edge.getEnd();
            this.extent = -edge.getPosition();
      }

   }

   DirectedCoordinate(RoutingBox box, int direction) {
      this.setFromNode(box, direction);
   }

   /**
    * Example: a box with left 0, right 10, bottom 2 and top 6 gives originX 0, originY 10 and
    * extent 6 for direction 0. For direction 1 it gives originX -6, originY -2 and extent 10, so
    * span() is 4.
    */
   final void setFromNode(RoutingBox box, int direction) {
      this.direction = direction;
      switch (this.direction) {
         case 0:
            this.originX = box.getLeft();
            this.originY = box.getRight();
            this.extent = box.getTop();
            break;
         case 1:
            this.originX = -box.getTop();
            this.originY = -box.getBottom();
            this.extent = box.getRight();
            break;
         case 2:
            this.originX = -box.getRight();
            this.originY = -box.getLeft();
            this.extent = -box.getBottom();
            break;
         case 3:
            this.originX = box.getBottom();
            this.originY = box.getTop();
            this.extent = -box.getLeft();
      }

   }

   public final void copyToPoint(TSPoint point) {
      point.setX(this.originX);
      point.setY(this.extent);
   }

   public final void copyToPointAlt(TSPoint point) {
      point.setX(this.originY);
      point.setY(this.extent);
   }

   /**
    * Builds the local point from originX and extent, then maps it out of this direction's frame.
    */
   public final void copyRotatedToPoint(TSPoint point) {
      this.copyToPoint(point);
      GeometryUtil.toWorld(this.direction, point);
   }

   public final void copyAltRotatedToPoint(TSPoint point) {
      this.copyToPointAlt(point);
      GeometryUtil.toWorld(this.direction, point);
   }

   public final TSPoint toPoint() {
      TSPoint point = new TSPoint();
      this.copyToPoint(point);
      return point;
   }

   public final TSPoint toAltPoint() {
      TSPoint point = new TSPoint();
      this.copyToPointAlt(point);
      return point;
   }

   public final TSPoint toRotatedPoint() {
      TSPoint point = new TSPoint();
      this.copyRotatedToPoint(point);
      return point;
   }

   public final TSPoint toAltRotatedPoint() {
      TSPoint point = new TSPoint();
      this.copyAltRotatedToPoint(point);
      return point;
   }

   /**
    * Length of the interval; for a node in direction 0 it is right minus left.
    */
   public final double span() {
      return this.originY - this.originX;
   }

   /**
    * Maps the point in place with GeometryUtil.toLocal for this coordinate's direction; this
    * coordinate itself is not changed.
    */
   public final void rotateInto(TSPoint point) {
      GeometryUtil.toLocal(this.direction, point);
   }

   /**
    * Reverses the interval and the offset and moves the direction two steps. Example: originX 1,
    * originY 5, extent 3, direction 1 become -5, -1, -3, direction 3, and span() stays 4.
    */
   public final void rotate90() {
      double previousOriginX = this.originX;
      this.originX = -this.originY;
      this.originY = -previousOriginX;
      this.extent = -this.extent;
      this.direction = (this.direction + 2) % 4;
   }
}
