/*
 * Stores a mutable bundle of routing settings: spacings, margins, tolerances, boolean switches,
 * the graph and constraint handler, four side lists of peripheral nodes, connector collections,
 * and per-edge slot numbers. OrthogonalEdgeRouter reads the graph, service, stable flag and
 * connector set through getInput cast to this type. It also reads the four side lists in
 * alignPeripheralNodes and the connector list in routeEdges. Each setter is a plain assignment
 * with no validation, so the caller must fill in the wanted values before the router runs. The two
 * slot maps are the only collections created fresh for each instance.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds the settings and node and connector groupings passed to OrthogonalEdgeRouter and related
 * steps. The list and set fields default to immutable empty collections, so callers must set their
 * own collections before mutating them.
 */
public class LayoutContext2 extends LayoutData {
    /**
     * The router reads this graph's nodes when aligning peripheral nodes and its edges when
     * routing.
     */
    private TSDGraph graph;
    private boolean stable;
    /**
     * Null after the no-argument constructor. Only the two-argument constructor or setService
     * fills it.
     */
    private AbstractConstraintEventHandler service;
    private int passes;
    private double scale;
    private double nodeSpacing;
    private double ratio;
    private double padding;
    private double threshold;
    private boolean enabled;
    private boolean flipped;
    private boolean balanced;
    private List sourceNodes;
    private List targetNodes;
    private Set connectorSet;
    /**
     * Each node in the four side lists must have at least one edge, because alignNodesAlongAxis
     * takes its target coordinate from the node's first edge.
     */
    private List leftNodes;
    private List rightNodes;
    private List bottomNodes;
    private List topNodes;
    private double minNodeGapX;
    private double minNodeGapY;
    private double leftMargin;
    private double rightMargin;
    private double topMargin;
    private double bottomMargin;
    private LabelingOptions labeler;
    /**
     * Keyed by edge. Each instance gets its own map, unlike the shared empty list defaults, so
     * setSourceSlot works right after construction.
     */
    private Map sourceSlots;
    private Map targetSlots;
    /**
     * Neither constructor assigns this, so it starts false by the Java field default.
     */
    private boolean dirty;
    /**
     * Only edges with a source or target connector in this list get new routes. With the empty
     * default, routeEdges reroutes no edge.
     */
    private List connectorList;

    /**
     * Without a graph the router's getGraph returns null until setGraph is called.
     */
    public LayoutContext2() {
        this.stable = false;
        this.passes = 1;
        this.scale = 1.0d;
        this.nodeSpacing = 20.0d;
        this.ratio = 0.3d;
        this.padding = 20.0d;
        this.threshold = 0.1d;
        this.enabled = true;
        this.flipped = true;
        this.balanced = true;
        // These defaults are shared immutable instances. Adding to a list returned by a getter
        // throws until a mutable list is set.
        this.sourceNodes = Collections.EMPTY_LIST;
        this.targetNodes = Collections.EMPTY_LIST;
        this.connectorSet = Collections.EMPTY_SET;
        this.leftNodes = Collections.EMPTY_LIST;
        this.rightNodes = Collections.EMPTY_LIST;
        this.bottomNodes = Collections.EMPTY_LIST;
        this.topNodes = Collections.EMPTY_LIST;
        // Gap defaults are 10 on both axes and each margin is 30. Nothing in this class ties them
        // to nodeSpacing or padding.
        this.minNodeGapX = 10.0d;
        this.minNodeGapY = 10.0d;
        this.leftMargin = 30.0d;
        this.rightMargin = 30.0d;
        this.topMargin = 30.0d;
        this.bottomMargin = 30.0d;
        this.labeler = null;
        // Fresh maps per instance, so slots set on one context never show up in another.
        this.sourceSlots = new HashMap();
        this.targetSlots = new HashMap();
        this.connectorList = Collections.EMPTY_LIST;
        this.graph = null;
    }

    /**
     * This applies the same defaults as the no-argument constructor, then stores the graph and
     * service. The two constructors must be kept in step when defaults change.
     */
    public LayoutContext2(TSDGraph graph, AbstractConstraintEventHandler service) {
        this.stable = false;
        this.passes = 1;
        this.scale = 1.0d;
        this.nodeSpacing = 20.0d;
        this.ratio = 0.3d;
        this.padding = 20.0d;
        this.threshold = 0.1d;
        this.enabled = true;
        this.flipped = true;
        this.balanced = true;
        this.sourceNodes = Collections.EMPTY_LIST;
        this.targetNodes = Collections.EMPTY_LIST;
        this.connectorSet = Collections.EMPTY_SET;
        this.leftNodes = Collections.EMPTY_LIST;
        this.rightNodes = Collections.EMPTY_LIST;
        this.bottomNodes = Collections.EMPTY_LIST;
        this.topNodes = Collections.EMPTY_LIST;
        this.minNodeGapX = 10.0d;
        this.minNodeGapY = 10.0d;
        this.leftMargin = 30.0d;
        this.rightMargin = 30.0d;
        this.topMargin = 30.0d;
        this.bottomMargin = 30.0d;
        this.labeler = null;
        this.sourceSlots = new HashMap();
        this.targetSlots = new HashMap();
        this.connectorList = Collections.EMPTY_LIST;
        // Both values are stored as given; null is accepted for either.
        this.graph = graph;
        this.service = service;
    }

    public void setEnabled(boolean flag) {
        this.enabled = flag;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isFlipped() {
        return this.flipped;
    }

    public void setFlipped(boolean flag) {
        this.flipped = flag;
    }

    public boolean isBalanced() {
        return this.balanced;
    }

    public void setBalanced(boolean flag) {
        this.balanced = flag;
    }

    public void setScale(double d) {
        this.scale = d;
    }

    public double getScale() {
        return this.scale;
    }

    public void setPadding(double d) {
        this.padding = d;
    }

    public double getPadding() {
        return this.padding;
    }

    public void setThreshold(double d) {
        this.threshold = d;
    }

    public double getThreshold() {
        return this.threshold;
    }

    public void setNodeSpacing(double d) {
        this.nodeSpacing = d;
    }

    public double getNodeSpacing() {
        return this.nodeSpacing;
    }

    public void setRatio(double d) {
        this.ratio = d;
    }

    public double getRatio() {
        return this.ratio;
    }

    /**
     * A second call for the same edge overwrites the first, because HashMap keeps one value per
     * key. Lookup relies on the edge's equals and hashCode.
     */
    public void setSourceSlot(TSDEdge edge, int i) {
        this.sourceSlots.put(edge, new Integer(i));
    }

    public int getSourceSlot(TSDEdge edge) {
        Integer value = (Integer) this.sourceSlots.get(edge);
        // 15 is returned when no slot has been stored for this edge.
        int side = 15;
        // An explicitly stored 15 and a missing entry look the same to the caller.
        if (value != null) {
            side = value.intValue();
        }
        return side;
    }

    public void setTargetSlot(TSDEdge edge, int i) {
        // Target slots live in a separate map, so one edge can hold different source and target
        // slots.
        this.targetSlots.put(edge, new Integer(i));
    }

    public int getTargetSlot(TSDEdge edge) {
        Integer value = (Integer) this.targetSlots.get(edge);
        // 15 is returned when no slot has been stored for this edge, matching getSourceSlot.
        int side = 15;
        if (value != null) {
            side = value.intValue();
        }
        return side;
    }

    /**
     * Replacing the graph does not clear the slot maps, so slots stored for edges of the old graph
     * remain.
     */
    public void setGraph(TSDGraph tSDGraph) {
        this.graph = tSDGraph;
    }

    public TSDGraph getGraph() {
        return this.graph;
    }

    public boolean isStable() {
        return this.stable;
    }

    public void setStable(boolean flag) {
        this.stable = flag;
    }

    public AbstractConstraintEventHandler getService() {
        return this.service;
    }

    public void setService(AbstractConstraintEventHandler constraintManager) {
        this.service = constraintManager;
    }

    /**
     * No range check is made, so zero or negative values are kept as given.
     */
    public void setPasses(int i) {
        this.passes = i;
    }

    public int getPasses() {
        return this.passes;
    }

    public void setSourceNodes(List list) {
        // The list is stored by reference, not copied. Later changes by the caller are visible
        // here.
        this.sourceNodes = list;
    }

    public List getSourceNodes() {
        return this.sourceNodes;
    }

    /**
     * Stored by reference, the same as the source node list.
     */
    public void setTargetNodes(List list) {
        this.targetNodes = list;
    }

    public List getTargetNodes() {
        return this.targetNodes;
    }

    public void setConnectorSet(Set set) {
        // The set is stored by reference.
        this.connectorSet = set;
    }

    public Set getConnectorSet() {
        return this.connectorSet;
    }

    /**
     * Null is accepted and is the default, so readers of getLabeler must handle null.
     */
    public void setLabeler(LabelingOptions labelingOptions) {
        this.labeler = labelingOptions;
    }

    public LabelingOptions getLabeler() {
        return this.labeler;
    }

    public void setLeftNodes(List list) {
        // The router reads this list at its left border and sorts a copy, so the caller's order is
        // left unchanged.
        this.leftNodes = list;
    }

    public List getLeftNodes() {
        return this.leftNodes;
    }

    /**
     * The router places these nodes right of all non-peripheral nodes. For example, with the other
     * nodes' right edge at 200, a right gap of 15 and no top or bottom nodes, a node of width 40
     * is centred at max(215, -infinity + 5) + 20 = 235.
     */
    public void setRightNodes(List list) {
        this.rightNodes = list;
    }

    public List getRightNodes() {
        return this.rightNodes;
    }

    /**
     * These nodes are lined up along X, kept at least the horizontal spacing apart in sorted
     * order, then moved below the other nodes.
     */
    public void setBottomNodes(List list) {
        this.bottomNodes = list;
    }

    public List getBottomNodes() {
        return this.bottomNodes;
    }

    public void setTopNodes(List list) {
        this.topNodes = list;
    }

    public List getTopNodes() {
        return this.topNodes;
    }

    public double getMinNodeGapX() {
        return this.minNodeGapX;
    }

    public void setMinNodeGapX(double d) {
        this.minNodeGapX = d;
    }

    public double getMinNodeGapY() {
        return this.minNodeGapY;
    }

    public void setMinNodeGapY(double d) {
        this.minNodeGapY = d;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty(boolean flag) {
        this.dirty = flag;
    }

    public double getLeftMargin() {
        return this.leftMargin;
    }

    public void setLeftMargin(double d) {
        this.leftMargin = d;
    }

    public double getRightMargin() {
        return this.rightMargin;
    }

    public void setRightMargin(double d) {
        this.rightMargin = d;
    }

    public double getTopMargin() {
        return this.topMargin;
    }

    public void setTopMargin(double d) {
        this.topMargin = d;
    }

    public double getBottomMargin() {
        return this.bottomMargin;
    }

    public void setBottomMargin(double d) {
        this.bottomMargin = d;
    }

    public void setConnectorList(List list) {
        // The router copies this list into a HashSet, so duplicate connectors have no extra
        // effect.
        this.connectorList = list;
    }

    /**
     * Returns the stored list itself. routeEdges copies it into a HashSet at the start of each
     * run, so edits to this list made during routing are not seen by that run.
     */
    public List getConnectorList() {
        return this.connectorList;
    }
}
