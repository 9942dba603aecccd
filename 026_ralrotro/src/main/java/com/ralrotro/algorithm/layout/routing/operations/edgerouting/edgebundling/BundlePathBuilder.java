package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.RoutingConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * This class walks through a chain of EdgePieces
 * and adds the resulting segments to a RoutePath.
 *
 * @exclude
 */

public class BundlePathBuilder
{
    /**
     * The segment whose offset range is open; its offset is only fixed when the next segment is
     * entered.
     */
    BundleSegment currentSegment; // segment currently being entered

    double minOffset; // low edge of the current segment's offset range

    double maxOffset; // high edge of the current segment's offset range

    /**
     * Positive picks maxOffset, negative minOffset, zero the midpoint of the range.
     */
    int offsetBalance; // left or right turns in current segment

    /**
     * Holds the negated turn of the last push, so a corner's turn pulls the next segment the
     * opposite way.
     */
    int previousBalance; // balance of previous segment, so
                         // that turns are assigned once across
                         // a corner.

    Direction currentSide; // direction of the current segment

    int segmentCount;

    /**
     * offsetValues, sides, segments and nestedLists are filled in step by enterSegment and read
     * together by addBendPoints.
     */
    LinkedList offsetValues; // offsets of the emitted segments

    LinkedList sides;

    LinkedList nestedLists; // lists of lists of segments to add

    LinkedList segments; // reference segments for offsets

    // boundary segments at the source and target
    OrientedSegment startSide;

    OrientedSegment endSide;

    private LinkedList chains; // pieces making up the route

    public BundlePathBuilder(LinkedList s) {
        chains = s;
    }

    // add bend points for the chain of EdgePieces
    // (with corresponding route segments) to a path.
    public void routeBundle(RoutePath ePath, List constraints) {
        // Each bundle is walked either forward or in reverse, and every junction offset is chosen
        // before any bend point is placed.
        BundleNode lastNode = null;
        BundleNode startNode = null;
        BundleNode prevNode = null;
        boolean hasReverse = false;

        // construct whole list of nested segment packs, and offsets
        Direction sourceDir = Direction.UNDEFINED;
        Direction targetDir = Direction.UNDEFINED;

        for (Iterator p = chains.iterator(); p.hasNext();) {
            EdgePiece piece = (EdgePiece) p.next();
            EdgeBundle bundle = (EdgeBundle) piece.getBundle();
            hasReverse = piece.reversed;
            sourceDir = bundle.getSourcePosition();
            targetDir = bundle.getTargetPosition();

            // check if source/target are "flipped"
            BundleJunction sourceJct = bundle.getSourceNode().getLayout();
            BundleJunction targetJct = bundle.getTargetNode().getLayout();

            // A flip means the bundle leaves the junction against the junction's own direction,
            // which reverses the turn sense.
            boolean firstFlip = (sourceDir != sourceJct.direction);

            boolean secondFlip = (targetDir != targetJct.direction);

            // add segments and offset summary
            if (!hasReverse) {
                if (startNode == null) {
                    startNode = bundle.getSourceNode();
                    initStart(startNode, sourceDir);
                }

                addLinkedSegment(bundle.sourceOrder, sourceJct, firstFlip);

                for (Iterator j = bundle.routeSegments.iterator(); j
                    .hasNext();) {
                    BundleSegment seg = (BundleSegment) j.next();
                    pushSegment(seg, false);
                }

                addLinkedSegment(
                    bundle.targetOrder, targetJct, secondFlip);

                // Forward pieces must join end to end; the previous target has to be this source.
                if (prevNode != null) {
                    TSSystem.tsAssert(prevNode == bundle.getSourceNode());
                }
                prevNode = bundle.getTargetNode();
            } else {
                if (startNode == null) {
                    startNode = bundle.getTargetNode();
                    initStart(startNode, targetDir.opposite());
                }

                // walking from target to source reverses the turns
                // and the roles of source and target.
                addLinkedSegment(
                    bundle.targetOrder, targetJct, !secondFlip);

                // finally reverse route segments
                for (ListIterator j =
                    bundle.routeSegments.listIterator(
                        bundle.routeSegments.size()); j.hasPrevious();) {
                    BundleSegment seg = (BundleSegment) j.previous();
                    pushSegment(seg, true);
                }

                addLinkedSegment(
                    bundle.sourceOrder, sourceJct, !firstFlip);

                prevNode = bundle.getSourceNode();
            }
            lastNode = prevNode;
        }

        // The last piece decides which direction closes the route, so the reversed case uses the
        // source side flipped.
        if (hasReverse) {
            initEnd(lastNode, sourceDir.opposite());
        } else {
            initEnd(lastNode, targetDir);
        }

        // add segments and bend points
        addBendPoints(ePath, constraints);

        // Start and end are set only after addBendPoints, since that fills in the segments between
        // them.
        ePath.setStartPoint(startSide);
        ePath.setEndPoint(endSide);

        ePath.checkClosed();

        // make sure the first and last segments don't get
        // too far out of whack beyond their nearest neighbors.
        addConnectorPoints(ePath, constraints, true);

    }

    /**
     * Adds constraints keeping the first and last segments of a
     * routePath between their neighbors, and optionally every
     * segment between its neighbors.
     */

    public static void addConnectorPoints(
        RoutePath ePath, List constraints, boolean all) {
        // only paths with a host get these constraints
        if (ePath.getHost() != null) {
            // Each end segment is held between the start or end shape's backward and end
            // neighbours.
            ShapeSegment firstSeg = ePath.getFirstSegment();
            OrientedSegment oldStart = ePath.getStartPoint();
            constraints.add(
                new RoutingConstraint(
                    oldStart.getNeighborBackward(), firstSeg));
            constraints.add(
                new RoutingConstraint(firstSeg, oldStart.getEndNeighbor()));

            ShapeSegment lastSeg = ePath.getLastSegment();
            OrientedSegment oldEnd = ePath.getEndPoint();
            constraints.add(
                new RoutingConstraint(
                    oldEnd.getNeighborBackward(), lastSeg));
            constraints.add(
                new RoutingConstraint(lastSeg, oldEnd.getEndNeighbor()));
            if (all) {
                for (Iterator s = ePath.getSegments().iterator(); s
                    .hasNext();) {
                    OrientedSegment seg = (OrientedSegment) s.next();
                    constraints.add(
                        new RoutingConstraint(
                            seg.getNeighborBackward(),
                            seg.getEndNeighbor()));
                }
            }
        }

    }

    /**
     * Consumes the four parallel lists in lock step; they must have equal length or next() will
     * fail.
     */
    private void addBendPoints(RoutePath ePath, List constraints) {
        // access offsets in display order
        Iterator offsets = offsetValues.iterator();
        Iterator sidesIter = sides.iterator();
        Iterator segsIter = segments.iterator();
        Iterator pieceIter = nestedLists.iterator();

        Direction lastDir = Direction.UNDEFINED;
        // Each bend segment needs the previous two offsets, so the first two entries only prime
        // offsetSecond and offsetFirst.
        double offsetSecond = -1;
        double offsetFirst = -1;
        BundleSegment seg = null;
        List lastList = null;

        // run through boundary generating pairwise
        // orthogonal constraints and bend points.
        for (int index = 0; offsets.hasNext(); index++) {
            Direction side = (Direction) sidesIter.next();
            double offSet = ((Double) offsets.next()).doubleValue();
            BundleSegment lastSeg = seg;
            seg = (BundleSegment) segsIter.next();
            List nextList = (List) pieceIter.next();

            // The first two elements of each sequence
            // are used simply to get the second neighbors for
            // constraints.
            if (index >= 2) {
                ShapeSegment ssraw =
                    RoutingGeometry.createSegment(
                        lastDir, offsetSecond, offsetFirst, offSet);

                ePath.addSegment(ssraw);
                // The new segment belongs to the range of the previous entry, whose direction and
                // offset it carries.
                lastSeg.addPort(ssraw);

                if (constraints != null) {
                    if (lastSeg.getLowShape() != null) {
                        constraints.add(
                            new RoutingConstraint(lastSeg.getLowShape(), ssraw));
                    }
                    if (lastSeg.getHighShape() != null) {
                        constraints.add(
                            new RoutingConstraint(ssraw, lastSeg.getHighShape()));
                    }
                }

                // add to site lists too
                for (Iterator l = lastList.iterator(); l
                    .hasNext();) {
                    List l2 = (List) l.next();
                    l2.add(ssraw);
                }
            }

            lastDir = side;
            offsetSecond = offsetFirst;
            offsetFirst = offSet;
            lastList = nextList;

        }

    }

    /**
     * Initialize offset plotting parameters
     * add the first segment (from the first node to the
     * first piece).
     */

    private void initStart(BundleNode firstNode, Direction firstDir) {
        // The start box's side next to its position is the fixed first boundary of the route.
        startSide = firstNode.getShape().getSegmentFor(firstNode.getPosition().next());
        Direction firstOffAcross = firstDir.next();
        // The across direction is normalised to LEFT or UP, so both end segments measure offsets
        // the same way.
        if (firstOffAcross == Direction.RIGHT
            || firstOffAcross == Direction.DOWN) {
            firstOffAcross = firstOffAcross.opposite();
        }
        BundleSegment firstSeg =
            new BundleSegment(new ChannelRange(firstOffAcross, startSide, startSide));

        offsetValues = new LinkedList();

        sides = new LinkedList();
        segments = new LinkedList();

        nestedLists = new LinkedList(); // lists of Site Lists

        segmentCount = 0;
        previousBalance = 0;
        currentSegment = null;

        // Not forced: the start boundary adds no turn to the balance.
        enterSegment(firstSeg, false, false);
    }

    // add the last segment (from last piece to last node),
    // and record it after closing off the segment before it.

    private void initEnd(BundleNode lastNode, Direction lastDir) {

        endSide = lastNode.getShape().getSegmentFor(lastNode.getPosition().next());
        Direction lastOffAcross = lastDir.next();
        if (lastOffAcross == Direction.RIGHT
            || lastOffAcross == Direction.DOWN) {
            lastOffAcross = lastOffAcross.opposite();
        }

        BundleSegment lastSeg =
            new BundleSegment(new ChannelRange(lastOffAcross, endSide, endSide));

        // close off next-to-last segment
        enterSegment(lastSeg, false, false);
        // The closing boundary is recorded directly, at its fixed coordinate, because no later
        // push would record it.
        segmentCount += 1;
        sides.addLast(lastOffAcross);
        offsetValues.addLast(new Double(endSide.getFixed()));
        segments.addLast(lastSeg);

    }

    private void addLinkedSegment(
        List sites, // list of siteNodes between corners
        BundleJunction intermedJct,
        boolean my) {

        TSSystem.tsAssert(intermedJct != null);

        // if appropriate, we should push the
        // intermediate junction.
        if (intermedJct != currentSegment) {
            pushSegment(intermedJct, my);
        }

        addToLastList(sites);

    }

    private void addToLastList(List delta) {
        List last = (List) nestedLists.getLast();
        last.add(delta);
    }

    /**
     * Push a new segment
     */
    private void pushSegment(BundleSegment deltaSeg, boolean my) {
        enterSegment(deltaSeg, my, true);
    }

    /**
     * Push a new segment.
     * Records the offset of the previous segment, chosen from
     * its range by the balance of turns, and makes the given
     * segment the current one.
     */

    private void enterSegment(
        BundleSegment deltaSeg, boolean my, boolean force) {

        // Each entered segment opens its own site list, which addToLastList fills until the next
        // push.
        nestedLists.addLast(new ArrayList());

        // update offset history by walking down
        // deltaSeg appropriately.

        double lowB = deltaSeg.getOffsetStart();
        double highB = deltaSeg.getOffsetEnd();

        Direction side = deltaSeg.direction;
        // A reversed walk sees the segment's side mirrored.
        if (my) {
            side = side.opposite();
        }

        int incr = 0;

        // a forced segment counts as a turn toward its side
        if (force) {
            if (side.isPositive()) {
                incr++;
            } else {
                incr--;
            }
        }

        // The first call only opens a segment; there is no earlier one to record yet.
        if (segmentCount > 0) {
            offsetBalance += incr;

            double value = 0;

            // Example: range 10 to 20 gives 15 at balance 0, 20 above it and 10 below it.
            if (offsetBalance == 0) {
                value = (maxOffset + minOffset) / 2;
            } else if (offsetBalance > 0) {
                value = maxOffset;
            } else if (offsetBalance < 0) {
                value = minOffset;
            }
            TSSystem.tsAssert(!Double.isInfinite( value ));
            offsetValues.addLast(new Double(value));
            sides.addLast(currentSide);
            segments.addLast(currentSegment);

        }

        segmentCount += 1;
        currentSide = side;
        maxOffset = highB;
        minOffset = lowB;
        // The new segment inherits the counter-turn of the previous corner; the current turn is
        // saved negated for the one after.
        offsetBalance = previousBalance;
        previousBalance = -incr; // record incr

        // do this last
        currentSegment = deltaSeg;

    }

}
