/*
 * Backs the dialog that defines a new row permission or shows the definition of an existing one.
 * The constructor picks create or view mode, and show() builds a UserTaskManager over this bean
 * and displays it. load() fills the fields and dropdown lists, and the setters receive the user's
 * edits. verifyChanges() copies those fields into a fresh RowPermission whose script the OK action
 * runs. Check Syntax and Preview build a SELECT from the table and search condition; preview runs
 * it on a private DBEnvironment that cleanUp() closes when the dialog ends by OK or Cancel.
 */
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
import com.ibm.iaccess.plugins.db.naming.NameException;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.naming.SQLIdentifier;
import com.ibm.iaccess.plugins.db.naming.SystemIdentifier;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AuimlDataBean;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;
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

@Copyright("Licensed Materials - Property of Example Corp\n5733-XJ1\n(C) Copyright Example Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.\n")

public class RowPermissionDefinition extends AuimlDataBean implements TaskActionListener, TaskNotifyCompleteListener
{

  /**
   * Panel name, used both to build the task manager and to set the caption text and icon.
   */
  private static final String DIALOG_NAME = "DBF_Row_Permission_Definition";

  /**
   * Element names of the panel; every m_utm call that reads, stores, hides or locks a widget
   * addresses it by one of these strings.
   */
  private static final String PERMISSION_NAME = "NAME";
  private static final String TABLE_SCHEMA = "TABLE_SCHEMA";
  private static final String TABLE_NAME = "TABLE_NAME";
  private static final String REGENERATE_CHK = "REGENERATE";
  private static final String CORRELATION_NAME = "CORRELATION_NAME";
  private static final String SEARCH_CONDITION = "SEARCH_CONDITION";
  private static final String CHECK_SYNTAX_BTN = "CHECK_SYNTAX_BTN";
  /**
   * actionPerformed compares the action command against this string value, not against the
   * constant's name.
   */
  private static final String PREVIEW_RESULTS_BTN = "PREVIEW_VALUE_BTN";
  private static final String SHOW_SQL_BTN = "SHOW_SQL_BTN";
  private static final String HELP_BTN = "HELP_BTN";

  private UserTaskManager m_utmOfInvoker = null; // the parent utm for any message panels
  private DbObject      m_dbObj = null;          // database object currently being managed
  private boolean       m_bCreateMode = false;   // create new?
  /**
   * Created on the first preview and reused by later previews; only cleanUp closes it.
   */
  private DBEnvironment m_previewEnv = null;     // private dbEnv used in preview request

  /**
   * Parsed values of the editable fields; each stays null until load or its setter runs, and the
   * getters turn null into an empty string.
   */
  private SQLIdentifier          m_RowPermissionName = null;
  private SQLIdentifier          m_RowPermissionTableName = null;
  /**
   * Dropdown choices; in view mode load gives each list exactly one entry.
   */
  private ValueDescriptor        m_vdRowPermissionTableName[] = null;
  private SQLIdentifier          m_RowPermissionTableSchema = null;
  private ValueDescriptor        m_vdRowPermissionTableSchema[] = null;
  /**
   * Holds either the NOT SPECIFIED text as a special value or an identifier; setCorrelationName
   * dereferences it, so load must run before any store.
   */
  private IdentifierOrSpecialValue m_CorrelationName = null;
  private ValueDescriptor        m_vdCorrelationName[] = null;
  private boolean                m_bEnabled = false;
  private boolean                m_bRegenerate = false;
  private String                 m_sSearchCondition = null;
  private String                 m_sRowPermissionText = null;

  /**
   * Rebuilt as a new object on every verifyChanges call and null before the first one.
   */
  public RowPermission m_rowPermissionWithUpdates = null;  // row permission which will persist if all goes well

  public RowPermissionDefinition(DBEnvironment dbEnv, UserTaskManager of, DbObject dbObj)
  {
    m_env = dbEnv;
    m_utmOfInvoker = of;
    m_dbObj = dbObj;
    // Anything other than a RowPermission means create mode, so null, a Schema or a Table all open
    // a new definition, and the last two preselect a schema or table in load.
    m_bCreateMode = (dbObj == null) || (dbObj instanceof RowPermission == false);
  }

  public void show()
  {
    try
    {
      // Only an existing permission is refreshed from the database, before the beans are
      // populated, so the panel shows current values.
      if(m_dbObj instanceof RowPermission)
      {
        if( m_bCreateMode == false )
        {
          m_dbObj.retrieveData(m_env);
        }
      }
      m_utm = new UserTaskManager("com.ibm.iaccess.mri.reused.bundles.DBFMRI",
                                  null,
                                  DIALOG_NAME,
                                  new DataBean[]{this},
                                  null,
                                  null,
                                  this.getClass().getClassLoader());
      m_utm.initializeDataBeans(); // populate beans

      m_utm.setCaptionImageSrc(DIALOG_NAME, "mrm_resources/icons/rowpermission16.gif");
      String title = null;
      if( m_bCreateMode )
      {
        // In create mode the schema dropdown reports completion to taskCompleted, which reloads
        // the table list for the chosen schema.
        title = MessageFormat.format(Utils.mri("PANEL_TITLE_NEW_ROW_PERMISSION"), new Object[]{m_env.getSystemAndDBForPanelTitle()});
        // Retain the following two dependencies and listener so that the Tables list
        // will update itself to show the tables associated with the Table Schema chosen.
        m_utm.setNotifyComplete(PERMISSION_NAME,true);
        m_utm.setNotifyComplete(TABLE_SCHEMA,true);
        m_utm.addTaskNotifyCompleteListener(this, TABLE_SCHEMA);
        // The Regenerate checkbox is hidden for new permissions, so m_bRegenerate stays false for
        // them.
        m_utm.setShown(REGENERATE_CHK, false);
      }
      else
      {
        title = MessageFormat.format(Utils.mri("PANEL_TITLE_FOR_DEFINITION"),
                                     new Object[]{m_dbObj.getQualifiedDisplayName(m_env),
                                                 m_env.getSystemAndDBForPanelTitle()});
        // In view mode the name, table, correlation name and search condition are locked, and
        // syntax checking is hidden.
        m_utm.setReadOnly(PERMISSION_NAME, true);
        m_utm.setReadOnly(TABLE_SCHEMA, true);
        m_utm.setReadOnly(TABLE_NAME, true);
        m_utm.setReadOnly(CORRELATION_NAME, true);
        m_utm.setShown(CHECK_SYNTAX_BTN, false);

        m_utm.setReadOnly(SEARCH_CONDITION, true);
        // The hint uses the condition that load stored during initializeDataBeans.
        m_utm.setHintText(SEARCH_CONDITION, Utils.formatHintText(m_sSearchCondition, 100, 10, m_env));
      }
      m_utm.setCaptionText(DIALOG_NAME, title);
      m_utm.setShown(HELP_BTN, false);
      m_utm.addTaskActionListener(this);
      m_utm.addCommitListener(this);
      m_utm.addCancelListener(this);
      m_utm.invoke();  // display
    }
    catch(Exception e)
    {
      // Errors are shown under the invoking task manager when there is one, otherwise as a message
      // with no parent.
      if( m_utmOfInvoker != null )
      {
        new AuimlTaskMessage(e, m_env, m_utmOfInvoker).display();
      }
      else
      {
        AcsMsgUtil.msg(null, e);
      }
    }
  }

  /**
   * actionPerformed: Processes generic event for any UIF object that contains an event
   * @param ev The event being processed. For information about TaskActionEvent, see the UIF API documentation.
   */
  public void actionPerformed(TaskActionEvent ev)
  {
    String cmd = ev.getActionCommand();
    // The OK path stores the name widget, then runs the script of m_rowPermissionWithUpdates,
    // which verifyChanges must already have built.
    if (cmd.equals("COMPLETE")) // OK
    {
      m_utm.storeElement(PERMISSION_NAME); // ...store modifications to the task Manager

      Script script = m_rowPermissionWithUpdates.getScript(m_env);
      try
      {
        // A false result throws inside the try, so the catch shows that exception and throws a new
        // IllegalUserDataException; the OK is rejected on both failure paths.
        if( !script.execute(true) )
        {
          throw new IllegalUserDataException();
        }
      }
      catch (Exception e)
      {
        new AuimlTaskMessage(e, m_env, m_utm).display();
        throw new IllegalUserDataException();
      }

      // An action code of 1080 on the first statement selects OBJECT_CREATED; any other code
      // reports OBJECT_CHANGED.
      if (script.size() > 0 ) // don't refresh if no script was executed
      {
        String msg = MessageFormat.format(Utils.mri(
                      script.get(0).getAction() == 1080 ?
                            "OBJECT_CREATED" : "OBJECT_CHANGED"),
                  new Object[]{m_rowPermissionWithUpdates.getQualifiedDisplayName(m_env)});
        refreshParent(m_utmOfInvoker, msg);
      }
      // OK and Cancel both end here, so the preview environment is closed however the dialog
      // closes.
      cleanUp();
    }
    else if (cmd.equals("CANCEL")) // Clicked Cancel button
    {
      cleanUp();
    }
    else // SHOW SQL, Check Syntax or Preview service.
    {
      try
      {
        // If the widgets cannot be stored, the button press is logged and otherwise ignored.
        m_utm.storeAllElements();     // flush contents from all of the panel widgets
                               // to this RowPermissionDefinition instance
        m_utm.refreshAllElements();
      }
      catch(Exception e)
      {
        Utils.logException("Exception in actionPerformed: ",e);
        return;
      }
      try
      {
        // Rebuilding the object first means Show SQL, Check Syntax and Preview all see the current
        // entries; an empty search condition throws, and the catch below shows its message.
        verifyChanges();       // store current values into m_rowPermissionWithUpdates
        if(cmd.equals(SHOW_SQL_BTN))   // Generate sql and display in popup
        {
          // show returns false when the script has no statement, which gets its own message.
          if( !m_rowPermissionWithUpdates.getScript(m_env).show(getSwingContainer()) )  // m_rowPermissionWithUpdates contains the
          {                                                           // updated field values
            (new AuimlTaskMessage(Utils.mri("NO_SQL_STATEMENT_AVAILABLE"),2,
                                  null, 0, m_env, m_utm)).display();
          }
        }
        else if (cmd.equals(CHECK_SYNTAX_BTN))
        {
          checkSyntax(true);
        }
        else if(cmd.equals(PREVIEW_RESULTS_BTN))
        {
           previewViewResults();
        }

      }
      catch(Exception e)
      {
        new AuimlTaskMessage(e, m_env, m_utm).display();
      }

    } // end else for SQL, Check Syntax or Preview
  }

  /**
   * taskCompleted: Processes event when DataBean completes a task.
   * @param ev The event being processed. For information about TaskNotifyCompleteEvent, see the UIF API documentation.
   */
  public void taskCompleted(TaskNotifyCompleteEvent ev)
  {
    // Only the schema dropdown has a listener here; any other element is logged and ignored.
    if( ev.getElementName().equals(TABLE_SCHEMA) )
    {
      // The schema is either a list entry carrying a Schema user object, or typed text that is not
      // in the list and is converted to a system identifier.
      Schema schema = (Schema)
           AuimlDataBean.getUserObjectFromDescriptorList(getRowPermissionTableSchemaList(), ev.getValue());
      DbObjectList tables = null;
      try
      {
        SystemIdentifier ssName = (schema == null) ?
            NameFactory.createSystemIdentifier(
                getRowPermissionTableSchema(), // text value from dropdown box
                NameOrigin.QSYS2_SYSTABLES.TABLE_SCHEMA)
          : schema.getSystemName();
        tables = DbObjectList.getTables(m_env, null, ssName);
      }
      catch(Exception e)
      {
        // A lookup failure shows a message and leaves tables null, which empties the table list
        // below.
        new AuimlTaskMessage(e, m_env, m_utm).display();
      }
      if( tables == null || tables.size() == 0)
      {
        m_vdRowPermissionTableName = new ValueDescriptor[0];
      }
      else
      {
        setRowPermissionTableNameList(dbListToValueDescriptors(tables, true, false));
      }
      // The table widget must be refreshed so that it picks up the new descriptor list.
      m_utm.refreshElement(TABLE_NAME);
    }
    else
    {
      AcsLogUtil.logInfo("A listener was added to " + ev.getElementName() + " but isn't handled in taskCompleted().");
    }
  }

  public void  setRowPermissionName (String rowpermname) throws IllegalUserDataException
  {
    try
    {
      // A NameException from parsing is rethrown as IllegalUserDataException, the exception type
      // the setter declares for bad input; the other identifier setters follow the same pattern.
      m_RowPermissionName = NameFactory.createSQLIdentifier(rowpermname, NameOrigin.USER_INPUT.SQL_IDENTIFIER);
    }
    catch(NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }
  public String getRowPermissionName()
  {
    return (m_RowPermissionName == null) ? "" : m_RowPermissionName.toDisplay();
  }

  public ValueDescriptor[] getRowPermissionTableNameList()
  {
    return m_vdRowPermissionTableName;
  }

  public void setRowPermissionTableName(String name)  throws IllegalUserDataException
  {
    try
    {
      m_RowPermissionTableName = NameFactory.createSQLIdentifier(name,
                                                       NameOrigin.USER_INPUT.SQL_IDENTIFIER);
    }
    catch(NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  public String getRowPermissionTableName()
  {
    return (m_RowPermissionTableName == null) ? "" : m_RowPermissionTableName.toDisplay();
  }

  public void setRowPermissionTableNameList(ValueDescriptor[] vd )
  {
    m_vdRowPermissionTableName = vd;
  }

  public ValueDescriptor[] getRowPermissionTableSchemaList()
  {
    return m_vdRowPermissionTableSchema;
  }

  public void setRowPermissionTableSchema(String value) throws IllegalUserDataException
  {
    try
    {
      m_RowPermissionTableSchema = NameFactory.createSQLIdentifier(value,
                                                                   NameOrigin.USER_INPUT.SQL_IDENTIFIER);
    }
    catch(NameException e)
    {
      throw e.toIllegalUserDataException();
    }
  }

  public String getRowPermissionTableSchema()
  {
    return (m_RowPermissionTableSchema == null) ? "" : m_RowPermissionTableSchema.toDisplay();
  }

  public ValueDescriptor[] getCorrelationNameList()
  {
    return m_vdCorrelationName;
  }

  public void setCorrelationName(String name) throws IllegalUserDataException
  {
    // An empty entry, or the NOT SPECIFIED text in any case with surrounding spaces, for example "
    // not specified ", becomes the special value; any other text must parse as an SQL identifier.
    if (AcsStringUtil.isNullOrEmptyString(name) ||
        name.trim().equalsIgnoreCase(Utils.mri("NOT_SPECIFIED")))
    {
      m_CorrelationName.setValue(Utils.mri("NOT_SPECIFIED"));
    }
    else
    {
      try
      {
        m_CorrelationName.setName(NameFactory.createSQLIdentifier(name, NameOrigin.USER_INPUT.SQL_IDENTIFIER ));
      }
      catch(NameException e)
      {
        throw e.toIllegalUserDataException();
      }
    }
  }

  public String getCorrelationName()
  {
    // Null is shown as NOT SPECIFIED so the dropdown always has a value to display.
    return (m_CorrelationName == null) ? Utils.mri("NOT_SPECIFIED") : m_CorrelationName.toDisplay();
  }

  public void setSearchCondition(String condition)
    throws IllegalUserDataException
  {
    // Stored unchecked; emptiness is tested later in verifyChanges and verifySearchConditionText.
    m_sSearchCondition = condition;
  }
  public String getSearchCondition()
  {
    return m_sSearchCondition;
  }

  /**
   * The is and get forms both return the same flag.
   */
  public boolean isEnabled()
  {
    return m_bEnabled;
  }

  public void setEnabled(boolean b)
    throws IllegalUserDataException
  {
    m_bEnabled = b;
  }

  public boolean getEnabled()
    throws IllegalUserDataException
  {
    return m_bEnabled;
  }

  /**
   * load never reads this flag from an existing permission, so it starts false in both modes.
   */
  public boolean isRegenerate()
  {
    return m_bRegenerate;
  }

  public void setRegenerate(boolean b)
    throws IllegalUserDataException
  {
    m_bRegenerate = b;
  }

  public boolean getRegenerate()
    throws IllegalUserDataException
  {
    return m_bRegenerate;
  }

  public String[] getRowPermissionTextSuggestionList(String text)
  {
    // Always returns null.
    return null;
  }

  public void setRowPermissionText(String text)
   throws IllegalUserDataException
  {
    // The text goes through Utils.validateTextOrComment with a limit argument of 50 before it is
    // stored.
    m_sRowPermissionText = Utils.validateTextOrComment(text,
                                   50, m_env);
  }

  public String getRowPermissionText()
  {
    return (m_sRowPermissionText);
  }
  /**
   * Creates and initializes a new RowPermission (viz #m_rowPermissionWithUpdates)
   * with the values from the UI fields.
   * @throws IllegalUserDataException if the search condition is empty
   */
  @Override
  public void verifyChanges() throws IllegalUserDataException
  {
    // The table schema is passed both to the factory and to setTableSchema.
    m_rowPermissionWithUpdates = DbObjectFactory.createRowPermission(m_RowPermissionName, m_RowPermissionTableSchema);
    m_rowPermissionWithUpdates.setTableSchema(m_RowPermissionTableSchema);
    m_rowPermissionWithUpdates.setTableName(m_RowPermissionTableName);
    // A correlation name of NOT SPECIFIED is passed on as null.
    m_rowPermissionWithUpdates.setCorrelationName((m_CorrelationName == null ||
                                                   (m_CorrelationName.hasValue() &&
                                                    m_CorrelationName.getValue().equals(Utils.mri("NOT_SPECIFIED")))) ?
                                                   null : (SQLIdentifier) m_CorrelationName.getName() );
    m_rowPermissionWithUpdates.setEnabled(m_bEnabled);
    m_rowPermissionWithUpdates.setRegenerate(m_bRegenerate);
    // This check runs after the earlier setters, so on failure m_rowPermissionWithUpdates is left
    // partly filled.
    if(AcsStringUtil.isNullOrEmptyString(m_sSearchCondition))//UI widget validation
    {
        throw new IllegalUserDataException(Utils.mri("INVALID_STATEMENT_TEXT"));
    }
    m_rowPermissionWithUpdates.setSearchCondition(m_sSearchCondition);
    m_rowPermissionWithUpdates.setText(m_sRowPermissionText);

    // if editing an existing Row Permission, keep the original for comparison
    if( m_bCreateMode == false )
    {
      // In edit mode the loaded permission is attached as the clone to compare the updates
      // against.
      m_rowPermissionWithUpdates.setClone((RowPermission)m_dbObj);
    }
  }
  /*
   * Loads properties that are displayed on UI widgets.
   */
  @Override
  public void load()
  {
    DbObjectList schemas = null;

    // Get list of schemas to use in TABLE_SCHEMA
    try
    {
      // Only user schemas are listed; if the lookup fails the list is empty, but a default schema
      // can still be chosen below.
      SchemaListManager mgr = new SchemaListManager(m_env);
      schemas = mgr.getUsersSchemaList(); // user schemas only
      m_vdRowPermissionTableSchema = dbListToValueDescriptors(schemas, true, false);
    }
    catch( Exception e)
    {
      Utils.logException("Could not retrieve schema list", e);
      m_vdRowPermissionTableSchema = new ValueDescriptor[0];
    }

    if( m_bCreateMode )       // NEW
    {
      Schema defaultSchema = null;
      // Order of the default for a new permission with no object: the environment default, else
      // the first user schema, else QTEMP. A Schema object is used as it is, and a Table supplies
      // its own schema; any other object leaves the default null, so no schema or tables are
      // preset.
      if( m_dbObj == null )
      {
        defaultSchema = m_env.getDefaultSchema();
        if( defaultSchema == null )
        {
          if( schemas != null && schemas.size() > 0)
          {
             defaultSchema = (Schema)schemas.get(0);
          }
          else
          {
            defaultSchema = DbObjectFactory.createSchema(
                              NameFactory.convertToSQLIdentifier(NameConstants.QTEMP),
                              NameConstants.QTEMP);
          }
        }
      }
      else if( m_dbObj instanceof Schema )
      {
        defaultSchema = (Schema)m_dbObj;
      }
      else if (m_dbObj instanceof Table )
      {
        defaultSchema = DbObjectFactory.createSchema(m_dbObj.getSchema(),
                                                     m_dbObj.getSystemSchema());
      }

      if( defaultSchema != null)
      {
        m_RowPermissionTableSchema = defaultSchema.getName();
        try
          {
            // getTables needs the system name, so a schema without one is retrieved first.
            if( defaultSchema.getSystemName() == null )
            {
              defaultSchema.retrieveData(m_env);
            }
            DbObjectList tables = DbObjectList.getTables(m_env, null,
                                              defaultSchema.getSystemName());
            m_vdRowPermissionTableName = dbListToValueDescriptors(tables, true, false);
            // A Table passed in is preselected; otherwise the first table in the schema is, if
            // any.
            if( m_dbObj instanceof Table )
            {
              m_RowPermissionTableName = m_dbObj.getName();
            }
           else if(tables.size() > 0)
           {
              m_RowPermissionTableName = tables.get(0).getName();
           }
          }
          catch(Exception e2)
          {
            // A failure empties the table list but keeps the schema already chosen.
            Utils.logException("Load Of Row Permission Definition Bean", e2);
            m_vdRowPermissionTableName = new ValueDescriptor[0];
          }
      }

      // A new permission starts with a one-entry correlation list holding NOT SPECIFIED, and with
      // empty condition and text.
      m_CorrelationName = new IdentifierOrSpecialValue(Utils.mri("NOT_SPECIFIED"));
      m_vdCorrelationName = new ValueDescriptor[1];
      m_vdCorrelationName[0] = newValueDescriptor(m_CorrelationName.toDisplay());
      m_sSearchCondition = "";
      m_sRowPermissionText = "";
    }
    else // Properties for a particular row permission.
    {
      // View mode shows single-entry lists with schema and table icons, built from the loaded
      // permission.
      m_RowPermissionName = m_dbObj.getName();

      m_RowPermissionTableSchema = ((RowPermission)m_dbObj).getTableSchema();
      m_vdRowPermissionTableSchema = new ValueDescriptor[1];
      m_vdRowPermissionTableSchema[0] = newValueDescriptor(m_RowPermissionTableSchema.toDisplay());
      m_vdRowPermissionTableSchema[0].setImageSrc(DbObject.getIconPath("SCHEMA", null));

      m_RowPermissionTableName = ((RowPermission)m_dbObj).getTableName();
      m_vdRowPermissionTableName = new ValueDescriptor[1];
      m_vdRowPermissionTableName[0] = newValueDescriptor(m_RowPermissionTableName.toDisplay());
      m_vdRowPermissionTableName[0].setImageSrc(DbObject.getIconPath("TB", null));

      m_vdCorrelationName = new ValueDescriptor[1];
      // A stored null correlation name is shown as NOT SPECIFIED, mirroring how verifyChanges
      // turns that value back into null.
      if( ((RowPermission)m_dbObj).getCorrelationName() == null )
      {
        m_CorrelationName = new IdentifierOrSpecialValue(Utils.mri("NOT_SPECIFIED"));
      }
      else
      {
        m_CorrelationName = new IdentifierOrSpecialValue(((RowPermission)m_dbObj).getCorrelationName());
      }
      m_vdCorrelationName[0] = newValueDescriptor(m_CorrelationName.toDisplay());

      m_sSearchCondition = ((RowPermission)m_dbObj).getSearchCondition();
      m_bEnabled = ((RowPermission)m_dbObj).isEnabled();
      m_sRowPermissionText = m_dbObj.getText();
    } // End else properties for a particular RowPermission
  }

  /**
   * Checks the search condition by preparing a SELECT that uses it.
   * @param showSuccess whether to show a message when the check succeeds
   * @return true if the statement could be prepared
   */
  private boolean checkSyntax(boolean showSuccess)
  {
    try
    {
      // verifySearchConditionText reports an empty condition itself; preparing, without executing,
      // makes the database parse the condition on the main connection.
      verifySearchConditionText();
      m_env.getConnection().prepareStatement(buildSelectStatement(m_env));
      if(showSuccess)
      {
        (new AuimlTaskMessage(Utils.mri("SYNTAX_CHECK_SUCCESSFUL"),
                              2, 0, m_env, m_utm)).display();
       }
       return(true);
     }
     catch(Exception ex)
     {
       (new AuimlTaskMessage(ex, m_env, m_utm)).display();
       // Any failure, including a prepare error from the database, is shown to the user and gives
       // false, so previews stop early.
       return(false);
     }
  }

  private void previewViewResults()
  {
    // A failed check has already shown its message, so preview just returns.
    if(checkSyntax(false) == false)
      return;

    // Created lazily from m_env; if creation fails the preview is abandoned, and the next press
    // tries again.
    if( m_previewEnv == null)
    {
       try
       {
         m_previewEnv = DBEnvironment.newInstance(m_env, getSwingContainer());
       }
       catch(Exception e)
       {
         AcsLogUtil.logFine(this.getClass().getCanonicalName()
             + ": Unable to obtain private DBEnvironment");
         (new AuimlTaskMessage(e, m_env, m_utm)).display();
         return;
       }
     }
     // The SELECT is run on the private environment, and m_rowPermissionWithUpdates, built by the
     // preceding verifyChanges, supplies the viewer's title.
     DataActions.resultSetViewer( buildSelectStatement(m_previewEnv),
                                 m_rowPermissionWithUpdates.getQualifiedDisplayName(m_env),
                                 m_previewEnv, // pass private dbEnv rather than global m_env
                                 null,
                                 null,
                                 null );
  }

  private String  buildSelectStatement (DBEnvironment env)
  {
    StringBuilder sbQuery = new StringBuilder(250);
     sbQuery.append( "SELECT * FROM " );
     // The separator always comes from m_env, whichever environment is passed in; for example,
     // with references MYLIB and ORDERS, a period separator, correlation O and condition O.AMT >
     // 0, the result is SELECT * FROM MYLIB.ORDERS O WHERE O.AMT > 0.
     sbQuery.append(m_RowPermissionTableSchema.toSqlObjectReference() + m_env.getSeparator()
                    + m_RowPermissionTableName.toSqlObjectReference());
     // The correlation name is added only when it is not the NOT SPECIFIED text.
     if(getCorrelationName().equals(Utils.mri("NOT_SPECIFIED")) == false)
     {
       sbQuery.append(" "+getCorrelationName());
     }
     sbQuery.append(" WHERE " + m_sSearchCondition);

     AcsLogUtil.logFine(
             "Query for check syntax or preview results when creating a new row permission: "+sbQuery.toString());


     return sbQuery.toString();
  }

  private boolean verifySearchConditionText() throws IllegalUserDataException
   {

    try
    {

      // Only the condition widget is stored, so the check sees the text as typed even without a
      // full store.
      m_utm.storeElement(SEARCH_CONDITION);//UI widget validation

      if(AcsStringUtil.isNullOrEmptyString(m_sSearchCondition))//UI widget validation
      {
          // An empty condition selects the widget and shows INVALID_STATEMENT_TEXT; the catch
          // turns this into a false result rather than a thrown exception.
          m_utm.setSelected(SEARCH_CONDITION,true);
          throw new Exception(Utils.mri("INVALID_STATEMENT_TEXT"));
      }

      return true;
    }
    catch(Exception ex)
    {
        (new AuimlTaskMessage(ex,  m_env, m_utm)).display();
        return false;
    }
   }

  private void cleanUp()
  {
    // Only a preview environment that was actually created is closed.
    if( m_previewEnv != null)
    {
      m_previewEnv.close();
    }
  }

}//  End class:: RowPermissionDefinition
