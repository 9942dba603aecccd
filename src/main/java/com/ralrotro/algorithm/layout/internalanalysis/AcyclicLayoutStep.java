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
    protected int validate() {
        int resultState = 0;
        AnalysisData source = getInput();
        AnalysisData result = getOutput();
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



    protected void buildIndex() {}



    /**
     * Runs a topological sort on the graph and records whether
     *      the graph is acyclic.
     */
    protected int compute() {
        // Sorts the source graph directly; the name does not mean a copy is made here.
        TSGraph copy = getGraph();
        DisconnectedNodesResult stack = getContext();
        AnalysisAlgorithm analyzer = new TopologicalSortAlgorithm();
        GraphAnalysisInputBase visitor = new TopologicalSortInput(copy);
        TopologicalSortResult sortResult = new TopologicalSortResult();
        analyzer.setInput(visitor);
        analyzer.setOutput(sortResult);
        int status = analyzer.run();
        // The temporary sort graph is disposed before the status is read, so the status must not
        // depend on it.
        visitor.reset();

        if (status != 0) {
            // A sort failure sets status 99 on the context, and that status is returned as the
            // step's result.
            stack.setReturnCode(99);
            TSSystem.println("Error in Top Sort. Return code = " + status, 1);
        }
        ((AcyclicResult)getOutput()).setAcyclic(sortResult.isAcyclic());
        sortResult.reset();
        return stack.getReturnCode();
    }

    void clearFields() {}

    protected void finish() {
        // The input must be an AcyclicAnalysisGraph or this cast fails.
        AcyclicAnalysisGraph source =
                (AcyclicAnalysisGraph)getInput();
        ((AcyclicResult)getOutput()).setGraph(source.getGraph());
    }

    DisconnectedNodesResult createContext() {
        return new DisconnectedNodesResult();
    }
}
