/*
 * Finds U-turns in edges with more than two segments by sliding a window of four shapes along the
 * edge, from the edge source to the edge target. A middle segment whose two neighbours run with
 * opposite direction signs is spaced from the shape two steps before it and the shape two steps
 * after it. Each segment from the second to the next-to-last is checked exactly once: in the loop,
 * or in the final step that brings in the target.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPath;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.Iterator;

/**
 * The operation that finds U-turns in edges and adds spacing constraints
 * for them.
 *
 */
public class UTurnSimplifier implements RoutingOperation {


    /**
     * Creates the operation with the given edge segment spacing.
     */
    public UTurnSimplifier(double spacing) {
        this.spacing = spacing;
    }


    public String getName() {
        return "Simplify U-turns";
    }


    public boolean apply(ConstraintBuilder builder) {

        for (Iterator edges = builder.getEdges().iterator(); edges.hasNext(); ) {
            RoutingPath edge = (RoutingPath) edges.next();
            // The three next() calls below need at least three segments, and a U-turn needs a
            // middle segment with one segment on each side.
            if (edge.getSegmentCount() > 2) {
                Iterator i = edge.getSegments().iterator();
                // Before the first shift the window holds the source and segments 0, 1 and 2. Each
                // shift drops the oldest shape and appends the next one.
                DiagramShape e2 = (DiagramShape) edge.getSource(), e1 = (DiagramShape) i.next(), r = (DiagramShape) i.next(), r2 = (DiagramShape) i.next();
                while (i.hasNext()) {
                    DiagramShape prev = e2;
                    e2 = e1;
                    e1 = r;
                    r = r2;
                    r2 = (DiagramShape) i.next();

                    // e1 is the middle segment and e2 and r are its neighbours. prev is two before
                    // e1, which is the source for segment 1, and r2 is two after it.
                    if (e2.getDirection().sign() != r.getDirection().sign()) {
                        builder.addSpacing(prev, e1, spacing);
                        builder.addSpacing(e1, r2, spacing);
                    }
                }
                // The last shift uses the target as r2. With 4 segments, the loop checks segment 1
                // and this step checks segment 2, spacing it from segment 0 and from the target.
                DiagramShape prev = e2;
                e2 = e1;
                e1 = r;
                r = r2;
                r2 = (DiagramShape) edge.getTarget();
                if (e2.getDirection().sign() != r.getDirection().sign()) {
                    builder.addSpacing(prev, e1, spacing);
                    builder.addSpacing(e1, r2, spacing);
                }
            }
        }
        return true;
    }


    private double spacing;
}
