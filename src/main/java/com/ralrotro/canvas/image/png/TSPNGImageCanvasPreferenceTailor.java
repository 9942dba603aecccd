/*
 * Supplies the PNG description file path and section name from PreferenceKeys to the inherited
 * image canvas tailor, which does the reading and writing. It adds no options of its own.
 */
package com.ralrotro.canvas.image.png;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph as PNG images (options named
 * "PNGImageCanvas:...").
 */
public class TSPNGImageCanvasPreferenceTailor extends TSImageCanvasPreferenceTailor {

    public TSPNGImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.PNG_IMAGE_CANVAS_PREFERENCES_PATH;
    }

    protected String getSectionName() {
        return PreferenceKeys.PNG_IMAGE_CANVAS_SECTION;
    }
}
