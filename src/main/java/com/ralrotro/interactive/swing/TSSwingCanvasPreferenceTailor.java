package com.ralrotro.interactive.swing;

import com.ralrotro.canvas.swing.TSBaseSwingCanvasPreferenceTailor;
import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;

/**
 * Extends the Swing canvas preference tailor with the tooltip preference
 * of the Swing canvas.
 *
 */
public class TSSwingCanvasPreferenceTailor extends TSBaseSwingCanvasPreferenceTailor {


    /**
     * Constructor that takes the preference data to tailor.
     *
     * @param engineDataIn
     *          The preference data to tailor.
     */
    public TSSwingCanvasPreferenceTailor(TSPreferenceData engineDataIn) {
        super(engineDataIn);
    }


    // ------------------------------------------------------------
    // Protected methods
    // ------------------------------------------------------------

    /**
     * The path to the description file for the canvas' preferences.
     * @return The file path.
     */
    protected String getDescriptionFilePath() {
        // The leading slash makes the path absolute on the classpath rather than relative to this
        // package.
        return "/com/ralrotro/interactive/swing/preferences.xml";
    }

    /**
     * This method sets the graph tool tips preference.
     *
     * @param display
     *          A boolean flag indicating if graph tool tips
     *          should be displayed.
     */
    public void setTooltipsEnabled(boolean display) {
    	// The null argument sets the option at the top level of the preference data.
    	// isTooltipsEnabled reads it back with the same null and key.
    	getPreferenceData().setOption(null, PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED, display);
    }

    /**
     * This method checks if the graph tool tips preference is
     * {@code true}.
     *
     * @return Whether or not graph tool tips should be displayed.
     */
    public boolean isTooltipsEnabled() {
        return getPreferenceHelper().readBoolean(getPreferenceData(),
                                                               null,
                                                               PreferenceKeys.SWING_CANVAS_TOOLTIPS_ENABLED);
    }
    
} // end class TSSwingCanvasPreferenceTailor
