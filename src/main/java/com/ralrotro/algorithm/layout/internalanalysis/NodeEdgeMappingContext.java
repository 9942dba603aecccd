package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A context class with special fields used for mapping nodes and edges
 * between graphs and the graphs built from them.
 */
class NodeEdgeMappingContext extends DisconnectedNodesResult {

    private Map nodeMappings;
    private Map edgeMappings;

    /**
     * Default ctor.
     */
    NodeEdgeMappingContext() {
        init();
    }

    /**
     * Initializes internal data structures.
     */
    private void init() {
        // Entries are created lazily by the *MappingFor helpers, so lookups never return a null
        // holder.
        nodeMappings = new HashMap<TSNode, NodeMapping>();
        edgeMappings = new HashMap<TSEdge, EdgeHolder2>();
    }

    /**
     * Gets existing, or adds new mapping for a node.
     */
    private NodeMapping nodeMappingFor(TSNode node) {
        // Every lookup, even a getter, inserts an empty mapping for an unseen node, so reading
        // grows the map; an unset copy or original reads as null and an unset value as 0.
        NodeMapping nm = (NodeMapping) nodeMappings.get(node);
        if (nm == null) {
            nm = new NodeMapping();
            nodeMappings.put(node, nm);
        }
        return nm;
    }

    /**
     * Gets existing, or adds new mapping for an edge.
     */
    private EdgeHolder2 edgeMappingFor(TSEdge e) {
        // Like nodeMappingFor, this inserts an empty holder on the first read of an edge.
        EdgeHolder2 em = (EdgeHolder2) edgeMappings.get(e);
        if (em == null) {
            em = new EdgeHolder2();
            edgeMappings.put(e, em);
        }
        return em;
    }

    /**
     * Gets the node stored as the copy mapping of the specified node.
     */
    TSNode getCopy(TSNode node) {
        return nodeMappingFor(node).copy;
    }


    /**
     * Gets the node stored as the original mapping of the specified node.
     */
    TSNode getOriginal(TSNode node) {
        // A node can hold both a copy and an original at once; the packing layout uses original
        // for "forward" (input to working node) and copy for "back".
        return nodeMappingFor(node).original;
    }


    /**
     * Gets the copy of a given edge.
     */
    TSEdge getEdgeCopy(TSEdge edge) {
        return edgeMappingFor(edge).edge;
    }

    /**
     * Sets new copy of an edge.
     */
    void setEdgeCopy(TSEdge edge, TSEdge v) {
        edgeMappingFor(edge).edge = v;
    }

    /**
     * Sets new copy of a node.
     */
    void setNodeCopy(TSNode node, TSNode v) {
        nodeMappingFor(node).copy = v;
    }


    /**
     * Sets the original node for a specified node.
     */
    void setNodeOriginal(TSNode node, TSNode v) {
        nodeMappingFor(node).original = v;
    }

    /**
     * Sets a "numeric" value for a node.
     */
    void setNodeValue(TSNode node, double v) {
        nodeMappingFor(node).value = v;
    }

    /**
     * Gets the "numeric" value stored for a node.
     */
    double getNodeValue(TSNode node) {
        return nodeMappingFor(node).value;
    }

    /**
     * Removes all mappings for the elements of this graph.
     */
    void removeMappings(TSGraph g) {
        // Drops mappings keyed by the graph's own elements only; mappings pointing into this graph
        // from elsewhere stay.
        for (TSNode node : (List<TSNode>) g.nodes()) {
            nodeMappings.remove(node);
        }
        for (TSEdge edge : (List<TSEdge>) g.edges()) {
            edgeMappings.remove(edge);
        }
    }


}
