/*
 * Groups two arbitrary objects with a double weight. All three fields are set only in the
 * constructor and have no setters, so they are only read after construction.
 */
package com.ralrotro.algorithm.layout.hierarchical;

public class WeightedPair {
   private Object first;
   private Object second;
   private double weight;

   public WeightedPair(Object first, Object second, double weight) {
      this.first = first;
      this.second = second;
      this.weight = weight;
   }

   public Object getFirst() {
      return this.first;
   }

   public Object getSecond() {
      return this.second;
   }

   public double getWeight() {
      return this.weight;
   }
}
