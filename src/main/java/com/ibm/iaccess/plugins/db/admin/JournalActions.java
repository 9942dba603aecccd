/*
 * Supplies the context-menu entries and action dispatch for journals in the database admin view.
 * getPopupMenu builds a menu whose items carry JournalAction values back to the caller's listener.
 * handleAction first offers each action to CommonActions, then routes journal actions to
 * viewEntries, properties, changeReceivers or journaledObjects, each of which opens one dialog per
 * selected journal. The dialogs are built from the environment's system and database name plus the
 * journal's system schema and name as SQL references. The properties and change-receivers dialogs
 * also get the user's schema list from getSchemaList, which JournalReceiverActions reuses.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.as400.access.AS400JDBCConnection;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.journal.ChangeReceivers;
import com.ibm.iaccess.journal.JournalProperties;
import com.ibm.iaccess.journal.JournaledObjects;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.utils.SchemaListManager;

import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JPopupMenu;

/**
 * Contains the logic for handling actions on Journal objects.
 */
public class JournalActions extends CommonActions
{
	/**
	 * An enumeration of Journal DbAction types
	 */
	public enum JournalAction implements DbActionHandler.DbAction
	{
		/**
		 * Each constant holds a message key: getText resolves it to the localized menu label, and
		 * getActionHandler ties the action back to this class.
		 */
		JOURNALED_OBJECTS(AcsMriKeys_db.MENUITEM_JOURNALED_OBJECTS),
		CHANGE_RECEIVERS(AcsMriKeys_db.MENUITEM_CHANGE_RECEIVERS),
		VIEW_ENTRIES(AcsMriKeys_db.MENUITEM_VIEW_ENTRIES),
		PROPERTIES(AcsMriKeys_db.MENUITEM_PROPERTIES);
		
		private final String mriKey;

		private JournalAction(String mriKey)
		{
			this.mriKey = mriKey;
		}

		/* (non-Javadoc)
		 * @see com.ibm.iaccess.plugins.db.admin.DbAction#getText()
		 */
		public String getText()
		{
			return Utils.mri(mriKey);
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.iaccess.plugins.db.admin.DbAction#getActionHandler()
		 */
		@Override
		public Class<JournalActions> getActionHandler()
		{
			return JournalActions.class;
		}
	}
	
	/**
	 * Create a new JournalActions action handler
	 * @param env
	 */
	public JournalActions(DBEnvironment env)
	{
		super(env);
	}
	
	@Override
	public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList allSelectedObjects)
	{
		// The full menu used for journal selections keeps the permission and delete entries.
		return getPopupMenu(listener, allSelectedObjects, true, true);
	}

	/**
	 * Passing allowPermissions as false leaves out the permissions and delete items, as
	 * JournalReceiverActions does when it nests this menu as a receiver's journal submenu.
	 */
	public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList allSelectedObjects, boolean allowPermissions, boolean allowReceivers)
	{
		AcsJPopupMenu menu = new AcsJPopupMenu();
		// An invalid selection yields an empty menu rather than null, so callers can still use the
		// result.
		if (!isValidList(allSelectedObjects))
		{
			return menu;
		}
		menu.add(createMenuItem(JournalAction.VIEW_ENTRIES, listener));
		menu.add(createMenuItem(JournalAction.JOURNALED_OBJECTS, listener));
		menu.add(createMenuItem(JournalAction.CHANGE_RECEIVERS, listener));

		if (allowPermissions)
		{
			addPermissions(menu, listener, allSelectedObjects);
			menu.add(new JPopupMenu.Separator());
			addDelete(menu, listener, allSelectedObjects);
		}
		
		menu.add(new JPopupMenu.Separator());
		// Properties, the default action, always comes last and is marked as the default item.
		menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
		return menu;
	}
	
	@Override
	public DbActionHandler.DbAction getDefaultAction()
	{
		return JournalAction.PROPERTIES;
	}
	
	@Override
	public boolean handleAction(DbActionHandler.DbAction action, DbObjectList list)
	{
		// Actions common to all object types, such as permissions and delete, are claimed by
		// CommonActions first; only unclaimed actions reach the journal switch.
		if (super.handleAction(action, list))
		{
			return true;
		}
		if (action instanceof JournalAction && isValidList(list))
		{
			// Only the Journal objects of a mixed selection are acted on; if there are none, the
			// handlers open no dialogs.
			Journal[] journals = list.getAllOfType(Journal.class);
			switch ((JournalAction)action)
			{
			case VIEW_ENTRIES:
				viewEntries(journals);
				break;
			case PROPERTIES:
				properties(journals);
				break;
			case CHANGE_RECEIVERS:
				changeReceivers(journals);
				break;
			case JOURNALED_OBJECTS:
				journaledObjects(journals);
				break;
			default:
				AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") }); //$NON-NLS-1$
				break;
			}
			return actionHandled(action, list);
		}
		return false;
	}
	
	/**
	 * View the journal entries on the specified Journals
	 * @param journals
	 */
	public void viewEntries(Journal...journals)
	{
		for (Journal journal : journals)
		{
			// Each journal gets its own viewer, so selecting three journals shows three viewers.
			JournalViewer viewer = new JournalViewer(journal, m_env, m_parent);
			viewer.show();
		}
	}
	
	/**
	 * Show properties dialog for the specified Journals
	 * @param journals
	 */
	public void properties(Journal...journals)
	{
		if (journals.length == 0)
			return;
			
		// The schema list is loaded once and shared by every dialog opened in this call.
		ArrayList<AcsPair<String,String>> schemaList = getSchemaList(m_env);
		Runnable refresh = null;
		// A refresh callback is made only when the parent can refresh; otherwise null is passed to
		// setRunOnOk.
		if (m_parent instanceof DbActionHandler.Refreshable)
		{
			refresh = new Runnable()
			{
				public void run()
				{
					((DbActionHandler.Refreshable)m_parent).refresh();
				}			
			};
		}
		for (Journal journal : journals)
		{
			JournalProperties props = new JournalProperties(m_env.getAS400(), m_env.getDatabaseName(),
					journal.getSystemSchema().toSqlObjectReference(), journal.getName().toSqlObjectReference(), schemaList);
			
			props.setRunOnOk(refresh); 
			props.show();
		}
	}
	
	/**
	 * Show change receivers dialog for the specified journal
	 * @param journals
	 */
	public void changeReceivers(Journal...journals)
	{
		if (journals.length == 0)
			return;
		
		ArrayList<AcsPair<String,String>> schemaList = getSchemaList(m_env);
		Runnable refresh = null;
		// A refresh is set up here only when the parent is a list view showing journal receivers,
		// since changing receivers alters that list.
		if (m_parent instanceof DbListView && ((DbListView)m_parent).getList() instanceof JournalReceiverList)
		{
			refresh = new Runnable()
			{
				public void run()
				{
					((DbActionHandler.Refreshable)m_parent).refresh();
				}			
			};
		}
		for (Journal journal : journals)
		{
			ChangeReceivers changeReceivers = new ChangeReceivers(m_env.getAS400(), m_env.getDatabaseName(), journal.getSystemSchema().toSqlObjectReference(), journal.getName().toSqlObjectReference(), schemaList);
			changeReceivers.setRunOnOk(refresh);
		
			changeReceivers.show();
		}
	}

	/**
	 * Show journaled objects for the specified journal
	 * @param journals
	 */
	public void journaledObjects(Journal...journals)
	{
		if (journals.length == 0)
			return;
		
		try
		{
			// One connection serves all journals; an SQLException raised inside the try ends the
			// loop and shows a single error message, so later journals are not opened.
			AS400JDBCConnection conn = m_env.getConnection();
			for (Journal journal : journals)
			{
				JournaledObjects journaledObjs = new JournaledObjects(m_env.getAS400(), conn, m_env.getDatabaseName(), journal.getSystemSchema().toSqlObjectReference(), journal.getName().toSqlObjectReference());
				journaledObjs.show();
			}
		}
		catch (SQLException e)
		{
			AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.formatExceptionMessage(e, m_env)) });
		}
	}
	
	@SuppressWarnings("nls")
	public static ArrayList<AcsPair<String,String>> getSchemaList(DBEnvironment env)
	{
		// Each pair holds a schema's SQL name first and its system name second, both as SQL object
		// references.
		ArrayList<AcsPair<String,String>> schemaList = new ArrayList<AcsPair<String,String>>();
		try
		{
			SchemaListManager sls = new SchemaListManager(env);
			for (DbObject schema : sls.getUsersSchemaList())
			{
				schemaList.add(new AcsPair<String,String>(schema.getName().toSqlObjectReference(), schema.getSystemName().toSqlObjectReference()));
			}
		}
		catch (Exception e)
		{
			// Any failure is logged, and the pairs added so far are returned, so callers get an
			// empty or partial list rather than an exception.
			Utils.logException("Could not retrieve schema list", e);
		}
		return schemaList;
	}
}
