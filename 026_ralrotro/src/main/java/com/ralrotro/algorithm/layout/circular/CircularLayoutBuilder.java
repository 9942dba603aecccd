package com.ralrotro.algorithm.layout.circular;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.LayoutSettingsApplier;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSCircularLayoutInputTailor;

import java.util.List;

/**
 * Creates a layout context object for a circular layout algorithm.
 * It transfers settings from the input tailor to the context.
 **/
public class CircularLayoutBuilder
{
    /**
     * Applies the general layout settings first, then the circular tailor values, then a weight
     * for every node and a cost for every edge of graph.
     */
    public static LayoutContext2 createLayoutData(
        TSServiceInputData data,
        TSDGraph graph,
        AbstractConstraintEventHandler constraintManager)
    {
    	CircularLayoutContext context = new CircularLayoutContext(graph,constraintManager);

        LayoutSettingsApplier.applyLayoutSettings(data,graph,context);

        // Get the Circular Layout hints as well as the hints from the layout
        // data.
        TSCircularLayoutInputTailor tailor = new TSCircularLayoutInputTailor(data,graph);
        context.setNodeSpacing2(tailor.getNodeSpacing());
        context.setClusterSpacing(tailor.getClusterSpacing());
        // Only style value 4 turns the cluster graph style on; every other value turns it off.
        context.setClusterGraphStyle 
            (tailor.getClusterLayoutStyle() == 4);
        context.setQuality(tailor.getClusterSizeFactor());
        context.setBalance(tailor.getBalance());

        // Set the cluster limits.
        context.setMaxClusters(tailor.getMaxNumberOfClusters());
        // The minimum is stored unchecked. A maximum of 0 or less falls back to the default in
        // setMaxClusters.
        context.setMinClusters(tailor.getMinNumberOfClusters());

        // Add the weights and costs.
        for (TSDNode node : (List<TSDNode>) (List) graph.nodes())
            context.setNodeWeight(node,tailor.getWeight(node));

        // Every edge present now gets an explicit cost. The default of 1 from getEdgeCost applies
        // only to edges missing here.
        for (TSDEdge edge : (List<TSDEdge>) (List) graph.edges())
            context.setEdgeCost(edge,tailor.getCost(edge));

        return context;
    }

}
