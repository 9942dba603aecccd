/*
 * Adds gap constraints between consecutive boxes along each routed edge, so neighbouring shapes on
 * a route are pulled together. execute walks each edge from its source box, through the boxes in
 * its segment list, to its target box, and passes each adjacent pair to addPairConstraint. That
 * method skips a pair already seen in either order. It then adds a vertical gap constraint on the
 * boxes' bottom and top sides and/or a horizontal one on their left and right sides, depending on
 * the flags.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Operation that adds compression constraints between consecutive
 * shapes of the routed edges.
 */
public class CompressionOperation implements RoutingOperation {
    /**
     * Holds the pairs already constrained during one execute call. It is recreated at the start of
     * each call, so pairs are not remembered between runs.
     */
    private Set visitedPairs;
    private double gap;
    private boolean compressVertical;
    private boolean compressHorizontal;

    /**
     * Constructor.
     */
    public CompressionOperation(
            double gap,
            boolean compressVertical, boolean compressHorizontal) {

        this.gap = gap;
        this.compressVertical = compressVertical;
        this.compressHorizontal = compressHorizontal;

    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Compression";
    }

    /**
     * Applies compression constraints to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean execute(RoutingDiagram diagram) {

        visitedPairs = new HashSet();

        List connections = diagram.getRoutedEdges();
        for (Iterator connIt = connections.iterator(); connIt.hasNext();) {
            RoutedEdgePath connection = (RoutedEdgePath)connIt.next();

            // Example: source S, segment list [A, B] and target T give the pairs (S,A), (A,B) and
            // (B,T). An empty list gives just (S,T).
            OrthogonalBox prev = connection.getSourceNode2();
            for (Iterator segmentIt = connection.getSegmentList().iterator();
                segmentIt.hasNext();) {
                OrthogonalBox cur = prev;
                // Despite the names, prev ends up holding the newer box and cur the one before it.
                prev = (OrthogonalBox)segmentIt.next();
                addPairConstraint(diagram, cur, prev);
            }
            addPairConstraint(diagram, prev, connection.getTargetNode2());
        }
        return true;
    }

    private void addPairConstraint(RoutingDiagram diagram, OrthogonalBox cur, OrthogonalBox prev) {

        SegmentPair pair = new SegmentPair(cur, prev);
        // A pair shared by several edges, or met in reverse order, gets its constraints only once.
        if (visitedPairs.contains(pair)) {
            return;
        }
        visitedPairs.add(pair);

        if (compressVertical) {
            diagram.addGapConstraint(cur.getBottomSegment(),
                    cur.getTopSegment(),
                    prev.getBottomSegment(),
                    prev.getTopSegment(),
                    gap);
        }
        if (compressHorizontal) {
            diagram.addGapConstraint(cur.getLeftSegment(),
                    cur.getRightSegment(),
                    prev.getLeftSegment(),
                    prev.getRightSegment(),
                    gap);
        }
    }

    /**
     * An unordered pair: (x,y) equals (y,x). The XOR hash is symmetric to match this.
     */
    private class SegmentPair {
        private Object first;
        private Object second;

        public SegmentPair(Object first, Object second) {
            this.first = first;
            this.second = second;
        }

        public int hashCode() {
            return first.hashCode() ^ second.hashCode();
        }

        public boolean equals(Object other) {
            SegmentPair pair = (SegmentPair)other;
            return first.equals(pair.first) && second.equals(pair.second) ||
                first.equals(pair.second) && second.equals(pair.first);
        }
    }
}
