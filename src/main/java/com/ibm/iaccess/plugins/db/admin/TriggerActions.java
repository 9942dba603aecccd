/*
 * Builds popup menus for triggers and dispatches the actions chosen from them. The menu content
 * depends on the whole selection: generate SQL appears only when all selected triggers are SQL
 * triggers, and enable or disable appears only when all share that state and may be modified. The
 * full popup for a single trigger adds a submenu for its view (INSTEAD OF triggers) or its table.
 * That submenu is served by private ViewActions and TableActions that share this handler's parent.
 * handleAction tries the inherited handler first, then trigger actions, then view actions, and
 * sends anything else to the table handler for the first trigger's table.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class TriggerActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu {
    /**
     * The table and view sub-handlers build the dependent-object submenu and receive the actions
     * forwarded from it in handleAction.
     */
    private final TableActions m_tableActions = new TableActions(m_env);
    private final ViewActions m_viewActions = new ViewActions(m_env);

    public enum TriggerAction implements DbActionHandler.DbAction {
        DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION), //
        ENABLE(AcsMriKeys_db.ENABLE), //
        DISABLE(AcsMriKeys_db.DISABLE), //
        EXPLAIN_SQL(AcsMriKeys_db.EXPLAIN_SQL), //
        ;

        private final String mriKey;

        private TriggerAction(String mriKey) {
            this.mriKey = mriKey;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        @Override
        public Class<TriggerActions> getActionHandler() {
            return TriggerActions.class;
        }
    }

    public TriggerActions(DBEnvironment env) {
        super(env);
    }

    @Override
    public void setParent(Component parent) {
        super.setParent(parent);
        m_tableActions.setParent(parent);
        // Both sub-handlers get the same parent, since either may serve the submenu.
        m_viewActions.setParent(parent);
    }

    @Override
    public AcsJPopupMenu getSkinnyPopupMenu(ActionListener listener, DbObjectList list) {
        return buildPopupMenu(listener, list, false);
    }

    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList list) {
        return buildPopupMenu(listener, list, true);
    }

    private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList list, boolean showTable) {
        AcsJPopupMenu menu = new AcsJPopupMenu();

        if (!isValidList(list))
            return menu;

        // The flags start true and are ANDed over every selected trigger, so one trigger that
        // fails a test removes the item; with no triggers all three stay true.
        boolean isSqlTrigger = true;
        boolean showEnable = true;
        boolean showDisable = true;
        Trigger[] triggers = list.getAllOfType(Trigger.class);
        for (Trigger trigger : triggers) {
            isSqlTrigger &= trigger.isSQLTrigger();
            // Enabling or disabling is offered only for a trigger that is not system protected and
            // whose trigger time is known and not INSTEAD.
            boolean modifyAllowed = !trigger.isSystemProtected() && trigger.getTriggerTime() != null && !"INSTEAD".equals(trigger.getTriggerTime());
            // Example: one enabled and one disabled trigger leave both flags false, so neither
            // item is added.
            showEnable &= !trigger.isEnabled() && modifyAllowed;
            showDisable &= trigger.isEnabled() && modifyAllowed;
        }

        menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
        if (isSqlTrigger)
            addGenerateSql(menu, listener, list);

        // Enable takes precedence when both flags are true, which can happen only when the trigger
        // array is empty.
        if (showEnable) {
            menu.add(createMenuItem(TriggerAction.ENABLE, listener));
        } else if (showDisable) {
            menu.add(createMenuItem(TriggerAction.DISABLE, listener));
        }

        menu.add(createMenuItem(TriggerAction.EXPLAIN_SQL, listener));

        addPermissions(menu, listener, list);
        addComments(menu, listener, list);

        menu.add(new JPopupMenu.Separator());

        /*
         * Only the full popup for a single trigger gets a submenu with the
         * actions of its view (INSTEAD OF triggers) or table.
         */
        JMenu dependentMenu = null;
        if (showTable && triggers.length == 1) {
            Trigger trigger = triggers[0];
            // INSTEAD OF triggers are defined on views, so the trigger's table name and schema are
            // built as a View; for other triggers they are built as a Table.
            if ("INSTEAD".equals(trigger.getTriggerTime())) {
                View view = DbObjectFactory.createView(trigger.getTableName(), trigger.getTableSchema());
                dependentMenu = createSubMenu(Utils.mri(AcsMriKeys_db.VIEW), m_viewActions.getPopupMenu(listener, new DbObjectList(view), false, false));
            } else {
                Table table = DbObjectFactory.createTable(trigger.getTableName(), trigger.getTableSchema());
                dependentMenu = createSubMenu(Utils.mri(AcsMriKeys_db.TABLE), m_tableActions.getPopupMenu(listener, new DbObjectList(table), false, false));
            }
            if (dependentMenu != null) {
                menu.add(dependentMenu);
                menu.add(new JPopupMenu.Separator());
            }
        }

        addDelete(menu, listener, list);

        return menu;
    }

    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return TriggerAction.DEFINITION;
    }

    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList list) {
        if (super.handleAction(action, list))
            return true;

        if (isValidList(list)) {
            Trigger[] triggers = list.getAllOfType(Trigger.class);
            if (action instanceof TriggerAction) {
                TriggerAction triggerAction = (TriggerAction) action;
                switch (triggerAction) {

                case EXPLAIN_SQL:
                    explainSql(triggers);
                    break;

                case DISABLE:
                case ENABLE:
                    // DISABLE and ENABLE share one path, and the flag passed is true only for
                    // ENABLE.
                    changeStatus(TriggerAction.ENABLE.equals(action), triggers);
                    break;

                case DEFINITION:
                    definition(triggers);
                    break;

                default:
                    AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") });
                    break;
                }

                return actionHandled(action, list);
            } else if (action instanceof ViewActions.ViewAction) {
                Trigger trigger = triggers[0];
                View view = DbObjectFactory.createView(trigger.getTableName(), trigger.getTableSchema());

                return m_viewActions.handleAction(action, new DbObjectList(view));
            } else {
                /*
                 * Else must be a table action -- use trigger's table name and
                 * schema to gather the table via the DbObjectFactory.
                 */
                Trigger trigger = triggers[0];
                // Like the view branch, this uses only the first trigger and relies on at least
                // one trigger being selected.
                Table table = DbObjectFactory.createTable(trigger.getTableName(), trigger.getTableSchema());

                return m_tableActions.handleAction(action, new DbObjectList(table));
            }
        }

        return false;
    }

    //
    // Define actions.
    //

    public void definition(Trigger... triggers) {
        for (Trigger trigger : triggers) {
            // Opens one TriggerDefinition per trigger, each with its own task manager.
            new TriggerDefinition(m_env, new AcsUserTaskManager(m_parent), false, trigger).show();
        }
    }

    public void explainSql(Trigger... triggers) {
        // All triggers go to the shared explain helper in a single call.
        Utils.explainSql(m_env, m_parent, triggers);
    }

    public void changeStatus(boolean enable, Trigger... triggers) {
        for (Trigger trigger : triggers) {
            trigger.updateState(enable, m_parent, m_env);
        }
        // The parent is refreshed once, after every trigger has been updated, rather than after
        // each one.
        refreshParent();
    }

}
