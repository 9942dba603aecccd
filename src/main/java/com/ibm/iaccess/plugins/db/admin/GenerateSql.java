/*
 * Builds SQL DDL for a chosen set of database objects and either shows it in a script window or
 * writes it to a PC file or a host source member. show() creates the task manager,
 * initializeControls() wires the listeners and load() fills the tabs, while
 * generateUsingDefaultsAndShowInRss() skips the panel. processList() checks the output target,
 * then off the EDT getGenerator() picks ClassicGenerator, which calls QIWS.QZDGDBGS once per
 * object, or AdvancedOrderGenerator, which fills a QUSRSYS work table for a single
 * QSYS2.GENERATE_SQL_OBJECTS call while ProgressUpdater polls it. Both read the option fields
 * through shared setParameter helpers, and m_list is sorted, and by ClassicGenerator expanded, in
 * place.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFileChooser;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.BrowseDatabaseObjects;
import com.ibm.iaccess.plugins.db.utils.DateTimeFormatTools;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.ValueDescriptor;
import java.sql.ResultSet;
import java.sql.Statement;
import com.ibm.iaccess.plugins.db.jdbc.JdbcConfigManager;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.utils.AuimlTreeBeanOptions;
import com.ibm.ui.framework.ActionDescriptor;
import java.util.Iterator;
import java.util.Locale;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;
import com.ibm.iaccess.base.AcsOutputStreamWriter;
import com.ibm.iaccess.plugins.db.naming.AbstractIdentifier;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import java.io.FileOutputStream;
import java.io.IOException;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.utils.LexerOptions;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.utils.SimpleLexer;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;

/**
 * Data bean behind the Generate SQL panel and also the listener for its actions, notify-complete
 * events and selections. The public get/set/is accessors at the end hold the panel's values. The
 * handlers above them keep those values, the descriptor lists and m_list consistent. Constants
 * supplies the release markers such as V7R1M0 that many of the branches test against m_env.
 */
public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
    /**
     * Lets processList drive either generator once getGenerator has chosen one. processList passes
     * true as the second generate argument only when no panel task manager exists, and true as the
     * third only when output goes to a host database file. Whatever the parameter names say, the
     * implementations use these flags in that way. The counts, failures and script describe the
     * most recent run, and each implementation resets them at the start of generate.
     */
    private interface Generator {
        /** Generate based on settings */
        public boolean generate(UserTaskManager utm, boolean bResultsInRss, boolean bShowOutputTab);
        /** Returns true if the generation was successful */
        public boolean wasSuccessful();      
        /** Return number of objects managed */
        public int getObjectCount();
        /** Return number of successfully processed objects */
        public int getSuccessCount();
        /** Return number of failed objects */
        public int getFailureCount();
        /** Returns object names -> failure message for failures */
        public ArrayList<AcsPair<String, String>> getFailures();
        /** Return script object */
        public Script getScript();

}
    
    /**
     * Object kinds used to tag rows from the schema object queries. The constant names double as
     * the type strings those queries return in column five and that getObjectTypeForApi hands to
     * the generate APIs. Renaming a constant therefore changes the SQL text and the values the
     * APIs receive, not just Java code.
     */
    public enum ObjectType {
        ALIAS(AcsMriKeys_db.ALIASES),
        CONSTRAINT(AcsMriKeys_db.CONSTRAINTS),
        FUNCTION(AcsMriKeys_db.FUNCTIONS),
        INDEX(AcsMriKeys_db.INDEXES),
        MASK(AcsMriKeys_db.COLUMN_MASKS),
        PERMISSION(AcsMriKeys_db.ROW_PERMISSIONS),
        PROCEDURE(AcsMriKeys_db.PROCEDURES),
        SCHEMA(AcsMriKeys_db.SCHEMAS),
        SEQUENCE(AcsMriKeys_db.SEQUENCES),
        TABLE(AcsMriKeys_db.TABLES),
        TRIGGER(AcsMriKeys_db.TRIGGERS),
        TYPE(AcsMriKeys_db.TYPES),
        VARIABLE(AcsMriKeys_db.GLOBAL_VARIABLES),
        VIEW(AcsMriKeys_db.VIEWS),
        XSR(AcsMriKeys_db.XML_SCHEMA_REPOSITORY);
        
        private final String mriKey;
        
        ObjectType(String key) {
            mriKey = key;
        }
        
        /**
         * Resolves the MRI key given to the constructor at call time, so the text follows the
         * current language bundle.
         */
        public String getDisplayName() {
            return Utils.mri(mriKey);
        }
        
        /**
         * Compares against the exact constant name, case included. For example "TABLE" gives
         * TABLE, while "table" or a code such as "TB" gives null. Callers must therefore supply
         * the enum spelling, which buildSchemaObjectsQuery produces through its CASE expressions.
         */
        public static ObjectType whichType(String name) {
            ObjectType r = null;
            for(ObjectType oType : ObjectType.values()) {
                if (oType.toString().equals(name)) {
                    r = oType;
                    break;
                }
            }
            return r;
        }
    }

    /**
     * Panel name within the DBGMRI bundle. show() uses it for the task manager, the caption text
     * and the caption icon.
     */
    private static final String DIALOG_NAME = "Main_Panel";

    /**
     * Element names of the main panel. Names on the three tabs are the tab name plus a dot plus
     * the control id, for example PC_FILENAME is "Output_Tab.DBG_TEXT_PC_FILENAME". taskCompleted
     * and selectionChanged compare event element names against those same strings written out in
     * full, so the two must change together.
     */
    protected static final String TABLE_MAIN                			= "DBG_TABLE_MAIN";
    protected static final String GENERATE_BTN                			= "DBG_BUTTON_GENERATE";
    protected static final String HELP_BTN                  			= "DBG_BUTTON_HELP";

    protected static final String OUTPUT_TAB                			= "Output_Tab"; 
    protected static final String OPTIONS_TAB                			= "Options_Tab";
    protected static final String FORMAT_TAB                			= "Format_Tab";

    protected static final String ADD_BTN 			     				= "ADD_BTN";
    protected static final String REMOVE_BTN 			   				= "REMOVE_BTN";
    protected static final String OBJECT_LIST                			= "DBG_MAIN_TABLE_LIST";

    protected static final String OUTPUT_BTN_GRP  			   			= OUTPUT_TAB +".DBG_OUTPUTBUTTONGROUP";
    protected static final String OPEN_IN_RSS_RADIO  					= OUTPUT_TAB +".DBG_RADIO_OUTPUT_OPEN";
    protected static final String WRITE_TO_FILE_RADIO    				= OUTPUT_TAB +".DBG_RADIO_OUTPUT_WRITE";
    protected static final String FILE_TYPE                 			= OUTPUT_TAB +".DBG_COMBOBOX_FILETYPE";
    protected static final String PC_FILENAME                			= OUTPUT_TAB +".DBG_TEXT_PC_FILENAME";
    protected static final String SCHEMA_COMBO                			= OUTPUT_TAB +".DBG_COMBOBOX_LIBRARY";
    protected static final String FILENAME                  			= OUTPUT_TAB +".DBG_TEXT_AS400_FILENAME";
    protected static final String PARTITION                 			= OUTPUT_TAB +".DBG_TEXT_MEMBER";
    
    protected static final String BROWSE_BTN                 			= OUTPUT_TAB +".DBG_BUTTON_BROWSE";

    protected static final String STANDARDS_BUTTON_GRP   				= OPTIONS_TAB +".DBG_STANDARDSBUTTONGROUP";
    protected static final String ANSI_STANDARD_RADIO    				= OPTIONS_TAB +".DBG_RADIO_ANSI_STD";
    protected static final String DB2_STANDARD_RADIO     				= OPTIONS_TAB +".DBG_RADIO_DB2_STD";
    protected static final String AS400_EXTENSION_CHK    				= OPTIONS_TAB +".DBG_CHECK_AS400EXT";
    protected static final String FORMAT_FOR_READABILITY_CHK			= OPTIONS_TAB +".DBG_CHECK_FORMAT";
    protected static final String SCHEMA_QUALIFY_NAMES_CHK    			= OPTIONS_TAB +".SCHEMA_QUALIFY_NAMES_CHK";
    protected static final String SYSTEM_NAME_CHK            			= OPTIONS_TAB +".DBG_CHECK_SHORT_NAMES";
    protected static final String CREATE_OR_REPLACE_CHK       			= OPTIONS_TAB +".CREATE_OR_REPLACE_CHK";
    protected static final String SQL_PRIVLEGE_CHK  					= OPTIONS_TAB +".SQL_PRIVILEGE_CHK";
    protected static final String COMMENTS_AND_LABELS_CHK 				= OPTIONS_TAB +".DBG_CHECK_LABEL";
    protected static final String COLUMN_CCSID_CHK             			= OPTIONS_TAB +".COLUMN_CCSID_CHK";
    protected static final String RI_TRIGGER_CHK             			= OPTIONS_TAB +".DBG_CHECK_NO_RI_TRIGGERS";
    protected static final String OBFUSCATE_CHK			  				= OPTIONS_TAB +".OBFUSCATE_CHK";
    protected static final String ROW_AND_COLUMN_ACCESS_CHK   			= OPTIONS_TAB +".ROW_AND_COLUMN_ACCESS_CHK";
    protected static final String INDEXES_FOR_KEYED_PF_AND_LF_CHK       = OPTIONS_TAB +".INDEXES_FOR_KEYED_PF_AND_LF_CHK";
    protected static final String INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK            = OPTIONS_TAB +".INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK";
    protected static final String TEMPORAL_VERSIONING_CHK                             = OPTIONS_TAB +".TABLE_VERSIONING_CHK";

    protected static final String TIME_FORMAT_COMBO      				= FORMAT_TAB +".DBG_COMBO_TIME_FORMAT";
    protected static final String TIME_SEPARATOR_COMBO   				= FORMAT_TAB +".DBG_COMBO_TIME_SEPARATOR";
    protected static final String DATE_FORMAT_COMBO      				= FORMAT_TAB +".DBG_COMBO_DATE_FORMAT";
    protected static final String DATE_SEPARATOR_COMBO   				= FORMAT_TAB +".DBG_COMBO_DATE_SEPARATOR";
    
    /**
     * Internal names of the two file type descriptors. The combo value is a title, so callers map
     * it back with getInternalNameFromDescriptorList before comparing it with these.
     */
    protected static final String FILE_TYPE_PC			                 = "PC_FILE";
    protected static final String FILE_TYPE_AS400                 		 = "AS400_DATABASE_FILE";
    
    /**
     * Codes for the QZDGDBGS parameters. The parameter code writes the same values as literals.
     * For example OUTPUT_OPTION gets "01" for a result set or "02" for a host file, and
     * APPEND_OR_REPLACE gets "0" to append or "1" to replace.
     */
    private static final String RETURN_RESULT_SET              			= "01";
    private static final String WRITE_TO_HOST_FILE             			= "02";

    private static final String APPEND                         			= "0";
    private static final String REPLACE                        			= "1";

    private static final String YES                            			= "1";
    private static final String NO                             			= "0";

    /**
     * Standards codes as setParameterSqlStandard writes them: "0" for the DB2 family with
     * extensions, "1" for the DB2 family alone, "2" for ANSI/ISO.
     */
    private static final String DB2_UDB_STANDARD_AS400_EXTENSIONS		= "0";
    private static final String DB2_UDB_STANDARD               			= "1";
    private static final String ANSI_ISO_STANDARD              			= "2";
    
    /**
     * Names and user objects of the naming convention descriptors. initializeFormatTab matches
     * them on their first three characters, and setParameterNaming sends the user object.
     */
    private static final String SYSTEM_NAMING				    		= "SYS";
    private static final String SQL_NAMING						    	= "SQL";
    
    /**
     * Values of the schema-qualifier parameter: setParameterQualifiedNames writes "1" when names
     * are not to be qualified and "0" otherwise.
     */
    private static final String QUALIFY						    		= "0";
    private static final String DO_NOT_QUALIFY					    	= "1";


    private static final String DECIMAL_SEPARATOR_PERIOD       			= ".";
    private static final String DECIMAL_SEPARATOR_COMMA        			= ",";

    /**
     * Shared settings object that keeps the last directory used by the Browse prompt. It is saved
     * right after each successful pick.
     */
    private final GenerateSqlSettings m_settings                        = GenerateSqlSettings.getInstance();
    /**
     * Built against whichever environment the constructor ended up with. It supplies the date and
     * time descriptor lists and maps the JDBC three-character formats and separators to their
     * titles.
     */
    private DateTimeFormatTools m_dateTimeFormatTools                   = null;
    
    /**
     * Created on the first Add and reused for later ones. cleanUp destroys it.
     */
    private BrowseDatabaseObjects m_objectBrowser                       = null;
    /**
     * Working list of objects to generate. The grid rows are rebuilt from it after each change.
     * Both sortDbObjectList and ClassicGenerator.generate rewrite it in place, so its content
     * after a run can differ from the objects passed to the constructor.
     */
    private DbObjectList m_list                                         = null;
    
    /**
     * Set once by getGenerator and then reused. The choice therefore follows the list as it was at
     * the first call.
     */
    private Generator m_generator          								= null;
    /**
     * Current progress bar, or null when none is shown. The refresh helpers return false when it
     * is null, and the generators take that as the signal to stop.
     */
    private ProgressBar m_progressBar                                   = null;
    
    /**
     * Second environment for the progress bar and ProgressUpdater, created on first use by
     * getProgressEnvironment and closed by cleanUp. The poller runs its queries here while the
     * generate call is still executing on m_env.
     */
    private DBEnvironment m_progressEnv                                 = null;
    /**
     * Last used JDBC configuration. It supplies the Format tab defaults, and the parameter helpers
     * read it directly whenever their flag argument forces the non-panel values.
     */
    private Properties m_jdbcProperties                                 = null;
    /**
     * Task manager of the caller. It is the parent of the panel, the parent for messages when no
     * panel exists, and it receives the status text after writing to a file.
     */
    private UserTaskManager m_utmOfInvoker                              = null;
    /**
     * True only when the constructor obtained its own environment. cleanUp closes m_env only in
     * that case, so an environment passed in by the caller is left open for it.
     */
    private boolean m_bPrivateEnv                                       = false;
    /**
     * Defaults to true. processList replaces it from the output radio buttons whenever a panel
     * with an Output tab is shown.
     */
    private boolean m_bResultsInRss                                     = true;
    private boolean m_bShowOutputTab                                    = true;
    
    /**
     * Object types to include when schemas are expanded; null means all types except constraints,
     * which buildSchemaObjectsQuery includes only when named.
     */
    private ArrayList<ObjectType> m_schemaTypeFilter                    = null;
    
    /**
     * The varargs list may be empty, which gives an empty m_list; initializeControls then treats
     * the list as not schema-only.
     */
    public GenerateSql(UserTaskManager utm, DBEnvironment env, DbObject ... dboS) {

        // Get a private environment to use for generating SQL.
        try {
            // A private environment derived from the caller's. If it cannot be created, the
            // caller's own environment is shared and m_bPrivateEnv stays false, so cleanUp leaves
            // it open.
            m_env = DBEnvironment.newInstance(env, getSwingContainer());
            m_bPrivateEnv = true;
        } catch (Exception e) {
            Utils.logException("Failed to get private environment for Generate SQL", e);
            m_bPrivateEnv = false;
            m_env = env; // Fall back to the passed-in environment
        }
        m_utmOfInvoker = utm;
        m_list = new DbObjectList(dboS);
        
        // Must follow the choice of m_env because the format tools are bound to that environment.
        m_dateTimeFormatTools = new DateTimeFormatTools (m_env, 1);
    }


    /**
     * The order of the steps matters. m_utm is created first because initializeControls and load
     * both call into it, and load runs before invoke so that the panel opens with its data already
     * filled. Any failure is reported through the invoker's task manager, or through a plain
     * message when there is none.
     */
    public void show(){
        try {
            // This bean is the only data bean of the panel, and the invoker's task manager becomes
            // its owner.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBGMRI",null,DIALOG_NAME, new DataBean[]{this}, null, m_utmOfInvoker ,
                    getClass().getClassLoader());
            m_utm.setCaptionText(DIALOG_NAME, MessageFormat.format(Utils.mri("PANEL_TITLE_GENERATE_SQL"), m_env.getSystemAndDBForPanelTitle()));
            m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/insertgeneratedsql.png");  //$NON-NLS-1$

            m_utm.addTaskActionListener(this);
            m_utm.addCommitListener(this);
            m_utm.addCancelListener(this);
            initializeControls();

            load();
            m_utm.invoke();
        } catch (Exception e) {
            if (m_utmOfInvoker == null) {
                AcsMsgUtil.msg(null, e);
            } else {
                new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();

            }
        }
    }

    /**
     * Generates SQL for the object list passed in to the constructor, using the default settings,
     * without showing the dialog.
     */
    public void generateUsingDefaultsAndShowInRss()
    {
        // Without show(), m_utm stays null. load() therefore skips the panel updates that check
        // for null, and processList treats the run as having no panel, so the parameter helpers
        // take the JDBC properties or their fixed values instead of the panel options.
        // finalVerification passes because initializeOutputTab selects the open-in-script radio
        // button.
        load();
        processList();
    }

    /**
     * Indicates if results will be shown in an RSS, or written to a local file specified in the Output tab
     * @param results - true (default) for results in an RSS, false for results written to the local file specified in output tab
     */
    public void setResultsInRss(boolean results)
    {
        m_bResultsInRss = results;
    }

    /**
     * Whether to show the output tab -- default true.  Set to false if you just want the RSS
     * @param wantTab - show output tab
     */
    public void setShowOutputTab(boolean wantTab)
    {
        // With false, initializeControls removes the Output tab, finalVerification skips its
        // checks, and processList keeps m_bResultsInRss as set by setResultsInRss.
        m_bShowOutputTab = wantTab;
    }

    /**
     * Restricts the schema object type list to certain types
     * @param vObjectType - type to include
     */
    public void setSchemaObjectTypeFilter(ObjectType ... vObjectType) {
        
        // A null or empty argument clears the filter. Otherwise the types are appended to any
        // earlier filter, so calls accumulate. Null entries are skipped, and a filter that ends up
        // empty becomes null again. For example, (TABLE, null) followed by (VIEW) gives [TABLE,
        // VIEW]. Call it before load() or show(), because initializeObjectList displays and counts
        // with the filter.
        if (vObjectType == null || vObjectType.length == 0) {
            m_schemaTypeFilter = null; // No filter - all included
        } else {
            if (m_schemaTypeFilter == null) {
                m_schemaTypeFilter = new ArrayList<ObjectType>();
            }
            for (ObjectType oType : vObjectType) {
                if (oType != null) {
                    m_schemaTypeFilter.add(oType);
                }
            }
            if (m_schemaTypeFilter.size() == 0) {
                m_schemaTypeFilter = null;
            }
        }
    }
    
    private boolean isTypeIncludedForSchemas(ObjectType objType) {
        return isTypeIncludedForSchemas(objType, true/*default if no filter present*/);
    }
    
    /**
     * defaultIfNoFilter decides the result when no filter is set. buildSchemaObjectsQuery passes
     * false for CONSTRAINT, so constraints are picked up only when a filter names them.
     */
    private boolean isTypeIncludedForSchemas(ObjectType objType, boolean defaultIfNoFilter) {
        boolean r;
        if (m_schemaTypeFilter == null) {
            r = defaultIfNoFilter; // No filter set
        } else {
            r = m_schemaTypeFilter.contains(objType);
        }
        return (r);
    }

    /**
     * Set the controls up
     * @throws Exception
     */
    private void initializeControls() throws Exception
    {
        // True when the list holds objects and every one of them is a schema
        final boolean onlySchemas = (m_list.size() > 0 && m_list.size() == m_list.getAllOfType(Schema.class).length);
        
        // Listens to the main table, the standards radio group and the extensions checkbox. Their
        // events arrive in taskCompleted and selectionChanged.
        m_utm.addTaskNotifyCompleteListener(this, TABLE_MAIN); // Main table
        m_utm.addTaskSelectionListener(this, STANDARDS_BUTTON_GRP); // Standard selection
        m_utm.addTaskNotifyCompleteListener(this, AS400_EXTENSION_CHK); // DB2 Extensions

        // User can NOT select (non-disabled so they can see selected objects) if only selection is Schema(s) 
        if (onlySchemas) {
            // When the list holds only schemas, no row can be selected, though the rows stay
            // readable. The Remove action therefore never sees a schema-only selection. The
            // attribute id 16 and the value "NONE" are passed to the framework as they are.
            m_utm.setAttribute(OBJECT_LIST, 16, "NONE");
        } else {
            m_utm.addTaskSelectionListener(this, OBJECT_LIST); // For remove functionality
        }
        
        // Date & Time format changes are reported through notify complete
        m_utm.addTaskNotifyCompleteListener(this, TIME_FORMAT_COMBO);
        // setNotifyComplete makes each combo or field report a change through taskCompleted, which
        // is how the separator enablement, the target fields and the keyed-index options follow
        // the user.
        m_utm.setNotifyComplete(TIME_FORMAT_COMBO, true);
        m_utm.addTaskNotifyCompleteListener(this, DATE_FORMAT_COMBO);
        m_utm.setNotifyComplete(DATE_FORMAT_COMBO, true);

        // The schema combo accepts typed text. setAS400FileSchema validates that text and adds it
        // to the choices.
        m_utm.setReadOnly(SCHEMA_COMBO, false); // Schema combo is editable
        m_utm.addTaskNotifyCompleteListener(this, SCHEMA_COMBO);
        m_utm.setNotifyComplete(SCHEMA_COMBO, true);
        m_utm.addTaskNotifyCompleteListener(this, FILENAME);
        m_utm.setNotifyComplete(FILENAME, true);
        // File and member are not mandatory at panel level because they matter only for host file
        // output. finalVerification enforces them in that case.
        m_utm.setMandatory(FILENAME, false);
        m_utm.addTaskNotifyCompleteListener(this, PARTITION);
        m_utm.setNotifyComplete(PARTITION, true);
        m_utm.setMandatory(PARTITION, false);
        // With null, dateTimeFormatChanged updates both separator combos. It runs here before
        // load() fills the format values.
        dateTimeFormatChanged(null); // setup
        
        // Listen for changes to the keyed file index options
        m_utm.setNotifyComplete(INDEXES_FOR_KEYED_PF_AND_LF_CHK, true);
        m_utm.setNotifyComplete(INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK, true);
        m_utm.addTaskNotifyCompleteListener(this, INDEXES_FOR_KEYED_PF_AND_LF_CHK);
        m_utm.addTaskNotifyCompleteListener(this, INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK);

        // Options that the connected release does not support are hidden. The parameter helpers
        // make the same release checks, so a hidden option is also never sent as "1".
        if (!m_env.atVRMOrHigher(V7R1M0)) {
            m_utm.setShown(SQL_PRIVLEGE_CHK, false);
            m_utm.setShown(COLUMN_CCSID_CHK, false);
            m_utm.setShown(CREATE_OR_REPLACE_CHK, false);
            m_utm.setShown(OBFUSCATE_CHK, false);
            m_utm.setShown(SCHEMA_QUALIFY_NAMES_CHK       , false);
        }
        
        if (!m_env.atVRMOrHigher(V7R2M0)) {
            m_utm.setShown(ROW_AND_COLUMN_ACCESS_CHK, false);
        }
        
        if (!m_env.atVRMOrHigher(V7R3M0)) {
            m_utm.setShown(TEMPORAL_VERSIONING_CHK, false);
        }
        
        // initializeOutputTab makes PC file the default type, so the host file fields start
        // hidden. taskCompleted swaps which fields are shown when the file type changes.
        if (m_bShowOutputTab)
        {
            m_utm.addTaskNotifyCompleteListener(this, FILE_TYPE);
            m_utm.setShown(SCHEMA_COMBO, false);
            m_utm.setShown(FILENAME, false);
            m_utm.setShown(PARTITION, false);            
        }
        else
        {
            // Removes the whole Output tab. finalVerification and processList then skip everything
            // that depends on it.
            m_utm.removeGroup(OUTPUT_TAB);
        }

        // Adding objects to a schema-only list would mix kinds that initializeObjectList lays out
        // differently, so Add and Remove are hidden.
        if (onlySchemas) {
            m_utm.setShown(ADD_BTN, false);
            m_utm.setShown(REMOVE_BTN, false);
        }
        
        // Help button is not offered
        m_utm.setShown(HELP_BTN, false);
    }

    /**
     * Routes the panel and context-menu actions. COMPLETE and CANCEL come from the commit and
     * cancel listeners that show() registers.
     */
    public void actionPerformed(TaskActionEvent tae) {
        String evntCmd = tae.getActionCommand();

        // endsWith is used because context-menu actions are named with a generated prefix followed
        // by "_REMOVE_BTN", so the menu entry and the button both reach the same branch.
        if (evntCmd.endsWith(ADD_BTN)){
            showBrowseObjectsDialog();
        } else if (evntCmd.endsWith(REMOVE_BTN)){
            // storeElement first so that m_iSelectedObjectsSelection holds the rows currently
            // selected. Remove is then disabled because the reload clears the selection.
            m_utm.storeElement(OBJECT_LIST);
            removeSelections();
            m_utm.refreshElement(OBJECT_LIST);
            m_utm.setEnabled(REMOVE_BTN, false);
        } else if (evntCmd.equals(BROWSE_BTN)){
            
            // Show on EDT.
            AcsGuiUtils.runOnEDT(new Runnable()
            {
                /** Prompts for the output file. */
                public void run()
                {
                    // Runs on the EDT because it opens a file chooser in save mode. A cancelled
                    // prompt gives null and nothing changes.
                    AcsFile file = AcsFile.fromFile(AcsGuiUtils.promptForSingleFile(getSwingContainer(), AcsJFileChooser.AcsJFileChooserType.Save, true,
                            m_settings.getLastDirectory(),
                            new String[]{Constants.SQL_FILE_EXT, ".ddl"},
                                    Utils.mri(AcsMriKeys_db.SQL_FILES)));
                    
                    if (file != null)
                    {	
                    	String acsFileName = file.getPath();
	                    	
                    	// A name typed with a trailing period has it removed before the extension
                    	// test below.
                    	if (acsFileName.endsWith("."))
                    	{
                    		// strip off trailing period, which just indicates no extension
                    		acsFileName = acsFileName.substring(0, acsFileName.length() - 1);
                    		file = new AcsFile(acsFileName);
                    	}
              
                    	// If the name is just the extension, append the SQL file extension.
                    	if (file.getName().equals(file.getFileExtension()))
                    	{
                    		acsFileName = acsFileName + Constants.SQL_FILE_EXT;
                    		file = new AcsFile(acsFileName);
                    	}

                        // The chosen directory becomes the start of the next prompt and is saved
                        // at once.
                        m_settings.setLastDirectory(file.getParent());
                        m_settings.save();

	                    	
                        // The value is set on the bean and then refreshed, so the text field shows
                        // the absolute path.
                        setPcFileName(file.getAbsolutePath());
                        m_utm.refreshElement(PC_FILENAME);
                    }
                }
            });
        } else if (evntCmd.equals("COMPLETE")) {
            AcsLogUtil.logFine("Generate SQL - Complete processing..."); //$NON-NLS-1$
 
            // processList validates on this thread and returns at once if the target is not
            // acceptable, leaving the panel open for correction. Otherwise generation continues in
            // the background.
            processList();
            // Throwing here vetoes the framework's own commit, so the panel is not closed as a
            // normal commit. The generation runs in the background, which releases the private
            // environment once the dialog is gone.
            throw new IllegalUserDataException(); // Stops the normal commit
            
        } else if (evntCmd.equals("CANCEL")){
            // Cancel closes the browse dialog and any environments this instance opened.
            AcsLogUtil.logFine("Generate SQL - Cancel processing..."); //$NON-NLS-1$
            cleanUp();
        }

    }


    //--- "Object List" tab data elements...
    private ItemDescriptor[][] m_idSelectedObjects = new ItemDescriptor[][] {};
    /**
     * Grid storage: rows of ItemDescriptors, the column layout (three columns for a schema-only
     * list, four otherwise) and the selected row indexes that the framework writes through
     * setSelectedObjectsSelection.
     */
    private ColumnDescriptor[] m_cdSelectedObjectsStructure = new ColumnDescriptor[] {};
    private int[] m_iSelectedObjectsSelection = new int[] {};

    //--- "Output" tab data elements...
    private String[] m_outputRadioButtons = new String[] {};

    /**
     * Holds the title of the selected file type, not its internal name.
     */
    private String m_fileType = null;
    private ValueDescriptor[] m_vdFileType = new ValueDescriptor[] {};

    /**
     * Schema choices for a host file. setAS400FileSchema may append a schema that the user typed.
     */
    private ValueDescriptor[] m_vdAs400FileSchema = new ValueDescriptor[] {};
    private Schema m_as400FileSchema = null;

    private String m_pcFileName = null;

    /**
     * initializeOutputTab sets this to true. It decides the FileOutputStream append mode and the
     * replace parameters.
     */
    private boolean m_bAppend = false;


    //--- "Options" tab data elements...
    private String[] m_standardsRadioButtons = new String[] {};
    /**
     * The initial values here are replaced by initializeOptionsTab during load(), so defaults must
     * be changed there.
     */
    private boolean m_bAs400Extensions = false;

    private boolean m_bFormatStatements = false;

    private boolean m_bInfoMessages = false;

    private boolean m_bSchemaQualifyNames = true;
    private boolean m_bSystemNames = false;

    private boolean m_bCreateOrReplace = false;
    private boolean m_bDropStatements = false;

    private boolean m_bSqlPrivileges = false;

    private boolean m_bCommentsAndLabels = false;

    private boolean m_bColumnCCSIDs = true;
    private boolean m_bRIandTriggersForTables = false;
    private boolean m_bRowAndColumnAccess = true;
    private boolean m_bTableVersioning = true;

    private boolean m_bObfuscate = false;

    private boolean m_bAdditionalIndexesForKeyedPFsAndLFs = false;
    private boolean m_bIndexInsteadOfViewForKeyedLFs = false;


    //--- "Format" tab data elements...
    private ValueDescriptor[] m_vdNamingConvention = new ValueDescriptor[] {};

    /**
     * Choice lists for the Format tab. setAnsiFormatChoices, setDb2FormatChoices and
     * setAS400FormatChoices rebuild them, and the selected titles live in m_namingConvention and
     * the fields after it.
     */
    private ValueDescriptor[] m_vdDecimalSeparator = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdTimeFormat = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdTimeSeparator = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdDateFormat = new ValueDescriptor[] {};

    private ValueDescriptor[] m_vdDateSeparator = new ValueDescriptor[] {};


    /**
     * @see com.ibm.ui.framework.TaskNotifyCompleteListener#taskCompleted(com.ibm.ui.framework.TaskNotifyCompleteEvent)
     */
    public void taskCompleted(TaskNotifyCompleteEvent event)
    {
        // Handles notify-complete events. The element names are compared as literal strings that
        // equal the constants above.
        String sElement = event.getElementName();

        if (sElement.equals("Output_Tab.DBG_COMBOBOX_FILETYPE"))
        {
            // The event value is the selected title, mapped back here to the internal name.
            String sFileType = getInternalNameFromDescriptorList(getFileTypeList(), event.getValue());

            boolean bGenerateToPC = sFileType.equals("PC_FILE");
            m_utm.setShown("Output_Tab.DBG_TEXT_PC_FILENAME", bGenerateToPC);
            m_utm.setShown("Output_Tab.DBG_BUTTON_BROWSE", bGenerateToPC);

            boolean bGenerateToAS400dbFile = sFileType.equals("AS400_DATABASE_FILE");
            m_utm.setShown("Output_Tab.DBG_COMBOBOX_LIBRARY", bGenerateToAS400dbFile);
            m_utm.setShown("Output_Tab.DBG_TEXT_AS400_FILENAME", bGenerateToAS400dbFile);
            m_utm.setShown("Output_Tab.DBG_TEXT_MEMBER", bGenerateToAS400dbFile);

            // Formatting is switched on for PC output and off for host file output, and the
            // checkbox is refreshed to show the new value.
            setFormatStatements(bGenerateToPC);

            m_utm.refreshElement("Options_Tab.DBG_CHECK_FORMAT");
        }
        else if (sElement.equals("Options_Tab.DBG_CHECK_AS400EXT"))
        {
            // Checking the extensions box widens the format choices. Unchecking it first validates
            // the list for the DB2 standard with a continue/cancel prompt. If the user cancels,
            // the box is checked again and nothing else changes.
            boolean bEnableAS400Extensions = event.getValue().equals(TRUE_STR);
            if (bEnableAS400Extensions)
                setAS400FormatChoices();
            else
            if (validateListForDb2Standard(true))
                setDb2FormatChoices();
            else
            {
                setAS400Extensions(true);
                m_utm.refreshElement("Options_Tab.DBG_CHECK_AS400EXT");
                return;
            }

            // The new choice lists may not contain the current selections, so
            // resetInternationalTabValues repairs them. The grid is refreshed because validation
            // may have removed objects.
            resetInternationalTabValues();
            m_utm.refreshElement("DBG_MAIN_TABLE_LIST");
        }

        else if (sElement.equals("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK"))
        {
            // The two keyed-file options exclude each other. Checking one disables the other and
            // clears it, for example checking the additional indexes option sets the
            // index-instead-of-view option to false.
            boolean bCreateIndexes = event.getValue().equals(TRUE_STR);
            m_utm.setEnabled("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK", !bCreateIndexes);
            if (bCreateIndexes)
            {
                setIndexInsteadOfViewForKeyedLFs(false);
                m_utm.refreshElement("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK");
            }
        }
        else if (sElement.equals("Options_Tab.INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK"))
        {
            boolean bIndexInsteadOfView = event.getValue().equals(TRUE_STR);
            m_utm.setEnabled("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK", !bIndexInsteadOfView);
            if (bIndexInsteadOfView)
            {
                setAdditionalIndexesForKeyedPFsAndLFs(false);
                m_utm.refreshElement("Options_Tab.INDEXES_FOR_KEYED_PF_AND_LF_CHK");
            }
        }

        else
        if (sElement.equals("Format_Tab.DBG_COMBO_TIME_FORMAT"))
        {
            dateTimeFormatChanged(sElement);
        }
        else
        if (sElement.equals("Format_Tab.DBG_COMBO_DATE_FORMAT"))
        {
            dateTimeFormatChanged(sElement);
        }

        else if (sElement.equals("Output_Tab.DBG_COMBOBOX_LIBRARY")
        ||       sElement.equals("Output_Tab.DBG_TEXT_AS400_FILENAME")
        ||       sElement.equals("Output_Tab.DBG_TEXT_MEMBER"))
        {
            try
            {
                // Refreshing shows the value as the setter stored it. A failure only goes to the
                // log.
                m_utm.refreshElement(sElement);
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(e);
            }
        }
    }

    /**
     * Handles selection changes in the standards radio group and the object grid.
     */
    public void selectionChanged(TaskSelectionEvent event)
    {
        String sElement = event.getElementName();

        if (sElement.equals("Options_Tab.DBG_STANDARDSBUTTONGROUP"))
        {
            // Stores the radio group so that isStandardAnsiIso reads the new choice.
            m_utm.storeElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");

            if (isStandardAnsiIso())
            {
                // Switching to ANSI/ISO validates the list with a continue/cancel prompt. On
                // continue the invalid objects are removed, and on cancel the DB2 radio is
                // selected again.
                if (validateListForAnsiStandard(true))
                    setAnsiFormatChoices();
                else
                {
                    setStandardsRadioButtonsSelection(new String[] {"Options_Tab.DBG_RADIO_DB2_STD"});
                    m_utm.refreshElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");
                    return;
                }
            }
            else if (isStandardDb2Family())
            {
                // In the DB2 family the choice lists depend on the extensions checkbox.
                if (isAS400Extensions())
                    setAS400FormatChoices();
                else
                    setDb2FormatChoices();
            }

            resetInternationalTabValues();
        }

        else if (sElement.equals("DBG_MAIN_TABLE_LIST"))
        {
            //Force the data repository to contain object list selections...
            m_utm.storeElement("DBG_MAIN_TABLE_LIST");

            //Enable or disable the "Remove" button...
            m_utm.setEnabled("REMOVE_BTN", getSelectedObjectsSelection().length > 0);
        }
    }

    protected boolean isStandardAnsiIso() {
        // Reads the first entry of the radio selection, and a null or empty selection gives false.
        return (m_standardsRadioButtons != null && m_standardsRadioButtons.length > 0) ? m_standardsRadioButtons[0].equals("Options_Tab.DBG_RADIO_ANSI_STD") : false;
    }

    protected boolean isStandardDb2Family() {
        return (m_standardsRadioButtons != null && m_standardsRadioButtons.length > 0) ? m_standardsRadioButtons[0].equals("Options_Tab.DBG_RADIO_DB2_STD") : false;
    }


    /**
     * The ANSI lists offer only the period decimal separator and SQL naming. The options that
     * depend on extensions, create-or-replace and row and column access are disabled. The task
     * manager is null when running without a panel, so only the lists change then.
     */
    private void setAnsiFormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 1);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 1);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[1];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");

        m_vdNamingConvention = new ValueDescriptor[1];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");

        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", false);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", false);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", false);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", false);

            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", false);
        }
    }


    /**
     * The same lists as ANSI except for the date and time format set passed to the tools.
     * Create-or-replace and row and column access are enabled again.
     */
    private void setDb2FormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 2);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 2);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[1];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");

        m_vdNamingConvention = new ValueDescriptor[1];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");

        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", false);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", false);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", false);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", true);
            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", true);
        }
    }


    /**
     * With extensions both decimal separators and both naming conventions are offered, and all the
     * dependent options are enabled. This method changes only the lists, so a stale selection is
     * repaired by resetInternationalTabValues or by initializeFormatTab.
     */
    private void setAS400FormatChoices()
    {
        m_vdDateFormat = m_dateTimeFormatTools.getDateFormatValueDescriptors(null, 0);
        m_vdDateSeparator = m_dateTimeFormatTools.getDateSeparatorValueDescriptors(null, true);

        m_vdTimeFormat = m_dateTimeFormatTools.getTimeFormatValueDescriptors(null, 0);
        m_vdTimeSeparator = m_dateTimeFormatTools.getTimeSeparatorValueDescriptors(null, false, true);

        m_vdDecimalSeparator = new ValueDescriptor[2];
        m_vdDecimalSeparator[0] = new ValueDescriptor(".", Utils.mri("SEPARATOR_PERIOD"));
        m_vdDecimalSeparator[0].setUserObject(".");
        m_vdDecimalSeparator[1] = new ValueDescriptor(",", Utils.mri("SEPARATOR_COMMA"));
        m_vdDecimalSeparator[1].setUserObject(",");

        m_vdNamingConvention = new ValueDescriptor[2];
        m_vdNamingConvention[0] = new ValueDescriptor("SQL", Utils.mri("NAMING_CONVENTION_SQL"));
        m_vdNamingConvention[0].setUserObject("SQL");
        m_vdNamingConvention[1] = new ValueDescriptor("SYS", Utils.mri("NAMING_CONVENTION_SYSTEM"));
        m_vdNamingConvention[1].setUserObject("SYS");

        if (m_utm != null)
        {
            m_utm.setEnabled("Options_Tab.DBG_CHECK_SHORT_NAMES", true);
            m_utm.setEnabled("Options_Tab.DBG_CHECK_LABEL", true);

            m_utm.setEnabled("Options_Tab.OBFUSCATE_CHK", true);

            m_utm.setEnabled("Options_Tab.CREATE_OR_REPLACE_CHK", true);
            m_utm.setEnabled("Options_Tab.ROW_AND_COLUMN_ACCESS_CHK", true);
        }
    }


    /**
     * Load dialog content...
     */
    @Override
    public void load()
    {
        // The order matters. initializeOptionsTab sets the DB2 standard with extensions, which
        // matches the AS/400 choice lists that initializeFormatTab builds next.
        initializeObjectList();
        initializeOutputTab();
        initializeOptionsTab();
        initializeFormatTab();
    }



    private void initializeObjectList()
    {
        // A list counts as schema-only when it is non-empty and every entry is a Schema. An empty
        // list takes the four-column branch.
        Schema[] schemaListObjects = m_list.getAllOfType(Schema.class);

        //Is the list comprised of schemas only (an empty list is not)?...
        if (m_list.size() > 0 && schemaListObjects.length == m_list.size())
        {
            //Yes - list comprised of schemas only.  Create column descriptors...
            m_cdSelectedObjectsStructure = new ColumnDescriptor[3];
            // Three columns: the schema, the object types included, and the object count. The
            // alignment value 3 is passed to the count column as it is.
            m_cdSelectedObjectsStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA));
            m_cdSelectedObjectsStructure[0].setDefaultWidth(40);
            m_cdSelectedObjectsStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_OBJECTS_TO_INCLUDE));
            m_cdSelectedObjectsStructure[1].setDefaultWidth(25);
            m_cdSelectedObjectsStructure[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NUMBER_OF_OBJECTS));
            m_cdSelectedObjectsStructure[2].setDefaultWidth(15);
            m_cdSelectedObjectsStructure[2].setAlignment(3);

            // Schema rows cannot be selected, so the selection starts empty.
            m_iSelectedObjectsSelection = new int[] {};

            //Populate item descriptors...
            m_idSelectedObjects = new ItemDescriptor[schemaListObjects.length][3];

            int iTotalObjectsInSchemas = 0;

            for (int i=0; i<schemaListObjects.length; i++)
            {
                //Schema column...
                Schema schema = schemaListObjects[i];
                m_idSelectedObjects[i] = new ItemDescriptor[3];
                m_idSelectedObjects[i][0] = new ItemDescriptor(newDescriptorName(), schema.getDisplayName());
                m_idSelectedObjects[i][0].setImageSrc(DbObject.getIconPath(schema.getType(), schema));
                m_idSelectedObjects[i][0].setUserObject(schema);

                //Objects to include column...
                StringBuilder objectsFilter = new StringBuilder();
                // Without a filter the schema itself is also generated, so one is added to the
                // count. For example, 12 objects in the schema show as 13.
                int iSchemaObjectCountAdjuster = 0; //Objects to include not specified (all objects included)...
                if (m_schemaTypeFilter != null && m_schemaTypeFilter.size() != 0)
                {
                    //One or more object types have been specified...
                    for (ObjectType type : m_schemaTypeFilter)
                        objectsFilter.append(((objectsFilter.length() == 0) ? "" : ", ") + type.getDisplayName());
                }
                else
                {
                    //No object types specified - all objects to be included in the generated SQL...
                    objectsFilter.append(Utils.mri(AcsMriKeys_db.SCHEMA) + "," + " " + Utils.mri(AcsMriKeys_db.ALL_OBJECTS));    //"All schema objects" in the column
                    iSchemaObjectCountAdjuster = 1; //To 'adjust' the number of objects to include the schema itself...
                }
                m_idSelectedObjects[i][1] = new ItemDescriptor(newDescriptorName(), objectsFilter.toString());

                //Number of objects column...
                String sNumberOfObjects = Utils.mri(AcsMriKeys_db.UNKNOWN);
                Statement stmt = null;
                try
                {
                    // Wraps the union query in a CTE and counts its rows, so the count uses the
                    // same filter that generation will use. String.format("%,d") adds grouping
                    // separators, for example 1234 becomes "1,234".
                    String sql = "WITH X AS (" + buildSchemaObjectsQuery(schema) + ") SELECT COUNT(*) FROM X";
                    AcsLogUtil.logFine("Schema object count query -> " + sql);
                    stmt = m_env.getConnection().createStatement();
                    ResultSet rs = stmt.executeQuery(sql);
                    if (rs.next())
                    {
                        int iNumberOfObjects = iSchemaObjectCountAdjuster + rs.getInt(1);   //Adjust object count to include schema itself (if appropriate)...
                        iTotalObjectsInSchemas += iNumberOfObjects;
                        // A zero count is shown in bold red HTML.
                        sNumberOfObjects = (iNumberOfObjects == 0) ? "<html><b><font color=#FF0000>0</font></b></html>"
                                                                   : String.format("%,d", iNumberOfObjects);
                    }
                }
                catch (Exception e)
                {
                    // On failure the cell keeps the unknown text and adds nothing to the total.
                    Utils.logException("Failed to retrieve object count for schema", e);
                }
                finally
                {
                    Utils.closeStmt(stmt);
                }
                m_idSelectedObjects[i][2] = new ItemDescriptor(newDescriptorName(), sNumberOfObjects);
            }   //For each schema in the list...

            // Generate is disabled when the total is zero, which also happens when every count
            // query failed. The null check covers a load without a panel.
            if (iTotalObjectsInSchemas == 0 && m_utm != null) m_utm.setEnabled("DBG_BUTTON_GENERATE", false);
        }

        else
        {
            //The list is comprised of other kinds of DB2 objects (not schemas)...
            m_cdSelectedObjectsStructure = new ColumnDescriptor[4];
            m_cdSelectedObjectsStructure[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NAME));
            m_cdSelectedObjectsStructure[0].setDefaultWidth(25);
            m_cdSelectedObjectsStructure[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SCHEMA));
            m_cdSelectedObjectsStructure[1].setDefaultWidth(20);
            m_cdSelectedObjectsStructure[2] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TYPE));
            m_cdSelectedObjectsStructure[2].setDefaultWidth(15);
            m_cdSelectedObjectsStructure[3] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_TEXT));
            m_cdSelectedObjectsStructure[3].setDefaultWidth(25);

            // The initial list is sorted so that the grid shows the generation order.
            loadSelectedObjectsGrid(true);
        }
    }


    private void initializeOutputTab()
    {
        // The default output is the script window, and the host file type and PC file type are
        // both offered.
        m_outputRadioButtons = new String[] {"Output_Tab.DBG_RADIO_OUTPUT_OPEN"};

        m_vdFileType = new ValueDescriptor[2];
        m_vdFileType[0] = new ValueDescriptor("AS400_DATABASE_FILE", Utils.mri("FILE_CHOOSER_SRCPF"));
        m_vdFileType[1] = new ValueDescriptor("PC_FILE", Utils.mri("PC_FILE"));
        // m_fileType holds the PC file title, which matches initializeControls hiding the host
        // file fields.
        m_fileType = m_vdFileType[1].getTitle();

        try
        {
            SchemaListManager schemaListManager = new SchemaListManager(m_env);
            DbObjectList schemas = schemaListManager.getUsersSchemaList();

            // Offers the user's schema list. If it cannot be read the list is empty, and the
            // editable combo still accepts typed names.
            m_vdAs400FileSchema = dbListToValueDescriptors(schemas, true, false);
        }
        catch (Exception e)
        {
            Utils.logException("Could not retrieve schema list", e);
            m_vdAs400FileSchema = new ValueDescriptor[0];
        }

        // The environment's default schema becomes the preselected target for host file output.
        m_as400FileSchema = m_env.getDefaultSchema();

        m_pcFileName = "";
        m_bAppend = true;
    }

    private void initializeOptionsTab()
    {
        m_standardsRadioButtons = new String[] {"Options_Tab.DBG_RADIO_DB2_STD"};
        m_bAs400Extensions = true;

        m_bFormatStatements = true;

        m_bInfoMessages = true;

        m_bSchemaQualifyNames = true;
        // System names default to true only on V7R1 and later.
        m_bSystemNames = m_env.atVRMOrHigher(V7R1M0);  //Default selection is 'true' for V7R1 and higher...

        m_bCreateOrReplace = false;
        m_bDropStatements = false;

        m_bSqlPrivileges = true;

        m_bCommentsAndLabels = true;

        m_bColumnCCSIDs = true;
        m_bRIandTriggersForTables = true;
        m_bRowAndColumnAccess = true;
        m_bTableVersioning = true;

        m_bObfuscate = false;

        m_bAdditionalIndexesForKeyedPFsAndLFs = false;
        m_bIndexInsteadOfViewForKeyedLFs = false;
    }

    // internal methods and helpers

    /**
     * Initialize the values on the format tab.
     */
    private void initializeFormatTab()
    {

        // generate the choices for the AS/400 extensions (naming convention)
        setAS400FormatChoices();

        // get the last used JDBC configuration
        m_jdbcProperties = JdbcConfigManager.getLastUsedConfig(m_env.getSystemConfig(), m_env.getDatabaseName()).getValue();

        // The JDBC "naming" property chooses the default. "system" in any case maps to SYS and
        // anything else to SQL, and the match uses the first three characters of the descriptor
        // names.
        String sNamingConvention = m_jdbcProperties.getProperty("naming", "sql").trim(); //$NON-NLS-1$ //$NON-NLS-2$
        String sDefaultNamingConvention = sNamingConvention.equalsIgnoreCase("system") ? "SYS" : "SQL"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        setNamingConvention(getTitleFromValueDescriptorList(m_vdNamingConvention, sDefaultNamingConvention, 3));

        // The match uses the first character of the property. For example "," selects the comma
        // entry, while a value with no match falls back to the first entry.
        String sDecimalSeparator = m_jdbcProperties.getProperty("decimal separator", "."); //$NON-NLS-1$ //$NON-NLS-2$
        setDecimalSeparator(getTitleFromValueDescriptorList(m_vdDecimalSeparator, sDecimalSeparator, 1));

        String sTimeFormat = m_jdbcProperties.getProperty("time format", "iso"); //$NON-NLS-1$ //$NON-NLS-2$
        sTimeFormat = sTimeFormat.toLowerCase(Locale.ENGLISH);
        // The property is lower-cased before mapping. A format that the tools cannot map gives
        // null, and the first list entry is used instead.
        String sTextualTimeFormat = m_dateTimeFormatTools.mapTimeFormatFromThreeCharacterFormat(sTimeFormat);
        setTimeFormat(sTextualTimeFormat == null ? getTimeFormatList()[0].getTitle() : sTextualTimeFormat); // set time format or set first entry in the list

        String sTimeSeparator = m_jdbcProperties.getProperty("time separator", "."); //$NON-NLS-1$ //$NON-NLS-2$
        // Separators are mapped from their single character. An unmapped one falls back to the
        // first list entry.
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
        // Nothing to show until a list exists.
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

        // Rows are rebuilt in m_list order. getSelectedObjectsRowCount returns m_list.size() while
        // getSelectedObjectsRowAt indexes this array, so the two must stay in step, which this
        // rebuild ensures.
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
            // Column 0 carries the DbObject as its user object. removeSelections reads it back
            // from there to remove objects by identity.
            m_idSelectedObjects[index][0].setImageSrc(DbObject.getIconPath(oCurrentObject.getType(), oCurrentObject));
            m_idSelectedObjects[index][0].setUserObject(oCurrentObject);
            // Each cell gets its own context menu. Its Remove subaction is routed through
            // actionPerformed by the name suffix.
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

        if (m_utm != null) {
            // Refreshing before invoke is skipped because the framework reads the bean when the
            // panel opens.
            if (m_utm.isInvoked()) {
                m_utm.refreshAllElements();
            }
            // Generate is enabled only while the list is non-empty.
            m_utm.setEnabled("DBG_BUTTON_GENERATE", m_list.size() > 0);
        }
    }

    /**
     * Show the browse objects dialog.
     */
    private void showBrowseObjectsDialog()
    {
        // The browse dialog is built once with options that follow the server release. The
        // OmniFind product must also be installed before text indexes are offered.
        if (m_objectBrowser == null) {
            // create the options
            AuimlTreeBeanOptions oOptions = new AuimlTreeBeanOptions(m_env);

            // include the user's schema list, plus any other options
            oOptions.setSchemaListToUserSchemaList();
            oOptions.setIncludeAllTypes(true);
            oOptions.setIncludeSQLPackages(false);
            oOptions.setIncludeNativeTriggers(false);
            oOptions.setIncludeCatalogViews(false);
            oOptions.setIncludeGlobalVariables(m_env.atVRMOrHigher(V7R1M0));
            oOptions.setIncludeXSRObjects(m_env.atVRMOrHigher(V7R1M0));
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
        // A null or empty result means that nothing was chosen and the panel is left as it was.
        if (oSelectedObjects != null && oSelectedObjects.size() > 0) {
            // add the selected objects to the main table
            addSelectedObjects(oSelectedObjects);
            // Stores the radio group and the extensions box so the checks below read the panel's
            // current state.
            m_utm.storeElement("Options_Tab.DBG_STANDARDSBUTTONGROUP");

            // validate the list if applicable
            if (isStandardAnsiIso()) {
                // Validates without a continue/cancel prompt, so the user sees an OK-only list and
                // the invalid objects are then removed.
                validateListForAnsiStandard(false);
            } else if (isStandardDb2Family()) {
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
        // A null id handles both formats. A format with a fixed separator forces that separator
        // and disables its combo. Otherwise the combo is enabled and keeps its value. m_utm must
        // be set, which holds on every path that calls this.
        if (sChangedElementID == null || sChangedElementID.equals("Format_Tab.DBG_COMBO_TIME_FORMAT")) {
            String sTimeFormat = getTimeFormat();
            boolean bFixedSeparator = m_dateTimeFormatTools.timeFormatHasFixedSeparator(sTimeFormat);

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
        // Returns true when nothing is invalid or when the user accepts removal of the invalid
        // objects. With the prompt, a cancel returns false and leaves the list unchanged.
        boolean bSuccess = true;
        DbObjectList oInvalidObjects = getSelectedInvalidAnsiObjects();

        if (oInvalidObjects.size() > 0) {
            String sPrompt = bShowContinueCancelPrompt ? Utils.mri("CONTINUE_PROMPT") : ""; //$NON-NLS-1$ //$NON-NLS-2$
            String sMessage = MessageFormat.format(Utils.mri("GENSQL_LIST_CONTAINS_INVALID_OBJECTS"), Utils.mri("INVALID_ANSI_STANDARD_OBJECTS"), Utils.mri("ANSI_ISO_STANDARD"), sPrompt);
            bSuccess = showInvalidObjectList(oInvalidObjects, Utils.mri("ANSI_ISO_STANDARD"), sMessage, bShowContinueCancelPrompt);

            // remove invalid object references if OK
            if (bSuccess) {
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
            // Aliases are the only kind that getSelectedInvalidDb2Objects reports, apart from null
            // entries, so the message names aliases.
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
        // A read-only copy of the main grid layout without context menus, listing only the problem
        // objects.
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
        // wasOKClicked is read as soon as show returns, so the dialog must be closed by then. The
        // selection mode is "NONE", so rows cannot be picked.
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
            // Stores every element so that the getters below return what the panel currently
            // shows. A failure is only logged.
            m_utm.storeAllElements();
        } catch (Exception e) {
            AcsLogUtil.logFine(e);
        }
        boolean success = false;

        // The current selections are captured before any of them is replaced.
        String sNamingConvention = getNamingConvention();
        String sDecimalSeparator = getDecimalSeparator();
        String sTimeFormat = getTimeFormat();
        String sTimeSeparator = getTimeSeparator();
        String sDateFormat = getDateFormat();
        String sDateSeparator = getDateSeparator();

        // validate options
        setNamingConvention(isValueDescriptorInList(getNamingConventionList(), sNamingConvention));
        // isValueDescriptorInList's result is stored first, and a null is taken as not found. The
        // first entry is then chosen and the flag set. For example, switching to ANSI with System
        // naming selected resets naming to SQL and shows the warning.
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

            // A single warning covers all the values that were reset.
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
        // Null before any run and after output to a host file. It also creates the generator if
        // none exists yet.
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
        // Any earlier bar is destroyed first so that only one exists. Its step count starts at the
        // list size, and the generators reset it later.
        destroyProgressBar();

        String sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_GENERATE_SQL"), new Object[] { m_env.getSystemAndDBForPanelTitle() });
        // Uses the progress environment, which is null when it could not be created.
        m_progressBar = new ProgressBar(getProgressEnvironment(), utm, sPanelTitle, m_list.size(), true);

        m_progressBar.setStepOverview(Utils.mri(AcsMriKeys_db.INITIALIZING));

        m_progressBar.show();

        // processList uses this task manager as the message parent while the bar is still open.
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
        // No null check, so callers must still hold a bar.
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

        // A false result that was not a user cancel destroys the bar, so later refreshes return
        // false at once. After a cancel the bar stays, so that didUserCancel can still be read.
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
        // bIncrement advances the counter by one step.
        boolean ret = m_progressBar.refreshStepDetails(details, bIncrement);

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
        // Sets the counter to an absolute value. ProgressUpdater passes a percentage from 0 to
        // 100.
        boolean ret = m_progressBar.refreshStepDetails(details, value);

        if (!ret && !m_progressBar.didUserCancel()) {
            destroyProgressBar();
        }

        return ret;
    }

    /**
     * Destroy the progress bar (if existing). The user should call {@link #initializeProgressBar(UserTaskManager)} again before starting to refresh more status.
     */
    private void destroyProgressBar() {
        if (m_progressBar != null) {
            m_progressBar.destroy();
        }
        // Brings the panel back to the front on the EDT once the bar is gone.
        if (m_utm != null && m_utm.isInvoked()) {
            AcsGuiUtils.runOnEDT(new Runnable() {
                @Override
                public void run() {
                    // bring our own window back to the front
                    AcsGuiUtils.getParentWindow(GenerateSql.this.getSwingContainer()).toFront();
                }
            });
        }
        // Cleared last so that the refresh helpers see null from now on.
        m_progressBar = null;
    }

    /**
     * Make a new database environment (if needed), and return it
     * 
     * @return environment (or <code>null</code> if exception while trying to get one)
     */
    private DBEnvironment getProgressEnvironment() {
        // Created on first use. A failure is logged and null is returned again on later calls,
        // each of which retries.
        if (m_progressEnv == null) {
            try {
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
        // Compares the first desiredLength characters of each name, so every name must be at least
        // that long or substring throws. For example, names "SQL" and "SYS" with "SYS" and length
        // 3 return the SYS title. No match returns the first title.
        for (ValueDescriptor element : vdList) {
            if (element.getName().substring(0, desiredLength).equals(desiredName)) {
                return element.getTitle();
            }
        }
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
        // The outer descriptor only carries the menu, and its single Remove subaction is named
        // with the REMOVE_BTN suffix that actionPerformed looks for.
        ActionDescriptor sourceContextMenu = new ActionDescriptor(newDescriptorName(), null, null, this);

        sourceContextMenu.setSubactions(new ActionDescriptor[] { new ActionDescriptor(newDescriptorName() + "_" + "REMOVE_BTN", Utils.mri("REMOVE"), null, this) });

        return sourceContextMenu;
    }

    /**
     * Remove the selected items from the selected objects grid.
     */
    private void removeSelections()
    {
        // Nothing selected means nothing to do.
        if (m_iSelectedObjectsSelection == null || m_iSelectedObjectsSelection.length == 0) {
            return;
        }

        // clear out dbobjectlist and reload the list
        for (int element : m_iSelectedObjectsSelection) {
            // Removes by object taken from the unchanged row array, so earlier removals do not
            // shift the objects that later indexes point at.
            m_list.remove(m_idSelectedObjects[element][0].getUserObject());
        }

        // The remaining order is already sorted, so the grid is rebuilt without sorting.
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
            // Objects are added one by one, and the merged list is then sorted again.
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
            // Removes each reported object, then rebuilds the grid without sorting.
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

            // A null entry or one without a type also counts as invalid, so validation removes it.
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

            // A null entry or one without a type counts as invalid here too.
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
        // The browse dialog is destroyed. m_env is closed only when it is private, and the
        // progress environment whenever one was made. This runs on cancel and at the end of
        // processList when no panel is left open.
        if (m_objectBrowser != null) {
            m_objectBrowser.destroy();
            m_objectBrowser = null;
        }

        if (m_bPrivateEnv) {
            m_env.close();
        }

        if (m_progressEnv != null) {
            m_progressEnv.close();
        }
    }

    /**
     * Get whether the output should be written to a file. It should be if the write-to-file radio button is selected.
     */
    public boolean isWriteToFile() {
        // True only when the first radio selection is the write-to-file button, and a null or
        // empty selection gives false.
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
        // Uses instanceof, so subclasses of the three excluded types are rejected as well.
        return (!(object instanceof Journal)) && (!(object instanceof JournalReceiver)) && (!(object instanceof SQLPackage));
    }

    /*
     * Sort the objects for which to generate SQL into an order
     * that makes semantic sense.
     */
    private void sortDbObjectList()
    {
        // A null or one-element list is left as it is. Otherwise the list is split into one bucket
        // per kind, each bucket is sorted by display name, and the buckets are appended in a fixed
        // order. An object that matches no branch, such as a Trigger whose isSQLTrigger is false,
        // is not put back.
        if (m_list == null  || m_list.size() == 1) {
            return;
        }

        AcsLogUtil.logFine("Sorting list of objects for Generate SQL processing...");

        // #1. Create temp lists for the object types
        DbObjectList udts = new DbObjectList();
        DbObjectList seqs = new DbObjectList();
        DbObjectList tables = new DbObjectList();
        DbObjectList histTables = new DbObjectList();
        DbObjectList sysTempTables = new DbObjectList();
        DbObjectList mqTables = new DbObjectList();
        DbObjectList primKeys = new DbObjectList();
        DbObjectList uniqKeys = new DbObjectList();
        DbObjectList foreignKeys = new DbObjectList();
        DbObjectList checkConst = new DbObjectList();
        DbObjectList indexes = new DbObjectList();
        DbObjectList views = new DbObjectList();
        DbObjectList xsrs = new DbObjectList();
        DbObjectList aliases = new DbObjectList();
        DbObjectList funcs = new DbObjectList();
        DbObjectList glbVariabes = new DbObjectList();
        DbObjectList sprocs = new DbObjectList();
        DbObjectList sqlTriggers = new DbObjectList();
        DbObjectList txtIdxs = new DbObjectList();
        DbObjectList rowPerms = new DbObjectList();
        DbObjectList colMasks = new DbObjectList();
        DbObjectList schemas = new DbObjectList();


        // #2. Iterate over dbObjectList and place objects in appropriate temp list
        for (DbObject obj : m_list) {

            // MQ-type tables are checked first, then history and system temporal tables, so each
            // table lands in exactly one bucket.
            if (obj instanceof Table) {
                if ((obj.getType().equals("MQ"))){
                    mqTables.add(obj);

                } else if (((Table) obj).isHistoryTable()) {
                    histTables.add(obj);

                } else if (((Table) obj).isSystemTemporalTable()) {
                    sysTempTables.add(obj);

                } else {
                    tables.add(obj);
                }

            } else if (obj instanceof Index) {
                indexes.add(obj);

            } else if (obj instanceof View) {
                views.add(obj);

            } else if (obj instanceof XsrObject) {
                xsrs.add(obj);

            } else if (obj instanceof Alias) {
                aliases.add(obj);

            } else if (obj instanceof Trigger && ((Trigger)obj).isSQLTrigger()) {
                sqlTriggers.add(obj);

            } else if (obj instanceof PrimaryKey) {
                primKeys.add(obj);

            } else if (obj instanceof UniqueKey) {
                uniqKeys.add(obj);

            } else if (obj instanceof ForeignKey) {
                foreignKeys.add(obj);

            } else if (obj instanceof CheckConstraint) {
                checkConst.add(obj);

            } else if (obj instanceof UserDefinedType) {
                udts.add(obj);

            } else if (obj instanceof Function) {
                funcs.add(obj);

            } else if (obj instanceof Procedure) {
                sprocs.add(obj);

            } else if (obj instanceof Sequence) {
                seqs.add(obj);

            } else if (obj instanceof GlobalVariable) {
                glbVariabes.add(obj);

            } else if (obj instanceof Schema) {
                schemas.add(obj);

            } else if (obj instanceof OmniFindTextIndex) {
                txtIdxs.add(obj);

            } else if (obj instanceof RowPermission) {
                rowPerms.add(obj);

            } else if (obj instanceof ColumnMask) {
                colMasks.add(obj);
            }
        }

        // #2.1 Check for OmniFind Index and view for same object, if both were selected, remove view
        if ( txtIdxs.size() > 0 && views.size() > 0 ) {
            // A view with the same schema and name as a selected text index is dropped. The break
            // right after the removal stops iterating the views list that was just changed.
            for (DbObject txtIdx : txtIdxs) {
                for (DbObject view : views) {
                    if ( view.getSchema().equals(txtIdx.getSchema()) && view.getName().equals(txtIdx.getName())) {
                        AcsLogUtil.logFine(
                                    "Warning: Removing view " +
                                    view.getQualifiedDisplayName(m_env) +
                                    " from list of objects for which to generate SQL because the " +
                                    "associated OmniFind text index is also in the list"
                                    );
                        views.remove(view);
                        break;
                    }
                }
            }
        }

        // #3. Iterate over temp lists and sort in display name order
        schemas.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        // Sorting within each kind makes the output order stable for the same selection.
        udts.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        seqs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        histTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sysTempTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        tables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        mqTables.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        primKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        uniqKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        foreignKeys.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        checkConst.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        indexes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        views.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        xsrs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        aliases.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        funcs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        glbVariabes.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sprocs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        sqlTriggers.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        txtIdxs.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        rowPerms.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
        colMasks.sort(DbObjectList.SortAttribute.DISPLAY_NAME);


        // #4. Concatenate sorted temp lists to the main list
        m_list.clear();

        // SchemaObjs
        m_list.append(schemas);
        // UDT, Seq
        m_list.append(udts);
        // Appended in this fixed order, which ClassicGenerator uses directly as its generation
        // order: types and sequences, then tables, keys and constraints, indexes, views and the
        // remaining kinds.
        m_list.append(seqs);

        // Tables
        m_list.append(tables);
        m_list.append(histTables);
        m_list.append(sysTempTables);
        m_list.append(mqTables);

        m_list.append(primKeys);
        m_list.append(uniqKeys);
        m_list.append(foreignKeys);
        m_list.append(checkConst);
        m_list.append(indexes);
        m_list.append(views);
        m_list.append(aliases);
        m_list.append(funcs);
        m_list.append(glbVariabes);
        m_list.append(sprocs);
        m_list.append(sqlTriggers);
        m_list.append(xsrs);
        m_list.append(txtIdxs);
        m_list.append(rowPerms);
        m_list.append(colMasks);

        AcsLogUtil.logFine("Generate SQL: " + m_list.size() + " selected objects");
    }


    private boolean finalVerification()
    {
        // Only a panel with an Output tab can choose a file, so without one the method passes.
        if (m_bShowOutputTab) {
            String strFileType = getInternalNameFromDescriptorList(getFileTypeList(), getFileType());

            try {
                // Output to the script window needs no checks.
                if (!isWriteToFile()) {
                    return true;

                } else if (strFileType.equals("AS400_DATABASE_FILE")) {
                    // A host file needs a schema the user can use with *USE authority, plus a file
                    // and a member name. Each failure throws into the catch below, which shows the
                    // message.
                    if (m_as400FileSchema == null) {
                        throw new Exception(Utils.mri("MSG_SCHEMA_MUST_BE_SPECIFIED"));
                    }

                    Utils.checkSchema(m_env, m_as400FileSchema.getSystemName(), "*USE");

                    if (getAS400FileNameObject() == null) {
                        throw new Exception(Utils.mri("FILE_NAME_REQUIRED"));
                    }

                    if (getAS400FileMemberObject() == null) {
                        throw new Exception(Utils.mri("FILE_PARTITION_REQUIRED"));
                    }

                    return true;

                } else if (strFileType.equals("PC_FILE")) {
                    AcsFile file = new AcsFile(getPcFileName());

                    // A missing parent directory stops the run and returns the user to the Output
                    // tab.
                    if (!file.getParentFile().exists()) {
                        // User must correct the error before continuing
                        m_utm.setSelected("Output_Tab", true);
                        new AuimlTaskMessage(
                                    MessageFormat.format(Utils.mri("DIRECTORY_DOES_NOT_EXIST"), file.getParent()),
                                    3,
                                    0,
                                    m_env, m_utm
                                    ).display();

                        return false;

                    } else if (!file.exists() || isAppend()) {
                        // A new file, or append mode, needs no prompt.
                        return true;
                    }

                    // A file with the given name already exists; ask whether to replace it
                    int nResultButton = new AuimlTaskMessage(
                                MessageFormat.format(Utils.mri("FILE_ALREADY_EXISTS_PROMPT"), getPcFileName()),
                                3,
                                3,
                                m_env, m_utm
                                ).display();

                    // Answer 3 from the prompt confirms the replacement. Any other answer returns
                    // to the Output tab.
                    if (nResultButton == 3) {
                        return true;
                    }

                    // Return control to the "Output" tab
                    m_utm.setSelected("Output_Tab", true);
                    return false;

                } else {
                    // Any other file type passes.
                    return true;
                }

            } catch (Exception e) {
                // Error: return control to the "Output" tab
                m_utm.setSelected("Output_Tab", true);
                // The message is shown over the panel, and false keeps it open.
                new AuimlTaskMessage(e, 1, null, 0, m_env, m_utm).display();
                return false;
            }
        }

        return true;
    }


    /*
     * Generate SQL for the selected objects off the EDT and then show
     * the script or write it to the chosen output
     */
    private void processList()
    {
        // Validation runs on the calling thread so it can prompt. The generation itself runs off
        // the EDT so the panel and progress bar stay responsive.
        if (!finalVerification()) {
            return;
        }

        // Perform this action off the EDT
        AcsGuiUtils.runOffEDT( new Runnable() {

            public void run() {
                try {
                    // No panel task manager means a run from generateUsingDefaultsAndShowInRss.
                    boolean bInvokedFromCli = m_utm != null ? false : true;
                    boolean bAS400DbFile = false;

                    String strFileType = getInternalNameFromDescriptorList(getFileTypeList(), getFileType());

                    if (!bInvokedFromCli && m_bShowOutputTab) {
                        // The output radio decides between script window and file, and a null or
                        // empty selection means script window. A host database file also needs the
                        // write radio.
                        m_bResultsInRss = m_outputRadioButtons == null || m_outputRadioButtons.length == 0 || m_outputRadioButtons[0].equals("Output_Tab.DBG_RADIO_OUTPUT_OPEN") ? true : false;
                        bAS400DbFile = isWriteToFile() && strFileType.equals("AS400_DATABASE_FILE");
                    }

                    // Without a panel the progress bar and messages attach to the invoker.
                    UserTaskManager utmTemp = bInvokedFromCli ? m_utmOfInvoker : m_utm;
                    UserTaskManager utm = initializeProgressBar(utmTemp);

                    Generator generator = getGenerator();
                    // The second argument is true for a run without a panel, which forces the
                    // JDBC-based or fixed parameter values. The third is true for host file
                    // output.
                    boolean bGenerated = generator.generate(utmTemp, bInvokedFromCli, bAS400DbFile);

                    // Display failure information
                    if (generator.getFailureCount() > 0) {
                        // Level 1 when every object failed, 3 otherwise. For example 5 failures
                        // out of 5 gives 1, while 2 out of 5 gives 3. Answer 3 to the message
                        // opens the failure details.
                        int nErrorLevel = generator.getFailureCount() == generator.getObjectCount() ? 1 : 3;
                        // Show the message over the progress bar if it is still up
                        UserTaskManager utmMsg = utm != null && utm.isInvoked() ? utm : utmTemp;

                        if (new AuimlTaskMessage(
                                    Utils.mri(AcsMriKeys_db.MSG_GENERATE_SQL_ERRORS, String.format("%,d", generator.getFailureCount())),
                                    nErrorLevel,
                                    10,
                                    m_env, utmMsg
                                    ).display() == 3) {
                            displayFailures(generator);
                        }
                    }


                    // A run with no success shows nothing and leaves the panel open.
                    if (bGenerated) {
                        if (m_bResultsInRss) {
                            // Show the generated script
                            if (refreshProgressBarStepOverview(Utils.mri("LOADING_RUN_SQL_SCRIPTS"))) {
                                // The script is shown only if the progress refresh succeeded,
                                // which fails after a cancel.
                                generator.getScript().show(false, false, null);
                            }

                        } else {
                            // Host file output was already written by the procedure, and only PC
                            // files are written here. A failed save throws so that the catch logs
                            // it and the panel stays open.
                            if (m_bShowOutputTab && strFileType.equals("PC_FILE")) {
                                if (!saveScriptToPcFile(generator.getScript())) {
                                    throw new RuntimeException("Failed to save generated SQL to PC file");
                                }
                            }

                            if (m_utmOfInvoker != null  && m_bShowOutputTab) {
                                // Report how many objects were written to the file
                                String strSuccess = String.valueOf(generator.getSuccessCount());
                                // The total is successes plus failures, which can be smaller than
                                // getObjectCount when rows had neither status.
                                String strTotal = String.valueOf(generator.getSuccessCount() + generator.getFailureCount());
                                String strMsg = null;

                                if (strFileType.equals("AS400_DATABASE_FILE")) {
                                    strMsg = MessageFormat.format(
                                                Utils.mri("STATUS_WRITE_AS400_FILE"),
                                                strSuccess,
                                                strTotal,
                                                getAS400FileMember(),
                                                getAS400FileSchema() + m_env.getSeparator() + getAS400FileName()
                                                );
                                } else {
                                    strMsg = MessageFormat.format(
                                                Utils.mri("GENERATE_SQL_WRITE_PC_FILE_STATUS"),
                                                strSuccess,
                                                strTotal,
                                                getPcFileName()
                                                );
                                }

                                // The status message goes to the invoker, which only exists
                                // together with the Output tab.
                                refreshParent(m_utmOfInvoker, strMsg);
                            }
                        }

                        // A successful run closes the panel.
                        if (m_utm != null && m_utm.isInvoked()) {
                            m_utm.dispose();
                        }
                    }

                } catch ( Exception e ) {
                    Utils.logException("Exception in GenerateSql", e);
                } finally {
                    // The bar is always destroyed. The environments close only when no panel
                    // remains, so after a failed run with the panel still open they stay usable
                    // until cancel.
                    destroyProgressBar();
                    // The environments are released once no dialog of ours remains open.
                    if (m_utm == null || !m_utm.isInvoked()) {
                        cleanUp();
                    }
                }
            }  // run
        });  // AcsGuiUtils.runOffEDT
    }



    /**
     * Two columns, the object name and the SQL code text that the generator recorded, in a
     * read-only list.
     */
    private void displayFailures(Generator generator) {
        ArrayList<AcsPair<String, String>> aFailures = generator.getFailures();
        ColumnDescriptor[] aColDescs = new ColumnDescriptor[2];
        aColDescs[0] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_NAME), true);
        aColDescs[0].setDefaultWidth(50);
        aColDescs[1] = new ColumnDescriptor(newDescriptorName(), Utils.mri(AcsMriKeys_db.COLUMN_SQL_CODE), true);
        aColDescs[1].setDefaultWidth(15);

        ItemDescriptor[][] aItemDescs = new ItemDescriptor[aFailures.size()][2];

        for (int i = 0; i < aFailures.size(); i++) {
            AcsPair<String, String> pair = aFailures.get(i);
            aItemDescs[i][0] = new ItemDescriptor(newDescriptorName(), pair.getKey());
            aItemDescs[i][1] = new ItemDescriptor(newDescriptorName(), pair.getValue());
        }

        new ObjectLister(
                    m_env, m_utm,
                    Utils.mri(AcsMriKeys_db.TITLE_GENERATE_SQL_FAILURE_DETAILS),
                    null,
                    false,
                    "NONE",
                    aColDescs,
                    aItemDescs
                    ).show();
    }



    /**
     * Logs each value. A null becomes an SQL NULL of type VARCHAR. Synchronized like the other
     * helpers, so parameter setting does not interleave within this instance.
     */
    private synchronized void setParameter(CallableStatement callableStatement, int nParameterIndex, String strParameter) throws SQLException
    {
        AcsLogUtil.logFine( String.format("Parameter %1$d: %2$s", nParameterIndex, strParameter));

        if (strParameter == null) {
            callableStatement.setNull(nParameterIndex, Types.VARCHAR);
        } else {
            callableStatement.setString(nParameterIndex, strParameter);
        }
    }


    private synchronized void setParameter(CallableStatement callableStatement, int nParameterIndex, int nParameter) throws SQLException
    {
        AcsLogUtil.logFine( String.format("Parameter %1$d: %2$d", nParameterIndex, nParameter));
        callableStatement.setInt(nParameterIndex, nParameter);
    }


    /**
     * "1" replaces and "0" appends. Forcing, or output that cannot append, gives "1". For example,
     * script output with bAllowAppend false always gives "1", while a host file with append
     * checked and no forcing gives "0".
     */
    private synchronized void setParameterReplace(CallableStatement callableStatement, int nParameterIndex, boolean bAllowAppend, boolean bForceReplace) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceReplace || !bAllowAppend || !isAppend() ? "1" : "0");
    }


    /**
     * "1" when forced or when formatting is checked.
     */
    private synchronized void setParameterFormatting(CallableStatement callableStatement, int nParameterIndex, boolean bForceFormatting) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceFormatting || isFormatStatements() ? "1" : "0");
    }


    /**
     * Forced mode sends the JDBC property upper-cased, for example "iso" becomes "ISO". Otherwise
     * it sends the user object of the selected descriptor.
     */
    private synchronized void setParameterDateFormat(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("date format", "iso").toUpperCase(Locale.ENGLISH) : (String) getUserObjectFromDescriptorList(getDateFormatList(), getDateFormat());
        setParameter(callableStatement, nParameterIndex, strArg);
    }

    private synchronized void setParameterDateSeparator(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        // The separators and decimal point follow the same rule, the JDBC value when forced and
        // the selected descriptor's user object otherwise.
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("date separator", "-") : (String) getUserObjectFromDescriptorList(getDateSeparatorList(), getDateSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }

    private synchronized void setParameterTimeFormat(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("time format", "iso").toUpperCase(Locale.ENGLISH) : (String) getUserObjectFromDescriptorList(getTimeFormatList(), getTimeFormat());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterTimeSeparator(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("time separator", ".") : (String) getUserObjectFromDescriptorList(getTimeSeparatorList(), getTimeSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterDecimalPoint(CallableStatement callableStatement, int nParameterIndex, boolean bUseJdbcProperties) throws Exception
    {
        String strArg = bUseJdbcProperties ? m_jdbcProperties.getProperty("decimal separator", ".") : (String) getUserObjectFromDescriptorList(getDecimalSeparatorList(), getDecimalSeparator());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterSqlStandard(CallableStatement callableStatement, int nParameterIndex, boolean bUseClMode) throws Exception
    {
        // Forced mode sends "0". Otherwise ANSI gives "2", and the DB2 family gives "0" with
        // extensions or "1" without.
        String strArg = bUseClMode ? "0" : (isStandardAnsiIso() ? "2" : isAS400Extensions() ? "0" : "1");
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterNaming(CallableStatement callableStatement, int nParameterIndex, boolean bUseClMode) throws Exception
    {
        // Forced mode maps the JDBC "naming" property, with "system" giving SYS and anything else
        // SQL. Otherwise the selected descriptor's user object is sent.
        String strArg = bUseClMode ? (m_jdbcProperties.getProperty("naming", "sql").trim().equalsIgnoreCase("system") ? "SYS" : "SQL") : (String) getUserObjectFromDescriptorList(getNamingConventionList(), getNamingConvention());
        setParameter(callableStatement, nParameterIndex, strArg);
    }


    private synchronized void setParameterCommentStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        // Comments and labels use the same condition: forced, or DB2 family with extensions and
        // the comments-and-labels box checked.
        setParameter(callableStatement, nParameterIndex, bForceDdl || (isStandardDb2Family() && isAS400Extensions() && isCommentsAndLabels()) ? "1" : "0");
    }


    private synchronized void setParameterLabelStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        setParameter(callableStatement, nParameterIndex, bForceDdl || (isStandardDb2Family() && isAS400Extensions() && isCommentsAndLabels()) ? "1" : "0");
    }


    private synchronized void setParameterDropStatements(CallableStatement callableStatement, int nParameterIndex, boolean bForceDdl) throws Exception
    {
        // "1" when forced or when drop statements are requested.
        setParameter(callableStatement, nParameterIndex, bForceDdl || isDropStatements() ? "1" : "0");
    }

    /**
     * Calls QIWS.QZDGDBGS once per object, creating the procedure when it is missing. The output
     * goes to a result set that is lexed into a Script, or to a host source member.
     */
    private class ClassicGenerator
         implements Generator
    {
        /**
         * Character zero, the separator that parameter 20 places between name, schema and type.
         */
        protected static final char _NULL_ = (char) 0;

        /**
         * One drop-and-recreate is allowed per instance. Because getGenerator caches the
         * generator, that means at most one for the life of this bean.
         */
        private boolean m_bTryRecreate = true;
        private boolean m_bWriteToHostFile = false;
        private Script m_script = null;
        private int m_objectCount = 0;
        private int m_successCount = 0;
        private int m_failureCount = 0;
        private final ArrayList<AcsPair<String, String>> m_failures = new ArrayList<AcsPair<String, String>>();

        private void resetRunStats() {
            m_script = null;
            m_objectCount = 0;
            m_successCount = 0;
            m_failureCount = 0;
            m_failures.clear();
        }

        @Override
        public synchronized boolean generate(UserTaskManager utm, boolean isPreview, boolean bWriteToHostFile) {
            // Each call starts from empty statistics, including the call made for the retry below.
            resetRunStats();

            m_bWriteToHostFile = bWriteToHostFile;

            // Builds a string call with the correct amount of parameters
            String call = "CALL QIWS" + m_env.getSeparator() + "QZDGDBGS"
                    + (m_env.atVRMOrHigher(Constants.V7R3M0) ? "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
                    : "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // The CALL has 33 markers on V7R3 and later and 32 before, matching the parameters
            // that createProcedure declares and setParameters sets. A mismatch surfaces as the
            // 42884 state handled below.
            CallableStatement stmt = null;
            try {
                stmt = m_env.getConnection().prepareCall(call);
            } catch (SQLException se) {
                // If we failed because the sproc is not there, create it.
                if ((se.getSQLState().equals("42704"))     // QIWS.QZDGDBGS not found
                        || (se.getSQLState().equals("42884"))) {   // number of parameters does not match
                    try {
                        createProcedure();
                        stmt = m_env.getConnection().prepareCall(call);
                    } catch (Exception e) {
                        // When the procedure cannot be created, or the prepare fails for another
                        // reason, the error is shown, the bar is destroyed and the run ends.
                        new AuimlTaskMessage(e, m_env, m_utm).display();
                        destroyProgressBar();
                        return false;
                    }
                } else {
                    new AuimlTaskMessage(se, m_env, m_utm).display();
                    destroyProgressBar();
                    return false;
                }
            }

            try {
                // examine the list, and if we find ONLY schemas, then go get all objects for them
                // before we actually start generating SQL.
                Schema[] schemas = m_list.getAllOfType(Schema.class);
                // When the list holds only schemas, each is replaced by its contents from
                // buildSchemaObjectsQuery. An empty list also passes this test but adds nothing.
                if (m_list.size() == schemas.length) {

                    // With a type filter, the schema itself is dropped and only its objects are kept.
                    for (Schema s : schemas) {

                        // With a type filter the schema entry itself is removed and only its
                        // objects are generated. Without one it stays and is generated with the
                        // schema QSYS. The loop walks the array, so changing m_list is fine.
                        if (m_schemaTypeFilter != null && m_schemaTypeFilter.size() > 0) {
                            m_list.remove(s);
                        }

                        Statement schemaStmt = null;
                        try {
                            // build a query that obtains all objects in the specified schema
                            String query = buildSchemaObjectsQuery(s);
                            AcsLogUtil.logFine("Schema object query -> " + query);

                            // execute that query and build our object list
                            schemaStmt = m_env.getConnection().createStatement();
                            ResultSet rs = schemaStmt.executeQuery(query);
                            while (rs.next()) {

                                // create the appropriate object type and add them to the list
                                SQLIdentifier name = NameFactory.createSQLIdentifier(rs.getString(1),
                                        NameOrigin.OBJECT_MANAGEMENT_LIST.SQL_IDENTIFIER);
                                SQLIdentifier schema = NameFactory.createSQLIdentifier(rs.getString(2),
                                        NameOrigin.OBJECT_MANAGEMENT_LIST.SCHEMA);
                                DbObject obj = null;
                                switch (ObjectType.whichType(rs.getString(5))) {
                                    case ALIAS:
                                        obj = DbObjectFactory.createAlias(name, schema);
                                        break;
                                    case CONSTRAINT:
                                        obj = DbObjectFactory.createCheckConstraint(name, schema);
                                        break;
                                    case FUNCTION:
                                        // For routines the query returns SPECNAME, so the same
                                        // identifier fills both name positions.
                                        obj = DbObjectFactory.createFunction(name, schema, name);
                                        break;
                                    case INDEX:
                                        obj = DbObjectFactory.createIndex(name, schema);
                                        break;
                                    case MASK:
                                        obj = DbObjectFactory.createColumnMask(name, schema);
                                        break;
                                    case PERMISSION:
                                        obj = DbObjectFactory.createRowPermission(name, schema);
                                        break;
                                    case PROCEDURE:
                                        obj = DbObjectFactory.createProcedure(name, schema, name);
                                        break;
                                    case SEQUENCE:
                                        obj = DbObjectFactory.createSequence(name, schema);
                                        break;
                                    case TABLE:
                                        obj = DbObjectFactory.createTable(name, schema);
                                        break;
                                    case TRIGGER:
                                        obj = DbObjectFactory.createTrigger(name, schema);
                                        break;
                                    case TYPE:
                                        obj = DbObjectFactory.createType(name, schema, "DISTINCTTYPE");
                                        break;
                                    case VARIABLE:
                                        obj = DbObjectFactory.createGlobalVariable(name, schema);
                                        break;
                                    case VIEW:
                                        obj = DbObjectFactory.createView(name, schema);
                                        break;
                                    case XSR:
                                        obj = DbObjectFactory.createXSRObject(name, schema);
                                        break;
                                }

                                // A type that maps to no case leaves obj null, and that row is
                                // skipped.
                                if (obj != null) {
                                    m_list.add(obj);
                                }
                            }
                        } catch (Exception e) {
                            // A failing schema is logged and the remaining schemas are still read.
                            Utils.logException("Failed to retrieve schema objects for " + s.getDisplayName(), e);
                        } finally {
                            Utils.closeStmt(schemaStmt);
                        }
                    }

                    // Sort the list of objects after we build it.
                    sortDbObjectList();
                }
                // Counted after the expansion and the sort.
                m_objectCount = m_list.size();

                // before we can do anything, set all the parameters. Only the object to be generated
                // and the append and header flags change between calls.
                AcsLogUtil.logFine("Call statement: " + call);
                // Set once before the loop. Only parameters 5, 18 and 20 change between calls.
                setParameters(stmt, isPreview);

                // no script is built when the output goes to a host file
                m_script = (this.m_bWriteToHostFile ? null : new Script());

                // The overview text includes the object count. A failed refresh, such as after a
                // cancel, ends the run, and finally closes the statement.
                if (!refreshProgressBarStepOverview(
                        MessageFormat.format(Utils.mri("GENERATING_SQL"), String.format("%,d", m_objectCount)))) {
                    return false;
                }
                resetProgressBar(m_objectCount);

                // Now the function calls for the objects
                for (int i = 0; i < m_list.size(); i++) {
                    DbObject obj = m_list.get(i);
                    String objectName = (obj instanceof Routine)
                            ? ((Routine) obj).getSpecificName().toSqlObjectReference()
                            : obj.getName().toSqlObjectReference();
                    // A schema is passed with QSYS as its schema. Other objects use their SQL
                    // schema, or their system schema when they have no SQL schema.
                    String schemaName = (obj instanceof Schema) ? "QSYS"
                            : ((obj.getSchema() != null) ? obj.getSchema().toSqlObjectReference()
                            : obj.getSystemSchema().toSqlObjectReference());
                    String objectType = getObjectTypeForApi(obj);

                    String fullyQualifiedName = obj.getQualifiedDisplayName(m_env);
                    // Checked per object, so a cancel takes effect before the next call.
                    if (!refreshProgressBarStepDetails(fullyQualifiedName, true)) {
                        return false;
                    }

                    // Name, schema and type each end with character zero. For a table with
                    // references ORDERS and SALES this gives ORDERS, NUL, SALES, NUL, TABLE, NUL,
                    // which must fit the CHAR(550) of P20.
                    String nont = objectName + (char) 0 + schemaName + (char) 0 + objectType + (char) 0;
                    stmt.setString(20, nont);

                    AcsLogUtil.logFine("Parameter 20 for object " + i + ": " + nont);

                    if (m_bWriteToHostFile) {
                        // OBJECTS WRITTEN TO A HOST FILE
                        try {
                            // Host output returns no rows, so success is just a normal return. A
                            // failure records the numeric error code.
                            stmt.execute();
                            m_successCount++;
                        } catch (SQLException e) {
                            Utils.logException("Error generating SQL", e);
                            m_failureCount++;
                            AcsPair<String, String> failure = new AcsPair<String, String>(fullyQualifiedName,
                                    String.valueOf(e.getErrorCode()));
                            m_failures.add(failure);
                        }

                        // once something has been written to the file, append the output of the
                        // remaining objects
                        if (m_successCount == 1) {
                            AcsLogUtil.logFine("Ensure that for the remainder of the objects"
                                    + " we append the output.");
                            // After the first success the member is appended to, so later objects
                            // do not replace earlier output.
                            setParameter(stmt, 5, "0");
                        }
                    } else {
                        // OTHERWISE ASSUME THE OUTPUT IS A STRING OF SQL STATEMENTS THAT WE
                        // NEED TO 'LEX' SO THEY'RE DELIMITED BY THE SCRIPT DELIMITER.
                        try {
                            // The result set is lexed with column index 3 so that the statements
                            // are split by the script delimiter. Each object becomes one
                            // ScriptOperation.
                            ResultSet rs = stmt.executeQuery();
                            SimpleLexer lexer = new SimpleLexer(new LexerOptions(rs, 3,
                                    isFormatStatements()), m_env);
                            lexer.run();
                            if (lexer.getException() != null) {
                                throw lexer.getException();
                            } else {
                                m_successCount++;
                                m_script.add(new ScriptOperation(0, 0, lexer.getResultString(), true, "", m_env));
                            }
                        } catch (Exception e) {
                            Utils.logException("Error generating SQL", e);
                            m_failureCount++;
                            // The recorded code is the SQL code for SQLExceptions and the message
                            // for other exceptions, for example a lexer exception.
                            String sqlState = (e instanceof SQLException)
                                    ? Utils.getSqlCodeFromSQLException((SQLException) e) : e.getMessage();
                            AcsPair<String, String> failure = new AcsPair<String, String>(fullyQualifiedName, sqlState);
                            m_failures.add(failure);

                            String errorMessage = (e instanceof SQLException)
                                    ? Utils.formatExceptionMessage((SQLException) e, false, m_env) : Utils.formatExceptionMessage(e, m_env);
                            // The failure is written into the script as SQL comments. A message
                            // "A\nB" becomes "-- A\n-- B" after the header line, followed by a
                            // blank line.
                            String errorComment = "-- " + MessageFormat.format(Utils.mri("UNABLE_TO_GENERATE_SQL_COMMENT"),
                                    fullyQualifiedName).replaceAll("\r\n", "");
                            errorComment += "\r\n-- " + errorMessage.replaceAll("\n", "\n-- ");
                            errorComment += "\r\n" + "\r\n";

                            m_script.add(new ScriptOperation(0, 0, errorComment, true, "", m_env));
                        }
                    }

                    // the header is only generated for the first successful object
                    if (m_successCount == 1) {
                        // After the first success the header flag is turned off, so the header
                        // appears only once, at the top of the output.
                        AcsLogUtil.logFine("Only need header info to appear once in the output.");
                        setParameter(stmt, 18, "0");
                    }
                }
                AcsLogUtil.logFine("---------------------------------------------------------------------");
            } catch (Exception e) {
                // Reached by errors outside the per-object handling, such as setParameters or a
                // failed setString.
                Utils.logException("Error generating SQL", e);
                destroyProgressBar();

                // may try to create the sproc again....
                if ((e instanceof SQLException)
                        && (((SQLException) e).getSQLState().equals("01004")) // drop and recreate the sproc once
                        && m_bTryRecreate) {
                    // State 01004 causes one drop, recreate and rerun. The rerun's result is
                    // returned, and later errors fall through to the message branch.
                    m_bTryRecreate = false;
                    Statement delStmt = null;
                    try {
                        delStmt = m_env.getConnection().createStatement();
                        delStmt.execute("DROP PROCEDURE " + NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS,
                                NameConstants.QIWS, m_env));
                        createProcedure();
                    } catch (Exception e2) {
                        new AuimlTaskMessage(e2, m_env, m_utm).display();
                    } finally {
                        Utils.closeStmt(delStmt);
                    }

                    return generate(utm, isPreview, this.m_bWriteToHostFile);
                } else {
                    new AuimlTaskMessage(e, m_env, m_utm).display();
                    return false;
                }
            } finally {
                Utils.closeStmt(stmt);
            }

            // True when at least one object succeeded. The bar is left for processList to close.
            return m_successCount > 0;
        }

        @Override
        public boolean wasSuccessful() {
            return m_successCount > 0;
        }

        @Override
        public int getObjectCount() {
            return m_objectCount;
        }

        @Override
        public int getSuccessCount() {
            return m_successCount;
        }

        @Override
        public int getFailureCount() {
            return m_failureCount;
        }

        @Override
        public ArrayList<AcsPair<String, String>> getFailures() {
            return m_failures;
        }

        @Override
        public Script getScript() {
            return m_script;
        }

        /**
         * Positions 1 to 33 match P1 to P33 in createProcedure. OBJECT_TO_GENERATE is set per
         * object in generate.
         */
        private class Parms {
            public static final int OUTPUT_OPTION = 1;
            public static final int FILE_NAME = 2;
            public static final int SCHEMA = 3;
            public static final int FILE_MEMBER = 4;
            public static final int APPEND_OR_REPLACE = 5;
            public static final int STATEMENT_FORMATTING = 6;
            public static final int DATE_FORMAT = 7;
            public static final int DATE_SEPARATOR = 8;
            public static final int TIME_FORMAT = 9;
            public static final int TIME_SEPARATOR = 10;
            public static final int DECIMAL_POINT = 11;
            public static final int SQL_STANDARD = 12;
            public static final int NAMING_CONVENTION = 13;
            public static final int GENERATE_COMMENTS = 14;
            public static final int GENERATE_LABELS = 15;
            public static final int GENERATE_DROP_STATEMENTS = 16;
            public static final int MESSAGES_TO_INCLUDE = 17;
            public static final int GENERATE_HEADER = 18;
            public static final int OBJECT_COUNT = 19;
            public static final int OBJECT_TO_GENERATE = 20;
            public static final int GENERATE_SYSTEM_NAMES = 21;
            public static final int GENERATE_RI_WITH_TABLES = 22;
            public static final int GENERATE_TRIGGERS_WITH_TABLES = 23;
            public static final int GENERATE_SQL_PRIVILEGES = 24;
            public static final int GENERATE_COLUMN_CCSIDS = 25;
            public static final int GENERATE_REPLACE_CLAUSE = 26;
            public static final int GENERATE_OBFUSCATE = 27;
            public static final int GENERATE_ACTIVATE_RCAC = 28;
            public static final int GENERATE_ROW_AND_COLUMN_ACCESS = 29;
            public static final int GENERATE_SCHEMA_QUALIFIER = 30;
            public static final int GENERATE_ADDITIONAL_INDEXES = 31;
            public static final int GENERATE_INDEXES_INSTEAD_OF_VIEWS = 32;
            public static final int GENERATE_TEMPORAL_TABLE_HISTORY = 33;
        }

        private void setParameters(CallableStatement stmt, boolean isPreview) throws Exception {
            AcsLogUtil.logFine("---------------------------------------------------------------------");
            AcsLogUtil.logFine("Calling with the following parameter values...");

            // output option is always 1 unless we're not previewing and we're supposed to output to a
            // host file.
            setParameter(stmt, Parms.OUTPUT_OPTION, (isPreview || !m_bWriteToHostFile) ? "01" : "02");
            // The host file name, schema and member are sent only for host output without forcing,
            // and empty strings otherwise. finalVerification has already required them in that
            // case.
            setParameter(stmt, Parms.FILE_NAME,
                    (isPreview || !m_bWriteToHostFile) ? ""
                            : m_as400FileName.toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_FILE));
            setParameter(stmt, Parms.SCHEMA, (isPreview || !m_bWriteToHostFile) ? ""
                    : m_as400FileSchema.getSystemName()
                            .toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_SCHEMA));
            setParameter(stmt, Parms.FILE_MEMBER,
                    (isPreview || !m_bWriteToHostFile) ? ""
                            : m_as400FileMember.toPaddedApiOrStoredProcedureParameter(NameOrigin.QIWS_QZDGDBGS.OUTPUT_MEMBER));
            // Only host output passes true for appending, so script output always replaces.
            setParameterReplace(stmt, Parms.APPEND_OR_REPLACE, m_bWriteToHostFile, isPreview);
            setParameterFormatting(stmt, Parms.STATEMENT_FORMATTING, isPreview);
            setParameterDateFormat(stmt, Parms.DATE_FORMAT, isPreview);
            setParameterDateSeparator(stmt, Parms.DATE_SEPARATOR, isPreview);
            setParameterTimeFormat(stmt, Parms.TIME_FORMAT, isPreview);
            setParameterTimeSeparator(stmt, Parms.TIME_SEPARATOR, isPreview);
            setParameterDecimalPoint(stmt, Parms.DECIMAL_POINT, isPreview);
            setParameterSqlStandard(stmt, Parms.SQL_STANDARD, isPreview);
            setParameterNaming(stmt, Parms.NAMING_CONVENTION, isPreview);
            setParameterCommentStatements(stmt, Parms.GENERATE_COMMENTS, isPreview);
            setParameterLabelStatements(stmt, Parms.GENERATE_LABELS, isPreview);
            setParameterDropStatements(stmt, Parms.GENERATE_DROP_STATEMENTS, isPreview);
            // Sends "010" only when not forced and informational messages are off, otherwise
            // "000".
            setParameter(stmt, Parms.MESSAGES_TO_INCLUDE, (!isPreview && !isInfoMessages()) ? "010" : "000");
            // The header starts on and generate turns it off after the first success.
            setParameter(stmt, Parms.GENERATE_HEADER, "1");
            // One object per call, as five characters to fit P19.
            setParameter(stmt, Parms.OBJECT_COUNT, "00001");
            // After we look at each object, set this parameter just
            // before making the call, since it may change.
            AcsLogUtil.logFine("Parameter " + 20 + ": " + "< value determined as list is processed >");
            setParameterSystemNames(stmt, Parms.GENERATE_SYSTEM_NAMES, isPreview);
            setParameterConstraints(stmt, Parms.GENERATE_RI_WITH_TABLES, isPreview);
            setParameterTriggers(stmt, Parms.GENERATE_TRIGGERS_WITH_TABLES, isPreview);
            setParameterPrivileges(stmt, Parms.GENERATE_SQL_PRIVILEGES, isPreview);
            setParameterCcsids(stmt, Parms.GENERATE_COLUMN_CCSIDS, isPreview);

            setParameterCreateOrReplace(stmt, Parms.GENERATE_REPLACE_CLAUSE, isPreview);
            setParameterObfuscate(stmt, Parms.GENERATE_OBFUSCATE, isPreview);
            setParameterActivateRcac(stmt, Parms.GENERATE_ACTIVATE_RCAC, isPreview);

            setParameterMasksAndPermissions(stmt, Parms.GENERATE_ROW_AND_COLUMN_ACCESS, isPreview);
            setParameterQualifiedNames(stmt, Parms.GENERATE_SCHEMA_QUALIFIER, isPreview);
            setParameterAdditionalIndexes(stmt, Parms.GENERATE_ADDITIONAL_INDEXES, isPreview);
            setParameterIndexInsteadOfView(stmt, Parms.GENERATE_INDEXES_INSTEAD_OF_VIEWS, isPreview);

            // Parameter 33 exists only from V7R3, matching the marker count of the CALL.
            if (m_env.atVRMOrHigher(Constants.V7R3M0)) {
                setParameterTemporal(stmt, Parms.GENERATE_TEMPORAL_TABLE_HISTORY, isPreview);
            }

            AcsLogUtil.logFine("---------------------------------------------------------------------");
        }

        /**
         * Declares the external C program with fixed CHAR lengths. P20 is CHAR(550) for the
         * name/schema/type string, and P33 is added only on V7R3 and later, so that the count
         * matches the CALL in generate.
         */
        private void createProcedure() throws SQLException {
            Statement createStmt = null;
            try {
                StringBuilder sb = new StringBuilder(250);
                sb.append("CREATE PROCEDURE ");
                sb.append(NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS, NameConstants.QIWS, m_env));
                sb.append("(");
                sb.append("IN P1 CHAR (2), ");
                sb.append("IN P2 CHAR(10), ");
                sb.append("IN P3 CHAR (10), ");
                sb.append("IN P4 CHAR (10), ");
                sb.append("IN P5 CHAR (1), ");
                sb.append("IN P6 CHAR (1), ");
                sb.append("IN P7 CHAR (3), ");
                sb.append("IN P8 CHAR (1), ");
                sb.append("IN P9 CHAR (3), ");
                sb.append("IN P10 CHAR (1), ");
                sb.append("IN P11 CHAR (1), ");
                sb.append("IN P12 CHAR (1), ");
                sb.append("IN P13 CHAR (3), ");
                sb.append("IN P14 CHAR (1), ");
                sb.append("IN P15 CHAR (1), ");
                sb.append("IN P16 CHAR (1), ");
                sb.append("IN P17 CHAR (3), ");
                sb.append("IN P18 CHAR (1), ");
                sb.append("IN P19 CHAR (5), ");
                sb.append("IN P20 CHAR (550), ");
                sb.append("IN P21 CHAR (1), ");
                sb.append("IN P22 CHAR (1), ");
                sb.append("IN P23 CHAR (1), ");
                sb.append("IN P24 CHAR (1), ");
                sb.append("IN P25 CHAR (1), ");
                sb.append("IN P26 CHAR (1), ");
                sb.append("IN P27 CHAR (1), ");
                sb.append("IN P28 CHAR (1), ");
                sb.append("IN P29 CHAR (1), ");
                sb.append("IN P30 CHAR (1), ");
                sb.append("IN P31 CHAR (1), ");
                sb.append("IN P32 CHAR (1)");
                if (m_env.atVRMOrHigher(Constants.V7R3M0)) {
                    sb.append(", IN P33 CHAR (1)");
                }
                sb.append(") RESULT SET 1 EXTERNAL NAME ")
                        .append(NameTools.formatObjectNameForSQL(NameConstants.QZDGDBGS, NameConstants.QIWS, m_env))
                        .append(" LANGUAGE C PARAMETER STYLE GENERAL");
                AcsLogUtil.logFine("Creating QIWS.QZDGDBGS -> " + sb.toString());
                createStmt = m_env.getConnection().createStatement();
                createStmt.execute(sb.toString());
            } finally {
                Utils.closeStmt(createStmt);
            }
        }
}

    private synchronized void setParameterSystemNames (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Forced mode sends "0". Otherwise "1" requires the DB2 family, extensions and the system
        // names option.
        String sValue = !bTable && isStandardDb2Family() && isAS400Extensions() && isSystemNames() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterConstraints (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Forced mode sends "1". Otherwise it follows the RI-and-triggers option, and the triggers
        // parameter below uses the same rule.
        String sValue = !bTable && !m_bRIandTriggersForTables ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterTriggers (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && !m_bRIandTriggersForTables ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterPrivileges (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Needs V7R1 and later, and then either forced mode or the privileges option.
        String sValue = m_env.atVRMOrHigher (V7R1M0) && (bTable || isSQLPrivileges()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterCcsids (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Needs V7R1 and later, and then either forced mode or the DB2 family with the CCSID
        // option. && binds tighter than ||, so forcing alone is enough.
        String sValue = m_env.atVRMOrHigher (V7R1M0) && (bTable || isStandardDb2Family() && isColumnCCSIDs()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterCreateOrReplace (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Forced mode sends "0". Otherwise it needs V7R1 and later and the create-or-replace
        // option.
        String sValue = !bTable && m_env.atVRMOrHigher (V7R1M0) && isCreateOrReplace() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterObfuscate (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && m_env.atVRMOrHigher (V7R1M0) && isStandardDb2Family() && isAS400Extensions() && isObfuscate() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterActivateRcac (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Two parameters share this condition: V7R2 and later, the DB2 family and the row and
        // column access option, with "0" in forced mode.
        String sValue = !bTable && m_env.atVRMOrHigher (V7R2M0) && isStandardDb2Family() && isRowAndColumnAccess() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterMasksAndPermissions (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && m_env.atVRMOrHigher (V7R2M0) && isStandardDb2Family() && isRowAndColumnAccess() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterQualifiedNames (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // The value is inverted, "1" meaning do not qualify. Forced mode sends "0". Below V7R1,
        // "1" is sent whatever the checkbox says.
        String sValue = !bTable && (!m_env.atVRMOrHigher (V7R1M0) || !isSchemaQualifyNames()) ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterAdditionalIndexes (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // The two keyed-file parameters need the DB2 family and their own option, and forced mode
        // sends "0".
        String sValue = !bTable && isStandardDb2Family() && isAdditionalIndexesForKeyedPFsAndLFs() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterIndexInsteadOfView (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        String sValue = !bTable && isStandardDb2Family() && isIndexInsteadOfViewForKeyedLFs() ? "1" : "0";

        setParameter (cs, nPosition, sValue);
    }

    private synchronized void setParameterTemporal (CallableStatement cs, int nPosition, boolean bTable)
    throws Exception
    {
        // Forced mode sends "1". Otherwise it follows the table versioning option.
        String sValue = !bTable && !isTableVersioning() ? "0" : "1";

        setParameter (cs, nPosition, sValue);
    }

    /*
     * Map the type of a database object to the object type name used by the generate SQL API.
     * @param dbo - IN - database object
     * @return the API object type, or the object's own type if it has no mapping
     */
    private String getObjectTypeForApi (DbObject dbo)
    {
        // Maps the object's type code to an ObjectType name. For example "PF" gives TABLE, "LF"
        // and "OMNIFINDTEXTINDEX" give VIEW, and the key and check types give CONSTRAINT.
        String sType = dbo.getType();
        ObjectType e = null;

        if (sType.equals ("TB") || sType.equals ("MQ") || sType.equals ("PF"))
        {
            e = ObjectType.TABLE;
        }
        else if (sType.equals ("VW") || sType.equals ("LF") || sType.equals ("OMNIFINDTEXTINDEX"))
        {
            e = ObjectType.VIEW;
        }
        else if (sType.equals ("IX"))
        {
            e = ObjectType.INDEX;
        }
        else if (sType.equals ("AL") || sType.equals ("ALIASTB") || sType.equals ("ALIASVW"))
        {
            e = ObjectType.ALIAS;
        }
        else if (sType.equals ("FU"))
        {
            e = ObjectType.FUNCTION;
        }
        else if (sType.equals ("PR"))
        {
            e = ObjectType.PROCEDURE;
        }
        else if (sType.equals ("TRIGGER"))
        {
            e = ObjectType.TRIGGER;
        }
        else if (sType.equals ("CHECK") || sType.equals ("UNIQUE") || sType.equals ("FOREIGN KEY") || sType.equals ("PRIMARY KEY"))
        {
            e = ObjectType.CONSTRAINT;
        }
        else if (sType.equals ("GLOBALVARIABLE"))
        {
            e = ObjectType.VARIABLE;
        }
        else if (sType.equals ("DISTINCTTYPE") || sType.equals ("ARRAYTYPE"))
        {
            e = ObjectType.TYPE;
        }
        else if (sType.equals ("SCHEMA"))
        {
            e = ObjectType.SCHEMA;
        }
        else if (sType.equals ("SEQUENCE"))
        {
            e = ObjectType.SEQUENCE;
        }
        else if (sType.equals ("ROWPERMISSION"))
        {
            e = ObjectType.PERMISSION;
        }
        else if (sType.equals ("COLUMNMASK"))
        {
            e = ObjectType.MASK;
        }
        else if (sType.equals ("XSROBJECT"))
        {
            e = ObjectType.XSR;
        }

        // A code with no mapping is passed on unchanged.
        return e == null ? sType : e.toString();
    }

    /*
     * Save a script to a PC file.
     * @param script - IN - script
     * @return true if the script was saved, false otherwise
     */
    private boolean saveScriptToPcFile (Script script)
    {
        AcsOutputStreamWriter aw = null;
        try
        {
            // Existence is checked before FileOutputStream, which would create the file.
            boolean bCreateFile = !new AcsFile (getPcFileName ()).exists();

            aw = new AcsOutputStreamWriter (new FileOutputStream (getPcFileName(), isAppend()));
            // A BOM is written for a new file or when replacing, and not when appending to an
            // existing file, so it appears only at the start.
            aw.setAutoBOM (bCreateFile || !isAppend());
            
            // Steps now count script statements.
            resetProgressBar (script.size()); 

            if (refreshProgressBarStepOverview (Utils.mri ("WRITING_DATA_TO_FILE")) == false)
            {
                return false;
            }

            for (int i = 0; i < script.size(); i++)
            {
                aw.write (script.get (i).getStatement());
                // The first write does not advance the counter. For example three statements
                // advance it twice.
                refreshProgressBarStepDetails ("", i > 0);
            }
        }
        catch (Exception e)
        {
            // The error is shown and false is returned, which makes processList throw and log.
            new AuimlTaskMessage (e, m_env, m_utm).display();
            return false;
        }
        finally
        {
            try
            {
                if (aw != null)
                {
                    // Closing always happens, and an IOException on close is ignored.
                    aw.close();
                }
            }
            catch (IOException e) {}
        }

        return true;
    }

    /*
     * Convert a name to a value to be used in a SQL statement.
     * @param name - IN - object name
     * @return SQL value
     */
    private String toSqlValue (AbstractIdentifier name)
    {
        // A null name gives the SQL keyword NULL. Anything else is quoted after
        // Utils.formatLiteralValueForCommand.
        return name == null ? "NULL" : "'" + Utils.formatLiteralValueForCommand (name.toSqlObjectReference()) + "'";
    }

    /*
     * Build a query that can be used to get the objects contained in a schema along with the library they are part of and their type.
     * @param schema - IN - schema
     * return a query
     */
    private String buildSchemaObjectsQuery (Schema schema)
    {
        // The schema's SQL and system names become literal columns on every row of the union.
        String sSchemaName = toSqlValue (schema.getName());
        String sSystemSchemaName = toSqlValue (schema.getSystemName());

        StringBuilder sb = new StringBuilder (250);

        // A single catalog query covers aliases, indexes, tables and views, selected by the DBXATR
        // codes of the included types with DBXREL = 'Y'.
        if (isTypeIncludedForSchemas (ObjectType.ALIAS) || isTypeIncludedForSchemas (ObjectType.INDEX) ||
            isTypeIncludedForSchemas (ObjectType.TABLE) || isTypeIncludedForSchemas (ObjectType.VIEW))
        {
            try
            {
                // Each branch converts the schema name into literal data for its own catalog
                // column. A NameException drops just that branch and is logged.
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS_QADBXFIL.DBXLB2);
            
                ArrayList <String> alTypes = new ArrayList<String>();
                if (isTypeIncludedForSchemas (ObjectType.ALIAS))
                {
                    alTypes.add ("'AL'");
                }
                if (isTypeIncludedForSchemas (ObjectType.INDEX))
                {
                    alTypes.add ("'IX'");
                }
                if (isTypeIncludedForSchemas (ObjectType.TABLE))
                {
                    alTypes.add ("'TB'");
                    alTypes.add ("'MQ'");
                    alTypes.add ("'PF'");
                }
                if (isTypeIncludedForSchemas (ObjectType.VIEW))
                {
                    alTypes.add ("'VW'");
                    alTypes.add ("'LF'");
                }

                StringBuilder sb1 = new StringBuilder (250);
                
                // Every branch must return the same five columns in this order: delimited name,
                // SQL schema, system name, system schema, type name. UNION ALL, the generators'
                // readers and the INSERT column list in initialize all depend on it.
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(DBXLFI), " + sSchemaName + ", DBXFIL, " + sSystemSchemaName + ", CASE ");
                // The CASE turns catalog codes into enum names, for example 'PF' becomes TABLE, so
                // that whichType can read them.
                sb1.append ("WHEN DBXATR = 'AL' THEN '" + ObjectType.ALIAS.toString() + "'" + " ");
                sb1.append ("WHEN DBXATR = 'IX' THEN '" + ObjectType.INDEX.toString() + "'" + " ");
                sb1.append ("WHEN DBXATR IN ('TB', 'MQ', 'PF') THEN '" + ObjectType.TABLE.toString() + "'" + " ");
                sb1.append (
                    "WHEN DBXATR IN ('VW', 'LF') THEN '" + ObjectType.VIEW.toString() + "'" + " ");
                
                sb1.append ("ELSE DBXATR END ");
                
                sb1.append ("FROM QSYS" + m_env.getSeparator() + "QADBXFIL F WHERE DBXLB2 = " + sParentQualifier + " ");
                
                sb1.append ("AND DBXATR IN (");
                for (int i = 0; i < alTypes.size(); i++)
                {
                    sb1.append ( (i == 0 ? "" : ",") + alTypes.get (i));
                }
                sb1.append (") AND DBXREL = 'Y' ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include aliases, indexes, tables, and views due to naming problem", e);
            }
        }

        // Constraints default to excluded and come in only when a filter names CONSTRAINT.
        if (isTypeIncludedForSchemas (ObjectType.CONSTRAINT, false))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSCST.CONSTRAINT_SCHEMA); 

                StringBuilder sb1 = new StringBuilder (250);
                
                // Catalogs without a system name supply a NULL cast to VARCHAR(10), so the union's
                // column types line up.
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(RELNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.CONSTRAINT + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSCST WHERE CDBNAME = " + sParentQualifier + " ");
                
                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include routines due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.FUNCTION) || isTypeIncludedForSchemas (ObjectType.PROCEDURE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSROUTINES.ROUTINE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(SPECNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", CASE RTNTYPE WHEN 'FUNCTION' THEN '" + ObjectType.FUNCTION + "'" + " ");
                sb1.append ("WHEN 'PROCEDURE' THEN '" + ObjectType.PROCEDURE + "'" + " ");
                sb1.append ("ELSE RTNTYPE END FROM QSYS2" + m_env.getSeparator() + "SYSROUTINE ");

                // ORIGIN 'S' rows are excluded, and either routine type is removed when the filter
                // leaves it out.
                sb1.append ("WHERE RTNSCHEMA = " + sParentQualifier + " AND ORIGIN <> 'S' ");
                if (!isTypeIncludedForSchemas (ObjectType.FUNCTION))
                {
                    sb1.append ("AND RTNTYPE <> 'FUNCTION' ");
                }
                if (!isTypeIncludedForSchemas (ObjectType.PROCEDURE))
                {
                    sb1.append ("AND RTNTYPE <> 'PROCEDURE' ");
                }

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include routines due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.TYPE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSTYPES.USER_DEFINED_TYPE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(TYPENAME), " + sSchemaName + ", SYSTNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.TYPE + "'" + " ");
                
                // METATYPE 'S' rows are excluded.
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSTYPES WHERE TYPESCHEMA = " + sParentQualifier + " AND METATYPE <> 'S' ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e) 
            {
                Utils.logException ("Failed to include types due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.TRIGGER))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(TRIGNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.TRIGGER + "'" + " ");
                // Only triggers with an SQL_PATH are listed.
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGERS WHERE TRIGSCHEMA = " + sParentQualifier + " AND SQL_PATH IS NOT NULL ");

                // While tables or views are included and RI and triggers come with tables,
                // triggers on tables in this schema are left out, because the triggers parameter
                // is then "1".
                if (isTypeIncludedForSchemas (ObjectType.TABLE) || isTypeIncludedForSchemas (ObjectType.VIEW))
                {
                    if (m_bRIandTriggersForTables)
                    {
                        sb1.append ("AND TABSCHEMA <> " + sSchemaName + " ");
                    }
                }                

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e) 
            {
                Utils.logException ("Failed to include triggers due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.SEQUENCE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSSEQUENCES.SEQUENCE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(SEQNAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.SEQUENCE + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSSEQUENCES WHERE SEQSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include sequences due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.VARIABLE))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSVARIABLES.VARIABLE_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(VARNAME), " + sSchemaName + ", SYSVNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.VARIABLE + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "SYSVARIABLES WHERE VARSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include global variables due to naming problem", e);
            }
        }    

        // Masks and permissions need V7R2. Those on tables of this schema are left out while
        // tables are included and row and column access is on, and either control type is dropped
        // when the filter omits it.
        if (m_env.atVRMOrHigher (V7R2M0) && (isTypeIncludedForSchemas (ObjectType.MASK) || isTypeIncludedForSchemas (ObjectType.PERMISSION)))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_SYSCONTROLS.RCAC_SCHEMA);

                StringBuilder sb1 = new StringBuilder (250);
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(NAME), " + sSchemaName + ", CAST(NULL AS VARCHAR(10)), " + sSystemSchemaName);
                sb1.append (", CASE CONTROLTYP WHEN 'M' THEN '" + ObjectType.MASK + "'" + " ");
                sb1.append ("WHEN 'R' THEN '" + ObjectType.PERMISSION + "'" + " ");
                sb1.append ("ELSE CONTROLTYP END FROM QSYS2" + m_env.getSeparator() + "SYSCONTROLS ");

                sb1.append ("WHERE SCHEMA = " + sParentQualifier + " ");

                if (isTypeIncludedForSchemas (ObjectType.TABLE))
                {
                    if (m_bRowAndColumnAccess)
                    {
                        sb1.append ("AND TBSCHEMA <> " + sSchemaName + " ");
                    }
                }
                if (!isTypeIncludedForSchemas (ObjectType.MASK))
                {
                    sb1.append ("AND CONTROLTYP <> 'M' ");
                }
                if (!isTypeIncludedForSchemas (ObjectType.PERMISSION))
                {
                    sb1.append ("AND CONTROLTYP <> 'R' ");
                }

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include column masks and row permissions due to naming problem", e);
            }
        }

        if (isTypeIncludedForSchemas (ObjectType.XSR))
        {
            try
            {
                String sParentQualifier = schema.getName().toSqlLiteralData (NameOrigin.QSYS2_XSROBJECTS.XSROBJECTSCHEMA);
                StringBuilder sb1 = new StringBuilder (250);
                
                sb1.append ("SELECT QSYS2.DELIMIT_NAME(XSRNAME), " + sSchemaName + ", SYSXNAME, " + sSystemSchemaName);
                sb1.append (", '" + ObjectType.XSR + "'" + " ");
                
                sb1.append ("FROM QSYS2" + m_env.getSeparator() + "XSROBJECTS WHERE XSRSCHEMA = " + sParentQualifier + " ");

                addToSchemaObjectQuery (sb1, sb);
            }
            catch (NameException e)
            {
                Utils.logException ("Failed to include XSR objects due to naming problem", e);
            }
        }

        // Branches joined by UNION ALL. The result is empty when no branch was added.
        return sb.toString();
    }

    private void addToSchemaObjectQuery (StringBuilder sb1, StringBuilder sb2)
    {
        // Inserts UNION ALL only between branches. Each branch ends with a space, so the text
        // stays well formed, for example "A " then "UNION ALL B ".
        if (sb2.length() > 0)
        {
            sb2.append ("UNION ALL ");
        }
        sb2.append (sb1);
    }

    private Generator getGenerator ()
    {
        // Decided at the first call and cached. A single non-schema object always gets
        // ClassicGenerator.
        if (m_generator == null)
        {
            boolean bAdvancedOrder = false;

            // Ordering across several objects needs QSYS2.QSQGENSQLO; fall back to the classic generator without it
            if ( (m_list.size() > 1) || (m_list.size() == 1 && m_list.get (0) instanceof Schema))
            {
                try
                {
                    // retrieveData fails when QSYS2.QSQGENSQLO does not exist, and the catch then
                    // selects ClassicGenerator.
                    DbObjectFactory.createProcedure (
                        NameFactory.createSQLIdentifier ("QSQGENSQLO", NameOrigin.QSYS2_SYSROUTINES.SPECIFIC_NAME),
                        NameFactory.convertToSQLIdentifier (NameConstants.QSYS2)).retrieveData (m_env);

                    bAdvancedOrder = true;
                }
                catch (Exception e)
                {
                    AcsLogUtil.logInfo ("Generate SQL enhanced ordering support not available.  Defaulting to calling QIWS.QZDGDBGS");
                    bAdvancedOrder = false;
                }
            }

            m_generator = bAdvancedOrder ? (Generator) (new AdvancedOrderGenerator()) : (Generator) (new ClassicGenerator());
        }

        return m_generator;
    }

    /**
     * Set from the panel by setAS400FileName and setAS400FileMember, and null until the user
     * enters a value.
     */
    private SystemIdentifier m_as400FileName = null;

    private SystemIdentifier m_as400FileMember = null;

    /**
     * Run states of AdvancedOrderGenerator. The ProgressUpdater thread and the cancel listener
     * read and write them alongside generate.
     */
    private enum State {READY, INITIALIZING, WORKING, DONE, CANCELLED

}

    // Generator that calls the GENERATE_SQL_OBJECTS procedure in QSYS2.
    private class AdvancedOrderGenerator implements Generator
    {
        /**
         * Name of both file and member in QTEMP when the script is returned rather than written to
         * a host file.
         */
        private static final String DEFAULT_OUTPUT_FILE = "Q_GENSQOBJ";

        /**
         * The current call, kept as a field until finally closes it and sets it to null.
         */
        private CallableStatement m_cstmt = null;
        private boolean m_bWriteToHostFile = false;

        private State m_state = State.READY;
        private Script m_script = null;
        /**
         * Uniquely named work table in QUSRSYS, created per run by initialize and deleted in
         * updateStatusAndCleanup.
         */
        private Table m_inputFile = null;
        private SystemIdentifier m_outputFileName = null;
        private SystemIdentifier m_outputFileSchema = null;
        private SystemIdentifier m_outputFileMember = null;
        private int m_objectCount = 0;
        private int m_successCount = 0;
        private int m_failureCount = 0;
        private final ArrayList<AcsPair<String, String>> m_failures = new ArrayList<AcsPair<String,String>>();

        // Enumerates the parameters
        private class Parms
        {
            /**
             * Positions in the GENERATE_SQL_OBJECTS call. setParameters writes the same numbers as
             * literals, not in ascending order.
             */
            public static final int INPUT_TABLE_NAME                = 1;
            public static final int INPUT_TABLE_SCHEMA              = 2;
            public static final int DATABASE_SOURCE_FILE_NAME       = 3;
            public static final int DATABASE_SOURCE_FILE_LIBRARY_NAME = 4;
            public static final int DATABASE_SOURCE_FILE_MEMBER     = 5;
            public static final int SEVERITY_LEVEL                  = 6;
            public static final int REPLACE_OPTION                  = 7;
            public static final int STATEMENT_FORMATTING_OPTION     = 8;
            public static final int DATE_FORMAT                     = 9;
            public static final int DATE_SEPARATOR                  = 10;
            public static final int TIME_FORMAT                     = 11;
            public static final int TIME_SEPARATOR                  = 12;
            public static final int NAMING_OPTION                   = 13;
            public static final int DECIMAL_POINT                   = 14;
            public static final int STANDARDS_OPTION                = 15;
            public static final int DROP_OPTION                     = 16;
            public static final int MESSAGE_LEVEL                   = 17;
            public static final int COMMENT_OPTION                  = 18;
            public static final int LABEL_OPTION                    = 19;
            public static final int HEADER_OPTION                   = 20;
            public static final int TRIGGER_OPTION                  = 21;
            public static final int CONSTRAINT_OPTION               = 22;
            public static final int SYSTEM_NAME_OPTION              = 23;
            public static final int PRIVILEGES_OPTION               = 24;
            public static final int CCSID_OPTION                    = 25;
            public static final int CREATE_OR_REPLACE_OPTION        = 26;
            public static final int OBFUSCATE_OPTION                = 27;
            public static final int ACTIVATE_RCAC_OPTION            = 28;
            public static final int MASK_AND_PERMISSION_OPTION      = 29;
            public static final int QUALIFIED_NAME_OPTION           = 30;
            public static final int ADDITIONAL_INDEX_OPTION         = 31;
            public static final int INDEX_INSTEAD_OF_VIEW_OPTION    = 32;
            public static final int TEMPORAL_OPTION                 = 33;
        }

        /**
         * Resets all data related to the progress of a particular run.  Needs to be called before each new run.
         */
        private void resetRunStats()
        {
            // READY keeps a new ProgressUpdater idle until the state changes.
            m_state = GenerateSql.State.READY;
            m_script = null;
            m_inputFile = null;
            m_outputFileName = null;
            m_outputFileSchema = null;
            m_outputFileMember = null;
            m_objectCount = 0;
            m_successCount = 0;
            m_failureCount = 0;
            m_failures.clear();
        }

        /**
         * Generates SQL statements for the current set of objects.  Based on the specified parameters, the
         * generated SQL script is either written to a source physical member or returned in a {@link Script}
         * object.
         * 
         * @param utm
         *          the task manager
         * @param bReplace
         *          replace option passed on to the procedure parameters
         * @param bWriteToHostFile
         *          <code>true</code> to write the script to a source physical member;  otherwise the script
         *          is returned in a {@link Script} object
         * @return
         *          <code>true</code> if the script was generated;  otherwise <code>false</code>
         */
        public synchronized boolean generate(UserTaskManager utm, boolean bReplace, boolean bWriteToHostFile)
        {
            // Reset all data related to the progress of a particular run
            resetRunStats();

            m_bWriteToHostFile = bWriteToHostFile;
            try
            {
                try
                {
                    // Initialization
                    initialize();
                    // WORKING makes ProgressUpdater start polling the work table.
                    m_state = GenerateSql.State.WORKING;
                    
                    // Generate SQL objects:  call API
                    if (!refreshProgressBarStepDetails(Utils.mri(AcsMriKeys_acsmsg.WORKING_DOTDOTDOT), false))
                        return false;

                    String SQLString =
                            "CALL QSYS2" + m_env.getSeparator() +
                                    "GENERATE_SQL_OBJECTS" + "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
                    // This CALL always has 33 markers, so setParameters must set all 33, including
                    // the temporal one.
                    m_cstmt = m_env.getConnection().prepareCall(SQLString);
                    AcsLogUtil.logFine("Call statement: "+SQLString);

                    // The second argument is the forced-mode flag for the parameter helpers.
                    setParameters(m_cstmt, bReplace);

                    // Call the Generate SQL API
                    AcsLogUtil.logFine("Generating SQL for " + String.format("%,d", m_objectCount) + " objects...");

                    // Cancelling the task cancels the running statement
                    final CallableStatement stmt = m_cstmt;
                    // The state is set to CANCELLED before the statement is cancelled, so the
                    // exception from execute is recognized. The bar exists here because the
                    // refresh above succeeded.
                    m_progressBar.getUTM().addCancelListener(new TaskActionListener(){
                        public void actionPerformed(TaskActionEvent event) {
                            try {
                                m_state = State.CANCELLED;
                                stmt.cancel();
                            } catch (SQLException e) {
                                AcsLogUtil.logFine(e);
                            }
                        }

                    });
                    // Blocks until the procedure ends, while ProgressUpdater reports progress from
                    // the other environment.
                    m_cstmt.execute();
                    if (State.CANCELLED.equals(m_state)){
                        destroyProgressBar();
                        return false;
                    }
                    // DONE stops the poller, and the bar is set to 100.
                    m_state = State.DONE;
                    if (!refreshProgressBarStepOverview("") || !refreshProgressBarStepDetails("", 100))
                        return false;

                    // Extract the script from the result set, if directed to
                    if (!bWriteToHostFile)
                    {
                        if (!refreshProgressBarStepOverview(Utils.mri(AcsMriKeys_db.FINALIZING)))
                            return false;

                        // Return the generated script in a Script object
                        m_script = new Script();
                        // A null result set leaves the script empty. Otherwise the whole output
                        // becomes one ScriptOperation.
                        ResultSet rs = m_cstmt.getResultSet();
                        if (rs != null)
                        {
                            SimpleLexer lexer = new SimpleLexer(new LexerOptions(rs, 3, isFormatStatements()), m_env);
                            lexer.run();
                            if (lexer.getException() != null)
                                throw lexer.getException();
                            m_script.add(new ScriptOperation(0, 0, lexer.getResultString(),
                                                             true, "", m_env));
                        }
                    }
                }
                catch (Exception e)
                {
                    Utils.logException("Error generating SQL", e);
                    destroyProgressBar();
                    // A cancelled statement usually surfaces as an SQLException here. In that case
                    // no error message is shown to the user.
                    if (State.CANCELLED.equals(m_state)){
                        return false;
                    }
                    // Other failures show their message. The counts are still read in finally.
                    new AuimlTaskMessage(e, m_env, m_utm).display();
                    return false;
                }
            }
            finally
            {
                // Clean up
                m_state = State.DONE;
                Utils.closeStmt(m_cstmt);
                m_cstmt = null;
                // The counts are read from the work table even after a failure or cancel, and the
                // table is then deleted. generate then returns true only with a success, a bar
                // still open and no user cancel.
                updateStatusAndCleanup();
            }

            // If there were successes and we weren't cancelled, then the generation was successful
            return m_successCount > 0 && m_progressBar != null && !m_progressBar.didUserCancel();
        }

        /**
         * This creates a table in QUSRSYS and a set of INSERT statements that fill it with the list of objects
         * to generate SQL for.  The "GENERATE_SQL_OBJECTS" API uses this table as its input and records
         * the SQL code and end time for each object in it.  If directed to write the generated script to a host
         * source physical file, the file is created when it does not exist yet.
         * 
         * @throws Exception
         *          if the table could not be created or filled
         */
        private void initialize() throws Exception
        {
            // initialize ends early without an exception when a progress refresh fails. generate
            // then stops at its next refresh, which returns false because the bar is gone.
            m_state = GenerateSql.State.INITIALIZING;

            // Determine the name and location of the file that the API will write the script to
            m_outputFileName = m_bWriteToHostFile
                    ? m_as400FileName
                            : NameFactory.createSystemIdentifier(DEFAULT_OUTPUT_FILE, NameOrigin.HARD_CODED.SYSTEM_ORDINARY);
            // Host output uses the panel's file, schema and member. Otherwise the output goes to
            // Q_GENSQOBJ in QTEMP.
            m_outputFileSchema = m_bWriteToHostFile ? m_as400FileSchema.getSystemName() : NameConstants.QTEMP;
            m_outputFileMember = m_bWriteToHostFile ? m_as400FileMember
                    : NameFactory.createSystemIdentifier(DEFAULT_OUTPUT_FILE, NameOrigin.HARD_CODED.SYSTEM_ORDINARY);

            String uniqueTable = Utils.generateUniqueSystemName();
            // Must come before ProgressUpdater is constructed, because its field initializers read
            // m_inputFile.
            m_inputFile = DbObjectFactory.createTable(
                    NameFactory.createSQLIdentifier(uniqueTable, NameOrigin.HARD_CODED.SQL_ORDINARY),
                    NameFactory.convertToSQLIdentifier(NameConstants.QUSRSYS),
                    NameFactory.createSystemIdentifier(uniqueTable, NameOrigin.HARD_CODED.SYSTEM_ORDINARY),
                    NameConstants.QUSRSYS);

            // Initialize our status progress monitor (in the background)
            new AcsDaemonThread(new ProgressUpdater()).start();

            AcsLogUtil.logFine("Initializing Generate SQL...");

            // Create the input table and INSERT statements that add a row for each object in the list
            Script dropAndInsert = new Script();
            // The script first creates the work table. The procedure later fills in its ENDTIME
            // and SQLCODE columns.
            StringBuilder sb = new StringBuilder(250);
            sb.append("CREATE TABLE " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env));
            sb.append( "(OBJECT_SCHEMA VARCHAR(258), OBJECT_NAME VARCHAR(258), SQL_OBJECT_TYPE CHAR(10), GENERATION_ORDER INT, ");
            sb.append( "SYSTEM_OBJECT_SCHEMA CHAR(10), SYSTEM_OBJECT_NAME CHAR(10), UNDELIMITED_CST_NAME VARCHAR(128), ");
            sb.append("ENDTIME TIMESTAMP, SQLCODE INT)");
            dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));
            // The column order matches both the per-object VALUES rows and the five columns of
            // buildSchemaObjectsQuery.
            String prefix = "INSERT INTO " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env) +
                    " (OBJECT_NAME, OBJECT_SCHEMA, SYSTEM_OBJECT_NAME, SYSTEM_OBJECT_SCHEMA, SQL_OBJECT_TYPE) ";
            int count = 0;
            // Rows are batched 500 per INSERT. For example 1,203 objects give statements of 500,
            // 500 and 203 rows.
            final int INSERTS_PER_STATEMENT = 500;
            sb = new StringBuilder(250);
            sb.append(prefix + "VALUES ");
            boolean bEmpty = true;
            for (DbObject obj: m_list)
            {
                // Schemas are skipped here when a schema type filter is set
                if (obj instanceof Schema && m_schemaTypeFilter != null)
                    continue;

                // Commas separate the rows of one batch. A schema skipped under a filter adds no
                // row, so a list of filtered schemas emits no VALUES statement.
                if (!bEmpty)
                    sb.append(", ");

                // Format the INSERT values for the current object
                sb.append("(");
                // Routines are identified by their specific name, and schemas are inserted with
                // QSYS as their schema.
                sb.append(toSqlValue(obj instanceof Routine ? ((Routine) obj).getSpecificName() : obj.getName()) + "," + " ");
                sb.append(toSqlValue(obj instanceof Schema ? NameFactory.convertToSQLIdentifier(NameConstants.QSYS) : obj.getSchema())+ "," + " ");
                sb.append(toSqlValue(obj.getSystemName()) + "," + " ");
                sb.append(toSqlValue(obj.getSystemSchema()) + "," + " ");
                sb.append("'"+getObjectTypeForApi(obj)+"'");
                sb.append(")");
                bEmpty = false;

                // Start a new INSERT statement if needed
                if (++count == INSERTS_PER_STATEMENT)
                {
                    // Add the insert statement to the script
                    dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));
                    // Start a new one
                    sb = new StringBuilder(250);
                    sb.append(prefix + "VALUES ");
                    bEmpty = true;
                    // Resetting count and bEmpty starts a fresh VALUES list. After the loop any
                    // remainder is flushed, and each schema's contents are added by INSERT ...
                    // SELECT over buildSchemaObjectsQuery.
                    count = 0;
                }
            }

            // Add any partially-complete insert statement to the script
            if (count > 0)
                dropAndInsert.add(new ScriptOperation(0, 0, sb.toString(), true, "", m_env));

            // The objects of each schema are inserted through a query
            for (Schema schema: m_list.getAllOfType(Schema.class))
                dropAndInsert.add(new ScriptOperation(0, 0, prefix + buildSchemaObjectsQuery(schema), true, "", m_env));

            // If we're writing to a host file, we need to create the file!
            if (m_bWriteToHostFile && !Utils.checkObject(m_env, m_outputFileName, m_outputFileSchema))
            {
                // The member is specified on CRTSRCPF
                sb = new StringBuilder(250);
                // A missing host file is created as a source file with record length 512 and the
                // chosen member.
                sb.append("CRTSRCPF FILE(" + m_outputFileSchema.toSqlObjectReference() + "/");
                sb.append(m_outputFileName.toSqlObjectReference() + ")" + " ");
                sb.append( "RCDLEN(512) MBR(" + m_outputFileMember.toSqlObjectReference());
                // IGCDTA is YES when the server job's string value 407 is "1", and NO otherwise.
                String IGCDTA = m_env.getServerJob().toIAccessJob( m_env).getStringValue(407).equals("1") ? "YES" : "NO" ;
                sb.append(") IGCDTA(*" + IGCDTA + ")" + " ");
                sb.append( "TEXT('" + Utils.formatLiteralValueForCommand(Utils.mri(AcsMriKeys_db.GENSQL_OUTFILE_TEXT)) + "'" + ")");
                dropAndInsert.add(new ScriptOperation(0, 1, sb.toString(), true, "", m_env));
            }

            // Execute the create/insert script
            dropAndInsert.execute(true);

            // Calculate the maximum number of objects we will process
            m_objectCount = m_list.size();
            // After the script has run, the object count is the larger of the list size and the
            // table rows. For example two schemas inserted as rows plus 340 objects from their
            // queries gives 342.
            Statement stmt = null;
            try
            {
                stmt = m_env.getConnection().createStatement();
                ResultSet rs = stmt.executeQuery("SELECT COUNT(*) FROM " + NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env));
                if (rs.next())
                    m_objectCount = Math.max(rs.getInt(1), m_objectCount);
            }
            catch (Exception e)
            {
                // When the count fails, the list size is kept.
                Utils.logException("Failed to retrieve object count from input file", e);
            }
            finally
            {
                Utils.closeStmt(stmt);
            }

            // Switch the progress monitor to the next step
            if (!refreshProgressBarStepOverview(MessageFormat.format(Utils.mri("GENERATING_SQL"), String.format("%,d", m_objectCount))))
                return;
            // The bar's steps become the object count for the working phase.
            resetProgressBar(m_objectCount);
        }

        /**
         * Reads the success and failure counts and failure details from the input table, then deletes the table.
         */
        private void updateStatusAndCleanup()
        {
            // Retrieve the number of successful and failed generation attempts from the input table
            try
            {
                String table = NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), m_env);
                // A row with a null or zero SQLCODE is a success. A non-null code whose absolute
                // value is neither 0 nor 7047 is a failure. For example codes null, 0, -204 and
                // 7047 give two successes and one failure.
                StringBuilder sb = new StringBuilder(250);
                // success conditions:  return code is null or 0
                sb.append("WITH SUCCESS AS (SELECT COUNT(*) CNT FROM "+table+" WHERE SQLCODE IS NULL OR SQLCODE = 0), ");
                // failure conditions:  return code is present and its absolute value is neither 0 nor 7047
                sb.append("FAILURE AS (SELECT COUNT(*) CNT FROM "+table+" WHERE SQLCODE IS NOT NULL AND ABS(SQLCODE) NOT IN(0, 7047)) ");
                sb.append("SELECT SUCCESS.CNT, FAILURE.CNT FROM SUCCESS, FAILURE");
                AcsLogUtil.logFine("Generate SQL final status --> " + sb);

                Statement stmt = null;
                try
                {
                    stmt = m_env.getConnection().createStatement();
                    ResultSet rs = null;
                    try
                    {
                        rs = stmt.executeQuery(sb.toString());
                        if (rs.next())
                        {
                            // Both counts come from a single row. A failed query leaves them at
                            // zero.
                            m_successCount = rs.getInt(1);
                            m_failureCount = rs.getInt(2);
                        }
                    }
                    catch (Exception e)
                    {
                        Utils.logException("Failed to retrieve Generate SQL final status", e);
                    }
                    finally
                    {
                        Utils.closeRS(rs);
                    }

                    ResultSet rs2 = null;
                    // Failure details are read only when failures were counted.
                    if (m_failureCount > 0)
                    {
                        try
                        {
                            sb.setLength(0);
                            sb.append("SELECT OBJECT_SCHEMA || '"+m_env.getSeparator()+"' || OBJECT_NAME, ABS(SQLCODE) FROM ");
                            sb.append(table + " WHERE SQLCODE IS NOT NULL AND SQLCODE <> 0");
                            rs2 = stmt.executeQuery(sb.toString());
                            while (rs2.next())
                            {
                                int sqlCode = rs2.getInt(2);
                                // The query returns absolute values. Five digits give "SQ" plus
                                // the number, otherwise "SQL" with four digits, for example 204
                                // becomes "SQL0204" and 12345 becomes "SQ12345".
                                String sqlCodeStr = String.valueOf(sqlCode).length() == 5 ? "SQ" + sqlCode : String.format("SQL%04d", sqlCode);
                                m_failures.add(new AcsPair<String, String>(rs2.getString(1), sqlCodeStr));
                            }
                        }
                        catch (Exception e)
                        {
                            Utils.logException("Failed to retrieve Generate SQL failure details", e);
                        }
                        finally
                        {
                            Utils.closeRS(rs2);
                        }
                    }
                }
                catch (Exception e)
                {
                    Utils.logException("Failed to retrieve Generate SQL final status", e);
                }
                finally
                {
                    Utils.closeStmt(stmt);
                }
            }
            catch (Exception e)
            {
                Utils.logException("Failed to retrieve Generate SQL final status", e);
            }

            // Clean up the input table
            try
            {
                // The table is deleted even when reading the status failed. A failed delete is
                // only logged.
                m_inputFile.delete(DbObject.Deletable.DeleteOption.CASCADE, m_env);
            }
            catch (Exception e)
            {
                Utils.logException("Failed to delete Generate SQL object table", e);
            }
        }

        /**
         * Indicates whether the most recent attempt to generate SQL was successful, that is, whether at least
         * one object was generated successfully.
         * 
         * @return
         *          <code>true</code> if the most recent generation attempt was successful;  otherwise
         *          <code>false</code>
         */
        public boolean wasSuccessful()
        {
            return m_successCount > 0;
        }

        /**
         * Returns the number of objects to generate SQL for: the larger of the number of objects in the list
         * and the number of rows in the input table.
         * 
         * @return
         *          The number of objects that will be attempted
         */
        public int getObjectCount()
        {
            return m_objectCount;
        }
        /**
         * Returns the number of generation attempts that were successful.
         * 
         * @return
         *          The number of successful generation attempts
         */
        public int getSuccessCount(){
            return m_successCount;
        }
        /**
         * Returns the number of generation attempts that failed.
         * 
         * @return
         *          The number of failed generation attempts
         */
        public int getFailureCount(){
            return m_failureCount;
        }
        /**
         * Returns a list of failure details (if any) for each failed generation attempt.
         *  
         * @return
         *           List of pairs of the qualified object name and its SQL code for each failed generation attempt 
         */
        public ArrayList<AcsPair<String, String>> getFailures(){
            return m_failures;
        }
        /**
         * Returns the SQL script that was generated (only when the script was not written to a host file).
         * 
         * @return
         *          A {@link Script} of the generated SQL objects;  or <code>null</code> if the script was
         *          generated to a source physical member
         */
        public Script getScript()
        {
            return m_script;
        }


    /**
     * Same option rules as ClassicGenerator, but for GENERATE_SQL_OBJECTS positions. The first
     * five point at the work table and the output file, and the flag forces the non-panel values.
     */
    private void setParameters(CallableStatement cs, boolean bHostTarget) throws Exception
    {
      AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
      AcsLogUtil.logFine("Calling with the following parameter values..."); //$NON-NLS-1$
      setParameter(cs, 1, m_inputFile.getSystemName().toSqlObjectReference());
      setParameter(cs, 2, m_inputFile.getSystemSchema().toSqlObjectReference());
      setParameter(cs, 3, m_outputFileName.toSqlObjectReference());
      setParameter(cs, 4, m_outputFileSchema.toSqlObjectReference());
      setParameter(cs, 5, m_outputFileMember.toSqlObjectReference());
      // The severity value 39 is passed as an integer.
      setParameter(cs, 6, 39);
      // Only host output may append, so script output replaces.
      setParameterReplace(cs, 7, m_bWriteToHostFile, bHostTarget);
      setParameterFormatting(cs, 8, bHostTarget);
      setParameterDateFormat(cs, 9, bHostTarget);
      setParameterDateSeparator(cs, 10, bHostTarget);
      setParameterTimeFormat(cs, 11, bHostTarget);
      setParameterTimeSeparator(cs, 12, bHostTarget);
      setParameterDecimalPoint(cs, 14, bHostTarget);
      setParameterSqlStandard(cs, 15, bHostTarget);
      setParameterNaming(cs, 13, bHostTarget);
      setParameterCommentStatements(cs, 18, bHostTarget);
      setParameterLabelStatements(cs, 19, bHostTarget);
      setParameterDropStatements(cs, 16, bHostTarget);
      // The message level is an integer: 0 when forced or with informational messages, otherwise
      // 10.
      setParameter(cs, 17, (bHostTarget || isInfoMessages()) ? 0 : 10);
      // A single call, so the header stays on.
      setParameter(cs, 20, "1");
      setParameterSystemNames(cs, 23, bHostTarget);
      setParameterConstraints(cs, 22, bHostTarget);
      setParameterTriggers(cs, 21, bHostTarget);
      setParameterPrivileges(cs, 24, bHostTarget);
      setParameterCcsids(cs, 25, bHostTarget);
      setParameterCreateOrReplace(cs, 26, bHostTarget);
      setParameterObfuscate(cs, 27, bHostTarget);
      setParameterActivateRcac(cs, 28, bHostTarget);
      setParameterMasksAndPermissions(cs, 29, bHostTarget);
      setParameterQualifiedNames(cs, 30, bHostTarget);
      setParameterAdditionalIndexes(cs, 31, bHostTarget);
      setParameterIndexInsteadOfView(cs, 32, bHostTarget);
      setParameterTemporal(cs, 33, bHostTarget);
      AcsLogUtil.logFine("---------------------------------------------------------------------"); //$NON-NLS-1$
    }

    /**
     * Polls the work table during the call. Its fields are set at construction, so m_inputFile
     * must already be set.
     */
    private class ProgressUpdater implements Runnable
    {
      /**
       * Uses the progress environment so the polls need not wait on m_env's connection, which is
       * busy in execute.
       */
      final DBEnvironment env = getProgressEnvironment();
      final String inputFile = NameTools.formatObjectNameForSQL(m_inputFile.getName(), m_inputFile.getSchema(), env);
      /**
       * The count is cast to DECIMAL before dividing, so the result keeps its fraction instead of
       * truncating to 0. For example 45 of 180 rows done gives 25.
       */
      final String generatingQuery =
        "WITH DONE AS (SELECT DECIMAL(COUNT(*), 15, 4) CNT FROM " + inputFile + " WHERE ENDTIME IS NOT NULL), " + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        "TOTAL AS (SELECT COUNT(*) CNT FROM " + inputFile + ")" + //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        " " + //$NON-NLS-1$
        "SELECT DECIMAL(DONE.CNT / TOTAL.CNT * 100, 3, 0) PROGRESS FROM DONE, TOTAL"; //$NON-NLS-1$

      @Override
      public void run()
      {
        do
        {
          Statement s = null;
          ResultSet rs = null;

          AcsLogUtil.logFine("GenerateSql.ProgressUpdater - state = " + m_state); //$NON-NLS-1$
          try
          {
            // READY and INITIALIZING wait, WORKING polls, and DONE or CANCELLED end the thread.
            switch (m_state)
            {
              case READY:
              case INITIALIZING:
                break;
              case WORKING:
                s = env.getConnection().createStatement();
                AcsLogUtil.logFine("Generate SQL progress --> " + generatingQuery); //$NON-NLS-1$
                rs = s.executeQuery(generatingQuery);
                if (rs.next())
                {
                  final int progress = rs.getInt(1);
                  AcsLogUtil.logFine("Generate SQL progress = " + progress + '%'); //$NON-NLS-1$
                  // A failed refresh, because the bar was closed or cancelled, ends the thread.
                  if (!refreshProgressBarStepDetails(Utils.mri(AcsMriKeys_acsmsg.WORKING_DOTDOTDOT), progress)) return;
                }
                break;
              default:
                return;
            }
          }
          catch (Exception e)
          {
            // A failed poll is only logged, and polling continues.
            AcsLogUtil.logFine("Unable to retrieve Generate SQL progress"); //$NON-NLS-1$
          }
          finally
          {
            Utils.closeRS(rs);
            Utils.closeStmt(s);
          }

          // Poll the progress every quarter second.
          try
          {
            // Polls every 250 ms, and an interrupt ends the thread.
            Thread.sleep(250);
          }
          catch (InterruptedException ie)
          {
            Utils.logException("Thread interrupted", ie); //$NON-NLS-1$
            return;
          }
        }
        while (!State.DONE.equals(m_state) && m_utm != null && m_utm.isInvoked());

        // The loop ends at DONE or when no panel is invoked, so a run without a panel polls only
        // once.
        AcsLogUtil.logFine("Exiting progress update thread"); //$NON-NLS-1$
      }

      public static final String COPYRIGHT =
        "Licensed Materials - Property of Sample Vendor\n" + //$NON-NLS-1$
        "5733-XJ1\n" + //$NON-NLS-1$
        "(C) Copyright Sample Vendor 2012, 2017." + '\n' + //$NON-NLS-1$
        "All Rights Reserved.\n" + //$NON-NLS-1$
        "US Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
        "restricted by GSA ADP Schedule Contract with Sample Vendor.\n"; //$NON-NLS-1$
    }
}

  /**
   * Sets the selection of selected objects data member.
   * @param iSelection The selection state for each row of data.
   * @throws IllegalUserDataException
   */
  public void setSelectedObjectsSelection(int[] iSelection) throws IllegalUserDataException
  {
    // The framework stores the selected row indexes here, and removeSelections and
    // selectionChanged read them.
    m_iSelectedObjectsSelection = iSelection;
  }

  /**
   * Gets the selection of selected objects data member.
   * @return The selection state for each row of data.
   */
  public int[] getSelectedObjectsSelection()
  {
    return m_iSelectedObjectsSelection;
  }

  /**
   * Gets the row count for the selected objects table.
   * @return The row count for the selected objects table.
   */
  public int getSelectedObjectsRowCount()
  {
    // The row count follows m_list while the rows come from m_idSelectedObjects, so
    // loadSelectedObjectsGrid must rebuild after each list change.
    return (m_list == null ? 0 : m_list.size());
  }

  /**
   * Gets the row state for the selected objects table.
   * @return The row state for the selected objects table.
   */
  public int getSelectedObjectsRowStatus()
  {
    // Returns the same status, 3, for every row.
    return 3;
  }

  /**
   * Gets the row structure for the selected objects table.
   * @return The row structure for the selected objects table.
   */
  public ColumnDescriptor[] getSelectedObjectsRowStructure()
  {
    return m_cdSelectedObjectsStructure;
  }

  /**
   * Gets the row data for a table row.
   * @param iRow The index for the row.
   * @return The row of data items.
   */
  public ItemDescriptor[] getSelectedObjectsRowAt(int iRow)
  {
    // No bounds check, so it relies on the row count matching the array.
    return m_idSelectedObjects[iRow];
  }

  /**
   * Sets a row of data.
   * @param iRow The row index.
   * @param id The row of data items.
   * @throws IllegalUserDataException
   */
  public void setSelectedObjectsRowAt(int iRow, ItemDescriptor[] id) throws IllegalUserDataException
  {
    // A row outside the array is ignored.
    if (m_idSelectedObjects != null && m_idSelectedObjects.length > iRow)
    {
      m_idSelectedObjects[iRow] = id;
    }
  }

  public String[] getOutputRadioButtonsSelection()
  {
    return m_outputRadioButtons;
  }

  public void setOutputRadioButtonsSelection(String[] rButton) throws IllegalUserDataException
  {
    m_outputRadioButtons = rButton;
  }

  public String getFileType()
  {
    return m_fileType;
  }

  public void setFileType(String val) throws IllegalUserDataException
  {
    // Holds the combo title, which callers map to its internal name.
    m_fileType = val;
  }

  public ValueDescriptor[] getFileTypeList()
  {
    return m_vdFileType;
  }
  /**
   * Validates the user-entered schema and adds it to the schema choices.
   */
  public void setAS400FileSchema(String schemaIdentifier) throws IllegalUserDataException
  {
    // Validates the typed name against the choices and then adds the schema to them, so it stays
    // selectable.
    m_as400FileSchema = NameTools.validateUserEnteredSchema(schemaIdentifier, m_vdAs400FileSchema, true, m_env);
    m_vdAs400FileSchema = addDbObjectToValueDescriptors(m_as400FileSchema, m_vdAs400FileSchema);
  }

  /**
   * Gets the selected target schema for AS/400 file output.
   * @return The schema for AS/400 file output, or "" if not specified.
   */
  public String getAS400FileSchema()
  {
    // The display name, or an empty string when no schema is set, as used in the status message.
    return (m_as400FileSchema == null) ? "" : m_as400FileSchema.getDisplayName(); //$NON-NLS-1$
  }

  /**
   * Gets the value descriptors for target schemas.
   * @return An array of <code>ValueDescriptors</code>.
   */
  public ValueDescriptor[] getAS400FileSchemaList()
  {
    return m_vdAs400FileSchema;
  }

  public SystemIdentifier getAS400FileNameObject()
  {
    return m_as400FileName;
  }

  public String getAS400FileName()
  {
    return m_as400FileName == null ? "" : m_as400FileName.toDisplay(); //$NON-NLS-1$
  }

  public String[] getAS400FileNameSuggestionList(String value)
  {
    return null;
  }

  public void setAS400FileName(String value)
  {
    try
    {
      // A NameException becomes an IllegalUserDataException for the framework, and the old value
      // stays in place.
      m_as400FileName = NameFactory.createSystemIdentifier(value, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  public SystemIdentifier getAS400FileMemberObject()
  {
    return m_as400FileMember;
  }

  public String getAS400FileMember()
  {
    return m_as400FileMember == null ? "" : m_as400FileMember.toDisplay(); //$NON-NLS-1$
  }

  public String[] getAS400FileMemberSuggestionList(String value)
  {
    return null;
  }

  public void setAS400FileMember(String value)
  {
    try
    {
      // Handled the same way as the file name.
      m_as400FileMember = NameFactory.createSystemIdentifier(value, NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
    }
    catch (NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  public String getPcFileName()
  {
    return m_pcFileName;
  }

  public String[] getPcFileNameSuggestionList(String value)
  {
    return null;
  }

  public void setPcFileName(String name)
  {
    m_pcFileName = name;
  }

  public boolean isAppend()
  {
    return m_bAppend;
  }

  /**
   * Sets the "Append to the end of existing file?" option.
   * @param bAppend If true, append to the existing file.
   */
  public void setAppend(boolean bAppend)
  {
    // Also decides the FileOutputStream append mode and the BOM in saveScriptToPcFile.
    m_bAppend = bAppend;
  }

  public String[] getStandardsRadioButtonsSelection()
  {
    return m_standardsRadioButtons;
  }

  public void setStandardsRadioButtonsSelection(String[] rButton) throws IllegalUserDataException
  {
    m_standardsRadioButtons = rButton;
  }

  public boolean isAS400Extensions()
  {
    return m_bAs400Extensions;
  }

  public void setAS400Extensions(boolean bExtensions)
  {
    // taskCompleted calls this to check the box again when the user cancels the DB2 validation.
    m_bAs400Extensions = bExtensions;
  }

  public boolean isFormatStatements()
  {
    return m_bFormatStatements;
  }

  public void setFormatStatements(boolean bFormat)
  {
    // taskCompleted sets this from the file type, true for PC output.
    m_bFormatStatements = bFormat;
  }

  public boolean isInfoMessages()
  {
    return m_bInfoMessages;
  }

  public void setInfoMessages(boolean val)
  {
    m_bInfoMessages = val;
  }

  public void setSchemaQualifyNames(boolean b) throws IllegalUserDataException
  {
    m_bSchemaQualifyNames = b;
  }

  public boolean isSchemaQualifyNames()
  {
    return m_bSchemaQualifyNames;
  }

  public void setSystemNames(boolean b) throws IllegalUserDataException
  {
    m_bSystemNames = b;
  }

  public boolean isSystemNames()
  {
    return m_bSystemNames;
  }

  public void setCreateOrReplace(boolean b) throws IllegalUserDataException
  {
    m_bCreateOrReplace = b;
  }

  public boolean isCreateOrReplace()
  {
    return m_bCreateOrReplace;
  }

  public boolean isDropStatements()
  {
    return m_bDropStatements;
  }

  public void setDropStatements(boolean bDrop)
  {
    m_bDropStatements = bDrop;
  }

  public void setSQLPrivileges(boolean b) throws IllegalUserDataException
  {
    m_bSqlPrivileges = b;
  }

  public boolean isSQLPrivileges()
  {
    return m_bSqlPrivileges;
  }

  public boolean isCommentsAndLabels()
  {
    return m_bCommentsAndLabels;
  }

  public void setCommentsAndLabels(boolean bVal)
  {
    m_bCommentsAndLabels = bVal;
  }

  public void setColumnCCSIDs(boolean b) throws IllegalUserDataException
  {
    m_bColumnCCSIDs = b;
  }

  public boolean isColumnCCSIDs()
  {
    return m_bColumnCCSIDs;
  }

  public void setRIandTriggers(boolean b) throws IllegalUserDataException
  {
    m_bRIandTriggersForTables = b;
  }

  public boolean isRIandTriggers()
  {
    return m_bRIandTriggersForTables;
  }

  public void setRowAndColumnAccess(boolean b) throws IllegalUserDataException
  {
    m_bRowAndColumnAccess = b;
  }

  public boolean isRowAndColumnAccess()
  {
    return m_bRowAndColumnAccess;
  }

  public void setTableVersioning(boolean b) throws IllegalUserDataException
  {
    m_bTableVersioning = b;
  }

  public boolean isTableVersioning()
  {
    return m_bTableVersioning;
  }

  public void setObfuscate(boolean b) throws IllegalUserDataException
  {
    m_bObfuscate = b;
  }

  public boolean isObfuscate()
  {
    return m_bObfuscate;
  }

  public void setAdditionalIndexesForKeyedPFsAndLFs(boolean b) throws IllegalUserDataException
  {
    m_bAdditionalIndexesForKeyedPFsAndLFs = b;
  }

  public boolean isAdditionalIndexesForKeyedPFsAndLFs()
  {
    return m_bAdditionalIndexesForKeyedPFsAndLFs;
  }

  public void setIndexInsteadOfViewForKeyedLFs(boolean b) throws IllegalUserDataException
  {
    m_bIndexInsteadOfViewForKeyedLFs = b;
  }

  public boolean isIndexInsteadOfViewForKeyedLFs()
  {
    return m_bIndexInsteadOfViewForKeyedLFs;
  }

  /**
   * The selected title. The choice lists are rebuilt with the standard, and
   * resetInternationalTabValues resets a title missing from them.
   */
  private String m_namingConvention = null;

  public String getNamingConvention()
  {
    return m_namingConvention;
  }

  public void setNamingConvention(String val) throws IllegalUserDataException
  {
    m_namingConvention = val;
  }

  public ValueDescriptor[] getNamingConventionList()
  {
    return m_vdNamingConvention;
  }

  /**
   * The selected decimal separator title, which setParameterDecimalPoint maps to its user object.
   */
  private String m_decimalSeparator = null;

  public String getDecimalSeparator()
  {
    return m_decimalSeparator;
  }

  public void setDecimalSeparator(String val) throws IllegalUserDataException
  {
    m_decimalSeparator = val;
  }

  public ValueDescriptor[] getDecimalSeparatorList()
  {
    return m_vdDecimalSeparator;
  }

  /**
   * The selected time format title. dateTimeFormatChanged reads it to decide whether the separator
   * is fixed.
   */
  private String m_timeFormat = null;

  public String getTimeFormat()
  {
    return m_timeFormat;
  }

  public void setTimeFormat(String val) throws IllegalUserDataException
  {
    m_timeFormat = val;
  }

  public ValueDescriptor[] getTimeFormatList()
  {
    return m_vdTimeFormat;
  }

  /**
   * The selected time separator title, forced by dateTimeFormatChanged for fixed-separator
   * formats.
   */
  private String m_timeSeparator = null;

  public String getTimeSeparator()
  {
    return m_timeSeparator;
  }

  public void setTimeSeparator(String val) throws IllegalUserDataException
  {
    m_timeSeparator = val;
  }

  public ValueDescriptor[] getTimeSeparatorList()
  {
    return m_vdTimeSeparator;
  }

  /**
   * The selected date format title, which drives the date separator enablement.
   */
  private String m_dateFormat = null;

  public String getDateFormat()
  {
    return m_dateFormat;
  }

  public void setDateFormat(String val) throws IllegalUserDataException
  {
    m_dateFormat = val;
  }

  public ValueDescriptor[] getDateFormatList()
  {
    return m_vdDateFormat;
  }

  /**
   * The selected date separator title, which setParameterDateSeparator maps to its user object.
   */
  private String m_dateSeparator = null;

  public String getDateSeparator()
  {
    return m_dateSeparator;
  }

  public void setDateSeparator(String val) throws IllegalUserDataException
  {
    m_dateSeparator = val;
  }

  public ValueDescriptor[] getDateSeparatorList()
  {
    return m_vdDateSeparator;
  }
}
