/*
 * Turns the corners of a routing edge into path steps, then into a list of EdgePiece objects, one
 * for each pair of consecutive steps. Short leaf-to-connector pieces are then merged into the
 * piece before them. buildPathSteps climbs from each corner's box up to a shared ancestor and back
 * down, marking upward steps level 2 and downward steps level 1.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.BundleCorner;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A <code>BundleLinkBuilder</code> takes a path of {@link BundleCorner}s
 * and converts them into a doubly linked list of {@link EdgePiece}s.
 *
 * @exclude
 */

public class BundleLinkBuilder {

    // add track corner information to a path of bundle corners
    public LinkedList buildLinks(RoutingEdge ePath) {

        LinkedList e = buildPathSteps(ePath.getSegments());
        LinkedList ready = new LinkedList();

        // link up the pieces
        EdgePiece lastSeg = null;

        // Each pass removes one step and pairs it with the step now at the head, so n steps yield
        // n-1 pieces and the last step serves only as an end.
        while (e.size() > 1) {
            BundlePathStep u = (BundlePathStep) e.removeFirst();
            BundlePathStep next = (BundlePathStep) e.getFirst();
            EdgePiece thisSeg = new EdgePiece(ePath, u, next);
            // Each new piece's next field refers to the piece built just before it, and that
            // piece's prev refers to the new one.
            if (lastSeg != null) {
                thisSeg.next = lastSeg;
                lastSeg.prev = thisSeg;
            }
            ready.addLast(thisSeg);
            lastSeg = thisSeg;
        }

        // merge a piece that runs between a leaf and a connector
        // into the piece before it
        Iterator j = ready.iterator();
        // Needs at least two steps; otherwise ready is empty and next throws
        // NoSuchElementException.
        EdgePiece first = (EdgePiece) j.next();
        while (j.hasNext()) {
            EdgePiece second = (EdgePiece) j.next();
            // A piece is absorbed when it runs from a level-1 leaf to a level-1 connector, or when
            // the piece kept before it runs from a level-2 connector to a level-2 leaf; the single
            // | evaluates both sides.
            if ((
                    second.getFirstEnd().node.isLeaf()
                        && second.getFirstEnd().level == 1
                        && second.getLastEnd().node.isConnector()
                        && second.getLastEnd().level == 1)
                | (
                    first.getFirstEnd().node.isConnector()
                        && first.getFirstEnd().level == 2
                        && first.getLastEnd().node.isLeaf()
                        && first.getLastEnd().level == 2)) {
                first.absorb(second);
                // unlink second
                j.remove();
                // first does not advance after a merge, so several pieces in a row can fold into
                // the same piece.
                continue;
            }
            first = second;
        }

        return ready;
    }

    /**
     * Follows getNext from center up to, but not including, limit; center == limit gives an empty
     * list.
     */
    private LinkedList pathBetween(RoutingBox center, RoutingBox limit) {
        LinkedList l = new LinkedList();
        for (RoutingBox c = center; c != limit; c = c.getNext()) {
            l.addLast(c);
        }
        return l;
    }

    // consume corners to produce PathSteps
    LinkedList buildPathSteps(LinkedList corners) {
        LinkedList graph = new LinkedList();
        Iterator tab = corners.iterator();
        // Corners are taken pairwise, so a single corner yields no steps. bc and ec are the first
        // and last corners; their boxes change how the turning ancestor is chosen.
        BundleCorner corner = (BundleCorner) tab.next();
        BundleCorner bc = (BundleCorner) corners.getFirst();
        BundleCorner ec = (BundleCorner) corners.getLast();
        while (tab.hasNext()) {
            BundleCorner lastCorner = corner;
            corner = (BundleCorner) tab.next();

            // find the common ancestor of both boxes
            RoutingBox parent = corner.getEdge().commonAncestor(lastCorner.getEdge());

            // Climbs past a connector or leaf ancestor that is itself the box of the route's first
            // or last corner.
            while ((parent.isConnector() || parent.isLeaf())
                && (
                    (lastCorner.getEdge() == bc.getEdge()
                        && lastCorner.getEdge() == parent)
                        || (corner.getEdge() == ec.getEdge()
                            && corner.getEdge() == parent))) {
                parent = parent.getOwner();
            }

            // don't allow leaf
            if (parent.isLeaf()
                && ((lastCorner.getEdge() == bc.getEdge())
                || (corner.getEdge() == ec.getEdge())
                || (
                    parent == corner.getEdge()
                        && parent == lastCorner.getEdge()))) {
                parent = parent.getOwner();
            }

            // don't stop at a nested graph that is one of the boxes
            if (parent.isNestedGraph()
                && (parent == lastCorner.getEdge()
                    || parent == corner.getEdge())) {
                // A nested graph that is one of the two boxes is skipped by going up two owners.
                parent = parent.getOwner().getOwner();
            }

            // add entrance path
            LinkedList dq = pathBetween(lastCorner.getEdge(), parent);

            TSSystem.tsAssert(dq.size() > 0);

            // Upward part at level 2: the first box uses the corner's entry side, and each later
            // box uses SideDistances(4).
            graph.addLast(
                new BundlePathStep(
                    (RoutingBox) dq.removeFirst(),
                    2,
                    new SideDistances(lastCorner.entrySide)));
            while (!dq.isEmpty()) {
                graph.addLast(
                    new BundlePathStep(
                        (RoutingBox) dq.removeFirst(),
                        2,
                        new SideDistances(4)));
            }

            dq = pathBetween(corner.getEdge(), parent);
            TSSystem.tsAssert(dq.size() > 0);

            // Downward part at level 1, taken from the list's end so boxes nearest parent come
            // first; the corner's own box comes last with its exit side.
            while (dq.size() > 1) {
                graph.addLast(
                    new BundlePathStep(
                        (RoutingBox) dq.removeLast(),
                        1,
                        new SideDistances(4)));
            }
            graph.addLast(
                new BundlePathStep(
                    (RoutingBox) dq.removeLast(),
                    1,
                    new SideDistances(corner.exitSide)));
        }

        return graph;

    }

}
