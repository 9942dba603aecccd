package com.ralrotro.algorithm.layout.routing.operations.edgerouting;

import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.ShapeSequence;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.DiagramShape;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment.CoordinateAssigner;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.coordinateassignment.NodeGraphs;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.EdgeDecomposer;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.EdgeDecomposition;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleChain;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleChain2;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleGrouper;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundlePath;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundlePathBuilder;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.BundleRouter;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.EdgeBundler;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.edgebundling.OffsetEdge;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.service.layout.TSBundleConstraint;
import com.ralrotro.util.ListSorter;
import com.ralrotro.util.OperationMonitor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implementation of the edge router.
 *
 * 
 */
public final class EdgeRouter2 extends RoutingOperation 
{
    //~ Instance fields ========================================================

    /** The bundle edges to be added to the list edge bundles */
    private final List bundleEdges = new ArrayList();
    /** The list of shapes generated for the edge path. */
    private List segments;
    /** Maps the routing edges to linked lists of nodes on the path. */
    private final Map edgeRoutes = new HashMap();
    /** Keep the nodes in the order given. */
    private boolean enforceOrder = false;

    /** The spacing between offset edges. */
    private int spacing = 15; 
    /** The number of edges in the bundle sharing the same edge path. */
    private int bundleWidth = 1;
    
    //~ Constructors ===========================================================

    // -----------------------------------------------------------------------
    /**
     * Creates a new instance.
     *
     * @param graph  the graph containing the shapes and edges.
     */
    // -----------------------------------------------------------------------
    EdgeRouter2(RoutingDiagram graph)
    {
        super(graph);
        segments = new ArrayList();
    }


    //~ Methods ================================================================

    // -----------------------------------------------------------------------
    /**
     * Create and bundle all the route segments, add offsets to the edge
     * parts using routing rectangles to assign offsets, and create the routed
     * edges by combining parts. 
     *
     * @return the list of RoutedEdge paths (DShapes).
     *
     * @exception CloneNotSupportedException if a clone operation fails.
     */
    // -----------------------------------------------------------------------
    public final List route() throws CloneNotSupportedException 
    {
        // bundle the paths.
        List bundles = buildBundles();
        
        // Starts a fresh list for each run; collectSegments fills it last.
        segments = new ArrayList();
        
        // route the chains of bundle paths.
        List chains = BundleGrouper.groupChains(bundles);
        // Coordinates are assigned before bundle optimization, which runs before routed shapes are
        // created.
        assignCoordinates(chains);
        
        // assign the coordinates of the bundles.
        optimizeBundles(bundles);
        
        // create the routed edge paths.
        List routedEdges = createRoutedShapes();

        // create the list of segments to add to the routing diagram, with the
        // preferred bundles on their own layer.
        collectSegments(bundles);
        
        return routedEdges;
    }
        

    // -----------------------------------------------------------------------
    /**
     * Adds all the edges to the to the list of bundle edges.
     *
     * @param edges  the list of edges.
     */
    // -----------------------------------------------------------------------
    public final void addEdges(Collection edges)
    {
        this.bundleEdges.addAll(edges);
    }
    
    
    public final void setEnforceOrder(boolean enforceOrder) {
        this.enforceOrder = enforceOrder;
    }

    
    // -----------------------------------------------------------------------
    /**
     * Build the set of bundle paths.
     *
     * @exception CloneNotSupportedException  if a clone operation fails.
     */
    // -----------------------------------------------------------------------
    private List buildBundles() throws CloneNotSupportedException 
    {
        // The static counters are reset on every run.
        BundleChain.count = 0;
        BundlePath.instanceCount = 0;
        List segments1 = new ArrayList();
        BundlePathBuilder routeBuilder = new BundlePathBuilder();
        Map edgeLookup = new HashMap();

        // loop through all the routing edge paths.
        for (Iterator itr = edges.iterator(); itr.hasNext();) {
            RoutingEdge routingEdge = (RoutingEdge) itr.next();
            LinkedList nodes = routeBuilder.buildSegments(routingEdge);
            // add the segments to the master list.
            segments1.addAll(nodes);
            // getNodesOf reads this map later when the routed shapes are created.
            edgeRoutes.put(routingEdge, nodes);
            edgeLookup.put(routingEdge.getEdge(), nodes);
        }
        
        List bundleConstraints = createConstraints();
        BundleRouter bundleRouter = new BundleRouter();
        // User bundle edges keep the enforceOrder setting. The constraints derived from equal
        // routes always enforce order.
        bundleRouter.addConstraints(bundleEdges, enforceOrder, false);
        bundleRouter.addConstraints(bundleConstraints, true, true);
        
        // bundle the offset edges together, using the bundle edges, if any.
        List bundles = bundleRouter.routeBundles(edges, 
            segments1, edgeLookup);
        
        // process the bundle lines, creating the bundle paths.
        for (Iterator itr = bundles.iterator(); itr.hasNext();) {
            BundlePath bundle = (BundlePath) itr.next();
            bundle.attach(diagram);
        }
        return bundles;
    }
    
    
    private LinkedList getNodesOf(RoutingEdge routingEdge)  
    {
        return (LinkedList) edgeRoutes.get(routingEdge);
    }

    
    // -----------------------------------------------------------------------
    /**
     * Create the routed shape for the routing edge.
     *
     * @param routingEdge  the routing edge.
     *
     * @return The routed edge with the bundles, if any, added to it.
     */
    // -----------------------------------------------------------------------
    private RoutedEdge createRoutedShape(RoutingEdge routingEdge) 
    {
        // build the dshapes.
        RoutedEdge routedEdge = (RoutedEdge) routingEdge.toRoutedShape();
    
        // add the offset paths that make up the path.
        LinkedList nodes = getNodesOf(routingEdge);
        // Bundling works on the stored order, so reversal for inverted paths happens only
        // afterwards.
        EdgeBundler bundler = new EdgeBundler(nodes);

        bundler.buildBundle(routedEdge, routedEdge.getSegments());
        
        if (routingEdge.inverted) {
            routedEdge.reverse();
        }
        
        return routedEdge;
    }
    
    
    // -----------------------------------------------------------------------
    /**
     * Creates routed shapes for all the routing edges.
     *
     * @return list of routed edges.
     */
    // -----------------------------------------------------------------------
    private List createRoutedShapes() 
    {
        List routedShapes = new ArrayList(edges.size());
        
        // loop through list of edges and bundle the edge parts together, 
        for (Iterator itr = edges.iterator(); itr.hasNext();) {
            RoutingEdge routingEdge = (RoutingEdge) itr.next();
            routedShapes.add(createRoutedShape(routingEdge));
        }
        return routedShapes;
    }
    

    // -----------------------------------------------------------------------
    /**
     * Build the port, edge part, and path segments for routing and display.
     *
     * @param bundles  The list of all the bundles to be drawn.
     */
    // -----------------------------------------------------------------------
    private void collectSegments(List bundles) 
    {
        OperationMonitor.checkInterrupt();
        
        // loop through all the edge part bundles
        for (Iterator itr1 = bundles.iterator(); itr1.hasNext();) {
            BundlePath bundle = (BundlePath) itr1.next();
            
            // Preferred bundles go on layer 1 and all others on layer 3.
            int layer = 3;
            if (bundle.isPreferred()) {
                layer = 1;
                 
            }
            
            List shapes = bundle.getPathElements();
             // add the bundles to the list of segments for the router.
            for (Iterator itr2 = shapes.iterator(); itr2.hasNext();)
            {
                OffsetEdge part = (OffsetEdge) itr2.next();
                segments.add(new ShapeSequence(part.getMembers(), 1, layer)); 
            }
             // add the left side of the new bundle port.
            segments.add(new ShapeSequence(
                    bundle.leftPortPath().getMembers(), 1, layer));
            // The right port path is skipped when the source and target share one shape.
            if (bundle.getSourceNode().getShape() != 
                bundle.getTargetNode().getShape()) 
            {
                segments.add(new ShapeSequence(
                        bundle.rightPortPath().getMembers(), 1, layer));
            }
        }
    }
    
    // -----------------------------------------------------------------------
    /**
     * Assign the coordinates of all the bundles using the node graphs.
     */
    // -----------------------------------------------------------------------
    private void optimizeBundles(List bundles) throws CloneNotSupportedException 
    {
        OperationMonitor.checkInterrupt();
        NodeGraphs graphs = new NodeGraphs();
        
        // find all the routing vertices for the segment bundles in the tree.
        for (Iterator itr = bundles.iterator(); itr.hasNext();) {
            BundlePath bundle = (BundlePath) itr.next();
            bundle.assignCoordinates(graphs);
        }
        // The primary graph is assigned before the secondary, and both graphs are optimized only
        // after both assignments.
        CoordinateAssigner assigner = 
            new CoordinateAssigner(graphs.primaryGraph);
        assigner.assignCoordinates();
        assigner = new CoordinateAssigner(graphs.secondaryGraph);
        assigner.assignCoordinates();
        
        // optimize the routing graphs.
        graphs.primaryGraph.getAttributeMap();
        graphs.secondaryGraph.getAttributeMap();
    }
    
    // -----------------------------------------------------------------------
    /**
     * Route all the edges. 
     *
     * @param routeChains   
     * @exception CloneNotSupportedException 
     */
    // -----------------------------------------------------------------------
    private void assignCoordinates(List routeChains) 
        throws CloneNotSupportedException 
    {
        OperationMonitor.checkInterrupt();
        
        // The root bounds stay expanded only while decomposing and routing. An exception in
        // between leaves them expanded.
        TSRect oldBounds = expandBounds();
        EdgeDecomposition decomposition = new EdgeDecomposer().decompose(
                diagram, 2.0);
        processEdges(routeChains, decomposition);
        decomposition.clearAll();
        restoreBounds(oldBounds);
    }

    private void processEdges(List routeChains,
            EdgeDecomposition decomposition) throws CloneNotSupportedException {
        OperationMonitor.checkInterrupt();
        // Chains with a cycle are split and routed recursively, in sorted order.
        ListSorter.sort(routeChains); 
        
        // loop through the routing paths in sorted order.
        for (Iterator itr = routeChains.iterator(); itr.hasNext();) {
            BundleChain2 chain = (BundleChain2) itr.next();
            
            if (chain.hasCycle()) {
                List subChains = chain.splitIntoChains();
                processEdges(subChains, decomposition);
            }
            else {
                routeEdge(decomposition, chain);
            }
        }
    }

    private void routeEdge(EdgeDecomposition decomposition, BundleChain2 chain) {
        OperationMonitor.checkInterrupt();
        RouteChain routeEdge;
                // generate the shortest path for this edge
        EdgeRouter3 context = new EdgeRouter3(decomposition); 
        context.replaceParams(chain.getSides());
        chain.setPathContext(context);
        
        routeEdge = context.route2();
    
        // retry with the segments routed separately.
        if (routeEdge == null) {
            // The retry uses a fresh router that routes the segments separately. Its result may
            // still be null when it is passed to the chain.
            context = new EdgeRouter3(decomposition); 
            context.replaceParams(chain.getSides());
            chain.routeSegments(context, false);
            
            routeEdge = context.route2();
        }
        
        chain.routeEdge(routeEdge);
    }
    
    private TSBundleConstraint createConstraint(List routingEdges)
    {
        TSBundleConstraint constraint = null; 
        // A single edge gets no constraint, and null is returned.
        if (routingEdges.size() > 1) {
            constraint = new TSBundleConstraint();
            constraint.setFulfilled(false);
            // Highest priority, so these constraints come before user constraints of lower
            // priority.
            constraint.setPriority(Integer.MAX_VALUE);
            
            for (Iterator iterator = routingEdges.iterator(); 
                    iterator.hasNext();) 
            {
                RoutingEdge edge = (RoutingEdge) iterator.next();
                constraint.addEdge(edge.getEdge());
            }
        }
        return constraint;
    }
    
    private List createConstraints() 
    {
        List constraints = new ArrayList();
        List routingEdges = new ArrayList();
        
        RoutingEdge lastRoutingEdge = null;
        // loop through the routing edges, collecting edges that have the
        // same path and adding them to a list of edges
        for (Iterator itr = edges.iterator(); itr.hasNext();) {
            RoutingEdge currentRoutingEdge =
                (RoutingEdge) itr.next();
            
            // Only consecutive edges with equal routes are grouped, so equal routes must be
            // adjacent in the edges list to end up in one constraint.
            if (lastRoutingEdge != null && 
                    lastRoutingEdge.compareRoute(currentRoutingEdge) != 0) 
            {
                TSBundleConstraint strongEdges = createConstraint(routingEdges);
                if (strongEdges != null) {
                    constraints.add(strongEdges);
                }
                routingEdges.clear();
                routingEdges.add(currentRoutingEdge);
                lastRoutingEdge = currentRoutingEdge;
            }
            else {
                routingEdges.add(currentRoutingEdge);
                lastRoutingEdge = currentRoutingEdge;
            }
        }
        // Flushes the final group, which the loop never closes.
        TSBundleConstraint strongEdges = createConstraint(routingEdges);
        if (strongEdges != null) {
            constraints.add(strongEdges);
        }
        
        return constraints;
    }

    /**
     * Applies the spacing to the root shape and returns its original bounds.
     */
    private TSRect expandBounds()
    {
        GraphBoundaryShape rootShape = (GraphBoundaryShape) 
                diagram.getRootShape();
        
        // Keeps the original extent so restoreBounds can undo setBoundsFlags.
        TSRect rect = new TSRect(rootShape.getLeftBound(), 
            rootShape.getBottomBound(), 
            rootShape.getRightBound(), 
            rootShape.getTopBound());
        
        // set bounds flags to account for spacing between paths.
        rootShape.setBoundsFlags(spacing);
        
        return rect;
            
    }

    private void restoreBounds(TSConstRect rect) {
        DiagramShape rootShape = (GraphBoundaryShape) diagram.getRootShape();
        
        // restore the boundary
        rootShape.setLeftBounds(rect.getLeft());
        rootShape.setRightBounds(rect.getRight());
        rootShape.setEndBounds(rect.getBottom());
        rootShape.setStartBounds(rect.getTop());
    }
    
    public final int getSpacing() {
        return spacing;
    }
    
    public final void setSpacing(int spacing) {
        this.spacing = spacing;
    }
    
    public final int getBundleWidth() {
        return bundleWidth;
    }
    
    public final void setBundleWidth(int width) {
        bundleWidth = width;
    }
    

    public final List getSegments() {
        return segments;
    }


    
}
