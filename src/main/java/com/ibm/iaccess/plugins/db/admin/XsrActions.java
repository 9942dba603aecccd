/*
 * Builds the right-click menu for a selection of objects: generate SQL, permissions and comments,
 * then a separator and delete. When isValidList rejects the selection, an empty menu is returned
 * instead.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class XsrActions extends CommonActions {

    public XsrActions(DBEnvironment env) {
        super(env);
    }

    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList objects) {
        AcsJPopupMenu menu = new AcsJPopupMenu();

        if (!isValidList(objects)) {
            return menu;
        }

        addGenerateSql(menu, listener, objects);
        addPermissions(menu, listener, objects);
        addComments(menu, listener, objects);
        menu.add(new JPopupMenu.Separator());
        addDelete(menu, listener, objects);
        return menu;
    }
}
