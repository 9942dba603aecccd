/*
 * A Swing frame that signs on to an HMC by host name and user, lists the managed systems (FSPs) it
 * reports with their partitions in a tree, and then, for the partitions the user selects, opens
 * virtual control panel windows, starts 5250 consoles, or saves or edits system configurations.
 * The constructor builds the layout in initGUI and then wires listeners and restrictions in
 * initGUICustom. ProbeAction opens or reuses the shared connection m_conn, records the HMC and
 * user in m_lastConnectedHmc and m_lastConnectedUser, picks m_isUseSSL and fills the tree. The
 * other actions read the selection through getSelectedSystems, which builds configurations from
 * those same fields, so they only have work to do after a probe has succeeded. Each of those
 * actions first asks isOkToDoAction, which prompts for confirmation when more partitions are
 * selected than that action's threshold.
 */
package com.ibm.iaccess.oc.hmc_probe;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsHmcConnection;
import com.ibm.iaccess.base.AcsHmcConnection.AcsHMCQueryResultLine;
import com.ibm.iaccess.base.AcsHmcConnection.FSP;
import com.ibm.iaccess.base.AcsHmcConnection.Partition;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsInquiryMessage.InquiryChoice;
import com.ibm.iaccess.base.AcsJarAccessor;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsBusyIcon;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.connections.AcsSystemUI;
import com.ibm.iaccess.base.restrict.AcsClientRestrictions;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsclhelp;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.AcsHMCOperative;
import com.ibm.iaccess.oc.AcsVCPFrame;
import com.ibm.iaccess.oc.plugins.AcsSystemConsolePlugin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

@Copyright("Licensed Materials - Property of Example Corp\n" +
        "5733-XJ1\n" +
        "(C) Copyright Example Corp. 2012, 2017.\n" +
        "All Rights Reserved.\n" +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.\n")
public class AcsHmcProbeFrame extends AcsJFrame {
    /**
     * Every label, title and button text in this frame is passed through this helper with a
     * message key.
     */
    private static String getMessageText(String key) { return com.ibm.iaccess.base.AcsResourceUtil.___2(key); }

    private static final long serialVersionUID = 1L;

    private AcsJComboBox m_comboHmc;
    private JButton m_buttonSave;
    private JTree m_treeResults;
    private JButton m_buttonSaveAs;
    private JButton m_buttonVCP;
    private JButton m_button5250;
    private JScrollPane m_scrollResults;
    private JButton m_buttonProbe;
    private JTextField m_textUser;
    /**
     * Root of the results tree, kept for the life of the frame and refilled by each probe; its
     * children are FSP nodes and their children are Partition nodes, the shape addWithSubNodes
     * depends on.
     */
    private DefaultMutableTreeNode m_rootResults;
    private JLabel m_busyLabel;

    /**
     * Connection shared by all probes; VCPAction hands each new panel m_conn.fork() rather than
     * the connection itself.
     */
    private AcsHmcConnection m_conn;
    /**
     * Set on each probe from NIST mode or the global SSL default and passed into every
     * configuration that addWithSubNodes builds.
     */
    private boolean m_isUseSSL;
    /**
     * HMC and user of the latest probe, written before the tree is filled and read when
     * configurations are built for the selected partitions.
     */
    public String m_lastConnectedHmc = null;
    public String m_lastConnectedUser = null;

    /**
     * Layout has to exist before initGUICustom runs, because that method attaches listeners to the
     * components initGUI creates.
     */
    public AcsHmcProbeFrame(Component parent) {
        super(parent);
        initGUI();
        initGUICustom();
    }

    private void initGUICustom() {
        // Pack first so that setMinimumSize at the end can use the packed size: the window then
        // cannot shrink below its first layout.
        pack();

        // Shown in the results scroll pane while a probe runs, in place of the tree.
        m_busyLabel = new JLabel(getMessageText(AcsMriKeys_acsclhelp.LABEL_RETRIEVING),
                new AcsBusyIcon(true), SwingConstants.LEADING);

        // Probe is wired to both the button and the user field, so pressing Enter in the user
        // field also starts a probe.
        m_buttonProbe.addActionListener(new AcsActionAdapter(new ProbeAction(), true));
        m_textUser.addActionListener(new AcsActionAdapter(new ProbeAction(), true));
        m_buttonVCP.addActionListener(new AcsActionAdapter(new VCPAction(), true));
        m_button5250.addActionListener(new AcsActionAdapter(new ConsoleAction(), true));
        m_buttonSave.addActionListener(new AcsActionAdapter(new SaveAction(), true));
        m_buttonSaveAs.addActionListener(new AcsActionAdapter(new SaveAsAction(), true));

        // Each result button is hidden when its plugin is restricted; Save and Save As share the
        // "CFG" restriction, so they are shown or hidden together.
        m_buttonVCP.setVisible(!AcsClientRestrictions.isPluginRestricted("VCP"));
        m_button5250.setVisible(!AcsClientRestrictions.isPluginRestricted("CONSOLE"));
        m_buttonSave.setVisible(!AcsClientRestrictions.isPluginRestricted("CFG"));
        m_buttonSaveAs.setVisible(!AcsClientRestrictions.isPluginRestricted("CFG"));

        // One listener shared by the user field and the HMC combo editor, so typing in either one
        // re-evaluates whether Probe may be pressed.
        final DocumentListener documentListener = new DocumentListener() {
            @Override
            public void removeUpdate(DocumentEvent e) {
                setEnabledStateOfProbeButtonAccordingly();
            }
            @Override
            public void insertUpdate(DocumentEvent e) {
                setEnabledStateOfProbeButtonAccordingly();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                setEnabledStateOfProbeButtonAccordingly();
            }
        };
        m_textUser.getDocument().addDocumentListener(documentListener);
        m_comboHmc.addDocumentListener(documentListener);
        // Choosing an entry from the combo list fires no document event in the editor text, so an
        // item listener covers that case.
        m_comboHmc.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                setEnabledStateOfProbeButtonAccordingly();
            }
        });

        // Set the enabled state again once pending events have been processed
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                setEnabledStateOfProbeButtonAccordingly();
            }
        });

        setTitle(getMessageText(AcsMriKeys_acsclhelp.HMCPROBE_NAME));
        // The four result buttons start disabled; only a tree selection that resolves to at least
        // one system turns them on.
        setButtonsEnabled(false);
        // Example: if pack gives 400x350, the user can enlarge the frame but not drag it below
        // 400x350.
        setMinimumSize(getSize());
    }

    private void initGUI() {
        GridBagLayout thisLayout = new GridBagLayout();
        // Rows 0 and 3 hold no component and only add small gaps; row 2 (results) is the only row
        // with weight, so it takes all extra height when the frame grows.
        thisLayout.rowWeights = new double[] {0.0, 0.0, 1.0, 0.0};
        thisLayout.rowHeights = new int[] {3, 7, 7, 3};
        thisLayout.columnWeights = new double[] {0.1};
        thisLayout.columnWidths = new int[] {7};
        getContentPane().setLayout(thisLayout);
        {
            JPanel panelHostName = new JPanel();
            GridBagLayout panelHostNameLayout = new GridBagLayout();
            // Columns 0 and 3 are thin margins and labels and fields sit in columns 1 and 2; rows
            // 0, 2 and 4 hold HMC, user and Probe, and the odd rows between them are spacing.
            panelHostNameLayout.columnWidths = new int[] { 3, 7, 7, 3 };
            panelHostNameLayout.rowHeights = new int[] { 7, 7, 7, 7, 7, 7 };
            panelHostNameLayout.columnWeights = new double[] { 0.0, 0.1, 0.1, 0.0 };
            panelHostNameLayout.rowWeights = new double[] { 0.1, 0.0, 0.1, 0.0, 0.1, 0.0 };
            getContentPane().add(panelHostName, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            panelHostName.setLayout(panelHostNameLayout);
            panelHostName.setBorder(AcsGuiUtils.getPaddedTitledBorder(getMessageText(AcsMriKeys_acsclhelp.LABEL_HMC_INFO)));
            {
                JLabel labelHmc = new JLabel();
                panelHostName.add(labelHmc, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                labelHmc.setText(getMessageText(AcsMriKeys_acsclhelp.LABEL_HMC));
            }

            {
                JLabel labelUser = new JLabel();
                panelHostName.add(labelUser, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));
                labelUser.setText(getMessageText(AcsMriKeys_acsmsg.SIGNON_GUI_USER));
            }
            {
                m_textUser = new JTextField();
                panelHostName.add(m_textUser, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.HORIZONTAL,
                        new Insets(0, 0, 0, 0), 0, 0));
            }
            {
                // Choices are prefilled from the HMC addresses of saved systems, and the combo is
                // editable so any other host can be typed.
                m_comboHmc = new AcsJComboBox(getHMCNames());
                m_comboHmc.setEditable(true);
                // Starting with empty text keeps Probe disabled until a host and a user are both
                // entered.
                m_comboHmc.setSelectedItem("");

                panelHostName.add(m_comboHmc,
                        new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER,
                                GridBagConstraints.HORIZONTAL,
                                new Insets(0, 0, 0, 0), 0, 0));
            }
            {
                m_buttonProbe = new JButton();
                panelHostName.add(m_buttonProbe, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0,
                        GridBagConstraints.LINE_START, GridBagConstraints.NONE,
                        new Insets(0, 0, 0, 0), 0, 0));
                m_buttonProbe.setText(getMessageText(AcsMriKeys_acsclhelp.LABEL_PROBE));
            }

        } // end of panelHostName
        {
            JPanel panelResults = new JPanel();
            BorderLayout panelResultsLayout = new BorderLayout();
            getContentPane().add(panelResults, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                    GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                    new Insets(0, 0, 0, 0), 0, 0));
            panelResults.setLayout(panelResultsLayout);
            panelResults.setBorder(AcsGuiUtils.getPaddedTitledBorder(getMessageText(AcsMriKeys_acsclhelp.LABEL_RESULTS)));

            {
                // The tree is created here but not placed in the scroll pane; it only becomes
                // visible when a probe succeeds and sets it as the viewport view.
                m_rootResults = new DefaultMutableTreeNode("HMC");
                m_treeResults = new JTree(m_rootResults);
                m_scrollResults = new JScrollPane();
                panelResults.add(m_scrollResults, BorderLayout.CENTER);
                m_scrollResults.setPreferredSize(new Dimension(100, 200));
            }
            {
                JPanel panelResultsButtons = new JPanel();
                panelResults.add(panelResultsButtons, BorderLayout.SOUTH);
                {
                    m_button5250 = new JButton();
                    panelResultsButtons.add(m_button5250);
                    m_button5250.setText(getMessageText(AcsMriKeys_commonswing.KEY_CONSOLE_5250));
                }
                {
                    m_buttonVCP = new JButton();
                    panelResultsButtons.add(m_buttonVCP);
                    m_buttonVCP.setText(getMessageText(AcsMriKeys_commonswing.KEY_CONSOLE_VCP));
                }
                {
                    m_buttonSave = new JButton();
                    panelResultsButtons.add(m_buttonSave);
                    m_buttonSave.setText(getMessageText(AcsMriKeys_commonswing.BUTTON_SAVE));
                }
                {
                    m_buttonSaveAs = new JButton();
                    panelResultsButtons.add(m_buttonSaveAs);
                    m_buttonSaveAs.setText(getMessageText(AcsMriKeys_commonswing.MENUITEM_SAVEAS));
                }
            }

        } // done panelResults
    }

    /**
     * Collects the distinct service addresses of saved systems whose console type is HMC, in the
     * order first met; a system without a valid non-empty address is skipped. Example: three
     * systems naming "hmcA", "hmcA" and "hmcB" give ["hmcA", "hmcB"].
     */
    private static String[] getHMCNames() {
        final List<String> ret = new LinkedList<String>();
        for (final AcsSystemConfig sys : AcsSystemConfig.getPersistentSystemList()) {
            if (sys.getSystemConsoleType().isHmc()) {
                final String hmcName = sys.getSystemServiceAddress();
                if (AcsStringUtil.isValidNonEmptyString(hmcName)) {
                    if (!ret.contains(hmcName)) {
                        ret.add(hmcName);
                    }
                }
            }
        }
        return ret.toArray(new String[0]);
    }

    /**
     * Turns the tree selection into configurations: each selected path is expanded through
     * addWithSubNodes, so selecting the root or an FSP node takes in every qualifying partition
     * below it.
     */
    private List<AcsSystemConfig> getSelectedSystems() {
        final LinkedList<AcsSystemConfig> systems = new LinkedList<AcsSystemConfig>();
        final TreePath[] paths = m_treeResults.getSelectionPaths();
        // getSelectionPaths returns null when nothing is selected, which maps here to an empty
        // list.
        if (null == paths) {
            return systems;
        }
        for (final TreePath path : paths) {
            try {
              // A path whose node cannot be cast or expanded is logged and skipped, so the other
              // selected paths are still processed.
              final DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
              addWithSubNodes(systems, node);
            } catch (final Exception e) {
                AcsLogUtil.logWarning(e);
            }
        }
        return systems;
    }

    /**
     * Recursive walk that adds one configuration per OS/400 partition at or below node; the root
     * and FSP nodes add nothing themselves and only pass the walk down to their children.
     */
    private void addWithSubNodes(final List<AcsSystemConfig> list,
            final DefaultMutableTreeNode node) {
        final Object nodeObj = node.getUserObject();
        if (nodeObj == null) {
            return;
        }
        // A partition's parent node must hold its FSP, which holds because the probe always
        // attaches partition nodes under an FSP node.
        if (nodeObj instanceof Partition) {
            final Partition lpar = (Partition)nodeObj;
            // Partitions that are not OS/400 are left out, so selecting only such partitions gives
            // an empty list and leaves the result buttons disabled.
            if (!lpar.isOS400()) {
                return;
            }
            try {
                // The configuration is built from the last probed HMC, user and SSL choice; if
                // building it fails, the partition is logged and left out and the walk goes on.
                list.add(lpar.getAcsSystemConfig((FSP)((DefaultMutableTreeNode)node.getParent()).getUserObject(),
                		m_lastConnectedHmc, m_isUseSSL, m_lastConnectedUser, true, true));
            } catch (final Exception e) {
                AcsLogUtil.logWarning(e);
            }
        }
        // Partition nodes have no children, so in practice only the root and FSP nodes recurse
        // further here.
        for (final Object subnodeObj : Collections.list(node.children())) {
            if (subnodeObj instanceof DefaultMutableTreeNode) {
                addWithSubNodes(list, (DefaultMutableTreeNode) subnodeObj);
            }
        }
    }

    /**
     * Posts the change to the event thread, so a caller on any thread may use it; it covers only
     * the four result buttons and never Probe.
     */
    private void setButtonsEnabled(final boolean b) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                for (final JButton button : Arrays.asList(m_button5250,
                        m_buttonVCP, m_buttonSave, m_buttonSaveAs)) {
                    button.setEnabled(b);
                }
            }
        });
    }

    @SuppressWarnings("nls")
    private void setEnabledStateOfProbeButtonAccordingly() {
        // The HMC text is trimmed but the user text is not, so a host of only blanks counts as
        // empty, while a user of only blanks is passed to isAllValidNonEmptyStrings unchanged.
        final String hmc = m_comboHmc.getCurrentText().trim();
        final boolean enabled = AcsStringUtil.isAllValidNonEmptyStrings(new String[] {m_textUser.getText(), hmc});
        m_buttonProbe.setEnabled(enabled);
    }

    /**
     * Returns true without a prompt when the count is at or below maxPartitionsWithoutPrompt;
     * otherwise it asks the user, naming the action and the count, and goes ahead only on YES.
     */
    private boolean isOkToDoAction(final String actionName, final int numHmcPartitions,
            int maxPartitionsWithoutPrompt) {
        // An empty selection (0) always passes, and the caller's loop then does nothing.
        if (maxPartitionsWithoutPrompt >= numHmcPartitions) {
            return true;
        }
        // Example: VCP with 5 selected partitions and a threshold of 3 prompts with the action
        // name and "5"; with 3 selected there is no prompt.
        final AcsInquiryMessage inquiry = new AcsInquiryMessage(
                AcsMriKeys_acsmsg.INQMSG_ACTION_MULTIPLE_PARTITIONS,
                new String[]{actionName, "" + numHmcPartitions},
                new AcsInquiryMessage.InquiryChoice[] {
                        AcsInquiryMessage.InquiryChoice.YES,
                        AcsInquiryMessage.InquiryChoice.NO});
        // NO and any other returned choice both count as a refusal.
        return InquiryChoice.YES == AcsMsgUtil.inqmsg(this, inquiry);
    }


    /**
     * Opens one virtual control panel window per selected partition, each with its own forked
     * connection, after confirmation when more than three are selected.
     */
    @Copyright("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.\n")
    private class VCPAction implements AcsActionAdapter.AcsActionListener {

        @Override
        public void acsPreActionPerformed(ActionEvent e) {
            // NOOP
        }

        @Override
        public void acsActionPerformed(ActionEvent e) {
            final List<AcsSystemConfig> selectedSystems = getSelectedSystems();

            // Trailing dots are stripped from the button text to give the action name for the
            // prompt, e.g. "Open..." becomes "Open".
            if (!isOkToDoAction(m_buttonVCP.getText()
                    .replaceAll("[\\.]+$", ""), selectedSystems.size(), 3)) {
                return;
            }

            for (final AcsSystemConfig sys : selectedSystems) {
                AcsLogUtil.logFine("Launching VCP to sys: " + sys);
                try {
                    // m_conn is non-null here because a non-empty selection can only come from a
                    // tree filled by a successful probe.
                    final AcsHMCOperative hmcOp = new AcsHMCOperative(sys,
                            m_conn.fork());
                    final AcsVCPFrame vcpFrame = new AcsVCPFrame(
                            AcsHmcProbeFrame.this, sys, hmcOp);

                    // Positioning is left to the platform instead of centering, so that several
                    // panels opened by one click are placed by the window system.
                    vcpFrame.setCenteredOnce(false);
                    vcpFrame.setLocationByPlatform(true);

                    SwingUtilities.invokeLater(new Runnable() {
                        @Override
                        public void run() {
                            vcpFrame.setVisible(true);
                        }
                    });
                } catch (final Exception e1) {
                    // A failure for one partition is reported and the loop moves on to the next
                    // one.
                    AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                }
            }
        }

    }

    /**
     * Starts a 5250 console for each selected partition, after confirmation when more than three
     * are selected; a failure for one partition is reported without stopping the rest.
     */
    @Copyright("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.\n")
    private class ConsoleAction implements AcsActionAdapter.AcsActionListener {

        @Override
        public void acsPreActionPerformed(ActionEvent e) {
            // NOOP
        }

        @Override
        public void acsActionPerformed(ActionEvent e) {
            final List<AcsSystemConfig> selectedSystems = getSelectedSystems();

            if (!isOkToDoAction(m_button5250.getText()
                    .replaceAll("[\\.]+$", ""), selectedSystems.size(), 3)) {
                return;
            }

            for (final AcsSystemConfig sys : selectedSystems) {
                AcsLogUtil.logFine("Launching console to sys: " + sys);
                try {
                    AcsSystemConsolePlugin.startConsole(
                            AcsHmcProbeFrame.this, sys);
                } catch (final Exception e1) {
                    AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                }
            }
        }

    }

    @Copyright("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.\n")
    private class SaveAction implements AcsActionAdapter.AcsActionListener {

        @Override
        public void acsPreActionPerformed(ActionEvent e) {
            // NOOP
        }

        @Override
        public void acsActionPerformed(ActionEvent e) {
            final List<AcsSystemConfig> selectedSystems = getSelectedSystems();

            // Threshold 1: saving two or more partitions always asks for confirmation first.
            if (!isOkToDoAction(m_buttonSave.getText()
                    .replaceAll("[\\.]+$", ""), selectedSystems.size(), 1)) {
                return;
            }

            // Two sticky answers from the overwrite prompt: yesToAll saves every remaining system
            // without checking for conflicts, and noToAll skips every remaining conflict without
            // asking.
            boolean noToAll = false;
            boolean yesToAll = false;
            for (final AcsSystemConfig sys : selectedSystems) {
                AcsLogUtil.logFine("sys: " + sys);
                if (yesToAll) {
                    try {
                        sys.save();
                    } catch (final Exception e1) {
                        AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                    }
                    continue;
                }

                // if there is a conflict, prompt for how to handle
                boolean conflict = false;
                // Any exception from throwIfSavableExists counts as a conflict with a saved
                // system, not only an already-exists case.
                try {
                    sys.throwIfSavableExists();
                } catch (final Exception e1) {
                    conflict = true;
                }
                // Example: A (exists), B (new), C (exists) with NO_TO_ALL answered for A saves
                // only B and asks nothing for C; with YES_TO_ALL answered for A, all three are
                // saved.
                if (conflict) {
                    if (noToAll) {
                        continue;
                    }
                    final AcsMessage thisMsg = new AcsMessage(
                            AcsMessage.MESSAGETYPE.WARNING_MESSAGE,
                            AcsMriKeys_acsclhelp.TEXT_SYSTEM_EXISTS,
                            new String[]{sys.getUniqueKey()});
                    final AcsInquiryMessage inquiry = new AcsInquiryMessage(
                            AcsMriKeys_acsclhelp.TEXT_OVERWRITE,
                            new AcsInquiryMessage.InquiryChoice[] {
                                    AcsInquiryMessage.InquiryChoice.YES,
                                    AcsInquiryMessage.InquiryChoice.YES_TO_ALL,
                                    AcsInquiryMessage.InquiryChoice.NO,
                                    AcsInquiryMessage.InquiryChoice.NO_TO_ALL
                            }
                            ).setPrefixMessage(thisMsg);
                    final InquiryChoice choice = AcsMsgUtil.inqmsg(
                            AcsHmcProbeFrame.this, inquiry);
                    switch (choice) {
                        // Falls through to YES so that the system that raised this prompt is also
                        // saved.
                        case YES_TO_ALL:
                            yesToAll = true;
                            //$FALL-THROUGH$
                        case YES:
                            try {
                                sys.save();
                            } catch (final Exception e1) {
                                AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                            }
                            break;
                        // NO and any other answer skip only this system; NO_TO_ALL also skips
                        // later conflicts, but non-conflicting systems are still saved.
                        case NO_TO_ALL:
                            noToAll = true;
                            break;
                        default:
                            // nop
                    }
                } else {
                    try {
                        sys.save();
                    } catch (final Exception e1) {
                        AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                    }
                }
            }
        }

    }

    @Copyright("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.\n")
    private class SaveAsAction implements AcsActionAdapter.AcsActionListener {

        @Override
        public void acsPreActionPerformed(ActionEvent e) {
            // NOOP
        }

        @Override
        public void acsActionPerformed(ActionEvent e) {
            final List<AcsSystemConfig> selectedSystems = getSelectedSystems();

            // Threshold 1, as for Save: selecting more than one system asks before opening an
            // editor for each.
            if (!isOkToDoAction(m_buttonSaveAs.getText()
                    .replaceAll("[\\.]+$", ""), selectedSystems.size(), 1)) {
                return;
            }

            for (final AcsSystemConfig sys : selectedSystems) {
                // Each selected system is handed to the system editor one at a time, in selection
                // order.
                AcsSystemUI.editSystem(AcsHmcProbeFrame.this, sys, false, false);
            }
        }

    }

    @Copyright("Licensed Materials - Property of Example Corp\n" +
            "5733-XJ1\n" +
            "(C) Copyright Example Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.\n")
    private class ProbeAction implements AcsActionAdapter.AcsActionListener {

        @Override
        public void acsPreActionPerformed(ActionEvent e) {
            // Clears the previous results: the busy label replaces the tree view, the old FSP
            // nodes are dropped, and the root is relabelled with the chosen HMC.
            m_scrollResults.setViewportView(m_busyLabel);
            m_rootResults.removeAllChildren();
            m_rootResults.setUserObject(m_comboHmc.getSelectedItem());
            // A fresh tree is built on each probe, so the selection listener and renderer added in
            // acsActionPerformed attach to the new tree, and those added on earlier probes stay
            // with the discarded ones.
            m_treeResults = new JTree(m_rootResults);
            setButtonsEnabled(false);
        }

        /**
         * Reads the HMC's security configuration through a remote command and reports NIST mode
         * when any result line has SecurityCompliance equal to "nist_sp800_131a"; an IOException
         * propagates and ends the probe in its error branch.
         */
        @SuppressWarnings({ "nls", "boxing" })
        private boolean isNistMode(final Component parent) throws IOException {
            List<AcsHMCQueryResultLine> rtnData = m_conn.getLsCommandResults(parent, "cat /opt/ccfw/data/securityConf.properties");
            for (AcsHMCQueryResultLine line : rtnData) {
                if ("nist_sp800_131a".equals(line.get("SecurityCompliance"))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void acsActionPerformed(ActionEvent e) {
            String currentHmc;

            try {
                // Connection rule: a new session opens when there is none or it has dropped; a
                // live session to another HMC is disconnected and replaced; a live session to the
                // same HMC is reused even if the user name changed. Example: probe hmc1, probe
                // hmc1 again (reused), probe hmc2 (reconnects).
                currentHmc = m_comboHmc.getCurrentText().trim();
                final String user = m_textUser.getText();
                // Attempt reuse of connection
                if (null == m_conn || !m_conn.isSessionConnected()) {
                    m_conn = new AcsHmcConnection(AcsHmcProbeFrame.this, currentHmc, user);
                } else if ((null != m_lastConnectedHmc) &&
                		!currentHmc.equals(m_lastConnectedHmc)) {
                	// Connection is alive but to a different HMC so let's
                	// just make sure it is closed down and start a new session to the new HMC
                	m_conn.disconnect();
                	m_conn = new AcsHmcConnection(AcsHmcProbeFrame.this, currentHmc, user);
                } else {
                    AcsLogUtil.logFine("Reusing connection");
                }
                // Recorded before the tree is filled, so any configuration built from the new tree
                // uses this HMC and user.
                m_lastConnectedHmc = currentHmc;
                m_lastConnectedUser = user;

                // SSL is turned on when the HMC is in NIST mode or when the global configuration
                // defaults SSL on for all systems.
                m_isUseSSL =
                		isNistMode(AcsHmcProbeFrame.this) ||
                		AcsGlobalConfig.getGlobalConfig().isSSLDefaultedOnForAll();
                // One node per FSP, each holding its partitions as children; this two-level shape
                // is what addWithSubNodes walks.
                for (final FSP fsp : m_conn.getFSPs(AcsHmcProbeFrame.this)) {
                    final DefaultMutableTreeNode fspNode = new DefaultMutableTreeNode(fsp);
                    final List<Partition> lparList = m_conn.getLPARs(AcsHmcProbeFrame.this, fsp);
                    // An FSP that reports no partitions is left out of the tree.
                    if (!lparList.isEmpty()) {
                        m_rootResults.add(fspNode);
                    }
                    for (final Partition lpar : lparList) {
                        final DefaultMutableTreeNode lparNode = new DefaultMutableTreeNode(lpar);
                        fspNode.add(lparNode);
                    }
                }
                // Row 0 is the root, so expanding it shows the FSP nodes at once.
                m_treeResults.expandRow(0);
                // Result buttons follow the selection: enabled only while it resolves to at least
                // one OS/400 partition.
                m_treeResults.addTreeSelectionListener(new TreeSelectionListener() {
                    @Override
                    public void valueChanged(TreeSelectionEvent e) {
                        setButtonsEnabled( ! getSelectedSystems().isEmpty() );
                    }
                });
                m_scrollResults.setViewportView(m_treeResults);
                // FSP nodes get a gear icon whether open or closed, and partitions, which are
                // leaves, get a system icon.
                final DefaultTreeCellRenderer renderer = new DefaultTreeCellRenderer();
                renderer.setClosedIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("gear16.png"));
                renderer.setOpenIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("gear16.png"));
                renderer.setLeafIcon(AcsJarAccessor.getIconFromMrmResourcesIcons("system16.gif"));
                m_treeResults.setCellRenderer(renderer);
            } catch (final Exception e1) {
                // On failure the error is shown in a dialog, and its unwrapped messages, one per
                // line, replace the busy label; the result buttons stay disabled from the
                // pre-action.
                AcsMsgUtil.msg(AcsHmcProbeFrame.this, e1);
                String msg = "";
                for (final AcsMessage m : AcsException.getFromException(e1).unwrap()) {
                    msg = msg + m + '\n';
                }
                m_scrollResults.setViewportView(new JLabel(msg));
            }
        }

    }

}
