/*
 * Shows one list in a panel, with a caption, refresh, column and filter buttons above a result-set
 * table, and can place that panel in a frame of its own. Nearly every user action (mouse, keys,
 * buttons, header clicks, menus) is passed to the wrapped list, which loads the data, supplies the
 * popup menu and performs the actions. The constructor hands the new table to the list before the
 * first load, and refresh() reloads the list and then brings the filter icon and the admin tree up
 * to date. ListViewer is the frame: its menu commands call back into the owning view, and its
 * Actions menu is rebuilt from the list's popup each time it opens.
 */
package com.ibm.iaccess.plugins.db.admin;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJPopupMenu;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_db;
import com.ibm.iaccess.plugins.db.Constants;
import com.ibm.iaccess.plugins.db.DBEnvironment;
import com.ibm.iaccess.plugins.db.DisplaySettings;
import com.ibm.iaccess.plugins.db.SortColumn;
import com.ibm.iaccess.plugins.db.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.border.BevelBorder;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.table.JTableHeader;

/**
 * JPanel which shows an instance of AbstractList. The list can be
 * independently sorted &amp; filtered.
 */

public class DbListView extends AcsJPanel implements DbActionHandler.Refreshable {
	private static final long serialVersionUID = 1L;

	/**
	 * Action command strings set on the ListViewer menu items and compared in
	 * ListViewer.actionPerformed to pick the handler.
	 */
	static class ListActions {
		static public final String REFRESH = "REFRESH";
		static public final String COLUMNS = "COLUMNS";
		static public final String INCLUDE = "INCLUDE";
		static public final String SAVE_LIST = "SAVE_LIST";
	}

	private final String m_caption;
	private JLabel m_captionLbl;
	private JButton m_refreshBtn;
	private JButton m_columnsBtn;
	private JButton m_includeBtn;
	private AcsResultSetTable m_rsTable;
	/**
	 * The displayed list; it is told this panel is its parent, receives the table, and handles
	 * every row action.
	 */
	private final AbstractList m_ldp;
	private final ImageIcon m_icon;
	/**
	 * May be null (three-argument constructor); when null, dialogs are parented on this panel and
	 * refresh never touches a tree.
	 */
	private DbAdminGui m_adminGui = null;
	
	public DbListView(AbstractList ldp, String caption, ImageIcon icon) {
		this(ldp, caption, icon, null);
	}
	
	/**
	 * The order matters: initGUI creates the table and passes it to the list through
	 * setResultSetTable before loadData runs.
	 */
	public DbListView(AbstractList ldp, String caption, ImageIcon icon, DbAdminGui adminGui) {
		m_ldp = ldp;
		m_ldp.setParent(this);
		m_icon = icon;
		m_adminGui = adminGui; 
		m_caption = caption;
		initGUI();
		m_ldp.loadData();
	}

	private void initGUI() {
		{
			GridBagLayout thisLayout = new GridBagLayout();
			// Only row 1 (the table) has weight, so extra vertical space goes to the table and the
			// toolbar keeps its preferred height.
			thisLayout.rowWeights = new double[] { 0, 1 };
			thisLayout.rowHeights = new int[] { 0, 1 };
			thisLayout.columnWeights = new double[] { 1 };
			thisLayout.columnWidths = new int[] { 1 };
			setLayout(thisLayout);
		}
		{
			AcsJPanel panel = new AcsJPanel();
			this.add(panel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START,
					GridBagConstraints.HORIZONTAL,
					new Insets(0, 5, 0, 5), 0, 0));
			GridBagLayout panelLayout = new GridBagLayout();
			panelLayout.rowWeights = new double[] { 1.0 };
			panelLayout.rowHeights = new int[] { 1 };
			// The caption column takes all horizontal slack, which pushes the three buttons to the
			// right edge.
			panelLayout.columnWeights = new double[] { 1.0, 0.0, 0.0, 0.0 };
			panelLayout.columnWidths = new int[] { 1, 0, 0, 0 };
			panel.setLayout(panelLayout);
			{
				panel.add(m_captionLbl = new JLabel(m_caption),
						new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.HORIZONTAL, new Insets(5,
										0, 0, 5), 0, 0));
				m_captionLbl.setBorder(BorderFactory
						.createBevelBorder(BevelBorder.LOWERED));
				m_captionLbl.setIcon(m_icon);
			}
			{
				panel.add(m_refreshBtn = new JButton(AcsJarAccessor
						.getIconFromMrmResourcesIcons("refresh.gif")),
						new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE,
								new Insets(5, 0, 0, 0), 0, 0));
				m_refreshBtn.setToolTipText(Utils
						.mri(AcsMriKeys_db.REFRESH));
			}
			{
				panel.add(m_columnsBtn = new JButton(AcsJarAccessor
						.getIconFromMrmResourcesIcons("edit_columns.gif")),
						new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								0, 0));
				// The menu-item text is reused as the tooltip with every '&' removed.
				m_columnsBtn.setToolTipText(Utils
						.mri(AcsMriKeys_db.MENUITEM_COLUMNS).replaceAll(
								"&", ""));
			}
			{
				// The icon shows whether the list is filtered at creation time; refresh() swaps it
				// when the state changes.
				panel.add(m_includeBtn = new JButton(AcsJarAccessor
						.getIconFromMrmResourcesIcons(m_ldp.isFiltered() ? "filter_on.png" : "filter_off.png")),
						new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
								GridBagConstraints.LINE_START,
								GridBagConstraints.NONE, new Insets(5, 5, 0, 0),
								0, 0));
				m_includeBtn.setToolTipText(Utils
						.mri(AcsMriKeys_db.MENUITEM_INCLUDE).replaceAll("&",
								""));
				// Disabled when unsupported; the click listener is also attached only in that
				// case.
				m_includeBtn.setEnabled(isIncludeSupported());
			}

		}
		{
			m_rsTable = new AcsResultSetTable();
			add(m_rsTable, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
					GridBagConstraints.LINE_START, GridBagConstraints.BOTH,
					new Insets(5, 5, 0, 5), 0, 0));
			// Null cells are shown as empty text.
			m_rsTable.setNullDisplayValueOverride("");
			m_ldp.setResultSetTable(m_rsTable);
			// The popup trigger is tested on both press and release, because Swing reports it on
			// either one depending on the platform.
			m_rsTable.getTable().addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					showPopupIfTriggered(e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					showPopupIfTriggered(e);
				}

				@Override
				public void mouseClicked(MouseEvent e) {
					try {
						// Any even click count counts, so in a fast burst the 2nd and 4th clicks
						// fire the default action and the 3rd does not.
						if (e.getButton() == MouseEvent.BUTTON1 
								&& e.getClickCount() % 2 == 0) {
							// Left double-click
							if (Utils.ensureRowSelectionForMouseEvent(
									m_rsTable.getTable(), e)) {
								fireDefaultListAction();
							}
						}
					} finally {
						e.consume();
					}
				}
				
				private void showPopupIfTriggered(MouseEvent e) {
					try {
						if (e.isPopupTrigger()) {
							if (Utils.ensureRowSelectionForMouseEvent(
									m_rsTable.getTable(), e)) {
								// Element 0 is this helper, where the Exception is created, so
								// element 1 is its caller (mousePressed or mouseReleased), and the
								// log names which event opened the menu.
								StackTraceElement thisMethod = new Exception()
										.getStackTrace()[1];
								AcsLogUtil
										.logFine("In "
												+ thisMethod.getClassName()
												+ "."
												+ thisMethod.getMethodName()
												+ " - Showing context menu");
								showContextMenu(e.getComponent(), e.getX(),
										e.getY());
							}
						}
					} finally {
						e.consume();
					}
				}

			});

			// Registered on both the inner JTable and the wrapper, so these keys work whichever of
			// them has focus.
			KeyAdapter ka = new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					JMenuItem mi;
					switch (e.getKeyCode()) {
					case KeyEvent.VK_ENTER:
						fireDefaultListAction();
						e.consume();
						break;
					case KeyEvent.VK_R: 
						// Both Shift and Ctrl must be down; other modifier bits are ignored. For
						// example Ctrl+Shift+R renames, while Ctrl+R alone falls through without
						// consuming the event.
						if ((e.getModifiersEx() & (KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK)) 
								== (KeyEvent.SHIFT_DOWN_MASK | KeyEvent.CTRL_DOWN_MASK)) {
							// A temporary menu item is built so that the list's actionPerformed
							// sees the same source and command as a real menu click.
							mi = DbActionHandler.createMenuItem(
									CommonActions.CommonAction.RENAME, m_ldp);
							m_ldp.actionPerformed(new ActionEvent(mi,
									ActionEvent.ACTION_FIRST, mi
											.getActionCommand()));
							e.consume();
						}
						break;
					// Delete is sent to the list without checking for a selection here.
					case KeyEvent.VK_DELETE:
						mi = DbActionHandler.createMenuItem(
								CommonActions.CommonAction.DELETE, m_ldp);
						m_ldp.actionPerformed(new ActionEvent(mi,
								ActionEvent.ACTION_FIRST, mi
										.getActionCommand()));
						e.consume();
						break;					
					case KeyEvent.VK_CONTEXT_MENU:
						// The menu is shown only when at least one row is selected, but the key is
						// consumed either way.
						if (m_rsTable.getTable().getSelectedRows().length > 0) {
							Point p = Utils.getContextMenuLocationForTable(
									m_rsTable.getTable());
							showContextMenu(m_rsTable.getTable(),
									p.x, p.y);
						}
						e.consume();
						break;
					}
				}
			};
			m_rsTable.getTable().addKeyListener(ka);
			m_rsTable.addKeyListener(ka);

			if (m_ldp.isSortSupported()) {
				m_rsTable.getTable().getTableHeader()
						.addMouseListener(new MouseAdapter() {
							public void mouseClicked(MouseEvent e) {
								if (e.getSource() instanceof JTableHeader) {
									if (e.getButton() == MouseEvent.BUTTON1) {
										JTable t = m_rsTable.getTable();
										int srcCol = t.columnAtPoint(e
												.getPoint());
										if (srcCol >= 0) {
											// The view column is mapped to the model first, so
											// reordered columns sort correctly. Model column 0
											// becomes 1.
											int cIdx = t
													.convertColumnIndexToModel(srcCol) + 1; // db code is 1 based
											SortColumn[] sortCols = m_ldp
													.getSorting();
											boolean ascending = true;
											// Direction toggles only when the list is sorted by
											// exactly this one column. Sorted by column 3
											// ascending, clicking column 3 gives descending;
											// clicking column 2, or clicking while several sort
											// columns are set, gives column 2 ascending.
											if (sortCols.length == 1
													&& sortCols[0]
															.getIndex() == cIdx) {
												ascending = !sortCols[0]
														.isAscending();
											}
											m_ldp.setSorting(new SortColumn(
													cIdx, ascending));
											// The new sort takes effect through a full reload.
											refresh();
										}
									}
								}
							}
						});
			}

		}

		m_refreshBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				refresh();
			}
		});

		m_columnsBtn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				showCustomizeColumnsDialog();
			}
		});

		if (isIncludeSupported()) {
			m_includeBtn.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent ae) {
					showIncludeDialog();
				}
			});
		}

	}

	/**
	 * Failures while building or showing the list's popup are logged at fine level and swallowed,
	 * so they do not propagate into the listener that asked for the menu.
	 */
	private void showContextMenu(Component comp, int x, int y) {
		AcsLogUtil.logFine("DbListView Show context menu...");
		try {
			m_ldp.getPopupMenu().show(comp, x, y);
		} catch (Exception e) {
			AcsLogUtil.logFine(e);
		}
	}

	/**
	 * Shared by Enter and left double-click; does nothing when the list has no default action.
	 */
	private void fireDefaultListAction() {
		DbActionHandler.DbAction da = m_ldp.getDefaultAction();
		if (da != null) {
			JMenuItem mi = DbActionHandler.createMenuItem(da, m_ldp);
			m_ldp.actionPerformed(new ActionEvent(mi,
					ActionEvent.ACTION_FIRST, mi.getActionCommand()));
		}
	}

	/**
	 * Closes the wrapped list; ListViewer.dispose calls this when its frame goes away.
	 */
	public void dispose() {
		m_ldp.close();
	}

	public AbstractList getList() {
		return m_ldp;
	}

	public void showCustomizeColumnsDialog() {
		m_ldp.showCustomizeColumnsDialog();
	}

	public boolean isIncludeSupported() {
		return m_ldp.isIncludeSupported();
	}

	/**
	 * Works only for a FilteredList, parenting the dialog on the admin GUI when one is set. The
	 * list is reloaded only when the dialog reports a change, and that flag is returned.
	 */
	public boolean showIncludeDialog() {
		if (m_ldp instanceof AbstractList.FilteredList) {
			boolean changed = ((AbstractList.FilteredList) m_ldp)
					.showIncludeDialog(m_adminGui == null ? this : m_adminGui);
			if (changed) {
				refresh();
			}
			return changed;
		}
		return false;
	}

	public void saveList() {
		m_rsTable.saveToFile();
	}

	public void refresh() {
		refresh(null);
	}

	/**
	 * Reloads the list, updates the filter icon, refreshes the admin tree when the list says its
	 * reload affects it and an admin GUI exists, and logs msg at fine level only if it is
	 * non-empty.
	 */
	public void refresh(String msg) {
		m_ldp.loadData();
		if (isIncludeSupported()) {
			// The icon change is routed through runOnEDT so the Swing update happens on the event
			// dispatch thread.
			AcsGuiUtils.runOnEDT(new Runnable() {
				public void run() {
					m_includeBtn.setIcon(AcsJarAccessor
							.getIconFromMrmResourcesIcons(m_ldp.isFiltered() ? "filter_on.png" : "filter_off.png"));
				}
			});
		}
		if (m_ldp.doesRefreshAffectTree() && m_adminGui != null) {
			m_adminGui.refreshTree();
		}
		if (AcsStringUtil.isValidNonEmptyString(msg))
			AcsLogUtil.logFine(msg);
	}

	public AcsJPopupMenu getPopupMenu() {
		return m_ldp.getPopupMenu();
	}

	/**
	 * The frame is built and shown on the event dispatch thread, with this panel as its content.
	 */
	public void showInWindow(final String title, final DBEnvironment env,
			final Component launchComp) {
		AcsGuiUtils.runOnEDT(new Runnable() {
			public void run() {
				ListViewer l = new ListViewer(DbListView.this, title, env,
						launchComp);
				l.setVisible(true);
			}
		});
	}

	@Copyright(Copyright.COPYRIGHT)
	private class ListViewer extends AcsJFrame implements ActionListener,
			Constants {
		/**
		 * Window geometry keyed by this class: applied after pack and saved in dispose.
		 */
		private final DisplaySettings m_displaySettings = new DisplaySettings(
				getClass(), 800, 600, 600, 200);
		private JMenu m_menuFile;
		private JMenuItem m_menuSaveList;
		private JMenuItem m_menuExit;
		private JMenu m_menuView;
		private JMenuItem m_menuColumns;
		private JMenuItem m_menuInclude;
		private JMenuItem m_menuRefresh;
		private JMenu m_menuActions;
		private final DbListView m_listView;

		public ListViewer(DbListView l, String title, DBEnvironment env,
				Component lnchCmp) {
			super(Utils.mri(AcsMriKeys_db.TITLE_GENERIC, title, env
					.getSystemAndDBForPanelTitle()), lnchCmp);
			// On a restricted plugin the constructor throws before any menu or content is built,
			// so no frame is produced.
			if (AcsClientRestrictions.isPluginRestricted(DbAdminPlugin.CL_NAME))
				throw new RuntimeException(
						new AcsException(new AcsMessage(
								AcsMessage.MESSAGETYPE.ERROR_MESSAGE_NODUMP,
								AcsMriKeys_acsmsg.MSG_RESTRICTED_FUNC)));
			m_listView = l;
			initGUI();
			// Must follow initGUI, because pack sizes the frame from the menus and panel it adds.
			initGUICustom();
		}

		private void initGUI() {
			// A failure here is logged as severe and the frame is still constructed, possibly
			// without the list panel.
			try {
				initMenus();
				Container cp = getContentPane();
				cp.add(m_listView);
			} catch (Exception e) {
				AcsLogUtil.logSevere(e);
			}
		}

		private void initGUICustom() {
			pack();

			// Applied after pack so that stored settings override the packed size.
			m_displaySettings.applyTo(this);
		}

		private void initMenus() {
			JMenuBar menuBar = new JMenuBar();
			menuBar.add(m_menuFile = new JMenu(Utils
					.mri(AcsMriKeys_commonswing.MENU_FILE)));
			{
				m_menuFile
						.add(m_menuSaveList = new JMenuItem(
								Utils
										.mri(AcsMriKeys_db.MENUITEM_SAVE_LIST_CONTENTS)));
				AcsGuiUtils.setMenuShortcut(m_menuSaveList, KeyEvent.VK_S, 0);
				m_menuSaveList.setActionCommand(ListActions.SAVE_LIST);
			}
			m_menuFile.addSeparator();
			{
				m_menuFile.add(m_menuExit = new JMenuItem(Utils
						.mri(AcsMriKeys_commonswing.MENUITEM_EXIT)));
			}
			menuBar.add(m_menuView = new JMenu(Utils
					.mri(AcsMriKeys_commonswing.MENU_VIEW)));
			{
				m_menuView.add(m_menuColumns = new JMenuItem(Utils
						.mri(AcsMriKeys_db.MENUITEM_COLUMNS)));
				AcsGuiUtils.setMenuShortcut(m_menuColumns, KeyEvent.VK_C,
						InputEvent.SHIFT_DOWN_MASK);
				m_menuColumns.setActionCommand(ListActions.COLUMNS);
			}
			{
				m_menuView.add(m_menuInclude = new JMenuItem(Utils
						.mri(AcsMriKeys_db.MENUITEM_INCLUDE)));
				AcsGuiUtils.setMenuShortcut(m_menuInclude, KeyEvent.VK_I,
						InputEvent.SHIFT_DOWN_MASK);
				m_menuInclude.setActionCommand(ListActions.INCLUDE);
				m_menuInclude.setEnabled(m_listView.isIncludeSupported());
			}

			{
				m_menuView.add(m_menuRefresh = new JMenuItem(Utils
						.mri(AcsMriKeys_commonswing.MENUITEM_REFRESH)));
				m_menuRefresh
						.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5,
								0));
				m_menuRefresh.setActionCommand(ListActions.REFRESH);
			}

			{
				menuBar.add(m_menuActions = new JMenu(Utils
						.mri(AcsMriKeys_commonswing.MENU_ACTIONS)));
				// The Actions menu is refilled every time it is opened, so it reflects the list's
				// popup at that moment.
				m_menuActions.addMenuListener(new MenuListener() {

					public void menuDeselected(MenuEvent e) {
					}

					public void menuCanceled(MenuEvent e) {
					}

					public void menuSelected(MenuEvent e) {
						AcsLogUtil.logFine("Actions menu selected...");
						initializeActionsMenu();
					}
				});
			}

			for (int menu = 0; menu < menuBar.getMenuCount(); menu++) {
				Utils.setActionListenerForMenu(menuBar.getMenu(menu), this);
			}

			setJMenuBar(menuBar);
		}

		@Override
		public void dispose() {
			// Geometry is saved first, then the list is closed through the view, then the frame
			// itself is released.
			m_displaySettings.save(this);
			m_listView.dispose();
			super.dispose();
		}

		/**
		 * Exit is matched by source because no action command is set on it; the other items are
		 * matched by their ListActions command.
		 */
		public void actionPerformed(ActionEvent evt) {
			Object source = evt.getSource();
			String command = evt.getActionCommand();
			AcsLogUtil.logFine("Action taken: " + command);
			if (source == m_menuExit) {
				close();
			} else if (ListActions.SAVE_LIST.equals(command)) {
				m_listView.saveList();
			} else if (ListActions.COLUMNS.equals(command)) {
				m_listView.showCustomizeColumnsDialog();
			} else if (ListActions.INCLUDE.equals(command)) {
				m_listView.showIncludeDialog();
			} else if (ListActions.REFRESH.equals(command)) {
				m_listView.refresh();
			}
		}
		
		/**
		 * A Swing component has only one parent, so adding each popup item to the Actions menu
		 * removes it from the popup. The loop walks the array returned by getComponents, which is
		 * not affected by those removals.
		 */
		private void initializeActionsMenu() {
			AcsGuiUtils.runOnEDT(new Runnable() {
				public void run() {
					m_menuActions.removeAll();
					AcsJPopupMenu popup = m_listView.getPopupMenu();
					if (popup == null) {
						return;
					}
					// Move the popup's items into the Actions menu
					for (Component comp : popup.getComponents()) {
						m_menuActions.add(comp);
					}	
				}
			});	
		}
	}

}
