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

@Copyright("Licensed Materials - Property of Northwind Software\n5733-XJ1\n(C) Copyright Northwind Software 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Software.\n")
public class HealthCenter extends AuimlDataBean implements Constants, TaskActionListener, TaskSelectionListener {

    // DIALOG IDs
    private static final String DIALOG_NAME = "DBF_HealthCenter_Main";
    /**
     * Dialog IDs are used as given, so renaming one here without the matching dialog definition
     * breaks lookup.
     */
    private static final String CHANGE_PREFERENCES_DIALOG = "DBF_HealthCenter_Limits_Preferences";
    private static final String CHANGE_STATUS_THRESHOLD_DIALOG = "DBF_HealthCenter_Change_Status_Threshold";
    private static final String CHANGE_STATUS_THRESHOLD_DIALOG_ACTIVITY_TAB = "DBF_HealthCenter_Change_Status_Threshold_Activity_Tab";

    /**
     * The panel icon is given as a path relative to the resources.
     */
    private static final String PANEL_ICON = "mrm_resources/icons/databasehealthcenter16.gif";

    // BUTTON IDs
    private static final String CLOSE_BTN = "CLOSE_BTN";
    /**
     * The help button ID is "Button3", not a descriptive name, so this constant must match that
     * exact ID.
     */
    private static final String HELP_BTN = "Button3";

    // Overview
    private static final String OVERVIEW_TAB = "DBF_HealthCenter_Overview_Tab";
    /**
     * Component IDs are the tab ID, a dot, then the control name, e.g.
     * "DBF_HealthCenter_Overview_Tab.Overview". Renaming a tab constant changes every ID built
     * from it.
     */
    private static final String OVERVIEW_OVERVIEW = OVERVIEW_TAB + ".Overview";
    private static final String OVERVIEW_SCHEMA = OVERVIEW_TAB + ".OverviewSchemaName";
    private static final String OVERVIEW_SAVE_BUTTON = OVERVIEW_TAB + ".SAVE_BTN";
    private static final String OVERVIEW_REFRESH_BUTTON = OVERVIEW_TAB + ".REFRESH_BTN";
    private static final String OVERVIEW_PREFERENCES_BUTTON = OVERVIEW_TAB + ".PREFERENCES_BTN";
    private static final String OVERVIEW_VIEW_HISTORY_BUTTON = OVERVIEW_TAB + ".VIEW_HISTORY_BTN";

    // Size Limits
    private static final String SIZE_LIMITS_TAB = "DBF_HealthCenter_SizeLimits_Tab";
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
     * Only the environmental and system limits tabs define a context menu ID. Their actions are
     * the EL_ and SL_ constants below.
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
    private static final int VIEW_HISTORY = 1;

    // Column names used to check that a history table has the expected structure
    private static final SQLIdentifier ALL_HISTORY_FILES_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("LIMIT_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier OVERVIEW_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("SQL_PACKAGES", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);
    private static final SQLIdentifier ACTIVITY_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("ACTIVITY_ID", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);;
    private static final SQLIdentifier ENVIRONMENTAL_LIMIT_HISTORY_REQUIRED_COLUMN = NameFactory.createSQLIdentifierQuiet("HIGHWATER_MARK_VALUE", NameOrigin.QSYS2_SYSCOLUMNS.COLUMN_NAME);

    // Actions
    private static final String EL_SQL_DETAILS_ACTION = "Environmental_Limits_ContextMenu_SQLDetails";
    private static final String EL_START_SQL_MONITOR_ACTION = "Environmental_Limits_ContextMenu_ShowStartPM";
    private static final String EL_WORK_WITH_JOB = "Environmental_Limits_ContextMenu_WorkwithJob";
    private static final String EL_SHOW_SQL_PLAN_CACHE = "Environmental_Limits_ContextMenu_ShowSQLPlanCache";

    private static final String SL_SQL_DETAILS_ACTION = "System_Limits_ContextMenu_SQLDetails";
    private static final String SL_START_SQL_MONITOR_ACTION = "System_Limits_ContextMenu_ShowStartPM";
    private static final String SL_WORK_WITH_JOB = "System_Limits_ContextMenu_WorkwithJob";
    private static final String SL_SHOW_SQL_PLAN_CACHE = "System_Limits_ContextMenu_ShowSQLPlanCache";

    // Preferences dialog IDs
    protected static final String PREFERENCES_SCHEMA = "SCHEMA";
    protected static final String PREFERENCES_OBJECT_NAME = "Object";
    protected static final String PREFERENCES_OBJECT_COUNT = "NUMBEROFOBJECTS";
    protected static final String PREFREENCES_DATE_GROUP = "DATE_RECORDED_GRP";
    protected static final String PREFERENCES_ANY_DATE = "ANY_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_BEFORE_DATE = "BEFORE_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_AFTER_DATE = "AFTER_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_BETWEEN_DATES = "BETWEEN_DATE_RECORDED_CHOICE";
    protected static final String PREFERENCES_OK_BTN = "CHANGE_LIMIT_OK_BTN";
    protected static final String CHANGE_THRESHHOLD_OK_BTN = "CHANGE_STATUS_THRESHOLD_OK_BTN";
    protected static final String CHANGE_THRESSHOLD_CANCEL_BTN = "CHANGE_STATUS_THRESHOLD_CANCEL_BTN";

    // Default status thresholds
    private static final double APPROACHING_LIMIT_DEFAULT = 90.0;
    private static final double CRITICAL_LIMIT_DEFAULT = 95.0;
    /**
     * The default object count is kept as text ("10") to match the string-based object count
     * fields, such as m_sActivityNumberOfObjects.
     */
    private static final String OBJECT_LIMIT_DEFAULT = "10";

    // Date recorded options
    protected static final int ANY_DATE = 0;
    protected static final int BEFORE_DATE = 1;
    protected static final int AFTER_DATE = 2;
    protected static final int BETWEEN_DATES = 3;

    // Request types
    protected static final String REQUEST_REFRESH_FROM_FILTER = "1";
    protected static final String REQUEST_SAVE_TO_EXITING_HISTORY_FILE = "2";
    protected static final String REQUEST_SAVE_TO_NEW_HISTORY_FILE = "3";
    protected static final String REQUEST_REFRESH_BASED_ON_HISTORY = "4";
    /**
     * "%" is the SQL LIKE wildcard, so this matches every schema name. ALL_OBJECTS has the same
     * value but is separate so the schema and object filters can diverge.
     */
    protected static final String ALL_SCHEMAS = "%";
    protected static final String ALL_OBJECTS = "%";
    /**
     * Integer.MAX_VALUE (2147483647) as text, so any code that parses it back must use at least an
     * int. Raising it would overflow int parsing.
     */
    protected static final String MAX_OBJECTS_PER_LIMIT = "2147483647";
    /**
     * The same int ceiling as MAX_OBJECTS_PER_LIMIT, kept as its own constant so the per-limit
     * object cap and the limit count can change independently.
     */
    protected static final String MAX_LIMITS = "2147483647";
    /**
     * These source codes are separate from the request types above, and "0", "1" and "2" must stay
     * distinct. SAVE_FROM_CURRENT_VALUES ("2") continues the same numbering as the two refresh
     * codes.
     */
    protected static final String REFRESH_FROM_CURRENT_VALUES = "0";
    protected static final String REFRESH_FROM_HISTORY_VALUES = "1";
    protected static final String SAVE_FROM_CURRENT_VALUES = "2";

    // SQL state warnings
    private static final String NOT_AUTHORIZED_TO_OBJECTS_WARNING = "01548";
    private static final String LOCK_CONFLICT_WARNING = "01687";

    // Retrieval kinds
    private static final int RETRIEVE_OVERVIEW = 0;
    private static final int RETRIEVE_SIZE_LIMITS = 1;
    private static final int RETRIEVE_DESIGN_LIMITS = 2;
    private static final int RETRIEVE_ENVIRONMENTAL_LIMITS = 3;
    private static final int RETRIEVE_ACTIVITY = 4;
    private static final int RETRIEVE_SYSTEM_LIMITS = 5;

    /**
     * These are column positions in the environmental limits table. COLUMN_COUNT must equal the
     * highest index plus one (BLANK = 13, so 14). Inserting a column means shifting every later
     * index and raising the count.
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
        protected static final int BLANK = 13;
    }

    /**
     * These are column positions in the system limits table. Here CATEGORY takes position 0, so
     * VALUE, PERCENTAGE and STATUS sit one place later than in ENVIRONMENTAL_LIMITS_COLUMNS. The
     * two sets of indices are not interchangeable. COLUMN_COUNT is 14 because BLANK is 13.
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
     * Hashtable rejects null keys and null values, so every cached node array stored here needs a
     * non-null key and a non-null array.
     */
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htOverviewNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[] m_cdOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTable;
    private TreeTableNodeDescriptor[] m_ttndOverviewDataTableSelection;
    private String m_sOverviewSchemaName;
    /**
     * Collection timestamps start as "" rather than null, so they can be used as strings before
     * any data has been collected.
     */
    private String m_sOverviewCollectionTimestamp = "";
    /**
     * The last-history schema and table stay null until a history table has been chosen, so
     * readers must allow for null.
     */
    private SQLIdentifier m_overviewLastHistoryNameSchema = null;
    private SQLIdentifier m_overviewLastHistoryNameTable = null;

    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htEnvironmentalLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[] m_cdEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTable;
    private TreeTableNodeDescriptor[] m_ttndEnvironmentalLimitsDataTableSelection;
    private String m_sEnvironmentalLimitLastHistoryName;
    private String m_sEnvironmentalLimitsCollectionTimestamp = "";
    private String m_sWhenLimitsEstablishedTimestamp = "";
    private double m_dApproachingLimitStatusThresholdEnvironmentalLimit;
    private double m_dCriticalStatusThresholdEnvironmentalLimit;
    private SQLIdentifier m_environmentalLimitLastHistoryNameSchema = null;
    private SQLIdentifier m_environmentalLimitLastHistoryNameTable = null;

    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htActivityNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
    private ColumnDescriptor[] m_cdActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTable;
    private TreeTableNodeDescriptor[] m_ttndActivityDataTableSelection;
    private String m_sActivitySchemaName;
    private String m_sActivityNumberOfObjects;
    private String m_sActivityObjectName;
    private String m_sActivityLastHistoryName;
    private String[] m_sActivitySettingsGroupSelection;
    private String m_sActivityCollectionTimestamp = "";
    /**
     * Activity thresholds are longs, while environmental thresholds are doubles. Each kind keeps
     * two pairs: the "Tab" pair for the activity tab and a second pair, so changing one pair
     * leaves the other untouched.
     */
    private long m_lApproachingLimitStatusThresholdActivityTab;
    private long m_lCriticalStatusThresholdActivityTab;
    private long m_lApproachingLimitStatusThresholdActivity;
    private long m_lCriticalStatusThresholdActivity;
    private SQLIdentifier m_activityLastHistoryNameSchema = null;
    private SQLIdentifier m_activityLastHistoryNameTable = null;
    private final Hashtable<String, TreeTableNodeDescriptor[]> m_htSizeLimitNodes = new Hashtable<String, TreeTableNodeDescriptor[]>();
}
