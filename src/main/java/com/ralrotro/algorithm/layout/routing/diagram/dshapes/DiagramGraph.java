package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.RoutingContext2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.EdgeRoutingSettings;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.List;

/**
 * The diagram representation of a graph element.
 * 
 */
public class DiagramGraph extends RoutingBox
{
    /**
     * The segment whose fixed position is the graph's transformed y origin.
     */
    public ShapeSegment yShape;

    /**
     * The segment whose fixed position is the graph's transformed x origin.
     */
    public ShapeSegment xShape;

    /**
     * Whether this graph is pinned.
     */
    public boolean pinned;

    /**
     * Whether the graph has an implicitly defined size.
     */
    public boolean sized;

    /**
     * Create a new diagram graph.
     * 
     * @param diagram
     *            The diagram that this graph belongs to.
     * @param graph
     *            The graph that this diagram representation tracks.
     * @param parent
     *            The parent of this graph.
     * @param maximumBounds
     *            The bounds that this graph can occupy.
     * @param sized
     *            Whether the graph's size is taken from its frame bounds.
     */
    public DiagramGraph(
            RoutingDiagram diagram,
            TSDGraph graph,
            RoutingBox parent,
            TSConstRect maximumBounds,
            boolean sized)
    {
        // Create the graph shape.
        super(maximumBounds);
        // This constructor requires an owning node, which is set at the end.
        TSSystem.tsAssert(parent != null);

        // With sized set, the box takes the graph's frame size. Otherwise it starts at zero size.
        if (sized) {
            this.setSize(new TSSize(graph.getFrameBounds().getSize()));
        } else {
            setSize(new TSSize(0, 0));
        }

        // Indicate whether the size is determined.
        this.sized = sized;

        // Indicate whether this graph is pinned.
        pinned = false;

        // Create the y shape.
        yShape = diagram.getOrCreateAnchor(new Object());
        // The y point runs RIGHT, so its fixed coordinate is a y value: the graph's transformed y
        // of 0. The x point runs DOWN and holds the transformed x of 0.
        yShape.setFixed(graph.expandedTransformY(0));
        yShape.setDirection(Direction.RIGHT);

        // Create the x shape.
        xShape = diagram.getOrCreateAnchor(new Object());
        xShape.setFixed(graph.expandedTransformX(0));
        xShape.setDirection(Direction.DOWN);

        // Set the index.
        ((OrthogonalPath) this).index = 0;

        // Create the required attachment.
        attachment = graph;

        // Set the owner.
        setOwner(parent);
    }

    /**
     * Create a new diagram graph.
     * 
     * @param diagram
     *            The diagram that this graph belongs to.
     * @param graph
     *            The graph that this diagram represents.
     * @param maximumBounds
     *            The bounds that this graph can occupy.
     * @param pinned
     *            Whether this graph is pinned.
     */
    public DiagramGraph(
            RoutingDiagram diagram,
            TSDGraph graph,
            TSConstRect maximumBounds,
            boolean pinned)
    {
        // Create the graph shape.
        super(maximumBounds);
        setSize(new TSSize(0, 0));

        // Create the required attachment.
        attachment = graph;

        // Indicate whether this graph has a specified size.
        this.sized = false;

        // Indicate whether this graph is pinned.
        this.pinned = false;

        // Create the y shape.
        yShape = diagram.getOrCreateAnchor(new Object());
        // The point segments are set up the same way as in the owned-graph constructor.
        yShape.setFixed(graph.expandedTransformY(0));
        yShape.setDirection(Direction.RIGHT);

        // Create the x shape.
        xShape = diagram.getOrCreateAnchor(new Object());
        xShape.setFixed(graph.expandedTransformX(0));
        xShape.setDirection(Direction.DOWN);

        // Set the index.
        if (pinned) {
            ((OrthogonalPath) this).index = 1;
        } else {
            ((OrthogonalPath) this).index = 0;
        }

        // Clear the owner.
        setOwner((RoutingBox)null);
    }

    /**
     * Create a diagram graph whose bounds are the graph's frame bounds.
     * 
     * @param graph
     *            The graph to track.
     */
    public DiagramGraph(TSDGraph graph) {
        // Create the graph shape.
        super(graph.getFrameBounds());
        setSize(new TSSize(0, 0));

        // Create the required attachment.
        attachment = graph;

        // Indicate whether this graph has a specified size.
        sized = false;

        // Indicate whether this graph is pinned.
        pinned = false;

        // No y shape.
        yShape = null;

        // No x shape.
        xShape = null;

        // Set the index.
        ((OrthogonalPath) this).index = 0;

        // Clear the owner.
        setOwner((RoutingBox)null);
    }

    /**
     * Get a rectangle whose sides correspond to the margins of this diagram
     * graph.
     */
    public TSRect getInnerBounds() {
        // Uses the original margins, not the current ones. Left and bottom move inward by adding,
        // right and top by subtracting, so y grows toward the top. Example: minX 0, maxX 100,
        // original left 10, original right 5 gives left 10 and right 95.
        TSRect bounds = new TSRect();
        TSGraphTailor tailor = getGraph().getTailor();
        bounds.setLeft(getMinX() + tailor.getOriginalLeftMargin());
        bounds.setRight(getMaxX() - tailor.getOriginalRightMargin());
        bounds.setBottom(getMinY() + tailor.getOriginalBottomMargin());
        bounds.setTop(getMaxY() - tailor.getOriginalTopMargin());

        return bounds;
    }

    /**
     * Get the inner bounds grown on every side by the specified distance.
     */
    public TSRect getPaddedBounds(double padding) {

        TSRect paddedBounds = this.getInnerBounds();

        // Example: inner left 10, right 95 and padding 3 give left 7 and right 98. A negative
        // padding shrinks the rectangle instead.
        paddedBounds.setLeft(paddedBounds.getLeft() - padding);
        paddedBounds.setRight(paddedBounds.getRight() + padding);
        paddedBounds.setBottom(paddedBounds.getBottom() - padding);
        paddedBounds.setTop(paddedBounds.getTop() + padding);

        return paddedBounds;
    }

    /**
     * Set the limits of the graph's sides. The flags are 1 for left, 2 for
     * right, 4 for bottom and 8 for top; sides without a flag are unbounded.
     */
    public void setSideLimits(int sides) {

        // The bits are independent, so the sides can be set in any order. Example: sides 5 sets
        // only bottom and left. An unflagged side gets ±1E200, which acts as no limit.
        if ((sides & 4) == 0) {
            setMinY(-1E200);
        } else {
            // Flagged sides move inward by the current margin, less 0.1 of slack. Example: minY 0
            // with bottom margin 10 gives minY 9.9.
            setMinY(getMinY() + getGraph().getTailor().getBottomMargin()
                    - 0.1);
        }

        if ((sides & 8) == 0) {
            setMaxY(1E200);
        } else {
            setMaxY(getMaxY() - getGraph().getTailor().getTopMargin()
                    + 0.1);
        }

        if ((sides & 1) == 0) {
            setMinX(-1E200);
        } else {
            setMinX(getMinX() + getGraph().getTailor().getLeftMargin()
                    - 0.1);
        }

        if ((sides & 2) == 0) {
            setMaxX(1E200);
        } else {
            setMaxX(getMaxX() - getGraph().getTailor().getRightMargin()
                    + 0.1);
        }
    }

    /**
     * Update the margins of the graph so that its bounds fit this box.
     * 
     * @return Always 0.
     */
    public int fitMargins() {

        // Only fit the margins if there is an owner.
        if (getOwner() != null) {

            // Get the graph used as the attachment.
            TSDGraph graph = (TSDGraph)attachment;

            // Get the graph's tailor since this is where its margins are stored.
            TSGraphTailor tailor = graph.getTailor();

            // Get the bounds of the graph.
            TSConstRect bounds = graph.getBounds();

            // Find the distance from the edges to the max parameters of the
            // diagram.
            double newRight = this.getMaxX() - bounds.getRight();
            // A margin is the gap between the graph's bounds and this box. Example: box maxX 120
            // and bounds right 100 give a right margin of 20.
            double newLeft = bounds.getLeft() - this.getMinX();
            double newTop = this.getMaxY() - bounds.getTop();
            double newBottom = bounds.getBottom() - this.getMinY();

            // Ensure that the margins do not shrink below the original ones.
            newRight = Math.max(newRight, tailor.getOriginalRightMargin());
            // Each margin is clamped so that it never drops below the original margin.
            newLeft = Math.max(newLeft, tailor.getOriginalLeftMargin());
            newBottom = Math.max(newBottom, tailor.getOriginalBottomMargin());
            newTop = Math.max(newTop, tailor.getOriginalTopMargin());

            // Ensure that the margins appear consistent.
            TSSystem.tsAssert(newRight >= tailor.getOriginalRightMargin());
            TSSystem.tsAssert(newLeft >= tailor.getOriginalLeftMargin());
            TSSystem.tsAssert(newTop >= tailor.getOriginalTopMargin());
            TSSystem.tsAssert(newBottom >= tailor.getOriginalBottomMargin());

            // Change the margins in the graph to fit the bounds.
            tailor.setRightMarginInternal(newRight);
            // Margins are written only when an owner exists. Without one the graph is left
            // unchanged, and the method returns 0 in either case.
            tailor.setLeftMarginInternal(newLeft);
            tailor.setBottomMarginInternal(newBottom);
            tailor.setTopMarginInternal(newTop);
        }

        return 0;
    }

    /**
     * Initialize the constraint system to contain the defaults and restrictions
     * specified in this graph.
     * 
     */
    public void draw(RoutingContext2 context, RoutingDiagram diagram) {

        // The base class draws first. The side links and side ordering below are then added on top
        // of it.
        super.draw(context, diagram);

        // Link each side of the graph to the same side of its owner.
        if (this.getOwner() != null) {
            // Each side is linked to the owner's same side, so the two move as one. A graph
            // without an owner gets no links.
            OrthogonalBox owner = this.getOwner();

            List linked = new ArrayList(2);
            linked.add(getLeftSegment());
            linked.add(owner.getLeftSegment());
            diagram.connectAll(linked);

            linked = new ArrayList(2);
            linked.add(getTopSegment());
            linked.add(owner.getTopSegment());
            diagram.connectAll(linked);

            linked = new ArrayList(2);
            linked.add(getRightSegment());
            linked.add(owner.getRightSegment());
            diagram.connectAll(linked);

            linked = new ArrayList(2);
            linked.add(getBottomSegment());
            linked.add(owner.getBottomSegment());
            diagram.connectAll(linked);
        }

        // This runs with zero offsets whether or not there is an owner.
        positionChildren(diagram, 0, 0);
    }

    /**
     * Order the opposite sides of this graph, keeping them apart by the
     * original margins, the diagram spacing and the given offsets.
     */
    public void positionChildren(
            RoutingDiagram diagram,
            double leftOffset,
            double bottomOffset)
    {
        TSGraphTailor tailor = getGraph().getTailor();

        // The horizontal gap adds the diagram spacing, but the vertical gap does not. Example:
        // original left 10, original right 5, spacing 4 and offset 0 give leftBound 19, with 23
        // passed as the upper value.
        double leftBound = tailor.getOriginalLeftMargin()
                + tailor.getOriginalRightMargin() + diagram.getTolerance()
                + leftOffset;
        // Example: original bottom 6, original top 4 and offset 0 give bottomBound 10, and 10 plus
        // the spacing as the upper value.
        double bottomBound = tailor.getOriginalBottomMargin()
                + tailor.getOriginalTopMargin() + bottomOffset;

        // Order the sides of this graph.
        diagram.addRangedSpacing(
                this.getBottomSegment(),
                this.getTopSegment(),
                bottomBound,
                bottomBound + diagram.getTolerance());
        diagram.addRangedSpacing(
                this.getLeftSegment(),
                this.getRightSegment(),
                leftBound,
                leftBound + diagram.getTolerance());
    }

    /**
     * Test whether the provided shape is this graph or lies within it.
     * 
     */
    public boolean hasAncestor(OrthogonalPath parent) {
        boolean childFound = false;

        // Walks up from the argument. The result is true when the argument is this graph or this
        // graph is one of its ancestors, and false for null.
        while (parent != null && parent != this) {
            parent = parent.getHost();
        }

        childFound = (parent == this);
        return childFound;
    }

    /**
     * Apply the characteristics of the parameter setting after this node was
     * routed.
     */
    public void applyRoutingResult(EdgeRoutingSettings settings) {

        // A root graph uses 1, otherwise the difference of the settings.
        if (this.getOwner() == null) {
            // A root graph always gets 1.0. Otherwise the value is turnWeight minus bendWeight,
            // for example 3 and 1 give 2.
            this.environment = 1.0;
        } else {
            this.environment = settings.turnWeight - settings.bendWeight;
        }
    }

    /**
     * Test whether this group is pinned.
     */
    public boolean isPinned() {
        return pinned;
    }

    /**
     * Get the graph that this diagram represents.
     */
    public TSDGraph getGraph() {
        // Every constructor stores a TSDGraph as the attachment, so the cast holds unless
        // attachment is replaced elsewhere.
        return (TSDGraph)attachment;
    }

    /**
     * Indicate whether this box is a leaf node.
     */
    public boolean isLeaf() {
        // Diagram graph is not a leaf node.
        return false;
    }

    /**
     * Indicate whether this vertex supports expansion.
     */
    public boolean isExpandable() {
        // Diagram graph is not an expandable node.
        return false;
    }

    /**
     * Identify what type of node this is.
     */
    public int getKind() {
        return 2;
    }

    /**
     * Check if this element is a connector element; e.g. a port.
     */
    public boolean isConnector() {
        return false;
    }

    /**
     * True if this path represents a complex object which itself contains
     * columns and rows.
     */
    public boolean isNestedGraph() {
        // A graph is nested but is not a leaf; see isLeaf.
        return true;
    }

    /**
     * Tests whether this path is linked to another path.
     */
    public boolean isSpecial() {
        return false;
    }

    /**
     * A graph's shape is never fixed: it follows its contents.
     */
    public boolean isFixed() {
        return false;
    }

}
