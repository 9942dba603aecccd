/*
 * Removes bends by sliding an edge segment sideways onto the far end of a neighbouring segment, so
 * that neighbour shrinks to zero length and its two path nodes can be discarded. Each of four
 * passes collects node sides and edge segments, sorts them by position and builds an obstacle
 * graph over their spans. It then tries each eligible edge segment in order, moving it only if
 * every blocking segment stays far enough away. Moves update the segment's position so later
 * checks in the same pass see it, while discards wait until the pass ends; labels and bounds are
 * refreshed after all passes.
 */
package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleEdgeBuilder;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraph;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class EdgeBendRemover extends BendRemovalBase {

    private BendRemovalContext context;

    /**
     * Path nodes queued by shiftSegment and discarded at the end of processDirection; cleared at
     * the start of each pass.
     */
    private List discardNodes = new ArrayList();

    protected void execute() {
        spreadNodeConnectors();
        context = (BendRemovalContext) getService();
        TSDGraph topGraph = getGraph();
        TSDGraphManager graphManager =
                (TSDGraphManager) topGraph.getOwnerGraphManager();
        // use the top graph as the main display graph while working; restored at the end
        TSDGraph origTop = graphManager.getMainDisplayGraph();
        graphManager.setMainDisplayGraph(topGraph);
        // Passes 0 and 2 move vertical segments along x, then 1 and 3 move horizontal segments
        // along y.
        processDirection(0);
        processDirection(2);
        processDirection(1);
        processDirection(3);
        EdgeRouting.shiftGraphLabels(topGraph);
        topGraph.updateBounds();
        graphManager.setMainDisplayGraph(origTop);
    }

    private void processDirection(int dir) {
        List segList = collectSegments(dir);
        sortSegments(segList, dir);
        // The obstacle graph is built from the sorted list with each segment's start and end as
        // its span.
        ObstacleGraph oGraph = computeBounds(segList);
        discardNodes.clear();
        Iterator segIter = segList.iterator();

        while (segIter.hasNext()) {
            BendSegment elem = (BendSegment) segIter.next();

            if (elem instanceof EdgeBendSegment) {
                EdgeBendSegment eSeg = (EdgeBendSegment) elem;

                // Segments of kind 2 are never moved.
                if (eSeg.getKind() == 2) {
                    continue;
                }

                // Only segments of edges whose transform graph is this layout's graph move; the
                // rest still block through the obstacle graph.
                if (((TSGEdge) eSeg.getEdge()).getTransformGraph() !=
                        getGraph()) {
                    continue;
                }

                shiftSegment(eSeg, oGraph, dir);
            }

        }

        // Discarding after the loop keeps each edge's path fixed while its other segments in this
        // pass are still being tried.
        Iterator nodeIter = discardNodes.iterator();

        while (nodeIter.hasNext()) {
            TSPNode node = (TSPNode) nodeIter.next();
            TSDEdge edge = (TSDEdge) node.getOwner();
            edge.discard(node);
        }

    }

    private List collectSegments(int dir) {
        List segList = new ArrayList();
        // For passes 0 and 2 the y gaps are used, because they widen each segment's span, which
        // runs along y.
        boolean horizontal = dir == 0 ||
                dir == 2;
        Iterator graphIter = context.getGraphs().iterator();
        while (graphIter.hasNext()) {
            TSDGraph graph = (TSDGraph) graphIter.next();
            double nodeXGap = context.getGapX(graph);
            double edgeXGap = context.getAltGapX(graph);
            if (horizontal) {
                nodeXGap = context.getGapY(graph);
                edgeXGap = context.getAltGapY(graph);
            }
            // Margins are 99% of the gap: a gap of 10 widens each end of a span by 9.9.
            double nodeXMargin = nodeXGap - (nodeXGap * MARGIN_RATIO);
            double edgeXMargin = edgeXGap - (edgeXGap * MARGIN_RATIO);
            Iterator nodeIter = graph.nodes().iterator();
            while (nodeIter.hasNext()) {
                TSDNode node = (TSDNode) nodeIter.next();
                segList.add(new NodeSegment(node, NodeSegment.LOW_SIDE, dir,
                                nodeXMargin));
                segList.add(new NodeSegment(node, NodeSegment.HIGH_SIDE, dir,
                                nodeXMargin));
            }
            Iterator edgeIter = graph.edges().iterator();
            while (edgeIter.hasNext()) {
                Iterator pathEdgeIter =
                        ((TSDEdge) edgeIter.next()).pathEdges().iterator();
                while (pathEdgeIter.hasNext()) {
                    TSPEdge pEdge = (TSPEdge) pathEdgeIter.next();
                    if (horizontal == isHorizontal(pEdge)) {
                        continue;
                    }
                    segList.add(
                            new EdgeBendSegment(pEdge, dir, edgeXMargin));
                }
            }
        }
        // Viewable edges across the graphs get their margin from the largest alternate gap on
        // their nesting chain, not from one graph.
        Iterator locEdgeIter = EdgeRouting.getViewableEdgesInGraphs(new HashSet(context.getGraphs())).iterator();
        while (locEdgeIter.hasNext()) {
            TSDEdge edge = (TSDEdge) locEdgeIter.next();
            double edgeXGap = getMaxSpacing(edge, horizontal == false);
            double edgeXMargin = edgeXGap - (edgeXGap * MARGIN_RATIO);
            Iterator pathEdgeIter = edge.pathEdges().iterator();
            while (pathEdgeIter.hasNext()) {
                TSPEdge pEdge = (TSPEdge) pathEdgeIter.next();
                if (horizontal == isHorizontal(pEdge)) {
                    continue;
                }
                segList.add(new EdgeBendSegment(pEdge, dir, edgeXMargin));
            }
        }
        return segList;
    }

    private void sortSegments(List segList, int dir) {
        Collections.sort(segList,
                new Comparator() {
                    public int compare(Object an0, Object an1) {
                        BendSegment b0 = (BendSegment) an0;
                        BendSegment b1 = (BendSegment) an1;
                        int ret = 0;
                        if (b0.getPosition() < b1.getPosition()) {
                            ret = -1;
                        } else if (b0.getPosition() > b1.getPosition()) {
                            ret = 1;
                        }
                        return ret;
                    }
                }
        );
        // Passes 0 and 1 visit segments by increasing position, 2 and 3 by decreasing.
        if (dir == 2 || dir == 3) {
            Collections.reverse(segList);
        }
    }

    private ObstacleGraph computeBounds(List segList) {
        LayoutAlgorithm oBuilder = new ObstacleEdgeBuilder();
        ObstacleInput oInput = new ObstacleInput();
        oInput.setObjects(segList);
        oInput.setIncludeAll(false);
        oInput.setBounds(
                new ObstacleBounds() {
                    public double getLow(Object an0) {
                        return ((BendSegment) an0).getStart();
                    }

                    public double getHigh(Object an0) {
                        return ((BendSegment) an0).getEnd();
                    }
                }
        );
        oBuilder.setInput(oInput);
        oBuilder.run();
        ObstacleGraphResult oResult = (ObstacleGraphResult) oBuilder.getOutput();
        return oResult.getGraph();
    }

    private void shiftSegment(EdgeBendSegment eSeg, ObstacleGraph oGraph,
            int dir) {
        boolean horizontal = dir == 0 ||
                dir == 2;
        boolean down = dir == 0 ||
                dir == 1;
        // srcEdge and trgEdge are the path edges before and after this segment; srcPos and trgPos
        // are their far ends on the shift axis.
        TSPEdge srcEdge = (TSPEdge) ((TSEdge) eSeg.getEdge()).getSourceNode().inEdge();
        TSPEdge trgEdge = (TSPEdge) ((TSEdge) eSeg.getEdge()).getTargetNode().outEdge();
        double srcPos = srcEdge.getSourceX();
        double trgPos = trgEdge.getTargetX();
        if (horizontal == false) { // vertical
            srcPos = srcEdge.getSourceY();
            trgPos = trgEdge.getTargetY();
        }
        // The target is the larger far end unless the down flag differs from kind 0, then the
        // smaller. Example, pass 0 with kind 0: srcPos 40 and trgPos 70 give 70.
        double sshift = Math.max(srcPos, trgPos);
        if (down != (eSeg.getKind() == 0)) {
            sshift = Math.min(srcPos, trgPos);
        }
        TSDEdge ent = (TSDEdge) eSeg.getEdge().getOwner();
        TSPEdge lowEdge = null;
        TSPEdge highEdge = null;
        // lowEdge and highEdge are the segments beyond the neighbours, parallel to this one; they
        // do not block, since a move to a far end puts this segment on one of their lines.
        if (srcEdge != ent.getSourceEdge()) {
            lowEdge = (TSPEdge) ((TSEdge) srcEdge).getSourceNode().inEdge();
        }
        if (trgEdge != ent.getTargetEdge()) {
            highEdge = (TSPEdge) ((TSEdge) trgEdge).getTargetNode().outEdge();
        }
        boolean shiftable = true;
        Iterator inEdgeIter = oGraph.getNode(eSeg).inEdges().iterator();
        while (inEdgeIter.hasNext() && shiftable == true) {
            BendSegment bSeg =
                    (BendSegment) ((ObstacleGraphNode) ((TSEdge) inEdgeIter.next()).getSourceNode()).getObject();
            if (bSeg.getGraphObject() != lowEdge &&
                    bSeg.getGraphObject() != highEdge) {
                // reqShift is the distance left between a blocker and the target in the pass
                // direction; with a blocker at 50 and target 70 in pass 0 it is 20, and a required
                // spacing of 20 still allows the move.
                double reqShift = sshift - bSeg.getPosition();
                if (down == false) {
                    reqShift = bSeg.getPosition() - sshift;
                }
                if (reqShift < getRequiredSpacing(bSeg, eSeg, horizontal)) {
                    shiftable = false;
                }
            }
        }
        TSPNode srcNode = (TSPNode) ((TSEdge) eSeg.getEdge()).getSourceNode();
        TSPNode trgNode = (TSPNode) ((TSEdge) eSeg.getEdge()).getTargetNode();
        // No move if any blocker is too close, or if the neighbour that would collapse is the
        // edge's first or last path edge.
        if (shiftable == false ||
                (srcPos == sshift &&
                srcNode.inEdge() == ent.getSourceEdge())
                || (trgPos == sshift &&
                trgNode.outEdge() == ent.getTargetEdge())) {
            return;
        }
        // Both end path nodes take the target coordinate, so the segment moves as a whole.
        if (horizontal == false) {  // vertical
            srcNode.setCenterY(sshift);
            trgNode.setCenterY(sshift);
        } else {
            srcNode.setCenterX(sshift);
            trgNode.setCenterX(sshift);
        }
        // Stored so segments tried later in this pass measure against the new position.
        eSeg.setPosition(sshift);
        // The neighbour whose far end was reached now has zero length and its two path nodes are
        // queued; if both far ends are equal, both neighbours go.
        if (srcPos == sshift) {
            discardNodes.add(srcNode);
            discardNodes.add(srcNode.inEdge().getSourceNode());
        }
        if (trgPos == sshift) {
            discardNodes.add(trgNode);
            discardNodes.add(trgNode.outEdge().getTargetNode());
        }
    }

    private double getRequiredSpacing(BendSegment bSeg, EdgeBendSegment eSeg,
            boolean x) {
        // Required spacing is the blocker's share plus this edge's largest alternate gap: a node's
        // high side adds its graph's node gap, its low side adds nothing, and an edge segment adds
        // its own edge's largest alternate gap.
        double spacing = 0.0;
        if (bSeg instanceof NodeSegment) {
            NodeSegment nSeg = (NodeSegment) bSeg;
            if (nSeg.getSide() == NodeSegment.HIGH_SIDE) {
                if (x == true) {
                    spacing =
                            context.getGapX((TSDGraph) ((TSNode) nSeg.getNode()).getOwnerGraph());
                } else {
                    spacing =
                            context.getGapY((TSDGraph) ((TSNode) nSeg.getNode()).getOwnerGraph());
                }
            }
        } else {
            spacing = getMaxSpacing(
                    (TSDEdge) ((TSGraphObject) bSeg.getGraphObject()).getOwner(), x);
        }
        spacing += getMaxSpacing(
                (TSDEdge) ((TSGraphObject) eSeg.getEdge()).getOwner(), x);
        return spacing;
    }

}
