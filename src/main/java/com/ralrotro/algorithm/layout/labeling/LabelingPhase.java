/*
 * Runs labeling over a viewable graph: it gathers the labels to place from the graph, optionally
 * from its nested graphs, and from the viewable intergraph edges that belong to them, then drops
 * fixed and excluded labels. If any remain, a LabelPlacer runs on a fresh LabelingInput that
 * carries those labels and their settings copied from the options, and afterwards every visited
 * graph recomputes its bounds. The options field must be set before collectLabels runs, as execute
 * does.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithm;
import com.ralrotro.algorithm.layout.algorithm.LayoutAlgorithmBase;
import com.ralrotro.drawing.TSDEdge;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.drawing.TSDGraphManager;
import com.ralrotro.drawing.TSGEdge;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.complexity.TSNestingManager;
import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class LabelingPhase extends LayoutAlgorithmBase {

    private LabelingOptions options;

    private List labels;

    private Set graphs;

    protected void execute() {
        TSSystem.tsAssert(getGraph().isViewable());
        options = (LabelingOptions) getInput();
        collectLabels();
        // With nothing to place, the placer and the bounds update are both skipped.
        if (!labels.isEmpty()) {
            LayoutAlgorithm placer = new LabelPlacer();
            LabelingInput input = new LabelingInput();
            input.setGraph(getGraph());
            input.setLabels(labels);
            input.setFixedLabelsOnly(options.isFixedLabelsOnly());
            // Settings are copied only for the surviving labels, resolved through the options'
            // getters.
            input.copyLabelStates(options, labels);
            placer.setInput(input);
            placer.run();
            updateGraphBounds();
        }
    }

    private void collectLabels() {
        graphs = new HashSet();
        // A set keeps each graph once.
        graphs.add(getGraph());
        if (options.isIncludeNestedGraphs()) {
            List list = new LinkedList();
            TSNestingManager.buildAllNestedGraphList(getGraph(), list, false);
            graphs.addAll(list);
        }
        labels = new LinkedList();
        for (Iterator w = graphs.iterator(); w.hasNext(); ) {
            TSDGraph graph = (TSDGraph) w.next();
            if (options.isIncludeNodeLabels()) {
                List trivialNodeLabels = graph.buildNodeLabels(16);
                labels.addAll(trivialNodeLabels);
            }
            if (options.isIncludeEdgeLabels()) {
                List trivialEdgeLabels = graph.buildEdgeLabels(16);
                labels.addAll(trivialEdgeLabels);
            }
            if (options.isIncludeConnectorLabels()) {
                List trivialConnectorLabels = graph.buildConnectorLabels(16);
                labels.addAll(trivialConnectorLabels);
            }
        }
        if (options.isIncludeEdgeLabels()) {
            TSDGraphManager manager = (TSDGraphManager) ((TSDGraph) getGraph()).getOwnerGraphManager();
            List wrapperEdges = manager.buildViewableIntergraphEdges();
            for (Iterator i = wrapperEdges.iterator(); i.hasNext(); ) {
                TSDEdge edge = (TSDEdge) i.next();
                TSGraph graph = ((TSGEdge) edge).getTransformGraph();
                // An intergraph edge's labels are taken only when its transform graph is one of
                // the collected graphs.
                if (graphs.contains(graph)) {
                    labels.addAll(edge.labels());
                }
            }
        }
        // The excluded list must not be null, since the HashSet constructor rejects it; copying it
        // into a set gives constant-time lookups.
        Set filter = new HashSet(options.getExcludedLabels());
        for (Iterator i = labels.iterator(); i.hasNext(); ) {
            TSLabel label = (TSLabel) i.next();
            if (options.isLabelFixed(label) || filter.contains(label)) {
                // Removing through the iterator avoids a ConcurrentModificationException while
                // looping.
                i.remove();
            }
        }
    }

    private void updateGraphBounds() {
        for (Iterator w = graphs.iterator(); w.hasNext(); ) {
            TSDGraph graph = (TSDGraph) w.next();
            graph.updateBounds();
        }
    }

}
