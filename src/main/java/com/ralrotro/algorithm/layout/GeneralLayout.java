package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.circular.CircularLayout;
import com.ralrotro.algorithm.layout.circular.CircularLayoutBuilder;
import com.ralrotro.algorithm.layout.circular.CircularLayoutResult;
import com.ralrotro.algorithm.layout.grid.GridLayoutAlgorithm;
import com.ralrotro.algorithm.layout.grid.GridLayoutInput;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutAlgorithm;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutData;
import com.ralrotro.algorithm.layout.hierarchical.HierarchicalLayoutFactory;
import com.ralrotro.algorithm.layout.hierarchical.NodeLayerResult;
import com.ralrotro.algorithm.layout.labeling.LabelingInputBuilder;
import com.ralrotro.algorithm.layout.symmetric.LayoutContext;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutAlgorithm2;
import com.ralrotro.algorithm.layout.symmetric.SymmetricLayoutFactory;
import com.ralrotro.drawing.TSConnector;
import com.ralrotro.drawing.TSDNode;
import com.ralrotro.service.AbstractConstraintEventHandler;
import com.ralrotro.service.TSServiceException;
import com.ralrotro.service.layout.ConstraintEventDispatcher;
import com.ralrotro.service.layout.TSGeneralLayoutInputTailor;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Runs the symmetric, hierarchical, grid or circular layout selected by the
 * layout style of the input and copies the results to its own output.
 */
public class GeneralLayout extends RoutingBase {

    
    /**
     * The input.
     */
    private NestedGraphInput layoutInput = null;
    /**
     * Written by performLayout for each run; the circular and hierarchical paths overwrite its
     * margins with those of the inner algorithm.
     */
    private LayoutResult layoutResult = null;
    /**
     * Starts as the shared immutable empty set; collectMovableConnectors replaces it with a fresh
     * HashSet before any add, so the shared set is never written to.
     */
    private Set movableConnectors = Collections.EMPTY_SET;

    
    /**
     * Output is created and set before the style dispatch, so a style with no branch here (0, 5 or
     * any other value) still yields a result carrying only the input margins.
     */
    protected void performLayout() throws CloneNotSupportedException {
        // Grab input and output.
        layoutInput = (NestedGraphInput) getInput();
        layoutResult = new LayoutResult();
        setOutput(layoutResult);
        
        layoutResult.setTopMargin(layoutInput.getTopMargin());
        layoutResult.setBottomMargin(layoutInput.getBottomMargin());
        layoutResult.setLeftMargin(layoutInput.getLeftMargin());
        layoutResult.setRightMargin(layoutInput.getRightMargin());
        // Collected for every style, though only the grid path reads the set.
        collectMovableConnectors();

        // Styles: 3 symmetric, 1 hierarchical, 6 grid, 2 orthogonal, 4 circular.
        int layoutStyle = layoutInput.getLayoutStyle();
        // Orthogonal style 2 throws TSServiceException after setOutput has already run, so the
        // caller holds a result with margins only.
        if (layoutStyle == 3)
            layoutSymmetric();
        else if (layoutStyle == 1)
            layoutHierarchical();
        else if (layoutStyle == 6)
            layoutGrid();
        else if (layoutStyle == 2)
            throw new TSServiceException("TSGeneralLayout doesn't support orthogonal style");
        else if (layoutStyle == 4)
            layoutCircular();
    }
    
    private void layoutSymmetric() throws CloneNotSupportedException {
        // Symmetric, circular and grid restore node sizes first; the hierarchical path instead
        // swaps sizes itself and records the replaced ones.
        EdgeLayoutHelper.restoreNodeSizes(getGraph());

        // Get event handler.
        AbstractConstraintEventHandler handler = getEventHandler();
        // A null handler from getEventHandler is replaced by a fresh dispatcher, so the factories
        // below always get a non-null handler.
        if(handler == null) handler = new ConstraintEventDispatcher();
        
        // Instantiate the symmetric layout algorithm.
        Algorithm divide_and_conquer = new SymmetricLayoutAlgorithm2();

        // Create the input.
        LayoutContext layoutInput = (LayoutContext) SymmetricLayoutFactory.createLayout(this.layoutInput.getServiceInputData(), getGraph(), handler);
        // The labeling input should be copied into the layout data for symmetric.
        layoutInput.setLabelingInput(LabelingInputBuilder.createOptions(this.layoutInput.getServiceInputData(), getGraph(), false));
        // Pass the layout data on to the labeling input.
        layoutInput.getLabelingInput().setDrawingGraph(layoutInput.getDrawingGraph());

        // Copy the properties from our layout input to that of the symmetric algorithm.
        copyLayoutSettings((NestedLayoutInput)getInput(), layoutInput);
        
        divide_and_conquer.setInput(layoutInput);
        divide_and_conquer.execute();
        
        // Grab the results.
        GraphMarginResult output = (LayoutResult) divide_and_conquer.getOutput();
               
        // Only labels are taken from the symmetric output; margins keep the values copied from the
        // input.
        layoutResult.setLabels(output.getLabels());
    }
    
    
    /**
     * Copies references as given: the side node lists, routing connectors and routing helper become
     * shared between source and dest.
     */
    private void copyLayoutSettings(NestedLayoutInput source, NestedLayoutInput dest)
    {
        dest.setIncremental(source.isIncremental());
        dest.setGroupPlaced(source.isGroupPlaced());
        dest.setLeftMargin(source.getLeftMargin());
        dest.setRightMargin(source.getRightMargin());
        dest.setTopMargin(source.getTopMargin());
        dest.setBottomMargin(source.getBottomMargin());
        dest.setHorizontalNestedSpacing(source.getHorizontalNestedSpacing());
        dest.setVerticalNestedSpacing(source.getVerticalNestedSpacing());
        dest.setLeftNodes(source.getLeftNodes());
        dest.setRightNodes(source.getRightNodes());
        dest.setTopNodes(source.getTopNodes());
        dest.setBottomNodes(source.getBottomNodes());
        dest.setRoutingConnectors(source.getRoutingConnectors());
        dest.setRoutingHelper(source.getRoutingHelper());
    }
    
    private void layoutCircular() throws CloneNotSupportedException {
        EdgeLayoutHelper.restoreNodeSizes(getGraph());
        // Get event handler.
        AbstractConstraintEventHandler handler = getEventHandler();
        if(handler == null) handler = new ConstraintEventDispatcher();

        // Instantiate the circular layout
        Algorithm circularLayout = new CircularLayout();

        // Create the input.
        NestedLayoutInput layoutInput = CircularLayoutBuilder.createCircularLayout(this.layoutInput.getServiceInputData(), getGraph(), handler);
        // The labeling input should be copied into the layout data for circular.
        layoutInput.setLabelingInput(LabelingInputBuilder.createOptions(this.layoutInput.getServiceInputData(), getGraph(), false));
        // Pass the layout data on to the labeling input.
        layoutInput.getLabelingInput().setDrawingGraph(layoutInput.getDrawingGraph());

        // Copy the properties from our layout input to that of the circular algorithm.
        copyLayoutSettings((NestedLayoutInput)getInput(), layoutInput);
        
        // Set the input and activate it.
        circularLayout.setInput(layoutInput);
        // Same sequence as the symmetric path, but here the inner margins and the per-node value
        // map are copied back as well.
        circularLayout.execute();

        // Grab the results and copy them to our output.
        CircularLayoutResult output = (CircularLayoutResult)circularLayout.getOutput();
        
        // Copy the results to our output.
        layoutResult.setSecondMap(output.getNodeValueMap());
        layoutResult.setTopMargin(output.getTopMargin());
        layoutResult.setBottomMargin(output.getBottomMargin());
        layoutResult.setLeftMargin(output.getLeftMargin());
        layoutResult.setRightMargin(output.getRightMargin());
        layoutResult.setLabels(output.getLabels());
    }
    
    private void layoutHierarchical() throws CloneNotSupportedException {
        // Get event handler.
        AbstractConstraintEventHandler handler = getEventHandler();
        if(handler == null) handler = new ConstraintEventDispatcher();

        // Create the input.
        NestedLayoutInput layoutInput = HierarchicalLayoutFactory.createLayout(this.layoutInput.getServiceInputData(), getGraph(), handler);

        // The copy carries the nested spacings, which are the spacings between and within the
        // levels of the hierarchical input.
        copyLayoutSettings((NestedLayoutInput) getInput(), layoutInput);

        // The labeling input should be copied into layoutInput.
        layoutInput.setLabelingInput(LabelingInputBuilder.createOptions(this.layoutInput.getServiceInputData(), getGraph(), false));
        // Pass the layout data on to the labeling input.
        layoutInput.getLabelingInput().setDrawingGraph(layoutInput.getDrawingGraph());

        // For each node, records the size that is about to be replaced, so the hierarchical input
        // receives the pre-swap sizes.
        Map originalSizeMap = new HashMap();
        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode)i.next();

            // Expanded nodes keep their local size and have it stored as the original size;
            // collapsed nodes are resized to their original size. Either way the replaced value
            // goes into the map.
            if (node.isExpanded()) {
                originalSizeMap.put(node, node.getOriginalSize());
                node.setOriginalSize(node.getLocalSize());
            } else {
                originalSizeMap.put(node, node.getLocalSize());
                node.setSizeInternal(node.getOriginalSize());
            }
        }
        // Hand the sizes that were replaced above to the hierarchical input.
        ((HierarchicalLayoutData) layoutInput).setOriginalSizes(originalSizeMap);

        // Instantiate the hierarchical layout algorithm.
        Algorithm divide_and_conquer = new HierarchicalLayoutAlgorithm();
        
        divide_and_conquer.setInput(layoutInput);
        divide_and_conquer.execute();

        // Grab the results.
        NodeLayerResult output = (NodeLayerResult) divide_and_conquer.getOutput();

        // Copy the results to our output.
        layoutResult.setFirstMap(output.getNodeLayers());
        layoutResult.setTopMargin(output.getTopMargin());
        layoutResult.setBottomMargin(output.getBottomMargin());
        layoutResult.setLeftMargin(output.getLeftMargin());
        layoutResult.setRightMargin(output.getRightMargin());
        layoutResult.setLabels(output.getLabels());
    }
    
    /**
     * Grid output is never copied into layoutResult; only the margins set in performLayout remain.
     */
    private void layoutGrid() throws CloneNotSupportedException {
        EdgeLayoutHelper.restoreNodeSizes(getGraph());

        // Get event handler.
        AbstractConstraintEventHandler handler = getEventHandler();
        if(handler == null) handler = new ConstraintEventDispatcher();

        // Instantiate the grid layout algorithm.
        Algorithm gridLayout = new GridLayoutAlgorithm();

        // Create the input.
        GridLayoutInput layoutInput = new GridLayoutInput(getGraph(), handler);
        // Edge routing is forced on here whatever the input says, and copyLayoutSettings is not
        // applied to the grid input.
        layoutInput.setEdgeRoutingEnabled(true);
        layoutInput.setMovableConnectors(movableConnectors);
        layoutInput.setUniformCellSize(false);
        layoutInput.setPreserveNodeSizes(true);
        
        gridLayout.setInput(layoutInput);
        gridLayout.execute();

    }

    
    /**
     * Visits every connector of every node; the set holds each connector the tailor marks movable,
     * with duplicates collapsed by the set.
     */
    private void collectMovableConnectors() {
        movableConnectors = new HashSet();
        TSGeneralLayoutInputTailor tailor = new TSGeneralLayoutInputTailor(layoutInput.getServiceInputData(), getGraph());
        for (Iterator i = getGraph().nodes().iterator(); i.hasNext();) {
            TSDNode node = (TSDNode) i.next();
            for (Iterator j = node.connectors().iterator(); j.hasNext();) {
                TSConnector connector = (TSConnector) j.next();
                if (tailor.getMovable(connector)) {
                    movableConnectors.add(connector);
                }
            }
        }
    }
}
