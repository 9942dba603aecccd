/*
 * Supplies context menus and action dispatch for journal receivers. Both menus offer permissions,
 * delete and Properties. The full menu also nests the owning journal's menu when exactly one
 * receiver is selected. handleAction runs receiver Properties itself and passes journal actions
 * from that submenu to an internal JournalActions for the receiver's journal, after checking that
 * journal object. journalReceiverProperties opens one properties dialog per receiver, all sharing
 * one schema list from JournalActions.getSchemaList.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.journal.ReceiverProperties;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.DbObjectFactory;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;
import com.ibm.iaccess.plugins.db.objects.Journal;
import com.ibm.iaccess.plugins.db.objects.JournalReceiver;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

/**
 * Contains the logic for handling actions on Journal Receiver objects.
 */
public class JournalReceiverActions extends CommonActions implements DbActionHandler.SkinnyPopupMenu
{
	/**
	 * An enumeration of Journal Receiver DbAction types
	 */
	public enum JournalReceiverAction implements DbActionHandler.DbAction
	{
		PROPERTIES(AcsMriKeys_db.MENUITEM_PROPERTIES);
		
		private final String mriKey;

		private JournalReceiverAction(String mriKey)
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
		public Class<JournalReceiverActions> getActionHandler()
		{
			return JournalReceiverActions.class;
		}
	}
	
	/**
	 * Builds the nested journal menu and runs the journal actions picked from it, so it is created
	 * with this handler's environment and kept on the same parent.
	 */
	private final JournalActions m_journalActions;
	
	/**
	 * Create a new JournalReceiverActions action handler
	 * @param env
	 */
	public JournalReceiverActions(DBEnvironment env)
	{
		super(env);
		m_journalActions = new JournalActions(env);
	}
	
	/**
	 * Sets the parent handler
	 * @param parent the parent component
	 */
	@Override
	public void setParent(Component parent)
	{
		super.setParent(parent);
		// Passing the parent on keeps the messages, dialogs and refresh callbacks of delegated
		// journal actions tied to the same component.
		m_journalActions.setParent(parent);
	}

	
	@Override
	public AcsJPopupMenu getSkinnyPopupMenu(ActionListener listener, DbObjectList allSelectedObjects)
	{
		// The skinny form leaves out the parent journal submenu.
		return buildPopupMenu(listener, allSelectedObjects, false);
	}

	@Override
	public AcsJPopupMenu getPopupMenu(ActionListener listener, DbObjectList allSelectedObjects)
	{
		return buildPopupMenu(listener, allSelectedObjects, true);
	}

	
	private AcsJPopupMenu buildPopupMenu(ActionListener listener, DbObjectList allSelectedObjects, boolean includeParent)
	{
		AcsJPopupMenu menu = new AcsJPopupMenu();
		if (!isValidList(allSelectedObjects))
			return menu;
		JournalReceiver[] receivers = allSelectedObjects.getAllOfType(JournalReceiver.class);

		addPermissions(menu, listener, allSelectedObjects);
		menu.add(new JPopupMenu.Separator());
		
		// The journal submenu appears only for a single receiver whose journal name, schema and
		// system schema are all known; with two receivers selected it is omitted.
		if (includeParent && receivers.length == 1)
		{
			JournalReceiver receiver = receivers[0];
			Journal journal = null;
			if (receiver.getJournalName() != null && receiver.getJournalSchema() != null && receiver.getJournalSystemSchema() != null)
			{
				journal = DbObjectFactory.createJournal(receiver.getJournalName(), receiver.getJournalSchema(), receiver.getJournalSystemSchema());
				// Both flags are false, which keeps permissions and delete out of the nested menu,
				// so those items apply only to the receivers.
				JMenu journalMenu = createSubMenu(Utils.mri(AcsMriKeys_db.JOURNAL), m_journalActions.getPopupMenu(listener, new DbObjectList(journal), false, false));
				if (journalMenu != null)
				{
					menu.add(journalMenu);
					menu.add(new JPopupMenu.Separator());
				}
			}
		}
		
		addDelete(menu, listener, allSelectedObjects);
		
		menu.add(new JPopupMenu.Separator());
		menu.add(Utils.setDefaultAction(createMenuItem(getDefaultAction(), listener)));
		return menu;
	}

	@Override
	public DbActionHandler.DbAction getDefaultAction()
	{
		return JournalReceiverAction.PROPERTIES;
	}
	
	@Override
	public boolean handleAction(DbActionHandler.DbAction action, DbObjectList list)
	{
		if (super.handleAction(action, list))
			return true;
		if (isValidList(list))
		{
			JournalReceiver[] receivers = list.getAllOfType(JournalReceiver.class);
			// Receiver actions and journal actions arrive here from the same menu, so the action's
			// enum type picks the branch.
			if (action instanceof JournalReceiverAction)
			{
				switch ((JournalReceiverAction)action)
				{
				case PROPERTIES:
					journalReceiverProperties(receivers);
					break;
				default:
					AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, action.getText() + " not yet implemented") }); //$NON-NLS-1$
					break;
				}
				return actionHandled(action, list);
			}
			else if (action instanceof JournalActions.JournalAction)
			{
				// Journal actions target the journal owning the first selected receiver, since the
				// submenu is offered only for a single receiver.
				JournalReceiver receiver = receivers[0];
				Journal journal = DbObjectFactory.createJournal(receiver.getJournalName(), receiver.getJournalSchema(), receiver.getJournalSystemSchema());
				try
				{
					// The journal is checked as a *JRN object before delegating; a failed check is
					// reported as an error on the event thread, and false is returned.
					Utils.checkObject(m_env, journal.getSystemName(), journal.getSystemSchema(), "*JRN", null, true);
					return m_journalActions.handleAction(action, new DbObjectList(journal));
				}
				catch (final Exception e)
				{
					// report the failed journal check
					AcsGuiUtils.runOnEDT(new Runnable() {
						public void run()
						{
							AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, e.getMessage()) });
						}
					});
				}
			}
		}
		return false;
	}

	public void journalReceiverProperties(JournalReceiver...receivers)
	{
		Runnable refresh = null;
		// Dialogs refresh the parent on OK only when it is refreshable; otherwise null is passed
		// to setRunOnOk.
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
		ArrayList<AcsPair<String,String>> schemaList = JournalActions.getSchemaList(m_env);
		// An empty array simply opens no dialogs.
		for (JournalReceiver receiver : receivers)
		{
			ReceiverProperties props = new ReceiverProperties(m_env.getAS400(), m_env.getDatabaseName(), receiver.getSystemSchema().toSqlObjectReference(), receiver.getName().toSqlObjectReference(), schemaList);
			props.setRunOnOk(refresh);
			props.show();
		}
	}
}
