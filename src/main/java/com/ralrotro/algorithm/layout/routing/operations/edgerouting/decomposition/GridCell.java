package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.util.TSSystem;

/**
 * A grid cell with four sides, each holding the spanners that touch it.
 */
public class GridCell {

    /**
     * Four sides indexed 0..3; neighbor sides are (side+1)%4 and (side+3)%4, and the opposite side
     * is (side+2)%4.
     */
    public CellSide[] sides; // CellSide
    public double[] bounds;

    public int index;

    /**
     * The owning decomposition.
     */
    public TrapezoidDecomposition region;

    /**
     *  Doubly-linked list of cells within the grid - predecessor
     */
    public GridCell prev;

    /**
     *  Doubly-linked list of cells within the grid - successor
     */
    public GridCell next;

    public double weight;

    /**
     * Constructs a cell with four empty sides, zero bounds and no nearest spanners.
     */
    public GridCell() {
        super();
        this.sides = new CellSide[4];
        for( int i = 0; i < 4; i++) {
            sides[i] = new CellSide();
        }
        bounds = new double[2];
        bounds[0] = 0;
        bounds[1] = 0;
        // Every side starts with no nearest spanner and no first or last spanner.
        clearLinks();
    }

    /**
     * Releases the bounds.
     */
    public void release() {
        // Only bounds is dropped; sides and links stay, so the cell keeps its neighbors.
        bounds = null;
    }

    /**
     *
     * @param side The side order number.
     * @return The negated coordinate of the preceding side.
     */
    public double getNegBound(int side) {
        // (side+3)%4 is the preceding side, for example side 0 uses side 3; its coordinate is
        // negated so both bounds read in one direction.
        return -sides[(side + 3)%4].coord;
    }

    /**
     *
     * @param side The side order number.
     * @return The coordinate of the following side.
     */
    public double getPosBound(int side) {
        // For side 3, (3+1)%4 gives side 0.
        return sides[(side + 1)%4].coord;
    }

    /**
     * Returns the (negative) distance to the closest neighbors of the left boundaries for the cell.
     * @param side The side order number.
     * @return The negative distance to the closest neighbors of the left boundaries for the cell.
     */
    public double getNegDistance(int side) {
        // Gives negative infinity when the preceding side has no nearest spanner.
        return -(sides[(side + 3)%4].getDistance());
    }

    /**
     * Returns the distance to the closest neighbors of the right boundaries for the cell.
     * @param side The side order number.
     * @return The distance to the closest neighbors of the right boundaries for the cell.
     */
    public double getPosDistance(int side) {
        return sides[(side + 1)%4].getDistance();
    }

    /**
     * Returns the (negative) distance to the closest neighbor of the left boundaries for the cell,
     * taken from the cell beyond the last spanner if that spanner is not marked.
     * @param side The side order number.
     * @return The (negative) distance.
     */
    public double getNegAdjustedDistance(int side) {
        // An unmarked last spanner is looked through to the cell beyond it, whose distance is used
        // instead.
        TrapezoidEdge v = sides[(side + 3)%4].last;
        double dist = -(sides[(side + 3)%4].getDistance());
        if( v != null && v.rightCell != null && !v.isMarked() )
            dist = -(v.rightCell.sides[(side + 3)%4].getDistance());
        return dist;
    }

    /**
     * Returns the distance to the closest neighbor of the right boundaries for the cell,
     * taken from the cell beyond the first spanner if that spanner is not marked.
     * @param side The side order number.
     * @return The distance.
     */
    public double getPosAdjustedDistance(int side) {
        // This reads v.rightCell like the negative version even though v is the first spanner.
        TrapezoidEdge v = sides[(side + 1)%4].first;
        double dist = sides[(side + 1)%4].getDistance();
        if( v != null && v.rightCell != null && !v.isMarked() )
            dist = v.rightCell.sides[(side + 1)%4].getDistance();
        return dist;
    }

    /**
     * Gets the nearest spanner of the preceding side.
     * @param side The side order number.
     * @return The edge which represents the closest neighbor to the side, or null if none.
     */
    public TrapezoidEdge getNegNeighbor(int side) {
        // Same look-through rule as getNegAdjustedDistance, returning the spanner instead of the
        // distance.
        TrapezoidEdge v = sides[(side + 3)%4].last;
        TrapezoidEdge e = sides[(side + 3)%4].nearest;
        if( v != null && v.rightCell != null && !v.isMarked() )
            e = v.rightCell.sides[(side + 3)%4].nearest;
        return e;
    }

    /**
     * Gets the nearest spanner of the following side.
     * @param side The side order number.
     * @return The edge which represents the closest neighbor to the side, or null if none.
     */
    public TrapezoidEdge getPosNeighbor(int side) {
        TrapezoidEdge v = sides[(side + 1)%4].first;
        TrapezoidEdge e = sides[(side + 1)%4].nearest;
        if( v != null && v.rightCell != null && !v.isMarked() )
            e = v.rightCell.sides[(side + 1)%4].nearest;
        return e;
    }

    /**
     * Returns the first spanner of the side, or its nearest spanner if it has none.
     * @param side The side number.
     * @return The spanner or null if none.
     */
    public TrapezoidEdge getNearestTx(int side) {
        // The first touching spanner wins over the nearest link when one exists.
        TrapezoidEdge trpz = sides[side].nearest;
        if( sides[side].first != null )
            trpz = sides[side].first;
        return trpz;
    }

    /**
     * Gets the nearest spanner of the preceding side.
     * @param side The side order number.
     * @return The nearest spanner, or null if none.
     */
    public TrapezoidEdge getNegTx(int side) {
        TrapezoidEdge e = sides[(side + 3)%4].nearest;
        return e;
    }

    /**
     * Gets the nearest spanner of the following side.
     * @param side The side order number.
     * @return The nearest spanner, or null if none.
     */
    public TrapezoidEdge getPosTx(int side) {
        TrapezoidEdge e = sides[(side + 1)%4].nearest;
        return e;
    }

    /**
     * Adds the only spanner to an empty side.
     * @param side Number of side.
     * @return Returns the new added spanner.
     */
    public TrapezoidEdge addTx(int side) {
        // Callable only on a side with no spanners; the new spanner is both first and last.
        TSSystem.tsAssert(sides[side].first == null);
        TSSystem.tsAssert(sides[side].last == null);
        TrapezoidEdge edge = new TrapezoidEdge(side);
        // The twin and the right cell are left for the caller to set.
        edge.twin = null;
        edge.leftCell = this;
        edge.next = null;
        edge.prev = null;
        sides[side].last = edge;
        sides[side].first = edge;
        return edge;
    }

    /**
     * Gets the first neighbor edge for the given side of this cell.
     *
     */
    public TrapezoidEdge firstTx(int side) {
        return sides[side].first;
    }

    /**
     * Finds the first neighbor spanner whose upper bound is greater than val.
     * @param side Side for which the neighbors are collected.
     * @param val Position of the touching line.
     */
    public TrapezoidEdge findTxAfter(int side, int val) {
        TrapezoidEdge nbr = sides[side].first;
        // Skips spanners ending at or below val; null if none reaches past it.
        while( nbr != null && nbr.upperBound <= val)
            nbr = nbr.next;
        return nbr;
    }

    /**
     * Finds the last neighbor spanner whose lower bound is smaller than val.
     * @param side side for which the neighbors are collected.
     * @param val Position of the touching line.
     */
    public TrapezoidEdge findTxBefore(int side, int val) {
        TrapezoidEdge nbr = sides[side].last;
        // Scans back from the last spanner and skips those starting at or above val.
        while( nbr != null && nbr.lowerBound >= val)
            nbr = nbr.prev;
        return nbr;
    }

    /**
     * Finds the last neighbor spanner before the negated value on the opposite side.
     */
    public TrapezoidEdge findOppositeBefore(int side, int value) {
        // The opposite side's coordinates run the other way, hence -value.
        return findTxBefore((side+2)%4,-value);
    }

    /**
     * Finds the first neighbor spanner after the negated value on the opposite side.
     * @param side Side of the cell opposite to the searched one.
     * @param value Position of the touching line.
     */
    public TrapezoidEdge findOppositeAfter(int side, int value) {
        return findTxAfter((side+2)%4,-value);
    }

    /**
     * Initializes the links of this with their respective nearest spanners of the given cell.
     * @param cell The cell from which the nearest spanners are obtained.
     */
    public void copyLinks(GridCell cell) {
        // Only nearest is copied; dirty flags, first and last stay as they are.
        for( int i = 0; i < 4; i++)
            sides[i].nearest = cell.sides[i].nearest;
    }

    /**
     * Merges the nearest spanners of the given cell's sides into this cell's sides.
     * @param cell The cell from which the values are obtained.
     */
    public void copyBounds(GridCell cell) {
        // Keeps the lower-order nearest of each pair of sides, unlike copyLinks which overwrites.
        for( int i = 0; i < 4; i++)
            sides[i].mergeFrom(cell.sides[i]);
    }

    /**
     * Sets the nearest spanner of the given side from the decomposition.
     * @param decomposition The decomposition from which the edge is obtained.
     * @param side The side number.
     */
    public void setLink(TrapezoidDecomposition decomposition, int side) {
        // Reads the decomposition's own spanner for that side.
        sides[side].nearest = decomposition.sideEdges[side];
    }

    /**
     * Clears the nearest spanners of all sides.
     */
    public void clearLinks() {
        for( int i = 0; i < 4; i++)
            sides[i].nearest = null;
    }

    /**
     * Clears all the spans of neighbor spanners of the cell.
     */
    public void clearTxs() {
        for( int i = 0; i < 4; i++)
            sides[i].clearTxs();
    }

    /**
     * Searches the entire sequences of the neighbor edges of the cell to reestablish the nearest neighbors of the side.
     */
    public void relink() {
        clearLinks();
        for( int i = 0; i < 4; i++) {
            // Marked spanners become nearest in list order, so the last marked one wins; unmarked
            // ones pull from the cell beyond, if they have one.
            for( TrapezoidEdge v = sides[i].first; v != null; v = v.next)
                if( v.isMarked() )
                    sides[i].nearest = v;
                else if( v.rightCell != null )
                    sides[i].mergeFrom(v.rightCell.sides[i]);
        }
    }

    /**
     * Copies the coordinates, indexes and shapes of the sides from the given cell.
     * @param cell The cell from which the sides are obtained.
     */
    public void copyRanges(GridCell cell) {
        // Copies geometry only; spanner lists and nearest links are left unchanged.
        for( int i = 0; i < 4; i++)
            sides[i].copyFrom(cell.sides[i]);
    }
}
