/*
 * Layout input adding a scale, default 1.0, and an optional node list to drawing-graph parameters;
 * a null list means the whole graph.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.layout.algorithm.DrawingGraphParameters;

import java.util.List;

public class BasicLayoutInput
extends DrawingGraphParameters {
    private double scale = 1.0;
    private List nodes = null;

    public void setScale(double scale) {
        this.scale = scale;
    }

    public double getScale() {
        return this.scale;
    }

    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    public List getNodes() {
        return this.nodes;
    }
}
