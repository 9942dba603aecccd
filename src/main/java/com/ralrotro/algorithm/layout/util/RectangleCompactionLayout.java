/*
 * Compacts a list of rectangles in three passes that share the rectangles, margin and two scale
 * fields set in run. Each pass sorts the rectangles along one axis and gives each one an interval
 * on the other axis. It passes both to ObstacleSortAlgorithm and turns each edge of the returned
 * graph into a minimum centre distance. It then solves a LinearSystem that also pulls every centre
 * toward where it started, and writes the solved values back. Later passes start from positions
 * the earlier ones wrote, because each constraint system is rebuilt from current centres.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleSortAlgorithm;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphResult;
import com.ralrotro.algorithm.layout.util.graph.obstacle.SortedObstacleInput;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleGraphNode;
import com.ralrotro.algorithm.layout.util.graph.obstacle.ObstacleBounds;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Moves rectangle centres in place: horizontally, then vertically, then horizontally again. Sizes
 * never change.
 */
public class RectangleCompactionLayout
extends Algorithm {
    /**
     * TSRect objects, edited in place. They also serve as the variable keys in each LinearSystem
     * and SolutionMap.
     */
    protected List rectangles;
    protected double margin;
    /**
     * Sizes every LinearSystem. It is set only in run, so the compaction methods rely on run
     * having set it first.
     */
    protected int rectangleCount;
    /**
     * Read only by the bounds in compactHorizontally, which scale each rectangle's half height
     * plus margin by it.
     */
    protected double verticalScale = 0.33333;
    /**
     * Read only by the bounds in compactVertically. It is never changed after run resets it.
     */
    protected double horizontalScale = 0.98;

    protected void run() throws CloneNotSupportedException {
        // Any input other than a NodeBoundsParams makes this cast throw ClassCastException.
        NodeBoundsParams params = (NodeBoundsParams)this.getInput();
        // The input scale is the margin added on every side of each rectangle.
        this.margin = params.getScale();
        this.rectangles = params.getNodes();
        this.rectangleCount = this.rectangles.size();
        // Both scales are reset each run because the last pass leaves verticalScale at 1.0.
        this.verticalScale = 0.33333;
        this.horizontalScale = 0.98;
        // The first horizontal pass sees only a third of each rectangle's vertical extent. The
        // final pass uses the full height.
        this.compactHorizontally();
        this.compactVertically();
        this.verticalScale = 1.0;
        this.compactHorizontally();
    }

    protected void compactHorizontally() throws CloneNotSupportedException {
        SortedObstacleInput settings = new SortedObstacleInput();
        settings.setObjects(this.rectangles);
        settings.setIncludeAll(false);
        // Orders by centre X. Equal centres compare as 0.
        settings.setComparator(new Comparator(){

            public int compare(Object o1, Object o2) {
                TSRect r1 = (TSRect)o1;
                TSRect r2 = (TSRect)o2;
                double y1 = r1.getCenterX();
                double y2 = r2.getCenterX();
                int result = 0;
                if (y1 < y2) {
                    result = -1;
                } else if (y2 < y1) {
                    result = 1;
                }
                return result;
            }
        });
        // Each rectangle's interval on the Y axis, centred on its centre Y. Shrinking it with
        // verticalScale makes intervals of rectangles in nearby rows less likely to overlap.
        settings.setBounds(new ObstacleBounds(){

            public double getLow(Object object) {
                TSConstRect r = (TSRect)object;
                // Example: height 30, margin 5 and scale 0.33333 give centre Y ± 6.67.
                return r.getCenterY() - (r.getHeight() * 0.5 + RectangleCompactionLayout.this.margin) * RectangleCompactionLayout.this.verticalScale;
            }

            public double getHigh(Object object) {
                TSConstRect r = (TSRect)object;
                return r.getCenterY() + (r.getHeight() * 0.5 + RectangleCompactionLayout.this.margin) * RectangleCompactionLayout.this.verticalScale;
            }
        });
        LayoutAlgorithm alg = new ObstacleSortAlgorithm();
        alg.setInput(settings);
        alg.run();
        // The edges of this graph link ObstacleGraphNodes whose getObject returns the original
        // rectangles, which the casts below depend on.
        ObstacleGraphResult result = (ObstacleGraphResult)alg.getOutput();
        TSGraph graph = result.getGraph();
        // Built from the centres as they are now, after any earlier pass has moved them.
        LinearSystem cg = this.createHorizontalConstraints();
        Iterator i = graph.edges().iterator();
        while (i.hasNext()) {
            TSEdge edge = (TSEdge)i.next();
            TSConstRect r1 = (TSRect)((ObstacleGraphNode)edge.getSourceNode()).getObject();
            TSConstRect r2 = (TSRect)((ObstacleGraphNode)edge.getTargetNode()).getObject();
            // Minimum centre distance. Example: widths 40 and 60 with margin 5 give 50 + 10 + 0.02
            // = 60.02. The 0.02 is twice the 0.01 epsilon set on the constraint graph.
            cg.addLowerBound(r1, r2, (r1.getWidth() + r2.getWidth()) / 2.0 + 2.0 * this.margin + 0.02);
        }
        alg = new ConstraintSolver();
        alg.setInput(cg);
        alg.run();
        // Values are looked up by the same rectangle objects used as keys in setTarget and
        // addLowerBound.
        SolutionMap solution = (SolutionMap)alg.getOutput();
        Iterator irect = this.rectangles.iterator();
        while (irect.hasNext()) {
            TSRect rect = (TSRect)irect.next();
            // Only the X centre of each rectangle changes in this pass.
            rect.setCenterX(solution.valueOf(rect));
        }
    }

    protected void compactVertically() throws CloneNotSupportedException {
        SortedObstacleInput settings = new SortedObstacleInput();
        settings.setObjects(this.rectangles);
        settings.setIncludeAll(false);
        // Orders by centre Y, the same way the horizontal comparator orders by centre X.
        settings.setComparator(new Comparator(){

            public int compare(Object o1, Object o2) {
                TSRect r1 = (TSRect)o1;
                TSRect r2 = (TSRect)o2;
                double y1 = r1.getCenterY();
                double y2 = r2.getCenterY();
                int result = 0;
                if (y1 < y2) {
                    result = -1;
                } else if (y2 < y1) {
                    result = 1;
                }
                return result;
            }
        });
        // Each rectangle's interval on the X axis, built the same way as the Y interval in the
        // horizontal pass.
        settings.setBounds(new ObstacleBounds(){

            public double getLow(Object object) {
                TSConstRect r = (TSRect)object;
                // Scale 0.98 slightly narrows the X extent. Example: width 40 with margin 5 gives
                // ±24.5 instead of ±25.
                return r.getCenterX() - (r.getWidth() * 0.5 + RectangleCompactionLayout.this.margin) * RectangleCompactionLayout.this.horizontalScale;
            }

            public double getHigh(Object object) {
                TSConstRect r = (TSRect)object;
                return r.getCenterX() + (r.getWidth() * 0.5 + RectangleCompactionLayout.this.margin) * RectangleCompactionLayout.this.horizontalScale;
            }
        });
        LayoutAlgorithm alg = new ObstacleSortAlgorithm();
        alg.setInput(settings);
        alg.run();
        ObstacleGraphResult result = (ObstacleGraphResult)alg.getOutput();
        TSGraph graph = result.getGraph();
        // Starts from the X centres the first horizontal pass produced.
        LinearSystem cg = this.createVerticalConstraints();
        Iterator i = graph.edges().iterator();
        while (i.hasNext()) {
            TSEdge edge = (TSEdge)i.next();
            TSConstRect r1 = (TSRect)((ObstacleGraphNode)edge.getSourceNode()).getObject();
            TSConstRect r2 = (TSRect)((ObstacleGraphNode)edge.getTargetNode()).getObject();
            // Example: heights 30 and 20 with margin 5 give 25 + 10 + 0.02 = 35.02 between the two
            // Y centres.
            cg.addLowerBound(r1, r2, (r1.getHeight() + r2.getHeight()) / 2.0 + 2.0 * this.margin + 0.02);
        }
        alg = new ConstraintSolver();
        alg.setInput(cg);
        alg.run();
        SolutionMap solution = (SolutionMap)alg.getOutput();
        Iterator irect = this.rectangles.iterator();
        while (irect.hasNext()) {
            TSRect rect = (TSRect)irect.next();
            // Only Y centres move here. The final horizontal pass then re-checks X with
            // full-height intervals.
            rect.setCenterY(solution.valueOf(rect));
        }
    }

    /**
     * Each rectangle becomes a variable that starts at its current centre, with a preference of
     * weight 1.0 to stay there.
     */
    protected LinearSystem createHorizontalConstraints() {
        // One variable per rectangle. setTarget gives the start value, and addWeightedTarget adds
        // a pull of weight 1.0 toward the same current centre, so constraints move rectangles only
        // as far as they must.
        LinearSystem graph = new LinearSystem(this.rectangleCount);
        graph.setTolerance(0.01);
        Iterator i = this.rectangles.iterator();
        while (i.hasNext()) {
            TSConstRect r = (TSRect)i.next();
            double x = r.getCenterX();
            graph.setTarget(r, x);
            graph.addWeightedTarget(r, x, 1.0);
        }
        return graph;
    }

    /**
     * Same as the horizontal version, but targets come from centre Y, so compactVertically solves
     * for new Y centres.
     */
    protected LinearSystem createVerticalConstraints() {
        LinearSystem graph = new LinearSystem(this.rectangleCount);
        graph.setTolerance(0.01);
        Iterator i = this.rectangles.iterator();
        while (i.hasNext()) {
            TSConstRect r = (TSRect)i.next();
            double y = r.getCenterY();
            // Each rectangle starts at its current Y, which compactHorizontally has not changed.
            graph.setTarget(r, y);
            graph.addWeightedTarget(r, y, 1.0);
        }
        return graph;
    }

}
