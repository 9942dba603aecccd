/*
 * Extends RoutingBounds, whose lowerBound and upperBound shapes limit where this segment may lie.
 * It adds a chosen position inside that range, an inset offset, and the vertices the segment
 * passes through, in order. setPosition places the segment freely, while mergeWith and
 * updateBounds narrow the range and then pull the position back inside through recomputePosition.
 * collectConstraints turns the bounds into constraints against a segment of the final route.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.constraints.PlaceholderConstraint;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.Collection;
import java.util.LinkedList;

public final class RouteSegment
        extends RoutingBounds
{

    public double position;


    /**
     * Inset kept from each bound. A negative value means only one representable step inside.
     */
    private double offset;

    /**
     * SegmentLink objects in route order. RouteChain reads the first and last as the route's ends.
     */
    public LinkedList links;

    /**
     * When the orientation is reversed, the search state's right and left limits swap roles, so
     * the bounds follow the segment's own direction. The position starts at the lower value.
     */
    public RouteSegment(SearchState state)
    {
        super(Direction.fromValue(state.side), null, null);
        if (this.isReversed())
        {
            super.lowerBound = state.rightLimit.getFirstShape();
            super.upperBound = state.leftLimit.getFirstShape();
        }
        else
        {
            super.lowerBound = state.leftLimit.getFirstShape();
            super.upperBound = state.rightLimit.getFirstShape();
        }
        this.links = new LinkedList();
        this.position = this.getLowerValue();
        this.offset = 0.0D;
    }


    public final void addLink(RouteVertex vertex, OrientedSegment shape)
    {
        this.links.addLast(new SegmentLink(vertex, shape));
    }

    /**
     * Reverses the links together with the orientation, so they stay in route order for the new
     * direction.
     */
    public final void flipOrientation()
    {
        super.orientation = super.orientation.opposite();
        LinkedList reversed = new LinkedList();
        while (!this.links.isEmpty())
        {
            reversed.addFirst(this.links.removeFirst());
        }
        this.links = reversed;
    }


    public final void mergeWith(RoutingBounds other)
    {
        super.mergeWith(other);
        this.recomputePosition();
    }


    /**
     * An offset of 2 on bounds 0..10 allows positions 2..8. An offset of 6 makes lower 6 exceed
     * upper 4, so both become 5 and the position is forced there.
     */
    private void recomputePosition()
    {
        double lower = this.getLowerValue();
        double upper = this.getUpperValue();
        // a negative offset keeps the position just inside the bounds
        if (this.offset < 0.0D)
        {
            lower = RoutingGeometry.nextUp(lower);
        }
        else
        {
            lower += this.offset;
        }
        if (this.offset < 0.0D)
        {
            upper = RoutingGeometry.nextDown(upper);
        }
        else
        {
            upper -= this.offset;
        }
        if (lower > upper)
        {
            lower = upper = (lower + upper) / 2.0D;
        }
        this.position = RoutingGeometry.clamp(this.position, lower, upper);
    }


    public final double getPosition()
    {
        return this.position;
    }


    public final void setPosition(double position)
    {
        this.position = position;
    }


    /**
     * Adds one constraint per bound that is present and returns how many were added, 0 to 2.
     * segment is the first argument against upperBound, and lowerBound is the first argument
     * against segment.
     */
    public final int collectConstraints(OrientedSegment segment,
                                        Collection constraints)
    {
        int count = 0;
        if (super.upperBound != null)
        {
            constraints.add(new PlaceholderConstraint(segment,
                    super.upperBound));
            ++count;
        }
        if (super.lowerBound != null)
        {
            constraints.add(new PlaceholderConstraint(super.lowerBound,
                    segment));
            ++count;
        }
        return count;
    }


    public final double getOffset()
    {
        return this.offset;
    }


    public final void setOffset(double offset)
    {
        this.offset = offset;
    }


    /**
     * Narrows the bounds to the vertex's rectangle: left and right edges for a vertical
     * orientation, bottom and top otherwise. A bound is replaced only when the current one reaches
     * outside the rectangle, by a new RoutingShape at that edge owned by the owner of the matching
     * side of routeShape. Does nothing when vertex or its bounds are null.
     */
    public void updateBounds(RouteVertex vertex)
    {
        if (vertex == null)
        {
            return;
        }
        TSConstRect rect = vertex.bounds;
        if (rect == null)
        {
            return;
        }
        DiagramShape shape = vertex.routeShape;
        if (super.orientation.isVertical())
        {
            if (this.getLowerValue() < rect.getLeft())
            {
                RoutingShape limit = new RoutingShape();
                limit.setOffset(rect.getLeft());
                limit.setOrientation(Direction.UP);
                limit.setOwner((ShapeNode) shape.getLeftSegment().getOwner());
                super.lowerBound = limit;
            }
            if (this.getUpperValue() > rect.getRight())
            {
                RoutingShape limit = new RoutingShape();
                limit.setOffset(rect.getRight());
                limit.setOrientation(Direction.DOWN);
                limit.setOwner((ShapeNode) shape.getRightSegment().getOwner());
                super.upperBound = limit;
            }
        }
        else
        {
            if (this.getLowerValue() < rect.getBottom())
            {
                RoutingShape limit = new RoutingShape();
                limit.setOffset(rect.getBottom());
                limit.setOrientation(Direction.LEFT);
                limit.setOwner((ShapeNode) shape.getBottomSegment().getOwner());
                super.lowerBound = limit;
            }
            if (this.getUpperValue() > rect.getTop())
            {
                RoutingShape limit = new RoutingShape();
                limit.setOffset(rect.getTop());
                limit.setOrientation(Direction.RIGHT);
                limit.setOwner((ShapeNode) shape.getTopSegment().getOwner());
                super.upperBound = limit;
            }
        }
        this.recomputePosition();
    }
}
