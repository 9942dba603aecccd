package com.ralrotro.algorithm.layout.hierarchical.coordinateassignment;

import com.ralrotro.algorithm.layout.hierarchical.LayeredLayoutContext;

/**
 * Holds the mode that the coordinate assignment algorithms
 * are to operate in.  It can operate either from left-to-right
 * or top-to-bottom.
 *
 */
public class DirectionSettings extends LayeredLayoutContext {
    /**
     * The current direction.
     */
    private int direction = 3;

    /**
     * Sets the drawing direction.
     *
     * @param direction The direction.
     */
    public void setDirection(final int direction) {
        this.direction = direction;
    }

    /**
     * Gets the drawing direction.
     *
     * @return The direction.
     */
    int getDirection() {
        return direction;
    }
}
