/*
 * Turns one edge into an ordered list of RouteSegment objects, one per shape from source to
 * target. The source sides are added to the first segment's start sides and the target sides to
 * the last segment's end sides. setup sets reversed when the first differing end segment compares
 * greater than its counterpart, and then physically reverses the list. Accessors such as
 * getOrientedShape, getStartShape and the bound getters use that flag to map back to the edge's
 * own direction. Length is the sum of distances between consecutive shapes. Routes order by
 * length, segment count, segments and then edge id, which EdgeRoutingStep uses for sorting.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.BoundedShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class RoutedEdge extends EdgeRouteBase
implements Comparable {

	public RoutedEdge(TSDEdge e, ShapeBox sourceShape, ShapeBox targetShape,
			ShapeBox destinationShape, List value) {
		// The segment list becomes sourceShape, then the shapes in value if it is not null, then
		// targetShape.
		initSegments(sourceShape, targetShape, destinationShape, value, new EdgeSides());
		sides.edge = e;
	}

	public RoutedEdge(EdgeSides route, ShapeBox destinationShape,
			List interiorShapes) {
		setup(destinationShape, interiorShapes, route);
	}

	public final void initSegments(ShapeBox sourceShape, ShapeBox targetShape,
			ShapeBox destinationShape, List value, EdgeSides route) {
		LinkedList segmentShapes = new LinkedList();
		segmentShapes.add(sourceShape);
		if (value != null)
			segmentShapes.addAll(value);
		segmentShapes.add(targetShape);
		setup(destinationShape, segmentShapes, route);
	}

	public final void setup(ShapeBox destinationShape, List segmentShapes, EdgeSides route) {
		// The shape passed as destinationShape is stored as sourceShape and later handed to
		// RoutedEdgeShape in toRoute.
		sourceShape = destinationShape;
		sides = route;
		weight = 0.0D;
		offset = new CostPair();
		// Segments must exist before isSorted compares them and before the length loop reads them.
		buildSegments(segmentShapes);
		isSorted();
		length = 0.0D;
		// Example: three shapes with distances 10 and 20 between neighbours give length 30.
		for (int i = 0; i < getSegmentCount() - 1; i++) {
			ShapeBox rs1 = getOrientedShape(i);
			ShapeBox rs2 = getOrientedShape(i + 1);
			length += rs1.distanceTo(rs2);
		}

		if (reversed)
			reverseSegments();
	}

	// The first segment takes the source sides, the last one the target sides.
	private void buildSegments(List segmentShapes) {
		// With a single shape only the source sides are applied, because the first-shape test is
		// checked first.
		segments = new LinkedList();
		int runningCount = 0;
		for (Iterator it = segmentShapes.iterator(); it.hasNext();) {
			ShapeBox shape = (ShapeBox)it.next();
			// The loop body runs once and then breaks; it only scopes the new segment.
			for (RouteSegment route = new RouteSegment(shape, null, null);;) {
				if (runningCount == 0)
					route.startSides.addVector(sides.getSourceSides());
				else if (runningCount == segmentShapes.size() - 1)
					route.endSides.addVector(sides.getTargetSides());
				++runningCount;
				segments.addLast(route);
				break;
			}

		}

	}

	private void reverseSegments() {
		// Each segment is reversed in place and pushed to the front. Example: A, B, C becomes C,
		// B, A, each with its sides reversed.
		LinkedList oldSegments = segments;
		segments = new LinkedList();
		for (Iterator it = oldSegments.iterator(); it.hasNext();) {
			RouteSegment rs = (RouteSegment)it.next();
			rs.reverse();
			segments.addFirst(rs);
		}

		oldSegments.clear();
	}

	public final int getSegmentCount() {
		return segments.size();
	}

	public final TSDEdge getEdge() {
		TSDEdge edge = null;
		if (sides != null)
			edge = sides.edge;
		return edge;
	}

	public final ShapeBox getHeadShape() {
		return ((RouteSegment)segments.getFirst()).shape;
	}

	public final ShapeBox getTailShape() {
		return ((RouteSegment)segments.getLast()).shape;
	}

	public final ShapeBox getStartShape() {
		if (reversed)
			return getTailShape();
		else
			return getHeadShape();
	}

	public final ShapeBox getEndShape() {
		if (reversed)
			return getHeadShape();
		else
			return getTailShape();
	}

	public final RouteSegment getSegment(int index) {
		return (RouteSegment)segments.get(index);
	}

	public final ShapeBox getSegmentShape(int index) {
		return getSegment(index).shape;
	}

	public final ShapeBox getOrientedShape(int index) {
		// Example: with 4 segments and reversed set, index 0 reads physical index 3.
		if (reversed)
			index = getSegmentCount() - 1 - index;
		return getSegmentShape(index);
	}

	// Adds an extra segment at the owner shape where an end connector needs a bend.
	public final void addEndpointBends(double beamLength) {
		// When a bend side is found, a segment for the connector's owner shape is placed right
		// after the head. It is all-infinite except for 0 on the side opposite the bend side, so
		// the order becomes old head, owner, rest.
		int side = findBendSide(getHeadShape(), getSegment(0).startSides, beamLength);
		if (side >= 0) {
			RouteSegment old = (RouteSegment)segments.removeFirst();
			SideDistances newLimits = new SideDistances(4);
			newLimits.fillAll((1.0D / 0.0D));
			newLimits.setValue(RoutingGeometry.oppositeSide(side), 0.0D);
			segments.addFirst(new RouteSegment(old.shape.owner, newLimits, null));
			segments.addFirst(old);
		}
		// The tail index is read after any head insertion, so it still points at the last segment.
		side = findBendSide(getTailShape(), getSegment(segments.size() - 1).endSides,
				beamLength);
		if (side >= 0) {
			RouteSegment old = (RouteSegment)segments.removeLast();
			SideDistances newLimits = new SideDistances(4);
			newLimits.fillAll((1.0D / 0.0D));
			newLimits.setValue(RoutingGeometry.oppositeSide(side), 0.0D);
			segments.addLast(new RouteSegment(old.shape.owner, null, newLimits));
			segments.addLast(old);
		}
	}

	private int findBendSide(ShapeBox startShape, SideDistances limits,
			double beamLength) {
		int targetIndex = -1;
		// Only a routable shape is cast to ConnectorShape, and the cast relies on that test.
		if (startShape.isRoutable()) {
			// The results -1 (none finite) and -2 (several finite) never match the side checks
			// below, so such a connector gets no bend.
			int forcedSide = limits.getSingleFiniteIndex();
			ConnectorShape cs = (ConnectorShape)startShape;
			BoundedShape containerNode = cs.owner;
			// Only connectors whose direct owner is not the root owner are considered.
			if (cs.owner != cs.getRootOwner()) {
				// Each branch requires the connector to lie just outside one side of its owner,
				// within half its own size plus beamLength, and requires that side to be the
				// single finite side. Side 1 is tested against the owner's left, 3 against its
				// right, 2 against its top and 0 against its bottom.
				if (cs.getOuterTop() < containerNode.getOuterTop()
						&& cs.getOuterBottom() > containerNode.getOuterBottom()
						&& cs.getOuterRight() < containerNode.getOuterLeft()
						&& cs.getRight() > (containerNode.getLeft() - cs
								.getSize().getWidth() / 2D) - beamLength
								&& forcedSide == 1)
					targetIndex = forcedSide;
				else if (cs.getOuterTop() < containerNode.getOuterTop()
						&& cs.getOuterBottom() > containerNode.getOuterBottom()
						&& cs.getOuterLeft() > containerNode.getOuterRight()
						&& cs.getLeft() < (containerNode.getRight() + cs
								.getSize().getWidth() / 2D) + beamLength
								&& forcedSide == 3)
					targetIndex = forcedSide;
				else if (cs.getOuterRight() < containerNode.getOuterRight()
						&& cs.getOuterLeft() > containerNode.getOuterLeft()
						&& cs.getOuterBottom() >= containerNode.getOuterTop()
						&& cs.getBottom() <= (containerNode.getTop() + cs
								.getSize().getHeight() / 2D) + beamLength
								&& forcedSide == 2)
					targetIndex = forcedSide;
				else if (cs.getOuterRight() < containerNode.getOuterRight()
						&& cs.getOuterLeft() > containerNode.getOuterLeft()
						&& cs.getOuterTop() <= containerNode.getOuterBottom()
						&& cs.getTop() >= (containerNode.getBottom() - cs
								.getSize().getHeight() / 2D) - beamLength
								&& forcedSide == 0)
					targetIndex = forcedSide;
			}
		}
		return targetIndex;
	}

	private boolean isSorted() {
		LinkedList remaining = new LinkedList();
		remaining.addAll(segments);
		// Sets reversed when the first differing end segment compares greater than its
		// counterpart; the return value is always false.
		reversed = false;
		// Compares segments pairwise from both ends inward. A list whose mirrored pairs all
		// compare equal leaves reversed false.
		while (remaining.size() > 1) {
			RouteSegment rs1 = (RouteSegment)remaining.removeFirst();
			RouteSegment rs2 = (RouteSegment)remaining.removeLast();
			int comparison = rs1.compareTo(rs2);
			if (comparison > 0) {
				reversed = true;
				return false;
			}
			if (comparison < 0)
				return false;
		}

		return false;
	}

	public final int compareRoutes(RoutedEdge other) {
		// Order: shorter length, then fewer segments, then the first differing segment by index.
		if (length < other.length)
			return -1;
		if (length > other.length)
			return 1;
		if (getSegmentCount() < other.getSegmentCount())
			return -1;
		if (getSegmentCount() > other.getSegmentCount())
			return 1;
		for (int i = 0; i < getSegmentCount(); i++) {
			int result = getSegment(i).compareTo(other.getSegment(i));
			if (result != 0)
				return result;
		}

		return 0;
	}

	public final int compareTo(Object other) {
		if (other == null)
			return 1;
		RoutedEdge re = (RoutedEdge)other;
		if (re == this)
			return 0;
		int result = compareRoutes(re);
		if (result != 0)
			return result;
		// Ties are broken by edge id, so only routes of the same edge compare as 0.
		if (getId() > re.getId())
			return 1;
		return getId() >= re.getId() ? 0 : -1;
	}

	// Reciprocal of the larger of the search path length (including shape sizes) and the route length.
	public final double computeInverseLength(PathLink searchBranch) {
		ShapeBox prevShape = (ShapeBox)searchBranch.shape;
		// Starts from the larger extent of the branch's shape, then for each parent adds the
		// distance to it plus its larger extent. Example: extents 4 and 6 with distance 10 give
		// 20; with a route length of 30 the result is 1/30.
		double result = 0.0D + Math.max(
				prevShape.getRight() - prevShape.getLeft(),
				prevShape.getTop() - prevShape.getBottom());
		for (PathLink curSearch = searchBranch.parent; curSearch != null; curSearch = curSearch.parent) {
			ShapeBox curShape = (ShapeBox)curSearch.shape;
			result += prevShape.distanceTo(curShape) + Math.max(
					curShape.getRight() - curShape.getLeft(),
					curShape.getTop() - curShape.getBottom());
			prevShape = curShape;
		}

		double length = Math.max(result, super.length);
		// Guards the division; when both values are 0 the result is 1.
		if (length == 0.0D)
			return 1.0D;
		else
			return 1.0D / length;
	}

	public final LinkedList getSegments() {
		return segments;
	}

	public final void setContext(RouteSearch routeSearch) {
	}

	public final void setStartBounds(SideDistances limits) {
		// Start means the edge's own start. When reversed, that lies at the end sides of the last
		// physical segment. The values are copied into the existing vector.
		if (reversed)
			((RouteSegment)segments.getLast()).endSides.copyFrom(limits);
		else
			((RouteSegment)segments.getFirst()).startSides.copyFrom(limits);
	}

	public final void setEndBounds(SideDistances limits) {
		if (reversed)
			((RouteSegment)segments.getFirst()).startSides.copyFrom(limits);
		else
			((RouteSegment)segments.getLast()).endSides.copyFrom(limits);
	}

	public final SideDistances getStartBounds() {
		SideDistances out;
		// Returns the segment's own vector, so changes by the caller change the segment.
		if (reversed)
			out = ((RouteSegment)segments.getLast()).endSides;
		else
			out = ((RouteSegment)segments.getFirst()).startSides;
		return out;
	}

	public final SideDistances getEndBounds() {
		SideDistances out;
		if (reversed)
			out = ((RouteSegment)segments.getFirst()).startSides;
		else
			out = ((RouteSegment)segments.getLast()).endSides;
		return out;
	}

	// Shapes of all segments except the first and the last.
	public final LinkedList getInteriorShapes() {
		// Needs at least two segments: with one, removeLast fails on the empty result, and with
		// none, next fails. The order is the physical order, which may be reversed.
		LinkedList result = new LinkedList();
		Iterator ri = segments.iterator();
		ri.next();
		while (ri.hasNext())
			result.addLast(((RouteSegment)ri.next()).shape);

		result.removeLast();
		return result;
	}

	public final long getId() {
		// Requires sides with an edge set; getEdge returns null otherwise.
		return getEdge().getID();
	}

	public final ShapeBox getSourceShape() {
		return sourceShape;
	}

	public final RouteGroup getGroup() {
		return sides;
	}

	public final RoutedShape toRoute() {
		// Uses the physical segment order, so the interior shapes follow the sorted orientation.
		return new RoutedEdgeShape(getEdge(), getSourceShape(),
				getInteriorShapes());
	}

	public final ShapeBox getFirstShape() {
		return ((RouteSegment)segments.getFirst()).shape;
	}

	public final ShapeBox getLastShape() {
		return ((RouteSegment)segments.getLast()).shape;
	}

	public final void dispose() {
		// segments is null afterwards, so any later segment access throws.
		segments.clear();
		segments = null;
	}

	public final void debugPrint(int offset) {
		TSSystem.println("TSRoutingEdge", offset);
		TSSystem.print("Inveted=", offset);
		TSSystem.println(reversed, offset);
		TSSystem.print("Weight=", offset);
		TSSystem.println(weight, offset);
		TSSystem.print("SourceSides:", offset);
		TSSystem.print(sides.getSourceSides(), offset);
		TSSystem.print(" TargetSides:", offset);
		TSSystem.println(sides.getTargetSides(), offset);
	}

	private EdgeSides sides;
	/**
	 * Replaced by buildSegments during setup.
	 */
	public LinkedList segments = new LinkedList();
	private ShapeBox sourceShape;
	public boolean reversed;
}
