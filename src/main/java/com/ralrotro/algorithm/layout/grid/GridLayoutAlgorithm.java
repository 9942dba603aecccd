/*
 * Places the graph's nodes on a grid in two stages. run first gets a starting placement: a
 * symmetric layout rotated to the smallest bounding box, a plain grid in list order, or nothing
 * when centers are preserved. It then either solves row and separation constraints with
 * ConstraintSolver or redraws a grid sorted by position. The solver path works one axis at a time:
 * it solves x, calls transposeAll, runs the same kind of calls with the spacings swapped, and
 * calls transposeAll again. Rows for the solver come from RowPackingAlgorithm run on the current
 * positions.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.solver.ConstraintApplier;
import com.ralrotro.algorithm.layout.solver.ConstraintSolver;
import com.ralrotro.algorithm.layout.solver.NodeHandle;
import com.ralrotro.algorithm.layout.symmetric.LayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm2;
import com.ralrotro.algorithm.layout.util.NodeTransposer;
import com.ralrotro.algorithm.layout.util.RotateGraphLayout;
import com.ralrotro.algorithm.layout.util.RotationContext;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * An algorithm for placing nodes into a grid by optimizing horizontal and vertical constraints. Constraints are added
 * to keep nodes sorted within rows and sorted within columns.
 */
public class GridLayoutAlgorithm extends RoutingBase {
    @Override
	public void run() throws CloneNotSupportedException {
        TSDGraph graph = getGraph();
        // Path nodes are discarded and offsets cleared before any node moves, and clippings are
        // reset at the end after all moves.
        EdgeLayoutHelper.discardPathNodes(getGraph());
        EdgeLayoutHelper.clearGraphOffsets(getGraph(), getExcludedConnectors());

        GridLayoutSettings settings = (GridLayoutSettings) getInput();

        // With preserveCenters set, neither branch moves nodes here, so the stage below starts
        // from the given positions.
        if (settings.getOptimizeLayout()) {
            if (!settings.getPreserveCenters()) {
                Algorithm algorithm = new SymmetricLayoutAlgorithm2();
                NestedLayoutInput layoutInput = new LayoutContext();
                layoutInput.setDrawingGraph(graph);
                layoutInput.setPreserveCenters(false);
                layoutInput.setNodes(getNodeSet());
                algorithm.setInput(layoutInput);
                algorithm.execute();
                minimizeAreaByRotation(graph);
            }
        } else {
            if (!settings.getPreserveCenters()) {
                arrangeGrid(settings.getHorizontalSpacing(), settings.getVerticalSpacing(), false);
            }
        }

        // Balanced runs the constraint solver; otherwise the grid is rebuilt with nodes sorted by
        // their current x, then y.
        if (settings.getBalanced()) {
            solveGridLayout(settings.getHorizontalSpacing(), settings.getVerticalSpacing(), settings.getCompactRows(), settings.getPreserveOrder());
        } else {
            arrangeGrid(settings.getHorizontalSpacing(), settings.getVerticalSpacing(), true);
        }

        EdgeLayoutHelper.resetEdgeClippings(getGraph(), getExcludedConnectors());
    }

    private void arrangeGrid(double horizontalSpacing, double verticalSpacing, boolean sorted) {
        TSGraph graph = getGraph();
        double maxWidth = 0;
        double maxHeight = 0;

        for (TSDNode node : (List<TSDNode>) graph.nodes()) {
            maxWidth = Math.max(maxWidth, node.getLocalWidth());
            maxHeight = Math.max(maxHeight, node.getLocalHeight());
        }

        // The floor of the square root of the node count is the size of each stack placed at one
        // x. For example, 10 nodes give 3, so stacks of 3, 3, 3 and 1 sit at x = 0, 1, 2 and 3
        // cell widths, each stack growing by cellHeight in y. An empty graph skips the loop below.
        int columns = (int) Math.sqrt(getGraph().numberOfNodes());

        List remaining = new ArrayList(getGraph().nodes());
        
        // Both comparators round the center difference to an int, so centers less than 0.5 apart
        // compare equal; for example, x of 10.4 and 10.0 gives 0.
        Comparator yOrder = new Comparator() {
            public int compare(Object x, Object y) {
                TSGNode first = (TSGNode) x;
                TSGNode second = (TSGNode) y;
                return (int) Math.round(first.getCenterY() - second.getCenterY());
            }
        };

        Comparator xOrder = new Comparator() {
            public int compare(Object x, Object y) {
                TSGNode first = (TSGNode) x;
                TSGNode second = (TSGNode) y;
                return (int) Math.round(first.getCenterX() - second.getCenterX());
            }
        };

        // Centers sit one largest-node size plus the spacing apart on each axis.
        double cellWidth = maxWidth + horizontalSpacing;
        double cellHeight = maxHeight + verticalSpacing;
        double x = 0.0;
        double spare = 0.0;

        while (remaining.size() > 0) {
            // When sorted, each pass takes the nodes with the smallest x and orders them by
            // ascending y; unsorted passes take nodes in list order.
            if (sorted) {
                ListSorter.sort(remaining, xOrder);
            }

            List row = new ArrayList(remaining.subList(0, Math.min(columns, remaining.size())));
            
            if (sorted) {
                ListSorter.sort(row, yOrder);
            }

            double y = 0.0;

            for (TSGNode node : (List<TSGNode>) row) {
                node.setCenter(x, y);
                y += cellHeight;
                // Removing each placed node shrinks remaining, which ends the loop.
                remaining.remove(node);
            }

            x += cellWidth;
        }
    }

    private void solveGridLayout(double horizontalSpacing, double verticalSpacing, boolean compactRows, boolean preserveOrder) throws CloneNotSupportedException {
        TSDGraph graph = getGraph();
        // Runs a full solve of its own first, so the positions addRowConstraints packs into rows
        // below come from that solve.
        addGridConstraints(compactRows, graph, horizontalSpacing, verticalSpacing);

        ConstraintSolver horizontal = new ConstraintSolver();
        ConstraintSolver vertical = new ConstraintSolver();

        GridLayoutSettings settings = (GridLayoutSettings) getInput();
        // Needs a constraint handler; every constraint is marked fulfilled before the solvers take
        // them.
        settings.getConstraintHandler().setAllFulfilled(true);
        ConstraintApplier.applyConstraints(horizontal, settings.getConstraintHandler(), 1);
        addRowConstraints(horizontal, horizontalSpacing, verticalSpacing, preserveOrder);
        ConstraintApplier.applyCenters(horizontal, graph.nodes());

        // The vertical pass runs between two transposeAll calls on one transposer, with the
        // spacing arguments swapped, so rows are packed again from the positions seen in that
        // pass.
        NodeTransposer transposer = new NodeTransposer(graph.nodes());
        transposer.transposeAll();

        ConstraintApplier.sweepSeparate(vertical, graph.nodes(), verticalSpacing, horizontalSpacing / 2.0);
        ConstraintApplier.applyConstraints(vertical, settings.getConstraintHandler(), 0);
        addRowConstraints(vertical, verticalSpacing, horizontalSpacing, preserveOrder);
        ConstraintApplier.applyCenters(vertical, graph.nodes());
        transposer.transposeAll();
    }

    private void addGridConstraints(boolean compactRows, TSDGraph graph, double horizontalSpacing, double verticalSpacing) {
        ConstraintSolver horizontal = new ConstraintSolver();
        ConstraintSolver vertical = new ConstraintSolver();

        GridLayoutSettings settings = (GridLayoutSettings) getInput();
        settings.getConstraintHandler().setAllFulfilled(true);
        ConstraintApplier.applyConstraints(horizontal, settings.getConstraintHandler(), 1);

        if (compactRows) {
            ConstraintApplier.sweepSeparate(horizontal, graph.nodes(), horizontalSpacing, verticalSpacing / 2.0);
            ConstraintApplier.addEdgeConstraints(horizontal, new ArrayList(graph.edges()), true);
        }

        // Nodes are clamped to non-negative positions on each axis before centers are applied.
        ConstraintApplier.clampNonNegative(horizontal, graph.nodes());
        ConstraintApplier.applyCenters(horizontal, graph.nodes());

        NodeTransposer transposer = new NodeTransposer(graph.nodes());
        transposer.transposeAll();

        ConstraintApplier.applyConstraints(vertical, settings.getConstraintHandler(), 0);

        if (compactRows) {
            ConstraintApplier.sweepSeparate(vertical, graph.nodes(), verticalSpacing, horizontalSpacing / 2.0);
            ConstraintApplier.addEdgeConstraints(vertical, new ArrayList(graph.edges()), true);
        }

        ConstraintApplier.clampNonNegative(vertical, graph.nodes());
        ConstraintApplier.applyCenters(vertical, graph.nodes());
        transposer.transposeAll();
    }

    /**
     * Rows come from RowPackingAlgorithm on the current positions. A graph with no nodes gives no
     * rows, so no rows are bounded.
     */
    private void addRowConstraints(ConstraintSolver solver, double horizontalSpacing, double verticalSpacing, boolean preserveOrder) throws CloneNotSupportedException {
        TSDGraph graph = getGraph();
        RowPackingSettings packingSettings = new RowPackingSettings(graph);
        RowPackingResult packingResult = new RowPackingResult();

        Algorithm packer = new RowPackingAlgorithm();
        packer.setInput(packingSettings);
        packer.setOutput(packingResult);
        packer.execute();

        List rows = packingResult.getRows();
        List current = null;
        
        if (preserveOrder) {
            // With preserveOrder, each row is kept apart from the row before it by
            // horizontalSpacing as a group; otherwise all nodes are swept apart instead.
            Iterator iterator = rows.iterator();

            while (iterator.hasNext()) {
                List previous = current;
                current = (List) iterator.next();

                if (previous != null) {
                    ConstraintApplier.addGroupSeparations(solver, previous, current, horizontalSpacing, false);
                }
            }
        } else {
            ConstraintApplier.sweepSeparate(solver, graph.nodes(), horizontalSpacing, verticalSpacing / 2.0);
        }

        TSGNode firstOfRow = null;

        // The first nodes of consecutive rows are kept horizontalSpacing apart, and each row's
        // nodes are chained with zero separation.
        for (List row : (List<List>) rows) {
            TSGNode previousFirst = firstOfRow;
            firstOfRow = (TSGNode) row.get(0);

            if (previousFirst != null) {
                ConstraintApplier.addSeparation(solver, previousFirst, firstOfRow, horizontalSpacing);
            }

            ConstraintApplier.addChainSeparations(solver, row, 0, 0);
        }

        NodeHandle left = solver.getVariable(new Object());
        NodeHandle right = solver.getVariable(new Object());
        // A graph with no nodes gives no rows, so there is nothing to bound.
        if (rows.isEmpty()) {
            return;
        }
        List firstRow = (List) rows.get(0);
        List lastRow = (List) rows.get(rows.size() - 1);

        // left gets a zero minimum separation to each node of the first row, and each node of the
        // last row gets one to right; both are fresh variables keyed by new objects.
        for (TSGNode node : (List<TSGNode>) firstRow) {
            solver.addMinSeparation(left, solver.getVariable(node), 0.0);
        }

        for (TSGNode node : (List<TSGNode>) lastRow) {
            solver.addMinSeparation(solver.getVariable(node), right, 0.0);
        }

        solver.getMaxMoveDistance(left, right);

        NodeHandle extra = solver.getVariable(new Object());
        solver.addBounds(extra, 0.0);
        solver.getMaxMoveDistance(left, extra);
    }

    private void minimizeAreaByRotation(TSDGraph graph) throws CloneNotSupportedException {
        RotateGraphLayout algorithm = new RotateGraphLayout();
        RotationContext rotation = new RotationContext(graph);
        algorithm.setInput(rotation);

        // Bounds must be current before the rotation center and the starting area are read.
        graph.updateBounds();
        rotation.setCenter(graph.getLocalCenter());

        double bestAngle = 0.0;
        double bestArea = getArea(graph);
        double angle;

        // Tries 16 angles, 0 to 15π/8 in steps of π/8, undoing each by rotating by its negative.
        // Only a strictly smaller bounding-box area wins, so angle 0 stays when nothing beats the
        // start.
        for (angle = 0.0; angle < 2.0 * Math.PI; angle += Math.PI / 8.0) {
            rotation.setAngle(angle);
            algorithm.run();
            graph.updateBounds();

            double area = getArea(graph);
            
            if (area < bestArea) {
                bestAngle = angle;
                bestArea = area;
            }

            rotation.setAngle(-angle);
            algorithm.run();
        }

        // Applies the best angle once to the restored layout.
        rotation.setAngle(bestAngle);
        algorithm.run();
        graph.updateBounds();
    }

    /**
     * Computes the area of the given graph.
     * @param graph The graph to compute the area of.
     * @return The area of the given graph.
     */
    private double getArea(TSDGraph graph) {
        // Uses the graph's bounding-box size, so bounds must be updated first, as every caller
        // does.
        return graph.getLocalWidth() * graph.getLocalHeight();
    }
}

/* GridLayoutAlgorithm.java */
