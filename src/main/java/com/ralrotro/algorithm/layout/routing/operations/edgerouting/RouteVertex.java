/*
 * Represents one shape as a step of a route chain. It has one RouteEntry slot per side segment of
 * the shape, indexed by the segment's sequence, plus a linked list of the entries actually
 * created. Vertices are chained through nextVertex. updateCosts fills each entry's costRange
 * through emit and accumulate on the next vertex. Because accumulate adds the next vertex's entry
 * costRange values, that vertex's updateCosts has to run first for those values to be complete.
 * PathCost reads baseOffset and the router parameters from here while stepping along the chain.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.ShapeTransform;
import com.ralrotro.drawing.geometry.TSConstRect;

public final class RouteVertex
{

    /**
     * Taken from the box's total environment. It scales both the step charge in PathCost and the
     * cost each entry adds in accumulate.
     */
    public double baseOffset;
    RouteVertex nextVertex;
    final EdgeRouter3 context;
    /**
     * Indexed by segment sequence. Slots stay null until getOrCreateEntry fills them.
     */
    RouteEntry[] entries;
    /**
     * Head of the list of created entries, newest first, so release and updateCosts visit only
     * entries that exist.
     */
    RouteEntry entryList;
    final ShapeNode shape;
    int flags;
    boolean visited;
    public final int direction;
    /**
     * Largest computeMaxDistance over the entries, set by updateCosts and passed as the limit to
     * costWithLimit.
     */
    double maxCost;
    boolean enabled;
    DiagramShape routeShape;
    public TSConstRect bounds;


    RouteVertex(ShapeNode shape, EdgeRouter3 context, int direction)
    {
        this.context = context;
        this.shape = shape;
        this.direction = direction;
        this.entries = new RouteEntry[this.entryCount()];
        RouteBox box = (RouteBox) this.shape.getOwner();
        // a root node in direction 2 takes its own box instead of its parent's
        if (this.direction == 2 && this.getShape().isPolygon())
            box = (RouteBox) this.shape;
        this.baseOffset = box.getTotalEnvironment();
        for (int idx = 0; idx < this.entryCount(); ++idx)
            this.entries[idx] = null;
        this.entryList = null;
        this.nextVertex = null;
        this.visited = false;
        this.maxCost = 0.0;
        this.enabled = true;
    }


    /**
     * Drops the slot array and unlinks every entry. Afterwards entries is null, so any slot access
     * throws.
     */
    final void release()
    {
        for (int idx = 0; idx < this.entryCount(); ++idx)
            this.entries[idx] = null;
        this.entries = null;
        RouteEntry entry = this.entryList;
        while (entry != null)
        {
            RouteEntry next = entry.nextEntry;
            entry.clearNext();
            entry = next;
        }
        this.entryList = null;
        this.nextVertex = null;
    }

    public final DiagramShape getRouteShape()
    {
        return this.routeShape;
    }

    public final void setRouteShape(DiagramShape routeShape)
    {
        this.routeShape = routeShape;
    }

    final RouteEntry getEntry(int index)
    {
        return this.entries[index];
    }

    final RouteEntry findEntry(RoutingNode node)
    {
        return this.findEntryByShape(node.getFirstShape());
    }

    /**
     * Returns null for a segment owned by another shape, so a sequence index is only used with the
     * shape it belongs to.
     */
    public final RouteEntry findEntryByShape(OrientedSegment segment)
    {
        RouteEntry entry = null;
        if (this.getShape() != segment.getOwner())
            return entry;
        entry = this.getEntry(segment.getSequence());
        return entry;
    }

    final void addEntry(RouteEntry entry)
    {
        this.entries[entry.shape.getSequence()] = entry;
    }

    final int entryCount()
    {
        return this.getShape().getSegmentCount();
    }

    /**
     * For path shapes, both ends use the owner box. Otherwise direction 1 starts at the owner and
     * ends at the shape itself, direction 2 does the reverse, and any other direction uses the
     * shape for both.
     */
    final RouteBox getStartShape()
    {
        RouteBox box = null;
        if (this.getShape().isPath())
            box = (RouteBox) shape.getOwner();
        else if (this.direction == 1)
            box = (RouteBox) shape.getOwner();
        else
            box = (RouteBox) this.shape;
        return box;
    }

    final RouteBox getEndShape()
    {
        RouteBox box = null;
        if (this.getShape().isPath())
            box = (RouteBox) shape.getOwner();
        else if (this.direction == 2)
            box = (RouteBox) shape.getOwner();
        else
            box = (RouteBox) this.shape;
        return box;
    }

    /**
     * Sums the next and previous y, adjusts the sum for the node's rotation, and adds the entry's
     * fixed cost. The node's first shape must have an entry here, or reading its cost throws.
     */
    final double computeCost(RoutingNode node)
    {
        double cost = ((ShapeTransform) node.findNext()).y + ((ShapeTransform) node.findPrevious()).y;
        cost = this.adjustCost(cost, ((ShapeTransform) node).rotation) + this.findEntryByShape(node.getFirstShape()).cost;
        return cost;
    }


    /**
     * Follows the matched chain from the shape's routingNode until a node starts at target.
     * Returns null if none does.
     */
    private RoutingNode findSegment(ShapeNode node, RoutingShape target)
    {
        RoutingNode segment = null;
        for (segment = node.routingNode; segment != null && segment.getFirstShape() != target; segment = segment.matched) ;
        return segment;
    }

    final RouteEntry findEntryForShape(RoutingShape target)
    {
        return this.getOrCreateEntry(target, this.findSegment(this.shape, target));
    }

    /**
     * Keeps at most one entry per segment. An existing entry is returned, and a new one is stored
     * in its slot and pushed on the list front. Returns null when target belongs to another shape.
     */
    final RouteEntry getOrCreateEntry(RoutingShape target, RoutingNode segment)
    {
        RouteEntry entry = null;
        if (target.getOwner() != this.shape)
            return entry;
        entry = findEntryByShape((OrientedSegment) target);
        if (entry == null)
        {
            entry = new RouteEntry(target, segment, this.direction);
            addEntry(entry);
            entry.nextEntry = this.entryList;
            this.entryList = entry;
        }
        return entry;
    }

    final RouteParams getRouter()
    {
        return this.context.params;
    }

    public final boolean getEnabled()
    {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled)
    {
        this.enabled = enabled;
    }

    /**
     * The entry's side bits must be a subset of the node's parity bits: side 2 with parity 3
     * passes, side 2 with parity 1 fails.
     */
    final boolean canUse(RoutingNode node)
    {
        boolean flag = false;
        RouteEntry entry = this.findEntry(node);
        if (entry != null && (entry.side | node.parity) == node.parity)
            flag = true;
        else
            flag = false;
        return flag;
    }


    /**
     * Uses the same test as canUse and returns nextVertex only when it passes.
     */
    final RouteVertex nextVertexFor(RoutingNode node)
    {
        RouteVertex next = null;
        RouteEntry entry = null;
        entry = this.findEntry(node);
        if (entry != null && (entry.side | node.parity) == node.parity)
            next = this.nextVertex;
        return next;
    }

    final boolean setNextVertex(RouteVertex nextVertex)
    {
        this.nextVertex = nextVertex;
        return true;
    }

    /**
     * The first pass must finish before the second, because adjustCost reads maxCost. An entry
     * with a next vertex starts from infinity and takes the minimum over that vertex's entries,
     * staying infinite if none contributes. The last vertex starts from zero. Both cases then add
     * the entry's own cost and its adjusted maximum distance to minX only.
     */
    final void updateCosts()
    {
        double maxDistance = 0.0;
        RouteEntry entry = this.entryList;
        for (; entry != null; entry = entry.nextEntry)
            maxDistance = Math.max(maxDistance, entry.computeMaxDistance());
        this.maxCost = maxDistance;
        entry = this.entryList;
        for (; entry != null; entry = entry.nextEntry)
        {
            if (this.nextVertex != null)
            {
                entry.costRange.reset();
                entry.connect(this.nextVertex, this.getRouter());
            }
            else
            {
                entry.costRange.clearToZero();
            }
            entry.costRange.shiftX(entry.cost);
            int side = RoutingGeometry.previousSide(entry.shape.getDirection().getValue());
            entry.costRange.shiftX(this.adjustCost(entry.computeMaxDistance(), side));
        }
    }


    /**
     * Lets every existing entry lower result for the given point, scaled by this vertex's
     * baseOffset.
     */
    final void emit(DirectedPoint point, MinCost result)
    {
        for (int idx = 0; idx < this.entryCount(); ++idx)
        {
            RouteEntry entry = this.getEntry(idx);
            if (entry != null)
                entry.accumulate(point, result, this.getRouter(), this.baseOffset);
        }
    }


    public final ShapeNode getShape()
    {
        return shape;
    }


    /**
     * Delegates to the router's pathCosts, with maxCost as the limit and the orientation of the
     * given side.
     */
    final double adjustCost(double distance, int side)
    {
        return getRouter().pathCosts.costWithLimit(distance,
                                              maxCost,
                                              Direction.fromValue(side).getOrientation());
    }
}
