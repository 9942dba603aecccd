package com.ralrotro.algorithm.layout.solver;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Directed edge-weighted constraint graph.
 * Each node is a variable with a value, and each edge A-&gt;B with weight k
 * requires the value of B to be at least the value of A plus k. Changes to
 * the graph are recorded in a stack of undo frames.
 * <p>
 * ConstraintGraph extends TSGraph but holds different implementations of the
 * generic vertex and edge classes. Each edge has a numeric value associated with it.
 * </p>
 */
public class ConstraintGraph extends TSGraph
{
	/**
	 * Stack of undo frames, the current one first.
	 */
	private List undoStack = new LinkedList();

	/**
	 * Minimum increase of a node value for an edge to be relaxed.
	 */
	private double epsilon = 0.001;

	/**
	 * Lowest bound on every variable.
	 */
	private double lowerLimit = Double.NEGATIVE_INFINITY;

	/**
	 * Highest bound on every variable.
	 */
	private double upperLimit = Double.POSITIVE_INFINITY;

	/**
	 * The amount by which the last detected cycle exceeded the value of its source.
	 */
	private double lastDelta ;

	/**
	 * Node from which the bounds of the variables are measured; created on demand.
	 */
	private SolverNode origin;


	/**
	 * Adds a node through the parent, records it in the current frame,
	 * sets its value to zero and applies the upper and lower limit to it.
	 * Every node is a variable.
	 */
	public TSNode addNode() {
		// A node is recorded before its limit edges, so a rollback removes the node together with
		// those edges.
		SolverNode a = (SolverNode) super.addNode();

		// remember every change
		currentFrame().recordNode(a);

		// initial value of this node
		a.setPosition(0.0);

		// add bound on the node from origin
		if (lowerLimit != Double.NEGATIVE_INFINITY) {
			// The limits apply only to nodes added after the corresponding setter is called;
			// existing nodes get no new edges.
			addConstraintEdge(getOrCreateOrigin(), a, lowerLimit);
		}

		// add bound on the node towards origin
		if (upperLimit != Double.POSITIVE_INFINITY) {
			addConstraintEdge(a, getOrCreateOrigin(), -upperLimit);
		}

		return a;
	}

	/**
	 * Adds an edge between the two nodes. But if it is bound to create a
	 * cycle, then it reverts it and returns <CODE>null</CODE>. Every edge
	 * represents a constraint between two nodes and has a numeric value.
	 *
	 * @param from The source node.
	 * @param to The target node.
	 * @param bound The edge weight which is the constraint bound.
	 * @return The new edge, or <CODE>null</CODE> if it creates a cycle.
	 */
	public SolverEdge addConstraintEdge(SolverNode from, SolverNode to,
			double bound) {
		SolverEdge retVal = (SolverEdge) super.addEdge(from, to);

		// weight the new edge
		retVal.setWeight(bound);

		// test for cycle
		if (hasNegativeCycle(retVal)) {
			// cycle invalidates changes
			remove(retVal);
			retVal = null;
		} else {
			// remember edge if valid
			currentFrame().recordEdge(retVal);
		}

		return retVal;
	}

	/**
	 * Associates the bound to every node.
	 *
	 * @param bound Lowest bound for every variable.
	 */
	public void setLowerLimit(double bound) {
		lowerLimit = bound;
	}

	/**
	 * Associates the specified constant upper limit to each variable.
	 * This is static limit that clamps down in addition to the individual
	 * upper constraints on each variable.
	 *
	 * @param bound Largest boundary on every variable.
	 */
	public void setUpperLimit(double bound) {
		upperLimit = bound;
	}

	/**
	 * Sets the minimum increase of a node value for an edge to be relaxed.
	 * The default value is 0.001.
	 *
	 * @param value The new threshold.
	 */
	public void setEpsilon(double value) {
		epsilon = value;
	}

	/**
	 * Returns the minimum increase of a node value for an edge to be relaxed.
	 */
	public double getEpsilon() {
		return epsilon;
	}

	/**
	 * Returns the delta found by the last cycle check.
	 */
	public double getLastDelta() {
		return lastDelta;
	}

	/**
	 * Returns the root node, or origin, creating it if needed.
	 */
	public SolverNode getOrCreateOrigin() {
		// create origin only when needed
		if (origin == null) {
			// The origin is created through super.addNode so that the global limit edges are not
			// attached to it.
			origin = (SolverNode) super.addNode();

			// initial value of this node
			origin.setPosition(0.0);
			currentFrame().recordNode(origin);
		}
		return origin;
	}

	/**
	 * Returns the root node, or origin.
	 */
	public SolverNode getOrigin() {
		return origin;
	}

	/**
	 * Opens a new undo frame on top of the stack.
	 */
	public void pushFrame() {
		// Index 0 is the top of the stack. The constructor's base frame stays below every later
		// frame, so the popFrame after it still has a frame to merge into.
		undoStack.add(0, new UndoFrame());
	}

	/**
	 * Undoes the changes recorded in the current frame. The frame stays open.
	 *
	 * @see #pushFrame()
	 */
	public void commitFrame() {
		// Despite its name, this discards the frame's changes: it removes the recorded nodes and
		// edges and restores the saved values.
		currentFrame().rollback();
	}

	/**
	 *  Closes the current frame by removing it from the stack. The changes are merged to the next one.
	 *
	 * @see #pushFrame()
	 */
	public void popFrame() {
		UndoFrame merge = (UndoFrame) undoStack.remove(0);
		// Whatever the popped frame still holds is merged downward, so only changes that were not
		// rolled back survive the pop.
		currentFrame().mergeFrom(merge);
	}


	/**
	 * Returns the current frame from the stack.
	 *
	 * @return current frame changes
	 */
	UndoFrame currentFrame() {
		return (UndoFrame) undoStack.get(0);
	}

	/**
	 * Checks for positive cycles in the graph by propagating values from
	 * the source of a new edge. If the values reach the source again with a
	 * higher value, the new edge makes the graph inconsistent.
	 *
	 * @param newEdge newly added edge to check for the presence of positive cycles.
	 *
	 * @return boolean - Whether a cycle exists as a truth value.
	 */
	private boolean hasNegativeCycle(SolverEdge newEdge) {
		List queue = new LinkedList();
		boolean result = false;
		SolverNode source = (SolverNode) newEdge.getSourceNode();

		// no delta yet
		lastDelta = 0.0;

		// first edge to relax
		result = relaxEdge(newEdge, source, queue);

		// Propagation stops at the first cycle; values already raised stay recorded in the current
		// frame.
		while (!result && !queue.isEmpty()) {
			// explore each neighbor of a touched node
			SolverNode curr = (SolverNode) queue.remove(0);

			List edges = curr.outEdges();
			for (Iterator i = edges.iterator(); i.hasNext() && !result;) {
				SolverEdge edge = (SolverEdge) i.next();
				result = relaxEdge(edge, source, queue);
			}
		}

		return result;
	}

	/**
	 * Relax an edge and compare it to current distance estimate of its destination.
	 * Every time a better route to the destination is discovered, the previous
	 * estimate is recorded in the current frame.
	 *
	 * @param edge currently explored edge "u,v"; if it raises the distance
	 *            estimate of "v", the new estimate is stored in the node and
	 *            "v" is added to the working queue
	 * @param origin node whose value being raised again closes a cycle
	 * @param touched set of nodes that have been touched already in the write
	 *            multi-pass mechanism
	 * @return boolean - whether a cycle back to origin was found.
	 */
	private boolean relaxEdge(SolverEdge edge, SolverNode origin, List touched) {
		SolverNode src = (SolverNode) edge.getSourceNode();
		SolverNode dst = (SolverNode) edge.getTargetNode();
		boolean result = false;

		double newDist = src.getPosition() + edge.getWeight();
		// The epsilon margin means a gain of epsilon or less does not propagate, which stops
		// endless tiny increases around zero-weight cycles.
		double estDist = dst.getPosition() + epsilon;

		// only revisit neighbor if current and past distance is different
		if (newDist > estDist) {
			// target can be reached by better route from source; cycle?
			if (dst == origin) {
				// return to origin with positive value is a cycle
				lastDelta = newDist - dst.getPosition();
				result = true;
				// Clearing the queue ends the propagation loop at once.
				touched.clear();
			} else {
				// remember previous best distance
				currentFrame().recordValue(dst, dst.getPosition());

				// update estimate and queue up
				dst.setPosition(newDist);
				touched.add(dst);
			}
		}

		return result;
	}

	/**
	 * Records the nodes and edges added and the node values changed while
	 * a frame is open, so that they can be rolled back or merged into the
	 * preceding frame.
	 */
	private class UndoFrame {
		/**
		 * Vertices that must be deleted if frames are undone.
		 */
		private List recordedNodes;

		/**
		 * Edges that must be deleted if frames are undone.
		 */
		private List recordedEdges;

		/**
		 * Values that have to be set back when the frame is undone.
		 */
		private Map savedValues;

		/**
		 * Reference to the enclosing class
		 */
		private final ConstraintGraph graph = ConstraintGraph.this;


		/**
		 * Creates new changes list.
		 */
		private UndoFrame() {
			recordedNodes = new LinkedList();
			recordedEdges = new LinkedList();
			savedValues = new HashMap();
		}


		/**
		 * Adds all changes in provided UndoFrame to this one.
		 *
		 * @param merge Values to be merged to this frame.
		 */
		void mergeFrom(UndoFrame merge) {
			recordedNodes.addAll(merge.recordedNodes);
			recordedEdges.addAll(merge.recordedEdges);

			for (Iterator i = merge.savedValues.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				// A value already saved in this frame is the earlier one, so it wins and a
				// rollback restores the oldest value.
				if (!savedValues.containsKey(entry.getKey())) {
					savedValues.put(entry.getKey(), entry.getValue());
				}
			}
		}

		/**
		 * Adds another follow up candidate to the list. Records a node to be
		 * removed if the merge attempt fails.
		 *
		 * @param node to be recorded.
		 */
		void recordNode(TSNode node) {
			recordedNodes.add(node);
		}

		/**
		 * Adds another modification to the list. Records an edge to be
		 * removed if the merge attempt fails.
		 *
		 * @param edge to be recorded.
		 */
		void recordEdge(TSEdge edge) {
			recordedEdges.add(edge);
		}

		/**
		 * Remembers the initial value of the specified node.
		 *
		 * @param node changed by the modification.
		 * @param value of the node.
		 */
		void recordValue(TSNode node, double value) {
			// Only the first value saved in a frame is kept, so a rollback returns the node to its
			// state at the push.
			if (savedValues.get(node) == null) {
				Double prevVal = new Double(value);
				savedValues.put(node, prevVal);
			}
		}

		/**
		 * Roll back all changes since the last {@link ConstraintGraph#pushFrame()}.
		 */
		void rollback() {
			for (Iterator i = recordedNodes.iterator(); i.hasNext();) {
				TSNode node = (TSNode) i.next();
				graph.remove(node);
				// if node was origin then reset origin.
				if (node == getOriginField(graph)) {
					setOriginField(graph, null);
				}
			}

			recordedNodes.clear();

			for (Iterator i = recordedEdges.iterator(); i.hasNext();) {
				TSEdge edge = (TSEdge) i.next();
				// Edges are removed after the nodes; an edge may already be gone with its node,
				// depending on TSGraph.remove.
				graph.remove(edge);
			}
			recordedEdges.clear();

			for (Iterator i = savedValues.entrySet().iterator(); i.hasNext();) {
				Map.Entry entry = (Map.Entry) i.next();
				SolverNode node = (SolverNode) entry.getKey();
				Double prevVal = (Double) entry.getValue();
				node.setPosition(prevVal.doubleValue());
			}

			savedValues.clear();
		}
	}

	protected TSNode newNode() {
		return new SolverNode();
	}

	protected TSEdge newEdge() {
		return new SolverEdge();
	}

	/**
	 * Reveals the origin private field.
	 *
	 * @param graph
	 *            Containing instance.
	 * @return The origin in {@code graph}.
	 */
	static SolverNode getOriginField(ConstraintGraph graph) {
		return graph.origin;
	}

	/**
	 * Sets the origin private field.
	 *
	 * @param graph
	 *            Containing instance.
	 * @param origin
	 *            The new origin in {@code graph}.
	 * @return The new origin.
	 */
	static SolverNode setOriginField(ConstraintGraph graph, SolverNode origin) {
		graph.origin = origin;
		return origin;
	}

}
