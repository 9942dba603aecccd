/*
 * Backs the dialogs that create database triggers and that show or change existing ones, for both
 * SQL triggers and external program triggers. The constructor chosen fixes the mode: create mode
 * starts from a schema or from a table or view, and properties mode works on a clone of an
 * existing Trigger. show picks one of four panel definitions, builds the UserTaskManager,
 * registers this object as state machine for the two wizards, initializes the data beans and opens
 * the panel. load seeds the wizard fields and combo lists, the getters and setters bind them to
 * panel elements, taskCompleted reloads lists when a schema or table combo changes, and
 * getNextGroup checks each wizard page and picks the next one. save copies the fields into the
 * trigger, or for external triggers into up to seven per-event Trigger objects, and on COMPLETE
 * actionPerformed builds a Script with createScript and executes it.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsAppAdmin;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsCannotComputeException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.runsql.ExamplesDialog;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ColumnGridBean;
import com.ibm.iaccess.plugins.db.utils.KeyColumnsChooser;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.StateMachine;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

@Copyright("Licensed Materials - Property of IBM\n" +
	   "5733-XJ1\n" +
	   "(C) Copyright IBM Corp. 2012, 2017.\n" +
	   "All Rights Reserved.\n" +
	   "US Government Users Restricted Rights - Use, " +	
	   "duplication or disclosure restricted by GSA ADP " + 
	   "Schedule Contract with IBM Corp.\n")


public class TriggerDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener , 
                                                                StateMachine, Constants 
                                                                 
{
	  
  /**
   * Element and group names for the SQL trigger wizard panel, each formed from a container name, a
   * dot and an element name, plus the page indexes that getGroupPosition and getNextGroup work
   * with. The task manager calls in this class look elements up by exactly these strings.
   */
  public static final class SqlWizard
  {
    public static final String GENERAL = "TRIGSQL_GENERAL";
    public static final String TIMING = "TRIGSQL_TIMING";
    public static final String COLUMNS = "TRIGSQL_COLUMNS";
    public static final String GRANULARITY = "TRIGSQL_GRANULARITY";
    public static final String MODE = "TRIGSQL_MODE";
    public static final String SECURED = "TRIGSQL_SECURE";
    public static final String STATEMENTS = "TRIGSQL_STMTS";
    //GENERAL
    public static final String TRIGGER_NAME = GENERAL + ".TRIGGER_NAME";
    public static final String TABLE_SCHEMA = GENERAL + ".TABLE_SCHEMA_NAME";
    public static final String TABLE_NAME = GENERAL + ".TABLE_NAME";
    public static final String PROGRAM_NAME = GENERAL + ".PROGRAM_NAME";
    public static final String OBFUSCATE_CHK = GENERAL + ".OBFUSCATE_STATEMENT_CHK";
    //TIMING
    public static final String INSTEAD_OF_EVENT_LBL = TIMING + ".INSTEADOF_EVENT_LBL";
    public static final String EVENT_GRP = TIMING + ".EVENT_GRP";
    public static final String INSERT_OPTION = TIMING + ".INSERT_RADIO";
    public static final String DELETE_OPTION = TIMING + ".DELETE_RADIO";
    public static final String UPDATE_OPTION = TIMING + ".UPDATE_RADIO";
    public static final String UPDATE_OF_COLUMNS_CHK = TIMING + ".UPDATE_OF_COLUMNS_CHK";
    public static final String WHEN_BUTTON_GRP = TIMING + ".WHEN_BTNGRP";
    public static final String BEFORE_RADIO = TIMING + ".BEFORE_RADIO";
    public static final String AFTER_RADIO = TIMING + ".AFTER_RADIO";
    //COLUMNS
    public static final String COLUMNS_CHOOSER = COLUMNS + ".UPDATECOLUMNS_SLSH";
    public static final String COLUMNS_MOVE_UP_BTN = COLUMNS + ".UPDATECOLUMNS_SLSH" + ".MOVEUP_BTN";
    public static final String COLUMNS_MOVE_DOWN_BTN = COLUMNS + ".UPDATECOLUMNS_SLSH" + ".MOVEDOWN_BTN";
    /**
     * These two grid names carry no COLUMNS prefix; getNextGroup refreshes both by these names
     * after the columns chooser is given a new table column list.
     */
    public static final String TABLE_COLUMNS_GRID = "TABLE_COLUMNS_GRID.COLUMN_DEFINITION_GRID";
    public static final String UPDATE_COLUMNS_GRID = "KEY_COLUMNS_GRID.COLUMN_DEFINITION_GRID";
    //GRANULARITY
    public static final String RUN_BUTTON_GRP = GRANULARITY + ".RUN_BTNGRP";
    public static final String EACHROW_RADIO = GRANULARITY + ".EACHROW_RADIO";
    public static final String ONCE_PER_SATEMENT_RADIO = GRANULARITY + ".ONCEPERSTMT_RADIO"; 
    //MODE
    public static final String MODE_BUTTON_GRP = MODE + ".MODE_BTNGRP";
    public static final String DB2SQL_RADIO = MODE +".DB2SQL_RADIO";
    public static final String DB2ROW_RADIO = MODE + ".DB2ROW_RADIO";  
    //SECURED
    public static final String SECURED_BUTTON_GRP = SECURED + ".SECURED_BTNGRP";
    public static final String SECURED_RADIO = SECURED + ".SECURED_RADIO";
    public static final String NOT_SECURED_RADIO = SECURED + ".NOT_SECURED_RADIO";
    //STATEMENTS
    public static final String OLD_ROW_NAME = STATEMENTS + ".OLDROWCOMBO";
    public static final String NEW_ROW_NAME = STATEMENTS + ".NEWROWCOMBO";
    public static final String OLD_TABLE_NAME = STATEMENTS + ".OLDTABLECOMBO";
    public static final String NEW_TABLE_NAME = STATEMENTS + ".NEWTABLECOMBO";
    public static final String STATEMENTS_EDIT = STATEMENTS + ".SQLSTATEMENTS_EDIT";
    public static final String STATEMENTS_SHOW_SQL_BTN = STATEMENTS +  ".SHOW_SQL_BTN";
    public static final String STATEMENTS_EXAMPLES_BTN = STATEMENTS +  ".EXAMPLES_BTN";
    public static final String STATEMENTS_CHECK_SYNTAX_BTN = STATEMENTS +  ".CHKSYNTAX_BTN";
    public static final String STATEMENTS_SQL_ASSIST_BTN = STATEMENTS +  ".SQL_ASSIST_BTN";
  
    /**
     * Page indexes in wizard order. getNextGroup either returns one of them or, after a break,
     * returns the current index plus one, so WELCOME_PAGE moves to TIMING_PAGE (0 + 1) and
     * SECURED_PAGE moves to FINAL_PAGE (5 + 1) when no case returns earlier.
     */
    private static final int WELCOME_PAGE = 0;
    private static final int TIMING_PAGE = 1;
    private static final int COLUMNS_PAGE = 2;
    private static final int GRANULARITY_PAGE = 3;
    private static final int MODE_PAGE = 4;
    private static final int SECURED_PAGE = 5;
    private static final int FINAL_PAGE = 6;
  }
  
  /**
   * Element names for the external trigger wizard, which getGroupPosition treats as three pages
   * numbered 0 to 2. The EVENTS names cover the event and time pairs that save turns into separate
   * Trigger objects.
   */
  public static final class ExternalWizard
  {
    public static final String GENERAL = "TRIGEXT_GENERAL";
    public static final String EVENTS = "TRIGEXT_EVENTS";
    public static final String OPTIONS = "TRIGEXT_OPTIONS";
  
    //GENERAL
    public static final String TABLE_NAME = GENERAL + ".TABLE_NAME";
    public static final String TABLE_SCHEMA = GENERAL + ".TABLE_SCHEMA_NAME";
    public static final String PROGRAM_NAME = GENERAL + ".PGM_NAME";
    public static final String PROGRAM_SCHEMA = GENERAL + ".PGM_SCHEMA_NAME";
    //OPTIONS
    public static final String UNKNOWN_OPTION = OPTIONS + ".UNKNOWN_RADIO";
    public static final String USE_SYSVALUE = OPTIONS + ".USESYSVAL_RADIO";
    public static final String THREADSAFE_GRP = OPTIONS + ".THREADSAFE_GRP";
    public static final String THREADSAFE_YES = OPTIONS + ".YES_RADIO";
    public static final String MULTITHREAD_GRP = OPTIONS + ".MULTITHREAD_GRP";
    public static final String DO_NOT_RUN_RADIO = OPTIONS + ".DONOTRUN_RADIO"; 
    public static final String SEND_DIAGNOSTIC_RADIO = OPTIONS + ".SENDDIAG_RADIO"; 
    //EVENTS
    public static final String SHOW_SQL_BTN = EVENTS + ".SHOW_SQL_BTN";
    public static final String UPDATE_BEFORE_WHEN_UPDATE_GRP = EVENTS + ".UB_WHENUPDATE_GRP";
    public static final String UPDATE_BEFORE_ALWAYS_UPDATE_OPTION = EVENTS + ".UB_ALWAYSUPDATE_RADIO";
    public static final String UPDATE_AFTER_WHEN_UPDATE_GRP = EVENTS + ".UA_WHENUPDATE_GRP";
    public static final String UPDATE_AFTER_ALWAYS_UPDATE_OPTION = EVENTS + ".UA_ALWAYSUPDATE_RADIO";
    public static final String READ_AFTER_CHK = EVENTS +".READAFTER_CHK";
    public static final String READ_AFTER_TRIGGER_NAME = EVENTS +".RA_TRIGNAME_COMBO";
    public static final String INSERT_BEFORE_TRIGGER_SCHEMA = EVENTS + ".IB_SCHEMANAME_COMBO";
    public static final String INSERT_AFTER_TRIGGER_SCHEMA = EVENTS + ".IA_SCHEMANAME_COMBO";
    public static final String UPDATE_BEFORE_TRIGGER_SCHEMA = EVENTS + ".UB_SCHEMANAME_COMBO";
    public static final String UPDATE_AFTER_TRIGGER_SCHEMA = EVENTS + ".UA_SCHEMANAME_COMBO";
    public static final String DELETE_BEFORE_TRIGGER_SCHEMA = EVENTS + ".DB_SCHEMANAME_COMBO";
    public static final String DELETE_AFTER_TRIGGER_SCHEMA = EVENTS + ".DA_SCHEMANAME_COMBO";
    public static final String READ_AFTER_TRIGGER_SCHEMA = EVENTS +".RA_SCHEMANAME_COMBO";
  }
  
  /**
   * Panel definition names; show stores the chosen one in m_dialogName, and load, save,
   * getGroupPosition and getNextGroup compare it with the two wizard names to decide which logic
   * applies.
   */
  private static final String SQL_WIZARD_DIALOG = "DBF_TrigSQL_Wizard";
  private static final String SQL_DEFINITION_DIALOG = "DBF_TrigSQL_Props_Main";
  private static final String EXTERNAL_WIZARD_DIALOG = "DBF_TrigExt_Wizard";
  private static final String EXTERNAL_DEFINITION_DIALOG = "DBF_TrigExt_Props";
  
  
  /**
   * Null until show picks a panel; load, save and the page methods branch on it.
   */
  private String m_dialogName = null;
  /**
   * Task manager of the caller. It becomes the parent of the new task manager when the dialog is
   * modal, shows error messages raised before m_utm exists, and is passed to refreshParent after a
   * successful commit.
   */
  private UserTaskManager m_utmOfInvoker = null;
  /**
   * True for both create constructors; the Trigger constructor clears it, which switches show,
   * initializeControls, actionPerformed and createScript to the properties path.
   */
  private boolean m_bCreateMode = true;
  /**
   * In properties mode show overwrites this with the kind reported by the retrieved trigger.
   */
  private boolean m_bSQLtrigger = false;
  private boolean m_bModal = false;
  /**
   * Created on the first Examples click and reused afterwards; cleanUp closes it when the dialog
   * ends.
   */
  protected ExamplesDialog m_examples = null;
  /**
   * Schema the wizard starts in; load inserts it at the front of the schema list when the list
   * does not already hold it.
   */
  private Schema m_suppliedSchema = null;
  /**
   * Table or view the wizard was opened from. taskCompleted replaces or clears it as the user
   * picks other tables, and initializeControls makes the SQL wizard's table fields read-only when
   * it starts as a Table or View.
   */
  private DbObject m_suppliedObject = null;
  /**
   * In create mode the new trigger that save fills and createScript turns into statements; in
   * properties mode the clone made by the Trigger constructor.
   */
  private Trigger m_trigger = null;
  private Schema m_schema = null;
  /**
   * Data bean for the properties panel's selected-columns grid; only the SQL properties path
   * creates it.
   */
  private ColumnGridBean m_columnGrid = null;
  /**
   * One slot for each of the seven event and time pairs the external wizard offers. save fills
   * slots from the front in a fixed order and nulls the rest, and createScript stops at the first
   * null, so the filled slots form a prefix of the array.
   */
  private Trigger[] m_triggerArray = null;

	/**
	 * Baseline read when show opens an existing trigger; createScript compares the panel values
	 * with these so that only changed attributes produce statements.
	 */
	private String m_originalText = null;
	private boolean m_originalEnable = false;
	private boolean m_originalSecure = false;
	
	/**
	 * Localized "not specified" text, set in load. The four correlation and transition setters
	 * treat input equal to it, ignoring case and surrounding blanks, or empty input, as no name.
	 */
	private String m_sNotSpecified = null;
    /**
     * When true, leaving the welcome page rewrites the statements text with a template. It starts
     * true, is cleared once the template is written, and is set again when the user switches from
     * a table to a view while the text still starts with " WHEN".
     */
    private boolean m_bNeedToInitStatement = true;
    /**
     * Event group caption as loaded; getNextGroup blanks the caption for views and restores it
     * from here for tables.
     */
    private String m_originalTrigEventCaption = null;
    
    /**
     * Object chosen when the welcome page was last left; getNextGroup compares it with the new
     * choice to detect a switch from a table to a view, and save uses it to force INSTEAD timing
     * for views.
     */
    private DbObject m_selectedObject = null;
    /**
     * Built on the first visit that needs the columns page.
     */
    private KeyColumnsChooser m_columnsChooser = null;
    /**
     * Table whose columns the chooser currently lists; compared by reference, so the column lists
     * are reloaded only when a different table object is selected.
     */
    private Table m_Table_Whose_Cols_Are_Showing = null;
    private SQLIdentifier m_triggerName = null;
    private SQLIdentifier m_triggerSchema = null;
    private SystemIdentifier m_programName = null;
	private SQLIdentifier m_tableName = null;
	private SQLIdentifier m_tableSchema = null;
	/**
	 * Each holder keeps either the placeholder m_sNotSpecified or a parsed name, and save passes a
	 * name on only when no placeholder is held. load creates them, so their setters and getters
	 * depend on load having run.
	 */
	private IdentifierOrSpecialValue m_oldRowCorrelationName = null;
	private IdentifierOrSpecialValue m_newRowCorrelationName = null;
	private IdentifierOrSpecialValue m_oldTransitionTableName = null;
	private IdentifierOrSpecialValue m_newTransitionTableName = null;
	
	private boolean m_bObfuscateStatement = false;
  /**
   * load sets the initial event selection here; save and getNextGroup read the live selection
   * through m_utm.getSelectedElementNames instead.
   */
  private String[] m_sEventGrpSelection = null;
  
  /**
   * Update-of-columns checkbox. Together with an UPDATE event it sends the wizard through the
   * columns page, and save then stores the chosen columns on the trigger.
   */
  private boolean m_bUpdateColumns = false;
  
  
  private String[] m_sWhenGrpSelection = null;
  private ValueDescriptor[] m_vdTrigSchema = null;
  private ValueDescriptor[] m_vdProgramName = null;
  private String m_sText = null;
  private ValueDescriptor[] m_vdTableName = null;
  private ValueDescriptor[] m_vdTableSchema = null;
  private String[] m_sRunGrpSelection = null;
  private ValueDescriptor[] m_vdOldRowCombo = null;
  private ValueDescriptor[] m_vdNewRowCombo = null;
  private ValueDescriptor[] m_vdOldTable2Combo = null;
  private ValueDescriptor[] m_vdNewTable2Combo = null;
  private String m_sStatementsEdit = null;
  private String[] m_sModeGrpSelection = null;
  private String[] m_sSecuredGrpSelection = null;
  /**
   * Trigger name and schema per external event, read by save: IB insert before, IA insert after,
   * UB update before, UA update after, DB delete before, DA delete after, RA read after. load
   * starts every name as one shared generated identifier and every schema as the supplied schema's
   * name.
   */
  private SQLIdentifier m_IB_TrigSchema = null;
  private SQLIdentifier m_IB_TrigName = null;
  private SQLIdentifier m_IA_TrigSchema = null;
  private SQLIdentifier m_IA_TrigName = null;
  private SQLIdentifier m_UB_TrigSchema = null;
  private SQLIdentifier m_UB_TrigName = null;
  private SQLIdentifier m_UA_TrigSchema = null;
  private SQLIdentifier m_UA_TrigName = null;
  private SQLIdentifier m_DB_TrigSchema = null;
  private SQLIdentifier m_DB_TrigName = null;
  private SQLIdentifier m_DA_TrigSchema = null;
  private SQLIdentifier m_DA_TrigName = null;
  private SQLIdentifier m_RA_TrigName = null;
  private SQLIdentifier m_RA_TrigSchema = null;
  private SQLIdentifier m_programSchema = null;
  private boolean m_bRepeatedChgsChk = false;
  /**
   * These arrays start empty rather than null, so their getters return empty arrays, not null,
   * before load assigns them.
   */
  private String[] m_sThreadSafeGrpSelection = new String[0];
  private String[] m_sMultiThreadGrpSelection = new String[0];
  private boolean m_bInsertBeforeChk = false;
  private ValueDescriptor[] m_vdIB_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdIB_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bInsertAfterChk = false;
  private ValueDescriptor[] m_vdIA_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdIA_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bUpdateBeforeChk = false;
  private ValueDescriptor[] m_vdUB_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdUB_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bUpdateAfterChk = false;
  private ValueDescriptor[] m_vdUA_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdUA_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bDeleteBeforeChk = false;
  private ValueDescriptor[] m_vdDB_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdDB_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bDeleteAfterChk = false;
  private ValueDescriptor[] m_vdDA_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdDA_TrigSchemaCombo = new ValueDescriptor[0];
  private boolean m_bReadAfterChk = false;
  private ValueDescriptor[] m_vdRA_TrigNameCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdRA_TrigSchemaCombo = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdPgmName = new ValueDescriptor[0];
  private ValueDescriptor[] m_vdSchema = new ValueDescriptor[0];
  private String[] m_sUB_AlwaysUpdate_RadioSelection = new String[0];
  private String[] m_sUA_AlwaysUpdate_RadioSelection = new String[0];

    /**
     * Create-mode constructor. A Schema argument becomes both the supplied and the working schema;
     * any other object is taken as the trigger's table or view, and a Schema is built from its SQL
     * and system schema names. object must not be null, because the else branch calls its
     * getSchema.
     */
    public TriggerDefinition(DBEnvironment env,
                             UserTaskManager utmOfInvoker,
                             boolean bModal,
                             boolean bSQLTrigger,
                             DbObject object)
    {
    	m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_bModal = bModal;
        m_bSQLtrigger = bSQLTrigger;
        if(object instanceof Schema)
        {
        	m_suppliedSchema = (Schema)object;
        	m_suppliedObject = null;
        	m_schema = m_suppliedSchema;
        }
        else
        {
            m_suppliedObject = object;
            Schema theSchema = DbObjectFactory.createSchema(object.getSchema(),object.getSystemSchema());
			if(!m_env.isSysbase())
			{
    			// Skipped when m_env.isSysbase() is true; any failure is ignored, leaving the
    			// schema with only the names it was built from.
    			try { theSchema.retrieveData(m_env); } catch(Exception e){}
			}
            m_suppliedSchema = theSchema;
            m_schema = theSchema;
        }
    }

    /**
     * Properties-mode constructor for an existing trigger. It works on a clone marked EXISTING,
     * and m_schema and m_suppliedSchema stay null in this mode.
     */
    public TriggerDefinition(DBEnvironment env,
                             UserTaskManager utmOfInvoker,
                             boolean bModal,
                             Trigger trigger)
    {
    	m_env = env;
        m_utmOfInvoker = utmOfInvoker;
        m_bModal = bModal;
        m_trigger = (Trigger)trigger.clone();
        m_trigger.setState(DbObject.State.EXISTING);
        m_bCreateMode = false;
        m_bSQLtrigger = trigger.isSQLTrigger();
    }

    /**
     * Show/present this definition dialog.
     */
    public void show()
    {
    	// Any exception while building or opening the dialog ends in the catch below, which
    	// reports it through the invoker's task manager, or through AcsMsgUtil when there is no
    	// invoker.
    	try
    	{
	        AuimlDataBean[] dataObjects = null;
	        Object icon = null;
	        Properties mriProps = null;
	        String panelTitle;
	        if (m_bCreateMode)
	        {
	            // The new trigger has no name yet and lives in the working schema; save later sets
	            // the name from the wizard field.
	            m_trigger = DbObjectFactory.createTrigger(null, 
	                                                      (m_schema == null) ? null : m_schema.getName(),
	                                                      (m_schema == null) ? null : m_schema.getSystemName());
				m_trigger.setIsSQLTrigger(m_bSQLtrigger);
	            if (m_suppliedObject != null)
	    		{
					m_trigger.setTableName(m_suppliedObject.getName());
					m_trigger.setTableSchema(m_suppliedObject.getSchema());
					// A view with check option C or Y cannot get a trigger here: the message is
					// shown and show returns before any dialog opens. The option is read from the
					// server first when the view has not loaded it.
					if (m_suppliedObject instanceof View)
					{
					    String chkOption = ((View)m_suppliedObject).getCheckOption();
					    if (chkOption == null)
					    {
					        ((View)m_suppliedObject).retrieveData(m_env);
					        chkOption = ((View)m_suppliedObject).getCheckOption();
					    }
					    if(chkOption.equalsIgnoreCase("C") || chkOption.equalsIgnoreCase("Y")) {
							new AuimlTaskMessage(Utils.mri("TRIGGER_VIEW_HAS_CHKOPTION"), 2,
								null, 0, m_env, m_utmOfInvoker).display();
							return;	
						}
					}
				}
	            // Both wizards use this object as their only data bean and are marked CREATE; the
	            // external wizard also gets the seven-slot trigger array that save fills.
	            if (m_bSQLtrigger)
	            {
	                m_dialogName = SQL_WIZARD_DIALOG;
					m_trigger.setState(DbObject.State.CREATE);
	                panelTitle =
	                    MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SQL_TRIGGER"),
	                                         m_env.getSystemAndDBForPanelTitle());
	                dataObjects = new AuimlDataBean[]{this};
	            }
	            else
	            {
	                m_dialogName = EXTERNAL_WIZARD_DIALOG;
					m_trigger.setState(DbObject.State.CREATE);
	                panelTitle =
	                    MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_EXTERNAL_TRIGGER"),
	                                         m_env.getSystemAndDBForPanelTitle());
	                m_triggerArray = new Trigger[ 7 ];
	                dataObjects = new AuimlDataBean[]{this};
	            }
	        }
	        else
	        {
	            // Properties mode refreshes the trigger from the server and keeps its text,
	            // enabled and secured values as the baseline createScript compares against.
	            m_trigger.retrieveData(m_env);
	            m_bSQLtrigger = m_trigger.isSQLTrigger();
				m_originalText = m_trigger.getText();
				m_originalEnable = m_trigger.isEnabled();
				m_originalSecure = m_trigger.isSecure();
	            if (m_bSQLtrigger)
	            {
	                m_dialogName = SQL_DEFINITION_DIALOG;
	                // SQL properties use a column grid bean for the selected update columns;
	                // external properties have no data bean, so dataObjects stays null and
	                // initializeDataBeans is skipped below.
	                m_columnGrid = new ColumnGridBean(m_env);
	                dataObjects = new AuimlDataBean[]{m_columnGrid};
	            }
	            else
	            {
	                m_dialogName = EXTERNAL_DEFINITION_DIALOG;
	            }
	            panelTitle =
	                MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),
	                                     m_trigger.getQualifiedDisplayName(m_env),
	                                     m_env.getSystemAndDBForPanelTitle());
	        }
	        // A modal dialog is parented to the invoker's task manager; a modeless one is created
	        // without a parent.
	        if (m_bModal)
	            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", mriProps,
	                                        m_dialogName, dataObjects, null, m_utmOfInvoker,
	                                        getClass().getClassLoader()); 
	        else
	            m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", mriProps, 
					m_dialogName, dataObjects, null, null,
	                getClass().getClassLoader());
	       m_utm.setCaptionText(m_dialogName, panelTitle);
		   setPanelIcon(null);                                       
	        // Both wizards take this object as state machine, so page flow comes from
	        // getGroupPosition and getNextGroup; properties panels register none.
	        if (m_bCreateMode)                           
	        {
	          if(m_bSQLtrigger)
	          {
		        m_utm.setStateMachine(this);
                // load matches this by leaving the event selection empty at this level, and save
                // turns more than one selected event into a MULTI event.
                if (m_env.atVRMOrHigher(V7R1M0))
                {
                  // allow more than one event to be selected
                  m_utm.setAttribute(SqlWizard.EVENT_GRP, 16, "MULTIPLE");
                }
	          }
	          else
	          {   
	        	m_utm.setStateMachine(this);
	          }
	        }
	            
	        // Each bean gets the new task manager and environment before initializeDataBeans,
	        // since this bean's load reads m_utm and m_env.
	        if (dataObjects != null)
	        {
	            for (AuimlDataBean dataObject : dataObjects) {
	                dataObject.setUTM(m_utm);
	                dataObject.setEnvironment(m_env);
	            }
	            m_utm.initializeDataBeans();
	        }
	        // Controls are adjusted after the beans are initialized and before invoke opens the
	        // panel.
	        initializeControls();
	        m_utm.invoke(null);
    	}
    	catch(Exception e)
    	{
    		if (m_utmOfInvoker == null) {
    			AcsMsgUtil.msg(null, e);
    		} else {
	    		new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
    		}
    	}
    }

    private void initializeControls()
    {
    	// Create mode only changes visibility, read-only state and listeners; the field values
    	// themselves come from load.
    	if (m_bCreateMode)
        {
            String prefix = null;
            if(m_bSQLtrigger){
	            prefix = SqlWizard.GENERAL;
	            // Disable input fields when trigger table is set. (eg. from context of View or Table)
	            if (m_suppliedObject instanceof Table || m_suppliedObject instanceof View)
	    		{
					m_utm.setReadOnly(SqlWizard.TABLE_NAME,true);
					m_utm.setReadOnly(SqlWizard.TABLE_SCHEMA,true);
				 }
				else {
	    			m_utm.setNotifyComplete(SqlWizard.TABLE_NAME, true);
	    			m_utm.addTaskNotifyCompleteListener(this, SqlWizard.TABLE_NAME);
	    			m_utm.setNotifyComplete(SqlWizard.TABLE_SCHEMA, true);
	    			m_utm.addTaskNotifyCompleteListener(this, SqlWizard.TABLE_SCHEMA);
				}
				m_utm.setShown( SqlWizard.PROGRAM_NAME, m_env.atVRMOrHigher(V7R1M0) );           
			    m_utm.setShown( SqlWizard.OBFUSCATE_CHK, m_env.atVRMOrHigher(V7R2M0) );
	            m_utm.setShown("TRIGSQL_STMTS.SQL_ASSIST_BTN", false);
	        }
	        else{
	            prefix =  ExternalWizard.GENERAL;
	            m_utm.setNotifyComplete(ExternalWizard.TABLE_NAME, true);
	            m_utm.addTaskNotifyCompleteListener(this, ExternalWizard.TABLE_NAME);
	            m_utm.setNotifyComplete(ExternalWizard.TABLE_SCHEMA, true);
	            m_utm.addTaskNotifyCompleteListener(this, ExternalWizard.TABLE_SCHEMA);
	            m_utm.setNotifyComplete(ExternalWizard.PROGRAM_SCHEMA, true);
	            m_utm.addTaskNotifyCompleteListener(this, ExternalWizard.PROGRAM_SCHEMA);
	            // Read-after options appear only for a supplied object whose type is not "MQ";
	            // taskCompleted repeats this test whenever the user picks another table.
	            boolean bShowReadAfter = false;
	            if (m_suppliedObject == null)
	            {
	                bShowReadAfter = false;
	            }
	            else
	            {
	                bShowReadAfter = !m_suppliedObject.getType().equals("MQ");
	            }
	            m_utm.setShown(ExternalWizard.READ_AFTER_CHK, bShowReadAfter); 
	            m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_NAME, bShowReadAfter); 
	            m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_SCHEMA, bShowReadAfter); 
	        }
        // hide the text field if we are not at V6R1 or higher
        if (!m_env.atVRMOrHigher(V6R1M0)) { m_utm.setShown(prefix + ".TRIGGER_TEXT", false); }
        }  
    	else
        {
            // Properties mode: SQL panel elements carry the "SQLPROPS_GENERAL." prefix and
            // external panel elements none, so one prefix variable serves both panels.
            String prefix ="";
            try
	    		{
                if(m_bSQLtrigger)
                    prefix = "SQLPROPS_GENERAL.";
                m_utm.setShown(prefix +"TRIGGER_TEXT", m_env.atVRMOrHigher(V6R1M0));
                m_utm.setShown(prefix +"SECURED_CHK", m_env.atVRMOrHigher(V7R2M0));
                m_utm.setValue(prefix +"TABLENAME_LBL",
					m_trigger.getTableName().toDisplay());
                m_utm.setValue(prefix +"TABLESCHEMA_LBL",
					m_trigger.getTableSchema().toDisplay());
                m_utm.setValue(prefix +"PGMNAME_LBL",
					m_trigger.getProgramName().toDisplay());
                m_utm.setValue(prefix +"PGMSCHEMA_LBL",
					m_trigger.getProgramSchemaName().toDisplay());
                m_utm.setValue(prefix +"TRIGGER_TEXT",
					m_trigger.getText());
                m_utm.setValue(prefix +"ENABLED_CHK",
					(m_trigger.isEnabled()) ? TRUE_STR : FALSE_STR);
                m_utm.setValue(prefix +"SECURED_CHK",
					(m_trigger.isSecure()) ? TRUE_STR : FALSE_STR);
                m_utm.setValue(prefix
                    + "EVENT_LBL",
					m_trigger.getDisplayTriggerEvent(m_env)); 
                m_utm.setValue(prefix
                    + "WHENTORUN_LBL",
					m_trigger.getDisplayTriggerTime(m_env));
                m_utm.setValue(prefix
                    + "OPERATIVE_LBL",
					m_trigger.getDisplayOperative(m_env));
                m_utm.setValue(prefix
                    + "CREATED_LBL",
					m_trigger.getDisplayDateCreated(m_env));
				// The enabled checkbox of an INSTEAD trigger is disabled, so its enabled state
				// cannot be changed from this panel.
				if (m_trigger.getTriggerTime().equals("INSTEAD"))
				{
					m_utm.setEnabled( prefix +"ENABLED_CHK", false);
				}
						
                if(m_bSQLtrigger)     
		{
				m_utm.setShown("SQLPROPS_GENERAL.DEFINER_LBL", 
                               m_env.atVRMOrHigher(V6R1M0));
                m_utm.setValue("SQLPROPS_GENERAL.DEFINER_LBL",
                                   m_trigger.getDefiner());
				m_utm.setValue("SQLPROPS_GENERAL.SQL_PATH",
					m_trigger.getSQLPath());
				m_utm.setValue("SQLPROPS_GENERAL.HOWOFTEN_LBL",
					m_trigger.getDisplayTriggerOrientation(m_env));
				m_utm.setValue("SQLPROPS_GENERAL.MODE_LBL",
					m_trigger.getMode());
                /* get and set the information of selected columns */
				 /* Only show this information if the trigger is triggered by UPDATE. */
				if (m_trigger.isUpdateEvent())
                {
                  // Each row of SYSTRIGUPD for this trigger names one column the UPDATE event is
                  // limited to; the names are turned into SQL literals by toSqlLiteralData for
                  // their catalog columns, and m_env.getSeparator() joins QSYS2 and the catalog
                  // name.
                  StringBuilder querySelect = new StringBuilder(250);    
                  querySelect.append("SELECT TABCOLUMN FROM QSYS2" + m_env.getSeparator() + "SYSTRIGUPD WHERE ");
                  querySelect.append("TRIGNAME = " + m_trigger.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGUPD.TRIGGER_NAME) +" ");
                  querySelect.append("AND TRIGSCHEMA = " + m_trigger.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGUPD.TRIGGER_SCHEMA) + " ");
                  Statement selectStatement = null;
                  try
                  {
                    ArrayList<SQLIdentifier> colList = new ArrayList<SQLIdentifier>();
                    AcsLogUtil.logFine("Trigger Update Column query: " + querySelect.toString());
                    selectStatement = m_env.getConnection().createStatement();
                    ResultSet rs = selectStatement.executeQuery(querySelect.toString()); 
                    while(rs.next())
                    {
                      colList.add(NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTRIGUPD.TRIGGERED_UPDATE_COLUMNS));
                    }
                    // With at least one column, the first occurrence of the localized UPDATE text
                    // in the event label is replaced by the update-of-selected-columns text, and
                    // the grid lists those table columns whose names appear in the catalog result;
                    // with none the grid stays hidden.
                    if(colList.size() > 0)
                    {
                      String eventUpdate = m_trigger.getDisplayTriggerEvent(m_env).replaceFirst(Utils.mri("UPDATE"), Utils.mri("UPDATE_OF_SELECTED_COLUMNS"));
                      m_utm.setValue(prefix + "EVENT_LBL",eventUpdate);
                      Table table = DbObjectFactory.createTable(m_trigger.getTableName(), m_trigger.getTableSchema());
                      table.retrieveData(m_env);
                      DbObjectList dbList = table.getColumnList(m_env);
                      // Walks backward so that removing an entry does not shift entries not yet
                      // checked; in a list of three, removing index 1 leaves index 0 still to
                      // visit unchanged.
                      for (int idx = dbList.size()-1; idx >= 0; idx--)
                      {
                        if (colList.contains(dbList.get(idx).getName()) == false)
                        {
                          dbList.remove(idx);
                        }
                      }
                      m_columnGrid.setColumnList(dbList);
                      m_utm.setShown("SQLPROPS_GENERAL.SELECTED_COLUMNS", true);
                      m_utm.setShown("SQLPROPS_GENERAL.SELECTED_COLUMNS_LABEL", true);
                      m_utm.refreshElement("SQLPROPS_GENERAL.SELECTED_COLUMNS");
                    }
                    else
                    {
                      m_utm.setShown("SQLPROPS_GENERAL.SELECTED_COLUMNS", false);
                    }
                  }
                  catch(SQLException sqle)
                  {
                    // A failed catalog query is only logged; the panel still opens without the
                    // column grid data.
                    Utils.logException("Failed trying to get SQL trigger columns", sqle);
                  }
                  finally
                  {
                    Utils.closeStmt(selectStatement);
                  }
                } 

				// retrieve correlation names and triggered SQL statements
				String theNotSpecified = Utils.mri("NOT_SPECIFIED");
				m_utm.setValue("SQLSTMTS.OLDROW_LBL",
				    (m_trigger.getOldRowCorrelationName() == null ? theNotSpecified : m_trigger.getOldRowCorrelationName().toDisplay()));
				m_utm.setValue("SQLSTMTS.NEWROW_LBL",
				    (m_trigger.getNewRowCorrelationName() == null ? theNotSpecified : m_trigger.getNewRowCorrelationName().toDisplay()));
				m_utm.setValue("SQLSTMTS.OLDTABLE_LBL",
				    (m_trigger.getOldTransitionTableName() == null ? theNotSpecified : m_trigger.getOldTransitionTableName().toDisplay()));
				m_utm.setValue("SQLSTMTS.NEWTABLE_LBL",
				    (m_trigger.getNewTransitionTableName() == null ? theNotSpecified : m_trigger.getNewTransitionTableName().toDisplay()));

				//get the trigger statements
				StringBuilder querySelect = new StringBuilder(250);    
				// Reads the trigger's condition and body from SYSTRIGGER; only the first row is
				// used.
				querySelect.append("SELECT CONDITION, TEXT FROM QSYS2" + m_env.getSeparator() + "SYSTRIGGER ");
				querySelect.append("WHERE TRIGNAME = " + m_trigger.getName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME) + " ");
				querySelect.append(" AND TRIGSCHEMA = " + m_trigger.getSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_SCHEMA) + " ");
				Statement selectStatement = null;
				try
				{
					AcsLogUtil.logFine("Trigger condition query: " + querySelect.toString());
                    selectStatement = m_env.getConnection().createStatement();
                    ResultSet rs = selectStatement.executeQuery(querySelect.toString());
					if(rs.next())
					{
						StringBuilder sqlStmtText = new StringBuilder(250);
						String triggerCondition = rs.getString(1);
						// A condition is shown in front of the body on its own line ending in
						// CRLF, so condition "N.X > 0" and body "BEGIN ... END" display as "WHEN
						// N.X > 0" followed by the body on the next line; a null condition shows
						// the body alone.
						if(triggerCondition != null)
							sqlStmtText.append("WHEN " + triggerCondition + "\r\n");
						sqlStmtText.append(rs.getString(2));
						m_utm.setValue("SQLSTMTS.SQLSTMTS_TEXT", sqlStmtText.toString());                            
					}
				}
                catch(SQLException sqle)
                {
                  Utils.logException("Failed trying to get SQL statement body", sqle);
                }
                finally
                {
                  Utils.closeStmt(selectStatement);
                }
				// register for value changes
				m_utm.addTaskNotifyCompleteListener(this, "SQLPROPS_GENERAL" + ".TRIGGER_TEXT" );
				m_utm.addTaskNotifyCompleteListener(this, "SQLPROPS_GENERAL" + ".ENABLED_CHK" );
				m_utm.addTaskNotifyCompleteListener(this, "SQLPROPS_GENERAL" + ".SECURED_CHK" );
	        }
          // External Trigger case...
				
		  else  
          {
                m_utm.setValue( "PGMNAME_LBL",
                    m_trigger.getProgramName().toDisplay());
                m_utm.setValue( "PGMSCHEMA_LBL",
                    m_trigger.getProgramSchemaName().toDisplay());
                m_utm.setValue( "ALLOWRPTCHG_LBL",
                    m_trigger.getDisplayRepeatedChgs(m_env));
                m_utm.setValue( "THREADSAFE_LBL",
                    m_trigger.getDisplayThreadSafe(m_env));
                m_utm.setValue( "MULTI_ACTION_LBL",
                    m_trigger.getDisplayMultiThreadAction(m_env));
				
				// system-protected triggers can't be changed
				if (m_trigger.isSystemProtected())
				{
					// Uses the same prefix variable, which is empty on the external panel.
					m_utm.setShown( prefix +"SHOW_SQL_BTN", false);
					m_utm.setEnabled( prefix +"ENABLED_CHK", false);
					m_utm.setEnabled( prefix +"SECURED_CHK", false);
					m_utm.setReadOnly( prefix +"TRIGGER_TEXT", true);
				}
                    
				// The definer label is shown only at V6R1M0 or higher, as on the SQL properties
				// panel.
				m_utm.setShown("DEFINER_LBL", m_env.atVRMOrHigher(V6R1M0));
                m_utm.setValue("DEFINER_LBL",
                                   m_trigger.getDefiner());
				
				// register for value changes
				m_utm.addTaskNotifyCompleteListener(this, "TRIGGER_TEXT" );
				m_utm.addTaskNotifyCompleteListener(this, "ENABLED_CHK" );
				m_utm.addTaskNotifyCompleteListener(this, "SECURED_CHK" );
	        }
            
            // Hidden on both properties panels.
            m_utm.setShown("Button3", false);
        } catch (Exception e) {
            // A failure while filling the properties controls is only logged; the listeners below
            // are still registered and the dialog still opens.
            Utils.logException("DBF_TrigDefinition.initializeControls", e);
        }
    }
        // register for actions
        m_utm.addTaskActionListener(this);
        // Registered in both modes, after the controls are set.
        m_utm.addCancelListener(this);
        m_utm.addCommitListener(this);
    }

    
    /**
     * A null path selects switch16.gif; any other path is taken relative to mrm_resources/icons/.
     */
    private void setPanelIcon(String path)
    {

      m_utm.setCaptionImageSrc(m_dialogName, "mrm_resources/icons/" + ((path == null) ? "switch16.gif" : path));
    }

    /**
     * action events
     */
    public void actionPerformed(TaskActionEvent e)
    {
        String value = e.getActionCommand();
		// In properties mode the label text is checked against the 50 limit before commit or Show
		// SQL; a rejected text is reported and the thrown IllegalUserDataException stops the
		// action.
		if (!m_bCreateMode)
        {
        	if (value.equals( "COMPLETE" ) || value.equals( "SHOW_SQL_BTN" ))
            {
            	try {
            		String propertiesText = m_utm.getValue(
            				(m_bSQLtrigger ? "SQLPROPS_GENERAL." : "" ) + "TRIGGER_TEXT" );
            		Utils.validateTextOrComment(propertiesText, 50, m_env);
            	}
            	catch (Exception ee) {
        			(new AuimlTaskMessage(Trigger.massageException(ee, m_env),
        			    1, null, 0, m_env, m_utm)).display();
            		throw new IllegalUserDataException();
            	}
            }
        }
        if ( value.equals( "COMPLETE" ) )
        {
            // createScript(true) may already run statements: for external triggers with generated
            // names it executes each CREATE to learn the name. The remaining operations run here
            // in one execute call.
            Script script = createScript(true);
            // A null or empty script, as when nothing changed in properties mode, skips execution
            // and the parent refresh, though cleanUp still runs.
            if( script != null && script.size() > 0 )
            {
				try { 
					script.execute(true); 
				} catch (Exception ee) {
					(new AuimlTaskMessage(Trigger.massageException(ee, m_env),
					    1, null, 2, m_env, m_utm)).display();
					// The failure is reported with the massaged exception and the throw keeps the
					// commit from completing.
					throw new IllegalUserDataException();
				}
                String message = null;

				if (m_bCreateMode)
				{
					// SQL creation names the single new trigger; external creation can make
					// several triggers, so a general message is used.
					message = (m_bSQLtrigger)
						? MessageFormat.format(Utils.mri("OBJECT_CREATED"), 
							m_trigger.getQualifiedDisplayName(m_env))
						: Utils.mri("EXTERNAL_TRIGGERS_CREATED");
				}
				else
				{
					message = MessageFormat.format(Utils.mri("OBJECT_CHANGED") ,				
                        m_trigger.getQualifiedDisplayName(m_env));
				}
				refreshParent(m_utmOfInvoker, message);
            }
            cleanUp();
        }
        else if( value.equals( "CANCEL" ) )
        {
            // Drops the references to the unsaved triggers before cleanUp.
            if( m_trigger == null ) // external trigger
            {
                for( int i = 0; i < m_triggerArray.length; i++ )
                    m_triggerArray[ i ] = null;            
            }
            else
            {
                m_trigger = null;      
            }
            cleanUp();
        }
        else if ( value.equals(   "TRIGSQL_STMTS.SHOW_SQL_BTN" )  ||
                  value.equals(   "TRIGEXT_EVENTS.SHOW_SQL_BTN" ) ||
                  value.equals(   "SHOW_SQL_BTN" ) /* existing trigger */)
        {
            try
            {
                // Show SQL first pushes every field into the beans and runs each bean's save, so
                // the script reflects the current panel. createScript(false) executes nothing and
                // marks generated names with placeholder text.
                m_utm.storeAllElements();
                Script script;
                Object[] dataObjects = m_utm.getDataObjects();
                for (Object dataObject : dataObjects) {
                    AuimlDataBean bean = (AuimlDataBean) dataObject;
                    bean.save();
                }
                script = createScript(false);
                // A null script, or show returning false, produces the "no SQL statement" message.
                if (script == null || !script.show(getSwingContainer())) {
                     new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
                }
            }
            catch (IllegalUserDataException ee) {
                // Validation errors go back to the framework unchanged; any other failure is shown
                // as a message.
                throw ee;
            }
            catch (Exception ee) {
                (new AuimlTaskMessage(ee.getMessage(),
                    m_env, m_utm)).display();
            }
        }
        else if ( value.equals( SqlWizard.STATEMENTS_SQL_ASSIST_BTN ) )
        {
            // no action
        }
        else if ( value.equals( SqlWizard.STATEMENTS_CHECK_SYNTAX_BTN ) )
        {
            try {
                // Only the statements container is stored before save. The first script operation
                // is prepared, not run, and success is reported when prepareStatement raises
                // nothing.
                m_utm.storeContainer(SqlWizard.STATEMENTS);
                save();
                Script script = createScript(false);
                if (script != null && script.size() > 0) {
                	ScriptOperation sop = script.get(0);
                	m_env.getConnection().prepareStatement(sop.getStatement());
                }
        		new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"),
        				2, 0, m_env, m_utm).display();
            }
            catch (IllegalUserDataException ee) {
                throw ee;
                }
            catch (Exception ee) {
        		new AuimlTaskMessage(ee, m_env, m_utm).display();
            }
      
        }
        else if ( value.equals( SqlWizard.STATEMENTS_EXAMPLES_BTN ) )
        {
            
          // Stores the editor first so getStatementsEdit returns what the user typed before the
          // example is appended.
          m_utm.storeElement(SqlWizard.STATEMENTS_EDIT);
          
          Component c = getSwingContainer();
          // Created once, with the window holding this panel as parent.
          if (m_examples == null)    
            m_examples = new ExamplesDialog(AcsGuiUtils.getParentWindow(c));
          
          // Runs on the Swing event thread. show is given the server release level from the system
          // configuration; a failure to obtain it is only logged and the dialog result is still
          // read.
          AcsGuiUtils.runOnEDT(new Runnable()
          {
            @Override
            public void run()
            {                
              try
              {
                m_examples.show(m_env.getSystemConfig().getVRM(c, true));
              }
              catch (AcsCannotComputeException e1)
              {
                AcsLogUtil.logFine(e1);
              }
              
              String resultingExampleText = m_examples.getResultingExampleText();
              // A chosen example is appended on its own line: current text "A" and example "B"
              // give "A\r\nB\r\n", and empty current text gives "B\r\n".
              if (AcsStringUtil.isValidNonEmptyString(resultingExampleText))
              {
                StringBuilder currentText = new StringBuilder(250);
                currentText.append(getStatementsEdit());
                  
                  if (currentText.length() > 0)
                  {
                    currentText.append("\r\n");
                  }
                  
                currentText.append(resultingExampleText);
                currentText.append("\r\n");
                setStatementsEdit(currentText.toString()); 
                
                m_utm.refreshElement(SqlWizard.STATEMENTS_EDIT);
                  
              }
            }              
              
          });
          
        }                              
        else
        {
            // Other action commands are only logged.
            AcsLogUtil.logFine("DBF_TrigDefinition - unhandled action event: " + value );
        }
    }
    
    /**
     * task notify complete events
     */
    public void taskCompleted(TaskNotifyCompleteEvent e)
    {
        try
        {
            // Each branch keys on the element that fired; getUserObjectFromDescriptorList maps the
            // displayed combo value back to the Schema, Table or other object stored with it.
            String eventSource = e.getElementName();
            // External schema change: the table list is reloaded, a failure is shown and leaves an
            // empty list, the table name is cleared, and the read-after options are unchecked and
            // hidden until a table is picked.
            if ( eventSource.equals( ExternalWizard.TABLE_SCHEMA ) )
            {
                m_schema = (Schema)getUserObjectFromDescriptorList(getTableSchemaList(), 
                    e.getValue());
                DbObjectList tableList = null;
                try
				{
                    tableList = DbObjectList.getTables(m_env, null, m_schema.getSystemName());
                }
                catch (Exception ee) {
                    (new AuimlTaskMessage(ee, m_env, m_utm)).display();
                    tableList = new DbObjectList();
                }
                if (tableList.size() == 0) {
                    setTableNameList(new ValueDescriptor[0]);
                    setTableName( null );
                }
                else
                {
                    setTableNameList(dbListToValueDescriptors(tableList, true, true));
                    setTableName( null );
                    m_suppliedObject = null;
                }
				m_utm.refreshElement(ExternalWizard.TABLE_NAME);
				
				m_utm.setValue(ExternalWizard.READ_AFTER_CHK, FALSE_STR);
		        m_utm.setShown(ExternalWizard.READ_AFTER_CHK, false);
		        m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_NAME, false);
		        m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_SCHEMA, false);
            }
            else if (eventSource.equals(ExternalWizard.TABLE_NAME))
            {
                // External table change: read-after is shown only for a named object whose type is
                // not "MQ", and hiding it also unchecks it.
                m_suppliedObject = (Table)getUserObjectFromDescriptorList(getTableNameList(), 
                    e.getValue());
                boolean bShowReadAfter = false;
                
                
                if (m_suppliedObject.getName() == null)
                {
                    bShowReadAfter = false;
                }
                else
                {
                    bShowReadAfter = !m_suppliedObject.getType().equals("MQ");
                }
                if (!bShowReadAfter)
                    m_utm.setValue(ExternalWizard.READ_AFTER_CHK, FALSE_STR);
                m_utm.setShown(ExternalWizard.READ_AFTER_CHK, bShowReadAfter); 
                m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_NAME, bShowReadAfter); 
                m_utm.setShown(ExternalWizard.READ_AFTER_TRIGGER_SCHEMA, bShowReadAfter); 
                // Once a named table is chosen, a leading entry with an empty title is dropped, so
                // ["", "T1", "T2"] becomes ["T1", "T2"]. A choice without a name clears
                // m_suppliedObject instead.
                if (m_suppliedObject.getName() != null)
                {
                    if (getTableNameList()[0].getTitle().equals(""))
                    {
                        ValueDescriptor[] newVDArray = new ValueDescriptor[getTableNameList().length - 1];
                        for (int i = 0; i < newVDArray.length; ++i)
                        {
                            newVDArray[i] = getTableNameList()[i + 1];
                        }
                        setTableNameList(newVDArray);
                        m_utm.refreshElement(ExternalWizard.TABLE_NAME);
                    }
                }
                else 
                    m_suppliedObject = null;
                    
                
            } 
            else if (eventSource.equals(SqlWizard.TABLE_SCHEMA))
            {
                // SQL schema change: the list holds both tables and views, and the trigger's table
                // name and schema are cleared so that save takes them from the new choice.
                m_schema = (Schema)getUserObjectFromDescriptorList(getTableSchemaList(), 
                    e.getValue());
                DbObjectList tableList = null;
                try
				{
                    tableList = DbObjectList.getTables(m_env, null, m_schema.getSystemName());
					DbObjectList viewList = DbObjectList.getViews(m_env, null, m_schema.getSystemName());
					tableList.append(viewList);
                }
                catch (Exception ee) {
                    (new AuimlTaskMessage(ee, m_env, m_utm)).display();
                    tableList = new DbObjectList();
                }
                if (tableList.size() == 0) {
                    setTableNameList(new ValueDescriptor[0]);
                    setTableName( "" );
                }
                else
                {   
					setTableNameList(dbListToValueDescriptors(tableList, true, true));
                    setTableName( "" );
                    m_suppliedObject = null;
                    m_trigger.setTableName( null );
                    m_trigger.setTableSchema( null );
                }
                
                m_utm.refreshElement( SqlWizard.TABLE_NAME );
                
            }
            else if (eventSource.equals(SqlWizard.TABLE_NAME))
            {
            	// SQL table change: same trimming of a leading empty entry as for external
            	// triggers; welcome-page Next reads the table again from the combo.
            	m_suppliedObject = (DbObject)getUserObjectFromDescriptorList(getTableNameList(), 
                    e.getValue());
				 if (m_suppliedObject.getName() != null)
                 {
                    if (getTableNameList()[0].getTitle().equals(""))
                    {
                        ValueDescriptor[] newVDArray = new ValueDescriptor[getTableNameList().length - 1];
                        for (int i = 0; i < newVDArray.length; ++i)
                        {
                            newVDArray[i] = getTableNameList()[i + 1];
                        }
                        setTableNameList(newVDArray);
                        m_utm.refreshElement(SqlWizard.TABLE_NAME);
                    }
                 }
                 else 
                    m_suppliedObject = null;
                    
            }
            else if (eventSource.equals(ExternalWizard.PROGRAM_SCHEMA))
            {
                // Program schema change: getProgramsInSchema reloads the program list and
                // preselects its first program, or clears the program name when the schema has
                // none.
                getProgramsInSchema(((Schema)getUserObjectFromDescriptorList(getSchemaList(), 
                    e.getValue())).getName());
                //refresh program name combo
				m_utm.refreshElement(ExternalWizard.PROGRAM_NAME);
            }
        }
		catch (Exception ee) { Utils.logException("DBF_TrigDefinition.taskCompleted", ee); }
    }

    // builds the script of SQL statements for the current dialog

    public Script createScript(boolean bExecute) throws IllegalUserDataException
    {
		// Stays null when properties mode finds nothing changed.
		Script script = null;
	
        if (m_bCreateMode)
        {
            if (m_bSQLtrigger)
            {
                // get the complete CREATE text.
				script = m_trigger.getScript(m_env);
				
				// Obfuscate statement
				if ( isObfuscateStatement() && m_env.atVRMOrHigher(V7R2M0)) {
					for (ScriptOperation op : script.getScriptOperations(890)) {
		    			try {
							op.setStatement(Utils.obfuscateStatement(op.getStatement(), m_env));
							op.setDescription(Utils.mri("CREATING_OBFUSCATED_SQL_TRIGGER",
								m_trigger.getQualifiedDisplayName(m_env)));
						} catch (Exception e) {
        					(new AuimlTaskMessage(Utils.mri("OBFUSCATION_FAILED"),
        					    1, null, 2, m_env, m_utm)).display();
		            		throw new IllegalUserDataException();
						}
					}						
				}
            }
            else
            {
				// External creation: m_trigger is the base holding the shared table, program, text
				// and thread options, which each filled slot copies before producing its own
				// script.
				script = new Script();

				Trigger baseTrigger = m_trigger;
                for (int i = 0; i < 7; i++)
                {
                    // add each of the triggers that were created and held
                    // in the trigger array
                    if (m_triggerArray[i] == null) break;
					
					m_triggerArray[i].setTableName(baseTrigger.getTableName());
					m_triggerArray[i].setTableSchema(baseTrigger.getTableSchema());
					m_triggerArray[i].setProgramName(baseTrigger.getProgramName());
					m_triggerArray[i].setProgramSchemaName(baseTrigger.getProgramSchemaName());
					m_triggerArray[i].setText(baseTrigger.getText());
					m_triggerArray[i].setRepeatedChgs(baseTrigger.isRepeatedChgs());
					m_triggerArray[i].setThreadSafe(baseTrigger.getThreadSafe());
					m_triggerArray[i].setMultiThreadAction(baseTrigger.getMultiThreadAction());
					
                    Script miniScript = m_triggerArray[i].getScript(m_env);
					// A two-operation script for a trigger with no name or a generated name needs
					// the server-assigned name before the second statement can refer to the
					// trigger. With bExecute the first statement runs now, is removed, and the
					// catalog row with the highest ORDERSEQNO on that table supplies the name.
					if (miniScript.size() == 2 && (m_triggerArray[i].getName() == null || m_triggerArray[i].getName() instanceof SQLGeneratedIdentifier)) {
						// we have to do the create in order to get at the system-generated name
						if (bExecute) {
                            Statement s = null;
							try {
								miniScript.get(0).execute();
								miniScript.remove(0);

                                StringBuilder builder = new StringBuilder(250);
                                builder.append("SELECT TRIGNAME, ORDERSEQNO FROM QSYS2");
                                builder.append(m_env.getSeparator());
                                builder.append("SYSTRIGGER WHERE TABNAME = ");
                                builder.append(m_triggerArray[i].getTableName().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_TABLE));
                                builder.append(" AND TABSCHEMA = ");
                                builder.append(m_triggerArray[i].getTableSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSTRIGGERS.EVENT_OBJECT_SCHEMA));
                                builder.append(" ORDER BY ORDERSEQNO DESC");

                                s = m_env.getConnection().createStatement();
                                ResultSet rs = s.executeQuery(builder.toString());
                                if (rs.next()) {
                                    m_triggerArray[i].setName(NameFactory.createSQLIdentifier(rs.getString(1), NameOrigin.QSYS2_SYSTRIGGERS.TRIGGER_NAME));
                                }
								
								// insert the generated name after the first separator
								String script0 = miniScript.get(0).getStatement();
								// For the statement "ABC.DEF" with separator ".", end is 3 and the
								// result is "ABC." followed by the name and then "DEF"; without a
								// separator the statement is left as it is.
								int end = script0.indexOf(m_env.getSeparator());
								if (end >= 0) {
									script0 = script0.substring(0, end+1) +
										m_triggerArray[i].getName().toSqlObjectReference() +
										script0.substring(end+1);
									miniScript.get(0).setStatement(script0);
								}
							} catch (Exception e) {
                                Utils.logException("Can't get a system-generated name", e);
								new AuimlTaskMessage(e, m_env,
									m_utm).display();
								// A failure after the first statement ran is reported and aborts
								// script building; the trigger already created by that statement
								// stays on the server.
								throw new IllegalUserDataException();
                            } finally {
                                Utils.closeStmt(s);
                            }
						}
						else {
							// Preview runs nothing and puts the localized system-generated text at
							// the same place in the second statement.
							String script1 = miniScript.get(1).getStatement();
							int end = script1.indexOf(m_env.getSeparator());
							if (end >= 0) {
								script1 = script1.substring(0, end+1) +
									Utils.mri("SYSTEM_GENERATED") +
									script1.substring(end+1);
							}
							miniScript.get(1).setStatement(script1);
						}
					}
                    // Operations are appended in slot order, which is the order save filled the
                    // array.
                    script.append(miniScript);
                }

            }
        }
        else
        {
            // Properties mode reads the live panel values; a checkbox counts as checked when its
            // value equals TRUE_STR, ignoring case and surrounding blanks.
            String prefix = (m_bSQLtrigger) ? "SQLPROPS_GENERAL." : "";
            String text = m_utm.getValue(prefix + "TRIGGER_TEXT");
            boolean enabled = m_utm.getValue(prefix + "ENABLED_CHK").trim().equalsIgnoreCase(TRUE_STR);
            boolean secured = m_utm.getValue(prefix + "SECURED_CHK").trim().equalsIgnoreCase(TRUE_STR);
            // LABEL ON is produced only when the text differs from the baseline; the text goes
            // through formatLiteralValueForCommand before being quoted, and the trigger object
            // takes the new text at once.
            if (!text.equals(m_originalText))
            {
                StringBuilder sql = new StringBuilder(250);
                sql.append("LABEL ON TRIGGER ");
                sql.append( NameTools.formatObjectNameForSQL(m_trigger.getName(),
                                                             m_trigger.getSystemSchema(),
                                                             m_env) );
                sql.append(" IS '");
                sql.append(Utils.formatLiteralValueForCommand(text));
                sql.append("' ");
				script = new Script(new ScriptOperation(891, 0,
					sql.toString(), true, MessageFormat.format(Utils.mri
					("SETTING_LABEL_TEXT_FOR"), 
					m_trigger.getQualifiedDisplayName(m_env)), m_env)); 
				m_trigger.setText(text);
            }

            // At V7R2M0 or higher one ALTER TRIGGER carries both changes: enabled going from false
            // to true with secured unchanged gives "ALTER TRIGGER name ENABLE", and both changing
            // gives, for example, "ALTER TRIGGER name ENABLE NOT SECURED".
            if ((enabled != m_originalEnable) || (secured != m_originalSecure))
            {
	      if (script == null) script = new Script();
              if (m_env.atVRMOrHigher(V7R2M0)) {
              	StringBuilder command = new StringBuilder(250);
              	command.append("ALTER TRIGGER ");
    			command.append(NameTools.formatObjectNameForSQL(
    			    m_trigger.getName(), m_trigger.getSystemSchema(), m_env));
              	if (enabled != m_originalEnable) {
              		command.append(enabled ? " ENABLE" : " DISABLE");
					m_trigger.setEnabled( enabled );
                    }
              	if (secured != m_originalSecure) {
              		command.append(secured ? " SECURED" : " NOT SECURED");
					m_trigger.setSecure( secured );
              		}
				script.add(new ScriptOperation(892, 0,
  					command.toString(),
  					true,
  					MessageFormat.format(Utils.mri
  					("ALTERING_TRIGGER"), 
                    m_trigger.getQualifiedDisplayName(m_env)), m_env));
  				}
  			else {
      			// Below V7R2M0 only the enabled state is scripted, through getUpdateStateCommand;
      			// a failure building that command is shown, but whatever script exists is still
      			// returned.
      			try
      			{
					script.add(new ScriptOperation(892, 1,
						m_trigger.getUpdateStateCommand(enabled, m_env),
						true,
						MessageFormat.format(Utils.mri
						("ALTERING_TRIGGER"), 
                        m_trigger.getQualifiedDisplayName(m_env)), m_env));
      			}
                catch (Exception ee) {
        			(new AuimlTaskMessage(Trigger.massageException(ee, m_env),
        			    m_env, m_utm)).display();
                }
				m_trigger.setEnabled( enabled );
  			}
            }
        }
		
		// Null in properties mode when neither the text nor the enabled or secured state changed.
		return script;
    }
    
     // setter & getter methods for variables
    
    public void setObfuscateStatement(boolean bInput) throws IllegalUserDataException
    {
      m_bObfuscateStatement = bInput;
    }
    
    public boolean isObfuscateStatement()
    {
      return m_bObfuscateStatement;
    }
    
     public void setEventGrpSelection(String[] sEventGrpSelection) throws IllegalUserDataException
    {
      m_sEventGrpSelection = sEventGrpSelection;
    }
    
    public String[] getEventGrpSelection()
    {
      return m_sEventGrpSelection;
    }
    
    public void setUpdateColumns(boolean bInput) throws IllegalUserDataException
    {
      m_bUpdateColumns = bInput;
    }
    
    public boolean isUpdateColumns()
    {
      return m_bUpdateColumns;
    }
    
    public void setWhenGrpSelection(String[] sWhenGrpSelection) throws IllegalUserDataException
    {
      m_sWhenGrpSelection = sWhenGrpSelection;
    }
    
    public String[] getWhenGrpSelection()
    {
      return m_sWhenGrpSelection;
    }
    
    /**
     * A NameException from parsing becomes IllegalUserDataException so the framework reports the
     * field; the other identifier setters in this class follow the same rule.
     */
    public void setTrigName(String sTrigName) throws IllegalUserDataException
    {
		try
		{
        	m_triggerName = NameFactory.createSQLIdentifier(sTrigName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
		}
		catch (NameException ee) { throw ee.toIllegalUserDataException(); }
    }
    
    /**
     * An unset name displays as an empty string.
     */
    public String getTrigName()
    {
		return (m_triggerName == null) ? "" : m_triggerName.toDisplay();
    }
    
    public ValueDescriptor[] getTrigSchemaList()
    {
      return m_vdTrigSchema;
    }
    
    public void setTrigSchema(String sTrigSchema) throws IllegalUserDataException
    {
		try
		{
        	m_triggerSchema = NameFactory.createSQLIdentifier(sTrigSchema, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
		}
		catch (NameException ee) { throw ee.toIllegalUserDataException(); }
		
    }
    
    public String getTrigSchema()
    {
		return (m_triggerSchema == null) ? "" : m_triggerSchema.toDisplay();
    }
    
    /**
     * A null program name displays as the localized system-generated text.
     */
    public String getProgramName()
    {
      return (m_programName == null) ? Utils.mri("SYSTEM_GENERATED")   
                                    : m_programName.toDisplay();
    }
    
    /**
     * Accepts the system-generated special value as well as a system identifier.
     */
    public void setProgramName(String sProgramName) throws IllegalUserDataException
    {
		try
		{
        	m_programName = 
				NameFactory.createSystemIdentifierOrSystemGenerated(sProgramName,
              		NameOrigin.USER_INPUT.SYSTEM_IDENTIFIER);
		}
		catch (NameException ee) { throw ee.toIllegalUserDataException(); }
		
    }
    
    public ValueDescriptor[] getProgramNameList()
    {
      return m_vdProgramName;
    }
    
    public void setText(String sText) throws IllegalUserDataException
    {

      // The text is checked with a limit of 50 by the same validation actionPerformed uses in
      // properties mode, and the returned string is what gets stored.
      m_sText = Utils.validateTextOrComment(sText, 50, m_env); 
    }
    
    public String getText()
   {
      return m_sText;
    }
    
    public ValueDescriptor[] getTableNameList()
    {
      return m_vdTableName;
    }
    
    public void setTableNameList(ValueDescriptor[] vdTableNameList)
    {
      m_vdTableName = vdTableNameList;
    }

    public void setTableName(String sTableNameCombo) throws IllegalUserDataException
    {
		// The table may be left without a name, while setTableSchema below converts its input with
		// userInputToSQLIdentifier.
		m_tableName = userInputToSQLIdentifierOrNull(sTableNameCombo);
    }
    
    public String getTableName()
    {
      return identifierToDisplay(m_tableName);
    }
    
    public ValueDescriptor[] getTableSchemaList()
    {
      return m_vdTableSchema;
    }
    
    public void setTableSchema(String sTableSchemaCombo) throws IllegalUserDataException
    {
		m_tableSchema = userInputToSQLIdentifier(sTableSchemaCombo);
    }
    
     public String getTableSchema()
    {
      return identifierToDisplay(m_tableSchema);
    }
    
     public void setRunGrpSelection(String[] sRunGrpSelection) throws IllegalUserDataException
    {
      m_sRunGrpSelection = sRunGrpSelection;
    }
    
    public String[] getRunGrpSelection()
    {
      return m_sRunGrpSelection;
    }
    
    public ValueDescriptor[] getOldRowComboList()
    {
      return m_vdOldRowCombo;
    }
    
    public void setOldRowCombo(String sOldRowCombo) throws IllegalUserDataException
    {
		// Empty input, or input matching the placeholder once trimmed and ignoring case, keeps the
		// placeholder: " Not Specified " counts as no name, while any other text must parse as an
		// SQL identifier.
		if ( sOldRowCombo.equals("") || sOldRowCombo.trim().equalsIgnoreCase(m_sNotSpecified) )
		{
			m_oldRowCorrelationName.setValue(m_sNotSpecified);
		}
		else 
		{
			try
			{
				m_oldRowCorrelationName.setName(NameFactory.createSQLIdentifier(sOldRowCombo, NameOrigin.USER_INPUT.SQL_IDENTIFIER));
			}
			catch (NameException ee) { throw ee.toIllegalUserDataException(); }
        }
    }
    
    public String getOldRowCombo()
    {
      return m_oldRowCorrelationName.toDisplay();
    }
    
    public ValueDescriptor[] getNewRowComboList()
    {
      return m_vdNewRowCombo;
    }
    
    public void setNewRowCombo(String sNewRowCombo) throws IllegalUserDataException
    {
		if ( sNewRowCombo.equals("") || sNewRowCombo.trim().equalsIgnoreCase(m_sNotSpecified) )
		{
			m_newRowCorrelationName.setValue(m_sNotSpecified);
		}
		else 
		{
			try
			{
				m_newRowCorrelationName.setName(NameFactory.createSQLIdentifier(sNewRowCombo, NameOrigin.USER_INPUT.SQL_IDENTIFIER));
			}
			catch (NameException ee) { throw ee.toIllegalUserDataException(); }
        }
    }
    
    public String getNewRowCombo()
    {
      return m_newRowCorrelationName.toDisplay();
    }
    
    public ValueDescriptor[] getOldTable2ComboList()
    {
      return m_vdOldTable2Combo;
    }
    
    public void setOldTable2Combo(String sOldTable2Combo) throws IllegalUserDataException
    {
		if ( sOldTable2Combo.equals("") || sOldTable2Combo.trim().equalsIgnoreCase(m_sNotSpecified) )
		{
			m_oldTransitionTableName.setValue(m_sNotSpecified);
		}
		else 
		{
			try
			{
				m_oldTransitionTableName.setName(NameFactory.createSQLIdentifier(sOldTable2Combo, NameOrigin.USER_INPUT.SQL_IDENTIFIER));
			}
			catch (NameException ee) { throw ee.toIllegalUserDataException(); }
        }
    }
    
    public String getOldTable2Combo()
    {
      return m_oldTransitionTableName.toDisplay();
    }
    
    public ValueDescriptor[] getNewTable2ComboList()
    {
      return m_vdNewTable2Combo;
    }
    
    public void setNewTable2Combo(String sNewTable2Combo) throws IllegalUserDataException
    {
		if ( sNewTable2Combo.equals("") || sNewTable2Combo.trim().equalsIgnoreCase(m_sNotSpecified) )
		{
			m_newTransitionTableName.setValue(m_sNotSpecified);
		}
		else 
		{
			try
			{
				m_newTransitionTableName.setName(NameFactory.createSQLIdentifier(sNewTable2Combo, NameOrigin.USER_INPUT.SQL_IDENTIFIER));
			}
			catch (NameException ee) { throw ee.toIllegalUserDataException(); }
        }
    }
    
    public String getNewTable2Combo()
    {
      return m_newTransitionTableName.toDisplay();
    }
    
    public void setStatementsEdit(String sStatementsEdit) throws IllegalUserDataException
    {
      m_sStatementsEdit = sStatementsEdit;
    }
    
    public String getStatementsEdit()
    {
      return m_sStatementsEdit;
    }
    
    public void setModeGrpSelection(String[] sModeGrpSelection) throws IllegalUserDataException
    {
      m_sModeGrpSelection = sModeGrpSelection;
    }
    
    public String[] getModeGrpSelection()
    {
      return m_sModeGrpSelection;
    }
   
    public void setSecuredGrpSelection(String[] sSecuredGrpSelection) throws IllegalUserDataException
    {
      m_sSecuredGrpSelection = sSecuredGrpSelection;
    }
    
    public String[] getSecuredGrpSelection()
    {
      return m_sSecuredGrpSelection;
    }
    
    
    @Override
    public void load()
    {
		// SQL wizard: resets every wizard field to its default and fills the combo lists from the
		// server.
		if (SQL_WIZARD_DIALOG.equals(m_dialogName)) {
			Schema theSchema = null;
			Schema currentSchema = null;
			m_originalTrigEventCaption = m_utm.getCaptionText(SqlWizard.EVENT_GRP); 
			m_bObfuscateStatement = false;
			
			DbObjectList theSchemaList;
			// If the schema list cannot be built, the message is shown and load returns, leaving
			// the fields unchanged.
			try {
				SchemaListManager schemaMgr = new SchemaListManager(m_env);
				theSchemaList = schemaMgr.getUsersSchemaListNoQtemp();
				
				// Without a supplied schema the first listed schema is used; a supplied schema
				// missing from the list is inserted at index 0, which the loop detects by ending
				// with a equal to the list size.
				if (m_suppliedSchema == null) {
					theSchema = (Schema)theSchemaList.get(0);
					currentSchema = theSchema;
				} else {
					theSchema = m_suppliedSchema;
					currentSchema = theSchema;
					int a = 0;
					for( a = 0; a < theSchemaList.size(); a++) {
						if( theSchemaList.get(a).equals(currentSchema) ) {
							break;
						}
					}
					if( a == theSchemaList.size() ) theSchemaList.add(0,m_suppliedSchema);
					
				}
			} catch (Exception e) {
					(new AuimlTaskMessage(e, m_env, m_utm)).display();
					return;
			}
				m_triggerName = null;

				// The program name starts as the generated identifier, with a one-entry combo
				// showing it.
				m_programName = new SystemGeneratedIdentifier();
				m_vdProgramName = new ValueDescriptor[]
					{ newValueDescriptor( identifierToDisplay(m_programName) ) };
				m_sText = "";
			
				m_vdTableName = new ValueDescriptor[0];
				m_tableName = null;
				
				try {
					DbObjectList tableList;

					// Without a supplied object the table combo lists the tables and views of the
					// current schema, sorted by display name, and the schema combo lists every
					// schema. With one, both combos hold a single entry whose user object is the
					// supplied object or schema, which save and getNextGroup read back.
					if (m_suppliedObject==null) {   //gets tables and views
						m_vdTableSchema = dbListToValueDescriptors(theSchemaList,true,false);

						tableList = DbObjectList.getTables(m_env, null, currentSchema.getSystemName());
						DbObjectList viewList = DbObjectList.getViews(m_env, null, currentSchema.getSystemName());
						tableList.append(viewList);
						if (tableList.size() > 0) {
							tableList.resetSortAttributes();
							tableList.sort(DbObjectList.SortAttribute.DISPLAY_NAME);
							m_vdTableName = dbListToValueDescriptors(tableList, true, (m_trigger.getTableName() == null) ? true : false);
						}
						m_tableSchema = currentSchema.getName();
					} else {
						m_tableName = m_trigger.getTableName();
						m_vdTableName = new ValueDescriptor[1];
						m_vdTableName[0] = new ValueDescriptor(newDescriptorName(), m_tableName.toDisplay());
						m_vdTableName[0].setUserObject(m_suppliedObject);
						m_vdTableName[0].setImageSrc(DbObject.getIconPath(m_suppliedObject.getType(), m_suppliedObject));
						m_tableSchema = m_trigger.getTableSchema();
						m_vdTableSchema = new ValueDescriptor[1];
						m_vdTableSchema[0] = new ValueDescriptor(newDescriptorName(), m_tableSchema.toDisplay()); 
						m_vdTableSchema[0].setUserObject(m_suppliedSchema);
						m_vdTableSchema[0].setImageSrc(DbObject.getIconPath(m_suppliedSchema.getType(), m_suppliedSchema));
					}		
				
				} catch (Exception e) {
					(new AuimlTaskMessage(e, m_env, m_utm)).display();
				}
				
				// The trigger schema defaults to the current schema, with every listed schema
				// offered.
				m_triggerSchema = currentSchema.getName();
				m_vdTrigSchema = dbListToValueDescriptors(theSchemaList,true,false);
				// At V7R1M0 or higher, where the event group allows several selections, nothing is
				// preselected; below it INSERT is.
				if (m_env.atVRMOrHigher(V7R1M0)) 
					m_sEventGrpSelection = new String[] {};
				else
					m_sEventGrpSelection = new String[]{ SqlWizard.INSERT_OPTION };
				m_sNotSpecified = Utils.mri("NOT_SPECIFIED");
				// Defaults are AFTER, each row, DB2SQL and not secured, and each correlation and
				// transition combo offers only the placeholder.
				m_sWhenGrpSelection = new String[]{ SqlWizard.AFTER_RADIO };
				m_sRunGrpSelection = new String[]{ SqlWizard.EACHROW_RADIO };
				m_oldRowCorrelationName = new IdentifierOrSpecialValue(m_sNotSpecified);
				m_vdOldRowCombo = new ValueDescriptor[] { new ValueDescriptor( 
					newDescriptorName(), m_oldRowCorrelationName.toDisplay()) };
				m_newRowCorrelationName = new IdentifierOrSpecialValue(m_sNotSpecified);
				m_vdNewRowCombo = new ValueDescriptor[] { new ValueDescriptor( 
					newDescriptorName(), m_newRowCorrelationName.toDisplay()) };
				m_sModeGrpSelection = new String[]{ SqlWizard.DB2SQL_RADIO };
				m_sSecuredGrpSelection = new String[]{ SqlWizard.NOT_SECURED_RADIO };
				m_oldTransitionTableName = new IdentifierOrSpecialValue(m_sNotSpecified);
				m_vdOldTable2Combo = new ValueDescriptor[] { new ValueDescriptor( 
					newDescriptorName(), m_oldTransitionTableName.toDisplay()) };
				m_newTransitionTableName = new IdentifierOrSpecialValue(m_sNotSpecified);
				m_vdNewTable2Combo = new ValueDescriptor[] { new ValueDescriptor( 
					newDescriptorName(), m_newTransitionTableName.toDisplay()) };
		} // end wizard dialog

		else {     // external trigger dialog
			// External wizard: same schema list handling, then tables, programs and per-event
			// defaults.
			DbObjectList theSchemaList = new DbObjectList();
			try {
                SchemaListManager schemaMgr = new SchemaListManager(m_env);
                theSchemaList = schemaMgr.getUsersSchemaListNoQtemp();

				// pick the first schema of the list when none was supplied
				if (m_suppliedSchema == null && theSchemaList.size() > 0) {
					m_suppliedSchema = (Schema)theSchemaList.firstElement();
				} else {
					// add the supplied schema if it is not in the list
					Schema sCurrentSchema = m_suppliedSchema;
					int i = 0;
					for (i = 0; i < theSchemaList.size(); i++) {
						// The supplied schema counts as listed when a schema with the same SQL
						// name is found; otherwise it is added at index 0.
						sCurrentSchema = (Schema)theSchemaList.get(i);
						if( sCurrentSchema.getName().equals(m_suppliedSchema.getName()) ) break;
					}
					if( i == theSchemaList.size() ) {
						theSchemaList.add(0,m_suppliedSchema);
					}
				}
			}
			catch (Exception e) {
				(new AuimlTaskMessage(e, m_env, m_utm)).display();
				return;
			}
			
                m_vdTableSchema = dbListToValueDescriptors(theSchemaList, true, false);

                try {
                    DbObjectList theTableList = null;
                    // The table list is keyed by system name, so a missing system name is fetched
                    // first.
                    if (m_suppliedSchema.getSystemName() == null)
                        m_suppliedSchema.retrieveData(m_env);
                    theTableList = DbObjectList.getTables(m_env, null, m_suppliedSchema.getSystemName());
                    if (theTableList.size() == 0)
                    {
                        m_vdTableName = new ValueDescriptor[0];
                    }
                    else
                    {
                        m_vdTableName =
                            dbListToValueDescriptors(theTableList, true, (m_trigger.getTableName() == null) ? true : false);
                    }
                    // The table comes from the supplied object, otherwise none is chosen; the
                    // program schema defaults to the table schema, and its program list is loaded
                    // below.
                    if (m_suppliedObject == null)
                    {
                        m_tableName = null;
                        m_tableSchema = (m_suppliedSchema.getName());
                    }
                    else
                    {
                        m_tableName = m_suppliedObject.getName();
                        m_tableSchema = m_suppliedObject.getSchema();
                        
                    }
                    m_programSchema = m_tableSchema;
                }
                catch (Exception e) {
                    (new AuimlTaskMessage(e, m_env, m_utm)).display();
                }
				
				// Fills m_vdPgmName and preselects the first program, or leaves the program name
				// null when the schema has none.
				getProgramsInSchema(m_programSchema);
				m_vdSchema = dbListToValueDescriptors(theSchemaList, true, false);
				            
				m_sText = "";
				m_sThreadSafeGrpSelection = new String[]{ ExternalWizard.UNKNOWN_OPTION };
				m_sMultiThreadGrpSelection = new String[]{ ExternalWizard.USE_SYSVALUE };
				m_sUB_AlwaysUpdate_RadioSelection = new String[]{ ExternalWizard.UPDATE_BEFORE_ALWAYS_UPDATE_OPTION };
				m_sUA_AlwaysUpdate_RadioSelection = new String[]{ ExternalWizard.UPDATE_AFTER_ALWAYS_UPDATE_OPTION };
				m_bRepeatedChgsChk = false;
            
				m_bInsertBeforeChk = false;
				m_bInsertAfterChk = false;
				m_bUpdateBeforeChk = false;
				m_bUpdateAfterChk = false;
				m_bDeleteBeforeChk = false;
				m_bDeleteAfterChk = false;
				m_bReadAfterChk = false;
				// One generated identifier object is shared by all seven event names.
				SQLIdentifier generated = new SQLGeneratedIdentifier();
				SQLIdentifier schema = m_suppliedSchema == null ? null : m_suppliedSchema.getName();
				m_IB_TrigName = generated;
				m_IB_TrigSchema = schema;
				m_IA_TrigName = generated;
				m_IA_TrigSchema = schema;
				m_UB_TrigName = generated;
				m_UB_TrigSchema = schema;
				m_UA_TrigName = generated;
				m_UA_TrigSchema = schema;
				m_DB_TrigName = generated;
				m_DB_TrigSchema = schema;
				m_DA_TrigName = generated;
				m_DA_TrigSchema = schema;
				m_RA_TrigName = generated;
				m_RA_TrigSchema = schema;
				
				// Each per-event name combo offers only the generated name.
				m_vdIB_TrigNameCombo = new ValueDescriptor[1];
				m_vdIA_TrigNameCombo = new ValueDescriptor[1];
				m_vdUB_TrigNameCombo = new ValueDescriptor[1];
				m_vdUA_TrigNameCombo = new ValueDescriptor[1];
				m_vdDB_TrigNameCombo = new ValueDescriptor[1];
				m_vdDA_TrigNameCombo = new ValueDescriptor[1];
				m_vdRA_TrigNameCombo = new ValueDescriptor[1];
				m_vdIB_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdIA_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdUB_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdUA_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdDB_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdDA_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				m_vdRA_TrigNameCombo[0] = new ValueDescriptor( newDescriptorName(), generated.toDisplay() );
				
				// Each per-event schema combo gets its own descriptor array built from the same
				// schema list.
				m_vdIB_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdIA_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdUB_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdUA_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdDB_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdDA_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
				m_vdRA_TrigSchemaCombo = dbListToValueDescriptors(theSchemaList,true,false);
		} // end else (Ext. trigger)
    }

   /**
     * save the values to the trigger object
     */
	 
    @Override
    public void save()
    {
		// SQL wizard: copies the fields into m_trigger and reads the button group selections
		// directly from the task manager.
		if (SQL_WIZARD_DIALOG.equals(m_dialogName)) {
		// set values in sql trigger object
			m_trigger.setName(m_triggerName);
			m_trigger.setSchema(m_triggerSchema);
			if (m_env.atVRMOrHigher(V7R1M0))
				m_trigger.setProgramName(m_programName);
			m_trigger.setTableName(m_tableName);
			m_trigger.setText(m_sText);
			// The displayed table name is mapped back to its combo entry, whose Table or View
			// supplies the final table name and schema. m_tableName must be set here, which the
			// welcome page check in getNextGroup enforces.
			DbObject obj = (DbObject)getUserObjectFromDescriptorList(m_vdTableName, m_tableName.toDisplay());
			m_trigger.setTableName(obj.getName());
			m_trigger.setTableSchema(obj.getSchema());
			// Event flags and update columns are reset before the selection is read, so an earlier
			// save leaves nothing behind.
			m_trigger.setInsertEvent(false);
			m_trigger.setDeleteEvent(false);
			m_trigger.setUpdateEvent(false);
			m_trigger.setUpdateColumns(null);

			String triggerEvent = null;
			String[] sEventGrpSelection = m_utm.getSelectedElementNames(SqlWizard.EVENT_GRP);
			for (String s : sEventGrpSelection)
			{
			  if (s.equals(SqlWizard.INSERT_OPTION)) {
				triggerEvent = "INSERT";
				m_trigger.setInsertEvent(true);
			  }
			  else if (s.equals(SqlWizard.DELETE_OPTION)) {
				triggerEvent = "DELETE";
				m_trigger.setDeleteEvent(true);
			  }
			  else if (s.equals(SqlWizard.UPDATE_OPTION))
			  {
				triggerEvent = "UPDATE";
				m_trigger.setUpdateEvent(true);
				if (m_bUpdateColumns)
				  m_trigger.setUpdateColumns(m_columnsChooser.makeKeysFromKeyGrid());
			  }
			}
			// More than one selection gives "MULTI"; a single one gives that event. With INSERT
			// and UPDATE selected, both flags are set and the event is MULTI.
			if (sEventGrpSelection.length > 1)
			  m_trigger.setTriggerEvent("MULTI", false);
			else
			  m_trigger.setTriggerEvent(triggerEvent);

			// A view always gets INSTEAD timing, whatever the when group holds.
			if (m_selectedObject != null && m_selectedObject instanceof View){
				m_trigger.setTriggerTime("INSTEAD");
			}
			else {
				String[] sWhenGrpSelection = m_utm.getSelectedElementNames(SqlWizard.WHEN_BUTTON_GRP);
				m_trigger.setTriggerTime(((sWhenGrpSelection[0].equals(SqlWizard.BEFORE_RADIO)) ? "BEFORE" :
										  "AFTER"));
			}

			// Statement-level triggers always get DB2SQL mode; only row-level triggers take the
			// mode radio.
			String[] sRunGrpSelection = m_utm.getSelectedElementNames(SqlWizard.RUN_BUTTON_GRP);
			if (sRunGrpSelection[0].equals(SqlWizard.EACHROW_RADIO)) {
				m_trigger.setActionOrientation("ROW");
				m_trigger.setMode(m_sModeGrpSelection[0].equals(SqlWizard.DB2SQL_RADIO) ? "DB2SQL" : "DB2ROW");
			}
			else
			{
				m_trigger.setActionOrientation("STATEMENT");
				m_trigger.setMode("DB2SQL");
			}

			String[] sSecuredGrpSelection = m_utm.getSelectedElementNames(SqlWizard.SECURED_BUTTON_GRP);
			if (sSecuredGrpSelection[0].equals(SqlWizard.NOT_SECURED_RADIO))
				m_trigger.setSecure(false);
			else
				m_trigger.setSecure(true);
			// Correlation names and transition tables
			if (m_utm.isShown(SqlWizard.OLD_ROW_NAME) && !(m_oldRowCorrelationName.hasValue() && m_oldRowCorrelationName.getValue().equals(m_sNotSpecified)))
			{
				m_trigger.setOldRowCorrelationName((SQLIdentifier)m_oldRowCorrelationName.getName());
			}
			else {
				m_trigger.setOldRowCorrelationName(null);
			}
			if (m_utm.isShown(SqlWizard.NEW_ROW_NAME) && !(m_newRowCorrelationName.hasValue() && m_newRowCorrelationName.getValue().equals(m_sNotSpecified)))
			{
				m_trigger.setNewRowCorrelationName((SQLIdentifier)m_newRowCorrelationName.getName());
			}
			else {
				m_trigger.setNewRowCorrelationName(null);
			}
			if (m_utm.isShown(SqlWizard.OLD_TABLE_NAME) && !(m_oldTransitionTableName.hasValue() && m_oldTransitionTableName.getValue().equals(m_sNotSpecified)))
			{
				m_trigger.setOldTransitionTableName((SQLIdentifier)m_oldTransitionTableName.getName());
			}
			else {
				m_trigger.setOldTransitionTableName(null);
			}
			if (m_utm.isShown(SqlWizard.NEW_TABLE_NAME) && !(m_newTransitionTableName.hasValue() && m_newTransitionTableName.getValue().equals(m_sNotSpecified)))
			{
				m_trigger.setNewTransitionTableName((SQLIdentifier)m_newTransitionTableName.getName());
			}
			else {
				m_trigger.setNewTransitionTableName(null);
			}
			m_trigger.setSQLBody(m_sStatementsEdit);
		} // end wizard

		else {

			// External wizard: the shared values go into the base trigger, which createScript
			// copies into each per-event trigger.
			m_trigger.setText(m_sText);
			Table obj = (Table)getUserObjectFromDescriptorList(m_vdTableName, m_tableName.toDisplay());
			m_trigger.setTableName(obj.getName());
			m_trigger.setTableSchema(obj.getSchema());
			// The program schema's system name comes from the Schema object stored with the
			// selected combo entry.
			Schema pgmSchema = (Schema)getUserObjectFromDescriptorList(m_vdSchema, m_programSchema.toDisplay());
			m_trigger.setProgramName(m_programName);
			m_trigger.setProgramSchemaName(pgmSchema.getSystemName());
			m_trigger.setRepeatedChgs(m_bRepeatedChgsChk);
			// With no selection the choice stays empty, which matches neither option and maps to
			// "NO".
			String[] sThreadSafeGrpSelection = m_utm.getSelectedElementNames(ExternalWizard.THREADSAFE_GRP);
			String threadSafeChoice = "";
			if (sThreadSafeGrpSelection.length > 0)
			{
				threadSafeChoice = sThreadSafeGrpSelection[0];
			}
			if (threadSafeChoice.equals(ExternalWizard.UNKNOWN_OPTION))
				m_trigger.setThreadSafe("UNKNOWN");
			else
				if (threadSafeChoice.equals(ExternalWizard.THREADSAFE_YES))
					m_trigger.setThreadSafe("YES");
				else
					m_trigger.setThreadSafe("NO");
					
			// With no multithread selection the variable still holds the thread-safe choice, which
			// matches none of these names, so the action becomes "RUN".
			String[] sMultiThreadGrpSelection = m_utm.getSelectedElementNames(ExternalWizard.MULTITHREAD_GRP);
			if (sMultiThreadGrpSelection.length > 0)
				threadSafeChoice = sMultiThreadGrpSelection[0];
			if (threadSafeChoice.equals(ExternalWizard.USE_SYSVALUE))
				m_trigger.setMultiThreadAction("SYSVAL");
			else
				if (threadSafeChoice.equals(ExternalWizard.DO_NOT_RUN_RADIO))
					m_trigger.setMultiThreadAction("NORUN");
				else
					if (threadSafeChoice.equals(ExternalWizard.SEND_DIAGNOSTIC_RADIO))
						m_trigger.setMultiThreadAction("MSG");
					else
						m_trigger.setMultiThreadAction("RUN");
					
				// set other trigger objects in m_triggerArray
				int i = 0;
				// Per-event triggers fill the array in the order insert before, insert after,
				// update before, update after, delete before, delete after, read after; with only
				// insert after and delete after checked, slot 0 gets insert after, slot 1 delete
				// after, and the rest are null.
				if (m_bInsertBeforeChk) {
					// create new trigger object to set params.
					Trigger beforeTrigger = DbObjectFactory.createTrigger();
					beforeTrigger.setState(DbObject.State.CREATE);
					beforeTrigger.setIsSQLTrigger(false);
					beforeTrigger.setTriggerEvent("INSERT");
					beforeTrigger.setTriggerTime("BEFORE");
					beforeTrigger.setName(m_IB_TrigName);
					setTriggerSchema(beforeTrigger, m_vdIB_TrigSchemaCombo, m_IB_TrigSchema);
					m_triggerArray[i++] = beforeTrigger;
				}
				if (m_bInsertAfterChk) {
					Trigger afterTrigger = DbObjectFactory.createTrigger();
					afterTrigger.setState(DbObject.State.CREATE);
					afterTrigger.setIsSQLTrigger(false);
					afterTrigger.setTriggerEvent("INSERT");
					afterTrigger.setTriggerTime("AFTER");
					afterTrigger.setName(m_IA_TrigName);
					setTriggerSchema(afterTrigger, m_vdIA_TrigSchemaCombo, m_IA_TrigSchema);
					m_triggerArray[i++ ] = afterTrigger;
				}
				if (m_bUpdateBeforeChk) {
					Trigger beforeUpdate = DbObjectFactory.createTrigger();
					beforeUpdate.setState(DbObject.State.CREATE);
					beforeUpdate.setIsSQLTrigger(false);
					beforeUpdate.setTriggerEvent("UPDATE");
					beforeUpdate.setTriggerTime("BEFORE");
					beforeUpdate.setName(m_UB_TrigName);
					setTriggerSchema(beforeUpdate, m_vdUB_TrigSchemaCombo, m_UB_TrigSchema);
					// Update triggers read their own radio group: ALWAYS when the always option is
					// selected, otherwise CHANGE.
					boolean bAlways = getUTM().getSelectedElementNames(ExternalWizard.UPDATE_BEFORE_WHEN_UPDATE_GRP)[0].equals(ExternalWizard.UPDATE_BEFORE_ALWAYS_UPDATE_OPTION);
					beforeUpdate.setUpdateCondition((bAlways) ? "ALWAYS" : "CHANGE");
					m_triggerArray[i++] = beforeUpdate;
				}
				if (m_bUpdateAfterChk) {
					Trigger afterUpdate = DbObjectFactory.createTrigger();
					afterUpdate.setState(DbObject.State.CREATE);
					afterUpdate.setIsSQLTrigger(false);
					afterUpdate.setTriggerEvent("UPDATE");
					afterUpdate.setTriggerTime("AFTER");
					afterUpdate.setName(m_UA_TrigName);
					setTriggerSchema(afterUpdate, m_vdUA_TrigSchemaCombo, m_UA_TrigSchema);
					boolean bAlways = getUTM().getSelectedElementNames(ExternalWizard.UPDATE_AFTER_WHEN_UPDATE_GRP)[0].equals(ExternalWizard.UPDATE_AFTER_ALWAYS_UPDATE_OPTION);
					afterUpdate.setUpdateCondition((bAlways) ? "ALWAYS" : "CHANGE");
					m_triggerArray[i++] = afterUpdate;
				}
				if (m_bDeleteBeforeChk) {
					Trigger beforeDelete = DbObjectFactory.createTrigger();
					beforeDelete.setState(DbObject.State.CREATE);
					beforeDelete.setIsSQLTrigger(false);
					beforeDelete.setTriggerEvent("DELETE");
					beforeDelete.setTriggerTime("BEFORE");
					beforeDelete.setName(m_DB_TrigName);
					setTriggerSchema(beforeDelete, m_vdDB_TrigSchemaCombo, m_DB_TrigSchema);
					m_triggerArray[i++] = beforeDelete;
				}
				if (m_bDeleteAfterChk) {
					Trigger afterDelete = DbObjectFactory.createTrigger();
					afterDelete.setState(DbObject.State.CREATE);
					afterDelete.setIsSQLTrigger(false);
					afterDelete.setTriggerEvent("DELETE");
					afterDelete.setTriggerTime("AFTER");
					afterDelete.setName(m_DA_TrigName);
					setTriggerSchema(afterDelete, m_vdDA_TrigSchemaCombo, m_DA_TrigSchema);
					m_triggerArray[i++] = afterDelete;
				}
				if (m_bReadAfterChk) {
					Trigger afterRead = DbObjectFactory.createTrigger();
					afterRead.setState(DbObject.State.CREATE);
					afterRead.setIsSQLTrigger(false);
					afterRead.setTriggerEvent("READ");
					afterRead.setTriggerTime("AFTER");
					afterRead.setName(m_RA_TrigName);
					setTriggerSchema(afterRead, m_vdRA_TrigSchemaCombo, m_RA_TrigSchema);
					m_triggerArray[i++] = afterRead;
				}	
				// Clears the remaining slots so createScript's stop at the first null ignores
				// triggers left by an earlier save.
				for (; i < m_triggerArray.length; i++) 
					m_triggerArray[i] = null;
		}
    }
    /**
     * Decide whether "Old row", "New row", "Old table" and "New table" transitions
	 * are shown, given the current options.
     */
    public void decideTransitionsVisibility()
	{
		// Only the first selected event decides. INSERT with AFTER, each row and DB2SQL shows new
		// row and new table and hides both old names; DELETE hides both new names; UPDATE shows
		// all four before the checks below.
		String sEventOption = m_utm.getSelectedElementNames(SqlWizard.EVENT_GRP)[0];
	    boolean bShowNew = (sEventOption.equals(SqlWizard.DELETE_OPTION) ? false : true);
	    boolean bShowOld = (sEventOption.equals(SqlWizard.INSERT_OPTION) ? false : true);
		m_utm.setShown( SqlWizard.OLD_ROW_NAME, bShowOld);
		m_utm.setShown( SqlWizard.NEW_ROW_NAME, bShowNew);
		m_utm.setShown( SqlWizard.OLD_TABLE_NAME, bShowOld);
		m_utm.setShown( SqlWizard.NEW_TABLE_NAME, bShowNew);
		// Statement-level triggers hide row correlation names, and DB2ROW mode or BEFORE timing
		// hides transition tables.
		if (m_utm.getSelectedElementNames(SqlWizard.RUN_BUTTON_GRP)[0].equals(SqlWizard.ONCE_PER_SATEMENT_RADIO))
		{
	    	m_utm.setShown(SqlWizard.OLD_ROW_NAME, false);
	    	m_utm.setShown(SqlWizard.NEW_ROW_NAME, false);
		}
		if (m_sModeGrpSelection[0].equals(SqlWizard.DB2ROW_RADIO) ||
			m_sWhenGrpSelection[0].equals(SqlWizard.BEFORE_RADIO))
		{
	    	m_utm.setShown(SqlWizard.OLD_TABLE_NAME, false);
	    	m_utm.setShown(SqlWizard.NEW_TABLE_NAME, false);
		}
	}
 
   /**
    * set of getters and setters for chosen values
    */
 
    public void setRepeatedChgsChk(boolean bRepeatedChgsChk) throws IllegalUserDataException
    {
      m_bRepeatedChgsChk = bRepeatedChgsChk;
    }
    
    public boolean isRepeatedChgsChk()
    {
      return m_bRepeatedChgsChk;
    }
    
    public void setThreadSafeGrpSelection(String[] sThreadSafeGrpSelection) throws IllegalUserDataException
    {
      m_sThreadSafeGrpSelection = sThreadSafeGrpSelection;
    }
    
    public String[] getThreadSafeGrpSelection()
    {
      return m_sThreadSafeGrpSelection;
    }
    
    public void setMultiThreadGrpSelection(String[] sMultiThreadGrpSelection) throws IllegalUserDataException
    {
      m_sMultiThreadGrpSelection = sMultiThreadGrpSelection;
    }
    
    public String[] getMultiThreadGrpSelection()
    {
      return m_sMultiThreadGrpSelection;
    }
    
    public void setInsertBeforeChk(boolean bInsertBeforeChk) throws IllegalUserDataException
    {
      m_bInsertBeforeChk = bInsertBeforeChk;
    }
    
    public boolean isInsertBeforeChk()
    {
      return m_bInsertBeforeChk;
    }
    
    public ValueDescriptor[] getIB_TrigNameComboList()
    {
      return m_vdIB_TrigNameCombo;
    }
    
    public void setIB_TrigNameCombo(String sIB_TrigNameCombo) throws IllegalUserDataException
    {
		m_IB_TrigName = userInputToSQLIdentifierOrSystemGenerated(sIB_TrigNameCombo);
    }
    
    public String getIB_TrigNameCombo()
    {
      return m_IB_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getIB_TrigSchemaComboList()
    {
      return m_vdIB_TrigSchemaCombo;
    }
    
    public void setIB_TrigSchemaCombo(String sIB_TrigSchemaCombo) throws IllegalUserDataException
    {
		m_IB_TrigSchema = userInputToSQLIdentifier(sIB_TrigSchemaCombo);
    }
    
    public String getIB_TrigSchemaCombo()
    {
      return identifierToDisplay(m_IB_TrigSchema);
    }
    
    public void setInsertAfterChk(boolean bInsertAfterChk) throws IllegalUserDataException
    {
      m_bInsertAfterChk = bInsertAfterChk;
    }
    
    public boolean isInsertAfterChk()
    {
      return m_bInsertAfterChk;
    }
    
    public ValueDescriptor[] getIA_TrigNameComboList()
    {
      return m_vdIA_TrigNameCombo;
    }
    
    public void setIA_TrigNameCombo(String sIA_TrigNameCombo) throws IllegalUserDataException
    {
		m_IA_TrigName = userInputToSQLIdentifierOrSystemGenerated(sIA_TrigNameCombo);
    }
    
    public String getIA_TrigNameCombo()
    {
      return m_IA_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getIA_TrigSchemaComboList()
    {
      return m_vdIA_TrigSchemaCombo;
    }
    
    public void setIA_TrigSchemaCombo(String sIA_TrigSchemaCombo) throws IllegalUserDataException
    {
		m_IA_TrigSchema = userInputToSQLIdentifier(sIA_TrigSchemaCombo);
		
    }
    
    public String getIA_TrigSchemaCombo()
    {
      return identifierToDisplay(m_IA_TrigSchema);
    }
    
    public void setUpdateBeforeChk(boolean bUpdateBeforeChk) throws IllegalUserDataException
    {
      m_bUpdateBeforeChk = bUpdateBeforeChk;
    }
    
    public boolean isUpdateBeforeChk()
    {
     return m_bUpdateBeforeChk;
    }
    
     public ValueDescriptor[] getUB_TrigNameComboList()
    {
      return m_vdUB_TrigNameCombo;
    }
    
    public void setUB_TrigNameCombo(String sUB_TrigNameCombo) throws IllegalUserDataException
    {
		m_UB_TrigName = userInputToSQLIdentifierOrSystemGenerated(sUB_TrigNameCombo);
		
    }
    
    public String getUB_TrigNameCombo()
    {
      return m_UB_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getUB_TrigSchemaComboList()
    {
      return m_vdUB_TrigSchemaCombo;
    }
    
    public void setUB_TrigSchemaCombo(String sUB_TrigSchemaCombo) throws IllegalUserDataException
    {
      m_UB_TrigSchema = userInputToSQLIdentifier(sUB_TrigSchemaCombo);
    }
    
    public String getUB_TrigSchemaCombo()
    { 
      return identifierToDisplay(m_UB_TrigSchema);
    }
    
    public void setUpdateAfterChk(boolean bUpdateAfterChk) throws IllegalUserDataException
    {
      m_bUpdateAfterChk = bUpdateAfterChk;
    }
    
    public boolean isUpdateAfterChk()
    {
        return m_bUpdateAfterChk;
    }
    
    public ValueDescriptor[] getUA_TrigNameComboList()
    {
     return m_vdUA_TrigNameCombo;
    }
    
    public void setUA_TrigNameCombo(String sUA_TrigNameCombo) throws IllegalUserDataException
    {
		m_UA_TrigName = userInputToSQLIdentifierOrSystemGenerated(sUA_TrigNameCombo);
    }
    
    public String getUA_TrigNameCombo()
    { 
      return m_UA_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getUA_TrigSchemaComboList()
    {
        return m_vdUA_TrigSchemaCombo;
    }
    
    public void setUA_TrigSchemaCombo(String sUA_TrigSchemaCombo) throws IllegalUserDataException
    {
      m_UA_TrigSchema = userInputToSQLIdentifier(sUA_TrigSchemaCombo);
    }
    
    public String getUA_TrigSchemaCombo()
    {
      return identifierToDisplay(m_UA_TrigSchema);
    }
    
    public void setDeleteBeforeChk(boolean bDeleteBeforeChk) throws IllegalUserDataException
    {
      m_bDeleteBeforeChk = bDeleteBeforeChk;
    }
    
    public boolean isDeleteBeforeChk()
    {
      return m_bDeleteBeforeChk;
    }
    
    public ValueDescriptor[] getDB_TrigNameComboList()
    {
        return m_vdDB_TrigNameCombo;
    }
    
    public void setDB_TrigNameCombo(String sDB_TrigNameCombo) throws IllegalUserDataException
    {
		m_DB_TrigName = userInputToSQLIdentifierOrSystemGenerated(sDB_TrigNameCombo);
		
    }
    
    public String getDB_TrigNameCombo()
    {
     return m_DB_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getDB_TrigSchemaComboList()
    {
      return m_vdDB_TrigSchemaCombo;
    }
    
    public void setDB_TrigSchemaCombo(String sDB_TrigSchemaCombo) throws IllegalUserDataException
    {
      m_DB_TrigSchema =  userInputToSQLIdentifier(sDB_TrigSchemaCombo);
    }
    
    public String getDB_TrigSchemaCombo()
    {
      return identifierToDisplay(m_DB_TrigSchema);
    }
    
    public void setDeleteAfterChk(boolean bDeleteAfterChk) throws IllegalUserDataException
    {
      m_bDeleteAfterChk = bDeleteAfterChk;
    }
    
    public boolean isDeleteAfterChk()
    {
      return m_bDeleteAfterChk;
    }
    
    public ValueDescriptor[] getDA_TrigNameComboList()
    {
      return m_vdDA_TrigNameCombo;
    }
    
    public void setDA_TrigNameCombo(String sDA_TrigNameCombo) throws IllegalUserDataException
    {
		m_DA_TrigName = userInputToSQLIdentifierOrSystemGenerated(sDA_TrigNameCombo);
		
    }
    
    public String getDA_TrigNameCombo()
    {
      return m_DA_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getDA_TrigSchemaComboList()
    {
      return m_vdDA_TrigSchemaCombo;
    }
    
    public void setDA_TrigSchemaCombo(String sDA_TrigSchemaCombo) throws IllegalUserDataException
    {
      m_DA_TrigSchema = userInputToSQLIdentifier(sDA_TrigSchemaCombo);
      
    }
    
    public String getDA_TrigSchemaCombo()
    {
      return identifierToDisplay(m_DA_TrigSchema);
    }
    
    public void setReadAfterChk(boolean bReadAfterChk) throws IllegalUserDataException
    {
      m_bReadAfterChk = bReadAfterChk;
    }
    
    public boolean isReadAfterChk()
    {
      return m_bReadAfterChk;
    }
    
    public ValueDescriptor[] getRA_TrigNameComboList()
    {
        return m_vdRA_TrigNameCombo;
    }
    
    public void setRA_TrigNameCombo(String sRA_TrigNameCombo) throws IllegalUserDataException
    {
		m_RA_TrigName = userInputToSQLIdentifierOrSystemGenerated(sRA_TrigNameCombo);		
    }
    
    public String getRA_TrigNameCombo()
    {
      return m_RA_TrigName.toDisplay();
    }
    
    public ValueDescriptor[] getRA_TrigSchemaComboList()
    {
      return m_vdRA_TrigSchemaCombo;
    }
    
    public void setRA_TrigSchemaCombo(String sRA_TrigSchemaCombo) throws IllegalUserDataException
    {
      m_RA_TrigSchema = userInputToSQLIdentifier(sRA_TrigSchemaCombo);
    }
    
    public String getRA_TrigSchemaCombo()
    {
      return identifierToDisplay(m_RA_TrigSchema);
    }
    
     public ValueDescriptor[] getPgmNameList()
    {
      return m_vdPgmName;
    }
    
    public void setPgmName(String sPgmNameCombo) throws IllegalUserDataException
    {
		m_programName = userInputToSystemIdentifier(sPgmNameCombo);
    }
    
    public String getPgmName()
    {
      return identifierToDisplay(m_programName);
    }
    
    public ValueDescriptor[] getSchemaList()
    {
      return m_vdSchema;
    }
    
    public void setSchema(String sSchemaCombo) throws IllegalUserDataException
    {
		m_programSchema = userInputToSQLIdentifier(sSchemaCombo);
    }
    
    public String getSchema()
    {
      return identifierToDisplay(m_programSchema);
    }
    
     public void setUB_AlwaysUpdate_RadioSelection(String[] sUB_AlwaysUpdate_RadioSelection) throws IllegalUserDataException
    {
      m_sUB_AlwaysUpdate_RadioSelection = sUB_AlwaysUpdate_RadioSelection;
    }
    
    public String[] getUB_AlwaysUpdate_RadioSelection()
    {
      return m_sUB_AlwaysUpdate_RadioSelection;
    }
    
    public void setUA_AlwaysUpdate_RadioSelection(String[] sUA_AlwaysUpdate_RadioSelection) throws IllegalUserDataException
    {
      m_sUA_AlwaysUpdate_RadioSelection = sUA_AlwaysUpdate_RadioSelection;
    }
    
    public String[] getUA_AlwaysUpdate_RadioSelection()
    {
      return m_sUA_AlwaysUpdate_RadioSelection;
    }
    
	/**
	 * Verify that the state of the data beans is valid.
	 *
	 * @throws IllegalUserDataException if there is an unacceptable state in the data beans
	 */
	@Override
	public void verifyChanges() throws IllegalUserDataException
    {
		// The external wizard needs at least one event checked. A program name is also required:
		// the SQL wizard starts with the generated identifier, while the external wizard takes it
		// from the program list, which leaves it null when the schema has no programs.
		if (!m_bSQLtrigger && !m_bInsertBeforeChk && !m_bInsertAfterChk && !m_bUpdateBeforeChk && 
		    !m_bUpdateAfterChk && !m_bDeleteBeforeChk && !m_bDeleteAfterChk && !m_bReadAfterChk) {
			  throw new IllegalUserDataException(Utils.mri("TRIGGER_NO_EVENT_SELECTED"));
		}
		if (m_programName == null) {
			  throw new IllegalUserDataException(MessageFormat.format(Utils.mri("DATA_NOT_VALID_IN_FIELD"), Utils.mri("PROGRAM")));
		}
    }
    
    /**
     * The schema is found by its display name in the given combo list, or built from the
     * identifier when absent; its system name is fetched if missing, and a failure becomes a
     * SCHEMA_DOES_NOT_EXIST message naming the schema and database. Only the trigger's system
     * schema is set.
     */
    public void setTriggerSchema(Trigger trigger, ValueDescriptor[] list, SQLIdentifier triggerSchema) throws IllegalUserDataException
    {
		Schema obj = 
			(Schema)getUserObjectFromDescriptorList(list, triggerSchema.toDisplay()); 
		if ( obj == null ) 
		{
			obj = DbObjectFactory.createSchema(triggerSchema);
		}
        try
        {
          if (obj.getSystemName() == null)
            obj.retrieveData(m_env);
        }
        catch(Exception e)
        {
          Utils.logException("Failed to retrieveData for schema", e);   
          throw new IllegalUserDataException(MessageFormat.format(Utils.mri("SCHEMA_DOES_NOT_EXIST"), obj.getDisplayName(), m_env.getDatabaseName())); 
        }
		trigger.setSystemSchema(obj.getSystemName());
    }
    
  public void getProgramsInSchema(SQLIdentifier schema)
  {
    // A failure while reading programs is logged and leaves the list empty.
    ArrayList<?> pgmsList = new ArrayList<SystemIdentifier>();
    try
    {
      Schema aSchema = DbObjectFactory.createSchema(schema);
      aSchema.retrieveData(m_env);
      pgmsList = (DbObjectList.getPrograms(aSchema.getSystemName(), m_env)).getSystemNames();
    }
    catch (Exception e) {
      Utils.logException("Trouble retrieving program list for schema", e);
    }
    // An empty list clears the program name, which getNextGroup and verifyChanges then reject;
    // otherwise every program becomes a descriptor keyed by its display name and the first is
    // preselected.
    if (pgmsList.size() == 0) {
      m_vdPgmName = new ValueDescriptor[0]; 
      m_programName = null;
    }
    else
    {
      m_vdPgmName = new ValueDescriptor[pgmsList.size()];
      for (int x = 0; x < pgmsList.size(); x++)
      {
        SystemIdentifier element = (SystemIdentifier)pgmsList.get(x);
        m_vdPgmName[x] = new ValueDescriptor(element.toDisplay(), element.toDisplay());
        m_vdPgmName[x].setImageSrc(DbObject.getIconPath("*PGM", null));
        m_vdPgmName[x].setUserObject(element);
      }
      m_programName = (SystemIdentifier)m_vdPgmName[0].getUserObject();
    }
  }
    
    // 1 = starting page, 2 = middle page, 3 = ending page
    public int getGroupPosition(int group)
    {
        // SQL wizard: page 0 starts and page 6 ends; external wizard: page 0 starts and page 2
        // ends; every other page counts as a middle page.
        if (SQL_WIZARD_DIALOG.equals(m_dialogName))
        {
            return group == SqlWizard.WELCOME_PAGE ? 1 : group == SqlWizard.FINAL_PAGE ? 3 : 2;
        }
        return group == 0 ? 1 : group == 2 ? 3 : 2;
    }   
  

    public int getNextGroup(int currentPage)
    {
        // Returning currentPage keeps the wizard on the same page after a message; a break ends in
        // the increment at the bottom.
        int nextPage = currentPage;

        if (SQL_WIZARD_DIALOG.equals(m_dialogName))
        {
            switch (currentPage)
            {
                case SqlWizard.WELCOME_PAGE:
                {
                    // Pushes the trigger name field into the bean before the table check below.
                    m_utm.storeElement(SqlWizard.TRIGGER_NAME);
					// Without a table a message is shown, the plain title is restored and the page
					// stays; otherwise the title names the table.
					if (m_tableName == null) 
					{
						(new AuimlTaskMessage(Utils.mri("FIELD_REQUIRES_A_VALUE"), 
							1, m_utm.getCaptionText(SqlWizard.TABLE_NAME), 0, m_env, m_utm)).display(); 
						m_utm.setCaptionText(SQL_WIZARD_DIALOG,  
                            MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SQL_TRIGGER"),
							m_env.getSystemAndDBForPanelTitle()));
						return currentPage;
					}
					else {
						m_utm.setCaptionText(SQL_WIZARD_DIALOG,  
							MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_SQL_TRIGGER_FOR"),
							NameTools.formatObjectNameForDisplay(m_tableName, m_tableSchema, m_env),
							m_env.getSystemAndDBForPanelTitle()));
					}
					DbObject theObject = null;
					if (m_suppliedObject != null)
					{
						theObject = m_suppliedObject;
					}
					else 
					{
						// Without a supplied object the table is taken from the combo's current
						// value and its stored object.
						String theTableName = m_utm.getValue(SqlWizard.TABLE_NAME);
						theObject = (DbObject)getUserObjectFromDescriptorList(getTableNameList(), theTableName);
						if (m_selectedObject != null)
						{
							// Switching from a table to a view unchecks update-of-columns, resets
							// the when group to AFTER, and marks the template for rebuilding when
							// the text still starts with the table template's WHEN line.
							if (m_selectedObject instanceof Table && theObject instanceof View)
							{
								if (m_bUpdateColumns)
								{
									m_bUpdateColumns = false;
									m_utm.refreshElement( SqlWizard.UPDATE_OF_COLUMNS_CHK );
								}
								setWhenGrpSelection(new String[]{ SqlWizard.AFTER_RADIO });
								m_utm.refreshElement(SqlWizard.WHEN_BUTTON_GRP);
								
								m_sStatementsEdit = m_utm.getValue(SqlWizard.STATEMENTS_EDIT);
								if (m_sStatementsEdit.startsWith(" WHEN")) {
									m_bNeedToInitStatement = true;
								}
							}
						}
					}
					// Don't allow the dialog if the WITH CHECK OPTION clause is specified.
					if (theObject instanceof View)
					{
					    // The check option test from show is repeated for a view picked inside the
					    // wizard; the wizard goes back to the welcome page.
					    String chkOption = ((View)theObject).getCheckOption();
					    if(chkOption.equalsIgnoreCase("C") || chkOption.equalsIgnoreCase("Y")) {
							new AuimlTaskMessage(Utils.mri("TRIGGER_VIEW_HAS_CHKOPTION"), 2,
								null, 0, m_env, m_utm).display();
							return SqlWizard.WELCOME_PAGE;	
						}
					}
					if (m_bNeedToInitStatement) {
						// For a table the template is " WHEN ( condition text )" on one line
						// followed by " BEGIN ATOMIC", an indented statement text ending in ";"
						// and " END", each on its own line; a view gets the same block without the
						// WHEN line. Both placeholder texts are localized.
						m_sStatementsEdit = theObject instanceof Table ? 
							new StringBuilder().append(
							" WHEN ( ").append(Utils.mri("TRIGGER_SEARCH_CONDITION"))
										.append(" )").append("\n").toString() : "";
						m_sStatementsEdit = new StringBuilder().append(m_sStatementsEdit)
								.append(" BEGIN ATOMIC")
								.append("\n")
								.append("     ")
								.append(Utils.mri("TRIGGERED_SQL_STATEMENT"))
										.append(";")
										.append("\n")
										.append(" END")
										.toString();
						m_utm.refreshElement(SqlWizard.STATEMENTS_EDIT);
						m_bNeedToInitStatement = false;
					}

					m_selectedObject = theObject;
					// Update-of-columns and the when group apply only to tables; for a view the
					// event caption is blanked and the INSTEAD label is shown.
					boolean bIsTable = (m_selectedObject instanceof Table);
					m_utm.setShown(SqlWizard.UPDATE_OF_COLUMNS_CHK, bIsTable);
					m_utm.setShown(SqlWizard.WHEN_BUTTON_GRP, bIsTable);
					m_utm.setCaptionText(SqlWizard.EVENT_GRP, bIsTable ?
						m_originalTrigEventCaption : "");
					m_utm.setShown(SqlWizard.INSTEAD_OF_EVENT_LBL, !bIsTable);	
				} 
				break;
				
                case SqlWizard.TIMING_PAGE:
				{
					// A view always runs once per row and skips the columns and granularity pages,
					// going straight to the mode page.
					if (m_selectedObject instanceof View)
					{
						m_sRunGrpSelection[0] = SqlWizard.EACHROW_RADIO;
						m_utm.refreshElement(SqlWizard.RUN_BUTTON_GRP);
						return SqlWizard.MODE_PAGE;
					}
					// No selected event keeps the wizard on this page with a message.
					String[] sEventGrpSelection = m_utm.getSelectedElementNames(SqlWizard.EVENT_GRP);
					if (sEventGrpSelection != null && sEventGrpSelection.length != 0) {
						String[] selectWhenGrp = m_utm.getSelectedElementNames(SqlWizard.WHEN_BUTTON_GRP);
						String sWhenOption = selectWhenGrp[0];
						// BEFORE timing forces each row and DB2ROW mode.
						if (sWhenOption.equals(SqlWizard.BEFORE_RADIO))
						{
							m_sRunGrpSelection[0] = SqlWizard.EACHROW_RADIO;
							m_utm.refreshElement(SqlWizard.RUN_BUTTON_GRP);
							m_sModeGrpSelection[0] = SqlWizard.DB2ROW_RADIO;
							m_utm.refreshElement(SqlWizard.MODE_BUTTON_GRP);
						}
						boolean bShowFiller = false;
						for (String s : sEventGrpSelection) {
							if (s.equals(SqlWizard.UPDATE_OPTION)) {
								bShowFiller = true;
							}
						}
						// An UPDATE event with update-of-columns checked goes to the columns page,
						// creating the chooser once and hiding its move buttons.
						if (bShowFiller && m_bUpdateColumns)
						{
							if (m_columnsChooser == null)
							{
								m_columnsChooser = new KeyColumnsChooser(m_env, m_utm, null, "Simple", null, true, SqlWizard.COLUMNS_CHOOSER);

								m_utm.setShown(SqlWizard.COLUMNS_MOVE_UP_BTN, false);
								m_utm.setShown(SqlWizard.COLUMNS_MOVE_DOWN_BTN, false);
								m_utm.addTaskActionListener(m_columnsChooser);
							}
							// Column lists are reloaded only when the selected table differs from
							// the one already shown, which also clears any chosen update columns.
							if (m_Table_Whose_Cols_Are_Showing == null || m_Table_Whose_Cols_Are_Showing != m_selectedObject)
							{	
								try
								{ 
                                    m_columnsChooser.setTableColumnList(((Table) m_selectedObject).getColumnList(m_env));
                                    m_columnsChooser.setKeyColumnList(null);
                                    m_utm.refreshElement(SqlWizard.TABLE_COLUMNS_GRID);
                                    m_utm.refreshElement(SqlWizard.UPDATE_COLUMNS_GRID);
									m_Table_Whose_Cols_Are_Showing = (Table)m_selectedObject;
								}
								catch (Exception e) {
									(new AuimlTaskMessage(e, m_env, m_utm)).display();
								}
							}
							return SqlWizard.COLUMNS_PAGE;
						}
						else if (sWhenOption.equals(SqlWizard.BEFORE_RADIO))
						{
						    // BEFORE timing skips granularity and mode; the secured page follows
						    // at V7R2M0 or higher, otherwise the final page.
						    decideTransitionsVisibility();
						    return m_env.atVRMOrHigher(V7R2M0) ? SqlWizard.SECURED_PAGE : SqlWizard.FINAL_PAGE;
						}
						else
						    return SqlWizard.GRANULARITY_PAGE;
					}
					else {
						(new AuimlTaskMessage(Utils.mri("TRIGGER_NO_EVENT_SELECTED"), 1,
							m_utm.getCaptionText(SqlWizard.EVENT_GRP), 0, m_env, m_utm)).display();
						return currentPage;
					}
				}
				
                case SqlWizard.COLUMNS_PAGE:
				{
					// At least one column must be chosen before leaving the columns page.
					if (m_columnsChooser.isKeyGridEmpty())
					{
						new AuimlTaskMessage(Utils.mri("AT_LEAST_ONE_COLUMN_REQUIRED"), 1, null, 0,
							m_env, m_utm).display();
						return SqlWizard.COLUMNS_PAGE;						
					}
					String[] selectWhenGrp = m_utm.getSelectedElementNames(SqlWizard.WHEN_BUTTON_GRP);
					String sWhenOption = selectWhenGrp[0];
					if (sWhenOption.equals(SqlWizard.BEFORE_RADIO))
					{
					    decideTransitionsVisibility();
					    return m_env.atVRMOrHigher(V7R2M0) ? SqlWizard.SECURED_PAGE : SqlWizard.FINAL_PAGE;
					}
                    return SqlWizard.GRANULARITY_PAGE;
				}
				
                case SqlWizard.GRANULARITY_PAGE:
					// Each row leads to the mode page; once per statement forces DB2SQL and skips
					// it.
					String[] selectRunGrp = m_utm.getSelectedElementNames(SqlWizard.RUN_BUTTON_GRP);
					String sRunOption = selectRunGrp[0];
					if (sRunOption.equals(SqlWizard.EACHROW_RADIO))
					{
						return SqlWizard.MODE_PAGE;
					}
					m_sModeGrpSelection[0] = SqlWizard.DB2SQL_RADIO;
					m_utm.refreshElement(SqlWizard.MODE_BUTTON_GRP);
			    	decideTransitionsVisibility();
					return m_env.atVRMOrHigher(V7R2M0) ? SqlWizard.SECURED_PAGE : SqlWizard.FINAL_PAGE;
					
                // The mode page is the last one that affects correlation names, so their
                // visibility is settled here.
                case SqlWizard.MODE_PAGE:
					decideTransitionsVisibility();
                    return m_env.atVRMOrHigher(V7R2M0) ? SqlWizard.SECURED_PAGE : SqlWizard.FINAL_PAGE;
					
                case SqlWizard.SECURED_PAGE:
					// Choosing SECURED requires database security administrator authority. On
					// success the case falls through to default, and the increment at the bottom
					// moves from page 5 to page 6.
					String[] selectSecuredGrp = m_utm.getSelectedElementNames(SqlWizard.SECURED_BUTTON_GRP);
					String sSecuredOption = selectSecuredGrp[0];
					if (sSecuredOption.equals(SqlWizard.SECURED_RADIO))
					{
						try {
							// check for database security administrator authority
							AcsAppAdmin.verifyUserAllowed(getSwingContainer(), m_env.getAS400(),
								AcsAppAdmin.AdPermissions.DBSECADM);
						}
						catch (AcsAppAdmin.AppAdminException ee) {
							// Lack of authority shows a message, other check failures are only
							// logged, and in both cases the wizard stays on the secured page, as
							// it does when the authority dialog is canceled.
							if (ee instanceof AcsAppAdmin.AppAdminNotAllowedException) {
								(new AuimlTaskMessage(MessageFormat.format(
									Utils.mri("USER_LACKS_REQUIRED_AUTHORITY"), 
									m_env.getUser(), 
									Utils.mri("AUTHORITY_DB_SECURITY_ADMIN")),
										2, null, 0, m_env, m_utm)).display();
							} else if (ee instanceof AcsAppAdmin.AppAdminFailedException) {
								Utils.logException("Failed to check authorities.", ee);
							}
							return SqlWizard.SECURED_PAGE;
						}
						catch (AcsUserCanceledException ee) {
							Utils.logException("User cancel the checking authorities dialog.", ee);
							return SqlWizard.SECURED_PAGE;
						}
					}
					else
						return SqlWizard.FINAL_PAGE;
					
				default:
					break;
            }
        }
        else if (currentPage == 0)
        { // welcome page was current page
			// check if table was not selected            
			if (m_tableName == null) {
				(new AuimlTaskMessage(Utils.mri("FIELD_REQUIRES_A_VALUE"), 1,
					m_utm.getCaptionText(ExternalWizard.TABLE_NAME), 0, m_env, m_utm)).display();
					// External welcome page: without a table a message is shown and the page
					// stays; otherwise the title names the table.
					return nextPage;
			}
            else {
    			m_utm.setCaptionText(EXTERNAL_WIZARD_DIALOG,
					MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_EXTERNAL_TRIGGER_FOR"),
					NameTools.formatObjectNameForDisplay(m_tableName, m_tableSchema, m_env),
					m_env.getSystemAndDBForPanelTitle()));
			}
			// check if program name is not entered
            if (m_programName == null)
            {
                (new AuimlTaskMessage(Utils.mri("FIELD_REQUIRES_A_VALUE"), 
                	1, m_utm.getCaptionText(ExternalWizard.PROGRAM_NAME), 0, m_env, m_utm)).display();
				// Without a program name the page stays as well.
				return nextPage;
            }
        }

        // Reached for external pages 1 and 2 and for SQL cases that break, always moving one page
        // forward.
        ++nextPage;
        return nextPage;
    }
  
     /**
     * perform cleanup on examples dialog.
     */
    private void cleanUp()
    {
        // Only the examples dialog needs closing; the task manager itself is not touched here.
        if (m_examples != null)
            m_examples.close();
    }  
    

}
