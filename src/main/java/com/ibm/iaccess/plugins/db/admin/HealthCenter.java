/*
 * Runs the database health center window for one system and database. launch builds a
 * DBEnvironment and calls show, which binds this object as the data bean of the main panel;
 * actionPerformed and selectionChanged then route button, tab, menu and row events. Each tab calls
 * a QSYS2 procedure, or for system limits queries QSYS2 SYSLIMITS, and folds the ordered rows into
 * a root node array plus a hashtable of child arrays that the getChildren methods hand to the tree
 * tables. Per-tab filters and thresholds come from HealthCenterSettings during show and are saved
 * when the close button is pressed. Dialogs edit shared scratch fields, and their commit listeners
 * set the retrieval flags that trigger refreshes.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.TreeTableNodeDescriptor;
import java.util.Hashtable;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.AcsJob;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;
import java.awt.Component;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import com.ibm.iaccess.plugins.db.WebUtils;
import com.ibm.iaccess.plugins.db.sqlperformance.NewMonitorWizard;
import com.ibm.iaccess.plugins.db.sqlperformance.PlanCache;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmts;
import com.ibm.iaccess.plugins.db.sqlperformance.ShowStmtsFilter;
import com.ibm.iaccess.plugins.db.sqlperformance.SqlDetailsForJobs;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.HistoryFileChooser;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskSelectionEvent;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.ui.framework.ActionDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import java.sql.ResultSet;
import java.util.Vector;
import java.text.DateFormat;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import java.sql.Statement;
import java.util.ArrayList;
import java.sql.SQLWarning;

/**
 * One instance is the data bean of the main window and of every preferences and threshold dialog
 * it opens, so tab fields and dialog scratch fields live side by side in this object. The
 * constructor is private, so instances come only from launch, which first opens the environment
 * and then calls show on the new panel.
 */
@Copyright("Licensed Materials - Property of Northwind Software\n5733-XJ1\n(C) Copyright Northwind Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {

    // DIALOG IDs
    private static final String DIALOG_NAME = "DBF_HealthCenter_Main";
    /**
     * Panel names for the main window and its dialogs. show, changePreferenceDialog and the
     * threshold methods pass the same text as string literals, so a renamed panel has to be
     * changed in those calls as well as here.
     */
    private static final String CHANGE_PREFERENCES_DIALOG = "DBF_HealthCenter_Limits_Preferences";
    private static final String CHANGE_STATUS_THRESHOLD_DIALOG = "DBF_HealthCenter_Change_Status_Threshold";
    private static final String CHANGE_STATUS_THRESHOLD_DIALOG_ACTIVITY_TAB = "DBF_HealthCenter_Change_Status_Threshold_Activity_Tab";

    /**
     * Caption icon path for the main window and each dialog it opens; the calls that set the
     * caption image use the same text as a literal.
     */
    private static final String PANEL_ICON = "mrm_resources/icons/databasehealthcenter16.gif";

    // BUTTON IDs
    private static final String CLOSE_BTN = "CLOSE_BTN";
    /**
     * Element name of the button that show, changePreferenceDialog and changeStatusThresholdDialog
     * each hide with setShown("Button3", false) before the panel is invoked.
     */
    private static final String HELP_BTN = "Button3";

    // Overview
    private static final String OVERVIEW_TAB = "DBF_HealthCenter_Overview_Tab";
    /**
     * Each element name is the tab name, a period and the control name, e.g. OVERVIEW_TAB plus
     * .REFRESH_BTN. actionPerformed compares these full strings with the event's action command,
     * and processHistoryFileRequest recovers the tab by testing the element name with startsWith
     * on the tab name, so every control of a tab must keep the tab name as its prefix.
     */
    private static final String OVERVIEW_OVERVIEW = OVERVIEW_TAB + ".Overview";
    private static final String OVERVIEW_SCHEMA = OVERVIEW_TAB + ".OverviewSchemaName";
    private static final String OVERVIEW_SAVE_BUTTON = OVERVIEW_TAB + ".SAVE_BTN";
    private static final String OVERVIEW_REFRESH_BUTTON = OVERVIEW_TAB + ".REFRESH_BTN";
    private static final String OVERVIEW_PREFERENCES_BUTTON = OVERVIEW_TAB + ".PREFERENCES_BTN";
    private static final String OVERVIEW_VIEW_HISTORY_BUTTON = OVERVIEW_TAB + ".VIEW_HISTORY_BTN";

    // Size Limits
    private static final String SIZE_LIMITS_TAB = "DBF_HealthCenter_SizeLimits_Tab";
    /**
     * Size limits controls. The Overview element is the tree table whose caption each refresh
     * rewrites with the collection time, and the four name fields are redrawn by
     * processTabActivation whenever the tab is activated.
     */
    private static final String SIZE_LIMITS_OVERVIEW = SIZE_LIMITS_TAB + ".Overview";
    private static final String SIZE_LIMITS_SCHEMA = SIZE_LIMITS_TAB + ".SizeLimitSchemaName";
    private static final String SIZE_LIMITS_NAME = SIZE_LIMITS_TAB + ".SizeLimitObjectName";
    private static final String SIZE_LIMITS_OBJECT_COUNT = SIZE_LIMITS_TAB + ".SizeLimitNumberOfObjects";
    private static final String SIZE_LIMITS_LAST_HISTORY = SIZE_LIMITS_TAB + ".SizeLimitLastHistoryName";
    private static final String SIZE_LIMITS_SETTINGS_GROUP = SIZE_LIMITS_TAB + ".SizeSettingsGroup";
    private static final String SIZE_LIMITS_FILTER_OPTION = SIZE_LIMITS_TAB + ".FilterRadioButton";
    private static final String SIZE_LIMITS_HISTORY_OPTION = SIZE_LIMITS_TAB + ".HistoryRadioButton";
    private static final String SIZE_LIMITS_SAVE_BUTTON = SIZE_LIMITS_TAB + ".SAVE_BTN";
    private static final String SIZE_LIMITS_REFRESH_BUTTON = SIZE_LIMITS_TAB + ".REFRESH_BTN";
    private static final String SIZE_LIMITS_PREFERENCES_BUTTON = SIZE_LIMITS_TAB + ".PREFERENCES_BTN";
    private static final String SIZE_LIMITS_THRESHOLD_BUTTON = SIZE_LIMITS_TAB + ".CHANGE_STATUS_THRESHOLD_BTN";
    private static final String SIZE_LIMITS_VIEW_HISTORY_BUTTON = SIZE_LIMITS_TAB + ".VIEW_HISTORY_BTN";

    // Design Limits
    private static final String DESIGN_LIMITS_TAB = "DBF_HealthCenter_DesignLimits_Tab";
    /**
     * Design limits controls, named the same way as the size limits ones; the same handlers in
     * actionPerformed and selectionChanged serve both tabs with their own fields.
     */
    private static final String DESIGN_LIMITS_OVERVIEW = DESIGN_LIMITS_TAB + ".Overview";
    private static final String DESIGN_LIMITS_SCHEMA = DESIGN_LIMITS_TAB + ".DesignLimitSchemaName";
    private static final String DESIGN_LIMITS_NAME = DESIGN_LIMITS_TAB + ".DesignLimitObjectName";
    private static final String DESIGN_LIMITS_OBJECT_COUNT = DESIGN_LIMITS_TAB + ".DesignLimitNumberOfObjects";
    private static final String DESIGN_LIMITS_LAST_HISTORY = DESIGN_LIMITS_TAB + ".DesignLimitLastHistoryName";
    private static final String DESIGN_LIMITS_SETTINGS_GROUP = DESIGN_LIMITS_TAB + ".DesignSettingsGroup";
    private static final String DESIGN_LIMITS_FILTER_OPTION = DESIGN_LIMITS_TAB + ".FilterRadioButton";
    private static final String DESIGN_LIMITS_HISTORY_OPTION = DESIGN_LIMITS_TAB + ".HistoryRadioButton";
    private static final String DESIGN_LIMITS_SAVE_BUTTON = DESIGN_LIMITS_TAB + ".SAVE_BTN";
    private static final String DESIGN_LIMITS_REFRESH_BUTTON = DESIGN_LIMITS_TAB + ".REFRESH_BTN";
    private static final String DESIGN_LIMITS_PREFERENCES_BUTTON = DESIGN_LIMITS_TAB + ".PREFERENCES_BTN";
    private static final String DESIGN_LIMITS_THRESHOLD_BUTTON = DESIGN_LIMITS_TAB + ".CHANGE_STATUS_THRESHOLD_BTN";
    private static final String DESIGN_LIMITS_VIEW_HISTORY_BUTTON = DESIGN_LIMITS_TAB + ".VIEW_HISTORY_BTN";

    // Environmental Limits
    private static final String ENVIRONMENTAL_LIMITS_TAB = "DBF_HealthCenter_EnvironmentalLimits_Tab";
    /**
     * Environmental limits have no schema, object or count filter, so this tab lists only its
     * table, context menu and buttons. Its retrieval flag, rather than a radio group, decides
     * whether a refresh queries the server or shows the cleared-limits message.
     */
    private static final String ENVIRONMENTAL_LIMITS_CONTEXT_MENU = ENVIRONMENTAL_LIMITS_TAB + ".ContextMenu";
    private static final String ENVIRONMENTAL_LIMITS_OVERVIEW = ENVIRONMENTAL_LIMITS_TAB + ".Overview";
    private static final String ENVIRONMENTAL_LIMITS_SAVE_BUTTON = ENVIRONMENTAL_LIMITS_TAB + ".SAVE_BTN";
    private static final String ENVIRONMENTAL_LIMITS_REFRESH_BUTTON = ENVIRONMENTAL_LIMITS_TAB + ".REFRESH_BTN";
    private static final String ENVIRONMENTAL_LIMITS_THRESHOLD_BUTTON = ENVIRONMENTAL_LIMITS_TAB + ".CHANGE_STATUS_THRESHOLD_BTN";
    private static final String ENVIRONMENTAL_LIMITS_VIEW_HISTORY_BUTTON = ENVIRONMENTAL_LIMITS_TAB + ".VIEW_HISTORY_BTN";
    private static final String ENVIRONMENTAL_LIMITS_CLEAR_BUTTON = ENVIRONMENTAL_LIMITS_TAB + ".CLEAR_BTN";

    // Activity
    private static final String ACTIVITY_TAB = "DBF_HealthCenter_Activity_Tab";
    /**
     * Activity controls mirror the size limits tab; the settings group chooses between a filtered
     * procedure call and a call that reads a saved history table.
     */
    private static final String ACTIVITY_OVERVIEW = ACTIVITY_TAB + ".Overview";
    private static final String ACTIVITY_SCHEMA = ACTIVITY_TAB + ".ActivitySchemaName";
    private static final String ACTIVITY_NAME = ACTIVITY_TAB + ".ActivityObjectName";
    private static final String ACTIVITY_OBJECT_COUNT = ACTIVITY_TAB + ".ActivityNumberOfObjects";
    private static final String ACTIVITY_LAST_HISTORY = ACTIVITY_TAB + ".ActivityLastHistoryName";
    private static final String ACTIVITY_SETTINGS_GROUP = ACTIVITY_TAB + ".ActivitySettingsGroup";
    private static final String ACTIVITY_FILTER_OPTION = ACTIVITY_TAB + ".FilterRadioButton";
    private static final String ACTIVITY_HISTORY_OPTION = ACTIVITY_TAB + ".HistoryRadioButton";
    private static final String ACTIVITY_SAVE_BUTTON = ACTIVITY_TAB + ".SAVE_BTN";
    private static final String ACTIVITY_REFRESH_BUTTON = ACTIVITY_TAB + ".REFRESH_BTN";
    private static final String ACTIVITY_PREFERENCES_BUTTON = ACTIVITY_TAB + ".PREFERENCES_BTN";
    private static final String ACTIVITY_THRESHOLD_BUTTON = ACTIVITY_TAB + ".CHANGE_STATUS_THRESHOLD_BTN";
    private static final String ACTIVITY_VIEW_HISTORY_BUTTON = ACTIVITY_TAB + ".VIEW_HISTORY_BTN";

    // System Limits
    private static final String SYSTEM_LIMITS_TAB = "DBF_HealthCenter_SystemLimits_Tab";
    /**
     * System limits controls. show hides the history radio, save, clear and view history controls
     * on every release, so this tab only runs filtered queries against SYSLIMITS.
     */
    private static final String SYSTEM_LIMITS_CONTEXT_MENU = SYSTEM_LIMITS_TAB + ".ContextMenu";
    private static final String SYSTEM_LIMITS_OVERVIEW = SYSTEM_LIMITS_TAB + ".Overview";
    private static final String SYSTEM_LIMITS_REFRESH_BUTTON = SYSTEM_LIMITS_TAB + ".REFRESH_BTN";
    private static final String SYSTEM_LIMITS_SCHEMA = SYSTEM_LIMITS_TAB + ".SystemLimitsSchemaName";
    private static final String SYSTEM_LIMITS_DATE_RECORDED = SYSTEM_LIMITS_TAB + ".SystemLimitsDateRecorded";
    private static final String SYSTEM_LIMITS_OBJECT_COUNT = SYSTEM_LIMITS_TAB + ".SystemLimitsNumberOfObjects";
    private static final String SYSTEM_LIMITS_LAST_HISTORY = SYSTEM_LIMITS_TAB + ".SystemLimitsLastHistoryName";
    private static final String SYSTEM_LIMITS_FILTER_OPTION = SYSTEM_LIMITS_TAB + ".FilterRadioButton";
    private static final String SYSTEM_LIMITS_HISTORY_OPTION = SYSTEM_LIMITS_TAB + ".HistoryRadioButton";
    private static final String SYSTEM_LIMITS_SAVE_BUTTON = SYSTEM_LIMITS_TAB + ".SAVE_BTN";
    private static final String SYSTEM_LIMITS_PREFERENCES_BUTTON = SYSTEM_LIMITS_TAB + ".PREFERENCES_BTN";
    private static final String SYSTEM_LIMITS_THRESHOLD_BUTTON = SYSTEM_LIMITS_TAB + ".CHANGE_STATUS_THRESHOLD_BTN";
    private static final String SYSTEM_LIMITS_VIEW_HISTORY_BUTTON = SYSTEM_LIMITS_TAB + ".VIEW_HISTORY_BTN";
    private static final String SYSTEM_LIMITS_CLEAR_BUTTON = SYSTEM_LIMITS_TAB + ".CLEAR_BTN";

    // VIEW HISTORY POSSIBLE OPTIONS
    private static final int SAVE_TO_HISTORY = 0;
    /**
     * Values of the tableDisposition argument of processHistoryFileRequest: 0 builds and runs the
     * save procedure call for the tab, 1 opens the selected table in a HealthCenterHistory window.
     * The two dispatchers pass the literals 0 and 1, and the preferences methods pass 2 straight
     * to HistoryFileChooser.
     */
    private static final int VIEW_HISTORY = 1;

    // Column names used to check that a history table has the expected structure
    private static final SQLIdentifier ALL_HISTORY_FILES_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("LIMIT_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier OVERVIEW_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("SQL_PACKAGES", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier ACTIVITY_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("ACTIVITY_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);;
    private static final SQLIdentifier ENVIRONMENTAL_LIMIT_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("HIGHWATER_MARK_VALUE", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);

    // Actions
    private static final String EL_SQL_DETAILS_ACTION = "Environmental_Limits_ContextMenu_SQLDetails";
    /**
     * Action commands of the environmental limits context menu. initializeActionsMenu registers
     * them, setELButtonAndMenuState enables them by these names, and processIfJobAction treats
     * each one exactly like its system limits twin.
     */
    private static final String EL_START_SQL_MONITOR_ACTION = "Environmental_Limits_ContextMenu_ShowStartPM";
    private static final String EL_WORK_WITH_JOB = "Environmental_Limits_ContextMenu_WorkwithJob";
    private static final String EL_SHOW_SQL_PLAN_CACHE = "Environmental_Limits_ContextMenu_ShowSQLPlanCache";

    /**
     * System limits counterparts of the actions above, registered on the system limits context
     * menu and switched on and off by setSLButtonAndMenuState.
     */
    private static final String SL_SQL_DETAILS_ACTION = "System_Limits_ContextMenu_SQLDetails";
    private static final String SL_START_SQL_MONITOR_ACTION = "System_Limits_ContextMenu_ShowStartPM";
    private static final String SL_WORK_WITH_JOB = "System_Limits_ContextMenu_WorkwithJob";
    private static final String SL_SHOW_SQL_PLAN_CACHE = "System_Limits_ContextMenu_ShowSQLPlanCache";

    // Preferences dialog IDs
    protected static final String PREFERENCES_SCHEMA = "SCHEMA";
    /**
     * Element names inside the limits preferences dialog. changePreferenceDialog hides Object and
     * NUMBEROFOBJECTS when no object name is given, shows the count and DATE_RECORDED_GRP only for
     * system limits, and its commit listener acts only when the element is CHANGE_LIMIT_OK_BTN.
     */
    protected static final String PREFERENCES_OBJECT_NAME = "Object";
    protected static final String PREFERENCES_OBJECT_COUNT = "NUMBEROFOBJECTS";
    protected static final String PREFREENCES_DATE_GROUP = "DATE_RECORDED_GRP";
    protected static final String PREFERENCES_ANY_DATE = "ANY_DATE_RECORDED_CHOICE";
    /**
     * Radio button names of the date group. The commit listener maps BEFORE, AFTER and BETWEEN to
     * filter codes 1, 2 and 3 and anything else to 0, and initializeChangeAnalysisSettingsDialog
     * maps the codes back to these names when the dialog opens.
     */
    protected static final String PREFERENCES_BEFORE_DATE = "BEFORE_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_AFTER_DATE = "AFTER_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_BETWEEN_DATES = "BETWEEN_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_OK_BTN = "CHANGE_LIMIT_OK_BTN";
    protected static final String CHANGE_THRESHHOLD_OK_BTN = "CHANGE_STATUS_THRESHOLD_OK_BTN";
    protected static final String CHANGE_THRESSHOLD_CANCEL_BTN = "CHANGE_STATUS_THRESHOLD_CANCEL_BTN";

    // Default status thresholds
    private static final double APPROACHING_LIMIT_DEFAULT = 90.0;
    /**
     * Default thresholds in percent. retrievePreferences applies the same values, 90.0 and 95.0,
     * as literals whenever the stored approaching threshold is zero, and OBJECT_LIMIT_DEFAULT
     * equals the "10" used when a stored object count is zero.
     */
    private static final double CRITICAL_LIMIT_DEFAULT = 95.0;
    private static final String OBJECT_LIMIT_DEFAULT = "10";

    // Date recorded options
    protected static final int ANY_DATE = 0;
    /**
     * Date filter codes kept in m_systemLimitDateFiltering and in the saved settings: 0 any date,
     * 1 before, 2 after, 3 between. retrieveSystemLimitsData turns 1 to 3 into conditions on
     * LAST_CHANGE_TIMESTAMP, and getSystemLimitsDateRecorded turns every code into the text of the
     * date field.
     */
    protected static final int BEFORE_DATE = 1;
    protected static final int AFTER_DATE = 2;
    protected static final int BETWEEN_DATES = 3;

    // Request types
    protected static final String REQUEST_REFRESH_FROM_FILTER = "1";
    /**
     * Codes for the first procedure argument as the calls in this file use them: refresh calls
     * pass 1, while saves pass 2 when the chosen history table exists and 3 when it does not.
     * ALL_SCHEMAS and ALL_OBJECTS hold %, the LIKE pattern that matches every name and the value
     * sent for the All text.
     */
    protected static final String REQUEST_SAVE_TO_EXITING_HISTORY_FILE = "2";
    protected static final String REQUEST_SAVE_TO_NEW_HISTORY_FILE = "3";
    protected static final String REQUEST_REFRESH_BASED_ON_HISTORY = "4";
    protected static final String ALL_SCHEMAS = "%";
    protected static final String ALL_OBJECTS = "%";
    /**
     * Both equal Integer.MAX_VALUE. processHistoryFileRequest appends 2147483647 as the object
     * count, and also as the limit count in the calls that take one, when it saves to history.
     */
    protected static final String MAX_OBJECTS_PER_LIMIT = "2147483647";
    protected static final String MAX_LIMITS = "2147483647";
    /**
     * Codes for the second argument: refresh calls pass 0 to read current values and 1 to read the
     * named history table, and the size, design and activity save calls pass 2.
     */
    protected static final String REFRESH_FROM_CURRENT_VALUES = "0";
    protected static final String REFRESH_FROM_HISTORY_VALUES = "1";
    protected static final String SAVE_FROM_CURRENT_VALUES = "2";

    // SQL state warnings
    private static final String NOT_AUTHORIZED_TO_OBJECTS_WARNING = "01548";
    /**
     * SQLSTATEs of warnings that callForResultSet checks after a successful call: 01548 shows the
     * authorized-to-some-objects message and 01687 the lock conflict message. In both cases the
     * returned rows are still shown.
     */
    private static final String LOCK_CONFLICT_WARNING = "01687";

    // Retrieval kinds
    private static final int RETRIEVE_OVERVIEW = 0;
    /**
     * Tree selectors for initializeEmptyTree and the n argument of callForResultSet, numbered as
     * the comment above initializeEmptyTree lists; callForResultSet also uses 3 to pick the
     * no-environmental-limits message for an empty result.
     */
    private static final int RETRIEVE_SIZE_LIMITS = 1;
    private static final int RETRIEVE_DESIGN_LIMITS = 2;
    private static final int RETRIEVE_ENVIRONMENTAL_LIMITS = 3;
    private static final int RETRIEVE_ACTIVITY = 4;
    private static final int RETRIEVE_SYSTEM_LIMITS = 5;

    /**
     * Cell positions of an environmental limits leaf row, in the order
     * intitializeEnvironmentalLimitsTree fills its fourteen ItemDescriptors and
     * initializeEnvironmentalLimitColumns creates the headings. processEnvironmentLimitsSelection
     * reads position 4, the job status, as a literal index, so a column inserted here must be
     * inserted in all three places.
     */
    protected final class ENVIRONMENTAL_LIMITS_COLUMNS {
        protected static final int COLUMN_COUNT = 14;
        protected static final int VALUE = 0;
        protected static final int PERCENTAGE = 1;
        protected static final int STATUS = 2;
        protected static final int DATE_RECORDED = 3;
        protected static final int JOB_STATUS = 4;
        protected static final int CLIENT_WORKSTATION = 5;
        protected static final int CLIENT_APPLICATION = 6;
        protected static final int CLIENT_ACCOUNTING = 7;
        protected static final int CLIENT_PROGRAM = 8;
        protected static final int CLIENT_USER = 9;
        protected static final int INTERFACE_NAME = 10;
        protected static final int INTERFACE_TYPE = 11;
        protected static final int INTERFACE_LEVEL = 12;
        /**
         * The empty trailing cell, written as 14 - 1 where the row arrays and headings are filled.
         */
        protected static final int BLANK = 13;
    }

    /**
     * Cell positions of a system limits leaf row, in the order buildSystemLimitsRow fills them and
     * initializeSystemLimitsColumns creates the headings. processSystemLimitsSelection reads
     * positions 5, 6 and 7, job name, job status and user, as literal indexes.
     */
    protected final class SYSTEM_LIMITS_COLUMNS {
        protected static final int COLUMN_COUNT = 14;
        protected static final int CATEGORY = 0;
        protected static final int VALUE = 1;
        protected static final int PERCENTAGE = 2;
        protected static final int STATUS = 3;
        protected static final int DATE_RECORDED = 4;
        protected static final int JOB_NAME = 5;
        protected static final int JOB_STATUS = 6;
        protected static final int USER_NAME = 7;
        protected static final int SYSTEM_SCHEMA = 8;
        protected static final int SYSTEM_NAME = 9;
        protected static final int MEMBER = 10;
        protected static final int OBJECT_TYPE = 11;
        protected static final int ASP_NUMBER = 12;
        protected static final int BLANK = 13;
    }

    /**
     * Children of each overview folder, keyed by the folder's node name, which is the label of its
     * GRP result column. getSummaryDataTableChildren answers expansion requests from here, and
     * intitializeOverviewTree clears it before every rebuild so folders of an earlier result do
     * not stay behind.
     */
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htOverviewNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    /**
     * Headings, root nodes and selection of the overview tree. initializeEmptyTree swaps the first
     * two for a one-column table holding a single message row and resets the selection to an empty
     * array.
     */
    private ColumnDescriptor[] m_cdOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTableSelection;
    /**
     * Schema filter of the overview as entered or picked; retrieveOverviewData sends the All text
     * as % and turns each * into %.
     */
    private String m_sOverviewSchemaName;
    /**
     * Formatted collection time of the last overview result, shown in the table caption; emptied
     * when the result reports that no objects match.
     */
    private String m_sOverviewCollectionTimestamp = "";
    /**
     * Schema and table of the last history table chosen for the overview. retrievePreferences
     * restores them, savePreferences writes them back, and both history buttons start their
     * chooser on them.
     */
    private SQLIdentifier m_overviewLastHistoryNameSchema = null;
    private SQLIdentifier m_overviewLastHistoryNameTable = null;

    /**
     * Leaf arrays of the environmental limits tree keyed by the generated name of their category
     * node. The category text itself is the user object of the category and of its leaves, so
     * lookups by node name and expand-state matching by user object use different keys.
     */
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htEnvironmentalLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[] m_cdEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTableSelection;
    private String m_sEnvironmentalLimitLastHistoryName;
    private String m_sEnvironmentalLimitsCollectionTimestamp = "";
    /**
     * Formatted time taken from column 16 of the first environmental limits row. It is emptied
     * before each environmental or system limits retrieval and when the environmental tab shows
     * its cleared-limits message.
     */
    private String m_sWhenLimitsEstablishedTimestamp = "";
    /**
     * Percent thresholds that classify environmental limit rows as normal, approaching or
     * critical. retrievePreferences loads them, the shared threshold dialog changes them through
     * its commit listener, and savePreferences stores them on close.
     */
    private double m_dApproachingLimitStatusThresholdEnvironmentalLimit;
    private double m_dCriticalStatusThresholdEnvironmentalLimit;
    private SQLIdentifier m_environmentalLimitLastHistoryNameSchema = null;
    private SQLIdentifier m_environmentalLimitLastHistoryNameTable = null;

    /**
     * Activity tree children keyed by group text, which is also the name and user object of each
     * group node.
     */
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htActivityNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[] m_cdActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTableSelection;
    /**
     * Activity filter fields. The count is kept as text and parsed with Long.parseLong when the
     * call is built, while the names are converted like the other tabs' filters.
     */
    private String m_sActivitySchemaName;
    private String m_sActivityNumberOfObjects;
    private String m_sActivityObjectName;
    private String m_sActivityLastHistoryName;
    /**
     * Selected radio of the activity settings group as a one-element array. Index 0 holds the
     * FilterRadioButton or HistoryRadioButton element name, and the refresh, preference and
     * threshold code compares it with those names.
     */
    private String[] m_sActivitySettingsGroupSelection;
    /**
     * Collection time of the last activity result, emptied before each activity call.
     */
    private String m_sActivityCollectionTimestamp = "";
    /**
     * Activity thresholds are counts, not percents, and exist twice. The Tab pair is bound to the
     * activity threshold dialog; the plain pair is what rows are compared against and what
     * savePreferences stores. Commit copies the Tab pair into the plain pair and cancel copies it
     * back. When both Tab values are zero, every activity row counts as normal.
     */
    private long m_lApproachingLimitStatusThresholdActivityTab;
    private long m_lCriticalStatusThresholdActivityTab;
    private long m_lApproachingLimitStatusThresholdActivity;
    private long m_lCriticalStatusThresholdActivity;
    /**
     * Last activity history table; retrieveActivityData writes both identifiers into the call when
     * the history radio is selected.
     */
    private SQLIdentifier m_activityLastHistoryNameSchema = null;
    private SQLIdentifier m_activityLastHistoryNameTable = null;
    /**
     * Size limits children keyed by the top node's text, the limit name plus the maximum in
     * parentheses. That text is also the node's name, so an expansion lookup by node name finds
     * the leaves.
     */
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSizeLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();

    //  Used for SIZE Limits Tab
    private ColumnDescriptor[]          m_cdSizeLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSizeLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSizeLimitsDataTableSelection;
    /**
     * Size filters as entered: schema and object may be the All text or contain * wildcards, and
     * the count is text that toIntegerLiteral parses when the call is built.
     */
    private String                      m_sSizeLimitSchemaName;
    private String                      m_sSizeLimitNumberOfObjects;
    private String                      m_sSizeLimitObjectName;
    private String                      m_sSizeLimitLastHistoryName;
    /**
     * Selected radio of the size settings group, a one-element array like the activity one; show
     * starts it on the filter radio.
     */
    private String[]                    m_sSizeSettingsGroupSelection;
    private String                      m_sSizeLimitsCollectionTimestamp = "";
    /**
     * Percent thresholds for classifying size limit rows and for the numbers shown in their hint
     * texts.
     */
    private double                      m_dApproachingLimitStatusThresholdSizeLimit;
    private double                      m_dCriticalStatusThresholdSizeLimit;
    private SQLIdentifier               m_sizeLimitLastHistoryNameSchema = null;
    private SQLIdentifier               m_sizeLimitLastHistoryNameTable = null;

    //  Used for DESIGN Limits Tab
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htDesignLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    /**
     * Design limits tree. Children are keyed by the metric type text plus the maximum in
     * parentheses, which is also the top node's name and user object.
     */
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
    /**
     * System limits children keyed by the generated descriptor name of each category node;
     * processSystemLimitsSelection walks this table to find the selected leaf.
     */
    private ColumnDescriptor[]          m_cdSystemLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSystemLimitsDataTable;
    private TreeTableNodeDescriptor[]   m_ttndSystemLimitsDataTableSelection;
    /**
     * System limits filters: the schema text and the number of newest rows kept for each category
     * and limit ID, plus the date filter below.
     */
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
     * Current date filter code, 0 to 3. Only the calendars belonging to the code are read when
     * querying, saving or formatting, so the other calendars may stay null.
     */
    private int                         m_systemLimitDateFiltering = 0;
    private Calendar                    m_systemLimitRecordedBeforeDate;
    private Calendar                    m_systemLimitRecordedAfterDate;
    private Calendar                    m_systemLimitRecordedBetweenAfterDate;
    private Calendar                    m_systemLimitRecordedBetweenBeforeDate;

    //  Used for ENVIRONMENTAL Limits Tab
    private String                      m_sChangeSchemaComboBox;
    /**
     * Scratch values of the limits preferences dialog: schema text and its drop-down list, object
     * text and list, and the object count. initializeChangeAnalysisSettingsDialog fills them
     * before the dialog opens, and the commit listener copies them into the tab named by
     * m_activeTab.
     */
    private ValueDescriptor[]           m_vdChangeSchemaComboBox;
    private String                      m_sChangeObjectComboBox;
    private ValueDescriptor[]           m_vdChangeObjectComboBox;
    /**
     * Count as the dialog edits it; stored into a tab only on commit, truncated to a whole number
     * in text form.
     */
    private double                      m_dNumberOfObjectsForLimit;

    //  Used for Preferences Panel
    private String[]                    m_sPreferencesDateRecordedSelection;

    /**
     * Dates the preferences dialog edits for the system limits date filter.
     * initializeChangeAnalysisSettingsDialog starts each one at the current date when the tab has
     * none, and the commit listener copies only the ones that belong to the chosen option.
     */
    private Calendar                    m_cPreferencesRecordedBeforeDate;
    private Calendar                    m_cPreferencesRecordedAfterDate;
    private Calendar                    m_cPreferencesRecordedBetweenAfterDate;
    private Calendar                    m_cPreferencesRecordedBetweenBeforeDate;
    /**
     * Scratch thresholds bound to the shared status threshold dialog. Each threshold method loads
     * them from its tab before opening the dialog, commit copies them to the tab named by
     * m_activeTab, and verifyChanges rejects an approaching value that is not below the critical
     * one. The two label fields are only stored and returned.
     */
    private String                      m_sApproachingLimitLabel;
    private double                      m_dApproachingLimitStatusThreshold;
    private String                      m_sCriticalLimitLabel;
    private double                      m_dCriticalStatusThreshold;

    /**
     * Retrieval flags. Dialog commit listeners set them, and the method that opened the dialog
     * reads them as soon as the dialog call returns, refreshing only when set; each refresh clears
     * its flag. show clears the overview flag, and the environmental flag starts true so the first
     * visit to that tab queries the server.
     */
    private boolean                     m_bNeedToRetrieveOverview = true;
    private boolean                     m_bNeedToRetrieveSizeLimits = false;
    private boolean                     m_bNeedToRetrieveDesignLimits = false;
    private boolean                     m_bNeedToRetrieveEnvironmentalLimits = true;
    private boolean                     m_bNeedToRetrieveActivity = false;
    private boolean                     m_bNeedToRetrieveSystemLimits = false;

    /**
     * Name of the tab whose dialog is open; the preference and threshold listeners use it to
     * choose which tab's fields receive the dialog's values, so it must be set before each dialog
     * is opened.
     */
    private String                      m_activeTab = "";

    /**
     * Job and user of the row last selected in the environmental or system limits table.
     * processIfJobAction hands them to the SQL details dialog, the monitor wizard, the plan cache
     * list and the work-with-job action.
     */
    private AcsJob                      m_job = null;
    private String                      m_sSelectedJobsUser = "";

    /**
     * Saved preferences; read once by retrievePreferences during show and written by
     * savePreferences when the close button is pressed.
     */
    private final HealthCenterSettings  m_settings;

    /**
     * Number format for percents and percent thresholds, built in the constructor with the user's
     * locale and exactly two fraction digits, so 92.5 prints as 92.50 and 90 as 90.00 where the
     * locale uses a period.
     */
    private NumberFormat                m_percentageFormatter = null; //2 digit decimal

    /**
     * Launch the Database Health Center
     */
    public static void launch(final AcsSystemConfig system, final String database, final Component parent)
    {
        // The window is built inside a Runnable handed to AcsGuiUtils.runOffEDT. The Runnable
        // opens the environment for the system and database, sets extended metadata on it, then
        // creates and shows the panel. Any exception is logged, and reported to the user unless it
        // is an AcsUserCanceledException.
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
                        // Set on the environment's connection properties before the panel is
                        // created, so it is in place before any call this window makes through
                        // m_env.
                        env.getConnectionProperties().setProperty("extended metadata", Constants.TRUE_STR); //$NON-NLS-1$
                        HealthCenter panel = new HealthCenter(env);
                        panel.show();
                    }
                    catch (Exception e)
                    {
                        AcsLogUtil.logSevere(e);
                        // A user cancel is logged like any other exception but produces no message
                        // box.
                        if (!(e instanceof AcsUserCanceledException))
                            AcsMsgUtil.msg(parent, e);
                    }
                }
            });
    }

    /**
     * Only stores the environment, creates the settings object and prepares the percent formatter;
     * no panel or database work happens until show.
     */
    private HealthCenter(DBEnvironment env)
    {
        m_env = env;
        m_settings = new HealthCenterSettings(m_env);
        m_percentageFormatter = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
        m_percentageFormatter.setMinimumFractionDigits(2);
        m_percentageFormatter.setMaximumFractionDigits(2);
    }

    /**
     * Builds and opens the main window. retrievePreferences must run before load, because load
     * copies the activity thresholds that preferences just set into the dialog-side fields. The
     * server release check both adds three selection listeners and, when the release is lower,
     * hides the three tabs those listeners serve.
     */
    private void show()
    {
        try
        {
            // This object is the only data bean of the main panel, so its get and set pairs supply
            // and receive the panel's values.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", //$NON-NLS-1$
                    null, "DBF_HealthCenter_Main", //$NON-NLS-1$
                    new DataBean[] { this }, null, null, this.getClass().getClassLoader());

            //set the window title
            final String sWindowTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER"), m_env.getSystemAndDBForPanelTitle()); //$NON-NLS-1$
            // The caption formats PANEL_TITLE_HEALTH_CENTER with the system and database text from
            // the environment.
            m_utm.setCaptionText("DBF_HealthCenter_Main", sWindowTitle); //$NON-NLS-1$
            m_utm.setCaptionImageSrc("DBF_HealthCenter_Main", "mrm_resources/icons/databasehealthcenter16.gif"); //$NON-NLS-1$ //$NON-NLS-2$

            retrievePreferences();
            // The overview tab keeps its placeholder text until its refresh button is pressed or
            // its preferences dialog is committed; activating the tab alone does not query it.
            m_bNeedToRetrieveOverview = false;

            m_utm.addCommitListener(this);
            m_utm.addCancelListener(this);
            m_utm.addTaskActionListener(this);
            // Selection events for these group and table names reach selectionChanged. The three
            // added only at V6R1M0 or later belong to the tabs that are hidden below otherwise.
            m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"); //$NON-NLS-1$
            m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup"); //$NON-NLS-1$
            if (m_env.atVRMOrHigher(Constants.V6R1M0))
            {
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_EnvironmentalLimits_Tab.Overview"); // Overview listbox //$NON-NLS-1$
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"); //$NON-NLS-1$
                m_utm.addTaskSelectionListener(this, "DBF_HealthCenter_SystemLimits_Tab.Overview"); // Overview listbox //$NON-NLS-1$
            }

            // Every settings group starts on its filter radio button. The refresh, preference and
            // threshold handlers read index 0 of these arrays, so each must hold one element
            // before the first event.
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
            // Servers below V6R1M0 show only the overview, size limits and design limits tabs.
            if (!m_env.atVRMOrHigher(Constants.V6R1M0))
            {
                // hide tabs
                showControls(false, "DBF_HealthCenter_EnvironmentalLimits_Tab", "DBF_HealthCenter_Activity_Tab", //$NON-NLS-1$ //$NON-NLS-2$
                    "DBF_HealthCenter_SystemLimits_Tab"); //$NON-NLS-1$
            }
            // System limits never use history in this window: the history radio, save, clear and
            // view history controls of that tab are hidden whatever the release.
            showControls(false, "DBF_HealthCenter_SystemLimits_Tab.HistoryRadioButton", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.CLEAR_BTN", //$NON-NLS-1$
                "DBF_HealthCenter_SystemLimits_Tab.VIEW_HISTORY_BTN"); //$NON-NLS-1$

            // Adds the context menu items to both limits tables and leaves them disabled until a
            // row with a job is selected.
            initializeActionsMenu();

            // Fills every tree with a placeholder message row before the window is shown, so no
            // tree table starts without columns or rows.
            load();
            m_utm.setShown("Button3", false); //$NON-NLS-1$
            // Opens the window. Any exception from the setup above ends in an error message built
            // from the exception text.
            m_utm.invoke();

        }
        catch (Exception e)
        {
            AcsMsgUtil.msg(null, new AcsMessage[] { new AcsMessage(
                AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()) });
        }

    }

    /**
     * Routes main window commands by action command string. Close saves preferences, tab
     * activation redraws field displays, and each tab's buttons map to refresh, threshold,
     * preference or clear handlers. Remaining commands go through the job, save and view history
     * helpers in that order; each returns true once it has handled the command, and anything left
     * over is only logged.
     */
    public void actionPerformed(TaskActionEvent ev)
    {
        final String command = ev.getActionCommand();

        if (command.equals("CANCEL")) //$NON-NLS-1$
        {
            // Only the close button saves preferences; a CANCEL from any other element leaves the
            // stored settings unchanged.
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
            // The argument is the selected radio button's element name, not a schema;
            // retrieveSizeLimitsData uses it to choose a filtered call or a history call. The
            // activity, design and system limits refreshes below pass theirs the same way.
            refreshSizeLimitsTab(getSizeSettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            refreshDesignLimitsTab(getDesignSettingsGroupSelection()[0]);
        }
        else if (command.equals("DBF_HealthCenter_EnvironmentalLimits_Tab.REFRESH_BTN")) //$NON-NLS-1$
        {
            // Setting the flag first makes refreshEnvironmentalLimitsTab query the server; with
            // the flag false the same method would show the cleared-limits message instead.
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
            // Clear asks for confirmation before resetting the server's environmental limits; the
            // job, save and view history helpers that follow each return false for commands they
            // do not own.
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
        // Save commands call processHistoryFileRequest with disposition 0. The save button name is
        // passed so the button can be disabled after a successful save, and the event's element
        // name is passed as tabid, which the request matches by tab prefix. The identifier pair is
        // the last history table remembered for that tab.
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

        // Reached only when one of the five save commands matched; the system limits tab has no
        // save command here, since its save button is hidden.
        return true;
    }



    /**
     * View the history file
     * @param ev
     * @return true if the action was a view history action
     */
    private boolean processIfViewHistoryAction(TaskActionEvent ev)
    {
        final String command = ev.getActionCommand();

        if (command.equals("DBF_HealthCenter_Overview_Tab.VIEW_HISTORY_BTN")) //$NON-NLS-1$
        {
            // Disposition 1 opens the chosen table in HealthCenterHistory. No save button is
            // passed, and the last two translated texts are handed on to that window.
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

        // true keeps actionPerformed from logging the command as unhandled.
        return true;
    }

  /**
   * Called when a user clicks the button to activate a tab
   * @param taskActionEvent to process
   */
  private void processTabActivation(TaskActionEvent taskActionEvent )
  {
    // Activation redraws the tab's filter fields so values set by dialogs or preferences appear.
    // Only the environmental tab may query the server here, and only while its retrieval flag is
    // set.
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_Overview_Tab"))
    {
      m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.OverviewSchemaName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_SizeLimits_Tab"))
    {
      refreshControls("DBF_HealthCenter_SizeLimits_Tab.SizeLimitSchemaName",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitObjectName",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitNumberOfObjects",
                      "DBF_HealthCenter_SizeLimits_Tab.SizeLimitLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_DesignLimits_Tab"))
    {
      refreshControls("DBF_HealthCenter_DesignLimits_Tab.DesignLimitSchemaName",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitObjectName",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitNumberOfObjects",
                      "DBF_HealthCenter_DesignLimits_Tab.DesignLimitLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
    {
      // The flag starts true, so the first activation retrieves the data; later activations reuse
      // the loaded tree until the refresh button or a committed threshold change sets the flag
      // again.
      if (m_bNeedToRetrieveEnvironmentalLimits)
      {
        refreshEnvironmentalLimitsTab();
      }
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_Activity_Tab"))
    {
      refreshControls("DBF_HealthCenter_Activity_Tab.ActivitySchemaName",
                      "DBF_HealthCenter_Activity_Tab.ActivityObjectName",
                      "DBF_HealthCenter_Activity_Tab.ActivityNumberOfObjects",
                      "DBF_HealthCenter_Activity_Tab.ActivityLastHistoryName");
    }
    else
    if (taskActionEvent.getElementName().equals("DBF_HealthCenter_SystemLimits_Tab"))
    {
      // The date recorded field is redrawn from getSystemLimitsDateRecorded, which formats the
      // current date filter code and dates.
      refreshControls("DBF_HealthCenter_SystemLimits_Tab.SystemLimitsSchemaName",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsNumberOfObjects",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsDateRecorded",
                      "DBF_HealthCenter_SystemLimits_Tab.SystemLimitsLastHistoryName");
    }
    else
    {
      AcsLogUtil.logInfo("Unknown Database Health Center activation for element: " + taskActionEvent.getElementName());
    }
  }

  /** 
   * Handle generic actions for the context menu items common to both System Limit And Environmental
   * limits tabs.
   * @param evt the action event of the selected item.
   * @return true for a Job Action command or when the action failed, otherwise false.
   */
  private boolean processIfJobAction(TaskActionEvent evt)
  {
    // Returns true for each of the eight context menu commands, and also when one of them throws
    // after its error message is shown, so actionPerformed looks no further; other commands return
    // false. Every action works on m_job and m_sSelectedJobsUser as the last table selection left
    // them.
    boolean processed;
    String elementName = evt.getActionCommand();

    try
    {
      processed = true;

      if (elementName.equals("Environmental_Limits_ContextMenu_SQLDetails") || elementName.equals("System_Limits_ContextMenu_SQLDetails"))
      {
        AcsLogUtil.logFine("Show SQL for a Job Context Menu item selected: " + evt.getElementName());

        SqlDetailsForJobs sqlDetailsDlg = new SqlDetailsForJobs(m_env, m_job, getSwingContainer(), true);
        sqlDetailsDlg.setVisible(true);
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_ShowStartPM") || elementName.equals("System_Limits_ContextMenu_ShowStartPM"))
      {
        AcsLogUtil.logFine("Start DB Monitor selected: " + evt.getElementName());

        // The wizard is switched to primed job restrictions and handed the selected job before it
        // is shown.
        NewMonitorWizard newMonitorWizard = new NewMonitorWizard(m_env, m_utm, true);
        newMonitorWizard.enablePrimedJobRestrictions();
        newMonitorWizard.setInitialJob(m_job, m_env);
        newMonitorWizard.show();
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_ShowSQLPlanCache") || elementName.equals("System_Limits_ContextMenu_ShowSQLPlanCache"))
      {
        AcsLogUtil.logFine("Show SQL Plan Cache Statements selected: " + evt.getElementName());

        // The plan cache statement list is filtered to the selected row's user and to currently
        // active statements, and loads as soon as it is displayed.
        ShowStmtsFilter showStmtsFilter = new ShowStmtsFilter();
        showStmtsFilter.setUser(m_sSelectedJobsUser);
        showStmtsFilter.setCurrentlyActive(true);

        ShowStmts showStmts = new ShowStmts(getSwingContainer(), m_env, new PlanCache(), showStmtsFilter);
        showStmts.setLoadOnDisplay(true);
        showStmts.setVisible(true);
      }
      else if (elementName.equals("Environmental_Limits_ContextMenu_WorkwithJob") || elementName.equals("System_Limits_ContextMenu_WorkwithJob"))
      {
        WebUtils.workWithJob(m_env, m_job, getSwingContainer());
      }
      else
      {
        processed = false;
      }
    }
    catch (Exception e)
    {
      // An exception from any of the dialogs is shown through AuimlTaskMessage and still counts as
      // handled.
      AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
      msg.display();
      processed = true;
    }
    return processed;
  }

  /**
   * Clear (reset) the environmental limits by calling QSYS2.RESET_ENVIRONMENTAL_LIMITS
   */
  private void clearEnvironmentalLimits()
  {
    // Asks for confirmation, then calls RESET_ENVIRONMENTAL_LIMITS and redraws the tab. The reset
    // runs only when display returns 3, the same value passed as the fourth constructor argument;
    // any other answer leaves the server untouched.
    try
    {
      AuimlTaskMessage taskMessage = new AuimlTaskMessage(Utils.mri("CONFIRM_CLEAR_HEALTH_CENTER_ENVIRONMENTAL_LIMITS_DATA"),
                                                          4,
                                                          Utils.mri("PANEL_TITLE_HEALTH_CENTER_CONFIRM_CLEAR_ENVIRONMENTAL_LIMITS"),
                                                          3,
                                                          m_env,m_utm);
      if (taskMessage.display() == 3)
      {
        // Qualified with the environment's separator like every QSYS2 name in this file; with a
        // period the statement reads CALL QSYS2.RESET_ENVIRONMENTAL_LIMITS.
        String sCall =  "CALL QSYS2" + m_env.getSeparator()+ "RESET_ENVIRONMENTAL_LIMITS";
        AcsLogUtil.logFine("Health Center Clear Environmental Limits Call --> " + sCall);

        try
        {
          CallableStatement cs = m_env.getConnection().prepareCall(sCall);
          cs.execute();
          // The retrieval flag is normally false by now, since the tab was refreshed when it was
          // first shown, so this refresh shows the cleared-limits message instead of querying;
          // pressing the refresh button afterwards loads the reset values.
          refreshEnvironmentalLimitsTab();
        }
        catch (SQLException e)
        {
          // SQLSTATE 42502 gets a message naming the user and the job control authority text; any
          // other SQL error shows its own message.
          if (e.getSQLState().equals("42502"))
          {
            AuimlTaskMessage msg = new AuimlTaskMessage(MessageFormat.format(Utils.mri("USER_LACKS_REQUIRED_AUTHORITY"), m_env.getUser(), Utils.mri("AUTHORITY_JOB_CONTROL")),
                                                        2, 0, m_env, m_utm);
            msg.display();
          }
          else
          {
            AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
            msg.display();
          }
        }
      }
    }
    catch (Exception e)
    {
      // Errors outside the SQL call, such as building the confirmation message, are shown the same
      // way.
      AuimlTaskMessage msg = new AuimlTaskMessage(e, m_env, m_utm);
      msg.display();
    }
  }

  /**
   * Called when a user selects (clicks) on a value in the various limits tables
   * @param taskSelectionEvent action from the user
   */
  public void selectionChanged(TaskSelectionEvent taskSelectionEvent)
  {
    // Handles radio group changes on the size, design and activity tabs and row selection in the
    // environmental and system limits tables; other selections are only logged.
    String elementName = taskSelectionEvent.getElementName();

    // Handle changes to Activity, DesignLimits and SizeLimits radio button selection
    if ((elementName.equals("DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup")) ||
        (elementName.equals("DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"))  ||
        (elementName.equals("DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"))   )
    {
      // Stores the group's current choice into this bean, so the selection getters below return
      // the radio button just chosen.
      m_utm.storeElement( elementName);

      String sRadioButton = null;

      if (elementName.equals("DBF_HealthCenter_DesignLimits_Tab.DesignSettingsGroup"))
      {
        String[] dsgSelection = getDesignSettingsGroupSelection();
        sRadioButton = dsgSelection[0];
      }
      else if (elementName.equals("DBF_HealthCenter_SizeLimits_Tab.SizeSettingsGroup"))
      {
        String[] szSelection = getSizeSettingsGroupSelection();
        sRadioButton = szSelection[0];
      }
      else if (elementName.equals("DBF_HealthCenter_Activity_Tab.ActivitySettingsGroup"))
      {
        String[] actSelection = getActivitySettingsGroupSelection();
        sRadioButton = actSelection[0];
      }

      // History chosen but no history table remembered: a refresh would have nothing to read, so
      // that tab's refresh button is disabled. It is enabled again by choosing the filter radio or
      // by picking a table through the preferences button.
      if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.HistoryRadioButton") && getSizeLimitLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
      }
      else if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.HistoryRadioButton") && getDesignLimitLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
      }
      else if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.HistoryRadioButton") && getActivityLastHistoryName().equals(""))
      {
        m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", false);
        m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
      }
      else
      {
         // Filter chosen: the refresh button is enabled. History chosen with a remembered table
         // matches none of these branches, so the button keeps its current state.
         if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton"))
         {
           m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
         }
         else if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton"))
        {
           m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
         }
        else if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton"))
        {
           m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", true);
           m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
        }
      }
    }
    // Handle changes to the selection on the Environmental Limits tab
    else if (taskSelectionEvent.getElementName().equals("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview"))
    {
      processEnvironmentLimitsSelection();
    }
    else if (taskSelectionEvent.getElementName().equals("DBF_HealthCenter_SystemLimits_Tab.Overview"))
    {
      processSystemLimitsSelection();
    }
    else 
    {
      AcsLogUtil.logInfo("Selection not processed:" + taskSelectionEvent.getElementName() );
    }
  }

  /**
   * Take appropriate action when a user clicks on an item in the environmental limits table
   */
  private void processEnvironmentLimitsSelection()
  {
    // Disables the four context menu items first, so they stay off unless a leaf whose job status
    // is the AVAILABLE text is found. Category rows never match, because only the cached leaf
    // arrays are searched.
    setELButtonAndMenuState(false);
    String[] elementNames = m_utm.getSelectedElementNames("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview");

    if (null != elementNames && elementNames.length != 0)
    {
      TreeTableNodeDescriptor[] descs = null;
      String currText = "";
      String currNodeName = "";
      boolean bEnableTheButton = false;
      boolean bNodeFound = false;

      Hashtable<String, TreeTableNodeDescriptor[]> envLimitsNodes = getEnvironmentalLimitNodes();

      Enumeration<TreeTableNodeDescriptor[]> nodeDescriptors = envLimitsNodes.elements();

      // The first group is read before the loop; an empty node table gives an empty group, so no
      // node is found even though a row is selected.
      descs = nodeDescriptors.hasMoreElements() ? nodeDescriptors.nextElement() : new TreeTableNodeDescriptor[0];
      // Walks the leaf arrays in hashtable order until a node's name equals the first selected
      // element name; the loop also ends when the arrays run out without a match.
      while (!bNodeFound)
      {
        for (TreeTableNodeDescriptor ttnd: descs)
        {
          currNodeName = ttnd.getName();

          if (currNodeName.equals(elementNames[0]))
          {
            ItemDescriptor[] itemDescs = ttnd.getColumnData();
            // Cell 4 holds the job status that intitializeEnvironmentalLimitsTree stored as the
            // translated AVAILABLE or NOT_AVAILABLE text, or empty when the server sent none.
            currText = itemDescs[4].getTitle();
            bEnableTheButton = currText.equals(Utils.mri("AVAILABLE"));
            setELButtonAndMenuState(bEnableTheButton);

            // Since we have found the name we are looking for, based on the job session qualified name in the title
            // set up the selected job.

            String sJobName = ttnd.getTitle();
            // Leaf titles read job name, two spaces, then the user in parentheses, e.g.
            // 000001/USERA/JOBA  (USERA). The part before the first space splits on slashes into
            // the three parts given to AcsJob, and the text between the parentheses becomes
            // m_sSelectedJobsUser.
            String[] sTempArray = sJobName.substring(0, sJobName.indexOf(" ")).split("/");

            m_job = new AcsJob(sTempArray[0], sTempArray[1], sTempArray[2], m_env.getSystemName());

            // For the selected job's user set out the user's name.

            sJobName = ttnd.getTitle();
            m_sSelectedJobsUser = sJobName.substring(sJobName.indexOf("(") + 1, sJobName.indexOf(")"));

            bNodeFound=true;
            break;
          }
        }

        if (!bNodeFound && nodeDescriptors.hasMoreElements())
        {
          descs = nodeDescriptors.nextElement();
        }
        else
        {
          break;
        }
      }
    } // end if
  }

  /**
   * Take appropriate action when a user clicks on an item in the system limits table
   */
  private void processSystemLimitsSelection()
  {
    // Same search as for environmental limits, but the job, its status and the user come from
    // cells 5, 6 and 7 of the selected leaf rather than from its title.
    setSLButtonAndMenuState(false);
    String[] elementNames = m_utm.getSelectedElementNames("DBF_HealthCenter_SystemLimits_Tab.Overview");

    if (null != elementNames && elementNames.length != 0)
    {
      TreeTableNodeDescriptor[] descs = null;
      String currNodeName = "";
      boolean bNodeFound = false;

      Hashtable<String, TreeTableNodeDescriptor[]> systemLimitNodes = getSystemLimitsNodes();

      Enumeration<TreeTableNodeDescriptor[]> nodeDescriptors = systemLimitNodes.elements();

      descs = nodeDescriptors.hasMoreElements() ? nodeDescriptors.nextElement() : new TreeTableNodeDescriptor[0];
      while (!bNodeFound)
      {
        for (TreeTableNodeDescriptor ttnd: descs)
        {
          currNodeName = ttnd.getName();

          if (currNodeName.equals(elementNames[0]))
          {
            ItemDescriptor[] itemDescs = ttnd.getColumnData();
            // Any job status other than the NOT_AVAILABLE text enables the menu items; rows
            // without an active job carry exactly that text.
            setSLButtonAndMenuState(!itemDescs[6].getTitle().equals(Utils.mri("NOT_AVAILABLE")));

            // Since we have found the name we are looking for, based on the job session qualified name in the
            // job column set up the selected job.

            String sJobName = itemDescs[5].getTitle();
            // Fewer than three slash-separated parts, as with an empty job cell that splits into a
            // single empty part, leaves no job selected.
            String[] sTempArray = sJobName.split("/");

            if (sTempArray.length < 3)
            {
              m_job = null;
            }
            else
            {
              m_job = new AcsJob(sTempArray[0], sTempArray[1], sTempArray[2], m_env.getSystemName());
            }

            // For the selected job's user set out the user's name.

            sJobName = itemDescs[7].getTitle();
            // Cell 7 is the user column; the plan cache action filters on it.
            m_sSelectedJobsUser = sJobName;

            bNodeFound=true;
            break;
          }
        } // end for

        if (!bNodeFound && nodeDescriptors.hasMoreElements())
        {
          descs = nodeDescriptors.nextElement();
        }
        else
        {
          break;
        }
      }
    } // end if
  }

  /**
   * Change preferences for overview tab
   */
  private void changeOverviewPreferences()
  {
    // The overview has only a schema filter: the null object name makes the dialog hide its object
    // and count fields. A committed dialog sets the overview flag, and the tab is then refreshed
    // at once.
    m_activeTab = "DBF_HealthCenter_Overview_Tab";
    changePreferenceDialog(getOverviewSchemaName(), null, 0.0, null);
    if (m_bNeedToRetrieveOverview)
    {
      m_utm.setEnabled("DBF_HealthCenter_Overview_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.REFRESH_BTN");
      refreshOverviewTab();
    }
  }

  /**
   * Change preferences for activity tab
   */
  private void changeActivityPreferences()
  {
    m_activeTab = "DBF_HealthCenter_Activity_Tab";
    // With the filter radio the preferences dialog edits schema, object and count; with the
    // history radio a history table chooser opens instead, and OK stores the chosen schema and
    // table for the next history call.
    String[] sSelectedValues = getActivitySettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    if (sRadioButton.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton"))
    {
      // The count is kept as text; new Double parses it for the dialog, so "10" becomes 10.0.
      changePreferenceDialog(getActivitySchemaName(), getActivityObjectName(), new Double(getActivityNumberOfObjects()), null);
     }
    else
    {
      // Disposition 2 is passed here, unlike the 0 and 1 used for save and view. The chooser
      // starts on the remembered table and validates against ACTIVITY_HISTORY_REQUIRED_COLUMN.
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getActivityLastHistoryNameSchema(), getActivityLastHistoryNameTable(),
                                                      null, ACTIVITY_HISTORY_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        // The display name joins schema, separator and table, while the identifier pair is what
        // retrieveActivityData writes into the history call.
        setActivityLastHistoryName(hfc.getSchema() + m_env.getSeparator() + hfc.getTableName());
        setActivityLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setActivityLastHistoryNameTable(hfc.getTableNameObject());

        m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.ActivityLastHistoryName");

        m_bNeedToRetrieveActivity=true;
      }
      else
      {
        // Cancel clears the flag, so no refresh runs even if an earlier dialog had set it.
        m_bNeedToRetrieveActivity=false;
      }
    }

    if (m_bNeedToRetrieveActivity)
    {
      // The refresh button may have been disabled by selectionChanged while no history table
      // existed, so it is enabled before refreshing with the radio selection read on entry.
      m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_Activity_Tab.REFRESH_BTN");
      refreshActivityTab(sRadioButton);
    }
  }

  /**
   * Change preferences for size limit tab
   */
  private void changeSizeLimitPreferences()
  {
    m_activeTab = "DBF_HealthCenter_SizeLimits_Tab";
    String[] sSelectedValues = getSizeSettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    if (sRadioButton.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton"))
    {
      changePreferenceDialog(getSizeLimitSchemaName(), getSizeLimitObjectName(), new Double(getSizeLimitNumberOfObjects()), null);
     }
    else
    {
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getSizeLimitLastHistoryNameSchema(), getSizeLimitLastHistoryNameTable(),
                                                      null, ALL_HISTORY_FILES_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        // The size tab takes the chooser's own display text instead of joining schema and table as
        // the activity and design tabs do.
        setSizeLimitLastHistoryName(hfc.getSelectedHistoryFileForDisplay());
        setSizeLimitLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setSizeLimitLastHistoryNameTable(hfc.getTableNameObject());

        m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.SizeLimitLastHistoryName");

        m_bNeedToRetrieveSizeLimits=true;
      }
      else
      {
        m_bNeedToRetrieveSizeLimits=false;
      }
    }

    if (m_bNeedToRetrieveSizeLimits)
    {
      m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_SizeLimits_Tab.REFRESH_BTN");
      refreshSizeLimitsTab(sRadioButton);
    }
  }

  /**
   * Change preferences for design limit tab
   */
  private void changeDesignLimitPreferences()
  {
    m_activeTab = "DBF_HealthCenter_DesignLimits_Tab";
    String[] sSelectedValues = getDesignSettingsGroupSelection();
    String sRadioButton = sSelectedValues[0];

    if (sRadioButton.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton"))
    {
      changePreferenceDialog(getDesignLimitSchemaName(), getDesignLimitObjectName(), new Double(getDesignLimitNumberOfObjects()), null);
     }
    else
    {
      // Same handling as the activity history branch, validated against LIMIT_ID; the display name
      // is redrawn before the identifiers are stored.
      HistoryFileChooser hfc = new HistoryFileChooser(m_env, m_utm, 2,
                                                      getDesignLimitLastHistoryNameSchema(), getDesignLimitLastHistoryNameTable(),
                                                      null, ALL_HISTORY_FILES_REQUIRED_COLUMN);
      hfc.show();
      if (hfc.didUserClickOK())
      {
        setDesignLimitLastHistoryName(hfc.getSchema() + m_env.getSeparator() + hfc.getTableName());

        m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.DesignLimitLastHistoryName");

        setDesignLimitLastHistoryNameSchema(hfc.getSchemaObject().getName());
        setDesignLimitLastHistoryNameTable(hfc.getTableNameObject());

        m_bNeedToRetrieveDesignLimits=true;
      }
      else
      {
        m_bNeedToRetrieveDesignLimits=false;
      }
    }

    if (m_bNeedToRetrieveDesignLimits)
    {
      m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN", true);
      m_utm.refreshElement("DBF_HealthCenter_DesignLimits_Tab.REFRESH_BTN");
      refreshDesignLimitsTab(sRadioButton);
    }
  }

	/** **************************************** */
	/** SYSTEM LIMITS TAB */

	private void changeSystemLimitPreferences()
	{
		m_activeTab = "DBF_HealthCenter_SystemLimits_Tab";

		// Only the filter radio opens a dialog, since the history radio is hidden on this tab. The
		// current date filter is packed into a DateFilter so the dialog can preselect its option
		// and dates.
		String settingGroupSelection = getSystemLimitsSettingsGroupSelection()[0];
		if (settingGroupSelection.equals("DBF_HealthCenter_SystemLimits_Tab.FilterRadioButton"))
		{
			DateFilter dateFilter = new DateFilter();
			dateFilter.filterOption = getSystemLimitDateFiltering();
			dateFilter.beforeDate = getSystemLimitRecordedBeforeDate();
			dateFilter.afterDate = getSystemLimitRecordedAfterDate();
			dateFilter.betweenAfterDate = getSystemLimitRecordedBetweenAfterDate();
			dateFilter.betweenBeforeDate = getSystemLimitRecordedBetweenBeforeDate();

			// Passing an empty object name rather than null makes
			// initializeChangeAnalysisSettingsDialog load the object count; changePreferenceDialog
			// then hides the object field for this tab anyway.
			changePreferenceDialog(getSystemLimitsSchemaName(), "", Double.parseDouble(getSystemLimitsNumberOfObjects()), dateFilter);
		}
		// Set only by the dialog's commit listener; every system limits refresh clears it, so a
		// canceled dialog triggers no query.
		if (m_bNeedToRetrieveSystemLimits)
		{
			m_utm.setEnabled("DBF_HealthCenter_SystemLimits_Tab.REFRESH_BTN", true);
			m_utm.refreshElement("DBF_HealthCenter_SystemLimits_Tab.REFRESH_BTN");

			refreshSystemLimitsTab(settingGroupSelection);
		}

	}

	/**
	 * Opens the shared limits preferences dialog as a child of the main window, with this object
	 * as its data bean. The scratch fields are filled before invoke, the commit listener copies
	 * them to the tab named by m_activeTab, and callers read that tab's retrieval flag once this
	 * returns.
	 */
	private void changePreferenceDialog(String sSchemaName, String sObjectName, double dNumberOfObjects, DateFilter dateFilter)
	{
		try
		{
			UserTaskManager changeLimitsPreferenceManager = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, "DBF_HealthCenter_Limits_Preferences", new DataBean[] { this }, null, m_utm,
					getClass().getClassLoader() //
			);
			changeLimitsPreferenceManager.setCaptionText("DBF_HealthCenter_Limits_Preferences", MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER_LIMIT_PREFERENCES"), m_env.getSystemAndDBForPanelTitle()));
			changeLimitsPreferenceManager.setCaptionImageSrc("DBF_HealthCenter_Limits_Preferences", "mrm_resources/icons/databasehealthcenter16.gif");
			changeLimitsPreferenceManager.addCommitListener(new TaskActionListener()
			{
				// Acts only on COMPLETE from the OK button. The values come from scratch getters
				// whose setters already normalized the typed text and turned name errors into
				// IllegalUserDataException.
				public void actionPerformed(TaskActionEvent taskActionEvent)
				{
					//if the ok button was pressed
					if (taskActionEvent.getActionCommand().equals("COMPLETE") && taskActionEvent.getElementName().equals("CHANGE_LIMIT_OK_BTN"))
					{
						//update the appropriate fields on the active tab
						if (m_activeTab.equals("DBF_HealthCenter_Overview_Tab"))
						{
							// The overview only takes the schema and redraws its field; the flag
							// tells changeOverviewPreferences to refresh.
							setOverviewSchemaName(getChangeSchemaComboBox());
							m_utm.refreshElement("DBF_HealthCenter_Overview_Tab.OverviewSchemaName");
							m_bNeedToRetrieveOverview = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
						{
							setActivitySchemaName(getChangeSchemaComboBox());
							setActivityObjectName(getChangeObjectComboBox());
							// The dialog holds the count as a double, so it is truncated to a
							// whole number and stored as text: 25.0 gives "25" and 7.9 gives "7".
							setActivityNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_Activity_Tab.ActivitySchemaName",//
									"DBF_HealthCenter_Activity_Tab.ActivityObjectName",//
									"DBF_HealthCenter_Activity_Tab.ActivityNumberOfObjects");
							m_bNeedToRetrieveActivity = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
						{
							setSizeLimitSchemaName(getChangeSchemaComboBox());
							setSizeLimitObjectName(getChangeObjectComboBox());
							setSizeLimitNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_SizeLimits_Tab.SizeLimitSchemaName",//
									"DBF_HealthCenter_SizeLimits_Tab.SizeLimitObjectName",//
									"DBF_HealthCenter_SizeLimits_Tab.SizeLimitNumberOfObjects");
							m_bNeedToRetrieveSizeLimits = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
						{
							setDesignLimitSchemaName(getChangeSchemaComboBox());
							setDesignLimitObjectName(getChangeObjectComboBox());
							setDesignLimitNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());
							refreshControls("DBF_HealthCenter_DesignLimits_Tab.DesignLimitSchemaName",//
									"DBF_HealthCenter_DesignLimits_Tab.DesignLimitObjectName",//
									"DBF_HealthCenter_DesignLimits_Tab.DesignLimitNumberOfObjects");
							m_bNeedToRetrieveDesignLimits = true;
						}
						else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
						{
							setSystemLimitsSchemaName(getChangeSchemaComboBox());
							// System limits take the schema and count but no object name; the date
							// option is handled below.
							setSystemLimitsNumberOfObjects(new Long(Double.valueOf(getNumberOfObjectsForLimit()).longValue()).toString());

							// date filtering: 0 = none, 1 = before, 2 = after, 3 = between
							String dateRecordedSelection = getPreferencesDateRecordedSelection()[0];
							// Only the calendars for the chosen option are copied; picking Any
							// sets code 0 and leaves the old dates stored but ignored.
							if (dateRecordedSelection.equals("BEFORE_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(1);
								setSystemLimitRecordedBeforeDate(getPreferencesRecordedBeforeDate());
							}
							else if (dateRecordedSelection.equals("AFTER_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(2);
								setSystemLimitRecordedAfterDate(getPreferencesRecordedAfterDate());
							}
							else if (dateRecordedSelection.equals("BETWEEN_DATE_RECORDED_CHOICE"))
							{
								setSystemLimitDateFiltering(3);
								setSystemLimitRecordedBetweenBeforeDate(getPreferencesRecordedBetweenBeforeDate());
								setSystemLimitRecordedBetweenAfterDate(getPreferencesRecordedBetweenAfterDate());
							}
							else
							{
								setSystemLimitDateFiltering(0);
							}
							refreshControls("DBF_HealthCenter_SystemLimits_Tab.SystemLimitsSchemaName",//
									"DBF_HealthCenter_SystemLimits_Tab.SystemLimitsNumberOfObjects",//
									"DBF_HealthCenter_SystemLimits_Tab.SystemLimitsDateRecorded");
							m_bNeedToRetrieveSystemLimits = true;
						}
					}
				}
			});

			//Populate the change limit dialog.
			initializeChangeAnalysisSettingsDialog(sSchemaName, sObjectName, dNumberOfObjects, dateFilter);

			// A null object name, as the overview passes, hides the object and count fields.
			if (sObjectName == null)
			{
				changeLimitsPreferenceManager.setShown("Object", false);
				changeLimitsPreferenceManager.setShown("NUMBEROFOBJECTS", false);
			}
			// System limits hide the object field but show the count and the date group, whatever
			// object name was passed.
			if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
			{
				changeLimitsPreferenceManager.setShown("Object", false);
				changeLimitsPreferenceManager.setShown("NUMBEROFOBJECTS", true);
				changeLimitsPreferenceManager.setShown("DATE_RECORDED_GRP", true);
			}
			changeLimitsPreferenceManager.setShown("Button3", false);
			changeLimitsPreferenceManager.invoke();
		}
		catch (Exception e)
		{
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}

	}

  /**
   * Loads every tab's fields from saved settings with fallbacks. A stored zero threshold means
   * unset and gives 90 and 95, or 0 and 0 for activity, meaning no thresholds. A null schema gives
   * the user's schema or the All text, a zero count gives "10", and an empty history schema clears
   * that tab's history fields.
   */
  private void retrievePreferences()
  {
    Schema userSchema = null;
    try
    {
      // The default schema comes first; if there is none, the first schema of the user's list is
      // used. A failure only logs, leaving the All text as the fallback below.
      userSchema = m_env.getDefaultSchema();

      if (userSchema == null)
      {
        SchemaListManager slm = new SchemaListManager(m_env);
        DbObjectList schemas = slm.getUsersSchemaList();
        if ((schemas != null) && (schemas.size() > 0))
        {
          userSchema = (Schema)schemas.get(0);
        }
      }
    }
    catch (Exception e)
    {
      Utils.logException("Failed to retrieve user schema list", e); //$NON-NLS-1$
    }

    double ds = m_settings.getSizeLimitApproachingThreshold();
    // Only the approaching value decides: when it is non-zero both stored values are taken as
    // saved, otherwise both defaults apply together.
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdSizeLimit(m_settings.getSizeLimitApproachingThreshold());
      setCriticalStatusThresholdSizeLimit(m_settings.getSizeLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdSizeLimit(90.0);
      setCriticalStatusThresholdSizeLimit(95.0);
    }

    ds = m_settings.getDesignLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdDesignLimit(m_settings.getDesignLimitApproachingThreshold());
      setCriticalStatusThresholdDesignLimit(m_settings.getDesignLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdDesignLimit(90.0);
      setCriticalStatusThresholdDesignLimit(95.0);
    }

    ds = m_settings.getEnvironmentalLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdEnvironmentalLimit(m_settings.getEnvironmentalLimitApproachingThreshold());
      setCriticalStatusThresholdEnvironmentalLimit(m_settings.getEnvironmentalLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdEnvironmentalLimit(90.0);
      setCriticalStatusThresholdEnvironmentalLimit(95.0);
    }

    // Activity thresholds are counts; a stored zero leaves both at 0, which load copies to the
    // dialog-side pair where classification treats it as no thresholds set.
    long threshold = m_settings.getActivityApproachingThreshold();
    if (threshold != 0)
    {
      setApproachingLimitStatusThresholdActivity(m_settings.getActivityApproachingThreshold());
      setCriticalStatusThresholdActivity(m_settings.getActivityCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdActivity(0L);
      setCriticalStatusThresholdActivity(0L);
    }

    ds = m_settings.getSystemLimitApproachingThreshold();
    if (ds != 0)
    {
      setApproachingLimitStatusThresholdSystemLimits(m_settings.getSystemLimitApproachingThreshold());
      setCriticalStatusThresholdSystemLimits(m_settings.getSystemLimitCriticalThreshold());
    }
    else
    {
      setApproachingLimitStatusThresholdSystemLimits(90.0);
      setCriticalStatusThresholdSystemLimits(95.0);
    }

    String schema = m_settings.getSizeLimitSchema();
    // Schema fallback order: saved text, then the display name of the user's schema, then the All
    // text.
    if (schema != null)
    {
      setSizeLimitSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setSizeLimitSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setSizeLimitSchemaName(userSchema.getDisplayName());
    }

    String o = m_settings.getSizeLimitObject();
    if (o != null)
    {
      setSizeLimitObjectName(m_settings.getSizeLimitObject());
    }
    else
    {
      setSizeLimitObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    // A saved count of 0 is treated as unset and replaced by "10".
    long c = m_settings.getSizeLimitObjectCount();
    if (c != 0)
    {
      setSizeLimitNumberOfObjects(Long.toString(m_settings.getSizeLimitObjectCount()));
    }
    else
    {
      setSizeLimitNumberOfObjects("10"); //$NON-NLS-1$
    }

    String historySchema = m_settings.getSizeLimitHistorySchema();
    // No saved history schema clears both identifiers and the display name. Otherwise both names
    // are parsed as preference-origin identifiers and formatted for display; if parsing fails,
    // both identifiers are stored as null.
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setSizeLimitLastHistoryNameSchema(null);
      setSizeLimitLastHistoryNameTable(null);
      setSizeLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getSizeLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setSizeLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setSizeLimitLastHistoryNameSchema(id);
      setSizeLimitLastHistoryNameTable(sid);
    }

    schema = m_settings.getDesignLimitSchema();
    if (schema != null)
    {
      setDesignLimitSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setDesignLimitSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setDesignLimitSchemaName(userSchema.getDisplayName());
    }

    o = m_settings.getDesignLimitObject();
    if (o != null)
    {
      setDesignLimitObjectName(m_settings.getDesignLimitObject());
    }
    else
    {
      setDesignLimitObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    c = m_settings.getDesignLimitObjectCount();
    if (c != 0)
    {
      setDesignLimitNumberOfObjects(Long.toString(m_settings.getDesignLimitObjectCount()));
    }
    else
    {
      setDesignLimitNumberOfObjects("10"); //$NON-NLS-1$
    }

    historySchema = m_settings.getDesignLimitHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setDesignLimitLastHistoryNameSchema(null);
      setDesignLimitLastHistoryNameTable(null);
      setDesignLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getDesignLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setDesignLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setDesignLimitLastHistoryNameSchema(id);
      setDesignLimitLastHistoryNameTable(sid);
    }

    historySchema = m_settings.getEnvironmentalLimitHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setEnvironmentalLimitLastHistoryNameSchema(null);
      setEnvironmentalLimitLastHistoryNameTable(null);
      setEnvironmentalLimitLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getEnvironmentalLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setEnvironmentalLimitLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setEnvironmentalLimitLastHistoryNameSchema(id);
      setEnvironmentalLimitLastHistoryNameTable(sid);
    }

    schema = m_settings.getOverviewSchema();
    if (schema != null)
    {
      setOverviewSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setOverviewSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setOverviewSchemaName(userSchema.getDisplayName());
    }

    // The overview has no history name field, so only the identifier pair is restored.
    historySchema = m_settings.getOverviewHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setOverviewLastHistoryNameSchema(null);
      setOverviewLastHistoryNameTable(null);
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getOverviewHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setOverviewLastHistoryNameSchema(id);
      setOverviewLastHistoryNameTable(sid);
    }

    schema = m_settings.getActivitySchema();
    if (schema != null)
    {
      setActivitySchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setActivitySchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setActivitySchemaName(userSchema.getDisplayName());
    }

    o = m_settings.getActivityObject();
    if (o != null)
    {
      setActivityObjectName(m_settings.getActivityObject());
    }
    else
    {
      setActivityObjectName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
    }

    c = m_settings.getActivityObjectCount();
    if (c != 0)
    {
      setActivityNumberOfObjects(Long.toString(m_settings.getActivityObjectCount()));
    }
    else
    {
      setActivityNumberOfObjects("10"); //$NON-NLS-1$
    }

    historySchema = m_settings.getActivityHistorySchema();
    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setActivityLastHistoryNameSchema(null);
      setActivityLastHistoryNameTable(null);
      setActivityLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getActivityHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setActivityLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setActivityLastHistoryNameSchema(id);
      setActivityLastHistoryNameTable(sid);
    }

    // System limits restore schema, count and date filter; this tab has no object filter.
    schema = m_settings.getSystemLimitSchema();
    if (schema != null)
    {
      setSystemLimitsSchemaName(schema);
    }
    else
    {
      if (userSchema == null)
        setSystemLimitsSchemaName(Utils.mri("ALL_NAMES")); //$NON-NLS-1$
      else
        setSystemLimitsSchemaName(userSchema.getDisplayName());
    }

    c = m_settings.getSystemLimitObjectCount();
    if (c != 0)
    {
      setSystemLimitsNumberOfObjects(Long.toString(m_settings.getSystemLimitObjectCount()));
    }
    else
    {
      setSystemLimitsNumberOfObjects("10"); //$NON-NLS-1$
    }

    // The current time in the user's locale is handed to each date getter below.
    Calendar cal = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
    int opt = m_settings.getSystemLimitDateRecorded(0);

    // The code is stored before the switch; codes other than 1 to 3 load no dates.
    setSystemLimitDateFiltering(opt);
    // 1 = before date, 2 = after date, 3 = between dates
    switch (opt)
    {
      case 1 :
        setSystemLimitRecordedBeforeDate(m_settings.getSystemLimitBeforeDate(cal));
        break;
      case 2 :
        setSystemLimitRecordedAfterDate(m_settings.getSystemLimitAfterDate(cal));
        break;
      case 3 :
        setSystemLimitRecordedBetweenAfterDate(m_settings.getSystemLimitBetweenAfterDate(cal));
        setSystemLimitRecordedBetweenBeforeDate(m_settings.getSystemLimitBetweenBeforeDate(cal));
        break;
      default :
        break;
    }

    historySchema = m_settings.getSystemLimitHistorySchema();

    if (AcsStringUtil.isNullOrEmptyString(historySchema))
    {
      setSystemLimitsLastHistoryNameSchema(null);
      setSystemLimitsLastHistoryNameTable(null);
      setSystemLimitsLastHistoryName(""); //$NON-NLS-1$
    }
    else
    {
      SQLIdentifier id = null;
      SQLIdentifier sid = null;
      try
      {
        id = NameFactory.createSQLIdentifier(historySchema, NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME);
        sid = NameFactory.createSQLIdentifier(m_settings.getSystemLimitHistoryTable(), NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME);
        String table = NameTools.formatObjectNameForDisplay(sid, id, m_env);
        setSystemLimitsLastHistoryName(table);
      }
      catch (Exception e)
      {
        id = null;
        sid = null;
      }
      setSystemLimitsLastHistoryNameSchema(id);
      setSystemLimitsLastHistoryNameTable(sid);
    }
  }

  /**
   * Writes every tab's fields to HealthCenterSettings and saves once at the end. Any failure, such
   * as a count that does not parse, is logged and skips the remaining fields and the save itself.
   */
  private void savePreferences()
  {
    try
    {
      // Overview Tab
      Object input = getOverviewSchemaName();
      m_settings.setOverviewSchema((String)input);

      SQLIdentifier name = getOverviewLastHistoryNameSchema();
      // A null identifier is stored as an empty string, which retrievePreferences reads back as no
      // history.
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setOverviewHistorySchema((String)input);

      name = getOverviewLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setOverviewHistoryTable((String)input);

      // Environment Limit Tab
      double ds = getApproachingLimitStatusThresholdEnvironmentalLimit();
      m_settings.setEnvironmentalLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdEnvironmentalLimit();
      m_settings.setEnvironmentalLimitCriticalThreshold(ds);

      name = getEnvironmentalLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setEnvironmentalLimitHistorySchema((String)input);

      name = getEnvironmentalLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setEnvironmentalLimitHistoryTable((String)input);

      // Activity Tab
      input = getActivitySchemaName();
      m_settings.setActivitySchema((String)input);
      input = getActivityObjectName();
      m_settings.setActivityObject((String)input);
      input = getActivityNumberOfObjects();
      // Counts are kept as text, so they are parsed as double and cast to long: "10" gives 10 and
      // "7.9" would give 7.
      double number = new Double((String)input).doubleValue();
      m_settings.setActivityObjectCount((long)number);

      long l = getApproachingLimitStatusThresholdActivity();
      m_settings.setActivityApproachingThreshold(l);

      l = getCriticalStatusThresholdActivity();
      m_settings.setActivityCriticalThreshold(l);

      name = getActivityLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setActivityHistorySchema((String)input);

      name = getActivityLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setActivityHistoryTable((String)input);

      // Size Limit Tab
      input = getSizeLimitSchemaName();
      m_settings.setSizeLimitSchema((String)input);
      input = getSizeLimitObjectName();
      m_settings.setSizeLimitObject((String)input);
      input = getSizeLimitNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setSizeLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdSizeLimit();
      m_settings.setSizeLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdSizeLimit();
      m_settings.setSizeLimitCriticalThreshold(ds);

      name = getSizeLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setSizeLimitHistorySchema((String)input);

      name = getSizeLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setSizeLimitHistoryTable((String)input);

      // Design Limit Tab
      input = getDesignLimitSchemaName();
      m_settings.setDesignLimitSchema((String)input);
      input = getDesignLimitObjectName();
      m_settings.setDesignLimitObject((String)input);
      input = getDesignLimitNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setDesignLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdDesignLimit();
      m_settings.setDesignLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdDesignLimit();
      m_settings.setDesignLimitCriticalThreshold(ds);

      name = getDesignLimitLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setDesignLimitHistorySchema((String)input);

      name = getDesignLimitLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setDesignLimitHistoryTable((String)input);

      // System Limit Tab
      input = getSystemLimitsSchemaName();
      m_settings.setSystemLimitSchema((String)input);

      input = getSystemLimitsNumberOfObjects();
      number = new Double((String)input).doubleValue();
      m_settings.setSystemLimitObjectCount((long)number);

      ds = getApproachingLimitStatusThresholdSystemLimits();
      m_settings.setSystemLimitApproachingThreshold(ds);

      ds = getCriticalStatusThresholdSystemLimits();
      m_settings.setSystemLimitCriticalThreshold(ds);

      name = getSystemLimitsLastHistoryNameSchema();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.SCHEMA_NAME); //$NON-NLS-1$
      m_settings.setSystemLimitHistorySchema((String)input);

      name = getSystemLimitsLastHistoryNameTable();
      input = name == null ? "" : name.toContainer(NameOrigin.REGISTRY_PREFERENCES.TABLE_NAME); //$NON-NLS-1$
      m_settings.setSystemLimitHistoryTable((String)input);

      // Only the calendars for the stored code are written, mirroring the switch in
      // retrievePreferences.
      int opt = getSystemLimitDateFiltering();
      m_settings.setSystemLimitDateRecorded(opt);

      // 1 = before date, 2 = after date, 3 = between dates
      switch (opt)
      {
        case 1 :
          Calendar cal = getSystemLimitRecordedBeforeDate();
          m_settings.setSystemLimitBeforeDate(cal);
          break;
        case 2 :
          cal = getSystemLimitRecordedAfterDate();
          m_settings.setSystemLimitAfterDate(cal);
          break;
        case 3 :
          cal = getSystemLimitRecordedBetweenAfterDate();
          m_settings.setSystemLimitBetweenAfterDate(cal);

          cal = getSystemLimitRecordedBetweenBeforeDate();
          m_settings.setSystemLimitBetweenBeforeDate(cal);
          break;
        default :
          break;
      }

      // Save the preferences.
      m_settings.save();
    }
    catch (Exception e)
    {
      Utils.logException("Error saving preferences", e); //$NON-NLS-1$
    }
  }    

   
   
    /**
     * Processes the history file chooser
     * 
     * @param env - the DBEnvironment
     * @param utm - the UserTaskManager
     * @param tableDisposition - whether the file is for open (1) or save (0)
     * @param saveButtonId - the save button ID (non-null for save)
     * @param schemaname - the schema name 
     * @param tablename - the table name
     * @param tabid - the ID of the tab that was clicked.
     * @param panelid - the panel's ID
     * @param histDescription - the description of the history
     */
    public void processHistoryFileRequest(DBEnvironment env, 
                                          UserTaskManager utm, 
                                          int tableDisposition, 
                                          String saveButtonId, 
                                          SQLIdentifier schemaname, 
                                          SQLIdentifier tablename, 
                                          String tabid, 
                                          String panelid, 
                                          String histDescription)
    {
        // Handles both history directions. For disposition 1 the chosen table must exist and opens
        // in HealthCenterHistory; for 0 a QSYS2 health procedure call is built for the tab and
        // executed. Either way the chosen schema and table become the tab's remembered history,
        // and three SQLSTATEs are reported as a table that does not fit the tab.
        HistoryFileChooser dialog = null;

        try 
        {
            SQLIdentifier validateAgainst = null;
            
            // The validation column follows the element name prefix: overview, activity and
            // environmental each have their own, and everything else, size and design included,
            // uses LIMIT_ID.
            if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
            {
                validateAgainst = OVERVIEW_HISTORY_REQUIRED_COLUMN;
            }
            else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
            {
                validateAgainst = ACTIVITY_HISTORY_REQUIRED_COLUMN;
            }
            else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
            {
                validateAgainst = ENVIRONMENTAL_LIMIT_HISTORY_REQUIRED_COLUMN;
            }
            else
            {
                validateAgainst = ALL_HISTORY_FILES_REQUIRED_COLUMN;
            }
            
            dialog = new HistoryFileChooser(env, utm, tableDisposition, schemaname, tablename, null, validateAgainst);
            
            dialog.show();
            
            if (dialog.didUserClickOK()) 
            {
                if (tableDisposition==1) 
                {                   
                    // Viewing needs an existing table; otherwise a message is shown and nothing is
                    // remembered.
                    if (!dialog.doesSelectedHistoryFileExist())
                    {
                        new AuimlTaskMessage(Utils.mri("FILE_DOES_NOT_EXIST"), 
                                             2, 
                                             0, 
                                             m_env, 
                                             utm).display();
                        
                        return;
                    }
                    
                    /* Open the history file. */
                    new HealthCenterHistory(m_env, m_utm, panelid, dialog.getSelectedHistoryFile(), histDescription).show(); 
                }
                    
                else if (tableDisposition==0) 
                {
                    /* save to the history file.  Get stored procedure name based on tab they are on. */
                    Table selectedHistoryFile = dialog.getSelectedHistoryFile();
                    // Every save call starts with 2 when the chosen table exists and 3 when it
                    // must be created, ends with the table's system schema and name as SQL
                    // literals, and passes the widest name patterns and the largest counts in
                    // between.
                    StringBuilder buf = new StringBuilder(250);
                        
                    if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))  
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Database_Overview(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                            
                        // With an existing table and a period separator the overview call reads
                        // CALL QSYS2.Health_Database_Overview(2, '%', 2147483647, <schema
                        // literal>, <table literal>).
                        buf.append(", '%', ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Size_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // Size limits pass 2 as the value source, '%' for schema and object, and
                        // 2147483647 for both counts: CALL QSYS2.Health_Size_Limits(2, 2, '%',
                        // '%', 2147483647, 2147483647, <schema literal>, <table literal>) for an
                        // existing table.
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Design_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // Design limits use the same argument list as size limits.
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Environmental_Limits(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // Environmental limits take no value source or name patterns, only the
                        // count, e.g. CALL QSYS2.Health_Environmental_Limits(3, 2147483647,
                        // <schema literal>, <table literal>) for a new table.
                        buf.append(", ").append(2147483647).append(", ");                               
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab")) 
                    {
                        buf.append("CALL QSYS2"+env.getSeparator()+"Health_Activity(");
                        
                        // Determine if history file exists.
                        if (dialog.doesSelectedHistoryFileExist())
                        {
                            buf.append("2");
                        }
                        else
                        {
                            buf.append("3");
                        }
                        
                        // Activity uses the size limits argument list.
                        buf.append(", ").append("2").append(", ");                               
                        buf.append("'").append("%").append("', '").append("%").append("', ");
                        buf.append(2147483647).append(", ").append(2147483647).append(", ");
                        buf.append(selectedHistoryFile.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_SCHEMA)).append(", ");
                        buf.append(selectedHistoryFile.getName().toSqlLiteralData(NameOrigin.QSYS2_HEALTH_XXXX.HISTORY_NAME));
                        buf.append(")");
                    }
                    
                    AcsLogUtil.logFine("Health Center Save to History Call --> "+buf.toString());
                                 
                    // The save is executed without reading a result; a failure goes to the
                    // SQLException handler below.
                    CallableStatement call = env.getConnection().prepareCall(buf.toString());
                    call.execute();
                    
                    // If this is the save button, disable it right now.
                    if (saveButtonId!=null)
                    {
                        // The save button stays disabled until the next refresh of that tab sets
                        // it from the retrieval result.
                        m_utm.setEnabled(saveButtonId, false); 
                        m_utm.refreshElement(saveButtonId);                
                    }
                    
                    // The success message names the chosen table in its qualified display form.
                    String message = MessageFormat.format(Utils.mri("INFORMATION_SAVED_SUCCESSFULLY"),
                            dialog.getSelectedHistoryFile().getQualifiedDisplayName(env));
        
                    new AuimlTaskMessage(message, 
                                         2, 
                                         0, 
                                         env, 
                                         utm).display();
                }
                
                // Remember the last schema and table names, regardless of save vs. open
                final SQLIdentifier selectedSchemaName = dialog.getSchemaObject().getName();
                // Runs for view and save alike after OK, so the next chooser opens on the same
                // table; system limits have no branch here.
                final SQLIdentifier tableNameObject = dialog.getTableNameObject();
                
                if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
                {
                    setOverviewLastHistoryNameSchema(selectedSchemaName);
                    setOverviewLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab"))
                {
                    setSizeLimitLastHistoryNameSchema(selectedSchemaName);
                    setSizeLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab"))
                {
                    setDesignLimitLastHistoryNameSchema(selectedSchemaName);
                    setDesignLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                {
                    setEnvironmentalLimitLastHistoryNameSchema(selectedSchemaName);
                    setEnvironmentalLimitLastHistoryNameTable(tableNameObject);
                }
                else if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
                {
                    setActivityLastHistoryNameSchema(selectedSchemaName);
                    setActivityLastHistoryNameTable(tableNameObject);
                }
            }
            
        } 
        catch (SQLException e) 
        {
            // These three SQLSTATEs are reported as a table that is not a valid history table for
            // the tab, naming the table and the tab's label; any other SQL error shows its own
            // text.
            if (e.getSQLState().equals("42821") || e.getSQLState().equals("42703") || e.getSQLState().equals("42802"))
            {
                String tabName = null;
                if (tabid.startsWith("DBF_HealthCenter_Activity_Tab"))
                {
                    tabName = Utils.mri("HEALTH_CENTER_ACTIVITY");
                }
                else if (tabid.startsWith("DBF_HealthCenter_DesignLimits_Tab"))
                {
                    tabName = Utils.mri("DESIGN_LIMIT");
                }
                else if (tabid.startsWith("DBF_HealthCenter_Overview_Tab"))
                {
                    tabName = Utils.mri("HEALTH_CENTER_OVERVIEW");
                }
                else if (tabid.startsWith("DBF_HealthCenter_SizeLimits_Tab"))
                {
                    tabName = Utils.mri("SIZE_LIMIT");
                }
                else if (tabid.startsWith("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                {
                    tabName = Utils.mri("ENVIRONMENTAL_LIMIT");
                }
                
                String message = MessageFormat.format(Utils.mri("HEALTH_CENTER_NOT_VALID_HISTORY_FILE"), 
                                                      dialog.getSelectedHistoryFile().getQualifiedDisplayName(env),
                                                      tabName);
                
                new AuimlTaskMessage(message, 
                                     2, 
                                     0, 
                                     env, 
                                     utm).display();
            }
            else
            {
                new AuimlTaskMessage(e, 
                                     env, 
                                     utm).display();
            }
            
        } 
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, 
                                 env, 
                                 utm).display();
        }
    }
    
    
    /**
     * Loads the shared scratch thresholds from the environmental tab, opens the dialog, and
     * refreshes only if the commit listener set the tab's flag; the refresh then clears it.
     */
    private void changeEnvironmentLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_EnvironmentalLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdEnvironmentalLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdEnvironmentalLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveEnvironmentalLimits)
        {
            refreshEnvironmentalLimitsTab();
        }
    }
    
    
    /**
     * Activity uses its own threshold dialog and the long Tab pair as scratch values instead of
     * the shared double fields.
     */
    private void changeActivityThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_Activity_Tab";
        
        setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
        setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold_Activity_Tab");

        if (m_bNeedToRetrieveActivity)
        {
            refreshActivityTab(getActivitySettingsGroupSelection()[0]);
        }
    }
        
    
    /**
     * Same pattern as the environmental case, with the size thresholds and the size radio
     * selection passed to the refresh.
     */
    private void changeSizeLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_SizeLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSizeLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdSizeLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveSizeLimits)
        {
            refreshSizeLimitsTab(getSizeSettingsGroupSelection()[0]);
        }
    }
        
    
    /**
     * Same pattern for design limits.
     */
    private void changeDesignLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_DesignLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdDesignLimit());
        setCriticalStatusThreshold(getCriticalStatusThresholdDesignLimit());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveDesignLimits)
        {
            refreshDesignLimitsTab(getDesignSettingsGroupSelection()[0]);
        }
    }

    
    /**
     * System limits refresh with their filter radio, the only one visible on that tab.
     */
    private void changeSystemLimitThreshholds()
    {
        m_activeTab = "DBF_HealthCenter_SystemLimits_Tab";
        
        setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSystemLimits());
        setCriticalStatusThreshold(getCriticalStatusThresholdSystemLimits());

        changeStatusThresholdDialog("DBF_HealthCenter_Change_Status_Threshold");

        if (m_bNeedToRetrieveSystemLimits)
        {
            refreshSystemLimitsTab(getSystemLimitsSettingsGroupSelection()[0]);
        }
    }

    
    /**
     * Opens a threshold dialog as a child of the main window. One listener serves commit and
     * cancel: commit copies the scratch values into the tab named by m_activeTab and sets its
     * flag, while cancel copies the tab's values back into the scratch fields so the next dialog
     * does not start from abandoned edits.
     */
    private void changeStatusThresholdDialog(String dialogName)
    {
        try
        {
            UserTaskManager utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
                                                      null, // Language
                                                       dialogName,
                                                       new DataBean[] {this},
                                                       null,
                                                       m_utm,
                                                       getClass().getClassLoader());

            utm.setCaptionText(dialogName, MessageFormat.format(Utils.mri("PANEL_TITLE_HEALTH_CENTER_STATUS_THRESHOLD"), m_env.getSystemAndDBForPanelTitle()));
            utm.setCaptionImageSrc(dialogName, "mrm_resources/icons/databasehealthcenter16.gif");

            TaskActionListener taskActionListener = new TaskActionListener()
            {
                @Override
                public void actionPerformed(TaskActionEvent te)
                {
                    String actionCommand = te.getActionCommand();
                    
                    if (actionCommand.equals("COMPLETE")) 
                    {
                        // E.g. entering 80 and 90 on the size tab changes both size thresholds,
                        // and changeSizeLimitThreshholds then refreshes the size tree with the new
                        // classification.
                        if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdSizeLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdSizeLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveSizeLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdDesignLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdDesignLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveDesignLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdEnvironmentalLimit(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdEnvironmentalLimit(getCriticalStatusThreshold());
                            m_bNeedToRetrieveEnvironmentalLimits = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
                        {
                            // Activity copies its own Tab pair rather than the shared doubles.
                            setApproachingLimitStatusThresholdActivity(getApproachingLimitStatusThresholdActivityTab());
                            setCriticalStatusThresholdActivity(getCriticalStatusThresholdActivityTab());
                            m_bNeedToRetrieveActivity = true;
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
                        {
                            setApproachingLimitStatusThresholdSystemLimits(getApproachingLimitStatusThreshold());
                            setCriticalStatusThresholdSystemLimits(getCriticalStatusThreshold());
                            m_bNeedToRetrieveSystemLimits = true;
                        }
                    }
                    else if (actionCommand.equals("CANCEL")) 
                    {
                        if (m_activeTab.equals("DBF_HealthCenter_SizeLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSizeLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdSizeLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_DesignLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdDesignLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdDesignLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_EnvironmentalLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdEnvironmentalLimit());
                            setCriticalStatusThreshold(getCriticalStatusThresholdEnvironmentalLimit());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_Activity_Tab"))
                        {
                            setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
                            setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());
                        }
                        else if (m_activeTab.equals("DBF_HealthCenter_SystemLimits_Tab"))
                        {
                            setApproachingLimitStatusThreshold(getApproachingLimitStatusThresholdSystemLimits());
                            setCriticalStatusThreshold(getCriticalStatusThresholdSystemLimits());
                        }
                    }
                }
            };

            // Registered for both commit and cancel, so the same listener restores the scratch
            // values when the dialog is abandoned.
            utm.addCommitListener(taskActionListener);
            utm.addCancelListener(taskActionListener);
            // Button3, the HELP_BTN element, is hidden here as on the main window.
            utm.setShown("Button3", false);

            utm.invoke();                   
            
        }
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();
        }
    }

    /**
     * The flag is cleared only when rows came back, and the save button follows the same result.
     * The caption joins the METRIC label with the collection time, which is empty when nothing
     * matched.
     */
    private void refreshOverviewTab()
    {
        try
        {
            boolean hasData = retrieveOverviewData();

            if (hasData)
            {
                m_bNeedToRetrieveOverview = false;
            }

            m_utm.setEnabled("DBF_HealthCenter_Overview_Tab.SAVE_BTN", hasData);
            m_utm.setCaptionText("DBF_HealthCenter_Overview_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), Utils.mri("METRIC"), getOverviewCollectionTimestamp()));

            refreshControls("DBF_HealthCenter_Overview_Tab.SAVE_BTN", "DBF_HealthCenter_Overview_Tab");
        }
        catch (Exception e) 
        {
            new AuimlTaskMessage(e, m_env, m_utm).display();     
        }
    }


	/**
	 * The argument is the selected radio button's element name, passed on to
	 * retrieveSizeLimitsData. The save button is enabled only when rows came back, and the flag is
	 * cleared even when none did.
	 */
	private void refreshSizeLimitsTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", retrieveSizeLimitsData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_SizeLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("SIZE_LIMIT"), getSizeLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_SizeLimits_Tab.SAVE_BTN", "DBF_HealthCenter_SizeLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN",
					"DBF_HealthCenter_SizeLimits_Tab");
			m_bNeedToRetrieveSizeLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshDesignLimitsTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", retrieveDesignLimitData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_DesignLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("DESIGN_LIMIT"), getDesignLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_DesignLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_DesignLimits_Tab.SAVE_BTN", "DBF_HealthCenter_DesignLimits_Tab");
			m_bNeedToRetrieveDesignLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshEnvironmentalLimitsTab() {
		try {
			// && keeps retrieveEnvironmentalLimitData from running when the flag is false; then
			// the save button is disabled, the table shows the cleared-limits message under a
			// plain caption, and the established time is emptied.
			m_utm.setEnabled("DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", m_bNeedToRetrieveEnvironmentalLimits && retrieveEnvironmentalLimitData());
			if (m_bNeedToRetrieveEnvironmentalLimits) {
				m_utm.setCaptionText("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
						Utils.mri("ENVIRONMENTAL_LIMIT"), getEnvironmentalLimitsCollectionTimestamp()));
			} else {
				clearEnvironmentalLimitsTreeColumns();
				m_utm.setCaptionText("DBF_HealthCenter_EnvironmentalLimits_Tab.Overview", Utils.mri("ENVIRONMENTAL_LIMIT"));
				setWhenLimitsEstablishedTimestamp("");
			}
			refreshControls("DBF_HealthCenter_EnvironmentalLimits_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_EnvironmentalLimits_Tab.SAVE_BTN", "DBF_HealthCenter_EnvironmentalLimits_Tab");
			m_bNeedToRetrieveEnvironmentalLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshActivityTab(String schemaName_) {
		try {
			m_utm.setEnabled("DBF_HealthCenter_Activity_Tab.SAVE_BTN", retrieveActivityData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_Activity_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("HEALTH_CENTER_ACTIVITY"), getActivityCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_Activity_Tab.SAVE_BTN", "DBF_HealthCenter_Activity_Tab.CHANGE_STATUS_THRESHOLD_BTN", "DBF_HealthCenter_Activity_Tab");
			m_bNeedToRetrieveActivity = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	private void refreshSystemLimitsTab(String schemaName_) {
		try {
			// The system limits save button, hidden in show, still follows the retrieval result
			// like the other tabs.
			m_utm.setEnabled("DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", retrieveSystemLimitsData(schemaName_));
			m_utm.setCaptionText("DBF_HealthCenter_SystemLimits_Tab.Overview", MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"),
					Utils.mri("HEALTH_CENTER_SYSTEM_LIMITS"), getSystemLimitsCollectionTimestamp()));
			refreshControls("DBF_HealthCenter_SystemLimits_Tab.SAVE_BTN", "DBF_HealthCenter_SystemLimits_Tab");
			m_bNeedToRetrieveSystemLimits = false;
		} catch (Exception ex) {
			new AuimlTaskMessage(ex, m_env, m_utm).display();
		}
	}

	/**
	 * Registers four actions on each of the two context menus with this object as listener, then
	 * disables them all until a row with a job is selected.
	 */
	private void initializeActionsMenu() {
		// Environmental Limits Tab "Context Menu" 
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_SQLDetails", Utils.mri("CURRENT_SQL_SPECIFIC_JOB_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_ShowStartPM", Utils.mri("MENUITEM_START_PERFORMACE_MONITOR"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_ShowSQLPlanCache", Utils.mri("PLAN_CACHE_DETAILED_SHOW_STMTS_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_EnvironmentalLimits_Tab.ContextMenu", null, new ActionDescriptor("Environmental_Limits_ContextMenu_WorkwithJob", Utils.mri("WORK_WITH_JOB_MENU_ITEM"), null, this));
		// System Limits Tab "Context Menu"
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_SQLDetails", Utils.mri("CURRENT_SQL_SPECIFIC_JOB_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_ShowStartPM", Utils.mri("MENUITEM_START_PERFORMACE_MONITOR"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_ShowSQLPlanCache", Utils.mri("PLAN_CACHE_DETAILED_SHOW_STMTS_MENU_ITEM"), null, this));
		m_utm.addAction("DBF_HealthCenter_SystemLimits_Tab.ContextMenu", null, new ActionDescriptor("System_Limits_ContextMenu_WorkwithJob", Utils.mri("WORK_WITH_JOB_MENU_ITEM"), null, this));

		// Context menu items start out disabled
		setELButtonAndMenuState(false);
		setSLButtonAndMenuState(false);
	}

	/**
	 * Enables or disables the four environmental menu items together, by their action names.
	 */
	private void setELButtonAndMenuState(boolean state_) {
		enableControls(state_, "Environmental_Limits_ContextMenu_SQLDetails", "Environmental_Limits_ContextMenu_ShowStartPM", "Environmental_Limits_ContextMenu_ShowSQLPlanCache",
				"Environmental_Limits_ContextMenu_WorkwithJob");
	}

	/**
	 * Same for the four system limits menu items.
	 */
	private void setSLButtonAndMenuState(boolean state_) {
		enableControls(state_, "System_Limits_ContextMenu_SQLDetails", "System_Limits_ContextMenu_ShowStartPM", "System_Limits_ContextMenu_ShowSQLPlanCache",
				"System_Limits_ContextMenu_WorkwithJob");
	}

	/*******************************************************************************
	 * Summary tab tree table model methods.
	 ******************************************************************************/

	public ColumnDescriptor[] getSummaryDataTableRowStructure() {
		return m_cdOverviewDataTable;
	}

	public void setSummaryDataTableSelection(TreeTableNodeDescriptor[] summaryDataTableSelection_) {
		m_ttndOverviewDataTableSelection = summaryDataTableSelection_;
	}

	public TreeTableNodeDescriptor[] getSummaryDataTableSelection() {
		return m_ttndOverviewDataTableSelection;
	}

	/**
	 * Does nothing: the tree content is rebuilt from query results, so a value sent back for the
	 * table is dropped.
	 */
	public void setSummaryDataTable(TreeTableNodeDescriptor summaryDataTable_) {
	}

	/**
	 * null asks for the root nodes; a folder is answered from m_htOverviewNodes by its name, and
	 * an unknown name is logged and answered with null.
	 */
	public TreeTableNodeDescriptor[] getSummaryDataTableChildren(TreeTableNodeDescriptor dd) {
		if (dd == null) {
			return m_ttndOverviewDataTable;
		} else if (m_htOverviewNodes.containsKey(dd.getName())) {
			return m_htOverviewNodes.get(dd.getName());
		} else {
			AcsLogUtil.logInfo("HealthCenter.getSummaryDataTableChildren, node not found: " + dd.getName());//$NON-NLS-1$
			return null;
		}
	}

	/*******************************************************************************
	 * Getters and Setters
	 ******************************************************************************/
	public void setOverviewSchemaName(String newSchemaName_) throws IllegalUserDataException {
		// Stored as given; retrieveOverviewData converts the All text and wildcards when the call
		// is built.
		m_sOverviewSchemaName = newSchemaName_;
	}

	public String getOverviewSchemaName() {
		return m_sOverviewSchemaName;
	}

	public String getOverviewCollectionTimestamp() {
		return m_sOverviewCollectionTimestamp;
	}

	public SQLIdentifier getOverviewLastHistoryNameSchema() {
		return m_overviewLastHistoryNameSchema;
	}

	public void setOverviewLastHistoryNameSchema(SQLIdentifier lastHistoryNameSchema_) {
		m_overviewLastHistoryNameSchema = lastHistoryNameSchema_;
	}

	public SQLIdentifier getOverviewLastHistoryNameTable() {
		return m_overviewLastHistoryNameTable;
	}

	public void setOverviewLastHistoryNameTable(SQLIdentifier lastHistoryNameTable_) {
		m_overviewLastHistoryNameTable = lastHistoryNameTable_;
	}

	/*******************************************************************************
	 * Data retrieval.
	 ******************************************************************************/
	public boolean retrieveOverviewData() throws Exception {
		ResultSet rs = null;
		String theSchemaName = null;
		// The All text becomes %, and each * in a typed name becomes %, so MY* is sent as MY%.
		if (getOverviewSchemaName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			theSchemaName = "%";//$NON-NLS-1$
		} else {
			theSchemaName = getOverviewSchemaName().replace('*', '%');
		}
		// Double any quotes so the name stays inside the SQL string literal
		theSchemaName = theSchemaName.replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		StringBuilder sqlString = new StringBuilder(250);
		// With schema MY* and a period separator the call reads CALL
		// QSYS2.HEALTH_DATABASE_OVERVIEW(1, 'MY%', NULL, NULL, NULL).
		sqlString.append("CALL QSYS2" + m_env.getSeparator() + "HEALTH_DATABASE_OVERVIEW("); //$NON-NLS-1$ //$NON-NLS-2$
		sqlString.append("1");
		sqlString.append(", '" + theSchemaName + "', " + "NULL" + ", " + "NULL" + ", " + "NULL" + ")") ;//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$

		AcsLogUtil.logFine("Health Center Overview Call --> " + sqlString.toString()); //$NON-NLS-1$

		// null means callForResultSet handled an SQL error by putting a message row in the
		// overview tree.
		rs = callForResultSet(0, sqlString.toString());
		if (rs == null) {
			return false; // bail out
		}
		boolean retval = false;
		// isBeforeFirst is true only when at least one row exists; an empty result already got its
		// message row inside callForResultSet, and false keeps the save button disabled.
		if (rs.isBeforeFirst()) // result set has rows
			retval = intitializeOverviewTree(rs);
		Utils.closeRS(rs);
		return retval;

	}

	/**
	 * Reads only the first row: column 1 is the collection time and every later column becomes a
	 * node by the kind its name shows. SCHEMAS columns become leaves holding a count, GRP columns
	 * open a folder, and other columns become attribute leaves of the current folder. Folder
	 * children are keyed by the folder's label, the same text used as the folder node's name.
	 */
	private boolean intitializeOverviewTree(ResultSet rs_) throws Exception {
		m_htOverviewNodes.clear(); // Remove any existing nodes before adding new ones to the Hashtable
		m_ttndOverviewDataTableSelection = new TreeTableNodeDescriptor[0];

		String currentExpandRequestedFolder = null;

		MetricAttribute ma = null;
		boolean currentExpandableFolderIsEmpty = true;
		Vector<TreeTableNodeDescriptor> vecNodeDescriptorsForTreeTable = new Vector<TreeTableNodeDescriptor>();
		if (rs_.next() == true) {
			// Drop the fractional seconds
			m_sOverviewCollectionTimestamp = Utils.formatTimestampForDisplay(rs_.getString(1).trim().substring(0, 19), 3, 2);

			m_cdOverviewDataTable = new ColumnDescriptor[2];
			m_cdOverviewDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
			m_cdOverviewDataTable[0].setType(1);
			m_cdOverviewDataTable[0].setDefaultWidth(16);
			m_cdOverviewDataTable[0].setGroupingUsed(true);
			m_cdOverviewDataTable[0].setHeaderAlignment(2);

			m_cdOverviewDataTable[1] = new ColumnDescriptor(newDescriptorName(), "");//$NON-NLS-1$

			Vector<MetricAttribute> vecAttrList = new Vector<MetricAttribute>();

			// Column 1 holds the timestamp, so nodes start at column 2. The metadata column name
			// decides the node kind and icon, while the label is the text shown.
			for (int rsColIndex = 2; rsColIndex <= rs_.getMetaData().getColumnCount(); rsColIndex++) {
				String columnName = rs_.getMetaData().getColumnName(rsColIndex);
				String columnLabel = rs_.getMetaData().getColumnLabel(rsColIndex);
				if (columnName.startsWith("SCHEMAS")) { //$NON-NLS-1$
					currentExpandRequestedFolder = columnLabel;

					ItemDescriptor[] itdChildren = new ItemDescriptor[1];
					String theValue = (rs_.getString(rsColIndex) == null) ? "" : rs_.getString(rsColIndex).trim(); //$NON-NLS-1$
					// A schema count of 0 or empty means nothing matched: the whole tree becomes
					// one message row, the caption time is cleared, and false keeps the save
					// button disabled.
					if (theValue.equals("") || theValue.equals("0")) { //$NON-NLS-1$
						// clear empty overview tree here
						initializeEmptyTree(Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH"), 0);
						m_sOverviewCollectionTimestamp = ""; //$NON-NLS-1$
						return false;
					}
					itdChildren[0] = newItemDescriptor(theValue);
					TreeTableNodeDescriptor childNode = new TreeTableNodeDescriptor(columnLabel, columnLabel, itdChildren);
					childNode.setLeaf(true);
					childNode.setImageSrc(getIconForTreeNode(columnName));
					childNode.setImageSrcOpened(getIconForTreeNode(columnName));
					childNode.setUserObject(currentExpandRequestedFolder);
					vecNodeDescriptorsForTreeTable.add(childNode);
				} else if (columnName.startsWith("GRP")) { //$NON-NLS-1$
					// we store the attribute data from the previous object subset
					// in the node descriptor
					if (currentExpandableFolderIsEmpty) {
						// The first GRP column has no earlier folder to close, so it only clears
						// the flag; each later GRP column first stores the attributes gathered
						// since the previous one under that folder's label.
						currentExpandableFolderIsEmpty = false;
					} else {
						TreeTableNodeDescriptor[] attributePropertyList = new TreeTableNodeDescriptor[vecAttrList.size()];
						for (int i = 0; i < vecAttrList.size(); i++) {
							ma = vecAttrList.elementAt(i);
							attributePropertyList[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, new ItemDescriptor[] { newItemDescriptor(ma.value) });
							attributePropertyList[i].setUserObject(currentExpandRequestedFolder);
							attributePropertyList[i].setLeaf(true);
							attributePropertyList[i].setImageSrc(getIconForTreeNode(ma.objectType));
						}
						m_htOverviewNodes.put(currentExpandRequestedFolder, attributePropertyList);
						vecAttrList.clear();
					}

					currentExpandRequestedFolder = columnLabel;

					ItemDescriptor[] itdChildren = new ItemDescriptor[1];
					itdChildren[0] = newItemDescriptor("");//$NON-NLS-1$
					TreeTableNodeDescriptor childNode = new TreeTableNodeDescriptor(columnLabel, columnLabel, itdChildren);
					childNode.setLeaf(false);
					childNode.setImageSrc(getIconForTreeNode(columnName));
					childNode.setImageSrcOpened(getIconForTreeNode(columnName));
					childNode.setUserObject(currentExpandRequestedFolder);
					childNode.setExpandRequested(false);
					vecNodeDescriptorsForTreeTable.add(childNode);
				} else {
					// use translated labels for these columns
					if (columnName.equals("USER_DEFINED_ARRAY_TYPES")) {
						// These four column names get translated labels; other attribute columns
						// show their label from the result metadata.
						columnLabel = Utils.mri("USER_DEFINED_ARRAY_TYPES"); //$NON-NLS-1$
					} else if (columnName.equals("GLOBAL_VARIABLES")) {
						columnLabel = Utils.mri("GLOBAL_VARIALBES_LOWERCASE"); //$NON-NLS-1$
					} else if (columnName.equals("XSROBJECTS")) {
						columnLabel = Utils.mri("XSR_OBJECTS"); //$NON-NLS-1$
					} else if (columnName.equals("TEXT_INDEXES")) {
						columnLabel = Utils.mri("TEXT_INDEXES_LOWERCASE"); //$NON-NLS-1$
					}
					// Only the label, the value and the column name, used later to pick the icon,
					// are filled; the remaining attribute fields are empty.
					vecAttrList.add(new MetricAttribute(columnLabel, // $NON-NLS-1$
							(rs_.getString(rsColIndex) == null) ? "" : rs_.getString(rsColIndex).trim(), "", "", "", "", columnName, "", "", "", "", "", "", "", "", "", "", m_env)); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// we store the attribute data from the last object subset in the node descriptor
			TreeTableNodeDescriptor[] attributePropertyList = new TreeTableNodeDescriptor[vecAttrList.size()];
			// Attributes after the last GRP column belong to the last folder and are stored here.
			for (int i = 0; i < vecAttrList.size(); i++) {
				ma = vecAttrList.elementAt(i);
				attributePropertyList[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, new ItemDescriptor[] { newItemDescriptor(ma.value) });
				attributePropertyList[i].setUserObject(currentExpandRequestedFolder);
				attributePropertyList[i].setLeaf(true);
				attributePropertyList[i].setImageSrc(getIconForTreeNode(ma.objectType));
			}
			m_htOverviewNodes.put(currentExpandRequestedFolder, attributePropertyList);
			vecAttrList.clear();

			m_ttndOverviewDataTable = new TreeTableNodeDescriptor[vecNodeDescriptorsForTreeTable.size()];
			if (m_ttndOverviewDataTable.length > 0) {
				vecNodeDescriptorsForTreeTable.copyInto(m_ttndOverviewDataTable);
			}
		}

		return true;
	}

	/*******************************************************************************
	 * Environmental Limits tab tree table model methods.
	 ******************************************************************************/

	public ColumnDescriptor[] getEnvironmentalLimitsDataTableRowStructure() {
		return m_cdEnvironmentalLimitsDataTable;
	}

	public void setEnvironmentalLimitsDataTableSelection(TreeTableNodeDescriptor[] selectedRowsNodeDescriptor_) {
		m_ttndEnvironmentalLimitsDataTableSelection = selectedRowsNodeDescriptor_;
	}

	public TreeTableNodeDescriptor[] getEnvironmentalLimitsDataTableSelection() {
		return m_ttndEnvironmentalLimitsDataTableSelection;
	}

	/**
	 * Does nothing; the environmental table is rebuilt from query results.
	 */
	public void setEnvironmentalLimitsDataTable(TreeTableNodeDescriptor dd) {
	}

	/**
	 * null gives the category nodes; a category's generated name gives its leaves; an unknown name
	 * is logged and answered with null.
	 */
	public TreeTableNodeDescriptor[] getEnvironmentalLimitsDataTableChildren(TreeTableNodeDescriptor dd) {
		if (dd == null) {
			return m_ttndEnvironmentalLimitsDataTable;
		} else {
			if (m_htEnvironmentalLimitNodes.containsKey(dd.getName())) {
				return m_htEnvironmentalLimitNodes.get(dd.getName());
			} else {
				AcsLogUtil.logInfo("HealthCenter.getEnvironmentalLimitsDataTableChildren, node not found: " + dd.getName());//$NON-NLS-1$
				return null;
			}
		}
	}

	/**
	 * Shows the cleared-limits message in place of the environmental tree;
	 * refreshEnvironmentalLimitsTab calls it when it does not query.
	 */
	public void clearEnvironmentalLimitsTreeColumns() {
		initializeEmptyTree(Utils.mri("HEALTH_CENTER_CLEAR_ENVIRONMENTAL_LIMITS_MESSAGE"), 3);
	}

	/*******************************************************************************
	 * Getters and Setters
	 * 
	 ******************************************************************************/
	public Hashtable<String, TreeTableNodeDescriptor[]> getEnvironmentalLimitNodes() {
		// Returns the live hashtable, which processEnvironmentLimitsSelection walks to find the
		// selected leaf.
		return m_htEnvironmentalLimitNodes;
	}

	public String getEnvironmentalLimitsCollectionTimestamp() {
		return m_sEnvironmentalLimitsCollectionTimestamp;
	}

	public String getWhenLimitsEstablishedTimestamp() {
		return m_sWhenLimitsEstablishedTimestamp;
	}

	public void setWhenLimitsEstablishedTimestamp(String theWhenLimitsEstablishedTimestamp_) {
		m_sWhenLimitsEstablishedTimestamp = theWhenLimitsEstablishedTimestamp_;
	}

	public double getApproachingLimitStatusThresholdEnvironmentalLimit() {
		return m_dApproachingLimitStatusThresholdEnvironmentalLimit;
	}

    public void setApproachingLimitStatusThresholdEnvironmentalLimit(double dThreshold) {
        m_dApproachingLimitStatusThresholdEnvironmentalLimit = dThreshold;
    }

    public double getCriticalStatusThresholdEnvironmentalLimit() {
        return m_dCriticalStatusThresholdEnvironmentalLimit;
    }

    public void setCriticalStatusThresholdEnvironmentalLimit(double dThreshold) {
        m_dCriticalStatusThresholdEnvironmentalLimit = dThreshold;
    }

    public void setEnvironmentalLimitLastHistoryName(String environmentalLimitLastHistoryName) throws IllegalUserDataException {
        m_sEnvironmentalLimitLastHistoryName = environmentalLimitLastHistoryName;
    }

    public String getEnvironmentalLimitLastHistoryName() {
        return m_sEnvironmentalLimitLastHistoryName;
    }

    public SQLIdentifier getEnvironmentalLimitLastHistoryNameSchema() {
        return m_environmentalLimitLastHistoryNameSchema;
    }

    public void setEnvironmentalLimitLastHistoryNameSchema(SQLIdentifier environmentalLimitLastHistoryNameSchema) {
        this.m_environmentalLimitLastHistoryNameSchema = environmentalLimitLastHistoryNameSchema;
    }

    public SQLIdentifier getEnvironmentalLimitLastHistoryNameTable() {
        return m_environmentalLimitLastHistoryNameTable;
    }

    public void setEnvironmentalLimitLastHistoryNameTable(SQLIdentifier environmentalLimitLastHistoryName) {
        this.m_environmentalLimitLastHistoryNameTable = environmentalLimitLastHistoryName;
    }

    /**
     * Retrieves the Environmental Limit Data from the database.
     *
     * @return True if there is Environmental Limit Data to display, otherwise false.
     * @throws Exception
     */
    public boolean retrieveEnvironmentalLimitData() throws Exception {
        //Build the Environmental Limits call statement
        StringBuilder sbEnvironmentalLimitsCallStatement = new StringBuilder(250);
        // The call takes no filters: with a period separator it reads CALL
        // QSYS2.HEALTH_ENVIRONMENTAL_LIMITS(1, 0, NULL, NULL).
        sbEnvironmentalLimitsCallStatement.append("CALL QSYS2" + m_env.getSeparator() +
                "HEALTH_ENVIRONMENTAL_LIMITS(");
        sbEnvironmentalLimitsCallStatement.append("1, 0, ");
        sbEnvironmentalLimitsCallStatement.append("NULL, NULL)");

        AcsLogUtil.logFine("Health Center Environmental Limits Call --> " +
                sbEnvironmentalLimitsCallStatement.toString());
        // Both times are emptied first, so a failed or empty call leaves no stale caption.
        m_sEnvironmentalLimitsCollectionTimestamp = "";
        m_sWhenLimitsEstablishedTimestamp = "";

        // Tree selector 3 makes an empty result show the no-environmental-limits message.
        ResultSet environmentalLimiteData = callForResultSet(3,
                sbEnvironmentalLimitsCallStatement.toString());
        boolean bEnvironmentalLimitDataExists = false;

        if (environmentalLimiteData == null) {
            return false;
        }

        if (environmentalLimiteData.isBeforeFirst()) {
            initializeEnvironmentalLimitColumns();
            intitializeEnvironmentalLimitsTree(environmentalLimiteData);
            bEnvironmentalLimitDataExists = true;
        }

        Utils.closeRS(environmentalLimiteData); //Clean up
        return bEnvironmentalLimitDataExists;
    }

    /**
     * Builds the Environmental Limits tree: one category node for each distinct
     * limit description and one leaf node for each row of the result set.
     *
     * @param resultSet from call to HEALTH_ENVIRONMENTAL_LIMITS
     * @throws Exception
     */
    private void intitializeEnvironmentalLimitsTree(ResultSet resultSet) throws Exception {
        // Rows are grouped by consecutive category text, so the procedure's row order decides the
        // grouping. Each category's leaves are stored when the next category starts and once more
        // after the loop; callers get here only after isBeforeFirst, so at least one category
        // exists.
        TreeTableNodeDescriptor[] arrTTND; // Contents of a Hashtable entry

        // Used for comparisons when building tree nodes
        String sCompareKey = null;

        // Name of the current category node, also the Hashtable key of its leaf nodes
        String sParentNodeName = null;

        Vector<TreeTableNodeDescriptor> tempChildPathNodes = new Vector<TreeTableNodeDescriptor>();

        //Used for retrieving and storing data from the result set
        Vector<MetricAttribute> metricAttributesVector = new Vector<MetricAttribute>();

        String sDescriptor;
        String sCompareDescriptor = "";
        String sLimitType = null;
        ItemDescriptor[] arrIDLeafNodes;

        int i;
        String property;

        boolean bFirstIteration = true;

        // Each row corresponds to one leaf node
        m_htEnvironmentalLimitNodes.clear();  // Remove Nodes from Previous Tree if they exist
        m_ttndEnvironmentalLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
        setEnvironmentalLimitsDataTableSelection(null); //Clear the selection

        while (resultSet.next()) {
            sLimitType = resultSet.getString(2);
            // Column 9 is the limit's maximum. When present and not 0 it is appended to the
            // category text in parentheses, e.g. 1000 for description X gives X  (1,000) in an
            // English locale; column 20 equal to 18207 formats it with generateDisplaySize
            // instead.
            if (resultSet.getString(9) != null && !resultSet.getString(9).trim().equals("0")) {
                property = "  (";
                // Unit type 18207: the limit is shown as a size
                if (resultSet.getString(20).equals("18207")) {
                    property += Utils.generateDisplaySize(resultSet.getBigDecimal(9), 2);
                } else {
                    property += NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale())
                            .format(resultSet.getBigDecimal(9));
                }
                property += ")";
            } else {
                property = "";
            }
            //Limit Category Description with limit given
            sDescriptor = sLimitType + property;

            //Create a new category tree node only when the
            //Limit Category Description differs from the previous row's
            if (!sCompareDescriptor.equals(sDescriptor)) {
                // Times come from the first row only: column 1 is the collection time and column
                // 16 the time the limits were established, each cut to 19 characters to drop
                // fractional seconds and formatted with styles 3 and 2, the values of
                // DateFormat.SHORT and MEDIUM.
                if (bFirstIteration) {
                    m_sEnvironmentalLimitsCollectionTimestamp =
                            Utils.formatTimestampForDisplay(resultSet.getString(1).trim().substring(0, 19),
                                    3,
                                    2);
                    m_sWhenLimitsEstablishedTimestamp =
                            Utils.formatTimestampForDisplay(resultSet.getString(16).trim().substring(0, 19),
                                    3,
                                    2);
                    bFirstIteration = false;
                } else {
                    // Create the tree grid leaf nodes here because we are done dealing with this category
                    arrTTND = new TreeTableNodeDescriptor[metricAttributesVector.size()];

                    // Fourteen cells per leaf in the order of ENVIRONMENTAL_LIMITS_COLUMNS; the
                    // object icon is set only when the job status is the AVAILABLE text.
                    for (i = 0; i < metricAttributesVector.size(); i++) {
                        MetricAttribute attrib = metricAttributesVector.get(i);

                        arrIDLeafNodes = new ItemDescriptor[14];
                        arrIDLeafNodes[0] = newItemDescriptor(attrib.value);
                        arrIDLeafNodes[1] = newItemDescriptor(attrib.percentage);
                        arrIDLeafNodes[2] = newItemDescriptor(attrib.status,
                                attrib.statusIconPath, attrib.statusHintText);
                        arrIDLeafNodes[3] = newItemDescriptor(attrib.whenLimitWasRecorded);
                        arrIDLeafNodes[4] = newItemDescriptor(attrib.jobStatus);
                        arrIDLeafNodes[5] = newItemDescriptor(attrib.clientWorkstationName);
                        arrIDLeafNodes[6] = newItemDescriptor(attrib.clientApplicationName);
                        arrIDLeafNodes[7] = newItemDescriptor(attrib.clientAccounting);
                        arrIDLeafNodes[8] = newItemDescriptor(attrib.clientProgramID);
                        arrIDLeafNodes[9] = newItemDescriptor(attrib.clientUserID);
                        arrIDLeafNodes[10] = newItemDescriptor(attrib.interfaceName);
                        arrIDLeafNodes[11] = newItemDescriptor(attrib.interfaceType);
                        arrIDLeafNodes[12] = newItemDescriptor(attrib.interfaceLevel);
                        arrIDLeafNodes[14 - 1] = newItemDescriptor(""); //Hidden Column

                        arrTTND[i] = new TreeTableNodeDescriptor(newDescriptorName(), attrib.description,
                                arrIDLeafNodes);
                        arrTTND[i].setUserObject(sCompareKey);

                        arrTTND[i].setLeaf(true);
                        if (attrib.jobStatus.equals(Utils.mri("AVAILABLE")))
                            arrTTND[i].setImageSrc(getIconForTreeNode(attrib.objectType));
                    }

                    //Update the environmental nodes and clear the metric attributes vector
                    m_htEnvironmentalLimitNodes.put(sParentNodeName, arrTTND);
                    metricAttributesVector.clear();
                }

                // The category text becomes the user object of the category node and its leaves,
                // while a fresh descriptor name is the node name and the hashtable key.
                sCompareKey = sLimitType + property;
                sParentNodeName = newDescriptorName();
                //Create a Tree Node for this limit category
                sCompareDescriptor = sDescriptor;

                arrIDLeafNodes = new ItemDescriptor[1];
                arrIDLeafNodes[0] = newItemDescriptor(""); //Empty Label Column

                TreeTableNodeDescriptor ttndParent = new TreeTableNodeDescriptor(sParentNodeName, sDescriptor, arrIDLeafNodes);

                ttndParent.setLeaf(false);
                ttndParent.setUserObject(sCompareKey);

                // Preserve expand/collapse state
                if (m_ttndEnvironmentalLimitsDataTable != null) {
                    // The previous root array is matched by user object, so a category stays
                    // expanded across refreshes while its text, maximum included, is unchanged;
                    // new categories start collapsed. On the first build the array is null and
                    // setExpandRequested is not called.
                    ttndParent.setExpandRequested(false);
                    for (TreeTableNodeDescriptor currentChild : m_ttndEnvironmentalLimitsDataTable) {
                        if (currentChild.getUserObject() != null &&
                                currentChild.getUserObject().equals(sCompareKey)) {
                            ttndParent.setExpandRequested(currentChild.isExpandRequested());
                        }
                    }
                }
                /*Collect the category nodes in a temporary vector, then convert it into an array*/
                tempChildPathNodes.add(ttndParent);
            }

            // Leaf title: job name from column 6, then two spaces and the user from column 7 in
            // parentheses, the form processEnvironmentLimitsSelection parses back.
            String name = (resultSet.getString(6) == null) ? "" : resultSet.getString(6).trim();
            String currentUser = (resultSet.getString(7) == null) ? "" : "  (" + resultSet.getString(7).trim() + ")";
            sDescriptor = name + currentUser;

            String status = null;
            String statusIconPath = null;
            String statusHintText = null;
            String formattedPercentage = null;
            String limitValue = null;
            // Column 5 is the percent of the limit. Below the approaching threshold is normal, at
            // or above critical is critical, anything between is approaching: with 90 and 95,
            // 89.99 is normal, 92 approaching and 95 critical. A limit without a maximum gets the
            // NO_MAXIMUM hint instead of threshold text.
            if (resultSet.getDouble(5) < getApproachingLimitStatusThresholdEnvironmentalLimit()) {
                status = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
                statusIconPath = "mrm_resources/icons/status_normal1_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getApproachingLimitStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            } else if (resultSet.getDouble(5) >= getCriticalStatusThresholdEnvironmentalLimit()) {
                status = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
                statusIconPath = "mrm_resources/icons/status_error3_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getCriticalStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            } else {
                status = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
                statusIconPath = "mrm_resources/icons/status_warning2_16.gif";
                if (!property.equals("")) {
                    statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
                            m_percentageFormatter.format(getApproachingLimitStatusThresholdEnvironmentalLimit()),
                            m_percentageFormatter.format(getCriticalStatusThresholdEnvironmentalLimit()));
                } else {
                    statusHintText = Utils.mri("NO_MAXIMUM");
                }
            }

            // Column 3 is the value; the same 18207 check on column 20 chooses size formatting,
            // otherwise the trimmed text is shown.
            if (resultSet.getString(20).equals("18207")) {
                limitValue = Utils.generateDisplaySize(resultSet.getBigDecimal(3), 2);
            } else {
                limitValue = resultSet.getString(3).trim();
            }
            // Without a maximum the percent cell shows NO_MAXIMUM; with one, a null percent is
            // shown as 0.00.
            if (resultSet.getString(9) != null && !resultSet.getString(9).trim().equals("0")) {
                if (resultSet.getString(5) == null) {
                    formattedPercentage = m_percentageFormatter.format(0.0);
                } else {
                    formattedPercentage = m_percentageFormatter.format(resultSet.getBigDecimal(5));
                }
            } else {
                formattedPercentage = Utils.mri("NO_MAXIMUM");
            }
            // Column 10 becomes the translated AVAILABLE text only when it is exactly AVAILABLE
            // after trimming; any other value gives NOT_AVAILABLE and null gives empty, and
            // processEnvironmentLimitsSelection compares against that text.
            metricAttributesVector.add(
                new MetricAttribute(
                    sDescriptor,                                                                        //Name + Current User
                    limitValue,                                                                         //Limit Value
                    formattedPercentage,                                                                //Percentage
                    status,                                                                             //Status
                    statusIconPath,                                                                     //Status Icon
                    statusHintText,                                                                     //Status hint
                    (resultSet.getString(8) == null) ? "" : resultSet.getString(8),
                    Utils.formatTimestampForDisplay(resultSet.getString(4).trim().substring(0, 19),
                            3, 2),                                                                      //When Recorded
                    (resultSet.getString(10) == null) ? "" : ((resultSet.getString(10).trim().equals("AVAILABLE")) ? Utils.mri("AVAILABLE") : Utils.mri("NOT_AVAILABLE")),
                    (resultSet.getString(11) == null) ? "" : resultSet.getString(11).trim(),            //Client Workstation Name
                    (resultSet.getString(12) == null) ? "" : resultSet.getString(12).trim(),            //Client Application Name
                    (resultSet.getString(13) == null) ? "" : resultSet.getString(13).trim(),            //Client Accounting String
                    (resultSet.getString(14) == null) ? "" : resultSet.getString(14).trim(),            //Client Program Id
                    (resultSet.getString(15) == null) ? "" : resultSet.getString(15).trim(),            //Client User Id
                    (resultSet.getString(17) == null) ? "" : resultSet.getString(17).trim(),            //Interface Name
                    (resultSet.getString(18) == null) ? "" : resultSet.getString(18).trim(),            //Interface Type
                    (resultSet.getString(19) == null) ? "" : resultSet.getString(19).trim(),            //Interface Level
                    m_env));
        }

        // Create the leaf nodes of the last category
        arrTTND = new TreeTableNodeDescriptor[metricAttributesVector.size()];

        // Leaves of the last category, built the same way as inside the loop.
        for (i = 0; i < metricAttributesVector.size(); i++) {
            MetricAttribute attrib = metricAttributesVector.get(i);

            arrIDLeafNodes = new ItemDescriptor[14];
            arrIDLeafNodes[0] = newItemDescriptor(attrib.value);
            arrIDLeafNodes[1] = newItemDescriptor(attrib.percentage);
            arrIDLeafNodes[2] = newItemDescriptor(attrib.status,
                    attrib.statusIconPath, attrib.statusHintText);
            arrIDLeafNodes[3] = newItemDescriptor(attrib.whenLimitWasRecorded);
            arrIDLeafNodes[4] = newItemDescriptor(attrib.jobStatus);
            arrIDLeafNodes[5] = newItemDescriptor(attrib.clientWorkstationName);
            arrIDLeafNodes[6] = newItemDescriptor(attrib.clientApplicationName);
            arrIDLeafNodes[7] = newItemDescriptor(attrib.clientAccounting);
            arrIDLeafNodes[8] = newItemDescriptor(attrib.clientProgramID);
            arrIDLeafNodes[9] = newItemDescriptor(attrib.clientUserID);
            arrIDLeafNodes[10] = newItemDescriptor(attrib.interfaceName);
            arrIDLeafNodes[11] = newItemDescriptor(attrib.interfaceType);
            arrIDLeafNodes[12] = newItemDescriptor(attrib.interfaceLevel);
            arrIDLeafNodes[14 - 1] = newItemDescriptor(""); //Hidden Column

            arrTTND[i] = new TreeTableNodeDescriptor(newDescriptorName(), attrib.description, arrIDLeafNodes);
            arrTTND[i].setUserObject(sCompareKey);

            arrTTND[i].setLeaf(true);
            if (attrib.jobStatus.equals(Utils.mri("AVAILABLE"))) {
                arrTTND[i].setImageSrc(getIconForTreeNode(attrib.objectType));
            }
        }

        // Add the last category's leaf nodes to the HashTable
        m_htEnvironmentalLimitNodes.put(sParentNodeName, arrTTND);

        // Fill in the m_ttndEnvironmentalLimitsDataTable array from tempChildPathNodes
        m_ttndEnvironmentalLimitsDataTable = new TreeTableNodeDescriptor[tempChildPathNodes.size()];
        if (m_ttndEnvironmentalLimitsDataTable.length > 0)
            tempChildPathNodes.copyInto(m_ttndEnvironmentalLimitsDataTable);
    }

    /**
     * Headings for the fourteen cells of each leaf, in the same order; the value column has type 1
     * with grouping like every tab's value column, and the last column has no heading.
     */
    private void initializeEnvironmentalLimitColumns() {
        m_cdEnvironmentalLimitsDataTable = new ColumnDescriptor[14];
        m_cdEnvironmentalLimitsDataTable[0] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[0].setDefaultWidth(16);
        m_cdEnvironmentalLimitsDataTable[0].setType(1);
        m_cdEnvironmentalLimitsDataTable[0].setGroupingUsed(true);
        m_cdEnvironmentalLimitsDataTable[0].setHeaderAlignment(2);


        m_cdEnvironmentalLimitsDataTable[1] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT"));
        m_cdEnvironmentalLimitsDataTable[1].setDefaultWidth(16);
        m_cdEnvironmentalLimitsDataTable[1].setAlignment(3);
        m_cdEnvironmentalLimitsDataTable[1].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[2] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS"));
        m_cdEnvironmentalLimitsDataTable[2].setAlignment(2);
        m_cdEnvironmentalLimitsDataTable[2].setDefaultWidth(20);
        m_cdEnvironmentalLimitsDataTable[2].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[3] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_WHEN_VALUE_WAS_RECORDED"));
        m_cdEnvironmentalLimitsDataTable[3].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[3].setDefaultWidth(20);
        m_cdEnvironmentalLimitsDataTable[3].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[4] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_JOB_STATUS"));
        m_cdEnvironmentalLimitsDataTable[4].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[4].setDefaultWidth(15);
        m_cdEnvironmentalLimitsDataTable[4].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[5] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_WORKSTATION_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[5].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[5].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[5].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[6] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_APPLICATION_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[6].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[6].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[6].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[7] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_ACCOUNTING_STRING_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[7].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[7].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[7].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[8] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_PROGRAM_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[8].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[8].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[8].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[9] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("CLIENT_USER_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[9].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[9].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[9].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[10] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_NAME_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[10].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[10].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[10].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[11] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_TYPE_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[11].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[11].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[11].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[12] =
                new ColumnDescriptor(newDescriptorName(), Utils.mri("INTERFACE_LEVEL_COLUMN_HEADING"));
        m_cdEnvironmentalLimitsDataTable[12].setAlignment(1);
        m_cdEnvironmentalLimitsDataTable[12].setDefaultWidth(25);
        m_cdEnvironmentalLimitsDataTable[12].setHeaderAlignment(2);

        m_cdEnvironmentalLimitsDataTable[14 - 1] =
                new ColumnDescriptor(newDescriptorName(), ""); //Hidden Column
    }

    public ColumnDescriptor[] getActivityDataTableRowStructure() {
        return m_cdActivityDataTable;
    }

    public void setActivityDataTableSelection(TreeTableNodeDescriptor[] ttndActivityDataTableSelection) {
        m_ttndActivityDataTableSelection = ttndActivityDataTableSelection;
    }            // table
	

		
	
public TreeTableNodeDescriptor[] getActivityDataTableSelection()
{
	return m_ttndActivityDataTableSelection;
}


/**
 * Does nothing; the activity table is rebuilt from query results.
 */
public void setActivityDataTable(TreeTableNodeDescriptor aTable)
{
}


/**
 * Same lookup as the other trees: null gives the root groups, a known group name its leaves,
 * anything else a log line and null.
 */
public TreeTableNodeDescriptor[] getActivityDataTableChildren(TreeTableNodeDescriptor module)
{
	if(module == null) {
		return m_ttndActivityDataTable;
	} else if (m_htActivityNodes.containsKey(module.getName())){
		return m_htActivityNodes.get(module.getName());
	} else {
		AcsLogUtil.logInfo("HealthCenter.getActivityDataTableChildren, node not found: " + module.getName());
		return null;
	}
}


public void setActivitySchemaName(String schemaName)
		throws IllegalUserDataException {
	m_sActivitySchemaName = schemaName;
}

public String getActivitySchemaName() {
	return m_sActivitySchemaName;
}

public void setActivityNumberOfObjects(String numberOfObjects)
		throws IllegalUserDataException {
	m_sActivityNumberOfObjects = numberOfObjects;
}

public String getActivityNumberOfObjects() {
	return m_sActivityNumberOfObjects;
}

public void setActivityObjectName(String objectName) throws IllegalUserDataException {
	m_sActivityObjectName = objectName;
}

public String getActivityObjectName() {
	return m_sActivityObjectName;
}


public void setActivityLastHistoryName(String lastHistoryName)
		throws IllegalUserDataException {
	m_sActivityLastHistoryName = lastHistoryName;
}

public String getActivityLastHistoryName() {
	return m_sActivityLastHistoryName;
}


public void setActivitySettingsGroupSelection(String [] sSettingsGroup)
		throws IllegalUserDataException {
	m_sActivitySettingsGroupSelection = sSettingsGroup;
}

public String [] getActivitySettingsGroupSelection() {
	return m_sActivitySettingsGroupSelection;
}


public String getActivityCollectionTimestamp() {
	return m_sActivityCollectionTimestamp;
}

	
public void setApproachingLimitStatusThresholdActivityTab(long percent)
		throws IllegalUserDataException {
	m_lApproachingLimitStatusThresholdActivityTab = percent;
}

public long getApproachingLimitStatusThresholdActivityTab() {
	return m_lApproachingLimitStatusThresholdActivityTab;
}

public void setCriticalStatusThresholdActivityTab(long percent)
		throws IllegalUserDataException {
	m_lCriticalStatusThresholdActivityTab = percent;
}

public long getCriticalStatusThresholdActivityTab() {
	return m_lCriticalStatusThresholdActivityTab;
}

public long getApproachingLimitStatusThresholdActivity() {
	return m_lApproachingLimitStatusThresholdActivity;
}

/**
 * Plain activity thresholds, compared with each row's value and stored by savePreferences.
 */
public void setApproachingLimitStatusThresholdActivity(long percent) {
	m_lApproachingLimitStatusThresholdActivity = percent;
}

public long getCriticalStatusThresholdActivity() {
	return m_lCriticalStatusThresholdActivity;
}

public void setCriticalStatusThresholdActivity(long percent) {
	m_lCriticalStatusThresholdActivity = percent;
}

public SQLIdentifier getActivityLastHistoryNameSchema() {
	return m_activityLastHistoryNameSchema;
}

public void setActivityLastHistoryNameSchema(SQLIdentifier s) {
	m_activityLastHistoryNameSchema = s;
}

public SQLIdentifier getActivityLastHistoryNameTable() {
	return m_activityLastHistoryNameTable;
}

public void setActivityLastHistoryNameTable(SQLIdentifier s) {
	m_activityLastHistoryNameTable = s;
}
		
/**
 * Filter mode passes 0 as the second argument with the schema and object patterns and the count;
 * history mode passes 1, '%' for both names and the history schema and table as quoted references.
 * With schema MY* and count 10 the filter call reads CALL QSYS2.HEALTH_ACTIVITY(1, 0, 'MY%', '%',
 * 10, NULL, NULL, NULL).
 */
public boolean retrieveActivityData(String sAction)
		throws Exception
{

	// build filter name
	String sSchemaName = null;
	
	if(getActivitySchemaName().equals(Utils.mri("ALL_NAMES"))){
		sSchemaName = "%";
	}else {
		sSchemaName = getActivitySchemaName().replace('*', '%');
	}
	
	String sObjectName = null;
	
	if(getActivityObjectName().equals(Utils.mri("ALL_NAMES"))){
		sObjectName = "%";
	}else {
		sObjectName = getActivityObjectName().replace('*', '%');
	}

	// setup query
	StringBuilder sbQuery = new StringBuilder(250);
	sbQuery.append("CALL QSYS2" + m_env.getSeparator()+ "HEALTH_ACTIVITY(");
	
	if(sAction.equals("DBF_HealthCenter_Activity_Tab.FilterRadioButton")){
		// filter the data by the current schema and object name settings
		sbQuery.append("1");       			// integer value, all data...
		sbQuery.append(", ");				// delimeter
 		sbQuery.append("0");       			// integer value, no filters...
		sbQuery.append(", '");				// delimeter and open quote
		sbQuery.append(sSchemaName.replace("'", "''"));     	// get filter setting for Library name
		sbQuery.append("', '");				// closing quote, delimiter and open quote
		sbQuery.append(sObjectName.replace("'", "''"));		// get filter setting for Object name
		sbQuery.append("', ");				// closing quote and delimiter
		// Long.parseLong after trim turns " 10" into 10 and throws NumberFormatException for text
		// such as 10.5; the catch in refreshActivityTab shows that error.
		sbQuery.append(Long.parseLong(getActivityNumberOfObjects().trim()));
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// no editor data needed
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// collection_info optional parameters
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// collection_info_data optional parameters
		sbQuery.append(")");
	}else{
		// unfiltered call that names the history schema and table
		sbQuery.append("1");       			// integer value, System Data
		sbQuery.append(", ");				// delimeter
		sbQuery.append("1");				// applying filters
		sbQuery.append(", '");				// delimeter and opening single quote
		sbQuery.append("%");				// reset filter setting for Library name
		sbQuery.append("', '");				// closing quote, delimiter and starting another single quote
		sbQuery.append("%");				// reset filter setting for Object name
		sbQuery.append("', ");				// closing quotes and delimiter
		sbQuery.append(Long.parseLong(getActivityNumberOfObjects().trim()));
		sbQuery.append(", ");				// delimeter
		sbQuery.append("NULL");				// no editor data needed
		sbQuery.append(", '");				// collection_info - optional parameter to peform historical search
		// The history branch needs both identifiers set, which the preferences chooser and
		// retrievePreferences provide.
		sbQuery.append(getActivityLastHistoryNameSchema().toSqlObjectReference());
		sbQuery.append("', '");				// delimeter
		sbQuery.append(getActivityLastHistoryNameTable().toSqlObjectReference());
		sbQuery.append("')");
	}	
	
	AcsLogUtil.logFine("Health Center Activity Call --> " + sbQuery.toString());

	
	// Emptied first, so a failed or empty call leaves no stale caption time.
	m_sActivityCollectionTimestamp = "";
    
    // call for result set
	ResultSet rs = callForResultSet(4, sbQuery.toString());
    if (rs == null) return false;  

    // build table 
    boolean bMetricData = false;
	if(rs.isBeforeFirst()){
        intitializeActivityTree(rs);					// Initialize data table
        bMetricData = true;
    } 
	
	Utils.closeRS(rs);
	return bMetricData;
}



/**
 * Groups consecutive rows by column 2 and builds three-cell leaves: value, status and a filler.
 * Status compares the count in column 3 with the long activity thresholds, and when both Tab
 * thresholds are zero every row is normal with the not-set hint.
 */
private void intitializeActivityTree(ResultSet rs) throws Exception
{
	// table
	String groupName = null;
	Vector vNodePartition = new Vector();
	String previousGroupName = "";
	
	Vector vGroupPartition = new Vector();
	boolean bFirstTime = true;
	
	String statusString;
	String statusIconPath;
	String statusHintText;
	
	// Health Center Activity Grid Data
		
	// clear the previous nodes
	m_htActivityNodes.clear();

	m_ttndActivityDataTableSelection = new TreeTableNodeDescriptor[0];
	
	String actualGroupName = null;
	
	NumberFormat numFormat = NumberFormat.getInstance(AcsEnvironment.getEnvironment().getLocale());
	
	// read in metric table into category tree and result set vectors
	// columns: 1 timestamp, 2 group, 3 value, 4 schema, 5 object, 6 object type, 9 extra name
	while (rs.next()) {
		// A null group becomes empty text, so such rows form one group named by the empty string.
		groupName = (rs.getString(2) == null) ? "" : rs.getString(2);
			if (!groupName.equals(previousGroupName)) {
				// create the trees root node
				if(bFirstTime){
					// Headings and the collection time are set once, from the first row.
					m_cdActivityDataTable = new ColumnDescriptor[3];

					// set value column headings
					m_sActivityCollectionTimestamp = Utils.formatTimestampForDisplay(rs.getString(1).trim().substring(0,19),
	        				3, 2);
					
					m_cdActivityDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils
						.mri("VALUE_COLUMN_HEADING"));
					m_cdActivityDataTable[0].setDefaultWidth(16);
					m_cdActivityDataTable[0].setType(1);
					m_cdActivityDataTable[0].setGroupingUsed(true);
					m_cdActivityDataTable[0].setHeaderAlignment(2);
					
					// set status column headings
					m_cdActivityDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils
							.mri("HEALTH_CENTER_STATUS"));
					m_cdActivityDataTable[1].setDefaultWidth(20);
					m_cdActivityDataTable[1].setAlignment(2);
					m_cdActivityDataTable[1].setHeaderAlignment(2);
					
					// set filler column headings
					m_cdActivityDataTable[2] = new ColumnDescriptor(newDescriptorName(), "" );
										
					bFirstTime = false;
				}else{
					// transfer node detail vector to Activity hashtable
					TreeTableNodeDescriptor[] ttndNodePartition = new TreeTableNodeDescriptor[vNodePartition
																							  .size()];
					for (int j = 0; j < vNodePartition.size(); j++) {
						MetricAttribute currObj = (MetricAttribute) vNodePartition.get(j);
						ItemDescriptor[] valueRow = new ItemDescriptor[3];

						
						// Create the three columns
						// Value
						valueRow[0] = newItemDescriptor(currObj.value);
						// Status
						valueRow[1] = newItemDescriptor(currObj.status, currObj.statusIconPath, currObj.statusHintText);
						// filler column to allow table to extend past the right margin
						valueRow[2] = newItemDescriptor("");
						
						ttndNodePartition[j] = new TreeTableNodeDescriptor(newDescriptorName(), currObj.description, valueRow);
						
						ttndNodePartition[j].setUserObject(actualGroupName);
						ttndNodePartition[j].setLeaf(true);
						ttndNodePartition[j].setImageSrc(getIconForTreeNode(currObj.objectType));
					}
					// place the node row in the node partition vector hashtable
					m_htActivityNodes.put(actualGroupName, ttndNodePartition);
					
					vNodePartition.clear();		// clear vector for next pass 
				}

				actualGroupName = groupName;
				// The group text serves as node name, user object and hashtable key, so
				// getActivityDataTableChildren finds the leaves by the node's name.
				TreeTableNodeDescriptor module = new TreeTableNodeDescriptor(groupName, groupName,
						new ItemDescriptor[] { newItemDescriptor("") });
				module.setLeaf(false);
				module.setUserObject(actualGroupName);

				// get setting for if the node should default to expanded
				if(m_ttndActivityDataTable != null){
					// Expanded groups stay expanded across refreshes while their text is
					// unchanged; new groups start collapsed.
					module.setExpandRequested(false); //false is the default
					for (TreeTableNodeDescriptor ttnd : m_ttndActivityDataTable) {
						if (ttnd.getUserObject() != null) {
							if (ttnd.getUserObject().equals(actualGroupName)) {
								module.setExpandRequested(ttnd.isExpandRequested());
							}
						}
					}
				}
				vGroupPartition.add(module);
				previousGroupName = groupName;
			}
			
			String sObjectName = "";

			// sometimes the metadata is not available so use object information if there is no metadata
			try {
            	// Schema and object from columns 4 and 5 form a qualified display name; if either
            	// cannot be parsed as an identifier, the raw texts are joined with the separator.
            	SQLIdentifier schemaName = NameFactory.createSQLIdentifier(rs.getString(4), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
            	SQLIdentifier objectName = NameFactory.createSQLIdentifier(rs.getString(5), NameOrigin.HEALTH_CENTER.TABLE_NAME);
            	sObjectName = NameTools.formatObjectNameForDisplay(objectName, schemaName, m_env);
            }catch(Exception e) {
            	sObjectName = rs.getString(4).trim() + m_env.getSeparator() + rs.getString(5);
            }
            
			
			// Packages, programs, service programs and modules get a translated type in
			// parentheses through PANEL_TITLE_GENERIC; other types append column 9 in parentheses
			// when it is not null.
			if(rs.getString(6).equals("PACKAGE")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("SQL_PACKAGE"));
			}else if(rs.getString(6).equals("PROGRAM")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("PROGRAM"));
			}else if(rs.getString(6).equals("SERVICE PROGRAM")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("SERVICE_PROGRAM"));
			}else if(rs.getString(6).equals("MODULE")){
				sObjectName = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectName, Utils.mri("MODULE"));
			}else {
				// append the name from column 9 if there is one
				sObjectName = sObjectName + ((rs.getString(9) == null) ? "" : "  (" + rs.getString(9).trim() + ")");
			}


			// Set the objects status
			// if the status is not set for either critical or approaching limit
			long densityStatus = rs.getLong(3);
			statusIconPath = null;
			statusString = null;
			statusHintText = null;
			

			// E.g. with thresholds 100 and 500 set on both pairs, a value of 99 is normal, 300
			// approaching and 500 critical; with both Tab values 0 all three are normal.
			if (m_lApproachingLimitStatusThresholdActivityTab==0 && m_lCriticalStatusThresholdActivityTab==0
					|| densityStatus < getApproachingLimitStatusThresholdActivity()) {
				statusString = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
				statusIconPath = "mrm_resources/icons/status_normal1_16.gif";	
				if (m_lApproachingLimitStatusThresholdActivityTab==0 && m_lCriticalStatusThresholdActivityTab==0) {
					statusHintText = Utils.mri("HEALTH_CENTER_STATUS_NOT_SET_HINT_TEXT");
				}
				else {
					statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_ACTIVITY"),
					  numFormat.format(getApproachingLimitStatusThresholdActivity()));
				}
			}else if (densityStatus >= getCriticalStatusThresholdActivity()) {
				statusString = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
				statusIconPath = "mrm_resources/icons/status_error3_16.gif";
				statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_ACTIVITY"),
						numFormat.format(getCriticalStatusThresholdActivity()));
				
			}else{
				statusString = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING");
				statusIconPath = "mrm_resources/icons/status_warning2_16.gif";
				statusHintText = MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_ACTIVITY"),
						numFormat.format(getApproachingLimitStatusThresholdActivity()),
						numFormat.format(getCriticalStatusThresholdActivity()));		
			}
			
			
						
			// Column 6, the object type, later picks the leaf icon through getIconForTreeNode.
			vNodePartition.add(new MetricAttribute(sObjectName,
					rs.getString(3).trim(),
					"",
					statusString,
					statusIconPath,
					statusHintText,
					rs.getString(6),
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					"",
					m_env));
	
	}
	
	// Add last group of metric data into hash table
	
	// transfer node detail vector to Activity hashtable
	TreeTableNodeDescriptor[] ttndNodePartition = new TreeTableNodeDescriptor[vNodePartition
																			  .size()];
	// Leaves of the last group, built the same way as inside the loop.
	for (int j = 0; j < vNodePartition.size(); j++) {
		MetricAttribute currObj = (MetricAttribute) vNodePartition.get(j);
		ItemDescriptor[] valueRow = new ItemDescriptor[3];

		// Create the three columns
		// Value
		valueRow[0] = newItemDescriptor(currObj.value);
		// Status
		valueRow[1] = newItemDescriptor(currObj.status, currObj.statusIconPath, currObj.statusHintText);
		// filler column to allow table to extend past the right margin
		valueRow[2] = newItemDescriptor("");
		

		ttndNodePartition[j] = new TreeTableNodeDescriptor(newDescriptorName(), currObj.description, valueRow);
				
		ttndNodePartition[j].setUserObject(actualGroupName);
		ttndNodePartition[j].setLeaf(true);
		ttndNodePartition[j].setImageSrc(getIconForTreeNode(currObj.objectType));
	}


	// place the node row in the node partition vector hashtable
	m_htActivityNodes.put(actualGroupName, ttndNodePartition);
	
	// now it is time to fill the first level of displayed rows (groups)
	m_ttndActivityDataTable = new TreeTableNodeDescriptor[vGroupPartition
															.size()];
	
	// copyInto is skipped for an empty vector; the array then has length 0.
	if (m_ttndActivityDataTable.length > 0) {
		vGroupPartition.copyInto(m_ttndActivityDataTable);
	}
}           // schema 

public ColumnDescriptor[] getSizeLimitsDataTableRowStructure() {
	return m_cdSizeLimitsDataTable;
}

public void setSizeLimitsDataTableSelection(TreeTableNodeDescriptor[] treeNode)
{
	m_ttndSizeLimitsDataTableSelection = treeNode;
}
	
	
public TreeTableNodeDescriptor[] getSizeLimitsDataTableSelection()
{
	return m_ttndSizeLimitsDataTableSelection;
}



/**
 * Does nothing, like the other table setters.
 */
public void setSizeLimitsDataTable(TreeTableNodeDescriptor aTable)
{
}

/**
 * Same lookup rule as the other trees, keyed by top node text.
 */
public TreeTableNodeDescriptor[] getSizeLimitsDataTableChildren(TreeTableNodeDescriptor module)
{
	if(module == null) {
		return m_ttndSizeLimitsDataTable;
	} else if (m_htSizeLimitNodes.containsKey(module.getName())){
		return m_htSizeLimitNodes.get(module.getName());
	} else {
		AcsLogUtil.logInfo("HealthCenter.getSizeLimitsDataTableChildren, node not found: " + module.getName());
		return null;
	}
}


public void setSizeLimitSchemaName(String schemaName)
		throws IllegalUserDataException {
	m_sSizeLimitSchemaName = schemaName;
}

public String getSizeLimitSchemaName() {
	return m_sSizeLimitSchemaName;
}

public void setSizeLimitNumberOfObjects(String numberOfObjects)
		throws IllegalUserDataException {
	m_sSizeLimitNumberOfObjects = numberOfObjects;
}

public String getSizeLimitNumberOfObjects() {
	return m_sSizeLimitNumberOfObjects;
}

public void setSizeLimitObjectName(String objectName) throws IllegalUserDataException {
	m_sSizeLimitObjectName = objectName;
}

public String getSizeLimitObjectName() {
	return m_sSizeLimitObjectName;
}


public void setSizeLimitLastHistoryName(String lastHistoryName)
		throws IllegalUserDataException {
	m_sSizeLimitLastHistoryName = lastHistoryName;
}

public String getSizeLimitLastHistoryName() {
	return m_sSizeLimitLastHistoryName;
}

public void setSizeSettingsGroupSelection(String [] sSettingsGroup)
		throws IllegalUserDataException {
	m_sSizeSettingsGroupSelection = sSettingsGroup;
}

public String [] getSizeSettingsGroupSelection() {
	return m_sSizeSettingsGroupSelection;
}

public String getSizeLimitsCollectionTimestamp() {
	return m_sSizeLimitsCollectionTimestamp;
}

/**
 * Read for every row's classification and for the numbers in the hint texts.
 */
public double getApproachingLimitStatusThresholdSizeLimit() {
	return m_dApproachingLimitStatusThresholdSizeLimit;
}

public void setApproachingLimitStatusThresholdSizeLimit(double percent)
		 {
	m_dApproachingLimitStatusThresholdSizeLimit = percent;
}

public double getCriticalStatusThresholdSizeLimit() {
	return m_dCriticalStatusThresholdSizeLimit;
}

public void setCriticalStatusThresholdSizeLimit(double percent)
		 {
	m_dCriticalStatusThresholdSizeLimit = percent;
}


public SQLIdentifier getSizeLimitLastHistoryNameSchema() {
	return m_sizeLimitLastHistoryNameSchema;
}

	/**
	 * Sets the schema of the last history used for size limits.
	 * @param name the table schema name to save
	 */
	public void setSizeLimitLastHistoryNameSchema(SQLIdentifier name) {
		m_sizeLimitLastHistoryNameSchema = name;
	}

	public SQLIdentifier getSizeLimitLastHistoryNameTable() {
		return m_sizeLimitLastHistoryNameTable;
	}

	/**
	 * Sets the table of the last history used for size limits.
	 * @param name the table name to save
	 */
	public void setSizeLimitLastHistoryNameTable(SQLIdentifier name) {
		m_sizeLimitLastHistoryNameTable = name;
	}

	/**
	 * Call the stored procedure used to retrieve size limits information.
	 *
	 * @param sControlName the control on whose behalf the data is retrieved
	 * @return returnValue boolean return value of whether data was
	 *                     found or not
	 * @exception Exception
	 */
	public boolean retrieveSizeLimitsData(String sControlName) throws Exception {
		//
		// If the filter radio button is selected, this is coming from a filter request.
		// Otherwise it is coming from a compare request.
		//
		ResultSet  queryResults = null;
		// Filter text is converted like the other tabs: the All text becomes %, * becomes %, and
		// quotes are doubled so the name stays inside its literal, e.g. O'B* becomes O''B%.
		String     sCallStatement = null;
		String     sParameterSechemaName = null;
		String     sParameterObjectName = null;

		if (getSizeLimitSchemaName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			sParameterSechemaName = "%"; //$NON-NLS-1$
		}
		else {
			sParameterSechemaName = getSizeLimitSchemaName().replace('*', '%').replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (getSizeLimitObjectName().equals(Utils.mri("ALL_NAMES"))) { //$NON-NLS-1$
			sParameterObjectName = "%"; //$NON-NLS-1$
		}
		else {
			sParameterObjectName = getSizeLimitObjectName().replace('*', '%').replace("'", "''"); //$NON-NLS-1$ //$NON-NLS-2$
		}

		StringBuilder callStatement = new StringBuilder(250);
		callStatement.append ("CALL QSYS2" + m_env.getSeparator() + "HEALTH_SIZE_LIMITS("); //$NON-NLS-1$ //$NON-NLS-2$
		// Filter mode example with schema MY*, all objects and count 10: CALL
		// QSYS2.HEALTH_SIZE_LIMITS(1, 0, 'MY%', '%', 10, NULL, NULL, NULL). History mode passes 1,
		// '%' twice and names the history schema and table.
		if (sControlName.equals("DBF_HealthCenter_SizeLimits_Tab.FilterRadioButton")) { //$NON-NLS-1$
			callStatement.append("1"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("0");  // do not use history data  //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			callStatement.append(sParameterSechemaName);
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append(sParameterObjectName);
			callStatement.append("', "); //$NON-NLS-1$
			callStatement.append(toIntegerLiteral(getSizeLimitNumberOfObjects()));
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(")"); //$NON-NLS-1$
		}
		else {
			callStatement.append("1"); //$NON-NLS-1$
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("1");  // use history data //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			callStatement.append("%");  //$NON-NLS-1$
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append("%");  //$NON-NLS-1$
			callStatement.append("', "); //$NON-NLS-1$
			callStatement.append(toIntegerLiteral(getSizeLimitNumberOfObjects()));
			callStatement.append(", "); //$NON-NLS-1$
			callStatement.append("NULL"); //$NON-NLS-1$
			callStatement.append(", '"); //$NON-NLS-1$
			callStatement.append(getSizeLimitLastHistoryNameSchema().toSqlObjectReference().replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
			callStatement.append("', '");  //$NON-NLS-1$
			callStatement.append(getSizeLimitLastHistoryNameTable().toSqlObjectReference().replace("'", "''")); //$NON-NLS-1$ //$NON-NLS-2$
			callStatement.append("')"); //$NON-NLS-1$
		}
		sCallStatement = callStatement.toString();
		AcsLogUtil.logFine("Health Center Size Limits Call --> " + sCallStatement); //$NON-NLS-1$

		// Reset before the call, so the caption shows no time when nothing comes back.
		m_sSizeLimitsCollectionTimestamp = ""; //$NON-NLS-1$

		// Tree selector 1: empty results and handled SQL errors put a message row in the size
		// tree.
		queryResults = callForResultSet(1, sCallStatement);
		if (queryResults == null) return false;

		boolean returnValue = false;
		if (queryResults.isBeforeFirst()) {
			// Refresh the Size Limits data tree table
			intitializeSizeLimitsTree(queryResults);
			returnValue = true;
		}
		Utils.closeRS(queryResults);
		return returnValue;
	}

	/**
	 * Formats a number of objects as an SQL integer literal.
	 *
	 * @param value the number of objects
	 * @return the integer literal, or NULL if there is no value
	 */
	private static String toIntegerLiteral(Object value) {
		// null gives the SQL keyword NULL; other values are trimmed and parsed as long, so " 25"
		// gives 25 while "10.0" throws NumberFormatException, which the refresh method's catch
		// shows.
		if (value == null) return "NULL"; //$NON-NLS-1$
		return Long.toString(Long.parseLong(value.toString().trim()));
	}

	/**
	 * Converts the result set of the size limits procedure into tree table nodes:
	 * one top level node per limit, with the objects of that limit as its children.
	 *
	 * @param queryResults the ResultSet produced from the stored procedure
	 * @exception Exception
	 */
	private void intitializeSizeLimitsTree(ResultSet queryResults) throws Exception {
		// Groups consecutive rows by limit name plus maximum and builds four-cell leaves: value,
		// percent, status and a filler. Unlike the environmental tree, the top node's text is also
		// its name and the hashtable key.
		m_htSizeLimitNodes.clear();
		m_ttndSizeLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
		String                           currentNodeName    = null;
		String                           sColumnHeading1    = null;
		Vector<TreeTableNodeDescriptor>  nodes              = new Vector<TreeTableNodeDescriptor>();
		Vector<MetricAttribute>          objectMetrics      = new Vector<MetricAttribute>();
		String                           column1Value       = ""; //$NON-NLS-1$
		String                           sSchemaName        = null;
		String                           sObjectLabel       = null;
		String                           sStatusIconPath    = null;
		String                           stat               = ""; //$NON-NLS-1$

		String                           sObjectSizeStr     = ""; //$NON-NLS-1$
		String                           sObjectSize        = ""; //$NON-NLS-1$
		String                           sStatusHintText    = ""; //$NON-NLS-1$

		boolean                         doneFirstPass = true;

		// Retrieving the cell values from the result set
		while(queryResults.next()) {
			sSchemaName    = queryResults.getString(2);
			sObjectSize    = null;
			sObjectSizeStr = ""; //$NON-NLS-1$

			// Column 11 is the maximum; column 12 decides whether maximum and value use
			// generateDisplaySize, for the seven codes listed, or integer grouping in the user's
			// locale.
			if (queryResults.getString(11) != null) {
				sObjectSizeStr = "  ("; //$NON-NLS-1$

				if (queryResults.getString(12).equals("15003")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("15400")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("15401")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16800")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16803")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16804")    //$NON-NLS-1$
						|| queryResults.getString(12).equals("16805")) { //$NON-NLS-1$
					sObjectSizeStr += Utils.generateDisplaySize(queryResults.getBigDecimal(11), 2);
				}
				else {
					sObjectSize = NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(
							queryResults.getBigDecimal(11));
					sObjectSizeStr += sObjectSize;
				}
				sObjectSizeStr += ")"; //$NON-NLS-1$
			}

			// Limit name plus maximum identifies a top node, so two limits with the same name but
			// different maximums get separate nodes.
			currentNodeName = sSchemaName + sObjectSizeStr;

			if (!column1Value.equals(currentNodeName)) {
				// The first row supplies the headings and the collection time; each later change
				// of text closes the previous node.
				if (doneFirstPass) { // Set the column header for the first pass
					doneFirstPass = false;
					m_cdSizeLimitsDataTable = new ColumnDescriptor[4];

					// Timestamp of the data collection
					m_sSizeLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(
							queryResults.getString(1).trim().substring(0,19), 3, 2);

					sColumnHeading1 = Utils.mri("VALUE_COLUMN_HEADING"); //$NON-NLS-1$
					// Value column descriptor
					m_cdSizeLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), sColumnHeading1);
					m_cdSizeLimitsDataTable[0].setDefaultWidth(16);
					m_cdSizeLimitsDataTable[0].setType(1);
					m_cdSizeLimitsDataTable[0].setGroupingUsed(true);
					m_cdSizeLimitsDataTable[0].setHeaderAlignment(2);

					// % of Limit column descriptor
					m_cdSizeLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT")); //$NON-NLS-1$
					m_cdSizeLimitsDataTable[1].setDefaultWidth(16);
					m_cdSizeLimitsDataTable[1].setAlignment(3);
					m_cdSizeLimitsDataTable[1].setHeaderAlignment(2);

					// Health Center Status column descriptor
					m_cdSizeLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS")); //$NON-NLS-1$
					m_cdSizeLimitsDataTable[2].setDefaultWidth(20);
					m_cdSizeLimitsDataTable[2].setAlignment(2);
					m_cdSizeLimitsDataTable[2].setHeaderAlignment(2);

					// Empty trailing column
					m_cdSizeLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), ""); //$NON-NLS-1$
				}
				else {
					//
					// A new top level node starts: store the children of the previous one
					//
					TreeTableNodeDescriptor[] objectNodes = new TreeTableNodeDescriptor[objectMetrics.size()];

					for (int i = 0; i < objectMetrics.size(); i++) {
						MetricAttribute metricsToDisplay = objectMetrics.get(i);

						ItemDescriptor[] items = new ItemDescriptor[4];
						items[0] = newItemDescriptor(metricsToDisplay.value);
						items[1] = newItemDescriptor(metricsToDisplay.percentage);
						items[2] = newItemDescriptor(metricsToDisplay.status
								, metricsToDisplay.statusIconPath
								, metricsToDisplay.statusHintText);
						items[3] = newItemDescriptor(""); //$NON-NLS-1$

						objectNodes[i] = new TreeTableNodeDescriptor(newDescriptorName(),
								metricsToDisplay.description, items);
						objectNodes[i].setUserObject(column1Value);
						objectNodes[i].setLeaf(true);
						objectNodes[i].setImageSrc(getIconForTreeNode(metricsToDisplay.objectType));
					}

					m_htSizeLimitNodes.put(column1Value, objectNodes);
					objectMetrics.clear();
				}

				//
				// Remember the name of the new top level node, used to detect when the next one starts
				//
				column1Value   = currentNodeName;

				// Expandable top level node for the new limit
				TreeTableNodeDescriptor node = new TreeTableNodeDescriptor(currentNodeName, currentNodeName, new ItemDescriptor[] {
						newItemDescriptor("")}); //$NON-NLS-1$
						node.setLeaf(false);

						// The user object of the top level node is the node name
						node.setUserObject(column1Value);

						// Copy previous expand/collapse state.
						if (m_ttndSizeLimitsDataTable != null) {
							// Earlier expand states carry over by matching the top node text.
							node.setExpandRequested(false);
							for (TreeTableNodeDescriptor previous : m_ttndSizeLimitsDataTable) {
								if (previous.getUserObject() != null && previous.getUserObject().equals(column1Value)) {
									node.setExpandRequested(previous.isExpandRequested()); // copy across
								}
							}
						}

						// Adding the new node to the previously defined list of nodes
						nodes.add(node);
			}

			// Schema and object come from columns 5 and 6; unparsable names fall back to the raw
			// texts joined with the separator.
			try {
				SQLIdentifier  schema  = NameFactory.createSQLIdentifier(queryResults.getString(5),NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				SQLIdentifier  object  = NameFactory.createSQLIdentifier(queryResults.getString(6),NameOrigin.HEALTH_CENTER.TABLE_NAME);
				sObjectLabel = NameTools.formatObjectNameForDisplay(object, schema, m_env);
			} catch (Exception e) {
				sObjectLabel =  queryResults.getString(5).trim() + m_env.getSeparator() + queryResults.getString(6);
			}

			if (queryResults.getString(7).equals("PACKAGE")) {      //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("SQL_PACKAGE")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("PROGRAM")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("PROGRAM")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("SERVICE PROGRAM")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("SERVICE_PROGRAM")); //$NON-NLS-1$ //$NON-NLS-2$
			} else if (queryResults.getString(7).equals("MODULE")) { //$NON-NLS-1$
				sObjectLabel = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERIC"), sObjectLabel, Utils.mri("MODULE")); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				sObjectLabel += (queryResults.getString(10) == null ? "" :  "  (" + queryResults.getString(10).trim() + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}

			sStatusIconPath = null;


			// Column 4 is the percent; classification uses the size thresholds as on the other
			// limit tabs, e.g. 94.99 is approaching and 95 critical with the defaults.
			if (queryResults.getDouble(4) < getApproachingLimitStatusThresholdSizeLimit()) {  // Normal status
				stat = Utils.mri("HEALTH_CENTER_STATUS_NORMAL"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_normal1_16.gif"; //$NON-NLS-1$
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getApproachingLimitStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			} else if (queryResults.getDouble(4) >= getCriticalStatusThresholdSizeLimit()) {  // Critical status
				stat = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_error3_16.gif"; //$NON-NLS-1$
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getCriticalStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			} else {   // Warning status
				stat = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT"); //$NON-NLS-1$
				sStatusIconPath = "mrm_resources/icons/status_warning2_16.gif"; //$NON-NLS-1$
				sStatusHintText = !sObjectSizeStr.equals("") //$NON-NLS-1$
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"), //$NON-NLS-1$
								m_percentageFormatter.format(getApproachingLimitStatusThresholdSizeLimit()),
								m_percentageFormatter.format(getCriticalStatusThresholdSizeLimit()))
						: Utils.mri("NO_MAXIMUM"); //$NON-NLS-1$
			}

			if (queryResults.getString(12).equals("15003")  //$NON-NLS-1$
					|| queryResults.getString(12).equals("15400")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("15401")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16800")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16803")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16804")    //$NON-NLS-1$
					|| queryResults.getString(12).equals("16805")) { //$NON-NLS-1$
				sObjectSize = Utils.generateDisplaySize(queryResults.getBigDecimal(3), 2);
			}
			else {
				sObjectSize = queryResults.getString(3).trim();
			}

			// The percent cell shows NO_MAXIMUM when column 4 is null; column 7 is kept as the
			// object type for the icon.
			objectMetrics.add(new MetricAttribute(sObjectLabel, // Name
					sObjectSize,                                // value
					(queryResults.getString(4) == null ? Utils.mri("NO_MAXIMUM") : m_percentageFormatter.format(queryResults.getBigDecimal(4))),  // percentage    //$NON-NLS-1$
					stat,                                       // status
					sStatusIconPath,                            // status icon path
					sStatusHintText,                            // status hint text
					queryResults.getString(7),                  // object type
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					"", //$NON-NLS-1$
					m_env));       // Environment information
		}

		//
		// Store the children of the last top level node
		//
		TreeTableNodeDescriptor[] objectNodes = new TreeTableNodeDescriptor[objectMetrics.size()];

		for (int i = 0; i < objectMetrics.size(); i++) {
			MetricAttribute metricsToDisplay = objectMetrics.get(i);

			ItemDescriptor[] items = new ItemDescriptor[4];
			items[0] = newItemDescriptor(metricsToDisplay.value);
			items[1] = newItemDescriptor(metricsToDisplay.percentage);
			items[2] = newItemDescriptor(metricsToDisplay.status
					, metricsToDisplay.statusIconPath
					, metricsToDisplay.statusHintText);
			items[3] = newItemDescriptor(""); //$NON-NLS-1$

			objectNodes[i] = new TreeTableNodeDescriptor(newDescriptorName(),
					metricsToDisplay.description, items);
			// currentNodeName still holds the last row's key, the same text as column1Value here.
			objectNodes[i].setUserObject(currentNodeName);
			objectNodes[i].setLeaf(true);
			objectNodes[i].setImageSrc(getIconForTreeNode(metricsToDisplay.objectType));
		}

		// Keeping the last one
		m_htSizeLimitNodes.put(currentNodeName, objectNodes);

		m_ttndSizeLimitsDataTable = new TreeTableNodeDescriptor[nodes.size()];

		if (m_ttndSizeLimitsDataTable.length > 0)
		{
			// Copy the node descriptors from the vector into an array
			nodes.copyInto(m_ttndSizeLimitsDataTable);
		}
	}

	// ******** Design limits **********
	/**
	 * This method returns the table column descriptors
	 *
	 * @return ColumnDescriptor[] an object that describes the table
	 */
	public ColumnDescriptor[] getDesignLimitsDataTableRowStructure() {
		return m_cdDesignLimitsDataTable;
	}

	/**
	 * Set the design limits tree table selected nodes
	 *
	 * @param nodes the selected nodes
	 */
	public void setDesignLimitsDataTableSelection(TreeTableNodeDescriptor[] nodes) {
		m_ttndDesignLimitsDataTableSelection = nodes;
	}

	/**
	 * Get the design limits tree table selected nodes
	 *
	 * @return ttndDesignLimitsDataTableSelection the selected nodes
	 */
	public TreeTableNodeDescriptor[] getDesignLimitsDataTableSelection() {
		return m_ttndDesignLimitsDataTableSelection;
	}

	/**
	 * Does nothing; the table content is not set from the user interface.
	 *
	 * @param nodes the node descriptors
	 */
	public void setDesignLimitsDataTable(TreeTableNodeDescriptor nodes) {
	}


	/**
	 * This is called when a tree table node is expanded.
	 *
	 * @param node parent node (may be null indicating a root node
	 * @return ttnd child descriptors
	 */
	public TreeTableNodeDescriptor[] getDesignLimitsDataTableChildren(TreeTableNodeDescriptor node) {
		// null gives the top nodes; a top node's text finds its leaves; an unknown name is logged
		// and answered with null.
		if (node == null) return m_ttndDesignLimitsDataTable;
		if (m_htDesignLimitNodes.containsKey(node.getName())) {
			return m_htDesignLimitNodes.get(node.getName());
		} else {
			AcsLogUtil.logInfo("HealthCenter.getDesignLimitsDataTableChildren, node not found: " + node.getName()); //$NON-NLS-1$
			return null;
		}
	}

	/**
	 * Sets the schema name filter for design limits.
	 *
	 * @param sDesignLimitSchemaName the schema name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitSchemaName(String sDesignLimitSchemaName) throws IllegalUserDataException {
		m_sDesignLimitSchemaName = sDesignLimitSchemaName;
	}

	/**
	 * Gets the schema name filter for design limits.
	 *
	 * @return String m_sDesignLimitSchemaName the schema name
	 */
	public String getDesignLimitSchemaName() {
		return m_sDesignLimitSchemaName;
	}

	/**
	 * Sets the number of objects for design limits.
	 *
	 * @param sDesignLimitNumberOfObjects the number of objects
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitNumberOfObjects(String sDesignLimitNumberOfObjects) throws IllegalUserDataException {
		m_sDesignLimitNumberOfObjects = sDesignLimitNumberOfObjects;
	}

	/**
	 * Gets the number of objects for design limits.
	 *
	 * @return String m_sDesignLimitNumberOfObjects the number of objects
	 */
	public String getDesignLimitNumberOfObjects() {
		return m_sDesignLimitNumberOfObjects;
	}

	/**
	 * Sets the object name filter for design limits.
	 *
	 * @param sDesignLimitObjectName the object name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitObjectName(String sDesignLimitObjectName) throws IllegalUserDataException {
		m_sDesignLimitObjectName = sDesignLimitObjectName;
	}

	/**
	 * Gets the object name filter for design limits.
	 *
	 * @return String m_sDesignLimitObjectName the object name
	 */
	public String getDesignLimitObjectName() {
		return m_sDesignLimitObjectName;
	}

	/**
	 * Sets the name of the last history for design limits.
	 *
	 * @param sDesignLimitLastHistoryName the history name
	 * @exception IllegalUserDataException
	 */
	public void setDesignLimitLastHistoryName(String sDesignLimitLastHistoryName) throws IllegalUserDataException {
		m_sDesignLimitLastHistoryName = sDesignLimitLastHistoryName;
	}

	/**
	 * Gets the name of the last history for design limits.
	 *
	 * @return String m_sDesignLimitLastHistoryName the history name
	 */
	public String getDesignLimitLastHistoryName() {
		return m_sDesignLimitLastHistoryName;
	}

	/**
	 * Set the current group selection for design settings
	 *
	 * @param values the values array that indicate their selection
	 * @exception IllegalUserDataException
	 */
	public void setDesignSettingsGroupSelection(String[] values) throws IllegalUserDataException {
		m_sDesignSettingsGroupSelection = values;
	}

	/**
	 * Get the group selection for design settings
	 *
	 * @return String[] the values the user has selected
	 */
	public String[] getDesignSettingsGroupSelection() {
		return m_sDesignSettingsGroupSelection;
	}

	/**
	 * Gets the collection timestamp of the design limits data.
	 *
	 * @return String the timestamp for display
	 */
	public String getDesignLimitsCollectionTimestamp() {
		return m_sDesignLimitsCollectionTimestamp;
	}

	/**
	 * Percent thresholds for classifying design limit rows.
	 */
	public double getApproachingLimitStatusThresholdDesignLimit() {
		return m_dApproachingLimitStatusThresholdDesignLimit;
	}

	public void setApproachingLimitStatusThresholdDesignLimit(double dApproachingLimitStatusThresholdDesignLimit) {
		this.m_dApproachingLimitStatusThresholdDesignLimit = dApproachingLimitStatusThresholdDesignLimit;
	}

	public double getCriticalStatusThresholdDesignLimit() {
		return m_dCriticalStatusThresholdDesignLimit;
	}

	public void setCriticalStatusThresholdDesignLimit(double dCriticalStatusThresholdDesignLimit) {
		this.m_dCriticalStatusThresholdDesignLimit = dCriticalStatusThresholdDesignLimit;
	}

	public SQLIdentifier getDesignLimitLastHistoryNameSchema() {
		return m_designLimitLastHistoryNameSchema;
	}

	/**
	 * Sets the schema of the last history used for design limits.
	 * @param name the table schema name to save
	 */
	public void setDesignLimitLastHistoryNameSchema(SQLIdentifier name) {
		m_designLimitLastHistoryNameSchema = name;
	}

	/**
	 * @return the table of the last history for design limits
	 */
	public SQLIdentifier getDesignLimitLastHistoryNameTable() {
		return m_designLimitLastHistoryNameTable;
	}

	/**
	 * Sets the table of the last history used for design limits.
	 * @param name the table name to save
	 */
	public void setDesignLimitLastHistoryNameTable(SQLIdentifier name) {
		m_designLimitLastHistoryNameTable = name;
	}

	/**
	 * Retrieve design limit data and process it for display.
	 */
	public boolean retrieveDesignLimitData(String sourceName) throws Exception {
		// Same argument shapes as the size limits call, except that the count is appended as
		// stored text without parsing.
		String sSchemaWhereParm = null;
		String sObjectWhereParm = null;
		// Convert to '%'
		if (getDesignLimitSchemaName().equals(Utils.mri("ALL_NAMES"))) {
			sSchemaWhereParm = "%";
		} else {
			sSchemaWhereParm = getDesignLimitSchemaName().replace('*', '%').replace("'", "''");
		}
		// Convert to '%'
		if (getDesignLimitObjectName().equals(Utils.mri("ALL_NAMES"))) {
			sObjectWhereParm = "%";
		} else {
			sObjectWhereParm = getDesignLimitObjectName().replace('*', '%').replace("'", "''");
		}
		// Get the call string based on which panel user is on
		StringBuilder sbSqlCallString = new StringBuilder(250);
		sbSqlCallString.append("CALL QSYS2" + m_env.getSeparator() + "HEALTH_DESIGN_LIMITS(");

		// Filter mode passes 0 and the converted patterns; history mode passes 1, '%' twice and
		// the history schema and table references.
		if (sourceName.equals("DBF_HealthCenter_DesignLimits_Tab.FilterRadioButton")) {
			sbSqlCallString.append("1");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("0");
			sbSqlCallString.append(", '");
			sbSqlCallString.append(sSchemaWhereParm);
			sbSqlCallString.append("', '");
			sbSqlCallString.append(sObjectWhereParm);
			sbSqlCallString.append("', ");
			sbSqlCallString.append(getDesignLimitNumberOfObjects());
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(")");
		} else {
			sbSqlCallString.append("1");
			sbSqlCallString.append(", ");
			sbSqlCallString.append("1");
			sbSqlCallString.append(", '");
			sbSqlCallString.append("%");
			sbSqlCallString.append("', '");
			sbSqlCallString.append("%");
			sbSqlCallString.append("', ");
			sbSqlCallString.append(getDesignLimitNumberOfObjects());
			sbSqlCallString.append(", ");
			sbSqlCallString.append("NULL");
			sbSqlCallString.append(", '");
			sbSqlCallString.append(getDesignLimitLastHistoryNameSchema().toSqlObjectReference());
			sbSqlCallString.append("', '");
			sbSqlCallString.append(getDesignLimitLastHistoryNameTable().toSqlObjectReference());
			sbSqlCallString.append("')");
		}

		AcsLogUtil.logFine("Health Center Design Limits Call --> " + sbSqlCallString.toString());
		// Reset before the call so nothing stale shows in the caption.
		m_sDesignLimitsCollectionTimestamp = "";
		// Do the data retrieval and if no rows with data returned, then return false
		ResultSet rsDesignLimitsData = callForResultSet(2, sbSqlCallString.toString());

		if (rsDesignLimitsData == null) {
			return false;
		}

		boolean bDataReturned = false;

		if (rsDesignLimitsData.isBeforeFirst()) {
			intitializeDesignLimitsTree(rsDesignLimitsData);
			bDataReturned = true;
		}

		Utils.closeRS(rsDesignLimitsData);
		return bDataReturned;
	}

	/**
	 * Groups consecutive rows by metric name plus maximum, like the size tree, and builds
	 * four-cell leaves under each top node; the top node text is name, user object and hashtable
	 * key.
	 */
	private void intitializeDesignLimitsTree(final ResultSet rsDesignLimitsData) throws Exception {
		m_htDesignLimitNodes.clear();
		m_ttndDesignLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
		String sLastMetricTypeKey = null;
		Vector<TreeTableNodeDescriptor> vLevelOne = new Vector<TreeTableNodeDescriptor>();
		Vector<MetricAttribute> vLevelTwo = new Vector<MetricAttribute>();
		String sLastMetricTypeName = "";
		String sObjectName = null;
		String sMetricTypeName = null;
		boolean bFirstTime = true;

		// For each row of data retrieved
		while (rsDesignLimitsData.next()) {
			// Build metric type name
			String sMetricTypeNameNoObjectSize = rsDesignLimitsData.getString(2);
			// The maximum in column 11 is appended in parentheses; codes 15101, 15102, 15501 and
			// 15302 in column 12 select generateDisplaySize, others integer grouping in the user's
			// locale.
			String sObjectSize = rsDesignLimitsData.getString(11) != null
					? "  (" + (rsDesignLimitsData.getString(12).equals("15101")
							|| rsDesignLimitsData.getString(12).equals("15102")
							|| rsDesignLimitsData.getString(12).equals("15501")
							|| rsDesignLimitsData.getString(12).equals("15302")
							? Utils.generateDisplaySize(rsDesignLimitsData.getBigDecimal(11), 2) : java.text.NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale())
									.format(rsDesignLimitsData.getBigDecimal(11)))
					+ ")" : "";
			sMetricTypeName = sMetricTypeNameNoObjectSize + sObjectSize;

			// If this metric name does not match last metric name, then build another parent metric type entry
			if (!sLastMetricTypeName.equals(sMetricTypeName)) {
				if(bFirstTime) { // build the columns once
					m_cdDesignLimitsDataTable = new ColumnDescriptor[4];
					// Collection time from the first row, cut to 19 characters and formatted with
					// DateFormat.SHORT and MEDIUM.
					m_sDesignLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(rsDesignLimitsData.getString(1).trim().substring(0, 19),
							DateFormat.SHORT, DateFormat.MEDIUM);
					m_cdDesignLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING"));
					m_cdDesignLimitsDataTable[0].setDefaultWidth(16);
					m_cdDesignLimitsDataTable[0].setType(1);
					m_cdDesignLimitsDataTable[0].setGroupingUsed(true);
					m_cdDesignLimitsDataTable[0].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT"));
					m_cdDesignLimitsDataTable[1].setDefaultWidth(16);
					m_cdDesignLimitsDataTable[1].setAlignment(3);
					m_cdDesignLimitsDataTable[1].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS"));
					m_cdDesignLimitsDataTable[2].setAlignment(2);
					m_cdDesignLimitsDataTable[2].setDefaultWidth(20);
					m_cdDesignLimitsDataTable[2].setHeaderAlignment(2);
					m_cdDesignLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), "");
					// next loop, it's no longer first
					bFirstTime = false;
				} else {
					// Put all data for previous metric name into a hashtable
					TreeTableNodeDescriptor[] ttndLevelTwo = new TreeTableNodeDescriptor[vLevelTwo.size()];
					for (int i = 0; i < vLevelTwo.size(); i++) {
						MetricAttribute ma = vLevelTwo.get(i);
						ItemDescriptor[] lLevelTwoItems = new ItemDescriptor[4];
						lLevelTwoItems[0] = newItemDescriptor(ma.value);
						lLevelTwoItems[1] = newItemDescriptor(ma.percentage);
						lLevelTwoItems[2] = newItemDescriptor(ma.status, ma.statusIconPath, ma.statusHintText);
						lLevelTwoItems[3] = newItemDescriptor("");
						ttndLevelTwo[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, lLevelTwoItems);
						ttndLevelTwo[i].setUserObject(sLastMetricTypeKey);
						ttndLevelTwo[i].setLeaf(true);
						ttndLevelTwo[i].setImageSrc(HealthCenter.getIconForTreeNode(ma.objectType));
					}
					m_htDesignLimitNodes.put(sLastMetricTypeKey, ttndLevelTwo);
					vLevelTwo.clear();
				}

				sLastMetricTypeName = sMetricTypeName;
				sLastMetricTypeKey = sMetricTypeName;
				// Build the level 1 if new name differs from old
				TreeTableNodeDescriptor ttndLevelOne = new TreeTableNodeDescriptor(sLastMetricTypeKey, sLastMetricTypeKey, new ItemDescriptor[] { newItemDescriptor("") });
				ttndLevelOne.setLeaf(false);
				ttndLevelOne.setUserObject(sLastMetricTypeKey);
				//Check if old expandRequested set
				if(m_ttndDesignLimitsDataTable != null) {
					ttndLevelOne.setExpandRequested(false); //default value
					for(TreeTableNodeDescriptor tn : m_ttndDesignLimitsDataTable) { //Root Node
						if(tn.getUserObject() != null && tn.getUserObject().equals(sLastMetricTypeKey)) {
							ttndLevelOne.setExpandRequested(tn.isExpandRequested());
						}
					}
				}
				vLevelOne.add(ttndLevelOne);
			}

			// Build object name
			String sObjectNameNoSize = "";
			try {
				SQLIdentifier schemaName = NameFactory.createSQLIdentifier(rsDesignLimitsData.getString(5), NameOrigin.HEALTH_CENTER.TABLE_SCHEMA);
				sObjectNameNoSize = NameTools.formatObjectNameForDisplay(NameFactory.createSQLIdentifier(rsDesignLimitsData.getString(6), NameOrigin.HEALTH_CENTER.TABLE_NAME), schemaName, m_env);
			} catch (Exception e) {
				sObjectNameNoSize = rsDesignLimitsData.getString(5).trim() + m_env.getSeparator() + rsDesignLimitsData.getString(6);
			}
			// Column 10, when present, is appended in parentheses after the qualified name.
			sObjectName = sObjectNameNoSize + (rsDesignLimitsData.getString(10) == null ? "" : "  (" + rsDesignLimitsData.getString(10).trim() + ")");
			// Build status, hint, and icon
			String sStatus = null;
			String sHintText = null;
			String sIconPath = null;

			// Status from column 4, the percent, against the design thresholds: below approaching
			// is normal, at or above critical is critical, else approaching.
			if (rsDesignLimitsData.getDouble(4) < getApproachingLimitStatusThresholdDesignLimit()) {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
				sIconPath = "mrm_resources/icons/status_normal1_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getApproachingLimitStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			} else if (rsDesignLimitsData.getDouble(4) >= getCriticalStatusThresholdDesignLimit()) {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
				sIconPath = "mrm_resources/icons/status_error3_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"), m_percentageFormatter.format(getCriticalStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			} else {
				sStatus = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
				sIconPath = "mrm_resources/icons/status_warning2_16.gif";
				sHintText = !sObjectSize.equals("")
						? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
								m_percentageFormatter.format(getApproachingLimitStatusThresholdDesignLimit()), m_percentageFormatter.format(getCriticalStatusThresholdDesignLimit()))
						: Utils.mri("NO_MAXIMUM");
			}

			String sValue = null;
			// The same four codes switch the value in column 3 to size formatting.
			if (rsDesignLimitsData.getString(12).equals("15101") || rsDesignLimitsData.getString(12).equals("15102")
					|| rsDesignLimitsData.getString(12).equals("15501") || rsDesignLimitsData.getString(12).equals("15302")) {
				sValue = Utils.generateDisplaySize(rsDesignLimitsData.getBigDecimal(3), 2);
			} else {
				sValue = rsDesignLimitsData.getString(3).trim();
			}

			// Add the object's row to the list for the current metric type
			vLevelTwo.add(new MetricAttribute(sObjectName, sValue, (rsDesignLimitsData.getString(4) == null ? Utils.mri("NO_MAXIMUM") : m_percentageFormatter.format(rsDesignLimitsData
					.getBigDecimal(4))), sStatus, sIconPath, sHintText, (rsDesignLimitsData.getString(7) == null ? "" : rsDesignLimitsData.getString(7)),
					"", "", "", "", "","","","", "", "", m_env));
		}

		// Store the data for the last metric name in the hashtable
		TreeTableNodeDescriptor[] ttndLevelTwo = new TreeTableNodeDescriptor[vLevelTwo.size()];

		for (int i = 0; i < vLevelTwo.size(); i++) {
			MetricAttribute ma = vLevelTwo.get(i);
			ItemDescriptor[] lLevelTwoItems = new ItemDescriptor[4];
			lLevelTwoItems[0] = newItemDescriptor(ma.value);
			lLevelTwoItems[1] = newItemDescriptor(ma.percentage);
			lLevelTwoItems[2] = newItemDescriptor(ma.status, ma.statusIconPath, ma.statusHintText);
			lLevelTwoItems[3] = newItemDescriptor("");
			ttndLevelTwo[i] = new TreeTableNodeDescriptor(newDescriptorName(), ma.description, lLevelTwoItems);
			ttndLevelTwo[i].setUserObject(sLastMetricTypeKey);
			ttndLevelTwo[i].setLeaf(true);
			ttndLevelTwo[i].setImageSrc(HealthCenter.getIconForTreeNode(ma.objectType));
		}

		// The last group's leaves are stored after the loop.
		m_htDesignLimitNodes.put(sLastMetricTypeKey, ttndLevelTwo);
		m_ttndDesignLimitsDataTable = new TreeTableNodeDescriptor[vLevelOne.size()];

		if (m_ttndDesignLimitsDataTable.length > 0) {
			vLevelOne.copyInto(m_ttndDesignLimitsDataTable);
		}
	}

	/**
	 * Gets the m_cdSystemLimitsDataTable property (ColumnDescriptor[]) value.
	 * 
	 * @return The m_cdSystemLimitsDataTable property value.
	 */
	public ColumnDescriptor[] getSystemLimitsDataTableRowStructure() {
		return m_cdSystemLimitsDataTable;
	}

	/**
	 * Sets the m_ttndSystemLimitsDataTableSelection property (TreeTableNodeDescriptor[]) value.
	 * 
	 * @param value
	 *            The value for the m_ttndSystemLimitsDataTableSelection property.
	 * @see #getSystemLimitsDataTableSelection
	 */
	public void setSystemLimitsDataTableSelection(final TreeTableNodeDescriptor[] value) {
		m_ttndSystemLimitsDataTableSelection = value;
	}

	/**
	 * Gets the m_ttndSystemLimitsDataTableSelection property (TreeTableNodeDescriptor[]) value.
	 * 
	 * @return The m_ttndSystemLimitsDataTableSelection property value.
	 * @see #setSystemLimitsDataTableSelection
	 */
	public TreeTableNodeDescriptor[] getSystemLimitsDataTableSelection() {
		return m_ttndSystemLimitsDataTableSelection;
	}

	/**
	 * This is a dummy Setter method. We do not do anything here since any initial root tree data is in the
	 * m_ttndSystemLimitsDataTable instance variable.
	 * 
	 * @param node no-use
	 */
	public void setSystemLimitsDataTable(final TreeTableNodeDescriptor node) {
	}

	/**
	 * Returns data for populating subtrees when expanding nodes. The data in the children is assumed to
	 * be for the node (including possibly the root node) identified by the name. The data must by an array of TreeTableNodeDescriptor objects
	 * representing the table data for the specified node.
	 */
	public TreeTableNodeDescriptor[] getSystemLimitsDataTableChildren(final TreeTableNodeDescriptor node) {
		// Same lookup rule; keys are generated category descriptor names.
		if (node == null) {
			// root of the tree
			return m_ttndSystemLimitsDataTable;
		}
		// this gets the children cached under the node's name.
		if (m_htSystemLimitsNodes.containsKey(node.getName())) {
			return m_htSystemLimitsNodes.get(node.getName());
		}
		// something went wrong, better log something
		AcsLogUtil.logInfo("HealthCenter.getSystemLimitsDataTableChildren, node not found: " + node.getName());
		return null;
	}

	/**
	 * Returns the live hashtable, which processSystemLimitsSelection walks.
	 */
	public Hashtable<String, TreeTableNodeDescriptor[]> getSystemLimitsNodes() {
		return m_htSystemLimitsNodes;
	}

	public void setSystemLimitsSchemaName(String sSystemLimitsSchemaName) throws IllegalUserDataException {
		m_sSystemLimitsSchemaName = sSystemLimitsSchemaName;
	}

	public String getSystemLimitsSchemaName() {
		return m_sSystemLimitsSchemaName;
	}

	public void setSystemLimitsNumberOfObjects(String sSystemLimitsNumberOfObjects) throws IllegalUserDataException {
		m_sSystemLimitsNumberOfObjects = sSystemLimitsNumberOfObjects;
	}

	public String getSystemLimitsNumberOfObjects() {
		return m_sSystemLimitsNumberOfObjects;
	}

	/**
	 * Does nothing: the shown text is derived from the date filter fields.
	 */
	public void setSystemLimitsDateRecorded(String sSystemLimitsDateRecorded) {
		// N/A
	}

	/**
	 * Code 1 gives BEFORE_DATE with the before date, 2 AFTER_DATE with the after date, 3
	 * BETWEEN_DATES with the after date first and the before date second, and any other code the
	 * ANY text; dates use the MEDIUM date style of the user's locale.
	 */
	public String getSystemLimitsDateRecorded() {
		final DateFormat sdfder = DateFormat.getDateInstance(DateFormat.MEDIUM, AcsEnvironment.getEnvironment().getLocale());
		switch (m_systemLimitDateFiltering) {
			case 1:
				return MessageFormat.format(Utils.mri("BEFORE_DATE"), sdfder.format(m_systemLimitRecordedBeforeDate.getTime()));
			case 2:
				return MessageFormat.format(Utils.mri("AFTER_DATE"), sdfder.format(m_systemLimitRecordedAfterDate.getTime()));
			case 3:
				return MessageFormat.format(Utils.mri("BETWEEN_DATES"), sdfder.format(m_systemLimitRecordedBetweenAfterDate.getTime()),
						sdfder.format(m_systemLimitRecordedBetweenBeforeDate.getTime()));
		}
		return Utils.mri("ANY");
	}

	public void setSystemLimitsLastHistoryName(String sSystemLimitsLastHistoryName) throws IllegalUserDataException {
		m_sSystemLimitsLastHistoryName = sSystemLimitsLastHistoryName;
	}

	public String getSystemLimitsLastHistoryName() {
		return m_sSystemLimitsLastHistoryName;
	}

	public void setSystemLimitsSettingsGroupSelection(String[] value) throws IllegalUserDataException {
		m_sSystemLimitsSettingsGroupSelection = value;
	}

	public String[] getSystemLimitsSettingsGroupSelection() {
		return m_sSystemLimitsSettingsGroupSelection;
	}

	public SQLIdentifier getSystemLimitsLastHistoryNameSchema() {
		return m_systemLimitsLastHistoryNameSchema;
	}

	public void setSystemLimitsLastHistoryNameSchema(SQLIdentifier value) {
		m_systemLimitsLastHistoryNameSchema = value;
	}

	public SQLIdentifier getSystemLimitsLastHistoryNameTable() {
		return m_systemLimitsLastHistoryNameTable;
	}

	public void setSystemLimitsLastHistoryNameTable(SQLIdentifier value) {
		m_systemLimitsLastHistoryNameTable = value;
	}

	/**
	 * Code 0 to 3; set by retrievePreferences and by the preferences commit listener.
	 */
	public void setSystemLimitDateFiltering(int value) {
		m_systemLimitDateFiltering = value;
	}

	public int getSystemLimitDateFiltering() {
		return m_systemLimitDateFiltering;
	}

	public void setSystemLimitRecordedBeforeDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBeforeDate = value;
	}

	public Calendar getSystemLimitRecordedBeforeDate() {
		return m_systemLimitRecordedBeforeDate;
	}

	public void setSystemLimitRecordedAfterDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedAfterDate = value;
	}

	public Calendar getSystemLimitRecordedAfterDate() {
		return m_systemLimitRecordedAfterDate;
	}

	public void setSystemLimitRecordedBetweenAfterDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBetweenAfterDate = value;
	}

	public Calendar getSystemLimitRecordedBetweenAfterDate() {
		return m_systemLimitRecordedBetweenAfterDate;
	}

	public void setSystemLimitRecordedBetweenBeforeDate(Calendar value) throws IllegalUserDataException {
		m_systemLimitRecordedBetweenBeforeDate = value;
	}

	public Calendar getSystemLimitRecordedBetweenBeforeDate() {
		return m_systemLimitRecordedBetweenBeforeDate;
	}

	public String getSystemLimitsCollectionTimestamp() {
		return m_sSystemLimitsCollectionTimestamp;
	}

	/**
	 * Percent thresholds for classifying system limit rows.
	 */
	public double getApproachingLimitStatusThresholdSystemLimits() {
		return m_dApproachingLimitStatusThresholdSystemLimits;
	}

	public void setApproachingLimitStatusThresholdSystemLimits(double d) {
		m_dApproachingLimitStatusThresholdSystemLimits = d;
	}

	public double getCriticalStatusThresholdSystemLimits() {
		return m_dCriticalStatusThresholdSystemLimits;
	}

	public void setCriticalStatusThresholdSystemLimits(double d) {
		m_dCriticalStatusThresholdSystemLimits = d;
	}

    /**
     * Queries QSYS2 SYSLIMITS directly instead of calling a procedure. The inner select numbers
     * the rows of each limit category and ID from the newest change down, the outer select keeps
     * the first N, and CASE expressions turn type and category codes into translated labels;
     * optional WHERE parts filter by system schema and change time.
     */
    public boolean retrieveSystemLimitsData(String monitorId ) throws Exception
    {
        StringBuilder sb = new StringBuilder(250);

        sb.append("SELECT ");
        sb.append("CASE LIMIT_TYPE ");
        sb.append("WHEN 'OBJECT' THEN '");
        // Each translated label goes through formatLiteralValueForCommand before it is placed
        // between the quotes.
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_OBJECT_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'JOB' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_JOB_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SYSTEM' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SYSTEM_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'ASP' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_ASP_LIMITS")));
        sb.append("' ");
        sb.append("ELSE '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("UNKNOWN")));
        sb.append("' END CASE, ");
        sb.append("CASE LIMIT_CATEGORY ");
        sb.append("WHEN 'DATABASE' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_DATABASE_AND_SQL_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'JOURNAL' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_JOURNAL_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SECURITY' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SECURITY_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'MISCELLANEOUS' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_MISCELLANEOUS_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'WORK MANAGEMENT' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_WORK_MANAGEMENT_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'FILE SYSTEM' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_FILE_SYSTEM_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'SAVE RESTORE' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_SAVE_AND_RESTORE_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'CLUSTER' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_CLUSTER_LIMITS")));
        sb.append("' ");
        sb.append("WHEN 'COMMUNICATIONS' THEN '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("HEALTH_CENTER_COMMUNICATIONS_LIMITS")));
        sb.append("' ");
        sb.append("ELSE '");
        sb.append(Utils.formatLiteralValueForCommand(Utils.mri("UNKNOWN")));
        sb.append("' END CASE, ");
        // Outer column order is what intitializeSystemLimitsTree reads: 1 type label, 2 category
        // label, 3 comments, 4 limit ID, 5 maximum, 6 current value, 7 last change, 8 job, 9 user,
        // 10 system schema, 11 object, 12 member, 13 object type, 14 ASP, 15 active job status, 16
        // current timestamp, 17 percent.
        sb.append("COMMENTS, LIMIT_ID, MAXIMUM_VALUE, CURRENT_VALUE, ");
        sb.append("LAST_CHANGE_TIMESTAMP, JOB_NAME, USER_NAME, SYSTEM_SCHEMA_NAME, ");
        sb.append("SYSTEM_OBJECT_NAME, SYSTEM_TABLE_MEMBER, OBJECT_TYPE, ASP_NUMBER, ACTIVE_JOB_STATUS, ");
        sb.append("CURRENT_TIMESTAMP, PERCENT_OF_LIMIT ");
        sb.append("FROM ");
        sb.append("(SELECT LIMIT_TYPE, LIMIT_CATEGORY, COMMENTS, ");
        sb.append("LIMIT_ID, MAXIMUM_VALUE, CURRENT_VALUE, ");
        // The percent is computed on the server as DECIMAL(5, 2): a current value of 450 against a
        // maximum of 500 gives 90.00.
        sb.append("DECIMAL(CURRENT_VALUE / MAXIMUM_VALUE * 100, 5, 2) AS PERCENT_OF_LIMIT, ");
        sb.append("LAST_CHANGE_TIMESTAMP, JOB_NAME, USER_NAME, ");
        sb.append("SYSTEM_SCHEMA_NAME, SYSTEM_OBJECT_NAME, SYSTEM_TABLE_MEMBER, OBJECT_TYPE, ASP_NUMBER, ");
        // ROW_NUMBER restarts for each category and limit ID and counts from the most recent
        // change, so rank 1 is the newest row of each limit.
        sb.append("ACTIVE_JOB_STATUS, CURRENT_TIMESTAMP, ROW_NUMBER() OVER (PARTITION BY LIMIT_CATEGORY, ");
        sb.append("LIMIT_ID ORDER BY LAST_CHANGE_TIMESTAMP DESC) AS TOP_N_LIMITS ");
        sb.append("FROM QSYS2" + m_env.getSeparator() + "SYSLIMITS ");

        StringBuilder sbWhere = new StringBuilder();

        // If a schema name's search criteria are indicated, then filter the results to include
        // only limits recorded for objects in the indicated schemas.
        String sObjectSchemaName = getSystemLimitsSchemaName();

        // The schema condition applies only when the field is not the All text. The text is tried
        // as a system name and as an SQL name, both allowing wildcards, and a form that fails to
        // parse is skipped; if neither parses, no schema condition is added.
        if (!sObjectSchemaName.equals(Utils.mri("ALL_NAMES")))
        {
            SystemIdentifier systemSchemaName = null;
            SQLIdentifier sqlSchemaName = null;

            try
            {
                systemSchemaName = NameFactory.createSystemIdentifier(sObjectSchemaName, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD);
            }
            catch (NameException namex)
                      {
                          // Ignore invalid names
                      }

            try
            {
                sqlSchemaName = NameFactory.createSQLIdentifier(sObjectSchemaName , NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
            }
            catch (NameException namex)
                      {
                          // Ignore invalid names
                      }

            if (systemSchemaName != null ||  sqlSchemaName != null)
            {
                sbWhere.append("SYSTEM_SCHEMA_NAME ");
                // A wildcard SQL name gives LIKE with a pattern literal. Otherwise the schema is
                // looked up, ignoring lookup errors, and compared with = on its system name, or on
                // its SQL name when no system name is known.
                if (sqlSchemaName != null && sqlSchemaName.hasWildCardCharacters())
                {
                    sbWhere.append("LIKE ");
                    sbWhere.append(sqlSchemaName.toSqlLiteralWithWildCard(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME));
                }
                else
                {
                    sbWhere.append("= ");
                    Schema schema = DbObjectFactory.createSchema(sqlSchemaName, systemSchemaName);
                    try
                    {
                        schema.retrieveData(m_env);
                    }
                    catch (Exception e)
                      {
                          // Ignore
                      }

                    if (schema.getSystemName() != null)
                    {
                        sbWhere.append(schema.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSLIMITS.SYSTEM_SCHEMA_NAME));
                    }
                    else
                    {
                        sbWhere.append(schema.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSSCHEMAS.SCHEMA_NAME));
                    }
                }
                sbWhere.append(" ");
            }
        }

        // Each case adds AND only after an earlier condition. The first flag passed to
        // convertCalendarToTimestampExpression is true for a before bound and false for an after
        // bound, and the second is true only in the between case; the helper supplies the operator
        // and value.
        switch (getSystemLimitDateFiltering())
        {
          case 1:
            // Last change timestamp is before the specified date and time.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBeforeDate(), true, false));
            sbWhere.append(" ");
            break;

          case 2:
            // Last change timestamp is after the specified date and time.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedAfterDate(), false, false));
            sbWhere.append(" ");
            break;

          case 3:
            // Last change timestamp is between the specified dates and times.
            if (sbWhere.length() > 0)
            {
                sbWhere.append("AND ");
            }

            sbWhere.append("LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBetweenAfterDate(), false, true));

            sbWhere.append("AND LAST_CHANGE_TIMESTAMP");
            sbWhere.append(DateTimeFormatTools.convertCalendarToTimestampExpression(getSystemLimitRecordedBetweenBeforeDate(), true, true));
            sbWhere.append(" ");
            break;
        }

        if (sbWhere.length() > 0)
        {
            sb.append("WHERE " + sbWhere);
        }

        // Keeps at most the configured number of newest rows per category and limit ID; the count
        // text is placed unquoted, e.g. 10 gives WHERE TOP_N_LIMITS <= 10.
        sb.append(") AS TOP_N_LIMITS WHERE TOP_N_LIMITS <= ");
        sb.append(getSystemLimitsNumberOfObjects());

        // Sort the results by type (descending), category, ID and rank (so that the newest limits are shown first).
        sb.append(" ORDER BY LIMIT_TYPE DESC, LIMIT_CATEGORY, LIMIT_ID, TOP_N_LIMITS");

        AcsLogUtil.logFine("Health Center System Limits Query --> " + sb.toString());

        // Initialize.
        m_sSystemLimitsCollectionTimestamp = "";
        // The shared established time is emptied here as well.
        m_sWhenLimitsEstablishedTimestamp = "";

        boolean bRecordsFound = false;

        Statement st = null;

        try
        {
            st = m_env.getConnection().createStatement(ResultSet.TYPE_SCROLL_SENSITIVE, ResultSet.CONCUR_READ_ONLY);

            // An empty result gets its message row in the else branch below, since this query does
            // not go through callForResultSet.
            ResultSet rs = st.executeQuery(sb.toString());

            // If records are present, then load them into a cache in preparation for eventually populating the table's model.
            if (rs != null && rs.isBeforeFirst())
            {
                initializeSystemLimitsColumns();
                intitializeSystemLimitsTree(rs);
                bRecordsFound = true;

            }
            else
            {
                // Supply an explanatory message to be displayed in the table.
                initializeEmptyTree(Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH"), 5);
            }

            // SQL errors propagate to refreshSystemLimitsTab, but the finally block closes the
            // statement first.
            Utils.closeRS(rs);
        }
        finally
        {
            Utils.closeStmt(st);
        }

        return bRecordsFound;
    }

    /**
     * Groups consecutive rows by the type label in column 1. Each type becomes a category node
     * under a generated descriptor name, which keys its leaves in m_htSystemLimitsNodes, while the
     * label is the user object used to carry over expanded state. Leaves get a job icon when their
     * job status is not the NOT_AVAILABLE text.
     */
    private void intitializeSystemLimitsTree(ResultSet rs) throws Exception
    {
        // Clear the nodes cache.
        m_htSystemLimitsNodes.clear();

        // Reset the selection.
        m_ttndSystemLimitsDataTableSelection = new TreeTableNodeDescriptor[0];

        String sRowType = null;
        Vector vTableNodes = new Vector();
        Vector vNodeRows = new Vector();
        String sPreviousRowType = "";
        String sRowDescriptor = null;
        SystemLimitsMetricAttribute metric;

        setSystemLimitsDataTableSelection(null);

        boolean bFirstRow = true;

        // Group the rows by limit type: each type becomes a category node, and the rows
        // of that type become its children, cached by the category node's descriptor name.
        while (rs.next())
        {
            // Appending an empty string turns a null label into the text null, so the comparison
            // never meets null.
            String sCurrentRowType = (rs.getString(1) + "");

            if (!sPreviousRowType.equals(sCurrentRowType))
            {
                // On the first row, record the collection timestamp; otherwise cache the previous category's children.
                if (bFirstRow)
                {
                    bFirstRow = false;

                    // The collection time comes from column 16, the server's CURRENT_TIMESTAMP in
                    // the first row.
                    m_sSystemLimitsCollectionTimestamp = Utils.formatTimestampForDisplay(rs.getString(16).trim().substring(0, 19),
                                                                               DateFormat.SHORT, DateFormat.MEDIUM);
                }
                else
                {
                    TreeTableNodeDescriptor[] nodeDescriptors = new TreeTableNodeDescriptor[vNodeRows.size()];

                    for (int i = 0; i < vNodeRows.size(); i++)
                    {
                        metric = (SystemLimitsMetricAttribute)vNodeRows.get(i);

                        // The leaf title joins the attribute's type and supportedValue fields, and
                        // the fourteen cells come from buildSystemLimitsRow.
                        nodeDescriptors[i] = new TreeTableNodeDescriptor(newDescriptorName(), metric.type + metric.supportedValue, buildSystemLimitsRow(metric));

                        nodeDescriptors[i].setUserObject(sRowType);
                        nodeDescriptors[i].setLeaf(true);

                        if (!metric.jobStatus.equals(Utils.mri("NOT_AVAILABLE")))
                        {
                            nodeDescriptors[i].setImageSrc("mrm_resources/icons/job16.gif");
                        }
                    }

                    m_htSystemLimitsNodes.put(sRowDescriptor, nodeDescriptors);

                    vNodeRows.clear();
                }

                // Initialize the row type.
                sRowType = sCurrentRowType;
                sRowDescriptor = newDescriptorName();

                TreeTableNodeDescriptor categoryDescriptor = new TreeTableNodeDescriptor(sRowDescriptor, sCurrentRowType, new ItemDescriptor[] { newItemDescriptor("") });

                categoryDescriptor.setLeaf(false);
                categoryDescriptor.setUserObject(sRowType);

                // Always allow previously expanded nodes to remain expanded.
                if (m_ttndSystemLimitsDataTable != null)
                {
                    categoryDescriptor.setExpandRequested(false);
                    for (TreeTableNodeDescriptor ttnd : m_ttndSystemLimitsDataTable)
                    {
                        if (ttnd.getUserObject() != null && ttnd.getUserObject().equals(sRowType))
                        {
                            categoryDescriptor.setExpandRequested(ttnd.isExpandRequested());
                        }
                    }
                }

                vTableNodes.add(categoryDescriptor);

                sPreviousRowType = sCurrentRowType;
            }

            // Determine the row's status from its percentage of the limit.
            String maximumVal = rs.getString(4);
            String maxUtilPct = null;
            String iconFileRef = null;
            String statusStr = null;

            // Column 17 is the server-computed percent, classified against the system limits
            // thresholds as on the other tabs; the hint falls back to NO_MAXIMUM when maximumVal
            // is empty text.
            if (rs.getDouble(17) < getApproachingLimitStatusThresholdSystemLimits())
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_NORMAL");
                iconFileRef = "mrm_resources/icons/status_normal1_16.gif";
                maxUtilPct = !maximumVal.equals("")
                             ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_NORMAL_HINT_TEXT_FOR_LIMITS"),
                                 m_percentageFormatter.format(getApproachingLimitStatusThresholdSystemLimits()))
                             : Utils.mri("NO_MAXIMUM");
            }
            else if (rs.getDouble(17) >= getCriticalStatusThresholdSystemLimits())
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_CRITICAL");
                iconFileRef = "mrm_resources/icons/status_error3_16.gif";
                maxUtilPct = !maximumVal.equals("")
                    ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_CRITICAL_HINT_TEXT_FOR_LIMITS"),
                        m_percentageFormatter.format(getCriticalStatusThresholdSystemLimits()))
                    : Utils.mri("NO_MAXIMUM");
            }
            else
            {
                statusStr = Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT");
                iconFileRef = "mrm_resources/icons/status_warning2_16.gif";
                maxUtilPct = !maximumVal.equals("")
                    ? MessageFormat.format(Utils.mri("HEALTH_CENTER_STATUS_APPROACHING_LIMIT_HINT_TEXT_FOR_LIMITS"),
                        m_percentageFormatter.format(getApproachingLimitStatusThresholdSystemLimits()),
                        m_percentageFormatter.format(getCriticalStatusThresholdSystemLimits()))
                    : Utils.mri("NO_MAXIMUM");
            }

            // Column 5, the maximum, is shown in parentheses with integer grouping only when
            // neither null nor 0; column 15 null means no active job and gives NOT_AVAILABLE,
            // otherwise ACTIVE with the status in parentheses. Column 7 is cut to 19 characters
            // before formatting.
            vNodeRows.add(new SystemLimitsMetricAttribute(
                                rs.getString(2) == null ? "" : rs.getString(2).trim(),
                                rs.getString(3) == null ? "" : rs.getString(3).trim(),
                                rs.getString(6) == null ? "" : rs.getString(6).trim(),
                                rs.getString(17) == null ? "" : rs.getString(17).trim(),
                                statusStr, iconFileRef, maxUtilPct,
                                Utils.formatTimestampForDisplay(rs.getString(7).trim().substring(0, 19),
                                                                                                    DateFormat.SHORT, DateFormat.MEDIUM),
                                rs.getString(8) == null ? "" : rs.getString(8).trim(),
                                rs.getString(9) == null ? "" : rs.getString(9).trim(),
                                rs.getString(10) == null ? "" : rs.getString(10).trim(),
                                rs.getString(11) == null ? "" : rs.getString(11).trim(),
                                rs.getString(12) == null ? "" : rs.getString(12).trim(),
                                rs.getString(13) == null ? "" : rs.getString(13).trim(),
                                rs.getString(14) == null ? "" : rs.getString(14).trim(),
                                rs.getString(5) == null || rs.getString(5).trim().equals("0") ? "" : // Maximum value.
                                    "  (" +
                                       NumberFormat.getIntegerInstance(AcsEnvironment.getEnvironment().getLocale()).format(rs.getBigDecimal(5)) +
                                    ")",
                                rs.getString(15) == null ? Utils.mri("NOT_AVAILABLE") :
                                    MessageFormat.format(Utils.mri("GENERIC_WITH_PARENS"),
                                    Utils.mri("ACTIVE"), rs.getString(15).trim()),
                                m_env));
        }

        // Leaves of the last category, built as inside the loop.
        TreeTableNodeDescriptor[] nodeDescriptors = new TreeTableNodeDescriptor[vNodeRows.size()];

        for (int i = 0; i < vNodeRows.size(); i++)
        {
            metric = (SystemLimitsMetricAttribute)vNodeRows.get(i);

            nodeDescriptors[i] = new TreeTableNodeDescriptor(newDescriptorName(), metric.type + metric.supportedValue, buildSystemLimitsRow(metric));
            nodeDescriptors[i].setUserObject(sRowType);
            nodeDescriptors[i].setLeaf(true);

            if (!metric.jobStatus.equals(Utils.mri("NOT_AVAILABLE")))
            {
                nodeDescriptors[i].setImageSrc("mrm_resources/icons/job16.gif");
            }
        }

        m_htSystemLimitsNodes.put(sRowDescriptor, nodeDescriptors);

        // Transfer the category nodes to the table's backing array.
        m_ttndSystemLimitsDataTable = new TreeTableNodeDescriptor[vTableNodes.size()];

        if (m_ttndSystemLimitsDataTable.length > 0)
        {
            vTableNodes.copyInto(m_ttndSystemLimitsDataTable);
        }
    }

    /**
     * Headings for the fourteen cells of a system limits leaf, in SYSTEM_LIMITS_COLUMNS order; the
     * value column is type 1 with grouping and the last column has no heading.
     */
    private void initializeSystemLimitsColumns() { 
        m_cdSystemLimitsDataTable = new ColumnDescriptor[14];
        m_cdSystemLimitsDataTable[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LIMIT_CATEGORY")); 
        m_cdSystemLimitsDataTable[0].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[0].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri("VALUE_COLUMN_HEADING")); 
        m_cdSystemLimitsDataTable[1].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[1].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[1].setType(1);
        m_cdSystemLimitsDataTable[1].setGroupingUsed(true);
        m_cdSystemLimitsDataTable[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri("PERCENT_OF_LIMIT")); 
        m_cdSystemLimitsDataTable[2].setDefaultWidth(16); 
        m_cdSystemLimitsDataTable[2].setAlignment(3);
        m_cdSystemLimitsDataTable[2].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_STATUS")); 
        m_cdSystemLimitsDataTable[3].setAlignment(2);
        m_cdSystemLimitsDataTable[3].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[3].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[4] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_WHEN_VALUE_WAS_RECORDED")); 
        m_cdSystemLimitsDataTable[4].setAlignment(1);
        m_cdSystemLimitsDataTable[4].setDefaultWidth(20); 
        m_cdSystemLimitsDataTable[4].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[5] = new ColumnDescriptor(newDescriptorName(), Utils.mri("JOB_NAME")); 
        m_cdSystemLimitsDataTable[5].setAlignment(1);
        m_cdSystemLimitsDataTable[5].setDefaultWidth(30); 
        m_cdSystemLimitsDataTable[5].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[6] = new ColumnDescriptor(newDescriptorName(), Utils.mri("HEALTH_CENTER_JOB_STATUS")); 
        m_cdSystemLimitsDataTable[6].setAlignment(1);
        m_cdSystemLimitsDataTable[6].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[6].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[7] = new ColumnDescriptor(newDescriptorName(), Utils.mri("USER")); 
        m_cdSystemLimitsDataTable[7].setAlignment(1);
        m_cdSystemLimitsDataTable[7].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[7].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[8] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_SYSTEM_SCHEMA")); 
        m_cdSystemLimitsDataTable[8].setAlignment(1);
        m_cdSystemLimitsDataTable[8].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[8].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[9] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_SYSTEM_NAME")); 
        m_cdSystemLimitsDataTable[9].setAlignment(1);
        m_cdSystemLimitsDataTable[9].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[9].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[10] = new ColumnDescriptor(newDescriptorName(), Utils.mri("MEMBER")); 
        m_cdSystemLimitsDataTable[10].setAlignment(1);
        m_cdSystemLimitsDataTable[10].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[10].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[11] = new ColumnDescriptor(newDescriptorName(), Utils.mri("OBJECT_TYPE")); 
        m_cdSystemLimitsDataTable[11].setAlignment(1);
        m_cdSystemLimitsDataTable[11].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[11].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[12] = new ColumnDescriptor(newDescriptorName(), Utils.mri("ASP_NUMBER")); 
        m_cdSystemLimitsDataTable[12].setAlignment(2);
        m_cdSystemLimitsDataTable[12].setDefaultWidth(15); 
        m_cdSystemLimitsDataTable[12].setHeaderAlignment(2);
        m_cdSystemLimitsDataTable[13] = new ColumnDescriptor(newDescriptorName(), "");  //$NON-NLS-1$
    }

    /**
     * Fills the fourteen cells in SYSTEM_LIMITS_COLUMNS order; cell 3 also carries the status icon
     * and hint, and processSystemLimitsSelection reads cells 5 to 7 back.
     */
    private ItemDescriptor[] buildSystemLimitsRow(SystemLimitsMetricAttribute sLimitAttr) {
        ItemDescriptor items[] = new ItemDescriptor[14];
        items[0] = newItemDescriptor(sLimitAttr.category);
        items[1] = newItemDescriptor(sLimitAttr.value);
        items[2] = newItemDescriptor(sLimitAttr.percentage);
        items[3] = newItemDescriptor(sLimitAttr.status,
                                     sLimitAttr.statusIconPath, 
                                     sLimitAttr.statusHintText );
        items[4] = newItemDescriptor(sLimitAttr.whenLimitWasRecorded);
        items[5] = newItemDescriptor(sLimitAttr.jobName);
        items[6] = newItemDescriptor(sLimitAttr.jobStatus);
        items[7] = newItemDescriptor(sLimitAttr.userName);
        items[8] = newItemDescriptor(sLimitAttr.systemSchemaName);
        items[9] = newItemDescriptor(sLimitAttr.systemObjectName);
        items[10] = newItemDescriptor(sLimitAttr.systemTableMember);
        items[11] = newItemDescriptor(sLimitAttr.objectType);
        items[12] = newItemDescriptor(sLimitAttr.aspNumber);
        items[13] = newItemDescriptor("");  //$NON-NLS-1$
        return items;
    }

    /**
     * Prepares the preferences dialog: builds the schema list with the All text first and the
     * user's schemas after it, sets the current schema text, fills the object list and count only
     * when an object name is given, and preselects the date option and dates when a DateFilter is
     * given.
     */
    public void initializeChangeAnalysisSettingsDialog(String sSchemaComboBox, String sObjectComboBox, double dNumberObjectsForLimit, DateFilter dateFilter) {
        DbObjectList sObjListFromFactory = null;
        try {
            SchemaListManager slm = new SchemaListManager(m_env); 
            sObjListFromFactory = slm.getUsersSchemaList();
        }
        catch (Exception e) {
            // Without a schema list the drop-down offers only the All text and, for an exact name,
            // that schema.
            sObjListFromFactory = new DbObjectList();
        }
        if (sSchemaComboBox == null || sSchemaComboBox.trim().equals(Utils.mri("ALL_NAMES"))) {  
            m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
        } else {
            SystemIdentifier sName = null;
            SQLIdentifier jName = null;
            try {
                sName = NameFactory.createSystemIdentifier( sSchemaComboBox, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER_WITH_WILDCARD );
            } catch (NameException e) {
                Utils.logException("Invalid system schema name", e);
            }
            try {
                jName = NameFactory.createSQLIdentifier( sSchemaComboBox, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD ); 
            } catch (NameException e) {
                Utils.logException("Invalid schema name", e);
            }
            if (sName == null && jName == null) {
                m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
            } else {
                // A wildcard name is shown in its display form. An exact name is looked up,
                // ignoring errors, and added to the list so the drop-down contains it.
                if (jName.hasWildCardCharacters()) {
                    m_sChangeSchemaComboBox = jName.toDisplay(2);
                } else {
                    Schema sObj = DbObjectFactory.createSchema(jName, sName); 
                    try { 
                        sObj.retrieveData(m_env); 
                    } catch ( Exception e ) { 
                    } 
                    sObjListFromFactory.add(sObj, false); 
		    m_sChangeSchemaComboBox = jName.toDisplay();
                }
            }
        }
        ValueDescriptor[] sObjListFromFilterVDs = dbListToValueDescriptors(sObjListFromFactory, true, false);
        ArrayList<ValueDescriptor> change = new ArrayList<ValueDescriptor>();
        change.add(new ValueDescriptor(newDescriptorName(), Utils.mri("ALL_NAMES")));
        for( ValueDescriptor vd : sObjListFromFilterVDs ) { change.add( vd ); }
        m_vdChangeSchemaComboBox = new ValueDescriptor[change.size()];
        change.toArray(m_vdChangeSchemaComboBox);
        // The object drop-down offers only the All text; the object text goes through
        // setChangeObjectComboBox, which normalizes it.
        if( sObjectComboBox != null ) {
            m_vdChangeObjectComboBox = new ValueDescriptor[1];
            m_vdChangeObjectComboBox[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("ALL_NAMES"));
            setChangeObjectComboBox(sObjectComboBox);
            setNumberOfObjectsForLimit(dNumberObjectsForLimit);
        }

        if( dateFilter != null ) {
            String setString = null;
            String[] tmp = new String[1];
            // Codes 1 to 3 select the before, after and between radio buttons; any other code
            // selects Any.
            switch (dateFilter.filterOption) {
                case 1 :
                    setString = "BEFORE_DATE_RECORDED_CHOICE"; //$NON-NLS-1$
                    break;
                case 2 :
                    setString = "AFTER_DATE_RECORDED_CHOICE"; //$NON-NLS-1$
                    break;
                case 3 :
                    setString = "BETWEEN_DATE_RECORDED_CHOICE";               //Set radio button //$NON-NLS-1$
                    break;
                default :
                    setString = "ANY_DATE_RECORDED_CHOICE";               //Set radio button //$NON-NLS-1$
                    break;
            }

            tmp[0] = setString;
            m_sPreferencesDateRecordedSelection = tmp;
            
            // A missing date starts at the current date; one Calendar instance is shared by every
            // missing date.
            Calendar    today = Calendar.getInstance(AcsEnvironment.getEnvironment().getLocale());
            m_cPreferencesRecordedBeforeDate = (dateFilter.beforeDate == null)      ?   today: dateFilter.beforeDate;
            m_cPreferencesRecordedAfterDate = (dateFilter.afterDate == null)        ?   today: dateFilter.afterDate;
            m_cPreferencesRecordedBetweenAfterDate = (dateFilter.betweenAfterDate == null)        ?   today: dateFilter.betweenAfterDate;
            m_cPreferencesRecordedBetweenBeforeDate = (dateFilter.betweenBeforeDate == null)      ?   today: dateFilter.betweenBeforeDate;
        }
    }

    public ValueDescriptor[] getChangeSchemaComboBoxList() {
        return  m_vdChangeSchemaComboBox; 
    }

    /**
     * Normalizes the schema typed or picked in the dialog: null, empty, *, *ALL and the All text
     * all become the All text; a wildcard name is kept in display form; an exact name must pass
     * validateUserEnteredSchema against the drop-down list. A name error becomes
     * IllegalUserDataException, which rejects the input.
     */
    public void setChangeSchemaComboBox(String schema) throws IllegalUserDataException {
        if (schema == null)
            schema = Utils.mri("ALL_NAMES");
        schema = schema.trim();
        if (schema.equals("") || schema.equals("*") ||  //$NON-NLS-1$   $NON-NLS-2$
                schema.equalsIgnoreCase("*ALL") ||  //$NON-NLS-1$
                schema.equalsIgnoreCase(Utils.mri("ALL_NAMES")) )
          {  
            m_sChangeSchemaComboBox = Utils.mri("ALL_NAMES");
        } else {
            try {
                SQLIdentifier sqli = NameFactory.createSQLIdentifier(schema, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
                if ( sqli.hasWildCardCharacters()) {
                m_sChangeSchemaComboBox = sqli.toDisplay(2);
                } else {
                    m_sChangeSchemaComboBox = NameTools.validateUserEnteredSchema( schema, m_vdChangeSchemaComboBox, true, m_env ).getDisplayName();
                }
            } catch ( NameException e )
            {
              throw e.toIllegalUserDataException();
            }
        }
    }

    /**
     * Read by the commit listener as the new schema filter of the active tab.
     */
    public String getChangeSchemaComboBox() {
        return m_sChangeSchemaComboBox;
    }

    public ValueDescriptor[] getChangeObjectComboBoxList() {
        return  m_vdChangeObjectComboBox; 
    }

    /**
     * Objects follow the same blank and all rules as schemas; any other name only has to parse as
     * an SQL identifier with wildcards allowed.
     */
    public void setChangeObjectComboBox(String obj) throws IllegalUserDataException {
        try {
            if( obj == null || obj.trim().equals("") || obj.trim().equals("*") ||  //$NON-NLS-1$   //$NON-NLS-2$ 
              obj.trim().equalsIgnoreCase("*ALL") ||  //$NON-NLS-1$
              obj.trim().equalsIgnoreCase(Utils.mri("ALL_NAMES")) )  {
                m_sChangeObjectComboBox = Utils.mri("ALL_NAMES");
            } else {
                SQLIdentifier sObjectName = NameFactory.createSQLIdentifier(obj, NameOrigin.USER_INPUT.SQL_IDENTIFIER_WITH_WILDCARD);
                m_sChangeObjectComboBox = sObjectName.toDisplay(2);
            }   
        } catch ( NameException e ) {
          throw e.toIllegalUserDataException();
        }
    }

    public String getChangeObjectComboBox() {
        return m_sChangeObjectComboBox;
    }

    public double getNumberOfObjectsForLimit() {
        return m_dNumberOfObjectsForLimit;
    }

    /**
     * Count edited by the dialog; stored into the active tab only on commit.
     */
    public void setNumberOfObjectsForLimit( double value ) throws IllegalUserDataException {
        m_dNumberOfObjectsForLimit = value;
    }

    public void setPreferencesDateRecordedSelection( String[] preferencesRecordedSelection) throws IllegalUserDataException {
        m_sPreferencesDateRecordedSelection = preferencesRecordedSelection;
    }

    /**
     * Index 0 holds the chosen radio name; the commit listener reads it for system limits.
     */
    public String[] getPreferencesDateRecordedSelection() {
        return m_sPreferencesDateRecordedSelection;
    }

    public void setPreferencesRecordedBeforeDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBeforeDate = c;
    }

    public Calendar getPreferencesRecordedBeforeDate() {
        return m_cPreferencesRecordedBeforeDate;
    }

    public void setPreferencesRecordedAfterDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedAfterDate = c;
    }

    public Calendar getPreferencesRecordedAfterDate() {
        return m_cPreferencesRecordedAfterDate;
    }

    public void setPreferencesRecordedBetweenAfterDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBetweenAfterDate = c;
    }

    public Calendar getPreferencesRecordedBetweenAfterDate() {
        return m_cPreferencesRecordedBetweenAfterDate;
    }

    public void setPreferencesRecordedBetweenBeforeDate( Calendar c) throws IllegalUserDataException {
        m_cPreferencesRecordedBetweenBeforeDate = c;
    }

    public Calendar getPreferencesRecordedBetweenBeforeDate() {
        return m_cPreferencesRecordedBetweenBeforeDate;
    }

    /**
     * Scratch thresholds of the shared threshold dialog; verifyChanges checks them, and the commit
     * listener copies them to the active tab.
     */
    public void setApproachingLimitStatusThreshold( double threshold ) throws IllegalUserDataException { 
        m_dApproachingLimitStatusThreshold = threshold;
    }

    public double getApproachingLimitStatusThreshold() {
        return m_dApproachingLimitStatusThreshold;
    }

    public void setCriticalStatusThreshold( double threshold ) throws IllegalUserDataException { 
        m_dCriticalStatusThreshold = threshold;
    }

    public double getCriticalStatusThreshold() {
        return m_dCriticalStatusThreshold;
    }

    /**
     * Labels are only stored and returned in this file.
     */
    public void setApproachingLimitLabel( String sLabel ) throws IllegalUserDataException { 
        m_sApproachingLimitLabel = sLabel;
    }

    public String getApproachingLimitLabel() {
        return m_sApproachingLimitLabel;
    }

    public void setCriticalLimitLabel( String sLabel ) throws IllegalUserDataException { 
        m_sCriticalLimitLabel = sLabel;
    }

    public String getCriticalLimitLabel() {
        return m_sCriticalLimitLabel;
    }

    // which: 0 overview, 1 size limits, 2 design limits, 3 environmental limits, 4 activity, 5 system limits
    private void initializeEmptyTree(String sValue, int which) {
        // Replaces the chosen tree with one unnamed leaf that shows sValue in a single column with
        // no heading, and clears its selection; the child hashtable keeps its entries. Codes
        // outside 0 to 5 change nothing.
        ItemDescriptor items[] = new ItemDescriptor[1];
        items[0] = newItemDescriptor(sValue);
        TreeTableNodeDescriptor ttNodes[] = new TreeTableNodeDescriptor[1];
        ttNodes[0] = new TreeTableNodeDescriptor(newDescriptorName(), "", items );  //$NON-NLS-1$
        ttNodes[0].setLeaf(true);
        ColumnDescriptor columns[] =  new ColumnDescriptor[1];
        columns[0] = new ColumnDescriptor(newDescriptorName(), "");                     //$NON-NLS-1$
        switch (which ) {
            case 1 :
                m_ttndSizeLimitsDataTable = ttNodes;
                m_cdSizeLimitsDataTable = columns;
                m_ttndSizeLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 2 :
                m_ttndDesignLimitsDataTable = ttNodes;
                m_cdDesignLimitsDataTable = columns;
                m_ttndDesignLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 3 :
                m_ttndEnvironmentalLimitsDataTable = ttNodes;
                m_cdEnvironmentalLimitsDataTable = columns;
                m_ttndEnvironmentalLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 4 :
                m_ttndActivityDataTable = ttNodes;
                m_cdActivityDataTable = columns;
                m_ttndActivityDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 5 :
                m_ttndSystemLimitsDataTable = ttNodes;
                m_cdSystemLimitsDataTable = columns;
                m_ttndSystemLimitsDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            case 0 :
                m_ttndOverviewDataTable = ttNodes;
                m_cdOverviewDataTable = columns;
                m_ttndOverviewDataTableSelection = new TreeTableNodeDescriptor[0];
                break;
            default :
                break;
        }
    }

  /**
   * Runs a procedure call and returns its result set for tree n. Warnings 01548 and 01687 are
   * shown as messages but the rows are still returned; an empty or missing result puts a message
   * row in tree n; SQLSTATEs 42704, 42501 and 57011 close the statement, put a message row in the
   * tree and return null; other SQL errors are rethrown.
   */
  private java.sql.ResultSet callForResultSet(int n, String sql)
    throws Exception
  {
    java.sql.ResultSet rs = null;
    java.sql.CallableStatement cs = null;
    try
    {
      cs = m_env.getConnection().prepareCall(sql);
      cs.execute();
      rs = cs.getResultSet();
      SQLWarning w;
      // Only the first warning in the chain is checked.
      if((w = cs.getWarnings()) != null)
      {
        if(w.getSQLState().equals("01548"))
        {
          AuimlTaskMessage msg = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_AUTHORIZED_TO_SOME_OBJECTS"), 3, 0, m_env, getUTM());
          msg.display();
        }
        else if(w.getSQLState().equals("01687"))
        {
          AuimlTaskMessage msg = new AuimlTaskMessage(Utils.mri("HEALTH_CENTER_LOCK_CONFLICT"), 3, 0, m_env, getUTM());
          msg.display();
        }
      }
      // The empty result, or null, is still returned; callers check for null and isBeforeFirst and
      // skip building the tree.
      if(rs == null || !rs.isBeforeFirst())
      {
        AcsLogUtil.logFine("Health Center ResultSet is null");
        String msg;
        if(n == 3)
          msg = Utils.mri("HEALTH_CENTER_NO_ENVIRONMENTAL_LIMITS");
        else
          msg = Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH");
        initializeEmptyTree(msg, n);
      }
    }
    catch (SQLException e)
    {
      String sqlState = e.getSQLState();
      Utils.closeStmt(cs);
      String msg = null;
      // 42704 is shown as the no-objects-match message.
      if(sqlState.equals("42704"))
      {
        msg = Utils.mri("HEALTH_CENTER_NO_OBJECTS_MATCH");
        initializeEmptyTree(msg, n);
      }
      // Not authorized to the requested objects
      else if(sqlState.equals("42501"))
      {
        msg = Utils.mri("HEALTH_CENTER_NOT_AUTHORIZED_TO_OBJECTS");
        initializeEmptyTree(msg, n);
      }
      // Lock timeout waiting to access a required object
      else if (sqlState.equals("57011"))
      {
        msg = Utils.mri("HEALTH_CENTER_LOCK_CONFLICT");
        initializeEmptyTree(msg, n);
      }
      else
      {
        // Other SQL errors reach the calling refresh method, which shows them.
        throw e;
      }
    }
    return rs;
  }

  private ItemDescriptor newItemDescriptor(String name, String image, String hint)
  {
    // Adds an icon and hint to a plain cell; the status cells of every tree use this.
    ItemDescriptor t = newItemDescriptor(name);
    t.setImageSrc(image);
    t.setHintText(hint);
    return t;
  }

  private ItemDescriptor newItemDescriptor(String name)
  {
    // Every cell gets a fresh descriptor name and an empty hint.
    ItemDescriptor t = new ItemDescriptor(newDescriptorName(), name);
    t.setHintText("");
    return t;
  }

  // Helper method that returns the appropriate image resource name based on the node's data
  public static String getIconForTreeNode(String data)
  {
    // Maps overview column names, object types and group names to icons by prefix, and the first
    // match wins, so order matters: JRNRCV and JOURNAL_RECEIVERS are tested before JOURNAL, and
    // SOURCE matches only exactly after trimming. Anything unmatched gets the generic SQL icon.
    String img = null;

    if(data.startsWith("SCHEMAS"))
    {
      img = "mrm_resources/icons/libraries.gif";

    }
    else if(data.startsWith("GRP01") ||
      data.startsWith("TABLE") ||
      data.startsWith("DISTRIBUTED_TABLES") ||
      data.startsWith("PARTITIONED_TABLES") ||
      data.startsWith("SOURCE_FILES") ||
      data.trim().equals("SOURCE") ||
      data.startsWith("PHYSICAL"))
    {
      img = "mrm_resources/icons/tablelittle.gif";

    }
    else if(data.startsWith("MATERIALIZED_QUERY_TABLES"))
    {
      img = "mrm_resources/icons/mqttable16.gif";

    }
    else if(data.startsWith("GRP02") ||
      data.startsWith("LOGICAL") ||
      data.startsWith("VIEW"))
    {
      img = "mrm_resources/icons/view16.gif";

    }
    else if(data.startsWith("GRP03") ||
        data.startsWith("BINARY_RADIX_INDEX") ||
        data.startsWith("EVI_INDEXES") ||
        data.startsWith("INDEX"))
    {
      img = "mrm_resources/icons/normindex16.gif";

    }
    else if(data.startsWith("GRP04") ||
      data.startsWith("CONSTRAINT"))
    {
      img = "mrm_resources/icons/constraintsfolder16.gif";

    }
    else if(data.startsWith("PRIMARY_KEY_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/primary16.gif";

    }
    else if(data.startsWith("UNIQUE_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/unique16.gif";

    }
    else if(data.startsWith("CHECK_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/check16.gif";

    }
    else if(data.startsWith("REFERENTIAL_CONSTRAINTS"))
    {
      img = "mrm_resources/icons/referential16.gif";

    }
    else if(data.startsWith("GRP05") ||
      data.startsWith("SQL_TRIGGERS") ||
      data.startsWith("EXTERNAL_TRIGGERS") ||
      data.startsWith("INSTEAD_OF_TRIGGERS"))
    {
      img = "mrm_resources/icons/switch16.gif";

    }
    else if(data.startsWith("GRP06") ||
      data.startsWith("DDM_FILES") ||
      data.startsWith("ALIASES"))
    {
      img = "mrm_resources/icons/alias16.gif";

    }
    else if(data.startsWith("GRP07") ||
      data.startsWith("SQL_PROCEDURES") ||
      data.startsWith("EXTERNAL_PROCEDURES") ||
      data.startsWith("PROCEDURE"))
    {
      img = "mrm_resources/icons/procedure16.gif";

    }
    else if(data.startsWith("GRP08") ||
      data.startsWith("EXTERNAL_SCALAR_FUNCTIONS") ||
      data.startsWith("EXTERNAL_TABLE_FUNCTIONS") ||
      data.startsWith("SOURCE_SCALAR_FUNCTIONS") ||
      data.startsWith("SOURCE_AGGREGATE_FUNCTIONS") ||
      data.startsWith("SQL_SCALAR_FUNCTIONS") ||
      data.startsWith("SQL_TABLE_FUNCTIONS") ||
      data.startsWith("FUNCTION"))
    {
      img = "mrm_resources/icons/function16.gif";

    }
    else if(data.startsWith("JRNRCV") ||
      data.startsWith("JOURNAL_RECEIVERS"))
    {
      img = "mrm_resources/icons/receiver16a.gif";

    }
    else if(data.startsWith("JOURNAL"))
    {
      img = "mrm_resources/icons/journal16.gif";

    }
    else if(data.startsWith("GRP09"))
    {
      img = "mrm_resources/icons/sql16.gif";

    }
    else if(data.startsWith("SEQUENCES"))
    {
      img = "mrm_resources/icons/sequenceObject16.gif";

    }
    else if(data.startsWith("SQL_PACKAGES") ||
      data.startsWith("PACKAGE"))
    {
      img = "mrm_resources/icons/sqlpackage16.gif";
    }
    else if(data.startsWith("USER_DEFINED_DISTINCT_TYPES"))
    {
      img = "mrm_resources/icons/userdistincttype_16.gif";

    }
    else if(data.startsWith("USER_DEFINED_ARRAY_TYPES"))
    {
      img = "mrm_resources/icons/userarraytype_16.gif";

    }
    else if(data.startsWith("GLOBAL_VARIABLES"))
    {
      img = "mrm_resources/icons/globalvariable16.gif";
    }
    else if(data.startsWith("XSROBJECTS"))
    {
      img = "mrm_resources/icons/XMLSchema_16.gif";
    }
    else if(data.startsWith("TEXT_INDEXES"))
    {
    	img = "mrm_resources/icons/omnifindtextsearchindex_16.gif";
    }
    else if(data.startsWith("PRESTART BATCH - SERVER")
      || data.startsWith("INTERACTIVE"))
    {
      // Prefixes of job type texts get the job icon.
      img = "mrm_resources/icons/job16.gif";
    }
    else if(data.startsWith("PROGRAM"))
    {
      img = "mrm_resources/icons/program.gif";
    }
    else if(data.startsWith("MODULE"))
    {
      img = "mrm_resources/icons/programmodule.gif";
    }
    else if(data.startsWith("SERVICE PROGRAM"))
    {
      img = "mrm_resources/icons/serviceprogram.gif";
    }
    else
    {
      img = "mrm_resources/icons/sql16.gif";
    }

    return img;
  }

  @Override
  public void load()
  {
    // show calls this before the window opens: every tree gets a placeholder row, the
    // environmental one the retrieving-information text and the others the long-running text.
    String errMsg = Utils.mri("LONG_RUNNING_OP_HEALTH_CENTER_LIMITS");
    String loadingMesg = Utils.mri("RETRIEVING_INFORMATION");

    initializeEmptyTree(errMsg, 0);
    initializeEmptyTree(loadingMesg, 3);

    initializeEmptyTree(errMsg, 4);
    initializeEmptyTree(errMsg, 1);
    initializeEmptyTree(errMsg, 2);
    initializeEmptyTree(errMsg, 5);
    // Default status thresholds
    m_dApproachingLimitStatusThreshold = 1;
    // Scratch thresholds start at 1 and 2, so the ordering check in verifyChanges holds before any
    // threshold dialog loads real values.
    m_dCriticalStatusThreshold = 2;

    // Copies the activity thresholds, which retrievePreferences set during show, into the
    // dialog-side pair that classification checks for zero.
    setApproachingLimitStatusThresholdActivityTab(getApproachingLimitStatusThresholdActivity());
    setCriticalStatusThresholdActivityTab(getCriticalStatusThresholdActivity());
  }

  // Helper method that ensures that warning threshold is less than critical threshold
  @Override
  public void verifyChanges() throws com.ibm.ui.framework.IllegalUserDataException
  {
    // Rejects an approaching threshold at or above the critical one: 95 with 90 throws, as does 90
    // with 90. For the activity pair, 0 and 0 is accepted, while 500 and 100 throws.
    String mess = null;
    if( m_dApproachingLimitStatusThreshold >= m_dCriticalStatusThreshold )
    {
    	mess = Utils.mri("HEALTH_CENTER_CRITICAL_THRESHOLD_MUST_BE_GREATER_THAN_APPROACHING_LIMIT");
        throw new com.ibm.ui.framework.IllegalUserDataException(mess);
    }
    // Activity tab thresholds that are both zero are not checked
    if( (m_lApproachingLimitStatusThresholdActivityTab == 0 &&
         m_lCriticalStatusThresholdActivityTab == 0) )
    {
        return;
    }
    if (m_lApproachingLimitStatusThresholdActivityTab >= m_lCriticalStatusThresholdActivityTab)
    {
      mess = Utils.mri("HEALTH_CENTER_CRITICAL_THRESHOLD_MUST_BE_GREATER_THAN_APPROACHING_LIMIT");
      throw new com.ibm.ui.framework.IllegalUserDataException(mess);
    }

  }
}
