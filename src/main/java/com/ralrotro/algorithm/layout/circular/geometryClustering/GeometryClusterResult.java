package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.iz;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Map;

public class GeometryClusterResult extends iz {

    private TSGraph graph;
    private Map pointNodeMap;
    
    /**
     * Get the graph.
     * 
     * @return the graph.
     */
    public TSGraph getGraph() {
        return graph;
    }
    
    /**
     * Set the graph.
     * 
     * @param graph the graph to set.
     */
    void setGraph(TSGraph graph) {
        this.graph = graph;
    }
    
    /**
     * Set the point node map.
     * 
     * @param pointNodeMap the pointNodeMap to set.
     */
    void setPointNodeMap(Map pointNodeMap) {
        this.pointNodeMap = pointNodeMap;
    }
    
    /**
     * Returns null when the point was not among the input points.
     */
    public TSNode getNode(TSConstPoint point){
        return (TSNode)pointNodeMap.get(point);
    }
    
    public TSConstPoint getPoint(TSNode node){
        return (TSConstPoint)pointNodeMap.get(node);
    }
}
