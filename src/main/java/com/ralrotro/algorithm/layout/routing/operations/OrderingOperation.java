package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.List;

/**
 * Swaps the order of consecutive segments of the diagram whose owners are boxes.
 */
public class OrderingOperation implements RoutingOperation {

    /**
     * Returns the name of the operation.
     */
    public String getName() {
        return "Ordering";
    }


    /**
     * Applies this operation to the given diagram.
     */
    public boolean execute(RoutingDiagram diag) {
        // Only segments whose owner is a box take part; others are skipped without resetting the
        // pairing.
        List segments = diag.getSegments(true, true);

        OrientedSegment last = null;

        // compares each pair of consecutive box segments and swaps
        // them when they match.
        for (OrientedSegment s: (List<OrientedSegment>)segments) {
            if (s.getOwner().isBox()) {
                // last always holds the previous box segment, so each box segment can take part in
                // two swaps: one with its predecessor and one with its successor.
                OrientedSegment tmp = last;

                last = s;

                if (tmp!=null) {
                    // Only segments with the same orientation are swapped.
                    if (tmp.isVertical()==last.isVertical()) {
                        diag.swapOrder(tmp, last);
                    }
                }
            }
        }

        return true;
    }

}
