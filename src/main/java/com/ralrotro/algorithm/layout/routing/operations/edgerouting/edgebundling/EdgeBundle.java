package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.TrapezoidDecomposition;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingParams;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelRange;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.BundleRouteTarget;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.ChannelSlots;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.SegmentChainAdjuster;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.algorithm.layout.routing.util.Direction;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

/**
 * An edge bundle manages a set of edge pieces whose ends match the members
 * of the bundle.  The bundle manages the overall route of the bundle and
 * the nodes linked to its ends (see {@link BundleNode}).
 * <p>
 * Bundles are created by {@link BundleBuilder}.
 * </p>
 *
 * @see BundleBuilder
 */
public class EdgeBundle extends EdgeBundleBase {


	/** List of bundle members organized into an ordered doubly-linked list. */
	private LinkedList pieces;
	
	/**
	 * Unlike pieces, which holds the ordered members, this holds the EdgePiece objects routed
	 * through the bundle.
	 */
	private List edgePieces;  //!< List of edge pieces belonging to this bundle.
	
	/**
	 * Bend count of this bundle.
	 */
	private int bendCount;
	
	/**
	 * Stays null until assignLayouts; assignLayouts asserts it is still null, so layouts are
	 * assigned once per bundle.
	 */
	protected LinkedList routeSegments;  //!< Middle segments of this bundle's layout.
	
	protected List sourceOrder;  //!< Order of source ranges for this part relative to bundle.
	
	protected List targetOrder;  //!< Order of target ranges for this part relative to bundle.

	private int rank;
	
	public static int count = 0;
	
	/**
	 * Initializes this object as an edge bundle with the
	 * given source and target node and the given edge
	 * piece.
	 * 
	 * @param source The node that this bundle will take as its source.
	 * @param target The node that this bundle will take as its target.
	 * @param piece An edge piece whose routing path will be used to form
	 *        the new bundle.
	 */
	public EdgeBundle(BundleNode source, BundleNode target, EdgePiece piece)
	{
		LinkedList steps = new LinkedList(); 
		
		for(Iterator i = piece.ends.iterator(); i.hasNext();)
		{
			BundleMember member;
			BundlePathStep step = (BundlePathStep)i.next();
			
			// The end members attach to the given shared nodes, while inner steps get their own
			// members. A null source or target falls back to a member built from the step.
			if((step == piece.ends.getFirst()) && (source != null))
			{
				member = new BundleMember(source, step.level);
			}
			else if((step == piece.ends.getLast()) && (target != null))
			{
				member = new BundleMember(target, step.level);
			}
			else
			{
				member = new BundleMember(step);
			}
			
			steps.addLast(member);
		}
		
		this.init(steps);
		// The seeding piece is validated by accepts like any other; it matches by construction
		// unless its neighbouring bundle nodes disagree.
		this.addPiece(piece);
	}

	/**
	 * Initializes this bundle with the given list of members.
	 * 
	 * @param m An ordered list of bundle members that will be included in this
	 *        bundle.
	 */
	private void init(LinkedList m)
	{
		TSSystem.tsAssert(m.size() >= 2);
		this.pieces = m;
		this.sourceOrder = new ArrayList();
		this.targetOrder = new ArrayList();
		this.getFirstPiece().addToBundle(this, true);
		this.getLastPiece().addToBundle(this, false);
		this.routingMap = new RoutingParams();
		this.edgePieces = new ArrayList();
		this.routeSegments = null;
		this.bendCount = this.countBends();
		this.rank = count;
		count += 1;
	}
	
	/**
	 * Determines if the specified edge piece can be added to the bundle.
	 * 
	 * @param p The {@link EdgePiece} which would be added to the bundle.
	 * @return
	 *  True, if the edge piece can be added to the bundle.
	 */
	public boolean accepts(EdgePiece p)
	{
		// Members and steps are compared pairwise, so their counts must be equal; otherwise the
		// iterators would run out of step.
		boolean accepted = (this.pieces.size() == p.ends.size());
		
		if(accepted)
		{
			Iterator i = p.ends.iterator();
			for (Iterator j = this.pieces.iterator(); j.hasNext();)
			{
				BundlePathStep b1 = (BundlePathStep) i.next();
				BundleMember b2 = (BundleMember) j.next();
				
				accepted &= b2.matches(b1);
			}
		}
		
		// Verify that the adjacent bundle matches at the appropriate ends.
		if (p.getStartSide() != null)
			accepted &= (this.getSourceNode() == p.getStartSide());
			
		if (p.getEndSide() != null)
			accepted &= (this.getTargetNode() == p.getEndSide());
		
		return accepted;
	}
	
	/**
	 * Determines if the reverse of the specified edge piece can be added to the bundle.
	 * 
	 * @param p The {@link EdgePiece} which would be added to the bundle.
	 * @return
	 *  True, if the reverse of the edge piece can be added to the bundle.
	 */
	public boolean acceptsReversed(EdgePiece p)
	{
		boolean accepted = (this.pieces.size() == p.ends.size());
		
		if(accepted)
		{
			// The piece's steps are read from last to first, using matchesOrientation instead of
			// matches.
			ListIterator i = p.ends.listIterator(p.ends.size());
			for (Iterator j = this.pieces.iterator(); j.hasNext();)
			{
				BundlePathStep b1 = (BundlePathStep) i.previous();
				BundleMember b2 = (BundleMember) j.next();
				
				accepted &= b2.matchesOrientation(b1);
			}
		}
		
		// Verify that the adjacent bundle matches at the appropriate ends.
		if (p.getEndSide() != null)
			accepted &= (this.getSourceNode() == p.getEndSide());
			
		if (p.getStartSide() != null)
			accepted &= (this.getTargetNode() == p.getStartSide());
		
		return accepted;
	}

	/**
	 * Adds an edge piece to the bundle.  Assigns the proper routing path and order
	 * to the underlying edge and its edge piece.
	 * 
	 * @param p The edge piece that will be added to the bundle.
	 */
	public void addPiece(EdgePiece p)
	{
		if (this.accepts(p))
		{
			p.reversed = false;
			
			p.setBundle(this);
			
			Iterator i = p.ends.iterator();
			for (Iterator j = this.pieces.iterator(); j.hasNext();)
			{
				BundlePathStep step = (BundlePathStep) i.next();
				BundleMember m = (BundleMember) j.next();
				
				// Each step's routing distances are added to the node of its member. Inner members
				// get this too, not only the ends.
				m.getBundle().setRoute(step.mode);
			}
			
			this.edgePieces.add(p);
			this.mergeRoutes(p.getOwner().getSideSpec(), false);
		}
		else
		{
			TSSystem.tsAssert(false, "edge piece cannot be put in this bundle.");
		}
	}
	
	/**
	 * Adds the reverse of the specified edge piece to the bundle.  Reverses the routing path and order
	 * of the underlying edge and its edge piece.
	 * 
	 * @param p The edge piece that will be reversed before it is added to the bundle.
	 */
	public void addReversedPiece(EdgePiece p)
	{
		if (this.acceptsReversed(p))
		{
			p.reversed = true;
			
			p.setBundle(this);
			
			ListIterator i = p.ends.listIterator(p.ends.size());
			Iterator j;
			for (j = this.pieces.iterator(); j.hasNext();)
			{
				BundlePathStep step = (BundlePathStep) i.previous();
				BundleMember m = (BundleMember) j.next();
				
				m.getBundle().setRoute(step.mode);
			}
			
			this.edgePieces.add(p);
			this.mergeRoutes(p.getOwner().getSideSpec(), true);
		}
		else
		{
			TSSystem.tsAssert(false, "edge piece cannot be put in this bundle.");
		}
	}

	/**
	 * Merge the routing parameters of the underlying edge into this bundle.
	 * 
	 * @param s The routing parameters that will be copied into this bundle.
	 * @param r Whether the piece was added reversed.
	 */
	private void mergeRoutes(RoutingParams s, boolean r)
	{
		// The reversal flag is not used, so reversed and forward pieces contribute routing
		// parameters the same way.
		s.copyTo(this.routingMap);
	}
	
	/**
	 * Gets the depth of the shape of this bundle.
	 * 
	 * @return
	 *  The depth of the shape of this bundle.
	 */
	public int getWeight()
	{
		return this.getShape().getDepth();
	}
	
	/**
	 * Gets the first member in the list of members.
	 * 
	 * @return The first member in the bundle.
	 */
	public BundleMember getFirstPiece()
	{
		return (BundleMember) this.pieces.getFirst();
	}
	
	/**
	 * Gets the last member in the list of members.
	 * 
	 * @return The last member in the bundle.
	 */
	public BundleMember getLastPiece()
	{
		return (BundleMember) this.pieces.getLast();
	}
	
	/**
	 * Gets the node representing the starting point of the bundle.
	 * 
	 * @return The starting node of this bundle.
	 */
	public BundleNode getSourceNode()
	{
		return this.getFirstPiece().getBundle();
	}
	
	/**
	 * Gets the node representing the ending point of the bundle.
	 * 
	 * @return The ending node of this bundle.
	 */
	public BundleNode getTargetNode()
	{
		return this.getLastPiece().getBundle();
	}
	
	public RoutingBox getSourceShape()
	{
		return this.getSourceNode().getShape();
	}

	public RoutingBox getTargetShape()
	{
		return this.getTargetNode().getShape();
	}
	
	/**
	 * Gets the list of bundles on the outside of this bundle at its source node.
	 * 
	 * @return A list of bundles incident on the source of this bundle.
	 */
	public List getSourceOuter()
	{
		return this.getFirstPiece().getOppositeEdges();
	}
	
	/**
	 * Gets the list of bundles on the outside of this bundle at its target node.
	 * 
	 * @return A list of bundles incident on the target of this bundle.
	 */
	public List getTargetOuter()
	{
		return this.getLastPiece().getSideEdges();
	}
	
	/**
	 * Gets the list of bundles on the inside of this bundle at its source node.
	 * 
	 * @return A list of bundles incident on the source of this bundle.
	 */
	public List getSourceInner()
	{
		return this.getFirstPiece().getSideEdges();
	}
	
	/**
	 * Gets the list of bundles on the inside of this bundle at its target node.
	 * 
	 * @return A list of bundles incident on the target of this bundle.
	 */
	public List getTargetInner()
	{
		return this.getLastPiece().getOppositeEdges();
	}
	
	/**
	 * Gets the cardinal direction of this bundle at its source.
	 * 
	 * @return The direction of the first segment of this bundle on the source side.
	 */
	public Direction getSourcePosition()
	{
		Direction position = this.getSourceNode().getPosition();
		
		// Side 1 marks a member on the positive side; its direction is the opposite of the node's
		// direction.
		if (this.getFirstPiece().getSide() == 1)
			position = position.opposite();
		
		return position;
	}
	
	/**
	 * Gets the cardinal direction of this bundle at its target.
	 * 
	 * @return The direction of the last segment of this bundle on the target side.
	 */
	public Direction getTargetPosition()
	{
		Direction position = this.getTargetNode().getPosition();
		
		if (this.getLastPiece().getSide() == 1)
			position = position.opposite();
		
		return position;
	}
	
	/**
	 * Gets the routing parameters of this bundle.
	 * 
	 * @return The routing parameters of this bundle.
	 */
	public RoutingParams getSideSpec()
	{
		return super.routingMap;
	}
	
	/**
	 * Gets the edge pieces bundled to this object.
	 * 
	 * @return
	 *  The edge pieces bundled to this object.
	 */
	public List getEdgePieces()
	{
		return this.edgePieces;
	}
	
	/**
	 * Gets the shape of the first edge piece in this bundle.
	 * 
	 * @return The shape of the first edge piece in this bundle.
	 */
	public RoutingBox getShape()
	{
		// A bundle always holds at least its seeding piece, so this only fails on a bundle emptied
		// by absorb.
		TSSystem.tsAssert(this.edgePieces.size() > 0);
		
		return ((EdgePiece)this.edgePieces.get(0)).getShape();
	}
	
	/**
	 * Gets the list of routed segments for this bundle.
	 * 
	 * @return The list of segments for this bundle.
	 */
	public List getRoutes()
	{
		return this.routeSegments;
	}
	
	/**
	 * Replaces the given node of this bundle by another node.
	 * 
	 * @param oldNode The node that will be replaced.
	 * @param newNode The node that takes its place.
	 */
	public void replaceNode(BundleNode oldNode, BundleNode newNode)
	{
		TSSystem.tsAssert(this.getSourceNode() != null);
		TSSystem.tsAssert(this.getTargetNode() != null);
		
		if ((this.getSourceNode() == oldNode) && this.getFirstPiece().replaceBundle(newNode))
			this.getFirstPiece().addToBundle(this, true);
		
		if ((this.getTargetNode() == oldNode) && this.getLastPiece().replaceBundle(newNode))
			this.getLastPiece().addToBundle(this, false);
	}
	
	/**
	 * Reverses this bundle so that it is routed from its current
	 * ending node to its current starting node.  Rearranges the
	 * list of members, reverses each underlying edge piece and
	 * reverses the route chain.
	 */
	public void reverse()
	{
		LinkedList reversed = new LinkedList();
		
		for(Iterator i = this.pieces.iterator(); i.hasNext();)
		{
			BundleMember m = (BundleMember)i.next();
			// Each member is flipped and prepended, so the order and the orientation are both
			// reversed together.
			m.flip();
			reversed.addFirst(m);
		}
		
		this.pieces = reversed;
		
		for(Iterator i = this.edgePieces.iterator(); i.hasNext();)
		{
			EdgePiece p = (EdgePiece)i.next();
			// Pieces keep their own step order, so only their orientation relative to the bundle
			// is toggled.
			p.reversed = !p.reversed;
		}
		
		if(this.routeSegments != null)
		{
			LinkedList positions = new LinkedList();
			
			while(!this.routeSegments.isEmpty())
			{
				BundleSegment r = (BundleSegment)this.routeSegments.removeFirst();
				r.flipDirection();
				positions.addFirst(r);
			}
			
			this.routeSegments = positions;
		}
	}
	
	/**
	 * Determines if this bundle matches the given bundle.
	 * A bundle matches if all members can be merged and
	 * are on the same sides in the same order.
	 * 
	 * @param b The bundle that will be considered for a match.
	 * @return
	 *  True, if the given bundle matches this bundle.
	 */
	public boolean matchesPieces(EdgeBundle b)
	{
		boolean match = true;
		
		// Assumes both bundles have the same number of members; a shorter b throws
		// NoSuchElementException.
		for(Iterator i = this.pieces.iterator(), j = b.pieces.iterator();  i.hasNext() && match;)
		{
			BundleMember m1 = (BundleMember)i.next();
			BundleMember m2 = (BundleMember)j.next();
			match &= m1.getBundle().canMerge(m2.getBundle()) & (m1.getSide() == m2.getSide());
		}
		
		return match;
	}
	
	/**
	 * Determines if this bundle matches the reverse of the given bundle.
	 * A bundle matches if all members can be merged and
	 * are on swapped sides in opposite order.
	 * 
	 * @param b The bundle that will be considered for a match.
	 * 
	 * @return
	 *  True, if the reverse of the given bundle matches this bundle.
	 */
	public boolean matchesReversed(EdgeBundle b)
	{
		boolean match = true;
		
		ListIterator j = b.pieces.listIterator(b.pieces.size());
		
		for(Iterator i = this.pieces.iterator();  i.hasNext() && match;)
		{
			BundleMember m1 = (BundleMember)i.next();
			BundleMember m2 = (BundleMember)j.previous();
			// In the reversed walk, sides compare through swapBits because traversing backwards
			// exchanges them.
			match &= m1.getBundle().canMerge(m2.getBundle()) & (m1.getSide() == RoutingGeometry.swapBits(m2.getSide()));
		}
		
		return match;
	}
	
	/**
	 * Merges the given bundle into this bundle.  Adding an entire bundle can
	 * only be done if the given bundle matches the routing of this bundle through
	 * its entire length.
	 * 
	 * @param b The bundle that will be absorbed by this bundle.
	 */
	public void absorb(EdgeBundle b)
	{
		TSSystem.tsAssert(this.matchesPieces(b));
		
		Iterator thisPieces = this.pieces.iterator(), otherPieces = b.pieces.iterator();
		
		// Add the routes of the given bundle's members to this bundle's members.
		
		for(; thisPieces.hasNext();)
		{
			BundleMember thisPiece = (BundleMember)thisPieces.next();
			BundleMember otherPiece = (BundleMember)otherPieces.next();
			
			// Routes are summed member by member before the nodes merge, because mergeFrom asserts
			// the routes can be summed.
			thisPiece.getBundle().setRoute(otherPiece.getBundle().getRoute());
		}
		
		// Merge the node of the given bundle into this bundle.
		this.getSourceNode().mergeFrom(b.getSourceNode());
		this.getTargetNode().mergeFrom(b.getTargetNode());
		
		// Add all of the given bundle pieces to the list of pieces for this bundle
		// and absorb them.
		for(Iterator i = b.edgePieces.iterator(); i.hasNext();)
		{
			EdgePiece piece = (EdgePiece)i.next();
			
			piece.setBundle(this);
			this.edgePieces.add(piece);
			
			this.mergeRoutes(piece.getOwner().getSideSpec(), true);
		}
		
		// Remove the given bundle from side lists.
		b.getSourceInner().remove(b);
		b.getTargetInner().remove(b);
		
		// The given bundle is completely detached.
		b.edgePieces.clear();
		b.pieces.clear();
	}

	/**
	 * Gets the last index in the chain of pieces.
	 * 
	 * @return The last index in this bundle.
	 */
	int lastIndex()
	{
		// Returns -1 for an empty member list, which only occurs after the bundle has been
		// absorbed.
		int last = -1;
		
		if (this.pieces.size() > 0)
			last = this.pieces.size() - 1;
		
		return last;
	}

	/**
	 * Gets the number of bends on the center of this bundle.
	 * 
	 * @return The number of bends on this bundle.
	 */
	int getBendCount()
	{
		return this.bendCount;
	}
	
	/**
	 * Steps through the members of this bundle and routes
	 * their obstacle path.
	 * 
	 * @param target The route target that will store all information
	 *        about this bundle.
	 */
	public void route(BundleRouteTarget target)
	{
		ChannelSlots firstStep = this.getFirstRouteStep(target);
		
		ChannelSlots lastStep = (ChannelSlots)this.routePieces(firstStep, target, true).getLast();
		
		// Step maps are rebuilt per route call, keyed by this bundle, and replace any earlier
		// routing.
		super.startSteps.clear(); super.endSteps.clear();
		super.startSteps.put(this, firstStep);
		super.endSteps.put(this, lastStep);
		super.stepNodes.put(lastStep, this.getTargetNode());
		super.stepNodes.put(firstStep, this.getSourceNode());
		target.addRoot(firstStep);
		target.addTerminal(lastStep);
	}

	/**
	 * Gets the first routing step for this bundle.
	 * @param target The routing target in which the
	 * 		  steps will be stored.
	 * @return The first routing step.
	 */
	public ChannelSlots getFirstRouteStep(BundleRouteTarget target)
	{
		return this.getFirstPiece().route(target);
	}
	
	/**
	 * Routes the chain of pieces starting from the specified
	 * route.
	 * 
	 * @param previous The previous route in the chain.
	 * @param target The route target in which the
	 * 		  steps will be stored.
	 * @param useChainAnalysis Whether steps at bends are disabled.
	 * @return A list of the routes in this bundle.
	 */
	public LinkedList routePieces(ChannelSlots previous, BundleRouteTarget target, boolean useChainAnalysis)
	{
		LinkedList steps = new LinkedList();
		
		ChannelSlots current;
		
		TSSystem.tsAssert(this.pieces.size() > 1);
		
		Iterator i = this.pieces.iterator();
		// The first member was already routed by getFirstRouteStep, so routing starts from the
		// second.
		i.next();
		
		for(; i.hasNext();)
		{
			current = ((BundleMember)i.next()).route(target);
			
			if((previous != null) && useChainAnalysis)
			{
				// With chain analysis, a step next to a mode 2 diagram-graph step, or itself a
				// mode 1 diagram-graph step, is disabled. The same two tests count bends in
				// countBends.
				if((previous.mode == 2) && (previous.getOwner() instanceof DiagramGraph))
				{
					current.setEnabled(false);
				}
				else if((current.mode == 1) && (current.getOwner() instanceof DiagramGraph))
				{
					current.setEnabled(false);
				}
			}
			
			target.linkNodes(previous, current);
			steps.addLast(current);
			previous = current;
		}
		
		return steps;
	}
	
	/**
	 * Gets the number of bends this bundle will consume
	 * when it's routed.
	 * @return The number of bends in this bundle.
	 */
	private int countBends()
	{
		int count = 0;
		
		TSSystem.tsAssert(this.pieces.size() > 1);
		
		Iterator i = this.pieces.iterator();
		
		// Routes into a throwaway target only to count bends; nothing from it is kept.
		BundleRouteTarget target = new BundleRouteTarget(new TrapezoidDecomposition());
		ChannelSlots previous;
		ChannelSlots next;
		ChannelSlots current;
		
		current = ((BundleMember)i.next()).route(target);
		next = null;
		previous = current;
		
		for(; i.hasNext();)
		{
			current = ((BundleMember)i.next()).route(target);
			// Here next holds the earlier step, mirroring previous and current in routePieces.
			next = previous;
			previous = current;
			
			if((next.mode == 2) && (next.getOwner() instanceof DiagramGraph))
			{
				++count;
			}
			else if((previous.mode == 1) && (previous.getOwner() instanceof DiagramGraph))
			{
				++count;
			}
		}
		
		return count;
	}

	/**
	 * Constructs the layout range of this bundle.
	 * 
	 * @param adj The adjuster that controls the port
     *        assignment of this bundle.
	 */
	public void applyLayout(SegmentChainAdjuster adj)
	{
		ChannelSlots startStep = this.getStartStep(this);
		ChannelSlots endStep = this.getEndStep(this);
		
		LinkedList segments = adj.segmentsBetween(startStep, endStep);
		
		this.assignLayouts(segments);
	}
	
	/**
	 * Converts a list of route segments assigned to this
	 * bundle into a layout range.
	 * 
	 * @param routes The list of segments will be used to
     *        construct this bundle's layout range.
	 */
	public void assignLayouts(LinkedList routes)
	{
		TSSystem.tsAssert(this.routeSegments == null);
		
		// Double check that the list of routes is not empty.
		TSSystem.tsAssert(routes.size() >= 1);
		
		ChannelRange startRange = (ChannelRange)routes.removeFirst();
		ChannelRange endRange;
		
		// A single range serves both ends when only one route is given.
		if(routes.size() > 0)
			endRange = (ChannelRange)routes.removeLast();
		else
			endRange = startRange;
		
		this.routeSegments = new LinkedList();
		
		// Wrap all middle routes into segments.
		
		while(!routes.isEmpty())
		{
			BundleSegment r = new BundleSegment((ChannelRange)routes.removeFirst());
			
			this.routeSegments.addLast(r);
		}
		
		Direction startPosition = startRange.getDirection();
		Direction endPosition = endRange.getDirection();
		
		// Reverse the directions of ends on the positive side.
		if(this.getFirstPiece().getSide() == 1)
			startPosition = startPosition.opposite();
		
		if(this.getLastPiece().getSide() == 1)
			endPosition = endPosition.opposite();
		
		// Set the direction of the two nodes and create a new junction from this range.
		this.getSourceNode().setPosition(startPosition);
		this.getTargetNode().setPosition(endPosition);
		
		BundleJunction startJunction = this.getSourceNode().resolveLayout(startRange);
		BundleJunction endJunction = this.getTargetNode().resolveLayout(endRange);
		
		// If one range is shared by both ends but the junctions differ, they are fused; the one
		// with the larger computeLeft keeps both.
		if((startRange == endRange) && (startJunction != endJunction))
		{
			// A single range serves both ends, so one junction absorbs the other.
			
			if(startJunction.computeLeft() > endJunction.computeLeft())
			{
				startJunction.absorb(endJunction);
			}
			else
			{
				endJunction.absorb(startJunction);
			}
		}
	}
	
	/**
	 * Creates a segment for the junction of the source node that holds
	 * the source order of this bundle.
	 * 
	 * @return The segment holding the source order of this bundle.
	 */
	public BundleSegment getSourceOrder()
	{
		BundleSegment r = new BundleSegment(this.getSourceNode().getLayout());
		
		// One source-order entry is needed per edge piece; the entries are filled outside this
		// class.
		TSSystem.tsAssert(sourceOrder.size() == edgePieces.size());
		
		r.ports.addAll(sourceOrder);
		return r;
	}

	/**
	 * Creates a segment for the junction of the target node that holds
	 * the target order of this bundle.
	 * 
	 * @return The segment holding the target order of this bundle.
	 */
	public BundleSegment getTargetOrder()
	{
		BundleSegment r = new BundleSegment(this.getTargetNode().getLayout());
		
		TSSystem.tsAssert(targetOrder.size() == edgePieces.size());
		
		r.ports.addAll(targetOrder);
		return r;
	}

	/**
	 * Returns a negative number, zero, or a positive number as this object
	 * is considered less than, equal to, or greater than the specified
	 * object.  Bundles with shallower shapes come first; at equal depth,
	 * bundles with more edge pieces come first.
	 * 
	 * @param o The other {@link EdgeBundle} to which this one will be
	 * 			compared.
	 */
	public int compareTo(Object o)
	{
		EdgeBundle eb = (EdgeBundle)o;
		
		int result;
		
		if(this.getShape().getDepth() < eb.getShape().getDepth())
		{
			result = -1;
		}
		else if(this.getShape().getDepth() > eb.getShape().getDepth())
		{
			result = 1;
		}
		else
		{
			if(this.edgePieces.size() < eb.edgePieces.size())
			{
				result = 1;
			}
			else if(this.edgePieces.size() > eb.edgePieces.size())
			{
				result = -1;
			}
			else
			{
				// On a full tie the creation ranks decide the order.
				result = (this.rank < eb.rank) ? -1 : ((this.rank > eb.rank) ? 1 : 0);
			}
		}
		
		return result;
	}
}
