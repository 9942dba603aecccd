package com.ralrotro.algorithm.layout.routing.operations.normalization;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.GraphParameters;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.BinaryConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.constraints.SeparationConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.util.graph.algorithm.StronglyConnectedComponents;
import com.ralrotro.algorithm.layout.util.graph.algorithm.ComponentIndex;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Normalizes the separation constraints of a routing diagram. Cycles of
 * constraints whose limits sum to nearly zero are collapsed onto a
 * representative shape.
 */
public class ConstraintState {

	/**
	 * Separation constraint list for the algorithm.
	 */
	private ConstraintList constraints;

	/**
	 * Mapping from original shape or its constraint to the representative shape.
	 */
	private Map replacements;

	/**
	 * This tolerance is used when computing if the sum of the distances
	 * in a cycle is close to zero.
	 */
	private double threshold;

	/**
	 * Diagram which is being normalized.
	 */
	private RoutingDiagram diagram;

	/**
	 * Operation entries of the diagram.
	 */
	private List edges;

	/**
	 * Set of all boundary nodes.
	 */
	private Set boundaryNodes;

	/**
	 * Standard Constructor
	 * 
	 * @param diagram
	 *            diagram being normalized
	 */
	public ConstraintState(RoutingDiagram diagram)
			throws java.lang.CloneNotSupportedException {

		// set the diagram
		this.diagram = diagram;
		// The diagram scale is the tolerance: a cycle whose limits sum to less than this in
		// absolute value counts as zero.
		threshold = this.diagram.getScale();
		replacements = new HashMap();

		// Edges of the routing problem.
		edges = diagram.getAllOperationEntries();

		// With maximize merging, a shape pair seen twice keeps its larger limit and separation.
		constraints = new ConstraintList(true, edges.size() / 2);

		// add normalized constraints
		normalize(edges);

		// collect boundary nodes
		collectBoundaryNodes();
	}

	/**
	 * Add a constraint to the constraint state.
	 * 
	 * @param cst
	 *            constraint added
	 * 
	 */
	void addNormalizedConstraint(SeparationConstraint cst) {

		// process the constraint
		OrientedSegment source = cst.getFirst();
		OrientedSegment target = cst.getSecond();

		// check if the shape resolves to a different representative
		if (isRedirected(source) || isRedirected(target)) {
			source = cst.getFirst();
			target = cst.getSecond();
			double offset = 0;
			if (isRedirected(source)) {
				// update the run-time constraint
				source = resolveRepresentative(source);
				// The offset is the shift from the original source to its representative. A source
				// offset of 4 over a representative offset of 1 gives 3, which is added to both
				// limit and separation.
				offset = cst.getFirst().getFixed() - source.getFixed();
			}
			if (isRedirected(target)) {
				target = resolveRepresentative(target);
				// The target shift is subtracted. A target offset of 6 over a representative
				// offset of 2 lowers the example's 3 to -1.
				offset -= cst.getSecond().getFixed() - target.getFixed();
			}
			// A new constraint is built, so the one passed in keeps its shapes and values.
			cst = new SeparationConstraint(source, target, cst.getLimit()
					+ offset, cst.getSeparation() + offset);
		}
		// merge the constraint into the constraint list
		constraints.mergeConstraint(cst);
	}
	
	/**
	 * Normalize the constraints.
	 * 
	 * @param ops
	 *            operation entries to process
	 */
	private final void normalizeConstraints(List ops) {

		// repair the constraints with redirections to proxy
		SeparationConstraint cst;
		OrientedSegment source;
		OrientedSegment target;
		for (Iterator i = ops.iterator(); i.hasNext();) {
			Object op = i.next();
			// Entries that are not separation constraints are ignored.
			if (op instanceof SeparationConstraint) {
				// A constraint whose ends share a representative would become a loop on one shape,
				// so it is dropped.
				if (!sameRepresentative(((BinaryConstraint) op).getFirst(),
						((BinaryConstraint) op).getSecond())) {
					cst = (SeparationConstraint) op;
					// check if the shape resolves to a different representative
					if (isRedirected(cst.getFirst())
							|| isRedirected(cst.getSecond())) {
						source = cst.getFirst();
						target = cst.getSecond();
						double offset = 0;
						if (isRedirected(source)) {
							// update the run-time constraint
							source = resolveRepresentative(source);
							offset = cst.getFirst().getFixed()
									- source.getFixed();
						}
						if (isRedirected(target)) {
							// update the run-time constraint
							target = resolveRepresentative(target);
							offset -= cst.getSecond().getFixed()
									- target.getFixed();
						}
						cst = new SeparationConstraint(source, target, cst
								.getLimit()
								+ offset, cst.getSeparation() + offset);
					}
					// merge to a tighter limit constraint
					constraints.mergeConstraint(cst);
				}
			}
		}
	}

	/**
	 * This method returns the edges inside each scc component, one list per component.
	 */
	private final List groupEdgesByClass(TSGraph graph, ComponentIndex comp) {
		// initialize the list of structures
		List edgesByClass = new ArrayList(comp.getComponents().size());
		// There is one list per component, at the position of that component's index.
		for (int i = 0; i < comp.getComponents().size(); i++) {
			edgesByClass.add(new LinkedList());
		}

		// partition into the groups
		for (Iterator i = graph.edges().iterator(); i.hasNext();) {
			TSEdge edge = (TSEdge) i.next();
			// Edges between different components are left out, because only edges inside a
			// component can lie on a cycle.
			if (comp.getComponentIndex(edge.getSourceNode()) == comp
					.getComponentIndex(edge.getTargetNode())) {
				((List) edgesByClass.get(comp.getComponentIndex(edge
						.getSourceNode()))).add(edge);
			}
		}
		return edgesByClass;
	}

	/**
	 * Normalize the cycles of constraints.
	 * 
	 * @param ops
	 *            normalize operations
	 */
	final void normalize(List ops) throws CloneNotSupportedException {

		// perform initial check
		OperationMonitor.checkInterrupt();

		// redirect the constraints to their representatives
		normalizeConstraints(ops);

		// Now create graph.
		TSGraph graph = new TSGraph();

		// maps shapes to nodes, nodes to shapes and edges to constraints
		Map map = new HashMap();
		RoutingShape source;
		RoutingShape target;
		TSNode node1;
		TSNode node2;

		// initialize graph with one edge per constraint
		for (Iterator i = constraints.iterateConstraints(); i.hasNext();) {
			Object o = i.next();
			source = ((BinaryConstraint) o).getFirst();
			target = ((BinaryConstraint) o).getSecond();
			// One map serves three purposes: shape to node, node to shape, and edge to constraint.
			if (map.containsKey(source)) {
				node1 = (TSNode) map.get(source);
			} else {
				node1 = graph.addNode();
				map.put(source, node1);
				map.put(node1, source);
			}
			if (map.containsKey(target)) {
				node2 = (TSNode) map.get(target);
			} else {
				node2 = graph.addNode();
				map.put(target, node2);
				map.put(node2, target);
			}
			if (node1 != null && node2 != null) {
				// generate the edges
				TSEdge edge = graph.addEdge(node1, node2);
				// add the map entries
				map.put(edge, o);
			}
		}

		// check for interrupt
		OperationMonitor.checkInterrupt();

		// Now we introduce the algorithm to compute the components of the
		// graph, so they can be tested for cycles.
		Algorithm component = new StronglyConnectedComponents();

		// set the graph
		GraphParameters input = new GraphParameters();
		input.setGraph(graph);

		// initialize
		component.setInput(input);

		// execute
		component.execute();

		// get the components
		ComponentIndex result = (ComponentIndex) component.getOutput();
		List edgesByClass = groupEdgesByClass(graph, result);

		OperationMonitor.checkInterrupt();

		// loop over the components and check for cycles
		double cycleTotal;
		// Edge lists and node lists are paired by position. The loop stops at the shorter of the
		// two.
		for (Iterator i = edgesByClass.iterator(), j = result.getComponents()
				.iterator(); i.hasNext() && j.hasNext();) {
			List currentClass = (List) i.next();
			// A strongly connected component with n > 1 nodes and exactly n inner edges is a
			// single directed cycle. Only such components are examined.
			List primaryClass = (List) j.next();

			// check for non-trivial
			if (currentClass.size() > 1
					&& currentClass.size() == primaryClass.size()) {

				// take the total of the constraint limits
				cycleTotal = 0;
				// The limits around the cycle are summed. For example, limits 5, -2 and -3 total
				// 0.
				for (Iterator k = currentClass.iterator(); k.hasNext();) {
					cycleTotal += ((SeparationConstraint) map.get(k.next()))
							.getLimit();
				}
				if (Math.abs(cycleTotal) < threshold) {

					OrientedSegment segment;

					// loop over the next ones and find repr of the
					// segments in cycle.
					Iterator j1 = currentClass.iterator();
					// The first source is the default representative. The last endpoint found
					// among the sources replaces it.
					RoutingShape firstReference = ((SeparationConstraint) map
							.get(j1.next())).getFirst();
					ArrayList allPrimaryShapes = new ArrayList(
							currentClass.size());
					allPrimaryShapes.add(firstReference);
					RoutingShape repr = firstReference;

					while (j1.hasNext()) {
						source = ((SeparationConstraint) map.get(j1.next()))
								.getFirst();
						allPrimaryShapes.add(source);
						if (isFixed(source)) {
							repr = source;
						}
					}
					// If the chosen shape is itself redirected, its representative is used
					// instead.
					if (isRedirected(repr)) {
						repr = resolveRepresentative(repr);
					}

					// update the source maps
					for (Iterator j2 = allPrimaryShapes.iterator(); j2
							.hasNext();) {
						segment = (RoutingShape) j2.next();
						// segments with a constraint are mapped by their constraint
						if (segment.getConstraint() != null) {
							replacements.put(segment.getConstraint(), repr);
						} else {
							replacements.put(segment, repr);
						}
					}

					// skip the constraints whose source is an anchor
					j1 = currentClass.iterator();
					SeparationConstraint cst = (SeparationConstraint) map
							.get(j1.next());
					// Constraints whose source is an anchor are skipped. If all of them are, the
					// check below fails and no offsets are propagated.
					while (j1.hasNext()
							&& diagram.containsAnchor((OrientedSegment) cst
									.getFirst())) {
						cst = (SeparationConstraint) map.get(j1.next());
					}

					// check the condition
					if (!diagram.containsAnchor((OrientedSegment) cst
							.getFirst())) {

						RoutingShape originAnchor = cst.getFirst();

						// series of constraints. Propagate origin
						while (cst.getSecond() != originAnchor) {
							target = cst.getSecond();
							if (diagram.containsAnchor((OrientedSegment) target)) {
								target.setOffset(cst.getFirst().getFixed() + cst.getLimit());
							}
							// wrap around the cycle
							if (!j1.hasNext()) {
								// The walk may start mid-list, so the iterator restarts to wrap
								// around the cycle.
								j1 = currentClass.iterator();
							}
							cst = (SeparationConstraint) map.get(j1.next());
						}
					}
				}
			}
		}
	}

	/**
	 * Collects the extra anchors of the diagram and the shapes of its
	 * constraint groups.
	 */
	private void collectBoundaryNodes() {

		// initialize
		boundaryNodes = new HashSet(diagram.getExtraAnchors());

		// go over all groups
		for (Iterator i = diagram.getConstraintGroups().iterator(); i.hasNext();) {
			ShapeSequence group = (ShapeSequence) i.next();
			boundaryNodes.addAll(group.getShapes());
		}
	}

	/**
	 * Determine whether a shape has a constraint or has been mapped to a
	 * representative.
	 * 
	 * @param shape
	 *            shape being considered
	 * 
	 * @return true to indicate a redirected shape
	 */
	final boolean isRedirected(OrientedSegment shape) {

		// check for existence
		boolean result = shape.getConstraint() != null
				|| replacements.containsKey(shape);

		// return the result
		return result;
	}

	/**
	 * Determine whether the diagram reports the shape as an endpoint.
	 * 
	 * @param shape
	 *            shape being considered
	 * 
	 * @return true to indicate an endpoint
	 */
	final boolean isFixed(OrientedSegment shape) {
		return diagram.isEndpoint(shape);

	}

	/**
	 * Resolve the segment to the representative shape of the run. Returns
	 * null if the segment is not redirected.
	 * 
	 * @param shape
	 *            shape being evaluated
	 * 
	 * @return representative shape of run
	 */
	final RoutingShape resolveRepresentative(OrientedSegment shape) {

		// defaults
		RoutingShape source = null;

		// check if in the map
		if (isRedirected(shape)) {
			// A shape's constraint takes precedence over a direct mapping of the shape.
			if (shape.getConstraint() != null) {
				if (replacements.get(shape.getConstraint()) != null) {
					source = (RoutingShape) replacements.get(shape
							.getConstraint());
				} else {
					// When the constraint has no mapping, its first shape is the representative.
					source = shape.getConstraint().getFirst();
				}
			} else {
				source = (RoutingShape) replacements.get(shape);
			}
		}

		// return the result
		return source;
	}

	/**
	 * Determine if the nodes resolve to the same representative node.
	 * 
	 * @param source
	 *            source of alignment
	 * @param target
	 *            target of alignment
	 * 
	 * @return true if the source is redirected and both share a representative
	 */
	final boolean sameRepresentative(OrientedSegment source,
			OrientedSegment target) {

		// This is false whenever the source is not redirected, so two plain shapes that both
		// resolve to null do not count as sharing a representative.
		return isRedirected(source)
				&& (resolveRepresentative(source) == resolveRepresentative(target));
	}

	/**
	 * This method returns the merged constraint list.
	 * 
	 * @return The merged constraint list.
	 */
	public ConstraintList getConstraints() {
		return constraints;
	}

	/**
	 * This method returns the operation entries of the diagram.
	 * 
	 * @return The operation entries of the diagram.
	 */
	public List getEdges() {
		return edges;
	}

	/**
	 * Determine if a shape is a boundary shape.
	 * 
	 * @param segment
	 *            shape being tested
	 * 
	 * @return True if the shape is a boundary shape.
	 */
	public final boolean isBoundaryNode(OrientedSegment segment) {
		// defaults
		boolean result = isFixed(segment);

		// return the result
		if (!result) {
			// A shape also counts as a boundary shape when its owner is in the set.
			result = boundaryNodes.contains(segment)
					|| boundaryNodes.contains(segment.getOwner());
		}
		return result;
	}
}
