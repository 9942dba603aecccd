package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.GraphUtils;
import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.NodeBoundsLayout;
import com.ralrotro.algorithm.layout.util.NodeBoundsSettings;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSConnectorLabel;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSGNode;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.TSHasNodeListConstraint;
import com.ralrotro.service.TSHasSingleNodeConstraint;
import com.ralrotro.service.TSHasTwoNodeListsConstraint;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.TSSeparationConstraint;
import com.ralrotro.util.event.TSBaseEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Lays out a list of graphs together. A layout graph with a clone of each node is built,
 * the symmetric layout is run on it and the node positions are copied back. Afterwards
 * each graph is laid out with the node bounds layout and its labels are restored.
 */
public class SymmetricLayout extends OrthogonalEdgeRouter {

    /**
     * The list of graphs to layout.
     */
    private List graphs;

    /**
     * The size of each of the graphs, estimated from the sizes of its nodes.
     * This is needed to size an expanded node according to its nested graph.
     */
    private Map graphSizes;

    /**
     * This is the mapping of the original to the clones.
     */
    private Map elementMap;

    /**
     * The options to use with the layout.
     */
    private SymmetricGraphOptions layoutOptions;

    /**
     * The graph we create to solve the layout.
     */
    private TSDGraph layoutGraph;

    /**
     * The nodes which represent anchors for each of the expanded nodes.
     * Since there will be one anchor per side we need to have one map per side.
     */
    private Map[] anchorNodes = new Map[4];

    /**
     * If there are any expanded nodes we may need to apply constraints to prohibit overlap.
     */
    private List separationConstraints;

    protected void execute() {
        // One map per side; the side values are used as indexes 0 to 3.
        for (int i = 0; i < 4; i++) {
            anchorNodes[i] = new HashMap();
        }
        separationConstraints = new ArrayList();
        SymmetricLayoutContext settings = (SymmetricLayoutContext)getInput();
        graphs = settings.getGraphs();
        // Labels are taken off before the solve so they take up no space, and are put back per
        // graph in layoutGraphs.
        Map labelMap = computeBounds(graphs);
        solveLayout();
        layoutGraphs(labelMap);
    }

    /**
     * Computes the size of each graph from the sizes of its nodes.
     */
    private void spreadNodeConnectors() {
        graphSizes = new HashMap();
        // Graphs are walked in reverse list order. A nested graph's size is only used if it was
        // computed earlier, so nested graphs must come after their parents in the list.
        for (ListIterator i = graphs.listIterator(graphs.size()); i.hasPrevious();) {
            TSDGraph graph = (TSDGraph)i.previous();
            double graphWeight = 0;
            for (TSDNode node : (List<TSDNode>) (List) graph.nodes())
                graphWeight += getAnchorPoint(node);
            // Example: two nodes of size 50 each give 3 * sqrt(100) + 5 = 35.
            graphWeight = 3.0 * Math.sqrt(graphWeight) + 5.0;
            // size required to fit the nested nodes
            graphSizes.put(graph, new Double(graphWeight));
        }
    }

    /**
     * Returns the size of a node. An expanded node whose nested graph size is known
     * gets that size plus a margin.
     */
    private double getAnchorPoint(TSDNode node) {
        if (node.isExpanded()) {
            TSDGraph graph = (TSDGraph)TSNestingManager.getNestedGraph(node);
            Double size = (Double)graphSizes.get(graph);
            if (size != null) {
                // An expanded node uses its nested graph's estimated size plus a fixed margin of
                // 20.
                return 20 + size;
            }
            else {
                return (node.getLocalWidth() + node.getLocalHeight()) / 2.0;
            }
        }
        else {
            return (node.getLocalWidth() + node.getLocalHeight()) / 2.0;
        }
    }

    /**
     * Gets the size of the graph based on the node sizes.
     * @param graph the graph to get the size of.
     * @return the size.
     */
    private double getGraphSize(TSDGraph graph) {
        // Fails with a NullPointerException for a graph whose size spreadNodeConnectors did not
        // compute.
        return ((Double)graphSizes.get(graph)).doubleValue();
    }

    /**
     * Creates the graph from the input graphs, layouts, and applies to graphs.
     */
    private void solveLayout() {
        //Get context fields
        SymmetricLayoutContext settings = (SymmetricLayoutContext)getInput();
        // Graphs in this set are moved by their own nodes, so expanded nodes holding one of them
        // are not moved directly.
        Set movedGraphs = new HashSet(graphs);
        //First compute the size of each graph.
        spreadNodeConnectors();

        //Clone a graph with simple nodes.
        elementMap = new HashMap();
        TSDGraphManager lgm = new TSDGraphManager();
        layoutGraph = (TSDGraph)lgm.addGraph();
        // no need for events so disable them
        layoutGraph.setGeometryChangeNotified(false);
        ((TSBaseEventManager)lgm.getEventManager()).setFireEvents(false);
        // The layout graph is only scratch space, so events and bounds updates are turned off.
        lgm.setBoundsUpdatingEnabled(false);
        layoutOptions = new SymmetricGraphOptions();
        layoutOptions.setGraph(layoutGraph);
        layoutOptions.layoutGraphs = graphs;
        layoutOptions.clones = elementMap;
        AbstractConstraintEventHandler cm = new ConstraintEventDispatcher();
        layoutOptions.setService(cm);
        TSDNode node;
        //Create corresponding nodes for each graph.
        for (ListIterator iter = graphs.listIterator(graphs.size()); iter.hasPrevious();) {
            TSDGraph g = (TSDGraph)iter.previous();
            node = (TSDNode)layoutGraph.addNode();
            node.setLocalCenter(g.getCenter());
            elementMap.put(g, node);
            TSDNode parent = TSNestingManager.nestedWithinNode(g);
            // The expanded parent node maps to the same root node, so its clone is reused below
            // instead of making a second node.
            elementMap.put(parent, node);
            node.setLocalSize(1, 1);
            // Root nodes are locked, so each graph's nodes are pulled toward a fixed point at the
            // graph's center.
            layoutOptions.setLocked(node, true);
        }

        //For each corresponding node add a clone.
        for (ListIterator iter = graphs.listIterator(graphs.size());
                iter.hasPrevious(); ) {
            TSDGraph g = (TSDGraph)iter.previous();
            LayoutContext2 nx = settings.getGraphLayout(g);
            TSDNode root = (TSDNode)elementMap.get(g);
            double weight = getGraphSize(g);

            //Give the root node a weight.
            weight = (weight * weight) / 100;
            for (TSDNode n : (List<TSDNode>) (List) g.nodes()) {
                TSDNode clone = (TSDNode)elementMap.get(n);
                if (clone == null) {
                    clone = (TSDNode)layoutGraph.addNode();
                }
                clone.setLocalCenter(n.getCenter());
                if (!n.isExpanded()) {
                    clone.setSizeInternal(n.getSize());
                    clone.setOriginalSize(n.getOriginalSize());

                }
                else {
                    //An expanded node whose nested graph is not laid out here keeps its size.
                    TSGraph sg = TSNestingManager.getNestedGraph(n);
                    // An expanded node with an empty nested graph, or one not laid out here, keeps
                    // its real size; otherwise the clone keeps the root node's 1 x 1 size.
                    if ((sg.numberOfNodes() == 0) ||
                            (!movedGraphs.contains(sg))) {
                        clone.setSize(n.getSize());
                    }
                }
                elementMap.put(n, clone);
                TSDEdge edge = (TSDEdge)layoutGraph.addEdge(root, clone);

                //Give the edge to the root a weight.
                layoutOptions.setEdgeWeight(edge, weight);
                //For each graph, copy the connectors.
                for (TSConnector connector : (List<TSConnector>) (List) n.connectors()) {
                    //Only copy the connectors which are not in the connector set of the graph layout.
                    if (!nx.getConnectorSet().contains(connector)) {
                        TSConnector clonek = clone.addConnector();
                        elementMap.put(connector, clonek);
                        clonek.setConstantXOffset(connector.getConstantXOffset());
                        clonek.setConstantYOffset(connector.getConstantYOffset());
                        clonek.setProportionalXOffset(connector.getProportionalXOffset());
                        clonek.setProportionalYOffset(connector.getProportionalYOffset());
                        clonek.setSize(connector.getSize());
                    }

                }
            }
            //Add in the edges for this graph.
            List edges = GraphUtils.getIntergraphEdges(g);
            // Intergraph edges come first, then the graph's own edges; edges with an endpoint that
            // has no clone are skipped.
            edges.addAll(g.edges());
            for (TSDEdge e : (List<TSDEdge>)edges) {
                TSDNode n1 = (TSDNode)elementMap.get(e.getSourceNode());
                TSDNode n2 = (TSDNode)elementMap.get(e.getTargetNode());
                if ((n1 != null) && (n2 != null)) {
                    TSDEdge edge = (TSDEdge)layoutGraph.addEdge(n1, n2);
                    if (e.getSourceConnector() != null) {
                        TSConnector c = (TSConnector)elementMap.get(
                                e.getSourceConnector());
                        if (c != null) {
                            edge.setSourceConnector(c);
                        }
                    }
                    if (e.getTargetConnector() != null) {
                        TSConnector c = (TSConnector)elementMap.get(
                                e.getTargetConnector());
                        if (c != null) {
                            edge.setTargetConnector(c);
                        }
                    }
                    if (e.isIntergraphEdge()) {
                        // Intergraph edges get weight 3; all other edges keep the default weight
                        // of 1.
                        layoutOptions.setEdgeWeight(edge, 3);
                    }
                }
            }
            //Copy the constraints of this graph onto the layout graph.
            AbstractConstraintEventHandler ng = nx.getService();
            if (ng != null) {
                for (TSConstraint c : (List<TSConstraint>)ng.getConstraints()) {
                    TSConstraint cloneC = cloneConstraint(c);
                    if (cloneC != null) {
                        cm.addConstraint(cloneC);
                    }
                }
                //Add on the separation constraints.
                for (TSConstraint c : (List<TSConstraint>)separationConstraints) {
                    cm.addConstraint(c);
                }
            }

        }
        LayoutAlgorithm algorithm = new SymmetricLayout2();
        algorithm.setInput(layoutOptions);
        layoutOptions.setStable(settings.isSymmetric());
        // The context's scale is passed on as the tolerance of the symmetric solve.
        layoutOptions.setTolerance(settings.getScale());
        //Run the algorithm and move the expanded nodes.
        algorithm.run();
        for (ListIterator iter = graphs.listIterator(graphs.size());
                iter.hasPrevious(); ) {
            TSDGraph g = (TSDGraph)iter.previous();
            for (TSDNode n : (List<TSDNode>) (List) g.nodes()) {
                TSGNode clone = (TSDNode)elementMap.get(n);
                if (!n.isExpanded()) {
                    n.setCenter(clone.getLocalCenter());
                }
                else {
                    //An expanded node whose nested graph is not laid out here is moved like a simple node.
                    TSGraph sg = TSNestingManager.getNestedGraph(n);
                    // Mirrors the sizing rule above: only expanded nodes whose contents are not
                    // moved by this layout are placed directly.
                    if ((sg.numberOfNodes() == 0) ||
                            (!movedGraphs.contains(sg))) {
                        n.setCenter(clone.getLocalCenter());
                    }
                }

            }
        }
    }

    /**
     * Clones the constraint with the nodes mapped to the layout graph.
     */
    private TSConstraint cloneConstraint(TSConstraint source) {
        TSConstraint clone = source.cloneWithAttributes();
        if (source instanceof TSHasSingleNodeConstraint) {
            //Map the node to its layout clone.
            ((TSHasSingleNodeConstraint)clone).setNode((TSDNode)elementMap.get(((TSHasSingleNodeConstraint)source).getNode()));
        }
        else if (source instanceof TSHasNodeListConstraint) {
            // No anchors are added for plain node list constraints; the side argument is ignored
            // when replace is false.
            List bothList = mapNodeList(((TSHasNodeListConstraint)source).
                                        getNodeList(), false, 0);
            for (Iterator i = bothList.iterator(); i.hasNext(); ) {
                ((TSHasNodeListConstraint)clone).addNode( (TSDNode) i.next());
            }

        }
        else if (source instanceof TSSeparationConstraint) {
            //Gets nodes for both lists - add the anchor nodes.
            TSSeparationConstraint separationConstraint = (TSSeparationConstraint)source;
            // The first list uses the anchors on the side that rotateAttachmentSide gives for the
            // direction, and the second list uses the direction itself.
            List firstList = mapNodeList(((TSHasTwoNodeListsConstraint)source).
                                         getFirstNodeList(), true,
                                         GraphUtils.rotateAttachmentSide(
                    separationConstraint.getDirection(), true));
            List secondList = mapNodeList(((TSHasTwoNodeListsConstraint)source).
                                          getSecondNodeList(), true,
                                          separationConstraint.getDirection());
            for (Iterator i = firstList.iterator(); i.hasNext(); ) {
                ((TSHasTwoNodeListsConstraint)clone).addNodeToFirstList( (TSDNode)i.next());
            }
            for (Iterator i = secondList.iterator(); i.hasNext(); ) {
                ((TSHasTwoNodeListsConstraint)clone).addNodeToSecondList( (TSDNode)i.next());
            }
        }
        else {
            //Other constraint types are not copied.
            clone = null;
        }
        return clone;
    }

    /**
     * Returns the list of clones of the given nodes. Nodes without a clone are skipped.
     * If replace is set, each expanded node also adds its anchor node for the given side.
     */
    private List mapNodeList(List source, boolean replace, int side) {

        List l = new ArrayList();
        for (Iterator iter = source.iterator(); iter.hasNext(); ) {
            Object n = iter.next();
            Object clone = elementMap.get(n);
            // Nodes outside the laid out graphs have no clone and are left out of the constraint.
            if (clone != null) {
                l.add(clone);
                if (replace) {
                    if (((TSDNode)n).isExpanded()) {
                        //Add the anchor node of the expanded node
                        l.add(getAnchorNode( (TSDNode) n ,side));
                    }
                }
            }
        }
        return l;
    }

    private void layoutGraphs(Map labelMap) {
        SymmetricLayoutContext settings = (SymmetricLayoutContext)getInput();
        //Lay out each graph with the node bounds layout.
        for (ListIterator iter = graphs.listIterator(graphs.size());
             iter.hasPrevious(); ){
            TSDGraph child = (TSDGraph)iter.previous();
            SymmetricGraphOptions nx = settings.getGraphLayout(child);
            LayoutAlgorithm algorithm = new NodeBoundsLayout();
            NodeBoundsSettings context = new NodeBoundsSettings();
            context.setNodes(child);
            // Both arguments are the same, so the scale is simply the graph's spacing.
            context.setScale(Math.min(nx.getSpacing(), nx.getSpacing()));
            algorithm.setInput(context);
            algorithm.run();
            //Put the labels back.
            insertLabels( (List) labelMap.get(child));
            // Update the bounds
            child.updateBounds();
        }
    }

    /**
     * Removes the labels of the graphs so that they take up no space during the layout
     * and returns a map of the labels so that they can be added later.
     */
    private Map computeBounds(List graphs) {
        Map labelMap = new HashMap();

        for (TSDGraph child : (List<TSDGraph>)graphs) {
            List labels = new ArrayList();
            labelMap.put(child, labels);

            //All edges,nodes,and connectors for the graph.
            labels.addAll(child.buildEdgeLabels(0));
            labels.addAll(child.buildNodeLabels(0));
            labels.addAll(child.buildConnectorLabels(0));
            //Labels of the intergraph edges of the graph.
            List allEdges = GraphUtils.getIntergraphEdges(child);
            // The intergraph edge list may be null, in which case there are no labels to add from
            // it.
            if (allEdges != null) {
                for (TSDEdge e : (List<TSDEdge>)allEdges) {
                    labels.addAll(e.labels());
                }
            }
            //Remove all labels, as they will take space.
            for (TSLabel label : (List<TSLabel>)labels) {
                if (label instanceof TSEdgeLabel) {
                    ( (TSDEdge) label.getOwner()).remove(label);
                }
                else if (label instanceof TSNodeLabel) {
                    ( (TSDNode) label.getOwner()).remove(label);
                }
                else if (label instanceof TSConnectorLabel) {
                    ( (TSConnector) label.getOwner()).remove(label);
                }
            }
        }
        return labelMap;
    }

    private void insertLabels(List labels) {
        for (Iterator i = labels.iterator(); i.hasNext(); ) {
            TSLabel label = (TSLabel)i.next();
            if (label instanceof TSEdgeLabel) {
                TSEdgeLabel edgeLabel = (TSEdgeLabel)label;
                ( (TSDEdge) label.getOwner()).insert(edgeLabel);
            }
            else if (label instanceof TSNodeLabel) {
                TSNodeLabel nodeLabel = (TSNodeLabel)label;
                ( (TSDNode) label.getOwner()).insert(nodeLabel);
            }
            else if (label instanceof TSConnectorLabel) {
                TSConnectorLabel connLabel = (TSConnectorLabel)label;
                ( (TSConnector) label.getOwner()).insert(connLabel);
            }
        }

    }

    /**
     * Returns the anchor node for a node.
     */
    private TSDNode getAnchorNode(TSDNode n, int side) {
        // Anchors are cached per node and side, so each expanded node gets at most one anchor and
        // one separation constraint per side.
        TSDNode node = (TSDNode)anchorNodes[side].get(n);
        if (node == null) {
            node = (TSDNode)layoutGraph.addNode();
            node.setLocalCenter(n.getCenter());
            node.setLocalSize(1, 1);
            layoutOptions.setLocked(node, true);
            anchorNodes[side].put(n, node);
            TSSeparationConstraint constraint = new
                    TSSeparationConstraint();
            // Keeps the nested graph's node clones at least 30 away from the locked anchor in the
            // given direction.
            constraint.setSpacing(30);
            constraint.setDirection(side);
            constraint.addNodeToFirstList(node);
            for (TSDNode nOnSide : (List<TSDNode>) (List) TSNestingManager.getNestedGraph(n).nodes()) {
                TSDNode node2 = (TSDNode)elementMap.get(nOnSide);
                if (node2 != null) {
                    constraint.addNodeToSecondList(node2);
                }

            }
            separationConstraints.add(constraint);
        }
        return node;
    }

}
