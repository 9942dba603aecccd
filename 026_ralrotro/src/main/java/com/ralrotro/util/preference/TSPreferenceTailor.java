package com.ralrotro.util.preference;

/**
 * This class is an abstract base class for preference tailor classes.
 * It holds the preference data and provides a preference helper that is
 * created from the description file given by subclasses.
 */
public abstract class TSPreferenceTailor {
    
    /**
     * The pointer to the preference data.
     */
    private TSPreferenceData preferenceData = null;
    
    /**
     * The pointer to the preference helper that provides the default values.
     */
    private dp preferenceHelper = null;
    
    /**
     * The constructor for the tailor.
     *
     * @param theData The preference data that the tailor works on.
     */
    public TSPreferenceTailor(TSPreferenceData theData) {
        super();
        // A tailor always has preference data; null is rejected at construction.
        if (theData == null) {
            throw new IllegalArgumentException("The preference data is null.");
        }
        this.preferenceData = theData;
    }
    
    /**
     * Returns the preference data object.
     *
     * @return TSPreferenceData The preference data object.
     */
    public TSPreferenceData getPreferenceData() {
        return this.preferenceData;
    }
    
    /**
     * Returns the preference helper, creating it on first use.
     *
     * @return dp The preference helper.
     */
    protected dp getPreferenceHelper() {
        if (this.preferenceHelper == null) {
            // Built lazily on first use from the subclass's description path, then cached;
            // getDescriptionFilePath is not called again afterwards. This is not synchronized.
            this.preferenceHelper = dp.j(this.getDescriptionFilePath());
        }
        return this.preferenceHelper;
    }
    
    /**
     * Get the path to the description file.
     *
     * @return String The path to the description file.
     */
    protected abstract String getDescriptionFilePath();
    
}
