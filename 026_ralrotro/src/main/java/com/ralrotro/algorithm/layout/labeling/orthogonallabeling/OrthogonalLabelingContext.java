package com.ralrotro.algorithm.layout.labeling.orthogonallabeling;

import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.algorithm.layout.labeling.LabelingState;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.drawing.TSDGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Context data for an orthogonal labeling algorithm. It keeps the graphs
 * added to it, in the order they were added.
 * 
 */
public class OrthogonalLabelingContext extends RoutingContext
{

    /**
     * Guards against adding a graph twice while orderedGraphs keeps the order of adding.
     */
    private Set visitedGraphs;

    private List orderedGraphs;
    
    /**
     * Stores LabelingOptions, but getLabeling casts the values to LabelingState, so stored options
     * must also be a LabelingState.
     */
    private Map labelingByGraph;

    private Set pinnedGraphs;
    
    private boolean compoundMode;
    
    /**
     * Defaults to true.
     */
    private boolean preserveLabels = true;
    
    /**
     * These four lists start as null until set, so readers must handle null.
     */
    private List pendingGraphs;

    private List deferredGraphs;
    
    private List relatedGraphs;

    private List sourceGraphs;
    
    /**
     * Constructs an empty context to receive configuration data.
     *
     */
    public OrthogonalLabelingContext()
    {
        visitedGraphs = new HashSet();
        orderedGraphs = new ArrayList();
        labelingByGraph = new HashMap();
        // Routing is switched on for every new context.
        setRoutingEnabled(true);
        pinnedGraphs = new HashSet();
        compoundMode = false;
    }    

    /**
     * Associates labeling options with a graph.
     * 
     * @param graph
     *            The graph for which a particular labeling strategy is used.
     * @param labeling
     *            The labeling strategy/options to use.
     */
    public void putLabeling(TSDGraph graph, LabelingOptions labeling)
    {
        // A later put for the same graph replaces the earlier labeling.
        labelingByGraph.put(graph, labeling);
    }
    
    /**
     * Returns the labeling associated with a graph.
     * 
     * @param graph
     *            A graph.
     */
    public LabelingState getLabeling(TSDGraph graph)
    {
        // Null when nothing is stored for the graph.
        return (LabelingState)labelingByGraph.get(graph);
    }
    
    // ----------------------------------------------------------------------
    // graph list
    // ----------------------------------------------------------------------

    /**
     * Adds a graph to this context and initializes it, unless it has
     * already been added.
     *
     * @param graph The graph to add.
     */
    public void addGraph(TSDGraph graph)
    {
        // A second add of the same graph does nothing, so initializeGraph runs at most once per
        // graph.
        if (!visitedGraphs.contains(graph))
        {
            orderedGraphs.add(graph);
            visitedGraphs.add(graph);
            // Called only after the graph is recorded.
            initializeGraph(graph);
        }
    }

    /**
     * Adds many graphs to this context, each as by
     * {@link #addGraph(TSDGraph)}.
     *
     * @param graphs A list of <code>TSDGraph</code> objects.
     */
    public void addGraphs(List graphs)
    {
        // Duplicates in the list are skipped as in addGraph; a null list throws.
        for (Iterator gi = graphs.iterator(); gi.hasNext();)
        {
            addGraph((TSDGraph)gi.next());
        }
    }

    /**
     * Returns the list of graphs (in order that they were added) to
     * this context.
     * 
     * @return
     *      A list of graphs, in order that they were added.
     */
    public List getGraphList()
    {
        // Returns the live list; changing it bypasses the duplicate check in addGraph.
        return orderedGraphs;
    }
    
    //-----------------------------------------------------------------------
    // Pinned Graph Functions.
    //-----------------------------------------------------------------------
    
    /**
     * Adds a graph to this context and to the set of pinned graphs.
     *
     * @param graph The graph being added.
     */
    public void addPinnedGraph(TSDGraph graph)
    {
        // Adding first keeps every pinned graph also in the graph list, initialized once.
        this.addGraph(graph);
        pinnedGraphs.add(graph);
    }
    
    /**
     * Returns the set of pinned graphs.
     *
     * @return A set of pinned graphs.
     */
    public Set getPinnedGraphs()
    {
        // The live set is returned, so callers can change it directly.
        return pinnedGraphs;
    }

    public boolean isPreserveLabels()
    {
        return preserveLabels;
    }

    public void setPreserveLabels (boolean preserveLabels)
    {
        this.preserveLabels = preserveLabels;
    }
    
    public void setCompoundMode(boolean mode)
    {
        this.compoundMode = mode;
    }
    
    public boolean isCompoundMode()
    {
        return this.compoundMode;
    }

    /**
     * Returns null until a list has been set.
     */
    public List getPendingGraphs()
    {
        return pendingGraphs;
    }

    public void setPendingGraphs (List pendingGraphs)
    {
        this.pendingGraphs = pendingGraphs;
    }

    public List getDeferredGraphs()
    {
        return deferredGraphs;
    }

    public void setDeferredGraphs (List deferredGraphs)
    {
        this.deferredGraphs = deferredGraphs;
    }

    public List getRelatedGraphs()
    {
        return relatedGraphs;
    }

    public void setRelatedGraphs (List relatedGraphs)
    {
        this.relatedGraphs = relatedGraphs;
    }

    public List getSourceGraphs()
    {
        return sourceGraphs;
    }

    public void setSourceGraphs (List sourceGraphs)
    {
        this.sourceGraphs = sourceGraphs;
    }

}
