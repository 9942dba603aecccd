/*
 * Carries the settings for a layout that treats each connected component on its own. The graph and
 * the component mode are fixed at construction. The per-component and grid RoutingBase algorithms
 * are set afterwards, along with flags telling whether the caller gave component and grid spacing.
 * The collection fields start as the shared immutable empty collections and copyComponents starts
 * true, so an input left unset reads as no context, no constraints and no options. Every setter
 * stores the passed object by reference without copying, so later changes by the caller stay
 * visible to the reader of this input.
 */
package com.ralrotro.algorithm.layout.component;

import com.ralrotro.algorithm.layout.NestedLayoutInput;
import com.ralrotro.algorithm.layout.RoutingBase;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The input of {@link ComponentLayoutAlgorithm}: the graph, the algorithm that lays out each
 * connected component, the grid algorithm that places the components, and the component options
 * of the caller. Edge attachment sides are the source/target sides of {@link NestedLayoutInput},
 * keyed by the original edges.
 */
public class ComponentLayoutInput extends NestedLayoutInput {

    private int componentMode;
    private boolean hasConstraints;
    private boolean componentSpacingSpecified;
    private boolean gridSpacingSpecified;
    private boolean copyComponents = true;
    /**
     * Starts as the shared empty set, so getLayoutContext returns null only if a caller passes
     * null to the setter.
     */
    private Set layoutContext = Collections.EMPTY_SET;
    private RoutingBase layoutAlgorithm;
    private RoutingBase gridLayoutAlgorithm;
    private List componentConstraints = Collections.EMPTY_LIST;
    private Map componentOptions = Collections.EMPTY_MAP;

    /**
     * The graph goes through the parent's setter before the mode is stored; the mode has no
     * setter, so it is fixed from here on.
     */
    public ComponentLayoutInput(TSDGraph graph, int componentMode) {
        setGraph(graph);
        this.componentMode = componentMode;
    }

    public void setHasConstraints(boolean hasConstraints) {
        this.hasConstraints = hasConstraints;
    }

    public void setComponentSpacingSpecified(boolean componentSpacingSpecified) {
        this.componentSpacingSpecified = componentSpacingSpecified;
    }

    public void setGridSpacingSpecified(boolean gridSpacingSpecified) {
        this.gridSpacingSpecified = gridSpacingSpecified;
    }

    /**
     * The connectors whose edges the layout may adjust.
     */
    public void setLayoutContext(Set layoutContext) {
        this.layoutContext = layoutContext;
    }

    public Set getLayoutContext() {
        return layoutContext;
    }

    public void setCopyComponents(boolean copyComponents) {
        this.copyComponents = copyComponents;
    }

    public boolean isCopyComponents() {
        return copyComponents;
    }

    public RoutingBase getLayoutAlgorithm() {
        return layoutAlgorithm;
    }

    public void setLayoutAlgorithm(RoutingBase layoutAlgorithm) {
        this.layoutAlgorithm = layoutAlgorithm;
    }

    public RoutingBase getGridLayoutAlgorithm() {
        return gridLayoutAlgorithm;
    }

    public void setGridLayoutAlgorithm(RoutingBase gridLayoutAlgorithm) {
        this.gridLayoutAlgorithm = gridLayoutAlgorithm;
    }

    public void setComponentConstraints(List componentConstraints) {
        this.componentConstraints = componentConstraints;
    }

    public void setComponentOptions(Map componentOptions) {
        this.componentOptions = componentOptions;
    }
}
