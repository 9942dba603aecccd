/*
 * Ranks nodes by a breadth-first walk from the input's start node, writing into a RankOutput. A
 * FIFO queue takes nodes in nondecreasing distance, and the seen set makes the first rank given to
 * a node final. Nodes the walk never reaches get no entry, and a missing start node leaves the
 * output empty.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSNode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Breadth-first search from the start node of an UndirectedEdgeTraversal
 * input. Each reached node gets its distance in edges from the start node
 * as its rank (RankOutput). Edges are followed in both directions when the
 * input is undirected, else from source to target only.
 */

public class RankAnalyzer extends AnalysisAlgorithm {

    /**
     * Returns 1 when the input is missing, 3 when the output is missing
     *      and 0 otherwise.
     */
    protected int validate() {
        int resultState = 0;
        if (getInput() == null) {
            resultState = 1;
        } else if (getOutput() == null) {
            resultState = 3;
        }
        return resultState;
    }

    protected void reset() {
        ((RankOutput)getOutput()).clear();
    }

    protected int compute() {
        UndirectedEdgeTraversal input = (UndirectedEdgeTraversal)getInput();
        RankOutput output = (RankOutput)getOutput();
        TSNode start = input.getStartNode();
        // A missing start node ends the run with success and nothing ranked, not with an error
        // code.
        if (start == null) {
            return 0;
        }
        boolean undirected = input.isUndirected();

        output.setRank(start, 0);
        LinkedList queue = new LinkedList();
        queue.add(start);
        Set seen = new HashSet();
        seen.add(start);

        while (!queue.isEmpty()) {
            TSNode node = (TSNode)queue.removeFirst();
            int rank = output.getRank(node);
            List edges = new ArrayList(node.outEdges());
            if (undirected) {
                edges.addAll(node.inEdges());
            }
            for (Iterator iter = edges.iterator(); iter.hasNext();) {
                TSNode other = ((TSEdge)iter.next()).getOtherNode(node);
                // Set.add returns false for a node already queued, so each node is ranked once, at
                // its smallest distance. Example: with edges a to b, a to c and b to c, starting
                // at a, both b and c get rank 1 and the edge b to c changes nothing.
                if (seen.add(other)) {
                    output.setRank(other, rank + 1);
                    queue.addLast(other);
                }
            }
        }
        return 0;
    }

    protected void finish() {
    }
}
