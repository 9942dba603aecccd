package com.ralrotro.algorithm.layout.hierarchical.layering;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutContext;

/**
 * Class LayeringOptions: orientation and level alignment options for the layering.
 */
public class LayeringOptions extends LayeredLayoutContext {

    /**
     * Layout orientation.
     */
    private int orientation;

    /**
     * Node level alignment.
     */
    private int spacingMode;

    //---------------------------
    // Accessors
    //---------------------------

    /**
     * Sets the desired layout orientation.
     *
     * @param orientation The desired orientation value.
     */
    public void setOrientation( int orientation ) {
        // Codes 1 and 3 are treated as horizontal by the layerer, 0 and 2 as vertical.
        this.orientation = orientation;
    }

    /**
     * Returns the current layout orientation.
     *
     * @return int The orientation.
     */
    int getOrientation() {
        return orientation;
    }

    /**
     * Sets the desired node level alignment.
     *
     * @param alignment The desired alignment value.
     */
    public void setLevelAlignment( int alignment ) {
        // Stored in the field named spacingMode; it is passed through unchanged to the initial
        // interval layering.
        spacingMode = alignment;
    }

    /**
     * Returns the current node level alignment.
     *
     * @return int The level alignment.
     */
    int getLevelAlignment() {
        return spacingMode;
    }

}
