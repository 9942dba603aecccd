/*
 * Builds the context menu for selected schemas and dispatches the chosen actions, combining the
 * common actions with sub-handlers for create and index-advisor actions. getPopupMenu offers
 * generate SQL, permissions, delete and rename, and adds the index advisor and New submenus only
 * for a single schema. handleAction tries the common handler first, then each sub-handler by
 * action type, then its own SchemaAction values.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Schema;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

/**
 * Actions on schemas.
 */
public class SchemaActions extends CommonActions
{
	/**
	 * Each constant holds a message key that is resolved to menu text on every getText call, and
	 * getActionHandler names SchemaActions as the class that handles it.
	 */
	public enum SchemaAction implements DbAction{
		
		CHANGE_TEXT (AcsMriKeys_db.MENUITEM_CHANGE_TEXT),
		PASTE       (AcsMriKeys_commonswing.MENUITEM_PASTE),
		PASTE_DEFINITION (AcsMriKeys_db.MENUITEM_PASTE_DEFINITION),
		PROPERTIES       (AcsMriKeys_db.MENUITEM_PROPERTIES),
		;
		
		private final String mriKey;
		private SchemaAction (String mriKey) { this.mriKey = mriKey; }

		public String getText () { return Utils.mri(mriKey); }
		public Class<SchemaActions> getActionHandler () { return SchemaActions.class; }
	}
	
	private final CreateActions m_createActions;
	private final IndexAdvisorActions m_indexAdvisorActions;
	
	public SchemaActions (DBEnvironment env)
	{
		super (env);
		m_createActions = new CreateActions(env);
		m_indexAdvisorActions = new IndexAdvisorActions(env);
	}
	
	/**
	 * Passes the parent to both sub-handlers so they use the same parent component as this
	 * handler.
	 */
	@Override
	public void setParent (Component parent)
	{
		super.setParent(parent);
		m_createActions.setParent(parent);
		m_indexAdvisorActions.setParent(parent);
	}
	
	/**
	 * Doesn't show paste, copy or move actions.
	 */
	public AcsJPopupMenu getPopupMenu (ActionListener listener, DbObjectList selectedObjects)
	{
		AcsJPopupMenu popup = new AcsJPopupMenu();
		// An invalid selection yields an empty menu, not null.
		if (isValidList(selectedObjects) == false) return popup;
		
		addGenerateSql(popup, listener, selectedObjects);
		addPermissions(popup, listener, selectedObjects);
		// Both submenus need exactly one selected schema; with two selected schemas the menu holds
		// only what the add calls contribute.
		if (selectedObjects.getAllOfType(Schema.class).length == 1) {
			popup.add(new JPopupMenu.Separator());
			popup.add (createSubMenu (Utils.mri(AcsMriKeys_db.INDEX_ADVISOR), m_indexAdvisorActions.getPopupMenu(listener, selectedObjects)));		
		}
		popup.add(new JPopupMenu.Separator());
		addDelete(popup, listener, selectedObjects);
		addRename (popup,listener,selectedObjects);
		if (selectedObjects.getAllOfType(Schema.class).length == 1) {
			popup.add(new JPopupMenu.Separator());
			popup.add (createSubMenu (Utils.mri(AcsMriKeys_commonswing.MENUITEM_NEW), m_createActions.getPopupMenu(listener, selectedObjects)));
		}
		return popup;
	}
	
	/**
	 * Same as double click.
	 */
	public DbAction getDefaultAction ()
	{
		return SchemaAction.PROPERTIES;
	}

	/**
	 * Delegates to common and object type-specific handlers.
	 */
	public boolean handleAction (DbAction action, DbObjectList selectedObjects)
	{
		// Common actions take priority, and a sub-handler's result is returned as is. Anything
		// that is not a SchemaAction, or that comes with an invalid selection, reports false.
		if (super.handleAction(action, selectedObjects)) return true;
		
		if (action instanceof CreateActions.CreateAction) return m_createActions.handleAction(action, selectedObjects);
		if (action instanceof IndexAdvisorActions.IndexAdvisorAction) return m_indexAdvisorActions.handleAction(action, selectedObjects);
		
		if ((action instanceof SchemaAction) == false || isValidList(selectedObjects) == false) return false;
		switch ((SchemaAction)action) {
			// Properties needs no work here and goes straight to actionHandled.
			case PROPERTIES: {
				break;
			}
			default: {
				AcsMsgUtil.msg(m_parent, new AcsMessage[] {new AcsMessage (AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented")}); //$NON-NLS-1$
				break;
			}
		}
		return actionHandled(action, selectedObjects);
	}
	
}
