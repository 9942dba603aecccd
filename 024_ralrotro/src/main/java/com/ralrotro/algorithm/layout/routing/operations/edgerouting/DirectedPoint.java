package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.EdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.geometry.TSPoint;

/**
 * A side-relative frame: coordinates are rotated so that minX to maxX runs along the side and yPos
 * lies across it.
 */
public final class DirectedPoint {
	public double minX;
	public double maxX;
	public double yPos;
	public int side;

	DirectedPoint() {
	}

	DirectedPoint(final RouteEntry segment) {
		this.initFromSegment(segment);
	}

	final void initFromSegment(final RouteEntry seg) {
		this.initFromLayoutEdge(seg.shape);
		if (seg.side == 1) {
			this.rotateHalfTurn();
		}
	}

	final void initFromLayoutEdge(final RoutingShape comp) {
		// The side is the one before the face's direction, and the sign flips keep the stored span
		// oriented for that side.
		this.side = RoutingGeometry.previousSide(comp.getFace().getDirection());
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

	DirectedPoint(final EdgeShape comp, final int n) {
		this.initFromShape(comp, n);
	}

	final void initFromShape(final EdgeShape comp, final int side) {
		this.side = side;
		switch (this.side) {
		case 0: {
			this.minX = comp.getLeft();
			this.maxX = comp.getRight();
			this.yPos = comp.getTop();
			break;
		}
		case 1: {
			// On side 1, minX holds minus top and maxX holds minus bottom. This reuses the x
			// fields for the vertical extent.
			this.minX = -comp.getTop();
			this.maxX = -comp.getBottom();
			this.yPos = comp.getRight();
			break;
		}
		case 2: {
			this.minX = -comp.getRight();
			this.maxX = -comp.getLeft();
			this.yPos = -comp.getBottom();
			break;
		}
		case 3: {
			this.minX = comp.getBottom();
			this.maxX = comp.getTop();
			this.yPos = -comp.getLeft();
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

	public final double getWidth() {
		return this.maxX - this.minX;
	}

	public final void unrotatePoint(final TSPoint tsPoint) {
		RoutingGeometry.rotatePointInverse(this.side, tsPoint);
	}

	/**
	 * Turning by 180 degrees negates and swaps the ends of the span. Example: the span 2..5 with y
	 * 3 becomes -5..-2 with y -3, and side 0 becomes 2.
	 */
	public final void rotateHalfTurn() {
		final double minX = this.minX;
		this.minX = -this.maxX;
		this.maxX = -minX;
		this.yPos = -this.yPos;
		this.side = (this.side + 2) % 4;
	}
}
