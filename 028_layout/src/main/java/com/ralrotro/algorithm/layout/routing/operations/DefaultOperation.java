/*
 * Updates both attached ends of every edge and reroutes all edges once if any end has a
 * replacement. apply prepares the builder, runs processEdge on each edge and ORs the results, so
 * one replaced endpoint anywhere leads to a single rerouteEdges call after the loop.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.EdgeEndpoint;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;

/**
 * The operation that updates the end points of the edges and reroutes the
 * edges if any end point was replaced.
 *
 */
public class DefaultOperation implements RoutingOperation {


    /**
     * Creates the operation.
     */
    public DefaultOperation() {
    }


    public String getName() {
        return "Default operation";
    }


    public boolean apply(ConstraintBuilder builder) {
        builder.prepare();
        boolean reroute = false;
        for (Iterator edges = builder.getEdges().iterator(); edges.hasNext(); ) {
            // The non-short-circuit |= makes processEdge run for every edge, even after an earlier
            // edge has returned true.
            reroute |= processEdge((RoutingEdge) edges.next(), builder);
        }
        if (reroute) {
            builder.rerouteEdges();
        }
        return true;
    }


    /**
     * Returns true if the source or the target end was swapped for its replacement; ends that are
     * not attached are left as they are.
     */
    private boolean processEdge(RoutingEdge edge, ConstraintBuilder builder) {
        boolean rerouted = false;
        if (edge.getSourceEnd().isAttached()) {
            EdgeEndpoint e = (EdgeEndpoint) edge.getSourceEnd();
            if (e != null) {
                edge.updateSourceEnd(builder, e);
                // The replacement is checked after updateSourceEnd, so the end is updated even
                // when it is then replaced.
                if (e.getReplacement() != null) {
                    edge.replaceSource(e.getReplacement());
                    rerouted = true;
                }
            }
        }
        // The target end is handled on its own, so both ends can be replaced in one call.
        if (edge.getTargetEnd().isAttached()) {
            EdgeEndpoint e = (EdgeEndpoint) edge.getTargetEnd();
            if (e != null) {
                edge.updateTargetEnd(builder, e);
                if (e.getReplacement() != null) {
                    edge.replaceTarget(e.getReplacement());
                    rerouted = true;
                }
            }
        }
        return rerouted;
    }
}
