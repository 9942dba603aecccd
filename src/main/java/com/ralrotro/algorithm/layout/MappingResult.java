package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Map;

/**
 * Input for {@link com.ralrotro.algorithm.layout.MappingApplier MappingApplier}, containing
 * the graph that is the target of the algorithm and the map of original
 * entities to entities that should be stored in the target graph.
 */
public class MappingResult extends LayoutData
{
    /**
     * In GraphLayoutRunner this is the decomposer's two-way mapping between original and component
     * objects.
     */
    private Map mapping;
    
    /**
     * Get the mapping set for the algorithm.
     * 
     * @return the map used by the algorithm.
     */
    public Map getMapping()
    {
        return mapping;
    }
    
    /**
     * Set the mapping for the algorithm.
     * 
     * @param mapping the mapping for the algorithm to store in the graph.
     */
    void setMapping(Map mapping)
    {
        // Package-private, so only this package sets the mapping.
        this.mapping = mapping;
    }
}
