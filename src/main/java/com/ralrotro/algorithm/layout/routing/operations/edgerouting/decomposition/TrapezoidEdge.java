/*
 * Models one piece of a shared cell boundary: it lies on one side (0 to 3) of leftCell, leads to
 * rightCell, and has a twin on rightCell's opposite side whose bounds are negated and reversed.
 * Edges on a side form a prev/next list whose bounds meet end to end. split, absorbNext and
 * mergeNext cut and rejoin an edge together with its twin, attachTo and unlink move it between
 * cells, and nextCyclic and prevCyclic walk around a cell. Marked edges can be paired through
 * mate, and each edge holds RangeNode objects from the owning decomposition's pool, kept per sweep
 * id and grouped by generation.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RangeNode;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

public class TrapezoidEdge extends SideBounds {
   /**
    * Orders along the edge, oriented by orientUpper; setPointB and setPointC require lowerBound <
    * upperBound.
    */
   public int lowerBound;
   public int upperBound;
   /**
    * Order of pointA, oriented by orientLower; attachTo requires it to equal the cell side's
    * index.
    */
   public int order;
   private OrientedSegment pointA;
   private OrientedSegment pointB;
   private OrientedSegment pointC;
   /**
    * 1 for the edge made on the first cell of a pair and 2 for its twin; createTwin maps it by 3 -
    * sideIndex.
    */
   public int sideIndex;
   /**
    * Sweep that the range nodes belong to; -1 means none yet.
    */
   public int sweepId;
   /**
    * From firstSegment the range-node list is followed through prev toward lastSegment, in rising
    * generation.
    */
   public RangeNode firstSegment;
   public RangeNode lastSegment;
   public TrapezoidEdge prev;
   public TrapezoidEdge next;
   public TrapezoidEdge twin;
   public TrapezoidEdge mate;
   public GridCell leftCell;
   public GridCell rightCell;
   private boolean marked;
   private static TSPoint scratchA = new TSPoint();
   private static TSPoint scratchB = new TSPoint();

   // constructor
   public TrapezoidEdge(int n) {
      super.side = n;
      leftCell = null;
      rightCell = null;
      super.minX = 0.0;
      super.maxX = 0.0;
      super.level = 0.0;
      next = null;
      prev = null;
      twin = null;
      sweepId = -1;
      firstSegment = null;
      lastSegment = null;
      mate = null;
      sideIndex = 1;
      lowerBound = 0;
      upperBound = 0;
      order = 0;
      marked = false;
      pointA = null;
      pointB = null;
      pointC = null;
   }

   /**
    * Detaches the edge fully: its range nodes are released when its sweep id is not already -1, it
    * leaves its side list, and the twin link is cleared on both ends.
    */
   public void reset() {
      resetSweep(-1);
      unlink();
      lastSegment = null;
      mate = null;
      if (twin != null) {
         twin.twin = null;
         twin = null;
      }
      pointA = null;
      pointB = null;
      pointC = null;
   }

   /**
    * Keeps the sign on sides 0 and 1 and negates it on sides 2 and 3, matching how cells store
    * those sides; for example order 7 on side 2 becomes -7.
    */
   private double orientLower(double d) {
      if (super.side == 0 || super.side == 1) {
         return d;
      }
      else {
         return -d;
      }
   }

   /**
    * Keeps the sign on sides 0 and 3 and negates it on sides 1 and 2, so an edge's bounds and its
    * twin's bounds run in opposite directions: order 5 gives bound 5 on side 0 and -5 on side 2.
    */
   private double orientUpper(double d) {
      if (super.side == 0 || super.side == 3) {
         return d;
      }
      else {
         return -d;
      }
   }

   /**
    * level and order hold the segment's fixed coordinate and order as seen from this side.
    */
   public void setPointA(OrientedSegment seg) {
      pointA = seg;
      super.level = orientLower(seg.getFixed());
      order = (int) orientLower((double) seg.getOrder());
   }

   /**
    * The bound check runs only once both ends are set, so pointB and pointC may be set in either
    * order.
    */
   public void setPointB(OrientedSegment seg) {
      pointB = seg;
      super.minX = orientUpper(seg.getFixed());
      lowerBound = (int) orientUpper((double) seg.getOrder());
      if (pointC != null) {
         TSSystem.tsAssert(lowerBound < upperBound);
      }
   }

   public void setPointC(OrientedSegment seg) {
      pointC = seg;
      super.maxX = orientUpper(seg.getFixed());
      upperBound = (int) orientUpper((double) seg.getOrder());
      if (pointB != null) {
         TSSystem.tsAssert(lowerBound < upperBound);
      }
   }

   /**
    * Bit 1 of the mask consults leftCell and bit 2 consults rightCell. With both bits set, the
    * edge with the smaller order wins, and a null from leftCell lets the rightCell edge through.
    */
   public TrapezoidEdge lowestNeighbor(int j) {
      TrapezoidEdge result = null;
      if ((j & 0x1) != 0) {
         result = leftCell.getNegTx(super.side);
      }
      if ((j & 0x2) != 0) {
         TrapezoidEdge trapezoidEdge = rightCell.getNegTx(super.side);
         if (result == null || (trapezoidEdge != null && result.order > trapezoidEdge.order)) {
            result = trapezoidEdge;
         }
      }

      return result;
   }

   /**
    * Uses the same mask as lowestNeighbor, but with each cell's getPosTx.
    */
   public TrapezoidEdge highestNeighbor(int j) {
      TrapezoidEdge result = null;
      if ((j & 0x1) != 0) {
         result = leftCell.getPosTx(super.side);
      }
      if ((j & 0x2) != 0) {
         TrapezoidEdge trapezoidEdge = rightCell.getPosTx(super.side);
         if (result == null || (trapezoidEdge != null && result.order > trapezoidEdge.order)) {
            result = trapezoidEdge;
         }
      }

      return result;
   }

   /**
    * Reads leftCell on this side and rightCell on the opposite side, where the twin sits; the
    * assertion requires the result's negated order to be at most lowerBound.
    */
   public TrapezoidEdge minSideNeighbor(int j) {
      TrapezoidEdge result;
      result = null;
      if ((j & 0x1) != 0) {
         result = leftCell.getNegNeighbor(super.side);
      }
      if ((j & 0x2) != 0) {
         TrapezoidEdge trapezoidEdge = rightCell.getPosNeighbor(super.side + 2 & 3);
         if (result == null || (trapezoidEdge != null && result.order > trapezoidEdge.order)) {
            result = trapezoidEdge;
         }
      }
      TSSystem.tsAssert(result == null || -result.order <= lowerBound);
      return result;
   }

   public TrapezoidEdge maxSideNeighbor(int j) {
      TrapezoidEdge result;
      result = null;
      if ((j & 0x1) != 0) {
         result = leftCell.getPosNeighbor(super.side);
      }
      if ((j & 0x2) != 0) {
         TrapezoidEdge trapezoidEdge = rightCell.getNegNeighbor(super.side + 2 & 3);
         if (result == null || (trapezoidEdge != null && result.order > trapezoidEdge.order)) {
            result = trapezoidEdge;
         }
      }

      TSSystem.tsAssert(result == null || result.order >= upperBound);
      return result;
   }

   /**
    * Mask 3 consults both cells.
    */
   public TrapezoidEdge findLowest() {
      return lowestNeighbor(3);
   }

   public TrapezoidEdge findHighest() {
      return highestNeighbor(3);
   }

   public TrapezoidEdge findMinSide() {
      return minSideNeighbor(3);
   }

   public TrapezoidEdge findMaxSide() {
      return maxSideNeighbor(3);
   }

   /**
    * Without a next on this side, the walk continues to the first edge of the following non-empty
    * side; otherwise it steps back from the twin. In both cases the result must lie on side + 1.
    */
   public TrapezoidEdge nextEdge() {
      TrapezoidEdge trapezoidEdge;
      if (next == null) {
         trapezoidEdge = nextCyclic();
      }
      else {
         trapezoidEdge = twin.prevCyclic();
      }

      TSSystem.tsAssert(((SideBounds) trapezoidEdge).side == (super.side + 1 & 3));
      return trapezoidEdge;
   }

   public TrapezoidEdge prevEdge() {
      TrapezoidEdge trapezoidEdge;
      if (prev == null) {
         trapezoidEdge = prevCyclic().twin;
      }
      else {
         trapezoidEdge = twin.prevCyclic().twin;
      }

      TSSystem.tsAssert(((SideBounds) trapezoidEdge).side == (super.side + 1 & 3));
      return trapezoidEdge;
   }

   /**
    * The decomposition is reached through rightCell, so this returns null until a right cell is
    * set; addSegment depends on it.
    */
   TrapezoidDecomposition owner() {
      TrapezoidDecomposition region = null;
      if (rightCell != null) {
         region = rightCell.region;
      }
      return region;
   }

   /**
    * Only for marked edges: returns 2 when pointA's direction includes side+1; otherwise the
    * direction must include side+3 and 1 is returned.
    */
   public int getBoundaryType() {
      TSSystem.tsAssert(marked);
      TSSystem.tsAssert(isMarked());
      if (pointA.getDirection().hasValue(super.side + 1 & 3)) {
         return 2;
      }
      TSSystem.tsAssert(pointA.getDirection().hasValue(super.side + 3 & 3));
      return 1;
   }

   /**
    * The side's first and last are moved only when this edge really is that end; clearing prev and
    * next afterwards lets attachTo relink the edge.
    */
   public void unlink() {
      if (next != null) {
         next.prev = prev;
      }
      else if (leftCell != null && leftCell.sides[super.side].last == this) {
         leftCell.sides[super.side].last = prev;
      }

      if (prev != null) {
         prev.next = next;
      }
      else if (leftCell != null && leftCell.sides[super.side].first == this) {
         leftCell.sides[super.side].first = next;
      }
      prev = null;
      next = null;
   }

   /**
    * Inserts a pooled node right after seg when walking through prev, or at firstSegment when seg
    * is null. The node spans the whole edge, has no owner and carries generation i.
    */
   public RangeNode addSegment(RangeNode seg, int i) {
      RangeNode floatingRangeSegment = owner().routingState.acquire();
      floatingRangeSegment.edge = this;
      floatingRangeSegment.next = seg;
      if (seg == null) {
         floatingRangeSegment.prev = firstSegment;
         firstSegment = floatingRangeSegment;
      }
      else {
         floatingRangeSegment.prev = seg.prev;
         seg.prev = floatingRangeSegment;
      }
      // A node with nothing further along prev becomes the new lastSegment.
      if (floatingRangeSegment.prev == null) {
         lastSegment = floatingRangeSegment;
      }
      else {
         floatingRangeSegment.prev.next = floatingRangeSegment;
      }
      floatingRangeSegment.low = super.minX;
      floatingRangeSegment.lowOrder = lowerBound;
      floatingRangeSegment.high = super.maxX;
      floatingRangeSegment.highOrder = upperBound;
      floatingRangeSegment.setOwner(null, true);
      floatingRangeSegment.generation = i;
      return floatingRangeSegment;
   }

   /**
    * Nodes are dropped only when the sweep id changes. Nothing here advances firstSegment, so each
    * release() has to take the node off this edge's list. The return value is always 0.
    */
   public int resetSweep(int i) {
      if (i != sweepId) {
         while (firstSegment != null) {
            firstSegment.clearOwner();
            firstSegment.release();
         }
         firstSegment = null;
         lastSegment = null;
         sweepId = i;
      }

      return 0;
   }

   /**
    * Finds the first node of generation j by walking from firstSegment through prev, and adds one
    * after the last lower-generation node if none exists. Example: with generations 1 and 3, j = 2
    * inserts a node between them and j = 0 puts one at the front.
    */
   public RangeNode segmentAt(int i, int j) {
      if (sweepId != i) {
         resetSweep(i);
      }
      RangeNode floatingRangeSegment = firstSegment;
      RangeNode floatingRangeSegment1 = null;
      for (; floatingRangeSegment != null && floatingRangeSegment.generation < j; floatingRangeSegment = floatingRangeSegment.prev) {
         floatingRangeSegment1 = floatingRangeSegment;
      }

      if (floatingRangeSegment == null || floatingRangeSegment.generation != j) {
         floatingRangeSegment = addSegment(floatingRangeSegment1, j);
      }

      TSSystem.tsAssert((floatingRangeSegment != null));
      return floatingRangeSegment;
   }

   /**
    * Takes the lowest totalCost among owned nodes of generation j. 1E200 stands for none, which is
    * also the result right after segmentAt adds a fresh node with no owner.
    */
   public double minDistance(int i, int j) {
      RangeNode floatingRangeSegment = segmentAt(i, j);
      double d = 1E200;
      while (floatingRangeSegment != null && floatingRangeSegment.generation == j) {
         if (floatingRangeSegment.getOwner() != null) {
            d = Math.min(d, floatingRangeSegment.getOwner().totalCost());
         }
         floatingRangeSegment = floatingRangeSegment.prev;
      }
      return d;
   }

   /**
    * Cuts this edge and its twin at seg's order, which must lie strictly inside the bounds, and
    * cross-links the twins because the twin's bounds run the other way. Example: [2,8] split at 5
    * leaves this edge as [2,5] and returns [5,8]; the twin [-8,-2] keeps [-8,-5] as the twin of
    * [5,8], and its copy [-5,-2] becomes the twin of this edge.
    */
   public TrapezoidEdge split(OrientedSegment seg) {
      TrapezoidEdge trapezoidEdge1 = twin;
      int i = (int) orientUpper((double) seg.getOrder());
      TSSystem.tsAssert((i < upperBound));
      TSSystem.tsAssert((i > lowerBound));
      TrapezoidEdge trapezoidEdge2 = copyForSplit(seg);
      TrapezoidEdge trapezoidEdge3 = trapezoidEdge1.copyForSplit(seg);
      if (trapezoidEdge2 == null || trapezoidEdge3 == null) {
         return null;
      }
      trapezoidEdge2.twin = trapezoidEdge1;
      trapezoidEdge1.twin = trapezoidEdge2;
      trapezoidEdge3.twin = this;
      twin = trapezoidEdge3;

      return trapezoidEdge2;
   }

   /**
    * Inserts a copy right after this edge in the side list: this edge keeps the lower part up to
    * seg and the copy takes the upper part. The copy starts with no range nodes and sweep id -1.
    */
   private TrapezoidEdge copyForSplit(OrientedSegment seg) {
      if (this == null) {
         return null;
      }
      TrapezoidEdge trapezoidEdge = new TrapezoidEdge(super.side);
      trapezoidEdge.prev = this;
      trapezoidEdge.leftCell = leftCell;
      trapezoidEdge.rightCell = rightCell;
      ((SideBounds) trapezoidEdge).level = super.level;
      trapezoidEdge.order = order;
      trapezoidEdge.pointA = pointA;
      trapezoidEdge.pointB = pointB;
      trapezoidEdge.pointC = pointC;
      trapezoidEdge.marked = marked;
      trapezoidEdge.sideIndex = sideIndex;
      trapezoidEdge.mate = mate;
      // A marked edge points its mate at its own copy, while the copy inherits the previous mate.
      if (marked) {
         mate = trapezoidEdge;
      }

      trapezoidEdge.next = next;
      if (trapezoidEdge.next == null) {
         leftCell.sides[super.side].last = trapezoidEdge;
      }
      else {
         trapezoidEdge.next.prev = trapezoidEdge;
      }
      next = trapezoidEdge;

      trapezoidEdge.prev = this;
      ((SideBounds) trapezoidEdge).maxX = super.maxX;
      // maxX and upperBound are copied before setPointB so that its bound check compares against
      // the copy's real upper end.
      trapezoidEdge.upperBound = upperBound;
      // This edge's upper end moves to seg only after the copy has taken the old values.
      setPointC(seg);
      trapezoidEdge.setPointB(seg);

      return trapezoidEdge;
   }


   /**
    * A mate counts only while it lies on the same segment (pointA) as this edge.
    */
   public TrapezoidEdge getMate() {
      TrapezoidEdge trapezoidEdge = mate;

      if (trapezoidEdge != null && trapezoidEdge.pointA != pointA) {
         trapezoidEdge = null;
      }

      return trapezoidEdge;
   }

   /**
    * Only marked edges can pair. Returns -1 and changes nothing if either side is already paired;
    * otherwise it links this edge to the other and the other's twin to this edge's twin, and
    * returns 0.
    */
   public int pair(TrapezoidEdge trapezoidEdge1) {

      if (!marked) {
         TSSystem.tsAssert(false);
      }
      if (trapezoidEdge1.twin.mate != null || mate != null) {
         return -1;
      }
      else {
         trapezoidEdge1.twin.mate = twin;
         mate = trapezoidEdge1;
         return 0;
      }
   }

   /**
    * Clears both links that pair() made and returns the former mate, or null if there was none.
    */
   public TrapezoidEdge unpair() {
      TrapezoidEdge trapezoidEdge = mate;
      if (mate != null) {
         if (mate.twin == null) {
            TSSystem.tsAssert(false);
         }
         mate.twin.mate = null;
         mate = null;
      }
      return trapezoidEdge;
   }

   /**
    * Joins this edge with the next one on its side and, in step, their twins, then re-links the
    * merged pair. It refuses when this edge's mate is some edge other than next.
    */
   public TrapezoidEdge mergeNext() {
      TrapezoidEdge trapezoidEdge = next;
      if (trapezoidEdge == null) {
         return null;
      }
      TrapezoidEdge trapezoidEdge1 = trapezoidEdge.twin;
      if (mate != null && mate != next) {
         return null;
      }
      // absorbNext returns null without changes when side or cells differ, so the twins are
      // touched only after it succeeds.
      TrapezoidEdge trapezoidEdge2 = absorbNext();
      if (trapezoidEdge2 == null) {
         return null;
      }
      // On the twin's side the bounds run the other way, so next's twin is the edge that absorbs
      // its successor.
      trapezoidEdge1.absorbNext();
      trapezoidEdge1.twin = this;
      twin = trapezoidEdge1;

      return trapezoidEdge2;
   }

   /**
    * Extends this edge over the next one, which must share side, cells, segment and mark and must
    * start exactly where this one ends. Returns this edge, or null when side or cells differ.
    */
   public TrapezoidEdge absorbNext() {
      if (this == null) {
         return null;
      }
      TrapezoidEdge trapezoidEdge = next;
      if (trapezoidEdge == null) {
         return null;
      }
      if (((SideBounds) this).side != ((SideBounds) trapezoidEdge).side) {
         return null;
      }
      if (leftCell != trapezoidEdge.leftCell) {
         return null;
      }
      if (rightCell != trapezoidEdge.rightCell) {
         return null;
      }
      if (pointA != trapezoidEdge.pointA || super.maxX != ((SideBounds) trapezoidEdge).minX || marked != trapezoidEdge.marked || upperBound != trapezoidEdge.lowerBound) {
         TSSystem.tsAssert(false);
      }

      super.maxX = ((SideBounds) trapezoidEdge).maxX;
      upperBound = trapezoidEdge.upperBound;
      pointC = trapezoidEdge.pointC;
      // append the segments of the absorbed edge to this edge
      RangeNode floatingRangeSegment = trapezoidEdge.firstSegment;
      RangeNode floatingRangeSegment1 = lastSegment;
      // Walks the absorbed list through prev, hangs each node after the current tail and rebinds
      // it to this edge; the tail's prev is cut at the end.
      while (floatingRangeSegment != null) {
         RangeNode floatingRangeSegment2 = floatingRangeSegment;
         if (floatingRangeSegment1 == null) {
            firstSegment = floatingRangeSegment2;
         }
         else {
            floatingRangeSegment1.prev = floatingRangeSegment2;
         }
         floatingRangeSegment2.next = floatingRangeSegment1;
         floatingRangeSegment2.edge = this;
         floatingRangeSegment1 = floatingRangeSegment2;
         floatingRangeSegment = floatingRangeSegment1.prev;
      }
      if (floatingRangeSegment1 != null) {
         floatingRangeSegment1.prev = null;
         lastSegment = floatingRangeSegment1;
      }
      if (trapezoidEdge.next != null) {
         next = trapezoidEdge.next;
         trapezoidEdge.next.prev = this;
      }
      else {
         next = null;
         leftCell.sides[super.side].last = this;
      }


      // This edge keeps its own mate unless it had none or was mated to the absorbed edge.
      if (mate == null || mate == trapezoidEdge) {
         mate = trapezoidEdge.mate;
      }

      trapezoidEdge.firstSegment = null;
      trapezoidEdge.lastSegment = null;
      trapezoidEdge.leftCell = null;
      trapezoidEdge.rightCell = null;
      trapezoidEdge.next = null;
      trapezoidEdge.prev = null;
      trapezoidEdge.pointA = null;
      trapezoidEdge.pointB = null;
      trapezoidEdge.pointC = null;
      trapezoidEdge.marked = false;
      trapezoidEdge.mate = null;

      return this;
   }

   /**
    * Moves the edge onto gridCell's side. It goes in front when its upperBound meets the first
    * edge's lowerBound and behind when its lowerBound meets the last edge's upperBound; any gap
    * fails the assertion. Example: with a list spanning 3 to 9, [0,3] is prepended and [9,12] is
    * appended. The twin must exist, because its rightCell is updated to follow.
    */
   public void attachTo(GridCell gridCell) {
      if (this == null || gridCell == null) {
         return;
      }
      unlink();
      CellSide cellSide = gridCell.sides[super.side];
      TSSystem.tsAssert((cellSide.index == order));
      if (cellSide.first == null) {
         cellSide.first = this;
         cellSide.last = this;
      }
      else if (cellSide.first.lowerBound == upperBound) {
         next = cellSide.first;
         cellSide.first.prev = this;
         cellSide.first = this;
      }
      else if (cellSide.last.upperBound == lowerBound) {
         prev = cellSide.last;
         prev.next = this;
         cellSide.last = this;
      }
      else {
         TSSystem.tsAssert(false);
      }
      leftCell = gridCell;
      twin.rightCell = gridCell;
   }

   /**
    * Past the end of its side, the walk turns to sides side+1, side+2 and side+3 of leftCell and
    * takes the first edge of the first non-empty one. It comes back to its own side when the other
    * three are empty.
    */
   public TrapezoidEdge nextCyclic() {
      TrapezoidEdge trapezoidEdge;
      if (next != null) {
         trapezoidEdge = next;
      }
      else {
         int i = super.side + 1 & 3;
         while (leftCell.sides[i].first == null) {
            i = i + 1 & 3;
         }
         trapezoidEdge = leftCell.sides[i].first;
      }
      return trapezoidEdge;
   }

   /**
    * Mirrors nextCyclic, turning the other way and taking the last edge of a side.
    */
   public TrapezoidEdge prevCyclic() {
      TrapezoidEdge trapezoidEdge;
      if (prev != null) {
         trapezoidEdge = prev;
      }
      else {
         int i = super.side + 3 & 3;
         while (leftCell.sides[i].last == null) {
            i = i + 3 & 3;
         }
         trapezoidEdge = leftCell.sides[i].last;
      }
      return trapezoidEdge;
   }

   /**
    * True when the twin is last on its side and rightCell's side+3 starts with a marked edge.
    */
   public boolean canMergeLeft() {
      TSSystem.tsAssert((this != null));
      TrapezoidEdge trapezoidEdge = rightCell.sides[super.side + 3 & 3].first;
      return twin.next == null && trapezoidEdge != null && trapezoidEdge.marked;
   }

   /**
    * True when the twin is first on its side and rightCell's side+1 ends with a marked edge.
    */
   public boolean canMergeRight() {
      TrapezoidEdge trapezoidEdge = rightCell.sides[super.side + 1 & 3].last;
      return twin.prev == null && trapezoidEdge != null && trapezoidEdge.marked;
   }

   /**
    * Builds the opposite-side partner: bounds are negated and swapped, pointB and pointC trade
    * places, the cells are exchanged and sideIndex maps 1 to 2. Example: bounds [2,8] with order 4
    * give [-8,-2] with order -4 on side side+2. The new edge is placed in no side list.
    */
   public TrapezoidEdge createTwin() {
      TSSystem.tsAssert(twin == null);
      TrapezoidEdge trapezoidEdge = new TrapezoidEdge(super.side + 2 & 3);
      ((SideBounds) trapezoidEdge).minX = -super.maxX;
      ((SideBounds) trapezoidEdge).maxX = -super.minX;
      ((SideBounds) trapezoidEdge).level = -super.level;
      trapezoidEdge.lowerBound = -upperBound;
      trapezoidEdge.upperBound = -lowerBound;
      trapezoidEdge.order = -order;
      trapezoidEdge.twin = this;
      twin = trapezoidEdge;
      trapezoidEdge.pointA = pointA;
      trapezoidEdge.pointB = pointC;
      trapezoidEdge.pointC = pointB;
      trapezoidEdge.marked = marked;
      trapezoidEdge.sideIndex = 3 - sideIndex;
      trapezoidEdge.leftCell = rightCell;
      trapezoidEdge.rightCell = leftCell;
      return trapezoidEdge;
   }

   /**
    * A marked edge is its own terminal. Otherwise the result is the nearest edge that processQueue
    * recorded on the neighbouring cell's same side, or null when there is no right cell.
    */
   public TrapezoidEdge findTerminal() {
      TrapezoidEdge result = null;
      if (marked) {
         result = this;
      }
      else if (rightCell != null) {
         result = rightCell.sides[super.side].nearest;
      }
      return result;
   }

   /**
    * Picks the lower order and prefers the first argument on ties; a null in either argument
    * yields the other argument.
    */
   public static TrapezoidEdge min(TrapezoidEdge trapezoidEdge, TrapezoidEdge trapezoidEdge1) {
      TrapezoidEdge trapezoidEdge2 = trapezoidEdge;
      if (trapezoidEdge == null || trapezoidEdge1 != null && trapezoidEdge.order > trapezoidEdge1.order) {
         trapezoidEdge2 = trapezoidEdge1;
      }
      return trapezoidEdge2;
   }


   public boolean isMarked() {
      return marked;
   }

   /**
    * The mark is kept equal on both twins, and marking requires pointA to be set on each.
    */
   public void setMarked(boolean marked) {
      if (marked) {
         TSSystem.tsAssert(pointA != null);
      }

      this.marked = marked;
      if (twin != null) {
         twin.marked = marked;
         if (marked) {
            TSSystem.tsAssert(twin.pointA != null);
         }
      }
   }

   public OrientedSegment getPointA() {
      return this.pointA;
   }

   public OrientedSegment getPointB() {
      return this.pointB;
   }

   public OrientedSegment getPointC() {
      return this.pointC;
   }
}
