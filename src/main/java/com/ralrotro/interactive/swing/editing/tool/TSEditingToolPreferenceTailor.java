/*
 * Reads and writes the editing tool options in the preference data given at construction, with the
 * options described by the file at the editing tool preferences path.
 */
package com.ralrotro.interactive.swing.editing.tool;

import com.ralrotro.interactive.swing.tool.TSToolPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Preferences of the editing tools.
 */
public class TSEditingToolPreferenceTailor extends TSToolPreferenceTailor {

    public TSEditingToolPreferenceTailor(TSPreferenceData data) {
        super(data);
    }

    protected String getDescriptionFilePath() {
        return PreferenceKeys.EDITING_TOOL_PREFERENCES_PATH;
    }

    /**
     * Sets how near (in world units) to an edge end the mouse must be for the
     * select tool to switch to reconnecting the edge.
     */
    public void setReconnectEdgeSensitivity(double sensitivity) {
        // The value is stored as given; no range check is made here.
        getPreferenceData().setOption(null, PreferenceKeys.EDITING_TOOL_RECONNECT_EDGE_SENSITIVITY, sensitivity);
    }

    public double getReconnectEdgeSensitivity() {
        // Reads back the same key the setter writes, with the same null first argument.
        return getPreferenceHelper().readDouble(getPreferenceData(), null,
            PreferenceKeys.EDITING_TOOL_RECONNECT_EDGE_SENSITIVITY);
    }
}
