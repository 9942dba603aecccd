/*
 * Represents a label as a routing box and places it in the diagram. The first constructor ties the
 * label to a port segment, a side, an alignment and a gap. The second wraps a label that has no
 * port. placeLabel clamps the label center inside a containing rectangle and moves the label
 * there. draw adds the box's size and spacing constraints to a RoutingDiagram; when a port is set,
 * it first adds the port constraints through addRoutingConstraints. It then lets the owner graph
 * draw its contents and updates margins against the anchor graph.
 */
package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.RouteFactory;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

public class LabelShape extends RoutingBox {
	/**
	 * Segment the label is attached to; it is null for labels built with the owner-only
	 * constructor, and draw skips all port constraints in that case.
	 */
	public OrientedSegment port;

	/**
	 * One of SIDE_CENTER, SIDE_LOWER or SIDE_UPPER; it chooses which way the box is nudged in the
	 * constructor and which constraints addRoutingConstraints adds.
	 */
	public int side;

	/**
	 * One of the POSITION_ constants; it picks the spacing constraint added along the port, and
	 * POSITION_CENTER adds none.
	 */
	public int alignment;

	private double spacing;

	private boolean constrained;

	private double gap;

	/**
	 * Graph passed to updateMargins at the end of draw; the owner-only constructor sets it to the
	 * owner itself.
	 */
	private DiagramGraph anchor;

	public static final int POSITION_CENTER = 0;

	public static final int POSITION_LOWER = 1;

	public static final int POSITION_UPPER = 2;

	public static final int POSITION_OPPOSITE = 3;

	public static final int SIDE_LOWER = 1;

	public static final int SIDE_UPPER = 2;

	public static final int SIDE_CENTER = 0;

	public LabelShape(TSLabel label, double starting_x, double starting_y,
			DiagramGraph owner, DiagramGraph tail, OrientedSegment port,
			double g, int s, int align, double space, boolean constrain) {

		// The box starts as a single point at the starting coordinates; the switch below nudges
		// its edges across the port axis with nextDown/nextUp according to side.
		super(new TSConstRect(starting_x, starting_y, starting_x, starting_y));
		TSSystem.tsAssert(owner != null);
		TSSystem.tsAssert(tail != null);
		spacing = space;
		this.port = port;
		host = owner;
		super.owner = owner;
		anchor = tail;

		attachment = label;

		side = s;

		size = new TSSize(label.getSize());
		alignment = align;
		constrained = constrain;
		gap = g;
		if (this.port.isVertical()) {
			switch (side) {
			// Only the coordinate across the port is adjusted: x for a vertical port, y otherwise.
			case SIDE_CENTER: // center of the label overlapping with the port
				setMinX(RoutingGeometry.nextDown(getMinX()));
				setMaxX(RoutingGeometry.nextUp(getMaxX()));
				break;
			case SIDE_LOWER:
				setMinX(RoutingGeometry.nextUp(getMinX()));
				setMaxX(RoutingGeometry.nextUp(getMaxX()));
				break;
			case SIDE_UPPER:
				setMinX(RoutingGeometry.nextDown(getMinX()));
				setMaxX(RoutingGeometry.nextDown(getMaxX()));
				break;
			}
		} else {
			switch (side) {
			case SIDE_CENTER: // center of the label overlapping with the port
				setMinY(RoutingGeometry.nextDown(getMinY()));
				setMaxY(RoutingGeometry.nextUp(getMaxY()));
				break;
			case SIDE_LOWER:
				setMinY(RoutingGeometry.nextUp(getMinY()));
				setMaxY(RoutingGeometry.nextUp(getMaxY()));
				break;
			case SIDE_UPPER:
				setMinY(RoutingGeometry.nextDown(getMinY()));
				setMaxY(RoutingGeometry.nextDown(getMaxY()));
				break;
			}
		}
	}

	/**
	 * Builds a port-less label from its current bounds, centered, unconstrained, with zero spacing
	 * and gap.
	 */
	public LabelShape(TSLabel label, DiagramGraph owner) {
		super(label.getBounds());
		spacing = 0;
		port = null;
		gap = 0;

		host = owner;
		attachment = label;
		super.owner = owner;
		anchor = owner;
		side = SIDE_CENTER;
		size = new TSSize(label.getSize());
		alignment = POSITION_CENTER;
		constrained = false;
		index = 1;
	}

	/**
	 * The asserts allow the bounds to be up to 0.01 smaller than the label, which absorbs
	 * rounding. The return value is always 0.
	 */
	public int placeLabel(TSConstRect graph_bounds) {
		TSLabel label = initialize();
		TSSystem.tsAssert(graph_bounds.getWidth() + 0.01 >= label.getWidth(),
				"Error - graph bounds smaller than label."
						+ (label.getWidth() - graph_bounds.getWidth()));
		TSSystem.tsAssert(graph_bounds.getHeight() + 0.01 >= label.getHeight(),
				"Error - graph bounds smaller than label."
						+ (label.getHeight() - graph_bounds.getHeight()));

		// The starting target is the center of this routing box, not the label's current position.
		TSPoint aim = new TSPoint((getMaxX() + getMinX()) / 2,
				(getMaxY() + getMinY()) / 2);

		// if constrained is set then the label center is kept at least half
		// the label size away from the port, on the label's side
		if ((port != null) && constrained) {
			if (port.isVertical()) {
				switch (side) {
				case SIDE_LOWER:
					// Example: a vertical port fixed at x=50 and a label 20 wide on the lower side
					// give a center x of at least 60, so the label's edge stays at or past the
					// port.
					aim.setX(Math.max(aim.getX(), port.getFixed()
							+ label.getWidth() / 2));
					break;
				case SIDE_UPPER:
					aim.setX(Math.min(aim.getX(), port.getFixed()
							- label.getWidth() / 2));
					break;
				}
			} else {

				switch (side) {
				case SIDE_LOWER:
					aim.setY(Math.max(aim.getY(), port.getFixed()
							+ label.getHeight() / 2));
					break;
				case SIDE_UPPER:
					aim.setY(Math.min(aim.getY(), port.getFixed()
							- label.getHeight() / 2));
					break;
				}
			}
		}
		// Margins are the area the label center may occupy. With bounds 0..100 and a label 20
		// wide, the center x is limited to 10..90.
		TSRect margins = new TSRect();
		margins.setLeft(graph_bounds.getLeft() + label.getWidth() / 2);
		margins.setRight(graph_bounds.getRight() - label.getWidth() / 2);
		margins.setBottom(graph_bounds.getBottom() + label.getHeight() / 2);
		margins.setTop(graph_bounds.getTop() - label.getHeight() / 2);

		// add in case the label is larger than the container
		margins.setRight(Math.max(margins.getLeft(), margins.getRight()));
		// Taking the max makes the range a single value when the label is slightly wider than the
		// bounds, so clamping still yields a point.
		margins.setTop(Math.max(margins.getBottom(), margins.getTop()));

		// clamp to the bounds
		RoutingGeometry.clampPointToRect(aim, margins);
		initialize().setCenter(aim);

		return 0;
	}

	/**
	 * Requires a non-null port; draw guarantees this. For a vertical port, the box segments are
	 * remapped so that left and right run along the port and under and above lie across it, and
	 * length becomes the width instead of the height.
	 */
	private void addRoutingConstraints(RoutingDiagram diagram,
			RouteFactory factory) {
		ShapeSegment left = getLeftSegment(), right = getRightSegment(), under = getBottomSegment(), above = getTopSegment();
		double length = getSize().getHeight();

		if (port.isVertical()) {
			left = getBottomSegment();
			right = getTopSegment();
			under = getLeftSegment();
			above = getRightSegment();
			length = getSize().getWidth();
		}

		OrientedSegment s_before = port.getNeighborBackward(), s_after = port
				.getEndNeighbor();

		switch (side) {
		case SIDE_LOWER:
			// An ordering constraint to a neighbor is added only when the neighbor has the same
			// owner as the port. For the lower side, the backward neighbor must also run in the
			// same direction as the port and the end neighbor in the opposite direction. The upper
			// side reverses both direction tests.
			if ((s_before.getOwner() == port.getOwner())
					&& (s_before.getDirection().isPositive() == port
							.getDirection().isPositive())) {
				diagram.addOrderingConstraint(s_before, left);
			}

			if ((s_after.getOwner() == port.getOwner())
					&& (s_after.getDirection().isPositive() != port
							.getDirection().isPositive())) {
				diagram.addOrderingConstraint(s_after, right);
			}

			// This pair keeps the near edge of the box within gap of the port, on the lower side.
			diagram.addCheckedRangedSpacing(port, under, 0, gap, true);
			diagram.addRangedSpacing(under, port, -gap, -gap);
			break;
		case SIDE_CENTER:
			// For a centered label, both across-edges stay within half the label length of the
			// port, so the port passes through the box.
			diagram.addCheckedRangedSpacing(port, above, 0, length / 2, true);
			diagram.addCheckedRangedSpacing(under, port, 0, length / 2, true);
			break;
		case SIDE_UPPER:
			if ((s_before.getOwner() == port.getOwner())
					&& (s_before.getDirection().isPositive() != port
							.getDirection().isPositive())) {
				diagram.addOrderingConstraint(s_before, left);
			}

			if ((s_after.getOwner() == port.getOwner())
					&& (s_after.getDirection().isPositive() == port
							.getDirection().isPositive())) {
				diagram.addOrderingConstraint(s_after, right);
			}

			diagram.addCheckedRangedSpacing(above, port, 0, gap, true);
			diagram.addRangedSpacing(port, above, -gap, -gap);
			break;
		}

		// These are applied for every side and tie the box ends to the port's neighbor segments
		// with a zero range.
		diagram.addRangedSpacing(s_before, left, 0, 0);
		diagram.addRangedSpacing(right, s_after, 0, 0);

		switch (alignment) {
		case POSITION_LOWER:
			diagram.addSpacingConstraint(port.getNextConnected(), port
					.getPreviousConnected(), left, right, spacing);
			break;
		case POSITION_UPPER:
			// Upper and opposite alignment pass the same connected segment twice and use ten times
			// the spacing.
			diagram.addSpacingConstraint(
					port.getNextConnected(),
					port.getNextConnected(),
					left, right, spacing * 10);
			break;
		case POSITION_OPPOSITE:
			diagram.addSpacingConstraint(
					port.getPreviousConnected(),
					port.getPreviousConnected(),
					left, right, spacing * 10);
			break;
		}

		// Registered after all constraints are added, so the factory sees this box's segments.
		factory.registerSegments(getSegments());
	}

	public void draw(RoutingContext2 context, RoutingDiagram diagram) {
		RouteFactory factory = diagram.getFactory();

		// setup constraints for this label
		if (port != null) {
			addRoutingConstraints(diagram, factory);
		}

		// add true spacing
		diagram.addCheckedRangedSpacing(getLeftSegment(), getRightSegment(), 0,
				size.getWidth(), true);

		diagram.addCheckedRangedSpacing(getBottomSegment(), getTopSegment(), 0,
				size.getHeight(), true);

		diagram.addBoundSpacing(getLeftSegment(), getRightSegment(), spacing);
		diagram.addBoundSpacing(getBottomSegment(), getTopSegment(), spacing);

		((DiagramGraph) this.getOwner()).drawContents(diagram,
				size.getWidth(), size.getHeight());

		// Margins are updated only after the owner has drawn its contents.
		updateMargins(diagram, anchor);
	}

	public TSLabel initialize() {
		// attachment is set to a TSLabel by both constructors, so the cast matches them.
		return (TSLabel) attachment;
	}

	public void applyRoutingResult(EdgeRoutingSettings settings) {
		// Resets environment to 0; no routing result is copied back into the label.
		environment = 0;
	}

	public boolean isLeaf() {
		return false;
	}

	public boolean isMovable() {
		return false;
	}

	public int getKind() {
		return 5;
	}

	public boolean isConnector() {
		return false;
	}

	public boolean isNestedGraph() {
		return false;
	}

	public boolean isLabel() {
		return true;
	}
}
