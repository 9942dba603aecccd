/*
 * Describes a stretch along one direction, bounded by two optional RoutingPorts. A missing start
 * means negative infinity and a missing end means positive infinity. For LEFT and DOWN the first
 * and last items swap and their values are negated. Example: start at 2, end at 7, direction LEFT
 * gives first value -7, last value -2 and the end port as first item. merge narrows the bounds by
 * port rank.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;

public class SegmentRange {

	public SegmentRange(EdgeSide routeDirection, RoutingPort start,
			RoutingPort end) {
		direction = routeDirection;
		startItem = start;
		endItem = end;
	}

	/**
	 * The port and direction references are shared with the copied range, not duplicated.
	 */
	public SegmentRange(SegmentRange copied) {
		direction = copied.direction;
		startItem = copied.startItem;
		endItem = copied.endItem;
	}

	public final boolean isReversed() {
		return direction == EdgeSide.LEFT
				|| direction == EdgeSide.DOWN;
	}

	public final double getFirstValue() {
		if (isReversed())
			return -getMaxValue();
		else
			return getMinValue();
	}

	public final double getLastValue() {
		if (isReversed())
			return -getMinValue();
		else
			return getMaxValue();
	}

	public final RoutingPort getFirstItem() {
		if (isReversed())
			return getEndItem();
		else
			return getStartItem();
	}

	public final RoutingPort getLastItem() {
		if (isReversed())
			return getStartItem();
		else
			return getEndItem();
	}

	public final double getMinValue() {
		// A null start gives negative infinity, so getFirstValue of a reversed range with no end
		// port is also negative infinity.
		if (startItem == null)
			return (-1.0D / 0.0D);
		else
			return startItem.getCoordinate();
	}

	public final double getMaxValue() {
		if (endItem == null)
			return (1.0D / 0.0D);
		else
			return endItem.getCoordinate();
	}

	public final RoutingPort getStartItem() {
		return startItem;
	}

	public final RoutingPort getEndItem() {
		return endItem;
	}

	public final boolean isVertical() {
		return direction.isVertical();
	}

	public final boolean isLocked() {
		return direction.isLocked();
	}

	public final EdgeSide getDirection() {
		return direction;
	}

	// Keeps the tighter of both bounds.
	public void merge(SegmentRange other) {
		// The higher-ranked start and lower-ranked end win; a null port of other keeps this one.
		if (startItem == null || (other.startItem != null && startItem.getRank() < other.startItem.getRank()))
			startItem = other.startItem;
		// Example: end ranks 3 and 5 keep the port with rank 3. Ranks are compared, not
		// coordinates.
		if (endItem == null || (other.endItem != null && endItem.getRank() > other.endItem.getRank()))
			endItem = other.endItem;
	}

	public void flipDirection() {
		direction = direction.opposite();
	}

	public EdgeSide direction;
	public RoutingPort startItem;
	public RoutingPort endItem;
}
