/*
 * Pairs a route vertex with the oriented segment where the route touches it. RouteChain indexes
 * links by the vertex.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;

public final class SegmentLink
{
    public final RouteVertex vertex;
    public final OrientedSegment shape;


    public SegmentLink(RouteVertex vertex, OrientedSegment shape)
    {
        this.vertex = vertex;
        this.shape = shape;
    }
}
