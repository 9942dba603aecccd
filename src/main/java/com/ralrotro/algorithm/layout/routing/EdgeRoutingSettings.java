package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintEdge;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintNode;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.layout.TSBundleConstraint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Routing options for one layout run: global defaults plus per-graph and per-object overrides,
 * selection and blocking state, constraint graphs and computed edge routes. Per-graph getters fall
 * back to the global value when the graph has no entry.
 */
public class EdgeRoutingSettings extends NestedLayoutInput {

    /**
     * Source and target nodes, added in consecutive pairs.
     */
    protected List nodePairs;

    /**
     * The edges to be routed.
     */
    protected List routedEdges;

    /**
     * Stores the constraint graph corresponding to horizontal constraints.
     */
    protected ConstraintGraph horizontalConstraints;

    /**
     * Stores the constraint graph corresponding to vertical constraints.
     */
    protected ConstraintGraph verticalConstraints;

    protected boolean bendMinimized;

    /**
     * The default vertical spacing for the whole diagram.
     */
    double verticalSpacing;

    protected boolean straightEdgesOnly;

    /**
     * A table that maps a graph to its vertical spacing.
     */
    protected Map graphVerticalSpacings;

    protected boolean labelsRouted;

    /**
     * If true, nodes without an explicit side mask have all sides set.
     */
    protected boolean allSidesBlocked;

    /**
     * If true, every node counts as selected and blocked.
     */
    protected boolean allNodesSelected;

    protected Set selectedEdges;

    protected Set selectedNodes;

    protected Set blockedNodes;

    /**
     * A table that maps a node to its side bit mask.
     */
    protected Map sideMasks;

    /**
     * A table that maps a graph to its horizontal spacing.
     */
    protected Map graphHorizontalSpacings;

    /**
     * If true, every edge counts as selected.
     */
    protected boolean allEdgesSelected;

    protected boolean autoRouting = false;

    protected boolean bundlingEnabled;

    private List extraEdges;

    /**
     * Graphs that are explicitly marked as active.
     */
    protected Set activeGraphs;

    private List processedGraphs;

    private Double sizeOverride;

    /**
     * The default horizontal spacing for the whole diagram.
     */
    protected double horizontalSpacing;

    /**
     * Spacing used for labels.
     */
    private double labelSpacing;

    private double spacingPrimary;

    private double spacingSecondary;

    /**
     * Horizontal edge-edge distance for the whole diagram.
     */
    double edgeSpacingH;

    /**
     * Vertical edge-edge distance for the whole diagram.
     */
    double edgeSpacingV;

    /**
     * A table that maps a graph to its vertical edge-edge distance.
     */
    protected Map graphEdgeSpacingsV;

    /**
     * A table that maps a graph to its horizontal edge-edge distance.
     */
    protected Map graphEdgeSpacingsH;

    /**
     * Global edge-node margin.
     */
    protected double edgeMargin;

    /**
     * Global node margin.
     */
    protected double nodeMargin;

    /**
     * A table that maps a graph to its edge-node margin.
     */
    protected Map graphEdgeMargins;

    /**
     * A table that maps a graph to its node margin.
     */
    protected Map graphNodeMargins;

    protected double connectorSpacingH;

    protected double connectorSpacingV;

    /**
     * A table that maps an edge to its route list.
     */
    private Map edgeRoutes;

    /**
     * Per-object spacings used when <code>forTrans</code> is false.
     */
    protected Map objectSpacings;

    /**
     * Per-object spacings used when <code>forTrans</code> is true.
     */
    protected Map primaryObjectSpacings;

    /**
     * Global spacings start at 10, margins at 5, connector spacing at 3, label spacing at 5 and
     * the primary and secondary spacings at 8. Constraint graphs, routed edges and node pairs stay
     * null until set, so callers must check for null.
     */
    public EdgeRoutingSettings() {
        edgeRoutes = new HashMap();
        this.routedEdges = null;
        this.verticalSpacing = 10.0;
        graphVerticalSpacings = new HashMap();

        this.nodePairs = null;

        this.primaryObjectSpacings = new HashMap();
        this.horizontalSpacing = 10.0;
        this.graphEdgeSpacingsH = new HashMap();

        this.edgeSpacingH = 10.0;
        this.edgeMargin = 5.0;
        this.nodeMargin = 5.0;
        this.graphEdgeMargins = new HashMap();
        this.graphNodeMargins = new HashMap();
        this.connectorSpacingV = 3.0;
        this.connectorSpacingH = 3.0;
        this.graphEdgeSpacingsV = new HashMap();

        this.selectedEdges = new HashSet();
        this.verticalConstraints = null;
        this.objectSpacings = new HashMap();
        this.blockedNodes = new HashSet();
        this.edgeSpacingV = 10.0;
        this.selectedNodes = new HashSet();
        this.straightEdgesOnly = false;
        this.labelsRouted = false;
        this.bendMinimized = false;
        this.sideMasks = new HashMap();
        this.graphHorizontalSpacings = new HashMap();
        this.horizontalConstraints = null;
        this.allNodesSelected = false;
        this.allSidesBlocked = false;
        this.allEdgesSelected = false;
        // This overrides the field initializer, so auto routing starts enabled.
        this.autoRouting = true;
        this.extraEdges = new ArrayList();
        this.bundlingEnabled = false;
        this.activeGraphs = new HashSet();
        this.processedGraphs = new ArrayList();
        this.sizeOverride = null;
        this.labelSpacing = 5.0;
        this.spacingPrimary = 8.0;
        this.spacingSecondary = 8.0;
        this.routingComplete = false;
        this.bundleConstraints = new ArrayList();
        this.selectedLabels = new HashSet();
        this.routingContext = null;
    }

    public void setHorizontalSpacing(double newSpacing) {
        horizontalSpacing = newSpacing;
    }

    /**
     * Returns the horizontal spacing of the given target graph.
     *
     * @param target the target (potentially nested) graph
     * @return the horizontal spacing for the given target graph
     */
    public double getHorizontalSpacing(TSDGraph target) {
        double spacing = horizontalSpacing;

        if (graphHorizontalSpacings.containsKey(target)) {
            spacing = ((Double) graphHorizontalSpacings.get(target)).doubleValue();
        }

        return spacing;
    }

    /**
     * Sets the default vertical spacing for the whole diagram.
     */
    public void setVerticalSpacing(double newSpacing) {
        verticalSpacing = newSpacing;
    }

    /**
     * Returns the vertical spacing of the given target graph.
     *
     * @param target the target (potentially nested) graph
     * @return the vertical spacing for the given target graph
     */
    public double getVerticalSpacing(TSDGraph target) {
        double spacing = verticalSpacing;

        if (graphVerticalSpacings.containsKey(target)) {
            spacing = ((Double) graphVerticalSpacings.get(target)).doubleValue();
        }

        return spacing;
    }

    /**
     * Sets the horizontal edge-edge distance for the whole diagram.
     */
    public void setEdgeSpacingH(double newSpacing) {
        edgeSpacingH = newSpacing;
    }

    /**
     * Sets the vertical edge-edge distance for the whole diagram.
     */
    public void setEdgeSpacingV(double newSpacing) {
        edgeSpacingV = newSpacing;
    }

    /**
     * Sets the vertical spacing for the given target graph.
     */
    public void setVerticalSpacingFor(double newSpacing, TSDGraph target) {
        if (target != null) {
            graphVerticalSpacings.put(target, new Double(newSpacing));
        }
    }

    /**
     * Sets the horizontal spacing for the given target graph.
     */
    public void setHorizontalSpacingFor(double newSpacing, TSDGraph target) {
        if (target != null) {
            graphHorizontalSpacings.put(target, new Double(newSpacing));
        }
    }

    /**
     * Sets the vertical edge-edge distance for the given target graph.
     */
    public void setEdgeSpacingVFor(double newSpacing, TSDGraph target) {
        if (target != null) {
            graphEdgeSpacingsV.put(target, new Double(newSpacing));
        }
    }

    /**
     * Sets the horizontal edge-edge distance for the given target graph.
     */
    public void setEdgeSpacingHFor(double newSpacing, TSDGraph target) {
        if (target != null) {
            graphEdgeSpacingsH.put(target, new Double(newSpacing));
        }
    }

    /**
     * Sets the node and edge-node margin for the given target graph.
     */
    public void setMarginsFor(TSDGraph target, double newSpacing) {
        // Unlike the per-graph spacing setters, the margin setters do not reject a null target; a
        // null key is stored in the HashMap and is used when a node has no owner graph.
        graphNodeMargins.put(target, new Double(newSpacing));
        graphEdgeMargins.put(target, new Double(newSpacing));
    }

    /**
     * Sets the node margin for the given target graph.
     *
     * @param target  the target graph
     * @param newSpacing  the margin
     */
    public void setNodeMarginFor(TSDGraph target, double newSpacing) {
        graphNodeMargins.put(target, new Double(newSpacing));
    }

    /**
     * Sets the edge-node margin for the given target graph.
     *
     * @param target the target graph
     * @param newSpacing the margin
     */
    public void setEdgeMarginFor(TSDGraph target, double newSpacing) {
        graphEdgeMargins.put(target, new Double(newSpacing));
    }

    /**
     * Sets the node margin.
     */
    public void setNodeMargin(double newMargin) {
        nodeMargin = newMargin;
    }

    /**
     * Sets the edge-node margin.
     */
    public void setEdgeMargin(double newMargin) {
        edgeMargin = newMargin;
    }

    /**
     * Returns the edge-node or node margin of the owner graph of the given node.
     *
     * @param node the source node
     * @param isEdge true if an edge, false if a node
     * @return the margin
     */
    public double getMargin(TSDNode node, boolean isEdge) {
        return getMargin((TSDGraph) node.getOwnerGraph(), isEdge);
    }

    /**
     * Returns the edge-node or node margin of the given graph.
     *
     * @param target the target graph
     * @param isEdge true if edge, false if node
     * @return the margin
     */
    public double getMargin(TSDGraph target, boolean isEdge) {
        // A stored per-graph margin always wins over the global margin, even when it is zero.
        double margin;
        if (isEdge) {
            margin = edgeMargin;
            Double local = (Double) graphEdgeMargins.get(target);
            if (local != null) {
                margin = local.doubleValue();
            }
        } else {
            margin = nodeMargin;
            Double local = (Double) graphNodeMargins.get(target);
            if (local != null) {
                margin = local.doubleValue();
            }
        }
        return margin;
    }

    /**
     * Sets the horizontal connector spacing.
     */
    public void setConnectorSpacingH(double newSpacing) {
        connectorSpacingH = newSpacing;
    }

    /**
     * Sets the vertical connector spacing.
     */
    public void setConnectorSpacingV(double newSpacing) {
        connectorSpacingV = newSpacing;
    }

    /**
     * Returns the horizontal connector spacing.
     */
    public double getConnectorSpacingH() {
        return connectorSpacingH;
    }

    /**
     * Returns the vertical connector spacing.
     */
    public double getConnectorSpacingV() {
        return connectorSpacingV;
    }

    /**
     * @return the vertical edge-edge distance for the given graph.
     */
    public double getEdgeSpacingV(TSDGraph target) {
        double spacing = edgeSpacingV;

        if (graphEdgeSpacingsV.containsKey(target)) {
            spacing = ((Double) graphEdgeSpacingsV.get(target)).doubleValue();
        }

        return spacing;
    }

    /**
     * @return the horizontal edge-edge distance for the given graph.
     */
    public double getEdgeSpacingH(TSDGraph target) {
        double spacing = edgeSpacingH;

        if (graphEdgeSpacingsH.containsKey(target)) {
            spacing = ((Double) graphEdgeSpacingsH.get(target)).doubleValue();
        }

        return spacing;
    }

    /**
     * Sets the label spacing.
     *
     * @param newSpacing new spacing value
     */
    public void setLabelSpacing(double newSpacing) {
        labelSpacing = newSpacing;
    }

    /**
     * Return the primary component of connector spacing
     */
    public double getSpacingPrimary() {
        return spacingPrimary;
    }



    /**
     * Set the primary spacing
     */
    public void setSpacingPrimary(double newSpacing) {
        spacingPrimary = newSpacing;
    }

    /**
     * Return the secondary component of connector spacing
     */
    public double getSpacingSecondary() {
        return spacingSecondary;
    }



    /**
     * Set the secondary spacing component
     */
    public void setSpacingSecondary(double newSpacing) {
        spacingSecondary = newSpacing;
    }

    /**
     * Gets the spacing according to the specified orientation.
     *
     * @param orientation the orientation
     * @return the spacing according to the orientation
     */
    public double getSpacing(Orientation orientation) {
        if (orientation == Orientation.HORIZONTAL) {
            return spacingPrimary;
        }
        return spacingSecondary;
    }

    /**
     * Returns the spacing for the given object.
     *
     * @param object   the object
     * @param forTrans the forTrans
     * @return the spacing for the given object
     */
    public double getObjectSpacing(Object object, boolean forTrans) {
        // The lookup order is: a value stored for the object, then a value stored for its graph,
        // then a global default chosen by the object's type. Nodes use their owner graph, while
        // edges use their transform graph. The initial -2.0 is only returned if every branch below
        // is skipped, which cannot happen because the last else always assigns.
        TSGraph graph = null; //a graph used to look up graph-specific spacing
        Double spacing = null;
        if (forTrans) {
            spacing = (Double) primaryObjectSpacings.get(object);
        } else {
            spacing = (Double) objectSpacings.get(object);
        }
        double retVal = -2.0;
        if (spacing != null) {
            retVal = spacing.doubleValue();
        } else {
            Object graphObj = object;

            if (graphObj instanceof TSDNode) {
                graph = ((TSDNode) graphObj).getOwnerGraph();
                if (forTrans) {
                    spacing = (Double) graphHorizontalSpacings.get(graph);
                } else {
                    spacing = (Double) graphVerticalSpacings.get(graph);
                }
            } else if (graphObj instanceof TSDEdge) {
                graph = ((TSDEdge) graphObj).getTransformGraph();
                if (forTrans) {
                    spacing = (Double) graphEdgeSpacingsH.get(graph);
                } else {
                    spacing = (Double) graphEdgeSpacingsV.get(graph);
                }
            }

            if (spacing != null) {
                retVal = spacing.doubleValue();
            } else {
                // A connector or label never reaches the graph lookup above, so it always gets its
                // global connector or label spacing here.
                if (graphObj instanceof TSDEdge) {
                    if (forTrans) {
                        retVal = edgeSpacingH;
                    } else {
                        retVal = edgeSpacingV;
                    }
                } else if (graphObj instanceof TSConnector) {
                    if (forTrans) {
                        retVal = connectorSpacingH;
                    } else {
                        retVal = connectorSpacingV;
                    }
                } else if (graphObj instanceof TSLabel) {
                    retVal = labelSpacing;
                } else if (forTrans) {
                    retVal = horizontalSpacing;
                } else {
                    retVal = verticalSpacing;
                }
            }
        }
        return retVal;
    }

    /**
     * Specifies whether to consider the given graph.
     *
     * @param target the target graph
     * @param active if true, the target graph is active
     */
    public void setActiveGraph(TSDGraph target, boolean active) {
        if (active) {
            activeGraphs.add(target);
        } else {
            activeGraphs.remove(target);
        }
    }

    /**
     * Checks whether the given target graph is considered.
     *
     * @param target the target graph
     * @return true if the target graph is active
     */
    public boolean isActiveGraph(TSDGraph target) {
        // The routing context graph counts as active even if it was never added or was explicitly
        // removed.
        return activeGraphs.contains(target) || getGraph() == target;
    }

    /**
     * Sets or clears the given side of the given node.
     */
    public void setSideMask(TSDNode target, int side, boolean selected) {
        int oldMask = 0;
        if (sideMasks.containsKey(target)) {
            oldMask = ((Integer) sideMasks.get(target)).intValue();
        }

        int newMask;
        if (selected) {
            newMask = oldMask | side;
        } else {
            // Operator precedence makes this oldMask & (15 - side), so the mask only keeps the low
            // four bits. The subtraction clears only the given bits when side is a subset of 15.
            // For example, oldMask 13 and side 4 give 13 & 11 = 9.
            newMask = oldMask & 15 - side;
        }

        sideMasks.put(target, new Integer(newMask));
    }

    /**
     * Gets the side mask associated with the given node.
     *
     * @param target the target node
     * @return the side mask associated with the node
     */
    public int getSideMask(TSDNode target) {
        // An explicit entry, even 0, overrides allSidesBlocked. Only nodes that were never set get
        // 15.
        int mask = 0;
        if (sideMasks.containsKey(target)) {
            mask = ((Integer) sideMasks.get(target)).intValue();
        } else if (allSidesBlocked) {
            mask = 15;
        }
        return mask;
    }

    /**
     * Specifies which sides of any given node are considered by default.
     *
     * @param selected the default selection state of the sides of all nodes
     */
    public void setAllSidesBlocked(boolean selected) {
        allSidesBlocked = selected;
    }

    /**
     * Specifies whether every edge counts as selected.
     */
    public void setAllEdgesSelected(boolean selected) {
        allEdgesSelected = selected;
    }

    /**
     * Specifies whether every node counts as selected and blocked.
     */
    public void setAllNodesSelected(boolean selected) {
        allNodesSelected = selected;
    }

    /**
     * Sets or clears all sides of the given node.
     *
     * @param target   the target node
     */
    public void setAllSides(TSDNode target, boolean selected) {
        setSideMask(target, 15, selected);
    }

    /**
     * Selects or deselects the given edge.
     *
     * @param target   the target edge
     */
    public void setEdgeSelected(TSDEdge target, boolean selected) {
        if (selected) {
            selectedEdges.add(target);
        } else {
            selectedEdges.remove(target);
        }
    }

    /**
     * Returns whether the given edge is selected.
     *
     * @param target the target edge
     * @return <code>true</code> if the edge is selected
     */
    public boolean isEdgeSelected(TSDEdge target) {
        return allEdgesSelected || selectedEdges.contains(target);
    }

    /**
     * Selects or deselects the given node.
     */
    public void setNodeSelected(TSDNode target, boolean selected) {
        if (selected) {
            selectedNodes.add(target);
        } else {
            selectedNodes.remove(target);
        }
    }

    /**
     * Blocks or unblocks the given node.
     *
     * @param target the target node
     * @param blocked if the node is blocked
     */
    public void setNodeBlocked(TSDNode target, boolean blocked) {
        if (blocked) {
            blockedNodes.add(target);
        } else {
            blockedNodes.remove(target);
        }
    }

    /**
     * Sets both the selected and the blocked state of the given node.
     *
     * @param target   the target node
     */
    public void setNodeState(TSDNode target, boolean selected) {
        setNodeSelected(target, selected);
        setNodeBlocked(target, selected);
    }

    /**
     * Returns whether the given node is selected.
     *
     * @param target the target node
     * @return true if the node is selected
     */
    public boolean isNodeSelected(TSDNode target) {
        return allNodesSelected || selectedNodes.contains(target);
    }

    /**
     * Returns whether the given node is blocked.
     *
     * @param target the target node
     * @return true if the node is blocked
     */
    public boolean isNodeBlocked(TSDNode target) {
        // allNodesSelected makes every node blocked as well as selected, just as setNodeState does
        // for a single node.
        return allNodesSelected || blockedNodes.contains(target);
    }

    /**
     * Replaces the selected labels with the given ones.
     */
    public void setSelectedLabels(List labels) {
        selectedLabels.clear();
        // The labels list must not be null, because addAll would throw on it.
        selectedLabels.addAll(labels);
    }

    /**
     * Selects or deselects the given label.
     */
    public void setLabelSelected(TSLabel target, boolean selected) {
        if (selected) {
            selectedLabels.add(target);
        } else {
            selectedLabels.remove(target);
        }
    }

    /**
     * Returns whether the given label is selected.
     *
     * @param target the target label
     * @return true if the label is selected
     */
    public boolean isLabelSelected(TSLabel target) {
        return selectedLabels.contains(target);
    }

    /**
     * Sets the spacing of the given object.
     *
     * @param spacing   object spacing
     * @param forTrans false is use vertical spacing, true otherwise
     */
    public void setObjectSpacing(TSGraphObject target, double spacing, boolean forTrans) {
        Map destSpacingMap = objectSpacings;
        if (forTrans) {
            destSpacingMap = primaryObjectSpacings;
        }
        // A null target leads to remove(null), so no spacing is ever stored for null.
        if (target != null) {
            destSpacingMap.put(target, new Double(spacing));
        } else {
            destSpacingMap.remove(target);
        }
    }

    /**
     * Sets the size override.
     */
    public void setSizeOverride(Double override) {
        sizeOverride = override;
    }

    /**
     * Returns the size override.
     *
     * @return override size
     */
    public Double getSizeOverride() {
        return sizeOverride;
    }

    /**
     * @return a horizontal constraint <code>ConstraintGraph</code> value
     */
    public ConstraintGraph getHorizontalConstraints() {
        return horizontalConstraints;
    }

    /**
     * @return a vertical constraint <code>ConstraintGraph</code> value
     */
    public ConstraintGraph getVerticalConstraints() {
        return verticalConstraints;
    }

    /**
     * Returns the edges to be routed.
     */
    public List getRoutedEdges() {
        return routedEdges;
    }

    /**
     * Sets the horizontal constraint graph.
     */
    public void setHorizontalConstraints(ConstraintGraph constraintGraph) {
        horizontalConstraints = constraintGraph;
    }

    /**
     * Sets the vertical constraint graph.
     */
    public void setVerticalConstraints(ConstraintGraph constraints) {
        verticalConstraints = constraints;
    }

    public void setRoutedEdges(List edgeList) {
        routedEdges = edgeList;
    }

    /**
     * Source and target are always appended together, so the list length stays even and each pair
     * is at index 2k and 2k+1.
     */
    public void addNodePair(TSDNode src, TSDNode tar) {
        if (nodePairs == null) {
            nodePairs = new ArrayList();
        }
        nodePairs.add(src);
        nodePairs.add(tar);
    }

    public List getNodePairs() {
        return nodePairs;
    }

    public void putEdgeRoute(TSDEdge e, List route) {
        edgeRoutes.put(e, route);
    }

    public List getEdgeRoute(TSDEdge e) {
        return (List) edgeRoutes.get(e);
    }

    protected List bundleConstraints;
    protected boolean routingComplete;

    public void addBundleConstraint(TSBundleConstraint constraint) {
        bundleConstraints.add(constraint);
    }

    public List getBundleConstraints() {
        return bundleConstraints;
    }

    public void setRoutingComplete(boolean done) { routingComplete = done; }
    public boolean isRoutingComplete() { return routingComplete; }

    protected Set selectedLabels;


    private LayeredRoutingConfig routingContext;

    /**
     * Only edges that have a stored route are copied. The route lists are shared with the
     * collector, not copied.
     */
    public RoutableEdgeCollector createEdgeCollector() {
        RoutableEdgeCollector collector = new RoutableEdgeCollector();
        collector.setGraph(getGraph());
        Iterator connIter = getLockedConnectors().iterator();
        while (connIter.hasNext()) {
            collector.addConnector((TSConnector) connIter.next());
        }
        Iterator edgeIter = edgeRoutes.keySet().iterator();
        while (edgeIter.hasNext()) {
            TSDEdge e = (TSDEdge) edgeIter.next();
            List route = getEdgeRoute(e);
            collector.putEdgeList(e, route);
        }
        return collector;
    }

    public boolean isBendMinimized() {
        return bendMinimized;
    }

    public void setBendMinimized(boolean v) {
        bendMinimized = v;
    }

    public void setStraightEdgesOnly(boolean v) {
        straightEdgesOnly = v;
    }

    public boolean isStraightEdgesOnly() {
        return straightEdgesOnly;
    }

    public void setLabelsRouted(boolean v) {
        labelsRouted = v;
    }

    public boolean isLabelsRouted() {
        return labelsRouted;
    }

    public void addExtraEdges(List newEdges) {
        extraEdges.addAll(newEdges);
    }

    public List getExtraEdges() {
        return extraEdges;
    }

    public void setAutoRouting(boolean v) {
        autoRouting = v;
    }

    public boolean isAutoRouting() {
        return autoRouting;
    }

    public boolean isBundlingEnabled() { return bundlingEnabled; }

    public void addProcessedGraph(TSDGraph g) {
        processedGraphs.add(g);
    }

    public List getProcessedGraphs() {
        return processedGraphs;
    }

    public void setBundlingEnabled(boolean v) {
        bundlingEnabled = v;
    }

    private int routingPhase = 1;

    public int getRoutingPhase() {
        return routingPhase;
    }

    public void setRoutingPhase(int newPhase) {
        routingPhase = newPhase;
    }

    /**
     * A missing constraint graph counts as satisfied, so with neither graph set the result is
     * true.
     */
    public boolean isConstraintsSatisfied() {
        boolean result = true;
        if (horizontalConstraints != null) {
            result &= isGraphFeasible(horizontalConstraints);
        }
        if (verticalConstraints != null) {
            result &= isGraphFeasible(verticalConstraints);
        }
        return result;
    }

    /**
     * Determines if the constraint structure can be satisfied.
     *
     * @param c the constraint graph
     * @return true if the constraint structure can be satisfied.
     */
    private boolean isGraphFeasible(ConstraintGraph c) {
        // Each node starts with a [min, max] interval. A fixed boundary collapses it to a single
        // point, and a free node is unbounded in both directions.
        Map minMap = new HashMap();
        Map maxMap = new HashMap();

        Iterator nodeIter = c.nodes().iterator();

        while (nodeIter.hasNext()) {
            ConstraintNode node = (ConstraintNode) nodeIter.next();
            double boundary = getBoundary(node);
            if (boundary == Double.NEGATIVE_INFINITY) {
                minMap.put(node, new Double(Double.NEGATIVE_INFINITY));
                maxMap.put(node, new Double(Double.POSITIVE_INFINITY));
            } else {
                minMap.put(node, new Double(boundary));
                maxMap.put(node, new Double(boundary));
            }
        }

        // The passes below rely on topological order, so each node's bound is final before it is
        // propagated. This assumes the constraint graph is acyclic.
        AnalysisAlgorithm sorter = new TopologicalSortAlgorithm();
        TopologicalSortInput graph = new TopologicalSortInput(c);
        TopologicalSortResult cnl = new TopologicalSortResult();

        sorter.setInput(graph);
        sorter.setOutput(cnl);
        sorter.run();

        Iterator nnlIter = cnl.getNodeList().iterator();

        // forward pass: propagate lower bounds along out-edges
        while (nnlIter.hasNext()) {
            ConstraintNode node = (ConstraintNode) nnlIter.next();
            Iterator edgeIter = node.outEdges().iterator();

            while (edgeIter.hasNext()) {
                ConstraintEdge edge = (ConstraintEdge) edgeIter.next();
                ConstraintNode p = (ConstraintNode) edge.getSourceNode();
                ConstraintNode q = (ConstraintNode) edge.getTargetNode();

                double pMin = ((Double) minMap.get(p)).doubleValue();
                double qMin = ((Double) minMap.get(q)).doubleValue();

                // Each edge p->q with weight w requires q >= p + w. For example, p min 10 and w 5
                // raise q's min to 15.
                if (pMin + edge.getWeight() > qMin) {
                    double newMinimum = pMin + edge.getWeight();
                    minMap.put(q, new Double(newMinimum));
                }
            }
        }

        // The list is reversed on a copy so the sorter's output list is not modified.
        List nnlCopy = new ArrayList(cnl.getNodeList());
        Collections.reverse(nnlCopy);
        nnlIter = nnlCopy.iterator();

        // backward pass: propagate upper bounds along in-edges
        while (nnlIter.hasNext()) {
            ConstraintNode node = (ConstraintNode) nnlIter.next();
            Iterator edgeIter = node.inEdges().iterator();

            while (edgeIter.hasNext()) {
                ConstraintEdge edge = (ConstraintEdge) edgeIter.next();
                ConstraintNode p = (ConstraintNode) edge.getSourceNode();
                ConstraintNode q = (ConstraintNode) edge.getTargetNode();

                double pMax = ((Double) maxMap.get(p)).doubleValue();
                double qMax = ((Double) maxMap.get(q)).doubleValue();
                // The mirror rule: p <= q - w. For example, q max 40 and w 5 lower p's max to 35.
                if (qMax - edge.getWeight() < pMax) {
                    double newMaximum = qMax - edge.getWeight();
                    maxMap.put(p, new Double(newMaximum));
                }
            }
        }

        boolean feasible = true;
        Iterator nodeIter2 = c.nodes().iterator();
        ConstraintNode node;
        while (feasible && nodeIter2.hasNext()) {
            node = (ConstraintNode) nodeIter2.next();
            // The 0.05 tolerance absorbs floating-point rounding. A min that exceeds the max by
            // more than that makes the whole graph infeasible, and the loop stops at the first
            // such node.
            feasible = ((Double) minMap.get(node)).doubleValue() <=
                    ((Double) maxMap.get(node)).doubleValue() + 0.05;
        }

        return feasible;
    }

    /**
     * Returns the fixed boundary coordinate of the given constraint node,
     * or negative infinity if it has none.
     *
     * @param node the node
     * @return the boundary coordinate of the given node
     */
    private double getBoundary(ConstraintNode node) {
        TSDNode drawingNode = node.getConstrainedNode();
        double value = Double.NEGATIVE_INFINITY;

        // Type 0, and any type not listed, leaves the node unfixed (negative infinity). Types 1 to
        // 4 pin it to the drawing node's left, right, top or bottom.
        switch (node.getType()) {
            case 0:
                value = Double.NEGATIVE_INFINITY;
                break;

            case 1:
                value = drawingNode.getLeft();
                break;

            case 2:
                value = drawingNode.getRight();
                break;

            case 3:
                value = drawingNode.getTop();
                break;

            case 4:
                value = drawingNode.getBottom();
                break;
        }

        return value;
    }

    public void setRoutingContext(LayeredRoutingConfig routingContext) {
        this.routingContext = routingContext;
    }

    public LayeredRoutingConfig getRoutingContext() {
        return routingContext;
    }

    /*
     * Router options: compression of the node sides and of the root shape's sides and the nesting
     * mode are set by the nested orthogonal layout, the center alignments by the hierarchical
     * layout; the tailored edges keep their default (none).
     */
    private boolean horizontalCompression = false;
    private boolean verticalCompression = false;
    private boolean compressionMode = false;
    private int nestingMode = 0;
    private List centerAlignment = null;
    private Set tailoredEdges = null;

    /**
     * Whether the left and right node sides are compressed.
     */
    public boolean isHorizontalCompression() {
        return horizontalCompression;
    }

    /**
     * Whether the top and bottom node sides are compressed.
     */
    public boolean isVerticalCompression() {
        return verticalCompression;
    }

    public void setHorizontalCompression(boolean compress) {
        horizontalCompression = compress;
    }

    public void setVerticalCompression(boolean compress) {
        verticalCompression = compress;
    }

    /**
     * Whether the sides of the root shape are compressed too.
     */
    public boolean getCompressionMode() {
        return compressionMode;
    }

    public void setCompressionMode(boolean compressBorders) {
        compressionMode = compressBorders;
    }

    /**
     * 1 to add spacing between neighbouring segments (and normalize nested graphs), 0 to add
     * parallel constraints for them.
     */
    public int getNestingMode() {
        return nestingMode;
    }

    public void setNestingMode(int mode) {
        nestingMode = mode;
    }

    /**
     * The ConstraintNodeGroup alignments to center, or null.
     */
    public List getCenterAlignment() {
        return centerAlignment;
    }

    public void setCenterAlignment(List alignments) {
        centerAlignment = alignments;
    }

    /**
     * The graph objects the diagram builder leaves out of routing, or null.
     */
    public Set getTailoredEdges() {
        return tailoredEdges;
    }
}
