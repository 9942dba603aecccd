package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment.NodeGraphs;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingBounds;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter3;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteVertex;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteChain;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * A BundlePath represents routing information for drawing a bundle of edges in
 * an edge bundling algorithm.
 */
public final class BundlePath extends BundleBase {
  /**
   * One reference per chain step. The first and last refer to the end BundleNodes.
   */
  private LinkedList _segments;
  private List _bundledEdges;

  /**
   * Valid only after computeConflicts.
   */
  private int _conflictCount;


  /**
   * The routed path elements between the end nodes, or null before routing.
   */
  protected LinkedList _pathElements;

  /**
   * Store left ports for this path.
   */
  protected List _leftPorts;

  /**
   * Store right ports for this path.
   */
  protected List _rightPorts;

  /**
   * Identifier.
   */
  private int _serial;

  /**
   * The total number of BundlePath instances created.
   *
   * @see #_serial
   */
  public static int instanceCount = 0;

  /**
   * A flag to store whether or not this edge bundle should be strictly enforced.
   */
  private boolean _preferred;


  /**
   * Constructs a new bundle path for the given bundle chain and the given pair
   * of BundleNodes.
   *
   * @param n1 the first bundle node.
   * @param n2 the second bundle node.
   * @param c the bundle chain.
   */
  public BundlePath(BundlePathNode n1, BundlePathNode n2, BundleChain c) {
    LinkedList segments = new LinkedList();

    Iterator iter1 = c.steps.iterator();

    while (iter1.hasNext()) {
      BundleRouteStep segment = (BundleRouteStep) iter1.next();
      BundleEdgeRef step;

      // Only the end steps refer to the shared end nodes. When first and last are the same
      // segment, only n1 is used.
      if ((segment == c.steps.getFirst()) && (n1 != null)) {
        step = new BundleEdgeRef(n1, segment.kind);
      } else if ((segment == c.steps.getLast()) &&
          (n2 != null)) {
        step = new BundleEdgeRef(n2, segment.kind);
      } else {
        step = new BundleEdgeRef(segment);
      }

      segments.addLast(step);
    }

    this.init(segments);
    // The seed chain is attached like any other, so its ports and sides count, and the bundle is
    // never left without a bundled chain.
    this.attachForward(c);
  }

  private void init(LinkedList segments) {
    this._segments = segments;
    this._leftPorts = new ArrayList();
    this._rightPorts = new ArrayList();
    this.getFirstSegment().addBundleEdge(this, true);
    this.getLastSegment().addBundleEdge(this, false);

    super._pathStore = new RouteParams();
    this._bundledEdges = new ArrayList();
    this._pathElements = null;
    this._serial = instanceCount;
    instanceCount++;
  }

  /**
   * Tests if this bundle path matches the given bundle chain. The steps of
   * the bundle chain are compared for compatibility with the segments of the
   * bundle, and the endpoints of the bundle chain are compared to the
   * endpoints of the bundle.
   *
   * @param c2 a bundle chain to test for an exact match.
   *
   * @return true if the given bundle chain matches this bundle.
   */
  public final boolean matchesForward(BundleChain c2) {
    // Every step must match in order and the lengths must be equal. A non-null chain end side also
    // requires the same end node instance.
    boolean testLength = this._segments.size() == c2.steps.size();

    if (testLength) {
      Iterator iter1 = c2.steps.iterator();
      Iterator iter2 = this._segments.iterator();

      while (iter2.hasNext()) {
        BundleRouteStep bc2 = (BundleRouteStep) iter1.next();
        BundleEdgeRef bc1 = (BundleEdgeRef) iter2.next();

        testLength &= bc1.matchesEdge(bc2);
      }
    }

    // An end side that is null leaves that end free.
    if (c2.getStartSide() != null) {
      testLength &= getSourceNode() == c2.getStartSide();
    }

    if (c2.getEndSide() != null) {
      testLength &= getTargetNode() == c2.getEndSide();
    }

    return testLength;
  }

  /**
   * Tests if this bundle path matches the reverse of the given bundle chain.
   * The steps of the bundle chain are compared for compatibility with the
   * segments of the bundle, and the endpoints of the bundle chain are
   * compared to the endpoints of the bundle.
   *
   * @param c2 a bundle chain to test for a reverse match.
   *
   * @return true if the given bundle chain matches the reverse of this bundle.
   */
  public final boolean matchesReverse(BundleChain c2) {
    boolean testLength = this._segments.size() == c2.steps.size();

    if (testLength) {
      // Walks the chain from its last step, so the bundle's source lines up with the chain's end.
      ListIterator iter1 = c2.steps.listIterator(c2.steps.size());
      Iterator iter2 = this._segments.iterator();

      while (iter2.hasNext()) {
        BundleRouteStep bc2 = (BundleRouteStep) iter1.previous();
        BundleEdgeRef bc1 = (BundleEdgeRef) iter2.next();

        testLength &= bc1.matchesEdgeOffset(bc2);
      }
    }

    if (c2.getEndSide() != null) {
      testLength &= getSourceNode() == c2.getEndSide();
    }

    if (c2.getStartSide() != null) {
      testLength &= getTargetNode() == c2.getStartSide();
    }

    return testLength;
  }

  /**
   * Attaches a bundle chain to this BundlePath in the same order as this
   * BundlePath represents.
   *
   * @param c the bundle chain to attach to this BundlePath.
   */
  public final void attachForward(BundleChain c) {
    // A chain that does not match is ignored silently and keeps its bundle state.
    if (this.matchesForward(c)) {
      c.reversed = false;
      c.setBundleState(this);

      Iterator iter1 = c.steps.iterator();
      Iterator iter2 = this._segments.iterator();

      while (iter2.hasNext()) {
        BundleRouteStep bc2 = (BundleRouteStep) iter1.next();
        BundleEdgeRef bc1 = (BundleEdgeRef) iter2.next();
        // Each step's port is added to the node of the matching segment. Steps between the ends
        // have nodes of their own, not shared ones.
        bc1.getBundle().updatePort(bc2.tag);
      }

      this._bundledEdges.add(c);
      mergeSides(c.getOwner().getSides());
    }
  }

  /**
   * Attaches a bundle chain to this BundlePath in the reverse order as this
   * BundlePath represents.
   *
   * @param c the bundle chain to attach to this BundlePath in reverse.
   */
  public final void attachReverse(BundleChain c) {
    if (this.matchesReverse(c)) {
      c.reversed = true;
      c.setBundleState(this);

      ListIterator iter1 = c.steps.listIterator(c.steps.size());
      Iterator iter2 = this._segments.iterator();

      while (iter2.hasNext()) {
        BundleRouteStep bc2 = (BundleRouteStep) iter1.previous();
        BundleEdgeRef bc1 = (BundleEdgeRef) iter2.next();
        bc1.getBundle().updatePort(bc2.tag);
      }

      this._bundledEdges.add(c);
      mergeSides(c.getOwner().getSides());
    }
  }

  private void mergeSides(RouteParams pathSides) {
    super._pathStore.mergeFrom(pathSides);
  }


  /**
   * Sets the flag associated with whether or not this edge bundle is
   * strictly enforced.
   *
   * @param preferred true if this edge bundle is strictly enforced.
   */
  public void setPreferred(boolean preferred) {
    this._preferred = preferred;
  }

  /**
   * Get the flag associated with whether or not this edge bundle should be
   * strictly enforced.
   *
   * @return true if this edge bundle should be strictly enforced.
   */
  public boolean isPreferred() {
    return this._preferred;
  }

  /**
   * Returns the width of this bundle.
   *
   * @return the width of this bundle.
   */
  public final int getWidth() {
    // Throws if no chain is bundled, like getRepresentative.
    return this.getRepresentative().rank;
  }

  /**
   * Returns the first segment in the bundle.
   *
   * @return the first segment in the bundle.
   */
  public final BundleEdgeRef getFirstSegment() {
    return (BundleEdgeRef) this._segments.getFirst();
  }

  /**
   * Returns the last segment in the bundle.
   *
   * @return the last segment in the bundle.
   */
  public final BundleEdgeRef getLastSegment() {
    return (BundleEdgeRef) this._segments.getLast();
  }

  /**
   * Returns the source node for this bundle.
   *
   * @return the source node for this bundle.
   */
  public final BundlePathNode getSourceNode() {
    return this.getFirstSegment().getBundle();
  }

  /**
   * Returns this target node for this bundle.
   *
   * @return this target node for this bundle.
   */
  public final BundlePathNode getTargetNode() {
    return this.getLastSegment().getBundle();
  }

  /**
   * Returns the source routing node for this bundle.
   *
   * @return the source routing node for this bundle.
   */
  public final RouteBox getFirstShape() {
    return this.getSourceNode().getShape();
  }

  /**
   * Returns this target routing node for this bundle.
   *
   * @return this target routing node for this bundle.
   */
  public final RouteBox getLastShape() {
    return this.getTargetNode().getShape();
  }

  /**
   * Returns a list representing the left edges of the bundle.
   *
   * @return A List where each element is a bundle path that makes up the left
   *         edges of the first segment node of the bundle.
   */
  public final List getSourceLeft() {
    return this.getFirstSegment().getForwardEdges();
  }

  /**
   * Returns a list representing the right edges of the bundle.
   *
   * @return A List where each element is a bundle path that makes up the right
   *         edges of the last segment node of the bundle.
   */
  public final List getTargetRight() {
    return this.getLastSegment().getBackwardEdges();
  }

  /**
   * Returns a list representing the right edges of the bundle.
   *
   * @return A List where each element is a bundle path that makes up the right
   *         edges of the first segment node of the bundle.
   */
  public final List getSourceRight() {
    return this.getFirstSegment().getBackwardEdges();
  }

  /**
   * Returns a list representing the left edges of the bundle.
   *
   * @return A List where each element is a bundle path that makes up the left
   *         edges of the last segment node of the bundle.
   */
  public final List getTargetLeft() {
    return this.getLastSegment().getForwardEdges();
  }

  /**
   * Returns the side of the source node of this bundle.
   *
   * @return the side of the source node of this bundle.
   */
  public final Direction getSourceSide() {
    Direction l = this.getSourceNode().getSide();

    // A direction of 1 means the segment runs against the node's side, so the side is flipped.
    if (this.getFirstSegment().getDirection() == 1) {
      l = l.opposite();
    }

    return l;
  }

  /**
   * Returns the side of the target node of this bundle.
   *
   * @return the side of the target node of this bundle.
   */
  public final Direction getTargetSide() {
    Direction l = this.getTargetNode().getSide();

    if (this.getLastSegment().getDirection() == 1) {
      l = l.opposite();
    }

    return l;
  }

  /**
   * Returns the routing parameters of this bundle.
   *
   * @return the routing parameters of this bundle.
   */
  public final RouteParams getSides() {
    return super._pathStore;
  }

  /**
   * Returns the list of bundle edges of this bundle.
   *
   * @return the list of bundle edges of this bundle.
   */
  public final List getBundleEdges() {
    return this._bundledEdges;
  }

  /**
   * Returns the representative shape for this bundle. That is, the start
   * shape of the first bundled chain.
   *
   * @return the representative shape for this bundle.
   */
  public final RouteBox getRepresentative() {
    // The first chain attached, which is the seed chain for a bundle built by the constructor.
    return ((BundleChain) this._bundledEdges.get(0)).getStartNode();
  }

  /**
   * Returns the routing path of this bundle.
   *
   * @return the routing path of this bundle.
   */
  public final List getPathElements() {
    return this._pathElements;
  }



  /**
   * Returns the serial of this BundlePath, which is unique amongst all
   * BundlePath instances.
   *
   * @return the serial of this BundlePath.
   *
   * @see #_serial
   */
  public int getSerial() {
    return this._serial;
  }


  /**
   * Replaces all references to this node with a reference to another.
   *
   * @param u the old node.
   * @param v the new node.
   */
  public final void replaceNode(BundlePathNode u, BundlePathNode v) {
    // The segment is registered with the new node only if replaceBundle reports a change. Both
    // ends may point to u.
    if ((this.getSourceNode() == u) &&
        this.getFirstSegment().replaceBundle(v)) {
      this.getFirstSegment().addBundleEdge(this, true);
    }

    if ((this.getTargetNode() == u) &&
        this.getLastSegment().replaceBundle(v)) {
      this.getLastSegment().addBundleEdge(this, false);
    }
  }

  /**
   * Reverses the direction of this bundle.
   */
  public final void reverse() {
    // build a reversed _segments list
    LinkedList newSegments = new LinkedList();

    Iterator iter = this._segments.iterator();

    while (iter.hasNext()) {
      BundleEdgeRef segment = (BundleEdgeRef) iter.next();
      // Each segment is flipped and prepended, which reverses both the order and each step's
      // direction.
      segment.flipDirection();
      newSegments.addFirst(segment);
    }

    this._segments = newSegments;

    iter = this._bundledEdges.iterator();

    while (iter.hasNext()) {
      BundleChain bundledEdge = (BundleChain) iter.next();
      // Bundled chains now run the other way relative to this bundle.
      bundledEdge.reversed = !bundledEdge.reversed;
    }

    if (this._pathElements != null) {
      LinkedList newElements = new LinkedList();

      while (!this._pathElements.isEmpty()) {
        // Path elements are expected to be OffsetEdge instances, as setPath creates. Otherwise the
        // cast fails.
        RoutingBounds element = (OffsetEdge) this._pathElements.removeFirst();
        element.flipOrientation();
        newElements.addFirst(element);
      }

      this._pathElements = newElements;
    }
  }

  /**
   * Tests if this bundle is parallel in orientation to the specified other
   * bundle. For this to be true, all nodes of this bundle must be mergeable
   * with those of the other bundle, and the segments must have the same
   * direction.
   *
   * @param other the other bundle to test the parallelism.
   *
   * @return true if this bundle is parallel in orientation to the other bundle.
   *
   * @see #isReverseParallelTo
   */
  public final boolean isParallelTo(BundlePath other) {
    boolean parallel = true;

    Iterator iter1 = this._segments.iterator();
    Iterator iter2 = other._segments.iterator();

    // Assumes the other bundle has at least as many segments, otherwise next throws. Stops at the
    // first mismatch.
    while (iter1.hasNext() && parallel) {
      BundleEdgeRef s1 = (BundleEdgeRef) iter1.next();
      BundleEdgeRef s2 = (BundleEdgeRef) iter2.next();

      // The non-short-circuit & still calls canMerge even when the directions differ.
      parallel &= s1.getBundle().canMerge(s2.getBundle()) &
                  (s1.getDirection() == s2.getDirection());
    }

    return parallel;
  }

  /**
   * Tests if this bundle is parallel in reverse orientation to the specified
   * other bundle. For this to be true, all nodes of this bundle must be
   * mergeable with those of the other bundle taken in reverse order, and the
   * segments must have the mapped reverse direction.
   *
   * @param other the other bundle to test the reverse parallelism.
   *
   * @return true if this bundle is parallel in reverse orientation to the other
   *         bundle.
   *
   * @see #isParallelTo
   */
  public final boolean isReverseParallelTo(BundlePath other) {
    boolean parallel = true;

    Iterator iter1 = this._segments.iterator();
    ListIterator iter2 = other._segments.listIterator(other._segments.size());

    while (iter1.hasNext() && parallel) {
      BundleEdgeRef s1 = (BundleEdgeRef) iter1.next();
      BundleEdgeRef s2 = (BundleEdgeRef) iter2.previous();

      parallel &= s1.getBundle().canMerge(s2.getBundle()) &
                  (s1.getDirection() == RoutingGeometry.swapBits(s2.getDirection()));
    }

    return parallel;
  }

  /**
   * Merges this bundle with another bundle. All segments of the other bundle
   * are merged into the segments of this bundle, and all bundled edges of the
   * other bundle are added to this bundle.
   *
   * @param other the other bundle to merge with this bundle.
   */
  public final void mergeWith(BundlePath other) {
    // They had best have elementwise matching nodes for this to work

    Iterator iter1 = this._segments.iterator();
    // Both bundles must have matching segment counts, or next throws.
    Iterator iter2 = other._segments.iterator();

    while (iter1.hasNext()) {
      BundleEdgeRef s1 = (BundleEdgeRef) iter1.next();
      BundleEdgeRef s2 = (BundleEdgeRef) iter2.next();
      // Ports are added first, then the end nodes are absorbed. absorb adds the end ports again,
      // and repoints the other bundle's ends to this bundle's nodes.
      s1.getBundle().updatePort(s2.getBundle().getPort());
    }

    // absorb the end nodes of the other bundle.
    this.getSourceNode()
        .absorb(other.getSourceNode());
    this.getTargetNode()
        .absorb(other.getTargetNode());

    Iterator iter3 = other._bundledEdges.iterator();

    while (iter3.hasNext()) {
      BundleChain bundledEdge = (BundleChain) iter3.next();
      bundledEdge.setBundleState(this);
      this._bundledEdges.add(bundledEdge);

      mergeSides(bundledEdge.getOwner().getSides());
    }

    // remove old bundle from all inbound / outbound lists
    other.getSourceRight()
         .remove(other);
    other.getTargetLeft()
         .remove(other);

    // clear all bundle information.
    other._bundledEdges.clear();
    other._segments.clear();
  }


  /**
   * Computes the total number of conflicts associated with the bundle paths
   * so a routing algorithm can order conflicts accordingly.
   */
  public final void computeConflicts() {
    this._conflictCount = countConflicts();
  }

  /**
   * Adds the anchors and node shapes along the segments of this bundle path
   * to its routing parameters.
   *
   * @param diagram the diagram providing the anchors.
   *
   * @throws CloneNotSupportedException a cloning exception.
   */
  public final void attach(RoutingDiagram diagram)
                    throws CloneNotSupportedException {
    Iterator it = this._segments.iterator();

    while (it.hasNext()) {
      BundleEdgeRef ref = (BundleEdgeRef) it.next();

      if (ref.getBundle().getShape().isAnchored()) {
        // An anchored shape is a connector box: the anchors of its four sides (one per side
        // segment, the diagram keeps one anchor per key) and its owning node box.
        ConnectorBox box = (ConnectorBox) ref.getBundle()
                                        .getShape();
        RouteBox ns = ref.getBundle()
                                                .getShape()
                                                .getOwner();

        super._pathStore.addEdgeObstacle(diagram.getOrCreateAnchor(box.getTopSegment()));

        super._pathStore.addEdgeObstacle(diagram.getOrCreateAnchor(box.getLeftSegment()));

        super._pathStore.addEdgeObstacle(diagram.getOrCreateAnchor(box.getBottomSegment()));

        super._pathStore.addEdgeObstacle(diagram.getOrCreateAnchor(box.getRightSegment()));

        super._pathStore.addNodeObstacle(ns);

        super._pathStore.addAnchor(ns);
      } else if (ref.getBundle().getShape().isFixed()) {
        RouteBox ns = ref.getBundle()
                                                .getShape();

        super._pathStore.addAnchor(ns);
      }
    }
  }


  /**
   * Gets the number of segments in the bundle path and returns this value.
   *
   * @return the total number of segments within this bundle path.
   */
  final int getSegmentCount() {
    // Number of links between steps. A path with one step has 0, and with four steps has 3.
    return this._segments.size() - 1;
  }

  /**
   * Gets the number of conflicts for the bundle path and returns this value.
   *
   * @return the total number of conflicts within this bundle path.
   */
  final int getConflictCount() {
    return this._conflictCount;
  }

  /**
   * Tests if this bundle is fulfilled at the specified step between nodes.
   * That is, if all paths bundled at this bundle are fulfilled at the step.
   *
   * @param step the step to test fulfillment of at this bundle.
   *
   * @return true if this bundle is fulfilled at the specified step.
   */
  private boolean isFulfilledAt(int step) {
    boolean fulfilled = true;

    Iterator iter = this._bundledEdges.iterator();

    while (iter.hasNext() && fulfilled) {
      BundleChain bundle = (BundleChain) iter.next();

      // Each chain's flags list must have a Boolean at every index below getSegmentCount. The loop
      // stops at the first false.
      fulfilled = ((Boolean) bundle.flags.get(step)).booleanValue();
    }

    return fulfilled;
  }

  /**
   * Counts the number of conflicts in this bundle. That is, the number of
   * unfulfilled steps of the bundle.
   *
   * @return the number of conflicts in this bundle.
   */
  private int countConflicts() {
    int count = 0;

    // For example, four segments give three steps, 0 to 2. Each step where any chain is
    // unfulfilled adds one.
    for (int step = 0; step < this.getSegmentCount(); step++) {
      if (!this.isFulfilledAt(step)) {
        count++;
      }
    }

    return count;
  }

  /**
   * Sets the path context.
   *
   * @param g the given routing graph.
   */
  public final void setPathContext(EdgeRouter3 g) {
    RouteVertex first = this.createFirstElement(g);
    RouteVertex last = (RouteVertex) this.createSegments(first, g, true).getLast();
    // Holds only this bundle's entries, so routeEdge reads the positions set here.
    super.firstPositions.clear();
    super.lastPositions.clear();
    super.firstPositions.put(this, first);
    super.lastPositions.put(this, last);

    super.nodesByPosition.put(last, this.getTargetNode());

    super.nodesByPosition.put(first, this.getSourceNode());

    g.addSource(first);
    g.addTarget(last);
  }

  /**
   * Creates the routing vertex of the first segment in the given graph.
   *
   * @param g the given graph.
   *
   * @return the routing vertex of the first segment.
   */
  public final RouteVertex createFirstElement(EdgeRouter3 g) {
    return this.getFirstSegment()
               .createEdge(g);
  }

  /**
   * Creates the routing vertices of the remaining segments, starting from the
   * given previous vertex. The connectivity of the segments is created in the
   * given graph.
   *
   * @param previous the previous vertex.
   * @param g the given graph.
   * @param pruneVisited true to disable the vertices at unfulfilled steps.
   *
   * @return the segments as a LinkedList of routing vertices.
   */
  public final LinkedList createSegments(
                                          RouteVertex previous, EdgeRouter3 g, boolean pruneVisited) {
    LinkedList segments = new LinkedList();
    RouteBox rs = this.getRepresentative();

    Iterator iter = this._segments.iterator();
    // The first segment is skipped because it becomes the first element created by
    // createFirstElement.
    iter.next();

    int edgeNumber = 0;

    while (iter.hasNext()) {
      BundleEdgeRef step = (BundleEdgeRef) iter.next();
      RouteVertex baseEdge = step.createEdge(g);

      if (pruneVisited && !this.isFulfilledAt(edgeNumber)) {
        baseEdge.setEnabled(false);
      }

      baseEdge.setRouteShape(rs);

      if (rs.isRouted() && (rs != getFirstShape()) &&
          (rs != getLastShape()) && (rs.getOwner() != null)) {
        // Inside a routed, owned shape that is neither end, the step is bounded by that shape
        // grown by 0.1.
        baseEdge.bounds = ((GraphBoundaryShape) rs).getExpandedRect(0.1);
      } else {
        // Swaps in an empty state to read the current one, then puts it back, leaving the graph
        // unchanged.
        RouteParams pathSides = g.replaceParams(new RouteParams());
        g.replaceParams(pathSides);

        if (pathSides.visited) {
          // The bounding box of both end shapes, grown by the weights: index 1 on the right, 3 on
          // the left, 0 on top and 2 on the bottom. Top is the larger y and bottom the smaller.
          double r;

          if (this.getFirstShape()
                    .getRightBound() > this.getLastShape()
                                      .getRightBound()) {
            r = this.getFirstShape()
                    .getRightBound() + pathSides.weights[1];
          } else {
            r = this.getLastShape()
                    .getRightBound() + pathSides.weights[1];
          }

          double l;

          if (this.getFirstShape()
                    .getLeftBound() < this.getLastShape()
                                     .getLeftBound()) {
            l = this.getFirstShape()
                    .getLeftBound() - pathSides.weights[3];
          } else {
            l = this.getLastShape()
                    .getLeftBound() - pathSides.weights[3];
          }

          double t;

          if (this.getFirstShape()
                    .getTopBound() > this.getLastShape()
                                    .getTopBound()) {
            t = this.getFirstShape()
                    .getTopBound() + pathSides.weights[0];
          } else {
            t = this.getLastShape()
                    .getTopBound() + pathSides.weights[0];
          }

          double b;

          if (this.getFirstShape()
                    .getBottomBound() < this.getLastShape()
                                       .getBottomBound()) {
            b = this.getFirstShape()
                    .getBottomBound() - pathSides.weights[2];
          } else {
            b = this.getLastShape()
                    .getBottomBound() - pathSides.weights[2];
          }

          baseEdge.bounds = new TSConstRect(l, b, r, t);
        } else {
          // No bounds when the graph state is not visited.
          baseEdge.bounds = null;
        }
      }

      g.link(previous, baseEdge);
      segments.addLast(baseEdge);
      previous = baseEdge;
      edgeNumber++;
    }

    return segments;
  }

  /**
   * Assigns to this bundle the path that the given route finds between the
   * first and last positions of this bundle.
   *
   * @param route the route of this bundle.
   */
  public final void routeEdge(RouteChain route) {
    this.setPath(route.segmentsBetween(getFirstPosition(this), getLastPosition(this)));
  }

  /**
   * Sets the path of this bundle given a path as a set of routing segments and
   * sets the start and endpoints of the path.
   *
   * @param elements a path of this bundle expressed as a LinkedList.
   */
  public final void setPath(LinkedList elements) {
    // The outer elements are taken as the end bounds. Only the inner ones become path elements. A
    // one-element list uses it for both ends. An empty list throws.
    RoutingBounds sourceOuter = (RoutingBounds) elements.removeFirst();
    RoutingBounds targetOuter;

    if (elements.size() > 0) {
      targetOuter = (RoutingBounds) elements.removeLast();
    } else {
      targetOuter = sourceOuter;
    }

    this._pathElements = new LinkedList();

    while (!elements.isEmpty()) {
      RoutingBounds element = (RoutingBounds) elements.removeFirst();
      OffsetEdge offset = new OffsetEdge(element);
      this._pathElements.addLast(offset);
    }

    Direction sourceSide = sourceOuter.getOrientation();
    Direction targetSide = targetOuter.getOrientation();

    if (this.getFirstSegment()
            .getDirection() == 1) {
      sourceSide = sourceSide.opposite();
    }

    if (this.getLastSegment()
            .getDirection() == 1) {
      targetSide = targetSide.opposite();
    }

    this.getSourceNode()
        .setSide(sourceSide);
    this.getTargetNode()
        .setSide(targetSide);

    BundleNode2 sourceGroup = this.getSourceNode()
                                  .attach(sourceOuter);
    BundleNode2 targetGroup = this.getTargetNode()
                                  .attach(targetOuter);

    // When both ends share one bounds object, their groups are joined, with the larger group
    // absorbing the smaller.
    if ((sourceOuter == targetOuter) && (sourceGroup != targetGroup)) {
      if (sourceGroup.getNodeCount() > targetGroup.getNodeCount()) {
        sourceGroup.mergeNodes(targetGroup);
      } else {
        targetGroup.mergeNodes(sourceGroup);
      }
    }
  }

  /**
   * Returns the left grouped ports of this bundle as a single offset edge.
   *
   * @return the left grouped ports of this bundle as a single offset edge.
   */
  public final OffsetEdge leftPortPath() {
    OffsetEdge cutEdge = new OffsetEdge(this.getSourceNode()
                                            .getGroup());
    cutEdge.members.addAll(this._leftPorts);

    return cutEdge;
  }

  /**
   * Returns the right grouped ports of this bundle as a single offset edge.
   *
   * @return the right grouped ports of this bundle as a single offset edge.
   */
  public final OffsetEdge rightPortPath() {
    OffsetEdge cutEdge = new OffsetEdge(this.getTargetNode()
                                            .getGroup());
    cutEdge.members.addAll(this._rightPorts);

    return cutEdge;
  }

  /**
   * Returns the left boundary of the starting node of the bundle.
   *
   * @return the left boundary of the starting node of the bundle.
   */
  public final OffsetEdge leftBoundary() {
    OrientedSegment seg = this.getSourceNode()
                              .getShape()
                              .getSegment(this.getSourceNode()
                                                 .getSide()
                                                 .next());
    Direction dir = this.getSourceNode()
                                    .getSide()
                                    .next();

    // The direction is kept to UP or LEFT. RIGHT and DOWN are flipped.
    if ((dir == Direction.RIGHT) ||
        (dir == Direction.DOWN)) {
      dir = dir.opposite();
    }

    return new OffsetEdge(new RoutingBounds(
                                      dir, seg, seg));
  }

  /**
   * Returns the right boundary of the ending node of the bundle.
   *
   * @return the right boundary of the ending node of the bundle.
   */
  public final OffsetEdge rightBoundary() {
    OrientedSegment seg = this.getTargetNode()
                              .getShape()
                              .getSegment(this.getTargetNode()
                                                 .getSide()
                                                 .next());
    Direction dir = this.getTargetNode()
                                    .getSide()
                                    .next();

    if ((dir == Direction.RIGHT) ||
        (dir == Direction.DOWN)) {
      dir = dir.opposite();
    }

    return new OffsetEdge(new RoutingBounds(
                                      dir, seg, seg));
  }

  /**
   * Assigns coordinates to the bundle edge and stores the coordinates in the
   * specified NodeGraphs.
   *
   * @param g the NodeGraphs instance to use.
   */
  public final void assignCoordinates(NodeGraphs g) {
    BundleNode2 sourceGroup = this.getSourceNode()
                                  .getGroup();
    BundleNode2 targetGroup = this.getTargetNode()
                                  .getGroup();

    Direction sourceSide = this.getSourceSide();
    Direction targetSide = this.getTargetSide();

    // Assign coordinates
    OffsetEdge boloffset = this.leftBoundary();

    // Walks source group, path elements and target group, creating a constraint edge for each
    // middle element from its two neighbours. The neighbour order depends on whether the side is
    // positive.
    OffsetEdge offset = sourceGroup;
    Direction side = sourceSide;
    g.getOrCreateNode(offset);

    Iterator it = this._pathElements.iterator();

    while (it.hasNext()) {
      OffsetEdge newOffset = (OffsetEdge) it.next();
      Direction newSide = ((RoutingBounds) newOffset).orientation;

      if (boloffset != null) {
        if (side.isPositive()) {
          g.createEdge(boloffset, offset,
                                   newOffset, this.multiplicity);
        } else {
          g.createEdge(newOffset, offset,
                                   boloffset, this.multiplicity);
        }
      }

      boloffset = offset;
      offset = newOffset;
      side = newSide;
    }

    // Skipped when the last path element is already the target group, so it is not linked twice.
    if (offset != targetGroup) {
      OffsetEdge newOffset = targetGroup;
      Direction newSide = targetSide;

      if ((boloffset != null) && (boloffset != newOffset)) {
        if (side.isPositive()) {
          g.createEdge(boloffset, offset,
                                   newOffset, this.multiplicity);
        } else {
          g.createEdge(newOffset, offset,
                                   boloffset, this.multiplicity);
        }
      }

      boloffset = offset;
      offset = newOffset;
      side = newSide;
    }

    OffsetEdge newOffset = this.rightBoundary();

    Direction newSide = ((RoutingBounds) newOffset).orientation;

    // The edge is skipped when both neighbours are the same object.
    if ((boloffset != null) && (boloffset != newOffset)) {
      if (side.isPositive()) {
        g.createEdge(boloffset, offset,
                                 newOffset, this.multiplicity);
      } else {
        g.createEdge(newOffset, offset,
                                 boloffset, this.multiplicity);
      }
    }
  }

  /**
   * Orders bundles by the rank of their representative shape and, for equal
   * ranks, puts bundles with more bundled edges first.
   */
  public final int compareTo(Object other) {
    // Lower rank comes first. At equal rank, a bundle with more chains comes first. Throws if
    // either bundle has no chains.
    BundlePath that = (BundlePath) other;
    int result = 0;

    if (this.getRepresentative()
            .rank < that.getRepresentative()
                              .rank) {
      result = -1;
    } else if (this.getRepresentative()
                   .rank > that.getRepresentative()
                                     .rank) {
      result = 1;
    } else if (this._bundledEdges.size() < that._bundledEdges.size()) {
      result = 1;
    } else if (this._bundledEdges.size() > that._bundledEdges.size()) {
      result = -1;
    }

    return result;
  }
}
