package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * A channel slots object represents either a bundle or an orthogonal shape.
 * 
 */
public class ChannelSlots {

	/**
	 * Responsible for maintaining routing segment data
	 * for an orthogonal shape or a bundle.
	 * 
	 * @param owner Owning object for this channel slots.
	 * @param context Strategy context.
	 * @param m Routing mode.
	 */
	ChannelSlots(OrthogonalPath owner, BundleRouteTarget context, int m) {
		
		this.context = context;
		this.owner = owner;
		this.mode = m;
		
		// There is one slot per owner segment, indexed by the segment's sequence number.
		slots = new RoutingSegment[slotCount()];
		RoutingBox host = (RoutingBox) this.owner.getHost();
		
		// In mode 2 a box owner measures against itself rather than its host.
		if (mode == 2 && getOwner().isBox()) {
			
			host = (RoutingBox) this.owner; 
		}
		TSSystem.tsAssert(host != null);
		
		// The host's total environment is the base cost factor passed to computeCost, and it must
		// not be negative.
		baseLength = host.totalEnvironment();
		TSSystem.tsAssert(baseLength >= 0.0);

		for (int i = 0; i < slotCount(); ++i) {
			slots[i] = null;
		}
		
		firstSegment = null;
		mergedInto = null;
		flag = false;
		maxExtent = 0.0;
		enabled = true;
	}
	
	
	/**
	 * Releases all the linked lists.
	 */
	void release() {

		for (int i = 0; i < slotCount(); ++i) {
			slots[i] = null;
		}
		
		// With slots set to null, later getSegment and putSegment calls fail their assertions, so
		// this object must not be used after release.
		slots = null;

		// The next link is read before it is cleared, which unlinks the list node by node.
		for (RoutingSegment seg = firstSegment; seg != null;) {
			
			RoutingSegment next = seg.next;
			seg.clearNext();
			seg = next;
		}
		
		firstSegment = null;
		mergedInto = null;
	}
	
	
	// ALGORITHMS
	
	
	/**
	 * Returns the routing segment data that corresponds to the given slot index.
	 * May return null if no such segment has been allocated yet.
	 * 
	 * @param slotIdx Slot index to return corresponding segment data of.
	 * @return Requested segment data.
	 */
	RoutingSegment getSegment(int slotIdx) {
		
		TSSystem.tsAssert(slotIdx >= 0);
		TSSystem.tsAssert(slotCount() > slotIdx);
		TSSystem.tsAssert(slots != null);

		return slots[slotIdx];
	}
	
	
	/**
	 * Returns the routing segment data that corresponds to the given edge.
	 * May return null if no such segment has been allocated yet.
	 * 
	 * @param edge Edge to retrieve cost data of.
	 * @return Requested segment data.
	 */
	RoutingSegment getSegmentFor(TrapezoidEdge edge) { 
		
		return findSegment(edge.getPointA());
	}
	
	
	/**
	 * Utility function used to efficiently retrieve the routing segment
	 * that corresponds to the oriented segment.  
	 * 
	 * @param p Oriented segment to retrieve routing segment data for.
	 * @return Routing segment data associated with oriented segment.
	 */
	public RoutingSegment findSegment(OrientedSegment p) {

		TSSystem.tsAssert(p != null);
		TSSystem.tsAssert(getOwner() != null);

		// A segment owned by another path has no slot here, so null is returned instead of
		// indexing with a foreign sequence.
		if (getOwner() != p.getOwner()) {

			return null;
		}

		return getSegment(p.getSequence());
	}
	
	
	/**
	 * Adds the routing segment data to the appropriate slot.
	 * 
	 * @param rs Segment data to add.
	 */
	void putSegment(RoutingSegment rs) {
		
		TSSystem.tsAssert(slots != null);
		TSSystem.tsAssert(getOwner() != null);
		TSSystem.tsAssert(getOwner() == rs.shape.getOwner());
		
		slots[rs.shape.getSequence()] = rs;
	}
	
	
	/**
	 * Computes the number of sides of the shape.
	 * 
	 * @return Number of sides for the shape.
	 */
	int slotCount() {

		return getOwner().getSegmentCount();
	}
	
	
	// ACCESSORS
	
	
	/**
	 * Computes the box that constitutes the first half of measured space.
	 * 
	 * @return Non-null box indicating measured space along the first half
	 * 		   axis.
	 */
	RoutingBox getBaseShape() {
		
		RoutingBox host = null;
		
		// A connection always measures against its host. Otherwise mode 1 uses the host as its
		// base shape while other modes use the owner.
		if (getOwner().isConnection()) {
		
			host = (RoutingBox) owner.getHost(); 
		}
		else if (mode == 1) {
			
			host = (RoutingBox) owner.getHost();
		}
		else {
			
			host = (RoutingBox) owner;
		}
		return host;
	}
	
	
	/**
	 * Computes the box that constitutes the second half of measured space.
	 * 
	 * @return Non-null box indicating measured space along the second half
	 * 		   axis.
	 */
	RoutingBox getTargetShape() {
		
		RoutingBox host = null;
		
		if (getOwner().isConnection()) {
		
			host = (RoutingBox) owner.getHost(); 
		}
		else if (mode == 2) {
			
			host = (RoutingBox) owner.getHost();
		}
		else {
			
			host = (RoutingBox) owner;
		}
		return host;
	}										
	
	
	/**
	 * Retrieves the position assigned to the given edge.
	 * 
	 * @param edge Edge to retrieve coordinate of.
	 * @return Edge position along the opposite axis.
	 */
	double getPosition(TrapezoidEdge edge) {
		
		TSSystem.tsAssert(edge != null);
		TSSystem.tsAssert(edge.isMarked());
		TSSystem.tsAssert(edge.getPointA().getOwner() == owner);

		// The limit is taken at the sum of the highest and lowest levels of the edge's stack, then
		// the segment's offset is added to it.
		double result = computeLimit(
			((SideBounds)edge.findHighest()).level + ((SideBounds)edge.findLowest()).level,
			((SideBounds)edge).side);

		RoutingSegment s = findSegment(edge.getPointA());

		// The edge must belong to this owner and already have a segment, otherwise the offset
		// cannot be read.
		TSSystem.tsAssert(s != null);
		result += s.offset;

		return result;
	}
	
	
	/**
	 * Retrieves the edge from the given path that corresponds to the given
	 * shape segment.
	 * 
	 * @param p Shape path to iterate.
	 * @param seg Shape segment to seek.
	 * @return Edge corresponding to the segment, or null if lookup failed.
	 */
	private TrapezoidEdge findEdge(OrthogonalPath p, ShapeSegment seg) {
		
		TrapezoidEdge e = p.decomposition;

		// This walks the mate chain from the path's decomposition and returns null when no edge
		// refers to seg.
		while (e != null && e.getPointA() != seg) {

			e = e.mate;
		}
		return e;
	}
	
		
	/**
	 * Returns the routing segment for the provided shape segment under this
	 * channel's jurisdiction.
	 * 
	 * @param seg Segment that needs to be made into a routing segment.
	 * @return Routing segment corresponding to the provided shape segment, or
	 * 		   null if the provided shape segment does not belong to this
	 * 		   channel slots.
	 */
	RoutingSegment segmentFor(ShapeSegment seg) {
		
		return getOrCreateSegment(seg, findEdge(owner, seg));
	}
	
		
	/**
	 * Returns the routing segment that this channel slots controls that
	 * corresponds to the provided shape segment. If the routing segment
	 * instance does not exist yet, a new one will be created. If the
	 * provide shape segment does not belong to this channel slots, null will
	 * be returned.
	 * 
	 * @param seg Shape segment to search/maintain a routing segment for.
	 * @return Routing segment instance that will conform to the provided shape
	 * 		   segment, or null if the provided segment does not belong to
	 * 		   this channel slots.
	 */
	RoutingSegment getOrCreateSegment(ShapeSegment seg, TrapezoidEdge edge) {
	
		TSSystem.tsAssert(seg != null);
		
		if (seg.getOwner() != owner) {
			
			return null;
		}
		
		TSSystem.tsAssert(slots != null);
		// Reusing the slot keeps at most one routing segment per shape segment. New segments are
		// also pushed onto the front of the firstSegment list, which is what release and
		// updateExtents walk.
		RoutingSegment s = findSegment((OrientedSegment)seg);
		
		if (s == null) {

			// The channel's mode becomes the new segment's flags, so a mode of 1 makes its
			// RoutingSide flip.
			s = new RoutingSegment(seg, edge, mode);
			putSegment(s);
			
			s.next = firstSegment;
			firstSegment = s;
		}
		return s;
	}
	
	
	/**
	 * Convenience function for retrieving the routing parameters used
	 * for this solver.
	 * 
	 * @return Routing parameters used for this particular solver
	 * 		   instance.
	 */
	RoutingParams getConfig() {
		return context.routingContext;
	}
	
	
	/**
	 * Returns the state of this channel slots enabled flag.  By default, a
	 * channel slots is enabled.
	 * 
	 * @return Whether this channels slots is enabled to be used in a solution
	 * 		   process, such as find better shortest path(s).
	 */
	public boolean isEnabled() {
		
		return this.enabled;
	}
	
	
	/**
	 * Sets the state of this channel slots enabled flag.
	 * To disable a shape from occupying bundle real estate, this flag can be
	 * set to false.
	 * 
	 * @param enabled Whether this channel slots should be utilized for
	 * 				  tentative shortest path computations.
	 */
	public void setEnabled(boolean enabled) {
		
		this.enabled = enabled;
	}
	
	
	/**
	 * Returns whether the given edge has a routing segment whose flags are
	 * contained in the edge's side index.
	 * 
	 * @param edge Edge to verify feasibility of.
	 * @return True if the edge is feasible, false otherwise.
	 */
	boolean isFeasible(TrapezoidEdge edge) {
		
		boolean result = false;

		TSSystem.tsAssert(edge != null);
		RoutingSegment s = getSegmentFor(edge);
		
		// The edge is feasible when every bit in the segment's flags is also set in the edge's
		// side index. For example flags 1 with side index 3 passes, but flags 2 with side index 1
		// fails.
		if (s != null && (s.flags | edge.sideIndex) == edge.sideIndex) {
			
			result = true;
		}
		return result;
	}
	 
	
	/**
	 * Returns the linked channel that this channel slots and the given edge
	 * can thread on. May return null if the given edge does not belong to this
	 * channel slots.
	 * 
	 * @param edge Edge to look up
	 * @return Linked channel the given edge can thread on.
	 */
	ChannelSlots getLinkedChannel(TrapezoidEdge edge) {
		
		ChannelSlots result = null;

		TSSystem.tsAssert(edge != null);
		ChannelSlots s = null;

		RoutingSegment seg = getSegmentFor(edge);
		
		// This uses the same subset test as isFeasible, so only feasible edges see the linked
		// channel.
		if (seg != null && (seg.flags | edge.sideIndex) == edge.sideIndex) {
			
			result = mergedInto;
		}
		return result;
	}
	
	
	/**
	 * Sets a linked channel slots to this channel slots.
	 * 
	 * @param channel Channel to set as linked channel.
	 * @return Returns true if linked channel was accepted.
	 */
	boolean setLinkedChannel(ChannelSlots channel) {
		
		this.mergedInto = channel;
		
		return true;
	}
	
	
	/**
	 * Computes the maximum minimum distance of all segments for this slot
	 * and updates the cost of each segment.
	 */
	void updateExtents() {
		
		double m = 0.0;
		
		// The first pass must complete before the second, because computeLimit in the second pass
		// reads maxExtent.
		for (RoutingSegment s = firstSegment; s != null; s = s.next) {
			
			m = Math.max(m, s.computeMinSpace());
		}
		maxExtent = m;

		for (RoutingSegment s = firstSegment; s != null; s = s.next) {

			// A linked channel starts from a reset accumulator and adds the costs from that
			// channel. Without one, the cost starts from zero.
			if (this.mergedInto != null) {
				
				s.cost.reset();
				s.applyTo(this.mergedInto, getConfig());
			}
			else {
				
				s.cost.setZero();
			}
			s.cost.addX(s.offset);
			
			int side = RoutingGeometry.previousSide(s.shape.getDirection().getValue());
			s.cost.addX(computeLimit(s.computeMinSpace(), side));
		}
	}
	
	
	/**
	 * Updates the cost of the segments controlled by this slot.
	 * 
	 * @param side Side of the shape that vertices are located on.
	 * @param a Accumulator used to compute the total cost of a given shape
	 */
	void routeSegments(RoutingSide side, PointAccumulator a) {
		
		for (int i = 0; i < slotCount(); ++i) {
			
			RoutingSegment seg = getSegment(i);
			
			// Slots that are still empty are skipped, so only allocated segments add cost.
			if (seg != null) {
				
				seg.computeCost(side, a, getConfig(), baseLength);
			}
		}
	}
	
	
	// ACCESSORS
	
	
	/**
	 * Retrieves the path that corresponds to this bundle.
	 * 
	 * @return Shape path that this result corresponds to.
	 */
	public OrthogonalPath getOwner() {
	
		return owner;
	}
	
	
	// HELPERS

	
	/**
	 * Computes the height limit on edges that can be mapped to this shape.
	 * 
	 * @param x Value to compute limit for.
	 * @param side Side of bundle to limit.
	 * @return Max edge height.
	 */
	double computeLimit(double x, int side) {

		// The cast assumes the context params are RoutingParams. The orientation is taken from the
		// side value.
		return getConfig().lowerCost.costAt(
				x, maxExtent, Direction.fromValue(side).getOrientation());
	}


	/**
	 * Prints the routing mode and depth index of this channel slots, followed
	 * by its owner path.
	 * 
	 * @param doLF Whether the owner dump ends with a line feed.
	 */
	void dump(boolean doLF) {
		
		TSSystem.print("ChannelSlots mode=" + mode + " index=" + index + " ");
		owner.dump(doLF, 0);
	}
	
	
	/**
	 * Hook for marking the channel slots as dirty; does nothing.
	 * 
	 * @param flag Whether to flag this result as dirty.
	 */
	public void setDirty(boolean flag) {
		
	}
	
	
	// DATA MEMBERS
	
	
	/**
	 * Base cost factor taken from the host box.
	 */
	public double baseLength;
	
	TSPoint pointA = new TSPoint();

	TSPoint pointB = new TSPoint();

	RoutingSide sideA = new RoutingSide();

	RoutingSide sideB = new RoutingSide();
	
	/**
	 * Linked channel slots.
	 */
	ChannelSlots mergedInto;

	/**
	 * Context data members.
	 */
	BundleRouteTarget context;
	
	/**
	 * Segments indexed by their sequence on the owner.
	 */
	RoutingSegment[] slots;
	
	/**
	 * Head of the list of allocated segments.
	 */
	RoutingSegment firstSegment;
	
	/**
	 * Path corresponding to this channel.
	 */
	OrthogonalPath owner;
	
	int index;
	
	/**
	 * Flag data member.
	 */
	boolean flag;
	
	/**
	 * Routing mode for this node.
	 */
	public int mode;
	
	/**
	 * Maximum extent of edge widths.
	 */
	double maxExtent;
	
	/**
	 * Enabled flag.
	 */
	boolean enabled;
}
