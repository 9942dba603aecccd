package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Input settings for nested orthogonal layout: a list of items, the layout object
 * associated with each graph, and spacing options.
 *
 */
public class OrthogonalLayoutSettings extends NestedLayoutInput 
{
    
    /**
     * The input settings for nested layout.
     */
    private List items = null;
    
    /**
     * Maps each graph to its layout object; a graph with no entry returns null from getContext.
     */
    private Map contexts = new HashMap();
    
    /**
     * Whether labels are placed while the edges are routed. Defaults to false, and keepNodeSizes
     * to true.
     */
    private boolean labelingEnabled;
    
    /**
     * Whether multi-edges running in opposite directions are bundled by the router.
     */
    private boolean bundleOppositeMultiEdges;
    
    private boolean keepNodeSizes = true;
    
    /**
     * Both spacings default to 8.0 until a setter replaces them.
     */
    private double horizontalSpacing = 8.0;
    
    private double verticalSpacing = 8.0;
    
    
    /**
     * Constructs an orthogonal layout settings object.
     */
    public OrthogonalLayoutSettings() {
    }
    
    
    /**
     * Returns the input objects that correspond to different levels of graph nesting.
     * 
     * @return List
     */
    public List getItems() {
        return items;
    }
    
    
    /**
     * Sets the input objects that correspond to different levels of graph nesting.
     * 
     * @param items List
     * 
     */
    public void setItems(List items) {
        this.items = items;
    }
    
    
    /**
     * Replaces any layout object already stored for the graph.
     */
    public void setContext(TSDGraph graph, OrthogonalGraphLayout algor) {
        contexts.put(graph, algor);
    }
    
    
    /**
     * Returns null when no layout object was set for the graph.
     */
    public OrthogonalGraphLayout getContext(TSDGraph graph) {
        return (OrthogonalGraphLayout)contexts.get(graph);
    }
    
    
    public boolean isLabelingEnabled() {
        return labelingEnabled;
    }
    
    
    public void setLabelingEnabled(boolean labelingEnabled) {
        this.labelingEnabled = labelingEnabled;
    }
    
    
    public boolean isBundleOppositeMultiEdges() {
        return bundleOppositeMultiEdges;
    }
    
    
    public void setBundleOppositeMultiEdges(boolean bundleOppositeMultiEdges) {
        this.bundleOppositeMultiEdges = bundleOppositeMultiEdges;
    }
    
    
    public boolean isKeepNodeSizes() {
        return keepNodeSizes;
    }
    
    
    public void setKeepNodeSizes(boolean keepNodeSizes) {
        this.keepNodeSizes = keepNodeSizes;
    }
    
    
    public double getHorizontalSpacing() {
        return horizontalSpacing;
    }
    
    
    public void setHorizontalSpacing(double horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }
    
    
    public double getVerticalSpacing() {
        return verticalSpacing;
    }
    
    public void setVerticalSpacing(double verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }
}
