package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;
import com.ibm.iaccess.plugins.db.objects.Database;
import com.ibm.iaccess.plugins.db.objects.DbObject;
import com.ibm.iaccess.plugins.db.objects.DbObjectList;

import java.awt.Component;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Supports 1 or more actions for a selection of DbObject objects from a DbObjectList.
 * A class will hand an action off to an action handler for processing. The action handler
 * class will know the processing steps and supporting dat necessary to complete the
 * action.
 * 
 */
public abstract class DbActionHandler {

	/**
	 * Defines actions that can be performed on DbObjects
	 */
	public static interface DbAction {
		/**
		 * Label used both for the menu item text and for log messages.
		 */
		public String getText();

		@SuppressWarnings("unchecked")
		public <T extends DbActionHandler> Class<T> getActionHandler();
	}

	/**
	 * Objects that want to provide a refreshable (full and partial) view can implement this.
	 */
	public static interface Refreshable {
		/**
		 * Call to perform a full refresh. Action on UI thread may result in a full refresh.
		 */
		public void refresh();

		/**
		 * Call to perform a minimal refresh. If the object is a JList then it simply should call repaint() on the JList.
		 * @param dataToRefresh data to be refreshed.
		 */
		public void refresh(final String dataToRefresh);
	}

	/**
	 * When skinny popup menus are desired then the DbActionHandler needs to be able to provide them
	 */
	public static interface SkinnyPopupMenu {
		/**
		 * Get a popup menu that does not contain a (possibly long) list of connections.
		 * @param al
		 * @param dbObjList
		 * @return the popup menu
		 */
		public AcsJPopupMenu getSkinnyPopupMenu(final ActionListener al, final DbObjectList dbObjList);
	}

	/**
	 * Specific Swing MenuItem for a Database action.
	 */
	public static class DbMenuItem extends JMenuItem {

		private static final long serialVersionUID = 1L;

		private final DbAction m_action;

		public DbMenuItem(final DbAction action) {
			// The label is read once when the item is built; a later change to the action text
			// does not update it.
			super(action.getText());
			m_action = action;
		}

		public DbAction getDbAction() {
			return m_action;
		}
	}

	/**
	 * The parent of the context menu. Set via {@link #setParent(Component)}
	 * so can be used in various ways, e.g. messages, selecting things on-screen and
	 * refreshing the parent.
	 */
	protected Component m_parent;

	/**
	 * The Execution Environment for the Database that the DbObjects belong to
	 */
	protected DBEnvironment m_env;

	/**
	 * Constructs a new DbActionhandler using the specified Context and set the action parent to null.
	 * 
	 * @param env
	 *            The execution environment.
	 */
	public DbActionHandler(DBEnvironment env) {
		m_parent = null;
		m_env = env;
	}

	/**
	 * Gets the default action for a DbActionHandler.
	 * 
	 * @return Returns the default action.
	 */
	public abstract DbAction getDefaultAction();

	/**
	 * Gets a popup menu from the action handler.
	 * 
	 * @param al
	 *            The action listener to add to the menu items.
	 * @return Returns the popup menu.
	 */
	public abstract AcsJPopupMenu getPopupMenu(final ActionListener al, final DbObjectList dbObjList);

	/**
	 * @param action
	 *            to be handled
	 * @param dbObjList
	 *            to be handled
	 * @return true if the action was handled here; otherwise false
	 */
	public abstract boolean handleAction(final DbAction action, final DbObjectList dbObjList);

	public void setEnvironment(final DBEnvironment env) {
		m_env = env;
	}

	/**
	 * Sets the parent of this action handler.
	 * 
	 * @param parent
	 *            identifies the parent object of the actions that will be handled by this handler.
	 */
	public void setParent(final Component parent) {
		m_parent = parent;
	}

	/**
	 * Creates a JMenuItem for the specified action.
	 * 
	 * @param action
	 *            The action that the returned JMenuItem object represents.
	 * @return Returns the JMenuItem object that represents the specified action.
	 */
	protected static DbMenuItem createMenuItem(final DbAction action, final ActionListener al) {
		DbMenuItem item = new DbMenuItem(action);
		if (al != null) {
			item.addActionListener(al);
		}
		return item;
	}

	/**
	 * Moves the popup's items into a new submenu. Adding a Swing component to a new parent removes
	 * it from the old one, so actionMenu is left empty.
	 */
	public static JMenu createSubMenu(String subMenuLabel, AcsJPopupMenu actionMenu) {
		JMenu subMenu = new JMenu(subMenuLabel);
		// Works on a snapshot array because each add takes the item out of the source menu while
		// looping.
		Component comps[] = actionMenu.getComponents();
		for (Component c : comps) {
			if (c instanceof JMenuItem) {
				Utils.setNormalAction((JMenuItem) c);
			}
			subMenu.add(c);
		}
		return subMenu;
	}

	/**
	 * Same transfer as createSubMenu, but into an existing popup; fromMenu is emptied.
	 */
	protected static AcsJPopupMenu addToPopupMenu(AcsJPopupMenu popM, AcsJPopupMenu fromMenu) {
		Component comps[] = fromMenu.getComponents();
		for (Component c : comps) {
			if (c instanceof JMenuItem) {
				Utils.setNormalAction((JMenuItem) c);
			}
			popM.add(c);
		}
		return popM;
	}

	/**
	 * Add stuff from a popup menu to a JMenu.
	 * 
	 * @param toJMenu
	 *            the menu to be added to.
	 * @param fromMenu
	 *            menu whose components are to be transferred.
	 * @return the menu that was added to.
	 */
	protected static JMenu addToMenu(JMenu toJMenu, AcsJPopupMenu fromMenu) {
		for (Component c : fromMenu.getComponents()) {
			if (c instanceof JMenuItem) {
				Utils.setNormalAction((JMenuItem) c);
			}
			toJMenu.add(c);
		}
		return toJMenu;
	}

	/**
	 * Retrieves the action associated with the specified source object.
	 * 
	 * @param source
	 *            identifies the object from which the desired action is retrieved.
	 * @return Returns the action associated with the source, if there is an action associated with the source.
	 *         <code>null</code> is returned if there is no associated action.
	 */
	protected static DbAction getAction(final Object source) {
		// Accepts either the action itself or the menu item that carries it, so listeners can pass
		// the event source straight in.
		if (source instanceof DbAction) {
			return ((DbAction) source);
		} else if (source instanceof DbMenuItem) {
			return (((DbMenuItem) source).getDbAction());
		} else {
			return null;
		}
	}

	/**
	 * Method to be used to log or handle that an action was actually performed so that action handlers don't simply handle
	 * an action and do nothing.
	 * 
	 * @param action
	 * @param items
	 *            that were involved in the action requiring that the action be handled
	 * @return always true
	 */
	protected boolean actionHandled(final DbAction action, final DbObjectList items) {
		// Handles a null list by logging "null" for the items instead of failing.
		final String itemDetail = items == null ? null : items.getQualifiedDisplayNames(m_env).toString();
		// Index 1 of a stack trace taken here is the method that called actionHandled, which gives
		// the handler's class name. Direct calls are expected; extra wrapper layers would change
		// which class is named.
		final String msg = "Action [" + action.getText() + "] handled by " + new RuntimeException().getStackTrace()[1].getClassName() + " for items "
				+ itemDetail;
		System.out.println(msg);
		AcsLogUtil.logFine(msg);
		// Always returns true, so a handler can end with return actionHandled(...).
		return true;
	}

	protected void refreshParent() {
		refreshParent(null);
	}

	protected void refreshParent(final String dataToRefresh) {
		// A parent that is not Refreshable, or a null parent, is skipped without any error.
		if ((m_parent instanceof DbActionHandler.Refreshable) == false) {
			return;
		}
		final Runnable runnable = new Runnable() {
			public void run() {
				((Refreshable) m_parent).refresh(dataToRefresh);
			}
		};

		// The refresh is posted to the Swing event thread because actions may finish on other
		// threads.
		AcsGuiUtils.runOnEDT(runnable);
	}

	/**
	 * Check for a non null, non zero sized list.
	 * 
	 * @param dbObjectList
	 * @return true if there are items in the list
	 */
	protected boolean isValidList(final DbObjectList dbObjectList) {
		return dbObjectList != null && dbObjectList.size() > 0;
	}

	/**
	 * An object may belong to another database than the current context. This is OK as
	 * long as the object database matches the current context database. This method ensures that they match. If the object
	 * is a different database, a new environment for it is created; if that fails, the current environment is returned.
	 * <p>
	 * Warning(!) this method may also actually attempt to change your Db Context!
	 * 
	 * @param currEnv
	 * @param dbObj
	 * @return the environment for the object database, or the current environment
	 */
	protected DBEnvironment ensureCorrectEnvironment(final DBEnvironment currEnv, final DbObject dbObj, final Component parent) {
		// Only a Database that differs from the current environment's database causes a switch;
		// other kinds of objects keep currEnv.
		boolean tryDifferentContext = dbObj instanceof Database && !currEnv.getDatabase().equals(dbObj) ? true : false;

		DBEnvironment newEnv = currEnv;
		if (tryDifferentContext) {
			try {
				// Opens a new environment for the target database using the current system,
				// connection properties and client registers.
				newEnv = DBEnvironment.newInstance(currEnv.getSystemConfig(), dbObj.getName().toSqlObjectReference(), currEnv
						.getConnectionProperties(), currEnv.getClientRegisters(), parent);
			} catch (Exception e) {
				// On failure the error is logged and the caller carries on with currEnv, so the
				// returned environment may not belong to dbObj.
				Utils.logException("Failed to get correct Environment for selected action", e); //$NON-NLS-1$
			}
		}
		return newEnv;
	}

	protected boolean verifyDbObjectHasSystemNameAndSchema(DbObject dbObj) {
		boolean rc = true;
		if (dbObj == null) {
			return false;
		}
		// Data is fetched again only when the system name or system schema is missing; objects
		// that already have both are left as they are.
		final boolean noSystemInfo = dbObj.getSystemName() == null || dbObj.getSystemSchema() == null;
		if (noSystemInfo) {
			try {
				dbObj.retrieveData(m_env);
			} catch (Exception e) {
				// A failed fetch shows an error message to the user through m_parent and returns
				// false; it does not throw.
				AcsMsgUtil.msg(m_parent, new AcsMessage[] { new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP, Utils.formatExceptionMessage(e,
						m_env)) });
				rc = false;
			}
		}
		return rc;
	}
}
