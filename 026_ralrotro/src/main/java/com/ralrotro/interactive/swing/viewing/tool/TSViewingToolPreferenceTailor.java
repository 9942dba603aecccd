package com.ralrotro.interactive.swing.viewing.tool;

import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.util.option.a9;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Tailor for interactive viewing tools.
 *
 */
public class TSViewingToolPreferenceTailor extends TSToolPreferenceTailor {

    /**
     * The preference data passed here is what every setter and getter below reads and writes.
     */
    public TSViewingToolPreferenceTailor(TSPreferenceData data) {
        super(data);
    }

    /**
     * Names the classpath resource that describes the options this tailor exposes.
     */
    protected String getDescriptionFilePath() {
        return "/com/ralrotro/interactive/swing/viewing/tool/preferences.xml";
    }

    // Interactive Zoom Tool.
    public void setInteractiveZoomSensitivity(double sens) {
        // Options are set with a null owner, so the values apply at the top level of the
        // preference data.
        getPreferenceData().setOption(null, a3.d, sens);
    }

    public double getInteractiveZoomSensitivity() {
        // The getter reads the same key as the setter through the preference helper, which must be
        // an a9 or the cast fails.
        return ((a9)getPreferenceHelper()).b(getPreferenceData(), null, a3.d);
    }

    // Link Navigation Tool
    public void setLinkNavigationBlinkDuration(int duration) {
        getPreferenceData().setOption(null, a3.a, duration);
    }

    public int getLinkNavigationBlinkDuration() {
        // Integer options go through helper method c, doubles through b and booleans through a;
        // the accessor must match the type stored.
        return ((a9)getPreferenceHelper()).c(getPreferenceData(), null, a3.a);
    }

    public void setLinkNavigationFrameCount(int count) {
        getPreferenceData().setOption(null, a3.b, count);
    }

    public int getLinkNavigationFrameCount() {
        return ((a9)getPreferenceHelper()).c(getPreferenceData(), null, a3.b);
    }

    public void setLinkNavigationTripDuration(int duration) {
        getPreferenceData().setOption(null, a3.c, duration);
    }

    public int getLinkNavigationTripDuration() {
        return ((a9)getPreferenceHelper()).c(getPreferenceData(), null, a3.c);
    }

    // Pan Tool
    public void setPanningSensitivity(double sens) {
        getPreferenceData().setOption(null, a3.e, sens);
    }

    public double getPanningSensitivity() {
        return ((a9)getPreferenceHelper()).b(getPreferenceData(), null, a3.e);
    }

    // Select Tool
    public void setPartialSelection(boolean selection) {
        // The boolean getter below reads this same key.
        getPreferenceData().setOption(null, a3.f, selection);
    }

    public boolean isPartialSelection() {
        return ((a9)getPreferenceHelper()).a(getPreferenceData(), null, a3.f);
    }
}
