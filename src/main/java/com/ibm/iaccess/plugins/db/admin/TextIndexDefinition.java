package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.objects.Column;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextServer;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.sql.ResultSet;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;

public class TextIndexDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{
  //----------------------------------------------------------------------------------------
  // Constants
  //----------------------------------------------------------------------------------------
  private static final String DIALOG_NAME = "OmniFind_Text_Index_Definition";  
  private static final int MAX_COMMENT_LENGTH = 512;
  
  private static final int MINIMUM_UPDATE_VALUE = 1; 
  private static final int MAXIMUM_UPDATE_VALUE = Integer.MAX_VALUE; 
  private static final int MINIMUM_AUTO_COMMIT_VALUE = 0; 
  private static final int MAXIMUM_AUTO_COMMIT_VALUE = Integer.MAX_VALUE; 
  
  //----------------------------------------------------------------------------------------
  // Tabs
  //----------------------------------------------------------------------------------------
  private static final String INDEX_TAB     = "INDEX_PAGE";
  private static final String INDEX_NAME    = "INDEX_PAGE.INDEX_NAME";
  private static final String INDEX_SCHEMA  = "INDEX_PAGE.INDEX_SCHEMA"; 
  private static final String TABLE_GRP     = "INDEX_PAGE.TABLE_GRP";
  private static final String TABLE_SCHEMA  = "INDEX_PAGE.TABLE_SCHEMA";
  private static final String TABLE_NAME    = "INDEX_PAGE.TABLE_NAME";
  private static final String COLUMN_NAME   = "INDEX_PAGE.COLUMN_NAME";
  private static final String UDF_CHK       = "INDEX_PAGE.UDF_CHK";
  private static final String UDF_GRP       = "INDEX_PAGE.UDF_GRP";
  private static final String UDF_SCHEMA    = "INDEX_PAGE.UDF_SCHEMA";
  private static final String UDF_NAME      = "INDEX_PAGE.UDF_NAME";
  private static final String OPTIONS_TAB   = "OPTIONS_PAGE";
  private static final String CCSID         = "OPTIONS_PAGE.CCSID"; 
  private static final String LANGUAGE      = "OPTIONS_PAGE.LANGUAGE"; 
  private static final String FORMAT        = "OPTIONS_PAGE.FORMAT";
  private static final String IGNORE_EMPTY_DOCS_CHK = "OPTIONS_PAGE.IGNORE_EMPTY_DOCS_CHK"; 
  private static final String SERVER_ID     = "OPTIONS_PAGE.SERVER_ID";
  private static final String KEY_COLUMN_NAME = "OPTIONS_PAGE.KEY_COLUMN_NAME";
  private static final String HELP_BTN      = "HELP_BTN";
  
  //----------------------------------------------------------------------------------------
  // Data beans elements
  //----------------------------------------------------------------------------------------
  private SQLIdentifier      m_indexName = null;                  // Name for the index
  private Schema             m_indexSchema = null;                // Schema choice for the index
  private ValueDescriptor[]  m_vdIndexSchema = null;              // List of schemas for index schema choice 
  private Schema             m_tableSchema = null;                // Schema choice for table
  private ValueDescriptor[]  m_vdTableSchema = null;              // List of schemas for table schema choice
  private SQLIdentifier      m_tableName = null;                  // Table choice
  private ValueDescriptor[]  m_vdTableName = null;                // List of tables for table name choice 
  private SQLIdentifier      m_columnName = null;                 // Column choice
  private ValueDescriptor[]  m_vdColumnName = null;               // List of column for column name choice
  private boolean            m_bImplementsUDF = false;            // Whether field name is mapped to user defined function
  private Schema             m_functionSchema = null;             // Schema choice for the function
  private ValueDescriptor[]  m_vdFunctionSchema = null;           // List of schemas for function schema choice
  private SQLIdentifier      m_functionName = null;               // User defined function choice
  private ValueDescriptor[]  m_vdFunctionName = null;             // List of UDFs for UDF name choice
  private String             m_comment = null;                    // Comment associated with the text index
  private double             m_dCCSID = 0.0;                      // CCSID
  private String             m_sLanguage = null;                  // Language
  private ValueDescriptor[]  m_vdLanguage = null;                 // List of languages for language choice
  private String             m_sFormat = null;                    // Format 
  private ValueDescriptor[]  m_vdFormat = null;                   // List of formats for format choice       
  private String             m_sUpdateFrequency = null;           // Update frequency
  private ValueDescriptor[]  m_vdUpdateFrequency = null;          // List for update frequency
  private double             m_dUpdateMinimum = 0.0;              // Update minimum
  private boolean            m_bIgnoreEmptyDocuments = true;      // Whether to ignore empty documents 
  private double             m_dUpdateAutoCommit = 100;           // Number of documents to index before auto commit  
  private String             m_sServerID = null;                  // Text server connection 
  private ValueDescriptor[]  m_vdServerID = null;                 // List of text server connections
  private String             m_sKeyColumnName = null;             // Key column name
  private ValueDescriptor[]  m_vdKeyColumnName = null;            // List of key column names
  
  //----------------------------------------------------------------------------------------
  // Data members
  //----------------------------------------------------------------------------------------  
  private double m_dOriginalUpdateAutoCommit = 0.0;               // Original auto commit value                        
  private UserTaskManager m_utmOfInvoker = null;                  // Invoker for this dialog
  private OmniFindTextIndex m_index;                              // DbObject for text index when editing
  private boolean m_bCreateMode = true;                           // True when creating a new text index
  private boolean m_bModal = false;                               // Modal vs non-modal dialog    
  private DBEnvironment m_envForCreateOrAlter = null;  // Private DBEnv for create or alter      
  //----------------------------------------------------------------------------------------
  // Methods
  //----------------------------------------------------------------------------------------    
  
  /**
   * Constructor for creating a new index (i.e., CREATE TEXT INDEX)
   * @param env The database environment     
   * @param utmOfInvoker The UTM of the invoker
   * @param bModal Whether to show modal or non-modal dialog
   */
  public TextIndexDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, boolean bModal)
  {
    super(env);       
    m_utmOfInvoker = utmOfInvoker;  
    m_bCreateMode = true; 
    m_bModal = bModal;   
  }
  
  /**
   * Constructor for creating a text index in a schema (i.e., CREATE TEXT INDEX)
   * @param env The database environment  
   * @param utmOfInvoker The UTM of the invoker
   * @param indexSchema The schema in which to create text index in
   * @param bModal Whether to show modal or non-modal dialog
   */
  public TextIndexDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, Schema indexSchema, boolean bModal)
  {
    super(env);     
    m_utmOfInvoker = utmOfInvoker;
    m_bCreateMode = true;
    m_indexSchema = indexSchema;
    m_bModal = bModal;
  }

  /**
   * Constructor for creating a text index on a table (i.e., CREATE TEXT INDEX)
   * @param env The database environment 
   * @param utmOfInvoker The UTM of the invoker
   * @param table The table to create text index on
   * @param bModal Whether to show modal or non-modal dialog
   */
  public TextIndexDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, Table table, boolean bModal)
  {
    super(env);       
    m_utmOfInvoker = utmOfInvoker;
    m_bCreateMode = true;
    m_tableSchema = DbObjectFactory.createSchema( table.getSchema(), table.getSystemSchema() );
    m_tableName = table.getName();
    m_bModal = bModal;
  }
  
  /**
   * Constructor for editing a text index's definition (i.e., ALTER TEXT INDEX) 
   * @param env The database environment
   * @param utmOfInvoker The UTM of the invoker
   * @param index The text index to modify 
   * @param bModal Whether to show modal or non-modal dialog
   */
  public TextIndexDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, OmniFindTextIndex index, boolean bModal)
  {
    super(env);      
    m_utmOfInvoker = utmOfInvoker;
    m_index = index;  
    m_bCreateMode = false;
    m_bModal = bModal;
  }

  //----------------------------------------------------------------------------------------
  // Panel related
  //----------------------------------------------------------------------------------------  

  /**
   * Shows the dialog
   */
  public void show()
  {
    try
    { 
      if (m_index != null)
      {
        // Get current index information from the database
        m_index.retrieveData(m_env);
      }   
      
      load();                   
      
      // Create the user task manager
      if (m_bModal)
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                     null, DIALOG_NAME, new DataBean[]{this}, null, m_utmOfInvoker, this.getClass().getClassLoader());
      else
        m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                     null, DIALOG_NAME, new DataBean[]{this}, null, null, this.getClass().getClassLoader());
      // Set the caption and icon      
      String sCaption = (m_index == null) ? 
                          MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_TEXT_INDEX"), m_env.getSystemAndDBForPanelTitle()) :
                          MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_index.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());     
      m_utm.setCaptionText(DIALOG_NAME, sCaption);
      m_utm.setCaptionImageSrc(DIALOG_NAME, DbObject.getIconPath("OMNIFINDTEXTINDEX", null));
      
      m_utm.addTaskActionListener(this);
      
      // Register for commit notifications        
      m_utm.addCommitListener(this);
      
      // Initialize the dialog
      initializeControls();      
      
      // Hide the help button
      m_utm.setShown(HELP_BTN, false);
      
      // Show the dialog; the action listeners are notified when the OK or Cancel button is pressed.
      m_utm.invoke();        
    }
    catch (Exception e)
    {
      if (m_utmOfInvoker == null)
      {
        AcsMsgUtil.msg(null, e);        
      }
      else
      {
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();      
      }
    }
  }
      
  /**
   * Initializes the dialog after it has been loaded
   */
  private void initializeControls()
  { 
    // In create mode changing a schema or table reloads the dependent lists through taskCompleted;
    // in edit mode the identifying fields are locked, since ALTER cannot change them.
    if (m_bCreateMode)
    {    
      m_utm.addTaskNotifyCompleteListener( this, INDEX_SCHEMA ); 
      m_utm.addTaskNotifyCompleteListener( this, TABLE_SCHEMA );  
      m_utm.addTaskNotifyCompleteListener( this, TABLE_NAME );
      
      m_utm.setNotifyComplete( INDEX_SCHEMA, true );
      m_utm.setNotifyComplete( TABLE_SCHEMA, true );
      m_utm.setNotifyComplete( TABLE_NAME, true );
    }
    else //edit mode
    {
      m_utm.setReadOnly( INDEX_NAME, true );  
      m_utm.setReadOnly( INDEX_SCHEMA, true );  
      m_utm.setReadOnly( TABLE_SCHEMA, true ); 
      m_utm.setReadOnly( LANGUAGE, true ); 
      m_utm.setReadOnly( FORMAT, true ); 
      
      m_utm.setReadOnly( SERVER_ID, true ); 
      m_utm.setReadOnly( KEY_COLUMN_NAME, true );
      
      m_utm.setEnabled( UDF_CHK, false );
      m_utm.setEnabled( CCSID, false ); 
      m_utm.setEnabled( IGNORE_EMPTY_DOCS_CHK, false ); 
      
      // In edit mode the function group is shown only for an index that uses a function.
      m_utm.setShown(UDF_GRP, m_bImplementsUDF);
    }
    
    // The function schema listener is needed in create mode or when the index uses a function
    if (m_bCreateMode || m_bImplementsUDF)
    {
      m_utm.addTaskNotifyCompleteListener( this, UDF_SCHEMA );
      m_utm.setNotifyComplete( UDF_SCHEMA, true );
    }      
  }  
  
  /**
   * Overrides actionPerformed.  This function will handle actions generated when program buttons on the dialog are pressed.
   *
   * @event  event  The event that is fired
   */
  public void actionPerformed(TaskActionEvent event)
  {              
    String sActionCommand = event.getActionCommand();   
    
    // Store the index name before performing the action.
    m_utm.storeElement(INDEX_NAME);
    
    // If the user pressed the OK/finish button
    if ( sActionCommand.equals("COMPLETE") )
    {            
      try
      {
        Script script = getScript(true);     
        if (script != null)
        {
          script.execute(true);
        }  
        
        // The parent is refreshed only when a statement was actually run.
        if (script != null && script.size() > 0)
        {
          String sMsg = (m_bCreateMode ) ? MessageFormat.format(Utils.mri("OBJECT_CREATED"), NameTools.formatObjectNameForDisplay(m_indexName, m_indexSchema.getName(), m_env)) : 
                            MessageFormat.format(Utils.mri("OBJECT_CHANGED"), m_index.getQualifiedDisplayName(m_env));           
          refreshParent( m_utmOfInvoker, sMsg);      
        }
      }            
      catch (Exception e)
      {
        new AuimlTaskMessage(e, m_env, m_utm).display();
        // Throwing here keeps the dialog open after a failed create or alter, once the error has
        // been shown.
        throw new IllegalUserDataException();
      }
      finally
      {
        // the private environment of the create or alter and its server job
        if (m_envForCreateOrAlter != null) m_envForCreateOrAlter.close();
        m_envForCreateOrAlter = null;
      }
    }
    else if (sActionCommand.equals("SHOW_SQL_BTN"))
    {
      // Show SQL stores every element and runs the same cross-field checks as commit, so the shown
      // text matches what would be executed.
      m_utm.storeAllElements();

      try
      {
        verifyChanges();
        
        Script script = getScript(false); 
        if( script == null || !script.show(getSwingContainer()) )
        {
          new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
        }   
      }  
      catch (Exception e)
      {
        new AuimlTaskMessage(e, m_env, m_utm).display();
      }    
    }    
  }
  
  /**
   * Overrides taskComplete.  This function will handle asynchronous notifications on the dialog.
   *
   * @event  event  The event that is fired
   */
  public void taskCompleted( TaskNotifyCompleteEvent event )
  {         
    String sElementName = event.getElementName();
    
    if( sElementName.equals( INDEX_SCHEMA ) )
    {
      // Refresh the index schema choice
      m_utm.refreshElement(INDEX_SCHEMA);      
    }
    else if( sElementName.equals( TABLE_SCHEMA ) )
    {
      // User has chosen a different table schema so reload the list      
      loadTableList();      
    }
    else if( sElementName.equals( TABLE_NAME ) )
    {
      // User has chosen a different table name so reload the list
      loadColumnList();      
    }
    else if( sElementName.equals( UDF_SCHEMA ) )
    {         
      // User has chosen a different UDF schema so reload the list
      loadFunctionList();      
    }        
  }     

  /**
   * Load the table list.
   */
  synchronized private void loadTableList()
  {            
    // Changing the table schema invalidates the table, column and key column choices, so they are
    // cleared and refreshed before and after the new list is fetched.
    String[] sRefreshItems = new String[] { TABLE_SCHEMA, TABLE_NAME, COLUMN_NAME, KEY_COLUMN_NAME };
    String[] sDisableItems = new String[] { TABLE_GRP, KEY_COLUMN_NAME };

    // Reset table and column choices
    m_tableName = null;  
    m_columnName = null;
    m_vdColumnName = new ValueDescriptor[0];
    m_sKeyColumnName = "";
    m_vdKeyColumnName = new ValueDescriptor[0];
    
    // Clear the combo of whatever database object it contains
    refreshControls( sRefreshItems );       
    
    // Disable the choices while loading the dialog      
    enableControls( false, sDisableItems );
              
    DbObjectList tableList = null;    
      
    try
    {
      // Retrieve the tables in this schema 
      if ( m_tableSchema != null )
      {
        // The system name is needed for the table lookup, so the schema details are fetched when
        // it is missing.
        if (m_tableSchema.getSystemName() == null)
        {
          m_tableSchema.retrieveData(m_env);
        }   

        tableList = DbObjectList.getTables(m_env, null, m_tableSchema.getSystemName());
      }
    }
    catch (Exception e)
    {
      Utils.logException("Unable to retrieve table list", e);
    }
    // A failed or empty lookup leaves an empty table list rather than null.
    m_vdTableName = (tableList == null || tableList.size() == 0) ? new ValueDescriptor[0] : dbListToValueDescriptors(tableList, true, true);

    // Refresh combo with database objects added
    refreshControls( sRefreshItems );       
    
    // Enable the choices again
    enableControls( true, sDisableItems  );     
  }  
  
  /**
   * Load the column list.
   */
  synchronized private void loadColumnList()
  {                
    String[] sRefreshItems = new String[] { COLUMN_NAME, KEY_COLUMN_NAME };
    String[] sDisableItems = new String[] { TABLE_GRP, KEY_COLUMN_NAME };
      
    // Reset column choices
    m_columnName = null; 
    m_vdColumnName = new ValueDescriptor[0];
    m_sKeyColumnName = "";
    m_vdKeyColumnName = new ValueDescriptor[0];

    // Clear the combo of whatever database object it contains
    refreshControls( sRefreshItems );       
    
    // Disable the choices while loading the dialog      
    enableControls( false, sDisableItems );
      
    // Look up the chosen table in the table list
    if (m_tableName != null)
    {
      DbObjectList columnList = null;        
      // The table object is taken from the current table list, so the table must have been chosen
      // from that list.
      Table dbTable = (Table)getUserObjectFromDescriptorList(m_vdTableName, m_tableName.toDisplay());
      
      try
      {        
        // Retrieve the column list for the table   
        columnList = DbObjectList.getColumns(m_env, dbTable);       
        m_vdColumnName = dbListToValueDescriptors(columnList, false, true);
        m_vdKeyColumnName = dbListToValueDescriptors(columnList, false, true);
        
        // Initialize the key column name with the Not specified option
        m_vdKeyColumnName[0].setTitle( Utils.mri("NOT_SPECIFIED") );
        m_sKeyColumnName = m_vdKeyColumnName[0].getTitle();
      }
      catch (Exception e)
      {
        Utils.logException("Failed to retrieve column list", e);
      }  
    }
    // Refresh combo with database objects added
    refreshControls( sRefreshItems );       
    
    // Enable the choices again
    enableControls( true, sDisableItems );  
  }  
  
  /**
   * Load the user defined function list.
   */
  synchronized private void loadFunctionList()
  {       
    String[] sRefreshItems = new String[] { UDF_SCHEMA, UDF_NAME };    
    String[] sDisableItems = new String[] { UDF_GRP };

    // Reset function choice
    m_functionName = null;
    // The list is set to null while reloading and replaced by an empty or filled array below.
    m_vdFunctionName = null;
    
    // Clear the combo of whatever database object it contains
    refreshControls( sRefreshItems );       
            
    // Disable the choices while loading the dialog  
    enableControls( false, sDisableItems );      
    
    DbObjectList functionList = null;                
    
    try
    {        
      // Retrieve the functions in this schema
      if ( m_functionSchema != null )
      { 
        functionList = DbObjectList.getRoutines(m_env, null, null, null, null, m_functionSchema.getName(), null, "FU");                
      }
    }
    catch (Exception e)
    {
      Utils.logException("Unable to retrieve table list", e);
    }
    // Only routines of type FU in the chosen schema are listed.
    m_vdFunctionName = (functionList == null || functionList.size() == 0) ? new ValueDescriptor[0] : dbListToValueDescriptors(functionList, true, m_bCreateMode);

    // Refresh combo with database objects added
    refreshControls( sRefreshItems );       
    
    // Enable the choices again
    enableControls( true, sDisableItems );  
  }  
      
  /**
   * Retrieve the CREATE or ALTER TEXT INDEX script
   */
  private Script getScript( boolean bExecuting )
  {        
    // In edit mode with nothing changed this returns null, which COMPLETE treats as no work and
    // SHOW_SQL reports as no statement available.
    if (!areChangesPending())
    {
      return null;   
    }

    DBEnvironment envForCreateOrAlter = null;
    // Executing uses a separate DBEnvironment kept in m_envForCreateOrAlter until the OK's work
    // ends; showing SQL only formats text with the dialog's own environment. If
    // creating the private one fails, envForCreateOrAlter stays null and the getSeparator call
    // below throws.
    if (bExecuting)
    {
      // Use a private DBEnvironment when executing
      if (m_envForCreateOrAlter == null)
      {                      
        try
        {
          m_envForCreateOrAlter = DBEnvironment.newInstance(m_env, getSwingContainer()); 
        }
        catch (Exception e)
        {
          AcsLogUtil.logFine(this.getClass().getCanonicalName() + ": Unable to obtain private DBEnvironment"); 
        }
      }
      envForCreateOrAlter = m_envForCreateOrAlter;
    }
    else
    {
      envForCreateOrAlter = m_env;
    }
    
    // Compose the script
    Script script = new Script();     
    
    //--------------------------------------------------------------------------------------------
    // Build up the CALL SYSPROC.SYSTS_CREATE or CALL SYSPROC.SYSTS_ALTER procedure
    //--------------------------------------------------------------------------------------------    
    StringBuilder sb = new StringBuilder(250); 
    sb.append("CALL SYSPROC");
    sb.append(envForCreateOrAlter.getSeparator());
    sb.append( (m_bCreateMode)? "SYSTS_CREATE(" : "SYSTS_ALTER(");   
    
    // Add the arguments
    sb.append(m_indexSchema.getName().toClStringParameterValue());
    sb.append( ", ");
    sb.append(m_indexName.toClStringParameterValue());
    sb.append( ", ");     
    // Only CREATE names the target table and column, as 'SCHEMA.TABLE(COLUMN)' or
    // 'SCHEMA.TABLE(FUNC(COLUMN))' when a function wraps the column; ALTER identifies the index by
    // schema and name alone.
    if (m_bCreateMode)
    {     
      sb.append( "'");
      
      String tableSchemaName = m_tableSchema.getName().toClStringParameterValue();
      // toClStringParameterValue returns the name wrapped in double quotes, so the first and last
      // characters are cut to embed a bare name inside the single-quoted text argument; a value
      // shorter than two characters would fail here.
      sb.append( tableSchemaName.substring(1, tableSchemaName.length() - 1) );        // Need to strip off the double quotes from the CL name    
      sb.append( envForCreateOrAlter.getSeparator());
                  
      String tableText = m_tableName.toClStringParameterValue();
      sb.append( tableText.substring(1, tableText.length() - 1) );                   // Need to strip off the double quotes from the CL name    

      sb.append( "(");
      
      if (m_bImplementsUDF)
      {
        // Function schema
        if( m_functionSchema != null )
        {
          String functionSchemaName = m_functionSchema.getName().toClStringParameterValue();          
          sb.append(functionSchemaName.substring(1, functionSchemaName.length() - 1));     // Strip off the double quotes     
          sb.append( envForCreateOrAlter.getSeparator());
        }
        
        // Function name
        String functionName = m_functionName.toClStringParameterValue();  
        sb.append(functionName.substring(1, functionName.length() - 1));                  // Strip off the double quotes           
        sb.append( "(" );
      }
      
      // Column name
      String columnName = m_columnName.toClStringParameterValue();  
      sb.append(columnName.substring(1, columnName.length() - 1));                         // Strip off the double quotes           
      
      if (m_bImplementsUDF)
      {
        sb.append( ")");
      }
      sb.append( ")'");       
      sb.append( ", ");          
    }      
    
    //--------------------------------------------------------------------------------------------
    // Append everything that goes before INDEX CONFIGURATION
    //--------------------------------------------------------------------------------------------
    StringBuilder sb1 = new StringBuilder(250);
    StringBuilder sb2 = new StringBuilder(250);      
    StringBuilder sb3 = new StringBuilder(250);  
    StringBuilder sb4 = new StringBuilder(250);  
    
    // Function information changed so add rename function clause              
    if (!m_bCreateMode && m_bImplementsUDF && didFunctionInfoChange())
    {
      sb1.append( "RENAME FUNCTION ");    
      
      // Function schema
      if( m_functionSchema != null )
      {
        String functionSchemaName = m_functionSchema.getName().toClStringParameterValue();          
        sb1.append(functionSchemaName.substring(1, functionSchemaName.length() - 1));     // Strip off the double quotes     
        sb1.append( envForCreateOrAlter.getSeparator());
      }
      
      // Function name
      String functionName = m_functionName.toClStringParameterValue();  
      sb1.append( functionName.substring(1, functionName.length() - 1) );            // Strip off the double quotes
      sb1.append( " ");
    }
    
    if (m_bCreateMode)
    {
      // CCSID
      if( m_dCCSID > 0 )
      {
        sb2.append( "CCSID "); 
        sb2.append( new Double(m_dCCSID).intValue() );
        sb2.append( " ");
      }
      
      // Language
      if( m_sLanguage != null && m_sLanguage.length() > 0 )
      {
        sb2.append( "LANGUAGE ");  
        // The translated "automatic" choice maps to the keyword AUTO; any other text is passed
        // through as is.
        if( m_sLanguage.trim().equalsIgnoreCase( Utils.mri("AUTOMATIC") ) )
        {
          sb2.append( "AUTO");
        }
        else
        {
          sb2.append( m_sLanguage );  
        }
        sb2.append( " ");
      }
      
      // Format
      if( m_sFormat != null && m_sFormat.length() > 0 && !m_sFormat.equals(Utils.mri("DATA_TYPE_DEFAULT"))) 
      {
        sb2.append( "FORMAT ");  
        sb2.append( m_sFormat );
        sb2.append( " ");
      }  
    }

    // Update frequency
    if ((m_bCreateMode && m_sUpdateFrequency != null && m_sUpdateFrequency.trim().length() > 0) || didUpdateFrequencyChange())
    {
      sb3.append( "UPDATE FREQUENCY ");  
      if( m_sUpdateFrequency.trim().equalsIgnoreCase( Utils.mri("NONE")) )
      {
        sb3.append( "NONE");
      }
      else
      {
        sb3.append( m_sUpdateFrequency ); 
      }
      sb3.append( " ");
    }
    
    // Update minimum
    if (m_bCreateMode || didUpdateMinimumChange())
    {
      sb3.append( "UPDATE MINIMUM ");  
      sb3.append( new Double(m_dUpdateMinimum).intValue() );
      sb3.append( " ");
    }
    
    // Text comment
    if( (m_bCreateMode && m_comment != null && m_comment.trim().length() > 0) || didCommentChange())
    {
      // The whole option list is itself inside a single-quoted string literal, so the comment
      // delimiters are doubled; setComment rejects any single quote in the text, so none reaches
      // this point undoubled.
      sb4.append( "COMMENT ''");   // Quotes are doubled since the options are inside a string literal
      sb4.append( m_comment );  
      sb4.append( "'' ");          
    }
    
    //--------------------------------------------------------------------------------------------
    // Append everything that should be in the INDEX CONFIGURATION
    //--------------------------------------------------------------------------------------------
    if (m_bCreateMode)
    {
      // Ignore empty documents
      if( sb4.length() > 0 )
      {
        sb4.append( ", ");               
      }
      sb4.append( "IGNOREEMPTYDOCS ");
      sb4.append( (m_bIgnoreEmptyDocuments) ? "1" : "0");
      sb4.append( " ");
    }
    
    // Update auto commit
    if (m_bCreateMode || didUpdateAutoCommitChange())
    {
      if( sb4.length() > 0 )
      {
        sb4.append( ", ");               
      }
      sb4.append( "UPDATEAUTOCOMMIT ");
      sb4.append( new Double(m_dUpdateAutoCommit).longValue() );
      sb4.append( " ");
    }
    
    if (m_bCreateMode)
    {    
      // Text server connection
      if (m_sServerID != null && !m_sServerID.trim().equals(Utils.mri("ANY")))
      {
        if( sb4.length() > 0 )
        {
          sb4.append( ", ");               
        }
        sb4.append( "SERVER ");      
        sb4.append( m_sServerID );
        sb4.append( " ");
      }
    
      // Key column name       
      if (m_sKeyColumnName != null && m_sKeyColumnName.trim().length() > 0 && !m_sKeyColumnName.equals(Utils.mri("NOT_SPECIFIED")))
      {
        AcsLogUtil.logFine("Key column selected is: " +  m_sKeyColumnName);
        
        Column keyColumn = (Column)getUserObjectFromDescriptorList(m_vdKeyColumnName, m_sKeyColumnName);
        // A ROWID key column is deliberately omitted from the KEYCOLUMN clause; leaving the clause
        // off gives the same ROWID-based behaviour.
        if (keyColumn.getDataType().equals("ROWID"))
        {
          // A ROWID column is left off the KEYCOLUMN clause; the ROWID is used when no key column is given
          AcsLogUtil.logFine("Warning: The selected column is a ROWID column which cannot be specified on the KEYCOLUMN clause.  The default behavior when KEYCOLUMN is not specified is to use the ROWID column so we will get the user's intended behavior by leaving off the KEYCOLUMN clause.");          
        }
        else
        {        
          if( sb4.length() > 0 )
          {
            sb4.append( ", ");               
          }
          sb4.append( "KEYCOLUMN ");  

          String keyColumnName = keyColumn.getName().toClStringParameterValue();          
          sb4.append(keyColumnName.substring(1, keyColumnName.length() - 1));
          sb4.append( " ");                    
        }
      }
    }
    
    //--------------------------------------------------------------------------------------------
    // Assemble the final script
    //--------------------------------------------------------------------------------------------
    sb.append( "'");      
    if( sb1.length() > 0 )
    {
      sb.append(sb1);
    }
    if( sb2.length() > 0 )
    {
      sb.append(sb2);
    }
    if( sb3.length() > 0 )
    {
      sb.append(sb3);
    }
    if( sb4.length() > 0 )
    {
      sb.append( "INDEX CONFIGURATION(");
      sb.append(sb4);
      sb.append( ")");
    }
    // Closes the option string and the CALL. For example, a create with only defaults ends as
    // ...'UPDATE MINIMUM 1 INDEX CONFIGURATION(IGNOREEMPTYDOCS 1 , UPDATEAUTOCOMMIT 100 )')
    sb.append( "')" );
    
    // Add the script
    String sOperationText = MessageFormat.format(
                              m_bCreateMode ? Utils.mri("CREATING_TEXT_INDEX") : Utils.mri("ALTERING_TEXT_INDEX"), 
                              NameTools.formatObjectNameForDisplay(m_indexName, m_indexSchema.getName(), envForCreateOrAlter));  
    script.add( new ScriptOperation( 0, 0, 
                                     sb.toString(), true, sOperationText, envForCreateOrAlter ) );    
         
    return script;
  }  
  
  /**
   * Returns whether changes are pending
   * @return Whether changes are pending
   */
  private boolean areChangesPending()
  {
    // If we are in create mode or we don't have any original values, then everything is pending
    if (m_bCreateMode || m_index == null)
    {
      return true;
    }
    
    return  didFunctionInfoChange() ||
            didUpdateFrequencyChange() || 
            didUpdateMinimumChange() ||
            didUpdateAutoCommitChange() ||
            didCommentChange();
    
  }  
    
  private boolean didFunctionInfoChange()
  {
    // Only meaningful in edit mode with a function in use; both function fields of the index must
    // then be non-null.
    return (m_index != null) && m_bImplementsUDF && 
           (!m_index.functionSchema.equals(m_functionSchema.getName()) || !m_index.functionName.equals(m_functionName));
  }
  
  private boolean didUpdateFrequencyChange()
  {
    return (m_index != null) && (!m_index.getDisplayUpdateFrequency(m_env).equalsIgnoreCase(m_sUpdateFrequency));
  }
  
  private boolean didUpdateMinimumChange()
  {
    return (m_index != null) && m_index.updateMinimum != m_dUpdateMinimum;
  }
  
  private boolean didUpdateAutoCommitChange()
  {
    // Auto commit is compared with the value captured at load time, since the index object keeps
    // no copy of it.
    return (m_index != null) && m_dOriginalUpdateAutoCommit != m_dUpdateAutoCommit;
  }
  
  private boolean didCommentChange()
  {
    return (m_index != null) && !m_index.getText().equals(m_comment);
  }  
  
  //----------------------------------------------------------------------------------------
  // Data bean elements
  //----------------------------------------------------------------------------------------
  public void setIndexName(String sName)  throws IllegalUserDataException
  {
    m_indexName = userInputToSQLIdentifier(sName);
  }
  public String getIndexName()
  {      
    return identifierToDisplay(m_indexName);
  }
  
  public ValueDescriptor[] getIndexSchemaList()
  {
    return m_vdIndexSchema;
  }
  public void setIndexSchema(String sSchemaName)  throws IllegalUserDataException
  {
    m_indexSchema = NameTools.validateUserEnteredSchema(sSchemaName, m_vdIndexSchema, true, m_env);    
    m_vdIndexSchema = addDbObjectToValueDescriptors(m_indexSchema, m_vdIndexSchema);   
  }
  public String getIndexSchema()
  {
    return ( m_indexSchema == null ) ? "" : identifierToDisplay(m_indexSchema.getName());
  }
  
  public ValueDescriptor[] getTableSchemaList()
  {
    return m_vdTableSchema;
  }
  public void setTableSchema(String sSchemaName)  throws IllegalUserDataException
  {
    m_tableSchema = NameTools.validateUserEnteredSchema(sSchemaName, m_vdTableSchema, true, m_env);    
    m_vdTableSchema = addDbObjectToValueDescriptors(m_tableSchema, m_vdTableSchema);   
  }
  public String getTableSchema()
  {
    return ( m_tableSchema == null ) ? "" : identifierToDisplay(m_tableSchema.getName());
  }
  
  public ValueDescriptor[] getTableNameList()
  {
    return m_vdTableName;
  }
  public void setTableName(String sName)  throws IllegalUserDataException
  {
    m_tableName = userInputToSQLIdentifierOrNull(sName);
  }
  public String getTableName()
  {
    return identifierToDisplay(m_tableName);
  }
  
  public ValueDescriptor[] getColumnNameList()
  {
    return m_vdColumnName;
  }
  public void setColumnName(String sName)  throws IllegalUserDataException
  {
    m_columnName = userInputToSQLIdentifierOrNull(sName);
  }
  public String getColumnName()
  {
    return identifierToDisplay(m_columnName);
  }
      
  public boolean isImplementsUDF()
  {
    return m_bImplementsUDF;
  }
  public void setImplementsUDF( boolean bImplementsUDF )
  {
    m_bImplementsUDF = bImplementsUDF;
  }
    
  public ValueDescriptor[] getFunctionSchemaList()
  {
    return m_vdFunctionSchema;
  }
  public void setFunctionSchema(String sSchemaName)  throws IllegalUserDataException
  {
    m_functionSchema = NameTools.validateUserEnteredSchema(sSchemaName, m_vdFunctionSchema, true, m_env);    
    m_vdFunctionSchema = addDbObjectToValueDescriptors(m_functionSchema, m_vdFunctionSchema);   
  }
  public String getFunctionSchema()
  {
    return ( m_functionSchema == null ) ? "" : identifierToDisplay(m_functionSchema.getName());
  }
  
  public ValueDescriptor[] getFunctionNameList()
  {
    return m_vdFunctionName;
  }
  public void setFunctionName(String sName) throws IllegalUserDataException
  {
    m_functionName = userInputToSQLIdentifierOrNull(sName);
  }
  public String getFunctionName()
  {
    return identifierToDisplay(m_functionName);
  }
  
  public void setComment(String sComment)  throws IllegalUserDataException
  {
    // A single quote in the comment would end the doubled-quote COMMENT literal built in
    // getScript, so such input is rejected here before length validation.
    if (sComment != null && sComment.indexOf("'") >= 0)
    {
      throw new IllegalUserDataException(Utils.mri("OMNIFIND_TEXT_INDEX_COMMENT_NO_SINGLE_QUOTES"));
    }
    m_comment = Utils.validateTextOrComment(sComment, MAX_COMMENT_LENGTH, m_env);
  }
  public String getComment()
  {
    return m_comment;
  }
  
  public void setCCSID(double dCCSID) throws IllegalUserDataException
  {
    m_dCCSID = dCCSID;
  }
  public double getCCSID()
  {
    return m_dCCSID;
  }
  
  public ValueDescriptor[] getLanguageList()
  {
    return m_vdLanguage;
  }
  public void setLanguage( String sLanguage ) throws IllegalUserDataException
  {
    m_sLanguage = sLanguage;
  }
  public String getLanguage()
  {
    return m_sLanguage;
  }
  
  public ValueDescriptor[] getFormatList()
  {
    return m_vdFormat;
  }
  public void setFormat( String sFormat ) throws IllegalUserDataException
  {
    m_sFormat = sFormat;
  }
  public String getFormat()
  {
    return m_sFormat;
  }
  
  public ValueDescriptor[] getUpdateFrequencyList()
  {
    return m_vdUpdateFrequency;
  }
  public void setUpdateFrequency( String sUpdate ) throws IllegalUserDataException
  {
    m_sUpdateFrequency = sUpdate;
  }
  public String getUpdateFrequency()
  {
    return m_sUpdateFrequency;
  }
  
  public void setUpdateMinimum( double dMinimum ) throws IllegalUserDataException
  {
    // Limits are compared as doubles, so fractional input inside the range passes here and is
    // truncated by intValue when the statement is built (for example 2.7 becomes UPDATE MINIMUM
    // 2).
    if (dMinimum < MINIMUM_UPDATE_VALUE || dMinimum > MAXIMUM_UPDATE_VALUE)
    {
      throw new IllegalUserDataException(MessageFormat.format(Utils.mri("VALID_VALUE_FOR_RANGE"), String.valueOf(MINIMUM_UPDATE_VALUE), String.valueOf(MAXIMUM_UPDATE_VALUE)));
    }    
    m_dUpdateMinimum = dMinimum;
  }
  public double getUpdateMinimum()
  {
    return m_dUpdateMinimum;
  }
 
  public void setIgnoreEmptyDocuments( boolean bIgnoreEmptyDocuments ) throws IllegalUserDataException
  {      
    m_bIgnoreEmptyDocuments = bIgnoreEmptyDocuments;
  }
  public boolean isIgnoreEmptyDocuments()
  {
    return m_bIgnoreEmptyDocuments;
  }
  
  public void setUpdateAutoCommit( double dAutoCommit ) throws IllegalUserDataException
  {     
    // Zero is allowed for auto commit while the update minimum must be at least 1; the value is
    // later written with longValue, so 150.9 becomes UPDATEAUTOCOMMIT 150.
    if (dAutoCommit < MINIMUM_AUTO_COMMIT_VALUE || dAutoCommit > MAXIMUM_AUTO_COMMIT_VALUE)
    {
      throw new IllegalUserDataException(MessageFormat.format(Utils.mri("VALID_VALUE_FOR_RANGE"), String.valueOf(MINIMUM_AUTO_COMMIT_VALUE), String.valueOf(MAXIMUM_AUTO_COMMIT_VALUE)));
    }    
    m_dUpdateAutoCommit = dAutoCommit;
  }
  public double getUpdateAutoCommit()
  {
    return m_dUpdateAutoCommit;
  }
  
  public ValueDescriptor[] getServerIDList()
  {
    return m_vdServerID;
  }
  public void setServerID( String sServerID ) throws IllegalUserDataException
  {      
    m_sServerID = sServerID;
  }
  public String getServerID()
  {
    return m_sServerID;
  }
  
  public ValueDescriptor[] getKeyColumnNameList()
  {
    return m_vdKeyColumnName;
  }
  public void setKeyColumnName( String sKeyColumnName ) throws IllegalUserDataException
  {
    m_sKeyColumnName = sKeyColumnName;
  }
  public String getKeyColumnName()
  {
    return m_sKeyColumnName;
  }
  
  //----------------------------------------------------------------------------------------
  // DataBean functions
  //---------------------------------------------------------------------------------------- 

  /**
   * Perform cross field validation on fields.
   *
   * @exception  IllegalUserDataException
   */
  @Override
  public void verifyChanges() throws IllegalUserDataException
  {        
    // Table schema, table and column are required in both modes, even though edit mode does not
    // send them.
    if (m_tableSchema == null || 
        m_tableName == null || 
        m_columnName == null)
    {
      m_utm.setSelected(INDEX_TAB, true);
      throw new IllegalUserDataException(Utils.mri("OMNIFIND_TABLE_COLUMN_INFO_REQUIRED"));  
    }
    
    if (m_bImplementsUDF && (m_functionSchema == null || m_functionName == null))
    {
      m_utm.setSelected(INDEX_TAB, true);
      throw new IllegalUserDataException( Utils.mri("OMNIFIND_FUNCTION_INFO_REQUIRED") );
    }    
    
    // An empty update frequency is rejected only when editing; in create mode it simply omits the
    // clause.
    if (!m_bCreateMode &&
        (m_sUpdateFrequency == null || m_sUpdateFrequency.trim().length() == 0))
    {
      m_utm.setSelected(OPTIONS_TAB, true);
      throw new IllegalUserDataException( Utils.mri("OMNIFIND_TEXT_INDEX_UPDATE_FREQUENCY_REQUIRED") );
    }
  }
  
  /**
   * Setup the data model.  Initialize combo boxes and other choice lists.
   */
  @Override
  public void load()
  {
    DbObjectList schemaList = null; 
    
    // Initialize the value descriptors
    m_vdIndexSchema = new ValueDescriptor[0];
    m_vdTableSchema = new ValueDescriptor[0];
    m_vdTableName = new ValueDescriptor[0];   
    m_vdFunctionSchema = new ValueDescriptor[0];
    m_vdFunctionName = new ValueDescriptor[0];
    
    try
    {
      schemaList = new SchemaListManager(m_env).getUsersSchemaList();
    }
    catch (Exception e)
    {
      Utils.logException("Could not retrieve schema list", e);         
    }   
    
    if (m_index != null)
    {
      // Edit mode 
      m_indexName = m_index.getName();      
      m_indexSchema = DbObjectFactory.createSchema(m_index.getSchema());
      
      try
      {
        Schema testIndexSchema = m_indexSchema;
        testIndexSchema.retrieveData(m_env);        
      }
      catch (Exception e)
      { 
        AcsLogUtil.logFine("Failed to retrieve schema info");
      }          
      m_vdIndexSchema = dbObjectsToValueDescriptors(true, m_indexSchema);
      
      // The index schema object is reused when the table lives in the same schema, avoiding a
      // second lookup.
      if (m_index.tableSchema.equals(m_indexSchema.getName()))
      {
        m_tableSchema = m_indexSchema;
      }
      else
      {        
        m_tableSchema = DbObjectFactory.createSchema(m_index.tableSchema);
        
        try
        {
          Schema testTableSchema = m_tableSchema;
          testTableSchema.retrieveData(m_env);
        }
        catch (Exception e)
        {
          AcsLogUtil.logFine("Failed to retrieve schema info");
        }          
      }      
      m_vdTableSchema = dbObjectsToValueDescriptors(true, m_tableSchema);
         
      m_tableName = m_index.tableName;

      Table dbTable = DbObjectFactory.createTable(m_tableName, m_tableSchema.getName(), null, m_tableSchema.getSystemName());
      
      try
      {
        Table testTable = dbTable;
        testTable.retrieveData(m_env);
      }
      catch (Exception e)
      {
        AcsLogUtil.logFine("Failed to retrieve table info");
      }
      m_vdTableName = dbObjectsToValueDescriptors(true, dbTable);
        
      // Place first column in list
      m_columnName = m_index.columnName;
      // In edit mode the column list holds only the indexed column, since the column cannot be
      // changed.
      m_vdColumnName = new ValueDescriptor[1];
      m_vdColumnName[0] = m_columnName.toValueDescriptor(newDescriptorName());
         
      // If the text index defines functions (i.e., is a User Defined Index)
      if (m_index.functionSchema != null || m_index.functionName != null)
      {
        m_bImplementsUDF = true;

        // Reload function schema combo
        m_vdFunctionSchema = dbListToValueDescriptors(schemaList, true);        
      }
      
      if (m_index.functionSchema != null)
      {
        // Reuse the index or table schema object when the function schema matches it
        if (m_index.functionSchema.equals(m_indexSchema.getName()))
        {
          m_functionSchema = m_indexSchema;
        }
        else if( m_index.functionSchema.equals(m_tableSchema.getName()) )
        {
          m_functionSchema = m_tableSchema;
        }
        else
        {         
          m_functionSchema = DbObjectFactory.createSchema(m_index.functionSchema);
          
          try
          {
            Schema testFunctionSchema = m_functionSchema;
            testFunctionSchema.retrieveData(m_env);
          }
          catch (Exception e)
          {}          
        }
        m_vdFunctionSchema = addDbObjectToValueDescriptors(m_functionSchema, m_vdFunctionSchema);         
        
        // Reload functions list
        loadFunctionList();        
      }
      
      m_functionName = m_index.functionName;
      m_comment = m_index.getText(); 
      m_dCCSID = m_index.ccsid;
      m_sLanguage = m_index.language;
      m_vdLanguage = new ValueDescriptor[]{ new ValueDescriptor(newDescriptorName(), m_sLanguage)};
      m_sFormat = m_index.format;
      m_vdFormat = new ValueDescriptor[]{ new ValueDescriptor(newDescriptorName(), m_sFormat)};
      m_sUpdateFrequency = m_index.getDisplayUpdateFrequency(m_env);
       
      // Despite its name, this flag is true when the current frequency is not "none", in which
      // case "none" is offered as a second choice.
      boolean bUpdateFrequencyNone = !m_sUpdateFrequency.equals(Utils.mri("NONE"));
      m_vdUpdateFrequency = new ValueDescriptor[ (bUpdateFrequencyNone) ? 2 : 1 ];    
      m_vdUpdateFrequency[0] = new ValueDescriptor(newDescriptorName(), m_sUpdateFrequency);      
      if (bUpdateFrequencyNone)
      {
        m_vdUpdateFrequency[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("NONE"));
      }
      
      m_dUpdateMinimum = m_index.updateMinimum;
      m_sServerID = String.valueOf(m_index.serverID);
      m_vdServerID = new ValueDescriptor[]{ new ValueDescriptor(newDescriptorName(), m_sServerID, OmniFindTextServer.getImagePath())};
      
      m_sKeyColumnName = m_index.keyColumnNames;
      m_vdKeyColumnName = new ValueDescriptor[]{ new ValueDescriptor(newDescriptorName(), m_sKeyColumnName)};

      // Ignore empty documents and auto commit come from the configuration table, overwriting the
      // defaults, and must be read before the original auto commit value is saved.
      retrieveConfigurationOptions();
      
      // Saved after retrieveConfigurationOptions so didUpdateAutoCommitChange compares against the
      // stored value.
      m_dOriginalUpdateAutoCommit = m_dUpdateAutoCommit;          
    }
    else
    {
      // Create mode
      Schema currentSchema = m_env.getDefaultSchema();      
      if (m_indexSchema == null)
      {
        // With no default schema, the first schema in the user's list is used. A failed schema
        // lookup leaves schemaList null, and this line then throws.
        m_indexSchema = (currentSchema == null && schemaList.size() > 0) ? (Schema)schemaList.get(0) : currentSchema;
      }
      if (m_tableSchema == null)
      {
        m_tableSchema = currentSchema;
      }
      
      m_vdIndexSchema = dbListToValueDescriptors(schemaList, true);        
      m_vdTableSchema = dbListToValueDescriptors(schemaList, true, true);          
      m_vdFunctionSchema = dbListToValueDescriptors(schemaList, true, true);           
      
      // loadTableList clears the table choice, so a table passed to the constructor is saved and
      // restored, then its columns are loaded.
      SQLIdentifier saveTableName = m_tableName;
      loadTableList();
      m_tableName = saveTableName;
      
      if (m_tableName != null)
      {
        loadColumnList();
      }
      // Get text defaults 
      retrieveTextDefaults();         
      String sLocaleCombine = getLocaleLanguage();        
      // m_sLanguage is never null here because retrieveTextDefaults starts it as an empty string;
      // the extra locale entry is added only when it differs from the default, for example en_US
      // against a default of blank.
      boolean bLocaleLangDifferent = !m_sLanguage.equals(sLocaleCombine);  
        
      // Setup the combo
      m_vdLanguage = new ValueDescriptor[3 + ((bLocaleLangDifferent) ? 1 : 0)];
      int nLangIndex = 0;
      m_vdLanguage[nLangIndex++] = new ValueDescriptor(newDescriptorName(), "");
      m_vdLanguage[nLangIndex++] = new ValueDescriptor(newDescriptorName(), m_sLanguage);
      if (bLocaleLangDifferent)        
      {
        m_vdLanguage[nLangIndex++] = new ValueDescriptor(newDescriptorName(), sLocaleCombine);
      }
      m_vdLanguage[nLangIndex++] = new ValueDescriptor(newDescriptorName(), Utils.mri("AUTOMATIC"));
        
      m_vdFormat = new ValueDescriptor[5];
      m_vdFormat[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("DATA_TYPE_DEFAULT"));
      m_vdFormat[1] = new ValueDescriptor(newDescriptorName(), "TEXT");
      m_vdFormat[2] = new ValueDescriptor(newDescriptorName(), "HTML");
      m_vdFormat[3] = new ValueDescriptor(newDescriptorName(), "XML");
      m_vdFormat[4] = new ValueDescriptor(newDescriptorName(), "INSO");
      m_sFormat = m_vdFormat[0].getTitle();
               
      // Setup the combo
      boolean bCustomFrequency = !m_sUpdateFrequency.trim().equals("") && !m_sUpdateFrequency.trim().equals(Utils.mri("NONE"));
      m_vdUpdateFrequency = new ValueDescriptor[ 2 + ( (bCustomFrequency) ? 1 : 0 ) ];
        
      int nFrequencyIndex = 0;
      m_vdUpdateFrequency[nFrequencyIndex++] = new ValueDescriptor(newDescriptorName(), "");
      m_vdUpdateFrequency[nFrequencyIndex++] = new ValueDescriptor(newDescriptorName(), Utils.mri("NONE"));
      if (bCustomFrequency)
      {
        m_vdUpdateFrequency[nFrequencyIndex++] = new ValueDescriptor(newDescriptorName(), m_sUpdateFrequency);                   
      }             
        
      loadServerList();               
    }
  }
  
  private void retrieveTextDefaults()
  {    
    Statement stmt = null;
          
    try
    {
      // Initialize to sensible defaults
      m_sLanguage = "";
      m_sFormat = "";
      m_sUpdateFrequency = "";
      m_dUpdateAutoCommit = 100;
      
      String sCLTextDefaults = "SELECT NAME, VALUE FROM QSYS2" + m_env.getSeparator() + "SYSTEXTDEFAULTS";
      AcsLogUtil.logFine("Text Index Defaults Query = " + sCLTextDefaults); 
      stmt = m_env.getConnection().createStatement();
      ResultSet rs = stmt.executeQuery(sCLTextDefaults);
      
      String sName = null;
    
      while (rs.next())        
      {                      
        sName = rs.getString(1);
        if (sName == null)
        {
          continue;
        }
        else if (sName.equals("CCSID"))
        {
          m_dCCSID = rs.getInt(2);                                
        }
        else if (sName.equals("LANGUAGE"))
        {
          m_sLanguage = rs.getString(2);
        }
        else if (sName.equals("UPDATEFREQUENCY"))
        {
          m_sUpdateFrequency = rs.getString(2);
          
          // Note that the SQL result displays NONE in all uppercase                
          if( m_sUpdateFrequency.equals("NONE") )
          {
            m_sUpdateFrequency = Utils.mri("NONE");
          }
        }
        else if (sName.equals("UPDATEMINIMUM"))
        {
          m_dUpdateMinimum = rs.getInt(2);
        } 
        else if (sName.equals("IGNOREEMPTYDOCS"))
        {
          m_bIgnoreEmptyDocuments = rs.getInt(2) == 1;
        }  
        else if (sName.equals("UPDATEAUTOCOMMIT"))
        {
          m_dUpdateAutoCommit = rs.getInt(2);
        }
      }        
    }  
    catch (Exception e)
    {
      Utils.logException("Failed to retrieve index configuration options", e);
      return;
    }  
    finally 
    { 
      Utils.closeStmt(stmt); 
    }   
  }

  private void retrieveConfigurationOptions()
  {    
    Statement stmt = null;
          
    try
    {
      // Get the configuration options
      String sSQLQueryForConfigurationOptions = "SELECT PARAMETER, VALUE FROM QSYS2" + m_env.getSeparator() +
                  "SYSTEXTCONFIGURATION WHERE INDEXID = " + 
                  m_index.indexID;                      
      AcsLogUtil.logFine("Text Index Configuration Options Query = " + sSQLQueryForConfigurationOptions); 
      stmt = m_env.getConnection().createStatement();
      ResultSet rs = stmt.executeQuery(sSQLQueryForConfigurationOptions);
      
      String sParameter = null;
    
      while (rs.next())        
      {                      
        sParameter = rs.getString(1);
        if (sParameter == null)
        {
          continue;
        }
        else if (sParameter.equals("IGNOREEMPTYDOCS"))
        {
          // Here the value is read as a string, unlike the integer read of the defaults table.
          m_bIgnoreEmptyDocuments = rs.getString(2).equals("1");
        }
        else if (sParameter.equals("UPDATEAUTOCOMMIT"))
        {
          m_dUpdateAutoCommit = rs.getDouble(2);
        } 
      }        
    }  
    catch (Exception e)
    {
      Utils.logException("Failed to retrieve index configuration options", e);
      return;
    }  
    finally 
    { 
      Utils.closeStmt(stmt); 
    }   
  }
  
  private void loadServerList()
  { 
    ArrayList<ValueDescriptor> alServerID = new ArrayList<ValueDescriptor>();
    alServerID.add( new ValueDescriptor(newDescriptorName(), Utils.mri("ANY")) );
    
    Statement stmt = null;
    
    try
    {
      // Retrieve the list of text server connections
      String sqlText = "SELECT SERVERID FROM QSYS2" + m_env.getSeparator() + "SYSTEXTSERVERS " +
                      "ORDER BY SERVERID ASC" ;  
      AcsLogUtil.logFine("Text Server Query = " + sqlText);
      stmt = m_env.getConnection().createStatement();
      ResultSet rs = stmt.executeQuery(sqlText);
    
      while (rs.next())
      {
        alServerID.add(new ValueDescriptor(newDescriptorName(), rs.getString(1), OmniFindTextServer.getImagePath()) ); 
      }        
    }  
    catch (Exception e)
    {
      Utils.logException("Failed to retrieve index text server list", e);           
    }  
    finally 
    { 
      Utils.closeStmt(stmt); 
    }     
        
    // A server chosen earlier is kept; otherwise the first entry, "any", is selected, and it is
    // always present even when the query fails.
    if (m_sServerID == null)
    {
      // Initialize to the Any server
      m_sServerID = alServerID.get(0).getTitle();
    }

    // Now convert the list to an array
    m_vdServerID = new ValueDescriptor[ alServerID.size() ];
    
    for (int nServers = 0; nServers < alServerID.size(); nServers++)
    {
      m_vdServerID[nServers] = alServerID.get(nServers);
    }  
  }  
  
  /**
   * Gets the language and locale concatenated
   * @return String the locale language concatenated with the location
   */
  private String getLocaleLanguage()
  {    
    String locLang = AcsEnvironment.getEnvironment().getLocale().getLanguage();
    
    String locCountry = AcsEnvironment.getEnvironment().getLocale().getCountry();
    
    String sCombine = null;
    // Returns null unless both language and country are present, for example "en" and "US" give
    // en_US.
    if ( locLang != null && locLang.length() > 0 &&
         locCountry != null && locCountry.length() > 0)
    {
      sCombine = locLang + '_' + locCountry;
    }    
          
    return sCombine;
  } 
    
}
