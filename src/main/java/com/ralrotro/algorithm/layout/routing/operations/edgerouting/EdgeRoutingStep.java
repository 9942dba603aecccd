/*
 * Routes a batch of pending edges through a RoutingDiagram. execute returns false if any pending
 * edge is already in the diagram. Otherwise it wraps each edge in a RoutedEdge and registers them.
 * It then attaches and sets up shapes, initializes each routing node with its stored weight and
 * adds endpoint bends. Last, it sorts the routes and hands them to a PathBuilder, whose built edge
 * shapes are added to the diagram. Edges must be added with addEdges and weights stored with
 * putWeight before execute runs. The diagram field is set only inside execute, so findShapeFor and
 * collectEdgeShapes depend on execute having run first.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.RoutingConfig;
import com.ralrotro.algorithm.layout.routing.RoutingStep;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.operations.EdgeRegistrationOperation;
import com.ralrotro.algorithm.layout.routing.operations.RouteResultOperation;
import com.ralrotro.algorithm.layout.routing.operations.ShapeSetupOperation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.MergeSort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class EdgeRoutingStep
implements RoutingStep {

	public EdgeRoutingStep(ConnectorFilter context, RoutingConfig config, boolean shouldReroute) {
		routes = null;
		pendingEdges = null;
		weights = new HashMap();
		routes = new LinkedList();
		routeAll = shouldReroute;
		diagram = null;
		this.context = context;
		pendingEdges = new ArrayList();
		this.config = config;
	}

	public final void addEdges(List edgesToAdd) {
		pendingEdges.addAll(edgesToAdd);
	}

	public final void putWeight(Object edge, double newWeight) {
		// Keyed by the edge object itself; a second call for the same edge replaces the earlier
		// weight.
		weights.put(edge, new Double(newWeight));
	}

	public final double getWeight(Object edge) {
		// Returns -1 when no weight is stored, and node.initialize in execute receives that -1 for
		// such nodes.
		Double weight = (Double)weights.get(edge);
		if (weight != null)
			return weight.doubleValue();
		else
			return -1D;
	}

	private void logMessage(String message) {
	}

	public final String getName() {
		return "Edge routing";
	}

	/**
	 * Returns false, before anything is created or registered, if a pending edge is already in the
	 * diagram.
	 */
	public final boolean execute(RoutingDiagram input)
			throws CloneNotSupportedException {
		diagram = input;
		if (!pendingEdges.isEmpty()) {
			// Every pending edge is checked before anything is created, so a false result leaves
			// the diagram and the routes list untouched.
			for (Iterator it = pendingEdges.iterator(); it.hasNext();) {
				EdgeSides route = (EdgeSides)it.next();
				if (diagram.contains(route.edge))
					return false;
			}
			// Items are cast to EdgeSides. addEdges accepts any list, so any other item type
			// throws ClassCastException here.
			for (Iterator it = pendingEdges.iterator(); it.hasNext();)
				createRoutedEdge((EdgeSides)it.next());
			// Maps each edge to its RoutedEdge so the registration operation can find the route
			// for each edge.
			Map requiredMap = new HashMap();
			for (Iterator it = routes.iterator(); it.hasNext();) {
				RoutedEdge newEdge = (RoutedEdge)it.next();
				requiredMap.put(newEdge.getEdge(), newEdge);
			}

			// Registration runs before shapes are attached and set up, so the registered edges get
			// those steps too.
			diagram.apply(new EdgeRegistrationOperation(config, requiredMap, context, routeAll));
			for (Iterator it = input.getShapes().iterator(); it.hasNext();) {
				ShapeBox shape = (ShapeBox)it.next();
				shape.attach(getConfig().getClearance());
			}

			diagram.apply(new ShapeSetupOperation());
			logMessage("Initializing diagram..");
			for (Iterator it = diagram.getNodes().iterator(); it.hasNext();) {
				RoutingNode node = (RoutingNode)it.next();
				// Runs after ShapeSetupOperation, so nodes are initialized against shapes that are
				// already set up.
				node.initialize(getWeight(node.graphObject), getConfig().getClearance());
			}

			for (Iterator it = routes.iterator(); it.hasNext();) {
				RoutedEdge edge = (RoutedEdge)it.next();
				// 5 is the beam length that findBendSide adds to the half connector size when it
				// decides whether a bend segment is needed.
				edge.addEndpointBends(5D);
			}

			routeEdges();
		} else {
			// With nothing pending, registration still runs with an empty map, so the routeAll
			// flag still reaches the diagram.
			diagram.apply(new EdgeRegistrationOperation(config, new HashMap(), context,
					routeAll));
		}
		return true;
	}

	public final RoutingConfig getConfig() {
		return config;
	}

	private List routeEdges()
			throws CloneNotSupportedException {
		// Sorting uses RoutedEdge.compareTo: shorter length first, then fewer segments, then
		// segment order, then edge id.
		MergeSort.sort(routes);
		PathBuilder builder = new PathBuilder(diagram);
		builder.setRoutingMode(config.getRoutingMode());
		builder.setRoutes(routes);
		builder.setBendPenalty(config.getBendPenalty());
		builder.setCrossingPenalty(config.getCrossingPenalty());
		RoutingNode box = (GraphBox)diagram.getRootBox();
		int searchOrientation = config.getAllowedSides();
		// 15 allows all four sides
		if (box.flags != 0)
			searchOrientation = 15;
		builder.setAllowedSides(searchOrientation);
		List shapesList = builder.buildRoutes();
		// All shapes are added and attached before any crossings are relinked, so relinkCrossings
		// sees every new shape.
		for (Iterator it = shapesList.iterator(); it.hasNext();) {
			RoutedEdgeShape shape = (RoutedEdgeShape)it.next();
			diagram.addShape(shape);
			shape.attach(diagram);
		}
		for (Iterator it = shapesList.iterator(); it.hasNext();) {
			RoutedEdgeShape shape = (RoutedEdgeShape)it.next();
			shape.relinkCrossings(diagram);
		}

		diagram.apply(new RouteResultOperation(
				builder.getRouteResult()));
		// Disposed only after getRouteResult has been read and applied.
		builder.dispose();
		return shapesList;
	}

	private RoutedEdge createRoutedEdge(EdgeSides route) {
		// Clears the edge's existing path nodes before its route is built.
		route.edge.discardAllPathNodes();
		TSDGraph targetGraph = (TSDGraph)route.edge.getTransformGraph();
		// The shape of the edge's transform graph is passed to RoutedEdge as its destination
		// shape, which it stores as its source shape.
		ShapeBox targetShape = (ShapeBox)diagram.getShape(targetGraph);
		RoutedEdge cRoute = new RoutedEdge(route, targetShape, collectEdgeShapes(route.edge));
		routes.add(cRoute);
		return cRoute;
	}

	public final LinkedList collectEdgeShapes(TSDEdge e) {
		LinkedList edgeShapes = new LinkedList();
		// At each end a connector is preferred over the node. The list runs from the source shape,
		// through one shape per path node, to the target shape.
		TSGraphObject routeEndpoint = e.getSourceConnector();
		if (routeEndpoint == null)
			routeEndpoint = e.getSourceNode();
		ShapeBox routeShape = findShapeFor(routeEndpoint);
		edgeShapes.add(routeShape);
		List portNodes = context.getPathNodes(e);
		if (portNodes != null) {
			for (Iterator it = portNodes.iterator(); it.hasNext();) {
				TSDNode portNode = (TSDNode)it.next();
				// A node with a nested graph is represented by that graph
				TSDGraph nestedGraph = TSNestingManager.getNestedGraph(portNode);
				TSGraphObject portObject = portNode;
				if (nestedGraph != null)
					portObject = nestedGraph;
				edgeShapes.add(findShapeFor(portObject));
			}

		}
		routeEndpoint = e.getTargetConnector();
		if (routeEndpoint == null)
			routeEndpoint = e.getTargetNode();
		routeShape = findShapeFor(routeEndpoint);
		edgeShapes.add(routeShape);
		return edgeShapes;
	}

	// Walks up the ownership chain until an object with a shape in the diagram is found.
	public final ShapeBox findShapeFor(TSGraphObject owner) {
		// Each step moves a connector to its owner, a graph to the node it is nested within, and a
		// node to its owner graph. The method returns null when the chain reaches null without a
		// match.
		TSGraphObject relationSet = owner;
		while (relationSet != null) {
			if (diagram.contains(relationSet))
				return (ShapeBox)diagram.getShape(relationSet);
			if (relationSet instanceof TSConnector)
				relationSet = ((TSConnector)relationSet).getOwner();
			else if (relationSet instanceof TSDGraph)
				relationSet = TSNestingManager.nestedWithinNode((TSDGraph)relationSet);
			else if (relationSet instanceof TSDNode)
				relationSet = ((TSDNode)relationSet).getOwnerGraph();
		}

		return null;
	}

	private RoutingDiagram diagram;
	private final boolean routeAll;
	private final ConnectorFilter context;
	private final RoutingConfig config;
	private LinkedList routes;
	private List pendingEdges;
	private final Map weights;
	private static final boolean enableDebug = false;
}
