/*
 * Abstract base for a route in the edge search. It holds a weight, a layer fixed at 1, a length
 * that starts at 1.0 and a cost offset that starts null. Subclasses supply the group, the routed
 * shape and the end shapes.
 */
package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;

public abstract class EdgeRouteBase {

	public EdgeRouteBase() {
		layer = 1;
		length = 1.0D;
		offset = null;
	}

	public abstract void setContext(RouteSearch routesearch);

	public abstract RouteGroup getGroup();

	public abstract RoutedShape toRoute();

	public double weight;
	public final int layer;
	public double length;
	public CostPair offset;
	public abstract ShapeBox getFirstShape();
	public abstract ShapeBox getLastShape();
}
