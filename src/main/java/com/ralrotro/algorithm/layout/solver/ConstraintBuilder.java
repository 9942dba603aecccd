package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSCircleFixedRegionConstraint;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Applies the layout constraints of a constraint handler to the constraint solvers of the
 * symmetric layout. The group constraints (the keys of the group map) and the circle regions are
 * laid out by the symmetric layout itself and are left out. A constraint that has already been
 * found unfulfilled is not applied again, so a layout that restarts after a failure leaves out
 * the constraints that failed.
 */
public class ConstraintBuilder
{
	/**
	 * Adds the constraints of the handler for the given orientation (1 for x, 0 for y).
	 *
	 * @param solver The solver of that orientation.
	 * @param handler The constraint handler; null means no constraints.
	 * @param orientation 1 for the x solver, 0 for the y solver.
	 * @param groupInfo The group constraints that the layout handles itself.
	 * @return Whether a constraint failed in this call (it is marked unfulfilled).
	 */
	public static boolean addConstraints(ConstraintSolver solver, AbstractConstraintEventHandler handler,
		int orientation, Map groupInfo)
	{
		boolean failed = false;

		if (handler == null) {
			return false;
		}

		List constraints = handler.getConstraints();

		for (Iterator i = constraints.iterator(); i.hasNext();) {
			TSConstraint constraint = (TSConstraint) i.next();

			if (!constraint.isFulfilled() || constraint instanceof TSCircleFixedRegionConstraint ||
				(groupInfo != null && groupInfo.containsKey(constraint))) {
				continue;
			}

			if (ConstraintApplier.applyConstraint(solver, constraint, orientation)) {
				constraint.setFulfilled(false);
				failed = true;
			}
		}

		return failed;
	}


	/**
	 * Adds the constraints of the handler to the x solver and the y solver.
	 *
	 * @return Whether a constraint failed in either orientation.
	 */
	public static boolean addPairedConstraints(ConstraintSolver xSolver, ConstraintSolver ySolver,
		AbstractConstraintEventHandler handler, Map groupInfo)
	{
		boolean failedX = addConstraints(xSolver, handler, 1, groupInfo);
		boolean failedY = addConstraints(ySolver, handler, 0, groupInfo);

		return failedX || failedY;
	}
}
