package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

/**
 * This class represents a base class for constraints between two oriented
 * shapes objects. It can be inherited for several constraints. In
 * addition to encapsulating the fields it also implements the
 * <code>getOwner</code> method.
 *
 */
public abstract class BinaryConstraint extends Constraint {

    /**
     * The first constrained shape.
     */
    private RoutingShape first;


    /**
     * The second constrained shape.
     */
    private RoutingShape second;

    /**
     * Constructs a constraint between the two shapes.
     *
     * @param first The first constrained shape.
     * @param second The second constrained shape.
     */
    public BinaryConstraint(OrientedSegment first, OrientedSegment second) {
        // The cast assumes each OrientedSegment passed in is a RoutingShape; any other
        // implementation throws ClassCastException here.
        this.first = (RoutingShape) first;
         this.second = (RoutingShape) second;
     }


    /**
     * Gets the first constrained oriented shape.
     *
     * @return The first constrained oriented shape.
     */
    public RoutingShape getFirst() {
        return first;
    }

    /**
     * Gets the second constrained oriented shape.
     *
     * @return The second constrained oriented shape.
     */
    public RoutingShape getSecond() {
        return second;
    }

    /**
     * The owner comes from the first shape only; apply in subclasses filters on this same
     * orientation.
     */
    public Orientation getOwner(){ return this.getFirst().getRange();}

}
