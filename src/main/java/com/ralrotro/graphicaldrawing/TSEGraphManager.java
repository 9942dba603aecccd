package com.ralrotro.graphicaldrawing;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.complexity.TSFoldingManager;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphMember;
import com.ralrotro.graph.event.TSEventManager;
import com.ralrotro.graphicaldrawing.complexity.TSEFoldingManager;
import com.ralrotro.graphicaldrawing.complexity.TSEHidingManager;
import com.ralrotro.graphicaldrawing.complexity.TSENestingManager;
import com.ralrotro.graphicaldrawing.event.TSEEventManager;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Graph manager for the graphical-drawing layer: its factory methods build TSEGraph and TSEEdge
 * objects, and it gathers selection state across every graph it owns, including the intergraph.
 */
public class TSEGraphManager extends TSDGraphManager
{

    TSEGraph selectedGraph;
    TSTransform canvasTransform = null;
    TSECloningManager cloningManager = new TSECloningManager();


    protected void initGraphObject()
    {
        super.initGraphObject();

        selectedGraph = null;
    }


    public TSEventManager newEventManager()
    {
        return new TSEEventManager();
    }


    /**
     * Expands the given node on copy.
     *
     * @param node  the node to expand
     */
    public void expandNodeOnCopy(TSGraphMember node)
    {
        // The cast requires the member to be a TSENode; any other member throws
        // ClassCastException.
        TSNestingManager.expand((TSENode) node);
    }


    public void setCanvasTransform(TSTransform transform)
    {
        canvasTransform = transform;
    }


    public TSTransform getCanvasTransform()
    {
        return canvasTransform;
    }


    /**
     * A clone that has a hide graph gets every node's hide mark refreshed, so each node's UI
     * matches the copied hiding state.
     */
    protected TSGraph duplicateGraph(TSGraph graph, boolean update)
    {
        TSEGraph cloned = (TSEGraph) super.duplicateGraph(graph, update);

        if (cloned.hideGraph() != null)
        {
            Iterator nodes = cloned.nodes().iterator();

            while (nodes.hasNext())
            {
                TSENode clonedNode = (TSENode) nodes.next();
                clonedNode.getNodeUI().updateHideMark();
            }
        }

        return cloned;
    }


    /**
     * Keeps only the graphs whose greatest ancestor is the ancestor of the main display graph, so
     * graphs from other hierarchies, such as unattached ones, are left out. With no graphs at all
     * the result is empty and the main display graph is never looked up.
     */
    public List reachableGraphList()
    {
        ObjectList reachableGraphList = new ObjectList();
        TSEGraph mainGraphHierarchy;

        Iterator mapIterator = graphs(false).iterator();
        if (mapIterator.hasNext())
        {
            // The main display graph is looked up only when at least one graph exists.
            mainGraphHierarchy = (TSEGraph) getMainDisplayGraph().getGreatestAncestor();
        }
        else
        {
            mainGraphHierarchy = null;
        }

        while (mapIterator.hasNext())
        {
            TSEGraph graph = (TSEGraph) mapIterator.next();

            if (graph.getGreatestAncestor() == mainGraphHierarchy)
            {
                reachableGraphList.add(graph);
            }

        }

        return reachableGraphList;
    }


    /**
     * An intergraph edge counts as reachable only when both end graphs lie in the main display
     * hierarchy. An end inside a hide graph is judged by the graph it was hidden from.
     */
    protected List reachableIntergraphEdgeList()
    {
        ObjectList reachableIntergraphEdgeList = new ObjectList();

        Iterator intergraphEdgeIterator = intergraphEdges().iterator();
        TSEGraph mainGraphHierarchy = (TSEGraph) getMainDisplayGraph().getGreatestAncestor();

        while (intergraphEdgeIterator.hasNext())
        {
            TSEEdge edge = (TSEEdge) intergraphEdgeIterator.next();

            TSEGraph sourceGraph = (TSEGraph) edge.getSourceNode().getOwnerGraph();

            // A node in a hide graph is judged by the graph it was hidden from; the hide graph's
            // own hierarchy is not the displayed one.
            if (sourceGraph.isHideGraph())
            {
                sourceGraph = (TSEGraph) sourceGraph.hideFromGraph();
            }

            TSEGraph targetGraph = (TSEGraph) edge.getTargetNode().getOwnerGraph();

            if (targetGraph.isHideGraph())
            {
                targetGraph = (TSEGraph) targetGraph.hideFromGraph();
            }


            if ((sourceGraph.getGreatestAncestor() == mainGraphHierarchy) &&
                    (targetGraph.getGreatestAncestor() == mainGraphHierarchy))
            {
                reachableIntergraphEdgeList.add(edge);
            }
        }

        return reachableIntergraphEdgeList;
    }


    /**
     * A convenience function that returns the currently selected graph.
     *
     * @return the currently selected graph
     */
    public TSEGraph selectedGraph()
    {
        return selectedGraph;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected nodes
    public List selectedNodes()
    {
        // Unlike the hasSelected methods, these collectors scan every graph from graphs(...),
        // reachable or not, so the result can hold objects the hasSelected methods ignore.
        List selectedObjectList = new Vector();

        List vecGraphs = graphs(false);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedNodes())
            {
                selectedObjectList.addAll(graph.selectedNodes());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected edges
    public List selectedEdges(boolean includeIntergraphs)
    {
        List selectedObjectList = new Vector();

        // Passing true also takes in the intergraph, which owns the edges between graphs.
        List vecGraphs = graphs(includeIntergraphs);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedEdges())
            {
                selectedObjectList.addAll(graph.selectedEdges());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected edge labels
    public List selectedEdgeLabels(boolean includeIntergraphs)
    {
        List selectedObjectList = new Vector();


        List vecGraphs = graphs(includeIntergraphs);
        for (Iterator iterator = vecGraphs.iterator(); iterator
            .hasNext(); )
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedEdgeLabels())
            {
                selectedObjectList.addAll(graph.selectedEdgeLabels());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected node labels
    public List selectedNodeLabels()
    {
        List selectedObjectList = new Vector();

        List vecGraphs = graphs(false);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedNodeLabels())
            {
                selectedObjectList.addAll(graph.selectedNodeLabels());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected connector labels
    public List selectedConnectorLabels()
    {
        List selectedObjectList = new Vector();

        List vecGraphs = graphs(false);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedConnectorLabels())
            {
                selectedObjectList.addAll(graph.selectedConnectorLabels());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected edge-pathnodes
    public List selectedPathNodes(boolean includeIntergraphs)
    {
        List selectedObjectList = new Vector();

        List vecGraphs = graphs(includeIntergraphs);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedPathNodes())
            {
                selectedObjectList.addAll(graph.selectedPathNodes());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * returns a list of the currently selected connectors
    public List selectedConnectors()
    {
        List selectedObjectList = new Vector();

        List vecGraphs = graphs(false);
        for (Iterator iterator = vecGraphs.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedConnectors())
            {
                selectedObjectList.addAll(graph.selectedConnectors());
            }
        }
        return selectedObjectList;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one object in the entire structure that is selected
    //      * false if there are not currently any selected objects
    public boolean hasSelected(boolean includeIntergraph)
    {
        return hasSelected(includeIntergraph, true);
    }


    /**
     * Returns <tt>true</tt> if there are any selected objects in the
     * currently depicted graph, or <tt>false</tt> if there are not.
     * The <tt>reachableOnly</tt> parameter controls whether to only include
     * selected objects that are reachable in the graph.
     *
     * @param includeIntergraph Whether selected intergraph edges should be
     *                          considered.
     * @param reachableOnly Whether only reachable objects be considered.
     * @return <code>true</code> if there are any selected objects,
     *         <code>false</code> if not.
     */
    public boolean hasSelected(boolean includeIntergraph, boolean reachableOnly)
    {
        // Short-circuits at the first kind of selected object found; node, node label, connector
        // label and connector checks ignore both flags.
        return hasSelectedNodes() || hasSelectedEdges(includeIntergraph,
                reachableOnly)
               || hasSelectedEdgeLabels(includeIntergraph, reachableOnly)
               || hasSelectedNodeLabels() || hasSelectedConnectorLabels()
               || hasSelectedPathNodes(includeIntergraph, reachableOnly) || hasSelectedConnectors();
    }


    // PRE: true
    // POST:
    //      * true if there is at least one node that is selected
    //      * false if there are not currently any selected nodes
    public boolean hasSelectedNodes()
    {
        // Only reachable graphs are scanned, so selections in graphs outside the main display
        // hierarchy are ignored.
        Iterator iterator = reachableGraphList().iterator();
        while (iterator.hasNext())
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedNodes())
            {
                return true;
            }
        }
        return false;
    }

    // PRE: true
    // POST:
    //      * true if there is at least one edge that is selected
    //      * false if there are not currently any selected edges
    public boolean hasSelectedEdges(boolean includeIntergraph)
    {
        return hasSelectedEdges(includeIntergraph, true);
    }


    /**
     * Returns <tt>true</tt> if there are any selected edges in the
     * currently depicted graph, or <tt>false</tt> if there are not.
     * The <tt>reachableOnly</tt> parameter controls whether to only include
     * selected objects that are reachable in the graph.
     *
     * @param includeIntergraph Whether selected intergraph edges should be
     *                          considered.
     * @param reachableOnly Whether only reachable objects be considered.
     * @return <code>true</code> if there are any selected edges,
     *         <code>false</code> if not.
     */
    public boolean hasSelectedEdges(boolean includeIntergraph, 
                                    boolean reachableOnly)
    {
      // Check the selected intergraph edges.
      if (includeIntergraph && (queryIntergraph() != null))
      {
        if (((TSEGraph)queryIntergraph()).hasSelectedEdges(reachableOnly))
        {
          return true;
        }
      }
      
      // Now check all graphs.
      Iterator iterator = reachableGraphList().iterator();
      while (iterator.hasNext())
      {
        if (((TSEGraph) iterator.next()).hasSelectedEdges(reachableOnly))
        {
          return true;
        }
      }
      
      return false;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one edge label that is selected
    //      * false if there are not currently any selected edge labels
    public boolean hasSelectedEdgeLabels(boolean includeIntergraph)
    {
        return hasSelectedEdgeLabels(includeIntergraph, true);
    }


    /**
     * Returns <tt>true</tt> if there are any selected edge labels in the
     * currently depicted graph, or <tt>false</tt> if there are not.
     * The <tt>reachableOnly</tt> parameter controls whether to only include
     * selected objects that are reachable in the graph.
     *
     * @param includeIntergraph Whether selected intergraph edge labels should be
     *                          considered.
     * @param reachableOnly Whether only reachable objects be considered.
     * @return <code>true</code> if there are any selected edge labels,
     *         <code>false</code> if not.
     */
    public boolean hasSelectedEdgeLabels(boolean includeIntergraph,
                                         boolean reachableOnly)
    {
        // Check the selected intergraph edge labels.
        if (includeIntergraph && (queryIntergraph() != null))
        {
            if (((TSEGraph) queryIntergraph()).hasSelectedEdgeLabels(reachableOnly))
            {
                return true;
            }
        }

        // Now check all graphs.
        Iterator iterator = reachableGraphList().iterator();
        while (iterator.hasNext())
        {
            if (((TSEGraph) iterator.next()).hasSelectedEdgeLabels(reachableOnly))
            {
                return true;
            }
        }

        return false;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one node label that is selected
    //      * false if there are not currently any selected node labels
    public boolean hasSelectedNodeLabels()
    {
        Iterator iterator = reachableGraphList().iterator();
        while (iterator.hasNext())
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedNodeLabels())
            {
                return true;
            }
        }
        return false;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one connector label that is selected
    //      * false if there are not currently any selected connector labels
    public boolean hasSelectedConnectorLabels()
    {
        Iterator iterator = reachableGraphList().iterator();
        while (iterator.hasNext())
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedConnectorLabels())
            {
                return true;
            }
        }
        return false;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one pathnode that is selected
    //      * false if there are not currently any selected pathnodes
    public boolean hasSelectedPathNodes(boolean includeIntergraph)
    {
        return hasSelectedPathNodes(includeIntergraph, true);
    }


    /**
     * Returns <tt>true</tt> if there are any selected pathnodes in the
     * currently depicted graph, or <tt>false</tt> if there are not.
     * The <tt>reachableOnly</tt> parameter controls whether to only include
     * selected objects that are reachable in the graph.
     *
     * @param includeIntergraph Whether selected intergraph pathnodes should be
     *                          considered.
     * @param reachableOnly Whether only reachable objects be considered.
     * @return <code>true</code> if there are any selected pathnodes,
     *         <code>false</code> if not.
     */
    public boolean hasSelectedPathNodes(boolean includeIntergraph,
                                        boolean reachableOnly)
    {
      // Check the selected intergraph pathnodes.
      if (includeIntergraph && (queryIntergraph() != null))
      {
        if (((TSEGraph)queryIntergraph()).hasSelectedPathNodes(reachableOnly))
        {
            return true;
        }
      }
      
      // Now check all graphs.
      Iterator iterator = reachableGraphList().iterator();
      while (iterator.hasNext())
      {
        if (((TSEGraph) iterator.next()).hasSelectedPathNodes(reachableOnly))
        {
            return true;
        }
      }
      
      return false;
    }


    // PRE: true
    // POST:
    //      * true if there is at least one connector that is selected
    //      * false if there are not currently any selected connectors
    public boolean hasSelectedConnectors()
    {
        Iterator iterator = reachableGraphList().iterator();
        while (iterator.hasNext())
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            if (graph.hasSelectedConnectors())
            {
                return true;
            }
        }
        return false;
    }


    public List graphsWithSelectedObjects()
    {
        ObjectList matchingList = new ObjectList();

        // The intergraph is included, so it can appear in the result.
        Iterator graphModels = graphs(true).iterator();
        while (graphModels.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) graphModels.next();

            if (curGraph.hasSelected())
            {
                matchingList.add(curGraph);
            }
        }

        return matchingList;
    }


    /**
     * Returns null when nothing is selected. Intergraph edges are handled on their own because
     * only viewable, reachable ones count; a selected edge adds its full bounds, otherwise only
     * its selected labels and path nodes are added.
     */
    public TSRect getSelectedObjectsBounds()
    {
        TSRect retBox = null;

        Iterator graphs = graphs().iterator();
        while (graphs.hasNext())
        {
            TSEGraph graph = (TSEGraph) graphs.next();

            TSRect tempBox = graph.getSelectedObjectsBounds();

            // A graph with no selection returns null; it is skipped once a box exists, and before
            // that it leaves the result null.
            if (retBox != null && tempBox != null)
            {
                retBox.merge(tempBox);
            }
            else if (retBox == null)
            {
                // This may assign the graph's own rectangle, which later merge calls then widen in
                // place, whereas the intergraph branches below wrap their first rectangle in a new
                // TSRect.
                retBox = tempBox;
            }
        }

        Iterator intergraphEdges = intergraphEdges().iterator();
        while (intergraphEdges.hasNext())
        {
            TSEEdge intergraphEdge = (TSEEdge) intergraphEdges.next();
            if (!intergraphEdge.isViewable() || !intergraphEdge.isReachable())
            {
                continue;
            }

            if (intergraphEdge.isSelected())
            {
                if (retBox != null)
                {
                    retBox.merge(intergraphEdge.getBounds(7));
                }
                else
                {
                    retBox = new TSRect(intergraphEdge.getBounds(7));
                }
            }
            else
            {

                Iterator labelIterator = intergraphEdge.labels().iterator();

                while (labelIterator.hasNext())
                {
                    TSEEdgeLabel label = (TSEEdgeLabel) labelIterator.next();
                    if (label.isSelected())
                    {
                        if (retBox != null)
                        {
                            retBox.merge(label.getBounds());
                        }
                        else
                        {
                            retBox = new TSRect(label.getBounds());
                        }
                    }
                }
                Iterator pathNodeIterator = intergraphEdge.pathNodes().iterator();

                while (pathNodeIterator.hasNext())
                {
                    TSEPNode label = (TSEPNode) pathNodeIterator.next();
                    if (label.isSelected())
                    {
                        if (retBox != null)
                        {
                            retBox.merge(label.getBounds());
                        }
                        else
                        {
                            retBox = new TSRect(label.getBounds());
                        }
                    }
                }
            }
        }

        return retBox;
    }


    /**
     * Event coalescing is saved, forced on for the loop, and then restored, so selecting many
     * graphs raises one batched change instead of one per graph. An exception in the loop skips
     * the restore. The intergraph is included even though it is never viewable itself.
     */
    public void selectAll(boolean sel)
    {
    	List graphModels = graphs(true);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable() || curGraph.isIntergraph())
            {
                curGraph.selectAll(sel);
            }
        }
        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    /**
     * Nodes exist only in ordinary graphs, so the intergraph is left out and only viewable graphs
     * are visited.
     */
    public void selectAllNodes(boolean sel)
    {
    	List graphModels = graphs(false);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable())
            {
                curGraph.selectAllNodes(sel);
            }
        }
        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllEdges(boolean sel)
    {
    	List graphModels = graphs(true);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable() || curGraph.isIntergraph())
            {
                curGraph.selectAllEdges(sel);
            }
        }
        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllPathNodes(boolean sel)
    {
    	List graphModels = graphs(true);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable() || curGraph.isIntergraph())
            {
                curGraph.selectAllPathNodes(sel);
            }
        }

        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllNodeLabels(boolean sel)
    {
    	List graphModels = graphs(false);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable())
            {
                curGraph.selectAllNodeLabels(sel);
            }
        }

        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllEdgeLabels(boolean sel)
    {
    	List graphModels = graphs(true);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable() || curGraph.isIntergraph())
            {
                curGraph.selectAllEdgeLabels(sel);
            }
        }

        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllConnectorLabels(boolean sel)
    {
    	List graphModels = graphs(false);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable())
            {
                curGraph.selectAllConnectorLabels(sel);
            }
        }

        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    public void selectAllConnectors(boolean sel)
    {
    	List graphModels = graphs(false);
        Iterator iter = graphModels.iterator();
        // prevent subsequent triggering of change event
        boolean ischanging = getEventManager().isCoalesce();
        getEventManager().setCoalesce(true);

        while (iter.hasNext())
        {
            TSEGraph curGraph = (TSEGraph) iter.next();
            if (curGraph.isViewable())
            {
                curGraph.selectAllConnectors(sel);
            }
        }

        // restore the previous coalesce state
        getEventManager().setCoalesce(ischanging);
    }


    // ********************************************************************
    // collapse/expand methods
    // ********************************************************************


    public void expandAll()
    {
        // Expands each ordinary graph in turn; the intergraph is not visited.
        List graphModels = graphs(false);
        for (Iterator iterator = graphModels.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            graph.expandAll();
        }
    }


    public void collapseAll()
    {
        List graphModels = graphs(false);

        for (Iterator iterator = graphModels.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            graph.collapseAll();
        }
    }


    public void expandSelected()
    {
        List graphModels = graphs(false);

        for (Iterator iterator = graphModels.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            graph.expandSelected();
        }

    }


    public void collapseSelected()
    {
        List graphModels = graphs(false);

        for (Iterator iterator = graphModels.iterator(); iterator.hasNext();)
        {
            TSEGraph graph = (TSEGraph) iterator.next();
            graph.collapseSelected();
        }

    }


    public int levelNumber()
    {
        // Identifies this manager as level 2 in the chain of graph manager layers.
        return 2;
    }


    protected TSGraph newGraph()
    {
        return new TSEGraph();
    }


    /**
     * The level argument is ignored; every level gets a TSEGraph.
     */
    protected TSGraph newGraph(int newlevel)
    {
        return new TSEGraph();
    }


    protected TSGraph newIntergraph()
    {
        return new TSEGraph();
    }


    protected TSGraph newIntergraph(int newlevel)
    {
        return new TSEGraph();
    }


    protected TSEdge newEdge()
    {
        return new TSEEdge();
    }


    /**
     * The level argument is ignored; every level gets a TSEEdge.
     */
    protected TSEdge newEdge(int newlevel)
    {
    	 return new TSEEdge();
    }


    /**
     * Coalescing is switched on unconditionally and switched off afterwards rather than saved and
     * restored as in the selectAll methods, so calling this inside an outer coalesced block ends
     * that block's coalescing early.
     */
    public void emptyTopology()
    {
        // Coalesce the events fired while the topology is emptied.
    	getEventManager().setCoalesce(true);
        
        // The selected-graph reference is cleared before the topology is emptied so it never
        // points at a graph that has been removed.
        selectedGraph = null;
        
        super.emptyTopology();
        
        // Turn coalescing off again.
        getEventManager().setCoalesce(false);
    }


    /**
     * Returns the nesting manager.
     *
     * @return the nesting manager
     * @category accessor
     */
    public TSNestingManager getNestingManager()
    {
        // The nesting manager is created on first request and reused after that; the same holds
        // for the folding and hiding managers below.
        if (nestingManager == null)
        {
            nestingManager = new TSENestingManager(this);
        }

        return nestingManager;
    }


    /**
     * Returns the folding manager.
     *
     * @return the folding manager.
     * @category accessor
     */
    public TSFoldingManager getFoldingManager()
    {
        if (foldingManager == null)
        {
            foldingManager = new TSEFoldingManager(this);
        }

        return foldingManager;
    }


    /**
     * Returns the hiding manager.
     *
     * @return the hiding manager.
     * @category accessor
     */
    public TSHidingManager getHidingManager()
    {
        if (hidingManager == null)
        {
            hidingManager = new TSEHidingManager(this);
        }

        return hidingManager;
    }


    public TSECloningManager getCloningManager()
    {
        return cloningManager;
    }


    /**
     * Null is not rejected; getCloningManager then returns null.
     */
    public void  setCloningManager(TSECloningManager newVal)
    {
        cloningManager = newVal;
    }
}
