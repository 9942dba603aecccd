/*
 * Routes popup menus and actions for a mixed object list to the handler for the selection's object
 * type. getActionHandler asks the selection for its single common class and maps it to a
 * type-specific handler such as AliasActions or TableActions, passing on this object's parent;
 * getPopupMenu and handleAction both call it, so each request builds a new handler. When no
 * handler matches, the popup falls back to the CommonActions menu, and handleAction builds the
 * handler class named by the action itself.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Alias;
import com.ibm.iaccess.plugins.db.objects.ArrayType;
import com.ibm.iaccess.plugins.db.objects.CheckConstraint;
import com.ibm.iaccess.plugins.db.objects.ColumnMask;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.DistinctType;
import com.ibm.iaccess.plugins.db.objects.ForeignKey;
import com.ibm.iaccess.plugins.db.objects.Function;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.objects.Index;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;
import com.ibm.iaccess.plugins.db.objects.OmniFindTextIndex;
import com.ibm.iaccess.plugins.db.objects.PrimaryKey;
import com.ibm.iaccess.plugins.db.objects.Procedure;
import com.ibm.iaccess.plugins.db.objects.RowPermission;
import com.ibm.iaccess.plugins.db.objects.SQLPackage;
import com.ibm.iaccess.plugins.db.objects.Sequence;
import com.ibm.iaccess.plugins.db.objects.Table;
import com.ibm.iaccess.plugins.db.objects.TablePartition;
import com.ibm.iaccess.plugins.db.objects.Trigger;
import com.ibm.iaccess.plugins.db.objects.UniqueKey;
import com.ibm.iaccess.plugins.db.objects.View;
import com.ibm.iaccess.plugins.db.objects.XsrObject;

import java.awt.event.ActionListener;

//------------------------------------------------------------------------------
/**
 *  AllObjectActions - Actions associated with the different types of objects
 */
public class AllObjectActions extends CommonActions {

    /**
     *  Enum for some of the actions that can be performed on the objects in a list.
     */
    public enum AllObjectAction implements DbActionHandler.DbAction {
        /**
         * The only constant; it stands in for whatever default action the handler chosen for the
         * selection declares.
         */
        DEFAULT(AcsMriKeys_db.DEFAULT);

        private final String mriKey;

        AllObjectAction(String mnemonicKey) {
            mriKey = mnemonicKey;
        }

        @Override
        public String getText() {
            return Utils.mri(mriKey);
        }

        @Override
        public Class<AliasActions> getActionHandler() {
            // Used by handleAction when the selection maps to no handler, so the DEFAULT action
            // then falls back to AliasActions.
            return AliasActions.class;
        }
    }

    public AllObjectActions(DBEnvironment env) {
        super(env);
    }

    // Override the CommonActions behavior to enable the display of
    // ACSMenuBars menus for each of the supported, constituent object types.
    @Override
    public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList selection) {
        AcsJPopupMenu menu;
        DbActionHandler actionHandler = getActionHandler(selection);

        if (actionHandler == null) {
            menu = super.getPopupMenu(listener, selection);
        } else {
            // A handler that offers a skinny menu has it preferred over its full popup menu.
            menu = ((actionHandler instanceof DbActionHandler.SkinnyPopupMenu)? ((DbActionHandler.SkinnyPopupMenu)actionHandler).getSkinnyPopupMenu(listener, selection) : actionHandler.getPopupMenu(listener, selection));
        }

        return menu;
    }

    @Override
    public DbActionHandler.DbAction getDefaultAction() {
        return AllObjectAction.DEFAULT;
    }

    @Override
    public boolean handleAction(DbActionHandler.DbAction action, DbObjectList selection) {
        boolean bIsContinueNext = false;
        DbActionHandler actionHandler = getActionHandler(selection);

        if (actionHandler == null) {
            try {
                // Reflection needs a public constructor taking a DBEnvironment; if it fails, the
                // error is logged and handleAction returns false.
                actionHandler = action.getActionHandler().getConstructor(DBEnvironment.class).newInstance(m_env);
                actionHandler.setParent(m_parent);
            } catch (Exception e) {
                AcsLogUtil.logSevere(e);
                e.printStackTrace();
            }
        }

        if (actionHandler != null) {
            if (AllObjectAction.DEFAULT.equals(action)) {
                // DEFAULT is replaced by the chosen handler's own default action; a null default
                // means nothing runs and false is returned.
                action = actionHandler.getDefaultAction();
            }
            if (action != null) {
                bIsContinueNext = actionHandler.handleAction(action, selection);
            }
        }

        return bIsContinueNext;
    }

    // Construct and answer the appropriate object from which we can
    // ask for actions to be applied to the supplied selected objects.
    private DbActionHandler getActionHandler(DbObjectList selection) {
        DbActionHandler actionHandler = null;
        // A null answer from isHomogeneous returns no handler without logging.
        Class<?> selectionType = selection.isHomogeneous();
        if (selectionType == null) {
            return null;
        }
        // Alias - s
        else if (selectionType == Alias.class) {
            actionHandler = new AliasActions(m_env);
        }
        // Column Mask - s
        else if (selectionType == ColumnMask.class) {
            actionHandler = new ColumnMaskActions(m_env);
        }
        // Constraints - s
        else if ((selectionType == CheckConstraint.class) || (selectionType == ForeignKey.class) || (selectionType == PrimaryKey.class) || (selectionType == UniqueKey.class)) {
            actionHandler = new ConstraintActions(m_env);
        }
        // Function - s
        else if ((selectionType == Function.class) || (selectionType == Procedure.class)) {
            actionHandler = new RoutineActions(m_env);
        }
        // Global Variable - s
        else if (selectionType == GlobalVariable.class) {
            actionHandler = new GlobalVariableActions(m_env);
        }
        // Index - s
        else if (selectionType == Index.class) {
            actionHandler = new IndexActions(m_env);
        }
        // Journal - s
        else if (selectionType == Journal.class) {
            actionHandler = new JournalActions(m_env);
        }
        // Journal Receiver - s
        else if (selectionType == JournalReceiver.class) {
            actionHandler = new JournalReceiverActions(m_env);
        }
        // Access Control - s
        else if (selectionType == RowPermission.class) {
            actionHandler = new RowPermissionActions(m_env);
        }
        // Sequence - s
        else if (selectionType == Sequence.class) {
            actionHandler = new SequenceActions(m_env);
        }
        // SQL Package - s
        else if (selectionType == SQLPackage.class) {
            actionHandler = new SqlPackageActions(m_env);
        }
        // Table - s
        else if (selectionType == Table.class) {
            actionHandler = new TableActions(m_env);
        }
        // Table Partition - s
        else if (selectionType == TablePartition.class) {
            actionHandler = new TablePartitionActions(m_env);
        }
        // Text Index - s
        else if (selectionType == OmniFindTextIndex.class) {
            actionHandler = new TextIndexActions(m_env);
        }
        // Trigger - s
        else if (selectionType == Trigger.class) {
            actionHandler = new TriggerActions(m_env);
        }
        // Type - Array or Distinct
        else if ((selectionType == ArrayType.class) || (selectionType == DistinctType.class)) {
            actionHandler = new TypeActions(m_env);
        }
        // Views - s
        else if (selectionType == View.class) {
            actionHandler = new ViewActions(m_env);
        }
        // XSR Object - s
        else if (selectionType == XsrObject.class) {
            actionHandler = new XsrActions(m_env);
        }

        if (actionHandler != null) {
            actionHandler.setParent(m_parent);
        } else {
            // An unmatched type is logged as severe and also printed to standard output, and null
            // is returned.
            String banterror = "Unknown object type " + selectionType.getSimpleName();
            AcsLogUtil.logSevere(banterror);
            System.out.println(banterror);
        }

        return actionHandler;
    }
}
