package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Variety of node and edge attribute values used by certain analysis.
 */

public class NodeEdgeAttributes extends AnalysisGraph {

    private int depth;

    private Map nodeData;
    private Map edgeData;

    public NodeEdgeAttributes(TSGraph graph) {
        super(graph);
        initialize();
     }

    private void initialize() {
        this.depth = 1;
        this.nodeData = new HashMap();
        this.edgeData = new HashMap();
    }


    /**
     * Creates and stores a fresh record on first access, so even a read adds an entry to the map.
     */
    protected NodeData getNodeData(TSNode node) {
        NodeData data = (NodeData)nodeData.get(node);
        if (data == null) {
            data = new NodeData();
            nodeData.put(node, data);
        }
        return data;
    }


    /**
     * Like getNodeData, any lookup creates and keeps a default record for an unseen edge.
     */
    protected EdgeData getEdgeData(TSEdge edge) {
        EdgeData data = (EdgeData)edgeData.get(edge);
        if(data == null) {
            data = new EdgeData();
            edgeData.put(edge, data);
        }
        return data;
    }

    boolean isSupported() {
        return true;
    }


    /**
     * Value representing the value of the input edge
     * @param edge The input edge
     * @return the value of the edge.
     */
    public int getEdgeValue(TSEdge edge) {
        // An edge that was never set reads as 1, the default count from EdgeData.
        EdgeData data = getEdgeData(edge);
        return data.count;
    }


    /**
     * Sets the value of the input edge
     * @param edge The input edge
     * @param count the value of the edge.
     */
    public void setEdgeValue(TSEdge edge, int count) {
        EdgeData data = getEdgeData(edge);
        data.count = count;
   }

    /**
     * Sets the value of the input node
     * @param node The input node
     * @param count the value of the node.
     */
    public void setNodeValue(TSNode node, int count) {
        NodeData data = getNodeData(node);
        data.count = count;
    }

    /**
     * Value representing the value of the input node
     * @param node The input node
     * @return the value of the node.
     */
    public int getNodeValue(TSNode node) {
        // An unset node reads as 1, the default count from NodeData, not 0.
        NodeData data = getNodeData(node);
        return data.count;
    }


    /**
     * Gets the depth value.
     * @return the depth value.
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Sets the depth value.
     * @param depth
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Copies values only for nodes and edges of this object's graph; attrs supplies defaults of 1
     * for elements it never stored.
     */
    void copyFrom(NodeEdgeAttributes attrs) {
        for (TSNode node : (List<TSNode>) getGraph().nodes()) {
            setNodeValue(node, attrs.getNodeValue(node));
        }

        for (TSEdge edge : (List<TSEdge>) getGraph().edges()) {
            setEdgeValue(edge, attrs.getEdgeValue(edge));
        }
    }

 }
