/*
 * Finds one edge route over an EdgeDecomposition. Callers build RouteVertex chains with
 * createNode, link, addSource and addTarget, set costs, and install RouteParams through
 * replaceParams. route2 then prunes the chains, computes depths and a cost scale, and tags
 * obstacle and anchor shapes with fresh token objects. Next it seeds SearchStates from the sources
 * into the decomposition's pending queue and expands polled states into further states until a
 * goal state surfaces. That state's parent chain becomes a RouteChain. The counter, best and the
 * two tokens are per-run state that route2 resets or clears around each search.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.DecompositionRegion;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.EdgeDecomposition;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class EdgeRouter3 {
	/**
	 * Read by computeScale and route2 without a null check, so it must be set through
	 * replaceParams before routing.
	 */
	RouteParams params;
	final EdgeDecomposition decomposition;
	/**
	 * Sources and targets never hold the same vertex twice, because addSource and addTarget check
	 * contains first.
	 */
	final List sources = new ArrayList();
	final List targets = new ArrayList();
	/**
	 * Every vertex made by createNode, including those that prune inserts; clearNodes releases
	 * each one.
	 */
	final List nodes = new ArrayList();
	/**
	 * Stamp source for SearchState.sortKey: reset to 0 at the start of each route2 and incremented
	 * once for each state that passes the cost test in enqueueEvent.
	 */
	int counter;
	private boolean detoursEnabled;
	PathQueue queue;
	/**
	 * The state without a path recorded by enqueueEvent; later states whose cost is not strictly
	 * below its cost.minX are dropped.
	 */
	SearchState best;
	public final DirectedPoint directedPoint = new DirectedPoint();
	/**
	 * A fresh Object is made for each run, so userData left from an earlier run never compares
	 * equal to these by identity.
	 */
	public Object obstacleToken;
	public Object anchorToken;

	EdgeRouter3(EdgeDecomposition decomposition) {
		this.decomposition = decomposition;
		this.params = null;
		// The queue is the decomposition's own pending queue, which also allocates the states that
		// seedEvents creates.
		this.queue = this.decomposition.pending;
		this.detoursEnabled = true;
	}

	final void add() {
		// Releases the vertices and empties the lists, then drops the queue reference; route2
		// dereferences queue, so it needs one again before routing.
		this.clearNodes();
		this.queue = null;
		this.sources.clear();
		this.targets.clear();
		this.nodes.clear();
	}

	/**
	 * Reports the flag that setDetoursEnabled sets, which gates every detour branch in the event
	 * generators.
	 */
	public final boolean remove() {
		return this.detoursEnabled;
	}

	public final void setDetoursEnabled(boolean enabled) {
		this.detoursEnabled = enabled;
	}

	/**
	 * Returns the previous params so the caller can put them back after a route.
	 */
	public final RouteParams replaceParams(RouteParams routeParams) {
		RouteParams graphState = this.params;
		this.params = routeParams;
		return graphState;
	}

	/**
	 * Returns how many vertices were released; sources and targets are emptied too, because they
	 * only hold vertices from this list.
	 */
	public final int clearNodes() {
		int count = 0;
		Iterator<RouteVertex> iterator = this.nodes.iterator();
		while (iterator.hasNext()) {
			iterator.next().release();
			++count;
		}
		this.nodes.clear();
		this.sources.clear();
		this.targets.clear();
		return count;
	}

	public final RouteVertex createNode(final ShapeNode shapeNode, final int type) {
		final RouteVertex routeNode = new RouteVertex(shapeNode, this, type);
		this.nodes.add(routeNode);
		return routeNode;
	}

	public final void applyCosts(final RouteVertex routeNode, final CostVector costVector) {
		// The cast requires the vertex's shape to be a DiagramShape. Cost vector index 0 goes to
		// the top segment, 1 to the right, 2 to the bottom and 3 to the left.
		final DiagramShape edgeShape = (DiagramShape) routeNode.shape;
		this.setEntryCost(routeNode, edgeShape.getRightSegment(), costVector.valueAt(1));
		this.setEntryCost(routeNode, edgeShape.getBottomSegment(), costVector.valueAt(2));
		this.setEntryCost(routeNode, edgeShape.getLeftSegment(), costVector.valueAt(3));
		this.setEntryCost(routeNode, edgeShape.getTopSegment(), costVector.valueAt(0));
	}

	public final RouteVertex createNodeWithCosts(final ShapeNode shapeNode, final int type, final CostVector costVector) {
		final RouteVertex routeNode = this.createNode(shapeNode, type);
		this.applyCosts(routeNode, costVector);
		return routeNode;
	}

	public final int resetEntryCost(final RouteVertex routeNode, final RoutingShape shape) {
		return this.setEntryCost(routeNode, shape, 0.0);
	}

	/**
	 * Returns 1 when a matching entry took the cost and 0 otherwise. Positive or negative infinity
	 * is ignored and leaves the old cost in place, while NaN is not infinite and is stored.
	 */
	public final int setEntryCost(final RouteVertex routeNode, final RoutingShape shape, final double cost) {
		int count = 0;
		if (!Double.isInfinite(cost)) {
			final RouteEntry entry = routeNode.findEntryForShape(shape);
			if (entry != null) {
				entry.cost = cost;
				count = 1;
			}
		}
		return count;
	}

	/**
	 * The sum counts how many of the shape's segments had a matching entry on this vertex.
	 */
	public final int setAllEntryCosts(final RouteVertex routeNode, final double cost) {
		int count = 0;
		final Iterator<RoutingShape> iterator = routeNode.getShape().getSegments().iterator();
		while (iterator.hasNext()) {
			count += this.setEntryCost(routeNode, iterator.next(), cost);
		}
		return count;
	}

	public final boolean link(final RouteVertex routeNode, final RouteVertex nextVertex) {
		return routeNode.setNextVertex(nextVertex);
	}

	public final boolean addSource(final RouteVertex routeNode) {
		boolean added = false;
		if (!this.sources.contains(routeNode)) {
			this.sources.add(routeNode);
			added = true;
		}
		return added;
	}

	public final boolean addTarget(final RouteVertex routeNode) {
		boolean added = false;
		if (!this.targets.contains(routeNode)) {
			this.targets.add(routeNode);
			// Marking a target visited is what lets markReachable tag its chain with flag 2.
			routeNode.visited = true;
			added = true;
		}
		return added;
	}

	final ShapeNode getShape(final RouteVertex routeNode) {
		return routeNode.getShape();
	}

	final int getDirection(final RouteVertex routeNode) {
		return routeNode.direction;
	}

	final int getDecompositionLevel() {
		return this.decomposition.idCounter;
	}

	/**
	 * For each entry, walks the routing nodes that start at the entry's shape and seeds the ones
	 * the entry fits between. Direction 2 seeds the node itself, 1 seeds its twin, 3 seeds both
	 * and 0 seeds neither. The count includes states that enqueueEvent then rejects.
	 */
	final int seedEvents(final RouteVertex routeNode) {
		RouteEntry routeEntry = routeNode.entryList;
		int count = 0;
		while (routeEntry != null) {
			for (RoutingNode routingNode = routeEntry.firstSegment; routingNode != null
					&& routingNode.getFirstShape() == routeEntry.shape; routingNode = routingNode.getMatchedPath()) {
				if (routeEntry.fitsBetween(routingNode)) {
					if (routeNode.direction == 2 || routeNode.direction == 3) {
						final SearchState state = this.decomposition.pending.allocate();
						state.init(routingNode, routeNode);
						this.enqueueEvent(state);
						++count;
					}
					if (routeNode.direction == 1 || routeNode.direction == 3) {
						final SearchState twinState = this.decomposition.pending.allocate();
						twinState.init(routingNode.twin, routeNode);
						this.enqueueEvent(twinState);
						++count;
					}
				}
			}
			routeEntry = routeEntry.nextEntry;
		}
		return count;
	}

	/**
	 * The flags act as depth marks: -1 is unvisited, -2 is in progress and 0 or more is the number
	 * of links to the end of the chain. For A→B→C, C gets 0, B gets 1 and A gets 2. Meeting -2
	 * means the chain loops back on itself, and false is returned. updateCosts runs only after the
	 * successor's depth is known.
	 */
	final boolean computeDepth(final RouteVertex routeNode) {
		boolean ok = true;
		if (routeNode != null) {
			if (routeNode.flags == -2) {
				ok = false;
			} else if (routeNode.flags >= 0) {
				ok = true;
			} else {
				routeNode.flags = -2;
				if (routeNode.nextVertex != null) {
					ok = this.computeDepth(routeNode.nextVertex);
					routeNode.flags = routeNode.nextVertex.flags + 1;
				} else {
					routeNode.flags = 0;
				}
				routeNode.updateCosts();
			}
		}
		return ok;
	}

	/**
	 * Expects flags reset to 0 by prune. A node becomes 1 on entry, which stops repeat visits and
	 * loops, and becomes 2 when it is a target or its successor is 2, meaning a target lies
	 * further along its chain.
	 */
	final void markReachable(final RouteVertex routeNode) {
		if (routeNode.flags == 0) {
			routeNode.flags = 1;
			if (routeNode.nextVertex != null) {
				this.markReachable(routeNode.nextVertex);
				if (routeNode.nextVertex.flags == 2) {
					routeNode.flags = 2;
				}
			}
			if (routeNode.visited) {
				routeNode.flags = 2;
			}
		}
	}

	// Chains extra nodes along the shape hierarchy between this node's end shape and the start shape of its successor.
	final void insertIntermediateNodes(final RouteVertex routeNode) {
		final RouteVertex nextVertex = routeNode.nextVertex;
		if (nextVertex != null) {
			final RouteBox endShape = routeNode.getEndShape();
			final RouteBox startShape = nextVertex.getStartShape();
			// When the two shapes are the same, the existing direct link is kept.
			if (endShape != startShape) {
				final LinkedList<ShapeNode> list = new LinkedList<>();
				final LinkedList<ShapeNode> list2 = new LinkedList<>();
				// Both lists are built root first by prepending each owner, so their common owners
				// form a shared prefix.
				ShapeNode ancestor = endShape;
				while (ancestor != null) {
					list.addFirst(ancestor);
					ancestor = ancestor.getOwner();
				}
				ShapeNode current;
				for (current = startShape; current != null; current = current.getOwner()) {
					list2.addFirst(current);
				}
				// Strips the shared prefix while remembering its last element, the nearest common
				// owner, which is then put back at the head of the end-side list.
				ShapeNode common = list.getFirst();
				while (list.size() > 0 && list2.size() > 0 && list.getFirst() == list2.getFirst()) {
					common = list.getFirst();
					list.removeFirst();
					list2.removeFirst();
				}
				list.addFirst(common);
				// For example, owner chains root,C,X,E for the end and root,C,Y,S for the start
				// give nodes E and X with type 2, then Y and S with type 1, linked
				// routeNode→E→X→Y→S→nextVertex. The common owner C gets no node.
				RouteVertex previous = null;
				RouteVertex last = routeNode;
				// current is null on entry, so the first pass only loads the end shape; each later
				// pass creates a node for the element taken the pass before, and the pass that
				// takes the common owner therefore creates its node only for the element below it.
				while (list.size() > 0) {
					final ShapeNode shape = current;
					previous = last;
					current = list.getLast();
					list.removeLast();
					if (shape != null) {
						last = this.createNode(shape, 2);
						this.setAllEntryCosts(last, 0.0);
						this.link(previous, last);
					}
				}
				// Here the node is made for the element just taken rather than the previous one,
				// so every start-side shape below the common owner gets a node.
				while (list2.size() > 0) {
					final ShapeNode shape = current;
					previous = last;
					current = list2.getFirst();
					list2.removeFirst();
					if (shape != null) {
						last = this.createNode(current, 1);
						this.setAllEntryCosts(last, 0.0);
						this.link(previous, last);
					}
				}
				this.link(last, nextVertex);
				list.clear();
				list2.clear();
			}
		}
	}

	/**
	 * Resets flags, marks what each source can reach, cuts links to successors that reach no
	 * target, and then adds hierarchy nodes on the surviving links.
	 */
	final boolean prune() {
		final Iterator<RouteVertex> iterator = this.nodes.iterator();
		while (iterator.hasNext()) {
			iterator.next().flags = 0;
		}
		final Iterator<RouteVertex> iterator2 = this.sources.iterator();
		while (iterator2.hasNext()) {
			this.markReachable(iterator2.next());
		}
		final Iterator<RouteVertex> iterator3 = this.nodes.iterator();
		while (iterator3.hasNext()) {
			final RouteVertex routeNode = iterator3.next();
			if (routeNode.nextVertex != null && routeNode.nextVertex.flags != 2) {
				routeNode.nextVertex = null;
			}
		}
		// Iterates over a copy because insertIntermediateNodes calls createNode, which appends to
		// nodes; iterating the ArrayList itself would throw ConcurrentModificationException.
		final ArrayList<RouteVertex> list = new ArrayList<>();
		list.addAll(this.nodes);
		final Iterator<RouteVertex> iterator4 = list.iterator();
		while (iterator4.hasNext()) {
			final RouteVertex routeNode2 = iterator4.next();
			if (routeNode2.nextVertex != null) {
				this.insertIntermediateNodes(routeNode2);
			}
		}
		list.clear();
		return true;
	}

	/**
	 * Returns the smallest costRange.minX over the vertex's entries, or positive infinity when it
	 * has none.
	 */
	final double minDistance(RouteVertex routeNode) {
		double min = Double.POSITIVE_INFINITY;
		RouteEntry routeEntry = routeNode.entryList;
		while (routeEntry != null) {
			min = Math.min(min, routeEntry.costRange.minX);
			routeEntry = routeEntry.nextEntry;
		}
		return min;
	}

	/**
	 * The scale defaults to the full width. A false result means some chain from a source loops,
	 * so route2 gives up.
	 */
	final boolean computeScale() {
		this.params.scale = this.params.width;
		boolean ok = true;
		if (!this.prune()) {
			ok = false;
		} else {
			for (final RouteVertex routeNode : (List<RouteVertex>) this.nodes) {
				routeNode.flags = -1;
				if (routeNode.nextVertex != null) {
				}
			}
			final Iterator<RouteVertex> iterator2 = this.sources.iterator();
			while (iterator2.hasNext()) {
				ok &= this.computeDepth(iterator2.next());
			}
			// In routing mode 1 the width is spread over the largest possible cost. For example,
			// width 100, smallest source entry 2, largest source maxCost 3 and largest target
			// maxCost 5 give a total of 10 and a scale of 10. A total of 1 or less keeps the scale
			// at the full width. If no source has an entry, the total is infinite and the scale
			// becomes 0.
			if (this.params.routingMode == 1 && ok) {
				double min = Double.POSITIVE_INFINITY;
				double maxTargetCost = 0.0;
				double maxSourceCost = 0.0;
				final Iterator<RouteVertex> iterator3 = this.targets.iterator();
				while (iterator3.hasNext()) {
					maxTargetCost = Math.max(maxTargetCost, iterator3.next().maxCost);
				}
				final Iterator<RouteVertex> iterator4 = this.sources.iterator();
				while (iterator4.hasNext()) {
					final RouteVertex routeNode2 = iterator4.next();
					min = Math.min(min, this.minDistance(routeNode2));
					maxSourceCost = Math.max(maxSourceCost, routeNode2.maxCost);
				}
				final double total = min + (maxSourceCost + maxTargetCost);
				if (total > 1.0) {
					this.params.scale = this.params.width / total;
				}
				// Depths are reset and computed again so that each vertex's updateCosts runs once
				// more after the scale has changed.
				final Iterator<RouteVertex> iterator5 = this.nodes.iterator();
				while (iterator5.hasNext()) {
					iterator5.next().flags = -1;
				}
				final Iterator<RouteVertex> iterator6 = this.sources.iterator();
				while (iterator6.hasNext()) {
					ok &= this.computeDepth(iterator6.next());
				}
			}
		}
		return ok;
	}

	/**
	 * Returns null if computeScale fails or the queue runs dry; otherwise returns the path traced
	 * back from the first goal state polled.
	 */
	final RouteChain route2() {
		RouteChain chain;
		if (!this.computeScale()) {
			chain = null;
		} else {
			// The tokens are set before any state is seeded or expanded and cleared only after the
			// queue is emptied, so they are present for the whole search.
			this.markShapes();
			this.queue.clearAll();
			this.decomposition.registerItem(this);
			this.resetCounter();
			this.best = null;
			final Iterator<RouteVertex> iterator = this.sources.iterator();
			while (iterator.hasNext()) {
				final RouteVertex node = iterator.next();
				this.seedEvents(node);
			}
			SearchState searchState = this.queue.poll();
			int steps = 0;
			// A polled state without a path is the kind enqueueEvent records as best; it ends the
			// loop without being expanded, because processEvent reads getPath().enabled.
			while (searchState != null && searchState.getPath() != null) {
				this.processEvent(searchState);
				searchState = this.queue.poll();
				++steps;
			}
			final boolean found = searchState != null;
			RouteChain path = null;
			if (found) {
				path = this.buildPath(searchState, false);
			}
			// Clears the states left over after the search.
			this.queue.clearAll();
			this.unmarkShapes();
			chain = path;
		}
		return chain;
	}

	/**
	 * An obstacle entry is either a ShapeNode, whose segments all get the token, or is cast to a
	 * RoutingShape; anything else throws ClassCastException. unmarkShapes later sets these
	 * userData fields to null, not back to any value they had before.
	 */
	private void markShapes() {
		this.obstacleToken = new Object();
		this.anchorToken = new Object();
		final RouteParams params = this.params;
		final Iterator<Object> iterator = params.getObstacles().iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			if (next instanceof ShapeNode) {
				final Iterator<RoutingShape> iterator2 = ((ShapeNode) next).getSegments().iterator();
				while (iterator2.hasNext()) {
					iterator2.next().userData = this.obstacleToken;
				}
			} else {
				((RoutingShape) next).userData = this.obstacleToken;
			}
		}
		final Iterator<ShapeNode> iterator3 = params.getAnchors().iterator();
		while (iterator3.hasNext()) {
			iterator3.next().userData = this.anchorToken;
		}
	}

	private void unmarkShapes() {
		this.obstacleToken = null;
		this.anchorToken = null;
		final RouteParams params = this.params;
		final Iterator<Object> iterator = params.getObstacles().iterator();
		while (iterator.hasNext()) {
			final Object next = iterator.next();
			if (next instanceof ShapeNode) {
				final Iterator<RoutingShape> iterator2 = ((ShapeNode) next).getSegments().iterator();
				while (iterator2.hasNext()) {
					iterator2.next().userData = null;
				}
			} else {
				((RoutingShape) next).userData = null;
			}
		}
		final Iterator<ShapeNode> iterator3 = params.getAnchors().iterator();
		while (iterator3.hasNext()) {
			iterator3.next().userData = null;
		}
	}

	/**
	 * Expands a state across the region toward the next side. First it skips the prevSide nodes
	 * and the nextSide nodes at or before the last edge's startCoord, comparing nextSide nodes by
	 * their negated minorCoord. Then, for each remaining nextSide node, it advances both sweeps so
	 * the bounds fold in every locked segment passed so far, and it enqueues one bounded
	 * createNext state attached to that node. Returns how many states were accepted.
	 */
	final int generateSideEvents(final SearchState state, final DecompositionRegion decompositionRegion) {
		int count = 0;
		final int side = state.side;
		final int nextSide = (side + 1) % 4;
		final int prevSide = (side + 3) % 4;
		RoutingNode segment2 = decompositionRegion.sides[prevSide].head;
		RoutingNode rightPathSeg = decompositionRegion.sides[nextSide].tail;
		RoutingNode thisSegmentBest = null;
		RoutingNode opposeSegmentBest = null;
		while (segment2 != null && segment2.majorCoord <= state.lastEdge.startCoord) {
			segment2 = segment2.prevNode;
		}
		while (rightPathSeg != null && -rightPathSeg.minorCoord <= state.lastEdge.startCoord) {
			rightPathSeg = rightPathSeg.nextNode;
		}
		RoutingNode nextNode = rightPathSeg;
		RoutingNode prevNode = segment2;
		RoutingNode routingNode;
		if (prevNode != null && !prevNode.isLocked()) {
			routingNode = prevNode.secondaryTrackSet.getLeftHead(side);
		} else {
			routingNode = decompositionRegion.getLeftHead(side);
		}
		RoutingNode routingNode2;
		if (nextNode != null && !nextNode.isLocked()) {
			routingNode2 = nextNode.secondaryTrackSet.getRightHead(side);
		} else {
			routingNode2 = decompositionRegion.getRightHead(side);
		}
		// These two loops fix the bounds taken from locked segments on either side of leftLimit;
		// they apply to every state this call creates.
		for (RoutingNode edge = decompositionRegion.findEdgeAfter(side, -state.leftLimit.startCoord); edge != null; edge = edge
				.prevNode) {
			opposeSegmentBest = RoutingNode.minByCoord(opposeSegmentBest, edge.findLockedSegment());
		}
		for (RoutingNode opposite = decompositionRegion.findOppositeBefore(side, -state.leftLimit.startCoord); opposite != null; opposite = opposite
				.nextNode) {
			thisSegmentBest = RoutingNode.minByCoord(thisSegmentBest, opposite.findLockedSegment());
		}
		while (rightPathSeg != null) {
			while (nextNode != null
					&& -nextNode.minorCoord < rightPathSeg.secondaryTrackSet.getLeftHead(nextSide).startCoord) {
				nextNode = nextNode.nextNode;
				if (nextNode != null) {
					routingNode2 = RoutingNode.minByCoord(routingNode2, nextNode.findLockedSegment());
				}
			}
			while (prevNode != null) {
				if (nextNode != null && !(prevNode.minorCoord < -nextNode.minorCoord)) {
					break;
				}
				routingNode = RoutingNode.minByCoord(routingNode, prevNode.findLockedSegment());
				prevNode = prevNode.prevNode;
			}
			// Either limit counts as exceeded when its node is missing or its startCoord is beyond
			// the prevSide slot.
			final boolean headBeyondLimit = routingNode == null
					|| !(routingNode.startCoord <= decompositionRegion.sides[prevSide].slot);
			final boolean boundBeyondLimit = state.lowerBound == null
					|| state.lowerBound.startCoord > decompositionRegion.sides[prevSide].slot;
			final SearchState bounded = state.copy();
			bounded.setBounds(routingNode, routingNode2);
			bounded.computeCostSpan();
			final SearchState createNext = bounded.createNext();
			// When the left head lies beyond the slot, the next state's lower bound comes from the
			// region head, combined with the head segment of the node just past prevNode.
			if (!headBeyondLimit) {
				createNext.setBounds(opposeSegmentBest, thisSegmentBest);
			} else {
				RoutingNode previousSeg = decompositionRegion.getHead(side);
				if (prevNode != null && prevNode.nextNode != null) {
					previousSeg = RoutingNode.minByCoord(previousSeg, prevNode.nextNode.headSegment());
				}
				createNext.setBounds(previousSeg, thisSegmentBest);
			}
			createNext.attach(rightPathSeg);
			if (this.enqueueEvent(createNext)) {
				++count;
			}
			// A detour is a second candidate from a copy whose lower bound is widened to the
			// prevSide head when the state's own bound was beyond the slot.
			if (this.detoursEnabled && (headBeyondLimit || boundBeyondLimit)) {
				final SearchState detour = state.copy();
				if (boundBeyondLimit) {
					detour.setBounds(decompositionRegion.getHead(prevSide), routingNode2);
				} else {
					detour.setBounds(routingNode, routingNode2);
				}
				detour.computeCostSpan();
				final SearchState detourNext = detour.createNext();
				detourNext.setBounds(opposeSegmentBest, thisSegmentBest);
				detourNext.attach(rightPathSeg);
				if (this.enqueueEvent(detourNext)) {
					++count;
				}
			}
			// When both sweeps stand on the same node, nextNode steps past it so the next target
			// node sees its locked segment.
			if (nextNode == rightPathSeg) {
				nextNode = nextNode.nextNode;
				if (nextNode != null) {
					routingNode2 = RoutingNode.minByCoord(routingNode2, nextNode.findLockedSegment());
				}
			}
			rightPathSeg = rightPathSeg.nextNode;
		}
		return count;
	}

	/**
	 * Mirrors generateSideEvents: it walks prevSide nodes backward, builds createPrev states, and
	 * checks the upper bound against the nextSide slot.
	 */
	final int generateOppositeEvents(final SearchState state, final DecompositionRegion decompositionRegion) {
		int count = 0;
		final int side = state.side;
		final int nextSide = (side + 1) % 4;
		final int prevSide = (side + 3) % 4;
		RoutingNode routingNode = decompositionRegion.sides[prevSide].head;
		RoutingNode rightPathSeg = decompositionRegion.sides[nextSide].tail;
		RoutingNode thisSegmentBest = null;
		RoutingNode opposeSegmentBest = null;
		while (routingNode != null && routingNode.majorCoord <= state.lastEdge.startCoord) {
			routingNode = routingNode.prevNode;
		}
		while (rightPathSeg != null && -rightPathSeg.minorCoord <= state.lastEdge.startCoord) {
			rightPathSeg = rightPathSeg.nextNode;
		}
		RoutingNode nextNode = rightPathSeg;
		RoutingNode routingNode2 = routingNode;
		RoutingNode leftHead;
		if (routingNode2 != null && !routingNode2.isLocked()) {
			leftHead = routingNode2.secondaryTrackSet.getLeftHead(side);
		} else {
			leftHead = decompositionRegion.getLeftHead(side);
		}
		RoutingNode routingNode3;
		if (nextNode != null && !nextNode.isLocked()) {
			routingNode3 = nextNode.secondaryTrackSet.getRightHead(side);
		} else {
			routingNode3 = decompositionRegion.getRightHead(side);
		}
		for (RoutingNode edge = decompositionRegion.findEdgeBefore(side, state.rightLimit.startCoord); edge != null; edge = edge
				.nextNode) {
			opposeSegmentBest = RoutingNode.minByCoord(opposeSegmentBest, edge.findLockedSegment());
		}
		for (RoutingNode opposite = decompositionRegion.findOppositeAfter(side, state.rightLimit.startCoord); opposite != null; opposite = opposite
				.prevNode) {
			thisSegmentBest = RoutingNode.minByCoord(thisSegmentBest, opposite.findLockedSegment());
		}
		while (routingNode != null) {
			while (routingNode2 != null
					&& routingNode2.majorCoord < routingNode.secondaryTrackSet.getRightHead(prevSide).startCoord) {
				routingNode2 = routingNode2.prevNode;
				if (routingNode2 != null) {
					leftHead = RoutingNode.minByCoord(leftHead, routingNode2.findLockedSegment());
				}
			}
			while (nextNode != null) {
				if (routingNode2 != null && !(-nextNode.majorCoord < routingNode2.majorCoord)) {
					break;
				}
				routingNode3 = RoutingNode.minByCoord(routingNode3, nextNode.findLockedSegment());
				nextNode = nextNode.nextNode;
			}
			final boolean headBeyondLimit = routingNode3 == null
					|| !(routingNode3.startCoord <= decompositionRegion.sides[nextSide].slot);
			final boolean boundBeyondLimit = state.upperBound == null
					|| state.upperBound.startCoord > decompositionRegion.sides[nextSide].slot;
			final SearchState bounded = state.copy();
			bounded.setBounds(leftHead, routingNode3);
			bounded.computeCostSpan();
			final SearchState createPrev = bounded.createPrev();
			if (!headBeyondLimit) {
				createPrev.setBounds(thisSegmentBest, opposeSegmentBest);
			} else {
				RoutingNode nextSeg = decompositionRegion.getHead(side);
				if (nextNode != null && nextNode.prevNode != null) {
					nextSeg = RoutingNode.minByCoord(nextSeg, nextNode.prevNode.tailSegment());
				}
				createPrev.setBounds(thisSegmentBest, nextSeg);
			}
			createPrev.attach(routingNode);
			if (this.enqueueEvent(createPrev)) {
				++count;
			}
			if (this.detoursEnabled && (headBeyondLimit || boundBeyondLimit)) {
				final SearchState detour = state.copy();
				if (boundBeyondLimit) {
					detour.setBounds(leftHead, decompositionRegion.getHead(nextSide));
				} else {
					detour.setBounds(leftHead, routingNode3);
				}
				detour.computeCostSpan();
				final SearchState detourPrev = detour.createPrev();
				detourPrev.setBounds(thisSegmentBest, opposeSegmentBest);
				detourPrev.attach(routingNode);
				if (this.enqueueEvent(detourPrev)) {
					++count;
				}
			}
			if (routingNode2 == routingNode) {
				routingNode2 = routingNode2.prevNode;
				if (routingNode2 != null) {
					leftHead = RoutingNode.minByCoord(leftHead, routingNode2.findLockedSegment());
				}
			}
			routingNode = routingNode.prevNode;
		}
		return count;
	}

	/**
	 * The count stays 0, so callers learn nothing from the result. The intermediate createNext
	 * state is held by adjustRef(1) while the two generators branch from it, then released. The
	 * order of the calls decides the sortKey stamps its children get.
	 */
	final int generateVerticalEvents(final SearchState state, final DecompositionRegion decompositionRegion) {
		final int count = 0;
		final int side = state.side;
		final int prevSide = (side + 3) % 4;
		// Detours apply only when the prevSide has nodes and the lower bound is missing or beyond
		// that side's slot.
		final boolean detour = this.detoursEnabled && decompositionRegion.sides[prevSide].head != null
				&& (state.lowerBound == null || state.lowerBound.startCoord > decompositionRegion.sides[prevSide].slot);
		SearchState state2 = state;
		if (detour) {
			state2 = state.copy();
			state2.setBounds(decompositionRegion.getHead(prevSide), null);
			state2.computeCostSpan();
		}
		final SearchState state3 = state2.createNext();
		state3.computeCostSpan();
		state3.adjustRef(1);
		this.generateSideEvents(state3, decompositionRegion);
		this.generateOppositeEvents(state3, decompositionRegion);
		state3.adjustRef(-1);
		// Two extra fan-outs follow: one bounded by the first edge of the prevSide head's track
		// set, and one that starts from the region's left head and then the side's own head.
		if (detour) {
			final SearchState state4 = state.copy();
			final RoutingNode first = decompositionRegion.sides[prevSide].head;
			final SearchState next = state4.createNext();
			next.setBounds(first.secondaryTrackSet.getFirstEdge(side), null);
			next.computeCostSpan();
			next.adjustRef(1);
			this.generateSideEvents(next, decompositionRegion);
			this.generateOppositeEvents(next, decompositionRegion);
			next.adjustRef(-1);
			final SearchState state5 = state.copy();
			state5.setBounds(decompositionRegion.getLeftHead(side), null);
			state5.computeCostSpan();
			final RoutingNode sideStart = decompositionRegion.sides[side].head;
			final SearchState next2 = state5.createNext();
			next2.setBounds(sideStart, null);
			next2.computeCostSpan();
			next2.adjustRef(1);
			this.generateSideEvents(next2, decompositionRegion);
			this.generateOppositeEvents(next2, decompositionRegion);
			next2.adjustRef(-1);
		}
		return count;
	}

	/**
	 * Counterpart of generateVerticalEvents built with createPrev, the nextSide tail and the upper
	 * bound; it calls the opposite generator before the side generator.
	 */
	final int generateHorizontalEvents(final SearchState state, final DecompositionRegion decompositionRegion) {
		final int count = 0;
		final int side = state.side;
		final int nextSide = (side + 1) % 4;
		SearchState state2 = state;
		final boolean detour = this.detoursEnabled && decompositionRegion.sides[nextSide].tail != null
				&& (state.upperBound == null || state.upperBound.startCoord > decompositionRegion.sides[nextSide].slot);
		if (detour) {
			state2 = state.copy();
			state2.setBounds(null, decompositionRegion.getHead(nextSide));
			state2.computeCostSpan();
		}
		final SearchState state3 = state2.createPrev();
		state3.computeCostSpan();
		state3.adjustRef(1);
		this.generateOppositeEvents(state3, decompositionRegion);
		this.generateSideEvents(state3, decompositionRegion);
		state3.adjustRef(-1);
		if (detour) {
			final SearchState state4 = state.copy();
			final RoutingNode first = decompositionRegion.sides[nextSide].tail;
			final SearchState prev = state4.createPrev();
			prev.setBounds(null, first.secondaryTrackSet.getFirstEdge(side));
			prev.computeCostSpan();
			prev.adjustRef(1);
			this.generateOppositeEvents(prev, decompositionRegion);
			this.generateSideEvents(prev, decompositionRegion);
			prev.adjustRef(-1);
			final SearchState state5 = state.copy();
			state5.setBounds(null, decompositionRegion.getRightHead(side));
			state5.computeCostSpan();
			final RoutingNode sideStart = decompositionRegion.sides[side].head;
			final SearchState prev2 = state5.createPrev();
			prev2.setBounds(null, sideStart);
			prev2.computeCostSpan();
			prev2.adjustRef(1);
			this.generateOppositeEvents(prev2, decompositionRegion);
			this.generateSideEvents(prev2, decompositionRegion);
			prev2.adjustRef(-1);
		}
		return count;
	}

	/**
	 * processEvent needs a state with a path, which route2 ensures. It stays the same for every
	 * state and the method returns 0 regardless.
	 */
	final int processEvent(final SearchState state) {
		state.adjustRef(1);
		final DecompositionRegion secondaryTrackSet = state.current.secondaryTrackSet;
		final int count = 0;
		final int side = state.side;
		RoutingNode edge = secondaryTrackSet.findEdgeAfter(side, -state.leftLimit.startCoord);
		final RoutingNode leftHead = secondaryTrackSet.getLeftHead(side);
		final RoutingNode rightHead = secondaryTrackSet.getRightHead(side);
		// Queues a copy for each edge of the current node's track set lying between leftLimit and
		// rightLimit, walking backward from the first edge past the negated leftLimit; each copy
		// is bounded by the region's left and right heads.
		for (; edge != null && edge.minorCoord < state.rightLimit.startCoord; edge = edge.prevNode) {
			final SearchState copy = state.copy();
			copy.setBounds(leftHead, rightHead);
			copy.attach(edge);
			this.enqueueEvent(copy);
		}
		if (state.getPath().enabled) {
			this.generateOppositeEvents(state, secondaryTrackSet);
			this.generateSideEvents(state, secondaryTrackSet);
			this.generateHorizontalEvents(state, secondaryTrackSet);
			this.generateVerticalEvents(state, secondaryTrackSet);
		}
		state.adjustRef(-1);
		return count;
	}

	/**
	 * Rejects costs of 1.0E200 or more, and any cost not strictly below best's cost.minX; for
	 * example, with best at 40, a state costing 40 is dropped. A state gets a stamp before
	 * sweepSegments, and it is queued only if the sweep leaves holdCount above 0.
	 */
	final boolean enqueueEvent(final SearchState state) {
		state.adjustRef(1);
		boolean queued = false;
		final double cost = state.getCost();
		if (cost < 1.0E200 && (this.best == null || cost < this.best.cost.minX)) {
			state.sortKey = this.resetCounter3();
			state.sweepSegments(state.current);
			if (state.holdCount > 0) {
				if (state.getPath() == null) {
					// The first state without a path to get here becomes best and bounds all later
					// costs.
					this.best = state;
				}
				state.computeCost();
				this.queue.enqueue(state);
				queued = true;
			}
		}
		state.adjustRef(-1);
		return queued;
	}

	/**
	 * Walks parent links from the goal back to the seed. A path change between a state and its
	 * parent adds a link to the parent's vertex, and a nonzero turn starts a new segment at the
	 * front of the list, so the list ends up ordered from the source.
	 */
	final RouteChain buildPath(SearchState parent, final boolean b) {
		SearchState state = parent;
		final LinkedList<RouteSegment> list = new LinkedList<>();
		RouteVertex pathNode = null;
		RouteSegment routeSegment = new RouteSegment(state);
		routeSegment.flipOrientation();
		list.addFirst(routeSegment);
		// The loop stops at the root state, whose parent is null, and never at null itself, so
		// state.path and state.origin below belong to the seed state.
		for (; state != null && state.parent != null; state = state.parent) {
			if (state.parent.getPath() != state.getPath()) {
				routeSegment.addLink(state.parent.getPath(), state.current.getFirstShape());
				pathNode = state.parent.getPath();
				routeSegment.updateBounds(pathNode);
			}
			if (state.current != null && b) {
			}
			if (state.turn != 0) {
				if (state.parent.current != null) {
					routeSegment = new RouteSegment(state.parent);
				} else {
					routeSegment = new RouteSegment(state.parent);
				}
				routeSegment.flipOrientation();
				list.addFirst(routeSegment);
				routeSegment.updateBounds(pathNode);
			}
		}
		if (state.current != null && b) {
		}
		routeSegment.addLink(state.path, state.origin.getFirstShape());
		// Each segment is flipped once when created and once more here after the walk.
		final Iterator<RouteSegment> iterator = list.iterator();
		while (iterator.hasNext()) {
			iterator.next().flipOrientation();
		}
		this.validatePath(list);
		return new RouteChain(list);
	}

	private void validatePath(final List list) {
		RoutingBounds routeSegment = null;
		RouteSegment first = null;
		final Iterator<RouteSegment> iterator = list.iterator();
		while (iterator.hasNext()) {
			final RoutingBounds next = iterator.next();
			if (first != null && routeSegment.getEndBound().isChained()) {
			}
			first = (RouteSegment) routeSegment;
			routeSegment = next;
		}
	}

	final int resetCounter() {
		this.counter = 0;
		return this.counter;
	}

	/**
	 * Pre-increments the counter, so the first stamp after resetCounter is 1.
	 */
	final int resetCounter3() {
		++this.counter;
		return this.counter;
	}
}
