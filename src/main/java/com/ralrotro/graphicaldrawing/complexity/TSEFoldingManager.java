package com.ralrotro.graphicaldrawing.complexity;

import com.ralrotro.drawing.complexity.TSFoldingManager;
import com.ralrotro.drawing.complexity.TSHidingManager;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graphicaldrawing.TSEGraph;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.graphicaldrawing.TSENode;
import com.ralrotro.graphicaldrawing.awt.TSEImage;
import com.ralrotro.graphicaldrawing.ui.TSEImageNodeUI;
import com.ralrotro.graphicaldrawing.ui.TSENodeUI;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Folding manager for TSEGraph drawings: it creates folder nodes from selections and removes them
 * again when unfolding.
 */
public class TSEFoldingManager extends TSFoldingManager {

    /**
     * The folder node UI.
     */
    TSENodeUI folderUI;


    /**
     * Constructs an instance on the {@link TSEGraphManager}.
     *
     * @param graphManager The graph manager.
     */
    public TSEFoldingManager(TSEGraphManager graphManager) {
        super(graphManager);

    }


    protected void reset() {
        // The hiding manager is looked up again for the current graph manager before the base
        // reset, so the base class works with the manager of this graph manager.
        hidingManager = TSHidingManager.getManager(getGraphManager());
        super.reset();
    }


    /**
     * Returns true if {@link TSEGraph} which is a part of the current
     * {@link TSEGraphManager} has selected folder nodes in it.
     *
     * @param graph The graph to check nodes' selected state in
     * @return True if there are selected folder nodes inside.
     */
    public static boolean hasSelectedFolderNodes(TSEGraph graph) {
        // Stops at the first folder node found among the graph's selected nodes; an empty
        // selection returns false.
        Iterator<TSENode> nodeIterator;
        boolean result = false;
        nodeIterator = graph.selectedNodes().iterator();


        while (!result && nodeIterator.hasNext()) {
            result = TSFoldingManager.isFolderNode(nodeIterator.next());
        }


        return result;
    }


    /**
     * Returns true if one or more of the {@link TSEGraph graphs} which are a
     * part of the current {@link TSEGraphManager graph manager} have
     * selected folder nodes in them.
     *
     * @return True if there are selected folder nodes inside.
     */
    public boolean hasSelectedFolderNodes() {
        // Searches every graph reachable from the graph manager and returns as soon as one has a
        // selected folder node.
        Iterator<TSEGraph> graphIterator = ((TSEGraphManager) getGraphManager()).reachableGraphList().iterator();
        TSEGraph graph;


        while (graphIterator.hasNext()) {
            graph = graphIterator.next();

            if (hasSelectedFolderNodes(graph)) {
                return true;
            }
        }

        return false;
    }


    /**
     * Folds all currently selected nodes into a folder node.
     */
    public void foldSelected() {
        // Without a graph manager there are no graphs to fold, so the call does nothing.
        if (graphManager == null) return;

        TSENode folder;
        TSEGraph graph;
        List<TSENode> selectedNodes; //currently selected nodes

        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        // The main display graph is put at the front of the list after the nested graphs are
        // collected, so it is processed first.
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);
        graphs.add(0, mainDisplayGraph);
        Iterator<TSEGraph> graphIterator = graphs.iterator();

        //get currently selected nodes
        while (graphIterator.hasNext()) {
            graph = graphIterator.next();

            // The selection is copied because fold() moves these nodes into the new child graph,
            // which would change the live selection being read.
            selectedNodes = new Vector<TSENode>(graph.selectedNodes());
            if (!selectedNodes.isEmpty()) {
                //add a folder node
                folder = (TSENode) graph.addNode();
                folder.setSize(folder.getDefaultWidth(), folder.getDefaultHeight());
                folder.setTag("Folder");
                folder.setUI(getFolderUI());
                // Each folder gets a fresh graph from the manager as the graph its selected nodes
                // are folded into.
                fold(folder, (TSEGraph) graphManager.addGraph(), selectedNodes, true);
            }
        }
    }


    /**
     * Unfolds all folder nodes in the current {@link TSEGraphManager graph manager}.
     */
    public void unfoldAll() {
        // Without a graph manager there are no folders to unfold, so the call does nothing.
        if (graphManager == null) return;

        TSEGraph graph;
        TSEGraph nestedGraph;
        TSENode folder;
        Iterator<TSENode> folderIterator;
        List<TSENode> folders = new Vector<TSENode>();

        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        graphs.add(mainDisplayGraph);
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);

        // The list is used as a work queue: graphs taken from the front may add more graphs at the
        // back, so folders nested inside folders are also found.
        while (!graphs.isEmpty()) {
            //collect the folder nodes
            graph = graphs.remove(0);
            folderIterator = graph.nodes().iterator();
            while (folderIterator.hasNext()) {
                folder = folderIterator.next();
                if (folder.isFolderNode()) {
                    //make sure to search through unnested nodes of the parent node
                    if (folder.getChildGraph() != null && !TSNestingManager.isNested((TSEGraph) folder.getChildGraph())) {
                        nestedGraph = (TSEGraph) folder.getChildGraph();
                        graphs.add(nestedGraph);
                        TSNestingManager.buildAllNestedGraphList(nestedGraph, graphs, false);
                    }
                    folders.add(folder);
                }
            }
        }

        // Folders are collected first and unfolded afterwards, so no graph's node list is changed
        // while it is being iterated.
        folderIterator = folders.iterator();

        //unfold the collected folder nodes
        while (folderIterator.hasNext()) {
            folder = folderIterator.next();
            unfold(folder, true);
            //delete the folder node from the parent's graph
            if (folder.isOwned()) {
                // A folder is removed from its owner graph only if it still has one, so removal is
                // skipped for an unowned folder.
                folder.getOwnerGraph().remove(folder);
            }

            //if the folder's child graph was selected, select the main display graph
            if (((TSEGraph) folder.getChildGraph()).isSelected()) {
                ((TSEGraph) graphManager.getMainDisplayGraph()).setSelected(true);
            }
            // The folder's child graph is removed last, after its selection state has been read on
            // the line above.
            graphManager.remove(folder.getChildGraph());
        }
    }


    /**
     * Unfolds all folder nodes that are currently selected in the
     * graph manager.
     */
    public void unfoldSelected() {
        // Without a graph manager there is no selection to unfold, so the call does nothing.
        if (graphManager == null) return;

        TSEGraph graph;
        TSENode folder;
        Iterator<TSENode> folderIterator;
        List<TSENode> folders = new Vector<TSENode>();

        TSEGraph mainDisplayGraph = (TSEGraph) graphManager.getMainDisplayGraph();
        List<TSEGraph> graphs = new Vector<TSEGraph>();
        graphs.add(mainDisplayGraph);
        TSNestingManager.buildAllNestedGraphList(mainDisplayGraph, graphs, false);

        while (!graphs.isEmpty()) {
            //get currently selected nodes
            graph = graphs.remove(0);
            // Only selected nodes are examined here, and folders inside folders are not queued, so
            // only the selected folders in the collected graphs are unfolded.
            folderIterator = graph.selectedNodes().iterator();
            while (folderIterator.hasNext()) {
                folder = folderIterator.next();
                //get selected folder nodes
                if (folder.isFolderNode()) {
                    folders.add(folder);
                }
            }
        }

        // Unfolding happens after collection so the selected-node iterators are never used on a
        // graph that is changing.
        folderIterator = folders.iterator();

        //unfold the selected folder nodes
        while (folderIterator.hasNext()) {
            folder = folderIterator.next();
            unfold(folder, true);
            //delete the folder node from the parent's graph
            if (folder.isOwned()) {
                folder.getOwnerGraph().remove(folder);
            }

            //if the folder's child graph was selected, select the main display graph
            if (((TSEGraph) folder.getChildGraph()).isSelected()) {
                ((TSEGraph) graphManager.getMainDisplayGraph()).setSelected(true);
            }
            graphManager.remove(folder.getChildGraph());
        }
    }


    /**
     * Returns a copy of the UI for the folder nodes.
     */
    public TSENodeUI getFolderUI() {
        // The default folder UI is built on first use and kept for later calls.
        if (folderUI == null) {
            TSEImageNodeUI ui = new TSEImageNodeUI();
            ui.setImage(new TSEImage(TSEFoldingManager.class, "images/folder.gif"));
            ui.setDrawChildGraphMark(false);
            folderUI = ui;
        }

        // A clone is returned so each folder node gets its own UI object and changes to one node's
        // UI do not affect the shared template.
        return (TSENodeUI) folderUI.clone();
    }


    /**
     * Sets the UI for the folder nodes.
     *
     * @param folderUI The new folder UI.
     */
    public void setFolderUI(TSENodeUI folderUI) {
        // A null UI is ignored, so the current or default folder UI stays in place.
        if (folderUI != null) {
            this.folderUI = folderUI;
        }
    }

}
