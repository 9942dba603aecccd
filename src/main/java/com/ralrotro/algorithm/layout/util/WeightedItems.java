package com.ralrotro.algorithm.layout.util;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * Container class used to store a list of items with a given weight.
 */
public class WeightedItems extends Copyable {

    /**
     * The weight is stored as given. No range is enforced.
     */
    private double weight;

    /**
     * The list reference is kept as passed, so later changes to it by the caller show here.
     */
    private List items;

    /**
     * Sets the weight of this container.
     * 
     * @param weight
     *            This container's weight.
     */
    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Gets the weight of this container.
     * 
     * @return Weight of this container.
     */
    public double getWeight() {
        return weight;
    }

    /**
     * Sets the list of items.
     * 
     * @param items
     *            List of items in this container.
     */
    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Gets the list of items in this container.
     * 
     * @return This container's list of items.
     */
    public List getItems() {
        return items;
    }

}
