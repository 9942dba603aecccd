/*
 * Holds the per-label results of a labeling pass in four maps keyed by label: anchor point,
 * margin, owning edge and node side. The setters are package-private, so only labeling-package
 * classes fill it, while other code such as OrthogonalLabeler only reads it. For a label never
 * set, the point and edge getters return null and the integer getters return fixed defaults.
 */
package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSEdgeLabel;
import com.ralrotro.drawing.TSLabel;
import com.ralrotro.drawing.TSNodeLabel;
import com.ralrotro.drawing.TSPEdge;
import com.ralrotro.drawing.geometry.TSConstPoint;

import java.util.HashMap;
import java.util.Map;

public class LabelPositions extends LayoutData {

    private Map anchorPoints;
    private Map margins;
    private Map edgesByLabel;
    private Map nodeSides;

    public LabelPositions() {
        this.anchorPoints = new HashMap();
        this.margins = new HashMap();
        this.edgesByLabel = new HashMap();
        this.nodeSides = new HashMap();
    }

    public TSConstPoint getAnchorPoint(TSLabel label) {
        return (TSConstPoint) this.anchorPoints.get(label);
    }

    public int getMargin(TSLabel label) {
        // An unset margin reads as 8, the same default a LabelBox gets without an anchor.
        int margin = 8;
        Integer marginInt = (Integer) this.margins.get(label);
        if (marginInt != null) {
            margin = marginInt.intValue();
        }
        return margin;
    }

    public TSPEdge getEdge(TSEdgeLabel label) {
        return (TSPEdge) this.edgesByLabel.get(label);
    }

    public int getNodeSide(TSNodeLabel label) {
        // An unset side reads as 0, which OrthogonalLabeler treats as the east side.
        int side = 0;
        Integer sideInt = (Integer) this.nodeSides.get(label);
        if (sideInt != null) {
            side = sideInt.intValue();
        }
        return side;
    }

    void setAnchorPoint(TSLabel l, TSConstPoint p) {
        this.anchorPoints.put(l, p);
    }

    void setMargin(TSLabel l, int i) {
        this.margins.put(l, new Integer(i));
    }

    void setEdge(TSEdgeLabel l, TSPEdge e) {
        this.edgesByLabel.put(l, e);
    }

    void setNodeSide(TSNodeLabel l, int i) {
        this.nodeSides.put(l, new Integer(i));
    }
}
