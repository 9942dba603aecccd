package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.GraphMarginResult;
import com.ralrotro.algorithm.layout.LayoutResult;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.component.ComponentLayoutAlgorithm;
import com.ralrotro.algorithm.layout.component.ComponentLayoutInput;
import com.ralrotro.algorithm.layout.grid.GridLayoutAlgorithm;
import com.ralrotro.algorithm.layout.grid.GridLayoutInput;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.graph.TSEdge;

import java.util.Collections;
import java.util.List;

public class SymmetricLayoutAlgorithm2 extends RoutingBase
{

    private static final int MIN_NODE_SIZE = 12;


    /**
     * Order matters: constraints and offsets are set up first, components are laid out, then nodes
     * are resized, then edges separated and labels built.
     */
    protected void performLayout()
        throws CloneNotSupportedException
    {
        LayoutContext layoutContext = ( LayoutContext ) getInput();
        TSDGraph tsdGraph = getGraph();

        EdgeLayoutHelper.addSideConstraints(
            tsdGraph,
            getEventHandler(),
            layoutContext.getNorthSideConstraints(),
            layoutContext.getSouthSideConstraints(),
            layoutContext.getWestSideConstraints(),
            layoutContext.getEastSideConstraints(),
            layoutContext.getFixedSizeNodes(),
            layoutContext.getFixedPositionNodes(),
            layoutContext.getFixedWidthNodes(),
            layoutContext.getFixedHeightNodes(),
            null,
            null,
            null );

        EdgeLayoutHelper.clearGraphOffsets( tsdGraph, getExcludedConnectors() );
        EdgeLayoutHelper.discardPathNodes( tsdGraph );

        LayoutContext2 componentContext = new LayoutContext2();
        componentContext.copyFrom( layoutContext );

        GridLayoutAlgorithm gridAlgorithm = new GridLayoutAlgorithm();
        GridLayoutInput gridInput = new GridLayoutInput();

        if ( layoutContext.isPreserveComponentPlacement() )
        {
            gridInput.setPreservePositions( true );
            gridInput.setPackComponents( layoutContext.isPackComponents() );
        }
        else
        {
            // When component placement is not preserved, existing positions are still kept
            // whenever any side constraint is present.
            boolean hasSideConstraints = !layoutContext.getNorthSideConstraints().isEmpty() ||
                !layoutContext.getSouthSideConstraints().isEmpty() ||
                !layoutContext.getWestSideConstraints().isEmpty() ||
                !layoutContext.getEastSideConstraints().isEmpty();
            gridInput.setPreservePositions( hasSideConstraints );
            gridInput.setPackComponents( true );
        }
        if ( layoutContext.isComponentSpacingSpecified() )
        {
            gridInput.setHorizontalSpacing( layoutContext.getHorizontalComponentSpacing() );
            gridInput.setVerticalSpacing( layoutContext.getVerticalComponentSpacing() );
        }
        else
        {
            // Without explicit component spacing, the node spacing is used horizontally and no
            // vertical gap is added.
            gridInput.setHorizontalSpacing( layoutContext.getNodeSpacing() );
            gridInput.setVerticalSpacing( 0.0 );
        }

        if ( layoutContext.isGridSpacingSpecified() )
        {
            gridInput.setHorizontalGridSpacing( layoutContext.getHorizontalGridSpacing() );
            gridInput.setVerticalGridSpacing( layoutContext.getVerticalGridSpacing() );
        }
        else
        {
            gridInput.setHorizontalGridSpacing( layoutContext.getHorizontalComponentSpacing() );
            gridInput.setVerticalGridSpacing( layoutContext.getVerticalComponentSpacing() );
        }

        gridInput.setUseGridSpacing( layoutContext.isGridSpacingSpecified() );
        gridInput.setComponentAlignment( layoutContext.getComponentAlignment() );
        gridAlgorithm.setInput( gridInput );

        Algorithm algorithm = new SymmetricLabelSync( layoutContext );

        ComponentLayoutInput componentInput = new ComponentLayoutInput( getGraph(), layoutContext.getConstraintHandler() );
        componentInput.setChangeRecorder( getExcludedConnectors() );
        componentInput.setProgressMonitor( getProgressMonitor() );
        componentInput.setCopyAttributes( true );
        componentInput.setComponentContext( componentContext );
        componentInput.setGridAlgorithm( gridAlgorithm );
        componentInput.setComponentArrangement( layoutContext.getComponentArrangement() );

        algorithm.setInput( componentInput );
        algorithm.execute();

        // node size limits are never below MIN_NODE_SIZE
        resizeNodes( Math.max( layoutContext.getMinimumNodeWidth(), MIN_NODE_SIZE ),
            Math.max( layoutContext.getMinimumNodeHeight(), MIN_NODE_SIZE ),
            layoutContext.getFixedSizeNodes(), layoutContext.getFixedPositionNodes(),
            layoutContext.getFixedWidthNodes(), layoutContext.getFixedHeightNodes() );

        EdgeLayoutHelper.separateEdges( tsdGraph,  5.0 , getExcludedConnectors() );

        // When labeling is disabled this is the immutable empty list, so nothing may be added to
        // it.
        List resultLabels = Collections.EMPTY_LIST;
        if ( layoutContext.isLabelingEnabled() )
        {
            resultLabels = tsdGraph.buildNodeLabels( 0 );
            resultLabels.addAll( tsdGraph.buildEdgeLabels( 0 ) );
        }

        GraphMarginResult result = new LayoutResult();
        result.setLabels( resultLabels );
        setOutput( result );

        tsdGraph.updateBounds();
    }


    protected class SymmetricLabelSync extends ComponentLayoutAlgorithm
    {

        LayoutContext layoutData;


        protected SymmetricLabelSync( LayoutContext lc )
        {
            this.layoutData = lc;
        }


        /**
         * Copies fixed flags and desired edge lengths from the original graph onto its
         * per-component copy, so the layout of the copy respects them.
         */
        protected void syncLabels( TSDGraph graph, GraphCopyMapping graphCopyMapping )
        {
            for ( TSDNode currentNode : ( List<TSDNode> ) graph.nodes() )
            {
                TSDNode readerNode = ( TSDNode ) graphCopyMapping.getOriginalNode( currentNode );
                if ( layoutData.isNodeFixed( readerNode ) )
                {
                    layoutData.setNodeFixed( currentNode, true );
                }
            }

            for ( TSDEdge currentEdge : ( List<TSDEdge> ) graph.edges() )
            {
                final TSDEdge readerEdge = ( TSDEdge ) graphCopyMapping.getOriginalEdge(
                    ( TSEdge ) currentEdge );
                layoutData.setDesiredEdgeLength( currentEdge, layoutData.getDesiredEdgeLength( readerEdge ) );
            }
        }

    }

}
