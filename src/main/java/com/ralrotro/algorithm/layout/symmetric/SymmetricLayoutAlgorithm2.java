/*
 * Runs the symmetric layout over the graph, reading its settings from a LayoutContext input. It
 * first applies side constraints and clears offsets and path nodes. It then configures a
 * GridLayoutAlgorithm for packing components and a LayoutContext2 for laying out each component,
 * and hands both to a SymmetricLabelSync, which lays out copies of the components. Afterwards it
 * applies margin and nested spacings, separates edges, optionally builds node and edge labels into
 * a LayoutResult, and updates the graph bounds. SymmetricLabelSync uses the shared LayoutContext
 * to carry left flags and edge weights from the original elements onto their copies.
 */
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

    /**
     * Lower bound for both nested spacings passed to setSpacings: a horizontal nested spacing of 8
     * becomes 12, while 20 stays 20.
     */
    private static final int MIN_NODE_SIZE = 12;


    /**
     * Order matters: constraints and offsets are set up first, components are laid out, then nodes
     * are resized, then edges separated and labels built.
     */
    protected void performLayout()
        throws CloneNotSupportedException
    {
        // The input must be a LayoutContext; any other input type fails here with a
        // ClassCastException.
        LayoutContext layoutContext = ( LayoutContext ) getInput();
        TSDGraph tsdGraph = getGraph();

        EdgeLayoutHelper.addSideConstraints(
            tsdGraph,
            getEventHandler(),
            layoutContext.getLeftNodes(),
            layoutContext.getRightNodes(),
            layoutContext.getBottomNodes(),
            layoutContext.getTopNodes(),
            layoutContext.getLeftMargin(),
            layoutContext.getRightMargin(),
            layoutContext.getBottomMargin(),
            layoutContext.getTopMargin(),
            null,
            null,
            null );

        // Runs before the component layout, so the component copies are made from the graph
        // without these offsets and path nodes.
        EdgeLayoutHelper.clearGraphOffsets( tsdGraph, getExcludedConnectors() );
        EdgeLayoutHelper.discardPathNodes( tsdGraph );

        // This wrapper around the layout context becomes the per-component layout algorithm
        // through setLayoutAlgorithm below.
        LayoutContext2 componentContext = new LayoutContext2();
        componentContext.setInput( layoutContext );

        GridLayoutAlgorithm gridAlgorithm = new GridLayoutAlgorithm();
        GridLayoutInput gridInput = new GridLayoutInput();

        if ( layoutContext.isIncremental() )
        {
            gridInput.setIncremental( true );
            gridInput.setPackComponents( layoutContext.isPackComponents() );
        }
        else
        {
            // When component placement is not preserved, existing positions are still kept
            // whenever any side constraint is present.
            boolean hasSideConstraints = !layoutContext.getLeftNodes().isEmpty() ||
                !layoutContext.getRightNodes().isEmpty() ||
                !layoutContext.getBottomNodes().isEmpty() ||
                !layoutContext.getTopNodes().isEmpty();
            // A non-incremental request with no side nodes at all lets the grid place components
            // freely; packing is always on in this branch.
            gridInput.setIncremental( hasSideConstraints );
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
            gridInput.setConstantGridSpacing( layoutContext.getHorizontalGridSpacing() );
            gridInput.setProportionalGridSpacing( layoutContext.getVerticalGridSpacing() );
        }
        else
        {
            // Falls back to the component spacings even though setGridSpacingSpecified below still
            // passes false, so the grid gets these values while being told none were given.
            gridInput.setConstantGridSpacing( layoutContext.getHorizontalComponentSpacing() );
            gridInput.setProportionalGridSpacing( layoutContext.getVerticalComponentSpacing() );
        }

        gridInput.setGridSpacingSpecified( layoutContext.isGridSpacingSpecified() );
        gridInput.setGridAlignment( layoutContext.getComponentAlignment() );
        gridAlgorithm.setInput( gridInput );

        Algorithm algorithm = new SymmetricLabelSync( layoutContext );

        ComponentLayoutInput componentInput = new ComponentLayoutInput( getGraph(), layoutContext.getComponentArrangement() );
        componentInput.setLayoutContext( getExcludedConnectors() );
        // Components are laid out as copies, which is why SymmetricLabelSync has to carry flags
        // and edge weights from the originals onto them.
        componentInput.setCopyComponents( true );
        componentInput.setLayoutAlgorithm( componentContext );
        componentInput.setGridLayoutAlgorithm( gridAlgorithm );
        componentInput.setConstraintHandler( layoutContext.getConstraintHandler() );

        algorithm.setInput( componentInput );
        algorithm.execute();

        // the side nodes are aligned with gaps never below MIN_NODE_SIZE
        setSpacings( layoutContext.getLeftMargin(), layoutContext.getRightMargin(),
            layoutContext.getTopMargin(), layoutContext.getBottomMargin(),
            Math.max( layoutContext.getHorizontalNestedSpacing(), MIN_NODE_SIZE ),
            Math.max( layoutContext.getVerticalNestedSpacing(), MIN_NODE_SIZE ) );

        EdgeLayoutHelper.separateEdges( tsdGraph,  5.0 , getExcludedConnectors() );

        // When labeling is disabled this is the immutable empty list, so nothing may be added to
        // it.
        List resultLabels = Collections.EMPTY_LIST;
        // Node labels come first, then edge labels, both built with argument 0; buildNodeLabels
        // must return a modifiable list, because the edge labels are appended to it.
        if ( layoutContext.isLabelingEnabled() )
        {
            resultLabels = tsdGraph.buildNodeLabels( 0 );
            resultLabels.addAll( tsdGraph.buildEdgeLabels( 0 ) );
        }

        GraphMarginResult result = new LayoutResult();
        result.setLabels( resultLabels );
        setOutput( result );

        // Bounds are refreshed last, after every step above has moved nodes and edges.
        tsdGraph.updateBounds();
    }


    /**
     * Component layout algorithm whose collectSelection receives each component copy together with
     * its mapping back to the original graph.
     */
    protected class SymmetricLabelSync extends ComponentLayoutAlgorithm
    {

        /**
         * Shared with the outer layout, so entries written for copy nodes and edges sit in the
         * same context as those of the originals.
         */
        LayoutContext layoutData;


        protected SymmetricLabelSync( LayoutContext lc )
        {
            this.layoutData = lc;
        }


        /**
         * Copies fixed flags and desired edge lengths from the original graph onto its
         * per-component copy, so the layout of the copy respects them.
         */
        protected void collectSelection( TSDGraph graph, GraphCopyMapping graphCopyMapping )
        {
            for ( TSDNode currentNode : ( List<TSDNode> ) graph.nodes() )
            {
                // Only a true left flag is transferred; a copy whose original is not left keeps
                // whatever state the context already holds for it.
                TSDNode readerNode = ( TSDNode ) graphCopyMapping.getOriginalOfNode( currentNode );
                if ( layoutData.isLeft( readerNode ) )
                {
                    layoutData.setLeft( currentNode, true );
                }
            }

            for ( TSDEdge currentEdge : ( List<TSDEdge> ) graph.edges() )
            {
                final TSDEdge readerEdge = ( TSDEdge ) graphCopyMapping.getOriginalEdge(
                    ( TSEdge ) currentEdge );
                // Every copy edge gets its original's weight, so the desired lengths set in
                // SymmetricLayoutFactory reach the copies.
                layoutData.setEdgeWeight( currentEdge, layoutData.getEdgeWeight( readerEdge ) );
            }
        }

    }

}
