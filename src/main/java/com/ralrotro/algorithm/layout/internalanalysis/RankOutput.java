/*
 * Holds node ranks in a hash map that only classes of this package can write or clear; describe
 * reports how many nodes received a rank.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Result of a rank analysis: the breadth-first distance of each node from
 * the start node.
 */

public class RankOutput extends AnalysisData {

    private Map ranks = new HashMap();

    public RankOutput() {
        super();
    }

    /**
     * Called when the analyzer resets, so ranks from a previous run do not remain.
     */
    void clear() {
        ranks.clear();
    }

    /**
     * Returns the number of edges on a shortest path from the start node to
     *      the given node; 0 for the start node and for unreached nodes.
     */
    public int getRank(TSNode node) {
        Integer rank = (Integer)ranks.get(node);
        return rank == null ? 0 : rank.intValue();
    }

    void setRank(TSNode node, int rank) {
        ranks.put(node, new Integer(rank));
    }

    protected String describe() {
        return "\trank count = " + ranks.size();
    }
}
