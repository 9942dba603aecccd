/*
 * Forces every box in each index-tagged node list to share one common center line, either vertical
 * or horizontal. For each list, alignCenter first measures the overlap of all the boxes' extents
 * along the axis and throws if they have none. It then creates a fresh diagram segment at the
 * middle of that overlap. Each box's two side segments are tied to that segment by separation
 * ranges, so the box may slide but always keeps the line inside it. The boxes are read from the
 * diagram through getBox, so they must already have been added.
 */
package com.ralrotro.algorithm.layout.routing.operations;

import com.ralrotro.algorithm.layout.routing.constraints.IndexedNodeList;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeSegment;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.service.TSServiceException;

import java.util.Iterator;
import java.util.List;

/**
 * Operation that keeps the center coordinate of one or more boxes aligned.
 */
public class CenterAlignmentOperation implements RoutingOperation {
    /**
     * Each element is an IndexedNodeList. Index 0 means the list aligns along x using left and
     * right sides, and any other index means y using bottom and top sides. A null list aligns
     * nothing.
     */
    private List constraints;

    /**
     * Constructor.
     */
    public CenterAlignmentOperation(List _constraints) {
        constraints = _constraints;
    }

    /**
     * Gets name of the constraint.
     *
     * @return name of the constraint.
     */
    public String getName() {
        return "Center alignment";
    }

    /**
     * Applies center alignment constraints to the given RoutingDiagram.
     *
     * @return <code>true</code>, if successful.
     */
    public boolean execute(RoutingDiagram diagram) {
        boolean result = true;
        if (constraints != null) {
            for (Iterator iter = constraints.iterator(); iter.hasNext();) {
                IndexedNodeList nodeList = (IndexedNodeList) iter.next();
                // The results are ANDed, so one failing list makes the whole result false.
                // alignCenter itself only returns true or throws.
                result &= alignCenter(diagram, nodeList);
            }
        }
        return result;
    }

    /**
     * Performs alignment.
     */
    private boolean alignCenter(
            RoutingDiagram diagram,
            IndexedNodeList nodeList) {

        // Index 0 means the center line is vertical, and the boxes' left and right sides are
        // compared.
        boolean indexIsHorizontal = (nodeList.getIndex() == 0);
        double diff = computeAlignmentSlack(diagram, nodeList);
        // A negative slack means that some box ends before another begins, so no single coordinate
        // lies inside all of them.
        if (diff < 0) {
            String errorMsg = "Center alignement constraint nodes have no common " +
                "coordinate. Max distance between nodes = " + -diff;
            throw new TSServiceException(errorMsg);
        }

        double coord = computeCenterCoordinate(diagram, nodeList);
        // A new Object key gives a new segment that belongs to no box. It acts as the shared
        // center line.
        ShapeSegment center = diagram.getSegment(new Object());
        center.setFixed(coord);

        if (indexIsHorizontal) {
            // UP marks a vertical line, used for x alignment, and RIGHT marks a horizontal one,
            // used for y alignment.
            center.setDirection(Direction.UP);
        } else {
            center.setDirection(Direction.RIGHT);
        }

        Iterator it = nodeList.getNodeList().iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            OrthogonalBox box = (OrthogonalBox)diagram.getBox(obj);

            ShapeSegment first = box.getFirstSegment(indexIsHorizontal);
            ShapeSegment second = box.getSecondSegment(indexIsHorizontal);
            double distToLeft = 0;
            double distToRight = 0;

            if (indexIsHorizontal) {
                distToLeft = coord - box.getLeftSegment().getFixed();
                distToRight = box.getRightSegment().getFixed() - coord;
                // Each distance is capped at half the box size, so the constraint range is never
                // narrower than a centered box would need.
                distToLeft = Math.min(distToLeft, box.getSize().getWidth() / 2.0);
                distToRight = Math.min(distToRight, box.getSize().getWidth() / 2.0);
            } else {
                distToLeft = coord - box.getBottomSegment().getFixed();
                distToRight = box.getTopSegment().getFixed() - coord;
                distToLeft = Math.min(distToLeft, box.getSize().getHeight() / 2.0);
                distToRight = Math.min(distToRight, box.getSize().getHeight() / 2.0);
            }
            // Each side ranges from its capped distance to the box size minus the other one.
            double size = indexIsHorizontal ? box.getSize().getWidth() : box.getSize().getHeight();
            // Example: a box spanning 0..10 (width 10) with the center at 7 gives left distance 7
            // capped to 5, and right distance 3. So first-to-center lies in 5..7 and
            // center-to-second lies in 3..5.
            diagram.addSeparationConstraint(first, center, distToLeft, size - distToRight);
            diagram.addSeparationConstraint(center, second, distToRight, size - distToLeft);
        }
        return true;
    }

    /**
     * Gets the middle of the coordinate range shared by all boxes of the given
     * alignment node list, or 0 if they share none.
     */
    private final double computeCenterCoordinate(
            RoutingDiagram diagram,
            IndexedNodeList nodes) {

        double result = 0;
        boolean inRange = true;

        Iterator it = nodes.getNodeList().iterator();

        boolean indexIsHorizontal = (nodes.getIndex() == 0);
        double min = Double.NEGATIVE_INFINITY;
        double max = Double.POSITIVE_INFINITY;

        // The loop stops at the first box that makes the running overlap empty. The result then
        // stays 0.
        while (inRange && it.hasNext()) {
            OrthogonalBox box = (OrthogonalBox)diagram.getBox(it.next());

            if (indexIsHorizontal) {
                min = Math.max(min, box.getLeftSegment().getFixed());
                max = Math.min(max, box.getRightSegment().getFixed());
            } else {
                min = Math.max(min, box.getBottomSegment().getFixed());
                max = Math.min(max, box.getTopSegment().getFixed());
            }
            inRange = (min <= max);
        }
        if (inRange) {
            // Example: boxes spanning 0..10 and 4..20 narrow the range to 4..10, so the center is
            // 7.
            result = 0.5*(min + max);
        }

        return result;
    }

    /**
     * Gets the length of the coordinate range shared by all boxes of the given
     * alignment node list; negative if they share none.
     */
    private final double computeAlignmentSlack(
            RoutingDiagram diagram,
            IndexedNodeList nodes) {

        Iterator it = nodes.getNodeList().iterator();

        boolean indexIsHorizontal = (nodes.getIndex() == 0);
        double min = Double.NEGATIVE_INFINITY;
        double max = Double.POSITIVE_INFINITY;

        while (it.hasNext()) {
            OrthogonalBox box = (OrthogonalBox)diagram.getBox(it.next());
            if (indexIsHorizontal) {
                min = Math.max(min, box.getLeftSegment().getFixed());
                max = Math.min(max, box.getRightSegment().getFixed());
            } else {
                min = Math.max(min, box.getBottomSegment().getFixed());
                max = Math.min(max, box.getTopSegment().getFixed());
            }
        }
        // Example: for the same two boxes the slack is 10 - 4 = 6. Boxes spanning 0..3 and 5..9
        // give 3 - 5 = -2.
        return max - min;
    }
}
