/*
 * Carries what a layout run reads about its graph as one mutable set of properties. Callers
 * configure it, hand it to a layout, and may swap the graph between runs, as
 * ComponentLayoutAlgorithm does for each component while every other setting stays. The graph and
 * drawing-graph accessors share one field. Side masks are kept per edge in two maps, and the
 * component and spacing fields have defaults that LayoutInputConfigurator overwrites. Only
 * getDepth computes anything: it walks up the nesting.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The common input of the layout algorithms (the subclasses of RoutingBase): the drawing graph
 * to lay out, the handler of its layout constraints, the nodes the layout works on, whether the
 * current node centers are kept, and the labeling options.
 */
public class NestedLayoutInput extends Copyable {
    /**
     * The drawing graph to lay out.
     */
    private TSDGraph graph;
    /**
     * Receives the constraint events of the layout; may be null.
     */
    private AbstractConstraintEventHandler constraintHandler;
    /**
     * The nodes to lay out; null means all nodes of the graph.
     */
    private List nodes;
    /**
     * Keeps the current node centers instead of computing new starting positions.
     */
    private boolean preserveCenters;
    /**
     * Labeling options; null means no labeling.
     */
    private LabelingOptions labelingInput;
    /**
     * These start at false, 0 and null. The side lists stay null until set, unlike
     * GraphMarginResult, whose lists start empty.
     */
    private boolean incremental;
    private boolean groupPlaced;
    private double desiredWidth;
    private double desiredHeight;
    private List leftNodes;
    private List rightNodes;
    private List topNodes;
    private List bottomNodes;
    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;
    private double horizontalNestedSpacing;
    private double verticalNestedSpacing;
    /**
     * The separation kept between the nodes; the symmetric layout passes it as the scale of the
     * basic layout that runs after it, and the cluster layout clears it for small clusters.
     */
    private double separation;
    private List routingConnectors;
    private NestedEdgeRouter routingHelper;
    /**
     * Keyed by edge. An edge that was never given a side reads as 0, the same as an explicit mask
     * of 0.
     */
    private Map sourceSides = new HashMap();
    private Map targetSides = new HashMap();
    /**
     * Starts empty. LayoutInputConfigurator adds to this set, while setLockedConnectors replaces
     * the set object itself.
     */
    private Set lockedConnectors = new HashSet();
    /**
     * The component and disconnected-node settings of the service (LayoutInputConfigurator fills
     * them): nodeSizeFixed = components are detected, laid out apart and packed on a grid with
     * the constant component spacing originX (halved), the proportional component spacing
     * originY and the component aspect ratio extraMargin; boundaryFixed = disconnected nodes are
     * detected and placed with the constant spacing extentX (halved) and the proportional
     * spacing extentY; anchored = the components keep their order (compact components in an
     * incremental layout).
     */
    private boolean nodeSizeFixed = true;
    private boolean boundaryFixed = true;
    private boolean anchored = true;
    /**
     * Defaults: constant component spacing 20, proportional 0.3, aspect ratio 1.0;
     * disconnected-node constant spacing 20, proportional 0.1. The configurator stores constant
     * spacings halved, so a service value of 40 arrives as 20, the same as the default.
     */
    private double originX = 20.0;
    private double originY = 0.3;
    private double extraMargin = 1.0;
    private double extentX = 20.0;
    private double extentY = 0.1;

    /**
     * Graph and constraint handler start null, so the graph must be set before the input is used.
     */
    public NestedLayoutInput() {
    }

    /**
     * Nodes stay null, which means all nodes of the graph, and every other value keeps its
     * default.
     */
    public NestedLayoutInput(TSDGraph graph, AbstractConstraintEventHandler constraintHandler) {
        this.graph = graph;
        this.constraintHandler = constraintHandler;
    }

    public TSDGraph getGraph() {
        return this.graph;
    }

    public void setGraph(TSDGraph graph) {
        this.graph = graph;
    }

    /**
     * This is the same field as getGraph, so setting it through either name changes both.
     */
    public TSDGraph getDrawingGraph() {
        return this.graph;
    }

    public void setDrawingGraph(TSDGraph graph) {
        this.graph = graph;
    }

    public AbstractConstraintEventHandler getConstraintHandler() {
        return this.constraintHandler;
    }

    public void setConstraintHandler(AbstractConstraintEventHandler constraintHandler) {
        this.constraintHandler = constraintHandler;
    }

    public List getNodes() {
        return this.nodes;
    }

    public void setNodes(Collection nodes) {
        // A copy is stored, so later changes to the caller's collection do not reach this input;
        // null is kept and means all nodes. The getter returns the stored list itself, not a copy.
        this.nodes = nodes == null ? null : new ArrayList(nodes);
    }

    public boolean getPreserveCenters() {
        return this.preserveCenters;
    }

    public void setPreserveCenters(boolean preserveCenters) {
        this.preserveCenters = preserveCenters;
    }

    public LabelingOptions getLabelingInput() {
        return this.labelingInput;
    }

    public void setLabelingInput(LabelingOptions labelingInput) {
        this.labelingInput = labelingInput;
    }

    public boolean isIncremental() {
        return this.incremental;
    }

    public void setIncremental(boolean incremental) {
        this.incremental = incremental;
    }

    /**
     * Whether the group of graphs this graph belongs to was already placed by an orthogonal
     * layout of the group.
     */
    public boolean isGroupPlaced() {
        return this.groupPlaced;
    }

    public void setGroupPlaced(boolean groupPlaced) {
        this.groupPlaced = groupPlaced;
    }

    public double getDesiredWidth() {
        return this.desiredWidth;
    }

    public void setDesiredWidth(double desiredWidth) {
        this.desiredWidth = desiredWidth;
    }

    public double getDesiredHeight() {
        return this.desiredHeight;
    }

    public void setDesiredHeight(double desiredHeight) {
        this.desiredHeight = desiredHeight;
    }

    public List getLeftNodes() {
        return this.leftNodes;
    }

    /**
     * Stored as given, without the copy that setNodes makes; the other side lists behave the same.
     */
    public void setLeftNodes(List leftNodes) {
        this.leftNodes = leftNodes;
    }

    public List getRightNodes() {
        return this.rightNodes;
    }

    public void setRightNodes(List rightNodes) {
        this.rightNodes = rightNodes;
    }

    public List getTopNodes() {
        return this.topNodes;
    }

    public void setTopNodes(List topNodes) {
        this.topNodes = topNodes;
    }

    public List getBottomNodes() {
        return this.bottomNodes;
    }

    public void setBottomNodes(List bottomNodes) {
        this.bottomNodes = bottomNodes;
    }

    public double getLeftMargin() {
        return this.leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return this.rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public double getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return this.bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public double getHorizontalNestedSpacing() {
        return this.horizontalNestedSpacing;
    }

    public void setHorizontalNestedSpacing(double horizontalNestedSpacing) {
        this.horizontalNestedSpacing = horizontalNestedSpacing;
    }

    public double getVerticalNestedSpacing() {
        return this.verticalNestedSpacing;
    }

    public void setVerticalNestedSpacing(double verticalNestedSpacing) {
        this.verticalNestedSpacing = verticalNestedSpacing;
    }

    public double getSeparation() {
        return this.separation;
    }

    public void setSeparation(double separation) {
        this.separation = separation;
    }

    /**
     * The connectors whose edges are routed by this layout.
     */
    public List getRoutingConnectors() {
        return this.routingConnectors;
    }

    /**
     * Stored as given; the value is null until this is called.
     */
    public void setRoutingConnectors(List routingConnectors) {
        this.routingConnectors = routingConnectors;
    }

    /**
     * The router of the intergraph edges of the group of graphs this graph is laid out with.
     */
    public NestedEdgeRouter getRoutingHelper() {
        return this.routingHelper;
    }

    public void setRoutingHelper(NestedEdgeRouter routingHelper) {
        this.routingHelper = routingHelper;
    }

    /**
     * Sets the sides of the source node through which the edge must leave, as a bit mask:
     * 1 left, 2 right, 4 bottom, 8 top.
     */
    public void setSourceSide(TSDEdge edge, int sides) {
        // A later call for the same edge replaces the earlier mask. For example, 9 (1 | 8) names
        // the left and top sides.
        this.sourceSides.put(edge, Integer.valueOf(sides));
    }

    /**
     * Returns the source side mask of the edge, 0 if none was set.
     */
    public int getSourceSideOf(TSDEdge edge) {
        Integer sides = (Integer) this.sourceSides.get(edge);
        // The map is filled only through setSourceSide, so the cast to Integer holds.
        return (sides != null) ? sides.intValue() : 0;
    }

    /**
     * Sets the sides of the target node through which the edge must enter (bit mask as for the
     * source side).
     */
    public void setTargetSide(TSDEdge edge, int sides) {
        // This map is separate from the source map, so an edge may have a target mask without a
        // source mask.
        this.targetSides.put(edge, Integer.valueOf(sides));
    }

    /**
     * Returns the target side mask of the edge, 0 if none was set.
     */
    public int getTargetSideOf(TSDEdge edge) {
        Integer sides = (Integer) this.targetSides.get(edge);
        return (sides != null) ? sides.intValue() : 0;
    }

    /**
     * The connectors the layout may move (the connector placer places only these).
     */
    public Set getLockedConnectors() {
        return this.lockedConnectors;
    }

    public void setLockedConnectors(Set lockedConnectors) {
        // This replaces the set object, so a set taken earlier from getLockedConnectors no longer
        // affects this input.
        this.lockedConnectors = lockedConnectors;
    }

    public boolean isNodeSizeFixed() {
        return nodeSizeFixed;
    }

    public void setNodeSizeFixed(boolean nodeSizeFixed) {
        this.nodeSizeFixed = nodeSizeFixed;
    }

    public boolean isBoundaryFixed() {
        return boundaryFixed;
    }

    public void setBoundaryFixed(boolean boundaryFixed) {
        this.boundaryFixed = boundaryFixed;
    }

    public boolean isAnchored() {
        return anchored;
    }

    public void setAnchored(boolean anchored) {
        this.anchored = anchored;
    }

    public double getOriginX() {
        return originX;
    }

    public void setOriginX(double originX) {
        this.originX = originX;
    }

    public double getOriginY() {
        return originY;
    }

    public void setOriginY(double originY) {
        this.originY = originY;
    }

    public double getExtraMargin() {
        return extraMargin;
    }

    public void setExtraMargin(double extraMargin) {
        this.extraMargin = extraMargin;
    }

    public double getExtentX() {
        return extentX;
    }

    public void setExtentX(double extentX) {
        this.extentX = extentX;
    }

    public double getExtentY() {
        return extentY;
    }

    public void setExtentY(double extentY) {
        this.extentY = extentY;
    }

    /**
     * The nesting depth of the graph: 0 for a graph nested in no node, one more for each node
     * it lies within.
     */
    public int getDepth() {
        int depth = 0;
        // Each step asks TSNestingManager for the enclosing graph until it answers null; a graph
        // two nestings below the top graph counts 2. The chain is walked again on every call.
        for (TSDGraph g = TSNestingManager.nestedWithinGraph(getGraph()); g != null; g = TSNestingManager.nestedWithinGraph(g)) {
            depth++;
        }
        return depth;
    }
}
