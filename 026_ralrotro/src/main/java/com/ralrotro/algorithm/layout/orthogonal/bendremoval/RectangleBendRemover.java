/*
 * Straightens the ends of edges at nodes on the context's left, right, bottom and top lists by
 * moving each node so its first segment lines up with the third, which drops two bends. Each pass
 * in removeBends builds padded rectangles for the pass orientation. It keeps only moves whose new
 * footprint misses other segments and node obstacles, apart from the edge's own third segment. It
 * then settles conflicts between moves greedily in sweep order before applying them. All per-pass
 * maps are instance fields reset by sortByAxis, so the passes must run one after another; the top
 * graph is the main display graph while this runs.
 */
package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.geometric.intersections.CrossIntersectionFinder;
import com.ralrotro.algorithm.geometric.intersections.IntersectionFinder;
import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;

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

public class RectangleBendRemover extends BendRemovalBase {

 private BendRemovalContext context;

 /**
  * Padded bounds of nodes on none of the four lists, built once per execution since those nodes
  * never move.
  */
 private List obstacles;

 /**
  * Padded segments that may block a move: every segment of the pass orientation except the first
  * one next to a swept node.
  */
 private List edgeRects;

 /**
  * Padded first segment at each swept node, the space that stays taken if its move is dropped.
  */
 private List endRects;

 /**
  * Holds both node to end rectangle and end rectangle to node entries.
  */
 private Map endRectMap;

 /**
  * Footprint each first segment would take after its move; mutable so shrinkSegments can resize
  * it.
  */
 private LinkedList sweepRects;

 /**
  * Two-way like endRectMap: node to sweep rectangle and back; a node with several qualifying edges
  * keeps only the last rectangle under its own key.
  */
 private Map rectNodeMap;

 /**
  * Sweep rectangle to the edge it was built for.
  */
 private Map rectEdgeMap;

 /**
  * Node to the padded third segment, which the sweep rectangle overlaps by construction and so may
  * touch.
  */
 private Map sourceRectMap;

 private Map obstacleNodeMap;

 /**
  * Sweep rectangle to every sweep or end rectangle it intersects.
  */
 private Map constraintMap;

 protected void execute() {
  spreadNodeConnectors();
  context = (BendRemovalContext)getService();
  obstacleNodeMap = new HashMap();
  TSDGraph topGraph = getGraph();
  TSDGraphManager graphManager =
      (TSDGraphManager)topGraph.getOwnerGraphManager();
  // use the top graph as the main display graph while working; restored at the end
  TSDGraph origTop = graphManager.getMainDisplayGraph();
  graphManager.setMainDisplayGraph(topGraph);
  buildNodeObstacles();
  // Pass codes: 0 left and 1 right lists are horizontal passes, 2 bottom and 3 top are vertical;
  // each pass sees the node positions left by the ones before.
  removeBends(context.getLeftNodes(), 0);
  removeBends(context.getRightNodes(), 1);
  removeBends(context.getBottomNodes(), 2);
  removeBends(context.getTopNodes(), 3);
  graphManager.setMainDisplayGraph(origTop);
 }

 /**
 *  Compute node obstacles.
 */

 private void buildNodeObstacles() {
  // Swept nodes are left out because their own moves are what is being tested.
  Set ignoreNodes = new HashSet(context.getLeftNodes());
  ignoreNodes.addAll(context.getRightNodes());
  ignoreNodes.addAll(context.getBottomNodes());
  ignoreNodes.addAll(context.getTopNodes());
  obstacles = new ArrayList();
  Iterator graphIter = context.getGraphs().iterator();

  while (graphIter.hasNext()) {
   TSDGraph graph = (TSDGraph)graphIter.next();
   double xGap = context.getGapX(graph);
   double yGap = context.getGapY(graph);
   // Padding is 99% of the gap, so a gap of 10 pads each side by 9.9.
   double xMargin = xGap - (xGap * MARGIN_RATIO);
   double yMargin = yGap - (yGap * MARGIN_RATIO);
   Iterator nodeIter = graph.nodes().iterator();

   while (nodeIter.hasNext()) {
    TSDNode node = (TSDNode)nodeIter.next();

    if (!ignoreNodes.contains(node)) {
     TSConstRect obstacle =
         new TSConstRect(node.getLeft() - xMargin, node.getBottom() - yMargin,
         node.getRight() + xMargin, node.getTop() + yMargin);
     obstacles.add(obstacle);
     obstacleNodeMap.put(obstacle, node);
    }
   }
  }
 }

 private void removeBends(List sweepLine, int dir) {
  boolean horizontal = dir == 0 ||
      dir == 1;
  sortByAxis(sweepLine, horizontal);
  resolveOverlaps();
  shrinkSegments(!horizontal);
  buildConstraintMap();
  sortSweepRects(dir);
  removeRedundantRects();
  Iterator sweepIter = sweepRects.iterator();

  while (sweepIter.hasNext()) {
   TSConstRect rect = (TSConstRect)sweepIter.next();
   TSDNode node = (TSDNode)rectNodeMap.get(rect);
   // Takes the edge the sweep rectangle was built for.
   TSDEdge edge = (TSDEdge)rectEdgeMap.get(rect);

   // Path nodes are read from the swept node's end, so index 0 is its connector and index 1 the
   // first bend.
   List pathNodes = new ArrayList(edge.pathNodes());

   if (edge.getTargetNode() == node) {
    Collections.reverse(pathNodes);
   }

   TSPNode connector = (TSPNode)pathNodes.get(0);
   TSPNode nextNode = (TSPNode)pathNodes.get(1);

   // Taking the bend's y (or x) makes the first segment continue straight into the third, which is
   // why the connector and that bend can both be discarded.
   if (horizontal) {
    node.setLocalCenterY(nextNode.getLocalCenterY());
   } else {
    node.setLocalCenterX(nextNode.getLocalCenterX());
   }

   edge.discard(connector);
   edge.discard(nextNode);

   // Only the clipping at the moved end is dropped; the far end's clipping is not touched.
   if (edge.getSourceNode() == node) {
    edge.discardCalculatedSourceClipping();
   } else {
    edge.discardCalculatedTargetClipping();
   }

  }
 }

 private void sortByAxis(List sweepLine, boolean x) {
  edgeRects = new ArrayList();
  endRects = new ArrayList();
  endRectMap = new HashMap();
  sweepRects = new LinkedList();
  rectNodeMap = new HashMap();
  rectEdgeMap = new HashMap();
  sourceRectMap = new HashMap();
  List locEdges = new ArrayList();

  for (Iterator graphIter = context.getGraphs().iterator();
      graphIter.hasNext(); ) {
   locEdges.addAll(((TSDGraph)graphIter.next()).edges());
  }

  locEdges.addAll(
      EdgeRouting.getViewableEdgesInGraphs(new HashSet(context.getGraphs())));
  Set sweepFromEdges = new HashSet(sweepLine);
  Iterator edgeIter = locEdges.iterator();

  while (edgeIter.hasNext()) {
   TSDEdge edge = (TSDEdge)edgeIter.next();
   double xOffset = getMaxSpacing(edge, true);
   double yOffset = getMaxSpacing(edge, false);
   xOffset -= xOffset * MARGIN_RATIO;
   yOffset -= yOffset * MARGIN_RATIO;

   // At least three path edges are needed because the third one (index 2) defines the straightened
   // position.
   if ((edge.numberOfPathEdges() >= 3) &&
       (sweepFromEdges.contains(edge.getSourceNode()) ||
       sweepFromEdges.contains(edge.getTargetNode()))) {
    // Edge has connections to the sweep line.
    List pathEdges = new ArrayList(edge.pathEdges());
    TSDNode node = (TSDNode)edge.getSourceNode();

    if (sweepFromEdges.contains(edge.getTargetNode())) {
     Collections.reverse(pathEdges);
     node = (TSDNode)edge.getTargetNode();
    }

    TSPEdge endEdge1 = (TSPEdge)pathEdges.get(0);
    TSPEdge endEdge2 = (TSPEdge)pathEdges.get(2);
    Iterator pathEdgeIter = pathEdges.iterator();

    while (pathEdgeIter.hasNext()) {
     TSPEdge pathEdge = (TSPEdge)pathEdgeIter.next();

     // True exactly when the segment's orientation matches the pass: horizontal segments for left
     // and right passes, vertical for bottom and top.
     if (isHorizontal(pathEdge) ^ !x) {
      TSRect rect = new TSRect(pathEdge.getLeft() - xOffset,
          pathEdge.getBottom() - yOffset, pathEdge.getRight() + xOffset,
          pathEdge.getTop() + yOffset);

      if (pathEdge == endEdge1) {
       endRects.add(rect);
       endRectMap.put(node, rect);
       endRectMap.put(rect, node);
      } else {
       edgeRects.add(rect);

       if (pathEdge == endEdge2) {
        sourceRectMap.put(node, rect);
       }
      }
     }
    }

    TSRect rect;

    // The footprint takes the first segment's span along the pass and the third segment's padded
    // band across it, i.e. the first segment moved onto the third's line. Example on a horizontal
    // pass: first segment x 0..30, third at y 40, offsets 5 give x -5..35, y 35..45.
    if (x) {
     rect = new TSRect(endEdge1.getLeft() - xOffset,
         endEdge2.getBottom() - yOffset, endEdge1.getRight() + xOffset,
         endEdge2.getTop() + yOffset);
    } else {
     rect = new TSRect(endEdge2.getLeft() - xOffset,
         endEdge1.getBottom() - yOffset, endEdge2.getRight() + xOffset,
         endEdge1.getTop() + yOffset);
    }

    sweepRects.add(rect);
    rectNodeMap.put(node, rect);
    rectNodeMap.put(rect, node);
    rectEdgeMap.put(rect, edge);
   } else {
    Iterator pathEdgeIter = edge.pathEdges().iterator();

    while (pathEdgeIter.hasNext()) {
     TSPEdge pathEdge = (TSPEdge)pathEdgeIter.next();

     if (isHorizontal(pathEdge) ^ !x) {
      TSConstRect rect = new TSConstRect(pathEdge.getLeft() - xOffset,
          pathEdge.getBottom() - yOffset, pathEdge.getRight() + xOffset,
          pathEdge.getTop() + yOffset);
      edgeRects.add(rect);
     }
    }
   }
  }
 }

 private void resolveOverlaps() {
  final Set sweepSet = new HashSet(sweepRects);
  CrossIntersectionFinder checker = new CrossIntersectionFinder() {

   // r1 is taken as the sweep rectangle; any hit except its own node's third segment cancels the
   // move.
   protected void onIntersection(TSConstRect r1, TSConstRect r2) {
    TSDNode node = (TSDNode)rectNodeMap.get(r1);

    if (sourceRectMap.get(node) != r2) {
     sweepSet.remove(r1);
    }
   }
  };
  List others = new ArrayList(edgeRects);
  others.addAll(obstacles);
  checker.findIntersections(sweepRects, others);
  // Cancelled moves are removed only after the search ends.
  sweepRects.retainAll(sweepSet);
 }

 private void shrinkSegments(boolean shrinkX) {
  double gap = context.getMinNodeGapY();
  double sep = context.getAltGapX(getGraph());

  if (shrinkX == false) {
   gap = context.getMinNodeGapX();
   sep = context.getAltGapY(getGraph());
  }

  // Resizing happens only when the node gap exceeds twice the edge separation: with a node gap of
  // 30 and separation 10 the thickness of every sweep and end rectangle becomes 29.7; with 15
  // nothing changes. Overlap removal above has already used the unresized rectangles.
  if (gap > (sep * 2)) {

   gap -= gap * MARGIN_RATIO;
   List shrinkList = new ArrayList(sweepRects);
   shrinkList.addAll(endRects);
   Iterator rectIter = shrinkList.iterator();

   while (rectIter.hasNext()) {
    TSRect rect = (TSRect)rectIter.next();

    if (shrinkX) {
     rect.setWidth(gap);
    } else {
     rect.setHeight(gap);
    }

   }
  }
 }

 private void buildConstraintMap() {
  constraintMap = new HashMap();
  final Set sweepSet = new HashSet(sweepRects);
  IntersectionFinder ec =
      new IntersectionFinder() {

       protected void onIntersection(TSConstRect r1, TSConstRect r2) {

        // Each intersecting pair is recorded under whichever member is a sweep rectangle, both
        // ways when both are.
        if (sweepSet.contains(r1)) {
         addConstraint(r1, r2);
        }

        if (sweepSet.contains(r2)) {
         addConstraint(r2, r1);
        }
       }
      };
  List ecList = new ArrayList(sweepRects);
  ecList.addAll(endRects);
  ec.findIntersections(ecList);
 }

 private void addConstraint(TSConstRect r1, TSConstRect r2) {
  List sList = (List)constraintMap.get(r1);

  if (sList == null) {
   sList = new ArrayList();
   constraintMap.put(r1, sList);
  }

  sList.add(r2);
 }

 private void sortSweepRects(final int dir) {
  Collections.sort(sweepRects,
      new Comparator() {

       public int compare(Object an0, Object an1) {
        TSConstRect r0 = (TSConstRect)an0;
        TSConstRect r1 = (TSConstRect)an1;
        double n0 = 0.0;
        double n1 = 0.0;

        // Processing order: right edges ascending for pass 0, left edges descending for 1 after
        // the reversal below, top ascending for 2, bottom descending for 3.
        if (dir == 0) {
         n0 = r0.getRight();
         n1 = r1.getRight();
        } else if (dir == 1) {
         n0 = r0.getLeft();
         n1 = r1.getLeft();
        } else if (dir == 2) {
         n0 = r0.getTop();
         n1 = r1.getTop();
        } else if (dir == 3) {
         n0 = r0.getBottom();
         n1 = r1.getBottom();
        }

        int ret = 0;

        if (n0 < n1) {
         ret = -1;
        } else if (n0 > n1) {
         ret = 1;
        }

        return ret;
       }
      }
  );
  if (dir == 1 || dir == 3) {
   Collections.reverse(sweepRects);
  }

 }

 private void removeRedundantRects() {
  // allow holds rectangles whose space is already claimed: end segments that will not move, and
  // moves accepted so far.
  Set allow = new HashSet();
  Set all = new HashSet(sweepRects);
  Iterator endIter = endRects.iterator();

  while (endIter.hasNext()) {
   TSConstRect erect = (TSConstRect)endIter.next();
   TSDNode node = (TSDNode)endRectMap.get(erect);

   if (!all.contains(rectNodeMap.get(node))) {
    allow.add(erect);
   }

  }

  Iterator rectIter = sweepRects.iterator();

  while (rectIter.hasNext()) {
   TSConstRect erect = (TSConstRect)rectIter.next();
   TSDNode node = (TSDNode)rectNodeMap.get(erect);
   List sweep = (List)constraintMap.get(erect);
   boolean redun = false;

   if (sweep != null) {
    Iterator sweepIter = sweep.iterator();

    while (sweepIter.hasNext() && !redun) {
     TSConstRect r2 = (TSConstRect)sweepIter.next();

     // Greedy in sorted order: if sweep rectangles A and B overlap and A comes first, A is kept
     // and added to allow, then B meets A, is dropped and its node's end rectangle becomes claimed
     // space.
     if (allow.contains(r2)) {
      redun = true;
     }

    }
   }

   if (redun) {
    rectIter.remove();
    allow.add(endRectMap.get(node));
   } else {
    allow.add(erect);
   }

  }
 }
}
