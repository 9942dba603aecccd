/*
 * Holds a layout's results as plain properties: four margin widths and five label or node lists,
 * with no checks or derived values. The lists start as the shared immutable empty list, so an
 * unfilled result reads as empty rather than null. Adding to a list before its setter has replaced
 * it throws UnsupportedOperationException. Setters store the list they are given, so later changes
 * by the caller show through the getters.
 */
package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Copyable;

import java.util.Collections;
import java.util.List;

/**
 * The output every layout of a graph gives: the margins the layout needs around the graph, the
 * labels it placed and the nodes it put on the left, right, top and bottom sides.
 */
public class GraphMarginResult extends Copyable {

    private double topMargin;
    private double bottomMargin;
    private double leftMargin;
    private double rightMargin;

    /**
     * Collections.EMPTY_LIST is a single shared instance, so every new result returns that same
     * empty list.
     */
    private List labels = Collections.EMPTY_LIST;

    private List leftNodes = Collections.EMPTY_LIST;
    private List rightNodes = Collections.EMPTY_LIST;
    private List topNodes = Collections.EMPTY_LIST;
    private List bottomNodes = Collections.EMPTY_LIST;

    public double getTopMargin() {
        return topMargin;
    }

    public void setTopMargin(double topMargin) {
        this.topMargin = topMargin;
    }

    public double getBottomMargin() {
        return bottomMargin;
    }

    public void setBottomMargin(double bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public double getLeftMargin() {
        return leftMargin;
    }

    public void setLeftMargin(double leftMargin) {
        this.leftMargin = leftMargin;
    }

    public double getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(double rightMargin) {
        this.rightMargin = rightMargin;
    }

    public List getLabels() {
        return labels;
    }

    public void setLabels(List labels) {
        // A null argument is stored as is, and getLabels then returns null instead of the empty
        // default.
        this.labels = labels;
    }

    public List getLeftNodes() {
        return leftNodes;
    }

    public void setLeftNodes(List leftNodes) {
        this.leftNodes = leftNodes;
    }

    public List getRightNodes() {
        return rightNodes;
    }

    public void setRightNodes(List rightNodes) {
        this.rightNodes = rightNodes;
    }

    public List getTopNodes() {
        return topNodes;
    }

    public void setTopNodes(List topNodes) {
        this.topNodes = topNodes;
    }

    public List getBottomNodes() {
        return bottomNodes;
    }

    public void setBottomNodes(List bottomNodes) {
        this.bottomNodes = bottomNodes;
    }
}
