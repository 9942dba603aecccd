package com.ralrotro.algorithm.layout.routing.diagram.dshapes;

import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.drawing.geometry.TSSize;

/**
 * Route box representing a connector.
 */
public class ConnectorBox extends RouteBox {

    boolean needsUpdate;

    public OrientedSegment segment;

    public int endType;

    public final static int MODE_NONE = 0;
    public final static int MODE_ROUTED = 1;
    public final static int MODE_ATTACHED = 2;
    public final static int MODE_FLOATING = 3;

    /**
     * Constructor
     */
    public ConnectorBox(TSConnector conn,
        RouteBox owner,
        TSConstRect rect) {
        super(rect);

        // does not grow
        size = new TSSize(0.0, 0.0);

        // reserve space of half of connector width or height
        leftMargin = conn.getWidth() / 2;
        rightMargin = conn.getWidth() / 2;
        bottomMargin = conn.getHeight() / 2;
        topMargin = conn.getHeight() / 2;

        // link box to diagram object
        attachment = conn;

        segment = null;
        endType = 0;
        phase = MODE_ATTACHED;

        this.owner = owner;
        setParent(owner);

        needsUpdate = false;
    }

    /**
     * Do late updates to the associated connector.
     */
    public void updateConnector() {
        // An explicit update request, or the routed or none modes, recenters the connector. The
        // attached and floating modes are skipped unless they were flagged.
        if (needsUpdate || (phase == MODE_ROUTED) || (phase == MODE_NONE)) {
            // center on calculated region
            getConnector().setCenter(getCenter());

            // attach as far as possible to border
            if (getSegment() != null) {
                Direction direction = getSegment().getDirection().previous();
                TSPoint across = new TSPoint(getCenter());
                // The far point 1E10 units to the left of the segment direction gives a ray that
                // certainly crosses the owner graph's margin rectangle.
                RoutingGeometry.movePoint(across, direction, 1.E10);

                RoutingShape shape =
                    new RoutingShape(getCenter(), across, direction);
                ConnectorClipper.placeConnector(getConnector(), shape, true);
            }
        }
    }

    // attaches this box to a side of its owner
    public void attachTo(Direction direction) {
        // flip the direction when the box lies on the owner's opposite side
        if ((direction == Direction.UP)
            && (getTopBound() == getOwner().getBottomBound())
            && (getTopBound() != getOwner().getTopBound()))
        {
            direction = direction.opposite();
        } else if ((direction == Direction.DOWN)
            && (getTopBound() == getOwner().getTopBound())
            && (getTopBound() != getOwner().getBottomBound()))
        {
            direction = direction.opposite();

        } else if ((direction == Direction.RIGHT)
            && (getRightBound() == getOwner().getLeftBound())
            && (getRightBound() != getOwner().getRightBound()))
        {
            direction = direction.opposite();
        } else if ((direction == Direction.LEFT)
            && (getRightBound() == getOwner().getRightBound())
            && (getRightBound() != getOwner().getLeftBound()))
        {
            direction = direction.opposite();
        }

        DiagramShape parent = getOwner();
        phase = MODE_ROUTED;

        // segment of the owner's side
        segment = parent.getSegment(direction.next());

        // endType 2 orders the segment before the top or right side in drawSegments; endType 1
        // orders it after the bottom or left side. endType 3, ordering on both sides, is never set
        // in this class.
        if (direction.isPositive()) {
            endType = 2;
        } else {
            endType = 1;
        }
        needsUpdate = true;
    }

    // flag as needing an update
    public void markNeedsUpdate() {
        needsUpdate = true;
    }

    public void initDrawing(RoutingDiagram ed) {
        // add the inputs of this box to the context
        ed.getContext().excludePorts(getSegments());

        ((GraphBoundaryShape)ed.getShapeFor(
            getConnector().getOwnerGraph())).layoutWithOffsets(
            ed, getConnector().getWidth(), getConnector().getHeight());
        ed.addOrderedEdge(getLeftSegment(), getRightSegment());
        ed.addOrderedEdge(getBottomSegment(), getTopSegment());
    }

    /**
     * Constrain the elements and bounds of this box.
     *
     * @param   ed  RoutingDiagram into which subdrawing is added.
     */
    public void drawSegments(RoutingDiagram ed, int overlapMask) {

        // attach this box to the world
        super.attach(ed);

        // obtain the shared graph box
        GraphBoundaryShape global =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());

        // apply constraints to supporting segments
        if (segment != null) {
            OrientedSegment curB =
                (RoutingShape)segment.getEndNeighbor();
            OrientedSegment curA =
                (RoutingShape)segment.getNeighborBackward();

            OrientedSegment sideB = getLeftSegment();
            OrientedSegment sideA = getRightSegment();
            RoutingShape sideP = getTopSegment();
            RoutingShape sideQ = getBottomSegment();
            // For a vertical owner segment the roles swap: the bottom and top sides run along it,
            // and the left and right sides are bound to it.
            if (segment.getDirection().isVertical()) {
                sideB = getBottomSegment();
                sideA = getTopSegment();
                sideP = getRightSegment();
                sideQ = getLeftSegment();
            }

            ed.connectPair(segment, sideQ);
            ed.connectPair(segment, sideP);
            switch (endType) {
                case 1:
                    ed.addOrderedEdge(segment, sideQ);
                    break;

                case 2:
                    ed.addOrderedEdge(sideP, segment);
                    break;

                case 3:
                    ed.addOrderedEdge(sideQ, segment);
                    ed.addOrderedEdge(segment, sideP);
                    break;

                default:
                // nothing
            }

            double diff;

            // respect separation of supporting segments
            diff = sideB.getFixed() - curB.getFixed();
            ed.addCheckedRangedSpacing(curB, sideB, Math.min(diff, 0.0), 0.0,
                diff >= 0.0);
            
            diff = curA.getFixed() - sideA.getFixed();
            ed.addCheckedRangedSpacing(sideA, curA, Math.min(diff, 0.0), 0.0,
                diff >= 0.0);
        }

        // constrain bounds beyond strict segment requirements
        if ((phase == MODE_ROUTED) && (segment == null)) {
            // placed on the graph boundary
            DiagramShape parent = getOwner();

            double diffN = getLeftSegment().getFixed() - parent.getLeftSegment().getFixed();
            // A negative spacing is widened by a further 100 so the box can stay outside its owner
            // by that much extra.
            if (diffN < 0) {
                diffN -= 100.0;
            }
            ed.addCheckedRangedSpacing(parent.getLeftSegment(),
                getLeftSegment(), Math.min(0.0, diffN), 0.0, diffN >= 0.0);
            
            diffN = getBottomSegment().getFixed() - parent.getBottomSegment().getFixed();
            if (diffN < 0) {
                diffN -= 100.0;
            }
            ed.addCheckedRangedSpacing(parent.getBottomSegment(),
                getBottomSegment(), Math.min(0.0, diffN), 0.0, diffN >= 0.0);
            diffN = parent.getRightSegment().getFixed() - getRightSegment().getFixed();
            if (diffN < 0) {
                diffN -= 100.0;
            }
            ed.addCheckedRangedSpacing(
                getRightSegment(), parent.getRightSegment(), Math.min(0.0, diffN), 0.0, diffN >= 0.0);
            diffN = parent.getTopSegment().getFixed() - getTopSegment().getFixed();
            if (diffN < 0) {
                diffN -= 100.0;
            }
            ed.addCheckedRangedSpacing(getTopSegment(), parent.getTopSegment(), Math.min(0.0, diffN), 0.0,
                diffN >= 0.0);
        }

        // apply blanket margins
        int positiveFactorY = 1, positiveFactorX = 1;
        // Bit 1 of the mask drops the horizontal lower bound to zero, and bit 2 drops the vertical
        // one; the upper bound stays at the full margin.
        if ((overlapMask & 1) == 1)
            positiveFactorX = 0;
        if ((overlapMask & 2) == 2)
            positiveFactorY = 0;
        
        double margin;
        margin = getLeftMargin(ed);
        ed.addCheckedRangedSpacing(global.getLeftSegment(), getLeftSegment(),
                positiveFactorX * margin, margin, true);
        margin = getBottomMargin(ed);
        ed.addCheckedRangedSpacing(global.getBottomSegment(), getBottomSegment(),
                positiveFactorY * margin, margin, true);
        margin = getRightMargin(ed);
        ed.addCheckedRangedSpacing(getRightSegment(), global.getRightSegment(),
                positiveFactorX * margin, margin, true);
        margin = getTopMargin(ed);
        ed.addCheckedRangedSpacing(getTopSegment(), global.getTopSegment(),
                positiveFactorY * margin, margin, true);
    }

    /**
     * Calculate the region available to this connector box inside its graph.
     *
     * @param   ed  RoutingDiagram into which subdrawing is added.
     */
    public TSRect getRect(RoutingDiagram ed) {
        GraphBoundaryShape parent =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());

        TSRect rect = new TSRect();
        rect.setLeft(parent.getLeftBound() + getLeftMargin(ed));
        rect.setRight(parent.getRightBound() - getRightMargin(ed));
        rect.setBottom(parent.getBottomBound() + getBottomMargin(ed));
        rect.setTop(parent.getTopBound() - getTopMargin(ed));

        // If the margins are larger than the graph, that axis collapses to its midpoint rather
        // than producing an inverted rectangle.
        if (rect.getLeft() > rect.getRight()) {
            double x = rect.getCenterX();
            rect.setLeft(x);
            rect.setRight(x);
        }

        if (rect.getBottom() > rect.getTop()) {
            double y = rect.getCenterY();
            rect.setBottom(y);
            rect.setTop(y);
        }

        return rect;
    }

    /**
     * Get the margin to reserve to the left of the connector.
     *
     * @param   ed  Routing context in terms of which margins are defined.
     * @return  Margin size.
     */
    public double getLeftMargin(RoutingDiagram ed) {
        GraphBoundaryShape parent =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());
        TSGraphTailor tailor = parent.getGraph().getTailor();
        return leftMargin + tailor.getOriginalLeftMargin();
    }

    /**
     * Get the margin to reserve to the right of the connector.
     *
     * @param   ed  Routing context in terms of which margins are defined.
     * @return  Margin size.
     */
    public double getRightMargin(RoutingDiagram ed) {
        GraphBoundaryShape parent =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());
        TSGraphTailor tailor = parent.getGraph().getTailor();
        return rightMargin + tailor.getOriginalRightMargin();
    }

    /**
     * Get the margin to reserve below the connector.
     *
     * @param   ed  Routing context in terms of which margins are defined.
     * @return  Margin size.
     */
    public double getBottomMargin(RoutingDiagram ed) {
        GraphBoundaryShape parent =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());
        TSGraphTailor tailor = parent.getGraph().getTailor();
        return bottomMargin + tailor.getOriginalBottomMargin();
    }

    /**
     * Get the margin to reserve above the connector.
     *
     * @param   ed  Routing context in terms of which margins are defined.
     * @return  Margin size.
     */
    public double getTopMargin(RoutingDiagram ed) {
        GraphBoundaryShape parent =
            (GraphBoundaryShape)ed.getShapeFor(
                getConnector().getOwnerGraph());
        TSGraphTailor tailor = parent.getGraph().getTailor();
        return topMargin + tailor.getOriginalTopMargin();
    }

    /**
     * Get segment associated with this connector.
     *
     * @return  Associated segment.
     */
    public OrientedSegment getSegment() {
        return segment;
    }

    /**
     * Determine the routing costs related to the edges in this shape.
     *
     * @param   cs   Cost state.
     */
    public void applyRouting(RouteCostState cs) {
        // Every connector box has a fixed environment cost of 100, whatever the cost state holds.
        environment = 1 * 100.0;
    }

    /**
     * Get the TSConnector represented by this object.
     *
     * @return  Connector.
     */
    public TSConnector getConnector() {
        return (TSConnector)attachment;
    }

    public boolean isFixed() { return false; };
    public boolean isMovable() { return false; };
    public int getLevel() { return 1; };
    public boolean isAnchored() { return true; };
    public boolean isRouted() { return false; };
    public boolean isResizable() { return false; };
}
