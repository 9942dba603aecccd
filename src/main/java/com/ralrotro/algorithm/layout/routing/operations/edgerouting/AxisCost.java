/*
 * Computes a penalty for a length measured along one axis. The reference length is chosen by
 * orientation (xValue for VERTICAL, yValue otherwise) and multiplied by scale, then combined with
 * initialCost, slope and a maxCost ceiling. A new instance holds -1 in every field to mark it
 * unset, mergeFrom fills such fields from another instance, and reset installs working values
 * instead.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;

public final class AxisCost {
   private double yValue;
   private double xValue;
   public double initialCost;
   public double slope;
   public double maxCost;
   public double scale;

   public AxisCost() {
      this.initialCost = -1.0D;
      this.slope = -1.0D;
      this.yValue = -1.0D;
      this.xValue = -1.0D;
      this.scale = -1.0D;
      this.maxCost = -1.0D;
   }

   /**
    * With these values the reference is 1, so length 0.5 costs (1-0.5)*1 + 1/0.5 = 2.5 and length
    * 2 costs 1/2 = 0.5; a maxCost of infinity leaves every result uncapped.
    */
   public final void reset() {
      this.initialCost = 1.0D;
      this.slope = 1.0D;
      this.yValue = 1.0D;
      this.xValue = 1.0D;
      this.scale = 1.0D;
      this.maxCost = Double.POSITIVE_INFINITY;
   }

   public final void copyFrom(AxisCost other) {
      this.initialCost = other.initialCost;
      this.slope = other.slope;
      this.yValue = other.yValue;
      this.xValue = other.xValue;
      this.scale = other.scale;
      this.maxCost = other.maxCost;
   }

   public final AxisCost copy() {
      AxisCost result = new AxisCost();
      result.copyFrom(this);
      return result;
   }

   public final void mergeFrom(AxisCost other) {
      this.initialCost = RoutingGeometry.defaultIfUnset(this.initialCost, other.initialCost);
      this.slope = RoutingGeometry.defaultIfUnset(this.slope, other.slope);
      this.yValue = RoutingGeometry.defaultIfUnset(this.yValue, other.yValue);
      this.xValue = RoutingGeometry.defaultIfUnset(this.xValue, other.xValue);
      this.scale = RoutingGeometry.defaultIfUnset(this.scale, other.scale);
      this.maxCost = RoutingGeometry.defaultIfUnset(this.maxCost, other.maxCost);
   }

   public final double getAxisValue(Orientation orientation) {
      double value;
      if (orientation == Orientation.VERTICAL) {
         value = this.xValue;
      } else {
         value = this.yValue;
      }

      return value;
   }

   public final void setAxisValue(double value, Orientation orientation) {
      if (orientation == Orientation.VERTICAL) {
         this.xValue = value;
      } else {
         this.yValue = value;
      }

   }

   public final double costUnbounded(double length, Orientation orientation) {
      return this.costWithLimit(length, Double.POSITIVE_INFINITY, orientation);
   }

   // Cost grows as the length falls below the reference length, capped at maxCost.
   public final double costWithLimit(double length, double cap, Orientation orientation) {
      // The cap can only lower the reference. Example with initialCost 5, slope 2.5, axis value
      // 10, scale 1 and maxCost 150: length 5 gives ratio 0.5 and cost 0.5*5 + 2.5/0.5 = 7.5,
      // length 20 gives 2.5/2 = 1.25, and length 0 gives infinity, cut to 150.
      double reference = Math.min(cap, this.getAxisValue(orientation) * this.scale);
      double cost = 0.0D;
      // A reference of zero or below skips both terms, so the result is min(0, maxCost).
      if (reference > 0.0D) {
         double ratio = length / reference;
         if (ratio < 1.0D) {
            cost += (1.0D - ratio) * this.initialCost;
         }

         // A zero ratio would divide by zero, so a positive slope makes the cost infinite instead;
         // with a slope of 0 or below only the initialCost term remains.
         if (ratio == 0.0D) {
            if (this.slope > 0.0D) {
               cost = Double.POSITIVE_INFINITY;
            }
         } else {
            cost += this.slope / ratio;
         }
      }

      return Math.min(cost, this.maxCost);
   }

   /**
    * Sums only the two axis reference values; initialCost, slope, scale and maxCost keep their own
    * values.
    */
   public final void add(AxisCost other) {
      this.yValue += other.yValue;
      this.xValue += other.xValue;
   }

   public final double getXValue() {
      return this.xValue;
   }

   public final double getYValue() {
      return this.yValue;
   }
}
