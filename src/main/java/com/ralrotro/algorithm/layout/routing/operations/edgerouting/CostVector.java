/*
 * Holds an array of costs in which an infinite entry marks an option as excluded. The mask methods
 * turn entries 0 to 3 into bits (index 0 to 8, 1 to 2, 2 to 4, 3 to 1) and back, so the array
 * needs at least four entries for them. The search helpers pick the cheapest entry or the single
 * finite one, and the add and copy methods work index by index over this vector's length.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

public class CostVector {
   private double[] values;

   public CostVector(int size) {
      this.values = new double[size];

      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] = 0.0D;
      }

   }

   public CostVector(CostVector other) {
      this.values = new double[other.values.length];
      this.copyFrom(other);
   }

   public final int getFiniteMask() {
      // The four infinite bits are disjoint, so subtracting them from 15 leaves exactly the bits
      // of finite entries; for example, if only index 0 is infinite, the result is 15 - 8 = 7.
      return 15 - this.getInfiniteMask();
   }

   // Index 0, 1, 2 and 3 map to the mask bits 8, 2, 4 and 1.
   public final int getInfiniteMask() {
      int mask = 0;
      if (Double.isInfinite(this.values[0])) {
         mask |= 8;
      }

      if (Double.isInfinite(this.values[1])) {
         mask |= 2;
      }

      if (Double.isInfinite(this.values[2])) {
         mask |= 4;
      }

      if (Double.isInfinite(this.values[3])) {
         mask |= 1;
      }

      return mask;
   }

   /**
    * Uses the same bit mapping in reverse: each entry whose bit is clear becomes infinite, and
    * entries with set bits are left untouched. Mask 10 (8|2) keeps indices 0 and 1 and makes 2 and
    * 3 infinite.
    */
   public final void applyMask(int mask) {
      if ((mask & 8) == 0) {
         this.setValueAt(0, Double.POSITIVE_INFINITY);
      }

      if ((mask & 2) == 0) {
         this.setValueAt(1, Double.POSITIVE_INFINITY);
      }

      if ((mask & 4) == 0) {
         this.setValueAt(2, Double.POSITIVE_INFINITY);
      }

      if ((mask & 1) == 0) {
         this.setValueAt(3, Double.POSITIVE_INFINITY);
      }

   }

   public final void fillUnset(CostVector other) {
      for(int index = 0; index < this.values.length; ++index) {
         // Negative values count as unset, which matches the -1 fill used by RouteCostState.
         if (this.values[index] < 0.0D) {
            this.values[index] = other.values[index];
         }
      }

   }

   public final void fill(double value) {
      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] = value;
      }

   }

   /**
    * Returns -1 when no entry is below infinity; on ties the strict comparison keeps the first
    * index.
    */
   public final int indexOfMin() {
      double min = Double.POSITIVE_INFINITY;
      int minIndex = -1;

      for(int index = 0; index < this.values.length; ++index) {
         if (this.values[index] < min) {
            min = this.values[index];
            minIndex = index;
         }
      }

      return minIndex;
   }

   // Returns -1 if no value is finite and -2 if more than one is.
   public final int indexOfSingleFinite() {
      int found = -1;
      int index = 0;

      // The loop stops early once a second finite value is found. Example: {inf, 3, inf, inf}
      // returns 1.
      while(index < this.values.length && found > -2) {
         if (!Double.isInfinite(this.values[index])) {
            if (found == -1) {
               found = index;
            } else {
               found = -2;
            }
         }

         ++index;
      }

      return found;
   }

   public final double valueAt(int index) {
      return this.values[index];
   }

   public final void setValueAt(int index, double value) {
      this.values[index] = value;
   }

   public final void addValueAt(int index, double value) {
      this.values[index] += value;
   }

   /**
    * True when at least one index has a finite sum, so adding the two vectors would still leave
    * some option open.
    */
   public final boolean hasFiniteSum(CostVector other) {
      boolean finite = false;

      for(int index = 0; index < this.values.length; ++index) {
         if (!Double.isInfinite(this.values[index] + other.values[index])) {
            finite = true;
         }
      }

      return finite;
   }

   public final void addVector(CostVector other) {
      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] += other.values[index];
      }

   }

   public final void copyFrom(CostVector other) {
      for(int index = 0; index < this.values.length; ++index) {
         this.values[index] = other.values[index];
      }

   }
}
