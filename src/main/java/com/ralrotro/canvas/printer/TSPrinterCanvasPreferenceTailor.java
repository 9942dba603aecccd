/*
 * Reads and writes the print options in the shared preference data. The page grid and the print
 * flags use their PreferenceKeys names as full keys. The options inherited from the multipage
 * tailor go through key(), which sends the export range and its bounds to the printer's print
 * range keys and builds the rest from the printer section. Unset or mistyped values fall back to
 * defaults: one page row and column, background printed, other flags off, crop marks 10 points
 * long and a black border.
 */
package com.ralrotro.canvas.printer;

import com.ralrotro.canvas.multipage.TSMultipageCanvasPreferenceTailor;
import com.ralrotro.graphicaldrawing.awt.TSEColor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of printing a graph (the "printerCanvas" section of PreferenceKeys): the number of page rows and columns, and whether the caption,
 * the page numbers, the crop marks, the page borders (in the border color), the graph background
 * and the grid are printed.
 */
public class TSPrinterCanvasPreferenceTailor extends TSMultipageCanvasPreferenceTailor {

    /**
     * These names go to the preference data as they are, not through key(), so the section name
     * does not prefix them.
     */
    public static final String PAGE_ROWS = PreferenceKeys.PRINTER_CANVAS_PAGE_ROWS;
    public static final String PAGE_COLUMNS = PreferenceKeys.PRINTER_CANVAS_PAGE_COLUMNS;
    public static final String CAPTION_PRINTED = PreferenceKeys.PRINTER_CANVAS_CAPTION_PRINTED;
    public static final String PAGE_NUMBER_PRINTED = PreferenceKeys.PRINTER_CANVAS_PAGE_NUMBER_PRINTED;
    public static final String CROP_MARK_PRINTED = PreferenceKeys.PRINTER_CANVAS_CROP_MARK_PRINTED;
    public static final String CROP_MARK_LENGTH = PreferenceKeys.PRINTER_CANVAS_CROP_MARK_LENGTH;
    public static final String BORDER_PRINTED = PreferenceKeys.PRINTER_CANVAS_BORDER_PRINTED;
    public static final String BACKGROUND_PRINTED = PreferenceKeys.PRINTER_CANVAS_BACKGROUND_PRINTED;
    public static final String GRID_PRINTED = PreferenceKeys.PRINTER_CANVAS_GRID_PRINTED;
    public static final String BORDER_COLOR = PreferenceKeys.PRINTER_CANVAS_BORDER_COLOR;

    public TSPrinterCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.PRINTER_CANVAS_PREFERENCES_PATH;
    }

    /**
     * The printer section; the print range, its bounds and the scaling are "printRange",
     * "printRangeBounds", "scaling" and "scalingZoomLevel" in it.
     */
    protected String getSectionName() {
        return PreferenceKeys.PRINTER_CANVAS_SECTION;
    }

    protected String key(String option) {
        // Example: key(EXPORT_RANGE) gives the print range key of PreferenceKeys, so isExportAll
        // and its siblings read the printer's print range. key(SCALING) falls through to the
        // section, a colon and "scaling".
        if (EXPORT_RANGE.equals(option)) {
            return PreferenceKeys.PRINTER_CANVAS_PRINT_RANGE;
        } else if (EXPORT_RANGE_BOUNDS.equals(option)) {
            return PreferenceKeys.PRINTER_CANVAS_PRINT_RANGE_BOUNDS;
        }

        return super.key(option);
    }

    private boolean getFlag(String name, boolean defaultValue) {
        Object value = getPreferenceData().getValue(null, name);
        return value instanceof Boolean ? ((Boolean) value).booleanValue() : defaultValue;
    }

    private int getCount(String name) {
        Object value = getPreferenceData().getValue(null, name);
        // Counts are at least 1: a stored 0 or -2 reads as 1, as does an unset or non-Integer
        // value. setPageRows and setPageColumns store the number unchecked.
        return value instanceof Integer ? Math.max(1, ((Integer) value).intValue()) : 1;
    }

    public int getPageRows() {
        return getCount(PAGE_ROWS);
    }

    public void setPageRows(int rows) {
        getPreferenceData().setOption(null, PAGE_ROWS, rows);
    }

    public int getPageColumns() {
        return getCount(PAGE_COLUMNS);
    }

    public void setPageColumns(int columns) {
        getPreferenceData().setOption(null, PAGE_COLUMNS, columns);
    }

    public boolean isCaptionPrinted() {
        return getFlag(CAPTION_PRINTED, false);
    }

    public void setCaptionPrinted(boolean printed) {
        getPreferenceData().setOption(null, CAPTION_PRINTED, printed);
    }

    public boolean isPageNumberPrinted() {
        return getFlag(PAGE_NUMBER_PRINTED, false);
    }

    public void setPageNumberPrinted(boolean printed) {
        getPreferenceData().setOption(null, PAGE_NUMBER_PRINTED, printed);
    }

    public boolean isCropMarkPrinted() {
        return getFlag(CROP_MARK_PRINTED, false);
    }

    public void setCropMarkPrinted(boolean printed) {
        getPreferenceData().setOption(null, CROP_MARK_PRINTED, printed);
    }

    /**
     * Length of a crop mark, in points (10 when not set).
     */
    public double getCropMarkLength() {
        Object value = getPreferenceData().getValue(null, CROP_MARK_LENGTH);
        // Unlike the other getters, this accepts any Number, so a stored Integer 5 reads as 5.0.
        return value instanceof Number ? ((Number) value).doubleValue() : 10.0;
    }

    public boolean isBorderPrinted() {
        return getFlag(BORDER_PRINTED, false);
    }

    public void setBorderPrinted(boolean printed) {
        getPreferenceData().setOption(null, BORDER_PRINTED, printed);
    }

    public boolean isBackgroundPrinted() {
        // The one flag that defaults to on: an unset value prints the background.
        return getFlag(BACKGROUND_PRINTED, true);
    }

    public void setBackgroundPrinted(boolean printed) {
        getPreferenceData().setOption(null, BACKGROUND_PRINTED, printed);
    }

    public boolean isGridPrinted() {
        return getFlag(GRID_PRINTED, false);
    }

    public void setGridPrinted(boolean printed) {
        getPreferenceData().setOption(null, GRID_PRINTED, printed);
    }

    public TSEColor getBorderColor() {
        Object value = getPreferenceData().getValue(null, BORDER_COLOR);
        // An unset or non-TSEColor value gives black.
        return value instanceof TSEColor ? (TSEColor) value : TSEColor.black;
    }

    public void setBorderColor(TSEColor color) {
        getPreferenceData().setOption(null, BORDER_COLOR, color);
    }
}
