/*
 * Key for an unordered pair of graph nodes that also keeps three running sums. Equality compares
 * node identity in either order, and XOR of the two hashes is symmetric, so (a, b) and (b, a)
 * share one hash-table entry.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.graph.TSNode;

final class NodePair {
   private TSNode first;
   private TSNode second;
   private int sampleCount = 0;
   private double firstSum = 0.0D;
   private double secondSum;
   private double thirdSum;

   NodePair(TSNode first, TSNode second) {
      this.first = first;
      this.second = second;
   }

   // Unordered pair: (a, b) equals (b, a).
   public boolean equals(Object other) {
      NodePair pair = (NodePair)other;
      return this.first == pair.first && this.second == pair.second || this.first == pair.second && this.second == pair.first;
   }

   public int hashCode() {
      return this.first.hashCode() ^ this.second.hashCode();
   }

   /**
    * sampleCount rises only in addFirst, so the second and third averages are per-sample only if
    * every addSecond and addThird call is matched by one addFirst call. All three averages return
    * 0.0 before any sample.
    */
   double getFirstAverage() {
      return this.sampleCount == 0?0.0D:this.firstSum / (double)this.sampleCount;
   }

   double getSecondAverage() {
      return this.sampleCount == 0?0.0D:this.secondSum / (double)this.sampleCount;
   }

   double getThirdAverage() {
      return this.sampleCount == 0?0.0D:this.thirdSum / (double)this.sampleCount;
   }

   void addFirst(double value) {
      this.firstSum += value;
      ++this.sampleCount;
   }

   void addSecond(double value) {
      this.secondSum += value;
   }

   void addThird(double value) {
      this.thirdSum += value;
   }

   TSNode getFirst() {
      return this.first;
   }

   TSNode getSecond() {
      return this.second;
   }
}
