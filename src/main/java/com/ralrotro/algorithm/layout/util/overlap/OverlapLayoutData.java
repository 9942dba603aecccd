package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collections;
import java.util.List;

/**
 * This class implements the layout data for the OverlapRemover algorithm.
 */
public class OverlapLayoutData extends LayoutData 
{
    /**
     * List of items to be considered for the overlap removal.
     */
    private List items;
    
    /**
     * Initializes a newly created OverlapLayoutData so that the list
     * of items is Collections.EMPTY_LIST.
     */
    public OverlapLayoutData()
    {
        // The items default to an immutable empty list, so running the algorithm without setting
        // any items does nothing rather than failing on null.
        super();
        
        items = Collections.EMPTY_LIST; 
    }
    
    /**
     * Returns the list of items to be considered for removing overlaps.
     * @return  a List of items
     */
    public List getItems() 
    {
        return items;
    }
    
    /**
     * Specifies the list of items to be considered for removing overlaps.
     * @param items The list of items to be considered. The objects must
     *          be MutableCircle instances.
     */
    public void setItems(List items) 
    {
        // The list is stored by reference and the algorithm moves its circles in place.
        this.items = items;
    }
}
