/*
 * Builds the right-click menus for one or more selected constraints and carries out the chosen
 * actions. buildPopupMenu checks every selected constraint to decide which status items (check
 * pending rows, enable, disable) apply to all of them. It then adds the definition, SQL
 * generation, comments, delete and description items, and in the full menu it adds a nested table
 * submenu when one constraint is selected. handleAction first lets the CommonActions superclass
 * try the action, then sends ConstraintAction values to the definition, description, check-pending
 * and status methods. Any other action goes to a TableActions instance aimed at the first
 * constraint's table.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.Constraint;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class ConstraintActions extends CommonActions implements Constants, DbActionHandler.SkinnyPopupMenu
{
    /**
     * Menu actions specific to constraints; each constant keeps the message key used to fetch its
     * localized menu text, and every constant names this class as its handler.
     */
    public static enum ConstraintAction implements DbActionHandler.DbAction 
    {
        DEFINITION                (AcsMriKeys_db.MENUITEM_DEFINITION),
        DESCRIPTION               (AcsMriKeys_db.MENUITEM_DESCRIPTION),
        ENABLE                    (AcsMriKeys_db.ENABLE),
        ENABLE_WITH_DATA_CHECK    (AcsMriKeys_db.ENABLE_WITH_DATA_CHECK),
        ENABLE_WITHOUT_DATA_CHECK (AcsMriKeys_db.ENABLE_WITHOUT_DATA_CHECK),
        DISABLE                   (AcsMriKeys_db.DISABLE),
        CHECK_PENDING_ROWS        (AcsMriKeys_db.MENUITEM_CHECK_PENDING_ROWS),
        ;
        
        private final String mriKey;
        private ConstraintAction(String mriKey)
        {
            this.mriKey = mriKey;
        }
        public String getText()
        {
            return Utils.mri(mriKey);
        }
        public Class<ConstraintActions> getActionHandler()
        {
            return ConstraintActions.class;
        }
    }

    /**
     * Delegate for the table submenu and for actions that are not ConstraintAction values; its
     * field initializer runs after the superclass constructor, so it is built with the inherited
     * environment.
     */
    private final TableActions m_tableActions = new TableActions(m_env);

    public ConstraintActions(DBEnvironment env)
    {
        super(env);
    }
    
    /**
     * The parent is passed on to the table delegate so that dialogs it opens attach to the same
     * component.
     */
    public void setParent(Component parent)
    {
        super.setParent(parent);
        m_tableActions.setParent(parent);
    }
    
    /**
     * The skinny menu differs from the full one only in leaving out the nested table submenu.
     */
    public AcsJPopupMenu getSkinnyPopupMenu(ActionListener listener, DbObjectList objects)
    {
        return buildPopupMenu(listener, objects, false);
    }
    
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList objects)
    {
        return buildPopupMenu(listener, objects, true);
    }
    
    /**
     * An invalid list gives an empty menu; otherwise the status items depend on state shared by
     * every selected constraint, e.g. one enabled and one disabled check constraint leave both
     * flags false, so neither Enable nor Disable is offered.
     */
    private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList objects, boolean full)
    {
        AcsJPopupMenu menu = new AcsJPopupMenu();

        if(!isValidList(objects))
        {
            return menu;
        }
        Constraint[] constraints = objects.getAllOfType(Constraint.class);
        
        // Determine which status actions apply to every selected constraint
        boolean disabled = true;
        boolean enabled = true;
        boolean pending = true;
        // The flags start true and are ANDed per constraint, so each survives only if all agree;
        // an empty array leaves all three true. getEnabled of 0 counts as disabled, 1 as enabled,
        // and any other value as neither, while any constraint that is not a check constraint or
        // foreign key clears every flag and ends the loop.
        for(Constraint constraint : constraints)
        {
            if(constraint instanceof CheckConstraint)
            {
                CheckConstraint cc = (CheckConstraint)constraint;
                disabled &= (cc.getEnabled() == 0);
                enabled &= (cc.getEnabled() == 1);
                pending &= cc.isCheckPending();
            }
            else if(constraint instanceof ForeignKey)
            {
                ForeignKey fk = (ForeignKey)constraint;
                disabled &=  (fk.getEnabled() == 0);
                enabled &=  (fk.getEnabled() == 1);
                pending &= fk.isCheckPending();
            }
            else
            {
                pending = false;
                disabled = false;
                enabled = false;
                break;
            }
        }
        // When every selection is check pending, Check Pending Rows is listed first and becomes
        // the default action; otherwise Definition is the default.
        if(pending)
        {
            menu.add(Utils.setDefaultAction(createMenuItem(ConstraintAction.CHECK_PENDING_ROWS, listener)));
            menu.add(new JPopupMenu.Separator());
        }
        DbActionHandler.DbMenuItem mi;
        mi = createMenuItem(ConstraintAction.DEFINITION, listener);
        if(!pending)
        {
            Utils.setDefaultAction(mi);
        }
        menu.add(mi);
        addGenerateSql(menu, listener, objects);
        if(disabled)
        {
            // At V7R1M0 or later, enabling is a submenu that chooses whether existing data is
            // checked; earlier releases get a single Enable item.
            if(m_env.atVRMOrHigher(V7R1M0))
            {
	            JMenu subMenu = new JMenu(Utils.mri(AcsMriKeys_db.ENABLE));
	            subMenu.add(createMenuItem(ConstraintAction.ENABLE_WITH_DATA_CHECK, listener));
	            subMenu.add(createMenuItem(ConstraintAction.ENABLE_WITHOUT_DATA_CHECK, listener));
	            menu.add(subMenu);
            }
            else
            {
            	menu.add(createMenuItem(ConstraintAction.ENABLE, listener));
            }
        }
        if(enabled)
        {
            menu.add(createMenuItem(ConstraintAction.DISABLE, listener));
        }
        addComments(menu, listener, objects);
        menu.add(new JPopupMenu.Separator());

        // The table submenu appears only in the full menu, only for exactly one constraint, and
        // only when that constraint's table is known; its items come from TableActions for that
        // table alone.
        if(full && constraints.length == 1)
        {
            Table table = constraints[0].getConstrainedTable();
            if(table != null)
            {
                menu.add(createSubMenu(Utils.mri(AcsMriKeys_db.TABLE), m_tableActions.getPopupMenu(listener, new DbObjectList(table), false, true)));
                menu.add(new JPopupMenu.Separator());
            }
        }
        addDelete(menu, listener, objects);
        menu.add(new JPopupMenu.Separator());
        menu.add(createMenuItem(ConstraintAction.DESCRIPTION, listener));

        return menu;
    }
    
    
    public DbActionHandler.DbAction getDefaultAction()
    {
        return ConstraintAction.DEFINITION;
    }

    /**
     * Returns true at once if the superclass handled the action and false for an invalid list;
     * ConstraintAction values are run here and reported through actionHandled, and any other
     * action is forwarded to the table actions for the first constraint's table.
     */
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList objects)
    {
        if(super.handleAction(action, objects))
        {
            return true;
        }
        if(!isValidList(objects))
        {
            return false;
        }

        Constraint[] constraints = objects.getAllOfType(Constraint.class);
        if(action instanceof ConstraintAction)
        {
            switch((ConstraintAction)action)
            {
            case DEFINITION:
                definition(constraints);
                break;
            case DESCRIPTION:
                description(constraints);
                break;
            case CHECK_PENDING_ROWS:
                checkPendingRows(constraints);
                break;
            case ENABLE:
            case ENABLE_WITHOUT_DATA_CHECK:
            case ENABLE_WITH_DATA_CHECK:
            case DISABLE:
                // All four status actions share one call: enable is false only for DISABLE and
                // checkData is true only for ENABLE_WITH_DATA_CHECK, so plain ENABLE and
                // ENABLE_WITHOUT_DATA_CHECK both enable without a data check.
                changeStatus(ConstraintAction.DISABLE.equals(action) == false, ConstraintAction.ENABLE_WITH_DATA_CHECK.equals(action) == true, constraints);
                break;
            default:
                AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")});
                break;
            }
            return actionHandled(action, objects);
        }
        return m_tableActions.handleAction(action, new DbObjectList(constraints[0].getConstrainedTable()));
    }
    
    
    /**
     * Opens one definition dialog per constraint under one shared task manager, choosing the
     * dialog by constraint kind; primary and unique keys share a dialog, foreign keys also get a
     * Schema built from the constraint's schema names, and any other kind is skipped.
     */
    public void definition(Constraint ... constraints)
    {
        AcsUserTaskManager task = new AcsUserTaskManager(m_parent);
        for(Constraint constraint : constraints)
        {
            if(constraint instanceof PrimaryKey || constraint instanceof UniqueKey)
            {
                new KeyConstraintDefinition(m_env, task, null, constraint.getConstrainedTable(), constraint).show();
            }
            else if(constraint instanceof CheckConstraint)
            {
                new CheckConstraintDefinition(m_env, task, null, constraint.getConstrainedTable(), (CheckConstraint)constraint).show();
            }
            else if(constraint instanceof ForeignKey)
            {
                Schema schema = DbObjectFactory.createSchema(constraint.getSchema(), constraint.getSystemSchema());
                new ForeignKeyConstraintDefinition(m_env, task, null, constraint.getConstrainedTable(), schema, (ForeignKey)constraint).show();
            }
        }

    }
    
    
    /**
     * Each constraint gets its own non-modal description dialog with no invoking task manager, so
     * errors appear as plain messages.
     */
    public void description(Constraint ...constraints)
    {
        for(Constraint constraint : constraints)
        {
            new ConstraintDescription(m_env, null, constraint, false).show();
        }
    }
    
    
    /**
     * Only check constraints and foreign keys get a check-pending rows window; other kinds are
     * skipped without a message.
     */
    public void checkPendingRows(Constraint ...constraints)
    {
        for(Constraint constraint : constraints)
        {
            if(constraint instanceof CheckConstraint || constraint instanceof ForeignKey)
            {
                new CheckPendingConstraintRows(constraint, m_env, m_parent).show();
            }
        }
    }
    
    
    /**
     * Applies the same status change to each constraint in turn, then refreshes the parent view
     * once after all are done.
     */
    public void changeStatus(boolean enable, boolean checkData, Constraint ...constraints)
    {
        for(Constraint constraint : constraints)
        {
            constraint.changeConstraintStatus(enable, checkData, m_parent, m_env);
        }
        refreshParent();
    }


}
