package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeSides;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 *
 * A degenerate box at a single point, owned by a graph box.
 */
public class PointBox extends ShapeBox {

    /**
     * Constructor for {@code PointBox}.
     *
     * @param x     An initial x-coordinate.
     * @param y     An initial y-coordinate.
     * @param owner The owning {@code GraphBox} for this point box.
     */
    public PointBox(double x, double y, GraphBox owner) {
        // Left equals right and bottom equals top, so the box is empty by isEmpty.
        super(new TSConstRect(x, y, x, y));
        graph = null;
        size = new TSSize(0.0, 0.0);
        // Mode 2 attaches the owner's primary items; the owner must be non-null here.
        attachMode = 2;

        this.owner = owner;
        setOwner(owner);
    }

    /**
     * Attaches this {@code PointBox} like any other box.
     *
     * @param d The {@code RoutingDiagram} instance.
     */
    public void attach(RoutingDiagram d) {
        super.attach(d);
    }

    @Override
    public void updateWidth(EdgeSides divs) {
        // A point box adds nothing to the summed environment.
        environment = 0.0;
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getKind() {
        return 4;
    }

    @Override
    public boolean isRoutable() {
        return false;
    }

    @Override
    public boolean isNested() {
        return false;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public boolean isAdjusted() {
        return false;
    }
}
