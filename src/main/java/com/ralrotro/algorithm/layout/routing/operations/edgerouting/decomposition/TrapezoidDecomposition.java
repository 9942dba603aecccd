/*
 * Builds and edits a split of a rectangular routing area into cells held in a doubly linked list.
 * Each adjacency between two cells is a pair of twin TrapezoidEdge objects, one on each cell's
 * facing side. fromShape seeds a cell from a RoutingBox, cutAtPosition and splitCell divide a cell
 * along a segment while moving or splitting the edges on its other sides, and mergeCellsOnSide
 * joins two cells back into one when they line up exactly. Sides are numbered 0 to 3, and sides 2
 * and 3 store negated coordinates and orders so that every side's value grows outward. processSide
 * then visits the cells in dependency order to fill each side's nearest-marked-edge data, and
 * routingState is the pool that edges draw their range nodes from.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingContext;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RangeNodePool;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.util.TSSystem;

import java.util.LinkedList;

public class TrapezoidDecomposition {
   // fields
   public TrapezoidEdge[] sideEdges;
   /**
    * The most recently added cell: older cells are reached through prev, and next points toward
    * newer ones.
    */
   public GridCell firstCell;
   /**
    * Kept in step by addCell and removeCell.
    */
   public int cellCount;
   /**
    * Starts at -1 so that the first nextId() returns 0.
    */
   public int idCounter;
   public RoutingContext sweepState;
   /**
    * Pool that TrapezoidEdge.addSegment draws range nodes from, reaching it through the edge's
    * rightCell region.
    */
   public RangeNodePool routingState;


   // constructor
   public TrapezoidDecomposition() {
      firstCell = null;
      idCounter = -1;
      sweepState = new RoutingContext();
      routingState = new RangeNodePool();
      sideEdges = new TrapezoidEdge[4];
   }

   /**
    * Each new id also clears sweepState, so a new id always starts with an empty routing context.
    */
   public int nextId() {
      ++idCounter;
      sweepState.clear();

      return idCounter;
   }

   /**
    * Removing firstCell again and again empties the list, because removeCell moves firstCell back
    * to the previous cell; the pool and the context are cleared only after that.
    */
   public void clear() {
      while (firstCell != null) {
         removeCell(firstCell);
      }

      routingState.clearPool();
      sweepState.clear();
   }

   /**
    * When the cell is the newest one (it has no next), firstCell falls back to its prev, which is
    * null once the list is empty; release() runs only after the links have been read.
    */
   public void removeCell(GridCell gridCell) {
      if (gridCell.prev != null) {
         gridCell.prev.next = gridCell.next;
      }

      if (gridCell.next != null) {
         gridCell.next.prev = gridCell.prev;
      }
      else {
         firstCell = gridCell.prev;
      }

      --cellCount;
      gridCell.release();
   }

   /**
    * Sides are handled one after another from 0 to 3, each with its own queue.
    */
   public void processAllSides() {
      for (int j = 0; j < 4; j++) {
         processSide(j);
      }
   }

   public void processSide(int i) {
      // count the edges on side i of every cell and queue the cells without any
      LinkedList deque = new LinkedList();
      GridCell gridCell = firstCell;

      while (gridCell != null) {
         // GridCell.index is reused here as a pending counter: the number of edges on side i whose
         // neighbouring cell still has to be handled.
         gridCell.index = 0;
         for (TrapezoidEdge trapezoidEdge = gridCell.sides[i].first; trapezoidEdge != null; trapezoidEdge = trapezoidEdge.next) {
            ++gridCell.index;
         }
         if (gridCell.index == 0) {
            deque.addLast(gridCell);
         }
         // Walks from the newest cell toward older ones through prev.
         gridCell = gridCell.prev;
      }

      processQueue(deque, i, true);
   }

   /**
    * Kahn-style ordering: a cell leaves the queue only after every cell beyond its side i has been
    * handled, so mergeFrom reads finished data. Example: a cell X with side-i edges to Y and Z
    * starts with counter 2 and is queued once Y and Z have each decremented it through their
    * opposite-side edge back to X.
    */
   public void processQueue(LinkedList deque, int i, boolean finish) {
      while (!deque.isEmpty()) {
         GridCell gridCell = (GridCell) deque.getFirst();
         deque.removeFirst();
         TrapezoidEdge trapezoidEdge = gridCell.sides[i].first;
         gridCell.setLink(this, i);
         for (; trapezoidEdge != null; trapezoidEdge = trapezoidEdge.next) {
            boolean dirtyFlag = false;
            // A marked edge on side i is itself the nearest one; otherwise the value is inherited
            // from the cell beyond the edge.
            if (trapezoidEdge.isMarked()) {
               gridCell.sides[i].nearest = trapezoidEdge;
               gridCell.sides[i].dirty = dirtyFlag;
            }
            else {
               gridCell.sides[i].mergeFrom(trapezoidEdge.rightCell.sides[i]);
            }
         }

         // i + 2 & 3 is the opposite side, because + binds tighter than &; for example side 3
         // gives 5 & 3 = 1.
         for (TrapezoidEdge prevEdge = gridCell.sides[i + 2 & 3].first; prevEdge != null; prevEdge = prevEdge.next) {
            --prevEdge.rightCell.index;
            if (prevEdge.rightCell.index == 0) {
               deque.addLast(prevEdge.rightCell);
            }
         }
      }
   }

   /**
    * Joins cellB into cellA across cellA's side and returns cellA, or returns null with nothing
    * changed when the cells do not line up. The facing sides must coincide (opposite sides are
    * negated, so 10 faces -10), both perpendicular sides must match in coordinate and order, and
    * every edge on the facing sides must link only these two cells.
    */
   public GridCell mergeCellsOnSide(GridCell cellA, GridCell cellB, int side) {
      int negSide = side + 2 & 3;
      if (cellA.sides[side].coord != -cellB.sides[negSide].coord) {
         return null;
      }
      if (cellA.sides[side + 1 & 3].coord != cellB.sides[side + 1 & 3].coord) {
         return null;
      }
      if (cellA.sides[side + 3 & 3].coord != cellB.sides[side + 3 & 3].coord) {
         return null;
      }
      if (cellA.sides[side].index != -cellB.sides[side + 2 & 3].index) {
         return null;
      }
      if (cellA.sides[side + 1 & 3].index != cellB.sides[side + 1 & 3].index) {
         return null;
      }
      if (cellA.sides[side + 3 & 3].index != cellB.sides[side + 3 & 3].index) {
         return null;
      }

      int i = side;
      int j = side + 2 & 3;
      int k = side + 3 & 3;
      int l = side + 1 & 3;

      // the facing sides may only connect the two cells with each other
      for (TrapezoidEdge trapezoidEdge = cellB.sides[j].first; trapezoidEdge != null; trapezoidEdge = trapezoidEdge.next) {
         if (trapezoidEdge.rightCell != cellA) {
            return null;
         }
      }

      for (TrapezoidEdge trapezoidEdge1 = cellA.sides[i].first; trapezoidEdge1 != null; trapezoidEdge1 = trapezoidEdge1.next) {
         if (trapezoidEdge1.rightCell != cellB) {
            return null;
         }
      }

      // delete the edges between cellB and cellA
      for (TrapezoidEdge trapezoidEdge2 = cellB.sides[j].first; trapezoidEdge2 != null; trapezoidEdge2 = cellB.sides[j].first) {
         TrapezoidEdge trapezoidEdge3 = trapezoidEdge2.twin;
         if (trapezoidEdge2.mate != null) {
            trapezoidEdge2.unpair();
         }

         if (trapezoidEdge3.mate != null) {
            trapezoidEdge3.unpair();
         }

         trapezoidEdge2.reset();
         trapezoidEdge3.reset();
      }

      // cellA remains
      cellA.sides[i].copyFrom(cellB.sides[i]);
      for (TrapezoidEdge trapezoidEdge = cellB.sides[i].first; trapezoidEdge != null; trapezoidEdge = cellB.sides[i].first) {
         trapezoidEdge.attachTo(cellA);
      }
      for (TrapezoidEdge trapezoidEdge1 = cellB.sides[k].first; trapezoidEdge1 != null; trapezoidEdge1 = cellB.sides[k].first) {
         trapezoidEdge1.attachTo(cellA);
      }
      // Side l is drained from its last edge while side k is drained from its first; attachTo
      // asserts that each moved edge meets an end of cellA's list, so this order matters.
      for (TrapezoidEdge trapezoidEdge2 = cellB.sides[l].last; trapezoidEdge2 != null; trapezoidEdge2 = cellB.sides[l].last) {
         trapezoidEdge2.attachTo(cellA);
      }
      cellA.clearTxs();
      cellA.copyBounds(cellB);
      // cellB is released only after all of its edges have moved to cellA.
      removeCell(cellB);
      return cellA;
   }

   public GridCell mergeVertically(GridCell gridCell, GridCell gridCell1) {
      return mergeCellsOnSide(gridCell, gridCell1, 1);
   }

   public GridCell mergeHorizontally(GridCell gridCell, GridCell gridCell1) {
      return mergeCellsOnSide(gridCell, gridCell1, 0);
   }

   /**
    * The edge's side gives the direction of the merge: its leftCell absorbs its rightCell.
    */
   public GridCell mergeAlongEdge(TrapezoidEdge edge) {
      TSSystem.tsAssert(edge != null);
      TSSystem.tsAssert(edge.leftCell != null);
      TSSystem.tsAssert(edge.rightCell != null);

      int i = ((SideBounds) edge).side;

      return mergeCellsOnSide(edge.leftCell, edge.rightCell, i);
   }

   /**
    * Returns the new cell made on the far side of a side-1 cut, because the cut edge's rightCell
    * is that cell, or null when the segment lies outside gridCell.
    */
   public GridCell cellBeyond(GridCell gridCell, ShapeSegment seg, boolean marked) {

      TrapezoidEdge edge = cutVertical(gridCell, seg, marked);
      if (edge == null) {
         return null;
      }

      return edge.rightCell;
   }

   /**
    * Splits the edge's leftCell at the end point the edge shares with its successor on the same
    * side, cutting across toward side i+1. Returns the new boundary edge, or null when the edge
    * has no cell or is the last one on its side.
    */
   public TrapezoidEdge splitCell(TrapezoidEdge trapezoidEdge, boolean flag) {
      if (trapezoidEdge == null) {
         return null;
      }
      if (trapezoidEdge.leftCell == null) {
         return null;
      }
      if (trapezoidEdge.next == null) {
         return null;
      }
      if (((SideBounds) trapezoidEdge.next).side != ((SideBounds) trapezoidEdge).side) {
         return null;
      }

      OrientedSegment orientedSegment = trapezoidEdge.getPointC();
      GridCell gridCell = trapezoidEdge.leftCell;
      GridCell gridCell1 = addCell();
      int i = ((SideBounds) trapezoidEdge).side;
      gridCell1.copyRanges(gridCell);
      gridCell1.weight = gridCell.weight;
      gridCell1.copyLinks(gridCell);
      // The old cell keeps the part up to the split point: its side i+1 now lies at the split, and
      // the new cell's side i+3 holds the same values negated.
      gridCell.sides[i + 1 & 3].set(((SideBounds) trapezoidEdge).maxX, trapezoidEdge.upperBound, orientedSegment);
      gridCell1.sides[i + 3 & 3].set(-((SideBounds) trapezoidEdge).maxX, -trapezoidEdge.upperBound, orientedSegment);

      // move the edges following the split point on the same and next side to the new cell
      TrapezoidEdge trapezoidEdge1 = trapezoidEdge.nextCyclic();
      // (side - i + 4) % 4 < 2 keeps the walk on sides i and i+1. The walk moves every edge it
      // passes and stops after the edge whose successor lies beyond side i+1.
      while (trapezoidEdge1 != trapezoidEdge && ((((SideBounds) trapezoidEdge1).side - i) + 4) % 4 < 2) {
         TrapezoidEdge trapezoidEdge2 = trapezoidEdge1;
         trapezoidEdge1 = trapezoidEdge1.nextCyclic();
         if (trapezoidEdge2.next != null && ((SideBounds) trapezoidEdge1).side == ((SideBounds) trapezoidEdge2).side) {
            trapezoidEdge2.attachTo(gridCell1);
         }
         else if ((4 + ((SideBounds) trapezoidEdge1).side - i) % 4 == 1) {
            trapezoidEdge2.attachTo(gridCell1);
         }
         else {
            trapezoidEdge2.attachTo(gridCell1);
            break;
         }
      }

      // split crossing edges
      while (trapezoidEdge1 != trapezoidEdge && ((((SideBounds) trapezoidEdge1).side - i) + 4) % 4 == 2) {
         TrapezoidEdge trapezoidEdge3 = trapezoidEdge1;
         trapezoidEdge1 = trapezoidEdge1.nextCyclic();
         // Opposite-side bounds are negated, so the split order is compared as -upperBound.
         // Example: with trapezoidEdge.upperBound 5, an opposite edge [-9,-5] moves whole; [-7,-3]
         // is cut, and its original, now [-7,-5], moves; [-4,-1] stays.
         if (trapezoidEdge3.upperBound <= (-trapezoidEdge.upperBound)) {
            trapezoidEdge3.attachTo(gridCell1);
         }
         else if (trapezoidEdge3.lowerBound < (-trapezoidEdge.upperBound) && trapezoidEdge3.upperBound > (-trapezoidEdge.upperBound)) {
            trapezoidEdge3.split(orientedSegment);
            trapezoidEdge3.attachTo(gridCell1);
         }
      }

      // attach new boundary
      TrapezoidEdge trapezoidEdge4 = createEdgePair(gridCell, gridCell1, orientedSegment, i + 1 & 3);
      if (flag) {
         trapezoidEdge4.setMarked(true);
      }

      return trapezoidEdge4;
   }

   TrapezoidEdge cutHorizontal(GridCell gridCell, ShapeSegment shapeSegment, boolean flag) {
      return cutAtPosition(gridCell, shapeSegment, 0, flag);
   }

   TrapezoidEdge cutVertical(GridCell gridCell, ShapeSegment shapeSegment, boolean flag) {
      return cutAtPosition(gridCell, shapeSegment, 1, flag);
   }

   /**
    * Cuts gridCell in two along seg: the old cell keeps the inner part and a new cell takes the
    * part toward side i. Returns the edge on the old cell's side i, or null when seg's coordinate
    * or order lies outside the cell.
    */
   public TrapezoidEdge cutAtPosition(GridCell gridCell, OrientedSegment seg, int i, boolean flag) {
      double d1 = seg.getFixed();
      int j = seg.getOrder();
      // Sides 2 and 3 store negated values, so the cut's coordinate and order are negated to
      // compare with them.
      if (i > 1) {
         d1 = -d1;
         j = -j;
      }
      int side_i = i;
      int side_k = i + 2 & 3;
      int side_l = i + 3 & 3;
      int side_k1 = i + 1 & 3;
      if (gridCell == null) {
         return null;
      }
      // Both ends are inclusive: for a cell spanning 0 to 100 (side k storing -0), d1 = 0 or 100
      // passes and 101 fails.
      if (-gridCell.sides[side_k].coord > d1) {
         return null;
      }
      if (gridCell.sides[side_i].coord < d1) {
         return null;
      }
      if (-gridCell.sides[side_k].index > j) {
         return null;
      }
      if (gridCell.sides[side_i].index < j) {
         return null;
      }
      GridCell gridCell1 = addCell();
      gridCell1.copyRanges(gridCell);
      gridCell.sides[side_i].set(d1, j, seg);
      gridCell1.sides[side_k].set(-d1, -j, seg);
      gridCell1.weight = gridCell.weight;
      gridCell1.copyLinks(gridCell);
      // Every edge on side i now borders the new cell, because the old cell's side i has moved to
      // the cut.
      for (TrapezoidEdge trapezoidEdge1 = gridCell.sides[side_i].first; trapezoidEdge1 != null; trapezoidEdge1 = gridCell.sides[side_i].first) {
         trapezoidEdge1.attachTo(gridCell1);
      }
      TrapezoidEdge trapezoidEdge3;
      TrapezoidEdge trapezoidEdge2 = gridCell.sides[side_k1].first;
      for (; trapezoidEdge2 != null; trapezoidEdge2 = trapezoidEdge3) {
         trapezoidEdge3 = trapezoidEdge2.next;
         // On side k1 the bounds run opposite to j. Example: with j = 4, an edge [-6,-2] straddles
         // the cut; split leaves the original as [-6,-4], which is the part beyond the cut and
         // moves, while [-4,-2] stays.
         if (-trapezoidEdge2.upperBound >= j) {
            trapezoidEdge2.attachTo(gridCell1);
         }
         else if (-trapezoidEdge2.lowerBound > j) {
            trapezoidEdge2.split(seg);
            trapezoidEdge2.attachTo(gridCell1);
         }
      }

      TrapezoidEdge trapezoidEdge4;
      trapezoidEdge2 = gridCell.sides[side_l].first;
      for (; trapezoidEdge2 != null; trapezoidEdge2 = trapezoidEdge4) {
         trapezoidEdge4 = trapezoidEdge2.next;
         // On side l the bounds run the same way as j, so the upper copy returned by split is the
         // part to move. Example: with j = 4, an edge [2,6] becomes [2,4], which stays, and [4,6],
         // which moves.
         if (trapezoidEdge2.lowerBound >= j) {
            trapezoidEdge2.attachTo(gridCell1);
         }
         else if (trapezoidEdge2.upperBound > j) {
            TrapezoidEdge trapezoidEdge5 = trapezoidEdge2.split(seg);
            trapezoidEdge5.attachTo(gridCell1);
         }
      }

      TrapezoidEdge trapezoidEdge6 = createEdgePair(gridCell, gridCell1, seg, i);
      if (flag) {
         trapezoidEdge6.setMarked(true);
      }

      return trapezoidEdge6;
   }

   /**
    * Sides 2 and 3 hold the negated minimum values and orders, so on every side a larger stored
    * value lies further out. Example: a box from x 10 to 50 stores 50 on side 1 and -10 on side 3.
    */
   public GridCell fromShape(RoutingBox routingBox) {
      GridCell gridCell = addCell();
      gridCell.sides[0].set(routingBox.getMaxY(), routingBox.getTopSegment().getOrder(), routingBox.getTopSegment());
      gridCell.sides[1].set(routingBox.getMaxX(), routingBox.getRightSegment().getOrder(), routingBox.getRightSegment());
      gridCell.sides[2].set(-routingBox.getMinY(), -((routingBox.getBottomSegment()).getOrder()), routingBox.getBottomSegment());
      gridCell.sides[3].set(-routingBox.getMinX(), -((routingBox.getLeftSegment()).getOrder()), routingBox.getLeftSegment());
      gridCell.weight = routingBox.environment;
      gridCell.region = this;
      return gridCell;
   }

   /**
    * New cells go at the newest end, and the old firstCell becomes their prev.
    */
   public GridCell addCell() {
      ++cellCount;
      GridCell gridCell = new GridCell();
      gridCell.prev = firstCell;
      gridCell.next = null;
      gridCell.region = this;
      if (firstCell != null) {
         firstCell.next = gridCell;
      }
      firstCell = gridCell;
      return gridCell;
   }

   public TrapezoidEdge linkCells(GridCell gridCell, GridCell gridCell1, OrientedSegment seg) {
      return createEdgePair(gridCell, gridCell1, seg, 1);

   }

   public TrapezoidEdge linkCellsAtPoint(GridCell gridCell, GridCell gridCell1, ShapeSegment seg) {
      return createEdgePair(gridCell, gridCell1, seg, 0);
   }

   /**
    * Creates the twin edges for a shared boundary: one on gridCell's side i leading to gridCell1
    * (sideIndex 1), and one on gridCell1's opposite side leading back (sideIndex 2). The method
    * returns the first of the two. The facing sides must coincide in both coordinate and order.
    */
   public TrapezoidEdge createEdgePair(GridCell gridCell, GridCell gridCell1, OrientedSegment seg, int i) {
      int side_i = i;
      int side_k = i + 2 & 3;
      int side_l = i + 3 & 3;
      int side_k1 = i + 1 & 3;

      if (gridCell.sides[side_i].coord != -gridCell1.sides[side_k].coord) {
         TSSystem.tsAssert(false);
      }
      if (gridCell.sides[side_i].index != -gridCell1.sides[side_k].index) {
         TSSystem.tsAssert(false);
      }

      // The end segments come from gridCell's two perpendicular sides. The twin gets them in
      // swapped order because its bounds run the other way, which keeps lowerBound < upperBound as
      // setPointB and setPointC assert.
      OrientedSegment orientedSegment1 = gridCell.sides[side_l].shape;
      OrientedSegment orientedSegment2 = gridCell.sides[side_k1].shape;

      TrapezoidEdge trapezoidEdge = gridCell.addTx(i);
      trapezoidEdge.setPointA(seg);
      trapezoidEdge.setPointB(orientedSegment1);
      trapezoidEdge.setPointC(orientedSegment2);
      trapezoidEdge.rightCell = gridCell1;
      trapezoidEdge.mate = null;
      trapezoidEdge.sideIndex = 1;

      TrapezoidEdge trapezoidEdge1 = gridCell1.addTx(side_k);
      trapezoidEdge1.setPointA(seg);
      trapezoidEdge1.setPointB(orientedSegment2);
      trapezoidEdge1.setPointC(orientedSegment1);
      trapezoidEdge1.rightCell = gridCell;
      trapezoidEdge1.mate = null;
      trapezoidEdge1.sideIndex = 2;

      trapezoidEdge.twin = trapezoidEdge1;
      trapezoidEdge1.twin = trapezoidEdge;
      return trapezoidEdge;
   }
}
