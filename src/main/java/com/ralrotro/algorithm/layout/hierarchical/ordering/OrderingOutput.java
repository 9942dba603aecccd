package com.ralrotro.algorithm.layout.hierarchical.ordering;

import java.util.Map;

/**
 * Output of ConstraintRemapper. The mapping keys are the remapped copies, and the values are the
 * ordering objects that still refer to drawing nodes.
 */
public class OrderingOutput
        extends ListResult {

    /**
     * A mapping from the ordering items to their original constraints.
     */
    private Map mapping;

    /**
     * Gets a mapping from the ordering items to their original constraints.
     *
     * @return The mapping where the key is the ordering and the value
     *         is the original constraint.
     */
    public Map getMapping() {
        return mapping;
    }

    /**
     * Sets a mapping from the ordering items to their original constraints.
     *
     * @param mapping The mapping where the key is the ordering and the value
     *                is the original constraint.
     */
    public void setMapping(Map mapping) {
        this.mapping = mapping;
    }

}
