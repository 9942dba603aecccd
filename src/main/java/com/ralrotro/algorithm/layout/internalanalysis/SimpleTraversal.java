/*
 * Analysis input over a graph that adds no settings; its description is empty.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

public class SimpleTraversal extends GraphAnalysisInputBase {
    public SimpleTraversal( TSGraph tsGraph ) {
        super( tsGraph );
        initialize();
    }

    private void initialize() {
    }

    protected String describe() {
        return "";
    }
}
