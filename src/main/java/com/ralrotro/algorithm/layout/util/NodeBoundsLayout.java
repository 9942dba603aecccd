package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSGraph;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * This class implements a node bounds layout algorithm class.
 */

public class NodeBoundsLayout extends LayoutAlgorithmBase {
    /**
     * Executes the layout algorithm on the current <code>NodeBoundsSettings</code> object and
     * updates the node bounds.
     */
    protected void execute() {
        NodeBoundsSettings input = (NodeBoundsSettings) getData();
        List nodes = null;
        if (input.getNodes() != null) {
            nodes = input.getNodes();
        }
        else {
            nodes = ((TSGraph) input.getGraph()).nodes();
        }
        // Keeps one rectangle per node in the same order as nodes.
        List rectangles = new Vector(nodes.size());
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            rectangles.add(node.getLocalBounds());
        }
        // The settings' scale becomes the compaction margin, so a larger scale leaves more space
        // between nodes.
        RectangleCompactionInput rectCompactionInput = new RectangleCompactionInput();
        rectCompactionInput.setMargin(input.getScale());
        rectCompactionInput.setRectangles(rectangles);
        LayoutAlgorithm algorithm = new RectangleCompactionAlgorithm();
        algorithm.setInput(rectCompactionInput);
        // Compaction moves the rectangles returned by getLocalBounds; the loop below writes them
        // back only for expanded nodes.
        algorithm.run();
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            TSDNode node = (TSDNode) iter.next();
            if (node.isExpanded()) {
                // Reassigns the node's current local bounds through the internal setter so the
                // node registers the compacted bounds.
                node.setLocalBoundsInternal(node.getLocalBounds());
            }
        }
        // If a graph object was supplied, then update it
        // for the newly computed bounds.
        if (input.getGraph() != null) {
            input.getGraph().updateBounds();
        }
    }
}
