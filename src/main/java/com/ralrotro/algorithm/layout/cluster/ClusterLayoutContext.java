package com.ralrotro.algorithm.layout.cluster;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.algorithm.layout.partition.GraphStateSaver;

/**
 * Contains cluster layout variables that are returned for later processing.
 */
public class ClusterLayoutContext
        extends Copyable
{
    
    /**
     * Mapping between the original graph and the partitioned graph.
     */
    private GraphCopyMapping graphMapping;

    /**
     * Contains cluster contents.
     */
    private GraphStateSaver clusterContext = null;


    /**
     * Returns the graph mapper that keeps the original to new edges mapping.
     */
    public GraphCopyMapping getGraphMapping()
    {
        return graphMapping;
    }


    /**
     * Sets the graph mapper that keeps the original to new edges mapping.
     */
    public void setGraphMapping(GraphCopyMapping graphMapping)
    {
        this.graphMapping = graphMapping;
    }


    /**
     * Returns cluster contents.
     */
    public GraphStateSaver getClusterContext()
    {
        return clusterContext;
    }


    /**
     * Sets cluster contents.
     */
    public void setClusterContext(GraphStateSaver clusterContext)
    {
        this.clusterContext = clusterContext;
    }
}
