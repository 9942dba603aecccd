package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.LevelGroup;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.WeightedNodeGroup;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Coordinate assignment component of the multi-level (hierarchical) layout
 * algorithm. The algorithm builds the constraints between the nodes in a
 * constraint graph and passes that graph on as its result.
 *
 */
public class ConstraintCoordinateAssigner extends LayeredLayoutAlgorithm {
    /**
     * The current drawing direction: 0 spaces the nodes of a layer by their
     * widths, 1 by their heights.
     */
    private int direction;

    /**
     * The constraint graph for the current coordinate assignment problem.
     */
    private ConstraintGraph constraintGraph;

    /**
     * Mapping from a TSDGraph nodes to the anchorPoint.
     */
    private Map lowerVars;

    /**
     * Mapping from a TSDGraph nodes to the anchorConnector.
     */
    private Map upperVars;

    /**
     * Executes this algorithm.
     */
    protected void execute() {
        DirectionSettings settings = (DirectionSettings) getInput();
        // Directions 1 and 3 space nodes by width (direction 0); every other value, including the
        // default 3 from DirectionSettings, is overridden only when it equals 1 or 3, so anything
        // else spaces by height.
        direction = 1;
        if (settings.getDirection() == 1 || settings.getDirection() == 3) {
            direction = 0;
        }

        // compute the constraints and create the constraint graph
        buildConstraints();

        // add the constraints for the connectors.
        processConstraints();

        // pass the constraint graph on as the result
        RoutingGraphHolder holder = new RoutingGraphHolder();
        holder.setRoutingGraph(constraintGraph);
        setOutput(holder);

    }

    /**
     * Builds the constraints in the compaction graph.
     */
    private void buildConstraints() {
        // create the compaction graph.
        LayoutContext2 context = null;
        context = (DirectionSettings) getInput();
        // create the constraint graph to be processed.
        constraintGraph = new ConstraintGraph();

        // Both maps are rebuilt on every run, so constraint nodes from an earlier run are never
        // reused.
        lowerVars = new HashMap();
        upperVars = new HashMap();

        // populate the maps of objectives.
        Iterator nodes = ((TSGraph) getGraph()).nodes().iterator();
        while (nodes.hasNext()) {
            TSDNode node = (TSDNode) nodes.next();
            // In direction 1 the lower variable is the bottom side and the upper the top side; in
            // direction 0 they are left and right. All later edges go through these two maps, so a
            // node missing from the graph yields null lookups.
            if (direction == 1) {
                lowerVars.put(node, constraintGraph.getBottomNode(node));
                upperVars.put(node, constraintGraph.getTopNode(node));
            } else {
                lowerVars.put(node, constraintGraph.getLeftNode(node));
                upperVars.put(node, constraintGraph.getRightNode(node));
            }
        }

        // generate constraints, layer by layer, adding in connectors.
        LayeredGraph layeredGraph = getLayeredGraph();
        // Nodes on any of the four boundary lists are spaced by the margin rule instead of the
        // normal node spacing when both neighbours are boundary nodes.
        Set boundaryNodes = new HashSet(context.getLeftNodes());
        boundaryNodes.addAll(context.getRightNodes());
        boundaryNodes.addAll(context.getBottomNodes());
        boundaryNodes.addAll(context.getTopNodes());
        for (int i = 0; i < layeredGraph.getLayerCount(); i++) {
            List leftToRightOrder = new ArrayList(layeredGraph.getLayer(i).size());
            Iterator layeredNodes = layeredGraph.getLayer(i).iterator();
            while (layeredNodes.hasNext()) {
                LayeredNode node = (LayeredNode) layeredNodes.next();
                // Dummy nodes are skipped, so spacing edges join consecutive real nodes even when
                // dummies lie between them.
                if (!node.isDummy()) {
                    leftToRightOrder.add(node);
                }
            }
            /*
             * Add a spacing constraint between each pair of neighboring nodes.
             */
            for (int j = 0; j < leftToRightOrder.size() - 1; j++) {
                TSDNode leftNode = ((LayeredNode) leftToRightOrder.get(j)).getOriginalNode();
                TSDNode rightNode = ((LayeredNode) leftToRightOrder.get(j + 1)).getOriginalNode();
                double distance;
                if (direction == 0) {
                    distance = getSpacing().horizontalSpacing(leftNode, rightNode);
                } else {
                    distance = getSpacing().verticalSpacing(leftNode, rightNode);
                }
                if (boundaryNodes.contains(leftNode) && boundaryNodes.contains(rightNode)) {
                    if (direction == 0) {
                        // Centre-to-centre gap minus the two half widths: with margin 10, min gap
                        // 15 and widths 8 and 12, distance is max(20, 15) - (4 + 6) = 10. Note the
                        // horizontal case reads getMinNodeGapY and the vertical case
                        // getMinNodeGapX.
                        distance = Math.max(getSpacing().getTotalMarginX() * 2.0, context.getMinNodeGapY()) - (leftNode.getLocalWidth() / 2 + rightNode.getLocalWidth() / 2);
                    } else {
                        distance = Math.max(getSpacing().getTotalMarginY() * 2.0, context.getMinNodeGapX()) - (leftNode.getLocalHeight() / 2 + rightNode.getLocalHeight() / 2);
                    }
                }
                ConstraintNode leftCoordinate = getAnchorConnector(leftNode);
                ConstraintNode rightCoordinate = getAnchorPoint(rightNode);
                // The edge weight is capped by the current gap between the two sides, so nodes
                // already closer than the spacing are not forced apart. With distance 10 and a
                // current gap of 6, the weight is 6.
                constraintGraph.addWeightedEdge(leftCoordinate, rightCoordinate, Math.min(distance, getCoordinate(rightCoordinate) - getCoordinate(leftCoordinate)));
            }
        }
    }

    /**
     * Get the coordinate value (relative to parent) of the input objective.
     * @param objective The objective.
     * @return Value of objective.
     */
    private double getCoordinate(final ConstraintNode objective) {
        TSDNode node = objective.getConstrainedNode();
        final double coordinate;

        // the objective type tells which side of the node it stands for
        if (objective.getType() == 1) {
            coordinate = node.getLocalLeft();
        } else if (objective.getType() == 2) {
            coordinate = node.getLocalRight();
        } else if (objective.getType() == 4) {
            coordinate = node.getLocalBottom();
        } else if (objective.getType() == 3) {
            coordinate = node.getLocalTop();
        } else {
            coordinate = 0;
        }

        return coordinate;
    }

    /**
     * Processes the constraints for the edges and the nodes.
     */
    private void processConstraints() {
        // Each item is dispatched by its runtime type; items of any other type are ignored.
        Iterator spreadConnectorsIter = getNodeList().iterator();
        while (spreadConnectorsIter.hasNext()) {
            Object current = spreadConnectorsIter.next();
            if (current instanceof LevelGroup) {
                addGroupConstraints((LevelGroup) current);
            } else {
                if (current instanceof WeightedNodeGroup) {
                    addChainConstraints((WeightedNodeGroup) current);
                } else {
                    if (current instanceof NodeAlignmentGroup) {
                        addBoundaryConstraints((NodeAlignmentGroup) current);
                    }
                }
            }
        }
    }

    /**
     * Adds constraints for aligning groups of connectors.
     * @param layerRecord The level group to add constraints from.
     */
    private void addGroupConstraints(final LevelGroup layerRecord) {
        // One auxiliary node per record serves as the common anchor all items of the group are
        // tied to.
        ConstraintNode anchor = constraintGraph.addAuxiliaryNode();
        {
            Iterator groupIter = layerRecord.getNodes().iterator();
            TSDNode current;

            while (groupIter.hasNext()) {
                current = (TSDNode) groupIter.next();
                // A pair of opposite edges of weights w/2 and -w/2 fixes the anchor exactly half
                // the node's extent from its lower side, i.e. at its centre: width 30 gives +15
                // and -15.
                if (layerRecord.getLevel() == 0) { // base anchor edge
                    double width = current.getLocalWidth();
                    if (direction == 1) {
                        width = current.getLocalHeight();
                    }

                    constraintGraph.addWeightedEdge(getAnchorPoint(current), anchor, width / 2);
                    constraintGraph.addWeightedEdge(anchor, getAnchorPoint(current), -width / 2);
                } else if ((direction == 0 && layerRecord.getLevel() == 1) || (direction == 1 && layerRecord.getLevel() == 2)) { // anchor points.
                    constraintGraph.addWeightedEdge(anchor, getAnchorPoint(current), 0);
                    constraintGraph.addWeightedEdge(getAnchorPoint(current), anchor, 0);
                } else { // anchor connectors.
                    constraintGraph.addWeightedEdge(anchor, getAnchorConnector(current), 0);
                    constraintGraph.addWeightedEdge(getAnchorConnector(current), anchor, 0);
                }
            }
        }
    }

    /**
     * Adds constraints for evenly spreading connectors on boundaries.
     * @param bucket The bucket to get the constraints from.
     */
    private void addBoundaryConstraints(final NodeAlignmentGroup bucket) {
        // add the aux variable
        ConstraintNode aux = constraintGraph.addAuxiliaryNode();
        {
            Iterator topNodes = bucket.getTopNodes().iterator();
            while (topNodes.hasNext()) {
                TSDNode node = (TSDNode) topNodes.next();
                // Every top node's upper side precedes aux with gap 0, and aux precedes every
                // bottom node's lower side by the bucket weight, so all top nodes end at least
                // that weight before any bottom node begins.
                constraintGraph.addWeightedEdge(getAnchorConnector(node), aux, 0);
            }
        }
        {
            Iterator bottomNodes = bucket.getBottomNodes().iterator();
            while (bottomNodes.hasNext()) {
                TSDNode node = (TSDNode) bottomNodes.next();
                constraintGraph.addWeightedEdge(aux, getAnchorPoint(node), bucket.getOffset());
            }
        }
    }

    /**
     * Adds the constraints that keep aligned edges aligned.
     * @param sequence The weighted node group representing the alignment.
     */
    private void addChainConstraints(final WeightedNodeGroup sequence) {
        // An empty sequence adds nothing; a single node adds no edges because there is no
        // successor.
        if (!sequence.getNodes().isEmpty()) {
            TSDNode prev = null;
            Iterator nodes = sequence.getNodes().iterator();
            prev = (TSDNode) nodes.next();
            while (nodes.hasNext()) {
                TSDNode curr = (TSDNode) nodes.next();
                // Each consecutive pair gets one edge from the earlier node's upper side to the
                // later node's lower side, weighted by the sequence offset.
                constraintGraph.addWeightedEdge(getAnchorConnector(prev), getAnchorPoint(curr), sequence.getWeight());
                prev = curr;
            }
        }
    }

    /**
     * Retrieves the anchor point associated with node.
     * @param node The node to get the anchor point from.
     *
     * @return The align point associated with node.
     */
    private ConstraintNode getAnchorPoint(TSDNode node) {
        return (ConstraintNode) lowerVars.get(node);
    }

    /**
     * Retrieves the anchor connector associated with node.
     * @param node The node to get the anchor connector from.
     *
     * @return The align connector associated with node.
     */
    private ConstraintNode getAnchorConnector(TSDNode node) {
        return (ConstraintNode) upperVars.get(node);
    }
}
