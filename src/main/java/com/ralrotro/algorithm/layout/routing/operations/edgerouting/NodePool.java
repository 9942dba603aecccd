/*
 * Recycles IntervalNode objects through a stack linked by their prev fields. allocate pops and
 * resets the top node or creates a new one, counting every allocation; releaseAll unlinks all
 * pooled nodes and returns that count.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

public final class NodePool {
   IntervalNode head;
   int allocatedCount;

   public final IntervalNode allocate() {
      IntervalNode node;
      if (this.head != null) {
         node = this.head;
         this.head = node.prev;
         node.reset();
         if (this.head != null) {
            this.head.next = null;
         }
      } else {
         node = new IntervalNode(this);
      }

      ++this.allocatedCount;
      return node;
   }

   public final int releaseAll() {
      while(this.head != null) {
         IntervalNode node = this.head;
         this.head = node.prev;
         node.clearLinks();
      }

      return this.allocatedCount;
   }
}
