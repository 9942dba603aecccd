/*
 * Shows a virtual control panel window for one system, with status fields and action controls on
 * the left and SRC history on the right. The constructor gets an operative (the caller's, or a new
 * sign-on), builds the widgets, and then starts VCPPoller. About once a second, VCPPoller reads
 * poll info and new SRC history through that operative. A one-shot thread refreshes and saves
 * machine info. The poller, the button handler and the hidden-key dialog all use the shared m_op.
 * Closing the window cancels the poller and closes the operative.
 */
package com.ibm.iaccess.oc;

import com.ibm.iaccess.Copyright;
import com.ibm.iaccess.base.AcsDaemonThread;
import com.ibm.iaccess.base.AcsGlobalConfig;
import com.ibm.iaccess.base.AcsInquiryMessage;
import com.ibm.iaccess.base.AcsLogUtil;
import com.ibm.iaccess.base.AcsMessage;
import com.ibm.iaccess.base.AcsMsgUtil;
import com.ibm.iaccess.base.AcsSystemConfig;
import com.ibm.iaccess.base.AcsTimeElapsedCalculator;
import com.ibm.iaccess.base.AcsWeakHashSet;
import com.ibm.iaccess.base.exception.AcsException;
import com.ibm.iaccess.base.exception.AcsUserCanceledException;
import com.ibm.iaccess.base.gui.AcsActionAdapter;
import com.ibm.iaccess.base.gui.AcsContainerKeyListener;
import com.ibm.iaccess.base.gui.AcsGuiUtils;
import com.ibm.iaccess.base.gui.AcsHelpIcon;
import com.ibm.iaccess.base.gui.AcsJComboBox;
import com.ibm.iaccess.base.gui.AcsJDialog;
import com.ibm.iaccess.base.gui.AcsJFrame;
import com.ibm.iaccess.base.gui.AcsJLabel;
import com.ibm.iaccess.base.gui.AcsJPanel;
import com.ibm.iaccess.base.gui.AcsJScrollPane;
import com.ibm.iaccess.base.gui.AcsJSplitPane;
import com.ibm.iaccess.base.gui.AcsTraversalPolicy;
import com.ibm.iaccess.mri.current.AcsMriKeys_acsmsg;
import com.ibm.iaccess.mri.current.AcsMriKeys_commonswing;
import com.ibm.iaccess.mri.reused.CwbMriKeys_cwbopaoc;
import com.ibm.iaccess.oc.discovery.AcsOpconSystem;
import com.ibm.iaccess.oc.plugins.AcsMriKeys_oc;
import com.ibm.iaccess.sts.AcsOperative;
import com.ibm.iaccess.sts.AcsStsOperative;
import com.ibm.iaccess.sts.VCPCOMMAND;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;
import java.io.Writer;
import java.net.UnknownHostException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

@Copyright
   ("Licensed Materials - Property of IBM\n" +
    "5733-XJ1\n" +
    "(C) Copyright IBM Corp. 2012, 2017.\n" +
    "All Rights Reserved.\n" +
    "US Government Users Restricted Rights - Use, duplication or disclosure " +
    "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
public final class AcsVCPFrame extends AcsJFrame implements AcsActionAdapter.AcsActionListener 
   {
   ///////////////////////////////////////////////////////////////////////////
   //  C L A S S   I N T E R F A C E
   ///
   
   private static final long serialVersionUID = 1L;
   
   // getKeyCode drops the modifiers and yields only the E key code, so SecretWindowKeyListener
   // checks isControlDown and isShiftDown separately.
   private static final int  KEYCODE_CTRL_SHIFT_E = 
      KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK).getKeyCode();
   // Like the E code above, this is only the P key code; the listener checks the Ctrl and Shift
   // state itself.
   private static final int  KEYCODE_CTRL_SHIFT_P = 
      KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_MASK | KeyEvent.SHIFT_MASK).getKeyCode();
   
   // The constructor adds a frame here only as its last step, so a frame whose constructor threw
   // is never listed.
   private static final AcsWeakHashSet<AcsVCPFrame> m_knownVCPFrames =
      new AcsWeakHashSet<AcsVCPFrame>();

   // Returns the shared set itself, not a copy, so a caller iterating it sees frames added
   // afterwards.
   public static Iterable<AcsVCPFrame> getKnownVCPFrames()
      {
      return m_knownVCPFrames;
      }

   ///////////////////////////////////////////////////////////////////////////
   //  C L A S S   I M P L E M E N T A T I O N
   ///
  
   @Copyright
      ("Licensed Materials - Property of IBM\n" +
       "5733-XJ1\n" +
       "(C) Copyright IBM Corp. 2012, 2017.\n" +
       "All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   public class SecretDialog extends AcsJDialog implements ActionListener
      {
      private static final long serialVersionUID = 1L;
      // The only widget in the dialog; pressing Enter in it fires actionPerformed, which turns the
      // text into a custom command.
      private final JTextField m_textNumericInput = new JTextField(34);
      
      // The dialog packs to the field's 34-column preferred size and then pins that size as the
      // minimum, so it cannot be shrunk below the field.
      public SecretDialog(JFrame parent)
         {
         super(parent);
         setLayout(new BorderLayout());
         add(m_textNumericInput, BorderLayout.NORTH);
         m_textNumericInput.addActionListener(this);
         pack();setMinimumSize(getSize());
         }

      @Override
      public void actionPerformed(ActionEvent e)
         {
         Object     src = e.getSource();
         // Only the text field registers this listener, and the check keeps any other source from
         // running a command.
         if (m_textNumericInput.equals(src))
            {
            try
               {
               String  numberString = m_textNumericInput.getText();
               // Splits on every single non-digit character, so "1,2 30" gives 1, 2 and 30. Empty
               // text, a leading separator or two separators in a row produce an empty piece, and
               // parseInt throws on it; the catch then reports the error.
               String[] numbers =
                  numberString.split("[^\\d]");
               int[] commandArgs = new int[numbers.length];
               for(int i = 0; i < numbers.length; ++i)
                  {
                  commandArgs[i] = Integer.parseInt(numbers[i]);
                  };
               // Reads the enclosing frame's m_op at the moment Enter is pressed, so the operative
               // the poller holds at that time is the one used.
               AcsUserAction action =
                  new AcsUserAction.OcVcpCustomCommandAction(m_op,commandArgs);
               action.goForthAndDo();
               }
            catch(Exception ee)
               {
               // Parse errors and command failures alike are shown as a message over this dialog
               // and are not rethrown.
               AcsMsgUtil.msg(this, ee);
               }
            }
         }
      }

   // Gives SecretWindowKeyListener the frame to use as the parent of a new SecretDialog.
   private final JFrame m_frameRef = this;
   
   private JScrollPane m_srcScroller;
   private JButton m_buttonGo;
   private AcsJLabel m_textIplMode;
   private JButton m_buttonChangeMode;
   private AcsJLabel m_textIplType;
   private AcsJLabel m_textConnected;
   private AcsJLabel m_textDstUid;
   private AcsJLabel m_textMachType;
   private AcsJLabel m_textModel;
   private AcsJLabel m_textSerial;
   private JLabel m_labelAttn;
   // Used for polling and for every command. The poller nulls it after a failed poll on an
   // AcsStsOperative and signs on again on its next pass. The windowClosed listener closes it.
   private AcsOperative m_op;
   private AcsJLabel m_textPartId;
   private AcsJLabel m_textPartState;
   private AcsHelpIcon m_helpIcon;
   // Holds AcsUserAction items built in initGUI. The poller enables it only while poll info
   // reports manual mode.
   private VCPComboBox m_comboVcpFunction;
   // Created in initGUI; the poller feeds it new history through runLaterOnEDT, and
   // writeSRCHistory reads from it.
   private transient AcsSrcDisplayer m_srcDisplayer;
   private final String m_stsHost;
   // Assigned inside the constructor's try block; if that throws, the frame is disposed and the
   // exception is rethrown.
   private final AcsOpconSystem m_ocSys;
   private final AcsSystemConfig m_sys;
   private AcsJPanel m_srcPanel;
   // Started at the end of construction and cancelled by the windowClosed listener.
   private VCPPoller m_vcpPoller;

   @Copyright
      ("Licensed Materials - Property of IBM\n" +
       "5733-XJ1\n" +
       "(C) Copyright IBM Corp. 2012, 2017.\n" +
       "All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private class SecretWindowKeyListener implements KeyListener
      {
      @Override
      public void keyTyped(KeyEvent e)
         {
         }

      // Ctrl+Shift+E opens a fresh SecretDialog on each press. Ctrl+Shift+P calls startpiranha
      // when m_op is an AcsStsOperative and logs any AcsException at fine level. All other keys,
      // and other operative types, do nothing.
      @Override
      public void keyPressed(KeyEvent e)
         {
         if ((AcsVCPFrame.KEYCODE_CTRL_SHIFT_E == e.getKeyCode()) &&
             e.isControlDown() &&
             e.isShiftDown())
            {
            new SecretDialog(m_frameRef).setVisible(true);
            }
         else if ((AcsVCPFrame.KEYCODE_CTRL_SHIFT_P == e.getKeyCode()) &&
             e.isControlDown() &&
             e.isShiftDown())
            {
            if(null != m_op && m_op instanceof AcsStsOperative)
               {
               try { ((AcsStsOperative)m_op).startpiranha(); }
               catch(AcsException ee) { AcsLogUtil.logFine(ee); }
               }
            }
         }

      @Override
      public void keyReleased(KeyEvent e)
         {
         }
      }
   
   // Order matters here. initGUI must create the widgets before initGUICustom configures them and
   // before the poller starts writing to them. A failure while building AcsOpconSystem or
   // obtaining the operative disposes the half-built frame and rethrows.
   public AcsVCPFrame(Component parent, AcsSystemConfig sys, AcsOperative op) throws AcsException
      {
      super(parent);
      m_sys = sys;
      // Used in thread names and for the sign-on manager lookup when the poller reports a user
      // error.
      m_stsHost = sys.getSystemServiceAddress();
      
      AcsSystemSignonManager signonMgr = 
         AcsSystemSignonManager.getSignonManager(sys);
      try
         {
         m_ocSys = new AcsOpconSystem(sys);
         // if the caller supplied an operative to use use that rather
         // than getting one ourselves.
         m_op = (null == op) ? getNewOp(parent) : op;
         }
      catch(AcsException e)
         {
         dispose();
         throw e;
         }
      initGUI();
      initGUICustom();
      // Shows the user the sign-on manager reports as authorized; by this point any sign-on done
      // in getNewOp has finished.
      m_textDstUid.setText(signonMgr.getAuthorizedUser());
      // Started only after every widget exists. Its first successful pass sets the mode-dependent
      // enablement, replacing the defaults from initGUI and initGUICustom.
      m_vcpPoller = new VCPPoller();
      m_vcpPoller.start();
      addWindowListener(new WindowListener()
         {
         public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
          
         @Override
         public void windowOpened(WindowEvent e)
            {
            }

         @Override
         public void windowIconified(WindowEvent e)
            {
            }

         @Override
         public void windowDeiconified(WindowEvent e)
            {
            }

         @Override
         public void windowDeactivated(WindowEvent e)
            {
            }

         @Override
         public void windowClosing(WindowEvent e)
            {
            }

         @Override
         public void windowClosed(WindowEvent e)
            {
            // cancel only sets a flag. The poller notices it at its next loop check, after the
            // current pass and its one-second pause, and then closes m_op itself if m_op is not
            // null.
            m_vcpPoller.cancel();
            if (null != m_op) {m_op.close();}
            }

         @Override
         public void windowActivated(WindowEvent e)
            {
            }
         });

      // Kick off the BSI interrogator thread
      if (null != m_ocSys)
         {
         // Fills the machine fields at once from the values AcsOpconSystem already holds, before
         // the slower refresh below.
         updateMachineInfoTextBoxes();
         @Copyright
            ("Licensed Materials - Property of IBM\n" +
            "5733-XJ1\n" +
            "(C) Copyright IBM Corp. 2012, 2017.\n" +
            "All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication or disclosure " +
            "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
         class BSIEr extends AcsDaemonThread
            {
            // The service address in the name tells the threads of different frames apart.
            BSIEr(){super("BSI Interrogator [" + m_stsHost + "]");}
            
            @Override
            public void run()
               {
               try
                  {
                  // Refreshes service info through the frame's operative, saves it, then rewrites
                  // the fields. An AcsException stops the chain and is only logged, so the earlier
                  // values stay shown.
                  m_ocSys.refreshServiceInfo(AcsVCPFrame.this, m_op);
                  m_ocSys.save();
                  updateMachineInfoTextBoxes();
                  AcsLogUtil.logFine("BSI probe complete");
                  }
               catch(AcsException e)
                  {
                  AcsLogUtil.logFine(e);
                  }
               }
            }
         BSIEr bSIEr = new BSIEr();
         bSIEr.start();

         }
      
      // The displayer may itself listen for keys. It is registered on this frame and, when one
      // exists, on the parent window too.
      if (m_srcDisplayer instanceof KeyListener)
         {
         addKeyListener((KeyListener)m_srcDisplayer);
         Component parentWindow = 
            AcsGuiUtils.getParentWindow(this);
         if (null != parentWindow)
            {
            parentWindow.addKeyListener((KeyListener)m_srcDisplayer);
            }
         }
    
      // Explicit tab order for the frame's components.
      setFocusTraversalPolicy((new AcsTraversalPolicy(
         new Component[] { 
            m_comboVcpFunction,
            m_buttonGo,
            m_srcPanel,
            m_srcDisplayer.getDisplayableComponent(),
            m_textIplMode,
            m_buttonChangeMode,
            m_textIplType,
            m_textConnected,
            m_textDstUid,
            m_textMachType,
            m_textModel,
            m_textSerial,
            m_textPartId,
            m_textPartState,
            m_helpIcon
            })));
      
      // The combo has no label component pointing at it, so its accessible name is set directly.
      m_comboVcpFunction.getAccessibleContext().setAccessibleName(___2(AcsMriKeys_oc.VCP_FUNCTIONS));
   
      m_knownVCPFrames.add(this);
      }

   // Picks the sign-on path by console type: a LAN console calls signonForOperative, and any other
   // type calls signonForHMC with the system config. Called by the constructor when no operative
   // was supplied and by the poller's refreshOp.
   private AcsOperative getNewOp(Component parent) throws AcsException
      {
      AcsOperative op;
      AcsSystemSignonManager signonMgr = 
         AcsSystemSignonManager.getSignonManager(m_sys);
      if (m_sys.getSystemConsoleType() == 
          AcsSystemConfig.SystemConsoleType.LAN_CONSOLE)
         {
         op = signonMgr.signonForOperative(parent);
         }
      else
         {
         op = signonMgr.signonForHMC(parent, m_sys);
         }
      return op;
      }

   // A combo box whose getSize reports at least its preferred width, except while it is laying
   // itself out. The m_layout flag tells the two cases apart, so its own layout still uses the
   // real width.
   @Copyright
      ("Licensed Materials - Property of IBM\n" +
       "5733-XJ1\n" +
       "(C) Copyright IBM Corp. 2012, 2017.\n" +
       "All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private static class VCPComboBox extends AcsJComboBox
      {
      ///////////////////////////////////////////////////////////////////////////
      //  C L A S S   I M P L E M E N T A T I O N
      ///
      
      private static final long serialVersionUID = 1L;
      private boolean m_layout = false;

      public VCPComboBox(Object[] items)
         {
         super(items);
         }

      @Override
      public void doLayout()
         {
         try
            {
            // The finally block clears the flag even if layout throws, so later getSize calls
            // still widen the result.
            m_layout = true;
            super.doLayout();
            }
         finally
            {
            m_layout = false;
            }
         }

      @Override
      public Dimension getSize()
         {
         // Example: laid out 120 wide with a preferred width of 200, getSize returns 200 outside
         // doLayout and 120 inside it.
         Dimension dim = super.getSize();
         if (!m_layout)
            {
            dim.width = Math.max(dim.width, getPreferredSize().width);
            }
         return dim;
         }
      }

   // A null machine type, model or serial leaves that field's old text. The partition id is always
   // rewritten. Called from the constructor's thread and from BSIEr's thread.
   private void updateMachineInfoTextBoxes()
      {
      if(null == m_ocSys) { return; }
      String s = m_ocSys.getMachineType();
      if (null != s) {m_textMachType.setText(s);}
      s = m_ocSys.getModel();
      if (null != s) {m_textModel.setText(s);}
      s = m_ocSys.getSerial();
      if (null != s) {m_textSerial.setText(s);}
      m_textPartId.setText(String.valueOf(m_ocSys.getPartition()));
      }

   private void initGUICustom()
      {
      // The title is formatted with the system's unique key.
      setTitle(String.format(___2(AcsMriKeys_oc.VCP_TITLE), m_sys.getUniqueKey()));
      m_buttonGo.addActionListener(new 
            AcsActionAdapter(this));
      m_buttonGo.setText(___2(AcsMriKeys_oc.VCP_GO_BUTTON));
      // Go stays disabled and the connection field reads trying until the poller's first
      // successful pass sets the real state.
      m_buttonGo.setEnabled(false);
      m_textConnected.setText(___2(AcsMriKeys_oc.VCP_CONNSTAT_TRYING));
      m_buttonChangeMode.addActionListener(new 
            AcsActionAdapter(this));
      m_buttonChangeMode.setText(___2(AcsMriKeys_oc.VCP_CHANGE_BUTTON));
      m_textIplMode.setText(___2(AcsMriKeys_oc.VCP_IPL_MODE_UNKNOWN));
      m_textIplMode.setEditable(false);
      m_textIplType.setEditable(false);
      m_textConnected.setEditable(false);
      m_textSerial.setEditable(false);
      m_textPartId.setEditable(false);
      m_textModel.setEditable(false);
      m_textMachType.setEditable(false);
      m_textDstUid.setEditable(false);
      // Wraps SecretWindowKeyListener, with this frame as the container, before adding it; this is
      // how the Ctrl+Shift shortcuts reach keyPressed.
      AcsContainerKeyListener acsContainerKeyListener = 
         new AcsContainerKeyListener(new SecretWindowKeyListener(), this);
      addKeyListener(acsContainerKeyListener);
      }

   // The left pane is a GridBag grid. Odd rows hold a caption in column 1 and its value in column
   // 4; the IPL mode value sits in column 2, beside Change Mode. Even rows are fixed spacer
   // heights. The right pane holds the SRC displayer in a scroller.
   private void initGUI()
      {
      setLayout(new BorderLayout());
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         {
         JSplitPane splitPane = new AcsJSplitPane(JSplitPane.HORIZONTAL_SPLIT);
         getContentPane().add(splitPane, BorderLayout.CENTER);
            {
            AcsJPanel leftPanel = new AcsJPanel();
            splitPane.add(leftPanel, JSplitPane.LEFT);
            GridBagLayout leftPanelLayout = new GridBagLayout();
            // Six columns: margins of 8, 5 and 8 pixels around the caption, middle and value
            // columns. Column 1 has weight 1.0 and takes most of the extra width.
            leftPanelLayout.columnWidths = new int[] { 8,66,40, 5,25,8 };
            leftPanelLayout.rowHeights = new int[] { 10,0,5,0,5,0,5,0,5,0,10,0,5,0,5,0,5,0,5,0,5,0,10 };
            leftPanelLayout.columnWeights = new double[] {0.0,1.0, 0.1,0.0,0.1,0.1 };
            // There are 23 rows. Only row 21, which holds the attention label and help icon, has
            // weight 1.0, so it absorbs the extra height.
            leftPanelLayout.rowWeights = new double[] {0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,0.0,1.0,0 };
            leftPanel.setLayout(leftPanelLayout);
            {
               // Items come from getAllUserActions using the m_op set just before initGUI;
               // refreshOp later points each item at a new operative.
               leftPanel.add(m_comboVcpFunction = new VCPComboBox(AcsUserAction.getAllUserActions(this,m_op)), new GridBagConstraints(1,1,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
               m_comboVcpFunction.setEnabled(false);
            }
            {
               m_buttonGo = new JButton();
               leftPanel.add(m_buttonGo, new GridBagConstraints(4,1,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textIplMode = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textIplMode, new GridBagConstraints(2,3,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_buttonChangeMode = new JButton();
               leftPanel.add(m_buttonChangeMode, new GridBagConstraints(4,3,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textIplType = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textIplType, new GridBagConstraints(4,5,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textConnected = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textConnected, new GridBagConstraints(4,7,1,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textDstUid = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textDstUid, new GridBagConstraints(4,9,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               JSeparator sep = new JSeparator();
               leftPanel.add(sep, new GridBagConstraints(0,10,6,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textMachType = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textMachType, new GridBagConstraints(4,11,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textModel = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textModel, new GridBagConstraints(4,13,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textSerial = 
                  new AcsJLabel(7, !AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textSerial, new GridBagConstraints(4,15,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textPartId = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textPartId, new GridBagConstraints(4,17,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               m_textPartState = 
                  new AcsJLabel(!AcsGlobalConfig.getGlobalConfig().isAccessibleModeOn());
               leftPanel.add(m_textPartState, new GridBagConstraints(4,19,1,1,0.0,0.0,GridBagConstraints.BASELINE,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,3,1,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.VCP_IPL_MODE_LABEL));
               tmp.setLabelFor(m_textIplMode);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,5,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.VCP_IPL_TYPE_LABEL));
               tmp.setLabelFor(m_textIplType);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,7,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.VCP_CONNECTED_LABEL));
               tmp.setLabelFor(m_textConnected);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,9,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.DSTUID_LABEL));
               tmp.setLabelFor(m_textDstUid);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,11,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.VCP_MACH_TYPE_LABEL));
               tmp.setLabelFor(m_textMachType);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,13,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.VCP_MACH_MODEL_LABEL));
               tmp.setLabelFor(m_textModel);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,15,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.SERIALNUM_LABEL));
               tmp.setLabelFor(m_textSerial);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,17,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.PARTITIONID_LABEL));
               tmp.setLabelFor(m_textPartId);
            }
            {
               AcsJLabel tmp = new AcsJLabel();
               leftPanel.add(tmp, new GridBagConstraints(1,19,2,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
               tmp.setText(___2(AcsMriKeys_oc.PARTSTATE_LABEL));
               tmp.setLabelFor(m_textPartState);
            }
            {
               // Spans five columns and stays empty until the poller reports attention.
               m_labelAttn = new JLabel();
               leftPanel.add(m_labelAttn, new GridBagConstraints(1,21,5,1,0.0,0.0,GridBagConstraints.BASELINE_LEADING,GridBagConstraints.HORIZONTAL,new Insets(0,0,0,0),0,0));
            }
            // Opens the page named here when used; it shares row 21 with the attention text, at
            // the trailing edge of column 4.
            m_helpIcon = AcsOpconHelpIcon.getIcon("VirtualControlPanel.html");
            leftPanel.add(m_helpIcon,  new GridBagConstraints(4,21,1,1,0.0,0.0,GridBagConstraints.BASELINE_TRAILING,GridBagConstraints.NONE,new Insets(0,0,0,0),0,0));
            }
            {
               m_srcPanel = new AcsJPanel();
               splitPane.add(m_srcPanel, JSplitPane.RIGHT);
               GridLayout srcPanelLayout = new GridLayout(1,1);
               m_srcPanel.setBorder(AcsGuiUtils.getPaddedTitledBorder(___2(AcsMriKeys_oc.VCP_SRC_TITLE)));
               srcPanelLayout.setColumns(1);
               m_srcPanel.setLayout(srcPanelLayout);
               m_srcScroller = new AcsJScrollPane();
               m_srcPanel.add(m_srcScroller);
               // Preferred width 590 and height 0; resetToPreferredSizes below places the divider
               // from these preferred sizes, and the height follows the left pane.
               m_srcScroller.setPreferredSize(new Dimension(590, 0));
               // Built on the content pane. Its component is what the scroller shows and what the
               // tab order includes.
               m_srcDisplayer = new AcsVCPSrcTree(this.getContentPane());
               m_srcScroller.setViewportView(m_srcDisplayer.getDisplayableComponent());
               m_srcScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
               }
         splitPane.resetToPreferredSizes();
         
         }
      // Applied after every component is added, so the whole tree gets the platform orientation
      // before pack sizes the frame.
      applyComponentOrientation(AcsGuiUtils.getComponentOrientation());
            
      pack();
      }

   // Codes 1 to 4 map to secure, manual, normal and auto. Any other value, such as 0 or 5, gives
   // the unknown text.
   private static String iplModeString(int iplMode)
      {
      String ret;
      switch(iplMode)
         {
         case 1: ret = ___2(AcsMriKeys_oc.VCP_IPL_MODE_SECURE);break;
         case 2: ret = ___2(AcsMriKeys_oc.VCP_IPL_MODE_MANUAL);break;
         case 3: ret = ___2(AcsMriKeys_oc.VCP_IPL_MODE_NORMAL);break;
         case 4: ret = ___2(AcsMriKeys_oc.VCP_IPL_MODE_AUTO);break;
         default: ret = ___2(AcsMriKeys_oc.VCP_IPL_MODE_UNKNOWN);break;
         }
      return ret;
      }
   
   @Copyright
      ("Licensed Materials - Property of IBM\n" +
       "5733-XJ1\n" +
       "(C) Copyright IBM Corp. 2012, 2017.\n" +
       "All Rights Reserved.\n" +
       "US Government Users Restricted Rights - Use, duplication or disclosure " +
       "restricted by GSA ADP Schedule Contract with IBM Corp.\n")
   private class VCPPoller extends AcsDaemonThread
      {
      // Passed to each getSrcHistory call, starting at 0L. It is then replaced by the reply's last
      // cookie, so the next call carries the point reached.
      private Object m_cookie = 0L;
      // Start time of the throttle window; it begins at 0 and moves to now each time the throttle
      // block runs.
      private AcsTimeElapsedCalculator m_then;
      // volatile because cancel is called from the window listener and from this thread's own
      // error handling, while run reads the flag on the poller thread.
      private volatile boolean m_isCancelled = false;
      public VCPPoller()
         {
         super("VCP Poller [" + m_stsHost + "]");
         m_then = new AcsTimeElapsedCalculator(0L);
         }
      
      public void cancel()
         {
         m_isCancelled = true;
         }
      
      @Override
      public void run()
         {
         while(!m_isCancelled)
            {
            // Retry throttle flag; it is reset on every pass, so the
            // throttled block below is not reached.
            boolean skipControlPanelEnablement = false;
            try
               {
               if(skipControlPanelEnablement)
                  {
                  skipControlPanelEnablement = false;
                  AcsTimeElapsedCalculator now = new AcsTimeElapsedCalculator();
                  AcsTimeElapsedCalculator.TimeElapsed sinceWeStarted = now.timeSince(m_then);
                  // If less than 25000 ms have passed since m_then, sleeps for the elapsed time,
                  // capped at 25000 ms. For example, 10000 ms elapsed gives a 10000 ms sleep.
                  if(!sinceWeStarted.isElapsedTimeAtLeast(25000))
                     {
                     Thread.sleep(Math.max(0, Math.min(25000, sinceWeStarted.getTotalMillis())));
                     }
                  m_then = now;
                  
                  }
               // m_op is null only after an earlier pass dropped it. refreshOp signs on again,
               // which may prompt, and updates every combo item.
               if(null == m_op)
                  {
                  refreshOp(AcsVCPFrame.this);
                  }
                  
               AcsOperative.PollInfo pi = m_op.getPollInfo(AcsVCPFrame.this);
               // Manual mode enables the combo and Go. Change Mode is re-enabled after any
               // successful poll, undoing the disabling done in acsActionPerformed.
               m_comboVcpFunction.setEnabled(pi.isManual());
               m_buttonGo.setEnabled(pi.isManual());
               m_textIplMode.setText(iplModeString(pi.iplMode()));
               m_buttonChangeMode.setEnabled(true);
               // The IPL type is shown as its raw value, not mapped to text like the mode.
               m_textIplType.setText(String.valueOf(pi.iplType()));
               m_labelAttn.setText(pi.isattn() ? ___2(AcsMriKeys_oc.VCP_ATTENTION) : "");
               m_textPartState.setText(pi.lparStateForUI());
               AcsOperative.SrcHistory hist = m_op.getSrcHistory(AcsVCPFrame.this, m_cookie);
               // If we get here getSrcHistory has not thrown, so we are
               // connected.
               m_textConnected.setText(___2(CwbMriKeys_cwbopaoc.IDS_YES));
               // Saved even when the history is empty, so the next request carries the latest
               // cookie.
               m_cookie = hist.getLastCookie();
               if(!hist.isEmpty())
                  {
                  // The displayer update and repaint are posted to the event thread. hist is never
                  // reassigned, so the Runnable can capture it.
                  AcsGuiUtils.runLaterOnEDT
                     (new Runnable()
                     {
                     public static final String COPYRIGHT =
                        "Licensed Materials - Property of IBM\n" +
                        "5733-XJ1\n" +
                        "(C) Copyright IBM Corp. 2012, 2017.\n" +
                        "All Rights Reserved.\n" +
                        "US Government Users Restricted Rights - Use, duplication or disclosure " +
                        "restricted by GSA ADP Schedule Contract with IBM Corp.\n";
                     @Override
                     public void run()
                        {
                        m_srcDisplayer.update(hist);
                        m_srcScroller.repaint();
                        }
                     });
                  }
               }
            catch(AcsUserCanceledException e)
               {
               // Sign-on was cancelled: shows the Cancel button text without its & mnemonic marker
               // and ends the thread. The return skips the m_op close at the end of run.
               m_textConnected.setText(___2(AcsMriKeys_commonswing.BUTTON_CANCEL).replaceFirst("&", ""));
               return;
               }
            catch(AcsOperative.UserException e)
               {
               // A user error stops polling, shows the message, clears the cached password for
               // this service address and closes the frame. The loop then exits at its next check.
               cancel();
               AcsMsgUtil.msg(AcsVCPFrame.this, e);
               AcsSystemSignonManager.getSignonManager(m_stsHost).clearPwCache();
               AcsVCPFrame.this.close();
               }
            catch(AcsException e)
               {
               // Any other failure is logged and shown as not connected, partition state is
               // blanked, and polling continues on the next pass.
               skipControlPanelEnablement = true;
               AcsLogUtil.logWarning(e);
               m_textConnected.setText(___2(CwbMriKeys_cwbopaoc.IDS_NO));
               m_textPartState.setText("");
               if(null != m_op && m_op instanceof AcsStsOperative)
                  {
                  // Drop the operative so the next pass signs on again
                  // through refreshOp().
                  m_op = null;
                  }
               }
            catch(InterruptedException e)
               {
               // Reached if the throttle sleep is interrupted; the pass is treated as not
               // connected.
               AcsLogUtil.logWarning(e);
               m_textConnected.setText(___2(CwbMriKeys_cwbopaoc.IDS_NO));
               }
            // A one-second pause between passes, taken after failures too, so an unreachable host
            // is retried about once a second.
            try { Thread.sleep(1000); }
            catch(InterruptedException e) { AcsLogUtil.logSevere(e); }
            }
         // Reached when cancel stopped the loop, whether from the window listener or a user error.
         if(null != m_op)
            { m_op.close(); }
         }

      // Gets a new operative through getNewOp, which may prompt the user, and points every combo
      // action at it so that Go uses the new connection.
      private void refreshOp(Component parent) throws AcsException
         {
         m_op = getNewOp(parent);
         for(int i = 0; i < m_comboVcpFunction.getItemCount(); ++i)
            {
            ((AcsUserAction)m_comboVcpFunction.getItemAt(i)).setOp(m_op);
            }
         }
      }
   
   @Override
   public void acsPreActionPerformed(ActionEvent ev) { }

   @Override
   public void acsActionPerformed(ActionEvent ev)
      {
      Object source = ev.getSource();
      // Go runs the action selected in the combo. Change Mode builds a command that flips the IPL
      // key: SETIPLKEYNORMAL when Go is enabled, which happens only in manual mode, otherwise
      // SETIPLKEYMANUAL.
      if(m_buttonGo.equals(source) || m_buttonChangeMode.equals(source))
         {
         AcsUserAction action =
            m_buttonGo.equals(source) ? 
               (AcsUserAction) m_comboVcpFunction.getSelectedItem() :
               new AcsUserAction.OcVcpCommandAction(this, m_op,
                  m_buttonGo.isEnabled() ? 
                  VCPCOMMAND.SETIPLKEYNORMAL : VCPCOMMAND.SETIPLKEYMANUAL)
            ;
         // Change Mode disables itself, Go and the combo. The next successful poll re-enables them
         // according to the mode.
         if(m_buttonChangeMode.equals(source))
            {
            ((AbstractButton)source).setEnabled(false);
            m_buttonGo.setEnabled(false);
            m_comboVcpFunction.setEnabled(false);
            }
         AcsVCPFrame frame = this;
         try
            {
            // Empty confirmation text runs the action at once. Otherwise the text is wrapped in a
            // Yes/No inquiry, and only Yes runs it.
            String confirmText = action.getConfirmationText();
            if(confirmText.isEmpty())
               {
               action.goForthAndDo();
               }
            else
               {
               AcsInquiryMessage msg = 
                  new AcsInquiryMessage(AcsMriKeys_commonswing.KEY_ASK_CONFIRM_GENERAL,
                        new AcsInquiryMessage.InquiryChoice[] 
                        { AcsInquiryMessage.InquiryChoice.YES, AcsInquiryMessage.InquiryChoice.NO });
               msg.setPrefixMessage(new com.ibm.iaccess.base.AcsMessage(
                  AcsMessage.MESSAGETYPE.INFORMATION_MESSAGE, 
                  AcsMriKeys_acsmsg.REPLTEXT, 
                  new String[] { confirmText }));
               if(AcsInquiryMessage.InquiryChoice.YES == AcsMsgUtil.inqmsg(frame, msg))
                  {
                  action.goForthAndDo();
                  }
               }
            }
         catch(UnknownHostException e)
            {
            // Each failure type is shown as a message over the frame; nothing is rethrown, and the
            // controls stay as set above until the next poll.
            AcsMsgUtil.msg(this, e);
            }
         catch(IOException e)
            {
            AcsMsgUtil.msg(this, e);
            }
         catch(AcsException e)
            {
            AcsMsgUtil.msg(this, e);
            }
         }
      }
   
   // Delegates to the displayer, which writes the history it currently holds. An IOException from
   // the writer propagates to the caller.
   public void writeSRCHistory(Writer writer) throws IOException 
      {
      m_srcDisplayer.writeSRCHistory(writer);
      }
   }
