/*
 * Lays out a graph hierarchically by splitting it into components, laying each out on a copy with
 * HierarchicalLayoutAlgorithm2, and arranging the components with a grid layout. performLayout
 * derives the grid and component inputs from HierarchicalLayoutData, then runs SelectionTransfer,
 * a ComponentLayoutAlgorithm. Its collectSelection maps the caller's selection onto a copy, and
 * its transferResults moves node layers and side node lists back to the original nodes in one
 * shared NodeLayerResult. The instance fields carry the selection between performLayout and
 * SelectionTransfer. Afterwards the layout grows the margins of expanded nodes' nested graphs,
 * optionally builds labels, and publishes the NodeLayerResult as output.
 */
package com.ralrotro.algorithm.layout.hierarchical;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.component.ComponentLayoutAlgorithm;
import com.ralrotro.algorithm.layout.component.ComponentLayoutInput;
import com.ralrotro.algorithm.layout.grid.GridLayoutAlgorithm;
import com.ralrotro.algorithm.layout.grid.GridLayoutInput;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.partition.GraphCopyMapping;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.drawing.TSGraphTailor;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSEdge;

import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * This class represents the hierarchical layout algorithm and uses
 * {@link HierarchicalLayoutAlgorithm2} to lay out the
 * components of the graph.
 */
public class HierarchicalLayoutAlgorithm
        extends com.ralrotro.algorithm.layout.RoutingBase
{

    /**
     * A {@link ComponentLayoutAlgorithm} that maps the selection onto the
     * component copies and transfers the results back.
     */
    protected class SelectionTransfer
            extends ComponentLayoutAlgorithm

    {
        /**
         * Constructs a {@link SelectionTransfer}.
         * @param layoutData the {@link HierarchicalLayoutData} input data
         * @param layerResult the result for the {@link HierarchicalLayoutAlgorithm}
         */
        protected SelectionTransfer( final HierarchicalLayoutData layoutData, final NodeLayerResult layerResult )
        {
            // The data and result objects are shared by every call: collectSelection rewrites the
            // data's selection each time, and transferResults writes each component's layers into
            // the same result.
            this.layoutData = layoutData;
            this.layerResult = layerResult;
        }


        /**
         * Collects the selected node and edge lists.
         * @param graph {@link TSDGraph}
         * @param copy {@link GraphCopyMapping}
         */
        protected void collectSelection( final TSDGraph graph,
                                         final GraphCopyMapping copy )
        {
            // Collect nodes selected.
            List selectedNodeList = new LinkedList();

            // Keeps the copy, not the original, for each node whose original is in the outer
            // selectedNodes set; performLayout fills that set only for a partial layout, so on a
            // fresh instance doing a full layout the copy's selection comes out empty.
            for ( TSDNode node : (List<TSDNode>) graph.nodes() )
            {
                TSDNode originalNode = (TSDNode) copy.getOriginalOfNode( node );

                if ( selectedNodes.contains( originalNode ) )
                {
                    selectedNodeList.add( node );
                }
            }

            // This replaces the caller's selection on the shared input data, which is why
            // performLayout restores it from nodeList and edgeList afterwards.
            layoutData.setSelectedNodes( selectedNodeList );

            // Collect edges selected.
            final List selectedEdgeList = new LinkedList();

            // Same mapping for edges, through getOriginalEdge and the outer selectedEdges set.
            for ( TSDEdge edge : (List<TSDEdge>) graph.edges() )
            {
                TSDEdge originalEdge = (TSDEdge) copy.getOriginalEdge( (TSEdge) edge );

                if ( selectedEdges.contains( originalEdge ) )
                {
                    selectedEdgeList.add( edge );
                }
            }

            layoutData.setSelectedEdges( selectedEdgeList );
        }


        /**
         * Transfers the results to {@link #layerResult}.
         * @param graph the graph on which the results were produced
         * @param copy the graph copy containing the mappings needed
         * @param results the results that were produced
         */
        protected void transferResults( final TSDGraph graph,
                                        final GraphCopyMapping copy,
                                        final Copyable results )
        {
            // Transfer the results to the output object.
            final NodeLayerResult result = (NodeLayerResult)results;

            // Each copy node's layer is stored under its original node; a copy with no layer in
            // the component result gets −1, the getNodeLayer value for a missing entry.
            for ( TSDNode node : (List<TSDNode>) graph.nodes() )
            {
                TSDNode originalNode = (TSDNode) copy.getOriginalOfNode( node );
                int nodeLayer = result.getNodeLayer( node );

                layerResult.setNodeLayer( originalNode, nodeLayer );
            }

            // The side node lists come back as copies and are mapped to their originals, keeping
            // their order, before being handed to the shared result.
            layerResult.setLeftNodes( mapNodes( copy, result.getLeftNodes() ) );
            layerResult.setRightNodes( mapNodes( copy, result.getRightNodes() ) );
            layerResult.setTopNodes( mapNodes( copy, result.getTopNodes() ) );
            layerResult.setBottomNodes( mapNodes( copy, result.getBottomNodes() ) );
        }


        /**
         * Returns a new Vector holding the original of each copy node in order; an empty input
         * gives an empty list, and every entry must be a TSDNode or the cast throws.
         */
        private List mapNodes( GraphCopyMapping copy, List partitionNodes )
        {
            List selectedNodeList = new Vector();

            for ( Object o : partitionNodes )
            {
                TSDNode original = (TSDNode) copy.getOriginalOfNode( (TSDNode) o );
                selectedNodeList.add( original );
            }

            return selectedNodeList;
        }


        /** Layout input data. */
        HierarchicalLayoutData layoutData;

        /** Layer perform result. */
        NodeLayerResult layerResult;

    }


    /**
     * Runs the algorithm.
     * @throws java.lang.CloneNotSupportedException
     */
    protected void performLayout() throws CloneNotSupportedException
    {
        // The input must be HierarchicalLayoutData or a subclass, or the cast throws.
        final HierarchicalLayoutData inputData = (HierarchicalLayoutData) getInput();

        final NodeLayerResult layerResult = new NodeLayerResult();

        // The caller's selection lists are kept here because SelectionTransfer overwrites them on
        // the input data while components are laid out.
        nodeList = inputData.getSelectedNodes();
        edgeList = inputData.getSelectedEdges();

        // Only a partial layout turns the selection into lookup sets; otherwise the sets keep
        // their earlier contents, empty on a fresh instance.
        if ( inputData.isPartialLayout() )
        {
            selectedNodes = new HashSet( nodeList );
            selectedEdges = new HashSet( edgeList );
        }

        final TSDGraph graph = getGraph();
        EdgeLayoutHelper.clearGraphOffsets( graph, getExcludedConnectors() );

        final HierarchicalLayoutAlgorithm2 layoutAlgorithm2 = new HierarchicalLayoutAlgorithm2();

        layoutAlgorithm2.setInput( inputData );

        final GridLayoutAlgorithm gridParams = new GridLayoutAlgorithm();
        final GridLayoutInput gridInputData = new GridLayoutInput();

        // A partial layout is always incremental and packs only if asked. A full layout is
        // incremental only when at least one level, order, alignment or separation constraint
        // exists, and it always packs.
        if ( inputData.isPartialLayout() )
        {
            gridInputData.setIncremental( true );
            gridInputData.setPackComponents( inputData.isPackComponents() );
        }
        else
        {
            gridInputData.setIncremental( !inputData.getLevelConstraints().isEmpty() || !inputData.getOrderConstraints().isEmpty() || !inputData.getAlignmentConstraints().isEmpty() || !inputData.getSeparationConstraints().isEmpty() );
            gridInputData.setPackComponents( true );
        }

        if ( inputData.isComponentSpacingSpecified() )
        {
            gridInputData.setConstantComponentSpacing( inputData.getConstantComponentSpacing() );
            gridInputData.setProportionalComponentSpacing( inputData.getProportionalComponentSpacing() );
        }
        else
        {
            // Default component spacing is the larger base spacing of the spacing model, with no
            // proportional part: bases 30 horizontal and 50 vertical give a constant spacing of
            // 50. A spacing model must be set or this throws.
            gridInputData.setConstantComponentSpacing( Math.max( inputData.getSpacing().getBaseX(), inputData.getSpacing().getBaseY() ) );
            gridInputData.setProportionalComponentSpacing( 0.0 );
        }

        if (inputData.isGridSpacingSpecified())
        {
            gridInputData.setConstantGridSpacing(inputData.getConstantGridSpacing());
            gridInputData.setProportionalGridSpacing(inputData.getProportionalGridSpacing());
        }
        else
        {
            // Without explicit grid spacing the grid takes the component spacing values stored in
            // the input data, read through its getters rather than from the default chosen above.
            gridInputData.setConstantGridSpacing(inputData.getConstantComponentSpacing());
            gridInputData.setProportionalGridSpacing(inputData.getProportionalComponentSpacing());
        }

        gridInputData.setComponentSpacingSpecified( inputData.isComponentSpacingSpecified() );
        gridInputData.setGridSpacingSpecified( inputData.isGridSpacingSpecified() );
        gridInputData.setGridAlignment( inputData.getGridAlignment() );

        gridParams.setInput( gridInputData );

        final Algorithm selTransfer = new SelectionTransfer( inputData, layerResult );
        final ComponentLayoutInput partitionInput = new ComponentLayoutInput( getGraph(), inputData.getComponentMode() );

        // Same constraint test as the full-layout incremental flag, but here it marks the
        // component input for partial and full layouts alike.
        if ( !inputData.getLevelConstraints().isEmpty() || !inputData.getOrderConstraints().isEmpty() || !inputData.getAlignmentConstraints().isEmpty() || !inputData.getSeparationConstraints().isEmpty() )
        {
            partitionInput.setHasConstraints( true );
        }
        partitionInput.setComponentSpacingSpecified( inputData.isComponentSpacingSpecified() );
        partitionInput.setGridSpacingSpecified( inputData.isGridSpacingSpecified() );
        partitionInput.setLayoutContext(getExcludedConnectors());
        // Components are laid out on copies, so both the selection and the results pass through
        // the GraphCopyMapping handed to SelectionTransfer.
        partitionInput.setCopyComponents( true );
        partitionInput.setLayoutAlgorithm( layoutAlgorithm2 );
        partitionInput.setGridLayoutAlgorithm( gridParams );
        partitionInput.setComponentConstraints(inputData.getComponentConstraints());
        partitionInput.setComponentOptions(inputData.getComponentOptions());

        // pass the per-edge source and target attachments on to the component input
        for (Object o : graph.edges())
        {
            // Side settings are keyed by the original edges and passed for every edge of the
            // graph, whatever the input data returns for it.
            TSDEdge edge = (TSDEdge) o;
            partitionInput.setSourceSide( edge, inputData.getSourceSideOf( edge ) );
            partitionInput.setTargetSide( edge, inputData.getTargetSideOf( edge ) );

        }

        selTransfer.setInput( partitionInput );
        // On return layerResult holds the layers mapped back to the original nodes.
        selTransfer.execute();

        graph.updateBounds();

        // Restores the caller's selection, which SelectionTransfer replaced with component copies.
        inputData.setSelectedNodes( nodeList );
        inputData.setSelectedEdges( edgeList );

        for ( Object o : graph.nodes() )
        {
            TSDNode node = (TSDNode) o;

            // Only expanded nodes have their nested graph margins grown to absorb any size
            // increase from the layout.
            if ( node.isExpanded() )
            {
                adjustNestedGraphMargins( node );
            }
        }

        // Stays the immutable empty list when labeling is off, so layerResult always receives a
        // non-null label list.
        List unplacedLabels = Collections.EMPTY_LIST;

        if ( inputData.isPerformLabeling() )
        {
            // Edge labels are built first and node labels appended to the same list, so the list
            // returned by buildEdgeLabels must accept addAll.
            unplacedLabels = getGraph().buildEdgeLabels( 0 );
            unplacedLabels.addAll( getGraph().buildNodeLabels( 0 ) );
        }

        layerResult.setLabels( unplacedLabels );

        setOutput( layerResult );
    }


    /**
     * Half of each growth goes to each side: a width of 100 growing to 140 adds 20 to the left and
     * right margins, while a height shrinking from 80 to 60 gives −10, clamped to 0, so top and
     * bottom stay. Shrinking never reduces margins, and when growth per side is 1e−7 or less on
     * both axes nothing changes. Changed margins are reported to the nesting manager.
     */
    private void adjustNestedGraphMargins( TSDNode node )
    {
        // see if the node has grown, if so add the growth to the nested graph's margins.
        double nodeWidth = node.getWidth();
        double nodeHeight = node.getHeight();
        TSNestingManager nestingManager = TSNestingManager.getManager((TSDGraphManager) node.getOwner().getOwnerGraphManager());
        TSGraphTailor nestedTailor = TSNestingManager.getNestedGraph( node ).getTailor();

        double widthInc = nodeWidth - node.getOriginalWidth();
        double heightInc = nodeHeight - node.getOriginalHeight();

        widthInc /= 2;
        heightInc /= 2;

        if ( widthInc < 0 )
        {
            widthInc = 0;
        }

        if ( heightInc < 0 )
        {
            heightInc = 0;
        }

        if ( widthInc > 1e-07 || heightInc > 1e-07 )
        {
            nestedTailor.setLeftMarginInternal( nestedTailor.getLeftMargin() + widthInc );
            nestedTailor.setRightMarginInternal( nestedTailor.getRightMargin() + widthInc );
            nestedTailor.setBottomMarginInternal( nestedTailor.getBottomMargin() + heightInc );
            nestedTailor.setTopMarginInternal( nestedTailor.getTopMargin() + heightInc );

            nestingManager.updateOnNestedGraphBoundsChange( node );
        }
    }


    /**
     * The caller's selected nodes, saved at the start of performLayout and put back on the input
     * data at the end.
     */
    List nodeList;

    /**
     * The caller's selected edges, saved and restored the same way as nodeList.
     */
    List edgeList;

    /**
     * Originals of the selected nodes that collectSelection tests against; performLayout fills it
     * only for a partial layout.
     */
    Set selectedNodes = new HashSet();

    /**
     * Originals of the selected edges, filled the same way as selectedNodes.
     */
    Set selectedEdges = new HashSet();

    private static final int MAX_ITERATIONS = 12;

}
