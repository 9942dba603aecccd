/*
 * Turns layered node lists and user constraints into solver constraints, plus a matching weighted
 * routing graph, for one coordinate-assignment run. execute reads CoordinateAssignmentSettings as
 * input and then runs four steps in order: variable setup, layer stacking, user constraints, and
 * per-layer alignment. It hands the solver, the layer anchors, the routing graph, the
 * center-aligned groups and a feasibility flag out in a CoordinateAssignmentContext. Alongside the
 * solver constraints, the steps add weighted edges between per-node start and end routing nodes,
 * which are looked up in startVars and endVars. Grouped updates that are rejected are rolled back
 * and clear feasible.
 */
package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNodeGroup;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSAlignmentConstraint;
import com.ralrotro.service.layout.TSHasDirectionConstraint;
import com.ralrotro.service.layout.TSHasOrientationConstraint;
import com.ralrotro.service.layout.TSNodeListConstraint;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.service.layout.TSSequenceConstraint;
import com.ralrotro.service.layout.TSTwoNodeListsConstraint;
import com.ralrotro.service.layout.TSWithinRangeConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ConstrainedCoordinateAssigner extends LayoutAlgorithmBase {
   /**
    * Set from getInput at the start of execute; the helpers read direction, layers, alignment,
    * constraints and the spacing model from it.
    */
   private CoordinateAssignmentSettings settings;
   /**
    * Receives constraints between nodes and helper anchor objects; grouped changes go through
    * beginUpdate and endUpdate, with undoUpdate for rollback.
    */
   private SeparationConstraintSolver solver;
   /**
    * Holds one anchor object per layer. It is reversed at the end of buildLayerConstraints so that
    * index i matches layer i of the settings.
    */
   private List layers;
   /**
    * Mirrors the constraints as weighted edges between per-node start and end nodes and auxiliary
    * anchor nodes.
    */
   private ConstraintGraph routingGraph;
   /**
    * Holds ConstraintNodeGroup entries for node lists aligned with alignment 0.
    */
   private List alignmentLists;
   /**
    * For each node, holds the bottom routing node when the direction is horizontal and the left
    * one otherwise; endVars holds the top or right node.
    */
   private Map startVars;
   private Map endVars;
   /**
    * Set to true at the start of applyConstraints and cleared by any user constraint the solver
    * rejects.
    */
   private boolean feasible;

   public ConstrainedCoordinateAssigner() {
   }

   /**
    * initVariables must run first because every later step looks up start and end routing nodes.
    * fixLayerNodes runs after the user constraints, so the layer alignment is added on top of them
    * and read back rather than rolled back.
    */
   protected void execute() {
      this.settings = (CoordinateAssignmentSettings)this.getInput();
      this.initVariables();
      this.buildLayerConstraints();
      this.applyConstraints();
      this.fixLayerNodes();
      CoordinateAssignmentContext context = new CoordinateAssignmentContext();
      context.setSolver(this.solver);
      context.setLayers(this.layers);
      context.setRoutingGraph(this.routingGraph);
      context.setAlignmentLists(this.alignmentLists);
      context.setFeasible(this.feasible);
      this.setOutput(context);
   }

   private void initVariables() {
      this.solver = new SeparationConstraintSolver();
      this.layers = new ArrayList();
      this.routingGraph = new ConstraintGraph();
      this.startVars = new HashMap();
      this.endVars = new HashMap();
      Iterator nodeIterator = ((TSGraph)this.getGraph()).nodes().iterator();

      while(nodeIterator.hasNext()) {
         TSDNode node = (TSDNode)nodeIterator.next();
         if (this.isHorizontal()) {
            this.startVars.put(node, this.routingGraph.getBottomNode(node));
            this.endVars.put(node, this.routingGraph.getTopNode(node));
         } else {
            this.startVars.put(node, this.routingGraph.getLeftNode(node));
            this.endVars.put(node, this.routingGraph.getRightNode(node));
         }
      }

      this.alignmentLists = new ArrayList();
   }

   // Each layer gets a start anchor its nodes are pinned to and an end anchor the next layer is separated from.
   private void buildLayerConstraints() {
      // Layers are processed in stacking order; for direction 2 or 3 the settings list is walked
      // back to front.
      List orderedLayers = this.getOrderedLayers();
      Object prevObj = null;
      double prevSpan = 0.0D;
      ConstraintNode prevVar = null;
      Iterator layerIterator = orderedLayers.iterator();

      while(layerIterator.hasNext()) {
         List layer = (List)layerIterator.next();
         double maxSize = 0.0D;
         // minSize starts at positive infinity so the first node sets it. For an empty layer it
         // stays infinite, but it is only used inside the per-node loop.
         double minSize = 1.0D / 0.0;
         Iterator sizeIterator = layer.iterator();

         while(sizeIterator.hasNext()) {
            TSDNode node = (TSDNode)sizeIterator.next();
            double size = node.getLocalHeight();
            if (!this.isHorizontal()) {
               size = node.getLocalWidth();
            }

            maxSize = Math.max(maxSize, size);
            minSize = Math.min(minSize, size);
         }

         // The gap to the previous layer comes from the spacing model, using the previous layer's
         // largest size and this layer's largest size. The first layer passes 0 as the previous
         // span, but its gap is never used because prevObj is still null.
         double gap = this.settings.getLayoutGraph().verticalSpacingForHeights(prevSpan, maxSize);
         if (!this.isHorizontal()) {
            gap = this.settings.getLayoutGraph().horizontalSpacingForWidths(prevSpan, maxSize);
         }

         // layerObj is the layer's solver anchor and layerStart its routing counterpart. layerEnd
         // and layerEndVar are what the next layer is measured from.
         Object layerObj = new Object();
         this.layers.add(layerObj);
         ConstraintNode layerStart = this.routingGraph.addAuxiliaryNode();
         Object layerEnd = new Object();
         ConstraintNode layerEndVar = this.routingGraph.addAuxiliaryNode();
         Iterator nodeIterator = layer.iterator();

         while(nodeIterator.hasNext()) {
            TSDNode node = (TSDNode)nodeIterator.next();
            double size = node.getLocalHeight();
            if (!this.isHorizontal()) {
               size = node.getLocalWidth();
            }

            // Both constraints use the same offset in opposite directions. For example, a node of
            // size 40 in a layer whose smallest node is 16 gets -20 + 2 = -18 each way, and the
            // size-16 node itself gets -8 + 2 = -6.
            this.solver.tryAddConstraint(node, layerObj, -size / 2.0D + minSize / 8.0D);
            this.solver.tryAddConstraint(layerObj, node, -size / 2.0D + minSize / 8.0D);
            this.routingGraph.addWeightedEdge(this.getStartVar(node), layerStart, 0.0D);
            this.routingGraph.addWeightedEdge(layerStart, this.getEndVar(node), 0.0D);
            // From the second layer on, each node is separated from the previous layer's end by
            // half its size plus the gap; size 30 with gap 20 gives 35.
            if (prevObj != null) {
               this.solver.tryAddConstraint(prevObj, node, size / 2.0D + gap);
               this.routingGraph.addWeightedEdge(prevVar, this.getStartVar(node), gap);
            }

            // The last layer gets no end-anchor constraints because nothing is stacked after it.
            if (layerIterator.hasNext()) {
               this.solver.tryAddConstraint(node, layerEnd, size / 2.0D);
               this.routingGraph.addWeightedEdge(this.getEndVar(node), layerEndVar, 0.0D);
            }
         }

         // An empty layer has no nodes to carry the chain, so layerObj is linked directly to the
         // previous end and to its own end, which keeps the following layers stacked.
         if (layer.isEmpty()) {
            if (prevObj != null) {
               this.solver.tryAddConstraint(prevObj, layerObj, gap);
               this.routingGraph.addWeightedEdge(prevVar, layerStart, gap);
            }

            if (layerIterator.hasNext()) {
               this.solver.tryAddConstraint(layerObj, layerEnd, 0.0D);
               this.routingGraph.addWeightedEdge(layerStart, layerEndVar, 0.0D);
            }
         }

         // This layer's end anchor and largest size become the reference for the next layer's gap.
         prevObj = layerEnd;
         prevVar = layerEndVar;
         prevSpan = maxSize;
      }

      // layers was filled in stacking order; reversing it for direction 2 or 3 restores the
      // settings order.
      if (this.settings.getDirection() == 3 || this.settings.getDirection() == 2) {
         Collections.reverse(this.layers);
      }
   }

   private List getOrderedLayers() {
      // Reverses a copy, so the settings list keeps its own order.
      ArrayList list = new ArrayList(this.settings.getLayers());
      if (this.settings.getDirection() == 3 || this.settings.getDirection() == 2) {
         Collections.reverse(list);
      }

      return list;
   }

   /**
    * Aligns the nodes of each settings layer using the settings alignment, with orientation 1 for
    * horizontal directions and 0 otherwise.
    */
   private void fixLayerNodes() {
      int orientation = 0;
      if (this.isHorizontal()) {
         orientation = 1;
      }

      Iterator layerIterator = this.settings.getLayers().iterator();

      while(layerIterator.hasNext()) {
         List layer = (List)layerIterator.next();
         this.alignAndReadBack(layer, orientation, this.settings.getAlignment());
      }

   }

   /**
    * Only constraints still marked fulfilled are tried, and constraint types not tested here are
    * ignored. A constraint that is tried and rejected is marked unfulfilled and clears feasible;
    * one skipped by the orientation or direction tests keeps its flag.
    */
   private void applyConstraints() {
      this.feasible = true;
      Iterator it = this.settings.getConstraints().iterator();

      while(it.hasNext()) {
         TSConstraint constraint = (TSConstraint)it.next();
         if (constraint.isFulfilled()) {
            TSSequenceConstraint sequenceConstraint;
            TSWithinRangeConstraint rangeConstraint;
            // Alignment constraints are applied only when matchesOrientation is false. Separation
            // and sequence constraints need matchesDirection, and within-range constraints need
            // matchesOrientation.
            if (constraint instanceof TSAlignmentConstraint) {
               TSAlignmentConstraint alignmentConstraint = (TSAlignmentConstraint)constraint;
               if (!this.matchesOrientation((TSHasOrientationConstraint)alignmentConstraint)) {
                  this.applyAlignment(alignmentConstraint);
               }
            } else if (constraint instanceof TSSeparationConstraint) {
               TSSeparationConstraint separationConstraint = (TSSeparationConstraint)constraint;
               if (this.matchesDirection(separationConstraint)) {
                  this.applySeparation(separationConstraint);
               }
            } else if (constraint instanceof TSSequenceConstraint) {
               sequenceConstraint = (TSSequenceConstraint)constraint;
               if (this.matchesDirection(sequenceConstraint)) {
                  this.applySequence(sequenceConstraint);
               }
            } else if (constraint instanceof TSWithinRangeConstraint) {
               rangeConstraint = (TSWithinRangeConstraint)constraint;
               if (this.matchesOrientation(rangeConstraint)) {
                  this.applyWithinRange(rangeConstraint);
               }
            }
         }
      }

   }

   private void applyAlignment(TSAlignmentConstraint constraint) {
      // By the time this reports failure, alignNodes has already undone its solver changes.
      if (!this.alignNodes(((TSNodeListConstraint)constraint).getNodeList(), constraint.getOrientation(), constraint.getAlignment())) {
         ((TSConstraint)constraint).setFulfilled(false);
         this.feasible = false;
      }

   }

   /**
    * Fixes every node in the list at one offset from a shared anchor, as one solver update. The
    * first pass adds anchor-to-node constraints and ignores their results. The second pass adds
    * the opposite node-to-anchor constraint and, at the first rejection, undoes the whole update.
    * Size is width for orientation 0 and height for orientation 1. Alignment 0 uses offset 0.
    * Orientation 0 with alignment 1, or orientation 1 with alignment 2, uses +size/2 via the start
    * routing node; anything else uses -size/2 via the end node. For example, width 30 under
    * orientation 0 and alignment 1 gives +15, then -15.
    */
   private boolean alignNodes(List list, int orientation, int alignment) {
      this.solver.beginUpdate();
      Object anchor = new Object();
      ConstraintNode anchorVar = null;
      // Alignment 0 adds no routing edges, so anchorVar stays null and the failure paths discard
      // it only for other alignments.
      if (alignment != 0) {
         anchorVar = this.routingGraph.addAuxiliaryNode();
      }

      Iterator nodeIterator = list.iterator();

      TSDNode node;
      while(nodeIterator.hasNext()) {
         node = (TSDNode)nodeIterator.next();
         double size = node.getLocalWidth();
         if (orientation == 1) {
            size = node.getLocalHeight();
         }

         if (alignment == 0) {
            this.solver.tryAddConstraint(anchor, node, 0.0D);
         } else if (orientation == 0 && alignment == 1 || orientation == 1 && alignment == 2) {
            this.solver.tryAddConstraint(anchor, node, size / 2.0D);
            this.routingGraph.addWeightedEdge(anchorVar, this.getStartVar(node), 0.0D);
         } else {
            this.solver.tryAddConstraint(anchor, node, -size / 2.0D);
            this.routingGraph.addWeightedEdge(anchorVar, this.getEndVar(node), 0.0D);
         }
      }

      boolean ok = true;
      Iterator it = list.iterator();

      // The loop also stops once ok is false, so undoUpdate runs at most once.
      while(it.hasNext() && ok) {
         node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (orientation == 1) {
            size = node.getLocalHeight();
         }

         if (alignment == 0) {
            if (!this.solver.tryAddConstraint(node, anchor, 0.0D)) {
               ok = false;
               this.solver.undoUpdate();
            }
         } else if (orientation == 0 && alignment == 1 || orientation == 1 && alignment == 2) {
            if (!this.solver.tryAddConstraint(node, anchor, -size / 2.0D)) {
               ok = false;
               this.solver.undoUpdate();
               ((TSGraph)this.routingGraph).discard(anchorVar);
            } else {
               this.routingGraph.addWeightedEdge(this.getStartVar(node), anchorVar, 0.0D);
            }
         } else if (!this.solver.tryAddConstraint(node, anchor, size / 2.0D)) {
            ok = false;
            this.solver.undoUpdate();
            ((TSGraph)this.routingGraph).discard(anchorVar);
         } else {
            this.routingGraph.addWeightedEdge(this.getEndVar(node), anchorVar, 0.0D);
         }
      }

      // endUpdate runs on both the success and the failure path, after any undoUpdate.
      this.solver.endUpdate();
      // Only a successful alignment 0 is recorded as a group, with the orientation as its type.
      if (ok && alignment == 0) {
         ConstraintNodeGroup indexed = new ConstraintNodeGroup();
         indexed.setNodes(list);
         indexed.setType(orientation);
         this.alignmentLists.add(indexed);
      }

      return ok;
   }

   // Adds the alignment without rollback and reports whether the solver kept every node exactly aligned.
   private boolean alignAndReadBack(List list, int orientation, int alignment) {
      Object anchor = new Object();
      ConstraintNode anchorVar = null;
      // Unlike alignNodes, the alignment-0 group is registered before any constraint is added,
      // whatever the outcome.
      if (alignment == 0) {
         ConstraintNodeGroup indexed = new ConstraintNodeGroup();
         indexed.setNodes(list);
         indexed.setType(orientation);
         this.alignmentLists.add(indexed);
      } else {
         anchorVar = this.routingGraph.addAuxiliaryNode();
      }

      Iterator nodeIterator = list.iterator();

      TSDNode node;
      while(nodeIterator.hasNext()) {
         node = (TSDNode)nodeIterator.next();
         double size = node.getLocalWidth();
         if (orientation == 1) {
            size = node.getLocalHeight();
         }

         if (alignment == 0) {
            this.solver.tryAddConstraint(anchor, node, 0.0D);
         } else if (orientation == 0 && alignment == 1 || orientation == 1 && alignment == 2) {
            this.solver.tryAddConstraint(anchor, node, size / 2.0D);
            this.routingGraph.addWeightedEdge(anchorVar, this.getStartVar(node), 0.0D);
         } else {
            this.solver.tryAddConstraint(anchor, node, -size / 2.0D);
            this.routingGraph.addWeightedEdge(anchorVar, this.getEndVar(node), 0.0D);
         }
      }

      boolean ok = true;
      Iterator it = list.iterator();

      // Every node is checked even after a mismatch, so the routing edges are added for the whole
      // list.
      while(it.hasNext()) {
         node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (orientation == 1) {
            size = node.getLocalHeight();
         }

         double gap;
         // Alignment 0 only compares the returned value with 0 and adds no routing edge.
         if (alignment == 0) {
            gap = this.solver.findMaxSeparation(node, anchor, 0.0D);
            if (gap != 0.0D) {
               ok = false;
            }
         } else if (orientation == 0 && alignment == 1 || orientation == 1 && alignment == 2) {
            // ok turns false when findMaxSeparation returns anything other than the requested
            // offset, compared as exact doubles.
            gap = this.solver.findMaxSeparation(node, anchor, -size / 2.0D);
            // The weight is the returned value plus size/2, so it is 0 when the exact offset
            // holds; size 30 and a returned -12 give weight 3 and ok false.
            this.routingGraph.addWeightedEdge(this.getStartVar(node), anchorVar, gap + size / 2.0D);
            if (gap != -size / 2.0D) {
               ok = false;
            }
         } else {
            gap = this.solver.findMaxSeparation(node, anchor, size / 2.0D);
            // Same as the start case with signs flipped: the weight is the returned value minus
            // size/2, which is 0 when +size/2 comes back.
            this.routingGraph.addWeightedEdge(this.getEndVar(node), anchorVar, gap - size / 2.0D);
            if (gap != size / 2.0D) {
               ok = false;
            }
         }
      }

      return ok;
   }

   private void applySeparation(TSSeparationConstraint constraint) {
      if (!this.separateLists(((TSTwoNodeListsConstraint)constraint).getFirstNodeList(), ((TSTwoNodeListsConstraint)constraint).getSecondNodeList(), constraint.getDirection(), constraint.getSpacing())) {
         ((TSConstraint)constraint).setFulfilled(false);
         this.feasible = false;
      }

   }

   /**
    * In one solver update, links every node of one list to a shared anchor by half its size. It
    * then links the anchor to every node of the other list by half that node's size plus spacing.
    * Directions 1 and 3 measure heights (orientation 0) and the others widths. Directions 2 and 3
    * swap the lists. Example: a first-list node of height 20 gets 10, and a second-list node of
    * height 10 with spacing 5 gets 10, so 20 in total.
    */
   private boolean separateLists(List firstList, List secondList, int direction, double spacing) {
      this.solver.beginUpdate();
      int orientation = 1;
      if (direction == 1 || direction == 3) {
         orientation = 0;
      }

      if (direction == 2 || direction == 3) {
         List temp = firstList;
         firstList = secondList;
         secondList = temp;
      }

      Object anchor = new Object();
      ConstraintNode anchorVar = this.routingGraph.addAuxiliaryNode();
      Iterator it = firstList.iterator();

      while(it.hasNext()) {
         TSDNode node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (orientation == 0) {
            size = node.getLocalHeight();
         }

         // The result is ignored here; only the second list's constraints can trigger rollback.
         this.solver.tryAddConstraint(node, anchor, size / 2.0D);
         this.routingGraph.addWeightedEdge(this.getEndVar(node), anchorVar, 0.0D);
      }

      boolean ok = true;
      it = secondList.iterator();

      while(it.hasNext() && ok) {
         TSDNode node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (orientation == 0) {
            size = node.getLocalHeight();
         }

         if (!this.solver.tryAddConstraint(anchor, node, size / 2.0D + spacing)) {
            ok = false;
            this.solver.undoUpdate();
            ((TSGraph)this.routingGraph).discard(anchorVar);
         } else {
            // Routing edges into the second list carry the spacing as their weight, mirroring the
            // solver offset beyond half the size.
            this.routingGraph.addWeightedEdge(anchorVar, this.getStartVar(node), spacing);
         }
      }

      this.solver.endUpdate();
      return ok;
   }

   private void applySequence(TSSequenceConstraint constraint) {
      // A rejected sequence marks the constraint unfulfilled and clears feasible.
      if (!this.sequenceNodes(((TSNodeListConstraint)constraint).getNodeList(), constraint.getDirection(), constraint.getSpacing())) {
         ((TSConstraint)constraint).setFulfilled(false);
         this.feasible = false;
      }

   }

   /**
    * Chains consecutive nodes in list order, reversed for directions 2 and 3, with half of each
    * size plus spacing between them. For example, sizes 20 and 30 with spacing 10 give 35. Heights
    * are used for directions 1 and 3 and widths otherwise. An empty or single-node list adds
    * nothing and returns true.
    */
   private boolean sequenceNodes(List list, int direction, double spacing) {
      this.solver.beginUpdate();
      int orientation = 1;
      if (direction == 1 || direction == 3) {
         orientation = 0;
      }

      // The copy is reversed, so the constraint's own list keeps its order.
      List sorted = new ArrayList(list);
      if (direction == 2 || direction == 3) {
         Collections.reverse(sorted);
      }

      boolean ok = true;
      // addedEdges collects the routing edges added so far, so a rollback discards them.
      List addedEdges = new ArrayList();
      if (!sorted.isEmpty()) {
         Iterator it = sorted.iterator();
         TSDNode node = (TSDNode)it.next();

         while(it.hasNext() && ok) {
            TSDNode next = (TSDNode)it.next();
            double size = node.getLocalWidth();
            double nextSize = next.getLocalWidth();
            if (orientation == 0) {
               size = node.getLocalHeight();
               nextSize = next.getLocalHeight();
            }

            if (!this.solver.tryAddConstraint(node, next, size / 2.0D + nextSize / 2.0D + spacing)) {
               ok = false;
               // Rollback undoes the solver update and discards the routing edges of the pairs
               // already added; the rejected pair never got an edge.
               this.solver.undoUpdate();
               Iterator edgeIterator = addedEdges.iterator();

               while(edgeIterator.hasNext()) {
                  TSEdge edge = (TSEdge)edgeIterator.next();
                  ((TSGraph)this.routingGraph).discard(edge);
               }
            } else {
               addedEdges.add(this.routingGraph.addWeightedEdge(this.getEndVar(node), this.getStartVar(next), spacing));
            }

            node = next;
         }
      }

      this.solver.endUpdate();
      return ok;
   }

   /**
    * In one solver update, ties every listed node to a shared anchor in both directions: anchor to
    * node by half its size, and node to anchor by half its size minus the distance. Heights are
    * used for orientation 0 and widths otherwise. For example, distance 100 and size 20 give 10
    * and -90. The constraint's fulfilled flag also guards the second loop, so it stops at the
    * first rejection after undoing the update and discarding the anchor node.
    */
   private void applyWithinRange(TSWithinRangeConstraint constraint) {
      this.solver.beginUpdate();
      Object anchor = new Object();
      ConstraintNode anchorVar = this.routingGraph.addAuxiliaryNode();
      Iterator it = ((TSNodeListConstraint)constraint).getNodeList().iterator();

      while(it.hasNext()) {
         TSDNode node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (constraint.getOrientation() == 0) {
            size = node.getLocalHeight();
         }

         this.solver.tryAddConstraint(anchor, node, size / 2.0D);
         this.routingGraph.addWeightedEdge(anchorVar, this.getStartVar(node), 0.0D);
      }

      it = ((TSNodeListConstraint)constraint).getNodeList().iterator();

      while(it.hasNext() && ((TSConstraint)constraint).isFulfilled()) {
         TSDNode node = (TSDNode)it.next();
         double size = node.getLocalWidth();
         if (constraint.getOrientation() == 0) {
            size = node.getLocalHeight();
         }

         if (!this.solver.tryAddConstraint(node, anchor, -constraint.getDistance() + size / 2.0D)) {
            ((TSConstraint)constraint).setFulfilled(false);
            this.feasible = false;
            this.solver.undoUpdate();
            ((TSGraph)this.routingGraph).discard(anchorVar);
         } else {
            // The routing edge from the end node to the anchor node carries -distance, matching
            // the solver offset less half the size.
            this.routingGraph.addWeightedEdge(this.getEndVar(node), anchorVar, -constraint.getDistance());
         }
      }

      this.solver.endUpdate();
   }

   /**
    * Lookups return null for a node that was not in the graph when initVariables ran.
    */
   private ConstraintNode getStartVar(TSDNode node) {
      return (ConstraintNode)this.startVars.get(node);
   }

   private ConstraintNode getEndVar(TSDNode node) {
      return (ConstraintNode)this.endVars.get(node);
   }

   /**
    * Directions 1 and 3 count as horizontal. This picks height as the layer size, bottom and top
    * routing nodes, and orientation 1 for layer alignment.
    */
   private boolean isHorizontal() {
      return this.settings.getDirection() == 1 || this.settings.getDirection() == 3;
   }

   /**
    * True for orientation 0 in a horizontal layout, or orientation 1 in any other.
    */
   private boolean matchesOrientation(TSHasOrientationConstraint constraint) {
      return constraint.getOrientation() == 0 && this.isHorizontal() || constraint.getOrientation() == 1 && !this.isHorizontal();
   }

   private boolean matchesDirection(TSHasDirectionConstraint constraint) {
      // True when the constraint's direction and the layout direction are both in {1, 3} or both
      // outside it.
      return this.isForwardDirection(constraint) == this.isHorizontal();
   }

   private boolean isForwardDirection(TSHasDirectionConstraint constraint) {
      return constraint.getDirection() == 1 || constraint.getDirection() == 3;
   }
}
