/*
 * Builds the modal console-locator dialog: a single-selection table of AcsOpconSystem entries
 * reported by the AcsDiscoveryManager singleton, with Search, Save and Close buttons, a help icon
 * and an AcsDiscManStatusBar. The inner DiscManMenuBar is the one action handler for both the
 * buttons and its own menu items. As a discovery listener it adds each reported system to the
 * table and passes listening changes to the status bar. Save sends the selected system either to
 * the BOOTP wizard or to a save dialog. Saved-system notifications set a flag that decides whether
 * closing asks for confirmation, and closing from the Close button or the window frame goes
 * through windowCloseInternal, which also stops discovery listening.
 */
package com.ibm.iaccess.oc.discovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsTable;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.AcsOpconHelpIcon;
import com.ibm.iaccess.oc.discovery.createwiz.AcsOldStyleBootpWizard;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Class for the console locator frame.
 */
@Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
        + "All Rights Reserved.\n"
        + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + "GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsDiscManFram extends AcsJDialog implements WindowListener, AcsOpconSystem.SavedListener
{

    private static final long serialVersionUID = 1L;
    /**
     * Rows are AcsOpconSystem objects; discoveredSystem adds to it, and the Save and Shift+V paths
     * read its single selected item.
     */
    private final AcsTable<AcsOpconSystem> m_table;
    /**
     * The button fields are assigned in the outer constructor and compared by identity in
     * DiscManMenuBar.acsActionPerformed to tell which control fired.
     */
    private JButton m_buttonClose;
    private JButton m_buttonSearch;
    private JButton m_buttonSave;
    private AcsHelpIcon m_helpIcon;

    /**
     * Menu bar with a System menu (Save, a separator, Search) and a Help menu; it also handles
     * actions from the dialog's buttons and is a discovery listener, registering itself with the
     * manager in its constructor.
     */
    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.\n")
    class DiscManMenuBar extends JMenuBar implements AcsActionAdapter.AcsActionListener,
            AcsDiscoveryManager.DiscoveryListener
    {

        private static final long serialVersionUID = 1L;

        private final JMenuItem m_actionDiscover;

        private final JMenu m_systemMenu;
        private final JMenuItem m_systemSave;

        private final JMenu m_helpMenu;
        private final JMenuItem m_helpTopics;

        /**
         * Holds every item passed through addMenuItem, in the order added.
         */
        private final List<JMenuItem> m_menuItems = new ArrayList<JMenuItem>();

        public DiscManMenuBar()
        {
            m_actionDiscover = new JMenuItem(___2(AcsMriKeys_oc.SEARCH_BUTTON));

            m_systemMenu = new JMenu(___2(AcsMriKeys_oc.SYSTEM_MENU));
            m_systemSave = new JMenuItem(___2(AcsMriKeys_oc.SAVE_ITEM));

            m_helpMenu = new JMenu(___2(AcsMriKeys_commonswing.MENU_HELP));
            m_helpTopics = new JMenuItem(___2(AcsMriKeys_commonswing.MENUITEM_HELP_CONTENTS));

            addMenuItem(m_systemMenu, m_systemSave);
            m_systemMenu.addSeparator();
            addMenuItem(m_systemMenu, m_actionDiscover);
            add(m_systemMenu);

            addMenuItem(m_helpMenu, m_helpTopics);
            add(m_helpMenu);

            // Each DiscManMenuBar built registers one more listener with the singleton; the outer
            // constructor builds one.
            AcsDiscoveryManager.getInstance().addListener(this);
        }

        private void addMenuItem(JMenu menu, JMenuItem item)
        {
            menu.add(item);
            // Each item gets its own adapter wrapping this bar, so its clicks arrive in
            // acsActionPerformed.
            item.addActionListener(new AcsActionAdapter(this, true));
            m_menuItems.add(item);
        }

        public void acsActionPerformed(ActionEvent e)
        {
            Object source = e.getSource();
            // The menu item and the Search button share one path: listening starts first so that
            // replies to the discovery packets sent next can be received.
            if (m_actionDiscover == source || m_buttonSearch == source)
            {
                AcsDiscoveryManager.getInstance().startListening();
                AcsDiscoveryManager.getInstance().sendDiscoverPackets(0, null);
            }
            else if (m_buttonClose == source)
            {
                // Same route as the window frame's close box, so the unsaved-system prompt applies
                // here too.
                windowCloseInternal();
            }
            else if (m_systemSave == source || m_buttonSave == source)
            {
                // Null when no row is selected; the Save button is disabled then, but the Save
                // menu item is not, hence the check below.
                final AcsOpconSystem tableSystem = m_table.getSelectedItem();
                if (null == tableSystem)
                {
                    // nothing to save
                    return;
                }
                // systems without an address, or with only a link-local one, go through the BOOTP wizard
                if (null == tableSystem.getIp() || tableSystem.getIp().getMostAccurateAddress().startsWith("169.254."))
                {
                    bootpSystem(tableSystem);
                }
                else
                {
                    AcsDiscoverySaveSystemDialog dialog;
                    dialog = new AcsDiscoverySaveSystemDialog(frameRef, tableSystem);
                    // The table refresh is queued in the same task and runs right after setVisible
                    // returns.
                    SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            dialog.setVisible(true);
                            m_table.update();
                        }
                    }); // invokeLater
                }
            }
        }

        private void bootpSystem(final AcsOpconSystem tableSystem)
        {
            try
            {
                // Failures while creating the wizard reach the catch below and are reported as a
                // message with this bar as parent.
                AcsGuiUtils.setDialogVisibleOnEDTAndEatExceptions(AcsOldStyleBootpWizard.create(tableSystem), true, false);
            }
            catch (Exception exc)
            {
                AcsMsgUtil.msg(this, exc);
            }
        }

        public void discoveredSystem(AcsOpconSystem system)
        {
            // Each reported system goes to the table through addIfDoesntContain rather than a
            // plain add.
            m_table.addIfDoesntContain(system);
        }

        /**
         * Invalid packets need no table change; the status bar counts them through its own
         * registration.
         */
        public void invalidPacket()
        {
        }

        public void acsPreActionPerformed(ActionEvent e)
        {
        }

        public void doneListening()
        {
            // The status bar also receives this event directly, so this call sets the same value a
            // second time.
            m_statusBar.setStatus(AcsDiscManStatusBar.DISCSTATUSBAR.NOT_LISTENING);
        }

        public void startingListening()
        {
            m_statusBar.setStatus(AcsDiscManStatusBar.DISCSTATUSBAR.LISTENING);
        }

    } // end of inner class DiscManMenuBar

    /**
     * Used inside DiscManMenuBar as the parent of AcsDiscoverySaveSystemDialog.
     */
    private final JDialog frameRef = this;
    /**
     * Set by opConSystemSaved and never cleared; while it is false, closing asks the user to
     * confirm.
     */
    private boolean m_hasASysBeenSaved = false;
    /**
     * Field initializers run before the constructor body, so this exists by the time
     * DiscManMenuBar, built in the constructor, forwards listening events to it.
     */
    private final AcsDiscManStatusBar m_statusBar = new AcsDiscManStatusBar();

    public AcsDiscManFram(Component associatedComponent)
    {
        // The owner is the window that contains the given component; DEFAULT_MODALITY_TYPE makes
        // the dialog modal.
        super(AcsGuiUtils.getParentWindow(associatedComponent), Dialog.DEFAULT_MODALITY_TYPE);
        this.setTitle(___2(AcsMriKeys_oc.CONSOLELOCATOR_TITLE));

        m_table = new AcsTable<AcsOpconSystem>(AcsOpconSystem.getColumnNames());
        m_table.setAutoCreateRowSorter(true);
        // Single selection keeps getSelectedItem unambiguous for the Save and Shift+V paths.
        m_table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_table.setAutoResizeMode(AcsTable.AUTO_RESIZE_LAST_COLUMN);
        m_table.setColumnWidths(new int[] { 85, 160, 50, 85, 100, 155 });
        m_table.getSelectionModel().addListSelectionListener(new SelectionListener());
        m_table.addKeyListener(new TableKeyListener());

        setLayout(new BorderLayout());

        JScrollPane scrollPane = new JScrollPane(m_table);
        JPanel gridPanel = new JPanel(new GridLayout(1, 1, 0, 0));
        gridPanel.setBorder(new EmptyBorder(10, 10, 0, 10));
        gridPanel.add(scrollPane);
        add(gridPanel, BorderLayout.CENTER);

        JPanel sth = new JPanel(new BorderLayout());

        JPanel stgButtons = new JPanel(new FlowLayout(FlowLayout.LEADING, 5, 0));
        stgButtons.add(m_buttonSearch = new JButton(___2(AcsMriKeys_oc.SEARCH_BUTTON)));
        stgButtons.add(m_buttonSave = new JButton(___2(AcsMriKeys_commonswing.BUTTON_SAVE)));
        m_buttonClose = new JButton(___2(AcsMriKeys_oc.CLOSE_BUTTON));

        // A zero-size label between Save and Close still gets the layout's 5-pixel gap on each
        // side, which widens the space before Close from 5 to 10 pixels.
        stgButtons.add(new JLabel()
        {
            {
                this.setPreferredSize(new Dimension(0, 0));
            }
        });

        stgButtons.add(m_buttonClose);
        // Stays disabled until SelectionListener sees a selected row.
        m_buttonSave.setEnabled(false);

        // The menu bar serves here as the shared action handler for all three buttons.
        DiscManMenuBar menuBar = new DiscManMenuBar();
        m_buttonSave.addActionListener(new AcsActionAdapter(menuBar, true));
        m_buttonSearch.addActionListener(new AcsActionAdapter(menuBar, true));
        m_buttonClose.addActionListener(new AcsActionAdapter(menuBar, true));
        AcsGuiUtils.emphasizeBottomButtons(new JButton[] { m_buttonSave, m_buttonSearch, m_buttonClose });

        sth.add(stgButtons, BorderLayout.LINE_START);

        // help icon
        JPanel datalinkPanel = new JPanel(new BorderLayout(0, 0));
        datalinkPanel.add(new JPanel(), BorderLayout.CENTER);
        JPanel helpPanel = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        m_helpIcon = AcsOpconHelpIcon.getIcon("ConsoleLocator.html");
        helpPanel.add(m_helpIcon);

        datalinkPanel.add(helpPanel, BorderLayout.PAGE_END);

        sth.add(datalinkPanel, BorderLayout.LINE_END);

        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.Y_AXIS));
        bottomPanel.add(sth);
        bottomPanel.add(new JSeparator(JSeparator.HORIZONTAL));
        bottomPanel.add(m_statusBar);

        add(bottomPanel, BorderLayout.PAGE_END);

        this.setSize(600, 300);
        this.addWindowListener(this);
        // Static registration: any saved-system notification reaches opConSystemSaved and sets
        // m_hasASysBeenSaved.
        AcsOpconSystem.addOcSystemSavedListener(this);

        // The minimum size is taken from the 600 by 300 size set above, so the dialog cannot be
        // shrunk below it.
        setMinimumSize(getSize());

        // The close box does nothing by itself; windowClosing sends it through windowCloseInternal
        // so that the prompt can cancel the close.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

        // Tab order is table, Search, Save, Close, then the help icon.
        setFocusTraversalPolicy(new AcsTraversalPolicy(new Component[] { m_table, m_buttonSearch, m_buttonSave,
                m_buttonClose, m_helpIcon }));
    }

    public void windowOpened(WindowEvent e)
    {
    }

    public void windowClosing(WindowEvent e)
    {
        windowCloseInternal();
    }

    /**
     * Closes the dialog and stops discovery listening. When no saved-system notification has
     * arrived, it asks first, and any answer other than YES leaves the dialog open and still
     * listening.
     */
    private void windowCloseInternal()
    {
        if (m_hasASysBeenSaved == false)
        {
            AcsInquiryMessage.InquiryChoice answer = AcsMsgUtil.inqmsg(this,
                    new AcsInquiryMessage(AcsMriKeys_oc.INQMSG_NO_SYS_SAVED_WINCLOSING, new AcsInquiryMessage.InquiryChoice[] {
                            AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO }));

            if (answer == AcsInquiryMessage.InquiryChoice.YES)
            {
                close();
                AcsDiscoveryManager.getInstance().stopListening();
            }

        }
        else
        {
            close();
            AcsDiscoveryManager.getInstance().stopListening();
        }
    }

    public void windowClosed(WindowEvent e)
    {
    }

    public void windowIconified(WindowEvent e)
    {
    }

    public void windowDeiconified(WindowEvent e)
    {
    }

    public void windowActivated(WindowEvent e)
    {
    }

    public void windowDeactivated(WindowEvent e)
    {
    }

    /**
     * Called through the static AcsOpconSystem saved-listener list registered in the constructor.
     */
    public void opConSystemSaved(AcsOpconSystem system)
    {
        m_hasASysBeenSaved = true;
    }

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.\n")
    private class SelectionListener implements ListSelectionListener
    {
        /**
         * Save is enabled exactly when a row is selected.
         */
        public void valueChanged(ListSelectionEvent e)
        {
            m_buttonSave.setEnabled(null != m_table.getSelectedItem());
        }
    }

    @Copyright("Licensed Materials - Property of IBM\n5733-XJ1\n(C) Copyright IBM Corp. 2012, 2017.\n"
            + "All Rights Reserved.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with IBM Corp.\n")
    private class TableKeyListener implements KeyListener
    {
        /**
         * keyPressed reads both the key code and the shift bit from this keystroke.
         */
        private final KeyStroke KEYSTROKE_SHIFT_V = KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.SHIFT_MASK);

        public void keyTyped(KeyEvent e)
        {
        }

        public void keyPressed(KeyEvent e)
        {
            // Matches V with Shift held; the mask test only needs the shift bit, so V still
            // matches when other modifiers are held along with Shift.
            if (KEYSTROKE_SHIFT_V.getKeyCode() == e.getKeyCode()
                    && (0 != (KEYSTROKE_SHIFT_V.getModifiers() & e.getModifiers())))
            {
                doVsConfigureEasterEgg();
            }

        }

        /**
         * Acts only on a selected system that has no IP address, calling sendVsConfigure on it; an
         * IOException is shown as a message over the table.
         */
        private void doVsConfigureEasterEgg()
        {
            AcsOpconSystem tableSystem = m_table.getSelectedItem();
            if (null == tableSystem)
            {
                return;
            }

            if (null != tableSystem.getIp())
            {
                return;
            }

            try
            {
                tableSystem.sendVsConfigure();
            }
            catch (IOException e)
            {
                AcsMsgUtil.msg(m_table, e);
            }
        }

        public void keyReleased(KeyEvent e)
        {
        }
    }

}
