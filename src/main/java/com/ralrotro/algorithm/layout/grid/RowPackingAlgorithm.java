/*
 * Splits a drawing graph's nodes into rows of horizontally overlapping or nearly overlapping
 * nodes. Nodes sorted by right edge are walked in order, and each joins the current row while its
 * left edge is within minGap of the row's right edge, or else starts a new row.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

public class RowPackingAlgorithm extends Algorithm {
    @Override
	protected void run() {
        RowPackingSettings settings = (RowPackingSettings) getInput();
        RowPackingResult result = (RowPackingResult) getOutput();

        TSGraph graph = settings.getDrawingGraph();
        double gap = settings.getMinGap();

        List rows = new LinkedList();
        // The list is attached to the result before filling, so an empty graph gives an empty list
        // rather than null.
        result.setRows(rows);

        List sorted = new ArrayList(graph.nodes());
        ListSorter.sort(sorted, new Comparator() {
            public int compare(Object x, Object y) {
                TSGNode first = (TSGNode) x;
                TSGNode second = (TSGNode) y;
                // Exact comparison of the right edges, so the ordering stays consistent.
                return Double.compare(first.getLocalRight(), second.getLocalRight());
            }
        });

        List row = null;
        double rightEdge = 0.0;

        for (TSGNode node : (List<TSGNode>) sorted) {
            if (row != null) {
                if (node.getLocalLeft() <= rightEdge + gap) {
                    row.add(node);
                    // Nodes come in ascending right-edge order, so the min keeps the row's first
                    // right edge. Example with gap 2: A [0, 10] and B [5, 12] share a row, since 5
                    // ≤ 12, and C [13, 20] starts a new one, since 13 > 12.
                    rightEdge = Math.min(rightEdge, node.getLocalRight());
                } else {
                    row = null;
                }
            }

            if (row == null) {
                row = new LinkedList();
                rows.add(row);
                row.add(node);
                rightEdge = node.getLocalRight();
            }
        }
    }
}

/* RowPackingAlgorithm.java */
