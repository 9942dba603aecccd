package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdgeBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteVertex;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteChain;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 * A BundleBase holds the routing parameters of a bundle and the start, end and
 * node positions of its routed path.
 * </p>
 * 
 */
public abstract class BundleBase extends RoutingEdgeBase implements Comparable {

  /**
   * The routing parameters of the path.
   */
  protected RouteParams _pathStore = null;

  /**
   * Maps the start position of the path.
   */
  protected final Map firstPositions = new HashMap();

  /**
   * Maps the end position of the path.
   */
  protected final Map lastPositions = new HashMap();

  /**
   * Maps the bundle nodes of the shape by position.
   */
  protected final Map nodesByPosition = new HashMap();

  
  
  /**
   * Returns a new routed shape for the bundle.
   */
  public final SegmentChain toRoutedShape() {
    // A new empty shape on every call.
    return new SegmentChain();
  }

  /**
   * Returns the first position of the bundle.
   * 
   */
  public final RouteVertex getFirstPosition(BundlePath bundle) {
    // Null unless setPathContext has run for this bundle.
    return (RouteVertex) this.firstPositions.get(bundle);
  }

  /**
   * Returns the last position of the bundle.
   * 
   */
  public final RouteVertex getLastPosition(BundlePath bundle) {
    return (RouteVertex) this.lastPositions.get(bundle);
  }

  /**
   * Returns the bundle node at the given position.
   * 
   * @param vertex the routing vertex.
   * 
   */
  public final BundlePathNode getNodeAt(RouteVertex vertex) {
    // Null for vertices other than the first and last registered by setPathContext.
    return (BundlePathNode) this.nodesByPosition.get(vertex);
  }

  /**
   * Routes the edge.
   * 
   * @param route the route chain to find the path between two positions.
   */
  public abstract void routeEdge(RouteChain route);
}
