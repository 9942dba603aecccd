/*
 * Builds the right-click menus for text indexes and carries out the actions chosen from them. Both
 * popup variants go through one builder, and only the full variant adds a submenu of actions for
 * the index's table. A private TableActions serves that submenu and shares this handler's parent
 * component. handleAction first offers an action to the inherited handler, then runs text-index
 * actions itself, and passes any other action to the TableActions with a table built from the
 * first selected index. Update and reprime ask for confirmation on a daemon pool thread before
 * touching any index.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;
import com.ibm.iaccess.plugins.db.utils.AuimlTaskMessage;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class TextIndexActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu {

    /**
     * Field initialisers run after the superclass constructor, so m_env here already holds
     * whatever super(env) stored; the same instance serves the table submenu and the table actions
     * forwarded by handleAction.
     */
    private final TableActions m_tableActions = new TableActions(m_env);

    /**
     * Actions specific to text indexes; each constant keeps its menu text key, and
     * getActionHandler routes it back to this class.
     */
    public enum TextIndexAction implements DbActionHandler.DbAction {
        DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION), //
        UPDATE(AcsMriKeys_db.MENUITEM_UPDATE_TEXT_INDEX), //
        REPRIME(AcsMriKeys_db.MENUITEM_REPRIME_TEXT_INDEX), //
        DESCRIPTION(AcsMriKeys_db.MENUITEM_DESCRIPTION); //

        private final String mriKey;

        private TextIndexAction(String mriKey) {
            this.mriKey = mriKey;
        }

        @Override
        public String getText() {
            // The text is looked up on each call rather than stored in the constant.
            return Utils.mri(mriKey);
        }

        @Override
        public Class<TextIndexActions> getActionHandler() {
            return TextIndexActions.class;
        }
    }

    public TextIndexActions(DBEnvironment env) {
        super(env);
    }

    @Override
    public void setParent(Component parent) {
        super.setParent(parent);
        // Keeps the table sub-handler on the same parent component, so table actions started from
        // this menu use the same parent as text-index actions.
        m_tableActions.setParent(parent);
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
     * Items come in a fixed order: default definition item, generate SQL, update and reprime, the
     * optional table submenu, delete and rename, then description. An invalid list yields an empty
     * menu rather than null.
     */
    private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList list, boolean showTableActions) {
        AcsJPopupMenu menu = new AcsJPopupMenu();

        if (!isValidList(list))
            return menu;

        // Marks the definition item as the default, matching what getDefaultAction reports.
        menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
        addGenerateSql(menu, listener, list);

        menu.add(createMenuItem(TextIndexAction.UPDATE, listener));
        menu.add(createMenuItem(TextIndexAction.REPRIME, listener));

        menu.add(new JPopupMenu.Separator());

        /*
         * Only the full popup for a single text index gets a submenu with the
         * actions of its table.
         */
        OmniFindTextIndex[] textIndexes = list.getAllOfType(OmniFindTextIndex.class);
        if (showTableActions && textIndexes.length == 1) {
            // Builds a new Table from the tableName and tableSchema fields that TextIndexList
            // fills in for each row.
            Table table = DbObjectFactory.createTable(textIndexes[0].tableName, textIndexes[0].tableSchema);
            if (table.getName() != null) // skip if table name is not found
            {
                // The submenu holds the TableActions popup for a one-element list containing that
                // table.
                JMenu tableMenu = createSubMenu(Utils.mri(AcsMriKeys_db.TABLE),
                        m_tableActions.getPopupMenu(listener, new DbObjectList(table), false, true));
                menu.add(tableMenu);
                menu.add(new JPopupMenu.Separator());
            }
        }

        addDelete(menu, listener, list);
        addRename(menu, listener, list);

        menu.add(new JPopupMenu.Separator());
        menu.add(createMenuItem(TextIndexAction.DESCRIPTION, listener));

        return menu;
    }

    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return TextIndexAction.DEFINITION;
    }

    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList selectedObjects) {
        // Actions accepted by the inherited handler stop here, before any type test below.
        if (super.handleAction(action, selectedObjects))
            return true;

        if (isValidList(selectedObjects)) {
            // Only the OmniFindTextIndex entries of the selection are acted on; objects of other
            // types in the list are ignored.
            OmniFindTextIndex[] textIndexes = selectedObjects.getAllOfType(OmniFindTextIndex.class);

            if (action instanceof TextIndexAction) {
                TextIndexAction textIndexAction = (TextIndexAction) action;
                switch (textIndexAction) {
                case DEFINITION:
                    definition(textIndexes);
                    break;
                case DESCRIPTION:
                    description(textIndexes);
                    break;
                case UPDATE:
                    update(textIndexes);
                    break;
                case REPRIME:
                    reprime(textIndexes);
                    break;

                // With all four constants handled above, this branch is reached only if a constant
                // is added without its own case.
                default:
                    AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") });
                    break;
                }

                // The result comes from actionHandled rather than a fixed true.
                return actionHandled(action, selectedObjects);
            } else {
                // Any other action came through the table submenu, so it is replayed against a
                // Table rebuilt from the first selected index; this relies on at least one text
                // index being in the selection.
                Table table = DbObjectFactory.createTable(textIndexes[0].tableName, textIndexes[0].tableSchema);

                return m_tableActions.handleAction(action, new DbObjectList(table));
            }
        }

        return false;
    }

    //
    // Define actions.
    //

    public void definition(OmniFindTextIndex... textIndexes) {
        for (OmniFindTextIndex omniFindTextIndex : textIndexes) {
            // Opens one TextIndexDefinition per selected index, each with its own task manager.
            new TextIndexDefinition(m_env, new AcsUserTaskManager(m_parent), omniFindTextIndex, false).show();
        }
    }

    public void description(OmniFindTextIndex... textIndexes) {
        for (OmniFindTextIndex omniFindTextIndex : textIndexes) {
            // Each index shows its own description with a new task manager for the parent.
            omniFindTextIndex.showDescription(m_env, new AcsUserTaskManager(m_parent));
        }
    }

    /**
     * The parameter is final so the anonymous Runnable can capture it. The prompt and the work run
     * on a daemon pool thread, so this method returns at once. One confirmation covers every given
     * index; any other response skips them all.
     */
    public void reprime(final OmniFindTextIndex... textIndexes) {
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
            @Override
            public void run() {
                AuimlTaskMessage taskMsg = new AuimlTaskMessage(Utils.mri("OMNIFIND_TEXT_INDEX_ACTION_CONFIRMATION_PROMPT"), 4, Utils.mri("REPRIME"), //$NON-NLS-1$
                        3, m_env, new AcsUserTaskManager(m_parent));
                int responseId = taskMsg.display();
                // 3 is the confirming response
                if (responseId == 3) {
                    for (OmniFindTextIndex textIndex : textIndexes) {
                        textIndex.reprime(m_env, m_parent);
                    }
                }
            }
        });
    }

    /**
     * Same flow as reprime, but each confirmed index is updated, with false passed as the last
     * argument of update.
     */
    public void update(final OmniFindTextIndex... textIndexes) {
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
            @Override
            public void run() {
                AuimlTaskMessage taskMsg = new AuimlTaskMessage(Utils.mri("OMNIFIND_TEXT_INDEX_ACTION_CONFIRMATION_PROMPT"), 4, Utils.mri("UPDATE"), //$NON-NLS-1$
                        3, m_env, new AcsUserTaskManager(m_parent));
                int responseId = taskMsg.display();
                // 3 is the confirming response
                if (responseId == 3) {
                    for (OmniFindTextIndex textIndex : textIndexes) {
                        textIndex.update(m_env, m_parent, false);
                    }
                }
            }
        });
    }

}
