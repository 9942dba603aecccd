/*
 * Builds a RoutingDiagram from a nested drawing graph, starting at the filter context's root
 * graph. buildDiagram adds a DiagramGraph for each graph it reaches. For graphs the depth counter
 * has marked visited, it also adds node boxes, connector boxes and edge paths, and recurses into
 * the nested graph of every accepted expanded node. Edge paths are chains of shapes from the
 * source end through any edge-node groups to the target end, each found by findShape walking up
 * the ownership chain. execute sets the diagram and depthCounter fields, and the instance methods
 * read them, so findShape and getEdgeChain need execute to have run first. Static helpers load a
 * single edge against a standalone DiagramGraph and a ConnectorClipper to test whether it can be
 * routed.
 */
package com.ralrotro.algorithm.layout.routing.operations.geometryloader;

import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.routing.diagram.ConnectorClipper;
import com.ralrotro.algorithm.layout.routing.diagram.RoutingDiagram;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.ConnectorBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.DiagramGraph;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.NodeBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.PointBox;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutedEdgePath;
import com.ralrotro.algorithm.layout.routing.diagram.dshapes.RoutingBox;
import com.ralrotro.algorithm.layout.routing.diagram.shapes.RoutePath;
import com.ralrotro.algorithm.layout.routing.RoutingOperation;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSSolidGeometricObject;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.drawing.geometry.TSPoint;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSGraphObject;
import com.ralrotro.util.TSSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DGraphGeometryLoader implements RoutingOperation {

    private LoaderFilter filter;
    /**
     * Diagram being filled, set by execute; every shape is added to it and findShape looks shapes
     * up in it.
     */
    private RoutingDiagram diagram;
    /**
     * Built from the filter on each execute; only graphs it reports as visited get their nodes and
     * edges loaded.
     */
    private GraphDepthCounter depthCounter;
    /**
     * When true, each accepted graph's edges are passed to the depth counter before its nodes are
     * added, so nested graphs those edges reach are already visited when the recursion in addNodes
     * gets to them.
     */
    private boolean collectNested;


    @Override
    public String getName() {
        return "DGraph (obselete)";
    }


    public DGraphGeometryLoader(LoaderFilter filter) {
        super();
        this.filter = filter;
        this.collectNested = false;
    }


    @Override
    public boolean execute(RoutingDiagram d) {
        TSSystem.tsAssert(false, "This is not finished, use TSGeometryLoader");
        diagram = d;
        depthCounter = filter.buildDepthCounter();
        buildDiagram(filter.getContext().getRoot(), null);
        return true;
    }


    /**
     * Returns the group shape for the graph; a graph that is not visited still gets a group box,
     * which findShape can return for objects inside it, but none of its contents.
     */
    private RoutingBox buildDiagram(TSDGraph graph, NodeBox context) {
        // Bounds are refreshed first so the frame bounds read below are up to date.
        graph.updateBounds();
        boolean accept = depthCounter.isVisited(graph);
        DiagramGraph group;
        if (context == null) {
            group = new DiagramGraph(diagram, graph, graph.getFrameBounds(), false);
            diagram.add(group);
        }
        else {
            group = new DiagramGraph(diagram, graph, context, graph.getFrameBounds(), false);
            // A nested graph's frame must lie inside its expanded node's box; otherwise both boxes
            // are dumped before the assertion.
            if (!context.contains(group)) {
                TSSystem.print("Bounds:", 1);
                context.dumpDebug(1);
                TSSystem.print("Graph frame:", 1);
                group.dumpDebug(1);
                TSSystem.tsAssert(false, "Error: Graph bounds ouside expanded node bounds");
            }
            diagram.add(group, true, false);
        }
        if (accept) {
            group.visited = true;
            List edges = gatherEdges(graph);
            if (collectNested) {
                depthCounter.countEdges(edges);
            }
            // Nodes, and through recursion the nested graphs, are added before edges so the node,
            // connector and group shapes inside this graph exist when getEdgeChain looks them up.
            addNodes(graph, group);
            addEdges(group, edges);
        }
        return group;
    }


    /**
     * Excluded nodes are skipped together with their connectors and nested graph, so objects under
     * them resolve through findShape to an enclosing shape instead.
     */
    private void addNodes(TSDGraph graph, DiagramGraph group) {
        for (TSDNode node : (List<TSDNode>) graph.nodes()) {
            if (!filter.acceptsNode(node)) {
                continue;
            }

            NodeBox nodeShape = new NodeBox(node, group, node.getBounds());
            diagram.add(nodeShape, false, false);
            addConnectors(node, nodeShape);
            // The nested graph gets this node box as its context, and buildDiagram checks that the
            // box contains it.
            if (node.isExpanded()) {
                buildDiagram(TSNestingManager.getNestedGraph(node), nodeShape);
            }
        }
    }


    /**
     * Every connector of the node is added, without consulting acceptsConnector, as a zero-size
     * box at the connector's center owned by the node's box.
     */
    private void addConnectors(TSDNode node, RoutingBox context) {
        for (TSConnector connector : (List<TSConnector>) node.connectors()) {
            ConnectorBox obstacle = new ConnectorBox(connector, context, new TSRect(connector.getCenter(), connector.getCenter()));
            diagram.add(obstacle, false, false);
        }
    }


    /**
     * Appends the accepted edges of filtered to collector in order; unique is shared between calls
     * so an edge already seen is not appended twice.
     */
    private void collectEdges(List collector, Set unique, List filtered) {
        for (Object obj : filtered) {
            if (filter.acceptsEdge((TSDEdge) obj)) {
                if (unique.add(obj)) {
                    collector.add(obj);
                }
            }
        }
    }


    /**
     * The graph's own edges come first, then intergraph edges; an edge found in both lists is kept
     * once at its first position.
     */
    private List gatherEdges(TSDGraph graph) {
        Set seen = new HashSet();
        List edges = new ArrayList();
        collectEdges(edges, seen, ((TSGraph) graph).edges());
        collectEdges(edges, seen, EdgeRouting.getIntergraphEdges(graph));
        return edges;
    }


    private void addEdges(DiagramGraph parent, List edges) {
        // With a null parent no edge is created.
        if (parent != null) {
            for (TSDEdge raw : (List<TSDEdge>) edges) {
                // Skip hidden intergraph edges and unconnected edges within a graph
                if ((raw.isViewable() || !((TSEdge) raw).isIntergraphEdge())
                        && (((TSEdge) raw).isIntergraphEdge() || ((TSEdge) raw).isConnected())) {
                    // Reaching here means a viewable intergraph edge or a connected edge within
                    // the graph; visibility is not tested for the latter, so a hidden but
                    // connected edge is still loaded.
                    createEdgeShape(raw, parent);
                }
            }
        }
    }


    /**
     * Finds the shape of the object, or of its nearest owner that has one.
     * 
     * @param tsObject
     * @return the shape, or null if none is found
     */
    public RoutingBox findShape(TSGraphObject tsObject) {
        // Walks from the object toward its owners: a connector goes to its owner, a graph to the
        // node it is nested within, a node to its owner graph. The first object with a shape in
        // the diagram wins, and null is returned once the walk runs past the top. Example: a
        // connector whose node was excluded has no box, nor does the node, so it resolves to the
        // node's graph group.
        TSGraphObject nextTarget = tsObject;
        while (nextTarget != null) {
            if (diagram.contains(nextTarget)) {
                return (RoutingBox) diagram.get(nextTarget);
            }
            else if (nextTarget instanceof TSConnector) {
                nextTarget = ((TSConnector) nextTarget).getOwner();

            }
            else if (nextTarget instanceof TSDGraph) {
                nextTarget = TSNestingManager.nestedWithinNode((TSDGraph) nextTarget);

            }
            else if (nextTarget instanceof TSDNode) {
                nextTarget = ((TSDNode) nextTarget).getOwnerGraph();

            }
            else {
                TSSystem.tsAssert(false);
            }
        }
        return null;
    }


    /**
     * Returns the shapes an edge passes through in order: its start shape, one shape per edge node
     * reported by the context, then its end shape; at each end the connector is preferred over the
     * node.
     */
    public LinkedList getEdgeChain(TSDEdge tsEdge) {
        LinkedList nodes = new LinkedList();

        // Starting node
        TSSolidGeometricObject chainStart = tsEdge.getSourceConnector();
        if (chainStart == null) {
            chainStart = (TSDNode) ((TSEdge) tsEdge).getSourceNode();
        }
        RoutingBox startingShape = findShape(chainStart);
        // When the walk ended at a graph group because the end object had no shape of its own, a
        // point box at the edge's source point inside that group replaces it, so the chain starts
        // at the edge's end point rather than at the whole group.
        if (startingShape.isGraph()) {
            TSConstPoint p = ((TSGEdge) tsEdge).getSourcePoint();
            startingShape = new PointBox(p.getX(), p.getY(), (DiagramGraph) startingShape);
            diagram.add(startingShape, false);
        }
        nodes.add(startingShape);
        // Edge end groups, if applicable
        List edgeGroups = filter.getContext().getEdgeNodes(tsEdge);
        if (edgeGroups != null) {
            for (TSDNode edgeNode : (List<TSDNode>) edgeGroups) {
                // An edge node with a nested graph is represented by that graph's group, otherwise
                // by its own shape or the nearest owner shape found by findShape.
                TSDGraph ownerGraph = TSNestingManager.getNestedGraph(edgeNode);
                TSGraphObject nestedObject = edgeNode;
                if (ownerGraph != null) {
                    nestedObject = ownerGraph;
                }
                RoutingBox groupBox = findShape(nestedObject);
                TSSystem.tsAssert(groupBox != null);
                nodes.add(groupBox);
            }
        }
        // Ending node
        TSSolidGeometricObject chainEnd = tsEdge.getTargetConnector();
        if (chainEnd == null) {
            chainEnd = (TSDNode) ((TSEdge) tsEdge).getTargetNode();
        }
        RoutingBox endingShape = findShape(chainEnd);
        // Same point-box replacement as for the start, using the target point.
        if (endingShape.isGraph()) {
            TSConstPoint p = ((TSGEdge) tsEdge).getTargetPoint();
            endingShape = new PointBox(p.getX(), p.getY(), (DiagramGraph) endingShape);
            diagram.add(endingShape, false);
        }
        nodes.add(endingShape);
        return nodes;
    }


    private RoutedEdgePath createEdgeShape(TSDEdge tsEdge, RoutingBox context) {
        // The chain's first and last entries are removed so only the intermediate shapes go to the
        // RoutedEdgePath; the two ends are given to connect instead.
        LinkedList nodes = getEdgeChain(tsEdge);
        RoutingBox startingShape = (RoutingBox) nodes.removeFirst();
        RoutingBox endingShape = (RoutingBox) nodes.removeLast();
        RoutedEdgePath edge;
        edge = new RoutedEdgePath(tsEdge, context, nodes);
        TSSystem.tsAssert(false);
        // When connect fails null is returned and nothing is added to the diagram.
        if (!edge.connect(startingShape, endingShape, null)) {
            return null;
        }
        diagram.add(edge);
        return edge;
    }


    /**
     * Return the shape for the connector if the clipper handles it separately, otherwise the shape for the node. Shapes are cached in the given
     * map.
     * 
     * @param connector
     * @param tsNode
     * @param collectorNode
     * @param clipper
     * @param shapes
     * @return the shape for the connector or the node
     */
    public static RoutingBox getOrCreateConnectorShape(TSConnector connector, TSDNode tsNode, RoutingBox collectorNode, ConnectorClipper clipper,
            Map shapes) {
        // Shapes are cached in the map by node and by connector, so calls that share a node or
        // connector, for example both ends of a self-loop, reuse one box.
        RoutingBox nodeShape = (RoutingBox) shapes.get(tsNode);
        if (nodeShape == null) {
            nodeShape = new NodeBox(tsNode, collectorNode, tsNode.getBounds());
            shapes.put(tsNode, nodeShape);
        }
        RoutingBox target = nodeShape;
        // Only connectors the clipper treats as multi-edge get their own box, owned by the node
        // box; any other connector resolves to the node box.
        if (clipper.isMultiEdgeConnector(connector, true)) {
            target = (RoutingBox) shapes.get(connector);
            if (target == null) {
                target = new ConnectorBox(connector, nodeShape, new TSRect(connector.getCenter(), connector.getCenter()));
                // For a routable connector the zero-size box's two corners are passed to
                // nodeShape.clampPoint and the box is reset from the adjusted corners, so its
                // position follows the node shape's clamping rather than the raw connector center.
                if (clipper.isRoutable(connector)) {
                    TSPoint ul = new TSPoint(target.getMinX(), target.getMaxY());
                    TSPoint lr = new TSPoint(target.getMaxX(), target.getMinY());
                    nodeShape.clampPoint(ul);
                    nodeShape.clampPoint(lr);
                    target.setBounds(((TSConstPoint) ul).getX(), ((TSConstPoint) ul).getY(), ((TSConstPoint) lr).getX(), ((TSConstPoint) lr).getY());
                }
                shapes.put(connector, target);
            }
        }
        return target;
    }


    /**
     * Loads the edge on its own with a clipper for an empty set; returns null if its ends can't be connected.
     * 
     */
    public static RoutePath loadEdge(TSDEdge tsEdge) {
        return loadEdge(tsEdge, new ConnectorClipper(new HashSet()));
    }


    /**
     * Loads the edge on its own with the given clipper; returns null if its ends can't be connected.
     * 
     */
    public static RoutePath loadEdge(TSDEdge tsEdge, ConnectorClipper clipper) {
        // The edge is loaded in isolation: a fresh DiagramGraph for its owner graph, a shape map
        // local to this call and an empty list of intermediate shapes, so nothing is added to any
        // RoutingDiagram.
        DiagramGraph context = new DiagramGraph((TSDGraph) ((TSEdge) tsEdge).getOwnerGraph());
        Map shapeTrap = new HashMap();
        RoutingBox sourceShape = getOrCreateConnectorShape(tsEdge.getSourceConnector(), (TSDNode) ((TSEdge) tsEdge).getSourceNode(), context, clipper,
                shapeTrap);
        RoutingBox targetShape = getOrCreateConnectorShape(tsEdge.getTargetConnector(), (TSDNode) ((TSEdge) tsEdge).getTargetNode(), context, clipper,
                shapeTrap);
        RoutedEdgePath edge = new RoutedEdgePath(tsEdge, context, new LinkedList());
        if (!edge.connect(sourceShape, targetShape, clipper)) {
            return null;
        }
        return edge;
    }


    /**
     * Gathers the labels of the viewable edges of this graph alone, followed by the graph's built
     * edge, node and connector labels; the lists are concatenated as they come, with no check for
     * duplicates.
     */
    public static List getEdgeLabels(TSDGraph graph) {
        Set<TSGraph> includeGraphs = new HashSet();
        includeGraphs.add(graph);
        List edges = EdgeRouting.getViewableEdgesInGraphs(includeGraphs);
        List edgeLabels = new ArrayList();
        for (TSDEdge edge : (List<TSDEdge>) edges) {
            edgeLabels.addAll(edge.labels());
        }
        List allLabels = new ArrayList();
        allLabels.addAll(edgeLabels);
        allLabels.addAll(graph.buildEdgeLabels(0));
        allLabels.addAll(graph.buildNodeLabels(0));
        allLabels.addAll(graph.buildConnectorLabels(0));
        return allLabels;
    }


    /**
     * Keeps, in input order, the edges whose standalone load succeeds; one clipper built from
     * clipNodes is shared by every edge.
     */
    public static List filterEdges(List rawEdges, Set clipNodes) {
        ConnectorClipper clipper = new ConnectorClipper(clipNodes);
        List<TSDEdge> routableEdges = new LinkedList();
        int rejected = 0;
        for (TSDEdge edge : (List<TSDEdge>) rawEdges) {
            if (loadEdge(edge, clipper) != null) {
                routableEdges.add(edge);
            }
            else {
                rejected++;
            }
        }
        return routableEdges;
    }


    /**
     * Same as the overload above, but with a clipper supplied by the caller.
     */
    public static List filterEdges(List rawEdges, ConnectorClipper clipper) {
        List routableEdges = new LinkedList();
        int rejected = 0;
        for (TSDEdge edge : (List<TSDEdge>) rawEdges) {
            if (loadEdge(edge, clipper) != null) {
                routableEdges.add(edge);
            }
            else {
                rejected++;
            }
        }
        return routableEdges;
    }
}
