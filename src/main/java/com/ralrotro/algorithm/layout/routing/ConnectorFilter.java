package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.CostVector;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteCostState;
import com.ralrotro.algorithm.layout.routing.util.Direction;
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

	// The routers of the nested layouts use the filter over a RoutableEdgeCollector: the
	// collector holds the connectors the routing may adjust and the node path of each edge,
	// and the filter adds the connectors of the edges of the current routing pass.
	// 
	private RoutableEdgeCollector collector;
	
	// Connectors of the edges added for the current pass.
	// 
	private Set passConnectors = new HashSet();
	
	// Edges added for the current pass.
	// 
	private Set passEdges = new HashSet();
	
	// Connectors moved by the routing.
	// 
	private Set movedConnectors = new HashSet();
	
	//-------------------------------------------------------------------
	/**
	 * Creates a filter over the connectors and edge paths of the collector.
	 * 
	 * @param collector The collector of the routing context graph.
	 *
	 */
	//-------------------------------------------------------------------
	public ConnectorFilter(RoutableEdgeCollector collector) {
		this();
		this.collector = collector;
		this.graph = collector.getGraph();
	}
	//-------------------------------------------------------------------
	/**
	 * Creates a filter over a new collector that holds the given connectors.
	 * 
	 * @param routableConnectors The connectors the routing may use.
	 *
	 */
	//-------------------------------------------------------------------
	public ConnectorFilter(Collection routableConnectors) {
		this(new RoutableEdgeCollector());
		collector.addConnectors(routableConnectors);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the collector of this filter.
	 * 
	 * @return the collector; a filter made with no collector gets an empty one.
	 *
	 */
	//-------------------------------------------------------------------
	public RoutableEdgeCollector getCollector() {
		if (collector == null) {
			collector = new RoutableEdgeCollector();
			collector.setGraph(graph);
		}
		return collector;
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the routing may use and move the connector: it is one of
	 * the collector's connectors or a connector of an edge added for this pass.
	 * A missing connector is never accepted.
	 * 
	 * @param c The connector being tested.
	 *
	 */
	//-------------------------------------------------------------------
	public boolean accepts(TSConnector c) {
		return c != null
			&& (getCollector().containsConnector(c) || passConnectors.contains(c));
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the edge is routed in the current pass (one of the
	 * edges added with addEdges).
	 *
	 */
	//-------------------------------------------------------------------
	public boolean accepts(TSDEdge edge) {
		return passEdges.contains(edge);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the connector is left out of the routing (not accepted).
	 *
	 */
	//-------------------------------------------------------------------
	public boolean excludes(TSConnector c) {
		return !accepts(c);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the routing may use the connector.
	 *
	 */
	//-------------------------------------------------------------------
	public boolean isRoutable(TSConnector c) {
		return accepts(c);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns whether the connector is pinned: present but not accepted, so
	 * it stays where it is and blocks the routes.
	 *
	 */
	//-------------------------------------------------------------------
	public boolean isBlocked(TSConnector c) {
		return c != null && !accepts(c);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns a new set of the connectors the routing may use.
	 *
	 */
	//-------------------------------------------------------------------
	public Set routableSet() {
		Set result = new HashSet(getCollector().getConnectors());
		result.addAll(passConnectors);
		return result;
	}
	//-------------------------------------------------------------------
	/**
	 * Adds the connectors of the edges of the route requests
	 * (RouteCostState) of a routing pass.
	 *
	 */
	//-------------------------------------------------------------------
	public void addEdges(List requests) {
		for (Iterator i = requests.iterator(); i.hasNext();) {
			TSDEdge edge = ((RouteCostState) i.next()).edge;
			if (edge != null) {
				passEdges.add(edge);
				if (edge.getSourceConnector() != null) {
					passConnectors.add(edge.getSourceConnector());
				}
				if (edge.getTargetConnector() != null) {
					passConnectors.add(edge.getTargetConnector());
				}
			}
		}
	}
	//-------------------------------------------------------------------
	/**
	 * Forgets the edges of the earlier passes and the moved connectors.
	 *
	 */
	//-------------------------------------------------------------------
	public void clear() {
		passEdges.clear();
		passConnectors.clear();
		movedConnectors.clear();
	}
	//-------------------------------------------------------------------
	/**
	 * Records that the routing moved the connector.
	 *
	 */
	//-------------------------------------------------------------------
	public void markMoved(TSConnector c) {
		movedConnectors.add(c);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the nodes the edge passes through, from the collector.
	 *
	 */
	//-------------------------------------------------------------------
	public List filterNodes(TSDEdge edge) {
		return getCollector().getEdgeList(edge);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns the nodes the edge passes through (as filterNodes).
	 *
	 */
	//-------------------------------------------------------------------
	public List findNodes(TSDEdge edge) {
		return filterNodes(edge);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns a new list of the edges attached to the connector, intergraph
	 * edges included.
	 *
	 */
	//-------------------------------------------------------------------
	public static List getEdges(TSConnector c) {
		return c.buildIncidentEdges(0);
	}
	//-------------------------------------------------------------------
	/**
	 * Returns side costs that allow only the given side (0 top, 1 right,
	 * 2 bottom, 3 left): that side costs 0, every other side is infinite.
	 *
	 */
	//-------------------------------------------------------------------
	public static CostVector createSidePenalties(int side) {
		CostVector costs = new CostVector(4);
		costs.fill(Double.POSITIVE_INFINITY);
		costs.setValueAt(side, 0.0);
		return costs;
	}
	//-------------------------------------------------------------------
	/**
	 * Returns side costs that allow only the side the direction points to.
	 *
	 */
	//-------------------------------------------------------------------
	public static CostVector createSidePenalties(Direction direction) {
		return createSidePenalties(direction.getValue());
	}
	
	
}
