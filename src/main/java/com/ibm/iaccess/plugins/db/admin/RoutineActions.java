/*
 * Builds the context menu for routines and carries out the action a user picks from it.
 * getPopupMenu fills the menu with RoutineAction items, shared items from CommonActions and, for a
 * single selection, a New submenu. handleAction tries three handlers in turn: the inherited
 * CommonActions handling, then the CreateActions delegate for CreateAction values, then the
 * RoutineAction switch. setParent passes the parent component to the delegate as well, so dialogs
 * from either handler open over the same component. Definition and New based on open one dialog
 * per routine, picked by whether it is a Function or a Procedure.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.Routine;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

public class RoutineActions extends CommonActions {

    /**
     * Each constant keeps only its message key; getText looks up the translated label on every
     * call.
     */
    public enum RoutineAction implements DbActionHandler.DbAction {
        DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION),
        EXPLAIN_SQL(AcsMriKeys_db.EXPLAIN_SQL),
        NEW_BASED_ON(AcsMriKeys_db.MENUITEM_NEW_BASED_ON);

        private final String mriKey;

        RoutineAction(String mriKey) {
            this.mriKey = mriKey;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        @Override
        public Class<RoutineActions> getActionHandler() {
            return RoutineActions.class;
        }
    }

    /**
     * Handles CreateAction values such as NEW_SOURCED_FUNCTION, which this menu can offer but
     * which this class does not process itself.
     */
    private final CreateActions m_createActions;

    public RoutineActions(DBEnvironment env) {
        super(env);
        m_createActions = new CreateActions(env);
    }

    @Override
    public void setParent(Component parent) {
        super.setParent(parent);
        m_createActions.setParent(parent);
    }

    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList objs) {
        AcsJPopupMenu popup = new AcsJPopupMenu();
        // An unusable selection yields an empty menu rather than null, so callers can always show
        // the result.
        if (!isValidList(objs))
            return popup;

        Routine[] routines = objs.getAllOfType(Routine.class);

        popup.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
        addGenerateSql(popup, listener, objs);
        popup.add(createMenuItem(RoutineAction.EXPLAIN_SQL, listener));
        addPermissions(popup, listener, objs);
        addComments(popup, listener, objs);
        popup.add(new JPopupMenu.Separator());
        addDelete(popup, listener, objs);
        // The New submenu is built only when exactly one object is selected.
        if (objs.size() == 1) {
            popup.add(new JPopupMenu.Separator());
            JMenu newMenu = new JMenu(Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW));
            newMenu.add(createMenuItem(RoutineAction.NEW_BASED_ON, listener));
            // The flag starts true and is ANDed once per routine, so it stays true only if every
            // routine is a Function with a non-null function type that is not a table function;
            // one procedure makes it false, and an empty array leaves it true.
            boolean allSrcedFuncs = true;
            for (Routine routine : routines)
                allSrcedFuncs &= routine instanceof Function &&
                ((Function)routine).getFunctionType() != null && !((Function)routine).isTableFunction();
            if (allSrcedFuncs)
                newMenu.add(createMenuItem(CreateActions.CreateAction.NEW_SOURCED_FUNCTION, listener));
            popup.add(newMenu);
        }

        return popup;
    }

    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return RoutineAction.DEFINITION;
    }

    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList objs) {
        // Actions handled by the base class win, so a shared action never reaches the switch
        // below.
        if (super.handleAction(action, objs))
            return true;

        if ((action instanceof CreateActions.CreateAction))
            return m_createActions.handleAction(action, objs);
        else if (!(action instanceof RoutineAction) || !isValidList(objs))
            return false;

        Routine[] routines = objs.getAllOfType(Routine.class);
        switch ((RoutineAction)action) {
        case DEFINITION:
            definition(routines);
            break;
        case EXPLAIN_SQL:
            explainSql(routines);
            break;
        case NEW_BASED_ON:
            newBasedOn(routines);
            break;
        // Reached only by a RoutineAction constant that has no case above; it shows an information
        // message instead of failing.
        default:
            AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")}); //$NON-NLS-1$
            break;
        }

        return actionHandled(action, objs);
    }

    /**
     * Opens a separate definition dialog for each routine, each with its own task manager over
     * m_parent; routines that are neither Function nor Procedure are skipped.
     */
    public void definition(Routine... routines) {
        for (Routine routine : routines) {
            if (routine instanceof Function) {
                new FunctionDefinition((Function)routine, m_env, new AcsUserTaskManager(m_parent), false).show();
            } else if (routine instanceof Procedure) {
                new ProcedureDefinition((Procedure)routine, m_env, new AcsUserTaskManager(m_parent), false).show();
            }
        }
    }

    public void explainSql(Routine... functions) {
        Utils.explainSql(m_env, m_parent, functions);
    }

    /**
     * Uses the same type check as definition, but opens the dialogs in the matching new-based-on
     * mode.
     */
    public void newBasedOn(Routine... routines) {
        for (Routine routine : routines) {
            if (routine instanceof Function) {
                new FunctionDefinition(RoutineBean.DIALOG_MODE.NEW_BASED_ON_FUNCTION, (Function)routine, m_env, new AcsUserTaskManager(m_parent), false).show();
            } else if (routine instanceof Procedure) {
                new ProcedureDefinition(RoutineBean.DIALOG_MODE.NEW_BASED_ON_PROCEDURE, (Procedure)routine, m_env, new AcsUserTaskManager(m_parent), false).show();
            }
        }
    }

}
