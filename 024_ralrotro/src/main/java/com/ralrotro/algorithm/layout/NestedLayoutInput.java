package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.Copyable;
import com.ralrotro.algorithm.layout.labeling.LabelingOptions;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The common input of the layout algorithms (the subclasses of RoutingBase): the drawing graph
 * to lay out, the handler of its layout constraints, the nodes the layout works on, whether the
 * current node centers are kept, and the labeling options.
 */
public class NestedLayoutInput extends Copyable {
    /**
     * The drawing graph to lay out.
     */
    private TSDGraph graph;
    /**
     * Receives the constraint events of the layout; may be null.
     */
    private AbstractConstraintEventHandler constraintHandler;
    /**
     * The nodes to lay out; null means all nodes of the graph.
     */
    private List nodes;
    /**
     * Keeps the current node centers instead of computing new starting positions.
     */
    private boolean preserveCenters;
    /**
     * Labeling options; null means no labeling.
     */
    private LabelingOptions labelingInput;

    public NestedLayoutInput() {
    }

    public NestedLayoutInput(TSDGraph graph, AbstractConstraintEventHandler constraintHandler) {
        this.graph = graph;
        this.constraintHandler = constraintHandler;
    }

    public TSDGraph getGraph() {
        return this.graph;
    }

    public void setGraph(TSDGraph graph) {
        this.graph = graph;
    }

    public TSDGraph getDrawingGraph() {
        return this.graph;
    }

    public void setDrawingGraph(TSDGraph graph) {
        this.graph = graph;
    }

    public AbstractConstraintEventHandler getConstraintHandler() {
        return this.constraintHandler;
    }

    public void setConstraintHandler(AbstractConstraintEventHandler constraintHandler) {
        this.constraintHandler = constraintHandler;
    }

    public List getNodes() {
        return this.nodes;
    }

    public void setNodes(Collection nodes) {
        this.nodes = nodes == null ? null : new ArrayList(nodes);
    }

    public boolean getPreserveCenters() {
        return this.preserveCenters;
    }

    public void setPreserveCenters(boolean preserveCenters) {
        this.preserveCenters = preserveCenters;
    }

    public LabelingOptions getLabelingInput() {
        return this.labelingInput;
    }

    public void setLabelingInput(LabelingOptions labelingInput) {
        this.labelingInput = labelingInput;
    }
}
