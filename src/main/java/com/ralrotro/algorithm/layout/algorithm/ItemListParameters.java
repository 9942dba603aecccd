package com.ralrotro.algorithm.layout.algorithm;

import com.ralrotro.algorithm.Copyable;

import java.util.List;

/**
 * ItemListParameters contains a single parameter of a List type.
 * 
 */
public class ItemListParameters extends Copyable
{

    /**
     * The List of items passed into the algorithm.
     */
    private List items = null;

    /**
     * Gets the List of items used in the algorithm.
     * 
     * @return the object list used in the algorithm.
     */
    public List getItems()
    {
        // Null until setItems is called; the list returned is the stored reference itself.
        return items;
    }

    /**
     * Sets the List of items to use in the algorithm.
     * 
     * @param list the List of items to use in the algorithm.
     */
    public void setItems(List list)
    {
        // Stores the caller's list itself, so later changes the caller makes to it are seen here.
        this.items = list;
    }
}
