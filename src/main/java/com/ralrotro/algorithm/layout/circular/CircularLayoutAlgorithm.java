/*
 * Lays out a graph for circular layout component by component and records the ring each node ends
 * up in. execute builds a CircularLayout as the primary layout and an ExactLocationGridLayout as
 * the secondary one, and hands both to CircularComponentStep. That step shares the same
 * CircularLayoutContext and the NodeRingMap that execute sets as output. For each component, the
 * step copies node weights and edge costs onto the component's own nodes and edges, then merges
 * its ring numbers into the shared map under a running offset. After the components are placed,
 * peripheral nodes are aligned, edges are spread and the graph bounds are refreshed.
 */
package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.EdgeRouting;
import com.ralrotro.algorithm.layout.OrthogonalEdgeRouter;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.algorithm.layout.component.ComponentLayout;
import com.ralrotro.algorithm.layout.component.ComponentLayoutOptions;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridLayout;
import com.ralrotro.algorithm.layout.grid.ExactLocationGridOptions;
import com.ralrotro.algorithm.layout.partition.NodeEdgeMapping;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.layout.TSDifferentClustersConstraint;
import com.ralrotro.service.layout.TSLayoutConstraint;

import java.util.Iterator;

/**
 * The main part of the circular layout algorithm. It lays out the graph
 * component by component, then aligns the peripheral nodes and spreads the edges.
 **/
public class CircularLayoutAlgorithm extends OrthogonalEdgeRouter
{
    // Lower bound for the node gaps used when aligning peripheral nodes.
    private static final int MIN_NODE_GAP = 12;

    protected void execute()
    {
    	// The input must be a CircularLayoutContext, or the cast fails. The ring map is set as
    	// output before any work, so callers get the same object that the component step fills.
    	CircularLayoutContext context = (CircularLayoutContext)getInput();
        NodeRingMap map = new NodeRingMap();
        setOutput(map);
        TSDGraph graph = getGraph(); // Get a handle to the graph.

        // Connector offsets for this router's connector set are reset and path nodes are removed
        // before anything is placed.
        EdgeRouting.resetGraphConnectorOffsets(graph,this.getConnectorSet());
        EdgeRouting.discardPathNodes(graph);

        // Create the layouts used for the components.
        CircularLayout core = new CircularLayout();

        // core is given the same context object that the component step writes into, so the
        // weights and costs copied for component nodes become entries in the context core holds.
        core.setInput(context);

        ExactLocationGridLayout gridLayout = new ExactLocationGridLayout();

        ExactLocationGridOptions gridOptions = new ExactLocationGridOptions();

        boolean ok;
        // With grid constraints on, order preservation follows context.isEnabled(). Otherwise
        // constraints are enabled only when at least one of the left, right, bottom or top node
        // collections is non-empty, and order is always preserved.
        if (context.isGridConstrained())
        {
            gridOptions.setConstraintsEnabled(true);
            gridOptions.setPreserveOrder(context.isEnabled());
        }
        else
        {
            ok = ((!context.getLeftNodes().isEmpty()) || (!context.getRightNodes().isEmpty())
                || (!context.getBottomNodes().isEmpty()) || (!context.getTopNodes().isEmpty()));
            gridOptions.setConstraintsEnabled(ok);
            gridOptions.setPreserveOrder(true);
        }
        // The grid layout takes its spacing, ratio, cell height, margin, flip and scale straight
        // from the context.
        gridOptions.setNodeSpacing(context.getNodeSpacing());
        gridOptions.setRatio(context.getRatio());
        gridOptions.setCellHeight(context.getPadding());
        gridOptions.setMargin(context.getThreshold());
        gridOptions.setFlipped(context.isFlipped());
        gridOptions.setScale2(context.getScale());
        gridLayout.setOptions(gridOptions);

        // The step writes ring numbers straight into map, so they are in the output as soon as run
        // returns.
        LayoutAlgorithm algorithm = new CircularComponentStep(context,map);

        ComponentLayoutOptions options = new ComponentLayoutOptions(getGraph(),context.getService());

        options.setConnectorSet(this.getConnectorSet());
        options.setStable(this.isStable());
        // Components are laid out with constraints on, using core first and gridLayout as the
        // secondary layout.
        options.setConstrained(true);
        options.setPrimaryLayout(core);
        options.setSecondaryLayout(gridLayout);

        algorithm.setInput(options);
        algorithm.run();

        // Gaps never drop below MIN_NODE_GAP: a context gap of 8 gives 12, while 20 stays 20.
        double vertical = Math.max(context.getMinNodeGapY(), MIN_NODE_GAP);
        double horizontal = Math.max(context.getMinNodeGapX(), MIN_NODE_GAP);

        alignPeripheralNodes(vertical, horizontal, context.getLeftMargin(),
        	context.getRightMargin(), context.getBottomMargin(), context.getTopMargin());
        // Edges are spread with a fixed 5.0 after alignment, so the spreading works on the aligned
        // node positions.
        EdgeRouting.spreadGraphEdges(graph,5.0,this.getConnectorSet());


        map.setClusters(context.getBottomNodes());
        map.setLabels(context.getTopNodes());
        map.setNodes(context.getLeftNodes());
        map.setEdges(context.getRightNodes());

        // Bounds are updated last because alignment and edge spreading both run after the
        // component layout.
        graph.updateBounds(); // Update the bounds of the graph.
    }

    /**
     * ComponentLayout subclass that ties each component back to the original graph through the
     * NodeEdgeMapping.
     */
    protected class CircularComponentStep extends ComponentLayout
    {
        /**
         * Same context object as the outer algorithm's input; handleBegin adds entries for
         * component nodes and edges to it.
         */
        CircularLayoutContext layoutData;
        NodeRingMap nodeOrder;

        protected CircularComponentStep (CircularLayoutContext layoutData,
                NodeRingMap nodeOrder)
        {
            this.layoutData = layoutData;
            this.nodeOrder = nodeOrder;
        }

        /**
         * An unset weight or cost on the original reads as 1, so every component node and edge
         * gets an explicit entry, 1 when nothing was set.
         */
        protected void handleBegin(TSDGraph subGraph,
                NodeEdgeMapping mapping)
        {
            // Copy the node weights and edge costs from the original graph.
            Iterator itr = subGraph.nodes().iterator();
            while (itr.hasNext())
            {
                TSDNode node = (TSDNode)itr.next();
                TSDNode orig = (TSDNode)mapping.getOriginalNode(node);
                int weight = layoutData.getNodeWeight(orig);
                layoutData.setNodeWeight(node,weight);
            }

            itr = subGraph.edges().iterator();
            while (itr.hasNext())
            {
                TSDEdge edge = (TSDEdge)itr.next();
                TSDEdge orig = (TSDEdge)mapping.getOriginalEdge(edge);
                layoutData.setEdgeCost(edge,layoutData.getEdgeCost(orig));
            }
        }

        protected boolean acceptsConstraint (TSLayoutConstraint c)
        {
            // Different-clusters constraints are refused by this step; every other constraint type
            // is left to ComponentLayout.
            if (c instanceof TSDifferentClustersConstraint)
            {
            	return false;
            }
            else
            {
            	return super.acceptsConstraint(c);
            }
        }

        /**
         * One past the highest ring number used so far. It is a field so it carries over between
         * handleStep calls.
         */
        int offset = 0;
        protected void handleStep(TSDGraph subGraph,
                NodeEdgeMapping mapping, LayoutData output)
        {
            // The component's output must be a NodeRingMap. Its ring numbers are keyed by
            // component nodes and are stored under the original nodes.
            NodeRingMap subRings = (NodeRingMap)output;
            int ringCount = 0;
            int myOffset = offset;

            Iterator itr = subGraph.nodes().iterator();
            while (itr.hasNext())
            {
                TSDNode node = (TSDNode)itr.next();

                TSDNode orig = (TSDNode)mapping.getOriginalNode(node);
                // A component node with no ring in subRings reads as ring 0 and so lands at
                // myOffset. Example: with offset 0, rings 0 to 2 stay 0 to 2 and offset becomes 3;
                // a next component with rings 0 and 1 gets 3 and 4, and offset becomes 5.
                int ringNumber = subRings.getOrder(node);

                nodeOrder.setOrder(orig,ringNumber+myOffset);
                if (ringNumber > ringCount)
                {
                    ringCount = ringNumber;
                }
            }
            // Grows by the highest ring number seen plus one. A component whose nodes are all in
            // ring 0 still moves the offset by one.
            offset += ringCount + 1;
        }
    }

}
