package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidEdge;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * RoutingSegment class
 * 
 * Used to keep track of values not stored / controlled by sides for edges that can be bundled.
 * 
 */
public class RoutingSegment {

	/**
	 * Constructor.
	 * 
	 * @param seg Shape segment that this edge corresponds to.
	 * @param edge Edge that corresponds to the segment.
	 * @param flags Flags to help identify shape host.
	 */
	RoutingSegment(ShapeSegment seg, TrapezoidEdge edge, int flags) {
		
		this.shape = seg;
		this.next = null;
		this.edge = edge;
		this.flags = flags;
		this.cost = new PointAccumulator();
		this.offset = 0.0;
		
		this.lowerBound = null;
		this.upperBound = null;
	}
	
	
	/**
	 * Removes references to other routing segments.
	 */
	void clearNext() {
		
		next = null;
	}
	
	
	/**
	 * Updates the accumulator for this segment based on the channel
	 * its being added to.
	 * 
	 * @param c Channel to apply this segment to.
	 * @param config Router config to apply costs to.
	 */
	void applyTo(ChannelSlots c, RoutingParams config) {

		// The segment's own flipped side is routed through channel c, and the result accumulates
		// into this segment's cost.
		c.routeSegments(new RoutingSide(this), this.cost);
	}
	
	
	/**
	 * Computes the cost of a specific edge on a given side.
	 * 
	 * @param side Side of shape to compute the cost for.
	 * @param acc Resulting point to compute the cost for.
	 * @param config Routing parameters to us to update the cost.
	 * @param factor Base cost factor for the specific shape.
	 */
	void computeCost(RoutingSide side, PointAccumulator acc, RoutingParams config, double factor) {
		
		TSSystem.tsAssert(edge != null);
		RoutingSide s = new RoutingSide(this);
		
		double offCoord = 0.0;
		int lenFac = 0;

		TSPoint a = new TSPoint();
		TSPoint b = new TSPoint();

		// flip is the rotation between the target side and this segment's side. 0 means the same
		// orientation and 2 means opposite, and it sets the base length factor.
		int flip = RoutingGeometry.subtractSide(side.side, s.side);

		// Both ends go to world space and then into the target side's frame, so all comparisons
		// below use the target's coordinates.
		s.fillLowPointWorld(a);
		s.fillHighPointWorld(b);
		side.orientPoint(a);
		side.orientPoint(b);

		double lowX = Math.min(a.getX(), b.getX());
		double highX = Math.max(a.getX(), b.getX());
		double lowY = Math.min(a.getY(), b.getY());
		double highY = Math.max(a.getY(), b.getY());

		switch (flip) {

		case 1:
		case 3:
			
			lenFac = Math.max(lenFac, 1);
			break;
			
		case 2:
			
			lenFac = Math.max(lenFac, 2);
			break;	
			
		default:
			
			break;
		}
		
		// When the target lies wholly past the segment on either end, the gap adds to offCoord. If
		// the two also face the same way, the length factor rises to 2.
		if (side.max > highX && side.min > highX) {

			if (flip == 0) {

				lenFac = Math.max(lenFac, 2);
			}
			offCoord += side.min - highX;
		}
		
		if (side.min < lowX && side.max < lowX) {
			
			if (flip == 0) {

				lenFac = Math.max(lenFac, 2);
			}
			offCoord += lowX - side.max;
		}
		
		if (side.position < lowY) {

			offCoord += lowY - side.position;
		}

		// A target above the segment needs at least factor 2, and factor 3 when the relative
		// rotation is vertical.
		if (side.position > highY) {
			
			lenFac = Math.max(lenFac, 2);
			
			if (RoutingGeometry.isVerticalSide(flip)) {
				
				lenFac = Math.max(lenFac, 3);
			}
			offCoord += side.position - highY;
		}

		// The x part is the cost scaled by the shape's factor plus the stored cost. For example
		// with lenFac 2, maxLength 10, offCoord 3, scale 1 and factor 2, it adds (20+3)*2 = 46 to
		// cost.xCoord.
		acc.expand(
				(lenFac * config.maxLength + offCoord * config.scale)
						* factor + cost.xCoord,
				offCoord + cost.yCoord);
	}
	
	
	/**
	 * Computes the min workable distance that belongs to this routing segment.
	 * 
	 * @return Height of the edge referenced by this routing segment.
	 */
	double computeMinSpace() { 
		
		TrapezoidEdge p = edge;
		double max = 0.0;
		
		// This follows the predecessors on the same side and keeps the widest span from highest to
		// lowest level.
		while (p != null) {
			
			double min = -((SideBounds)p.findLowest()).level;
			max = Math.max(max, ((SideBounds)p.findHighest()).level - min);
			
			p = getPrevious(p);
		}
		return max;
	}
	
	
	// ACCESSORS
	
	
	/**
	 * Retrieves the earlier portion of the edge that contributed to the stacking
	 * of the given edge in the given model.
	 * 
	 * @param e Edge to find predecessor for.
	 * @return Previous segment in the sequence, or null.
	 */
	public TrapezoidEdge getPrevious(TrapezoidEdge e) {
		
		TSSystem.tsAssert(e != null);
		TSSystem.tsAssert(e.getPointA() == edge.getPointA());
		TrapezoidEdge result = e.mate;
		
		// A mate on a different side is not part of this stack, so the walk stops there.
		if (result != null && ((SideBounds) result).side != ((SideBounds) e).side) {
			
			result = null;
		}
		return result;
	}
	
	
	/**
	 * Verifies whether an edge can be inserted in the given interval.
	 * 
	 * @param e Edge to be inserted.
	 * @return True if the given edge can be inserted, false otherwise.
	 */
	public boolean fitsBetween(TrapezoidEdge e) {

		TSSystem.tsAssert(shape == e.getPointA());
		TSSystem.tsAssert(shape.getDirection().previous() == Direction.fromValue(((SideBounds)e).side));

		if (lowerBound == null && upperBound == null) {

			return true;
		}
		if (lowerBound != null && upperBound != null) {

			// The bounds use opposite signs: the lower bound's order is negated before it is
			// compared.
			TSSystem.tsAssert(-lowerBound.order < upperBound.order);
		}

		// The edge fits when the open interval between the set bounds overlaps the edge's lower
		// and upper bound. A missing bound does not constrain that end.
		return ((lowerBound == null || -lowerBound.order < e.upperBound)
				&& (upperBound == null || upperBound.order > e.lowerBound));
	}
	
	
	/**
	 * Retrieves the lowest possible bound for edges on its previous side.
	 * 
	 * @return Lowest possible bound for insertion on the oriented previous
	 * 		   side of this routing segment.
	 */
	public TrapezoidEdge getLowerBound() {

		return lowerBound;
	}

	
	/**
	 * Sets the lowest possible bound for edges on its previous side.
	 * 
	 * @param l Lower boundary to set.
	 */
	public void setLowerBound(TrapezoidEdge l) {

		TSSystem.tsAssert(
				Direction.fromValue(((SideBounds)l).side).next()
				== shape.getDirection().previous());
		lowerBound = l;

		if (upperBound != null) {

			TSSystem.tsAssert(-lowerBound.order < upperBound.order);
		}
	}
	
	
	/**
	 * Retrieves the highest possible bound for edges on its previous side.
	 * 
	 * @return Upper possible bound for insertion on the oriented previous
	 * 		   side of this routing segment.
	 */
	public TrapezoidEdge getUpperBound() {

		return upperBound;
	}
	
	
	/**
	 * Sets the highest possible bound for edges on its previous side.
	 * 
	 * @param r Upper boundary to set.
	 */
	public void setUpperBound(TrapezoidEdge r) {

		TSSystem.tsAssert(Direction.fromValue(((SideBounds) r).side).previous()
				== shape.getDirection().previous());
		upperBound = r;

		if (lowerBound != null) {

			TSSystem.tsAssert(-lowerBound.order < upperBound.order);
		}
	}

	
	// DATA MEMBERS
	
	
	/**
	 * Next segment in the owning channel's list.
	 */
	RoutingSegment next;
	
	/**
	 * Edge that has been decomposed.
	 */
	TrapezoidEdge edge;
	
	/**
	 * Corresponding shape segment.
	 */
	ShapeSegment shape;
	
	/**
	 * Offset that should be incurred by bends to the corresponding bundle.
	 */
	double offset;
	
	/**
	 * Accumulator used to keep track of how much the edge should be adding to
	 * each given edge position.
	 */
	PointAccumulator cost;
	
	/**
	 * Flags; a value of 1 flips the derived side.
	 */
	int flags;

	/**
	 * Bundle boundaries.
	 */
	TrapezoidEdge lowerBound;

	/**
	 * Bundle boundaries.
	 */
	TrapezoidEdge upperBound;
}
