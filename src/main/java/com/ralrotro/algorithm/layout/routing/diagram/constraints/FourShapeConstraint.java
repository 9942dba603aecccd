package com.ralrotro.algorithm.layout.routing.diagram.constraints;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.BoundedFunctionSystem;

/**
 * A constraint that relates two pairs of segments by a value.
 * 
 */
public class FourShapeConstraint extends SolverConstraint
{

    /**
     * The first segment.
     */
    private OrientedSegment first;

    /**
     * The second segment.
     */
    private OrientedSegment second;

    /**
     * The third segment.
     */
    private OrientedSegment third;

    /**
     * The fourth segment.
     */
    private OrientedSegment fourth;

    /**
     * The value that relates the two pairs of segments.
     */
    private double value;

    /**
     * Create a new four shape constraint.
     * 
     * @param s1
     *            The first segment.
     * @param s2
     *            The second segment.
     * @param s3
     *            The third segment.
     * @param s4
     *            The fourth segment.
     * @param value
     *            The value that relates the two pairs of segments.
     */
    public FourShapeConstraint(
            OrientedSegment s1,
            OrientedSegment s2,
            OrientedSegment s3,
            OrientedSegment s4,
            double value)
    {
        // Unlike OrderingConstraint, these segments are not checked for direction or matching
        // orientation. Only the first segment decides the axis in apply and isHorizontal.
        this.first = s1;
        this.second = s2;
        this.third = s3;
        this.fourth = s4;
        this.value = value;
    }

    /**
     * Get the first segment.
     */
    public OrientedSegment getFirst() {
        return first;
    }

    /**
     * Get the second segment.
     */
    public OrientedSegment getSecond() {
        return second;
    }

    /**
     * Get the third segment.
     */
    public OrientedSegment getThird() {
        return third;
    }

    /**
     * Get the fourth segment.
     */
    public OrientedSegment getFourth() {
        return fourth;
    }

    /**
     * Get the value that relates the two pairs of segments.
     */
    public double getValue() {
        return value;
    }

    /**
     * The segments are passed to the system in constructor order, first to fourth, together with
     * the value. Reordering the constructor arguments changes which pairs the value relates.
     */
    public boolean apply(BoundedFunctionSystem sys, boolean isHoriz) {

        boolean needed = false;

        // Returns false, adding nothing, when the first segment's orientation does not match the
        // axis being built.
        if (this.getFirst().isVertical() == isHoriz) {
            needed = true;
            sys.addFourPointEdge(
                    this.getFirst(),
                    this.getSecond(),
                    this.getThird(),
                    this.getFourth(),
                    value);
        }

        return needed;
    }

    /**
     * Determine if the constraint is horizontal, based on the first segment.
     */
    public boolean isHorizontal() {
        // Follows the same convention as OrderingConstraint: a vertical first segment makes the
        // constraint horizontal.
        return getFirst().isVertical();
    }

}
