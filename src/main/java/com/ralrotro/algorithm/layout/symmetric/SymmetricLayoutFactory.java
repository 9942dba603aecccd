package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.LayoutInputConfigurator;
import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceInputData;
import com.ralrotro.service.layout.TSGeneralOperationInputTailor;
import com.ralrotro.service.layout.TSLabelingInputTailor;
import com.ralrotro.service.layout.TSSymmetricLayoutInputTailor;

import java.util.List;

/**
 * Initializes the LayoutContext to be used by the Symmetric algorithms.
 */
public class SymmetricLayoutFactory
{


    /**
     * Populates a LayoutContext object to be used by the Symmetric algorithms.
     *
     * @param data  The input data of the service request.
     * @param graph The graph being processed.
     */
    public static NestedLayoutInput createLayout( TSServiceInputData data, TSDGraph graph,
        AbstractConstraintEventHandler constraintHandler )
    {
        // create the layout context
        LayoutContext lc = new LayoutContext( graph, constraintHandler );

        // apply basic initialization to the layout context, based on data received
        LayoutInputConfigurator.configure( data, graph, lc );

        // create tailors
        TSSymmetricLayoutInputTailor symTailor = new TSSymmetricLayoutInputTailor( data, graph );
        TSGeneralOperationInputTailor labelingTailor = new TSLabelingInputTailor( data );

        // The tailor's node spacing is halved before it is stored.
        lc.setNodeSpacing( symTailor.getNodeSpacing() / 2.0 );
        lc.setRandomSeed( symTailor.getRandomSeed() );
        lc.setQuality( symTailor.getQuality() );

        // record labeling request
        lc.setLabelingEnabled( labelingTailor.getPerformLabeling() );

        // pass edge specific desired lengths
        for ( TSDEdge edge : ( List<TSDEdge> ) graph.edges() )
        {
            // Each edge of the original graph gets its own desired length. The component copies
            // receive these values later through syncLabels.
            lc.setEdgeWeight( edge, symTailor.getDesiredLength( edge ) );
        }

        // return the layout context
        return lc;
    }


}
