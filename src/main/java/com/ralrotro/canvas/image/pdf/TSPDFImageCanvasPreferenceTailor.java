/*
 * Supplies the PDF description file path and section name from PreferenceKeys to the inherited
 * image canvas tailor, which does the reading and writing. It adds no options of its own.
 */
package com.ralrotro.canvas.image.pdf;

import com.ralrotro.canvas.image.TSImageCanvasPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph as PDF images (options named
 * "PDFImageCanvas:...").
 */
public class TSPDFImageCanvasPreferenceTailor extends TSImageCanvasPreferenceTailor {

    public TSPDFImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.PDF_IMAGE_CANVAS_PREFERENCES_PATH;
    }

    protected String getSectionName() {
        return PreferenceKeys.PDF_IMAGE_CANVAS_SECTION;
    }
}
