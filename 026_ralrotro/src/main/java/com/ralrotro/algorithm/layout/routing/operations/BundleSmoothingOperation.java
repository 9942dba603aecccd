/*
 * Keeps the segments of each bundle apart. After the diagram's connections are prepared, each
 * bundle with two or more segments is copied and sorted by routing order. Every neighbouring pair
 * in that order is then handed to the diagram's spacing enforcement with the configured tolerance.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.IndexedList;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class BundleSmoothingOperation implements RoutingOperation {
    private double tolerance;


    public BundleSmoothingOperation(double tolerance) {
        this.tolerance = tolerance;
    }


    public String getName() {
        return "Bundle smoothing";
    }


    public boolean apply(RoutingDiagram routingDiagram) {

        routingDiagram.prepareConnections();

        IndexedList bundle;
        OrientedSegment previous;
        OrientedSegment current;
        List segments;
        Iterator I;

        for (Iterator I1 = routingDiagram.getBundles().iterator(); I1.hasNext();)
        {

            bundle = (IndexedList)I1.next();

            if (bundle.getItems().size() > 1) {

                // Sorting a copy leaves the bundle's own item list in its original order.
                segments = new ArrayList(bundle.getItems());
                Collections.sort(segments, new RoutingOrderComparator());

                I = segments.iterator();
                previous = (OrientedSegment)I.next();

                while (I.hasNext()) {

                    current = (OrientedSegment)I.next();

                    // A pair is skipped only when both segments share the same non-null
                    // constraint: for constraints A, A, null, B the pair (A, A) is skipped, while
                    // (A, null) and (null, B) are spaced.
                    if (    previous.getConstraint() == null
                         || previous.getConstraint() != current.getConstraint() ) {

                        routingDiagram.enforceSpacing(previous, current, tolerance);
                    }
                    previous = current;
                }
            }
        }

        return true;
    }
}
