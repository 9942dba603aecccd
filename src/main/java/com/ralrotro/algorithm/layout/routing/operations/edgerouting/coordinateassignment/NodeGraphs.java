package com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment;

import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.OffsetEdge;

import java.util.HashMap;
import java.util.Map;

/**
 * Manages the bundle nodes and coordinate graph.
 */
public class NodeGraphs {
    
    /**
     * The primary graph.
     */
    public CoordinateGraph primaryGraph;
    
    /**
     * The secondary graph.
     */
    public CoordinateGraph secondaryGraph;
    
    /**
     * A map of bundle nodes.
     */
    private final Map nodesByBundle = new HashMap<>();

    /**
     * Constructor.
     */
    public NodeGraphs() {
        primaryGraph = new CoordinateGraph(this);
        secondaryGraph = new CoordinateGraph(this);
    }

    /**
     * Retrieves or creates a node for the given OffsetEdge.
     *
     * @param offset The offset edge.
     * @return The coordinate node.
     */
    public final CoordinateNode getOrCreateNode(OffsetEdge offset) {
        // The map keeps one node per OffsetEdge, so repeated calls with the same bundle return the
        // same node and never insert it into a graph twice.
        CoordinateNode node = (CoordinateNode) nodesByBundle.get(offset);
        if (node == null) {
            node = new CoordinateNode();
            node.initFrom(offset);
            nodesByBundle.put(offset, node);
            // A primary bundle's node goes into the primary graph, a secondary one into the
            // secondary graph; each node lives in exactly one of the two.
            if (offset.isPrimary()) {
                primaryGraph.insert(node);
            } else {
                secondaryGraph.insert(node);
            }
        }
        return node;
    }

    /**
     * Creates an edge between the source and target OffsetEdges.
     *
     * @param from    The source offset edge.
     * @param bundle  The bundle offset edge.
     * @param to      The target offset edge.
     * @param offset  The offset value for the edge.
     * @return The created coordinate edge.
     */
    public final CoordinateEdge createEdge(OffsetEdge from, OffsetEdge bundle, OffsetEdge to, double offset) {
        CoordinateEdge edge;
        // The edge goes into the graph opposite to the bundle's own: a primary bundle links its
        // neighbours in the secondary graph, and the reverse.
        if (bundle.isPrimary()) {
            edge = (CoordinateEdge) secondaryGraph.addEdge(getOrCreateNode(from), getOrCreateNode(to));
        } else {
            edge = (CoordinateEdge) primaryGraph.addEdge(getOrCreateNode(from), getOrCreateNode(to));
        }
        // The bundle node keeps a list of every edge it carries, and each edge points back to it,
        // so the two stay in step.
        CoordinateNode bundleNode = getOrCreateNode(bundle);
        bundleNode.attachEdge(edge);
        edge.bundleNode = bundleNode;
        edge.setBundle(bundle);
        edge.offset = offset;
        return edge;
    }
}
