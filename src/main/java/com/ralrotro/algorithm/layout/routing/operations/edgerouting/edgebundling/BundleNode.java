package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SideDistances;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Represents either the starting or ending node of a bundle.  Compatible nodes
 * can be merged into one node, which then serves all bundles attached to them.
 */
public class BundleNode
{

	/**
	 * Lists of bundles connected to this node on the left and right side,
	 * respectively.
	 */
	private List leftBundles, rightBundles;
	
	private RoutingBox shape;  //!< The shape where this node resides.

	private SideDistances route;    //!< The routing distances of this node.

	private Direction position;  //!< The cardinal direction assigned to this node.
	
	private BundleJunction layout;  //!< The junction assigned to this node.
	
	/**
	 * Creates a node from an ending point of a bundle.
	 * 
	 * @param end The step of this bundle.
	 */
	BundleNode(BundlePathStep end)
	{
		this.shape = end.node;
		this.route = end.mode;
		this.leftBundles = new LinkedList();
		this.rightBundles = new LinkedList();
		this.layout = null;
		// The other constructor leaves position null, so getPosition on such a node throws until
		// setPosition is called.
		this.position = Direction.UNDEFINED;
	}

	/**
	 * Creates a node from a shape and routing distances.
	 * 
	 * @param shape The routing shape of this node.
	 * @param route The routing distances of this node.
	 */
	BundleNode(RoutingBox shape, SideDistances route)
	{
		this.shape = shape;
		this.route = route;
		this.leftBundles = new LinkedList();
		this.rightBundles = new LinkedList();
		this.layout = null;
	}
	
	/**
	 * Gets whether the given node can be merged into this node.  Nodes can only be merged
	 * where they share the shape and their routing is compatible.
	 *
	 * @param e The node that may be merged into this node.
	 * @return True, if the two bundle nodes are compatible for merging.
	 */
	public boolean canMerge(BundleNode e)
	{
		// The two nodes must be the same shape object, and their side distances must add to finite
		// values, because merging sums the two routes.
		return (e.shape == this.shape) && e.route.hasFiniteSum(this.route);
	}
	
	/**
	 * Merges the given node into this node, moving its bundles to this node.
	 * @param e The node any of whose bundles are to be merged into this one.
	 */
	public void mergeFrom(BundleNode e)
	{
		// Merging a node into itself returns early, so the bundle lists are not cleared.
		if(e == this)
			return;
		
		TSSystem.tsAssert(this.canMerge(e));
		
		// Add the distances of the given bundle node to the distances of this bundle node.
		this.route.addVector(e.route);
		
		// Each bundle is repointed before the list is cleared, so no bundle is left referring to
		// the merged-away node.
		for(Iterator i = e.leftBundles.iterator(); i.hasNext();)
		{
			((EdgeBundle)i.next()).replaceNode(e, this);
		}
		
		e.leftBundles.clear();
		
		for(Iterator i = e.rightBundles.iterator(); i.hasNext();)
		{
			((EdgeBundle)i.next()).replaceNode(e, this);
		}
		
		e.rightBundles.clear();
	}
	
	/**
	 * Adds a bundle to the list of bundles incident on this
	 * bundle node.  Bundle lists are indexed by the orientation
	 * of the bundle relative to this node.
	 * 
	 * @param bundle A bundle whose routing step is associated with
	 *        this node.
	 * @param side The side of the bundle's step.
	 * @param reversed Whether the bundle is reversed relative to this node.
	 */
	void addBundle(EdgeBundle bundle, int side, boolean reversed)
	{
		// Parsed as reversed ^ (side == 1): a reversed bundle swaps sides, so side 1 normally goes
		// right and reversed goes left.
		if (reversed ^ side == 1)
			this.rightBundles.add(bundle);
		else
			this.leftBundles.add(bundle);
	}
	
	/**
	 * Gets the shape where this junction resides.
	 * 
	 * @return The shape where this junction resides.
	 */
	public RoutingBox getShape()
	{
		return this.shape;
	}
	
	/**
	 * Gets the routing distances of this node.
	 * 
	 * @return The distances from this node.
	 */
	public SideDistances getRoute()
	{
		return this.route;
	}
	
	/**
	 * Gets the list of bundle adjacent to this node on the left side.
	 * 
	 * @return The list of bundles on this node's left side.
	 */
	public List getLeftBundles()
	{
		return this.leftBundles;
	}
	
	/**
	 * Gets the list of bundles adjacent to this node on the right side.
	 * 
	 * @return The list of bundles on this node's right side.
	 */
	public List getRightBundles()
	{
		return this.rightBundles;
	}
	
	/**
	 * Adds the given routing to the routing of this node.
	 * 
	 * @param route The routing to add for this node.
	 */
	public void setRoute(SideDistances route)
	{
		TSSystem.tsAssert(this.route.hasFiniteSum(route));
		this.route.addVector(route);
	}
	
	/**
	 * Sets the cardinal position for this bundle node.
	 * 
	 * @param position The cardinal direction to use as the position of this node.
	 */
	public void setPosition(Direction position)
	{
		this.position = position;
		// The position's penalties are added to the existing route rather than replacing it, so
		// repeated calls add up.
		this.setRoute(ConnectorClipper.createSidePenalties(position));
	}
	
	/**
	 * Gets the direction of this node's bundle edge.
	 * 
	 * @return The direction of this node.
	 */
	public Direction getPosition()
	{
		// Only valid after setPosition with a cardinal direction; UNDEFINED fails the assert.
		TSSystem.tsAssert(this.position.isCardinal());
		return this.position;
	}
	
	/**
	 * Sets the junction used for layout of this node.
	 * 
	 * @param j The junction that will be used for this node.
	 */
	public void setLayout(BundleJunction j)
	{
		this.layout = j;
	}
	
	/**
	 * Gets the junction used for layout of this node.
	 * 
	 * @return The current junction used for this node.
	 */
	public BundleJunction getLayout()
	{
		return this.layout;
	}
	
	/**
	 * Resolves the junction used for layout of this node with the given range.
	 * 
	 * @param support The channel range for which this node will be resolved.
	 * @return The junction of this node.
	 */
	public BundleJunction resolveLayout(ChannelRange support)
	{
		if(this.layout == null)
		{
			// The new junction is not stored in layout here, so this returns null unless addItem
			// sets this node's layout.
			BundleJunction j = new BundleJunction(support);
			j.addItem(this);
		}
		else
		{
			boolean flipped = (support.direction != this.layout.direction);
			
			// The support range is temporarily flipped to match the junction's direction and then
			// flipped back, so the caller's range is left as it was.
			if(flipped)
				support.flipDirection();
			
			TSSystem.tsAssert(support.direction == this.layout.direction);
			this.layout.mergeWith(support);
			
			if(flipped)
				support.flipDirection();
		}
		
		return this.layout;
	}
	
}
