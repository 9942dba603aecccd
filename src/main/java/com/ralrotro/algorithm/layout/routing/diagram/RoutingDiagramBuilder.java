/*
 * Builds a routing diagram from the routing input by walking the root graph and, through expanded
 * nodes, its nested graphs. The build method gathers the edges to route, counts their geometry and
 * records the connectors at their ends; buildGraphShape then creates the diagram for the root
 * graph and recursively adds graph boxes, node shapes, connector shapes, edge shapes and label
 * margins. The builder's fields carry state between these steps: the visited graphs in the
 * geometry loader, the routed edges and the connectors. When a shape-lookup diagram is given, its
 * shapes supply bounds, points and existing routes in place of the drawing's own geometry.
 */
package com.ralrotro.algorithm.layout.routing.diagram;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutUtils;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingEdge;
import com.ralrotro.algorithm.layout.routing.operations.edgerouting.decomposition.RoutingNode;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutingPort;
import com.ralrotro.algorithm.layout.routing.RoutingConfig;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.RoutingInput;
import com.ralrotro.algorithm.layout.routing.RoutingOptions;
import com.ralrotro.algorithm.layout.routing.operations.DiagramOperation;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.DiagramGeometryLoader;
import com.ralrotro.algorithm.layout.routing.operations.geometryloader.GraphCounter;
import com.ralrotro.algorithm.layout.routing.util.GeometryUtil;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPNode;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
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
 * The builder for the <code>RoutingDiagram</code> class.
 */
public class RoutingDiagramBuilder {

    /**
     * Stays null until build reaches buildGraphShape for the root graph, so findShape,
     * sourceShapes, targetShapes and nodeShapes need a prior build call.
     */
    private RoutingDiagram routingDiagram;
    /**
     * Taken from the input; decides which connectors count as included or excluded and supplies
     * the edge comparator and edge-dependent nodes.
     */
    private ConnectorFilter connectorFilter;
    /**
     * Replaced on each build call; its visited set decides which graphs get nodes, edges and
     * labels built.
     */
    private GraphCounter geometryLoader;
    private RoutingInput input;
    /**
     * Edges found for each visited graph; buildEdges builds edge shapes only for these and only
     * constrains the graph box to the bends of the rest.
     */
    private Set routedEdges;
    /**
     * Connectors at the ends of collected edges; created once in the constructor, so a second
     * build call keeps the connectors of the first.
     */
    private Set connectors;
    private RoutingContext context;

    private RoutingConfig config;
    /**
     * The options of edge routing.
     */
    private RoutingOptions options;
    /**
     * Optional earlier diagram; when it holds a shape for a node, graph, connector or edge, that
     * shape's rectangle, ports or route are used instead of the drawing object's geometry.
     */
    private RoutingDiagram shapeLookup;

    /**
     * Creates a builder for a routing diagram.
     * @param input the routing input
     * @param options the routing options
     * @param config the routing config
     * @param shapeLookup the shape lookup
     */
    public RoutingDiagramBuilder(RoutingInput input, RoutingOptions options, RoutingConfig config, RoutingDiagram shapeLookup) {
    	this.shapeLookup = shapeLookup;
        this.options = options;
        this.config = config;
        this.input = input;

        // The input must be non-null here, since its filter is read at once.
        this.connectorFilter = this.input.connectorFilter;
        this.routingDiagram = null;
        this.connectors = new HashSet();
    }
    
    /**
     * Order matters: connectors are collected before secondary edges are added, so connectors of
     * secondary edges enter the set only if they are found again per graph in buildGraphShape.
     * Edge counting then covers all edges, and only after that is the root graph built, which
     * creates the diagram. Margin failures surface as a TSServiceException from buildGraphShape.
     */
    public RoutingDiagram build(Collection secondaryEdges, Collection graphs) throws CloneNotSupportedException {
        Set edges = new HashSet();
        routedEdges = new HashSet();

        //collect explicit edges
        if (input.edges != null) {
            edges.addAll(input.edges);
        }
        if (input.includeGraphEdges) {
        	// findEdgesToRoute also adds explicit edges owned by the root graph; the set removes
        	// any repeats with those added above.
        	edges.addAll(this.findEdgesToRoute(this.input.getGraph()));
        }

        geometryLoader = new GraphCounter(options.getContext());
        geometryLoader.visitGraphs(graphs);
        collectConnectors(edges);

        //add secondary edges
        if (secondaryEdges != null) {
            edges.addAll(secondaryEdges);
        }
        geometryLoader.countEdges(edges);
        buildGraphShape(input.getGraph(), null);

        // Runs after every shape exists, so each non-routable item can attach to the complete
        // diagram.
        for (DiagramItem item : (List<DiagramItem>) routingDiagram.getItems()) {
            if (!item.isRoutable()) {
                item.attach(routingDiagram);
            }
        }

        if (shapeLookup != null) {
        	this.routingDiagram.add(new DiagramOperation(shapeLookup));
        }
        
        // Crossings are relinked only once all edge shapes have been added, so each edge sees the
        // others.
        for (RoutedEdgeShape edgeShape : (List<RoutedEdgeShape>) routingDiagram.getEdges()) {
            edgeShape.relinkCrossings(routingDiagram);
        }
        return routingDiagram;
    }

    /**
     * Requires each current margin to be at least its original value; for example, a left margin
     * of 5 with an original of 8 makes the graph invalid. The non-short-circuit &= still evaluates
     * all four sides.
     */
    private boolean hasValidMargins(TSDGraph newGraph) {
    	TSGraphTailor tailor = newGraph.getTailor();
        boolean valid = true;
        valid &= tailor.getLeftMargin() >= tailor.getOriginalLeftMargin();
        valid &= tailor.getRightMargin() >= tailor.getOriginalRightMargin();
        valid &= tailor.getBottomMargin() >= tailor.getOriginalBottomMargin();
        valid &= tailor.getTopMargin() >= tailor.getOriginalTopMargin();
        return valid;
    }


    /**
     * Creates the box for one graph and, for visited graphs, its contents; recursion happens
     * through buildNodes for expanded nodes. A null parent marks the root graph and creates a
     * fresh diagram, replacing any earlier one.
     */
    private GraphBox buildGraphShape(TSDGraph newGraph, NodeShape parentNode) {
    	GeometryUtil.checkGraphBounds(newGraph, "Bounds not updated in input.", 0.01, false);
        if (!hasValidMargins(newGraph)) {
        	throw new TSServiceException("Incorrect graph margins!");
        }

        // Only the root box receives this flag; nested boxes are always created with false.
        boolean adjusted = !input.isBoundsFixed(newGraph);
        GraphBox graphBox;
        boolean isVisited = geometryLoader.isVisited(newGraph);
        // The non-short-circuit | makes the frame adjustable when the input does not fix it or
        // when the graph was not visited.
        boolean adjustFrame = !input.isFrameFixed(newGraph) | !isVisited;

        if (parentNode == null) {
        	routingDiagram = new RoutingDiagram(config);
            graphBox = new GraphBox(this.routingDiagram, newGraph, graphBounds(newGraph), adjusted);
            routingDiagram.add(graphBox);
            routingDiagram.add(graphBox.yAnchor);
            routingDiagram.add(graphBox.xAnchor);
        } else {
            graphBox = new GraphBox(this.routingDiagram, newGraph, parentNode, graphBounds(newGraph), false);
            // A nested box outside its parent node only prints both shapes for diagnosis; building
            // continues.
            if (!parentNode.contains(graphBox)) {
                TSSystem.print("Bounds:", 1);
                parentNode.dump(1);
                TSSystem.print("Graph frame:", 1);
                graphBox.dump(1);
            }
            routingDiagram.add(graphBox, true, false);
        }

        // Graphs the loader did not visit get a box but no nodes, edges or labels, and their edges
        // never enter routedEdges.
        if (isVisited) {
            graphBox.adjusted = true;
            List edges = findEdgesToRoute(newGraph);
            routedEdges.addAll(edges);
            collectConnectors(edges);
            if (input.loadGeometry) {
                geometryLoader.countEdges(edges);
            }

            // Nodes are built before edges because edge shapes look up node, connector and
            // nested-graph shapes through findShape.
            buildNodes(newGraph, graphBox, adjustFrame);
            buildEdges(graphBox, edges, adjustFrame);
            addLabels(graphBox, LayoutUtils.getLabels(graphBox.getGraph()));
        }

        if (adjustFrame) {
        	TSGraphTailor tailor = newGraph.getTailor();
        	TSConstRect origBounds = newGraph.getBounds();
            // Each call passes the same value for both numeric arguments. For the left side, with
            // xAnchor at 100, graph left 40 and original left margin 10, that value is 100 - (40 -
            // 10) = 70. The right and top sides use the distance from the anchor to the bound plus
            // the original margin.
            routingDiagram.moveItem(graphBox.getLeftAnchor(), graphBox.xAnchor,
                    graphBox.xAnchor.getPosition() - (origBounds.getLeft() - tailor.getOriginalLeftMargin()),
                    graphBox.xAnchor.getPosition() - (origBounds.getLeft() - tailor.getOriginalLeftMargin()),
                    false);
            routingDiagram.moveItem(graphBox.getBottomAnchor(), graphBox.yAnchor,
                    graphBox.yAnchor.getPosition() - (origBounds.getBottom() - tailor.getOriginalBottomMargin()),
                    graphBox.yAnchor.getPosition() - (origBounds.getBottom() - tailor.getOriginalBottomMargin()),
                    false);
            routingDiagram.moveItem(graphBox.xAnchor, graphBox.getRightAnchor(), origBounds.getRight() + tailor.getOriginalRightMargin() - graphBox.xAnchor.getPosition(),
                    origBounds.getRight() + tailor.getOriginalRightMargin() - graphBox.xAnchor.getPosition(), false);
            routingDiagram.moveItem(graphBox.yAnchor, graphBox.getTopAnchor(), origBounds.getTop() + tailor.getOriginalTopMargin() - graphBox.yAnchor.getPosition(),
                    origBounds.getTop() + tailor.getOriginalTopMargin() - graphBox.yAnchor.getPosition(), false);
        }

        return graphBox;
    }

    /**
     * Excluded nodes are skipped whole, so their nested graphs are never built either.
     */
    private void buildNodes(TSDGraph newGraph, GraphBox graphBox, boolean adjustFrame) {

        for (TSDNode node : (List<TSDNode>) newGraph.nodes()) {
            if (!input.excluded.contains(node)) {
                NodeShape nodeShape = new NodeShape(node, graphBox, nodeBounds(node));
                routingDiagram.add(nodeShape, false, false);

                boolean routed = buildConnectors(node, nodeShape);
                // With an adjustable frame, each node gets the graph box's two anchors as ports.
                if (adjustFrame) {
                    nodeShape.addPort((RoutingPort) graphBox.yAnchor);
                    nodeShape.addPort((RoutingPort) graphBox.xAnchor);
                }

                // Status 1 is set when at least one of the node's connectors was built and not
                // excluded.
                if (routed) {
                     (((RoutingNode) nodeShape)).status = 1;
                }
                // Runs after buildConnectors, so connectors that now have a shape are left out of
                // the extent computed in adjustShape.
                adjustShape(nodeShape);

                // The nested graph's bounds are updated first, and the node's bounds must stay
                // within 0.01 of their old value before the nested graph is built inside this node
                // shape.
                if (node.isExpanded()) {
                    TSNestingManager manager = TSNestingManager.getManager((TSDGraphManager) newGraph.getOwnerGraphManager());
                    TSDGraph nestedGraph = TSNestingManager.getNestedGraph(node);
                    TSConstRect oldBounds = node.getBounds();
                    manager.updateOnNestedGraphBoundsChange(node);
                    GeometryUtil.checkRectBounds(oldBounds, node.getBounds(), 0.01, "Expanded node not updated in input.", true);
                    buildGraphShape(nestedGraph, nodeShape);

                }

            }

        }

    }

    /**
     * Edges with no source or target connector add nothing; the set drops repeats.
     */
    private void collectConnectors(Collection edges) {
        for (TSDEdge edge : (Collection<TSDEdge>) edges) {
            TSConnector connector = edge.getSourceConnector();
            if (connector != null) {
                connectors.add(connector);
            }
            connector = edge.getTargetConnector();
            if (connector != null) {
                connectors.add(connector);
            }
        }
    }

    /**
     * Builds a shape for each connector of the node that passes the filter test and reports
     * whether any of them was built for routing rather than as excluded.
     */
    private boolean buildConnectors(TSDNode node, ShapeBox nodeShape) {
        boolean routed = false;
        Iterator iter = node.connectors().iterator();
        TSConstRect nodeBounds = node.getBounds();
        while (iter.hasNext()) {
            TSConnector connector = (TSConnector) iter.next();
            boolean isConnected = connectors.contains(connector);
            boolean isExcluded = connectorFilter.isExcluded(connector);
            // A connector is skipped when it is unattached, unattached routing is off and it is
            // not excluded; or when the filter does not include it and it is either unattached or
            // centred inside the node. An attached, non-included connector centred outside the
            // node is still built.
            if ((!isConnected && !input.routeUnattached && !isExcluded)
                    || ((!connectorFilter.isIncluded(connector)) && (!isConnected || nodeBounds.contains(connector.getCenter())))) {
                continue;
            }
            ConnectorShape connectorShape = new ConnectorShape(connector, nodeShape, connectorBounds(connector));
            routingDiagram.add(connectorShape, false, false);
            TSDGraph graph = (TSDGraph) connector.getOwnerGraph();
            connectorShape.relinkCrossings(routingDiagram);
            // Excluded connectors get a shape with status 1 but no attached segment and do not
            // count as routed.
            if (isExcluded) {
                ((RoutingNode) connectorShape).status = 1;
            } else {
                routed = true;
                connectorShape.attachSegment(routingDiagram, 0);
            }
        }
        return routed;
    }

    /**
     * Computes the extent the node needs for included connectors that have no shape yet and
     * derives the shape's spacing and insets from it.
     */
    private void adjustShape(ShapeBox shape) {

        TSDNode node = (TSDNode) ((RoutingNode) shape).node;

        boolean outsideConnector = false;
        boolean hasConnectors = false;
        // Starts from the node bounds and is widened by each qualifying connector, so it always
        // contains the node.
        TSRect extReq = new TSRect(node.getBounds());
        for (TSConnector connector : (List<TSConnector>) node.connectors()) {
            boolean isFixed = routingDiagram.getShape(connector) != null;
            if (!isFixed && connectorFilter.isIncluded(connector)) {
                extReq.merge(connector.getBounds());

                if (!node.contains(connector.getCenter())) {
                    outsideConnector = true;
                }
                hasConnectors = true;
            }
        }

        // A connector centred outside the node sets status 1, and the spacing step is skipped;
        // insets are still set below.
        if (outsideConnector) {
            (((RoutingNode) shape)).status = 1;
        } else if (hasConnectors) {
            double extWidth = 0;
            double extHeight = 0;

            // This pass covers every non-excluded connector, including ones that already have a
            // shape.
            for (TSConnector connector : (List<TSConnector>) node.connectors()) {
                if (!connectorFilter.isExcluded(connector)) {
                    if (connector.getProportionalXOffset() != 0) {
                        double obstExt = 0;
                        if (connector.getProportionalXOffset() < 0) {
                            obstExt = extReq.getLeft() - (connector.getLeft());

                        } else {
                            obstExt = (extReq.getRight()) - connector.getRight();
                        }
                        // With a positive offset 0.5, extent right 120, connector right 110 and
                        // node width 40, obstExt is 10 and the candidate width is 40 - 10 / 0.5 =
                        // 20; the largest candidate wins, starting from 0.
                        extWidth = Math.max(extWidth, node.getWidth() - obstExt / connector.getProportionalXOffset());
                    }
                    if (connector.getProportionalYOffset() != 0) {
                        double obstExt = 0;
                        if (connector.getProportionalYOffset() < 0) {
                            obstExt = extReq.getBottom() - (connector.getBottom());
                        } else {
                            obstExt = (extReq.getTop()) - connector.getTop();
                        }
                        extHeight = Math.max(extHeight, node.getHeight() - obstExt / connector.getProportionalYOffset());
                    }
                }

            }

            shape.setSpacing(extWidth, extHeight);

        }
        // Insets are gaps between the shape extents and the required extent; a left extent of 100
        // with required left 95 gives a left inset of 5.
        shape.leftInset = shape.getLeftExtent() - extReq.getLeft();
        shape.rightInset = -shape.getRightExtent() + extReq.getRight();
        shape.bottomInset = shape.getBottomExtent() - extReq.getBottom();
        shape.topInset = -shape.getTopExtent() + extReq.getTop();
    }

    /**
     * Appends elements of the new list in order, skipping excluded ones and any already in the
     * set, which is shared across calls.
     */
    private void addUnique(List result, Set existing, List newList) {
        Iterator iter = newList.iterator();
        while (iter.hasNext()) {
            Object elem = iter.next();
            if (input.excluded.contains(elem)) {
                continue;
            }
            if (existing.add(elem)) {
                result.add(elem);
            }
        }
    }

    /**
     * Gathers the edges of one graph: its own and intergraph edges when graph edges are included,
     * then explicit edges whose transform graph is this graph. The result is sorted with the
     * filter's comparator.
     */
    private List findEdgesToRoute(TSDGraph graph) {
        Set existing = new HashSet();
        List result = new ArrayList();

        //collect edges of the current nestedGraph if any
        if (input.includeGraphEdges) {
            addUnique(result, existing, graph.edges());
            addUnique(result, existing, GraphUtils.getIntergraphEdges(graph));
        }

        //collect explicitly specified edges
        if (input.edges != null) {
            Iterator iter = input.edges.iterator();
            while (iter.hasNext()) {
                TSGEdge edge = (TSDEdge)iter.next();
                if (edge.getTransformGraph() == graph && existing.add(edge)&&!input.excluded.contains(edge)) {
                    result.add(edge);
                }
            }
        }
        return DiagramGeometryLoader.sortEdges(result, connectorFilter.getComparator());
    }

    /**
     * Builds routed edges as shapes and reduces other edges to bend constraints on the graph box.
     */
    private void buildEdges(GraphBox graphBox, List edges, boolean adjustFrame) {

    	TSDGraph graph = graphBox.getGraph();
    	List allEdges = new ArrayList(graph.edges());
        allEdges.addAll(GraphUtils.getIntergraphEdges(graph));
        if (graphBox != null) {
            for (TSDEdge edge : (List<TSDEdge>)allEdges) {
                // Edges inside the graph must be connected, and intergraph edges must be viewable,
                // to be considered.
                if ((edge.isViewable() || !edge.isIntergraphEdge()) && (edge.isIntergraphEdge() || edge.isConnected())) {
                    if (routedEdges.contains(edge)) {

                    	RoutingEdge route = buildEdgeShape(edge, graphBox);
                        // When routing fails, the edge is treated like an unrouted one and only
                        // its bends constrain the box.
                        if (route == null) {
                            TSSystem.print("edge router: Failed to load orthogonal edge.", 2);
                            addPathPoints(graphBox, edge);
                            continue;
                        }
                        // With an adjustable frame, the route's segments and the box's two anchors
                        // are added together and the box's bounds are marked as not set.
                        if (adjustFrame) {
                            graphBox.boundsSet = false;
                            List list = new ArrayList(route.getSegments());
                            list.add(graphBox.yAnchor);
                            list.add(graphBox.xAnchor);

                            routingDiagram.addAll(list);
                        }
                    } else {
                        if (!input.excluded.contains(edge)) {
                            addPathPoints(graphBox, edge);
                        }
                    }
                }
            }
        }

    }

    /**
     * A null label list adds nothing. Every label widens the box's margins by its size, and only
     * labels the options mark as routed are loaded into the diagram.
     */
    private void addLabels(GraphBox graphBox, List labels) {
        if (labels == null) {
            return;
        }
        for (TSLabel label : (List<TSLabel>)labels) {
            graphBox.positionMargins(routingDiagram, label.getWidth(), label.getHeight());
            if (options.isLabelRouted(label)) {
            	DiagramGeometryLoader.loadLabel(routingDiagram, label);
            }
        }
    }

    
    /**
     * @param obj graph object which shapes is requested
     * @return shape object
     */
    public ShapeBox findShape(TSGraphObject obj) {
        // Walks up the ownership chain until some object has a shape: a connector moves to its
        // owner, a graph to the node it is nested in, and a node to its owner graph. It returns
        // null when the chain ends without a shape.
        while (obj != null) {
            if (routingDiagram.containsShape(obj)) {
                return (ShapeBox) routingDiagram.getShape(obj);
            }
            if (obj instanceof TSConnector) {
                obj = ((TSConnector) obj).getOwner();
            } else if (obj instanceof TSDGraph) {
                obj = TSNestingManager.nestedWithinNode((TSDGraph) obj);
            } else if (obj instanceof TSDNode) {
                obj = ((TSDNode) obj).getOwnerGraph();
            }
        }
        return null;
    }

    /**
     * @param edge edge which source shapes is requested
     * @return list of shapes of source nodes
     */
    public LinkedList sourceShapes(TSDEdge edge) {
        // The source connector is preferred; the source node is used only when the edge has none.
        LinkedList result = new LinkedList();
        TSGraphObject obj = edge.getSourceConnector();

        if (obj == null) {
            obj = edge.getSourceNode();
        }
        ShapeBox shape = findShape(obj);

        // When the found shape is nested, it is treated as a graph box, and a point box at the
        // edge's source point inside it becomes the endpoint shape.
        if (shape.isNested()) {

            TSConstPoint point = sourcePoint(edge);
            ShapeBox epShape = new PointBox(point.getX(), point.getY(), (GraphBox) shape);
            routingDiagram.add(epShape, false, false);
            shape = epShape;
        }

        result.add(shape);

        return result;
    }

    /**
     * @param edge edge which target shapes is requested
     * @return list of shapes of target nodes
     */
    public LinkedList targetShapes(TSDEdge edge) {
        // Mirrors sourceShapes for the target end, using the target connector or else the target
        // node.
        LinkedList result = new LinkedList();
        TSGraphObject obj = edge.getTargetConnector();

        if (obj == null) {
            obj = edge.getTargetNode();
        }
        ShapeBox shape = findShape(obj);

        if (shape.isNested()) {
            TSConstPoint point = targetPoint(edge);
            ShapeBox epShape = new PointBox(point.getX(), point.getY(), (GraphBox) shape);
            routingDiagram.add(epShape, false, false);
            shape = epShape;
        }

        result.add(shape);

        return result;
    }

    /**
     * @param edge edge which node shapes is requested
     * @return list of shapes of nodes which edge geometry depends on
     */
    public LinkedList nodeShapes(TSDEdge edge) {
        // Returns an empty list when the filter gives no nodes; for an expanded node, the shape of
        // its nested graph is used instead of the node's.
        LinkedList result = new LinkedList();
        List nodes = connectorFilter.getNodes(edge);
        if (nodes != null) {
            for (TSDNode node : (List<TSDNode>) nodes) {
                TSDGraph graph = TSNestingManager.getNestedGraph(node);
                TSGraphObject item = node;
                if (graph != null) {
                    item = graph;
                }
                result.add(findShape(item));
            }
        }
        return result;
    }

    private RoutedEdgeShape buildEdgeShape(TSDEdge edge,  ShapeBox graphShape) {
        // The source and target lists each hold one shape, so after their first and last entries
        // are removed, the loops below move nothing; extra entries would be placed before and
        // after the dependent nodes.
        LinkedList nodes = nodeShapes(edge);
        LinkedList srcShapes = sourceShapes(edge);
        LinkedList tgtShapes = targetShapes(edge);
        ShapeBox srcShape = (ShapeBox) srcShapes.removeFirst();

        ShapeBox tgtShape = (ShapeBox) tgtShapes.removeLast();
        while (!srcShapes.isEmpty()) {
            nodes.addFirst(srcShapes.removeLast());
        }
        while (!tgtShapes.isEmpty()) {
            nodes.addLast(tgtShapes.removeFirst());
        }
        RoutedEdgeShape edgeShape = new RoutedEdgeShape(edge, graphShape, nodes);
        // A failed route returns null without adding the shape, and buildEdges then falls back to
        // bend constraints.
        if (!routeEdge(edgeShape, srcShape, tgtShape, connectorFilter)) {
            return null;
        }
        routingDiagram.add(edgeShape);
        return edgeShape;
    }

    /**
     * Each path node is treated as a bend, and the graph box is constrained to contain its center.
     */
    private void addPathPoints(GraphBox graphBox, TSDEdge edge) {
        Iterator iter = edge.pathNodes().iterator();
        while (iter.hasNext()) {
            TSGNode bend = (TSPNode) iter.next();
            graphBox.constrainToPoint(routingDiagram, bend.getCenter());
        }
    }

    /**
     * Bounds come from the lookup shape's rectangle when one exists, otherwise from the node
     * itself.
     */
    private TSConstRect nodeBounds(TSDNode topLevelNode) {
    	TSConstRect bound = null;
    	ShapeBox shape = null;
    	if (this.shapeLookup != null) {
    		shape = (ShapeBox) this.shapeLookup.getShape(topLevelNode);
    	}
    	if (shape != null) {
    		bound = shape.getRect();
    	} else {
    		bound = topLevelNode.getBounds();
    	}
        return bound;
    }
    /**
     * Same lookup-first rule as nodeBounds, falling back to the graph's frame bounds.
     */
    private TSConstRect graphBounds(TSDGraph graph) {
    	
    	TSConstRect bound = null;
    	ShapeBox shape = null;
    	if (this.shapeLookup != null) {
    		shape = (ShapeBox) this.shapeLookup.getShape(graph);
    	}
    	if (shape != null) {
    		bound = shape.getRect();
    	} else {
    		bound = graph.getFrameBounds();
    	}
        
        return bound;
    }

    /**
     * Without a lookup shape, the bounds collapse to a zero-size rectangle at the connector's
     * center.
     */
    private TSConstRect connectorBounds(TSConnector connector) {
    	TSConstRect bound = null;
    	ShapeBox shape = null;
    	if (this.shapeLookup != null) {
    		shape = (ConnectorShape) this.shapeLookup.getShape(connector);
    	}
    	if (shape != null) {
    		bound = shape.getRect();
    	} else {
    		bound = new TSConstRect(connector.getCenter(), connector.getCenter());
    	}

        return bound;
    }
    
    /**
     * Uses the point of the earlier route's start port when the lookup has the edge, otherwise the
     * edge's own source point.
     */
    private TSConstPoint sourcePoint(TSDEdge edge) {

    	TSConstPoint point = null;
        RoutingEdge shape = null;
        if (this.shapeLookup != null) {
        	shape = (RoutedEdgeShape) this.shapeLookup.getShape(edge);
        }
        if (shape != null) {
        	point = shape.getStartPort().getPoint();
        } else {
            point = edge.getSourcePoint();
        }

        return point;
    }
    /**
     * Uses the end point of the earlier route's end port when the lookup has the edge, otherwise
     * the edge's own target point.
     */
    private TSConstPoint targetPoint(TSDEdge edge) {
    	TSConstPoint point = null;
    	RoutingEdge shape = null;
    	if (this.shapeLookup != null) {
        	shape = (RoutedEdgeShape) this.shapeLookup.getShape(edge);
        }
    	if (shape != null) {
        	point = shape.getEndPort().getEndPoint();
        } else {
            point = edge.getTargetPoint();
        }

    	return point;
    }
    
    /**
     * An edge already routed in the lookup diagram is reconnected from that route; otherwise it is
     * routed fresh between the two shapes.
     */
    private boolean routeEdge(RoutedEdgeShape edgeShape, ShapeBox srcShape, ShapeBox tgtShape, ConnectorFilter connectorFilter) {
    	boolean success = false;
    	RoutedEdgeShape shape = null;
    	if (this.shapeLookup != null) {
        	shape = (RoutedEdgeShape) this.shapeLookup.getShape(edgeShape.getEdge());
        }
    	if (shape != null) {
    		success = edgeShape.reconnectFrom(srcShape, tgtShape, shape);
        } else {
        	success = edgeShape.routeEdge(srcShape, tgtShape);
        }

    	return success;
    }
}
