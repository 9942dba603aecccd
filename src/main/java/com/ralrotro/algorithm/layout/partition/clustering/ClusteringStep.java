package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.graph.TSGraph;

/**
 * Base type for steps whose input is a ClusteringContext. setGraph fails with a ClassCastException
 * if the input is any other type.
 */
public abstract class ClusteringStep extends Algorithm
{
    /**
     * Sets the graph for this clustering step.
     * 
     * @param graph The graph to cluster.
     */
    public void setGraph(TSGraph graph)
    {
        ((ClusteringContext)getInput()).setGraph(graph);
    }
}
