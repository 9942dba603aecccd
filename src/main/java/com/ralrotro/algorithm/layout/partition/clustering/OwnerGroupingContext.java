package com.ralrotro.algorithm.layout.partition.clustering;

import com.ralrotro.graph.TSNode;

import java.util.HashMap;
import java.util.Map;

/**
 * Input for OwnerGroupingStep: the inner clustering step and a node-to-owner map. Any node missing
 * from the map has a null owner.
 */
public class OwnerGroupingContext extends ClusteringContext
{
    private ClusteringStep step;
    private Map nodeOwners = new HashMap();
    
    /**
     * @return ClusteringStep Returns the clustering step to apply.
     */
    ClusteringStep getStep()
    {
        return step;
    }
    
    /**
     * Sets the step to use to initially cluster nodes.
     * @param step The step to use.
     */
    public void setStep(ClusteringStep step)
    {
        this.step = step;
    }
    
    /**
     * Sets the owner for the given node.
     */
    public void setNodeOwner(TSNode node, Object owner)
    {
        // A null owner means the node is left out of grouping, just as if it had never been set.
        nodeOwners.put(node, owner);
    }
    
    /**
     * Returns the owner for the given node.
     */
    Object getNodeOwner(TSNode node)
    {
        return nodeOwners.get(node);
    }
}
