package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;

public class CellSide {
    /**
     *  Side number.
     */
    public int index;

    /**
     * Coordinate.
     */
    public double coord;

    /**
     * Shape side lying right after this cell side
     */
    public OrientedSegment shape = null;

    /**
     * Flag copied together with the nearest neighbor.
     */
    public boolean dirty;

    /**
     * Pointer to the nearest neighbor to this side.
     */
    public TrapezoidEdge nearest;

    /**
     * Pointer to the first spanner touching this side.
     */
    public TrapezoidEdge first = null;

    /**
     * Pointer to the last spanner touching this side.
     */
    public TrapezoidEdge last = null;

    /**
     * Constructor.
     * Sets the coordinate to 0, the nearest neighbor to null and the dirty flag to false.
     */
    public CellSide() {
        super();
        coord = 0;
        nearest = null;
        dirty = false;
    }

    /**
     * Returns the distance to the side neighbor spanner.
     * @return the distance to the side neighbor spanner, or positive infinity if none.
     */
    public double getDistance() {
        if( nearest != null )
            return ((SideBounds)nearest).level;
        return Double.POSITIVE_INFINITY;
    }

    /**
     * Merges the spanners following each spanner of the side.
     */
    public void clearTxs() {
        // The empty inner loop keeps calling t.mergeNext() until it returns null, merging every
        // following spanner into t.
        for( TrapezoidEdge t = first; t != null; t = t.next) {
            for( TrapezoidEdge t0 = t; t0 != null; t0 = t.mergeNext() ) {
            }
        }
    }

    /**
     * Copies the coordinate, index and shape of the given side.
     * @param side The side whose values are copied.
     */
    public void copyFrom(CellSide side) {
        // nearest, dirty, first and last are not copied.
        coord = side.coord;
        index = side.index;
        shape = side.shape;
    }

    /**
     * Initializes the side.
     * @param value Coordinate of the side.
     * @param side Index of the side.
     * @param shape The shape object corresponding to the side.
     */
    public void set(double value, int side, OrientedSegment shape) {
        this.coord = value;
        this.index = side;
        this.shape = shape;
    }

    /**
     * Makes the edge the nearest neighbor if it comes earlier in order.
     * @param edge The edge to be added.
     */
    public void addTx(TrapezoidEdge edge) {
        // Lower order wins; with equal order the current nearest stays.
        if( nearest == null || nearest.order > edge.order )
            nearest = edge;
    }

    /**
     * Takes the nearest neighbor of the given side if it comes earlier in order.
     * @param top The side whose nearest neighbor is considered.
     */
    public void mergeFrom(CellSide top) {
        // A null incoming nearest never replaces an existing one; dirty travels with the spanner
        // it came with.
        if( nearest == null || (top.nearest != null && nearest.order > top.nearest.order) ) {
            nearest = top.nearest;
            dirty   = top.dirty;
        }
    }
}
