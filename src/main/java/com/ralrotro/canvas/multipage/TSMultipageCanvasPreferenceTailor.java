/*
 * Reads and writes the export options of a multipage canvas in the shared preference data. Each
 * option is stored under a key built by key(): the section name, a colon and the option name.
 * Subclasses move the options by overriding getSectionName, and key for single options. Every
 * getter falls back to a default (export all, no bounds, scale by pages, zoom 1.0) when the stored
 * value is missing or of another type.
 */
package com.ralrotro.canvas.multipage;

import com.ralrotro.canvas.rendering.TSRenderingPreferenceTailor;
import com.ralrotro.drawing.geometry.TSConstRect;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of exporting a graph over several pages or images: what is exported (all, only the
 * objects in the export bounds, or only the selected objects) and how it is scaled (to fit the
 * number of pages, or by a zoom level). The drawing preferences come from the rendering tailor.
 */
public class TSMultipageCanvasPreferenceTailor extends TSRenderingPreferenceTailor {

    /**
     * Option names of the export range, its bounds, the scaling and the scaling zoom level, after
     * the section name of the canvas (as in PreferenceKeys, e.g. "PNGImageCanvas:exportRange").
     */
    public static final String EXPORT_RANGE = "exportRange";
    public static final String EXPORT_RANGE_BOUNDS = "exportRangeBounds";
    public static final String SCALING = "scaling";
    public static final String SCALING_ZOOM_LEVEL = "scalingZoomLevel";

    /**
     * Stored codes of the export range. A stored integer outside 0 to 2 makes all three isExport
     * methods false.
     */
    private static final int EXPORT_ALL = 0;
    private static final int EXPORT_ONLY_IN_BOUNDS = 1;
    private static final int EXPORT_ONLY_SELECTED = 2;

    public TSMultipageCanvasPreferenceTailor(TSPreferenceData preferenceData) {
        super(preferenceData);
    }

    protected String getDescriptionFilePath() {
        return "/com/ralrotro/canvas/multipage/preferences.xml";
    }

    /**
     * The preference section of the canvas; subclasses name their own.
     */
    protected String getSectionName() {
        return "multipageCanvas";
    }

    /**
     * The full key of an option of this canvas: section name, colon, option name.
     */
    protected String key(String option) {
        // Example: in this class key(SCALING) gives "multipageCanvas:scaling". A subclass
        // returning another section gets its own keys without changing any getter.
        return getSectionName() + ":" + option;
    }

    private int getExportMode() {
        Object value = getPreferenceData().getValue(null, key(EXPORT_RANGE));
        // Only an Integer counts as a mode, so an unset or mistyped value reads as export all.
        return value instanceof Integer ? ((Integer) value).intValue() : EXPORT_ALL;
    }

    public boolean isExportAll() {
        return getExportMode() == EXPORT_ALL;
    }

    public void setExportAll() {
        getPreferenceData().setOption(null, key(EXPORT_RANGE), EXPORT_ALL);
    }

    public boolean isExportOnlyInBounds() {
        return getExportMode() == EXPORT_ONLY_IN_BOUNDS;
    }

    public void setExportOnlyInBounds() {
        getPreferenceData().setOption(null, key(EXPORT_RANGE), EXPORT_ONLY_IN_BOUNDS);
    }

    public boolean isExportOnlySelected() {
        return getExportMode() == EXPORT_ONLY_SELECTED;
    }

    public void setExportOnlySelected() {
        getPreferenceData().setOption(null, key(EXPORT_RANGE), EXPORT_ONLY_SELECTED);
    }

    /**
     * The world area exported when only the objects in bounds are; null if never set.
     */
    public TSConstRect getExportBounds() {
        Object value = getPreferenceData().getValue(null, key(EXPORT_RANGE_BOUNDS));
        return value instanceof TSConstRect ? (TSConstRect) value : null;
    }

    public void setExportBounds(TSConstRect bounds) {
        // A non-null rect is stored as a new TSConstRect built from it, not as the caller's
        // object. Null stores null, and getExportBounds then returns null.
        getPreferenceData().setOption(null, key(EXPORT_RANGE_BOUNDS), bounds == null ? null : new TSConstRect(bounds));
    }

    public boolean isScaleByZoomLevel() {
        Object value = getPreferenceData().getValue(null, key(SCALING));
        // An unset or non-Boolean value reads as false. Scaling by pages is therefore the default,
        // and isScaleByPages is always the opposite of this.
        return value instanceof Boolean && ((Boolean) value).booleanValue();
    }

    public void setScaleByZoomLevel() {
        getPreferenceData().setOption(null, key(SCALING), true);
    }

    public boolean isScaleByPages() {
        return !isScaleByZoomLevel();
    }

    public void setScaleByPages() {
        getPreferenceData().setOption(null, key(SCALING), false);
    }

    public double getScalingZoomLevel() {
        Object value = getPreferenceData().getValue(null, key(SCALING_ZOOM_LEVEL));
        // setScalingZoomLevel boxes its double as a Double, which is the only type read back.
        // Anything else, an Integer included, gives 1.0.
        return value instanceof Double ? ((Double) value).doubleValue() : 1.0;
    }

    public void setScalingZoomLevel(double zoomLevel) {
        getPreferenceData().setOption(null, key(SCALING_ZOOM_LEVEL), zoomLevel);
    }
}
