/*
 * Decides which diagram objects go into routing geometry: an object passes when it is not in
 * excludedObjects and its type's flag is on, or whenever it is in includedObjects. The same
 * included set seeds a GraphCounter, so the graphs holding explicitly included objects are marked
 * visited before loading starts.
 */
package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;

import java.util.HashSet;
import java.util.Set;

public class GeometryFilter {

    // objects
    private RoutingContext routing;
    /**
     * Objects listed here pass every includes check except includesNode, whatever the flags or the
     * excluded set say.
     */
    private Set includedObjects;
    /**
     * Objects in this set fail the flag-based half of each includes check, but they can still pass
     * through includedObjects.
     */
    private Set excludedObjects;

    // settings
    public boolean includeGraphs;
    public boolean includeEdges;
    public boolean includeLabels;
    public boolean includeConnectors;

    // ****************************************
    // ********* Construction Methods *********
    // ****************************************

    GeometryFilter(RoutingContext routing) {
        this.routing = routing;
        this.includedObjects = new HashSet();
        this.excludedObjects = new HashSet();

        // includeGraphs is left at its default false, so a graph passes includesGraph only when it
        // is listed in includedObjects or the caller sets the flag.
        this.includeEdges = true;
        this.includeConnectors = true;
        this.includeLabels = true;
    }

    /**
     * Both sets are stored as given rather than copied, so later changes the caller makes to them
     * change this filter's answers.
     */
    GeometryFilter(RoutingContext routing, Set includedObjects, Set excludedObjects) {
        this.routing = routing;
        this.includedObjects = includedObjects;
        this.excludedObjects = excludedObjects;

        this.includeEdges = true;
        this.includeConnectors = true;
        this.includeLabels = true;
    }

    /**
     * Only includedObjects drives this; excluded objects and the flags play no part in which
     * graphs are marked.
     */
    public GraphCounter buildGraphCounter() {
        GraphCounter counter = new GraphCounter(routing);        

        // first add the diagram components
        for (final Object go : includedObjects) {
            if (go instanceof TSDGraph) {
                counter.visitGraph((TSDGraph) go);
            } else if (go instanceof TSDEdge) {
                // An edge adds its graphs only if a routed shape can be built for it. Its endpoint
                // and path-node graphs are then counted through countEdgeGraphs.
                if (DiagramGeometryLoader.createRoutedShape((TSDEdge) go) != null) {
                    counter.countEdgeGraphs((TSDEdge) go);
                }
            } else if (go instanceof TSDNode) {
                counter.visitGraph((TSDGraph) ((TSDNode) go).getOwnerGraph());
            } else if (go instanceof TSConnector) {
                counter.visitGraph((TSDGraph) ((TSConnector) go).getOwnerGraph());
            } else if (go instanceof TSLabel) {
                counter.visitGraph((TSDGraph) ((TSLabel) go).getOwnerGraph());
            }            
        }

        // return the graph counter
        return counter;
    }

    public RoutingContext getRouting() {
        return routing;
    }

    public boolean isIncluded(Object obj) {
        return includedObjects.contains(obj);
    }

    public boolean isNotExcluded(Object obj) {
        return !excludedObjects.contains(obj);
    }

    public boolean includesNode(TSDNode node) {
        // Nodes ignore both the flags and includedObjects and are dropped only when excluded.
        return (isNotExcluded(node));
    }

    public boolean includesConnector(TSConnector connector) {
        return (isNotExcluded(connector) && includeConnectors) || isIncluded(connector);
    }

    public boolean includesEdge(TSDEdge edge) {
        // For example, with includeEdges false an edge passes only if it is in includedObjects,
        // and an edge that is both included and excluded still passes.
        return (isNotExcluded(edge) && includeEdges) || isIncluded(edge);
    }

    public boolean includesLabel(TSLabel label) {
        return (isNotExcluded(label) && includeLabels) || isIncluded(label);
    }

    public boolean includesGraph(TSDGraph graph) {
        return (isNotExcluded(graph) && includeGraphs) || isIncluded(graph);
    }
}
