/*
 * Holds one side of a box or routing segment as an interval from minX to maxX at height yPos, in a
 * frame picked by side (0 to 3), so every side can be handled by one set of rules. The init
 * methods fill the interval by negating or swapping coordinates for that side. The fill and to
 * methods read it back either in that frame or passed through RoutingGeometry.rotatePoint for the
 * same side, and unrotatePoint applies the inverse.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.geometry.TSPoint;

public final class DirectedPoint {
	public double minX;
	public double maxX;
	public double yPos;
	/**
	 * Frame index from 0 to 3 handed to RoutingGeometry; rotateHalfTurn keeps it in that range by
	 * adding 2 modulo 4.
	 */
	public int side;

	DirectedPoint() {
	}

	DirectedPoint(final RouteEntry segment) {
		this.initFromSegment(segment);
	}

	/**
	 * Reads the segment's shape in its own frame first; a segment whose side is 1 is then turned
	 * half way, which flips minX, maxX, yPos and side together.
	 */
	final void initFromSegment(final RouteEntry seg) {
		this.initFromLayoutEdge(seg.shape);
		if (seg.side == 1) {
			this.rotateHalfTurn();
		}
	}

	final void initFromLayoutEdge(final RoutingShape comp) {
		// The frame is the side before the shape's direction, as given by
		// RoutingGeometry.previousSide. Each case negates start and end, the fixed coordinate, or
		// both. A side outside 0 to 3 leaves all three coordinates as they were.
		this.side = RoutingGeometry.previousSide(comp.getDirection().getValue());
		switch (this.side) {
		case 0: {
			this.minX = comp.getStart();
			this.maxX = comp.getEnd();
			this.yPos = comp.getFixed();
			break;
		}
		case 1: {
			this.minX = -comp.getStart();
			this.maxX = -comp.getEnd();
			this.yPos = comp.getFixed();
			break;
		}
		case 2: {
			this.minX = -comp.getStart();
			this.maxX = -comp.getEnd();
			this.yPos = -comp.getFixed();
			break;
		}
		case 3: {
			this.minX = comp.getStart();
			this.maxX = comp.getEnd();
			this.yPos = -comp.getFixed();
			break;
		}
		}
	}

	DirectedPoint(final DiagramShape comp, final int n) {
		this.initFromShape(comp, n);
	}

	/**
	 * Picks the box face for side: 0 takes left to right at the top bound, 1 takes the negated top
	 * to bottom at the right bound, 2 takes the negated right to left at the negated bottom bound,
	 * and 3 takes bottom to top at the negated left bound.
	 */
	final void initFromShape(final DiagramShape comp, final int side) {
		this.side = side;
		switch (this.side) {
		case 0: {
			this.minX = comp.getLeftBound();
			this.maxX = comp.getRightBound();
			this.yPos = comp.getTopBound();
			break;
		}
		case 1: {
			this.minX = -comp.getTopBound();
			this.maxX = -comp.getBottomBound();
			this.yPos = comp.getRightBound();
			break;
		}
		case 2: {
			this.minX = -comp.getRightBound();
			this.maxX = -comp.getLeftBound();
			this.yPos = -comp.getBottomBound();
			break;
		}
		case 3: {
			this.minX = comp.getBottomBound();
			this.maxX = comp.getTopBound();
			this.yPos = -comp.getLeftBound();
			break;
		}
		}
	}

	public final void fillPoint(final TSPoint tsPoint) {
		tsPoint.setX(this.minX);
		tsPoint.setY(this.yPos);
	}

	public final void fillMaxPoint(final TSPoint tsPoint) {
		tsPoint.setX(this.maxX);
		tsPoint.setY(this.yPos);
	}

	public final void fillRotatedPoint(final TSPoint tsPoint) {
		this.fillPoint(tsPoint);
		RoutingGeometry.rotatePoint(this.side, tsPoint);
	}

	public final void fillRotatedMaxPoint(final TSPoint tsPoint) {
		this.fillMaxPoint(tsPoint);
		RoutingGeometry.rotatePoint(this.side, tsPoint);
	}

	public final TSPoint toPoint() {
		final TSPoint tsPoint = new TSPoint();
		this.fillPoint(tsPoint);
		return tsPoint;
	}

	public final TSPoint toMaxPoint() {
		final TSPoint tsPoint = new TSPoint();
		this.fillMaxPoint(tsPoint);
		return tsPoint;
	}

	public final TSPoint toRotatedPoint() {
		final TSPoint tsPoint = new TSPoint();
		this.fillRotatedPoint(tsPoint);
		return tsPoint;
	}

	public final TSPoint toRotatedMaxPoint() {
		final TSPoint tsPoint = new TSPoint();
		this.fillRotatedMaxPoint(tsPoint);
		return tsPoint;
	}

	/**
	 * No case orders minX and maxX, so this signed difference can come out negative for some
	 * inputs.
	 */
	public final double getWidth() {
		return this.maxX - this.minX;
	}

	public final void unrotatePoint(final TSPoint tsPoint) {
		RoutingGeometry.rotatePointInverse(this.side, tsPoint);
	}

	/**
	 * Mirrors through the origin, swapping the bounds as well as negating them so the width is
	 * kept. For example, minX 1, maxX 3, yPos 5, side 1 becomes minX -3, maxX -1, yPos -5, side 3.
	 */
	public final void rotateHalfTurn() {
		final double minX = this.minX;
		this.minX = -this.maxX;
		this.maxX = -minX;
		this.yPos = -this.yPos;
		this.side = (this.side + 2) % 4;
	}
}
