package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This class is the main algorithm for grouping rows. It assigns the nodes to rows according to their horizontal overlap.
 * <p>
 * Accepts a RowGroupingOptions object as the LayoutContext and a RowGroupingResult object as the LayoutData.
 *
 */
public class RowGrouper extends LayoutAlgorithm {

    /**
     * Executes the row grouping algorithm.
     */
    protected void execute() {
        RowGroupingOptions options = (RowGroupingOptions)this.getContext();
        RowGroupingResult result = (RowGroupingResult)this.getData();

        TSGraph graph = options.getGraph();
        double gap = options.getRowGap();

        // Create a blank row list.
        List rows = new LinkedList();
        result.setRows(rows);
        List row = null;

        // Sort nodes by their right side.
        List nodes = new ArrayList(graph.nodes());
        Collections.sort(nodes, new Comparator() {
            /** Orders nodes by their right side. */
            public int compare(Object object1, Object object2) {
                TSGNode node1 = (TSGNode)object1;
                TSGNode node2 = (TSGNode)object2;
                // Exact comparison of the right sides, so the ordering stays consistent.
                return Double.compare(node1.getLocalRight(), node2.getLocalRight());
            }
        });

        // Separate nodes into rows by overlap.
        double leftBound = 0;
        for (Iterator n = nodes.iterator(); n.hasNext(); ) {
            TSGNode node = (TSGNode)n.next();

            if (row != null) {
                // A node joins the current row while its left side is within gap of the row's
                // smallest right side.
                if (node.getLocalLeft() <= leftBound + gap) {
                    // node belongs to current row
                    row.add(node);
                    // Tracks the smallest right side, so the row bound can only shrink as nodes
                    // join.
                    leftBound = Math.min(leftBound, node.getLocalRight());
                } else {
                    // node starts a new row
                    row = null;
                }
            }
            // Also reached after a break, so the node that ended a row starts the next one.
            if (row == null) {
                row = new LinkedList();
                rows.add(row);
                row.add(node);
                leftBound = node.getLocalRight();
            }
        }
    }

}
