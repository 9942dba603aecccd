package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RouteBase;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelSlots;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentChainAdjuster;

import java.util.HashMap;
import java.util.Map;

/**
 * Base class for objects that define a routing that begins at some starting
 * step and terminates at an ending step governed by a layout range.
 */
public abstract class EdgeBundleBase extends RouteBase implements Comparable
{

	/**
	 * Routing parameters of this object.
	 */
	protected RoutingParams routingMap;
	
	/**
	 * Filled by EdgeBundle.route, which clears it first, so each map holds only the latest routed
	 * bundle.
	 */
	protected Map startSteps;  //!< Start step keyed by bundle.
	
	protected Map endSteps;  //!< End step keyed by bundle.

	/**
	 * Maps the first and last steps of the latest route to the source and target nodes, so later
	 * passes can find the node that owns a step.
	 */
	protected Map stepNodes;  //!< The bundle node associated with a channel step.

	/**
	 * Initializes this base instance.
	 */
	public EdgeBundleBase()
	{
		this.routingMap = null;
		this.startSteps = new HashMap();
		this.endSteps = new HashMap();
		this.stepNodes = new HashMap();
	}
	
	public RoutePath createPath()
	{
		return new RoutePath();
	}

	/**
	 * Gets the start step stored for the given bundle.
	 * 
	 * @param b The bundle whose start step is requested.
	 * @return The start step of the given bundle.
	 */
	public ChannelSlots getStartStep(EdgeBundle b)
	{
		return (ChannelSlots)this.startSteps.get(b);
	}
	
	/**
	 * Gets the end step stored for the given bundle.
	 * 
	 * @param b The bundle whose end step is requested.
	 * @return The end step of the given bundle.
	 */
	public ChannelSlots  getEndStep(EdgeBundle b)
	{
		return (ChannelSlots)this.endSteps.get(b);
	}

	/**
	 * Applies the layout ranges determined for this object.
	 *
	 * @param r A route adjuster that will be applying the layout range to this
	 *          part.
	 */
	public abstract void applyLayout(SegmentChainAdjuster r);

	/**
	 * Gets the node associated with the given step.
	 * 
	 * @param r The step whose attached bundle node is returned.
	 * @return The bundle node of the given step.
	 */
	public BundleNode getStepNode(ChannelSlots r)
	{
		// Returns null for steps that are not the first or last step of the latest route.
		return (BundleNode)this.stepNodes.get(r);
	}
}
