/*
 * Serves as the data model for a dialog that defines a new check constraint or shows the
 * definition of an existing one, bound to the dialog together with an expression-builder bean and
 * a column-grid bean. show() builds those beans and the task manager, lets load() fill the fields,
 * sets which elements are shown, enabled or read-only from the system release and the constraint's
 * state, and then opens the dialog. On COMPLETE, actionPerformed checks the name and condition,
 * then either runs an ALTER script at once (no TableDefinition) or records the edits on the
 * constraint and table for the table definition panel. taskCompleted keeps the text field in step
 * with whether the name is system-generated.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLGeneratedIdentifier;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.ColumnGridBean;
import com.ibm.iaccess.plugins.db.utils.ExpressionBuilderBean;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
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
 * Java Bean class for data model
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class CheckConstraintDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{
	// Constants - Dialog and field names
	protected final static String DIALOG_NAME		= "DBF_Check_Constraint_Definition";
	/**
	 * Element names passed to the task manager to show, hide, lock or label the matching dialog
	 * controls.
	 */
	protected final static String CONSTRAINT_NAME	= "CONSTRAINT_NAME";
	protected final static String TABLE_NAME 		= "TABLE_NAME";
	protected final static String SCHEMA_NAME 		= "SCHEMA_NAME";
	protected final static String EXPRESSION_BUILDER		= "EXPRESSION_BUILDER";
	/**
	 * Prefixed with EXPRESSION_BUILDER and a dot because these elements belong to the expression
	 * builder bean, which show() creates with that same prefix.
	 */
	protected final static String BUILDER_GROUP				= EXPRESSION_BUILDER + '.' +"BUILDER_GROUP";
	protected final static String CONDITION					= EXPRESSION_BUILDER + '.' + "EXPRESSION";
	protected final static String DATA_VIOLATION_GRP 				= "DATA_VIOLATION_GRP";
	protected final static String DATA_VIOLATION_COLUMN_NAME 		= "DATA_VIOLATION_COLUMN_NAME";
	protected final static String DATA_VIOLATION_ACTIONS_GRP		= "DATA_VIOLATION_ACTIONS_GRP";
	protected final static String DATA_VIOLATION_ON_INSERT_CHK		= "DATA_VIOLATION_ON_INSERT_CHK";
	protected final static String DATA_VIOLATION_ON_UPDATE_CHK		= "DATA_VIOLATION_ON_UPDATE_CHK";
	protected final static String LABEL_TEXT_GRP	= "TEXT_GRP";
	protected final static String LABEL_TEXT		= "LABEL_TEXT";
	protected final static String SHOW_SQL_BTN		= "SHOW_SQL_BTN";
	protected final static String OK_BTN			= "OK_BTN";
	protected final static String CANCEL_BTN 		= "CANCEL_BTN";

	/**
	 * Always DIALOG_NAME; used both as the panel name and as the element whose caption and icon
	 * are set.
	 */
	private final String m_dialogName;

	private UserTaskManager 	m_utmOfInvoker 		= null;
	/**
	 * True when a TableDefinition was supplied; the invoker's task manager is then passed as the
	 * owner of this dialog.
	 */
	private boolean 			m_bModal 			= false;
	private ExpressionBuilderBean m_ebb 			= null;
	private ColumnGridBean 		m_cgb 				= null;
	private TableDefinition 	m_td 				= null;
	private Table 				m_table 			= null;

	/**
	 * Marker for a system-generated name, compared with equals(); load() uses it as the default
	 * name of a new constraint, and a name equal to it disables the text field.
	 */
	protected final SQLIdentifier 	m_generatedNameID		= new SQLGeneratedIdentifier();

	// Section - Identification
	private SQLIdentifier 			m_constraintName 		= null;
	/**
	 * Each combo's choices: the constraint name list holds the current name and, for a pending
	 * CREATE with an explicit name, the generated-name option too.
	 */
	private ValueDescriptor[] 		m_cdConstraintName 		= null;
	private String 					m_sTableName 			= null;
	private ValueDescriptor[] 		m_cdTableName 			= null;
	private String 					m_sSchemaName 			= null;
	private ValueDescriptor[] 		m_cdSchemaName 			= null;


	// Section - Data
	private SQLIdentifier 			m_dataViolationColumnName 	= null;
	/**
	 * For a new constraint this is the table's column list with entry 0 titled "not specified";
	 * for an existing one it holds only the current violation column.
	 */
	private ValueDescriptor[] 		m_vdDataViolationColumnName = null;
	private boolean                 m_bDataViolationOnInsert = false;
	private boolean                 m_bDataViolationOnUpdate = false;

	// Section - Text
	private String 					m_sText 				= null;

	// Object
	private CheckConstraint 			m_constraint 		= null;
	
	/**
	 * A null td selects standalone mode, where show() reads the constraint from the system and
	 * text changes run immediately on OK; otherwise edits are recorded on the objects and the
	 * table definition panel is refreshed. When table is null, show() takes the constraint's
	 * constrained table.
	 */
	public CheckConstraintDefinition(DBEnvironment env, UserTaskManager utmOfInvoker, TableDefinition td, Table table, CheckConstraint constraint)
	{
		m_env = env;

		m_utmOfInvoker = utmOfInvoker;
		m_bModal = (td != null);

		m_td = td;
		m_table = table;
		m_constraint = constraint;
		
		m_dialogName = DIALOG_NAME;

	}

	/**
	 * Shows the dialog
	 */
	public void show()
	{
		try
		{
			// Retrieve the constraint's data only when not invoked from the
			// table definition panel.
			if (m_td == null && m_constraint != null)
			{
				m_constraint.retrieveData(m_env);
			}
			
			m_cgb = new ColumnGridBean(m_env);
			if (m_table != null)
			{
				// The grid bean's columns are what the expression builder offers for building the
				// condition.
				m_cgb.setColumnList(m_table.getColumnList(m_env));
			}
			
			// A new constraint starts with an empty expression; an existing one starts with its
			// current check clause.
			m_ebb = new ExpressionBuilderBean (m_env, m_cgb, (m_constraint == null) ? "" : m_constraint.getCheckClause(), EXPRESSION_BUILDER);
			m_ebb.setExpressionContext (0);
			
			if (m_bModal)
			{
				// All three beans are bound to the same dialog, so element names from each are
				// resolved by this one task manager.
				m_utm = new UserTaskManager(
						"com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
						null, 
						m_dialogName, 
						new DataBean[] {this, m_ebb, m_cgb},
						null, 
						m_utmOfInvoker,
						this.getClass().getClassLoader());
	        }
	        else
	        {
				m_utm = new UserTaskManager(
						"com.ibm.iaccess.mri.reused.bundles.DBFMRI", 
						null, 
						m_dialogName, 
						new DataBean[] {this, m_ebb, m_cgb},
						null,
						null,
						this.getClass().getClassLoader());
	        }
			
			m_ebb.setUTM(m_utm);

			//Set the title text
			String sPanelTitle;
			// One of three titles is chosen: new constraint, existing constraint opened on its own
			// (which also reveals table and schema names), or a constraint edited inside a table
			// definition.
			if (m_constraint == null)
			{
				sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_CHECK_CONSTRAINT"),  m_env.getSystemAndDBForPanelTitle());
			}
			else if (m_td == null)
			{
				sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),  m_constraint.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());

				// if editing definition of existing constraint, show table and schema names
				m_utm.setShown(TABLE_NAME, true);
				m_utm.setShown(SCHEMA_NAME, true);
			}
			else
			{
				sPanelTitle = MessageFormat.format(Utils.mri("PANEL_TITLE_CHECK_CONSTRAINT_DEFINITION"),  m_env.getSystemAndDBForPanelTitle());
			}
			
			// if editing definition of an existing check constraint in a pre-V6R1 system cannot update definition
			if (!m_env.atVRMOrHigher(Constants.V6R1M0))
			{
				if (m_constraint != null && m_constraint.getState() == DbObject.State.EXISTING)
				{
					m_utm.setShown(OK_BTN, false);
					m_utm.setCaptionText(CANCEL_BTN, Utils.mri("MENUITEM_CLOSE"));
				}
			}
		
			m_utm.setCaptionText(m_dialogName, sPanelTitle);
			
			m_ebb.overrideExpressionCaption(Utils.mri("CHECK_CONDITION_LABEL"));
			m_ebb.overrideAddButtonCaption(Utils.mri("ADD_TO_CHECK_CONDITION"));
			
			m_utm.setCaptionImageSrc(m_dialogName, "mrm_resources/icons/check16.gif");
			
			// Needed before the new-constraint branch below, which reads this table's column list
			// for the data violation combo.
			if (m_table == null)
			{
				m_table = m_constraint.getConstrainedTable();
			}
			
			// Runs load() on this bean, so the name, table, schema, violation and text values
			// exist before the element states below are derived from them.
			m_utm.initializeDataBeans();
			boolean bPre6_1 = !m_env.atVRMOrHigher(Constants.V6R1M0);
			// Show SQL is offered only on V6R1 or later and only when not inside a table
			// definition.
			boolean bShowSqlBtn = !bPre6_1 && m_td == null;
			
			if (!m_env.atVRMOrHigher(Constants.V7R2M0))
			{
				m_utm.setShown(DATA_VIOLATION_GRP, false);
			}
			
			// For an existing or altered constraint only the text stays editable: name and
			// condition are locked, the builder is hidden, and the violation controls are locked
			// or, when there is no violation column, hidden.
			if (m_constraint != null &&
					(m_constraint.getState() == DbObject.State.EXISTING || m_constraint.getState() == DbObject.State.ALTER))
			{
				// an existing check constraint cannot be edited
				m_utm.setReadOnly(CONSTRAINT_NAME, true);
				m_utm.setReadOnly(CONDITION, true);
				
				if (m_constraint.getViolationActionColumn() == null)
				{
					m_utm.setShown(DATA_VIOLATION_GRP, false);
				}
				else
				{
					m_utm.setReadOnly(DATA_VIOLATION_COLUMN_NAME, true);
					m_utm.setEnabled(DATA_VIOLATION_ON_INSERT_CHK, false);
					m_utm.setEnabled(DATA_VIOLATION_ON_UPDATE_CHK, false);
				}
				
				m_utm.setShown(BUILDER_GROUP, false);
			}
			else
			{
				// New constraint (no object yet or a pending CREATE): builder controls are made
				// live and the violation column combo gets the full column list, replacing the
				// single entry load() put there.
				m_ebb.initializeControls();
				
				// And fill in the data violation column name combo
				setDataViolationColumnNameList(m_table.getColumnList(m_env));

				if (!bPre6_1)
				{
					// if generated name, don't allow user to enter text unless a name has been provided
					m_utm.setEnabled(LABEL_TEXT, !getConstraintNameObject().equals(m_generatedNameID));
					
					// get notified when the name field changes
					m_utm.setNotifyComplete(CONSTRAINT_NAME, true);
					// Lets taskCompleted enable or clear the text field whenever the name changes
					// between explicit and generated.
					m_utm.addTaskNotifyCompleteListener(this, CONSTRAINT_NAME);
				}
			}
			
			m_utm.addCommitListener(this);
			// actionPerformed receives both the COMPLETE commit and the Show SQL button press.
			m_utm.addTaskActionListener(this);

			m_utm.setShown(LABEL_TEXT_GRP, !bPre6_1);
			m_utm.setShown(SHOW_SQL_BTN, bShowSqlBtn);
			if (bShowSqlBtn)
			{
				// Text is stored into this bean as soon as it changes, so Show SQL compares the
				// current text with the constraint's text.
				m_utm.setNotifyComplete(LABEL_TEXT, true);
				m_utm.addTaskNotifyCompleteListener(this, LABEL_TEXT);
			}
			
			if (!m_env.atVRMOrHigher(Constants.V7R2M0))
			{
				m_utm.setShown(DATA_VIOLATION_GRP, false);
			}
			
			m_utm.setShown("HELP_BTN", false);
			
			// Opens the dialog; any exception before this point is shown through the invoker's
			// task manager when there is one, otherwise through a general message.
			m_utm.invoke();
		}
		catch (Exception e)
		{
			if (m_utmOfInvoker != null)
			{
				new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
			}
			else
			{
				AcsMsgUtil.msg (null, e);
			}
		}
	}

	/**
	 * Handle task action events
	 */
	public void actionPerformed(TaskActionEvent tae)
	{
		// COMPLETE is the commit from OK; SHOW_SQL_BTN previews the ALTER that a text change would
		// run.
		String sActionCommand = tae.getActionCommand();
		if (sActionCommand.equals("COMPLETE"))
		{		
			// Uniqueness is checked only for a brand-new constraint or a pending CREATE whose name
			// was changed; isConstraintNameUnique reports a clash by throwing, which is shown and
			// turned into an IllegalUserDataException that rejects the commit.
			if( m_constraint == null || 
				(m_constraint.getState() == DbObject.State.CREATE && !m_constraint.getName().equals(getConstraintNameObject())) )
			{
				try
				{
					m_table.isConstraintNameUnique(getConstraintNameObject(), m_env);
				}
				catch (Exception e)
				{
					new AuimlTaskMessage(e, m_env, m_utm).display();
					throw new IllegalUserDataException();
				}
			}
			// An empty or whitespace-only condition is rejected; for example "   " trims to "" and
			// produces the required-condition message.
			if (m_ebb.getExpression() == null || m_ebb.getExpression().trim().equals("")) //$NON-NLS-1$
			{
				new AuimlTaskMessage(Utils.mri("CHECK_CONDITION_REQUIRED"), m_env, m_utm).display();
				throw new IllegalUserDataException();
			}
			else if (m_constraint == null)
			{
				// On the first commit of a new constraint, the object is created in the table's
				// SQL and system schema and linked both ways with the table.
				m_constraint = DbObjectFactory.createCheckConstraint(getConstraintNameObject(), m_table.getSchema(), m_table.getSystemSchema());
				m_constraint.setConstrainedTable(m_table);
				m_table.addCheckConstraint(m_constraint);
			}
			
			
			// not part of a table definition session: apply a text change now
			if (m_td == null)
			{
				try
				{
					// Standalone mode applies only a text change: a clone set to ALTER carries the
					// new text, so m_constraint itself is not modified, and the parent is
					// refreshed only when the script contained statements.
					if (!getText().equals(m_constraint.getText()))
					{
						CheckConstraint newConstraint = (CheckConstraint)m_constraint.clone();
						newConstraint.setState(DbObject.State.ALTER);
						newConstraint.setText(getText());
				
						Script script = newConstraint.getScript(m_env);
						script.execute(true);
						
						if (script.size() > 0)
						{
							refreshParent(m_utmOfInvoker, MessageFormat.format(Utils.mri("OBJECT_CHANGED"), newConstraint.getQualifiedDisplayName(m_env)));
						}
					}
				}
				catch (Exception e)
				{
					new AuimlTaskMessage(e, m_env, m_utm).display();
					throw new IllegalUserDataException();
				}
			}
			else // m_td contains the Table/Alter reference.
			{
				try
				{
					// A pending CREATE takes every edited field; text is forced to "" for a
					// generated name, matching verifyChanges, and the list is re-sorted by name so
					// a renamed constraint lands in order.
					if (m_constraint.getState() == DbObject.State.CREATE)
					{
						m_constraint.setName(getConstraintNameObject());
						m_constraint.setCheckClause(m_ebb.getExpression());
						if (getConstraintNameObject().equals(m_generatedNameID))
						{
							m_constraint.setText("");
						}
						else
						{
							m_constraint.setText(getText());
						}
						
						m_constraint.setViolationActionColumn(getDataViolationColumnNameObject());
						m_constraint.setOnInsertViolationAction(isDataViolationOnInsert());
						m_constraint.setOnUpdateViolationAction(isDataViolationOnUpdate());
						
						m_table.getCheckConstraintList(m_env).resetSortAttributes();
						m_table.getCheckConstraintList(m_env).sort(DbObjectList.SortAttribute.NAME);

					}
					else
					{
						if (!getText().equals(m_constraint.getText()))
						{
							// The first text change on an existing constraint saves a backup clone
							// before switching to ALTER, and marks an existing table ALTER as well
							// so the pending change shows on the table.
							if (m_constraint.getState() == DbObject.State.EXISTING)
							{
								m_constraint.saveBackupClone(m_env);
								m_constraint.setState(DbObject.State.ALTER);
								m_constraint.setText(getText());
								if (m_table.getState() == DbObject.State.EXISTING)
								{
									m_table.setState(DbObject.State.ALTER);
								}
							}
							else if (m_constraint.getState() == DbObject.State.ALTER)
							{
								// Reverting text to the backup's value undoes the ALTER; e.g.
								// original "A", edited to "B" gives ALTER with backup "A", and
								// editing back to "A" drops the backup and restores EXISTING.
								if (getText().equals(m_constraint.getBackupClone().getText()))
								{
									m_constraint.setText(m_constraint.getBackupClone().getText());
									m_constraint.resetBackupClone();
									m_constraint.setState(DbObject.State.EXISTING);
								}
								else
								{
									m_constraint.setText(getText());
								}
							}
						}
					}
				}
				catch (Exception e)
				{

					// Failures in this block are only logged, and the panel refresh below still
					// runs.
					Utils.logException("Failed to sort check constraint list", e);

				}
				
				// And tell the table definition panel to refresh its check constraint list
				m_td.refreshCheckConstraintList();
			}
		}
		else if (tae.getActionCommand().equals(SHOW_SQL_BTN))
		{
			boolean bSuccess = false;
			// The SQL preview is built only when the text differs; with no change, or when showing
			// fails, the no-SQL message appears instead.
			if (!getText().equals(m_constraint.getText()))
			{
				CheckConstraint newConstraint = (CheckConstraint)m_constraint.clone();
				newConstraint.setState(DbObject.State.ALTER);
				newConstraint.setText(getText());
				
				bSuccess = newConstraint.getScript(m_env).show(getSwingContainer());
			}
		
			if (!bSuccess)
			{
				new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 
						2, null, 0, m_env, m_utm).display();
			}
		}
	}
	
	/**
	 * Handle notifications from data beans that require immediate action
	 */
	public void taskCompleted(TaskNotifyCompleteEvent tnce) 
	{
		if (tnce.getElementName().equals(CONSTRAINT_NAME))
		{
			// Stores the typed value into this bean (through setConstraintName) before testing it,
			// so the comparison sees the new name.
			m_utm.storeElement(CONSTRAINT_NAME);
			// if generated name, don't allow user to enter text unless a name has been provided
			boolean bEnable = !getConstraintNameObject().equals(m_generatedNameID);
			m_utm.setEnabled(LABEL_TEXT, bEnable);
			// Switching to a generated name clears any text and redisplays the field, keeping the
			// rule that text needs an explicit name.
			if (!bEnable)
			{
				setText("");
				m_utm.refreshElement(LABEL_TEXT);
			}
		}
		else if (tnce.getElementName().equals(LABEL_TEXT))
		{
			// Stores the text right away so the Show SQL action sees the current value.
			m_utm.storeElement(LABEL_TEXT);
		}
	}

	/**
	 * Constraint Name property
	 * @return constraint name property
	 */
	public String getConstraintName()
	{
		return m_constraintName.toDisplay();
	}
	/**
	 * Constraint Name property
	 * @param sConstraintName - constraint name
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setConstraintName(String sConstraintName) throws IllegalUserDataException
	{	
		try
		{
			// Parses the input into an SQL identifier or the generated-name marker; a
			// NameException becomes an IllegalUserDataException so the framework reports the bad
			// input.
			m_constraintName = NameFactory.createSQLIdentifierOrSystemGenerated(sConstraintName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
		}
		catch(NameException e)
		{
			throw e.toIllegalUserDataException();
		}
	}
	/**
	 * Constraint Name list
	 * @return constraint name list
	 */
	public ValueDescriptor[] getConstraintNameList()
	{
		return m_cdConstraintName;
	}
	
	public SQLIdentifier getConstraintNameObject()
	{
		return m_constraintName;
	}

	/**
	 * Table Name property
	 * @return table name
	 */
	public String getTableName()
	{
		return m_sTableName;
	}
	/**
	 * Table Name property
	 * @param sTableName - table name
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setTableName(String sTableName) throws IllegalUserDataException
	{
		m_sTableName = sTableName;
	}
	/**
	 * Table Name list
	 * @return table name list
	 */
	public ValueDescriptor[] getTableNameList()
	{
		return m_cdTableName;
	}

	/**
	 * Schema Name property
	 * @return schema name
	 */
	public String getSchemaName()
	{
		return m_sSchemaName;
	}
	/**
	 * Schema Name property
	 * @param sSchemaName - schema name
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setSchemaName(String sSchemaName) throws IllegalUserDataException
	{
		m_sSchemaName = sSchemaName;
	}
	/**
	 * Schema Name list
	 * @return schema name list
	 */
	public ValueDescriptor[] getSchemaNameList()
	{
		return m_cdSchemaName;
	}

	/**
	 * Data Violation Column Name list
	 * @return column name list
	 */
	public ValueDescriptor[] getDataViolationColumnNameList()
	{
		return m_vdDataViolationColumnName;
	}
	/**
	 * Fills the Data Violation Column Name list
	 * @param list Column list
	 */
	public void setDataViolationColumnNameList(DbObjectList list)
	{
		// Entry 0 of the converted list is retitled "not specified", so the list must contain at
		// least one entry.
		m_vdDataViolationColumnName = super.dbListToValueDescriptors(list, false, true);
		m_vdDataViolationColumnName[0].setTitle(Utils.mri("NOT_SPECIFIED"));
	}
	/**
	 * Data Violation Column Name property.
	 * @param value Name of the column to be set
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setDataViolationColumnName(String value) throws IllegalUserDataException
	{
		// Looks up the object attached to the chosen descriptor; a descriptor with no object
		// leaves the violation column null, meaning none.
		DbObject obj = (DbObject)AuimlDataBean.getUserObjectFromDescriptorList(m_vdDataViolationColumnName, value);
		m_dataViolationColumnName = (obj == null) ? null : obj.getName();
	}
	public String getDataViolationColumnName()
	{
		return identifierToDisplay(m_dataViolationColumnName);
	}
	public SQLIdentifier getDataViolationColumnNameObject()
	{
		return m_dataViolationColumnName;
	}
	/**
	 * Data Violation Action - On Insert property
	 * @param bOnInsert boolean indicating if data violation on insert should be enabled
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setDataViolationOnInsert(boolean bOnInsert) throws IllegalUserDataException
	{
		m_bDataViolationOnInsert = bOnInsert;
	}
	/**
	 * Data Violation Action - On Insert property
	 * @return OnInsert boolean property
	 */
	public boolean isDataViolationOnInsert()
	{
		return m_bDataViolationOnInsert;
	}
	/**
	 * Data Violation Action - On Update property
	 * @param bOnUpdate boolean indicating if data violation on update should be enabled
	 * @throws IllegalUserDataException if data entered is illegal
	 */
	public void setDataViolationOnUpdate(boolean bOnUpdate) throws IllegalUserDataException
	{
		m_bDataViolationOnUpdate = bOnUpdate;
	}
	/**
	 * Data Violation Action - On Update property
	 * @return OnUpdate boolean property
	 */
	public boolean isDataViolationOnUpdate()
	{
		return m_bDataViolationOnUpdate;
	}

	/**
	 * Text property
	 * @return text property
	 */
	public String getText()
	{
		return m_sText;
	}
    public String[] getTextSuggestionList(String prefix)
	{
		return null;
	}
	/**
	 * Text property
	 * @param sText constraint text
	 */
	public void setText(String sText)
	{
		// Text is passed through validateTextOrComment with a limit of 50 before it is kept.
		m_sText= Utils.validateTextOrComment(sText, 50, m_env);
	}

	/**
	 * Verification method called when the data model is told to verify itself
	 * @throws IllegalUserDataException
	 */
	@Override
	public void verifyChanges() throws IllegalUserDataException
	{
		// Text is allowed only with an explicit name; e.g. a generated name with text "abc" is
		// rejected.
		if (m_sText.trim().length() > 0 && m_constraintName.equals(m_generatedNameID))
		{
			throw new IllegalUserDataException(Utils.mri("CONSTRAINT_NAME_MUST_BE_SPECIFIED_IF_TEXT_ENTERED"));
		}
		
		if (m_env.atVRMOrHigher(Constants.V7R2M0))
		{
			// For new constraints on V7R2 or later, column and action must come together: a column
			// with neither box checked, or a checked box with no column, is rejected with focus on
			// the column combo.
			if (m_constraint == null || m_constraint.getState() == DbObject.State.CREATE)
			{
				if (m_dataViolationColumnName != null && (!m_bDataViolationOnInsert && !m_bDataViolationOnUpdate))
				{
					setControlFocusAndThrowException(Utils.mri("DATA_VIOLATION_ACTION_MUST_BE_SELECTED"), DATA_VIOLATION_COLUMN_NAME);
				}
				
				if ((m_bDataViolationOnInsert || m_bDataViolationOnUpdate) && m_dataViolationColumnName == null)
				{
					setControlFocusAndThrowException(Utils.mri("DATA_VIOLATION_COLUMN_MUST_BE_SPECIFIED"), DATA_VIOLATION_COLUMN_NAME);
				}
			}
		}
			
	}
	
	/**
	 * Method called when UserTaskManager initializes the data model
	 */
	@Override
	public void load()
	{
		// Defaults for a new constraint: generated name as the only name choice, empty table and
		// schema lists, and empty text.
		if (m_constraint == null)
		{
			// Default values
			m_constraintName = m_generatedNameID;
			m_cdConstraintName = new ValueDescriptor[1];
			m_cdConstraintName[0] = new ValueDescriptor(newDescriptorName(), m_generatedNameID.toDisplay());

			m_sTableName = "";
			m_cdTableName = new ValueDescriptor[0];
			m_sSchemaName = "";
			m_cdSchemaName = new ValueDescriptor[0];
			
			m_sText = "";
		}
		else
		{
			m_constraintName = m_constraint.getName();
			boolean bNameIsGenerated = m_constraintName.equals(m_generatedNameID);
			// A pending CREATE with an explicit name also offers the generated name as a second
			// choice so the user can switch back to it.
			if (m_constraint.getState() == DbObject.State.CREATE && !bNameIsGenerated)
			{
				m_cdConstraintName = new ValueDescriptor[2];
				m_cdConstraintName[1] = new ValueDescriptor(newDescriptorName(), m_generatedNameID.toDisplay());
			}
			else
			{
				m_cdConstraintName = new ValueDescriptor[1];
			}
			m_cdConstraintName[0] = new ValueDescriptor(newDescriptorName(), m_constraintName.toDisplay());

			Table tableObj = m_constraint.getConstrainedTable();
			m_sTableName = tableObj.getDisplayName();
			m_cdTableName = new ValueDescriptor[1];
			// The table descriptor uses the display name as both its name and its title.
			m_cdTableName[0] = new ValueDescriptor(m_sTableName, m_sTableName);
			m_cdTableName[0].setImageSrc(DbObject.getIconPath((tableObj == null) ? "TB" : tableObj.getType(), tableObj)); //$NON-NLS-1$
			
			// Without a system schema the schema list is empty; otherwise it holds the one schema
			// looked up by name, and a lookup failure is only logged.
			if (m_constraint.getConstrainedTable().getSystemSchema() == null)
			{
				m_sSchemaName = "";
				m_cdSchemaName = new ValueDescriptor[0];
			}
			else
			{
				SystemIdentifier sysSchemaName = m_constraint.getConstrainedTable().getSystemSchema();
				m_sSchemaName = sysSchemaName.toDisplay();
				DbObjectList list = new DbObjectList();
				try
				{
					list.add(new SchemaListManager(m_env).getSchema(sysSchemaName));
				}
				catch (Exception e)
				{
					Utils.logException("Failed to get schema object", e);
				}
				m_cdSchemaName = super.dbListToValueDescriptors(list, true);
			}
			
			m_dataViolationColumnName = m_constraint.getViolationActionColumn();
			// Only the current violation column is listed here; a new constraint gets the full
			// column list later in show(), after initializeDataBeans.
			m_vdDataViolationColumnName = new ValueDescriptor[]{newValueDescriptor(identifierToDisplay(m_dataViolationColumnName))};
			m_bDataViolationOnInsert = m_constraint.isOnInsertViolationAction();
			m_bDataViolationOnUpdate = m_constraint.isOnUpdateViolationAction();

			m_sText = m_constraint.getText();
		}
	}
}
