package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.drawing.TSDGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This object contains a list of <code>items</code> and the layout object
 * associated with each graph of an arbitrary level of nesting.
 * <br>
 *  
 */
public class OrthogonalLayoutContext extends Copyable 
{
    
    /**
     The items for each level of nested graphs.
     */
    private List items = null;
    
    /**
     This map associates objects representing an orthogonal layout context with graphs.
     */
    private Map contexts = new HashMap();
    
    
    /**
     * Default constructor for <code>OrthogonalLayoutContext</code>.
     */
    public OrthogonalLayoutContext() {
    }
    
    
    /**
     * Sets the algorithm items for each level of nested graphs.
     * 
     * @param items List
     * 
     */
    public void setItems(List items) {
        this.items = items;
    }
    
    
    /**
     * Returns the algorithm items for each level of nested graphs.
     * 
     * @return List
     */
    public List getItems() {
        return items;
    }
    
    
    /**
     * Replaces any layout object already stored for the graph.
     */
    public void setContext(TSDGraph graph, OrthogonalGraphLayout algor) {
        contexts.put(graph, algor);
    }
    
    
    /**
     * Returns null for a graph without a stored layout object.
     */
    public OrthogonalGraphLayout getContext(TSDGraph graph) {
        return (OrthogonalGraphLayout)contexts.get(graph);
    }
}
