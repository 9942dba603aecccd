package com.ralrotro.algorithm.analysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.TSSystem;

/**
 * A class whose objects hold extension data for the edges on which
 * different traversal algorithms are run on.
 */
class TraversedEdgeExtension extends AnalysisEdgeExtension {
    /**
     * Whether an edge has been traversed.
     */
    boolean traversed;


    /**
     * Whether this edge is a dummy edge, added to make an algorithm work.
     */
    boolean dummyReversedEdge;


    /**
     * Creates an instance of <code>TraversedEdgeExtension</code> that is
     * attached to a <code>TSEdge</code> object and belongs to a
     * <code>TSPrivateAlgorithmData</code> object.
     * 
     * @param edge The edge to belong to this <code>TraversedEdgeExtension</code>
     * @param data The algorithm data to which the
     *     <code>TraversedEdgeExtension</code> belongs.
     */
    TraversedEdgeExtension(TSEdge edge, TSPrivateAlgorithmData data) {
        // The superclass constructor sets the copy and original links to the edge itself before
        // these flags are reset.
        super(edge, data);

        initFields();
    }

    private void initFields() {
        traversed = false;
        // Every edge starts untraversed and not marked as a dummy reversed edge, so a new
        // traversal treats every edge as fresh.
        dummyReversedEdge = false;
    }

    /**
     * Returns the attributes in a String format.
     * 
     * @return The attributes in a String format.
     */
    String getAttributeString() {
        return super.getAttributeString() + TSSystem.eol 
               + "\ttraversed = " + traversed + TSSystem.eol
               + "\tdummyReversedEdge = " + dummyReversedEdge;
    }
}
