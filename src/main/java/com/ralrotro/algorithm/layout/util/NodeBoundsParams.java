/*
 * Copyable holder for a scale, default 1.0, and node rectangles, filled by BasicLayoutAlgorithm
 * for RectangleCompactionLayout.
 */
package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

public class NodeBoundsParams
extends Copyable {
    private double scale = 1.0;
    private List nodes;

    public void setScale(double scale) {
        this.scale = scale;
    }

    public void setNodes(List nodes) {
        this.nodes = nodes;
    }

    public List getNodes() {
        return this.nodes;
    }

    public double getScale() {
        return this.scale;
    }
}
