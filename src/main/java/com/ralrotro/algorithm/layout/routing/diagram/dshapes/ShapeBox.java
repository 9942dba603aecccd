package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramItem;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeSides;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 *
 * The base class for the boxes of the routing diagram.
 */
public abstract class ShapeBox extends RoutingShape implements DiagramItem {

    /**
     * A list of attached items.
     */
    public List attached = null;

    /**
     * The environment of this box, see {@link #updateWidth(EdgeSides)}.
     */
    public double environment = 0.0;

    /**
     * The left inset.
     */
    public double leftInset;

    /**
     * The right inset.
     */
    public double rightInset;

    /**
     * The bottom inset.
     */
    public double bottomInset;

    /**
     * The top inset.
     */
    public double topInset;

    /**
     * The left extent.
     */
    public double leftExtent;

    /**
     * The right extent.
     */
    public double rightExtent;

    /**
     * The bottom extent.
     */
    public double bottomExtent;

    /**
     * The top extent.
     */
    public double topExtent;


    /**
     * The optional padding for this diagram item.
     */
    private TSSize padding;


    /**
     * The optional spacing for this diagram item.
     */
    private TSSize spacing;

    /**
     * The next higher level object.
     */

    public ShapeBox owner;

    /**
     * Constructor for {@code ShapeBox}.
     *
     * @param r A {@code TSConstRect} instance for the initial bounds.
     */
    protected ShapeBox(TSConstRect r) {
        parent = null;
        leftInset = 0.0;
        rightInset = 0.0;
        bottomInset = 0.0;
        topInset = 0.0;

        // Subclasses must assign size before calling ensureMinSize, which would otherwise
        // dereference null.
        size = null;
        padding = null;
        spacing = null;
        owner = null;

        // Initialize extents.
        TSPoint zero = new TSPoint(0, 0);
        // Extents start as zero points on every side before initBounds and the rect are applied.
        setSideBounds(zero, zero, EdgeSide.TOP);
        setSideBounds(zero, zero, EdgeSide.BOTTOM);
        setSideBounds(zero, zero, EdgeSide.LEFT);
        setSideBounds(zero, zero, EdgeSide.RIGHT);
        initBounds();

        setRect(r.getLeft(), r.getBottom(), r.getRight(), r.getTop());
    }

    /**
     * Sets the rectangle bounds for this item.
     *
     * @param left   the left bound for this rectangle
     * @param bottom the bottom bound for this rectangle
     * @param right  the right bound for this rectangle
     * @param top    the top bound for this rectangle
     */
    public void setRect(double left, double bottom, double right, double top) {
        setLeft(left);

        setRight(right);
        setBottom(bottom);
        setTop(top);
    }

    /**
     * Ensures that the size is at least the size specified.
     *
     * @param s A {@code TSConstSize} instance.
     */
    public void ensureMinSize(TSConstSize s) {
        // Only grows each dimension independently, never shrinks.
        size.setHeight(Math.max(size.getHeight(), s.getHeight()));
        size.setWidth(Math.max(size.getWidth(), s.getWidth()));
    }

    /**
     * Set the spacing for this diagram item.
     *
     * @param dx The horizontal spacing for this diagram item.
     * @param dy The vertical spacing for this diagram item.
     */
    public void setSpacing(double dx, double dy) {
        spacing = new TSSize(dx, dy);
    }

    /**
     * Snaps the point to the closest edge of this node. This method updates the point to correspond to the location on
     * an edge of this node like the right edge that is closest to the input point.
     * <p>
     * Algorithm
     * <ol>
     * <li> Constrain the coordinates of the point to be within the bounds. </li>
     * <li> Find the index of the smallest distance. </li>
     * <li> Move the point to the corresponding bound based on that index. </li>
     * </ol>
     * </p>
     *
     * @param p     A point representing the position to snap to this node's side.
     * @param costs Port costs when being considered on one side of this node compared to the other sides of this node.
     * @return Index of edge that was snapped to: 0 top, 1 right, 2 bottom, 3 left.
     */
    public int snapToEdge(TSPoint p, SideDistances costs) {
        // Works on a copy so the caller's costs are not changed by adding distances.
        SideDistances c = new SideDistances(costs);
        p.setX(RoutingGeometry.clamp(p.getX(), getLeft(), getRight()));
        p.setY(RoutingGeometry.clamp(p.getY(), getBottom(), getTop()));

        // Distances are measured in units of one fifth of the shorter side; a degenerate box gives
        // a basis of 0 and the divisions yield infinity or NaN.
        double basis = Math.min(getRight() - getLeft(), getTop() - getBottom()) / 5;

        // Add the relative distance to each side to the given costs.
        c.addValue(0, (getTop() - p.getY()) / basis);
        // Index 1 is right, 2 is bottom and 3 is left, as in the javadoc; the switch below pairs
        // them the same way.
        c.addValue(1, (getRight() - p.getX()) / basis);
        c.addValue(2, (p.getY() - getBottom()) / basis);
        c.addValue(3, (p.getX() - getLeft()) / basis);
        // Ties pick whatever indexOfMin returns; the matching case then moves the point onto that
        // side.
        int result = c.indexOfMin();
        switch (result) {
            case 0:
                p.setY(getTop());
                break;
            case 1:
                p.setX(getRight());
                break;
            case 2:
                p.setY(getBottom());
                break;
            case 3:
                p.setX(getLeft());
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * Updates the environment for the box based on the current constraint solutions.
     *
     * @param divs Constraint solutions.
     */
    public abstract void updateWidth(EdgeSides divs);

    /**
     * Finds the closest ancestor this shape has with the given shape.
     *
     * @param t The shape to find the common ancestor with.
     * @return The closest ancestor both shapes have in common. If they have no common ancestors, null is returned.
     */
    public ShapeBox findCommonAncestor(ShapeBox t) {
        // Equalize levels.
        ShapeBox g = this;
        // Raise the deeper of the two until depths match; depth values must be set via setOwner
        // for this to line up.
        while (t != null && ((RoutingShape) t).depth > ((RoutingShape) g).depth) {
            t = (ShapeBox) t.getParentNode();
        }

        // If t became null above, this loop is skipped and null is returned.
        while (t != null && g != null && ((RoutingShape) g).depth > ((RoutingShape) t).depth) {
            g = (ShapeBox) g.getParentNode();
        }

        // Walk upwards.
        while (t != null && g != null && t != g) {
            t = (ShapeBox) t.getParentNode();
            g = (ShapeBox) g.getParentNode();
        }

        // Done, either the same reference or null.
        return t;
    }

    /**
     * A {@code ShapeBox} is considered empty if it is degenerate in both x and y. 'Degenerate' means that the
     * difference between the coordinates is zero.
     */
    public boolean isEmpty() {
        // Both width and height must be zero; a line with length in one direction is not empty.
        return Math.abs(getRight() - getLeft()) <= 0.0 && Math.abs(getTop() - getBottom()) <= 0.0;
    }

    /**
     * Sets the parent and the owner of this box, clears the attached items and updates the depth.
     *
     * @param o A reference to a {@code ShapeBox} instance.
     */
    protected void setOwner(ShapeBox o) {
        parent = o;
        owner = o;
        // Changing the owner discards any attached list, so items must be added again afterwards.
        attached = null;

        if (parent != null) {
            // Without a parent the depth is left unchanged rather than reset.
            depth = o.depth + 1;
        }
    }

    /**
     * Gets the sum of environments from this node to the root of tree, inclusive.
     *
     * @return The sum of environments from this node to the root of tree, inclusive.
     */
    public double sumEnvironment() {
        ShapeBox a = this;
        double env = 0.0;
        while (a != null) {
            env += a.environment;
            // Follows getParentNode, so environments add up from this box through every ancestor.
            a = a.getParent();
        }

        return env;
    }

    /**
     * Indicates whether this shape strictly contains the specified shape.
     *
     * @param t The shape to check.
     * @return True if this item strictly contains the given item.
     */
    public boolean strictlyContains(ShapeBox t) {
        // Closed containment of the outer bounds plus strict inequality on the inner bounds of
        // both boxes.
        return contains(t) && t.getInnerLeft() > getInnerLeft() && t.getInnerRight() < getInnerRight() &&
                t.getInnerBottom() > getInnerBottom() && t.getInnerTop() < getInnerTop();
    }

    /**
     * Indicates whether this shape contains the specified shape. We used closed intervals contain.
     * <p>
     * For instance, {@code [0,5]} CONTAINS {@code [0,5]}.
     * </p>
     *
     * @param t The shape to check.
     * @return True if this shape contains the given shape.
     */
    public boolean contains(ShapeBox t) {
        return (t.getLeft() >= getLeft()) && (t.getRight() <= getRight()) && (t.getBottom() >= getBottom()) &&
                (t.getTop() <= getTop());
    }

    /**
     * A line segment in parallel to x or y.
     *
     * @param p A start point.
     * @param q An end point.
     * @return {@code true} if this node overlaps the segment {@code pq}.
     */
    private boolean overlapsSegment(TSPoint p, TSPoint q) {
        double l = Math.min(p.getX(), q.getX());
        double r = Math.max(p.getX(), q.getX());
        double b = Math.min(p.getY(), q.getY());
        double t = Math.max(p.getY(), q.getY());

        // Closed test: touching the boundary counts as overlap.
        return l <= getRight() && r >= getLeft() && b <= getTop() && t >= getBottom();
    }

    /**
     * Returns a reference to a {@code TSRect} using the bounds of this item.
     *
     * @return A reference to a non-null {@code TSRect} using the bounds of this item.
     */
    public TSRect getRect() {
        return new TSRect(getLeft(), getBottom(), getRight(), getTop());
    }

    /**
     * Returns the center of this shape.
     *
     * @return The center point.
     */
    public TSPoint getCenter() {
        return new TSPoint((getLeft() + getRight()) / 2, (getBottom() + getTop()) / 2);
    }

    /**
     * Lower bound on the distance of two shapes. Assumes shapes are rectangular.
     *
     * @param b A shape to examine.
     * @return The Manhattan distance, in the x and y directions, of this shape and the input shape.
     */
    public double distanceTo(ShapeBox b) {
        if (b == null) {
            return Double.POSITIVE_INFINITY;
        }

        double u, v, w, x, y, z, r, s;
        double dx, dy, min;

        u = getLeft();
        v = getRight();
        w = getBottom();
        x = getTop();
        y = b.getLeft();
        z = b.getRight();
        r = b.getBottom();
        s = b.getTop();
        // Smallest gap between any pair of vertical sides, and likewise horizontal sides below.
        dx = Math.min(Math.min(Math.abs(u - y), Math.abs(u - z)), Math.min(Math.abs(v - y), Math.abs(v - z)));
        dy = Math.min(Math.min(Math.abs(w - r), Math.abs(w - s)), Math.min(Math.abs(x - r), Math.abs(x - s)));
        min = dx + dy;

        // When the x ranges overlap only the vertical gap counts, and vice versa; e.g. boxes 0..10
        // and 5..15 in x that are 3 apart in y give 3.
        if (v > y && u < z) {
            min = Math.min(min, dy);
        }

        if (x > r && w < s) {
            min = Math.min(min, dx);
        }

        return min;
    }

    /**
     * Dumps out the state of the {@code TBox}.
     *
     * @param level Used to indent the dump.
     */
    public void dump(int level) {
        TSSystem.print("TBox", level);
        TSSystem.print(" Id:" + getId(), level);
        TSSystem.print(" X0,Y0: " + getLeft() + "," + getBottom(), level);
        TSSystem.print(" X1,Y1: " + getRight() + "," + getTop(), level);
        TSSystem.print(" Mode: " + getKind(), level);
        TSSystem.print(" Depth: " + depth, level);
        TSSystem.print(" Environment: " + environment, level);
        TSSystem.print(" Owner:", level);

        if (getOwner() == null) {
            TSSystem.print("null", level);
        } else {
            TSSystem.print(getOwner().getId(), level);
        }

        TSSystem.println(level);
    }

    /**
     * Determines if this shape is visible.
     *
     * @return True if this shape is visible.
     */
    @Override
    public abstract boolean isVisible();

    /**
     * Gets the kind of shape this area constraint item is for.
     *
     * @return Gets the kind of shape this area constraint item is for.
     */
    @Override
    abstract public int getKind();

    /**
     * True if this shape is routable.
     */
    @Override
    public abstract boolean isRoutable();

    /**
     * True if this shape is nested.
     */
    @Override
    public abstract boolean isNested();

    /**
     * Gets the owner of this shape.
     *
     * @return the owner
     */
    public ShapeBox getOwner() {
        return owner;
    }

    /**
     * Getter.
     *
     * @return the parent of this box.
     */
    public ShapeBox getParent() {
        return (ShapeBox) this.getParentNode();
    }

    /**
     * Constrains this box to be within the given {@code GraphBox}, if the owner of this box is nested.
     *
     * @param d An instance of a diagram.
     * @param o The owner box that this box should be constrained to.
     * @return True if a constraint was added.
     */
    public boolean constrainToOwner(RoutingDiagram d, GraphBox o) {
        boolean result = (getOwner() != null && getOwner().isNested());
        if (result) {
            TSGraphTailor g = o.getGraph().getTailor();

            d.addBound(o.getLeftSide(), getLeftSide(), g.getOriginalLeftMargin() + leftInset,
                    g.getOriginalLeftMargin() + leftExtent + d.getTolerance(), true);
            d.addBound(o.getBottomSide(), getBottomSide(), g.getOriginalBottomMargin() + bottomInset,
                    g.getOriginalBottomMargin() + bottomExtent + d.getTolerance(), true);
            d.addBound(getRightSide(), o.getRightSide(), g.getOriginalRightMargin() + rightInset,
                    g.getOriginalRightMargin() + rightExtent + d.getTolerance(), true);
            d.addBound(getTopSide(), o.getTopSide(), g.getOriginalTopMargin() + topInset,
                    g.getOriginalTopMargin() + topExtent + d.getTolerance(), true);
        }

        return result;
    }

    @Override
    public void attach(RoutingDiagram d) {
        applyAttachments(d);

        if (padding != null) {
            // Padding uses a negative upper bound between the sides in reverse order, limiting how
            // far apart they may be.
            d.addDistance(getTopSide(), getBottomSide(), 0.0, -padding.getHeight());
            d.addDistance(getRightSide(), getLeftSide(), 0.0, -padding.getWidth());
        }

        if (spacing != null) {
            // Spacing fixes the height and width exactly, since minimum equals maximum.
            d.addDistance(getBottomSide(), getTopSide(), spacing.getHeight(), spacing.getHeight());
            d.addDistance(getLeftSide(), getRightSide(), spacing.getWidth(), spacing.getWidth());

        }

        // Enforce width and height for this box.
        d.alignEdges(getLeftSide(), getRightSide());
        d.alignEdges(getBottomSide(), getTopSide());
    }

    /**
     * Adds the primary items of the given node to this {@code ShapeBox}.
     *
     * @param node The node whose items are added.
     */
    public void addItemsFrom(RoutingNode node) {
        addItems(node.getPrimaryItems());
    }

    /**
     * Adds the list of items to this {@code ShapeBox}.
     *
     * @param items Attached items.
     */
    public void addItems(List items) {
        Iterator i = items.iterator();
        while (i.hasNext()) {
            RoutingPort p = (RoutingPort) i.next();
            addItem(p);
        }
    }

    /**
     * Adds the given item.
     *
     * @param n The item to add.
     */
    public void addItem(RoutingPort n) {
        if (attached == null) {
            // Set up the list of attached nodes.
            attached = new LinkedList();
            // Seeded with this node's own primary items before the new item, so the list always
            // starts with them.
            addItemsFrom((RoutingNode) this);
        }

        attached.add(n);
    }

    /**
     * Initialize the attach queue of nodes.
     */
    public void initAttached() {
        if (attached == null) {
            // Set up the list of attached nodes.
            attached = new LinkedList();
            addItemsFrom((RoutingNode) this);
        }
    }

    /**
     * Applies the attachments specified by this routing node.
     *
     * @param d The {@code RoutingDiagram} instance.
     */
    public void applyAttachments(RoutingDiagram d) {
        switch (attachMode) {
            case 1:
                initAttached();
                break;
            case 2:
                // Mode 2 uses the owner's primary items; owner must be a RoutingNode or the cast
                // fails.
                addItemsFrom((RoutingNode) owner);
                break;
            case 3:
                // Mode 3 constrains primary and secondary items directly and builds no attached
                // list.
                d.addConstraints(getPrimaryItems());
                d.addConstraints(getSecondaryItems());
                break;
            default:
                // do nothing
        }

        // Add constraints only if there is an attached list:
        if (attached != null) {
            d.addConstraints(attached);
        }
    }

    /**
     * Resets the graph reference and the attached items of this box.
     */
    public void reset() {
        // Reset references.
        graph = null;

        // Erase dangling references.
        if (attached != null) {
            // Cleared before dropping so other holders of the list do not keep stale entries.
            attached.clear();
        }

        attached = null;
    }
}
