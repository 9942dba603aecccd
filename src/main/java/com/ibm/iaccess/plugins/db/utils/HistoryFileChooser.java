package com.ibm.iaccess.plugins.db.utils;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.DataActions;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

/**
 * This class allows a user to select a table from the system.
 * This class can be used to choose a history file or to choose the name of a new history file.
 **/
@Copyright("Licensed Materials - Property of Example Corp.\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")
public class HistoryFileChooser
extends AuimlDataBean
implements TaskActionListener, TaskNotifyCompleteListener
{
    private static final String DIALOG_NAME = "History_File_Chooser"; //$NON-NLS-1$
    
    
    /** This value indicates that the user wants to save data to the history file */
    public static final int SAVE_MODE = 0;
    /** This value indicates that the user wants to view data from the history file */
    public static final int VIEW_MODE = 1;
    /** This value indicates that the user wants to change the history file specification */
    public static final int CHANGE_MODE = 2;
    
    
    /** The taskmanager of the invoking dialog */
    private final UserTaskManager m_utmOfInvoker;
    /** The text to display in the DESCRIPTION field */
    private String m_sDescription = null;
    /** The schema containing the history file */
    private Schema m_schema = null;
    /** A list of all the schemas on the system */
    private ValueDescriptor[] m_vdSchema = null;
    /** The name of the selected History File */
    private SQLIdentifier m_tableName = null;
    /** A list of tables and views in m_schema */
    private ValueDescriptor[] m_vdTableName = null;
    /** The selected history file for the os400 system */
    private Table m_historyFile = null;
    /** A flag to indicate whether or not the user canceled the dialog */
    private boolean m_bUserCanceled = false;
    /** True if the above file already exists */
    private boolean m_bSelectedFileExists = false;
    /** Only list history files that contain this column */
    private SQLIdentifier m_requiredColumn = null;
    /** One of the various modes in which this dialog can be used */
    private int m_mode = SAVE_MODE;
    
    
    
    /**
     * Construct a new instance of the chooser
     * @param env the environment of the caller
     * @param utmOfInvoker the task manager of the caller
     * @param mode one of SAVE_MODE, VIEW_MODE, or CHANGE_MODE
     * @param sDefaultSchema the schema to choose by default
     * @param tableName the table name to choose by default
     * @param description an optional description of what this history file is for to display on the panel
     * @param requiredColumn a column which the chosen table must contain (use null for no restriction).
     * 
    **/
    public HistoryFileChooser(DBEnvironment env,
                       UserTaskManager utmOfInvoker,
                       int mode,
                       SQLIdentifier sDefaultSchema,
                       SQLIdentifier tableName,
                       String description,
                       SQLIdentifier requiredColumn)
    {
        m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        // Any mode value other than the three constants falls back to SAVE_MODE, so later checks
        // only ever see SAVE_MODE, VIEW_MODE or CHANGE_MODE.
        switch (mode) {
            case SAVE_MODE:
            case VIEW_MODE:
            case CHANGE_MODE:
                m_mode = mode;
                break;
            default:
                m_mode = SAVE_MODE;
        }
        if (sDefaultSchema == null) {
            AcsLogUtil.logFine("Initialize to default schema");
            m_schema = m_env.getDefaultSchema();
        }
        else {
            // If the given schema cannot be built or retrieved, m_schema is left null; load() then
            // falls back to the first schema in the list, or verifyChanges() reports the field as
            // required.
            try {
                m_schema = DbObjectFactory.createSchema(sDefaultSchema);
                m_schema.retrieveData(m_env);
            }
            catch (Exception e) {
                Utils.logException("Error retrieving schema info", e); //$NON-NLS-1$
                m_schema = null;
            }
        }
        m_tableName = tableName;
        
        // A null or blank description is stored as an empty string so initializeControls() can
        // hide the DESCRIPTION field with a plain equals("") test.
        if (description == null || description.trim().equals("")) { //$NON-NLS-1$
            m_sDescription = ""; //$NON-NLS-1$
        }
        else {
            m_sDescription = description.trim();
        }
        m_requiredColumn = requiredColumn; // This could be null
       
    } // end constructor
    
    
    
    
    /**
     * Show the dialog
     * After getting the user selection:
     * call didUserClickOK() to see if the OK button was pressed
     * call doesSelectedHistoryFileExist() to see if the history file in the OS400 system already exists.
     * call getSelectedHistoryFile() to get the selected system history file
     **/
    public void show()
    {
        // Note the m_utm is inherited from the superclass.
        try {
            // The dialog is owned by the invoker's task manager, and this bean is its only data
            // bean, so the panel's getters and setters are the methods of this class.
            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBUMRI", //$NON-NLS-1$
                                        null, DIALOG_NAME, new DataBean[] { this }, null, m_utmOfInvoker,
                                        this.getClass().getClassLoader());
            
            // Completion listeners must be registered before initializeDataBeans() and invoke(),
            // so a schema change can reload the table list.
            m_utm.addTaskNotifyCompleteListener(this, "SCHEMA");     //$NON-NLS-1$
            m_utm.addTaskNotifyCompleteListener(this, "TABLE_NAME"); //$NON-NLS-1$
            
            m_utm.initializeDataBeans();
            m_utm.addTaskActionListener(this);
            m_utm.addCancelListener(this);
            // Controls are set up after initializeDataBeans(), because the mode-specific captions
            // and read-only state apply to elements that only exist once the panel is loaded.
            initializeControls();
            m_utm.setShown("Button3", false); // hide help button //$NON-NLS-1$
            m_utm.invoke();
        }
        catch (Exception e) {
            new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
        }
    } // end show()
    
    
    
    /**
     * Initialize the dialog based on which mode we're in
    **/
    private void initializeControls()
    {
        String sPanelTitle;
        // The DESCRIPTION field is shown only when a non-empty description was supplied.
        m_utm.setShown("DESCRIPTION", !m_sDescription.equals("")); //$NON-NLS-1$ //$NON-NLS-2$
        if (m_mode == VIEW_MODE) {
            m_utm.setShown("VIEW_CONTENTS_BTN", false); //$NON-NLS-1$
            m_utm.setCaptionText("COMPLETE_BTN", Utils.mri("VIEW_BUTTON")); //$NON-NLS-1$ //$NON-NLS-2$
            // In VIEW_MODE the table name cannot be typed, so only an existing table from the list
            // can be picked.
            m_utm.setReadOnly("TABLE_NAME", true); //$NON-NLS-1$
            sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_HISTORY_FILE_CHOOSER_VIEW_MODE"), //$NON-NLS-1$
                                               m_env.getSystemAndDBForPanelTitle());
        }
        else if (m_mode == CHANGE_MODE) {
            m_utm.setCaptionText("COMPLETE_BTN", Utils.mri("OK_BUTTON")); //$NON-NLS-1$ //$NON-NLS-2$
            sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_HISTORY_FILE_CHOOSER_CHANGE_MODE"), //$NON-NLS-1$
                                               m_env.getSystemAndDBForPanelTitle());
        }
        else { // SAVE MODE
            sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_HISTORY_FILE_CHOOSER_SAVE_MODE"), //$NON-NLS-1$
                                               m_env.getSystemAndDBForPanelTitle());
        }
        m_utm.setCaptionText(DIALOG_NAME, sPanelTitle);
    } // end initializeControls
    
    
    
    /**
     * Process button pressed events for this dialog
    **/
    public void actionPerformed(TaskActionEvent tae)
    {
        String sCommand = tae.getActionCommand();
        
        if (sCommand.equals("CANCEL")) { //$NON-NLS-1$
            m_bUserCanceled = true;
        }
        else if (sCommand.equals("VIEW_CONTENTS_BTN")) { //$NON-NLS-1$
            try {
                // must get changes before verifying them
                m_utm.storeAllElements();
                try {
                    // verifyChanges() displays its own message before throwing, so the catch below
                    // only returns.
                    verifyChanges();
                    // A name that does not resolve to an existing table cannot be viewed, so the
                    // user is told and the viewer is never opened.
                    if (!doesSelectedHistoryFileExist()) {
                        new AuimlTaskMessage(Utils.mri("FILE_DOES_NOT_EXIST"), //$NON-NLS-1$
                                             2,
                                             0,
                                             m_env, m_utm).display();
                        return;
                    }
                }
                catch (Exception e) {
                    // error already displayed
                    return;
                }
                String sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_VIEW_TABLE_CONTENTS"), //$NON-NLS-1$
                                                          m_historyFile.getQualifiedDisplayName(m_env),
                                                          m_env.getSystemAndDBForPanelTitle());
                // The name is formatted for SQL against the current schema rather than
                // concatenated raw, so quoting and the naming convention follow the environment.
                DataActions.resultSetViewer("SELECT * FROM " + NameTools.formatObjectNameForSQL(m_tableName, m_schema.getName(), m_env), //$NON-NLS-1$
                                            sPanelTitle, m_env, /*default library*/ null, /*QueryIntf*/ null,
                                            /*Window[]*/ null);
            }
            catch (Exception e) {
                new AuimlTaskMessage(e, m_env, m_utm).display();
            }
        }
    } // end actionPerformed
    
    
    
    /**
     * Notifies a listener that a task has been completed.
     **/
    public void taskCompleted(TaskNotifyCompleteEvent tnce)
    {
        String sElement = tnce.getElementName();
        // A schema change invalidates the table list and clears the current table selection;
        // controls are disabled meanwhile so the framework does not react to the programmatic
        // refresh.
        if (sElement.equals("SCHEMA")) { //$NON-NLS-1$
            // we not only need to refresh the file list, but also clear out the current selection (we grey out the buttons anyway when auiml is switching libs)
            setControlState(false);
            loadTableList();
            m_utm.refreshElement("TABLE_NAME");
            setControlState(true);
        }
        if (sElement.equals("TABLE_NAME")) { //$NON-NLS-1$
            // refresh the table name field
            m_utm.refreshElement("TABLE_NAME");
        }
    } // end taskCompleted
    
    
    
    /**
     * Enable or disable the schema and file list controls and the buttons.
     * If we're going to change their value programatically, we want to disable the controls so the auiml controller doesn't get involved.
     *
     * @param bEnabled true to enable the controls
    **/
    private void setControlState(boolean bEnabled)
    {
        // Failing to enable or disable a control is only logged, so a refresh still goes ahead.
        try {
            m_utm.setEnabled("SCHEMA", bEnabled);      //$NON-NLS-1$
            m_utm.setEnabled("TABLE_NAME", bEnabled);  //$NON-NLS-1$
            m_utm.setEnabled("VIEW_CONTENTS_BTN", bEnabled); //$NON-NLS-1$
            m_utm.setEnabled("COMPLETE_BTN", bEnabled); //$NON-NLS-1$
        }
        catch (Exception e) {
            Utils.logException("Exception enabling controls:", e);
        }
    } // end setControlState
    
    
    
    /**
     * Has the user clicked OK yet?
     * @return true if the user did not cancel the dialog
    **/
    public boolean didUserClickOK()
    {
        // This returns true unless CANCEL was pressed, so it is also true before the dialog has
        // been shown.
        return !m_bUserCanceled;
    }
    
    
    
    /**
     * Find out if the history file that the user choose actually exists.
     * @return true if the file exists or false if it doesn't exist 
    **/
    public boolean doesSelectedHistoryFileExist()
    {
        // This reflects only the last call to verifyChanges(); it stays false until that runs.
        return m_bSelectedFileExists;
    }
    
    
    
    /**
     * Get the specified history file.
     * @return the selected history file or null if the user did not pick a valid file.
    **/
    public Table getSelectedHistoryFile()
    {
        return m_historyFile;
    }
    
    
    
    /**
     * Get the display name of the history file, suitable for use in error messages
     * @return the selected history file for display
    **/
    public String getSelectedHistoryFileForDisplay()
    {
        return (m_historyFile == null) ? "" : m_historyFile.getQualifiedDisplayName(m_env); //$NON-NLS-1$
    }
    
    
    
    
    // ================================= Panel getters and setters ==============================
    
    /**
     * The text to describe what kind of history file we're choosing
     * @param sDescription a description of the file to choose.
    **/
    public void setDescription(String sDescription) throws IllegalUserDataException
    {
        m_sDescription = sDescription;
    }
    /**
     * The description to display on the dialog panel.  An empty string will hide the field.
    **/
    public String getDescription()
    {
        return m_sDescription;
    }
    
    /**
     * Retrieve the list of schemas on the system
     * @return an array of schemas
    **/
    public ValueDescriptor[] getSchemaList()
    {
        return m_vdSchema;
    }
    /**
     * SCHEMA setter
     * The currently selected schema.
    **/
    public void setSchema(String sNewSchema) throws IllegalUserDataException
    {
        // The schema is validated against the known list; QTEMP is rejected afterwards, because a
        // history file stored there would not persist.
        m_schema = NameTools.validateUserEnteredSchema(sNewSchema, m_vdSchema, true, m_env);
        if (m_schema.getSystemName().equals(NameConstants.QTEMP)) {
            throw new IllegalUserDataException(Utils.mri("DATA_CANNOT_BE_SAVED_IN_QTEMP")); //$NON-NLS-1$
        }
        // A valid schema typed by the user that is not yet in the list is added, so the drop-down
        // can display it as selected.
        m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
        m_utm.refreshElement("SCHEMA"); //$NON-NLS-1$
    }
    /** SCHEMA getter **/
    public String getSchema()
    {
        return (m_schema == null) ? "" : m_schema.getDisplayName(); //$NON-NLS-1$
    }
    /** SCHEMA getter **/
    public Schema getSchemaObject()
    {
        return m_schema;
    }
    
    /**
     * Retrieve the list of history files in the specified schema
     * @return an array of history files in the specified schema
    **/
    public ValueDescriptor[] getTableNameList()
    {
        return m_vdTableName;
    }
    
    /**
     * TABLE_NAME setter
     * The name of the selected history file
     * @param sNewName the table name
    **/
    public void setTableName(String sNewName) throws IllegalUserDataException
    {
        try {
            // A blank entry clears the selection to null, which verifyChanges() then reports as a
            // required field.
            if (sNewName.trim().equals("")) //$NON-NLS-1$
                // They deleted the name or didn't pick one in the list
                m_tableName = null;
            else
                m_tableName = NameFactory.createSQLIdentifier(sNewName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
        }
        catch (NameException e) {
            // A name that is not a valid SQL identifier is returned to the framework as a user
            // data error, so the field is rejected.
            throw e.toIllegalUserDataException();
        }
    }
    /** TABLE_NAME getter **/
    public String getTableName()
    {
        return (m_tableName == null) ? "" : m_tableName.toDisplay(); //$NON-NLS-1$
    }
    /** TABLE_NAME getter **/
    public SQLIdentifier getTableNameObject()
    {
        return m_tableName;
    }
    // ================================= end of Panel getters and setters ==============================
    
    
    
    /**
     * This method is called by the controller to check the values in the screen
     * to make sure one of the items in the list is a history file.
     * Throws illegaluserdata exception if any problems are found
    **/
    @Override
    public void verifyChanges() throws IllegalUserDataException
    {
        // Each missing field shows a message naming its caption and then throws with no text,
        // since the message has already been displayed.
        if (m_schema == null) {
            new AuimlTaskMessage(Utils.mri("FIELD_REQUIRES_A_VALUE"), //$NON-NLS-1$
                                 1,
                                 MessageFormat.format(Utils.mri("DATA_NOT_VALID_IN_FIELD"), "'" + m_utm.getCaptionText("SCHEMA") + "'"), //$NON-NLS-1$ //$NON-NLS-2$
                                 0,
                                 m_env, m_utm).display();
            throw new IllegalUserDataException();
        }
        if (m_tableName == null) {
            new AuimlTaskMessage(Utils.mri("FIELD_REQUIRES_A_VALUE"), //$NON-NLS-1$
                                 1,
                                 MessageFormat.format(Utils.mri("DATA_NOT_VALID_IN_FIELD"), "'" + m_utm.getCaptionText("TABLE_NAME") + "'"), //$NON-NLS-1$ //$NON-NLS-2$
                                 0,
                                 m_env, m_utm).display();
            throw new IllegalUserDataException();
        }
        
        // Any failure to find or retrieve the table is treated as the file not existing, not as an
        // error; in SAVE_MODE this lets a new file name be chosen.
        try {
            // try to get the selected user object, if it isn't already there.
            m_historyFile = (Table)getUserObjectFromDescriptorList(m_vdTableName, getTableName());
            if (m_historyFile == null) {
                // we haven't retrieved this file yet.  Let's get it now
                m_historyFile = DbObjectFactory.createTable(m_tableName, m_schema.getName(), /*title*/null, m_schema.getSystemName());
                m_historyFile.retrieveData(m_env);
            }
            m_bSelectedFileExists = true;
        }
        catch (Exception e) {
            m_bSelectedFileExists = false;
        }
        
    } // end verifyChanges
    
    
    
    /**
     * This method is called after the ResourceLoader has loaded the panel fields from the resources.
     * This sets all the values in the panel to the current value derived from the system.
     * The TaskManager automatically displays the fields in the panel.
    **/
    @Override
    public void load()
    {
        try {
            // QTEMP is excluded from the list, matching the rejection in setSchema().
            m_vdSchema = dbListToValueDescriptors(new SchemaListManager(m_env).getUsersSchemaListNoQtemp(), /*bSeparateSystemAndUserObjects*/true, /*bAddNullEntry*/false);
            if (m_schema == null) {
                // This assumes the list holds at least one entry; an empty list throws here, and
                // the catch below leaves an empty schema list.
                m_schema = (Schema)m_vdSchema[0].getUserObject(); // fall back to the first schema in the list
            }
            else {
                // A preselected schema missing from the user's list is still added, so it can be
                // displayed as the current choice.
                m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
            }
            
        }
        catch (Exception e) {
            m_vdSchema = new ValueDescriptor[0]; // empty list
            Utils.logException("Could not retrieve schema list", e); //$NON-NLS-1$
        }
        // The table list is loaded even when the schema list failed, and loadTableList() gives an
        // empty list if m_schema is still null.
        SQLIdentifier defaultTableName = m_tableName;
        loadTableList();
        m_tableName = defaultTableName; // keep the table name passed to the constructor
    } // end load
    
    
    
    /**
     * A helper method that retrieves a new list of tables into m_vdTableName, for all tables in schema m_schema
     * Note any currently selected file is cleared out while the list is retrieved
    **/
    private void loadTableList()
    {
        try {
            // Any previous table selection is cleared because it may not exist in the newly listed
            // schema; load() restores a table name passed to the constructor.
            m_tableName = null;
            if (m_schema == null)
                m_vdTableName = new ValueDescriptor[0]; // empty
            else
                m_vdTableName = dbListToValueDescriptors(DbObjectList.getTables(m_env, /*QueryIntf*/null, m_schema.getSystemName(), m_requiredColumn), /*bSeparateSystemAndUserObjects*/true, /*bAddNullEntry*/false);
        }
        catch (Exception e) {
            m_vdTableName = new ValueDescriptor[0]; // empty list
            Utils.logException("Could not retrieve table list", e); //$NON-NLS-1$
        }
    } // end loadTableList
    
    
} // end class
