/*
 * Runs SymmetricLayout on the input LayoutContext with mirroring switched on, then post-processes
 * the resulting graph. After the layout, EdgeLayoutHelper clears graph offsets and separates edges
 * with a value of 5.0, passing the excluded connectors. LabelSelectionAlgorithm may then run
 * before the graph bounds are refreshed.
 */
package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.labeling.LabelSelectionAlgorithm;
import com.ralrotro.drawing.TSDGraph;

public class LayoutContext2
extends RoutingBase {
    protected void run() throws CloneNotSupportedException {
        LayoutContext lc = (LayoutContext)this.getInput();
        lc.setMirrored(true);
        Algorithm alg = new SymmetricLayout();
        // A placed group forces the incremental mode on for the inner layout, zeroing the gap of a
        // non-incremental layout. The old flag is put back afterwards.
        boolean oldGapAuto = lc.isIncremental();
        if (lc.isGroupPlaced()) {
            if (!lc.isIncremental()) {
                lc.setGap(0.0);
            }
            lc.setIncremental(true);
        }
        alg.setInput(lc);
        alg.execute();
        lc.setIncremental(oldGapAuto);
        EdgeLayoutHelper.clearGraphOffsets(this.getGraph(), this.getExcludedConnectors());
        EdgeLayoutHelper.separateEdges(this.getGraph(), 5.0, this.getExcludedConnectors());
        // Label selection runs only for a centered context with labeling parameters. The
        // parameters are pointed at this graph for the call, and their own drawing graph is
        // restored afterwards.
        if (lc.isCentered() && lc.getLabelingInput() != null) {
            alg = new LabelSelectionAlgorithm();
            DrawingGraphParameters drawingParams = lc.getLabelingInput();
            TSDGraph oldGraph = drawingParams.getDrawingGraph();
            drawingParams.setDrawingGraph(this.getGraph());
            alg.setInput(drawingParams);
            alg.execute();
            drawingParams.setDrawingGraph(oldGraph);
        }
        this.getGraph().updateBounds();
    }
}
