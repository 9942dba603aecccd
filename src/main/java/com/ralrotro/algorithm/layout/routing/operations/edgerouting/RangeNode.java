package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.util.TSSystem;

/**
 * RangeNode - A node that is part of a doubly linked list, and forms an
 * allocated range of cells/integers that an edge can attach to.
 * 
 */
public class RangeNode {

	/**
	 * Constructor: Is used for creating an node during allocation of a range.
	 */
	RangeNode(RangeNodePool p) {

		pool = p;
		reset();
	}

	/**
	 * Resets the node.
	 */
	void reset() {

		next = null;
		prev = null;
		edge = null;

		low = 0.0;
		high = 0.0;
		lowOrder = UNSET;
		highOrder = UNSET;
		owner = null;
	}
	
	
	///////////////////
	// Tagged Access //
	///////////////////

	/**
	 * Disconnects the node from other nodes so that they can be charged to
	 * another owner. The next, previous, edge and owner pointers are nullified.
	 */
	public void detach() {

		edge = null;
		next = null;
		prev = null;
		owner = null;
	}
	
	
	/**
	 * Absorbs the previous node if it has the same owner.
	 * 
	 * @return 0 if the range was merged with the previous one, -1 otherwise.
	 */
	public int absorbPrev() {
		
		TSSystem.tsAssert(this != null);

		if (prev == null || owner == null || prev.owner != owner) {

			return -1;
		}

		// This node takes over the previous node's upper end. Releasing prev then unlinks it and
		// returns it to the pool.
		high = prev.high;
		highOrder = prev.highOrder;

		prev.release();
		return 0;
	}
	
	
	/**
	 * Absorbs as many subsequent nodes as possible and returns true if successful.
	 * 
	 * @return Whether the range was successfully merged with the next one(s).
	 */
	public boolean absorbNext() {
		
		boolean result = false;

		if (next != null && next.getOwner() == getOwner()) {

			// absorb next node and prev of next (ie, the current one)
			next.absorbNext();
			next.absorbPrev();

			result = true;
		}
		return result;
	}
	
	
	/**
	 * Retrieves the left edge side index.
	 * 
	 * @return Side of the edge.
	 */
	public int getLeftIndex() {

		return ((SideBounds)edge).side;
	}

	
	/**
	 * Returns the owning routing segment, if any.
	 * 
	 * @return Segment that this range is associated with.
	 */
	public RoutingSegment2 getOwner() {

		return owner;
	}
	
	/**
	 * Retrieves the lowest possible coordinate for this range, taking under
	 * account the positions of the previous routing segment.
	 * 
	 * @return Lowest integer for this range.
	 */
	public int getLowCoord() {
		
		int r;

		// Only a neighbour of the same generation shares the segment's boundaries. Otherwise the
		// range falls back to the edge's own bound.
		if (next != null && next.generation == generation) {

			if (getOwner() != null) {

				r = -getOwner().leftEdge.order;
			} 
			else {

				TSSystem.tsAssert(next.getOwner() != null);
				// getHighCoord recurses through prev, so for two owner-less neighbours of the same
				// generation these calls would alternate between them.
				r = next.getHighCoord();
			}
		}
		else {

			r = edge.lowerBound;
		}
		return r;
	}
	
	
	/**
	 * Retrieves the higest possible coordinate for this range, taking under
	 * account the positions of the previous routing segment.
	 * 
	 * @return Largest integer for this range.
	 */
	public int getHighCoord() {
		
		int r;

		if (prev != null && prev.generation == generation) {

			if (getOwner() != null) {

				r = getOwner().rightEdge.order;
			} 
			else {

				TSSystem.tsAssert(prev.getOwner() != null);
				r = prev.getLowCoord();
			}
		} 
		else {

			r = edge.upperBound;
		}
		return r;
	}
	
	
	/**
	 * Sets the owner of this node.
	 * 
	 * @param seg Owning segment. Can be null.
	 * @param t If true, additional assertions will be performed.
	 */
	public void setOwner(RoutingSegment2 seg, boolean t) {
		
		if (this.owner != null) {

			// The owner is told of the change with release(-1) for the old owner and release(1)
			// for the new one, so the owner must be changed only through this method. clearOwner
			// skips that notification.
			this.owner.release(-1);
		}
		this.owner = seg;

		if (this.owner != null) {

			this.owner.release(1);
			TSSystem.tsAssert(low >= owner.lowerLimit);
			TSSystem.tsAssert(high <= owner.upperLimit);

			if (t) {

				// When the range meets the owner's limit exactly, the order at that end must stay
				// inside the owner's edge offsets.
				TSSystem.tsAssert(low != owner.lowerLimit || lowOrder == UNSET || lowOrder >= -owner.leftEdge.order);
				TSSystem.tsAssert(high != owner.upperLimit || highOrder == UNSET || highOrder <= owner.rightEdge.order);
			}
		}
	}
	
	
	/**
	 * Clears the owner without notifying it.
	 */
	public void clearOwner() {
		
		owner = null;
	}
	
	
	////////////////
	// MANAGEMENT //
	////////////////

	
	/**
	 * Releases the node by removing it from the edge supply list and
	 * returns the size of the pool. This call is used as an indicator to
	 * the pool that a node is no longer used and that it can be supplied to
	 * someone else.
	 * 
	 * @return Size of the free node allocator
	 */
	public int release() {
		
		TSSystem.tsAssert(edge != null);

		// The list runs from lastSegment at the prev end to firstSegment at the next end, so
		// removing an end node updates the matching edge pointer.
		if (prev != null) {
			
			prev.next = next;
		}
		else {
			
			// we are the head
			edge.lastSegment = next;
		}
		
		if (next != null) {
			
			next.prev = prev;
		}
		else {
			
			edge.firstSegment = prev;
		}

		edge = null;
		next = null;
		prev = null;
		
		// This calls setOwner rather than setting the field, so the old owner's count is
		// decremented.
		setOwner(null, true);
		
		// notify pool that node is being returned
		prev = pool.freeList;
		next = null;

		pool.freeList = this;
		pool.count--;

		return pool.count;
	}
	
	
	/**
	 * Splits the current range at a given point: this node now ends at
	 * coord, and a new node covering coord up to the old high is placed
	 * before this node in the existing sequence.
	 * 
	 * @param coord Coordinate to split on.
	 * @param coordOrder Coordinate order;
	 * @return Newly created node covering the upper part of the old range.
	 */
	public RangeNode split(double coord, int coordOrder) {

		// A coordinate outside low to high is rejected, and nothing is changed.
		if (coord < low || coord > high) {
			
			TSSystem.tsAssert(false);
			return null;
		}
		
		if (coordOrder != UNSET) {
			
			// boundaries must be strictly increasing
			TSSystem.tsAssert(lowOrder == UNSET || lowOrder < coordOrder);
			TSSystem.tsAssert(highOrder == UNSET || highOrder > coordOrder);
		}

		RangeNode r = pool.acquire();
		r.low = coord;
		r.lowOrder = coordOrder;
		r.high = high;
		r.highOrder = highOrder;

		high = coord;
		highOrder = coordOrder;

		// The new upper part is placed before this node and may become the head. The owner is set
		// last, so both halves count toward it.
		r.next = this;
		r.prev = prev;
		r.edge = edge;
		r.generation = generation;
		r.owner = null;

		if (r.prev != null) {
			
			r.prev.next = r;
		}
		else {
			
			// we are the head
			r.edge.lastSegment = r;
		}
		
		prev = r;
		
		r.setOwner(owner, false);
		return r;
	}

	
	/**
	 * Returns true if this entire range would be inside the given coordinates
	 * with the indicated coordinate order when constraining the order.
	 * 
	 * @param coord Coordinate to look for / after.
	 * @param order Optional order of a coordinate that must match order of
	 * 				this range if coord == low.
	 * @return Whether this range covers the given lower coordinate and
	 * 		   order pair.
	 */
	public boolean coversLow(double coord, int order) {

		boolean result;
		
		if (coord > low) {

			result = false;
		}
		else if (coord < low) {

			result = true;
		}
		else {

			// equality condition is made record unconstrained
			if (lowOrder == UNSET) {
				
				result = true;
			}
			else if (order == RangeNode.UNSET) {

				result = false;
			}
			else {

				result = (lowOrder >= order);
			}
		}
		return result;
	}
	
	
	/**
	 * Returns true if this entire range would be inside the given coordinates
	 * with the indicated coordinate order when constraining the order.
	 * 
	 * @param coord Coordinate to look for / before.
	 * @param order Optional order of a coordinate that must match order of
	 * 				this range if coord == high.
	 * @return Whether this range covers the given upper coordinate and
	 * 		   order pair.
	 */
	public boolean coversHigh(double coord, int order) {
		
		boolean result;
		
		if (coord < high) {
			
			result = false;
		}
		else if (coord > high) {
			
			result = true;
		}
		else {

			// equality condition is made record unconstrained
			if (highOrder == RangeNode.UNSET) {

				result = true;
			}
			else if (order == RangeNode.UNSET) {

				result = false;
			}
			else {

				result = (highOrder <= order);
			}
		}
		return result;
	}
	
	
	/**
	 * Returns true if the range, which is assumed to be continuous, overlaps
	 * the given interval. Guaranteed to be exclusive for consistency of
	 * coverage between overlaps and covers queries.
	 * 
	 * @param lowC Lower coordinate to match.
	 * @param highC Higher coordinate to match.
	 * @param lowO Lower order to match.
	 * @param highO Higher order to match.
	 * @return Whether this range overlaps the provided interval exclusive.
	 */
	public boolean overlaps(double lowC, double highC, double lowO, double highO) {
		
		boolean result = true;

		// Ranges that only touch count as disjoint when the orders separate them. A touching end
		// with an unset order still overlaps.
		if (high < lowC || (high == lowC
						&& highOrder != RangeNode.UNSET
						&& highOrder <= lowO)) {

			result = false;
		}
		if (low > highC || (low == highC
						&& lowOrder != RangeNode.UNSET
						&& lowOrder >= highO)) {

			result = false;
		}
		return result;
	}

	
	////////////////
	// Attributes //
	////////////////
	
	
	/**
	 * Lowest end of this range.
	 */
	public double low;
	
	/**
	 * Highest end of this range.
	 */
	public double high;
	
	/**
	 * Order of lowest bend on lowest end.
	 */
	public int lowOrder;
	
	/**
	 * Order of higest bend on highest end.
	 */
	public int highOrder;

	/**
	 * Edge whose supply list holds this range.
	 */
	public TrapezoidEdge edge;

	/**
	 * Link to the previous node along the supply line.
	 */
	public RangeNode prev;

	/**
	 * Link to the next node along the supply line.
	 */
	public RangeNode next;

	/**
	 * The routing segment and corresponding shape to which this range belongs.
	 */
	private RoutingSegment2 owner;

	/**
	 * Cached pool reference of this node.
	 */
	RangeNodePool pool;
	
	/**
	 * Generation for groups of nodes.  If the generations match when linking
	 * nodes in a slot, the boundaries will be inferred to be established as
	 * those of the routing segment.
	 */
	public int generation;
	
	/**
	 * Constant indicating that an order property has not been initialized.
	 */
	public static final int UNSET = Integer.MIN_VALUE;
}
