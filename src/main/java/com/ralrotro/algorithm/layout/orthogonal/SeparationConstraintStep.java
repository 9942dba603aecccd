package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.ConstraintAlgorithm;
import com.ralrotro.algorithm.layout.util.PairConstraint;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This step builds ordering constraints between the nodes of a graph and
 * their sorted coordinates along one axis.
 * 
 */
public class SeparationConstraintStep extends OrthogonalEdgeRouter {

    /**
     * Flag that tells whether the coordinates are horizontal or vertical.
     */
    private boolean horizontal;


    /**
     * Creates the constraints for the graph and stores them as the result.
     */
    protected void execute() {
        // The constraints are built before the algorithm runs and are handed to it as its input.
        List constraints = spreadNodeConnectors();

        ConstraintAlgorithm algorithm = new ConstraintSystem();
        algorithm.setConstraints(constraints);
        runAlgorithm(algorithm);
    }


    private List spreadNodeConnectors() {
        // The nudge is 0.01. It shifts only nodes larger than 0.03 along the axis, so a
        // near-touching neighbor sorts strictly before or after.
        double nudge = 0.01;
        List constraints = new ArrayList();
        CompactionSettings context = (CompactionSettings)getInput();
        TSGraph graph = context.getGraph();
        // The axis is cached in a field because the three helper methods read it.
        horizontal = context.isHorizontal();

        int nodeCount = graph.numberOfNodes();
        // Holds one coordinate per node. The node count has to match how many nodes the loop below
        // iterates, or the array overflows or keeps null entries that break the sort.
        SortableCoordinate[] settings = new SortableCoordinate[nodeCount];
        int entry = 0;

        for (TSDNode node : (List<TSDNode>) (List) graph.nodes()) {
            double position = getAnchorPoint(node);

            if (distributeNodeRoutes(node) > 3 * nudge) {
                // The right or top side is pulled in by the nudge for large nodes.
                position -= nudge;
            }

            // pair each node with the coordinate of its right or top side

            settings[entry] = new SortableCoordinate(position);
            constraints.add(new PairConstraint(node, settings[entry]));
            entry++;
        }

        // chain the sorted coordinates

        Arrays.sort(settings);

        // Sorted neighbors are chained in order. With n nodes this adds n-1 pairs, and none when
        // there are zero or one nodes.
        for (int i = 0; i < nodeCount - 1; i++) {
            constraints.add(new PairConstraint(settings[i], settings[i + 1]));
        }

        for (TSDNode node : (List<TSDNode>) (List) graph.nodes()) {
            double position = getAnchorConnector(node);

            if (distributeNodeRoutes(node) > 3 * nudge) {
                // The left or bottom side is pushed out by the nudge, so for a large node it does
                // not tie with a coordinate that sits exactly on the same line.
                position += nudge;
            }

            // For a miss, binarySearch returns -(insertion point)-1, so this recovers the
            // insertion point. An exact hit is moved back to the first equal coordinate.
            int index = Arrays.binarySearch(settings, new SortableCoordinate(position));

            if (index < 0) {
                index = -(index + 1);
            }
            else {
                while ((index > 0) && (settings[index - 1].compareTo(settings[index]) == 0)) {
                    index--;
                }
            }

            // pair the largest coordinate below the node's left or bottom side
            // with the node.

            if (index >= 1) {
                constraints.add(new PairConstraint(settings[index - 1], node));
            }
        }

        return constraints;
    }


    /**
     * Returns the right side of the node if horizontal, else its top.
     *
     * @param   node
     * the node.
     *
     * @return  the x or y coordinate of that side.
     */
    private double getAnchorPoint(TSDNode node) {
        double point;

        if (horizontal) {
            point = node.getLocalRight();
        }
        else {
            point = node.getLocalTop();
        }

        return point;
    }


    /**
     * Returns the left side of the node if horizontal, else its bottom.
     *
     * @param   node
     * the node.
     *
     * @return  the x or y coordinate of that side.
     */
    private double getAnchorConnector(TSDNode node) {
        double point;

        if (horizontal) {
            point = node.getLocalLeft();
        }
        else {
            point = node.getLocalBottom();
        }

        return point;
    }


    /**
     * Returns the width or height of a node.
     *
     * @return   the width or height of the node.
     */
    private double distributeNodeRoutes(TSDNode node) {
        double dimension;

        if (horizontal) {
            dimension = node.getLocalWidth();
        }
        else {
            dimension = node.getLocalHeight();
        }

        return dimension;
    }
}
