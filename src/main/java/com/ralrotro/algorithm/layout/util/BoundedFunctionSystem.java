package com.ralrotro.algorithm.layout.util;

import java.util.HashMap;
import java.util.Map;

/**
 * This class represents a specialization of AnchoredLinearSystem.
 * A BoundedFunctionSystem is an AnchoredLinearSystem extended with lower
 * and upper limits on the allowed deviation and with values attached to constraints.
 */

public class BoundedFunctionSystem extends AnchoredLinearSystem implements Cloneable {
    private Map constraintValues;
    private double lowerLimit = 0.1;
    /**
     * With both limits at 0.1, a start violation above 0.1 throws unless setLimits or setTolerance
     * change them.
     */
    private double upperLimit = 0.1;

    /**
     * Constructs a new bounded system.
     *
     * @param capacity The estimated capacity of the system.
     */
    public BoundedFunctionSystem(int capacity) {
        super(capacity);
        constraintValues = new HashMap();
    }

    /**
     * This method inserts a constraint like
     * <i>x<sub>2</sub>-x<sub>1</sub> &gt;= d</i> and records a value for it.
     *
     * @param tie1      an object variable taking part in the constraint.
     * @param tie2      another object variable taking part in the constraint.
     * @param d         the position offset between the two variables.
     * @param edgeValue A corresponding value of the constraint.
     */
    public final void addValuedEdge(Object tie1, Object tie2, final double d, final double edgeValue) {
        LinearConstraint newEdge = addLowerBoundEdge(tie1, tie2, d);
        // Keyed by the constraint object, which LinearConstraint identifies through its own equals
        // and hashCode.
        constraintValues.put(newEdge, new Double(edgeValue));
    }

    /**
     * This method inserts a lower bound constraint from the anchor to the adjustable
     * object with offset <i>target + relation</i> and records <i>target</i> as its value.
     *
     * @param target     the position of the target element.
     * @param adjustable an object that is source of the the relation.
     * @param relation   a relation value of the relation constraint.
     */
    public final void addSourceEdge(final double target, Object adjustable, double relation) {
        // Encodes adjustable - anchor >= target + relation.
        LinearConstraint newEdge = addLowerBoundEdge(anchor, adjustable, target + relation);
        constraintValues.put(newEdge, new Double(target));
    }

    /**
     * This method inserts a lower bound constraint from the adjustable object to the anchor
     * with offset <i>relation - source</i> and records <i>-source</i> as its value.
     *
     * @param adjustable   an object that is a target of the relation.
     * @param source the position of the target element.
     * @param relation a relation value of the relation constraint.
     */
    public final void addSinkEdge(Object adjustable, final double source, double relation) {
        // Encodes anchor - adjustable >= relation - source.
        LinearConstraint newEdge = addLowerBoundEdge(adjustable, anchor, relation - source);
        constraintValues.put(newEdge, new Double(-source));
    }

    final double getEdgeValue(LinearConstraint edge) {
        Double i = (Double) constraintValues.get(edge);
        double result = edge.value;

        if (i != null) {
            result = i.doubleValue();
        }
        return result;
    }

    /**
     * Sets both the lower and upper limits of the error allowed.
     *
     * @param min The minimum error allowed.
     * @param max The maximum error allowed.
     */
    public void setLimits(double min, double max) {
        lowerLimit = min;
        upperLimit = max;
    }

    public double getLowerLimit() {
        return lowerLimit;
    }

    public double getUpperLimit() {
        return upperLimit;
    }

    /**
     * Sets both limits and the solver tolerance to the same value.
     */
    public void setTolerance(double layoutAlgorithm) {
        this.setLimits(layoutAlgorithm, layoutAlgorithm);
        super.setTolerance(layoutAlgorithm);
    }

    void setPrecision(double layoutAlgorithm) {
        // Changes only the solver tolerance and leaves the limits as they are.
        super.setTolerance(layoutAlgorithm);
    }
}
