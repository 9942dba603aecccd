package com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling;

import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSBundleConstraint;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Constructs edge bundles from available edge pieces and layout constraints.  Bundles are
 * constructed in the following order:
 * <p>
 * 1. Sort constraints by priority.
 *
 * 2. Walk the list of constraints.
 *    For each constraint:
 *
 * 	 2.1. Collect the edge pieces of the constraint's edges.
 *   
 *   2.2. For each edge piece not yet in a bundle:
 *      2.2.1. Create a bundle and add all matching available pieces to it.
 * </p>
 */
public class BundleBuilder
{
	/** Constraints to consider in building next bundle. */
	private List constraints;
	
	/**
	 * Membership is checked by identity of the constraint objects passed to addConstraints.
	 */
	private Set reversibleConstraints;
	
	/** Mapping between edge piece sources/targets and bundle nodes. */
	private Map nodeBundles;
	
	/**
	 * Creates an empty builder.
	 */
	public BundleBuilder()
	{
		this.nodeBundles = new HashMap();
		this.constraints = new ArrayList();
		this.reversibleConstraints = new HashSet();
	}
	
	/**
	 * Adds constraints that will be considered in building the next set of bundles.
	 *
	 * @param constraints The bundle constraints that will be added.
	 * @param reversible Whether edge pieces of these constraints may be added to a bundle in reverse.
	 */
	public void addConstraints(Collection constraints, boolean reversible)
	{
		this.constraints.addAll(constraints);
		
		if(reversible)
			this.reversibleConstraints.addAll(constraints);
	}
	
	/**
	 * Uses constraints to organize available edge pieces into edge bundles.
	 *
	 * @param unassigned Not used.
	 * @param freePieces The edge pieces that get their own bundle if they are not yet bundled.
	 * @param assignments The map from edges to their lists of edge pieces.
	 * @return The edge bundles that were created.
	 */
	public List buildBundles(List unassigned, List freePieces, Map assignments)
	{
		List bundles = new ArrayList();
		// Bundle nodes are rebuilt on each call, so ends shared within one build reuse one node,
		// but nothing carries over from an earlier build.
		nodeBundles = new HashMap();
		
		// Sort constraints by ascending priority.
		Collections.sort(this.constraints, new Comparator()
		{
			public int compare(Object o1, Object o2)
			{
				TSConstraint c1 = (TSConstraint)o1;
				TSConstraint c2 = (TSConstraint)o2;
				
				int result = 0;
				
				if(c1.getPriority() < c2.getPriority())
				{
					result = -1;
				}
				
				else if(c1.getPriority() > c2.getPriority())
				{
					result = 1;
				}
				
				return result;
			}
		});
		
		for(int i = 0; i < this.constraints.size(); ++i)
		{
			TSBundleConstraint bc = (TSBundleConstraint)constraints.get(i);
			List pieces = new ArrayList();
			boolean fulfilled = true;
			
			for(int j = 0; j < bc.getEdgeList().size(); ++j)
			{
				TSDEdge e = (TSDEdge)bc.getEdgeList().get(j);
				
				List p = (List)assignments.get(e); // The pieces associated with the specified edge.
				
				if(p != null)
				{
					pieces.addAll(p);
					
					for(int k = 0; k <  p.size(); ++k)
					{
						// A constraint counts as unfulfilled as soon as any of its pieces was
						// already bundled by an earlier, lower-sorted constraint.
						if(((EdgePiece)p.get(k)).getBundle() != null)
							fulfilled = false;
					}
				}
			}
			
			bc.setFulfilled(fulfilled);
			
			// Assemble a list of all available edge pieces from the pieces in this bundle
			// (organized by their sources).
			
			Map available = new HashMap();
			
			boolean reversible = this.reversibleConstraints.contains(bc);
			
			for(int j = 0; j < pieces.size(); ++j)
			{
				EdgePiece p = (EdgePiece)pieces.get(j);
				
				List l = (List)available.get(p.getStartShape());
				
				if(l == null)
				{
					l = new ArrayList();
					available.put(p.getStartShape(), l);
				}
				
				l.add(p);
				
				// A reversible piece is also indexed under its end shape so it can be found when a
				// bundle starts there. The check keeps a piece with equal ends from being listed
				// twice under the same key.
				if(reversible && (p.getStartShape() != p.getEndShape()))
				{
					l = (List)available.get(p.getEndShape());
					
					if(l == null)
					{
						l = new ArrayList();
						available.put(p.getEndShape(), l);
					}
					
					l.add(p);
				}
			}
			
			// Sort edge pieces by the number of ancestors of the shape that owns them.
			Collections.sort(pieces, new Comparator()
			{
				public int compare(Object o1, Object o2)
				{
					EdgePiece p1 = (EdgePiece)o1;
					EdgePiece p2 = (EdgePiece)o2;
					return ancestorCountOf(BundleBuilder.this, p1.getShape()) - ancestorCountOf(BundleBuilder.this, p2.getShape());
				}
			});
			
			for(int j = 0; j < pieces.size(); ++j)
			{
				EdgePiece p = (EdgePiece)pieces.get(j);
				
				if(p.getBundle() != null)  // The piece is part of a bundle, so we can move on to the next one.
					continue;
				
				// Create a new bundle whose starting node is the piece's source and target is
				// the piece's target.
				EdgeBundle bundle = this.createBundle(p);
				bundles.add(bundle);
				
				// Only pieces indexed under the seed's start shape are tried. The seed itself is
				// in this list and already bundled, so it is skipped.
				List l = (List)available.get(p.getStartShape());
				
				for(Iterator ii = l.iterator(); ii.hasNext();)
				{
					p = (EdgePiece)ii.next();
					
					if(p.getBundle() != null)
						continue;
					
					if(bundle.accepts(p))  // The bundle will have the same ordering as the piece.
					{
						bundle.addPiece(p);
						// Both ends are recorded so later bundles reuse these nodes through
						// createBundle, letting bundles that share an end share a node.
						this.nodeBundles.put(p.getLastEnd(), bundle.getTargetNode());
						this.nodeBundles.put(p.getFirstEnd(), bundle.getSourceNode());
						// Removing the piece keeps it from being tried again by later seeds in the
						// same constraint.
						ii.remove();
					}
					else if(reversible && bundle.acceptsReversed(p))  // The bundle will have the reverse ordering of the piece.
					{
						bundle.addReversedPiece(p);
						// A reversed piece maps crosswise: its last end goes to the bundle's
						// source node and its first end to the target node.
						this.nodeBundles.put(p.getLastEnd(), bundle.getSourceNode());
						this.nodeBundles.put(p.getFirstEnd(), bundle.getTargetNode());
						ii.remove();
					}
				}
			}
		}
		
		// Pieces that no constraint bundled each get a single-piece bundle, so every free piece
		// ends up bundled.
		for(int i = 0; i < freePieces.size(); ++i)
		{
			EdgePiece p = (EdgePiece)freePieces.get(i);
			
			if(p.getBundle() != null)
				continue;
			
			bundles.add(this.createBundle(p));
		}
		
		return bundles;
	}
	
	/**
	 * Reuses a node already recorded for either end step so that bundles meeting there share one
	 * node.
	 */
	private EdgeBundle createBundle(EdgePiece p)
	{
		BundleNode n1 = (BundleNode)this.nodeBundles.get(p.getFirstEnd());
		
		if(n1 == null)
		{
			n1 = new BundleNode(p.getFirstEnd());
			this.nodeBundles.put(p.getFirstEnd(), n1);
		}
		
		BundleNode n2 = (BundleNode)this.nodeBundles.get(p.getLastEnd());
		
		if(n2 == null)
		{
			n2 = new BundleNode(p.getLastEnd());
			this.nodeBundles.put(p.getLastEnd(), n2);
		}
		
		return new EdgeBundle(n1, n2, p);
	}
	
	/**
	 * Gets the number of ancestors for a given box.
	 * 
	 * @param b The {@link RoutingBox} for which to count ancestors.
	 * @return The number of ancestors of this box.
	 */
	private int countAncestors(RoutingBox b)
	{
		int count = 0;
		
		// Counts owner links up to the root, so a root box gives 0 and a box two levels below the
		// root gives 2.
		while (b.getOwner() != null)
		{
			count += 1;
			b = b.getOwner();
		}
		
		return count;
	}
	
	static int ancestorCountOf(BundleBuilder bb, RoutingBox b)
	{
		return bb.countAncestors(b);
	}
}
