package com.ralrotro.drawing.complexity;

import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.ViewableChildParentFinder;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.licensing.TSLicensingFacade;
import com.ralrotro.util.FeatureIds;
import com.ralrotro.util.LinkedNodeList;
import com.ralrotro.util.ListNode;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.Iterator;
import java.util.List;

/**
 *  Manages hiding of nodes and edges.
 *  <p>
 *  The {@code TSHidingManager} moves nodes and edges into and out of
 *  the hide graphs of their owner graphs and fires the related
 *  complexity change events.
 */
public class TSHidingManager extends TSComplexityManager {
	
	public TSHidingManager(TSDGraphManager graphManager){
		// The superclass constructor runs before this check, so it receives a null manager before
		// the exception is thrown.
		super(graphManager);
		
		// throw a null pointer exception if the graph manager is not present
		if(graphManager == null) 
			throw new NullPointerException (
				"Cannot create hiding manager, graph manager is null");
	}
	
    /**
     * Hides the specified nodes and edges owned by the specified graph.
     * Accepts either a {@code List} or {@code LinkedNodeList}.
     *    
     * @param ownerGraph The owner graph of which the nodes and edges will be hidden.
     * @param nodeList The list of nodes at the graph's top level to hide. 
     * May be {@code null} or empty.
     * @param edgeList The list of edges at the graph's top level to hide. 
     * May be {@code null} or empty.    
     */
    public void hide(TSDGraph ownerGraph, List nodeList, List edgeList){
    	// ownerGraph is not used. Each object is moved into the hide graph of its own owner graph.
    	hide(nodeList, edgeList);    	
    }
    
    /**
     * Together with {@link #unhide(List, List, boolean) unhide} this is the main 
     * method used for hiding objects.
     * This will hide the specified nodes and edges together with the edges
     * incident to the hidden nodes.
     * Accepts either a {@code List} or {@code LinkedNodeList}.
     *
     * @param nodeList The list of nodes to hide. May be {@code null} or empty.
     * @param edgeList The list of edges to hide. May be {@code null} or empty.
     * @see TSDGraphManager#getHidingManager()
     * @see #unhide(List, List, boolean)
     */
    public void hide(List nodeList, List edgeList){
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
    	
    	// verify that the graph manager is valid
    	if(getGraphManager()==null){
    		// An early return here, or on empty input below, leaves the result lists holding
    		// whatever the previous call put there.
    		return;
    	}
    	
    	// check that the lists have contents
    	if(((nodeList == null) || (nodeList.size() == 0)) && 
    			((edgeList == null) || (edgeList.size() == 0)))
    			return;
    	
    	LinkedNodeList actualNodeList = new LinkedNodeList();
    	LinkedNodeList actualEdgeList = new LinkedNodeList();
    	
    	// The visited and traversed flags act as "already collected" marks. A node listed twice,
    	// or an edge that is both listed and incident to a listed node, ends up only once in the
    	// actual lists. performHide clears these marks again.
    	collectHidingObjects(nodeList,edgeList, actualNodeList,actualEdgeList);

		// The flags set during collection are cleared only inside performHide. That is why it runs
		// whenever anything was collected, since every set flag belongs to a collected object.
		if(actualNodeList.size()>0||actualEdgeList.size()>0){
			performHide(actualNodeList,actualEdgeList);
	    }
		
	    // Events are fired only after the move. onEdgeHidden and onNodeHidden read the owner
	    // graph, which by now is the hide graph, and fire on its hideFromGraph. Fired earlier,
	    // they would go to the wrong graph.
	    for(Iterator i = actualEdgeList.iterator(); i.hasNext();){
	    	TSDEdge edge = (TSDEdge)i.next();
	    	onEdgeHidden(edge);
	    }
	    
	    for(Iterator i = actualNodeList.iterator(); i.hasNext();){
	    	TSDNode node = (TSDNode)i.next();
	    	onNodeHidden(node);
	    }
	    
	    // The caller may have passed resultNodeList or resultEdgeList as the input (hideChildren
	    // does). This is harmless because collection has already copied the objects into the
	    // actual lists before the result lists are cleared.
	    resultNodeList.clear();
	    resultNodeList.addAll(actualNodeList);
	    
	    resultEdgeList.clear();
	    resultEdgeList.addAll(actualEdgeList);
    }

    /**
     * Collects the nodes and edges for hiding, including the edges incident
     * to the collected nodes.
     * Accepts either a {@code List} or {@code LinkedNodeList}.
     */
    private void collectHidingObjects(List nodeList, List edgeList,
                                       List actualNodeList, List actualEdgeList) {
        if(nodeList != null){
        
        	for(Iterator i=nodeList.iterator(); i.hasNext();){
        		TSDNode node = (TSDNode)i.next();
        	    
        		// skip nodes that are not owned or are already hidden
        		if(!node.isVisited() && (node.getOwnerGraph() != null) 
        				 && (!node.getOwnerGraph().isHideGraph()) ){

        			actualNodeList.add(node);
        
        			node.setVisited(true);
        
        			List relatedEdgeList = new LinkedNodeList();
        			relatedEdgeList.addAll(node.inEdges());
        			relatedEdgeList.addAll(node.outEdges());
        			relatedEdgeList.addAll(node.disconnectedEdges());
        			for(Iterator j=relatedEdgeList.iterator(); j.hasNext();){
        				TSDEdge edge = (TSDEdge)j.next();
        				if(!edge.isTraversed() && edge.isOwned()
        					&& (edge.getOwnerGraph() != null) 
        					&& (!edge.getOwnerGraph().isHideGraph())){
        					actualEdgeList.add(edge);

        					edge.setTraversed(true);
        				}//if
        			}//for j
        		}//if !visited
        	}//for i
        }//if nodelist != null
    
        if(edgeList != null){
        	for(Iterator i=edgeList.iterator();	i.hasNext();){
        		// Explicitly listed edges are taken without the isOwned test applied to incident
        		// edges. They only need a non-hide owner graph.
        		TSEdge edge = (TSDEdge)i.next();
        	    
        		// skip edges that are not owned or are already hidden
        		if(!edge.isTraversed() && (edge.getOwnerGraph() != null) 
        				 && (!edge.getOwnerGraph().isHideGraph())){
        			
        			actualEdgeList.add(edge);
        	
        			edge.setTraversed(true);
        		}//if !visited
        	}//for i
        }//if edgeList != null    
    
        // This pass must run after the node loop and before performHide, because it relies on the
        // visited marks just set on the collected nodes. An intergraph edge with at least one
        // endpoint being hidden is added once; its traversed mark stops repeats.
        if(getGraphManager().queryIntergraph() != null){
        	for(Iterator i=getGraphManager().queryIntergraph().edges().iterator(); 
        		i.hasNext();){
        		TSDEdge edge = (TSDEdge)i.next();
        		if(edge.getSourceNode().isVisited() ||
        			edge.getTargetNode().isVisited()){
        			if(!edge.isTraversed()){
        				actualEdgeList.add(edge);
        				edge.setTraversed(true);
        			}//if !traversed
        		}//if endpoints visited
        	}//for i
        	for(Iterator j=getGraphManager().queryIntergraph().disconnectedEdges().iterator(); 
        		j.hasNext();){
        		TSDEdge edge = (TSDEdge)j.next();
        		if(edge.getSourceNode().isVisited() ||
        			edge.getTargetNode().isVisited()){
        			if(!edge.isTraversed()){
        				actualEdgeList.add(edge);
        				edge.setTraversed(true);
        			}//if !traversed
        		}//if endpoints visited
        	}//for j
        }//if intergraph is not null
    }
    
    /**
     * Moves the specified objects into the hide graphs of their owner graphs.
     * Accepts either a {@code List} or {@code LinkedNodeList}.
     */
    protected void performHide(List actualNodeList, List actualEdgeList) {
       
        // we place all the objects in the hide graph allocated for their owner graph
        TSDGraph currentFromGraph = null; // graph we are hiding from
        TSDGraph currentHideGraph = null; // graph we will hide objects into

        
    	// Event firing is turned off while objects move between graphs. It is then restored to its
    	// previous state rather than forced on. Geometry notification and bounds updating, by
    	// contrast, are always re-enabled afterwards.
    	TSBaseEventManager eventManager = getGraphManager().getEventManager();
    	boolean oldGraphManagerEventsFiredState = eventManager.isFiringEvents();
        eventManager.setFireEvents(false);
        
        graphManager.setGeometryChangeNotified(false);
        graphManager.setBoundsUpdatingEnabled(false);
        
        // Edges are moved before nodes, and each object's mark is reset even when it is skipped.
        // The owner graph and its hide graph are cached. allocateHideGraph is called only when the
        // owner changes from the previous object. For example, edges owned by A, A, B allocate
        // twice: once for A and once for B.
        for(Iterator i = actualEdgeList.iterator(); i.hasNext();){
        	TSEdge edge = (TSDEdge)i.next();
        	
            edge.setTraversed(false);

            // An object with no owner clears the cache and is not moved. The next owned object
            // then reallocates for its graph.
            if ( (edge.getOwnerGraph() != null) && (edge.getOwnerGraph() != currentFromGraph) ) {
                currentFromGraph = (TSDGraph ) edge.getOwnerGraph();
                currentHideGraph = currentFromGraph.allocateHideGraph();
            } else if (edge.getOwnerGraph() == null) {
                currentFromGraph = null;
            }

            if (currentFromGraph != null) {
                currentFromGraph.remove(edge);
           	    currentHideGraph.insert(edge);
            }
        }
        
        for(Iterator j = actualNodeList.iterator(); j.hasNext();){
        	TSDNode node = (TSDNode)j.next();
        	
            node.setVisited(false);
            
            if ( (node.getOwnerGraph() != null) && (node.getOwnerGraph() != currentFromGraph) ) {
                currentFromGraph = (TSDGraph ) node.getOwnerGraph();
                currentHideGraph = currentFromGraph.allocateHideGraph();
            } else if (node.getOwnerGraph() == null) {
                currentFromGraph = null;
            }

            if (currentFromGraph != null) {
                currentFromGraph.remove(node);
           	    currentHideGraph.insert(node);
            }
        }

        // Bounds are recomputed once after all moves, because bounds updating was off during the
        // loops.
        eventManager.setFireEvents(oldGraphManagerEventsFiredState);
        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
    }

    /**
     * Returns {@code true} if the specified graph is a hide graph.
     */
    static public boolean isHideGraph(TSDGraph ng) {
        return (ng.isHideGraph());
    }

    /**
     * Returns {@code true} if the specified graph, one of its nested graphs
     * or the intergraph has a hide graph.
     */
    public boolean containsHideGraphs(TSDGraph node) {
        boolean foundHideGraph = false;
        foundHideGraph = (node.hideGraph() != null);
        if (!foundHideGraph) {
            List allNestedGraphs = new LinkedNodeList();
            // The nested graphs and the intergraph are checked only when the graph itself has no
            // hide graph. The loop stops at the first hit.
            TSNestingManager.buildAllNestedGraphList(node, allNestedGraphs, false);
            
            if(getGraphManager().queryIntergraph() != null){
            	allNestedGraphs.add(getGraphManager().queryIntergraph());
            }
            
            for(Iterator i = allNestedGraphs.iterator(); 
                i.hasNext() && !foundHideGraph;) {
                TSDGraph graph = (TSDGraph)i.next();
                foundHideGraph = (graph.hideGraph() != null);
            }
        }
     
        return foundHideGraph;
    }
    
    /**
     * Unhides the specified nodes and edges owned by the specified graph.
     * Accepts either a {@code List} or {@code LinkedNodeList}. The 
     * <code>check</code> argument indicates whether or not to also unhide
     * the edges incident to the unhidden nodes.
     *
     * @param ownerGraph The owner graph from which the objects will be unhidden.
     * @param nodeList The list of nodes to unhide.
     * @param edgeList The list of edges to unhide.
     * @param check If {@code true}, then also unhide the related edges.
     *
     * @see #unhide(List, List, boolean)
     */
    public void unhide(TSDGraph ownerGraph, List nodeList, List edgeList, boolean check) {
       // ownerGraph is not used. Each object returns to the hideFromGraph of the hide graph that
       // holds it.
       unhide(nodeList, edgeList, check);
    }
    
    /**
     * Unhides the specified nodes and edges. Accepts either {@code List} or
     * {@code LinkedNodeList} objects. The <code>check</code> argument
     * indicates whether to also unhide the edges incident to the unhidden
     * nodes whose other endpoints are not hidden.
     * <p>
     * This method is the core method for unhiding objects.
     *
     * @param nodeList The list of nodes to unhide.
     * @param edgeList The list of edges to unhide.
     * @param check If {@code true}, then also unhide the related edges.
     *
     * @see #hide(List, List)
     * @see TSDGraphManager#getHidingManager()
     */
    public void unhide(List nodeList, List edgeList, boolean check) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING); 
    	if(getGraphManager() == null){
    		return;
    	}
    	
    	if(((nodeList == null) || (nodeList.size() == 0)) && 
   			 ((edgeList == null) || (edgeList.size() == 0)))
   			 return;
    	 
    	LinkedNodeList actualNodeList = new LinkedNodeList();
    	LinkedNodeList actualEdgeList = new LinkedNodeList();

		collectUnhidingObjects(nodeList, edgeList, actualNodeList,actualEdgeList,check);
		
		if(actualNodeList.size()>0||actualEdgeList.size()>0){
		   performUnhide(actualNodeList,actualEdgeList);	
		}
		
	    // As in hide, events are fired after the move. By then the owner graph is the graph the
	    // object was restored to.
	    for(Iterator i = actualEdgeList.iterator(); i.hasNext();){
	    	TSDEdge edge = (TSDEdge)i.next();
	    	onEdgeUnhidden(edge);
	    }
	    
	    for(Iterator i = actualNodeList.iterator(); i.hasNext();){
	    	TSDNode node = (TSDNode)i.next();
	    	onNodeUnhidden(node);
	    }
	    
	    // The result lists are rewritten after the actual lists are built, so passing
	    // resultNodeList as input (as unhideChildren does) is harmless.
	    resultNodeList.clear();
	    resultNodeList.addAll(actualNodeList);
	    
	    resultEdgeList.clear();
	    resultEdgeList.addAll(actualEdgeList);
	    
    }
    
    private void collectUnhidingObjects(List nodeList, List edgeList, List actualNodeList,List actualEdgeList,boolean check) {
        if (nodeList != null) {
        	for(Iterator i=nodeList.iterator(); i.hasNext();){
        	    TSDNode obj = (TSDNode)i.next();
        	    // Only objects directly owned by a hide graph are taken. Nodes inside a hidden
        	    // node's nested graph are not added here. Duplicates are dropped through the
        	    // visited mark.
        	    if (obj.getOwnerGraph() != null && (obj.getOwnerGraph().isHideGraph())) { 
        	        if(!obj.isVisited()){
        	            actualNodeList.add(obj); 
        	            obj.setVisited(true);
        	        }//if !obj.visited
        	    
        	    }//if obj.owner != null
        	}//for   
        }//if nodeList != null
        
        if (edgeList != null) {
            for(Iterator i=edgeList.iterator(); i.hasNext();){
                TSDEdge obj = (TSDEdge)i.next();
                if (obj.getOwnerGraph() != null && (obj.getOwnerGraph().isHideGraph())) { 
                    if(!obj.isTraversed()){
                        actualEdgeList.add(obj); 
                        
                        obj.setTraversed(true);
                    }//if !obj.traversed
                		                   
                }//if obj.owner != null
            }//for   
        }//if edgeList != null
        
        // Only edges directly incident to unhidden nodes are considered, one level deep. An edge
        // qualifies when each endpoint is either being unhidden now or not hidden, and at least
        // one endpoint is being unhidden now. For example, an edge from an unhidden node to a node
        // that stays hidden is left hidden.
        if(check){
        	//If neighbouring edges and edges connected to disconnected edges should be unhidden. One level only.
            for(Iterator i=actualNodeList.iterator(); i.hasNext();){
                TSDNode node = (TSDNode)i.next();
                List relatedEdgeList = new LinkedNodeList();
                relatedEdgeList.addAll(node.inEdges());
                relatedEdgeList.addAll(node.outEdges());
                relatedEdgeList.addAll(node.disconnectedEdges());
                for(Iterator j=relatedEdgeList.iterator(); j.hasNext();){
                    TSDEdge edge = (TSDEdge)j.next();
                    TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                    TSDNode targetNode = (TSDNode)edge.getTargetNode();
                    
                    // This relies on the visited marks set in the node pass above, so that pass
                    // must come first.
                    if(((sourceNode.isVisited())||(!isHidden(sourceNode)))&&((targetNode.isVisited())||(!isHidden(targetNode)))){
                        if((sourceNode.isVisited()||targetNode.isVisited())){
                            if(!edge.isTraversed()&&edge.isOwned()){
                                actualEdgeList.add(edge);
                                edge.setTraversed(true);
                            }//if !traversed
                            
                        }//if targets are visited
                        
                    }//if !targets are hidden
                    
                }//for j
                
            }//for i
            
            // Hidden intergraph edges are kept in the intergraph's own hide graph. They are
            // scanned here with the same endpoint rule, but without the isOwned test.
            if((getGraphManager().queryIntergraph() != null)&&(hideGraph((TSDGraph)getGraphManager().queryIntergraph()) != null)){
            	TSGraph intergraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            	for(Iterator i=intergraph.edges().iterator(); 
            	i.hasNext();){
                    TSDEdge edge = (TSDEdge)i.next();
                    TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                    TSDNode targetNode = (TSDNode)edge.getTargetNode();
                    
                    if(((sourceNode.isVisited())||(!isHidden(sourceNode)))&&((targetNode.isVisited())||(!isHidden(targetNode)))){
                        if((sourceNode.isVisited()||targetNode.isVisited())){
                            if(!edge.isTraversed()){
                                actualEdgeList.add(edge);
                                edge.setTraversed(true);
                            }//if !traversed
                            
                        }//if targets are visited
                        
                    }//if !targets are hidden
            	}//for i
                for(Iterator j=intergraph.disconnectedEdges().iterator(); 
                j.hasNext();){
                    TSDEdge edge = (TSDEdge)j.next();
                    TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                    TSDNode targetNode = (TSDNode)edge.getTargetNode();
                    
                    if(((sourceNode.isVisited())||(!isHidden(sourceNode)))&&((targetNode.isVisited())||(!isHidden(targetNode)))){
                        if((sourceNode.isVisited()||targetNode.isVisited())){
                            if(!edge.isTraversed()){
                                actualEdgeList.add(edge);
                                edge.setTraversed(true);
                            }//if !traversed
                        }//if targets are visited
                        
                    }//if !targets are hidden
                    
                }//for j
                
            }//if intergraph is not null
            
        }//if(check)

    }
    
    protected void performUnhide(List actualNodeList, List actualEdgeList) {
    	TSBaseEventManager eventManager = getGraphManager().getEventManager();
    	boolean oldGraphManagerEventsFiredState = eventManager.isFiringEvents();
        eventManager.setFireEvents(false);

        graphManager.setGeometryChangeNotified(false);
        graphManager.setBoundsUpdatingEnabled(false);

        TSDGraph currentFromGraph = null; // graph the objects were hidden from
        TSDGraph currentHideGraph = null; // graph the objects are hidden in

        // Nodes are restored before edges. An edge is reinserted with its source and target, so
        // its endpoints are back in their graphs first.
        for(Iterator i = actualNodeList.iterator(); i.hasNext();){
        	TSNode node = (TSDNode)i.next();

            node.setVisited(false);
            
            // The hide graph and its hideFromGraph are cached while consecutive objects share the
            // same hide graph. An object whose owner is null or is not a hide graph is not moved,
            // but its mark is still reset.
            if ( (node.getOwnerGraph() != null) && (node.getOwnerGraph() != currentHideGraph) &&
                (node.getOwnerGraph().isHideGraph()) ) {
                
                currentHideGraph = (TSDGraph) node.getOwnerGraph();
                currentFromGraph = currentHideGraph.hideFromGraph();
            } else if ( (node.getOwnerGraph() == null) || (!node.getOwnerGraph().isHideGraph()) ) {
                   currentHideGraph = null;
            } // else (node.getOwnerGraph() != null) == currentHideGraph
            	
            if (currentHideGraph != null) {
                currentHideGraph.remove(node);
                currentFromGraph.insert(node);
            } // old graph is not the open graph
        }

        for(Iterator j = actualEdgeList.iterator(); j.hasNext();){
        	TSEdge edge = (TSDEdge)j.next();

            edge.setTraversed(false);

            if ( (edge.getOwnerGraph() != null) && (edge.getOwnerGraph() != currentHideGraph) &&
                (edge.getOwnerGraph().isHideGraph()) ) {
                currentHideGraph = (TSDGraph)edge.getOwnerGraph();
                currentFromGraph = currentHideGraph.hideFromGraph();
            } else if ( (edge.getOwnerGraph() == null) || (!edge.getOwnerGraph().isHideGraph()) ) {
                currentHideGraph = null;
            } // else edge.getOwnerGraph() != null) && (edge.getOwnerGraph() == currentHideGraph)

            if (currentHideGraph != null) {
                currentHideGraph.remove(edge);

                TSDNode sourceNode = (TSDNode)edge.getSourceNode();
                TSDNode targetNode = (TSDNode)edge.getTargetNode();
                
                // the edge is inserted through the graph manager owning the
                // graph it was hidden from, which also covers the intergraph
                TSDGraphManager graphManager = 
                	((TSDGraphManager)currentFromGraph.getOwnerGraphManager());
                graphManager.insert(edge, sourceNode, targetNode);
            } // old graph is not the open graph
        }
    
        // Firing is restored to the saved state, while geometry notification and bounds updating
        // are forced back on.
        eventManager.setFireEvents(oldGraphManagerEventsFiredState);
        
        graphManager.setGeometryChangeNotified(true);
        graphManager.setBoundsUpdatingEnabled(true);
        graphManager.updateBounds();
    }

    /**
     * Unhides all hidden nodes and edges within the specified graph.
     */
    public void unhideAll(TSDGraph graph) {
        // A hide graph itself is never unhidden from, and an empty or absent hide graph is a
        // no-op.
        if ( !graph.isHideGraph() &&
                (graph.hideGraph() != null) && (graph.hideGraph().numberOfNodes() != 0 || graph.hideGraph().numberOfEdges() != 0 || graph.hideGraph().numberOfDisconnectedEdges() != 0) )  {
            // Only the hide graph's nodes and disconnected edges are passed. Connected hidden
            // edges come back only through check, as edges incident to the unhidden nodes.
            unhide( graph.hideGraph().nodes(), graph.hideGraph().disconnectedEdges(), true);
        }
    }

    /**
     * Returns {@code true} if the specified node is hidden.
     */
    static public boolean isHidden(TSDNode node) {
        boolean foundHideGraph = false;
        
        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        
        // Hidden also means nested. The walk climbs from the owner graph to the owner of each
        // enclosing parent until it finds a hide graph or reaches a graph with no parent. For
        // example, a node in the child graph of a hidden node counts as hidden.
        while (!foundHideGraph && graph != null) {
            if (graph.isHideGraph()) {
                foundHideGraph = true;
            } else if (graph.getParent() != null) {
                graph = (TSDGraph)graph.getParent().getOwner();
            } else {
                graph = null;
            }
        } 
     
        return (foundHideGraph);
    }

    /**
     * Returns {@code true} if the specified edge is hidden.
     */
    static public boolean isHidden(TSDEdge edge) {
        boolean foundHideGraph = false;
        
        TSDGraph graph = (TSDGraph)edge.getOwnerGraph();

        // Same climb as for nodes, starting at the edge's owner graph.
        while (!foundHideGraph && graph != null) {
            if (graph.isHideGraph()) {
                foundHideGraph = true;
            } else if (graph.getParent() != null) {
                graph = (TSDGraph)graph.getParent().getOwner();
            } else {
                graph = null;
            }
        } 
     
        return (foundHideGraph);
    }
    
    public TSDGraph hideGraph(TSDGraph node) {
        return (node.hideGraph());
    }

    /**
     * Gets the graph from which the edges and nodes of the specified hide graph were hidden.
     */
    public TSDGraph hideFromGraph(TSDGraph node) {
        return (node.hideFromGraph());
    }

    /**
     * Set the hideGraph parameter of the specified graph to the specified value.
     * 
     * 
     * @param node      The graph whose hide graph parameter is to be set.
     * @param isHideGraph The new flag indicating whether or not the specified graph is a hide graph.
     * 
     */
    public void setHideGraph(TSDGraph node, boolean isHideGraph) {
        node.setHideGraph(isHideGraph);
    }    
    
    /**
     * Unhides the specified edge incident to the specified node, together
     * with the edge's other endpoint if that endpoint is hidden. This uses
     * {@code unhide(List, List, boolean)} without unhiding related edges.
     *
     * @param node The node the edge is incident to.
     * @param otherEnd The incident edge to unhide.
     *
     * @return The edge if it is still in a hide graph afterwards, otherwise
     * {@code null}.
     */
    public TSDEdge unhideIncidentEdge(TSDNode node, TSDEdge otherEnd) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
    	
        TSDEdge edge = null;
        // The edge must be incident to node, and node must be owned, or nothing happens and null
        // is returned. Despite its name, otherEnd is the edge. Its far endpoint is unhidden with
        // it only if that endpoint sits directly in a hide graph.
        if((otherEnd != null) && (node.getOwnerGraph() != null) && ((otherEnd.getSourceNode() == node) || (otherEnd.getTargetNode() == node))) {
            TSDNode targetNode = null;
            if (otherEnd != null && otherEnd.getSourceNode() == node) {
                targetNode = (TSDNode)otherEnd.getTargetNode(); 
            } else {
                targetNode = (TSDNode)otherEnd.getSourceNode(); 
            }

            // Unhide the nodes and edges
            LinkedNodeList hideNodes = new LinkedNodeList();
            LinkedNodeList hideEdges = new LinkedNodeList();
            if (targetNode != null && (targetNode.getOwnerGraph().isHideGraph())) {
                hideNodes.add(targetNode);
            }
            if (otherEnd != null && (otherEnd.getOwnerGraph().isHideGraph())) {
                hideEdges.add(otherEnd);
            }
            // check is false, so no further incident edges come back with the endpoint.
            unhide(hideNodes, hideEdges, false);
            // The edge can still be hidden after the call, for example if it was not directly in a
            // hide graph. In that case it is returned.
            edge = otherEnd.getOwnerGraph().isHideGraph()? otherEnd : null;
        }
        return edge;
    }
    
    /**
     * Loads the {@code result} property with all the hidden edges 
     * incident on the specified node.
     *
     * @param node The node whose hidden incident edges are to be returned.
     */
    public void findHiddenIncidentEdgeList(TSDNode node) {
        resultEdgeList.clear();

        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	// Only the disconnected edges of the node's own hide graph are scanned. Edges in
        	// hideGraph.edges() are not counted here.
        	for(Iterator i=hideGraph.disconnectedEdges().iterator(); 
        	i.hasNext();){
                TSDEdge edge = (TSDEdge)i.next();
                if ( (edge.getSourceNode() == node ||
                      edge.getTargetNode() == node) &&
                     edge.getOwnerGraph().isHideGraph() ) {
                     resultEdgeList.add(edge);
                }
            }
        }

        // Hidden intergraph edges count only if isEdgeViewable holds, that is, both endpoints
        // resolve to viewable graphs.
        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getSourceNode() == node ||
	                      edge.getTargetNode() == node) &&
	                     edge.getOwnerGraph().isHideGraph() &&
	                     isEdgeViewable(edge)) {
	                     resultEdgeList.add(edge);
	                }
	            }
            }
        }
    }
    
    /**
     * Loads the {@code result} property with all the hidden incident incoming
     * edges on the specified node.  
     *
     * @param node The node whose incoming hidden incident edges are to be returned.
     */
    public void findHiddenIncidentIncomingEdgeList(TSDNode node) {
        // Same scan as findHiddenIncidentEdgeList, restricted to edges whose target is the node.
        resultEdgeList.clear();

        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	for(Iterator i=hideGraph.disconnectedEdges().iterator(); 
        	i.hasNext();){
                TSDEdge edge = (TSDEdge)i.next();
                if ( (edge.getTargetNode() == node) &&
                     edge.getOwnerGraph().isHideGraph() ) {
                     resultEdgeList.add(edge);
                }
            }
        }

        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getTargetNode() == node) &&
	                     edge.getOwnerGraph().isHideGraph() &&
	                     isEdgeViewable(edge)) {
	                     resultEdgeList.add(edge);
	                }
	            }
            }
        }
    }
    
    /**
     * Loads the {@code result} property with all the hidden incident outgoing
     * edges on the specified node.  
     *
     * @param node The node whose outgoing hidden incident edges are to be returned.
     */
    public void findHiddenIncidentOutgoingEdgeList(TSDNode node) {
        // Same scan as findHiddenIncidentEdgeList, restricted to edges whose source is the node.
        resultEdgeList.clear();
        
        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	for(Iterator i = hideGraph.disconnectedEdges().iterator(); 
        	i.hasNext();){
                TSDEdge edge = (TSDEdge)i.next();
                if ( (edge.getSourceNode() == node) &&
                     edge.getOwnerGraph().isHideGraph() ) {
                     resultEdgeList.add(edge);
                }
            }
        }
        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getSourceNode() == node) &&
	                     edge.getOwnerGraph().isHideGraph()&&
	                     isEdgeViewable(edge)) {
	                     resultEdgeList.add(edge);
	                }
	            }
            }
        }
    }
    
    /**
     * Returns {@code true} if the node has hidden incident edges.
     */
    public boolean hasHiddenIncidentEdges(TSDNode node) {
        // This returns at the first match, using the same filters as findHiddenIncidentEdgeList,
        // including the viewability test on intergraph edges only.
        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	for(Iterator i = hideGraph.disconnectedEdges().iterator(); i.hasNext();){
                TSEdge edge = (TSDEdge)i.next();
                if( (edge.getSourceNode() == node || edge.getTargetNode() == node) &&
                     edge.getOwnerGraph().isHideGraph() ) {
                    return true;
                }
            }
        }
        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getSourceNode() == node ||
	                      edge.getTargetNode() == node) &&
	                      edge.getOwnerGraph().isHideGraph()&&
	                      isEdgeViewable(edge)) {
	                    return true;
	                }
	            }
            }
        }
        return false;
    }
    
    /**
     * Returns {@code true} if the node has hidden incident outgoing edges.
     */
    public boolean hasHiddenIncidentOutgoingEdges(TSDNode node) {
        // This returns at the first hidden edge leaving the node, with the same filters as
        // hasHiddenIncidentEdges.
        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	for(Iterator i = hideGraph.disconnectedEdges().iterator(); i.hasNext();){
                TSEdge edge = (TSDEdge)i.next();
                if( (edge.getSourceNode() == node) &&
                     edge.getOwnerGraph().isHideGraph() ) {
                    return true;
                }
            }
        }
        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getSourceNode() == node) &&
	                      edge.getOwnerGraph().isHideGraph() &&
	                      isEdgeViewable(edge)) {
	                    return true;
	                }
	            }
            }
        }
        return false;
    }
    
    /**
     * Returns {@code true} if the node has hidden incoming edges.
     */
    public boolean hasHiddenIncidentIncomingEdges(TSDNode node) {
        // This returns at the first hidden edge entering the node, with the same filters as
        // hasHiddenIncidentEdges.
        TSDGraph graph = (TSDGraph)node.getOwnerGraph();
        TSGraph hideGraph = hideGraph(graph);
        if (hideGraph != null) {
        	for(Iterator i = hideGraph.disconnectedEdges().iterator(); i.hasNext();){
                TSEdge edge = (TSDEdge)i.next();
                if( (edge.getTargetNode() == node) && edge.getOwnerGraph().isHideGraph() ) {
                    return true;
                }
            }
        }
        if(getGraphManager().queryIntergraph() != null){
            hideGraph = hideGraph((TSDGraph)getGraphManager().queryIntergraph());
            if(hideGraph != null){
	            for(Iterator j=hideGraph.disconnectedEdges().iterator(); 
	            j.hasNext();){
	                TSDEdge edge = (TSDEdge)j.next();
	                if ( (edge.getTargetNode() == node) &&
	                      edge.getOwnerGraph().isHideGraph() &&
	                      isEdgeViewable(edge)) {
	                    return true;
	                }
	            }
            }
        }
        return false;
    }

    /**
     * Hides the children of a cluster. 
     * Use {@code unhideChildren(TSDNode, int)} to unhide.
     *
     * @param node The node whose children are to be hidden.
     * @param level The depth of children nodes to hide.
     * @see #unhideChildren(TSDNode, int)
     */
    public void hideChildren(TSDNode node, int level) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
    	
        clearResultLists();
        // findChildren fills the result lists, and hide then replaces them with the objects
        // actually hidden. Only nodes are passed, and their incident edges are collected by hide.
        node.findChildren(resultNodeList, resultEdgeList, level, true);
        hide(resultNodeList, null);
    }
    
    /**
     * Unhide the children of a cluster previously hidden using {@code hideChildren}.
     *
     * @param node The node whose hidden children are to be unhidden.
     * @param level The depth of hidden children nodes to unhide.
     * @see #hideChildren(TSDNode, int)
     */
    public void unhideChildren(TSDNode node, int level) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
    	
        // findHiddenChildren leaves the hidden children in resultNodeList, which is passed
        // straight to unhide. The check flag also brings back their incident edges.
        findHiddenChildren(node, level);
        unhide(resultNodeList, null, true);
    }

    /**
     * Hides the parents of a cluster. 
     * Use {@code unhideParents(TSDNode, int)} to unhide.
     *
     * @param node The node whose parents are to be hidden.
     * @param level The depth of parents nodes to hide.
     * @see #unhideParents(TSDNode, int)
     */
    public void hideParents(TSDNode node, int level) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
        // Only nodes are passed, as in hideChildren. Their incident edges are collected by hide.
        node.findParents(resultNodeList, resultEdgeList, level, true);
        hide(resultNodeList, null);
    }
    
    /**
     * Unhide the parents of a hidden cluster previously hidden using {@code hideParents}.
     *
     * @param node The node whose hidden parents are to be unhidden.
     * @param level The depth of hidden parents nodes to unhide.
     * @see #hideParents(TSDNode, int)
     */
    public void unhideParents(TSDNode node, int level) {
    	// hiding is a licensed feature
    	TSLicensingFacade.requireFeature(FeatureIds.HIDING);
        findHiddenParents(node, level);
        unhide(resultNodeList, null, true);
    }

    /**
     * Returns {@code true} if the hideGraph contains hidden nodes.
     */
    static public boolean hasHiddenNodes(TSDGraph hideContainer) {
        return ( ((hideContainer.hideGraph() != null)) && (hideContainer.hideGraph().numberOfNodes() > 0) );
    }

    /**
     * Returns {@code true} if the {@code hideGraph} contains hidden edges.
     */
    static public boolean hasHiddenEdges(TSDGraph hideContainer) {
        TSGraph hideGraph = hideContainer.hideGraph();
        // Both connected and disconnected hidden edges count.
        return ( ( (hideGraph != null) ) && (hideGraph.numberOfEdges() + hideGraph.numberOfDisconnectedEdges()) > 0);
    }    
    
    /**
     * Gets the edges and nodes which are currently hidden in the specified graph.
     * The results are stored in the result node and edge lists of this manager.
     */
    public void getHiddenObjects(TSDGraph graph) {
        TSGraph hideGraph = graph.hideGraph();
        clearResultLists();
        // The result lists are cleared before this return, so a graph with no hide graph yields
        // empty lists, not stale ones.
        if (hideGraph == null) { return; }
        resultNodeList.addAll(hideGraph.nodes());
        resultEdgeList.addAll(hideGraph.edges());
        resultEdgeList.addAll(hideGraph.disconnectedEdges());
    }

    /**
     * Dispatches an event to notify interested objects that the
     * specified node was hidden.
     */
    public void onNodeHidden(TSDNode node) {
    	((TSDGraph)node.getOwnerGraph()).hideFromGraph().fireEvent(
    			new TSComplexityChangeEvent(64L, 
    					new TSComplexityChangeEventData(node, null, null)));
    }
    
    /**
     * Dispatches an event to notify interested objects that the
     * specified edge was hidden.
     */
    public void onEdgeHidden(TSDEdge edge) {
    	((TSDGraph)edge.getOwnerGraph()).hideFromGraph().fireEvent(
    			new TSComplexityChangeEvent(128L, 
    					new TSComplexityChangeEventData(edge, null, null)));
    }
    
    /**
     * Dispatches an event to notify interested objects that the
     * specified node was unhidden.
     */
    public void onNodeUnhidden(TSDNode node) {
    	((TSDGraph)node.getOwnerGraph()).fireEvent(
    			new TSComplexityChangeEvent(256L, 
    					new TSComplexityChangeEventData(node, null, null)));
    }
    
    /**
     * Dispatches an event to notify interested objects that the
     * specified edge was unhidden.
     */
    public void onEdgeUnhidden(TSDEdge edge) {
    	((TSDGraph)edge.getOwnerGraph()).fireEvent(
    			new TSComplexityChangeEvent(512L, 
    					new TSComplexityChangeEventData(edge, null, null)));
    }
    
    /**
     * Returns {@code true} if any graph of the graph manager has hidden objects.
     */
    public boolean hasHiddenObjects() {
        // Every graph in the manager's graph set is checked, viewable or not. The check stops at
        // the first non-empty hide graph.
        for (ListNode node = graphManager.getGraphSet().getHeadNode(); node != null; node = node.getNext()) {
            TSDGraph graph = (TSDGraph)node.getValue();
            if ((graph.hideGraph() != null)&&
                    (graph.hideGraph().numberOfNodes() != 0 ||
                     graph.hideGraph().numberOfEdges() != 0 ||
                     graph.hideGraph().numberOfDisconnectedEdges() != 0)){
                return true;
            }//if
        
        }//for
        
        return false;
    }
    
    /**
     * Returns {@code true} if any graph of the graph manager contains
     * hidden nodes or edges that are viewable. 
     */
    public boolean hasHiddenViewableObjects() {
        // A graph counts only if its hide graph holds something and the graph itself is viewable.
        for(Iterator i=graphManager.graphs(false).iterator(); i.hasNext();){
            TSDGraph graph = (TSDGraph)i.next();
            if ((graph.hideGraph() != null)&&
                (graph.hideGraph().numberOfNodes() != 0 ||
                graph.hideGraph().numberOfEdges() != 0 ||
                graph.hideGraph().numberOfDisconnectedEdges() != 0) && graph.isViewable()){
                return true;
            }//if
        }//for
        
        //check the intergraph for hidden edges
        if(graphManager.queryIntergraph() != null){
            TSDGraph intergraph = (TSDGraph)graphManager.queryIntergraph();
            // In the intergraph only hidden edges are counted, and only those whose source and
            // target nodes are both viewable.
            if(intergraph.hideGraph() != null &&
                (intergraph.hideGraph().numberOfEdges() != 0 ||
                intergraph.hideGraph().numberOfDisconnectedEdges() != 0)){
                List hiddenEdgesList = new LinkedNodeList();
                hiddenEdgesList.addAll(intergraph.hideGraph().edges());
                hiddenEdgesList.addAll(intergraph.hideGraph().disconnectedEdges());
                for(Iterator j=hiddenEdgesList.iterator(); j.hasNext();){
                    TSEdge edge = (TSDEdge)j.next();
                    if(edge.getSourceNode().isViewable() &&
                        edge.getTargetNode().isViewable()){
                        return true;
                    }//if
                }//for i
            }//if intergraph.hideGraph != null and has edges
        }//if intergraph != null
        
        return false;
    }

    /**
     * Returns {@code true} if a node has hidden children.
     */
    public boolean hasHiddenChildren(TSDNode node) {
        boolean returnVal = false;
        clearResultLists();
        findHiddenChildren(node, -2L);
        // On true only the node list is cleared. The edge list keeps the hidden edges
        // findHiddenChildren found.
        if (resultNodeList.size() != 0)
        {
            returnVal = true;
            resultNodeList.clear();
        }
        return returnVal;
    }

    /**
     * Returns {@code true} if a node has hidden parents.
     */
    public boolean hasHiddenParents(TSDNode node) {
        boolean returnVal = false;
        clearResultLists();
        findHiddenParents(node, -2L);
        // On true only the node list is cleared. The edge list keeps the hidden edges
        // findHiddenParents found.
        if (resultNodeList.size() != 0)
        {
            returnVal = true;
            resultNodeList.clear();
        }
        return returnVal;
    }

    /**
     * Returns {@code true} if a node has hidden neighbors.
     */
    public boolean hasHiddenNeighbors(TSDNode node) {
        return hasHiddenNeighbors(node, -2L);
    }

    /**
     * Returns {@code true} if a node has hidden neighbors.
     * @param level The number of levels of neighbors to search.
     */
    public boolean hasHiddenNeighbors(TSDNode node, long level) {
        boolean returnVal = false;
        clearResultLists();
        findHiddenNeighbors(node, level);
        // Unlike the children and parents checks, hidden edges alone are enough here, and both
        // result lists are cleared on true.
        if (!resultNodeList.isEmpty() || !resultEdgeList.isEmpty())
        {
            returnVal = true;
            clearResultLists();
        }
        return returnVal;
    }

    /**
     * Gets the visible and hidden children of a node within a specified range.
     * all children within <code>level</code> number of levels are stored.
     * The found objects are stored into the result node and edge lists.
     *
     * @param node The node whose neighbors are to be traversed.
     */
    public void findHiddenAndUnhiddenChildren(TSDNode node, long level) {
        if (node.getOwnerGraph() != null){
            clearResultLists();
            traverseRelatedObjects(node, node.findType(1), resultNodeList, resultEdgeList, level);
        }
    }

    /**
     * Gets the visible and hidden parents of a node within a specified range.
     * all parents within <code>level</code> number of levels are stored.
     * The found objects are stored into the result node and edge lists.
     *
     * @param node The node whose neighbors are to be traversed.
     */
    public void findHiddenAndUnhiddenParents(TSDNode node, long level) {
        if (node.getOwnerGraph() != null)
        {
            clearResultLists();
            traverseRelatedObjects(node, node.findType(2), resultNodeList, resultEdgeList, level);
        }
    }

    /**
     * Gets the hidden children of a node within a specified range.
     * all children within <code>level</code> number of levels are stored.
     * The hidden neighboring objects are stored into the result node
     * and edge lists.
     *
     * @param node The node whose neighbors are to be traversed.
     */
    public void findHiddenChildren(TSDNode node, long level) {
        if (node.getOwnerGraph() != null)
        {
        	List nodes = new LinkedNodeList(), edges = new LinkedNodeList();
            traverseRelatedObjects(node, node.findType(1), nodes, edges, level);
            resultNodeList.clear(); 
            for(Iterator i = nodes.iterator(); i.hasNext();) {
                TSNode n = (TSDNode)i.next();
                // The finder returns visible and hidden objects alike. Only those directly owned
                // by a hide graph are kept.
                if (n.getOwnerGraph().isHideGraph()) { 
                    resultNodeList.add(n);
                }
            }
            
            resultEdgeList.clear(); 
            for(Iterator i = edges.iterator(); i.hasNext();) { 
                TSEdge e = (TSDEdge)i.next();
                if (e.getOwnerGraph().isHideGraph()) {
                    resultEdgeList.add(e);
                }
            }
        }
    }

    /**
     * Gets the hidden parents of a node within a specified range.
     * all parents within <code>level</code> number of levels are stored.
     * The hidden neighboring objects are stored into the result node
     * and edge lists.
     *
     * @param node The node whose neighbors are to be traversed.
     */
    public void findHiddenParents(TSDNode node, long level) {
        if (node.getOwnerGraph() != null)
        {
        	List nodes = new LinkedNodeList(), edges = new LinkedNodeList();
            traverseRelatedObjects(node, node.findType(2), nodes, edges, level);
            resultNodeList.clear(); 
            for(Iterator i = nodes.iterator(); i.hasNext();) {
                TSNode n = (TSDNode)i.next();
                // Same filter as in findHiddenChildren: only objects directly in a hide graph are
                // kept.
                if (n.getOwnerGraph().isHideGraph()) { 
                    resultNodeList.add(n);
                }
            }
            
            resultEdgeList.clear(); 
            for(Iterator i = edges.iterator(); i.hasNext();) { 
                TSEdge e = (TSDEdge)i.next();
                if (e.getOwnerGraph().isHideGraph()) {
                    resultEdgeList.add(e);
                }
            }
        }
    }
    
    /**
     * Gets the hidden neighbors of a node within a specified range.
     * all neighbors within <code>level</code> number of levels are stored.
     * The hidden neighboring objects are stored into the result node
     * and edge lists.
     *
     * @param node The node whose neighbors are to be traversed.
     */
    public void findHiddenNeighbors(TSDNode node, long level) {
        if (node.getOwnerGraph() != null)
        {
        	List nodes = new LinkedNodeList(), edges = new LinkedNodeList();
            traverseRelatedObjects(node, node.findType(3), nodes, edges, level);
            resultNodeList.clear(); 
            for(Iterator i = nodes.iterator(); i.hasNext();) {
                TSNode n = (TSDNode)i.next();
                // Same filter as in findHiddenChildren: only objects directly in a hide graph are
                // kept.
                if (n.getOwnerGraph().isHideGraph()) { 
                    resultNodeList.add(n);
                }
            }
            
            resultEdgeList.clear(); 
            for(Iterator i = edges.iterator(); i.hasNext();) { 
                TSEdge e = (TSDEdge)i.next();
                if (e.getOwnerGraph().isHideGraph()) {
                    resultEdgeList.add(e);
                }
            }
        }
    }

    // build the related object lists of this node, according to the specified
    // type of relation.
    void traverseRelatedObjects(TSDNode node, int type, List nodeList, 
                                 List edgeList, long level){
        TSDGraph ownerExGraph = (TSDGraph)node.getOwner();
        // Nothing is collected for an unowned node, or when both output lists are null.
        if (ownerExGraph == null || (nodeList == null && edgeList == null)) {
            return;
        }
        
        final boolean isFindingHidden = true;
        new ViewableChildParentFinder(node, nodeList, edgeList, level, type, isFindingHidden).run();
    }

    public static boolean isEdgeViewable(TSDEdge edge) {
        boolean viewable = false;
    
        // An unowned edge is never viewable.
        if(edge.isOwned()) {
            TSDGraph sourceExGraph = (TSDGraph)edge.getSourceNode().getOwnerGraph();
            TSDGraph targetExGraph = (TSDGraph)edge.getTargetNode().getOwnerGraph();
            
            // An endpoint in a hide graph is judged by the graph it was hidden from. A hidden
            // endpoint therefore does not by itself make the edge unviewable.
            sourceExGraph = (sourceExGraph.isHideGraph()? sourceExGraph.hideFromGraph() : sourceExGraph);
            targetExGraph = (targetExGraph.isHideGraph()? targetExGraph.hideFromGraph() : targetExGraph);
        
            viewable = (sourceExGraph.isViewable() && targetExGraph.isViewable());
        }
  
        return viewable;
    }
	
	public static TSHidingManager getManager(TSDGraphManager graphManager){
		// This returns the hiding manager the graph manager holds, not necessarily this instance.
		return graphManager.getHidingManager();
	}
	
}
