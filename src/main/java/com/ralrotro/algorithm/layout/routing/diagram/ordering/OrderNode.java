/*
 * Links order nodes through their next reference into parent chains and compares two nodes by the
 * order values of their branches under the nearest shared ancestor. The base class has no
 * children, zero coordinates and no links; the segment, group and constraint kinds are reported
 * through overridable methods. Each id comes from the SegmentOrderer passed to the constructor.
 * The visited flag is shared scratch state that findCommonAncestor sets and clears around each
 * search.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.util.TSSystem;

import java.util.List;

public class OrderNode {
	private int id;

	private OrderNode next;

	private int order;

	private boolean visited;

	public OrderNode(SegmentOrderer orderer) {
		id = orderer.nextId();

		next = null;
		visited = false;

		// Integer.MIN_VALUE marks an order that setOrder has not assigned yet.
		order = Integer.MIN_VALUE;
	}

	public final OrderNode getNext() {
		return next;
	}

	/**
	 * Returns the new next, so calls can be chained.
	 */
	public final OrderNode setNext(OrderNode segOrderNode) {
		this.next = segOrderNode;

		return next;
	}

	public final int getOrder() {
		return order;
	}

	public final void setOrder(int swt) {
		order = swt;
	}

	public SegmentOrderNode asSegment() {
		return null;
	}

	public List getChildren() {
		return null;
	}

	public double getMinCoord() {
		return 0;
	}

	public double getMaxCoord() {
		return 0;
	}

	public boolean isLeftNeighborEnd() {
		return true;
	}

	public boolean isRightNeighborEnd() {
		return true;
	}

	public void linkTo(OrderNode end) {

	}

	public boolean isSegment() {
		return false;
	}

	public boolean isGroup() {
		return false;
	}

	public boolean isConstraint() {
		return false;
	}

	public boolean hasRightNeighbor() {
		// The cast is reached only when isSegment is true, which a subclass must report.
		return ((isSegment()) && ((SegmentOrderNode) this).hasRightNeighbor());
	}

	public boolean hasLeftNeighbor() {
		return ((isSegment()) && ((SegmentOrderNode) this).hasLeftNeighbor());
	}

	/**
	 * Returns 0 for the same node or when one node is an ancestor of the other. Otherwise each
	 * side climbs to the child directly under the common ancestor and their orders decide the
	 * result. Equal orders give 1, not 0. If the chains share no node, the ancestor is null and
	 * the two chain roots are compared.
	 */
	public final int compareOrder(OrderNode b) {
		int result = 0;

		if (!(this == b)) {
			OrderNode a_off = this, b_off = b;

			OrderNode ancestor = findCommonAncestor(b);

			if ((ancestor != this) && (ancestor != b)) {
				while (a_off.getNext() != ancestor) {
					a_off = a_off.getNext();
				}

				while (b_off.getNext() != ancestor) {
					b_off = b_off.getNext();
				}

				if (a_off.getOrder() < b_off.getOrder()) {
					result = -1;
				} else {
					result = 1;
				}
			}
		}

		return result;
	}

	private final OrderNode findCommonAncestor(OrderNode source) {
		OrderNode pivot = this;

		// Marks the whole chain of source; walking up from this, the first marked node is the
		// nearest shared ancestor. The flags are cleared afterwards so the next search starts
		// clean.
		source.markVisited(true);

		while ((pivot != null) && (!pivot.visited)) {
			pivot = pivot.getNext();
		}

		source.markVisited(false);

		return pivot;
	}

	private final void markVisited(boolean b) {
		OrderNode pivot = this;

		while (pivot != null) {
			pivot.visited = b;
			pivot = pivot.getNext();
		}
	}

	public int getId() {
		return id;
	}

	public void printState(boolean newline, int indent) {
		printHeader(indent);

		if (newline) {
			TSSystem.println("", indent);
		}
	}

	public void printAll(boolean next_objs, int indent) {
		OrderNode pivot = this;

		while (pivot != null) {
			TSSystem.print("[", indent);

			if (pivot.isConstraint()) {
				TSSystem.print("C ", indent);
			} else if (pivot.isGroup()) {
				TSSystem.print("G ", indent);
			} else {
				// Any node that is neither a constraint nor a group is cast to SegmentOrderNode to
				// print its port id.
				TSSystem.print("S "
						+ (((SegmentOrderNode) pivot)).getPort().getId() + ":",
						indent);
			}
			TSSystem.print(pivot.getId() + ": (ordering: " + pivot.getOrder(),
					indent);
			pivot = pivot.getNext();
		}

		if (next_objs) {
			TSSystem.println("", indent);
		}
	}

	void printHeader(int indent) {
		TSSystem.print("\tOrder object::", indent);
		TSSystem.print(" id " + getId(), indent);
		TSSystem.print(" oId ", indent);
		if (getNext() == null) {
			// Prints 0 when there is no next node.
			TSSystem.print(0L, indent);
		} else {
			TSSystem.print(getNext().getId(), indent);
		}
		TSSystem.print(", order " + order + " " + "", indent);
	}

	public boolean isValid() {
		return true;
	}
}
