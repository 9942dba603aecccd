/*
 * Finds a starting assignment for a BoundedFunctionSystem that satisfies its constraints as
 * closely as possible, then hands the system to a NormalizedConstraintSolver.
 * computeStartPositions turns each variable slot into a graph node and each constraint into
 * bounded edges. A CycleReducer picks node and edge values, which are written back into the
 * system's own target array and lower bound offsets. The largest remaining violation, never below
 * the lower limit, becomes the solver's precision, or raises an exception when it exceeds the
 * upper limit.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction.CycleReducer;
import com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction.ReductionLimits;
import com.ralrotro.algorithm.layout.util.graph.algorithm.cyclereduction.ReductionValues;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.service.TSServiceException;

import java.util.Iterator;
import java.util.List;

/**
 * This class represents a feasible start solver.
 * <P>This class attempts to find a feasible solution subject to the constraints specified by the
 * <code>BoundedFunctionSystem</code> before running the constraint solver.
 */

public class FeasibleStartSolver extends LayoutAlgorithm {
    /**
     * Executes this layout algorithm on the current <code>BoundedFunctionSystem</code> object.
     * Updates the result into the <code>SolutionMap</code> associated with this layout algorithm.
     */
    protected void execute() {
        LinearSystem targets = (BoundedFunctionSystem) getInput();
        // Must run before the solver, since it rewrites the targets and constraint offsets the
        // solver then reads, and it may throw.
        computeStartPositions();

        LayoutAlgorithm solver = new NormalizedConstraintSolver();
        targets.setStrict(true);

        solver.setInput(targets);
        solver.run();
        setOutput(solver.getOutput());
    }

    private void computeStartPositions() {
        BoundedFunctionSystem system = (BoundedFunctionSystem) getInput();

        TSGraph difference = new TSGraph();

        ReductionLimits limits = new ReductionLimits();
        limits.setGraph(difference);

        // One node per slot, anchor slot included; constraint from/to are slot indices below the
        // capacity, so they index nodes directly.
        int nSlots = system.getCapacity();
        TSNode[] nodes = new TSNode[nSlots];
        double[] values = system.getTargets();
        for (int n = 0; n < nSlots; n++) {
            nodes[n] = difference.addNode();
            limits.setNodeBound(nodes[n], values[n]);
        }

        List constraints = system.getLowerBoundConstraints();
        List eqconstraints = system.getEqualityConstraints();

        for (Iterator iter = constraints.iterator(); iter.hasNext();) {
            LinearConstraint constraint = (LinearConstraint) iter.next();
            TSEdge newEdge = difference.addEdge(nodes[constraint.from], nodes[constraint.to]);
            newEdge.setUserObject(constraint);
            limits.setLowerBound(newEdge, constraint.value);
            // The upper bound is the value recorded by addValuedEdge, addSourceEdge or
            // addSinkEdge, or the constraint's own offset when none was recorded.
            limits.setUpperBound(newEdge, system.getEdgeValue(constraint));
        }
        for (Iterator iter = eqconstraints.iterator(); iter.hasNext();) {
            LinearConstraint constraint = (LinearConstraint) iter.next();
            TSEdge newEdge = difference.addEdge(nodes[constraint.from], nodes[constraint.to]);
            limits.setLowerBound(newEdge, constraint.value);
            limits.setUpperBound(newEdge, constraint.value);

            // An equality becomes two opposite edges fixed at +value and -value; they carry no
            // user object, so the write-back below touches only lower bound constraints.
            newEdge = difference.addEdge(nodes[constraint.to], nodes[constraint.from]);
            limits.setLowerBound(newEdge, -constraint.value);
            limits.setUpperBound(newEdge, -constraint.value);
        }

        LayoutAlgorithm algorithm = new CycleReducer();
        algorithm.setInput(limits);
        algorithm.run();

        ReductionValues reductionResult = (ReductionValues) algorithm.getOutput();
        // getTargets returns the system's own array, so the start positions are stored in the
        // system itself.
        for (int n = 0; n < nSlots; n++) {
            values[n] = reductionResult.getNodeValue(nodes[n]);
        }
        for (Iterator iter = difference.edges().iterator(); iter.hasNext();) {
            TSEdge edge = (TSEdge) iter.next();
            LinearConstraint constraint = (LinearConstraint) edge.getUserObject();

            if (constraint != null) {
                constraint.value = reductionResult.getEdgeValue(edge);
            }
        }

        double minimumError = system.getLowerLimit();
        for (Iterator iter = constraints.iterator(); iter.hasNext();) {
            LinearConstraint constraint = (LinearConstraint) iter.next();

            // Measured against the offsets just rewritten. Example: lower limit 0.1, offset 5,
            // from at 0, to at 4.7: 4.7 < 4.9, so the error becomes 0.3.
            if (-values[constraint.from] + values[constraint.to] < constraint.value - minimumError) {
                minimumError = Math.max(minimumError, constraint.value - (-values[constraint.from] + values[constraint.to]));
            }
        }
        for (Iterator iter = eqconstraints.iterator(); iter.hasNext();) {
            LinearConstraint constraint = (LinearConstraint) iter.next();
            // Equals |x_to - x_from - value|, with the sign flipped inside the abs.
            if (Math.abs(values[constraint.from] - values[constraint.to] + constraint.value) > minimumError) {
                minimumError = Math.max(minimumError, Math.abs(values[constraint.from] - values[constraint.to] + constraint.value));
            }
        }

        if (minimumError > system.getUpperLimit()) {
            throw new TSServiceException("FunctionSolver: there is no feasible starting position " + minimumError);
        }
        // setPrecision changes only the tolerance and leaves the limits; an error of 0.3 gives
        // 0.300003.
        system.setPrecision(minimumError * 1.00001);
    }
}
