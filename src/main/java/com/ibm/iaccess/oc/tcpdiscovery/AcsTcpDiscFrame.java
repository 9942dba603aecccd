/*
 * Provides a dialog that finds systems on the network over TCP, lists them, and acts on the ones
 * the user selects. Pressing Search registers the Search button's listener with the shared
 * discovery manager, starts an LLMNR discovery, and asks the manager to scan three address ranges:
 * the last octet of the "near" address swept from 1 to 255, a fixed link-local block, and a fixed
 * single address. Systems the manager reports from a range scan go into the list, and selecting
 * one enables the console, control panel and save buttons. The options panel above the list holds
 * the near field, a filter field that narrows the list, and a count label the list can update
 * through ListQuantityListener.
 */
package com.ibm.iaccess.oc.tcpdiscovery;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsBaseUtilities;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsInetAddrRange;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsStringUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsContainerKeyListener;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrameFromDialog;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.base.gui.AcsValidatingTextField;
import com.ibm.iaccess.base.gui.connections.AcsSystemUI;
import com.ibm.iaccess.launch.AcsLaunchPad;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.oc.AcsOpconHelpIcon;
import com.ibm.iaccess.oc.discovery.AcsDiscManFram;
import com.ibm.iaccess.oc.discovery.AcsDiscoveryManager;
import com.ibm.iaccess.oc.discovery.AcsLLMNR;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.oc.plugins.AcsSystemConsolePlugin;
import com.ibm.iaccess.oc.plugins.AcsVCPPlugin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * UI to find system using TCP.
 */
@Copyright("Licensed Materials - Property of IBM\n" +
"5733-XJ1\n" +
"(C) Copyright IBM Corp. 2012, 2017.\n" +
"All Rights Reserved.\n" +
"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public class AcsTcpDiscFrame extends AcsJDialog
{
    private static final long serialVersionUID = 1L; 
    /**
     * Starts discovery and is the dialog's default button, so Enter in the dialog or in the near
     * field triggers it.
     */
    private final JButton m_buttonSearch;
    /**
     * Shows discovered systems and filters them. It reports counts to m_optPanel, which it
     * receives at construction.
     */
    private final OcTcpDiscoveredList m_list;

    private final JButton m_buttonConfigure;
    private final JButton m_buttonConsole;
    private final JButton m_buttonVCP;
    private final JButton m_buttonSaveAs;
    
    /**
     * Created by a field initializer, so it exists before the constructor body hands it to the
     * list and adds it to the layout.
     */
    private final OptPanel m_optPanel = new OptPanel();
    private final AcsHelpIcon m_helpIcon;
    
    /**
     * Construct.
     * @param ancestorComponentArg Parent component
     */
    public AcsTcpDiscFrame(Component ancestorComponentArg) 
    {
        super(ancestorComponentArg);
        setTitle(___2(AcsMriKeys_oc.IBMI_LOCATOR)); 
        
        // Uses one column and three rows: options, list, buttons. Only the middle row has weight,
        // so when the dialog is resized, extra height goes to the list.
        GridBagLayout gridBagLayout = new GridBagLayout();
        gridBagLayout.columnWidths = new int[]{0};
        gridBagLayout.rowHeights = new int[]{0, 0, 0};
        gridBagLayout.columnWeights = new double[]{1.0};
        gridBagLayout.rowWeights = new double[]{0, 1.0, 0};
        setLayout(gridBagLayout);
              
        // buttons panel
        JPanel buttonsPanel = new JPanel(new FlowLayout(FlowLayout.LEADING));
        buttonsPanel.add(m_buttonSearch = new JButton(___2(AcsMriKeys_oc.SEARCH_BUTTON)));
        m_buttonConfigure = new JButton(___2(AcsMriKeys_oc.CONFIGURE_BUTTON));
        buttonsPanel.add(m_buttonConsole = new JButton(___2(AcsMriKeys_oc.CONSOLE_BUTTON)));
        buttonsPanel.add(m_buttonVCP = new JButton(___2(AcsMriKeys_oc.CPANEL_BUTTON)));
        buttonsPanel.add(m_buttonSaveAs = new JButton(___2(AcsMriKeys_commonswing.BUTTON_SAVE)));
        // Each button gets its own AListener. acsActionPerformed tells the buttons apart by the
        // event source, and the Search instance is the one registered with the discovery manager.
        m_buttonSearch.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonConfigure.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonConsole.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonVCP.addActionListener(new AcsActionAdapter(new AListener(), true));
        m_buttonSaveAs.addActionListener(new AcsActionAdapter(new AListener(), true));

        // The action buttons stay disabled until SListener sees a selected row. Save is also
        // disabled, so nothing can be saved before a search fills the list.
        m_buttonConfigure.setEnabled(false);
        m_buttonConsole.setEnabled(false);
        m_buttonVCP.setEnabled(false);
        m_buttonSaveAs.setEnabled(false);

        JPanel panelButtonsAndHelp = new JPanel();
        GridBagLayout gbl_panelButtonsAndHelp = new GridBagLayout();
        gbl_panelButtonsAndHelp.columnWidths = new int[]{0, 0};
        gbl_panelButtonsAndHelp.rowHeights = new int[]{0};
        // The buttons column takes all the spare width, so the help icon keeps its own size at the
        // right edge.
        gbl_panelButtonsAndHelp.columnWeights = new double[]{1.0, 0.0};
        gbl_panelButtonsAndHelp.rowWeights = new double[]{0.0};
        panelButtonsAndHelp.setLayout(gbl_panelButtonsAndHelp);
        panelButtonsAndHelp.add(buttonsPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        m_helpIcon = AcsOpconHelpIcon.getIcon("TcpDiscover.html");//$NON-NLS-1$
        panelButtonsAndHelp.add(m_helpIcon, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        
        // The scroll pane never shows a horizontal bar, so wide rows are clipped to the pane's
        // width (800 preferred) rather than scrolled.
        JScrollPane scrollPane = new JScrollPane(m_list = new OcTcpDiscoveredList(m_optPanel));
        m_list.addListSelectionListener(new SListener());
        scrollPane.setPreferredSize(new Dimension(800, 200));
        scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        this.add(m_optPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0, 0));
        m_optPanel.m_txtNear.addActionListener(new ActionListener() // Enter does "Search"
        {
            public final static String COPYRIGHT = 
              "Licensed Materials - Property of IBM\n" +//$NON-NLS-1$
              "5733-XJ1\n" +//$NON-NLS-1$
              "(C) Copyright IBM Corp. 2012, 2017.\n" +//$NON-NLS-1$
              "All Rights Reserved.\n" +//$NON-NLS-1$
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";//$NON-NLS-1$
            @Override
            public void actionPerformed(ActionEvent e) 
            {
                // Uses doClick so that Enter goes through the same adapter and AListener path as a
                // mouse click on Search.
                m_buttonSearch.doClick();
            }} );
        add(scrollPane, new GridBagConstraints(0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        add(panelButtonsAndHelp, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.BASELINE_LEADING, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        m_buttonSearch.setDefaultCapable(true);
        // rootPane must already exist here; JDialog creates it in its own constructor, before this
        // code runs.
        rootPane.setDefaultButton(m_buttonSearch);
        pack();
        
        // Set up Control-Shift-E key listener
        addKeyListener(new AcsContainerKeyListener(new SecretWindowKeyListener(), this));
        
        // tab order
        setFocusTraversalPolicy( new AcsTraversalPolicy( new Component[]{
                m_optPanel.m_txtNear,
               m_optPanel.m_filterTxt,
                m_list,
                m_buttonSearch,
                m_buttonConsole,
                m_buttonVCP,
                m_buttonSaveAs,
                m_helpIcon
        } ) );
    }
    
    /**
     * Ctrl-shift-E key listener.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private class SecretWindowKeyListener implements KeyListener
   {
       /**
        * Only the key code of this KeyStroke is compared; keyPressed checks the Ctrl and Shift
        * bits separately.
        */
       private final KeyStroke KEYSTROKE_CTRL_SHIFT_E = KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK|InputEvent.SHIFT_MASK);
       /**
        *  {@inheritDoc}
        */
       @Override
       public void keyTyped(KeyEvent e)
       {
       }

       /**
        *  {@inheritDoc}
        */
       @Override
       public void keyPressed(KeyEvent e)
       {
          // Masks each modifier bit on its own, so the check passes whenever both Ctrl and Shift
          // are held. Extra modifiers such as Alt still match: Ctrl+Shift+Alt+E opens the window
          // too.
          if (KEYSTROKE_CTRL_SHIFT_E.getKeyCode() == e.getKeyCode()
                && InputEvent.CTRL_MASK == (InputEvent.CTRL_MASK & e.getModifiers())
                && InputEvent.SHIFT_MASK == (InputEvent.SHIFT_MASK & e.getModifiers()))
          {
             // Defers opening the discovery manager window to the event queue, so keyPressed
             // returns before the new window is built.
             SwingUtilities.invokeLater(new Runnable()
             {
                 public final static String COPYRIGHT = 
                   "Licensed Materials - Property of IBM\n" +//$NON-NLS-1$
                   "5733-XJ1\n" +//$NON-NLS-1$
                   "(C) Copyright IBM Corp. 2012, 2017.\n" +//$NON-NLS-1$
                   "All Rights Reserved.\n" +//$NON-NLS-1$
                   "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";//$NON-NLS-1$
                 @Override
                 public void run()
                 {
                     // Inside this anonymous Runnable, "this" is the Runnable, so the owner dialog
                     // comes from m_frameRef.
                     new AcsDiscManFram(m_frameRef).setVisible(true);
                 }});
          }
       }

       /**
        *  {@inheritDoc}
        */
       @Override
       public void keyReleased(KeyEvent e)
       {
       }
       
   }

    /**
     * Holds a reference to the dialog for the inner classes to use as an owner. Field initializers
     * run before the constructor body whatever their position in the source, so it is set before
     * any listener can read it.
     */
    private final AcsTcpDiscFrame m_frameRef = this;
    /**
     * Selection change listener.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class SListener implements ListSelectionListener
    {
        /* (non-Javadoc)
         * @see javax.swing.event.ListSelectionListener#valueChanged(javax.swing.event.ListSelectionEvent)
         */
        @Override
        public void valueChanged(ListSelectionEvent e) 
        {
            // getSelectedIndex returns -1 when nothing is selected. All four action buttons follow
            // that single flag together, so they are enabled or disabled as a group.
            boolean isListItemSelected = -1 != m_list.getSelectedIndex();
            if (null != m_buttonConfigure)
                m_buttonConfigure.setEnabled(isListItemSelected);
            if (null != m_buttonConsole)
                m_buttonConsole.setEnabled(isListItemSelected);
            if (null != m_buttonVCP)
                m_buttonVCP.setEnabled(isListItemSelected);
            if (null != m_buttonSaveAs)
                m_buttonSaveAs.setEnabled(isListItemSelected);
            
        }}
  
    /**
     * Action listener.
     */
    @Copyright("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
    private class AListener implements AcsActionAdapter.AcsActionListener, AcsDiscoveryManager.DiscoveryListener
    {
        /**
         * Disables the near field while a button action runs. The last line of acsActionPerformed
         * enables it again.
         */
        public void acsPreActionPerformed(ActionEvent e) 
        {
            m_optPanel.m_txtNear.setEnabled(false);
        }

        /* (non-Javadoc)
         * @see com.ibm.iaccess.base.gui.AcsActionAdapter.AcsActionListener#acsActionPerformed(java.awt.event.ActionEvent)
         */
        @Override
         public void acsActionPerformed(ActionEvent e) 
         {
          Object source = e.getSource();
           if (m_buttonSearch == source)
           {
               // The filter field is disabled when the panel is built, and only the first Search
               // enables it.
               m_optPanel.m_filterTxt.setEnabled(true);
               try
               {                 
                   // listen for discovered systems
                   AcsDiscoveryManager.getInstance().addListener(this);
                   
                   // Start the discovery(s)
                   AcsLLMNR.doDiscover(new AListener());
                   InetAddress near = m_optPanel.m_txtNear.getDataOrNull();
                   AcsInetAddrRange acsInetAddrRange = null;
                   // When the near field is empty, fails to parse, or holds a loopback address,
                   // the range stays null and the manager receives null as the first range.
                   if (null!=near && !near.isLoopbackAddress()) {
                      String beg = near.getHostAddress().replaceAll("\\.[0-9]+$", ".1");
                      String end = near.getHostAddress().replaceAll("\\.[0-9]+$", ".255");
                      acsInetAddrRange = new AcsInetAddrRange(beg, end);
                   }
                   AcsDiscoveryManager dm = AcsDiscoveryManager.getInstance();
                   // Passes three ranges in this order: the near sweep (possibly null), the
                   // 64-address link-local block, and one fixed address.
                   dm.tcpDiscover(acsInetAddrRange, getIPv4LinkLocalAddrRange(),
                           new AcsInetAddrRange("192.168.2.150","192.168.2.150")); //$NON-NLS-1$ //$NON-NLS-2$
               }
               catch (UnknownHostException e1)
               {
                   // A failure to build a range is only logged. No message is shown to the user,
                   // and the finally block still unregisters the listener.
                   AcsLogUtil.logWarning(e1);
               }
               finally
               {
                   // no longer listening
                   AcsDiscoveryManager.getInstance().removeListener(this);
               }
           }   //end buttonSearch
           else if (m_buttonConfigure == source)
           {
               // Opens one configuration dialog for each selected system, in list order.
               for (AcsOpconSystem os : m_list.getSelectedSystems())
               {
                   new OcTcpConfigDialog(m_frameRef, os).setVisible(true);                   
               }
           }
           else if (m_buttonConsole == source)
           {
               for (AcsOpconSystem os : m_list.getSelectedSystems())
               {
                   try
                   {
                       // Starts a LAN console for each selected system at its most accurate
                       // address. A failure for one system is shown in a message, and the loop
                       // goes on to the next system.
                       AcsSystemConsolePlugin.startLanConsole(m_frameRef, os.getIp().getMostAccurateAddress());
                   }
                   catch (AcsException e1)
                   {
                       AcsMsgUtil.msg(m_frameRef, e1);
                   }
               }
           }
           else if (m_buttonVCP == source)
           {
               for (AcsOpconSystem os : m_list.getSelectedSystems())
               {
                   try
                   {
                       // Looks up or creates the system configuration keyed by the service
                       // address, then starts the control panel for it.
                       new AcsVCPPlugin()
                               .startFromGUI(m_frameRef, 
                               AcsSystemConfig.getExistingOrNewByServiceAddress(os.getIp().getMostAccurateAddress()));
                       
                       // Pause between launches
                       try
                       {
                           // Waits about a second after each successful launch. The wait runs on
                           // the thread running this handler and is skipped when startFromGUI
                           // throws. An interrupt only ends the wait early.
                           Thread.sleep(1111);
                       }
                       catch (InterruptedException e1) { }
                   }
                   catch (AcsException e1)
                   {
                       AcsMsgUtil.msg(m_frameRef, e1);
                   }
               }
           }
           else if (m_buttonSaveAs == source)
           {
               for (AcsOpconSystem os : m_list.getSelectedSystems())
               {
                   try
                   {
                       // A system with no associated configuration first needs a name, which the
                       // user is asked for using its service address.
                       if (null == os.getAssociatedSys())
                       {
                           String servAddr = os.getIp().getMostAccurateAddress();
                           String newSysName = AcsMsgUtil.txtInqMsg(m_buttonSaveAs, "Enter the system name for system with service address %s:", //$NON-NLS-1$
                                   false, servAddr);
                           // An empty or invalid name throws AcsUserCanceledException, so
                           // writeInfoToAssociatedSysCfg and editSystem are not reached for this
                           // system.
                           if (! AcsStringUtil.isValidNonEmptyString(newSysName))
                               throw new AcsUserCanceledException(); 
                           os.forceAssociatedSys(newSysName);
                       }
                       // Writes the discovered details into the associated system's configuration,
                       // then opens it for editing with the save button as the parent component.
                       os.writeInfoToAssociatedSysCfg();
                       
                       AcsSystemUI.editSystem(m_buttonSaveAs, os.getAssociatedSys(), true, false);
                   }
                   catch (AcsException e1)
                   {
                       AcsMsgUtil.msg(m_frameRef, e1);
                   }
               }
           }
           // Runs after every button branch and undoes the disabling done in
           // acsPreActionPerformed.
           m_optPanel.m_txtNear.setEnabled(true);
         } // end actionPerformed

       /**
        * @return default IPv4 link-local address range
        * @throws UnknownHostException Unknown host
        */
       private AcsInetAddrRange getIPv4LinkLocalAddrRange() throws UnknownHostException
       { 
           return new AcsInetAddrRange("169.254.62.0", "169.254.62.63"); //$NON-NLS-1$ //$NON-NLS-2$
       }
       
        /* (non-Javadoc)
         * @see com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener#discoveredSystem(com.ibm.iaccess.oc.discovery.AcsOpconSystem)
         */
        @Override
        public void discoveredSystem(AcsOpconSystem system) 
        {
            // Keeps only systems found by the range scan. Systems from any other discovery source
            // are ignored here.
            if (AcsOpconSystem.DISCOVERY_SOURCE.RANGE_SCAN != system.getSource())
                return;
            m_list.addSystem(system);
        }

        /* (non-Javadoc)
         * @see com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener#startingListening()
         */
        @Override
        public void startingListening() 
        {
        }

        /* (non-Javadoc)
         * @see com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener#doneListening()
         */
        @Override
        public void doneListening() 
        {
        }

        /* (non-Javadoc)
         * @see com.ibm.iaccess.oc.discovery.AcsDiscoveryManager.DiscoveryListener#invalidPacket()
         */
        @Override
        public void invalidPacket() 
        {
        }
    }

  /**
   * Launch the application.
   */
  public static void main(String args[])
  {
      // Sets up the environment for a standalone test run, then shows the dialog inside a frame
      // built from it, with no parent component.
      AcsLaunchPad.initAcsEnvironmentForTesting(args);
      new AcsJFrameFromDialog(new AcsTcpDiscFrame(null)).setVisible(true);
  }
  
  /**
   * Show the number of matching systems.
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  public interface ListQuantityListener
  {
      /**
       * Update the number of systems in the list and/or displayed.
       * @param totalItems Number of systems in the list.
       * @param displayedItems Number of systems matching the filter.
       * @param filter The filter
       */
      void updateQuantity(int totalItems, int displayedItems, String filter);
  }
  
  /**
   * Options panel.
   */
  @Copyright("Licensed Materials - Property of IBM\n" +
  "5733-XJ1\n" +
  "(C) Copyright IBM Corp. 2012, 2017.\n" +
  "All Rights Reserved.\n" +
  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n")
  private class OptPanel extends JPanel implements ListQuantityListener
  {
      private static final long serialVersionUID = 1L;
      public final AcsValidatingTextField<InetAddress> m_txtNear;
      public final JTextField m_filterTxt;
      private final JLabel m_labelQuant;
      /**
       * Construct.
       */
      public OptPanel() 
      {
          // The count label takes the centre, the near field the leading side, and the filter
          // field the trailing side.
          m_labelQuant = new JLabel();
          setLayout(new BorderLayout());
          add(m_labelQuant, BorderLayout.CENTER);
        JPanel panelNear = new JPanel(new FlowLayout(FlowLayout.TRAILING));
        // The validating field parses its text as an InetAddress. The 14 sets the field's width in
        // columns.
        m_txtNear = new AcsValidatingTextField<InetAddress>(
                new AcsValidatingTextField.InetAddrValidator(), 14);
        AcsJLabel labelNear = new AcsJLabel(___2(AcsMriKeys_oc.NEAR_LABEL));
        panelNear.add(labelNear);
        labelNear.setLabelFor(m_txtNear);
        m_txtNear.getDocument().addDocumentListener(new DocumentListener() 
          {
            public final static String COPYRIGHT = 
              "Licensed Materials - Property of IBM\n" +//$NON-NLS-1$
              "5733-XJ1\n" +//$NON-NLS-1$
              "(C) Copyright IBM Corp. 2012, 2017.\n" +//$NON-NLS-1$
              "All Rights Reserved.\n" +//$NON-NLS-1$
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";//$NON-NLS-1$
            // Recolours on every edit: green only when the text parses to an IPv4 address, pink
            // when it is empty, does not parse, or is an IPv6 address.
            void update() 
            {
                InetAddress addr = m_txtNear.getDataOrNull();
                boolean good = null!=addr && addr instanceof Inet4Address;
                m_txtNear.setBackground(good ? new Color(0xAAEEBB) : Color.PINK);
            }
            public void removeUpdate(DocumentEvent e)  {update();}
            public void insertUpdate(DocumentEvent e)  {update();}
            public void changedUpdate(DocumentEvent e) {update();}
          }); 
          // Fills the near field in the background, because looking up the local IPv4 address may
          // take a while. The checks skip link-local addresses and leave the field alone if the
          // user has already typed something. Any exception is logged and the field is left as it
          // was.
          new AcsDaemonThread("FillNear-") //$NON-NLS-1$
          {
              public final static String COPYRIGHT = 
                  "Licensed Materials - Property of IBM\n" +//$NON-NLS-1$
                  "5733-XJ1\n" +//$NON-NLS-1$
                  "(C) Copyright IBM Corp. 2012, 2017.\n" +//$NON-NLS-1$
                  "All Rights Reserved.\n" +//$NON-NLS-1$
                  "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";//$NON-NLS-1$
              public void run()  
              {
                  try
                  {
                      InetAddress near = AcsBaseUtilities.getIPv4LocalHostOrNull();
                      if (null!=near && !near.isLinkLocalAddress() && m_txtNear.getText().isEmpty())
                      {
                          m_txtNear.setText(near.getHostAddress());
                      }
                  }
                  catch (Exception e)
                  {
                      AcsLogUtil.logWarning(e);
                  }
              }
          }.start();
          panelNear.add(m_txtNear);
          add(panelNear, BorderLayout.BEFORE_LINE_BEGINS);
          
          JPanel panelFilter = new JPanel(new FlowLayout(FlowLayout.TRAILING));             
          m_filterTxt = new JTextField(14);
          // Disabled until the first Search.
          m_filterTxt.setEnabled(false);
          AcsJLabel labelFilter = new AcsJLabel(___2(AcsMriKeys_oc.FILTER_LABEL));
          panelFilter.add(labelFilter);
          labelFilter.setLabelFor(m_filterTxt);
          m_filterTxt.getDocument().addDocumentListener(new DocumentListener() 
          {
            public final static String COPYRIGHT = 
              "Licensed Materials - Property of IBM\n" +//$NON-NLS-1$
              "5733-XJ1\n" +//$NON-NLS-1$
              "(C) Copyright IBM Corp. 2012, 2017.\n" +//$NON-NLS-1$
              "All Rights Reserved.\n" +//$NON-NLS-1$
              "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.\n";//$NON-NLS-1$
            // Applies the filter to the list on each keystroke. setFilter's boolean result picks
            // green or pink for the field.
            void update() 
            {
              boolean good = m_list.setFilter(m_filterTxt.getText());
              m_filterTxt.setBackground(good ? new Color(0xAAEEBB) : Color.PINK);
            }
            public void removeUpdate(DocumentEvent e)  {update();}
            public void insertUpdate(DocumentEvent e)  {update();}
            public void changedUpdate(DocumentEvent e) {update();}
          }); 
          panelFilter.add(m_filterTxt);
          add(panelFilter, BorderLayout.AFTER_LINE_ENDS);
      }

      /* (non-Javadoc)
       * @see com.ibm.iaccess.oc.tcpdiscovery.AcsTcpDiscFrame.ListQuantityListener#updateQuantity(int, int, java.lang.String)
       */
      @Override
      public void updateQuantity(int totalItems, int displayedItems, String filter)
      {
          // A null filter gives just the "showing N of M" text, for example 3 shown of 10.
          // Otherwise the text is prefixed with the filter string and the matching literal,
          // followed by the same count.
          String s; 
          if (null==filter)
          {
              s = String.format(___2(AcsMriKeys_oc.SHOWING_N_OF_M), displayedItems, totalItems); 
          }
          else
          {
              s = filter + ___2(AcsMriKeys_oc.MATCHING_LITERALS) + 
                      String.format(___2(AcsMriKeys_oc.SHOWING_N_OF_M), displayedItems, totalItems); 
          }
          m_labelQuant.setText(s); 
      }
  }
}
