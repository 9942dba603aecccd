/*
 * Models a text label as a resizable routing box whose four sides are placed through constraints
 * on a RoutingDiagram, either tied to an oriented segment of an edge or free inside its owner. The
 * first constructor starts the box as a point on the segment and opens it slightly on the allowed
 * sides. attach then registers the box's spacing rules, with addSegmentConstraints adding the
 * segment-specific ones first. placeLabel later moves the label's center into the solved box,
 * limited to a given area, and the side and mode values select which rules and offsets apply.
 */
package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.SpacingRules;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 * The label is kept as the box's attachment, and its size at construction is copied into size,
 * which caps the box extent in attach.
 */
public class LabelNode
        extends RouteBox {
    /**
     * Segment the label is tied to; null for a free label, which turns off every segment rule in
     * placeLabel and attach.
     */
    OrientedSegment node;
    /**
     * 0 centers the label on the segment, 1 puts it on the higher-coordinate side and 2 on the
     * lower one, matching SIDE_CENTER, SIDE_START and SIDE_END.
     */
    private int side;
    /**
     * Picks the extra parallel rule in addSegmentConstraints: 1 ties the previous and next
     * connected segments, 2 only the previous, 3 only the next, and 0 adds none, matching the
     * KIND_ constants.
     */
    public int mode;
    /**
     * Base distance for deferred spacing: attach and the mode 1 parallel rule use it as is, the
     * mode 1 neighbour pair uses it times 5, and modes 2 and 3 use it times 10.
     */
    private double spacing;
    /**
     * When set, placeLabel keeps a side 1 or side 2 label wholly off its segment; otherwise the
     * solved box center is used unchanged.
     */
    private boolean vertical;
    /**
     * Distance used, for side 1 or 2, between the segment and the near cross side of the box.
     */
    private double gap;
    /**
     * Shape whose bounds the box is fitted against at the end of attach; the owner itself for a
     * free label.
     */
    private GraphBoundaryShape container;
    public static final int KIND_NONE = 0;
    public static final int KIND_START = 1;
    public static final int KIND_END = 2;
    public static final int KIND_DEFAULT = 3;
    public static final int SIDE_START = 1;
    public static final int SIDE_END = 2;
    public static final int SIDE_CENTER = 0;

    /**
     * The box starts as the single point (x, y); the label's size is stored but not applied to the
     * box here, so its extent comes only from the rules added in attach.
     */
    public LabelNode(TSLabel label, double x, double y, GraphBoundaryShape owner, GraphBoundaryShape container, OrientedSegment node, double gap, int side, int mode, double spacing, boolean vertical) {
        super(new TSConstRect(x, y, x, y));
        this.spacing = spacing;
        this.node = node;
        this.owner = owner;
        this.parent = owner;
        this.container = container;
        this.attachment = label;
        this.side = side;
        this.size = new TSSize(label.getSize());
        this.mode = mode;
        this.vertical = vertical;
        this.gap = gap;
        // Widen the box by one representable step on the sides that may move.
        if (this.node.isVertical()) {
            // For a vertical segment the cross sides are left and right: side 0 opens both, side 1
            // only the right and side 2 only the left, while any other side value leaves the point
            // box as it is.
            switch (this.side) {
                case 0:
                    setLeftBounds(RoutingGeometry.nextDown(getLeftBound()));
                    setRightBounds(RoutingGeometry.nextUp(getRightBound()));
                    break;
                case 1:
                    setLeftBounds(getLeftBound());
                    setRightBounds(RoutingGeometry.nextUp(getRightBound()));
                    break;
                case 2:
                    setLeftBounds(RoutingGeometry.nextDown(getLeftBound()));
                    setRightBounds(getRightBound());
                    break;
            }
        } else {
            // For a horizontal segment the same choice applies to bottom and top, with
            // setEndBounds given the bottom value and setStartBounds the top one: side 1 raises
            // only the top and side 2 lowers only the bottom.
            switch (this.side) {
                case 0:
                    setEndBounds(RoutingGeometry.nextDown(getBottomBound()));
                    setStartBounds(RoutingGeometry.nextUp(getTopBound()));
                    break;
                case 1:
                    setEndBounds(getBottomBound());
                    setStartBounds(RoutingGeometry.nextUp(getTopBound()));
                    break;
                case 2:
                    setEndBounds(RoutingGeometry.nextDown(getBottomBound()));
                    setStartBounds(getTopBound());
                    break;
            }
        }
    }

    /**
     * A free label: the box starts at the label's current bounds, with no segment, side 0, mode 0,
     * zero gap and spacing, its owner as container, and phase 1.
     */
    public LabelNode(TSLabel label, GraphBoundaryShape owner) {
        super(label.getBounds());
        this.spacing = 0.0D;
        this.node = null;
        this.gap = 0.0D;
        this.owner = owner;
        this.attachment = label;
        this.parent = owner;
        this.container = owner;
        this.side = 0;
        this.size = new TSSize(label.getSize());
        this.mode = 0;
        this.vertical = false;
        this.phase = 1;
    }

    /**
     * Always returns 0. The center starts as the middle of the box's current bounds.
     */
    public int placeLabel(TSConstRect area) {
        TSLabel label = getLabel();
        TSPoint center = new TSPoint((getRightBound() + getLeftBound()) / 2.0D, (getTopBound() + getBottomBound()) / 2.0D);
        if (this.node != null) {
            // With the vertical flag and side 1, the center is pushed to at least fixed plus half
            // the label extent across the segment, so the label's near edge reaches the segment at
            // most; e.g. fixed 100, width 40 and center x 110 give 120, and the label spans 100 to
            // 140. Side 2 mirrors this on the lower side, and side 0 leaves the center alone.
            if (this.vertical) {
                if (this.node.isVertical()) {
                    switch (this.side) {
                        case 1:
                            center.setX(Math.max(center.getX(), this.node.getFixed() + label.getWidth() / 2.0D));
                            break;
                        case 2:
                            center.setX(Math.min(center.getX(), this.node.getFixed() - label.getWidth() / 2.0D));
                            break;
                    }
                } else {
                    switch (this.side) {
                        case 1:
                            center.setY(Math.max(center.getY(), this.node.getFixed() + label.getHeight() / 2.0D));
                            break;
                        case 2:
                            center.setY(Math.min(center.getY(), this.node.getFixed() - label.getHeight() / 2.0D));
                            break;
                    }
                }
            }
        }
        // Shrink the area by half the label size so the label stays fully inside it.
        TSRect rect = new TSRect(area);
        rect.setLeft(rect.getLeft() + label.getWidth() / 2.0D);
        rect.setRight(rect.getRight() - label.getWidth() / 2.0D);
        rect.setBottom(rect.getBottom() + label.getHeight() / 2.0D);
        rect.setTop(rect.getTop() - label.getHeight() / 2.0D);
        // If the area is smaller than the label, these max calls collapse the range to one value
        // so the rectangle is never inverted; e.g. left 0, right 10 and width 20 give left 10 and
        // right -10, then right 10, pinning x to 10.
        rect.setRight(Math.max(rect.getLeft(), rect.getRight()));
        rect.setTop(Math.max(rect.getBottom(), rect.getTop()));
        RoutingGeometry.clampPointToRect(center, rect);
        getLabel().setCenter(center);
        return 0;
    }

    /**
     * Needs a non-null node, which attach checks, and registers the segment as an extra anchor
     * first. The box sides along the segment go into routingShape1 and routingShape2 and the cross
     * sides into routingShape3 and routingShape4, and d is the box's extent across the segment, so
     * one body serves both orientations.
     */
    private void addSegmentConstraints(RoutingDiagram diagram, SpacingRules rules) {
        diagram.addExtraAnchor(this.node);
        RoutingShape routingShape1 = getLeftSegment();
        RoutingShape routingShape2 = getRightSegment();
        RoutingShape routingShape3 = getBottomSegment();
        RoutingShape routingShape4 = getTopSegment();
        double d = getSize().getHeight();
        if (this.node.isVertical()) {
            routingShape1 = getBottomSegment();
            routingShape2 = getTopSegment();
            routingShape3 = getLeftSegment();
            routingShape4 = getRightSegment();
            d = getSize().getWidth();
        }
        OrientedSegment orientedSegment1 = this.node.getNeighborBackward();
        OrientedSegment orientedSegment2 = this.node.getEndNeighbor();
        // Side 0 sets ranges of 0 to d/2 from the segment to the upper cross side and from the
        // lower cross side to the segment; e.g. a label 20 high on a horizontal segment gets 0 to
        // 10 for each.
        switch (this.side) {
            case 0:
                diagram.addCheckedRangedSpacing(this.node, routingShape4, 0.0D, d / 2.0D, true);
                diagram.addCheckedRangedSpacing(routingShape3, this.node, 0.0D, d / 2.0D, true);
                break;
            case 1:
                // Side 1 blocks the backward neighbour against the start side when it has the same
                // owner and orientation as the segment, and the end neighbour against the end side
                // when it has the same owner but the other orientation; side 2 swaps which
                // orientation test each neighbour needs.
                if (orientedSegment1 != null && orientedSegment1.getOwner() == this.node.getOwner() && orientedSegment1
                        .getDirection().getOrientation() == this.node
                        .getDirection().getOrientation()) {
                    diagram.blockPair(orientedSegment1, routingShape1);
                }
                if (orientedSegment2 != null && orientedSegment2.getOwner() == this.node.getOwner() && orientedSegment2
                        .getDirection().getOrientation() != this.node
                        .getDirection().getOrientation()) {
                    diagram.blockPair(orientedSegment2, routingShape2);
                }
                // Side 1 ties the lower cross side to the segment with a checked range of 0 to gap
                // one way and a range pinned at -gap the other way; side 2 puts the same pair on
                // the upper cross side.
                diagram.addCheckedRangedSpacing(this.node, routingShape3, 0.0D, this.gap, true);
                diagram.addRangedSpacing(routingShape3, this.node, -this.gap, -this.gap);
                break;
            case 2:
                if (orientedSegment1 != null && orientedSegment1.getOwner() == this.node.getOwner() && orientedSegment1
                        .getDirection().getOrientation() != this.node
                        .getDirection().getOrientation()) {
                    diagram.blockPair(orientedSegment1, routingShape1);
                }
                if (orientedSegment2 != null && orientedSegment2.getOwner() == this.node.getOwner() && orientedSegment2
                        .getDirection().getOrientation() == this.node
                        .getDirection().getOrientation()) {
                    diagram.blockPair(orientedSegment2, routingShape2);
                }
                diagram.addCheckedRangedSpacing(routingShape4, this.node, 0.0D, this.gap, true);
                diagram.addRangedSpacing(this.node, routingShape4, -this.gap, -this.gap);
                break;
        }
        // Both tests below check the forward neighbour: without one, the backward neighbour gets
        // checked zero spacing against both along sides; with one, unchecked zero spacing links
        // the backward neighbour to the end side and the start side to the end neighbour.
        if (this.node.getNeighborForward() == null) {
            diagram.addCheckedRangedSpacing(this.node.getNeighborBackward(), routingShape1, 0.0D, 0.0D, true);
        } else {
            diagram.addRangedSpacing(this.node.getNeighborBackward(), routingShape2, 0.0D, 0.0D);
        }
        if (this.node.getNeighborForward() == null) {
            diagram.addCheckedRangedSpacing(routingShape2, this.node.getNeighborBackward(), 0.0D, 0.0D, true);
        } else {
            diagram.addRangedSpacing(routingShape1, this.node.getEndNeighbor(), 0.0D, 0.0D);
        }
        // E.g. spacing 2 gives 2 for the mode 1 parallel rule and 10 for its neighbour pair, and
        // 20 for modes 2 and 3; mode 0 or any other value adds nothing here.
        switch (this.mode) {
            case 1:
                diagram.addDeferredParallel(this.node.getPreviousConnected(), this.node.getNextConnected(), routingShape1, routingShape2, this.spacing);
                // Mode 1 also spaces the backward and end neighbours five times the spacing apart,
                // but only when both exist.
                if (orientedSegment1 != null && orientedSegment2 != null) {
                    diagram.addDeferredSpacing(orientedSegment1, orientedSegment2, this.spacing * 5.0D);
                }
                break;
            case 2:
                diagram.addDeferredParallel(this.node.getPreviousConnected(), this.node.getPreviousConnected(), routingShape1, routingShape2, this.spacing * 10.0D);
                break;
            case 3:
                diagram.addDeferredParallel(this.node.getNextConnected(), this.node.getNextConnected(), routingShape1, routingShape2, this.spacing * 10.0D);
                break;
        }
        // Runs after every segment rule, handing the box's side segments to rules.excludePorts.
        rules.excludePorts(getSegments());
    }

    /**
     * Segment rules go first when a segment is set; then, for every label, width and height each
     * get a checked range of 0 to the label's size and a deferred spacing of spacing between
     * opposite sides. The owner is laid out with the label's size, and the bounds are updated
     * against the container last, once all rules are in the diagram.
     */
    public void attach(RoutingDiagram diagram) {
        SpacingRules spacingRules = diagram.getContext();
        if (this.node != null) {
            addSegmentConstraints(diagram, spacingRules);
        }
        diagram.addCheckedRangedSpacing(getLeftSegment(), getRightSegment(), 0.0D, this.size.getWidth(), true);
        diagram.addCheckedRangedSpacing(getBottomSegment(), getTopSegment(), 0.0D, this.size.getHeight(), true);
        diagram.addDeferredSpacing(getLeftSegment(), getRightSegment(), this.spacing);
        diagram.addDeferredSpacing(getBottomSegment(), getTopSegment(), this.spacing);
        ((GraphBoundaryShape) getOwner()).layoutWithOffsets(diagram, this.size.getWidth(), this.size.getHeight());
        updateBounds(diagram, this.container);
    }

    /**
     * The cast holds because both constructors store a TSLabel as the attachment.
     */
    public TSLabel getLabel() {
        return (TSLabel) this.attachment;
    }

    public OrientedSegment getNode() {
        return this.node;
    }

    /**
     * The side of this box where it starts along its segment: the bottom side for a vertical
     * segment, else the left side (as addSegmentConstraints picks them).
     */
    public RoutingShape getStartSegment() {
        return isAlongVertical() ? getBottomSegment() : getLeftSegment();
    }

    /**
     * The side of this box where it ends along its segment: the top side for a vertical segment,
     * else the right side.
     */
    public RoutingShape getEndSegment() {
        return isAlongVertical() ? getTopSegment() : getRightSegment();
    }

    /**
     * The lower side of this box across its segment: the left side for a vertical segment, else
     * the bottom side.
     */
    public RoutingShape getStartBoundary() {
        return isAlongVertical() ? getLeftSegment() : getBottomSegment();
    }

    /**
     * The upper side of this box across its segment: the right side for a vertical segment, else
     * the top side.
     */
    public RoutingShape getEndBoundary() {
        return isAlongVertical() ? getRightSegment() : getTopSegment();
    }

    // A free label has no segment and is taken as lying along a horizontal one.
    private boolean isAlongVertical() {
        return this.node != null && this.node.isVertical();
    }

    public int getSide() {
        return this.side;
    }

    /**
     * Replaces the segment only; the bounds set by the constructor and any rules already added to
     * a diagram stay as they are.
     */
    public void setNode(OrientedSegment node) {
        this.node = node;
    }

    /**
     * Ignores state and only resets environment to 0.
     */
    public void applyRouting(RouteCostState state) {
        this.environment = 0.0D;
    }

    /**
     * A label box reports itself as not fixed, movable, anchored or routed, at level 5, and as
     * resizable.
     */
    public boolean isFixed() {
        return false;
    }

    public boolean isMovable() {
        return false;
    }

    public int getLevel() {
        return 5;
    }

    public boolean isAnchored() {
        return false;
    }

    public boolean isRouted() {
        return false;
    }

    public boolean isResizable() {
        return true;
    }
}
