package com.ralrotro.algorithm.layout.util.overlap;

import com.ralrotro.algorithm.layout.algorithm.LayoutData;

import java.util.Collections;
import java.util.List;

/**
 * Provides the settings for the {@link OverlapRemover}.
 *
 * @see OverlapRemover
 * @see AlgorithmInput
 */
public class OverlapRemoverSettings extends LayoutData {

    /**
     * The nodes involved in the layout.  Default is empty list;
     */
    private List nodes = Collections.EMPTY_LIST;


    /**
     * Gets the nodes involved in the layout.
     *
     * @return The nodes of the layout.
     */
    public List getNodes() {
        // This returns the stored list itself, and OverlapRemover changes the coordinates of its
        // points in place.
        return nodes;
    }

    /**
     * Sets the nodes involved in the layout.
     *
     * @param nodes The nodes of the layout.
     */
    public void setNodes( List nodes ) {
        // No copy is taken and null is not checked; a null list makes the later nodes.size() call
        // fail.
        this.nodes = nodes;
    }

}
