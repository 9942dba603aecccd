/*
 * Runs RectangleCompactionLayout over node local bounds, then writes bounds back for expanded
 * nodes and refreshes the graph. run takes the input's node list, or every drawing graph node when
 * the list is null. It passes their local bounds with the input scale in NodeBoundsParams.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.algorithm.AbstractDrawingGraphAlgorithm;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSConstRect;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class BasicLayoutAlgorithm
extends AbstractDrawingGraphAlgorithm {
    protected void run() throws CloneNotSupportedException {
        BasicLayoutInput input = (BasicLayoutInput)this.getInput();
        List nodes = null;
        if (input.getNodes() != null) {
            nodes = input.getNodes();
        } else {
            // With no node list, the drawing graph must be set.
            nodes = input.getDrawingGraph().nodes();
        }
        Iterator i = null;
        Vector<TSConstRect> rects = new Vector<TSConstRect>(nodes.size());
        i = nodes.iterator();
        while (i.hasNext()) {
            TSDNode node = (TSDNode)i.next();
            rects.add(node.getLocalBounds());
        }
        NodeBoundsParams params = new NodeBoundsParams();
        params.setScale(input.getScale());
        params.setNodes(rects);
        Algorithm alg = new RectangleCompactionLayout();
        alg.setInput(params);
        alg.execute();
        i = nodes.iterator();
        while (i.hasNext()) {
            TSDNode node = (TSDNode)i.next();
            // Only expanded nodes get setLocalBoundsInternal, fed with what getLocalBounds now
            // returns.
            if (!node.isExpanded()) continue;
            node.setLocalBoundsInternal(node.getLocalBounds());
        }
        // With an explicit node list the drawing graph may be null.
        if (input.getDrawingGraph() != null) {
            input.getDrawingGraph().updateBounds();
        }
    }
}
