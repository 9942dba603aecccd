/*
 * Routing state for a set of edges: it keeps the edge list, per-edge route bounds, attributes and
 * tags, collected messages, and one shared default cost state. The spacing and factor setters
 * write that default. createEdgeRouter derives a fresh cost state per edge from it, then applies
 * the edge's spacing, its graph's margins, its side masks and any stored bounds. getEdgesToRoute
 * narrows the edge list to edges whose endpoints and route nodes sit inside the nesting hierarchy
 * of the state's graph.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteParams;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.NodeList2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EdgeRoutingState extends EdgeRoutingSettings
{
    /**
     * Route bounds keyed by edge; createEdgeRouter copies an entry into the per-edge cost state's
     * weights.
     */
    protected Map edgeBounds;
    private List edges;
    /**
     * Shared default cost state written by the spacing setters and combined into each per-edge
     * state; getEdgeRouter hands out this same object.
     */
    private RouteCostState edgeRouter;

    boolean dirty;
    boolean forceRouting;
    private int routingPasses;
    private OrthogonalLabelingContext labeling;
    private Map edgeAttributes;
    private Map edgeTags;
    private List messages;

    public EdgeRoutingState()
    {
        dirty = false;
        forceRouting = false;
        messages = new ArrayList();

        edges = new ArrayList();
        edgeRouter = new RouteCostState();
        edgeRouter.reset();
        edgeAttributes = new HashMap();
        edgeTags = new HashMap();
        edgeBounds = new HashMap();
        dirty = false;
        routingPasses = 0;
        labeling = null;
    }

    /**
     * Starts from the inherited result and can only turn it false, checking the source and target
     * side masks of each listed edge.
     */
    @Override
    public boolean isConstraintsSatisfied()
    {
        boolean constraints = super.isConstraintsSatisfied();

        for (Object o : edges)
        {
            TSDEdge edge = (TSDEdge)o;

            if (getSourceSides(edge) == 0)
            {
                constraints = false;
            }

            if (getTargetSides(edge) == 0)
            {
                constraints = false;
            }
        }

        return constraints;
    }

    /**
     * When the inherited allSidesBlocked flag is set, both axis values of the shared segment costs
     * are overwritten from a freshly reset cost state, discarding earlier setMinXSpacing and
     * setMaxXSpacing calls; otherwise nothing changes.
     */
    void syncRouterDefaults()
    {
        if (super.allSidesBlocked)
        {
            RouteCostState reset = new RouteCostState();
            reset.reset();
            ((RouteParams)edgeRouter).segmentCosts.setAxisValue(((RouteParams)reset).segmentCosts.getXValue(), Orientation.VERTICAL);
            ((RouteParams)edgeRouter).segmentCosts.setAxisValue(((RouteParams)reset).segmentCosts.getYValue(), Orientation.HORIZONTAL);
        }
    }

    /**
     * Builds a new cost state on each call, so edges never share one, and combines the shared
     * default in through mergeInto before any edge-specific value is set. The edge's object
     * spacing sets the segment costs and the margin of its transform graph sets the path costs:
     * true feeds the horizontal axis and false the vertical one.
     */
    RouteCostState createEdgeRouter(TSDEdge e)
    {
        RouteCostState edgeRouter = new RouteCostState();
        edgeRouter.mergeInto(this.edgeRouter);
        edgeRouter.edge = e;
        ((RouteParams)edgeRouter).segmentCosts.setAxisValue(
            getObjectSpacing((Object)e, true),
            Orientation.HORIZONTAL);
        ((RouteParams)edgeRouter).segmentCosts.setAxisValue(
            getObjectSpacing((Object)e, false),
            Orientation.VERTICAL);
        ((RouteParams)edgeRouter).pathCosts.setAxisValue(
            getMargin((TSDGraph)e.getTransformGraph(), true),
            Orientation.HORIZONTAL);
        ((RouteParams)edgeRouter).pathCosts.setAxisValue(
            getMargin((TSDGraph)e.getTransformGraph(), false),
            Orientation.VERTICAL);
        // The masks come from getSourceSides and getTargetSides, so an edge with no side set
        // passes 15.
        edgeRouter.blockSides(getSourceSides(e));
        edgeRouter.blockSidesOfB(getTargetSides(e));

        if (edgeBounds.containsKey(e))
        {
            // The visited flag of the cost state marks an edge that has route bounds.
            edgeRouter.visited = true;
            TSConstRect rect = (TSConstRect)edgeBounds.get(e);
            // The bounds go to the weights array, indexed as 0 top, 1 right, 2 bottom, 3 left.
            edgeRouter.weights[1] = rect.getRight();
            edgeRouter.weights[3] = rect.getLeft();
            edgeRouter.weights[0] = rect.getTop();
            edgeRouter.weights[2] = rect.getBottom();

        }
        else
        {
            // Set in both branches so the flag always matches whether bounds are stored for this
            // edge.
            edgeRouter.visited = false;
        }
        return edgeRouter;
    }

    public void clearEdgeBounds()
    {
        edgeBounds.clear();
    }

    public void setEdgeBounds(TSDEdge edge, TSConstRect rect)
    {
        edgeBounds.put(edge, rect);
    }

    /**
     * Returns null when the edge has no stored bounds.
     */
    public TSConstRect getEdgeBounds(TSDEdge edge)
    {
        TSConstRect rect = null;
        if (edgeBounds.containsKey(edge))
        {
            rect = (TSConstRect)edgeBounds.get(edge);
        }
        return rect;
    }

    public void removeEdgeBounds(TSDEdge edge)
    {
        if (edgeBounds != null)
        {
            edgeBounds.remove(edge);
        }
    }

    public void resetEdges()
    {
        edges = new ArrayList();
    }

    /**
     * Appends without removing duplicates, so loading the same edges twice lists them twice; call
     * resetEdges first to start over.
     */
    public void addEdges(List newEdges)
    {
        if (edges == null)
        {
            edges = new NodeList2();
        }

        edges.addAll(newEdges);
    }

    public void addEdge(TSDEdge newEdge)
    {
        if (edges == null)
        {
            edges = new NodeList2();
        }

        edges.add(newEdge);
    }

    /**
     * Copies the given edges into a new list, so later changes to the argument do not affect this
     * state.
     */
    public void setEdges(List newEdges)
    {
        edges = new ArrayList();
        edges.addAll(newEdges);
    }

    /**
     * Appends every edge of the graph to the current list rather than replacing it.
     */
    public void loadAllEdges()
    {
        addEdges(getGraph().edges());
    }

    public void loadEdgesFromNodes()
    {
        addEdges(EdgeLayoutHelper.intergraphEdgesOf(this.getGraph()));
    }

    public List getEdges()
    {
        return edges;
    }

    /**
     * Adds the given graph and its enclosing graphs to the set if one of them
     * is already in it.
     */
    private boolean markGraphHierarchy(Set graphs, TSDGraph graph)
    {
        boolean found = false;
        // Example: with the set holding only the root, and the graph nested as C in B in root, the
        // scan climbs C, B, root and stops. The second loop then adds C and B, so later calls
        // starting from C or B stop at once.
        TSDGraph scan = graph;
        while (scan != null && !graphs.contains(scan))
        {
            scan = TSNestingManager.nestedWithinGraph(scan);
        }

        if (scan != null)
        {
            found = true;
            TSDGraph update = graph;
            while (!graphs.contains(update))
            {
                graphs.add(update);
                update = TSNestingManager.nestedWithinGraph(update);
            }
        }

        return found;
    }

    /**
     * Returns a new list on each call, empty when no graph is set.
     */
    public List getEdgesToRoute()
    {
        List liveEdges = new ArrayList();

        if (getGraph() != null && edges != null)
        {
            Iterator iter = edges.iterator();
            TSDEdge edge = null;
            Set activeGraphs = new HashSet();
            // Seeded with the state's graph, so an edge is live only if every graph it touches is
            // nested, at any depth, inside it; the set grows as graphs are confirmed.
            activeGraphs.add(getGraph());

            while (iter.hasNext())
            {
                edge = (TSDEdge)iter.next();
                if (edge.isUnderAnchorGraph() || !edge.isIntergraphEdge())
                {
                    // Non-short-circuit & keeps walking every endpoint and route node, and adding
                    // their graphs to the set, even after one check fails.
                    boolean allLive = true;
                    allLive = allLive &
                        markGraphHierarchy(activeGraphs, (TSDGraph)edge.getSourceNode().getOwnerGraph());
                    allLive = allLive &
                        markGraphHierarchy(activeGraphs, (TSDGraph)edge.getTargetNode().getOwnerGraph());

                    if (getEdgeRoute(edge) != null)
                    {
                        for (TSDNode node : (List<TSDNode>)getEdgeRoute(edge))
                        {
                            allLive = allLive &
                                markGraphHierarchy(activeGraphs, (TSDGraph)node.getOwnerGraph());
                        }
                    }

                    if (allLive)
                    {
                        liveEdges.add(edge);
                    }
                }
            }
        }
        return liveEdges;
    }

    /**
     * The X setters write segmentCosts and the Y setters write pathCosts on the shared default
     * cost state: the minimum is the horizontal threshold of the cost, the maximum the vertical
     * one (as AxisCost.getAxisValue reads them).
     */
    public void setMinXSpacing(double newSpacing)
    {
        ((RouteParams)edgeRouter).segmentCosts.setAxisValue(newSpacing, Orientation.HORIZONTAL);
    }

    public void setMaxXSpacing(double newSpacing)
    {
        ((RouteParams)edgeRouter).segmentCosts.setAxisValue(newSpacing, Orientation.VERTICAL);
    }

    public void setMinYSpacing(double newSpacing)
    {
        ((RouteParams)edgeRouter).pathCosts.setAxisValue(newSpacing, Orientation.HORIZONTAL);
    }

    public void setMaxYSpacing(double newSpacing)
    {
        ((RouteParams)edgeRouter).pathCosts.setAxisValue(newSpacing, Orientation.VERTICAL);
    }

    public void setDirty(boolean newDirty)
    {
        dirty = newDirty;
    }

    public boolean isDirty()
    {
        return dirty;
    }

    public void setForceRouting(boolean newForceRouting)
    {
        forceRouting = newForceRouting;
    }

    public boolean isForceRouting()
    {
        return forceRouting;
    }

    public void setRoutingPasses(int newRoutingPasses)
    {
        routingPasses = newRoutingPasses;
    }

    public int getRoutingPasses()
    {
        return routingPasses;
    }

    /**
     * Row 1 of the shared default's bounds holds vertical spacing; both columns get the same
     * value, and getVerticalSpacing reads column 0.
     */
    public void setVerticalSpacing2(double newSpacing)
    {
        edgeRouter.bounds[1][0] = newSpacing;
        edgeRouter.bounds[1][1] = newSpacing;
    }

    public double getVerticalSpacing()
    {
        return edgeRouter.bounds[1][0];
    }

    /**
     * Same as the vertical setter, applied to row 0 of the bounds.
     */
    public void setHorizontalSpacing2(double newSpacing)
    {
        edgeRouter.bounds[0][0] = newSpacing;
        edgeRouter.bounds[0][1] = newSpacing;
    }

    public double getHorizontalSpacing()
    {
        return edgeRouter.bounds[0][0];
    }

    public void setSpacingFactor(double newSpacingFactor)
    {
        edgeRouter.weight = newSpacingFactor;
    }

    public double getSpacingFactor()
    {
        return edgeRouter.weight;
    }

    public void addMessage(RoutingCondition msg)
    {
        messages.add(msg);
    }

    /**
     * Returns a read-only view, so messages added later still show through it.
     */
    public List getMessages()
    {
        return Collections.unmodifiableList(messages);
    }

    public RouteCostState getEdgeRouter()
    {
        return edgeRouter;
    }

    public OrthogonalLabelingContext getLabeling()
    {
        return labeling;
    }

    /**
     * Copies each entry into the state's own map; an existing key gets the new value.
     */
    public void addEdgeAttributes(Map edgeAttrs)
    {
        for (Object key : edgeAttrs.keySet())
        {
            Object attribute = edgeAttrs.get(key);
            edgeAttributes.put(key, attribute);
        }
    }

    public Object getEdgeAttribute(TSDEdge e)
    {
        return edgeAttributes.get(e);
    }

    /**
     * Copies each tag entry; a later tag replaces an earlier one for the same edge.
     */
    public void addEdgeTags(Map tags)
    {
        for (Object key : tags.keySet())
        {
            Object tag = tags.get(key);
            edgeTags.put(key, tag);
        }
    }

    public Object getEdgeTag(TSDEdge e)
    {
        return edgeTags.get(e);
    }

    public void setLabeling(OrthogonalLabelingContext labeling)
    {
        this.labeling = labeling;
    }

    /**
     * Returns the side mask (1 left, 2 right, 4 bottom, 8 top) through which the edge may leave
     * its source; 15, all sides, when the input sets none.
     */
    public int getSourceSides(TSDEdge edge)
    {
        int sides = getSourceSideOf(edge);
        return (sides == 0) ? 15 : sides;
    }

    /**
     * Returns the side mask through which the edge may enter its target; 15 when none is set.
     */
    public int getTargetSides(TSDEdge edge)
    {
        int sides = getTargetSideOf(edge);
        return (sides == 0) ? 15 : sides;
    }

    /**
     * Uses containsKey, so an edge mapped to null in either map still counts as having data.
     */
    public boolean hasEdgeData(TSDEdge edge)
    {
        boolean hasData = false;

        if (edgeAttributes.containsKey(edge))
        {
            hasData = true;
        }

        if (edgeTags.containsKey(edge))
        {
            hasData = true;
        }

        return hasData;
    }
}
