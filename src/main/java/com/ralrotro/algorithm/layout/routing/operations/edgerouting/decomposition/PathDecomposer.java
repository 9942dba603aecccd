package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.List;

/**
 * Builds the trapezoid decomposition of a routing diagram by sweeping over
 * its segments, and estimates the cost of doing so.
 */
public class PathDecomposer {

  /**
   * Decomposes the segments of the diagram's shapes. When the estimated sweep cost goes over twice
   * the segment count times the cost argument, plus 100, it decomposes the shape list instead.
   * With 10 segments and a cost of 3, the threshold is 160.
   */
  public TrapezoidDecomposition decompose(RoutingDiagram diagram, double cost) {

    List shapes = diagram.getShapes();
    diagram.prepare();
    DecompositionGraph decomposition = new DecompositionGraph();
    decomposition.decomposeShapes(shapes);
    double estCost = computeTrackCost(diagram.getRootBox(),
        decomposition.getSegments());
    double threshold = decomposition.getSegments().size() * 2 * cost + 100.0;
    if (estCost > threshold) // Too costly: decompose the shape list instead
    {
      decomposition.clear();
      decomposition = new DecompositionGraph();
      decomposition.decomposeShapes(diagram.getShapeList());
    }
    TrapezoidDecomposition tdGraph = buildTrackGraph(diagram.getRootBox(),
        decomposition.getSegments(), false);
    decomposition.clear();
    // Optimization and side processing run only after the working graph has been cleared, on the
    // finished trapezoid graph.
    new RouteCostOptimizer().optimize(tdGraph);
    tdGraph.processAllSides();
    return tdGraph;
  }

  /**
   * Runs the same preparation and estimate as decompose() without building anything. It calls
   * prepare() on the diagram.
   */
  public double computeCost(RoutingDiagram diagram) {

    List shapes = diagram.getShapes();
    diagram.prepare();
    DecompositionGraph decomposition = new DecompositionGraph();
    decomposition.decomposeShapes(shapes);
    double estCost = computeTrackCost(diagram.getRootBox(),
        decomposition.getSegments());
    decomposition.clear();
    return estCost;
  }
  
  // Attach one marked edge to each side of the boundary box and register it
  // in the trapezoid decomposition designated
  private void addBoundaryTracks(TrapezoidDecomposition tdGraph, 
   OrthogonalBox boundary) {
    TrapezoidEdge je;
    
    // Edge 0, attached to the top segment
    je = new TrapezoidEdge(0);
    je.setPointA(boundary.getTopSegment());
    je.setPointB(boundary.getLeftSegment());
    je.setPointC(boundary.getRightSegment());
    je.twin = null;
    // The twin is cleared first, so createTwin() runs on an edge that has been fully attached and
    // registered.
    je.setMarked(true);
    je.sideIndex = 2;
    boundary.getTopSegment().attachEdge(je);
    tdGraph.sideEdges[0] = je;
    je.createTwin();
    
    // Edge 2, attached to the bottom segment
    je = new TrapezoidEdge(2);
    je.setPointA(boundary.getBottomSegment());
    je.setPointB(boundary.getRightSegment());
    je.setPointC(boundary.getLeftSegment());
    je.twin = null;
    je.setMarked(true);
    je.sideIndex = 2;
    boundary.getBottomSegment().attachEdge(je);
    tdGraph.sideEdges[2] = je;
    je.createTwin();
    
    // Edge 3, attached to the left segment
    je = new TrapezoidEdge(3);
    je.setPointA(boundary.getLeftSegment());
    je.setPointB(boundary.getBottomSegment());
    je.setPointC(boundary.getTopSegment());
    je.twin = null;
    je.setMarked(true);
    je.sideIndex = 2;
    boundary.getLeftSegment().attachEdge(je);
    tdGraph.sideEdges[3] = je;
    je.createTwin();
    
    // Edge 1, attached to the right segment
    je = new TrapezoidEdge(1);
    je.setPointA(boundary.getRightSegment());
    je.setPointB(boundary.getTopSegment());
    je.setPointC(boundary.getBottomSegment());
    je.twin = null;
    je.setMarked(true);
    je.sideIndex = 2;
    boundary.getRightSegment().attachEdge(je);
    tdGraph.sideEdges[1] = je;
    je.createTwin();
  }

  //---------------------------------------------------------------------------
  
  // Create a trapezoid decomposition of the segments inside the boundary box.
  // The last argument is not used.
  public TrapezoidDecomposition buildTrackGraph(OrthogonalBox boundary, 
   List segments, boolean preserveBoundaries) {
    TrapezoidDecomposition tdGraph = new TrapezoidDecomposition();
    OrderedObjectSet segmentSet = new OrderedObjectSet();

    // Compute boundaries as a part of segment qualification
    long x0 = Long.MAX_VALUE, x1=Long.MIN_VALUE, left = Long.MAX_VALUE;
    long right = Long.MIN_VALUE;
    EdgeSegment topmost = null;
    EdgeSegment leftmost = null;
    for (EdgeSegment seg : ((List<EdgeSegment>) segments)) {
      left = Math.min(left, seg.order);
      right = Math.max(right, seg.order);
      x0 = Math.min(x0, seg.startEnd.rank);
      x1 = Math.max(x1, seg.endEnd.rank);
      // topmost ends up holding the segment with the highest order, and leftmost the lowest
      // order among the others. A single segment serves as both.
      if (topmost == null || seg.order > topmost.order) {
        if (topmost != null && (leftmost == null || topmost.order < leftmost.order)) {
          leftmost = topmost;
        }
        topmost = seg;
      } else if (leftmost == null || seg.order < leftmost.order) {
        leftmost = seg;
      }
      // Each segment may appear only once; a duplicate fails the assertion.
      TSSystem.tsAssert(segmentSet.add(seg));
    }
    if (leftmost == null) {
      leftmost = topmost;
    }

    // Assume the boundaries
    TSSystem.tsAssert(topmost != null);
    TSSystem.tsAssert(leftmost != null);
    // The topmost and leftmost segments must come from the same box and must span the whole rank
    // range. They seed the sweep and are not processed again.
    TSSystem.tsAssert(topmost.shape.getOwner() == leftmost.shape.getOwner());
    TSSystem.tsAssert(topmost.startEnd.rank == x0);
    TSSystem.tsAssert(topmost.endEnd.rank == x1);
    TSSystem.tsAssert(leftmost.shape.getOwner().isBox());
    GridCell startCell = tdGraph.fromShape((RoutingBox) leftmost.shape.getOwner());
    addBoundaryTracks(tdGraph, boundary);

    // Setup the sweep operation to build the decomposition.
    OrderedObjectSet sweep = new OrderedObjectSet();
    SegmentEnd ssLeft = leftmost.startEnd;
    SegmentEnd ssRight = leftmost.endEnd;
    SweepEvent sLeft = new SweepEvent(ssLeft);
    SweepEvent sRight = new SweepEvent(ssRight);
    // The sweep starts with the leftmost segment's two end events, which bound the start cell.
    sLeft.right = startCell;
    sRight.left = startCell;
    sweep.add(sLeft);
    sweep.add(sRight);

    // Remove the topmost and leftmost segments from pending list
    segmentSet.remove(topmost);
    segmentSet.remove(leftmost);

    TrapezoidEdge jdTail = null;

    SegmentEnd ssTop;
    SegmentEnd ssBottom;
    SweepEvent sTop, sBottom, sHigh, sLow, sY;
    
    // Keep looping until no more pending segments
    while (!segmentSet.isEmpty()) {
      // Pick the first legal segment from the set
      EdgeSegment seg = (EdgeSegment) segmentSet.first();
      segmentSet.remove(seg);

      // Take note of which side of the obstacle the track is connecting to
      int side;
      // A start end with direction 1 labels the edges with side 1; every other direction labels
      // them with side 2. The twins get the bit-swapped label.
      if (seg.startEnd.direction == 1) {
        side = 1;
      } else {
        side = 2;
      }

      // Segment found, locate its target sweep event
      ssTop = seg.startEnd;
      // Direction 1 opens a new obstacle. Its event is inserted only long enough to find the
      // neighbour above it, then removed until the start is handled below. Other directions reuse
      // the partner's event, which must already be in the sweep.
      if (ssTop.direction == 1) // event only in target pair
       {
        // Place the sweep event in the sequence, then find its next neighbor
        sTop = new SweepEvent(ssTop);
        ssTop.event = sTop;
        sweep.add(sTop);
        sHigh = (SweepEvent) sweep.headOf(sTop).last();
        sweep.remove(sTop);
      } else {
        // Next neighbor if no other events starting at the obstacle's bottom
        sTop = ssTop.partner.event;
        TSSystem.tsAssert(sTop != null, "Error: wrong vertical ordering");
        if (ssTop.direction == 0) {
          sHigh = sTop;
        } else {
          sHigh = (SweepEvent) sweep.headOf(sTop).last();
        }
      }

      ssBottom = seg.endEnd;
      if (ssBottom.direction == 1) // event only in target pair
       {
        // Place the sweep event in the sequence, then find its next neighbor
        sBottom = new SweepEvent(ssBottom);
        ssBottom.event = sBottom;
        sweep.add(sBottom);
        // Skips the event itself and takes the one after it as the lower neighbour. Two next()
        // calls mean there must be at least one event below.
        Iterator s = sweep.tailOf(sBottom).iterator();
        s.next();
        sLow = (SweepEvent) s.next();
        sweep.remove(sBottom);
      } else {
        // Next neighbor if no other events starting at the obstacle's bottom
        sBottom = ssBottom.partner.event;
        TSSystem.tsAssert(sBottom != null, "Error: wrong vertical ordering");
        if (ssBottom.direction == 0) {
          sLow = sBottom;
        } else {
          Iterator s = sweep.tailOf(sBottom).iterator();
          s.next();
          sLow = (SweepEvent) s.next();
        }
      }

      // We have the incision line, now locate the first obstacle in it.
      // First move horizontally, creating trapezoids along the way
      Iterator i = sweep.tailOf(sHigh).iterator();
      i.next();
      sY = sHigh;
      TrapezoidEdge jeRight = null;
      SweepEvent sPrev = null;

      // Let us locate all obstacles that intersect the sweep line and create
      // one trapezoid per obstacle boundary crossed.
      Iterator obs = seg.ends.iterator();
      SegmentEnd ie = null;
      if (obs.hasNext()) {
        ie = (SegmentEnd) obs.next();
      }
      // Walks the events from sHigh down to sLow and cuts one horizontal edge per gap. The cell's
      // demand grows by the segment's offset.
      while (sY != sLow) {
        if (!i.hasNext()) {
          Object noNext = null;
        }
        SweepEvent sX = (SweepEvent) i.next();
        // Add a horizontal edge
        TrapezoidEdge jeLeft = tdGraph.cutHorizontal(sY.right, ssTop.shape, true);
        TSSystem.tsAssert(jeLeft != null);
        GridCell gw = jeLeft.right;
        TSSystem.tsAssert(gw != null);
        gw.demand += seg.offset;
        sY.right = gw;
        sX.left = gw;

        // Label the new decomposition edge with its part of obstacle contour.
        jeLeft.sideIndex = side;
        jeLeft.twin.sideIndex = RoutingGeometry.swapBits(side);

        // Connect currently traversing decomposition edges together
        if (jeRight == null) {
          jdTail = jeLeft;
        } else {
          jeRight.pair(jeLeft);
        }

        // Determine if the current event coincides with an obstacles, handling
        // all obstacles met along the horizontal sweep line
        while (ie != null && ie.rank < sX.rank) {
          if (ie.direction == 1) // reserve space for this event
          {
            TSSystem.tsAssert(ie.rank >= sY.end.rank, "Wrong obstacle conection");
            SweepEvent sNew = new SweepEvent(ie);
            ie.event = sNew;
            sweep.add(sNew);
            GridCell pbHigh = sY.right;
            GridCell pnHigh = tdGraph.cellBeyond(pbHigh, ie.target, true);
            jeLeft = jeLeft.mate;
            sY.right = pbHigh;
            sNew.left = pbHigh;
            sNew.right = pnHigh;
            sX.left = pnHigh;
            TrapezoidEdge jh = pbHigh.firstTx(1);
            // Connect open sides from this cell to the boundary
            if (ie.target.getDirection().hasValue(0)) {
              ie.target.attachEdge(jh.twin);
            }
            sPrev = sY;
            sY = sNew;
          } else if (ie.direction == -1) // remove this event
          {
            TSSystem.tsAssert(ie.partner == sY.end, "Wrong obstacle conection");
            TSSystem.tsAssert(ie.partner == sY.end);
            // Closing an obstacle needs the event before it. When there is none, the assertion
            // fails, and the merge would hit a null.
            if (sPrev == null) {
              TSSystem.tsAssert(sPrev != null);
            }

            // Merge the cells on both sides of the closed event.
            SweepEvent sOld = sY;
            TrapezoidEdge jh = sY.left.firstTx(1).mate;
            GridCell merged = tdGraph.mergeVertically(sY.left, sY.right);
            sPrev.right = merged;
            sX.left = merged;
            sweep.remove(sY);
            // Connect open sides of this cell to the the segment's shape list
            if (ie.target.getDirection().hasValue(2)) {
              ie.target.attachEdge(jh);
            }
            sY = sPrev;
            sPrev = null;
          } else {
            TSSystem.tsAssert(false, "Wrong obstacle conection");
          }
          if (obs.hasNext()) {
            ie = (SegmentEnd) obs.next();
          } else {
            ie = null;
          }
          i = sweep.tailOf(sX).iterator();
          i.next();
        }
        jeRight = jeLeft;
        sPrev = sY;
        sY = sX;
      }

      // Create a connection to terminate the trapezoids just created here
      TrapezoidEdge jh = jeRight.twin;
      TSSystem.tsAssert(side != 0);

      // Close or open the cells at the segment's start
      switch (ssTop.direction) {
        case -1: {
          SweepEvent sAbove = (SweepEvent) sweep.headOf(sTop).last();
          Iterator s = sweep.tailOf(sTop).iterator();
          s.next();
          SweepEvent sBelow = (SweepEvent) s.next();
          TrapezoidEdge jMate = sTop.left.firstTx(1).mate;
          sTop.left.demand -= seg.offset;
          GridCell merged = tdGraph.mergeVertically(sTop.left, sTop.right);
          TSSystem.tsAssert(merged != null);
          sAbove.right = merged;
          sBelow.left = merged;
          sweep.remove(sTop);
          TrapezoidEdge jdLeft = jdTail;
          TrapezoidEdge jdMate = jdLeft.mate;
          jdLeft.unpair();
          jdLeft.twin.setMarked(false);
          jdLeft.setMarked(false);
          jMate.setMarked(true);
          jMate.sideIndex = RoutingGeometry.swapBits(side);
          jMate.twin.setMarked(true);
          jMate.twin.sideIndex = side;
          jMate.twin.pair(jdMate);
          if (!ssTop.shape.getOwner().isConnection()) {
            ((OrthogonalPath) (RoutingBox) seg.shape.getOwner()).decomposition = jdMate;
          }
          if (ssTop.shape.getDirection().hasValue(1)) {
            ssTop.shape.attachEdge(jdMate);
          }
          if (ssTop.target.getDirection().hasValue(2)) {
            ssTop.target.attachEdge(jMate);
          }
          break;
        }
        case 0:
          if (ssTop.shape.getDirection().hasValue(1)) {
            ssTop.shape.attachEdge(jdTail);
          }
          break;
        case 1: {
          sweep.add(sTop);
          SweepEvent sAbove = (SweepEvent) sweep.headOf(sTop).last();
          Iterator s = sweep.tailOf(sTop).iterator();
          s.next();
          SweepEvent sBelow = (SweepEvent) s.next();
          GridCell pbHigh = sAbove.right;
          TrapezoidEdge jeCut = tdGraph.cutVertical(pbHigh, ssTop.target, true);
          GridCell gw = jeCut.right;
          pbHigh.demand -= seg.offset;
          sAbove.right = pbHigh;
          sBelow.left = gw;
          sTop.left = pbHigh;
          sTop.right = gw;
          // Label the new decomposition edge with its part of obstacle contour.
          TrapezoidEdge h1 = pbHigh.firstTx(2).twin;
          TrapezoidEdge h2 = h1.mate;
          TSSystem.tsAssert(h2 != null);
          h1.unpair();
          h1.twin.setMarked(false);
          h1.setMarked(false);
          jeCut.setMarked(true);
          jeCut.sideIndex = side;
          jeCut.twin.setMarked(true);
          jeCut.twin.sideIndex =
              RoutingGeometry.swapBits(side);
          jeCut.pair(h2);
          if (ssTop.target.getDirection().hasValue(0)) {
            ssTop.target.attachEdge(jeCut.twin);
          }
          if (ssTop.shape.getDirection().hasValue(1)) {
            ssTop.shape.attachEdge(h2);
          }
          break;
        }
        default:
          break;
      }
      // Close or open the cells at the segment's end
      switch (ssBottom.direction) {
        case -1: {
          SweepEvent sAbove = (SweepEvent) sweep.headOf(sBottom).last();
          Iterator s = sweep.tailOf(sBottom).iterator();
          s.next();
          SweepEvent sBelow = (SweepEvent) s.next();
          TrapezoidEdge jMate = sBottom.left.firstTx(1).mate;
          sBottom.right.demand -= seg.offset;
          GridCell merged = tdGraph.mergeVertically(sBottom.left, sBottom.right);
          TSSystem.tsAssert(merged != null);
          sAbove.right = merged;
          sBelow.left = merged;
          sweep.remove(sBottom);
          TrapezoidEdge jh1 = jh.twin;
          TrapezoidEdge jh2 = jh1.twin.mate.twin;
          jh1.twin.unpair();
          jh1.twin.setMarked(false);
          jh1.setMarked(false);
          jMate.setMarked(true);
          jMate.sideIndex = side;
          jMate.twin.setMarked(true);
          jMate.twin.sideIndex =
              RoutingGeometry.swapBits(side);
          jh2.pair(jMate);
          if (ssBottom.shape.getDirection().hasValue(3)) {
            ssBottom.shape.attachEdge(jh2.twin);
          }
          if (ssBottom.target.getDirection().hasValue(2)) {
            ssBottom.target.attachEdge(jMate);
          }
          break;
        }
        case 0:
          if (ssBottom.shape.getDirection().hasValue(3)) {
            ssBottom.shape.attachEdge(jh);
          }
          break;
        case 1: {
          sweep.add(sBottom);
          SweepEvent sAbove = (SweepEvent) sweep.headOf(sBottom).last();
          Iterator s = sweep.tailOf(sBottom).iterator();
          s.next();
          SweepEvent sBelow = (SweepEvent) s.next();
          GridCell pbHigh = sAbove.right;
          TrapezoidEdge jeCut = tdGraph.cutVertical(pbHigh, ssBottom.target, true);
          GridCell gw = jeCut.right;
          gw.demand -= seg.offset;
          sAbove.right = pbHigh;
          sBelow.left = gw;
          sBottom.left = pbHigh;
          sBottom.right = gw;
          // Label the new decomposition edge with its part of obstacle contour.
          TrapezoidEdge h1 = pbHigh.firstTx(2).twin;
          TrapezoidEdge h2 = h1.mate;
          h2.twin.unpair();
          h2.twin.setMarked(false);
          h2.setMarked(false);
          jeCut.setMarked(true);
          jeCut.sideIndex =
              RoutingGeometry.swapBits(side);
          jeCut.twin.setMarked(true);
          jeCut.twin.sideIndex = side;
          h1.pair(jeCut.twin);
          if (ssBottom.shape.getDirection().hasValue(3)) {
            ssBottom.shape.attachEdge(h1.twin);
          }
          if (ssBottom.target.getDirection().hasValue(0)) {
            ssBottom.target.attachEdge(jeCut.twin);
          }
          break;
        }
        default:
          break;
      }
    }
    return tdGraph;
  }

  // Estimate the cost of the trapezoid decomposition of the segments by
  // sweeping over them without building it.
  public double computeTrackCost(OrthogonalBox boundary, List segments) {
    OrderedObjectSet segmentSet = new OrderedObjectSet();

    double estimate = 1.0;
    
    // Compute boundaries as a part of segment qualification
    long x0 = Long.MAX_VALUE, x1=Long.MIN_VALUE, left = Long.MAX_VALUE;
    long right = Long.MIN_VALUE;
    EdgeSegment topmost = null;
    EdgeSegment leftmost = null;
    for (EdgeSegment seg : ((List<EdgeSegment>) segments)) {
      left = Math.min(left, seg.order);
      right = Math.max(right, seg.order);
      x0 = Math.min(x0, seg.startEnd.rank);
      x1 = Math.max(x1, seg.endEnd.rank);
      if (topmost == null || seg.order > topmost.order) {
        if (topmost != null && (leftmost == null || topmost.order < leftmost.order)) {
          leftmost = topmost;
        }
        topmost = seg;
      } else if (leftmost == null || seg.order < leftmost.order) {
        leftmost = seg;
      }
      TSSystem.tsAssert(segmentSet.add(seg));
    }
    if (leftmost == null) {
      leftmost = topmost;
    }

    // Assume the boundaries
    TSSystem.tsAssert(topmost != null);
    TSSystem.tsAssert(leftmost != null);
    TSSystem.tsAssert(topmost.shape.getOwner() == leftmost.shape.getOwner());
    TSSystem.tsAssert(topmost.startEnd.rank == x0);
    TSSystem.tsAssert(topmost.endEnd.rank == x1);
    TSSystem.tsAssert(leftmost.shape.getOwner().isBox());

    // Setup the sweep operation to build the decomposition.
    OrderedObjectSet sweep = new OrderedObjectSet();
    SegmentEnd ssLeft = leftmost.startEnd;
    SegmentEnd ssRight = leftmost.endEnd;
    SweepEvent sLeft = new SweepEvent(ssLeft);
    SweepEvent sRight = new SweepEvent(ssRight);
    sweep.add(sLeft);
    sweep.add(sRight);

    // Remove the topmost and leftmost segments from pending list
    segmentSet.remove(topmost);
    segmentSet.remove(leftmost);

    SegmentEnd ssTop;
    SegmentEnd ssBottom;
    SweepEvent sTop, sBottom, sLow, sHigh;
    
    // Keep looping until no more pending segments
    while (!segmentSet.isEmpty()) {
      // Pick the top segment from the set
      EdgeSegment seg = (EdgeSegment) segmentSet.first();
      segmentSet.remove(seg);

      // Segment found, locate its target sweep event
      ssTop = seg.startEnd;
      if (ssTop.direction == 1) // event only in target pair
       {
        // Place the sweep event in the sequence, then find its next neighbor
        sTop = new SweepEvent(ssTop);
        ssTop.event = sTop;
        sweep.add(sTop);
        sHigh = (SweepEvent) sweep.headOf(sTop).last();
        sweep.remove(sTop);
      } else {
        // Next neighbor if no other events starting at the obstacle's bottom
        sTop = ssTop.partner.event;
        TSSystem.tsAssert(sTop != null, "Error: wrong vertical ordering");
        if (ssTop.direction == 0) {
          sHigh = sTop;
        } else {
          sHigh = (SweepEvent) sweep.headOf(sTop).last();
        }
      }

      ssBottom = seg.endEnd;
      if (ssBottom.direction == 1) // event only in target pair
       {
        // Place the sweep event in the sequence, then find its next neighbor
        sBottom = new SweepEvent(ssBottom);
        ssBottom.event = sBottom;
        sweep.add(sBottom);
        Iterator s = sweep.tailOf(sBottom).iterator();
        s.next();
        sLow = (SweepEvent) s.next();
        sweep.remove(sBottom);
      } else {
        // Next neighbor if no other events starting at the obstacle's bottom
        sBottom = ssBottom.partner.event;
        TSSystem.tsAssert(sBottom != null, "Error: wrong vertical ordering");
        if (ssBottom.direction == 0) {
          sLow = sBottom;
        } else {
          Iterator s = sweep.tailOf(sBottom).iterator();
          s.next();
          sLow = (SweepEvent) s.next();
        }
      }

      // We have the incision line, now locate all blockers in the way. 
      estimate += sweep.tailOf(sHigh).headOf(sLow).size();

      // Open or close the sweep events of the obstacles along the segment
      Iterator obs = seg.ends.iterator();
      SegmentEnd ie = null;
      while (obs.hasNext()) {
        ie = (SegmentEnd) obs.next();
        if (ie.direction == 1) // reserve space for this event
         {
          sHigh = new SweepEvent(ie);
          ie.event = sHigh;
          sweep.add(sHigh);
          estimate += 1.0;
        } else if (ie.direction == -1) // remove this event
         {
          sweep.remove(ie.partner.event);
          estimate -= 1.0;
        } else {
          TSSystem.tsAssert(false, "Wrong obstacle conection");
        }
      }

      // Update the sweep at the segment's start
      switch (ssTop.direction) {
        case -1:
          estimate -= 1.0;
          sweep.remove(sTop);
          break;

        case 1:
          estimate += 1.0;
          sweep.add(sTop);
          break;

        default:
          break;
      }
      // Update the sweep at the segment's end
      switch (ssBottom.direction) {
        case -1:
          estimate -= 1.0;
          sweep.remove(sBottom);
          break;
        case 1:
          sweep.add(sBottom);
          estimate += 1.0;
          break;
        default:
          break;
      }
    }
    return estimate;
  }
}
