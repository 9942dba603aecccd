package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;
import com.ralrotro.algorithm.layout.util.FeasibleStartSolver;
import com.ralrotro.algorithm.layout.util.SolutionMap;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Base class of the layout algorithms (circular, grid, symmetric, orthogonal, hierarchical,
 * cluster, ...). run() calls performLayout(); a layout overrides one of the two. The graph and the
 * constraint handler come from the input, a NestedLayoutInput (or DrawingGraphParameters).
 */
public abstract class RoutingBase extends Algorithm {
    /**
     * The connectors whose edges the layout may adjust (offsets, clippings).
     */
    private Set excludedConnectors = new HashSet();

    /**
     * True when only the basic layout runs (no node resizing, no labeling pass).
     */
    private boolean basicLayout;

    @Override
    protected void run() throws CloneNotSupportedException {
        this.performLayout();
    }

    /**
     * Lays out the graph of the input. Layouts that override run() leave it empty.
     */
    protected void performLayout() throws CloneNotSupportedException {
    }

    /**
     * The drawing graph of the input, or null when the input holds none.
     */
    public TSDGraph getGraph() {
        Object input = this.getInput();

        if (input instanceof NestedLayoutInput) {
            return ((NestedLayoutInput) input).getGraph();
        } else if (input instanceof DrawingGraphParameters) {
            return ((DrawingGraphParameters) input).getDrawingGraph();
        }

        return null;
    }

    public TSDGraph getDrawingGraph() {
        return this.getGraph();
    }

    /**
     * The constraint handler of the input, or null.
     */
    public AbstractConstraintEventHandler getEventHandler() {
        Object input = this.getInput();

        return input instanceof NestedLayoutInput ? ((NestedLayoutInput) input).getConstraintHandler() : null;
    }

    /**
     * The nodes the input names, or all nodes of the graph when it names none.
     */
    public Set getNodeSet() {
        Object input = this.getInput();
        List nodes = input instanceof NestedLayoutInput ? ((NestedLayoutInput) input).getNodes() : null;

        if (nodes == null && this.getGraph() != null) {
            nodes = this.getGraph().nodes();
        }

        return nodes != null ? new LinkedHashSet(nodes) : new LinkedHashSet();
    }

    public Set getExcludedConnectors() {
        return this.excludedConnectors;
    }

    public void setExcludedConnectors(Set excludedConnectors) {
        this.excludedConnectors = excludedConnectors != null ? excludedConnectors : new HashSet();
    }

    public boolean isBasicLayout() {
        return this.basicLayout;
    }

    public void setBasicLayout(boolean basicLayout) {
        this.basicLayout = basicLayout;
    }

    /**
     * True when the thread running the layout was interrupted (the flag is not cleared).
     */
    public boolean isInterrupted() {
        return Thread.currentThread().isInterrupted();
    }

    /**
     * Places the side nodes of the input (NestedLayoutInput left, right, top and bottom node
     * lists): each list is lined up along its side, its nodes kept the given horizontal or
     * vertical spacing apart, then pushed out past the bounds of all other nodes by the side's
     * margin. Left and right nodes also stay 5 units clear of the top/bottom nodes' horizontal
     * extent, top and bottom nodes 5 units clear of the left/right nodes' vertical extent.
     */
    public void setSpacings(double left, double right, double top, double bottom, double horizontal, double vertical) {
        NestedLayoutInput input = (NestedLayoutInput) this.getInput();
        // A side list that was never set holds no nodes.
        List leftNodes = input.getLeftNodes() != null ? input.getLeftNodes() : new ArrayList();
        List rightNodes = input.getRightNodes() != null ? input.getRightNodes() : new ArrayList();
        List topNodes = input.getTopNodes() != null ? input.getTopNodes() : new ArrayList();
        List bottomNodes = input.getBottomNodes() != null ? input.getBottomNodes() : new ArrayList();
        // Alignment runs first, because it moves the nodes whose extent is used as a limit below.
        this.alignNodesAlongAxis(leftNodes, false, vertical);
        this.alignNodesAlongAxis(rightNodes, false, vertical);
        this.alignNodesAlongAxis(bottomNodes, true, horizontal);
        this.alignNodesAlongAxis(topNodes, true, horizontal);
        List topBottomNodes = new ArrayList(bottomNodes);
        topBottomNodes.addAll(topNodes);
        List leftRightNodes = new ArrayList(leftNodes);
        leftRightNodes.addAll(rightNodes);
        List otherNodes = new ArrayList(this.getGraph().nodes());
        otherNodes.removeAll(new HashSet(topBottomNodes));
        otherNodes.removeAll(new HashSet(leftRightNodes));
        if (otherNodes.isEmpty()) {
            // Only side nodes: there is nothing to place them around.
            return;
        }
        TSConstRect otherBounds = this.computeBounds(otherNodes);
        // The infinite defaults leave the margin from the other nodes when the crossing group is
        // empty.
        double minLeft = Double.POSITIVE_INFINITY;
        double maxRight = Double.NEGATIVE_INFINITY;
        double minBottom = Double.POSITIVE_INFINITY;
        double maxTop = Double.NEGATIVE_INFINITY;
        if (!topBottomNodes.isEmpty()) {
            TSConstRect topBottomBounds = this.computeBounds(topBottomNodes);
            minLeft = topBottomBounds.getLeft();
            maxRight = topBottomBounds.getRight();
        }
        if (!leftRightNodes.isEmpty()) {
            TSConstRect leftRightBounds = this.computeBounds(leftRightNodes);
            minBottom = leftRightBounds.getBottom();
            maxTop = leftRightBounds.getTop();
        }
        for (Iterator i = leftNodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            node.setLocalCenterX(Math.min(otherBounds.getLeft() - left, minLeft - 5.0) - node.getLocalWidth() / 2.0);
        }
        for (Iterator i = rightNodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            node.setLocalCenterX(Math.max(otherBounds.getRight() + right, maxRight + 5.0) + node.getLocalWidth() / 2.0);
        }
        for (Iterator i = bottomNodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            node.setLocalCenterY(Math.min(otherBounds.getBottom() - bottom, minBottom - 5.0) - node.getLocalHeight() / 2.0);
        }
        for (Iterator i = topNodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            node.setLocalCenterY(Math.max(otherBounds.getTop() + top, maxTop + 5.0) + node.getLocalHeight() / 2.0);
        }
    }

    /**
     * Lines the nodes up along one axis (x when horizontal, y otherwise): each node aims at the far
     * end of its first edge, one spacing beyond the far node's side when the edge ends at a
     * connector on a side facing that axis; neighbours in that order stay at least spacing apart.
     */
    private void alignNodesAlongAxis(List nodes, boolean horizontal, double spacing) {
        if (nodes.isEmpty()) {
            return;
        }
        final Map nodeCoords = new HashMap();
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            TSPoint anchorPoint = new TSPoint(this.getAnchorPoint(node));
            TSConnector connector = this.getAnchorConnector(node);
            if (connector != null) {
                int side = this.getConnectorSide(connector);
                TSDNode owner = (TSDNode) connector.getOwner();
                if (horizontal && side == 0) {
                    anchorPoint.setX(owner.getLeft() - spacing);
                } else if (!horizontal && side == 2) {
                    anchorPoint.setY(owner.getBottom() - spacing);
                } else if (horizontal && side == 1) {
                    anchorPoint.setX(owner.getRight() + spacing);
                } else if (!horizontal && side == 3) {
                    anchorPoint.setY(owner.getTop() + spacing);
                }
            }
            nodeCoords.put(node, new Double(horizontal ? anchorPoint.getX() : anchorPoint.getY()));
        }
        // The sort fixes the order of the separations; equal targets keep their list order.
        List sortedNodes = new ArrayList(nodes);
        Collections.sort(sortedNodes, new Comparator() {
            public int compare(Object obj1, Object obj2) {
                return ((Double) nodeCoords.get(obj1)).compareTo((Double) nodeCoords.get(obj2));
            }
        });
        LayoutAlgorithm solver = new FeasibleStartSolver();
        BoundedFunctionSystem system = new BoundedFunctionSystem(nodes.size());
        TSDNode lastNode = null;
        for (Iterator i = sortedNodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            system.addWeightedTarget(node, ((Double) nodeCoords.get(node)).doubleValue(), 1.0);
            if (lastNode != null) {
                system.addValuedEdge(lastNode, node, spacing, 0.0);
            }
            lastNode = node;
        }
        system.setStrict(false);
        system.setTolerance(0.001);
        solver.setInput(system);
        solver.run();
        SolutionMap solution = (SolutionMap) solver.getOutput();
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            if (horizontal) {
                node.setCenterX(solution.valueOf(node));
            } else {
                node.setCenterY(solution.valueOf(node));
            }
        }
    }

    /**
     * The side of its node a connector lies on: 0 left, 1 right, 2 bottom, 3 top, or -1 when it is
     * farther than (width + height) / 1000 from every side. Ties go to the earlier side.
     */
    private int getConnectorSide(TSConnector connector) {
        TSDNode owner = (TSDNode) connector.getOwner();
        double[] distances = {
            Math.abs(owner.getLocalLeft() - connector.getLocalCenterX()),
            Math.abs(owner.getLocalRight() - connector.getLocalCenterX()),
            Math.abs(owner.getLocalBottom() - connector.getLocalCenterY()),
            Math.abs(owner.getLocalTop() - connector.getLocalCenterY())};
        int side = 0;
        for (int i = 1; i < distances.length; i++) {
            if (distances[i] < distances[side]) {
                side = i;
            }
        }
        if (distances[side] > (owner.getLocalWidth() + owner.getLocalHeight()) / 1000.0) {
            return -1;
        }
        return side;
    }

    /**
     * The far end of the node's first edge: first outgoing, else first incoming, else first
     * disconnected (intergraph) edge.
     */
    private TSConstPoint getAnchorPoint(TSDNode node) {
        TSDEdge edge = this.getAnchorEdge(node);
        if (edge == null) {
            return node.getCenter();
        }
        return edge.getSourceNode() == node ? edge.getTargetCenter() : edge.getSourceCenter();
    }

    /**
     * The connector at the far end of the edge getAnchorPoint uses, or null.
     */
    private TSConnector getAnchorConnector(TSDNode node) {
        TSDEdge edge = this.getAnchorEdge(node);
        if (edge == null) {
            return null;
        }
        return edge.getSourceNode() == node ? edge.getTargetConnector() : edge.getSourceConnector();
    }

    private TSDEdge getAnchorEdge(TSDNode node) {
        if (node.outDegree() > 0) {
            return (TSDEdge) node.outEdge();
        } else if (node.inDegree() > 0) {
            return (TSDEdge) node.inEdge();
        } else if (!node.disconnectedEdges().isEmpty()) {
            return (TSDEdge) node.disconnectedEdges().get(0);
        }
        return null;
    }

    /**
     * The local bounds around the given nodes (not empty).
     */
    private TSConstRect computeBounds(List nodes) {
        TSRect rect = null;
        for (Iterator i = nodes.iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            if (rect == null) {
                rect = new TSRect(node.getLocalBounds());
            } else {
                rect.merge(node.getLocalBounds());
            }
        }
        return rect;
    }
}
