/*
 * Shows a database's plan cache properties in a table and lets the user open a statements dialog
 * or change an editable property. initialize runs refresh once until reset is called. refresh
 * starts a daemon thread that picks or creates one environment per database name, checks access,
 * loads the properties result set synchronously and then styles the table. Styling calls
 * updateTableDataFromModel, which stores a PCRowDetails list per table model in a static map.
 * getSelectedEditables, the key, mouse and menu handlers, and the change dialog all read that map.
 * dispose closes every cached environment off the event thread.
 */
package com.ibm.iaccess.plugins.db.sqlperformance;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.AcsJTable;
import com.ibm.iaccess.base.gui.AcsStickyColumnModel;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.gui.va.VaResultSetModel;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbscsr;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

@Copyright(
		"Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
				+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
@SuppressWarnings("serial")
public class PCPlanCacheTab extends JPanel implements PerformanceCenter.TabListPanel, AcsConstants
{
	private JButton m_changePropertyBtn;
	private JButton m_showStatementsBtn;
	private JPanel m_propertiesPanel;
	private AcsResultSetTable m_propertiesTable;
	private ContextMenu m_contextMenu;

	/**
	 * The environment in use. The refresh thread sets it, and dispose sets it back to null; until
	 * the first refresh finishes it is also null.
	 */
	private DBEnvironment m_env;
	/**
	 * Private environments keyed by database name, so each database gets one that later refreshes
	 * reuse. A Hashtable is used because the refresh thread and the dispose runnable both touch it
	 * off the event thread.
	 */
	private final Hashtable<String, DBEnvironment> m_environments = new Hashtable<String, DBEnvironment>(5);

	/**
	 * Editable detail rows for each table model, shared by every instance of this tab. Each load
	 * replaces the list for its model, and weak keys let a discarded model's entry drop out.
	 */
	private static WeakHashMap<VaResultSetModel, List<PCRowDetails>> m_editableRows = new WeakHashMap<VaResultSetModel, List<PCRowDetails>>();

	/**
	 * Immutable snapshot of one result row, with columns 0 to 9 read as strings: name, value,
	 * units, item number, entry type, graphable flag, minimum, maximum, default and change
	 * warning.
	 */
	@Copyright(
			"Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	static class PCRowDetails
	{
		/**
		 * Row index in the model, used later to put config icons on editable rows.
		 */
		final int m_row;
		final String m_name;
		final String m_currentValue;
		final String m_valueUnits;
		final String m_itemNumber;
		final String m_entryType;
		/**
		 * True only when column 5, trimmed, equals "1".
		 */
		final boolean m_graphable;
		final String m_minValue;
		final String m_maxValue;
		final String m_dftValue;
		/**
		 * False only when column 9, trimmed, is "-".
		 */
		final boolean m_changeWarning;

		private PCRowDetails(int row, String name, String currentValue, String valueUnits, String itemNumber, String entryType,
				boolean graphable, String minValue, String maxValue, String dftValue, boolean changeWarning)
		{
			m_row = row;
			m_name = name;
			m_currentValue = currentValue;
			m_valueUnits = valueUnits;
			m_itemNumber = itemNumber;
			m_entryType = entryType;
			m_graphable = graphable;
			m_minValue = minValue;
			m_maxValue = maxValue;
			m_dftValue = dftValue;
			m_changeWarning = changeWarning;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		@Override
		public String toString()
		{
			// Returns only the property name, not the value.
			return m_name;
		}
	}

	/**
	 * Entry-type codes found in column 4. HE rows are shown as header rows and AD rows become
	 * editable; rows with any other code are neither.
	 */
	private static final String HEADER_ROW = "HE";
	private static final String DETAIL_ROW = "AD";

	/**
	 * Makes initialize refresh only once until reset clears the flag.
	 */
	private boolean m_bInitialized = false;

	/**
	 * Default constructor.
	 */
	public PCPlanCacheTab()
	{
		// Order matters, because initGUICustom configures the components that initGUI creates.
		initGUI();
		initGUICustom();
	}

	/**
	 * Create the GUI elements.
	 */
	private void initGUI()
	{
		try
		{
			setLayout(new BorderLayout());

			JPanel centerPanel = new JPanel();
			add(centerPanel, BorderLayout.NORTH);
			centerPanel.add(m_showStatementsBtn = new JButton(Utils.mri(AcsMriKeys_db.PC_SHOW_BUTTON), AcsJarAccessor
					.getIconFromMrmResourcesIcons("16properties.gif")));
			centerPanel.add(m_changePropertyBtn = new JButton(Utils.mri(AcsMriKeys_db.PC_CHG_CFG_BUTTON), AcsJarAccessor
					.getIconFromMrmResourcesIcons("16config.gif")));

			this.add(m_propertiesPanel = new JPanel(), BorderLayout.CENTER);
			m_propertiesPanel.setBorder(BorderFactory.createTitledBorder(Utils.mri(CwbMriKeys_cwbscsr.IDS_Properties)));
			m_propertiesPanel.setLayout(new BorderLayout());
			m_propertiesPanel.add(m_propertiesTable = new AcsResultSetTable(), BorderLayout.CENTER);

			m_contextMenu = new ContextMenu();
		}
		catch (Exception e)
		{
			// A failure here is only logged at fine level, so later setup runs on whatever fields
			// were assigned.
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * Sets the button features and layout of the panel
	 */
	private void initGUICustom()
	{
		// Stays disabled until a refresh has loaded properties.
		enableComponents(false);

		m_propertiesTable.setMaxColumns(3);
		// With single selection, getSelectedRows gives at most one row.
		m_propertiesTable.getTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// One listener handles both mouse and keyboard so their behaviour stays the same.
		final PropertiesTableListener ptl = new PropertiesTableListener(m_propertiesTable.getTable());
		m_propertiesTable.getTable().addMouseListener(ptl);
		m_propertiesTable.getTable().addKeyListener(ptl);

		m_showStatementsBtn.addActionListener(new ActionListener()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
			public void actionPerformed(ActionEvent actionevent)
			{
				// No environment exists before the first refresh thread runs or after dispose, so
				// the click is logged and ignored.
				if (null == m_env)
				{
					AcsLogUtil.logSevere(new RuntimeException("Don't have an environment yet!"));
					return;
				}
				new ShowStmts(PCPlanCacheTab.this, m_env, new PlanCache(), null).setVisible(true);
			}
		});

		m_changePropertyBtn.addActionListener(new ActionListener()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
			public void actionPerformed(ActionEvent actionevent)
			{
				showPropertyChangeDialog();
			}
		});
	}

	/**
	 * Shows the configuration dialog.
	 */
	private void showPropertyChangeDialog()
	{
		try
		{
			// An empty selection opens the dialog with nothing preselected; otherwise the first
			// matching editable item is passed.
			List<PCRowDetails> selectedItems = getSelectedEditables();
			Object model = m_propertiesTable.getTable().getModel();
			// The dialog gets the full editable list for the model currently in the table, so it
			// can offer every editable property.
			new PCPropertyChangeDialog(this, m_editableRows.get(model), selectedItems.isEmpty() ? null : selectedItems.get(0))
					.setVisible(true);
		}
		catch (Exception e)
		{
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * Gets the selected editable items from the list.
	 * @return list of selected editable items
	 */
	@SuppressWarnings("unchecked")
	protected List<PCRowDetails> getSelectedEditables()
	{
		// Maps each selected row to the PCRowDetails entries whose item number matches column 3 of
		// that row. Only rows whose column 4 is AD count.
		final AcsJTable table = m_propertiesTable.getTable();
		int[] selectedRows = table.getSelectedRows();
		List<PCRowDetails> retval = new LinkedList<PCRowDetails>();
		if (null == selectedRows)
		{
			//nothing to do
		}
		else
		{
			for (int row : selectedRows)
			{
				Object type = table.getModel().getValueAt(row, 4);
				// Concatenating with "" turns a null type into "null" instead of throwing, so such
				// a row is just skipped.
				if (DETAIL_ROW.equals("" + type))
				{
					// If no list is stored for this model yet, the lookup fails here; that row is
					// logged and skipped. For example, a selected AD row with item number "12"
					// adds every stored entry whose m_itemNumber is "12".
					try
					{
						String itemNum = table.getModel().getValueAt(row, 3).toString();
						for (Object prd : m_editableRows.get(table.getModel()))
						{
							PCRowDetails item = (PCRowDetails)prd;
							if (item.m_itemNumber.equals(itemNum))
							{
								retval.add(item);
							}
						}
					}
					catch (Exception e)
					{
						AcsLogUtil.logWarning(e);
					}
				}
				else
				{
					//header row -- do nothing
				}
			}
		}
		return retval;
	}

	/* (non-Javadoc)
	 * @see com.ibm.iaccess.plugins.db.sqlperformance.PerformanceCenter.TabListPanel#initialize(com.ibm.iaccess.plugins.db.DBEnvironment)
	 */
	@Override
	public void initialize(DBEnvironment env)
	{
		// The flag is set as soon as the thread is started, not when loading finishes, so a failed
		// load is not retried until reset.
		if (!m_bInitialized)
		{
			refresh(env);
			m_bInitialized = true;
		}
	}

	/**
	 * Enables or disables this panel and its buttons.
	 *
	 * @param enable true to enable, false to disable
	 */
	public void enableComponents(boolean enable)
	{
		AcsGuiUtils.enableComponents(enable, new Component[] { m_propertiesPanel, m_changePropertyBtn, m_showStatementsBtn });
	}

	/*
	 * Loads the plan cache properties on a background thread, using a private
	 * environment per database when one can be created.
	 */
	@Override
	public void refresh(final DBEnvironment env)
	{
		// A null environment leaves the table and buttons as they are.
		if (env == null)
		{
			return;
		}

		// Disables the panel and shows the busy icon before the thread starts, so the user cannot
		// act on stale rows.
		enableComponents(false);

		m_propertiesTable.resetToBusyIcon();
		m_propertiesTable.getTable().clearRowIcons();

		new AcsDaemonThread(new Runnable()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
			public void run()
			{
				try
				{
					// A newly created environment is cached under the database name and owned by
					// this panel. If creation fails, the caller's environment is used but not
					// cached, so the next refresh tries again.
					DBEnvironment newEnv = m_environments.get(env.getDatabaseName());
					if (newEnv == null)
					{
						try
						{
							m_environments.put(env.getDatabaseName(),
									newEnv = DBEnvironment.newInstance(env.getSystemConfig(), env.getDatabaseName(), PCPlanCacheTab.this));
						}
						catch (Exception e)
						{
							AcsLogUtil.logSevere(getClass().getCanonicalName() + ": Failed to get private environment");
							newEnv = env;
						}
					}
					m_env = newEnv;

					// If access is not allowed this throws, and the catch shows the error in the
					// table while the buttons stay disabled.
					PerformanceCenter.PerformanceDataList.LIVE_PLAN_CACHE.verifyAllowedByAppAdmin(PCPlanCacheTab.this, m_env.getAS400());

					// Enables the statements button before the properties load, so it works even
					// if the load then fails.
					AcsGuiUtils.enableComponents(true, new Component[] { m_showStatementsBtn });
					m_propertiesTable.setResultSet(ShowStmtsSPCaller.getPlanCacheProperties(m_env), false);
					/* synch */m_propertiesTable.loadAllResultsSynchronously();
					adjustPropertiesTableAppearance();
					enableComponents(true);
					AcsGuiUtils.offThreadRepaint(new Component[] { m_propertiesTable });
				}
				catch (Exception e)
				{
					// For an AcsException, the text of the first unwrapped exception is shown; for
					// anything else, the plain message.
					m_propertiesTable.goAwayAnErrorHappened((e instanceof AcsException) ? ((AcsException)e).unwrap()[0].toString()
							: e.getMessage());
					// When the parent frame is hidden, the error stays in the table only, with no
					// log entry and no message box.
					if (!AcsGuiUtils.getParentFrame(PCPlanCacheTab.this).isVisible())
					{
						return;
					}
					AcsLogUtil.logSevere(e);
					AcsMsgUtil.msg(PCPlanCacheTab.this, e);
				}
			}
		}).start();
	}

	/**
	 * Adjust the appearance/look of the properties table portion of the Plan Cache tab.
	 * For example, setting the header rows, icons for editable rows, and column
	 * headings.
	 */
	private void adjustPropertiesTableAppearance()
	{
		AcsJTable propertiesTable = m_propertiesTable.getTable();
		if (propertiesTable == null)
		{
			return;
		}
		propertiesTable.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
		try
		{
			// Each of the three styling steps has its own try, so a failure in one does not block
			// the others.
			AcsStickyColumnModel cm = (AcsStickyColumnModel)m_propertiesTable.getColumnModel();
			cm.getColumnWithDataModelIndex(0).getColumn().setHeaderValue(Utils.mri(AcsMriKeys_db.COLUMN_DESCRIPTION));
			cm.getColumnWithDataModelIndex(1).getColumn().setHeaderValue(Utils.mri(AcsMriKeys_db.COLUMN_VALUE));
			cm.getColumnWithDataModelIndex(2).getColumn().setHeaderValue(Utils.mri(AcsMriKeys_db.COLUMN_VALUE_UNIT));
		}
		catch (Exception e)
		{
			Utils.logException("Failed to override plan cache properties list column headings", e);
		}
		VaResultSetModel model = (VaResultSetModel)propertiesTable.getModel();
		try
		{
			// Must run before the icon step below, because it stores the editable list that step
			// reads from the map.
			List<Integer> headerRows = updateTableDataFromModel(model);
			propertiesTable.setHeaderRows(headerRows.toArray(new Integer[headerRows.size()]));
		}
		catch (Exception e)
		{
			Utils.logException("Failed to set plan cache properties list header rows", e);
		}
		try
		{
			List<Integer> editableRows = new LinkedList<Integer>();
			// If the previous step failed before storing a list, this is null and the loop's
			// exception is logged.
			List<PCRowDetails> x = m_editableRows.get(model);
			for (PCRowDetails prd : x)
			{
				editableRows.add(prd.m_row);
			}
			propertiesTable.setRowIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("16config.gif"), editableRows.toArray(new Integer[0]));
		}
		catch (Exception e)
		{
			Utils.logException("Failed to set plan cache properties list editable row icons", e);
		}
	}

	/**
	 * Update table details from the model holding the result set's data.
	 *
	 * @param model resource set's model.
	 * @return list of header rows
	 */
	private static List<Integer> updateTableDataFromModel(VaResultSetModel model)
	{
		List<Integer> headerRows = new ArrayList<Integer>();
		List<PCRowDetails> editableRows = new LinkedList<PCRowDetails>();
		// A row whose cell cannot be read, such as a null value, is logged and skipped, so it is
		// neither a header nor editable. For example, row 0 with type "HE" gives header rows [0],
		// and an AD row with " 1 " in column 5 is stored as graphable.
		for (int i = 0; i < model.getRowCount(); i++)
		{
			try
			{
				PCRowDetails prd = new PCRowDetails(i, model.getValueAt(i, 0).toString(), model.getValueAt(i, 1).toString(), model
						.getValueAt(i, 2).toString(), model.getValueAt(i, 3).toString(), model.getValueAt(i, 4).toString(),
						model.getValueAt(i, 5).toString().trim().equalsIgnoreCase("1"),
				// (g=graphable: 0=false, 1=true)
						model.getValueAt(i, 6).toString(), // Minimum
						model.getValueAt(i, 7).toString(), // Maximum
						model.getValueAt(i, 8).toString(), // Default Value
						!model.getValueAt(i, 9).toString().trim().equalsIgnoreCase("-")); // the change warning field ("-" means none)

				if (HEADER_ROW.equals(prd.m_entryType))
				{
					headerRows.add(i);
				}
				else if (DETAIL_ROW.equals(prd.m_entryType))
				{
					editableRows.add(prd);
				}
			}
			catch (Exception e)
			{
				AcsLogUtil.logSevere(e);
			}
		}
		// Replaces any list stored earlier for this model.
		m_editableRows.put(model, editableRows);
		return headerRows;
	}

	/**
	 * Dispose of stuff we created.
	 */
	@Override
	public void dispose()
	{
		// Cleared first, so the statements button logs and returns from then on.
		m_env = null;
		// Cleanup and closing environments run off the event thread so the GUI does not wait on
		// them.
		AcsGuiUtils.runOffEDT(new Runnable()
		{
			public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

			@Override
			public void run()
			{
				/*
				 * call the table's cleanup method which disposes of the table model & clears
				 * other table-related resources.
				 */
				m_propertiesTable.cleanup();

				// Removes and closes each cached environment, which leaves the map empty so a
				// later refresh creates new ones.
				for (Enumeration<String> e = m_environments.keys(); e.hasMoreElements();)
				{
					DBEnvironment e1 = m_environments.remove(e.nextElement());
					e1.close();
				}
			}
		});
	}

	/**
	 * Marks the tab for re-initialization on the next initialize() call.
	 */
	@Override
	public void reset()
	{
		// Only clears the flag; the next initialize call does the refresh.
		m_bInitialized = false; // causes re-initialize/refresh
	}

	/**
	 * Save the list to a text file.
	 */
	@Override
	public void saveList()
	{
		m_propertiesTable.saveToFile();
	}

	/**
	 * Shows the dialog for customizing the table's columns.
	 */
	@Override
	public void showCustomizeColumnsDialog()
	{
		m_propertiesTable.showCustomizeColumnsDialog();
	}

	/**
	 * @return the underlying DBEnvironment
	 */
	public DBEnvironment getEnvironment()
	{
		// Null before the first refresh thread sets it and after dispose.
		return m_env;
	}

	/**
	 * Opens the change dialog or the context menu from the table, but only when
	 * getSelectedEditables finds at least one editable row.
	 */
	@Copyright(
			"Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class PropertiesTableListener extends MouseAdapter implements KeyListener
	{
		final AcsJTable table;

		public PropertiesTableListener(AcsJTable table)
		{
			this.table = table;
		}

		/* (non-Javadoc)
		 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyPressed(KeyEvent e)
		{
			// Computed for every key press, before the key code is checked.
			List<?> selectedItems = getSelectedEditables();
			switch (e.getKeyCode())
			{
			case KeyEvent.VK_CONTEXT_MENU:
				if (!selectedItems.isEmpty())
				{
					// A keyboard-triggered menu has no pointer location, so Utils works out a spot
					// on the table.
					Point corner = Utils.getContextMenuLocationForTable(table);
					m_contextMenu.show(table, corner.x, corner.y);
					// Consuming the key stops the table's own handling of it, such as moving the
					// selection on Enter.
					e.consume();
				}
				break;

			case KeyEvent.VK_ENTER:
				if (!selectedItems.isEmpty())
				{
					showPropertyChangeDialog();
					e.consume();
				}
				break;
			}
		}

		/* (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
		 */
		@Override
		public void mousePressed(MouseEvent e)
		{
			// Checked on both press and release, because platforms differ on which mouse event is
			// the popup trigger.
			showPopupIfTriggered(e);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseReleased(MouseEvent e)
		{
			showPopupIfTriggered(e);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
		 */
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// Selects the row under the pointer first, so the editable check sees the row that was
			// clicked.
			Utils.ensureRowSelectionForMouseEvent(table, e);
			if (e.getClickCount() == 2 && !getSelectedEditables().isEmpty())
			{
				showPropertyChangeDialog();
			}
			e.consume();
		}

		/**
		 * show the popup for the MouseEvent if the popup trigger was received
		 * @param e event
		 */
		private void showPopupIfTriggered(MouseEvent e)
		{
			try
			{
				if (e.isPopupTrigger())
				{
					// Right-clicking an unselected row selects it before the menu decision.
					Utils.ensureRowSelectionForMouseEvent(table, e);
					if (!getSelectedEditables().isEmpty())
					{
						m_contextMenu.show(e.getComponent(), e.getX(), e.getY());
					}
				}
			}
			finally
			{
				// The event is consumed even if showing the menu throws.
				e.consume();
			}
		}

		/* (non-Javadoc)
		 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyTyped(KeyEvent e)
		{
		}

		/* (non-Javadoc)
		 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
		 */
		@Override
		public void keyReleased(KeyEvent e)
		{
		}
	}

	@Copyright(
			"Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\n"
					+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
	private class ContextMenu extends AcsJPopupMenu implements ActionListener
	{
		/**
		 * The only menu item; actionPerformed compares the event source against it.
		 */
		private final JMenuItem m_changeConfig = new JMenuItem(Utils.mri(AcsMriKeys_db.PC_CHG_CFG_BUTTON),
				AcsJarAccessor.getIconFromMrmResourcesIcons("16config.gif"));

		public ContextMenu()
		{
			add(m_changeConfig);
			// Registers this popup as the action listener for its menu items.
			Utils.setActionListenerForMenu(this, this);
		}

		/* (non-Javadoc)
		 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
		 */
		@Override
		public void actionPerformed(ActionEvent ae)
		{
			final Object src = ae.getSource();
			AcsLogUtil.logFine("Action taken: " + src);
			if (src == m_changeConfig)
			{
				showPropertyChangeDialog();
			}
		}
	}
}
