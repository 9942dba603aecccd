package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredNode;
import com.ralrotro.algorithm.layout.hierarchical.LayoutPhase;
import com.ralrotro.algorithm.layout.hierarchical.ConstraintNetwork;
import com.ralrotro.algorithm.layout.util.ConstraintSolver;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import java.util.List;
import java.util.Map;

/**
 * Coordinate assignment step of the hierarchical layout.
 */
public class CoordinateAssigner extends LayoutPhase {

    /**
     * The constraint resolution engine.
     */
    private ConstraintSolver		solver;

    /**
     * The drawing graph to be laid out.
     */
    private TSDGraph		drawingGraph;

    /**
     * The layered graph during algorithm execution.
     */
    private LayeredGraph		layeredGraph;

    /**
     * The network of nodes and constraints.
     */
    private ConstraintNetwork		constraintNetwork;

    private int				compactionPass;

    /**
     * Per pair, nonzero when a pair with the same source and target is placed
     * on the lower side.
     */
    private int[]			sideFlags;

    /**
     * Per node bounds; element 1 holds the node's y position.
     */
    private double[][]			nodeBounds;

    /**
     * The layered nodes, indexed by node.
     */
    private LayeredNode[]	layerNodes;

    /**
     * The total number of nodes.
     */
    private int				nodeCount;

    /**
     * The total number of edge endpoint pairs.
     */
    private int				pairCount;

    /**
     * The x position of each node.
     */
    private double[]			centers;

    /**
     * The width of each node.
     */
    private double[]		widths;

    /**
     * The height of each node.
     */
    private double[]			heights;

    /**
     * The node index of the first and of the second endpoint of each pair.
     */
    private int[]			sourceIndices;
    private int[]			targetIndices;

    /**
     * The port offsets of the first and of the second endpoint of each pair.
     */
    private TSPoint[]			leftPorts;
    private TSPoint[]		rightPorts;

    /**
     * The rank of each node.
     */
    private int[]			ranks;

    /**
     * The number of blocks.
     */
    private int				blockCount;

    /**
     * The left neighbor of each node, or -1 if there is none.
     */
    private int[]			leftAnchor;

    /**
     * The right neighbor of each node, or -1 if there is none.
     */
    private int[]			rightAnchor;

    /**
     * The y boundary of each rank.
     */
    private double[]			blockCenter;
    private double[]			positions;

    /**
     * The node indices contained in each block.
     */
    private int[][]	componentItems;

    /**
     * The offsets of each node. The second index is 0, 1, 2 or 3 indicating
     * the left offset, left next offset, right offset, and right next offset
     * (in that order).
     */
    private double[][]			offsetBounds;

    /**
     * Initializes the offsets.
     */
    private void initOffsetBounds() {
	// One row per node with four columns; addSpacingEdges reads all four columns, so this has to
	// run before it.
	offsetBounds = new double[nodeCount][4];

	computeOffsets(0);
	computeOffsets(1);
	computeOffsets(2);
	computeOffsets(3);
    }

    /**
     * Applies relational constraints among nodes.
     */
    private void applyGroupConstraints() {
	for (int i = 0; i < blockCount; i++) {
	    solver.alignGroup(componentItems[i].length, componentItems[i], positions);
	}
    }

    /**
     * Adds constraint edges to the network to take into account node widths
     * and edge bends next to the endpoints of each pair.
     *
     * @param nodes the nodes of the constraint graph.
     * @param nodeNumbers a map from node index to the index in
     *        <CODE>nodes</CODE>.
     * @param nodeOffsets the offset of each node
     * @param graph the constraint graph
     * @param result map from the constraint edge to the minimum distance
     *        between the edge's endpoints.
     * @param edges receives the added edges
     */
    private void addSpacingEdges(TSNode[] nodes, int[] nodeNumbers,
	    double[] nodeOffsets, TSGraph graph, Map result, List edges) {
	for (int i = 0; i < pairCount; i++) {
	    // nonzero when both endpoints are the same node
	    int edgeLength1 = (sourceIndices[i] == targetIndices[i]) ? 1 : 0;

	    // go through each endpoint and adds appropriate edges
	    for (int j = 0 ; j < 2; j++) {
		// Sink nodes follow the nodeCount real nodes, two per pair: with 10 nodes, pair 3 uses 16
		// for its first endpoint and 17 for its second. nodes and nodeNumbers must therefore cover
		// nodeCount + 2 * pairCount entries.
		int source = (j == 0)
		    ? sourceIndices[i]
		    : targetIndices[i];
		int sink = (j == 0)
		    ? nodeCount + i * 2
		    : nodeCount + i * 2 + 1;
		// choose the side and the matching left/right offsets
		int side;
		double offsetSource;
		double offsetSink;
		// For a pair with distinct endpoints, the first endpoint uses side 1 with columns 2 and 3
		// and the second uses side -1 with columns 0 and 1. When both endpoints are the same node,
		// sideFlags picks one side for both.
		if ((edgeLength1 == 0 && j == 1)
		    || (edgeLength1 != 0 && sideFlags[i] == 0)) {
		    side = -1;
		    offsetSource = offsetBounds[source][0];
		    offsetSink = offsetBounds[source][1];
		} else {
		    side = 1;
		    offsetSource = offsetBounds[source][2];
		    offsetSink = offsetBounds[source][3];
		}

		int leftSource = leftAnchor[source];
		int rightSource = rightAnchor[source];

		// When both endpoints are the same node, the neighbors' half widths replace the offsets
		// and the port geometry is skipped.
		if (edgeLength1 != 0) {
		    if (leftSource > -1) {
			offsetSource = this.widths[leftSource] / 2.0;
		    }
		    if (rightSource > -1) {
			offsetSink = (-this.widths[rightSource]) / 2.0;
		    }
		} else {
		    // only endpoints with a port offset can bend past
		    // their neighbors
		    if ((j == 0 && (this.leftPorts[i].getX() != 0
			|| this.leftPorts[i].getY() != 0))
			|| (j == 1 && (this.rightPorts[i].getX() != 0
			    || this.rightPorts[i].getY() != 0))) {
			// x and y coordinates of relevant endpoint
			double xPos = this.centers[source];
			// nodeBounds column 1 is the y position of the node.
			double yPos = nodeBounds[source][1];

			if (j == 0) {
			    xPos += this.leftPorts[i].getX();
			    yPos += this.leftPorts[i].getY();
			} else if (j == 1) {
			    xPos += this.rightPorts[i].getX();
			    yPos += this.rightPorts[i].getY();
			}

			// the y boundary to consider
			double targetY = this.blockCenter[
			    this.ranks[source] + side];

			// compute the left bending offset at the
			// y boundary
			if (leftSource > -1) {

			    double witdhWithSpacingInP = getNodeSpan(
				layerNodes[leftSource].getNode()) / 2.0;

			    // x position of the left neighbor's corner
			    double xPosNode = this.centers[source]
				- computeAlignmentOffset(source, leftSource)
				+ (this.widths[leftSource]) / 2.0
				+ witdhWithSpacingInP;
			    // y position of the left neighbor's corner
			    double yPosNode = nodeBounds[leftSource][1]
				+ side * this.heights[leftSource] / 2.0;

			    // The interpolation runs only when the endpoint lies before the corner in the
			    // direction of side. The strict comparison also keeps yPosNode - yPos nonzero.
			    // With the endpoint at (0, 0), the corner at (10, 20) and targetY 40, the line
			    // gives x = 20, and the result is made relative to the same reference x used for
			    // the corner. The value is then kept at least minus half the neighbor width. The
			    // blockCenter lookup above also needs ranks[source] + side to be a valid index.
			    if ((side == 1 && yPos < yPosNode)
				|| (side == -1 && yPos > yPosNode)) {
				// x position on the line through the endpoint
				// and the corner at y = targetY
				offsetSource = Math.max(
				    -(this.widths[leftSource]) / 2.0,
                  xPos + (xPosNode - xPos)
                      * (targetY - yPos)
                      / (yPosNode - yPos)
                      - (this.centers[source]
					    - computeAlignmentOffset(
						source, leftSource)));
			    } else {
				offsetSource = -((this.widths[leftSource]) / 2.0);
			    }
			}

			// compute the right bending offset at the
			// y boundary
			if (rightSource > - 1) {

			    double witdhWithSpacingInP = getNodeSpan(
				layerNodes[rightSource].getNode()) / 2.0;

			    // x position of the right neighbor's corner
			    double xPosNode = this.centers[source]
				+ computeAlignmentOffset(source, rightSource)
				- (this.widths[rightSource]) / 2.0
				- witdhWithSpacingInP;
			    // y position of the right neighbor's corner
			    double yPosNode = nodeBounds[rightSource][1]
				+ side * this.heights[rightSource] / 2.0;

			    // This mirrors the left case, but the value is capped at half the right neighbor
			    // width.
			    if ((side == 1 && yPos < yPosNode)
				|| (side == -1 && yPos > yPosNode)) {
				// x position on the line through the endpoint
				// and the corner at y = targetY
				offsetSink = Math.min(
				    (this.widths[rightSource]) / 2.0,
                  xPos + (xPosNode - xPos)
                      * (targetY - yPos)
                      / (yPosNode - yPos)
                      - (this.centers[source]
					    + computeAlignmentOffset(
						source, rightSource)));
			    } else {
				offsetSink = (this.widths[rightSource]) / 2.0;
			    }
			}
		    } // end port offset check
		} // end edges of different source/target

		// check bounds for measured distance
		if (Double.isInfinite(offsetSource) || offsetSource < 0.01) {
		    offsetSource = 0.01;
		}
		if (Double.isInfinite(offsetSink) || offsetSink > -0.01) {
		    offsetSink = -0.01;
		}

		// add edge for left neighbor
		if (leftSource > -1) {
		    // Edges run from the left neighbor to the sink and from the sink to the right
		    // neighbor, so the sink is ordered between its neighbors.
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[leftSource]], nodes[nodeNumbers[sink]]);
		    result.put(
                edge, new Double(offsetSource + nodeOffsets[leftSource]));
						
		    edges.add(edge);
		}

		// add edge for right neighbor
		if (rightSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[sink]], nodes[nodeNumbers[rightSource]]);
		    // Because offsetSink is at most -0.01, -offsetSink is positive. For example,
		    // offsetSink -3 with a node offset of 1 gives a distance of 2.
		    result.put(edge,
			       new Double(-offsetSink
					  - nodeOffsets[rightSource]));
		    edges.add(edge);
		}
	    } // end two node endpoint loop
	} // end pair loop

    }

    /**
     * Adds constraint edges to the network that keep the endpoints of each
     * pair apart from the neighboring nodes.
     *
     * @param nodes the nodes of the constraint graph.
     * @param nodeNumbers a map from node index to the index in
     *        <CODE>nodes</CODE>.
     * @param nodeOffsets the offset of each node
     * @param graph the constraint graph
     * @param result map from the constraint edge to the minimum distance
     *        between the edge's endpoints.
     * @param edges receives the added edges
     */
    private void addSeparationEdges(TSNode[] nodes, int[] nodeNumbers,
	    double[] nodeOffsets, TSGraph graph, Map result, List edges) {
	for (int i = 0; i < pairCount; i++) {

	    for (int j = 0 ; j < 2 ; j++) {
		// This uses the same sink numbering as addSpacingEdges, so both methods constrain the same
		// endpoint nodes. Each endpoint adds up to two edges to result and edges.
		int source = (j == 0)
		    ? sourceIndices[i]
		    : targetIndices[i];
		int sink = (j == 0)
		    ? nodeCount + i * 2
		    : nodeCount + i * 2 + 1;

		int leftSource = leftAnchor[source];
		int rightSource = rightAnchor[source];
		// add edge for left neighbor
		if (leftSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[leftSource]],
			nodes[nodeNumbers[sink]]);
		    // The minimum distance is half the left neighbor's width plus its node offset.
		    result.put(
                edge, new Double(this.widths[leftSource] / 2.0
							+ nodeOffsets[leftSource]));
		    edges.add(edge);
		}

		// add edge for right neighbor
		if (rightSource > -1) {
		    TSEdge edge = graph.addEdge(
			nodes[nodeNumbers[sink]],
			nodes[nodeNumbers[rightSource]]);
		    // The minimum distance is half the right neighbor's width minus its node offset.
		    result.put(edge,
                       new Double(this.widths[rightSource] / 2.0
							- nodeOffsets[rightSource]));
		    edges.add(edge);
		}

	    }
	}
    }


}
