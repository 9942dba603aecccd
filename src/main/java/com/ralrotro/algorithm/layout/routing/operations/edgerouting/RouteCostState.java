/*
 * Extends RouteParams with two four-entry cost vectors, A and B, a bend cost, a cross cost and the
 * edge being routed. Fields start at -1 or null as unset markers; mergeInto fills them from
 * another state, copy and copyInto duplicate them, and reset installs a full set of defaults. The
 * reserve methods add a cost vector only when some entry would stay finite, and the block methods
 * make sides infinite using the same bit mapping as the CostVector masks.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSDEdge;

public final class RouteCostState extends RouteParams {
   public CostVector costsA = new CostVector(4);
   public CostVector costsB;
   public double bendCost;
   public double crossCost;
   public TSDEdge edge;

   public RouteCostState() {
      this.costsA.fill(-1.0D);
      this.costsB = new CostVector(4);
      this.costsB.fill(-1.0D);
      this.bendCost = -1.0D;
      this.crossCost = -1.0D;
      this.edge = null;
   }

   public final boolean reserveInB(CostVector costs) {
      // Example: costsB {0, inf, 0, inf} plus {inf, 0, inf, 1} has no finite sum, so nothing is
      // added and false is returned. The same vector plus {1, 0, 1, 1} is added and gives {1, inf,
      // 1, inf}.
      boolean reserved = this.costsB.hasFiniteSum(costs);
      if (reserved) {
         this.costsB.addVector(costs);
      }

      return reserved;
   }

   public final boolean reserveInA(CostVector costs) {
      boolean reserved = this.costsA.hasFiniteSum(costs);
      if (reserved) {
         this.costsA.addVector(costs);
      }

      return reserved;
   }

   // Sides whose bit is missing from the mask become infinitely expensive.
   public final void blockSides(int sideMask) {
      // All four entries are zeroed first, so earlier costs are lost. Mask 12 (8|4) leaves indices
      // 0 and 2 at 0 and makes indices 1 and 3 infinite.
      this.costsA.fill(0.0D);
      if ((sideMask & 4) == 0) {
         this.costsA.addValueAt(2, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 8) == 0) {
         this.costsA.addValueAt(0, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 1) == 0) {
         this.costsA.addValueAt(3, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 2) == 0) {
         this.costsA.addValueAt(1, Double.POSITIVE_INFINITY);
      }

   }

   public final void blockSidesOfB(int sideMask) {
      this.costsB.fill(0.0D);
      if ((sideMask & 4) == 0) {
         this.costsB.addValueAt(2, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 8) == 0) {
         this.costsB.addValueAt(0, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 1) == 0) {
         this.costsB.addValueAt(3, Double.POSITIVE_INFINITY);
      }

      if ((sideMask & 2) == 0) {
         this.costsB.addValueAt(1, Double.POSITIVE_INFINITY);
      }

   }

   public final CostVector getCostsA() {
      return this.costsA;
   }

   public final CostVector getCostsB() {
      return this.costsB;
   }

   /**
    * The new copy gets its own costsA and costsB objects holding the same values.
    */
   public final RouteCostState copy() {
      RouteCostState result = new RouteCostState();
      this.copyInto(result);
      return result;
   }

   public final void copyInto(RouteCostState target) {
      // super.copyTo writes the RouteParams fields into the target's existing cost objects before
      // the vectors are replaced.
      super.copyTo(target);
      target.costsA = new CostVector(this.costsA);
      target.costsB = new CostVector(this.costsB);
      target.bendCost = this.bendCost;
      target.crossCost = this.crossCost;
      target.edge = this.edge;
   }

   /**
    * Fills this state's unset fields from source, and values already set win. Vector entries count
    * as unset when below 0, the bend and cross costs only when exactly -1, and the edge only when
    * null.
    */
   public final void mergeInto(RouteCostState source) {
      super.mergeFrom(source);
      this.costsA.fillUnset(source.costsA);
      this.costsB.fillUnset(source.costsB);
      if (this.bendCost == -1.0D) {
         this.bendCost = source.bendCost;
      }

      if (this.crossCost == -1.0D) {
         this.crossCost = source.crossCost;
      }

      if (this.edge == null) {
         this.edge = source.edge;
      }

   }

   /**
    * Sets defaults on this state; gap, margin, limit, weights and the RouteParams scale keep their
    * values. With these segment costs, length 2 gives ratio 0.2 and costs 0.8*5 + 2.5/0.2 = 16.5.
    * The path costs give 4/0.5 = 8 for length 5 and 40 for length 1, which is cut to 20.
    */
   public final void reset() {
      super.segmentCosts.reset();
      super.pathCosts.reset();
      super.width = 5.0D;
      super.routingMode = 1;
      super.weight = 3.0D;
      super.segmentCosts.initialCost = 5.0D;
      super.segmentCosts.slope = 2.5D;
      super.segmentCosts.setAxisValue(10.0D, Orientation.VERTICAL);
      super.segmentCosts.setAxisValue(10.0D, Orientation.HORIZONTAL);
      super.segmentCosts.maxCost = 150.0D;
      super.clearance = -2.0D;
      super.pathCosts.setAxisValue(10.0D, Orientation.VERTICAL);
      super.pathCosts.setAxisValue(10.0D, Orientation.HORIZONTAL);
      super.pathCosts.initialCost = 0.0D;
      super.pathCosts.slope = 4.0D;
      super.pathCosts.maxCost = 20.0D;
      this.costsA.fill(0.0D);
      this.costsB.fill(0.0D);
      super.bounds[0][0] = 150.0D;
      super.bounds[0][1] = 80.0D;
      super.bounds[3][0] = 5.0D;
      super.bounds[3][1] = 5.0D;
      super.bounds[2][0] = 200.0D;
      super.bounds[2][1] = 200.0D;
      super.bounds[1][0] = 200.0D;
      super.bounds[1][1] = 200.0D;
      super.bounds[5][0] = 1.0D;
      super.bounds[5][1] = 1.0D;
      super.bounds[4][0] = 0.0D;
      super.bounds[4][1] = 0.0D;
      super.factor = 1.0D;
      super.decay = 0.95D;
      this.bendCost = 3.0D;
      this.crossCost = 1.0D;
      super.priority = 1;
      this.edge = null;
   }
}
