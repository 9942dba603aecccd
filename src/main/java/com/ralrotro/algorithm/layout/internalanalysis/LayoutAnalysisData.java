/*
 * Analysis input that keeps an integer value per node and per edge, plus a level that starts at 1.
 * Records are created on first access and kept in hash maps keyed by node or edge, so reading a
 * value never finds a missing record. copyFrom transfers values node by node and edge by edge from
 * another instance over this graph's objects.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutAnalysisData extends GraphAnalysisInputBase {

    private int level;

    private Map nodeData;

    private Map edgeData;

    public LayoutAnalysisData(TSGraph graph) {
        super(graph);
        initialize();
    }

    private void initialize() {
        level = 1;
        this.nodeData = new HashMap();
        this.edgeData = new HashMap();
    }

    protected NodeData getNodeData(TSNode node) {
        NodeData data = (NodeData) nodeData.get(node);
        // A missing record is created with its defaults and stored, so even reads add entries.
        if (data == null) {
            data = new NodeData();
            nodeData.put(node, data);
        }
        return data;
    }

    protected EdgeData getEdgeData(TSEdge edge) {
        EdgeData data = (EdgeData) edgeData.get(edge);
        if (data == null) {
            data = new EdgeData();
            edgeData.put(edge, data);
        }
        return data;
    }

    boolean supportsEdgeCost() {
        return true;
    }

    public int getEdgeCost(TSEdge edge) {
        return getEdgeData(edge).count;
    }

    public void setEdgeCost(TSEdge edge, int value) {
        getEdgeData(edge).count = value;
    }

    public void setNodeValue(TSNode node, int value) {
        getNodeData(node).count = value;
    }

    public int getNodeValue(TSNode node) {
        return getNodeData(node).count;
    }

    public int getLevel2() {
        return level;
    }

    public void setLevel2(int level) {
        this.level = level;
    }

    void copyFrom(LayoutAnalysisData other) {
        // Reading from the other instance goes through its lazy getters, which adds records there
        // for any node or edge it had not yet seen.
        for (TSNode n : (List<TSNode>) getGraph().nodes()) {
            setNodeValue(n, other.getNodeValue(n));
        }
        for (TSEdge e : (List<TSEdge>) getGraph().edges()) {
            setEdgeCost(e, other.getEdgeCost(e));
        }
    }

}
