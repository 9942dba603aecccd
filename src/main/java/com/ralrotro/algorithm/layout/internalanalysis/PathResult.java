/*
 * Result of a tree or path search: a flag per edge telling whether it was chosen, the chosen edges
 * in a list, and their total cost.
 */
package com.ralrotro.algorithm.layout.internalanalysis;

import com.ralrotro.graph.TSEdge;
import com.ralrotro.util.ObjectList;
import com.ralrotro.util.TSSystem;

import java.util.List;

public class PathResult extends AbstractAnalysisResult {

    private ObjectList edgeList;

    private int cost;

    public PathResult() {
        initialize();
    }

    private void initialize() {
        this.edgeList = new ObjectList();
        this.cost = 0;
    }

    EdgeRecord createEdgeData(TSEdge edge) {
        return new TreeEdgeInfo(edge, this);
    }

    public boolean isOnPath(TSEdge edge) {
        return ((TreeEdgeInfo) getData(edge)).treeEdge;
    }

    void setOnPath(TSEdge edge, boolean onPath) {
        ((TreeEdgeInfo) getData(edge)).treeEdge = onPath;
    }

    public List getEdgeList() {
        // Returns the live list, which the solver clears on reset and fills on finish.
        return edgeList;
    }

    public int getCost() {
        return cost;
    }

    void setCost(int cost) {
        this.cost = cost;
    }

    protected String describe() {
        int size = 0;
        if (edgeList != null) {
            size = edgeList.size();
        }
        StringBuffer buf = new StringBuffer();
        // For cost 7 and three edges this yields a tab-indented cost line, a line break, then a
        // tab-indented line reading edge list has 3 edges.
        buf.append("\tcost = "). append(cost). append(TSSystem.eol);
        buf.append("\tedge list has "). append(size). append(" edges");
        return buf.toString();
    }

}
