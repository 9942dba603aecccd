/*
 * Routes the context's viewable edges in up to three RoutingChain passes that share one
 * DiagramRouter. Edges with a source or target connector that the router reports as unroutable are
 * kept apart. When any exist and the second pass is enabled, a forward first pass runs with its
 * routing state disabled, and a reversed second pass handles those edges together with the ones
 * the first pass routed. Otherwise a single reversed first pass routes everything. A third pass
 * follows only when the previous pass routed some edges. Before each pass, per-edge operations are
 * built from the RoutingContext, the router assigns sides, and sides set explicitly on the context
 * are then reapplied.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.DiagramRouter;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeWeightOperation;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Routes the specified edges in up to three passes.
 */
public class EdgeRouter extends RoutingBase {
  /**
   * Static switches shared by all instances: verbose prints the pass headers and tracing turns on
   * log.
   */
  private static boolean verbose = false;
  private static boolean tracing = false;

  /**
   * routingEnabled gates all routing in execute; secondPassEnabled chooses between the two-pass
   * start and the single-pass start.
   */
  private static boolean routingEnabled = true;
  private static boolean secondPassEnabled = true;

  protected void execute() {
    if (validateGraph() >= 0) {
      if (routingEnabled) {
        RoutingContext layoutContext = getRoutingContext();

        // Restores the default top and left edge padding before routing, but only when the
        // context's pass is enabled.
        layoutContext.resetRoutingParams();

        List edges = layoutContext.getViewableEdges();

        // Validation tested the full edge list, but viewable filtering can still leave it empty;
        // routeAll keeps routing going even then.
        if (edges.isEmpty() && (!layoutContext.routeAll)) {
          return;
        }

        routeInPasses(edges);
      }
    }
  }

  public void log(String message) {
    if (tracing) {
      TSSystem.println(message, 3);
    }
  }

  /**
   * Runs after router.assignSides, so sides set on the context override the router's choice. A
   * side of 15, which is also what getStartSide returns when no side was set, leaves the router's
   * side in place.
   */
  private void applyEdgeDirections(List operations) {
    for (Iterator iter = operations.iterator(); iter.hasNext(); ) {
      EdgeRoutingOperation operation = (EdgeRoutingOperation) iter.next();
      TSDEdge edge = operation.edge;
      int side = getRoutingContext().getStartSide(edge);

      if (side != 15) {
        operation.setStartSide(side);
      }

      side = getRoutingContext().getEndSide(edge);

      if (side != 15) {
        operation.setEndSide(side);
      }
    }
  }

  /**
   * True when the connector at either end is not routable by this router.
   */
  private boolean hasUnroutableConnector(TSDEdge edge, DiagramRouter router) {
    boolean unroutable = false;

    if (!(router.isRoutable(edge.getSourceConnector()) && router.isRoutable(edge.getTargetConnector()))) {
      unroutable = true;
    }

    return unroutable;
  }

  /**
   * A null selection keeps every edge, and the results follow the order of the edges list rather
   * than the order of the set.
   */
  private List selectEdgeInfos(Set selection, List edges) {
    List result = new ArrayList();

    for (Iterator iter1 = edges.iterator(); iter1.hasNext(); ) {
      TSDEdge edge = (TSDEdge) iter1.next();

      if (selection == null) {
        ;
      } else if (!selection.contains(edge)) {
        continue;
      }

      final EdgeRoutingOperation edgeRouting = getRoutingContext().createEdgeRouting(edge);
      result.add(edgeRouting);
    }

    return result;
  }

  /**
   * Keeps the list order, so restricted edges follow the viewable ordering.
   */
  private List filterByMembership(Set restrictTo, List edges) {
    List result = new ArrayList();

    for (Iterator iter1 = edges.iterator(); iter1.hasNext(); ) {
      Object token = iter1.next();

      if (restrictTo.contains(token)) {
        result.add(token);
      }
    }

    return result;
  }

  /**
   * Registers with the state only those edge ends whose connectors the router says need a route.
   */
  private void processEdges(Collection edges, DiagramRouter router, RoutingState routingState) {
    for (Iterator iter = edges.iterator(); iter.hasNext(); ) {
      processEdge((TSDEdge) iter.next(), router, routingState);
    }
  }

  private void processEdge(TSDEdge edge, DiagramRouter router, RoutingState routingState) {
    if (router.needsRoute(edge.getSourceConnector())) {
      routingState.addSourceEdge(edge);
    }

    if (router.needsRoute(edge.getTargetConnector())) {
      routingState.addTargetEdge(edge);
    }
  }

  private void routeInPasses(List edges) {
    Set noSidedEdges = new HashSet();
    Set openEdges = new HashSet();
    DiagramRouter router = new DiagramRouter(getRoutingContext().getDiagram());
    RoutingChain plan1stPass = new RoutingChain(getRoutingContext().getGraph());
    RoutingChain plan2ndPass = new RoutingChain(getRoutingContext().getGraph());
    RoutingChain plan3rdPass = new RoutingChain(getRoutingContext().getGraph());

    plan1stPass.router = router;
    plan1stPass.reversed = false;

    plan2ndPass.router = router;
    plan2ndPass.reversed = true;

    plan3rdPass.router = router;
    plan3rdPass.reversed = true;

    if (verbose) {
      TSSystem.println("1st pass", 3);
    }

    EdgeWeightOperation weights1stPass = new EdgeWeightOperation(router, getRoutingContext());
    EdgeWeightOperation weights2ndPass = new EdgeWeightOperation(router, getRoutingContext());
    EdgeWeightOperation weights3rdPass = new EdgeWeightOperation(router, getRoutingContext());

    // Only routable edges get weight 0.6 for the later passes; unroutable edges start out in
    // noSidedEdges.
    for (Iterator iter = edges.iterator(); iter.hasNext(); ) {
      TSDEdge edge = (TSDEdge) iter.next();

      if (hasUnroutableConnector(edge, router)) {
        noSidedEdges.add(edge);
      } else {
        openEdges.add(edge);

        weights2ndPass.setWeight(edge, 0.6);
        weights3rdPass.setWeight(edge, 0.6);
      }
    }

    Object finalEdges1stPass = null;
    Object finalEdges2ndPass = null;
    final List edgeInfos = selectEdgeInfos(null, edges);

    // Sides are assigned for every edge, because the first pass plans the whole viewable list.
    router.assignSides(edgeInfos);
    applyEdgeDirections(edgeInfos);

    RoutingState routingState = new RoutingState(getLayoutContext());

    processEdges(edges, router, routingState);

    plan1stPass.edges = edges;
    plan1stPass.addEdges(edges);
    plan1stPass.addEdges(getRoutingContext().getRouteEdges());

// execute pass #1

    Set passEdges;

    // Two-pass start. Pass one runs forward with the state disabled and orthagramFlag false, and
    // the edges it routes then join the unroutable ones for pass two.
    if ((!noSidedEdges.isEmpty()) && secondPassEnabled) {
      routingState.setEnabled(false);
      plan1stPass.reversed = false;

      weights1stPass.setWeights(edgeInfos);
      ((OperationChain) plan1stPass).operations.add(weights1stPass);

      // runPass must come before execute, because it sets currentPass, which execute receives, and
      // it appends the routing operation after the weight operation.
      runPass(plan1stPass, routingState, null, false);
      plan1stPass.execute(getLayoutContext(), currentPass);

      noSidedEdges.addAll(plan1stPass.getRoutedEdges());

// execute pass #2

      if (verbose) {
        TSSystem.println("2nd pass", 3);
      }

      plan2ndPass.edges = noSidedEdges;
      plan2ndPass.addEdges(noSidedEdges);
      plan2ndPass.addEdges(getRoutingContext().getRouteEdges());
      // Routable edges, in viewable order, are given as restricted edges alongside the edges being
      // rerouted.
      plan2ndPass.restrictedEdges = filterByMembership(openEdges, edges);

      final List edgeInfos2ndPass = selectEdgeInfos(noSidedEdges, edges);

      router.assignSides(edgeInfos2ndPass);
      applyEdgeDirections(edgeInfos2ndPass);

      weights2ndPass.setWeights(edgeInfos2ndPass);
      ((OperationChain) plan2ndPass).operations.add(weights2ndPass);

      // Later passes get a fresh state, and processEdges is not run on it.
      routingState = new RoutingState(getRoutingContext());

      runPass(plan2ndPass, routingState, null, true);
      plan2ndPass.execute(getLayoutContext(), currentPass);

      passEdges = plan2ndPass.getRoutedEdges();

      // Whatever pass two could not route is carried on to pass three.
      noSidedEdges = subtractSets(noSidedEdges, passEdges);
    } else {
      // Single-pass start: pass one runs reversed and keeps the enabled state with its registered
      // connectors.
      weights1stPass.setWeights(edgeInfos);
      plan1stPass.reversed = true;

      ((OperationChain) plan1stPass).operations.add(weights1stPass);

      runPass(plan1stPass, routingState, null, true);
      plan1stPass.execute(getLayoutContext(), currentPass);

      passEdges = plan1stPass.getRoutedEdges();

      noSidedEdges = subtractSets(noSidedEdges, passEdges);
    }

// execute pass #3

    if (!passEdges.isEmpty()) {
      if (verbose) {
        TSSystem.println("3rd pass", 3);
      }

      // Pass three runs only if the previous pass routed something. Edges that are still unrouted
      // become open with the lower weight 0.3, while the edges the previous pass routed are
      // planned again.
      for (Iterator iter = noSidedEdges.iterator(); iter.hasNext(); ) {
        TSDEdge edge = (TSDEdge) iter.next();

        openEdges.add(edge);
        weights3rdPass.setWeight(edge, 0.3);
      }

      plan3rdPass.edges = passEdges;
      plan3rdPass.addEdges(passEdges);
      plan3rdPass.addEdges(getRoutingContext().getRouteEdges());
      plan3rdPass.restrictedEdges = filterByMembership(openEdges, edges);

      final List edgeInfos3rdPass = selectEdgeInfos(passEdges, edges);

      router.assignSides(edgeInfos3rdPass);
      applyEdgeDirections(edgeInfos3rdPass);

      weights3rdPass.setWeights(edgeInfos3rdPass);
      ((OperationChain) plan3rdPass).operations.add(weights3rdPass);

      routingState = new RoutingState(getRoutingContext());

      runPass(plan3rdPass, routingState, null, true);
      plan3rdPass.execute(getLayoutContext(), currentPass);
    }
  }

  /**
   * Returns a new set holding s1 minus s2; neither input set is changed.
   */
  private Set subtractSets(Set s1, Set s2) {
    Set result = new HashSet();

    for (Iterator iter1 = s1.iterator(); iter1.hasNext(); ) {
      Object object = iter1.next();

      if (!s2.contains(object)) {
        result.add(object);
      }
    }

    return result;
  }

  /**
   * Returns -1 when there is no input, no layout graph or no edge list, or when the list is empty
   * and routeAll is off; otherwise returns 0.
   */
  private int validateGraph() {
    int validated = 0;
    RoutingContext layoutContext = (RoutingContext) getInput();

    if ((getInput() == null) ||
        (getLayoutGraph() == null) ||
        (layoutContext.getEdges() == null) ||
        (layoutContext.getEdges().isEmpty() && (!layoutContext.routeAll))) {
      validated = -1;
    }

    TSSystem.tsAssert(layoutContext.allSidesAssigned(), "Graphs cannot have proportional spacing!");

    return validated;
  }

  public RoutingContext getRoutingContext() {
    return (RoutingContext) getInput();
  }
}
