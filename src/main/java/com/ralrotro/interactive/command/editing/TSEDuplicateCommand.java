/*
 * Copies the selected nodes into the graphs that hold them, shifted by OFFSET, then copies each
 * selected edge whose two ends were both copied. It keeps the node copies, their graphs and the
 * edge copies in lists. Undo and redo then move those same objects out of and back into their
 * graphs instead of making new ones.
 */
package com.ralrotro.interactive.command.editing;

import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.graph.TSNode;
import com.ralrotro.graphicaldrawing.TSEGraphManager;
import com.ralrotro.interactive.command.TSCommand;
import com.ralrotro.util.option.TSOptionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Duplicates the selected nodes of a graph manager, each in its own graph,
 * with their size and tag, placed OFFSET world units to the right of and
 * below the original, and the selected edges between them. Undo removes the
 * copies; redo inserts them again.
 */
public class TSEDuplicateCommand extends TSCommand {

    /**
     * The distance in world units between an object and its copy.
     */
    public static final double OFFSET = 20;

    TSEGraphManager graphManager;

    TSOptionData options;

    List newNodes = new ArrayList();

    List newEdges = new ArrayList();

    /**
     * The graph of each new node, in the order of newNodes.
     */
    List nodeGraphs = new ArrayList();

    public TSEDuplicateCommand(TSEGraphManager graphManager, TSOptionData options) {
        this.graphManager = graphManager;
        this.options = options;
    }

    protected void doAction() throws Throwable {
        // Maps each original node to its copy, so an edge is copied only when both its ends were
        // selected nodes; an edge to an unselected node is skipped.
        Map copies = new HashMap();
        for (Iterator it = graphManager.selectedNodes().iterator(); it.hasNext();) {
            TSDNode node = (TSDNode) it.next();
            TSDNode copy = (TSDNode) node.getOwnerGraph().addNode();
            // Shifts right and down in world units, with y growing upward. Bounds left 0, bottom
            // 0, right 40, top 30 give a copy at left 20, bottom -20, right 60, top 10, the same
            // size.
            copy.setBounds(node.getLeft() + OFFSET, node.getBottom() - OFFSET,
                node.getRight() + OFFSET, node.getTop() - OFFSET);
            copy.setTag(node.getTag());
            copies.put(node, copy);
            newNodes.add(copy);
            // Kept in step with newNodes so redo has each copy's graph without asking the copy.
            nodeGraphs.add(node.getOwnerGraph());
        }
        for (Iterator it = graphManager.selectedEdges(false).iterator(); it.hasNext();) {
            TSEdge edge = (TSEdge) it.next();
            TSNode source = (TSNode) copies.get(edge.getSourceNode());
            TSNode target = (TSNode) copies.get(edge.getTargetNode());
            if (source != null && target != null) {
                TSEdge copy = source.getOwnerGraph().addEdge(source, target);
                copy.setTag(edge.getTag());
                newEdges.add(copy);
            }
        }
    }

    protected void undoAction() throws Throwable {
        // Edges go before nodes, the reverse of redo, where the copies are inserted first so each
        // edge's source node has an owner graph again.
        for (Iterator it = newEdges.iterator(); it.hasNext();) {
            TSEdge edge = (TSEdge) it.next();
            edge.getOwnerGraph().remove(edge);
        }
        for (Iterator it = newNodes.iterator(); it.hasNext();) {
            TSNode node = (TSNode) it.next();
            node.getOwnerGraph().remove(node);
        }
    }

    protected void redoAction() throws Throwable {
        for (int i = 0; i < newNodes.size(); i++) {
            ((TSGraph) nodeGraphs.get(i)).insert((TSNode) newNodes.get(i));
        }
        for (Iterator it = newEdges.iterator(); it.hasNext();) {
            TSEdge edge = (TSEdge) it.next();
            edge.getSourceNode().getOwnerGraph().insert(edge);
        }
    }
}
