/*
 * Describes one shape crossed by a route, together with the side distances of the crossing.
 * buildSteps uses kind 2 for steps climbing out of the previous segment's shape and kind 1 for
 * steps descending into the next one.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;

public final class BundleStep {

    //~ Instance fields --------------------------------------------------------

    final SideDistances attribute;
    final int kind;

    final ShapeBox shape;

    //~ Constructors -----------------------------------------------------------

    public BundleStep(ShapeBox shape, int kind, SideDistances attr) {
        this.kind = kind;
        this.shape = shape;
        this.attribute = attr;
    }

    //~ Methods ----------------------------------------------------------------

    public final int getKind() {
        return kind;
    }

    public final ShapeBox getShape() {
        return shape;
    }
}
