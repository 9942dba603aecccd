/*
 * Copyable holder for a list of clusters; the setter keeps the given list itself, not a copy.
 */
package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

public class ClusterListHolder extends Copyable
{
    private List clusters;

    public List getClusters()
    {
        return clusters;
    }
    
    public void setClusters(List clusters)
    {
        this.clusters = clusters;
    }
}
