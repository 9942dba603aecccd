package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;

/**
 * A route between a source and a target shape.
 */
public abstract class RouteBase {
  /**
   * The weight.
   */
  public double weight;
  /**
   * The length of the path.
   */
  public double length;
  /**
   * The solution index priority.
   */
  public int priority = 1;
  /**
   * The costs for the route
   */
  public RouteCosts costs;

  /**
   * The length starts at 1, not 0, until a subclass computes it.
   */
  public RouteBase() {
    length = 1;
    costs = null;
  }

  /**
   * Returns the initial shape of the route.
   *
   * @return The start shape.
   */
  abstract public RoutingBox getSourceShape();

  /**
   * Returns the final shape of the route.
   *
   * @return The end shape.
   */
  abstract public RoutingBox getTargetShape();

  /**
   * Creates a path out of the route.
   *
   * @return The path
   */
  abstract public RoutePath createPath();

  /**
   * Adds the route to the target router structures for routing calculations.
   *
   * @param router The target router.
   */
  abstract public void route(BundleRouteTarget router);

  /**
   * Returns the routing parameters for the route.
   *
   * @return The routing parameters.
   */
  abstract public RoutingParams getSideSpec();
}
