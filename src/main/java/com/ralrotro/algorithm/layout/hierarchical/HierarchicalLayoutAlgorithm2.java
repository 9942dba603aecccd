/*
 * Lays out a drawing graph in layers under layout constraints, with four node lists that the input
 * names as left, right, top and bottom nodes. run first normalizes and redistributes those side
 * lists and turns them into sequence and separation constraints. It then repeats layer assignment
 * and constrained coordinate assignment until the coordinate context is feasible and the ordering
 * builder reports complete items. runCoordinateStage next builds a layered graph with dummy nodes,
 * orders its layers and refines coordinates once or twice, depending on quality and edge routing
 * mode, and in routing mode 1 it also routes the edges. The steps share state through fields such
 * as nodeLayers, layeredGraph, the constraint list with its fulfilled flags and the ordering
 * items, so each step relies on the earlier ones having run, and the output is a NodeLayerResult
 * holding every node's layer and the side lists sorted by final position.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.algorithm.GraphParameters;
import com.ralrotro.algorithm.layout.algorithm.LayoutContextBase;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.ConstrainedCoordinateAssigner;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentSettings;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssignmentContext;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateAssigner;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.CoordinateRefinementInput;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.ConstraintCoordinateAssigner;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.DirectionSettings;
import com.ralrotro.algorithm.layout.hierarchical.coordinateassignment.RoutingGraphHolder;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layering.ConstrainedLayering;
import com.ralrotro.algorithm.layout.hierarchical.layering.LayerPosition;
import com.ralrotro.algorithm.layout.hierarchical.ordering.BarycentricOrdering;
import com.ralrotro.algorithm.layout.hierarchical.ordering.ConstraintOrderingBuilder;
import com.ralrotro.algorithm.layout.hierarchical.ordering.ConstraintRemapper;
import com.ralrotro.algorithm.layout.hierarchical.ordering.EdgeBendPlacer;
import com.ralrotro.algorithm.layout.hierarchical.ordering.LayeredOrderingConfig;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingContext;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingInput;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingOutput;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingParams;
import com.ralrotro.algorithm.layout.hierarchical.ordering.OrderingResult;
import com.ralrotro.algorithm.layout.labeling.LabelSelectionAlgorithm;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingStep;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.BendRemovalSettings;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.ObstacleBendRemover;
import com.ralrotro.algorithm.layout.orthogonal.bendremoval.RectangleBendRemover;
import com.ralrotro.algorithm.layout.partition.clustering.ClusterListHolder;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentContext;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentFinder;
import com.ralrotro.algorithm.layout.partition.clustering.ComponentOutput;
import com.ralrotro.algorithm.layout.routing.ConnectorRouter;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingState;
import com.ralrotro.algorithm.layout.routing.LayeredRoutingConfig;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSBandFloatingRegionConstraint;
import com.ralrotro.service.layout.TSClosedGroupConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSLayoutConstraints;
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

public class HierarchicalLayoutAlgorithm2 extends RoutingBase {
   /**
    * Input of the current run, cast from getInput at the start of run; null side lists in it are
    * replaced by empty lists before anything reads them.
    */
   private HierarchicalLayoutData layoutData;
   /**
    * Working copies of the input's left, right, top and bottom lists, in that order.
    * distributeSideNodes moves nodes between them, and for level directions 0 to 3 it empties the
    * two lists that cross the level axis, so most later code treats only one pair as leading and
    * trailing.
    */
   private LinkedList firstNodes;
   private LinkedList secondNodes;
   private LinkedList thirdNodes;
   private LinkedList fourthNodes;
   /**
    * All constraints of the run: sequences for the side lists, the two boundary separations and
    * any event-handler constraints. Their fulfilled flags decide which ones layering, clustering,
    * fixed-node marking and group extension still use.
    */
   private List constraints;
   /**
    * Layered graph with dummy nodes, replaced by each buildLayeredGraph call; layerConstraints
    * refer to its nodes and must be remapped after every rebuild.
    */
   private LayeredGraph layeredGraph;
   /**
    * Items produced by ConstraintOrderingBuilder for the current layering, not per-layer node
    * lists; removeCrossingGroups and removeRedundantEntries drop entries from it, and routeEdges
    * appends position groups to it.
    */
   private List orderedLayers;
   /**
    * Maps each item of orderedLayers to the TSConstraint it came from, so a dropped item can clear
    * that constraint's fulfilled flag.
    */
   private Map constraintMapping;
   /**
    * Entries on the layered graph derived from orderedLayers by ConstraintRemapper;
    * applyCoordinates appends side-node order and alignment groups to it before each refinement.
    */
   private List layerConstraints;
   /**
    * Maps each entry of layerConstraints back to its item in orderedLayers.
    */
   private Map layerConstraintMapping;
   /**
    * Layer index of every node of the drawing graph, rebuilt by assignLayers and shifted in place
    * by the compaction helpers; after renumberLayers the used layers run from zero upward without
    * gaps.
    */
   private NodeLayerAssignment nodeLayers;
   /**
    * Result of the last constrained coordinate assignment. Its feasibility is one exit test of the
    * retry loop, and its solver, layer offsets, alignment lists and routing graph feed refinement
    * and routing.
    */
   private CoordinateAssignmentContext coordinateAssignment;
   /**
    * Zero when the level direction is 1 or 3 and one for every other value, as computed by
    * orientationOf.
    */
   private int orientation;
   /**
    * Filled by buildNeighborMap and read by isNextInLayer when edge sides are derived during
    * routing.
    */
   private Map nextNodeMap;
   /**
    * Holds the two separation constraints that keep side nodes before and after all others, so
    * layering and cluster detection can leave them out.
    */
   private Set boundaryConstraints = new HashSet();
   /**
    * Node orders handed to the labeling step; collectSideNodeOrders refills only the lists the
    * level alignment selects, and the others keep earlier values or stay null.
    */
   private List rightOrder;
   private List leftOrder;
   private List topOrder;
   private List bottomOrder;

   public HierarchicalLayoutAlgorithm2() {
      this.layeredGraph = null;
   }

   /**
    * Runs the whole layout and stores a NodeLayerResult as output. The empty-graph and lone-node
    * cases skip layering and routing, but they still reach labeling and the bounds update at the
    * end.
    */
   protected void run() throws CloneNotSupportedException {
      this.layoutData = (HierarchicalLayoutData)this.getInput();
      if(this.getDrawingGraph().nodes().isEmpty()) {
         this.setOutput(new NodeLayerResult());
      } else if(this.getDrawingGraph().numberOfNodes() == 1 && this.getDrawingGraph().numberOfEdges() == 0 && this.layoutData.getEdgeRoutingMode() != 1) {
         NodeLayerResult result = new NodeLayerResult();
         result.setNodeLayer((TSDNode)this.getDrawingGraph().nodes().get(0), 0);
         this.setOutput(result);
      } else {
         // Orientation must be known before the band check, the constraint filter in
         // postfixedWithTsdnode and the later stages read it.
         this.orientation = this.orientationOf(this.layoutData.getLevelDirection());
         // Null side lists become empty here so that the copies below and every later side-set
         // test work without null checks.
         if(this.layoutData.getLeftNodes() == null) {
            this.layoutData.setLeftNodes(Collections.EMPTY_LIST);
         }

         if(this.layoutData.getRightNodes() == null) {
            this.layoutData.setRightNodes(Collections.EMPTY_LIST);
         }

         if(this.layoutData.getTopNodes() == null) {
            this.layoutData.setTopNodes(Collections.EMPTY_LIST);
         }

         if(this.layoutData.getBottomNodes() == null) {
            this.layoutData.setBottomNodes(Collections.EMPTY_LIST);
         }

         // The lists are copied so that redistribution and sorting reorder these working lists
         // rather than the input's own.
         this.firstNodes = new LinkedList(this.layoutData.getLeftNodes());
         this.secondNodes = new LinkedList(this.layoutData.getRightNodes());
         this.thirdNodes = new LinkedList(this.layoutData.getTopNodes());
         this.fourthNodes = new LinkedList(this.layoutData.getBottomNodes());
         // Must run before buildConstraintList, which builds its sequence and separation
         // constraints from the redistributed lists and reads them through getLeadingNodes and
         // getTrailingNodes.
         this.distributeSideNodes();
         this.buildConstraintList();
         Iterator constraintIterator = this.constraints.iterator();

         // Every constraint starts as fulfilled; later checks clear the flag on those that cannot
         // be kept, and the layering and cluster steps skip cleared ones.
         while(constraintIterator.hasNext()) {
            TSConstraint constraint = (TSConstraint)constraintIterator.next();
            constraint.setFulfilled(true);
         }

         // The band check and the open-group extension run once, before the loop, so every round
         // of the loop sees the same group membership.
         this.checkBandConstraints();
         this.extendOpenGroups();

         // layering and coordinate assignment repeat until the constraints settle
         do {
            // A round ends the loop only when the coordinate assignment is feasible and the
            // ordering builder reports complete items. Because of the short-circuit,
            // buildOrderingConstraints is not called after an infeasible round, and each round
            // rebuilds layers from the current fulfilled flags.
            this.assignLayers();
            this.assignCoordinates();
         } while(!this.coordinateAssignment.isFeasible() || !this.buildOrderingConstraints());

         // Runs only after the loop, because it needs nodeLayers, orderedLayers, constraintMapping
         // and coordinateAssignment from the last accepted round.
         this.runCoordinateStage();
         // Routing mode 1 already moves the graph labels inside routeEdges, so only the other
         // modes do it here.
         if(this.layoutData.getEdgeRoutingMode() != 1) {
            EdgeLayoutHelper.moveGraphLabels(this.getDrawingGraph());
         }

         // Side lists are sorted by final position before saving, so the output lists follow the
         // drawing.
         this.sortSideNodes();
         this.saveLayoutState();
      }

      // Labeling runs on this algorithm's drawing graph: the graph stored in the labeling
      // parameters is swapped out for the call and put back afterwards, so the caller's parameter
      // object ends with its own graph.
      if(this.layoutData.isPerformLabeling() && this.layoutData.getLabelingInput() != null) {
         Algorithm labeling = new LabelSelectionAlgorithm();
         DrawingGraphParameters labelingParameters = this.layoutData.getLabelingInput();
         TSDGraph savedGraph = labelingParameters.getDrawingGraph();
         labelingParameters.setDrawingGraph(this.getDrawingGraph());
         labeling.setInput(labelingParameters);
         labeling.execute();
         labelingParameters.setDrawingGraph(savedGraph);
      }

      this.getDrawingGraph().updateBounds();
   }

   /**
    * Rebuilds nodeLayers. It finds clusters, layers each cluster on its own with the constraints
    * that start in it, packs the clusters along the layer axis when there are several, and then
    * pins side nodes to the outermost layers.
    */
   private void assignLayers() throws CloneNotSupportedException {
      List clusters = this.findClusters();
      // Clusters are numbered in list order, and that number keys both maps below.
      Integer clusterIndex = new Integer(0);
      Map clusterOfNode = new HashMap();
      Iterator clusterIterator = clusters.iterator();

      while(clusterIterator.hasNext()) {
         Iterator nodeIterator = ((List)clusterIterator.next()).iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            clusterOfNode.put(node, clusterIndex);
         }

         clusterIndex = new Integer(clusterIndex.intValue() + 1);
      }

      Map constraintsByCluster = new HashMap();
      Iterator constraintIterator = this.constraints.iterator();

      while(constraintIterator.hasNext()) {
         TSConstraint constraint = (TSConstraint)constraintIterator.next();
         // Only fulfilled constraints that act along the level axis, as decided by
         // postfixedWithTsdnode, and that are not boundary separations are passed to the layering.
         // Each one goes to the cluster of the first node in its first node list.
         if(constraint.isFulfilled() && this.postfixedWithTsdnode(constraint) && !this.boundaryConstraints.contains(constraint)) {
            List firstNodeList = TSLayoutConstraints.buildFirstNodeList(constraint);
            if(!firstNodeList.isEmpty()) {
               Integer index = (Integer)clusterOfNode.get((TSDNode)firstNodeList.get(0));
               List clusterConstraints = (List)constraintsByCluster.get(index);
               if(clusterConstraints == null) {
                  clusterConstraints = new ArrayList();
                  constraintsByCluster.put(index, clusterConstraints);
               }

               clusterConstraints.add(constraint);
            }
         }
      }

      List allNodes = new ArrayList(this.getDrawingGraph().nodes());
      Iterator allNodeIterator = allNodes.iterator();

      // Every node leaves the drawing graph so that layoutLayer, which inserts one cluster before
      // layering and removes it afterwards, lets the layering see only that cluster.
      while(allNodeIterator.hasNext()) {
         TSDNode node = (TSDNode)allNodeIterator.next();
         this.getDrawingGraph().remove(node);
      }

      this.nodeLayers = new NodeLayerAssignment();
      HashSet rootNodes = new HashSet(this.layoutData.getRootNodes());
      HashSet firstSet = new HashSet(this.firstNodes);
      HashSet secondSet = new HashSet(this.secondNodes);
      HashSet thirdSet = new HashSet(this.thirdNodes);
      HashSet fourthSet = new HashSet(this.fourthNodes);
      clusterIterator = clusters.iterator();

      while(clusterIterator.hasNext()) {
         List cluster = (List)clusterIterator.next();
         Integer index = (Integer)clusterOfNode.get(cluster.get(0));
         Map levelMap = this.layoutData.getLevelMap();
         Map savedSizes = new HashMap();
         Iterator nodeIterator = cluster.iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            // The level map supplies the size used during layering. The original size is saved
            // here and restored right after the cluster is layered, so the swap does not outlast
            // this loop.
            savedSizes.put(node, node.getOriginalSize());
            node.setOriginalSize((TSConstSize)levelMap.get(node));
         }

         NodeLayerAssignment clusterLayers = this.layoutLayer(cluster, (List)constraintsByCluster.get(index), rootNodes, firstSet, secondSet, thirdSet, fourthSet);
         nodeIterator = cluster.iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            node.setOriginalSize((TSConstSize)savedSizes.get(node));
            // Layers of different clusters are computed independently, so they can share numbers
            // until compactLayers spreads them apart.
            this.nodeLayers.setNodeLayer(node, clusterLayers.getNodeLayer(node));
         }
      }

      // All nodes are put back before the graph-wide steps below, which iterate the drawing
      // graph's nodes.
      allNodeIterator = allNodes.iterator();

      while(allNodeIterator.hasNext()) {
         TSDNode node = (TSDNode)allNodeIterator.next();
         this.getDrawingGraph().insert(node);
      }

      // With a single cluster there is nothing to pack.
      if(clusters.size() > 1) {
         this.compactLayers(clusters);
      }

      // Boundary adjustment has to follow packing because it places side nodes just outside the
      // range of the inner nodes; renumbering comes last and closes the layer gaps left by either
      // step.
      this.adjustBoundaryLayers();
      this.renumberLayers();
   }

   /**
    * Inserts the cluster's nodes into the emptied drawing graph and runs ConstrainedLayering on
    * them. The layering gets the given constraints plus two separations that keep side nodes
    * before or after the rest; the nodes are then removed again and the layering's assignment is
    * returned.
    */
   private NodeLayerAssignment layoutLayer(List nodes, List layerConstraintList, Set rootNodes, Set firstSet, Set secondSet, Set thirdSet, Set fourthSet) throws CloneNotSupportedException {
      // A cluster without constraints gets a fresh list. A given list is appended to, which lasts
      // only for the current assignLayers call because the per-cluster lists are rebuilt each
      // time.
      if(layerConstraintList == null) {
         layerConstraintList = new ArrayList();
      }

      List freeRoots = new ArrayList();
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.getDrawingGraph().insert(node);
         // Root nodes that sit in any side list are left out of the roots handed to the layering.
         if(rootNodes.contains(node) && !firstSet.contains(node) && !secondSet.contains(node) && !thirdSet.contains(node) && !fourthSet.contains(node)) {
            freeRoots.add(node);
         }
      }

      // Orientation zero (level directions 1 and 3) uses the top and bottom sets with separation
      // direction 1; every other orientation uses the left and right sets with direction 0.
      Set leadingSet = firstSet;
      Set trailingSet = secondSet;
      int direction = 0;
      if(this.orientation == 0) {
         leadingSet = thirdSet;
         trailingSet = fourthSet;
         direction = 1;
      }

      TSSeparationConstraint leadingSeparation = new TSSeparationConstraint();
      TSSeparationConstraint trailingSeparation = new TSSeparationConstraint();
      leadingSeparation.setDirection(direction);
      leadingSeparation.setSpacing(0.0D);
      trailingSeparation.setDirection(direction);
      trailingSeparation.setSpacing(0.0D);
      nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         // Each side node goes only into its own separation. Every other node goes into the second
         // list of the leading separation and the first list of the trailing one, so leading nodes
         // come before and trailing nodes after all other nodes, with zero spacing.
         if(leadingSet.contains(node)) {
            leadingSeparation.addNodeToFirstList(node);
         } else if(trailingSet.contains(node)) {
            trailingSeparation.addNodeToSecondList(node);
         } else {
            leadingSeparation.addNodeToSecondList(node);
            trailingSeparation.addNodeToFirstList(node);
         }
      }

      // Separations that checkValidity rejects are not passed to the layering.
      if(leadingSeparation.checkValidity()) {
         layerConstraintList.add(leadingSeparation);
      }

      if(trailingSeparation.checkValidity()) {
         layerConstraintList.add(trailingSeparation);
      }

      Algorithm layering = new ConstrainedLayering();
      LayerPosition layerInput = new LayerPosition();
      layerInput.setDrawingGraph(this.getDrawingGraph());
      layerInput.setNodeOrder(layerConstraintList);
      layerInput.setNodes(freeRoots);
      layerInput.setLayer(this.layoutData.getLevelDirection());
      layerInput.setLevelAlignment(this.layoutData.getLevelAlignment());
      layerInput.setSpacing(this.layoutData.getSpacing());
      layerInput.setDesiredWidth(this.layoutData.getDesiredWidth());
      layerInput.setDesiredHeight(this.layoutData.getDesiredHeight());
      layerInput.setBackwardEdgeMode(this.layoutData.getBackwardEdgeMode());
      layerInput.setPositionLocked(this.layoutData.isPositionLocked());
      layering.setInput(layerInput);
      layering.execute();
      nodeIterator = nodes.iterator();

      // Removing the cluster again leaves the graph empty for the next cluster.
      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.getDrawingGraph().remove(node);
      }

      return (NodeLayerAssignment)layering.getOutput();
   }

   /**
    * Returns the node lists that are laid out separately. When partitioning is on and the layout
    * is not incremental these are the connected components, with the nodes of each constraint kept
    * together; otherwise there is a single list of all nodes.
    */
   private List findClusters() throws CloneNotSupportedException {
      List clusters;
      if(this.layoutData.isPartitionEnabled() && !this.layoutData.isIncremental()) {
         // The temporary edges from addConstraintEdges exist only while the component finder runs
         // and are discarded before the clusters are used.
         List addedEdges = this.addConstraintEdges();
         Algorithm finder = new ComponentFinder();
         LayoutContextBase context = new ComponentContext();
         ClusterListHolder output = new ComponentOutput();
         context.setGraph(this.getDrawingGraph());
         finder.setInput(context);
         finder.setOutput(output);
         finder.execute();
         Iterator edgeIterator = addedEdges.iterator();

         while(edgeIterator.hasNext()) {
            TSDEdge edge = (TSDEdge)edgeIterator.next();
            this.getDrawingGraph().discard(edge);
         }

         clusters = output.getClusters();
      } else {
         // The list is a copy, so later removals from the drawing graph do not change the cluster.
         clusters = new ArrayList(1);
         clusters.add(new ArrayList(this.getDrawingGraph().nodes()));
      }

      return clusters;
   }

   // temporary edges keep the nodes of one constraint in the same cluster
   private List addConstraintEdges() {
      ArrayList addedEdges = new ArrayList();
      Iterator constraintIterator = this.constraints.iterator();

      while(constraintIterator.hasNext()) {
         TSConstraint constraint = (TSConstraint)constraintIterator.next();
         // Uses the same filter as assignLayers, so cluster membership and the per-cluster
         // constraint lists agree.
         if(constraint.isFulfilled() && this.postfixedWithTsdnode(constraint) && !this.boundaryConstraints.contains(constraint)) {
            List nodeList = TSLayoutConstraints.buildAllNodeLists(constraint);
            // The edges form a star from the first node of the combined node lists, and a
            // constraint with a single node adds none. Example: nodes a, b and c give edges a-b
            // and a-c.
            if(nodeList.size() > 1) {
               Iterator nodeIterator = nodeList.iterator();
               TSDNode firstNode = (TSDNode)nodeIterator.next();

               while(nodeIterator.hasNext()) {
                  TSDNode node = (TSDNode)nodeIterator.next();
                  addedEdges.add(this.getDrawingGraph().addEdge(firstNode, node));
               }
            }
         }
      }

      return addedEdges;
   }

   /**
    * Decides whether a constraint takes part in layering. Group and alignment constraints always
    * do, band constraints only when their orientation differs from the layout's, and separation or
    * sequence constraints only when their direction has the same orientation as the level
    * direction; any other type does not. Example: level direction 1 and a sequence with direction
    * 3 both map to orientation zero, so that sequence is used.
    */
   private boolean postfixedWithTsdnode(TSConstraint constraint) {
      boolean result = false;
      if(constraint instanceof TSClosedGroupConstraint || constraint instanceof TSOpenGroupConstraint || constraint instanceof TSAlignmentConstraint) {
         result = true;
      } else if(constraint instanceof TSBandFloatingRegionConstraint) {
         result = ((TSBandFloatingRegionConstraint)constraint).getOrientation() != this.orientation;
      } else if(constraint instanceof TSSeparationConstraint || constraint instanceof TSSequenceConstraint) {
         int direction = ((TSHasDirectionConstraint)constraint).getDirection();
         int levelDirection = this.layoutData.getLevelDirection();
         result = this.orientationOf(direction) == this.orientationOf(levelDirection);
      }

      return result;
   }

   /**
    * Packs the layer ranges of several clusters. It orders the groups, cuts them into blocks,
    * packs each block into a shared layer range and then stacks the blocks one after another along
    * the layer axis.
    */
   private void compactLayers(List clusters) {
      HashSet leading = new HashSet(this.getLeadingNodes());
      HashSet trailing = new HashSet(this.getTrailingNodes());
      List blocks = this.splitIntoBlocks(this.orderGroups(clusters), leading, trailing);
      Iterator blockIterator = blocks.iterator();

      while(blockIterator.hasNext()) {
         List block = (List)blockIterator.next();
         this.partitionGroups(block, leading, trailing);
      }

      blockIterator = blocks.iterator();
      // splitIntoBlocks always returns at least one block, so a first block is always there.
      List previous = (List)blockIterator.next();

      // Each block is shifted to start right after the previous block, which has already been
      // shifted, so the offsets add up along the chain.
      while(blockIterator.hasNext()) {
         List next = (List)blockIterator.next();
         this.compactLayerPair(previous, next, leading, trailing);
         previous = next;
      }

   }

   /**
    * Shifts the inner nodes of nextBlock so that its lowest layer is one past the highest layer of
    * previousBlock. Side nodes are left out because adjustBoundaryLayers places them later.
    * Example: a previous top layer of 4 and a next lowest layer of 0 give a shift of 5.
    */
   private void compactLayerPair(List previousBlock, List nextBlock, Set leading, Set trailing) {
      List previousNodes = new LinkedList();
      Iterator groupIterator = previousBlock.iterator();

      while(groupIterator.hasNext()) {
         previousNodes.addAll((List)groupIterator.next());
      }

      previousNodes.removeAll(leading);
      previousNodes.removeAll(trailing);
      List nextNodes = new LinkedList();
      groupIterator = nextBlock.iterator();

      while(groupIterator.hasNext()) {
         nextNodes.addAll((List)groupIterator.next());
      }

      nextNodes.removeAll(leading);
      nextNodes.removeAll(trailing);
      this.shiftLayers(nextNodes, this.maxLayer(previousNodes) + 1 - this.minLayer(nextNodes));
   }

   /**
    * Packs the groups of one block into a common range of maxSpan layers. It works on copies
    * stripped of side nodes, so only inner nodes move, but the shifts land in the shared
    * nodeLayers.
    */
   private void partitionGroups(List groups, Set leading, Set trailing) {
      List leadingGroups = new ArrayList();
      List trailingGroups = new ArrayList();
      List otherGroups = new ArrayList();
      int maxSpan = Integer.MIN_VALUE;
      Iterator groupIterator = groups.iterator();

      while(groupIterator.hasNext()) {
         List group = new LinkedList((List)groupIterator.next());
         boolean hadLeading = group.removeAll(leading);
         boolean hadTrailing = group.removeAll(trailing);
         // A group counts as leading or trailing only if it held nodes of that side alone; groups
         // with both kinds or neither are placed freely.
         if(hadLeading && !hadTrailing) {
            leadingGroups.add(group);
         } else if(hadTrailing && !hadLeading) {
            trailingGroups.add(group);
         } else {
            otherGroups.add(group);
         }

         // maxSpan is taken from the stripped groups, so the shared range is as tall as the
         // tallest inner part of any group.
         maxSpan = Math.max(maxSpan, this.spanLength(group));
      }

      // layerCounts[i] counts the nodes already placed on layer i of the shared range; every group
      // is shifted into that range before its nodes are counted.
      int[] layerCounts = new int[maxSpan];
      groupIterator = leadingGroups.iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         // Leading groups are aligned to start at layer zero.
         this.shiftLayers(group, -this.minLayer(group));
         this.accumulateLayerCounts(group, layerCounts);
      }

      groupIterator = trailingGroups.iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         // Trailing groups are aligned to end at the last layer of the range. Example: maxSpan 3
         // and a group on layers 5 to 6 give a shift of 3 - 1 - 6 = -4, moving it to layers 1 to
         // 2.
         this.shiftLayers(group, maxSpan - 1 - this.maxLayer(group));
         this.accumulateLayerCounts(group, layerCounts);
      }

      groupIterator = otherGroups.iterator();

      // Free groups come last, so they fill in around the leading and trailing groups already
      // counted.
      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         this.placeGroupInLayers(group, layerCounts);
      }

   }

   // places the group at the offset that keeps the widest layer smallest
   private void placeGroupInLayers(List group, int[] layerCounts) {
      int maxCount = Integer.MIN_VALUE;

      for(int i = 0; i < layerCounts.length; ++i) {
         maxCount = Math.max(maxCount, layerCounts[i]);
      }

      List layers = this.splitByLayer(group);
      int span = this.spanLength(group);
      int bestOffset = 0;
      int bestWidth = Integer.MAX_VALUE;

      // Tries every offset at which the group fits inside the range. The width of an offset is the
      // largest of the current widest layer and each layer's count plus the group's nodes on it,
      // and the first offset with the smallest width wins. Example: counts 2, 1, 0 and a group
      // with one node on each of two layers give width 3 at offset 0 and width 2 at offset 1, so
      // offset 1 is used.
      for(int offset = 0; offset <= layerCounts.length - span; ++offset) {
         int width = maxCount;
         int layer = 0;

         // The inner loop stops as soon as the width reaches the best one found, because that
         // offset can no longer win.
         for(Iterator layerIterator = layers.iterator(); layerIterator.hasNext() && width < bestWidth; ++layer) {
            width = Math.max(width, ((List)layerIterator.next()).size() + layerCounts[layer + offset]);
         }

         if(width < bestWidth) {
            bestOffset = offset;
            bestWidth = width;
         }
      }

      // The group's lowest layer is moved onto bestOffset before its nodes are counted.
      this.shiftLayers(group, bestOffset - this.minLayer(group));
      this.accumulateLayerCounts(group, layerCounts);
   }

   /**
    * Adds each node to the count of its layer; every node's layer must already lie inside the
    * array's range.
    */
   private void accumulateLayerCounts(List nodes, int[] layerCounts) {
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         ++layerCounts[this.nodeLayers.getNodeLayer(node)];
      }

   }

   /**
    * Cuts the ordered groups into blocks that compactLayers stacks along the layer axis. If any
    * group holds both leading and trailing nodes, all groups form a single block.
    */
   private List splitIntoBlocks(List groups, Set leading, Set trailing) {
      boolean spansBothSides = false;
      Iterator groupIterator = groups.iterator();

      while(groupIterator.hasNext() && !spansBothSides) {
         List group = new LinkedList((List)groupIterator.next());
         boolean hadLeading = group.removeAll(leading);
         boolean hadTrailing = group.removeAll(trailing);
         if(hadLeading && hadTrailing) {
            spansBothSides = true;
         }
      }

      List blocks = new ArrayList();
      if(spansBothSides) {
         blocks.add(groups);
      } else {
         // A group's width is the node count of its most crowded layer; the block count is then
         // chosen from the total width, the widest group and the mean span.
         int totalWidth = 0;
         int maxWidth = Integer.MIN_VALUE;
         double spanSum = 0.0D;
         groupIterator = groups.iterator();

         while(groupIterator.hasNext()) {
            List group = (List)groupIterator.next();
            int width = this.maxOverlap(group);
            totalWidth += width;
            maxWidth = Math.max(maxWidth, width);
            spanSum += (double)this.spanLength(group);
         }

         double averageSpan = spanSum / groups.size();
         int blockCount = 1;
         boolean done = false;

         // choose the block count whose aspect ratio is closest to one
         while(!done) {
            // The ratio compares the width per block with the height of that many stacked blocks,
            // folded so that it is at most one; the count grows while the next count brings the
            // ratio closer to one. Example: total width 12 and mean span 3 give 0.25 for one
            // block, 1.0 for two and 0.44 for three, so two blocks are used.
            double ratio = (double)totalWidth / blockCount / (blockCount * averageSpan);
            if(ratio > 1.0D) {
               ratio = 1.0D / ratio;
            }

            ++blockCount;
            double nextRatio = (double)totalWidth / blockCount / (blockCount * averageSpan);
            if(nextRatio > 1.0D) {
               nextRatio = 1.0D / nextRatio;
            }

            if(nextRatio <= ratio) {
               --blockCount;
               done = true;
            }
         }

         // Capacity uses integer division and is never below the widest group, so every group fits
         // into a block of its own.
         int capacity = Math.max(totalWidth / blockCount, maxWidth);
         List block = new ArrayList();
         int filled = 0;
         blocks.add(block);
         groupIterator = groups.iterator();

         while(groupIterator.hasNext()) {
            List group = (List)groupIterator.next();
            int width = this.maxOverlap(group);
            // A new block opens when the current one is full, or when adding the group would
            // overshoot the capacity by more than the block still lacks. Example: with capacity 6
            // and 4 filled, a group of width 4 overshoots by 2, equal to the shortfall, and joins;
            // a group of width 5 overshoots by 3 and starts a new block.
            if(filled >= capacity || capacity - filled < filled + width - capacity) {
               block = new ArrayList();
               blocks.add(block);
               filled = 0;
            }

            block.add(group);
            filled += width;
         }
      }

      return blocks;
   }

   /**
    * Returns the node count of the most populated layer of the list. Example: nodes on layers 2, 2
    * and 3 give 2.
    */
   private int maxOverlap(List nodes) {
      int minLayer = this.minLayer(nodes);
      int[] counts = new int[this.spanLength(nodes)];
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         ++counts[this.nodeLayers.getNodeLayer(node) - minLayer];
      }

      int max = Integer.MIN_VALUE;

      for(int i = 0; i < counts.length; ++i) {
         max = Math.max(max, counts[i]);
      }

      return max;
   }

   /**
    * Number of layers from the lowest to the highest one used by the list, empty layers in between
    * included.
    */
   private int spanLength(List nodes) {
      return this.maxLayer(nodes) - this.minLayer(nodes) + 1;
   }

   /**
    * Orders the clusters for packing. Free groups are sorted by span, longest first, and framed by
    * one merged group of all leading clusters at the front and one of all trailing clusters at the
    * end.
    */
   private List orderGroups(List groups) {
      HashSet leading = new HashSet(this.getLeadingNodes());
      HashSet trailing = new HashSet(this.getTrailingNodes());
      List leadingGroups = new ArrayList();
      List trailingGroups = new ArrayList();
      List otherGroups = new ArrayList();
      Iterator groupIterator = groups.iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         List remaining = new LinkedList(group);
         boolean hadLeading = remaining.removeAll(leading);
         boolean hadTrailing = remaining.removeAll(trailing);
         if(hadLeading && !hadTrailing) {
            leadingGroups.add(group);
         } else if(hadTrailing && !hadLeading) {
            trailingGroups.add(group);
         } else {
            otherGroups.add(group);
         }
      }

      List groupsWithSpan = new ArrayList();
      groupIterator = otherGroups.iterator();

      while(groupIterator.hasNext()) {
         List group = (List)groupIterator.next();
         int span = this.maxLayer(group) - this.minLayer(group) + 1;
         List entry = new ArrayList(2);
         entry.add(group);
         entry.add(new Integer(span));
         groupsWithSpan.add(entry);
      }

      ListSorter.sort(groupsWithSpan, new Comparator() {
         public int compare(Object first, Object second) {
            List firstEntry = (List)first;
            List secondEntry = (List)second;
            // The negated comparison sorts spans in descending order.
            return -((Integer)firstEntry.get(1)).compareTo((Integer)secondEntry.get(1));
         }
      });
      otherGroups.clear();
      groupIterator = groupsWithSpan.iterator();

      while(groupIterator.hasNext()) {
         List entry = (List)groupIterator.next();
         otherGroups.add(entry.get(0));
      }

      if(!leadingGroups.isEmpty()) {
         List merged = new ArrayList();
         groupIterator = leadingGroups.iterator();

         while(groupIterator.hasNext()) {
            List group = (List)groupIterator.next();
            // Each leading cluster is shifted to begin at layer zero before merging, so their
            // starts line up.
            this.shiftLayers(group, -this.minLayer(group));
            merged.addAll(group);
         }

         otherGroups.add(0, merged);
      }

      if(!trailingGroups.isEmpty()) {
         List merged = new ArrayList();
         groupIterator = trailingGroups.iterator();

         while(groupIterator.hasNext()) {
            List group = (List)groupIterator.next();
            // Each trailing cluster is shifted so its highest layer is zero, which lines up their
            // ends; their layers stay at zero or below until later shifts move them.
            this.shiftLayers(group, -this.maxLayer(group));
            merged.addAll(group);
         }

         otherGroups.add(merged);
      }

      return otherGroups;
   }

   /**
    * Returns one list per layer from the lowest to the highest layer of the nodes, empty layers
    * included, so index i stands for the lowest layer plus i.
    */
   private ArrayList splitByLayer(List nodes) {
      int minLayer = this.minLayer(nodes);
      List[] layers = new List[this.maxLayer(nodes) - minLayer + 1];

      for(int i = 0; i < layers.length; ++i) {
         layers[i] = new ArrayList();
      }

      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         layers[this.nodeLayers.getNodeLayer(node) - minLayer].add(node);
      }

      ArrayList result = new ArrayList();

      for(int i = 0; i < layers.length; ++i) {
         result.add(layers[i]);
      }

      return result;
   }

   /**
    * Moves every listed node by offset layers. The lists passed in may be copies, but the change
    * lands in the shared nodeLayers.
    */
   private void shiftLayers(List nodes, int offset) {
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.nodeLayers.setNodeLayer(node, this.nodeLayers.getNodeLayer(node) + offset);
      }

   }

   /**
    * Returns Integer.MAX_VALUE for an empty list.
    */
   private int minLayer(List nodes) {
      int min = Integer.MAX_VALUE;
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if(this.nodeLayers.getNodeLayer(node) < min) {
            min = this.nodeLayers.getNodeLayer(node);
         }
      }

      return min;
   }

   /**
    * Returns Integer.MIN_VALUE for an empty list.
    */
   private int maxLayer(List nodes) {
      int max = Integer.MIN_VALUE;
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if(this.nodeLayers.getNodeLayer(node) > max) {
            max = this.nodeLayers.getNodeLayer(node);
         }
      }

      return max;
   }

   /**
    * Returns the side list whose nodes get the lowest layer: right for level direction 2, top for
    * 1, bottom for 3, and left for 0 and any other value. getTrailingNodes returns the opposite
    * list in each case.
    */
   private List getLeadingNodes() {
      LinkedList nodes = this.firstNodes;
      if(this.layoutData.getLevelDirection() == 2) {
         nodes = this.secondNodes;
      } else if(this.layoutData.getLevelDirection() == 1) {
         nodes = this.thirdNodes;
      } else if(this.layoutData.getLevelDirection() == 3) {
         nodes = this.fourthNodes;
      }

      return nodes;
   }

   /**
    * Returns the side list whose nodes get the highest layer: right for level direction 0, bottom
    * for 1, top for 3, and left for 2 and any other value.
    */
   private List getTrailingNodes() {
      LinkedList nodes = this.firstNodes;
      if(this.layoutData.getLevelDirection() == 0) {
         nodes = this.secondNodes;
      } else if(this.layoutData.getLevelDirection() == 3) {
         nodes = this.thirdNodes;
      } else if(this.layoutData.getLevelDirection() == 1) {
         nodes = this.fourthNodes;
      }

      return nodes;
   }

   /**
    * Shifts all nodes so the lowest layer in the graph becomes zero.
    */
   private void normalizeLayers() {
      int minLayer = this.minLayer(this.getDrawingGraph().nodes());
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.nodeLayers.setNodeLayer(node, this.nodeLayers.getNodeLayer(node) - minLayer);
      }

   }

   /**
    * Puts all leading nodes on the layer just before the inner nodes and all trailing nodes on the
    * layer just after them, then normalizes. Example: inner nodes on layers 2 to 5 give leading
    * layer 1 and trailing layer 6, and normalization turns these into 0, 1 to 4 and 5.
    */
   private void adjustBoundaryLayers() {
      List leading = this.getLeadingNodes();
      List trailing = this.getTrailingNodes();
      List innerNodes = new LinkedList(this.getDrawingGraph().nodes());
      innerNodes.removeAll(new HashSet(leading));
      innerNodes.removeAll(new HashSet(trailing));
      int minLayer = this.minLayer(innerNodes);
      int maxLayer = this.maxLayer(innerNodes);
      Iterator nodeIterator = leading.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.nodeLayers.setNodeLayer(node, minLayer - 1);
      }

      nodeIterator = trailing.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         this.nodeLayers.setNodeLayer(node, maxLayer + 1);
      }

      this.normalizeLayers();
   }

   // removes gaps so that the used layers are numbered consecutively
   private void renumberLayers() {
      List nodes = new ArrayList(this.getDrawingGraph().nodes());
      ListSorter.sort(nodes, new Comparator() {
         public int compare(Object first, Object second) {
            TSNode firstNode = (TSNode)first;
            TSNode secondNode = (TSNode)second;
            return HierarchicalLayoutAlgorithm2.this.nodeLayers.getNodeLayer(firstNode) - HierarchicalLayoutAlgorithm2.this.nodeLayers.getNodeLayer(secondNode);
         }
      });
      int layer = 0;

      // After sorting by layer, the counter advances only after the last node of each old layer,
      // so the relative order of layers is kept. Example: old layers 0, 0, 2 and 5 become 0, 0, 1
      // and 2.
      for(int i = 0; i < nodes.size(); ++i) {
         TSNode node = (TSNode)nodes.get(i);
         boolean lastInLayer = true;
         if(i < nodes.size() - 1 && this.nodeLayers.getNodeLayer(node) == this.nodeLayers.getNodeLayer((TSNode)nodes.get(i + 1))) {
            lastInLayer = false;
         }

         this.nodeLayers.setNodeLayer(node, layer);
         if(lastInLayer) {
            ++layer;
         }
      }

   }

   /**
    * Builds a new layered graph from the current layers and runs EdgeBendPlacer on it. The roots
    * are either the input's root nodes or all nodes, the root edges either the input's or none,
    * and flag goes to LayeredGraph unchanged; layerConstraints still refer to the old graph until
    * remapOrderingConstraints runs again.
    */
   private void buildLayeredGraph(boolean flag, boolean allNodesAsRoots, boolean noRootEdges) throws CloneNotSupportedException {
      List roots;
      if(allNodesAsRoots) {
         roots = this.getDrawingGraph().nodes();
      } else {
         roots = this.layoutData.getRootNodes();
      }

      List rootEdges;
      if(noRootEdges) {
         rootEdges = new LinkedList();
      } else {
         rootEdges = this.layoutData.getRootEdges();
      }

      this.layeredGraph = new LayeredGraph(this.getDrawingGraph(), this.nodeLayers.getNodeLayers(), flag, roots, rootEdges, this.layoutData.getLevelDirection(), this.firstNodes, this.secondNodes, this.thirdNodes, this.fourthNodes);
      Algorithm bendPlacer = new EdgeBendPlacer();
      OrderingParams params = new OrderingParams();
      params.setDrawingGraph(this.getDrawingGraph());
      params.setLayeredGraph(this.layeredGraph);
      params.setMode(this.layoutData.getLevelDirection());
      bendPlacer.setInput(params);
      bendPlacer.execute();
   }

   /**
    * Turns the constraints into ordering items for the current layers and stores the items and
    * their source mapping; its completeness flag is the second exit test of the retry loop in run.
    */
   private boolean buildOrderingConstraints() throws CloneNotSupportedException {
      Algorithm builder = new ConstraintOrderingBuilder();
      OrderingContext context = new OrderingContext();
      context.setGraph(this.getDrawingGraph());
      context.setNodes(this.constraints);
      context.setLayoutDirection(this.layoutData.getLevelDirection());
      context.setPositions(this.nodeLayers.getNodeLayers());
      builder.setInput(context);
      builder.execute();
      OrderingResult result = (OrderingResult)builder.getOutput();
      this.orderedLayers = result.getItems();
      this.constraintMapping = result.getMapping();
      return result.isComplete();
   }

   /**
    * Translates orderedLayers into entries on the current layered graph. It has to follow every
    * buildLayeredGraph before those entries are used, which is why runCoordinateStage calls it
    * directly when it skips layoutPass.
    */
   private void remapOrderingConstraints() throws CloneNotSupportedException {
      Algorithm remapper = new ConstraintRemapper();
      OrderingInput input = new OrderingInput();
      input.setLayeredGraph(this.layeredGraph);
      input.setNodes(this.orderedLayers);
      remapper.setInput(input);
      remapper.execute();
      OrderingOutput output = (OrderingOutput)remapper.getOutput();
      this.layerConstraints = output.getItems();
      this.layerConstraintMapping = output.getMapping();
   }

   /**
    * Runs one ordering pass on the current layered graph. Duplicate parallel-edge dummies are
    * taken out before remapping and ordering and put back beside their partners afterwards; then
    * group entries that ended up interleaved are dropped. passCount is handed to the ordering as
    * its mode.
    */
   private void layoutPass(int passCount) throws CloneNotSupportedException {
      List parallelDummies = this.removeParallelDummies();
      this.remapOrderingConstraints();
      Algorithm ordering = new BarycentricOrdering();
      LayeredOrderingConfig config = new LayeredOrderingConfig();
      config.setDrawingGraph(this.getDrawingGraph());
      config.setLayeredGraph(this.layeredGraph);
      config.setConstraints(this.layerConstraints);
      config.setMode(passCount);
      config.setLevelDirection(this.layoutData.getLevelDirection());
      config.setSpacing(this.layoutData.getSpacing());
      config.setNodeWidthOverride(this.layoutData.getNodeWidthOverride());
      config.setNodeHeightOverride(this.layoutData.getNodeHeightOverride());
      ordering.setInput(config);
      ordering.execute();
      this.restoreParallelDummies(parallelDummies);
      this.removeCrossingGroups();
   }

   // dummy nodes of parallel edges are taken out and linked to the dummies of the first such edge
   private List removeParallelDummies() {
      Set seenKeys = new HashSet();
      Map edgeByKey = new HashMap();
      List removed = new ArrayList();
      Iterator edgeIterator = this.getDrawingGraph().edges().iterator();

      while(edgeIterator.hasNext()) {
         TSDEdge edge = (TSDEdge)edgeIterator.next();
         TSGraphObject source = (TSDNode)edge.getSourceNode();
         TSGraphObject target = (TSDNode)edge.getTargetNode();
         String sourceId = "" + source.getID();
         String targetId = "" + target.getID();
         String sourceConnectorId = ".null";
         String targetConnectorId = ".null";
         if(edge.getSourceConnector() != null) {
            sourceConnectorId = "." + edge.getSourceConnector().getID();
         }

         if(edge.getTargetConnector() != null) {
            targetConnectorId = "." + edge.getTargetConnector().getID();
         }

         // The key puts the endpoint with the smaller ID first, each ID followed by its connector
         // ID or .null, so edges between the same node and connector pairs share a key in either
         // direction. Example: an edge from 3 to 7 and one from 7 to 3, both without connectors,
         // both get 3.null.7.null.
         String forwardKey = sourceId + sourceConnectorId + "." + targetId + targetConnectorId;
         String backwardKey = targetId + targetConnectorId + "." + sourceId + sourceConnectorId;
         String key = null;
         if(source.getID() < target.getID()) {
            key = forwardKey;
         } else if(source.getID() > target.getID()) {
            key = backwardKey;
         }

         // The first edge with a key keeps its dummies; every later edge with that key has its
         // dummies recorded for removal.
         if(seenKeys.add(key)) {
            edgeByKey.put(key, edge);
         } else {
            ArrayList dummies = new ArrayList(this.layeredGraph.getDummyNodes(edge));
            ArrayList originalDummies = null;
            if(source.getID() < target.getID()) {
               originalDummies = new ArrayList(this.layeredGraph.getDummyNodes((TSDEdge)edgeByKey.get(forwardKey)));
            } else if(source.getID() > target.getID()) {
               originalDummies = new ArrayList(this.layeredGraph.getDummyNodes((TSDEdge)edgeByKey.get(backwardKey)));
            }

            // Dummies are paired by index with those of the first edge, so both chains are
            // expected to have the same length.
            for(int i = 0; i < dummies.size(); ++i) {
               ((LayeredNode)dummies.get(i)).setUserObject((LayeredNode)originalDummies.get(i));
            }

            removed.addAll(dummies);
         }
      }

      // Removed dummies leave both their layer list and the layered graph, so the ordering does
      // not see them.
      Iterator nodeIterator = removed.iterator();

      while(nodeIterator.hasNext()) {
         LayeredNode node = (LayeredNode)nodeIterator.next();
         this.layeredGraph.getLayer(node.getLayer()).remove(node);
         this.layeredGraph.remove(node);
      }

      return removed;
   }

   /**
    * Numbers each remaining node by its position in its layer, gives each removed dummy its
    * partner's number, reinserts it and sorts every layer by these numbers, which places each
    * dummy next to its partner. Example: a layer a, b, c is numbered 0, 1, 2, and a dummy paired
    * with b gets 1 and lands beside b.
    */
   private void restoreParallelDummies(List removed) {
      for(int i = 0; i < this.layeredGraph.getLayerCount(); ++i) {
         // The layers are cast to ArrayList here, so the layered graph has to store them that way.
         ArrayList layer = (ArrayList)this.layeredGraph.getLayer(i);

         for(int j = 0; j < layer.size(); ++j) {
            ((LayeredNode)layer.get(j)).setCoordinate((double)j);
         }
      }

      Iterator nodeIterator = removed.iterator();

      while(nodeIterator.hasNext()) {
         LayeredNode node = (LayeredNode)nodeIterator.next();
         List layer = this.layeredGraph.getLayer(node.getLayer());
         node.setCoordinate(((LayeredNode)node.getUserObject()).getCoordinate());
         layer.add(node);
         this.layeredGraph.insert(node);
      }

      for(int i = 0; i < this.layeredGraph.getLayerCount(); ++i) {
         ListSorter.sort(this.layeredGraph.getLayer(i), new Comparator() {
            public int compare(Object first, Object second) {
               double firstCoordinate = ((LayeredNode)first).getCoordinate();
               double secondCoordinate = ((LayeredNode)second).getCoordinate();
               int result = 0;
               if(firstCoordinate < secondCoordinate) {
                  result = -1;
               } else if(firstCoordinate > secondCoordinate) {
                  result = 1;
               }

               return result;
            }
         });
      }

   }

   // groups that interleave with an already accepted group lose their constraint
   private void removeCrossingGroups() {
      Map acceptedGroups = new HashMap();
      Set removedSources = new HashSet();
      Iterator constraintIterator = this.layerConstraints.iterator();

      // Entries are checked in list order, so an earlier group is kept and a later one that
      // crosses it is dropped.
      while(constraintIterator.hasNext()) {
         Object entry = constraintIterator.next();
         if(entry instanceof NodeGroup) {
            NodeGroup group = (NodeGroup)entry;
            // Only the first node met on each layer sets that layer's coordinate for the group.
            TreeMap coordinates = new TreeMap();
            Iterator nodeIterator = group.getNodes().iterator();

            while(nodeIterator.hasNext()) {
               LayeredNode node = (LayeredNode)nodeIterator.next();
               Integer layer = new Integer(node.getLayer());
               if(!coordinates.containsKey(layer)) {
                  coordinates.put(layer, new Double(node.getCoordinate()));
               }
            }

            int firstLayer = ((Integer)coordinates.firstKey()).intValue();
            int lastLayer = ((Integer)coordinates.lastKey()).intValue();
            boolean crossing = false;
            Iterator acceptedIterator = acceptedGroups.keySet().iterator();

            while(!crossing && acceptedIterator.hasNext()) {
               TreeMap otherCoordinates = (TreeMap)acceptedGroups.get(acceptedIterator.next());
               // The two groups are compared on the layers both cover; a group that lies before
               // the other on one layer and at or after it on another interleaves with it.
               // Example: coordinates 2 and 5 against 3 and 4 are before on the first shared layer
               // and after on the second, so the group is dropped.
               int from = Math.max(firstLayer, ((Integer)otherCoordinates.firstKey()).intValue());
               int to = Math.min(lastLayer, ((Integer)otherCoordinates.lastKey()).intValue());
               boolean before = false;
               boolean after = false;

               for(int layer = from; layer <= to; ++layer) {
                  Integer key = new Integer(layer);
                  // Each group needs a coordinate on every layer between its first and last,
                  // because the lookup expects an entry for each layer in the range.
                  if(((Double)coordinates.get(key)).doubleValue() < ((Double)otherCoordinates.get(key)).doubleValue()) {
                     before = true;
                  } else {
                     after = true;
                  }
               }

               if(before && after) {
                  crossing = true;
               }
            }

            // A dropped entry clears the fulfilled flag of its source TSConstraint, and its item
            // is removed from orderedLayers afterwards, so later remaps and routing no longer use
            // it.
            if(crossing) {
               constraintIterator.remove();
               Object source = this.layerConstraintMapping.get(group);
               removedSources.add(source);
               ((TSConstraint)this.constraintMapping.get(source)).setFulfilled(false);
            } else {
               acceptedGroups.put(group, coordinates);
            }
         }
      }

      this.orderedLayers.removeAll(removedSources);
   }

   /**
    * Chooses how many ordering and refinement rounds to run from the quality setting and the edge
    * routing mode; afterwards, group constraints that ended up non-convex lose their fulfilled
    * flag.
    */
   private void runCoordinateStage() throws CloneNotSupportedException {
      int orderingMode = this.layoutData.getQuality();
      int edgeRoutingMode = this.layoutData.getEdgeRoutingMode();
      if(edgeRoutingMode == 2) {
         double nodeCount = (double)this.getDrawingGraph().numberOfNodes();
         double edgeCount = (double)this.getDrawingGraph().numberOfEdges();
         // In routing mode 2, quality 1 is raised to quality 2 on small graphs, where node count
         // times the excess of edges over nodes is below 100000. Example: 100 nodes and 150 edges
         // give 5000, so quality 2 is used; fewer edges than nodes make the product negative,
         // which also switches.
         if(orderingMode == 1 && nodeCount * (edgeCount - nodeCount) < 100000.0D) {
            orderingMode = 2;
         }

         if(orderingMode == 2) {
            this.buildLayeredGraph(true, false, false);
            this.layoutPass(1);
            this.applyCoordinates(false);
         } else if(orderingMode == 1) {
            // Quality 1: a first ordering from the input's roots, then a rebuild with every node
            // as root and a second ordering with mode 3, each followed by coordinate refinement.
            this.buildLayeredGraph(false, false, false);
            this.layoutPass(1);
            this.applyCoordinates(false);
            this.buildLayeredGraph(true, true, false);
            this.layoutPass(3);
            this.applyCoordinates(false);
         } else {
            // Other quality values: one ordering with mode 5 and no root edges, then a rebuild
            // that is only remapped and refined with refinePositions set, without a second
            // ordering.
            this.buildLayeredGraph(false, false, true);
            this.layoutPass(5);
            this.applyCoordinates(false);
            this.buildLayeredGraph(true, true, false);
            this.remapOrderingConstraints();
            this.applyCoordinates(true);
         }
      } else if(edgeRoutingMode == 1) {
         // Routing mode 1 follows the same pattern with other build flags and pass modes, and it
         // always ends in routeEdges, which needs the last layered graph and coordinates.
         if(orderingMode == 2) {
            this.buildLayeredGraph(true, false, true);
            this.layoutPass(1);
            this.applyCoordinates(false);
         } else if(orderingMode == 1) {
            this.buildLayeredGraph(false, false, true);
            this.layoutPass(1);
            this.applyCoordinates(false);
            this.buildLayeredGraph(true, true, true);
            this.layoutPass(4);
            this.applyCoordinates(false);
         } else {
            this.buildLayeredGraph(false, false, true);
            this.layoutPass(1);
            this.applyCoordinates(false);
            this.buildLayeredGraph(true, true, false);
            this.remapOrderingConstraints();
            this.applyCoordinates(true);
         }

         this.routeEdges();
      } else if(orderingMode == 2) {
         // Without routing mode 1 or 2, quality 2 gets two ordering passes, quality 1 a single
         // one, and other values a single pass with mode 0.
         this.buildLayeredGraph(false, false, true);
         this.layoutPass(1);
         this.applyCoordinates(false);
         this.buildLayeredGraph(true, true, true);
         this.layoutPass(4);
         this.applyCoordinates(false);
      } else if(orderingMode == 1) {
         this.buildLayeredGraph(false, false, true);
         this.layoutPass(1);
         this.applyCoordinates(false);
      } else {
         this.buildLayeredGraph(false, false, true);
         this.layoutPass(0);
         this.applyCoordinates(false);
      }

      this.unfulfillGroupConstraints();
   }

   /**
    * Refines node positions on the current layered graph with CoordinateAssigner, working on the
    * solver of the context kept from assignCoordinates.
    */
   private void applyCoordinates(boolean refinePositions) throws CloneNotSupportedException {
      // Appends the side-node order and alignment groups to layerConstraints, so they are part of
      // the sorted layers handed to the refinement.
      this.addNodeOrderConstraints(this.layerConstraints);
      // The solver update opened before refinement is undone and closed after it, so each pass
      // starts from the same base.
      this.coordinateAssignment.getSolver().beginUpdate();
      Algorithm refinement = new CoordinateAssigner();
      CoordinateRefinementInput input = new CoordinateRefinementInput();
      input.setDrawingGraph(this.getDrawingGraph());
      input.setConnectors(this.getExcludedConnectors());
      input.setState(this.coordinateAssignment.getSolver());
      input.setOffsets(this.coordinateAssignment.getLayers());
      input.setSpacing(this.layoutData.getSpacing());
      input.setNodeWidthOverride(this.layoutData.getNodeWidthOverride());
      input.setNodeHeightOverride(this.layoutData.getNodeHeightOverride());
      input.setVariableLevelSpacing(this.layoutData.isVariableLevelSpacing());
      input.setLevelAlignment(this.layoutData.getLevelAlignment());
      input.setLevelDirection(this.layoutData.getLevelDirection());
      input.setEdgeRoutingMode(this.layoutData.getEdgeRoutingMode());
      input.setLayeredGraph(this.layeredGraph);
      input.setSortedLayers(this.layerConstraints);
      input.setRefinePositions(refinePositions);
      input.setPositionLocked(this.layoutData.isPositionLocked());
      refinement.setInput(input);
      refinement.execute();
      this.coordinateAssignment.getSolver().undoUpdate();
      this.coordinateAssignment.getSolver().endUpdate();
   }

   /**
    * Runs ConstrainedCoordinateAssigner on the per-layer node lists and the whole constraint list
    * and keeps its context in coordinateAssignment, whose feasibility decides whether run repeats
    * layering. The spacing model is passed through setLayoutGraph.
    */
   private void assignCoordinates() throws CloneNotSupportedException {
      LayoutAlgorithm assignment = new ConstrainedCoordinateAssigner();
      CoordinateAssignmentSettings input = new CoordinateAssignmentSettings();
      List layerNodes = this.buildLayerLists();
      input.setGraph(this.getDrawingGraph());
      input.setLayers(layerNodes);
      input.setDirection(this.layoutData.getLevelDirection());
      input.setAlignment(this.layoutData.getLevelAlignment());
      input.setConstraints(this.constraints);
      input.setLayoutGraph(this.layoutData.getSpacing());
      assignment.setInput(input);
      assignment.run();
      this.coordinateAssignment = (CoordinateAssignmentContext)assignment.getOutput();
   }

   /**
    * Returns one list per layer index from zero to the highest layer, filled in graph node order;
    * every layer must be zero or above, which renumberLayers ensures.
    */
   private List buildLayerLists() {
      int layerCount = 0;
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if(this.nodeLayers.getNodeLayer(node) >= layerCount) {
            layerCount = this.nodeLayers.getNodeLayer(node) + 1;
         }
      }

      List layers = new ArrayList();

      for(int i = 0; i < layerCount; ++i) {
         layers.add(new ArrayList());
      }

      nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         ((List)layers.get(this.nodeLayers.getNodeLayer(node))).add(node);
      }

      return layers;
   }

   /**
    * Once coordinates are placed, clears the fulfilled flag of open and closed group constraints
    * that ConvexNodeListChecker reports as not convex; all other constraints keep their flags.
    */
   private void unfulfillGroupConstraints() throws CloneNotSupportedException {
      Iterator constraintIterator = this.constraints.iterator();

      while(constraintIterator.hasNext()) {
         Object entry = constraintIterator.next();
         if(entry instanceof TSClosedGroupConstraint || entry instanceof TSOpenGroupConstraint) {
            TSNodeListConstraint constraint = (TSNodeListConstraint)entry;
            if(constraint.isFulfilled() && !ConvexNodeListChecker.isConvexNodeList(constraint)) {
               constraint.setFulfilled(false);
            }
         }
      }

   }

   /**
    * Routes every edge with ConnectorRouter, using stored or derived end sides, side-node
    * overrides and the layered graph. Afterwards it re-sorts the first and last layers, collects
    * side orders and, if asked, runs the labeling step.
    */
   private void routeEdges() throws CloneNotSupportedException {
      // The items are adjusted first because computeRoutingConstraints, called from
      // applyRoutingParams, reads orderedLayers; the removal and additions persist in the field.
      this.removeRedundantEntries(this.orderedLayers);
      this.addPositionConstraints(this.orderedLayers);
      EdgeLayoutHelper.moveGraphLabels(this.getDrawingGraph());
      this.getDrawingGraph().updateBounds();
      Algorithm router = new ConnectorRouter();
      EdgeRoutingState state = new EdgeRoutingState();
      this.applyRoutingParams(state);
      state.loadAllEdges();
      LayeredRoutingConfig routingConfig = new LayeredRoutingConfig();
      routingConfig.setLayeredGraph(this.layeredGraph);
      routingConfig.setRoutingMode(this.layoutData.getLevelDirection());
      state.setRoutingContext(routingConfig);
      state.setMinYSpacing(0.0D);
      state.setMaxYSpacing(1.0E-10D);
      state.setMinXSpacing(0.0D);
      state.setMaxXSpacing(1.0E-15D);
      state.addEdgeAttributes(((HierarchicalLayoutData)this.getInput()).getNodeConstraints());
      state.addEdgeTags(((HierarchicalLayoutData)this.getInput()).getEdgeConstraints());
      // The neighbor map must exist before getSourceSide and getTargetSide are called below.
      this.buildNeighborMap();
      Iterator edgeIterator = this.getDrawingGraph().edges().iterator();

      while(edgeIterator.hasNext()) {
         TSDEdge edge = (TSDEdge)edgeIterator.next();
         // A stored side of 15 is replaced by a side derived from layers and layer neighbors when
         // the edge has no source connector or an excluded one; any other stored value is kept.
         int sourceSide = this.layoutData.getSourceSideOf(edge);
         if(sourceSide == 15 && (edge.getSourceConnector() == null || this.getExcludedConnectors().contains(edge.getSourceConnector()))) {
            sourceSide = this.getSourceSide(edge);
         }

         state.setSourceSide(edge, sourceSide);
         int targetSide = this.layoutData.getTargetSideOf(edge);
         if(targetSide == 15 && (edge.getTargetConnector() == null || this.getExcludedConnectors().contains(edge.getTargetConnector()))) {
            targetSide = this.getTargetSide(edge);
         }

         state.setTargetSide(edge, targetSide);
      }

      Set firstSet = new HashSet(this.firstNodes);
      Set secondSet = new HashSet(this.secondNodes);
      Set fourthSet = new HashSet(this.fourthNodes);
      Set thirdSet = new HashSet(this.thirdNodes);
      edgeIterator = this.getDrawingGraph().edges().iterator();

      // Side nodes override any side chosen above, for source and target alike, tested in this
      // order: left 2, right 1, bottom 4, top 8.
      while(edgeIterator.hasNext()) {
         TSDEdge edge = (TSDEdge)edgeIterator.next();
         TSDNode source = (TSDNode)edge.getSourceNode();
         TSDNode target = (TSDNode)edge.getTargetNode();
         if(firstSet.contains(source)) {
            state.setSourceSide(edge, 2);
         } else if(secondSet.contains(source)) {
            state.setSourceSide(edge, 1);
         } else if(fourthSet.contains(source)) {
            state.setSourceSide(edge, 4);
         } else if(thirdSet.contains(source)) {
            state.setSourceSide(edge, 8);
         }

         if(firstSet.contains(target)) {
            state.setTargetSide(edge, 2);
         } else if(secondSet.contains(target)) {
            state.setTargetSide(edge, 1);
         } else if(fourthSet.contains(target)) {
            state.setTargetSide(edge, 4);
         } else if(thirdSet.contains(target)) {
            state.setTargetSide(edge, 8);
         }
      }

      // Each non-empty side list sets one bit of the routing passes. Example: left and top nodes
      // only give 1 | 4 = 5.
      int passes = 0;
      if(!this.firstNodes.isEmpty()) {
         passes |= 1;
      }

      if(!this.secondNodes.isEmpty()) {
         passes |= 2;
      }

      if(!this.thirdNodes.isEmpty()) {
         passes |= 4;
      }

      if(!this.fourthNodes.isEmpty()) {
         passes |= 8;
      }

      state.setRoutingPasses(passes);
      router.setInput(state);
      router.execute();
      // The first and last layers are re-sorted by the routed node centers so their order matches
      // the drawing.
      this.sortLayer(0);
      this.sortLayer(this.layeredGraph.getLayerCount() - 1);
      this.collectSideNodeOrders();
      // The labeling context gets its own settings from a second applyRoutingParams call, which
      // builds the routing constraint graph again.
      if(this.layoutData.isPerformLabeling()) {
         Algorithm labeling = new OrthogonalLabelingStep();
         OrthogonalLabelingContext context = new OrthogonalLabelingContext();
         this.applyRoutingParams(context);
         context.setLabelFor(this.getDrawingGraph(), this.layoutData.getLabelingInput());
         context.setEnabled(false);
         context.setLeftNodes(this.rightOrder);
         context.setRightNodes(this.leftOrder);
         context.setTopNodes(this.topOrder);
         context.setBottomNodes(this.bottomOrder);
         context.setRoutingContext(routingConfig);
         labeling.setInput(context);
         labeling.execute();
      }

   }

   /**
    * Fills the order lists used for labeling with every node in graph order. Alignment 1 selects
    * top and left, alignment 2 bottom and right, and alignment 0 selects right and left for level
    * directions 0 and 2 and top and bottom for every other direction.
    */
   private void collectSideNodeOrders() {
      int levelAlignment = this.layoutData.getLevelAlignment();
      int levelDirection = this.layoutData.getLevelDirection();
      boolean vertical = false;
      if(levelDirection == 0 || levelDirection == 2) {
         vertical = true;
      }

      if(levelAlignment == 1 || levelAlignment == 0 && !vertical) {
         this.topOrder = new LinkedList();
         Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

         while(nodeIterator.hasNext()) {
            this.topOrder.add(nodeIterator.next());
         }
      }

      if(levelAlignment == 2 || levelAlignment == 0 && !vertical) {
         this.bottomOrder = new LinkedList();
         Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

         while(nodeIterator.hasNext()) {
            this.bottomOrder.add(nodeIterator.next());
         }
      }

      if(levelAlignment == 2 || levelAlignment == 0 && vertical) {
         this.rightOrder = new LinkedList();
         Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

         while(nodeIterator.hasNext()) {
            this.rightOrder.add(nodeIterator.next());
         }
      }

      if(levelAlignment == 1 || levelAlignment == 0 && vertical) {
         this.leftOrder = new LinkedList();
         Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

         while(nodeIterator.hasNext()) {
            this.leftOrder.add(nodeIterator.next());
         }
      }

   }

   /**
    * Sorts a copy of the layer by the original nodes' centers, X for orientation zero and Y
    * otherwise, and installs the sorted copy as that layer.
    */
   private void sortLayer(int layerIndex) {
      ArrayList layer = new ArrayList(this.layeredGraph.getLayer(layerIndex));
      ListSorter.sort(layer, new Comparator() {
         public int compare(Object first, Object second) {
            LayeredNode firstNode = (LayeredNode)first;
            LayeredNode secondNode = (LayeredNode)second;
            double firstCenter;
            double secondCenter;
            if(HierarchicalLayoutAlgorithm2.this.orientation == 0) {
               firstCenter = firstNode.getOriginalNode().getLocalCenterX();
               secondCenter = secondNode.getOriginalNode().getLocalCenterX();
            } else {
               firstCenter = firstNode.getOriginalNode().getLocalCenterY();
               secondCenter = secondNode.getOriginalNode().getLocalCenterY();
            }

            int result = 0;
            if(firstCenter < secondCenter) {
               result = -1;
            } else if(firstCenter > secondCenter) {
               result = 1;
            }

            return result;
         }
      });
      this.layeredGraph.setLayer(layerIndex, layer);
   }

   /**
    * Copies margins, constraint graphs, fixed nodes and per-node spacing into routing settings;
    * both the router state and the labeling context are filled this way.
    */
   private void applyRoutingParams(EdgeRoutingSettings settings) throws CloneNotSupportedException {
      settings.setDrawingGraph(this.getDrawingGraph());
      settings.setLockedConnectors(this.getExcludedConnectors());
      settings.setNodeMargin(this.layoutData.getSpacing().getMarginX());
      settings.setEdgeMargin(this.layoutData.getSpacing().getMarginY());
      settings.setCenterAlignment(this.coordinateAssignment.getAlignmentLists());
      // Orientation zero takes the freshly built constraint graph as horizontal and the
      // assignment's routing graph as vertical; the other orientation swaps the two and also sets
      // straight edges only.
      if(this.orientation == 0) {
         settings.setHorizontalConstraints(this.computeRoutingConstraints());
         settings.setVerticalConstraints(this.coordinateAssignment.getRoutingGraph());
         settings.setLabelsRouted(true);
      } else {
         settings.setHorizontalConstraints(this.coordinateAssignment.getRoutingGraph());
         settings.setVerticalConstraints(this.computeRoutingConstraints());
         settings.setStraightEdgesOnly(true);
      }

      settings.setBendMinimized(true);
      settings.setEdgeSpacingV(this.layoutData.getSpacing().getMarginX());
      settings.setEdgeSpacingH(this.layoutData.getSpacing().getMarginY());
      settings.setVerticalSpacing(this.layoutData.getSpacing().getBaseX());
      settings.setHorizontalSpacing(this.layoutData.getSpacing().getBaseY());
      this.applyFixedNodes(settings);
      // Without variable level spacing, one constraint graph is cleared and every node gets side
      // mask 12 (8 | 4) for orientation zero or 3 (1 | 2) otherwise.
      if(!this.layoutData.isVariableLevelSpacing()) {
         int sideMask;
         if(this.orientation == 0) {
            sideMask = 12;
            settings.setVerticalConstraints((ConstraintGraph)null);
         } else {
            sideMask = 3;
            settings.setHorizontalConstraints((ConstraintGraph)null);
         }

         Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            settings.setSideMask(node, sideMask, true);
         }
      }

      Set firstSet = new HashSet(this.firstNodes);
      Set secondSet = new HashSet(this.secondNodes);
      Set fourthSet = new HashSet(this.fourthNodes);
      Set thirdSet = new HashSet(this.thirdNodes);
      // Side spacing is the larger of the margin and half of the width or height override.
      double sideSpacingX = Math.max(this.layoutData.getSpacing().getMarginX(), this.layoutData.getNodeWidthOverride() / 2.0D);
      double sideSpacingY = Math.max(this.layoutData.getSpacing().getMarginY(), this.layoutData.getNodeHeightOverride() / 2.0D);
      SpacingModel spacing = this.layoutData.getSpacing();
      double baseX = spacing.getBaseX();
      double widthFactor = spacing.getWidthFactor();
      double baseY = spacing.getBaseY();
      double heightFactor = spacing.getHeightFactor();
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         // Inner nodes get spacing from size times factor plus base on both axes; top and bottom
         // side nodes get sideSpacingX with the false flag, and left and right side nodes get
         // sideSpacingY with the true flag. Example: height 40, height factor 0.5 and base 10 give
         // 30.
         if(!firstSet.contains(node) && !secondSet.contains(node)) {
            if(!thirdSet.contains(node) && !fourthSet.contains(node)) {
               settings.setObjectSpacing(node, node.getOriginalHeight() * heightFactor + baseY, true);
               settings.setObjectSpacing(node, node.getOriginalWidth() * widthFactor + baseX, false);
            } else {
               settings.setObjectSpacing(node, sideSpacingX, false);
            }
         } else {
            settings.setObjectSpacing(node, sideSpacingY, true);
         }
      }

   }

   /**
    * With keepNodeSizes every node is selected. Otherwise, nodes of fulfilled alignment
    * constraints with alignment 0 are selected or blocked depending on the constraint's
    * orientation, and every side node gets node state true.
    */
   private void applyFixedNodes(EdgeRoutingSettings settings) {
      if(this.layoutData.isKeepNodeSizes()) {
         settings.setAllNodesSelected(true);
      } else {
         Iterator constraintIterator = this.constraints.iterator();

         while(constraintIterator.hasNext()) {
            TSConstraint constraint = (TSConstraint)constraintIterator.next();
            if(constraint.isFulfilled() && constraint instanceof TSAlignmentConstraint) {
               TSAlignmentConstraint alignment = (TSAlignmentConstraint)constraint;
               if(alignment.getAlignment() == 0) {
                  Iterator nodeIterator = alignment.getNodeList().iterator();

                  while(nodeIterator.hasNext()) {
                     TSDNode node = (TSDNode)nodeIterator.next();
                     if(alignment.getOrientation() == 0) {
                        settings.setNodeSelected(node, true);
                     } else {
                        settings.setNodeBlocked(node, true);
                     }
                  }
               }
            }
         }

         List sideNodes = new ArrayList(this.firstNodes);
         sideNodes.addAll(this.secondNodes);
         sideNodes.addAll(this.thirdNodes);
         sideNodes.addAll(this.fourthNodes);
         Iterator nodeIterator = sideNodes.iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            settings.setNodeState(node, true);
         }
      }

   }

   // maps each real node to the next real node of its layer
   private void buildNeighborMap() {
      this.nextNodeMap = new HashMap();

      for(int i = 0; i < this.layeredGraph.getLayerCount(); ++i) {
         List layer = new ArrayList(this.layeredGraph.getLayer(i));
         // Layers are read in reverse for level directions 1 and 2.
         if(this.layoutData.getLevelDirection() == 1 || this.layoutData.getLevelDirection() == 2) {
            Collections.reverse(layer);
         }

         TSDNode previous = null;
         Iterator nodeIterator = layer.iterator();

         while(nodeIterator.hasNext()) {
            LayeredNode node = (LayeredNode)nodeIterator.next();
            // Dummies are skipped without resetting previous, so two real nodes separated only by
            // dummies still count as neighbors. Example: a, a dummy and b maps a to b.
            if(!node.isDummy()) {
               if(previous != null) {
                  this.nextNodeMap.put(previous, node.getOriginalNode());
               }

               previous = node.getOriginalNode();
            }
         }
      }

   }

   /**
    * True when next directly follows node among the real nodes of a layer, as recorded by
    * buildNeighborMap.
    */
   private boolean isNextInLayer(TSNode node, TSNode next) {
      return this.nextNodeMap.get(node) == next;
   }

   /**
    * Applies one step of the cycle 1, 8, 2, 4, 1 for each started 90 degrees; any other side value
    * passes through unchanged. Example: 4 rotated by 270 goes 4, 1, 8, 2.
    */
   private int rotateDirection(int side, int degrees) {
      for(int angle = 0; angle < degrees; angle += 90) {
         switch(side) {
         case 1:
            side = 8;
            break;
         case 2:
            side = 4;
            break;
         case 4:
            side = 1;
            break;
         case 8:
            side = 2;
            break;
         default:
            break;
         }
      }

      return side;
   }

   /**
    * Picks a source side and rotates it for the level direction, with no rotation for 3 and other
    * values. Across layers the side is 4 when the layout is directed or the source is on the lower
    * layer, and 8 otherwise; within a layer it is 2 or 1 for direct neighbors and 4 otherwise.
    * Example: a directed edge with level direction 0 gets 4 rotated by 270, which is 2.
    */
   private int getSourceSide(TSDEdge edge) {
      int side = 15;
      if(this.nodeLayers.getNodeLayer(edge.getSourceNode()) != this.nodeLayers.getNodeLayer(edge.getTargetNode())) {
         if(this.layoutData.isDirected()) {
            side = 4;
         } else if(this.nodeLayers.getNodeLayer(edge.getSourceNode()) < this.nodeLayers.getNodeLayer(edge.getTargetNode())) {
            side = 4;
         } else {
            side = 8;
         }
      } else if(this.isNextInLayer(edge.getSourceNode(), edge.getTargetNode())) {
         side = 2;
      } else if(this.isNextInLayer(edge.getTargetNode(), edge.getSourceNode())) {
         side = 1;
      } else {
         side = 4;
      }

      switch(this.layoutData.getLevelDirection()) {
      case 0:
         side = this.rotateDirection(side, 270);
         break;
      case 1:
         side = this.rotateDirection(side, 180);
         break;
      case 2:
         side = this.rotateDirection(side, 90);
         break;
      default:
         break;
      }

      return side;
   }

   /**
    * Mirrors getSourceSide: across layers 8 when directed or the source is lower and 4 otherwise,
    * within a layer 1 or 2 for direct neighbors and 4 otherwise, rotated the same way. Example: a
    * directed edge with level direction 0 gets 8 rotated by 270, which is 1.
    */
   private int getTargetSide(TSDEdge edge) {
      int side = 15;
      if(this.nodeLayers.getNodeLayer(edge.getSourceNode()) != this.nodeLayers.getNodeLayer(edge.getTargetNode())) {
         if(this.layoutData.isDirected()) {
            side = 8;
         } else if(this.nodeLayers.getNodeLayer(edge.getSourceNode()) < this.nodeLayers.getNodeLayer(edge.getTargetNode())) {
            side = 8;
         } else {
            side = 4;
         }
      } else if(this.isNextInLayer(edge.getSourceNode(), edge.getTargetNode())) {
         side = 1;
      } else if(this.isNextInLayer(edge.getTargetNode(), edge.getSourceNode())) {
         side = 2;
      } else {
         side = 4;
      }

      switch(this.layoutData.getLevelDirection()) {
      case 0:
         side = this.rotateDirection(side, 270);
         break;
      case 1:
         side = this.rotateDirection(side, 180);
         break;
      case 2:
         side = this.rotateDirection(side, 90);
         break;
      default:
         break;
      }

      return side;
   }

   /**
    * Builds a routing constraint graph with ConstraintCoordinateAssigner from orderedLayers, the
    * layered graph, spacing and the four side lists; the width override is passed as the Y gap and
    * the height override as the X gap.
    */
   private ConstraintGraph computeRoutingConstraints() throws CloneNotSupportedException {
      LayoutAlgorithm builder = new ConstraintCoordinateAssigner();
      DirectionSettings input = new DirectionSettings();
      input.setGraph(this.getDrawingGraph());
      input.setNodeList(this.orderedLayers);
      input.setLayeredGraph(this.layeredGraph);
      input.setSpacing(this.layoutData.getSpacing());
      input.setDirection(this.layoutData.getLevelDirection());
      input.setLeftNodes(this.firstNodes);
      input.setRightNodes(this.secondNodes);
      input.setTopNodes(this.thirdNodes);
      input.setBottomNodes(this.fourthNodes);
      input.setMinNodeGapY(this.layoutData.getNodeWidthOverride());
      input.setMinNodeGapX(this.layoutData.getNodeHeightOverride());
      builder.setInput(input);
      builder.run();
      return ((RoutingGraphHolder)builder.getOutput()).getRoutingGraph();
   }

   private void runBendRemoval() throws CloneNotSupportedException {
      BendRemovalSettings settings = new BendRemovalSettings();
      settings.setDrawingGraph(this.getDrawingGraph());
      LinkedList graphs = new LinkedList();
      graphs.add(this.getDrawingGraph());
      settings.setGraphs(graphs);
      settings.setXSpacing(this.getDrawingGraph(), this.layoutData.getSpacing().getBaseX());
      settings.setYSpacing(this.getDrawingGraph(), this.layoutData.getSpacing().getBaseY());
      settings.setAltXSpacing(this.getDrawingGraph(), this.layoutData.getSpacing().getMarginX());
      settings.setAltYSpacing(this.getDrawingGraph(), this.layoutData.getSpacing().getMarginY());
      settings.setLeftNodes(this.firstNodes);
      settings.setRightNodes(this.secondNodes);
      settings.setTopNodes(this.thirdNodes);
      settings.setBottomNodes(this.fourthNodes);
      settings.setHorizontalNestedSpacing(this.layoutData.getNodeWidthOverride());
      settings.setVerticalNestedSpacing(this.layoutData.getNodeHeightOverride());
      Algorithm obstacleRemover = new ObstacleBendRemover();
      obstacleRemover.setInput(settings);
      obstacleRemover.execute();
      Algorithm rectangleRemover = new RectangleBendRemover();
      rectangleRemover.setInput(settings);
      rectangleRemover.execute();
   }

   /**
    * Drops WeightedNodeGroup entries whose nodes all belong to the side lists along the current
    * axis: left and right unless the level direction is 1 or 3, in which case bottom and top. The
    * list is edited in place, so a caller holding it, such as the orderedLayers field, sees the
    * change.
    */
   private void removeRedundantEntries(List entries) {
      Set sideNodes = new HashSet();
      if(this.layoutData.getLevelDirection() != 1 && this.layoutData.getLevelDirection() != 3) {
         sideNodes.addAll(this.firstNodes);
         sideNodes.addAll(this.secondNodes);
      } else {
         sideNodes.addAll(this.fourthNodes);
         sideNodes.addAll(this.thirdNodes);
      }

      List remaining = new LinkedList(entries);
      Iterator entryIterator = remaining.iterator();

      while(entryIterator.hasNext()) {
         Object entry = entryIterator.next();
         if(entry instanceof WeightedNodeGroup && this.allContained(sideNodes, ((WeightedNodeGroup)entry).getNodes())) {
            entryIterator.remove();
         }
      }

      entries.clear();
      entries.addAll(remaining);
   }

   /**
    * True when every node is in the set, and also for an empty list; the scan stops at the first
    * node not found.
    */
   private boolean allContained(Set set, List nodes) {
      boolean contained = true;
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext() && contained) {
         contained = set.contains(nodeIterator.next());
      }

      return contained;
   }

   /**
    * Moves the nodes of the two side lists that cross the level axis into the two lists along it,
    * sources into one and the rest into the other, which leaves the crossing lists empty. For
    * directions 2 and 3 the crossing lists are reversed first, and other direction values leave
    * all lists as they are.
    */
   private void distributeSideNodes() {
      if(this.layoutData.getLevelDirection() == 0) {
         this.moveSinks(this.thirdNodes, this.firstNodes, this.secondNodes, true);
         this.moveSinks(this.fourthNodes, this.firstNodes, this.secondNodes, false);
      } else if(this.layoutData.getLevelDirection() == 2) {
         Collections.reverse(this.thirdNodes);
         Collections.reverse(this.fourthNodes);
         this.moveSinks(this.thirdNodes, this.secondNodes, this.firstNodes, true);
         this.moveSinks(this.fourthNodes, this.secondNodes, this.firstNodes, false);
      } else if(this.layoutData.getLevelDirection() == 1) {
         this.moveSinks(this.firstNodes, this.thirdNodes, this.fourthNodes, true);
         this.moveSinks(this.secondNodes, this.thirdNodes, this.fourthNodes, false);
      } else if(this.layoutData.getLevelDirection() == 3) {
         Collections.reverse(this.firstNodes);
         Collections.reverse(this.secondNodes);
         this.moveSinks(this.firstNodes, this.fourthNodes, this.thirdNodes, true);
         this.moveSinks(this.secondNodes, this.fourthNodes, this.thirdNodes, false);
      }

   }

   // nodes with outgoing edges go to the source list, the rest to the sink list
   private void moveSinks(LinkedList nodes, LinkedList sources, LinkedList sinks, boolean atFront) {
      Iterator nodeIterator = nodes.iterator();

      while(nodeIterator.hasNext()) {
         TSNode node = (TSDNode)nodeIterator.next();
         if(node.outDegree() > 0) {
            // With atFront each source is pushed to the front, so sources end there in reverse
            // order; otherwise they are appended in order.
            if(atFront) {
               sources.addFirst(node);
            } else {
               sources.addLast(node);
            }

            nodeIterator.remove();
         }
      }

      // Remaining nodes are taken from the end: at the front this keeps their order, at the back
      // it reverses it. Example: remaining x, y, z become x, y, z before the existing sinks, or z,
      // y, x after them.
      while(!nodes.isEmpty()) {
         if(atFront) {
            sinks.addFirst(nodes.removeLast());
         } else {
            sinks.addLast(nodes.removeLast());
         }
      }

   }

   /**
    * Creates constraints from the side lists: a zero-spacing sequence for each list with two or
    * more nodes, direction 1 for left and right and direction 0 for top and bottom, plus the two
    * boundary separations along the level direction, then the event handler's constraints.
    */
   private void buildConstraintList() {
      this.constraints = new LinkedList();
      if(this.firstNodes.size() >= 2) {
         TSSequenceConstraint sequence = new TSSequenceConstraint();
         sequence.setDirection(1);
         sequence.setSpacing(0.0D);
         sequence.addAll(this.firstNodes);
         this.constraints.add(sequence);
      }

      if(this.secondNodes.size() >= 2) {
         TSSequenceConstraint sequence = new TSSequenceConstraint();
         sequence.setDirection(1);
         sequence.setSpacing(0.0D);
         sequence.addAll(this.secondNodes);
         this.constraints.add(sequence);
      }

      if(this.thirdNodes.size() >= 2) {
         TSSequenceConstraint sequence = new TSSequenceConstraint();
         sequence.setDirection(0);
         sequence.setSpacing(0.0D);
         sequence.addAll(this.thirdNodes);
         this.constraints.add(sequence);
      }

      if(this.fourthNodes.size() >= 2) {
         TSSequenceConstraint sequence = new TSSequenceConstraint();
         sequence.setDirection(0);
         sequence.setSpacing(0.0D);
         sequence.addAll(this.fourthNodes);
         this.constraints.add(sequence);
      }

      Set leading = new HashSet(this.getLeadingNodes());
      Set trailing = new HashSet(this.getTrailingNodes());
      // Margins default to bottom before and top after, which is used for level direction 3 and
      // other values; directions 0, 2 and 1 choose left and right, right and left, and top and
      // bottom.
      double leadingSpacing = this.layoutData.getBottomMargin();
      double trailingSpacing = this.layoutData.getTopMargin();
      if(this.layoutData.getLevelDirection() == 0) {
         leadingSpacing = this.layoutData.getLeftMargin();
         trailingSpacing = this.layoutData.getRightMargin();
      } else if(this.layoutData.getLevelDirection() == 2) {
         leadingSpacing = this.layoutData.getRightMargin();
         trailingSpacing = this.layoutData.getLeftMargin();
      } else if(this.layoutData.getLevelDirection() == 1) {
         leadingSpacing = this.layoutData.getTopMargin();
         trailingSpacing = this.layoutData.getBottomMargin();
      }

      TSSeparationConstraint leadingSeparation = new TSSeparationConstraint();
      TSSeparationConstraint trailingSeparation = new TSSeparationConstraint();
      leadingSeparation.setDirection(this.layoutData.getLevelDirection());
      leadingSeparation.setSpacing(leadingSpacing);
      trailingSeparation.setDirection(this.layoutData.getLevelDirection());
      trailingSeparation.setSpacing(trailingSpacing);
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      // Same split as in layoutLayer, but along the level direction and with the margins as
      // spacing.
      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if(leading.contains(node)) {
            leadingSeparation.addNodeToFirstList(node);
         } else if(trailing.contains(node)) {
            trailingSeparation.addNodeToSecondList(node);
         } else {
            leadingSeparation.addNodeToSecondList(node);
            trailingSeparation.addNodeToFirstList(node);
         }
      }

      // boundaryConstraints is cleared and refilled so only this run's separations are left out of
      // layering; they stay in the constraint list, which assignCoordinates passes on.
      this.boundaryConstraints.clear();
      if(leadingSeparation.checkValidity()) {
         this.boundaryConstraints.add(leadingSeparation);
         this.constraints.add(leadingSeparation);
      }

      if(trailingSeparation.checkValidity()) {
         this.boundaryConstraints.add(trailingSeparation);
         this.constraints.add(trailingSeparation);
      }

      if(this.getEventHandler() != null) {
         this.constraints.addAll(this.getEventHandler().getConstraints());
      }

   }

   /**
    * Adds position entries on drawing nodes: a LevelGroup for each side list of the orientation's
    * pair with two or more nodes, and an alignment pair that keeps side nodes before or after all
    * others, each alignment added only when its list is non-empty.
    */
   private void addPositionConstraints(List entries) {
      List leading;
      List trailing;
      int level;
      if(this.orientation == 0) {
         leading = this.firstNodes;
         trailing = this.secondNodes;
         level = 0;
      } else {
         leading = this.thirdNodes;
         trailing = this.fourthNodes;
         level = 1;
      }

      if(leading.size() >= 2) {
         LevelGroup group = new LevelGroup();
         List nodes = new LinkedList();
         Iterator nodeIterator = leading.iterator();

         while(nodeIterator.hasNext()) {
            nodes.add(nodeIterator.next());
         }

         group.setNodes(nodes);
         group.setLevel(level);
         entries.add(group);
      }

      if(trailing.size() >= 2) {
         LevelGroup group = new LevelGroup();
         List nodes = new LinkedList();
         Iterator nodeIterator = trailing.iterator();

         while(nodeIterator.hasNext()) {
            nodes.add(nodeIterator.next());
         }

         group.setNodes(nodes);
         group.setLevel(level);
         entries.add(group);
      }

      NodeAlignmentGroup leadingAlignment = new NodeAlignmentGroup();
      NodeAlignmentGroup trailingAlignment = new NodeAlignmentGroup();
      leadingAlignment.setOffset(0.0D);
      trailingAlignment.setOffset(0.0D);
      HashSet leadingSet = new HashSet(leading);
      HashSet trailingSet = new HashSet(trailing);
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if(leadingSet.contains(node)) {
            leadingAlignment.addTopNode(node);
         } else if(trailingSet.contains(node)) {
            trailingAlignment.addBottomNode(node);
         } else {
            leadingAlignment.addBottomNode(node);
            trailingAlignment.addTopNode(node);
         }
      }

      if(!leading.isEmpty()) {
         entries.add(leadingAlignment);
      }

      if(!trailing.isEmpty()) {
         entries.add(trailingAlignment);
      }

   }

   /**
    * Builds the same kind of entries on layered-graph nodes, mapping each side node through
    * layeredGraph.getNode and setting no level; all four entries are added even when the lists are
    * empty.
    */
   private void addNodeOrderConstraints(List entries) {
      List leading;
      List trailing;
      if(this.orientation == 0) {
         leading = this.firstNodes;
         trailing = this.secondNodes;
      } else {
         leading = this.thirdNodes;
         trailing = this.fourthNodes;
      }

      LevelGroup leadingGroup = new LevelGroup();
      LevelGroup trailingGroup = new LevelGroup();
      List leadingLayered = new LinkedList();
      Iterator nodeIterator = leading.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         leadingLayered.add(this.layeredGraph.getNode(node));
      }

      leadingGroup.setNodes(leadingLayered);
      entries.add(leadingGroup);
      List trailingLayered = new LinkedList();
      nodeIterator = trailing.iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         trailingLayered.add(this.layeredGraph.getNode(node));
      }

      trailingGroup.setNodes(trailingLayered);
      entries.add(trailingGroup);
      NodeAlignmentGroup leadingAlignment = new NodeAlignmentGroup();
      NodeAlignmentGroup trailingAlignment = new NodeAlignmentGroup();
      leadingAlignment.setOffset(0.0D);
      trailingAlignment.setOffset(0.0D);
      HashSet leadingSet = new HashSet(leading);
      HashSet trailingSet = new HashSet(trailing);
      Iterator layeredIterator = this.layeredGraph.nodes().iterator();

      while(layeredIterator.hasNext()) {
         LayeredNode layeredNode = (LayeredNode)layeredIterator.next();
         TSDNode node = layeredNode.getOriginalNode();
         if(leadingSet.contains(node)) {
            leadingAlignment.addTopNode(layeredNode);
         } else if(trailingSet.contains(node)) {
            trailingAlignment.addBottomNode(layeredNode);
         } else {
            leadingAlignment.addBottomNode(layeredNode);
            trailingAlignment.addTopNode(layeredNode);
         }
      }

      entries.add(leadingAlignment);
      entries.add(trailingAlignment);
   }

   /**
    * Once coordinates are final, sorts left and right lists by center Y and top and bottom lists
    * by center X, so the saved lists run along their side.
    */
   private void sortSideNodes() {
      Comparator byCenterX = new Comparator() {
         public int compare(Object first, Object second) {
            TSDNode firstNode = (TSDNode)first;
            TSDNode secondNode = (TSDNode)second;
            int result = 0;
            if(firstNode.getLocalCenterX() < secondNode.getLocalCenterX()) {
               result = -1;
            } else if(firstNode.getLocalCenterX() > secondNode.getLocalCenterX()) {
               result = 1;
            }

            return result;
         }
      };
      Comparator byCenterY = new Comparator() {
         public int compare(Object first, Object second) {
            TSDNode firstNode = (TSDNode)first;
            TSDNode secondNode = (TSDNode)second;
            int result = 0;
            if(firstNode.getLocalCenterY() < secondNode.getLocalCenterY()) {
               result = -1;
            } else if(firstNode.getLocalCenterY() > secondNode.getLocalCenterY()) {
               result = 1;
            }

            return result;
         }
      };
      ListSorter.sort(this.firstNodes, byCenterY);
      ListSorter.sort(this.secondNodes, byCenterY);
      ListSorter.sort(this.thirdNodes, byCenterX);
      ListSorter.sort(this.fourthNodes, byCenterX);
   }

   // band constraints whose nodes are larger than the band cannot be fulfilled
   private void checkBandConstraints() {
      Iterator constraintIterator = this.constraints.iterator();

      while(constraintIterator.hasNext()) {
         TSConstraint constraint = (TSConstraint)constraintIterator.next();
         if(constraint instanceof TSBandFloatingRegionConstraint) {
            TSBandFloatingRegionConstraint band = (TSBandFloatingRegionConstraint)constraint;
            // Only bands whose orientation differs from the layout's are checked. The extent is
            // the node's height, or its width for orientation one, and the scan stops at the first
            // node that is too large.
            if(band.getOrientation() != this.orientation) {
               Iterator nodeIterator = band.getNodeList().iterator();

               while(nodeIterator.hasNext() && band.isFulfilled()) {
                  TSDNode node = (TSDNode)nodeIterator.next();
                  double extent = node.getLocalHeight();
                  if(this.orientation == 1) {
                     extent = node.getLocalWidth();
                  }

                  if(extent > band.getDistance()) {
                     band.setFulfilled(false);
                  }
               }
            }
         }
      }

   }

   // adds free nodes that are mostly connected to an open group into that group
   private void extendOpenGroups() {
      Set constrainedNodes = new HashSet();
      Map groupOfNode = new HashMap();
      Map candidates = new HashMap();
      Map groupAreas = new HashMap();
      Iterator constraintIterator = this.constraints.iterator();

      while(constraintIterator.hasNext()) {
         TSConstraint constraint = (TSConstraint)constraintIterator.next();
         // Every fulfilled node-list constraint marks its nodes as taken. Open groups also record,
         // for each node, the group it belongs to, where the last group wins for a node in
         // several, and their total area.
         if(constraint.isFulfilled() && constraint instanceof TSNodeListConstraint) {
            List nodeList = ((TSNodeListConstraint)constraint).getNodeList();
            constrainedNodes.addAll(nodeList);
            if(constraint instanceof TSOpenGroupConstraint) {
               double area = 0.0D;
               Iterator nodeIterator = nodeList.iterator();

               while(nodeIterator.hasNext()) {
                  TSDNode node = (TSDNode)nodeIterator.next();
                  groupOfNode.put(node, constraint);
                  area += node.getWidth() * node.getHeight();
               }

               candidates.put(constraint, new ArrayList());
               groupAreas.put(constraint, new Double(area));
            }
         }
      }

      Set sideNodes = new HashSet();
      sideNodes.addAll(this.fourthNodes);
      sideNodes.addAll(this.thirdNodes);
      sideNodes.addAll(this.firstNodes);
      sideNodes.addAll(this.secondNodes);
      Iterator nodeIterator = this.getDrawingGraph().nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSNode node = (TSDNode)nodeIterator.next();
         // Only nodes outside every fulfilled node-list constraint and outside the side lists can
         // join a group.
         if(!constrainedNodes.contains(node) && !sideNodes.contains(node)) {
            double degree = (double)node.degree();
            Map neighborCounts = new HashMap();
            Iterator adjacentIterator = node.adjacentNodeIterator();

            while(adjacentIterator.hasNext()) {
               Object group = groupOfNode.get((TSDNode)adjacentIterator.next());
               if(group instanceof TSOpenGroupConstraint) {
                  if(neighborCounts.get(group) != null) {
                     neighborCounts.put(group, new Integer(((Integer)neighborCounts.get(group)).intValue() + 1));
                  } else {
                     neighborCounts.put(group, new Integer(1));
                  }
               }
            }

            Iterator groupIterator = neighborCounts.keySet().iterator();

            while(groupIterator.hasNext()) {
               Object group = groupIterator.next();
               // A group qualifies when the node's neighbor count in it over its degree exceeds
               // 0.6; the added 0.001 keeps the ratio just below the plain fraction. Example: 3 of
               // 4 neighbors give about 0.75 and qualify, 2 of 4 give about 0.5 and do not.
               double ratio = ((Integer)neighborCounts.get(group)).intValue() / (degree + 0.001D);
               if(ratio > 0.6D) {
                  ((List)candidates.get(group)).add(new ConnectorUserData(new Double(ratio), node));
               }
            }
         }
      }

      // Candidate lists are kept per group, so one node can qualify for more than one group.
      Iterator groupIterator = candidates.keySet().iterator();

      while(groupIterator.hasNext()) {
         TSNodeListConstraint group = (TSOpenGroupConstraint)groupIterator.next();
         List groupCandidates = (List)candidates.get(group);
         ListSorter.sort(groupCandidates, new Comparator() {
            public int compare(Object first, Object second) {
               ConnectorUserData firstCandidate = (ConnectorUserData)first;
               ConnectorUserData secondCandidate = (ConnectorUserData)second;
               double firstWeight = ((Double)firstCandidate.getFirst()).doubleValue();
               double secondWeight = ((Double)secondCandidate.getFirst()).doubleValue();
               int result;
               if(firstWeight > secondWeight) {
                  result = -1;
               } else if(firstWeight < secondWeight) {
                  result = 1;
               } else {
                  result = 0;
               }

               return result;
            }
         });
         // Candidates are added best ratio first while their area fits a budget of one fifth of
         // the group's area; a node that does not fit is skipped, and smaller ones after it may
         // still join. Example: area 10000 gives a budget of 2000, and nodes of 1500, 800 and 400
         // in that order add 1500 and 400.
         double remainingArea = ((Double)groupAreas.get(group)).doubleValue() / 5.0D;
         Iterator candidateIterator = groupCandidates.iterator();

         while(candidateIterator.hasNext()) {
            ConnectorUserData candidate = (ConnectorUserData)candidateIterator.next();
            TSDNode node = (TSDNode)candidate.getSecond();
            double area = node.getWidth() * node.getHeight();
            if(area <= remainingArea) {
               group.addNode(node);
               remainingArea -= area;
            }
         }
      }

   }

   /**
    * Maps level directions 1 and 3 to orientation zero and every other value to one.
    */
   private int orientationOf(int direction) {
      int result = 1;
      if(direction == 1 || direction == 3) {
         result = 0;
      }

      return result;
   }

   /**
    * Publishes the final layers and the redistributed, position-sorted side lists as the output.
    */
   private void saveLayoutState() {
      NodeLayerResult result = new NodeLayerResult();
      result.setNodeLayers(this.nodeLayers.getNodeLayers());
      result.setLeftNodes(this.firstNodes);
      result.setRightNodes(this.secondNodes);
      result.setTopNodes(this.thirdNodes);
      result.setBottomNodes(this.fourthNodes);
      this.setOutput(result);
   }
}
