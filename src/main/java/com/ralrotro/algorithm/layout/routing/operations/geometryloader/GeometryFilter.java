/*
 * Decides which graph objects go into a routing diagram, using a routing collector, an include
 * set, an exclude set and one acceptance flag per object kind. Each allows method except the node
 * one accepts an object that is in the include set; otherwise the object must be absent from the
 * exclude set and its kind's flag must be true. createNestingCounter seeds a NestedGraphCounter
 * from the include set, so graphs holding included objects are marked visited before loading
 * starts.
 */
package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.RoutableEdgeCollector;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;

import java.util.HashSet;
import java.util.Set;

/**
 * A utility class for determining what to include in loading routing diagrams.
 */
public class GeometryFilter {

    private RoutableEdgeCollector routing;
    private Set included;
    private Set excluded;

    // Booleans to accept/reject those objects automatically.
    // The include list overrides them.
    public boolean graphsAllowed;
    public boolean edgesAllowed;
    public boolean labelsAllowed;
    public boolean connectorsAllowed;

    /**
     * graphsAllowed is left at its default false here, so graphs pass allowsGraph only when they
     * are in the include set.
     */
    GeometryFilter(RoutableEdgeCollector routing) {
        this.routing = routing;
        this.included = new HashSet();
        this.excluded = new HashSet();
        this.edgesAllowed = true;
        this.connectorsAllowed = true;
        this.labelsAllowed = true;
    }


    /**
     * Stores the caller's sets themselves, so later changes the caller makes to them change what
     * this filter accepts.
     */
    GeometryFilter(RoutableEdgeCollector routing, Set included, Set excluded) {
        this.routing = routing;
        this.included = included;
        this.excluded = excluded;
        this.edgesAllowed = true;
        this.connectorsAllowed = true;
        this.labelsAllowed = true;
    }


    public NestedGraphCounter createNestingCounter() {
        NestedGraphCounter counter = new NestedGraphCounter(routing);
        for (Object o : included) {
            if (o instanceof TSDGraph) {
                counter.countGraph((TSDGraph) o);
            } else if (o instanceof TSDEdge) {

                // An included edge is counted only when DGraphGeometryLoader.routeFor can build a
                // route for it.
                if (DGraphGeometryLoader.routeFor((TSDEdge) o) != null) {
                    counter.countEdge((TSDEdge) o);
                }
            } else if (o instanceof TSDNode) {
                // Nodes, connectors and labels count the graph that owns them rather than
                // themselves.
                counter.countGraph((TSDGraph)((TSDNode)o).getOwnerGraph());
            } else if (o instanceof TSConnector) {
                counter.countGraph((TSDGraph) ((TSConnector) o).getOwnerGraph());
            } else if (o instanceof TSLabel) {
                counter.countGraph((TSDGraph)((TSLabel)o).getOwnerGraph());
            }
        }
        return counter;
    }

    public RoutableEdgeCollector getRouting() {
        return routing;
    }

    public boolean isIncluded(Object o) {
        return included.contains(o);
    }

    public boolean isNotExcluded(Object o) {
        return !excluded.contains(o);
    }

    /**
     * Nodes ignore both the include set and the flags; only exclusion rejects them.
     */
    public boolean allowsNode(TSDNode node) {
        return isNotExcluded(node);
    }

    public boolean allowsConnector(TSConnector c) {
        // Since && binds tighter than ||, a connector that is both excluded and included gives
        // false || true, so it is accepted.
        return isNotExcluded(c) && connectorsAllowed || isIncluded(c);
    }

    public boolean allowsEdge(TSDEdge e) {
        return isNotExcluded(e) && edgesAllowed || isIncluded(e);
    }

    public boolean allowsLabel(TSLabel l) {
        return isNotExcluded(l) && labelsAllowed || isIncluded(l);
    }

    public boolean allowsGraph(TSDGraph g) {
        return isNotExcluded(g) && graphsAllowed || isIncluded(g);
    }

}
