/*
 * Runs edge routing through RoutingChain plans. routeEdges builds a chain for one DiagramRouter
 * and adds an EdgeSetupOperation first. It then has runPass configure the chain, executes it
 * reversed and updates the graph's bounds. runPass copies spacing, padding and extra operations
 * from the RoutingPass context and adds the nodes and edges of the layout graph and of each nested
 * graph. It also stores the routing state in currentPass for execute and appends an
 * EdgeRouteOperation last.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.algorithm.layout.routing.DiagramRouter;
import com.ralrotro.algorithm.layout.routing.operations.EdgeSetupOperation;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class RoutingBase extends LayoutAlgorithmBase {
  protected RoutingState currentPass;

  /**
   * Returns -1 when there is no context or no layout graph, and 0 otherwise.
   */
  private int validateState() {
    int status = 0;

    if ((getContext() == null) || (getLayoutGraph() == null)) {
      status = -1;
    }

    return status;
  }

  protected void execute() {
    if (validateState() >= 0) {
      // Starts routeEdges with no extra edges, while runPass still gathers the nodes and edges of
      // the layout graph into the chain.
      routeEdges(new LinkedList());
    }
  }

  // PUBLIC API

  /**
   * Route the specified set of edges.
   */
  public void routeEdges(Collection edgesToRoute) {
    DiagramRouter router = new DiagramRouter(getLayoutContext().getDiagram());
    RoutingChain plan = new RoutingChain(getLayoutContext().getGraph());

    plan.addEdges(edgesToRoute);
    ((OperationChain) plan).operations.add(new EdgeSetupOperation(getLayoutContext(), null, null));

    plan.router = router;
    runPass(plan, new RoutingState(getLayoutContext()), getLayoutContext().getRouteTolerance(), true);

    plan.reversed = true;

    plan.execute(getLayoutContext(), currentPass);

    getLayoutContext().getGraph().updateBounds();
  }

  // INTERNAL

  /**
   * Sets up the given plan for a routing pass.
   */
  protected void runPass(RoutingChain passPlan, RoutingState routingState, Double tolerance, boolean orthagramFlag) {
    passPlan.xSpacing = getLayoutContext().getSpacingX();
    passPlan.ySpacing = getLayoutContext().getSpacingY();
    ((OperationChain) passPlan).operations.addAll(getLayoutContext().extraOperations);
    passPlan.padding = getLayoutContext().getPadding();
    currentPass = routingState;
    passPlan.addNodesOf(getLayoutGraph());
    passPlan.addEdgesOf(getLayoutGraph());

    for (Iterator graphIter = getLayoutContext().nestedGraphs.iterator(); graphIter.hasNext(); ) {
      TSDGraph nested = (TSDGraph) graphIter.next();

      passPlan.addNodesOf(nested);
      passPlan.addEdgesOf(nested);
    }

    // This operation is added after the extra operations, so it is the last in the chain; a null
    // tolerance leaves its tolerance unset.
    EdgeRouteOperation edgeRouting = new EdgeRouteOperation(getLayoutContext(), routingState, passPlan.router, orthagramFlag);

    if (tolerance != null) {
      edgeRouting.setTolerance(tolerance.doubleValue());
    }

    ((OperationChain) passPlan).operations.add(edgeRouting);
  }

  public RoutingPass getLayoutContext() {
    return (RoutingPass) getContext();
  }
}
