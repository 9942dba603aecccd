package com.ibm.iaccess.plugins.db.runsql;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.KeyStroke;

/**
 *  <p>Creates and manages a window to show the results of a query run using
 *  the RunSqlScripts class.</p>
 *
 */
@Copyright("Licensed Materials - Property of IBM\n" +
        "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class ResultsWindow extends AcsJFrame implements ActionListener
{
	private final RunSqlScripts m_rss;
	private final AcsResultSetTable m_rsTable;
	private final String m_title;
	private final String m_sql;

	/** ActionCommand strings for certain menu items in this window. **/
	@Copyright("Licensed Materials - Property of IBM\n" +
	        "5733-XJ1\n" +
	        "(C) Copyright IBM Corp. 2012, 2017.\n" +
	        "All Rights Reserved.\n" +
	        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static public final class MenuActions
	{
		/** Menu option to save the results.. */
		public static final String SAVE = "SAVE"; //$NON-NLS-1$
		/** Menu option to print the table contents. */
		public static final String PRINT = "PRINT"; //$NON-NLS-1$
		/** Menu option to exit (close) this window. */
		public static final String EXIT = "EXIT"; //$NON-NLS-1$
		/** Menu option to copy data. */
		public static final String COPY = "COPY"; //$NON-NLS-1$
		/** Menu option to select all. */
		public static final String SELECT_ALL = "SELECT_ALL"; //$NON-NLS-1$
		/** Option to dock/attach this window. */
		public static final String DOCK = "DOCK"; //$NON-NLS-1$
		/** Option to save to server side table. */
		public static final String SAVE_TO_TABLE = "SAVE_TO_TABLE"; //$NON-NLS-1$
	}

	/**
	 * Set by the DOCK action before close(). While true, dispose() leaves the results table alive
	 * because a tab in the main window takes it over.
	 */
	private boolean m_bDockOnExit = false;
	private final DisplaySettings m_displaySettings = new DisplaySettings(getClass(), 800, 600, 300, 100);

	/**
	 *  Constructor.  The results are shown in the provided AcsResultSetTable.
	 *
	 *  @param rsTable the live table with the results to be displayed.
	 *  @param title   the title for the window.
	 *  @param sql     the SQL command that was run to generate these results.
	 */
	public ResultsWindow(AcsResultSetTable rsTable, String title, String sql, RunSqlScripts rss)
	{
		super(title, rss);
		m_title   = title;
		m_rsTable = rsTable;
		m_sql     = sql;
		m_rss     = rss;
		initGUI();
		// initGUI must run first so the table is in the content pane when initGUICustom calls
		// pack().
		initGUICustom();
	}

	/** Init the GUI */
	private void initGUI()
	{
		// Add the rs table to our window.
		getContentPane().add(m_rsTable);
	}

	/** Init the GUI with menus, etc. */
	private void initGUICustom()
	{
		setIconImage(AcsJarAccessor.getIconFromMrmResourcesIcons("undbs16.gif").getImage()); //$NON-NLS-1$

		// Add the menu bar with File, Edit & View menus
		JMenuBar mb = new JMenuBar();
		setJMenuBar(mb);

		// Add the File menu
		JMenu menuFile = mb.add(new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_FILE)));
		// Both save items depend on isSaveToFileAllowed. Like the print item below, their enabled
		// state is fixed when the menu is built and is not updated later.
		AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(menuFile, Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS), MenuActions.SAVE), KeyEvent.VK_S, 0).setEnabled(m_rsTable.isSaveToFileAllowed());
		AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(menuFile, Utils.mri(AcsMriKeys_db.MENUITEM_SAVE_RESULTS_TO_TABLE), MenuActions.SAVE_TO_TABLE), KeyEvent.VK_T, 0).setEnabled(m_rsTable.isSaveToFileAllowed());
		// Print is enabled only if the table had rows when the window was built.
		AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(menuFile, Utils.mri(AcsMriKeys_db.MENUITEM_PRINT)       , MenuActions.PRINT), KeyEvent.VK_P, 0).setEnabled(m_rsTable.getRowCount() > 0);
		// Escape triggers EXIT, which closes the window.
		Utils.addMenuItem(menuFile, Utils.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)      , MenuActions.EXIT).setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));
		Utils.setActionListenerForMenu(menuFile, this);

		// Add the Edit menu
		JMenu menuEdit = mb.add(new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_EDIT)));
		AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(menuEdit, Utils.mri(AcsMriKeys_commonswing.MENUITEM_COPY)            , MenuActions.COPY), KeyEvent.VK_C, 0);
		menuEdit.addSeparator();
		AcsGuiUtils.setMenuShortcut(Utils.addMenuItem(menuEdit, Utils.mri(AcsMriKeys_db.MENUITEM_SELECT_ALL)    , MenuActions.SELECT_ALL), KeyEvent.VK_A, 0);
		Utils.setActionListenerForMenu(menuEdit, this);

		// Add the View menu
		JMenu menuView = mb.add(new JMenu(Utils.mri(AcsMriKeys_commonswing.MENU_VIEW)));
		Utils.addMenuItem(menuView, Utils.mri(AcsMriKeys_db.MENUITEM_DOCK_AS_TAB), MenuActions.DOCK);
		Utils.setActionListenerForMenu(menuView, this);

		// pack() sizes the frame from its content. applyTo must come after it, or the packed size
		// would replace the stored display settings.
		pack();

		m_displaySettings.applyTo(this);
	}


	/** Show or hide the results window. */
	public void setVisible(boolean bVisible)
	{
		super.setVisible(bVisible);

		if (bVisible)
		{
			// The stored location is reapplied on every show, so a moved window returns to that
			// position each time it is shown.
			setLocation(m_displaySettings.getLocation());
			requestFocusInWindow();
		}
	}

	/** Cleanup */
	public void dispose()
	{
		// The window geometry is saved before super.dispose() tears the frame down.
		m_displaySettings.save(this);

		// When docking, the table moves to a tab and must not be cleaned up. Otherwise cleanup
		// runs off the EDT so closing the window does not block.
		if (!m_bDockOnExit)
		{
			// Destroy the results table.
			AcsGuiUtils.runOffEDT(new Runnable() { public void run() {
					m_rsTable.cleanup();
			}});
		}

		// The window unregisters itself from RunSqlScripts before the frame is disposed.
		m_rss.unregisterResultsWindow(this);
		super.dispose();
	}


	/** Called when menu options are selected. */
	public void actionPerformed(ActionEvent e)
	{
		String ac = e.getActionCommand();
		if (ac.equals(MenuActions.SAVE))
		{
			m_rsTable.saveToFile();
		}
		else if (ac.equals(MenuActions.SAVE_TO_TABLE))
		{
			m_rsTable.saveToServerSideTable();
		}
		else if (ac.equals(MenuActions.PRINT))
		{
			m_rss.printResults(m_rsTable.getTable());
		}
		else if (ac.equals(MenuActions.EXIT))
		{
			close();
		}
		else if (ac.equals(MenuActions.COPY))
		{
			// This reuses the table's own copy action from its ActionMap. If no such action is
			// registered, the menu item does nothing.
			Action a = m_rsTable.getTable().getActionMap().get("copy"); //$NON-NLS-1$
			if (a != null)
			{
				// The table is the event source, so the copy action acts on the table rather than
				// on this window.
				a.actionPerformed(new ActionEvent(m_rsTable.getTable(), ActionEvent.ACTION_PERFORMED, null));
			}
		}
		else if (ac.equals(MenuActions.SELECT_ALL))
		{
			m_rsTable.getTable().selectAll();
			// Focus moves to the table so the new selection is shown and the next keystrokes go to
			// it.
			m_rsTable.requestFocusInWindow();
		}
		else if (ac.equals(MenuActions.DOCK))
		{
			// Remove the recordset from this window - transfer that logic
			// to a new tab in the RunSqlScripts window.
			m_bDockOnExit = true;
			// The table is taken out of this frame before closing, and the flag set above stops
			// dispose() from cleaning it up. It is then handed to a new tab along with the title
			// and SQL.
			remove(m_rsTable);
			close();
			m_rss.showResultsAsTab(m_rsTable, m_title, m_sql);
		}
	}
}
