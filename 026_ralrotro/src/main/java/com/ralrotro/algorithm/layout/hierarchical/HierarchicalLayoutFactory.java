/*
 * Builds hierarchical layout settings from service input data. It creates
 * HierarchicalLayoutSettings for the graph and constraints, applies the general layout settings,
 * and then copies the hierarchical options read through a TSHierarchicalLayoutInputTailor. The
 * routing choice decides which edge spacings are used and which routing mode is set.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.algorithm.layout.LayoutSettingsApplier;
import com.ralrotro.algorithm.layout.NodeSpacingParameters;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;

/**
 * Factory that creates the settings for a hierarchical layout from the
 * service input data.
 */
public class HierarchicalLayoutFactory
{
    /**
     * Creates the layout settings for the given graph and constraints.
     * @param inputData The input data.
     * @param graph Graph to lay out.
     * @param constraints Constraints to solve.
     * @return The layout settings.
     */
    public static LayoutContext2 createLayout(TSServiceInputData inputData, TSDGraph graph, AbstractConstraintEventHandler constraints)
    {
        HierarchicalLayoutSettings layout = new HierarchicalLayoutSettings(graph, constraints);

        // General settings are applied before the hierarchical values below, so wherever both set
        // the same value, the later setter here wins.
        LayoutSettingsApplier.applyLayoutSettings(inputData, graph, layout);

        TSHierarchicalLayoutInputTailor hierarchicalLayoutInputTailor = new TSHierarchicalLayoutInputTailor(inputData, graph);
        // The constant and edge spacings are halved.
        if(hierarchicalLayoutInputTailor.getOrthogonalRouting())
        {
            // Orthogonal routing keeps separate horizontal and vertical edge spacings, each
            // halved, while proportional node spacings pass through unchanged; for example, a
            // constant horizontal spacing of 20 becomes 10.
            layout.setSpacing(new NodeSpacingParameters(hierarchicalLayoutInputTailor.getProportionalHorizontalSpacingBetweenNodes(),
                                                        hierarchicalLayoutInputTailor.getProportionalVerticalSpacingBetweenNodes(),
                                                        hierarchicalLayoutInputTailor.getConstantHorizontalSpacingBetweenNodes() / 2.0, 
                                                        hierarchicalLayoutInputTailor.getConstantVerticalSpacingBetweenNodes() / 2.0,
                                                        hierarchicalLayoutInputTailor.getHorizontalSpacingBetweenEdges() / 2.0, 
                                                        hierarchicalLayoutInputTailor.getVerticalSpacingBetweenEdges() / 2.0));
        }
        else
        {
            // Without orthogonal routing, the single edge spacing is halved and used for both
            // directions; for example, an edge spacing of 8 gives 4 and 4.
            layout.setSpacing(new NodeSpacingParameters(hierarchicalLayoutInputTailor.getProportionalHorizontalSpacingBetweenNodes(),
                                    hierarchicalLayoutInputTailor.getProportionalVerticalSpacingBetweenNodes(),
                                    hierarchicalLayoutInputTailor.getConstantHorizontalSpacingBetweenNodes() / 2.0,
                                    hierarchicalLayoutInputTailor.getConstantVerticalSpacingBetweenNodes() / 2.0,
                                    hierarchicalLayoutInputTailor.getEdgeSpacing() / 2.0,
                                    hierarchicalLayoutInputTailor.getEdgeSpacing() / 2.0));
        }

        layout.setVariableLevelSpacing(hierarchicalLayoutInputTailor.getVariableLevelSpacing());
        // Directed is the inverse of the undirected flag; HierarchicalLayoutAlgorithm runs the
        // layouter directly when directed and through a TaskExecutor otherwise.
        layout.setDirected(!hierarchicalLayoutInputTailor.getUndirected());
        layout.setKeepNodeSizes(hierarchicalLayoutInputTailor.getKeepNodeSizes());
        layout.setLevelAlignment(hierarchicalLayoutInputTailor.getLevelAlignment());
        layout.setLevelDirection(hierarchicalLayoutInputTailor.getLevelDirection());
        // The quality value is stored as the number of passes.
        layout.setPasses(hierarchicalLayoutInputTailor.getQuality());
        layout.setBackwardEdgeMode(hierarchicalLayoutInputTailor.getBackwardEdgeMode());

        // Routing mode 1 is orthogonal routing, 2 is the default.
        if(hierarchicalLayoutInputTailor.getOrthogonalRouting())
        {
            // With mode 1, HierarchicalLayoutAlgorithm gathers edge labels plus the node labels
            // whose label mode is 1 as the labels to place.
            layout.setRoutingMode(1);
        }
        else
        {
            layout.setRoutingMode(2);
        }

        // HierarchicalLayoutAlgorithm casts its layout context back to HierarchicalLayoutSettings,
        // so this concrete type must be kept.
        return layout;
    }
}
