package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAbstractSavable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsCorruptedSavableException;

@Copyright("Licensed Materials - Property of IBM\n"
		+ "5733-XJ1\n"
		+ "(C) Copyright IBM Corp. 2012, 2017.\n"
		+ "All Rights Reserved.\n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class Settings extends AcsAbstractSavable
{
    private static final String LAST_DIRECTORY                      = "last-dir";                  //$NON-NLS-1$
	private static final String SHOW_GLOBAL_VARS_SPECIAL_REGS = "show-global-variables-special-registers"; //$NON-NLS-1$
	private static final String OPTION_RUN_ON_DBLCLK = "run-on-double-click"; //$NON-NLS-1$
	private static final String OPTION_STOP_ON_ERROR = "stop-on-error"; //$NON-NLS-1$
	private static final String OPTION_IGNORE_NOT_FOUND_ON_DROP = "ignore-not-found-on-drop"; //$NON-NLS-1$
	private static final String OPTION_CHECK_SQL_PORTABILITY = "check-sql-portability"; //$NON-NLS-1$
	private static final String OPTION_INCLUDE_DEBUG_MESSAGES = "include-debug-messages"; //$NON-NLS-1$
	private static final String OPTION_MOVE_TO_NEXT_ON_RUN_SELECTED = "move-to-next-on-run-selected"; //$NON-NLS-1$
	private static final String OPTION_RESULTS_IN_WINDOW = "results-in-window"; //$NON-NLS-1$
	private static final String OPTION_HIDE_RESULTS_ON_RUN_MULTIPLE = "hide-results-on-run-multiple"; //$NON-NLS-1$
	private static final String OPTION_ENABLE_SAVE_RESULTS_ALWAYS = "enable-save-results-always"; //$NON-NLS-1$

	private static final String VE_SHOW_OPTIMIZER_MESSAGES = "ve-show-optimizer-messages"; //$NON-NLS-1$
	private static final String VE_GRAPH_DETAIL = "ve-graph-detail"; //$NON-NLS-1$
	private static final String VE_ATTRIBUTE_DETAIL = "ve-attribute-detail"; //$NON-NLS-1$

	private static final String SHOW_LINE_NUMBERS = "show-line-numbers"; //$NON-NLS-1$

	private static final String UNDOCK_MSGS_AND_OUTPUT = "undock-msgs-output"; //$NON-NLS-1$

	@Copyright("Licensed Materials - Property of IBM\n"
			+ "5733-XJ1\n"
			+ "(C) Copyright IBM Corp. 2012, 2017.\n"
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    /**
     * Visual Explain detail options
     */
    public enum VeDetailOption
    {
	BASIC("basic"), //$NON-NLS-1$
	FULL("full"); //$NON-NLS-1$

	private final String option;

	VeDetailOption(String op)
	{
	    this.option = op;
	}

	@Override
	public String toString()
	{
	    // The lowercase text is what gets stored, and whichOption reads it back.
	    return this.option;
	}

	/**
	 * Figure out which option the String is representing
	 *
	 * @param veOption
	 * @return the option
	 */
	public static VeDetailOption whichOption(String veOption)
	{
	    // Only "full" is matched, ignoring case and surrounding spaces; null, empty and any other
	    // text map to BASIC. For example " Full " gives FULL and "xyz" gives BASIC.
	    if (AcsStringUtil.isValidNonEmptyString(veOption))
	    {
		if (FULL.toString().equalsIgnoreCase(veOption.trim()))
		{
		    return FULL;
		}
	    }
	    // by default
	    return BASIC;
	}
    }

    /**
     * Lazily filled by getInstance and then shared by every caller; a null here only means no
     * lookup has happened yet.
     */
    private static Settings instance = null;
    
    /**
     * Synchronized so that two first callers cannot each load a separate copy. If the settings
     * manager throws, a default Settings is used and kept, so later calls never retry the stored
     * copy.
     */
    public static synchronized Settings getInstance()
    {
        if (instance != null)
        {
            return instance;
        }
        try
        {
            instance = (Settings)AcsEnvironment.getEnvironment().getSettingsManager().getGlobalSavable(Settings.class);
        }
        catch (Exception e)
        {
            AcsLogUtil.logConfig(e);
            AcsLogUtil.logFine("Using default RSS settings"); //$NON-NLS-1$
            instance = new Settings();
        }
        return instance;
    }
    /**
     * Failures are logged rather than thrown, so callers such as menu handlers keep running when
     * the settings cannot be written.
     */
    @Override
    public void save()
    {
        try
        {
            super.save();
        }
        catch (Exception e)
        {
        	AcsLogUtil.logSevere(e);
            AcsLogUtil.logConfig("Failed to save RSS settings"); //$NON-NLS-1$
        }
    }

    @Override
    public void restoreBegin()
    {
    }

    /**
     * No per-instance key is returned; this object is fetched as a global savable by class.
     */
    @Override
    public String getUniqueKey()
    {
        return null;
    }

    @Override
    public void prepareForSave()
    {
    }

    @Override
    public void restoreDone(String key) throws AcsCorruptedSavableException
    {
    }

    /**
     * Get last directory from where file was opened or saved
     *
     * @return string containing last directory
     */
    public String getLastDirectory()
    {
	// A null result means no directory has been stored yet.
	return getStringValue(LAST_DIRECTORY, null);
    }

    /**
     * Set last directory for saving file
     *
     * @param dir
     *            directory
     */
    public void setLastDirectory(String dir)
    {
	setStringValue(LAST_DIRECTORY, dir);
    }

	/**
	 * @return the stopOnError
	 */
	public boolean isStopOnError() {
		// Stop on error defaults to on when nothing has been stored.
		return getBooleanValue(OPTION_STOP_ON_ERROR,
				true);
	}

	/**
	 * @param stopOnError
	 *            the stopOnError to set
	 */
	public void setStopOnError(boolean stopOnError) {
		setBooleanValue(OPTION_STOP_ON_ERROR, stopOnError);
	}

    /**
     * Gets ignoreNotFoundOnDrop
     *
     * @return ignoreNotFoundOnDrop
     */
    public boolean isIgnoreNotFoundOnDrop()
    {
	return getBooleanValue(OPTION_IGNORE_NOT_FOUND_ON_DROP,
		true);
    }

    /**
     * Sets ignoreNotFoundOnDrop
     *
     * @param ignoreNotFound
     */
    public void setIgnoreNotFoundOnDrop(boolean ignoreNotFound)
    {
	setBooleanValue(OPTION_IGNORE_NOT_FOUND_ON_DROP, ignoreNotFound);
    }

    /**
     * Gets checkSqlPortability
     *
     * @return checkSqlPortability
     */
    public boolean isCheckSqlPortability()
    {
	return getBooleanValue(OPTION_CHECK_SQL_PORTABILITY,
		false);
    }

    /**
     * Sets isCheckSqlPortability
     *
     * @param checkSqlPortability
     */
    public void setCheckSqlPortability(boolean checkSqlPortability)
    {
	setBooleanValue(OPTION_CHECK_SQL_PORTABILITY, checkSqlPortability);
    }

	/**
	 * Include debug messages
	 * 
	 * @return include debug messages
	 */
	public boolean isIncludeDebugMessages() {
		return getBooleanValue(OPTION_INCLUDE_DEBUG_MESSAGES,
				false);
	}

	/**
	 * Include debug messages
	 * 
	 * @param enableDebugMsgs
	 */
	public void setIncludeDebugMessages(boolean enableDebugMsgs) {
		setBooleanValue(OPTION_INCLUDE_DEBUG_MESSAGES, enableDebugMsgs);
	}

	/**
	 * Should the highlight move to the next SQL when Run Selected is invoked?
	 * 
	 * @return should the highlight move
	 */
	public boolean isMoveToNextOnRunSelected() {
		// Moving to the next statement defaults to on.
		return getBooleanValue(OPTION_MOVE_TO_NEXT_ON_RUN_SELECTED,
				true);
	}

	/**
	 * Should the highlighting move to the next SQL when Run Selected is invoked?
	 * 
	 * @param moveToNext
	 */
	public void setMoveToNextOnRunSelected(boolean moveToNext) {
		setBooleanValue(OPTION_MOVE_TO_NEXT_ON_RUN_SELECTED, moveToNext);
	}

	/**
	 * Should results go in a tabbed window
	 * 
	 * @return tabbedWindow
	 */
	public boolean isResultsInWindow() {
		return getBooleanValue(OPTION_RESULTS_IN_WINDOW,
				false);
	}

	/**
	 * Should results go in a tabbed window
	 * 
	 * @param tabbedWindow
	 */
	public void setResultsInWindow(boolean tabbedWindow) {
		setBooleanValue(OPTION_RESULTS_IN_WINDOW, tabbedWindow);
	}

	/**
	 * Hide results on Run Multiple?
	 * 
	 * @return hideResults
	 */
	public boolean isHideResultsOnRunMultiple() {
		return getBooleanValue(OPTION_HIDE_RESULTS_ON_RUN_MULTIPLE,
				false);
	}

	/**
	 * Hide results on Run Multiple?
	 * 
	 * @param hideResults
	 */
	public void setHideResultsOnRunMultiple(boolean hideResults) {
		setBooleanValue(OPTION_HIDE_RESULTS_ON_RUN_MULTIPLE, hideResults);
	}

	/**
	 * Is run on Double click of SQL statement chosen?
	 * 
	 * @return is run on Double click of SQL statement chosen?
	 */
	public boolean isRunOnDoubleClick() {
		return getBooleanValue(OPTION_RUN_ON_DBLCLK,
				false);
	}

	/**
	 * Is run on Double click of SQL statement chosen?
	 * 
	 * @param runOnDoubleClick
	 *            on or off
	 */
	public void setRunOnDoubleClick(boolean runOnDoubleClick) {
		setBooleanValue(OPTION_RUN_ON_DBLCLK, runOnDoubleClick);
	}

	/**
	 * Is the "Enable Save Results Always" option enabled?
	 * 
	 * @return is the "Enable Save Results Always" option enabled?
	 */
	public boolean isEnableSaveResultsAlways() {
		return getBooleanValue(OPTION_ENABLE_SAVE_RESULTS_ALWAYS,
				false);
	}

	/**
	 * should we "Enable Save Results Always"?
	 * 
	 * @param saveResultsAlways
	 *            on or off
	 */
	public void setEnableSaveResultsAlways(boolean saveResultsAlways) {
		setBooleanValue(OPTION_ENABLE_SAVE_RESULTS_ALWAYS, saveResultsAlways);
	}

	/**
	 * @return the show global variables and special registers
	 */
	public boolean isShowGlobalVarsSpecialRegs() {
		// Global variables and special registers are shown by default.
		return getBooleanValue(SHOW_GLOBAL_VARS_SPECIAL_REGS,
				true);
	}

	/**
	 * @param show
	 *            the global variables and special registers
	 */
	public void setShowGlobalVarsSpecialRegs(boolean show) {
		setBooleanValue(SHOW_GLOBAL_VARS_SPECIAL_REGS, show);
	}

	/**
	 * @return the show line numbers in the SQL
	 */
	public boolean isShowLineNumbers() {
		// Line numbers are shown by default.
		return getBooleanValue(SHOW_LINE_NUMBERS,
				true);
	}

	/**
	 * @param show
	 *            the line numbers in the SQL
	 */
	public void setShowLineNumbers(boolean show) {
		setBooleanValue(SHOW_LINE_NUMBERS, show);
	}

	/**
	 * @return undock messages and output to separate window
	 */
	public boolean isUndockMsgsOutputPane() {
		return getBooleanValue(UNDOCK_MSGS_AND_OUTPUT,
				false);
	}

	/**
	 * @param undock
	 */
	public void setUndockMsgsOutputPane(boolean undock) {
		setBooleanValue(UNDOCK_MSGS_AND_OUTPUT, undock);
	}

	/**
	 * @return the show optimizer messages when VisualExplain is activated
	 */
	public boolean isVeShowOptimizerMessages() {
		return getBooleanValue(VE_SHOW_OPTIMIZER_MESSAGES,
				false);
	}

	/**
	 * @param show
	 *            the optimizer messages on VE activation
	 */
	public void setVeShowOptimizerMessages(boolean show) {
		setBooleanValue(VE_SHOW_OPTIMIZER_MESSAGES, show);
	}

	/**
	 * @return the VisualExplain graph detail option
	 */
	public VeDetailOption getVeGraphDetail() {
		// A missing or unrecognised stored value comes back as BASIC, because whichOption falls
		// back to it.
		return VeDetailOption.whichOption(getStringValue(VE_GRAPH_DETAIL, null));
	}

	/**
	 * @param detailOption
	 *            the VisualExplain graph detail option
	 */
	public void setVeGraphDetail(VeDetailOption detailOption) {
		// A null option is stored as "basic", so the stored text always parses back to a value.
		setStringValue(VE_GRAPH_DETAIL, detailOption == null ? VeDetailOption.BASIC
				.toString() : detailOption.toString());
	}

	/**
	 * @return the VisualExplain attribute detail option
	 */
	public VeDetailOption getVeAttributeDetail() {
		// Reads back the same way as the graph detail, with BASIC for missing or unknown text.
		return VeDetailOption.whichOption(getStringValue(VE_ATTRIBUTE_DETAIL,
				null));
	}

	/**
	 * @param detailOption
	 *            the VisualExplain attribute detail option
	 */
	public void setVeAttributeDetail(VeDetailOption detailOption) {
		// A null option is stored as "basic", the same as for the graph detail.
		setStringValue(VE_ATTRIBUTE_DETAIL,
				detailOption == null ? VeDetailOption.BASIC.toString()
						: detailOption.toString());
	}

}
