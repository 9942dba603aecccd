/*
 * Builds context menus and dispatches menu actions for database aliases, handing much of the work
 * to helper DataActions, TableActions and ViewActions objects built on the same environment.
 * buildPopupMenu decides which items to show from the type codes of the selected aliases, and for
 * a single alias in the full menu it nests the table or view menu of the object the alias points
 * to. handleAction gives the base class the first try, then data actions, then this class's own
 * actions, then view actions, and sends anything else to table actions. setParent must reach the
 * helpers too, because they show dialogs against that parent.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Actions for a DB alias
 */
public class AliasActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu {

    /**
     * Helpers for actions that belong to data, tables or views; the alias's target is recreated as
     * a Table or View before they are called.
     */
    private final DataActions m_dataActions;
    private final TableActions m_tableActions;
    private final ViewActions m_viewActions;

    public static enum AliasAction implements DbActionHandler.DbAction {
        DEFINITION               (AcsMriKeys_db.MENUITEM_DEFINITION),
        QUERY_IN_RSS             (AcsMriKeys_db.MENUITEM_QUERY_IN_RSS),
        LOCK_HOLDERS             (AcsMriKeys_db.MENUITEM_LOCK_HOLDERS),
        STATISTIC_DATA           (AcsMriKeys_db.MENUITEM_STATISTIC_DATA);

        private final String mriKey;

        private AliasAction(String mriKey) {
            this.mriKey = mriKey;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        @Override
        public Class<AliasActions> getActionHandler() {
            return AliasActions.class;
        }
    }

    public AliasActions(DBEnvironment env) {
        super(env);

        m_dataActions = new DataActions(env);
        m_tableActions = new TableActions(m_env);
        m_viewActions = new ViewActions(m_env);
    }

    /**
     * Forwards the parent so dialogs opened by delegated actions are owned by the same component
     * as this handler's own dialogs.
     */
    @Override
    public void setParent(Component parent) {
        super.setParent(parent);

        m_dataActions.setParent(parent);
        m_tableActions.setParent(parent);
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

    /**
     * The skinny and full menus share this builder; bFull only controls whether the submenu for
     * the aliased table or view is added.
     */
    private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList list, boolean bFull) {
        AcsJPopupMenu pm = new AcsJPopupMenu();

        // An invalid selection yields an empty menu rather than null, so callers can always show
        // the result.
        if (!isValidList(list))
            return pm;

        Alias[] aliases = list.getAllOfType(Alias.class);

        boolean bShowQueryInRSS = true;
        boolean bShowStatData = true;

        // Both flags start true and can only be turned off. For aliases of types ALIASTB and
        // ALIASVW, the query item stays on because neither is "AL", but statistic data goes off
        // because ALIASVW is not ALIASTB.
        for (Alias alias : aliases) {

            // query and data items only if no alias is of type "AL",
            // statistic data only if all aliases are of type "ALIASTB"
            bShowQueryInRSS &= !alias.getType().equals("AL");
            bShowStatData &= alias.getType().equals("ALIASTB"); // table
        }

        pm.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));

        addGenerateSql(pm, listener, list);

        if (bShowQueryInRSS) {
            pm.add(createMenuItem(AliasAction.QUERY_IN_RSS, listener));
        }
        addPermissions(pm, listener, list);

        if (bShowStatData) {
            pm.add(createMenuItem(AliasAction.STATISTIC_DATA, listener));
        }

        addComments(pm, listener, list);
        pm.add(new JPopupMenu.Separator());

        if (bShowQueryInRSS) {
            // create Data submenu
            JMenu menu = new JMenu(Utils.mri(AcsMriKeys_db.MENU_DATA));

            menu.add(createMenuItem(DataActions.DataAction.VIEW, listener));

            pm.add(menu);
            pm.add(new JPopupMenu.Separator());
        }

        // The nested menu needs exactly one alias, since it describes a single target object. Type
        // codes other than ALIASTB or ALIASVW leave menu null, so nothing and no extra separator
        // is added.
        if (bFull && aliases.length == 1) {
            JMenu menu = null;
            Alias alias = aliases[0];
            if (alias.getType().equals("ALIASTB")) {
                Table table = DbObjectFactory.createTable(alias.getAliasedObjectName(), alias.getAliasedObjectSchema());
                menu = createSubMenu(Utils.mri(AcsMriKeys_db.TABLE),
                                     m_tableActions.getPopupMenu(listener, new DbObjectList(table),false,false));
            } else if (alias.getType().equals("ALIASVW")) {
                View view = DbObjectFactory.createView(alias.getAliasedObjectName(), alias.getAliasedObjectSchema());
                menu =  createSubMenu(Utils.mri(AcsMriKeys_db.VIEW),
                                     m_viewActions.getPopupMenu(listener, new DbObjectList(view),false,false));
            }
            if (menu != null) {
                pm.add(menu);
                pm.add(new JPopupMenu.Separator());
            }
        }

        addDelete(pm, listener, list);
        return pm;
    }

    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return AliasAction.DEFINITION;
    }

    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList selectedObjects) {
        // A true result from the base class means the action is finished and nothing below runs.
        if (super.handleAction(action, selectedObjects))
            return true;

        // Data actions are forwarded before the list check, so DataActions receives the selection
        // unchanged.
        if (action instanceof DataActions.DataAction) {
            return m_dataActions.handleAction(action, selectedObjects);
        }

        if (!isValidList(selectedObjects))
            return false;

        Alias[] aliases = selectedObjects.getAllOfType(Alias.class);

        // Each alias action runs over every selected alias; actionHandled then produces the return
        // value whichever branch ran.
        if (action instanceof AliasAction) {
            switch ((AliasAction)action) {
            case DEFINITION:
                definition(aliases);
                break;
            case QUERY_IN_RSS:
                queryInRss(aliases);
                break;
            case STATISTIC_DATA:
                statisticData(aliases);
                break;
            default :
                AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                        action.getText()+" not yet implemented") });
            }
            return actionHandled(action, selectedObjects);
        }

        // View actions are applied to a View rebuilt from the first alias's target name and
        // schema; any other selected aliases are ignored.
        if (action instanceof ViewActions.ViewAction) {
            Alias alias = aliases[0];
            View view = DbObjectFactory.createView(alias.getAliasedObjectName(), alias.getAliasedObjectSchema());
            return m_viewActions.handleAction(action, new DbObjectList(view));
        }

        // forward rest of unknown actions to the TableActions
        Alias alias = aliases[0];
        // The fallback treats the first alias's target as a table, so every action not matched
        // above reaches TableActions for that one object.
        Table table = DbObjectFactory.createTable(alias.getAliasedObjectName(), alias.getAliasedObjectSchema());
        return m_tableActions.handleAction(action, new DbObjectList(table));
    }

    /**
     * Opens one definition dialog per alias, each with its own task manager parented to m_parent.
     */
    private void definition(Alias ... aliases) {
        for (Alias alias : aliases) {
            AliasDefinition aliasDefn =
                new AliasDefinition(m_env, new AcsUserTaskManager(m_parent), alias, false, false);
            aliasDefn.show();
        }
    }

    /**
     * @param aliases aliases to query
     */
    public void queryInRss(Alias ... aliases) {
        Utils.queryInRss(m_env, m_parent, aliases);
    }

    /**
     * Display the statistical data for the given alias objects.
     */
    public void statisticData(Alias ... aliases) {
        // Shows one statistics dialog per alias, passing "*ALL" with each alias and a new task
        // manager owned by m_parent.
        for (Alias alias : aliases) {
            StatisticsData info = new StatisticsData(alias,
                    "*ALL", m_env,
                    new AcsUserTaskManager(m_parent), false);
            info.show();
        }
    }
}
