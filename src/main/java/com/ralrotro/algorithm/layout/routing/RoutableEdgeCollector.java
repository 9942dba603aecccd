package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DGraphGeometryLoader;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.NestedGraphCounter;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Collects the connectors and per-edge route lists for one routing context graph, and decides
 * which graph objects take part in routing.
 */
public class RoutableEdgeCollector {
    private Set connectors;
    private Map edgeLists;
    public TSDGraph graph;
    private Set excludedEdges;
    private NestedGraphCounter routingFilter;

    public RoutableEdgeCollector() {
        connectors = new HashSet();
        edgeLists = new HashMap();
        graph = null;
        excludedEdges = new HashSet();
        routingFilter = new NestedGraphCounter(this);
    }

    public void setGraph(TSDGraph g) {
        graph = g;
    }

    public TSDGraph getGraph() {
        return graph;
    }

    public void addConnector(TSConnector conn) {
        connectors.add(conn);
    }

    public void addConnectors(Collection ports) {
        Iterator portIter = ports.iterator();
        while (portIter.hasNext()) {
            TSConnector conn = (TSConnector) portIter.next();
            addConnector(conn);
        }
    }

    public boolean containsConnector(TSConnector conn) {
        return connectors.contains(conn);
    }

    public Set getConnectors() {
        return connectors;
    }

    public void putEdgeList(TSDEdge e, List list) {
        edgeLists.put(e, list);
    }

    /**
     * A missing route returns the immutable empty list rather than null, so callers must not add
     * to the result.
     */
    public List getEdgeList(TSDEdge e) {
        List list = (List) edgeLists.get(e);
        if (list == null) {
            list = Collections.EMPTY_LIST;
        }
        return list;
    }

    public void excludeEdge(TSDEdge edge) {
        excludedEdges.add(edge);
    }

    public boolean isRoutable(TSGraphObject go) {
        // Because && binds tighter than ||, every TSDNode is routable whatever the filter says. A
        // connector becomes routable only when it was not already routable. Objects in
        // excludedEdges are not routable here.
        boolean routable = routingFilter.getVisited().contains(go) &&
                !excludedEdges.contains(go);
        if (!routable && go instanceof TSConnector || go instanceof TSDNode) {
            routable = true;
        }
        return routable;
    }

    /**
     * Adds the given graph to the routing filter.
     */
    public void setFilterGraph(TSDGraph target) {
        routingFilter.countGraph(target);
    }

    /**
     * Adds the given edge to the routing filter.
     */
    public void addFilterEdge(TSDEdge route) {
        routingFilter.countEdge(route);
    }

    /**
     * Returns the edges with a route in the collector's graph and its
     * routable nested graphs, clearing the excluded edges first.
     */
    public List getRoutableEdges() {
        List edges = new ArrayList();
        // This clears exclusions made before the collection, while the overload that takes a graph
        // leaves them in place.
        excludedEdges.clear();
        collectEdges(edges, graph);
        return edges;
    }

    /**
     * Returns the edges with a route in the given graph and its routable
     * nested graphs.
     */
    public List getRoutableEdges(TSDGraph target) {
        List edges = new ArrayList();
        collectEdges(edges, target);
        return edges;
    }

    /**
     * Adds the edges with a route in the given graph to the list, then
     * recurses into the routable nested graphs.
     */
    private void collectEdges(List edges, TSDGraph target) {
        Iterator edgeIter = target.edges().iterator();
        while (edgeIter.hasNext()) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            if (hasEdgeRoute(edge)) {
                edges.add(edge);
            }
        }
        // Intergraph edges are collected separately because target.edges() does not return them.
        // An edge found in both passes would be added twice.
        edgeIter = EdgeLayoutHelper.intergraphEdgesOf(target).iterator();
        while (edgeIter.hasNext()) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            if (hasEdgeRoute(edge)) {
                edges.add(edge);
            }
        }
        List nested = TSNestingManager.getNestedGraphsWithin(target);
        Iterator nestedIter = nested.iterator();
        while (nestedIter.hasNext()) {
            TSDGraph n = (TSDGraph) nestedIter.next();
            // Nested graphs that are not in the filter are skipped together with everything inside
            // them.
            if (isRoutable(n)) {
                collectEdges(edges, n);
            }
        }
    }

    public boolean hasEdgeRoute(TSDEdge edge) {
        return DGraphGeometryLoader.routeForContext(edge, this) != null;
    }
}
