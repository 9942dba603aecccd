package com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.List;

/**
 * A specialized graph used for coordinate assignment.
 */
public final class CoordinateGraph extends TSGraph {
    
    /**
     * The owning node graphs.
     */
    private NodeGraphs owner2;

    /**
     * Constructor.
     *
     * @param owner The owning node graphs.
     */
    public CoordinateGraph(NodeGraphs owner) {
        this.owner2 = owner;
    }

    /**
     * Updates the bundle nodes with their computed positions.
     */
    public final void getAttributeMap() {
        // Writes each node's solved position back to its bundle; nodes are taken from this graph
        // only, so the other graph needs its own call.
        for (CoordinateNode node : (List<CoordinateNode>) nodes()) {
            node.getBundle().setPosition(node.position);
        }
    }

    /**
     * Clones this graph.
     *
     * @return The cloned graph.
     */
    public final Object clone() {
        return super.clone();
    }

    /**
     * Creates a new node.
     *
     * @return A new CoordinateNode.
     */
    public final TSNode newNode() {
        return new CoordinateNode();
    }

    /**
     * Creates a new edge.
     *
     * @return A new CoordinateEdge.
     */
    public final TSEdge newEdge() {
        return new CoordinateEdge();
    }

    /**
     * Checks whether the source bundle's upper segment is ordered after the
     * target bundle's lower segment.
     *
     * @param edge The coordinate edge.
     * @return True if so; false otherwise.
     */
    public final boolean isCrossingLeft(CoordinateEdge edge) {
        // True when the source's upper segment order is above the target's lower segment order,
        // for example 5 > 3.
        return edge.getSource().getBundle().getUpperBound().getOrder() 
               > edge.getTarget().getBundle().getLowerBound().getOrder();
    }

    /**
     * Checks whether the source bundle's lower segment is ordered after the
     * target bundle's upper segment.
     *
     * @param edge The coordinate edge.
     * @return True if so; false otherwise.
     */
    public final boolean isCrossingRight(CoordinateEdge edge) {
        return edge.getSource().getBundle().getLowerBound().getOrder() 
               > edge.getTarget().getBundle().getUpperBound().getOrder();
    }

    /**
     * If the edges cross under the current orientation, flips the edge if needed.
     *
     * @param edge The coordinate edge.
     */
    public final void flipIfCrossing(CoordinateEdge edge) {
        // Forward is the span from the source's lower bound up to the target's upper bound;
        // backward is the span from the target's lower bound up to the source's upper bound.
        double forward = edge.getTarget().getBundle().getUpperValue() - edge.getSource().getBundle().getLowerValue();
        double backward = edge.getSource().getBundle().getUpperValue() - edge.getTarget().getBundle().getLowerValue();
        // A right crossing always flips. A left crossing flips only when forward is strictly
        // shorter, so ties keep the current direction.
        if (isCrossingRight(edge) || (isCrossingLeft(edge) && forward < backward)) {
            reverseEdge(edge);
        }
    }

    /**
     * Reverses the orientation of the edge.
     *
     * @param edge The coordinate edge.
     * @return The reversed (flipped) edge.
     */
    public final CoordinateEdge reverseEdge(CoordinateEdge edge) {
        // The bundle's orientation is flipped together with source and target, so the two always
        // agree after a reversal.
        edge.getBundle().flipOrientation();
        TSNode sourceNode = edge.getSourceNode();
        edge.setSourceNode(edge.getTargetNode());
        edge.setTargetNode(sourceNode);
        return edge;
    }
}
