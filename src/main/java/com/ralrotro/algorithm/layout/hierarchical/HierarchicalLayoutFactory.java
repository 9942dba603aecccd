/*
 * Builds the HierarchicalLayoutData for a layout request. Generic settings come first from
 * LayoutInputConfigurator. The hierarchical tailor then supplies spacing, directedness, node size
 * handling, level alignment and direction, quality, backward edge mode and routing mode. The
 * labeling tailor decides whether labels are built.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.LayoutInputConfigurator;
import com.ralrotro.algorithm.layout.SpacingModel;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.layout.TSGeneralOperationInputTailor;
import com.ralrotro.service.layout.TSHierarchicalLayoutInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;

public class HierarchicalLayoutFactory
{

    public static NestedLayoutInput createLayout( TSServiceInputData inputData, TSDGraph graph,
                                                  AbstractConstraintEventHandler constraintHandler )
    {
        // The two-argument constructor creates the node and edge constraint maps, which the
        // no-argument one leaves null.
        HierarchicalLayoutData layoutInput = new HierarchicalLayoutData( graph, constraintHandler );

        // Common settings are applied first, so the hierarchical setters below win over any value
        // it sets for the same fields.
        LayoutInputConfigurator.configure( inputData, graph, layoutInput );

        TSHierarchicalLayoutInputTailor tailor = new TSHierarchicalLayoutInputTailor( inputData, graph );
        TSGeneralOperationInputTailor labelingTailor = new TSLabelingInputTailor( inputData );

        // Constant node and edge spacings are halved and proportional ones are not: a constant
        // horizontal spacing of 40 becomes 20. Orthogonal routing keeps separate horizontal and
        // vertical edge spacings; other routing uses the single edge spacing for both axes.
        if ( tailor.getOrthogonalRouting() )
        {
            layoutInput.setSpacing( new SpacingModel( tailor.getProportionalHorizontalSpacingBetweenNodes(),
                                                      tailor.getProportionalVerticalSpacingBetweenNodes(),
                                                      tailor.getConstantHorizontalSpacingBetweenNodes() / 2.0,
                                                      tailor.getConstantVerticalSpacingBetweenNodes() / 2.0,
                                                      tailor.getHorizontalSpacingBetweenEdges() / 2.0,
                                                      tailor.getVerticalSpacingBetweenEdges() / 2.0 ) );
        }
        else
        {
            layoutInput.setSpacing( new SpacingModel( tailor.getProportionalHorizontalSpacingBetweenNodes(),
                                                      tailor.getProportionalVerticalSpacingBetweenNodes(),
                                                      tailor.getConstantHorizontalSpacingBetweenNodes() / 2.0,
                                                      tailor.getConstantVerticalSpacingBetweenNodes() / 2.0,
                                                      tailor.getEdgeSpacing() / 2.0,
                                                      tailor.getEdgeSpacing() / 2.0 ) );
        }

        layoutInput.setVariableLevelSpacing( tailor.getVariableLevelSpacing() );
        // The tailor reports undirectedness, so the flag is inverted.
        layoutInput.setDirected( !tailor.getUndirected() );
        layoutInput.setKeepNodeSizes( tailor.getKeepNodeSizes() );
        layoutInput.setLevelAlignment( tailor.getLevelAlignment() );
        layoutInput.setLevelDirection( tailor.getLevelDirection() );
        layoutInput.setQuality( tailor.getQuality() );
        layoutInput.setBackwardEdgeMode( tailor.getBackwardEdgeMode() );

        layoutInput.setPerformLabeling( labelingTailor.getPerformLabeling() );

        // routing mode 1 is used for orthogonal routing, 2 otherwise
        if ( tailor.getOrthogonalRouting() )
        {
            layoutInput.setEdgeRoutingMode( 1 );
        }
        else
        {
            layoutInput.setEdgeRoutingMode( 2 );
        }

        return layoutInput;
    }

}
