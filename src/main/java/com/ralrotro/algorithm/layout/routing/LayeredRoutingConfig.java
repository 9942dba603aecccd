package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.hierarchical.layeredgraph.LayeredGraph;
import com.ralrotro.algorithm.layout.routing.util.Orientation;

public class LayeredRoutingConfig {
	
	private LayeredGraph layeredGraph = null;
	/**
	 * The default mode is 3, which is horizontal and directional.
	 */
	private int routingMode = 3;


	public void setLayeredGraph(LayeredGraph layeredGraph) {
		this.layeredGraph = layeredGraph;	
	}

	public LayeredGraph getLayeredGraph() {	
		return layeredGraph;
	}
	
	public void setRoutingMode(int routingMode) {
		this.routingMode = routingMode;
	}
	
	public int getRoutingMode() {
		return routingMode;
	}
	
	/**
	 * Returns the current orientation for routing.
	 * @return The orientation.
	 */
	public Orientation getRoutingStyle() {
	    // Modes 1 and 3 are horizontal, 0 and 2 are vertical, and any other mode is UNDEFINED.
	    Orientation ret = Orientation.UNDEFINED;
	    if( routingMode == 3
            || routingMode == 1 ) {
	        ret = Orientation.HORIZONTAL;
	    } else if( routingMode == 0
                || routingMode == 2 ) {
	        ret = Orientation.VERTICAL;
	    }
	    
	    return ret;
	}
	
	/**
	 * Determines if the routing mode is directional.
	 * 
	 * @return <code>true</code> iff the routing mode is 2 or 3.
	 */
	public boolean isDirectional() {
	    return routingMode == 3 
	        || routingMode == 2;
	}
}
