/*
 * Holds the inputs that routing operations read: cost tables, selection, pinning and blocking
 * state, start and end constraints, node pairs, stored route node lists per edge, pending edges,
 * listeners and spacing. Costs resolve in layers, from a per-object entry to a per-graph entry to
 * a context-wide default, and getCost walks those layers in that order. Node flags, selections and
 * pins are kept in maps and sets keyed by node or graph, and context-wide switches
 * (defaultBlocked, allNodesTouched, allEdgesSelected) widen the answer for objects not listed.
 * buildSnapshot copies the connectors and stored routes into a ConnectorFilter.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.routing.constraints.ConstraintGraph;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Contains information to be passed to routing algorithms.
 *  
 */

public class RoutingContext2 extends LayoutContext2
{

    private List nestedGraphs;

    protected boolean      skipRouting;

    protected boolean      fixedLayout;

    protected boolean      defaultBlocked;

    protected boolean      allNodesTouched;

    /**
     * Context-wide node and edge costs, used when neither an object nor its graph has an entry;
     * all four start at 10.
     */
    double                 horizontalNodeCost;

    double                 verticalNodeCost;

    double                 horizontalEdgeCost;

    double                 verticalEdgeCost;

    /**
     * Per-graph overrides keyed by graph, holding Double values; getCost reads the horizontal maps
     * when its flag is true and the vertical ones when false.
     */
    protected Map          graphVerticalNodeCosts;

    protected Map          graphHorizontalNodeCosts;

    protected Map          graphVerticalEdgeCosts;

    protected Map          graphHorizontalEdgeCosts;

    /**
     * Per-graph forward and backward costs read by getGraphCost, which falls back to
     * defaultForwardCost and defaultBackwardCost (both 5).
     */
    protected Map          graphForwardCosts;

    protected Map          graphBackwardCosts;

    /**
     * Per-object costs that getCost checks before anything else; the forward map is read when its
     * flag is true.
     */
    protected Map          objectCostsForward;

    protected Map          objectCostsBackward;

    protected double       defaultForwardCost;

    protected double       defaultBackwardCost;

    protected Set          selectedGraphs;

    protected Set          selectedEdges;

    protected Set          selectedNodes;

    protected Set          pinnedNodes;

    /**
     * Bit flags per node in the low four bits; a node with an entry ignores defaultBlocked, even
     * when its value is 0.
     */
    protected Map          nodeFlags;

    protected boolean      allEdgesSelected;

    protected ConstraintGraph startConstraint;

    protected ConstraintGraph endConstraint;

    protected List         pathNodes;

    /**
     * Flat list of start and end nodes in alternation; null until addNodePair is first called.
     */
    protected List         nodePairs;

    protected boolean      allRouted;

    private List           pendingEdges;

    protected boolean      routingEnabled     = false;

    protected List         listeners;

    /**
     * Route node lists keyed by edge and stored as given; getEdgeRoutes returns null for an edge
     * with no list.
     */
    private Map            edgeRouteLists     = new HashMap();

    private Double         defaultCost;

    /**
     * Fallback cost that getCost returns for a TSLabel with no per-object entry.
     */
    private double         labelCost;   //label penalty

    private double         horizontalSpacing;
    private double         verticalSpacing;

    private boolean        autoSpacing;

    protected boolean      preserveOrientation;

    protected List         bundleConstraints;

    public RoutingContext2()
    {
        // Every map, set and list is created here except nodePairs and pathNodes, which start as
        // null.
        nestedGraphs = new ArrayList();
        nodeFlags = new HashMap();
        skipRouting = false;
        fixedLayout = false;

        selectedEdges = new HashSet();
        selectedNodes = new HashSet();
        pinnedNodes = new HashSet();
        selectedGraphs = new HashSet();
        graphHorizontalEdgeCosts = new HashMap();
        graphVerticalEdgeCosts = new HashMap();
        graphHorizontalNodeCosts = new HashMap();
        graphVerticalNodeCosts = new HashMap();
        horizontalEdgeCost = 10;
        verticalEdgeCost = 10;
        horizontalNodeCost = 10;
        verticalNodeCost = 10;

        graphForwardCosts = new HashMap();
        graphBackwardCosts = new HashMap();
        objectCostsForward = new HashMap();
        objectCostsBackward = new HashMap();
        defaultForwardCost = 5;
        defaultBackwardCost = 5;

        startConstraint = null;
        endConstraint = null;
        pathNodes = null;

        allNodesTouched = false;
        defaultBlocked = false;
        allEdgesSelected = false;

        routingEnabled = true;
        pendingEdges = new ArrayList();
        allRouted = false;

        listeners = new ArrayList();

        defaultCost = null;

        labelCost = 5;

        autoSpacing = false;
        horizontalSpacing = 8;
        verticalSpacing = 8;

        preserveOrientation = false;

        bundleConstraints = new ArrayList();
    }

    public void addListener(RoutingOperation op)
    {
        // Appends with no duplicate check; getListeners returns this same list.
        listeners.add(op);
    }

    public List getListeners()
    {
        return listeners;
    }

    /**
     * Changes only the fallback for graphs without their own entry; per-graph entries are
     * unaffected.
     */
    public void setHorizontalNodeCost(double cost)
    {
        horizontalNodeCost = cost;
    }

    public double getGraphHorizontalNodeCost(TSDGraph graph)
    {
        double value = horizontalNodeCost;
        // A per-graph entry wins over the context-wide value.
        if (graphHorizontalNodeCosts.containsKey(graph))
        {
            value = ((Double) graphHorizontalNodeCosts.get(graph))
                    .doubleValue();
        }

        return value;
    }

    public void setVerticalNodeCost(double cost)
    {
        verticalNodeCost = cost;
    }

    public double getGraphVerticalNodeCost(TSDGraph graph)
    {
        double value = verticalNodeCost;
        if (graphVerticalNodeCosts.containsKey(graph))
        {
            value = ((Double) graphVerticalNodeCosts.get(graph)).doubleValue();
        }

        return value;
    }

    public void setHorizontalEdgeCost(double cost)
    {
        horizontalEdgeCost = cost;
    }

    public void setVerticalEdgeCost(double cost)
    {
        verticalEdgeCost = cost;
    }

    public void setGraphVerticalNodeCost(double cost, TSDGraph graph)
    {
        // A null graph is ignored, so these setters never put a null key in the per-graph maps.
        if (graph != null)
        {
            graphVerticalNodeCosts.put(graph, new Double(cost));
        }
    }

    public void setGraphHorizontalNodeCost(double cost, TSDGraph graph)
    {
        if (graph != null)
        {
            graphHorizontalNodeCosts.put(graph, new Double(cost));
        }
    }

    public void setGraphVerticalEdgeCost(double cost, TSDGraph graph)
    {
        if (graph != null)
        {
            graphVerticalEdgeCosts.put(graph, new Double(cost));
        }

    }

    public void setGraphHorizontalEdgeCost(double cost, TSDGraph graph)
    {
        if (graph != null)
        {
            graphHorizontalEdgeCosts.put(graph, new Double(cost));
        }
    }

    public void setGraphCosts(TSDGraph graph, double cost)
    {
        // Sets the same cost for both directions of the graph.
        graphBackwardCosts.put(graph, new Double(cost));
        graphForwardCosts.put(graph, new Double(cost));
    }

    public void setGraphBackwardCost(TSDGraph graph, double cost)
    {
        graphBackwardCosts.put(graph, new Double(cost));
    }

    public void setGraphForwardCost(TSDGraph graph, double cost)
    {
        graphForwardCosts.put(graph, new Double(cost));
    }

    public void setDefaultBackwardCost(double cost)
    {
        defaultBackwardCost = cost;
    }

    public void setDefaultForwardCost(double cost)
    {
        defaultForwardCost = cost;
    }

    /**
     * Gets cost for either direction
     */
    public double getNodeCost(TSDNode node, boolean direc)
    {
        return getGraphCost((TSDGraph) ((TSNode) node).getOwnerGraph(), direc);
    }

    public double getGraphCost(TSDGraph g, boolean direc)
    {
        double result;

        // direc true selects the forward table and false the backward one; a graph with no entry,
        // a null graph included, gets the matching default.
        if (direc)
        {
            result = defaultForwardCost;
            Double cost = (Double) graphForwardCosts.get(g);

            if (cost != null)
            {
                result = cost.doubleValue();
            }
        }
        else
        {
            result = defaultBackwardCost;
            Double cost = (Double) graphBackwardCosts.get(g);

            if (cost != null)
            {
                result = cost.doubleValue();
            }
        }
        return result;
    }

    public double getGraphVerticalEdgeCost(TSDGraph graph)
    {
        double value = verticalEdgeCost;
        if (graphVerticalEdgeCosts.containsKey(graph))
        {
            value = ((Double) graphVerticalEdgeCosts.get(graph)).doubleValue();
        }
        return value;
    }

    public double getGraphHorizontalEdgeCost(TSDGraph graph)
    {
        double value = horizontalEdgeCost;
        if (graphHorizontalEdgeCosts.containsKey(graph))
        {
            value = ((Double) graphHorizontalEdgeCosts.get(graph))
                    .doubleValue();
        }
        return value;
    }

    public void setLabelCost(double cost)
    {
        labelCost = cost;
    }

    public double getHorizontalSpacing()
    {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(double horizontalGap)
    {
        this.horizontalSpacing = horizontalGap;
    }

    public double getVerticalSpacing()
    {
        return verticalSpacing;
    }

    public void setVerticalSpacing(double verticalGap)
    {
        verticalSpacing = verticalGap;
    }

    public double getSpacing(Orientation o)
    {
        // Any orientation other than HORIZONTAL, null included, gets the vertical spacing.
        if (o == Orientation.HORIZONTAL)
        {
            return horizontalSpacing;
        }
        else
        {
            return verticalSpacing;
        }
    }

    /**
     * Resolves a cost in three steps: the object's own forward or backward entry; then, for a
     * TSDNode or TSDEdge, the horizontal or vertical entry of its owner graph or transform graph;
     * then a fallback chosen by type. The flag selects forward and horizontal when true, backward
     * and vertical when false. Example: an edge with no entries asked with dir false gets
     * verticalEdgeCost, 10 by default.
     */
    public double getCost(Object theObj, boolean dir)
    {

        Double value;
        if (dir)
        {
            value = (Double) objectCostsForward.get(theObj);
        }
        else
        {
            value = (Double) objectCostsBackward.get(theObj);
        }
        // Every branch below assigns result, so -2.0 is not returned.
        double result = -2.0;

        if (value != null)
        {
            result = value.doubleValue();
        }
        else
        {
            Object lookedAt = theObj;
            if (theObj instanceof TSDNode)
            {
                TSGraph graph = ((TSDNode) theObj).getOwnerGraph();
                if (dir)
                {
                    value = (Double) graphHorizontalNodeCosts.get(graph);
                }
                else
                {
                    value = (Double) graphVerticalNodeCosts.get(graph);
                }
            }

            else if (theObj instanceof TSDEdge)
            {
                TSGraph graph = ((TSDEdge) theObj).getTransformGraph();
                if (dir)
                {
                    value = (Double) graphHorizontalEdgeCosts.get(graph);
                }
                else
                {
                    value = (Double) graphVerticalEdgeCosts.get(graph);
                }
            }

            if (value != null)
            {
                result = value.doubleValue();
            }
            else
            {
                // The fallback gives edge costs for a TSDEdge, 0 for a TSConnector, labelCost for
                // a TSLabel and node costs for anything else.
                if (theObj instanceof TSDEdge)
                {
                    if (dir)
                    {
                        result = horizontalEdgeCost;
                    }
                    else
                    {
                        result = verticalEdgeCost;
                    }
                }
                else if (theObj instanceof TSConnector)
                {
                    result = 0;
                }
                else if (theObj instanceof TSLabel)
                {
                    result = labelCost;
                }
                else
                {
                    if (dir)
                    {
                        result = horizontalNodeCost;
                    }
                    else
                    {
                        result = verticalNodeCost;
                    }
                }
            }
        }

        // A negative cost stored through setObjectCost or a per-graph setter is checked here when
        // it is read.
        TSSystem.tsAssert(result >= 0.0);
        return result;
    }

    public void setAutoSpacing(boolean auto)
    {
        autoSpacing = auto;
    }

    public boolean isAutoSpacing()
    {
        return autoSpacing;
    }

    public void setGraphSelected(TSDGraph graph, boolean select)
    {
        if (select)
        {
            selectedGraphs.add(graph);
        }
        else
        {
            selectedGraphs.remove(graph);
        }
    }

    public boolean isGraphSelected(TSDGraph graph)
    {
        // The context graph counts as selected even if never added or after being removed.
        return selectedGraphs.contains(graph) || getGraph() == graph;
    }

    public void setNodeFlags(TSDNode node, int what, boolean vis)
    {
        // Starts from the node's stored flags, or 0 when it has none; defaultBlocked is not
        // applied here. For what between 0 and 15, clearing with the mask 15 - what removes
        // exactly those bits: value 15 with what 4 gives 15 & 11 = 11. The node keeps an entry
        // afterwards, even when its value falls to 0.
        int value = 0;

        if (nodeFlags.containsKey(node))
        {
            value = ((Integer) nodeFlags.get(node)).intValue();
        }

        if (vis)
        {
            value |= what;
        }
        else
        {
            value &= (15 - what);
        }

        nodeFlags.put(node, new Integer(value));
    }

    /**
     * Always 0 here; hasNodeFlag reads getNodeFlags instead. It does not read the flags stored by
     * setNodeFlags.
     */
    public int getBaseNodeFlags(TSDNode node)
    {
        return 0;
    }

    public int getNodeFlags(TSDNode node)
    {
        // A stored entry wins; otherwise defaultBlocked reports all four bits (15) and a context
        // without it reports 0.
        int value = 0;

        if (nodeFlags.containsKey(node))
        {
            value = ((Integer) nodeFlags.get(node)).intValue();
        }
        else if (defaultBlocked)
        {
            value = 15;
        }

        return value;
    }

    public boolean hasNodeFlag(TSDNode node, int which)
    {
        // True when any bit of which is set, so passing 15 asks whether the node has any flag at
        // all.
        return (getNodeFlags(node) & which) != 0;
    }

    public void setDefaultBlocked(boolean b)
    {
        defaultBlocked = b;
    }

    public void setAllEdgesSelected(boolean b)
    {
        allEdgesSelected = b;
    }

    public void setAllNodesTouched(boolean b)
    {
        allNodesTouched = b;
    }

    public void setNodeBlocked(TSDNode node, boolean vis)
    {
        // Sets or clears all four bits at once; clearing stores 0, which then hides defaultBlocked
        // for this node.
        setNodeFlags(node, 15, vis);
    }

    public void setEdgeSelected(TSDEdge edge, boolean select)
    {
        if (select)
        {
            selectedEdges.add(edge);
        }
        else
        {
            selectedEdges.remove(edge);
        }
    }

    public boolean isEdgeSelected(TSDEdge edge)
    {
        // allEdgesSelected makes every edge selected, whatever the set holds.
        return allEdgesSelected || selectedEdges.contains(edge);
    }

    public void setNodeSelected(TSDNode node, boolean select)
    {
        if (select)
        {
            selectedNodes.add(node);
        }
        else
        {
            selectedNodes.remove(node);
        }
    }

    public void setNodePinned(TSDNode node, boolean select)
    {
        if (select)
        {
            pinnedNodes.add(node);
        }
        else
        {
            pinnedNodes.remove(node);
        }
    }

    public void setNodeSelectedAndPinned(TSDNode node, boolean select)
    {
        // Passes the same flag to both sets, so the node ends up both selected and pinned, or
        // neither.
        setNodeSelected(node, select);
        setNodePinned(node, select);
    }

    public boolean isNodeSelected(TSDNode node)
    {
        // allNodesTouched makes every node selected, and isNodePinned treats it the same way for
        // pins.
        return allNodesTouched || selectedNodes.contains(node);
    }

    public boolean isNodePinned(TSDNode node)
    {
        return allNodesTouched || pinnedNodes.contains(node);
    }

    public void setObjectCost(TSGraphObject obj, double cost, boolean dir)
    {
        // dir true writes the forward map and false the backward one, matching getCost's flag; the
        // entry overrides graph and default costs for that object.
        Map map = objectCostsBackward;
        if (dir)
        {
            map = objectCostsForward;
        }

        if (obj != null)
        {
            map.put(obj, new Double(cost));
        }
        else
        {
            map.remove(obj);
        }
    }

    public void setDefaultCost(Double cost)
    {
        defaultCost = cost;
    }

    public Double getDefaultCost()
    {
        return defaultCost;
    }

    public ConstraintGraph getStartConstraint()
    {
        return startConstraint;
    }

    public ConstraintGraph getEndConstraint()
    {
        return endConstraint;
    }

    public List getPathNodes()
    {
        return pathNodes;
    }

    public void setStartConstraint(ConstraintGraph graph)
    {
        startConstraint = graph;
    }

    public void setEndConstraint(ConstraintGraph graph)
    {
        endConstraint = graph;
    }

    public void setPathNodes(List nodes)
    {
        pathNodes = nodes;
    }

    public void addNodePair(TSDNode start, TSDNode end)
    {
        if (nodePairs == null)
        {
            nodePairs = new ArrayList();
        }
        // Start before end, so each pair sits at an even index followed by the next odd one.
        nodePairs.add(start);
        nodePairs.add(end);
    }

    public List getNodePairs()
    {
        return nodePairs;
    }

    public void putEdgeRoutes(TSDEdge edge, List nodes)
    {
        // Replaces any earlier list for the edge; the list is kept by reference, so later changes
        // to it show through getEdgeRoutes and buildSnapshot.
        edgeRouteLists.put(edge, nodes);
    }

    public List getEdgeRoutes(TSDEdge edge)
    {
        return (List) edgeRouteLists.get(edge);
    }

    public void addBundleConstraint(TSBundleConstraint bundle)
    {
        bundleConstraints.add(bundle);
    }

    public List getBundleConstraints()
    {
        return bundleConstraints;
    }

    public void setPreserveOrientation(boolean preserve)
    {
        preserveOrientation = preserve;
    }

    public boolean isPreserveOrientation()
    {
        return preserveOrientation;
    }

    public ConnectorFilter buildSnapshot()
    {
        // The filter gets the context graph, every connector from getConnectorSet, and the stored
        // route list of each edge that has one; edges without a putEdgeRoutes entry are absent.
        ConnectorFilter filter = new ConnectorFilter();
        filter.setGraph(getGraph());

        for (Iterator i = getConnectorSet().iterator(); i.hasNext();)
        {
            TSConnector conn = (TSConnector) i.next();
            filter.addConnector(conn);
        }
        for (Iterator i = edgeRouteLists.keySet().iterator(); i.hasNext();)
        {
            TSDEdge edge = (TSDEdge) i.next();
            filter.putEdgeList(edge, getEdgeRoutes(edge));
        }
        return filter;
    }

    /**
     * Sets skipping or routing. By default we do the routing.
     */
    public void setSkipRouting(boolean b)
    {
        skipRouting = b;
    }

    /**
     * Checks skipping or routing.
     */
    public boolean isSkipRouting()
    {
        return skipRouting;
    }

    public void setFixedLayout(boolean fixed)
    {
        fixedLayout = fixed;
    }

    public boolean isFixedLayout()
    {
        return fixedLayout;
    }

    public void addPendingEdges(List edges)
    {
        // Appends with no duplicate check; getPendingEdges returns this same list.
        pendingEdges.addAll(edges);
    }

    public List getPendingEdges()
    {
        return pendingEdges;
    }

    public void setRoutingEnabled(boolean enabled)
    {
        routingEnabled = enabled;
    }

    public boolean isRoutingEnabled()
    {
        return routingEnabled;
    }

    public boolean isAllRouted()
    {
        return allRouted;
    }

    public void addNestedGraph(TSDGraph graph)
    {
        // Appends with no duplicate check; getNestedGraphs returns this same list.
        nestedGraphs.add(graph);
    }

    public List getNestedGraphs()
    {
        return nestedGraphs;
    }

    public void setAllRouted(boolean routed)
    {
        // Only stored here and read back by isAllRouted; the constructor starts it as false.
        allRouted = routed;
    }
}
