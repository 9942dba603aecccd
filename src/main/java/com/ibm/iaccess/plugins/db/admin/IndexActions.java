/*
 * Supplies the right-click menus for database indexes and carries out the actions picked from
 * them. Both public menu getters share buildPopupMenu, which mixes entries from the base class
 * with index items; only the full menu adds a Table submenu drawn from a TableActions instance.
 * handleAction first offers each action to the base class, then runs index actions on every
 * selected index, and passes any other action to the table of the first index. setParent keeps
 * this handler and the table handler on the same parent component.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class IndexActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu
{
  /**
   * Shares this handler's environment and, through setParent, its parent. Table submenus and table
   * actions forwarded from handleAction therefore behave as if chosen on the table itself.
   */
  private final TableActions m_tableActions; // for table sub-menus

  /**
   * Index-only actions. Each carries a message key whose text is looked up every time getText
   * runs, and getActionHandler ties every constant back to this class.
   */
  public enum IndexAction implements DbActionHandler.DbAction
  {
    DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION), //
    DESCRIPTION(AcsMriKeys_db.MENUITEM_DESCRIPTION), //
    CUT(AcsMriKeys_commonswing.MENUITEM_CUT), //
    COPY(AcsMriKeys_commonswing.MENUITEM_COPY), //
    RESET_USAGE_COUNTS(AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS), //
    PLAN_CACHE_STATEMENTS(AcsMriKeys_db.MENUITEM_PLAN_CACHE_STATEMENTS), //
    LOCK_HOLDERS(AcsMriKeys_db.MENUITEM_LOCK_HOLDERS);

    private final String mriKey;

    private IndexAction(String mriKey)
    {
      this.mriKey = mriKey;
    }

    @Override
    public String getText()
    {
      return Utils.mri(mriKey);
    }

    @Override
    public Class<IndexActions> getActionHandler()
    {
      return IndexActions.class;
    }
  }

  public IndexActions(DBEnvironment env)
  {
    super(env);
    m_tableActions = new TableActions(env);
  }

  @Override
  public void setParent(Component parent)
  {
    super.setParent(parent);
    m_tableActions.setParent(parent);
  }

  public AcsJPopupMenu getSkinnyPopupMenu(ActionListener listener, DbObjectList objects)
  {
    return buildPopupMenu(listener, objects, false);
  }

  public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList objects)
  {
    return buildPopupMenu(listener, objects, true);
  }

  /**
   * The full flag only controls the Table submenu; otherwise the skinny menu has the same items in
   * the same order. An invalid list yields an empty menu rather than null.
   */
  private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList objects, boolean full)
  {
    AcsJPopupMenu menu = new AcsJPopupMenu();
    if (!isValidList(objects))
    {
      return menu;
    }

    // Only Index objects are gathered here; they are used solely for the single-index check and
    // table lookup below.
    Index[] indexes = objects.getAllOfType(Index.class);
    // Definition *
    menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
    // Generate SQL >
    addGenerateSql(menu, listener, objects);
    // Permissions...
    addPermissions(menu, listener, objects);
    // Reset Usage Counts
    menu.add(createMenuItem(IndexAction.RESET_USAGE_COUNTS, listener));
    // Comments...
    addComments(menu, listener, objects);
    menu.add(new JPopupMenu.Separator());
    // Work With >
    JMenu workWithSubmenu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_WORK_WITH));
    // Plan Cache Statements...
    workWithSubmenu.add(createMenuItem(IndexAction.PLAN_CACHE_STATEMENTS, listener));
    menu.add(workWithSubmenu);

    menu.add(new JPopupMenu.Separator());
    // Table > submenu
    if (full && indexes.length == 1)
    {
      // Reached only when exactly one index is selected on the full menu, so a multi-index
      // selection never gets a Table submenu. The submenu and its trailing separator are skipped
      // when the created table has no name.
      Table tbl = DbObjectFactory.createTable(indexes[0].getTableName(), indexes[0].getTableSchema());
      if (tbl.getName() != null)
      {
        menu.add(createSubMenu(Utils.mri(AcsMriKeys_db.TABLE), m_tableActions.getPopupMenu(listener, new DbObjectList(tbl), false, true)));
        menu.add(new JPopupMenu.Separator());
      }
    }

    // Delete...
    addDelete(menu, listener, objects);
    // Rename...
    addRename(menu, listener, objects);

    menu.add(new JPopupMenu.Separator());
    // Description
    menu.add(createMenuItem(IndexAction.DESCRIPTION, listener));
    return menu;
  }

  public DbActionHandler.DbAction getDefaultAction()
  {
    return IndexAction.DEFINITION;
  }

  @Override
  public boolean handleAction(DbActionHandler.DbAction a, DbObjectList participants)
  {
    // Base-class actions take priority, so an action the base class claims never reaches the index
    // switch or the table.
    if (super.handleAction(a, participants))
    {
      return true;
    }

    if (!isValidList(participants))
    {
      return false;
    }

    Index[] indexes = participants.getAllOfType(Index.class);

    if (a instanceof IndexAction)
    {
      switch ((IndexAction)a)
      {
        case DEFINITION:
          definition(indexes);
          break;
        case DESCRIPTION:
          description(indexes);
          break;
        case RESET_USAGE_COUNTS:
          resetUsageCounts(indexes);
          break;
        case PLAN_CACHE_STATEMENTS:
          workWithPlanCacheStatements(indexes);
          break;
        default:
          AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, a.getText() + " not yet implemented") }); //$NON-NLS-1$
          break;
      }
      return actionHandled(a, participants);
    }

    // other actions are handled as actions on the index's table
    Index index = indexes[0];
    Table table = DbObjectFactory.createTable(index.getTableName(), index.getTableSchema());
    return m_tableActions.handleAction(a, new DbObjectList(table));
  }

  /**
   * Opens one definition window per index, each with its own task manager on the shared parent.
   */
  public void definition(Index... indexes)
  {
    for (Index index : indexes)
    {
      new IndexDefinition(m_env, new AcsUserTaskManager(m_parent), index, false, false).show();
    }
  }

  public void description(Index... indexes)
  {
    for (Index index : indexes)
    {
      new Description(m_env, new AcsUserTaskManager(m_parent), index, false).show();
    }
  }

  /**
   * An empty array does nothing. Otherwise the confirmation and the resets run from a global
   * daemon pool task rather than on the calling thread. Only a display result of 3 goes on to
   * reset, and any other answer leaves the counts alone.
   */
  public void resetUsageCounts(final Index... indexes)
  {
    if (indexes.length > 0)
    {
      AcsThreadPool.runInGlobalDaemonPool(new Runnable()
      {
        public void run()
        {
          AuimlTaskMessage auTask = new AuimlTaskMessage(Utils.mri("CONFIRM_RESET_USAGE_COUNTS"), 4, Utils.mri("PANEL_TITLE_CONFIRM_RESET_USAGE_COUNTS"), 3, m_env, new AcsUserTaskManager(m_parent)); //$NON-NLS-1$ //$NON-NLS-2$
          int response = auTask.display();
          if (response == 3)
          {
            // The resets run in order behind a please-wait dialog, and the parent is refreshed
            // once after the last index rather than after each one.
            AcsPleaseWaitDialog.runTaskAsynchronously(m_parent, new Runnable()
            {
              public void run()
              {
                for (Index index : indexes)
                {
                  Utils.resetUsageCounts(index, m_env, m_parent);
                }
                refreshParent();
              }
            });
          }
        }
      });
    }
  }

  /**
   * Hands all the indexes to a single Utils call instead of looping over them here.
   */
  public void workWithPlanCacheStatements(final Index... indexes)
  {
    Utils.workWithPlanCacheStatements(m_env, m_parent, indexes);
  }
}
