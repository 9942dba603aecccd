package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.RoutingEdge;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.util.TSSystem;

import java.util.LinkedList;

/**
 * Represents a piece of a {@link RoutingEdge} instance.  An edge piece begins and ends
 * at {@link BundlePathStep} objects.  The shape containing the piece is computed
 * by the constructor.
 * <p>
 * Instances of this class are placed into bundles by {@link EdgeBundle}.
 * </p>
 */
public class EdgePiece
{
	/**
	 * Set from the absorbed piece in absorb, so after a merge this piece links to whatever
	 * followed the absorbed one.
	 */
	EdgePiece prev;  //!< Piece adjacent at the last end.
	
	EdgePiece next;  //!< Piece adjacent at the first end.
	
	RoutingBox shape;  //!< The box containing this piece.
	
	LinkedList ends;  //!< List of {@linkplain BundlePathStep} instances.
	
	boolean reversed;  //!< Whether piece is reversed in assigned {@linkplain #bundle bundle}.
	
	boolean valid;  //!< Not a part of an invalid edge.
	
	private RoutingEdge owner;
	
	private EdgeBundle bundle;
	
	private int index;
	
	/**
	 * Shared across all instances and never reset here, so indices keep growing over the whole
	 * run; not thread-safe.
	 */
	public static int count = 0;
	
	/**
	 * Creates a new edge piece from the designated steps of end.
	 * 
	 * @param owner The {@link RoutingEdge} object that owns this piece.
	 * @param source The first {@link BundlePathStep} end.
	 * @param target The last {@link BundlePathStep} end.
	 */
	EdgePiece(RoutingEdge owner, BundlePathStep source, BundlePathStep target)
	{
		this.owner = owner;
		this.next = null;
		this.prev = null;
		this.reversed = false;
		this.ends = new LinkedList();
		this.ends.addFirst(source);
		this.ends.addLast(target);
		this.shape = computeShape(source, target);
		this.valid = true;
		// Index is taken before the increment, so the first piece gets 0, the second 1, and so on.
		this.index = count;
		count += 1;
	}

	/**
	 * Merge another edge piece into this piece.  Designated piece
	 * must begin at the ending point of this piece.
	 * 
	 * @param other The other edge piece to absorb.
	 */
	void absorb(EdgePiece other)
	{
		// The absorbed piece must start where this one ends; otherwise the shared corner step
		// would be dropped from the wrong place.
		TSSystem.tsAssert(getLastEnd() == other.getFirstEnd());
		// Absorbing is only done before bundling, because a bundle holds its pieces by identity
		// and would keep the discarded one.
		TSSystem.tsAssert(this.bundle == null);
		TSSystem.tsAssert(other.bundle == null);
		
		// When the other piece lies in a child of this piece's box, the merged piece adopts that
		// child box as its shape.
		if (this.shape.getHost() == other.shape)
			this.shape = other.shape;
		
		// The shared step is already this piece's last end, so keeping it would list it twice. For
		// ends [A,B] and [B,C] the result is [A,B,C].
		other.ends.removeFirst();  // Remove redundant corner.
		this.ends.addAll(other.ends);
		// This piece takes over the absorbed piece's neighbour and repoints that neighbour's next
		// link back to this piece.
		this.prev = other.prev;
		if (this.prev != null)
			this.prev.next = this;
		
		other.prev = null;  // Remove back-pointer.
		other.next = null;
		
		// Disconnect other piece completely since it is no longer used.
		other.ends.clear();
		other.shape = null;
		other.owner = null;
	}
	
	/**
	 * Assigns the bundle that maintains order of this edge.
	 * @param b The bundle that owns this piece.
	 */
	void setBundle(EdgeBundle b)
	{
		this.bundle = b;
	}
	
	/**
	 * Gets the edge piece adjacent at the first end.
	 * 
	 * @return
	 *  The next edge piece.
	 */
	public EdgePiece getNext()
	{
		return this.next;
	}
	
	/**
	 * Gets the edge piece adjacent at the last end.
	 * 
	 * @return
	 *  The previous edge piece.
	 */
	public EdgePiece getPrev()
	{
		return this.prev;
	}

	/**
	 * Gets the bundle of this edge piece.
	 * 
	 * @return The owner bundle of this edge piece.
	 */
	public EdgeBundle getBundle()
	{
		return this.bundle;
	}
	
	/**
	 * Gets the underlying edge of this edge piece.
	 * 
	 * @return
	 *  The underlying edge associated with this edge piece.
	 */
	public TSDEdge getEdge()
	{
		return this.owner.getEdge();
	}
	
	/**
	 * Gets the owner of this edge piece.
	 * 
	 * @return
	 *  The owner of this edge piece.
	 */
	public RoutingEdge getOwner()
	{
		return this.owner;
	}
	
	/**
	 * Gets the routing box of this edge piece.
	 * 
	 * @return
	 *  The routing box of this edge piece.
	 */
	public RoutingBox getShape()
	{
		return this.shape;
	}

	/**
	 * Computes the shape of an edge piece starting from the source
	 * step and ending at the target step.
	 * 
	 * @param source The first step of the segment.
	 * @param target The last step of the segment.
	 * @return A routing box under which both source and target reside.
	 */
	static RoutingBox computeShape(BundlePathStep source, BundlePathStep target)
	{
		RoutingBox shape;
		
		// A level 1 source step uses its own node as the shape; any other level uses that node's
		// getNext(). The asserts check that the target agrees with this choice.
		if (source.level == 1)
			shape = source.node;
		else
			shape = source.node.getNext();
		
		if (target.level == 2)
		{
			TSSystem.tsAssert(shape == target.node);
		}
		else
		{
			TSSystem.tsAssert(shape == target.node.getHost());
		}
		
		return shape;
	}
	
	/**
	 * Gets the bundle node at the starting end of the bundle.
	 * 
	 * @return the starting bundle node.
	 */
	public BundleNode getStartSide()
	{
		BundleNode base = null;
		
		EdgeBundle bundle = this.getBundle();
		
		if (bundle != null)
		{
			// A reversed piece runs against the bundle, so its start sits at the bundle's target
			// node.
			if (this.reversed)
				base = bundle.getTargetNode();
			else
				base = bundle.getSourceNode();
		}
		else
		{
			// An unbundled piece borrows the node from a bundled neighbour: its start coincides
			// with the next piece's end. Only one level is followed, because the neighbour must
			// itself be bundled.
			if ((this.next != null) && (this.next.getBundle() != null))
				return this.next.getEndSide();
		}
		
		return base;
	}
	
	/**
	 * Gets the bundle node at the ending end of the bundle.
	 * 
	 * @return The ending bundle node.
	 */
	public BundleNode getEndSide()
	{
		BundleNode base = null;
		
		EdgeBundle bundle = this.getBundle();
		
		if (bundle != null)
		{
			if (this.reversed)
				base = bundle.getSourceNode();
			else
				base = bundle.getTargetNode();
		}
		else
		{
			// Mirror of getStartSide: the end coincides with the previous piece's start.
			if ((this.prev != null) && (this.prev.getBundle() != null))
				return this.prev.getStartSide();
		}
		
		return base;
	}
	
	/**
	 * Gets the shape of the starting node of the routing path.
	 * 
	 * @return
	 *  The shape of the starting node of the routing path.
	 */
	public RoutingBox getStartShape()
	{
		return this.getFirstEnd().node;
	}
	
	/**
	 * Gets the shape of the ending node of the routing path.
	 * 
	 * @return
	 *  The shape of the ending node of the routing path.
	 */
	public RoutingBox getEndShape()
	{
		return this.getLastEnd().node;
	}
	
	/**
	 * Gets the first bundle path step end of this edge piece.
	 * 
	 * @return
	 *  The first bundle path step end.
	 */
	public BundlePathStep getFirstEnd()
	{
		return (BundlePathStep)this.ends.getFirst();
	}
	
	/**
	 * Gets the last bundle path step end of this edge piece.
	 * 
	 * @return
	 *  The last bundle path step end.
	 */
	public BundlePathStep getLastEnd()
	{
		return (BundlePathStep)this.ends.getLast();
	}
	
	/**
	 * Gets whether this edge piece is reversed.
	 * 
	 * @return
	 *  If this edge piece is reversed.
	 */
	public boolean isReversed()
	{
		return this.reversed;
	}
	
	/**
	 * Gets the index of this edge piece.
	 * 
	 * @return
	 *  The index of this edge piece.
	 */
	public int getIndex()
	{
		return this.index;
	}

}
