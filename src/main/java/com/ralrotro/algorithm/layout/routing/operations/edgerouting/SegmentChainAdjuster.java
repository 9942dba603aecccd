package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.TSSystem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A collection of segments that are connected to one another in order to
 * describe an edge path.
 */
public class SegmentChainAdjuster {

  /**
   * Holds the segments in path order, and every map below is built from that order, so changing
   * the list later leaves the maps stale.
   */
  private LinkedList segments;   // [ConstrainedSegment]
  private Map pairByEndpoint; // [ChannelSlots -> ShapeSegmentPair]
  private Map segmentByEndpoint; // [ChannelSlots -> ConstrainedSegment]
  private Map nextSegment;       // [ConstrainedSegment -> ConstrainedSegment]
  
  /**
   * Builds all lookups once, from the list as it stands. An endpoint that appears in two segments
   * ends up mapped to the later one. The last segment has no successor entry.
   */
  SegmentChainAdjuster(LinkedList segs) {
    segments = segs;
    segmentByEndpoint = new HashMap();
    nextSegment = new HashMap();
    pairByEndpoint = new HashMap();
    ConstrainedSegment prevSeg = null;
    // for each segment in the list, map its endpoints...
    for (ConstrainedSegment seg : ((LinkedList<ConstrainedSegment>) segments)) {
      // ...and map its predecessor to it
      if (prevSeg != null) {
        nextSegment.put(prevSeg, seg);
      }
      // The cast assumes every item of a segment is a ShapeSegmentPair, keyed by its endpoint.
      for (ShapeSegmentPair ssp : ((LinkedList<ShapeSegmentPair>) seg.items)) {
        segmentByEndpoint.put(ssp.endpoint, seg);
        pairByEndpoint.put(ssp.endpoint, ssp);
      }
      prevSeg = seg;
    }
  }

  public void adjustSegments() {
    // Align both kinds of segments in turn
    alignSegments(segments, false);
    alignSegments(segments, true);
    // Then reset the preference of every segment
    for (ConstrainedSegment seg: ((LinkedList<ConstrainedSegment>) segments)) {
      // Runs after both alignment passes, so the preference is reset only once the offsets are
      // final.
      seg.setPreference(-1.0);
    }
  }

  public RoutePath createPath() {
    RoutePath rp = new RoutePath();
    buildPath(rp);
    return rp;
  }

  public void buildPath(RoutePath path) {
    // The path runs from the first pair of the first segment to the last pair of the last segment.
    // This throws if the list, or either end segment's items, is empty.
    ChannelSlots startEndpoint = ((ShapeSegmentPair)(((ConstrainedSegment)segments.getFirst()).items.getFirst())).endpoint;
    ChannelSlots endEndpoint = ((ShapeSegmentPair)(((ConstrainedSegment)segments.getLast()).items.getLast())).endpoint;
    buildPathBetween(path, startEndpoint, endEndpoint);
  }
  
  /**
   * Walks the successor map from the segment owning the start endpoint until it reaches the
   * segment owning the end endpoint. The end segment must be reachable from the start segment, or
   * the assertion fails.
   */
  public void buildPathBetween(RoutePath path, ChannelSlots startEndpoint, ChannelSlots endEndpoint) {
    ConstrainedSegment startSeg = segmentFor(startEndpoint);
    ConstrainedSegment endSeg = segmentFor(endEndpoint);
    OrientedSegment firstShape = pairFor(startEndpoint).shape;
    OrientedSegment lastShape = pairFor(endEndpoint).shape;
    // The three offsets slide along the walk. ay and bx shift into ax and ay, and bx takes the new
    // segment's offset. The walk starts with bx at the first shape's fixed coordinate.
    double ax = 0.0, ay = 0.0, bx;  // last three offsets along the path
    bx = firstShape.getFixed();
    Object centerPt = null;
    Direction diGrande = null;  // direction of current segment
    Direction diNext = firstShape.getDirection();  // direction of next segment
    ConstrainedSegment seg = startSeg;
    int count = 0;  // 1 for 1st, 2 for 2nd, etc. segment processed
    while (seg != null) {
      // Locate the current segment
      ++count;
      ax = ay;
      ay = bx;
      bx = seg.getOffset();
      diGrande = diNext;
      diNext = seg.getDirection();
      // Pieces are created from the second segment on, because a piece needs the offsets before
      // and after it. With fixed coordinate 5 and offsets 10 and 20, the second step creates a
      // piece from 5 to 10 to 20.
      if (count > 1) {
        // Arriving at b and we have the other segment coordinates
        path.setStartPoint(RoutingGeometry.createSegment(diGrande,ax,ay,bx));
      }
      if (seg == endSeg) {
        seg = null;
      } else {
        seg = nextSegmentOf(seg);
        TSSystem.tsAssert(seg != null);
      }
    }
    // Close with the segment leading to the last shape
    double cx = ay;
    double cy = bx;
    double cz = lastShape.getFixed();
    diGrande = diNext;
    lastShape.getDirection();
    path.setStartPoint(RoutingGeometry.createSegment(diGrande,cx,cy,cz));
    // Add the end shapes
    path.setStartPoint(firstShape);
    path.setEndPoint(lastShape);
    path.checkClosed();
  }

  /**
   * Returns one new ChannelRange per segment from the start segment to the end segment, inclusive.
   * The chain order gives the rule for reaching the end segment.
   */
  public LinkedList segmentsBetween(ChannelSlots startEndpoint, ChannelSlots endEndpoint) {
    LinkedList segpath = new LinkedList();
    ConstrainedSegment startSeg = segmentFor(startEndpoint);
    ConstrainedSegment endSeg = segmentFor(endEndpoint);
    ConstrainedSegment seg = startSeg;
    // Walk the chain from the start segment to the end segment
    while (seg != null) {
      segpath.add(new ChannelRange(seg));
      if (seg == endSeg) {
        seg = null;
      } else {
        seg = nextSegmentOf(seg);
        TSSystem.tsAssert(seg != null);
      }
    }
    return segpath;
  }

  private ConstrainedSegment nextSegmentOf(ConstrainedSegment seg) {
    return (ConstrainedSegment) nextSegment.get(seg);
  }

  private ConstrainedSegment segmentFor(ChannelSlots endpoint) {
    return (ConstrainedSegment) segmentByEndpoint.get(endpoint);
  }

  private ShapeSegmentPair pairFor(ChannelSlots endpoint) {
    TSSystem.tsAssert(endpoint != null);
    return (ShapeSegmentPair) pairByEndpoint.get(endpoint);
  }

  //---------------------------------------------------------------------------

  // Obtain the next open/closed segment from the iterator, or null if nothing.
  //. ASSERTION: There are no two successive segments with same open/closedness.
  // - iterator: the source of segments
  // - open: true if open-ended segments are requested, false if we want
  //         closed-ended segments.
  private ConstrainedSegment nextMatching(Iterator iterator, boolean open) {
    ConstrainedSegment match = null;
    if (iterator != null && iterator.hasNext()) {
      match = (ConstrainedSegment) iterator.next();
      // isRightClosed() != open means a segment matches when its closedness equals the open flag.
      if (match.isRightClosed() != open) // not exactly the type we want
       {
        if (iterator.hasNext()) // take the next, anticipating it will be good
        {
          match = (ConstrainedSegment) iterator.next();
          TSSystem.tsAssert(match.isRightClosed() == open,
                 "the segment list is not ortholinear");
        } else {
          match = null;
        }
      }
    }
    return match;
  }

  // Adjust the offsets of the segments in the ortholinear list of segments.
  // - segs: list of segments for a single axis
  // - open: open or closed segments to be aligned
  private void alignSegments(List segs, boolean open) {
    if (segs != null && segs.size() > 0) {
      Iterator i1 = segs.iterator();
      Iterator i2 = segs.iterator();
      ChannelRange poly = nextMatching(i1, open); // next desired open seg
      ConstrainedSegment seg = nextMatching(i2, open); // next desired open seg
      double ilLower, ilUpper, ilAlign;
      int vShift, mShift = 0;
      while (poly != null) {
        ilLower = Double.NEGATIVE_INFINITY;
        ilUpper = Double.POSITIVE_INFINITY;
        // The run ends when the next range no longer overlaps the running intersection [ilLower,
        // ilUpper].
        while ((poly != null) && (ilLower < poly.getHighEdge())
            && (poly.getLowEdge() < ilUpper)) {
          ilLower = Math.max(ilLower, poly.getLowEdge());
          ilUpper = Math.min(ilUpper, poly.getHighEdge());
          poly = nextMatching(i1, open); // next desired open seg
        }

        // vShift takes the opposite of the previous run's shift, so each run leans toward the run
        // that follows it and away from the run before it.
        vShift = -mShift;
        mShift = 0;
        if (poly != null) {
          // We have a polygon to process
          if (ilLower >= poly.getHighEdge()) {
            // seg needs to shift to the lower bound
            vShift += -1;
            mShift = -1;
          } else if (ilUpper <= poly.getLowEdge()) {
            // seg needs to shift to the upper bound
            vShift += 1;
            mShift = +1;
          }
        }

        // If the previous run and the next run both pull in the same direction, the two
        // contributions add to ±2, and this brings the result back to ±1.
        if (Math.abs(vShift) == 2) {
          vShift /= 2;
        }
        ilAlign = 1e200;
        switch (vShift) {
        case -1:
          ilAlign = ilLower;
          break;
        case 0:
          // The bounds are still infinite when the run had no finite edge on that side. The
          // midpoint is used only when both bounds are finite; an infinite bound is never
          // averaged.
          if (ilLower < -1e100) {
            ilAlign = ilUpper;
          } else if (ilUpper > 1e100) {
            ilAlign = ilLower;
          } else {
            ilAlign = (ilLower + ilUpper) / 2;
          }
          break;
        case 1:
          ilAlign = ilUpper;
          break;
        default:
          break;

        }

        // Assign the aligned offset to all segments up to next polygon
        TSSystem.tsAssert(Math.abs(ilAlign) <= 1e100);
        // Stops at the segment that ended the run, so that segment starts the next run. When poly
        // is null, the loop runs to the end of the list.
        while (seg != poly) {
          seg.setOffset(ilAlign);
          seg = nextMatching(i2, open); // next desired open seg
        }
      }
    }
  }

  //---------------------------------------------------------------------------

  /**
   * Returns the range of the segment at the endpoint indicated, or null if
   * there is none.
   * @param endpoint a slot at an endpoint
   */
  public ChannelRange getInterval(ChannelSlots endpoint) {
    ConstrainedSegment con = segmentFor(endpoint);
    ChannelRange ilRange = null;
    if (con != null) {
      ilRange = new ChannelRange(con);
    }
    return ilRange;
  }

  //---------------------------------------------------------------------------

  /**
   * Restricts the segment at the endpoint indicated to the range given.
   * @param endpoint a slot at an endpoint
   * @param range the interval to intersect the segment with
   */
  public void setInterval(ChannelSlots endpoint, ChannelRange range) {
    ConstrainedSegment con = segmentFor(endpoint);
    ChannelRange ilRange = new ChannelRange(range);
    if (((ChannelRange) con).direction != ilRange.direction) {
      ilRange.flipDirection();
    }
    TSSystem.tsAssert(((ChannelRange) con).direction == ilRange.direction);
    con.intersect(ilRange);
  }

  //---------------------------------------------------------------------------

  public LinkedList getSegments() {
    return segments;
  }
}
