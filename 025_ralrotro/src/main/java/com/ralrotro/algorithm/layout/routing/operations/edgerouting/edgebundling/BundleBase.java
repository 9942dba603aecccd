/*
 * Abstract base for a routed bundle. It holds a route group and three lookup maps that subclasses
 * fill before routing: a chain to its first path link, a chain to its last path link, and each
 * such link back to the bundle node where it starts or ends. The getters only read these maps, so
 * they return null until a subclass has stored entries.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.diagram.RouteGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRouteBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.PathLink;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteApplier;

import java.util.HashMap;
import java.util.Map;

public abstract class BundleBase
        extends EdgeRouteBase
        implements Comparable {

    protected RouteGroup path = null;

    protected final Map startSegments;

    protected final Map endSegments;

    protected final Map segmentNodes;


    protected BundleBase() {
        startSegments = new HashMap();
        endSegments = new HashMap();
        segmentNodes = new HashMap();
    }


    /**
     * Each call builds a new, empty shape; nothing from the maps or the group is put into it.
     */
    public final RoutedShape toRoute() {
        return new RoutedShape();
    }


    public final PathLink getStartSegment(BundleChain2 chain) {
        return (PathLink) startSegments.get(chain);
    }


    public final PathLink getEndSegment(BundleChain2 chain) {
        return (PathLink) endSegments.get(chain);
    }


    public final BundleNode getNode(PathLink segment) {
        return (BundleNode) segmentNodes.get(segment);
    }


    public abstract void applyRouting(RouteApplier routeApp);

}
