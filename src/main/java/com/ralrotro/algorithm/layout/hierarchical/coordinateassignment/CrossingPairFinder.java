/*
 * Lists pairs of indices from two double arrays using ranks by both keys. findCrossingPairs stores
 * the arrays in fields, then builds ranks, then each position's next higher-ranked and next
 * lower-ranked successor, then walks those links to write pairs into the caller's arrays. The
 * steps must run in that order because each reads arrays the previous one built. The instance
 * keeps that state until the next call overwrites it.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.util.IndexedSorter;

public class CrossingPairFinder {
   private int count;
   private double[] xs;
   private double[] ys;
   private int pairCount;
   private int[] outLeft;
   private int[] outRight;
   private int[] inverseOrder;
   private int[] order;
   private int[] sortedIdx;
   private int[] rankX;
   private int[] nextHigher;
   private int[] nextLower;

   public CrossingPairFinder() {
   }

   // Returns the number of pairs written, or -1 if the output arrays were too small.
   public int findCrossingPairs(int countx, double[] payments, double[] debts, int[] outl, int[] outr) {
      this.count = countx;
      this.xs = payments;
      this.ys = debts;
      this.outLeft = outl;
      this.outRight = outr;
      this.computeRanks();
      this.computeNeighbours();
      this.emitPairs();
      return this.pairCount;
   }

   /**
    * order holds indices sorted on ys and then re-sorted with xs as keys; inverseOrder gives each
    * index's position in order. sortedIdx is built the same way with the keys swapped. rankX[i] is
    * the position in order of the index at position i of sortedIdx.
    */
   private void computeRanks() {
      IndexedSorter sorter = new IndexedSorter();
      this.order = new int[this.count];
      sorter.sortIndices(this.count, this.ys, this.order);
      sorter.sortIntsByDoubleKeys(this.count, this.order, this.xs);
      this.inverseOrder = new int[this.count];

      for(int i = 0; i < this.count; ++i) {
         this.inverseOrder[this.order[i]] = i;
      }

      this.sortedIdx = new int[this.count];
      sorter.sortIndices(this.count, this.xs, this.sortedIdx);
      sorter.sortIntsByDoubleKeys(this.count, this.sortedIdx, this.ys);
      this.rankX = new int[this.count];

      for(int i = 0; i < this.count; ++i) {
         this.rankX[i] = this.inverseOrder[this.sortedIdx[i]];
      }

   }

   // For every index, finds the next later index with a higher and with a lower rank.
   private void computeNeighbours() {
      this.nextHigher = new int[this.count];
      this.nextLower = new int[this.count];

      for(int i = 0; i < this.count; ++i) {
         this.nextHigher[i] = -1;
         this.nextLower[i] = -1;
      }

      // buf and bufsl are stacks of positions still waiting for a higher and a lower successor.
      // Each position is pushed and popped at most once per stack, so the pass is linear. Ranks
      // [2, 0, 1] give nextHigher [-1, 2, -1] and nextLower [1, -1, -1].
      int[] buf = new int[this.count];
      int[] bufsl = new int[this.count];
      int bsl = 0;
      int prec = 0;

      for(int i = 0; i < this.count; ++i) {
         while(prec > 0 && this.rankX[buf[prec - 1]] < this.rankX[i]) {
            --prec;
            this.nextHigher[buf[prec]] = i;
         }

         while(bsl > 0 && this.rankX[bufsl[bsl - 1]] > this.rankX[i]) {
            --bsl;
            this.nextLower[bufsl[bsl]] = i;
         }

         buf[prec] = i;
         ++prec;
         bufsl[bsl] = i;
         ++bsl;
      }

   }

   /**
    * For each i, follows nextHigher past lower ranks. Each successor ranked above rankX[i] and
    * below bound, the last rank emitted for i, is written as a pair, and the walk continues
    * through nextLower. Ranks [0, 2, 1] give, for i = 0, pairs with positions 1 and then 2 as
    * bound drops from 2 to 1.
    */
   private void emitPairs() {
      this.pairCount = 0;
      boolean finished = false;

      for(int i = 0; i < this.count && !finished; ++i) {
         int bound = Integer.MAX_VALUE;
         int j = this.nextHigher[i];

         while(j != -1 && !finished) {
            if (this.rankX[j] < this.rankX[i]) {
               j = this.nextHigher[j];
            } else {
               if (this.rankX[j] < bound) {
                  // Only outLeft's length is checked, so outRight must be at least as long. When
                  // outLeft is full, pairCount becomes -1 and both loops stop.
                  if (this.pairCount == this.outLeft.length) {
                     this.pairCount = -1;
                     finished = true;
                  } else {
                     // order maps each rank back to an input index, so the pair holds indices
                     // rather than ranks.
                     this.outLeft[this.pairCount] = this.order[this.rankX[i]];
                     this.outRight[this.pairCount] = this.order[this.rankX[j]];
                     ++this.pairCount;
                  }

                  bound = this.rankX[j];
               }

               j = this.nextLower[j];
            }
         }
      }

   }
}
