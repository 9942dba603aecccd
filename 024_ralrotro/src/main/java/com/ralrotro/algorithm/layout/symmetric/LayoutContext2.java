package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.Algorithm;
import com.ralrotro.algorithm.layout.EdgeLayoutHelper;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;
import com.ralrotro.algorithm.layout.labeling.LabelSelectionAlgorithm;
import com.ralrotro.drawing.TSDGraph;

public class LayoutContext2
extends RoutingBase {
    /**
     * Runs SymmetricLayout, then separates edges and optionally selects labels. The gap flag and
     * drawing graph it changes are restored.
     */
    protected void run() throws CloneNotSupportedException {
        LayoutContext lc = (LayoutContext)this.getInput();
        lc.setMirrored(true);
        Algorithm alg = new SymmetricLayout();
        // Auto separation forces gap-auto on for the inner layout, zeroing a manual gap. The old
        // flag is put back afterwards.
        boolean oldGapAuto = lc.isGapAuto();
        if (lc.isAutoSeparation()) {
            if (!lc.isGapAuto()) {
                lc.setGap(0.0);
            }
            lc.setGapAuto(true);
        }
        alg.setInput(lc);
        alg.execute();
        lc.setGapAuto(oldGapAuto);
        EdgeLayoutHelper.clearGraphOffsets(this.getGraph(), this.getEdgeSet());
        EdgeLayoutHelper.separateEdges(this.getGraph(), 5.0, this.getEdgeSet());
        if (lc.isCentered() && lc.getDrawingParameters() != null) {
            alg = new LabelSelectionAlgorithm();
            DrawingGraphParameters drawingParams = lc.getDrawingParameters();
            TSDGraph oldGraph = drawingParams.getDrawingGraph();
            // The parameters get this graph only for the label pass, then get their own graph
            // back.
            drawingParams.setDrawingGraph(this.getGraph());
            alg.setInput(drawingParams);
            alg.execute();
            drawingParams.setDrawingGraph(oldGraph);
        }
        this.getGraph().updateBounds();
    }
}
