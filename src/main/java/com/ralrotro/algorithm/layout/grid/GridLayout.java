package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.solver.NodeHandle;
import com.ralrotro.algorithm.layout.symmetric.SymmetricGraphOptions;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayout;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.RotationInput;
import com.ralrotro.algorithm.layout.util.RotationLayout;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class contains an instance of the grid layout algorithm. The nodes are placed either by a symmetric layout or in rows, and the
 * spacing between them is then solved with constraints or by placing them in sorted rows.
 * <p>
 * Accepts a GridLayoutOptions object as the options.
 *
 */
public class GridLayout extends OrthogonalEdgeRouter {

    /**
     * Executes the grid layout algorithm.
     */
    public void execute() {
        TSDGraph graph = this.getGraph();

        // Discard path nodes.
        GraphUtils.discardPathNodes(this.getGraph());
        // Undo previous connector offsets.
        GraphUtils.resetGraphConnectorOffsets(this.getGraph(), this.getConnectorSet());

        GridLayoutOptions options = (GridLayoutOptions)this.getOptions();
        if (options.isSymmetric()) {
            // Place components in symmetric locations.
            if (!options.isStable()) {
                // Only runs when not stable, so a stable symmetric layout keeps the current
                // positions for the constraint step.
                LayoutAlgorithm symmetric = new SymmetricLayout();
                LayoutContext2 symmetricSettings = new SymmetricGraphOptions();
                symmetricSettings.setGraph(graph);
                symmetricSettings.setStable(false);
                symmetricSettings.setConnectorSet(this.getConnectorSet());
                symmetric.setInput(symmetricSettings);
                symmetric.run();
                minimizeArea(graph);
            }
        } else {
            // Place components in rows.
            if (!options.isStable()) {
                placeInRows(options.getHorizontalSpacing(), options.getVerticalSpacing(), false);
            }
        }

        if (options.isSolveConstraints()) {
            // Solve spacing based on direction.
            solveSpacing(options.getHorizontalSpacing(), options.getVerticalSpacing(), options.isIncludeEdges(), options.isGroupRows());
        } else {
            // Without constraint solving the nodes are always placed in sorted rows, even after an
            // earlier symmetric or row placement.
            placeInRows(options.getHorizontalSpacing(), options.getVerticalSpacing(), true);
        }

        // Reset all edge clippings.
        GraphUtils.resetEdgeClippings(this.getGraph(), this.getConnectorSet());
    }

    private void placeInRows(double horizontalSpacing, double verticalSpacing, boolean sortNodes) {
        TSGraph graph = this.getGraph();
        // Find largest node size.
        double largestWidth = 0;
        double largestHeight = 0;
        for (TSDNode node : (List<TSDNode>)(List)graph.nodes()) {
            largestWidth = Math.max(largestWidth, node.getLocalWidth());
            largestHeight = Math.max(largestHeight, node.getLocalHeight());
        }
        // Column height is the integer square root of the node count, for example 10 nodes give
        // stride 3 and four columns of 3, 3, 3 and 1.
        int stride = (int)Math.sqrt(((TSGraph)this.getGraph()).numberOfNodes());
        List row = new ArrayList(((TSGraph)this.getGraph()).nodes());
        Comparator yOrder = new Comparator() {
            /** Orders nodes by their center y coordinate. */
            public int compare(Object o, Object d) {
                TSGNode node1 = (TSGNode)o;
                TSGNode node2 = (TSGNode)d;
                // The difference is rounded to an int, so centers closer than half a unit compare
                // as equal.
                return (int)Math.round(node1.getCenterY() - node2.getCenterY());
            }
        };
        Comparator xOrder = new Comparator() {
            /** Orders nodes by their center x coordinate. */
            public int compare(Object object1, Object object2) {
                TSGNode node1 = (TSGNode)object1;
                TSGNode node2 = (TSGNode)object2;
                return (int)Math.round(node1.getCenterX() - node2.getCenterX());
            }
        };

        // Each cell is as large as the largest node plus spacing, so no two nodes overlap whatever
        // their size.
        double nodeWidth = largestWidth + horizontalSpacing;
        double nodeHeight = largestHeight + verticalSpacing;
        double x = 0;
        double y = 0;

        while (row.size() > 0) {
            if (sortNodes) {
                // Sorting by x picks the leftmost remaining nodes for the next column, and sorting
                // that column by y keeps their vertical order.
                Collections.sort(row, xOrder);
            }
            List subList = new ArrayList(row.subList(0, Math.min(stride, row.size())));
            if (sortNodes) {
                Collections.sort(subList, yOrder);
            }
            y = 0;
            for (Iterator i = subList.iterator(); i.hasNext(); ) {
                TSGNode node = (TSGNode)i.next();
                node.setCenter(x, y);
                y += nodeHeight;
                // Removing placed nodes shrinks the list, which ends the loop once all are placed.
                row.remove(node);
            }
            x += nodeWidth;
        }
    }

    /**
     * Solves the node spacing in both directions.
     *
     * @param horizontalSpacing Horizontal spacing.
     * @param verticalSpacing Vertical spacing.
     * @param includeEdges Whether edges are separated from nodes.
     * @param groupRows Whether rows are separated as groups.
     */
    private void solveSpacing(double horizontalSpacing, double verticalSpacing, boolean includeEdges, boolean groupRows) {
        TSDGraph graph = this.getGraph();

        applyConstraints(includeEdges, graph, horizontalSpacing, verticalSpacing);

        ConstraintSolver solver1 = new ConstraintSolver();
        ConstraintSolver solver2 = new ConstraintSolver();
        GridLayoutOptions options = (GridLayoutOptions)this.getOptions();
        // All constraints are marked fulfilled before solving; the solver passes are expected to
        // apply them.
        options.getService().setAllFulfilled(true);

        // Run X constraints.
        ConstraintApplier.applyConstraints(solver1, options.getService(), 1);
        // Add row constraints.
        addRowConstraints(solver1, horizontalSpacing, verticalSpacing, groupRows);

        // Find and apply the solution.
        ConstraintApplier.applyCenters(solver1, ((TSGraph)graph).nodes());

        // Transposing swaps x and y, so the second solver works on the other axis with the same
        // one-dimensional code.
        NodeTransposer swapper = new NodeTransposer(((TSGraph)graph).nodes());
        swapper.transposeAll();

        // Add separation constraints.
        ConstraintApplier.sweepSeparate(solver2, ((TSGraph)graph).nodes(), verticalSpacing, horizontalSpacing / 2);
        // Run Y constraints.
        ConstraintApplier.applyConstraints(solver2, options.getService(), 0);
        // Add row constraints.
        addRowConstraints(solver2, verticalSpacing, horizontalSpacing, groupRows);
        // Find and apply the solution.
        ConstraintApplier.applyCenters(solver2, ((TSGraph)graph).nodes());

        // Second transpose restores the original orientation.
        swapper.transposeAll();
    }

    /**
     * Applies the service constraints in both directions.
     *
     * @param includeEdges Whether edges are separated from nodes.
     * @param graph Graph.
     * @param horizontalSpacing Horizontal spacing.
     * @param verticalSpacing Vertical spacing.
     */
    private void applyConstraints(boolean includeEdges,
            TSDGraph graph,
            double horizontalSpacing,
            double verticalSpacing) {

        ConstraintSolver solver1 = new ConstraintSolver();
        ConstraintSolver solver2 = new ConstraintSolver();
        GridLayoutOptions options = (GridLayoutOptions)this.getOptions();
        // Separate solvers from those in solveSpacing, so this pass finds an initial placement
        // that solveSpacing refines.
        options.getService().setAllFulfilled(true);

        // Run separations in row order.
        ConstraintApplier.applyConstraints(solver1, options.getService(), 1);

        // Run upper-bounding separations of nodes and edges.
        if (includeEdges) {
            // Add separations in row order.
            ConstraintApplier.sweepSeparate(solver1, ((TSGraph)graph).nodes(), horizontalSpacing, verticalSpacing / 2);
            // Separate nodes from edges.
            ConstraintApplier.addEdgeConstraints(solver1, new ArrayList(((TSGraph)graph).edges()), true);
        }

        // Apply a locally minimal solution.
        ConstraintApplier.clampNonNegative(solver1, ((TSGraph)graph).nodes());
        // Clamping beforehand keeps the solved centers non-negative along this axis.
        ConstraintApplier.applyCenters(solver1, ((TSGraph)graph).nodes());

        NodeTransposer swapper = new NodeTransposer(((TSGraph)graph).nodes());
        swapper.transposeAll();

        ConstraintApplier.applyConstraints(solver2, options.getService(), 0);

        // Run upper-bounding separations of nodes and edges.
        if (includeEdges) {
            // Add separations in row order.
            ConstraintApplier.sweepSeparate(solver2, ((TSGraph)graph).nodes(), verticalSpacing, horizontalSpacing / 2);
            // Separate nodes from edges.
            ConstraintApplier.addEdgeConstraints(solver2, new ArrayList(((TSGraph)graph).edges()), true);
        }

        // Apply a locally minimal solution.
        ConstraintApplier.clampNonNegative(solver2, ((TSGraph)graph).nodes());
        ConstraintApplier.applyCenters(solver2, ((TSGraph)graph).nodes());

        // Undoes the transpose so both axes end in their original orientation.
        swapper.transposeAll();
    }

    /**
     * Groups the nodes into rows and adds the row constraints to the solver.
     *
     * @param solver Solver.
     * @param horizontalSpacing Spacing between rows.
     * @param verticalSpacing Spacing within rows.
     * @param groupRows Whether rows are separated as groups.
     */
    private void addRowConstraints(ConstraintSolver solver, double horizontalSpacing, double verticalSpacing, boolean groupRows) {
        TSDGraph graph = this.getGraph();
        // Create group result.
        RowGroupingOptions grouperSettings = new RowGroupingOptions(graph);
        RowGroupingResult grouperResult = new RowGroupingResult();
        // Run group assignment.
        LayoutAlgorithm grouper = new RowGrouper();
        grouper.setInput(grouperSettings);
        grouper.setInput(grouperResult);
        grouper.run();

        List rows = grouperResult.getRows();
        List previousRow = null;
        List currentRow = null;
        // With grouped rows whole rows are separated; otherwise every node pair is swept apart
        // individually.
        if (groupRows) {
            // Group clusters by row, separating one row from the next.
            for (Iterator r = rows.iterator(); r.hasNext(); ) {
                previousRow = currentRow;
                currentRow = (List)r.next();
                if (previousRow != null) {
                    ConstraintApplier.addGroupSeparations(solver, previousRow, currentRow, horizontalSpacing, false);
                }
            }
        } else {
            // Separate all nodes.
            ConstraintApplier.sweepSeparate(solver, ((TSGraph)graph).nodes(), horizontalSpacing, verticalSpacing / 2);
        }

        // Link each row to the next in a long chain.
        TSGNode previousNode = null;
        TSGNode currentNode = null;
        for (Iterator r = rows.iterator(); r.hasNext(); ) {
            List rowNodes = (List)r.next();
            previousNode = currentNode;
            // Each row's first node is chained to the previous row's first node, keeping the rows
            // in order.
            currentNode = (TSGNode)rowNodes.get(0);
            if (previousNode != null) {
                ConstraintApplier.addSeparation(solver, previousNode, currentNode, horizontalSpacing);
            }

            ConstraintApplier.addChainSeparations(solver, rowNodes, 0, 0);
        }

        // Add nodes to contain all rows.
        NodeHandle leftNode = solver.getVariable(new Object());
        NodeHandle rightNode = solver.getVariable(new Object());

        // A graph with no nodes gives no rows, so there is nothing to bound.
        if (rows.isEmpty()) {
            return;
        }
        List firstRow = (List)rows.get(0);
        List lastRow = (List)rows.get(rows.size() - 1);
        // Bound the space by the first and last row.
        for (Iterator n = firstRow.iterator(); n.hasNext(); ) {
            // The left and right handles enclose all rows, so the distance between them bounds the
            // total extent.
            solver.addMinSeparation(leftNode, solver.getVariable((TSGNode)n.next()), 0.0);
        }
        for (Iterator n = lastRow.iterator(); n.hasNext(); ) {
            solver.addMinSeparation(solver.getVariable((TSGNode)n.next()), rightNode, 0.0);
        }

        solver.getMaxMoveDistance(leftNode, rightNode);

        // Bound the left node by a fixed variable.
        NodeHandle vRowsNode = solver.getVariable(new Object());
        // Bound at zero gives the left handle a fixed anchor.
        solver.addBounds(vRowsNode, 0.0);
        solver.getMaxMoveDistance(leftNode, vRowsNode);

    }

    /** Rotates the graph in steps of pi/8 and keeps the rotation whose bounding box has the smallest area.
     *
     * @param graph Graph to rotate. */
    private void minimizeArea(TSDGraph graph) {
        LayoutAlgorithm rotateLayout = new RotationLayout();
        RotationInput options = new RotationInput(graph);
        rotateLayout.setInput(options);

        graph.updateBounds();
        options.setCenter(graph.getLocalCenter());
        double initialArea = getArea(graph);
        double minimumArea = initialArea;
        double minimumAngle = 0.0;

        // Sixteen steps of pi/8 cover a full turn; each rotation is reversed before the next, so
        // every angle is measured from the original placement.
        for (double angle = 0.0; angle < 2 * Math.PI; angle += Math.PI / 8) {
            options.setAngle(angle);
            rotateLayout.run();
            graph.updateBounds();
            double area = getArea(graph);
            // If the new configuration of nodes yields a smaller bounding box,
            // record the new minimum area and the best angle found until now.
            if (area < minimumArea) {
                minimumArea = area;
                minimumAngle = angle;
            }

            // Reversing the rotation.
            options.setAngle(-angle);
            rotateLayout.run();
        }
        // Rotate the nodes by the best angle found.
        options.setAngle(minimumAngle);
        rotateLayout.run();
        graph.updateBounds();
    }

    /** Returns the bounding box area of a local graph.
     *
     * @param graph Graph.
     * @return Bounding box area. */
    private double getArea(TSDGraph graph) {
        return graph.getLocalWidth() * graph.getLocalHeight();
    }

}
