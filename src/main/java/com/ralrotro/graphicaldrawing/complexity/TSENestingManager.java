package com.ralrotro.graphicaldrawing.complexity;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.complexity.TSExpandedNodeExtension;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEvent;
import com.ralrotro.drawing.complexity.event.TSComplexityChangeEventData;
import com.ralrotro.drawing.geometry.TSConstPoint;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.TSEObjectUI;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.graphicaldrawing.ui.TSEAnnotatedUI;
import com.ralrotro.graphicaldrawing.ui.TSEChildGraphUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSEDefaultNodeUI;
import com.ralrotro.graphicaldrawing.ui.TSEEdgeUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;
import com.ralrotro.util.TSLicenseRuntimeException;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * This class represents a nesting manager complexity management abstraction
 * for {@link TSEGraph}.
 * <p>
 * <p>
 * One advantage of the visual abstraction provided by graph nesting
 * management is that it allows users to convey structural information about
 * the graph separately from the structural information within the nested
 * graphs. For example, a user may only be interested in seeing relationships
 * between groups of nodes and does not want to be distracted with the detailed
 * information pertaining to the interiors of the groups. In addition,
 * community groups within the original graph can be represented by a single
 * "meta-node". Users may toggle between expanding meta-nodes and contracting
 * them.
 *
 */
public class TSENestingManager extends TSNestingManager {

    /**
     * This UI is applied to a node when it becomes expanded. This default UI is a child graph UI
     */
    TSENodeUI childGraphUI = new TSEChildGraphUI();

    /**
     * Constructs an instance on the specified graph manager
     *
     * @param graphManager A pointer to the {@link TSEGraphManager}
     */
    public TSENestingManager(TSEGraphManager graphManager) {
        // The default meta-edge UI is set up right after construction: a default edge UI with a
        // gray line and blue when selected.
        super(graphManager);
        setCurrentMetaEdgeUI(new TSEDefaultEdgeUI());
        getCurrentMetaEdgeUI().setLineColor(TSEColor.gray);
        getCurrentMetaEdgeUI().setSelectedColor(TSEColor.blue);

    }


    /**
     * This method expands the meta-node, by replacing the node representation
     * in the main display graph by its child graph.
     *
     * @param metaNode the node to expand.
     * @return true if node is expanded.
     */
    public boolean expandNode(final TSDNode metaNode) {

        TSENode node = (TSENode) metaNode;
        //save the node's center for later restore
        TSConstPoint center = metaNode.getLocalCenter();

        // Events are suppressed during expansion and the UI swap; the earlier firing state is
        // saved so it can be put back, not just turned on.
        boolean firingEvents = node.getOwnerGraph().isFiringEvents();
        node.getOwnerGraph().setFireEvents(false);

        boolean result = false;

        try {
            // If a license exception is thrown, the firing state is restored before it is passed
            // on, so the owner graph is not left silent.
            result = super.expandNode(node);
        }
        catch (TSLicenseRuntimeException licExc) {
            node.getOwnerGraph().setFireEvents(firingEvents);
            throw licExc;
        }

        //switch out UIs before the event is fired
        if (result && !(node.getUI() instanceof TSEChildGraphUI)) {
            // Records whether the flag bit 0x1000000 was already set, so the code below clears it
            // only if it was set here.
            boolean sizeChangeable = (node.getResizability() & 0x1000000) != 0;
            //disable resizability
            int res = node.getResizability() | 0x1000000;
            node.setResizability(res);

            if (node.getOriginalUI() != null) {
                TSEObjectUI currUI = node.getUI();
                // When an original UI exists, the two UIs trade places, so collapsing later can
                // swap them back.
                node.setUI(node.getOriginalUI());
                node.setOriginalUI(currUI);
            } else {
                node.setOriginalUI(node.getUI());
                // The child graph UI is cloned so expanded nodes do not share one UI object.
                node.setUI((TSENodeUI) getChildGraphUI().clone());
            }

            // The center saved before expansion is put back, so the node stays in place after the
            // UI and size change.
            node.setLocalCenter(center);

            //restore the resizeability
            if (!sizeChangeable) {
                res = node.getResizability() & ~0x1000000;
                node.setResizability(res);
            }

        }

        // Firing is restored before the event below is sent, so listeners receive it whenever
        // firing was on before.
        node.getOwnerGraph().setFireEvents(firingEvents);

        if (result) {
            //notify the listeners of the expansion
            node.getOwnerGraph().fireEvent(new TSComplexityChangeEvent(
                    1L,
                    new TSComplexityChangeEventData(node, null, null)));
        }

        return result;
    }


    /**
     * Creates a new expanded node extension.
     *
     * @param node The node which will provide an extension.
     */
    public TSExpandedNodeExtension newExpandedNodeExtension(TSDNode node) {
        // Returns this package's extension so the node's resizability is saved and restored on
        // expansion; the node must be a TSENode.
        return new TSEExpandedNodeExtension((TSENode) node, (TSEGraphManager) graphManager);
    }


    /**
     * This method is called whenever the bounds of a child graph change.
     * For annotated node UIs it also recalculates the text.
     *
     * @param parent The parent node.
     */
    public void updateOnNestedGraphBoundsChange(final TSENode parent) {

        // Both branches call the base method; the extra text update happens only when the owner
        // graph has a transform to the main display graph.
        if (((TSEGraph) parent.getOwner()).getLocalToMainDisplayGraphTransform() == null) {
            super.updateOnNestedGraphBoundsChange(parent);
        } else {
            super.updateOnNestedGraphBoundsChange(parent);

            // This statement is important for recalculating the text location
            if ((parent.getUI() instanceof TSEAnnotatedUI) &&
                    (parent.getTag() != null)) {
                // The text is passed in again so the annotated UI recalculates where it places the
                // text after the bounds change.
                TSEAnnotatedUI tui = (TSEAnnotatedUI) parent.getUI();
                tui.onTextChanged(parent.getText());
            }
        }
    }


    public boolean collapseNode(TSDNode metaNode) {
        boolean result;

        // The UI is switched back only after the base collapse succeeds and only if the node still
        // has a child graph UI.
        result = super.collapseNode(metaNode);

        //switch the UIs
        TSENode node = (TSENode) metaNode;

        if (result && (node.getUI() instanceof TSEChildGraphUI)) {
            boolean firingEvents = node.getOwnerGraph().isFiringEvents();
            node.getOwnerGraph().setFireEvents(false);

            // As in expandNode, the existing state of bit 0x1000000 is recorded so it is cleared
            // afterwards only when it was set here.
            boolean sizeChangeable = (node.getResizability() & 0x1000000) != 0;

            //disable resizability
            int res = node.getResizability() | 0x1000000;
            node.setResizability(res);


            //save the center
            TSConstPoint center = node.getLocalCenter();


            if (node.getOriginalUI() != null) {
                TSEObjectUI currUI = node.getUI();
                node.setUI(node.getOriginalUI());
                node.setOriginalUI(currUI);
            } else {
                node.setOriginalUI(node.getUI());
                // With no saved original UI, the collapsed node gets a new default node UI.
                node.setUI(new TSEDefaultNodeUI());
            }

            //restore the center
            node.setLocalCenter(center);

            //restore the resizeability
            if (!sizeChangeable) {
                res = node.getResizability() & ~0x1000000;
                node.setResizability(res);
            }


            // Firing is restored only inside this branch; when no UI swap happens, firing was
            // never turned off.
            node.getOwnerGraph().setFireEvents(firingEvents);
        }

        return result;
    }


    /**
     * Expand any selected meta-nodes.
     */
    public void expandSelected() {

        if (graphManager == null) return;

        List<TSENode> list = new Vector<TSENode>();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        TSGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        // The graph list comes in an order where outer graphs come before the graphs nested in
        // them, which the reverse loop below depends on.
        mainDisplayGraph.buildAllChildGraphList(graphs);
        TSENode parentNode;
        TSEGraph graph;

        //find all selected, not expanded parent nodes of the nested graphs
        for (Iterator<TSEGraph> graphIterator = graphs.iterator(); graphIterator.hasNext(); ) {
            graph = graphIterator.next();
            if (graph.getParent() instanceof TSENode) {
                parentNode = (TSENode) graph.getParent();
                if (parentNode.isSelected()) {
                    if (!parentNode.isExpanded()) {
                        list.add(parentNode);
                    }
                }
            }
        }

        //iterate in the opposite direction to enable expansion
        //starting from innermost nested graphs
        for (ListIterator<TSENode> parentNodeIterator = list.listIterator(list.size());
             parentNodeIterator.hasPrevious(); ) {

            // Walking the list backwards expands the innermost parent nodes first, before their
            // enclosing nodes.
            expand(parentNodeIterator.previous());
        }

    }


    /**
     * Expand all meta-nodes in the graph manager.
     */
    public void expandAll() {
        if (graphManager == null) return;

        List<TSENode> list = new Vector<TSENode>();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        TSGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        // Same order as in expandSelected: the list is walked backwards below so inner parent
        // nodes are expanded first.
        mainDisplayGraph.buildAllChildGraphList(graphs);
        TSENode parentNode;
        TSEGraph graph;

        //find all not expanded parent nodes of the nested graphs
        for (Iterator<TSEGraph> graphIterator = graphs.iterator(); graphIterator.hasNext(); ) {
            graph = graphIterator.next();
            if (graph.getParent() instanceof TSENode) {
                parentNode = (TSENode) graph.getParent();
                if (!parentNode.isExpanded()) {
                    list.add(parentNode);
                }
            }
        }

        //iterate in the opposite direction to enable expansion
        //starting from innermost nested graphs
        for (ListIterator<TSENode> parentNodeIterator = list.listIterator(list.size());
             parentNodeIterator.hasPrevious(); ) {

            expand(parentNodeIterator.previous());
        }
    }


    /**
     * Collapse any selected meta-nodes.
     */
    public void collapseSelected() {
        if (graphManager == null) return;

        List<TSENode> list = new Vector<TSENode>();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        // Collapsing goes front to back, outer parents first, the reverse of the expand order.
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);
        TSEGraph graph;
        TSENode parentNode;


        for (Iterator<TSEGraph> graphIterator = graphs.iterator(); graphIterator.hasNext(); ) {
            graph = graphIterator.next();
            if (graph.getParent() instanceof TSENode) {
                parentNode = (TSENode) graph.getParent();
                if (parentNode.isSelected()) {
                    // Selected parents are collected whether or not they are expanded; collapse()
                    // is left to deal with ones that are already collapsed.
                    list.add(parentNode);
                }
            }
        }

        //collapse the collected parent nodes
        for (Iterator<TSENode> parentNodeIterator = list.iterator(); parentNodeIterator.hasNext(); ) {
            collapse(parentNodeIterator.next());
        }

    }


    /**
     * Collapse all meta-nodes in the graph manager.
     */
    public void collapseAll() {
        if (graphManager == null) return;

        List<TSENode> list = new Vector<TSENode>();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);
        TSEGraph graph;
        TSENode parentNode;


        for (Iterator<TSEGraph> graphIterator = graphs.iterator(); graphIterator.hasNext(); ) {
            graph = graphIterator.next();
            if (graph.getParent() instanceof TSENode) {
                parentNode = (TSENode) graph.getParent();
                // Every parent node is collected, expanded or not.
                list.add(parentNode);
            }
        }

        //collapse the collected parent nodes
        for (Iterator<TSENode> parentNodeIterator = list.iterator(); parentNodeIterator.hasNext(); ) {
            collapse(parentNodeIterator.next());
        }

    }


    /**
     * Returns true if {@link TSEGraph} which is a part of the current
     * {@link TSEGraphManager} has selected nodes whose child graph is visible in it.
     * Used to ensure if there are nodes to collapse they exist.
     *
     * @param graph The graph to check nodes' selected state in
     * @return True if there are selected expanded nodes inside.
     */
    public static boolean hasSelectedExpandedNodes(TSEGraph graph) {
        boolean result = false;

        if (graph != null) {
            Iterator<TSENode> nodeIterator;
            nodeIterator = graph.selectedNodes().iterator();

            while (!result && nodeIterator.hasNext()) {
                // Stops at the first expanded node; a null graph or an empty selection gives
                // false.
                result = nodeIterator.next().isExpanded();
            }
        }
        return result;
    }


    /**
     * Returns true if {@link TSEGraph} which is a part of the current
     * {@link TSEGraphManager} has selected collapsed nodes in it.
     * Used to ensure if there are nodes to expand they exist.
     *
     * @param graph The graph to check nodes' selected state in
     * @return True if there are selected collapsed nodes inside.
     */
    public static boolean hasSelectedCollapsedNodes(TSEGraph graph) {
        boolean result = false;

        if (graph != null) {
            Iterator<TSENode> nodeIterator;
            nodeIterator = graph.selectedNodes().iterator();

            while (!result && nodeIterator.hasNext()) {
                // Stops at the first collapsed node; a null graph or an empty selection gives
                // false.
                result = nodeIterator.next().isCollapsed();
            }
        }
        return result;
    }


    /**
     * Returns true if one or more of the {@link TSEGraph Graphs} which are a
     * part of the current {@link TSEGraphManager} have selected TSENodes whose
     * child graph is visible in them. Used to ensure if there are nodes to
     * collapse they exist.
     *
     * @return True if there are selected expanded nodes inside.
     */
    public boolean hasSelectedExpandedNodes() {
        // Returns true as soon as any reachable graph has a selected expanded node.
        Iterator<TSEGraph> graphIterator = ((TSEGraphManager) graphManager).reachableGraphList().iterator();
        TSEGraph graph;


        while (graphIterator.hasNext()) {
            graph = graphIterator.next();
            if (hasSelectedExpandedNodes(graph)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns true if one or more of the {@link TSEGraph Graphs} which are a
     * part of the current {@link TSEGraphManager} have selected collapsed
     * TSENodes in them. Used to ensure if there are nodes to expand they exist.
     *
     * @return True if there are selected collapsed nodes inside.
     */
    public boolean hasSelectedCollapsedNodes() {
        // Returns true as soon as any reachable graph has a selected collapsed node.
        Iterator<TSEGraph> graphIterator = ((TSEGraphManager) graphManager).reachableGraphList().iterator();
        TSEGraph graph;


        while (graphIterator.hasNext()) {
            graph = graphIterator.next();
            if (hasSelectedCollapsedNodes(graph)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Returns the UI applied to nodes when their child graphs become visible.
     *
     * @return The UI applied to nodes when their child graphs become visible.
     */
    public TSENodeUI getChildGraphUI() {
        // This is the shared template; expandNode applies clones of it, never this object itself.
        return childGraphUI;
    }


    /**
     * Sets the UI applied to nodes when their child graphs become visible.
     *
     * @param newChildGraphUI The UI applied to nodes when their child graphs become visible.
     */
    public void setChildGraphUI(TSENodeUI newChildGraphUI) {
        // A null UI is ignored, so there is always a child graph UI available to clone.
        if (newChildGraphUI != null) {
            childGraphUI = newChildGraphUI;
        }
    }


    /**
     * Sets the UI applied to edges when they are created as meta-edges.
     *
     * @param newEdgeUI The UI applied to meta-edges.
     */
    public void setCurrentMetaEdgeUI(TSEEdgeUI newEdgeUI) {
        // Unlike the other setters, null is accepted here; the constructor's calls on this UI
        // would then fail with a null pointer.
        this.currentMetaEdgeUI = newEdgeUI;
    }

    /**
     * The ui to use when creating new meta-edges
     */
    TSEEdgeUI currentMetaEdgeUI;

    /**
     * Returns the currently selected meta-edge UI.
     */
    public TSEEdgeUI getCurrentMetaEdgeUI() {
        return currentMetaEdgeUI;
    }
}
