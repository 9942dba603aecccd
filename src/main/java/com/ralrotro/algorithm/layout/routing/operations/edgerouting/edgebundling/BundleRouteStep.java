/*
 * Records one RouteBox on an edge's route, with a kind code and the CostVector that becomes the
 * port vector of the BundlePathNode built from this step. The fields are final, but the vector
 * they point to is not copied and can change.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;

/**
 * One box on an edge's route; kind is 2 when leaving toward a common ancestor and 1 when entering
 * from it.
 */
public final class BundleRouteStep
{
    /**
     * BundlePathNode takes this same object as its port and adds into it in place, so this tag
     * changes when that node's ports grow.
     */
    final CostVector tag;
    final int kind;
    final RouteBox node;

    public BundleRouteStep(RouteBox box, int kind, CostVector vector)
    {
        // kind is stored as given; nothing here checks that it is 1 or 2.
        this.kind = kind;
        node = box;
        tag = vector;
    }

    public final int getKind()
    {
        return kind;
    }

    public final RouteBox getNode()
    {
        return node;
    }
}
