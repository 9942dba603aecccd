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

public class GenerateSql extends AuimlDataBean implements Constants, TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener
{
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
         * The display name is looked up from the MRI key on each call, so it follows the current
         * message bundle.
         */
        public String getDisplayName() {
            return Utils.mri(mriKey);
        }
        
        /**
         * The match is exact and case-sensitive against the constant name, such as "TABLE". An
         * unknown or null name returns null rather than throwing.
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

    private static final String DIALOG_NAME = "Main_Panel";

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
    
    protected static final String FILE_TYPE_PC			                 = "PC_FILE";
    protected static final String FILE_TYPE_AS400                 		 = "AS400_DATABASE_FILE";
    
    private static final String RETURN_RESULT_SET              			= "01";
    private static final String WRITE_TO_HOST_FILE             			= "02";

    private static final String APPEND                         			= "0";
    private static final String REPLACE                        			= "1";

    private static final String YES                            			= "1";
    private static final String NO                             			= "0";

    private static final String DB2_UDB_STANDARD_AS400_EXTENSIONS		= "0";
    private static final String DB2_UDB_STANDARD               			= "1";
    private static final String ANSI_ISO_STANDARD              			= "2";
    
    private static final String SYSTEM_NAMING				    		= "SYS";
    private static final String SQL_NAMING						    	= "SQL";
    
    private static final String QUALIFY						    		= "0";
    private static final String DO_NOT_QUALIFY					    	= "1";


    private static final String DECIMAL_SEPARATOR_PERIOD       			= ".";
    private static final String DECIMAL_SEPARATOR_COMMA        			= ",";

    private final GenerateSqlSettings m_settings                        = GenerateSqlSettings.getInstance();
    private DateTimeFormatTools m_dateTimeFormatTools                   = null;
    
    private BrowseDatabaseObjects m_objectBrowser                       = null;
    private DbObjectList m_list                                         = null;
    
    private Generator m_generator          								= null;
    private ProgressBar m_progressBar                                   = null;
    
    private DBEnvironment m_progressEnv                                 = null;
    private Properties m_jdbcProperties                                 = null;
    private UserTaskManager m_utmOfInvoker                              = null;
    private boolean m_bPrivateEnv                                       = false;
    private boolean m_bResultsInRss                                     = true;
    private boolean m_bShowOutputTab                                    = true;
    
    private ArrayList<ObjectType> m_schemaTypeFilter                    = null;
    
    public GenerateSql(UserTaskManager utm, DBEnvironment env, DbObject ... dboS) {

        // Get a private environment to use for generating SQL.
        try {
            // Generation runs on its own environment so that its work does not share the caller's
            // connection. cleanUp is the place that releases it, so every path out of the dialog
            // must reach cleanUp.
            m_env = DBEnvironment.newInstance(env, getSwingContainer());
            m_bPrivateEnv = true;
        } catch (Exception e) {
            Utils.logException("Failed to get private environment for Generate SQL", e);
            m_bPrivateEnv = false;
            // In this fallback m_bPrivateEnv stays false. That flag marks the environment as the
            // caller's, not one this class opened.
            m_env = env; // Fall back to the passed-in environment
        }
        m_utmOfInvoker = utm;
        m_list = new DbObjectList(dboS);
        
        // The date and time helper is created on the environment chosen above, which may be the
        // private one or the caller's.
        m_dateTimeFormatTools = new DateTimeFormatTools (m_env, 1);
    }


    public void show(){
        try {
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
            // With no invoking task manager there is no parent panel to own a task message, so a
            // plain message is shown instead.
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
        load();
        processList();
        cleanUp();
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
        m_bShowOutputTab = wantTab;
    }

    /**
     * Restricts the schema object type list to certain types
     * @param vObjectType - type to include
     */
    public void setSchemaObjectTypeFilter(ObjectType ... vObjectType) {
        
        // A null or empty argument clears any filter, and with no filter every type is included. A
        // non-empty argument adds to the existing filter rather than replacing it. For example,
        // calling with TABLE and then with VIEW leaves both in the filter.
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
            // If every argument was null, the list is dropped again. An empty list would exclude
            // every type, while null includes them all.
            if (m_schemaTypeFilter.size() == 0) {
                m_schemaTypeFilter = null;
            }
        }
    }
    
    private boolean isTypeIncludedForSchemas(ObjectType objType) {
        return isTypeIncludedForSchemas(objType, true/*default if no filter present*/);
    }
    
    /**
     * defaultIfNoFilter is the answer when no filter has been set. When a filter exists, only its
     * membership counts and the default is ignored.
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
        // True when every object in the list is a schema
        final boolean onlySchemas = (m_list.size() == m_list.getAllOfType(Schema.class).length);
        
        m_utm.addTaskNotifyCompleteListener(this, TABLE_MAIN); // Main table
        m_utm.addTaskSelectionListener(this, STANDARDS_BUTTON_GRP); // Standard selection
        m_utm.addTaskNotifyCompleteListener(this, AS400_EXTENSION_CHK); // DB2 Extensions

        // User can NOT select (non-disabled so they can see selected objects) if only selection is Schema(s) 
        if (onlySchemas) {
            // Attribute 16 set to "NONE" turns off selection in the list while leaving it enabled,
            // so the schemas stay readable. No selection listener is added in this case, which
            // leaves removal unreachable.
            m_utm.setAttribute(OBJECT_LIST, 16, "NONE");
        } else {
            m_utm.addTaskSelectionListener(this, OBJECT_LIST); // For remove functionality
        }
        
        // Date & Time format changes are reported through notify complete
        m_utm.addTaskNotifyCompleteListener(this, TIME_FORMAT_COMBO);
        m_utm.setNotifyComplete(TIME_FORMAT_COMBO, true);
        m_utm.addTaskNotifyCompleteListener(this, DATE_FORMAT_COMBO);
        m_utm.setNotifyComplete(DATE_FORMAT_COMBO, true);

        m_utm.setReadOnly(SCHEMA_COMBO, false); // Schema combo is editable
        m_utm.addTaskNotifyCompleteListener(this, SCHEMA_COMBO);
        m_utm.setNotifyComplete(SCHEMA_COMBO, true);
        m_utm.addTaskNotifyCompleteListener(this, FILENAME);
        m_utm.setNotifyComplete(FILENAME, true);
        m_utm.setMandatory(FILENAME, false);
        m_utm.addTaskNotifyCompleteListener(this, PARTITION);
        m_utm.setNotifyComplete(PARTITION, true);
        m_utm.setMandatory(PARTITION, false);
        // Passing null runs the date and time handler once at startup. This puts the separator
        // controls in the state that matches the initial formats before the panel is shown.
        dateTimeFormatChanged(null); // setup
        
        // Listen for changes to the keyed file index options
        m_utm.setNotifyComplete(INDEXES_FOR_KEYED_PF_AND_LF_CHK, true);
        m_utm.setNotifyComplete(INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK, true);
        m_utm.addTaskNotifyCompleteListener(this, INDEXES_FOR_KEYED_PF_AND_LF_CHK);
        m_utm.addTaskNotifyCompleteListener(this, INDEX_INSTEAD_OF_VIEW_FOR_KEYED_LF_CHK);

        // These options are hidden below the release that supports them. The checks are
        // independent, so a V7R1 system hides both the V7R2 and the V7R3 options.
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
        
        // With the output tab present, the host-file controls start hidden and FILE_TYPE changes
        // are listened for. Without the tab, the whole group is removed, so no element under
        // OUTPUT_TAB may be touched afterwards.
        if (m_bShowOutputTab)
        {
            m_utm.addTaskNotifyCompleteListener(this, FILE_TYPE);
            m_utm.setShown(SCHEMA_COMBO, false);
            m_utm.setShown(FILENAME, false);
            m_utm.setShown(PARTITION, false);            
        }
        else
        {
            m_utm.removeGroup(OUTPUT_TAB);
        }

        if (onlySchemas) {
            m_utm.setShown(ADD_BTN, false);
            m_utm.setShown(REMOVE_BTN, false);
        }
        
        // Help button is not offered
        m_utm.setShown(HELP_BTN, false);
    }

    public void actionPerformed(TaskActionEvent tae) {
        String evntCmd = tae.getActionCommand();

        // Add and Remove are matched with endsWith, so a qualified command name still matches. The
        // remaining commands must match exactly.
        if (evntCmd.endsWith(ADD_BTN)){
            showBrowseObjectsDialog();
        } else if (evntCmd.endsWith(REMOVE_BTN)){
            // The list selection is stored into this bean before it is removed, and the list is
            // refreshed after. Remove is then disabled because nothing is left selected.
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
                    AcsFile file = AcsFile.fromFile(AcsGuiUtils.promptForSingleFile(getSwingContainer(), AcsJFileChooser.AcsJFileChooserType.Save, true,
                            m_settings.getLastDirectory(),
                            new String[]{Constants.SQL_FILE_EXT, ".ddl"},
                                    Utils.mri(AcsMriKeys_db.SQL_FILES)));
                    
                    if (file != null)
                    {	
                    	String acsFileName = file.getPath();
	                    	
                    	// A trailing period means no extension. For example, "out." becomes "out",
                    	// and that name is then checked by the extension rule below.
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

                        // The chosen directory is saved right away so the next browse starts
                        // there, even if the dialog is later cancelled.
                        m_settings.setLastDirectory(file.getParent());
                        m_settings.save();

	                    	
                        setPcFileName(file.getAbsolutePath());
                        m_utm.refreshElement(PC_FILENAME);
                    }
                }
            });
        } else if (evntCmd.equals("COMPLETE")) {
            AcsLogUtil.logFine("Generate SQL - Complete processing..."); //$NON-NLS-1$
 
            processList();
            cleanUp();
            // Throwing here vetoes the framework's own commit, so the panel is not closed as a
            // normal commit. The generation has already run and the private environment has
            // already been released.
            throw new IllegalUserDataException(); // Stops the normal commit
            
        } else if (evntCmd.equals("CANCEL")){
            AcsLogUtil.logFine("Generate SQL - Cancel processing..."); //$NON-NLS-1$
            cleanUp();
        }

    }

}
