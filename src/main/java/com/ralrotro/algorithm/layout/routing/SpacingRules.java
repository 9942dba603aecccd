package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.diagram.DiagramElement;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.LabelNode;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.normalization.SpacingPolicy;
import com.ralrotro.algorithm.layout.routing.util.Orientation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.service.layout.TSBundleConstraint;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Provides spacing rules for the segments of a routing diagram.
 * Decides the spacing between given pairs of segments.
 */
public class SpacingRules implements SpacingPolicy {

    /**
     * The context which provides layout settings.
     */
    private EdgeRoutingSettings context;

    /**
     * A flag indicating if this instance is enabled.
     */
    private boolean enabled;
    
    /**
     * The edges whose first segment needs no spacing.
     */
    private Set sourceEdges;

    /**
     * The edges whose last segment needs no spacing.
     */
    private Set targetEdges;

    /**
     * The start margins, keyed by segments.
     */
    private Map startOffsets;

    /**
     * The end margins, keyed by segments.
     */
    private Map endOffsets;
    
    /**
     * The segments to skip.
     */
    private Set excludedPorts;

    /**
     * Edges named by any bundle constraint; two edge segments that already have diagram spacing
     * between them get the routing spacing for their direction when at least one of their edges is
     * in this set.
     */
    private Set bundleEdges;
    
    private LayeredRoutingConfig settings;

    /**
     * Constructs a new instance of this class with the
     * given context.
     * 
     * @param context the context which provides layout settings
     */
    public SpacingRules( EdgeRoutingSettings context ) {
        
        this.context = context;
        this.sourceEdges = new HashSet();
        this.targetEdges = new HashSet();
        this.excludedPorts = new HashSet();
        this.startOffsets = new HashMap();
        this.endOffsets = new HashMap();
        this.enabled = true;
        this.settings = context.getRoutingContext();
        this.bundleEdges = new HashSet();
        List bundleConstraints = this.context.getBundleConstraints();
        // Bundle edges are collected once here, so bundle constraints added to the context after
        // construction are not seen by this instance.
        for (Iterator iter = bundleConstraints.iterator(); iter.hasNext();) {
            TSBundleConstraint bundleConstraint = (TSBundleConstraint) iter.next();
            this. bundleEdges.addAll(bundleConstraint.getEdgeList());
        }
    }

    //-------------------------------------------------------------------------
    
    /**
     * Sets the given margin at the start of the given segment.
     * 
     * @param segment the segment that needs a margin
     * @param offset the start margin
     */
    public void setStartOffset(OrientedSegment segment, double offset)
    {
        // Only the last value set for a segment is kept; it acts as a lower bound on the computed
        // start spacing, never as a replacement.
        startOffsets.put(segment, new Double(offset));
    }
    
    /**
     * Sets the given margin at the end of the given segment.
     * 
     * @param segment the segment that needs a margin
     * @param offset the end margin
     */
    public void setEndOffset(OrientedSegment segment, double offset)
    {
        endOffsets.put(segment, new Double(offset));
    }
    
    /**
     * Excludes the given port from computations.
     * 
     * @param segment the segment to exclude
     */
    public void excludePort(OrientedSegment segment)
    {
        excludedPorts.add(segment);
    }
    
    /**
     * Excludes the given ports from computations.
     * 
     * @param ports the collection of segments to exclude
     */
    public void excludePorts(Collection ports)
    {
        excludedPorts.addAll(ports);
    }
    
    /**
     * Marks an edge whose first segment, the one with no previous neighbor, gets zero spacing of
     * its own in computeOffset.
     */
    public void addSourceEdge( TSDEdge e ) {
        
        sourceEdges.add( e );
    }
    
    /**
     * Marks an edge whose last segment, the one with no next neighbor, gets zero spacing of its
     * own in computeOffset.
     */
    public void addTargetEdge( TSDEdge e ) {
        
        targetEdges.add( e );
    }
        
    /**
     * Computes the spacing needed by a segment. The side parameter determines
     * which side of the segment is being considered.
     * 
     * @param elementType the type of element owning the segment
     * @param owner the object owning the segment
     * @param segment the segment owned by the object
     * @param startEnd indicates if the start or end of the object is to be
     *                 considered (true=start, false=end)
     * @returns the spacing needed from the segment
     */
    private double computeOffset(int elementType, Object owner, 
                                    OrientedSegment segment, boolean startEnd) {
        // Levels not listed in the switch fall through with a spacing of 0 before the forced
        // margins are applied.
        double offset = 0;
        
        switch ( elementType ) {
            // node or label
            case 0:
            case 5:             
                // The spacing is asked for across the segment, so a vertical segment uses the
                // horizontal object spacing and the other way round.
                offset = context.getObjectSpacing( owner, !segment.isVertical() );
                break;
                
            // connector
            case 1:
                double dist = context.getObjectSpacing( owner, !segment.isVertical() );
                TSConnector port = (TSConnector) owner;
                
                if ( segment.isVertical() ) {
                    // A vertical connector side needs clearance for half the connector width
                    // beyond its object spacing; for example a spacing of 10 with width 8 gives
                    // 14.
                    offset = dist + port.getWidth()/2;
                } else {
                    offset = dist + port.getHeight()/2;
                }
                
                break;
                
            case 2:
            case 4:
                // Levels 2 and 4 add no spacing of their own; graph boundaries get their original
                // margins in computeSpacing instead.
                offset = 0.0;
                break;
                
            // edge
            case 3:
                // Only the very first segment of a source edge or the very last segment of a
                // target edge is exempt; inner segments of the same edges still get spacing.
                boolean isSourceOrTarget = 
                    ( segment.getPrevious() == null 
                            && sourceEdges.contains( owner ) ) ||
                            ( segment.getNext() == null 
                                    && targetEdges.contains( owner ) );
                
                if ( isSourceOrTarget ) {
                    offset = 0;
                } else {
                    offset = context.getObjectSpacing( owner, 
                            !segment.isVertical() );
                }
                break;
        }
        
        Map forcedMargins;
        
        if ( startEnd ) {
            forcedMargins = startOffsets;
        } else {
            forcedMargins = endOffsets;
        }
        
        // A forced margin can only raise the offset: a computed 6 with a forced 4 stays 6, while a
        // forced 9 gives 9.
        if ( forcedMargins.containsKey( segment ) ) {
            offset = Math.max( 
                    offset, ( (Double) forcedMargins.get( segment ) ).doubleValue() );
        }
        
        return offset;
    }
    
    /**
     * Returns the original margin of the graph on the side of the given
     * graph boundary segment.
     * 
     * @param segment the graph boundary segment to get the margin for
     * @return the margin the graph boundary's segment adds to the boundary
     */
    private double getOriginalMargin( OrientedSegment segment ) {
        
        GraphBoundaryShape gb 
            = (GraphBoundaryShape) segment.getOwner();            
        TSGraphTailor gt = gb.getGraph().getTailor();
        double margin = 0.0;
        
        // Segments are matched by identity; a segment that is none of the four sides yields a
        // margin of 0.
        if ( segment == gb.getBottomSegment() ) {
            margin = gt.getOriginalBottomMargin();
        } else if ( segment == gb.getTopSegment() ) {
            margin = gt.getOriginalTopMargin(); 
        } else if ( segment == gb.getLeftSegment() ) {
            margin = gt.getOriginalLeftMargin(); 
        } else if ( segment == gb.getRightSegment() ) {
            margin = gt.getOriginalRightMargin(); 
        }
        
        return margin;
    }
    
    /**
     * Get the segment's neighbor that has the same owner as the given segment.
     * @param  node A segment of a node.
     * @param  segment A segment next to the node.
     * @return A neighboring segment owned by the node's owner; 
     *         <tt>null</tt> if segment has no such neighbor
     */
    private OrientedSegment findNeighbor( OrientedSegment node, 
                                          OrientedSegment segment ) {
        OrientedSegment nbr = null;
                
        // The previous segment is tried first, so when both neighbors share the node's owner the
        // previous one wins. Both findPrevSegment and findNextSegment are expected to return
        // non-null here.
        if ( segment.getPreviousConnected().getOwner() == node.getOwner() ) {
            nbr = segment.getPreviousConnected();
        } else if ( segment.getNextConnected().getOwner() 
                        == node.getOwner() ) {
            nbr = segment.getNextConnected();
        }
        
        return nbr;
    }
    
    /**
     * Computes and returns the clearance that must be maintained between the
     * two given segments. In the regular case it is the sum of the spacing
     * needed at the start of the segment and at the end of the neighbor.
     * Graph boundaries, bundled edges, nodes, connectors and labels are
     * handled specially.
     * 
     * @param  diagram The routing diagram containing the segments.
     * @param  segment One segment around which spacing must be maintained.
     * @param  neighbor The neighbor of segment that requires spacing.
     * @return The clearance that must be maintained between the two segments.
     */
    public double computeSpacing( RoutingDiagram diagram, 
                        OrientedSegment segment, 
                        OrientedSegment neighbor ) throws CloneNotSupportedException { 
                    
        // The diagram is brought up to date first because neighbor and spacing queries below
        // depend on its current state.
        diagram.ensureUpToDate();
        
        // get the shapes owning segment and neighbor
        
        OrthogonalPath owner = segment.getOwner();
        OrthogonalPath nbrOwner = neighbor.getOwner();
        
        // obtain the types of objects owner and nbrOwner represent
        
        int ownerType = ((DiagramElement) owner).getLevel();
        int nbrOwnerType = ((DiagramElement) nbrOwner).getLevel();
        
        // get the segments' orientations
            
        boolean vertical = segment.isVertical();
        
        // True only when the owner is a box shape (a terminal of edges) and this segment is one of
        // its up or left sides.
        boolean sourceEdge = (owner instanceof DiagramShape) 
            && DiagramShape.isUpOrLeft( segment );
        
        boolean targetEdge = (nbrOwner instanceof DiagramShape) 
            && DiagramShape.isDownOrRight( neighbor );
        
        double spacing;
        
        // graph boundaries contribute their original margins only
        
        if ( ownerType == 2 
                || nbrOwnerType == 2 ) {
            
            // Between two graph boundaries the two original margins are added; when only one side
            // is a boundary, the other side contributes nothing.
            spacing = 0.0;
            
            // get the margin of the owner boundary
            
            if ( ownerType == 2 ) {
                spacing += getOriginalMargin( segment );
            }
            
            // get the margin of the neighbor boundary

            if ( nbrOwnerType == 2 ) {
                spacing += getOriginalMargin( neighbor );
            }
    
        } else if ( ownerType == 3 
                        && nbrOwnerType == 3 
                        && isBundled( diagram, segment, neighbor ) ) {
            // Bundled edges use the routing spacing for the segment's direction instead of the sum
            // of the two edges' own spacings.
            spacing = getRoutingSpacing( segment.getRange() );
        }
        // same owner (other than an edge) or a label at an edge end: no spacing
        else if ( ( owner == nbrOwner && ownerType != 3 ) 
                || ( ownerType == 5 && sourceEdge )  
                    || ( nbrOwnerType == 5 && targetEdge ) ) {
            spacing = 0.0;
        // node segment next to an edge segment that continues along the node
        } else if ( ownerType == 0 
                && nbrOwnerType == 3 
                && findNeighbor( segment, neighbor ) != null  ) {
            
            spacing = computeSpacingToNode( segment, neighbor, vertical, diagram );
        }
        else if( nbrOwnerType == 0 && ownerType == 3 
                && findNeighbor( neighbor, segment ) != null ) {
            
            spacing = computeSpacingToNode( neighbor, segment, vertical, diagram );
        }
        // node segment at an edge end: twice the edge spacing of the owner graph
        else if ( ownerType == 0 
        		&& sourceEdge 
        		&& nbrOwnerType == 3 ) {
        	
        	spacing = getGraphSpacing( vertical, segment );
        }
        else if( nbrOwnerType == 0 
        		&& targetEdge 
        		&& ownerType == 3 ) {
        	
        	spacing = getGraphSpacing( vertical, neighbor );
        }
        // if label is connected to the neighbor only its own spacing counts
        else if( ownerType == 5 
        		&& isConnectedTo( (LabelNode)segment.getOwner(), neighbor ) ) {
        	
        	// Only the label's start offset is used; the connected edge contributes nothing.
        	spacing = computeOffset( ownerType, ((ShapeNode)segment.getOwner()).attachment, segment, true );
        }
        // if label is connected to the segment only its own spacing counts
        else if( nbrOwnerType == 5 
        		&& isConnectedTo( (LabelNode)neighbor.getOwner(), segment ) ) {
        	
        	spacing = computeOffset( nbrOwnerType, ((ShapeNode)neighbor.getOwner()).attachment, neighbor, false );
        }
        else if( ownerType == 0 
                && nbrOwnerType == 1 
                && sourceEdge ) {
            TSDNode node = ( (NodeBox) segment.getOwner() ).getNode();
            spacing = context.getMargin( node, vertical );
        }
        else if ( nbrOwnerType == 0 
                && ownerType == 1
                && targetEdge ) {
            TSDNode node = ( (NodeBox) neighbor.getOwner() ).getNode();
            spacing = context.getMargin( node, vertical );
        } 
            
        // regular computation: spacing is the sum of both owners' spacing
        else {
            
            // Owner and neighbor must both be ShapeNode instances here; boundaries were handled
            // earlier.
            spacing = computeOffset( ownerType, 
                                ( (ShapeNode) owner ).attachment, 
                                    segment, true ) 
                     + computeOffset( nbrOwnerType, 
                                ( (ShapeNode) nbrOwner ).attachment, 
                                    neighbor, false );
                    
        }
        
        return spacing;
    }

    /**
     * The first argument is the node segment and the second the edge segment. findNeighbor must
     * find a segment for this call, which the callers check beforehand.
     */
    private double computeSpacingToNode(	OrientedSegment neighborSegment, 
    										OrientedSegment edgeSegment, 
                                            boolean vertical, RoutingDiagram diagram ) throws CloneNotSupportedException {
    	double spacing;
        OrientedSegment segment = findNeighbor( neighborSegment, edgeSegment );

        TSDNode n = (TSDNode) ((ShapeNode) neighborSegment.getOwner()).attachment;
        
        // The node margin is taken across the opposite orientation to the segment.
        spacing = context.getMargin( n, !vertical );
        // a single neighbor limits the margin by the node's size
        if ( diagram.getNeighborsOf( segment ).size() == 1 ) {
            if( n.isExpanded() ) 
    	        spacing = Math.min( spacing, 5 );
            else if( vertical )
                spacing = Math.min( spacing, n.getOriginalWidth()/2 );
            else 
                spacing = Math.min( spacing, n.getOriginalHeight()/2 );
        }
        
        return spacing;
    }

    /**
     * Returns the spacing needed from the node in the direction of the segment.
     * 
     * @param vertical <code>true</code> if segment alignment is vertical.
     * @param segment A segment owned by a node.
     * @return The spacing needed.
     */
    private double getGraphSpacing( boolean vertical, OrientedSegment segment ) {
    	double spacing;
        TSDNode n = (TSDNode) ((ShapeNode) segment.getOwner()).attachment;
    	TSDGraph g = (TSDGraph) n.getOwnerGraph();
    	// The node's owner graph edge spacing is doubled; for example, a vertical edge spacing of
    	// 3 gives 6.
    	if( vertical )    	    	
	        spacing = 2 * context.getEdgeSpacingV( g );
	    else
	        spacing = 2 * context.getEdgeSpacingH( g );
        
        return spacing;
    }

    /**
     * Returns true if the node segment is the first (onlyPositive) or the
     * last (otherwise) segment of its node in the given alignment.
     * 
     * @param neighbor a segment owned by a node
     * @param segment another segment
     * @param vertical <code>true</code> for the vertical sides
     * @param onlyPositive selects the left or bottom side instead of the right or top side
     * @return <code>true</code> iff the segment is on the selected side
     */
    private boolean isFacingPort( OrientedSegment neighbor, OrientedSegment segment, boolean vertical, boolean onlyPositive ) {
    	boolean ret = false;
        NodeBox ob = (NodeBox) neighbor.getOwner();
        OrientedSegment aSeg, zSeg;
        if( vertical ) {
            aSeg = ob.getLeftSegment();
            zSeg = ob.getRightSegment();
        } else {
            aSeg = ob.getBottomSegment();
            zSeg = ob.getTopSegment();
        }
        // The left or bottom side is chosen when onlyPositive is true, and the right or top side
        // otherwise. Sides are compared by identity.
        if( (onlyPositive && aSeg == neighbor)
            || (!onlyPositive && zSeg == neighbor) ) {
	    	ret = true;
		}
    	return ret;
	}
    
    private boolean isBundled ( RoutingDiagram diagram, OrientedSegment segment, OrientedSegment otherSegment ) {
        // Bundling applies only when the diagram already has spacing between the two segments.
        // Both owners must be RoutedEdge instances.
        boolean ret = diagram.hasSpacing( segment, otherSegment );
        RoutedEdge routedEdge1 = (RoutedEdge) segment.getOwner();
        TSDEdge edge1 = routedEdge1.renumberSegments();
        RoutedEdge routedEdge2 = (RoutedEdge) otherSegment.getOwner();
        TSDEdge edge2 = routedEdge2.renumberSegments();
        boolean bund1 = bundleEdges.contains( edge1 );
        boolean bund2 = bundleEdges.contains( edge2 );
        ret &= ( bund1 || bund2 );
        return ret;
    }
        
    /**
     * Get the spacing for given orientation.
     * @param orientation Orientation to be used to spacing calculation.
     * @return The spacing for orientation.
     */
    private double getRoutingSpacing( Orientation orientation ) {
        return context.getSpacing( orientation );
    }
    
    /**
     * Returns true if the label is connected to the specified segment, i.e.
     * the segment is a neighbor of the label's reference segment or, for a
     * fixed segment owner, a segment of an anchored shape next to it.
     * 
     * @param label The label (LabelNode)
     * @param segment The segment
     * @returns true iff the label is connected to the specified segment
     */
    private boolean isConnectedTo( LabelNode label, OrientedSegment segment ) {
        boolean result;
        
    	OrientedSegment ref = label.getNode();
        
    	// A label without a reference segment is never connected to any segment.
    	if ( result = (ref != null) ) {
            result = ref.getPreviousConnected() == segment 
                            || ref.getNextConnected() == segment;
            // Anchored neighbors are checked only when the segment's owner is fixed and no direct
            // neighbor matched; prev and next must be non-null here.
            if ( !result 
                    && ((DiagramElement) segment.getOwner()).isFixed() ) {
                OrientedSegment prev = ref.getPreviousConnected(); 
            	OrientedSegment next = ref.getNextConnected();
            	if ( ((DiagramElement) prev.getOwner()).isAnchored() ) {
            		result |= ((RouteBox) prev.getOwner()).getOwner().getSegment( 
            		        prev.getDirection() ) == segment;
            	}
            	if ( ((DiagramElement) next.getOwner()).isAnchored() ) {
            	    result |= ((RouteBox) next.getOwner()).getOwner().getSegment( 
            	            next.getDirection() ) == segment;
            	}
            }  
    	} 
    	
    	return result;
    }
    
    /**
     * Determines if these rules apply to the given segment.
     * 
     * @param diagram the diagram
     * @param segment the segment to check
     * @returns <code>true</code> only if the segment is not excluded
     */
    public boolean isApplicable(RoutingDiagram diagram, OrientedSegment segment) {
        
        // Segments added through excludePort or excludePorts are skipped by these rules; every
        // other segment is accepted.
        return ! excludedPorts.contains(segment);
    }
    
    // accessors
    
    /**
     * Returns the context used by this instance.
     * 
     * @return the context used by this instance.
     */
    public EdgeRoutingSettings getContext() {
        return context;
    }
    
    /**
     * Determines if this instance is enabled.
     * 
     * @return true if this instance is enabled
     */
    public boolean isEnabled() {
        return enabled;
    }
    
    /**
     * Sets this instance to the specified enabled state.
     * 
     * @param enabled the enabled state for this instance
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    
    /**
     * Sets the layout settings for the spacing rules.
     * 
     * @param settings the settings
     */
    public void setSettings( LayeredRoutingConfig settings ) {
    	this.settings = settings;
    }
    
    /**
     * Returns the layout settings associated with the spacing rules object.
     * 
     * @return the settings
     */
    public LayeredRoutingConfig getSettings() {
    	return settings;
    }

    /**
     * The connector filter of the routing pass these rules serve (set by the router that builds
     * the diagram).
     */
    private ConnectorFilter filter;

    /**
     * Sets the connector filter of the routing pass.
     * 
     * @param filter the filter
     */
    public void setFilter( ConnectorFilter filter ) {
    	this.filter = filter;
    }

    /**
     * Returns the connector filter of the routing pass; its accepts(TSDEdge) tells whether an
     * edge is routed in this pass.
     * 
     * @return the filter
     */
    public ConnectorFilter getFilter() {
    	return filter;
    }
}
