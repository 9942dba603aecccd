/*
 * Represents one side segment of a vertex's shape as a place where a route can enter, together
 * with the cost of continuing from there. connect asks the following vertex to run accumulate on
 * each of its entries against this entry's point. Each call lowers this entry's costRange, so
 * costRange ends up holding the cheapest combined continuation. leftBound and rightBound limit
 * which routing nodes fitsBetween accepts.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;
import com.ralrotro.drawing.geometry.TSPoint;

public final class RouteEntry

{
    final RoutingShape shape;
    final RoutingNode firstSegment;
    double cost;
    /**
     * minX holds the weighted continuation cost and minY the raw distance, both filled by
     * RouteVertex.updateCosts.
     */
    final MinCost costRange;
    /**
     * Link in the owning vertex's entry list, newest first.
     */
    RouteEntry nextEntry;
    /**
     * Side bits that RouteVertex.canUse requires to be a subset of a node's parity.
     */
    final int side;
    RoutingNode leftBound;
    RoutingNode rightBound;


    RouteEntry(RoutingShape shape, RoutingNode firstSegment, int side)
    {
        this.shape = shape;
        this.nextEntry = null;
        this.firstSegment = firstSegment;
        this.side = side;
        this.costRange = new MinCost();
        this.cost = 0.0;
        this.leftBound = null;
        this.rightBound = null;
    }


    void clearNext()
    {
        this.nextEntry = null;
    }


    void connect(RouteVertex vertex, RouteParams params)
    {
        vertex.emit(new DirectedPoint(this), this.costRange);
    }


    /**
     * Runs on an entry of the next vertex, with target being the earlier entry. Both corners of
     * this entry are rotated and mapped back through target, so the box minX..maxY can be compared
     * with target.minX, target.maxX and target.yPos in the target's frame.
     */
    void accumulate(DirectedPoint target,
                    MinCost result,
                    RouteParams params,
                    double factor)
    {
        DirectedPoint own = new DirectedPoint(this);
        double cost = 0.0;
        int eventBits = 0;
        TSPoint rvec0 = new TSPoint();
        TSPoint rvec1 = new TSPoint();
        int rotation = RoutingGeometry.subtractSide(target.side,
                                                      own.side);
        own.fillRotatedPoint(rvec0);
        own.fillRotatedMaxPoint(rvec1);
        target.unrotatePoint(rvec0);
        target.unrotatePoint(rvec1);
        double minX = Math.min(rvec0.getX(), rvec1.getX());
        double maxX = Math.max(rvec0.getX(), rvec1.getX());
        double minY = Math.min(rvec0.getY(), rvec1.getY());
        double maxY = Math.max(rvec0.getY(), rvec1.getY());
        // eventBits is a bend count. A quarter turn between the sides needs at least 1 and a half
        // turn at least 2. Math.max means later checks can only raise it.
        switch (rotation)
        {
            case 1:
            case 3:
                eventBits = Math.max(eventBits, 1);
                break;
            case 2:
                eventBits = Math.max(eventBits, 2);
                break;
            default:
                break;
        }
        // A target range lying wholly past this box adds the gap to the distance, and costs at
        // least 2 bends when both sides face the same way.
        if (target.maxX > maxX &&
            target.minX > maxX)
        {
            if (rotation == 0)
                eventBits = Math.max(eventBits, 2);
            cost += target.minX - maxX;
        }
        if (target.minX < minX &&
            target.maxX < minX)
        {
            if (rotation == 0)
                eventBits = Math.max(eventBits, 2);
            cost += minX - target.maxX;
        }
        if (target.yPos < minY)
            cost += minY - target.yPos;
        // A target beyond maxY needs at least 2 bends, or 3 when the rotation is a vertical side.
        if (target.yPos > maxY)
        {
            eventBits = Math.max(eventBits, 2);
            if (RoutingGeometry.isVerticalSide(rotation))
                eventBits = Math.max(eventBits, 3);
            cost += target.yPos - maxY;
        }
        // Each candidate is its own charge plus this entry's costRange, and result keeps the
        // lowest. For example, factor 2, eventBits 1, weight 5, cost 3 and scale 1 give 2 * (5 +
        // 3) = 16 plus costRange.minX. The raw distance 3 plus minY goes to the second minimum.
        result.updateMin(factor * (eventBits * params.weight + cost * params.scale) + this.costRange.minX,
                         cost + this.costRange.minY);
    }


    /**
     * Walks the chain of matched nodes that share the first node's rotation and returns the
     * largest sum of next y and previous y. Returns 0 when firstSegment is null.
     */
    double computeMaxDistance()
    {
        RoutingNode segment = this.firstSegment;
        double maxDistance = 0.0;
        while (segment != null)
        {
            double previousOffset = -((ShapeTransform) segment.findPrevious()).y;
            maxDistance = Math.max(maxDistance, ((ShapeTransform) segment.findNext()).y -
                                   previousOffset);
            segment = this.getNextSegment(segment);
        }
        return maxDistance;
    }


    /**
     * Ends the chain at any change of rotation, so all of an entry's nodes face one way.
     */
    public RoutingNode getNextSegment(RoutingNode segment)
    {
        RoutingNode next = segment.matched;
        if (next != null &&
            ( (ShapeTransform) next).rotation != ( (ShapeTransform) segment).
            rotation)
            next = null;
        return next;
    }


    /**
     * With no bounds, every node fits. Each bound that is present must also hold against the
     * node's coordinates.
     */
    public boolean fitsBetween(RoutingNode segment)
    {
        return (this.leftBound == null && this.rightBound == null) ||
               (
                       (this.leftBound == null ||
                        -this.leftBound.startCoord < segment.majorCoord
                       ) &&
                       (this.rightBound == null ||
                        this.rightBound.startCoord > segment.minorCoord
                       )
               );
    }

    public RoutingNode getLeftBound()
    {
        return this.leftBound;
    }

    public void setLeftBound(RoutingNode leftBound)
    {
        this.leftBound = leftBound;
        if (this.rightBound != null)
            ;
    }

    public RoutingNode getRightBound()
    {
        return this.rightBound;
    }

    public void setRightBound(RoutingNode rightBound)
    {
        this.rightBound = rightBound;
        if (this.leftBound != null)
            ;
    }
}
