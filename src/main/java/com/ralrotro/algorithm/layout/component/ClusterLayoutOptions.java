/*
 * Holds the settings ConstraintClusterLayout reads: the two layouts it hands to the cluster engine
 * and the flags that decide which nodes its constraint graph joins into one component.
 */
package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.drawing.TSDGraph;
import com.ralrotro.service.AbstractConstraintEventHandler;

public class ClusterLayoutOptions extends NestedLayoutInput {
    /**
     * Handed unchanged to the cluster engine as its primary layout; null until set.
     */
    private RoutingBase primaryAlgorithm;
    /**
     * Handed unchanged to the cluster engine as its secondary layout; null until set.
     */
    private RoutingBase secondaryAlgorithm;
    /**
     * Default true; only when false does connectToAnchor add a fresh anchor node and join nodes to
     * it, which merges them into one component.
     */
    private boolean connectAll = true;
    /**
     * Default true; when true, each non-local constraint that passes isApplicable joins its nodes
     * in the constraint graph so they share a cluster.
     */
    private boolean applyConstraints = true;
    private boolean includeIsolated = false;
    /**
     * When true, connectToAnchor joins only nodes that have edges; false (the default) joins
     * every node.
     */
    private boolean compact = false;

    public ClusterLayoutOptions(TSDGraph graph, AbstractConstraintEventHandler constraints) {
        super(graph, constraints);
    }

    public RoutingBase getPrimaryAlgorithm() {
        return primaryAlgorithm;
    }

    public void setPrimaryAlgorithm(RoutingBase primaryAlgorithm) {
        this.primaryAlgorithm = primaryAlgorithm;
    }

    public RoutingBase getSecondaryAlgorithm() {
        return secondaryAlgorithm;
    }

    public void setSecondaryAlgorithm(RoutingBase secondaryAlgorithm) {
        this.secondaryAlgorithm = secondaryAlgorithm;
    }

    public boolean getConnectAll() {
        return connectAll;
    }

    public void setConnectAll(boolean connectAll) {
        this.connectAll = connectAll;
    }

    public boolean getApplyConstraints() {
        return applyConstraints;
    }

    public void setApplyConstraints(boolean applyConstraints) {
        this.applyConstraints = applyConstraints;
    }

    public boolean getIncludeIsolated() {
        return includeIsolated;
    }

    public void setIncludeIsolated(boolean includeIsolated) {
        this.includeIsolated = includeIsolated;
    }

    public boolean getCompact() {
        return compact;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }
}

/* ClusterLayoutOptions.java */
