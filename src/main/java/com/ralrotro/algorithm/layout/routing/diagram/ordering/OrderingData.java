/*
 * Holds what EdgeOrdering reads: nodes as the edge shapes to order, pairs as binary constraints
 * between their segments, and groups as shape sequences, each list stored by reference.
 */
package com.ralrotro.algorithm.layout.routing.diagram.ordering;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

public final class OrderingData extends Copyable {
    private List nodes;
    private List pairs;
    private List groups;

    public final List getNodes() {
        return this.nodes;
    }

    public final void setNodes(List nodes) {
        this.nodes = nodes;
    }

    public final List getPairs() {
        return this.pairs;
    }

    public final void setPairs(List pairs) {
        this.pairs = pairs;
    }

    public final List getGroups() {
        return this.groups;
    }

    public final void setGroups(List groups) {
        this.groups = groups;
    }
}
