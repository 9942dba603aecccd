package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.LayoutUtils;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingSide;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.EdgeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the edges to route, the default routing parameters copied into each edge's operation, and
 * explicit start and end sides.
 */
public class RoutingContext extends RoutingPass {
  private List edges;
  private EdgeRoutingOperation routingParams;

  boolean forceRouting = false;
  boolean routeAll = false;

  /**
   * Keyed by edge; only values 1 to 15 are stored, and an absent entry means 15.
   */
  private Map startSides = new HashMap();
  private Map endSides = new HashMap();
  private int depth;
  private List bundleConstraints;
  private boolean compacted;

  public RoutingContext() {
    this.edges = new ArrayList();
    this.routingParams = new EdgeRoutingOperation();
    routingParams.setDefaults();

    forceRouting = false;
    depth = 0;
    bundleConstraints = new ArrayList();
    compacted = false;
  }

  public boolean allSidesAssigned() {
    boolean result = true;

    if (edges == null) {
      return result;
    }

    for (Iterator edgeIter = edges.iterator(); edgeIter.hasNext(); ) {
      TSDEdge edge = (TSDEdge) edgeIter.next();

      if (getStartSide(edge) == 0) {
        result = false;
      }

      if (getEndSide(edge) == 0) {
        result = false;
      }
    }

    return result;
  }

  /**
   * Only top and left padding are reset, and only when enabled; spacing, gap, ratio and graph
   * padding keep their values.
   */
  void resetRoutingParams() {
    if (super.enabled) {
      EdgeRoutingOperation defaults = new EdgeRoutingOperation();
      defaults.setDefaults();

      ((EdgeRoutingBase) this.routingParams).edgeParams.topPadding = ((EdgeRoutingBase) defaults).edgeParams.topPadding;
      ((EdgeRoutingBase) this.routingParams).edgeParams.leftPadding = ((EdgeRoutingBase) defaults).edgeParams.leftPadding;
    }
  }

  /**
   * Starts from a copy of the defaults; the explicit start and end sides are applied last, and are
   * 15 when unset.
   */
  EdgeRoutingOperation createEdgeRouting(TSDEdge edge) {
    EdgeRoutingOperation edgeRouting = new EdgeRoutingOperation();

    edgeRouting.copyFrom(routingParams);
    edgeRouting.edge = edge;
    ((EdgeRoutingBase) edgeRouting).edgeParams.setSides(getSides((Object) edge, true), RoutingSide.START);
    ((EdgeRoutingBase) edgeRouting).edgeParams.setSides(getSides((Object) edge, false), RoutingSide.END);
    ((EdgeRoutingBase) edgeRouting).graphParams.setSides(getSides((TSDGraph) ((TSGEdge) edge).getTransformGraph(), true), RoutingSide.START);
    ((EdgeRoutingBase) edgeRouting).graphParams.setSides(getSides((TSDGraph) ((TSGEdge) edge).getTransformGraph(), false), RoutingSide.END);
    edgeRouting.setStartSide(getStartSide(edge));
    edgeRouting.setEndSide(getEndSide(edge));

    return edgeRouting;
  }

  /**
   * Clears the list of edges to route.
   */
  public void clearEdges() {
    // Sets the list to null, not to an empty list. getEdges then returns null, getViewableEdges
    // returns an empty list, and the next add creates an EdgeList.
    this.edges = null;
  }

  /**
   * Indicate to the Router that the specified set of edges are to be routed.
   */
  public void addEdges(List newEdges) {
    if (edges == null) {
      this.edges = new EdgeList();
    }

    edges.addAll(newEdges);
  }

  /**
   * Add a single edge for routing.
   */
  public void addEdge(TSDEdge edge) {
    if (edges == null) {
      edges = new EdgeList();
    }

    edges.add(edge);
  }

  /**
   * Specify the edges that are to be routed.
   */
  public void setEdges(List specifiedEdges) {
    // Copies the given list, so later changes to it are not seen.
    this.edges = new ArrayList();

    this.edges.addAll(specifiedEdges);
  }

  /**
   * Indicate to the Router that all edges must be routed.
   */
  public void addAllEdges() {
    addEdges(((TSGraph) getGraph()).edges());
  }

  /**
   * Adds the edges collected from the graph.
   */
  public void addGraphEdges() {
    addEdges(LayoutUtils.collectEdges(getGraph()));
  }

  /**
   * Get the list of all edges that the Router will attempt to route.
   */
  public List getEdges() {
    // Returns the live list, or null after clearEdges.
    return edges;
  }

  /**
   * Walks up from origin to the first graph already in output. If one is found, it adds origin and
   * every graph below that ancestor and returns true; otherwise it adds nothing. For example, with
   * G containing H containing K and only G in the set, origin K adds K and H.
   */
  private boolean includeNestingChain(Set output, TSDGraph origin) {
    TSDGraph walker;

    for (walker = origin; (walker != null) && !output.contains(walker); walker = TSNestingManager.nestedWithinGraph(walker)) {
      // walk up to the nearest enclosing graph already in the set
    }

    if (walker != null) {
      for (walker = origin; !output.contains(walker); walker = TSNestingManager.nestedWithinGraph(walker)) {
        output.add(walker);
      }

      return true;
    }

    return false;
  }

  /**
   * Get the edges to route whose graphs are nested within the graph, skipping hidden intergraph edges.
   */
  public List getViewableEdges() {
    List result = new ArrayList();

    // Seeding the set with the context graph accepts edges whose graphs are nested within it at
    // any depth; the set also caches accepted chains.
    if ((getGraph() != null) && (edges != null)) {
      Set allGraphs = new HashSet();

      allGraphs.add(getGraph());

      for (Iterator edgeiter = edges.iterator(); edgeiter.hasNext(); ) {
        TSDEdge edge = (TSDEdge) edgeiter.next();

        if ((!edge.isViewable()) && ((TSEdge) edge).isIntergraphEdge()) {
          edge = null;
        } else {
          boolean viewable = true;

          // &= does not short-circuit, so every chain is still checked and cached after a failure.
          viewable &= includeNestingChain(allGraphs, (TSDGraph) ((TSEdge) edge).getSourceNode().getOwnerGraph());
          viewable &= includeNestingChain(allGraphs, (TSDGraph) ((TSEdge) edge).getTargetNode().getOwnerGraph());

          // The nodes from getEdgeNodes must also lie in nested graphs.
          if (getEdgeNodes(edge) != null) {
            for (Iterator nodeIter = getEdgeNodes(edge).iterator(); nodeIter.hasNext(); ) {
              TSDNode node = (TSDNode) nodeIter.next();

              viewable &= includeNestingChain(allGraphs, (TSDGraph) ((TSNode) node).getOwnerGraph());
            }
          }

          if (viewable) {
            result.add(edge);
          }
        }
      }
    }

    return result;
  }

  /**
   * Add a bundle constraint.
   */
  public void addBundleConstraint(TSBundleConstraint bundleConstraint) {
    this.bundleConstraints.add(bundleConstraint);
  }

  /**
   * Retrieve all bundle constraints.
   */
  public List getBundleConstraints() {
    return bundleConstraints;
  }

  /**
   * Sets the compaction flag.
   *
   * @param compacted whether compaction has been done
   */
  public void setCompacted(boolean compacted) {
    this.compacted = compacted;
  }

  /**
   * Gets the compaction flag.
   *
   * @return whether compaction has been done
   */
  public boolean isCompacted() {
    return compacted;
  }

  /**
   * Sets the left padding of the default edge parameters.
   */
  public void setLeftPadding(double value) {
    ((EdgeRoutingBase) this.routingParams).edgeParams.leftPadding = value;
  }

  public void setTopPadding(double value) {
    ((EdgeRoutingBase) this.routingParams).edgeParams.topPadding = value;
  }

  public void setGraphTopPadding(double value) {
    ((EdgeRoutingBase) this.routingParams).graphParams.topPadding = value;
  }

  public void setForceRouting(boolean val) {
    forceRouting = val;
  }

  public boolean isForceRouting() {
    return forceRouting;
  }

  public void setRouteAll(boolean val) {
    routeAll = val;
  }

  /**
   * @return whether to route even when there are no edges to route
   */
  public boolean isRouteAll() {
    return routeAll;
  }

  public void setDepth(int val) {
    depth = val;
  }

  public int getDepth() {
    return depth;
  }

  /**
   * Set the side for the start of the edge; values outside 1..15 are ignored.
   */
  public void setStartSide(TSDEdge edge, int side) {
    // An out-of-range side is ignored and the previous value is kept.
    if ((side > 0) && (side < 16)) {
      startSides.put(edge, new Integer(side));
    }
  }

  /**
   * Get the side for the start of the edge, 15 if none was set.
   */
  public int getStartSide(TSDEdge edge) {
    // EdgeRouter treats 15 as unset and keeps the side it assigned.
    Object data = startSides.get(edge);
    int result;

    if (data == null) {
      result = 15;
    } else {
      result = ((Integer) data).intValue();
    }

    return result;
  }

  public void setEndSide(TSDEdge edge, int side) {
    // Uses the same 1 to 15 range as start sides.
    if ((side > 0) && (side < 16)) {
      endSides.put(edge, new Integer(side));
    }
  }

  public int getEndSide(TSDEdge edge) {
    Object data = endSides.get(edge);
    int result;

    if (data == null) {
      result = 15;
    } else {
      result = ((Integer) data).intValue();
    }

    return result;
  }

  /**
   * Set the vertical spacing.
   */
  public void setVerticalSpacing(double spacing) {
    // Row 1 is vertical and row 0 horizontal; both entries are set, but getVerticalSpacing reads
    // only [1][0].
    this.routingParams.spacing[1][0] = spacing;
    this.routingParams.spacing[1][1] = spacing;
  }

  /**
   * Get the vertical spacing.
   */
  public double getVerticalSpacing() {
    return this.routingParams.spacing[1][0];
  }

  /**
   * Set the horizontal spacing.
   */
  public void setHorizontalSpacing(double spacing) {
    this.routingParams.spacing[0][0] = spacing;
    this.routingParams.spacing[0][1] = spacing;
  }

  /**
   * Get the horizontal spacing.
   */
  public double getHorizontalSpacing() {
    return this.routingParams.spacing[0][0];
  }

  /**
   * Set the gap.
   */
  public void setGap(double maxGap) {
    this.routingParams.gap = maxGap;
  }

  /**
   * Get the gap.
   */
  public double getGap() {
    return this.routingParams.gap;
  }

  /**
   * Set the ratio, clamped to the range [1e-10, 1].
   */
  public void setRatio(double value) {
    double checked = value;

    // For example, 0 or -3 become 1e-10 and 2.5 becomes 1; NaN fails both tests and is stored as
    // is.
    if (value < 0.0000000001) {
      checked = 0.0000000001;
    }

    if (value > 1.0) {
      checked = 1.0;
    }

    this.routingParams.ratio = checked;
  }

  /**
   * Get the default edge routing parameters.
   */
  public EdgeRoutingOperation getRoutingParams() {
    // Returns the live object; changes to it reach every operation that createEdgeRouting creates
    // afterwards.
    return this.routingParams;
  }
}
