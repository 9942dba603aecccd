package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//-------------------------------------------------------------------
/**
 * A filter for selecting connectors.
 */
//-------------------------------------------------------------------
public class ConnectorFilter {
	
	// A filter for selecting connectors.
	// 
	private Set connectors;
	
	// The routed paths of the selected edges.
	// 
	private Map edgeLists;
	
	// The graph to be updated.
	// 
	public TSDGraph graph;
	
	//-------------------------------------------------------------------
	/**
	 * Creates a new updater with the empty filter, edge list, and graph.
	 *
	 */
	//-------------------------------------------------------------------
	public ConnectorFilter() {
		// Duplicates are dropped because the connectors are kept in a set.
		connectors = new HashSet();
		edgeLists = new HashMap();
		// Stays null until setGraph is called.
		graph = null;
	}
	//-------------------------------------------------------------------
	/**
	 * Sets the graph to be updated.
	 * 
	 * @param theGraph The graph to be updated.
	 *
	 */
	//-------------------------------------------------------------------
	public void setGraph(TSDGraph theGraph) {
		graph = theGraph;
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the graph being selected.
	 * @return the graph being selected.
	 *
	 */
	//-------------------------------------------------------------------
	public TSDGraph getGraph() {
		return graph;
	}
	//-------------------------------------------------------------------
	/**
	 * Adds the connector to the filter.
	 * 
	 * @param newConnector The connector to be added.
	 *
	 */
	//-------------------------------------------------------------------
	public void addConnector(TSConnector newConnector) {
		connectors.add(newConnector);
	}
	//-------------------------------------------------------------------
	/**
	 * Adds all of the connectors in the connector list to the filter.
	 * 
	 * @param connectorList The connector list to be added to the filter.
	 *
	 */
	//-------------------------------------------------------------------
	public void addConnectors(Collection connectorList) {
		// Each element is cast to TSConnector. A non-connector throws, and the elements before it
		// stay added.
		for (Iterator i = connectorList.iterator();i.hasNext();) {
			TSConnector c = (TSConnector)i.next();
			addConnector(c);
		}
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the connector has been added to the filter.
	 * 
	 * @param c The connector being tested.
	 * @return <code>true</code> if the connector is contained in the filter; <code>false</code> otherwise.
	 *
	 */
	//-------------------------------------------------------------------
	public boolean containsConnector(TSConnector c) {
		return connectors.contains(c);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the set of connectors in the filter.
	 * 
	 * @return the set of connectors in the filter.
	 *
	 */
	//-------------------------------------------------------------------
	public Set getConnectors() {
		// Returns the live set, so a caller's changes alter the filter.
		return connectors;
	}
	//-------------------------------------------------------------------
	/**
	 * Maps the specified edge to the edge list so that the edge's initial
	 * routings can be installed.
	 * 
	 * @param edge The edge being installed.
	 * @param edgeList The list of paths to be installed in the edge.
	 *
	 */
	//-------------------------------------------------------------------
	public void putEdgeList(TSDEdge edge, List edgeList) {
		// Stores the list as given and replaces any earlier list for the same edge.
		edgeLists.put(edge, edgeList);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the list of paths bound to the specified edge.
	 * @param edge The edge in question.
	 * @return the list of paths bound to the specified edge.
	 *
	 */
	//-------------------------------------------------------------------
	public List getEdgeList(TSDEdge edge) {
		List edgeList;
		edgeList = (List) edgeLists.get(edge);
		// An unknown edge, or one mapped to null, yields the shared immutable empty list, so
		// callers must not add to the result.
		if (edgeList == null) edgeList = Collections.EMPTY_LIST;
		return edgeList;
	}
	
	
}
