package com.ralrotro.canvas;

import com.ralrotro.util.preference.TSPreferenceData;

/**
 * A surface onto which a graph is drawn: a window, an image or printed pages.
 */
public interface TSCanvas {

    /**
     * Returns the preference data that control how the canvas draws.
     */
    TSPreferenceData getPreferenceData();
}
