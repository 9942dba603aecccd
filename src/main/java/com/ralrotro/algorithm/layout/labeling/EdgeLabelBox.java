/*
 * Adds to a label box a slack amount and the TSPEdge the label belongs to, both fixed at
 * construction; the centre, anchor and margin are handled by LabelBox.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

class EdgeLabelBox extends LabelBox {

    private double slack;
    private TSPEdge edge;

    public EdgeLabelBox(final TSConstPoint p, final TSLabel label, final TSConstPoint anchor, final int margin, final double slack, final TSPEdge e) {
        super(p, label, anchor, margin);
        this.slack = slack;
        this.edge = e;
    }

    double getSlack() {
        return this.slack;
    }

    TSPEdge getEdge() {
        return this.edge;
    }
}
