package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeLayerAssignment;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintEdge;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.internalanalysis.RankAnalyzer;
import com.ralrotro.algorithm.layout.internalanalysis.RankOutput;
import com.ralrotro.algorithm.layout.internalanalysis.UndirectedEdgeTraversal;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearch;
import com.ralrotro.algorithm.layout.internalanalysis.DepthFirstSearchInput;
import com.ralrotro.algorithm.layout.internalanalysis.NodeEdgeIndex;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreaker;
import com.ralrotro.algorithm.layout.util.graph.algorithm.FeedbackEdgeSet;
import com.ralrotro.algorithm.layout.util.graph.algorithm.CycleBreakResult;
import com.ralrotro.algorithm.layout.util.IndexSorter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.LinearSystem;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSOpenGroupConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Assigns the nodes of a graph to layers while honoring alignment, group,
 * separation, sequence and band constraints.
 */
public class ConstrainedLayering extends LayeredLayoutAccessor {
  /**
   * The input graph and layering specifications.
   */
  private LayerPosition layerGraph;

  /**
   * The layer assignments for the nodes in the input graph.
   */
  private NodeLayerAssignment ranks;

  /**
   * The solver used to assign coordinates to nodes using abstract constraints.
   */
  private SeparationConstraintSolver constraintSolver;

  /**
   * The root object used for measuring layer coordinate values.
   */
  private Object origin;

  /**
   * Tracks the maximum size of any node.
   */
  private double maxNodeSize;

  /**
   * The spacing around the largest node.
   */
  private double nodeSpacing;

  /**
   * A map of nodes to the index computed for them in the acyclic ordering
   * graph.
   */
  private Map nodeLayers = new HashMap();

  /**
   * Indicates whether any group constraints have been applied.
   */
  private boolean hasGroupConstraints = false;

  /**
   * Maps each node list to its anchor node.
   */
  private Map listAnchors;

  /**
   * Layering of anchors.
   */
  private NodeLayerAssignment anchorLayering;

  /**
   * Sorted nodes.
   */
  private LinkedList orderedNodes;

  /**
   * Indicates the maximum number of nodes on any layer.
   */
  private int maxLayerSize;

  /**
   * Holds the number of nodes on each layer.
   */
  private int[] layerCounts;

  /**
   * Contains the nodes which are movable.
   */
  private Set movableNodes;


  /**
   * Assigns the input nodes to layers.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  protected void performLayout() throws CloneNotSupportedException {
    // The input is cast to LayerPosition; any other input type fails here with a
    // ClassCastException.
    layerGraph = (LayerPosition) getInput();
    layerGraph.setOffset(0.0);
    // Snapshot of the nodes that start out movable. applyGroupConstraint later removes group
    // members from the layer graph's own node list, so this set keeps the original membership.
    movableNodes = new HashSet( layerGraph.getNodes() );

    // Order matters: initial ranks must exist before constraints are applied, because group and
    // alignment handling read ranks.getNodeLayer.
    computeInitialRanks();
    applyConstraints();
    // Compaction chains the nodes of each rank inside an open solver update. The edge routing
    // passes below add their constraints on top of that update.
    compactCoordinates();

    List edges;
    if (layerGraph.getBackwardEdgeMode() == 0) {
      edges = collectNonFixedEdges();
    } else {
      edges = collectLongEdges();
    }

    // The group pass works on a copy because routeEdges appends to and removes from the list it is
    // given. The final pass must start again from the original edge selection.
    if (hasGroupConstraints) {
      // Apply the group orderings using a copy of the edges first.
      routeEdges(new LinkedList(edges), 0);
    }

    // We count all edges.
    routeEdges(edges, 1);
    setOutput(ranks);
  }

  /**
   * Applies the constraints to the constraint solver.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void applyConstraints()
      throws CloneNotSupportedException {
    computeMaxNodeSize();
    constraintSolver = new SeparationConstraintSolver();
    initOrigin();

    // Apply every fulfilled constraint to the solver.
    for (Iterator iter = getNodeOrder().iterator(); iter.hasNext();) {
      TSConstraint constraint = (TSConstraint) iter.next();
      if (constraint.isFulfilled()) {
        dispatchConstraint(constraint);
      }
    }

    // Acyclic indices are computed only after all constraints are in, because the alignment
    // ordering below sorts nodes by them.
    assignAcyclicLayers();

    // Apply the ordering of any aligned nodes on the same layer.
    for (Iterator iter = getNodeOrder().iterator(); iter.hasNext();) {
      TSConstraint constraint = (TSConstraint) iter.next();
      if (constraint instanceof TSAlignmentConstraint) {
        TSAlignmentConstraint alignment = (TSAlignmentConstraint) constraint;
        if (alignment.isFulfilled() &&
            isOrientationSatisfied(alignment)) {
          applyAlignmentOrder(alignment);
        }
      }
    }
  }

  /**
   * Initializes the origin node that is used for measuring distances.
   */
  private void initOrigin() {
    // The origin is a plain object used only as a solver variable. Every node gets a zero-weight
    // constraint from it, so all nodes lie at or after the origin coordinate.
    origin = new Object();

    for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
      constraintSolver.tryAddConstraint(origin, iter.next(), 0.0);
    }
  }

  /**
   * Dispatches a constraint to the appropriate application method.
   * @param constraint to apply.
   */
  private void dispatchConstraint(Object constraint) {
    if (constraint instanceof TSAlignmentConstraint) {
      applyAlignment((TSAlignmentConstraint) constraint);
    } else if (constraint instanceof TSClosedGroupConstraint ||
               constraint instanceof TSOpenGroupConstraint) {
      applyGroupConstraint((TSNodeListConstraint) constraint);
    } else if (constraint instanceof TSSeparationConstraint) {
      applySeparation((TSSeparationConstraint) constraint);
    } else if (constraint instanceof TSSequenceConstraint) {
      applySequence((TSSequenceConstraint) constraint);
    } else if (constraint instanceof TSBandFloatingRegionConstraint) {
      applyBand((TSBandFloatingRegionConstraint) constraint);
    }
  }

  /**
   * Determines the size and spacing of the largest node in the graph.
   */
  private void computeMaxNodeSize() {
    // The search starts at negative infinity so that any node, even one of zero size, becomes the
    // largest. With an empty graph, largest stays null and is passed to the spacing lookup as
    // null.
    maxNodeSize = Double.NEGATIVE_INFINITY;
    TSDNode largest = null;
    for (Iterator iter =  getGraph().nodes().iterator(); iter.hasNext();) {
      TSDNode node = (TSDNode) iter.next();
      double size = node.getLocalWidth();
      if (isVertical()) {
        size = node.getLocalHeight();
      }
      if (size > maxNodeSize) {
        maxNodeSize = size;
        largest = node;
      }
    }

    // Assign the node spacing.
    if (isVertical()) {
      // Spacing is measured between the largest node and itself. It is used with maxNodeSize to
      // turn distances into layer counts.
      nodeSpacing = (layerGraph.getSpacing().verticalSpacing(largest, largest) );
    } else {
      nodeSpacing = (layerGraph.getSpacing().horizontalSpacing(largest, largest));
    }
  }

  /**
   * Constrains the nodes in the node list to be at the same level.
   * @param alignment The node list that must be aligned on a level.
   */
  private void applyAlignment(TSAlignmentConstraint alignment) {
    // An alignment across the layer direction means the nodes share a layer. It is expressed as a
    // band one layer wide.
    if (!isOrientationSatisfied(alignment)) {
      if (! (applyNodesTogether( alignment.getNodeList() )) ) {
        alignment.setFulfilled(false);
      }
    }
  }

  /**
   * Applies a group constraint. Nodes on the same layer in the group will be
   * forced to have the same value.
   * @param constraint Constraint to check.
   */
  private void applyGroupConstraint(TSNodeListConstraint constraint) {
    // This flag makes runLayout run the extra group-ordering pass of routeEdges.
    hasGroupConstraints = true;
    List nodes = constraint.getNodeList();

    // Split the nodes into layer lists.
    Map layers = new TreeMap();
    // Only nodes still movable are grouped. A node claimed by an earlier group constraint has
    // already been dropped from the layer graph but stays in movableNodes, so only its layer is
    // read again.
    for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
      TSNode node = (TSNode) iter.next();
      if (movableNodes.contains(node)) {
        // Group members are removed from the layer graph's node list, so later rank chaining and
        // compaction no longer tie them to their old rank's control node.
        layerGraph.getNodes().remove(node);
        Integer layer = new Integer(ranks.getNodeLayer(node));
        List layerNodes = (List) layers.get(layer);
        if (layerNodes == null) {
          layerNodes = new LinkedList();
          layers.put(layer, layerNodes);
        }
        layerNodes.add(node);
      }
    }

    TSNode previous = null;
    for (Iterator iter = layers.values().iterator(); iter.hasNext();) {
      List layerNodes = (List) iter.next();
      Iterator iterator = layerNodes.iterator();

      // Each layer list holds at least one node, because a list is created only when a node is
      // added. next() cannot fail here.
      TSNode first = (TSNode) iterator.next();
      while (iterator.hasNext()) {
        TSNode current = (TSNode) iterator.next();
        // Two opposite zero-weight constraints force every node on the layer to the same value as
        // the first one.
        constraintSolver.tryAddConstraint(first, current, 0.0);
        constraintSolver.tryAddConstraint(current, first, 0.0);
      }

      // Make nodes on the layer after this be on the next highest layer.
      if (previous != null) {
        // The first node of each group layer is placed at least one unit after the first node of
        // the previous group layer, which keeps the group's layers in order.
        constraintSolver.tryAddConstraint(previous, first, 1.0);
      }
      previous = first;
    }
  }

  /**
   * Applies a minimum separation between two disjoint node lists on the
   * layers, in the direction given by the constraint.
   * @param separation Separation constraint to check.
   */
  private void applySeparation(TSSeparationConstraint separation) {
    double spacing = separation.getSpacing();
    // This converts a spacing into a layer count: the extra space beyond one node gap, divided by
    // the pitch of one layer (largest node plus gap), rounded up, plus one. Example: spacing 50,
    // node spacing 10, max size 30 gives ceil(40/40)+1 = 2 layers.
    int layerDistance =
      (int) Math.ceil( (spacing - nodeSpacing) /
                       (maxNodeSize + nodeSpacing) ) + 1;
    boolean constraintOk = true;
    // Only a direction along the layer axis is handled. A perpendicular direction leaves
    // constraintOk true, so the constraint stays fulfilled without adding anything.
    if (isForwardDirection(separation)) {
      constraintOk =
        applySeparationBetween( separation.getFirstNodeList(),
                                separation.getSecondNodeList(), layerDistance);
    } else if (isReverseDirection(separation)) {
      constraintOk =
        applySeparationBetween( separation.getSecondNodeList(),
                                separation.getFirstNodeList(), layerDistance);
    }

    if (!constraintOk) {
      separation.setFulfilled(false);
    }
  }

  /**
   * Applies a sequence constraint to the nodes ordered in the list. Nodes
   * ordered earlier in the list will appear on an earlier layer.
   * @param sequence Sequence constraint to check.
   */
  private void applySequence(TSSequenceConstraint sequence) {
    double spacing = sequence.getSpacing();
    // This uses the same spacing-to-layers formula as applySeparation. For example, spacing 10
    // with node spacing 10 gives ceil(0)+1 = 1 layer.
    int layerDistance =
      (int) Math.ceil( (spacing - nodeSpacing) /
                       (maxNodeSize + nodeSpacing) ) + 1;
    if (isForwardDirection(sequence) || isReverseDirection(sequence)) {

      // Reverse the list if the direction indicates it.
      List nodeList = new ArrayList( sequence.getNodeList() );
      if (isReverseDirection(sequence)) {
        Collections.reverse(nodeList);
      }

      // Lists with fewer than two nodes add nothing and stay fulfilled.
      if (nodeList.size() >= 2) {
        // The outer update groups all chain links. When one link fails, undoUpdate removes the
        // whole chain, so a sequence is applied completely or not at all.
        constraintSolver.beginUpdate();
        Iterator iter = nodeList.iterator();
        TSNode previous = (TSNode) iter.next();
        boolean ok = true;
        while (iter.hasNext() && ok) {
          TSNode current = (TSNode) iter.next();
          if (!constraintSolver.tryAddConstraint(previous, current,
                                                 layerDistance)) {
            constraintSolver.undoUpdate();
            ok = false;
            sequence.setFulfilled(false);
          }
          previous = current;
        }
        constraintSolver.endUpdate();
      }
    }
  }

  /**
   * Places the nodes in the list within a band of layers.
   * @param band Constraint to check.
   */
  private void applyBand(TSBandFloatingRegionConstraint band) {
    if (!isOrientationSatisfied(band)) {
      int layerDistance =
        (int) Math.floor( (band.getDistance() + nodeSpacing) /
                       (maxNodeSize + nodeSpacing) );
      if (layerDistance == 0) {
        layerDistance = 1;
      }
      if (!applyBandRange(band.getNodeList(), layerDistance)) {
        band.setFulfilled(false);
      }
    }
  }

  /**
   * Applies a band constraint that is spread across layerDistance layers.
   * @param nodes List of nodes to apply the band constraint.
   * @param layerDistance Distance to ensure for band.
   * @return whether the operation succeeded.
   */
  private boolean applyBandRange(List nodes, int layerDistance) {
    constraintSolver.beginUpdate();
    // A fresh separator variable marks the start of the band. Every node is at or after it and at
    // most layerDistance-1 units past it. With layerDistance 1, this pins all nodes to the
    // separator's value.
    Object separator = new Object();

    // Prevent nodes from being located past separator.
    for (Iterator iter = nodes.iterator(); iter.hasNext(); ) {
      constraintSolver.tryAddConstraint(separator, iter.next(), 0.0);
    }

    boolean constraintOk = true;
    Iterator iterator = nodes.iterator();
    while (iterator.hasNext() && constraintOk) {
      // A negative weight from node to separator bounds the node from above: node <= separator +
      // (layerDistance-1). The first failure rolls back the whole band.
      if( !constraintSolver.tryAddConstraint(iterator.next(), separator,
                                             -(layerDistance - 1))) {
        constraintOk = false;
        constraintSolver.undoUpdate();
      }
    }

    constraintSolver.endUpdate();

    return constraintOk;
  }

  /**
   * Applies a minimum separation between two disjoint node lists on the layers.
   * @param first List of nodes for which the nodes in the second list must be
   * separated.
   * @param second List of nodes that must be separated from the first list.
   * @param layerDistance Minimum number of layers to separate the two lists.
   * @return whether the operation was successful.
   */
  private boolean applySeparationBetween( List first, List second,
                                          int layerDistance) {
    constraintSolver.beginUpdate();
    // The separator sits at or after every node of the first list and at least layerDistance
    // before every node of the second, so the two lists end up layerDistance or more layers apart.
    Object separator = new Object();

    // Prevent nodes from being located past separator.
    for (Iterator iter = first.iterator(); iter.hasNext(); ) {
      constraintSolver.tryAddConstraint(iter.next(), separator, 0.0);
    }

    boolean constraintOk = true;
    Iterator iterator = second.iterator();
    while (iterator.hasNext() && constraintOk) {
      if( !constraintSolver.tryAddConstraint(separator, iterator.next(),
                                             layerDistance)) {
        constraintOk = false;
        constraintSolver.undoUpdate();
      }
    }

    constraintSolver.endUpdate();

    return constraintOk;
  }

  /**
   * Applies all the nodes together on a single layer.
   * @param nodes Nodes to apply together.
   * @return whether the operation was successful.
   */
  private boolean applyNodesTogether( List nodes ) {
    return applyBandRange(nodes, 1);
  }

  /**
   * Orders the aligned nodes by their acyclic index and separates neighboring
   * nodes in that order by one unit where possible.
   * @param alignment The node list that must be aligned on a level.
   */
  private void applyAlignmentOrder(final TSAlignmentConstraint alignment) {
    List nodes = new ArrayList(alignment.getNodeList());
    // Nodes are sorted by the acyclic index from assignAcyclicLayers. Every listed node must have
    // an entry, or the unboxing throws.
    ListSorter.sort(nodes, new Comparator() {
        public int compare(Object left, Object right) {
          int leftLayer = ((Integer) nodeLayers.get(left)).intValue();
          int rightLayer = ((Integer) nodeLayers.get(right)).intValue();

          int result = 0;
          if (leftLayer < rightLayer) {
            result = -1;
          } else if (leftLayer > rightLayer) {
            result = 1;
          }

          return result;
        }
       }
      );

    TSDNode[] ordered = new TSDNode[nodes.size()];
    constraintSolver.beginUpdate();
    boolean ok = false;
    int size = 0;
    // Here ok means "no slot found yet". The loop keeps inserting nodes while each one finds a
    // slot, and stops at the first node that fits nowhere.
    for (Iterator iter = nodes.iterator(); iter.hasNext() && !ok; ) {
      TSDNode next = (TSDNode) iter.next();
      ok = true;
      constraintSolver.beginUpdate();
      // This is insertion from the end. Each position i tries to place the node between
      // ordered[i-1] and ordered[i+1] with unit gaps, shifting the previous element right when
      // that fails. Each try is wrapped in its own nested update so a failed pair is undone.
      for (int i = size; i >= 0 && ok; i--) {
        TSDNode prevNode = null;
        TSDNode nextNode = null;
        if (i > 0) {
          prevNode = ordered[i - 1];
        }
        if (i < size) {
          nextNode = ordered[i + 1];
        }

        if (( (prevNode == null) ||
             constraintSolver.tryAddConstraint(prevNode, next, 1.0) ) &&
            ( (nextNode == null) ||
             constraintSolver.tryAddConstraint(next, nextNode, 1.0) )) {
          ordered[i] = next;
          ok = false;
        } else {
          ordered[i] = prevNode;
          constraintSolver.undoUpdate();
        }
      }
      constraintSolver.endUpdate();
      size++;
    }
    // If some node found no slot, the outer update is undone, dropping every ordering constraint
    // of this alignment, and the alignment is marked unfulfilled.
    if (ok) {
      constraintSolver.undoUpdate();
      alignment.setFulfilled(false);
    }
    constraintSolver.endUpdate();
  }

  /**
   * Evaluates the orientation given by the constraint and gives the physical
   * orientation implied by the constraint.
   * @param constraint The node orientation constraint to check.
   */
  private boolean isOrientationSatisfied(TSHasOrientationConstraint constraint){
    boolean result = false;
    if (isVertical()) {
      // Orientation codes 0 and 1 are compared with the layout axis. Orientation 0 matches a
      // vertical layout, orientation 1 a horizontal one.
      result = (constraint.getOrientation() == 0);
    } else {
      result = (constraint.getOrientation() == 1);
    }
    return result;
  }

  /**
   * Determines if the design orientation is vertical or horizontal.
   * @return true if the layout will be placed vertically.
   */
  private boolean isVertical() {
    // Layer codes 1 and 3 count as vertical. Codes 0 and 2 are the other axis, which the
    // aspect-ratio code treats by inverting the ratio.
    return layerGraph.getLayer() == 1 ||
           layerGraph.getLayer() == 3;
  }

  /**
   * Determines if the direction is positive, given the layer direction of the
   * layout.
   * @param direction The direction constraint.
   * @return true if the direction matches the layer direction.
   */
  private boolean isForwardDirection(TSHasDirectionConstraint direction) {
    // A direction is forward only when its code equals the layer code. The pairs 0/2 and 1/3 count
    // as reverse. Any other pair is neither.
    return (layerGraph.getLayer() == 0 &&
            direction.getDirection() == 0) ||
           (layerGraph.getLayer() == 2 &&
            direction.getDirection() == 2) ||
           (layerGraph.getLayer() == 3 &&
            direction.getDirection() == 3) ||
           (layerGraph.getLayer() == 1 &&
            direction.getDirection() == 1);
  }

  /**
   * Determines if the direction is negative, given the layer direction of the
   * layout.
   * @param direction The direction constraint.
   * @return true if the direction is opposite to the layer direction.
   */
  private boolean isReverseDirection(TSHasDirectionConstraint direction) {
    return (layerGraph.getLayer() == 0 &&
            direction.getDirection() == 2) ||
           (layerGraph.getLayer() == 2 &&
            direction.getDirection() == 0) ||
           (layerGraph.getLayer() == 3 &&
            direction.getDirection() == 1) ||
           (layerGraph.getLayer() == 1 &&
            direction.getDirection() == 3);
  }

  /**
   * Computes an acyclic index for each node of the input graph, keeping the
   * order of the current layers where possible.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void assignAcyclicLayers() throws CloneNotSupportedException {
    TSGraph graph = new TSGraph();
    Map nodeMap = new HashMap();

    // Add all the nodes to the acyclic graph.
    for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext(); ) {
      TSNode node = (TSNode) iter.next();
      TSNode copy = graph.addNode();
      nodeMap.put(node, copy);
      // The map holds both directions, original to copy and copy to original, in one table. Nodes
      // of both graphs are used as keys.
      nodeMap.put(copy, node);
    }

    // Add all edges to the acyclic graph.
    for (Iterator iter = getGraph().edges().iterator(); iter.hasNext(); ) {
      TSEdge edge = (TSEdge) iter.next();
      graph.addEdge((TSNode) nodeMap.get(edge.getSourceNode() ),
                    (TSNode) nodeMap.get(edge.getTargetNode()) );
    }

    List ranked =
      groupByRank( layerGraph.getNodes() );
    List orderedEdges = new ArrayList();

    // The current layers are encoded as separator nodes between consecutive rank groups. Only
    // these edges are handed to the cycle breaker as the ordered set.
    if (ranked.size() > 1) {
      Iterator iterator = ranked.iterator();
      List previousLayer = (List) iterator.next();

      while (iterator.hasNext()) {
        List currentLayer = (List) iterator.next();
        TSNode separator = graph.addNode();

        // Connect all nodes on the previous layer to a separator node.
        for (Iterator siter = previousLayer.iterator(); siter.hasNext(); ) {
          orderedEdges.add(
            graph.addEdge( (TSNode) nodeMap.get(siter.next()), separator ));
        }

        // Connect the separator node to all nodes on the current layer.
        for (Iterator siter = currentLayer.iterator(); siter.hasNext(); ) {
          orderedEdges.add(graph.addEdge(separator,
            (TSNode) nodeMap.get(siter.next())) );
        }

        previousLayer = currentLayer;
      }
    }

    Algorithm cycleBreaker = new CycleBreaker();
    FeedbackEdgeSet feedback = new FeedbackEdgeSet();
    feedback.setGraph(graph);
    feedback.setEdges(orderedEdges);
    cycleBreaker.setInput(feedback);
    cycleBreaker.execute();

    // The cycle breaker's result edges are the feedback edges. They are removed, and every other
    // edge is kept, so that the remaining graph is acyclic.
    Set removeList =
      new HashSet( ( (CycleBreakResult)cycleBreaker.getOutput()).getEdges() );

    // Remove the edges that are part of the cycle breaking result.
    List edges = new LinkedList();
    for (Iterator iter = graph.edges().iterator(); iter.hasNext();) {
      TSEdge edge = (TSEdge) iter.next();
      if (removeList.contains(edge)) {
        edges.add(edge);
      }
    }

    for (Iterator iter = edges.iterator(); iter.hasNext();) {
      graph.remove( (TSEdge) iter.next());
    }

    AnalysisAlgorithm analysis = new TopologicalSortAlgorithm();
    TopologicalSortInput analyzedGraph = new TopologicalSortInput(graph);
    TopologicalSortResult output = new TopologicalSortResult();
    analysis.setInput(analyzedGraph);
    analysis.setOutput(output);
    analysis.run();

    // Map the indices of the copies back to the original nodes.
    nodeLayers.clear();
    for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
      TSNode node = (TSNode) iter.next();
      TSNode clone = (TSNode) nodeMap.get(node);
      // Only original nodes receive an index. The separator nodes are dropped, so indices are
      // comparable only among original nodes.
      nodeLayers.put(node, new Integer(output.getOrder(clone) ));
    }
  }

  /**
   * Groups the nodes into a list of lists based on their assigned rank.
   * @param nodes A list of nodes to rank.
   * @return the sorted list.
   */
  private List groupByRank(List nodes) {
    Map grouped = new TreeMap();
    for (Iterator iterator = nodes.iterator(); iterator.hasNext();) {
      TSNode node = (TSNode) iterator.next();
      Integer rank = new Integer(ranks.getNodeLayer(node));
      // This local list shadows the ranks field. The field is still used on the line above, before
      // the shadowing declaration.
      List ranks = (List) grouped.get(rank);
      if (ranks == null) {
        ranks = new ArrayList();
        grouped.put(rank, ranks);
      }
      ranks.add(node);
    }
    return new ArrayList(grouped.values());
  }

  /**
   * Computes the initial layer of each node.
   * @exception CloneNotSupportedException if layering cannot be cloned.
   */
  private void computeInitialRanks() throws CloneNotSupportedException {
    Algorithm optimalRank = new IntervalLayering();
    LayeringSettings settings = new LayeringSettings();
    // Layering starts from the layer graph's nodes, its layer direction and its level alignment.
    // The other layout settings play no part at this stage.
    settings.setNodes(layerGraph.getNodes());
    settings.setDirection(layerGraph.getLayer());
    settings.setSide(layerGraph.getLevelAlignment());
    optimalRank.setInput(settings);
    optimalRank.execute();
    ranks = (NodeLayerAssignment)optimalRank.getOutput();
  }

  /**
   * Compacts the rank coordinates so that unused ranks are filtered out.
   * @exception CloneNotSupportedException if constraint system data can not be
   *                                       cloned.
   */
  private void compactCoordinates() throws CloneNotSupportedException {
    ArrayList layers = createAnchors();

    // Each node is attracted to its rank anchor with weight 1, while the solver's constraints keep
    // anchors at least one unit apart. Ranks that no node uses therefore collapse.
    LinearSystem system =
      new LinearSystem(constraintSolver.getVariables().size());
    for (Iterator iter = layerGraph.getNodes().iterator(); iter.hasNext();) {
      TSNode node = (TSNode) iter.next();
      system.addCoupling(node, layers.get(ranks.getNodeLayer(node)), 1.0);
    }
    SolutionMap coordinates = solveCoordinates(system);

    // Assign the new layer values to the nodes.
    for (Iterator iter = layerGraph.getNodes().iterator(); iter.hasNext();) {
      // Add 0.01 to the coordinates to prevent rounding problems.
      TSNode node = (TSNode) iter.next();
      // Adding 0.01 before rounding keeps a value like 2.4999 from falling a layer too low after a
      // tolerant solve.
      ranks.setNodeLayer(node, (int) Math.round(coordinates.valueOf(node) +
                                                0.01));
    }

    // This opens an update that is left open. Callers close it with undoUpdate to discard the rank
    // chaining before re-adding constraints.
    constraintSolver.beginUpdate();
    chainNodesByRank();
  }

  /**
   * Creates one anchor per layer, separating consecutive anchors by one unit.
   * @return the collection that contains the anchors.
   */
  private ArrayList createAnchors() {
    // countLayers gives the highest rank plus one. Anchor i is held at least i units from the
    // origin.
    int maxRank = countLayers();

    // Create rank anchor nodes.
    ArrayList anchors = new ArrayList();
    for (int i = 0; i < maxRank; i++) {
      anchors.add(new Object());

      if (i == 0) {
        constraintSolver.tryAddConstraint(origin, anchors.get(i), 0.0);
      } else {
        constraintSolver.tryAddConstraint(anchors.get(i - 1), anchors.get(i),
                                          1.0);
      }
    }

    return anchors;
  }

  /**
   * Aligns all nodes on a layer on the same coordinate while setting the
   * minimum separation between each layer to be one unit.
   */
  private void chainNodesByRank() {
    // The first node seen for each rank becomes its control node. TreeMap order gives ranks
    // ascending for the chaining below.
    Map controlNodes = new TreeMap();
    for (Iterator iter = layerGraph.getNodes().iterator(); iter.hasNext(); ) {
      TSNode node = (TSNode) iter.next();
      Integer rank = new Integer(ranks.getNodeLayer(node));
      TSNode controlNode = (TSNode) controlNodes.get(rank);

      if (controlNode == null) {
        controlNodes.put(rank, node);
      } else {
        constraintSolver.tryAddConstraint(controlNode, node, 0.0);
        constraintSolver.tryAddConstraint(node, controlNode, 0.0);
      }
    }

    TSNode previous = null;
    // The emptiness check guards the iterator: with no nodes, controlNodes is empty and next()
    // would throw.
    if (!layerGraph.getNodes().isEmpty()) {
      // Separate consecutive layers by one unit.
      Iterator iterator = controlNodes.values().iterator();
      previous = (TSNode) iterator.next();

      while (iterator.hasNext()) {
        TSNode current = (TSNode) iterator.next();
        constraintSolver.tryAddConstraint(previous, current, 1.0);
        previous = current;
      }
    }
  }

  /**
   * Collects the out edges that the edge classification assigns to class 1
   * or 2.
   * @return the classified edges.
   */
  private List collectLongEdges() {
    AnalysisAlgorithm edgePartitioner = new DepthFirstSearch();
    DepthFirstSearchInput input = new DepthFirstSearchInput( getGraph() );
    NodeEdgeIndex output = new NodeEdgeIndex();
    edgePartitioner.setInput(input);
    edgePartitioner.setOutput(output);
    edgePartitioner.run();

    List edges = new ArrayList( getGraph().numberOfEdges() );
    for (Iterator iter = output.getNodeList().iterator(); iter.hasNext();) {
      TSNode node = (TSNode) iter.next();
      for (Iterator eiter = node.outEdges().iterator(); eiter.hasNext(); ) {
        TSEdge edge = (TSEdge) eiter.next();
        int edgeIndex = output.getEdgeIndex(edge);
        // Only edges the classifier puts in classes 1 and 2 are kept. Every other edge is appended
        // later by routeEdges in graph order.
        if (edgeIndex == 1 ||
            edgeIndex == 2) {
          edges.add(edge);
        }
      }
    }

    return edges;
  }

  /**
   * Builds a graph in which the layered nodes are replaced by a chain of layer
   * nodes and collects the original edges that the cycle breaker keeps.
   * @return the edges related to non-fixed nodes.
   * @exception CloneNotSupportedException if constraint system data can not be
   *                                       cloned.
   */
  private List collectNonFixedEdges()
    throws CloneNotSupportedException {
    // The set of nodes being moved in this layout.
    Set movingNodes = new HashSet(layerGraph.getNodes());

    int rankCount = countLayers();
    TSGraph graph = new TSGraph();
    Map nodeMap = new HashMap();

    // Add all the fixed nodes to the graph.
    for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext(); ) {
      TSNode node = (TSNode) iter.next();
      // Fixed nodes keep their own vertex. Every moving node collapses onto the chain vertex of
      // its current rank.
      if (!movingNodes.contains(node) ) {
        nodeMap.put(node, graph.addNode());
      }
    }

    // Add all the range nodes to the graph.
    TSNode[] layers = new TSNode[rankCount];
    List ordered = new LinkedList();
    for (int i = 0; i < rankCount; i++) {
      layers[i] = graph.addNode();
      if (i > 0) {
        ordered.add(graph.addEdge(layers[i - 1], layers[i]));
      }
    }

    for (Iterator iter = getGraph().edges().iterator(); iter.hasNext(); ) {
      TSEdge edge = (TSEdge) iter.next();
      // Edges between two moving nodes are skipped. Their direction is already implied by the rank
      // chain.
      if (!movingNodes.contains(edge.getSourceNode()) ||
          !movingNodes.contains(edge.getTargetNode())) {
        TSNode source = null;
        if (movingNodes.contains(edge.getSourceNode())) {
          // The layers array has countLayers() entries, so every moving node's rank is a valid
          // index.
          source = layers[ranks.getNodeLayer(edge.getSourceNode() )];
        } else {
          source = (TSNode) nodeMap.get(edge.getSourceNode());
        }

        TSNode target = null;
        if (movingNodes.contains(edge.getTargetNode())) {
          target = layers[ranks.getNodeLayer(edge.getTargetNode() )];
        } else {
          target = (TSNode) nodeMap.get(edge.getTargetNode());
        }

        graph.addEdge(source, target).setUserObject(edge);
      }
    }

    Algorithm cycleBreaker = new CycleBreaker();
    FeedbackEdgeSet feedback = new FeedbackEdgeSet();
    feedback.setGraph(graph);
    feedback.setEdges(ordered);
    cycleBreaker.setInput(feedback);
    cycleBreaker.execute();

    CycleBreakResult result =
      (CycleBreakResult) cycleBreaker.getOutput();
    Set orderedSet = new HashSet(ordered);
    List edges = new LinkedList();

    // Collect the original edges of the result edges outside the layer chain.
    for (Iterator iterator = result.getEdges().iterator(); iterator.hasNext(); ) {
      TSEdge edge = (TSEdge) iterator.next();
      // The user object is the original edge. Chain edges have none and are excluded.
      if ( !orderedSet.contains(edge) ) {
        Object userObj = edge.getUserObject();
        edges.add(userObj);
      }
    }

    return edges;
  }

  /**
   * Directs the edges through the constraint solver and assigns the resulting
   * layers.
   * @param edges the edges that are directed first.
   * @param mode 0 for the group ordering pass, otherwise the final pass.
   * @exception CloneNotSupportedException if constraint system data can not be
   *          cloned.
   */
  private void routeEdges(List edges, int mode)
      throws CloneNotSupportedException {
    // The set gives membership checks for the appended edges. Note that edges is modified in
    // place, which is why runLayout passes a copy for the group pass.
    Set edges2 = new HashSet(edges);

    // Add the remaining edges of the graph.
    for (Iterator iter = getGraph().edges().iterator(); iter.hasNext(); ) {
      TSEdge edge = (TSEdge) iter.next();
      if (!edges2.contains(edge)) {
        edges.add(edge);
      }
    }

    // Constrain the edges in the forward direction. Edges that can not be
    // directed forward are directed in the reverse direction if possible.
    List reverse = new LinkedList();

    // Constrain all edges in the forward direction.
    for (Iterator iter = edges.iterator(); iter.hasNext(); ) {
      TSEdge edge = (TSEdge) iter.next();
      // Edges that fail forward are moved to reverse. Edges that fail both ways are dropped
      // entirely, leaving their ends unconstrained relative to each other.
      boolean ok = constraintSolver.tryAddConstraint(edge.getSourceNode(),
                                                     edge.getTargetNode(), 1.0);
      if (!ok) {
        // Remove the edge from the forward list and put it into the reverse
        // direction.
        iter.remove();
        reverse.add(edge);
      }
    }

    // Attempt to reverse the remaining edges.
    for (Iterator iter = reverse.iterator(); iter.hasNext(); ) {
      TSEdge edge = (TSEdge) iter.next();
      boolean ok = constraintSolver.tryAddConstraint(edge.getTargetNode(),
                                                     edge.getSourceNode(), 1.0);
      if (!ok) {
        iter.remove();
      }
    }

    LinearSystem system =
      new LinearSystem(constraintSolver.getVariables().size());
    for (Iterator iter = edges.iterator(); iter.hasNext();) {
      TSEdge edge = (TSEdge) iter.next();
      system.addCoupling(edge.getSourceNode(), edge.getTargetNode(),
                               1.0);
    }
    for (Iterator iter = reverse.iterator(); iter.hasNext();) {
      TSEdge edge = (TSEdge) iter.next();
      system.addCoupling(edge.getTargetNode(), edge.getSourceNode(),
                               1.0);
    }

    SolutionMap coordinates = solveCoordinates(system);

    // Assign the node coordinates to their layers.
    if (mode == 0) {
      // Undoing here discards the rank chaining and edge constraints of this pass before group
      // ordering adds its own. compactCoordinates then re-chains the new ranks.
      constraintSolver.undoUpdate();
      applyGroupOrdering(coordinates);
      compactCoordinates();
    } else {
      double aspectRatio = computeAspectRatio();
      double desiredRatio = layerGraph.getAspectRatio();
      // For layer codes 0 and 2 the desired ratio is inverted to match computeAspectRatio, which
      // inverts for the same codes. Zero means no desired ratio.
      if ((layerGraph.getLayer() == 0 ||
           layerGraph.getLayer() == 2) &&
          desiredRatio > 0) {
        desiredRatio = 1/desiredRatio;
      }
      // No rebalancing happens when there is no target or the layout is already no wider than
      // desired. The solved coordinates become the layers directly.
      if (desiredRatio == 0 || aspectRatio <= desiredRatio) {
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
          TSNode node = (TSNode) iter.next();
          ranks.setNodeLayer(node,
                             (int) Math.round(coordinates.valueOf(node)) );
        }
      } else {
        // The attribute is set on the graph so later stages can see that layers were rebalanced
        // for aspect ratio.
        getGraph().setAttribute("horizontalCompaction", Boolean.TRUE);
        balanceLayerWidths(aspectRatio, desiredRatio, coordinates);

        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
          TSDNode node = (TSDNode) iter.next();
          ranks.setNodeLayer(node,
                             (int) Math.round(node.getLocalCenterY()) );
        }

        // Two undoUpdate calls are needed: one drops this pass's edge constraints, the other drops
        // the chaining opened by the inner compactCoordinates.
        constraintSolver.undoUpdate();

        // The layer graph's nodes are swapped to all graph nodes so that compaction covers every
        // node. They are restored right after.
        List savedNodes = layerGraph.getNodes();
        layerGraph.setNodes( getGraph().nodes() );
        compactCoordinates();
        layerGraph.setNodes(savedNodes);
        constraintSolver.undoUpdate();

        List allEdges = new LinkedList(edges);
        allEdges.addAll(reverse);

        for (Iterator iter = allEdges.iterator(); iter.hasNext();) {
          TSEdge edge = (TSEdge) iter.next();
          if (!constraintSolver.tryAddConstraint(edge.getSourceNode(),
                                                 edge.getTargetNode(), 1.0)) {
            // Failure in both directions is ignored. The edge simply adds no constraint in this
            // rebalancing solve.
            if (!constraintSolver.tryAddConstraint(edge.getTargetNode(),
                                                   edge.getSourceNode(), 1.0)) {
            }
          }
        }

        system =
          new LinearSystem(constraintSolver.getVariables().size());
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
          TSDNode node = (TSDNode) iter.next();
          // Each node is anchored to the layer chosen by the rebalancing, stored in its y center.
          system.addWeightedTarget(node, (int) Math.round(node.getLocalCenterY()), 1.0);
        }
        coordinates = solveCoordinates(system);

        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
          TSNode node = (TSNode) iter.next();
          ranks.setNodeLayer(node,
                             (int) Math.round(0.01 + coordinates.valueOf(node)));
        }
      }
    }
  }

  /**
   * If grouped constraints are applied, regroup the solved nodes according to
   * their coordinates.
   * @param coordinates Values of coordinates.
   */
  private void applyGroupOrdering(SolutionMap coordinates) {
    // Find the layer count.
    int layers = 0;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      Object node = iterator.next();
      layers = Math.max(layers, (int) Math.round(coordinates.valueOf(node)));
    }
    // This converts the highest index into a count: coordinates 0..k need k+1 slots.
    layers++;

    int[] groupLayers = new int[layers];
    for (Iterator iterator = getNodeOrder().iterator(); iterator.hasNext();) {
      TSConstraint constraint = (TSConstraint) iterator.next();

      if (constraint.isFulfilled() &&
          (constraint instanceof TSClosedGroupConstraint ||
           constraint instanceof TSOpenGroupConstraint)) {
        List nodes = ((TSNodeListConstraint) constraint).getNodeList();
        int index = 0;
        LinkedList[] layerNodes = new LinkedList[layers];
        for (Iterator iterator2 = nodes.iterator(); iterator2.hasNext();) {
          Object node = iterator2.next();

          int layer = (int) Math.round(coordinates.valueOf(node));

          if (layerNodes[layer] == null) {
            layerNodes[layer] = new LinkedList();
            // groupLayers is filled from index 0 for each constraint. It records the distinct
            // layers of this group in first-seen order before sorting.
            groupLayers[index] = layer;
            index++;
          }

          layerNodes[layer].add(node);
        }

        // Sort the layers.
        new IndexSorter().sort(index, groupLayers);

        constraintSolver.beginUpdate();
        boolean ok = true;
        for (int i = 0; ok && i < index - 1; i++) {
          Object current = layerNodes[groupLayers[i]].get(0);
          Object next = layerNodes[groupLayers[i + 1]].get(0);
          // Opposing -1 weights let consecutive group layers sit at most one unit apart in either
          // direction, so the group stays on adjacent layers.
          if (!constraintSolver.tryAddConstraint(current, next, -1.0)) {
            ok = false;
          }
          if (!constraintSolver.tryAddConstraint(next, current, -1.0)) {
            ok = false;
          }
        }

        // These nodes come from the first and last sorted layer. Every group node is then kept
        // between them, so no other group layers interleave.
        Object layerStart = layerNodes[groupLayers[0]].get(0);
        Object layerEnd = layerNodes[groupLayers[ (index - 1)]].get(0);
        for (int i = 0; ok && i < index; i++) {
          for (Iterator iterator2 = layerNodes[groupLayers[i]].iterator(); ok &&
               iterator2.hasNext(); ) {
            Object current = iterator2.next();
            if (!constraintSolver.tryAddConstraint(layerStart, current, 0.0)) {
              ok = false;
            }
            if (!constraintSolver.tryAddConstraint(current, layerEnd, 0.0)) {
              ok = false;
            }
          }
        }

        // The group's constraints are added or undone together.
        if (!ok) {
          constraintSolver.undoUpdate();
          constraint.setFulfilled(false);
        } else {
          constraintSolver.endUpdate();
        }
      }
    }
  }

  /**
   * Returns the bounding rectangle aspect ratio.
   * @return Current aspect ratio.
   */
  private double computeAspectRatio() {
    double left = Double.MAX_VALUE;
    double right = -Double.MAX_VALUE;
    double bottom = Double.MAX_VALUE;
    double top = -Double.MAX_VALUE;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      left = Math.min(left, node.getLocalLeft());
      right = Math.max(right, node.getLocalRight());
      bottom = Math.min(bottom, node.getLocalBottom());
      top = Math.max(top, node.getLocalTop());
    }
    // This is the width over the height of the node bounds. It is inverted for layer codes 0 and 2
    // so the ratio is always measured relative to the layer axis.
    double ratio = (right - left) / (top - bottom);
    if (layerGraph.getLayer() == 0 ||
        layerGraph.getLayer() == 2) {
      ratio = 1.0 / ratio;
    }
    return ratio;
  }

  /**
   * Reassign layers to improve aspect ratio.
   * @param aspectRatio Aspect ratio of bounding rectangle before the
   * switching of layer's assignments.
   * @param desiredRatio Desired aspect ratio.
   * @param coordinates Coordinates to change.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void balanceLayerWidths(final double aspectRatio,
                                  final double desiredRatio,
                                  final SolutionMap coordinates)
    throws CloneNotSupportedException {
    double left = Double.MAX_VALUE;
    double right = -Double.MAX_VALUE;
    double bottom = Double.MAX_VALUE;
    double top = -Double.MAX_VALUE;
    int layers = 0;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      double nodeLeft = 0;
      double nodeRight = 0;
      double nodeBottom = 0;
      double nodeTop = 0;

      // For layer codes 0 and 2 the axes are swapped and x takes the y value, so the later code
      // can work along a single axis.
      if ((layerGraph.getLayer() == 0 ||
           layerGraph.getLayer() == 2)) {
        nodeLeft = node.getLocalBottom();
        nodeRight = node.getLocalTop();
        nodeBottom = node.getLocalLeft();
        nodeTop = node.getLocalRight();
        node.setLocalCenterX(node.getLocalCenterY());
      } else {
        nodeLeft = node.getLocalLeft();
        nodeRight = node.getLocalRight();
        nodeBottom = Math.min(bottom, node.getLocalBottom());
        nodeTop = Math.max(top, node.getLocalTop());
      }
      left = Math.min(left, nodeLeft);
      right = Math.max(right, nodeRight);
      bottom = Math.min(bottom, nodeBottom);
      top = Math.max(top, nodeTop);
      layers = Math.max(layers, (int) Math.round(coordinates.valueOf(node)));
    }

    layers++;
    int[] layerSizes = new int[layers];
    for (int i = 0; i < layers; i++) {
      layerSizes[i] = 0;
    }
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      layerSizes[ (int) Math.round(coordinates.valueOf(node))]++;
    }

    int max = 0;
    int layerMax = 0;
    for (int i = 0; i < layers; i++) {
      if (max < layerSizes[i]) {
        max = layerSizes[i];
        layerMax = i;
      }
    }

    double layerLeft = Double.MAX_VALUE;
    double layerRight = -Double.MAX_VALUE;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      if ( (int) Math.round(coordinates.valueOf(node)) ==
          layerMax) {
        layerLeft = Math.min(layerLeft, node.getLocalLeft());
        layerRight = Math.max(layerRight, node.getLocalRight());
      }
    }

    // e is the average width per node on the fullest layer.
    double e = (layerRight - layerLeft) / max;
    // r estimates the width in nodes that matches the desired ratio. newLayers averages the
    // ratio-based estimate with the current extent measured in units of r*e.
    double r = Math.sqrt(desiredRatio *
                         getGraph().numberOfNodes() * ( (top - bottom) / layers) / e);
    int newLayers = (int) Math.round( (
        Math.sqrt(aspectRatio / desiredRatio ) +
        ( (right - left) / (r * e))) / 2.0);

    // Redistribute the nodes over the new number of layers.
    assignLayerY(newLayers, coordinates);
  }

  /**
   * Assign layers.
   * @param layers Number of layers.
   * @param coordinates Coordinates.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void assignLayerY(final int layers,
                            final SolutionMap coordinates)
    throws CloneNotSupportedException {
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      // y holds the current layer, rounded, while x is used to split nodes into the new number of
      // layers.
      node.setLocalCenterY((int) Math.round(coordinates.valueOf(node)));
    }

    double left = Double.MAX_VALUE;
    double right = -Double.MAX_VALUE;
    double layerHeight = 0;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      double nodeLeft = node.getLocalCenterX();
      double nodeHeight = node.getLocalCenterY();
      left = Math.min(left, nodeLeft);
      right = Math.max(right, nodeLeft);
      layerHeight = Math.max(layerHeight, nodeHeight);
    }
    layerHeight++;

    ArrayList layerNodes = new ArrayList();
    for (int i = 0; i <= layers; i++) {
      layerNodes.add(null);
    }
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      // The 0.1 added to the span keeps the rightmost node below index layers, and layerNodes has
      // layers+1 slots. Example: with layers 3 and span 10, the node at the far right maps to
      // floor(30/10.1) = 2.
      int layer = (int) Math.floor(layers * (node.getLocalCenterX() - left) /
                         (right - left + 0.1));
      if (layerNodes.get(layer) == null) {
        layerNodes.set(layer, new LinkedList());
      }
      ( (List) layerNodes.get(layer)).add(node);
    }
    applyRankOrder(layerNodes);
    for (int i = 0; i < layerNodes.size(); i++) {
      if (layerNodes.get(i) != null) {
        for (Iterator iterator = ( (List) layerNodes.get(i)).iterator();
             iterator.hasNext();) {
          TSDNode node = (TSDNode) iterator.next();
          // The old layer is kept as an offset inside the new band: the band is scaled by
          // layerHeight (max old layer + 1), so offsets never collide.
          node.setLocalCenterY(i * layerHeight + node.getLocalCenterY());
        }
      }
    }
    sortLayerByX();
  }

  /**
   * Renumbers the occupied layers consecutively and counts the nodes on each
   * layer.
   */
  private void sortLayerByX() {
    double maxY = 0;
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      maxY = Math.max(maxY, node.getLocalCenterY());
    }

    int[] layers = new int[(int) Math.round(maxY + 1)];
    for (int i = 0; i < layers.length; i++) {
      layers[i] = 0;
    }
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = (TSDNode) iterator.next();
      layers[(int) Math.round(node.getLocalCenterY())]++;
    }

    // Occupied y values are renumbered to 0..l-1 in order, removing empty layers.
    int l = 0;
    for (int i = 0; i < layers.length; i++) {
      if (layers[i] > 0) {
        layers[i] = l;
        l++;
      }
    }

    layerCounts = new int[l];
    this.orderedNodes = new LinkedList();
    for (Iterator iterator = getGraph().nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      node.setLocalCenterY(layers[(int) Math.round(node.getLocalCenterY())]);
      layerCounts[(int) Math.round(node.getLocalCenterY())]++;
      orderedNodes.add(node);
    }
    optimizeLayers(l);
  }

  /**
   * Moves nodes and connected groups of nodes between layers without
   * exceeding the size of the largest layer.
   * @param layers Number of layers.
   */
  private void optimizeLayers(int layers) {
    this.maxLayerSize = 0;
    for (int i = 0; i < layers; i++) {
      // maxLayerSize caps every later move. No layer may grow past the fullest layer.
      maxLayerSize = Math.max(maxLayerSize, layerCounts[i]);
    }

    // Move nodes toward their lower neighbors.
    ListSorter.sort(orderedNodes, new Comparator() {
      public int compare(Object o1, Object o2) {
        int r = 0;
        TSDNode n1 = (TSDNode) o1;
        TSDNode n2 = (TSDNode) o2;
        if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
          r = 1;
        } else if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
          r = -1;
        }
        return r;
      }
    });

    for (Iterator iterator = orderedNodes.iterator(); iterator.hasNext();) {
      int top = Integer.MIN_VALUE;
      int bottom = Integer.MAX_VALUE;
      int ninf = 0;
      int nsup = 0;

      TSDNode u = (TSDNode) iterator.next();
      for (Iterator iterator2 = u.inOutEdgeIterator(); iterator2.hasNext();) {
        TSDNode v = (TSDNode) ( (TSDEdge) iterator2.next()).getOtherNode(u);
        if (v.getLocalCenterY() <= u.getLocalCenterY()) {
          top = (int) Math.round(Math.max(top, v.getLocalCenterY()));
          ninf++;
        } else {
          bottom = (int) Math.round(Math.min(bottom, v.getLocalCenterY()));
          nsup++;
        }
      }

      // A node with more than half its edges below or level moves to the highest layer with room
      // between its highest lower neighbor and itself.
      if (ninf * 2 > u.degree()) {
        // Find the closest layer below the node that is not full.
        int target = -1;
        for (int i = top + 1; i < u.getLocalCenterY(); i++) {
          if (layerCounts[i] < maxLayerSize) {
            target = Math.max(target, i);
          }
        }
        if (target != -1) {
          layerCounts[(int) Math.round(u.getLocalCenterY())]--;
          u.setLocalCenterY(target);
          layerCounts[target]++;
        }
      }
    }

    ListSorter.sort(orderedNodes, new Comparator() {
      public int compare(Object o1, Object o2) {
        int r = 0;
        TSDNode n1 = (TSDNode) o1;
        TSDNode n2 = (TSDNode) o2;
        if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
          r = -1;
        } else if (n1.getLocalCenterY() < n2.getLocalCenterY()) {
          r = 1;
        }
        return r;
      }
    });

    // Move nodes toward their upper neighbors.
    for (Iterator iterator = orderedNodes.iterator(); iterator.hasNext();) {
      int top = Integer.MIN_VALUE;
      int bottom = Integer.MAX_VALUE;
      int ninf = 0;
      int nsup = 0;

      TSDNode u = (TSDNode) iterator.next();
      for (Iterator iterator2 = u.inOutEdgeIterator(); iterator2.hasNext();) {
        TSDNode v = (TSDNode) ( (TSDEdge) iterator2.next()).getOtherNode(u);
        if (v.getLocalCenterY() <= u.getLocalCenterY()) {
          top = (int) Math.round(Math.max(top, v.getLocalCenterY()));
          ninf++;
        } else {
          bottom = (int) Math.round(Math.min(bottom, v.getLocalCenterY()));
          nsup++;
        }
      }

      // The mirror pass moves nodes up towards upper neighbors when more than half of their edges
      // point up.
      if (nsup * 2 > u.degree()) {
        // Find next free layer that is closest.
        int target = Integer.MAX_VALUE;
        for (int i = bottom - 1; i > u.getLocalCenterY(); i--) {
          if (layerCounts[i] < maxLayerSize) {
            target = Math.min(target, i);
          }
        }
        if (target != Integer.MAX_VALUE) {
          layerCounts[(int) Math.round(u.getLocalCenterY())]--;
          u.setLocalCenterY(target);
          layerCounts[target]++;
        }
      }
    }

    boolean shift = true;
    while (shift) {
      ListSorter.sort(orderedNodes, new Comparator() {
        public int compare(Object o1, Object o2) {
          int r = 0;
          TSDNode n1 = (TSDNode) o1;
          TSDNode n2 = (TSDNode) o2;
          if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
            r = 1;
          } else if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
            r = -1;
          }
          return r;
        }
      });
      List components = new LinkedList();
      Map componentsMap = new HashMap();
      Set shiftUp = new HashSet();

      Set visited = new HashSet();
      for (Iterator iterator = orderedNodes.iterator(); iterator.hasNext(); ) {
        TSDNode u = (TSDNode) iterator.next();
        if (!visited.contains(u)) {
          Set component = new HashSet();
          components.add(component);
          List que = new LinkedList();
          que.add(u);
          component.add(u);
          componentsMap.put(u, component);
          visited.add(u);
          while (que.size() > 0) {
            TSDNode v = (TSDNode) que.get(0);
            que.remove(0);
            for (Iterator iterator2 = v.inOutEdgeIterator(); iterator2.hasNext();) {
              TSDNode x = (TSDNode) ( (TSDEdge) iterator2.next()).getOtherNode(v);
              // Components link neighbors at most about one layer apart. The 1.01 threshold covers
              // small floating error.
              if (Math.abs(v.getLocalCenterY() - x.getLocalCenterY() ) < 1.01) {
                if (!visited.contains(x)) {
                  que.add(x);
                  component.add(x);
                  componentsMap.put(x, component);
                  visited.add(x);
                }
              }
            }
          }

          if (canShiftComponent(component, true)) {
            shiftUp.add(component);
          }
        }
      }
      Collections.reverse(orderedNodes);

      shift = shiftComponents(componentsMap, shiftUp, true);
    }

    shift = true;
    while (shift) {
      ListSorter.sort(orderedNodes, new Comparator() {
        public int compare(Object o1, Object o2) {
          int r = 0;
          TSDNode n1 = (TSDNode) o1;
          TSDNode n2 = (TSDNode) o2;
          if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
            r = 1;
          } else if (n1.getLocalCenterY() > n2.getLocalCenterY()) {
            r = -1;
          }
          return r;
        }
      });

      List components = new LinkedList();
      Map componentsMap = new HashMap();
      Set shiftDown = new HashSet();

      Set visited = new HashSet();
      for (Iterator iterator = orderedNodes.iterator(); iterator.hasNext(); ) {
        TSDNode u = (TSDNode) iterator.next();
        if (!visited.contains(u)) {
          Set component = new HashSet();
          components.add(component);
          List que = new LinkedList();
          que.add(u);
          component.add(u);
          componentsMap.put(u, component);
          visited.add(u);
          while (que.size() > 0) {
            TSDNode v = (TSDNode) que.get(0);
            que.remove(0);
            for (Iterator iterator2 = v.inOutEdgeIterator(); iterator2.hasNext();) {
              TSDNode x = (TSDNode) ((TSDEdge) iterator2.next()).getOtherNode(v);
              if (Math.abs(v.getLocalCenterY() - x.getLocalCenterY() ) < 1.01) {
                if (!visited.contains(x)) {
                  que.add(x);
                  component.add(x);
                  componentsMap.put(x, component);
                  visited.add(x);
                }
              }
            }
          }

          if (canShiftComponent(component, false)) {
            shiftDown.add(component);
          }
        }
      }
      visited.clear();

      shift = shiftComponents(componentsMap, shiftDown, false);
    }
  }

  /**
   * Scans nodes. Shifts components up or down if it helps.
   * @param componentsMap Map that contains mapping between nodes and
   * corresponding components.
   * @param components Set of components to shift.
   * @param direction Direction of shift.
   * @return true, if one of components was moved, false otherwise.
   */
  private boolean shiftComponents(final Map componentsMap,
                                  final Set components, boolean direction) {
    boolean shifted = false;

    Set movedNodes = new HashSet();
    for (Iterator iterator = orderedNodes.iterator(); iterator.hasNext(); ) {
      TSDNode node = (TSDNode) iterator.next();
      Map layerProfile = new HashMap();
      if (!movedNodes.contains(node)) {
        Set component = (Set) componentsMap.get(node);
        for (Iterator iterator2 = component.iterator(); iterator2.hasNext(); ) {
          TSDNode nodeX = (TSDNode) iterator2.next();
          movedNodes.add(nodeX);
          int layer = (int) StrictMath.round(nodeX.getLocalCenterY());
          if (layerProfile.get(new Integer(layer)) == null) {
            layerProfile.put(new Integer(layer), new Integer(0));
          }
          int count = ( (Integer) layerProfile.get(new Integer(layer))).intValue();
          layerProfile.put(new Integer(layer), new Integer(count + 1));
        }

        int maxLayer = 0;
        for (Iterator iterator2 = layerProfile.keySet().iterator();
             iterator2.hasNext(); ) {
          Integer key = (Integer) iterator2.next();
          maxLayer = StrictMath.max(key.intValue(), maxLayer);
        }

        if (components.contains(component)) {
          int toShift = Integer.MAX_VALUE;

          for (Iterator iterator2 = component.iterator(); iterator2.hasNext();) {
            TSDNode nodeX = (TSDNode) iterator2.next();
            for (Iterator iterator3 = nodeX.inOutEdgeIterator();
                 iterator3.hasNext();) {
              TSDNode p = (TSDNode) ( (TSDEdge) iterator3.next()).getOtherNode(
                  nodeX);
              if (!component.contains(p)) {
                if (nodeX.getLocalCenterY() + 0.1 < p.getLocalCenterY() &&
                    direction) {
                  toShift = StrictMath.min(toShift,
                                           (int) StrictMath.round(p.getLocalCenterY() -
                      nodeX.getLocalCenterY()));
                } else if (nodeX.getLocalCenterY() > p.getLocalCenterY() + 0.1 &&
                    !direction) {
                  toShift = StrictMath.min(toShift,
                                           (int) StrictMath.round(nodeX.getLocalCenterY() -
                      p.getLocalCenterY()));
                }
              }
            }
          }
          // The shift stops one layer short of the nearest outside neighbor, and is further capped
          // so no node leaves the range 0..layerCounts.length-1.
          toShift--;
          for (Iterator iterator2 = component.iterator(); iterator2.hasNext(); ) {
            TSDNode nodeX = (TSDNode) iterator2.next();
            if (direction) {
              toShift = StrictMath.min(toShift,
                                       (int) StrictMath.round(layerCounts.length - 1 -
                  nodeX.getLocalCenterY()));
            } else {
              toShift = StrictMath.min(toShift,
                                       (int) StrictMath.round(nodeX.getLocalCenterY()));
            }
          }

          boolean good = false;
          int layersToShift = toShift;

          while (layersToShift > 0 && !good) {
            good = true;
            for (Iterator iterator2 = layerProfile.keySet().iterator();
                 good && iterator2.hasNext(); ) {
              int layer = ( (Integer) iterator2.next()).intValue();
              int count = ( (Integer) layerProfile.get(new Integer(layer))).intValue();
              int next = direction ? layer + layersToShift : layer - layersToShift;
              int countNext = 0;
              if (layerProfile.get(new Integer(next)) != null) {
                countNext = ( (Integer) layerProfile.get(new Integer(next))).
                            intValue();
              }
              // The component's own nodes are subtracted from the target layer counts, since they
              // move along with it. The shift is tried at decreasing sizes until one fits.
              if (layerCounts[next] - countNext + count > maxLayerSize) {
                good = false;
              }
            }

            layersToShift--;
          }

          // Rearrange component.
          if (good) {
            // The loop decrements once after a successful test, so this restores the size that
            // passed.
            layersToShift++;
            shifted = true;
            for (Iterator iterator2 = component.iterator(); iterator2.hasNext(); ) {
              TSDNode nodeX = (TSDNode) iterator2.next();
              int layer = (int) StrictMath.round(nodeX.getLocalCenterY());
              layerCounts[layer]--;
              int next = direction ? layer + layersToShift : layer - layersToShift;
              nodeX.setLocalCenterY(next);
              layerCounts[next]++;
            }
          }
        }
      }
    }

    return shifted;
  }

  /**
   * Returns true if the component can be shifted, false otherwise.
   * @param component Component to check.
   * @param direction Direction of potential shift.
   * @return true if the component can be shifted, false otherwise.
   */
  private boolean canShiftComponent(final Set component, boolean direction) {
    boolean shiftUp = false;

    int shiftDown = 0;
    int shiftUp2 = 0;
    for (Iterator iterator2 = component.iterator(); iterator2.hasNext(); ) {
      TSDNode nodeX = (TSDNode) iterator2.next();
      for (Iterator iterator3 = nodeX.inOutEdgeIterator(); iterator3.hasNext(); ) {
        TSDNode p = (TSDNode) ( (TSDEdge) iterator3.next()).getOtherNode(nodeX);
        if (!component.contains(p)) {
          if (nodeX.getLocalCenterY() > p.getLocalCenterY() + 0.1) {
            shiftUp2++;
          } else {
            shiftDown++;
          }
        }
      }
    }

    // A component is moved in a direction only if it has at least one outside edge that way and no
    // more edges pulling the other way.
    if (shiftDown >= shiftUp2 && direction && shiftDown > 0) {
      shiftUp = true;
    } else if (shiftDown <= shiftUp2 && !direction && shiftUp2 > 0) {
      shiftUp = true;
    }

    return shiftUp;
  }

  /**
   * Orders the node lists by layering a graph that has one anchor node per
   * list.
   * @param lists the node lists to order; entries may be null.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void applyRankOrder(final List lists)
      throws CloneNotSupportedException {
    // Create anchor graph.
    TSDGraphManager manager = new TSDGraphManager();
    TSDGraph anchorGraph = manager.getAnchorGraph();
    anchorGraph.setGeometryChangeNotified(false);
    manager.getEventManager().setFireEvents(false);
    manager.setBoundsUpdatingEnabled(false);

    listAnchors = new HashMap();
    Map nodeListAnchors = new HashMap();
    for (Iterator iter = lists.iterator(); iter.hasNext(); ) {
      List list = (List) iter.next();
      // Every list gets an anchor, even a null entry, so the anchor graph has one node per slot.
      TSDNode anchor = (TSDNode) anchorGraph.addNode();
      if (list != null) {
        listAnchors.put(list, anchor);

        for (Iterator iter2 = list.iterator(); iter2.hasNext(); ) {
          TSDNode node = (TSDNode) iter2.next();
          nodeListAnchors.put(node, anchor);
        }
      }
    }

    // Create edges in the graph of anchor nodes.
    for (Iterator iterator = getGraph().edges().iterator(); iterator.hasNext();) {
      TSEdge edge = (TSDEdge) iterator.next();
      TSDNode source = (TSDNode) edge.getSourceNode();
      TSDNode target = (TSDNode) edge.getTargetNode();

      TSDNode sourceAnchor = (TSDNode) nodeListAnchors.get(source);
      TSDNode targetAnchor = (TSDNode) nodeListAnchors.get(target);

      // Edges inside one list are skipped. Nodes without a list map to null and are still passed
      // to addEdge.
      if (sourceAnchor != targetAnchor) {
        anchorGraph.addEdge(sourceAnchor, targetAnchor);
      }
    }

    // Layer anchor graph.
    Algorithm algorithm = new ConstrainedLayering();
    LayerPosition input = new LayerPosition();
    input.setGraph(anchorGraph);
    input.setNodeOrder(new LinkedList());
    input.setSpacing(layerGraph.getSpacing());

    algorithm.setInput(input);
    algorithm.execute();
    anchorLayering = (NodeLayerAssignment) algorithm.getOutput();

    ListSorter.sort(lists, new Comparator() {
      public int compare(Object o1, Object o2) {
        TSDNode na1 = (TSDNode) listAnchors.get(o1);
        TSDNode na2 = (TSDNode) listAnchors.get(o2);

        int r = 0;
        double layer1 = anchorLayering.getNodeLayer(na1);
        double layer2 = anchorLayering.getNodeLayer(na2);
        if (layer1 < layer2) {
          r = -1;
        } else if (layer1 > layer2) {
          r = 1;
        }
        return r;
      }
    });
  }

  /**
   * Assigns x coordinates to the nodes of a layered graph.
   * @param graph the graph whose nodes carry their layer as y coordinate.
   * @exception CloneNotSupportedException if input can not be cloned.
   */
  private void applyRanks(final TSDGraph graph)
      throws CloneNotSupportedException {
    // Determine the maximum number of layers in the layering. The layer indices
    // range from 0 to maxLayer.
    int maxLayer = 0;
    for (Iterator iter = graph.nodes().iterator(); iter.hasNext();) {
      maxLayer = (int) Math.max(maxLayer,
                                ( (TSDNode) iter.next()).getLocalCenterY());
    }

    // Count the nodes on each layer.
    int[] layers = new int[maxLayer + 1];
    for (int i = 0; i <= maxLayer; i++) {
      layers[i] = 0;
    }

    for (Iterator iter = graph.nodes().iterator(); iter.hasNext();) {
      TSDNode node = (TSDNode) iter.next();
      layers[(int) node.getLocalCenterY()]++;
    }

    int max = 0;
    int layerMax = 0;
    for (int i = 0; i <= maxLayer; i++) {
      if (max < layers[i]) {
        max = layers[i];
        layerMax = i;
      }
    }

    // The start node is the node of minimum degree on the fullest layer.
    ArrayList listMax = new ArrayList();
    for (Iterator iterator = graph.nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = (TSDNode) iterator.next();
      if (node.getLocalCenterY() == layerMax) {
        listMax.add(node);
      }
    }

    TSDNode next = null;
    int degree = Integer.MAX_VALUE;
    for (int i = 0; i < listMax.size(); i++) {
      TSNode node = (TSDNode) listMax.get(i);
      int nodeDegree = node.degree();
      if (degree > nodeDegree) {
        degree = nodeDegree;
        next = (TSDNode) node;
      }
    }

    AnalysisAlgorithm analysis = new RankAnalyzer();
    UndirectedEdgeTraversal input = new UndirectedEdgeTraversal(graph);
    RankOutput output = new RankOutput();

    input.setUndirected(true);
    analysis.setInput(input);
    analysis.setOutput(output );
    // The search is repeated about log2(n) times, each run restarting from the fullest-layer node
    // with the largest rank.
    for (int i = 0; i < Math.log(graph.numberOfNodes() ) / Math.log(2.0); i++) {
      input.setStartNode( next );
      analysis.run();

      int largest = 0;
      next = null;
      for (int j = 0; j < listMax.size(); j++) {
        final TSDNode node = (TSDNode) listMax.get(j);
        if (largest < output.getRank(node)) {
          largest = output.getRank(node);
          next = node;
        }
      }
    }

    for (Iterator iterator = graph.nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = (TSDNode) iterator.next();
      node.setLocalCenterX(output.getRank(node));
    }

    // Group the nodes by layer.
    final ArrayList[] layerNodes = new ArrayList[maxLayer + 1];
    for (int i = 0; i <= maxLayer; i++) {
      layerNodes[i] = new ArrayList();
    }

    for (Iterator iterator = graph.nodes().iterator(); iterator.hasNext(); ) {
      TSDNode node = (TSDNode) iterator.next();
      layerNodes[(int) node.getLocalCenterY()].add(node);
    }

    // Sort each layer by x coordinate.
    for (int i = 0; i <= maxLayer; i++) {
      ListSorter.sort(layerNodes[i], new Comparator() {
        public int compare (Object o1, Object o2) {
          double x = ((TSDNode) o1).getLocalCenterX();
          double y = ((TSDNode) o2).getLocalCenterX();

          int result = 0;
          if (x < y) {
            result = -1;
          } else if (x > y) {
            result = 1;
          }
          return result;
        }
      });
    }

    LinearSystem system =
      new LinearSystem(graph.numberOfNodes());

    // Initial values.
    for (final Iterator iterator = graph.nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      system.setTarget(node, node.getLocalCenterX());
    }

    for (int i = 0; i <= maxLayer; i++) {
      List layer = layerNodes[i];

      // Consecutive nodes in x order on a layer must stay at least one unit apart.
      if (layer.size() > 1) {
        TSDNode first = (TSDNode) layer.get(0);
        for (Iterator iterator = layer.listIterator(1);
             iterator.hasNext(); ) {
          TSDNode second = (TSDNode) iterator.next();
          system.addLowerBound(first, second, 1.0);
          first = second;
        }
      }
    }

    // Add edge constraints.
    for (Iterator iterator = graph.edges().iterator(); iterator.hasNext();) {
      final TSEdge edge = (TSDEdge) iterator.next();
      system.addCoupling(edge.getSourceNode(), edge.getTargetNode(), 1.0);
    }

    system.setTolerance(0.01);
    LayoutAlgorithm distanceSolver = new ConstraintSolver();
    distanceSolver.setInput(system);
    distanceSolver.run();

    SolutionMap coordinates =
      (SolutionMap) distanceSolver.getOutput();

    for (Iterator iterator = graph.nodes().iterator(); iterator.hasNext();) {
      TSDNode node = (TSDNode) iterator.next();
      node.setLocalCenterX(coordinates.valueOf(node));
    }
  }

  /**
   * Counts the number of layers in the current layering.
   * @return the number of layers in the nodes.
   */
  private int countLayers() {
    int layerCount = 0;
    for (Iterator iterator = layerGraph.getNodes().iterator(); iterator.hasNext(); ) {
      TSNode node = (TSNode) iterator.next();
      int layerNumber = ranks.getNodeLayer(node);
      if (layerNumber + 1 > layerCount) {
        layerCount = layerNumber + 1;
      }
    }

    return layerCount;
  }

  /**
   * Solves the given constraint system and returns the solved coordinates.
   * @param system the system to solve.
   * @return the solved coordinates.
   * @exception CloneNotSupportedException if constraint system data can not be
   *                                       cloned.
   */
  private SolutionMap solveCoordinates(LinearSystem system)
      throws CloneNotSupportedException {
    // Add all translated constraints to the solver.
    for (Iterator iter = constraintSolver.getConstraints().iterator();
         iter.hasNext(); ) {
      ConstraintEdge edge = (ConstraintEdge) iter.next();
      system.addLowerBound(edge.getSource(), edge.getTarget(),
                           edge.getWeight() );
    }
    // The origin is pinned to 0 so all values are measured from it: its target
    // is the only term that is not invariant under translation.
    system.addWeightedTarget(origin, 0.0, 1.0);

    // Set the initial values for the system based on the abstract constraint
    // system.
    for (Iterator iter = constraintSolver.getVariables().iterator();
         iter.hasNext(); ) {
      Object variable = iter.next();
      // Initial values come from the abstract solver's current solution, which helps the
      // tolerance-based solve converge.
      system.setTarget(variable, constraintSolver.getSolvedValue(variable));
      // No value falls below the origin.
      if (variable != origin) {
        system.addLowerBound(origin, variable, 0.0);
      }
    }
    system.setTolerance(0.001);

    LayoutAlgorithm algorithm = new ConstraintSolver();
    algorithm.setInput(system);
    algorithm.run();
    return (SolutionMap) algorithm.getOutput();
  }

}
