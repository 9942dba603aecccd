package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;

/**
 * Base for classes that have data records associated with edges.
 * <p>
 */
abstract class EdgeRecord extends OwnedInfo {
    /**
     * Constructor.
     *
     * @param owner the connected edge.
     * @param ownerHolder the data that owns this record.
     */
    EdgeRecord(TSEdge owner, AnalysisData ownerHolder) {
        // The holder is passed up first; the owning edge is then stored in the inherited owner
        // field.
        super(ownerHolder);
        this.setEdge(owner);
    }

    /**
     * Sets the edge that owns this EdgeRecord
     *
     * @param edge the connected edge.
     */
    private void setEdge(TSEdge edge) {
        this.owner = edge;
    }

    /**
     * Returns the owning edge.
     *
     * @return the connected edge.
     */
    TSEdge getEdge() {
        // The cast holds because the constructor only ever stores a TSEdge in owner.
        return (TSEdge)owner;
    }
}
