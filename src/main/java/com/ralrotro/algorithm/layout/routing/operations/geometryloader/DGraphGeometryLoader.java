package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.routing.RoutableEdgeCollector;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBoundaryShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RouteBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdge;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.SegmentChain;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This executor creates complete geometries for the entire DGraph to prepare
 * for edge routing
 */
public class DGraphGeometryLoader implements RoutingOperation {
    private GeometryFilter options;
    private RoutingDiagram diagram;
    private NestedGraphCounter nestingCounter;
    private boolean countEdges;

    public DGraphGeometryLoader(GeometryFilter options) {
        this.options = options;
        countEdges = false;
    }


    public String getName() {
        return "DGraph (obselete)";
    }

    public boolean execute(RoutingDiagram diagram) {
        this.diagram = diagram;
        // A fresh counter per run decides which graphs get their contents loaded; graphs it did
        // not mark are added only as frames.
        this.nestingCounter = options.createNestingCounter();
        TSDGraph anchor = options.getRouting().getGraph();
        loadGraph(anchor, null);
        return true;
    }

    /**
     * Adds a geometry for this graph and loads its contents.
     */
    private RouteBox loadGraph(TSDGraph graph, NodeBox parentBox) {
        // Update the bounds of the given graph.
        graph.updateBounds();

        // Only graphs the counter marked have their nodes and edges loaded. The anchor is always
        // marked, so the root is always filled.
        boolean loadNested = nestingCounter.isVisited(graph);

        // Add a box to represent the graph's frame.
        GraphBoundaryShape graphBox = null;
        // Only the anchor graph is loaded with a null parent, and its frame becomes the diagram
        // root.
        if (parentBox == null) {
            graphBox = new GraphBoundaryShape(diagram, graph, graph.getFrameBounds(), false);
            diagram.setRootShape(graphBox);
        } else {
            graphBox = new GraphBoundaryShape(this.diagram, graph, parentBox, graph.getFrameBounds(), false);

            // A nested frame that sticks out of its node box is only printed for diagnosis.
            // Loading goes on regardless.
            if (!parentBox.contains(graphBox)) {
                TSSystem.print("Bounds:", 1);
                parentBox.dump(1);
                TSSystem.print("Graph frame:", 1);
                graphBox.dump(1);
            }

            diagram.addShapeWithOptions(graphBox, true, false);
        }

        // Add nested elements recursively.
        if (loadNested) {
            graphBox.expanded = true;
            // Edges are collected before any nodes are added, but they are attached only after all
            // node and connector boxes exist. Path building needs those boxes through
            // findGeometry.
            List routedEdges = collectGraphEdges(graph);

            // countEdges is never set to true in this class, so this branch does not run here.
            if (countEdges) {
                nestingCounter.countEdges(routedEdges);
            }

            // add the nodes
            loadNodes(graph, graphBox);

            // now that all boxes were added we can add routing edges.
            attachEdges(graphBox, routedEdges);
        }

        return graphBox;
    }

    /**
     * This method is to load nodes from an input graph.
     *
     * @param graph the input graph
     * @param parent the shape of the graph
     */
    private void loadNodes(TSDGraph graph, GraphBoundaryShape parent) {
        // First, add all the node boxes.
        for (TSDNode node : (List<TSDNode>)graph.nodes()) {
            // Nodes are filtered only by the exclusion set. Excluded nodes get no box, and neither
            // do their connectors or nested graphs.
            if (options.allowsNode(node)) {
                NodeBox nodeShape = new NodeBox(node, parent, node.getBounds());
                diagram.addShapeWithOptions(nodeShape, false, false);
                loadConnectors(node, nodeShape);
                if (node.isExpanded()) {
                    TSDGraph nestedGraph = TSNestingManager.getNestedGraph(node);
                    // The recursion goes into the nested graph under the node box just added. Its
                    // contents load only if the counter marked it.
                    loadGraph(nestedGraph, nodeShape);
                }
            }
        }
    }

    private void loadConnectors(TSDNode node, RouteBox parent) {
        for (TSConnector conn : (List<TSConnector>)node.connectors()) {
            RouteBox connectorBox = new ConnectorBox(conn, parent, new TSRect(conn.getCenter(), conn.getCenter()));
            diagram.addShapeWithOptions(connectorBox, false, false);
        }
    }


    /**
     * A helper method for collecting the universal set of edges
     * that belong to a graph.  This filters the edge set by excluded edges.
     */
    private void addFilteredEdges(List result, Set visited, List edges) {
        for (Object o : edges) {
            TSDEdge e = (TSDEdge)o;
            if (options.allowsEdge(e)) {
                // The shared set drops an edge that shows up both among the graph's own edges and
                // its intergraph edges, so each edge is loaded once.
                if (visited.add(e)) {
                    result.add(e);
                }
            }
        }
    }

    /**
     * A helper method for collecting the routable edges for a graph:
     * its own edges and its intergraph edges, filtered by the options.
     */
    private List collectGraphEdges(TSDGraph graph) {
        Set visited = new HashSet();
        List arr = new ArrayList();
        addFilteredEdges(arr, visited, graph.edges());
        addFilteredEdges(arr, visited, EdgeLayoutHelper.intergraphEdgesOf(graph));
        return arr;
    }

    /**
     * Creates edge routing shapes from a set of edges.
     */
    private void attachEdges(GraphBoundaryShape graphBox, List routedEdges) {
        if (graphBox == null) {
            return;
        }
        // then add the edges.
        for (TSDEdge edge : (List<TSDEdge>)routedEdges) {
            // An intergraph edge is loaded only if it is under the anchor graph. A plain edge is
            // loaded only if it is connected.
            if ((edge.isUnderAnchorGraph() || !edge.isIntergraphEdge()) &&
                (edge.isIntergraphEdge() || edge.isConnected())) {
                // If the edge should be added, load it.
                loadEdge(edge, graphBox);
            }
        }
    }


    /**
     * This function will find the most approriate shape
     * for a tom sawyer graph, connector, or node
     */
    public RouteBox findGeometry(TSGraphObject obj) {
        RouteBox result = null;
        TSGraphObject current = obj;
        // If an object has no shape, the search climbs from connector to node, from node to owning
        // graph, and from graph to the node that nests it. It ends at the first shape found, or at
        // null once the chain runs out.
        while (current != null && result == null) {
            if (diagram.hasShapeFor(current)) {
                result = (RouteBox) diagram.getShapeFor(current);
            } else if (current instanceof TSConnector) {
                current = ((TSConnector)current).getOwner();
            } else if (current instanceof TSDGraph) {
                current = TSNestingManager.nestedWithinNode((TSDGraph)current);
            } else if (current instanceof TSDNode) {
                current = ((TSDNode)current).getOwnerGraph();
            }
        } // if we couldn't find a node it will be null
        return result;
    }

    /**
     * Builds a path from a TSDEdge, using the intermediate nodes
     * supplied by the routing collector of the GeometryFilter
     * @param edge the edge to build the path for.
     */
     public LinkedList buildEdgePath(TSDEdge edge) {
        LinkedList path = new LinkedList();

        // create the edge path.
        TSGraphObject sourceObj = edge.getSourceConnector();
        if (sourceObj == null) {
            sourceObj = edge.getSourceNode();
        }
        RouteBox source = findGeometry(sourceObj);

        // A routed source box is replaced by a point shape at the edge's source point, parented to
        // that box. This cast assumes the found shape is a GraphBoundaryShape.
        if (source.isRouted()) {
            TSConstPoint p = edge.getSourcePoint();
            source = new PointShape(p.getX(), p.getY(), (GraphBoundaryShape) source);
            diagram.addShape(source, false);
        }
        path.add(source);

        // Add the mid-nodes
        List intermediatePoints = options.getRouting().getEdgeList(edge);
        // Intermediate nodes with a nested graph map to that graph's frame. All others map to
        // their own box, or the nearest enclosing one.
        if (intermediatePoints != null) {
            for (TSDNode node : (List<TSDNode>)intermediatePoints) {
                TSDGraph nestedGraph = TSNestingManager.getNestedGraph(node);
                TSGraphObject object = node;
                if (nestedGraph != null) {
                    object = nestedGraph;
                }
                // An intermediate box may be null if no enclosing shape exists, and it is added to
                // the path as is.
                path.add(findGeometry(object));
            }
        }

        TSGraphObject targetObj = edge.getTargetConnector();
        if (targetObj == null) {
            targetObj = edge.getTargetNode();
        }
        RouteBox target = findGeometry(targetObj);

        if (target.isRouted()) {
            TSConstPoint p = edge.getTargetPoint();
            target = new PointShape(p.getX(), p.getY(), (GraphBoundaryShape) target);
            diagram.addShape(target, false);
        }
        path.add(target);

        return path;
    }

    /**
     * Creates a geometry for the given edge.
     * @param edge The edge for which a geometry should be created.
     * @param parent The parent frame to be associated with this geometry.
     */
    private RoutedEdge loadEdge(TSDEdge edge, RouteBox parent) {
        // Create the edge's path.
        LinkedList pathRegions = buildEdgePath(edge);
        // The path always has source first and target last. What remains are the intermediate
        // regions passed to the RoutedEdge.
        RouteBox srcBox = (RouteBox) pathRegions.removeFirst();
        RouteBox tgtBox = (RouteBox) pathRegions.removeLast();

        // Add the shape to the diagram.
        RoutedEdge edgeRouting = new RoutedEdge(edge, parent, pathRegions);
        // An edge that cannot be routed between its end boxes is never added to the diagram.
        if (!edgeRouting.routeBetween(srcBox, tgtBox)) {
            return null;
        }
        diagram.addEdgeShape(edgeRouting);
        return edgeRouting;
    }


    public static RouteBox getOrCreateConnectorGeometry(TSConnector conn, TSDNode parentNode, RouteBox parentRoutingBox, ConnectorFilter filter, Map cache) {
        // Node and connector boxes are cached by graph object, so an edge whose ends share a node
        // reuses one NodeBox.
        RouteBox nodeBox  = (RouteBox)cache.get(parentNode);
        if (nodeBox == null) {
            nodeBox = new NodeBox(parentNode, parentRoutingBox, parentNode.getBounds());
            cache.put(parentNode, nodeBox);
        }
        RouteBox result = nodeBox;
        // Rejected or absent connectors fall back to the node box itself.
        if (filter.accepts(conn)) {
            result = (RouteBox)cache.get(conn);
            if (result == null) {
                result = new ConnectorBox(conn, nodeBox, new TSRect(conn.getCenter(), conn.getCenter()));
                cache.put(conn, result);
            }
        }
        return result;
    }


    public static SegmentChain routeFor(TSDEdge edge) {
        return routeForContext(edge, new RoutableEdgeCollector());
    }

    public static SegmentChain routeForContext(TSDEdge edge, RoutableEdgeCollector context) {
        ConnectorFilter sourceFilter = new ConnectorFilter(context);
        // This builds a standalone one-level geometry just to test whether a route exists. It does
        // not touch any RoutingDiagram.
        GraphBoundaryShape rootBox = new GraphBoundaryShape ((TSDGraph) edge.getOwnerGraph());

        // Make sure we don't already have the source/target connector.  If we do, use those.
        // Otherwise create them.
        Map cache = new HashMap();
       RouteBox nearBox = getOrCreateConnectorGeometry(edge.getSourceConnector(), (TSDNode) edge.getSourceNode(), rootBox, sourceFilter, cache);
       // The source filter is applied to both ends.
       RouteBox farBox = getOrCreateConnectorGeometry(edge.getTargetConnector(), (TSDNode) edge.getTargetNode(), rootBox, sourceFilter, cache);


        RoutedEdge result = new RoutedEdge(edge, rootBox, new LinkedList());
        if(!result.routeBetween(nearBox, farBox)) {
            return null;
        } else {
            return result;
        }
    }

    /**
     * Iterates over all the edges passed to the method and attempts to create a route for them.
     * The ones that fail route creation are discarded from the result.
     * @return the edges that routing succeeded for.
     */
    public static List filterRoutable(List edges, Set exclusions) {
        // One filter is reused across all edges, so each edge is routed with the same collector.
        ConnectorFilter collector = new ConnectorFilter(exclusions);
        List result = new LinkedList();
        // failed is counted but never read.
        int failed=0;
        for (TSDEdge e : (List<TSDEdge>)edges) {
            SegmentChain route = routeForContext(e, collector.getCollector());
            if (route != null) {
                result.add(e);
            } else {
                failed++;
            }
        }
        return result;
    }

    /**
     * Utility routine to collect and return the set of unroutable graph edges.
     * The ones that cannot be routed are those for which no route could be created.
     *
     *
     * @param edges  The edges to be inspected for routing.
     * @param exclusions  The set of objects to be excluded.
     * @param result  The resulting unroutable graph objects. Passed in as collector.
     */
    public static void collectUnroutable(List edges, Set exclusions, Collection result) {
        ConnectorFilter collector = new ConnectorFilter(exclusions);
        for (TSDEdge e : (List<TSDEdge>)edges) {
            SegmentChain route = routeForContext(e, collector.getCollector());
            if (route == null) {
                result.add(e);
            }
        }
    }

    /**
     * Iterates over all the edges passed to the method and attempts to create a route for them.
     * The ones that fail route creation are discarded from the result.
     * @return the edges that routing succeeded for.
     */
    public static List filterRoutableWith(List edges, RoutableEdgeCollector context) {
        List result = new LinkedList();
        int failed=0;
        for (TSDEdge e : (List<TSDEdge>)edges) {
            SegmentChain route = routeForContext(e, context);
            if (route != null) {
                result.add(e);
            } else {
                failed++;
            }
        }
        return result;
    }


    /**
     * Expands the bounds of the node shape that holds the given label
     * so that it covers the label's bounds.
     *
     * @param diagram the routing diagram
     * @param label the input label
     */
    public static void updateLabelBounds(RoutingDiagram diagram, TSLabel label) {

        TSConstRect lBounds = label.getBounds();
        if (label instanceof TSNodeLabel) {
            TSDNode node = (TSDNode)((TSNodeLabel)label).getOwner();
            NodeBox nBox = (NodeBox)diagram.getShapeFor(node);
            // A label whose node has no shape in the diagram is ignored.
            if (nBox != null) {
                nBox.expandBounds(lBounds, false);
            }
        } else if (label instanceof TSConnectorLabel) {
            TSConnector conn = (TSConnector)((TSConnectorLabel)label).getOwner();
            TSDNode node = (TSDNode)conn.getOwner();
            NodeBox nBox = (NodeBox)diagram.getShapeFor(node);
            if (nBox != null) {
                nBox.expandBounds(lBounds, false);
            }

        }
    }


}
