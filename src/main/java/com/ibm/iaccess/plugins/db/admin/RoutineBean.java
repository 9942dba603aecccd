package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsCannotComputeException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.NameTools;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Parameter;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.runsql.ExamplesDialog;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.iaccess.plugins.db.utils.ScriptOperation;
import com.ibm.iaccess.plugins.db.utils.SetOptionBuilder;
import com.ibm.ui.framework.ColumnDescriptor;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.ItemDescriptor;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.awt.Component;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Properties;

public class RoutineBean extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener, TaskSelectionListener {

	// TaskName constants
	protected static final String FUNCTION_DIALOG = "DBF_Function_Definition";
	protected static final String PROCEDURE_DIALOG = "DBF_Procedure_Definition";
	
	// GroupName constants
	protected static final String GENERAL_TAB = "GENERAL_TAB";
	protected static final String PARAMETERS_TAB = "PARAMETERS_TAB";
	protected static final String OPTIONS_TAB = "OPTIONS_TAB";
	protected static final String SQL_BODY_TAB = "SQL_BODY_TAB";

	// Buttons
	protected static final String SHOW_SQL_BTN = "SHOW_SQL_BTN";
	protected static final String HELP_BTN = "HELP_BTN";

	// Controls on the "General" tab
	protected static final String ROUTINE_NAME = GENERAL_TAB + ".NAME";
	protected static final String ROUTINE_SCHEMA = GENERAL_TAB + ".SCHEMA";
	protected static final String SPECIFIC_NAME = GENERAL_TAB + ".SPECIFIC_NAME";
	protected static final String EXTERNAL_PROGRAM_NAME = GENERAL_TAB + ".EXTERNAL_PROGRAM_NAME";
	protected static final String EXTERNAL_PROGRAM_SCHEMA = GENERAL_TAB + ".EXTERNAL_PROGRAM_SCHEMA";
	protected static final String PROGRAM_TYPE_COMBO = GENERAL_TAB + ".PROGRAM_TYPE";
	protected static final String JAVA_METHOD = GENERAL_TAB + ".JAVA_METHOD_NAME";
	protected static final String LANGUAGE_COMBO = GENERAL_TAB + ".LANGUAGE";
	protected static final String PARAMETER_STYLE_COMBO = GENERAL_TAB + ".PARAMETER_STYLE";
	protected static final String DATE_CREATED = GENERAL_TAB + ".DATE_CREATED";
	protected static final String LAST_ALTERED = GENERAL_TAB + ".LAST_ALTERED";
	protected static final String DEFINER = GENERAL_TAB + ".DEFINER";
	protected static final String PROGRAM_OWNER = GENERAL_TAB + ".PROGRAM_OWNER";
	protected static final String SQL_PATH = GENERAL_TAB + ".SQL_PATH";
	protected static final String LABEL_TEXT = GENERAL_TAB + ".LABEL";
	
	// Controls on the "Parameters" tab
	protected static final String PARAMETER_LIST = PARAMETERS_TAB + ".PARAMETER_LIST";
	protected static final String PARAMETER_ADD_BTN = PARAMETERS_TAB + ".PARAMETER_LIST_BTNS.ADD_BTN";
	protected static final String PARAMETER_DEFINITION_BTN = PARAMETERS_TAB + ".PARAMETER_LIST_BTNS.DEFINITION_BTN";
	protected static final String PARAMETER_MOVE_DOWN_BTN = PARAMETERS_TAB + ".PARAMETER_LIST_BTNS.MOVE_DOWN_BTN";
	protected static final String PARAMETER_MOVE_UP_BTN = PARAMETERS_TAB + ".PARAMETER_LIST_BTNS.MOVE_UP_BTN";
	protected static final String PARAMETER_REMOVE_BTN = PARAMETERS_TAB + ".PARAMETER_LIST_BTNS.REMOVE_BTN";

	// Controls on the "Options" tab
	protected static final String OBFUSCATE_CHK = OPTIONS_TAB + ".OBFUSCATE_STATEMENT_CHK";
	protected static final String PASS_DBINFO_CHK = OPTIONS_TAB + ".PASS_DBINFO_CHK";
	protected static final String CONCURRENT_ACCESS_COMBO = OPTIONS_TAB + ".CONCURRENT_ACCESS";
	protected static final String SET_OPTION_CHK = OPTIONS_TAB + ".SET_OPTION_CHK";
	protected static final String SET_OPTION_STATEMENT_GRP = OPTIONS_TAB + ".SET_OPTION_GRP";
	protected static final String SET_OPTION_STATEMENT_TXT = OPTIONS_TAB + ".SET_OPTION_STATEMENT";
	protected static final String MODIFY_SET_OPTION_BTN = OPTIONS_TAB + ".MODIFY_SET_OPTION_BTN";
	
	// Controls on the "SQL Body" tab
	protected static final String CHECK_SYNTAX_BTN = SQL_BODY_TAB + ".CHECK_SYNTAX_BTN";
	protected static final String EXAMPLES_BTN = SQL_BODY_TAB + ".EXAMPLES_BTN";
	protected static final String SQL_BODY = SQL_BODY_TAB+".SQL_BODY";
	
	// Dialog modes
	public static enum DIALOG_MODE {
		NEW_SQL_FUNCTION,
		NEW_EXTERNAL_FUNCTION,
		NEW_SOURCED_FUNCTION,
		NEW_BASED_ON_FUNCTION,
		FUNCTION_DEFINITION,
		NEW_SQL_PROCEDURE,
		NEW_EXTERNAL_PROCEDURE,
		NEW_BASED_ON_PROCEDURE,
		PROCEDURE_DEFINITION;
		
		public boolean isCreate() {
			return equals(NEW_SQL_FUNCTION) || equals(NEW_EXTERNAL_FUNCTION) || equals(NEW_SOURCED_FUNCTION) || equals(NEW_BASED_ON_FUNCTION) ||
					equals(NEW_SQL_PROCEDURE) || equals(NEW_EXTERNAL_PROCEDURE) || equals(NEW_BASED_ON_PROCEDURE);
		}
		
		public boolean isPrimedCreate() {
			return equals(NEW_BASED_ON_FUNCTION) || equals(NEW_BASED_ON_PROCEDURE);
		}
		
		public boolean isDefinition() {
			return equals(FUNCTION_DEFINITION) || equals(PROCEDURE_DEFINITION);
		}
	}
	
	// Parameter grid columns
	private static final int PARAMETER_GRID_COLUMN_COUNT = 9;
	private static final int PARAMETER_NUMBER = 0;
	private static final int PARAMETER_MODE = 1;
	private static final int PARAMETER_NAME = 2;
	private static final int PARAMETER_TYPE = 3;
	private static final int PARAMETER_LENGTH = 4;
	private static final int PARAMETER_CCSID = 5;
	private static final int PARAMETER_LOCATOR = 6;
	private static final int PARAMETER_DEFAULT = 7;
	private static final int PARAMETER_COMMENT = 8;
	
	protected DIALOG_MODE m_dialogMode = null;
	protected boolean m_bModal = false;
	protected UserTaskManager m_utmOfInvoker = null;
	
	// General tab data
	protected SQLIdentifier m_name = null;
	protected Schema m_schema = null;
	protected ValueDescriptor[] m_vdSchema = {};
	protected SQLIdentifier m_specificName = null;
	protected ValueDescriptor[] m_vdSpecificName = {};
	protected ValueDescriptor[] m_vdProgramType = {};
	protected String m_sProgramType = "";
	protected String m_sDefiner = "";
	protected String m_sProgramOwner = "";
	protected String m_sDateCreated = "";
	protected String m_sLastAltered = "";
	protected String m_sSQLPath = "";
	protected String m_sText = "";
	
	// Parameters tab data
	protected ItemDescriptor[][] m_idParameterList = {}; // Table content
	protected ColumnDescriptor[] m_cdParameterListStructure = {}; // Table structure (or column headers)
	protected int[] m_iParameterListSelection = {}; // Table selection, array of selected row numbers, 0-based
	protected String m_sParameterStyle = "";
	protected ValueDescriptor[] m_vdParameterStyle = {}; 
	
	// Options tab data
	protected boolean m_bObfuscateStatement = false;
	protected boolean m_bSetOptionStatement = false; // User wants set statement or not
	protected boolean m_bPassDBInfo = false; 
	protected String m_sDataAccess = "";
	protected ValueDescriptor[] m_vdDataAccess = {};
	protected String m_sConcurrentAccessResolution = "";
	protected ValueDescriptor[] m_vdConcurrentAccessResolution = {};
	protected String m_sSetOptionStatement = ""; // Actual set statement
	
	// Program reference data
	protected ValueDescriptor[] m_vdExternalProgramName = {};
	protected String m_externalProgramName = null;
	protected Schema m_externalProgramSchema = null;
	protected ValueDescriptor[] m_vdExternalProgramSchema = {};
	protected String m_sLanguage = "";
	protected ValueDescriptor[] m_vdLanguage = {};
	protected String m_sJavaMethod = "";
	
	// SQL Body tab data
	protected String m_sSQLBody = "";
	
	// Non-controls
	protected Routine m_routine = null;
	protected boolean m_bReplaceRoutine = false; // Set when the user agrees to replace an existing routine
	protected DbObjectList m_userSchemaList = null;
	protected SetOptionBuilder m_setOptionBuilder = null;
	protected ExamplesDialog m_examples = null;

	// Constructor
	public RoutineBean (DIALOG_MODE dialogMode, Routine routine, DBEnvironment env, UserTaskManager utmOfInvoker, boolean bModal) {
		m_dialogMode = dialogMode;
		m_env = env;
		m_utmOfInvoker = utmOfInvoker;
		m_bModal = bModal;
		
		if (m_dialogMode.isDefinition() || m_dialogMode.isPrimedCreate()) {
			// Retrieve the Routine data
			try {
				routine.retrieveData(m_env);
			}
			catch (Exception e) {
				Utils.logException("Failed to retrieve routine info", e);
			}
			
			// The dialog edits a clone of the retrieved routine, so the caller's object is left
			// unchanged until the script runs. The retrieve failure above is only logged, so the
			// clone may hold partial data.
			m_routine = routine.createClone(m_env);
			
			// Sourced functions never get a set option builder, so m_setOptionBuilder stays null
			// for them; modifySetOptionStatement relies on the Modify button not being reachable
			// then.
			if (!(routine instanceof Function) || !((Function)routine).isSourcedFunction()) { // No set option for sourced functions
				m_setOptionBuilder = new SetOptionBuilder(m_routine, m_env);
				m_setOptionBuilder.initializeSelections(m_env);
				// The builder's initial selections become the routine's set option statement
				// before the original is saved, so the starting statement is not seen as a change.
				m_routine.setSetOptionStatement(m_setOptionBuilder.getStatement());
			}
			
			if (m_dialogMode.isDefinition()) {
				m_routine.setState(DbObject.State.EXISTING);	
				// The original is saved only for definitions, after the state is EXISTING; a
				// primed create becomes a CREATE of a new routine built from the based-on one.
				m_routine.saveOriginalAsClone(m_env);			
			}
			else if (m_dialogMode.isPrimedCreate()) {
				m_routine.setState(DbObject.State.CREATE);
			}
		}
		else {
			m_routine = routine;
			m_routine.setState(DbObject.State.CREATE);
			// SQL body for the new SQL routine modes, external otherwise
			m_routine.setBodyType(!dialogMode.equals(DIALOG_MODE.NEW_SQL_FUNCTION) && !dialogMode.equals(DIALOG_MODE.NEW_SQL_PROCEDURE) ? "EXTERNAL" : "SQL");
			if (!(routine instanceof Function) || !((Function)routine).isSourcedFunction()) { // No set option stuff for sourced functions
				m_setOptionBuilder = new SetOptionBuilder(m_routine, m_env);
			}
		}
	}
	
	protected void initialize(String proceduresOrFunctionDialogName, ArrayList<AuimlDataBean> extensions) throws Exception {
		Properties properties = new Properties();
		properties.put("@" + proceduresOrFunctionDialogName + ".BUTTON_GROUP", "ANCHOR:EAST");
		ArrayList<AuimlDataBean> resources = null == extensions ? new ArrayList<AuimlDataBean>() : extensions;
		// This bean is always first in the resource list, ahead of any extension beans; the
		// caller's list is changed in place.
		resources.add(0, this);
		// A modal dialog is parented to the invoker's task manager; a modeless one has no parent.
		if (m_bModal) {
			m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
				properties, 
				proceduresOrFunctionDialogName, 
				resources.toArray(), 
				null, // default icon 
				m_utmOfInvoker, 
				getClass().getClassLoader());
		}
		else {
		 	m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
		 		properties, 
		 		proceduresOrFunctionDialogName, 
		 		resources.toArray(), 
		 		null, 
		 		null, 
		 		getClass().getClassLoader());
		}
		// The task manager exists only after it is built from the resources, so each bean receives
		// it afterwards.
		for (AuimlDataBean dataBean : resources)
		{
			dataBean.setUTM(m_utm);
			dataBean.setEnvironment(m_env);
		}

		// For Create mode (both full and primed), we want the default functions/procedure captions even if we're based on another function/procedure
		String caption = null; 
		
		// Create modes use the "new" captions even when primed from another routine; definition
		// captions name the routine itself.
		if (m_dialogMode.isCreate()) {
			if (m_routine instanceof Procedure) 
				caption = MessageFormat.format(Utils.mri(m_routine.isSQLRoutine() ? "PANEL_TITLE_NEW_SQL_PROCEDURE" : "PANEL_TITLE_NEW_EXTERNAL_PROCEDURE"), 
					new Object[] {m_env.getSystemAndDBForPanelTitle()});
			else 
				caption = MessageFormat.format(Utils.mri(m_routine.isSQLRoutine() ? "PANEL_TITLE_NEW_SQL_FUNCTION" : 
					((Function)m_routine).isSourcedFunction() ? "PANEL_TITLE_NEW_SOURCED_FUNCTION" : "PANEL_TITLE_NEW_EXTERNAL_FUNCTION"),
					new Object[] {m_env.getSystemAndDBForPanelTitle()});
		}
		else {
			caption = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),
				new Object[] {m_routine.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle()}); 
		}
		m_utm.setCaptionText(proceduresOrFunctionDialogName, caption);
		m_utm.setCaptionImageSrc(proceduresOrFunctionDialogName,
				DbObject.getIconPath(m_routine.getType(),m_routine));
		m_utm.initializeDataBeans();
		m_utm.addTaskActionListener(this);
		m_utm.addCommitListener(this);
		m_utm.addCancelListener(this);
	}

	// Visually tweak the panel based on what is and is not supported in the current VRM
	protected void initializeControls() {
		// If we are creating a new procedure or function, set create-only controls
		if (m_dialogMode.isCreate()) {
			m_utm.setShown(DATE_CREATED, false);
			m_utm.setShown(LAST_ALTERED, false);
			m_utm.setShown(DEFINER, false);
			m_utm.setShown(PROGRAM_OWNER, false);
			m_utm.setShown(SQL_PATH, false);
			m_utm.setShown(OBFUSCATE_CHK, m_routine.isSQLRoutine() && m_env.atVRMOrHigher(Constants.V7R1M0));
			m_utm.setShown(LANGUAGE_COMBO, m_routine.getBodyType().equals("EXTERNAL"));
		}
		// We are defining an existing routine, so set definition-only controls
		else {
			m_utm.setReadOnly(ROUTINE_NAME, true);
			m_utm.setReadOnly(ROUTINE_SCHEMA, true);
			m_utm.setReadOnly(SPECIFIC_NAME, true);
			m_utm.setReadOnly(PROGRAM_TYPE_COMBO, true);
			
			m_utm.setShown(OBFUSCATE_CHK, false);
			m_utm.setShown(PROGRAM_OWNER, (m_env.atVRMOrHigher(Constants.V6R1M0)) && (m_routine.getOwner()!=null) && (m_routine.getOwner().length() > 0));
			m_utm.setEnabled(SET_OPTION_CHK, m_routine.isSQLRoutine()); // Set option only applies to SQL routines
			m_utm.setShown(MODIFY_SET_OPTION_BTN, m_routine.isSQLRoutine()); // Set option only applies to SQL routines
		}
		
		// If we are handling a procedure (or either create or definition), or an external function, introduce the "Program Type" control if supported
		m_utm.setShown(PROGRAM_TYPE_COMBO, (m_env.atVRMOrHigher(Constants.V6R1M0)) && ((m_routine instanceof Procedure) || m_routine.isExternalRoutine()));

		// Hide/show type-sensitive controls
		if (m_routine.getBodyType().equals("SQL")) {
			m_utm.setShown(PARAMETER_STYLE_COMBO, false);
			m_utm.setShown(EXTERNAL_PROGRAM_NAME, false);
			m_utm.setShown(EXTERNAL_PROGRAM_SCHEMA, false);
			m_utm.setShown(JAVA_METHOD, false);
			m_utm.setShown(PASS_DBINFO_CHK, false);
		}
		else {
			m_utm.setShown(SQL_PATH, false);
			m_utm.setShown(SQL_BODY_TAB, false);
			if (m_routine.getExternalProgramLanguage().equals("JAVA")) {
				m_utm.setShown(EXTERNAL_PROGRAM_NAME, false);
				m_utm.setShown(EXTERNAL_PROGRAM_SCHEMA, false);
			}
			else {
				m_utm.setShown(JAVA_METHOD, false);
			}
			m_utm.setEnabled(PASS_DBINFO_CHK,
					(m_routine.getParameterStyle() != null) && m_routine.getParameterStyle().equals("SQL") );
			m_utm.setShown(CONCURRENT_ACCESS_COMBO, false);

			boolean bAtLeast720 = m_env.atVRMOrHigher(Constants.V7R2M0);
			// Set Option statement is only shown for external routines from V7R2M0
			m_utm.setShown(SET_OPTION_CHK, bAtLeast720);
			m_utm.setShown(SET_OPTION_STATEMENT_GRP, bAtLeast720);
			
			// Call loadExternalProgramList() when the combo box selection changes
			m_utm.addTaskNotifyCompleteListener(this, EXTERNAL_PROGRAM_SCHEMA);
			// Update the shown controls and the parameter styles when the Language combo changes  
			m_utm.addTaskNotifyCompleteListener(this, LANGUAGE_COMBO);
			// Enable or disable the Pass DB Info checkbox when the parameter style changes
			m_utm.addTaskNotifyCompleteListener(this, PARAMETER_STYLE_COMBO);

			if (m_dialogMode.isDefinition()) {
				// Parameters of an existing external routine can't be added, removed or reordered
				m_utm.setShown(PARAMETER_ADD_BTN, false);
				m_utm.setShown(PARAMETER_REMOVE_BTN, false);
				m_utm.setShown(PARAMETER_MOVE_DOWN_BTN, false);
				m_utm.setShown(PARAMETER_MOVE_UP_BTN, false);
			}
		}
		
		// Labels are supported from V6R1
		if (!m_env.atVRMOrHigher(Constants.V6R1M0)) {
			m_utm.setShown(LABEL_TEXT, false);
		}
		
		// Add a selection listener to the parameter list so we can manage the Definition, Remove, Move Up, and Move down buttons...
		m_utm.addTaskSelectionListener(this, PARAMETER_LIST);
		
		// Hide the help button
		m_utm.setShown(HELP_BTN, false);
	}


	/*
	 * Method: public void actionPerformed (TaskActionEvent event)
	 * Handles the dialog's commit and cancel actions and the buttons on its tabs.
	 */
	public void actionPerformed(TaskActionEvent event) {
		String command = event.getActionCommand();

		// ==============================================================================================
		// COMPLETE button
		// ==============================================================================================
		if (command.equals("COMPLETE")){
			// Name, schema and the SQL body are stored explicitly before the script is built so it
			// uses what the user typed.
			m_utm.storeElement(ROUTINE_NAME);
			m_utm.storeElement(ROUTINE_SCHEMA);
			if (m_routine.isSQLRoutine()) { 
				m_utm.storeElement(SQL_BODY); // The SQL body is stored explicitly
			}
			
			try {				
				// A null script means there is nothing to run and the dialog closes without
				// cleanUp; a script that runs but has no operations closes the dialog without
				// refreshing the invoker.
				Script script = m_routine.getScript(m_env, m_bReplaceRoutine);
				if (null != script) {
					applyObfuscationIfRequested(script);
					if (script.execute(true)) {
						if (script.size() > 0) {
							String message = MessageFormat.format(Utils.mri(m_dialogMode.isCreate() ? "OBJECT_CREATED" : "OBJECT_CHANGED"),
													new Object[] {m_routine.getQualifiedDisplayName(m_env)});
							refreshParent(m_utmOfInvoker, message);
						}
					}
					else {
						// Throwing IllegalUserDataException tells the framework to keep the dialog
						// open after a failed script.
						throw new IllegalUserDataException();
					}
				}
				else {
					// No script to run
					return;
				}
			}
			catch (ObfuscationException e) {
				new AuimlTaskMessage((Exception)e, 1, null, 2, m_env, m_utm).display();
				throw new IllegalUserDataException();
			}
			catch (Exception e) {
				// A duplicate-name failure on a create at V7R1M0 or later asks the user whether to
				// replace the existing routine instead of just reporting the error; any other SQL
				// state, mode or release falls through to the general error message below.
				if ((e instanceof SQLException) && ((SQLException)e).getSQLState().equals("42723") && m_dialogMode.isCreate() && m_env.atVRMOrHigher(Constants.V7R1M0)) {
					String nag = MessageFormat.format(Utils.mri("ROUTINE_EXISTS_REPLACE_PROMPT"), 
							new Object[] {Utils.mri(m_routine.getType().equals("FU") ? "FUNCTION_LOWERCASE" : "PROCEDURE_LOWERCASE"), 
							m_routine.getQualifiedDisplayName(m_env)});
					AuimlTaskMessage t = new AuimlTaskMessage(nag, 3, 3, m_env, m_utm);
					// Only the answer 3 counts as agreement; every other answer keeps the dialog
					// open by throwing.
					if (t.display() == 3) {
						// Flag the dialog to use the OR REPLACE clause
						m_bReplaceRoutine = true;
						// The state of the dialog is obviously still good -- recreate and execute the script with the OR REPLACE clause
						actionPerformed(event);
						return;
					}
					else {
						// User declined to replace the existing routine
						throw new IllegalUserDataException();
					}
				}
				new AuimlTaskMessage(e, m_env, m_utm).display();
				throw new IllegalUserDataException();
			}
			
			// Normal completion
			cleanUp();
		} 
		
		// ==============================================================================================
		// CANCEL button
		// ==============================================================================================
		else if (command.equals("CANCEL")) {
			cleanUp();
		}
		
		// ==============================================================================================
		// SHOW SQL button
		// ==============================================================================================		
		// Review the SQL needed to execute all operations (requisite and primary). 
		// No execution takes place
		else if (command.equals(SHOW_SQL_BTN)) {
			
			// Store the elements we absolutely need the value of
			m_utm.storeElement(ROUTINE_NAME);
			m_utm.storeElement(ROUTINE_SCHEMA);
			if (m_routine.isSQLRoutine()) { 
				m_utm.storeElement(SQL_BODY); // The SQL body is stored explicitly
			}
			
			try {
				// Any element that fails to store ends Show SQL quietly; the framework has already
				// reported the bad value.
				try {
					// Stop if any element can't be stored
					m_utm.storeAllElements(); 
				}
				catch (Exception e) {
					return;
				}

				// verifyChanges throws IllegalUserDataException for missing program or body data;
				// it is not caught here and keeps the dialog open.
				verifyChanges();
				save();
				
				Script script = m_routine.getScript(m_env, m_bReplaceRoutine);
				applyObfuscationIfRequested(script);
				if (null != script && script.show(getSwingContainer()))
					return;

				new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
				return;
			}
			catch (ObfuscationException e) {
				new AuimlTaskMessage((Exception)e, 1, null, 2, m_env, m_utm).display();
				throw new IllegalUserDataException();
			}
			catch (Exception e) {
				new AuimlTaskMessage(e, m_env, m_utm).display();
			}
		}
		
		// ==============================================================================================
		// Add Button pressed on Parameter tab
		// ==============================================================================================		
		else if (command.equals(PARAMETER_ADD_BTN)) {
			addParameter();
		}
		// ==============================================================================================
		// Definition Button pressed on Parameter tab
		// ==============================================================================================		
		else if (command.equals(PARAMETER_DEFINITION_BTN)) {
			showParameterDefinition();
		}
		// ==============================================================================================
		// Move Down Button pressed on Parameter tab
		// ==============================================================================================		
		else if (command.equals(PARAMETER_MOVE_DOWN_BTN)){
			moveParametersDown();
		}
		// ==============================================================================================
		// Move Up Button pressed on Parameter tab
		// ==============================================================================================		
		else if (command.equals(PARAMETER_MOVE_UP_BTN)){
			moveParametersUp();
		}
		// ==============================================================================================
		// Remove Button pressed on Parameter tab
		// ==============================================================================================		
		else if (command.equals(PARAMETER_REMOVE_BTN)){
			removeParameters();
		}
		// ==============================================================================================
		// Modify button pressed on Options tab
		// ==============================================================================================		
		else if (command.equals(MODIFY_SET_OPTION_BTN)){
			modifySetOptionStatement();
		}
		// ==============================================================================================
		// Check Syntax Button pressed on SQL Body tab
		//
		// The syntax is checked by preparing the first statement of the script.
		// ==============================================================================================		
		else if (command.equals(CHECK_SYNTAX_BTN)){
			
			m_utm.storeElement(ROUTINE_NAME);
			m_utm.storeElement(ROUTINE_SCHEMA);
			if (m_routine.isSQLRoutine()) { 
				m_utm.storeElement(SQL_BODY); // The SQL body is stored explicitly
			}
			
			try {
				m_utm.storeAllElements();
				Script script = m_routine.getScript(m_env, m_bReplaceRoutine);
				if (null != script && script.size() > 0) {
					// Preparing only the first statement checks the syntax without running
					// anything; a failed prepare reaches the catch below.
					m_env.getConnection().prepareStatement(script.get(0).getStatement()); // When there is a syntax error, an exception occurs
				}
				// This message also appears when there is no script, so an empty script passes the
				// check.
				new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"), 2, 0, m_env, m_utm).display();
			}
			
			// Syntax errors and other failures
			catch (Exception e) {
				new AuimlTaskMessage(e, m_env, m_utm).display();
			}
		}
		// ==============================================================================================
		// Examples Button pressed on SQL Body tab
		// ==============================================================================================		
		else if (command.equals(EXAMPLES_BTN)){
			m_utm.storeElement(SQL_BODY);
			
        	// The container is read before the Runnable is built, so the examples dialog and the
        	// VRM lookup share the same parent.
        	final Component c = getSwingContainer();
        	
			//
        	// Create the examples dialog once
        	//
        	if (m_examples == null) {
        		// The examples dialog is built once per bean and closed in cleanUp.
        		m_examples = new ExamplesDialog(AcsGuiUtils.getParentWindow(c));
        	}
        	
			//=== Show the examples and append the chosen example to the SQL body
        	Runnable r = new Runnable() {
        		public void run() {
		        	try	{
		        		// Show the examples for the system's VRM
						m_examples.show(m_env.getSystemConfig().getVRM(c, true));
					}
					catch (AcsCannotComputeException e)	{
						AcsLogUtil.logFine( e );
					}
		        	
					String s = m_examples.getResultingExampleText();
		            // A blank or empty choice leaves the SQL body untouched.
		            if(AcsStringUtil.isValidNonEmptyString(s)) {
		                StringBuilder sb = new StringBuilder( 250 );
		                sb.append(getSQLBody());
		                // A line break separates the example from an existing body; an empty body
		                // receives the example with no leading line break. Each example ends with
		                // a line break, so the next one starts on a new line.
		                if (sb.length() > 0) {
		                	sb.append( "\r\n" );
		                }
		                sb.append(s);
		                sb.append( "\r\n" );
		                setSQLBody(sb.toString());
		                m_utm.refreshElement(SQL_BODY);
		            }								
				}
        	};

			//=== Run on the event dispatch thread
			AcsGuiUtils.runOnEDT(r);
			return;
		}
		// Shouldn't ever be here for any reason ...
		else
		{
			AcsLogUtil.logFine(getClass().getCanonicalName() + " - Unhandled action in actionPerformed: " + command );
		}
	}
	
	
	/*
	 * Method: public void taskCompleted(TaskNotifyCompleteEvent e)
	 * Called when the user has completed a change in a watched control.
	 */
	public void taskCompleted(TaskNotifyCompleteEvent e) {

		String elementName = e.getElementName();
		AcsLogUtil.logFine(getClass().getCanonicalName() + ".taskCompleted element: " + elementName );

		if (elementName.equals(LANGUAGE_COMBO)) {
			
			// Java is matched against its translated title while REXX is matched literally,
			// following the titles built in initializeProgramLanguage.
			boolean languageIsJava = e.getValue().equals(Utils.mri("JAVA"));
			boolean languageIsRexx = e.getValue().equals("REXX");
			
			m_utm.setShown(EXTERNAL_PROGRAM_SCHEMA, !languageIsJava);
			m_utm.setShown(EXTERNAL_PROGRAM_NAME, !languageIsJava);
			// Program type is hidden for Java and REXX.
			m_utm.setShown(PROGRAM_TYPE_COMBO, !languageIsJava && !languageIsRexx);
			m_utm.setShown(JAVA_METHOD, languageIsJava);
			
			// Change the parameter style as appropriate
			String defaultTitle = initializeParameterStyle(languageIsJava);
			// When the current style title is not in the newly built list, the language's default
			// style is used; otherwise the user's choice is kept.
			if (null == AuimlDataBean.getUserObjectFromDescriptorList(m_vdParameterStyle, m_sParameterStyle)) {
				// The current routine's parameter style isn't supported by the selected language/platform, set it to the default supported parameter style
				setParameterStyle(defaultTitle);
			}
			m_utm.refreshElement(PARAMETER_STYLE_COMBO);
		}
		
		else if (elementName.equals(PARAMETER_STYLE_COMBO))
		{
			if (m_routine.isExternalRoutine())
			{
				String parameterStyle = e.getValue();
				
				// Pass DB info is allowed for parameter style SQL, and also for DB2GENERAL when
				// the routine is a function.
				boolean enablePassDB2Info = 
					parameterStyle.equals(Utils.mri("PARAMETER_STYLE_SQL")) ||
					(m_routine instanceof Function && parameterStyle.equals(Utils.mri("PARAMETER_STYLE_DB2GENERAL")));
				m_utm.setEnabled(PASS_DBINFO_CHK, enablePassDB2Info);
			}
		}
		
		else if (elementName.equals(EXTERNAL_PROGRAM_SCHEMA)) {
			// The schema field is already stored by the time this runs, so a null schema here
			// means "determined by system" and empties the program list.
			loadExternalProgramList(m_externalProgramSchema);
		}
	}


	/*
	 * Method: void selectionChanged(TaskSelectionEvent event)
	 * This method is called when the selection in the parameter list changes
	 */
	public void selectionChanged(TaskSelectionEvent event) {

		if (event.getElementName().equals(PARAMETER_LIST)) {
			// The selection is stored before it is read so the buttons follow the new selection
			// rather than the previous one.
			m_utm.storeElement(PARAMETER_LIST);
			manageParameterGridButtons(getParameterListSelection());
		}
	}

	
	////////////////////////////////////////////////////////////////////////////////////////////
	// Here start public methods
	////////////////////////////////////////////////////////////////////////////////////////////
	
	/*
	 * Method: Routine getRoutine()
	 * 
	 * Gets the Procedure or Function object edited by this dialog
	 */	
	public Routine getRoutine() {
		return m_routine;
	}


	// ************************* General Tab *************************
	
	/**********************************************************************
	* Method: String[] getNameSuggestionList(String sNamePrefix)
	*
	* No suggestions are offered for the Name field.
	*
	* @param sNamePrefix - the text entered so far
	* @return null
	***********************************************************************/
	public String[] getNameSuggestionList(String sNamePrefix) {
		return null;
	}

	public void setName(String name) throws IllegalUserDataException {
		m_name = userInputToSQLIdentifier(name);
		m_routine.setName(m_name);
		m_utm.refreshElement(ROUTINE_NAME);
	}

	public String getName() {
  		return identifierToDisplay(m_name);
	}

	/*
	 * Method: ValueDescriptor[] getSchemaList()
	 *
	 * Returns the schemas for the purpose of populating a schema combo box.
	 */
	public ValueDescriptor[] getSchemaList() {
		return m_vdSchema;
	}

	public void setSchema(String schemaName) throws IllegalUserDataException {
		// The validated schema is added to the combo list so a schema typed by the user stays
		// selectable after the refresh.
		m_schema = NameTools.validateUserEnteredSchema(schemaName, m_vdSchema, true, m_env); 
		m_vdSchema = addDbObjectToValueDescriptors(m_schema, m_vdSchema);
		m_routine.setSchema(m_schema.getName());
		m_utm.refreshElement(ROUTINE_SCHEMA);
	}

	public String getSchema() {
		return m_schema == null ? "" : identifierToDisplay(m_schema.getName());
	}

	public Schema getSchemaObject() {
		return m_schema;
	}

	public void setObfuscateStatement(boolean bObfuscateStatement) throws IllegalUserDataException {
		m_bObfuscateStatement = bObfuscateStatement;
		userChangedSomething();
	}

	public boolean isObfuscateStatement() {
		return m_bObfuscateStatement;
	}
	
	/*
	 * Method: ValueDescriptor[] getSpecificNameList()
	 *
	 * Method returns the list of Specific Names that a user can select
	 * in the combo box.
	 * 
	 * @return the list of specific names to be populated in the combo box.
	 */
	public ValueDescriptor[] getSpecificNameList() {
		return m_vdSpecificName;
	}

	/**
	 * A null or blank entry clears the specific name so the system generates one; anything else is
	 * validated as a user-entered name.
	 */
	public void setSpecificName(String specificName) throws IllegalUserDataException {
		try {
			// Always validate the user entered name, so we don't have to special case existing specific names versus new ones.
			if (specificName != null && !specificName.trim().equals(""))
				m_specificName = NameFactory.createSQLIdentifierOrSystemGenerated(specificName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
			else 
				m_specificName = null;
			m_routine.setSpecificName(m_specificName);
			
			userChangedSomething();
			m_utm.refreshElement(SPECIFIC_NAME);
		}
		catch (NameException ne) {
			throw ne.toIllegalUserDataException();
		}
	}
	
	public String getSpecificName() {
		return identifierToDisplay(m_specificName);
	}

	public ValueDescriptor[] getProgramTypeList() {
		return m_vdProgramType;
	}

	public void setProgramType(String programType) throws IllegalUserDataException {
		m_sProgramType = programType;
		m_routine.setProgramType((String)AuimlDataBean.getUserObjectFromDescriptorList(m_vdProgramType, m_sProgramType));
		userChangedSomething();
	}

	public String getProgramType() {
		return m_sProgramType;
	}

	/**
	 * Method String[] getTextSuggestionList(String sTextPrefix)
	 * 
	 * No suggestions are offered for the Text field.
	 * 
	 * @param sTextPrefix the text entered so far
	 * @return null
	 */
	public String[] getTextSuggestionList(String sTextPrefix) {
		return null;
	}
	
	public void setText(String text) throws IllegalUserDataException {
		// Text is validated with a limit of 50.
		m_sText = Utils.validateTextOrComment(text, 50, m_env); 
		m_routine.setText(m_sText);
		userChangedSomething();
	}

	public String getText() {
		return m_sText;
	}


	// ************************* Parameters Tab *************************

	public ValueDescriptor[] getParameterStyleList() {
		return m_vdParameterStyle;
	}

	public void setParameterStyle(String parameterStyle) throws IllegalUserDataException {
		m_sParameterStyle = parameterStyle;
		m_routine.setParameterStyle((String)AuimlDataBean.getUserObjectFromDescriptorList(m_vdParameterStyle, m_sParameterStyle));
		userChangedSomething();
	}

	public String getParameterStyle() {
		return m_sParameterStyle;
	}

	
	public void setParameterListSelection(int[] selection) throws IllegalUserDataException {
		m_iParameterListSelection = selection;
	}

	public int[] getParameterListSelection() {
		return m_iParameterListSelection;
	}

	public void setParameterListRowAt(int rowIndex, ItemDescriptor[] itemDescriptors) throws IllegalUserDataException {
		m_idParameterList[rowIndex] = itemDescriptors;
	}

	public ItemDescriptor[] getParameterListRowAt(int rowIndex) {
		return m_idParameterList[rowIndex];
	}

	public int getParameterListRowCount() {
		// The list starts as an empty array, so the row count is 0 before load; null is also
		// treated as 0.
		return m_idParameterList == null ? 0 : m_idParameterList.length;
	}

	public int getParameterListRowStatus() {
		return 3;
	}

	public ColumnDescriptor[] getParameterListRowStructure() {
		return m_cdParameterListStructure;
	}

	
	// ****************** Options Tab ******************
	
	public void setPassDBInfo(boolean b) throws IllegalUserDataException {
		m_bPassDBInfo = b;
		m_routine.setPassDBInfo(m_bPassDBInfo);
		userChangedSomething();
	}

	public boolean isPassDBInfo() {
		return m_bPassDBInfo;
	}

	public ValueDescriptor[] getDataAccessList() {
		return m_vdDataAccess;
	}

	public void setDataAccess(String dataAccess) throws IllegalUserDataException {
		m_sDataAccess = dataAccess;
		m_routine.setSQLDataAccess((String)AuimlDataBean.getUserObjectFromDescriptorList(m_vdDataAccess, m_sDataAccess));
		userChangedSomething();
	}

	public String getDataAccess() {
		return m_sDataAccess;
	}
	
	public void setSetOptionStatement(boolean b) throws IllegalUserDataException {
		m_bSetOptionStatement = b;
		m_routine.setUseSetOptionStatement(m_bSetOptionStatement);
		userChangedSomething();
	}
	
	public boolean isSetOptionStatement() {
		return m_bSetOptionStatement;
	}
	
	public void setSetOptionStatement(String statement) throws IllegalUserDataException {
		m_sSetOptionStatement = statement;
		m_routine.setSetOptionStatement(m_sSetOptionStatement); // If user provide invalid data we won't notice till execution...
		userChangedSomething();
	}

	public String getSetOptionStatement() {
		return m_sSetOptionStatement;
	}


    public void setConcurrentAccessResolution(String sSel) throws IllegalUserDataException {
        m_sConcurrentAccessResolution = sSel;
        m_routine.setConcurrentAccessResolution(m_sConcurrentAccessResolution);
        userChangedSomething();
    }
    
    public String getConcurrentAccessResolution() {
        return m_sConcurrentAccessResolution;
    }
    
    public ValueDescriptor[] getConcurrentAccessResolutionList() {
        return m_vdConcurrentAccessResolution;
    }
    

	// ****************** Program reference ******************

	public ValueDescriptor[] getExternalProgramSchemaList() {
		return m_vdExternalProgramSchema;
	}

	public void setExternalProgramSchema(String externalProgramSchema) throws IllegalUserDataException {

		// Blank, *LIBL and the "determined by system" title all mean no explicit schema, stored as
		// null; save writes that back as *LIBL.
		if (externalProgramSchema == null || 
				externalProgramSchema.trim().length() == 0 ||
				externalProgramSchema.trim().equalsIgnoreCase("*LIBL") ||
				externalProgramSchema.trim().equalsIgnoreCase(Utils.mri("DETERMINED_BY_SYSTEM"))) {
				m_externalProgramSchema = null;
		} else {
			m_externalProgramSchema = NameTools.validateUserEnteredSchema(externalProgramSchema, m_vdExternalProgramSchema, false, m_env);
			m_vdExternalProgramSchema = addDbObjectToValueDescriptors(m_externalProgramSchema, m_vdExternalProgramSchema);
			m_utm.refreshElement(EXTERNAL_PROGRAM_SCHEMA);
		}
		userChangedSomething();
	}

	public String getExternalProgramSchema() {
		// A null schema shows the "determined by system" entry, which
		// initializeExternalProgramSchema puts first in the list.
		if (m_externalProgramSchema == null) {
			return Utils.mri("DETERMINED_BY_SYSTEM");
		} else {
			return m_externalProgramSchema.getDisplayName();
		}
	}

	public ValueDescriptor[] getExternalProgramNameList() {
		return m_vdExternalProgramName;
	}

	public void setExternalProgramName(String externalProgramName) throws IllegalUserDataException {
		m_externalProgramName = externalProgramName; 
		userChangedSomething();
	}

	public String getExternalProgramName() {
		return m_externalProgramName;
	}


	/**
	 * Method String[] getJavaMethodSuggestionList(String sMethodPrefix)
	 * 
	 * No suggestions are offered for the Java Method field.
	 * 
	 * @param sMethodPrefix the text entered so far
	 * @return null
	 */
	public String[] getJavaMethodSuggestionList(String sMethodPrefix) {
		return null;
	}
	
	public void setJavaMethod(String javaMethod) throws IllegalUserDataException {
		m_sJavaMethod = javaMethod; 
		userChangedSomething();
	}

	public String getJavaMethod() {
		return m_sJavaMethod;
	}
		
	/*
	 * Method: ValueDescriptor[] getLanguageList()
	 *
	 * Method returns a ValueDescriptor array with the list of Languages
	 *
	 * @return a non-empty list of languages to be populated in the combo box.
	 */
	public ValueDescriptor[] getLanguageList() {
		return m_vdLanguage;
	}

	public void setLanguage(String language) throws IllegalUserDataException {
		m_sLanguage = language;
		m_routine.setExternalProgramLanguage((String)AuimlDataBean.getUserObjectFromDescriptorList(m_vdLanguage, m_sLanguage));
		userChangedSomething();
	}

	public String getLanguage() {
		return m_sLanguage;
	}


	// ****************** SQL Body tab ******************

	public void setSQLBody(String sSQLBody) throws IllegalUserDataException {
		m_sSQLBody = sSQLBody;
		m_routine.setBody(m_sSQLBody);
		userChangedSomething();
	}

	public String getSQLBody() {
		return m_sSQLBody;
	}

	
	// ****************** Hidden tab ******************
	
	
	public void setDefiner(String sDefiner) throws IllegalUserDataException {
		this.m_sDefiner = sDefiner;
	}

	public String getDefiner() {
		return m_sDefiner;
	}

	public void setProgramOwner(String sProgramOwner) throws IllegalUserDataException {
		this.m_sProgramOwner = sProgramOwner;
	}

	public String getProgramOwner() {
		return m_sProgramOwner;
	}


	public void setDateCreated(String date) throws IllegalUserDataException {
		m_sDateCreated = date;
	}

	public String getDateCreated() {
		return m_sDateCreated;
	}


	public void setLastAltered(String date) throws IllegalUserDataException {
		m_sLastAltered = date;
	}

	public String getLastAltered() {
		return m_sLastAltered;
	}
	
	public void setSQLPath(String sSQLPath) throws IllegalUserDataException {
		m_sSQLPath = sSQLPath;
		userChangedSomething();
	}

	public String getSQLPath() {
		return m_sSQLPath;
	}

	// ************************ Other public methods ************************
	
	/*
	 * Loads the data of all controls, including the lookup lists.
	 */
	public void load() {
		// Load the current user schemas
		try {
			// A failed schema lookup leaves m_userSchemaList empty.
			m_userSchemaList = (new SchemaListManager(m_env)).getUsersSchemaListNoQtemp();
		}
		catch (Exception e) {
			Utils.logException("Could not retrieve user's schema list", e);
			m_userSchemaList = new DbObjectList();
		}
		
		//
		// Load the routine's schema.  If the routine doesn't provide one, plug in the default schema.
		//
		if ((m_routine.getSchema() != null) || (m_routine.getSystemSchema() != null)) {
			m_schema = DbObjectFactory.createSchema(m_routine.getSchema(), m_routine.getSystemSchema());
		}
		// The environment's default schema is used when the routine names no schema.
		if (m_schema == null) {
				m_schema = m_env.getDefaultSchema();
		}

		try {
			// A schema without a name has its data retrieved here; a failure is only logged and
			// the schema is still added.
			if (m_schema != null && m_schema.getName() == null)
			m_schema.retrieveData(m_env);
		}
		catch (Exception e) {
			Utils.logException("Failed to get schema object", e);
		}
		// The routine's own schema is added even when it is not among the user's schemas, so a
		// definition can still show it.
		m_userSchemaList.add(m_schema, false); // If the routine is in its original schema and that schema is unavailable, we still want it in the combo
		
		// Initialize the program reference data
		initializeExternalProgramSchema();				
		
		// Initialize all controls
		initializeProgramType();
		// The parameter style list depends on the language, so it is built before the definition
		// branch reads the routine's own style.
		m_sParameterStyle = initializeParameterStyle(m_routine.getExternalProgramLanguage().equals("JAVA"));
		initializeParameterList();
		initializeDataAccess();
		initializeConcurrentAccessResolution();
		initializeProgramLanguage();
		
		m_name = m_routine.getName();		
		m_specificName = m_routine.getSpecificName();
		
		if (m_dialogMode.isDefinition()) {
			// For definition, this is given data
			// The value descriptor is just a simulation of the value we got back from the backend ... 
			// User can't change these values.
			m_vdSpecificName = new ValueDescriptor[] { new ValueDescriptor(newDescriptorName(), m_specificName.toDisplay()) }; 
			m_sDefiner = m_routine.getDefiner();
			m_sProgramOwner = m_routine.getOwner();
			m_sDateCreated = m_routine.getDisplayDateCreated(m_env);
			m_sLastAltered = m_routine.getLastChanged(m_env);
			// An empty last-altered value is shown as "never".
			if (m_sLastAltered.equals("")) {
				m_sLastAltered = Utils.mri("NEVER");
			}	
			m_sSQLPath = m_routine.getSQLPath();
		}	

		// The dialog at this point is either a definition or a primed create, so there is stuff to retrieve from the 
		// datastore
		if (m_dialogMode.isDefinition() || m_dialogMode.isPrimedCreate()) {
			// The combo box holds only the routine's schema
			m_vdSchema = dbObjectsToValueDescriptors(true, m_schema);
			
			// the program type just shows it as static text, no input control to populate.
			m_sProgramType = m_routine.getDisplayProgramType(m_env);
			// In case of definition we disable the drop down box, so it will have only one value
			if (m_dialogMode.isDefinition())
				m_vdProgramType = new ValueDescriptor[] { new ValueDescriptor(newDescriptorName(), m_sProgramType) }; 
			
			m_sParameterStyle = m_routine.getParameterStyle();
			
			m_sText = m_routine.getText();
			
			m_bObfuscateStatement = m_routine.isSQLRoutineObfuscated();

			loadParameterList();
			
			m_bPassDBInfo = m_routine.isPassDBInfo();	
			m_sDataAccess = m_routine.getDisplaySQLDataAccess(m_env);
			m_sConcurrentAccessResolution = m_routine.getDisplayConcurrentAccessResolution(m_env);

			m_sSetOptionStatement = m_routine.getSetOptionStatement();
			
			m_sSQLBody = m_routine.getBody();
			
			if (m_routine.isExternalRoutine()) {
				m_sLanguage = m_routine.getExternalProgramLanguage();
				// Java routines have no program name; their external name is kept as the Java
				// method below.
				m_externalProgramName = m_routine.getExternalProgramLanguage().equals("JAVA") ? "" : m_routine.getDisplayProgramName();
				
				try {
					m_externalProgramSchema = m_routine.getProgramSchema() == null ? null : DbObjectFactory.createSchema(m_routine.getProgramSchema());
					if (m_externalProgramSchema != null) {
						m_externalProgramSchema.retrieveData(m_env);
						// The returned array is not assigned, so the list shown is the one built
						// by initializeExternalProgramSchema.
						addDbObjectToValueDescriptors(m_externalProgramSchema, m_vdExternalProgramSchema);
					}
				}
				catch (Exception e) {
					Utils.logException("Failed to get external program schema object", e);
				}
				
				m_sJavaMethod = m_routine.getExternalProgramLanguage().equals("JAVA") ? m_routine.getDisplayQualifiedExternalProgramName(m_env) : "";
			}
		}
		
		if (m_dialogMode.isCreate()) {
			// the combo box actually holds a list of all accessible schemas
			m_vdSchema = dbListToValueDescriptors(m_userSchemaList, true, false);
			
			boolean bFoundSpecificName = m_specificName != null;
			// Create mode lists the routine's specific name first when it has one, then always the
			// "system generated" entry; with no name the list has one entry and a generated
			// identifier is used.
			m_vdSpecificName = new ValueDescriptor[bFoundSpecificName ? 2 : 1];
			int index = 0;
			if (bFoundSpecificName) {
				m_vdSpecificName[index++] = new ValueDescriptor(newDescriptorName(), m_specificName.toDisplay());
			}
			m_vdSpecificName[index] = new ValueDescriptor(newDescriptorName(), Utils.mri("SYSTEM_GENERATED")); // for create mode we can obtain as well a system generated value
			
			if (!bFoundSpecificName) // Add a new generated identifier
				m_specificName = new SQLGeneratedIdentifier();
			
			// Set the default external program library (if one is not already supplied by a based-on function)
			if (m_routine.isExternalRoutine() && m_externalProgramSchema == null) {
				// A new external routine without a program schema, including one primed from a
				// based-on routine with none, uses the default schema.
				m_externalProgramSchema = m_env.getDefaultSchema();
			}		
		}	
	}

	// Throws an iue to indicate to the panel not to close
	public void verifyChanges() throws IllegalUserDataException
	{
		if (m_routine.isExternalRoutine()) {
			if (m_routine.getExternalProgramLanguage().equals("JAVA"))
			{
				// The java method can be what they typed in the combo, so that is where we get input
				if (getJavaMethod() == null || getJavaMethod().trim().length() == 0) {
					setControlFocusAndThrowException(
						Utils.mri("JAVA_CLASS_NAME_MUST_BE_SPECIFIED"), JAVA_METHOD);
				}
				
				// A Java method without '!' must contain '.'; with '!' no further format check is
				// made.
				if (getJavaMethod().indexOf('!') < 0) { 
					if (getJavaMethod().indexOf('.') < 0) {
						setControlFocusAndThrowException(
							Utils.mri("JAVA_PROGRAM_MUST_HAVE_CLASS_AND_MEMBER_NAME"), JAVA_METHOD);
					}
				}
			} else {
				if (getExternalProgramName() == null || getExternalProgramName().trim().length() == 0) {
					setControlFocusAndThrowException(
						Utils.mri("PROGRAM_NAME_MUST_BE_SPECIFIED"), EXTERNAL_PROGRAM_NAME);
				}
			}
		}
		else if (m_routine.isSQLRoutine()) {
			// An empty body switches to the SQL body tab before focusing the control and throwing.
			if (m_routine.getBody() == null || m_routine.getBody().trim().length() == 0) {
				m_utm.setSelected(SQL_BODY_TAB, true);
				setControlFocusAndThrowException(
						Utils.mri("SQL_BODY_MUST_BE_SPECIFIED"), SQL_BODY);
			}
		}
	}
	
	public void save() {

		// Program information only applies to external routines
		if (m_routine.isExternalRoutine()) {
			if (m_routine.getExternalProgramLanguage().equals("JAVA")) { 
				m_routine.setProgramInfo(getJavaMethod(), m_routine.getExternalProgramLanguage(), true);
			} else {
				// A null program schema is written as *LIBL; otherwise the schema display name and
				// program name are joined as schema/program.
				m_routine.setProgramInfo(
						(m_externalProgramSchema == null ? "*LIBL" : getExternalProgramSchema()) + "/" + getExternalProgramName(),
						m_routine.getExternalProgramLanguage(),
						true);
			}
		}
	}


	// ************************ Protected/private methods ************************

	private void manageParameterGridButtons(int[] rows) {
		// If an action does not cause a selection, you can pass an empty array, as shown below in an action listener.
		int len = rows == null ? 0 : rows.length;
		boolean rowselected = len > 0;
		boolean mayMoveUp = true;
		boolean mayMoveDown = true;

		// Any selected first row disables Move Up and any selected last row disables Move Down;
		// with 3 rows, selecting rows 1 and 2 disables only Move Down.
		for(int j=0; j < len; j++) {
			// if the first row is selected, you can't go up.
			if (rows[j] == 0) mayMoveUp = false;
			// if the last row is selected, you can't go down.
			if (rows[j] == getParameterListRowCount() - 1) mayMoveDown = false;
		}
		
		setParameterListSelection(rows);

		// Definition needs exactly one selected row; Remove accepts any nonempty selection.
		m_utm.setEnabled(PARAMETER_DEFINITION_BTN, len == 1);
		m_utm.setEnabled(PARAMETER_REMOVE_BTN, rowselected);
		m_utm.setEnabled(PARAMETER_MOVE_UP_BTN, rowselected && mayMoveUp);
		m_utm.setEnabled(PARAMETER_MOVE_DOWN_BTN, rowselected && mayMoveDown);
	}

	private void addParameter() {
		ParameterDefinition pd = new ParameterDefinition(this, m_env, m_utm);

		if (pd.show()) {
			userChangedSomething();
			loadParameterList();
			// The stored selection is cleared after adding, so the grid buttons are disabled until
			// the user selects again.
			manageParameterGridButtons(new int[0]); // Even if the one we added is highlighted, we try to disable the buttons
			m_utm.refreshElement(PARAMETER_LIST);
		}
	}

	private void showParameterDefinition() 
	{
		// If select the attribute to be defined 
		int[] iSelected = getParameterListSelection(); 
		if (iSelected == null || iSelected.length == 0)
		{
			// Nothing selected, the button should be disabled
			return;
		}
		
		int selectedRow = iSelected[0]; 

		// Parameters can be edited only when creating or for an existing SQL routine; an existing
		// external routine's parameters are shown read-only.
		boolean enabled = m_dialogMode.isCreate() || m_routine.isSQLRoutine();
		
		ParameterDefinition pd = new ParameterDefinition(getParametersList().get(selectedRow), this, enabled, m_env, m_utm);

		if (pd.show()) {
			userChangedSomething(); 
			loadParameterList();
			manageParameterGridButtons(new int[0]); // Even if the one we defined is selected, we try to disable the buttons
			m_utm.refreshElement(PARAMETER_LIST);
		}
	}

	private void moveParametersDown() {
		int[] iSelections = getParameterListSelection();
		if (iSelections == null || iSelections.length == 0) {
			return;
		}

		int[] iNewSelections = new int[iSelections.length];
		ArrayList<Parameter> parameterList = null;
		// Move from highest indexes so intermediate indexes remain consistent.
		for (int i = iSelections.length - 1; i >= 0; i--) {
			iNewSelections[i] = iSelections[i] + 1;
			parameterList = getParametersList();
			// swapParameters ignores a move past either end, but the new selection is still
			// shifted; the buttons block such moves.
			swapParameters(parameterList, iSelections[i], iNewSelections[i]);
		}
		loadParameterList();
		userChangedSomething();
		manageParameterGridButtons(iNewSelections);
		m_utm.refreshElement(PARAMETER_LIST);
	}
	
	private void moveParametersUp() {
		int[] iSelections = getParameterListSelection();
		if (iSelections == null || iSelections.length == 0) {
			return;
		}

		int[] iNewSelections = new int[iSelections.length];
		ArrayList<Parameter> parameterList = null;
		// Moving up starts from the lowest selected row for the same reason; selections 1 and 2
		// become 0 and 1.
		for (int i = 0; i < iSelections.length; i++) {
			iNewSelections[i] = iSelections[i] - 1;
			parameterList = getParametersList();
			swapParameters(parameterList, iSelections[i], iNewSelections[i]);
		}
		loadParameterList();
		userChangedSomething();
		manageParameterGridButtons(iNewSelections);
		m_utm.refreshElement(PARAMETER_LIST);
	}
	
	private void removeParameters() {
		int[] iSelections = getParameterListSelection();
		if (iSelections == null || iSelections.length == 0) {
			return;
		}

		ArrayList<Parameter> parameterList = getParametersList();
		
		// Remove from highest indexes so intermediate indexes remain consistent.
		for (int i = iSelections.length - 1; i >= 0; i--) {
			// Parameters are found through the user object of the name cell, which
			// loadParameterList sets to the Parameter, and removed by identity.
			Parameter p = (Parameter)(getParameterListRowAt(iSelections[i])[PARAMETER_NAME].getUserObject());
			parameterList.remove(p);
		}

		loadParameterList();
		userChangedSomething();
		manageParameterGridButtons(new int[0]);
		m_utm.refreshElement(PARAMETER_LIST);
	}

	protected void swapParameters(ArrayList<Parameter> parameterList, int i, int j) {
		// Out of range indexes leave the list unchanged.
		if (i < 0 || i >= parameterList.size() || j < 0 || j >= parameterList.size()) { 
			return;
		}

		Parameter temp = parameterList.get(i);
		parameterList.set(i, parameterList.get(j));
		parameterList.set(j, temp);

		return;
	}

	private void modifySetOptionStatement() {
		if (m_setOptionBuilder.show(m_utm)) {
			setSetOptionStatement(m_setOptionBuilder.getStatement());
			m_utm.refreshElement(SET_OPTION_STATEMENT_TXT);
		}
	}
	
	
	// ************************ Private methods: initialize the UI ************************	

	private void initializeExternalProgramSchema() {
		ValueDescriptor[] list1 = dbListToValueDescriptors(m_userSchemaList, true, false);
		ArrayList<ValueDescriptor> list2 = new ArrayList<ValueDescriptor>();
		// "Determined by system" is always listed first, followed by the user's schemas
		list2.add(new ValueDescriptor(newDescriptorName(), Utils.mri("DETERMINED_BY_SYSTEM")));
		for (ValueDescriptor v : list1) {
			list2.add(v);
		}
		m_vdExternalProgramSchema = list2.toArray(new ValueDescriptor[list2.size()]);
	}	

	private void initializeProgramType() {
        m_vdProgramType = new ValueDescriptor[2];
        m_vdProgramType[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("PROGRAM_TYPE_MAIN"));
        m_vdProgramType[0].setUserObject("MAIN");
        m_vdProgramType[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("PROGRAM_TYPE_SUB"));
        m_vdProgramType[1].setUserObject("SUB");
        // The combo starts on the SUB entry.
        m_sProgramType = m_vdProgramType[1].getTitle();
	}
	
	
	/**
	 * Java routines get DB2GENERAL and JAVA with JAVA as the default; other languages get GENERAL,
	 * GENERAL WITH NULLS and SQL with SQL as the default. The returned title is the default, and
	 * the list is matched by title, so titles must be unique.
	 */
	private String initializeParameterStyle(boolean isJavaProcedure) {
        ArrayList<ValueDescriptor> list = new ArrayList<ValueDescriptor>();
        ValueDescriptor v = null;
		// The ValueDescriptor titles must be unique
        String defaultValue = null;
        if (isJavaProcedure) {
	        v = new ValueDescriptor(newDescriptorName(), Utils.mri("PARAMETER_STYLE_DB2GENERAL"));
	        v.setUserObject("DB2GNRL");
	        list.add(v);
	        
	        v = new ValueDescriptor(newDescriptorName(), Utils.mri("PARAMETER_STYLE_JAVA"));
	        v.setUserObject("JAVA");
	        list.add(v);
	        
	        defaultValue = Utils.mri("PARAMETER_STYLE_JAVA");
    	} else {
	        v = new ValueDescriptor(newDescriptorName(), Utils.mri("PARAMETER_STYLE_GENERAL"));
	        v.setUserObject("GENERAL");
	        list.add(v);
	        
	        v = new ValueDescriptor(newDescriptorName(), Utils.mri("PARAMETER_STYLE_GENERAL_WITH_NULLS"));
	        v.setUserObject("NULLS");
	        list.add(v);
	        
	        v = new ValueDescriptor(newDescriptorName(), Utils.mri("PARAMETER_STYLE_SQL"));
	        v.setUserObject("SQL");
	        list.add(v);
	        
	        // "SQL" is the default for the other languages
	        defaultValue = Utils.mri("PARAMETER_STYLE_SQL");
    	}

        // Turn array list into array
        m_vdParameterStyle = new ValueDescriptor[list.size()];
        m_vdParameterStyle =  list.toArray(m_vdParameterStyle);

        return defaultValue;
	}

	/**
	 * Sets up the structure of the parameter list.
	 */
	private void initializeParameterList() {
		m_cdParameterListStructure = new ColumnDescriptor[PARAMETER_GRID_COLUMN_COUNT];
		m_cdParameterListStructure[PARAMETER_NUMBER] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NUMBER"));
		m_cdParameterListStructure[PARAMETER_MODE] = new ColumnDescriptor(newDescriptorName(), Utils.mri("MODE"));
		m_cdParameterListStructure[PARAMETER_NAME] = new ColumnDescriptor(newDescriptorName(), Utils.mri("NAME"));
		m_cdParameterListStructure[PARAMETER_TYPE] = new ColumnDescriptor(newDescriptorName(), Utils.mri("COLUMN_DATA_TYPE"));
		m_cdParameterListStructure[PARAMETER_LENGTH] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LENGTH"));
		m_cdParameterListStructure[PARAMETER_CCSID] = new ColumnDescriptor(newDescriptorName(), Utils.mri("CURSQL_CCSID"));
		m_cdParameterListStructure[PARAMETER_LOCATOR] = new ColumnDescriptor(newDescriptorName(), Utils.mri("LOCATOR"));
		m_cdParameterListStructure[PARAMETER_DEFAULT] = new ColumnDescriptor(newDescriptorName(), Utils.mri("DEFAULT_VALUE"));
		m_cdParameterListStructure[PARAMETER_COMMENT] = new ColumnDescriptor(newDescriptorName(), Utils.mri("TEXT"));

		
		// Column types, alignments and widths
		m_cdParameterListStructure[PARAMETER_NUMBER].setType(1);
		m_cdParameterListStructure[PARAMETER_NUMBER].setHeaderAlignment(3);
		m_cdParameterListStructure[PARAMETER_NUMBER].setAlignment(3);
		m_cdParameterListStructure[PARAMETER_NUMBER].setDefaultWidth(10);

		m_cdParameterListStructure[PARAMETER_MODE].setHeaderAlignment(2);
		m_cdParameterListStructure[PARAMETER_MODE].setAlignment(2);
		m_cdParameterListStructure[PARAMETER_MODE].setDefaultWidth(10);
		
		m_cdParameterListStructure[PARAMETER_NAME].setDefaultWidth(20);
		m_cdParameterListStructure[PARAMETER_TYPE].setDefaultWidth(20);
		
		m_cdParameterListStructure[PARAMETER_LENGTH].setHeaderAlignment(3);
		m_cdParameterListStructure[PARAMETER_LENGTH].setAlignment(3);
		m_cdParameterListStructure[PARAMETER_LENGTH].setDefaultWidth(8);
		
		m_cdParameterListStructure[PARAMETER_LOCATOR].setDefaultWidth(8);
		m_cdParameterListStructure[PARAMETER_DEFAULT].setDefaultWidth(15);
		
		// For create mode, we don't show the row number
		if (m_dialogMode.isCreate())
		{
			// Row numbers are hidden in create mode, since order changes renumber the parameters.
			m_cdParameterListStructure[PARAMETER_NUMBER].setShown(false);
		}
		// Functions don't have a mode
		if (m_routine.getType().equals("FU"))
		{
			m_cdParameterListStructure[PARAMETER_MODE].setShown(false);
		}
		// Default column is shown only for procedures at V7R1M0 or higher, and functions at V7R2M0 or higher.
		boolean bShowDefaultColumn = 
			((m_routine instanceof Function && m_env.atVRMOrHigher(Constants.V7R2M0)) ||
			 (m_routine instanceof Procedure && m_env.atVRMOrHigher(Constants.V7R1M0)));
		m_cdParameterListStructure[PARAMETER_DEFAULT].setShown(bShowDefaultColumn);
	}
	
	private void initializeDataAccess() {
		// NO SQL is offered only for external routines; the default is MODIFIES for procedures and
		// READS for functions.
		boolean isSQLProcedure = m_routine.getBodyType().equals("EXTERNAL") ? false : true;
		ArrayList<ValueDescriptor> list = new ArrayList<ValueDescriptor>();
		ValueDescriptor v = null;

		if (isSQLProcedure == false) {
			v = new ValueDescriptor(newDescriptorName(), Utils.mri("DATA_ACCESS_NO_SQL"));
			v.setUserObject("NONE");
			list.add(v);
		}

		v = new ValueDescriptor(newDescriptorName(), Utils.mri("DATA_ACCESS_CONTAINS_SQL"));
		v.setUserObject("CONTAINS");
		list.add(v);

		v = new ValueDescriptor(newDescriptorName(), Utils.mri("DATA_ACCESS_READS_SQL"));
		v.setUserObject("READS");
		list.add(v);

		v = new ValueDescriptor(newDescriptorName(), Utils.mri("DATA_ACCESS_MODIFIES_SQL"));
		v.setUserObject("MODIFIES");
		list.add(v);
		
		m_sDataAccess = Utils.mri(m_routine instanceof Procedure ? "DATA_ACCESS_MODIFIES_SQL" : "DATA_ACCESS_READS_SQL");

		// turn array list into array
		m_vdDataAccess = new ValueDescriptor[list.size()];
		m_vdDataAccess =  list.toArray(m_vdDataAccess);
	}

    private void initializeConcurrentAccessResolution() {
        m_vdConcurrentAccessResolution = new ValueDescriptor[3];
        
        m_vdConcurrentAccessResolution[0] = new ValueDescriptor(newDescriptorName(), Utils.mri("DEFAULT"));
        m_vdConcurrentAccessResolution[1] = new ValueDescriptor(newDescriptorName(), Utils.mri("JDBC_CONCUR_ACCESS_WAIT_FOR_OUTCOME"));
        m_vdConcurrentAccessResolution[2] = new ValueDescriptor(newDescriptorName(), Utils.mri("JDBC_CONCUR_ACCESS_USE_CURRENTLY_COMMITTED"));
        // The first entry, the default, is selected initially.
        m_sConcurrentAccessResolution = m_vdConcurrentAccessResolution[0].getTitle();
    }

    private void initializeProgramLanguage() {
        if (m_routine.getBodyType().equals("SQL"))
        {
    		m_sLanguage = Utils.mri("SQL"); // It can be nothing else!
	        m_vdLanguage = new ValueDescriptor[1];
	        m_vdLanguage[0] = new ValueDescriptor(newDescriptorName(), m_sLanguage);	        
        }
        else
        {
        	// Set the language names in alpha order...
            ArrayList<ValueDescriptor> list = new ArrayList<ValueDescriptor>();
            ValueDescriptor v = null;
            
            // The "use program attribute" entry maps to an empty language value and is selected by
            // default for external routines.
            v = new ValueDescriptor(newDescriptorName(), Utils.mri("USE_PROGRAM_ATTRIBUTE"));
            v.setUserObject("");
            list.add(v);
			
            v = new ValueDescriptor(newDescriptorName(), "C");
            v.setUserObject("C");
            list.add(v);

            v = new ValueDescriptor(newDescriptorName(), "C++");
            v.setUserObject("C++");
            list.add(v);
            
            v = new ValueDescriptor(newDescriptorName(), "CL");
            v.setUserObject("CL");
            list.add(v);
            
            v = new ValueDescriptor(newDescriptorName(), "COBOL");
            v.setUserObject("COBOL");            
            list.add(v);

            v = new ValueDescriptor(newDescriptorName(), "COBOLLE");
            v.setUserObject("COBOLLE");            
            list.add(v);

            // FORTRAN is only listed when defining an existing FORTRAN routine
            if (m_dialogMode.isDefinition() && m_routine.getExternalProgramLanguage().equals("FORTRAN")) {
                v = new ValueDescriptor(newDescriptorName(), "FORTRAN");
                v.setUserObject("FORTRAN");            
                list.add(v);
            }

            v = new ValueDescriptor(newDescriptorName(), Utils.mri("JAVA"));
            v.setUserObject("JAVA");
            list.add(v);

            v = new ValueDescriptor(newDescriptorName(), "PLI");
            v.setUserObject("PLI");
            list.add(v);

            // REXX is only offered for procedures
            if (m_routine instanceof Procedure) {
	            v = new ValueDescriptor(newDescriptorName(), "REXX");
	            v.setUserObject("REXX");            
	            list.add(v);
            }
            
            v = new ValueDescriptor(newDescriptorName(), "RPG");
            v.setUserObject("RPG");            
            list.add(v);

            v = new ValueDescriptor(newDescriptorName(), "RPGLE");            
            v.setUserObject("RPGLE");            
            list.add(v);
	        
            // turn array list into array
	        m_vdLanguage = new ValueDescriptor[list.size()];
	        m_vdLanguage =  list.toArray(m_vdLanguage);
	        // The first entry is the default; load replaces it with the routine's language for
	        // definitions and primed creates.
	        m_sLanguage = m_vdLanguage[0].getTitle();
        }
	}

	private void loadParameterList() {
		ArrayList<Parameter> parmlist = m_routine.getParameters(m_env);
		ItemDescriptor[] id = null;
		ArrayList<ItemDescriptor[]> list = new ArrayList<ItemDescriptor[]>();
		String s = null;
		for (Parameter parm : parmlist) {
			s = parm.getName() == null ? Utils.mri("PARAMETER_NOT_NAMED") : parm.getName().toDisplay();
			id = new ItemDescriptor[PARAMETER_GRID_COLUMN_COUNT];
			// Every cell gets a new descriptor and all cells of a row share the same Parameter.
			id[PARAMETER_NUMBER] = new ItemDescriptor(newDescriptorName(), String.valueOf(parm.getDisplayNumber()));
			id[PARAMETER_MODE] = new ItemDescriptor(newDescriptorName(), parm.getMode());
					
			id[PARAMETER_NAME] = new ItemDescriptor(newDescriptorName(), s);

			id[PARAMETER_TYPE] = new ItemDescriptor(newDescriptorName(), parm.getDataType());
			id[PARAMETER_LENGTH] = new ItemDescriptor(newDescriptorName(), parm.getDisplayLength(m_env));
			id[PARAMETER_DEFAULT] = new ItemDescriptor(newDescriptorName(), parm.getDisplayDefault(m_env));
			id[PARAMETER_CCSID] = new ItemDescriptor(newDescriptorName(), parm.getDisplayCCSID(m_env));
			id[PARAMETER_LOCATOR] = new ItemDescriptor(newDescriptorName(), parm.getDisplayAsLocator(m_env));			
			id[PARAMETER_COMMENT] = new ItemDescriptor(newDescriptorName(), parm.getComment());
			
			// Each cell refers back to its Parameter
			for (ItemDescriptor d : id) {
				d.setUserObject(parm);
			}
			list.add(id);
		}

		m_idParameterList = new ItemDescriptor[list.size()][];
		m_idParameterList = list.toArray(m_idParameterList);
	}

	/*
	 * Load list to External Program Name from the programs of the given schema.
	 */
	public void loadExternalProgramList(Schema schema) {
		ArrayList<SystemIdentifier> programList = new ArrayList<SystemIdentifier>();
		try {
			if (schema != null) {
				DbObjectList list = DbObjectList.getPrograms(schema.getSystemName(), true, m_env);
				programList = list.getSystemNames();
			}
		}
		catch (Exception e) {
			Utils.logException("Failed to retrieve program list for schema", e);
		}
		
		// An empty program list is used when the schema is null or the lookup fails; the failure
		// is only logged.
		m_vdExternalProgramName = new ValueDescriptor[programList.size()];
		SystemIdentifier si = null;
		for (int i=0; i<programList.size(); i++) {
			si = programList.get(i);
			m_vdExternalProgramName[i] = new ValueDescriptor(si.toDisplay(), si.toDisplay());
			m_vdExternalProgramName[i].setImageSrc(DbObject.getIconPath("*PGM", null));

			// The user object reference is created so that we can convert the ValueDescriptor 
			// back to a SystemIdentifier object later
			m_vdExternalProgramName[i].setUserObject(si);
		}

		// The program name control is refreshed only after the dialog is shown, since this method
		// also runs before then.
		if (m_utm.isInvoked()) { 
			m_utm.refreshElement(EXTERNAL_PROGRAM_NAME);
		}
	}


	/**
	 * Marks an existing routine as altered.
	 */
	public void userChangedSomething() {
		// Any change to an existing routine moves its state to ALTER; create modes keep CREATE.
		if (m_dialogMode.isDefinition()) {
			m_routine.setState(DbObject.State.ALTER);
		}
	}	
	
	/*
	 * Performs obfuscation if the user requested, and if the operation supports that.
	 */
	private void applyObfuscationIfRequested(Script script) throws ObfuscationException {
		if (null == script || script.size() == 0)
			return;
		try {
			// Obfuscate only for creates
			if (m_dialogMode.isCreate() && m_bObfuscateStatement && m_env.atVRMOrHigher(Constants.V7R1M0)) {
				for (ScriptOperation op : script.getScriptOperations(910)) {
					AcsLogUtil.logFine("Obfuscate the statement: " + op.getStatement());
					op.setStatement(Utils.obfuscateStatement(op.getStatement(), m_env));
					op.setDescription(
						MessageFormat.format(
							Utils.mri(m_routine instanceof Function ? "CREATING_OBFUSCATED_FUNCTION" : "CREATING_OBFUSCATED_PROCEDURE"), 
							new Object[] { m_routine.getQualifiedDisplayName(m_env)}));
				}
			}
		}
		catch (Exception e) {
			Utils.logException("Obfuscation failed", e);
			throw new ObfuscationException(Utils.mri("OBFUSCATION_FAILED"));
		}
	}
	
	// Releases the set option builder and the examples dialog
	private void cleanUp() {
		if (null != m_setOptionBuilder)
			m_setOptionBuilder.destroy();
		
		if (null != m_examples)
			m_examples.close();
	}

	private ArrayList<Parameter> getParametersList() {
		return m_routine.getParameters(m_env);
	}
}
