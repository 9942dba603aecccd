package com.ralrotro.algorithm.layout.orthogonal;

import com.ralrotro.algorithm.layout.LayoutContext2;

/**
 * This a class that holds the settings for the separation constraint step.
 * 
 */
public class CompactionSettings extends LayoutContext2 {

    /**
     * Horizontal is the default when setHorizontal is never called.
     */
    private boolean horizontal = true;


    /**
     * Creates a new instance.
     *
     */
    public CompactionSettings() {
    }


    /**
     * Sets whether the constraints are built along the horizontal axis.
     *
     * @param horizontal true if horizontal.
     */
    public void setHorizontal(
        boolean horizontal) {

        this.horizontal = horizontal;
    }


    /**
     * Tells whether the constraints are built along the horizontal axis.
     *
     * @return true if horizontal.
     */
    public boolean isHorizontal() {
        return horizontal;
    }

}
