package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 * This class represents a point-like shape in the routing diagram.
 * It is shaped as a 0 x 0 box.
 *
 */
public class PointShape extends RouteBox {

    /**
     * Creates a pin point.
     *
     * @param x X-coordinate of the point.
     * @param y Y-coordinate of the point.
     * @param owner Associates with this shape.
     */
    public PointShape(double x, double y, GraphBoundaryShape owner) {
        // A degenerate rectangle (x, y, x, y) gives the point zero width and height.
        super(new TSConstRect(x, y, x , y));
        attachment = null;
        size = new TSSize(0.0, 0.0);

        // Kind 2 marks a point shape; graph boundaries use 0 or 1.
        kind = 2;
        this.owner = owner;
        // The owner field and the parent are both set to the same boundary shape.
        setParent(owner);
    }


    /**
     * Attaches this shape to the specified diagram.
     *
     * @param diagram Diagram into which to place the shape.
     *
     */
    public void attach(RoutingDiagram diagram) {
        super.attach(diagram);
    }


    /**
     * Computes the cost for this box.
     *
     * @param state The cost state to refer to.
     */
    public void applyRouting(RouteCostState state) {
        // A point shape adds no environment cost, whatever the state.
        environment = 0.0;
    }


    /**
     * Gets whether this point shape is fixed.
     *
     * @return False.
     */
    public boolean isFixed() {
        return false;
    }


    /**
     * Gets whether this point shape can be moved.
     *
     * @return False.
     */
    public boolean isMovable() {
        return false;
    }


    /**
     * Gets whether this point shape can be resized.
     *
     * @return False.
     */
    public boolean isResizable() {
            return false;
    }


    /**
     * Gets whether this point shape is routed.
     *
     * @return False.
     */
    public boolean isRouted() {
        return false;
    }


    /**
     * Whether this point shape is anchored.
     *
     * @return False.
     */
    public boolean isAnchored() {
        return false;
    }


    /**
     * Gets the level of this point shape.
     *
     * @return Point shapes have level of 4.
     */
    public int getLevel() {
        return 4;
    }
}
