/*
 * Carries the inputs of one big-node layout run. The graph is set through setGraph in the
 * constructor, and the spacings and the reserved connector set are filled in through setters
 * before use.
 */
package com.ralrotro.algorithm.layout.orthogonal.bignode;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.Set;

/**
 * Input of {@link BigNodeLayout}: the graph of one collapsed group, the node spacings and the
 * connectors that do not count when the sides of the big node are chosen.
 */
public class BigNodeContext extends NestedLayoutInput {

    /**
     * Both spacings default to 0.0 until a setter runs, unlike the 10.0 of ComponentInput.
     */
    private double horizontalSpacing;
    private double verticalSpacing;
    /**
     * Starts as the immutable Collections.EMPTY_SET; the setter stores the caller's set by
     * reference.
     */
    private Set reservedConnectors = Collections.EMPTY_SET;

    public BigNodeContext(TSDGraph graph) {
        setGraph(graph);
    }

    public double getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(double horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public double getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(double verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public Set getReservedConnectors() {
        return reservedConnectors;
    }

    public void setReservedConnectors(Set reservedConnectors) {
        this.reservedConnectors = reservedConnectors;
    }
}
