package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;
import com.ralrotro.util.TSSystem;

/**
 * Analysis step that tests whether a graph is acyclic
 *      by running a topological sort.
 */

public class AcyclicLayoutStep extends LayoutAlgorithm {

    /**
     * Returns 1 when the input is missing, 3 when the output is missing
     *      and 0 otherwise.
     */
    protected int computeState() {
        int resultState = 0;
        AnalysisTarget source = getInput();
        AnalysisTarget result = getOutput();
        if (source == null) {
            resultState = 1;
        }
        else if (result == null) {
            resultState = 3;
        }
        return resultState;
    }



    /**
     * Resets the output to acyclic; compute then stores the real result.
     */
    protected void reset() {
        ((AcyclicResult)getOutput()).setAcyclic(true);
    }



    protected void prepare() {}



    /**
     * Runs a topological sort on the graph and records whether
     *      the graph is acyclic.
     */
    protected int compute() {
        // Sorts the source graph directly; the name does not mean a copy is made here.
        TSGraph copy = getSourceGraph();
        LayoutAnalysisContext stack = getContext();
        ComponentAnalyzer analyzer = new TopologicalSorter();
        AnalysisGraph visitor = new TopologicalSortGraph(copy);
        TopologicalSortResult sortResult = new TopologicalSortResult();
        analyzer.setInput(visitor);
        analyzer.setOutput(sortResult);
        int status = analyzer.run();
        // The temporary sort graph is disposed before the status is read, so the status must not
        // depend on it.
        visitor.dispose();

        if (status != 0) {
            // A sort failure sets status 99 on the context, and that status is returned as the
            // step's result.
            stack.setStatus(99);
            TSSystem.println("Error in Top Sort. Return code = " + status, 1);
        }
        ((AcyclicResult)getOutput()).setAcyclic(sortResult.isAcyclic());
        sortResult.dispose();
        return stack.getStatus();
    }

    void cleanUp() {}

    protected void onFinish() {
        // The input must be an AcyclicAnalysisGraph or this cast fails.
        AcyclicAnalysisGraph source =
                (AcyclicAnalysisGraph)getInput();
        ((AcyclicResult)getOutput()).setGraph(source.getGraph());
    }

    LayoutAnalysisContext createStack() {
        return new LayoutAnalysisContext();
    }
}
