package com.ralrotro.util.preference;

/**
 * TSPreferenceTailor introduces a class providing access to
 * preferences.
 */
public abstract class TSPreferenceTailor {

    // -------------------------------------------------------------------------
    // Variables: private
    // -------------------------------------------------------------------------

    /**
     * The preference data of the tailor.
     */
    private TSPreferenceData preferenceData = null;

    /**
     * The preference data helper of the tailor.
     */
    private PreferenceRegistry preferenceHelper = null;


    // -------------------------------------------------------------------------
    // Constructors: public
    // -------------------------------------------------------------------------

    /**
     * Constructs the preference tailor.
     *
     * @param preferenceData The preference data to access by the tailor.
     */
    public TSPreferenceTailor(TSPreferenceData preferenceData) {
        // Rejects null at construction, so getPreferenceData never returns null.
        this.preferenceData = preferenceData;

        if (this.preferenceData == null) {
            throw new IllegalArgumentException("The preference data is null.");
        }
    }


    // -------------------------------------------------------------------------
    // Methods: public
    // -------------------------------------------------------------------------

    /**
     * Gets the preference data of the tailor.
     *
     * @return The preference data of the tailor.
     */
    public TSPreferenceData getPreferenceData() {
        return preferenceData;
    }


    // -------------------------------------------------------------------------
    // Methods: protected
    // -------------------------------------------------------------------------

    /**
     * Gets the preference helper of the tailor. Uses lazy instantiation of the
     * preference helper.
     *
     * @return The preference helper of the tailor.
     */
    protected PreferenceRegistry getPreferenceHelper() {
        // Looked up once on first use and then cached; getDescriptionFilePath is not consulted
        // again, so it should return a fixed path.
        if (preferenceHelper == null) {
            preferenceHelper = PreferenceRegistry.getInstance(getDescriptionFilePath());
        }
        return preferenceHelper;
    }

    /**
     * Gets the path to the preference description file of the tailor.
     *
     * @return The path to the preference description file of the tailor.
     */
    protected abstract String getDescriptionFilePath();

}
