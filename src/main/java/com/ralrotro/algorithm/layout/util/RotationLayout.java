package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;

/**
 * Layout algorithm for rotating the graph.
 */
public class RotationLayout extends OrthogonalEdgeRouter {

    /**
     * Rotates the graph around the center given by the input
     * <code>RotationInput</code> by the angle given there.
     */
    protected void execute() {
        RotationInput input = (RotationInput) getInput();
        TSGraph graph = input.getGraph();
        double theta = input.getAngle();
        
        // StrictMath gives the same sine and cosine on every platform.
        double sine = StrictMath.sin(theta);
        double cosine = StrictMath.cos(theta);
        TSConstPoint center = input.getCenter();
        
        // rotate nodes
        for (Iterator nodeIter = graph.nodes().iterator(); nodeIter.hasNext();) {
            TSDNode node = (TSDNode) nodeIter.next();

            // rotate the node's center
            double transposedX = node.getLocalCenterX() - center.getX();
            double transposedY = node.getLocalCenterY() - center.getY();
            // Standard rotation about center by theta counterclockwise; e.g. theta pi/2 maps
            // offset (1,0) to (0,1).
            node.setCenter(center.getX() + transposedX * cosine - transposedY * sine,
                           center.getY() + transposedX * sine + transposedY * cosine);
        }

        // rotate edges
        for (Iterator edgeIter = graph.edges().iterator(); edgeIter.hasNext();) {
            TSDEdge edge = (TSDEdge) edgeIter.next();
            
            // Bend points are rotated around the same center so edges stay attached to the rotated
            // nodes.
            for (Iterator pathNodeIter = edge.pathNodes().iterator(); pathNodeIter.hasNext();) {
                TSPNode pnode = (TSPNode) pathNodeIter.next();

                // rotate the node's center
                double transposedX = pnode.getLocalCenterX() - center.getX();
                double transposedY = pnode.getLocalCenterY() - center.getY();
                pnode.setCenter(center.getX() + transposedX * cosine - transposedY * sine,
                                center.getY() + transposedX * sine + transposedY * cosine);
            }
        }
    }
    
    /**
     * Calculate the angle between two points.
     * 
     * @param pt1
     *            First point of the two.
     * @param pt2
     *            Second point of the two.
     * @return double Returns the angle between two points in radians.
     */
    public static double angleBetween(TSConstPoint pt1, TSConstPoint pt2) {
        double r = 0;
        
        // get the difference in the x and y components between the two points
        double dx = pt1.getX() - pt2.getX();
        double dy = pt1.getY() - pt2.getY();
    
        // if dX == 0 the division below is undefined, so we handle this case manually
        if (dx == 0) {
            // Also taken when both differences are zero, so equal points give pi/2.
            r = Math.PI / 2.0;
        } else {
            r = StrictMath.atan(Math.abs(dy / dx));
            TSSystem.tsAssert(r >= 0 && r <= Math.PI / 2.0);
        }
        
        // Folds the first-quadrant angle into [0, 2pi) by the signs of dx and dy; e.g. dx -1, dy
        // -1 gives 5pi/4.
        if (dx >= 0) {
            if (dy < 0) {
                r = 2 * Math.PI - r;
                TSSystem.tsAssert(r >= 3 * Math.PI / 2 && r <= 2 * Math.PI);
            } else {
                TSSystem.tsAssert(r >= 0 && r <= Math.PI / 2);
            }
        } else {
            if (dy < 0) {
                r += Math.PI;
                TSSystem.tsAssert(r >= Math.PI && r <= 3 * Math.PI / 2);
            } else {
                r = Math.PI - r;
                TSSystem.tsAssert(r >= Math.PI / 2 && r <= Math.PI);
            }
        }
        
        return r;
    } 
}
