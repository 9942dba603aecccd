/*
 * Builds context menus and dispatches actions for selections in an index-oriented list, where a
 * selection may mix indexes, constraints, tables, views and non-relational files. Both
 * getPopupMenu and handleAction go through getActionHandler, which first rewrites PF and LF
 * non-relational entries in the caller's list into Table and View objects, then picks a
 * type-specific handler from the list's homogeneous class. When no handler fits, the menu is
 * assembled here from index-advisor, SQL-generation and reset-usage-count items. Index-advisor
 * actions and this class's own enum are handled here, and anything else is forwarded to the chosen
 * handler. Resetting usage counts asks for confirmation on a daemon thread, then runs the resets
 * behind a wait dialog and refreshes the parent.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.NonRelational;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.Constructor;

import javax.swing.JMenu;

public class WorkWithIndexesActions extends DbActionHandler implements Constants
{
    /**
     * Actions owned by this handler; each looks up its label from its MRI key and names this class
     * as the handler that handleAction may construct reflectively.
     */
    public enum WorkWithIndexesAction implements DbAction
    {
        DEFAULT                 (AcsMriKeys_db.DEFAULT),
        RESET_USAGE_COUNTS      (AcsMriKeys_db.MENUITEM_RESET_USAGE_COUNTS),
        PARTITION_DETAILS       (AcsMriKeys_db.MENUITEM_PARTITION_DETAILS)
        ;

        private final String mriKey;

        WorkWithIndexesAction(String mriKey)
        {
            this.mriKey = mriKey;
        }

        public String getText()
        {
            return Utils.mri(mriKey);
        }

        public Class<WorkWithIndexesActions> getActionHandler()
        {
            return WorkWithIndexesActions.class;
        }
    }

    /**
     * Shared index-advisor handler, created with the same environment; setParent keeps its parent
     * in step with this one.
     */
    private final IndexAdvisorActions m_indexAdvisorActions;

    public WorkWithIndexesActions(DBEnvironment env)
    {
        super(env);
        m_indexAdvisorActions = new IndexAdvisorActions(env);
    }

    public void setParent(Component parent)
    {
        super.setParent(parent);
        m_indexAdvisorActions.setParent(parent);
    }

    /**
     * getActionHandler can replace PF and LF entries in dbObjects, so the list the caller passed
     * in may hold Table or View objects after this call.
     */
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList dbObjects)
    {
        if (!isValidList(dbObjects))
            return new AcsJPopupMenu();
        DbActionHandler handler = getActionHandler(dbObjects);
        AcsJPopupMenu menu = handler != null? handler.getPopupMenu(listener, dbObjects) : new AcsJPopupMenu();
        if (handler == null)
        {
            // Both flags start true and are cleared by AND, so a mix such as two temporary indexes
            // plus one ordinary object leaves both false and the menu gets neither group.
            boolean allAreTemporaryIndexes = true;
            boolean noneAreTemporaryIndexes = true;
            for (DbObject dbObject : dbObjects)
            {
                allAreTemporaryIndexes &= "TEMPORARY INDEX".equals(dbObject.getType());
                noneAreTemporaryIndexes &= !"TEMPORARY INDEX".equals(dbObject.getType());
            }

            if (allAreTemporaryIndexes)
                menu.add(createSubMenu(Utils.mri(AcsMriKeys_db.INDEX_ADVISOR), m_indexAdvisorActions.getPopupMenu(listener, false, false)));

            if (noneAreTemporaryIndexes)
            {
                menu.add(createMenuItem(CommonActions.CommonAction.GENERATE_SQL, listener));
                menu.add(createMenuItem(WorkWithIndexesAction.RESET_USAGE_COUNTS, listener));
            }
        }
        else if (handler instanceof IndexActions)
        {
            if (dbObjects.size() == 1)
            {
                for (int i = 0; i < menu.getComponentCount(); ++i)
                    if (menu.getComponent(i) instanceof JMenu && ((JMenu)menu.getComponent(i)).getText().equals(Utils.mri(AcsMriKeys_db.MENU_WORK_WITH)))
                    {
                        break;
                    }
            }
            else
            {
                for (int i = 0; i < menu.getComponentCount(); ++i)
                    if (menu.getComponent(i) instanceof DbMenuItem && ((DbMenuItem)menu.getComponent(i)).getDbAction().equals(CommonActions.CommonAction.COMMENTS))
                    {
                        break;
                    }
            }
        }
        else if (handler instanceof ConstraintActions || handler instanceof ViewActions)
        {
            // For constraint or view menus, Reset Usage Counts is inserted at the index of the
            // Comments item, pushing Comments down one place; if the menu has no Comments item,
            // nothing is added.
            for (int i = 0; i < menu.getComponentCount(); ++i)
                if (menu.getComponent(i) instanceof DbMenuItem && ((DbMenuItem)menu.getComponent(i)).getDbAction().equals(CommonActions.CommonAction.COMMENTS))
                {
                    menu.insert(createMenuItem(WorkWithIndexesAction.RESET_USAGE_COUNTS, listener), i);
                    break;
                }
        }
        return menu;
    }

    public DbAction getDefaultAction()
    {
        return WorkWithIndexesAction.DEFAULT;
    }

    public boolean handleAction(DbAction action, DbObjectList dbObjects)
    {
        if (!isValidList(dbObjects))
            return false;
        // Index-advisor actions run against the owning tables, so each selected object is cast to
        // NonRelational here; a table is passed on only if it has at least one name and at least
        // one schema, SQL or system.
        if (action instanceof IndexAdvisorActions.IndexAdvisorAction)
        {
            DbObjectList tables = new DbObjectList();
            for (DbObject dbObject : dbObjects)
            {
                Table table = ((NonRelational)dbObject).getTable();
                if (table.getName() != null || table.getSystemName() != null)
                    if (table.getSchema() != null || table.getSystemSchema() != null)
                        tables.add(table);
            }
            return m_indexAdvisorActions.handleAction(action, tables);
        }
        else if (action instanceof WorkWithIndexesAction && !(WorkWithIndexesAction.DEFAULT.equals(action) && getActionHandler(dbObjects) != null))
        {
            switch ((WorkWithIndexesAction)action)
            {
            case DEFAULT:
                break;
            case RESET_USAGE_COUNTS:
                resetUsageCounts(dbObjects);
                break;
            default:
                AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") });
                break;
            }
            return actionHandled(action, dbObjects);
        }
        // When the selection maps to no handler, the action's declared handler class is built
        // through its DBEnvironment constructor; any failure is logged, leaving handler null so
        // the method returns false.
        DbActionHandler handler = getActionHandler(dbObjects);
        if (handler == null)
            try
            {
                Constructor constructor = action.getActionHandler().getConstructor(DBEnvironment.class);
                handler = (DbActionHandler)constructor.newInstance(m_env);
                handler.setParent(m_parent);
            }
            catch (Exception e)
            {
                AcsLogUtil.logSevere(e);
                e.printStackTrace();
            }
        if (handler != null)
        {
            handler.setParent(m_parent);
            // A handler whose default action is null makes DEFAULT return false instead of being
            // dispatched.
            if (WorkWithIndexesAction.DEFAULT.equals(action))
                action = handler.getDefaultAction();
            if (action != null)
                return handler.handleAction(action, dbObjects);
        }
        return false;
    }

    /**
     * Tests run in order. A mixed list made only of constraints gets ConstraintActions, and a
     * mixed list with no non-relationals gets CommonActions. A homogeneous list maps by class.
     * Anything else, such as a list still holding a non-relational type other than PF or LF, gets
     * null and is logged. A new handler instance is created on every call.
     */
    private DbActionHandler getActionHandler(DbObjectList dbObjects)
    {
        convertNonRelationalsToRelationalEquivalents(dbObjects);
        DbActionHandler handler = null;
        Class homogeneous = dbObjects.isHomogeneous();
        if ((homogeneous == null) && dbObjects.getAllOfType(Constraint.class).length == dbObjects.size())
            handler = new ConstraintActions(m_env);
        else if ((homogeneous == null) && dbObjects.getAllOfType(NonRelational.class).length == 0)
            handler = new CommonActions(m_env);
        else if (homogeneous == Index.class)
            handler = new IndexActions(m_env);
        else if (homogeneous == PrimaryKey.class || homogeneous == UniqueKey.class || homogeneous == ForeignKey.class)
            handler = new ConstraintActions(m_env);
        else if (homogeneous == Table.class)
            handler = new TableActions(m_env);
        else if (homogeneous == View.class)
            handler = new ViewActions(m_env);

        if (handler != null)
            handler.setParent(m_parent);
        else
        {
            // homogeneous is null for a mixed list, so the message then ends with no type name.
            String s = "No action handling for object type " + (homogeneous == null ? "" : homogeneous.getSimpleName());
            AcsLogUtil.logSevere(s);
            System.out.println(s);
        }
        return handler;
    }

    /**
     * Replaces entries in place and keeps name, schema, system name and system schema. A PF
     * becomes a Table, an LF becomes a View flagged as really a logical file, and every other
     * entry is left unchanged.
     */
    private void convertNonRelationalsToRelationalEquivalents(DbObjectList dbObjects)
    {
        for (int i = 0; i < dbObjects.size(); ++i)
        {
            DbObject dbObject = dbObjects.get(i);
            if (dbObject instanceof NonRelational && "PF".equals(dbObject.getType()))
                dbObjects.set(i, DbObjectFactory.createTable(dbObject.getName(), dbObject.getSchema(), dbObject.getSystemName(), dbObject.getSystemSchema()));
            else if (dbObject instanceof NonRelational && "LF".equals(dbObject.getType()))
            {
                View view = DbObjectFactory.createView(dbObject.getName(), dbObject.getSchema(), dbObject.getSystemName(), dbObject.getSystemSchema());
                view.setReallyALogicalFile(true);
                dbObjects.set(i, view);
            }
        }
    }

    /**
     * An empty list does nothing. The confirmation dialog runs on a global daemon thread rather
     * than the caller's thread, and the resets start only when the dialog returns 3.
     */
    private void resetUsageCounts(final DbObjectList dbObjects)
    {
        if (dbObjects.size() > 0)
            AcsThreadPool.runInGlobalDaemonPool(new Runnable()
            {
                public void run()
                {
                    int buttonPushed = new AuimlTaskMessage(Utils.mri("CONFIRM_RESET_USAGE_COUNTS"), 4, Utils.mri("PANEL_TITLE_CONFIRM_RESET_USAGE_COUNTS"), 3, m_env, new AcsUserTaskManager(m_parent)).display();
                    if (buttonPushed == 3)
                        AcsPleaseWaitDialog.runTaskAsynchronously(m_parent, new Runnable()
                        {
                            public void run()
                            {
                                // reset usage counts
                                DbObjectList tables = new DbObjectList();
                                // Constraints have no usage counts of their own, so each one
                                // resets the table it constrains; the tables are first collected
                                // into a list.
                                for (Constraint constraint : dbObjects.getAllOfType(Constraint.class))
                                    tables.add(constraint.getConstrainedTable(), false);
                                for (Table table : tables.getAllOfType(Table.class))
                                    Utils.resetUsageCounts(table, m_env, m_parent);

                                // Indexes and non-relational objects are reset directly, and the
                                // parent is refreshed once after all resets finish.
                                for (Index index : dbObjects.getAllOfType(Index.class))
                                    Utils.resetUsageCounts(index, m_env, m_parent);

                                for (NonRelational nonRelational : dbObjects.getAllOfType(NonRelational.class))
                                    Utils.resetUsageCounts(nonRelational, m_env, m_parent);

                                refreshParent();
                            }
                        });
                }
            });
    }

    public void partitionDetails(DbObjectList dbObjects)
    {
    }
}
