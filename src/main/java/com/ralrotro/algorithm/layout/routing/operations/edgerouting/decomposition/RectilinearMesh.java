/*
 * Builds and maintains a mesh of rectangular MeshCell objects, chained in a doubly linked list
 * from firstCell, with cellCount tracking its length. Cells are created from boxes, split at a
 * port along a direction, and merged again when their boundaries line up exactly. Every split or
 * link creates a pair of twin RouteSideKey edges, one on each cell's facing side. Directions run 0
 * to 3, the opposite side is (dir+2)%4, and values on the opposite side are stored negated, so a
 * split at coordinate c writes c on one cell and -c on the other. sweepDirection visits cells in
 * dependency order to pass side heads and links along, and beginPass starts a search pass.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.FaceSet;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteQueue;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteSearch;
import com.ralrotro.algorithm.layout.routing.util.IndexedScanEdge;

import java.util.LinkedList;

final public class RectilinearMesh
{


    //~ Instance fields --------------------------------------------------------

    public final RouteSideKey[] heads;

    /**
     * Incremented by newCell and decremented by removeCell.
     */
    public int cellCount;

    /**
     * The most recently created cell, because newCell inserts at the front.
     */
    public MeshCell firstCell;

    /**
     * Starts at -1, so the first beginPass returns 0.
     */
    public int stamp;

    /**
     * Cleared and given the search context on each pass; clearAll disposes of it.
     */
    public final RouteQueue sweepQueue;

    public final FaceSet faces;


    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a <code>RectilinearMesh</code> instance.
     *
     */
    public RectilinearMesh()
    {
        firstCell = null;
        stamp = -1;

        sweepQueue = new RouteQueue();
        faces = new FaceSet();

        // One slot per direction, all null at first; MeshCell.attachSide reads them.
        heads = new RouteSideKey[4];
    }


    //~ Methods ----------------------------------------------------------------

    public final int beginPass(RouteSearch context)
    {
        int result = -1;

        result = ++stamp;

        // Nodes from the previous pass are dropped before the new context is set.
        sweepQueue.clearNodes();

        sweepQueue.setContext(context);

        return result;
    }


    private void clearMarks()
    {
        MeshCell node;
        RouteSideKey e1;

        // Resets visited on every edge of every side of every cell.
        for (node = firstCell; node != null; node = node.next) {
            for (int eit = 0; eit < 4; eit++) {
                for (e1 = node.sides[eit].first; e1 != null;
                        e1 = e1.next) {
                    e1.visited = false;
                }
            }
        }
    }


    public final void clearAll()
    {
        // removeCell advances firstCell, so the loop ends once the list is empty; only each cell's
        // bounds are released.
        while (firstCell != null) {
            removeCell(firstCell);
        }

        faces.releaseFaces();

        sweepQueue.dispose();
    }


    /**
     * n must be in this mesh's list, or cellCount stops matching the list. n keeps its own next
     * and prev.
     */
    public final void removeCell(MeshCell n)
    {
        if (n.next != null) {
            n.next.prev = n.prev;
        }

        if (n.prev != null) {
            n.prev.next = n.next;
        }
        else {
            firstCell = n.next;
        }

        cellCount--;

        n.releaseBounds();
    }


    public final void sweepAll()
    {
        for (int i = 0; i < 4; i++) {
            // Runs the sweep once for each of the four directions, in index order.
            sweepDirection(i);
        }
    }


    public final void sweepDirection(int direction)
    {
        LinkedList tmpQueue;
        tmpQueue = new LinkedList();
        MeshCell n1;

        for (n1 = firstCell; n1 != null; n1 = n1.next) {
            // pending counts the edges on the swept side; cells with none start the queue. A cell
            // with two such edges waits until both neighbours are done.
            n1.pending = 0;

            for (RouteSideKey e1 = n1.sides[direction].first;
                    e1 != null; e1 = e1.next) {
                n1.pending++;
            }

            if (n1.pending == 0) {
                tmpQueue.addLast(n1);
            }
        }

        processQueue(tmpQueue,
                     direction,
                     true);
    }


    public final void processQueue(LinkedList queue,
                                   int direction,
                                   boolean b)
    {
        MeshCell n;
        RouteSideKey e1;

        while (!queue.isEmpty()) {
            // get next node
            n = (MeshCell)queue.getFirst();
            queue.removeFirst();

            // The side first takes the mesh head for the direction. Each non-boundary edge then
            // links from the neighbour's matching side, and a boundary edge replaces the head and
            // clears flag, so the last boundary wins.
            e1 = (RouteSideKey)n.sides[direction].first;
            n.attachSide(this,
                         direction);

            while (e1 != null) {
                if (e1.isBoundary() == false) {
                    n.sides[direction].linkFrom(
                            e1.otherCell.sides[direction]);
                }
                else {
                    n.sides[direction].head = e1;
                    n.sides[direction].flag = false;
                }

                e1 = (RouteSideKey)e1.next;
            }

            // Edges on the opposite side lead to cells that wait on this one; each loses one
            // pending count and is queued when its count reaches zero.
            e1 = (RouteSideKey)(n.sides[(direction + 2) % 4].first);

            while (e1 != null) {
                e1.otherCell.pending--;

                if (e1.otherCell.pending == 0) {
                    queue.add(e1.otherCell);
                }

                e1 = (RouteSideKey)e1.next;
            }
        }
    }


    public final MeshCell mergeCells(MeshCell n1,
                                     MeshCell n2,
                                     int dir)
    {
        // n1's dir side must mirror n2's opposite side, which is stored negated, and both cross
        // sides must match exactly, first by bound and then by limit. Otherwise null is returned
        // and nothing changes.
        if (n1.sides[dir].bound != -n2.sides[(dir + 2) % 4].bound
                || n1.sides[(dir + 1) % 4].bound
                != n2.sides[(dir + 1) % 4].bound || n1.sides[(dir + 3) % 4].bound
                != n2.sides[(dir + 3) % 4].bound) {
            return null;
        }

        if (n1.sides[dir].limit != -n2.sides[(dir + 2) % 4].limit
                || n1.sides[(dir + 1) % 4].limit
                != n2.sides[(dir + 1) % 4].limit || n1.sides[(dir + 3) % 4].limit
                != n2.sides[(dir + 3) % 4].limit) {
            return null;
        }

        int dir1 = dir;
        int dir2 = (dir + 2) % 4;
        int dir3 = (dir + 3) % 4;
        int dir4 = (dir + 1) % 4;
        RouteSideKey e2;

        // Every edge between the two cells must join only these two. All checks come before any
        // change, so a refused merge leaves both cells intact.
        for (e2 = (RouteSideKey)n2.sides[dir2].first; e2 != null;
                e2 = (RouteSideKey)e2.next) {
            if (e2.otherCell != n1) {
                return null;
            }
        }

        for (e2 = (RouteSideKey)n1.sides[dir1].first; e2 != null;
                e2 = (RouteSideKey)e2.next) {
            if (e2.otherCell != n2) {
                return null;
            }
        }

        // The loop rereads first on each pass because remove takes the edge out of the list. Each
        // twin pair is unlinked where linked, then removed.
        for (e2 = (RouteSideKey)n2.sides[dir2].first;
                e2 != null;
                e2 = (RouteSideKey)(n2.sides[dir2].first)) {
            RouteSideKey e3 = e2.twin;
            if (e2.link != null) {
                e2.unlink();
            }

            if (e3.link != null) {
                e3.unlink();
            }

            e2.remove();
            e3.remove();
        }

        // n1 takes n2's far side range, then n2's edges on the far and both cross sides move to
        // n1; the dir4 side is drained from its last edge.
        n1.sides[dir1].copyFrom(n2.sides[dir1]);

        while (n2.sides[dir1].first != null) {
            e2 = (RouteSideKey)(n2.sides[dir1].first);
            e2.moveTo(n1);
        }

        while (n2.sides[dir3].first != null) {
            e2 = (RouteSideKey)(n2.sides[dir3].first);
            e2.moveTo(n1);
        }

        while (n2.sides[dir4].last != null) {
            e2 = (RouteSideKey)(n2.sides[dir4].last);
            e2.moveTo(n1);
        }

        // n1's sides are reset and relinked from n2 before n2 leaves the list; the merged cell is
        // n1.
        n1.resetSides();

        n1.copyLinksFrom(n2);
        removeCell(n2);

        return n1;
    }


    public final MeshCell mergeVertical(MeshCell n1,
                                        MeshCell n2)
    {
        // Merges across direction 1.
        return mergeCells(n1,
                          n2,
                          1);
    }


    public final MeshCell mergeHorizontal(MeshCell n1,
                                          MeshCell n2)
    {
        // Merges across direction 0.
        return mergeCells(n1,
                          n2,
                          0);
    }


    public final MeshCell mergeAcross(RouteSideKey e)
    {
        // Uses the edge's own side index, with its owner as n1 and its other cell as n2.
        return mergeCells(e.ownerCell,
                          e.otherCell,
                          ((IndexedScanEdge)e).side);
    }


    public final MeshCell findNeighbor(MeshCell v,
                                       RoutingEdge badge,
                                       boolean terminal)
    {
        // Returns the new cell created by splitting v in direction 1 at badge, or null when
        // splitCell refuses.
        RouteSideKey tee = findVerticalEdge(v,
                                            badge,
                                            terminal);

        if (tee == null) {
            return null;
        }

        v = tee.otherCell;

        return v;
    }


    public final RouteSideKey splitEdge(RouteSideKey e1,
                                        boolean terminal)
    {
        // Needs an owned edge whose next edge lies on the same side; otherwise null is returned
        // and nothing changes.
        if (e1 == null
                || e1.ownerCell == null
                || e1.next == null
                || ((IndexedScanEdge)e1.next).side
                != ((IndexedScanEdge)e1).side) {
            return null;
        }

        RoutingPort v = (RoutingPort)e1.getPort();

        MeshCell n1 = e1.ownerCell;
        MeshCell n2 = newCell();

        RouteSideKey e2;

        int dir = ((IndexedScanEdge)e1).side;

        // The new cell starts as a copy of n1's sides, weight and heads.
        n2.copySides(n1);
        n2.weight = n1.weight;
        n2.copyEdgesFrom(n1);

        // make the new boundaries
        n1.sides[(dir + 1) % 4].setRange(((IndexedScanEdge)e1).delta,
                                         e1.high,
                                         v);
        // n1's dir+1 side and n2's dir+3 side get the edge's delta and high, n2's side negated.
        n2.sides[(dir + 3) % 4].setRange(-((IndexedScanEdge)e1).delta,
                                         -e1.high,
                                         v);

        // The first walk goes round the cycle from e1, moving edges on sides dir and dir+1 to n2.
        // At the end of a side's run it stops, after moving that edge, unless the next edge is on
        // side dir+1.
        e2 = (RouteSideKey)e1.nextInCycle();

        while (e2 != e1 && (((IndexedScanEdge)e2).side
                - dir + 4) % 4
                < 2) {
            RouteSideKey t = e2;
            e2 = (RouteSideKey)e2.nextInCycle();

            if (t.next == null
                    || ((IndexedScanEdge)e2).side != ((IndexedScanEdge)t).side) {
                if ((((IndexedScanEdge)e2).side
                        + 4
                        - dir) % 4
                        != 1) {
                    t.moveTo(n2);

                    break;
                }
            }

            t.moveTo(n2);
        }

        // The second walk covers the opposite side. With e1.high 6 the threshold is -6: [-9,-7]
        // moves, [-8,-4] is split at v and moved, and [-5,-2] stays.
        while (e2 != e1 && (((IndexedScanEdge)e2).side
                - dir + 4) % 4
                == 2) {
            RouteSideKey t = e2;
            e2 = (RouteSideKey)e2.nextInCycle();

            if (t.high <= -e1.high) {
                t.moveTo(n2);
            }
            else if (t.low < -e1.high && t.high > -e1.high) {
                t.splitAt(v);
                t.moveTo(n2);
            }
        }

        // The new boundary is linked along dir+1 and is marked terminal on request.
        RouteSideKey tau = linkCellsAt(n1,
                                       n2,
                                       v,
                                       (dir + 1) % 4);

        if (terminal) {
            tau.setTerminal(true);
        }

        return tau;
    }


    final RouteSideKey findHorizontalEdge(MeshCell v,
                                          RoutingEdge e,
                                          boolean terminal)
    {
        // Splits in direction 0.
        return splitCell(v,
                         e,
                         0,
                         terminal);
    }


    final RouteSideKey findVerticalEdge(MeshCell v,
                                        RoutingEdge e,
                                        boolean terminal)
    {
        // Splits in direction 1.
        return splitCell(v,
                         e,
                         1,
                         terminal);
    }


    public final RouteSideKey splitCell(MeshCell n1,
                                        RoutingPort v,
                                        int dir,
                                        boolean terminal)
    {
        MeshCell n2;

        double coord = v.getPosition();
        int rank = v.getRank();

        // Directions 2 and 3 store negated values, so coord and rank are negated. Example: dir 3
        // with position 10 and rank 4 becomes -10 and -4.
        if (dir > 1) {
            coord = -coord;
            rank = -rank;
        }

        int dir1 = dir;
        int dir2 = (dir + 2) % 4;
        int dir3 = (dir + 3) % 4;
        int dir4 = (dir + 1) % 4;

        // A split happens only when coord and rank lie within n1's range along dir, between the
        // negated opposite side and the dir side. Otherwise null is returned and nothing changes.
        if (n1 == null
                || -n1.sides[dir2].bound > coord
                || n1.sides[dir1].bound < coord
                || -n1.sides[dir2].limit > rank
                || n1.sides[dir1].limit < rank) {
            return null;
        }

        // After the ranges are set, n1 ends at coord and n2 starts there, as -coord on its
        // opposite side.
        n2 = newCell();
        n2.copySides(n1);

        // make the new boundaries
        n1.sides[dir1].setRange(coord,
                                rank,
                                v);
        n2.sides[dir2].setRange(-coord,
                                -rank,
                                v);

        n2.weight = n1.weight;
        n2.copyEdgesFrom(n1);

        // n2 now owns the far side, so every edge on n1's dir side moves to it.
        while (n1.sides[dir1].first != null) {
            RouteSideKey e2 = (RouteSideKey)(n1.sides[dir1].first);
            e2.moveTo(n2);
        }

        // The next edge is saved first because the current one may leave the list. On the dir4
        // side values run negated: edges wholly past rank move, and a straddling edge is split at
        // v and then moved.
        RouteSideKey e2 = (RouteSideKey)(n1.sides[dir4].first);

        while (e2 != null) {
            RouteSideKey t = (RouteSideKey)e2.next;

            if (-e2.high >= rank) {
                e2.moveTo(n2);
            }
            else if (-e2.low > rank) {
                e2.splitAt(v);
                e2.moveTo(n2);
            }

            e2 = t;
        }

        e2 = (RouteSideKey)(n1.sides[dir3].first);

        while (e2 != null) {
            RouteSideKey t = (RouteSideKey)e2.next;

            // On the dir3 side, edges starting at or past rank move, and for a straddling edge the
            // piece returned by splitAt moves.
            if (e2.low >= rank) {
                e2.moveTo(n2);
            }
            else if (e2.high > rank) {
                e2.splitAt(v).moveTo(n2);
            }

            e2 = t;
        }

        // The returned edge lies on n1's dir side, and its twin is on n2.
        RouteSideKey tau = linkCellsAt(n1,
                                       n2,
                                       v,
                                       dir);

        if (terminal) {
            tau.setTerminal(true);
        }

        return tau;
    }


    /**
     * Sides 2 and 3 take the negated left and bottom values, so all four bounds compare the same
     * way.
     */
    public final MeshCell createFromBox(ShapeBox s)
    {
        MeshCell n = newCell();
        n.sides[0].setRange(s.getRight(),
                            s.getRightPort().getRank(),
                            s.getRightPort());
        n.sides[1].setRange(s.getTop(),
                            s.getTopPort().getRank(),
                            s.getTopPort());
        n.sides[2].setRange(-s.getLeft(),
                            -s.getLeftPort().getRank(),
                            s.getLeftPort());
        n.sides[3].setRange(-s.getBottom(),
                            -s.getBottomPort().getRank(),
                            s.getBottomPort());
        // The weight is the box's environment, the same value DecompositionSegment uses for its
        // offset.
        n.weight = s.environment;
        n.mesh = this;

        return n;
    }


    public final MeshCell newCell()
    {
        // The new cell goes to the front of the list and belongs to this mesh.
        cellCount++;

        MeshCell n = new MeshCell();
        n.next = firstCell;
        n.prev = null;
        n.mesh = this;

        if (firstCell != null) {
            firstCell.prev = n;
        }

        firstCell = n;

        return n;
    }


    public final RouteSideKey linkCellsByEdge(MeshCell n1,
                                              MeshCell n2,
                                              RoutingEdge v)
    {
        // Links across direction 0.
        return linkCellsAt(n1,
                           n2,
                           v,
                           0);
    }


    public final RouteSideKey linkCellsByPort(MeshCell n1,
                                              MeshCell n2,
                                              RoutingPort v)
    {
        // Links across direction 1.
        return linkCellsAt(n1,
                           n2,
                           v,
                           1);
    }


    public final RouteSideKey linkCellsAt(MeshCell n1,
                                          MeshCell n2,
                                          RoutingPort p,
                                          int dir)
    {
        RouteSideKey e1;
        RouteSideKey e2;
        RoutingPort v1;
        RoutingPort v2;

        int dir1 = dir;
        int dir2 = (dir + 2) % 4;
        int dir3 = (dir + 3) % 4;
        int dir4 = (dir + 1) % 4;

        if (n1.sides[dir1].bound != -n2.sides[dir2].bound) {
        }

        if (n1.sides[dir1].limit != -n2.sides[dir2].limit) {
        }

        // The new edge's low and high ports come from n1's two cross sides. The twin gets them
        // swapped, because the order is reversed when seen from n2.
        v1 = n1.sides[dir3].port;

        v2 = n1.sides[dir4].port;

        e1 = (RouteSideKey)n1.createEdge(dir1);
        e1.setPort(p);

        e1.setLowPort(v1);
        e1.setHighPort(v2);
        e1.otherCell = n2;
        e1.link = null;

        // Kind 1 marks n1's half and kind 2 marks n2's half.
        e1.kind = 1;

        e2 = (RouteSideKey)n2.createEdge(dir2);
        e2.setPort(p);
        e2.setLowPort(v2);
        e2.setHighPort(v1);
        e2.otherCell = n1;
        e2.link = null;
        e2.kind = 2;

        // The twin pointers let merging unlink and remove both halves together.
        e1.twin = e2;
        e2.twin = e1;

        return e1;
    }
}
