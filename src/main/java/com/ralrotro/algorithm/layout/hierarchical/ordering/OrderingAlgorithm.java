/*
 * Reorders the nodes inside each layer of a layered graph so that they follow the current drawing
 * positions of fixed nodes and edge bends. execute copies the graph, layered graph and orientation
 * out of an OrderingContext into fields, then runs three passes in a fixed order. computeEdgeBends
 * turns each qualifying edge's points into pairs of (position within the layer, fractional layer
 * index). interpolateBends reads off a position for every dummy node of those edges at its integer
 * layer. sortLayers then sorts each layer by those positions and by fixed node centers. The
 * orientation helpers put every coordinate into one shared frame.
 */
package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSGraph;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class OrderingAlgorithm extends LayoutAlgorithmBase {

    //context
    private TSDGraph graph;
    private LayeredGraph layeredGraph;
    /**
     * Only isVertical and isFlipped read this value: 0 and 2 swap the drawing axes, and 0 and 1
     * negate the layer axis.
     */
    private int orientation; //layout direction

    protected void execute() {

        // Must run first, because every later pass reads the fields it fills.
        loadContext();
        orderLayers();
    }

    private void loadContext() {

        OrderingContext context = (OrderingContext) getInput();
        graph = context.getGraph();
        layeredGraph = context.getLayeredGraph();
        orientation = context.getDirection();
    }

    private void orderLayers() {

        // Order matters: interpolateBends needs the fractional layer values computeEdgeBends
        // writes, and sortLayers sorts on the per-dummy positions interpolateBends returns.
        sortLayers(interpolateBends(computeEdgeBends()));
    }

    private Map computeEdgeBends() {
        Map bends = new HashMap();
        int n = layeredGraph.getLayerCount();

        //mark layers that contain regular nodes
        int count = 0;
        // empty[j] is set true when layer j holds at least one node that is neither movable nor a
        // dummy; only these marked layers get a measured position on the layer axis.
        boolean[] empty = new boolean[n];
        for (int j = 0; j < n; j++) {
            empty[j] = false;
            Iterator i = layeredGraph.getLayer(j).iterator();
            while (i.hasNext() && !empty[j]) {
                LayeredNode node = (LayeredNode) i.next();
                if (!node.isMovable() && !node.isDummy())
                    empty[j] = true;
            }
            if (empty[j])
                count++;
        }
        // With no marked layer there is no reference position, so an empty map is returned.
        if (count == 0)
            return bends;

        double[] wMax = new double[count];
        double[] cMax = new double[count];
        int k = 0;

        for (int j = 0; j < n; j++) {
            if (empty[j]) {
                List layer = layeredGraph.getLayer(j);
                int size = 0;
                double widthMax = 0;
                double sum = 0;
                double maxWidthPosition = 0;
                // Starting at opposite extremes lets the first node set both bounds; they end as
                // the intersection of all fixed nodes' extents on the layer axis.
                double ell = -Double.MAX_VALUE;
                double ur = Double.MAX_VALUE;
                for (Iterator i = layer.iterator(); i.hasNext();) {
                    LayeredNode node = (LayeredNode) i.next();
                    if (!node.isMovable() && !node.isDummy()) {
                        size++;
                        TSDNode drawingNode = node.getOriginalNode();
                        double center = getAxisCoordinate(drawingNode);
                        double width = getAxisSize(drawingNode);
                        if (widthMax < width) {
                            widthMax = width;
                            maxWidthPosition = center;
                        }
                        sum += center;
                        ell = Math.max(ell, center - width / 2);
                        ur = Math.min(ur, center + width / 2);
                    }
                }
                double avg = sum / size;
                wMax[k] = widthMax;
                // Example: centers 0 and 10 with sizes 4 and 20 give extents [-2,2] and [0,20], so
                // ell=0 and ur=2 overlap and the widest node's center 10 is used; with sizes 4 and
                // 6, ell=7 exceeds ur=2, so the mean center 5 is used.
                if (ell <= ur)
                    //cut segment [ell..ur] is not empty
                    cMax[k] = maxWidthPosition;
                else
                    cMax[k] = avg;
                k++;
            }
        }
        // Each gap becomes the mean size of two consecutive marked layers. Ascending j reads
        // wMax[j+1] before it is overwritten, and the last entry keeps its own size.
        for (int j = 0; j < count - 1; j++)
            wMax[j] = (wMax[j] + wMax[j + 1]) / 2;
        double[] X = new double[count];
        // The solver writes one layer-axis position per marked layer into X.
        ConstraintPositionSolver.spread(count, wMax, cMax, X);
        double[] Xhat = new double[n];
        k = 0;
        // Unmarked layers take the end of the previous marked layer, and layers before the first
        // take its start. Example: marked layers 1 and 3 with X=[0,10] and wMax=[6,4] give
        // Xhat=[-3,0,3,10].
        double rightShift = X[k] - wMax[k] / 2;
        for (int j = 0; j < n; j++) {
            if (empty[j]) {
                Xhat[j] = X[k];
                rightShift = Xhat[j] + wMax[k] / 2;
                k++;
            } else
                Xhat[j] = rightShift;
        }
        for (Iterator iter = ((TSGraph) graph).edges().iterator(); iter.hasNext();) {
            TSDEdge edge = (TSDEdge) iter.next();
            TSDNode sourceNode = (TSDNode) edge.getSourceNode();
            TSDNode targetNode = (TSDNode) edge.getTargetNode();
            LayeredNode source = layeredGraph.getNode(sourceNode);
            LayeredNode target = layeredGraph.getNode(targetNode);
            int layerSource = source.getLayer();
            int layerTarget = target.getLayer();
            // Only edges whose two endpoints are fixed and lie in different layers get bend data.
            if (!source.isMovable() && !target.isMovable() &&
                    layerSource != layerTarget) {
				double ySource = layerSource; //yk, y0
                double yTarget = layerTarget; //yk', y1
                TSPoint[] points = getEdgePoints(edge);
                int numPoints = points.length;
                // Endpoints are pinned to their exact layer indices; only the bends in between are
                // converted.
                points[0].setY(ySource);
                points[numPoints - 1].setY(yTarget);
                for (int m = 1; m < numPoints - 1; m++) {
                    double y = ((TSConstPoint) points[m]).getY();
                    //binary search
                    int minIndex = 0;
                    int maxIndex = n - 1;
                    // The search narrows to the pair of layers around y. With Xhat=[-3,0,3,10] and
                    // y=5, minIndex goes 0 to 1 to 2, leaving the pair 2 and 3.
                    while (minIndex + 1 < maxIndex) {
                        int average = (minIndex + maxIndex) / 2;
                        if (Xhat[average] <= y)
                            minIndex = average;
                        else
                            maxIndex = average;
                    }
                    // Linear interpolation gives a fractional layer, here 2+(5-3)/(10-3)≈2.29; a y
                    // outside the Xhat range is extrapolated from the first or last pair.
                    points[m].setY(minIndex + (y - Xhat[minIndex]) /
                            (Xhat[maxIndex] - Xhat[minIndex]));
                }
                bends.put(edge, points);
            }
        }
        return bends;
    }

    /**
     * Returns a map from each dummy node to its position within its layer, for edges between fixed
     * nodes in different layers that have dummy nodes.
     */
    private Map interpolateBends(Map bends) {
        Map xcoordinates = new HashMap();
        for (Iterator i = ((TSGraph) graph).edges().iterator(); i.hasNext();) {
            TSDEdge edge = (TSDEdge) i.next();
            TSDNode s = (TSDNode) edge.getSourceNode();
            TSDNode t = (TSDNode) edge.getTargetNode();
            LayeredNode source = layeredGraph.getNode(s);
            LayeredNode target = layeredGraph.getNode(t);
            int layerSource = source.getLayer();
            int layerTarget = target.getLayer();

            if (!source.isMovable() && !target.isMovable() &&
                    (!layeredGraph.getDummyNodes(edge).isEmpty()) &&
                    layerSource != layerTarget) {

                TSPoint[] points = (TSPoint[]) bends.get(edge);
                int numPoints = points.length;
                // The array in bends is reversed in place so that the walk below always runs from
                // the lower layer to the higher one.
                if (layerSource > layerTarget) {
                    for (int m = 0; m < numPoints / 2; m++) {
                        TSPoint p = points[m];
                        points[m] = points[numPoints - 1 - m];
                        points[numPoints - 1 - m] = p;
                    }
                    int temp = layerSource;
                    layerSource = layerTarget;
                    layerTarget = temp;
                }

                Iterator iter = layeredGraph.getDummyNodes(edge).iterator();
                double xPrev = ((TSConstPoint) points[0]).getX(); //xPrev, xi
                double yPrev = layerSource; //yPrev, yi
                double yNext = layerSource + 1; //yNext, y
                int index = 1;

                while (iter.hasNext()) {
                    double xNext = ((TSConstPoint) points[index]).getX(); //xNext, xi+1
                    double yCurrent = ((TSConstPoint) points[index]).getY(); //yCurrent, yi+1
                    // A segment counts as reaching layer yNext once its end is within 0.1 below
                    // it. Example: points (0,2) and (6,4.5) with yNext=3 give x=0+6/2.5·1=2.4;
                    // then yNext=4 gives 4.8.
                    if (yNext < yCurrent + 0.1) {
                        double xCurrent = xPrev + (xNext - xPrev) /
                                (yCurrent - yPrev) * (yNext - yPrev);
                        // Keys are the objects getDummyNodes returns; sortLayers looks them up by
                        // the layer's dummy LayeredNode.
                        xcoordinates.put(iter.next(), new Double(xCurrent));
                        yNext++;
                    } else {
                        //move
                        xPrev = xNext;
                        yPrev = yCurrent;
                        index++;
                    }
                }
            }
        }
        return xcoordinates;
    }

    /**
     * Sorts each list getLayer returns. The key is the interpolated position for a dummy, the axis
     * center for a fixed regular node, and 0 otherwise.
     */
    private void sortLayers(final Map bends) {

        //sort nodes in each layer
        for (int j = 0; j < layeredGraph.getLayerCount(); j++) {

            List layer = layeredGraph.getLayer(j);
            Collections.sort(layer, new Comparator() {

                public int compare(Object a, Object b) {
                    int sign = 0;
                    LayeredNode nodeA = (LayeredNode) a;
                    LayeredNode nodeB = (LayeredNode) b;
                    double xA = 0;
                    double xB = 0;
                    // A dummy with no entry and a movable node both keep key 0; Collections.sort
                    // is stable, so nodes with equal keys keep their current order.
                    if (nodeA.isDummy()) {
                        //dummy node: use the interpolated position
                        Object obj = bends.get(nodeA);
                        if (obj != null)
                            xA = ((Double) obj).doubleValue();
                    } else if (!nodeA.isMovable())
                        xA = getAxisCenter(nodeA.getOriginalNode());
                    if (nodeB.isDummy()) {
                        //dummy node: use the interpolated position
                        Object obj = bends.get(nodeB);
                        if (obj != null)
                            xB = ((Double) obj).doubleValue();
                    } else if (!nodeB.isMovable())
                        xB = getAxisCenter(nodeB.getOriginalNode());
                    if (xA < xB)
                        sign = -1;
                    else if (xA > xB)
                        sign = 1;
                    return sign;
                }
            });
        }

    }


    /**
     * Gives the node's position within its layer on the same axis and sign as the X values
     * getEdgePoints produces, so node and dummy keys compare directly.
     */
    private double getAxisCenter(TSDNode node) {

        //switch axis if the layout is not vertical
        double center = node.getLocalCenterX();
        if (!isVertical()) {
            center = node.getLocalCenterY();
        }
        return center;
    }

    /**
     * Matches the Y values of getEdgePoints, so computeEdgeBends can compare bend coordinates with
     * layer positions.
     */
    private double getAxisCoordinate(TSDNode node) {

        //switch axis if the layout is not vertical and flip base coordinate system
        double coordinate = -node.getLocalCenterY();
        if (!isVertical()) {
            coordinate = -node.getLocalCenterX();
        }
        if (isFlipped()) {
            coordinate = -coordinate;
        }
        return coordinate;
    }

    /**
     * Returns the node's extent along the layer axis, the same axis getAxisCoordinate measures.
     */
    private double getAxisSize(TSDNode node) {

        //switch axis if the layout is not vertical
        TSConstSize size = node.getLocalSize();
        double axisSize = size.getHeight();
        if (!isVertical()) {
            axisSize = size.getWidth();
        }
        return axisSize;
    }

    /**
     * Builds source center, bends and target center with Y negated, then applies the same axis
     * swap and flip as getAxisCoordinate and getAxisCenter.
     */
    private TSPoint[] getEdgePoints(TSDEdge edge) {

        int count = edge.numberOfPathNodes() + 2;
        TSPoint[] points = new TSPoint[count];
        points[0] = new TSPoint(
                edge.getLocalSourceCenter().getX(),
                -edge.getLocalSourceCenter().getY());
        points[count - 1] = new TSPoint(
                edge.getLocalTargetCenter().getX(),
                -edge.getLocalTargetCenter().getY());
        int i = 1;
        for (Iterator iter = edge.bendIterator();
             iter.hasNext();) {
            TSPNode bend = (TSPNode) iter.next();
            points[i++] = new TSPoint(
                    bend.getLocalCenterX(),
                    -bend.getLocalCenterY());
        }
        // For a non-vertical layout, X becomes the original local Y and Y becomes the negated
        // local X.
        if (!isVertical()) {
            for (int j = 0; j < count; j++) {
                double x = ((TSConstPoint) points[j]).getX();
                points[j].setX(-((TSConstPoint) points[j]).getY());
                points[j].setY(-x);
            }
        }
        if (isFlipped()) {
            for (int j = 0; j < count; j++) {
                points[j].setY(-((TSConstPoint) points[j]).getY());
            }
        }
        return points;
    }

    /**
     * True for orientations 1 and 3; 0 and 2 swap axes in every helper.
     */
    private boolean isVertical() {
        return (orientation != 0)
                && (orientation != 2);
    }

    private boolean isFlipped() {
        return (orientation == 1) ||
               (orientation == 0);
    }

}
