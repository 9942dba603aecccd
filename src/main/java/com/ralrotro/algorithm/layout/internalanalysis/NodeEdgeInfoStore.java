package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stores node and edge info objects, created on demand, for the nodes and
 * edges of a graph.
 */
class NodeEdgeInfoStore extends DisconnectedNodesResult {

    /**
     * The map of node info objects.
     */
    private Map nodeInfoMap;

    /**
     * The map of edge info objects.
     */
    private Map edgeInfoMap;


    /**
     * Default constructor.
     */
    NodeEdgeInfoStore() {

        super();
        init();
    }

    /**
     * Initializes the node and edge info maps.
     */
    private void init() {

        nodeInfoMap = new HashMap();
        edgeInfoMap = new HashMap();
    }
    
    /**
     * Gets the node info object for the specified node, creating it if
     * needed.
     * 
     * @param node The node.
     * @return The node info object.
     */
    private NodePair getNodeInfo(TSNode node) {

        // Entries are created lazily, so a read on an unseen node returns null nodes and a zero
        // offset instead of failing.
        NodePair nodeInfo = (NodePair)nodeInfoMap.get(node);

        if (nodeInfo == null) {

            nodeInfo = new NodePair();
            nodeInfoMap.put(node, nodeInfo);
        }

        return nodeInfo;
    }
    
    /**
     * Gets the edge info object for the specified edge, creating it if
     * needed.
     * 
     * @param edge The edge.
     * @return The edge info object.
     */
    private EdgeHolder getEdgeInfo(TSEdge edge) {

        EdgeHolder edgeInfo = (EdgeHolder)edgeInfoMap.get(edge);

        if (edgeInfo == null) {

            edgeInfo = new EdgeHolder();
            edgeInfoMap.put(edge, edgeInfo);
        }

        return edgeInfo;
    }


    /**
     * Gets an edge mapping.
     * 
     * @param edge The edge for which the mapping is to be gotten.
     * @return The mapping edge.
     */
    TSEdge getEdgeMapping(TSEdge edge) {

        // A lookup also inserts an empty holder, so reads grow the map until removeGraphEntries is
        // called.
        EdgeHolder edgeInfo = getEdgeInfo(edge);
        return edgeInfo.edge;
    }


    /**
     * Sets an edge mapping for the given edge.
     * 
     * @param edge The edge.
     * @param mappedEdge The mapped edge.
     */
    void setEdgeMapping(TSEdge edge, TSEdge mappedEdge) {

        EdgeHolder edgeInfo = getEdgeInfo(edge);
        edgeInfo.edge = mappedEdge;
    }


    /**
     * Returns the parent node.
     * 
     * @param node The node for which the parent is to be returned.
     * @return The parent node.
     */
    TSNode getParentNode2(TSNode node) {

        NodePair nodeInfo = getNodeInfo(node);
        return nodeInfo.u;
    }


    /**
     * Sets the parent node.
     * 
     * @param node The node for which the parent is to be set.
     * @param parent The parent node.
     */
    void setParentNode2(TSNode node, TSNode parent) {

        NodePair nodeInfo = getNodeInfo(node);
        nodeInfo.u = parent;
    }


    /**
     * Returns the node threaded to this node.
     * 
     * @param node The node.
     * @return The threaded node.
     */
    TSNode getThreadNode(TSNode node) {

        NodePair nodeInfo = getNodeInfo(node);
        return nodeInfo.v;
    }


    /**
     * Sets the threaded node.
     * 
     * @param node The node to set the thread node for.
     * @param threadNode The thread node.
     */
    void setThreadNode(TSNode node, TSNode threadNode) {

        NodePair nodeInfo = getNodeInfo(node);
        nodeInfo.v = threadNode;
    }

    /**
     * Sets the offset value that a node is to be moved.
     * 
     * @param node The node to set the offset for.
     * @param offset The offset of the node.
     */
    void setNodeOffset(TSNode node, double offset) {

        // The offset shares the NodePair record with the parent node and the thread node.
        NodePair nodeInfo = getNodeInfo(node);
        nodeInfo.distance = offset;
    }

    /**
     * Returns the offset value being set for this node.
     *
     */
    double getNodeOffset(TSNode node) {
        NodePair nodeInfo = getNodeInfo(node);
        return nodeInfo.distance;
    }

    /**
     * Removes the entries of the nodes and edges of the given graph.
     * 
     * @param graph The graph whose entries are to be removed.
     */
    void removeGraphEntries(TSGraph graph) {

        // Only the graph's current nodes and edges are removed; entries for objects already
        // deleted from it stay in the maps.
        for (Iterator i = graph.nodes().iterator(); i.hasNext();) {
            nodeInfoMap.remove((TSNode)i.next());
        }

        for (Iterator i = graph.edges().iterator(); i.hasNext();) {
            edgeInfoMap.remove((TSEdge)i.next());
        }
    }
    
}
