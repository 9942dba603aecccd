package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Abstract base class for nesting rectangular boxes in the edge routing environment.
 */
public abstract class RouteBox
    extends DiagramShape
    implements DiagramElement {

    private TSSize offset;
    private TSSize margin;

  /** Minimum spacing to the owning graph on each side */
    public double leftMargin;

    public double rightMargin;

    public double bottomMargin;

    public double topMargin;

  /** Additional spacing allowed beyond the minimum on each side */
    public double leftGap;

    public double rightGap;

    public double bottomGap;

    public double topGap;

  /** Routing cost contributed by this box */
    public double environment;

  /** Segments constraining this box */
    public List elements;

  /** Owning box */
    public RouteBox owner;

  /** Enclosing box (set with the owner) */
    public RouteBox parent;

  /** Nesting depth: one more than the enclosing box's */
    public int depth;

  /** Where the elements come from: 1 own legs, 2 the owner's, 3 explicit inputs and outputs */
    public int phase;

    /**
     * Constructor
     */
    protected RouteBox(TSConstRect bounds)
    {
        parent = null;
        bottomMargin = 0.0;
        leftMargin = 0.0;
        topMargin = 0.0;
        rightMargin = 0.0;

        size = null;

        margin = null;
        offset = null;

        owner = null;
        elements = null;
        environment = 0.0;

        TSPoint zeroPoint = new TSPoint(0.0, 0.0);
        addSegment(zeroPoint, zeroPoint, Direction.UP);
        addSegment(zeroPoint, zeroPoint, Direction.RIGHT);
        addSegment(zeroPoint, zeroPoint, Direction.DOWN);
        addSegment(zeroPoint, zeroPoint, Direction.LEFT);

        isRectangle();

        setBounds(bounds.getLeft(), bounds.getBottom(), bounds.getRight(),
            bounds.getTop());
    }

    /**
     * Set the coordinates of this box.
     */
    public void setBounds(double left, double bottom, double right, double top) {
        setLeftBounds(left);
        setRightBounds(right);
        setEndBounds(bottom);
        setStartBounds(top);
    }

    /**
     * Enlarge the size of this box so that it is at least the given size.
     *
     * @param   minSize  Minimum size.
     */
    public void growSize(TSConstSize minSize) {
        size.setHeight(Math.max(size.getHeight(), minSize.getHeight()));
        size.setWidth(Math.max(size.getWidth(), minSize.getWidth()));
    }

    /**
     * Set the fixed distance between opposite sides of this box.
     */
    public void setOffset(double width, double height) {
        offset = new TSSize(width, height);
    }

    /**
     * Move the given point onto the side of this box that is cheapest
     * with respect to the given side costs and the distance to each side.
     *
     * @param   point      Point to move; it is modified.
     * @param   sideCosts  Initial cost for each side.
     * @return  Index of the chosen side.
     */
    public int snapToSide(TSPoint point, CostVector sideCosts) {
        // The caller's cost vector is copied so the distance costs added below do not change it.
        CostVector costs = new CostVector(sideCosts);
        // The point is first clamped into the box, so every distance below is zero or positive.
        point.setX(RoutingGeometry.clamp(point.getX(), getLeftBound(), getRightBound()));
        point.setY(RoutingGeometry.clamp(point.getY(), getBottomBound(), getTopBound()));
        // The cost scale is a fifth of the shorter side, so a distance equal to that fifth adds
        // one unit of cost; for a 10 by 20 box the scale is 2. A zero-width or zero-height box
        // gives a scale of zero, which makes the added costs infinite or NaN.
        double scale = Math.min(getRightBound() - getLeftBound(), getTopBound() - getBottomBound()) / 5.0;
        // Cost indices follow the side order top, right, bottom, left; the returned index uses the
        // same order.
        costs.addValueAt(0, (getTopBound() - point.getY()) / scale);
        costs.addValueAt(1, (getRightBound() - point.getX()) / scale);
        costs.addValueAt(2, (point.getY() - getBottomBound()) / scale);
        costs.addValueAt(3, (point.getX() - getLeftBound()) / scale);
        // Only the coordinate across the chosen side is changed; the other clamped coordinate is
        // kept.
        int side = costs.indexOfMin();
        switch (side) {
            case 0:
                point.setY(getTopBound());
                break;
            case 1:
                point.setX(getRightBound());
                break;
            case 2:
                point.setY(getBottomBound());
                break;
            case 3:
                point.setX(getLeftBound());
                break;
            default:
                break;
        }
        return side;
    }

    /**
     * Gets the lowest box that is an ancestor of both this box and the
     * given box, or null if there is none.
     *
     * @param   box  Other box.
     * @return  Common ancestor of this box and <code>box</code>.
     */
    public RouteBox commonAncestor(RouteBox box) {
        // The walk compares depth values and steps along getNextSibling. It returns the first box
        // reached from both starts, or null if either walk runs off the end.
        RouteBox ancestor = this;
        while ((box != null) && (box.depth > ancestor.depth)) {
            box = box.getNextBox();
        }
        // If the first loop ended with box null, this loop is skipped and null is returned.
        while ((box != null) && (ancestor != null) && (ancestor.depth > box.depth)) {
            ancestor = ancestor.getNextBox();
        }
        while ((box != null) && (ancestor != null) && (box != ancestor)) {
            box = box.getNextBox();
            ancestor = ancestor.getNextBox();

        }
        return box;
    }

    /**
     * True if this box has neither width nor height.
     *
     * @return  True if the box is a single point.
     */
    public boolean isDegenerate() {
        // A box is degenerate only when both width and height are zero. A line-shaped box with one
        // zero extent does not count.
        return Math.abs(getRightBound() - getLeftBound()) <= 0.0
            && Math.abs(getTopBound() - getBottomBound()) <= 0.0;
    }

    /**
     * Set the owner of this box and derive its depth from it.
     *
     * @param   box  New owner, or null.
     */
    public void setParent(RouteBox box) {
        // The parent and the owner are always set together. The element list is dropped so it is
        // rebuilt on next use.
        parent = box;
        owner = box;
        elements = null;
        // With a null owner the depth is left as it was, not reset.
        if (parent != null) {
            depth = box.depth + 1;
        }
    }

    /**
     * Get the sum of the environment costs of this box and of the boxes
     * following it.
     *
     * @return  Total environment cost.
     */
    public double getTotalEnvironment() {
        double total = 0.0;
        // The sum follows next-box links from this box, so boxes before it in the chain are not
        // counted.
        for (RouteBox box = this; box != null; box = box.getNextBox()) {
            total += box.environment;
        }
        return total;
    }

    /**
     * Checks whether the given box lies within this box and its inner
     * bounds lie strictly inside the inner bounds of this box.
     *
     * @param   box  Box to check.
     * @return  True if this box strictly contains <code>box</code>.
     */
    public boolean strictlyContains(RouteBox box) {
        // Containment of the outer bounds is checked first; then each inner side must be strictly
        // inside, so shared inner edges fail.
        return contains(box)
           && (box.getInnerLeft() > getInnerLeft())
           && (box.getInnerRight() < getInnerRight())
           && (box.getInnerBottom() > getInnerBottom())
           && (box.getInnerTop() < getInnerTop());
    }

    /**
     * Checks whether the given box lies completely within this box.
     *
     * @param   box  Box to check.
     *
     * @return  True if this box contains <code>box</code>.
     */
    public boolean contains(RouteBox box) {
        // Edges that touch count as contained.
        return ((box.getLeftBound() >= getLeftBound())
           && (box.getRightBound() <= getRightBound())
           && (box.getBottomBound() >= getBottomBound())
           && (box.getTopBound() <= getTopBound()));
    }

    /**
     * Get the bounds of this box.
     *
     * @return  New rectangle with the bounds.
     */
    public TSRect getBounds() {
        return new TSRect(getLeftBound(), getBottomBound(), getRightBound(), getTopBound());
    }

    /**
     * Get the center of this box.
     *
     * @return  New point at the center.
     */
    public TSPoint getCenter() {
        return new TSPoint((getLeftBound() + getRightBound()) / 2.0,
            (getBottomBound() + getTopBound()) / 2.0);
    }

    /**
     * Get the distance between this box and another box.
     *
     * @param   box  Box to test against this box.
     * @return  Distance between the boxes, or infinity if
     *     <code>box</code> is null.
     */
    public double distance(RouteBox box) {
        double result;

        if (box == null) {
            result = Double.POSITIVE_INFINITY;
        } else {
            double x0A = getLeftBound();
            double x1A = getRightBound();
            double y0A = getBottomBound();
            double y1A = getTopBound();

            double x0B = box.getLeftBound();
            double x1B = box.getRightBound();
            double y0B = box.getBottomBound();
            double y1B = box.getTopBound();

            // dX is the smallest gap between any pair of vertical sides. For example, with A
            // spanning 0 to 10 and B spanning 15 to 30, dX is 5.
            double dX = Math.min(Math.min(Math.abs(x0A - x0B),
                Math.abs(x0A - x1B)), Math.min(Math.abs(x1A - x0B),
                Math.abs(x1A - x1B)));
            double dY = Math.min(Math.min(Math.abs(y0A - y0B),
                Math.abs(y0A - y1B)), Math.min(Math.abs(y1A - y0B),
                Math.abs(y1A - y1B)));

            result = dX + dY;

            // If the x ranges overlap, only the vertical gap matters; likewise the y test below
            // keeps only dX.
            if ((x1A > x0B) && (x0A < x1B)) {
                result = Math.min(result, dY);
            }
            if ((y1A > y0B) && (y0A < y1B)) {
                result = Math.min(result, dX);
            }
        }

        return result;
    }

    public void dump(int indent) {
        TSSystem.print("TBox", indent);
        TSSystem.print(" Id:" + getId(), indent);
        TSSystem.print(" X0,Y0: " + getLeftBound() + "," + getBottomBound(), indent);
        TSSystem.print(" X1,Y1: " + getRightBound() + "," + getTopBound(), indent);
        TSSystem.print(" Mode: " + getLevel(), indent);
        TSSystem.print(" Depth: " + depth, indent);
        TSSystem.print(" Environment: " + environment, indent);
        TSSystem.print(" Owner:", indent);
        if (getOwner() == null) {
            TSSystem.print("null", indent);
        } else {
            TSSystem.print(getOwner().getId(), indent);
        }
        TSSystem.println(indent);
    }

    /**
     * Get the parent box of this box.
     *
     * @return  Parent box.
     */
    public RouteBox getOwner() {
        return owner;
    }

    /**
     * Get the next sibling of this box.
     *
     * @return  Next sibling box.
     */
    public RouteBox getNextBox() {
        return parent;
    }

    /**
     * Get the left side of this box, moved inward by the left margin.
     */
    public double getInnerLeft() {
        return getLeftBound() + leftMargin;
    }

    /**
     * Get the right side of this box, moved inward by the right margin.
     */
    public double getInnerRight() {
        return getRightBound() - rightMargin;
    }

    /**
     * Get the bottom side of this box, moved inward by the bottom margin.
     */
    public double getInnerBottom() {
        return getBottomBound() + bottomMargin;
    }

    /**
     * Get the top side of this box, moved inward by the top margin.
     */
    public double getInnerTop() {
        return getTopBound() - topMargin;
    }

    /**
     * Get the outer left side of this box (its left bound).
     */
    public double getOuterLeft() {
        return getLeftBound();
    }

    /**
     * Get the outer right side of this box (its right bound).
     */
    public double getOuterRight() {
        return getRightBound();
    }

    /**
     * Get the outer bottom side of this box (its bottom bound).
     */
    public double getOuterBottom() {
        return getBottomBound();
    }

    /**
     * Get the outer top side of this box (its top bound).
     */
    public double getOuterTop() {
        return getTopBound();
    }

    /**
     * Constrain the bounds of this box relative to the given graph
     * boundary when its owner is routed.
     *
     * @param   ed         RoutingDiagram into which subdrawing is added.
     * @param   localRoot  Frame of reference for graph boundaries.
     * @return  True if the constraints were added.
     */
    public boolean updateBounds(RoutingDiagram ed, GraphBoundaryShape localRoot) {
        // Spacing constraints are added only when the owner exists and has already been routed.
        boolean isExpanded = (getOwner() != null) && getOwner().isRouted();
        if (isExpanded) {
            TSGraphTailor tailor = localRoot.getGraph().getTailor();

            // Each side may lie between the graph's original margin plus the box margin and that
            // margin plus the gap plus the diagram tolerance.
            ed.addCheckedRangedSpacing(
                localRoot.getLeftSegment(), getLeftSegment(),
                tailor.getOriginalLeftMargin() + leftMargin,
                tailor.getOriginalLeftMargin() + leftGap + ed.getTolerance(), true);
            ed.addCheckedRangedSpacing(
                localRoot.getBottomSegment(), getBottomSegment(),
                tailor.getOriginalBottomMargin() + bottomMargin,
                tailor.getOriginalBottomMargin() + bottomGap + ed.getTolerance(),
                true);
            ed.addCheckedRangedSpacing(
                getRightSegment(), localRoot.getRightSegment(),
                tailor.getOriginalRightMargin() + rightMargin,
                tailor.getOriginalRightMargin() + rightGap + ed.getTolerance(),
                true);
            ed.addCheckedRangedSpacing(
                getTopSegment(), localRoot.getTopSegment(),
                tailor.getOriginalTopMargin() + topMargin,
                tailor.getOriginalTopMargin() + topGap + ed.getTolerance(), true);
        }

        return isExpanded;
    }

    /**
     * Constrain the elements and bounds of this box.
     *
     * @param   ed  RoutingDiagram into which subdrawing is added.
     */
    public void attach(RoutingDiagram ed) {
        drawElements(ed);

        // The margin is passed as a negative upper bound on top-to-bottom and right-to-left
        // spacing, and the lower bound is zero.
        if (margin != null) {
            ed.addRangedSpacing(getTopSegment(), getBottomSegment(), 0.0, -margin.getHeight());
            ed.addRangedSpacing(getRightSegment(), getLeftSegment(), 0.0, -margin.getWidth());
        }

        // The offset pins width and height exactly, because the lower and upper bounds are equal.
        if (offset != null) {
            ed.addRangedSpacing(getBottomSegment(), getTopSegment(), offset.getHeight(),
                    offset.getHeight());
            ed.addRangedSpacing(getLeftSegment(), getRightSegment(), offset.getWidth(),
                    offset.getWidth());
        }
        // These two lines keep left before right and bottom before top whether or not a margin or
        // offset was set.
        ed.addOrderedEdge(getLeftSegment(), getRightSegment());
        ed.addOrderedEdge(getBottomSegment(), getTopSegment());
    }

    /**
     * Add the inputs of the given node as elements of this box.
     *
     * @param   node  Node whose inputs are added.
     */
    public void loadFrom(ShapeNode node) {
        addElements(node.getSegments());
    }

    /**
     * Add constraining legs of a set of edges.
     *
     * @param   edges  List of OrientedSegment instances.
     */
    public void addElements(List edges) {
        for (Iterator i = edges.iterator(); i.hasNext(); ) {
            OrientedSegment e = (OrientedSegment)i.next();
            addElement(e);
        }
    }

    /**
     * Add a leg for this shape.
     *
     * @param   leg  Leg to be added.
     */
    public void addElement(OrientedSegment leg) {
        // On first use the list is seeded with the inputs of this box as a ShapeNode before the
        // new leg is added. This means every subclass must also be a ShapeNode.
        if (elements == null) {
            elements = new LinkedList();
            loadFrom((ShapeNode)this);
        }
        elements.add(leg);
    }

    // make sure list has been created
    public void ensureElements() {
        if (elements == null) {
            elements = new LinkedList();
            loadFrom((ShapeNode)this);
        }
    }

    /**
     * Add this shape's legs to the routing diagram.
     *
     * @param   ed  Context in which legs must be added.
     */
    public void drawElements(RoutingDiagram ed) {
        // The phase decides where elements come from. In phase 2 the owner's inputs are loaded,
        // and this can create the list again. In phase 3 the box's own inputs and outputs are
        // passed directly.
        switch (phase) {
            case 1:
                ensureElements();
                break;

            case 2:
                // take the elements from the owner
                loadFrom((ShapeNode)owner);
                break;

            case 3:
                // add explicit inputs and outputs to the state
                ed.connectAll(getSegments());
                ed.pruneGroups(Collections.singletonList(getFirstSegment()));
                break;

            default:
        }

        if (elements != null) {
            ed.connectAll(elements);
        }
    }

    /**
     * Reset routing state.
     */
    public void reset() {
        // The list is cleared before it is dropped, so any other holder of the same list also sees
        // it empty.
        attachment = null;
        if (elements != null) {
            elements.clear();
        }
        elements = null;
    }

    /**
     * True if the shape of the element managed by this object
     * should never change.
     *
     * @return  True if shape is fixed.
     */
    public abstract boolean isFixed();

    /**
     * True if this element anchors the routed box inside an existing
     * coordinate frame.
     *
     * @return  True if box is anchored.
     */
    public abstract boolean isAnchored();

    /**
     * Get the nested level of this box.
     *
     * @return  Level.
     */
    public abstract int getLevel();

    /**
     * True if any links contained by this shape has been routed.
     *
     * @return  True if any links are routed.
     */
    public abstract boolean isRouted();

    /**
     * Assign the routing cost of this box from the given cost state.
     *
     * @param   cs           Cost state.
     */
    public abstract void applyRouting(RouteCostState cs);

}
