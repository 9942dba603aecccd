package com.ralrotro.algorithm.layout.symmetric;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSDGraph;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class specifies options, parameters and constraints that the symmetric layout algorithm will use.
 */
public class SymmetricLayoutContext extends LayoutData {

    /**
     * Must be set before the layout runs; the layout reads this list without a null check.
     */
    private List graphs = null;

    private boolean symmetric = false;

    /**
     * Options for each graph; the layout expects an entry for every graph it lays out.
     */
    private Map graphLayouts = new HashMap();

    /**
     * The scale. Defaults to 1.
     */
    private double scale = 1;

    /**
     * Gets the list of graphs to layout.
     * @return the list of graphs.
     */
    public List getGraphs() {
        return graphs;
    }

    /**
     * Sets the list of graphs to layout.
     */
    public void setGraphs(List graphs) {
        this.graphs = graphs;
    }

    /**
     * Returns the symmetric flag. Defaults to <code>false</code>.
     */
    public boolean isSymmetric() {
        return symmetric;
    }

    /**
     * Sets the symmetric flag.
     */
    public void setSymmetric(boolean symmetric) {
        this.symmetric = symmetric;
    }

    public void putGraphLayout(TSDGraph graph, SymmetricGraphOptions options) {
        graphLayouts.put(graph, options);
    }

    public SymmetricGraphOptions getGraphLayout(TSDGraph graph) {
        return (SymmetricGraphOptions)graphLayouts.get(graph);
    }

    /**
     * Returns the scale.
     */
    public double getScale() {
        return scale;
    }

    /**
     * Sets the scale.
     */
    public void setScale(double scale) {
        this.scale = scale;
    }

}
