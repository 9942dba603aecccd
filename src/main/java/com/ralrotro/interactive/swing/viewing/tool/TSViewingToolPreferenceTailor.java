/*
 * Stores and reads the interactive viewing tools' settings in preference data handed to the tailor
 * base class. Each setter writes an option with setOption under a PreferenceKeys key, and its
 * paired getter reads that same key back through the preference helper as a double, int or
 * boolean. getDescriptionFilePath supplies an absolute resource path that starts at the package
 * root.
 */
package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Tailor for interactive viewing tools.
 *
 */
public class TSViewingToolPreferenceTailor extends TSToolPreferenceTailor {

    public TSViewingToolPreferenceTailor(TSPreferenceData data) {
        super(data);
    }

    protected String getDescriptionFilePath() {
        return "/com/ralrotro/interactive/swing/viewing/tool/preferences.xml";
    }

    // Interactive Zoom Tool.
    public void setInteractiveZoomSensitivity(double sens) {
        // Every setter passes null as the first argument, and every getter passes null in the same
        // position, so both sides address the same option.
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_INTERACTIVE_ZOOM_SENSITIVITY, sens);
    }

    public double getInteractiveZoomSensitivity() {
        // The getter reads the same key as the setter through the preference helper.
        return getPreferenceHelper().readDouble(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_INTERACTIVE_ZOOM_SENSITIVITY);
    }

    // Link Navigation Tool
    public void setLinkNavigationBlinkDuration(int duration) {
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_BLINK_DURATION, duration);
    }

    public int getLinkNavigationBlinkDuration() {
        return getPreferenceHelper().readInt(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_BLINK_DURATION);
    }

    public void setLinkNavigationFrameCount(int count) {
        // The frame count is stored under the frame interval key, which
        // getLinkNavigationFrameCount reads back, so the two methods must change together.
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_FRAME_INTERVAL, count);
    }

    public int getLinkNavigationFrameCount() {
        return getPreferenceHelper().readInt(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_FRAME_INTERVAL);
    }

    public void setLinkNavigationTripDuration(int duration) {
        // The trip duration is stored under the speed key, and getLinkNavigationTripDuration reads
        // the same key.
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_SPEED, duration);
    }

    public int getLinkNavigationTripDuration() {
        return getPreferenceHelper().readInt(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_LINK_NAVIGATION_SPEED);
    }

    // Pan Tool
    public void setPanningSensitivity(double sens) {
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_PANNING_SENSITIVITY, sens);
    }

    public double getPanningSensitivity() {
        return getPreferenceHelper().readDouble(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_PANNING_SENSITIVITY);
    }

    // Select Tool
    public void setPartialSelection(boolean selection) {
        // The flag is stored as a boolean option and read back with readBoolean in
        // isPartialSelection.
        getPreferenceData().setOption(null, PreferenceKeys.VIEWING_TOOL_PARTIAL_SELECTION, selection);
    }

    public boolean isPartialSelection() {
        return getPreferenceHelper().readBoolean(getPreferenceData(), null, PreferenceKeys.VIEWING_TOOL_PARTIAL_SELECTION);
    }
}
