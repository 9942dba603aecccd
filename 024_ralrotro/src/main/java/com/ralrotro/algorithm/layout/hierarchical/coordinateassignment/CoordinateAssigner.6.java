package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredEdge;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.algorithm.layout.util.ConnectorUserData;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.util.ListSorter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Assigns connector coordinates along the layer axis for nodes of a layered graph. Dummy entries
 * for connector c sit at indices nodeCount+2c and nodeCount+2c+1, so (index - nodeCount)/2
 * recovers the connector throughout.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {

    private SpacingModel options;
    private double separation;
    private IndexedQuickSort solver;
    private LayeredGraph layeredGraph;
    private SeparationConstraintSolver constraintNetwork;
    private boolean compact;
    private int compactionPass;
    private int layerCount;
    private boolean balanced;
    private double averageWidth;
    private double gapSize;
    private TSDGraph drawingGraph;
    private int[] leftBoundIndices;
    private int[] listB;
    private double[] positions;
    private NodeAlignmentGroup[] groups;
    private boolean[] bottomBlocked;
    private int blockCount2;
    private int[][] componentItems;
    private int nodeCount2;
    private int[] sideFlags;
    private TSPoint[] leftPorts;
    private TSPoint[] rightPorts;
    private boolean[] flags3;
    private boolean[] flags4;
    private boolean[] flags6;
    private boolean[] flags7;
    private boolean[] flags8;
    private double[][] nodeBounds;
    private int nodeCount;
    private int pairCount;
    private double[] widths;
    private boolean[] isFixed;
    private int[][] leftNeighbors2;
    private int[][] rightNeighbors;
    private int[][] componentNodes;
    private double[] centers;
    private Map nodeIndexMap;
    private int connectorCount;
    private TSDEdge[] edges;
    private int nodeCount3;
    private int[][] edgeEndpoints;
    private ArrayList entryList;
    private LayeredEdge[] layeredEdges;
    private int[] sourceIndices;
    private int[] targetIndices;

    /**
     * Runs both sides in turn: side 0 handles the componentItems blocks at 3j, and side 1 those at
     * 3j+2. For each node, the entries that fall inside its span are spread across its width,
     * their ports are fixed to the node edge, and its self-loop entries are repositioned. Results
     * go to positions and to the X and Y of leftPorts and rightPorts.
     */
    private void assignCoordinates2() throws CloneNotSupportedException {
        for (int i=0; i<blockCount2; ++i) {
            // The sweep below walks items and nodes in one forward pass, so both lists must be
            // sorted by coordinate first.
            solver.sortIndicesByKeys(componentItems[i].length, componentItems[i], positions);
        }

        // Each j owns three componentItems blocks. Integer division drops any remainder.
        for (int j=0; j<blockCount2/3; ++j) {
            solver.sortIndicesByKeys(componentNodes[j].length, componentNodes[j], centers);
        }

        // One assigner instance is reused for every node. Its input is replaced per node, and its
        // intervals are replaced again before the self-loop pass.
        Algorithm h = new AlignmentAssigner();
        // Orders one node's entries. The rule depends only on the layer of o1: index%3 == 0 and
        // index%3 == 2 use mirrored rules, and any other layer compares as equal. Exact ties fall
        // back to anchor Y, right then left for %3 == 0 and the reverse for %3 == 2.
        Comparator o = new Comparator() {
            public int compare(Object o1, Object o2) {
                int node1 = (Integer)o1;
                int node2 = (Integer)o2;
                int layerIndex = getLayerIndex(CoordinateAssigner.this)[node1];
                double size1 = getNodeSizes(CoordinateAssigner.this)[node1];
                double size2 = getNodeSizes(CoordinateAssigner.this)[node2];
                int connector1 = (node1 - getNodeCount(CoordinateAssigner.this))/2;
                int connector2 = (node2 - getNodeCount(CoordinateAssigner.this))/2;
                int result = 0;
                if (layerIndex%3 == 0) {
                    if (getFlags4(CoordinateAssigner.this)[connector1] || getFlags6(CoordinateAssigner.this)[connector1] || getFlags4(CoordinateAssigner.this)[connector2] || getFlags6(CoordinateAssigner.this)[connector2]) {
                    } else {
                        // The tolerance scales with a target position. For example, 500.0 gives
                        // 0.5.
                        double threshold = getTargetPositions(CoordinateAssigner.this)[getEdgeTargets(CoordinateAssigner.this)[connector1]]/1000.0;
                        // nearly equal or not both fixed: compare the neighbouring entries instead
                        if (Math.abs(size1-size2) < threshold || !getFlags8(CoordinateAssigner.this)[connector1] || !getFlags8(CoordinateAssigner.this)[connector2]) {
                            size1 = getNodeSizes(CoordinateAssigner.this)[node1-1];
                            size2 = getNodeSizes(CoordinateAssigner.this)[node2-1];
                        }
                    }

                    result = signOfValue(CoordinateAssigner.this, size1-size2);

                    if (result == 0) {
                        double y1 = getRightAnchors(CoordinateAssigner.this)[connector1].getY();
                        double y2 = getRightAnchors(CoordinateAssigner.this)[connector2].getY();
                        result = signOfValue(CoordinateAssigner.this, y1 - y2);
                        if (result == 0) {
                            y1 = getLeftAnchors(CoordinateAssigner.this)[connector1].getY();
                            y2 = getLeftAnchors(CoordinateAssigner.this)[connector2].getY();
                            result = signOfValue(CoordinateAssigner.this, y1-y2);
                        }
                    }
                } else if (layerIndex%3 == 2) {
                    if (getFlags3(CoordinateAssigner.this)[connector1] || getFlags5(CoordinateAssigner.this)[connector1] || getFlags3(CoordinateAssigner.this)[connector2] || getFlags5(CoordinateAssigner.this)[connector2]) {
                    } else {
                        double threshold = getTargetPositions(CoordinateAssigner.this)[getEdgeSources(CoordinateAssigner.this)[connector1]]/1000.0;
                        if (Math.abs(size1-size2) < threshold || !getFlags7(CoordinateAssigner.this)[connector1] || !getFlags7(CoordinateAssigner.this)[connector2]) {
                            size1 = getNodeSizes(CoordinateAssigner.this)[node1+1];
                            size2 = getNodeSizes(CoordinateAssigner.this)[node2+1];
                        }
                    }

                    result = signOfValue(CoordinateAssigner.this, size1 - size2);

                    if (result == 0) {
                        double y1 = getLeftAnchors(CoordinateAssigner.this)[connector1].getY();
                        double y2 = getLeftAnchors(CoordinateAssigner.this)[connector2].getY();
                        result = signOfValue(CoordinateAssigner.this, y1 - y2);
                        if (result == 0) {
                            y1 = getRightAnchors(CoordinateAssigner.this)[connector1].getY();
                            y2 = getRightAnchors(CoordinateAssigner.this)[connector2].getY();
                            result = signOfValue(CoordinateAssigner.this, y1-y2);
                        }
                    }
                }

                return result;
            }
        };
        // Rebuilt for each side. Slot i collects the entries that lie within node i's span.
        ArrayList[] nodestoMoveSet = new ArrayList[nodeCount];
        List[] connectorsToMoveSet = new List[nodeCount];

        for (int side=0; side<=1; ++side) {
            for (int i=0; i<nodeCount; ++i) {
                if (side == 0) {
                    nodestoMoveSet[i] = new ArrayList(leftNeighbors2[i].length);
                } else {
                    nodestoMoveSet[i] = new ArrayList(rightNeighbors[i].length);
                }
            }

            for (int j=0; j<blockCount2/3; ++j) {
                if (componentNodes[j].length == 0) {
                    continue;
                }

                // For side 0 this is block 3j, and for side 1 it is block 3j+2.
                int index = 2*side+3*j;
                int index2 = 0;

                for (int i=0; i<componentItems[index].length; ++i) {
                    int tempComponent = componentItems[index][i];
                    if (leftBoundIndices[tempComponent] == listB[tempComponent]) {
                        continue;
                    }

                    // index2 never moves back, so each item is matched against the first node
                    // whose right edge, plus separation/1000, lies past it.
                    double oldCoord = positions[tempComponent];
                    // skip the nodes lying entirely left of the coordinate
                    for (; index2<componentNodes[j].length && centers[componentNodes[j][index2]] + widths[componentNodes[j][index2]]/2.0 + separation/1000.0 <= oldCoord; ++index2) {
                    }

                    // Items are sorted ascending, so once every node lies left of this item, no
                    // later item can match either.
                    if (index2 == componentNodes[j].length) {
                        break;
                    }

                    int insideNode = componentNodes[j][index2];

                    // The item is taken only if it is also past the node's left edge, allowing the
                    // same separation/1000 tolerance.
                    if (centers[insideNode] - widths[insideNode]/2.0 - separation/1000.0 < oldCoord) {
                        nodestoMoveSet[insideNode].add(new Integer(tempComponent));
                    }
                }
            }

            for (int i=0; i<nodeCount; ++i) {
                connectorsToMoveSet[i] = new LinkedList();
            }

            // Collects only connectors whose source and target index are equal and whose side flag
            // matches the current side.
            for (int thisConnector=0; thisConnector<pairCount; ++thisConnector) {
                int rootNode = sourceIndices[thisConnector];
                if (rootNode != targetIndices[thisConnector] || sideFlags[thisConnector] != side) {
                    continue;
                }
                connectorsToMoveSet[rootNode].add(new Integer(thisConnector));
            }

            // A node with no entries is skipped entirely. Its self-loops on this side are
            // therefore also left unchanged.
            for (int i=0; i<nodeCount3; ++i) {
                if (nodestoMoveSet[i].isEmpty()) {
                    continue;
                }

                ListSorter.sort(nodestoMoveSet[i], o);

                // spread the entries evenly across the node's width
                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    // Example: a node of width 30 centred at c with two entries places them at c-5
                    // and c+5.
                    positions[tempComponent] = centers[i]-widths[i]/2.0 + (widths[i]/((nodestoMoveSet[i]).size()+1))*(j+1);
                }

                AssignmentData m = new AssignmentData();
                m.setLeftBound(centers[i]-widths[i]/2.0);
                m.setRightBound(centers[i]+widths[i]/2.0);
                h.setInput(m);

                // For fixed nodes, connectors not flagged (flags8 on side 0, flags7 on side 1)
                // become zero-length intervals that can move. Flagged ones become ordered pairs of
                // their spread position and their current absolute port X.
                if (isFixed[i]) {
                    ArrayList intervals = new ArrayList(nodestoMoveSet[i].size());
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if ((side == 0 && !flags8[connector]) || (side == 1 && !flags7[connector])) {
                            double interval[] = new double[2];
                            interval[0] = positions[tempComponent];
                            interval[1] = positions[tempComponent];
                            intervals.add(interval);
                        }
                    }

                    ArrayList orderedComponents = new ArrayList(nodestoMoveSet[i].size());
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if (side == 0 && flags8[connector]) {
                            double oc[] = new double[2];
                            oc[0] = positions[tempComponent];
                            oc[1] = centers[i] + rightPorts[connector].getX();
                            orderedComponents.add(oc);
                        } else if (side == 1 && flags7[connector]) {
                            double oc[] = new double[2];
                            oc[0] = positions[tempComponent];
                            oc[1] = centers[i] + leftPorts[connector].getX();
                            orderedComponents.add(oc);
                        }
                    }

                    m.setIntervals(intervals);
                    m.setOrderedNodes(orderedComponents);

                    h.execute();

                    // The assignments are keyed by the interval array objects themselves, so the
                    // lookup must use the same instances added above.
                    Map nlm = ((AssignmentResult)h.getOutput()).getAssignments();

                    // Intervals were added under exactly this filter and in this order, so
                    // counting matches in step maps each entry to its interval. Changing one
                    // filter without the other misaligns them.
                    int currentConnector = -1;
                    for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                        int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                        int connector = (tempComponent-nodeCount)/2;
                        if (side == 0 && !flags8[connector]) {
                            ++currentConnector;
                            Object interval = intervals.get(currentConnector);
                            double newCoordinate = ((Double)nlm.get(interval)).doubleValue();
                            (rightPorts)[connector].setX(newCoordinate-centers[i]);
                        } else if (side == 1 && !flags7[connector]) {
                            ++currentConnector;
                            Object interval = intervals.get(currentConnector);
                            double newCoordinate = ((Double)nlm.get(interval)).doubleValue();
                            (leftPorts)[connector].setX(newCoordinate-centers[i]);
                        }
                    }
                }

                // Unless blocked by flags4/flags6 (side 0) or flags3/bottomBlocked (side 1), ports
                // are pinned to the node edge. Side 0 gets minus half of nodeBounds[i][3], and
                // side 1 gets plus half.
                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    int connector = (tempComponent-nodeCount)/2;
                    if (side == 0 && !flags4[connector] && !flags6[connector]) {
                        (rightPorts)[connector].setY(-nodeBounds[i][3]/2.0);
                    } else if (side == 1 && !flags3[connector] && !bottomBlocked[connector]) {
                        (leftPorts)[connector].setY(nodeBounds[i][3]/2.0);
                    }
                }

                ArrayList connectorsToMove = new ArrayList(nodestoMoveSet[i].size());

                for (int j=0; j<nodestoMoveSet[i].size(); ++j) {
                    int tempComponent = (Integer)nodestoMoveSet[i].get(j);
                    int connector = (tempComponent-nodeCount)/2;
                    // This must use the same condition as the edge pinning above. The factor below
                    // divides by the Y written there.
                    if ((side == 0 && !flags4[connector] && !flags6[connector]) || (side == 1 && !flags3[connector] && !bottomBlocked[connector])) {
                        ConnectorUserData epd = new ConnectorUserData();
                        epd.setSide(new Integer(side));
                        epd.setIndex(new Integer(connector));
                        connectorsToMove.add(epd);
                    }
                }

                int edgeCount = connectorsToMove.size();
                if (edgeCount > 0) {
                    // Sorted by current relative X, so clampPositions receives the connectors in
                    // left-to-right order.
                    ListSorter.sort(connectorsToMove, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            ConnectorUserData epd1 = (ConnectorUserData)o1;
                            ConnectorUserData epd2 = (ConnectorUserData)o2;
                            int connector1 = (Integer)epd1.getIndex();
                            int connector2 = (Integer)epd2.getIndex();
                            double o1x;
                            double o2x;
                            if (((Integer)epd1.getSide()).intValue() == 0) {
                                o1x = getRightAnchors(CoordinateAssigner.this)[connector1].getX();
                                o2x = getRightAnchors(CoordinateAssigner.this)[connector2].getX();
                            } else {
                                o1x = getLeftAnchors(CoordinateAssigner.this)[connector1].getX();
                                o2x = getLeftAnchors(CoordinateAssigner.this)[connector2].getX();
                            }
                            return signOfValue(CoordinateAssigner.this, o1x-o2x);
                        }
                    });

                    double[] deltas = new double[edgeCount];
                    double[] lefts = new double[edgeCount];
                    double[] factors = new double[edgeCount];
                    double[] newXCoords = new double[edgeCount];

                    // Example: width 40 with three connectors gives 40/4 = 10. If minimumGap() is
                    // smaller, say 6, then 6 is used instead.
                    double defaultDelta = Math.min(widths[i]/(edgeCount+1), minimumGap());

                    for (int connector=0; connector<edgeCount; ++connector) {
                        int edgeIndex = (Integer)((ConnectorUserData)connectorsToMove.get(connector)).getIndex();
                        if ((Integer)((ConnectorUserData)connectorsToMove.get(connector)).getSide() == 0) {
                            lefts[connector] = rightPorts[edgeIndex].getX();
                            // This is the ratio of the connector offset Y to the port Y set above.
                            // The divisor is minus half of nodeBounds[i][3].
                            factors[connector] = 1 - getConnectorOffset(getLowerConnector(edgeIndex)).getY() / rightPorts[edgeIndex].getY();
                        } else {
                            lefts[connector] = leftPorts[edgeIndex].getX();
                            factors[connector] = 1 - getConnectorOffset(getUpperConnector(edgeIndex)).getY() / leftPorts[edgeIndex].getY();
                        }
                        deltas[connector] = defaultDelta;
                    }

                    clampPositions(widths[i], edgeCount, deltas, lefts, factors, newXCoords);

                    for (int connector=0; connector<edgeCount; ++connector) {
                        int edgeIndex = (Integer)((ConnectorUserData)connectorsToMove.get(connector)).getIndex();
                        if ((Integer)((ConnectorUserData)connectorsToMove.get(connector)).getSide() == 0) {
                            rightPorts[edgeIndex].setX(newXCoords[connector]);
                        } else {
                            leftPorts[edgeIndex].setX(newXCoords[connector]);
                        }
                    }
                }

                if (connectorsToMoveSet[i].isEmpty()) {
                    continue;
                }

                // Each self-loop becomes an interval spanning its two absolute port X values.
                // ranges keeps the array per connector so its result can be looked up again by
                // identity.
                ArrayList intervals = new ArrayList(connectorsToMoveSet[i].size());
                Map ranges = new HashMap();

                for (Iterator iter = connectorsToMoveSet[i].iterator(); iter.hasNext(); ) {
                    int connector = (Integer)iter.next();
                    double interval[] = new double[2];
                    ranges.put(new Integer(connector), interval);
                    interval[0] = centers[i]+leftPorts[connector].getX();
                    interval[1] = centers[i]+rightPorts[connector].getX();
                    intervals.add(interval);
                }

                ArrayList temp = new ArrayList(nodestoMoveSet[i].size());

                for (Iterator iter = nodestoMoveSet[i].iterator(); iter.hasNext(); ) {
                    int tempComponent = (Integer)iter.next();
                    double oc[] = new double[2];
                    if (side == 0) {
                        // Each ordered pair is the absolute port X on the other end node and the
                        // entry's current position.
                        oc[0] = centers[listB[tempComponent]]+rightPorts[(tempComponent-nodeCount)/2].getX();
                    } else {
                        oc[0] = centers[leftBoundIndices[tempComponent]]+leftPorts[(tempComponent-nodeCount)/2].getX();
                    }
                    oc[1] = positions[tempComponent];
                    temp.add(oc);
                }

                m.setIntervals(intervals);
                m.setOrderedNodes(temp);

                h.execute();
                Map nlm = ((AssignmentResult)h.getOutput()).getAssignments();

                for (Iterator iter = connectorsToMoveSet[i].iterator(); iter.hasNext(); ) {
                    int connector = (Integer)iter.next();
                    double newCoordinate = ((Double)nlm.get(ranges.get(new Integer(connector)))).doubleValue();
                    // Both dummy entries of the loop receive the same coordinate.
                    positions[nodeCount+2*connector] = newCoordinate;
                    positions[nodeCount+2*connector+1] = newCoordinate;
                }
            }
            }
    }

    /**
     * Builds a text key for a connector's two end points. An end without a connector uses its
     * endpoint index, and one with a connector uses "c" plus its ID.
     */
    private String connectorKey(int connector) {
        String sourceSide;
        String targetSide;
        TSDEdge edge = edges[connector];

        if (edge.getSourceConnector() == null) {
            sourceSide = edgeEndpoints[connector][0] + "";
        } else {
            sourceSide = "c" + edge.getSourceConnector().getID();
        }

        if (edge.getTargetConnector() == null) {
            targetSide = edgeEndpoints[connector][1] + "";
        } else {
            targetSide = "c" + edge.getTargetConnector().getID();
        }

        // order-independent key for the pair of end points
        if (sourceSide.compareTo(targetSide) <= 0) {
            sourceSide = sourceSide + " " + targetSide;
        } else {
            sourceSide = targetSide + " " + sourceSide;
        }

        return sourceSide;
    }

}
