/*
 * Carries the result of point clustering: the cluster graph, plus one map that holds both
 * point-to-node and node-to-point entries, as GeometricClusteringAlgorithm fills it. getNode and
 * getPoint both read that same map and cast the result. The setters are package-private, so only
 * code in this package fills the object.
 */
package com.ralrotro.algorithm.layout.circular.geometryClustering;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;

import java.util.Map;

public class ClusterGraphData extends LayoutData
{
    //~ Private data members ..................................................

    private TSGraph m_graph;
    private Map m_pointNodes;

    //~ Methods ...............................................................

    public TSGraph getGraph()
    {
        return m_graph;
    }

    void setGraph(
        TSGraph graph)
    {
        m_graph = graph;
    }

    void setPointNodes(
        Map pointNodes)
    {
        m_pointNodes = pointNodes;
    }

    public TSNode getNode(
        TSConstPoint point)
    {
        return (TSNode)m_pointNodes.get(point);
    }

    public TSConstPoint getPoint(
        TSNode node)
    {
        return (TSConstPoint)m_pointNodes.get(node);
    }
}
