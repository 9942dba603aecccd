package com.ralrotro.algorithm.layout.labeling;

import com.ralrotro.drawing.TSLabel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A storage bin that associates labels with lists.
 */
class LabelListStore extends LabelingInput
{
    
    /**
     * Keys are labels, compared by the label's own equals and hashCode; a later put for the same
     * label replaces the earlier list.
     */
    private Map labelLists = new HashMap();

    /**
     * Constructs an empty store.
     */
    public LabelListStore() 
    {
    }

    /**
     * Associates a list with a label.
     * 
     * @param label The label.
     * @param list The list to store for <code>label</code>.
     */
    public void putLabelList (TSLabel label, List list)
    {
        // The list is stored as given, so changes made to it by the caller show through later
        // lookups.
        labelLists.put (label, list);
    }

    /**
     * Returns the list stored for a label, or <code>null</code> if none.
     * 
     * @param label The label.
     */
    public List getLabelList (TSLabel label)
    {
        // A null result can mean no entry or an entry stored with a null list.
        return (List) labelLists.get (label);
    }

}
