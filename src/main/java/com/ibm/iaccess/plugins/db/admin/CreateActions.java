/*
 * Builds the "create new object" popup for the database admin GUI and sends each chosen create
 * action to a definition dialog or a prompted CL command. getPopupMenu turns CreateAction
 * constants into menu items wired to the caller's listener, and shows some items only when the
 * environment reports the matching object list as available. When an item fires, handleAction
 * first lets CommonActions try the action. It then reads the first selected object and the first
 * Schema in the selection and routes to one new* method. Most of these open a dialog owned by a
 * fresh AcsUserTaskManager on m_parent; database and SQL package creation prompt a CL command on a
 * daemon thread.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.journal.NewJournal;
import com.ibm.iaccess.journal.NewJournalReceiver;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.event.ActionListener;

import javax.swing.JMenu;

/**
 * Actions to create new database objects
 */
public class CreateActions extends CommonActions {

  /**
   * Each constant carries the message key for its menu label and names CreateActions as its
   * handler. NEW_DATABASE, NEW_SCHEMA and NEW_INSTEAD_OF_TRIGGER can be dispatched by handleAction
   * but are not added by getPopupMenu below.
   */
  public enum CreateAction implements DbActionHandler.DbAction
  {
    NEW_DATABASE(AcsMriKeys_db.RELATION_DATABASE_DIRECTORY_ENTRY),
    NEW_SCHEMA(AcsMriKeys_db.SCHEMA),
    NEW_ALIAS(AcsMriKeys_db.ALIAS),
    NEW_COLUMN_MASK(AcsMriKeys_db.COLUMN_MASK),

    /**
     * The three function kinds share label keys with the procedure and trigger kinds (EXTERNAL,
     * SQL), so they read the same and only the enclosing submenu tells them apart.
     */
    NEW_EXTERNAL_FUNCTION(AcsMriKeys_db.EXTERNAL),
    NEW_SQL_FUNCTION(AcsMriKeys_db.SQL),
    NEW_SOURCED_FUNCTION(AcsMriKeys_db.SOURCED),

    NEW_GLOBAL_VARIABLE(AcsMriKeys_db.GLOBAL_VARIABLE),
    NEW_INDEX(AcsMriKeys_db.INDEX),
    NEW_JOURNAL(AcsMriKeys_db.JOURNAL),
    NEW_JOURNAL_RECEIVER(AcsMriKeys_db.JOURNAL_RECEIVER),
    NEW_EXTERNAL_PROCEDURE(AcsMriKeys_db.EXTERNAL),
    NEW_SQL_PROCEDURE(AcsMriKeys_db.SQL),
    NEW_ROW_PERMISSION(AcsMriKeys_db.ROW_PERMISSION),
    NEW_SEQUENCE(AcsMriKeys_db.SEQUENCE),
    NEW_SQL_PACKAGE(AcsMriKeys_db.SQL_PACKAGE),
    NEW_TABLE(AcsMriKeys_db.TABLE),
    NEW_MQT(AcsMriKeys_db.MATERIALIZED_QUERY_TABLE),
    NEW_TEXT_INDEX(AcsMriKeys_db.TEXT_INDEX),
    NEW_EXTERNAL_TRIGGER(AcsMriKeys_db.EXTERNAL),
    NEW_SQL_TRIGGER(AcsMriKeys_db.SQL),
    NEW_INSTEAD_OF_TRIGGER(AcsMriKeys_db.TRIGGER),
    NEW_ARRAY_TYPE(AcsMriKeys_db.ARRAY),
    NEW_DISTINCT_TYPE(AcsMriKeys_db.DISTINCT),
    NEW_VIEW(AcsMriKeys_db.VIEW);

    /**
     * Message key, resolved to display text only when getText is called, not when the constant is
     * built.
     */
    private final String mriKey;

    CreateAction(String mriKey) {
      this.mriKey = mriKey;
    }

    @Override
    public String getText() {
      // The key is looked up each call, so the label follows whatever Utils.mri returns at that
      // moment rather than a cached string.
      return Utils.mri(mriKey);
    }

    @Override
    public Class<CreateActions> getActionHandler() {
      // Lets the action framework route a CreateAction back to this class when the menu item
      // fires.
      return CreateActions.class;
    }
  }

  /**
   * Creates the create actions for the given environment.
   *
   */
  public CreateActions(DBEnvironment env) {
    super(env);
  }

  /**
   * Builds the popup menu offering the create actions.
   *
   * @param listener is the listener to add
   * @param list
   * @return AcsJPopupMenu with the create actions
   */
  @Override
  public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList list) {
    // Don't change the order, it is reflected in the pop-ups.
    AcsJPopupMenu popup = new AcsJPopupMenu();
    // Each item is built from a CreateAction and given the caller's listener, so a click reaches
    // the listener, which is expected to call handleAction.
    popup.add(createMenuItem(CreateAction.NEW_ALIAS, listener));
    // Column masks, row permissions and text indexes are offered only when the environment reports
    // the matching schema object list as available; otherwise the item is left out entirely, not
    // disabled.
    if (DbAdminGui.SchemaObjectList.COLUMN_MASKS.isAvailable(m_env)) {
      popup.add(createMenuItem(CreateAction.NEW_COLUMN_MASK, listener));
    }
    // Grouped kinds sit in a submenu whose label gives the object type, since the items inside
    // carry only the variant name.
    JMenu newFunctionMenu = new JMenu(Utils.mri(AcsMriKeys_db.FUNCTION));
    newFunctionMenu.add(createMenuItem(CreateAction.NEW_EXTERNAL_FUNCTION, listener));
    newFunctionMenu.add(createMenuItem(CreateAction.NEW_SQL_FUNCTION, listener));
    newFunctionMenu.add(createMenuItem(CreateAction.NEW_SOURCED_FUNCTION, listener));
    popup.add(newFunctionMenu);

    popup.add(createMenuItem(CreateAction.NEW_GLOBAL_VARIABLE, listener));
    popup.add(createMenuItem(CreateAction.NEW_INDEX, listener));
    popup.add(createMenuItem(CreateAction.NEW_JOURNAL, listener));
    popup.add(createMenuItem(CreateAction.NEW_JOURNAL_RECEIVER, listener));

    JMenu newProcedureMenu = new JMenu(Utils.mri(AcsMriKeys_db.PROCEDURE));
    newProcedureMenu.add(createMenuItem(CreateAction.NEW_EXTERNAL_PROCEDURE, listener));
    newProcedureMenu.add(createMenuItem(CreateAction.NEW_SQL_PROCEDURE, listener));
    popup.add(newProcedureMenu);

    if (DbAdminGui.SchemaObjectList.ROW_PERMISSIONS.isAvailable(m_env)) {
      popup.add(createMenuItem(CreateAction.NEW_ROW_PERMISSION, listener));
    }
    popup.add(createMenuItem(CreateAction.NEW_SEQUENCE, listener));
    popup.add(createMenuItem(CreateAction.NEW_SQL_PACKAGE, listener));

    JMenu newTableMenu = new JMenu(Utils.mri(AcsMriKeys_db.TABLE));
    newTableMenu.add(createMenuItem(CreateAction.NEW_TABLE, listener));
    newTableMenu.add(createMenuItem(CreateAction.NEW_MQT, listener));
    popup.add(newTableMenu);

    if (DbAdminGui.SchemaObjectList.TEXT_INDEX.isAvailable(m_env)) {
      popup.add(createMenuItem(CreateAction.NEW_TEXT_INDEX, listener));
    }

    JMenu newTriggerMenu = new JMenu(Utils.mri(AcsMriKeys_db.TRIGGER));
    newTriggerMenu.add(createMenuItem(CreateAction.NEW_EXTERNAL_TRIGGER, listener));
    newTriggerMenu.add(createMenuItem(CreateAction.NEW_SQL_TRIGGER, listener));
    popup.add(newTriggerMenu);

    JMenu newTypeMenu = new JMenu(Utils.mri(AcsMriKeys_db.TYPE));
    newTypeMenu.add(createMenuItem(CreateAction.NEW_ARRAY_TYPE, listener));
    newTypeMenu.add(createMenuItem(CreateAction.NEW_DISTINCT_TYPE, listener));
    popup.add(newTypeMenu);
    popup.add(createMenuItem(CreateAction.NEW_VIEW, listener));
    return popup;
  }

  /**
   * Handle this actions, if possible.
   *
   * @param action which needs to be performed. action is a CreateAction.
   * @param list is the list of db object which is selected for the action.
   * @return true, if this handler can handle the action.
   */
  @Override
  public boolean handleAction(DbActionHandler.DbAction action, DbObjectList list) {
    // The parent class gets the first chance, so any action it recognises never reaches the switch
    // below.
    if (super.handleAction(action, list)) {
      return true;
    }
    // Only CreateAction values are handled here, and only for a list that isValidList accepts;
    // anything else returns false so another handler can try.
    if ((action instanceof CreateAction) && isValidList(list)) {
      // The first selected object is what object-scoped actions such as aliases, indexes and
      // triggers work from.
      DbObject dbObj = list.get(0);
      Schema[] schemas = list.getAllOfType(Schema.class);
      // Schema-scoped actions use the first Schema anywhere in the selection, or null if there is
      // none. For a selection of [table T, schema S], dbObj is T while schemaObj is S, so a new
      // table goes into S even though T was selected first.
      Schema schemaObj = schemas.length > 0 ? schemas[0] : null;

      switch ((CreateAction)action)
      {
      case NEW_ALIAS:
        newAlias(dbObj);
        break;
      case NEW_COLUMN_MASK:
        newColumnMask(dbObj);
        break;
      case NEW_DATABASE:
        newDatabase();
        break;
      case NEW_SCHEMA:
        newSchema();
        break;
      case NEW_EXTERNAL_FUNCTION:
        newExternalFunction(schemaObj);
        break;
      case NEW_SQL_FUNCTION:
        newSqlFunction(schemaObj);
        break;
      case NEW_SOURCED_FUNCTION:
        newSourcedFunction(dbObj);
        break;
      case NEW_GLOBAL_VARIABLE:
        newGlobalVariable(schemaObj);
        break;
      case NEW_INDEX:
        newIndex(dbObj);
        break;
      case NEW_JOURNAL:
        newJournal(schemaObj);
        break;
      case NEW_JOURNAL_RECEIVER:
        newJournalReceiver(schemaObj);
        break;
      case NEW_EXTERNAL_PROCEDURE:
        newExternalProcedure(schemaObj);
        break;
      case NEW_SQL_PROCEDURE:
        newSqlProcedure(schemaObj);
        break;
      case NEW_ROW_PERMISSION:
        newRowPermission(dbObj);
        break;
      case NEW_SQL_PACKAGE:
        newSqlPackage(dbObj);
        break;
      case NEW_TABLE:
        newTable(schemaObj);
        break;
      case NEW_MQT:
        newMqt(schemaObj);
        break;
      case NEW_VIEW:
        newView(schemaObj);
        break;
      case NEW_SEQUENCE:
        newSequence(schemaObj);
        break;
      case NEW_TEXT_INDEX:
        newOmniFindTextIndex(dbObj);
        break;
      case NEW_EXTERNAL_TRIGGER:
        newExternalTrigger(dbObj);
        break;
      case NEW_SQL_TRIGGER:
      // An instead-of trigger opens the same dialog as an SQL trigger.
      case NEW_INSTEAD_OF_TRIGGER:
        newSqlTrigger(dbObj);
        break;
      case NEW_ARRAY_TYPE:
        newArrayType(schemaObj);
        break;
      case NEW_DISTINCT_TYPE:
        newDistinctType(schemaObj);
        break;
      default:
        AcsMsgUtil.msg(m_parent, new AcsMessage[] {
            new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") });
        break;
      }
      // Reached after any branch, including the default one, so the result comes from
      // actionHandled rather than from whether a dialog was opened.
      return actionHandled(action, list);
    }
    return false;
  }

  public void newDatabase() {
    // Prompting runs on the global daemon pool, so the caller returns at once while the CL prompt
    // and command run on another thread.
    AcsThreadPool.runInGlobalDaemonPool(new Runnable () {
      @Override
      public void run() {
        Utils.promptAndRunClCommand("ADDRDBDIRE", AcsGuiUtils.getParentFrame(m_parent), m_env);
      }
    });
  }

  public void newSchema() {
    // Schema creation needs no selection, so the dialog gets only the environment and a task
    // manager.
    new SchemaDefinition(m_env, new AcsUserTaskManager(m_parent), false).show();
  }

  public void newAlias(DbObject dbObj) {
    if (dbObj instanceof Schema || dbObj instanceof Table || dbObj instanceof TablePartition
        || dbObj instanceof View) {
      // True for Table, TablePartition and View; false only when the alias is being created from a
      // Schema. Any other object type opens no dialog at all.
      boolean tableOrPartition =
          (dbObj instanceof Table) || (dbObj instanceof TablePartition) || (dbObj instanceof View);
      new AliasDefinition(m_env, new AcsUserTaskManager(m_parent), dbObj, tableOrPartition, false).show();
    }
  }

  public void newArrayType(Schema schemaObj) {
    // Array and distinct types share TypeDefinition and differ only in the type string passed.
    new TypeDefinition(m_env, new AcsUserTaskManager(m_parent), schemaObj, "ARRAYTYPE", false).show();
  }

  public void newDistinctType(Schema schemaObj) {
    new TypeDefinition(m_env, new AcsUserTaskManager(m_parent), schemaObj, "DISTINCTTYPE", false).show();
  }

  public void newColumnMask(DbObject dbObj) {
    // Column masks start from a Schema or a Table; other selections are ignored without a message.
    if (dbObj instanceof Schema || dbObj instanceof Table) {
      new ColumnMaskDefinition(dbObj, m_env, new AcsUserTaskManager(m_parent)).show();
    }
  }

  public void newExternalFunction(Schema schemaObj) {
    new FunctionDefinition(RoutineBean.DIALOG_MODE.NEW_EXTERNAL_FUNCTION, schemaObj, m_env,
        new AcsUserTaskManager(m_parent), false).show();
  }

  public void newSqlFunction(Schema schemaObj) {
    new FunctionDefinition(RoutineBean.DIALOG_MODE.NEW_SQL_FUNCTION, schemaObj, m_env,
        new AcsUserTaskManager(m_parent), false).show();
  }

  /**
   * A sourced function can start from a Schema or from an existing Function, and each picks its
   * own FunctionDefinition constructor by cast. Any other type opens nothing.
   */
  public void newSourcedFunction(DbObject dbObj) {
    if (dbObj instanceof Schema) {
      new FunctionDefinition(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION, (Schema) dbObj, m_env,
          new AcsUserTaskManager(m_parent), false).show();
    } else if (dbObj instanceof Function) {
      new FunctionDefinition(RoutineBean.DIALOG_MODE.NEW_SOURCED_FUNCTION, (Function)dbObj, m_env,
          new AcsUserTaskManager(m_parent), false).show();
    }
  }

  public void newGlobalVariable(Schema schemaObj) {
    new GlobalVariableDefinition(m_env, new AcsUserTaskManager(m_parent), schemaObj, false).show();
  }

  public void newIndex(DbObject dbObj) {
    // Indexes can start from a Schema, Table or TablePartition. The dbObj is passed as is, so the
    // dialog receives whichever of these was selected.
    if (dbObj instanceof Schema || dbObj instanceof Table || dbObj instanceof TablePartition) {
      new IndexDefinition(m_env, new AcsUserTaskManager(m_parent), dbObj, false, false).show();
    }
  }

  public void newJournal(final Schema schemaObj) {
    // A selection with no Schema in it does nothing, because the schema name is read right away.
    if (schemaObj == null) {
      return;
    }
    // The schema name is given in SQL object-reference form, together with the database name and
    // the full schema list from JournalActions.
    final NewJournal nj = new NewJournal(m_env.getAS400(), schemaObj.getName().toSqlObjectReference(),
            m_env.getDatabaseName(), JournalActions.getSchemaList(m_env));

    // The callback runs after the dialog's create step and refreshes the parent only if a journal
    // was really created, so a cancelled dialog leaves the view alone.
    nj.setRunAfterCreate(new Runnable() {
      @Override
      public void run() {
        if (nj.wasCreated()) {
          refreshParent();
        }
      }
    });
    nj.show();
  }

  public void newJournalReceiver(final Schema schemaObj) {
    // Like newJournal, a selection with no Schema in it does nothing. The trailing null passes
    // no journal to the receiver dialog.
    if (schemaObj == null) {
      return;
    }
    final NewJournalReceiver njr = new NewJournalReceiver(m_env.getAS400(), schemaObj.getName().toSqlObjectReference(),
            m_env.getDatabaseName(), JournalActions.getSchemaList(m_env), null);

    // Same pattern as newJournal: refresh the parent only when the receiver was created.
    njr.setRunAfterCreate(new Runnable() {
      @Override
      public void run() {
        if (njr.wasCreated()) {
          refreshParent();
        }
      }
    });
    njr.show();
  }

  public void newExternalProcedure(Schema schemaObj) {
    // Procedures always take the schema from the selection, which may be null when none was
    // selected; the dialog mode picks external or SQL.
    new ProcedureDefinition(RoutineBean.DIALOG_MODE.NEW_EXTERNAL_PROCEDURE, schemaObj, m_env, new AcsUserTaskManager(m_parent), false).show();
  }

  public void newSqlProcedure(Schema schemaObj) {
    new ProcedureDefinition(RoutineBean.DIALOG_MODE.NEW_SQL_PROCEDURE, schemaObj, m_env, new AcsUserTaskManager(m_parent), false).show();
  }

  public void newRowPermission(DbObject dbObj) {
    if (dbObj instanceof Schema || dbObj instanceof Table) {
      new RowPermissionDefinition(m_env, new AcsUserTaskManager(m_parent), dbObj).show();
    }
  }

  public void newTable(Schema schemaObj) {
    // The boolean picks a plain table (false) or a materialized query table (true, see newMqt).
    new TableDefinition(m_env, new AcsUserTaskManager(m_parent), false, schemaObj).show();
  }

  public void newMqt(Schema schemaObj) {
    new TableDefinition(m_env, new AcsUserTaskManager(m_parent), true, schemaObj).show();
  }

  public void newSequence(Schema schemaObj) {
    new SequenceDefinition(m_env, new AcsUserTaskManager(m_parent), schemaObj, false).show();
  }

  public void newSqlPackage(final DbObject dbObj) {
    // Show the prompted CRTSQLPKG command
    AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
      @Override
      public void run() {
        // The command text is assembled on the pool thread and then shown prompted, so the user
        // can still edit it before it runs.
        StringBuilder sb = new StringBuilder(250);
        sb.append("CRTSQLPKG ");
        // For a Schema, the schema's system name in CL parameter form goes before the slash of
        // PGM, and only when a system name exists; RDB is the current environment's database. For
        // a Database, RDB is that database's name instead. For any other type the command stays as
        // a bare "CRTSQLPKG " with no parameters.
        if (dbObj instanceof Schema) {
          if (dbObj.getSystemName() != null) {
            sb.append("PGM(" + dbObj.getSystemName().toClParameter() +
                "/" +
                "\"" + "\"" +
                ")").append(" ");
          }
          sb.append("RDB(" + m_env.getDatabaseName() + ")");
        } else if (dbObj instanceof Database) {
          sb.append("RDB(" + dbObj.getName().toSqlObjectReference() + ")");
        }
        Utils.promptAndRunClCommand(sb.toString(), AcsGuiUtils.getParentFrame(m_parent), m_env);
      }
    });
  }

  public void newExternalTrigger(DbObject dbObj) {
    if (dbObj instanceof Schema || dbObj instanceof Table) {
      // External and SQL triggers share TriggerDefinition; the fourth argument is false here and
      // true for SQL triggers. External triggers accept a Schema or Table only.
      new TriggerDefinition(m_env, new AcsUserTaskManager(m_parent), false, false, dbObj).show();
    }
  }

  public void newSqlTrigger(DbObject dbObj) {
    if (dbObj instanceof Schema || dbObj instanceof Table || dbObj instanceof View) {
      // SQL triggers also accept a View.
      new TriggerDefinition(m_env, new AcsUserTaskManager(m_parent), false, true, dbObj).show();
    }
  }

  public void newView(Schema schemaObj) {
    new ViewDefinition (m_env, new AcsUserTaskManager(m_parent), schemaObj).show();
  }

  public void newOmniFindTextIndex(DbObject dbObj) {
    // A null object opens the dialog with no schema or table preset; a Schema or Table presets
    // that object, and any other type opens nothing.
    if (dbObj == null) {
      // Launch the index definition dialog without a schema or table
      new TextIndexDefinition(m_env, new AcsUserTaskManager(m_parent), false).show();
    } else if (dbObj instanceof Schema) {
      // Launch the index definition dialog for a schema
      new TextIndexDefinition(m_env, new AcsUserTaskManager(m_parent), (Schema)dbObj, false).show();
    } else if (dbObj instanceof Table) {
      // Launch the index definition dialog for a table
      new TextIndexDefinition(m_env, new AcsUserTaskManager(m_parent), (Table) dbObj, false).show();
    }
  }
}
