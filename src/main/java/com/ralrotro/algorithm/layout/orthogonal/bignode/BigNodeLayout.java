package com.ralrotro.algorithm.layout.orthogonal.bignode;

import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.AnchoredLinearSystem;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Lays out the nodes of a graph around its node of highest degree (the big
 * node).
 */
public class BigNodeLayout extends RoutingBase {

    /**
     * The big node.
     */
    private TSDNode centerNode = null;

    /**
     * The list of nodes which we think should be arranged on the left side.
     */
    private List leftNodes = new ArrayList();

    /**
     * The list of nodes which we think should be arranged on the right side.
     */
    private List rightNodes = new ArrayList();

    /**
     * The list of nodes which we think should be arranged on the top of the big
     * node.
     */
    private List topNodes = new ArrayList();

    /**
     * The list of nodes which we think should be arranged on the bottom of the
     * big node.
     */
    private List bottomNodes = new ArrayList();

    /**
     * The map of nodes to the connector that is attached to a big node.
     */
    private Map connectorByNode = new HashMap();

    /**
     * The layout context that pertains to a big node.
     */
    private BigNodeContext context;
    
    /**
     * The horizontal gap for laying out child nodes.
     */
    private double horizontalGap;
    
    /**
     * The vertical gap for laying out child nodes.
     */
    private double verticalGap;

    /**
     * Lays out the nodes around the big node.
     * 
     * @exception CloneNotSupportedException
     */
    protected void performLayout() throws CloneNotSupportedException {
        // The input data must be a BigNodeContext, or this cast throws. Each gap is twice the
        // spacing the context configures.
        context = ( BigNodeContext ) getInput();
        horizontalGap = context.getHorizontalSpacing() * 2;
        verticalGap = context.getVerticalSpacing() * 2;

        int centerDegree = 0;
        centerNode = null;
        for (Iterator iter = getGraph().nodes().iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            // The node with the highest degree becomes the big node, and on a tie the first one
            // found is kept. An empty graph leaves centerNode null, and the calls below then fail.
            if (centerNode == null || node.degree() > centerDegree) {
                centerNode = node;
                centerDegree = node.degree();
            }
        }

        distributeNodes();

        // make sure there is enough width/height in there to distribute all
        // the nodes in one row/column
        centerNode.setLocalSize(Math.max(Math.max(totalWidth(topNodes),
                totalWidth(bottomNodes)), centerNode.getOriginalWidth()), Math
                .max(Math.max(totalHeight(leftNodes), totalHeight(rightNodes)),
                        centerNode.getOriginalHeight()));

        // place them along the edges of the center node
        placeConnectors(leftNodes, false);
        // Every side is placed before any is spaced. Spacing reads the center node's bounds, and
        // the resize above must already be in effect when it does.
        placeConnectors(rightNodes, false);
        placeConnectors(topNodes, true);
        placeConnectors(bottomNodes, true);   
        spaceConnectors(leftNodes, false);
        spaceConnectors(rightNodes, false);
        spaceConnectors(topNodes, true);
        spaceConnectors(bottomNodes, true);  

        // spread the nodes without a connector evenly between the ones
        // that have one
        packRuns(leftNodes, false);
        packRuns(rightNodes, false);
        packRuns(topNodes, true);
        packRuns(bottomNodes, true);

        // arrange the nodes
        for (Iterator iter = leftNodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            node
                    .setLocalCenterX(centerNode.getLocalLeft() - horizontalGap
                            - node.getLocalWidth() / 2);
        }
        for (Iterator iter = rightNodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            node.setLocalCenterX(centerNode.getLocalRight() + horizontalGap
                    + node.getLocalWidth() / 2);
        }
        for (Iterator iter = topNodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            // The top side sits below the local bottom and the bottom side above the local top.
            // This follows the y direction the placement code uses.
            node.setLocalCenterY(centerNode.getLocalBottom() - verticalGap
                    - node.getLocalHeight() / 2);
        }
        for (Iterator iter = bottomNodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            node.setLocalCenterY(centerNode.getLocalTop() + verticalGap 
                    + node.getLocalHeight() / 2);
        }

        getGraph().updateBounds();
    }

    /**
     * Figuring out where the nodes should go.
     */
    private void distributeNodes() {
        leftNodes.clear();
        rightNodes.clear();
        topNodes.clear();
        bottomNodes.clear();
        connectorByNode.clear();

        // This is a copy, so the removals below leave the graph's node list unchanged.
        List nodes = new LinkedList(getGraph().nodes());
        nodes.remove(centerNode);

        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            List connectors = collectConnectors(node);
            if (connectors.isEmpty()) {
                // we can't place it, because it has no edges, so just keep
                // going
                continue;
            }
            int side = classifySide(connectors);            
            
			if (side == 0) {
                leftNodes.add(node);
			} else if (side == 1) {
                rightNodes.add(node);
			} else if (side == 2) {
                topNodes.add(node);
			} else {
                bottomNodes.add(node);
            }
            connectorByNode.put(node, medianConnector(connectors, 
                    side == 0 
                    || side == 1));
            // Nodes with a connector are removed here. Only nodes without usable connectors remain
            // for the fill pass below.
            iter.remove();
        }

        // If we get here, everything left is either completely free or it needs
        // to be squeezed in along the edges arbitrarily.
        double leftRoom = centerNode.getOriginalHeight() - totalHeight(leftNodes);
        double rightRoom = centerNode.getOriginalHeight() - totalHeight(rightNodes);
        double topRoom = centerNode.getOriginalWidth() - totalWidth(topNodes);
        double bottomRoom = centerNode.getOriginalWidth() - totalWidth(bottomNodes);
        if (!leftNodes.isEmpty()) {
            leftRoom -= verticalGap;
        }
        if (!rightNodes.isEmpty()) {
            rightRoom -= verticalGap;
        }
        if (!topNodes.isEmpty()) {
            topRoom -= horizontalGap;
        }
        if (!bottomNodes.isEmpty()) {
            bottomRoom -= horizontalGap;
        }
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            // Each leftover node goes to the side with the most room, and left, right, top, bottom
            // is the order on a tie. Room can go negative, and the center node then grows during
            // layout.
            double bestRoom = Math.max(Math.max(leftRoom, rightRoom), Math
                    .max(topRoom, bottomRoom));
            if (leftRoom == bestRoom) {
                leftNodes.add(node);
                leftRoom -= node.getLocalHeight() + verticalGap;
            } else if (rightRoom == bestRoom) {
                rightNodes.add(node);
                rightRoom -= node.getLocalHeight() + verticalGap;
            } else if (topRoom == bestRoom) {
                topNodes.add(node);
                topRoom -= node.getLocalWidth() + horizontalGap;
            } else {
                bottomNodes.add(node);
                bottomRoom -= node.getLocalWidth() + horizontalGap;
            }
        }
    }

    /**
     * Returns the connectors to be attached to the big node for the given leaf
     * node. These connectors cannot be ones used by a particular attachment.
     * 
     * @param node
     *            the node to collect the connectors incident with
     * @return a list of connectors
     */
    private List collectConnectors(TSDNode node) {
        List connectors = new ArrayList();

        for (Iterator iter = node.inOutEdgeIterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge) iter.next();
            // a self-loop yields no connector
            TSConnector connector = null;
            // Each connector is taken from the far end of the edge, so it lies on the other node.
            // A self-loop has no far end and yields none.
            if (edge.getSourceNode() != node) {
                connector = edge.getSourceConnector();
            } else if (edge.getTargetNode() != node) {
                connector = edge.getTargetConnector();
            }
            // Connectors the context reserves are ignored, so a node that has only reserved
            // connectors counts as unconnected.
            if (connector != null && !context.getReservedConnectors().contains(connector)) {
                connectors.add(connector);
            }
        }
        return connectors;
    }

    /**
     * Returns the side of the node where the set of connectors mostly belongs.
     * 
     * @param connectors
     * @return Returns the side of the big node where the set of connectors most
     *         likely attach.
     */
    private int classifySide(List connectors) {
        int left = 0;
        int right = 0;
        int top = 0;
        int bottom = 0;

        for (Iterator iter = connectors.iterator(); iter.hasNext();) {
            TSConnector connector = (TSConnector) iter.next();
            double radLeft = connector.getLocalCenterX() - centerNode.getLocalLeft();
            double radRight = centerNode.getLocalRight() - connector.getLocalCenterX();
            // This uses the same y direction as the placement code. Each connector is counted for
            // the side its center is nearest to, and left, right, bottom, top is the order on a
            // tie.
            double radBottom = connector.getLocalCenterY() - centerNode.getLocalBottom();
            double radTop = centerNode.getLocalTop() - connector.getLocalCenterY();
            double radMin = Math.min(Math.min(radLeft, radRight), Math.min(
                    radBottom, radTop));
            if (radLeft == radMin) {
                left++;
            } else if (radRight == radMin) {
                right++;
            } else if (radBottom == radMin) {
                bottom++;
            } else {
                top++;
            }
        }
        int highestCount = Math.max(Math.max(left, right), Math
                .max(bottom, top));
        int side = -1;
        if (left == highestCount) {
            side = 0;
        } else if (right == highestCount) {
            side = 1;
        } else if (bottom == highestCount) {
            // Side 2 is the bottom count, and distributeNodes then puts that node into topNodes.
            // The same inversion appears where the nodes are placed.
            side = 2;
        } else {
            side = 3;
        }

        return side;
    }

    /**
     * Returns the connector that is about in the middle of the set of
     * connectors. This is used to sort of see where this node should be.
     * 
     * @param connectors
     * @return a connector in the middle of the set
     */
    private TSConnector medianConnector(List connectors, 
            final boolean horizontal) {
        // A node on the left or right side is ordered by y, and any other node by x. This sorts
        // the caller's list in place.
        ListSorter.sort(connectors, new Comparator() {
            public int compare(Object first, Object second) {
                TSConnector connector1 = (TSConnector) first;
                TSConnector connector2 = (TSConnector) second;
                double pos1 = 0;
                double pos2 = 0;
                if (horizontal) {
                    pos1 = connector1.getLocalCenterY();
                    pos2 = connector2.getLocalCenterY();
                } else {
                    pos1 = connector1.getLocalCenterX();
                    pos2 = connector2.getLocalCenterX();
                }
                int result = 0;
                if (pos1 < pos2) {
                    result = -1;
                } else if (pos1 > pos2) {
                    result = 1;
                }
                return result;
            }
        });
        // For an even count this returns the upper of the two middle connectors. For example, with
        // 4 connectors it returns index 2.
        return (TSConnector) connectors.get(connectors.size() / 2);
    }

    /**
     * Returns the total height of the nodes including spacing between them on
     * the left and right.
     * 
     * @param nodes
     * @return the total height
     */
    private double totalHeight(List nodes) {
        double height = 0;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            height += node.getLocalHeight();
        }
        if (nodes.size() > 1) {
            // n nodes have n-1 gaps between them. For example, heights 10 and 20 with a gap of 4
            // give 34.
            height += verticalGap * (nodes.size() - 1);
        }
        return height;
    }

    /**
     * Returns the total width of the nodes including their spacing on the top
     * and bottom.
     * 
     * @param nodes
     * @return the total width
     */
    private double totalWidth(List nodes) {
        double width = 0;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            width += node.getLocalWidth();
        }
        if (nodes.size() > 1) {
            width += horizontalGap * (nodes.size() - 1);
        }
        return width;
    }

    /**
     * Places the connection points along a side of the big node.
     * 
     * @param nodes
     *            The list of leaf nodes that need a connection point placed of
     *            the given side.
     * @param horizontal
     *            true for north and south sides, false for east and west sides
     * @throws CloneNotSupportedException
     */
    private void placeConnectors(List nodes, final boolean horizontal)
            throws CloneNotSupportedException {
        // we need to put them in a sorted order to see if none of them
        // cross
        List placeables = new ArrayList();
        // Only nodes that have a median connector are ordered here. Nodes without one are inserted
        // afterwards at the gaps.
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (connectorByNode.containsKey(node)) {
                placeables.add(node);
            }
        }

        ListSorter.sort(placeables, new Comparator() {
            public int compare(Object first, Object second) {
                TSConnector connector1 = (TSConnector) connectorByNode
                        .get(first);
                TSConnector connector2 = (TSConnector) connectorByNode
                        .get(second);
                double pos1 = 0;
                double pos2 = 0;
                if (horizontal) {
                    pos1 = connector1.getLocalCenterX();
                    pos2 = connector2.getLocalCenterX();
                } else {
                    pos1 = connector1.getLocalCenterY();
                    pos2 = connector2.getLocalCenterY();
                }
                int result = 0;
                if (pos1 < pos2) {
                    result = -1;
                } else if (pos1 > pos2) {
                    result = 1;
                }
                return result;
            }
        });

        // The nodes with connectors must be positioned before the free gaps between them can be
        // measured.
        spaceConnectors(placeables, horizontal);
        
        // get the bounds
        double placeableLow = centerNode.getLocalLeft();
        double placeableHigh = centerNode.getLocalRight();
        double gap = horizontalGap;
        if (!horizontal) {
            placeableLow = centerNode.getLocalBottom();
            placeableHigh = centerNode.getLocalTop();
            gap = verticalGap;
        }
        
        // put each node without a connector into the largest free gap.
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (connectorByNode.containsKey(node)) {
                continue;
            }
            double width = node.getLocalWidth();
            if (!horizontal) {
                width = node.getLocalHeight();
            }
            double right = placeableLow;
            double bestRight = Double.NaN;
            // bestSize starts far below any real gap. This lets the first gap win even when it is
            // negative, so bestIndex is always set.
            double bestSize = Integer.MIN_VALUE;
            int bestIndex = Integer.MIN_VALUE;
            int index = 0;
            for (Iterator pIter = placeables.iterator(); pIter.hasNext();) {
                TSDNode placeable = (TSDNode) pIter.next();
                double left1 = placeable.getLocalLeft();
                double right1 = placeable.getLocalRight();
                if (!horizontal) {
                    left1 = placeable.getLocalBottom();
                    right1 = placeable.getLocalTop();
                }
                if (left1 - gap - right > bestSize) {
                    bestSize = left1 - gap - right;
                    bestIndex = index;
                    bestRight = right + width / 2;
                }
                right = right1 + gap;
                index++;
            }
            // The trailing gap, from after the last placeable up to the high bound, is also a
            // candidate. When there are no placeables, it is the only candidate.
            if (placeableHigh - right > bestSize) {
                bestIndex = placeables.size();                
                bestRight = right + width / 2;
            }
            if (horizontal) {
                node.setLocalCenterX(bestRight);
            } else {
                node.setLocalCenterY(bestRight);
            }
            // The node is inserted at the chosen gap, so later nodes without a connector treat it
            // as an obstacle. The caller's list ends up in side order.
            placeables.add(bestIndex, node);
        }
        nodes.clear();
        nodes.addAll(placeables);
    }
    
    /**
     * Spaces the nodes along the side with a constraint solver, keeping them
     * apart and near their connectors.
     *
     * @param nodes
     * @param horizontal
     * @throws CloneNotSupportedException
     */
    private void spaceConnectors(List nodes, boolean horizontal)
        throws CloneNotSupportedException {
        
        // we use the constraint solver to do this
        LayoutAlgorithm solver = new ConstraintSolver();
        // Bounds and preferred values are relative to the system's anchor; origin is tied to the
        // anchor, so its value is subtracted from the solution.
        AnchoredLinearSystem constraints = new AnchoredLinearSystem(nodes.size() + 1);
        Object origin = new Object();
        constraints.addAnchorTie(origin, 0);
        // get the bounds
        double placeableLow = centerNode.getLocalLeft();
        double placeableHigh = centerNode.getLocalRight();
        double gap = horizontalGap;
        if (!horizontal) {
            placeableLow = centerNode.getLocalBottom();
            placeableHigh = centerNode.getLocalTop();
            gap = verticalGap;
        }
        
        TSDNode lastNode = null;
        double lastWidth = 0;
        double lastRight = placeableLow;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            double width = node.getLocalWidth();
            if (!horizontal) {
                width = node.getLocalHeight();
            }
            if (lastNode == null) {
                // Only the first node gets a lower bound and only the last an upper bound. The
                // separations between neighbours keep the middle nodes inside those bounds.
                constraints.addAnchorOffset(node, placeableLow + width / 2);
                constraints.setTarget(node, placeableLow + width / 2);
                lastRight = placeableLow + width / 2;
            } else {
                // Neighbouring centers stay at least half of each size plus the gap apart. For
                // example, sizes 10 and 20 with a gap of 4 give 19.
                constraints.addLowerBound(lastNode, node, lastWidth / 2 + width / 2 + gap);
                lastRight = lastRight + lastWidth / 2 + width / 2 + gap;
                constraints.setTarget(node, lastRight);
            }
            if (!iter.hasNext()) {
                constraints.addNegativeAnchorOffset(node, placeableHigh - width / 2);
            }
            lastNode = node;
            lastWidth = width;
        }
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            TSConnector connector = (TSConnector) connectorByNode.get(node);
            if (connector != null) {
                double nominal = connector.getLocalCenterX();
                if (!horizontal) {
                    nominal = connector.getLocalCenterY();
                }
                // Each node that has a connector is pulled toward its connector's coordinate with
                // weight 1. Nodes without one have no preference, and only the separations and
                // bounds hold them.
                constraints.addWeightedTarget(node, nominal, 1);
            } // else it will be done next round
        }
        // The solver minimizes the weighted distances under the bounds and separations.
        constraints.setTolerance(0.01);
        solver.setInput(constraints);
        solver.run();
        SolutionMap solution = (SolutionMap) solver.getOutput();
        double base = solution.valueOf(origin);

        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (horizontal) {
                node.setLocalCenterX(solution.valueOf(node) - base);
            } else {
                node.setLocalCenterY(solution.valueOf(node) - base);
            }
        }
    }

    /**
     * Run through the nodes and spread those without a connector evenly
     * between the ones that have one.
     * 
     * @param nodes
     * @param horizontal
     */
    private void packRuns(List nodes, boolean horizontal) {
        double placeableLow = centerNode.getLocalLeft();
        double placeableHigh = centerNode.getLocalRight();
        double gap = horizontalGap;
        if (!horizontal) {
            placeableLow = centerNode.getLocalBottom();
            placeableHigh = centerNode.getLocalTop();
            gap = verticalGap;
        }
        List run = new ArrayList();
        double runLow = placeableLow;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (connectorByNode.containsKey(node)) {
                double newRunLow = node.getLocalLeft();
                double newRunHigh = node.getLocalRight();
                if (!horizontal) {
                    newRunLow = node.getLocalBottom();
                    newRunHigh = node.getLocalTop();
                }
                if (!run.isEmpty()) {
                    // this run is about to end.
                    distributeEvenly(run, horizontal, runLow, newRunLow - gap);
                }
                run.clear();
                runLow = newRunHigh + gap;
            } else {
                run.add(node);
            }
        }
        if (!run.isEmpty()) {
            distributeEvenly(run, horizontal, runLow, placeableHigh);
        }
    }

    /**
     * Distributes a list of nodes evenly within a range.
     * 
     * @param nodes
     * @param horizontal
     * @param range1
     * @param range2
     */
    private void distributeEvenly(List nodes, boolean horizontal,
            double range1, double range2) {
        double gap = horizontalGap;
        if (!horizontal) {
            gap = verticalGap;
        }
        double totalDimension = 0;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (horizontal) {
                totalDimension += node.getLocalWidth();
            } else {
                totalDimension += node.getLocalHeight();
            }
        }
        // The leftover space is split into n+1 equal parts, one at each end and one beside each
        // gap between nodes. For example, a span of 100 with two nodes of 20 and a gap of 10 gives
        // (100-40-10)/3, about 16.7. If the leftover space is negative, nodes fall outside the
        // range.
        double perGap = (range2 - range1 - totalDimension - gap * (nodes.size() - 1)) / (nodes.size() + 1);
        double runLow = range1 + perGap;
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (horizontal) {
                node.setLocalCenterX(runLow + node.getLocalWidth() / 2);
                // The next start is read back from the node's new right edge, so it depends on the
                // setter having moved the node.
                runLow = node.getLocalRight() + gap + perGap;
            } else {
                node.setLocalCenterY(runLow + node.getLocalHeight() / 2);
                runLow = node.getLocalTop() + gap + perGap;
            }
        }
    }    

}
