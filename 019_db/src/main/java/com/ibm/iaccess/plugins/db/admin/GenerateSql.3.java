package com.ibm.iaccess.plugins.db.admin;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBeanOptions;
import com.ibm.iaccess.plugins.db.utils.BrowseDatabaseObjects;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
    private DateTimeFormatTools m_dateTimeFormatTools = null;

    // the object browser
    private BrowseDatabaseObjects m_objectBrowser = null;

    // our list of selected objects
    private DbObjectList m_list = null;

    // the progress bar
    private ProgressBar m_progressBar = null;

    // environment used for showing the progress bar
    private DBEnvironment m_progressEnv = null;

    // properties from the last used JDBC configuration
    private Properties m_jdbcProperties = null;

    // do we need to close this environment on exit?
    private boolean m_bPrivateEnv = false;

    // normal private members
    private ItemDescriptor[][] m_idSelectedObjects = new ItemDescriptor[0][0];

    private int[] m_iSelectedObjectsSelection = new int[0];

    // output options

    // possible outputs
    private String[] m_outputRadioButtons = new String[0];

    // International tab

    // possible naming conventions
    private ValueDescriptor[] m_vdNamingConvention = new ValueDescriptor[0];

    // a list of valid decimal separators
    private ValueDescriptor[] m_vdDecimalSeparator = new ValueDescriptor[0];

    // internal methods and helpers

    /**
     * Initialize the values on the format tab.
     */
    private void initializeFormatTab()
    {

        // generate the choices for the AS/400 extensions (naming convention)
        setAS400FormatChoices();

        // get the last used JDBC configuration
        m_jdbcProperties = (Properties) JdbcConfigManager.getLastUsedConfig(m_env.getSystemConfig(), m_env.getDatabaseName()).getValue();

        String sNamingConvention = m_jdbcProperties.getProperty("naming", "sql").trim(); //$NON-NLS-1$ //$NON-NLS-2$
        // Only "system" (any case, after trimming) selects the system naming prefix; every other
        // value, including unknown ones, falls back to SQL naming.
        String sDefaultNamingConvention = sNamingConvention.equalsIgnoreCase("system") ? "SYS" : "SQL"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // Matches the 3-character prefix of each naming descriptor name, e.g. "system" -> "SYS"
        // picks the descriptor whose name begins with "SYS".
        setNamingConvention(getTitleFromValueDescriptorList(m_vdNamingConvention, sDefaultNamingConvention, 3));

        String sDecimalSeparator = m_jdbcProperties.getProperty("decimal separator", "."); //$NON-NLS-1$ //$NON-NLS-2$
        // The separator is matched on its first character only, so a property value of "," picks
        // the descriptor whose name begins with ",".
        setDecimalSeparator(getTitleFromValueDescriptorList(m_vdDecimalSeparator, sDecimalSeparator, 1));

        String sTimeFormat = m_jdbcProperties.getProperty("time format", "iso"); //$NON-NLS-1$ //$NON-NLS-2$
        // The mapping helpers take lowercase keys; Locale.ENGLISH keeps the lowercasing
        // independent of the default locale, where some letters would change differently.
        sTimeFormat = sTimeFormat.toLowerCase(Locale.ENGLISH);
        String sTextualTimeFormat = m_dateTimeFormatTools.mapTimeFormatFromThreeCharacterFormat(sTimeFormat);
        // A null mapping means the stored format is unknown, so the first entry of the list
        // becomes the default instead of leaving the combo box empty.
        setTimeFormat(sTextualTimeFormat == null ? getTimeFormatList()[0].getTitle() : sTextualTimeFormat); // set time format or set first entry in the list

        String sTimeSeparator = m_jdbcProperties.getProperty("time separator", "."); //$NON-NLS-1$ //$NON-NLS-2$
        String sTextualTimeSeparator = m_dateTimeFormatTools.mapSeparatorFromCharacterFormat(sTimeSeparator);
        setTimeSeparator(sTextualTimeSeparator == null ? getTimeSeparatorList()[0].getTitle() : sTextualTimeSeparator); // set time separator or set first entry in the list

        String sDateFormat = m_jdbcProperties.getProperty("date format", "iso"); //$NON-NLS-1$ //$NON-NLS-2$
        sDateFormat = sDateFormat.toLowerCase(Locale.ENGLISH);
        String sTextualDateFormat = m_dateTimeFormatTools.mapDateFormatFromThreeCharacterFormat(sDateFormat);
        setDateFormat(sTextualDateFormat == null ? getDateFormatList()[0].getTitle() : sTextualDateFormat); // set date format or set first entry in the list

        String sDateSeparator = m_jdbcProperties.getProperty("date separator", "-"); //$NON-NLS-1$ //$NON-NLS-2$
        String sTextualDateSeparator = m_dateTimeFormatTools.mapSeparatorFromCharacterFormat(sDateSeparator);
        setDateSeparator(sTextualDateSeparator == null ? getDateSeparatorList()[0].getTitle() : sTextualDateSeparator); // set date separator or set first entry in the list
    }

    /**
     * Load the grid of selected objects.
     * 
     * @param doSort
     *            If the grid needs to be sorted.
     */
    private void loadSelectedObjectsGrid(boolean doSort) {
        if (m_list == null) {
            return;
        }

        // sort the list
        if (doSort) {
            sortDbObjectList();
        }

        // we don't program selections or the like, so clear out old row selections
        m_iSelectedObjectsSelection = new int[0];

        // create the new itemDescriptor
        m_idSelectedObjects = new ItemDescriptor[m_list.size()][4];

        DbObject oCurrentObject = null;

        // for each object in the list, add it as a row to the table
        for (int index = 0; index < m_list.size(); index++) {
            // get the user object and reference the corresponding table names for code readability
            oCurrentObject = m_list.get(index);

            // create a new row in the array/grid
            m_idSelectedObjects[index] = new ItemDescriptor[4];

            // populate the row

            // name
            m_idSelectedObjects[index][0] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplayName());
            m_idSelectedObjects[index][0].setImageSrc(DbObject.getIconPath(oCurrentObject.getType(), oCurrentObject));
            m_idSelectedObjects[index][0].setUserObject(oCurrentObject);
            // Every cell gets its own context menu, so right-clicking any column offers Remove.
            m_idSelectedObjects[index][0].setAction(buildContextMenu());

            // schema
            m_idSelectedObjects[index][1] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplaySchema());
            m_idSelectedObjects[index][1].setAction(buildContextMenu());

            // type
            m_idSelectedObjects[index][2] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplayType());
            m_idSelectedObjects[index][2].setAction(buildContextMenu());

            // description
            m_idSelectedObjects[index][3] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getText());
            m_idSelectedObjects[index][3].setAction(buildContextMenu());
        }

        // m_utm may still be null while the bean is loading, so the grid is built without touching
        // the UI.
        if (m_utm != null) {
            if (m_utm.isInvoked()) {
                m_utm.refreshAllElements();
            }
            // Generate is enabled only while at least one object is selected.
            m_utm.setEnabled("DBG_BUTTON_GENERATE", m_list.size() > 0);
        }
    }

    /**
     * Show the browse objects dialog.
     */
    private void showBrowseObjectsDialog()
    {
        // The browser is built once and reused, so its tree state persists across opens; cleanUp
        // destroys it.
        if (m_objectBrowser == null) {
            // create the options
            AuimlTreeBeanOptions oOptions = new AuimlTreeBeanOptions(m_env);

            // include the user's schema list, plus any other options
            oOptions.setSchemaListToUserSchemaList();
            oOptions.setIncludeAllTypes(true);
            oOptions.setIncludeSQLPackages(false);
            oOptions.setIncludeNativeTriggers(false);
            oOptions.setIncludeCatalogViews(false);
            // Object kinds that only exist at newer releases are offered only when the server is
            // at that release or later.
            oOptions.setIncludeGlobalVariables(m_env.atVRMOrHigher(V7R1M0));
            oOptions.setIncludeXSRObjects(m_env.atVRMOrHigher(V7R1M0));
            // Text indexes also need the OmniFind product installed on the server.
            oOptions.setIncludeTextIndexes(m_env.atVRMOrHigher(V7R1M0) && m_env.isOmniFindProductInstalled());
            oOptions.setIncludeRowPermissions(m_env.atVRMOrHigher(V7R2M0));
            oOptions.setIncludeColumnMasks(m_env.atVRMOrHigher(V7R2M0));

            // create the dialog
            m_objectBrowser = new BrowseDatabaseObjects(m_env, m_utm, oOptions, true, true);
        }

        // show the dialog
        m_objectBrowser.show();

        // handle the result
        // null or empty means that no objects were selected
        DbObjectList oSelectedObjects = m_objectBrowser.getSelectedObjects();
        // A null or empty selection means the browser was dismissed without choosing anything, so
        // nothing changes.
        if (oSelectedObjects != null && oSelectedObjects.size() > 0) {
            // add the selected objects to the main table
            addSelectedObjects(oSelectedObjects);
            m_utm.storeElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");

            // validate the list if applicable
            if (isStandardAnsiIso()) {
                validateListForAnsiStandard(false);
            } else if (isStandardDb2Family()) {
                // The extensions checkbox is stored before it is read; with AS/400 extensions on,
                // aliases are allowed and no DB2 check runs.
                m_utm.storeElement("Options_Tab.DBG_CHECK_AS400EXT");
                if (!isAS400Extensions()) {
                    validateListForDb2Standard(false);
                }
            }

            m_utm.refreshElement("DBG_MAIN_TABLE_LIST");
            m_utm.refreshContainer("Options_Tab");
        }
    }

    /**
     * Handle a change of the date or time format combo boxes. A null element ID handles both.
     */
    private void dateTimeFormatChanged(String sChangedElementID) {
        if (sChangedElementID == null || sChangedElementID.equals("Format_Tab.DBG_COMBO_TIME_FORMAT")) {
            String sTimeFormat = getTimeFormat();
            boolean bFixedSeparator = m_dateTimeFormatTools.timeFormatHasFixedSeparator(sTimeFormat);

            // Formats with a fixed separator force that separator and disable the combo box; other
            // formats re-enable it.
            if (bFixedSeparator) {
                setTimeSeparator(m_dateTimeFormatTools.getDefaultTimeFormatSeparator(sTimeFormat));
                m_utm.refreshElement("Format_Tab.DBG_COMBO_TIME_SEPARATOR");
            }

            m_utm.setEnabled("Format_Tab.DBG_COMBO_TIME_SEPARATOR", !bFixedSeparator);
        }

        if (sChangedElementID == null || sChangedElementID.equals("Format_Tab.DBG_COMBO_DATE_FORMAT")) {
            String sDateFormat = getDateFormat();
            boolean bFixedSeparator = m_dateTimeFormatTools.dateFormatHasFixedSeparator(sDateFormat);

            if (bFixedSeparator) {
                setDateSeparator(m_dateTimeFormatTools.getDefaultDateFormatSeparator(sDateFormat));
                m_utm.refreshElement("Format_Tab.DBG_COMBO_DATE_SEPARATOR");
            }

            m_utm.setEnabled("Format_Tab.DBG_COMBO_DATE_SEPARATOR", !bFixedSeparator);
        }
    }

    /**
     * Finds objects in the list invalid for the ANSI/ISO standard. Shows these objects to the user. If the user wishes to cancel, this method will return false. If the user wishes to continue, it
     * will clear those elements from the list and return true. If there are no invalid objects in the list, this method returns true.
     */
    private boolean validateListForAnsiStandard(boolean bShowContinueCancelPrompt)
    {
        boolean bSuccess = true;
        DbObjectList oInvalidObjects = getSelectedInvalidAnsiObjects();

        // An empty invalid list skips the dialog entirely and the result is true.
        if (oInvalidObjects.size() > 0) {
            // The continue prompt is added to the message only when the dialog offers
            // Continue/Cancel; otherwise the placeholder gets an empty string.
            String sPrompt = bShowContinueCancelPrompt ? Utils.mri("CONTINUE_PROMPT") : ""; //$NON-NLS-1$ //$NON-NLS-2$
            String sMessage = MessageFormat.format(Utils.mri("GENSQL_LIST_CONTAINS_INVALID_OBJECTS"), Utils.mri("INVALID_ANSI_STANDARD_OBJECTS"), Utils.mri("ANSI_ISO_STANDARD"), sPrompt);
            bSuccess = showInvalidObjectList(oInvalidObjects, Utils.mri("ANSI_ISO_STANDARD"), sMessage, bShowContinueCancelPrompt);

            // remove invalid object references if OK
            if (bSuccess) {
                // Invalid objects are dropped only when the user accepts; a cancel leaves the list
                // unchanged and returns false.
                removeObjectsFromSelectedObjects(oInvalidObjects);
                m_utm.refreshElement("DBG_MAIN_TABLE_LIST");
            }
        }

        return bSuccess;
    }

    /**
     * Checks the elements in the list against the DB2 family standard, in the same way as {@link #validateListForAnsiStandard(boolean)}.
     */
    private boolean validateListForDb2Standard(boolean bShowCancelableOption)
    {
        boolean bSuccess = true;
        DbObjectList oInvalidObjects = getSelectedInvalidDb2Objects();

        if (oInvalidObjects.size() > 0) {
            String sPrompt = bShowCancelableOption ? Utils.mri("CONTINUE_PROMPT") : ""; //$NON-NLS-1$ //$NON-NLS-2$
            // For the DB2 standard, the message names aliases as the invalid category, because the
            // DB2 check only rejects aliases.
            String sMessage = MessageFormat.format(Utils.mri("GENSQL_LIST_CONTAINS_INVALID_OBJECTS"), Utils.mri("ALIASES"), Utils.mri("DB2_UDB_STANDARD"), sPrompt);
            bSuccess = showInvalidObjectList(oInvalidObjects, Utils.mri("DB2_UDB_STANDARD"), sMessage, bShowCancelableOption);

            // remove invalid object references if OK
            if (bSuccess) {
                removeObjectsFromSelectedObjects(oInvalidObjects);
                m_utm.refreshElement("DBG_MAIN_TABLE_LIST");
            }
        }

        return bSuccess;
    }

    /**
     * Pops up a list containing the invalid items and returns user's response.
     * 
     * @param dbObjectList
     *            list of problem objects
     * @param title
     *            title of dialog
     * @param message
     *            message for dialog
     * @param bShowCancelableOption
     *            true if 'Continue with valid objects' and 'Cancel' buttons should be shown, false if just a 'OK' button should be shown
     * @return whether the OK button was clicked
     */
    private boolean showInvalidObjectList(DbObjectList dbObjectList, String title, String message, boolean bShowCancelableOption)
    {
        ColumnDescriptor[] oColumnDescriptors = new ColumnDescriptor[4];

        oColumnDescriptors[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NAME), true);
        oColumnDescriptors[0].setDefaultWidth(25);

        oColumnDescriptors[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA), true);
        oColumnDescriptors[1].setDefaultWidth(20);

        oColumnDescriptors[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TYPE), true);
        oColumnDescriptors[2].setDefaultWidth(15);

        oColumnDescriptors[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TEXT), true);
        oColumnDescriptors[3].setDefaultWidth(25);

        // fill in column data

        // create the new itemDescriptor
        ItemDescriptor[][] arrayOfItemDescriptors = new ItemDescriptor[dbObjectList.size()][4];

        DbObject oCurrentObject = null;

        // for each object in the list, add it as a row to the table
        for (int nIndex = 0; nIndex < dbObjectList.size(); nIndex++) {
            // get the user object and reference the corresponding table names for code readability
            oCurrentObject = dbObjectList.get(nIndex);

            // populate the row

            // name
            arrayOfItemDescriptors[nIndex][0] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplayName());
            arrayOfItemDescriptors[nIndex][0].setImageSrc(DbObject.getIconPath(oCurrentObject.getType(), oCurrentObject));

            // schema
            arrayOfItemDescriptors[nIndex][1] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplaySchema());

            // type
            arrayOfItemDescriptors[nIndex][2] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getDisplayType());

            // description
            arrayOfItemDescriptors[nIndex][3] = new ItemDescriptor(newDescriptorName(), oCurrentObject.getText());
        }

        // create and show dialog
        ObjectLister dlgObjectLister = new ObjectLister(m_env, m_utm, title, message, bShowCancelableOption, "NONE", oColumnDescriptors, arrayOfItemDescriptors);
        dlgObjectLister.show();

        return dlgObjectLister.wasOKClicked();
    }

    /**
     * Checks the international tab values against the valid value descriptor lists, and sets a list to the first item in the list if the current selection is not in the list. Displays a warning dialog
     * if these values change. Also refreshes the international tab.
     */
    private void resetInternationalTabValues()
    {
        try {
            // All widget values are stored before they are read, so the checks use what the user
            // last entered; a store failure is only logged and the checks continue.
            m_utm.storeAllElements();
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        // Despite its name, this flag means "some value was reset", which triggers the warning.
        boolean success = false;

        String sNamingConvention = getNamingConvention();
        String sDecimalSeparator = getDecimalSeparator();
        String sTimeFormat = getTimeFormat();
        String sTimeSeparator = getTimeSeparator();
        String sDateFormat = getDateFormat();
        String sDateSeparator = getDateSeparator();

        // validate options
        setNamingConvention(isValueDescriptorInList(getNamingConventionList(), sNamingConvention));
        if (getNamingConvention() == null) {
            setNamingConvention(getNamingConventionList()[0].getTitle());
            success = true;
        }

        setDecimalSeparator(isValueDescriptorInList(getDecimalSeparatorList(), sDecimalSeparator));
        if (getDecimalSeparator() == null) {
            setDecimalSeparator(getDecimalSeparatorList()[0].getTitle());
            success = true;
        }

        setTimeFormat(isValueDescriptorInList(getTimeFormatList(), sTimeFormat));
        if (getTimeFormat() == null) {
            setTimeFormat(getTimeFormatList()[0].getTitle());
            success = true;
        }

        setTimeSeparator(isValueDescriptorInList(getTimeSeparatorList(), sTimeSeparator));
        if (getTimeSeparator() == null) {
            setTimeSeparator(getTimeSeparatorList()[0].getTitle());
            success = true;
        }

        setDateFormat(isValueDescriptorInList(getDateFormatList(), sDateFormat));
        if (getDateFormat() == null) {
            setDateFormat(getDateFormatList()[0].getTitle());
            success = true;
        }

        setDateSeparator(isValueDescriptorInList(getDateSeparatorList(), sDateSeparator));
        if (getDateSeparator() == null) {
            setDateSeparator(getDateSeparatorList()[0].getTitle());
            success = true;
        }

        // if any value was reset then open a message dialog
        if (success) {
            // immediately update static widgets
            dateTimeFormatChanged(null);

            AuimlTaskMessage oTaskMessage = new AuimlTaskMessage(Utils.mri("GENERATE_SQL_FORMAT_TAB_CHANGE"), 3, 0, m_env, m_utm);
            oTaskMessage.display();
        }

        m_utm.refreshContainer("Format_Tab");
    }

    /**
     * Get the SQL script
     */
    public Script getScript()
    {
        return getGenerator().getScript();
    }

    // progress bar

    /**
     * Initialize the progress bar. The user should make sure that {@link #destroyProgressBar()} is called in all situations.
     * 
     * @param utm
     *            my task manager.
     * @return The UTM of the progress bar.
     */
    private UserTaskManager initializeProgressBar(UserTaskManager utm) {
        // Any earlier bar is destroyed first so that only one progress window exists at a time.
        destroyProgressBar();

        String sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERATE_SQL"), new Object[] { m_env.getSystemAndDBForPanelTitle() });
        // The bar starts with one step per selected object; resetProgressBar can change the
        // maximum later.
        m_progressBar = new ProgressBar(getProgressEnvironment(), utm, sPanelTitle, m_list.size(), true);

        m_progressBar.setStepOverview(Utils.mri(AcsMriKeys_db.INITIALIZING));

        m_progressBar.show();

        return m_progressBar.getUTM();
    }

    /**
     * Update the max # of steps
     * 
     * @param maxSteps
     *            the new # of steps
     */
    private void resetProgressBar(int maxSteps)
    {
        // Requires an existing bar; calling this after destroyProgressBar throws
        // NullPointerException.
        m_progressBar.reset(maxSteps);
    }

    /**
     * Set the top message and update the progress bar instance
     * 
     * @param overview
     *            top message to display
     * @return the result of the progress bar refresh, false if there is no progress bar
     */
    private boolean refreshProgressBarStepOverview(String overview) {
        AcsLogUtil.logFine(overview);
        if (m_progressBar == null) {
            return false;
        }

        boolean ret = m_progressBar.refreshStepOverview(overview);

        // A false refresh that the user did not cancel means the progress window failed, so it is
        // torn down; a user cancel leaves it in place so the caller can still query
        // didUserCancel().
        if (!ret && !m_progressBar.didUserCancel()) {
            destroyProgressBar();
        }

        return ret;
    }

    /**
     * Set the bottom message and update the progress bar instance
     * 
     * @param details
     *            bottom message to display
     * @param bIncrement
     *            whether to increment the progress counter
     * @return the result of the progress bar refresh, false if there is no progress bar
     */
    private boolean refreshProgressBarStepDetails(String details, boolean bIncrement) {
        if (m_progressBar == null) {
            return false;
        }
        boolean ret = m_progressBar.refreshStepDetails(details, bIncrement);

        // Same teardown rule as for the overview: the bar is destroyed only when the refresh
        // failed without a user cancel.
        if (!ret && !m_progressBar.didUserCancel()) {
            destroyProgressBar();
        }

        return ret;
    }

    /**
     * Set the bottom message and update the progress bar instance
     * 
     * @param details
     *            bottom message to display
     * @param value
     *            value to set as the new progress counter
     * @return the result of the progress bar refresh, false if there is no progress bar
     */
    private boolean refreshProgressBarStepDetails(String details, int value) {

        if (m_progressBar == null) {
            return false;
        }
        boolean ret = m_progressBar.refreshStepDetails(details, value);

        // Same teardown rule as for the other refresh methods.
        if (!ret && !m_progressBar.didUserCancel()) {
            destroyProgressBar();
        }

        return ret;
    }

    /**
     * Destroy the progress bar (if existing). The user should call {@link #initializeProgressBar(UserTaskManager)} again before starting to refresh more status.
     */
    private void destroyProgressBar() {
        // Safe to call repeatedly, since it does nothing to the bar once m_progressBar is null.
        if (m_progressBar != null) {
            m_progressBar.destroy();
        }
        if (m_utm != null && m_utm.isInvoked()) {
            // The window is raised on the event dispatch thread, because Swing components may only
            // be touched there; the progress work itself can run on another thread.
            AcsGuiUtils.runOnEDT(new Runnable() {
                @Override
                public void run() {
                    // bring our own window back to the front
                    AcsGuiUtils.getParentWindow(GenerateSql.this.getSwingContainer()).toFront();
                }
            });
        }
        m_progressBar = null;
    }

    /**
     * Make a new database environment (if needed), and return it
     * 
     * @return environment (or <code>null</code> if exception while trying to get one)
     */
    private DBEnvironment getProgressEnvironment() {
        if (m_progressEnv == null) {
            try {
                // Creates a separate environment for the progress dialog; on failure the field
                // stays null, so the next call tries again.
                m_progressEnv = DBEnvironment.newInstance(m_env, getSwingContainer());
            } catch (Exception ex) {
                Utils.logException("Failed to get private environment for Generate SQL progress", ex); //$NON-NLS-1$
            }
        }
        return m_progressEnv;
    }

    // miscellaneous helpers

    /**
     * Get the title of the value descriptor whose name starts with the desiredName parameter, or the title of the first one if none matches
     */
    private String getTitleFromValueDescriptorList(ValueDescriptor[] vdList, String desiredName, int desiredLength)
    {
        for (ValueDescriptor element : vdList) {
            // Compares only the first desiredLength characters of each descriptor name, so a name
            // shorter than desiredLength throws StringIndexOutOfBoundsException; callers pass 3
            // for naming ("SYS"/"SQL") and 1 for a one-character decimal separator.
            if (element.getName().substring(0, desiredLength).equals(desiredName)) {
                return element.getTitle();
            }
        }
        // When nothing matches, the first entry is the fallback; an empty vdList throws
        // ArrayIndexOutOfBoundsException here.
        return vdList[0].getTitle();
    }

    // context menus

    /**
     * Build the context menu.
     * 
     * @return the context menu with a remove action
     */
    private ActionDescriptor buildContextMenu()
    {
        ActionDescriptor sourceContextMenu = new ActionDescriptor(newDescriptorName(), null, null, this);

        // The "_REMOVE_BTN" suffix on the subaction name identifies the Remove action when it is
        // dispatched.
        sourceContextMenu.setSubactions(new ActionDescriptor[] { new ActionDescriptor(newDescriptorName() + "_" + "REMOVE_BTN", Utils.mri("REMOVE"), null, this) });

        return sourceContextMenu;
    }

    /**
     * Remove the selected items from the selected objects grid.
     */
    private void removeSelections()
    {
        if (m_iSelectedObjectsSelection == null || m_iSelectedObjectsSelection.length == 0) {
            return;
        }

        // clear out dbobjectlist and reload the list
        for (int element : m_iSelectedObjectsSelection) {
            // Selection indices point into the grid built by the last load, so every row's object
            // is read before the grid is rebuilt; removing by user object keeps the later indices
            // valid even after earlier removals.
            m_list.remove(m_idSelectedObjects[element][0].getUserObject());
        }

        // No re-sort after a removal, because removing entries leaves the remaining order intact.
        loadSelectedObjectsGrid(false);
    }

    /**
     * Add the selected source objects to the selected objects grid.
     * 
     * @param selectedObjects
     */
    private void addSelectedObjects(DbObjectList selectedObjects)
    {
        if (selectedObjects == null) {
            return;
        }

        Iterator oIter = selectedObjects.iterator();
        while (oIter.hasNext()) {
            // Objects are added in a loop without re-sorting; the grid is sorted once at the end.
            m_list.add((DbObject) oIter.next(), false);
        }

        loadSelectedObjectsGrid(true);
    }

    /**
     * Remove objects from the selected objects grid.
     * 
     * @param invalidObjects
     */
    private void removeObjectsFromSelectedObjects(DbObjectList invalidObjects)
    {
        for (Iterator oIter = invalidObjects.iterator(); oIter.hasNext();) {
            m_list.remove(oIter.next());
        }

        loadSelectedObjectsGrid(false);
    }

    /**
     * Get the subset of objects from the selected objects list that the DB2 family standard considers invalid
     * 
     * @return a list of invalid objects
     */
    private DbObjectList getSelectedInvalidDb2Objects()
    {
        DbObjectList oInvalidDb2Objects = new DbObjectList();

        for (Iterator oIter = m_list.iterator(); oIter.hasNext();) {
            Object oObject = oIter.next();

            // Null entries, or entries with no type, are counted as invalid so that they are
            // removed as well.
            if (oObject != null && ((DbObject) oObject).getType() != null) {
                String sObjectType = ((DbObject) oObject).getType();

                // the only invalid objects for the DB2 family standard are aliases
                if (sObjectType.equals("AL") || sObjectType.equals("ALIASTB") || sObjectType.equals("ALIASVW")) {
                    oInvalidDb2Objects.add((DbObject) oObject);
                }
            } else {
                oInvalidDb2Objects.add((DbObject) oObject);
            }
        }

        return oInvalidDb2Objects;
    }

    /**
     * Get the subset of objects from the selected objects list that ANSI/ISO Standard considers invalid
     * 
     * @return a list of invalid objects
     */
    private DbObjectList getSelectedInvalidAnsiObjects()
    {
        DbObjectList oInvalidAnsiObjects = new DbObjectList();

        for (Iterator oIter = m_list.iterator(); oIter.hasNext();) {
            Object oObject = oIter.next();

            // As for the DB2 check, null or untyped entries count as invalid.
            if (oObject != null && ((DbObject) oObject).getType() != null) {
                String sObjectType = ((DbObject) oObject).getType();

                // invalid objects for ANSI/ISO standard are aliases, indexes, row permissions and column masks
                if (sObjectType.equals("AL") || sObjectType.equals("ALIASTB") || sObjectType.equals("ALIASVW") || sObjectType.equals("IX")
                        || sObjectType.equals("ROWPERMISSION") || sObjectType.equals("COLUMNMASK")) {
                    oInvalidAnsiObjects.add((DbObject) oObject);
                }
            } else {
                oInvalidAnsiObjects.add((DbObject) oObject);
            }
        }

        return oInvalidAnsiObjects;
    }

    // cleanup

    /**
     * Close any objects we created
     */
    private void cleanUp()
    {
        if (m_objectBrowser != null) {
            m_objectBrowser.destroy();
            m_objectBrowser = null;
        }

        // The main environment is closed only when this object opened it privately; a shared
        // environment is left for its owner to close.
        if (m_bPrivateEnv) {
            m_env.close();
        }

        // The progress environment is always created by this class, so it is always closed here.
        if (m_progressEnv != null) {
            m_progressEnv.close();
        }
    }

    /**
     * Get whether the output should be written to a file. It should be if the write-to-file radio button is selected.
     */
    public boolean isWriteToFile() {
        // Only the first selected radio name is checked; a null or empty selection means no file
        // output.
        return m_outputRadioButtons != null && m_outputRadioButtons.length > 0 && m_outputRadioButtons[0].equals("Output_Tab.DBG_RADIO_OUTPUT_WRITE");
    }

    // static help methods

    /**
     * Check if the object is a DbObject valid for the Generate Sql dialog. Journals, journal receivers and SQL packages are not supported by this dialog, but all other DbObjects are.
     * 
     * @param object
     *            the object to test
     * @return whether the object is valid for Generate SQL
     */
    public static boolean isObjectValidForGenerateSql(DbObject object)
    {
        // Journals, journal receivers and SQL packages are rejected; every other DbObject is
        // accepted.
        return (!(object instanceof Journal)) && (!(object instanceof JournalReceiver)) && (!(object instanceof SQLPackage));
    }
}
