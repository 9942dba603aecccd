/*
 * Shows an AcsResultSetTable in a frame, either alone or below an optional top component in a
 * vertical split pane, with a row of Columns, Save Results and Refresh buttons and File, View and
 * Actions menus. One AL listener takes the events from both the menu items and the buttons and
 * passes them to the table or to tryAsyncRefresh. tryAsyncRefresh fetches a new ResultSet from the
 * RefreshedResultSetGetter on a daemon thread, and the volatile isRefreshInProgress flag keeps a
 * second refresh from starting while one runs. If the caller supplies actions, they appear in an
 * Actions menu and in a popup menu, and the first action also runs on a double click or the Enter
 * key. When a refresher is given, the first refresh starts when the window opens.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPair;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.va.AcsResultSetTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_keyman;

import java.awt.Component;
import java.awt.Font;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.ResultSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;

/**
 * Displays a resultset in a Window with buttons to Save Results and Customize Columns.
 * 
 */
@Copyright("Licensed Materials - Property of IBM\n" + //
        "5733-XJ1\n" + //
        "(C) Copyright IBM Corp. 2012, 2017.\n" + //
        "All Rights Reserved.\n" + //
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsResultSetWindow extends AcsJFrame
{
    private static final long serialVersionUID = 1L;
    /**
     * The table that every button, menu item and refresh works on; it is placed either directly in
     * row 0 or in the bottom half of the split pane.
     */
    private final AcsResultSetTable m_table;

    private final JMenuBar m_menuBar = new JMenuBar();
    private final JMenu m_menuFile = new JMenu(__.___2(AcsMriKeys_commonswing.MENU_FILE));
    private final JMenu m_menuView = new JMenu(__.___2(AcsMriKeys_commonswing.MENU_VIEW));

    private final JMenuItem m_itemSaveResults = new JMenuItem(__.___2(AcsMriKeys_acsmsg.SAVE_RESULTS));
    private final JMenuItem m_itemClose = new JMenuItem(__.___2(AcsMriKeys_keyman.IDS_MENUITEM_CLOSE));
    private final JMenuItem m_itemColumns = new JMenuItem(__.___2(AcsMriKeys_acsmsg.COLUMNS));
    private final JMenuItem m_itemRefresh = new JMenuItem(__.___2(AcsMriKeys_commonswing.MENUITEM_REFRESH));

    private final JButton m_columnsBtn = new JButton(__.___2(AcsMriKeys_acsmsg.COLUMNS));
    private final JButton m_saveResultsBtn = new JButton(__.___2(AcsMriKeys_acsmsg.SAVE_RESULTS));
    private final JButton m_refreshBtn = new JButton(__.___2(AcsMriKeys_commonswing.MENUITEM_REFRESH));

    /**
     * May be null; then the window has no Refresh menu item, no F5 accelerator and no automatic
     * refresh when it opens.
     */
    private final RefreshedResultSetGetter m_refresher;

	/**
	 * Passed again to setResultSet on every refresh, so the header choice made at construction
	 * holds for all later loads.
	 */
	private final boolean m_bColumnNames;

    /**
     * Set on the calling thread and cleared in the daemon thread's finally block, hence volatile;
     * while it is true, further refresh requests return without doing anything.
     */
    protected volatile boolean isRefreshInProgress = false;

    /**
     * Label and Runnable pairs; when null or empty, the Actions menu, the popup and the mouse and
     * key listeners are never installed. Element 0 is the default action.
     */
    private final java.util.List<AcsPair<String, Runnable>> m_listActions;
    /**
     * Created even when there are no actions, so tryAsyncRefresh can disable its items, possibly
     * none, without a null check.
     */
    private final JMenu m_menuActions;
    private final AcsJPopupMenu m_popupMenu;

    /**
     * Supplies the ResultSet for each refresh; tryAsyncRefresh calls it on a daemon thread, not on
     * the event dispatch thread.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + //
            "5733-XJ1\n" + //
            "(C) Copyright IBM Corp. 2012, 2017.\n" + //
            "All Rights Reserved.\n" + //
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    public static interface RefreshedResultSetGetter
    {
        /**
         * Get a new ResultSet that will be used to refresh our table.
         * 
         * @return the new result set
         * @throws AcsException
         *             if anything goes wrong
         */
        public ResultSet getRefreshResultSet() throws AcsException;

        /**
         * This is the type of exception that should be thrown by {@link #getRefreshResultSet()} to
         * indicate that the ResultSetWindow should be closed immediately, rather than displaying an error message.
         */
        @Copyright("Licensed Materials - Property of IBM\n" + //
                "5733-XJ1\n" + //
                "(C) Copyright IBM Corp. 2012, 2017.\n" + //
                "All Rights Reserved.\n" + //
                "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
        public static class HideWindowException extends AcsException
        {
            private static final long serialVersionUID = 1L;

            /**
             * Wraps the cause; tryAsyncRefresh catches this type separately and closes the window
             * without showing an error dialog.
             */
            public HideWindowException(Throwable t)
            {
                super(t);
            }
        }
    }

    /**
     * Shows column names and has no top component.
     */
    public AcsResultSetWindow(Component parent, String title, AcsResultSetTable table, RefreshedResultSetGetter refresher, List<AcsPair<String, Runnable>> actions)
    {
        this(parent, title, table, true, null, refresher, actions);
    }
    
    /**
     * The table's column model must be an AcsStickyColumnModel, because the View menu check casts
     * it without testing its type.
     */
    public AcsResultSetWindow(Component parent, String title, AcsResultSetTable table, boolean bColumnNames, Component topComponent, RefreshedResultSetGetter refresher, List<AcsPair<String, Runnable>> actions)
    {
        super(title, parent);
        m_table = table;
        m_bColumnNames = bColumnNames;
        m_refresher = refresher;
        m_listActions = actions;
        GridBagLayout layout = new GridBagLayout();
        // Row 0, the table or split pane, takes all extra height; row 1, the button panel, keeps
        // its preferred height. These layout weights apply even though each constraint passes zero
        // weights.
        layout.rowWeights = new double[] { 1, 0 };
        layout.rowHeights = new int[] { 1, 1 };
        layout.columnWeights = new double[] { 1 };
        layout.columnWidths = new int[] { 1 };
        getContentPane().setLayout(layout);
        if (null == topComponent)
        {
        	add(m_table, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        }
        else
        {
            JSplitPane splitPane = new JSplitPane();
            splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            splitPane.setOneTouchExpandable(true);
            splitPane.setContinuousLayout(true);
            // The divider starts at the top component's minimum height; for example, a minimum
            // height of 120 puts the table pane's top edge at 120 pixels.
            splitPane.setDividerLocation(topComponent.getMinimumSize().height);
        	add(splitPane, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        	// In a vertical split the left component is placed on top and the right component
        	// underneath.
        	splitPane.setLeftComponent(topComponent);
        	splitPane.setRightComponent(m_table);
        }

        JPanel panel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        panel.add(m_columnsBtn);
        panel.add(m_saveResultsBtn);
        panel.add(m_refreshBtn);
        // The button panel is right-aligned and uses NONE fill, so the buttons keep their own size
        // when the window is resized.
        add(panel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.BASELINE_TRAILING, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));

        setJMenuBar(m_menuBar);
        m_menuBar.add(m_menuFile);
        m_menuFile.add(m_itemSaveResults);
        m_menuFile.addSeparator();
        m_menuFile.add(m_itemClose);
        // Escape fires the Close item, which AL handles by hiding the window; any listener added
        // through addCloseListener runs as well.
        m_itemClose.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0));

        // One shared instance tells the sources apart by object identity in actionPerformed.
        AL al = new AL();
        m_itemClose.addActionListener(al);
        m_itemSaveResults.addActionListener(al);
        m_itemColumns.addActionListener(al);
        m_itemRefresh.addActionListener(al);
        m_columnsBtn.addActionListener(al);
        m_saveResultsBtn.addActionListener(al);
        m_refreshBtn.addActionListener(al);

        boolean hasViewItems = false;

        // add the view menu
        if (AcsStringUtil.isAllValidNonEmptyStrings(((AcsStickyColumnModel) m_table.getTable().getColumnModel()).getStickyId()))
        {
            // The Columns menu item is offered only when the column model has a non-empty sticky
            // id, but the Columns button in the panel is always added.
            m_menuView.add(m_itemColumns);
            hasViewItems = true;
        }

        // Without a refresher the Refresh button stays visible, but tryAsyncRefresh does nothing.
        if (null != m_refresher)
        {
            m_menuView.add(m_itemRefresh);
            hasViewItems = true;

            m_itemRefresh.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0));
            // windowOpened fires only on the first showing, so the initial data load is itself a
            // refresh.
            this.addWindowListener(new WindowAdapter()
            {
                public void windowOpened(WindowEvent e)
                {
                    tryAsyncRefresh();
                }
            });
        }

        // The View menu is left out entirely when it would have no items.
        if (hasViewItems)
        {
            m_menuBar.add(m_menuView);
        }

        m_menuActions = new JMenu(__.___2(AcsMriKeys_commonswing.KEY_ACTIONS));
        m_popupMenu = new AcsJPopupMenu();

        if (null != m_listActions && !m_listActions.isEmpty())
        {
            boolean first = true;

            for (final AcsPair<String, Runnable> actionMapping : m_listActions)
            {
                // Add disabled item to action menu
                JMenuItem item = new JMenuItem(actionMapping.getKey());
                // Each listener captures the final actionMapping of its own iteration, so each
                // menu item runs its own Runnable.
                item.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        actionMapping.getValue().run();
                    }
                });

                // Items start disabled; mouseClicked enables them once rows are selected, and
                // tryAsyncRefresh disables them again.
                item.setEnabled(false);
                m_menuActions.add(item);

                // Add item to popup menu
                JMenuItem contextItem = new JMenuItem(actionMapping.getKey());
                // Popup items are never disabled, because the popup only appears after
                // ensureRowSelection has made sure a row is selected.
                contextItem.addActionListener(new ActionListener()
                {
                    @Override
                    public void actionPerformed(ActionEvent e)
                    {
                        actionMapping.getValue().run();
                    }
                });

                // Bold the first item, the default action for double click and Enter key
                if (first)
                {
                    contextItem.setFont(contextItem.getFont().deriveFont(Font.BOLD));
                }

                m_popupMenu.add(contextItem);

                first = false;
            }

            m_menuBar.add(m_menuActions);

            // Both mousePressed and mouseReleased are checked because Swing reports the popup
            // trigger on different events on different platforms.
            m_table.getTable().addMouseListener(new MouseAdapter()
            {
                @Override
                public void mousePressed(MouseEvent e)
                {
                    showPopupIfTriggered(e);
                }

                @Override
                public void mouseReleased(MouseEvent e)
                {
                    showPopupIfTriggered(e);
                }

                @Override
                public void mouseClicked(MouseEvent e)
                {
                    try
                    {
                        // Return immediately if a valid row selection couldn't be determined
                        if (!ensureRowSelection(e))
                        {
                            return;
                        }

                        // Enable the Actions menu items
                        AcsGuiUtils.enableComponents(m_table.getTable().getSelectedRows().length > 0, m_menuActions.getMenuComponents());

                        // Handle double click
                        if (e.getButton() == MouseEvent.BUTTON1 && 2 == e.getClickCount())
                        {
                            // The list is non-empty inside this block, so element 0 exists;
                            // ensureRowSelection has already selected the clicked row if nothing
                            // was selected.
                            m_listActions.get(0).getValue().run();
                        }
                    }
                    finally
                    {
                        // Don't pass this event down to the JTable
                        e.consume();
                    }
                }

                private void showPopupIfTriggered(MouseEvent e)
                {
                    try
                    {
                        // Return immediately if we're not handling a popup event
                        if (!e.isPopupTrigger())
                        {
                            return;
                        }

                        if (ensureRowSelection(e))
                        {
                            // Element 0 is showPopupIfTriggered itself, so element 1 is
                            // mousePressed or mouseReleased; it is used only in the log text.
                            StackTraceElement caller = new Exception().getStackTrace()[1];
                            AcsLogUtil.logFine("In " + caller.getClassName() + "." + caller.getMethodName() + " - Showing context menu");

                            // Show the context menu
                            m_popupMenu.show(m_table.getTable(), e.getX(), e.getY());
                        }
                    }
                    finally
                    {
                        // Don't pass this event down to the JTable
                        e.consume();
                    }
                }

                // Returns false only when the selection is empty after the check and the click
                // lies on no row. Example: with rows 2 and 3 selected, a click on row 3 keeps
                // both; a click on row 7 clears them and selects row 7; a click below the last
                // row, where rowAtPoint gives -1, clears them and returns false.
                private boolean ensureRowSelection(MouseEvent e)
                {
                    // Include any existing selection
                    int[] selectedRows = m_table.getTable().getSelectedRows();
                    int rowForPoint = m_table.getTable().rowAtPoint(e.getPoint());

                    // Clear the selection when the new click isn't part of the current selection
                    if (selectedRows.length > 0)
                    {
                        boolean notInSelection = true;
                        for (int selectedRow : selectedRows)
                        {
                            if (selectedRow == rowForPoint)
                            {
                                notInSelection = false;
                            }
                        }

                        if (notInSelection)
                        {
                            m_table.getTable().clearSelection();
                        }
                    }

                    // Select the event row if nothing is selected
                    if (m_table.getTable().getSelectedRow() < 0)
                    {
                        if (rowForPoint < 0 || rowForPoint >= m_table.getTable().getRowCount())
                        {
                            return false;
                        }

                        m_table.getTable().setRowSelectionInterval(rowForPoint, rowForPoint);
                    }

                    // Successful
                    return true;
                }
            });

            m_table.getTable().addKeyListener(new KeyAdapter()
            {
                @Override
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                    {
                        m_listActions.get(0).getValue().run();
                    }
                    else if (e.getKeyCode() == KeyEvent.VK_CONTEXT_MENU)
                    {
                        // Element 1 is the Swing frame that called keyPressed; it is used only in
                        // the log text.
                        StackTraceElement caller = new Exception().getStackTrace()[1];
                        AcsLogUtil.logFine("In " + caller.getClassName() + "." + caller.getMethodName() + " - Showing context menu");

                        int selectedRow = m_table.getTable().getSelectedRow();
                        Rectangle cellRectangle = m_table.getTable().getCellRect(selectedRow, 0, false);
                        // x is the left edge of the visible area, so the menu stays in view when
                        // the table is scrolled sideways.
                        int xPosition = new Double(m_table.getTable().getVisibleRect().getX()).intValue();
                        // y is the middle of the selected row's first cell when that cell is
                        // visible, otherwise the top of the visible area. Example: a cell at y 160
                        // with height 20 gives 170.
                        double yPosition = m_table.getTable().isCellVisible(selectedRow, 0) ? cellRectangle.getY() + (0.5 * cellRectangle.getHeight()) : m_table
                                .getTable().getVisibleRect().getY();
                        Point p = new Point(xPosition, new Double(yPosition).intValue());

                        // Show the context menu
                        m_popupMenu.show(m_table.getTable(), p.x, p.y);

                        // Consumed so that the table does not also handle the context menu key.
                        e.consume();
                    }
                }
            });
        }

        setSize(800, 500);
    }

    /**
     * Returns at once and does the fetch on a daemon thread, so a slow query does not block the
     * event dispatch thread it is usually called from.
     */
    public void tryAsyncRefresh()
    {
        if (isRefreshInProgress || null == m_refresher)
        {
            return;
        }

        isRefreshInProgress = true;

        // The rows are about to be replaced, so the Actions items stay disabled until the user
        // clicks a selection again.
        AcsGuiUtils.enableComponents(false, m_menuActions.getMenuComponents());

        // Switches the table to its busy display before the worker thread starts.
        m_table.resetToBusyIcon();

        new AcsDaemonThread(new Runnable()
        {
            public void run()
            {
                try
                {
                    m_table.cancel();
                    m_table.setResultSet(m_refresher.getRefreshResultSet(), m_bColumnNames);
                }
                catch (AcsResultSetWindow.RefreshedResultSetGetter.HideWindowException hw)
                {
                    // Closes the window without an error dialog; the finally block still clears
                    // the flag.
                    close();
                    return;
                }
                catch (final Exception e)
                {
                    // The table's error state is set from the worker thread, and only the dialog
                    // is moved to the event dispatch thread.
                    m_table.goAwayAnErrorHappened(e.getLocalizedMessage());

                    // Ensure the dialogue is on the EDT and only when the view is visible
                    AcsGuiUtils.runOnEDT(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if (isVisible())
                            {
                                AcsMsgUtil.msg(AcsResultSetWindow.this, e);
                            }
                        }
                    });
                }
                finally
                {
                    // Runs on every exit, including the HideWindowException return, so a later
                    // refresh can start.
                    isRefreshInProgress = false;
                }
            }
        }).start();
    }

    /**
     * Listeners added here run alongside AL, which hides the window, for both the menu item and
     * the Escape key.
     */
    public void addCloseListener(ActionListener closeListener)
    {
        m_itemClose.addActionListener(closeListener);
    }

    @Copyright("Licensed Materials - Property of IBM\n" + //
            "5733-XJ1\n" + //
            "(C) Copyright IBM Corp. 2012, 2017.\n" + //
            "All Rights Reserved.\n" + //
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class AL implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            Object s = e.getSource();
            if (s == m_itemClose)
            {
                // Hides the window that holds the table, which is this frame; the window is not
                // disposed and can be shown again.
                AcsGuiUtils.getParentWindow(m_table).setVisible(false);
            }
            else if (s == m_itemSaveResults || s == m_saveResultsBtn)
            {
                m_table.saveToFile();
            }
            else if (s == m_itemColumns || s == m_columnsBtn)
            {
                m_table.showCustomizeColumnsDialog();
            }
            else if (s == m_itemRefresh || s == m_refreshBtn)
            {
                tryAsyncRefresh();
            }
        }
    };

    public AcsResultSetTable getTable()
    {
        return m_table;
    }
}
