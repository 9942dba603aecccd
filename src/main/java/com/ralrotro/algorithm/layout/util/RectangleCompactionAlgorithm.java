/*
 * Compacts a list of rectangles by moving their centers, first along x, then along y, then along x
 * again. Each pass gives an ObstacleSortAlgorithm the rectangles ordered by center on the
 * compaction axis, with padded extents on the other axis scaled by a factor. Each edge of its
 * output graph becomes a minimum center distance in a LinearSystem that pulls every center toward
 * where it was. Solved centers are written into the same TSRect objects, so each pass starts from
 * the previous pass's result.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * This class implements a rectangle compaction layout algorithm.
 */

public class RectangleCompactionAlgorithm extends LayoutAlgorithm {
    protected List rectangles;
    protected double gap;
    protected int count;
    /**
     * Scale the padded half extents on the perpendicular axis given to the obstacle sort; yFactor
     * serves the horizontal passes, xFactor the vertical pass.
     */
    protected double yFactor = 0.33333;
    protected double xFactor = 0.98;

    protected void execute() {
        RectangleCompactionInput input = (RectangleCompactionInput) getInput();
        gap = input.getMargin();
        rectangles = input.getRectangles();
        count = rectangles.size();

        // Reset on every run because the final pass leaves yFactor at 1.
        yFactor = 0.33333;
        xFactor = 0.98;

        compactHorizontally();
        compactVertically();
        // The last horizontal pass spans full padded heights instead of a third of them.
        yFactor = 1.;
        compactHorizontally();
    }

    protected void compactHorizontally() {
        SortedObstacleInput input = new SortedObstacleInput();
        input.setObjects(rectangles);
        input.setIncludeAll(false);
        // Rectangles with equal centers compare as 0.
        input.setComparator(new Comparator() {
            public int compare(Object r1, Object r2) {
                double r1x = ((TSRect) r1).getCenterX();
                double r2x = ((TSRect) r2).getCenterX();
                int res = 0;
                if (r1x < r2x) {
                    res = -1;
                }
                else if (r2x < r1x) {
                    res = 1;
                }
                return res;
            }
        });
        input.setBounds(new ObstacleBounds() {
            public double getLow(Object o) {
                TSRect r = (TSRect) o;
                // Example: center y 50, height 30, gap 1, factor 0.33333: (15 + 1) * 0.33333 is
                // about 5.33, giving a span of about 44.67 to 55.33.
                return r.getCenterY() - (0.5 * r.getHeight() + gap) * yFactor;
            }

            public double getHigh(Object o) {
                TSRect r = (TSRect) o;
                return r.getCenterY() + (0.5 * r.getHeight() + gap) * yFactor;
            }
        });

        LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();
        algorithm.setInput(input);
        algorithm.run();
        TSGraph checkOutput = ((ObstacleGraphResult) algorithm.getOutput()).getGraph();

        LinearSystem system = buildHorizontalConstraints();

        for (Iterator iter = checkOutput.edges().iterator(); iter.hasNext();) {
            TSEdge orderingEdge = (TSEdge) iter.next();
            TSRect r1 = (TSRect) ((ObstacleGraphNode) orderingEdge.getSourceNode()).getObject();
            TSRect r2 = (TSRect) ((ObstacleGraphNode) orderingEdge.getTargetNode()).getObject();
            // The edge's target center must lie at least half the two widths plus twice the gap
            // plus 0.02 beyond the source; widths 10 and 20 with gap 1 need 17.02.
            system.addLowerBound(r1, r2, 0.5 * (r1.getWidth() + r2.getWidth()) + 2 * gap + 0.02);
        }

        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(system);
        solver.run();
        SolutionMap solutionMap = (SolutionMap) solver.getOutput();

        int index = 0;
        for (Iterator iter = rectangles.iterator(); iter.hasNext(); ++index) {
            TSRect r = (TSRect) iter.next();
            // valueOf finds each rectangle's slot through the system's index map and returns its
            // solved value.
            r.setCenterX(solutionMap.valueOf(r));
        }
    }

    protected void compactVertically() {
        SortedObstacleInput input = new SortedObstacleInput();
        input.setObjects(rectangles);
        input.setIncludeAll(false);
        input.setComparator(new Comparator() {
            public int compare(Object r1, Object r2) {
                double r1y = ((TSRect) r1).getCenterY();
                double r2y = ((TSRect) r2).getCenterY();
                int res = 0;
                if (r1y < r2y) {
                    res = -1;
                }
                else if (r2y < r1y) {
                    res = 1;
                }
                return res;
            }
        });
        input.setBounds(new ObstacleBounds() {
            public double getLow(Object o) {
                TSRect r = (TSRect) o;
                return r.getCenterX() - (0.5 * r.getWidth() + gap) * xFactor;
            }

            public double getHigh(Object o) {
                TSRect r = (TSRect) o;
                return r.getCenterX() + (0.5 * r.getWidth() + gap) * xFactor;
            }
        });

        LayoutAlgorithm algorithm = new ObstacleSortAlgorithm();
        algorithm.setInput(input);
        algorithm.run();
        TSGraph checkOutput = ((ObstacleGraphResult) algorithm.getOutput()).getGraph();

        LinearSystem system = buildVerticalConstraints();

        for (Iterator iter = checkOutput.edges().iterator(); iter.hasNext();) {
            TSEdge orderingEdge = (TSEdge) iter.next();
            TSRect r1 = (TSRect) ((ObstacleGraphNode) orderingEdge.getSourceNode()).getObject();
            TSRect r2 = (TSRect) ((ObstacleGraphNode) orderingEdge.getTargetNode()).getObject();
            // Same separation rule as the horizontal pass, using heights.
            system.addLowerBound(r1, r2, 0.5 * (r1.getHeight() + r2.getHeight()) + 2 * gap + 0.02);
        }

        LayoutAlgorithm solver = new ConstraintSolver();
        solver.setInput(system);
        solver.run();
        SolutionMap solutionMap = (SolutionMap) solver.getOutput();

        int index = 0;
        for (Iterator iter = rectangles.iterator(); iter.hasNext(); ++index) {
            TSRect r = (TSRect) iter.next();
            r.setCenterY(solutionMap.valueOf(r));
        }
    }

    protected LinearSystem buildHorizontalConstraints() {
        // Capacity equals the rectangle count; each rectangle takes a slot the first time
        // setTarget sees it.
        LinearSystem system = new LinearSystem(count);
        system.setTolerance(0.01);

        for (Iterator iter = rectangles.iterator(); iter.hasNext();) {
            TSRect r = (TSRect) iter.next();
            double cx = r.getCenterX();
            system.setTarget(r, cx);
            // Weight 1 adds 1 to the diagonal and -2*cx to the linear term, the expansion of (x -
            // cx)^2 without its constant, so the objective keeps each center near its start.
            system.addWeightedTarget(r, cx, 1);
        }
        return system;
    }

    protected LinearSystem buildVerticalConstraints() {
        LinearSystem system = new LinearSystem(count);
        system.setTolerance(0.01);

        for (Iterator iter = rectangles.iterator(); iter.hasNext();) {
            TSRect r = (TSRect) iter.next();
            double cy = r.getCenterY();
            system.setTarget(r, cy);
            system.addWeightedTarget(r, cy, 1);
        }
        return system;
    }
}
