/*
 * Accumulates the cost of a partial route one step at a time. total holds the settled cost.
 * pending holds a deferred charge that is kept as a maximum and only added to total when flushed.
 * accumulated sums raw lengths. Each step is a new PathCost filled by initFrom, which links back
 * through previous and charges the router weight times the vertex's baseOffset. advance moves onto
 * the next vertex when the routing node is usable, and finish flushes pending and adds one more
 * weight.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;

public final class PathCost
{
    double total;
    double pending;
    double accumulated;
    RouteVertex vertex;
    PathCost previous;


    PathCost()
    {
        this.init((RouteVertex) null);
    }


    PathCost(RouteVertex vertex)
    {
        this.init(vertex);
    }


    final void clearState()
    {
    }

    final int init(RouteVertex vertex)
    {
        this.total = 0.0D;
        this.pending = 0.0D;
        this.vertex = vertex;
        this.accumulated = 0.0D;
        this.previous = null;
        return 0;
    }


    /**
     * The source's pending charge is settled into this total rather than carried over, so each
     * step starts with no deferred charge. With weight 2 and baseOffset 3, a source total of 10
     * with pending 4 gives 10 + 4 + 6 = 20.
     */
    final int initFrom(PathCost source)
    {
        if (source != null)
        {
            this.total = source.total;
            this.addTotal(source.pending);
            this.pending = 0.0D;
            this.accumulated = source.accumulated;
            this.previous = source;
            this.addTotal(source.vertex.getRouter().weight *
                          source.vertex.baseOffset);
            this.vertex = source.vertex;
        }
        else
        {
            this.init((RouteVertex) null);
        }
        return 0;
    }


    final double addTotal(double amount)
    {
        this.total += amount;
        return this.total;
    }


    /**
     * The length always goes into accumulated, but the charge uses the other path's vertex scaling
     * when other is given, and this path's own scaling otherwise.
     */
    final double addAndPropagate(double length, PathCost other)
    {
        this.accumulated += length;
        double result = (other == null) ? addTotal(this.scaledCost(length)) :
                        this.addTotal(other.scaledCost(length));
        return result;
    }


    /**
     * Router scale times length times baseOffset: scale 0.5, length 8 and baseOffset 3 give 12.
     */
    final double scaledCost(double length)
    {
        return this.vertex.getRouter().scale *
                length * this.vertex.baseOffset;
    }


    static double costThrough(double length, PathCost other)
    {
        double result = 0.0D;
        if (other != null)
            result = other.scaledCost(length);
        return result;
    }


    final double finish()
    {
        this.flushPending();
        this.addTotal(this.vertex.getRouter().weight);
        return this.total;
    }


    /**
     * The next vertex is fetched before the check. nextVertexFor applies the same side and parity
     * test as canUse, so a taken step moves to this vertex's nextVertex. The cost charged is that
     * of the vertex being left.
     */
    final boolean advance(RoutingNode node)
    {
        boolean flag = false;
        RouteVertex next = this.vertex.nextVertexFor(node);
        if (this.vertex.canUse(node))
        {
            this.addTotal(this.vertex.computeCost(node));
            this.vertex = next;
            flag = true;
        }
        return flag;
    }


    /**
     * Pending only grows: amounts 3, then 5, then 2 leave 5.
     */
    final double updatePending(double amount)
    {
        this.pending = Math.max(amount, this.pending);
        return this.pending;
    }


    final void copyFrom(PathCost source)
    {
        this.total = source.total;
        this.accumulated = source.accumulated;
        this.pending = source.pending;
        this.previous = source.previous;
        this.vertex = source.vertex;
    }


    final double flushPending()
    {
        this.addTotal(this.pending);
        this.pending = 0.0D;
        return this.total;
    }


    /**
     * Includes the pending charge that has not yet been flushed.
     */
    final double getCost()
    {
        return this.total + this.pending;
    }
}
