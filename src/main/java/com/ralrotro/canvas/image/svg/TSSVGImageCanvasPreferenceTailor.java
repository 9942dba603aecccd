/*
 * Supplies the SVG description file path and section name from PreferenceKeys to the inherited
 * image canvas tailor, which does the reading and writing. It adds no options of its own.
 */
package com.ralrotro.canvas.image.svg;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph as SVG images (options named
 * "SVGImageCanvas:...").
 */
public class TSSVGImageCanvasPreferenceTailor extends TSImageCanvasPreferenceTailor {

    public TSSVGImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.SVG_IMAGE_CANVAS_PREFERENCES_PATH;
    }

    protected String getSectionName() {
        return PreferenceKeys.SVG_IMAGE_CANVAS_SECTION;
    }
}
