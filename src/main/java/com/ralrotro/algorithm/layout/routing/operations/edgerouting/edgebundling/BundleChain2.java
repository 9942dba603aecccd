package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouter3;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteVertex;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteChain;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * A chain of BundlePath elements which are routed together.
 */
public final class BundleChain2 extends BundleBase {
  /** An LinkedList of each BundlePath segment in this chain. */
  public final LinkedList bundles = new LinkedList();

  /** An Set of all the nodes being connected by this chain. */
  private final Set nodes = new HashSet();

  /**
   * Initialize our routing data structures.
   */
  public BundleChain2() {
    _pathStore = new RouteParams();
  }

  /**
   * Add @param path to the end of the collection of paths we're responsible
   * for routing. If adding this bundle would create a cycle, an exception is
   * thrown.
   */
  public final void addBundle(BundlePath path) {
    if (!canAddBundle(path)) {
      throw new IllegalArgumentException(
          "adding this bundle would form a cycle.");
    }

    if (!bundles.isEmpty()) {
    }

    // Both addBundle and addBundleFirst add the path's sides to pathStore, so every path is in
    // getSides.
    _pathStore.mergeFrom(path.getSides());
    bundles.addLast(path);
    nodes.add(path.getSourceNode());
    nodes.add(path.getTargetNode());
  }

  /**
   * Add @param path to the beginning of the collection of paths we're
   * responsible for routing. If adding this bundle would create a cycle, an
   * exception is thrown.
   */
  public final void addBundleFirst(BundlePath path) {
    if (!canAddBundle(path)) {
      throw new IllegalArgumentException(
          "adding this bundle would form a cycle.");
    }

    if (!bundles.isEmpty()) {
    }

    _pathStore.mergeFrom(path.getSides());
    bundles.addFirst(path);
    nodes.add(path.getSourceNode());
    nodes.add(path.getTargetNode());
  }

  /**
   * @param path
   * @return false if the path being added starts and stops on the chain.
   */
  public final boolean canAddBundle(BundlePath path) {
    // A path sharing one end with the chain is allowed; a path with both ends in the chain is
    // refused.
    return !(nodes.contains(path.getSourceNode()) && nodes.contains(path.getTargetNode()));
  }

  /**
   * Route the segments of this chain with projections enabled.
   */
  public final void setPathContext(EdgeRouter3 router) {
    routeSegments(router, true);
  }

  /**
   * Create RouteVertex elements for the segments of each BundlePath and
   * remember the first and last vertex of each path. The first vertex of
   * the chain is registered as root node and the last as terminal node.
   */
  public final void routeSegments(EdgeRouter3 router, boolean makeProjections) {
    BundlePath path;
    RouteVertex first, current, last = null;
    Iterator i = bundles.iterator();
    LinkedList segments;

    // Throws NoSuchElementException on an empty chain, so at least one path must be added first.
    path = (BundlePath) i.next();
    firstPositions.clear();
    lastPositions.clear();
    nodesByPosition.clear();
    first = path.createFirstElement(router);
    current = first;
    nodesByPosition.put(first, path.getSourceNode());

    do {
      // Each path starts at the last vertex of the one before it, so neighboring paths share a
      // vertex.
      segments = path.createSegments(current, router, makeProjections);
      last = (RouteVertex) segments.getLast();

      // specify the start/stop positions by referring to the first/last
      // routeVertex
      lastPositions.put(path, last);
      firstPositions.put(path, current);
      nodesByPosition.put(last, path.getTargetNode());
      current = last;

      if (i.hasNext()) {
        path = (BundlePath) i.next();
      } else {
        path = null;
      }
    } while (path != null);

    // The chain's first vertex becomes the root and the last vertex the terminal.
    router.addSource(first);
    router.addTarget(last);
  }

  /**
   * Route the edge given by @param chain across each BundlePath of this
   * chain, between the path's first and last positions.
   */
  public final void routeEdge(RouteChain chain) {
    for (Iterator i = bundles.iterator(); i.hasNext();) {
      BundlePath path = (BundlePath) i.next();
      LinkedList segments = chain.segmentsBetween(getFirstPosition(path),
        getLastPosition(path));
      path.setPath(segments);
    }
  }

  /**
   * Split this chain at each place where a path reaches a group that was
   * already visited since the last split.
   */
  public final List splitIntoChains() {
    List chains = new LinkedList();
    Set seen = new HashSet();
    BundlePath path;
    BundleChain2 current = new BundleChain2();
    chains.add(current);
    BundleNode2 group2;

    for (Iterator i = bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();

      group2 = path.getSourceNode().getGroup();

      if (group2 != null) {
        seen.add(group2);
      }

      group2 = path.getTargetNode().getGroup();

      if (group2 != null) {
        // When a target group was already seen since the last split and the current chain is not
        // empty, a new chain starts; its seen set holds only this path's target and source groups.
        if (seen.contains(group2) && !current.bundles.isEmpty()) {
          current = new BundleChain2();
          chains.add(current);

          seen.clear();
          seen.add(group2);
          group2 = path.getSourceNode().getGroup();

          if (group2 != null) {
            seen.add(group2);
          }
        } else {
          seen.add(group2);
        }
      }

      // The path that caused the split is the first path of the new chain.
      current.addBundle(path);
    }

    return chains;
  }

  /**
   * Return whether a path of this chain reaches a group which was already
   * visited by the chain. Only chains of more than one path count.
   */
  public final boolean hasCycle() {
    Set seen = new HashSet();
    BundlePath path;
    boolean cycle = false;
    BundleNode2 group2;

    for (Iterator i = bundles.iterator(); i.hasNext() && !cycle;) {
      path = (BundlePath) i.next();
      seen.add(path.getSourceNode().getGroup());
      group2 = path.getTargetNode().getGroup();

      if (group2 != null) {
        if (seen.contains(group2)) {
          cycle = true;
        }
      }

      // A null group may be added to the set, but it is never tested because of the null check
      // above.
      seen.add(group2);
    }

    // A single path reaching its own group does not count as a cycle.
    return cycle && bundles.size() > 1;
  }

  /**
   * Return the first shape of the first path.
   */
  public final RouteBox getFirstShape() {
    return ((BundlePath) bundles.getFirst()).getFirstShape();
  }

  /**
   * Return the last shape of the last path.
   */
  public final RouteBox getLastShape() {
    return ((BundlePath) bundles.getLast()).getLastShape();
  }

  public final BundlePath getFirstBundle() {
    BundlePath first = null;

    if (!bundles.isEmpty()) {
      first = (BundlePath) bundles.getFirst();
    }

    return first;
  }

  public final BundlePath getLastBundle() {
    BundlePath last = null;

    if (!bundles.isEmpty()) {
      last = (BundlePath) bundles.getLast();
    }

    return last;
  }

  /**
   * Return the collection of polylines the edges in this BundleChain will
   * flow along.
   */
  public final RouteParams getSides() {
    return _pathStore;
  }

  /**
   * Return the ratio of conflicts to total segments in this chain
   */
  private double getAverageRatio() {
    int totalSegments = 0;
    int totalConflicts = 0;
    BundlePath path;

    for (Iterator i = bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();
      totalSegments += path.getSegmentCount();
      totalConflicts += path.getConflictCount();
    }

    // Gives NaN when there are no segments at all, for example an empty chain.
    return ((double) totalConflicts) / ((double) totalSegments);
  }

  /**
   * Compare two chains. A chain whose first source node is its last target
   * node goes after one that is not. Otherwise chains are ordered by the
   * width of their widest BundlePath, and then by comparing the smallest
   * BundlePath of each chain.
   */
  public final int compareTo(Object obj) {
    BundleChain2 other = (BundleChain2) obj;
    // Both chains must be non-empty, or getFirstBundle returns null and this throws.
    boolean oneCycle = getFirstBundle().getSourceNode() == getLastBundle()
        .getTargetNode();
    boolean twoCycle = other.getFirstBundle().getSourceNode() == other
        .getLastBundle().getTargetNode();

    if (oneCycle && !twoCycle) {
      return 1;
    } else if (!oneCycle && twoCycle) {
      return -1;
    }

    int result = 0;
    BundlePath path;
    BundlePath max = null;
    BundlePath otherMax = null;

    for (Iterator i = bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();

      if ((max == null) || (max.getWidth() < path.getWidth())) {
        max = path;
      }
    }

    for (Iterator i = other.bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();

      if ((otherMax == null) || (otherMax.getWidth() < path.getWidth())) {
        otherMax = path;
      }
    }

    //chains containing a BundlePath which is wider than another chain's widest BundlePath
    //go towards the end.
    if (max.getWidth() < otherMax.getWidth()) {
      return -1;
    } else if (max.getWidth() > otherMax.getWidth()) {
      return 1;
    }

    //the width of each's largest bundle is the same, so compare the smallest paths
    max = null;
    otherMax = null;

    for (Iterator i = bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();

      // Keeps the path that compareTo ranks smallest; on a tie the earlier path stays.
      if (max == null || max.compareTo(path) > 0) {
        max = path;
      }
    }

    for (Iterator i = other.bundles.iterator(); i.hasNext();) {
      path = (BundlePath) i.next();

      if ((otherMax == null) || otherMax.compareTo(path) > 0) {
        otherMax = path;
      }
    }

    // Both are non-null here because the width loops already needed non-empty chains.
    if (max == null) {
      return -1;
    } else if (otherMax == null) {
      return 1;
    } else {
      result = max.compareTo(otherMax);
    }

    return result;
  }
}
