package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.NodeBucket;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintSolverWrapper;
import com.ralrotro.algorithm.layout.util.IndexedSorter;
import com.ralrotro.algorithm.layout.util.IndexedPair;
import com.ralrotro.algorithm.layout.util.ConstraintPositionSolver;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

public class CoordinateAssigner extends LayeredLayoutAlgorithm {
    private IndexedSorter layoutUtil;
    private TSDGraph graph;
    private LayeredGraph layeredGraph;
    private ConstraintSolverWrapper layerInfo;
    /**
     * Variable that stores diagram orientation.
     * 
     */
    private int orientation;
    private int componentCount;
    private double minSpacing;
    private int[] nodeOrder;
    private int nodeCount;
    private double[][] nodeBounds;
    private NodeBucket[] blocks2;
    private boolean alternateSpacing;
    private boolean isReversed;
    /**
     * A mapping of nodes to their corresponding integer indices.
     * 
     */
    private Map nodeIndex;
    private int dummyBase;
    private int connectionCount;
    private double[] centers;
    /**
     * Width of each node indexed by node number.
     * 
     */
    private double[] nodeWidths;
    /**
     * Height value of each node indexed by node number.
     * 
     */
    private double[] nodeHeights;
    private boolean[] fixedFlags;
    private boolean[] isSpecial;
    private boolean[] isTerminal;
    /**
     * The array of layered edges.
     * 
     */
    private LayeredEdge[] layeredEdges;
    /**
     * Indices of source nodes for each edge.
     * 
     */
    private int[] edgeSource;
    /**
     * Indices of target nodes for each edge.
     * 
     */
    private int[] edgeTarget;
    /**
     * Edge source connector points, relative to their node centers.
     * 
     */
    private TSPoint[] leftPoints;
    /**
     * Edge target connectors points relative to their node centers.
     * 
     */
    private TSPoint[] endPoints;
    /**
     * Border points written only for source ends assigned to the y < 0 side.
     */
    private TSPoint[] lowerPoints;
    /**
     * Border points written only for target ends assigned to the y > 0 side.
     */
    private TSPoint[] headPoints;
    /**
     * Entries on the y < 0 side of a node, taken only from source ends, as pairs of edge index and
     * direction.
     */
    private ArrayList[] incoming;
    /**
     * Entries on the y > 0 side, taken only from target ends.
     */
    private ArrayList[] outgoing;
    private ArrayList[] topInEdges;
    private ArrayList[] bottomInEdges;
    private ArrayList[] inLinks;
    private ArrayList[] bottomOutEdges;
    /**
     * leftPaired and leftOpen mark a source end placed on the left or right side; bottomFlags and
     * markedD do the same for a target end.
     */
    private boolean[] leftPaired;
    private boolean[] bottomFlags;
    private boolean[] leftOpen;
    private boolean[] markedD;
    private boolean[] activeFlags;
    private boolean[] edgeHorizontal;
    private boolean[] edgeSkipped;
    
    /**
     * Calculates the connector points of each edge relative to its nodes
     * and spreads the points that share a node side.
     * 
     */
    private void buildEdgeConstraints() {
        // lists gathers entries for the left side (x = -halfWidth) and lists1 for the right side.
        // Direction 1 marks a source end and -1 a target end.
        ArrayList[] lists = new ArrayList[dummyBase];
        ArrayList[] lists1 = new ArrayList[dummyBase];
        incoming = new ArrayList[dummyBase];
        outgoing = new ArrayList[dummyBase];
        topInEdges = new ArrayList[dummyBase];
        bottomInEdges = new ArrayList[dummyBase];
        inLinks = new ArrayList[dummyBase];
        bottomOutEdges = new ArrayList[dummyBase];
    
        for (int i = 0; i < dummyBase; i++) {
            lists[i] = new ArrayList();
            lists1[i] = new ArrayList();
            incoming[i] = new ArrayList();
            outgoing[i] = new ArrayList();
            topInEdges[i] = new ArrayList();
            bottomInEdges[i] = new ArrayList();
            inLinks[i] = new ArrayList();
            bottomOutEdges[i] = new ArrayList();
            fixedFlags[i] = false;
        }
    
        leftPaired = new boolean[connectionCount];
        bottomFlags = new boolean[connectionCount];
        leftOpen = new boolean[connectionCount];
        markedD = new boolean[connectionCount];
        for (int i = 0; i < connectionCount; i++) {
            leftPaired[i] = false;
            bottomFlags[i] = false;
            leftOpen[i] = false;
            markedD[i] = false;
        }
    
        for (int i = 0; i < connectionCount; i++) {
            LayeredEdge layeredEdge = layeredEdges[i];
            TSDEdge edge = layeredEdge.getDrawEdge();
    
            TSConnector targetConnector;
            TSConnector sourceConnector;
    
            // targetConnector is the connector at the layered source node: the drawing edge's
            // source connector, or its target connector when the layered edge is reversed.
            if (layeredEdge.isReversed()){
                targetConnector = edge.getTargetConnector();
                sourceConnector = edge.getSourceConnector();
            } else{
                targetConnector = edge.getSourceConnector();
                sourceConnector = edge.getTargetConnector();
            }
    
            // activeFlags marks a pinned source end, edgeHorizontal a pinned target end, and
            // edgeSkipped either one. An end without a usable connector keeps the (0, 0) center
            // point.
            activeFlags[i] = false;
            edgeHorizontal[i] = false;
            edgeSkipped[i] = false;
            leftPoints[i] = new TSPoint(0.0, 0.0);
    
            // Dummy nodes, missing connectors and connectors in excludedConnectors() leave the
            // source end at the node center.
            if (!((LayeredNode) layeredEdge.getSourceNode()).isDummy() && targetConnector != null && !excludedConnectors().contains(targetConnector)) {
                fixedFlags[edgeSource[i]] = true;
                TSConstPoint point = connectorOffset(targetConnector);
    
                double x = point.getX();
                double y = point.getY();
    
                double halfWidth = nodeWidths[edgeSource[i]] / 2;
                double halfHeight = nodeHeights[edgeSource[i]] / 2;
    
                // Clamp the offset onto the node box. Width 40 gives halfWidth 20, so x = 35
                // becomes 20.
                if (x < -halfWidth){
                    x = -halfWidth;
                } else if (halfWidth < x){
                    x = halfWidth;
                }
    
                if (y < -halfHeight){
                    y = -halfHeight;
                } else if (halfHeight < y){
                    y = halfHeight;
                }
    
                // Self-loops keep the clamped offset and join no side list.
                if (layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) {
                    int nodeIdx = (Integer) nodeIndex.get(
                            layeredEdge.getSourceNode());

                    // Offsets within minSpacing / 100 of the center on both axes stay put and are
                    // not spread. minSpacing 20 gives a tolerance of 0.2.
                    if (Math.abs(x) > minSpacing / 100.0D
                            || Math.abs(y) > minSpacing / 100.0D) {

                        // With x < 0, only the left side or the y < 0 side is tried. A point
                        // matching neither keeps its clamped offset and is not spread.
                        if (x < 0.0D) {
                            // The diagonal tests split the box with 45-degree lines from its
                            // corners. For a 40 x 20 node, halfHeight - halfWidth is -10. The
                            // point (-20, 0) gives x + y = -20 and x - y = -20, so it goes to the
                            // left side. The point (-5, -10) has x - y = 5 and falls to the y < 0
                            // branch.
                            if (x + y < halfHeight - halfWidth
                                    && x - y <= halfHeight - halfWidth) {
                                lists[nodeIdx].add(new IndexedPair(
                                        new Integer(i), new Integer(1)));
                                leftPaired[i] = true;
                                x = -halfWidth;
                            } else if (x - y > halfHeight - halfWidth
                                    && y < 0.0D) {
                                // The real border point is kept in lowerPoints for spreading along
                                // the y < 0 side, while leftPoints gets (-halfWidth, -x).
                                incoming[nodeIdx]
                                        .add(new IndexedPair(new Integer(i),
                                                new Integer(-1)));
                                topInEdges[nodeIdx]
                                        .add(new Integer(i));
                                leftPaired[i] = true;
                                lowerPoints[i] = new TSPoint(x, -halfHeight);
                                y = -x;
                                x = -halfWidth;
                            }
                        } else if (halfWidth - halfHeight < x - y
                                && halfWidth - halfHeight <= x + y) {
                            lists1[nodeIdx].add(new IndexedPair(
                                    new Integer(i), new Integer(1)));
                            leftOpen[i] = true;
                            x = halfWidth;
                        } else if (halfWidth - halfHeight > x + y && y < 0.0D) {
                            // Direction is 1 here against -1 for x < 0. The incoming comparator
                            // uses it as a tie-breaker after the position along the side.
                            incoming[nodeIdx].add(new IndexedPair(new Integer(i),
                                    new Integer(1)));
                            inLinks[nodeIdx]
                                    .add(new Integer(i));
                            leftOpen[i] = true;
                            lowerPoints[i] = new TSPoint(x, -halfHeight);
                            // leftPoints gets (halfWidth, x), while the border point goes to
                            // lowerPoints.
                            y = x;
                            x = halfWidth;
                        }
                    }
                }
                leftPoints[i].setLocation(x, y);
                activeFlags[i] = true;
                edgeSkipped[i] = true;
            }
    
            endPoints[i] = new TSPoint(0.0D, 0.0D);
    
            // The target end gets the same clamping and classification, with y > 0 as the corner
            // side and headPoints holding its border point. Direction -1 marks a target end in
            // lists and lists1.
            if (!((LayeredNode) layeredEdge.getTargetNode()).isDummy()
                    && sourceConnector != null) {
                if (!excludedConnectors().contains(sourceConnector)) {
                    fixedFlags[edgeTarget[i]] = true;
                    TSConstPoint point = connectorOffset(sourceConnector);
                    double x = point.getX();
                    double y = point.getY();
                    double halfWidth = nodeWidths[edgeTarget[i]] / 2.0D;
                    double height = nodeHeights[edgeTarget[i]] / 2.0D;
    
                    if (x < -halfWidth) {
                        x = -halfWidth;
                    } else if (halfWidth < x) {
                        x = halfWidth;
                    }
    
                    if (y < -height) {
                        y = -height;
                    } else if (height < y) {
                        y = height;
                    }
    
                    if (layeredEdge.getSourceNode() != layeredEdge.getTargetNode()) {
                        int nodeIdx = (Integer) nodeIndex.get(
                            layeredEdge.getTargetNode());
    
                        if (Math.abs(x) > minSpacing / 100.0D
                            || Math.abs(y) > minSpacing / 100.0D) {
                            if (x < 0.0D) {
                                if (x + y <= height - halfWidth && x - y < height - halfWidth){
                                    lists[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                    bottomFlags[i] = true;
                                    x = -halfWidth;
                                } else if (x + y > height - halfWidth && y > 0.0D){
                                    outgoing[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                    bottomInEdges[nodeIdx].add(new Integer(i));
                                    bottomFlags[i] = true;
                                    headPoints[i] = new TSPoint(x, height);
                                    y = x;
                                    x = -halfWidth;
                                }
                            } else if (halfWidth - height <= x - y && x + y > halfWidth - height) {
                                lists1[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(-1)));
                                markedD[i] = true;
                                x = halfWidth;
                            } else if (halfWidth - height > x - y && y > 0.0D) { 
                                outgoing[nodeIdx].add(new IndexedPair(new Integer(i), new Integer(1)));
                                bottomOutEdges[nodeIdx].add(new Integer(i));
                                markedD[i] = true;
                                headPoints[i] = new TSPoint(x, height);
                                y = -x;
                                x = halfWidth;
                            }
                        }
                    }
                    endPoints[i].setLocation(x, y);
                    edgeHorizontal[i] = true;
                    edgeSkipped[i] = true;
                }
            }
    
            // For self-loops, swap the ends so leftPoints holds the one with the smaller x.
            if (layeredEdge.getSourceNode() == layeredEdge.getTargetNode() && endPoints[i].getX() < leftPoints[i].getX()) {
                TSPoint point = endPoints[i];
    
                endPoints[i] = leftPoints[i];
                leftPoints[i] = point;
            }
        }
    
        // List order after sorting is the order of the spread positions, so each comparator
        // decides which edge gets which slot.
        for (int i = 0; i < dummyBase; i++) {
            
            // Left side order: position along the side, then direction. For target ends (t < 0),
            // ties are broken by descending far x, then near connector x, then edge index; source
            // ends use ascending order. The edge index makes the order total.
            spreadPinned(nodeHeights[i], lists[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeys(obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeys(obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(s1 - s2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // Same keys as the left side, with the t < 0 and t >= 0 tie-breaks swapped, so ties
            // order as the mirror image.
            spreadPinned(nodeHeights[i], lists1[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeys(obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeys(obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(s1 - s2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(y1 - y2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // y < 0 side: sorted by the border x from lowerPoints, then direction. The far x
            // always runs descending, while connector y runs ascending only for direction 1.
            spreadPinnedAt(-1, nodeWidths[i], incoming[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeysAt(-1, obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeysAt(-1, obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(y1 - y2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
            // y > 0 side: sorted by headPoints x. Connector y runs ascending for direction -1 and
            // descending for direction 1, the reverse of the incoming order.
            spreadPinnedAt(1, nodeWidths[i], outgoing[i], new Comparator() {
    
                public int compare(Object obj, Object obj1) {
                    double[] values = new double[5];
                    fillSortKeysAt(1, obj, values);
                    double x1 = values[0];
                    double y1 = values[1];
                    double s1 = values[2];
                    double t1 = values[3];
                    double e1 = values[4];
                    fillSortKeysAt(1, obj1, values);
                    double x2 = values[0];
                    double y2 = values[1];
                    double s2 = values[2];
                    double t2 = values[3];
                    double e2 = values[4];
                    int result = signOf(y1 - y2);
    
                    if (result == 0) {
                        result = signOf(t1 - t2);
                    }
    
                    if (result == 0) {
                        if (t1 < 0.0D) {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        } else {
                            result = -signOf(x1 - x2);
    
                            if (result == 0) {
                                result = -signOf(s1 - s2);
    
                                if (result == 0) {
                                    result = -signOf(e1 - e2);
                                }
                            }
                        }
                    }
    
                    return result;
                }
            });
        }
    }
    
  /**
    * Fills the sort keys of an edge entry on a left or right node side.
    * 
    * @param obj The edge index and direction pair.
    * @param values Receives the five sort keys.
    */
    private void fillSortKeys(Object obj, double[] values) {
        // Keys: [0] a node center plus a connector x offset, [1] a connector x offset, [2] y of
        // the point on this side, [3] direction, [4] edge index.
        int index = (Integer) ((IndexedPair)obj).getIndex();
    
        values[3] = ((Integer) ((IndexedPair) obj).getDirection()).intValue();
    
        if (values[3] < 0.0D) {
            values[0] = centers[edgeSource[index]]
                    + connectorOffset(targetConnectorOf(index)).getX();
            values[1] = connectorOffset(sourceConnectorOf(index)).getX();
            values[2] = ((TSConstPoint) endPoints[index]).getY();
        } else {
            values[0] = centers[edgeTarget[index]]
                    + connectorOffset(sourceConnectorOf(index)).getX();
            values[1] = connectorOffset(targetConnectorOf(index)).getX();
            values[2] = ((TSConstPoint) leftPoints[index]).getY();
        }
    
        values[4] = index;
    }
    
  /**
    * Fills the sort keys of an edge entry on the given node side.
    * 
    * @param side The node side.
    * @param obj The edge index and direction pair.
    * @param values Receives the five sort keys.
    */
    private void fillSortKeysAt(int side, Object obj, double[] values) {
        // Keys: [1] is the border x, and [2] is a connector y offset used as a tie-break.
        int index = (Integer) ((IndexedPair) obj).getIndex();
    
        if (side < 0) {
            values[0] = centers[edgeTarget[index]]
                    + connectorOffset(sourceConnectorOf(index)).getX();
            values[1] = ((TSConstPoint) lowerPoints[index]).getX();
            values[2] = connectorOffset(targetConnectorOf(index)).getY();
        } else {
            values[0] = centers[edgeSource[index]]
                    + connectorOffset(targetConnectorOf(index)).getX();
            values[1] = ((TSConstPoint) headPoints[index]).getX();
            values[2] = connectorOffset(sourceConnectorOf(index)).getY();
        }
    
        values[3] = ((Integer) ((IndexedPair) obj).getDirection()).intValue();
        values[4] = index;
    }
    
    /**
     * Returns the connector of the edge at the end whose node is not in the
     * higher layer.
     * 
     * @param index The index of the layered edge that is to be queried.
     * @return The connector at that end of the edge.
     */
    private TSConnector targetConnectorOf(int index) {
        TSDEdge edge = layeredEdges[index].getDrawEdge();
        LayeredNode sourceNode = layeredGraph.getLayeredNode((TSDNode) edge.getSourceNode());
        LayeredNode targetNode = layeredGraph.getLayeredNode((TSDNode) edge.getTargetNode());
        TSConnector connector;
    
        // Equal layers take the else branch and return the source connector.
        if (sourceNode.getLayer() > targetNode.getLayer()) {
            connector = edge.getTargetConnector();
        } else {
            connector = edge.getSourceConnector();
        }
    
        return connector;
    }
    
    /**
     * Returns the connector of the edge at the end opposite to the one
     * returned by targetConnectorOf.
     * 
     * @param index The index of the layered edge to be queried.
     * @return The connector at that end of the edge.
     */
    private TSConnector sourceConnectorOf(int index) {
        TSDEdge edge = layeredEdges[index].getDrawEdge();
        LayeredNode sourceNode = layeredGraph.getLayeredNode((TSDNode) edge.getSourceNode());
        LayeredNode targetNode = layeredGraph.getLayeredNode((TSDNode) edge.getTargetNode());
        TSConnector connector;
   
        // Equal layers return the target connector, so this method and targetConnectorOf always
        // return opposite ends.
        if (sourceNode.getLayer() > targetNode.getLayer()) {
            connector = edge.getSourceConnector();
        } else {
            connector = edge.getTargetConnector();
        }
    
        return connector;
    }
    
    // Connector position relative to its owner's center, rotated to the orientation.
    private TSPoint connectorOffset(TSConnector connector) {
        // A null connector gives (0, 0), so ends without a connector sort and spread as if at the
        // center. Proportional offsets scale with the owner's local size: width 40 with
        // proportional 0.25 and constant 2 gives 12.
        TSPoint point = new TSPoint(0.0, 0.0);
    
        if (connector != null) {
           TSDNode owner = (TSDNode) connector.getOwner();
           double xOffset = connector.getConstantXOffset()
                    + owner.getLocalWidth()
                    * connector.getProportionalXOffset();
           double yOffset =  connector.getConstantYOffset()
                   + owner.getLocalHeight()
                    * connector.getProportionalYOffset();
           // With (a, b) the unrotated offsets: orientation 0 gives (b, a), 1 gives (a, b), 2
           // gives (b, -a), and any other value gives (a, -b).
           double px = xOffset;
           double py = -yOffset;
    
            if (orientation == 0 || orientation == 2){
                px = yOffset;
                py = -xOffset;
            }
    
            if (orientation == 1 || orientation == 0) {
                py = -py;
            }
    
          point.setLocation(px, py);
        }
    
        return point;
    }
    
  /**
    * Spreads the connector points of edges on a left or right node side.
    * 
    * @param span The length of the node side.
    * @param list The edge entries on that side.
    * @param comparator The comparator to compare edges.
    */
    private void spreadPinned(double span,
            ArrayList list,
            Comparator comparator) {
        int size = list.size();
    
        if (size == 0) {
            return;
        } else {
            Collections.sort(list, comparator);
            double[] keys = new double[size];
            double[] lows = new double[size];
            double[] factors = new double[size];
            double[] out = new double[size];
            // The gap is span / (size + 1), capped by balancedSpacing(). A side 30 high with 2
            // entries gives 10.
            double min = Math.min((double) (span / (size + 1)),
                   balancedSpacing());
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getIndex();
    
                if ((Integer) ((IndexedPair) list.get(i)).getDirection() < 0) {
                    lows[i] = ((TSConstPoint) endPoints[index]).getY();
                    // The factor is 1 - connectorX / pointX. A connector on the border gives 0,
                    // which holds the point at its original position in solveSpread. A connector
                    // at the center gives 1, which leaves the point free to move. Example:
                    // connector x -5 on a side at x -20 gives 0.75. pointX is ±halfWidth for every
                    // list entry.
                    factors[i] = 1.0D
                            - connectorOffset(sourceConnectorOf(index))
                                            .getX() / ((TSConstPoint) endPoints[index]).getX();
                } else {
                    lows[i] = ((TSConstPoint) leftPoints[index]).getY();
                    factors[i] = 1.0D
                            - connectorOffset(targetConnectorOf(index))
                                            .getX()
                                    / ((TSConstPoint) leftPoints[index]).getX();
                }
    
                keys[i] = min;
            }
    
            solveSpread(span, size, keys, lows, factors, out);
    
            // Results go back in list order. A negative direction writes endPoints (a target end);
            // otherwise leftPoints (a source end).
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getIndex();
    
                if ((Integer) ((IndexedPair) list.get(i)).getDirection() < 0) {
                    endPoints[index].setY(out[i]);
                } else {
                    leftPoints[index].setY(out[i]);
                }
            }
        }
    }
    
  /**
    * Spreads the connector points of edges on the given node side.
    * 
    * @param side The node side.
    * @param span The length of the node side.
    * @param list The edge entries on that side.
    * @param comparator The comparator to compare edges.
    */
    private void spreadPinnedAt(int side,
            double span,
            ArrayList list,
            Comparator comparator) {
        int size = list.size();
    
        if (size == 0) {
            return;
        } else {
            Collections.sort(list, comparator);
            double[] keys = new double[size];
            double[] lows = new double[size];
            double[] factors = new double[size];
            double[] out = new double[size];
            // Same as spreadPinned, but span is the node width and the cap is
            // balancedAlternateSpacing(). Factors use connector y over the border point's y, which
            // is ±halfHeight.
            double min = Math.min((double) (span / (size + 1)), balancedAlternateSpacing());
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getIndex();
    
                if (side < 0) {
                    lows[i] = ((TSConstPoint) lowerPoints[index]).getX();
                    factors[i] = 1.0D
                            - connectorOffset(targetConnectorOf(index)).getY()
                                    / ((TSConstPoint) lowerPoints[index]).getY();
                } else {
                    lows[i] = ((TSConstPoint) headPoints[index]).getX();
                    factors[i] = 1.0D
                            - connectorOffset(sourceConnectorOf(index)).getY()
                                    / ((TSConstPoint) headPoints[index]).getY();
                }
    
                keys[i] = min;
            }
    
            solveSpread(span, size, keys, lows, factors, out);
    
            for (int i = 0; i < size; ++i) {
                int index = (Integer) ((IndexedPair) list.get(i)).getIndex();
    
                if (side < 0) {
                    lowerPoints[index].setX(out[i]);
                } else {
                    headPoints[index].setX(out[i]);
                }
            }
        }
    }
    
  /**
    * Method to solve the spread of edges in a node.
    * 
    * @param span The node span.
    * @param count The number of edges.
    * @param keys The keys.
    * @param lows The original positions.
    * @param factors The constraint factors.
    * @param out To store constraints solution.
    */
    private void solveSpread(double span, int count, double[] keys, double[] lows, double[] factors, double[] out) {
        // Precondition: count >= 1 and every array is in sorted list order. Callers return early
        // on empty lists.
        ConstraintPositionSolver.spread(count, keys, lows, out);
        // The usable range is the side shrunk by minSpacing / 100 at each end, but never past 0.
        // Span 30 with minSpacing 20 gives [-14.8, 14.8]; span 0.1 gives [0, 0].
        double min = Math.min(0.0D, -span / 2.0D + minSpacing / 100.0D);
        double max = Math.max(0.0D, span / 2.0D - minSpacing / 100.0D);
        double minimum = out[0];
        double maximum = out[count - 1];
    
        if (minimum < min || max < maximum) {
            // If the run is too wide to fit, rescale it so the first point lands at min and the
            // run covers span. The final clamp pulls any excess back to max. Here maximum >
            // minimum because max - min >= 0, so the division cannot be by zero.
            if (max - min < maximum - minimum) {
                for (int j = 0; j < count; ++j) {
                    out[j] = min + (out[j] - minimum) / (maximum - minimum)
                            * span;
                }
            } else if (minimum < min) {
                // If the run fits but lies partly outside, shift the whole run into range and keep
                // its gaps.
                for (int j = 0; j < count; ++j) {
                    out[j] = out[j] + (min - minimum);
                }
            } else if (max < maximum) {
                for (int j = 0; j < count; ++j) {
                    out[j] = out[j] - (maximum - max);
                }
            }
        }
    
        // Forward pass: a point moved below its original position keeps only a factor share of
        // that move. The factor is the smallest one seen since the last point that did not move
        // down, so a pinned point also holds back the points after it. Example: factors 0.5 then
        // 1, both moved down 4, so each ends up moving only 2.
        double factor = 1.0D;
    
        for (int j = 0; j < count; ++j) {
            if (out[j] < lows[j]) {
                factor = Math.min(factor, Math.max(0.0D, factors[j]));
                out[j] = lows[j] + (out[j] - lows[j]) * factor;
            } else {
                factor = 1.0D;
            }
        }
    
        factor = 1.0D;
    
        // The backward pass does the same for upward moves, starting from the last entry.
        for (int j = count - 1; j > -1; --j) {
            if (out[j] > lows[j]) {
                factor = Math.min(factor, Math.max(0.0D, factors[j]));
                out[j] = lows[j] + (out[j] - lows[j]) * factor;
            } else {
                factor = 1.0D;
            }
        }
    
        // The final clamp keeps every result within [min, max], whatever the passes did.
        for (int j = 0; j < count; ++j) {
            out[j] = Math.max(out[j], min);
            out[j] = Math.min(out[j], max);
        }
    }
    
    /**
     * Reads leftPoints and endPoints, so it needs buildEdgeConstraints to have filled them. Edges
     * that are not self-loops keep nodeOrder 0 from the new array.
     */
    private void classifyEdges() {
      /* Classifying self-loops. */
      nodeOrder = new int[connectionCount];
      isSpecial = new boolean[dummyBase];
      isTerminal = new boolean[dummyBase];
      
      for (int i = 0; i < dummyBase; ++i)
      {
        isSpecial[i] = false;
        isTerminal[i] = false;
      }
      
      for (int i = 0; i < connectionCount; ++i)
      {
        int node = edgeSource[i];
        
        if (node == edgeTarget[i])
        {
          // With minSpacing 20, loop ends at y -3 and 2 sum to -1, which is below -0.2, so the
          // loop marks the node in isSpecial.
          if (leftPoints[i].getY() + ((TSConstPoint)endPoints[i]).getY() <
            -minSpacing / 100.0D)
          {
            nodeOrder[i] = 0;
            isSpecial[node] = true;
          }
          else
          {
            nodeOrder[i] = 1;
            isTerminal[node] = true;
          }
        }
      }
    }
    
    /**
     * Set the default values for the 'reversed' and 'alternateSpacing'
     * booleans, depending on the value of orientation.
     */
    private void setOrientationFlags() {
        // alternateSpacing is true exactly where connectorOffset keeps the x axis (orientation not
        // 0 or 2). isReversed matches the orientations where it flips y (1 and 0).
        alternateSpacing = orientation != 0
                && orientation != 2;
        isReversed = orientation == 1
                || orientation == 0;
    }
}
