package com.ralrotro.algorithm.layout.hierarchical;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds a list of items together with an index.
 */
public class LayerRecord
{
    public List getItems()
    {
        // A new LinkedList until it is replaced.
        return items;
    }

    public void setItems(List items)
    {
        this.items = items;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        // Defaults to 0.
        this.index = index;
    }

    /** The items */
    private List items = new LinkedList();

    /** The index */
    private int index;
}
