package com.ralrotro.algorithm.layout.hierarchical.ordering;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * Base for results that carry a list of ordering objects. The items stay null until they are set.
 */
public class ListResult
        extends Copyable {

    private List items = null;

    /**
     * Gets the computed ordering.
     *
     * @return The list of constraints.
     */
    public List getItems() {
        return items;
    }

    /**
     * Sets the computed ordering.
     *
     * @param items The list of constraints.
     */
    public void setItems(List items) {
        this.items = items;
    }

}
