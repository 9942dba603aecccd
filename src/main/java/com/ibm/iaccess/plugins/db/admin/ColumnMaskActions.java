/*
 * Builds the popup menus for column mask objects and routes the actions chosen from them. Both
 * menus hold Definition, Generate SQL, Comments and Delete. The full menu also nests the table's
 * own menu when exactly one mask is selected and its table resolves with a name. handleAction lets
 * CommonActions try first, opens a definition dialog per mask for ColumnMaskAction, and sends any
 * other action to the member TableActions for the first mask's table. setParent keeps both
 * handlers on the same parent component.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Consolidation of the actions that can be done on ColumnMask objects
 */
public class ColumnMaskActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu {

    /**
     * Delegate built on the same environment; it supplies the nested Table submenu and handles
     * actions that are not ColumnMaskAction.
     */
    private final TableActions m_tableActions;
    
    /**
     * DEFINITION is the only action; its menu text is the translated string for its MRI key.
     */
    public enum ColumnMaskAction implements DbActionHandler.DbAction {       
        DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION);
        
        private final String mriKey;
        ColumnMaskAction(String mriKey) {
            this.mriKey = mriKey;
        }
        
        public String getText() {
            return Utils.mri(mriKey);
        }
        
        public Class<ColumnMaskActions> getActionHandler() {
            return ColumnMaskActions.class;
        }
    }
    
    /**
     * create a new instance of ColumnMaskActions
     * 
     * @param env the DBEnvironment
     */
    public ColumnMaskActions(DBEnvironment env) {
        super(env);
        m_tableActions = new TableActions(m_env);
    }
    
    /*
     * Override the setParent method so we can set the parent on the member TableActions object
     */
    @Override
    public void setParent(Component parent) {
        // Forwarding keeps dialogs and messages raised by m_tableActions under the same parent
        // component as this handler's.
        super.setParent(parent);
        m_tableActions.setParent(parent);
    }
    
    @Override
    public AcsJPopupMenu getSkinnyPopupMenu(ActionListener listener, DbObjectList list) {
        // The skinny menu is the same menu without the Table submenu.
        return buildPopupMenu(listener, list, false);
    }
    
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList list) {
        return buildPopupMenu(listener, list, true);
    }
    
    private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList list, boolean detailed) {
        final AcsJPopupMenu popup = new AcsJPopupMenu();
        // An invalid list gets an empty menu, not null.
        if (!isValidList(list)) {
            return popup;
        }
        
        ColumnMask[] masks = list.getAllOfType(ColumnMask.class);
        
        // Build common menu items for a list of ColumnMask objects
        popup.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));      // Definition
        addGenerateSql(popup, listener, list);                                    // Generate SQL..
        addComments(popup, listener, list);                                       // Comments...
        
        popup.add(new JPopupMenu.Separator());
        
        // Special case if a single ColumnMask is selected, popup the TABLE menu
        if (detailed && (masks.length == 1)) {
            // The table is built from the mask's table name and schema, and the submenu is added
            // only when that table has a name.
            Table table = DbObjectFactory.createTable(masks[0].getTableName(), masks[0].getTableSchema());
            if (table.getName() != null) {
                popup.add(createSubMenu(Utils.mri(AcsMriKeys_db.TABLE),
                        m_tableActions.getPopupMenu(listener, new DbObjectList(table), false, true)));
                popup.add(new JPopupMenu.Separator());
            }
        }      
        addDelete(popup, listener, list);                                       // Delete
        return popup;
    }
    

    public DbActionHandler.DbAction getDefaultAction() {
        return ColumnMaskAction.DEFINITION;
    }
    
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList list) {
        // Actions shared by all object kinds are tried first; this class matches the action only
        // when CommonActions does not take it.
        if (super.handleAction(action, list)) {
            return true;
        }
               
        if (isValidList(list)) {
            ColumnMask[] masks = list.getAllOfType(ColumnMask.class);
            if (action instanceof ColumnMaskAction) {
                switch ((ColumnMaskAction)action) {
                case DEFINITION : definition(masks);
                break;
                
                default:
                    AcsMessage msg = new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                            action.getText() + " not yet implemented");
                    AcsMsgUtil.msg(m_parent, new AcsMessage[]{msg});
                    break;
                }
            
                // Returns whatever actionHandled reports for this action and list.
                return actionHandled(action, list);
            }
            else {
                // Any other action is taken as a table action and applied only to the table of the
                // first selected mask; the other selected masks are not passed on.
                Table table = DbObjectFactory.createTable(masks[0].getTableName(), masks[0].getTableSchema());
                return m_tableActions.handleAction(action, new DbObjectList(table));
            }
            
        }
        // Reached only when the list is invalid, so no action is taken.
        return false;
    }
    
    /**
     * Opens one separate definition dialog per mask, each with its own AcsUserTaskManager on
     * m_parent.
     */
    public void definition(ColumnMask... masks) {
        for (ColumnMask mask : masks) {
            ColumnMaskDefinition definitionDialog = new ColumnMaskDefinition(
                    mask, m_env, new AcsUserTaskManager(m_parent));
            definitionDialog.show();
        }
    }

}
