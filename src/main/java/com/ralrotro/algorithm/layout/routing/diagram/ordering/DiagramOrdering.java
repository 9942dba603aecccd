package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.internalanalysis.AnalysisAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsInput;
import com.ralrotro.algorithm.layout.internalanalysis.ConnectedComponentsResult;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortAlgorithm;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortInput;
import com.ralrotro.algorithm.layout.internalanalysis.TopologicalSortResult;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.TSNoDuplicateList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lowest-level ordering unit.  Represents all the vertices that must be ordered along a
 * given orientation and a given position
 */
public final class DiagramOrdering extends OrderingNode {

	private final List nodes = new ArrayList();

	private List orderedNodes = null;
	private final LinkedList constraints = new LinkedList();
	private final List groups = new ArrayList();

	private final double spacing;
	private final Orientation orientation;
	private int orderedCount;

	/**
	 * Create and initialize an ordering node
	 * @param orient the orientation of the ordered vertices
	 * @param coordinate the coordinate of the ordered vertices
	 */
	public DiagramOrdering(Orientation orient, double coordinate) {
		super();
		orientation = orient;
		spacing = coordinate;
	}

	public final boolean matches(OrderingVertex vertex) {
		// Both values are compared with ==, so a coordinate must match exactly and an orientation
		// must be the same instance.
		return spacing == vertex.getCoordinate() && orientation == vertex.getBounds();
	}

	public final boolean matchesBoth(OrderingVertex vertex1, OrderingVertex vertex2) {
		return matches(vertex1) && matches(vertex2);
	}

	public final boolean matchesExactlyOne(OrderingVertex vertex1, OrderingVertex vertex2) {
		return (matches(vertex1) && !matches(vertex2)) || (matches(vertex2) && !matches(vertex1));
	}

	/**
	 * Add another vertex to the nodes in the ordering
	 * @param n the vertex to add
	 */
	final void addNode(OrderingVertex n) {
		n.setParent(this);
		nodes.add(n);
	}

	/**
	 * Add a constraint to the ordering
	 * @param n1 the vertex that comes first
	 * @param n2 the vertex that comes second
	 */
	final void addConstraint(OrderingVertex n1, OrderingVertex n2) {
		// A constraint from a vertex to itself is ignored.
		if (n1 != n2)
			constraints.add(new OrderingConstraint(n1, n2));
	}

	/**
	 * Check to make sure all nodes in the list are part of nodes that are being ordered.
	 * @param list the vertices to check
	 * @return true if and only if all nodes in the given list are part of nodes that are being ordered
	 */
	private boolean allMatch(List list) {
		int count;
		OrderingVertex o;
		count = 0;
		for (Iterator i = list.iterator(); i.hasNext();) {
			o = (OrderingVertex)i.next();
			if (matches(o))
				count++;
		}
		return count == list.size();
	}

	/**
	 * Add a group of nodes with the given rank.
	 * @param list the nodes of the group
	 * @param index the rank of the group
	 */
	public final void addGroup(List list, int index) {
		groups.add(new OrderingBlock(list, index));
	}

	/**
	 * Initialize the ordering and compute the resolved ordered nodes list
	 * @throws CloneNotSupportedException
	 */
	public final void solve() throws CloneNotSupportedException {
		// recompute the key of every node
		for (Iterator i = orderedNodes.iterator(); i.hasNext();)
			((OrderingElement)i.next()).computeKey();

		// join together matching nodes
		if (orderedNodes.size() > 1)
			groupEquivalentNodes();

		// run the main algorithm
		if (orderedNodes.size() > 1) {
			assignIndices();
			// resolveOrder overwrites the indices set by assignIndices with consecutive slots in
			// the sorted order.
			resolveOrder();
		} else {
			((OrderingElement2)orderedNodes.get(0)).setIndex(1);
		}
	}

	/**
	 * Initialize the ordering data structure before solving it.
	 */
	public final void prepareOrdering() {
		OrderingBlock currGroup;
		// initialize node group
		orderedNodes = new TSNoDuplicateList(nodes);

		// remember the number of currently ordered elements
		orderedCount = orderedNodes.size();

		if (groups.size() > 0) {
			// process node groups
			ListSorter.sort(groups, groupComparator);
			Iterator i = groups.iterator();
			currGroup = (OrderingBlock)i.next();
			int currRank = currGroup.getRank();
			List l = new ArrayList();
			l.add(currGroup);
			while (i.hasNext()) {
				currGroup = (OrderingBlock)i.next();
				if (currGroup.getRank() != currRank) {
					processGroupRun(l);
					l = new ArrayList();
					currRank = currGroup.getRank();
				}
				l.add(currGroup);
			}
			processGroupRun(l);
		}

		for (Iterator i = orderedNodes.iterator(); i.hasNext();)
			((OrderingElement)i.next()).refresh();
	}

	/**
	 * A run with a single group merges its members directly. A run with several groups is ordered
	 * through a graph of the succession between members.
	 */
	private void processGroupRun(List runs) {
		// process one group run
		if (runs.size() > 1)
			orderGroupByGraph(runs);
		else {
			OrderingBlock group = (OrderingBlock)runs.get(0);
			List newList = new ArrayList(group.getMembers().size());
			for (Iterator j = group.getMembers().iterator(); j.hasNext();) {
				OrderingElement n = (OrderingElement)j.next();
				newList.add((OrderingElement)n.findChildUnder(this));
			}
			mergeNodes(newList);
		}
	}

	private void orderGroupByGraph(List groups) {
		// build a graph linking the successive members of every group
		TSGraph g = new TSGraph();
		OrderingElement prev = null;
		OrderingElement next = null;
		TSNode prevNode;
		TSNode nextNode;
		// The map holds both directions of the link, element to graph node and graph node to
		// element.
		Map links = new HashMap(groups.size() * 2);
		for (Iterator i = groups.iterator(); i.hasNext();) {
			OrderingBlock group = (OrderingBlock)i.next();
			// iterate over every group and create corresponding edges in the graph
			prev = null;
			for (Iterator j = group.getMembers().iterator(); j.hasNext();) {
				OrderingElement n = (OrderingElement)j.next();
				next = (OrderingElement)n.findChildUnder(this);
				if (prev != null) {
					// create graph edges from one sorted node to the other
					prevNode = (TSNode)links.get(prev);
					if (prevNode == null) {
						prevNode = g.addNode();
						links.put(prevNode, prev);
						links.put(prev, prevNode);
					}
					nextNode = (TSNode)links.get(next);
					if (nextNode == null) {
						nextNode = g.addNode();
						links.put(nextNode, next);
						links.put(next, nextNode);
					}
					g.addEdge(prevNode, nextNode);
				}
				prev = next;
			}
		}
		// run the first analysis, collecting the graph nodes in topological order
		AnalysisAlgorithm algorithm = new TopologicalSortAlgorithm();
		TopologicalSortInput algorithmInput = new TopologicalSortInput(g);
		TopologicalSortResult algorithmOutput = new TopologicalSortResult();
		algorithm.setInput(algorithmInput);
		algorithm.setOutput(algorithmOutput);
		algorithm.run();

		// run the second analysis, collecting the component ranks
		algorithm = new ConnectedComponentsAlgorithm();
		ConnectedComponentsInput componentInput = new ConnectedComponentsInput(g);
		ConnectedComponentsResult componentOutput = new ConnectedComponentsResult();
		algorithm.setInput(componentInput);
		algorithm.setOutput(componentOutput);
		algorithm.run();

		// The component numbers start at 1, so rank - 1 indexes this array.
		List[] orderedComponents = new List[componentOutput.getComponents().size()];
		for (int i = 0; i < orderedComponents.length; i++)
			orderedComponents[i] = new ArrayList();

		// convert the graph results into ordered diagram nodes
		for (Iterator i = algorithmOutput.getNodeList().iterator(); i.hasNext();) {
			TSNode n = (TSNode)i.next();
			OrderingElement vis = (OrderingElement)links.get(n);
			int rank = componentOutput.getComponent(n)-1;
			orderedComponents[rank].add(vis);
		}

		// create the ordered groups
		for (int l = 0; l < orderedComponents.length; l++)
			mergeNodes(orderedComponents[l]);
		for (Iterator i = groups.iterator(); i.hasNext();) {
			OrderingBlock o = (OrderingBlock)i.next();
		}
	}

	/**
	 * Vertices are taken as they are, and any existing group is flattened into its members only
	 * once. A new OrderingGroup is created only when at least two members result. It replaces both
	 * the members and the absorbed groups in orderedNodes.
	 */
	private void mergeNodes(List lst) {
		if (lst.size() > 1) {
			// take vertices directly and expand groups into their members
			List newMembers = new TSNoDuplicateList();
			List newGroups = new TSNoDuplicateList();
			OrderingElement n, lst2;
			lst2 = null;
			for (Iterator i = lst.iterator(); i.hasNext();) {
				n = (OrderingElement)i.next();
				if (n instanceof OrderingVertex)
					newMembers.add(n);
				else if (!newGroups.contains(n)) {
					newMembers.addAll(n.getMembers());
					newGroups.add(n);
					lst2 = n;
				}
			}
			if (newMembers.size() > 1) {
				OrderingNode newLast;
				newLast = new OrderingGroup(newMembers);
				newLast.setParent(this);
				orderedNodes.removeAll(newMembers);
				orderedNodes.removeAll(newGroups);
				orderedNodes.add(newLast);
			}
		}
	}

	/**
	 * Elements that appear in any constraint are left out. Every other element is bucketed by
	 * NodeKey, which matches on coordinate, orientation and the same blocker set, and each bucket
	 * with two or more elements becomes an OrderingChain.
	 */
	private void groupEquivalentNodes() {
		refreshConstraints();
		Set trimmed = new HashSet();
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			OrderingConstraint c = (OrderingConstraint)i.next();
			trimmed.add(c.getFirst());
			trimmed.add(c.getSecond());
		}

		OrderingElement last;
		List currList;

		// create new ordered list of the free nodes
		List newList = new ArrayList(orderedNodes.size());
		Map chainLists = new HashMap(orderedNodes.size());
		for (Iterator i = orderedNodes.iterator(); i.hasNext();) {
			last = (OrderingElement)i.next();
			if (trimmed.contains(last))
				continue;

			NodeKey key = new NodeKey(last);
			currList = (List)chainLists.get(key);
			if (currList == null) {
				currList = new ArrayList();
				chainLists.put(key, currList);
				newList.add(currList);
			}
			currList.add(last);
		}

		// replace every list of equivalent nodes by a chain
		OrderingNode n;
		for (Iterator i = newList.iterator(); i.hasNext();) {
			currList = (List)i.next();
			if (currList.size() > 1) {
				n = new OrderingChain(currList);
				n.setParent(this);
				// update pertinent lists
				orderedNodes.removeAll(currList);
				orderedNodes.add(n);
			}
		}
	}

	private void resolveOrder() {
		int idx = 0;
		OrderingElement2 mvis;
		// assign consecutive indices, leaving room for the elements of each chain
		for (Iterator i = orderedNodes.iterator(); i.hasNext(); idx++) {
			mvis = (OrderingElement2)i.next();
			mvis.setIndex(idx);
			if (mvis instanceof OrderingChain)
				idx += ((OrderingChain)mvis).getMembers().size();
		}
	}

	public final void collectBlocks(List list) {
		for (Iterator i = orderedNodes.iterator(); i.hasNext();) {
			OrderingElement2 o = (OrderingElement2)i.next();
			if (o instanceof OrderingChain)
				list.add(o);
		}
	}

	/**
	 * A forward expansion calls assignIndices on the chain and a backward one calls
	 * splitIntoGroups. When the result is non-null, it replaces the chain in orderedNodes and is
	 * reparented to this ordering.
	 */
	final List expandBlock(OrderingChain last, boolean bForward) {
		List trailing = null;
		if (bForward)
			trailing = last.assignIndices();
		else
			trailing = last.splitIntoGroups();
		if (trailing != null) {
			orderedNodes.remove(last);
			orderedNodes.addAll(trailing);
			last.clear();
			for (Iterator i = trailing.iterator(); i.hasNext();) {
				OrderingElement2 n = (OrderingElement2)i.next();
				n.setParent(this);
			}
		}
		return trailing;
	}

	private void assignIndices() throws CloneNotSupportedException {
		solveAssignment();
		adjustSeparation();
	}

	/**
	 * The vertices are sorted by treeOrder and numbered from start upward. The return value is the
	 * next free index, so consecutive orderings can be numbered in sequence.
	 */
	public final int assignPositions(int start) {
		OrderingVertex next;

		ListSorter.sort(nodes, treeOrder);

		for (Iterator i = nodes.iterator(); i.hasNext(); start++) {
			next = (OrderingVertex)i.next();
			next.setIndex(start);
		}

		return start;
	}

	private void solveAssignment() throws CloneNotSupportedException {
		List sorted = buildSortKeys();
		// run the assignment algorithm on the sort entries
		Algorithm assigner = new OrderingAssigner();

		OrderingIntervalList input = new OrderingIntervalList();
		input.setIntervals(sorted);
		assigner.setInput(input);
		assigner.execute();

		for (Iterator i = sorted.iterator(); i.hasNext();) {
			OrderingSortEntry n = (OrderingSortEntry)i.next();
			// The order is negated, so a larger assigned order gives a smaller index and sorts
			// earlier under positionAscending.
			n.node.setIndex(-n.getOrder());
		}
		// re-sort the ordered nodes by their new index
		ListSorter.sort(orderedNodes, positionAscending);
	}

	private List buildSortKeys() {
		int count = orderedNodes.size();
		OrderingInterval item;
		OrderingSortEntry it1, it2;
		List arcs = new ArrayList(count);
		for (Iterator i = orderedNodes.iterator(); i.hasNext();) {
			item = toSortItem((OrderingElement2)i.next());
			arcs.add(item);
		}
		// sort one copy by minimum and another one by maximum
		List leftToRight = new ArrayList(arcs);
		ListSorter.sort(arcs, positionComparator);
		ListSorter.sort(leftToRight, sideComparator);

		// number the start and end events in order of their location
		Iterator startIterator = arcs.iterator();
		Iterator stopIterator = leftToRight.iterator();
		// The caller runs this only when orderedNodes holds more than one element, so both
		// iterators have at least one entry.
		it1 = (OrderingSortEntry)startIterator.next();
		it2 = (OrderingSortEntry)stopIterator.next();
		double location = it1.node.getMin();
		int idx = 0;
		// This is a sweep over two event lists. arcs is sorted by minimum (start events) and
		// leftToRight by maximum (end events). Each event gets the next consecutive number, and at
		// equal locations starts are numbered before ends. For example, intervals [0,2] and [1,2]
		// give start(0)=0, start(1)=1, end(2)=2, end(2)=3.
		while (it2 != null) {
			// process all starting events for this location
			while (it1 != null && location == it1.node.getMin()) {
				it1.setStartIndex(idx);
				idx++;
				if (startIterator.hasNext())
					it1 = (OrderingSortEntry)startIterator.next();
				else
					it1 = null;
			}
			// process all ending events for this location
			while (it2 != null && location == it2.node.getMax()) {
				it2.setEndIndex(idx);
				idx++;
				if (stopIterator.hasNext())
					it2 = (OrderingSortEntry)stopIterator.next();
				else
					it2 = null;
			}
			// The sweep moves to whichever pending location is smaller. On a tie it takes the end
			// location, and the next pass still handles starts at that location first.
			if (it1 != null && it2 != null && it1.node.getMin() < it2.node.getMax())
				location = it1.node.getMin();
			else if (it2 != null)
				location = it2.node.getMax();
		}
		return arcs;
	}

	private OrderingSortEntry toSortItem(OrderingElement2 o) {
		int flag1;
		int flag2;
		OrderingSortEntry item;

		int start = o.getStartIndex();
		int end = o.getEndIndex();

		// derive the start and end flags from the directions at both ends
		if (start == end) {
			if (start == -1) {
				flag1 = 1;
				flag2 = 1;
			} else if (start == 1) {
				flag1 = 0;
				flag2 = 0;
			} else {
				flag1 = 1;
				flag2 = 0;
			}
		} else {
			if (start == -1) {
				flag1 = 1;
				if (end == 0)
					flag2 = 1;
				else
					flag2 = 0;
			} else if (start == 1) {
				flag1 = 0;
				if (end == 0)
					flag2 = 0;
				else
					flag2 = 1;
			}
			else if (end == 1) {
				flag2 = 0;
				if (start == 0)
					flag1 = 0;
				else
					flag1 = 1;
			} else if (end == -1) {
				flag2 = 1;
				if (start == 0)
					flag1 = 1;
				else
					flag1 = 0;
			} else {
				flag1 = 0;
				flag2 = 0;
			}
		}

		// A flag is flipped when that end sits inside this ordering, that is, when its parent
		// chain reaches this node.
		if (isInside(o.getFirstEnd()))
			flag1 = OrderingInterval.flip(flag1);
		if (isInside(o.getLastEnd()))
			flag2 = OrderingInterval.flip(flag2);
		item = new OrderingSortEntry();
		item.setStartFlag(flag1);
		item.setEndFlag(flag2);
		item.node = o;
		return item;
	}

	private void adjustSeparation() {
		// This repair runs only after solveAssignment, and only when some constraint has its first
		// element at an index greater than or equal to its second.
		if (getConstraints().size() > 0) {
			// check if any ordering constraints are violated
			boolean bViolations = false;
			OrderingConstraint c;
			Iterator i = constraints.iterator();
			while (!bViolations && i.hasNext()) {
				c = (OrderingConstraint)i.next();
				if (c.getFirst().getIndex() >= c.getSecond().getIndex())
					bViolations = true;
			}
			if (bViolations) {
				assignLayers();

				// Indices are spread out by a stride equal to the number of constraints, which
				// leaves room for a constraint's second element to become first index + 1 without
				// colliding. For example, with 3 constraints the slots are 0, 3, 6, ...
				int penalty = constraints.size();
				int slot = 0;
				for (Iterator i1 = orderedNodes.iterator(); i1.hasNext();) {
					OrderingElement2 v = (OrderingElement2)i1.next();
					v.setIndex(slot);
					slot += penalty;
				}

				for (Iterator i2 = constraints.iterator(); i2.hasNext();) {
					OrderingConstraint mco = (OrderingConstraint)i2.next();
					if (mco.getFirst().getIndex() >= mco.getSecond().getIndex())
						mco.getSecond().setIndex(mco.getFirst().getIndex() + 1);
				}

				ListSorter.sort(orderedNodes, positionAscending);
			}
		}
	}

	private static final Comparator groupComparator = new Comparator() {
		public int compare(Object arg1, Object arg2) {
			int retVal = 0;
			OrderingBlock n1 = (OrderingBlock)arg1;
			OrderingBlock n2 = (OrderingBlock)arg2;
			if (n1.getRank() < n2.getRank())
				retVal = 1;
			else if (n1.getRank() > n2.getRank())
				retVal = -1;
			else if (n1.getMembers().size() > n2.getMembers().size())
				retVal = 1;
			else if (n1.getMembers().size() < n2.getMembers().size())
				retVal = -1;
			return retVal;
		}
	};

	private static final Comparator constraintComparator = new Comparator() {
		public int compare(Object arg1, Object arg2) {
			OrderingConstraint n1 = (OrderingConstraint)arg1;
			OrderingConstraint n2 = (OrderingConstraint)arg2;
			int retVal = 0;
			if (n1.getFirst().getIndex() < n2.getFirst().getIndex())
				retVal = -1;
			else if (n1.getFirst().getIndex() > n2.getFirst().getIndex())
				retVal = 1;
			else if (n1.getSecond().getIndex() < n2.getSecond().getIndex())
				retVal = -1;
			else if (n1.getSecond().getIndex() > n2.getSecond().getIndex())
				retVal = 1;
			return retVal;
		}
	};

	private void assignLayers() {
		refreshConstraints();
		// With one constraint, or with two or fewer ordered nodes, layering is skipped and the
		// indices are left as they were.
		if (constraints.size() > 1 && orderedNodes.size() > 2) {
			int idx = 0;
			OrderingElement2[] nodes;
			// count the incoming constraints of every node and keep its outgoing constraints in the tag

			TSNoDuplicateList uniques = new TSNoDuplicateList();
			// The loop header resets idx to 0 after every constraint, so a newly seen first
			// element starts at 0 and a newly seen second element starts at 1. Every later
			// appearance as a second element adds 1. The result is that an element's index ends up
			// as its count of incoming constraints. The list of outgoing constraints is kept in
			// tag.
			for (Iterator i = constraints.iterator(); i.hasNext(); idx = 0) {
				OrderingConstraint currOrient = (OrderingConstraint)i.next();
				if (uniques.add(currOrient.getFirst())) {
					currOrient.getFirst().setIndex(idx);
					List currDeps = new ArrayList(2);
					currDeps.add(currOrient);
					((OrderingNode)currOrient.getFirst()).tag = currDeps;
				} else
					((List)((OrderingNode)currOrient.getFirst()).tag).add(currOrient);
				if (uniques.add(currOrient.getSecond())) {
					currOrient.getSecond().setIndex(idx + 1);
					((OrderingNode)currOrient.getSecond()).tag = new ArrayList(2);
				} else
					currOrient.getSecond().incrementIndex();
			}

			// find the elements with no dependencies
			nodes = new OrderingElement2[uniques.size()];
			idx = 0;
			for (Iterator i = uniques.iterator(); i.hasNext();) {
				OrderingElement2 n = (OrderingElement2)i.next();
				if (n.getIndex() == 0) {
					nodes[idx] = n;
					idx++;
				}
			}
			List currDeps;
			for (int i = 0; i < idx; i++) {
				// assign the layer to this node
				OrderingNode n = nodes[i];
				n.setIndex(i);
				// go through the dependencies and update counts
				if (n.tag != null) {
					currDeps = (List)n.tag;
					for (int j = 0; j < currDeps.size(); j++) {
						OrderingElement2 next = ((OrderingConstraint)currDeps.get(j)).getSecond();
						next.decrementIndex();
						if (next.getIndex() == 0) {
							nodes[idx] = next;
							idx++;
						}
					}
				}
			}
			ListSorter.sort(constraints, constraintComparator);
		}
	}

	private void refreshConstraints() {
		// Constraint ends are remapped only when the ordered list size has changed since the last
		// refresh, which happens when merges, chains or expansions have replaced elements. A
		// constraint whose two ends now sit under the same parent is dropped.
		if (orderedCount != orderedNodes.size()) {
			OrderingConstraint currOrient;
			OrderingNode n1;
			OrderingNode n2;
			for (Iterator i = constraints.iterator(); i.hasNext();) {
				currOrient = (OrderingConstraint)i.next();
				n1 = currOrient.getFirst().findChildUnder(this);
				n2 = currOrient.getSecond().findChildUnder(this);
				if (n1 == n2) {
					// both ends now belong to the same node
					i.remove();
				} else {
					currOrient.setFirst((OrderingElement2)n1);
					currOrient.setSecond((OrderingElement2)n2);
				}
			}
			orderedCount = orderedNodes.size();
		}
	}

	private boolean hasUniqueValues() {
		boolean ret = true;
		// make sure all indices are unique
		Set uniques = new HashSet(orderedNodes.size());
		OrderingNode mco;
		for (Iterator i = orderedNodes.iterator(); i.hasNext();) {
			mco = (OrderingElement2)i.next();
			if (uniques.contains(new Integer(mco.getIndex())))
				ret = false;
			else
				uniques.add(new Integer(mco.getIndex()));
		}
		return ret;
	}

	private boolean allConstraintsSatisfied() {
		boolean ret = true;
		OrderingConstraint c;
		for (Iterator i = constraints.iterator(); i.hasNext();) {
			c = (OrderingConstraint)i.next();
			ret &=
				(positionAscending.compare(c.getFirst(), c.getSecond()) < 0) &
					(OrderingNode.treeOrder.compare(c.getFirst(), c.getSecond()) < 0);
		}
		return ret;
	}

	/**
	 * This returns true only if both ends of every constraint are vertices added to this ordering.
	 * It stops at the first end that is not one.
	 */
	public final boolean isFeasible() {
		Set trimmed = new HashSet(nodes);
		boolean o = true;
		OrderingConstraint c;
		for (Iterator i = constraints.iterator(); i.hasNext() && o;) {
			c = (OrderingConstraint)i.next();
			o &= trimmed.contains(c.getFirst()) & trimmed.contains(c.getSecond());
		}
		return o;
	}

	private boolean isSorted(OrderingBlock mog) {
		boolean bRet = true;
		OrderingElement2 prev = null;
		for (Iterator i = mog.getMembers().iterator(); i.hasNext() && bRet;) {
			OrderingElement2 mvis = (OrderingElement2)i.next();
			if (prev != null)
				bRet = treeOrder.compare(mvis, prev) >= 0;
			prev = mvis;
		}
		return bRet;
	}

	private boolean isInside(OrderingElement2 elem) {
		OrderingNode ptr = elem;
		while (ptr != null && ptr != this)
			ptr = ptr.getParent();
		return ptr == this;
	}

	/**
	 * This class represents an interval in an ordering algorithm
	 */

	private final class OrderingSortEntry extends OrderingInterval {

		/**
		 * A pointer to the ordered diagram node
		 */
		OrderingElement2 node;
	}

	private static final Comparator positionComparator = new Comparator() {
		/**
		 * Compute the sorting comparator order for the orderings
		 */
		public int compare(Object arg1, Object arg2) {
			OrderingSortEntry n1 = (OrderingSortEntry)arg1;
			OrderingSortEntry n2 = (OrderingSortEntry)arg2;
			int retVal = 0;

			// compare by minimum first, then by flags and maximum
			double min1 = n1.node.getMin();
			double min2 = n2.node.getMin();

			if (min1 < min2)
				retVal = -1;
			else if (min1 > min2)
				retVal = 1;
			else {
				double max1 = n1.node.getMax();
				double max2 = n2.node.getMax();
				int start = n1.getStartFlag();
				// At an equal minimum, entries whose start flags differ are ordered by flag alone,
				// and a flag of 1 comes first. Equal flags then fall back to the maximum, and
				// after that to the end flag and rank.
				if (start != n2.getStartFlag()) {
					if (start == 0)
						retVal = 1;
					else
						retVal = -1;
				} else if (max1 == max2) {
					if (n1.getEndFlag() == n2.getEndFlag())
						retVal = n1.node.getRank() - n2.node.getRank();
					else if (n1.getEndFlag() == start)
						retVal = 1;
					else
						retVal = -1;
				} else {
					OrderingSortEntry item = n1;
					retVal = -1;
					if (max2 < max1) {
						retVal = 1;
						item = n2;
					}
					// With differing maxima, the shorter interval comes first, unless its start
					// and end flags are equal. In that case the result is reversed, so the shorter
					// interval nests outside the longer one.
					if (item.getStartFlag() == item.getEndFlag())
						retVal = -retVal;
				}
			}
			return retVal;
		}
	};

	/**
	 * Compute the sorting comparator order by maximum first, then by flags and minimum
	 */

	private static final Comparator sideComparator = new Comparator() {
		public int compare(Object arg1, Object arg2) {

			int retVal = 0;
			OrderingSortEntry n1 = (OrderingSortEntry)arg1;
			OrderingSortEntry n2 = (OrderingSortEntry)arg2;

			double max1 = n1.node.getMax();
			double max2 = n2.node.getMax();

			if (max1 < max2)
				retVal = -1;
			else if (max1 > max2)
				retVal = 1;
			else {
				double min1 = n1.node.getMin();
				double min2 = n2.node.getMin();
				int end = n1.getEndFlag();
				if (end != n2.getEndFlag()) {
					if (end == 0)
						retVal = 1;
					else
						retVal = -1;
				} else if (min1 == min2) {
					if (n1.getStartFlag() == n2.getStartFlag())
						retVal = n1.node.getRank() - n2.node.getRank();
					else if (n1.getStartFlag() == end)
						retVal = -1;
					else
						retVal = 1;
				} else {
					OrderingSortEntry item = n1;
					retVal = 1;
					if (min2 > min1) {
						retVal = -1;
						item = n2;
					}
					// This mirrors the rule in positionComparator for the shared maximum. When the
					// minima differ, the nesting order is reversed for an entry whose flags match.
					if (item.getStartFlag() == item.getEndFlag())
						retVal = -retVal;
				}
			}
			return retVal;
		}
	};

	public final double getCoordinate() {
		return spacing;
	}

	public final Orientation getBounds() {
		return orientation;
	}

	private List getConstraints() {
		return constraints;
	}

	public List getNodes() {
		return nodes;
	}

	/**
	 * Key that groups nodes with the same coordinate, orientation and blockers. This class is used
	 * to decrease the number of nodes at the lowest level in a diagram order
	 */

	private final class NodeKey {

		/**
		 * Create a key for the given node
		 * @param n the node
		 */
		public NodeKey(OrderingElement n) {
			element = n;
		}

		/**
		 * The hash comes from element.hash, which computeKey refreshes in solve. Elements that are
		 * equal must therefore share this hash for the bucketing to work.
		 */
		public final int hashCode() {
			return element.hash;
		}

		/**
		 * Overridden equals method
		 * 
		 * @param o
		 * @return true if the keys represent the same key
		 */
		public final boolean equals(Object o) {
			NodeKey c = (NodeKey)o;
			boolean ret = (element.getCoordinate() == c.element.getCoordinate()) && (element.getBounds() == c.element.getBounds());
			if (ret) {
				// Blocker sets count as equal when each contains the other, so the order of
				// blockers and any duplicates do not matter.
				ret = element.blockers.containsAll(c.element.blockers);
				if (ret)
					ret = c.element.blockers.containsAll(element.blockers);
			}
			return ret;
		}

		private final OrderingElement element;

	}

	/**
	 * A list of nodes together with a rank
	 */

	private static final class OrderingBlock {

		/**
		 * Instantiate a block of nodes
		 * @param list the nodes of the block
		 * @param index the rank of the block
		 */
		public OrderingBlock(List list, int index) {
			members = list;
			rank = index;
		}

		/**
		 * Add a new member to the group
		 * 
		 * @param element The OrderingElement2 element to add
		 */
		public final void addMember(OrderingElement2 element) {
			members.add(element);
		}

		/**
		 * Retrieve the list of nodes that belong to it
		 *  
		 * @return the list of nodes that has been passed in the constructor 
		 */
		public final List getMembers() {
			return members;
		}

		/**
		 * Retrieve the rank that has been passed in the constructor
		 * @return the rank of the block
		 */
		public final int getRank() {
			return rank;
		}

		private final List members;
		private final int rank;
	}

	/**
	 * Represents an ordering constraint atom
	 */

	private static final class OrderingConstraint {

		public OrderingConstraint(OrderingElement2 start, OrderingElement2 end) {
			first = start;
			second = end;
		}

		/**
		 * @return the first node of the constraint
		 */
		public final OrderingElement2 getFirst() {
			return first;
		}

		/**
		 * @return the second node of the constraint
		 */
		public final OrderingElement2 getSecond() {
			return second;
		}

		/**
		 * @param node the first node of the constraint to set.
		 */
		public final void setFirst(OrderingElement2 node) {
			first = node;
		}

		/**
		 * @param node the second node of the constraint to set.
		 */
		public final void setSecond(OrderingElement2 node) {
			second = node;
		}

		private OrderingElement2 first;
		private OrderingElement2 second;
	}
}
