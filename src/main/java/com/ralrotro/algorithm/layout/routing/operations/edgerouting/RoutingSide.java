package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.TSSystem;

/**
 * This class is an auxiliary class used to describe the position of a side of an orthogonal shape.
 * The side is rotated into a local frame where it is horizontal and runs from
 * min to max, with position as its coordinate along the other axis.
 * 
 */
public class RoutingSide {

	/**
	 * Default constructor.
	 */
	RoutingSide() {
		
	}
	
	
	/**
	 * Constructor that loads data from the provided routing segment.
	 * 
	 * @param s Segment to retrieve side data from
	 */
	RoutingSide(RoutingSegment s) {
		copyFromSegment(s);
	}
	
	
	/**
	 * Loads the data from the provided routing segment.
	 * 
	 * @param rs Routing segment to load data from
	 */
	void copyFromSegment(RoutingSegment rs) {
		
		// The shape sets the local frame first; a flags value of 1 then mirrors it so the side is
		// seen from the opposite direction.
		loadFromShape(rs.shape);
		if (rs.flags == 1) {
			
			flip();
		}
	}
	
	
	/**
	 * Populates side data from a segment of a routing box.
	 * 
	 * @param s Segment to retrieve data from.
	 */
	void loadFromShape(ShapeSegment s) {
		
		// The stored side is the one before the segment's direction, so the frame matches the side
		// that the segment bounds.
		side = RoutingGeometry.previousSide(s.getDirection().getValue());
		switch (side) {
		
		case 0:
			
			min = s.getStart();
			max = s.getEnd();
			position = s.getFixed();
			break;
			
		case 1:
			
			// Negating both ends reverses the axis, so start and end keep their order only if
			// start is at least end in world space; the assertion below checks the result.
			min = -s.getStart();
			max = -s.getEnd();
			position = s.getFixed();
			break;
			
		case 2:
			
			min = -s.getStart();
			max = -s.getEnd();
			position = -s.getFixed();
			break;
			
		case 3:
			
			min = s.getStart();
			max = s.getEnd();
			position = -s.getFixed();
			break;
			
		default:
			
			TSSystem.tsAssert(false);
		}
		
		// Every local frame must run from min to max, so a segment whose start and end come out
		// reversed for its side trips this check.
		TSSystem.tsAssert(max >= min);
	}
	
	
	/**
	 * Constructor that populates side data from an orthogonal box.
	 * 
	 * @param big Orthogonal box to retrieve data from.
	 * @param s The side from the orthogonal box to get the data from.
	 */
	RoutingSide(OrthogonalBox big, int s) {
		
		loadFromBox(big, s);
	}
	
	
	/**
	 * Populates side data from an orthogonal box.
	 * 
	 * @param big Orthogonal box to retrieve data from.
	 * @param s The side from the orthogonal box to get the data from.
	 */
	void loadFromBox(OrthogonalBox big, int s) {

		side = s;
		switch (side) {

		case 0:

			// Side 0 is the top edge in its own frame, so it runs along x with the box's max y as
			// its position.
			min = big.getMinX();
			max = big.getMaxX();
			position = big.getMaxY();
			break;

		case 1:

			// Side 1 maps y to the negated local axis, so min comes from -maxY and max from -minY.
			// For a box spanning y 2..5 this gives min -5 and max -2.
			min = -big.getMaxY();
			max = -big.getMinY();
			position = big.getMaxX();
			break;

		case 2:

			// Side 2 is the bottom edge mirrored, so both axes are negated and the position
			// becomes -minY.
			min = -big.getMaxX();
			max = -big.getMinX();
			position = -big.getMinY();
			break;

		case 3:

			// Side 3 is the left edge, so its position is -minX. This switch has no default case,
			// so a side outside 0..3 leaves the earlier values in place.
			min = big.getMinY();
			max = big.getMaxY();
			position = -big.getMinX();
			break;
		}
	}
	
	
	/**
	 * Fills p with the low point of this segment, in local space.
	 * 
	 * @param p  Point to fill up with the low point.
	 */
	public void fillLowPoint(TSPoint p) {

		p.setX(min);
		p.setY(position);
	}

	
	/**
	 * Fills p with the high point of this segment, in local space.
	 * 
	 * @param p  Point to fill up with the high point.
	 */
	public void fillHighPoint(TSPoint p) {

		p.setX(max);
		p.setY(position);
	}

	
	/**
	 * Fills p with the low point of this segment, in world
	 * coordinate space.
	 * 
	 * @param p Point to fill up with the low point.
	 */
	public void fillLowPointWorld(TSPoint p) {

		fillLowPoint(p);

		// The local point is rotated back by the side's inverse rotation, so it must be in the
		// frame filled by fillLowPoint first.
		RoutingGeometry.rotatePointInverse(side, p);
	}

	
	/**
	 * Fills p with the high point of this segment, in world
	 * coordinate space.
	 * 
	 * @param p Point to fill up with the high point.
	 */
	public void fillHighPointWorld(TSPoint p) {

		fillHighPoint(p);

		RoutingGeometry.rotatePointInverse(side, p);
	}

	
	/**
	 * Returns a new point holding the low point.
	 * 
	 * @return Low point of the side in local space.
	 */
	public TSPoint lowPoint() {

		TSPoint p = new TSPoint();
		fillLowPoint(p);
		return p;
	}

	
	/**
	 * Returns a new point holding the high point.
	 * 
	 * @return High point of the side in local space.
	 */
	public TSPoint highPoint() {

		TSPoint p = new TSPoint();
		fillHighPoint(p);
		return p;
	}
	
	
	/**
	 * Returns a new point holding the low point, in world coordinate space.
	 * 
	 * @return Low point of the side in world space.
	 */
	public TSPoint lowPointWorld() {

		TSPoint p = new TSPoint();
		fillLowPointWorld(p);
		return p;
	}
	
	
	/**
	 * Returns a new point holding the high point, in world coordinate space.
	 * 
	 * @return High point of the side in world space.
	 */
	public TSPoint highPointWorld() {

		TSPoint p = new TSPoint();
		fillHighPointWorld(p);
		return p;
	}
	
	
	/**
	 * Computes the span of the side.
	 * 
	 * @return The span of this side.
	 */
	public double getSpan() {
		
		// This is never negative when the side came from loadFromShape, because max >= min is
		// asserted there.
		return max - min;
	}
	
	
	/**
	 * Orients a point along the current side.
	 * 
	 * @param p Point to be modified.
	 */
	public void orientPoint(TSPoint p) {

		RoutingGeometry.rotatePoint(side, p);
	}
	
	
	/**
	 * Converts this side to equivalent side that looks like a flipped version
	 * of this side. 
	 */
	public void flip() {
		
		// The old max is negated into a temporary, because min is overwritten before max is read.
		// For min 1 and max 4 the result is min -4 and max -1, so the order holds.
		double newMin = -max;
		max = -min;
		min = newMin;
		
		// Negating the position and moving to the opposite side together give the same world line
		// viewed from the other direction.
		position = -position;
		
		// opposite side of the four
		side = (side + 2) % 4;
	}
	
	// DATA MEMBERS
	
	
	/**
	 * Axis-aligned equivalent side, which is above the provided side.
	 */
	public int side;
	
	/**
	 * The min coordinate of this side.
	 */
	public double min;
	
	/**
	 * This is the max coordinate of this side.
	 */
	public double max;
	
	/**
	 * The position of this line.
	 */
	public double position;
}
