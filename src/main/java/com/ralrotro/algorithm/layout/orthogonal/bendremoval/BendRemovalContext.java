/*
 * Carries the graphs to process and four per-graph gap settings (node gaps and alternate gaps,
 * each for x and y) that the bend removers read. Every getter returns 10.0 for a graph with no
 * stored value, and setters overwrite any earlier value for the same graph. getGraphs returns the
 * list given to setGraphs as is, or an immutable empty list before that, in which case the
 * removers find no nodes or edges to work on.
 */
package com.ralrotro.algorithm.layout.orthogonal.bendremoval;

import com.ralrotro.algorithm.layout.LayoutContext2;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BendRemovalContext extends LayoutContext2 {

    private List graphs = Collections.EMPTY_LIST;

    private Map gapXByGraph = new HashMap();

    private Map gapYByGraph = new HashMap();

    private Map altGapXByGraph = new HashMap();

    private Map altGapYByGraph = new HashMap();

    public BendRemovalContext() {

    }

    public List getGraphs() {
        return graphs;
    }

    public void setGraphs(List list) {
        graphs = list;
    }

    public double getGapX(TSDGraph graph) {
        Double value = (Double) gapXByGraph.get(graph);
        // Default when the graph has no entry; the three other getters use the same 10.0.
        double ret = 10.0;
        if (value != null) {
            ret = value.doubleValue();
        }
        return ret;
    }

    public void setGapX(TSDGraph graph, double val) {
        gapXByGraph.put(graph, new Double(val));
    }

    public double getGapY(TSDGraph graph) {
        Double value = (Double) gapYByGraph.get(graph);
        double ret = 10.0;
        if (value != null) {
            ret = value.doubleValue();
        }
        return ret;
    }

    public void setGapY(TSDGraph graph, double val) {
        gapYByGraph.put(graph, new Double(val));
    }

    public double getAltGapX(TSDGraph graph) {
        Double value = (Double) altGapXByGraph.get(graph);
        double ret = 10.0;
        if (value != null) {
            ret = value.doubleValue();
        }
        return ret;
    }

    public void setAltGapX(TSDGraph graph, double val) {
        altGapXByGraph.put(graph, new Double(val));
    }

    public double getAltGapY(TSDGraph graph) {
        Double value = (Double) altGapYByGraph.get(graph);
        double ret = 10.0;
        if (value != null) {
            ret = value.doubleValue();
        }
        return ret;
    }

    public void setAltGapY(TSDGraph graph, double val) {
        altGapYByGraph.put(graph, new Double(val));
    }
}
