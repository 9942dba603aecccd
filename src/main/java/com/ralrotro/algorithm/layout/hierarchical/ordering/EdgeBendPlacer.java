package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.geometry.TSConstSize;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.ListSorter;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Algorithm that sorts the nodes of each layer by their current drawing
 * positions, interpolating the positions of dummy nodes from the edge bends.
 */
public class EdgeBendPlacer extends AbstractDrawingGraphAlgorithm {

    /**
     * A reference to the drawing graph.
     */
    private TSDGraph graph;

    /**
     * Provides a copy of the graph with layering information.
     */
    private LayeredGraph layeredGraph;

    /**
     * Specifies the layout orientation.
     */
    private int direction;

    /**
     * Runs the algorithm.
     */
    protected void run() {

        // Initialize contextual data.
        loadContext();

        // Compute bend positions and sort the layers accordingly.
        applyBendPositions();

    }

    /**
     * Loads graph and layout data from the input object.
     */
    private void loadContext() {

        OrderingParams params = (OrderingParams)getInput();

        // Initialize fields.
        graph = params.getDrawingGraph();
        layeredGraph = params.getLayeredGraph();
        direction = params.getMode();

    }

    /**
     * Constructs a mapping of positions for each edge's bend, interpolates
     * values for dummy nodes, and finally sorts the nodes on each level by
     * X-position.
     */
    private void applyBendPositions() {

        // Compute the edge points in layer units.
        Map bends = computeBendPositions();

        // Interpolate undefined positions from existing values.
        Map gapPositions = interpolateBends(bends);

        // Sort layers by X-position of corresponding nodes.
        sortLayers(gapPositions);

    }

    /**
     * Calculates the points of each edge with their Y-values expressed
     * in layer units.
     *
     * @return A mapping of edges to their points.
     */
    private Map computeBendPositions() {

        Map map = new HashMap();
        // The number of layers.
        int levels = layeredGraph.getLayerCount();

        // Loop through the levels to find those with fixed nodes.
        int counter = 0;
        boolean[] layeredLevels = new boolean[levels];

        for (int layer = 0; layer < levels; layer++) {

            layeredLevels[layer] = false;
            for (Iterator iterator = layeredGraph.getLayer(layer).iterator();
                    iterator.hasNext() && !layeredLevels[layer];) {
                LayeredNode layeredNode = (LayeredNode)iterator.next();

                // Only nodes that are fixed and real (neither movable nor dummy) anchor a layer's
                // position across the layers.
                if (!layeredNode.isMovable() && !layeredNode.isDummy()) {
                    layeredLevels[layer] = true;
                }
            }

            if (layeredLevels[layer]) {
                counter++;
            }

        }

        // Exit if no layered levels are found.
        if (counter == 0) {
            // With no fixed layers the map is empty, so interpolateBends would fail on any edge it
            // does not skip.
            return map;
        }

        double[] realBendWidth = new double[counter];
        double[] coordinates = new double[counter];
        int index = 0;

        for (int layer = 0; layer < levels; layer++) {

            // Proceed if current layer has fixed nodes.
            if (layeredLevels[layer]) {

                List listOfLayers = layeredGraph.getLayer(layer);

                int numberOfNodes = 0;
                double maxBendWidth = 0;
                double centerSum = 0;
                double bestCenter = 0;
                // These start as an unbounded interval and shrink to the overlap of all node
                // extents. If they cross, the nodes do not all overlap.
                double leftMost = -Double.MAX_VALUE;
                double rightMost = Double.MAX_VALUE;

                for (LayeredNode layeredNode : (List<LayeredNode>)listOfLayers) {

                    // Consider nodes that are neither movable nor dummy.
                    if (!layeredNode.isMovable() && !layeredNode.isDummy()) {

                        numberOfNodes++;
                        TSDNode node = layeredNode.getOriginalNode();

                        // Update optimal center.
                        double coordinate = getOrderValue(node);
                        double bendWidth = getNodeThickness(node);

                        if (maxBendWidth < bendWidth) {
                            maxBendWidth = bendWidth;
                            bestCenter = coordinate;
                        }
                        centerSum += coordinate;

                        // Update left and right extents of optimal center.
                        leftMost = Math.max(leftMost, coordinate - bendWidth / 2);
                        rightMost = Math.min(rightMost, coordinate + bendWidth / 2);

                    }

                }

                // Get the mean of the centers of the considered nodes.
                double meanCenter = centerSum / numberOfNodes;
                realBendWidth[index] = maxBendWidth;

                // If all considered nodes overlap, use the center of the
                // thickest node, otherwise use the mean center.
                if (leftMost <= rightMost) {
                    coordinates[index] = bestCenter;
                } else {
                    coordinates[index] = meanCenter;
                }

                index++;

            }

        }

        // Average the widths of adjacent levels.
        for (int layeredLevel = 0; layeredLevel < counter - 1; layeredLevel++) {
            // After this loop each entry except the last holds the mean thickness of two adjacent
            // fixed layers, taken as the gap between them. The last entry keeps its own thickness.
            realBendWidth[layeredLevel] = (realBendWidth[layeredLevel] + realBendWidth[layeredLevel + 1]) / 2;
        }

        // Calculate optimal coordinates.
        double[] optimal = new double[counter];
        // The solver adjusts the layer centers using the gap widths. Its exact ordering rules are
        // defined in ConstraintPositionSolver.spread.
        ConstraintPositionSolver.spread(counter, realBendWidth, coordinates, optimal);

        // Store results of algorithm in optimals.
        double[] optimals = new double[levels];
        // A layer that comes before the first fixed layer takes the front edge of that first fixed
        // layer.
        double front = optimal[0] - realBendWidth[0] / 2;
        int layeredIndex = 0;

        for (int layer = 0; layer < levels; layer++) {
            if (layeredLevels[layer]) {
                optimals[layer] = optimal[layeredIndex];
                front = optimals[layer] + realBendWidth[layeredIndex] / 2;
                layeredIndex++;
            } else {
                // A layer without fixed nodes inherits the far edge of the previous fixed layer,
                // so optimals is non-decreasing as long as optimal is.
                optimals[layer] = front;
            }
        }

        // Express the points of each edge in layer units.
        for (TSDEdge edge : (List<TSDEdge>)graph.edges()) {

            TSDNode n1 = (TSDNode)edge.getSourceNode();
            TSDNode n2 = (TSDNode)edge.getTargetNode();
            LayeredNode ln1 = layeredGraph.getNode(n1);
            LayeredNode ln2 = layeredGraph.getNode(n2);
            int start = ln1.getLayer();
            int end = ln2.getLayer();

            // Only edges between two fixed ends on different layers are converted.
            if (ln1.isMovable() || ln2.isMovable() || start == end) {
                continue;
            }

            double s = (double) start, e = (double) end;

            // Store the source and target points.
            TSPoint[] bendPositions = getEdgePoints(edge);

            int lastBendPosition = bendPositions.length;
            // The end points snap exactly to their integer layer indices.
            bendPositions[0].setY(s);
            bendPositions[lastBendPosition - 1].setY(e);

            for (int pointIndex = 1; pointIndex < lastBendPosition - 1; pointIndex++) {

                double position = bendPositions[pointIndex].getY();

                int begin = 0, last = levels - 1;
                // Binary search for the largest begin such that optimals[begin] <= position. The
                // result is clamped to the range [0, levels-2].
                while (begin + 1 < last) {
                    int middle = (begin + last) / 2;
                    if (optimals[middle] <= position) {
                        begin = middle;
                    } else {
                        last = middle;
                    }
                }

                // Linear interpolation into layer units. For example, with optimals 10 and 20 and
                // a position of 15, the result is begin + 0.5. If two neighbouring optimals are
                // equal, this divides by zero.
                bendPositions[pointIndex].setY(begin + (position - optimals[begin]) / (optimals[last] - optimals[begin]));

            }

            map.put(edge, bendPositions);

        }

        return map;

    }

    /**
     * Interpolates a position for each dummy node along the points of
     * its edge.
     *
     * @param bends A mapping of edges to their points.
     * @return A map of X-positions indexed by <code>LayeredNode</code>s.
     */
    private Map interpolateBends(Map bends) {

        Map map = new HashMap();
        for (TSDEdge edge : (List<TSDEdge>)graph.edges()) {

            // Get the layer of the source and target nodes
            TSDNode n1 = (TSDNode)edge.getSourceNode();
            TSDNode n2 = (TSDNode)edge.getTargetNode();
            LayeredNode ln1 = layeredGraph.getNode(n1);
            LayeredNode ln2 = layeredGraph.getNode(n2);
            int start = ln1.getLayer();
            int end = ln2.getLayer();

            // Skip edges with movable ends, without dummy nodes,
            // or within a single layer.
            if (ln1.isMovable() || ln2.isMovable() || layeredGraph.getDummyNodes(edge).isEmpty() ||
                    start == end) {
                continue;
            }

            // This array is the same one stored in the map, so reversing it here also changes the
            // bends map.
            TSPoint[] points = (TSPoint[]) bends.get(edge);
            int size = points.length;

            // If the edge goes from a higher to a lower layer, reverse the points.
            if (start > end) {

                // Reorder points.
                for (int counter = 0; counter < size / 2; counter++) {
                    TSPoint temporary = points[counter];
                    points[counter] = points[size - 1 - counter];
                    points[size - 1 - counter] = temporary;
                }

                int temporary = start;
                start = end;
                end = temporary;

            }

            // Iterate through dummy nodes.
            Iterator iterator = layeredGraph.getDummyNodes(edge).iterator();

            // Initialize relevant data.
            int index = 1;
            int level = start + 1;
            double layerX = points[0].getX(
            );
            double layerY = start;

            // Assign positions to each of the dummy nodes.
            while (iterator.hasNext()) {

                double X = points[index].getX();
                double Y = points[index].getY();

                // The 0.1 tolerance lets a dummy on a layer that nearly coincides with a bend take
                // that segment.
                if (level < Y + 0.1) {

                    // X is interpolated along the current segment at the dummy's level. For
                    // example, from (0, 2) to (10, 4) at level 3, X is 5.
                    map.put(iterator.next(), new Double(layerX + (X - layerX) / (Y - layerY) * (level - layerY)));
                    level++;

                } else {

                    layerX = X;
                    layerY = Y;
                    index++;

                }

            }

        }

        return map;

    }

    /**
     * Sorts each layer by X-position of its corresponding nodes.
     *
     * @param bends A mapping of dummy nodes to their X-positions.
     */
    private void sortLayers(final Map bends) {

        // Only dummy nodes that have interpolated positions and fixed real nodes get a real key.
        // Movable nodes and dummy nodes without a position all sort at 0.
        for (int level = 0; level < layeredGraph.getLayerCount(); level++) {
            ListSorter.sort(layeredGraph.getLayer(level),
                    new Comparator() {

                        public int compare(Object object1, Object object2) {

                            LayeredNode layeredNode1 = (LayeredNode)object1;
                            LayeredNode layeredNode2 = (LayeredNode)object2;

                            // Store X-positions of both nodes.
                            double X1 = 0;
                            double X2 = 0;

                            // Get X-position of the first node.
                            if (layeredNode1.isDummy()) {
                                Object number = bends.get(layeredNode1);
                                if (number != null) {
                                    X1 = ((Double)number).doubleValue();
                                }
                            } else if (!layeredNode1.isMovable()) {
                                X1 = getLayerCoordinate(layeredNode1.getOriginalNode());
                            }

                            // Get X-position of the second node.
                            if (layeredNode2.isDummy()) {
                                Object number = bends.get(layeredNode2);
                                if (number != null) {
                                    X2 = ((Double)number).doubleValue();
                                }
                            } else if (!layeredNode2.isMovable()) {
                                X2 = getLayerCoordinate(layeredNode2.getOriginalNode());
                            }

                            // Initialize position container.
                            int order = 0;

                            // Determine the correct position of the nodes.
                            if (X1 < X2) {
                                order = -1;
                            } else if (X1 > X2) {
                                order = 1;
                            }

                            // Return the correct position.
                            return order;

                        }

                    });
        }

    }

    /**
     * Gets the local center coordinate of the node along its layer. Nodes
     * are ordered within a layer by this value.
     *
     * @param node The drawing node.
     * @return The local center coordinate of the node along its layer.
     */
    private double getLayerCoordinate(TSDNode node) {
        double centerX = node.getLocalCenterX();
        // The value returned along the layer is X for vertical stacking and Y otherwise.
        if (!usesVerticalAxis()) {
            centerX = node.getLocalCenterY();
        }
        return centerX;
    }

    /**
     * Gets the local center coordinate of the node across the layers.
     *
     * @param node The drawing node.
     * @return The local center coordinate of the node across the layers.
     */
    private double getOrderValue(TSDNode node) {
        // This is negated to match the negated Y that getEdgePoints uses, and then flipped again
        // for the reversed directions.
        double value = -node.getLocalCenterY();
        if (!usesVerticalAxis()) {
            value = -node.getLocalCenterX();
        }
        if (isReversed()) {
            value = -value;
        }
        return value;
    }

    /**
     * Gets the node thickness across the layers.
     *
     * @param node The drawing node.
     * @return The node thickness across the layers.
     */
    private double getNodeThickness(TSDNode node) {
        TSConstSize size = node.getLocalSize();
        double thickness = size.getHeight();
        if (!usesVerticalAxis()) {
            thickness = size.getWidth();
        }
        return thickness;
    }

    /**
     * Gets the edge points of the specified edge in a non-canonical format
     * but easy to manipulate.
     *
     * @param edge The original edge.
     * @return The list of edge points.
     */
    private TSPoint[] getEdgePoints(TSDEdge edge) {

        // Save source, its path nodes, and target.
        TSPoint[] points = new TSPoint[edge.numberOfPathNodes() + 2];

        // Set source and target points.
        points[0] = new TSPoint(edge.getLocalSourceCenter().getX(), -edge.getLocalSourceCenter().getY());
        points[points.length - 1] = new TSPoint(edge.getLocalTargetCenter().getX(), -edge.getLocalTargetCenter().getY());

        // Set all the path nodes in between the source and target.
        Iterator iterator = edge.bendIterator();
        int index = 1;
        while (iterator.hasNext()) {
            TSPNode node = (TSPNode)iterator.next();
            points[index++] = new TSPoint(node.getLocalCenterX(), -node.getLocalCenterY());
        }

        // If the layers are not stacked vertically, swap the x and y axes.
        if (!usesVerticalAxis()) {
            for (int counter = 0; counter < points.length; counter++) {
                double X = points[counter].getX();
                // The axes are rotated so that the coordinate across the layers always ends up in
                // Y.
                points[counter].setX(-points[counter].getY());
                points[counter].setY(-X);
            }
        }

        // If the direction is reversed, negate the Y-axis.
        if (isReversed()) {
            for (int counter = 0; counter < points.length; counter++) {
                points[counter].setY(-points[counter].getY());
            }
        }

        return points;

    }

    /**
     * Determines whether the layers are stacked along the vertical axis.
     *
     * @return <code>true</code> if it is vertical, <code>false</code> if
     *         it is horizontal.
     */
    private boolean usesVerticalAxis() {
        // Directions 0 and 2 stack the layers horizontally.
        return direction != 0 && direction != 2;
    }

    /**
     * Determines whether the coordinate across the layers is negated.
     *
     * @return <code>true</code> if it is negated, <code>false</code>
     *         otherwise.
     */
    private boolean isReversed() {
        // Directions 0 and 1 negate the coordinate across the layers.
        return direction == 1 || direction == 0;
    }

}
