package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents the boundary shape of a graph in the routing
 * diagram. Its margins are taken from the tailor of the graph.
 *
 */
public class GraphBoundaryShape extends RouteBox {

    /**
     * Anchor placed at the graph's transformed y origin.
     */
    public RoutingShape yAnchor;


    /**
     * Anchor placed at the graph's transformed x origin.
     */
    public RoutingShape xAnchor;


    /**
     * Whether this graph shape is expanded.
     */
    public boolean expanded;


    /**
     * Whether this graph shape was created for an owner node box.
     */
    public boolean detached;


    /**
     * Creates a graph shape within the routing diagram for the specified graph.
     *
     * @param diagram Diagram into which to place the shape and its children.
     * @param graph The graph being rendered.
     * @param owner The parent box of this shape.
     * @param shape The initial bounds of this shape.
     * @param isCollapsed Whether the size is taken from the graph's frame bounds.
     */
    public GraphBoundaryShape(RoutingDiagram diagram,
            TSDGraph graph, NodeBox owner, TSConstRect shape, boolean isCollapsed) {
        super(shape);

        if (isCollapsed) {
            // A collapsed graph grows to its frame-bounds size; otherwise the size stays as given.
            growSize(new TSSize(graph.getFrameBounds().getSize()));
        } else {
            growSize(new TSSize(0.0, 0.0));
        }

        detached = true;
        expanded = false;

        // Each anchor gets a fresh Object key, so a new anchor is made each time instead of an
        // existing one being reused.
        yAnchor = diagram.getOrCreateAnchor(new Object());
        // The anchors are placed at the graph's origin after the expanded transform.
        yAnchor.setOffset(graph.expandedTransformY(0.0));
        yAnchor.setOrientation(Direction.RIGHT);

        xAnchor = diagram.getOrCreateAnchor(new Object());
        xAnchor.setOffset(graph.expandedTransformX(0.0));
        xAnchor.setOrientation(Direction.DOWN);

        kind = 0;
        attachment = graph;

        setParent(owner);
    }


    /**
     * Creates a graph shape without a parent within the routing diagram for
     * the specified graph.
     *
     * @param diagram Diagram into which to place the shape and its children.
     * @param graph The graph being rendered.
     * @param shape The initial bounds of this shape.
     * @param isCollapsed Whether the graph is collapsed.
     */
    public GraphBoundaryShape(RoutingDiagram diagram,
            TSDGraph graph, TSConstRect shape, boolean isCollapsed) {
        super(shape);

        size = new TSSize(0.0, 0.0);
        attachment = graph;

        detached = false;
        expanded = false;


        yAnchor = diagram.getOrCreateAnchor(new Object());
        yAnchor.setOffset(graph.expandedTransformY(0.0));
        yAnchor.setOrientation(Direction.RIGHT);

        xAnchor = diagram.getOrCreateAnchor(new Object());
        xAnchor.setOffset(graph.expandedTransformX(0.0));
        xAnchor.setOrientation(Direction.DOWN);

        if (isCollapsed) {
            // A collapsed top-level graph has kind 1; the detached constructor always uses kind 0.
            kind = 1;
        } else {
            kind = 0;
        }

        setParent((RouteBox)null);
    }


    /**
     * Creates a graph shape without anchors from the frame bounds of the graph.
     *
     * @param graph The graph being rendered.
     */
    public GraphBoundaryShape(TSDGraph graph) {
        super(graph.getFrameBounds());

        size = new TSSize(0.0, 0.0);

        attachment = graph;

        detached = false;
        expanded = false;

        // Without anchors, layoutAroundPoint would throw NullPointerException on this shape.
        yAnchor = null;

        xAnchor = null;

        kind = 0;

        setParent((RouteBox)null);
    }


    /**
     * Gets the bounds of this shape shrunk by the original margins of
     * the graph's tailor.
     *
     * @return The content rectangle of this graph shape.
     */
    public TSRect getMarginRect() {
        TSRect rect = new TSRect();

        TSGraphTailor tailor = getGraph().getTailor();
        // Original margins are used here, not the current ones that fitMargins may have enlarged.
        rect.setLeft(getLeftBound() + tailor.getOriginalLeftMargin());
        rect.setRight(getRightBound() - tailor.getOriginalRightMargin());
        rect.setBottom(getBottomBound() + tailor.getOriginalBottomMargin());
        rect.setTop(getTopBound() - tailor.getOriginalTopMargin());

        return rect;
    }


    /**
     * Gets the content rectangle grown on every side by the given extent.
     *
     * @param extent Distance to grow the boundaries.
     *
     * @return The expanded content rectangle of this graph shape.
     */
    public TSRect getExpandedRect(double extent) {
        TSRect rect = getMarginRect();

        rect.setLeft(rect.getLeft() - extent);
        rect.setRight(rect.getRight() + extent);
        rect.setBottom(rect.getBottom() - extent);
        // The y axis points up: bottom goes down and top goes up. For example, a content rect
        // spanning 0..100 with extent 5 becomes -5..105.
        rect.setTop(rect.getTop() + extent);

        return rect;
    }


    /**
     * Gets the content rectangle shrunk by the margins of the given box.
     *
     * @param child Box for which to compute the inset shape.
     *
     * @return The inset content rectangle of this graph shape.
     */
    public TSRect getInsetRect(RouteBox child) {
        TSRect rect = getMarginRect();

        // Insetting by the child's margins makes the rect smaller on each side; large margins can
        // make left greater than right.
        rect.setLeft(rect.getLeft() + child.leftMargin);
        rect.setRight(rect.getRight() - child.rightMargin);
        rect.setBottom(rect.getBottom() + child.bottomMargin);
        rect.setTop(rect.getTop() - child.topMargin);

        return rect;
    }


    /**
     * Sets the bounds of the sides selected by the flags from the graph
     * margins; the other sides are left unbounded.
     *
     * @param boundsFlags The sides of interest.
     */
    public void setBoundsFlags(int boundsFlags) {
        // Flag bits are 1 for left, 2 for right, 4 for bottom and 8 for top. A clear bit sets that
        // side to plus or minus 1E200, which leaves it effectively unbounded.
        if ((boundsFlags & 4) == 0) {
            setEndBounds(-1E200);
        } else {
            // The bound is moved 0.1 outward, so a side lying exactly on the margin does not break
            // it.
            setEndBounds(getBottomBound() + getGraph().getTailor().getBottomMargin() - 0.1);
        }

        if ((boundsFlags & 8) == 0) {
            setStartBounds(1E200);
        } else {
            setStartBounds(getTopBound() - getGraph().getTailor().getTopMargin() + 0.1);
        }

        if ((boundsFlags & 1) == 0) {
            setLeftBounds(-1E200);
        } else {
            setLeftBounds(getLeftBound() + getGraph().getTailor().getLeftMargin() - 0.1);
        }

        if ((boundsFlags & 2) == 0) {
            setRightBounds(1E200);
        } else {
            setRightBounds(getRightBound() - getGraph().getTailor().getRightMargin() + 0.1);
        }
    }


    /**
     * Updates the margins of the graph's tailor so that they cover the
     * space between the graph bounds and this shape, but are never smaller
     * than the original margins.
     *
     * @return Always 0.
     */
    public int fitMargins() {
        if (getOwner() != null) {
            TSDGraph graph = (TSDGraph) attachment;
            TSGraphTailor tailor = graph.getTailor();

            TSConstRect clipRect = graph.getBounds();

            // Each margin is the distance from the graph bounds out to this shape's edge.
            double right = getRightBound() - clipRect.getRight();
            double left = clipRect.getLeft() - getLeftBound();
            double top = getTopBound() - clipRect.getTop();
            double bottom = clipRect.getBottom() - getBottomBound();

            // Margins are never set below the original ones. For example, a measured right of 3
            // against an original of 10 gives 10.
            right = Math.max(right, tailor.getOriginalRightMargin());
            left = Math.max(left, tailor.getOriginalLeftMargin());
            bottom = Math.max(bottom, tailor.getOriginalBottomMargin());
            top = Math.max(top, tailor.getOriginalTopMargin());

            // Reset the tailor with the newly computed margins.

            tailor.setRightMarginInternal(right);
            tailor.setLeftMarginInternal(left);
            tailor.setBottomMarginInternal(bottom);
            tailor.setTopMarginInternal(top);
        }
        // The return value carries no information.
        return 0;
    }


    /**
     * Attaches this shape to the specified diagram and connects its sides
     * with the sides of its owner.
     *
     * @param diagram Diagram into which to place the shape and its children.
     */
    public void attach(RoutingDiagram diagram) {
        super.attach(diagram);

        if (getOwner() != null) {
            DiagramShape owner = getOwner();
            List shapes = new ArrayList(2);
            // Each side is connected to the owner's matching side, so the boundary moves with the
            // owner box.
            shapes.add(getLeftSegment());
            shapes.add(owner.getLeftSegment());
            diagram.connectAll(shapes);

            shapes = new ArrayList(2);
            shapes.add(getTopSegment());
            shapes.add(owner.getTopSegment());
            diagram.connectAll(shapes);

            shapes = new ArrayList(2);
            shapes.add(getRightSegment());
            shapes.add(owner.getRightSegment());
            diagram.connectAll(shapes);

            shapes = new ArrayList(2);
            shapes.add(getBottomSegment());
            shapes.add(owner.getBottomSegment());
            diagram.connectAll(shapes);

        }

        // The spacing is added whether or not there is an owner.
        layoutWithOffsets(diagram, 0.0, 0.0);

   }

    /**
     * Lays outs this box without its children.
     *
     * @param diagram Diagram into which to place the shape.
     * @param offsetX Additional horizontal spacing.
     * @param offsetY Additional vertical spacing.
    */
    public void layoutWithOffsets(RoutingDiagram diagram,
                                  double offsetX, double offsetY) {

        TSGraphTailor tailor = getGraph().getTailor();

        // The width minimum includes the tolerance but the height minimum does not; the range
        // width is then one more tolerance. For example, margins 5 and 5, tolerance 1 and offset 0
        // give a width range of 11..12.
        double minimumWithOffset = tailor.getOriginalLeftMargin()
                                + tailor.getOriginalRightMargin()
                                + diagram.getTolerance() + offsetX;
        double minimumHeightOffset = tailor.getOriginalBottomMargin()
                                    + tailor.getOriginalTopMargin() + offsetY;

        diagram.addRangedSpacing(getBottomSegment(), getTopSegment(),
                                minimumHeightOffset,
                                minimumHeightOffset + diagram.getTolerance());
        diagram.addRangedSpacing(getLeftSegment(), getRightSegment(),
                                minimumWithOffset,
                                minimumWithOffset + diagram.getTolerance());
    }


    /**
     * Sets fixed separation constraints between the sides of this shape
     * and its anchors, based on the graph margins and the given location.
     *
     * @param diagram Diagram into which to place the shape and its children.
     * @param location Location to place the graph margins.
     */
    public void layoutAroundPoint(RoutingDiagram diagram, TSConstPoint location) {
        TSGraphTailor tailor = getGraph().getTailor();

        // Make sure the lower-left corner stays in the same place.

        double spacing = tailor.getOriginalLeftMargin() + xAnchor.getFixed() - location.getX();
        diagram.addCheckedRangedSpacing(getLeftSegment(), xAnchor, spacing, spacing, false);

        spacing = tailor.getOriginalBottomMargin() + yAnchor.getFixed() - location.getY();
        diagram.addCheckedRangedSpacing(getBottomSegment(), yAnchor, spacing, spacing, false);

        // Make sure the top-right corner stays in the same place.

        spacing = tailor.getOriginalRightMargin() + location.getX() - xAnchor.getFixed();
        // Here the order is reversed, anchor then side, so the right side lands the margin past
        // the location.
        diagram.addCheckedRangedSpacing(xAnchor, getRightSegment(), spacing, spacing, false);

        spacing = tailor.getOriginalTopMargin() + location.getY() - yAnchor.getFixed();
        diagram.addCheckedRangedSpacing(yAnchor, getTopSegment(), spacing, spacing, false);
    }


    /**
     * Whether this shape is the specified one or one of its ancestors.
     *
     * @param maybeParent Ancestors of the specified node are computed.
     *
     * @return True if this shape is the specified node or one of its parents.
     */
    public boolean isAncestorOf(ShapeNode maybeParent) {
        while (maybeParent != null) {
            // The loop exits on a match or when it runs off the root; the final comparison tells
            // the two apart.
            if (maybeParent == this) {
                break;
            }

            maybeParent = maybeParent.getOwner();
        }

        return maybeParent == this;
    }


    /**
     * Computes the cost for this box. Top level graph shapes get a
     * cost of 1; others get the difference of the state's bounds.
     *
     * @param state The cost state to refer to.
     */
    public void applyRouting(RouteCostState state) {
        if (getOwner() == null) {
            // A top-level boundary costs 1; a nested one costs the width of the state's range.
            environment = 1.0;
        } else {
            environment = state.crossCost
                    - state.bendCost;
        }
    }


    /**
     * Gets whether this graph shape can be resized.
     *
     * @return False.
     */
    public boolean isResizable() {
        return false;
    }


    /**
     * Whether this shape is routed.
     *
     * @return True.
     */
    public boolean isRouted() {
        return true;
    }


    /**
     * Gets whether this graph shape is fixed.
     *
     * @return False.
     */
    public boolean isFixed() {
        return false;
    }


    /**
     * Whether this shape is anchored.
     *
     * @return False for graph boundaries.
     */
    public boolean isAnchored() {
        return false;
    }


    /**
     * Gets whether this graph shape can be moved.
     *
     * @return False.
     */
    public boolean isMovable() {
        return false;
    }


    /**
     * Gets the level of this graph shape.
     *
     * @return Graph shapes have level of 2.
     */
    public int getLevel() {
        return 2;
    }


    /**
     * Gets whether this graph shape is expanded.
     *
     * @return The expanded flag.
     */
    public boolean getExpanded() {
        return expanded;
    }


    /**
     * Gets the graph represented by this routing box.
     *
     * @return The graph represented by this routing box.
     */
    public TSDGraph getGraph() {
        return (TSDGraph) attachment;
    }

}
