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
    private List routingConnectors;
    private NestedEdgeRouter routingHelper;
    private Map sourceSides = new HashMap();
    private Map targetSides = new HashMap();
    private Set lockedConnectors = new HashSet();

    public NestedLayoutInput() {
    }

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

    /**
     * The connectors whose edges are routed by this layout.
     */
    public List getRoutingConnectors() {
        return this.routingConnectors;
    }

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
        this.sourceSides.put(edge, Integer.valueOf(sides));
    }

    /**
     * Returns the source side mask of the edge, 0 if none was set.
     */
    public int getSourceSideOf(TSDEdge edge) {
        Integer sides = (Integer) this.sourceSides.get(edge);
        return (sides != null) ? sides.intValue() : 0;
    }

    /**
     * Sets the sides of the target node through which the edge must enter (bit mask as for the
     * source side).
     */
    public void setTargetSide(TSDEdge edge, int sides) {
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
        this.lockedConnectors = lockedConnectors;
    }

    /**
     * The nesting depth of the graph: 0 for a graph nested in no node, one more for each node
     * it lies within.
     */
    public int getDepth() {
        int depth = 0;
        for (TSDGraph g = TSNestingManager.nestedWithinGraph(getGraph()); g != null; g = TSNestingManager.nestedWithinGraph(g)) {
            depth++;
        }
        return depth;
    }
}
