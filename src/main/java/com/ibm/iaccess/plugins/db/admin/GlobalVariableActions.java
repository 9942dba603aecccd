/*
 * Supplies the popup menu and action dispatch for global variables. getPopupMenu returns an empty
 * menu for an invalid list, otherwise Definition as the default item, then generate SQL, Explain
 * SQL, permissions, comments, a separator and delete. handleAction first lets the inherited common
 * actions try the event, then runs its own actions on every GlobalVariable in the selection.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.GlobalVariable;
import com.ibm.iaccess.plugins.db.utils.AcsUserTaskManager;

import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Handles all actions for Global Variables.
 *
 */
public class GlobalVariableActions extends CommonActions
{
	/**
	 * Each constant carries the MRI key for its menu text and names this class as its handler.
	 */
	public enum VariableAction implements DbActionHandler.DbAction
	{
		DEFINITION (AcsMriKeys_db.MENUITEM_DEFINITION),
		EXPLAIN_SQL(AcsMriKeys_db.EXPLAIN_SQL);

		private final String mriKey;

		private VariableAction(String mriKey)
		{
			this.mriKey = mriKey;
		}

		@Override
		public String getText()
		{
			// The text is looked up on each call rather than stored.
			return Utils.mri(mriKey);
		}

		@Override
		public Class<GlobalVariableActions> getActionHandler()
		{
			return GlobalVariableActions.class;
		}
	}

	/**
	 * Create an action provider.
	 * @param env The environment to provide actions for
	 */
	public GlobalVariableActions(DBEnvironment env)
	{
		super(env);
	}

	@Override
	public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList theValues)
	{
		AcsJPopupMenu menu = new AcsJPopupMenu(); 

		if(!isValidList(theValues))
		{
			return menu;
		}

		// open
		menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(),listener)));

		// generate sql submenu
		addGenerateSql(menu, listener, theValues);

		// Explain SQL
		menu.add(createMenuItem(VariableAction.EXPLAIN_SQL, listener));

		// permissions submenu
		addPermissions(menu, listener, theValues);

		// comments mnemonic menu. 
		addComments(menu,listener, theValues);

		// add a separator;
		menu.add(new JPopupMenu.Separator());

		// delete => remove
		addDelete(menu,listener, theValues);

		return menu;
	}

	@Override
	public DbActionHandler.DbAction getDefaultAction()
	{
		return VariableAction.DEFINITION;
	}

	@Override
	public boolean handleAction(DbActionHandler.DbAction event, DbObjectList theValues)
	{
		// Inherited actions such as generate SQL, permissions, comments and delete are tried
		// first; this class's own actions run only if the base did not handle the event.
		if (super.handleAction(event, theValues))
		{
			return true;
		}

		if((event instanceof VariableAction) &&  isValidList(theValues))
		{
			// Only GlobalVariable entries are acted on; objects of other types in the list are
			// skipped.
			GlobalVariable[] gvl = theValues.getAllOfType(GlobalVariable.class);

			switch((VariableAction)event)
			{
			case DEFINITION:
				definition(gvl);
				break;
			case EXPLAIN_SQL:
				explainSql(gvl);
				break;
			// Both current constants have cases, so this branch only runs for a constant that has
			// none and shows an information message.
			default:
				AcsMsgUtil.msg(m_parent,  new AcsMessage[] {new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, event.getText() + " not yet implemented")});
			}
			// The return value comes from actionHandled rather than a fixed true.
			return(actionHandled(event, theValues));
		}	
		return false;
	}
	
	public void definition(GlobalVariable... variables)
	{
		// Each variable gets its own definition dialog, opened one after another with a new task
		// manager over the parent.
		for (GlobalVariable variable : variables)
		{
			GlobalVariableDefinition def =
				new GlobalVariableDefinition(m_env, new AcsUserTaskManager(m_parent), variable, false);
			def.show();
		}
	}
	
	public void explainSql(GlobalVariable... variables)
	{
		// All variables are passed in one call.
		Utils.explainSql(m_env, m_parent, variables);
	}
}
