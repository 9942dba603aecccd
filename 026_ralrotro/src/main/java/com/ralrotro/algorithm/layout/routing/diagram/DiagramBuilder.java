package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrthogonalPath;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingShape;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.OrientedSegment;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.RoutingOptions;
import com.ralrotro.algorithm.layout.routing.RoutingSettings;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.GeometryUtils;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.GeometryLoader;
import com.ralrotro.algorithm.layout.routing.operations.DiagramOperation;
import com.ralrotro.algorithm.layout.routing.util.RoutingGeometry;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Builds the routing diagram from loaded geometry. The routing diagram is a data
 * structure for holding shape geometry information. This class identifies those shapes
 * from the geometry images in {@link GeometryLoader} and then adds sides and paths
 * to the routing diagram.
 */
public class DiagramBuilder{
    /**
     * Current routing diagram.
     */
    private RoutingDiagram currentDiagram;
    
    /**
     * Connector policy used for routing.
     */
    private ConnectorPolicy connectorPolicy;
    
    
    /**
     * Contains references to all geometry images used for routing.
     */
    private GeometryLoader geometryLoader;

    /**
     * Edges which have been loaded.
     */
    private Set loadedEdges;
    
    /**
     * Connectors collected from the edges to route.
     */
    private Set pendingConnectors;
    
    /**
     * Context for routing
     */
    private RoutingContext routingContext;
    
    /**
     * Options for routing
     */
    private RoutingOptions routingOptions;

    /**
     * Routing settings for the algorithm
     */
    private RoutingSettings settings;
    
    /**
     * Previous routing diagram for warm start.
     */
    private RoutingDiagram previousDiagram;    
    
    /**
     * Initializes the diagram builder for the set of edges and nodes
     * which need to be routed.
     * @param settings settings to use for routing. 
     * @param routingContext context for routing
     * @param routingOptions options for routing
     * @param prevDiag previous diagram
     */
    public DiagramBuilder(RoutingSettings settings, RoutingContext routingContext, 
    		RoutingOptions routingOptions, RoutingDiagram prevDiag){
    	this.previousDiagram = prevDiag;
        this.routingContext = routingContext;
        this.routingOptions = routingOptions;
        this.settings = settings;
        this.connectorPolicy = this.settings.connectorPolicy;
        this.currentDiagram = null;
        this.pendingConnectors = new HashSet();
    }

    /**
     * Builds a representation of the given graph and extra edges.
     * 
     * @param objects user-specified objects to route.
     * @param geometry geometry images to use for routing.
     * @return the built diagram.
     */
    public RoutingDiagram build(Collection objects, Collection geometry){
    	Set finalObjects = new HashSet();
    	this.loadedEdges = new HashSet();
    	// use the extra edges first
    	if (this.settings.extraEdges != null) {
    		finalObjects.addAll(this.settings.extraEdges);
    	}
    	if (settings.includeGraphEdges)
    		finalObjects.addAll(collectEdges(settings.getRootGraph()));
      // use the loaded diagram information
    	this.geometryLoader = new GeometryLoader(routingContext.getGraphManager());
    	this.geometryLoader.visitAll(geometry);

    	// identify the pending edges/connectors
    	this.markConnectors(finalObjects, false);
    	
    	// use the user specified objects
        if (objects != null) {
        	finalObjects.addAll(objects);
        }
        this.geometryLoader.countEdges(finalObjects);
        // build diagram components
        this.addGraph(settings.getRootGraph(), null);
        // apply the previous diagram to the new one
        if (previousDiagram != null){
	        this.currentDiagram.applyOperation(
	        		new DiagramOperation(this.previousDiagram));
        }
        return this.currentDiagram;
    }
    
    /**
     * Test if this graph is valid for the current version of the algorithm.
     * This is done by checking that margins are at least original margins.
     * @param graph graph to check
     * @return true if valid, false otherwise.
     */
    private boolean hasValidMargins(TSDGraph graph){
    	// Non-short-circuit & is used, so all four margins are always read; the result is true
    	// only if every current margin is at least its original value.
    	boolean valid = true;     
        TSGraphTailor tailor = graph.getTailor();
        valid = valid & (tailor.getLeftMargin() >= tailor.getOriginalLeftMargin());
        valid = valid & (tailor.getRightMargin() >= tailor.getOriginalRightMargin());
        valid = valid & (tailor.getBottomMargin() >= tailor.getOriginalBottomMargin());
        valid = valid & (tailor.getTopMargin() >= tailor.getOriginalTopMargin());
        return valid;
    }
    
    /**
     * Adds a diagram graph and all of its nested graphs and the rectangular frame
     * sides.
     * 
     * @param graph graph to route at this level.
     * @param expandedNode parent node containing <code>graph</code>.
     * @return the box of the added graph.
     */
    private RoutingBox addGraph(TSDGraph graph, NodeBox expandedNode){
    	
    	// Label positions must already be current; a true result from shiftGraphLabels means they
    	// had to be moved here, which the assertion treats as bad input.
    	TSSystem.tsAssert(!GraphUtils.shiftGraphLabels(graph), "Error: label positions are not updated in input.");
    	TSConstRect origBounds = graph.getBounds();    	
    	// The bounds seen before this call are kept so the check below can tell whether updating
    	// them moved any side by more than 0.01.
    	graph.updateBounds();
    	
    	RoutingGeometry.checkRectSides(origBounds, graph.getBounds(), 
				0.01,
				"Bounds not updated in input.", false);
    	
    	// A margin smaller than the tailor's original one would give the boundary offsets below a
    	// negative slack, so such graphs are rejected with an exception.
    	if (!hasValidMargins(graph)){
    		throw new TSServiceException("Incorrect graph margins!");
    	}
        DiagramGraph graphRect;
        
        // fixed graphs do not move
        boolean movable = !settings.isFixedGraph(graph);
        
        // check whether the graph has been loaded
        boolean loaded = geometryLoader.isVisited(graph);
        // the frame may be resized unless the graph has a fixed size and was loaded
        boolean resizable = !settings.hasFixedSize(graph) | !loaded;

        // A null expanded node marks the root graph: this is the only place the diagram is
        // created, so the root must be added before any nested graph.
        if (expandedNode == null){
        	// we start a new diagram
            currentDiagram = new RoutingDiagram(routingOptions);
            // create the frame of the root graph
            graphRect = new DiagramGraph(currentDiagram, graph, 
            		this.getGraphBounds(graph), movable);
            // Only the root frame registers its bottom and left segments directly; nested frames
            // are added through addBox with other flags instead.
            currentDiagram.addBox(graphRect);
            currentDiagram.addSegment(graphRect.bottomSegment);
            currentDiagram.addSegment(graphRect.leftSegment);
        }else{
        	// we are adding a graph to an expanded node
        	graphRect = new DiagramGraph(currentDiagram, graph, expandedNode, 
                    getGraphBounds(graph), false);
        	// A nested frame must lie inside its expanded node; on failure both boxes are dumped
        	// before the assertion so the mismatch can be read.
        	if (!expandedNode.contains(graphRect)){

	            TSSystem.print("Bounds:", 1);
	            expandedNode.dumpDebug(1);
	            TSSystem.print("Graph frame:", 1);
	            graphRect.dumpDebug(1);
        		TSSystem.tsAssert(false, "Error: Graph bounds outside expanded node bounds");
        	}
            currentDiagram.addBox(graphRect, true, false);
        }
        // add the labels, nodes, connectors and edges of a loaded graph
        if (loaded){
	        // Loaded graphs get their labels, node boxes and edges; a graph that was not visited
	        // by the loader contributes only its frame.
	        addLabels(graphRect, GeometryUtils.getEdgeLabels(graphRect.getGraph()));
        	graphRect.sized = true;
        	List edgeList = collectEdges(graph);
        	this.loadedEdges.addAll(edgeList);
        	if (settings.refreshLabels){
        		geometryLoader.countEdges(edgeList);
        	}
        	// Edges of a loaded graph mark their multi-edge connectors as pending even when the
        	// policy says they are not routable.
        	markConnectors(edgeList, true);
        	// Node boxes must exist before edges are added, because addEdgePath looks up the boxes
        	// of source, target and nested nodes.
        	this.addNodeBoxes(graph, graphRect, resizable);
            this.addEdges(graphRect, edgeList, resizable);
        }
        
        // The left and bottom frame segments are tied to the diagram boundaries, and the right and
        // top segments to the left and bottom ones. Each offset keeps at least the original margin
        // between the content and the frame side. For example, with a left segment at 0, a content
        // left of 20 and an original margin of 5, the offset is 0 - (20 - 5) = -15.
        if (resizable){
            TSGraphTailor tailor = graph.getTailor();
            TSConstRect bounds = graph.getBounds();
            // add the bottom and left segments to the left and bottom boundaries
            this.currentDiagram.addBoundary(graphRect.getLeftSegment(), graphRect.leftSegment,
            		graphRect.leftSegment.getFixed() - (bounds.getLeft() - tailor.getOriginalLeftMargin()), 
            		graphRect.leftSegment.getFixed() - (bounds.getLeft() - tailor.getOriginalLeftMargin()), false);
            this.currentDiagram.addBoundary(graphRect.getBottomSegment(), graphRect.bottomSegment,
            		graphRect.bottomSegment.getFixed() - (bounds.getBottom() - tailor.getOriginalBottomMargin()), 
            		graphRect.bottomSegment.getFixed() - (bounds.getBottom() - tailor.getOriginalBottomMargin()), false);
            // add the top and right segments to the left and bottom sides
            this.currentDiagram.addBoundary(graphRect.leftSegment, graphRect.getRightSegment(),
            		bounds.getRight() + tailor.getOriginalRightMargin() - graphRect.leftSegment.getFixed(), 
            		bounds.getRight() + tailor.getOriginalRightMargin() - graphRect.leftSegment.getFixed(), false);
            this.currentDiagram.addBoundary(graphRect.bottomSegment, graphRect.getTopSegment(),
            		bounds.getTop() + tailor.getOriginalTopMargin() - graphRect.bottomSegment.getFixed(), 
            		bounds.getTop() + tailor.getOriginalTopMargin() - graphRect.bottomSegment.getFixed(), false);
        }
        // The frame is drawn last, after all nested content and boundaries have been added.
        graphRect.draw(routingContext, this.currentDiagram);
        return graphRect;
    }
    
    /**
     * Adds all corresponding <code>NodeBox</code>es for the nodes in the specified <code>baseGraph</code>.
     * @param baseGraph the graph containing nodes which we want to add to diagram.
     * @param graphRect the graph rectangle corresponding to the graph we are process.
     * @param resizable if the frame of the containing graph may be resized.
     */
    private void addNodeBoxes(TSDGraph baseGraph, DiagramGraph graphRect, boolean resizable){
        NodeBox nodeBox;
        TSDGraph nestedGraph;
        TSConstRect oldBounds;
        // Nodes in settings.ignored get no box, so edges that end on them cannot find one through
        // findBox.
        for (TSDNode node : (List<TSDNode>) (List) ((TSGraph)baseGraph).nodes()) {
            if (settings.ignored.contains(node))
            	continue;
            boolean overlapping;

            nodeBox = new NodeBox(node, graphRect,
                    this.getNodeBounds(node));
            this.currentDiagram.addBox(nodeBox, false, false);
            overlapping = addConnectorBoxes(node, nodeBox);
            if (resizable){
                // The node box is tied to the frame sides only when the frame may move, matching
                // the boundaries set up in addGraph.
                nodeBox.attachBoundary((OrientedSegment)graphRect.bottomSegment);
                nodeBox.attachBoundary((OrientedSegment)graphRect.leftSegment);
            }
            if (overlapping){
            	// a box of a non-routable connector was added for this node
            	nodeBox.index = 1;
            }
            // This must run after addConnectorBoxes, which decides the routable connectors whose
            // bounds are left out of the margins.
            this.updateNodeMargins(nodeBox);
            if ((node.isExpanded())) {
                TSNestingManager manager = TSNestingManager.getManager((TSDGraphManager)baseGraph.getOwnerGraphManager());
                nestedGraph = TSNestingManager.getNestedGraph(node);
                oldBounds = node.getBounds();
                // The nesting manager is asked to refit the expanded node to its nested graph. A
                // change of more than 0.01 trips the check, so the input must already be
                // consistent.
                manager.updateOnNestedGraphBoundsChange(node);
                RoutingGeometry.checkRectSides(oldBounds, node.getBounds(), 
        				0.01,
                        "Expanded node not updated in input.", true);
                // The recursion uses this node box as the parent, so nested graphs are built depth
                // first before this node is drawn.
                addGraph(nestedGraph, nodeBox);
            }
            nodeBox.draw(routingContext, this.currentDiagram);
        }
    }
    
    /**
     * Collects connectors that take multiple edges. When ready is false, only routable ones are
     * taken; when true, as for edges of a loaded graph, every multi-edge connector is taken.
     */
    private void markConnectors(Collection edges, boolean ready){
        TSConnector sourceConnector, targetConnector;
    	for (Iterator i = edges.iterator(); i.hasNext();){
    		TSDEdge edge = (TSDEdge)i.next();
    		sourceConnector = edge.getSourceConnector();
            if (this.settings.connectorPolicy.hasMultipleEdges(sourceConnector) && 
            		(ready || this.settings.connectorPolicy.isRoutable(sourceConnector)) ){
        		// connector can accept multiple edges and is ready or routable
        		this.pendingConnectors.add(sourceConnector);
        	}        
            
            targetConnector = edge.getTargetConnector();
            if (this.settings.connectorPolicy.hasMultipleEdges(targetConnector) && 
            		(ready || this.settings.connectorPolicy.isRoutable(targetConnector))){
        		// connector can accept multiple edges and is ready or routable
        		this.pendingConnectors.add(targetConnector);
        	}        
    	}
    }
    
    /**
     * True if any incident edge of the connector is among the edges loaded so far.
     */
    private boolean isConnectedToEdges(TSConnector c){
    	for (Iterator i = c.incidentEdges().iterator(); i.hasNext(); ){
    		Object current = i.next();
    		if (this.loadedEdges.contains(current )){
    			return true;
    		}
    	}
    	return false;
    }
    
    /**
     * Adds all corresponding <code>ConnectorBox</code>es for the nodes in the specified <code>parent</code>.
     * @param parent the node which we want to process.
     * @param nodeBox the node box corresponding to the given node.
     * @return true if a box of a non-routable connector was added.
     */
    private boolean addConnectorBoxes(TSDNode parent, RoutingBox nodeBox){
        ConnectorBox connectorBox;
        boolean overlapping = false;
        for (TSConnector connector : (List<TSConnector>) (List) parent.connectors()) {
            // A connector is boxed if it is pending, if all connectors are to be routed, or if it
            // is routable. Only multi-edge connectors ever get a box.
            if (this.pendingConnectors.contains(connector) 
            		|| this.settings.routeAllConnectors
            		|| this.connectorPolicy.isRoutable(connector)){
                if (this.connectorPolicy.hasMultipleEdges(connector)){
                    connectorBox = new ConnectorBox(connector,
                            nodeBox, this.getConnectorBounds(connector));
                    this.currentDiagram.addBox(connectorBox, false, false);
                    // perform some checking
                    TSDGraph ownerGraph = (TSDGraph) connector.getOwnerGraph(); 
                    // The connector must lie inside the bounds of its owner graph.
                    TSSystem.tsAssert(connector.getLeft() >= ownerGraph.getLeft());
                    TSSystem.tsAssert(connector.getBottom() >= ownerGraph.getBottom());
                    TSSystem.tsAssert(connector.getRight() <= ownerGraph.getRight());
                    TSSystem.tsAssert(connector.getTop() <= ownerGraph.getTop());
                
                	// A routable connector box is marked with index 1 and clamped into the node
                	// box, so routing starts within the node. A non-routable one is drawn as is
                	// and reported as overlapping.
                	if (this.connectorPolicy.isRoutable(connector)){                		
                		connectorBox.index = 1;
                		TSPoint min = new TSPoint(connectorBox.getMinX(), 
                				connectorBox.getMinY());
                		TSPoint max = new TSPoint(connectorBox.getMaxX(), 
                				connectorBox.getMaxY());                		
                		// clamp the connector box into the parent box
                		nodeBox.clampPoint(min);
                		nodeBox.clampPoint(max);
                		connectorBox.setBounds(min.getX(), min.getY(), max.getX(), max.getY());
                	} else {
                		overlapping = true;
                		connectorBox.draw(routingContext, this.currentDiagram);     
                    }
                }
            }
        }
        return overlapping;
    }
    
    /**
     * Updates the margins and the extra size of the given box from the bounds
     * of the connectors of its node.
     * @param box node box which we want to update.
     */
    private void updateNodeMargins(RoutingBox box){
    	TSDNode node = (TSDNode)((OrthogonalPath)box).attachment;
    	boolean snap = false;
    	boolean connectorsOutside = false;
    	// the bounds of the node merged with the bounds of its connectors
    	TSRect boxBounds = new TSRect(node.getBounds());
    	for (TSConnector connector : (List<TSConnector>) (List) node.connectors()) {
    		// Connectors that are not routable, or not pending, are fixed in place, so their
    		// bounds grow the node's effective box.
    		if (!this.connectorPolicy.isRoutable(connector) 
    				|| !this.pendingConnectors.contains(connector)){
    			boxBounds.merge(connector.getBounds());
    			if (!((TSGNode)node).contains(connector.getCenter())){
    				connectorsOutside = true;
    			}
    			snap = true;
    		}
    	}
    	// A fixed connector whose center is outside the node only marks the box; in that case no
    	// extra size is computed.
    	if (connectorsOutside){
    		box.index = 1;
    	
    	}else if (snap){
	        double extraWidth = 0, extraHeight = 0, dw, dh;
	        for (TSConnector connector : (List<TSConnector>) (List) node.connectors()) {
	        	if (!this.connectorPolicy.isRoutable(connector)){
	        		// For a fixed connector with a nonzero proportional offset, the node size is
	        		// worked out at which the connector edge would meet the merged bounds. For
	        		// example, with width 100, offset 0.5 and dw 10, the extra width is 100 -
	        		// 10/0.5 = 80. A zero offset is skipped, which also avoids a division by zero.
	        		if (connector.getProportionalXOffset() != 0.0){
		        		dw = 0;
		        		if (connector.getProportionalXOffset() < 0){
		        			dw = boxBounds.getLeft() - connector.getLeft();
		        		}else{
		        			dw = boxBounds.getRight() - connector.getRight(); 
		        		}
		        		extraWidth = Math.max(extraWidth, node.getWidth() - dw/connector.getProportionalXOffset());		        			
		        	}
		        	if (connector.getProportionalYOffset() != 0.0){
		        		dh = 0;
		        		if (connector.getProportionalYOffset() < 0){
		        			dh = boxBounds.getBottom() - connector.getBottom();		        				        			
		        		}else{
		        			dh = boxBounds.getTop() - connector.getTop(); 
		        		}
		        		extraHeight = Math.max(extraHeight, node.getHeight() - dh/connector.getProportionalYOffset());
		        	}
	        	}
	        }
	        box.setExtraSize(extraWidth, extraHeight);   		
	       
    	}
        // Each margin is the distance from the box side out to the merged node and connector
        // bounds; it is zero when no connector sticks out.
        box.leftMargin = box.getMinX() - boxBounds.getLeft();
        box.rightMargin = - box.getMaxX() + boxBounds.getRight();
        box.bottomMargin = box.getMinY() - boxBounds.getBottom();
        box.topMargin = - box.getMaxY() + boxBounds.getTop();
    }
    
    /**
     * Appends items of toAdd that are not ignored and not already in hash, keeping the first-seen
     * order.
     */
    private void addUnique(final List edges, final Set hash,  final List toAdd){
    	for (Iterator i = toAdd.iterator(); i.hasNext();){
    		Object current = i.next();
    		if (!settings.ignored.contains(current) && hash.add(current)){
    			edges.add(current);
    		}
    	}
    }
    
    /**
     * Collects the edges owned by this graph: its own and intergraph edges when graph edges are
     * included, plus the extra edges whose transform graph is this graph, each without duplicates.
     * The connector policy then filters the result.
     */
    private List collectEdges(final TSDGraph parent){
    	final Set hash = new HashSet();
    	List edgeList = new ArrayList();
        
        if (settings.includeGraphEdges) {
            addUnique(edgeList, hash, ((TSGraph) parent).edges());
            addUnique(edgeList, hash, GraphUtils.getIntergraphEdges(parent));
        }
        if (this.settings.extraEdges != null) {
            for (Iterator i = settings.extraEdges.iterator(); i.hasNext(); ) {
                TSGEdge edge = (TSDEdge) i.next();
                if (edge.getTransformGraph() == parent && hash.add(edge)){
                	if (!settings.ignored.contains(edge))
                		edgeList.add(edge);
                }
            }
        }
        edgeList = GeometryUtils.filterEdges(edgeList, connectorPolicy);
        return edgeList;
    }
    
    /**
     * Adds all corresponding <code>RoutedEdgePath</code>s for the specified edges <code>edgeList</code>.
     * @param graphRect the <code>DiagramGraph</code> whose edges will be added.
     * @param edgeList the edges to add.
     * @param resizable if the frame of the graph may be resized.
     */
    private void addEdges(DiagramGraph graphRect, List edgeList, boolean resizable ){
    	RoutingShape edge;
    	List boundarySegments;
        if (graphRect != null) {
            for (Iterator i = edgeList.iterator(); i.hasNext(); ) {
                 TSDEdge current = (TSDEdge) i.next();
                // Intergraph edges are routed only if viewable; other edges only if connected.
                if ((current.isViewable() && ((TSEdge)current).isIntergraphEdge()) ||
                        (!((TSEdge)current).isIntergraphEdge() && ((TSEdge)current).isConnected())){
                    edge = addEdgePath(current, graphRect);
                    // A routed edge of a resizable frame forms a path together with the frame's
                    // bottom and left segments.
                    if (edge != null && resizable){
                    	graphRect.edgesDirty = false;
	                    // add the segments of the edge and the sides of the
	                    // graph frame as a path
	                	boundarySegments = new ArrayList(edge.getSegments());
	                	boundarySegments.add(graphRect.bottomSegment);
	                	boundarySegments.add(graphRect.leftSegment);
	                	currentDiagram.addPath(boundarySegments);
                    }
                }
            }
        }
    }
    
    private void addLabels(DiagramGraph  graphRect, List labels){
    	if (labels != null)
    		for (Iterator i = labels.iterator(); i.hasNext(); ){
    			TSLabel label = (TSLabel)i.next();
    			graphRect.addLabel(currentDiagram, label.getWidth(), label.getHeight());
    		}
    }

    /**
     * Gets the <code>RoutingBox</code> for the given <code>object</code>.
     *
     * @param object <code>TSGraphObject</code> whose <code>RoutingBox</code>
     *               we want get.
     * @return the <code>RoutingBox</code> for the given <code>object</code> will
     *         be returned.
     *         If the given <code>object</code> is nested then nesting
     *         <code>RoutingBox</code> will be returned.
     */
    public RoutingBox findBox(TSGraphObject object){
        RoutingBox currentBox;
        // Walks up from connector to node, from node to owner graph, and from graph to its nesting
        // node until a box is found. A null object ends the walk with null; any other object type
        // fails the assertion.
        while(true){
        	if (object == null){
                return null;
        	}
            if (currentDiagram.hasBox(object)) {
                currentBox = (RoutingBox) currentDiagram.getBox(object);
                return currentBox;
            }
	        if (object instanceof TSConnector){
	            // this is a connector add its owner node
	            object = ((TSConnector)object).getOwner();
	        }else if (object instanceof TSDGraph){
	            // if there is no box for this graph then we assume the nested node for graph.
	            object = TSNestingManager.nestedWithinNode((TSDGraph)object);
	        }else if (object instanceof TSDNode){
	            // this node does not have a box, its graph should.
	            object = ((TSDNode)object).getOwnerGraph();
	        }else{
	        	TSSystem.tsAssert(false);
	        }
        }
    }

    /**
     * Returns the first {@link RoutingBox}es of the specified edge's source.
     * if source is a node then just returns that node's {@link NodeBox}
     * else if source is a graph, then it creates the {@link PointBox},
     * adds it to diagram and returns that {@link PointBox}.
     * @param edge current edge.
     * @return first {@link RoutingBox}es of the specified edge's source.
     */
    public LinkedList getSourceBoxes(TSDEdge edge){
    	LinkedList sourceBoxes = new LinkedList();
    	TSSolidGeometricObject source =  edge.getSourceConnector();
        if (source == null) {
        	source = edge.getSourceNode();
        }
        RoutingBox sourceBox = findBox(source);
        // An end on a nested graph gets a point box at the edge end point, taken from the previous
        // diagram when the edge had a path there.
        if (sourceBox.isNestedGraph()){
            TSConstPoint point = getSourcePoint(edge);
            // lets create the PointBox with center at point and attach it to nesting box.
            PointBox pBox = new PointBox(point.getX(), point.getY(), (DiagramGraph)sourceBox);
            this.currentDiagram.addBox(pBox, false, false);
            pBox.draw(this.routingContext, this.currentDiagram);
            sourceBox = pBox;
        }
        sourceBoxes.add(sourceBox);
        return sourceBoxes;
    }

    /**
     * Returns the last {@link RoutingBox}es of the specified edge's target.
     * if target is a node then just returns that node's {@link NodeBox}
     * else if target is a graph, then it creates the {@link PointBox},
     * adds it to diagram and returns that {@link PointBox}.
     * @param edge current edge.
     * @return last {@link RoutingBox}es of the specified edge's target.
     */
    public LinkedList getTargetBoxes(TSDEdge edge){
    	LinkedList targetBoxes = new LinkedList();
        TSSolidGeometricObject target =  edge.getTargetConnector();
        
        if (target == null) {
        	target = edge.getTargetNode();
        }
        RoutingBox targetBox = findBox(target);
        if (targetBox.isNestedGraph()){
            TSConstPoint point = getTargetPoint(edge);
            PointBox pBox = new PointBox(point.getX(), point.getY(), (DiagramGraph)targetBox);
            this.currentDiagram.addBox(pBox, false, false);
            pBox.draw(this.routingContext, this.currentDiagram);
            targetBox = pBox;
        }       
        targetBoxes.add(targetBox);
    	return targetBoxes;
    }
    
    /**
     * Returns the nested {@link RoutingBox}es of the specified edge.
     * @param edge current edge.
     * @return nested {@link RoutingBox}es of the specified edge.
     */
    public LinkedList getNestedBoxes(TSDEdge edge){
        TSDGraph nestedGraph;
        RoutingBox nestedBox;
        TSGraphObject nestedObject;
        LinkedList nestedBoxes = new LinkedList();
        // The list is treated as nodes; an expanded node is replaced by its nested graph, so the
        // frame box is used.
        List nestedNodes = this.connectorPolicy.getEdgeConnectors(edge);
        if (nestedNodes != null) {
            for(Iterator k = nestedNodes.iterator(); k.hasNext();) {
                nestedObject = (TSDNode)k.next();
                // If nested node is an expanded node, we want
                // to get its contained graph's box instead.
                nestedGraph = TSNestingManager.getNestedGraph((TSDNode)nestedObject);
                if (nestedGraph != null) {
                    nestedObject = nestedGraph;
                }
                nestedBox = findBox(nestedObject);
                TSSystem.tsAssert(nestedBox != null);
                nestedBoxes.add(nestedBox);
            }
        }
        return nestedBoxes;
    }

    /**
     * Adds a <code>RoutedEdgePath</code> for the given <code>edge</code>.
     * @param edge edge which we want to add.
     * @param parent box of the graph containing the edge.
     * @return the added path, or null if the edge could not be routed.
     */
    private RoutedEdgePath addEdgePath(TSDEdge edge, RoutingBox parent){
        LinkedList nestedBoxes = getNestedBoxes(edge);
        LinkedList sourceBoxes = getSourceBoxes(edge);
        LinkedList targetBoxes = getTargetBoxes(edge);
        // The first source box and the last target box are the ends; any others are moved onto the
        // nested list, with sources in front and targets behind.
        RoutingBox sourceBox = (RoutingBox)sourceBoxes.removeFirst();
        RoutingBox targetBox = (RoutingBox)targetBoxes.removeLast();
        
        // now we add the nested boxes in the correct order
        while(!sourceBoxes.isEmpty()){
        	nestedBoxes.addFirst(sourceBoxes.removeLast());
        }
        while(!targetBoxes.isEmpty()){
        	nestedBoxes.addLast(targetBoxes.removeFirst());
        }
        RoutedEdgePath edgePath = new RoutedEdgePath(
        		edge, parent, nestedBoxes);
        // Only a path that could be routed is added to the diagram and drawn; otherwise null is
        // returned.
        if (this.routeEdge(edgePath, sourceBox, targetBox, connectorPolicy)){
            this.currentDiagram.addPath(edgePath); 
            edgePath.draw(this.routingContext, this.currentDiagram);
            return edgePath;
        }
        return null;
    }

    /**
     * Returns the bounds to be used for the node <code>TSDNode</code>: those of
     * its box in the previous diagram if there is one, else the node's bounds.
     * @param node node to compute its corresponding bounds.
     * @return the bounds to be used as bounds of the node. 
     */
    private TSConstRect getNodeBounds(TSDNode node){
    	RoutingBox nBox = null;
        if (this.previousDiagram != null){
            nBox = (RoutingBox)this.previousDiagram.getBox(node);
        }
        return (nBox != null) ? nBox.getBounds(): node.getBounds();
    }
    /**
     * Returns the bounds to be used as frame of the <code>TSDGraph</code>: those of
     * its box in the previous diagram if there is one, else the graph's frame bounds.
     * @param graph graph to compute its corresponding frame.
     * @return the frame bounds to be used as the frame of the graph. 
     */
    private TSConstRect getGraphBounds(TSDGraph graph){
    	RoutingBox nBox = null;
        if (this.previousDiagram != null){
            nBox = (RoutingBox)this.previousDiagram.getBox(graph);
        }
        return (nBox != null) ? nBox.getBounds(): graph.getFrameBounds();
    }

    /**
     * Returns the bounds to be used for the connector <code>TSConnector</code>: those of
     * its box in the previous diagram if there is one, else its center point.
     * @param connector connector to compute its corresponding bounds.
     * @return the bounds to be used as bounds of the connector. 
     */
    private TSConstRect getConnectorBounds(TSConnector connector){
    	RoutingBox cBox = null;
        if (this.previousDiagram != null){
            cBox = (ConnectorBox)this.previousDiagram.getBox(connector);
        }
        // Without a previous box, a connector starts as a zero-size rectangle at its center.
        return (cBox != null) ? cBox.getBounds(): new TSRect(connector.getCenter(), connector.getCenter());
    }
    
    private TSConstPoint getSourcePoint(TSDEdge edge){
    	RoutingShape box = null;
    	if (this.previousDiagram != null){
    		box = (RoutedEdgePath)this.previousDiagram.getBox(edge);
    	}
    	return (box != null) ? box.getFirstSegment().getPoint() : ((TSGEdge)edge).getSourcePoint();
    }

    private TSConstPoint getTargetPoint(TSDEdge edge){
    	RoutingShape box = null;
    	if (this.previousDiagram != null){
    		box = (RoutedEdgePath)this.previousDiagram.getBox(edge);
    	}
    	return (box != null) ? box.getLastSegment().getEndPoint() : ((TSGEdge)edge).getTargetPoint();
    }
    
    /**
     * Routes the given path from the specified source to target box.
     * If the edge has a path in the previous diagram, uses the updateFrom() method.
     * @param edge edge to route.
     * @param fromBox source box.
     * @param toBox target box.
     * @param connectorPolicy connector policy used for routing.
     * @return true if it could route the edge, false otherwise.
     */
    private boolean routeEdge(RoutedEdgePath edge, RoutingBox fromBox, RoutingBox toBox, ConnectorPolicy connectorPolicy){
    	RoutedEdgePath prevEdge = null;
        boolean routed;

        // A warm start reuses the path from the previous diagram, found by the key that
        // initialize() returns.
        if (this.previousDiagram != null){
            prevEdge = (RoutedEdgePath)this.previousDiagram.getBox(edge.initialize());            
        }
        if (prevEdge != null){
        	routed = edge.updateFrom(fromBox, toBox, prevEdge);
        }else{
        	routed = edge.routeEdge(fromBox, toBox, connectorPolicy);
        }
        return routed;
    }
}
