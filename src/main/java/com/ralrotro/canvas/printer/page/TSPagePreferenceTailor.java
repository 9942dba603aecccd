/*
 * Reads and writes the page setup in the shared preference data and derives the printable area
 * from it. Each getter uses the stored value only when it has the exact expected type: Double for
 * sizes and margins, Integer for codes. Otherwise it returns its default, so an Integer stored for
 * a width is ignored. Width and height are kept for portrait, and the imageable methods swap them
 * when the orientation is not portrait. TSPrinterCanvas turns the same values into a PageFormat.
 */
package com.ralrotro.canvas.printer.page;

import com.ralrotro.graphicaldrawing.awt.TSEFont;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 * Preferences of the printed page: the paper size (portrait width and height, in points), the
 * margins, the orientation (portrait, landscape or reverse landscape), and the caption with its
 * font and corner (7 top left, 8 top right, 9 bottom left, 10 bottom right). Unset values default
 * to a US letter page with one-inch margins, portrait, and an empty caption at the bottom right.
 */
public class TSPagePreferenceTailor extends TSPreferenceTailor {

    public static final String WIDTH = PreferenceKeys.PAGE_WIDTH;
    public static final String HEIGHT = PreferenceKeys.PAGE_HEIGHT;
    public static final String LEFT_MARGIN = PreferenceKeys.PAGE_LEFT_MARGIN;
    public static final String RIGHT_MARGIN = PreferenceKeys.PAGE_RIGHT_MARGIN;
    public static final String TOP_MARGIN = PreferenceKeys.PAGE_TOP_MARGIN;
    public static final String BOTTOM_MARGIN = PreferenceKeys.PAGE_BOTTOM_MARGIN;
    public static final String ORIENTATION = PreferenceKeys.PAGE_ORIENTATION;
    public static final String CAPTION = PreferenceKeys.PAGE_CAPTION;
    public static final String CAPTION_FONT = PreferenceKeys.PAGE_CAPTION_FONT;
    public static final String CAPTION_POSITION = PreferenceKeys.PAGE_CAPTION_POSITION;

    /**
     * Stored orientation codes. Reverse landscape has no is-method; it is what remains when both
     * isOrientationPortrait and isOrientationLandscape are false.
     */
    private static final int PORTRAIT = 0;
    private static final int LANDSCAPE = 1;
    private static final int REVERSE_LANDSCAPE = 2;

    /**
     * Stored caption corner codes. getCaptionPosition returns the stored integer unchecked, so
     * callers may see other values.
     */
    private static final int CAPTION_TOP_LEFT = 7;
    private static final int CAPTION_TOP_RIGHT = 8;
    private static final int CAPTION_BOTTOM_LEFT = 9;
    private static final int CAPTION_BOTTOM_RIGHT = 10;

    public TSPagePreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.PAGE_PREFERENCES_PATH;
    }

    private double getDouble(String name, double defaultValue) {
        Object value = getPreferenceData().getValue(null, name);
        // Exact type test: a Float or Integer stored under a size or margin reads as the default.
        return value instanceof Double ? ((Double) value).doubleValue() : defaultValue;
    }

    private int getInt(String name, int defaultValue) {
        Object value = getPreferenceData().getValue(null, name);
        return value instanceof Integer ? ((Integer) value).intValue() : defaultValue;
    }

    public double getWidth() {
        // 612 by 792 points is 8.5 by 11 inches at 72 points per inch.
        return getDouble(WIDTH, 612.0);
    }

    public void setWidth(double width) {
        getPreferenceData().setOption(null, WIDTH, width);
    }

    public double getHeight() {
        return getDouble(HEIGHT, 792.0);
    }

    public void setHeight(double height) {
        getPreferenceData().setOption(null, HEIGHT, height);
    }

    public double getLeftMargin() {
        return getDouble(LEFT_MARGIN, 72.0);
    }

    public void setLeftMargin(double margin) {
        getPreferenceData().setOption(null, LEFT_MARGIN, margin);
    }

    public double getRightMargin() {
        return getDouble(RIGHT_MARGIN, 72.0);
    }

    public void setRightMargin(double margin) {
        getPreferenceData().setOption(null, RIGHT_MARGIN, margin);
    }

    public double getTopMargin() {
        return getDouble(TOP_MARGIN, 72.0);
    }

    public void setTopMargin(double margin) {
        getPreferenceData().setOption(null, TOP_MARGIN, margin);
    }

    public double getBottomMargin() {
        return getDouble(BOTTOM_MARGIN, 72.0);
    }

    public void setBottomMargin(double margin) {
        getPreferenceData().setOption(null, BOTTOM_MARGIN, margin);
    }

    public boolean isOrientationPortrait() {
        // An unset orientation reads as portrait, both in this test and in
        // TSPrinterCanvas.getPageFormat.
        return getInt(ORIENTATION, PORTRAIT) == PORTRAIT;
    }

    public boolean isOrientationLandscape() {
        return getInt(ORIENTATION, PORTRAIT) == LANDSCAPE;
    }

    public void setOrientationToPortrait() {
        getPreferenceData().setOption(null, ORIENTATION, PORTRAIT);
    }

    public void setOrientationToLandscape() {
        getPreferenceData().setOption(null, ORIENTATION, LANDSCAPE);
    }

    public void setOrientationToReverseLandscape() {
        getPreferenceData().setOption(null, ORIENTATION, REVERSE_LANDSCAPE);
    }

    /**
     * Left edge of the printable area on the page as oriented.
     */
    public double getImageableX() {
        // The margins are returned unchanged for every orientation; only the width and height of
        // the area swap.
        return getLeftMargin();
    }

    /**
     * Top edge of the printable area on the page as oriented.
     */
    public double getImageableY() {
        return getTopMargin();
    }

    /**
     * Width of the printable area: the page width as oriented (the paper height in landscape)
     * less the left and right margins.
     */
    public double getImageableWidth() {
        // Example: landscape with the defaults takes the paper height 792 as the width, giving 792
        // - 72 - 72 = 648. Portrait gives 612 - 144 = 468.
        double width = isOrientationPortrait() ? getWidth() : getHeight();
        // Margins wider than the page give 0 rather than a negative width: margins of 400 and 300
        // on 612 would give -88.
        return Math.max(0.0, width - getLeftMargin() - getRightMargin());
    }

    /**
     * Height of the printable area: the page height as oriented less the top and bottom margins.
     */
    public double getImageableHeight() {
        // Reverse landscape swaps too, since only portrait is tested. With the defaults in
        // landscape the height is 612 - 144 = 468.
        double height = isOrientationPortrait() ? getHeight() : getWidth();
        return Math.max(0.0, height - getTopMargin() - getBottomMargin());
    }

    public String getCaption() {
        Object value = getPreferenceData().getValue(null, CAPTION);
        // Any stored object becomes its toString text, and an unset caption gives the empty
        // string, so callers never get null.
        return value != null ? value.toString() : "";
    }

    public void setCaption(String caption) {
        getPreferenceData().setOption(null, CAPTION, caption);
    }

    /**
     * Number of lines of the caption; 0 for an empty caption.
     */
    public int numberOfCaptionLines() {
        String caption = getCaption();
        // The limit -1 keeps trailing empty lines: "a\nb\n" counts 3 lines and "a" counts 1. The
        // empty caption counts 0 without splitting.
        return caption.length() == 0 ? 0 : caption.split("\n", -1).length;
    }

    public TSEFont getCaptionFont() {
        Object value = getPreferenceData().getValue(null, CAPTION_FONT);
        return value instanceof TSEFont ? (TSEFont) value : TSEFont.SANS_SERIF_12;
    }

    public void setCaptionFont(TSEFont font) {
        getPreferenceData().setOption(null, CAPTION_FONT, font);
    }

    public int getCaptionPosition() {
        // An unset position gives CAPTION_BOTTOM_RIGHT, code 10.
        return getInt(CAPTION_POSITION, CAPTION_BOTTOM_RIGHT);
    }

    public void setCaptionPositionToTopLeft() {
        getPreferenceData().setOption(null, CAPTION_POSITION, CAPTION_TOP_LEFT);
    }

    public void setCaptionPositionToTopRight() {
        getPreferenceData().setOption(null, CAPTION_POSITION, CAPTION_TOP_RIGHT);
    }

    public void setCaptionPositionToBottomLeft() {
        getPreferenceData().setOption(null, CAPTION_POSITION, CAPTION_BOTTOM_LEFT);
    }

    public void setCaptionPositionToBottomRight() {
        getPreferenceData().setOption(null, CAPTION_POSITION, CAPTION_BOTTOM_RIGHT);
    }
}
