/*
 * Runs a dialog for defining a unique or primary key constraint on a table, and is the data bean
 * whose getters and setters the UserTaskManager binds to its elements. show() loads the constraint
 * into the bound fields and builds the manager. It then sets captions, read-only and enabled
 * elements from the constraint state and the system release, registers this object and a
 * KeyColumnsChooser as listeners, and invokes the dialog. On COMPLETE, actionPerformed does one of
 * two things. With no TableDefinition, it runs an ALTER script for changed text against the
 * database right away. Inside a TableDefinition, it edits the in-memory constraint and table
 * states and only refreshes that definition's key list.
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
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Key;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
import com.ibm.iaccess.plugins.db.utils.KeyColumnsChooser;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;
import com.ibm.iaccess.plugins.db.utils.Script;
import com.ibm.ui.framework.DataBean;
import com.ibm.ui.framework.IllegalUserDataException;
import com.ibm.ui.framework.TaskActionEvent;
import com.ibm.ui.framework.TaskActionListener;
import com.ibm.ui.framework.TaskNotifyCompleteEvent;
import com.ibm.ui.framework.TaskNotifyCompleteListener;
import com.ibm.ui.framework.TaskSelectionEvent;
import com.ibm.ui.framework.TaskSelectionListener;
import com.ibm.ui.framework.UserTaskManager;
import com.ibm.ui.framework.ValueDescriptor;

import java.text.MessageFormat;

@Copyright("Licensed Materials - Property of Examplesoft\n5733-XJ1\n(C) Copyright Examplesoft Corp. 2012, 2017.\n" +
           "All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure " +
           "restricted by GSA ADP Schedule Contract with Examplesoft Corp.\n")
public class KeyConstraintDefinition extends AuimlDataBean implements TaskActionListener, TaskSelectionListener , TaskNotifyCompleteListener
{
//  CONSTANTS
	private static final String DIALOG_NAME = "DBF_Key_Constraint_Definition";
  /**
   * Reference identifier for a system-generated name; comparing the current name to it with equals
   * decides whether label text is allowed, and load uses it as the default name for a new
   * constraint.
   */
  private final SQLIdentifier generatedNameID = new SQLGeneratedIdentifier();

//  PRIVATE MEMBER VARIABLES
  private UserTaskManager m_utmOfInvoker = null;
  /**
   * True only when a TableDefinition owns this dialog; show() then parents the new manager under
   * the invoker's manager.
   */
  private boolean m_bModal = false;

  /**
   * Null when a constraint is edited directly on the database; non-null when it is edited inside a
   * table definition, where changes stay in memory until that definition scripts them.
   */
  private TableDefinition m_td = null;

  /**
   * Created in show() after load; builds the key from the key-column grid on COMPLETE and keeps
   * the available-column grid in step.
   */
  private KeyColumnsChooser m_columnSlosh = null;
  private Table m_table = null;
  /**
   * Null for a new constraint; actionPerformed replaces it with a fresh key when the user switches
   * between primary and unique.
   */
  private Constraint m_constraint = null;

  /**
   * Model form of the constraint name; getConstraintName renders it for display and
   * setConstraintName parses user input into it.
   */
  private SQLIdentifier m_name = null;
  /**
   * Name choices: the current name, plus the generated name when a CREATE-state constraint has a
   * user-specified name, so the user can switch back to generated.
   */
  private ValueDescriptor[] m_cdConstraintName = null;
  private String m_sConstraintTypeLabel = null;
  private String m_sTableName = null;
  private ValueDescriptor[] m_cdTableName = null;
  private String m_sSchemaName = null;
  private ValueDescriptor[] m_cdSchemaName = null;
  private String[] m_sConstraintTypeSelection = null;
  private String m_sText = null;


//  CONSTRUCTOR
  public KeyConstraintDefinition(DBEnvironment env,
								 UserTaskManager parentUTM,
                                 TableDefinition td,
                                 Table table,
                                 Constraint constraint)
  {
    m_env = env;
    m_utmOfInvoker = parentUTM;
    // The modal flag depends only on whether a TableDefinition was passed.
    m_bModal = td != null;
    m_td = td;
    m_table = table;
    m_constraint = constraint;
  }

//  PUBLIC METHODS

  public void show()
  {
    try
    {
	  // A standalone edit reads the constraint's data from the database first; inside a table
	  // definition the object is already in memory.
	  if (m_td == null)
	    m_constraint.retrieveData(m_env);

      // With no table passed, the table is taken from the constraint.
      if (m_table == null)
		m_table = m_constraint.getConstrainedTable();

      if (m_bModal)
	  {
          m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME,
                                      new DataBean[] {this}, null, m_utmOfInvoker, this.getClass().getClassLoader());
	  }
      else
	  {
          m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI", null, DIALOG_NAME,
                                      new DataBean[] {this}, null, null, this.getClass().getClassLoader());
	  }

      String title;
      String icon;

	  // A null constraint means a new key, so the title and icon are the new-constraint ones;
	  // otherwise they depend on the context and on the key type.
	  if (m_constraint == null)
      {
		title = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_KEY_CONSTRAINT"), m_env.getSystemAndDBForPanelTitle());
		icon = "unique.gif";
      }
      else
      {
		if (m_td == null)
		{
	          title = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"), m_constraint.getQualifiedDisplayName(m_env), m_env.getSystemAndDBForPanelTitle());
		  // Table and schema fields are shown only for a standalone edit, because inside a table
		  // definition the table is already known.
		  m_utm.setShown("TABLE_NAME", true);
		  m_utm.setShown("SCHEMA_NAME", true);
		}
		else
	          title = MessageFormat.format(Utils.mri("PANEL_TITLE_KEY_CONSTRAINT_DEFINITION"), m_env.getSystemAndDBForPanelTitle());

		icon =  m_constraint instanceof UniqueKey ? "unique16.gif" : "primary16.gif";

		  // an existing constraint cannot be changed below V6R1, so only offer Close
	      if (!m_env.atVRMOrHigher(Constants.V6R1M0) &&
		      m_constraint.getState() == DbObject.State.EXISTING)
	      {
    	    m_utm.setShown("OK_BTN", false);
	        m_utm.setCaptionText("CANCEL_BTN", Utils.mri("MENUITEM_CLOSE"));
	      }
      }

      m_utm.setCaptionText(DIALOG_NAME, title);
      m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/" + icon);
	  // load must run before the chooser is built and before getConstraintNameObject is used
	  // below, because it sets m_name and every other bound field.
	  load();

	  Key key = null;
	  boolean primaryKey = false;

	  if (m_constraint  == null)
		key = null;
	  else if (m_constraint  instanceof UniqueKey)
		key = ((UniqueKey)m_constraint).getKey();
	  else if (m_constraint instanceof PrimaryKey)
	  {
		primaryKey = true;
 		key = ((PrimaryKey)m_constraint).getKey();
	  }

	  // Generated columns are offered only for a new key or one still in CREATE state; for
	  // example, editing an EXISTING key leaves them out.
	  final boolean includeGeneratedColumns = (m_constraint == null) || m_constraint.getState() == DbObject.State.CREATE;
	  m_columnSlosh = new KeyColumnsChooser(m_env, m_utm, m_table, "UNIQUE", key, includeGeneratedColumns, "DBF_Columns_Slosh");


	  // Once a constraint exists or is being altered, its name and type are fixed, so the type
	  // radio group is swapped for a read-only label and only the text stays editable.
	  if (m_constraint != null && (m_constraint.getState() == DbObject.State.EXISTING || m_constraint.getState() == DbObject.State.ALTER))
	  {
		m_utm.setReadOnly("CONSTRAINT_NAME", true);
		m_utm.setShown("CONSTRAINT_TYPE_LABEL", true);
		m_utm.setShown("CONSTRAINT_TYPE", false);
        m_utm.setEnabled("CONSTRAINT_TYPE_UNIQUE", false);
        m_utm.setEnabled("CONSTRAINT_TYPE_PRIMARY", false);
	  }
	  else
	  {
        m_utm.addTaskSelectionListener(this, "CONSTRAINT_TYPE");

        // A table holds at most one primary key, so the primary choice is disabled when the table
        // already has one and the key being edited is not it.
        if (!primaryKey && m_table.getPrimaryKeyList(m_env).size() > 0)
            m_utm.setEnabled("CONSTRAINT_TYPE_PRIMARY", false);

			if (m_env.atVRMOrHigher(Constants.V6R1M0))
			{
        		// Label text is enabled only for a user-specified name; the completion listener
        		// re-runs this check whenever the name changes.
        		m_utm.setEnabled("LABEL_TEXT", !getConstraintNameObject().equals(generatedNameID));
      			m_utm.setNotifyComplete("CONSTRAINT_NAME", true);
      			m_utm.addTaskNotifyCompleteListener(this, "CONSTRAINT_NAME");
			}
	  }

      m_utm.addTaskActionListener(m_columnSlosh);
      m_utm.addTaskActionListener(this);
      m_utm.addCommitListener(this);

      // The text group is shown only at V6R1 or later.
      m_utm.setShown("TEXT_GRP", m_env.atVRMOrHigher(Constants.V6R1M0));
      // Show SQL is offered only for a standalone edit, since inside a table definition the SQL
      // comes from the whole table.
      boolean showSqlButton = m_env.atVRMOrHigher(Constants.V6R1M0) &&
                                m_td == null;
      m_utm.setShown("SHOW_SQL_BTN", showSqlButton);

      // Storing LABEL_TEXT on completion keeps getText current, so Show SQL compares against the
      // value the user just typed.
      if (showSqlButton)
      {
		m_utm.setNotifyComplete("LABEL_TEXT", true);
      	m_utm.addTaskNotifyCompleteListener(this, "LABEL_TEXT");
      }

      m_utm.setShown("HELP_BTN", false);
      m_utm.invoke();
    }

    catch(Exception e)
    {
      // Errors are shown under the invoker's manager when there is one; otherwise they go through
      // AcsMsgUtil with no parent.
      if (m_utmOfInvoker != null)
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      else
        AcsMsgUtil.msg(null, e);
    }
  }


  public void selectionChanged(TaskSelectionEvent event)
  {
    if (event.getElementName().equals("CONSTRAINT_TYPE"))
    {
      // The first selected element of the radio group decides the icon: unique16.gif for unique,
      // primary16.gif otherwise.
      String icon = m_utm.getSelectedElementNames("CONSTRAINT_TYPE")[0].equals("CONSTRAINT_TYPE_UNIQUE") ?
		    "unique16.gif" : "primary16.gif";
      // Standalone, the dialog updates its own caption; inside a table definition, the table
      // definition's panel icon changes instead.
      if (m_td == null)
        m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/" + icon);
	  else
        m_td.setPanelIcon(icon);
    }
  }

  public void actionPerformed(TaskActionEvent event)
  {
    try
    {
		final String action = event.getActionCommand();
		if (action.equals("COMPLETE"))
        {
          // The name is checked only for a new key, or for a CREATE-state key whose name was
          // edited; the return value is not used.
          if (m_constraint == null || (m_constraint.getState() == DbObject.State.CREATE &&
		     !m_constraint.getName().equals(getConstraintNameObject())))
				m_table.isConstraintNameUnique(getConstraintNameObject(), m_env);

			// The key is built from the grid before any type switch below, so the same columns
			// apply to whichever key type is kept.
			Key keys = m_columnSlosh.makeKeysFromKeyGrid();

			//if user changed the constraint type use the new type regardless
			if (m_constraint != null)
			{
				// A type switch removes the old key from the table and clears m_constraint. For
				// example, a PrimaryKey with Unique selected is removed here, and a UniqueKey is
				// then created and added below.
				if (m_constraint instanceof PrimaryKey && getConstraintTypeSelection()[0].equals("CONSTRAINT_TYPE_UNIQUE"))
				{
					m_table.removePrimaryKey((PrimaryKey)m_constraint);
					m_constraint = null;
				}
				if (m_constraint instanceof UniqueKey && getConstraintTypeSelection()[0].equals("CONSTRAINT_TYPE_PRIMARY"))
				{
					m_table.removeUniqueKey((UniqueKey)m_constraint);
					m_constraint = null;
				}
			}

			//new constraint or changed type: create a key of the selected type and add it to the table
			if (m_constraint == null)
			{
				// The new key takes the dialog's name and the table's SQL and system schemas, and
				// is registered on the table before being linked back to it.
				if (getConstraintTypeSelection()[0].equals("CONSTRAINT_TYPE_PRIMARY"))
				{
					m_constraint = DbObjectFactory.createPrimaryKey(getConstraintNameObject(), m_table.getSchema(), m_table.getSystemSchema());
					m_table.addPrimaryKey((PrimaryKey) m_constraint);
				}
				else
				{
					m_constraint = DbObjectFactory.createUniqueKey(getConstraintNameObject(), m_table.getSchema(), m_table.getSystemSchema());
					m_table.addUniqueKey((UniqueKey) m_constraint);
				}

				m_constraint.setConstrainedTable(m_table);
			}

			// Standalone, only a text change is applied. The change goes to a clone set to ALTER,
			// so m_constraint itself is untouched, and its script runs right away.
			if (m_td == null)
			{
				if (!getText().equals(m_constraint.getText()))
				{
					Constraint constraint = (Constraint)m_constraint.clone();
					constraint.setState(DbObject.State.ALTER);
					constraint.setText(getText());
					Script script = constraint.getScript(m_env);
					script.execute(true);
					// A non-empty script means a change was made, so the parent is refreshed with
					// a changed message and the method returns; an empty one falls through.
					if (script.size() > 0)
					{
						refreshParent(m_utmOfInvoker, MessageFormat.format(Utils.mri("OBJECT_CHANGED"),
							constraint.getQualifiedDisplayName(m_env)));
						return;
					}
				}
			}
			else
			{
				// A CREATE-state key takes every dialog value: name, text, key and key columns.
				// Nothing reaches the database here.
				if (m_constraint.getState() == DbObject.State.CREATE)
				{
					m_constraint.setName(getConstraintNameObject());
					m_constraint.setText(getText());
					if (m_constraint instanceof PrimaryKey)
					{
						((PrimaryKey)m_constraint).setKey(keys);
						((PrimaryKey)m_constraint).setKeyColumnList(m_columnSlosh.getKeyColumns());
					}
					else
					{
						((UniqueKey)m_constraint).setKey(keys);
						((UniqueKey)m_constraint).setKeyColumnList(m_columnSlosh.getKeyColumns());

	                    // keep the unique key list sorted by name
						try
						{
   	                    	// The sort attributes are reset before sorting, so the list ends up
   	                    	// ordered by name alone; a failure is only logged and does not stop
   	                    	// COMPLETE.
   	                    	m_table.getUniqueKeyList(m_env).resetSortAttributes();
							m_table.getUniqueKeyList(m_env).sort(DbObjectList.SortAttribute.NAME);
						}
				 		catch (Exception e)
						{
							Utils.logException("Failed to sort unique constraint list", e);
						}

					}
				}
	            else if(!getText().equals(m_constraint.getText()))
    	        {
        	        // On the first text change of an EXISTING key, a backup clone is saved, the
        	        // key becomes ALTER, and an EXISTING table becomes ALTER too, so the table
        	        // definition sees a change.
        	        if(m_constraint.getState() == DbObject.State.EXISTING)
            	    {
						m_constraint.saveBackupClone(m_env);
						m_constraint.setState(DbObject.State.ALTER);
    	                m_constraint.setText(getText());
						if (m_table.getState() == DbObject.State.EXISTING)
							m_table.setState(DbObject.State.ALTER);
					}
        	        else if(m_constraint.getState() == DbObject.State.ALTER)
            	    {
						// Text set back to its backup value restores EXISTING and drops the
						// backup. For example, text A changed to B gives ALTER with backup A;
						// changing it back to A returns to EXISTING.
						if (getText().equals(m_constraint.getBackupClone().getText()))
						{
           		            m_constraint.setText(m_constraint.getBackupClone().getText());
							m_constraint.resetBackupClone();
							m_constraint.setState(DbObject.State.EXISTING);
						}
						else
    	                    m_constraint.setText(getText());
					}
				}
			}

          // Inside a table definition, the key list there is refreshed so it shows the new or
          // changed key.
          if (m_td != null)
            m_td.refreshKeyConstraintList();
        }
		else if (action.equals("DBF_Columns_Slosh.REMOVE_BTN"))
		{
			// After the chooser handles the removal, the key grid is stored and the available
			// columns are rebuilt as the table's columns minus the current key columns.
			m_columnSlosh.actionPerformed(event);
			m_columnSlosh.storeKeyColumnsGrid();
			m_columnSlosh.setTableColumnList(m_table.getColumnObjectsExceptForGivenColumns(m_columnSlosh.getKeyColumns(), m_env));
			m_columnSlosh.refreshTableColumnsGrid();
		}
     	else if (action.equals("SHOW_SQL_BTN"))
        {
          // SQL exists only for a text change: a clone set to ALTER with the new text yields the
          // script, and the method returns if the script is shown.
          if(!getText().equals(m_constraint.getText()))
	        {
      	        Constraint constraint = (Constraint)m_constraint.clone();
          	    constraint.setState(DbObject.State.ALTER);
				constraint.setText(getText());
                Script script = constraint.getScript(m_env);
                    if (script.show(getSwingContainer()))
                      return;
          	}
                    // Reached when the text is unchanged or script.show returns false.
                    new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"), 2, null, 0, m_env, m_utm).display();
        }
    }
    catch (Exception e)
    {
      // After the message is shown, the failure is rethrown as IllegalUserDataException so it
      // reaches the framework caller.
      new AuimlTaskMessage(e, m_env, m_utm).display();
      throw new IllegalUserDataException();
    }
  }


  public void taskCompleted(TaskNotifyCompleteEvent event)
  {
    // The name is stored before it is read, because the bean's value may otherwise lag behind what
    // was typed.
    if (event.getElementName().equals("CONSTRAINT_NAME"))
    {
    		// store the entered name into the data bean before reading it
			m_utm.storeElement("CONSTRAINT_NAME");

        final boolean label = !getConstraintNameObject().equals(generatedNameID);
        	/*
				 	* if the constraint name is system generated, disable the
					* label text grid and clear any text which exists;
					* otherwise enable it
					*/
		m_utm.setEnabled("LABEL_TEXT", label);
      	if (!label)
      	{
      		setText("");
      		m_utm.refreshElement("LABEL_TEXT");
      	}
    }
	else if (event.getElementName().equals("LABEL_TEXT"))
	{
		// store the current label text so SHOW SQL uses the entered value
		m_utm.storeElement("LABEL_TEXT");
	}
  }

//  CONSTRAINT NAME

//  user-specified (view)
  public String getConstraintName() { return m_name.toDisplay(); }

  /**
   * Input is parsed as an SQL identifier or as the system-generated name; a NameException becomes
   * IllegalUserDataException, so the framework rejects the value.
   */
  public void setConstraintName(String sConstraintName) throws IllegalUserDataException
  { try
      { m_name = NameFactory.createSQLIdentifierOrSystemGenerated(sConstraintName, NameOrigin.USER_INPUT.SQL_IDENTIFIER);}
    catch (NameException e)
      { throw e.toIllegalUserDataException(); }
  }

//  user-specified (model)
  public SQLIdentifier getConstraintNameObject() { return m_name; }

  public ValueDescriptor[] getConstraintNameList() { return m_cdConstraintName; }


//  CONSTRAINT TYPE LABEL
  public String getConstraintTypeLabel() {return m_sConstraintTypeLabel; }
  /**
   * These setters store whatever the dialog supplies, with no checks.
   */
  public void setConstraintTypeLabel(String s) throws IllegalUserDataException {m_sConstraintTypeLabel = s; }

//  CONSTRAINT TYPE
  public String [] getConstraintTypeSelection() {return m_sConstraintTypeSelection; }
  public void setConstraintTypeSelection(String[] s) throws IllegalUserDataException {m_sConstraintTypeSelection = s; }

//  TABLE
  public String getTableName() {return m_sTableName; }
  public void setTableName(String s) throws IllegalUserDataException {m_sTableName = s; }
  public ValueDescriptor[] getTableNameList() { return m_cdTableName; }

//  SCHEMA
  public String getSchemaName() {return m_sSchemaName; }
  public void setSchemaName(String s) throws IllegalUserDataException {m_sSchemaName = s; }
  public ValueDescriptor[] getSchemaNameList() { return m_cdSchemaName; }

//  TEXT

  public String getText()
    { return m_sText; }

  /**
   * No suggestions are offered for the text field.
   */
  public String[] getTextSuggestionList(String text)
  { return null; }

  /**
   * Text is passed through Utils.validateTextOrComment with a limit of 50 before it is stored.
   */
  public void setText(String when)
    { m_sText = Utils.validateTextOrComment(when, 50, m_env); }


  /**
   * Fills every dialog-bound field, either from m_constraint or from defaults for a new key;
   * show() calls it before invoking the dialog.
   */
  public void load()
  {

  	// A new key defaults to the generated name and the unique type, with empty table, schema and
  	// text.
  	if (m_constraint == null)
      	{
	    m_name = generatedNameID;
	    m_cdConstraintName = new ValueDescriptor[1];
            m_cdConstraintName[0] = new ValueDescriptor(newDescriptorName(), generatedNameID.toDisplay());

      	    m_sConstraintTypeLabel = "";

	    m_sConstraintTypeSelection = new String[1];
	    m_sConstraintTypeSelection[0] = "CONSTRAINT_TYPE_UNIQUE";

      	    m_sTableName = "";
	    m_cdTableName = new ValueDescriptor[0];

      	    m_sSchemaName = "";
	    m_cdSchemaName = new ValueDescriptor[0];

            m_sText = "";
	}
  	else
  	{
	    m_name = m_constraint.getName();
    	boolean generated = m_name.equals(generatedNameID);

	    // A CREATE-state key with a user-specified name gets two choices: index 0 is its current
	    // name and index 1 is the generated name. Any other key gets only its own name.
	    if (((m_constraint instanceof UniqueKey && ((UniqueKey)m_constraint).getState() == DbObject.State.CREATE) ||
		  (m_constraint instanceof PrimaryKey && ((PrimaryKey)m_constraint).getState() == DbObject.State.CREATE)) && !generated)
      	    {
	      m_cdConstraintName = new ValueDescriptor[2];
        		m_cdConstraintName[1] = new ValueDescriptor(newDescriptorName(), generatedNameID.toDisplay());
	    }
		else
	      m_cdConstraintName = new ValueDescriptor[1];

            m_cdConstraintName[0] = new ValueDescriptor(newDescriptorName(), m_name.toDisplay());

	    m_sConstraintTypeLabel =
		 m_constraint.getType() == "PRIMARY KEY" ? Utils.mri("PRIMARY_KEY_LOWERCASE") : Utils.mri("UNIQUE_KEY");

	    m_sConstraintTypeSelection = new String[1];
	    m_sConstraintTypeSelection[0] =
	      m_constraint.getType() == "PRIMARY KEY" ? "CONSTRAINT_TYPE_PRIMARY" : "CONSTRAINT_TYPE_UNIQUE";

	    Table table = null;
    	SystemIdentifier schema = null;
	    String tableName = null;

	    // Both key types take the table, display name and system schema the same way; for any
	    // other type, the table and its name stay null.
	    if (m_constraint instanceof UniqueKey)
	    {
	      table = ((UniqueKey)m_constraint).getConstrainedTable();
	      tableName = table.getDisplayName();
	      schema = table.getSystemSchema();
	    }
	    else if (m_constraint instanceof PrimaryKey)
	    {
	      table = ((PrimaryKey)m_constraint).getConstrainedTable();
	      tableName = table.getDisplayName();
	      schema = table.getSystemSchema();
	    }

	    m_sTableName = tableName;
	    m_cdTableName = new ValueDescriptor[1];
	    m_cdTableName[0] = new ValueDescriptor(tableName, tableName);
	    // With no table, the icon falls back to the TB type.
	    m_cdTableName[0].setImageSrc(DbObject.getIconPath(table == null ? "TB" : table.getType(), table));

	    // With no schema, the schema field and its choices are left empty.
	    if (schema == null)
	    {
      		m_sSchemaName = "";
	     	m_cdSchemaName = new ValueDescriptor[0];
	    }
	    else
	    {
				m_sSchemaName = schema.toDisplay();
				DbObjectList list = new DbObjectList();
				// A failed schema lookup is only logged, so the descriptor list is then built from
				// an empty list.
				try {
					list.addElement(new SchemaListManager(m_env).getSchema(schema));
					} catch (Exception e) { Utils.logException("Failed to get schema object", e);}
      		m_cdSchemaName = super.dbListToValueDescriptors(list, true);
	    }

	    m_sText = m_constraint.getText();
        }
    }

}
