/*
 * Adds a spacing constraint between each pair of neighbouring nodes in every edge bundle that has
 * two or more members, with neighbours taken in the order set by PointOrderComparator. The builder
 * is prepared once, then each bundle is walked a single time. Pairs whose nodes share the same
 * non-null cell get no constraint.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.ConstraintBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramNode;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgeBundle;
import com.ralrotro.algorithm.layout.routing.util.PointOrderComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The operation that adds spacing constraints between the consecutive nodes
 * of each edge bundle.
 *
 */
public class BundleSmoothingOperation implements RoutingOperation {


    /**
     * Creates a bundle smoothing operation.
     *
     * @param spacing Spacing between the edges in bundles.
     */
    public BundleSmoothingOperation(double spacing) {
        this.spacing = spacing;
    }


    public String getName() {
        return "Bundle smoothing";
    }


    public boolean apply(ConstraintBuilder builder) {
        builder.prepare();
        for (Iterator i = builder.getBundles().iterator(); i.hasNext(); ) {
            EdgeBundle bundle = (EdgeBundle) i.next();

            // A bundle with zero or one member has no pair to space, and this check keeps the
            // first j.next() below from running on an empty list.
            if (bundle.getMembers().size() > 1) {
                // Sort the nodes of the bundle
                List nodes = new ArrayList(bundle.getMembers());
                // The members are sorted in a copy, so the bundle's own collection keeps its
                // order.
                Collections.sort(nodes, new PointOrderComparator());

                Iterator j = nodes.iterator();
                DiagramNode prev = (DiagramNode) j.next();
                while (j.hasNext()) {
                    DiagramNode node = (DiagramNode) j.next();
                    // A null cell on prev always gives a constraint: for sorted nodes A, B, C
                    // where A and B share cell X and C has no cell, only B and C are spaced.
                    if (prev.getCell() == null || prev.getCell() != node.getCell()) {
                        builder.addSpacing(prev, node, spacing);
                    }
                    prev = node;
                }
            }
        }
        return true;
    }


    private double spacing;
}
