/*
 * Supplies the popup menu and action handling for entries in a database maintenance status list,
 * where each entry is a MaintenanceStatusObject that tracks a maintained object. getPopupMenu
 * builds the menu from the selected entries. handleAction sends the list's own actions to
 * displayStatus or removeFromList, and forwards any other action to an AllObjectActions helper for
 * the first entry's maintained object. The helper shares this handler's environment, and setParent
 * keeps its parent component in step. Removal asks for confirmation on a pool thread, then deletes
 * each status file with a CL command and refreshes the parent once if any deletion succeeded.
 */
package com.ibm.iaccess.plugins.db.maintenance;

import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsThreadPool;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsPleaseWaitDialog;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.admin.AllObjectActions;
import com.ibm.iaccess.plugins.db.admin.DbActionHandler;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class MaintenanceStatusListActions extends DbActionHandler implements Constants {

    /**
     * Actions offered for status-list entries; each keeps a message key, and getText looks up the
     * localized text on every call.
     */
    public enum MaintenanceListAction implements DbAction {
        DISPLAY_STATUS(AcsMriKeys_db.MENUITEM_DISPLAY_STATUS), // This is default
        REMOVE_FROM_LIST(AcsMriKeys_db.MENUITEM_REMOVE_FROM_LIST);

        private final String mriKey;

        private MaintenanceListAction(String key) {
            mriKey = key;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        public Class<MaintenanceStatusListActions> getActionHandler() {
            return MaintenanceStatusListActions.class;
        }
    }

    /**
     * Handles the maintained object's own actions: it builds the mirrored submenu and runs any
     * action that is not a MaintenanceListAction.
     */
    private final AllObjectActions m_allObjectActions;

    public MaintenanceStatusListActions(DBEnvironment dbenv) {
        super(dbenv);
        m_allObjectActions = new AllObjectActions(dbenv);
    }

    @Override
    public void setParent(Component parent) {
        super.setParent(parent);
        // Forward the parent so that messages raised by the delegated handler use the same
        // component.
        m_allObjectActions.setParent(parent);
    }

    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener menuCreator, DbObjectList list) {
        AcsJPopupMenu menu = new AcsJPopupMenu();
        // An invalid list yields an empty menu rather than null.
        if (!isValidList(list)) {
            return menu;
        }

        MaintenanceStatusObject[] stati = list.getAllOfType(MaintenanceStatusObject.class);

        menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), menuCreator)));

        // REMOVE_FROM_LIST is added only when every selected entry can be deleted. For example,
        // entries with COMPLETE and IN_PROGRESS give true & false = false, so the item is left
        // out. With no entries the flag stays true.
        boolean canBeRemoved = true;
        for (MaintenanceStatusObject status : stati) {
            canBeRemoved &= status.canBeDeleted();
        }
        if (canBeRemoved) {
            menu.add(createMenuItem(MaintenanceListAction.REMOVE_FROM_LIST, menuCreator));
        }

        // Mirror the object menu of the object being worked on when we only have one item
        if (stati.length == 1) {
            DbObject maintainedObject = stati[0].getMaintainedObject();
            if (maintainedObject != null) {
                menu.add(new JPopupMenu.Separator());
                String type = maintainedObject.getDisplayType();
                // Materialized query tables are labeled as plain tables in the submenu title.
                if (type.equals(Utils.mri(AcsMriKeys_db.TABLE_MATERIALIZED_QUERY))) {
                    type = Utils.mri(AcsMriKeys_db.TABLE);
                }
                menu.add(createSubMenu(type, m_allObjectActions.getPopupMenu(menuCreator, new DbObjectList(maintainedObject))));
            }
        }
        return menu;
    }

    @Override
    public DbAction getDefaultAction() {
        return MaintenanceListAction.DISPLAY_STATUS;
    }

    @Override
    public boolean handleAction(DbAction action, DbObjectList list) {
        if (!isValidList(list)) {
            return false;
        }

        MaintenanceStatusObject[] statusObjects = list.getAllOfType(MaintenanceStatusObject.class);
        // The list's own actions are run here and reported through actionHandled; every other
        // action falls through to the maintained object.
        if (action instanceof MaintenanceListAction) {
            switch ((MaintenanceListAction) action) {
                case DISPLAY_STATUS:
                    displayStatus(statusObjects);
                    break;
                case REMOVE_FROM_LIST:
                    removeFromList(statusObjects);
                    break;
                default:
                    AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")); //$NON-NLS-1$
                    break;
            }
            return actionHandled(action, list);
        }

        // Any other action is applied only to the first entry's maintained object, so the list
        // must hold at least one status entry whose maintained object has been set. Its data is
        // retrieved before the action runs.
        DbObject maintainedObject = statusObjects[0].getMaintainedObject();
        try {
            maintainedObject.retrieveData(m_env);
        } catch (final Exception e) {
            // The error is shown on the event dispatch thread, and the action is still reported
            // through actionHandled.
            AcsGuiUtils.runOnEDT(new Runnable() {
                @Override
                public void run() {
                    AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.formatExceptionMessage(e, m_env)));
                }
            });
            return actionHandled(action, list);
        }

        return m_allObjectActions.handleAction(action, new DbObjectList(maintainedObject));
    }

    /**
     * Opens one progress view per entry, chosen by the entry's list type. If one entry fails, the
     * error is logged and shown, and the loop goes on to the next entry.
     */
    private void displayStatus(MaintenanceStatusObject... statusObjects) {
        // Access Client Solutions' user task manager
        AcsUserTaskManager taskManager = new AcsUserTaskManager(m_parent);

        for (MaintenanceStatusObject statusObject : statusObjects) {
            try {
                // Refresh the entry's data before its progress view is built from it.
                statusObject.retrieveData(m_env);
                switch (statusObject.getListType()) {
                    case TABLE_ALTERS:
                        new TableAlterProgress(m_env, taskManager, this.ensureMaintainedObjectIsTable(statusObject), statusObject).show();
                        break;
                    case INDEX_BUILDS:
                        new IndexBuildProgress(m_env, taskManager, statusObject.getMaintainedObject(), statusObject).show();
                        break;
                    case TEXT_INDEX_BUILDS:
                        // Text index builds expect an OmniFindTextIndex as the maintained object;
                        // any other type throws ClassCastException, which the catch below reports.
                        new TextIndexBuildProgress(m_env, taskManager, (OmniFindTextIndex) statusObject.getMaintainedObject(), statusObject).show();
                        break;
                    case TABLE_REORGANIZATIONS:
                        new TableReorganizeProgress(m_env, m_parent, this.ensureMaintainedObjectIsTable(statusObject), statusObject).show();
                        break;
                }
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
                AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()));
            }
        }
    }

    /**
     * The alter and reorganize views take a Table, so a maintained object of another type is
     * rebuilt as a Table from its SQL and system names and schemas.
     */
    private Table ensureMaintainedObjectIsTable(MaintenanceStatusObject statusObject) {
        DbObject maintainedObject = statusObject.getMaintainedObject();
        return (maintainedObject instanceof Table) ? (Table) maintainedObject : DbObjectFactory.createTable(maintainedObject.getName(), maintainedObject.getSchema(), maintainedObject.getSystemName(), maintainedObject.getSystemSchema());
    }

    private void removeFromList(final MaintenanceStatusObject... statusObjects) {
        // The confirmation runs on the global daemon pool so the caller is not blocked; the
        // deletions then run asynchronously under a please-wait dialog.
        AcsThreadPool.runInGlobalDaemonPool(new Runnable() {
            @Override
            public void run() {
                AcsInquiryMessage.InquiryChoice choice = AcsMsgUtil.inqmsg(m_parent,
                        new AcsInquiryMessage(Utils.mri(AcsMriKeys_db.MSG_REMOVE_MAINTENANCE_STATUS_FILE), AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO));
                if (AcsInquiryMessage.InquiryChoice.YES.equals(choice)) {
                    AcsPleaseWaitDialog.runTaskAsynchronously(m_parent, new Runnable() {
                        @Override
                        public void run() {
                            boolean didRemoveOne = false;
                            for (MaintenanceStatusObject statusObject : statusObjects) {
                                try {
                                    statusObject.retrieveData(m_env);
                                    // Builds a command such as DLTF FILE(MYLIB/MYSTS) from the
                                    // entry's system schema and system name in CL parameter form.
                                    String command = String.format("DLTF FILE(%1$s/%2$s)", statusObject.getSystemSchema().toClParameter(), statusObject.getSystemName().toClParameter()); //$NON-NLS-1$
                                    AcsLogUtil.logFine("Removing Database Maintenance Status File --> " + command); //$NON-NLS-1$
                                    Utils.runClCommandOnJdbcConnection(command, m_env);
                                    // Set only after the command returns without an exception.
                                    didRemoveOne = true;
                                } catch (Exception e) {
                                    AcsLogUtil.logSevere(e);
                                    AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()));
                                }
                            }
                            // The parent is refreshed once, and only if at least one file was
                            // removed; when every deletion fails, the parent is left as it was.
                            if (didRemoveOne) {
                                refreshParent();
                            }
                        }
                    });
                }
            }
        });
    }
}
