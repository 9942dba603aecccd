package com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition;

import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.SideBounds;
import com.ralrotro.util.OrderedObjectSet;
import com.ralrotro.util.TSSystem;

import java.util.Comparator;

/**
 * Reduces the total route length by splitting and merging grid cells along their spanners.
 */
public class RouteCostOptimizer
{

    /** The decomposition of the grid */
    TrapezoidDecomposition tiles = null;

    /** Total number of processed candidates. */
    long iterations = 0;

    /** Total number of cell splits and merges made. */
    long insertions = 0;

    /** Number of splits minus number of merges. */
    long balance = 0;

    /** Number of candidates before the optimization started. */
    long initialCount = 0;
    
    /** The candidates for removal, ordered by their length */
    OrderedObjectSet candidates;
    

    /**
     * Default constructor
     */
    public RouteCostOptimizer(){
        // Candidates are kept sorted by CandidateOrder, so the first one is the longest.
        candidates = new OrderedObjectSet(new CandidateOrder());
    }

    /**
     * Add a candidate for removal.
     * @param edge the candidate to be considered for removal
     */
    void addCandidate(TrapezoidEdge edge) {
        TSSystem.tsAssert(edge != null);
        // A spanner and its twin count as one candidate; marked spanners are never optimized.
        if( !edge.isMarked() && !candidates.contains(edge) && !candidates.contains( edge.twin)) {
            candidates.add( edge);
        }
    }

    /**
     * Remove a candidate for removal.
     * @param edge the candidate to be removed from consideration
     */
    void removeCandidate(TrapezoidEdge edge) {
        // Marked spanners are skipped because they never become candidates.
        if( !edge.isMarked() ) {
            if( candidates.contains( edge)) {
                candidates.remove(edge);
            }
            else if( candidates.contains(edge.twin)) {
                candidates.remove(edge.twin);
            }
        }
    }

    /**
     * Add all the spanners of the grid cell to the list of candidates
     * @param cell the cell from which the spanners are to be added
     */
    void addCandidates(GridCell cell) {
        for( int side = 0; side < 4; side++) {
            for(TrapezoidEdge tx = cell.sides[side].first; tx != null; tx = tx.next) {
                addCandidate(tx);
            }
        }
    }

    /**
     * Remove all the spanners of the grid cell from the list of candidates
     * @param cell the cell from which the spanners are to be removed
     */
    void removeCandidates(GridCell cell) {
        for( int side = 0; side < 4; side++) {
            for(TrapezoidEdge edge = cell.sides[side].first; edge != null; edge = edge.next) {
                removeCandidate( edge);
            }
        }
    }

    /**
     * Remove the longest spanner from the list of all candidates.
     * @return the longest spanner, or null if the list is empty
     */
    TrapezoidEdge pollCandidate() {
        TrapezoidEdge e = null;
        if( !candidates.isEmpty() ) {
            e = ( TrapezoidEdge)candidates.first();
            // The removal sits inside an assertion, so the poll depends on assertion calls being
            // evaluated.
            TSSystem.tsAssert( candidates.remove( e));
        }
        return e;
    }

    /**
     * Run the length optimizations for all spanners of the decomposition.
     * @param trpz the decomposition to be optimized
     * @return the total reduction of length
     */
    public double optimize(TrapezoidDecomposition trpz)
    {
        // Don't permit null trapezoids.
        TSSystem.tsAssert(trpz != null);

        tiles = trpz;

        double totalBalance = 0;

        // Cells are walked from firstCell through prev links.
        for( GridCell cell = tiles.firstCell; cell != null; cell = cell.prev ) {
            // Append all spanners to the candidates for removal.
            addCandidates( cell);
        }

        initialCount = candidates.size();

        // Each balanceTx may split or merge cells and refill candidates, so the loop runs until
        // the set is empty, not over a fixed count.
        for( TrapezoidEdge edge = pollCandidate(); edge != null; edge = pollCandidate(), iterations += 1 ) {
            totalBalance += balanceTx(edge);
        }
        return totalBalance;
    }

    /**
     * Check the cost of balancing to see if we can reduce the total length by balancing the edge and return
     * the potential savings if positive, 0 otherwise.
     * @param edge the edge to be balanced
     * @return the expected change in length
     */
    double balanceTx(TrapezoidEdge edge) {
        TSSystem.tsAssert(edge.twin != null);

        // An end is insertable when the neighboring spanner lies on another side; otherwise a
        // split is needed there, which adds cost.
        boolean topInsertable = ( edge.prev == null || ((SideBounds)edge.prev).side != ((SideBounds)edge).side );
        boolean bottomInsertable = ( edge.twin.next == null || ((SideBounds)edge.twin.next).side != ((SideBounds)edge.twin).side );
        boolean topRemovable = ( edge.next == null || ((SideBounds)edge.next).side != ((SideBounds)edge).side );
        boolean bottomRemovable = ( edge.twin.prev == null || ((SideBounds)edge.twin.prev).side != ((SideBounds)edge.twin).side );
        
        // At least one end must be free for insertion and at least one for removal.
        TSSystem.tsAssert(bottomInsertable || topInsertable);
        TSSystem.tsAssert(bottomRemovable || topRemovable);

        // Width of each cell across the spanner, taken from the sides next to the spanner's side.
        double prAdditions = edge.rightCell.getPosBound(RoutingGeometry.nextSide(((SideBounds)edge).side))
                    - edge.rightCell.getNegBound(RoutingGeometry.nextSide(((SideBounds)edge).side));
        double prReductions = edge.leftCell.getPosBound(RoutingGeometry.nextSide(((SideBounds)edge).side))
                    - edge.leftCell.getNegBound(RoutingGeometry.nextSide(((SideBounds)edge).side));
        double cost = 0;
        if (!topInsertable)
            cost += prReductions;
        if (!topRemovable)
            cost += prReductions;
        if (!bottomInsertable)
            cost += prAdditions;
        if (!bottomRemovable)
            cost += prAdditions;

        double netChange = 0;
        // The move is kept only if it pays off. For extent 10 and one blocked end costing 4, the
        // splits are made, the spanner is merged away and 6 is returned.
        if (cost < edge.getExtent()) {
            // We can reduce the route length by moving the edge.
            netChange = edge.getExtent() - cost;
            // Splits come before the merge because they use this spanner's neighbors and twin,
            // which the merge invalidates.
            if (!topInsertable)
                insertTx(edge.prev);
            if (!bottomInsertable)
                insertTx(edge.twin);
            if (!topRemovable)
                insertTx(edge);
            if (!bottomRemovable)
                insertTx(edge.twin.prev);
            removeTx(edge);
        }
        return netChange;
    }

    /**
     * Splits the cell at the given edge and updates the candidates.
     */
    void insertTx(TrapezoidEdge edge) {
        // The cell's spanners leave the set before the split so the set holds no stale spanners.
        removeCandidates(edge.leftCell);

        TrapezoidEdge t = tiles.splitCell(edge, false);
        TSSystem.tsAssert(t != null);

        addCandidates( t.leftCell);
        addCandidates( t.rightCell );

        insertions += 1;
        balance += 1;
    }

    void removeTx(TrapezoidEdge edge) {
        // Both cells' spanners leave the set before the merge, and the merged cell's spanners are
        // added back.
        removeCandidates(edge.leftCell);
        removeCandidates(edge.rightCell);

        GridCell c = tiles.mergeAlongEdge(edge);
        TSSystem.tsAssert(c != null);

        addCandidates(c);

        insertions += 1;
        balance -= 1;
    }

    /**
     * Order spanners by descending extent, then by descending order, upper bound and lower bound.
     */
    class CandidateOrder implements Comparator
    {
        public int compare(Object obj1, Object obj2)
        {
            int returnValue;
            TrapezoidEdge edge1 = (TrapezoidEdge)obj1;
            TrapezoidEdge edge2 = (TrapezoidEdge)obj2;

            if(edge1 == edge2) return 0;

            // Larger extent sorts first.
            if( edge1.getExtent() < edge2.getExtent() ) returnValue = 1;
            else if( edge1.getExtent() > edge2.getExtent() ) returnValue = -1;
            else {
                // Ties break on order, then upper and lower bound, each descending; an int
                // subtraction can overflow for far-apart values.
                returnValue = edge2.order - edge1.order;
                if( returnValue == 0 ) {
                    returnValue = edge2.upperBound - edge1.upperBound;
                    if( returnValue == 0 )
                    {
                        returnValue = edge2.lowerBound - edge1.lowerBound;
                        if( returnValue == 0)
                            TSSystem.tsAssert(false);
                    }
                }
            }
            return returnValue;
        }
    }
}
