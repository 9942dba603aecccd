/*
 * Shows a system's spooled files in a sortable table and fills it in the background. Each
 * setSplfList call cancels any running OutputQueuePullerThread and builds a fresh table. The new
 * table keeps the old mouse listeners, column widths and sort keys. A new puller thread then opens
 * a spooled-file list with the given filters and passes items to the table on the Swing event
 * thread, in batches that grow in size. The status bar is shared by the panel and the puller and
 * shows retrieved and selected counts. The last filters are kept so refresh can repeat the query.
 * getFiles turns the selected spooled files into temporary files for drag and drop.
 */
package com.ibm.iaccess.splf;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.ErrorCompletingRequestException;
import com.ibm.as400.access.RequestNotSupportedException;
import com.ibm.as400.access.SpooledFile;
import com.ibm.as400.access.list.SpooledFileListItem;
import com.ibm.as400.access.list.SpooledFileOpenList;
import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsFileUtils;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.dnd.AcsFileDnDHandler;
import com.ibm.iaccess.base.dnd.AcsFileSystemDroppable;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsPopupMenuFromMenu;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_splf;
import com.ibm.iaccess.mri.reused.CwbMriKeys_ehnsomr1;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DefaultRowSorter;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

/**
 * Acts as the droppable source for the AcsFileDnDHandler installed on each table, which calls
 * getFiles, and as the selection listener that keeps the menu components of m_popupMenuOrigin
 * enabled or disabled.
 */
@Copyright ("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsSplfListPanel extends AcsJPanel implements AcsFileSystemDroppable, ListSelectionListener
{
    private static final long serialVersionUID = 4447585165102526849L;

    // Largest number of items asked for in one getItems call, and the starting capacity of the
    // batch list. Batch sizes go 1, 2, 4, ... 256, 512 and then stay at 512, so the first ten
    // requests cover at most 1023 items.
    private static final int MAX_UPDATE_FREQUENCY = 512;

    // Not final because setSplfList replaces it with a new table on every reload. Code that keeps
    // a reference to an older table sees rows that are no longer shown.
    private AcsTable<AcsSpooledFile> m_tableFiles;

    private final AS400 m_as400;
    private final Component m_parent;
    private final JPanel m_mainPanel = new JPanel();
    private final SplfStatusBar m_statusBar;
    private final JMenu m_popupMenuOrigin;
    private final boolean m_isPdfSupportedOnSystem;
    // Found by looking up the localized "date file opened" header in the column names. It is -1
    // when no column has that header.
    private final int m_DateColumn;
    // Same lookup as m_DateColumn, using the localized "time file opened" header.
    private final int m_TimeColumn;

    // Called by the constructor and again by every setSplfList, because the table object is
    // replaced each time. It puts the given table in a new scroll pane, registers this panel as
    // its drag source and selection listener, and resets the menu state for the new, empty
    // selection.
    private void initMainPanel(AcsTable<AcsSpooledFile> table)
    {
        // A 1x1 grid lets the single scroll pane fill the panel. removeAll drops the scroll pane
        // that held the previous table.
        m_mainPanel.setLayout(new GridLayout(1, 1));
        m_mainPanel.removeAll();
        m_mainPanel.add(new JScrollPane(table));
        table.setDragEnabled(true); // always enable drag
        table.setTransferHandler(new AcsFileDnDHandler(this));
        table.getSelectionModel().addListSelectionListener(this);
        adjustMenuBar();
        m_mainPanel.validate();
    }

    /**
     * Shows a status label built from the number of spooled files retrieved so far
     * and the number of selected rows, followed by a help icon.
     * While the background thread is retrieving spooled files the "retrieving"
     * format is used, otherwise the "retrieved" format.
     */
    @Copyright ("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SplfStatusBar extends JPanel
    {
        private static final long serialVersionUID = 1L;
        private boolean m_isDownloading = false;
        private int m_done = 0;
        private int m_selected = 0;
        private final JLabel m_statusLabel;
        // Written from both the puller thread and the event thread, hence volatile. It holds the
        // text most recently queued for display, which may not be painted yet.
        private volatile String m_lastKnownStatusLabel = "";
        private final AcsHelpIcon m_helpIcon = AcsCommon.getHelpIcon("Splf.html"); //$NON-NLS-1$

        public SplfStatusBar()
        {
            setLayout(new BorderLayout());
            m_statusLabel = new JLabel();
            updateStatus();
            add(m_statusLabel, BorderLayout.CENTER);
            add(m_helpIcon, BorderLayout.LINE_END);
        }

        // The puller passes true before its first request and false from cleanup. The flag only
        // chooses which format string getStatusLabel uses.
        public void setDownloading(boolean isSpooledFileListLoading)
        {
            m_isDownloading = isSpooledFileListLoading;
            updateStatus();
        }

        // Called from the puller thread after each batch, with the running total rather than an
        // increment.
        public synchronized void setDone(int numDone)
        {
            m_done = numDone;
            updateStatus();
        }

        public void setSelected(int numSelected)
        {
            m_selected = numSelected;
            updateStatus();
        }

        // Both counts are turned into localized strings first. Every "%d" in the format is then
        // changed to "%s" so those strings can be inserted. The retrieved count fills the first
        // placeholder and the selected count the second.
        private String getStatusLabel()
        {
            String numDoneStr = AcsGuiUtils.getGlobalizedIntegerString(m_done);
            String numSelectedStr = AcsGuiUtils.getGlobalizedIntegerString(m_selected);
            String retriving = ___2(m_isDownloading ? AcsMriKeys_splf.FOMATSTR_RETRIEVING_SPLF_STATUS : AcsMriKeys_splf.FOMATSTR_RETRIEVED_SPLF_STATUS);
            return String.format(retriving.replace("%d", "%s"), numDoneStr, numSelectedStr);
        }

        private void updateStatus()
        {
            // An interrupted caller leaves both the label and m_lastKnownStatusLabel unchanged, so
            // a later call with the same text is still applied.
            if(Thread.currentThread().isInterrupted())
            {
                return;
            }
            final String statusLabel = getStatusLabel();

            // Skip the update when the label text has not changed, to avoid flicker.
            // m_lastKnownStatusLabel starts out empty, so the first call always sets the label.
            if(m_lastKnownStatusLabel.equals(statusLabel))
            {
                return;
            }
            m_lastKnownStatusLabel = statusLabel;
            // The calling thread is captured so the queued runnable can skip the label change if
            // that thread was interrupted before the event thread ran it.
            final Thread origThread = Thread.currentThread();
            SwingUtilities.invokeLater(new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override
                public void run()
                {
                    if(origThread.isInterrupted())
                    {
                        return;
                    }
                    m_statusLabel.setText(statusLabel);

                    // validate is queued once more, so it runs after the text change has been
                    // handled and the layout sees the label's new size.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                        @Override
                        public void run()
                        {
                            validate();
                        }
                    });
                }
            });
        }
    }

    // Builds an empty table without starting any retrieval; rows appear only after setSplfList.
    // popupMenuOrigin must be non-null, because initMainPanel calls adjustMenuBar, which reads its
    // menu components. The selected-count listener on the status bar is added only to the tables
    // built by setSplfList.
    public AcsSplfListPanel(
        Component parent,
        AS400 sys,
        JMenu popupMenuOrigin,
        boolean isPdfSupportedOnSystem)
    {
        m_as400 = sys;
        // Assigned before initMainPanel runs, because adjustMenuBar reads this menu.
        m_popupMenuOrigin = popupMenuOrigin;
        m_parent = parent;

        boolean showPrinterDeviceType = AcsSplfProperties.getInstance()
                                        .isShowingPrinterDeviceTypeColumn();
        // The column set depends on whether the printer device type column is switched on in
        // AcsSplfProperties. The same flag picks the matching saved widths below.
        m_tableFiles = new AcsTable<AcsSpooledFile>(
                AcsSpooledFile.getColumnNames(showPrinterDeviceType));
        m_tableFiles.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        m_tableFiles.setColumnWidths(AcsSplfProperties.getInstance().getColumnWidths(
                showPrinterDeviceType));
        String[] names = AcsSpooledFile.getColumnNames(showPrinterDeviceType);
        m_DateColumn = Arrays.asList(names).indexOf(__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_DateFileOpened));
        // The initial sort is newest open date first. If the header is not found, -1 is passed as
        // the column.
        m_tableFiles.setInitialSortColumn(m_DateColumn);
        m_tableFiles.setInitialSortOrder(SortOrder.DESCENDING);
        m_TimeColumn = Arrays.asList(names).indexOf(__.___2(CwbMriKeys_ehnsomr1.CWBSO_SFL_TimeFileOpened));
        m_tableFiles.setAutoCreateRowSorter(true);

        m_statusBar = new SplfStatusBar();

        initMainPanel(m_tableFiles);

        // Column weight 1 stretches both rows horizontally. Row weights give all extra height to
        // the table in row 0, so the status bar in row 1 keeps its preferred height. The
        // components' own weights are 0.
        GridBagLayout gridbag = new GridBagLayout();
        gridbag.columnWeights = new double[] { 1 };
        gridbag.rowWeights = new double[] { 1, 0 };
        setLayout(gridbag);

        add(m_mainPanel, new GridBagConstraints(
                0, // gridx
                0, // gridy
                1, // gridwidth
                1, // gridheight
                0, // weightx
                0, // weighty
                GridBagConstraints.CENTER, // anchor
                GridBagConstraints.BOTH, // fill
                new Insets(0, 0, 0, 0), // insets
                0, // ipadx
                0)); // ipady

        add(m_statusBar, new GridBagConstraints(
                    0, // gridx
                    1, // gridy
                    1, // gridwidth
                    1, // gridheight
                    0, // weightx
                    0, // weighty
                    GridBagConstraints.CENTER, // anchor
                    GridBagConstraints.BOTH, // fill
                    new Insets(0, 0, 0, 0), // insets
                    0, // ipadx
                    0)); // ipady

        // setSplfList copies every mouse listener of the old table to the new one, so this
        // listener stays on every later table.
        m_tableFiles.addMouseListener( new PopupMenuMouseClickListener());
        m_isPdfSupportedOnSystem = isPdfSupportedOnSystem;
    }

    @Copyright ("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class PopupMenuMouseClickListener extends MouseAdapter
    {
        @Override
        public void mouseReleased(MouseEvent e)
        {
            if (e.getButton() == MouseEvent.BUTTON3)
            {
                if (m_tableFiles.getSelectedRow() != -1)
                {
                    List<AcsSpooledFile> files = getSelectedSplfs();
                    for (AcsSpooledFile file : files)
                    {
                        if (file.isStatusFinished())
                        {
                            e.consume();
                            AcsMsgUtil.msg(m_parent, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, AcsSplfListPanel.___2(AcsMriKeys_splf.ACTIONS_NOT_ALLOWED_FINISHED_STATUS)));
                            return;
                        }
                    }
                    new AcsPopupMenuFromMenu(m_popupMenuOrigin).show(e.getComponent(), e.getX(), e.getY());
                    e.consume();
                }
            }
        }
    }

    // Listeners are attached to the current table rather than to the panel. Because setSplfList
    // copies the table's mouse listeners, they stay in place across reloads.
    @Override
    public synchronized void addMouseListener(MouseListener l)
    {
        m_tableFiles.addMouseListener(l);
    }

    /**
     * Thread that retrieves spooled files from the system outside of the
     * GUI thread and adds them to the table in batches that grow in size
     * up to the maximum update frequency.
     */
    @Copyright ("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private static class OutputQueuePullerThread extends AcsDaemonThread
    {
        // Checked before each item and after each batch, so a cancel takes effect at the next item
        // boundary. It is also set when retrieval throws.
        private volatile boolean m_isCancelled = false;
        // Set right after the list is closed on a normal loop exit, including the exit caused by a
        // cancel. cancelOutputQueuePullerThread skips waiting once it is true.
        private volatile boolean m_listCompleted = false;
        // Set as the very last step of run, and polled by cancelOutputQueuePullerThread.
        private volatile boolean m_PullerThreadEnded = false;
        private final AcsTable<AcsSpooledFile> m_table;
        private final SplfStatusBar m_stsBar;
        private final AS400 m_as400s;
        private final String m_qFilter;
        private final String m_userFilter;
        private final String m_jobName;
        private final String m_jobUser;
        private final String m_jobNumber;
        private final String m_userData;
        private volatile SpooledFileOpenList m_splfList = null;
        private volatile List<AcsSpooledFile> m_spooledFiles;
        // Also serves as the offset for the next getItems request, because it counts every item
        // already handed to the table.
        private volatile int m_numDoneForStatusBar = 0;
        final int m_maxUpdateFrequency = maximumUpdateFrequency();
        // Read and changed only by the puller thread in performUpdate.
        int m_curUpdateFrequency = 1;
        private final boolean m_showPrinterDeviceType;
        private boolean m_allDates;
        private Date m_toDate;
        private Date m_fromDate;

        // The table and status bar are fixed for this thread's lifetime. After a reload, an older
        // thread that is still running keeps adding to the table that was replaced.
        public OutputQueuePullerThread(AS400 as400,
                                       String userFilter,
                                       String qFilter,
                                       AcsTable<AcsSpooledFile> table,
                                       SplfStatusBar statusBar,
                                       String jobName,
                                       String jobUser,
                                       String jobNumber,
                                       String userData,
                                       boolean showPrinterDeviceType,
                                       boolean allDates,
                                       Date toDate,
                                       Date fromDate)
        {
            m_as400s = as400;
            m_table = table;
            m_stsBar = statusBar;
            m_qFilter = qFilter;
            m_userFilter = userFilter;
            m_jobName = jobName;
            m_jobUser = jobUser;
            m_jobNumber = jobNumber;
            m_userData = userData;
            m_showPrinterDeviceType = showPrinterDeviceType;
            m_allDates = allDates;
            m_toDate = toDate;
            m_fromDate = fromDate;
        }

        public void cancelPullerThread()
        {
            m_isCancelled = true;
        }

        public boolean isListCompleted()
        {
            return m_listCompleted;
        }

        public boolean isPullerThreadEnded()
        {
            return m_PullerThreadEnded;
        }

        @Override
        public void run()
        {
            try
            {
                // The list is created before the cancel check because the finally block calls
                // m_spooledFiles.size(), even on this early return.
                m_spooledFiles = new ArrayList<AcsSpooledFile>(m_maxUpdateFrequency);
                if (m_isCancelled)
                {
                    return;
                }

                // The table's parent is the viewport of the scroll pane added by initMainPanel.
                // The wait cursor is put back to the default in finally.
                m_table.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                // The list is read in pages: getItems(offset, count) is called below until a page
                // comes back empty.
                m_splfList = new SpooledFileOpenList(m_as400s, "OSPL0200");
                // An empty filter or "*ALL" means no user filter (null). Otherwise the text is
                // split with AcsStringUtil.splitOnCommaUnquoted.
                m_splfList.setFilterUsers(m_userFilter.equalsIgnoreCase("") || m_userFilter.equalsIgnoreCase("*ALL") ? null : AcsStringUtil.splitOnCommaUnquoted(m_userFilter)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                // An empty queue filter or the all-libraries, all-queues path means no queue
                // filter (null). Otherwise it is split the same way as the user filter.
                m_splfList.setFilterOutputQueues(m_qFilter.equalsIgnoreCase("") || m_qFilter.equalsIgnoreCase("/QSYS.LIB/%ALL%.LIB/%ALL%.OUTQ") ? null : AcsStringUtil.splitOnCommaUnquoted(m_qFilter)); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                m_splfList.setFilterJobInformation(m_jobName, m_jobUser, m_jobNumber);
                m_splfList.setFilterUserData(m_userData);
                // The creation-date filter is set only when allDates is false, from m_fromDate to
                // m_toDate.
                if (!m_allDates) m_splfList.setFilterCreationDate(m_fromDate, m_toDate);

                // The retrieving format and a count of 0 are shown before the first request is
                // sent.
                m_stsBar.setDownloading(true);
                m_stsBar.setDone(0);

                AcsLogUtil.logFine("Open List...  Queue: "+ m_qFilter + "   UserFilter: " + m_userFilter + "   JobNameFilter: " + m_jobName + "   JobUserFilter: " + m_jobUser + "   JobNumberFilter: " + m_jobNumber + "   UserDataFilter: " + m_userData); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                // Requests start at offset 0 with size 1, then continue at the running total.
                // Example: offsets 0, 1, 3, 7, 15 with sizes 1, 2, 4, 8, 16, as long as every page
                // comes back full.
                Object l[] = m_splfList.getItems(0, m_curUpdateFrequency);
                while(l.length > 0)
                {
                    performUpdate(l);

                    if (m_isCancelled)
                        break;
                    // The offset is the count already added, so the next page follows on directly
                    // with the doubled batch size.
                    l = m_splfList.getItems(m_numDoneForStatusBar, m_curUpdateFrequency);
                }
                m_splfList.close();
                // Set to null so cleanup does not close the list a second time.
                m_splfList = null;
                m_listCompleted = true;
            }
            catch (final Exception e)
            {
                AcsLogUtil.logFine(e);
                m_isCancelled = true;
                if (e instanceof InterruptedException)
                {
                    return;
                }
                if (null != e.getCause() && e.getCause() instanceof InterruptedException)
                {
                    return;
                }
                if (e instanceof AS400Exception)
                {
                    AcsMsgUtil.msg(m_table, new AcsMessage(AcsMessage.MESSAGETYPE.ERROR_MESSAGE, AcsMriKeys_acsmsg.MSG_FUNCTION_FAILED).setExtraInfo(new String[] { e.getLocalizedMessage() }));
                }
                else
                {
                    AcsMsgUtil.msg(m_table, e);
                }
            }
            finally
            {
                // Flushes the items gathered before a cancel or an exception, so those rows still
                // reach the table and the count.
                if (m_spooledFiles.size() > 0)
                {
                    addToTable(m_spooledFiles);
                    m_numDoneForStatusBar += m_spooledFiles.size();
                    m_stsBar.setDone(m_numDoneForStatusBar);
                    m_spooledFiles.clear();
                }
                cleanup();
                m_table.getParent().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                AcsLogUtil.logFine("OutputQueuePullerThread " + getName() + " ended. Cancelled:" + m_isCancelled + "   Completed:" + m_listCompleted); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
                AcsLogUtil.logFine("Done with... Queue: "+ m_qFilter + "   UserFilter: " + m_userFilter + "   JobNameFilter: " + m_jobName + "   JobUserFilter: " + m_jobUser + "   JobNumberFilter: " + m_jobNumber + "   UserDataFilter: " + m_userData); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                // Set last, so that when the canceller's poll sees true, all of this thread's
                // table updates have already been queued.
                m_PullerThreadEnded = true;
            }
        }

        // The items are copied into a new list before queuing, because the caller clears
        // m_spooledFiles right after this returns. The table is changed only on the event thread.
        // The two caught exceptions are logged, and the log text describes them as expected when a
        // download is cancelled part way.
        private void addToTable(List<AcsSpooledFile> spooledFiles)
        {
            if(spooledFiles.isEmpty())
            {
                return;
            }
            final List<AcsSpooledFile> addList = new LinkedList<AcsSpooledFile>();
            for (final AcsSpooledFile file : spooledFiles)
            {
                addList.add(file);
            }

            SwingUtilities.invokeLater(new Runnable()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override
                public void run()
                {
                    try
                    {
                        m_table.add(addList);
                    }
                    catch (NullPointerException npe)
                    {
                        AcsLogUtil.logInfo("AcsSplfListPanel.addToTable.invokeLater.run detect NullPointerException.  This is normal if someone cancels PrinterOutput (OutputQueuePullerThread) in the middle of a download.");
                    }
                    catch (IndexOutOfBoundsException ioobe)
                    {
                        AcsLogUtil.logInfo("AcsSplfListPanel.addToTable.invokeLater.run detect IndexOutOfBoundsException.  This is normal if someone cancels PrinterOutput (OutputQueuePullerThread) in the middle of a download.");
                    }
                }
            });
        }

        /**
         * Converts the next chunk of list items into spooled files, adds them
         * to m_table, updates the status bar label and clears m_spooledFiles.
         */
        private void performUpdate(Object[] objects) throws AS400Exception, AS400SecurityException, ErrorCompletingRequestException, IOException, InterruptedException, RequestNotSupportedException
        {
            for (Object object : objects)
            {
                if(m_isCancelled)
                {
                    return;
                }
                SpooledFileListItem obj = (SpooledFileListItem) object;
                AcsLogUtil.logFine("Creating AcsSpooledFile of name: " + obj.getName() + " / number: " + obj.getNumber() + " / job: " + obj.getJobNumber() + "/" + obj.getJobUser()+ "/" + obj.getJobName() + " / system: " + obj.getJobSystemName() + " / date: " + obj.getDateOpened() + " / time: " + obj.getTimeOpened() + " / library: " + obj.getOutputQueueLibrary() + " / output queue: " + obj.getOutputQueueName()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
                m_spooledFiles.add(new AcsSpooledFile(obj, m_as400s, m_showPrinterDeviceType));
            }

            // Double the batch size until it reaches the maximum.
            if (m_curUpdateFrequency < m_maxUpdateFrequency)
            {
                m_curUpdateFrequency *= 2;
            }

            addToTable(m_spooledFiles);
            m_numDoneForStatusBar += m_spooledFiles.size();
            m_stsBar.setDone(m_numDoneForStatusBar);
            m_spooledFiles.clear();
        }

        // Switches the status bar back to the retrieved format. It closes the list only if it is
        // still open, which happens when the loop ended by an exception. Each step has its own
        // try, so a failure in one does not skip the other.
        private synchronized void cleanup()
        {
            AcsLogUtil.logFine("Performing cleanup.");
            try
            {
                m_stsBar.setDownloading(false);
            }
            catch(Exception e)
            {
                AcsLogUtil.logFine(e);
            }

            if (null != m_splfList)
            {
                try
                {
                    AcsLogUtil.logFine("Calling SpooledFileOpenList.close().");
                    m_splfList.close();
                    AcsLogUtil.logFine("List closed");
                }
                catch (Exception e)
                {
                    AcsLogUtil.logFine(e);
                }
            }
        }
    }

    // Refers only to the newest puller. Older threads are told to cancel, waited on for a limited
    // time, and then dropped.
    private volatile OutputQueuePullerThread m_currentOutqPuller = null;
    // These hold the filters from the last setSplfList call. They are saved in its finally block,
    // even when setup throws, and reused by refreshHelper and the getters.
    private String m_lastSetQfilter;
    private String m_lastSetUserFilter;
    private String m_lastSetJobName;
    private String m_lastSetJobUser;
    private String m_lastSetJobNumber;
    private String m_lastSetUserData;
    private boolean m_lastSetAllDates;
    private Date m_lastSetToDate;
    private Date m_lastSetFromDate;

    // Does nothing when no thread exists or its list is complete. Otherwise it polls every 200 ms,
    // at most 9 times, then sleeps 200 ms more, so the call blocks for up to 2 seconds. If the
    // thread has still not ended, the caller goes on anyway.
    public synchronized void cancelOutputQueuePullerThread()
    {
        if ((null != m_currentOutqPuller) && !m_currentOutqPuller.isListCompleted())
        {
            m_currentOutqPuller.cancelPullerThread();
            AcsLogUtil.logFine("Cancelling an active OutputQueuePullerThread.");

            // Give the cancelled thread some time (1.8 seconds) to settle down.
            int sleepcount = 0;
            boolean threadEnded = m_currentOutqPuller.isPullerThreadEnded();
            while (!threadEnded && (sleepcount<9))
            {
                try
                {
                    Thread.sleep(200);
                }
                catch (InterruptedException e)
                {
                    // unimportant exception
                }
                sleepcount++;
                threadEnded = m_currentOutqPuller.isPullerThreadEnded();
            }
            try
            {
                // Wait one more interval after the loop has exited.
                Thread.sleep(200);
            }
            catch (InterruptedException e)
            {
                // unimportant exception
            }
            AcsLogUtil.logFine("Number of times we waited for the OutputQueuePullerThread to end: " + sleepcount );
        }
    }

    public synchronized void setSplfList(String userFilter, String oqFilter, String jobName, String jobUser, String jobNumber, String userData, boolean allDates, Date toDate, Date fromDate)
    {
        try
        {
            // When this system property is "true", the caller's filters are replaced with the
            // current user, no queue, job or user data filter, and all dates. These replaced
            // values are also the ones saved in finally.
            if (Boolean.getBoolean("com.ibm.iaccess.splf.FilterRestricted"))
            {
                userFilter = "*CURRENT";
                oqFilter = "";
                jobName = null;
                jobUser = null;
                jobNumber = null;
                userData = null;
                allDates = true;
            }
            // Must run before the table is rebuilt, so the old thread stops adding rows to a table
            // that is about to be discarded.
            cancelOutputQueuePullerThread();
            // Sort keys are read from the old table before it is cleared so the new table sorts
            // the same way.
            List<? extends RowSorter.SortKey> sortKeys = ((DefaultRowSorter<?, ?>) m_tableFiles.getRowSorter())
                    .getSortKeys();
            m_tableFiles.clear();
            System.gc();

            // The mouse listeners, column widths and auto-resize mode are read from the old table
            // before m_tableFiles points to the new one.
            MouseListener[] listenerArray = m_tableFiles.getMouseListeners();
            int[] currColumnWidths = m_tableFiles.getColumnWidths();
            int currAutoResizeMode = m_tableFiles.getAutoResizeMode();
            boolean showPrinterDeviceType = AcsSplfProperties.getInstance()
                    .isShowingPrinterDeviceTypeColumn();
            m_tableFiles = new AcsTable<AcsSpooledFile>(
                AcsSpooledFile.getColumnNames(showPrinterDeviceType));
            for (MouseListener listener : listenerArray)
            {
                m_tableFiles.addMouseListener(listener);
            }

            m_tableFiles.setColumnWidths(currColumnWidths);

            // A shorter widths array means the column set has grown, for example when the printer
            // device type column has just been switched on. That column then gets its default
            // width at its configured position.
            if (currColumnWidths.length < AcsSpooledFile.getColumnNames(showPrinterDeviceType).length)
            {
                int printerDeviceLocation = AcsSplfProperties.getColumnLocationForPrinterDeviceType();
                int printerDeviceLocationWidth = AcsSplfProperties.getDefaultWidthForPrinterDeviceType();
                m_tableFiles.getColumnModel().getColumn(printerDeviceLocation)
                    .setPreferredWidth(printerDeviceLocationWidth);
                m_tableFiles.getColumnModel().getColumn(printerDeviceLocation)
                    .setWidth(printerDeviceLocationWidth);
            }
            m_tableFiles.setAutoResizeMode(currAutoResizeMode);
            m_tableFiles.setSortable(true);
            // The cast works because the table is sortable, so it has a DefaultRowSorter. The old
            // table's sorter is cast the same way above.
            @SuppressWarnings("unchecked")
            DefaultRowSorter<DefaultTableModel, Integer> rowSorter = (DefaultRowSorter<DefaultTableModel, Integer>)
            m_tableFiles.getRowSorter();
            rowSorter.setSortKeys(sortKeys);
            rowSorter.sort();
            // Only the tables built here report their selected-row count to the status bar. The
            // menu state listener is added separately in initMainPanel.
            m_tableFiles.getSelectionModel().addListSelectionListener(new ListSelectionListener()
            {
                public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                @Override
                public void valueChanged(final ListSelectionEvent e)
                {
                    int[] rows = m_tableFiles.getSelectedRows();
                    int selected = rows.length;
                    m_statusBar.setSelected(selected);
                }
            });
            // Reset to 0 because the new table starts with no selection.
            m_statusBar.setSelected(0);
            initMainPanel(m_tableFiles);
            boolean isShowingPrinterDeviceTypeColumn = AcsSplfProperties.getInstance()
                    .isShowingPrinterDeviceTypeColumn();
            // Started last, after the new table is in the panel, so the wait cursor and the rows
            // reach the visible table.
            m_currentOutqPuller = new OutputQueuePullerThread(
                m_as400,
                userFilter,
                oqFilter,
                m_tableFiles,
                m_statusBar,
                jobName,
                jobUser,
                jobNumber,
                userData,
                isShowingPrinterDeviceTypeColumn,
                allDates,
                toDate,
                fromDate);
            m_currentOutqPuller.start();
        }
        finally
        {
            m_lastSetQfilter = oqFilter;
            m_lastSetUserFilter = userFilter;
            m_lastSetJobName = jobName;
            m_lastSetJobUser = jobUser;
            m_lastSetJobNumber = jobNumber;
            m_lastSetUserData = userData;
            m_lastSetAllDates = allDates;
            m_lastSetToDate = toDate;
            m_lastSetFromDate = fromDate;
        }
    }

    // Returns the fixed upper batch size that each puller reads into m_maxUpdateFrequency.
    private static int maximumUpdateFrequency()
    {
        return MAX_UPDATE_FREQUENCY;
    }

    // Called by the drag handler. Each selected file is transformed in turn, and the call blocks
    // until each task finishes. A file whose attribute read fails is logged, reported in an error
    // dialog and skipped. Only files whose task runs the done action are added to the result.
    public synchronized List<File> getFiles()
    {
        final ArrayList<File> ret = new ArrayList<File>();

        for (AcsSpooledFile splf : getSelectedSplfs())
        {
            SpooledFile spooledFile = splf.getSpooledFile(m_as400);

            String attr = "";
            try
            {
                // This attribute's text is passed to getBestTransformTask, which chooses the
                // transform. It stays empty when the read fails.
                attr = spooledFile.getStringAttribute(90);
            }
            catch (Exception e)
            {
                AcsLogUtil.logFine(e);
                AcsLogUtil.logFine("Spooled file name: " + splf.getName() + " / number: " + splf.getNumber() + " / job: " + splf.get3PartJob() + " / system: " + splf.getJobSysName() + " / date: " + splf.getDateCreated() + " / time: " + splf.getTimeCreated());
                AcsMsgUtil.errorMsg(AcsGuiUtils.getParentWindow(this), AcsSplfListPanel.___2(AcsMriKeys_splf.TRANSFORMATION_ERROR) + "\n\n" + splf.getName() + ", " + splf.get3PartJob() + ", " + splf.getNumber() + ", " + splf.getJobSysName() + ", " + splf.getDateCreated() + ", " + splf.getTimeCreated()); //$NON-NLS-1$
                continue;
            }

            AcsLogUtil.logFine("dragging spooled file " + splf);
            // PDF output needs both system support, fixed when the panel was built, and the PDF
            // property at the time of the drag.
            boolean isPDFEnabled = m_isPdfSupportedOnSystem && AcsSplfProperties.getInstance().isPDF();
            AcsSplfTransformTask transformTask = splf.getBestTransformTask(m_parent, m_as400, isPDFEnabled, AcsOutputQueueFrame.TaskType.DRAG_AND_DROP, attr);
            // The temporary file name is the temp directory, FILESEP, the getSplfStr text with
            // every "/" changed to "_", and the task's extension. For example, "A/B" becomes "A_B"
            // followed by the extension.
            final AcsFile tmpFile = new AcsFile(AcsFileUtils.getTempDirectoryName() + FILESEP + AcsOutputQueueFrame.getSplfStr(spooledFile).replaceAll("/", "_") + transformTask.getFileExtension()); //$NON-NLS-1$ //$NON-NLS-2$
            transformTask.setDestinationFile(tmpFile);
            transformTask.setDoneAction(new Runnable()
                                        {
                                            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

                                            @Override
                                            public void run()
                                            {
                                                AcsLogUtil.logFine("retrieved spooled file for drag n drop " + splf);
                                                ret.add(tmpFile);
                                                tmpFile.deleteOnExit();
                                            }
                                        });
            // run is followed by waitUntilDone, so by the time the loop moves on, the done action
            // for this file has either added it or not.
            transformTask.run();
            transformTask.waitUntilDone();
        }

        return ret;
    }

    // Returns a new list copied from the current table's selection, which is empty when nothing is
    // selected.
    public List<AcsSpooledFile> getSelectedSplfs()
    {
        LinkedList<AcsSpooledFile> ret = new  LinkedList<AcsSpooledFile>();
        for (AcsSpooledFile file : m_tableFiles.getSelectedItems())
        {
            ret.add(file);
        }
        return ret;
    }

    private AcsTimeElapsedCalculator m_lastKnownRefresh = new AcsTimeElapsedCalculator(0);
    // Drops any call made within 1000 ms of the last accepted refresh, and the timer restarts only
    // on an accepted call. Example: refreshes at 0 and 1200 ms go through, one at 600 ms is
    // dropped, and one exactly 1000 ms after the last accepted refresh is also dropped.
    public void refresh()
    {
        if(m_lastKnownRefresh.timeSince().getTotalMillis() <= 1000)
        {
            AcsLogUtil.logFine("withholding refresh of splf list");
            return;
        }
        AcsLogUtil.logFine("refreshing splf list . Time since last refresh is " + m_lastKnownRefresh.timeSince());
        m_lastKnownRefresh = new AcsTimeElapsedCalculator();
        refreshHelper();
    }

    // Does nothing until setSplfList has saved a user filter. After that it repeats the query with
    // the saved filters, which cancels the current puller and rebuilds the table.
    private synchronized void refreshHelper()
    {
        if (null != m_lastSetUserFilter)
        {
            setSplfList(m_lastSetUserFilter, m_lastSetQfilter, m_lastSetJobName,
                        m_lastSetJobUser, m_lastSetJobNumber, m_lastSetUserData,
                        m_lastSetAllDates, m_lastSetToDate, m_lastSetFromDate);
        }
    }

    public String getUserFilter()
    {
        return m_lastSetUserFilter;
    }

    public String getQFilter()
    {
        return m_lastSetQfilter;
    }

    public String getJobName()
    {
        return m_lastSetJobName;
    }

    public String getJobUser()
    {
        return m_lastSetJobUser;
    }

    public String getJobNumber()
    {
        return m_lastSetJobNumber;
    }

    public String getUserData()
    {
        return m_lastSetUserData;
    }

    public boolean getAllDates()
    {
        return m_lastSetAllDates;
    }

    public Date getToDate()
    {
        return m_lastSetToDate;
    }

    public Date getFromDate()
    {
        return m_lastSetFromDate;
    }

    // Queued on the event thread. It repaints first and then sizes the columns to the data of the
    // current table.
    public void resizeColumnsBasedOnData()
    {
        SwingUtilities.invokeLater(new Runnable()
        {
            public static final String COPYRIGHT = "Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run()
            {
                m_tableFiles.repaint();
                m_tableFiles.resizeColumnsBasedOnData();
            }
        });
    }

    // Read from the table currently shown, which setSplfList replaces on each reload.
    public int[] getColumnWidths()
    {
        return m_tableFiles.getColumnWidths();
    }

    // Clears the rows only. A puller that is still running is not cancelled and can add more rows
    // afterward.
    public void clearAcsSpooledFiles()
    {
        if (null != m_tableFiles)
        {
            m_tableFiles.clear();
        }
    }

    // Registered by initMainPanel on every table's selection model.
    @Override
    public void valueChanged(ListSelectionEvent e)
    {
        adjustMenuBar();        
    }
    
    // Sets every component of m_popupMenuOrigin, the same menu the right-click popup is built
    // from. Example: three rows selected with one finished leads to all components disabled; no
    // selection also disables them.
    private void adjustMenuBar()
    {
        // Disable the menu when nothing is selected or a selected item has finished status
        List<AcsSpooledFile> files = getSelectedSplfs();
        boolean enable = !files.isEmpty();
        if (enable)
        {
            for (AcsSpooledFile file : files)
            {
                if (file.isStatusFinished())
                {
                    enable = false;
                }
            }
        }
        Component[] components = m_popupMenuOrigin.getMenuComponents();
        for (Component component : components)
        {
            component.setEnabled(enable);
        }
    }
}
