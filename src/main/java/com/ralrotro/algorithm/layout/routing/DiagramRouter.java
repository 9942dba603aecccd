package com.ralrotro.algorithm.layout.routing;

import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.DiagramBuilder;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.ShapeNode;
import com.ralrotro.algorithm.layout.routing.operations.DefaultOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Provides general functionality to create a routing diagram.
 */
public class DiagramRouter {

    private RoutingDiagram diagram;

    private EdgeRoutingSettings layoutContext;

    private TSDGraph rootGraph;

    /**
     * Edges to be tailored.
     */
    public Set tailoredEdges = null;

    /**
     * Public fields are read and changed directly by other routing classes.
     */
    public List pendingItems = null;

    public List routes;

    public Collection nodes;

    public ConnectorFilter connectorTracker;

    /**
     * The routed and expanded sets keep their graphs for the life of this router; there is no
     * method that removes entries.
     */
    public boolean dirty;
    
    public boolean initialized;
    
    public boolean pendingRouting;

    private boolean preserveOrder;
    
    private Set resultEdges;
    
    private Set routedGraphs;
    
    private Set expandedGraphs;

    /**
     * Create a new diagram router with given layout context 
     * to be used to provide layout settings during the routing process.
     * @param layoutContext Layout context providing layout settings.
     */
    public DiagramRouter (EdgeRoutingSettings layoutContext, boolean preserveOrder) {
        this.layoutContext = layoutContext;
        rootGraph = layoutContext.getGraph();
        this.preserveOrder = preserveOrder; 
        tailoredEdges = new HashSet();
        connectorTracker = null;
        dirty = false;
        initialized = true;
        routedGraphs = new HashSet();
        expandedGraphs = new HashSet();
        pendingRouting = true;
        routes = new ArrayList();
        resultEdges = new HashSet();
    }
    
    /**
     * Returns the diagram associated with this diagram router.
     * 
     * @return the diagram
     */
    public RoutingDiagram getDiagram() {
        return diagram;
    }
    
    /**
     * Returns the edges collected while moving connectors.
     * 
     * @return the edges collected while moving connectors
     */
    public Set getResultEdges() {
        return resultEdges;
    }
    
    /**
     * Returns the root graph being edited.
     * 
     * @return The root graph.
     */
    public TSDGraph getRootGraph() {
        return rootGraph;
    }
    
    
    /**
     * Returns true if given graph has been routed.
     * @param g Graph to be checked.
     * @return <code>true</code> iff given graph is in the set of routed graphs
     */
    public boolean isRouted(TSDGraph g) {
        return routedGraphs.contains(g);
    }
    
    /**
     * Add edges to the set of edges to be tailored.
     * @param edges The set of edges to add.
     */
    public void addTailoredEdges(Collection edges) {
        tailoredEdges.addAll(edges);
    }

    /**
     * Mark that a graph is routed. Adds it to the set of 
     * routed graphs.
     * @param g The graph to add.
     */
    public void markRouted(TSDGraph g) {
        routedGraphs.add(g);
    }
    
    /**
     * Mark that a graph is expanded. Adds it to the set of expanded graphs.
     * @param g The graph to mark.
     */
    public void markExpanded(TSDGraph g) {
        expandedGraphs.add(g);
    }
    
    /**
     * Check if a graph is expanded.
     * @param g Graph to be checked.
     * @return <code>true</code> iff graph is in the list
     *                           of expanded graphs. 
     */
    public boolean isExpanded(TSDGraph g) {
        return expandedGraphs.contains(g);
    }
    
    /**
     * Build a new diagram with the nodes and edges available. 
     * @param rules The spacing rules to be used.
     * @param previousRouter Diagram router which contains the previous
     *                       stage of the diagram to be built.
     */
    public void buildDiagram(EdgeRoutingSettings context, 
                                    SpacingRules rules,
                                    DiagramRouter previousRouter) throws CloneNotSupportedException {
        
        // Without a previous router the builder starts with no earlier diagram.
        RoutingDiagram prevDiagram = null;
        
        if ( previousRouter != null ) {
            prevDiagram = previousRouter.diagram;
        }
        
        // The rules answer for the edges of this pass through the router's connector filter.
        rules.setFilter(connectorTracker);
        DiagramBuilder builder = 
            new DiagramBuilder(this, context, rules, prevDiagram);

        // nodes and routes must be assigned before this call, because the constructor does not set
        // nodes.
        diagram = builder.buildDiagram(nodes, routes);
    }

    
    /**
     * Runs a routing operation.
     * Note that {@link #buildDiagram(EdgeRoutingSettings, SpacingRules, DiagramRouter)} must be called
     * first in order to build the diagram.
     * @param operation Operation to be run.
     */
    public boolean route(RoutingOperation operation) throws CloneNotSupportedException {
        // buildDiagram must have run first; before that the diagram is null.
        return diagram.runOperation(operation);
    }
    
    /**
     * Remove given operation from routing diagram queue.
     * @param op Operation to be removed.
     */
    public void refreshLabel( String op ) {
        // Despite its name, this method clears the deferred and operation lists for the given
        // operation name.
        diagram.clearDeferredList( op );
        diagram.clearOperationList( op );
    }
    
    public void collectConnectedEdges() {
    	// Every anchored node shape is assumed to be a ConnectorBox; a different anchored shape
    	// would cause a ClassCastException.
    	List nodeShapes = diagram.getNodeShapes();
    	for (Iterator iter = nodeShapes.iterator(); iter.hasNext();) {
			RouteBox shape = (RouteBox) iter.next();
    		if( shape.isAnchored() ) {
    			// Edges that cannot be reattached build up in resultEdges across calls, and are
    			// then given to DefaultOperation.
    			moveConnector( (ConnectorBox) shape, resultEdges );
    		}
		}
    }
    
    /**
     * Run default operation.
     */
    public boolean routeAll() throws CloneNotSupportedException {
        collectConnectedEdges();
        DefaultOperation op = new DefaultOperation( layoutContext, resultEdges );
        return diagram.runOperation( op );
    }
    
    /**
     * Moves the connector into its allowed area and reattaches the ends of
     * its edges. Edges that cannot be reattached are added to the given set.
     * @return -1 if the connector may not be moved, else 0.
     */
    protected int moveConnector( ConnectorBox b, Set resultEdges ) {        
        TSConnector connector = b.getConnector();
        // connectorTracker is null after construction and must be assigned before connectors are
        // moved.
        if( !connectorTracker.accepts( connector ) )
            return -1;
        TSRect dev = b.getRect( diagram );
        diagram.getScale();
        TSConstPoint original = b.getCenter();
        TSPoint moved = new TSPoint( original );
        RoutingGeometry.clampPointToRect( moved, dev );
        double xAmount = moved.getX() - original.getX();
        double yAmount = moved.getY() - original.getY();
        
        // Shifts under 0.01 count as no move, so rounding noise does not trigger reattaching
        // edges.
        if( Math.abs( xAmount ) < 0.01 ) xAmount = 0;
        if( Math.abs( yAmount ) < 0.01 ) yAmount = 0;
        
        int ret = 0;
        
        // moved? shift the box and reattach its edges
        if( xAmount != 0.0 || yAmount != 0.0 ) {
            b.setBounds( b.getLeftBound() + xAmount, b.getBottomBound() + yAmount, 
                                b.getRightBound() + xAmount, b.getTopBound() + yAmount );
            connectorTracker.markMoved( connector );
            ((ShapeNode) b).kind = 2;
            b.segment = null;
            b.markNeedsUpdate();
        
	        List outEdges = ConnectorFilter.getEdges( connector );
	        for( Iterator i = outEdges.iterator(); i.hasNext(); ) {
	            TSDEdge e = (TSDEdge) i.next();
	            if( diagram.hasShapeFor( e ) ) {
	            	RoutedEdge s = (RoutedEdge) diagram.getShapeFor( e );
	            	boolean allowAttach = true;
	            	if( e.getSourceConnector() == connector ) {
	    	            OrientedSegment first = s.getFirstSegment();
	    	            // A vertical first segment cannot follow a horizontal shift, and an
	    	            // aligned one cannot follow a vertical shift; such an edge is left
	    	            // detached and reported.
	    	            if( ( first.isVertical() && xAmount != 0 )
	    	                    || ( first.isHorizontal() && yAmount != 0 ) ) {
	    	                allowAttach = false;
	    	            } else {
		        			s.attachSource( b );
		        			
		        			// The segment end is reset to the offset of the box side it is now
		        			// attached to, so the segment follows the moved box.
		        			s.getFirstSegment().setStart( s.getStartSeg().getFixed() );
		        			s.getFirstSegment().reorientIfNeeded();
	    	            }
	    	        }
	    	        // If the source end already failed, the target end is not attempted.
	    	        if( allowAttach && e.getTargetConnector() == connector ) {
	    	    		OrientedSegment last = s.getLastSegment();
	    	            if( ( last.isVertical() && xAmount != 0 ) 
	    	                    || ( last.isHorizontal() && yAmount != 0 ) ) {
	    	                allowAttach = false;
	    	            } else {
			    			s.attachTarget( b );
			    			
			    			s.getLastSegment().setEnd( s.getEndSeg().getFixed() );
			    			s.getLastSegment().reorientIfNeeded();
	    	            }
	    		    }
	    	        if( !allowAttach ) {
	    	            resultEdges.add( s.renumberSegments() );
	    	        }
	            }
	        }
        }
        
        return ret;
    }
    
    
    
    /**
     * Walks up from the given object to the first object that has a shape
     * in the diagram.
     */
    public TSGraphObject findOwnerObject( TSGraphObject o ) {
    	TSGraphObject ret = null;
        
        // The loop goes up through connector owner, then the node the graph is nested in, then the
        // owner graph. It returns null when the chain ends without a shape; an object of any other
        // type keeps the same value, so the loop would not end.
        while( o != null && ret == null ) {
        	if( diagram.hasShapeFor( o ) ) {
        		ret = o;
        	} else if( o instanceof TSConnector ) {
                o = ((TSConnector) o).getOwner();
            } else if( o instanceof TSDGraph ) {
                o = TSNestingManager.nestedWithinNode( (TSDGraph) o );
            } else if ( o instanceof TSDNode ) {
                o = ((TSDNode) o).getOwnerGraph();
            }     
        }
        
        return ret;
    }
}
