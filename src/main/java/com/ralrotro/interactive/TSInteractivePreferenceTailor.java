package com.ralrotro.interactive;

import com.ralrotro.util.preference.PreferenceKeys;
import com.ralrotro.util.preference.TSPreferenceData;
import com.ralrotro.util.preference.TSPreferenceTailor;

/**
 *
 * Set and get preferences relating to interactivity of the graph.
 * The file "preferences.xml" located in the "com.ralrotro.interactive"
 * package completely describes all of the interactive preferences.
 */
public class TSInteractivePreferenceTailor extends TSPreferenceTailor{

    /**
     * The constructor takes the preferenceData parameter to initialize itself.
     *
     * @param preferenceData the TSPreferenceData class whose values will be
     * set and returned by this class.
     */
    public TSInteractivePreferenceTailor(TSPreferenceData preferenceData){
	super(preferenceData);
    }

    /**
     * Returns the full path of the preferences xml file.
     * @return the full path of the preferences xml file.
     */
    protected String getDescriptionFilePath(){
	return "/com/ralrotro/interactive/preferences.xml";
    }

    /**
     * Sets the hitTolerance preference.
     *
     * @param hitTolerance the hit tolerance.
     */
    public void setHitTolerance(int hitTolerance){
	// Passes null as the context. Getter and setter must use the same context and key to see each
	// other's value.
	getPreferenceData().setOption(null, PreferenceKeys.INTERACTIVE_HIT_TOLERANCE,
				      hitTolerance);
    }

    /**
     * Returns the hitTolerance preference.
     *
     * @return The hitTolerance preference as an int.
     */
    public int getHitTolerance(){
	return getPreferenceHelper().readInt(getPreferenceData(), null, PreferenceKeys.INTERACTIVE_HIT_TOLERANCE);
    }

    /**
     * Sets the hit tolerance threshold.
     *
     * @param hitToleranceThreshold the hit tolerance threshold.
     */
    public void setHitToleranceThreshold(int hitToleranceThreshold){
	// Same null context as the getter below. The value is stored without any range check.
	getPreferenceData().setOption(null, PreferenceKeys.INTERACTIVE_HIT_TOLERANCE_THRESHOLD,
				      hitToleranceThreshold);
    }

    /**
     * Returns the hit tolerance threshold.
     *
     * @return the hit tolerance threshold.
     */
    public int getHitToleranceThreshold(){
	return getPreferenceHelper().readInt(getPreferenceData(),
						   null,
						   PreferenceKeys.INTERACTIVE_HIT_TOLERANCE_THRESHOLD);
    }

    /**
     * Sets the undo limit.
     *
     * @param undoLimit the undo limit.
     */
    public void setUndoLimit(int undoLimit){
	// No range is checked here, so zero or a negative value is stored exactly as given.
	getPreferenceData().setOption(null, PreferenceKeys.INTERACTIVE_UNDO_LIMIT,
				      undoLimit);
    }

    /**
     * Returns the undo limit.
     *
     * @return the undo limit.
     */
    public int getUndoLimit(){
	// Reads with the same null context and key that setUndoLimit writes.
	return getPreferenceHelper().readInt(getPreferenceData(),
						   null,
						   PreferenceKeys.INTERACTIVE_UNDO_LIMIT);
    }

}
