package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramObject;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Path based on two or more shapes with oriented degrees of freedom and costs.
 * 
 */
public class RoutingEdge extends RouteBase implements Comparable {

  /**
   * The routing shapes for each segment.
   */
  public LinkedList segments = new LinkedList();

  /**
   * Indicates whether the segment order is reversed.
   */
  public boolean inverted;

  /**
   * The edge and routing parameters specification
   */
  private EdgeRoutingSettings edgeInfo;

  /**
   * The shape that owns the path.
   */
  private RoutingBox ownerShape;

  /**
   * Creates a path specific to an {@link TSDEdge}.
   * 
   * @param edge The originating edge.
   * @param sourceShape The source box.
   * @param targetShape The target box.
   * @param ownerShape The box that owns the path.
   * @param clipShapes The clipping shapes between the source and the target shapes.
   */
  public RoutingEdge(TSDEdge edge, RoutingBox sourceShape, RoutingBox targetShape, RoutingBox ownerShape, List clipShapes) {
    super();

    // The owner shape is checked later, in initSegments.
    TSSystem
        .tsAssert(edge != null && sourceShape != null && targetShape != null);

    initSegments(sourceShape, targetShape, ownerShape, clipShapes, new EdgeRoutingSettings());

    // edgeInfo is set by init, which initSegments calls, so it is only non-null after that call.
    edgeInfo.routedEdge = edge;
  }

  /**
   * Creates a path.
   * 
   * @param settings Specs for edge and routing parameters.
   * @param ownerShape The shape that owns the path.
   * @param clipShapes The clip shapes.
   */
  public RoutingEdge(EdgeRoutingSettings settings, RoutingBox ownerShape, List clipShapes) {
    super();
    init(ownerShape, clipShapes, settings);
  }

  /**
   * Builds the shape list from source, clip and target shapes and initializes the path.
   * 
   * @param sourceShape The source box.
   * @param targetShape The target box.
   * @param ownerShape The box that owns this path.
   * @param clipShapes The clipping shapes between the source and the target shapes.
   * @param spec The edge and routing parameters specification.
   */
  public void initSegments(RoutingBox sourceShape, RoutingBox targetShape, RoutingBox ownerShape, List clipShapes,
      EdgeRoutingSettings spec) {
    LinkedList clipShapeList = new LinkedList();

    TSSystem.tsAssert(ownerShape != null);
    TSSystem.tsAssert(sourceShape != null && targetShape != null);

    // Build clipping shape list.
    clipShapeList.add(sourceShape);

    if (clipShapes != null)
      clipShapeList.addAll(clipShapes);

    clipShapeList.add(targetShape);

    init(ownerShape, clipShapeList, spec);
  }

  /**
   * Initializes the segments, the order and the length of the path.
   * 
   * @param ownerShape The shape that owns the routing specification.
   * @param clipShapes The path of all clip shapes.
   * @param edgeInfo The edge description given by the user.
   */
  public void init(RoutingBox ownerShape, List clipShapes, EdgeRoutingSettings edgeInfo) {
    TSSystem.tsAssert(ownerShape != null);
    TSSystem.tsAssert(clipShapes != null);

    this.ownerShape = ownerShape;
    this.edgeInfo = edgeInfo;
    // The weight is reset here; it is not taken from EdgeRoutingOperation weights.
    weight = 0;
    costs = new RouteCosts();

    // Segments must exist before the order is normalized and the length is summed.
    buildSegments(clipShapes);
    normalizeOrder();

    length = 0;

    // The length sums the distances between consecutive shapes; for example, shapes A, B, C give
    // d(A,B) + d(B,C).
    for (int i = 0; i < getSegmentCount() - 1; i++)
      length += getOrderedShape(i).distanceTo(getOrderedShape(i + 1));

    if (inverted)
      reverseSegments();
  }

  /**
   * Builds the segment list from the clip shapes.
   * 
   * @param clipPath The clip shapes.
   */
  private void buildSegments(List clipPath) {
    segments = new LinkedList();

    int count = 0;
    // The list needs at least a source and a target.
    TSSystem.tsAssert(clipPath.size() > 1);

    for (Iterator it = clipPath.iterator(); it.hasNext();) {
      BundleCorner bc = new BundleCorner((RoutingBox) it.next(), null, null);

      // Lower bounds apply only to the first corner's start distances and upper bounds only to the
      // last corner's end distances.
      if (count == 0)
        bc.leftPath.addVector(edgeInfo.getLowerBounds());

      else if (count == clipPath.size() - 1)
        bc.rightPath.addVector(edgeInfo.getUpperBounds());

      segments.addLast(bc);
      ++count;
    }
  }

  /**
   * Reverses the segment ordering.
   */
  private void reverseSegments() {
    LinkedList temp = segments;

    segments = new LinkedList();

    for (Iterator it = temp.iterator(); it.hasNext();) {
      BundleCorner bc = (BundleCorner) it.next();

      // Each corner is reversed as well as moved, so its start and end distances swap along with
      // the list order.
      bc.swap();
      segments.addFirst(bc);
    }

    temp.clear();
  }

  /**
   * Gets the number of segments in the edge.
   * 
   * @return The number of segments.
   */
  public int getSegmentCount() {
    return segments.size();
  }

  /**
   * Gets the TSDEdge that corresponds to this path.
   * 
   * @return The corresponding edge, or null if none exists.
   */
  public TSDEdge getEdge() {
    TSDEdge edge = null;

    if (edgeInfo != null)
      edge = edgeInfo.routedEdge;

    return edge;
  }

  /**
   * Gets the first shape of the segment list.
   * 
   * @return The first shape in the path.
   */
  public RoutingBox getFirstShape() {
    return ((BundleCorner) segments.getFirst()).edge;
  }

  /**
   * Gets the last shape of the segment list.
   * 
   * @return The last shape in the path.
   */
  public RoutingBox getLastShape() {
    return ((BundleCorner) segments.getLast()).edge;
  }

  /**
   * Returns the unoriented path start shape.
   * 
   * @return The start shape.
   */
  public RoutingBox getStartShape() {
    if (inverted)
      return getLastShape();

    return getFirstShape();
  }

  /**
   * Returns the unoriented path end shape.
   * 
   * @return The end shape.
   */
  public RoutingBox getEndShape() {
    if (!inverted)
      return getLastShape();

    return getFirstShape();
  }

  /**
   * Returns the segment for the given index.
   * 
   * @param index The index in the path.
   * @return The corresponding segment.
   */
  public BundleCorner getSegment(int index) {
    return (BundleCorner) segments.get(index);
  }

  /**
   * Returns the shape for the given index.
   * 
   * @param index The index in the path.
   * @return The shape that corresponds to the index.
   */
  public RoutingBox getShape(int index) {
    return getSegment(index).edge;
  }

  /**
   * 
   * Returns the shape for the given ordered index.
   * 
   * @param index The index in the paths.
   * @return The shape that corresponds to the index.
   */
  public RoutingBox getOrderedShape(int index) {
    // Maps an index in layout direction onto the stored order; for example, with 4 segments index
    // 0 reads stored index 3.
    if (inverted)
      index = getSegmentCount() - 1 - index;

    return getShape(index);
  }

  /**
   * Extends the ends of the path by the given amount so the router will route a stub past them.
   * 
   * @param amount The amount to extend the ends.
   */
  public void extendEnds(double amount) {
    int freeSide;

    // The stub test uses the start distances of the first segment.
    freeSide = findExitSide(getFirstShape(), ((BundleCorner) getSegment(0)).leftPath, amount);

    // create extended shapes for start
    if (freeSide >= 0) {
      BundleCorner bc = (BundleCorner) segments.removeFirst();
      SideDistances sd = new SideDistances(4);

      sd.fillAll(Double.POSITIVE_INFINITY);
      // Only the side opposite the exit stays open, with distance zero, so the route must enter
      // the owner box from the connector's side.
      sd.setValue(RoutingGeometry.oppositeSide(freeSide), 0);

      // The owner's corner is inserted right after the connector, so the connector stays first in
      // the list.
      segments.addFirst(new BundleCorner(((RoutingBox) bc.edge).owner, (SideDistances) sd, (SideDistances) null));
      segments.addFirst(bc);
    }

    // create extended shapes for end
    freeSide = findExitSide(getLastShape(), ((BundleCorner) getSegment(segments.size() - 1)).rightPath, amount);

    if (freeSide >= 0) {
      BundleCorner bc = (BundleCorner) segments.removeLast();
      SideDistances sd = new SideDistances(4);

      sd.fillAll(Double.POSITIVE_INFINITY);
      sd.setValue(RoutingGeometry.oppositeSide(freeSide), 0);

      // On the end side the owner's corner goes just before the connector, which stays last.
      segments.addLast(new BundleCorner(((RoutingBox) bc.edge).owner, (SideDistances) null, (SideDistances) sd));
      segments.addLast(bc);
    }
  }

  /**
   * Gets the side that should be created as a stub for the given shape.
   * Only a connector that lies near its owner with a single finite side gets a stub.
   * 
   * @param routingBox The shape to check.
   * @param distances The distances at the shape.
   * @param freeSideDistance The distance to free from the shape.
   * @return The side to stub out from or -1 if no stub should be created.
   */
  private int findExitSide(RoutingBox routingBox, SideDistances distances, double freeSideDistance) {
    int resultSide = -1;
    int freeSide;

    if (routingBox.isConnector()) {
      freeSide = distances.singleFiniteIndex();

      ConnectorBox connector = (ConnectorBox) routingBox;
      OrthogonalBox node = connector.owner;

      // Stubs are only considered when the connector's host is not its owner node.
      if (connector.owner != connector.getHost()) {
        // Each branch requires the connector to straddle the owner along one axis, lie within
        // freeSideDistance plus half its size of the facing owner edge, and have its single finite
        // side equal to the tested side.
        if (connector.getTopOrder() < node.getTopOrder()
            && (connector.getBottomOrder() > node.getBottomOrder())
            && (connector.getLeftOrder() < node.getRightOrder())
            && connector.getMaxX() > node.getMinX() - connector.getConnector().getWidth() / 2.0 - freeSideDistance
            && freeSide == 1) {
          resultSide = freeSide;
        }
        else if (connector.getTopOrder() < node.getTopOrder()
            && (connector.getBottomOrder() > node.getBottomOrder())
            && (connector.getRightOrder() > node.getLeftOrder())
            && connector.getMinX() < node.getMaxX() + connector.getConnector().getWidth() / 2.0 + freeSideDistance
            && freeSide == 3) {
          resultSide = freeSide;
        }
        else if (connector.getLeftOrder() < node.getLeftOrder()
            && (connector.getRightOrder() > node.getRightOrder())
            && (connector.getBottomOrder() >= node.getTopOrder())
            && connector.getMinY() <= node.getMaxY() + connector.getConnector().getHeight() / 2.0 + freeSideDistance
            && freeSide == 2) {
          resultSide = freeSide;
        }
        else if (connector.getLeftOrder() < node.getLeftOrder()
            && (connector.getRightOrder() > node.getRightOrder())
            && (connector.getTopOrder() <= node.getBottomOrder())
            && connector.getMaxY() >= node.getMinY() - connector.getConnector().getHeight() / 2.0 - freeSideDistance
            && freeSide == 0)
          resultSide = freeSide;
      }
    }

    return resultSide;
  }

  /**
   * Compares the segments from both ends and sets the inversion flag.
   * 
   * @return The inversion flag.
   */
  private boolean normalizeOrder() {
    LinkedList list = new LinkedList();

    list.addAll(segments);
    inverted = false;

    while (list.size() > 1) {
      // Pairs are compared from both ends toward the middle; the first unequal pair ends the loop.
      int compare = ((BundleCorner) list.removeFirst()).compareTo((BundleCorner) list.removeLast());

      if (compare > 0) {
        inverted = true;
        return true;
      }

      if (compare < 0)
        return false;
    }

    return false;
  }

  /**
   * Compares this path to another by length, segment count and segments.
   * 
   * @param other The other path.
   * @return A negative, zero or positive value.
   */
  public int compareRoute(RoutingEdge other) {
    // The order is length, then segment count, then segment by segment; compareTo uses this for
    // sorting.
    if (length < ((RouteBase) other).length)
      return -1;

    if (length > ((RouteBase) other).length)
      return 1;

    if (getSegmentCount() < other.getSegmentCount())
      return -1;

    if (getSegmentCount() > other.getSegmentCount())
      return 1;

    for (int i = 0; i < getSegmentCount(); i++) {
      int compare = getSegment(i).compareTo(other.getSegment(i));

      if (compare != 0)
        return compare;
    }

    return 0;
  }

  public int compareTo(Object obj) {
    if (obj == null)
      return 1;

    RoutingEdge other = (RoutingEdge) obj;

    if (other == this)
      return 0;

    int result = compareRoute(other);

    if (result != 0)
      return result;

    // fall back to the edge id
    if (getEdgeId() > other.getEdgeId())
      return 1;

    if (getEdgeId() < other.getEdgeId())
      return -1;

    // Two different routes with equal keys and equal edge IDs should not occur.
    TSSystem.tsAssert(false);

    return 0;
  }

  /**
   * Computes the inverse of the length along the chain of route nodes, or of the path length if larger.
   * 
   * @param start The first node of the chain.
   * @return The inverse length, or 1 if the length is zero.
   */
  public double getInverseLength(ChannelSlots start) {
    RoutingBox box = (RoutingBox) start.owner;
    double base = 0.0;
    ChannelSlots next = start.mergedInto;
    // Each box adds its larger extent, and each gap adds the distance between boxes; for example,
    // boxes 10 and 20 wide with a gap of 5 give 35.
    double total = base + Math.max(box.getMaxX() - box.getMinX(), box.getMaxY() - box.getMinY());

    for (; next != null; next = next.mergedInto) {
      RoutingBox previous = box;

      box = (RoutingBox) next.owner;
      total = total + previous.distanceTo(box) + Math.max(box.getMaxX() - box.getMinX(), box.getMaxY() - box.getMinY());
    }

    double max = Math.max(total, length);

    // A zero maximum returns 1 to avoid dividing by zero.
    if (max == 0.0)
      return 1.0;

    return 1.0 / max;
  }

  /**
   * Creates route nodes for the shapes from the given shape up its hosts to the stop shape.
   * 
   * @param start The shape to start at.
   * @param direction The node direction; 1 prepends the nodes, other values append them.
   * @param stop The shape to stop at, exclusive.
   * @param router The target router.
   * @return The nodes.
   */
  private LinkedList collectNodes(OrthogonalPath start, int direction, OrthogonalBox stop, BundleRouteTarget router) {
    LinkedList result = new LinkedList();

    // Walks up the hosts until it reaches stop, which is never given a node; stop must be an
    // ancestor of start or the loop runs off the top.
    for (OrthogonalPath shape = start; shape != stop; shape = shape.getHost()) {
      ChannelSlots node = router.createNode(shape, direction);

      if (direction == 1)
        result.addFirst(node);
      else
        result.addLast(node);
    }

    return result;
  }

  /**
   * Returns the segment list.
   * 
   * @return The segments.
   */
  public LinkedList getSegments() {
    return segments;
  }

  public void route(BundleRouteTarget router) {
    LinkedList nodes = new LinkedList();
    Iterator it = segments.iterator();
    BundleCorner current = (BundleCorner) it.next();

    while (it.hasNext()) {
      BundleCorner previous = current;

      current = (BundleCorner) it.next();

      // climb from the common ancestor past end connectors and nodes
      RoutingBox common;

      // Keeps climbing while the common ancestor is an end connector or end node itself, so the
      // route leaves the shape instead of ending inside it.
      for (common = current.edge.commonAncestor(previous.edge);
          (common.isConnector() || common.isLeaf())
              && (previous.edge == getFirstShape() && previous.edge == common
                  || current.edge == getLastShape() && current.edge == common);
          common = common.getNext()) {
      }

      if (common.isLeaf() && (previous.edge == getFirstShape() || current.edge == getLastShape()))
        common = common.getNext();

      LinkedList upNodes = collectNodes(previous.edge, 2, common, router);

      if (!upNodes.isEmpty()) {
        nodes.addAll(upNodes);
        // Only the outermost collected node gets the segment's side distances; the intermediate
        // host nodes get distance zero.
        router.setNodeCosts((ChannelSlots) upNodes.getFirst(), previous.leftPath);
        upNodes.removeFirst();

        for (Iterator nodeIt = upNodes.iterator(); nodeIt.hasNext();)
          router.setAllSegmentCosts((ChannelSlots) nodeIt.next(), 0.0);
      }

      LinkedList downNodes = collectNodes(current.edge, 1, common, router);

      if (!downNodes.isEmpty()) {
        nodes.addAll(downNodes);
        router.setNodeCosts((ChannelSlots) downNodes.getLast(), current.rightPath);
        downNodes.removeLast();

        for (Iterator nodeIt = downNodes.iterator(); nodeIt.hasNext();)
          router.setAllSegmentCosts((ChannelSlots) nodeIt.next(), 0.0);
      }
    }

    Iterator nodeIt = nodes.iterator();
    ChannelSlots node = null;

    while (nodeIt.hasNext()) {
      ChannelSlots previousNode = node;

      node = (ChannelSlots) nodeIt.next();

      if (previousNode != null)
        router.linkNodes(previousNode, node);
    }

    ChannelSlots first = (ChannelSlots) nodes.getFirst();
    ChannelSlots last = (ChannelSlots) nodes.getLast();

    // When the path starts at a connector whose next node is its host, that host node is made
    // inactive so the route does not pass through it.
    if (((DiagramObject) first.getOwner()).isConnector() && first.mergedInto.getOwner() == first.getOwner().getHost())
      first.mergedInto.enabled = false;

    if (((DiagramObject) last.getOwner()).isConnector()
        && ((ChannelSlots) nodes.get(nodes.size() - 2)).getOwner() == last.getOwner().getHost())
      last.enabled = false;

    router.addRoot(first);
    router.addTerminal(last);
    router.setRoutingContext(edgeInfo);
  }

  /**
   * Sets the start distances in layout direction based on the strategy.
   * 
   * @param start The distances to set.
   */
  public void setStartDistances(SideDistances start) {
    // When inverted, the layout start is stored on the last stored segment, as end distances.
    if (inverted)
      ((BundleCorner) segments.getLast()).rightPath.copyFrom(start);
    else
      ((BundleCorner) segments.getFirst()).leftPath.copyFrom(start);
  }

  /**
   * Sets the end distance in layout direction based on the strategy.
   * 
   * @param end The distances to set.
   */
  public void setEndDistances(SideDistances end) {
    if (inverted)
      ((BundleCorner) segments.getFirst()).leftPath.copyFrom(end);
    else
      ((BundleCorner) segments.getLast()).rightPath.copyFrom(end);
  }

  /**
   * Returns the adjusted distances at the start in layout strategy direction.
   * 
   * @return The distances.
   */
  public SideDistances getStartDistances() {
    // Returns the live SideDistances object; changes made through it alter the segment.
    SideDistances result;

    if (inverted)
      result = ((BundleCorner) segments.getLast()).rightPath;
    else
      result = ((BundleCorner) segments.getFirst()).leftPath;

    return result;
  }

  /**
   * Returns the shape distances at the end in layout strategy direction.
   * 
   * @return The distances.
   */
  public SideDistances getEndDistances() {
    SideDistances result;

    if (inverted)
      result = ((BundleCorner) segments.getFirst()).leftPath;
    else
      result = ((BundleCorner) segments.getLast()).rightPath;

    return result;
  }

  /**
   * Calculates a list of shapes which are inside the start and end shapes.
   * 
   * @return The list of shapes.
   */
  public LinkedList getInnerShapes() {
    LinkedList result = new LinkedList();
    Iterator it;

    it = segments.iterator();
    it.next();

    while (it.hasNext()) {
      BundleCorner bundleCorner = (BundleCorner) it.next();

      result.addLast(bundleCorner.edge);
    }

    // Drops the target after the source was skipped, so only shapes strictly between the ends
    // remain; this needs at least two segments.
    result.removeLast();

    return result;
  }

  /**
   * Returns the id of the TSDEdge that defines this path.
   * 
   * @return The id.
   */
  public long getEdgeId() {
    // Throws NullPointerException when no edge is set.
    return getEdge().getID();
  }

  /**
   * Returns the shape that owns this route specification.
   * 
   * @return The shape object.
   */
  public RoutingBox getOwnerShape() {
    return ownerShape;
  }

  /**
   * Returns the routing spec for this route.
   * 
   * @return The spec.
   */
  public RoutingParams getSideSpec() {
    return edgeInfo;
  }

  /**
   * Returns a new routed edge path that represents this path.
   * 
   * @return The routed edge.
   */
  public RoutePath createPath() {
    return new RoutedEdgePath(getEdge(), getOwnerShape(), getInnerShapes());
  }

  /**
   * Returns the shape at the start of the path.
   * 
   * @return The starting shape.
   */
  public RoutingBox getSourceShape() {
    return ((BundleCorner) segments.getFirst()).edge;
  }

  /**
   * Returns the shape at the end of the path.
   * 
   * @return The ending shape.
   */
  public RoutingBox getTargetShape() {
    return ((BundleCorner) segments.getLast()).edge;
  }

  /**
   * Clears the segment list and drops the reference to it.
   */
  public void dispose() {
    // The edge is unusable afterwards; any method that reads segments will fail.
    segments.clear();
    segments = null;
  }

  /**
   * Prints debug information.
   * 
   * @param severity The print severity.
   */
  public void debugPrint(int severity) {
    TSSystem.println("TSRoutingEdge", severity);
    TSSystem.print("Inveted=", severity);
    TSSystem.println(inverted, severity);
    TSSystem.print("Weight=", severity);
    TSSystem.println(weight, severity);
    TSSystem.print("SourceSides:", severity);
    TSSystem.print(edgeInfo.getLowerBounds(), severity);
    TSSystem.print(" TargetSides:", severity);
    TSSystem.println(edgeInfo.getUpperBounds(), severity);
  }
}
