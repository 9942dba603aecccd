/*
 * Table action handler used for materialized query tables (MQTs). Menus and action handling come
 * from TableActions. An invalid selection gets an empty menu. An MqtAction that the superclass
 * declines shows an information message built from the action's label and is then reported through
 * actionHandled.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;

import java.awt.event.ActionListener;

public class WorkWithMqtActions extends TableActions
{
    /**
     * Its single constant reuses the partition-details label and points back to this class as its
     * handler.
     */
    public enum MqtAction implements DbAction
    {
        MQT_PARTITION_DETAILS      (AcsMriKeys_db.MENUITEM_PARTITION_DETAILS);

        private final String mriKey;

        MqtAction(String mriKey)
        {
            this.mriKey = mriKey;
        }

        public String getText()
        {
            return Utils.mri(mriKey);
        }

        public Class<WorkWithMqtActions> getActionHandler()
        {
            return WorkWithMqtActions.class;
        }
    }


    public WorkWithMqtActions(DBEnvironment env)
    {
        super(env);
    }

    /**
     * An invalid list yields an empty menu before the table menu is built.
     */
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList dbObjects, boolean includeAll, boolean selectAllRows)
    {
        if (!isValidList(dbObjects))
            return new AcsJPopupMenu();
        return super.getPopupMenu(listener, dbObjects, includeAll, selectAllRows);
    }

    public boolean handleAction(DbAction action, DbObjectList dbObjects)
    {
        // The superclass gets the first chance; the MqtAction branch runs only when TableActions
        // returns false and the list is valid.
        if (super.handleAction(action, dbObjects))
            return true;
        if (action instanceof MqtAction && isValidList(dbObjects))
        {
            switch ((MqtAction) action)
            {
            default:
                AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")});
                return actionHandled(action, dbObjects);
            }
        }
        return false;
    }

    public void workWithMqtPartitionDetails(Table... tables)
    {
    }
}
