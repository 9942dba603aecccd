package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.IdentifierOrSpecialValue;
import com.ibm.iaccess.plugins.db.naming.NameConstants;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.AbstractDescriptor;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * This is the class for the creation and display of Column Masks.
 */

@Copyright(value = "Licensed Materials - Property of IBM\n" +
					"5733-XJ1\n" +
					"(C) Copyright IBM Corp. 2012, 2017.\n" +
					"All Rights Reserved.\n" +
					"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")

public class ColumnMaskDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{	
	/*/ Dialog and parameter names */
	private static final String DIALOG_NAME = "DBF_Column_Mask_Definition";
	private static final String MASK_NAME = "NAME";
	private static final String TABLE_SCHEMA = "TABLE_SCHEMA";
	private static final String TABLE_NAME = "TABLE_NAME";
	private static final String REGENERATE_CHK = "REGENERATE";
	private static final String CORRELATION_NAME = "CORRELATION_NAME";
	private static final String COLUMN_NAME = "COLUMN_NAME";
	private static final String CASE_EXPRESSION = "CASE_EXPRESSION";
	private static final String CHECK_SYNTAX_BTN = "CHECK_SYNTAX_BTN";
	private static final String PREVIEW_RESULTS_BTN = "PREVIEW_VALUE_BTN";
	private static final String SHOW_SQL_BTN = "SHOW_SQL_BTN";
	private static final String HELP_BTN = "HELP_BTN";

	
	private UserTaskManager m_utmOfInvoker = null;
	private DbObject m_dbObj = null;
	public ColumnMask m_columnMaskWithUpdates = null;	// Column Mask object with updates made by user
	private boolean m_bCreateMode = false;
	private DBEnvironment m_previewEnv = null;
	
	private SQLIdentifier m_columnMaskName = null;
    private SQLIdentifier m_columnMaskTableName = null;
    private ValueDescriptor[] m_vdColumnMaskTableName = null;
	private SQLIdentifier m_columnMaskTableSchema = null;
	private ValueDescriptor[] m_vdColumnMaskTableSchema = null;
	private IdentifierOrSpecialValue m_correlationName = null;
	private ValueDescriptor[] m_vdCorrelationName = null;
	private SQLIdentifier m_columnName = null;
    private ValueDescriptor[] m_vdColumnName = null;
	private boolean m_bEnabled = false;
	private boolean m_bRegenerate = false;
	private String m_caseExpression = null;
	private String m_columnMaskText = null;
	

/**
 * Create a ColumnMaskDefinition with the specified owning dbObject
 * @param dbObj the owning object
 * @param env The database environment (system and job) that holds the Column Mask
 * @param utmOfInvoker The creater of the dialog. This is a UserTaskManager or null.
 */
public ColumnMaskDefinition (DbObject dbObj, DBEnvironment env, UserTaskManager utmOfInvoker)
{
	m_env = env;
	m_utmOfInvoker = utmOfInvoker;
	m_dbObj = dbObj;
	// Create mode applies whenever the owning object is not a column mask, so a schema or table
	// passed in only preselects where the new mask goes.
	m_bCreateMode = (m_dbObj == null || !(m_dbObj instanceof ColumnMask));

}
	

/** displays the Column Mask Definition dialog */
public void show()
{
	try
	{
		// if not in create mode, then retrieve data for the column mask
		if (m_dbObj instanceof ColumnMask)
		{
			// A column mask opened for display is refreshed from the system before the dialog is
			// built, so load() reads current values.
			if (!m_bCreateMode)
				m_dbObj.retrieveData(m_env);
		}
		
		// The dialog is built from this bean, so the getters and setters below must keep names
		// that match the panel element names.
		m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null,
				DIALOG_NAME, new DataBean[] { this }, null, null, this.getClass().getClassLoader());
		m_utm.initializeDataBeans();
		m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/columnmask16.gif");

		/*/ Initialize the page for the appropriate mode. */
		String title = null;
		if (m_bCreateMode)
		{
			title = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_COLUMN_MASK"),
					m_env.getSystemAndDBForPanelTitle());

			// Add listeners
			m_utm.addTaskNotifyCompleteListener(this, TABLE_SCHEMA);
			// Changing the schema reloads the table list and changing the table reloads the column
			// list; only create mode needs these listeners.
			m_utm.addTaskNotifyCompleteListener(this, TABLE_NAME);

			// Initialize capabilities
			m_utm.setShown(REGENERATE_CHK, false);
		}
		else
		{
			title = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),
					m_dbObj.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());

			// No listeners (to prevent list reloading while initializing)
			m_utm.setNotifyComplete(TABLE_SCHEMA, false);
			// In display mode, notification is turned off so the lists are not reloaded while the
			// single-entry lists from load() are shown.
			m_utm.setNotifyComplete(TABLE_NAME, false);
			
			// Set read-only view capabilities
			m_utm.setReadOnly(MASK_NAME, true);
			m_utm.setReadOnly(TABLE_SCHEMA, true);	
			m_utm.setReadOnly(TABLE_NAME, true);
			m_utm.setReadOnly(CORRELATION_NAME, true);
			m_utm.setReadOnly(COLUMN_NAME, true);
			m_utm.setReadOnly(CASE_EXPRESSION, true);
			m_utm.setShown(CHECK_SYNTAX_BTN, false);
			// The hint text is built from m_caseExpression, which is still null here, because
			// load() runs only later when the data beans are initialized.
			m_utm.setHintText(CASE_EXPRESSION, Utils.formatHintText(m_caseExpression, 100, 10, m_env));
		}
		
		m_utm.setCaptionText(DIALOG_NAME, title);
		m_utm.setShown(HELP_BTN, false);  // hide help button
		
		// Register action and completion listeners
		m_utm.addTaskActionListener(this);
		m_utm.addCommitListener(this);
		m_utm.addCancelListener(this);
		// Action, commit and cancel events all come back through actionPerformed(), so cleanUp()
		// runs on every OK or Cancel.
		m_utm.invoke();
	}
	catch (Exception e)
    {
		if (m_utmOfInvoker != null)
			new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
		else
			AcsMsgUtil.msg(null, e);
    }
}


public void actionPerformed(TaskActionEvent e)
{
	String actionCommand = e.getActionCommand();

	// Throwing IllegalUserDataException from here keeps the dialog open after the error message
	// has been shown.
	if (actionCommand.equals("COMPLETE"))
	{   
		m_utm.storeElement(MASK_NAME);
		// This relies on m_columnMaskWithUpdates already having been built by verifyChanges()
		// during the commit.
		Script createScript = m_columnMaskWithUpdates.getScript(m_env);
		try { 
				if(!createScript.execute(true))
                throw new IllegalUserDataException();
            }catch(Exception ee){
                new AuimlTaskMessage(ee, m_env, m_utm).display();
                throw new IllegalUserDataException();
           }
	   // An empty script means there were no changes, so the parent is not refreshed and no
	   // message is shown.
	   if (createScript.size() > 0)
	   {
		   // action 1080 is a create
		   String temp = MessageFormat.format(Utils.mri(createScript.get(0).getAction() == 1080 ?
				   "OBJECT_CREATED" : "OBJECT_CHANGED"),
				   m_columnMaskWithUpdates.getQualifiedDisplayName(m_env));
	       refreshParent(m_utmOfInvoker, temp);
	   }
	   
	   cleanUp();
	   return;
	}
	else if (actionCommand.equals("CANCEL"))
	{
	   cleanUp();
	   return;
	}
	else /*something other than OK/Cancel was pressed*/
	{
		// Store all elements.   
		m_utm.storeElement(MASK_NAME);
		m_utm.storeElement(COLUMN_NAME);
		m_utm.storeElement(CASE_EXPRESSION);
		// The value and maybe correlation name is not included in the tools framework storeElement elements
		// so, assume effects of field independence is desired and store all elements
		m_utm.storeAllElements();
		m_utm.refreshAllElements();
		
		try {
			// The SQL, syntax check and preview all depend on the object that verifyChanges()
			// rebuilds, so it must run first.
			verifyChanges();
			
			if (actionCommand.equals(SHOW_SQL_BTN))
			{
				 if (!m_columnMaskWithUpdates.getScript(m_env).show(getSwingContainer()))
				 {
					 new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2,
							 null, 0, m_env, m_utm).display();
				 }
			}
			else if (actionCommand.equals(CHECK_SYNTAX_BTN))
			{
				// Show success if it completes
				checkSyntax(true);
			}
			else if (actionCommand.equals(PREVIEW_RESULTS_BTN))
			{
				previewViewResults();
			}
		} catch (Exception ee) {
			new AuimlTaskMessage(ee, m_env, m_utm).display();
		}
		return;
	}
}

/* Load the table list for the given schema */
private void loadTableList(SystemIdentifier sysSchema) throws Exception
{
	// The table selection is cleared so that a table from the previous schema never stays
	// selected.
	m_columnMaskTableName = null;
	DbObjectList tableList = DbObjectList.getTables(m_env, null, sysSchema);
	// A schema with no tables gives an empty list, not null; verifyChanges() then reports that a
	// table is required.
	m_vdColumnMaskTableName = (tableList.size() == 0)?
								new ValueDescriptor[0] :
								dbListToValueDescriptors(tableList, true, false);
}

/** Load the column list for the given table */
private void loadColumnList(Table table) throws Exception
{
	m_columnName = null;
	// A null table gives an empty column list and no selected column.
	m_vdColumnName = (table == null)?
									new ValueDescriptor[0] :
									dbListToValueDescriptors(table.getColumnList(m_env), false, true);
}

/** Handles the given taskNotifyComplete event */
public void taskCompleted(TaskNotifyCompleteEvent event)
{
	if (event.getElementName().equals(TABLE_SCHEMA))
	{
		try
		{
			Schema tmpSchema = (Schema) getUserObjectFromDescriptorList((AbstractDescriptor[])getColumnMaskTableSchemaList(), event.getValue());
			// If the chosen schema is not in the list, a system name is built from the typed
			// schema name instead.
			SystemIdentifier sysSchema = (tmpSchema == null)?
					NameFactory.createSystemIdentifier(getColumnMaskTableSchema(), NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA):
					tmpSchema.getSystemName();
			loadTableList(sysSchema);
			// Section selects first item in table list
			Table table = (m_vdColumnMaskTableName == null || m_vdColumnMaskTableName.length == 0)?
							null : (Table) m_vdColumnMaskTableName[0].getUserObject();
			m_columnMaskTableName = (table == null)? null : table.getName();
			loadColumnList(table);
		}
		catch (Exception e)
		{
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}
		// The dependent lists are refreshed even after an error, so they never show data for an
		// older selection.
		m_utm.refreshElement(TABLE_NAME);
	    m_utm.refreshElement(COLUMN_NAME);
	}
	else if (event.getElementName().equals(TABLE_NAME))
	{
		try
		{
			Table table = (Table) getUserObjectFromDescriptorList((AbstractDescriptor[]) getColumnMaskTableNameList(), event.getValue());
			loadColumnList(table);
		}
		catch (Exception e)
		{
			new AuimlTaskMessage(e, m_env, m_utm).display();
		}
	    m_utm.refreshElement(COLUMN_NAME);
	}
	else
		AcsLogUtil.logInfo("A listener was added to " + event.getElementName()+
		" but isn't handled in taskCompleted().");
}

/**
 * Accessors and modifiers for DataBeanInterface.
 * Note that getter/setter names have to match panel names. 
 */
public void setColumnMaskName(String s) throws IllegalUserDataException
{
	m_columnMaskName = userInputToSQLIdentifier(s);
}

public String getColumnMaskName()
{
	return identifierToDisplay(m_columnMaskName);
}

public ValueDescriptor[] getColumnMaskTableSchemaList()
{
	return m_vdColumnMaskTableSchema;
}

public void setColumnMaskTableSchema(String s) throws IllegalUserDataException
{
	m_columnMaskTableSchema = userInputToSQLIdentifier(s);
}

public String getColumnMaskTableSchema()
{
	return identifierToDisplay(m_columnMaskTableSchema);
}

public ValueDescriptor[] getColumnMaskTableNameList()
{
	return m_vdColumnMaskTableName;
}

public void setColumnMaskTableName(String s) throws IllegalUserDataException
{
	try
	{
		// Bad table names are reported here; verifyChanges() reports a missing one.
		m_columnMaskTableName = userInputToSQLIdentifierOrNull(s);
	}
	catch (Exception ee)
	{
		/* Invalid input is reported here; a missing table is reported by verifyChanges() */
		if (ee instanceof IllegalUserDataException)
			throw (IllegalUserDataException) ee;
		throw new IllegalUserDataException(ee.getMessage());
	}
}

public String getColumnMaskTableName()
{
	return identifierToDisplay(m_columnMaskTableName);
}

public void setColumnMaskTableNameList(ValueDescriptor[] vds)
{
	m_vdColumnMaskTableName = vds;
}

public ValueDescriptor[] getCorrelationNameList()
{
	return m_vdCorrelationName;
}

public void setCorrelationName(String s) throws IllegalUserDataException
{
	// Note: model can deal with special value to null.  null is reverted to special value.
	if (AcsStringUtil.isNullOrEmptyString(s) || s.trim().equalsIgnoreCase(Utils.mri("NOT_SPECIFIED")))
	{
		// m_correlationName must already exist, because load() creates it before any setter can be
		// called.
		m_correlationName.setValue(Utils.mri("NOT_SPECIFIED"));
	}
	else
	{
		SQLIdentifier id = userInputToSQLIdentifier(s);
		m_correlationName.setName(id);
	}
}

public String getCorrelationName()
{
	return (m_correlationName == null)? Utils.mri("NOT_SPECIFIED") : m_correlationName.toDisplay();
}

public ValueDescriptor[] getColumnNameList()
{
	return m_vdColumnName;
}

public void setColumnName(String s) throws IllegalUserDataException
{
	try
	{
		m_columnName = userInputToSQLIdentifierOrNull(s);
	}
	catch (Exception ee)
	{
		/* Invalid input is reported here; a missing column is reported by verifyChanges() */
		if (ee instanceof IllegalUserDataException)
			throw (IllegalUserDataException) ee;
		throw new IllegalUserDataException(ee.getMessage());
	}
}

public String getColumnName()
{	
	return identifierToDisplay(m_columnName);
}

public void setCaseExpression(String s) throws IllegalUserDataException
{
	// Only text that begins with CASE after trimming, compared in English upper case, is accepted;
	// for example " case when ..." passes.
	if (AcsStringUtil.isNullOrEmptyString(s) || !s.trim().toUpperCase(Locale.ENGLISH).startsWith("CASE")) {
		throw new IllegalUserDataException(Utils.mri("INVALID_STATEMENT_TEXT"));
	}
   	else
   		m_caseExpression = s;
}

public String getCaseExpression()
{
	return m_caseExpression;
}

public boolean isEnabled()
{
	return m_bEnabled;
}


public void setEnabled(boolean e) throws IllegalUserDataException
{
	m_bEnabled = e;
}

public boolean getEnabled() throws IllegalUserDataException
{
	return m_bEnabled;
}

public boolean isRegenerate()
{
	return m_bRegenerate;
}

public void setRegenerate(boolean r) throws IllegalUserDataException
{
	m_bRegenerate = r;
}

public boolean getRegenerate() throws IllegalUserDataException
{
	return m_bRegenerate;
}

public void setColumnMaskText(String s) throws IllegalUserDataException
{
	   // The descriptive text is checked by validateTextOrComment with a limit of 50.
	   m_columnMaskText = Utils.validateTextOrComment(s, 50, m_env);
}

public String getColumnMaskText()
{
	   return m_columnMaskText;
}


/**
 * Verify all changes entered by the user.
 * @exception IllegalUserDataException if validation fails.
 */
@Override
public void verifyChanges() throws IllegalUserDataException
{
	// Validation has to assure that all data elements are in valid form and if in create mode, that they
	// create a valid object.

	if (m_bCreateMode)
	{
		// Will be null if the user selected a schema with no tables or selected
		// a table without columns or it wasn't initialized
		if (m_columnMaskTableName == null)
			setControlFocusAndThrowException(Utils.mri("TABLE_SELECTION_REQUIRED"), TABLE_NAME);
		// In create mode, a schema with no tables or a table with no columns leaves these values
		// null, so the user is sent to the empty field.
		if (m_columnName == null)
			setControlFocusAndThrowException(Utils.mri("COLUMN_SELECTION_REQUIRED"), COLUMN_NAME);
	}

	// Create the new Column Mask object, note it has no modifications.
	m_columnMaskWithUpdates = DbObjectFactory.createColumnMask(m_columnMaskName, m_columnMaskTableSchema);
	
	m_columnMaskWithUpdates.setTableSchema(m_columnMaskTableSchema);			
	m_columnMaskWithUpdates.setTableName(m_columnMaskTableName);     
	m_columnMaskWithUpdates.setColumnName(m_columnName);
	// The special value "not specified" means no correlation name.
	if (m_correlationName != null && (!m_correlationName.hasValue() ||
	    !m_correlationName.getValue().equals(Utils.mri("NOT_SPECIFIED"))))
		m_columnMaskWithUpdates.setCorrelationName((SQLIdentifier) m_correlationName.getName());
    else
		m_columnMaskWithUpdates.setCorrelationName(null);
	m_columnMaskWithUpdates.setEnabled(m_bEnabled);
	m_columnMaskWithUpdates.setRegenerate(m_bRegenerate);

	// The CASE check is done again because the setter is not called when the field is never
	// edited, and load() starts it as an empty string.
	if (AcsStringUtil.isNullOrEmptyString(m_caseExpression) || !m_caseExpression.trim()
			.toUpperCase(Locale.ENGLISH).startsWith("CASE")) {
			
		throw new IllegalUserDataException(Utils.mri("INVALID_STATEMENT_TEXT"));
	}    	
	m_columnMaskWithUpdates.setCaseExpression(m_caseExpression);
	m_columnMaskWithUpdates.setText(m_columnMaskText);  
	
	// if editing, set the clone object that we can determine modifications for
	if (!m_bCreateMode)
		m_columnMaskWithUpdates.setClone((ColumnMask)m_dbObj);
}

/** Load the column mask definition data for creation or display */
@Override
public void load()
{
	DbObjectList list = null;

	/* Load schema list. */
	try
	{
		SchemaListManager slm = new SchemaListManager(m_env);
		list = slm.getUsersSchemaList();
		m_vdColumnMaskTableSchema = dbListToValueDescriptors(list, true, false);
	}
	catch (Exception e)
	{
		Utils.logException("Could not retrieve schema list", e);
		// If the schema list cannot be read, an empty list is used so the dialog still opens.
		m_vdColumnMaskTableSchema = new ValueDescriptor[0];
	}
		
	if (m_bCreateMode)
	{
		Schema tmpSchema = null;
		if (m_dbObj == null) // if no object specified, try environment's default schema            
		{                                                                                        
			// The schema is chosen in this order: the environment default, then the first schema
			// in the user's list, then QTEMP.
			tmpSchema = m_env.getDefaultSchema();
			if (tmpSchema == null)
			{
				if (list != null && list.size() > 0)
					tmpSchema = (Schema) list.get(0);			
				else
					// If no list or a list with no entries, use qtemp
					tmpSchema = DbObjectFactory.createSchema(
									NameFactory.convertToSQLIdentifier(NameConstants.QTEMP),
									NameConstants.QTEMP);
			}
		}
		else if (m_dbObj instanceof Schema)
			tmpSchema = (Schema)m_dbObj;
		else if (m_dbObj instanceof Table)
		    tmpSchema = DbObjectFactory.createSchema(m_dbObj.getSchema(), m_dbObj.getSystemSchema());
        
		if (tmpSchema != null) // Use schema as the active schema for creating column mask
		{
			m_columnMaskTableSchema = tmpSchema.getName();
			// Load tables for the selected schema
			try
			{
				
				// A schema made only from an SQL name may not yet have a system name, and the
				// table list needs that system name.
				if (tmpSchema.getSystemName() == null)
					tmpSchema.retrieveData(m_env);
				loadTableList(tmpSchema.getSystemName());
				Table table = null;
				// Section selects first item in table list
				if (m_dbObj instanceof Table)
				    table = (Table) m_dbObj;
				else
					table = (m_vdColumnMaskTableName == null || m_vdColumnMaskTableName.length == 0)?
													null : (Table) m_vdColumnMaskTableName[0].getUserObject();
				m_columnMaskTableName = (table == null)? null : table.getName();
				loadColumnList(table);
			}
			catch (Exception e)
			{
				Utils.logException("Load Of Column Mask Definition Bean", e);
			}
		}

	    // A new mask starts with no correlation name and with empty CASE and text values.
	    m_correlationName = new IdentifierOrSpecialValue(Utils.mri("NOT_SPECIFIED"));
	    m_vdCorrelationName = new ValueDescriptor[1];
	    m_vdCorrelationName[0] = newValueDescriptor(getCorrelationName());
	    m_caseExpression = "";
	    m_columnMaskText = "";
	}
		
	/* Load column mask data for display */
	else
	{
         ColumnMask cmObj = (ColumnMask) m_dbObj;
		 m_columnMaskName = m_dbObj.getName();
		 
		 m_columnMaskTableSchema = cmObj.getTableSchema();
		 m_vdColumnMaskTableSchema = new ValueDescriptor[1];
		 // In display mode each list holds only the stored value, because the fields are
		 // read-only.
		 m_vdColumnMaskTableSchema[0] = newValueDescriptor(m_columnMaskTableSchema.toDisplay());
		 m_vdColumnMaskTableSchema[0].setImageSrc(DbObject.getIconPath("SCHEMA", null));
		 
		 m_columnMaskTableName = cmObj.getTableName();
		 m_vdColumnMaskTableName = new ValueDescriptor[1];
		 m_vdColumnMaskTableName[0] = newValueDescriptor(m_columnMaskTableName.toDisplay());
		 m_vdColumnMaskTableName[0].setImageSrc(DbObject.getIconPath("TB", null));
		 
		 m_vdCorrelationName = new ValueDescriptor[1];
		 if (cmObj.getCorrelationName() == null)
		 	m_correlationName = new IdentifierOrSpecialValue(Utils.mri("NOT_SPECIFIED"));
		 else
		 	m_correlationName = new IdentifierOrSpecialValue(cmObj.getCorrelationName());
		 m_vdCorrelationName[0] = newValueDescriptor(getCorrelationName());
		 
		// Column name list initialized to permit accommodating a value (probably) not in the lists.  May not be necessary.
			try
			{
				Table table = DbObjectFactory.createTable(m_columnMaskTableName, m_columnMaskTableSchema);
				// The table is retrieved before the column entry is built; if that fails, the
				// column list stays null and the error is only logged.
				table.retrieveData(m_env);
			    m_columnName = cmObj.getColumnName();
			    m_vdColumnName = new ValueDescriptor[1];
			    m_vdColumnName[0] = newValueDescriptor(identifierToDisplay(m_columnName), m_columnName);
			}
			catch (Exception e)
			{
				Utils.logException("Load Of Column Mask Definition Bean", e);
			}
			
		 m_caseExpression = cmObj.getCaseExpression();
		 m_bEnabled = cmObj.isEnabled();		
		 m_columnMaskText = m_dbObj.getText();	 
	}
}


/* Check the syntax of the case expression by preparing a SELECT that uses it.
   Reports success only if requested; errors are always reported. */
private boolean checkSyntax(boolean success)
{
	String sqlText;
	try
	{
		sqlText = buildSelectStatement(m_env);
		// Preparing the SELECT checks its syntax against the server without running it.
		m_env.getConnection().prepareStatement(sqlText);
		
		// If syntax is correct, make that known
		if (success)
			new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"), 2, 0, m_env, m_utm).display();
	}

	catch (Exception e)
	{
		new AuimlTaskMessage(e, m_env, m_utm).display();
		return false;
	}
	return true;
}

private void previewViewResults()
{
	// Verify the SQL statement
	if (!checkSyntax(false))
		return;

	// Display results
	if (m_previewEnv == null)
	{
		try
		{
			// Create a private environment for executing the preview query
			m_previewEnv = DBEnvironment.newInstance(m_env, getSwingContainer());
		} catch (Exception e)
		{
			AcsLogUtil.logFine(this.getClass().getCanonicalName() +
					": Unable to obtain private DBEnvironment");
			(new AuimlTaskMessage(e, m_env, m_utm)).display();
			return;
		}
	}
	DataActions.resultSetViewer(buildSelectStatement(m_previewEnv),
			m_columnMaskWithUpdates.getQualifiedDisplayName(m_env), m_previewEnv, null, null, null);
}

private String buildSelectStatement(DBEnvironment env)
{
	StringBuilder sb = new StringBuilder(250);
	// The case expression is placed as written into a SELECT over the masked table, for example
	// "SELECT CASE ... END FROM S.T C".
	sb.append("SELECT "+ m_caseExpression + " FROM ");
	// The separator always comes from m_env, even when the statement is built for the preview
	// environment.
	sb.append(m_columnMaskTableSchema.toSqlObjectReference() + m_env.getSeparator()
			+ m_columnMaskTableName.toSqlObjectReference());
	// A correlation name is added only when one is given, so that a CASE expression which uses it
	// can be resolved.
	if (!getCorrelationName().equals(Utils.mri("NOT_SPECIFIED")))
		sb.append(" " + m_correlationName.toDisplay());
	
	AcsLogUtil.logFine("Query for check syntax or preview results when creating a new column mask: " + sb.toString());
	return sb.toString();
}

private void cleanUp()
{
	if (m_previewEnv != null) 
		m_previewEnv.close();
}

}
