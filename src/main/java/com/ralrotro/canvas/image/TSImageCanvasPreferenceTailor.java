/*
 * Reads and writes the image export options in the preference data, under names that key builds
 * from the option constants. Each format subclass therefore only names its section and description
 * file. Readers fall back to defaults when an option is missing or of another type, and counts and
 * quality are kept in range.
 */
package com.ralrotro.canvas.image;

import com.ralrotro.canvas.multipage.TSMultipageCanvasPreferenceTailor;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph as images: the size of each image in pixels (-1 when not
 * given, then the size follows from the scaling), the number of image rows and columns when
 * scaling by pages, and the quality of lossy formats (0 to 1).
 */
public class TSImageCanvasPreferenceTailor extends TSMultipageCanvasPreferenceTailor {

    /**
     * Option names after the section name of the image format (as in PreferenceKeys, e.g.
     * "JPEGImageCanvas:width").
     */
    public static final String WIDTH = "width";
    public static final String HEIGHT = "height";
    public static final String IMAGE_ROWS = "imageRows";
    public static final String IMAGE_COLUMNS = "imageColumns";
    public static final String QUALITY = "quality";

    public TSImageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        // The format tailors override this and getSectionName so that their own options are read.
        return "/com/ralrotro/canvas/image/preferences.xml";
    }

    /**
     * The section of the image format; the format tailors name theirs (JPEGImageCanvas, ...).
     */
    protected String getSectionName() {
        return "imageCanvas";
    }

    private double getDouble(String name, double defaultValue) {
        // Only a stored Double counts; a missing value or a value of another type gives the
        // default.
        Object value = getPreferenceData().getValue(null, name);
        return value instanceof Double ? ((Double) value).doubleValue() : defaultValue;
    }

    private int getInt(String name, int defaultValue) {
        Object value = getPreferenceData().getValue(null, name);
        return value instanceof Integer ? ((Integer) value).intValue() : defaultValue;
    }

    private int getCount(String name) {
        Object value = getPreferenceData().getValue(null, name);
        // Counts read as at least 1: a missing option, 0 or -3 all give one row or column.
        return value instanceof Integer ? Math.max(1, ((Integer) value).intValue()) : 1;
    }

    public int getWidth() {
        return getInt(key(WIDTH), -1);
    }

    public void setWidth(int width) {
        getPreferenceData().setOption(null, key(WIDTH), width);
    }

    public int getHeight() {
        return getInt(key(HEIGHT), -1);
    }

    public void setHeight(int height) {
        getPreferenceData().setOption(null, key(HEIGHT), height);
    }

    public int getImageRows() {
        return getCount(key(IMAGE_ROWS));
    }

    public void setImageRows(int rows) {
        // Stored as given; values below 1 are corrected only when read.
        getPreferenceData().setOption(null, key(IMAGE_ROWS), rows);
    }

    public int getImageColumns() {
        return getCount(key(IMAGE_COLUMNS));
    }

    public void setImageColumns(int columns) {
        getPreferenceData().setOption(null, key(IMAGE_COLUMNS), columns);
    }

    public double getQuality() {
        // Quality defaults to 1.0 when not set.
        return getDouble(key(QUALITY), 1.0);
    }

    public void setQuality(double quality) {
        // Clamped before storing, so 1.7 is stored as 1.0 and -0.2 as 0.0.
        getPreferenceData().setOption(null, key(QUALITY), Math.max(0.0, Math.min(1.0, quality)));
    }
}
