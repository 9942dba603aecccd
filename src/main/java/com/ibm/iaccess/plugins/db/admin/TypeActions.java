/*
 * Provides the popup menu and action handling for user-defined types. The single TypeAction
 * constant, DEFINITION, is the default action, and the other menu entries and their handling come
 * from CommonActions. handleAction offers each action to the superclass first, and only then
 * handles TypeAction values for a valid selection by opening definition dialogs.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.UserDefinedType;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

public class TypeActions extends CommonActions
{
	/**
	 * Each constant carries an mri key for its menu text and names TypeActions as the class that
	 * handles it.
	 */
	public enum TypeAction implements DbActionHandler.DbAction
	{
		DEFINITION(AcsMriKeys_db.MENUITEM_DEFINITION);

		private final String mriKey;

		TypeAction(String mriKey)
		{
			this.mriKey = mriKey;
		}

		public String getText()
		{
			return Utils.mri(mriKey);
		}

		public Class<TypeActions> getActionHandler()
		{
			return TypeActions.class;
		}
	}

	public TypeActions(DBEnvironment env)
	{
		super(env);
	}

	public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList selected)
	{
		AcsJPopupMenu popup = new AcsJPopupMenu();
		// An invalid selection yields an empty menu, not null.
		if (!isValidList(selected))
		{
			return popup;
		}
		
		// The default action comes first and is marked as the default; delete sits after a
		// separator, apart from the other items.
		popup.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
		
		addGenerateSql(popup, listener, selected);
		addPermissions(popup, listener, selected);
		addComments(popup, listener, selected);

		popup.add(new JPopupMenu.Separator());
		addDelete(popup, listener, selected);

		return popup;
	}

	public DbActionHandler.DbAction getDefaultAction()
	{
		return TypeAction.DEFINITION;
	}

	public boolean handleAction(DbActionHandler.DbAction action, DbObjectList selected)
	{
		// Common actions handled by the superclass take precedence over type actions.
		if (super.handleAction(action, selected))
		{
			return true;
		}

		if (action instanceof TypeAction && isValidList(selected))
		{
			// Only the UserDefinedType entries in the selection are passed on.
			UserDefinedType[] typeAry = 
					selected.getAllOfType(UserDefinedType.class);
			switch ((TypeAction) action)
			{
			case DEFINITION:
				definition(typeAry);
				break;
			
			default:
				AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(
						AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") }); //$NON-NLS-1$
				break;
			}
			// After a type action runs, the return value comes from actionHandled.
			return actionHandled(action, selected);
		}

		return false;
	}
	
	public void definition(UserDefinedType... typeAry)
	{
		// Opens one definition dialog per selected type, one after another; an empty array opens
		// none.
		for (UserDefinedType type : typeAry)
		{
			TypeDefinition dialog = new TypeDefinition(m_env, new AcsUserTaskManager(m_parent), type, false);
			dialog.show();
		}
	}

}
