package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeSides;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Class representing a diagram box for graphs. This class is used to represent the bounds of a graph or group item in
 * the routing diagram.
 *
 */
public class GraphBox extends ShapeBox {

    /**
     * Anchor that is set at expandedtransformY( 0.0 ).
     */
    public RoutingEdge yAnchor;

    /**
     * Anchor that is set at expandedtransformX( 0.0 ).
     */
    public RoutingEdge xAnchor;

    /**
     * Whether this box is adjusted, as reported by {@link #isAdjusted()}.
     */
    public boolean adjusted;

    /**
     * True if this box was created by the constructor that takes an owner shape.
     */
    public boolean boundsSet;


    /**
     * Creates a graph box for the given graph with the given owner.
     */
    public GraphBox(RoutingDiagram diagram, TSDGraph graph, NodeShape obstacle, TSConstRect innerRect,
                    boolean extendIfNecessary) {
        // The super constructor leaves size null, so ensureMinSize below would dereference null
        // unless size is set elsewhere before this point.
        super(innerRect);

        if (extendIfNecessary) {
            // With extension, the minimum size is the graph's whole frame bounds; without it, the
            // zero size leaves the current size unchanged because ensureMinSize only grows.
            ensureMinSize(new TSSize(graph.getFrameBounds().getSize()));
        } else {
            ensureMinSize(new TSSize(0, 0));
        }

        boundsSet = true;
        adjusted = false;

        // Construct anchors.
        yAnchor = diagram.createEdge(new Object());
        // The y anchor is a fresh edge placed where the graph's local y of 0.0 lands in expanded
        // coordinates; constrainToPoint measures the bottom and top sides from it.
        yAnchor.setPosition(graph.expandedTransformY(0.0));
        yAnchor.setSide(EdgeSide.BOTTOM);

        xAnchor = diagram.createEdge(new Object());
        // Same for x: the anchor marks the expanded position of local x 0.0 and serves as the
        // reference for the left and right sides.
        xAnchor.setPosition(graph.expandedTransformX(0.0));
        xAnchor.setSide(EdgeSide.LEFT);

        // Mode 0 adds no attached items in applyAttachments, so this box is tied to its owner only
        // through the side constraints in attach.
        attachMode = 0;

        this.graph = graph;
        // Setting the owner also sets the parent and depth, which findCommonAncestor, isUnder and
        // sumEnvironment rely on.
        setOwner(obstacle);
    }


    /**
     * Creates a graph box for the given graph without an owner.
     */
    public GraphBox(RoutingDiagram diagram, TSDGraph src, TSConstRect innerRect, boolean extendIfNecessary) {
        super(innerRect);
        // Unlike the owner constructor, size starts at zero here and extendIfNecessary is never
        // used to grow it.
        size = new TSSize(0, 0);
        graph = src;

        boundsSet = false;
        adjusted = false;

        // Construct anchors.
        yAnchor = diagram.createEdge(new Object());
        yAnchor.setPosition(src.expandedTransformY(0.0));
        yAnchor.setSide(EdgeSide.BOTTOM);

        xAnchor = diagram.createEdge(new Object());
        xAnchor.setPosition(src.expandedTransformX(0.0));
        xAnchor.setSide(EdgeSide.LEFT);

        if (extendIfNecessary) {
            // Mode 1 makes applyAttachments build the attached list from this node's primary
            // items, so they are constrained with the box.
            attachMode = 1;
        } else {
            attachMode = 0;
        }
        // No owner means attach skips the side-to-owner constraints and adjustMargins does nothing
        // for this box.
        setOwner((ShapeBox) null);
    }

    /**
     * Constructor for the {@code GraphBox}, using the frame bounds of the graph.
     *
     * @param g Graph.
     */
    public GraphBox(TSDGraph g) {
        // Built straight from the frame bounds with no anchors, so constrainToPoint must not be
        // called on such a box: xAnchor and yAnchor are null.
        super(g.getFrameBounds());
        size = new TSSize(0, 0);
        graph = g;

        boundsSet = false;
        adjusted = false;

        // No anchors.
        yAnchor = null;
        xAnchor = null;

        attachMode = 0;

        setOwner((ShapeBox) null);
    }

    /**
     * Gets the current inner bounds of this item including the current margins currently set on it if any.
     *
     * @return The inner bounds of this item.
     */
    public TSRect getInnerRect() {
        TSRect result = new TSRect();
        TSGraphTailor border = getGraph().getTailor();
        // The original margins are subtracted from the outer bounds; e.g. left 0, right 100,
        // original margins 10 each gives an inner span of 10 to 90.
        result.setLeft(getLeft() + border.getOriginalLeftMargin());
        result.setRight(getRight() - border.getOriginalRightMargin());
        result.setBottom(getBottom() + border.getOriginalBottomMargin());
        result.setTop(getTop() - border.getOriginalTopMargin());

        return result;
    }

    /**
     * Creates the inner rect of this item expanded on all sides by the given delta.
     *
     * @param delta A delta to use to expand the inner rect.
     * @return An expanded {@code TSRect}.
     */
    public TSRect getExpandedRect(double delta) {
        TSRect result = getInnerRect();
        // Grows each side outward, so a negative delta shrinks the rect instead; e.g. inner 10..90
        // with delta 5 gives 5..95.
        result.setLeft(result.getLeft() - delta);
        result.setRight(result.getRight() + delta);
        result.setBottom(result.getBottom() - delta);
        result.setTop(result.getTop() + delta);

        return result;
    }

    /**
     * Gets the inner rect inset by the insets of the given {@code ShapeBox}.
     *
     * @param box A {@code ShapeBox} to inset the rect by.
     * @return Inner rect inset by the insets of the given box.
     */
    public TSRect getRectInsetBy(ShapeBox box) {
        TSRect result = getInnerRect();
        // Insets of the given box, not of this one, move each side inward.
        result.setLeft(result.getLeft() + box.leftInset);
        result.setRight(result.getRight() - box.rightInset);
        result.setBottom(result.getBottom() + box.bottomInset);
        result.setTop(result.getTop() - box.topInset);

        return result;
    }

    /**
     * Extends the box on the provided sides. Sides that are not provided are moved out to a very large distance.
     *
     * @param extendSides combination of the bits 1 (left), 2 (right), 4 (bottom) and 8 (top).
     */
    public void extendSides(int extendSides) {

        // Bit 4 clear means the bottom is pushed to -1E200 so it never limits anything; bit set
        // pulls it inward by the current bottom margin minus a 0.1 slack.
        if ((extendSides & 4) == 0) {
            setBottom(-1E200);
        } else {
            // The 0.1 leaves the side just short of the full margin so a point sitting exactly on
            // the inner boundary still falls inside.
            setBottom(getBottom() + getGraph().getTailor().getBottomMargin() - 0.1);
        }

        if ((extendSides & 8) == 0) {
            setTop(1E200);
        } else {
            // Top moves down by the top margin, again keeping 0.1 of slack.
            setTop(getTop() - getGraph().getTailor().getTopMargin() + 0.1);
        }

        if ((extendSides & 1) == 0) {
            // Bit 1 controls the left side and bit 2 the right; e.g. a value of 3 keeps both
            // horizontal sides and frees bottom and top.
            setLeft(-1E200);
        } else {
            setLeft(getLeft() + getGraph().getTailor().getLeftMargin() - 0.1);
        }

        if ((extendSides & 2) == 0) {
            setRight(1E200);
        } else {
            setRight(getRight() - getGraph().getTailor().getRightMargin() + 0.1);
        }
    }

    /**
     * Sets the margins of the graph so that they cover this box and are not smaller than the original margins.
     *
     * @return Always 0.
     */
    public int adjustMargins() {
        int rc = 0;
        if (getOwner() != null) {
            TSDGraph g = getGraph();
            TSGraphTailor border = g.getTailor();
            TSConstRect b = g.getBounds();
            // Each value is how far this box reaches past the graph's bounds on that side; a
            // negative value means it lies inside.
            double r = getRight() - b.getRight();
            double l = b.getLeft() - getLeft();
            double t = getTop() - b.getTop();
            double bo = b.getBottom() - getBottom();
            // Taking the max keeps the margin from ever dropping below the original, even when the
            // box lies inside the bounds.
            double rightMargin = Math.max(r, border.getOriginalRightMargin());
            double leftMargin = Math.max(l, border.getOriginalLeftMargin());
            double bottomMargin = Math.max(bo, border.getOriginalBottomMargin());
            double topMargin = Math.max(t, border.getOriginalTopMargin());
            // Make sure graph margins are big enough to cover boxes
            border.setRightMarginInternal(rightMargin);
            border.setLeftMarginInternal(leftMargin);
            border.setBottomMarginInternal(bottomMargin);
            border.setTopMarginInternal(topMargin);
        }

        // rc is never changed, so callers always get 0.
        return rc;
    }

    /**
     * Returns the graph of this box.
     */
    public TSDGraph getGraph() {
        return (TSDGraph) graph;
    }

    /**
     * Adds the constraints for this item. If there is an owner, each side is constrained together with the same side
     * of the owner. The size of this item is then constrained by the margins of the graph.
     *
     * @param d A reference to a {@code RoutingDiagram}.
     */
    public void attach(RoutingDiagram d) {
        super.attach(d);

        // Each pair is passed to addConstraints as one group, so this box's side is constrained
        // with the owner's matching side.
        if (getOwner() != null) {
            RoutingShape ownerBox = getOwner();

            // Constrain each side together with the owner's same side.
            List leftEdges = new ArrayList(2);
            leftEdges.add(getLeftSide());
            leftEdges.add(ownerBox.getLeftSide());
            d.addConstraints(leftEdges);

            List originTopTerminal = new ArrayList(2);
            originTopTerminal.add(getTopSide());
            originTopTerminal.add(ownerBox.getTopSide());
            d.addConstraints(originTopTerminal);

            List terminalRight = new ArrayList(2);
            terminalRight.add(getRightSide());
            terminalRight.add(ownerBox.getRightSide());
            d.addConstraints(terminalRight);

            List originBottomTerminal = new ArrayList(2);
            originBottomTerminal.add(getBottomSide());
            originBottomTerminal.add(ownerBox.getBottomSide());
            d.addConstraints(originBottomTerminal);
        }

        // Called with zero deltas so the box is at least as large as the original margins plus
        // spacing.
        positionMargins(d, 0.0, 0.0);
    }

    /**
     * This method constrains this graph box to have the default spacing constraints around it taking into consideration
     * the current margins on this graph box and the given deltas.
     *
     * @param d      A reference to a {@code RoutingDiagram}.
     * @param deltaX A delta for the distance between the left and right sides.
     * @param deltaY A delta for the distance between the bottom and top sides.
     */
    public void positionMargins(RoutingDiagram d, double deltaX, double deltaY) {
        TSGraphTailor tailor = getGraph().getTailor();
        // Horizontally the spacing is added to the minimum as well; vertically it is not, so dy
        // only gets spacing as upper slack.
        double dx = tailor.getOriginalLeftMargin() + tailor.getOriginalRightMargin() + d.getTolerance() + deltaX;
        double dy = tailor.getOriginalBottomMargin() + tailor.getOriginalTopMargin() + deltaY;

        // Allows a range of one spacing: e.g. margins 10 and 10, spacing 5 gives distance 20 to 25
        // between bottom and top.
        d.addDistance(getBottomSide(), getTopSide(), dy, dy + d.getTolerance());
        d.addDistance(getLeftSide(), getRightSide(), dx, dx + d.getTolerance());
    }

    /**
     * Constrains the sides of this box to fixed distances from the anchors, computed from the graph margins and the
     * given point.
     *
     * @param d A reference to a {@code RoutingDiagram}.
     * @param p Point whose position relative to the anchors fixes the distances.
     */
    public void constrainToPoint(RoutingDiagram d, TSConstPoint p) {
        TSGraphTailor tailor = getGraph().getTailor();
        // Each bound uses equal minimum and maximum, fixing the side exactly; e.g. margin 10,
        // anchor 0, point x 30 puts the left side 20 before the anchor as the diagram measures it.
        double dx = tailor.getOriginalLeftMargin() + xAnchor.getPosition() - p.getX();
        d.addBound(getLeftSide(), xAnchor, dx, dx, false);
        dx = tailor.getOriginalBottomMargin() + yAnchor.getPosition() - p.getY();
        d.addBound(getBottomSide(), yAnchor, dx, dx, false);
        dx = tailor.getOriginalRightMargin() + p.getX() - xAnchor.getPosition();
        d.addBound(xAnchor, getRightSide(), dx, dx, false);
        dx = tailor.getOriginalTopMargin() + p.getY() - yAnchor.getPosition();
        d.addBound(yAnchor, getTopSide(), dx, dx, false);
    }

    public boolean isUnder(RoutingNode n) {
        // Walks the parent chain from n; reaching null means this box is not an ancestor. A node
        // counts as under itself.
        while (n != null && n != this) {
            n = n.getParentNode();
        }
        return n == this;
    }

    @Override
    public void updateWidth(EdgeSides divs) {
        // A root box gets 1.0, otherwise the width of the solution interval.
        if (getParentNode() == null) {
            environment = 1.0;
        } else {
            environment = (divs.end - divs.start);
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }

    @Override
    public boolean isLocked() {
        return false;
    }

    @Override
    public int getKind() {
        // Kind 2 marks a graph box; PointBox reports 4.
        return 2;
    }

    @Override
    public boolean isRoutable() {
        return false;
    }

    @Override
    public boolean isNested() {
        return true;
    }

    @Override
    public boolean isFloating() {
        return false;
    }

    @Override
    public boolean isAdjusted() {
        return adjusted;
    }
}
