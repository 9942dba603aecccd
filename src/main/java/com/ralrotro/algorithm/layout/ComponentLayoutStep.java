package com.ralrotro.algorithm.layout;

import com.ralrotro.algorithm.layout.algorithm.AbstractLayoutStep;
import com.ralrotro.drawing.TSDGraph;

import java.util.Collections;
import java.util.Set;

/**
 * Input step for separating a graph into its components, holding an enabled
 * flag and a set of objects to exclude.
 */
public class ComponentLayoutStep extends AbstractLayoutStep {

    /** Enabled flag. */
    private boolean enabled = true;

    /**
     * Set of objects to exclude from component checks.
     */
    private Set excludedItems = Collections.EMPTY_SET;

    /**
     * Constructor
     */
    public ComponentLayoutStep() {
    }

    /**
     * Constructor
     *
     * @param graph
     *            The graph to process.
     */
    public ComponentLayoutStep(TSDGraph graph) {
        setGraph(graph);
    }

    /**
     * Gets whether or not the graph should be separated into its components.
     *
     * @return true if the separation of components is enabled.
     *         Otherwise false.
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets whether or not the graph should be separated into its components.
     *
     * @param enable
     *            False if the separation of components should not be performed,
     *            true otherwise.
     */
    public void setEnabled(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Sets the set of objects to exclude from component checks.
     *
     * @param excluded
     *            Set of objects to exclude.
     */
    public void setExcludedItems(Set excluded) {
        excludedItems = excluded;
    }

    /**
     * Gets the set of excluded items.
     *
     * @return Excluded object set.
     */
    Set getExcludedItems() {
      return this.excludedItems;
    }

// End of class
}
