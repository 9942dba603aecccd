package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.util.TSSystem;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * This class represents a linear system.
 * <P>
 * It holds a quadratic objective together with linear lower bound and equality constraints
 * for use by the ConstraintSolver.<P>
 * Given a list of variables <i>x<sub>i</sub></i> this represents the function
 * <i>f(x<sub>0</sub>,..,x<sub>n</sub>)=1/2d<sub>i,j</sub>x<sub>i</sub>x<sub>j</sub>+a<sub>i</sub>x<sub>i</sub>+a<sub>0</sub></i><P>
 */
public class LinearSystem extends LayoutData {

    // Diagonal quadratic coefficients
    private double[] diagonal;

    // Linear coefficients
    private double[] linear;

    // Current variable values
    private double[] targets;
    // Off-diagonal quadratic terms
    private Vector quadraticTerms;
    // Lower bound constraints
    private Vector lowerBoundConstraints;
    // Equality constraints
    private Vector equalityConstraints;
    // Matching between objects and slots
    private Map indexMap;
    private int indexCount;
    private int capacity;
    /**
     * Used by the solver as the allowed constraint violation; the default is 0.1 unless
     * setTolerance changes it.
     */
    private double tolerance;
    private boolean strict;
    private boolean active = true;

    /**
     * Creates a system with the given number of variables.
     *
     * @param capacity The size of the system.
     */
    public LinearSystem(int capacity) {
        this.capacity = capacity;
        // Objects are keyed by equals/hashCode, so two equal objects share one variable.
        indexMap = new HashMap(capacity);

        diagonal = new double[capacity];
        linear = new double[capacity];
        // Holds the starting or current variable values; maxViolation measures constraints against
        // these.
        targets = new double[capacity];

        quadraticTerms = new Vector();
        lowerBoundConstraints = new Vector(capacity);
        equalityConstraints = new Vector();
        tolerance = 0.1;
        strict = false;
    }

    /**
     * Set a specified target to a variable position.
     *
     * @param tie      The object that defines a position with one variable.
     * @param distance The value of the variable.
     */
    public final void setTarget(Object tie, double distance) {
        int index = indexOf(tie);
        targets[index] = distance;
    }

    /**
     * Add a product coupling a couple of objects.
     * <P>Adds the specified value as couple product between 2 variables.
     *
     * @param o1    the first object in dispute.
     * @param o2    the second object in dispute
     * @param value The coupling value, added to both diagonal entries; the product term gets -2*value.
     */
    public final void addCoupling(Object o1, Object o2, double value) {
        int index1 = indexOf(o1);
        int index2 = indexOf(o2);
        diagonal[index1] += value;
        diagonal[index2] += value;
        // Together with the diagonal additions this gives value*(x1 - x2)^2, since the
        // off-diagonal term is stored once for the pair.
        quadraticTerms.add(new LinearConstraint(index1, index2, -2 * value));
    }

    /**
     * Adds a new weighted target to the quadratic functional.
     *
     * @param tie      The object that binds the new variable against the specified position.
     * @param distance The position to stick it to.
     * @param weight   The weight on the tie.
     */
    public void addWeightedTarget(Object tie, double distance, double weight) {
        int index = indexOf(tie);
        diagonal[index] += weight;
        // Expanding weight*(x - d)^2 gives the linear coefficient -2*weight*d; the constant
        // weight*d^2 is dropped.
        linear[index] += -2 * weight * distance;
    }

    /**
     * Adds a new difference to the linear terms.
     * Decrement the gradient of the first position and increment the second.
     *
     * @param o1       First component of the difference
     * @param o2       Second component of the difference
     * @param distance Position offset
     */
    public final void addDifference(Object o1, Object o2, final double distance) {
        addLinear(o1, -distance);
        addLinear(o2, distance);
    }

    /**
     * Adds a new weighted tie between 2 objects.
     * <P>Adds the specified weighted difference value between the variable positions of the
     * specified objects. In this case, the optimal position must be ''closed
     * to the expected difference''.
     *
     * @param o1       The first object tied.
     * @param o2       The second object tied.
     * @param distance The difference between the objects, i.e. x<sub>1-</sub>x<sub>2</sub>.
     * @param weight   The weight of the tie.
     */
    public void addWeightedPair(Object o1, Object o2, final double distance, final double weight) {
        int index1 = indexOf(o1);
        int index2 = indexOf(o2);
        diagonal[index1] += weight * 0.25;
        diagonal[index2] += weight * 0.25;
        // The product term is positive, so this penalizes the sum x1 + x2 and not the difference.
        quadraticTerms.add(new LinearConstraint(index1, index2, weight * 0.5));
        linear[index1] -= distance * weight;
        linear[index2] -= distance * weight;
    }

    /**
     * Adds a new weighted quadrangle to the quadratic functional.
     * The added term is
     * <p><code>weight/4 * [(x<sub>0</sub>+x<sub>1</sub>)-(x<sub>2</sub>+x<sub>3</sub>)]<sup>2</sup></code>.
     *
     * @param o1      The first component of the difference.
     * @param o2      The second component of the difference.
     * @param o3      The third component of the difference.
     * @param o4      The fourth component of the difference.
     * @param weight1 The weight on the tie.
     */
    public void addQuadrangle(Object o1, Object o2, Object o3, Object o4, final double weight1) {
        final double weight2 = 0.25 * weight1;
        int index1 = indexOf(o1);
        int index2 = indexOf(o2);
        int index3 = indexOf(o3);
        int index4 = indexOf(o4);

        diagonal[index1] += weight2;
        diagonal[index2] += weight2;
        diagonal[index3] += weight2;
        diagonal[index4] += weight2;
        double value = 2.0 * weight2;

        quadraticTerms.add(new LinearConstraint(index1, index2, value));
        quadraticTerms.add(new LinearConstraint(index3, index4, value));
        quadraticTerms.add(new LinearConstraint(index1, index3, -value));
        quadraticTerms.add(new LinearConstraint(index1, index4, -value));
        quadraticTerms.add(new LinearConstraint(index2, index3, -value));
        quadraticTerms.add(new LinearConstraint(index2, index4, -value));
    }

    /**
     * Adds a new lower bound inequality rule.
     * <P><i>x<sub>2</sub> - x<sub>1</sub> &gt;= d</i>.
     *
     * @param o1 The first component of the inequality.
     * @param o2 The second component of the inequality.
     * @param d  Position offset between the two objects.
     */
    public final void addLowerBound(Object o1, Object o2, final double d) {
        addLowerBoundEdge(o1, o2, d);
    }

    /**
     * Adds a new lower bound to the array of linear in equations.
     *
     * @param tie1 The first component of the inequality.
     * @param tie2 The second component of the inequality.
     * @param j  Position offset between the two objects.
     */
    protected final LinearConstraint addLowerBoundEdge(Object tie1, Object tie2, double j) {
        int index1 = indexOf(tie1);
        int index2 = indexOf(tie2);

        LinearConstraint newEdge = new LinearConstraint(index1, index2, j);
        // The constraint object is returned so subclasses can attach extra data to it, as
        // BoundedFunctionSystem does.
        lowerBoundConstraints.add(newEdge);
        return newEdge;
    }

    /**
     * Adds a new equality constraint to the system.
     * This method inserts a constraint like
     * <i>x<sub>2</sub> - x<sub>1</sub> = j</i>.
     *
     * @param tie1 an object variable taking part in the constraint.
     * @param tie2 another object variable taking part in the constraint.
     * @param j  the position offset between the two variables.
     */
    public final void addEqualityConstraint(Object tie1, Object tie2, double j) {
        int index1 = indexOf(tie1);
        int index2 = indexOf(tie2);
        equalityConstraints.add(new LinearConstraint(index1, index2, j));
    }

    /**
     * Sets the tolerance value - useful in finding solutions close to a target solution.
     *
     * @param factor permitted tolerance.
     */
    public void setTolerance(double factor) {
        tolerance = factor;
    }

    /**
     * Sets whether the solution must be strict.
     *
     * @param strict The accuracy of the solution.
     */
    public final void setStrict(boolean strict) {
        this.strict = strict;
    }

    /**
     * Reset the objective terms for possible reuse.
     */
    public void reset() {
        // Targets and constraints are kept, so only the objective is rebuilt when the system is
        // reused.
        Arrays.fill(diagonal, 0.0);
        Arrays.fill(linear, 0.0);
        quadraticTerms.clear();
    }

    /**
     * @return whether this system is active.
     */
    public boolean isActive() {
        return active;
    }

    /**
     * @param val whether this system is active.
     */
    public void setActive(boolean val) {
        active = val;
    }

    /**
     * Add a value to the diagonal element i, i.
     *
     * @param o1     The variable that binds the new variable against the specified position.
     * @param offset The value to add to the diagonal element i, i.
     */
    public final void addDiagonal(Object o1, double offset) {
        int index1 = indexOf(o1);
        diagonal[index1] += offset;
    }

    /**
     * Add a value to the linear term for the variable.
     *
     * @param o1       The variable that binds the new variable against the specified position.
     * @param distance The value to add.
     */
    public final void addLinear(Object o1, final double distance) {
        int index1 = indexOf(o1);
        linear[index1] += distance;
    }

    /**
     * Adds the specified value to the quadratic edge terms.
     *
     * @param o1    The first object in dispute.
     * @param o2    The second object in dispute
     * @param value The coupling value
     */
    public final void addQuadraticEdge(Object o1, Object o2, double value) {
        int row = indexOf(o1);
        int Column = indexOf(o2);
        quadraticTerms.add(new LinearConstraint(row, Column, value));
    }

    /**
     * Find the maximum violation of the constraints at the current solution.
     * <P>Returns the maximum violation of the constraints inequations with the
     * current values.
     *
     * @param equalityConstraintsOnly Include the equality constraints as well as the inequalities.
     * @return the maximum value.
     */
    public final double maxViolation(boolean equalityConstraintsOnly) {
        // Starts very negative so a system with no constraints returns -1e8 instead of 0.
        double result = -1.e8;
        for (Iterator iter = lowerBoundConstraints.iterator(); iter.hasNext();) {
            LinearConstraint currentEdge = (LinearConstraint) iter.next();
            // A positive value means to - from is below the required offset by that amount.
            result = Math.max(result, -(targets[currentEdge.to] - targets[currentEdge.from] - currentEdge.value));
        }
        // Despite its name, the flag adds the equality constraints to the check; the inequalities
        // are always checked.
        if (equalityConstraintsOnly) {
            for (Iterator iter = equalityConstraints.iterator(); iter.hasNext();) {
                LinearConstraint currentEdge = (LinearConstraint) iter.next();
                result = Math.max(result, Math.abs(targets[currentEdge.to] - targets[currentEdge.from] - currentEdge.value));
            }
        }
        return result;
    }

    final double[] getDiagonal() {
        return diagonal;
    }

    final double[] getLinear() {
        return linear;
    }

    final double[] getTargets() {
        return targets;
    }

    final List getQuadraticTerms() {
        return quadraticTerms;
    }

    final List getLowerBoundConstraints() {
        return lowerBoundConstraints;
    }

    final List getEqualityConstraints() {
        return equalityConstraints;
    }

    public final int getCapacity() {
        return capacity;
    }

    /**
     * The number of constraints the system holds: the lower bound constraints, plus the equality
     * constraints when asked for.
     *
     * @param includeEqualities whether the equality constraints are counted too.
     * @return the number of constraints.
     */
    public final int countEntries(boolean includeEqualities) {
        int count = lowerBoundConstraints.size();
        if (includeEqualities) {
            count += equalityConstraints.size();
        }
        return count;
    }

    final Map getIndexMap() {
        return indexMap;
    }

    protected final int indexOf(Object userObject) {
        Object indexObject = indexMap.get(userObject);
        int index;
        if (indexObject == null) {
            // Indices are given out in order of first use; once capacity variables exist, any new
            // object fails the assertion.
            index = indexCount++;
            TSSystem.tsAssert(index < capacity);
            indexMap.put(userObject, new Integer(index));
        }
        else {
            index = ((Integer) indexObject).intValue();
        }
        return index;
    }

    public final double getTolerance() {
        return tolerance;
    }

    public final boolean isStrict() {
        return strict;
    }
}
