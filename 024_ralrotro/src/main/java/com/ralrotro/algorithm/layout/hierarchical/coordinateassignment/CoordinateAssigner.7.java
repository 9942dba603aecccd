package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutAccessor;
import com.ralrotro.algorithm.layout.hierarchical.NodeAlignmentGroup;
import com.ralrotro.algorithm.layout.hierarchical.SeparationConstraintSolver;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.algorithm.layout.util.IndexedQuickSort;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * Assigns coordinates to layered nodes and edge bends and builds the edge routes. Each layer owns
 * three consecutive rows in blockCenter and componentItems: a bend row, the node row and another
 * bend row. A rank divided by three gives the layer. Indices below nodeCount3 denote layer nodes;
 * higher ones denote dummy or bend slots.
 */
public class CoordinateAssigner extends LayeredLayoutAccessor {
    private IndexedQuickSort solver;
    private TSDGraph drawingGraph;
    private LayeredGraph layeredGraph;
    private SeparationConstraintSolver constraintNetwork;
    private SpacingModel options;
    private int layerCount;
    private int compactionPass;
    private double separation;
    private int nodeCount2;
    private int nodeCount3;
    private double[][] nodeBounds;
    private int edgeCount;
    private int[][] edgeEndpoints;
    private TSDEdge[] edges;
    private TSPoint[][] edgePoints;
    private int connectorCount;
    private NodeAlignmentGroup[] groups;
    private int bendCount;
    private boolean horizontal;
    private Map nodeIndexMap;
    private LayeredNode[] layerNodes;
    private int nodeCount;
    private int pairCount;
    private double[] centers;
    private double[] widths;
    private double[] heights;
    private boolean[] fixed;
    private int[] sourceIndices;
    private int[] targetIndices;
    private TSPoint[] leftPorts;
    private TSPoint[] rightPorts;
    private TSPoint[] leftPoints;
    private TSPoint[] bottomAnchors;
    private boolean[] flags3;
    private boolean[] flags4;
    private boolean[] bottomBlocked;
    private boolean[] flags6;
    private int[] ranks;
    private boolean[] edgeForward;
    private int[][] leftNeighbors2;
    private int[][] rightNeighbors;
    private int[][] blockEdges;
    private double[][] blockOffsets2;
    private int blockCount2;
    private int[][] componentNodes;
    private int[] blockHead;
    private int[] leftAnchor;
    private int[] orderD;
    private double[] blockCenter;
    private int coordinateCount;
    private double[] positions;
    private int[] coordinateOrder;
    private int[][] componentItems;
    private double[][] offsetBounds;

    // Builds the bend points of every edge from the assigned node and bend coordinates.
    private void computeEdgeRoutes() {
        for (int i = 0; i < this.nodeCount3; i++) {
            this.nodeBounds[i][0] = this.positions[i];
        }
        // From here coordinateCount and nodeCount act as read cursors into positions: bend slots
        // start at the former nodeCount, dummy slots at nodeCount3. pairCount likewise indexes the
        // port arrays. All three keep their advanced values after this method returns.
        this.coordinateCount = this.nodeCount;
        this.nodeCount = this.nodeCount3;
        this.pairCount = 0;
        TSPoint[] edgePoints = new TSPoint[this.blockCount2 + 8];
        double[] edgeKeys = new double[this.edgeCount];
        Map<String, Boolean> parallelEdns = new HashMap<>();
        for (int i = 0; i < this.edgeCount; i++) {
            String key = connectorKey(i);
            // A key ends up true exactly when two or more edges share it: the first put stores
            // false, any later one stores true.
            parallelEdns.put(key, Boolean.valueOf(parallelEdns.get(key) != null));
        }
        for (int i = 0; i < this.edgeCount; i++) {
            boolean parallel = parallelEdns.get(connectorKey(i)).booleanValue();
            TSDEdge edge = this.edges[i];
            int from = this.edgeEndpoints[i][0];
            int to = this.edgeEndpoints[i][1];
            TSConnector sourcePort = edge.getSourceConnector();
            TSConnector targetPort = edge.getTargetConnector();
            TSConstPoint sourceOffset;
            TSConstPoint targetOffset;
            if (this.edgeForward[i]) {
                sourceOffset = getConnectorOffset(sourcePort);
                targetOffset = getConnectorOffset(targetPort);
            } else {
                sourceOffset = getConnectorOffset(targetPort);
                targetOffset = getConnectorOffset(sourcePort);
            }
            double sourceX = this.positions[from] + sourceOffset.getX();
            double sourceY = this.nodeBounds[from][1] + sourceOffset.getY();
            double targetX = this.positions[to] + targetOffset.getX();
            double targetY = this.nodeBounds[to][1] + targetOffset.getY();
            // Set before the same-rank skip below, so same-layer edges also get the key that
            // orders them in the final loop.
            edgeKeys[i] = (sourceY + targetY) / 2.0;
            TSPoint sourcePoint = new TSPoint(sourceX, sourceY);
            TSPoint targetPoint = new TSPoint(targetX, targetY);
            if (from == to) {
                double d0 = this.positions[this.coordinateCount];
                double d1 = this.blockCenter[this.coordinateOrder[this.coordinateCount]];
                // A self-loop consumes two bend slots and, further down, one port pair.
                this.coordinateCount++;
                double d2 = this.positions[this.coordinateCount];
                double d3 = this.blockCenter[this.coordinateOrder[this.coordinateCount]];
                this.coordinateCount++;
                double x1 = (sourceX - d0) * (targetY - d1) - (targetX - d0) * (sourceY - d1);
                double x2 = (sourceX - d0) * (d3 - d1) - (d2 - d0) * (sourceY - d1);
                double x3 = (targetX - d2) * (sourceY - d3) - (sourceX - d2) * (targetY - d3);
                double x4 = (targetX - d2) * (d1 - d3) - (d0 - d2) * (targetY - d3);
                double l1 = signOf(x1);
                double l2 = signOf(x2);
                double l3 = signOf(x3);
                double l4 = signOf(x4);
                TSPoint a;
                TSPoint b;
                // Swap the two loop bends when the segments through them would cross.
                if (l1 * l2 < 0.0 && l3 * l4 < 0.0) {
                    a = new TSPoint(d2, d3);
                    b = new TSPoint(d0, d1);
                } else {
                    a = new TSPoint(d0, d1);
                    b = new TSPoint(d2, d3);
                }
                this.edgePoints[i] = new TSPoint[4];
                this.edgePoints[i][0] = sourcePoint;
                this.edgePoints[i][1] = a;
                this.edgePoints[i][2] = b;
                this.edgePoints[i][3] = targetPoint;
                this.pairCount++;
            } else if (this.ranks[to] - this.ranks[from] > 3 && this.layeredGraph.getDummyNodes(edge).isEmpty()) {
                this.edgePoints[i] = new TSPoint[2];
                if (this.edgeForward[i]) {
                    this.edgePoints[i][0] = sourcePoint;
                    this.edgePoints[i][1] = targetPoint;
                } else {
                    // Endpoints and points are stored in original source-to-target order, as for
                    // routed edges further down.
                    this.edgeEndpoints[i][0] = to;
                    this.edgeEndpoints[i][1] = from;
                    this.edgePoints[i][0] = targetPoint;
                    this.edgePoints[i][1] = sourcePoint;
                }
            } else {
                // Same-layer edges are routed by the blockEdges loop at the end and take no slots
                // here.
                if (this.ranks[from] == this.ranks[to]) {
                    continue;
                }
                int r = 0;
                edgePoints[r] = sourcePoint;
                r++;
                double d1 = this.nodeBounds[from][0] + this.leftPorts[this.pairCount].getX();
                double d3 = this.nodeBounds[from][1] + this.leftPorts[this.pairCount].getY();
                // A port above the node's top side gets a corner on the top boundary and a point
                // halfway toward the port.
                if (this.leftPorts[this.pairCount].getY() < -this.nodeBounds[from][3] / 2.0) {
                    edgePoints[r] = new TSPoint(this.nodeBounds[from][0] + this.leftPoints[this.pairCount].getX(), this.nodeBounds[from][1] - this.nodeBounds[from][3] / 2.0);
                    r++;
                    edgePoints[r] = new TSPoint((this.nodeBounds[from][0] + this.leftPoints[this.pairCount].getX() + d1) / 2.0, d3);
                    r++;
                }
                // An empty layer still owns its slot. The cursor must advance here or every later
                // edge reads the wrong bends.
                if (isEmptyBlock(this.ranks[from] / 3)) {
                    this.coordinateCount++;
                } else {
                    edgePoints[r] = new TSPoint(d1, d3);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                }
                edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                r++;
                for (int l = this.ranks[from] + 3; l < this.ranks[to]; l += 3) {
                    // Per crossed layer: the dummy node's slot from the nodeCount cursor, two bend
                    // slots, and one more port pair.
                    edgePoints[r] = new TSPoint(this.positions[this.nodeCount], this.blockCenter[this.coordinateOrder[this.nodeCount]]);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                    edgePoints[r] = new TSPoint(this.positions[this.coordinateCount], this.blockCenter[this.coordinateOrder[this.coordinateCount++]]);
                    r++;
                    this.nodeCount++;
                    this.pairCount++;
                }
                d1 = this.nodeBounds[to][0] + this.rightPorts[this.pairCount].getX();
                d3 = this.nodeBounds[to][1] + this.rightPorts[this.pairCount].getY();
                if (isEmptyBlock(this.ranks[to] / 3)) {
                    // Removes the last point added instead of adding the port point, matching the
                    // slot skipped at the source end.
                    r--;
                } else {
                    edgePoints[r] = new TSPoint(d1, d3);
                    r++;
                }
                // Mirrors the top-side case for a port below the target's bottom side.
                if (this.rightPorts[this.pairCount].getY() > this.nodeBounds[to][3] / 2.0) {
                    edgePoints[r] = new TSPoint((this.nodeBounds[to][0] + this.bottomAnchors[this.pairCount].getX() + d1) / 2.0, d3);
                    r++;
                    edgePoints[r] = new TSPoint(this.nodeBounds[to][0] + this.bottomAnchors[this.pairCount].getX(), this.nodeBounds[to][1] + this.nodeBounds[to][3] / 2.0);
                    r++;
                }
                edgePoints[r] = targetPoint;
                r++;
                this.pairCount++;
                // Parallel edges between adjacent layers skip collinear simplification. Only an
                // end pair within separation/100 in both axes is merged into one point.
                if (parallel && this.ranks[from] + 3 == this.ranks[to]) {
                    double deltaX = edgePoints[r - 2].getX() - edgePoints[r - 1].getX();
                    double deltaY = edgePoints[r - 2].getY() - edgePoints[r - 1].getY();
                    if (Math.abs(deltaX) < this.separation / 100.0 && Math.abs(deltaY) < this.separation / 100.0) {
                        r--;
                    }
                    deltaX = edgePoints[0].getX() - edgePoints[1].getX();
                    deltaY = edgePoints[0].getY() - edgePoints[1].getY();
                    if (Math.abs(deltaX) < this.separation / 100.0 && Math.abs(deltaY) < this.separation / 100.0) {
                        r--;
                        System.arraycopy(edgePoints, 1, edgePoints, 0, r);
                    }
                } else {
                    r = removeCollinearPoints(r, edgePoints);
                }
                if (!this.edgeForward[i]) {
                    this.edgeEndpoints[i][0] = to;
                    this.edgeEndpoints[i][1] = from;
                    // Reverses the route so it runs from the original source to the original
                    // target.
                    for (int m = 0; m < r / 2; m++) {
                        TSPoint swap = edgePoints[m];
                        edgePoints[m] = edgePoints[r - 1 - m];
                        edgePoints[r - 1 - m] = swap;
                    }
                }
                this.edgePoints[i] = new TSPoint[r];
                for (int m = 0; m < r; m++) {
                    this.edgePoints[i][m] = edgePoints[m];
                }
            }
        }
        for (int i = 0; i < this.nodeCount3; i++) {
            int l = this.ranks[i] / 3;
            // For a layer's head node, each listed edge gets four points at its precomputed level.
            // Here x holds a y coordinate, and d2 and d3 are the facing sides of the two nodes.
            if (i == this.blockHead[l]) {
                for (int j = 0; j < this.blockEdges[i].length; j++) {
                    int k = this.blockEdges[i][j];
                    int from = this.edgeEndpoints[k][0];
                    int to = this.edgeEndpoints[k][1];
                    double x = this.blockOffsets2[i][j];
                    this.edgePoints[k] = new TSPoint[4];
                    double d0 = this.positions[from];
                    double d1 = this.positions[to];
                    double d2;
                    double d3;
                    if (d0 < d1) {
                        d2 = d0 + this.nodeBounds[from][2] / 2.0;
                        d3 = d1 - this.nodeBounds[to][2] / 2.0;
                    } else {
                        d2 = d0 - this.nodeBounds[from][2] / 2.0;
                        d3 = d1 + this.nodeBounds[to][2] / 2.0;
                    }
                    this.edgePoints[k][0] = new TSPoint(d0, this.nodeBounds[from][1]);
                    this.edgePoints[k][1] = new TSPoint(d2, x);
                    this.edgePoints[k][2] = new TSPoint(d3, x);
                    this.edgePoints[k][3] = new TSPoint(d1, this.nodeBounds[to][1]);
                }
                continue;
            }
            // Orders this node's same-layer edges by mean endpoint y, so the fan index j follows
            // that order.
            this.solver.sortIndicesByKeys(this.blockEdges[i].length, this.blockEdges[i], edgeKeys);
            for (int j = 0; j < this.blockEdges[i].length; j++) {
                int k = this.blockEdges[i][j];
                int from = this.edgeEndpoints[k][0];
                int to = this.edgeEndpoints[k][1];
                double d0 = this.positions[from];
                double d1 = this.positions[to];
                double hgap1 = this.nodeBounds[from][2] / 2.0;
                double hgap2 = this.nodeBounds[to][2] / 2.0;
                double x;
                if (d0 < d1) {
                    // The middle bend sits halfway between the facing sides of the two nodes.
                    x = (d0 + hgap1 + d1 - hgap2) / 2.0;
                } else {
                    x = (d0 - hgap1 + d1 + hgap2) / 2.0;
                }
                double t1 = this.nodeBounds[from][1] - this.nodeBounds[from][3] / 2.0;
                double b1 = this.nodeBounds[from][1] + this.nodeBounds[from][3] / 2.0;
                double t2 = this.nodeBounds[to][1] - this.nodeBounds[to][3] / 2.0;
                double b2 = this.nodeBounds[to][1] + this.nodeBounds[to][3] / 2.0;
                double t = Math.min(t1, t2);
                double b = Math.max(b1, b2);
                double y = (this.nodeBounds[from][1] + this.nodeBounds[to][1]) / 2.0;
                // Fans this node's same-layer edges around their mean y. The factor (2j - n + 1)
                // runs from -(n - 1) to n - 1 in steps of two. With n = 3 and min(y - t, b - y) =
                // 30 the offsets are -20, 0 and 20, so every bend stays strictly inside the
                // combined vertical extent [t, b].
                y += Math.min(y - t, b - y) / this.blockEdges[i].length * (2 * j - this.blockEdges[i].length + 1);
                TSDEdge edge = this.edges[k];
                TSConnector sourcePort = edge.getSourceConnector();
                TSConnector targetPort = edge.getTargetConnector();
                TSConstPoint sourceOffset;
                TSConstPoint targetOffset;
                if (this.edgeForward[k]) {
                    sourceOffset = getConnectorOffset(sourcePort);
                    targetOffset = getConnectorOffset(targetPort);
                } else {
                    sourceOffset = getConnectorOffset(targetPort);
                    targetOffset = getConnectorOffset(sourcePort);
                }
                edgePoints[0] = new TSPoint(this.positions[from] + sourceOffset.getX(), this.nodeBounds[from][1] + sourceOffset.getY());
                edgePoints[1] = new TSPoint(x, y);
                edgePoints[2] = new TSPoint(this.positions[to] + targetOffset.getX(), this.nodeBounds[to][1] + targetOffset.getY());
                int r = removeCollinearPoints(3, edgePoints);
                this.edgePoints[k] = new TSPoint[r];
                for (int m = 0; m < r; m++) {
                    this.edgePoints[k][m] = edgePoints[m];
                }
            }
        }
    }

    // Drops coincident and nearly collinear bends in place and returns the remaining point count.
    private int removeCollinearPoints(int last, TSPoint[] points) {
        double threshold;
        if (this.horizontal) {
            threshold = this.options.totalMarginX();
        } else {
            threshold = this.options.totalMarginY();
        }
        // Never below separation/100, the tolerance used for coincident points.
        threshold = Math.max(threshold, this.separation / 100.0);
        int m = 0;
        // First pass drops points within separation/100 of the last kept point in both axes; point
        // 0 is always kept.
        for (int l = 1; l < last; l++) {
            double deltaX = points[l].getX() - points[m].getX();
            double deltaY = points[l].getY() - points[m].getY();
            if (!(Math.abs(deltaX) < this.separation / 100.0) || !(Math.abs(deltaY) < this.separation / 100.0)) {
                m++;
                points[m] = points[l];
            }
        }
        last = m + 1;
        m = 0;
        // The last point is appended after this loop, so the result always has at least two
        // entries; a single input point comes back twice.
        for (int l = 1; l < last - 1; l++) {
            double deltaX = points[l].getX() - points[m].getX();
            double deltaY = points[l].getY() - points[m].getY();
            if ((Math.abs(deltaX) < this.separation / 100.0) && (Math.abs(deltaY) < this.separation / 100.0)) {
                continue;
            }
            double deltaX1 = points[l + 1].getX() - points[l].getX();
            double deltaY1 = points[l + 1].getY() - points[l].getY();
            if ((Math.abs(deltaX1) < this.separation / 100.0) && (Math.abs(deltaY1) < this.separation / 100.0)) {
                continue;
            }
            if ((Math.abs(deltaX) < this.separation / 100.0) && (Math.abs(deltaX1) < this.separation / 100.0)) {
                // Two near-vertical segments in a row: snaps the next point's x to the kept point
                // and drops the middle one. This changes the caller's TSPoint object.
                points[l + 1].setX(points[m].getX());
            } else if (!(Math.abs(deltaX) < this.separation / 100.0) && !(Math.abs(deltaX1) < this.separation / 100.0)) {
                double deltaX2 = points[l + 1].getX() - points[m].getX();
                double deltaY2 = points[l + 1].getY() - points[m].getY();
                double crossProduct = Math.abs(deltaX * deltaY2 - deltaX2 * deltaY);
                // The absolute cross product equals the two segment lengths times the sine of the
                // turn. The last test keeps the bend when that sine exceeds 0.075, about 4.3
                // degrees. The middle test keeps it when its deviation is large against
                // threshold/8 times the vertical span. With nodeCount2 at zero every such bend is
                // kept.
                if (this.nodeCount2 == 0 || crossProduct > Math.abs(deltaY2) * threshold / 8.0 || crossProduct > Math.sqrt(deltaX * deltaX + deltaY * deltaY) * Math.sqrt(deltaX1 * deltaX1 + deltaY1 * deltaY1) * 0.075) {
                    m++;
                    points[m] = points[l];
                }
            } else {
                // A vertical segment meeting a non-vertical one is a real corner and is kept.
                m++;
                points[m] = points[l];
            }
        }
        m++;
        points[m] = points[last - 1];
        return m + 1;
    }

    // Places the bends beside their nodes within each layer, then shifts all coordinates
    // so that the smallest one lies at the separation distance.
    private void assignCoordinates3() {
        // Sorting every row by current position makes neighbours in the layer adjacent in the
        // arrays.
        for (int i = 0; i < this.blockCount2; i++) {
            this.solver.sortIndicesByKeys(this.componentItems[i].length, this.componentItems[i], this.positions);
        }
        this.leftAnchor = new int[this.nodeCount];
        this.orderD = new int[this.nodeCount];
        int[] blockMinLeft = new int[this.nodeCount];
        int[] blockMinRight = new int[this.nodeCount];
        for (int i = 0; i < this.nodeCount; i++) {
            this.leftAnchor[i] = -1;
            this.orderD[i] = -1;
            blockMinLeft[i] = -1;
            blockMinRight[i] = -1;
        }
        for (int i = 1; i < this.blockCount2; i += 3) {
            int m = -1;
            for (int k = 0; k < this.componentItems[i].length; k++) {
                int r = this.componentItems[i][k];
                // leftAnchor and orderD hold the nearest layer node on each side, skipping bends,
                // with -1 at the ends. blockMinLeft and blockMinRight hold the immediate neighbour
                // of any kind.
                this.leftAnchor[r] = m;
                if (r < this.nodeCount3) {
                    m = r;
                }
                if (k > 0) {
                    blockMinLeft[r] = this.componentItems[i][k - 1];
                } else {
                    blockMinLeft[r] = -1;
                }
            }
            m = -1;
            for (int k = this.componentItems[i].length - 1; k > -1; k--) {
                int r = this.componentItems[i][k];
                this.orderD[r] = m;
                if (r < this.nodeCount3) {
                    m = r;
                }
                if (k < this.componentItems[i].length - 1) {
                    blockMinRight[r] = this.componentItems[i][k + 1];
                } else {
                    blockMinRight[r] = -1;
                }
            }
        }
        int[] blockItems = new int[this.coordinateCount];
        int[] blockSides = new int[this.coordinateCount];
        for (int i = 0; i < this.blockCount2; i++) {
            if (i % 3 != 1 && this.componentItems[i].length != 0) {
                int length = 0;
                int m = -1;
                if (i % 3 == 0) {
                    // Starting from the first item's node means the first group is not packed
                    // early, and the final call never receives -1 even when no item qualifies.
                    m = this.targetIndices[(this.componentItems[i][0] - this.nodeCount) / 2];
                } else if (i % 3 == 2) {
                    m = this.sourceIndices[(this.componentItems[i][0] - this.nodeCount) / 2];
                }
                for (int k = 0; k < this.componentItems[i].length; k++) {
                    int r = this.componentItems[i][k];
                    int n = (r - this.nodeCount) / 2;
                    int s = -1;
                    if (i % 3 == 0) {
                        s = this.targetIndices[n];
                    } else if (i % 3 == 2) {
                        s = this.sourceIndices[n];
                    }
                    // A bend is kept only when it is attached to a layer node directly or through
                    // the first neighbour entry. Consecutive items sharing a node form one group,
                    // which relies on the sort above.
                    if (s < this.nodeCount3 || i % 3 == 0 && this.leftNeighbors2[s][0] < this.nodeCount3 || i % 3 == 2 && this.rightNeighbors[s][0] < this.nodeCount3) {
                        if (s != m) {
                            packBlock(m, length, blockItems, blockSides, blockMinLeft, blockMinRight);
                            m = s;
                            length = 0;
                        }
                        // -1 places the bend left of the node, 1 right of it, and 0 across its
                        // width.
                        if (i % 3 == 0 && this.flags4[n] || i % 3 == 2 && this.flags3[n]) {
                            blockSides[length] = -1;
                        } else if (i % 3 == 0 && this.flags6[n] || i % 3 == 2 && this.bottomBlocked[n]) {
                            blockSides[length] = 1;
                        } else {
                            blockSides[length] = 0;
                        }
                        blockItems[length] = r;
                        length++;
                    }
                }
                packBlock(m, length, blockItems, blockSides, blockMinLeft, blockMinRight);
            }
        }
        for (int i = 0; i < this.connectorCount; i++) {
            double maxTopL = -Double.MAX_VALUE;
            // Connector group slots sit just before the 2 * bendCount bend slots at the end of
            // positions.
            int j = this.coordinateCount - 2 * this.bendCount - this.connectorCount + i;
            Iterator it = this.groups[i].getTopNodes().iterator();
            while (it.hasNext()) {
                int node = ((Integer) this.nodeIndexMap.get(it.next())).intValue();
                // Takes the rightmost edge among the group's top nodes; a group without top nodes
                // gets -Double.MAX_VALUE.
                maxTopL = Math.max(maxTopL, this.positions[node] + this.widths[node] / 2.0);
            }
            this.positions[j] = maxTopL;
        }
        adjustBlockPositions();
        double minX = Double.MAX_VALUE;
        for (int i = 0; i < this.coordinateCount; i++) {
            minX = Math.min(minX, this.positions[i]);
        }
        for (int i = 0; i < this.coordinateCount; i++) {
            // Example: minX -40 and separation 20 shift every coordinate by 60, so the smallest
            // becomes 20.
            this.positions[i] -= minX - this.separation;
        }
    }

    // Spreads the given items left of, right of and across node m, depending on their side.
    private void packBlock(int m, int items, int[] blockItems, int[] blockSides, int[] minLeft, int[] minRight) {
        // m must be a valid index. The left limit is halfway to the left neighbour's right side,
        // or one separation left of m when it has none; the right limit mirrors it.
        int l = minLeft[m];
        double d0 = this.centers[m] - this.widths[m] / 2.0 - this.separation;
        if (l > -1) {
            d0 = (this.centers[l] + this.widths[l] / 2.0 + this.centers[m] - this.widths[m] / 2.0) / 2.0;
        }
        int r = minRight[m];
        double d1 = this.centers[m] + this.widths[m] / 2.0 + this.separation;
        if (r > -1) {
            d1 = (this.centers[m] + this.widths[m] / 2.0 + this.centers[r] - this.widths[r] / 2.0) / 2.0;
        }
        int l1 = 0;
        int l2 = 0;
        int l3 = 0;
        for (int lItem = 0; lItem < items; lItem++) {
            if (blockSides[lItem] < 0) {
                l1++;
            } else if (blockSides[lItem] > 0) {
                l2++;
            } else {
                l3++;
            }
        }
        // Side items are spaced evenly strictly inside their gap. With a gap of 30 and one item,
        // it sits 15 from the limit.
        double h1 = (this.centers[m] - this.widths[m] / 2.0 - d0) / (l1 + 1);
        double h2 = (d1 - this.centers[m] - this.widths[m] / 2.0) / (l2 + 1);
        // Across items take the centres of l3 equal cells: width 60 and three items give the left
        // side plus 10, 30 and 50. With l3 zero the step is infinite but never used.
        double h3 = (double) this.widths[m] / l3;
        // Right items step outward from m's right side, while left items step inward from the left
        // limit.
        d1 = this.centers[m] + this.widths[m] / 2.0;
        double h0 = this.centers[m] - this.widths[m] / 2.0 - h3 / 2.0;
        for (int lItem = 0; lItem < items; lItem++) {
            if (blockSides[lItem] < 0) {
                d0 += h1;
                this.positions[blockItems[lItem]] = d0;
            } else if (blockSides[lItem] > 0) {
                d1 += h2;
                this.positions[blockItems[lItem]] = d1;
            } else {
                h0 += h3;
                this.positions[blockItems[lItem]] = h0;
            }
        }
    }

    /**
     * True when the cross product of to and from, both taken relative to node, is positive;
     * collinear points give false.
     */
    private boolean isCounterClockwise(TSConstPoint node, TSConstPoint from, TSConstPoint to) {
        TSConstPoint fromPoint = new TSConstPoint(from.getX() - node.getX(), from.getY() - node.getY());
        TSConstPoint toPoint = new TSConstPoint(to.getX() - node.getX(), to.getY() - node.getY());
        return toPoint.getX() * fromPoint.getY() - toPoint.getY() * fromPoint.getX() > 0.0;
    }

    // Sweeps one layer in the given direction, keeping a hull of node corners, and stores
    // in offsetBounds how far each node or bend lies from the hull.
    private void computeSegmentShifts(int type, int block, boolean down, boolean right, int delta, int jump, boolean align) {
        // For an empty layer, the node pass zeroes every item's offset for this type; the bend
        // pass leaves them untouched.
        if (isEmptyBlock(block)) {
            if (!align) {
                for (int i = 0; i < this.componentNodes[block].length; i++) {
                    int node = this.componentNodes[block][i];
                    this.offsetBounds[node][type] = 0.0;
                }
            }
            return;
        }
        // x0 is this layer's node-row level and x1 the adjacent bend row in the jump direction.
        // Bends are measured at x0.
        double x0 = this.blockCenter[block * 3 + 1];
        double x1;
        x1 = this.blockCenter[block * 3 + 1 + jump];
        int index;
        int increment;
        if (right) {
            index = 0;
            increment = 1;
        } else {
            index = this.componentNodes[block].length - 1;
            increment = -1;
        }
        LinkedList lastSegments = new LinkedList();
        double posL = 0.0;
        double originPosL = 0.0;
        for (; index >= 0 && index < this.componentNodes[block].length; index += increment) {
            int node = this.componentNodes[block][index];
            double y;
            if (node < this.nodeCount3) {
                y = this.nodeBounds[node][1];
            } else {
                y = x0;
            }
            // With align false only layer nodes receive offsets, with align true only bends. Both
            // passes build the hull from layer nodes alone.
            if (align ^ node < this.nodeCount3) {
                if (lastSegments.isEmpty()) {
                    this.offsetBounds[node][type] = Double.NEGATIVE_INFINITY;
                } else {
                    TSConstPoint point = new TSConstPoint(posL, y);
                    int i = lastSegments.size();
                    TSConstPoint p = (TSConstPoint) lastSegments.getLast();
                    // Pops hull points that would make the chain turn the wrong way for this
                    // sweep; which turn is wrong depends on whether down equals right.
                    while (i >= 2 && isCounterClockwise(point, p, (TSConstPoint) lastSegments.get(i - 2)) ^ down == right) {
                        lastSegments.removeLast();
                        i--;
                        p = (TSConstPoint) lastSegments.getLast();
                    }
                    // Equal y values also land here, so the division below never has a zero
                    // denominator.
                    if (!down && y >= p.getY() || down && y <= p.getY()) {
                        this.offsetBounds[node][type] = Double.NEGATIVE_INFINITY;
                    } else {
                        // Intersects the line from the sweep point (posL, y) through hull point p
                        // with level x1 of the neighbouring row. The result is stored relative to
                        // originPosL, the sweep position of the last node added to the hull.
                        double posLS = posL + (p.getX() - posL) * (x1 - y) / (p.getY() - y);
                        this.offsetBounds[node][type] = posLS - originPosL;
                    }
                }
            }
            double hs1 = 0.0;
            double hs2 = 0.0;
            if (index + increment >= 0 && index + increment < this.componentNodes[block].length) {
                int node2 = this.componentNodes[block][index + increment];
                hs1 = getGapBetween(node, node2);
                hs2 = this.widths[node2] / 2.0;
            }
            if (node < this.nodeCount3) {
                double n = getNodeSpan(this.layerNodes[node].getOriginalNode()) / 2.0;
                // The corner reaches half the width plus half the node span, but stops at the next
                // item's near side (gap hs1 minus its half width hs2).
                double x = posL + delta * Math.min(this.widths[node] / 2.0 + n, hs1 - hs2);
                double t;
                if (jump == 1) {
                    t = getTopExtent(this.layerNodes[node]) - this.separation / 4.0;
                } else {
                    t = getBottomExtent(this.layerNodes[node]) - this.separation / 4.0;
                }
                y = y + jump * (this.heights[node] / 2.0 + t);
                TSConstPoint p = new TSConstPoint(x, y);
                int i = lastSegments.size();
                if (i >= 2) {
                    TSConstPoint p2 = (TSConstPoint) lastSegments.getLast();
                    while (i >= 2 && isCounterClockwise(p, p2, (TSConstPoint) lastSegments.get(i - 2)) ^ down == right) {
                        lastSegments.removeLast();
                        i--;
                        p2 = (TSConstPoint) lastSegments.getLast();
                    }
                }
                // The new corner lies beyond a lone hull point in the jump direction and so
                // dominates it, so the hull restarts from the new corner.
                if (i == 1 && (jump == -1 && p.getY() < ((TSConstPoint) lastSegments.get(0)).getY() || jump == 1 && p.getY() > ((TSConstPoint) lastSegments.get(0)).getY())) {
                    lastSegments.clear();
                }
                lastSegments.add(p);
                originPosL = posL;
            }
            posL += delta * hs1;
        }
    }

    private void computeAlignment2(int type) {
        // Type 0 sweeps down and right, 1 down and left, 2 up and right, 3 up and left. Each type
        // fills its own column of offsetBounds.
        boolean down = type == 0 || type == 1;
        boolean right = type == 0 || type == 2;
        int delta;
        if (right) {
            delta = 1;
        } else {
            delta = -1;
        }
        int jump;
        if (down) {
            jump = -1;
        } else {
            jump = 1;
        }
        // Each layer owns three slots, hence blockCount2 / 3 layers.
        for (int block = 0; block < this.blockCount2 / 3; block++) {
            computeSegmentShifts(type, block, down, right, delta, jump, false);
            computeSegmentShifts(type, block, down, right, delta, jump, true);
        }
    }
}
