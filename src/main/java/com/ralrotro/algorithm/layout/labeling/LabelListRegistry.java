package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;
import com.ralrotro.drawing.TSLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Layout data that maps labels to lists.
 */
class LabelListRegistry extends LayoutData
{
    /**
     * One list per label; storing again for the same label replaces the earlier list.
     */
    private Map labelLists = new HashMap();

    /**
     * Constructs an empty registry.
     */
    public LabelListRegistry()
    {
    }

    /**
     * Records the list for a given label.
     *
     * @param label The label.
     * @param list  The list to store.
     */
    public void putLabelList(TSLabel label, List list)
    {
        // The list is kept as given, so later changes by the caller are visible through
        // getLabelList.
        labelLists.put(label, list);
    }

    /**
     * Retrieves the list for a given label.
     *
     * @param label The label.
     *
     * @return The stored list, or <tt>null</tt> if none.
     */
    public List getLabelList(TSLabel label)
    {
        // Null is returned both when nothing was stored and when null itself was stored.
        return (List) labelLists.get(label);
    }
}
