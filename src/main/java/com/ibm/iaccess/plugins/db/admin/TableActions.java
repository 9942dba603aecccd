/*
 * Builds the right-click menu for one or more selected tables and carries out the actions chosen
 * from it. getPopupMenu picks its items from traits of the selection: whether all, some or none
 * are MQTs, whether all are partitioned, whether exactly one table is selected, and which features
 * the environment offers. handleAction first offers each action to the base class and then to the
 * create, data and index-advisor handlers, which share this object's environment and parent
 * component; only then does it switch over TableAction. Most actions open one window per table.
 * Resetting usage counts asks for confirmation on a pool thread and then runs the work behind a
 * please-wait dialog.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.journal.Journaling;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.naming.NameFactory;
import com.ibm.iaccess.plugins.db.naming.NameOrigin;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.MessageFormat;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class TableActions extends CommonActions {

   /**
    * Built in the constructor from the same environment as this object; handleAction forwards
    * actions of their enum types to them, and setParent keeps their parent component in step with
    * this one.
    */
   private final CreateActions        m_createActions;
   private final DataActions          m_dataActions;
   private final IndexAdvisorActions  m_indexAdvisorActions;


   /**
    * Each constant keeps a message key and resolves it to display text on every getText call;
    * getActionHandler ties every constant back to this class so a dispatcher can route it here.
    */
   public static enum TableAction implements DbActionHandler.DbAction {

      DEFINITION                (AcsMriKeys_db.            MENUITEM_DEFINITION),
      DESCRIPTION               (AcsMriKeys_db.            MENUITEM_DESCRIPTION),
      QUERY_IN_RSS              (AcsMriKeys_db.            MENUITEM_QUERY_IN_RSS),
      REFRESH_TABLE             (AcsMriKeys_db.            MENUITEM_REFRESH_TABLE),

      RELATED_OBJECTS           (AcsMriKeys_db.            MENUITEM_RELATED_OBJECTS),
         INDEXES                (AcsMriKeys_db.                        INDEXES),
         PARTITIONS             (AcsMriKeys_db.            COLUMN_PARTITIONS),
         MQTS                   (AcsMriKeys_db.            MENUITEM_MQTS),

      JOURNALING                (AcsMriKeys_db.            MENUITEM_JOURNALING),
      LOCK_HOLDERS              (AcsMriKeys_db.            MENUITEM_LOCK_HOLDERS),
      LOCKED_ROWS               (AcsMriKeys_db.            MENUITEM_LOCKED_ROWS),
      RESET_USAGE_COUNTS        (AcsMriKeys_db.            MENUITEM_RESET_USAGE_COUNTS),
      STATISTIC_DATA            (AcsMriKeys_db.            MENUITEM_STATISTIC_DATA),
      PLAN_CACHE_STATEMENTS     (AcsMriKeys_db.            MENUITEM_PLAN_CACHE_STATEMENTS),

      CUT                       (AcsMriKeys_commonswing.   MENUITEM_CUT),
      COPY                      (AcsMriKeys_commonswing.   MENUITEM_COPY),
      ;


      private final String m_mriKey;
      private TableAction(String mriKey) {
         m_mriKey = mriKey;
      }

      @Override
      public String getText()                   { return Utils.mri(m_mriKey); }

      @Override
      public Class<TableActions>                getActionHandler() { return TableActions.class; }
   }


   /**
    * Helper handlers are created here, so they exist before setParent can forward to them.
    */
   public TableActions(DBEnvironment env) {
      super(env);

      m_createActions       = new CreateActions(env);
      m_dataActions         = new DataActions(env);
      m_indexAdvisorActions = new IndexAdvisorActions(env);
   }

   /**
    * Forwarding the component keeps dialogs opened by delegated actions owned by the same window;
    * a helper that is skipped here would keep its old parent.
    */
   @Override
   public void setParent(Component aComponent) {
      super.setParent(aComponent);
      m_createActions      .setParent(aComponent);
      m_dataActions        .setParent(aComponent);
      m_indexAdvisorActions.setParent(aComponent);
   }


   /**
    * Shows the full menu, with both the source items and the Data submenu.
    */
   @Override
   public AcsJPopupMenu getPopupMenu(ActionListener actionListener, DbObjectList objectList) {
      return getPopupMenu(actionListener, objectList, true, true);
   }

   /**
    * includeSource controls Generate SQL, Query in RSS, permissions, comments, delete and rename;
    * includeAddData controls the Data submenu. An invalid list yields an empty menu rather than
    * null.
    */
   public AcsJPopupMenu getPopupMenu(ActionListener actionListener, DbObjectList objectList, boolean includeSource, boolean includeAddData) {
      AcsJPopupMenu popupMenu = new AcsJPopupMenu();
      if (!isValidList(objectList)) return popupMenu;

      Table[] tables = objectList.getAllOfType(Table.class);

      // Flags start true and are ANDed over the selection. With one MQT and one plain table,
      // allMQT and noMQT both end false, so neither the MQTs item nor Refresh appears. If the list
      // holds no Table objects the loop never runs and all three flags stay true.
      boolean allMQT = true;
      boolean noMQT  = true;
      boolean allPartitioned = true;
      for (Table table : tables) {
         allMQT         &=  table.isMQT();
         noMQT          &= !table.isMQT();
         allPartitioned &=  table.isPartitioned();
      }

      // The default action, DEFINITION, is always the first item and is marked as the default.
      popupMenu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), actionListener)));
      if (includeSource) {
         addGenerateSql(popupMenu, actionListener, objectList);
         popupMenu.add(createMenuItem(TableAction.QUERY_IN_RSS, actionListener));
      }
      popupMenu.add(createMenuItem(TableAction.JOURNALING,          actionListener));
      if (includeSource) {
         addPermissions(popupMenu, actionListener, objectList);
      }
      popupMenu.add(createMenuItem(TableAction.RESET_USAGE_COUNTS,  actionListener));
      popupMenu.add(createMenuItem(TableAction.STATISTIC_DATA,      actionListener));
      if (includeSource) {
         addComments(popupMenu, actionListener, objectList);
      }

      popupMenu.add(new JPopupMenu.Separator());
      // The index advisor submenu is built by the shared helper from the same listener and list,
      // so its actions come back through handleAction and are delegated.
      popupMenu.add(createSubMenu(Utils.mri(AcsMriKeys_db.INDEX_ADVISOR), m_indexAdvisorActions.getPopupMenu(actionListener, objectList)));
      popupMenu.add(new JPopupMenu.Separator());

      JMenu workWithMenuItem = new JMenu(Utils.mri(AcsMriKeys_db.MENU_WORK_WITH));
      workWithMenuItem.add(createMenuItem(TableAction.RELATED_OBJECTS,       actionListener));
      workWithMenuItem.add(createMenuItem(TableAction.INDEXES,               actionListener));
      // The MQTs item is offered only when no selected table is itself an MQT.
      if (noMQT)
         workWithMenuItem.add(createMenuItem(TableAction.MQTS,               actionListener));
      // The Partitions item appears only when every selected table is partitioned; a single
      // non-partitioned table hides it.
      if (allPartitioned)
         workWithMenuItem.add(createMenuItem(TableAction.PARTITIONS,         actionListener));
      workWithMenuItem.add(createMenuItem(TableAction.PLAN_CACHE_STATEMENTS,actionListener));
      popupMenu.add(workWithMenuItem);

      popupMenu.add(new JPopupMenu.Separator());

      if (includeAddData) {
         JMenu dataMenu = createSubMenu(Utils.mri(AcsMriKeys_db.MENU_DATA), m_dataActions.getPopupMenu(actionListener, objectList));
         // Refresh is added to the Data submenu only when every selected table is an MQT, matching
         // the isMQT check that refresh applies to each table.
         if (allMQT) dataMenu.add(createMenuItem(TableAction.REFRESH_TABLE, actionListener));
         popupMenu.add(dataMenu);
         popupMenu.add(new JPopupMenu.Separator());
      }

      if (includeSource) {
         addDelete(popupMenu, actionListener, objectList);
         addRename(popupMenu, actionListener, objectList);
         popupMenu.add(new JPopupMenu.Separator());
      }

      // The New submenu is offered only for exactly one table; column mask, row permission and
      // text index entries also depend on the environment reporting those object kinds as
      // available.
      if (tables.length == 1) {
         JMenu newMenu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
         newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_ALIAS, actionListener));
         if (DbAdminGui.SchemaObjectList.COLUMN_MASKS.isAvailable(m_env)) {
            newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_COLUMN_MASK, actionListener));
         }
         newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_INDEX, actionListener));
         if (DbAdminGui.SchemaObjectList.ROW_PERMISSIONS.isAvailable(m_env)) {
            newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_ROW_PERMISSION, actionListener));
         }
         
         if (DbAdminGui.SchemaObjectList.TEXT_INDEX.isAvailable(m_env)) {
            newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_TEXT_INDEX, actionListener));
         }

         JMenu triggerMenu = new JMenu(Utils.mri(AcsMriKeys_db.TRIGGER));
         triggerMenu.add(createMenuItem(CreateActions.CreateAction.NEW_EXTERNAL_TRIGGER, actionListener));
         triggerMenu.add(createMenuItem(CreateActions.CreateAction.NEW_SQL_TRIGGER, actionListener));
         newMenu.add(triggerMenu);

         popupMenu.add(newMenu);
         popupMenu.add(new JPopupMenu.Separator());
      }

      popupMenu.add(createMenuItem(TableAction.DESCRIPTION, actionListener));

      return popupMenu;
   }

   @Override
   public DbAction getDefaultAction() { return TableAction.DEFINITION; }

   /**
    * Order matters: the base class gets first chance, then the helper handlers by enum type, and
    * this class's own actions only when the list is valid. For those, the switch runs and the
    * result of actionHandled is returned; any other action returns false.
    */
   @Override
   public boolean handleAction(DbAction action, DbObjectList aList) {
      if (super.handleAction(action, aList)) {
         return true;
      }
      else if (action instanceof CreateActions.CreateAction) {
         return m_createActions.handleAction(action, aList);
      }
      else if (action instanceof DataActions.DataAction) {
         return m_dataActions.handleAction(action, aList);
      }
      else if (action instanceof IndexAdvisorActions.IndexAdvisorAction) {
         return m_indexAdvisorActions.handleAction(action, aList);
      }
      else if ((action instanceof TableAction) && isValidList(aList)) {
         // Only Table entries are passed on; other object types in the list are ignored by these
         // actions.
         Table[] tables = aList.getAllOfType(Table.class);

         switch ((TableAction)action) {
            case DEFINITION               : definition             (tables); break;
            case DESCRIPTION              : description            (tables); break;
            case JOURNALING               : journaling             (tables); break;
            case RELATED_OBJECTS          : workWithRelated        (tables); break;
            case INDEXES                  : workWithIndexes        (tables); break;
            case MQTS                     : workWithMqts           (tables); break;
            case PARTITIONS               : workWithPartitions     (tables); break;
            case STATISTIC_DATA           : statisticData          (tables); break;

            case QUERY_IN_RSS             : queryInRss             (tables); break;
            case REFRESH_TABLE            : refresh                (tables); break;

            case RESET_USAGE_COUNTS       : resetUsageCounts(true, tables); break;

            case PLAN_CACHE_STATEMENTS    : workWithPlanCacheStatements (tables); break;

            // Any TableAction without a case here produces an information message built from its
            // display text.
            default                       : AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText()+" not yet implemented"));
         }
         return actionHandled(action, aList);
      }
      return false;
   }

   /**
    * Opens one definition window per table, each with its own user task manager on the parent.
    */
   public void definition(Table ... tables) {
      for (Table table : tables) {
         new TableDefinition(m_env, new AcsUserTaskManager(m_parent), false, table).show();
      }
   }

   public void description(Table ... tables) {
      for (Table table : tables) {
         new Description(m_env, new AcsUserTaskManager(m_parent), table, false).show();
      }
   }

   /**
    * The connection is fetched once before the loop. An SQLException from it or from a dialog ends
    * the loop and is reported as an error message, so later tables get no dialog. Tables failing
    * verifyDbObjectHasSystemNameAndSchema are skipped.
    */
   public void journaling(Table ... tables) {
      if (tables.length == 0) return;

      try {
         AS400JDBCConnection connection = m_env.getConnection();
         for (Table table : tables) {
            if (verifyDbObjectHasSystemNameAndSchema(table)) {
               Journaling journalingDialog = new Journaling(m_env.getAS400(),
                                                            null,
                                                            connection,
                                                            table.getSystemSchema().toSqlObjectReference(),
                                                            table.getSystemName()  .toSqlObjectReference(), null);
               journalingDialog.show();
            }
         }
      }
      catch (SQLException sqlException) {
         AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.formatExceptionMessage(sqlException, m_env)));
      }
   }

   /**
    * One statistics window per table, each with its own task manager.
    */
   public void statisticData(Table ... tables) {
      for (Table table : tables) {
         new StatisticsData(table, "*ALL", m_env, new AcsUserTaskManager(m_parent), false).show();
      }
   }

   /**
    * Delegates the whole selection in one call instead of looping here.
    */
   public void queryInRss(Table ... tables) {
      Utils.queryInRss(m_env, m_parent, tables);
   }

   /**
    * A single task manager is shared by all prompts. Tables that are not MQTs are skipped without
    * a message, and each MQT gets its own confirmation prompt.
    */
   public void refresh(Table ... tables) {
      AcsUserTaskManager userTaskManager = new AcsUserTaskManager(m_parent); 
      for (final Table table : tables) {
         if (table.isMQT()) {
            AuimlTaskMessage confirm = new AuimlTaskMessage(Utils.mri("REFRESH_MQT_CONFIRMATION"),          // prompt text
                                                         3,
                                                         3,
                                                         this.m_env,
                                                         userTaskManager);
            // The refresh runs only when display returns 3; any other result leaves that table
            // unrefreshed and the loop moves on.
            if (3 == confirm.display()) {
               try {
                  table.refreshTable(m_env);
                  // refreshParent receives a success message formatted with the table's qualified
                  // display name, only after refreshTable returned normally.
                  refreshParent(MessageFormat.format(Utils.mri("REFRESH_MQT_SUCCESSFUL"),
                                                     table.getQualifiedDisplayName(m_env)));
               }
               catch (Exception e) {
                  // A failed refresh is shown as a message built from the exception, and the loop
                  // continues with the next table.
                  AuimlTaskMessage msg = new AuimlTaskMessage(e,
                                                              1,
                                                              null,
                                                              2,
                                                              m_env,
                                                              userTaskManager);
                  msg.display();
               }
            }
         }
      }
   }

   /**
    * Resets usage counts for each table and then for every index found for it. With bPrompt false
    * the work starts without asking.
    */
   public void resetUsageCounts(final boolean bPrompt, final Table ... tables) {
      // An empty selection returns before any thread or prompt is started.
      if (tables.length <= 0) return;

      // The prompt runs on a global daemon pool thread, not the caller's, so this method returns
      // before the user answers or any count is reset.
      AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
         @Override
         public void run() {
            // With bPrompt true, any display result other than 3 cancels the whole reset for all
            // tables.
            if (bPrompt && 3 != new AuimlTaskMessage(Utils.mri("CONFIRM_RESET_USAGE_COUNTS"),      // prompt text
                                                     4,
                                                     Utils.mri("PANEL_TITLE_CONFIRM_RESET_USAGE_COUNTS"),  // window title
                                                     3,
                                                     m_env,
                                                     new AcsUserTaskManager(m_parent)).display()) {
               return;
            }

            // The reset work runs behind a please-wait dialog on the parent, apart from the
            // prompting thread.
            AcsPleaseWaitDialog.runTaskAsynchronously(m_parent, new Runnable() {
               @Override
               public void run() {
                  for (Table table : tables) {
                     // The table's own counts are reset before its indexes are queried, so a
                     // failure in the index query still leaves the table reset.
                     Utils.resetUsageCounts(table, m_env, m_parent);
                     // This try is per table: an error while listing or resetting one table's
                     // indexes is logged and the loop goes on with the next table.
                     try {
                        StringBuilder sql = new StringBuilder(250);
                        // Uses DISTINCT over the index name and schema, so the query yields one
                        // row per index. The reset below therefore touches every index on the
                        // table.
                        sql.append("SELECT DISTINCT SYSTEM_INDEX_NAME, SYSTEM_INDEX_SCHEMA FROM QSYS2" + m_env.getSeparator() + "SYSPARTITIONINDEXES ");
                        sql.append("WHERE SYSTEM_TABLE_SCHEMA = ");
                        sql.append(table.getSystemSchema().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_TABLE_SCHEMA));
                        sql.append("AND SYSTEM_TABLE_NAME = ");
                        sql.append(table.getSystemName().toSqlLiteralData(NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_TABLE_NAME));
                        // Only rows whose INDEX_TYPE is INDEX or LOGICAL are returned; other index
                        // types on the table are not reset.
                        sql.append("AND INDEX_TYPE IN ('INDEX', 'LOGICAL')");
                        AcsLogUtil.logFine("Indexes for: "+table.getQualifiedDisplayName(m_env)+" -> "+sql);

                        // Declared outside the inner try so the finally block can close the
                        // statement whether the query succeeds or throws.
                        Statement stmt = null;
                        try {
                           stmt = m_env.getConnection().createStatement();
                           ResultSet rs = stmt.executeQuery(sql.toString());
                           while (rs.next()) {
                              // Column 1 gives the system index name and column 2 its system
                              // schema; each pair becomes an index object whose counts are reset.
                              Utils.resetUsageCounts(DbObjectFactory.createIndex(NameFactory.createSystemIdentifier(rs.getString(1),
                                                                                                                    NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_INDEX_NAME),
                                                                               NameFactory.createSystemIdentifier(rs.getString(2),
                                                                                                                    NameOrigin.QSYS2_SYSPARTITIONINDEXES.SYSTEM_INDEX_SCHEMA)),
                                                     m_env, m_parent);
                           }
                        }
                        finally {
                           Utils.closeStmt(stmt);
                        }
                     }
                     catch (Exception e) {
                        Utils.logException("Failed to retrieve table indexes", e);
                     }
                  }
                  // The parent is refreshed once, after every table and its indexes have been
                  // processed.
                  refreshParent();
               }
            });
         }
      });
   }

   /**
    * Opens one related-objects window per table. The title is computed before the runnable so the
    * final local can be captured; exceptions inside the window build are swallowed.
    */
   public void workWithRelated(final Table ... tables) {
      for (final Table table : tables) {
         final String msg = Utils.mri(AcsMriKeys_db.TITLE_RELATED_OBJECTS, table.getQualifiedDisplayName(m_env));
         AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            @Override
            public void run() {
               new DbListView(new WorkWithTableRelationsList(m_env, table),
                              msg,
                              DbObject.getIcon(table.getType(), table)).showInWindow(msg,
                                                                                     m_env,
                                                                                     m_parent);
            }
         }, false);
      }
   }

   /**
    * Same pattern as workWithRelated, but listing the table's indexes under a fixed index icon
    * rather than one derived from the table.
    */
   public void workWithIndexes(final Table ... tables) {
      for (final Table table : tables) {
         final String msg = Utils.mri(AcsMriKeys_db.TITLE_INDEXES, table.getQualifiedDisplayName(m_env));
         AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            @Override
            public void run() {
               new DbListView(new WorkWithIndexesList(m_env, table),
                              msg,
                              DbObject.getIcon("IX",null)).showInWindow(msg,
                                                                        m_env,
                                                                        m_parent);
            }
         }, false);
      }
   }

   /**
    * Lists MQTs scoped to the given table, one window per table, built synchronously on the event
    * thread.
    */
   public void workWithMqts(final Table ... tables) {
      for (final Table table : tables) {
         final String msg = Utils.mri(AcsMriKeys_db.TITLE_MQTS, table.getQualifiedDisplayName(m_env));
         AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            @Override
            public void run() {
               new DbListView(new WorkWithMqtList(m_env, WorkWithMqtList.Scope.TABLE, table),
                              msg,
                              DbObject.getIcon("MQ",null)).showInWindow(msg,
                                                                        m_env,
                                                                        m_parent);
            }
         }, false);
      }
   }

   /**
    * Lists the table's partitions in one window per table; getPopupMenu offers this only when
    * every selected table is partitioned.
    */
   public void workWithPartitions(final Table ... tables) {
      for (final Table table : tables) {
         final String msg = Utils.mri(AcsMriKeys_db.TITLE_TABLE_PARTITIONS, table.getQualifiedDisplayName(m_env));
         AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable() {
            @Override
            public void run() {
                  new DbListView(new TablePartitionList(m_env, table),
                                 msg,
                                 DbObject.getIcon("HASHPARTITION",null)).showInWindow(msg,
                                                                                      m_env,
                                                                                      m_parent);
            }
         }, false);
      }
   }

   /**
    * Delegates the whole selection to the shared utility in one call.
    */
   public void workWithPlanCacheStatements(Table ...  tables) {
      Utils.workWithPlanCacheStatements(m_env, m_parent, tables);
   }
}
