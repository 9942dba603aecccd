package com.ralrotro.algorithm.layout.internalanalysis;

/**
 * Result of graph analysis testing whether graph has cycles.
 */

public class AcyclicResult extends AbstractAnalysisResult {
    private boolean acyclic;

    public AcyclicResult() {
        super();
        initialize();
    }

    private void initialize() {
        // A graph counts as acyclic until a sort reports otherwise.
        this.acyclic = true;
    }


    /**
     * Whether the underlying graph in the source object is acyclic
     * @return true if the underlying graph is acyclic, false otherwise.
     */
    public boolean isAcyclic() {
        return acyclic;
    }

    void setAcyclic(boolean option) {
        acyclic = option;
    }

    protected String describe() {
        String graphIsAcyclicString = "\tacyclic = " + acyclic;
        return graphIsAcyclicString;
    }
}
