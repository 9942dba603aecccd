/*
 * Shows the regular files of one directory in an embedded JFileChooser that is cut down to a
 * read-only list, where the user can open or delete the selected files. The FSV view confines the
 * chooser to the directory in m_file and feeds it the cached array m_lastCheckFilesOnly instead of
 * reading the disk. RefreshFiles lists m_file, rebuilds that cache only when the listing changed,
 * clears the selection and asks the chooser UI to rescan on the event dispatch thread. A refresh
 * runs once on a daemon thread at construction, on demand through refresh(), and repeatedly
 * between startMonitoring and stopMonitoring, while setDirectory and forceRefresh change what the
 * next refresh sees.
 */
package com.ibm.iaccess.base.gui;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsConstants;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsDesktop;
import com.ibm.iaccess.base.AcsFile;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsUtilities;
import com.ibm.iaccess.base.__;
import com.ibm.iaccess.base.dnd.AcsFileDnDHandler;
import com.ibm.iaccess.base.dnd.AcsFileSystemDroppable;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileSystemView;
import javax.swing.filechooser.FileView;
import javax.swing.text.JTextComponent;

@Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
        "(C) Copyright IBM Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDirectoryPanel extends JPanel
        implements AcsFileSystemDroppable, AcsConstants
{
    private static final long serialVersionUID = 1L;



    /**
     * Gives each chooser row its icon from AcsGuiUtils.getIconForFile, the same source
     * FSV.getSystemIcon uses, so the list and the system view agree.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class FV extends FileView
    {
        @Override public Icon getIcon(File f)
        {
            return AcsGuiUtils.getIconForFile(f);
        }
    }



    /**
     * Makes the chooser see one flat directory: every file is a root, nothing is traversable, and
     * default, home and parent directory are all m_file, so the user cannot navigate away.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class FSV extends FileSystemView
    {
        @Override public File createNewFolder(File containingDir) throws IOException
        {
            // Creating folders always fails; the anonymous subclass makes toString return only the
            // message, so wherever the exception is shown the text has no class-name prefix.
            throw new IOException(__.___2(AcsMriKeys_acsmsg.MSG_CANNOT_NEWFOLDER))
            {
                private static final long serialVersionUID = 1L;
                @Override public String toString()
                {
                    return super.getMessage();
                }
            };
        }

        @Override public File getDefaultDirectory()
        {
            return m_file;
        }

        /**
         * Ignores both arguments and returns the shared cache, so the chooser's list changes only
         * after RefreshFiles replaces the array; before the first refresh it is empty.
         */
        @Override public File[] getFiles(File dir,
                                         boolean useFileHiding)
        {
            return m_lastCheckFilesOnly;
        }

        @Override public File getHomeDirectory()
        {
            return getDefaultDirectory();
        }


        @Override public File getParentDirectory(File dir)
        {
            return m_file;
        }

        @Override public File[] getRoots()
        {
            return new File[] { getDefaultDirectory() };
        }

        @Override public String getSystemDisplayName(File f)
        {
            return f.isDirectory() ? "Spooled Files" : f.getName();
        }

        @Override public Icon getSystemIcon(File f)
        {
            return AcsGuiUtils.getIconForFile(f);
        }

        @Override public boolean isParent(File folder,
                                          File file)
        {
            return false;
        }


        @Override public boolean isRoot(File f)
        {
            return true;
        }


        @Override public Boolean isTraversable(File f)
        {
            return Boolean.FALSE;
        }

    }



    /**
     * A TimerTask so startMonitoring can schedule it, but refresh() and the constructor's daemon
     * thread also call run() directly.
     */
    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class RefreshFiles extends TimerTask
    {
        public RefreshFiles()
        {
        }
        
        @Override public void run()
        {
            // Listing may repeat every timer tick, so the AcsFile is switched to logging errors
            // only before listFiles is called.
            if (m_file instanceof AcsFile)
            {
                ((AcsFile) m_file).setLogMode(AcsFile.LogMode.ERRORS_ONLY);
            }

            // A null directory yields an empty listing, which equals the initial empty
            // m_lastCheck, so the task returns without touching the chooser.
            final File[] files = null == m_file ? new File[0] : m_file.listFiles();
            if (null != files) // we don't nuke the file chooser if we can't read the list. file could be invalid
            {
                // Arrays.equals compares the File entries pairwise in order; the same names in the
                // same order skip the UI work, while an added, removed or renamed entry counts as
                // a change.
                if (Arrays.equals(files, m_lastCheck)) // then nothing to do
                {
                    return;
                }
                m_lastCheck = files;
                // Only regular files are kept: a listing of [a.txt, sub, b.pdf] leaves [a.txt,
                // b.pdf] in the cache, since directories are dropped.
                final List<File> list = new ArrayList<>(files.length);
                for (File file : files)
                {
                    if (file.isFile())
                    {
                        list.add(file);
                    }
                }
                m_lastCheckFilesOnly = list.toArray(new File[0]);
            }

            // The chooser is changed on the event dispatch thread, as Swing requires.
            AcsGuiUtils.runSynchronouslyOnEDTAndEatExceptions(new Runnable()
            {
                @Override public void run()
                {
                    m_jfc.getSelectedFiles();
                    // Emptying the selection before the rescan keeps it from naming files that
                    // vanished, and fires the selected-files property that SListener uses to
                    // disable the buttons.
                    m_jfc.setSelectedFiles(new File[0]);

                    // triggers rescan of files
                    m_jfc.getUI().rescanCurrentDirectory(m_jfc);
                }
            }, false);
        }
    }





    /**
     * Regular files from the last successful listing; written by whichever thread runs
     * RefreshFiles and read by FSV.getFiles.
     */
    private File[] m_lastCheckFilesOnly = new File[0];
    /**
     * Full last listing including directories, kept only to detect change; forceRefresh resets it.
     */
    private volatile File[] m_lastCheck = new File[0];
    /**
     * Directory being shown; it stays null when the constructor gets null.
     */
    private volatile File m_file = null;
    /**
     * The part of the chooser actually placed in this panel, also the parent for open-failure
     * messages.
     */
    private final Component m_fileChooserComponent;
    /**
     * Stops startMonitoring from scheduling a second timer while one runs.
     */
    private volatile boolean m_isMonitoring = false;
    private final JFileChooser m_jfc;
    /**
     * Daemon, so it never keeps the JVM alive; a cancelled Timer cannot take new tasks, so
     * startMonitoring replaces it each time.
     */
    private Timer m_timer = new Timer(true);
    private final JButton m_buttonDel;
    private final JButton m_buttonOpen;


    public AcsDirectoryPanel(File directory,
                             boolean isHalfOfMissionControlControlWindow)
    {
        if (null != directory)
        {
            // A file path is reduced to its folder, so /tmp/report.pdf shows /tmp.
            m_file = directory.isDirectory() ? directory : directory.getParentFile();
        }

        this.setLayout(new BorderLayout());

        // The path only seeds the chooser; what it lists comes from FSV.
        m_jfc = new JFileChooser(System.getProperty("java.io.tmpdir"), new FSV());

        m_jfc.setFileView(new FV());
        m_jfc.setControlButtonsAreShown(false);
        // Multi-selection lets open and delete act on several files at once.
        m_jfc.setMultiSelectionEnabled(true);
        m_jfc.setDragEnabled(true);

        // Drops onto the chooser are handed to this panel as the droppable target.
        m_jfc.setTransferHandler(new AcsFileDnDHandler(this));

        // The action map lookup can return null when the look and feel has no details view, in
        // which case the chooser keeps its default view.
        final Action action = m_jfc.getActionMap().get("viewTypeDetails");
        if (null != action)
        {
            action.actionPerformed(new ActionEvent(m_jfc, ActionEvent.ACTION_PERFORMED, "show details"));
        }
        validate();


        m_fileChooserComponent = getJFileChooserComponent(m_jfc);
        if (!(m_fileChooserComponent instanceof JFileChooser))
        {
        }

        add(m_fileChooserComponent, BorderLayout.CENTER);

        // Text fields and combo boxes inside the chooser are disabled so no path or file name can
        // be typed or chosen.
        recursivelyDisableStuffDeviantly(m_fileChooserComponent);

        // Listeners go on every nested component, so a double-click or key typed anywhere in the
        // list reaches MListener or KListener.
        recursivelyInstallOurOwnListeners(m_fileChooserComponent);

        // The first listing runs once, off the event dispatch thread; further ones need refresh()
        // or startMonitoring.
        new AcsDaemonThread(new RefreshFiles(), AcsDirectoryPanel.class.getSimpleName() + "-").start();

        m_buttonDel = new JButton(__.___2(AcsMriKeys_commonswing.BUTTON_DELETE));
        m_buttonOpen = new JButton(__.___2(AcsMriKeys_commonswing.BUTTON_OPEN));
        // The buttons always exist but are only shown, wired and kept in step with the selection
        // in this mode.
        if (isHalfOfMissionControlControlWindow)
        {
            final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEADING));
            panel.add(m_buttonOpen);
            panel.add(m_buttonDel);
            add(panel, BorderLayout.SOUTH);

            // Shared by both buttons and branches on the event source; unlike openSelectedFiles,
            // each failed open is logged and reported separately.
            final ActionListener buttonListener = new ActionListener()
            {
                @Override public void actionPerformed(ActionEvent e)
                {
                    Object object = e.getSource();
                    final List<File> files = getFiles();
                    if (object == m_buttonDel)
                    {
                        for (File file : files)
                        {
                            AcsFile.fromFile(file).delete();
                        }
                    }
                    else if (object == m_buttonOpen)
                    {
                        for (File file : files)
                        {
                            try
                            {
                                AcsDesktop.getDesktop().open(AcsFile.fromFile(file));
                            }
                            catch (AcsDesktop.CouldntFindBrowserException cfbe)
                            {
                                AcsLogUtil.logWarning(cfbe);
                                AcsMsgUtil.msg(m_buttonOpen, cfbe);
                            }
                        }
                    }
                }
            };
            m_buttonOpen.addActionListener(buttonListener);
            m_buttonDel.addActionListener(buttonListener);

            m_jfc.addPropertyChangeListener(JFileChooser.SELECTED_FILES_CHANGED_PROPERTY, new SListener());

            // Sets the starting state, which is disabled when nothing is selected yet.
            new SListener().updateButtonEnableStatus();
        }
    }


    /**
     * files known to be files, not directories. but might already be gone
     */
    public List<File> getFiles()
    {
        // Fixed-size view of the chooser's current selection; empty when nothing is selected.
        return Arrays.asList(m_jfc.getSelectedFiles());
    }


    // mac: one scrollpane, the view
    // windows: FilePane
    // linux: no good signpost
    private Component getJFileChooserComponent(JFileChooser jfc)
    {
        // On Linux every scroll pane is collected first, because no single class marks the file
        // list.
        final List<Component> linuxScrollpanes = new LinkedList<>();
        for (Component kid : AcsGuiUtils.getAllChildComponents(jfc))
        {
            final String SimpleName = kid.getClass().getSimpleName();
            // The first match ends the search; a FilePane is returned on any platform, Linux
            // included, since it is not a JScrollPane.
            if (AcsUtilities.isMac() && "JScrollPane".equals(SimpleName))
            {
                AcsLogUtil.logFine("File component is " + kid + " (Mac logic)");
                return kid;
            }
            else if (AcsUtilities.isLinux() && "JScrollPane".equals(SimpleName))
            {
                AcsLogUtil.logFine("ScrollPane found " + kid + " (Linux logic)");
                linuxScrollpanes.add(kid);
            }
            else if ("FilePane".equals(SimpleName))
            {
                AcsLogUtil.logFine("File component is " + kid + " (deft logic)");
                return kid;
            }
        }

        if (AcsUtilities.isLinux())
        {
            Component candidate = null;
            AcsLogUtil.logFine("Looking for largest scrollpane amongst " + linuxScrollpanes + " (Linux logic)");
            for (Component kid : linuxScrollpanes)
            {
                if (null == candidate)
                {
                    candidate = kid;
                }
                else
                {
                    // With >= a later pane wins ties, so if the panes are not laid out yet and all
                    // report width 0, the last one found is chosen.
                    if (kid.getWidth() >= candidate.getWidth())
                    {
                        candidate = kid;
                    }
                }
            }
            if (null != candidate)
            {
                AcsLogUtil.logFine("Largest scrollpane is " + candidate + " with widt " + candidate.getWidth() + " (Linux logic)");
                return candidate;
            }
        }

        // Falls back to embedding the whole chooser when nothing matched.
        AcsLogUtil.logFine("File component is " + jfc);
        return jfc;
    }


    /**
     * Walks the whole subtree depth first, disabling matches at any nesting level.
     */
    private void recursivelyDisableStuffDeviantly(Component component)
    {
        if (component instanceof JTextComponent) // no direct edit of the text. otherwise we add a bunch of event handling stuff.
        {
            ((JTextComponent) component).setEnabled(false);
        }
        if (component instanceof JComboBox<?>)
        {
            ((JComboBox<?>) component).setEnabled(false);
        }
        if (component instanceof Container)
        {
            final Component [] kids = ((Container) component).getComponents();
            for (Component kid : kids)
            {
                recursivelyDisableStuffDeviantly(kid);
            }
        }
    }


    private void recursivelyInstallOurOwnListeners(Component component)
    {
        component.addMouseListener(new MListener());
        component.addKeyListener(new KListener());



        // On the Mac each inner component gets its own transfer handler, so drops on any part
        // reach this panel, and scroll panes stop autoscrolling.
        if (component instanceof JComponent && AcsUtilities.isMac())
        {
            ((JComponent) component).setTransferHandler(new AcsFileDnDHandler(AcsDirectoryPanel.this));
            if (component instanceof JScrollPane)
            {
                ((JScrollPane) component).setAutoscrolls(false);
            }
        }
        if (component instanceof Container)
        {
            final Component[] kids = ((Container) component).getComponents();
            for (Component kid : kids)
            {
                recursivelyInstallOurOwnListeners(kid);
            }
        }
    }


    /**
     * An unchanged listing still returns early, so this redraws only when the directory changed or
     * forceRefresh was called.
     */
    public void refresh()
    {
        // Lists the directory on the caller's thread and blocks until the chooser is updated.
        new RefreshFiles().run(); // sync.
    }


    /**
     * Refreshes nothing itself; the next refresh treats any non-empty listing as new, though an
     * empty directory still matches and is skipped.
     */
    public void forceRefresh()
    {
        m_lastCheck = new File[0];
    }

    /**
     * freq is both the first delay and the period in milliseconds, and java.util.Timer rejects a
     * period of zero or less.
     */
    public synchronized void startMonitoring(long freq)
    {
        if (!m_isMonitoring)
        {
            m_isMonitoring = true;

            m_timer = new Timer(true);
            m_timer.schedule(new RefreshFiles(), freq, freq);
        }
    }


    /**
     * Also works before startMonitoring, since the field's initial timer is just cancelled and the
     * next start makes a new one.
     */
    public synchronized void stopMonitoring()
    {
        m_timer.cancel();
        m_isMonitoring = false;
    }



    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class MListener implements MouseListener
    {
        /**
         * A double-click opens every selected file, not only the clicked row, and is consumed.
         */
        @Override public void mouseClicked(MouseEvent e)
        {
            if (e.getClickCount() == 2) // double-clicked
            {
                e.consume();
                openSelectedFiles();
            }
        }


        @Override public void mouseEntered(MouseEvent e)
        {
        }
        @Override public void mouseExited(MouseEvent e)
        {
        }
        @Override public void mousePressed(MouseEvent e)
        {
        }
        @Override public void mouseReleased(MouseEvent e)
        {
        }
    }



    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SListener implements PropertyChangeListener
    {
        @Override public void propertyChange(PropertyChangeEvent evt)
        {
            if (evt.getPropertyName().equals(JFileChooser.SELECTED_FILES_CHANGED_PROPERTY))
            {
                updateButtonEnableStatus();
            }
        }

        /**
         * Both buttons are enabled exactly when at least one file is selected.
         */
        private void updateButtonEnableStatus()
        {
            final boolean isSelected = 0 != m_jfc.getSelectedFiles().length;

            m_buttonDel.setEnabled(isSelected);
            m_buttonOpen.setEnabled(isSelected);
        }
    }



    @Copyright("Licensed Materials - Property of IBM\n" + "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class KListener implements KeyListener
    {
        @Override public void keyPressed(KeyEvent arg0)
        {
        }


        @Override public void keyReleased(KeyEvent arg0)
        {
        }


        /**
         * Enter opens the selection and Delete or Backspace deletes it at once; both events are
         * consumed.
         */
        @Override public void keyTyped(KeyEvent e)
        {
            final char keyeCharEnter = '\n';
            final char keyeCharDelete = 127;
            final char keyeCharBackspace = '\b';

            final char keyChar = e.getKeyChar();
            if (keyeCharEnter == keyChar)
            {
                openSelectedFiles();
                e.consume();
            }
            else if (keyeCharDelete == keyChar || keyeCharBackspace == keyChar)
            {
                deleteSelectedFiles();
                e.consume();
            }
        }
    }


    /**
     * Failures are logged and collected so that after the loop only the first is shown: with three
     * files of which two fail, the user sees one message.
     */
    public void openSelectedFiles()
    {
        final List<Throwable> list = new LinkedList<>();
        for (File file : getFiles())
        {
            try
            {
                AcsDesktop.getDesktop().open(AcsFile.fromFile(file));
            }
            catch (AcsDesktop.CouldntFindBrowserException hidden)
            {
                AcsLogUtil.logFine(hidden);
                list.add(hidden);
            }
        }


        if (!list.isEmpty())
        {
            AcsMsgUtil.msg(m_fileChooserComponent, list.get(0));
        }
    }


    /**
     * The deleted files stay in the list until the next refresh reads the directory again.
     */
    public void deleteSelectedFiles()
    {
        for (File file : getFiles())
        {
            AcsFile.fromFile(file).delete();
        }
    }


    /**
     * Files are ignored, and a directory with the same absolute path as m_file is a no-op, so
     * repeated calls do not reset the chooser.
     */
    public void setDirectory(AcsFile dir)
    {
        if (dir.isFile())
        {
            return;
        }

        if (null != m_file &&
            dir.getAbsolutePath().equals(m_file.getAbsolutePath())) // already set
        {
            return;
        }

        m_file = dir;
        m_jfc.setCurrentDirectory(dir);
    }
}
