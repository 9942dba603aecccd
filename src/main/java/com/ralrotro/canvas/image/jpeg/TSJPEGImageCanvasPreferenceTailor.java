/*
 * Points the image preferences at the JPEG section and description file, so width, height, rows,
 * columns and quality are read from the JPEG options.
 */
package com.ralrotro.canvas.image.jpeg;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph as JPEG images (options named
 * "JPEGImageCanvas:...").
 */
public class TSJPEGImageCanvasPreferenceTailor extends TSImageCanvasPreferenceTailor {

    public TSJPEGImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.JPEG_IMAGE_CANVAS_PREFERENCES_PATH;
    }

    protected String getSectionName() {
        return PreferenceKeys.JPEG_IMAGE_CANVAS_SECTION;
    }
}
