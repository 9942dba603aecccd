/*
 * Combines a priority queue of SearchState objects, ordered by compareOrder in an AVL sorted set,
 * with a pool of those objects. Allocated states sit on an active list and reusable ones on a free
 * list, both linked through prevFree and nextFree. attach supplies the EdgeRouter3 context and its
 * params. clearAll empties the queue and releases active states; dispose also resets the free list
 * and drops the set.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.AVLSortedSet;

import java.util.Comparator;

public final class PathQueue {
   private AVLSortedSet queue;
   public RouteParams state;
   public EdgeRouter3 context;
   public SearchState freeHead = null;
   public SearchState activeHead = null;
   public int allocatedCount = 0;
   public int activeCount;
   public final double[] valueBuf = new double[1];
   public final double[] pointBuf = new double[2];
   public final TSPoint pointA = new TSPoint();
   public final TSPoint pointB = new TSPoint();

   public PathQueue() {
      this.activeHead = null;
      this.freeHead = null;
      this.allocatedCount = 0;
      this.activeCount = 0;
      this.queue = new AVLSortedSet(new PathQueue.SearchStateComparator());
   }

   public final void attach(EdgeRouter3 context) {
      this.context = context;
      this.state = context.params;
   }

   /**
    * After this the set is null, so enqueue, poll, removeItem and isEmpty throw
    * NullPointerException.
    */
   public final void dispose() {
      this.clearAll();
      this.recycleAll();
      this.queue = null;
   }

   final boolean enqueue(SearchState searchState) {
      return this.queue.add(searchState);
   }

   final boolean removeItem(SearchState searchState) {
      return this.queue.remove(searchState);
   }

   /**
    * Removes and returns the lowest-ordered state, or null when the queue is empty.
    */
   public final SearchState poll() {
      SearchState first = null;
      if (!this.queue.isEmpty()) {
         first = (SearchState)this.queue.first();
         this.queue.remove(first);
      }

      return first;
   }

   public final int clearAll() {
      this.queue.clear();

      // The loop ends only once release moves activeHead on. activeCount then restarts at 0 while
      // allocatedCount keeps its value.
      while(this.activeHead != null) {
         this.activeHead.release();
      }

      this.activeCount = 0;
      return this.allocatedCount;
   }

   final boolean isEmpty() {
      return this.queue.isEmpty();
   }

   // Reuses a state from the free list when possible and links it in front of the active list.
   public final SearchState allocate() {
      SearchState searchState;
      if (this.freeHead != null) {
         searchState = this.freeHead;
         this.freeHead = searchState.nextFree;
         if (this.freeHead != null) {
            this.freeHead.prevFree = null;
         }
      } else {
         searchState = new SearchState(this);
      }

      searchState.prevFree = null;
      searchState.nextFree = this.activeHead;
      // sortKey is the number of states allocated before this one since the last clearAll, so keys
      // run 0, 1, 2 and so on.
      searchState.sortKey = this.activeCount;
      if (this.activeHead != null) {
         this.activeHead.prevFree = searchState;
      }

      this.activeHead = searchState;
      // allocatedCount grows with every allocation, whether the state is reused or new, and is
      // never reset in this class.
      ++this.allocatedCount;
      ++this.activeCount;
      return searchState;
   }

   public final int recycleAll() {
      SearchState next;
      for(SearchState searchState = this.freeHead; searchState != null; searchState = next) {
         next = searchState.nextFree;
         // next is saved before reset so the walk can continue whatever reset does to the links.
         searchState.reset();
      }

      this.freeHead = null;
      return this.allocatedCount;
   }

   private final class SearchStateComparator implements Comparator {
      private final PathQueue owner;

      private SearchStateComparator() {
         this.owner = PathQueue.this;
      }

      public int compare(Object first, Object second) {
         return ((SearchState)first).compareOrder((SearchState)second);
      }
   }
}
