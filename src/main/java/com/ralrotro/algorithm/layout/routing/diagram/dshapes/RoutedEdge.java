/*
 * Models one drawing edge as an orthogonal chain of oriented segments for a constraint-based
 * router. routeBetween reads the drawing edge's bend points, clips them to the source and target
 * boxes, requires the legs to alternate horizontal and vertical within a length-based tolerance,
 * and builds RoutingShape segments whose ends are attached to box sides; copyFrom and restoreFrom
 * build the chain from another RoutedEdge instead. attach, addCrossings, addGroupedEdges and the
 * connect methods then add ordering edges, spacing ranges and groups for the segments to a
 * RoutingDiagram. updateEdgePath writes the chain's current points back into the drawing edge as
 * path nodes and re-clips its connectors. The inherited segment chain, the attached drawing edge
 * and the constraints list are shared by all these steps, and the inherited valid flag makes the
 * build methods refuse to run once set.
 */
package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BinaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.PlaceholderConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgeBundler;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * A segment chain that is also a diagram element; the drawing edge is kept in the inherited
 * attachment field and the owning box in the inherited owner.
 */
public class RoutedEdge extends SegmentChain implements DiagramElement
{
  /**
   * Pairs of segments that must stay ordered; entries are added as PlaceholderConstraint and read
   * back as BinaryConstraint, first before second, when copying or when addSegmentEdges turns them
   * into ordered diagram edges.
   */
  private List constraints;

  public RoutedEdge(TSDEdge tsdEdge, RouteBox routeBox, LinkedList segList)
  {
    // The drawing edge, owner box and segment list are stored as given; the constraint list always
    // starts empty.
    super();
    this.attachment = tsdEdge;
    setOwner(routeBox);
    super.setSegmentList(segList);
    this.constraints = new ArrayList();
  }

  /**
   * Returns the drawing edge this chain was built for, cast from the attachment; restoreFrom uses
   * its identity to check that two chains belong to the same edge.
   */
  public TSDEdge renumberSegments()
  {
    return (TSDEdge) attachment;
  }

  public List getConstraints()
  {
    return constraints;
  }

  /**
   * Despite the name this only records a constraint pair; it does not touch the segment chain.
   */
  public void addSegment(PlaceholderConstraint segEdge)
  {
    this.constraints.add(segEdge);
  }

  /**
   * Compare X coordinates.
   *
   * @param pt1 1st point.
   * @param pt2 2nd point.
   * @return -1 if pt1.x > pt2.x; 0 if pt1.x == pt2.x; 1 if pt1.x < pt2.x;
   */
  private static int compareX(TSConstPoint pt1, TSConstPoint pt2)
  {
    // Note the inverted sign: a point lying further left than the second gives 1, not -1, and
    // classifyDirection relies on that convention.
    int result = 0;

    if (pt1.getX() < pt2.getX())
    {
      result = 1;
    }
    else
    {
      if (pt1.getX() > pt2.getX())
      {
        result = -1;
      }
    }

    return result;
  }

  /**
   * Compare Y coordinates.
   *
   * @param pt1 1st point.
   * @param pt2 2nd point.
   * @return -1 if pt1.y > pt2.y; 0 if pt1.y == pt2.y; 1 if pt1.y < pt2.y;
   */
  private static int compareY(TSConstPoint pt1, TSConstPoint pt2)
  {
    int result = 0;

    if (pt1.getY() < pt2.getY())
    {
      result = 1;
    }
    else
    {
      if (pt1.getY() > pt2.getY())
      {
        result = -1;
      }
    }

    return result;
  }

  /**
   * Compare X coordinates within an error factor.
   *
   * @param pt1    1st point.
   * @param pt2    2nd point.
   * @param factor error factor.
   * @return -1 if pt1.x > pt2.x; 0 if pt1.x == pt2.x; 1 if pt1.x < pt2.x;
   */
  private int compareXWithin(TSConstPoint pt1, TSConstPoint pt2, double factor)
  {
    int result = 0;

    // Both tests are independent, so inside the band the result stays 0. Example with factor 0.5:
    // x values 10 and 10.3 give 0, 10 and 11 give 1, 11 and 10 give -1.
    if ((pt1.getX() + factor) < pt2.getX())
    {
      result = 1;
    }
    if (pt1.getX() > (pt2.getX() + factor))
    {
      result = -1;
    }

    return result;
  }

  /**
   * Compare Y coordinates within an error factor.
   *
   * @param pt1    1st point.
   * @param pt2    2nd point.
   * @param factor error factor.
   * @return -1 if pt1.y > pt2.y; 0 if pt1.y == pt2.y; 1 if pt1.y < pt2.y;
   */
  private int compareYWithin(TSConstPoint pt1, TSConstPoint pt2, double factor)
  {
    int result = 0;

    if ((pt1.getY() + factor) < pt2.getY())
    {
      result = 1;
    }
    if (pt1.getY() > (pt2.getY() + factor))
    {
      result = -1;
    }

    return result;
  }

  /**
   * Returns the travel direction from p1 to p2 only when the pair is level along the expected
   * orientation within fudge; any other pair, or an orientation other than horizontal or vertical,
   * gives UNDEFINED, which routeBetween treats as an unusable path.
   */
  private Direction classifyDirection(TSConstPoint p1, TSConstPoint p2,
                                      Orientation orient, double fudge)
  {
    Direction result = Direction.UNDEFINED;

    if (orient == Orientation.HORIZONTAL)
    {
      // For a horizontal leg the Y values must agree within fudge; the X comparison afterwards is
      // exact, so an X difference smaller than fudge still gets a direction.
      if (this.compareYWithin(p1, p2, fudge) == 0)
      {
        int x_compare = compareX(p1, p2);

        if (x_compare == -1)
        {
          result = Direction.LEFT;
        }
        else if (x_compare == 1)
        {
          result = Direction.RIGHT;
        }
        else
        {
          // A zero-length leg is treated as moving right so that the alternation check in
          // routeBetween still sees a horizontal direction.
          result = Direction.RIGHT;
        }
      }
    }
    else if (orient == Orientation.VERTICAL)
    {
      if (this.compareXWithin(p1, p2, fudge) == 0)
      {
        int y_compare = compareY(p1, p2);

        if (y_compare == -1)
        {
          // Y grows upward here: p1 above p2 means the leg goes DOWN, and equal Y values fall
          // through to UP.
          result = Direction.DOWN;
        }
        else if (y_compare == 1)
        {
          result = Direction.UP;
        }
        else
        {
          result = Direction.UP;
        }
      }
    }
    return result;
  }

  /**
   * The source is whatever owns the start segment, which attachToNodes and the attach and connect
   * methods set to a side of the source box.
   */
  public ShapeNode getSourceShape()
  {
    return (ShapeNode) getStartSeg().getOwner();
  }

  public RouteBox getSourceNode()
  {
    return (RouteBox) getStartSeg().getOwner();
  }

  public ShapeNode getTargetShape()
  {
    return (ShapeNode) getEndSeg().getOwner();
  }

  public RouteBox getTargetNode()
  {
    return (RouteBox) getEndSeg().getOwner();
  }

  public TSPoint[] clipPoints(RouteBox ns_node, RouteBox nt_node)
  {
    TSPEdge pathEdge;
    // The drawing edge's path is walked as path edges; each one contributes its target point after
    // the first also contributes its source.
    Iterator tsPathNodeEnum = renumberSegments().pathIterator();
    int index = 0;

    // n path nodes give n+1 path edges and so n+2 points, which is exactly how many the loop below
    // fills.
    TSPoint[] points =
            new TSPoint[renumberSegments().numberOfPathNodes() + 2];

    pathEdge = (TSPEdge) tsPathNodeEnum.next();
    points[index] = new TSPoint(pathEdge.getSourcePoint());
    index++;
    points[index] = new TSPoint(pathEdge.getTargetPoint());
    index++;
    while (tsPathNodeEnum.hasNext()) {
      pathEdge = (TSPEdge) tsPathNodeEnum.next();
      points[index] = new TSPoint(pathEdge.getTargetPoint());
      index++;
    }

    int i;

    // Any NaN coordinate makes the whole path unusable, signalled by null.
    for (i = 0; i < points.length; i++) {
      if (Double.isNaN(points[i].getX()) || Double.isNaN(points[i].getY()))
        return null;
    }

    // Skips leading legs that lie wholly inside the source box. Example: P0 and P1 inside, P2
    // outside stops at i=1, so the kept path starts at P1, the last point before the path leaves
    // the box. The bound keeps at least two points after start.
    for (i = 0; i < points.length - 2; i++) {
      if (!ns_node.containsPoint(points[i])) {
        break;
      }

      if (!ns_node.containsPoint(points[i + 1])) {
        break;
      }
    }

    int start = i;
    int end;

    // Mirrors the scan from the far end for the target box, never stepping back past start+1, so
    // at least two points remain.
    for (end = points.length - 1; end - 1 > start; end--) {
      if (!nt_node.containsPoint(points[end])) {
        break;
      }

      if (!nt_node.containsPoint(points[end - 1])) {
        break;
      }
    }

    int segments = end - start + 1;

    if (segments < 2) {
      return null;
    }

    TSPoint[] result = new TSPoint[segments];

    // The kept points are the same objects as in the full array, so the clamping below changes
    // them in place.
    for (i = start; i <= end; i++) {
      result[i - start] = points[i];
    }

    // Move the endpoints to the boundry of the routable nodes.
    TSPoint pt;
    // The first kept point may lie inside the source box or beyond it; clamping each coordinate
    // into the box bounds puts it on or inside the box, and likewise the last point for the target
    // box.
    pt = result[0];
    pt.setX(RoutingGeometry.clamp(pt.getX(),
            ns_node.getLeftBound(), ns_node.getRightBound()));
    pt.setY(RoutingGeometry.clamp(pt.getY(),
            ns_node.getBottomBound(), ns_node.getTopBound()));

    pt = result[result.length - 1];
    pt.setX(RoutingGeometry.clamp(pt.getX(),
            nt_node.getLeftBound(), nt_node.getRightBound()));
    pt.setY(RoutingGeometry.clamp(pt.getY(),
            nt_node.getBottomBound(), nt_node.getTopBound()));

    return result;

  }

  /**
   * Move the point back toward the main axis so that it is on the boundary of
   * the rectangle.
   *
   * @param start The start point of the segment (pt0).
   * @param end   The end point of the segment (pt1).
   */
  static void snapToBounds(
          TSPoint start, TSPoint end, RouteBox box, Direction direction)
  {
    // Moves start onto the box side the leg crosses, judged by where end lies along direction.
    // Example for UP with bottom 0 and top 10: end at y=15 sets start.y to 10, end at y=5 sets
    // start.y to 0, and end at y=-3 leaves start unchanged. The other three directions are
    // symmetric.
    if (direction == Direction.UP)
    {
      if (end.getY() >= box.getTopBound())
      {
        start.setY(box.getTopBound());
      }
      else if (end.getY() >= box.getBottomBound())
      {
        start.setY(box.getBottomBound());
      }
    }
    else if (direction == Direction.RIGHT)
    {
      if (end.getX() >= box.getRightBound())
      {
        start.setX(box.getRightBound());
      }
      else if (end.getX() >= box.getLeftBound())
      {
        start.setX(box.getLeftBound());
      }
    }
    else if (direction == Direction.DOWN)
    {
      if (end.getY() <= box.getBottomBound())
      {
        start.setY(box.getBottomBound());
      }
      else if (end.getY() <= box.getTopBound())
      {
        start.setY(box.getTopBound());
      }
    }
    else if (direction == Direction.LEFT)
    {
      if (end.getX() <= box.getLeftBound())
      {
        start.setX(box.getLeftBound());
      }
      else if (end.getX() <= box.getRightBound())
      {
        start.setX(box.getRightBound());
      }
    }
  }


  /**
   * Duplicate the segments in routedge.
   *
   * @param routedge to copy from.
   * @return true if successful.
   */
  public boolean copyFrom(RoutedEdge routedge)
  {
    // Refuses to copy into a chain that is already valid; otherwise each source segment gets a
    // fresh RoutingShape with the same geometry and direction.
    if (this.valid)
    {
      return false;
    }
    else
    {
      // Maps each source segment to its copy so the constraints copied below can be redirected to
      // the new shapes.
      Map hashtable = new HashMap();
      Iterator l;

      for (l = routedge.getSegments().iterator(); l.hasNext();)
      {
        OrientedSegment datasegment = (OrientedSegment) l.next();
        RoutingShape p1 = new RoutingShape(datasegment.getPoint(),
                datasegment.getEndPoint(),
                datasegment.getDirection());

        addSegment(p1);
        hashtable.put(datasegment, p1);
      }

      // Start and end box sides and the owner are shared with the source chain rather than
      // duplicated.
      this.setStartSeg(routedge.getStartSeg());
      this.setEndSeg(routedge.getEndSeg());

      this.setSegmentList(new LinkedList(routedge.getSegmentList()));
      this.setOwner(routedge.getOwner());

      // Segments are linked only after the segment list and end sides are in place.
      this.linkSegments();

      // Each constraint end that is one of the copied segments is swapped for its copy; ends that
      // are not in the map are kept as they are.
      for (l = routedge.getConstraints().iterator(); l.hasNext();)
      {
        BinaryConstraint placeholderconstraint = (BinaryConstraint) l.next();
        RoutingShape datasegment2 = placeholderconstraint.getFirst();
        RoutingShape datasegment3 = placeholderconstraint.getSecond();

        if (hashtable.containsKey(datasegment2))
        {
          datasegment2 = (RoutingShape) hashtable.get(datasegment2);
        }

        if (hashtable.containsKey(datasegment3))
        {
          datasegment3 = (RoutingShape) hashtable.get(datasegment3);
        }

        this.addSegment(new PlaceholderConstraint(datasegment2, datasegment3));
      }

      return true;
    }
  }

  /**
   * Returns true unless the source and target areas overlap and every path node center lies in one
   * of them; routeBetween gives up when this returns false.
   */
  private boolean isPathBlocked(TSDEdge tSDEdge)
  {
    boolean blocked = true;
    TSDNode owner1 = (TSDNode) tSDEdge.getSourceNode();
    TSDNode owner2 = (TSDNode) tSDEdge.getTargetNode();
    TSConstRect box1 = owner1.getBounds();
    TSConstRect box2 = owner2.getBounds();

    // Tolerance for the point-in-box tests, so connector and path node centers lying on a box edge
    // still count as inside.
    final double epsilon = 1e-7;
    if (tSDEdge.getSourceConnector() != null)
    {
      TSConnector connector1 = tSDEdge.getSourceConnector();
      // A connector whose center lies outside its node replaces the node's box with a zero-size
      // box at the connector center.
      if (!RoutingGeometry.containsPointWithMargin(box1, connector1.getCenter(),
              epsilon))
      {
        TSConstPoint pt = connector1.getCenter();
        box1 = new TSRect(pt, pt);
      }
    }
    if (tSDEdge.getTargetConnector() != null)
    {
      TSConnector connector2 = tSDEdge.getTargetConnector();
      if (!RoutingGeometry.containsPointWithMargin(box2, connector2.getCenter(),
              epsilon))
      {
        TSConstPoint pt = connector2.getCenter();
        box2 = new TSRect(pt, pt);
      }
    }
    // Boxes that do not meet always count as blocked; otherwise the scan below stops at the first
    // path node center outside both boxes.
    if (box1.intersects(box2))
    {
      blocked = false;
      Iterator nodes = tSDEdge.pathNodes().iterator();
      while (nodes.hasNext() && !blocked)
      {
        TSPNode pathNode = (TSPNode) nodes.next();
        boolean contains1 = RoutingGeometry.containsPointWithMargin(box1,
                pathNode.getCenter(), epsilon);
        boolean contains2 = RoutingGeometry.containsPointWithMargin(box2,
                pathNode.getCenter(), epsilon);
        if (!contains1 && !contains2)
        {
          blocked = true;
        }
      }
    }
    return blocked;

  }

  /**
   * Rebuilds this chain from a stored chain of the same drawing edge, reattaching its ends to the
   * given boxes. Returns true only when linkSegments succeeds.
   */
  public boolean restoreFrom(RouteBox routeBoxSource, RouteBox routeBoxTarget,
                             RoutedEdge routedge1)
  {
    // A valid chain, a null argument or a chain of a different drawing edge all raise the
    // exception below.
    if (!this.valid && routedge1 != null &&
            routedge1.renumberSegments() == this.renumberSegments())
    {
      Iterator l;

      for (l = routedge1.getSegments().iterator(); l.hasNext();)
      {
        RoutingShape rShape = (RoutingShape) l.next();
        RoutingShape p1 = new RoutingShape(rShape.getPoint(),
                rShape.getEndPoint(),
                rShape.getDirection());

        addSegment(p1);
      }

      // The source side is chosen by the direction of the stored start side, and the first
      // segment's start is moved to that side's fixed coordinate.
      OrientedSegment osource = routeBoxSource.getSegment(routedge1.getStartSeg().
              getDirection());

      this.getFirstSegment().setStartPos(osource.getFixed());
      this.setStartSeg(osource);

      // Same for the target side and the last segment's end.
      OrientedSegment otarget = routeBoxTarget.getSegment(routedge1.getEndSeg().
              getDirection());

      this.getLastSegment().setEndPos(otarget.getFixed());
      this.setEndSeg(otarget);

      // Boundary links are added before linking and again after a successful link; both calls pass
      // false.
      EdgeBundler.addBoundaryLinks(this, this.constraints,
              Boolean.FALSE.booleanValue());

      boolean updated = false;
      if (this.linkSegments())
      {
        EdgeBundler.addBoundaryLinks(this, this.constraints,
                Boolean.FALSE.booleanValue());
        updated = true;
      }
      return updated;
    }
    else
    {
      throw new IllegalArgumentException("Edges do not match");
    }
  }

  /**
   * Rebuilds the segments of this edge from the orthogonal path of its
   * drawing edge. Returns false if the path cannot be used.
   */
  public boolean routeBetween(RouteBox ns_node, RouteBox nt_node)
  {
    // Fails without side effects for a valid chain, an edge that isPathBlocked reports as false,
    // or a path that clipPoints cannot use.
    if (this.valid)
    {
      return false;
    }
    TSDEdge tsdataedge = renumberSegments();

    if (!isPathBlocked(tsdataedge))
    {
      return false;
    }

    // clipPoints can return null, and then the path cannot be used.
    TSPoint[] apoint = clipPoints(ns_node, nt_node);
    if (apoint == null)
    {
      return false;
    }

    RoutingShape last_segment = null;
    Object prev_segment = null;
    Orientation current_orient = Orientation.UNDEFINED;
    Direction current_direction = Direction.UNDEFINED;
    Direction prev_direction = Direction.UNDEFINED;
    int offset = 0;
    int _points_size = apoint.length;

    double maxLength = 0.0D;

    // Total polyline length of the clipped path, used only to scale the tolerance.
    for (int l = 0; l < _points_size - 1; l++)
    {
      maxLength += apoint[l].distance(apoint[l + 1]);
    }

    // tolerance for the coordinate comparisons
    double fudge = maxLength / 10000.0D;

    // try to intuit the start orientation of the path
    offset = 0;
    // Pairs that do not move beyond fudge are skipped until one moves along exactly one axis.
    for (; offset < _points_size - 1 && current_orient == Orientation.UNDEFINED;
         offset++)
    {
      if (this.compareXWithin(apoint[offset], apoint[offset + 1], fudge) != 0)
      {
        current_orient = Orientation.HORIZONTAL;
      }

      // A pair that moves beyond fudge in both X and Y is diagonal, so the path cannot be treated
      // as orthogonal.
      if (this.compareYWithin(apoint[offset], apoint[offset + 1], fudge) != 0)
      {
        if (current_orient.isDefined())
        {
          return false;
        }
        current_orient = Orientation.VERTICAL;
      }
    }

    // Every pair was shorter than fudge, so no orientation can be found.
    if (current_orient == Orientation.UNDEFINED)
    {
      return false;
    }

    // When the first pair already decides the orientation, the loop leaves offset at 1 and this
    // makes it 2; in general offset is the deciding pair's index plus two.
    offset++;

    TSPoint currentPoint = apoint[0];
    TSPoint prevPoint;
    // The orientation found above is passed to flipIfOdd together with offset to get the
    // orientation the loop below expects at the first pair.
    current_orient = current_orient.flipIfOdd(offset);

    // A path from a box to itself needs at least four points to leave and re-enter the box.
    if ((ns_node == nt_node) && (_points_size < 4))
    {
      return false;
    }

    //
    // Find out the direction of the path.
    // Make sure the path have the right orientation.
    //
    for (int k = 1; k < _points_size; k++)
    {
      // currentPoint may have been replaced by an adjusted point in the previous step, so the next
      // leg starts from that adjusted point.
      prevPoint = currentPoint;
      currentPoint = apoint[k];
      prev_direction = current_direction;
      current_direction = classifyDirection(prevPoint, currentPoint,
              current_orient,
              fudge);
      // The expected orientation alternates after every leg, so a leg that is not level along it,
      // or that repeats the previous leg's orientation, rejects the path.
      boolean dirDefined = current_direction != Direction.UNDEFINED;
      // Consecutive segments must alternate their orientation.
      if (!dirDefined ||
              prev_direction.getOrientation() ==
                      current_direction.getOrientation())
      {
        return false;
      }

      // On the first leg the start point is pulled onto the source box side the leg crosses.
      if (k == 1)
      {
        // trim the endpoints of the orthogonal segments that end
        // on boundary
        snapToBounds(prevPoint, currentPoint, ns_node, current_direction);
      }

      // On the last leg the end point is pulled onto the target box side, looking back along the
      // opposite direction.
      if (k == _points_size - 1)
      {
        // trim the endpoints of the orthogonal segments that end
        // on boundary
        snapToBounds(currentPoint,
                prevPoint,
                nt_node,
                current_direction.opposite());
      }

      // A leg that is exactly level becomes one segment. A last leg starting outside the target's
      // vertical span gets a bend; if it is also the first leg and ends outside the source's span
      // it is split into three. Any other leg is made level by moving its end point.
      if (current_direction.getOrientation() == Orientation.HORIZONTAL)
      {
        if (prevPoint.getY() == currentPoint.getY())
        {
          last_segment = new RoutingShape(
                  prevPoint, currentPoint, current_direction);
          last_segment.reorientIfNeeded();
          this.addSegment(last_segment);
        }
        else if (k >= _points_size - 1 &&
                (prevPoint.getY() < nt_node.getBottomBound() ||
                        prevPoint.getY() > nt_node.getTopBound()))
        {
          // Only when the path is a single leg whose ends are outside the other box's span, which
          // happens at k = 1 on the last leg.
          if (k <= 1 &&
                  (currentPoint.getY() < ns_node.getBottomBound() ||
                          currentPoint.getY() > ns_node.getTopBound()))
          {
            // split the step half way between the two points

            RoutingShape segment2;
            RoutingShape segment3;
            TSConstPoint pt1;
            TSConstPoint pt2;

            // Example: from (0,0) to (10,4) gives (0,0)-(5,0), a vertical jog (5,0)-(5,4) and
            // (5,4)-(10,4).
            pt1 = new TSPoint((prevPoint.getX() + currentPoint.getX())
                    / 2.0D, prevPoint.getY());

            pt2 = new TSPoint(
                    (prevPoint.getX() + currentPoint.getX()) / 2.0D,
                    currentPoint.getY());

            segment2 = new RoutingShape(
                    prevPoint, pt1, current_direction);

            segment2.reorientIfNeeded();
            addSegment(segment2);


            // The jog's direction comes from comparing its end Ys, with Y growing upward.
            if (pt1.getY() > pt2.getY())
            {
              segment3 = new RoutingShape(pt1, pt2, Direction.DOWN);
            }
            else
            {
              segment3 = new RoutingShape(pt1, pt2, Direction.UP);
            }

            segment3.reorientIfNeeded();
            addSegment(segment3);

            last_segment = new RoutingShape(
                    pt2, currentPoint, current_direction);

            last_segment.reorientIfNeeded();
            addSegment(last_segment);
          }
          else
          {
            // extend the previous segment up to the bend point
            TSPoint bendPoint = new TSPoint(prevPoint.getX(),
                    currentPoint.getY());

            // The previous segment is stretched to the bend point at the start's X and the end's
            // Y, and a level segment runs from the bend to the end; on a first leg there is no
            // previous segment to stretch.
            if (last_segment != null)
            {
              last_segment.setEndPoint(bendPoint);
              last_segment.reorientIfNeeded();
            }

            last_segment = new RoutingShape(
                    bendPoint, currentPoint, current_direction);
            last_segment.reorientIfNeeded();
            this.addSegment(last_segment);
          }
        }
        else
        {
          // The slight offset within fudge is removed by copying the previous Y. Example: (0,0) to
          // (100,0.01) becomes a level leg ending at (100,0), and the next leg starts there.
          currentPoint = new TSPoint(currentPoint.getX(),
                  prevPoint.getY());

          last_segment = new RoutingShape(
                  prevPoint, currentPoint, current_direction);
          last_segment.reorientIfNeeded();
          this.addSegment(last_segment);
        }
      }
      else if (current_direction.getOrientation() ==
              Orientation.VERTICAL)
      {
        // Vertical legs follow the same three cases with X and Y swapped.
        if (prevPoint.getX() == currentPoint.getX())
        {
          last_segment = new RoutingShape(
                  prevPoint, currentPoint, current_direction);
          last_segment.reorientIfNeeded();
          this.addSegment(last_segment);
        }
        else if (k >= _points_size - 1 &&
                (prevPoint.getX() < nt_node.getLeftBound() ||
                        prevPoint.getX() > nt_node.getRightBound()))
        {
          if (k <= 1 &&
                  (currentPoint.getX() < ns_node.getLeftBound() ||
                          currentPoint.getX() > ns_node.getRightBound()))
          {
            // split the step half way between the two points

            RoutingShape segment;
            RoutingShape segment1;
            TSConstPoint pt3;
            TSConstPoint pt4;

            // Example: from (0,0) to (4,10) gives (0,0)-(0,5), a jog (0,5)-(4,5) and (4,5)-(4,10).
            pt3 = new TSPoint(
                    prevPoint.getX(),
                    (prevPoint.getY() + currentPoint.getY())
                            / 2.0D);


            pt4 = new TSPoint(
                    currentPoint.getX(),
                    (prevPoint.getY() + currentPoint.getY())
                            / 2.0D);


            segment = new RoutingShape(
                    prevPoint,
                    pt3,
                    current_direction);

            segment.reorientIfNeeded();

            addSegment(segment);

            // The jog goes LEFT when its start lies right of its end, otherwise RIGHT.
            if (pt3.getX() > pt4.getX())
            {
              segment1 = new RoutingShape(pt3, pt4, Direction.LEFT);
            }
            else
            {
              segment1 = new RoutingShape(pt3, pt4, Direction.RIGHT);
            }

            segment1.reorientIfNeeded();

            addSegment(segment1);

            last_segment = new RoutingShape(
                    pt4,
                    currentPoint,
                    current_direction);

            last_segment.reorientIfNeeded();

            addSegment(last_segment);
          }
          else
          {
            // extend the previous segment up to the bend point
            TSPoint bendPoint = new TSPoint(currentPoint.getX(),
                    prevPoint.getY());

            // Stretches the previous segment to the bend at the end's X and the start's Y.
            if (last_segment != null)
            {
              last_segment.setEndPoint(bendPoint);
              last_segment.reorientIfNeeded();
            }

            last_segment = new RoutingShape(
                    bendPoint, currentPoint, current_direction);
            last_segment.reorientIfNeeded();
            this.addSegment(last_segment);
          }
        }
        else
        {
          // Makes the leg exactly vertical by copying the previous X.
          currentPoint = new TSPoint(prevPoint.getX(),
                  currentPoint.getY());

          last_segment = new RoutingShape(
                  prevPoint, currentPoint, current_direction);
          last_segment.reorientIfNeeded();
          this.addSegment(last_segment);
        }
      }

      // Flips the expected orientation so the next leg must run the other way.
      current_orient = current_orient.getPerpendicular();

    }

    // End sides are picked before linking, so linkSegments and the boundary links see the box
    // sides this chain starts and ends on.
    attachToNodes(ns_node, nt_node);
    this.linkSegments();
    EdgeBundler.addBoundaryLinks(this, this.constraints, Boolean.FALSE.booleanValue());

    return true;
  }

  /**
   * Picks the box sides the chain's end points lie on by exact coordinate equality, which the
   * clamping and snapping in routeBetween arrange. A box with zero width or height uses the side
   * next to or before the segment's direction instead. When no case matches, the current end side
   * is kept. Always returns 0.
   */
  public int attachToNodes(RouteBox sourceBox, RouteBox targetBox)
  {
    //
    // Source
    Direction dir = this.getFirstSegment().getDirection();
    TSConstPoint ppt =
            this.getPoint(0);

    if (dir.isHorizontal())
    {
      if (sourceBox.getRightBound() == sourceBox.getLeftBound())
      {
        this.setStartSeg(sourceBox.getSegment(dir.next()));
      }
      else if (ppt.getX() == sourceBox.getLeftBound())
      {
        this.setStartSeg((OrientedSegment) sourceBox.getLeftSegment());
      }
      else if (ppt.getX() == sourceBox.getRightBound())
      {
        this.setStartSeg((OrientedSegment) sourceBox.getRightSegment());
      }
    }
    else if (dir.isVertical())
    {
      if (sourceBox.getTopBound() == sourceBox.getBottomBound())
      {
        this.setStartSeg(sourceBox.getSegment(dir.next()));
      }
      else if (ppt.getY() == sourceBox.getBottomBound())
      {
        this.setStartSeg((OrientedSegment) sourceBox.getBottomSegment());
      }
      else if (ppt.getY() == sourceBox.getTopBound())
      {
        this.setStartSeg((OrientedSegment) sourceBox.getTopSegment());
      }
    }

    //
    // Target
    //
    dir = this.getLastSegment().getDirection();

    // A chain with n segments has n+1 points, so index getSegmentCount() is the last point.
    ppt = getPoint(this.getSegmentCount());

    if (dir.isHorizontal())
    {
      if (targetBox.getRightBound() == targetBox.getLeftBound())
      {
        this.setEndSeg(targetBox.getSegment(dir.previous()));
      }
      else if (ppt.getX() == targetBox.getLeftBound())
      {
        this.setEndSeg((OrientedSegment) targetBox.getLeftSegment());
      }
      else if (ppt.getX() == targetBox.getRightBound())
      {
        this.setEndSeg((OrientedSegment) targetBox.getRightSegment());
      }
    }
    else if (dir.isVertical())
    {
      if (targetBox.getTopBound() == targetBox.getBottomBound())
      {
        this.setEndSeg(targetBox.getSegment(dir.previous()));
      }
      else if (ppt.getY() == targetBox.getBottomBound())
      {
        this.setEndSeg((OrientedSegment) targetBox.getBottomSegment());
      }
      else if (ppt.getY() == targetBox.getTopBound())
      {
        this.setEndSeg((OrientedSegment) targetBox.getTopSegment());
      }
    }
    return 0;
  }

  /**
   * Every point is tested even after one fails, because &= does not short-circuit; a chain with no
   * segments still tests its single point.
   */
  public boolean isWithin(TSConstRect rectangle)
  {
    boolean flag = true;
    for (int i = 0; i <= getSegmentCount(); i++)
    {
      flag &= rectangle.contains(getPoint(i));
    }

    return flag;
  }

  public void printPath(int level)
  {
    // Prints each point as its index and X and Y at the given output level.
    TSSystem.println("Path:", level);
    for (int i = 0; i <= getSegmentCount(); i++)
    {
      TSSystem.print("P", level);
      TSSystem.print(i, level);
      TSSystem.print(":X=", level);
      TSSystem.print(this.getPoint(i).getX(), level);
      TSSystem.print(";Y=", level);
      TSSystem.println(this.getPoint(i).getY(), level);
    }

  }

  public void printSegment(RoutingShape segment, int level)
  {
    // A null segment prints nothing; otherwise its order, its own dump and its owner's dump are
    // printed.
    if (segment != null)
    {
      TSSystem.println("order " + segment.getOrder() + "; ", level);
      segment.dump(true, level);
      segment.getOwner().dump(true, level);
    }
  }

  /**
   * Both ends are checked even if the first fails, so either or both error reports can be printed
   * at level 1; the result is false if either end lies outside its box.
   */
  public boolean checkEndpoints()
  {
    // Check that the path ends are actually in their respective boxes.
    boolean result = true;

    RouteBox sbox = getSourceNode();
    if (!sbox.getBounds().contains(getPoint(0)))
    {
      result = false;
      TSSystem.println("Error:first segment out of source node bounds", 1);
      TSSystem.println("Edge:", 1);
      printPath(1);
      TSSystem.println("Node:", 1);
      sbox.dump(1);
    }

    RouteBox tbox = getTargetNode();
    if (!tbox.getBounds().contains(getPoint(this.getSegmentCount())))
    {
      result = false;
      TSSystem.println("Error:last segment out of target node bounds", 1);
      TSSystem.println("Edge:", 1);
      printPath(1);
      TSSystem.println("Node:", 1);
      tbox.dump(1);
    }

    return result;
  }

  /**
   * Replace the current path of the corresponding drawing edge with that of
   * this edge. Returns 0 on success, -1 if no change is made.
   *
   * @return Completion code: 0 = done, -1 = no edge or fewer than two points.
   */
  public int updateEdgePath()
  {

    if (this.attachment == null)
    {
      return -1;
    }

    // Number of points in the chain, one more than its segments.
    int count = this.getSegmentCount() + 1;

    if (count < 2)
    {
      return -1;
    }

    TSDEdge tsdEdge = (TSDEdge) attachment;
    TSPEdge currEdge = tsdEdge.getSourceEdge();
    // All old bends are dropped; new path nodes are added in sequence, each inserted on the out
    // edge of the one before, starting from the source edge.
    tsdEdge.discardAllPathNodes();

    // Add intermediate nodes along the path which will induce bends.
    for (int i = 1; i < count - 1; i++)
    {
      // Only interior points become path nodes. Example: three segments give four points, so path
      // nodes are added at points 1 and 2 while the ends are left to the clipping below.
      currEdge = tsdEdge.addPathNode(currEdge, new TSPoint(getPoint(i))).getOutEdge();
    }

    RouteBox startBox = (RouteBox) this.getStartSeg().getOwner();
    // Source and target connectors are clipped against the boxes owning the start and end sides,
    // using the first and last segments.
    ConnectorClipper.clipSource(startBox, tsdEdge, getSegment(0));

    RouteBox targetBox = (RouteBox) this.getEndSeg().getOwner();
    ConnectorClipper.clipTarget(targetBox, tsdEdge,
            getSegment(count - 2));

    this.renumberSegments().recomputeClippingPoints();

    return 0;
  }

  /**
   * Orders the given segment between the two opposite sides of the connector
   * box.
   *
   * @param diagram
   */
  public void connectSegment(RoutingDiagram diagram, ConnectorBox connectorBox,
                             OrientedSegment es)
  {
    // A vertical segment is placed between the box's left and right sides, a horizontal one
    // between its bottom and top sides.
    OrientedSegment s1;
    OrientedSegment s2;

    if (es.isVertical())
    {
      s1 = connectorBox.getLeftSegment();
      s2 = connectorBox.getRightSegment();
    }
    else
    {
      s1 = connectorBox.getBottomSegment();
      s2 = connectorBox.getTopSegment();
    }

    // Each side is paired with the segment and then ordered before or after it, so the segment
    // ends up between the two sides.
    diagram.connectPair(s1, es);
    diagram.connectPair(es, s2);

    diagram.addOrderedEdge(s1, es);
    diagram.addOrderedEdge(es, s2);
  }

  /**
   * Connect the segments from the source to the connector box
   *
   * @param diagram is the routing diagram being built
   */
  public void connectSource(RoutingDiagram diagram, ConnectorBox connectorBox)
  {
    // After the first segment is placed inside the connector box, the start side becomes the box
    // side found from the segment's direction via next.
    OrientedSegment es = this.getFirstSegment();
    connectSegment(diagram, connectorBox, es);

    OrientedSegment node = es.getNextConnected();
    OrientedSegment side =
            connectorBox.getSegment(es.getDirection().next());

    this.setStartSeg(side);

    // For a positive direction the side is ordered before the next connected segment, otherwise
    // after it.
    if (es.getDirection().isPositive())
    {
      diagram.addOrderedEdge(side, node);
    }
    else
    {
      diagram.addOrderedEdge(node, side);
    }
  }

  /**
   * Connect the segments from the target to the connector box
   *
   * @param diagram is the routing diagram being built
   */
  public void connectTarget(RoutingDiagram diagram, ConnectorBox connectorBox)
  {
    // Mirrors connectSource for the end: the side found via previous becomes the end side, and the
    // order with the preceding connected segment flips on direction.
    OrientedSegment es = this.getLastSegment();
    connectSegment(diagram, connectorBox, es);

    OrientedSegment node = es.getPreviousConnected();
    OrientedSegment side =
            connectorBox.getSegment(es.getDirection().previous());

    this.setEndSeg(side);

    if (es.getDirection().isPositive())
    {
      diagram.addOrderedEdge(node, side);
    }
    else
    {
      diagram.addOrderedEdge(side, node);
    }
  }

  /**
   * Attaches the start of the edge to the matching side of the box
   *
   * @param sourceBox the box the edge is attached to
   */
  public void attachSource(RouteBox sourceBox)
  {
    // Uses the side next to the first segment's direction, as attachToNodes does for a zero-width
    // or zero-height box.
    OrientedSegment es = this.getFirstSegment();
    es = sourceBox.getSegment(es.getDirection().next());
    this.setStartSeg(es);
  }

  /**
   * Attaches the end of the edge to the matching side of the box
   *
   * @param targetBox the box the edge is attached to
   */
  public void attachTarget(RouteBox targetBox)
  {
    // Uses the side before the last segment's direction.
    OrientedSegment es = this.getLastSegment();
    es = targetBox.getSegment(es.getDirection().previous());
    this.setEndSeg(es);
  }

  /**
   * Adds zero-to-zero ranged spacings that tie segments to the sides of a shape nested directly
   * inside cur. pred is the shape around the previous segment, cur and succ the first two around
   * the current one; either may be null, which skips its half.
   */
  private void addBendConnections(RoutingDiagram diagram,
                                  OrientedSegment opred,
                                  OrientedSegment ncur,
                                  DiagramShape pred,
                                  DiagramShape cur,
                                  DiagramShape succ)
  {
    //
    // Keep the current segment next to the side of the predecessor's parent
    if (pred != null)
    {
      DiagramShape ppar = pred.getOwner();
      if (ppar != null && ppar.getOwner() == cur)
      {
        OrientedSegment pend;
        OrientedSegment ndis;

        // The side of pred's owner that follows the previous segment's direction is compared with
        // the current segment.
        pend = ppar.getSegment(opred.getDirection().next());

        // For a positive previous direction the spacing runs from that side to the current
        // segment; otherwise the two are swapped so it runs from the segment to the side.
        if (opred.getDirection().isPositive())
        {
          ndis = ncur;
        }
        else
        {
          ndis = pend;
          pend = ncur;
        }

        diagram.addCheckedRangedSpacing(pend, ndis, 0, 0, true);
      }
    }

    //
    // Keep the previous segment next to the side of the successor's parent
    if (succ != null)
    {
      DiagramShape spar = succ.getOwner();

      if (spar != null && spar.getOwner() == cur)
      {
        // Takes the side of succ's owner that precedes the current direction; the spacing runs
        // from the previous segment to that side for a positive direction and the other way round
        // otherwise.
        OrientedSegment send =
                spar.getSegment(ncur.getDirection().previous());

        if (ncur.getDirection().isPositive())
        {
          diagram.addCheckedRangedSpacing(opred, send, 0, 0, true);
        }
        else
        {
          diagram.addCheckedRangedSpacing(send, opred, 0, 0, true);
        }
      }
    }
  }

  public void addCrossings(RoutingDiagram diagram)
          throws CloneNotSupportedException
  {
    // The diagram is brought up to date before its path map is built.
    diagram.ensureUpToDate();

    // Maps each segment of this chain to a list of shapes, read here from first to last.
    Map shapeMap = diagram.buildPathMap(this);

    DiagramShape pOwner = null;
    DiagramShape cOwner = null;

    OrientedSegment pSeg = null;
    OrientedSegment cSeg = null;

    for (Iterator i = this.getSegments().iterator(); i.hasNext();)
    {
      // pSeg trails cSeg by one, so bend connections are added for each pair of consecutive
      // segments.
      pSeg = cSeg;
      cSeg = (OrientedSegment) i.next();

      LinkedList dsList = (LinkedList) shapeMap.get(cSeg);

      //
      // Add bending edges
      if (cOwner != null)
      {
        // cOwner is only tested for null, which marks that a previous segment exists; the current
        // segment's first shape and its second, if any, are used.
        DiagramShape cOwner1 = (DiagramShape) dsList.getFirst();
        DiagramShape cOwner2 = null;

        if (dsList.size() > 1)
        {
          cOwner2 = (DiagramShape) dsList.get(1);
        }

        addBendConnections(diagram, pSeg, cSeg, pOwner, cOwner1, cOwner2);
      }

      // Keep the last two shapes of this segment for the next one
      if (dsList.size() > 1)
      {
        // Keeps the second-to-last shape of this segment's list for the next pair, or null when
        // the list has one shape.
        pOwner = (DiagramShape) dsList.get(dsList.size() - 2);
      }
      else
      {
        pOwner = null;
      }

      cOwner = (DiagramShape) dsList.getLast();
    }
  }

  /**
   * Adds one ordered edge from the first to the second segment of each constraint pair.
   */
  private void addSegmentEdges(RoutingDiagram d)
  {
    for (Iterator i = constraints.iterator(); i.hasNext();)
    {
      BinaryConstraint c = (BinaryConstraint) i.next();
      d.addOrderedEdge(c.getFirst(), c.getSecond());
    }
  }

  /**
   * Adds constraint order, then boundary margins, filtered anchoring and corner groups to the
   * diagram.
   */
  public void attach(RoutingDiagram diagram)
  {
    addSegmentEdges(diagram);

    // Attach to boundary if needed

    if (getOwner() != null)
    {
      // The owner is cast to a boundary shape, whose graph's tailor supplies the margins.
      GraphBoundaryShape box = (GraphBoundaryShape) getOwner();

      OrientedSegment seg;

      Iterator i = this.getSegments().iterator();
      TSGraphTailor tailor = box.getGraph().getTailor();

      while (i.hasNext())
      {
        seg = (OrientedSegment) i.next();

        // Each vertical segment is kept between the left and right sides at the original left and
        // right margins, allowing the diagram tolerance beyond each margin; horizontal ones use
        // the bottom and top margins.
        if (seg.isVertical())

        {
          double margin = tailor.getOriginalLeftMargin();

          double rightMargin = tailor.getOriginalRightMargin();

          diagram.addCheckedRangedSpacing(box.getLeftSegment(), seg, margin,
                  margin + diagram.getTolerance(), true);

          diagram.addCheckedRangedSpacing(seg, box.getRightSegment(), rightMargin,
                  rightMargin + diagram.getTolerance(), true);
        }
        else

        {
          double margin = tailor.getOriginalBottomMargin();

          double topMargin = tailor.getOriginalTopMargin();

          diagram.addCheckedRangedSpacing(box.getBottomSegment(), seg, margin,
                  margin + diagram.getTolerance(), true);

          diagram.addCheckedRangedSpacing(seg, box.getTopSegment(), topMargin,
                  topMargin + diagram.getTolerance(), true);
        }
      }
    }

    // Only when the context filter accepts the drawing edge are its segments connected and its
    // first two segments anchored; a single-segment chain anchors only the first.
    if (diagram.getContext().getFilter().accepts((TSDEdge) this.attachment))
    {
      diagram.connectAll(getSegments());
      diagram.containsAnchor(getFirstSegment());
      if (getSegments().size() > 1)
      {
        diagram.containsAnchor(getSegment(1));
      }
    }
    addCornerGroups(diagram);
  }

  /**
   * For an end box whose kind is 1 or 2 and whose height or width is zero, groups the end segment
   * with the two box sides it lies between.
   */
  private void addCornerGroups(RoutingDiagram diagram)
  {
    RouteBox box0 = (RouteBox) this.getStartSeg().getOwner();
    if ((((ShapeNode) box0).kind == 1) || (((ShapeNode) box0).kind == 2))
    {
      OrientedSegment seg0 = getFirstSegment();
      // A horizontal first segment at a zero-height box is grouped with the top and bottom sides;
      // a vertical one at a zero-width box with the left and right sides.
      if (seg0.isHorizontal() && box0.getBottomBound() == box0.getTopBound())
      {
        List group = new ArrayList(3);
        group.add(seg0);
        group.add(box0.getTopSegment());
        group.add(box0.getBottomSegment());
        diagram.connectAll(group);
      }
      else if (seg0.isVertical() && box0.getLeftBound() == box0.getRightBound())
      {
        List group = new ArrayList(3);
        group.add(seg0);
        group.add(box0.getLeftSegment());
        group.add(box0.getRightSegment());
        diagram.connectAll(group);
      }
    }

    // The end box gets the same treatment with the last segment.
    RouteBox box1 = (RouteBox) this.getEndSeg().getOwner();
    if ((((ShapeNode) box1).kind == 1) || (((ShapeNode) box1).kind == 2))
    {
      OrientedSegment seg1 = getLastSegment();
      if (seg1.isHorizontal() && box1.getBottomBound() == box1.getTopBound())
      {
        List group = new ArrayList(3);
        group.add(seg1);
        group.add(box1.getTopSegment());
        group.add(box1.getBottomSegment());
        diagram.connectAll(group);
      }
      else if (seg1.isVertical() && box1.getLeftBound() == box1.getRightBound())
      {
        List group = new ArrayList(3);
        group.add(seg1);
        group.add(box1.getLeftSegment());
        group.add(box1.getRightSegment());
        diagram.connectAll(group);
      }
    }
  }

  public void addGroupedEdges(RoutingDiagram diagram)
          throws CloneNotSupportedException
  {
    // The diagram is brought up to date before its path map is built.
    diagram.ensureUpToDate();

    Map shapeMap = diagram.buildPathMap(this);

    for (Iterator i = this.getSegments().iterator(); i.hasNext();)
    {
      RoutingShape aSeg = (RoutingShape) i.next();

      // Every shape listed for a segment is treated as a boundary shape here.
      List boxes = (List) shapeMap.get(aSeg);

      for (Iterator j = boxes.iterator(); j.hasNext();)
      {
        GraphBoundaryShape box = (GraphBoundaryShape) j.next();
        // Each shape that is not expanded has its two anchors grouped with the segment and is
        // marked as no longer detached.
        if (!box.getExpanded())
        {
          List group = new ArrayList(3);
          group.add(box.yAnchor);
          group.add(box.xAnchor);
          group.add(aSeg);
          diagram.connectAll(group);
          box.detached = false;
        }
      }
    }
  }

  /**
   * A routed edge always reports itself as not fixed, not anchored, not routed and not resizable,
   * but movable.
   */
  public boolean isFixed()

  {
    return false;
  }

  public boolean isMovable()

  {
    return true;
  }

  /**
   * Every routed edge reports level 3.
   */
  public int getLevel()
  {
    return 3;
  }

  public boolean isAnchored()

  {
    return false;
  }

  public boolean isRouted()

  {
    return false;
  }

  public boolean isResizable()

  {
    return false;
  }
}
