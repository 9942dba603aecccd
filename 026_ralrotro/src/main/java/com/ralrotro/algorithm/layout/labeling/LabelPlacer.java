/*
 * Places labels in two passes: a candidate placer first proposes positions for each label, then an
 * optimizer picks among them. The labeling input is repackaged for the optimizer together with
 * each label's candidate list, and the optimizer's output becomes this algorithm's output.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.util.TSSystem;

import java.util.Iterator;

public class LabelPlacer extends LayoutAlgorithmBase {

    protected void execute() {
        // Requires a viewable graph, checked by assertion.
        TSSystem.tsAssert(getGraph().isViewable());
        LabelingInput input = (LabelingInput) getInput();
        LayoutAlgorithm candidatePlacer = new LabelCandidatePlacer();
        candidatePlacer.setInput(input);
        candidatePlacer.run();
        LabelListRegistry labelListMap = (LabelListRegistry) candidatePlacer.getOutput();
        LayoutAlgorithm optimizer = new LabelPositionOptimizer();
        LabelListStore optimizerInput = new LabelListStore();
        optimizerInput.setNodes(input.getNodes());
        optimizerInput.setLabels(input.getLabels());
        optimizerInput.setFixedLabelsOnly(input.isFixedLabelsOnly());
        optimizerInput.setOrderedLabels(input.getOrderedLabels());
        optimizerInput.setEnabled(input.isEnabled());
        optimizerInput.copyStates(input, input.getLabels());
        // Each label gets the candidate list the first pass registered for it; the optimizer reads
        // these, so this has to happen before it runs.
        for (Iterator i = input.getLabels().iterator(); i.hasNext(); ) {
            TSLabel label = (TSLabel) i.next();
            optimizerInput.putLabelList(label, labelListMap.getLabelList(label));
        }
        optimizer.setInput(optimizerInput);
        optimizer.run();
        setOutput(optimizer.getOutput());
    }

}
