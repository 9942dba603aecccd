/*
 * Main frame and the bridge entry point: run builds the window on the event thread and waits for
 * it, returning 0 on success, or 1 after logging if anything fails. Building assembles the menu
 * bar, the task tree and description pane in a split pane, and the status line, then routes both
 * the Exit item and the window's close button to exit, which disposes the frame and ends the JVM.
 * Other code fills the menus through the addPluginsTo methods and initDynamicActionMenu, shows
 * task text through setDescription, and reports work through setBusyMessage, which may be called
 * from any thread.
 */
package com.ibm.iaccess.gryphon;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.plugins.AcsPlugin;
import com.ibm.iaccess.launch.AcsBridge;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * The main window: the system box and the task trees of the plugins on the left, the description
 * of the task under the mouse on the right, the menus of the menu plugins, and a status line.
 */
@Copyright("Licensed Materials - Property of IBM\n" + //
		"5733-XJ1\n" + //
		"(C) Copyright IBM Corp. 2012, 2017.\n" + //
		"All Rights Reserved.\n" + //
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //
		"GSA ADP Schedule Contract with IBM Corp.\n")
public class GrMain extends AcsJFrame implements AcsBridge
{
    private static final long serialVersionUID = 1L;

    /**
     * The menus exist as soon as the frame does, but they join the menu bar only in build.
     */
    private final JMenu fileMenu = new JMenu(GrUtil.nls(AcsMriKeys_commonswing.MENU_FILE));
    private final JMenu editMenu = new JMenu(GrUtil.nls(AcsMriKeys_commonswing.MENU_EDIT));
    private final JMenu actionsMenu = new JMenu(GrUtil.nls(AcsMriKeys_commonswing.MENU_ACTIONS));
    private final JMenu toolsMenu = new JMenu(GrUtil.nls(AcsMriKeys_commonswing.MENU_TOOLS));
    private final JMenu helpMenu = new JMenu(GrUtil.nls(AcsMriKeys_commonswing.MENU_HELP));
    /**
     * The HTML content type makes the description text render as HTML; it starts empty.
     */
    private final JEditorPane description = new JEditorPane("text/html", ""); //$NON-NLS-1$
    private final JScrollPane descriptionPane = new JScrollPane(description);
    private final JLabel status = new JLabel(GrUtil.NO_STATUS);
    /**
     * This stays null until build runs, which is why the system accessors below check for null.
     */
    private GrTaskTree taskTree;
    /**
     * Volatile so that a value written by setBusyMessage on one thread is seen by isBusy on
     * another.
     */
    private volatile boolean busy = false;

    public GrMain()
    {
        super(GrUtil.nls(AcsMriKeys_commonswing.KEY_PRODUCT_NAME), null);
    }

    /** Opens the window; the arguments are not used. */
    @Override
    public int run(Object[] argsAndPlugins, boolean doNotStartPlugins)
    {
        try
        {
            // invokeAndWait blocks the caller until build has finished, so run returns only once
            // the window is shown or building has failed. A failure inside build reaches the catch
            // wrapped in an InvocationTargetException.
            SwingUtilities.invokeAndWait(new Runnable()
            {
                @Override
                public void run()
                {
                    build();
                }
            });
            return 0;
        }
        catch (Exception e)
        {
            // Every failure, including interruption while waiting, is logged and turned into the
            // return code 1.
            AcsLogUtil.logSevere(e);
            return 1;
        }
    }

    private void build()
    {
        JMenuBar bar = new JMenuBar();
        bar.add(fileMenu);
        bar.add(editMenu);
        bar.add(actionsMenu);
        bar.add(toolsMenu);
        bar.add(helpMenu);
        setJMenuBar(bar);

        description.setEditable(false);

        // The tree must exist before the split pane, which takes its scroll pane as the left side.
        taskTree = new GrTaskTree(this, null);
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, taskTree.getScrollPane(), descriptionPane);
        // A resize weight of 0.6 gives the left side 60 percent of any size change; widening the
        // window by 100 pixels adds 60 to the tree and 40 to the description.
        split.setResizeWeight(0.6);

        JMenuItem exit = new JMenuItem(GrUtil.nls(AcsMriKeys_commonswing.MENUITEM_EXIT));
        exit.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                exit();
            }
        });
        // Exit goes last, after a separator, behind whatever the File menu holds when build runs.
        fileMenu.addSeparator();
        fileMenu.add(exit);

        JPanel content = new JPanel(new BorderLayout());
        content.add(split, BorderLayout.CENTER);
        content.add(status, BorderLayout.SOUTH);
        setContentPane(content);
        // Called once the content is in place, so the description pane follows the global setting
        // from the start.
        refreshDescriptionPanelVisibility();

        // The default close action is disabled so the close button takes the same path as the Exit
        // item through exit.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
                exit();
            }
        });
        setSize(new Dimension(640, 520));
        // Passing null centres the frame on the screen.
        setLocationRelativeTo(null);
        setVisible(true);
    }

    private void exit()
    {
        dispose();
        // System.exit ends the JVM with the environment's error level as its status, so this
        // method does not return.
        System.exit(AcsEnvironment.getEnvironment().getErrorLevel());
    }

    public AcsSystemConfig getSelectedSystem()
    {
        // Returns null before build has created the tree.
        return null == taskTree ? null : taskTree.getSelectedSystemInComboBox();
    }

    public void setSelectedSystems(List<AcsSystemConfig> systems)
    {
        if (null != taskTree && null != systems && !systems.isEmpty())
        {
            // Only the first system in the list is selected and the rest are ignored; a null or
            // empty list, or a missing tree, changes nothing.
            taskTree.setSelectedSystemInComboBox(systems.get(0));
        }
    }

    /** The system configuration of the selected system was edited elsewhere. */
    public void selectedSystemUpdatedBySystemConfig()
    {
        if (null != taskTree)
        {
            taskTree.toggleSystemSelectLogic();
        }
    }

    public void refreshDescriptionPanelVisibility()
    {
        // The global setting is read on every call, so this must be called again after that
        // setting changes.
        descriptionPane.setVisible(AcsGlobalConfig.getGlobalConfig().isDescriptionPanelEnabled());
        revalidate();
    }

    public JMenu getActionsMenu()
    {
        return actionsMenu;
    }

    public boolean isBusy()
    {
        return busy;
    }

    public void setBusyMessage(final boolean isBusy, final String msg)
    {
        // The flag changes at once on the calling thread, while the status text and cursor change
        // later on the event thread; isBusy can therefore report the new state before the window
        // shows it. A null message shows NO_STATUS.
        busy = isBusy;
        SwingUtilities.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                status.setText(null == msg ? GrUtil.NO_STATUS : msg);
                setCursor(Cursor.getPredefinedCursor(isBusy ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR));
            }
        });
    }

    public void setDescription(String text)
    {
        description.setText(text);
        // Moving the caret to 0 scrolls the pane back to the start of the new text.
        description.setCaretPosition(0);
    }

    public void selectAllDescriptionText()
    {
        description.requestFocusInWindow();
        description.selectAll();
    }

    /** The Actions menu gets an item for each task in the trees. */
    public void initDynamicActionMenu(GrTree[] trees)
    {
        // The menu is rebuilt from scratch each time, so repeated calls never duplicate items.
        actionsMenu.removeAll();
        for (GrTree tree : trees)
        {
            if (null == tree)
            {
                continue;
            }
            // Only the direct children of each visible root are considered, and only those that
            // are GrPluginTreeNode get an item; deeper nodes and other node types are skipped.
            Enumeration<?> nodes = tree.getVisibleRoot().children();
            while (nodes.hasMoreElements())
            {
                // Declared final so each item's listener runs its own node.
                final Object node = nodes.nextElement();
                if (node instanceof GrPluginTreeNode)
                {
                    JMenuItem item = new JMenuItem(node.toString());
                    item.addActionListener(new ActionListener()
                    {
                        @Override
                        public void actionPerformed(ActionEvent e)
                        {
                            ((GrPluginTreeNode) node).goForthAndDo();
                        }
                    });
                    actionsMenu.add(item);
                }
            }
        }
        // The menu is disabled when no item was added, for example when every tree is null.
        actionsMenu.setEnabled(0 < actionsMenu.getItemCount());
    }

    public void addPluginsToFileMenu(Vector<AcsPlugin> plugins) { addPluginsToMenu(fileMenu, plugins); }
    public void addPluginsToEditMenu(Vector<AcsPlugin> plugins) { addPluginsToMenu(editMenu, plugins); }
    public void addPluginsToToolsMenu(Vector<AcsPlugin> plugins) { addPluginsToMenu(toolsMenu, plugins); }
    public void addPluginsToHelpMenu(Vector<AcsPlugin> plugins) { addPluginsToMenu(helpMenu, plugins); }

    private void addPluginsToMenu(JMenu menu, Vector<AcsPlugin> plugins)
    {
        for (AcsPlugin plugin : plugins)
        {
            // Each plugin gets its own GrMenuItem, appended in the vector's order, and its
            // listener runs that item.
            final GrMenuItem item = new GrMenuItem(plugin, this);
            item.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    item.goForthAndDo();
                }
            });
            menu.add(item);
        }
    }
}
