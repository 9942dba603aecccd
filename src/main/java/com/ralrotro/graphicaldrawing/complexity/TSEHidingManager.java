package com.ralrotro.graphicaldrawing.complexity;

import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graphicaldrawing.TSEEdge;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.util.ObjectList;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This class handles showing and hiding nodes and edges in graphs.
 * For more details see {@link com.ralrotro.drawing.complexity.TSHidingManager}.
 *
 */
public class TSEHidingManager extends TSHidingManager {

    /**
     * Creates an instance for the input graph manager.
     */
    public TSEHidingManager(TSEGraphManager graphManager) {
        super(graphManager);
    }

    // ---------------- VISIBILITY HANDLING -------------------- //


    /**
     * Hides selected objects.
     */
    public void hideSelected() {
        // Without a graph manager there is nothing to hide, so the call does nothing.
        if (graphManager == null) return;

        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        // The main display graph is put at the front after the nested graphs are collected, so it
        // is processed first.
        List<TSEGraph> graphs = new ObjectList();
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);

        //add the main display graph also
        graphs.add(0, mainDisplayGraph);

        ListIterator<TSEGraph> graphIterator = graphs.listIterator();
        List<TSEEdge> edges;
        List<TSENode> nodes;
        List<List<TSEEdge>> edgeList = new Vector<List<TSEEdge>>();
        List<List<TSENode>> nodeList = new Vector<List<TSENode>>();
        TSEGraph graph;

        //get currently selected objects
        while (graphIterator.hasNext()) {
            graph = graphIterator.next();
            // The selections are copied because hiding changes which objects are selected and
            // visible while the lists are still in use.
            edges = new Vector<TSEEdge>(graph.selectedEdges());
            nodes = new Vector<TSENode>(graph.selectedNodes());

            //if there are no selected nodes/edges on the graph, remove the graph from the collection
            if (edges.size() == 0 && nodes.size() == 0) {
                // Graphs with no selection are removed here, so that graphs, nodeList and edgeList
                // stay the same length and line up by index.
                graphIterator.remove();
                continue;
            }

            edgeList.add(edges);
            nodeList.add(nodes);
        }

        ListIterator<List<TSEEdge>> edgeIterator;
        ListIterator<List<TSENode>> nodeIterator;
        // The three iterators advance together; this relies on every graph left in the list having
        // exactly one node list and one edge list.
        graphIterator = graphs.listIterator();
        nodeIterator = nodeList.listIterator();
        edgeIterator = edgeList.listIterator();

        //hide all the previously obtained selected objects
        while (graphIterator.hasNext()) {
            hide(graphIterator.next(),
                    nodeIterator.next(),
                    edgeIterator.next());
        }
    }


    /**
     * Unhides all hidden items in {@link TSEGraph} and its child graphs.
     */
    public void unhideAll() {
        // Without a graph manager there is nothing to unhide, so the call does nothing.
        if (graphManager == null) return;

        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        List<TSEGraph> graphs = new ObjectList();
        // Unlike hideSelected, this passes true, so the graph list is built with the other option
        // of buildAllNestedGraphList, and hidden graphs can be reached.
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, true);

        //add the main display graph to the list as well
        graphs.add(0, mainDisplayGraph);

        Iterator<TSEGraph> graphIterator = graphs.iterator();
        List<TSEEdge> edgeList;
        List<TSENode> nodeList;
        List<List<TSEEdge>> edges = new Vector<List<TSEEdge>>();
        List<List<TSENode>> nodes = new Vector<List<TSENode>>();
        TSEGraph graph;

        //get hidden items of all nested graphs
        while (graphIterator.hasNext()) {
            edgeList = new Vector<TSEEdge>();
            nodeList = new Vector<TSENode>();
            graph = graphIterator.next();
            // getHiddenObjects stores its results in shared result lists, so they are copied at
            // once before the next graph overwrites them.
            getHiddenObjects(graph);
            nodeList.addAll(getResultNodeList());
            edgeList.addAll(getResultEdgeList());

            //do not include graphs with no hidden items
            if (edgeList.size() == 0 && nodeList.size() == 0) {
                // Removing graphs that have nothing hidden keeps the graph, node and edge lists
                // aligned one-to-one for the loop below.
                graphIterator.remove();
                continue;
            }

            edges.add(edgeList);
            nodes.add(nodeList);
        }

        Iterator<List<TSEEdge>> edgeIterator;
        Iterator<List<TSENode>> nodeIterator;
        graphIterator = graphs.iterator();
        nodeIterator = nodes.iterator();
        edgeIterator = edges.iterator();

        //show all the objects collected from all the graphs
        while (graphIterator.hasNext()) {
            // Only the graphs kept by the collection loop above are unhidden, one matching node
            // list and edge list each.
            unhide(graphIterator.next(),
                    nodeIterator.next(),
                    edgeIterator.next(), true);
        }
    }


    protected void performHide(List nodeList, List edgeList) {
        Iterator nodeIterator;

        // Hide marks are switched off around the base hide and switched back on afterwards, but
        // only on the nodes that actually had them on.
        List<TSENode> nodes = disableHideMarks(nodeList, edgeList);
        // The original lists are passed to the base class; the returned list only records which
        // UIs need their mark turned back on.
        super.performHide(nodeList, edgeList);

        //enable the hide marks again
        nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            TSENodeUI ui = (TSENodeUI) ((TSENode) nodeIterator.next()).getUI();
            if (ui != null) {
                ui.setDrawHideMark(true);
            }
        }
    }


    protected void performUnhide(List nodeList, List edgeList) {
        Iterator nodeIterator;
        // Unhiding handles hide marks the same way as performHide: off around the base call, then
        // back on for the nodes that had them.
        List<TSENode> nodes = disableHideMarks(nodeList, edgeList);
        super.performUnhide(nodeList, edgeList);

        //enable the hide marks again
        nodeIterator = nodes.iterator();
        while (nodeIterator.hasNext()) {
            TSENodeUI ui = (TSENodeUI) ((TSENode) nodeIterator.next()).getUI();
            if (ui != null) {
                ui.setDrawHideMark(true);
            }
        }
    }


    /**
     * Iterates through node and edge lists and disables the hide marks of the
     * UIs of the nodes and of the edges' end nodes.
     *
     * @param nodeList The list of nodes to disable hiding marks for
     * @param edgeList The list of edges whose end nodes get their hiding marks disabled
     * @return The nodes whose hiding marks were disabled
     */
    private List<TSENode> disableHideMarks(List nodeList, List edgeList) {
        // Nodes whose hide mark is already off are not added, so only marks this method turned off
        // get turned back on later.
        Iterator nodeIterator = nodeList.iterator();
        Iterator edgeIterator = edgeList.iterator();
        ObjectList nodes = new ObjectList();
        TSEdge edge;
        TSENode node;
        TSENodeUI ui;


        //setting whether the hide mark should be drawn for the node's ui
        while (nodeIterator.hasNext()) {
            node = (TSENode) nodeIterator.next();
            ui = (TSENodeUI) node.getUI();

            if (ui != null) {
                if (ui.getDrawHideMark()) {
                    ui.setDrawHideMark(false);
                    nodes.add(node);
                }
            }
        }

        //do the same for connected nodes
        while (edgeIterator.hasNext()) {
            edge = (TSEEdge) edgeIterator.next();

            // Both end nodes of every edge are handled; a node reached through several edges is
            // added only once, because its mark is already off the second time.
            node = (TSENode) edge.getTargetNode();
            if (node != null) {
                ui = (TSENodeUI) node.getUI();
                if (ui != null) {
                    if (ui.getDrawHideMark()) {
                        ui.setDrawHideMark(false);
                        nodes.add(node);
                    }
                }
            }

            node = (TSENode) edge.getSourceNode();
            if (node != null) {
                ui = (TSENodeUI) node.getUI();
                if (ui != null) {
                    if (ui.getDrawHideMark()) {
                        ui.setDrawHideMark(false);
                        nodes.add(node);
                    }
                }
            }
        }

        return nodes;
    }

}
