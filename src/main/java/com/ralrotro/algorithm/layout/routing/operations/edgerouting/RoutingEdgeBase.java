package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;

public abstract class RoutingEdgeBase {

    /** The weight of this path. */
    public double weight;
    /** The path length, the sum of the distances between the shapes on the 
     * path. */
    public double length = 1;
    
    /** The multiplicity of this edge. */
    public final int multiplicity = 1;
    
    /** The offset of this edge. */
    public Offset offset = null;
    
    public abstract RouteBox getFirstShape();
    public abstract RouteBox getLastShape();

    public abstract SegmentChain toRoutedShape();

    public abstract void setPathContext(EdgeRouter3 context);
    
    public abstract RouteParams getSides();
}
