/*
 * Supplies popup menus and action handling for row permission objects. Both menus hold the
 * definition default, generate SQL, comments and delete; the full menu on exactly one permission
 * also gets a Table submenu built by a TableActions instance for that permission's table.
 * handleAction tries the shared actions first, then the definition action, and passes any other
 * action to TableActions against the first selected permission's table, which is how the submenu's
 * items are carried out.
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
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Handle actions against row permissions
 */
public class RowPermissionActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu
{
    /**
     * Permission specific actions
     */
    public static enum RowPermissionAction implements DbActionHandler.DbAction
    {
        /**
         * The only permission-specific action, and also the default action; its menu text comes
         * from this localized key.
         */
        DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION);
     
        private final String mriKey;
        
        private RowPermissionAction(String mriKey)
        {
            this.mriKey = mriKey;
        }

        @Override
        public String                       getText()           { return Utils.mri(mriKey);         }
        @Override
        public Class<RowPermissionActions>  getActionHandler()  { return RowPermissionActions.class;   }
    };

    /**
     * Builds the Table submenu and carries out table actions chosen for a permission's table.
     */
    private final TableActions   m_tableActions = new TableActions(m_env);    // used to construct table submenu when right clicking on a row permission
    
    /**
     * Constructor
     * 
     * @param env   The DB environment
     */
    public RowPermissionActions(DBEnvironment env)
    {
        super(env);
    }
    
    @Override
    public void setParent(Component parent)
    {
        super.setParent(parent);
        // The parent is passed on so table actions show their dialogs against the same component.
        m_tableActions.setParent(parent);
    }
    
    /*
     * Return skinny popup menu
     */
    @Override
    public AcsJPopupMenu getSkinnyPopupMenu(ActionListener parentListener, DbObjectList selections)
    {
        // The skinny menu never gets the Table submenu.
        return buildPopupMenu(parentListener, selections, false);
    }
    
    /*
     * Get the popup menu.
     * Note: if right-clicking on a SINGLE permission, allow a submenu to access the referenced table.
     */
    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener parentListener, DbObjectList selections)
    {
        return buildPopupMenu(parentListener, selections, true);
    }
    
    /**
     * Build the popup menu
     * 
     * @param parentListener   listener for the menu items
     * @param selections       the selected objects
     * @param largePermission  whether a single selected permission gets the table submenu
     * @return   The permissions popup menu
     */
    private AcsJPopupMenu buildPopupMenu(ActionListener parentListener, DbObjectList selections, boolean largePermission)
    {
        AcsJPopupMenu popup = new AcsJPopupMenu();
        // An invalid selection gets an empty menu.
        if (!isValidList(selections)) {
            return popup;
        }
        
        RowPermission[] rowPermissions = selections.getAllOfType(RowPermission.class);
        
        // The definition item comes first and is marked as the default action.
        popup.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), parentListener)));
        
        addGenerateSql(popup, parentListener, selections);
        addComments(popup, parentListener, selections);
        popup.add(new JPopupMenu.Separator());
        
        // A Table object is built from the permission's table name and schema, and the submenu is
        // added only when that table has a name.
        if (largePermission && rowPermissions.length==1) {
            Table t = DbObjectFactory.createTable(rowPermissions[0].getTableName(), rowPermissions[0].getTableSchema());
            if (t.getName() != null) {
                popup.add(createSubMenu(Utils.mri(AcsMriKeys_db.TABLE), m_tableActions.getPopupMenu(parentListener, new DbObjectList(t), false, true)));
                popup.add(new JPopupMenu.Separator()); 
            }
        }
        
        addDelete(popup, parentListener, selections);
        
        return popup;
    }
    
    @Override
    public DbActionHandler.DbAction getDefaultAction()
    {
        return RowPermissionAction.DEFINITION;
    }
    
    
    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList selections)
    {
        // Shared actions are tried first, and their result ends the dispatch.
        if (super.handleAction(action, selections)) {
            return true;
        }
        
        if (!isValidList(selections)) {
            return false;
        }
        
        RowPermission[] rowPermissions = selections.getAllOfType(RowPermission.class);
        
        if (action instanceof RowPermissionAction) {
            switch ((RowPermissionAction)action) {
            case DEFINITION:
                definition(rowPermissions);
                break;
                
            default:
                AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")}); //$NON-NLS-1$
                break;
            }
            
            // The result of actionHandled becomes the return value for handled permission actions.
            return actionHandled(action, selections);
            
        } else {
            // Any other action, such as one from the Table submenu, applies to the first selected
            // permission's table; other selected permissions are not used.
            Table t = DbObjectFactory.createTable(rowPermissions[0].getTableName(), rowPermissions[0].getTableSchema());
            return m_tableActions.handleAction(action, new DbObjectList(t));
        }
    }
    
        
    /*
     * Launch the permission definition dialog
     */
    public void definition(RowPermission ...rows)
    {
        // Opens one definition dialog per permission, each with its own task manager on m_parent.
        for (RowPermission row : rows) {
            new RowPermissionDefinition(m_env, new AcsUserTaskManager(m_parent), row).show();
        }
    }
}
