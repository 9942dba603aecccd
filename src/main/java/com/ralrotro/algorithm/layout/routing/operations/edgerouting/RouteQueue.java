/*
 * Keeps QueueNode objects in an EntryList ordered by QueueNode.compareCost, and pools the nodes
 * themselves. allocateNode puts each node at the front of a doubly linked active list headed by
 * head, taking nodes from the freeHead list before creating new ones. Each allocation gets the
 * next sequence number as its index, and clearNodes resets that number to zero. setContext must
 * run before anything reads group or context. dispose clears the active nodes, destroys the pooled
 * ones and drops the heap, after which the queue cannot be used.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.EntryList;

import java.util.Comparator;

public final class RouteQueue {

	public RouteQueue() {
		freeHead = null;
		head = null;
		count = 0;
		sequence = 0;
		bufferOne = new double[1];
		bufferTwo = new double[2];
		pointA = new TSPoint();
		pointB = new TSPoint();
		head = null;
		freeHead = null;
		count = 0;
		sequence = 0;
		// The comparator is an inner class so it can compare nodes through compareCost.
		heap = new EntryList(this. new NodeComparator());
	}

	public final void setContext(RouteSearch context) {
		this.context = context;
		group = context.routingContext;
	}

	public final void dispose() {
		clearNodes();
		releaseNodes();
		heap = null;
	}

	final boolean insert(QueueNode node) {
		return heap.add(node);
	}

	final boolean removeNode(QueueNode node) {
		return heap.remove(node);
	}

	/**
	 * Removes and returns the minimum node, or null when the heap is empty.
	 */
	public final QueueNode poll() {
		QueueNode node = null;
		if (!heap.isEmpty()) {
			node = (QueueNode)heap.peekMin();
			heap.remove(node);
		}
		return node;
	}

	public final int clearNodes() {
		heap.clear();
		// Relies on QueueNode.release to move head forward; the loop ends only once head is null.
		for (; head != null; head.release());
		sequence = 0;
		return count;
	}

	final boolean isEmpty() {
		return heap.isEmpty();
	}

	// Reuses a node from the free list when possible and puts it at the head of the active list.
	public final QueueNode allocateNode() {
		QueueNode result;
		// Pops the free list head and clears the back link of the new free head.
		if (freeHead != null) {
			result = freeHead;
			freeHead = result.next;
			if (freeHead != null)
				freeHead.previous = null;
		} else {
			result = new QueueNode(this);
		}
		result.previous = null;
		result.next = head;
		// Indexes restart at 0 after clearNodes, so they are unique only among nodes allocated
		// since the last clear.
		result.index = sequence;
		if (head != null)
			head.previous = result;
		head = result;
		count++;
		sequence++;
		return result;
	}

	public final int releaseNodes() {
		QueueNode next;
		// next is read before destroy so the walk does not depend on the node after it is
		// destroyed.
		for (QueueNode node = freeHead; node != null; node = next) {
			next = node.next;
			node.destroy();
		}

		freeHead = null;
		return count;
	}

	public QueueNode freeHead;
	public QueueNode head;
	public int count;
	public RouteGroup group;
	public RouteSearch context;
	public int sequence;
	public final double bufferOne[];
	public final double bufferTwo[];
	public final TSPoint pointA;
	public final TSPoint pointB;
	private EntryList heap;

	private final class NodeComparator
	implements Comparator {

		public int compare(Object one, Object two) {
			return ((QueueNode)one).compareCost((QueueNode)two);
		}
	}

}
