package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Output for {@link com.ralrotro.algorithm.layout.ComponentDecomposer ComponentDecomposer}, containing
 * the map of original entities to cloned components and the list of cloned
 * components of the graph, in the case that the components of the input graph
 * are to be split into new graphs.
 */
public class DecompositionResult extends LayoutData
{
    /**
     * Mapping and components are null until ComponentDecomposer sets them.
     */
    private Map mapping;
    private List components;
    /**
     * ComponentDecomposer always replaces this default with its own set.
     */
    private Set selectedConnectors = Collections.EMPTY_SET;

    /**
     * Get the list of components that were generated when running the algorithm.
     * 
     * @return the components of the graph.
     */
    public List getComponents()
    {
        return components;
    }

    /**
     * Get the mapping generated when creating the component graphs.
     * 
     * @return the mapping for entities between the original graph and the components.
     */
    public Map getMapping()
    {
        return mapping;
    }
    
    /**
     * Package-private, so only this package sets the mapping and components.
     */
    void setMapping(Map mapping)
    {
        this.mapping = mapping;
    }
    
    void setComponents(List components)
    {
        this.components = components;
    }
    
    /**
     * Public, unlike the other setters.
     */
    public void setSelectedConnectors(Set selectedConnectors)
    {
        this.selectedConnectors = selectedConnectors;
    }
    
    public Set getSelectedConnectors()
    {
        return selectedConnectors;
    }
    
}
