package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.LayoutUtils;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.GraphBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgeShape;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ShapeBox;
import com.ralrotro.algorithm.layout.routing.ConnectorFilter;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutedShape;
import com.ralrotro.algorithm.layout.routing.RoutingContext;
import com.ralrotro.algorithm.layout.routing.GeometryLoader;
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
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Builds the routing diagram shapes for graphs, nodes, connectors and edges, recursing into
 * expanded nodes.
 */
public class DiagramGeometryLoader implements GeometryLoader {

    // objects
    private GeometryFilter settings;
    private RoutingDiagram diagram;
    private GraphCounter graphCounter;
    private boolean countEdges;

    // ****************************************
    // ********* Construction Methods *********
    // ****************************************

    public DiagramGeometryLoader(GeometryFilter settings) {
        this.settings = settings;
        this.countEdges = false;
    }

    public String getName() {
        return "DGraph (obselete)";
    }

    public boolean load(RoutingDiagram dgraph) {
        diagram = dgraph;
        // The counter is built before loading, since loadGraph adds contents only for graphs the
        // counter has visited.
        graphCounter = settings.buildGraphCounter();    
        
        // now load the root
        loadGraph(settings.getRouting().getGraph(), null);

        return true;
    }

    private ShapeBox loadGraph(TSDGraph g, NodeShape ns) {
        // update and add the frame        
        g.updateBounds();

        GraphBox frame;
        boolean visited = graphCounter.isVisited(g);

        // Without an owning node shape the graph is the root and is added as a frame. Otherwise it
        // is nested inside ns, and a frame outside ns is only reported, not corrected.
        if (ns == null) {
            frame = new GraphBox(diagram, g, g.getFrameBounds(), false);
            diagram.addFrame(frame);
        } else {
            frame = new GraphBox(diagram, g, ns, g.getFrameBounds(), false);
            if (!ns.contains(frame)) {
                TSSystem.print("Bounds:", 1);
                ns.dump(1);
                TSSystem.print("Graph frame:", 1);
                frame.dump(1);
            }
            diagram.addShape(frame, true, false);
        }

        // Only visited graphs get their nodes and edges loaded; other graphs get just a frame.
        if (visited) {
            // mark the frame as adjusted
            frame.adjusted = true;

            List edges = collectEdges(g);

            if (countEdges) {
                graphCounter.countEdges(edges);
            }

            // Nodes must be added before edges, because createEdgeShape looks up endpoint shapes
            // through findShape.
            addNodeShapes(g, frame);

            // add the edges
            addEdgeShapes(frame, edges);
        }

        return frame;
    }

    private void addNodeShapes(TSDGraph g, GraphBox graphF) {
        // now add node/child shapes
        List nodes = g.nodes();
        for (final Object node : nodes) {
            TSDNode n = (TSDNode) node;

            if (settings.includesNode(n)) {
                NodeShape nodeF = new NodeShape(n, graphF, n.getBounds());
                diagram.addShape(nodeF, false, false);

                addConnectorShapes(n, nodeF);

                if (n.isExpanded()) {
                    loadGraph(TSNestingManager.getNestedGraph(n), nodeF);
                }
            }
        }
    }

    private void addConnectorShapes(TSDNode n, ShapeBox ns) {
        List connectors = n.connectors();
        for (final Object connector1 : connectors) {
            TSConnector connector = (TSConnector) connector1;
            ConnectorShape cs = new ConnectorShape(connector, ns, new TSRect(connector.getCenter(), connector.getCenter()));
            diagram.addShape(cs, false, false);
        }
    }

    private void addEdges(List wanted, Set alreadyHave, List source) {
        for (final Object aSource : source) {
            Object edge = aSource;
            // The set removes duplicates between the graph's own edges and its related edges while
            // the list keeps insertion order.
            if (settings.includesEdge((TSDEdge) edge) && alreadyHave.add(edge)) {
                wanted.add(edge);
            }
        }
    }

    private List collectEdges(TSDGraph g) {
        // fetch edges
        Set edgeSet = new HashSet();
        List edges = new ArrayList();

        addEdges(edges, edgeSet, g.edges());
        addEdges(edges, edgeSet, LayoutUtils.getRelatedEdges(g));

        return edges;
    }

    private void addEdgeShapes(GraphBox graphF, List edges) {
        if (graphF == null) {
            return;
        }

        for (final Object edge1 : edges) {
            TSDEdge edge = (TSDEdge) edge1;

            // skip hidden intergraph edges and disconnected edges
            if ((!edge.isViewable() && edge.isIntergraphEdge()) ||
                    (!edge.isIntergraphEdge() &&
                            !edge.isConnected())) {
                continue;
            }

            // load the edge
            createEdgeShape(edge, graphF);
        }
    }

    /**
     * Walks up from connector to node to graph to the owning node until a shape exists. Returns
     * null when the walk reaches null. An object of another type without a shape loops forever.
     */
    public ShapeBox findShape(TSGraphObject go) {
        while (go != null) {
            if (diagram.hasShape(go)) {
                return (ShapeBox) diagram.getShape(go);
            } else if (go instanceof TSConnector) {
                go = ((TSConnector) go).getOwner();
            } else if (go instanceof TSDGraph) {
                // continue with the node that owns the nested graph
                go = TSNestingManager.nestedWithinNode((TSDGraph) go);
            } else if (go instanceof TSDNode) {
                go = ((TSDNode) go).getOwnerGraph();
            }
        }

        return null;
    }

    /**
     * The result holds the source shape, then one shape per path node, then the target shape. An
     * endpoint that falls on a nested graph frame is replaced by a point shape at the edge's end
     * point. A missing endpoint shape makes this throw NullPointerException.
     */
    public LinkedList getPathShapes(TSDEdge edge) {
        LinkedList pathShapes = new LinkedList();
        TSGraphObject srcObj;
        TSGraphObject trgObj;

        // find the source object to use
        srcObj = edge.getSourceConnector();
        if (srcObj == null) {
            srcObj = edge.getSourceNode();
        }

        // find the source shape
        ShapeBox shape = findShape(srcObj);
        if (shape.isNested()) {
            TSConstPoint pt = edge.getSourcePoint();
            shape = new PointBox(pt.getX(), pt.getY(), (GraphBox) shape);
            diagram.insertShape(shape, false);
        }
        pathShapes.add(shape);

        List path = settings.getRouting().getPathNodes(edge);
        if (path != null) {
            // add shapes of path
            for (final Object aPath : path) {
                TSDNode p = (TSDNode) aPath;

                // find the target for this path node
                TSDGraph nested = TSNestingManager.getNestedGraph(p);
                TSGraphObject pn = p;
                if (nested != null) {
                    pn = nested;
                }

                // add the shape for this edge
                pathShapes.add(findShape(pn));
            }
        }

        // find the target to use
        trgObj = edge.getTargetConnector();
        if (trgObj == null) {
            trgObj = edge.getTargetNode();
        }

        // find the target shape
        shape = findShape(trgObj);
        if (shape.isNested()) {
            TSConstPoint pt = edge.getTargetPoint();
            shape = new PointBox(pt.getX(), pt.getY(), (GraphBox) shape);
            diagram.insertShape(shape, false);
        }
        pathShapes.add(shape);

        return pathShapes;
    }

    /**
     * Returns null and adds nothing when the edge cannot be routed between its endpoints.
     */
    private RoutedEdgeShape createEdgeShape(TSDEdge edge, ShapeBox f) {
        // collect the path shapes
        LinkedList pathShapes = getPathShapes(edge);

        // fetch source and target and remove from path
        ShapeBox source = (ShapeBox) pathShapes.removeFirst();
        ShapeBox target = (ShapeBox) pathShapes.removeLast();

        // add edge shape to the diagram
        RoutedEdgeShape edgeShape = new RoutedEdgeShape(edge, f, pathShapes);

        // attach to everything
        if (edgeShape.routeEdge(source, target)) {
            diagram.addEdgeShape(edgeShape);
        } else {
            edgeShape = null;
        }

        // return the edge shape
        return edgeShape;
    }

    // ****************************************
    // ********* Utility Methods **************
    // ****************************************

    public static ShapeBox getEndpointShape(TSConnector nd, TSDNode node, ShapeBox parent, ConnectorFilter filter, Map super__dia) {
        // first add the node shape
        ShapeBox ns = (ShapeBox) super__dia.get(node);
        if (ns == null) {
            ns = new NodeShape(node, parent, node.getBounds());
            super__dia.put(node, ns);
        }

        // now add connector if it should be routed to
        ShapeBox cs = ns;
        if (filter.accepts(nd, true)) { // accept connector for routing
            cs = (ShapeBox) super__dia.get(nd);
            if (cs == null) {
                cs = new ConnectorShape(nd, ns, new TSRect(nd.getCenter(), nd.getCenter()));
                super__dia.put(nd, cs);
            }
        }

        return cs;
    }

    public static RoutedShape createRoutedShape(TSDEdge edge) {
        return createRoutedShape(edge, new RoutingContext());
    }

    /**
     * Builds a detached shape outside any diagram; a null result means the edge is not routable.
     */
    public static RoutedShape createRoutedShape(TSDEdge edge, RoutingContext context) {
        ConnectorFilter filter = new ConnectorFilter(context);
        GraphBox parent = new GraphBox((TSDGraph) edge.getOwnerGraph());
        Map ps = new HashMap();

        // get source shape for this object
        ShapeBox source = getEndpointShape(edge.getSourceConnector(), (TSDNode) edge.getSourceNode(), parent, filter, ps);

        // get target shape for this object
        ShapeBox target = getEndpointShape(edge.getTargetConnector(), (TSDNode) edge.getTargetNode(), parent, filter, ps);

        // create the edge shape
        RoutedEdgeShape edgeShape = new RoutedEdgeShape(edge, parent, new LinkedList());

        // attach to everything
        if (!edgeShape.routeEdge(source, target)) {
            edgeShape = null;
        }

        return edgeShape;
    }

    /**
     * The failure count is kept but not returned. Only routable edges are returned, in their
     * original order.
     */
    public static List filterRoutableEdges(List edges, Set filterSet) {
        // setup the edge filter for routed edge shape creation
        ConnectorFilter filter = new ConnectorFilter(filterSet);

        // now test each of the edges in the graph
        LinkedList newEdges = new LinkedList();
        int failures = 0;
        for (final Object edge1 : edges) {
            // check if the edge is routable
            if (createRoutedShape((TSDEdge) edge1, filter.getContext()) != null) {
                newEdges.add(edge1);
            } else {
                failures++;
            }
        }

        // return routable edges
        return newEdges;
    }

    public static void collectUnroutable(List edges, Set filterSet, Collection unroutable) {
        // setup the edge filter for routed edge shape creation
        ConnectorFilter filter = new ConnectorFilter(filterSet);

        // now test each of the edges in the graph
        for (Iterator i = edges.iterator(); i.hasNext();) {
            TSDEdge e = (TSDEdge) i.next();

            // check if the edge is routable
            if (createRoutedShape(e, filter.getContext()) == null) {
                unroutable.add(e);
            }
        }
    }

    public static List filterRoutableEdges(List edges, RoutingContext context) {
        // now test each of the edges in the graph
        LinkedList newEdges = new LinkedList();
        int failures = 0;
        for (final Object edge1 : edges) {
            // check if the edge is routable
            if (createRoutedShape((TSDEdge) edge1, context) != null) {
                newEdges.add(edge1);
            } else {
                failures++;
            }
        }

        // return routable edges
        return newEdges;
    }

    /**
     * Only node and connector labels are handled. Either kind grows its owning node's shape, if
     * one exists.
     */
    public static void updateLabelBounds(RoutingDiagram diagram, TSLabel label) {
        // fetch new bounds for this label
        TSConstRect r = label.getBounds();

        NodeShape shape;
        if (label instanceof TSNodeLabel) {
            // fetch the node shape by the owner node of this label and adjust it
            shape = (NodeShape) diagram.getShape((TSDNode) ((TSNodeLabel) label).getOwner());
            if (shape != null) {
                shape.adjustBounds(r, false);
            }
        } else if (label instanceof TSConnectorLabel) {
            // fetch the node shape by the owner connector owner node of this label and adjust it
            shape = (NodeShape) diagram.getShape((TSDNode) ((TSConnector) ((TSConnectorLabel) label).getOwner()).getOwner());
            if (shape != null) {
                shape.adjustBounds(r, false);
            }
        }
    }
}
