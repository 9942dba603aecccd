package com.ralrotro.algorithm.layout.hierarchical.ordering;

import java.util.Map;

/**
 * Output of ConstraintOrderingBuilder. isComplete is false when at least one alignment or group
 * constraint was rejected.
 */
public class OrderingResult
        extends ListResult {

    /**
     * The valid state of the ordering.
     */
    private boolean complete;

    /**
     * A mapping from the ordering items to their original constraints.
     */
    private Map mapping;

    /**
     * Returns whether the ordering is fully valid.
     *
     * @return <code>true</code> if it is complete, <code>false</code> if it is not.
     */
    public boolean isComplete() {
        return complete;
    }

    /**
     * Sets whether the ordering is fully valid.
     *
     * @param complete A flag that indicates completion.
     */
    public void setComplete(boolean complete) {
        this.complete = complete;
    }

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
