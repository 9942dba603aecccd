/*
 * Rotates a graph's layout in place by the angle and about the center held in a RotationContext.
 * Each node center and each edge path node goes through the same rotation, so edge bends keep
 * their place relative to the nodes. A static helper gives the direction angle between two points,
 * in the range 0 to 2pi.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;

import java.util.List;

public class RotateGraphLayout extends LayoutAlgorithm {

    /**
     * Run the algorithm.
     */
    @Override
    protected void execute() {
        // The input must be a RotationContext; any other input type fails this cast.
        RotationContext rotationContext = (RotationContext) getInput();
        TSGraph g = rotationContext.getGraph();

        double theta = rotationContext.getAngle();
        // Cosine and sine are computed once and reused for every point. For example, theta = pi/2
        // gives cos 0 and sin 1, so an offset (1, 0) from the center becomes (0, 1).
        double cosTheta = StrictMath.cos(theta);
        double sinTheta = StrictMath.sin(theta);

        TSConstPoint rotCenter = rotationContext.getCenter();
        for (Object o : g.nodes()) {
            TSDNode node = (TSDNode) o;
            // Offsets are taken from rotCenter so the rotation turns about that point rather than
            // the origin.
            double x2 = node.getLocalCenterX() - rotCenter.getX();
            double y2 = node.getLocalCenterY() - rotCenter.getY();
            node.setCenter(rotCenter.getX() + x2 * cosTheta - y2 * sinTheta,
                    rotCenter.getY() + x2 * sinTheta + y2 * cosTheta);
        }
        for (Object o1 : g.edges()) {
            TSDEdge edge = (TSDEdge) o1;
            // Path nodes get the identical transform as the nodes above, so bends rotate with the
            // rest of the drawing.
            for (TSPNode node : (List<TSPNode>) edge.pathNodes()) {
                double x2 = node.getLocalCenterX() - rotCenter.getX();
                double y2 = node.getLocalCenterY() - rotCenter.getY();
                node.setCenter(rotCenter.getX() + x2 * cosTheta - y2 * sinTheta,
                        rotCenter.getY() + x2 * sinTheta + y2 * cosTheta);
            }
        }
    }

    /**
     * Calculates the angle, between 0 and 2pi, of the direction from p2 to p1.
     */
    static public double angleBetween(TSConstPoint p1, TSConstPoint p2) {
        // The atan of |dy/dx| gives a reference angle in 0..pi/2, and the sign checks below move
        // it into its quadrant. For example, dx = -1 and dy = -1 give pi/4 plus pi, which is
        // 5pi/4. dx = 0 with dy < 0 falls into the dx >= 0 branch and becomes 3pi/2. Equal points
        // give pi/2.
        double dx, dy, angle;
        // A dx of 0 gives pi/2 or, when dy is negative, 3pi/2.
        dx = p1.getX() - p2.getX();
        dy = p1.getY() - p2.getY();
        angle = 0;
        if (dx == 0) {
            angle = Math.PI / 2;
        } else {
            angle = StrictMath.atan(Math.abs(dy / dx));
        }
        //check for the four orientations
        if (dx >= 0) {
            if (dy < 0) {
                angle = 2 * Math.PI - angle;
            }
        } else {
            if (dy < 0) {
                angle += Math.PI;
            } else {
                angle = Math.PI - angle;
            }
        }
        return angle;
    }
}
