package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSGraph;

/**
 * A target graph and attributes used to run {@link ComponentPackingLayout}.
 */
public class ComponentLayoutGraph extends LayoutSettings {


    /**
     * Creates a settings graph for the specified {@link TSGraph}.
     */
    public ComponentLayoutGraph(TSGraph graph) {
        super(graph);
        // Runs after the LayoutSettings constructor so any future component-specific setup can
        // rely on the base settings being in place.
        initialize2();
    }


    /**
     * Component layout specific initialization; there is none at present.
     */
    private void initialize2() {
    }

}
