/*
 * Extends the shared routing state with the list of edges to route, one EdgeRoutingSettings object
 * holding context-wide thresholds, and per-edge source and target slot levels. Callers fill the
 * edge list through addEdge, setEdges, addGraphEdges or addOwnerEdges and tune the shared settings
 * through the gap, padding and penalty setters. getRoutableEdges then keeps only edges whose
 * endpoints and stored route nodes sit in graphs nested under the context graph. createEdgeParams
 * turns the shared settings plus the inherited per-object and per-graph costs into settings for
 * one edge, so it should run after costs and slots are set.
 */
package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.labeling.orthogonallabeling.OrthogonalLabelingContext;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingParams;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.NodeList2;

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

public class RoutingContext extends RoutingContext2
{

    boolean                   keepEdgeOrder = false;

    /**
     * The live list returned by getEdges; clearEdges and setEdges replace it with a new list
     * instead of emptying it.
     */
    private List              edges;

    private EdgeRoutingSettings params;

    boolean                   rerouteAll   = false;

    /**
     * Slot levels keyed by edge, holding Integer values from 1 to 15; an edge with no entry reads
     * as 15.
     */
    private Map               targetLevels;

    private Map               sourceLevels;

    private int               level;

    private OrthogonalLabelingContext labeler2;

    public RoutingContext()
    {
        super();
        sourceLevels = new HashMap();
        targetLevels = new HashMap();
        edges = new ArrayList();
        // resetDefaults fills the shared settings before any setter or createEdgeParams reads
        // them.
        params = new EdgeRoutingSettings();
        params.resetDefaults();
        rerouteAll = false;
        level = 0;
        labeler2 = null;
    }

    public boolean allEdgesRouted()
    {
        boolean allHave = true;
        // An empty list yields true; one edge reporting slot 0 at either end makes the result
        // false, and the loop does not stop early.
        for (Iterator i = edges.iterator(); i.hasNext();)
        {
            TSDEdge edge = (TSDEdge) i.next();
            if (getSourceSlot(edge) == 0)
            {
                allHave = false;
            }
            if (getTargetSlot(edge) == 0)
            {
                allHave = false;
            }

        }

        return allHave;
    }

    void resetParams()
    {
        // Acts only when the context is blocked by default. It then restores the upper horizontal and
        // vertical thresholds from fresh defaults, which overwrites values set through setHorizontalGap
        // and setVerticalGap. Other settings are kept.
        if (defaultBlocked)
        {
            EdgeRoutingSettings defaults = new EdgeRoutingSettings();
            defaults.resetDefaults();
            ((RoutingParams) params).upperCost.setValue(((RoutingParams) defaults).upperCost.getMax(), Orientation.VERTICAL);
            ((RoutingParams) params).upperCost.setValue(((RoutingParams) defaults).upperCost.getMin(), Orientation.HORIZONTAL);
        }

    }

    EdgeRoutingSettings createEdgeParams(TSDEdge edge)
    {
        // With no per-object or per-graph entries, the inherited defaults give upper thresholds of
        // 10 horizontal and 10 vertical (the edge costs), and lower thresholds of 5 and 5 (the
        // forward and backward costs of the edge's transform graph).
        EdgeRoutingSettings edgeParams = new EdgeRoutingSettings();
        // The copy comes first so that the per-edge thresholds set below are the values left in
        // the returned settings.
        edgeParams.mergeFrom(params);
        edgeParams.routedEdge = edge;

        ((RoutingParams) edgeParams).upperCost.setValue(getCost((Object) edge, true),
                Orientation.HORIZONTAL);
        ((RoutingParams) edgeParams).upperCost.setValue(getCost((Object) edge, false),
                Orientation.VERTICAL);
        ((RoutingParams) edgeParams).lowerCost.setValue(getGraphCost(
                (TSDGraph) ((TSGEdge) edge).getTransformGraph(), true),
                Orientation.HORIZONTAL);
        ((RoutingParams) edgeParams).lowerCost.setValue(getGraphCost(
                (TSDGraph) ((TSGEdge) edge).getTransformGraph(), false),
                Orientation.VERTICAL);

        // The bounds come from the slot levels, which are 15 for an edge never given a slot.
        edgeParams.initLowerBounds(getSourceSlot(edge));
        edgeParams.initUpperBounds(getTargetSlot(edge));

        return edgeParams;
    }

    public void clearEdges()
    {
        // Replaces the list, so a list obtained earlier from getEdges keeps the old edges.
        edges = new ArrayList();
    }

    public void addAllEdges(List edgeList)
    {
        if (edges == null)
        {
            // Reached only when the field is null; the list is then a NodeList2 rather than an
            // ArrayList.
            edges = new NodeList2();
        }
        edges.addAll(edgeList);
    }

    public void addEdge(TSDEdge edge)
    {
        if (edges == null)
        {
            edges = new NodeList2();
        }
        edges.add(edge);
    }

    public void setEdges(List edgeList)
    {
        // Copies the caller's elements into a fresh list, so later changes to edgeList do not
        // reach this context.
        edges = new ArrayList();
        edges.addAll(edgeList);
    }

    public void addGraphEdges()
    {
        // Appends with no duplicate check, so an edge already listed can appear twice.
        addAllEdges(((TSGraph) getGraph()).edges());
    }

    public void addOwnerEdges()
    {
        List internodes = GraphUtils.getIntergraphEdges(getGraph());
        addAllEdges(internodes);
    }

    public List getEdges()
    {
        return edges;
    }

    /**
     * Walks up the nesting chain from aGraph until it meets a graph already known to be valid or
     * runs out at null. Only when such a graph is found does a second walk add every graph passed
     * on the way, so later edges in the same subtree stop sooner. A null aGraph returns false; a
     * graph already in the set returns true and adds nothing. Example: C nested in B nested in the
     * context graph A adds C and B and returns true.
     */
    private boolean markGraphPath(Set validGraphs, TSDGraph aGraph)
    {
        TSDGraph prev = aGraph;

        while (prev != null && !validGraphs.contains(prev))
        {
            prev = TSNestingManager.nestedWithinGraph(prev);
        }
        if (prev != null)
        {
            prev = aGraph;
            while (!validGraphs.contains(prev))
            {
                validGraphs.add(prev);
                prev = TSNestingManager.nestedWithinGraph(prev);
            }
            return true;
        }
        return false;
    }

    public List getRoutableEdges()
    {
        // Returns a new list, empty when the graph or the edge list is null.
        List newedges = new ArrayList();

        if (getGraph() != null && edges != null)
        {
            Iterator i = edges.iterator();
            // Seeded with the context graph and shared across all edges, so graphs confirmed for
            // one edge speed up the checks for the next.
            Set validGraphs = new HashSet();
            validGraphs.add(getGraph());

            while (i.hasNext())
            {
                TSDEdge edge = (TSDEdge) i.next();
                // A non-viewable intergraph edge is dropped before any graph check.
                if (!edge.isViewable()
                        && ((TSEdge) edge).isIntergraphEdge())
                {
                    continue;
                }
                boolean valid = true;
                // The &= form still runs each markGraphPath call after a false result, so the
                // valid graphs on the remaining ends are recorded for later edges.
                valid &= markGraphPath(validGraphs,
                        (TSDGraph) ((TSEdge) edge).getSourceNode()
                                .getOwnerGraph());
                valid &= markGraphPath(validGraphs,
                        (TSDGraph) ((TSEdge) edge).getTargetNode()
                                .getOwnerGraph());

                // Each node on a stored route must also lie under the context graph; an edge with
                // no stored route is judged by its endpoints only.
                if (getEdgeRoutes(edge) != null)
                {
                    Iterator j = getEdgeRoutes(edge).iterator();
                    while (j.hasNext())
                    {
                        TSDNode node = (TSDNode) j.next();
                        valid &= markGraphPath(validGraphs,
                                (TSDGraph) ((TSNode) node).getOwnerGraph());
                    }
                }

                if (valid)
                {
                    newedges.add(edge);
                }
            }
        }
        return newedges;
    }

    /**
     * The horizontal gap is kept as the upper horizontal threshold and the vertical gap as the
     * upper vertical threshold. resetParams resets both when defaultBlocked is set.
     */
    public void setHorizontalGap(double horiz)
    {
        ((RoutingParams) params).upperCost.setValue(horiz, Orientation.HORIZONTAL);
    }

    public void setVerticalGap(double vert)
    {
        ((RoutingParams) params).upperCost.setValue(vert, Orientation.VERTICAL);
    }

    /**
     * Writes only the vertical lower threshold of the shared settings; createEdgeParams sets both
     * lower thresholds of each edge from graph costs, so per-edge settings carry those values
     * instead.
     */
    public void setCrossGap(double cross)
    {
        ((RoutingParams) params).lowerCost.setValue(cross, Orientation.VERTICAL);
    }

    public void setRerouteAll(boolean b)
    {
        rerouteAll = b;
    }

    public boolean isRerouteAll()
    {
        return rerouteAll;
    }

    public void setKeepEdgeOrder(boolean keep)
    {
        keepEdgeOrder = keep;
    }

    public boolean isKeepEdgeOrder()
    {
        return keepEdgeOrder;
    }

    public void setLevel(int level)
    {
        this.level = level;

    }

    public int getLevel()
    {
        return level;
    }

    public void setSourceSlot(TSDEdge edge, int level)
    {
        // Levels outside 1 to 15 are ignored and keep the earlier value; for example
        // setSourceSlot(e, 0) or setSourceSlot(e, 16) changes nothing.
        if (level > 0 && level < 16)
        {
            sourceLevels.put(edge, new Integer(level));
        }

    }

    public int getSourceSlot(TSDEdge edge)
    {
        Integer curLevel = (Integer) sourceLevels.get(edge);
        // 15 is returned for an edge never given a valid slot.
        int result = 15;
        if (curLevel != null)
        {
            result = curLevel.intValue();
        }

        return result;
    }

    public void setTargetSlot(TSDEdge edge, int level)
    {
        if (level > 0 && level < 16)
        {
            targetLevels.put(edge, new Integer(level));
        }

    }

    public int getTargetSlot(TSDEdge edge)
    {
        Integer curLevel = (Integer) targetLevels.get(edge);
        // Same default of 15 as getSourceSlot.
        int result = 15;
        if (curLevel != null)
        {
            result = curLevel.intValue();
        }

        return result;
    }

    public void setBottomPadding(double pad)
    {
        // Row 1 of pointCosts holds the bottom padding and row 0 the top; both entries of the row
        // get the value and the getter reads the first.
        params.pointCosts[1][0] = pad;
        params.pointCosts[1][1] = pad;
    }

    public double getBottomPadding()
    {
        return params.pointCosts[1][0];
    }

    public void setTopPadding(double pad)
    {
        params.pointCosts[0][0] = pad;
        params.pointCosts[0][1] = pad;
    }

    public double getTopPadding()
    {
        return params.pointCosts[0][0];
    }

    public void setBendPenalty(double pen)
    {
        // The bend penalty is stored in, and read back from, maxLength.
        params.maxLength = pen;
    }

    public double getBendPenalty()
    {
        return params.maxLength;
    }

    public void setCostFactor(double cost)
    {
        // Clamps to the range 1e-10 to 1.0 before storing it as decayFactor: 0 becomes 1e-10, 2.5
        // becomes 1.0, and 0.5 is kept.
        if (cost < 1e-10)
        {
            cost = 1e-10;
        }
        if (cost > 1.0)
        {
            cost = 1.0;
        }
        params.decayFactor = cost;
    }

    public EdgeRoutingSettings getParams()
    {
        return params;
    }

    public OrthogonalLabelingContext getLabeler2()
    {
        // Null until setLabeler is called.
        return labeler2;
    }

    public void setLabeler(OrthogonalLabelingContext labeler)
    {
        this.labeler2 = labeler;
    }
}
