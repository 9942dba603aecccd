/*
 * Packs the owner graphs of this graph's nodes into a grid and then moves each node to its owner
 * graph's new center. If an exact location constraint exists, the owner graph of the first
 * constrained node serves as the reference: its center is recorded before packing, and every node
 * is shifted by however far that center moved, so the reference keeps its original position.
 * Without any such constraint the shift is zero. Every node's utility object must be a NodeData,
 * or the casts fail.
 */
package com.ralrotro.algorithm.layout.grid;

import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.util.GraphComponentPacker;
import com.ralrotro.algorithm.layout.util.NodeData;
import com.ralrotro.algorithm.layout.util.PackingOptions;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.geometry.TSRect;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSConstraint;
import com.ralrotro.service.layout.TSExactLocationConstraint;

import java.util.List;
import java.util.Vector;

/**
 * This class packs the graphs of the nodes into a grid. The graph of the first node with an exact location constraint keeps its
 * original center.
 * <p>
 * Accepts an ExactLocationGridOptions object as the options.
 *
 */
public class ExactLocationGridLayout extends OrthogonalEdgeRouter {

    /**
     * Executes the exact location grid layout algorithm.
     */
    public void execute() {

        TSDGraph graph = this.getGraph();
        ExactLocationGridOptions options = (ExactLocationGridOptions)this.getOptions();
        AbstractConstraintEventHandler service = options.getService();
        // Use the graph of the first exact location constraint node as the reference.
        TSDNode constraintNode = null;
        TSDGraph fullGraph = null;
        // These hold the reference graph's center until packing has run, and then become the
        // offset added to every node.
        double minX = 0, minY = 0;
        if (service != null) {
            for (TSConstraint constraint : (List<TSConstraint>)service.getConstraints()) {
                if (constraint instanceof TSExactLocationConstraint) {
                    TSDNode node = (TSDNode)((TSExactLocationConstraint)constraint).getNode();
                    // Only the first exact location constraint picks the reference, and only
                    // constraints on that same node are marked fulfilled.
                    if (constraintNode == null) {
                        constraintNode = node;
                        fullGraph = (TSDGraph)((NodeData)node.getUtilityObject()).getOwnerGraph();
                        minX = fullGraph.getLocalCenterX();
                        minY = fullGraph.getLocalCenterY();
                    }
                    if (node == constraintNode) {
                        constraint.setFulfilled(true);
                    }
                }
            }
        }
        // Collect graphs and rectangles.
        List graphs = new Vector();
        // Filled in the same node order as graphs, so entry i of rects pairs with entry i of
        // graphs.
        TSRect[] rects = new TSRect[((TSGraph)graph).nodes().size()];
        int index = 0;
        for (TSDNode node : (List<TSDNode>)(List)((TSGraph)graph).nodes()) {
            graphs.add(((NodeData)node.getUtilityObject()).getOwnerGraph());
            rects[index] = new TSRect(node.getBounds());
            index++;
        }
        // Pack the grid.
        LayoutAlgorithm packing = new GraphComponentPacker();
        PackingOptions packingOptions = new PackingOptions();
        packingOptions.setFixed(options.isStable());
        packingOptions.setGraphs(graphs);
        packingOptions.setRects(rects);
        double scale = options.getScale2();
        // A zero scale counts as one, which avoids dividing by zero; a scale of 2 passes 0.5 to
        // the packer.
        if (scale == 0) {
            scale = 1;
        }
        packingOptions.setScale(1 / scale);
        packingOptions.setMergeSingles(options.isFlipped());
        packingOptions.setSpacing(options.getNodeSpacing());
        packingOptions.setMargin(options.getRatio());
        packingOptions.setSingleNodePadding(options.getCellHeight());
        packingOptions.setSingleNodeMargin(options.getMargin());
        packingOptions.setRefine(options.isPreserveOrder());
        packing.setInput(packingOptions);
        packing.run();
        // The offset is the center before packing minus the center after. For example, (100, 50)
        // before and (40, 20) after gives (60, 30).
        if (fullGraph != null) {
            minX -= fullGraph.getLocalCenterX();
            minY -= fullGraph.getLocalCenterY();
        }
        // Copy node centers from the packed graphs, shifted back to the reference.
        for (TSDNode node : (List<TSDNode>)(List)((TSGraph)graph).nodes()) {
            TSDGraph nodeCopy = (TSDGraph)((NodeData)node.getUtilityObject()).getOwnerGraph();
            // Each node takes its owner graph's packed center plus the offset.
            node.setLocalCenter(nodeCopy.getLocalCenterX() + minX, nodeCopy.getLocalCenterY() + minY);
        }
        // Refreshes the graph's bounds now that its nodes have moved.
        graph.updateBounds();
    }

}
