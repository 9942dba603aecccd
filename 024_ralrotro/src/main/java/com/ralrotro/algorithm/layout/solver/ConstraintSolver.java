package com.ralrotro.algorithm.layout.solver;

import java.util.HashMap;
import java.util.Map;

/**
 * Solver for difference constraints between variables.
 *
 * Each variable is a node of a directed edge-weighted constraint graph
 * and each constraint is an edge. An edge {@code A->B} with weight k
 * requires the value of B to be at least the value of A plus k.
 * Node values are propagated with a label-correcting algorithm, and a
 * constraint that closes a positive cycle is rejected.
 *
 */
public class ConstraintSolver
{
	/**
	 * Adjacent nodes indexed by an object.
	 */
	private Map nodeByObject = new HashMap();

	/**
	 * Directed edge-weighted constraint graph G=(V,E).
	 */
	private ConstraintGraph graph;

	/**
	 * Constructs a new solver with a new constraint graph to back it up.
	 */
	public ConstraintSolver() {
		graph = new ConstraintGraph();
		// A base frame is opened so that the push, commit and pop calls below always have a frame
		// beneath them to merge into.
		graph.pushFrame();
	}

	/**
	 * Returns the graph node for the specified object, adding one if there was
	 * no previous variable for that object.
	 *
	 * @param obj Domain element for which a graph node should be returned.
	 * @return The node that was {@link ConstraintGraph#addNode() added} to the
	 *         constraint graph or that was found in it.
	 */
	public SolverVariable getOrAddNode(Object obj) {
		SolverVariable var = (SolverVariable) nodeByObject.get(obj);
		if (var == null) {
			SolverNode node = (SolverNode) graph.addNode();
			var = new SolverVariable(node);
			nodeByObject.put(obj, var);
			// The reverse mapping is stored in the same map, so getObject works on the map from
			// getNode; a key that is itself a SolverVariable would collide with it.
			nodeByObject.put(var, obj);
		}
		return var;
	}

	/**
	 * Returns the graph variable for the specified object, returning <CODE>null</CODE> if there was
	 * no previous variable for that object.
	 *
	 * @param obj Domain element for which a graph node should be returned.
	 * @return The node that was {@link ConstraintGraph#addNode() added} to the
	 *         constraint graph or that was found in it, or <CODE>null</CODE> if none found.
	 */
	public SolverVariable getNode(Object obj) {
		return (SolverVariable) nodeByObject.get(obj);
	}

	/**
	 * Returns the object for the specified solver variable or <CODE>null</CODE> if none.
	 *
	 * @param variable Variable about which object should be returned.
	 * @return The object for the specified variable or <CODE>null</CODE> if none.
	 */
	public Object getObject(SolverVariable variable) {
		return nodeByObject.get(variable);
	}


	/**
	 * Adds a new distance constraint between the specified variables.
	 *
	 * @param A Left side of the constraint.
	 * @param B Right side of the constraint.
	 * @param bestDistance Minimum distance between the left and the right side.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addConstraint(SolverVariable A, SolverVariable B, double bestDistance) {
		boolean result;

		graph.pushFrame();
		// addConstraintEdge returns null when the edge closes a positive cycle, so true here means
		// the edge was rejected.
		result = graph.addConstraintEdge(A.getNode(), B.getNode(), bestDistance) == null;
		if (result) {
			// A rejected constraint may still have raised node values during propagation; rolling
			// back the frame restores them before the frame is popped.
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Adds a zero-distance two-way constraint between the specified variables.
	 *
	 * @param A Left side of the constraint.
	 * @param B Right side of the constraint.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addZeroConstraint(SolverVariable A, SolverVariable B) {
		return addTwoWayConstraint(A, B,ADD_ZERO);
	}

	/**
	 * Lower bound constraint.
	 *
	 * @param A Left variable of the constraint.
	 * @param bound Lower bound on the variable.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addLowerBound(SolverVariable A, double bound) {
		boolean result;

		graph.pushFrame();
		result = testLowerBound(A, bound);
		if (result) {
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Upper bound constraint.
	 *
	 * @param A Left variable of the constraint.
	 * @param bound Upper bound on the variable.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addUpperBound(SolverVariable A, double bound) {
		boolean result;

		graph.pushFrame();
		result = testUpperBound(A, bound);
		if (result) {
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Boundary constraint, either lower or upper. Lower bound is tried first.
	 *
	 * @param A Left variable of the constraint.
	 * @param bound Limit of the variable.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addBound(SolverVariable A, double bound) {
		boolean result;

		graph.pushFrame();
		result = testLowerBound(A, bound);
		if (!result) {
			result = testUpperBound(A, bound);
		}
		if (result) {
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Adds two-way constraints between the specified variables.
	 *
	 * @param A Start variable of the pair of two-way constraints.
	 * @param B End variable of the pair of two-way constraints.
	 * @param bestDistance Absolute minimum distance between the two variables.
	 * @return Whether the constraints were rejected as inconsistent.
	 */
	public boolean addTwoWayConstraint(SolverVariable A, SolverVariable B, double bestDistance) {
		boolean result;

		graph.pushFrame();
		result = graph.addConstraintEdge(A.getNode(), B.getNode(), bestDistance) == null;
		// The reverse edge is tried only when the first one was rejected; both edges are never
		// added together.
		if (!result) {
			result = graph.addConstraintEdge(B.getNode(), A.getNode(), -bestDistance) == null;
		}
		if (result) {
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Adds the constraint from A to B or from B to A, preferring the
	 * direction from A to B when it moves the variables no more than the
	 * other one.
	 *
	 * @param A Left variable of the constraint.
	 * @param B Right variable of the constraint.
	 * @param d Bound between the variables.
	 * @return Whether the constraint could be added in either direction.
	 */
	public boolean tryAddConstraint(SolverVariable A, SolverVariable B, double d) {
		boolean consistent1, consistent2;
		double motion1, motion2;

		graph.pushFrame();

		consistent1 = graph.addConstraintEdge(A.getNode(), B.getNode(), d) == null;
		motion1 = Math.abs(A.getNode().getValue() - B.getNode().getValue());

		// This rolls back the first attempt, so that the second direction is measured from the
		// same starting values.
		graph.commitFrame();

		// The reverse edge keeps the same positive weight d, not -d.
		consistent2 = graph.addConstraintEdge(B.getNode(), A.getNode(), d) == null;
		motion2 = Math.abs(A.getNode().getValue() - B.getNode().getValue());

        if (!consistent1 && consistent2 ||
        	!consistent1 && motion1 <= motion2) {
			graph.commitFrame();
			// The A-to-B edge is re-added after the rollback so that its propagation stays in the
			// graph.
			graph.addConstraintEdge(A.getNode(), B.getNode(), d); // apply changes
        } else

		if (consistent2) {
			graph.commitFrame();
		}

		graph.popFrame();

		// The result is true when at least one direction was rejected.
		return !consistent1 || !consistent2;
	}

	/**
	 * Returns the derived maximum bound between the specified nodes.
	 * Note: There may be a positive or negative cycle in the graph through one or both nodes.
	 * It will be traversed at most 100 times.
	 *
	 * @param a Start variable of the pair of two-way constraints.
	 * @param b End variable of the pair of two-way constraints. If the value is greater
	 * than an initial estimate of the distance, the resulting value is the maximum
	 * distance without adding any other constraints.
	 * @return
	 *         <ul>
	 *         <li>The greatest distance between a and b without introducing an inconsistency.</li>
	 *         <li>-1 If a and b actually conflict.</li>
	 *         </ul>
	 */
	public double getSlack(SolverVariable a, SolverVariable b) {
		double motion1, motion2;

		graph.pushFrame();
		// The first measurement is rolled back at once, so both directions are measured from the
		// same graph state.
		motion1 = getMaxDistance(a, b);
		graph.commitFrame();
		graph.popFrame();

		graph.pushFrame();
		motion2 = getMaxDistance(b, a);

		// A negative result from getMaxDistance means a conflict, so the direction that did not
		// conflict is preferred.
		if ((motion1 < STATUS_ZERO) && (motion2 >= STATUS_ZERO)) {
			graph.popFrame();
			return motion2;
		}

		if ((motion2 < STATUS_ZERO) && (motion1 >= STATUS_ZERO)) {
			graph.commitFrame();
			graph.popFrame();
			// Rolling back the b-to-a frame and popping it lets the a-to-b distance be recomputed
			// on the restored graph.
			return getMaxDistance(a, b);
		}

		if (motion1 <= motion2) {
			graph.commitFrame();
			graph.popFrame();
			return getMaxDistance(a, b);
		}

		if (motion2 < motion1) {
			graph.popFrame();
			return motion2;
		}

		return STATUS_MINUS_ONE;
	}

	/**
	 * Returns the maximum possible distance between two independent path variables.
	 *
	 * @param A Start variable of the distance sought.
	 * @param B End variable of the distance sought. If the value is greater than
	 * an initial estimate of the distance, the resulting value is the maximum
	 * distance without adding any other constraints.
	 * @return
	 *         <ul>
	 *         <li>The greatest distance between A and B without introducing an inconsistency.</li>
	 *         <li>-1 If A and B actually conflict.</li>
	 *         </ul>
	 */
	public double getMaxDistance(SolverVariable A, SolverVariable B) {
		boolean result;
		double deltaA = STATUS_ZERO, deltaB;
		int limit, counter = 0;

		graph.pushFrame();

		// A zero edge A->B is probed first; a rejection here starts the iterative search.
		result = graph.addConstraintEdge(A.getNode(), B.getNode(), STATUS_ZERO) == null;
		if (!result) {
			result = true;
			limit = MAX_ITERATIONS;

		    // Each pass adds B->A with weight -deltaA and then grows deltaA by the overshoot of
		    // the rejected cycle. The loop is capped at MAX_ITERATIONS so that a cycle cannot make
		    // it spin forever.
		    while (result && (deltaA >= STATUS_ZERO) && (counter++ < limit)) {
				graph.pushFrame();

				result = addConstraint(B, A, -deltaA); // negative
				if (result) {
					graph.commitFrame();
					deltaB = graph.getLastDelta(); // added delta
					deltaA += deltaB; // commit added bound
				}

				graph.popFrame();
		    }
		}

		// The loop ends normally on an accepted constraint; a rejection by addConstraint means the
		// last deltaA is the usable distance.
		if (result || (deltaA < STATUS_ZERO)) {
			deltaA = STATUS_MINUS_ONE; // inconsistency
		}

		if (result) {
			graph.commitFrame();
		}

		graph.popFrame();

		return deltaA;
	}

	/**
	 * Returns the maximum derived lower bound in the specified boundary constraint.
	 *
	 * Note: There may be a positive cycle in the graph.
	 * It will be traversed at most 100 times.
	 *
	 * @param A Left variable of the lower bound constraint.
	 * @param y Lower boundary of A seen from origin.
	 * @return
	 *         <ul>
	 *         <li>The greatest bound for A without introducing an inconsistency.</li>
	 *         <li>-1 If A actually conflict.</li>
	 *         </ul>
	 */
	public double getMaxLowerBound(SolverVariable A, double y) {
		// note: a cycle would cause infinite loop if not managed properly
		boolean result;
		double deltaA, deltaB;
		int limit, counter = 0;

		deltaA = y;

		graph.pushFrame();

		// A rejected lower bound starts a search that alternates with upper bounds and grows
		// deltaA by each reported overshoot.
		result = addLowerBound(A, deltaA);
		if (result) {
			graph.commitFrame();
		} else {
			result = true;
			limit = MAX_ITERATIONS;

		    while (result && (deltaA >= STATUS_ZERO) && (counter++ < limit)) {
				graph.pushFrame();

				result = addUpperBound(A, deltaA);
				if (result) {
					graph.commitFrame();
					deltaB = graph.getLastDelta(); // added delta
					deltaA += deltaB; // commit added bound
				}

				graph.popFrame();
		    }
		}

		if (result || (deltaA < STATUS_ZERO)) {
			deltaA = STATUS_MINUS_ONE; // inconsistency
		}

		graph.popFrame();

		return deltaA;
	}

	/**
	 * Returns the maximum derived upper bound on the specified node.
	 * Note: There may be a positive or negative cycle in the graph through
	 * the given node. It will be traversed at most 100 times.
	 *
	 * @param A Left variable of the upper bound constraint.
	 * @param y Upper boundary of A seen from origin.
	 * @return
	 *         <ul>
	 *         <li>The greatest bound for A without introducing an inconsistency.</li>
	 *         <li>-1 If A actually conflict.</li>
	 *         </ul>
	 */
	public double getMaxUpperBound(SolverVariable A, double y) {
		// note: a cycle would cause infinite loop if not managed properly
		boolean result;
		double deltaA, deltaB;
		int limit, counter = 0;

		deltaA = y;

		graph.pushFrame();

		result = addUpperBound(A, deltaA);

		if (result) {
			graph.commitFrame();
		} else {
			result = true;
			limit = MAX_ITERATIONS;

		    while (result && (deltaA >= STATUS_ZERO) && (counter++ < limit)) {
				graph.pushFrame();

				result = addLowerBound(A, deltaA);
				if (result) {
					graph.commitFrame();
					deltaB = graph.getLastDelta(); // added delta
					// Unlike the lower-bound search, the overshoot is subtracted here, so deltaA
					// can drop below zero and end the loop.
					deltaA -= deltaB; // commit added bound
				}

				graph.popFrame();
		    }
		}

		if (result || (deltaA < STATUS_ZERO)) {
			deltaA = STATUS_MINUS_ONE; // inconsistency
		}

		graph.popFrame();

		return deltaA;
	}

	/**
	 * Returns the maximum distance found between A and B without
	 * introducing an inconsistency.
	 * Note: There may be a positive or negative cycle in the graph
	 * through one or several nodes which will be traversed at most 1000 times.
	 *
	 * @param A Left side of the first distance in the search.
	 * @param B Middle, common element of the distances.
	 * @param C Right side of the second distance in the search.
	 * @return
	 *         <ul>
	 *         <li>The maximum distance found without introducing an inconsistency.</li>
	 *         <li>-1 If A or C actually conflict.</li>
	 *         </ul>
	 */
	public double getMaxSeparationBetween(SolverVariable A, SolverVariable B, SolverVariable C) {
		// note: a cycle would cause infinite loop if not managed properly
		boolean result;
		int limit, counter;
		double bestDistance, candidate;

		// The same variable on both sides has no separation to measure.
		if (A == C) {
			return STATUS_MINUS_ONE; // inconsistency
		}

		// start somewhere
		counter = 0;
		limit = 1000;

		// as high as possible
		bestDistance = getMaxDistance(A, C) / 2;
		candidate = bestDistance;
		result = true;

		// converge under limit
		while (result && (candidate >= STATUS_ZERO) && (counter++ < limit)) {
			graph.pushFrame();

			result = graph.addConstraintEdge(A.getNode(), B.getNode(), candidate) == null;
			if (!result) {
				result = graph.addConstraintEdge(B.getNode(), C.getNode(), candidate) == null;
			}

			if (result) {
				candidate -= graph.getLastDelta(); // minus added bound
				graph.commitFrame();
			}

			graph.popFrame();
		}

		if (result || (candidate < STATUS_ZERO)) {
			bestDistance = STATUS_MINUS_ONE; // inconsistency
		} else {
			bestDistance = candidate;
		}

		return bestDistance;
	}

	/**
	 * Adds a new reverse distance constraint between the specified variables.
	 *
	 * @param bestDistance Minimum distance between the left and the right side.
	 * @return Whether the constraint was rejected as inconsistent.
	 */
	public boolean addReverseConstraint(SolverVariable A, SolverVariable B, double bestDistance) {
		boolean result;

		graph.pushFrame();
		// Both edges carry -bestDistance, and the second is tried only when the first was
		// rejected.
		result = graph.addConstraintEdge(A.getNode(), B.getNode(), -bestDistance) == null;
		if (!result) {
			result = graph.addConstraintEdge(B.getNode(), A.getNode(), -bestDistance) == null;
		}
		if (result) {
			graph.commitFrame();
		}
		graph.popFrame();

		return result;
	}

	/**
	 * Helper method used to test a lower boundary constraint.
	 * Lower limit is an edge from origin to the variable.
	 *
	 * @param A Left variable of the constraint.
	 * @param bound Lower bound on the variable.
	 * @return Whether the constraint leads to any inconsistency.
	 */
	private boolean testLowerBound(SolverVariable A, double bound) {
		// The lower bound is the edge origin->A with weight bound, which forces value(A) to be at
		// least value(origin) plus bound.
		return graph.addConstraintEdge(graph.getOrCreateOrigin(), A.getNode(), bound) == null;
	}

	/**
	 * Helper method used to test an upper boundary constraint.
	 * Upper limit is an edge from the variable to origin.
	 *
	 * @param A Left variable of the constraint.
	 * @param bound Upper bound on the variable.
	 * @return Whether the constraint leads to any inconsistency.
	 */
	private boolean testUpperBound(SolverVariable A, double bound) {
		// The upper bound is the edge A->origin with weight -bound, which gives value(A) at most
		// value(origin) plus bound.
		return graph.addConstraintEdge(A.getNode(), graph.getOrCreateOrigin(), -bound) == null;
	}

	/**
	 * Returns the position of the variable seen from the origin.
	 *
	 * @param v Variable for which position is sought.
	 * @return computed bound on the variable
	 */
	public double getSlackFromOrigin(SolverVariable v) {
		return v.getNode().getValue() - graph.getOrCreateOrigin().getValue();
	}

	/**
	 * Associates the specified constant lower limit to each variable.
	 *
	 * @param lowerBound Left bound on a variable.
	 */
	public void setLowerLimit(double lowerBound) {
		graph.setLowerLimit(lowerBound);
	}

	/**
	 * Associates the specified constant upper limit to each variable.
	 * This is static limit that clamps down in addition to the individual
	 * upper constraints on each variable.
	 *
	 * @param upperBound Right bound on a variable.
	 */
	public void setUpperLimit(double upperBound) {
		graph.setUpperLimit(upperBound);
	}

	/**
	 * Sets the minimum increase of a node value for an edge to be relaxed.
	 * The default value is 0.001.
	 *
	 * @param epsilon The new threshold.
	 */
	public void setEpsilon(double epsilon) {
		graph.setEpsilon(epsilon);
	}

	/**
	 * Returns the graph on which this solver was constructed.
	 *
	 * @return solver graph
	 */
	public ConstraintGraph getGraph() {
		return graph;
	}

	/**
	 * Returns a map for all the variables associated with an object.
	 *
	 * @return the map of objects and variables
	 */
	public Map getNodeMap() {
		return nodeByObject;
	}

	/**
	 * Associates variables to objects.
	 *
	 * @param vobjects Map of domain objects that have been mapped to variables
	 */
	public void setNodeMap(Map vobjects) {
		// The map is adopted without copying, and it must hold both the object-to-variable and the
		// variable-to-object entries.
		nodeByObject = vobjects;
	}


	// STATIC FIELDS
	private final static double STATUS_ZERO = 0;
	private final static double STATUS_MINUS_ONE = -1;
	private final static int MAX_ITERATIONS = 100;
	private final static double ADD_ZERO = 0;

}
