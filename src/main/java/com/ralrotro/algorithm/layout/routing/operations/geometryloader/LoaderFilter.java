/*
 * Decides which drawing objects the geometry loader takes, using a set of included objects, a set
 * of excluded objects and one allow flag per kind. It also builds a GraphDepthCounter seeded from
 * the included objects. Included objects win, so a connector, edge, label or graph in both sets is
 * accepted. Nodes ignore the flags and the included set and are accepted unless excluded.
 */
package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A simple filter used by the loader. <br>
 * - Included objects are always accepted. Objects that are not excluded are accepted if their kind is allowed; nodes are accepted whenever they are
 * not excluded. <br>
 * 
 * 
 */
public class LoaderFilter {

    private ConnectorFilter context;

    private Set includedObjects;
    private Set excludedObjects;

    /**
     * Neither constructor sets this flag, so graphs are accepted only when included unless a
     * caller sets it to true.
     */
    public boolean allowGraphs;
    public boolean allowEdges;
    public boolean allowLabels;
    public boolean allowConnectors;


    /**
     * The given sets are kept by reference, so later changes by the caller change what the filter
     * accepts.
     */
    LoaderFilter(ConnectorFilter newContext, Set includedObjects, Set excludedObjects) {
        context = newContext;
        this.includedObjects = includedObjects;
        this.excludedObjects = excludedObjects;
        allowEdges = true;
        allowConnectors = true;
        allowLabels = true;
    }


    /**
     * Starts with empty include and exclude sets, so every connector, edge, label and node is
     * accepted and graphs are rejected.
     */
    LoaderFilter(ConnectorFilter clipFilter) {
        context = clipFilter;

        this.includedObjects = new HashSet();
        this.excludedObjects = new HashSet();
        allowEdges = true;
        allowConnectors = true;
        allowLabels = true;
    }


    /**
     * The counter starts with the context root. It visits each included graph itself, the owner
     * graph of each included node, connector and label, and, for each included edge, the graphs of
     * its ends and edge nodes. Included objects of other kinds are ignored.
     */
    public GraphDepthCounter buildDepthCounter() {
        GraphDepthCounter counter = new GraphDepthCounter(getContext());
        // Visit the graphs of all included objects
        Iterator targetIter = includedObjects.iterator();
        while (targetIter.hasNext()) {
            Object obj = targetIter.next();
            if (obj instanceof TSDGraph) {
                TSDGraph targetGraph = (TSDGraph) obj;
                counter.visit(targetGraph);
            }
            else if (obj instanceof TSDEdge) {
                TSDEdge edge = (TSDEdge) obj;
                // An edge whose ends can't be connected in isolation adds no graphs.
                RoutePath path = DGraphGeometryLoader.loadEdge(edge);
                if (path != null) {
                    counter.countEdge(edge);
                }
            }
            else if (obj instanceof TSDNode) {
                TSDNode node = (TSDNode) obj;
                TSDGraph owner = (TSDGraph) node.getOwnerGraph();
                counter.visit(owner);
            }
            else if (obj instanceof TSConnector) {
                TSConnector c = (TSConnector) obj;
                TSDGraph connectorgraph = (TSDGraph) c.getOwnerGraph();
                counter.visit(connectorgraph);
            }
            else if (obj instanceof TSLabel) {
                TSLabel label = (TSLabel) obj;
                TSDGraph ownerGraph = (TSDGraph) label.getOwnerGraph();
                counter.visit(ownerGraph);
            }
        }
        return counter;
    }


    public ConnectorFilter getContext() {
        return context;
    }


    public boolean isIncluded(Object businessObject) {
        return (includedObjects.contains(businessObject));

    }


    public boolean isAllowed(Object businessObject) {
        return (!excludedObjects.contains(businessObject));

    }


    public boolean acceptsNode(TSDNode tsNode) {
        return isAllowed(tsNode);
    }


    /**
     * Example: with allowConnectors false, a connector is accepted only if it is in the included
     * set.
     */
    public boolean acceptsConnector(TSConnector tsConnector) {
        return (isAllowed(tsConnector) && allowConnectors) || isIncluded(tsConnector);
    }


    public boolean acceptsEdge(TSDEdge tsEdge) {
        return (isAllowed(tsEdge) && allowEdges) || isIncluded(tsEdge);
    }


    public boolean acceptsLabel(TSLabel tsLabel) {
        return (isAllowed(tsLabel) && allowLabels) || isIncluded(tsLabel);
    }


    public boolean acceptsGraph(TSDGraph tsGraph) {
        return (isAllowed(tsGraph) && allowGraphs) || isIncluded(tsGraph);
    }
}
