/*
 * Models one bundle as an ordered list of chain ends, each holding a bundle node, shared by every
 * bundle chain whose steps match it forward or backward. The constructor turns a chain's steps
 * into ends, registers the first and last ends with their nodes and attaches that chain. Further
 * chains join through attachForward, attachReverse or mergeFrom, each adding its owner's route
 * group to the shared path. For routing, setContext builds linked path links in a route search and
 * stores the start and end links in the inherited maps, and applyRouting routes between them.
 * assignBends then turns the result into end sides, groups and inner bends, which distribute feeds
 * to a coordinate assigner; compareTo orders bundles by depth, then bundle count, then creation
 * order.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedConnector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment.CoordinateAssigner;
import com.ralrotro.algorithm.layout.routing.diagram.RouteGroup;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteSearch;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.PathLink;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteApplier;
import com.ralrotro.algorithm.layout.routing.util.EdgeSide;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public final class BundleChain2
        extends BundleBase {

    /**
     * Ends from first to last; reverse replaces the list, and mergeFrom empties the absorbed
     * bundle's list.
     */
    private LinkedList ends;

    /**
     * Attached chains. Element 0 supplies the shape used for depth, ordering and segment
     * containers, so the list must be non-empty before those are used.
     */
    private List bundles;

    /**
     * Cached number of inner positions not shared by every attached chain, refreshed only by
     * updateCrossings.
     */
    private int gapCount;

    /**
     * Inner routed segments, null until assignBends runs; reverse flips each one and reverses
     * their order.
     */
    protected LinkedList bends;

    /**
     * Copied into the start bend by createStartBend; endLinks plays the same role for
     * createEndBend.
     */
    protected List startLinks;

    protected List endLinks;

    /**
     * Creation sequence number taken from nextId, used as the last tie-breaker in compareTo.
     */
    private int order;

    /**
     * Shared counter across all instances; nothing here resets it, so order values keep growing.
     */
    public static int nextId = 0;


    /**
     * The first and last steps reuse the given nodes when they are not null, so the bundle joins
     * existing nodes at its endpoints; every other step gets a fresh node. Each step's kind
     * becomes that end's side. For example, steps A, B, C with only endNode given yield ends
     * new(A), new(B), endNode.
     */
    public BundleChain2(BundleNode startNode, BundleNode endNode, BundleChain chain) {
        LinkedList list = new LinkedList();
        for (BundleStep step : (LinkedList<BundleStep>) chain.steps) {
            ChainEnd alt;
            if ((step == chain.steps.getFirst()) && (startNode != null)) {
                alt = new ChainEnd(startNode, step.kind);
            } else if ((step == chain.steps.getLast()) && (endNode != null)) {
                alt = new ChainEnd(endNode, step.kind);
            } else {
                alt = new ChainEnd(step);
            }
            list.addLast(alt);
        }
        initialize(list);
        // The source chain is attached only if matchesForward accepts it; otherwise bundles stays
        // empty.
        attachForward(chain);
    }


    private void initialize(LinkedList ends) {
        this.ends = ends;

        startLinks = new ArrayList();
        endLinks = new ArrayList();

        // Registers the first end as the chain's start and the last end as its finish on their
        // nodes. With a single step, both calls go to the same end.
        getFirstEnd().attach(this, true);
        getLastEnd().attach(this, false);

        super.path = new RouteGroup();

        bundles = new ArrayList();
        bends = null;
        // The counter is read before it is incremented, so the first bundle created gets order 0.
        order = nextId;
        nextId++;
    }


    /**
     * Requires equal lengths and each end to match the step at the same position. When the chain
     * has a start or end node, it must be the very object at this bundle's first or last end. The
     * node checks run even when the lengths differ.
     */
    public final boolean matchesForward(BundleChain chain) {
        boolean result = ends.size() == chain.steps.size();
        if (result == true) {
            Iterator i2 = chain.steps.iterator();
            Iterator i1 = ends.iterator();
            while (i1.hasNext()) {
                BundleStep first = (BundleStep) i2.next();
                result &= ((ChainEnd) i1.next()).matchesForward(first);
            }
        }
        if (chain.getStartNode() != null) {
            result &= getFirstNode() == chain.getStartNode();
        }
        if (chain.getEndNode() != null) {
            result &= getLastNode() == chain.getEndNode();
        }
        return result;
    }


    /**
     * Same test with the chain's steps walked from the last one back, so its end node must sit at
     * this bundle's first end and its start node at the last end.
     */
    public final boolean matchesReverse(BundleChain chain) {
        boolean result = ends.size() == chain.steps.size();
        if (result == true) {
            ListIterator i2 = chain.steps.listIterator(chain.steps.size());
            Iterator i1 = ends.iterator();
            while (i1.hasNext()) {
                BundleStep first = (BundleStep) i2.previous();
                result &= ((ChainEnd) i1.next()).matchesReverse(first);
            }
        }
        if (chain.getEndNode() != null) {
            result &= getFirstNode() == chain.getEndNode();
        }
        if (chain.getStartNode() != null) {
            result &= getLastNode() == chain.getStartNode();
        }
        return result;
    }


    /**
     * On a match, the chain records this bundle and each end's node is assigned the attribute of
     * the step at the same position. The chain's owner group is then added to the shared path. A
     * chain that does not match is ignored without error.
     */
    public final void attachForward(BundleChain chain) {
        if (matchesForward(chain) == true) {
            chain.reversed = false;
            chain.setAssignment(this);
            Iterator i2 = chain.steps.iterator();
            for (ChainEnd end : (LinkedList<ChainEnd>) ends) {
                BundleStep first = (BundleStep) i2.next();
                end.getNode().assign(first.attribute);
            }
            bundles.add(chain);
            addPath(chain.getOwner().getGroup(), false);
        }
    }


    /**
     * Mirrors attachForward, pairing steps in reverse order and setting the chain's reversed flag.
     */
    public final void attachReverse(BundleChain chain) {
        if (matchesReverse(chain) == true) {
            chain.reversed = true;
            chain.setAssignment(this);
            ListIterator i2 = chain.steps.listIterator(chain.steps.size());
            for (ChainEnd end : (LinkedList<ChainEnd>) ends) {
                BundleStep first = (BundleStep) i2.previous();
                end.getNode().assign(first.attribute);
            }
            bundles.add(chain);
            addPath(chain.getOwner().getGroup(), true);
        }
    }


    private void addPath(RouteGroup g, boolean rev) {
        super.path.addAll(g);
    }

    /**
     * Only stored and read; no method in this class consults it.
     */
    private boolean locked;


    public void setLocked(boolean state) {
        locked = state;
    }


    public boolean isLocked() {
        return locked;
    }


    public final int getDepth() {
        return getFirstBundleShape().getDepth();
    }


    public final ChainEnd getFirstEnd() {
        return (ChainEnd) ends.getFirst();
    }


    public final ChainEnd getLastEnd() {
        return (ChainEnd) ends.getLast();
    }


    public final BundleNode getFirstNode() {
        return getFirstEnd().getNode();
    }


    public final BundleNode getLastNode() {
        return getLastEnd().getNode();
    }


    public final ShapeBox getFirstShape() {
        return getFirstNode().getShape();
    }


    public final ShapeBox getLastShape() {
        return getLastNode().getShape();
    }


    /**
     * For a first end with side 1 this is the node's right edges, and for side 2 its left edges.
     * getStartOpposite gives the other list.
     */
    public final List getStartLinks() {
        return getFirstEnd().getSideLinks();
    }


    /**
     * Uses the last end's opposite list, so for side 1 it is the node's left edges and for side 2
     * its right edges.
     */
    public final List getEndLinks() {
        return getLastEnd().getOppositeLinks();
    }


    public final List getStartOpposite() {
        return getFirstEnd().getOppositeLinks();
    }


    public final List getEndOpposite() {
        return getLastEnd().getSideLinks();
    }


    /**
     * Takes the node's stored side and flips it when the first end's side is 1, so ends with sides
     * 1 and 2 on the same node report opposite directions.
     */
    public final EdgeSide getStartDirection() {
        EdgeSide result = getFirstNode().getSide();
        if (getFirstEnd().getSide() == 1) {
            result = result.opposite();
        }
        return result;
    }


    public final EdgeSide getEndDirection() {
        EdgeSide result = getLastNode().getSide();
        if (getLastEnd().getSide() == 1) {
            result = result.opposite();
        }
        return result;
    }


    public final RouteGroup getGroup() {
        return super.path;
    }


    /**
     * Returns the live list, not a copy.
     */
    public final List getBundles() {
        return bundles;
    }


    public final ShapeBox getFirstBundleShape() {
        return ((BundleChain) bundles.get(0)).getShape();
    }


    public final List getBends() {
        return bends;
    }


    /**
     * An end is switched only if it holds oldNode and newNode has the same shape. The end then
     * registers this chain on the new node in the same start or end role. In a one-end bundle,
     * both checks look at the same end.
     */
    public final void replaceNode(BundleNode oldNode, BundleNode newNode) {
        if ((getFirstNode() == oldNode) && (getFirstEnd().replaceNodeIfSame(newNode) == true)) {
            getFirstEnd().attach(this, true);
        }
        if ((getLastNode() == oldNode) && (getLastEnd().replaceNodeIfSame(newNode) == true)) {
            getLastEnd().attach(this, false);
        }
    }


    /**
     * Reverses the order of the ends while flipping each end's side, and toggles each attached
     * chain's reversed flag. If bends exist, they are rebuilt in reverse order with flipped
     * directions, so the old first and last nodes swap places.
     */
    public final void reverse() {
        LinkedList e = new LinkedList();
        for (ChainEnd end : (LinkedList<ChainEnd>) ends) {
            end.flipSide();
            e.addFirst(end);
        }
        ends = e;

        for (BundleChain bundle : (List<BundleChain>) bundles) {
            bundle.reversed = !bundle.reversed;
        }

        if (bends != null) {
            LinkedList b = new LinkedList();
            while (!bends.isEmpty()) {
                // Draining the old list with removeFirst and pushing each item to the front
                // reverses the order; e.g. bends b1, b2, b3 become b3, b2, b1.
                SegmentRange bend = (EdgeBundleSegment) bends.removeFirst();
                bend.flipDirection();
                b.addFirst(bend);
            }
            bends = b;
        }
    }


    /**
     * Walks both end lists in step, requiring nodes that share a port and equal sides. The loop is
     * driven by this bundle's ends and stops at the first mismatch.
     */
    public final boolean matchesChain(BundleChain2 chain) {
        boolean result = true;
        Iterator i1 = ends.iterator();
        Iterator i2 = chain.ends.iterator();
        while (i1.hasNext() && result) {
            ChainEnd n1 = (ChainEnd) i1.next();
            ChainEnd n2 = (ChainEnd) i2.next();
            result = result & n1.getNode().sharesPortWith(n2.getNode()) & n1.getSide() == n2.getSide();
        }
        return result;
    }


    /**
     * Pairs this bundle's ends with the other's taken from the back, requiring shared ports and
     * opposite sides, as when the other bundle covers the same places in the other direction.
     */
    public final boolean matchesChainReversed(BundleChain2 chain) {
        boolean result = true;
        Iterator i1 = ends.iterator();
        ListIterator i2 = chain.ends.listIterator(chain.ends.size());
        while (i1.hasNext() && result) {
            ChainEnd n1 = (ChainEnd) i1.next();
            ChainEnd n2 = (ChainEnd) i2.previous();
            result = result & n1.getNode().sharesPortWith(n2.getNode()) & n1.getSide() == RoutingGeometry.oppositeSide(n2.getSide());
        }
        return result;
    }


    /**
     * Absorbs bundle c, which must have at least as many ends as this one. Each node gains its
     * counterpart's port and the endpoint nodes merge. Every chain of c is then reassigned here,
     * with its group added to the path. Finally c is removed from its endpoints' opposite link
     * lists and left with no ends or chains.
     */
    public final void mergeFrom(BundleChain2 c) {
        Iterator i1 = ends.iterator();
        Iterator i2 = c.ends.iterator();

        while (i1.hasNext() == true) {
            ChainEnd n1 = (ChainEnd) i1.next();
            ChainEnd n2 = (ChainEnd) i2.next();
            n1.getNode().addPort(n2.getNode().getPort());
        }

        getFirstNode().mergeFrom(c.getFirstNode());
        getLastNode().mergeFrom(c.getLastNode());

        for (BundleChain bundle : (List<BundleChain>) c.bundles) {
            bundle.setAssignment(this);
            bundles.add(bundle);
            addPath(bundle.getOwner().getGroup(), true);
        }

        // Removal uses c's own ends and sides, so it happens before c's lists are cleared.
        c.getStartOpposite().remove(c);
        c.getEndOpposite().remove(c);

        c.bundles.clear();
        c.ends.clear();
    }


    public final void updateCrossings() {
        gapCount = countGaps();
    }


    /**
     * For a routable shape, the connector's four sides resolved in the diagram and its owning node
     * shape are added to the path. A shape that is only visible is added itself, and other shapes
     * are skipped.
     */
    public final void collectRoutes(RoutingDiagram d) throws CloneNotSupportedException {
        for (ChainEnd end : (LinkedList<ChainEnd>) ends) {
            if (end.getNode().getShape().isRoutable() == true) {
                RoutedConnector cs = (ConnectorShape) end.getNode().getShape();
                NodeShape ns = ((NodeShape) end.getNode().getShape().getOwner());
                super.path.add(d.resolve(cs.getTopSide()));
                super.path.add(d.resolve(cs.getRightSide()));
                super.path.add(d.resolve(cs.getBottomSide()));
                super.path.add(d.resolve(cs.getLeftSide()));
                super.path.add((RoutingNode) ns);
                super.path.add(ns);
            } else if (end.getNode().getShape().isVisible() == true) {
                NodeShape ns = (NodeShape) end.getNode().getShape();
                super.path.add(ns);
            }
        }
    }


    /**
     * Returns size minus one, or -1 with no ends; e.g. 4 ends give 3.
     */
    final int getLastIndex() {
        int size = -1;
        if (ends.size() > 0) {
            size = ends.size() - 1;
        }
        return size;
    }


    final int getCrossings() {
        return gapCount;
    }


    /**
     * True only if every attached chain's flag at this index is true; with no chains it is true.
     */
    private boolean isSharedAt(int index) {
        boolean result = true;
        for (BundleChain bundle : (List<BundleChain>) bundles) {
            if ((Boolean) bundle.flags.get(index) == false) {
                result = false;
            }
        }
        return result;
    }


    /**
     * Checks indices 0 up to, but not including, the last index. For example, with 4 ends it
     * checks 0..2; chain flags T,F,T and T,T,T give one gap, at index 1.
     */
    private int countGaps() {
        int result = 0;
        for (int i = 0; i < getLastIndex(); i++) {
            if (isSharedAt(i) == false) {
                result++;
            }
        }
        return result;
    }


    /**
     * Clears the inherited maps, then stores this bundle's start and last segments and maps each
     * back to its end node. The start becomes a root and the last a terminal of the search. This
     * needs at least two ends, since the last segment is taken from the built list.
     */
    public final void setContext(RouteSearch p) {
        PathLink s = createStartSegment(p);
        LinkedList segs = buildSegments(s, p, true);
        PathLink e = (PathLink) segs.getLast();
        super.startSegments.clear();
        super.endSegments.clear();
        super.startSegments.put(this, s);
        super.endSegments.put(this, e);
        super.segmentNodes.put(e, getLastNode());
        super.segmentNodes.put(s, getFirstNode());
        p.addRoot(s);
        p.addTerminal(e);
    }


    public final PathLink createStartSegment(RouteSearch p) {
        return getFirstEnd().createSegment(p);
    }


    /**
     * Creates one segment per end after the first, each connected to the previous one starting
     * from s, so n ends yield n-1 new segments. When routeOnly is set, the segment at index k is
     * marked unbundled if the chains disagree at flag k. All segments take the first chain's shape
     * as container. They get its expanded rectangle as bounds only when that shape is nested, has
     * an owner and is neither endpoint shape.
     */
    public final LinkedList buildSegments(PathLink s, RouteSearch p, boolean routeOnly) {
        LinkedList result = new LinkedList();
        ShapeBox parent = getFirstBundleShape();
        Iterator i = ends.iterator();
        // Skips the first end, whose segment is s.
        i.next();
        int index = 0;
        while (i.hasNext() == true) {
            ChainEnd end = (ChainEnd) i.next();
            PathLink n = end.createSegment(p);
            if (routeOnly == true) {
                if (isSharedAt(index) == false) {
                    n.setBundled(false);
                }
            }
            n.setContainer(parent);
            if ((parent.isNested() == true) && (parent != getFirstShape()) && (parent != getLastShape()) && (parent.getOwner() != null)) {
                n.bounds = ((GraphBox) parent).getExpandedRect(0.1);
            } else {
                n.bounds = null;
            }
            p.connect(s, n);
            result.addLast(n);
            s = n;
            index++;
        }
        return result;
    }


    /**
     * Routes between the segments stored by setContext, so that must run first, then turns the
     * route into bends.
     */
    public final void applyRouting(RouteApplier routeApp) {
        assignBends(routeApp.route(getStartSegment(this), getEndSegment(this)));
    }


    /**
     * Adds ordering constraints along the bundle: the start terminal, the first node's group, each
     * bend in order, the last node's group if it differs, then the end terminal. Each step
     * constrains the previous, current and next segments, swapping the outer pair when the current
     * direction is not positive. Requires assignBends to have run so that bends is not null.
     */
    public final void distribute(CoordinateAssigner a) {
        BundleGroup g1 = getFirstNode().getAssignment();
        BundleGroup g2 = getLastNode().getAssignment();
        EdgeSide dir1 = getStartDirection();
        EdgeSide dir2 = getEndDirection();
        EdgeBundleSegment last = createStartTerminal();
        EdgeBundleSegment next = g1;
        EdgeSide side = dir1;
        a.addSegment(next);
        for (EdgeBundleSegment b : (LinkedList<EdgeBundleSegment>) bends) {
            EdgeSide sd = ((SegmentRange) b).direction;
            if (last != null) {
                if (side.isPositive() == true) {
                    a.addConstraint(last, next, b, layer);
                } else {
                    a.addConstraint(b, next, last, layer);
                }
            }
            last = next;
            next = b;
            side = sd;
        }
        if (next != g2) {
            EdgeBundleSegment b = g2;
            EdgeSide sd = dir2;
            // The constraint is skipped when there is no earlier segment or it is the same object
            // as the next one.
            if (last == null || last == b) {
            } else {
                if (side.isPositive() == true) {
                    a.addConstraint(last, next, b, layer);
                } else {
                    a.addConstraint(b, next, last, layer);
                }
            }
            last = next;
            next = b;
            side = sd;
        }
        EdgeBundleSegment b = createEndTerminal();
        EdgeSide sd = ((SegmentRange) b).direction;
        if (last == null || last == b) {
        } else {
            if (side.isPositive() == true) {
                a.addConstraint(last, next, b, layer);
            } else {
                a.addConstraint(b, next, last, layer);
            }
        }
    }


    /**
     * A zero-length range on the last shape's port to the left of the node side. WEST and NORTH
     * are replaced by their opposites, so only the other two directions appear.
     */
    public final EdgeBundleSegment createEndTerminal() {
        ShapeBox parent = getLastShape();
        RoutingPort port = parent.getPortAt(getLastEnd().getNode().getSide().turnLeft());
        EdgeSide dir = getLastEnd().getNode().getSide().turnLeft();
        if (dir == EdgeSide.WEST || dir == EdgeSide.NORTH) {
            dir = dir.opposite();
        }
        EdgeBundleSegment b = new EdgeBundleSegment(new SegmentRange(dir, port, port));
        return b;
    }


    /**
     * Consumes a non-empty route. The first and last ranges become the endpoint nodes' assignments
     * and the inner ones become bends; a single-range route serves both ends. For example, ranges
     * r1, r2, r3 give bends [r2], with r1 at the start and r3 at the end. Each end's side is its
     * range orientation, flipped when that end has side 1.
     */
    public final void assignBends(LinkedList b) {
        SegmentRange first = (SegmentRange) b.removeFirst();
        SegmentRange last = first;
        if (b.size() > 0) {
            last = (SegmentRange) b.removeLast();
        }
        bends = new LinkedList();
        while (b.isEmpty() == false) {
            EdgeBundleSegment bend = new EdgeBundleSegment((SegmentRange) b.removeFirst());
            bends.addLast(bend);
        }
        EdgeSide dir1 = first.getOrientation();
        EdgeSide dir2 = last.getOrientation();
        if (getFirstEnd().getSide() == 1) {
            dir1 = dir1.opposite();
        }
        if (getLastEnd().getSide() == 1) {
            dir2 = dir2.opposite();
        }
        getFirstNode().setSide(dir1);
        getLastNode().setSide(dir2);
        BundleGroup g1 = getFirstNode().assign(first);
        BundleGroup g2 = getLastNode().assign(last);
        // A single segment shared by both ends: keep the larger group
        if ((first == last) && (g1 != g2)) {
            // On equal counts, g2 absorbs g1.
            int c1 = g1.getMemberCount();
            int c2 = g2.getMemberCount();
            if (c1 > c2) {
                g1.absorbGroup(g2);
            } else {
                g2.absorbGroup(g1);
            }
        }
    }


    /**
     * Wraps the first node's current assignment and adds all of startLinks to its shapes.
     */
    public final EdgeBundleSegment createStartBend() {
        EdgeBundleSegment result = new EdgeBundleSegment(getFirstNode().getAssignment());
        result.shapes.addAll(startLinks);
        return result;
    }


    public final EdgeBundleSegment createEndBend() {
        EdgeBundleSegment result = new EdgeBundleSegment(getLastNode().getAssignment());
        result.shapes.addAll(endLinks);
        return result;
    }


    /**
     * Same construction as createEndTerminal, but on the first shape and first node.
     */
    public final EdgeBundleSegment createStartTerminal() {
        ShapeBox parent = getFirstShape();
        RoutingPort port = parent.getPortAt(getFirstEnd().getNode().getSide().turnLeft());
        EdgeSide dir = getFirstEnd().getNode().getSide().turnLeft();
        if (dir == EdgeSide.WEST || dir == EdgeSide.NORTH) {
            dir = dir.opposite();
        }
        EdgeBundleSegment b = new EdgeBundleSegment(new SegmentRange(dir, port, port));
        return b;
    }


    /**
     * A smaller depth sorts first. At equal depth, the bundle with more chains sorts first; e.g.
     * sizes 3 and 2 give -1.
     */
    public final int compareTo(Object e) {
        int result = -1;
        BundleChain2 chain2 = (BundleChain2) e;
        if (getFirstBundleShape().getDepth() < chain2.getFirstBundleShape().getDepth()) {
            result = -1;
        } else if (getFirstBundleShape().getDepth() > chain2.getFirstBundleShape().getDepth()) {
            result = 1;
        } else if (bundles.size() < chain2.bundles.size()) {
            result = 1;
        } else if (bundles.size() > chain2.bundles.size()) {
            result = -1;
        } else {
            // Ties fall back to creation order
            result = Integer.compare(order, chain2.order);
        }
        return result;
    }

}
