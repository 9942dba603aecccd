package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Database Health Center.
 *
 */
@Copyright("Licensed Materials - Property of Acme Vendor\n5733-XJ1\n" +
           "(C) Copyright Acme Vendor 2012, 2017.\n" +
           "All Rights Reserved.\n" +
           "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n")
public class HealthCenter extends AuimlDataBean implements Constants,
                                                           TaskActionListener,
                                                           TaskSelectionListener
{
    //  Used for SIZE Limits Tab
    private ColumnDescriptor[]          m_cdSizeLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSizeLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSizeLimitsDataTableSelection;
    private String                      m_sSizeLimitSchemaName;
    private String                      m_sSizeLimitNumberOfObjects;
    private String                      m_sSizeLimitObjectName;
    private String                      m_sSizeLimitLastHistoryName;
    private String[]                    m_sSizeSettingsGroupSelection;
    /**
     * The collection timestamps start as empty strings rather than null, so they can be shown
     * before any collection has been made.
     */
    private String                      m_sSizeLimitsCollectionTimestamp = "";
    private double                      m_dApproachingLimitStatusThresholdSizeLimit;
    private double                      m_dCriticalStatusThresholdSizeLimit;
    private SQLIdentifier               m_sizeLimitLastHistoryNameSchema = null;
    private SQLIdentifier               m_sizeLimitLastHistoryNameTable = null;

    //  Used for DESIGN Limits Tab
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htDesignLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[]          m_cdDesignLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndDesignLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndDesignLimitsDataTableSelection;
    private String                      m_sDesignLimitSchemaName;
    private String                      m_sDesignLimitNumberOfObjects;
    private String                      m_sDesignLimitObjectName;
    private String                      m_sDesignLimitLastHistoryName;
    private String[]                    m_sDesignSettingsGroupSelection;
    private String                      m_sDesignLimitsCollectionTimestamp = "";
    private double                      m_dApproachingLimitStatusThresholdDesignLimit;
    private double                      m_dCriticalStatusThresholdDesignLimit;
    private SQLIdentifier               m_designLimitLastHistoryNameSchema = null;
    private SQLIdentifier               m_designLimitLastHistoryNameTable = null;

    //  Used for SYSTEM Limits Tab
    private final Hashtable<String, TreeTableNodeDescriptor[]>                   m_htSystemLimitsNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[]          m_cdSystemLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSystemLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSystemLimitsDataTableSelection;
    private String                      m_sSystemLimitsSchemaName;
    private String                      m_sSystemLimitsNumberOfObjects;
    private String                      m_sSystemLimitsLastHistoryName;
    private String[]                    m_sSystemLimitsSettingsGroupSelection;
    private String                      m_sSystemLimitsCollectionTimestamp = "";
    private double                      m_dApproachingLimitStatusThresholdSystemLimits;
    private double                      m_dCriticalStatusThresholdSystemLimits;
    private SQLIdentifier               m_systemLimitsLastHistoryNameSchema = null;
    private SQLIdentifier               m_systemLimitsLastHistoryNameTable = null;
    /**
     * The System Limits date filter mode starts at 0, and the four calendars below hold the bounds
     * used by the before, after and between options.
     */
    private int                         m_systemLimitDateFiltering = 0;
    private Calendar                    m_systemLimitRecordedBeforeDate;
    private Calendar                    m_systemLimitRecordedAfterDate;
    private Calendar                    m_systemLimitRecordedBetweenAfterDate;
    private Calendar                    m_systemLimitRecordedBetweenBeforeDate;

    //  Used for ENVIRONMENTAL Limits Tab
    private String                      m_sChangeSchemaComboBox;
    private ValueDescriptor[]           m_vdChangeSchemaComboBox;
    private String                      m_sChangeObjectComboBox;
    private ValueDescriptor[]           m_vdChangeObjectComboBox;
    private double                      m_dNumberOfObjectsForLimit;

    //  Used for Preferences Panel
    private String[]                    m_sPreferencesDateRecordedSelection;

    private Calendar                    m_cPreferencesRecordedBeforeDate;
    private Calendar                    m_cPreferencesRecordedAfterDate;
    private Calendar                    m_cPreferencesRecordedBetweenAfterDate;
    private Calendar                    m_cPreferencesRecordedBetweenBeforeDate;
    private String                      m_sApproachingLimitLabel;
    private double                      m_dApproachingLimitStatusThreshold;
    private String                      m_sCriticalLimitLabel;
    private double                      m_dCriticalStatusThreshold;

    /**
     * The retrieve flags track which tabs still need a fetch. Overview and Environmental Limits
     * start true; the others start false and are set by their own handlers.
     */
    private boolean                     m_bNeedToRetrieveOverview = true;
    private boolean                     m_bNeedToRetrieveSizeLimits = false;
    private boolean                     m_bNeedToRetrieveDesignLimits = false;
    private boolean                     m_bNeedToRetrieveEnvironmentalLimits = true;
    private boolean                     m_bNeedToRetrieveActivity = false;
    private boolean                     m_bNeedToRetrieveSystemLimits = false;

    private String                      m_activeTab = "";

    private AcsJob                      m_job = null;
    private String                      m_sSelectedJobsUser = "";

    private final HealthCenterSettings  m_settings;

    /**
     * Set once in the constructor and used to show percentages with two decimals.
     */
    private NumberFormat                m_percentageFormatter = null; //2 digit decimal

    /**
     * Launch the Database Health Center
     */
    public static void launch(final AcsSystemConfig system, final String database, final Component parent)
    {
        // Work runs off the event dispatch thread because creating the environment and showing the
        // panel both reach the server.
        AcsGuiUtils.runOffEDT(new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor\n5733-XJ1\n" +
                    "(C) Copyright Acme Vendor 2012, 2017.\n" +
                    "All Rights Reserved.\n" +
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Vendor.\n";

                @Override
                public void run()
                {
                    try
                    {
                        final DBEnvironment env = DBEnvironment.newInstance(system, database, parent);
                        // Extended metadata is switched on before the panel is built, so every
                        // connection the panel opens through this environment carries the
                        // property.
                        env.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR); //$NON-NLS-1$
                        HealthCenter panel = new HealthCenter(env);
                        panel.show();
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logSevere(e);
                        // A user cancel is logged but not reported as an error; any other failure
                        // is both logged and shown to the user over the parent component.
                        if (!(e instanceof AcsUserCanceledException))
                            AcsMsgUtil.msg(parent, e);
                    }
                }
            });
    }

    /**
     * The constructor is private; launch() is the only way to create and show the panel.
     */
    private HealthCenter(DBEnvironment env)
    {
        m_env = env;
        m_settings = new HealthCenterSettings(m_env);
        // The formatter follows the environment locale and always shows exactly two decimals, so
        // 12.5 prints as "12.50" in an English locale.
        m_percentageFormatter = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
        m_percentageFormatter.setMinimumFractionDigits(2);
        m_percentageFormatter.setMaximumFractionDigits(2);
    }

    /**
     * Builds the task manager, wires listeners, sets initial control state, then loads and shows
     * the panel. Any failure is shown as a message with no parent component.
     */
    private void show()
    {
        try
        {
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", //$NON-NLS-1$
                    null, "DBF_HealthCenter_Main", //$NON-NLS-1$
                    new DataBean[] { this }, null, null, this.getClass().getClassLoader());

            //set the window title
            final String sWindowTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER"), m_env.getSystemAndDBForPanelTitle()); //$NON-NLS-1$
            m_utm.setCaptionText("DBF_HealthCenter_Main", sWindowTitle); //$NON-NLS-1$
            m_utm.setCaptionImageSrc("DBF_HealthCenter_Main", "mrm_resources/icons/databasehealthcenter16.gif"); //$NON-NLS-1$ //$NON-NLS-2$

            // Preferences are read before the radio button defaults and load() below, so those
            // steps see the saved thresholds and date filters.
            retrievePreferences();
            // The overview data is treated as already current once preferences have been read, so
            // the first activation of the Overview tab does not fetch it a second time.
            m_bNeedToRetrieveOverview = false;

            m_utm.addCommitListener(this);
            m_utm.addCancelListener(this);
            m_utm.addTaskActionListener(this);
            m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"); //$NON-NLS-1$
            m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup"); //$NON-NLS-1$
            // The Environmental Limits, Activity and System Limits selection listeners are
            // registered only at V6R1M0 or higher, matching the tabs that are hidden below that
            // release further down.
            if (m_env.atVRMOrHigher(Constants.V6R1M0))
            {
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_EnvironmentalLimits_Tab.Overview"); // Overview listbox //$NON-NLS-1$
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"); //$NON-NLS-1$
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_SystemLimits_Tab.Overview"); // Overview listbox //$NON-NLS-1$
            }

            // Each filter group starts on its Filter radio button; the refresh handlers read
            // element [0] of these selections, so each selection must hold at least one entry
            // before any refresh can run.
            setSizeSettingsGroupSelection(new String[] {
                "DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton" }); //$NON-NLS-1$

            setDesignSettingsGroupSelection(new String[] {
                "DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton" }); //$NON-NLS-1$

            setActivitySettingsGroupSelection(new String[]
                { "DBF_HealthCenter_Activity_Tab.FilterRadioButton" }); //$NON-NLS-1$

            setSystemLimitsSettingsGroupSelection(new String[]
                    { "DBF_HealthCenter_SystemLimits_Tab.FilterRadioButton" }); //$NON-NLS-1$

            // disable save buttons
            enableControls(false, "DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_Activity_Tab.SAVE_BTN");     //$NON-NLS-1$
            // Below V6R1M0 these three tabs are hidden, so their controls never fire events; the
            // save buttons above are still disabled regardless of release.
            if (!m_env.atVRMOrHigher(Constants.V6R1M0))
            {
                // hide tabs
                showControls(false, "DBF_HealthCenter_EnvironmentalLimits_Tab", "DBF_HealthCenter_Activity_Tab", //$NON-NLS-1$ //$NON-NLS-2$
                    "DBF_HealthCenter_SystemLimits_Tab"); //$NON-NLS-1$
            }
            // The System Limits tab never offers history or save, so these controls are hidden on
            // every release; processIfSaveToHistoryAction and processIfViewHistoryAction have no
            // System Limits branch to go with them.
            showControls(false, "DBF_HealthCenter_SystemLimits_Tab.HistoryRadioButton", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.CLEAR_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.VIEW_HISTORY_BTN"); //$NON-NLS-1$

            initializeActionsMenu();

            // load() runs after all listeners and initial selections are in place and before
            // invoke(), which shows the panel.
            load();
            // Button3 is hidden before invoke() so it is never visible when the panel first
            // appears.
            m_utm.setShown("Button3", false); //$NON-NLS-1$
            m_utm.invoke();

        }
        catch (Exception e)
        {
            // Only the exception message is shown; a null message gives an empty error dialog.
            AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(
                AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()) });
        }

    }

    public void actionPerformed(TaskActionEvent ev)
    {
        final String command = ev.getActionCommand();

        // The CANCEL command arrives for each way of closing the panel, but preferences are saved
        // only when the Close button was used.
        if (command.equals("CANCEL")) //$NON-NLS-1$
        {
            if (ev.getElementName().equals("CLOSE_BTN")) //$NON-NLS-1$
            {
                savePreferences();
            }
        }
        else if (command.equals("ACTIVATED")) //$NON-NLS-1$
        {
            processTabActivation(ev);
        }
        else if (command.equals("DBF_HealthCenter_Overview_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            refreshOverviewTab();
        }
        else if (command.equals("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            // Each refresh is passed only the first selected radio button of its filter group.
            refreshSizeLimitsTab(getSizeSettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            refreshDesignLimitsTab(getDesignSettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            // The environmental refresh sets its retrieve flag first, forcing a new fetch even if
            // the data was already loaded.
            m_bNeedToRetrieveEnvironmentalLimits = true;
            refreshEnvironmentalLimitsTab();
        }
        else if (command.equals("DBF_HealthCenter_Activity_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            refreshActivityTab(getActivitySettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_SystemLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            refreshSystemLimitsTab(getSystemLimitsSettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN")) //$NON-NLS-1$
        {
            changeEnvironmentLimitThreshholds();
        }
        else if (command.equals("DBF_HealthCenter_SizeLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN")) //$NON-NLS-1$
        {
            changeSizeLimitThreshholds();
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN")) //$NON-NLS-1$
        {
            changeDesignLimitThreshholds();
        }
        else if (command.equals("DBF_HealthCenter_Activity_Tab.CHANGE_STATUS_THRESHOLD_BTN")) //$NON-NLS-1$
        {
            changeActivityThreshholds();
        }
        else if (command.equals("DBF_HealthCenter_SystemLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN")) //$NON-NLS-1$
        {
            changeSystemLimitThreshholds();
        }
        else if (command.equals("DBF_HealthCenter_Overview_Tab.PREFERENCES_BTN")) //$NON-NLS-1$
        {
            changeOverviewPreferences();
        }
        else if (command.equals("DBF_HealthCenter_Activity_Tab.PREFERENCES_BTN")) //$NON-NLS-1$
        {
            changeActivityPreferences();
        }
        else if (command.equals("DBF_HealthCenter_SizeLimits_Tab.PREFERENCES_BTN")) //$NON-NLS-1$
        {
            changeSizeLimitPreferences();
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.PREFERENCES_BTN")) //$NON-NLS-1$
        {
            changeDesignLimitPreferences();
        }
        else if (command.equals("DBF_HealthCenter_SystemLimits_Tab.PREFERENCES_BTN")) //$NON-NLS-1$
        {
            changeSystemLimitPreferences();
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.CLEAR_BTN")) //$NON-NLS-1$
        {
            clearEnvironmentalLimits();
        }
        else if (processIfJobAction(ev))
        {
        }
        else if (processIfSaveToHistoryAction(ev))
        {
        }
        else if (processIfViewHistoryAction(ev))
        {
        }
        // Unhandled action event
        else
            AcsLogUtil.logInfo("Unhandled Database Health Center action: " + command); //$NON-NLS-1$
    }

    /**
     * Save the Data Table
     *
     * @param ev - TaskActionEvent
     * @return true if the action was a save action
     */
    private boolean processIfSaveToHistoryAction(TaskActionEvent ev)
    {
        // Each save button maps to its own tab's last history schema and table. The mode argument
        // is 0 for save, and the button name is also passed so the request can refer back to it.
        final String command = ev.getActionCommand();

        if (command.equals("DBF_HealthCenter_Overview_Tab.SAVE_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 0,
                                      "DBF_HealthCenter_Overview_Tab.SAVE_BTN", //$NON-NLS-1$
                                      getOverviewLastHistoryNameSchema(),
                                      getOverviewLastHistoryNameTable(),
                                      ev.getElementName(), null, null);
        }
        else if (command.equals("DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 0,
                                      "DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                                      getSizeLimitLastHistoryNameSchema(),
                                      getSizeLimitLastHistoryNameTable(),
                                      ev.getElementName(), null, null);
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 0,
                                      "DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                                      getDesignLimitLastHistoryNameSchema(),
                                      getDesignLimitLastHistoryNameTable(),
                                      ev.getElementName(), null, null);
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 0,
                                      "DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                                      getEnvironmentalLimitLastHistoryNameSchema(),
                                      getEnvironmentalLimitLastHistoryNameTable(),
                                      ev.getElementName(), null, null);
        }
        else if (command.equals("DBF_HealthCenter_Activity_Tab.SAVE_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 0,
                                      "DBF_HealthCenter_Activity_Tab.SAVE_BTN", //$NON-NLS-1$
                                      getActivityLastHistoryNameSchema(),
                                      getActivityLastHistoryNameTable(),
                                      ev.getElementName(), null, null);
        }
        else
            return false;

        // Returns true only after one of the five save buttons was handled; System Limits has no
        // branch here.
        return true;
    }



    /**
     * View the history file
     * @param ev
     * @return true if the action was a view history action
     */
    private boolean processIfViewHistoryAction(TaskActionEvent ev)
    {
        // View history uses mode 1 and no button name. Each branch passes a localized history
        // title and a column label for its tab.
        final String command = ev.getActionCommand();

        if (command.equals("DBF_HealthCenter_Overview_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 1,
                                      null,
                                      getOverviewLastHistoryNameSchema(),
                                      getOverviewLastHistoryNameTable(),
                                      ev.getElementName(),
                                      Utils.mri("HEALTH_CENTER_OVERVIEW_HISTORY"), //$NON-NLS-1$
                                      Utils.mri("METRIC")); //$NON-NLS-1$
        }
        else if (command.equals("DBF_HealthCenter_SizeLimits_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 1,
                                      null,
                                      getSizeLimitLastHistoryNameSchema(),
                                      getSizeLimitLastHistoryNameTable(),
                                      ev.getElementName(),
                                      Utils.mri("HEALTH_CENTER_SIZE_LIMITS_HISTORY"), //$NON-NLS-1$
                                      Utils.mri("SIZE_LIMIT")); //$NON-NLS-1$
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 1,
                                      null,
                                      getDesignLimitLastHistoryNameSchema(),
                                      getDesignLimitLastHistoryNameTable(),
                                      ev.getElementName(),
                                      Utils.mri("HEALTH_CENTER_DESIGN_LIMITS_HISTORY"),  //$NON-NLS-1$
                                      Utils.mri("DESIGN_LIMIT")); //$NON-NLS-1$
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 1,
                                      null,
                                      getEnvironmentalLimitLastHistoryNameSchema(),
                                      getEnvironmentalLimitLastHistoryNameTable(),
                                      ev.getElementName(),
                                      Utils.mri("HEALTH_CENTER_ENVIRONMENTAL_LIMITS_HISTORY"),  //$NON-NLS-1$
                                      Utils.mri("ENVIRONMENTAL_LIMIT")); //$NON-NLS-1$
        }
        else if (command.equals("DBF_HealthCenter_Activity_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            processHistoryFileRequest(m_env, m_utm, 1,
                                      null,
                                      getActivityLastHistoryNameSchema(),
                                      getActivityLastHistoryNameTable(),
                                      ev.getElementName(),
                                      Utils.mri("HEALTH_CENTER_ACTIVITY_HISTORY"), // Activity History //$NON-NLS-1$
                                      Utils.mri("HEALTH_CENTER_ACTIVITY")); // Activity //$NON-NLS-1$
        }
        else
            return false;

        // Returns true only after one of the five view buttons was handled, so actionPerformed
        // logs any other command as unhandled.
        return true;
    }


}
