/*
 * A rectangular cell in a rectilinear mesh, with four ScanSide records indexed 0 to 3; each side
 * keeps its edges in a first/last linked list and has a head. Side arithmetic is modulo 4: side+2
 * is the opposite side, side+1 and side+3 are the neighbours. The lower* methods read the side+3
 * neighbour and negate its value, and the upper* methods read side+1. The overloads that take away
 * may follow an edge into the adjacent cell. Cells are chained through next and prev in the list
 * that RectilinearMesh owns.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

final public class MeshCell
{


    //~ Instance fields --------------------------------------------------------

    public final ScanSide[] sides;

    /**
     * Two entries, zeroed at construction; releaseBounds sets the array to null.
     */
    public double[] bounds;

    /**
     * Used by RectilinearMesh sweeps to count a cell's edges that are not yet processed.
     */
    public int pending;

    /**
     * Set from a box's environment and copied to new cells when a cell is split.
     */
    public double weight;

    public RectilinearMesh mesh;

    public MeshCell next;

    public MeshCell prev;


    //~ Constructors -----------------------------------------------------------

    /**
     * Creates a <code>MeshCell</code> instance.
     *
     */
    public MeshCell()
    {
        this.sides = new ScanSide[4];

        // Each side gets its own ScanSide; the array itself is final.
        for (int i = 0; i < 4; i++) {
            this.sides[i] = new ScanSide();
        }

        this.bounds = new double[2];
        this.bounds[0] = 0.0;
        this.bounds[1] = 0.0;

        clearEdges();
    }


    //~ Methods ----------------------------------------------------------------

    public final void releaseBounds()
    {
        this.bounds = null;
    }


    /**
     * Example: side 0 reads side 3 and negates its bound; side 2 reads side 1.
     */
    public final double lowerBound(int side)
    {
        side = (side + 3) % 4;

        return -sides[side].bound;
    }


    /**
     * Example: side 0 reads side 1; side 3 reads side 0.
     */
    public final double upperBound(int side)
    {
        side = (side + 1) % 4;

        return sides[side].bound;
    }


    /**
     * Uses the same rotation and negation as lowerBound, but on the limit.
     */
    public final double lowerCoord(int side)
    {
        side = (side + 3) % 4;

        return -sides[side].getLimit();
    }


    public final double upperCoord(int side)
    {
        side = (side + 1) % 4;

        return sides[side].getLimit();
    }


    /**
     * With away the neighbour side's first edge is checked, otherwise its last. If that edge leads
     * to another cell and is not a boundary, the limit comes from the same side of that other
     * cell, and it is not negated here.
     */
    public final double lowerBound(int side,
                                   boolean away)
    {
        side = (side + 3) % 4;

        ScanSide ds = this.sides[side];
        RouteSideKey e2;

        if (away) {
            e2 = ds.first;
        }
        else {
            e2 = ds.last;
        }

        double bound = ds.getLimit();

        if (e2 != null
                && e2.otherCell != null && (e2.isBoundary() == false)) {
            bound = e2.otherCell.sides[side].getLimit();
        }

        return bound;
    }


    /**
     * The choice is the reverse of lowerBound: away checks the last edge, otherwise the first.
     */
    public final double upperBound(int side,
                                   boolean away)
    {
        side = (side + 1) % 4;

        ScanSide ds = this.sides[side];
        RouteSideKey e2;

        if (away) {
            e2 = ds.last;
        }
        else {
            e2 = ds.first;
        }

        double bound = ds.getLimit();

        if (e2 != null
                && e2.otherCell != null
                && (e2.isBoundary() == false)) {
            bound = e2.otherCell.sides[side].getLimit();
        }

        return bound;
    }


    /**
     * Chooses the edge as lowerBound does, but returns a head: this cell's, or the adjacent cell's
     * on the same side.
     */
    public final RouteSideKey lowerEdge(int side,
                                        boolean away)
    {
        side = (side + 3) % 4;

        ScanSide ds = this.sides[side];
        RouteSideKey e2;

        if (away) {
            e2 = ds.first;
        }
        else {
            e2 = ds.last;
        }

        RouteSideKey edge = ds.head;

        if (e2 != null
                && e2.otherCell != null
                && (e2.isBoundary() == false)) {
            edge = e2.otherCell.sides[side].head;
        }

        return edge;
    }


    public final RouteSideKey upperEdge(int side,
                                        boolean away)
    {
        side = (side + 1) % 4;

        ScanSide ds = this.sides[side];
        RouteSideKey e2;

        if (away) {
            e2 = ds.last;
        }
        else {
            e2 = ds.first;
        }

        RouteSideKey edge = ds.head;

        if (e2 != null
                && e2.otherCell != null && (e2.isBoundary() == false)) {
            edge = e2.otherCell.sides[side].head;
        }

        return edge;
    }


    /**
     * Prefers the first listed edge and falls back to the head when the list is empty.
     */
    public final RouteSideKey firstEdge(int side)
    {
        RouteSideKey edge = this.sides[side].head;

        if (sides[side].first != null) {
            edge = sides[side].first;
        }

        return edge;
    }


    /**
     * Returns the neighbour side's head without crossing into another cell.
     */
    public final RouteSideKey lowerSide(int side)
    {
        side = (side + 3) % 4;

        RouteSideKey edge = this.sides[side].head;

        return edge;
    }


    public final RouteSideKey upperSide(int side)
    {
        side = (side + 1) % 4;

        RouteSideKey edge = this.sides[side].head;

        return edge;
    }


    /**
     * Clears the heads and rebuilds them per side. A boundary edge becomes the head, so the last
     * boundary in the list wins; a non-boundary edge with another cell links this side from that
     * cell's matching side.
     */
    public final void rebuildSides()
    {
        RouteSideKey e;

        clearEdges();

        for (int j = 0; j < 4; j++) {
            for (e = sides[j].first; e != null; e = e.next) {
                if (e.isBoundary()) {
                    sides[j].head = e;
                }
                else if (e.otherCell != null) {
                    sides[j].linkFrom(
                            e.otherCell.sides[j]);
                }
            }
        }
    }


    /**
     * Copies only the heads; the edge lists are not touched.
     */
    public final void copyEdgesFrom(MeshCell source)
    {
        for (int side = 0; side < 4; side++) {
            sides[side].head = source.sides[side].head;
        }
    }


    public final void copyLinksFrom(MeshCell src)
    {
        for (int i = 0; i < 4; i++) {
            sides[i].linkFrom(src.sides[i]);
        }
    }


    /**
     * Takes the head for this side from the mesh's per-direction heads.
     */
    public final void attachSide(RectilinearMesh mesh,
                                 int side)
    {
        ScanSide ds = sides[side];
        ds.head = mesh.heads[side];
    }


    public final void clearEdges()
    {
        for (int side = 0; side < 4; side++) {
            sides[side].head = null;
        }
    }


    public final void resetSides()
    {
        for (int i = 0; i < 4; i++) {
            sides[i].reset();
        }
    }


    /**
     * Makes the new edge the only entry reachable from the side's first and last, with no next or
     * prev; the caller sets its twin, port and cells.
     */
    public final RouteSideKey createEdge(int dir)
    {
        RouteSideKey edge = new RouteSideKey(dir);
        edge.twin = null;

        edge.ownerCell = this;
        edge.next = null;
        edge.prev = null;

        ScanSide ds = sides[dir];

        ds.last = edge;
        ds.first = edge;

        return edge;
    }


    public final RouteSideKey headEdge(int dir)
    {
        RouteSideKey e = (RouteSideKey)sides[dir].first;

        return e;
    }


    /**
     * Skips edges that end at or before coord. Example: with edges [0,5] and [5,9] and coord 5, it
     * returns [5,9]; it returns null when none ends past coord.
     */
    public final RouteSideKey findEdgeAfter(int dir,
                                            int coord)
    {
        RouteSideKey e;

        e = sides[dir].first;

        while ((e != null) && (e.high <= coord)) {
            e = (RouteSideKey)e.next;
        }

        return e;
    }


    /**
     * Walks back from the last edge, skipping edges that start at or after coord.
     */
    public final RouteSideKey findEdgeBefore(int dir,
                                             int coord)
    {
        RouteSideKey e;

        e = (RouteSideKey)(sides[dir].last);

        while (e != null && (e.low >= coord)) {
            e = (RouteSideKey)e.prev;
        }

        return e;
    }


    /**
     * The opposite side stores negated values, so coord is negated. Example: dir 1 searches side 3
     * for -coord.
     */
    public final RouteSideKey findOppositeBefore(int dir,
                                                 int coord)
    {
        int dir3 = (dir + 2) % 4;

        return findEdgeBefore(dir3,
                              -coord);
    }


    public final RouteSideKey findOppositeAfter(int dir,
                                                int coord)
    {
        int dir3 = (dir + 2) % 4;

        return findEdgeAfter(dir3,
                             -coord);
    }


    /**
     * Every ScanSide copies its counterpart through copyFrom.
     */
    public final void copySides(MeshCell source)
    {
        for (int i = 0; i < 4; i++) {
            sides[i].copyFrom(
                    source.sides[i]);
        }
    }
}
