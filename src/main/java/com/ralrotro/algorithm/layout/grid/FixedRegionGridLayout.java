/*
 * Packs the sub graphs that this graph's nodes stand for, then centers each node on its packed sub
 * graph; each node's utility object holds its sub graph as first element. Before packing, it picks
 * one anchor sub graph from the constraints and records its center. After packing, it shifts every
 * node by how far that center moved, so the anchor stays put and the others keep their packed
 * positions relative to it. Circle constraints, and exact-location constraints on the anchor node,
 * are marked fulfilled.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.util.ComponentPacker;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.algorithm.layout.util.PackingSettings;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;

import java.util.List;
import java.util.Vector;

/**
 * A routing base algorithm which is used for Fixed Region Constraint Handling during Grid Layout.
 */
public class FixedRegionGridLayout extends RoutingBase {

    @Override
    public void run() throws CloneNotSupportedException {
        TSDGraph graph = getGraph();

        // The input must be GridLayoutOptions, and every node's utility object must be a
        // ConnectorUserData whose first element is a TSDGraph, or the casts below fail.
        GridLayoutOptions options = (GridLayoutOptions) getInput();
        AbstractConstraintEventHandler constraints = options.getConstraintHandler();

        TSDNode anchor = null;
        TSDGraph anchorGraph = null;
        boolean anchorFromPoint = false;
        double anchorX = 0;
        double anchorY = 0;

        if (constraints != null) { // First, find regions to work around.
            for (TSConstraint constraint : constraints.getConstraints()) {
                if (constraint instanceof TSExactLocationConstraint) {
                    TSGraphObject anchorNode = (TSDNode) ((TSExactLocationConstraint) constraint).getNode();
                    // Only the first exact-location constraint picks the anchor, and it replaces
                    // one chosen earlier from a circle constraint.
                    if (!anchorFromPoint) {
                        anchorFromPoint = true;
                        anchor = (TSDNode)anchorNode;
                        anchorGraph = (TSDGraph)((ConnectorUserData) anchorNode.getUtilityObject()).getFirst();
                        TSConstPoint center = getGraphCenter(anchorGraph);
                        anchorX = center.getX();
                        anchorY = center.getY();
                    }

                    // Only exact-location constraints on the anchor node are marked fulfilled;
                    // those on other nodes stay as they were.
                    if (anchorNode == anchor) {
                        constraint.setFulfilled(true);
                    }
                } // TSExactLocationConstraint

                if (constraint instanceof TSCircleFixedRegionConstraint) {
                    List nodeList = ((TSCircleFixedRegionConstraint) constraint).getNodeList();
                    // A circle constraint supplies its first node as anchor only when no anchor
                    // exists yet and its list is not empty; every circle constraint is marked
                    // fulfilled either way.
                    if (nodeList != null && nodeList.size() > 0 && anchor == null) {
                        TSGraphObject first = (TSDNode) nodeList.get(0);
                        anchor = (TSDNode)first;
                        anchorGraph = (TSDGraph)((ConnectorUserData) first.getUtilityObject()).getFirst();
                        TSConstPoint center = getGraphCenter(anchorGraph);
                        anchorX = center.getX();
                        anchorY = center.getY();
                    }

                    constraint.setFulfilled(true);
                } // TSCircleFixedRegionConstraint
            } // for
        } // if

        // build graph list and rectangle list, then feed them into the graph packing algorithm.
        List graphs = new Vector();
        TSRect[] rects = new TSRect[graph.nodes().size()];
        int index = 0;
        for(TSDNode member : (List<TSDNode>) graph.nodes()) {
            graphs.add(((ConnectorUserData) member.getUtilityObject()).getFirst());
            rects[index] = new TSRect(member.getBounds());
            index++;
        }

        Algorithm packer = new ComponentPacker();
        PackingSettings settings = new PackingSettings();
        settings.setPreserveCenters(options.getPreserveCenters());
        settings.setGraphs(graphs);
        settings.setRects(rects);
        settings.addNodes(options.getNodeSet());

        double scale = options.getScale();
        // A zero scale becomes 1 so the reciprocal below is defined; the packer gets the
        // reciprocal, so scale 2 gives 0.5.
        if (scale == 0.0) {
            scale = 1.0;
        }

        settings.setScale(1.0/scale);
        settings.setAdjustable(options.getCompact());
        settings.setMaxSpacing(options.getNodeSpacing());
        settings.setSpacingRatio(options.getRatio());
        settings.setMargin(options.getGap());
        settings.setTolerance(options.getPadding());
        settings.setAllowFlip(options.getEnabled());

        packer.setInput(settings);
        packer.execute();

        // now move all nodes to the centers of their packed graphs, keeping the anchor graph where it was.
        if (anchorGraph != null) {
            // Turns the recorded pre-packing center into an offset: old center minus packed
            // center. Example: an anchor center of (100, 50) before and (20, 10) after gives (80,
            // 40), so a node whose sub graph packed to (60, 10) lands at (140, 50), and the anchor
            // node lands back at (100, 50). With no anchor the offset stays (0, 0).
            TSConstPoint center = getGraphCenter(anchorGraph);
            anchorX -= center.getX();
            anchorY -= center.getY();
        }

        for(TSDNode member : (List<TSDNode>) graph.nodes()) {
            TSConstPoint center = getGraphCenter((TSDGraph)((ConnectorUserData) member.getUtilityObject()).getFirst());
            member.setLocalCenter(center.getX() + anchorX, center.getY() + anchorY);
        }

        graph.updateBounds();
    } // run()

    /**
     * A helper method which gets the center of the input sub graph, or of its only node if it has no edges.
     *
     * @param graph the sub graph to get the center of.
     * @return the center of the graph.
     */
    private TSConstPoint getGraphCenter(TSDGraph graph) {
        if (graph.numberOfNodes() == 1 && graph.numberOfEdges() == 0) {
            return ((TSDNode) graph.nodes().get(0)).getLocalCenter();
        }
        return graph.getLocalCenter();
    } // getGraphCenter()
} // FixedRegionGridLayout
