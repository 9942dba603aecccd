package com.ibm.iaccess.base.gui.connections;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsEnvironment;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsPersistentSystemList;
import com.ibm.iaccess.base.AcsPersistentSystemListListener;
import com.ibm.iaccess.base.AcsPluginWrappers;
import com.ibm.iaccess.base.AcsResourceUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsThread;
import com.ibm.iaccess.base.gui.AcsCommon;
import com.ibm.iaccess.base.gui.AcsInsetPanel;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsPopupMenuFromMenu;
import com.ibm.iaccess.base.gui.AcsRowSelectionTable;
import com.ibm.iaccess.base.plugins.AcsGlobalScopedPlugin;
import com.ibm.iaccess.base.plugins.AcsPluginGuiLauncher;
import com.ibm.iaccess.base.plugins.AcsSystemScopedPlugin;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.current.AcsMriKeys_connections;
import com.ibm.iaccess.mri.current.AcsMriKeys_dataxferswing;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumn;

/**
* <p>
* AcsMainUI is the dialog for System Configurations. It lists the configured
* systems and lets the user add, edit, copy and delete them.
* <p>
* Systems added through another AcsPersistentSystemList are picked up through
* persistentListChanged and added to the table.
**/
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsMainUI extends AcsJDialog implements ActionListener, KeyListener, ListSelectionListener, MouseListener, AcsPersistentSystemListListener
{
    private static final long serialVersionUID = 1L;
    private static AcsMainUI dialog = null;
    private JButton add;
    private JButton edit;
    private JButton copy;
    private JButton delete;
    private JButton close;
    private JButton search;
    private AcsRowSelectionTable table;
    private List<String> columnNames = null;
    private List<AcsSystemConfig> systems;
    private static AcsSystemScopedPlugin vcPlugin = null;
    private static AcsSystemScopedPlugin caPlugin = null;
    private static AcsGlobalScopedPlugin dmPlugin = null;
    private JScrollPane scrollPane;
    private JMenu gryphonActionMenu;

    static 
    {
        // Runs once, when the class loads, so every dialog shares the same plugin lookups. A
        // plugin that is not installed leaves its field null, and the matching button or action
        // stays unavailable.
        initReflectionPlugins();
    }

    /**
    * Constructor for the AcsMainUI class.
    **/
    public AcsMainUI()
    {
        super(AcsCommon.getGryphonFrame(), AcsResourceUtil.___2(AcsMriKeys_connections.KEY_MANAGE_SYSTEMS), true);
        try
        {
            setLayout(new BorderLayout());
            JPanel tablePanel = new JPanel();
            tablePanel.setLayout(new BorderLayout());
            tablePanel.add(createSystemTable(), BorderLayout.CENTER);
            JPanel southPanel = createSouthPanel();
            add(tablePanel, BorderLayout.CENTER);
            add(southPanel, BorderLayout.SOUTH);
            pack();
            // The minimum width fits the whole button row plus the dialog borders. Below this
            // width the FlowLayout would wrap or clip the buttons.
            int minWidth = southPanel.getPreferredSize().width + this.getInsets().left + this.getInsets().right;
            // The minimum height fits the table header plus two rows. For example, a 20 px header
            // and 16 px rows give 20 + 32 = 52, then 72 after the padding below.
            int tableHeight = table.getTableHeader().getPreferredSize().height + (table.getRowHeight() * 2);
            // This adds fixed slack on top of the header and two rows, so the rows are not cut off
            // by the scroll pane borders.
            tableHeight += 20;
            int minHeight = tableHeight + southPanel.getPreferredSize().height + (this.getInsets().top + this.getInsets().bottom);
            int viewportWidth = scrollPane.getViewport().getWidth();
            int preferredWidth = getPreferredSize().width;
            int preferredHeight = 0;
            // This is how much wider the table wants to be than the viewport pack() produced. Only
            // a positive excess widens the dialog, so a narrow table never shrinks it.
            int extra = table.getPreferredSize().width - viewportWidth;
            if (extra > 0)
            {
                preferredWidth += extra;
            }
            // Caps the initial width at 800 px so many wide columns cannot open the dialog wider
            // than that. The user can still resize it.
            if (preferredWidth > 800)
            {
                preferredWidth = 800;
            }
            // The initial height leaves room for 18 more rows beyond the minimum. For example, a
            // 150 px minimum with 16 px rows gives 150 + 288 = 438.
            preferredHeight = minHeight + (table.getRowHeight() * 18);
            // A positive value means the viewport is wider than the sum of the columns. That spare
            // width goes to the description column below, so no empty strip shows at the right.
            int tablePadding = viewportWidth - table.getTableHeader().getPreferredSize().width;
            if (AcsLogUtil.isConfigLoggable())
            {
                AcsLogUtil.logConfig("getPreferredSize()=" + getPreferredSize());
                AcsLogUtil.logConfig("buttonPanel.getPreferredSize()=" + southPanel.getPreferredSize());
                AcsLogUtil.logConfig("table.getRowHeight()=" + table.getRowHeight());
                AcsLogUtil.logConfig("table.getTableHeader().getPreferredSize()=" + table.getTableHeader().getPreferredSize());
                AcsLogUtil.logConfig("table.getPreferredSize()=" + table.getPreferredSize());
                AcsLogUtil.logConfig("table.getPreferredScrollableViewportSize()=" + table.getPreferredScrollableViewportSize());
                AcsLogUtil.logConfig("preferredWidth=" + preferredWidth + ", preferredHeight=" + preferredHeight);
                AcsLogUtil.logConfig("minWidth=" + minWidth + ", minHeight=" + minHeight + ", tablePadding=" + tablePadding);
            }
            if (tablePadding > 0)
            {
                TableColumn column = table.getColumn(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_DESCRIPTION));
                column.setPreferredWidth(column.getPreferredWidth() + tablePadding);
            }
            addMouseListener(this);
            // Registering here lets systems added through another AcsPersistentSystemList appear
            // in this table through persistentListChanged.
            AcsPersistentSystemList.addPersistentSystemListListener(this);

            setSize(new Dimension(preferredWidth, preferredHeight));
            setMinimumSize(new Dimension(minWidth, minHeight));

            setResizable(true);
            // This centres the dialog only after the final size is set, so the centring uses that
            // size.
            AcsCommon.center(this, AcsCommon.getGryphonFrame());
            gryphonActionMenu = AcsCommon.getGryphonActionMenu();
        }
        catch (Exception x)
        {
            // Any failure while building the dialog is only logged, so the dialog may still be
            // shown partly laid out.
            AcsLogUtil.logSevere(x);
        }
    }

    private static void initReflectionPlugins()
    {
        AcsEnvironment env = AcsEnvironment.getEnvironment();
        for (AcsSystemScopedPlugin sysPlugin : env.getSystemScopedPlugins())
        {
            // Every system-scoped plugin must be an AcsPluginWrappers.Sys here. Any other
            // implementation makes this cast throw, which aborts static initialisation of the
            // class.
            String className = ((AcsPluginWrappers.Sys)sysPlugin).getPluginClass().getName();
            // Plugins are matched by their fully qualified class name. If two plugins have the
            // same name, the last one in the list wins.
            if ("com.ibm.iaccess.cmdline.AcsPing".equals(className))
            {
                vcPlugin = sysPlugin;
            }
            else if ("com.ibm.iaccess.cmdline.AcsCertDownloader".equals(className))
            {
                caPlugin = sysPlugin;
            }
        }

        for (AcsGlobalScopedPlugin globalPlugin : env.getGlobalScopedPlugins())
        {
            // The global-scoped plugins must be AcsPluginWrappers.Global for this cast to work. A
            // match enables the Discover button.
            if("com.ibm.iaccess.oc.plugins.AcsTcpDiscoveryPlugin".equals(((AcsPluginWrappers.Global)globalPlugin).
                    getPluginClass().getName()))
            {
                dmPlugin = globalPlugin;
            }
        }
    }

    /**
    * @return
    *   JPanel containing the system table (JTable).
    **/
    private JPanel createSystemTable()
    {
        List<ArrayList<String>> list = new ArrayList<ArrayList<String>>();

        try
        {
            // The systems list runs parallel to the table rows: index i in systems is row i in the
            // table. Every add, remove and lookup below relies on this pairing.
            systems = new ArrayList<AcsSystemConfig>();
            for (AcsSystemConfig sys : AcsSystemConfig.getPersistentSystemList())
            {
                list.add(createRow(sys));
                systems.add(sys);
            }
        }
        catch (Exception e)
        {
            // If reading the persistent list fails partway, the rows built so far are kept, and
            // the table and systems still line up.
            AcsLogUtil.logSevere(e);
        }

        // The column names are built only once per instance. The description header text is also
        // used later to find that column.
        if (columnNames == null)
        {
            columnNames = new ArrayList<String>();
            columnNames.add(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_SYSTEM_NAME));
            columnNames.add(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_SYSTEM_IP));
            columnNames.add(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_SERVICE_TOOLS_SERVER));
            columnNames.add(AcsResourceUtil.___2(AcsMriKeys_connections.KEY_DESCRIPTION));
        }
        AcsInsetPanel panel = new AcsInsetPanel();
        panel.setLayout(new BorderLayout());

        table = new AcsRowSelectionTable(list, columnNames);

        table.addMouseListener(new MouseListener()
        {
            public static final String COPYRIGHT = 
                    "Licensed Materials - Property of IBM\n" + 
                    "5733-XJ1\n" + 
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                    "All Rights Reserved.\n" + 
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void mouseReleased(MouseEvent e)
            {
            }

            public void mousePressed(MouseEvent e)
            {
            }

            public void mouseExited(MouseEvent e)
            {
            }

            public void mouseEntered(MouseEvent e)
            {
            }

            public void mouseClicked(MouseEvent e)
            {
                if (e.getButton() == MouseEvent.BUTTON3) //right mouse button shows the action menu
                {
                    // The selected row indexes are used directly as positions in systems, so they
                    // must match the model order.
                    int[] rows = table.getSelectedSortedRows();
                    List<AcsSystemConfig> selected = new ArrayList<AcsSystemConfig>(rows.length);
                    for (int row : rows)
                    {
                        selected.add(systems.get(row));
                    }
                    // Hands the selection to the main frame, so the actions in the popup menu work
                    // on these systems.
                    AcsCommon.setGryphonSelectedSystems(selected);

                    AcsPopupMenuFromMenu launchMenu = new AcsPopupMenuFromMenu(gryphonActionMenu);
                    launchMenu.show(e.getComponent(), e.getX(), e.getY());
                    // Consuming the event keeps the right-click from reaching other listeners as a
                    // normal click.
                    e.consume();
                }
                else
                {
                    // The Edit button is enabled only when exactly one row is selected, so a
                    // double-click never edits a multi-row selection.
                    if (e.getClickCount() == 2 && edit != null && edit.isEnabled())
                    {
                        AcsLogUtil.logFine("Editing as a result of dbl-click");
                        edit.doClick();
                    }
                }
            }
        });
        panel.addKeyListener(new KeyListener()
        {
            public static final String COPYRIGHT = 
                    "Licensed Materials - Property of IBM\n" + 
                    "5733-XJ1\n" + 
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                    "All Rights Reserved.\n" + 
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void keyReleased(KeyEvent e)
            {
            }

            public void keyTyped(KeyEvent e)
            {
            }

            public void keyPressed(KeyEvent e)
            {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
                {
                    if (edit != null && edit.isEnabled())
                    {
                        // The Enter key is consumed only when it leads to an edit. Otherwise it
                        // passes on unchanged.
                        e.consume();
                        edit.doClick();
                        AcsLogUtil.logFine("Editing as a result of <enter> key");
                    }
                }
            }
        });

        scrollPane = table.getScrollPane();

        panel.add(scrollPane, BorderLayout.CENTER);

        // Add listeners to table.
        table.addKeyListener(this);
        table.addMouseListener(this);
        // Have to do this because the table can not expand to the whole panel.
        // Because of this JScrollPane.getViewport() does not cover the entire
        // area.
        scrollPane.getViewport().addMouseListener(this);
        // Selection changes drive the enabled state of Edit, Copy and Delete in valueChanged.
        table.getSelectionModel().addListSelectionListener(this);

        return panel;
    }

    /**
    * Create the panel for the buttons at the bottom.
    * @return JPanel
    **/
    private JPanel createSouthPanel()
    {
        // The 10 px bottom inset separates the buttons from the dialog edge. It is counted in the
        // minimum height through getPreferredSize.
        AcsInsetPanel panel = new AcsInsetPanel(0, 0, 10, 0);
        panel.setLayout(new BorderLayout());

        AcsInsetPanel buttonPanel = new AcsInsetPanel(0, 0, 0, 0);
        buttonPanel.setLayout(new FlowLayout(FlowLayout.LEADING, 10, 0));
        panel.add(buttonPanel, BorderLayout.LINE_START);

        add = addPrimaryButton(this, buttonPanel, AcsMriKeys_connections.KEY_NEW,
                AcsMriKeys_connections.KEY_NEW_TOOLTIP);
        edit = addPrimaryButton(this, buttonPanel, AcsMriKeys_commonswing.MENU_EDIT,
                AcsMriKeys_connections.KEY_EDIT_TOOLTIP);
        copy = addPrimaryButton(this, buttonPanel, AcsMriKeys_commonswing.MENUITEM_COPY,
                AcsMriKeys_connections.KEY_COPY_TOOLTIP);
        delete = addPrimaryButton(this, buttonPanel, AcsMriKeys_connections.KEY_DELETE,
                AcsMriKeys_connections.KEY_DELETE_TOOLTIP);
        close = addPrimaryButton(this, buttonPanel, AcsMriKeys_dataxferswing.DT_MENUITEM_CLOSE,
                AcsMriKeys_commonswing.TOOLTIP_DIALOG_BUTTON_CANCEL);

        AcsInsetPanel searchPanel = new AcsInsetPanel(0, 0, 0, 0);
        searchPanel.setLayout(new FlowLayout(FlowLayout.TRAILING, 10, 0));
        panel.add(searchPanel, BorderLayout.LINE_END);
        search = addPrimaryButton(this, searchPanel, AcsMriKeys_connections.KEY_DISCOVER,
                AcsMriKeys_connections.KEY_DISCOVER_TOOLTIP);
        // These start disabled because nothing is selected yet. valueChanged turns them on.
        edit.setEnabled(false);
        copy.setEnabled(false);
        delete.setEnabled(false);
        // Discover is enabled only if the discovery plugin was found at class load.
        search.setEnabled(isDiscoveryManagerPluginAvailable());

        // The help icon sits to the right of Discover, on the trailing side.
        searchPanel.add(AcsCommon.getHelpIcon("SystemConfigurations.html"));

        return panel;
    }

    /**
    * Insert a button into a container, using Swing MRI resources. The button
    * text is set from the mri value of key buttonName, which is also used as
    * the action command.
    * @param listener
    *   Listener to receive action events from the button.
    * @param container
    *   Container the button is added to
    * @param buttonName
    *   Key of MRI resource containing button label
    * @return JButton
    *   The button added
    **/
    protected JButton addPrimaryButton(ActionListener listener, Container container, String buttonName)
    {
        return addPrimaryButton(listener, container, buttonName, null);
    }

    /**
    * Creates a button.
    * @param buttonName Key of MRI resource containing button label
    * @param tooltipName Key of MRI resource containing the tooltip, or null
    * @return JButton The button added
    **/
    public static JButton addPrimaryButton(ActionListener listener, Container container, String buttonName, String tooltipName)
    {
        String t = AcsResourceUtil.___2(buttonName);
        JButton newButton = new JButton(t);
        newButton.getAccessibleContext().setAccessibleDescription(t);
        // The action command is the MRI key, not the translated label, so it stays the same in
        // every language.
        newButton.setActionCommand(buttonName);
        if (tooltipName != null)
        {
            newButton.setToolTipText(AcsResourceUtil.___2(tooltipName));
        }
        Dimension d = newButton.getPreferredSize();
        // The button is made 7 px taller than its default preferred height. For example, 25
        // becomes 32. The width stays the same.
        d.setSize(d.width, d.height + 7);
        newButton.setPreferredSize(d);
        newButton.addActionListener(listener);
        container.add(newButton);
        return newButton;
    }

    /**
    * @return boolean. If true, plugin is installed for discovering what systems
    *         are available on the network that can be added into the current
    *         configuration.
    **/
    private boolean isDiscoveryManagerPluginAvailable()
    {
        if (dmPlugin == null)
        {
            return false;
        }
        return true;
    }

    /**
    * Checks if the plugin is available for having verify connection run.
    * @return boolean true if the plugin is available.
    **/
    public static boolean isVerifyConnectionPluginAvailable()
    {
        if (vcPlugin == null)
        {
            return false;
        }
        return true;
    }

    /**
    * Creates a new system plugin launch for the verify connection plugin.
    * @param parent the parent of the dialog.
    * @param system the system we are verifying the connection to.
    **/
    public static void runVerifyConnection(AcsJDialog parent, AcsSystemConfig system)
    {
        if (isVerifyConnectionPluginAvailable())
        {
            new Launch(vcPlugin, parent, system).start();
        }
        else
        {
            AcsLogUtil.logSevere("Plugin is not available.");
        }
    }

    /**
    * Creates and returns a GridBagConstraints object.
    * @param x column of client area for component
    * @param y row of client area for component
    * @param weight horizontal and vertical growth factor
    * @param just component fill within area
    * @return GridBagConstraints object
    **/
    protected static GridBagConstraints getConstraints(int x, int y, double weight, int just)
    {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = 1;
        c.gridheight = 1;

        // Default 0
        c.weightx = weight;
        c.weighty = weight;

        // Default 0,0,0,0
        c.insets = new Insets(0, 0, 5, 0);

        c.anchor = GridBagConstraints.NORTH;

        // Default NONE
        c.fill = just;

        return c;
    }

    /**
    * Convert an AcsSystemConfig object into a string array suitable for adding
    * into the table.
    * @param system AcsSystemConfig object to be converted
    * @return ArrayList<String> suitable for adding into the table
    **/
    private ArrayList<String> createRow(AcsSystemConfig system)
    {
        ArrayList<String> row = new ArrayList<String>();

        row.add(AcsStringUtil.validOrEmpty(system.getHostName()));
        // The IP column is filled only when the system has a host name. Otherwise it is blank,
        // even if a manual address is set.
        row.add(system.hasHostName()
                    ? AcsStringUtil.validOrEmpty(system.getManualIPAddr())
                    : "");
        row.add(AcsStringUtil.validOrEmpty(system.getSystemServiceAddress()));
        // The notes are used as they are, unlike the other columns, which turn null into an empty
        // string.
        row.add(system.getNotes());

        return row;
    }

    /**
    * Delete the selected system(s).
    **/
    private void deleteSelectedSystems()
    {
        int[] rows = table.getSelectedSortedRows();
        List<AcsSystemConfig> systemsToRemove = new ArrayList<AcsSystemConfig>(rows.length);
        // The rows must be in ascending order so that rows[i] pairs with systemsToRemove.get(i) in
        // the reverse loop below.
        Arrays.sort(rows);
        for (int row : rows)
        {
            systemsToRemove.add(systems.get(row));
        }

        StringBuilder sys = new StringBuilder(AcsResourceUtil.___2(
                AcsMriKeys_connections.KEY_ASK_DELETE_SYSTEM));
        sys.append("\n");

        // With nothing selected, an information message is shown and nothing is deleted.
        if (systemsToRemove.isEmpty())
        {
            AcsMsgUtil.msg(this, new AcsMessage(AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE,
                    AcsMriKeys_connections.KEY_NO_SYS_SELECTED));
        }
        else
        {
            for (AcsSystemConfig system : systemsToRemove)
            {
                sys.append("\n");
                // A system with neither a host name nor a service address shows as a blank line in
                // the confirmation list.
                if (system.hasHostName())
                {
                    sys.append(system.getHostName());
                }
                else if (system.hasServiceAddress())
                {
                    sys.append(system.getSystemServiceAddress());// = IP
                                                                 // address.
                }
            }
            sys.append("\n").append("\n");

            AcsInquiryMessage.InquiryChoice[] yesNo = new AcsInquiryMessage.InquiryChoice[]
                                                                                          {
            AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO};

            AcsInquiryMessage m = new AcsInquiryMessage(sys.toString(), yesNo);
            AcsInquiryMessage.InquiryChoice result = AcsMsgUtil.inqmsg(this, m);

            if (result == AcsInquiryMessage.InquiryChoice.YES)
            {
                // Removing from the highest index down keeps the lower row indexes valid. For
                // example, with rows [1, 3], row 3 goes first, so row 1 still points at the same
                // system.
                for (int i = systemsToRemove.size() - 1; i >= 0; i--)
                {
                    systems.remove(systemsToRemove.get(i));
                    table.removeRow(rows[i]);
                    // This also deletes the system from the persistent store, not just from the
                    // table.
                    systemsToRemove.get(i).delete();//remove it from the "list"
                    AcsLogUtil.logConfig("Deleting system >" + systemsToRemove.get(i).getHostName() + "<");
                }

            }
        }
    }

    /**
     * Synchronized so that concurrent callers check the static field one at a time.
     */
    private static synchronized AcsMainUI getInstance()
    {
        if (dialog == null)
        {
            return new AcsMainUI();
        }
        return dialog;
    }

    /**
    * Show the dialog to the user.
    **/
    public static void showDialog()
    {
        // Building and showing the dialog is queued on the Swing event thread, whichever thread
        // calls this method.
        SwingUtilities.invokeLater(new Runnable()
        {
            public final String COPYRIGHT =
                    "Licensed Materials - Property of IBM\n" + 
                    "5733-XJ1\n" + 
                    "(C) Copyright IBM Corp. 2012, 2017.\n" + 
                    "All Rights Reserved.\n" + 
                    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";

            public void run()
            {
                AcsMainUI main = getInstance();
                main.setVisible(true);
            }
        });
    }

    protected AcsSystemScopedPlugin getDownloadCAPlugin()
    {
        return caPlugin;
    }

    private AcsSystemConfig getSelectedSystem()
    {
        int[] rows = table.getSelectedSortedRows();
        // At least one row must be selected, or this throws ArrayIndexOutOfBoundsException. Edit
        // and Copy call it only while exactly one row is selected. It returns the lowest selected
        // row.
        return systems.get(rows[0]);
    }

    private boolean sameName(String name1, String name2)
    {
        // Null and empty names compare equal here, so a missing service address matches an empty
        // one.
        name1 = AcsStringUtil.validOrEmpty(name1);
        name2 = AcsStringUtil.validOrEmpty(name2);
        return name1.equals(name2);
    }

    /**
    * Add the new system config object into the table, and list of systems.
    * This is to be called from AcsSystemUI after the user has added a system
    * configuration from the "New" button.
    **/
    protected void addNewSystemInTable(AcsSystemConfig newSystem)
    {
        try
        {
            if (newSystem != null)
            {
                //sanity checking: if system (host name and serv address) exists, do nothing
                for (AcsSystemConfig system : systems)
                {
                    if (sameName(system.getHostName(), newSystem.getHostName()))
                    {
                        if (sameName(system.getSystemServiceAddress(), newSystem.getSystemServiceAddress()))
                        {
                            AcsLogUtil.logWarning("Logic error: This should never happen.");
                            return;
                        }
                    }
                }
                // The system is added to the list and the table together, to keep both at the same
                // index.
                systems.add(newSystem);
                table.addRow(createRow(newSystem));
                AcsLogUtil.logConfig("Saved new system (" + newSystem.getHostName() + ") >" + newSystem.getSystemServiceAddress() + "<");
            }
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
    }

    /**
    * Update the GUI with the new system configs.
    * @return boolean true if edit was successful, false if error.
    **/
    protected boolean editSystemInTable(AcsSystemConfig newSystem)
    {
        try
        {
            // This replaces the first selected row only. The AcsSystemConfig in systems is the
            // same edited object, so the list needs no update.
            table.updateRow(createRow(newSystem), table.getSelectedSortedRows()[0]); //using the first of the selected rows
            //nothing else needed because the systems array has the exact information contained in AcsSystemConfig
            AcsLogUtil.logConfig("Updated system (" + newSystem.getHostName() + ") >" + newSystem.getSystemServiceAddress() + "<");
            try
            {
                // The main frame class is found by reflection. If it or the method is absent, the
                // error is logged and the edit still counts as successful.
                Class<?> gryphonMain = Class.forName("com.ibm.iaccess.gryphon.GrMain");
                Method setSystemName = gryphonMain.getMethod("selectedSystemUpdatedBySystemConfig");
                setSystemName.invoke(AcsCommon.getGryphonFrame());
            }
            catch (Exception e)
            {
                //we tried to tell gryphon that the selected system has changed.
                //if gryphon doesn't exist, this won't work, but that's ok.
                AcsLogUtil.logSevere(e);
            }
            return true;
        }
        catch (Exception e)
        {
            AcsLogUtil.logSevere(e);
        }
        return false;
    }

    /**
    * Invoked when an action occurs.
    **/
    public void actionPerformed(ActionEvent e)
    {
        if (e.getSource().equals(add))
        {
            AcsSystemUI.addNewSystem(this);
        }
        else if (e.getSource().equals(edit))
        {
            // The two true flags are passed through to AcsSystemUI.editSystem.
            AcsSystemUI.editSystem(this, getSelectedSystem(), true, true);
        }
        else if (e.getSource().equals(copy))
        {
            AcsSystemUI.copySystem(this, getSelectedSystem());
        }
        else if (e.getSource().equals(delete))
        {
            deleteSelectedSystems();
        }
        else if (e.getSource().equals(close))
        {
            this.close();
        }
        else if (e.getSource().equals(search))
        {
            if (isDiscoveryManagerPluginAvailable())
            {
                AcsLogUtil.logConfig("Invoking Discovery Manager plugin...");
                // Discovery runs with this dialog as its GUI parent.
                dmPlugin.startFromGUI(this);
            }
            else
            {
                AcsLogUtil.logSevere("Plugin is not available. You should never see this message!");
            }

        }
    }

    /**
    * Invoked when a key is typed.
    **/
    public void keyTyped(KeyEvent e)
    {
    }

    /**
    * Invoked when a key is pressed.
    **/
    public void keyPressed(KeyEvent e)
    {
        //Trigger this event when we press delete on the system table
        if (e.getSource().equals(table))
        {
            // The Delete key goes through the same confirmation prompt as the Delete button.
            if (e.getKeyCode() == KeyEvent.VK_DELETE)
            {
                deleteSelectedSystems();
            }
        }
    }

    /**
    * Invoked when a key is released.
    **/
    public void keyReleased(KeyEvent e)
    {
    }

    /**
    * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
    **/
    public void valueChanged(ListSelectionEvent e)
    {
        // Intermediate drag events are ignored. The buttons update once the selection settles.
        if (!e.getValueIsAdjusting())
        {
            int[] rows = table.getSelectedSortedRows();
            // Edit and Copy need exactly one row. Delete accepts one or more.
            edit.setEnabled((rows.length == 1));
            copy.setEnabled((rows.length == 1));
            delete.setEnabled((rows.length >= 1));
        }
    }

    /**
    * If user click mouse button outside the table, set all rows to not
    * selected.
    **/
    public void mouseClicked(MouseEvent e)
    {
        Object source = e.getSource();
        if (source.equals(table))
        {
            // rowAtPoint returns -1 for a point below the last row, such as a click in the table's
            // empty area.
            if (-1 == table.rowAtPoint(e.getPoint()))
            {
                AcsLogUtil.logFine("Mouse click is outside of JTable so deselecting all rows.");
                table.getSelectionModel().clearSelection();
            }
        }
        else
            if (source.equals(this)
                || source.equals(scrollPane.getViewport()))
            {
                AcsLogUtil.logFine("Mouse click is outside of JTable so deselecting all rows.");
                table.getSelectionModel().clearSelection();
            }
            else
            {
                // Only the table, this dialog and the viewport register this listener, so any
                // other source is unexpected.
                AcsLogUtil.logSevere("Logic error.");
            }
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    /**
    * Adds the systems that were added to the persistent system list since the
    * previous list to the table.
    * @param event
    * @see AcsPersistentSystemListListener#persistentListChanged(AcsPersistentSystemListChangedEvent)
    **/
    public void persistentListChanged(AcsPersistentSystemListChangedEvent event)
    {
        AcsPersistentSystemList oldList = event.getOld();
        AcsPersistentSystemList newList = event.getNew();
        // Only additions are applied. Removals and changes made through the other list are not
        // reflected here.
        List<AcsSystemConfig> foreignUpdates = newList.getAdditionsSince(oldList);
        for (AcsSystemConfig acsSystemConfig : foreignUpdates)
        {
            // Each addition goes through the duplicate check, so a system already in the table is
            // not added twice.
            addNewSystemInTable(acsSystemConfig);
        }
    }

    /**
    * This thread is used to launch the plugin.
    **/
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\nAll Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    static class Launch extends AcsThread
    {
        private final AcsSystemScopedPlugin plugin;
        private final Component parent;
        private final AcsSystemConfig config;

        /**
        * Launches a new plugin to run.
        * @param plugin the plugin to run.
        * @param parent the parent of the dialog.
        * @param config the configuration of the connection.
        **/
        public Launch(AcsSystemScopedPlugin plugin, Component parent, AcsSystemConfig config)
        {
            this.plugin = plugin;
            this.parent = parent;
            this.config = config;
        }

        /**
        * @return String with the classname of the plugin.
        **/
        public String getClassName()
        {
            // The wrapper reports the real plugin class. For other plugins the class name of the
            // object itself is logged.
            if (plugin instanceof AcsPluginWrappers.Sys)
            {
                return ((AcsPluginWrappers.Sys)plugin).getPluginClass().getName();
            }
            else
            {
                return plugin.getClass().getName();
            }
        }

        /**
        * Starts the plugin.
        **/
        public void run()
        {
            try
            {
                AcsLogUtil.logInfo("Launching system plugin (" + getClassName() + ") for target system: " + config);
                // This blocks until the plugin finishes, which is why it runs on its own thread
                // and not the Swing thread.
                AcsPluginGuiLauncher.launchPluginFromGui(parent, plugin, config);
                AcsLogUtil.logInfo("System plugin complete: " + getClassName());

            }
            catch (IOException e)
            {
                AcsLogUtil.logSevere(e);
            }
        }
    }

    /**
    * Clears the selected systems when the dialog is disposed.
    **/
    public void dispose()
    {
        super.dispose();
        // Clears the systems shared with the main frame, so its actions no longer target rows from
        // a closed dialog.
        AcsCommon.setGryphonSelectedSystems(null);
    }
}
