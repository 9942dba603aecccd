package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.labeling.LabelingData;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.routing.EdgeRoutingSettings;
import com.ralrotro.drawing.TSDGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Specifies the context for the usage of the orthogonal labeling
 * algorithm.
 * 
 * 
 */
public class OrthogonalLabelingContext extends EdgeRoutingSettings 
{

    //====================================================================
    // Instance Variables
    //====================================================================

    /**
     * A hash that stores the labeling data for each graph in the
     * diagram.
     */
    private Map labelByGraph;

    /**
     * The list of graphs to be labeled, in order.
     */
    private List graphOrder;

    /**
     * The set of graphs that have already been visited.
     */
    private Set visitedGraphs;

    /**
     * The set of root graphs to be labeled.
     */
    private Set rootGraphs;
    
    /**
     * Whether labeling is enabled.
     */
    private boolean enabled = true;
    
    /**
     * Plain flag stored for callers; it is false after construction.
     */
    private boolean flagged;
    
    /**
     * The four side lists stay null until set; the labeler treats null as empty.
     */
    private List leftNodes;
    
    private List rightNodes;
    
    private List topNodes;
    
    private List bottomNodes;
    //====================================================================
    // Constructors
    //====================================================================

    /**
     * Creates a new <code>OrthogonalLabelingContext</code> for
     * running an instance of the orthogonal labeling algorithm.
     */
    public OrthogonalLabelingContext() 
    {
        visitedGraphs = new HashSet();
        graphOrder = new ArrayList();
        labelByGraph = new HashMap();
        // Auto routing is switched on for every labeling context.
        setAutoRouting(true);
        rootGraphs = new HashSet();
        flagged = false;
    }

    /**
     * Associates a labeling object with the specified graph.
     * 
     * @param graph The graph to be labeled.
     * @param labelingData Labeling data that defines the labeling
     *         operation applied to <code>graph</code>.
     */
    public void setLabelFor(
            TSDGraph graph, 
            LabelingOptions labelingData) 
    {
        // A later call for the same graph replaces the earlier data; a null graph key is allowed
        // by HashMap.
        labelByGraph.put(graph, labelingData);
    }

    /**
     * Gets the labeling object associated with the specified graph.
     * 
     * @param graph The graph to inspect.
     * @return Labeling data for <code>graph</code>.
     */
    public LabelingData getLabelFor(
            TSDGraph graph) 
    {
        // The stored value is cast to LabelingData, so anything put here must be of that type.
        // Null is returned for graphs with nothing set.
        return (LabelingData) labelByGraph.get(graph);
    }

    /**
     * Adds a graph to this context to be labeled.
     * 
     * @param graph The graph to be labeled.
     */
    public void addGraph(
            TSDGraph graph) 
    {
        // The visited set keeps each graph at most once in the order list, so repeated adds keep
        // the first position.
        if (!visitedGraphs.contains(graph)) {
            graphOrder.add(graph);
            visitedGraphs.add(graph);
            addProcessedGraph(graph);
        }
    }

    /**
     * Adds a list of graphs to this context to be labeled.
     * 
     * @param list The graphs to be labeled.
     */
    public void addGraphs(
        List list) 
    {
        for (Iterator i = list.iterator(); i.hasNext();) {
            addGraph((TSDGraph) i.next());
        }
    }

    /**
     * Gets the graphs to be labeled, in order.
     * 
     * @return A list of <code>TSDGraph</code> graphs to be labeled.
     */
    public List getGraphs() 
    {
        // The live list is returned, so callers' changes alter the labeling order.
        return graphOrder;
    }

    /**
     * Adds a root graph to this context to be labeled.
     * 
     * @param graph A graph to be labeled.
     */
    public void addRootGraph(
            TSDGraph graph) 
    {
        // A root graph is also added to the ordered graph list, once.
        addGraph(graph);
        rootGraphs.add(graph);
    }

    /**
     * Gets the set of root graphs that are labeled.
     * 
     * @return A set of root graphs that are labeled.
     */
    public Set getRootGraphs() 
    {
        // The live set is returned, not a copy.
        return rootGraphs;
    }
    
    public boolean getEnabled()
    {
        return enabled;
    }
    
    public void setEnabled(
            boolean enabled)
    {
        this.enabled = enabled;
    }
    
    
    
    public void setFlagged(
            boolean flagged)
    {
        this.flagged = flagged;
    }
    
    public boolean getFlagged()
    {
        return flagged;
    }
    /**
     * May return null when no list was set.
     */
    public List getLeftNodes() {
        return leftNodes;
    }
    public void setLeftNodes(
            List leftNodes) {
        this.leftNodes = leftNodes;
    }
    public List getRightNodes() {
        return rightNodes;
    }
    public void setRightNodes(
            List rightNodes) {
        this.rightNodes = rightNodes;
    }
    public List getTopNodes() {
        return topNodes;
    }
    public void setTopNodes(
            List topNodes) {
        this.topNodes = topNodes;
    }
    public List getBottomNodes() {
        return bottomNodes;
    }
    public void setBottomNodes(
            List bottomNodes) {
        // The list is stored by reference.
        this.bottomNodes = bottomNodes;
    }
}
