/*
 * Turns a routed edge into a linked list of BundleChains. buildSteps converts its segment sequence
 * into shape-crossing steps, climbing from one segment's shape to a common ancestor and back down
 * to the next segment's shape. buildPaths pairs consecutive steps into chains and clears the
 * fulfilled flag where a chain leaves or enters a GraphBox, or returns to the counterpart of the
 * route's first or last shape. It then merges chains that only step between a visible shape and a
 * routable shape.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteSegment;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;

import java.util.Iterator;
import java.util.LinkedList;

public final class BundlePathBuilder {

    //~ Methods ----------------------------------------------------------------

    public final LinkedList buildPaths(RoutedEdge edge) {
        LinkedList steps = buildSteps(edge.getSegments());
        LinkedList chains = new LinkedList();

        BundleChain firstChain;
        BundleChain chain = firstChain = null;

        // Each pass removes the head step and pairs it with the new head, so n steps give n-1
        // chains with shared boundary steps. For example, steps A, B, C give the chains (A,B) and
        // (B,C).
        while (steps.size() > 1) {
            BundleStep step1 = (BundleStep) steps.removeFirst();
            BundleStep step2 = (BundleStep) steps.getFirst();

            BundleChain nextChain = new BundleChain(edge, step1, step2);

            if (chain != null) {
                nextChain.prev = chain;
                chain.next = nextChain;
            }

            // A chain that starts by leaving a GraphBox (kind 2) or ends by entering one (kind 1)
            // is marked unfulfilled.
            if ((step1.getKind() == 2) && (step1.getShape() instanceof GraphBox)) {
                nextChain.setFulfilled(false);
            } else if ((step2.getKind() == 1) && (step2.getShape() instanceof GraphBox)) {
                nextChain.setFulfilled(false);
            }

            chains.addLast(nextChain);
            chain = nextChain;
        }

        firstChain = (BundleChain) chains.getFirst();

        // The first chain is unfulfilled when its routable start shape leads straight to its own
        // counterpart. The same test is applied to the last chain from its end.
        if (firstChain.getFirstStep().getShape().isRoutable() &&
                (firstChain.getLastStep().getShape() == firstChain.getFirstStep().getShape().getCounterpart())) {
            firstChain.setFulfilled(false);
        }

        chain = (BundleChain) chains.getLast();

        if (chain.getLastStep().getShape().isRoutable() &&
                (chain.getFirstStep().getShape() == chain.getLastStep().getShape().getCounterpart())) {
            chain.setFulfilled(false);
        }

        // `chain` is the surviving chain. It stays the same after a merge so that it can absorb
        // several following chains in turn. It advances only when no merge happens.
        Iterator iter = chains.iterator();
        chain = (BundleChain) iter.next();

        while (iter.hasNext()) {
            BundleChain next = (BundleChain) iter.next();
            boolean actualMerge = false;

            // Merge when the next chain goes from entering a visible shape to entering a routable
            // shape.
            actualMerge |= (next.getFirstStep().shape.isVisible() &&
                                next.getFirstStep().kind == 1 &&
                                next.getLastStep().shape.isRoutable() &&
                                next.getLastStep().kind == 1);

            // Or merge when the surviving chain goes from leaving a routable shape to leaving a
            // visible shape.
            actualMerge |= (chain.getFirstStep().shape.isRoutable() &&
                                chain.getFirstStep().kind == 2 &&
                                chain.getLastStep().shape.isVisible() &&
                                chain.getLastStep().kind == 2);

            if (actualMerge) {
                chain.merge(next);
                iter.remove();
            }
            else {
                chain = next;
            }
        }

        return chains;
    }

    /**
     * Lists s and its parents, bottom first, stopping before topoParent. It returns an empty list
     * when s is topoParent.
     */
    private LinkedList collectShapes(ShapeBox s, ShapeBox topoParent) {
        LinkedList ret = new LinkedList();

        while (s != topoParent) {
            ret.addLast(s);
            s = s.getParent();
        }

        return ret;
    }

    /**
     * Needs at least one segment, because the first next() call is unguarded. For each adjacent
     * pair of segments, it emits kind 2 steps climbing from the previous shape up to just below a
     * shared ancestor. It then emits kind 1 steps descending to the next shape.
     */
    final LinkedList buildSteps(LinkedList segments) {
        LinkedList steps = new LinkedList();


        Iterator segmentIter = segments.iterator();
        RouteSegment prevSegment = (RouteSegment) segmentIter.next();
        RouteSegment firstSegment = (RouteSegment) segments.getFirst();
        RouteSegment lastSegment = (RouteSegment) segments.getLast();


        while (segmentIter.hasNext()) {
            RouteSegment nextSegment = (RouteSegment) segmentIter.next();

            // The starting ancestor is the lowest shape shared by both segment shapes. The climbs
            // below may raise it further.
            ShapeBox topo = nextSegment.getShape().commonAncestor(prevSegment.getShape());

            // climb above the first and last shape of the route
            while ((topo.isRoutable() || topo.isVisible()) &&
                    (
                        (prevSegment.getShape() == firstSegment.getShape() && prevSegment.getShape() == topo) ||
                        (nextSegment.getShape() == lastSegment.getShape() && nextSegment.getShape() == topo))) {
                topo = topo.getOwner();
            }

            // A visible ancestor is climbed once more when the pair touches the route's first or
            // last segment, or when both segments lie on topo itself.
            if (topo.isVisible() &&
                    ((prevSegment.getShape() == firstSegment.getShape()) ||
                    (nextSegment.getShape() == lastSegment.getShape()) ||
                    (topo == nextSegment.getShape() && topo == prevSegment.getShape())
                    )) {
                topo = topo.getOwner();
            }

            // A compound ancestor equal to either segment shape is skipped by two owner levels at
            // once.
            if (topo.isCompound() && (topo == prevSegment.getShape() || topo == nextSegment.getShape()))
               topo = topo.getOwner().getOwner();

            LinkedList shapes = collectShapes(prevSegment.getShape(), topo);

            // The lowest exit step carries the previous segment's end side. Higher exit steps use
            // SideDistances(4).
            steps.addLast(new BundleStep((ShapeBox) shapes.removeFirst(), 2,
                                         new SideDistances(prevSegment.endSide)));

            while (!shapes.isEmpty()) {
                steps.addLast(new BundleStep((ShapeBox) shapes.removeFirst(), 2,
                                             new SideDistances(4)));
            }

            shapes = collectShapes(nextSegment.getShape(), topo);

            // Shapes are taken from the top down and all but one are added, leaving only the next
            // segment's own shape. For example, from [N, P1, P2] this adds P2 and P1 here, and N
            // comes next with the start side.
            for (int i = shapes.size(); i > 1; i--) {
                steps.addLast(new BundleStep((ShapeBox) shapes.removeLast(), 1,
                                             new SideDistances(4)));
            }

            steps.addLast(new BundleStep((ShapeBox) shapes.removeLast(), 1,
                                         new SideDistances(nextSegment.startSide)));

            prevSegment = nextSegment;
        }

        return steps;
    }
}
